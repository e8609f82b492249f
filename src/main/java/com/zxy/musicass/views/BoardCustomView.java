package com.zxy.musicass.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zxy.musicass.App;
import com.zxy.musicass.R;

import app.crypto.StringDecoder;

public class BoardCustomView extends FrameLayout {

    @BindView(R.id.showOnLauncher)
    public Switch showOnLauncher;

    @BindView(R.id.meterTypeSet)
    public Switch meterTypeSet;

    @BindView(R.id.showDateTime)
    public Switch showDateTime;

    @BindView(R.id.showMusic)
    public Switch showMusic;

    @BindView(R.id.showRoad)
    public Switch showRoad;

    @BindView(R.id.showRoadV)
    public Switch showRoadV;

    @BindView(R.id.showRoadSite)
    public Switch showRoadSite;

    @BindView(R.id.showRoadSiteV)
    public Switch showRoadSiteV;


    @BindView(R.id.showEnergy)
    public Switch showEnergy;

    @BindView(R.id.showCurCost)
    public Switch showCurCost;

    @BindView(R.id.showMeterView)
    public Switch showMeterView;

    @BindView(R.id.showAcCtrl)
    public Switch showAcCtrl;

    @BindView(R.id.showTyre)
    public Switch showTyre;

    @BindView(R.id.showQuickApp)
    public Switch showQuickApp;

    @BindView(R.id.showSpeed)
    public Switch showSpeed;

    @BindView(R.id.showSimpleNav)
    public Switch showSimpleNav;

    @BindView(R.id.showOnIdle)
    public Switch showOnIdle;

    @BindView(R.id.rightTableSet)
    public Switch rightTableSet;

    @BindView(R.id.canClickInMain)
    public Switch canClickInMain;

    @BindView(R.id.showWindowState)
    public Switch showWindowState;

    @BindView(R.id.showCompass)
    public Switch showCompass;

    public BoardStyleView.CloseCallback closeCallback;


    // App 实例
    public App app;

    public BoardCustomView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.window_set_view, this);
        ButterKnife.bind(this);
        loadApp();
        showOnLauncher.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showOnLauncher.setOnCheckedChangeListener((compoundButton, b) -> onShowOnLauncherChanged(compoundButton, b));

        meterTypeSet.setChecked(App.prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}) ,0) == 1);
        meterTypeSet.setOnCheckedChangeListener((compoundButton, b) -> onMeterTypeChanged(compoundButton, b));

        showRoad.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showRoad.setOnCheckedChangeListener((compoundButton, b) -> onShowRoadChanged(compoundButton, b));

        showRoadV.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showRoadV.setOnCheckedChangeListener((compoundButton, b) -> onShowRoadVChanged(compoundButton, b));

        showRoadSite.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showRoadSite.setOnCheckedChangeListener((compoundButton, b) -> onShowRoadSiteChanged(compoundButton, b));

        showRoadSiteV.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showRoadSiteV.setOnCheckedChangeListener((compoundButton, b) -> onShowRoadSiteVChanged(compoundButton, b));

        showMeterView.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showMeterView.setOnCheckedChangeListener((compoundButton, b) -> onShowMeterViewChanged(compoundButton, b));

        showAcCtrl.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showAcCtrl.setOnCheckedChangeListener((compoundButton, b) -> onShowAcCtrlChanged(compoundButton, b));

        showTyre.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showTyre.setOnCheckedChangeListener((compoundButton, b) -> onShowTyreChanged(compoundButton, b));

        showQuickApp.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        showQuickApp.setOnCheckedChangeListener((compoundButton, b) -> onShowQuickAppChanged(compoundButton, b));

        showSpeed.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showSpeed.setOnCheckedChangeListener((compoundButton, b) -> onShowSpeedChanged(compoundButton, b));

        showSimpleNav.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showSimpleNav.setOnCheckedChangeListener((compoundButton, b) -> onShowSimpleNavChanged(compoundButton, b));

        showOnIdle.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showOnIdle.setOnCheckedChangeListener((compoundButton, b) -> onShowOnIdleChanged(compoundButton, b));

        rightTableSet.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        rightTableSet.setOnCheckedChangeListener((compoundButton, b) -> onRightTableChanged(compoundButton, b));

        showDateTime.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showDateTime.setOnCheckedChangeListener((compoundButton, b) -> onShowDateTimeChanged(compoundButton, b));

        showMusic.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showMusic.setOnCheckedChangeListener((compoundButton, b) -> onShowMusicChanged(compoundButton, b));

        showEnergy.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showEnergy.setOnCheckedChangeListener((compoundButton, b) -> onShowEnergyChanged(compoundButton, b));

        showCurCost.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showCurCost.setOnCheckedChangeListener((compoundButton, b) -> onShowCurCostChanged(compoundButton, b));

        showWindowState.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showWindowState.setOnCheckedChangeListener((compoundButton, b) -> onShowWindowStateChanged(compoundButton, b));

        canClickInMain.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        canClickInMain.setOnCheckedChangeListener((compoundButton, b) -> onCanClickInMainChanged(compoundButton, b));

        showCompass.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showCompass.setOnCheckedChangeListener((compoundButton, b) -> onShowCompassChanged(compoundButton, b));
    }

    public static void onShowOnIdleChanged(CompoundButton compoundButton, boolean b) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
    }

    public static void onRightTableChanged(CompoundButton compoundButton, boolean b) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
        if (App.car2BoardView != null) {
            App.car2BoardView.stopRightBoard();
        }
    }

    public static void onShowDateTimeChanged(CompoundButton compoundButton, boolean b) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
        if (App.car2BoardView != null) {
            App.car2BoardView.showLeftBoard();
        }
    }

    public static void onShowMusicChanged(CompoundButton compoundButton, boolean b) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
        if (App.car2BoardView != null) {
            App.car2BoardView.stopLeftBoard();
        }
    }
    public static void onShowEnergyChanged(CompoundButton compoundButton, boolean b) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
        if (App.car2BoardView != null) {
            App.car2BoardView.resetBoards();
        }
    }
    public static void onShowCurCostChanged(CompoundButton compoundButton, boolean b) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
        if (App.car2BoardView != null) {
            App.car2BoardView.pauseLeftBoard();
        }
    }
    public static void onShowWindowStateChanged(CompoundButton compoundButton, boolean b) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
        if (App.car2BoardView != null) {
            App.car2BoardView.updateLayout();
        }
    }
    public static void onCanClickInMainChanged(CompoundButton compoundButton, boolean b) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
    }
    public static void onShowRoadChanged(CompoundButton compoundButton, boolean b) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
        if (App.car2BoardView != null) {
            App.car2BoardView.updateCarVisibility();
        }
    }
    public static void onShowCompassChanged(CompoundButton compoundButton, boolean b) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
        if (App.car2BoardView != null) {
            App.car2BoardView.resetRightBoardState();
            App.car2BoardView.updateLayout();
        }
    }
        public static void onShowRoadVChanged(CompoundButton compoundButton, boolean b) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
        if (App.car2BoardView != null) {
            App.car2BoardView.updateCarVisibility();
        }
    }

    public static void onShowRoadSiteChanged(CompoundButton compoundButton, boolean b) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
        if (App.car2BoardView != null) {
            App.car2BoardView.updateCarVisibility();
        }
    }

    public static void onShowRoadSiteVChanged(CompoundButton compoundButton, boolean b) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
        if (App.car2BoardView != null) {
            App.car2BoardView.updateCarVisibility();
        }
    }
    public static void onShowMeterViewChanged(CompoundButton compoundButton, boolean b) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
        if (App.car2BoardView != null) {
            App.car2BoardView.updateBoardLayout();
        }
    }
    public static void onShowAcCtrlChanged(CompoundButton compoundButton, boolean b) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
        if (App.car2BoardView != null) {
            App.car2BoardView.updateLayout();
        }
    }

    public static void onShowTyreChanged(CompoundButton compoundButton, boolean b) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
        if (App.car2BoardView != null) {
            App.car2BoardView.rightBoard.updateTyreVisibility();
        }
    }
    public static void onShowQuickAppChanged(CompoundButton compoundButton, boolean b) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
        if (App.car2BoardView != null) {
            App.car2BoardView.startLeftBoard();
        }
    }
    public static void onShowOnLauncherChanged(CompoundButton compoundButton, boolean b) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
    }
    public static void onMeterTypeChanged(CompoundButton compoundButton, boolean b) {
        App.prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), b ? 1 : 0);
        if (App.car2BoardView != null) {
            App.car2BoardView.updateMeterImages();
        }
    }
    public static void onShowSpeedChanged(CompoundButton compoundButton, boolean b) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
        if (App.car2BoardView != null) {
            App.car2BoardView.rightBoard.updateSpeedVisibility();
        }
    }
    public static void onShowSimpleNavChanged(CompoundButton compoundButton, boolean b) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
    }

    @OnClick({R.id.closeView})
    public void closeView() {
        if (closeCallback != null) {
            closeCallback.close();
        }
    }

    public void setCallback(BoardStyleView.CloseCallback callback) {
        closeCallback = callback;
    }

    public final void loadApp() {
        app = App.requireInstance();
    }
}
