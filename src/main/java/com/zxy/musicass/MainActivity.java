/*
 * Builds the settings screen and, on the first creation only, starts the car link, speech, app
 * list and overlays. onCreate stores the window manager in a static field before startOverlays
 * runs, because startOverlays hands it to the board controller and the notice overlay. Each
 * settings button holds a supplier, so every tap builds a new dialog. The task list gets one
 * editable row per stored timed task, and the add button appends an empty row. startOverlays
 * treats App.carController as its done-once marker, so a recreated activity rebuilds only the
 * screen.
 */
package com.zxy.musicass;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zxy.musicass.amap.GDmapService;
import com.zxy.musicass.appUtil.AppRegistry;
import com.zxy.musicass.database.beans.DiTaskInfo;
import com.zxy.musicass.dialog.AppSetDialog;
import com.zxy.musicass.dialog.AvcSetDialog;
import com.zxy.musicass.dialog.BoardHelpDialog;
import com.zxy.musicass.dialog.BoardSetDialog;
import com.zxy.musicass.dialog.BtnCustomDialog;
import com.zxy.musicass.dialog.CarBasicSetDialog;
import com.zxy.musicass.dialog.CarStyleDialog;
import com.zxy.musicass.dialog.ConditionSetDialog;
import com.zxy.musicass.dialog.DoorAndSeatDialog;
import com.zxy.musicass.dialog.HelpDialog;
import com.zxy.musicass.dialog.ListenerNoticeDialog;
import com.zxy.musicass.dialog.MapCarSetDialog;
import com.zxy.musicass.dialog.MqttSetDialog;
import com.zxy.musicass.dialog.NavBarSetDialog;
import com.zxy.musicass.dialog.RadarSetDialog;
import com.zxy.musicass.dialog.SafeSettingDialog;
import com.zxy.musicass.dialog.SoundMoreSettingDialog;
import com.zxy.musicass.dialog.WindowSetDialog;
import com.zxy.musicass.views.DiTaskItemView;

import org.greenrobot.eventbus.EventBus;

import java.util.function.Supplier;

import app.overlay.AcModeOverlay;
import app.overlay.AppsPopupManager;
import app.overlay.BleScanner;
import app.overlay.BottomBarOverlay;
import app.overlay.CarOverlayManager;
import app.overlay.FloatingBoard;
import app.overlay.FloatingBoardController;
import app.overlay.NoticeOverlay;
import app.overlay.SpeechManager;

/** The launcher: the settings screen, and the start of the overlays. */
public class MainActivity extends Activity {
    /**
     * Set on every onCreate, before startOverlays reads it to build the controller and the notice
     * overlay.
     */
    public static WindowManager windowManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        setContentView(R.layout.activity_main);
        startOverlays();
        // On the first creation, createTts has already run inside startOverlays by the time the
        // spinner is bound here.
        SpeechManager.getInstance().bindSpinner(findViewById(R.id.ttsEngine));
        // Each supplier runs again on every tap, so no dialog is kept from one tap to the next.
        openOnClick(R.id.avcSet, () -> new AvcSetDialog(this));
        openOnClick(R.id.boardSet, () -> new BoardSetDialog(this));
        openOnClick(R.id.btnCustom, () -> new BtnCustomDialog(this));
        openOnClick(R.id.carBasicSet, () -> new CarBasicSetDialog(this));
        openOnClick(R.id.carStyle, () -> new CarStyleDialog(this));
        openOnClick(R.id.conditionSet, () -> new ConditionSetDialog(this));
        openOnClick(R.id.doorAndSeat, () -> new DoorAndSeatDialog(this));
        openOnClick(R.id.mapCarSet, () -> new MapCarSetDialog(this));
        openOnClick(R.id.navBarSet, () -> new NavBarSetDialog(this));
        openOnClick(R.id.safeSetting, () -> new SafeSettingDialog(this));
        openOnClick(R.id.soundSetting, () -> new SoundMoreSettingDialog(this));
        openOnClick(R.id.radarSet, () -> new RadarSetDialog(this));
        openOnClick(R.id.noticeApps, () -> new ListenerNoticeDialog(this, null));
        openOnClick(R.id.mqttSet, () -> new MqttSetDialog(this));
        openOnClick(R.id.windowSet, () -> new WindowSetDialog(this));
        openOnClick(R.id.help, () -> new HelpDialog(this));
        openOnClick(R.id.boardHelp, () -> new BoardHelpDialog(this));
        openOnClick(R.id.appSet, () -> new AppSetDialog(this));
        ViewGroup tasks = findViewById(R.id.taskList);
        // One row per stored task, in the order queryAll returns them.
        for (DiTaskInfo task : DiTaskInfo.queryAll()) addTaskRow(tasks, task);
        // A null task gives a row for a task that does not exist yet.
        findViewById(R.id.addTask).setOnClickListener(v -> addTaskRow(tasks, null));
    }

    /** A row that edits a timed task; deleting the task takes its row away. */
    private void addTaskRow(ViewGroup tasks, DiTaskInfo task) {
        // The callback receives the deleted task and removes each row whose taskInfo is that same
        // object, compared by identity rather than equals. Every child is cast to DiTaskItemView,
        // so the list must hold only such rows.
        tasks.addView(new DiTaskItemView(this, task, deleted -> {
            for (int i = 0; i < tasks.getChildCount(); i++) {
                if (((DiTaskItemView) tasks.getChildAt(i)).taskInfo == deleted) tasks.removeViewAt(i);
            }
        }));
    }

    /** The settings screen: each button opens its settings dialog. */
    private void openOnClick(int buttonId, Supplier<Dialog> dialog) {
        // dialog.get() runs inside the listener, so no dialog is built until the button is tapped.
        findViewById(buttonId).setOnClickListener(v -> dialog.get().show());
    }

    /** Binds the car and creates and starts what nothing else starts, once. */
    private void startOverlays() {
        // App.carController is assigned further down, so a later call, for example after the
        // activity is recreated, returns here and nothing is bound, registered or started twice.
        if (App.carController != null) return;
        App.requireInstance().syncManager.bind(getApplicationContext());
        SpeechManager.getInstance().createTts(App.requireInstance());
        AppRegistry.load(App.settings);
        App.carController = new FloatingBoardController(App.requireInstance(), windowManager);
        // The controller is registered with the default EventBus before it is shown.
        EventBus.getDefault().register(App.carController);
        App.carController.show();
        // The returned instances are dropped; these calls are made to create each singleton at
        // startup.
        BottomBarOverlay.getInstance();
        AcModeOverlay.getInstance();
        AppsPopupManager.getInstance();
        FloatingBoard.getInstance();
        CarOverlayManager.getInstance();
        // The overlay is not kept here; NoticeListener looks it up through
        // NoticeOverlay.getInstance and skips notifications while that returns null.
        new NoticeOverlay(App.requireInstance(), windowManager);
        startService(new Intent(this, GDmapService.class));
        BluetoothManager bluetooth = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // With no Bluetooth service the adapter is set to null, and startScan is still called.
        BleScanner.getInstance().adapter = bluetooth == null ? null : bluetooth.getAdapter();
        BleScanner.getInstance().startScan();
    }
}
