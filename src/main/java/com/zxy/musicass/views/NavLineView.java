/*
 * Draws a horizontal bar split into coloured segments, one per SettingsEntry in tmcList, laid out
 * left to right. Each entry's weight is a percentage of the view width, and its level picks a
 * colour resource through colorForLevel. A white label is then drawn near the right end of the
 * first segment. setTmcInfo replaces the list and schedules a redraw, and onMeasure stores the
 * size that onDraw needs.
 */
package com.zxy.musicass.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zxy.musicass.R;

import java.util.List;

import app.crypto.StringDecoder;

import app.config.SettingsEntry;

public class NavLineView extends View {

    public List<SettingsEntry> tmcList;

    public int width = 0;
    public int height = 0;

    public NavLineView(Context context) {
        super(context);
    }

    public NavLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NavLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Maps levels 0 to 5 to colour resource ids, not colour values; any other level, negatives
     * included, falls back to grey.
     */
    public final int colorForLevel(int l){
        switch (l){
            case 0:
                return R.color.blue;
            case 1:
                return R.color.green2;
            case 2:
                return R.color.orange;
            case 3:
                return R.color.red;
            case 4:
                return R.color.darkRed;
            case 5:
                return R.color.darkGreen;
        }
        return R.color.grey;
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        // Nothing is drawn without entries, or before onMeasure has stored a positive size.
        if ((this.tmcList == null)||(this.tmcList.size() == 0)) {
            super.onDraw(canvas);
            return;
        }
        if ((width <= 0)||(height <= 0)){
            super.onDraw(canvas);
            return;
        }
        canvas.save();
        int textX = 0;
        // Adds anti-aliasing and bitmap filtering to the paints drawn on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        int max = 0;
        int index = 0;
        for(SettingsEntry se : this.tmcList){
            int color = getResources().getColor(colorForLevel(se.level));
            // Segment edges come from running weight totals, so neighbours share a boundary:
            // weights 20 and 50 on a 300 px view give 0-60 and 60-210. Totals under 100 leave the
            // right end empty, and totals over 100 run past the edge.
            int x0 = max;
            max += se.weight;
            x0 = width * x0 / 100;
            int x1 = width * max / 100;
            paint.setColor(color);
            canvas.drawRect(x0, 0, x1, height, paint);
            // 文字画在第一段的末端
            if (index == 0)
                textX = x1;
            index++;
        }

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // The text is 4 px taller than the view, with its baseline 3 px above the bottom edge.
        textPaint.setTextSize(getHeight()+4);
        textPaint.setColor(0xFFFFFFFF);
        String text = StringDecoder.decode(new byte[]{25, -25, 115}, new byte[]{-5, 123});
        // The label starts 8 px left of the first segment's end.
        textX -= 8;
        canvas.drawText(text, textX, getHeight() - 3, textPaint);

        canvas.restore();
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        this.width = width;
        this.height = height;
        setMeasuredDimension(width, height);
    }

    public void setTmcInfo(List<SettingsEntry> tmcList) {
        // invalidate schedules onDraw so the new segments appear.
        this.tmcList = tmcList;
        invalidate();
    }
}
