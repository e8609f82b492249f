/*
 * Renders a right-aligned meter onto a translucent surface placed above the window. onMeasure
 * stores the size, setProgress stores the level and setColors stores the colors and sets a bitmap
 * tint. Each then redraws or clears. requestDraw queues this Runnable on App.singleExecutor, so
 * run() calls drawMeter off the UI thread. drawMeter locks the surface canvas, clears it, draws
 * the bitmap and paints a gradient wedge over it whose angle is proportional to progress.
 * clearCanvas only wipes the surface, and setImgId draws directly on the calling thread.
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

import androidx.annotation.NonNull;

import com.zxy.musicass.App;

import app.crypto.StyleAttrs;

/**
 * SurfaceView meter that draws a bitmap scaled to the view height and aligned right, then covers
 * it with a gradient wedge whose sweep follows progress. Frames are drawn off the UI thread,
 * through run() on App.singleExecutor.
 */
public class MeterRightView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    public Paint arcPaint, bitmapPaint;
    /**
     * Full scale for the sweep; progress equal to it gives the whole 210 degree wedge.
     */
    public int maxProgress = 120;//最大进度
    /**
     * Starts at full scale, so the wedge is complete until setProgress is called.
     */
    public int progress = maxProgress;//当前进度
    public int imgId = 0;
    public int startColor = 0xFF30EDF4;
    public int endColor = 0xFF0543CC;
    /**
     * Set by onMeasure and read by the drawing code, which normally runs on the executor thread.
     */
    public int width = 0;
    public int height = 0;

    /**
     * Decoded lazily from imgId in drawMeter, or at once in setImgId.
     */
    public Bitmap bitmap = null;
    public SurfaceHolder holder;

    public MeterRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 1 of StyleAttrs.MeterView holds the image resource; when it is absent imgId stays
        // 0, no bitmap is ever decoded and frames are only cleared.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleAttrs.MeterView);
        imgId = typedArray.getResourceId(1, imgId);
        typedArray.recycle();
        initPaints(context);
    }

    public void clearCanvas() {
        // lockCanvas yields null while no surface exists, and the draw is then skipped.
        final Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            try {
                canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
            } catch (Exception ignore) {
            } finally {
                // Posting in finally releases the surface lock even when clearing throws, so the
                // next lockCanvas can succeed.
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    public final void drawMeter() {
        final Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            try {
                // Decodes on the first frame when only imgId is known; later frames reuse the
                // cached bitmap.
                if (imgId != 0 && bitmap == null)
                    bitmap = BitmapFactory.decodeResource(getResources(), imgId);
                // Each frame starts fully transparent, so the wedge's SRC_IN mode blends only with
                // the bitmap drawn just below.
                canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
                if (bitmap != null) {
                    final Matrix matrix = buildBitmapMatrix(bitmap);
                    canvas.drawBitmap(bitmap, matrix, bitmapPaint);
                    // draw the arc
                    int bmW = bitmap.getWidth();
                    int bmH = bitmap.getHeight();
                    // scaleUp is the largest factor that fits the whole bitmap; a 100x200 bitmap
                    // in a 400x200 view gives min(4, 1) = 1, so arcSize is 200 and pad is 120.
                    final float scaleUp = Math.min((float)width/bmW, (float)height/bmH);
                    final int arcSize = (int)(bmH * scaleUp);
                    final int pad = 20 + arcSize/2;
                    // The oval is a square of side 4*pad centred at (width - pad, height / 2), so
                    // it overhangs the right edge; with pad 120 it spans left 40, top -140, right
                    // 520, bottom 340.
                    final float left = width - 3 * pad, top = height / 2 - 2 * pad, right = width + pad, bottom = height / 2 + 2 * pad;
                    final RectF arc = new RectF(left, top, right, bottom);
                    // Vertical gradient with startColor at the bottom edge and endColor at the
                    // top, clamped beyond them.
                    LinearGradient linearGradient = new LinearGradient(0, height, 0, 0, startColor, endColor, Shader.TileMode.CLAMP);
                    arcPaint.setShader(linearGradient);
                    // progress is a public field that can bypass setProgress, so it is clamped
                    // here as well.
                    if (progress > maxProgress) {
                        progress = maxProgress;
                    }
                    // Angles run clockwise from 3 o'clock, so the wedge starts at 120 (lower left)
                    // and the negative sweep turns counterclockwise; full progress ends at -90
                    // (top), while 60 of 120 sweeps -105 and ends at 15. useCenter true closes the
                    // wedge through the oval centre.
                    canvas.drawArc(arc, 120, ((float) progress / (float) maxProgress) * -210, true, arcPaint);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    // 构建矩阵，按高度缩放图片并靠右放置
    public final Matrix buildBitmapMatrix(Bitmap bitmap) {
        int roundImgW = bitmap.getWidth();
        int roundImgH = bitmap.getHeight();
        float roundImgScale;
        // 构造矩阵scale、translate
        float canvasHeight = height - getPaddingTop() - getPaddingBottom();
        roundImgScale = canvasHeight / (float) roundImgH;
        Matrix roundMatrix = new Matrix();
        Point center = new Point(width / 2, height / 2);
        Point roundImgCenter = new Point((int) (roundImgW * roundImgScale) / 2,
                (int) (roundImgH * roundImgScale) / 2);
        // Scaling is posted before translating, so the offset is measured in view pixels, not in
        // bitmap units.
        roundMatrix.postScale(roundImgScale, roundImgScale);
        roundMatrix.postTranslate(center.x * 2 - roundImgCenter.x * 2, center.y - roundImgCenter.y);
        return roundMatrix;
    }

    public final void initPaints(Context context) {
        // Registers for surface callbacks, puts the surface above the window and uses a
        // translucent format so cleared pixels show what lies beneath.
        holder = getHolder();
        holder.addCallback(this);
        setZOrderOnTop(true);
        holder.setFormat(PixelFormat.TRANSLUCENT);
        arcPaint = new Paint();
        arcPaint.setColor(Color.BLACK);
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setAntiAlias(true);
        // SRC_IN keeps the wedge only where the destination already has alpha, so it takes the
        // shape of the bitmap.
        arcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bitmapPaint.setFilterBitmap(true);
    }

    public final void requestDraw() {
        // Requests are dropped once the executor has been shut down.
        if (App.singleExecutor.isShutdown())
            return;
        App.singleExecutor.submit(this);
    }

    public void setColors(int startColor, int endColor){
        this.startColor = startColor;
        this.endColor = endColor;
        // The SRC_IN color filter replaces every bitmap colour with a flat grey chosen by night
        // mode and keeps the bitmap's alpha.
        bitmapPaint.setColorFilter(new PorterDuffColorFilter(App.isNightMode()?0xFF5D5D5D:0xFFC3C3C3, PorterDuff.Mode.SRC_IN));
        // Clears at once on the calling thread, then queues a full redraw only if the view is
        // shown.
        clearCanvas();
        if (isShown())
            requestDraw();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes are taken from the specs whatever the measure mode, so the view fills what its
        // parent offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        this.width = width;
        this.height = height;
        setMeasuredDimension(width, height);
        clearCanvas();
        if (isShown())
            requestDraw();
    }

    @Override
    public void run() {
        // Runs on the executor thread; every requestDraw submission ends up here.
        drawMeter();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // Earlier draws may have found no surface, so it is painted once it exists, or left blank
        // while hidden.
        if (isShown())
            requestDraw();
        else
            clearCanvas();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
    }

    public void setImgId(int imgId) {
        try {
            if (bitmap != null)
                bitmap.recycle();
        }catch (Exception ignore){
        }
        // Recycles the old bitmap with errors ignored, decodes the new one, then draws
        // synchronously on the calling thread rather than through requestDraw.
        this.imgId = imgId;
        bitmap = BitmapFactory.decodeResource(getResources(), imgId);
        drawMeter();
    }

    public void setProgress(int value) {
        // Values above maxProgress are cut down to it; while hidden the surface is cleared instead
        // of drawn.
        progress = Math.min(value, maxProgress);
        if (isShown())
            requestDraw();
        else
            clearCanvas();
    }
}
