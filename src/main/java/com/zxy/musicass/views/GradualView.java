/*
 * Fills its whole area with a horizontal gradient from startColor on the left to endColor on the
 * right. onMeasure records the size offered by the parent, and onDraw builds a new LinearGradient
 * across that width on every draw. Each setter stores the color and calls invalidate so the next
 * draw picks it up.
 */
package com.zxy.musicass.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class GradualView extends View {
    public int startColor = 0xff30edf4;
    public int endColor = 0xff0543cc;
    public int viewWidth = 0;
    public int viewHeight = 0;

    public GradualView(Context context) {
        super(context);
    }

    public GradualView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GradualView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColors(int startColor, int endColor){
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();

    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        Paint mPaint = new Paint();
        // With null positions the two colors spread evenly over 0..viewWidth, and CLAMP repeats
        // the edge colors beyond that range. Before the first measure, viewWidth is 0.
        Shader mShader = new LinearGradient(0, 0, viewWidth, 0,
                new int[]{startColor, endColor},
                null, Shader.TileMode.CLAMP);
        mPaint.setShader(mShader);
        canvas.drawRect(0, 0, viewWidth, viewHeight, mPaint);
        canvas.restore();
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int w, int h) {
        // The spec sizes are taken whatever their mode, so wrap_content fills the space the parent
        // offers.
        viewWidth = View.MeasureSpec.getSize(w);
        viewHeight = View.MeasureSpec.getSize(h);// 获得通过测量后的长和宽
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        invalidate();
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        invalidate();
    }
}
