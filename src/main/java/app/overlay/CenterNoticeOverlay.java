/*
 * Shows a single centred text notice as an overlay window and takes it down after ten seconds.
 * show first dismisses the current notice, builds a new PNoticeView and attaches it using layout
 * params held statically and shared by all instances. The same dismissTask is removed and posted
 * again on the app's main handler each time, so a newer notice restarts the ten-second timer
 * rather than adding a second one.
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
import com.zxy.musicass.views.PNoticeView;

import app.crypto.StringDecoder;

public class CenterNoticeOverlay {
    @SuppressLint("StaticFieldLeak")
    public static CenterNoticeOverlay instance = null;

    public WindowManager windowManager;
    public PNoticeView noticeView;
    public static WindowManager.LayoutParams layoutParams;


    /**
     * Uses the given window manager if there is one. Otherwise it looks one up by a decoded
     * service name.
     */
    public CenterNoticeOverlay(Context context, WindowManager windowManager) {
        if (windowManager == null) {
            this.windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            this.windowManager = windowManager;
        }
        instance = this;
    }

    /**
     * Uses the app context and MainActivity.windowManager. When the latter is null, the
     * constructor does its own lookup.
     */
    public static CenterNoticeOverlay getInstance() {
        if(instance == null) {
            instance = new CenterNoticeOverlay(App.requireInstance(), MainActivity.windowManager);
        }
        return instance;
    }

    /**
     * A single Runnable object kept in a field, so removeCallbacks can match the pending post by
     * identity.
     */
    public final Runnable dismissTask = this::dismiss;

    public void dismiss() {
        try {
            if(noticeView != null) {
                windowManager.removeView(noticeView);
            }
            // Skipped if removeView throws, which leaves noticeView set.
            noticeView = null;
        } catch (Exception ignored) {}
        System.gc();
    }

    public void show(String message) {
        dismiss();
        try {
            noticeView = new PNoticeView(App.requireInstance(), message);

            // Built on first use only; the window type depends on the SDK level.
            if (layoutParams == null) {
                layoutParams = new WindowManager.LayoutParams();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                layoutParams.format = PixelFormat.RGBA_8888;
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.flags =
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }

            windowManager.addView(noticeView, layoutParams);
            // Removing before posting keeps one pending dismissal. If addView throws, no timer is
            // posted.
            App.requireInstance().mainHandler.removeCallbacks(dismissTask);
            App.requireInstance().mainHandler.postDelayed(dismissTask, 10000);
        } catch (Exception ignored) {}
    }
}
