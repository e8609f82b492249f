/*
 * Plays a looping background animation on a translucent SurfaceView that sits above the window. A
 * worker thread draws the seven drawables in backgroundResIds in turn. Each frame is scaled to fit
 * the padded view and then tinted with a vertical gradient that colours only its non-transparent
 * pixels. surfaceCreated starts the thread or posts one frame, surfaceDestroyed clears the running
 * flag, and setSpeed sets the delay between frames or pauses at speed zero. Decoded bitmaps are
 * cached by frame index, and one fit matrix is reused for every frame until a size or padding
 * change resets it.
 */
package com.zxy.musicass.views;

import android.content.Context;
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
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.zxy.musicass.R;

import java.util.ArrayList;

/**
 * 动画
 */
public class CarBgView3 extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    public SurfaceHolder surfaceHolder;
    public Thread thread;
    /**
     * Cleared by surfaceDestroyed; run checks it once per frame, so the thread finishes its
     * current frame and sleep before it exits.
     */
    public volatile boolean running;//线程的控制开关
    public Paint paint;
    public Canvas canvas;
    public int frameIndex = 0;
    /**
     * Starts true, so the thread draws one frame and then waits in the pause loop until setSpeed
     * is called with a non-zero speed.
     */
    public volatile boolean paused = true;
    public int viewWidth = 0;
    public int viewHeight = 0;
    /**
     * Sleep after each frame, in milliseconds; setSpeed keeps it between 15 and 65.
     */
    public int frameDelay = 25;//ms
    /**
     * The start colour sits at the bottom edge and the end colour at the top, because the gradient
     * in drawFrame runs from y = viewHeight up to y = 0.
     */
    public int gradientStartColor = 0xff30edf4;
    public int gradientEndColor = 0xff0543cc;


    /**
     * Frame order for the animation; its length (seven) sets the cycle length and the most entries
     * bitmapCache can hold.
     */
    public static final int[] backgroundResIds= {
            R.drawable.b1,
            R.drawable.b2,
            R.drawable.b3,
            R.drawable.b4,
            R.drawable.b5,
            R.drawable.b6,
            R.drawable.b7,
    };
    /**
     * Null means "fit again"; it is built from whichever bitmap is drawn first after a reset and
     * then applied to every frame, so all frames are placed as if they had that bitmap's size.
     */
    public Matrix matrix;
    /**
     * Entry i holds decoded frame i, appended the first time drawFrame reaches index i.
     */
    public final ArrayList<Bitmap> bitmapCache = new ArrayList<>();

    public CarBgView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceHolder = this.getHolder();
        surfaceHolder.addCallback(this);
        // Placing the surface on top and making its format translucent lets cleared pixels show
        // the views underneath instead of black.
        this.setZOrderOnTop(true);
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setFilterBitmap(true);
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        running = true; //允许线程运行
        // A thread left alive from an earlier surface picks up again now that running is true, so
        // only a single frame is posted here.
        if (thread == null || !thread.isAlive()) { // the last one ended with the last surface
            thread = new Thread(this); //创建子线程
            thread.setName(this.getClass().getName());
            thread.start();
        } else {
            drawFrame(); //执行绘制函数，绘制界面
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        running = false; //停止线程
    }

    //绘制函数
    public final void drawFrame() {
        // 获取Canvas对象
        canvas = surfaceHolder.lockCanvas();
        if (canvas != null) {
            try {
                //清理上一帧的血迹
                canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);

                int resourceId;
                // Example: frameIndex 9 gives 9 % 7 = 2, the third drawable.
                final int index = frameIndex % backgroundResIds.length;
                //当前匹配的渐变背景图
                final Bitmap backgroundBitmap;
                // The next missing index always equals the list size because frames are requested
                // in order 0, 1, 2, and so on, so appending keeps index and position in step.
                if (bitmapCache.size() <= index) {
                    resourceId = backgroundResIds[index];
                    backgroundBitmap = BitmapFactory.decodeResource(getContext().getResources(), resourceId);
                    bitmapCache.add(backgroundBitmap);
                } else {
                    backgroundBitmap = bitmapCache.get(index);
                }
                if (matrix == null)
                    matrix = fitMatrix(backgroundBitmap);
                canvas.drawBitmap(backgroundBitmap, matrix, paint);

                //渐变效果
                Paint dampPaint = new Paint();
                RectF rect = new RectF(0, 0, viewWidth, viewHeight);
                // The gradient is vertical only: x stays 0 and colour changes from bottom to top,
                // clamped outside the rectangle.
                LinearGradient linearGradient = new LinearGradient(0, viewHeight,
                        0, 0, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
                dampPaint.setShader(linearGradient);
                dampPaint.setStyle(Paint.Style.FILL);
                dampPaint.setAntiAlias(true);
                // SRC_IN keeps the alpha already on the canvas. The gradient therefore shows only
                // where the bitmap drew, weighted by that bitmap's alpha, and transparent areas
                // stay clear.
                dampPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawRect(rect, dampPaint);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The canvas is posted in finally, so the surface lock is released even when
                // decoding or drawing throws.
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        } else {
            canvas = new Canvas();
        }
    }

    /**
     * Scales uniformly by the smaller of the width and height ratios of the padded area to the
     * bitmap, so the whole bitmap fits. It then centres the result on the midpoint of the full
     * view. Example: a 800x400 view with no padding and a 400x400 bitmap gives ratio min(2, 1) = 1
     * and a scaled half-size of (200, 200). The view centre is (400, 200), so the translation is
     * (200, 0).
     */
    public final Matrix fitMatrix(Bitmap backgroundBitmap) {
        int preImageWidth = backgroundBitmap.getWidth();
        int preImageHeight = backgroundBitmap.getHeight();
        int curImageWidth = viewWidth - getPaddingLeft() - getPaddingRight();
        int curImageHeight = viewHeight - getPaddingTop() - getPaddingBottom();
        float ratio = Math.min(curImageWidth / (float) preImageWidth, curImageHeight / (float) preImageHeight);
        Matrix matrix = new Matrix();
        Point standard = new Point(viewWidth / 2, viewHeight / 2);
        Point real = new Point((int) (preImageWidth * ratio) / 2, (int) (preImageHeight * ratio) / 2);
        matrix.postScale(ratio, ratio);
        matrix.postTranslate(standard.x - real.x, standard.y - real.y);
        return matrix;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are taken as they are, whatever the measure mode.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // A changed size resets the matrix; an unchanged size keeps the existing fit.
        if (w != viewWidth || h != viewHeight) {
            matrix = null; // fitted again to the new size
        }
        viewWidth = w;
        viewHeight = h;
        setMeasuredDimension(w, h);
    }

    //线程主体
    @Override
    public void run() {
        while (running) {//启动标志
            // Wraps the index at 7 so it stays small; drawFrame also applies modulo, so the wrap
            // does not change which frame is picked.
            if (frameIndex >= backgroundResIds.length) {
                frameIndex = 0;
            }
            drawFrame(); //执行绘制函数，绘制界面
            ++frameIndex;
            // The frame delay is slept first, then the pause is polled every 10 ms, so a resume
            // takes effect within about 10 ms.
            try {
                Thread.sleep(frameDelay);//设置帧周期
                while (paused) {
                    Thread.sleep(10);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        matrix = null; // fitted again inside the new padding
        // Redraws at once on the calling thread, using the matrix refitted to the new padding.
        drawFrame();
    }

    /**
     * Maps speed to a frame delay by threshold. For example, 45 falls in the 31 to 60 band and
     * gives 25 ms, and 100 gives 15 ms. Anything of 15 or below, including negatives, gives 65 ms.
     */
    public void setSpeed(int speed) {
        if (speed > 90) {
            frameDelay = 15;
        } else if (speed > 60) {
            frameDelay = 20;
        } else if (speed > 30) {
            frameDelay = 25;
        } else if (speed > 15) {
            frameDelay = 50;
        } else {
            frameDelay = 65;
        }
        // Only an exact 0 pauses the animation; a negative speed runs it at the slowest delay.
        paused = speed == 0;
    }
}
