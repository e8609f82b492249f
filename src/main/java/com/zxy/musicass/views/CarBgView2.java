/*
 * Custom view that animates seven background frames, each scaled to fit, centred and tinted with a
 * vertical two-colour gradient. startCycling starts a worker thread that posts invalidate to the
 * main handler, and each onDraw draws the next frame and advances frameIndex, decoding each bitmap
 * once into bitmapCache. setSpeed sets the pause between frames, and the thread idles while
 * running is true or the view is hidden. Detaching the view interrupts and ends the thread; a
 * later startCycling creates a new one.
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
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.zxy.musicass.App;
import com.zxy.musicass.R;

import java.util.ArrayList;

public class CarBgView2 extends View {

    public static final int[] bgResIds = {
            R.drawable.b1,
            R.drawable.b2,
            R.drawable.b3,
            R.drawable.b4,
            R.drawable.b5,
            R.drawable.b6,
            R.drawable.b7
    };

    public Thread thread;
    public Handler handler;
    public final Runnable invalidateTask = this::invalidate;

    public int viewWidth = 0;
    public int viewHeight = 0;
    public int frameIndex = 0;
    /**
     * Volatile because setSpeed writes it and the worker thread polls it; true makes the worker
     * wait, and it starts true, so frames advance only after setSpeed receives a nonzero speed.
     */
    public volatile boolean running = true;
    public Paint paint;
    public int delay = 25;
    public int startColor = 0xff30edf4;
    public int endColor = 0xff0543cc;
    public final ArrayList<Bitmap> bitmapCache = new ArrayList<>();
    /**
     * Last fit scale from fitBitmapMatrix; onDraw divides the gradient offsets by it.
     */
    public float scaleX = 1.0f;

    public CarBgView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 根据视图尺寸照片原始尺寸动态调整自己的大小适应绘制图像.
     * @param bitmap 被绘制的图片位图
     * @return 返回位图移动到放大后的居于中心的矩阵
     */
    public final Matrix fitBitmapMatrix(Bitmap bitmap) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int availableWidth = viewWidth - getPaddingLeft() - getPaddingRight();
        final int availableHeight = viewHeight - getPaddingTop() - getPaddingBottom();

        float scaleX = availableWidth / (float) width;
        float scaleY = availableHeight / (float) height;
        // Uniform scale that fits the padded area; e.g. a 400x200 view without padding and a
        // 200x200 bitmap give min(2, 1) = 1, so the scaled centre (100,100) moves to the view
        // centre (200,100) by translating (100,0).
        this.scaleX = Math.min(scaleX, scaleY);

        final Matrix matrix = new Matrix();

        // The centre uses the full view size, not the padded area, so padding shrinks the image
        // without shifting its centre.
        final Point target = new Point(viewWidth / 2, viewHeight / 2);
        final Point source = new Point((int) (width * this.scaleX) / 2, (int) (height * this.scaleX) / 2);

        matrix.postScale(this.scaleX, this.scaleX);
        matrix.postTranslate(target.x - source.x, target.y - source.y);
        return matrix;
    }

    public void startCycling() {
        if (handler == null) {
            handler = App.requireInstance().mainHandler;
        }

        if (thread == null) {
            thread = new Thread() {
                public void run() {
                    while (true) {
                        handler.post(invalidateTask);
                        try {
                            Thread.sleep(delay);
                            // Polls every 10 ms while running is true and then while the view is
                            // hidden, so sleep(delay) sets the frame pace only while frames are
                            // allowed.
                            while (running) {
                                Thread.sleep(10);
                            }
                            while (!isShown()) {
                                Thread.sleep(10);
                            }
                        } catch (InterruptedException e) {
                            return; // stopped when the view left its window
                        }
                    }
                }
            };
            thread.setName(this.getClass().getName());
            thread.start();
        } else {
            // A thread already exists, so this only requests one more frame.
            invalidate();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (thread != null) {
            // Interrupting makes the sleeping worker return; nulling the field lets startCycling
            // build a fresh thread after reattachment.
            thread.interrupt();
            thread = null;
        }
    }

    public void setGradientColors(int colorStart, int colorEnd) {
        startColor = colorStart;
        endColor = colorEnd;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (frameIndex >= bgResIds.length) {
            frameIndex = 0;
        }
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setFilterBitmap(true);
        }
        canvas.save();
        final int resId = bgResIds[frameIndex % bgResIds.length];
        try {
            // Clears the previous frame so it cannot show through transparent parts of the new
            // bitmap.
            canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
            Bitmap bitmap;
            final int currentIndex = frameIndex % bgResIds.length;
            // frameIndex rises by one per draw and wraps to 0, so a missing cache entry is always
            // the next slot and add places it at currentIndex.
            if(bitmapCache.size() <= currentIndex){
                bitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);
                bitmapCache.add(bitmap);
            }else{
                bitmap = bitmapCache.get(currentIndex);
            }
            canvas.drawBitmap(bitmap, fitBitmapMatrix(bitmap), paint);

            final Paint gradient = new Paint();
            // With SRC_IN the gradient is kept only where the frame has already drawn pixels,
            // startColor near the bottom and endColor near the top; e.g. at scale 2 the rectangle
            // starts at y 15 and the gradient runs from viewHeight - 24 up to 15.
            RectF rect = new RectF(0, 30 / scaleX, viewWidth, viewHeight);
            LinearGradient linearGradient = new LinearGradient(
                    0,
                    viewHeight - 48 / scaleX,
                    0,
                    30 / scaleX,
                    startColor,
                    endColor,
                    Shader.TileMode.CLAMP
            );
            gradient.setShader(linearGradient);
            gradient.setStyle(Paint.Style.FILL);
            gradient.setAntiAlias(true);
            gradient.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawRect(rect, gradient);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            canvas.restore();
        }
        // Every draw advances one frame, including draws triggered by setGradientColors or
        // setPadding.
        frameIndex++;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes whatever their mode; fitBitmapMatrix and the gradient read these
        // values.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Redraws so the next frame is refit to the new padded area.
        invalidate();
    }

    public void setSpeed(int speed) {
        if (speed > 90) {
            delay = 25;
        } else if (speed > 60) {
            delay = 35;
        } else if (speed > 30) {
            delay = 45;
        } else if (speed > 15) {
            delay = 55;
        } else {
            delay = 65;
        }
        // Only speed 0 pauses cycling; any other speed lets frames advance at the chosen delay,
        // e.g. speed 45 gives 45 ms.
        running = speed == 0;
    }

}
