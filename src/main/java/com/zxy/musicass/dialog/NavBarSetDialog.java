/*
 * Shows a dialog of thirteen switches, each backed by one boolean in App.settings. The constructor
 * sets the layout, lets ButterKnife fill the switch fields, and then handles every switch the same
 * way: it reads the stored value with that switch's own default, checks the switch, and only then
 * attaches a listener. Each listener calls a static handler that writes the new state under a
 * StringDecoder-produced key. Ten of those handlers also call show() on BottomBarOverlay when its
 * static instance is set; the other three only store the value.
 */
package com.zxy.musicass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zxy.musicass.App;
import com.zxy.musicass.R;

import app.crypto.StringDecoder;

import app.overlay.BottomBarOverlay;

/**
 * Every switch field stays null until ButterKnife.bind runs in the constructor, so nothing may
 * touch a switch before that call.
 */
public class NavBarSetDialog extends Dialog {

    @BindView(R.id.showApps)
    public Switch showApps;
    @BindView(R.id.showRotate)
    public Switch showRotate;
    @BindView(R.id.showRecent)
    public Switch showRecent;
    @BindView(R.id.acSeat)
    public Switch acSeat;
    @BindView(R.id.showPower)
    public Switch showPower;
    @BindView(R.id.showAcCleanBtn)
    public Switch showAcCleanBtn;
    @BindView(R.id.showDevi)
    public Switch showDevi;
    @BindView(R.id.showAcVenBtn)
    public Switch showAcVenBtn;
    @BindView(R.id.showRearMirror)
    public Switch showRearMirror;
    @BindView(R.id.acCompressBtn)
    public Switch acCompressBtn;
    @BindView(R.id.acSpeak)
    public Switch acSpeak;
    @BindView(R.id.showAppsLayout)
    public Switch showAppsLayout;
    @BindView(R.id.hideTooSmall)
    public Switch hideTooSmall;
    /**
     * Assigned once by initApp() during construction.
     */
    public App app;

    public NavBarSetDialog(Context context) {
        super(context);
        // The layout has to be set before binding, because the binding looks up every switch in
        // this content and throws on a missing id.
        setContentView(R.layout.navbar_set_dialog);
        // Clears the window's own background so only what the layout draws is visible around it.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);


        // Runs before any setting is read, so app is already set when the listeners can fire.
        initApp();

        //旋转
        boolean autoRotate = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        showRotate.setChecked(autoRotate);
        // The listener is attached only after setChecked, so loading the stored value does not
        // fire onRotateChanged, write the same value back, or re-show the overlay.
        showRotate.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onRotateChanged(buttonView, isChecked));

        // Example: with nothing stored, showDevi starts checked because its default is true;
        // turning it off stores false and refreshes the overlay.
        boolean autoDevi = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        showDevi.setChecked(autoDevi);
        showDevi.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onDeviChanged(buttonView, isChecked));

        //设置最近任务按钮是否显示
        boolean autoRecent = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        showRecent.setChecked(autoRecent);
        showRecent.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onRecentChanged(buttonView, isChecked));

        boolean autoApps = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        showApps.setChecked(autoApps);
        showApps.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onAppsChanged(buttonView, isChecked));

        boolean autoAppsLayout = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        showAppsLayout.setChecked(autoAppsLayout);
        // The appsLayout, hideTooSmall and acSpeak handlers only write the setting, so toggling
        // these three does not re-show the overlay.
        showAppsLayout.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onAppsLayoutChanged(buttonView, isChecked));

        boolean autoSmall = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        hideTooSmall.setChecked(autoSmall);
        hideTooSmall.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onHideTooSmallChanged(buttonView, isChecked));


        boolean autoAcSpeak = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        acSpeak.setChecked(autoAcSpeak);
        acSpeak.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onAcSpeakChanged(buttonView, isChecked));

        //是否显示ac清洁按钮
        boolean autoCleanBtn = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        showAcCleanBtn.setChecked(autoCleanBtn);
        showAcCleanBtn.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onAcCleanBtnChanged(buttonView, isChecked));

        //是否显示acven按钮
        boolean autoVenBtn = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        showAcVenBtn.setChecked(autoVenBtn);
        showAcVenBtn.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onAcVenBtnChanged(buttonView, isChecked));

        //导航条显示后视镜
        boolean autoRearMirror = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        showRearMirror.setChecked(autoRearMirror);
        showRearMirror.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onRearMirrorChanged(buttonView, isChecked));

        //是否显示power按钮
        boolean autoPower = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        showPower.setChecked(autoPower);
        showPower.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onPowerChanged(buttonView, isChecked));

        //显示座椅通风加热
        boolean autoAcSeat = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        acSeat.setChecked(autoAcSeat);
        acSeat.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onAcSeatChanged(buttonView, isChecked));


        //显示压缩空气按钮
        boolean autoAcCompress = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        acCompressBtn.setChecked(autoAcCompress);
        acCompressBtn.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onAcCompressChanged(buttonView, isChecked));
    }

    /**
     * Static, so it needs no dialog state: it ignores the button, writes isChecked under its key,
     * and re-shows the overlay.
     */
    public static void onAcCompressChanged(CompoundButton compoundButton, boolean isChecked) {
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
        // Checks the static field before calling getInstance(); when no overlay instance is set,
        // only the setting changes and nothing is redrawn.
        if (BottomBarOverlay.instance != null) {
            BottomBarOverlay.getInstance().show();
        }
    }

    public static void onAcSeatChanged(CompoundButton buttonView, boolean isChecked) {
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
        if (BottomBarOverlay.instance != null) {
            BottomBarOverlay.getInstance().show();
        }
    }

    public static void onPowerChanged(CompoundButton buttonView, boolean isChecked) {
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
        if (BottomBarOverlay.instance != null) {
            BottomBarOverlay.getInstance().show();
        }
    }

    public static void onRearMirrorChanged(CompoundButton buttonView, boolean isChecked) {
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
        if (BottomBarOverlay.instance != null) {
            BottomBarOverlay.getInstance().show();
        }
    }

    public static void onAcVenBtnChanged(CompoundButton buttonView, boolean isChecked) {
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
        if (BottomBarOverlay.instance != null) {
            BottomBarOverlay.getInstance().show();
        }
    }

    public static void onAcCleanBtnChanged(CompoundButton buttonView, boolean isChecked) {
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
        if (BottomBarOverlay.instance != null) {
            BottomBarOverlay.getInstance().show();
        }
    }

    /**
     * Unlike the refreshing handlers, this only persists the value, and no overlay call follows.
     */
    public static void onAcSpeakChanged(CompoundButton buttonView, boolean isChecked) {
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
    }

    public static void onHideTooSmallChanged(CompoundButton buttonView, boolean isChecked) {
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
    }

    public static void onAppsLayoutChanged(CompoundButton buttonView, boolean isChecked) {
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
    }

    /**
     * Same pattern as the handlers above: store the flag, then re-show an existing overlay so the
     * change takes effect without reopening it.
     */
    public static void onAppsChanged(CompoundButton buttonView, boolean isChecked) {
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
        if (BottomBarOverlay.instance != null) {
            BottomBarOverlay.getInstance().show();
        }
    }

    public static void onRecentChanged(CompoundButton buttonView, boolean isChecked) {
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
        if (BottomBarOverlay.instance != null) {
            BottomBarOverlay.getInstance().show();
        }
    }

    public static void onDeviChanged(CompoundButton buttonView, boolean isChecked) {
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
        if (BottomBarOverlay.instance != null) {
            BottomBarOverlay.getInstance().show();
        }
    }

    /**
     * Reached through the lambda set on showRotate, which is attached after the initial
     * setChecked, so it only runs on user or later programmatic toggles.
     */
    public static void onRotateChanged(CompoundButton buttonView, boolean isChecked) {
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
        if (BottomBarOverlay.instance != null) {
            BottomBarOverlay.getInstance().show();
        }
    }


    /**
     * Wired by the binding class through a debounced click listener on R.id.close.
     */
    @OnClick(R.id.close)
    public void close() {
        this.dismiss();
    }

    /**
     * Resolves the App instance through requireInstance(); it is called from the constructor
     * before any switch value is loaded.
     */
    public final void initApp() {
        app = App.requireInstance();
    }


}
