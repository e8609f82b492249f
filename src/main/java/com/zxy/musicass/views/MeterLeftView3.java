/*
 * Draws the same gauge as an ordinary View, in onDraw on the UI thread: an image scaled to the
 * view height and a pie wedge whose angle follows progress, blended onto the image with SRC_IN.
 * setProgress, setImgId and onMeasure only change state and call invalidate, leaving the actual
 * drawing to the framework. The image paint is built once on the first draw, while the arc paint
 * and its gradient are created again on every draw.
 */
package com.zxy.musicass.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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

public class MeterLeftView3 extends View  {

    public int maxValue = 120;

    public int progress = maxValue;

    public int imgResId = 0;

    public int startColor = 0xFF30EDF4;
    public int endColor = 0xFF0543CC;

    public int viewWidth = 0;
    public int viewHeight = 0;

    public Bitmap bitmap = null;

    public Paint  paint;//图片画笔

    public MeterLeftView3(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.MeterView);
        imgResId = a.getResourceId(1, 0);
        a.recycle();
        initPaints(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // save is paired with restore in the finally block, so the canvas state stays balanced
        // even when drawing throws.
        canvas.save();

        try {
            canvas.drawColor(0xFF000000, PorterDuff.Mode.CLEAR);

            if (imgResId!=0 && bitmap == null)
                bitmap = BitmapFactory.decodeResource(getResources(), imgResId);

            if (bitmap!=null) {
                Matrix m = computeMatrix(bitmap);
                if (paint==null) {
                    paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    paint.setFilterBitmap(true);
                }

                canvas.drawBitmap(bitmap, m, paint);

                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                float scWidthPartial = (float) viewWidth / w;
                float scHeightPartial = (float) viewHeight / h;
                float scale = Math.min(scWidthPartial, scHeightPartial);

                int scHeight = (int) (h * scale);

                // The radius is half the fitted image height plus 20 px. For example, a 100 px
                // image fitted at scale 2 gives 100 + 20 = 120, and the oval around (120,
                // viewHeight/2) has radius 240.
                int r = scHeight / 2 + 20;
                RectF oval = new RectF(-r, viewHeight / 2 - r - r, 2 * r + r, viewHeight / 2 + r + r);
                if (progress > maxValue) {
                    progress = maxValue;
                }

                // Progress 30 of 120 gives a 37.5-degree sweep.
                float sweep = ((float) progress / (float) maxValue) * 150f;

                Shader shader;
                Paint arcPaint = new Paint();
                // For example, -45 is stored as -30 and drawn as a -60-degree sweep in the green
                // gradient, while -10 gives -20 degrees.
                if (progress < 0) {
                    if (progress < -30) {
                        progress = -30;
                    }
                    shader = new LinearGradient(0, viewHeight, 0, 0, 0xFF088D02, 0xFF19E10F, Shader.TileMode.CLAMP);
                    sweep = ((float) progress / (float) 30) * 60f;
                } else {
                    shader = new LinearGradient(0, viewHeight, 0, 0, startColor, endColor, Shader.TileMode.CLAMP);
                }

                arcPaint.setShader(shader);
                arcPaint.setStyle(Paint.Style.FILL);
                arcPaint.setAntiAlias(true);
                // With SRC_IN, the gradient is drawn only where the image has already drawn pixels
                // on the canvas.
                arcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                canvas.drawArc(oval, 120, sweep, true, arcPaint);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            canvas.restore();
        }
    }

    public final Matrix computeMatrix(Bitmap bm) {
        int w = bm.getWidth();
        int h = bm.getHeight();

        int marginLeft = this.getPaddingLeft();
        int marginRight = this.getPaddingRight();
        // The image height is fitted to the height inside the vertical padding. For example, a 400
        // px view with 20 px padding top and bottom and a 180 px image gives scale 2.
        float  bmScale =  (float)(viewHeight - getPaddingTop() - getPaddingBottom())/(float)h;

        Matrix m = new Matrix();
        Point center = new Point(viewWidth/2,viewHeight/2);
        Point offsetPoint = new Point((int)(w*bmScale)/2, (int)(h*bmScale)/2);

        m.postScale(bmScale, bmScale);
        m.postTranslate(0,center.y-offsetPoint.y);

        return  m;
    }


    public final void initPaints(Context context) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        this.setMeasuredDimension(viewWidth, viewHeight);
        // Requests a redraw, since onDraw reads the viewWidth and viewHeight stored here.
        invalidate();
    }


    public void setImgId(int resId) {
        try {
            // The previous bitmap is recycled before it is replaced, so it must not be drawn
            // afterwards. A failure while recycling is ignored.
            if (bitmap!=null)
                bitmap.recycle();
        }catch (Exception e)
        {

        }
        imgResId = resId;

        bitmap = BitmapFactory.decodeResource(getResources(), imgResId);

        invalidate();
    }

    public void setProgress(int progress) {
        // Caps progress at maxValue; negative values are only clamped to -30 when drawn.
        this.progress = Math.min(progress, maxValue);
        invalidate();
    }
}
