/*
 * Shows notification cards as overlay windows, one per package, each taken down after a timeout
 * read from settings. showNotice looks for an attached card whose tag equals the package name and
 * inflates and attaches a new card only when none matches. bindNotice then fills in the icon and
 * texts and arms the removal timer again. The static views list tracks the cards showNotice
 * attaches, so clearAll can take them down together. getInstance only returns what the constructor
 * stored and never creates an instance.
 */
package app.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zxy.musicass.App;
import com.zxy.musicass.R;
import com.zxy.musicass.appUtil.AppRegistry;
import com.zxy.musicass.utis.ErrorReporter;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import app.crypto.StringDecoder;

public class NoticeOverlay {
    @SuppressLint("StaticFieldLeak")
    public static NoticeOverlay instance;

    public Context context;
    public WindowManager windowManager;

    /**
     * Replaced by an empty list on each construction, so cards tracked by the earlier list drop
     * out of it.
     */
    public static ArrayList<View> views;

    public NoticeOverlay(Context context, WindowManager windowManager) {
        this.context = context;

        if(windowManager == null) {
            this.windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            this.windowManager = windowManager;
        }
        instance = this;
        NoticeOverlay.views = new ArrayList<>();
    }

    public static NoticeOverlay getInstance() {
        return NoticeOverlay.instance;
    }

    /**
     * Launches the package through the app. A failed launch is ignored and the card stays.
     */
    public static void launchApp(AppRegistry.AppInfo packInfo, View overlayView) {
        try {
            App.requireInstance().launchPackage(packInfo.getPackageName());
        } catch (Exception ignored) {}
    }

    /**
     * If removeView throws, the view also stays in the list.
     */
    private void removeNotice(View numberView) {
        try {
            windowManager.removeView(numberView);
            views.remove(numberView);
        } catch (Exception e) {}
    }

    /**
     * Does nothing when the list is empty or there is no window manager. One failed removal does
     * not stop the loop, and the list is cleared afterwards either way.
     */
    public void clearAll() {
        if(views.size() != 0) {
            if (windowManager != null) {
                for(View view : views) {
                    try {
                        windowManager.removeView(view);
                    } catch (Exception ignored) {}
                }
                views.clear();
            }
        }
        System.gc();
    }

    public final void bindNotice(View view, String apiTitle, String apiNotification, String notice, AppRegistry.AppInfo appInfo) {
        final ImageView appImg;
        final TextView appName, appInfoView;

        appImg = view.findViewById(R.id.appImg);
        appName = view.findViewById(R.id.appName);
        appInfoView = view.findViewById(R.id.appInfo);
        // Set on every bind, so it replaces the previous listener.
        view.setOnClickListener(v -> launchApp(appInfo, v));

        try {
            PackageManager packageManager = App.requireInstance().getPackageManager();
            // A failed icon lookup is only printed, and the texts are still bound below.
            appImg.setImageDrawable(packageManager.getApplicationInfo(appInfo.getPackageName(), 0).loadIcon(packageManager));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When notice is empty or equals a decoded string, the first line shows apiNotification
        // and the second apiTitle. Otherwise the first line shows apiTitle and the second notice.
        if(TextUtils.isEmpty(notice) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(notice)) {
            appName.setText(apiNotification);
            appInfoView.setText(apiTitle);
        } else {
            appName.setText(apiTitle);
            appInfoView.setText(notice);
        }

        // The removal task is kept on the view so a repeated notice restarts its timeout
        Runnable removeTask;
        // Stored under the R.id.notice key, apart from the plain tag that holds the package name.
        // The first bind creates the task; later binds cancel its pending post.
        if (view.getTag(R.id.notice) == null) {
            removeTask = () -> removeNotice(view);
            view.setTag(R.id.notice, removeTask);
        } else {
            removeTask = (Runnable) view.getTag(R.id.notice);
            try {
                App.requireInstance().mainHandler.removeCallbacks(removeTask);
            } catch (Exception ignored) { }
        }
        // The timeout is an int setting in seconds, defaulting to 5: for example, 5 gives 5000 ms
        // and 8 gives 8000 ms.
        App.requireInstance().mainHandler.postDelayed(removeTask, App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 5) * 1000);
    }

    public void showNotice(String apiTitle, String apiNotification, String notice, AppRegistry.AppInfo appInfo) {
        try {
            App app = App.requireInstance();

            View targetView = null;
            if (views.size() > 0) {
                for (View v : views) {
                    // The String cast relies on each tracked view having its plain tag set to a
                    // package name, as done below.
                    if (((String) v.getTag()).equals(appInfo.getPackageName())) {
                        targetView = v;
                        break;
                    }
                }
            }

            if(targetView == null) {
                LayoutInflater inflater = LayoutInflater.from(app);
                targetView = inflater.inflate(R.layout.notice_view, null);

                targetView.setTag(appInfo.getPackageName());

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                lp.format = PixelFormat.RGBA_8888;
                // A boolean setting, default true, centres the card horizontally. Otherwise it is
                // left-aligned and offset 30 px from the left.
                if(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
                    lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                } else {
                    lp.gravity = Gravity.TOP | Gravity.LEFT;
                }
                lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                // 30 px down from the top edge.
                lp.y = 30;
                if(!App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
                    lp.x = 30;
                }
                windowManager.addView(targetView, lp);
                // Added to the list only after addView succeeds, so a failed attach is not
                // tracked.
                views.add(targetView);
            }

            bindNotice(targetView, apiTitle, apiNotification, notice, appInfo);
        } catch (Exception e) {
            // On failure, shows a short toast and saves the stack trace. A failed save is only
            // printed.
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            try {
                ErrorReporter.saveStackTrace(e);
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }
}
