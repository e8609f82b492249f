/*
 * Keeps one bottom bar overlay window on screen through the accessibility service and passes
 * command events to it. The constructor takes the window manager and context from the running
 * service and registers with EventBus, so every CommandEvent reaches onEvent on the main thread.
 * onEvent removes the bar for code 101. When a boolean setting is on, it may create the bar on
 * demand, and it then forwards a fixed set of codes to the BottomBar. The width and visibility
 * calls do nothing until addBar has attached a bar.
 */
package app.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.zxy.musicass.App;
import com.zxy.musicass.MyAccessibilityService;
import com.zxy.musicass.views.BottomBar;

import app.settings.DimenUtil;

import app.crypto.StringDecoder;

import app.event.CommandEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BottomBarOverlay {
    /**
     * Each constructor call overwrites this, so the newest instance wins. getInstance builds one
     * only while it is null.
     */
    @SuppressLint("StaticFieldLeak")
    public static BottomBarOverlay instance = null;

    public BottomBar bottomBar;

    public Context context;
    public WindowManager.LayoutParams layoutParams;
    /**
     * Static, so it is shared by all instances. It is filled here when the service is running, or
     * later on demand in addBar.
     */
    public static WindowManager windowManager;

    public BottomBarOverlay() {
        if (MyAccessibilityService.isRunning()) {
            // Looks up a system service by a decoded name and casts it to WindowManager. When the
            // service is not running, this is skipped and windowManager and context stay null
            // until addBar.
            windowManager = (WindowManager) MyAccessibilityService.get().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            context = MyAccessibilityService.get();
        }
        instance = this;
        EventBus.getDefault().register(this);
    }

    public static BottomBarOverlay getInstance() {
        if(instance == null) {
            instance = new BottomBarOverlay();
        }
        return instance;
    }

    /**
     * With no bar this returns 56 dp converted to pixels. Otherwise it measures the bar through
     * DimenUtil and returns its height.
     */
    public int getBarHeight() {
        if(this.bottomBar == null) return DimenUtil.dpToPx(56);
        DimenUtil.measureView(this.bottomBar);
        return this.bottomBar.getHeight();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommandEvent event) {
        // Handled before the on-demand creation below, so a removal event never adds the bar back.
        if(event.code == 101) {
            removeBar();
            return;
        }

        // With the setting on, any other event creates a missing bar. While
        // PlaybackController.ringing is set, the event is dropped entirely, including the
        // forwarding below.
        if (App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            if (PlaybackController.ringing) return;
            if (bottomBar == null) {
                addBar();
            }
        }

        // With the setting off, events only reach a bar that already exists.
        if (bottomBar == null) return;
        switch (event.code) {
            case 5:
            case 7:
            case 16:
            case 17:
            case 18:
            case 21:
            case 22:
            case 26:
            case 55:
            case 67:
            case 68:
            case 80:
            case 87:
            case 91:
            case 97:
                bottomBar.onEvent(event);
                break;
            case 89:
            case 90:
                // Codes 89 and 90 reset the bar's control instead of passing the event on. Codes
                // not listed are ignored.
                bottomBar.resetHAcCtrl();
                break;
        }
    }

    public void removeBar() {
        try {
            if (bottomBar != null) {
                // If removeView throws, the catch skips the null assignment and bottomBar keeps
                // its reference.
                windowManager.removeView(bottomBar);
            }
            bottomBar = null;
        } catch (Exception ignored) { }
    }

    public void addBar() {
        removeBar();
        if (!MyAccessibilityService.isRunning()) return;
        try {
            // The params are built once and reused. Type, format, flags and size are set only on
            // the first add, while gravity and y are set again on every add.
            if (layoutParams == null) {
                layoutParams = new WindowManager.LayoutParams();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
                }
                layoutParams.format = PixelFormat.RGBA_8888;
                // Not focusable and not touch-modal, so key input stays with other windows and
                // touches outside the bar pass through. No-limits lets the window extend past the
                // screen edges.
                layoutParams.flags =
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            if(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            } else {
                layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
            }
            // With bottom gravity, y is an upward offset from the bottom edge, so a negative value
            // moves the bar 60 dp lower.
            layoutParams.y = -DimenUtil.dpToPx(60);

            /* 添加内容 */
            bottomBar = new BottomBar(MyAccessibilityService.get());
            // Covers the case where the constructor ran before the service was up.
            if(windowManager == null) {
                windowManager = (WindowManager) MyAccessibilityService.get().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            windowManager.addView(bottomBar, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the reference makes later events treat the bar as absent, so they may try
            // addBar again.
            bottomBar = null;
        }
    }

    public void setFullWidth(boolean full) {
        if(bottomBar == null) return;
        int narrowWidth;
        // For example, with the setting on and full false, the width becomes 32 dp; with it off,
        // 138 dp. full true always uses MATCH_PARENT.
        if(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            narrowWidth = 32;
        } else {
            narrowWidth = 138;
        }
        layoutParams.width = full ? WindowManager.LayoutParams.MATCH_PARENT : DimenUtil.dpToPx(narrowWidth);
        windowManager.updateViewLayout(bottomBar, layoutParams);
    }

    /**
     * Always 32 dp, whatever the setting that setFullWidth checks.
     */
    public void setNarrowWidth() {
        if(bottomBar == null) return;
        layoutParams.width = DimenUtil.dpToPx(32);
        windowManager.updateViewLayout(bottomBar, layoutParams);
    }

    public void show() {
        if(bottomBar == null) return;
        bottomBar.applyVisibility();
    }

    public void hide() {
        if(bottomBar == null) return;
        bottomBar.applyColors();
    }
}
