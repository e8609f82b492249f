package com.zxy.musicass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import org.greenrobot.eventbus.EventBus;

import com.zxy.musicass.amap.GDmapService;
import com.zxy.musicass.appUtil.AppRegistry;

import app.overlay.AcModeOverlay;
import app.overlay.AppsPopupManager;
import app.overlay.BottomBarOverlay;
import app.overlay.CarOverlayManager;
import app.overlay.FloatingBoard;
import app.overlay.FloatingBoardController;
import app.overlay.SpeechManager;

/** The launcher: the settings screen, and the start of the overlays. */
public class MainActivity extends Activity {
    public static WindowManager windowManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        setContentView(R.layout.activity_main);
        App.requireInstance().syncManager.bind(getApplicationContext());
        startOverlays();
    }

    /** Creates and starts the overlays that nothing else starts, once. */
    private void startOverlays() {
        if (App.carController != null) return;
        SpeechManager.getInstance().createTts(App.requireInstance());
        AppRegistry.load(App.settings);
        App.carController = new FloatingBoardController(App.requireInstance(), windowManager);
        EventBus.getDefault().register(App.carController);
        App.carController.show();
        BottomBarOverlay.getInstance();
        AcModeOverlay.getInstance();
        AppsPopupManager.getInstance();
        FloatingBoard.getInstance();
        CarOverlayManager.getInstance();
        startService(new Intent(this, GDmapService.class));
    }
}
