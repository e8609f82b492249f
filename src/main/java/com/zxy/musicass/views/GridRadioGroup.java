/*
 * Arranges its children in a grid of columnCount equal-width columns, filling each row from left
 * to right. Both constructors read the column count and spacings from the style attributes, so the
 * field initial values are replaced by those or by the density-based defaults. onMeasure sizes
 * every child to the column width and derives the total height from the row count. onLayout places
 * each child in its cell, using the heights from that measure pass.
 */
package com.zxy.musicass.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import app.crypto.StyleAttrs;

public class GridRadioGroup extends RadioGroup {

	public float verticalSpacing = 20f;
	public float horizontalSpacing = 12f;
	public int columnCount = 3;

	public GridRadioGroup(Context context) {
		this(context, null);
	}

	public GridRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray t = context.obtainStyledAttributes(attrs, StyleAttrs.GridRadioGroup);
        // Indices 1, 0 and 2 of the StyleAttrs.GridRadioGroup array give the column count,
        // horizontal spacing and vertical spacing; the spacing defaults are 10 and 15 dp converted
        // to pixels.
        columnCount = t.getInt(1,columnCount);
        horizontalSpacing = t.getDimension(0,(int) (10 * context.getResources().getDisplayMetrics().density));
        verticalSpacing = t.getDimension(2,(int) (15 * context.getResources().getDisplayMetrics().density));
        t.recycle();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int count = getChildCount();
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

		float widthSize = sizeWidth - getPaddingRight() - getPaddingLeft();
		widthSize = widthSize - horizontalSpacing * (columnCount - 1);
		// The cast applies before the division, so widthSize is truncated and then
		// integer-divided. Width 360, no padding, spacing 12 and 3 columns give (360 - 24) / 3 =
		// 112.
		int width = (int) widthSize / columnCount;

		int height = 0;
		int lines = 0;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int _w = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			child.measure(_w, 0);
			height = child.getMeasuredHeight();
			if (i % columnCount == 0)
				lines++;
			// The last measured child's height is used for every row: 5 children 40 px tall with
			// spacing 15 give 2 rows, 2 * 40 + 15 = 95 plus padding. With no children the height
			// is 0.
			height = lines * height + (lines - 1) * (int) verticalSpacing + getPaddingTop()
					+ getPaddingBottom();
		}
		setMeasuredDimension(sizeWidth, height);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		float widthSize = r - l - getPaddingRight() - getPaddingLeft();
		widthSize = widthSize - horizontalSpacing * (columnCount - 1);
		int width = (int) widthSize / columnCount;
		int left = getPaddingLeft();
		int lines = 0;
		int height;

		for (int i = 0; i < count; i++) {

			View child = getChildAt(i);
			height = child.getMeasuredHeight();

			left += width;

			// Each row restarts at the left padding; with width 112 and spacing 12 the columns
			// span 0-112, 124-236 and 248-360, offset by the left padding.
			if (i % columnCount == 0) {
				left = getPaddingLeft() + width;
				lines++;
			}

			// This is the bottom of the child's row, computed from the child's own height: row 2
			// with 40 px children and spacing 15 ends at 95, so the child spans 55 to 95, offset
			// by the top padding.
			int top = getPaddingTop() + lines * height + (lines - 1) * (int) verticalSpacing;

			child.layout(left - width, top - height, left, top);

			// The compound add truncates any fractional spacing into the int left.
			left += horizontalSpacing;
		}
	}

}
