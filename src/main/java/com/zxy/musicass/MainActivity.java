package com.zxy.musicass;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

/** The launcher: the settings screen, and the start of the overlays. */
public class MainActivity extends Activity {
    public static WindowManager windowManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        setContentView(R.layout.activity_main);
        App.requireInstance().syncManager.bind(getApplicationContext());
    }
}
