/*
 * Draws a right-aligned meter as a plain View on the UI thread. onDraw paints the bitmap scaled to
 * the view height, then a gradient wedge over it whose sweep is proportional to progress.
 * onMeasure stores the size in width and height. setProgress and setImgId update state and call
 * invalidate, so the next onDraw uses the new values. There is no bitmap tint and no background
 * thread here.
 */
package com.zxy.musicass.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.crypto.StyleAttrs;

public class MeterRightView3 extends View {

    public Paint paint, bitmapPaint;
    public int maxProgress = 120;//最大进度
    /**
     * Starts at maxProgress, so the full wedge shows until setProgress is called.
     */
    public int progress = maxProgress;//当前进度
    public int imgId = 0;
    public int startColor = 0xFF30EDF4;
    public int endColor = 0xFF0543CC;
    public int width = 0;
    public int height = 0;

    public Bitmap bitmap = null;

    public MeterRightView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleAttrs.MeterView);
        // Reads the image resource from index 1 of StyleAttrs.MeterView; without it imgId stays 0
        // and no bitmap or wedge is drawn.
        imgId = typedArray.getResourceId(1, imgId);
        typedArray.recycle();
        initPaints(context);
    }

    // 构建矩阵，按高度缩放图片并靠右放置
    public final Matrix buildBitmapMatrix(Bitmap bitmap) {
        int roundImgW = bitmap.getWidth();
        int roundImgH = bitmap.getHeight();
        float roundImgScale;
        // 构造矩阵scale、translate
        float canvasHeight = height - getPaddingTop() - getPaddingBottom();
        // A 200 px tall view with 10 px top and bottom padding and a 360 px tall bitmap gives a
        // scale of 180 / 360 = 0.5.
        roundImgScale = canvasHeight / (float) roundImgH;
        Matrix roundMatrix = new Matrix();
        Point center = new Point(width / 2, height / 2);
        Point roundImgCenter = new Point((int) (roundImgW * roundImgScale) / 2,
                (int) (roundImgH * roundImgScale) / 2);
        roundMatrix.postScale(roundImgScale, roundImgScale);
        // The x offset (width/2)*2 - (scaledW/2)*2 puts the bitmap's right edge at the view's
        // right edge, and the y offset centres it vertically.
        roundMatrix.postTranslate(center.x * 2 - roundImgCenter.x * 2, center.y - roundImgCenter.y);
        return roundMatrix;
    }

    public final void initPaints(Context context) {
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // With SRC_IN the wedge is visible only over pixels that already have alpha, which in
        // onDraw are those of the bitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bitmapPaint.setFilterBitmap(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The matching restore sits in finally, so the canvas save stack stays balanced even when
        // drawing throws.
        canvas.save();
        try {
            // Lazy decode when only imgId is known; once decoded the bitmap is reused on every
            // frame.
            if (imgId != 0 && bitmap == null)
                bitmap = BitmapFactory.decodeResource(getResources(), imgId);
                canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
                if (bitmap != null) {
                    final Matrix matrix = buildBitmapMatrix(bitmap);
                    canvas.drawBitmap(bitmap, matrix, bitmapPaint);
                    // draw the arc
                    int bmW = bitmap.getWidth();
                    int bmH = bitmap.getHeight();
                    // A 100x200 bitmap in a 400x200 view gives scaleUp min(4, 1) = 1, arcSize 200
                    // and pad 120.
                    final float scaleUp = Math.min((float)width/bmW, (float)height/bmH);
                    final int arcSize = (int)(bmH * scaleUp);
                    final int pad = 20 + arcSize/2;
                    // The oval is a 4*pad square centred at (width - pad, height / 2); with pad
                    // 120 it spans left 40, top -140, right 520, bottom 340 and overhangs the
                    // right edge.
                    final float left = width - 3 * pad, top = height / 2 - 2 * pad, right = width + pad, bottom = height / 2 + 2 * pad;
                    final RectF arc = new RectF(left, top, right, bottom);
                    // startColor sits at the bottom edge and endColor at the top, clamped beyond
                    // them.
                    LinearGradient linearGradient = new LinearGradient(0, height, 0, 0, startColor, endColor, Shader.TileMode.CLAMP);
                    paint.setShader(linearGradient);
                    // progress is public and can bypass setProgress, so it is clamped here too.
                    if (progress > maxProgress) {
                        progress = maxProgress;
                    }
                    // The sweep is -210 degrees scaled by progress/maxProgress, from a 120 degree
                    // start. SRC_IN limits the wedge to pixels that already have alpha in the
                    // destination.
                    canvas.drawArc(arc, 120, ((float) progress / (float) maxProgress) * -210, true, paint);
                }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            canvas.restore();
        }
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        this.width = width;
        this.height = height;
        setMeasuredDimension(width, height);
        // The wedge and bitmap geometry depend on the new size, so a redraw is requested.
        invalidate();
    }

    /**
     * Recycles the previous bitmap with errors ignored, then decodes the new one at once instead
     * of on the next draw.
     */
    public void setImgId(int imgId) {
        try {
            if (bitmap != null)
                bitmap.recycle();
        }catch (Exception ignore){
        }
        this.imgId = imgId;
        bitmap = BitmapFactory.decodeResource(getResources(), imgId);
        invalidate();
    }

    public void setProgress(int value) {
        // Values above maxProgress are cut down to it before invalidate schedules onDraw.
        progress = Math.min(value, maxProgress);
        invalidate();
    }
}
