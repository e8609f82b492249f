/*
 * Image view that steps through seven background frames, decoding them all as drawables in the
 * constructor and showing one per nextFrame call. A worker thread built in the constructor posts
 * that step through handler, sleeps delay milliseconds, then polls every millisecond while running
 * is true or the view is hidden; setSpeed chooses the delay.
 */
package com.zxy.musicass.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zxy.musicass.R;

import java.util.ArrayList;

/**
 * 用于构建车的行进背景帧结构
 */
public class CarBgView extends AppCompatImageView {

    public static final int[] bgResIds = {
            R.drawable.b1,
            R.drawable.b2,
            R.drawable.b3,
            R.drawable.b4,
            R.drawable.b5,
            R.drawable.b6,
            R.drawable.b7
    };
    public int index = 0;
    public static int mode = 0;
    public Handler handler;
    public boolean running = true;
    public ArrayList<Drawable> drawables;
    /**
     * Shared Runnable posted to handler on each loop pass, so no new object is made per frame.
     */
    public final Runnable updateTask = this::nextFrame;
    public Thread thread;
    public int delay;

    public CarBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawables = new ArrayList<Drawable>();
        for (int resId : bgResIds) {
            drawables.add(context.getDrawable(resId));
        }
        thread = new Thread() {
            public void run() {
                while (true) {
                    handler.post(updateTask);
                    try {
                        Thread.sleep(delay);
                        while (running) {
                            Thread.sleep(1);
                        }
                        while (!isShown()) {
                            Thread.sleep(1);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        delay = 1;
    }

    /**
     * Wraps index to 0 once it reaches the frame count, shows that frame, then advances; e.g.
     * index 7 resets to 0, b1 is shown and index becomes 1.
     */
    private void nextFrame() {
        if (index >= bgResIds.length) {
            index = 0;
        }
        showCurrentFrame();
        index++;
    }

    public final void showCurrentFrame() {
        // The modulo keeps the lookup in range when setMode calls this right after nextFrame left
        // index at 7, which maps to frame 0.
        final Drawable currentDrawable = drawables.get(index % bgResIds.length);
        setImageDrawable(currentDrawable);
    }

    public void setMode(int workMode) {
        mode = workMode;
        showCurrentFrame();
    }

    /**
     * Faster speed gives a shorter pause; bounds are exclusive, so speed 90 gives 20 ms and 15
     * gives 65 ms.
     */
    public void setSpeed(int speed) {
        if (speed > 90) {
            delay = 15;
        } else if (speed > 60) {
            delay = 20;
        } else if (speed > 30) {
            delay = 25;
        } else if (speed > 15) {
            delay = 50;
        } else {
            delay = 65;
        }
    }
}
