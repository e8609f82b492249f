package com.zxy.musicass;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import app.config2.SyncManager;
import app.settings.PrefStore;

/** The application: holds the statics that the rest of the app reads. */
public class App extends Application {
    private static App instance;
    /** The settings store; {@link #prefs} is the same object. */
    public static PrefStore settings;
    public static PrefStore prefs;
    public static long startTime;
    /** True while the car's service is connected. */
    public static boolean carActive;
    /** True while the accessibility service is connected. */
    public static boolean accessibilityActive;

    /** The car's service connection, bound by the start. */
    public final SyncManager syncManager = new SyncManager();

    public Handler mainHandler;

    public static App getInstance() {
        return instance;
    }

    public static App requireInstance() {
        if (instance == null) throw new IllegalStateException("App is not created");
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        startTime = System.currentTimeMillis();
        mainHandler = new Handler(Looper.getMainLooper());
        settings = prefs = new PrefStore(this);
    }
}
