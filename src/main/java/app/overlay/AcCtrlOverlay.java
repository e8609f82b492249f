/*
 * Shows a floating AcCtrlView panel above other apps through the WindowManager and takes it down
 * again after ten seconds. One shared instance, reached through getInstance, holds the window
 * manager and the current view. show(mode) detaches any earlier view, builds a fresh one, places
 * it by mode and restarts the auto-hide timer, while hide, run directly or through hideTask,
 * detaches it. The layout parameters are static and built once, so later shows only change their
 * gravity and x offset.
 */
package app.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.zxy.musicass.App;
import com.zxy.musicass.MainActivity;
import com.zxy.musicass.views.board.AcCtrlView;

import app.crypto.StringDecoder;

public class AcCtrlOverlay {

    /**
     * The constructor writes this field, so the most recently constructed overlay is the one
     * getInstance returns.
     */
    @SuppressLint("StaticFieldLeak")
    public static AcCtrlOverlay instance;
    public WindowManager windowManager;
    public AcCtrlView view;
    /**
     * Kept between shows, so a mode outside 1 to 3 reuses the gravity and x left by the previous
     * show.
     */
    public static WindowManager.LayoutParams layoutParams;

    public AcCtrlOverlay(Context context, WindowManager windowManager) {
        if (windowManager == null)
            windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        this.windowManager = windowManager;
        instance = this;
    }

    public static AcCtrlOverlay getInstance() {
        if (instance == null)
            instance = new AcCtrlOverlay(App.requireInstance(), MainActivity.windowManager);
        return instance;
    }

    public int mode = 0;

    /**
     * Kept as one Runnable object so that removeCallbacks can match and cancel the same task that
     * postDelayed queued.
     */
    public final Runnable hideTask = this::hide;

    public int getMode() {
        return mode;
    }

    public void hide() {
        try {
            if (view != null)
                windowManager.removeView(view);
            view = null;
        } catch (Exception ignored) {
        }
        System.gc();
    }

    public void scheduleAutoHide() {
        try {
            // Cancelling first makes each call restart the countdown: showing again after 9 s
            // keeps the panel up for another 10 s instead of hiding it 1 s later.
            App.requireInstance().mainHandler.removeCallbacks(hideTask);
        } catch (Exception ignored) {
        }
        App.requireInstance().mainHandler.postDelayed(hideTask, 10000L);
    }

    public boolean isShowing() {
        return view != null;
    }

    public void show(int mode) {
        this.mode = mode;
        // Detaching the old view first keeps at most one panel attached, because each show adds a
        // new AcCtrlView.
        hide();
        try {
            view = new AcCtrlView(App.requireInstance());
            if (layoutParams == null) {
                layoutParams = new WindowManager.LayoutParams();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                else
                    layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                layoutParams.format = PixelFormat.RGBA_8888;
                // The panel takes no key focus, lets touches outside it reach the windows
                // underneath, and may extend past the screen edges.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            // The mode picks where the panel sits: left, right or centre of the screen.
            switch (mode) {
                case 1:
                    layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                    // With a left or right gravity, x is the gap in pixels from that edge, so the
                    // panel sits 50 px in from the side.
                    layoutParams.x = 50;
                    break;
                case 2:
                    layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                    layoutParams.x = 50;
                    break;
                case 3:
                    layoutParams.gravity = Gravity.CENTER;
                    layoutParams.x = 0;
                    break;
            }
            windowManager.addView(view, layoutParams);
            view.updateSeatVisibility();
            scheduleAutoHide();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

}
