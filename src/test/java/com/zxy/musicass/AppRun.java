/*
 * Boots MainActivity under Robolectric with a StandInCar bound as the "car" service, and gives
 * other tests shared helpers for taps, drags, text entry, waiting on background work, installing
 * launchable packages, connecting the accessibility service and making a WindowManager whose
 * addView fails. start() must come first in each test: it clears the static singletons kept from
 * earlier tests before the activity is built, so windows(), spoken() and the rest read this
 * start's objects. The run test then hands the activity's decor view and every other added window
 * to dump, which prints the tree through print and writes a PNG.
 */
package com.zxy.musicass;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zxy.musicass.dialog.TaskDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.mqtt.MqttManager;
import app.overlay.AcCtrlOverlay;
import app.overlay.BleScanner;
import app.overlay.AcModeOverlay;
import app.overlay.AppsPopupManager;
import app.overlay.BottomBarOverlay;
import app.overlay.CarOverlayManager;
import app.overlay.FloatingBoard;
import app.overlay.FloatingBoardController;
import app.overlay.SpeechManager;
import app.settings.CarManager;
import car.StandInCar;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the app under Robolectric (the phone's stand-in): launches MainActivity, runs the main
 * looper, prints the view tree of the activity and of every overlay window, and writes each as a
 * PNG under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land")
public class AppRun {
    /** The stand-in car handed to the app (stubs/). */
    public static StandInCar car;

    /** Launches the app as the system would, with the stand-ins handed in. */
    public static Activity start() {
        // A new StandInCar on every start, so nothing the last test did to the car carries over
        // into this one.
        car = new StandInCar();
        CarManager.instance = null; // a new start talks to the new car
        // This must run before the activity is built: the new activity creates fresh singletons,
        // and clearing afterwards would wipe them.
        resetStatics();
        // Any bindService call for this component is answered with this car object, so the app's
        // connection callback receives it directly.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("car", StandInCar.class.getName()), car);
        // setup() drives the activity through create, start and resume; visible() attaches its
        // decor view so it is laid out and has a real size when dumped.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Runs the main looper's tasks, including posts delayed up to one second of Robolectric's
        // clock, so connection callbacks and delayed overlay work are done before the activity is
        // returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** The views the app has added to the WindowManager: its windows. */
    public static List<View> windows() {
        // Relies on start() having run so that MainActivity.windowManager is set; the list holds
        // the views in the order they were added.
        return ((ShadowWindowManagerImpl) shadowOf(MainActivity.windowManager)).getViews();
    }

    /** A tap as a person makes it: ButterKnife's listeners take one tap per main-loop turn. */
    public static void click(View view) {
        // Idling after each click lets the listener's one-tap-per-turn guard reset; two clicks in
        // the same turn would drop the second.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drag on the view by (dx, dy). */
    public static void drag(View view, int dx, int dy) {
        // All three events share one down time and event time and begin at (10, 10) in view
        // coordinates; drag(v, 50, 0), for example, moves to (60, 10) and lifts there. The looper
        // is not idled, so work the view posts runs at the next idle.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
    }

    /** A finger tap on the view, with no move between down and up. */
    public static void tap(View view) {
        // Unlike click, this goes through dispatchTouchEvent, so touch listeners and the view's
        // own click detection are exercised.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** The WindowManager as Android gives it without the overlay permission: each new window is refused. */
    public static WindowManager refusing(WindowManager real) {
        // A dynamic proxy: addView throws BadTokenException as a refused window would, and every
        // other method goes on to the real WindowManager.
        return (WindowManager) Proxy.newProxyInstance(WindowManager.class.getClassLoader(), new Class<?>[]{WindowManager.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("addView")) throw new WindowManager.BadTokenException("permission denied");
                    try {
                        return method.invoke(real, args);
                    } catch (InvocationTargetException e) {
                        // Rethrows the cause so callers see the real manager's own exception, not
                        // the reflection wrapper.
                        throw e.getCause();
                    }
                });
    }

    /** Waits for work that the app hands to a background thread, running the main looper meanwhile. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times with 25 ms sleeps, about five seconds, idling the main looper
        // each pass so results the background thread posts back get delivered.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the condition still fails after the last pass, the test fails here instead of going
        // on with stale state.
        assertTrue(done.getAsBoolean());
    }

    /** The last text that the app spoke through TextToSpeech. */
    public static String spoken() {
        // Reads the shadow of the TextToSpeech held by SpeechManager, so it only sees speech that
        // went through that instance.
        return shadowOf(SpeechManager.getTts()).getLastSpokenText();
    }

    /** Types the text into the TaskDialog that the last tap opened and confirms it. */
    public static void enter(String text) {
        // Throws ClassCastException if the latest dialog is not a TaskDialog; click then idles so
        // the confirm handler's posted work has run on return.
        TaskDialog input = (TaskDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.editInfo)).setText(text);
        click(input.findViewById(R.id.ok));
    }

    /** Installs a launchable app, as another app on the head unit. */
    public static void installApp(String packageName, String label) {
        // Registers the package with its label, then an activity named package + ".Main" with a
        // MAIN/LAUNCHER filter, so launcher queries return it; installApp("com.a", "A") yields the
        // component com.a/com.a.Main labelled A.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = app;
        shadowOf(pm).installPackage(info);
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, filter);
    }

    /** Connects the accessibility service as the system does once the user enables it. */
    public static MyAccessibilityService connectAccessibility() {
        // setupService creates the service, but nothing binds it as the system would, so
        // onServiceConnected is called by hand and posted work is then run.
        MyAccessibilityService service = Robolectric.setupService(MyAccessibilityService.class);
        service.onServiceConnected();
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    /** Robolectric keeps static state from one test to the next: forget the last start's overlays. */
    static void resetStatics() {
        // Subscribers are unregistered before the fields are nulled, because the default EventBus
        // also outlives a test: one left registered would still get the next test's events, and
        // once nulled it could no longer be reached.
        App.accessibilityActive = false;
        for (Object subscriber : new Object[]{App.carController, BottomBarOverlay.instance, AcModeOverlay.instance,
                AppsPopupManager.instance, FloatingBoard.instance, CarOverlayManager.instance,
                MyAccessibilityService.get()}) {
            // Only registered subscribers are unregistered; instances that this start never made
            // are null and skipped.
            if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
        MyAccessibilityService.instance = null;
        BottomBarOverlay.instance = null;
        BottomBarOverlay.windowManager = null;
        AcModeOverlay.instance = null;
        AppsPopupManager.instance = null;
        AcCtrlOverlay.instance = null;
        FloatingBoard.instance = null;
        CarOverlayManager.instance = null;
        App.carController = null;
        App.carAppInfos = null;
        BleScanner.instance = null;
        // Back to 0, the value a static long holds in a fresh process, so every test starts from
        // the same scan time.
        BleScanner.lastScanTime = 0;
        MqttManager.instance = null;
        MqttManager.fields = null;
        App.car2BoardView = null;
        FloatingBoardController.layoutParams = null;
    }

    @Test
    public void run() throws Exception {
        // Prints which Application class Robolectric built and whether App.carActive became true
        // after start.
        Activity activity = start();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Car service: stand-in " + StandInCar.class.getName() + " (stubs/), connected: " + App.carActive);
        dump("activity", activity.getWindow().getDecorView());
        List<View> views = windows();
        for (int i = 0; i < views.size(); i++) {
            // The activity's decor view is skipped if it also appears among the windows, so it is
            // not dumped twice.
            if (views.get(i) != activity.getWindow().getDecorView()) dump("window" + i, views.get(i));
        }
    }

    static void dump(String name, View root) throws Exception {
        System.out.println("== " + name + " (" + root.getClass().getSimpleName() + ")");
        print(root, "  ");
        // Clamped to at least 1 because Bitmap.createBitmap rejects a zero width or height; a 0x0
        // view that was never laid out gives a 1x1 image.
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // folder does not exist.
        File file = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  -> " + file);
    }

    static void print(View view, String indent) {
        // One line per view, indented two more spaces per depth, such as "    TextView #title
        // "Play" 200x48 (hidden)".
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for ids set at run time rather than from resources;
                // those views are then printed without an id.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException ignored) {
                // an id made at run time
            }
        }
        if (view instanceof TextView) line.append(" \"").append(((TextView) view).getText()).append('"');
        line.append(' ').append(view.getWidth()).append('x').append(view.getHeight());
        // Both INVISIBLE and GONE are printed as hidden.
        if (view.getVisibility() != View.VISIBLE) line.append(" (hidden)");
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    public static void main(String[] args) {
        // Runs this class outside a build tool; the exit code is 0 when every test passes and 1
        // otherwise.
        System.exit(JUnitCore.runClasses(AppRun.class).wasSuccessful() ? 0 : 1);
    }
}
