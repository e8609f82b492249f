/*
 * Shows a floating AcModeView panel near the bottom of the screen, lifted clear of the bar that
 * BottomBarOverlay draws. One shared instance holds the window manager and the current view. The
 * constructor registers it with the default EventBus, so command events reach onKey on the main
 * thread and refresh the panel while it is attached. show detaches any earlier view, builds a new
 * one and places it with static layout parameters that are created once.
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
import com.zxy.musicass.views.AcModeView;

import app.event.CommandEvent;

import app.settings.DimenUtil;

import app.crypto.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AcModeOverlay {

    @SuppressLint("StaticFieldLeak")
    public static AcModeOverlay instance;
    public WindowManager windowManager;

    public AcModeView view;

    public static WindowManager.LayoutParams layoutParams;

    public AcModeOverlay(Context context, WindowManager windowManager) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        this.windowManager = windowManager;
        instance = this;
        // Each constructed instance registers itself, so every one of them receives command
        // events.
        EventBus.getDefault().register(this);
    }

    public static AcModeOverlay getInstance() {
        if (instance == null) {
            instance = new AcModeOverlay(App.requireInstance(), MainActivity.windowManager);
        }
        return instance;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKey(CommandEvent event) {
        // Events that arrive while no panel is attached are dropped.
        if (view == null) return;
        switch (event.code) {
            // Only codes 89 and 90 refresh the display; every other code is ignored.
            case 89:
            case 90:
                view.updateDisplay();
                break;
        }
    }

    public void hide() {
        try {
            if (view != null) {
                windowManager.removeView(view);
            }
            view = null;
        } catch (Exception ignored) {
        }
        System.gc();
    }

    public boolean isShowing() {
        return view != null;
    }

    public void show() {
        hide();

        try {
            view = new AcModeView(App.requireInstance());

            if (layoutParams == null) {
                layoutParams = new WindowManager.LayoutParams();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                else
                    layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                layoutParams.format = PixelFormat.RGBA_8888;
                // With bottom gravity, y is the distance measured upward from the bottom edge of
                // the screen.
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }

            BottomBarOverlay bottomBarOverlay = BottomBarOverlay.getInstance();

            boolean bottomBarOnBottom = App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

            // A stored setting picks the gap: when it is true, y is the bar height less 4 dp,
            // otherwise the bar height plus 16 dp. For a 100 px bar at 2 px per dp, this gives 92
            // px or 132 px.
            int bottomMargin = bottomBarOnBottom
                    ? bottomBarOverlay.getBarHeight() - DimenUtil.dpToPx(4)
                    : bottomBarOverlay.getBarHeight() + DimenUtil.dpToPx(16);

            // When no bottom bar is showing, the panel sits a plain 16 dp above the bottom edge.
            layoutParams.y = bottomBarOverlay.bottomBar == null ? DimenUtil.dpToPx(16) : bottomMargin;

            windowManager.addView(view, layoutParams);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

}
