/*
 * Draws a gauge on a translucent SurfaceView placed above the window: a background image scaled to
 * the view height, then a filled wedge whose angle follows progress. Drawing is submitted to
 * App.singleExecutor, whose run call reaches drawProgress off the UI thread. Each pass locks the
 * surface canvas, clears it, paints and posts it. setProgress, setColors, onMeasure and
 * surfaceCreated schedule a pass when the view is shown; most of them clear the surface when it is
 * not. Positive progress sweeps up to 150 degrees in the start-to-end gradient, and negative
 * progress down to -60 degrees in a fixed green gradient.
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
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;

import com.zxy.musicass.App;

import app.crypto.StyleAttrs;

public class MeterLeftView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    public SurfaceHolder surfaceHolder;

    public Paint arcPaint,bitmapPaint;//弧,图片画笔

    /**
     * Upper cap on progress: a progress of 120 gives the full 150-degree sweep.
     */
    public int maxValue = 120;

    public int progress = maxValue;

    /**
     * Resource id read from index 1 of the MeterView styled attributes. With 0 and no bitmap set,
     * a pass only clears the surface.
     */
    public int imgResId = 0;

    public int startColor = 0xFF30EDF4;
    public int endColor = 0xFF0543CC;

    public int viewWidth = 0;
    public int viewHeight = 0;

    public Bitmap bitmap = null;

    public MeterLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.MeterView);
        imgResId = a.getResourceId(1, 0);
        a.recycle();
        initPaints(context);
    }

    public void eraseCanvas() {
        // lockCanvas returns null while no surface exists, and in that case nothing is cleared.
        Canvas canvas = surfaceHolder.lockCanvas();
        if (canvas != null) {
            try{
                canvas.drawColor(0xFF000000, PorterDuff.Mode.CLEAR);
            }catch(Exception e){
            }finally{
                if(canvas != null){
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    //画进度
    public final void drawProgress() {
        Canvas canvas = surfaceHolder.lockCanvas();
        if (canvas != null) {
            try {
                // The image is decoded on the drawing thread by the first pass that finds it
                // missing.
                if (imgResId!=0 && bitmap == null)
                    bitmap = BitmapFactory.decodeResource(getResources(), imgResId);

                canvas.drawColor(0xFF000000, PorterDuff.Mode.CLEAR);
                if (bitmap!=null) {
                    Matrix m = computeMatrix(bitmap);
                    canvas.drawBitmap(bitmap, m, bitmapPaint);

                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();
                    float scWidthPartial = (float)viewWidth/w;
                    float scHeightPartial = (float)viewHeight/h;
                    float scale = Math.min(scWidthPartial,scHeightPartial);

                    int scHeight = (int)(h*scale);

                    // The radius is half the fitted image height plus 20 px. For example, a 200 px
                    // tall image fitted at scale 1.5 is 300 px tall, giving 150 + 20 = 170.
                    int r = scHeight/2+20;
                    // The oval is centred at (r, viewHeight/2) with radius 2r, so the wedge fans
                    // out from a point r pixels right of the left edge.
                    RectF oval = new RectF(-r,viewHeight/2-r-r,2*r+r,viewHeight/2+r+r);
                    if (progress>maxValue) {
                        progress = maxValue;
                    }

                    // Progress 60 of 120 gives a 75-degree sweep, and 120 gives 150 degrees.
                    float sweep = ((float) progress / (float) maxValue) * 150f;

                    // Negative progress is clamped in the field to -30 and remapped so that -30
                    // gives -60 degrees, drawn counter-clockwise from the start angle. For
                    // example, -15 gives -30 degrees.
                    if (progress<0) {
                        if (progress<-30) {
                            progress = -30;
                        }
                        Shader shader = new LinearGradient(0, viewHeight, 0, 0, 0xFF088D02, 0xFF19E10F, Shader.TileMode.CLAMP);
                        arcPaint.setShader(shader);
                        sweep = ((float) progress / (float) 30) * 60f;
                    } else {
                        Shader shader = new LinearGradient(0, viewHeight, 0, 0, startColor, endColor, Shader.TileMode.CLAMP);
                        arcPaint.setShader(shader);
                    }

                    // The start angle of 120 is measured clockwise from the positive x axis, which
                    // places it below and to the left of the centre. useCenter set to true fills a
                    // pie slice rather than a thin arc.
                    canvas.drawArc(oval, 120, sweep, true, arcPaint);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null) {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    public final Matrix computeMatrix(Bitmap bm) {
        int w = bm.getWidth();
        int h = bm.getHeight();

        int marginLeft = this.getPaddingLeft();
        int marginRight = this.getPaddingRight();
        // The image is scaled so its height fills the view height minus vertical padding, then
        // moved to be vertically centred at the left edge. For example, a 150 px image in a 300 px
        // view with no padding gets scale 2 and no vertical shift.
        float  bmScale =  (float)(viewHeight - getPaddingTop() - getPaddingBottom())/(float)h;

        Matrix m = new Matrix();
        Point center = new Point(viewWidth/2,viewHeight/2);
        Point offsetPoint = new Point((int)(w*bmScale)/2, (int)(h*bmScale)/2);

        m.postScale(bmScale, bmScale);
        m.postTranslate(0,center.y-offsetPoint.y);

        return  m;
    }


    public final void initPaints(Context context) {
        surfaceHolder = this.getHolder();//获取一个holder
        surfaceHolder.addCallback(this);//添加回调
        //此处SurfaceHolder.addCallback用来指定向那个控件添加回调
        //以获得某些SurfaceView上图形变化的通知。
        this.setZOrderOnTop(true);
        // The translucent format, together with being on top in Z order, lets what lies behind
        // show through the cleared areas.
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);


        arcPaint = new Paint();
        arcPaint.setColor(0xFF000000);
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setAntiAlias(true);
        // With SRC_IN, the wedge only appears where the image has already drawn pixels, so it
        // colours part of the image instead of covering it.
        arcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));


        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bitmapPaint.setFilterBitmap(true);
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // The first draw is scheduled once the surface exists, because passes run earlier get a
        // null canvas.
        if (isShown()) {
            scheduleDraw();
        } else {
            eraseCanvas();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {

    }

    public final void scheduleDraw() {
        // Once the shared executor is shut down, draws are dropped instead of submitted;
        // submitting to a shut-down executor would throw.
        if (App.singleExecutor.isShutdown())
            return;
        App.singleExecutor.submit(this);
    }

    //设置颜色
    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;

        // Tints the image grey through SRC_IN, darker in night mode. The new gradient colours are
        // used from the next pass on.
        int filterColor = App.isNightMode()?0xFF5D5D5D:0xFFC3C3C3;
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(filterColor,PorterDuff.Mode.SRC_IN);
        bitmapPaint.setColorFilter(porterDuffColorFilter);

        eraseCanvas();
        if(isShown()){
            scheduleDraw();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        this.setMeasuredDimension(viewWidth, viewHeight);

        // Each measure pass clears the surface and, if the view is shown, redraws it at the new
        // size.
        eraseCanvas();
        if(isShown()){
            scheduleDraw();
        }
    }

    @Override
    public void run() {
        drawProgress();
    }

    /**
     * Unlike the other setters, this decodes the image and draws on the calling thread instead of
     * going through the executor.
     */
    public void setImgId(int resId) {
        try {
            if (bitmap!=null)
                bitmap.recycle();
        }catch (Exception e)
        {

        }
        imgResId = resId;

        bitmap = BitmapFactory.decodeResource(getResources(), imgResId);

        drawProgress();
    }

    public void setProgress(int progress) {

        // Values above maxValue are capped here, while the lower bound of -30 is only applied
        // during drawing.
        this.progress = Math.min(progress, maxValue);

        if(isShown()){
            scheduleDraw();
        } else {
            eraseCanvas();
        }
    }
}
