/*
 * Shows a floating row of app shortcuts as a system overlay window at the bottom center of the
 * screen, driven by CommandEvent codes from EventBus. Codes 17 and 21 set pendingShow and, when a
 * boolean setting is on, post a show 200 ms later. That show only goes ahead if
 * FloatingBoardController.screenState is HOME at that moment. Codes 18, 22, 26 and 101 clear the
 * flag and remove the window, and tapping a shortcut launches that app and closes the popup.
 */
package app.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.zxy.musicass.App;
import com.zxy.musicass.MainActivity;
import com.zxy.musicass.R;
import com.zxy.musicass.appUtil.AppRegistry;
import com.zxy.musicass.appUtil.AppView4;
import com.zxy.musicass.helpers.TopScreen;

import app.crypto.StringDecoder;
import app.event.CommandEvent;
import app.settings.DimenUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppsPopupManager {

    @SuppressLint("StaticFieldLeak")
    public static AppsPopupManager instance;

    public Context context;

    public WindowManager windowManager;

    public View view;

    /**
     * Uses the passed WindowManager or, when it is null, fetches one from the context. The new
     * object becomes the static instance and subscribes to EventBus, so each construction adds one
     * more subscriber.
     */
    public AppsPopupManager(Context activity, WindowManager windowManager) {
        this.context = activity;
        this.windowManager = windowManager == null ? (WindowManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})) : windowManager;
        instance = this;
        EventBus.getDefault().register(this);
    }

    public static AppsPopupManager getInstance() {
        if (instance == null) {
            instance = new AppsPopupManager(App.getInstance(), MainActivity.windowManager);
        }

        return instance;
    }

    public static WindowManager.LayoutParams layoutParams;


    /**
     * Set by show events and cleared only by hide events. While it is true, further show events
     * are dropped, even when no show was posted because the setting was off.
     */
    public boolean pendingShow = false;

    private void showAfterDelay() {
        if (FloatingBoardController.screenState != TopScreen.HOME) return;
        show();
    }

    public boolean isShowing() {
        return view != null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommandEvent event) {
        // with this option set, events in the first ten seconds after start are ignored
        if (App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false))
            if (System.currentTimeMillis() - App.startTime < 10000)
                return;

        switch (event.code) {
            case 17:
            case 21:
                if (PlaybackController.ringing) return;
                if (pendingShow) return;
                pendingShow = true;
                // The show is deferred 200 ms and then rechecked against the screen state in
                // showAfterDelay; with the setting off nothing is shown.
                if (App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                    App.getInstance().mainHandler.postDelayed(this::showAfterDelay, 200);
                }
                break;
            case 18:
            case 22:
            case 26:
            case 101:
                pendingShow = false;
                hide();
                break;
        }
    }

    /**
     * Exceptions are swallowed, and view is cleared only after removeView returns, so a failed
     * removal keeps the reference and isShowing stays true.
     */
    public void hide() {
        try {
            if (view != null) {
                view.setVisibility(View.GONE);
                windowManager.removeView(view);
            }
            view = null;
        } catch (Exception ignored) {
        }
        System.gc();
    }

    @SuppressLint({"RtlHardcoded", "ClickableViewAccessibility"})
    public void show() {
        // Removing any existing popup first keeps at most one overlay view attached.
        hide();
        try {
            view = LayoutInflater.from(context).inflate(R.layout.apps_layout, null);
            updateBackground();
            // The window params are static and built once; later calls reuse them and only reset
            // y.
            if (layoutParams == null) {
                layoutParams = new WindowManager.LayoutParams();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }

                layoutParams.format = PixelFormat.RGBA_8888;
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
                layoutParams.flags =
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            }
            // With BOTTOM gravity, y is the gap above the bottom edge, here 16 dp.
            layoutParams.y = DimenUtil.dpToPx(16);
            windowManager.addView(view, layoutParams);

            ViewGroup layout = (LinearLayout) view.findViewById(R.id.appsLayout);
            // The list is loaded from settings on each show, then one AppView4 per entry is
            // appended in registry order after the window is already attached.
            AppRegistry.load(App.settings);
            for (AppRegistry.AppInfo appInfo : AppRegistry.apps) {
                AppView4 appView = new AppView4(context, appInfo);
                layout.addView(appView);
                appView.setOnClickListener((view) -> onAppClick(appInfo, view));
                appView.setOnLongClickListener((view) -> onAppLongClick(appInfo, view));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onAppClick(AppRegistry.AppInfo appInfo, View view) {
        App.getInstance().launchPackage(appInfo.getPackageName());
        hide();
    }

    /**
     * Returning true consumes the long press, so the normal click handler does not also fire, and
     * the popup stays open.
     */
    public static boolean onAppLongClick(AppRegistry.AppInfo appInfo, View view) {
        App.getInstance().launchFreeformApp(appInfo.getPackageName());
        return true;
    }

    public void updateBackground() {
        if (view == null) return;
        // The inflated root must be a CardView for this cast to succeed; show calls this right
        // after inflation, before the view is attached.
        CardView cardView = (CardView) view;
        // -111 marks an unset color
        int colorLight = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), -111);
        // An unset color falls back to a fixed default, and the dark or light value is chosen by
        // App.isNightMode at call time.
        if (colorLight == -111) colorLight = -1513240;
        int colorDark = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), -111);
        if (colorDark == -111) colorDark = -14667958;
        cardView.setCardBackgroundColor(App.isNightMode() ? colorDark : colorLight);
    }
}
