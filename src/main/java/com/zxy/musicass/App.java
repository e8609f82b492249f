/*
 * The Application subclass. onCreate stores the instance, the start time, a main-thread Handler
 * and the PrefStore, and it registers a receiver for Bluetooth ACL connect and disconnect
 * broadcasts. The rest of the app reaches settings, status flags, shared executors and the board
 * objects through statics, and startup code elsewhere fills in the board objects. The instance
 * methods launch apps, show toasts on the main thread and pass text to SpeechManager. getInstance,
 * isPortraitMode and isNightMode need onCreate to have run; requireInstance throws when it has
 * not.
 */
package com.zxy.musicass;

import android.app.ActivityOptions;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zxy.musicass.appUtil.AppRegistry;
import com.zxy.musicass.services.BluetoothStateBroadcastReceive;
import com.zxy.musicass.views.Car2Board;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.config2.SyncManager;
import app.overlay.FloatingBoardController;
import app.overlay.SpeechManager;
import app.settings.PrefStore;

/** The application: holds the statics that the rest of the app reads. */
public class App extends Application {
    private static App instance;
    /** The settings store; {@link #prefs} is the same object. */
    public static PrefStore settings;
    public static PrefStore prefs;
    public static long startTime;
    /** When the navigation app last sent something. */
    public static long lastNavigationTime;
    /** True while the car's service is connected. */
    public static boolean carActive;
    /** True while the accessibility service is connected. */
    public static boolean accessibilityActive;
    /** The screen is up: the radar may show. */
    public static boolean screenReady = true;
    /** The volume that keys 291/292 move while nothing else takes them. */
    public static int savedVolume;

    /** The floating dashboard and its controller, made by the start. */
    public static Car2Board car2BoardView;
    public static FloatingBoardController carController;
    /** The apps whose notifications pop up (ListenerNoticeDialog). */
    public static ArrayList<AppRegistry.AppInfo> carAppInfos;

    /**
     * Three cached pools, which start a thread for each concurrent task and reuse idle threads,
     * and one single-thread executor that runs its tasks one at a time in the order they were
     * submitted.
     */
    public static final ExecutorService mainExecutor = Executors.newCachedThreadPool();
    public static final ExecutorService taskExecutor = Executors.newCachedThreadPool();
    public static final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();
    public static final ExecutorService singleExecutor = Executors.newSingleThreadExecutor();

    /**
     * Created in onCreate and null before that, so showMessage needs the application to be created
     * first.
     */
    public Handler mainHandler;
    /** The car's service connection, bound by the start. */
    public final SyncManager syncManager = new SyncManager();

    public static App getInstance() {
        return instance;
    }

    /**
     * Fails at once with a clear message when the application object is missing, instead of a
     * NullPointerException later.
     */
    public static App requireInstance() {
        if (instance == null) throw new IllegalStateException("App is not created");
        return instance;
    }

    public static boolean isPortraitMode() {
        return instance.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** Dark (night) colours are in use. */
    public static boolean isNightMode() {
        int night = instance.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other steps so that getInstance already works for any code those steps
        // trigger.
        instance = this;
        startTime = System.currentTimeMillis();
        mainHandler = new Handler(Looper.getMainLooper());
        // One PrefStore is shared under both names.
        settings = prefs = new PrefStore(this);
        IntentFilter bluetooth = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
        bluetooth.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // Registered on the application itself, so the receiver keeps listening for as long as the
        // process lives.
        registerReceiver(new BluetoothStateBroadcastReceive(), bluetooth);
    }

    public void launchPackage(String packageName) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            // When the package has no launchable activity, the package name itself is shown as the
            // toast.
            showMessage(packageName);
            return;
        }
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens the app in a window of its own (freeform), in the middle of the screen. */
    public void launchFreeformApp(String packageName) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) return;
        // Example: a 1920 x 1080 screen gives bounds from 480,270 to 1440,810, a centred window at
        // half the width and half the height.
        int w = getResources().getDisplayMetrics().widthPixels, h = getResources().getDisplayMetrics().heightPixels;
        ActivityOptions options = ActivityOptions.makeBasic().setLaunchBounds(new Rect(w / 4, h / 4, w * 3 / 4, h * 3 / 4));
        // MULTIPLE_TASK together with NEW_TASK starts a new task even when the app is already
        // running.
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK), options.toBundle());
    }

    public void showMessage(String message) {
        // Posted to the main Handler, so any thread may call this; the toast uses the application
        // context.
        mainHandler.post(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    public void speakText(String text) {
        // Same call as speakTextWithVolume with interrupt false, so speech already under way is
        // not stopped first.
        SpeechManager.getInstance().speak(false, text);
    }

    /** Speaks the text; {@code interrupt} stops what is being said first. */
    public void speakTextWithVolume(String text, float volume, boolean interrupt) {
        SpeechManager.getInstance().speak(interrupt, text);
    }

    /** The accessibility service is gone. */
    public void disableAccessibilityService() {
        accessibilityActive = false;
    }
}
