/*
 * Lays children out left to right and starts a new row when the next one would pass the right
 * padding. onMeasure measures each shown child at its natural size, computes its rectangle and
 * caches it in childRects, keyed by the child. onLayout only copies those cached rectangles onto
 * the children, so it depends on a measure pass having run first. The measured height is the
 * bottom of the last shown child.
 */
package com.zxy.musicass.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Hashtable;

public class FlexBoxLayout extends LinearLayout {
    public Hashtable<View, ChildRect> childRects = new Hashtable<>();
    public int lineStartX, lineEndX, lineTop, contentHeight;

    public FlexBoxLayout(Context context) {
        super(context);
    }

    public FlexBoxLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Recursively sums the row: left padding plus, for each of the pre children before index, its
     * measured width and an 8 px gap. With padding 10 and widths 50 and 60, the third child starts
     * at 10 + 50 + 8 + 60 + 8 = 136.
     */
    public int getChildLeft(int pre, int index) {
        return pre > 0 ? getChildLeft(pre - 1, index - 1) + getChildAt(index - 1).getMeasuredWidth()
                + 8 : getPaddingLeft();
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            ChildRect rect = childRects.get(child);
            // A child that was hidden in every measure pass has no cached rectangle and is not
            // positioned.
            if (rect != null)
                child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    public void onMeasure(int w, int h) {
        int containerWidth = MeasureSpec.getSize(w);
        int numInRow = 0, rowH = 0;
        int childCount = getChildCount();
        lineStartX = 0;
        lineEndX = 0;
        lineTop = 5;
        contentHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            if (v.isShown()) {
                // A spec of 0 is UNSPECIFIED with size 0, so each child reports the size it wants.
                v.measure(0, 0);
                int subWidth = v.getMeasuredWidth();
                int subHeight = v.getMeasuredHeight();
                ChildRect rect = new ChildRect();
                lineStartX = getChildLeft(i - numInRow, i);
                lineEndX = lineStartX + v.getMeasuredWidth();
                if (lineEndX > containerWidth - getPaddingRight()) { // the gaps and padding take room too
                    lineStartX = 0;
                    lineEndX = 0 + v.getMeasuredWidth();
                    // The new row's top is the previous row top plus this child's height plus 5,
                    // so from top 5 a 40 px child starts the next row at 50. Setting numInRow to i
                    // makes this child the row's first for getChildLeft.
                    lineTop = rowH + subHeight + 5;
                    numInRow = i;
                }
                contentHeight = lineTop + v.getMeasuredHeight();
                rowH = lineTop;
                rect.left = lineStartX;
                // First row example: lineTop 5 and a 40 px child give top 8 and bottom 45, so
                // contentHeight is 45.
                rect.top = rowH + 3;
                rect.right = lineEndX;
                rect.bottom = contentHeight;
                childRects.put(v, rect);
            }
        }
        setMeasuredDimension(containerWidth, contentHeight);
    }

    public class ChildRect {
        public int top, left, right, bottom;
    }

}
