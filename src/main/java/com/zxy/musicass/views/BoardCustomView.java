/*
 * A settings panel of switches that control what the dashboard board shows and how it behaves. The
 * constructor restores each switch from App.prefs and only then attaches its listener. Most
 * switches default to true; the quick-app and right-table switches default to false, and the
 * meter-type switch is stored as an int. Each static listener writes the new value under its
 * decoded key and, when App.car2BoardView exists, asks it to refresh the matching part, while four
 * listeners only store the value. The close button forwards to a callback supplied through
 * setCallback.
 */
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

    /**
     * Set only through setCallback; while it is null, closeView does nothing.
     */
    public BoardStyleView.CloseCallback closeCallback;


    // App 实例
    public App app;

    public BoardCustomView(@NonNull Context context) {
        super(context);
        // Inflation and ButterKnife.bind must finish before any switch is touched, because the
        // Switch fields are null until binding fills them.
        LayoutInflater.from(context).inflate(R.layout.window_set_view, this);
        ButterKnife.bind(this);
        // app is filled here, before the switches are restored, so it is set by the time any
        // listener can fire.
        loadApp();
        // Each switch is set before its listener is attached, so restoring the stored state does
        // not fire the handler, rewrite the preference or refresh the board. A missing key falls
        // back to the default passed here, which is true for this switch.
        showOnLauncher.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showOnLauncher.setOnCheckedChangeListener((compoundButton, checked) -> onShowOnLauncherChanged(compoundButton, checked));

        // Meter type is stored as an int: a stored 1 turns the switch on, and any other value,
        // including the default 0, leaves it off. onMeterTypeChanged writes back 1 or 0 to match.
        meterTypeSet.setChecked(App.prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}) ,0) == 1);
        meterTypeSet.setOnCheckedChangeListener((compoundButton, checked) -> onMeterTypeChanged(compoundButton, checked));

        showRoad.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showRoad.setOnCheckedChangeListener((compoundButton, checked) -> onShowRoadChanged(compoundButton, checked));

        showRoadV.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showRoadV.setOnCheckedChangeListener((compoundButton, checked) -> onShowRoadVChanged(compoundButton, checked));

        showRoadSite.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showRoadSite.setOnCheckedChangeListener((compoundButton, checked) -> onShowRoadSiteChanged(compoundButton, checked));

        showRoadSiteV.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showRoadSiteV.setOnCheckedChangeListener((compoundButton, checked) -> onShowRoadSiteVChanged(compoundButton, checked));

        showMeterView.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showMeterView.setOnCheckedChangeListener((compoundButton, checked) -> onShowMeterViewChanged(compoundButton, checked));

        showAcCtrl.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showAcCtrl.setOnCheckedChangeListener((compoundButton, checked) -> onShowAcCtrlChanged(compoundButton, checked));

        showTyre.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showTyre.setOnCheckedChangeListener((compoundButton, checked) -> onShowTyreChanged(compoundButton, checked));

        // Quick-app defaults to off when its key is absent, unlike most switches here.
        showQuickApp.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        showQuickApp.setOnCheckedChangeListener((compoundButton, checked) -> onShowQuickAppChanged(compoundButton, checked));

        showSpeed.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showSpeed.setOnCheckedChangeListener((compoundButton, checked) -> onShowSpeedChanged(compoundButton, checked));

        showSimpleNav.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showSimpleNav.setOnCheckedChangeListener((compoundButton, checked) -> onShowSimpleNavChanged(compoundButton, checked));

        showOnIdle.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showOnIdle.setOnCheckedChangeListener((compoundButton, checked) -> onShowOnIdleChanged(compoundButton, checked));

        // Right-table is the other switch that defaults to off.
        rightTableSet.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        rightTableSet.setOnCheckedChangeListener((compoundButton, checked) -> onRightTableChanged(compoundButton, checked));

        showDateTime.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showDateTime.setOnCheckedChangeListener((compoundButton, checked) -> onShowDateTimeChanged(compoundButton, checked));

        showMusic.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showMusic.setOnCheckedChangeListener((compoundButton, checked) -> onShowMusicChanged(compoundButton, checked));

        showEnergy.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showEnergy.setOnCheckedChangeListener((compoundButton, checked) -> onShowEnergyChanged(compoundButton, checked));

        showCurCost.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showCurCost.setOnCheckedChangeListener((compoundButton, checked) -> onShowCurCostChanged(compoundButton, checked));

        showWindowState.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showWindowState.setOnCheckedChangeListener((compoundButton, checked) -> onShowWindowStateChanged(compoundButton, checked));

        canClickInMain.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        canClickInMain.setOnCheckedChangeListener((compoundButton, checked) -> onCanClickInMainChanged(compoundButton, checked));

        showCompass.setChecked(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showCompass.setOnCheckedChangeListener((compoundButton, checked) -> onShowCompassChanged(compoundButton, checked));
    }

    /**
     * Only stores the flag and refreshes nothing, so the change takes effect wherever this
     * preference is read next. The handlers are static and reach the board only through the static
     * App.car2BoardView; the compoundButton argument is not used.
     */
    public static void onShowOnIdleChanged(CompoundButton compoundButton, boolean checked) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
    }

    /**
     * Stores the flag, then has the board redraw its engine-speed display. When no board exists,
     * only the preference changes.
     */
    public static void onRightTableChanged(CompoundButton compoundButton, boolean checked) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
        if (App.car2BoardView != null) {
            App.car2BoardView.updateEngineSpeedDisplay();
        }
    }

    /**
     * The null check lets this run while no board view exists; in that case only the stored flag
     * changes.
     */
    public static void onShowDateTimeChanged(CompoundButton compoundButton, boolean checked) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
        if (App.car2BoardView != null) {
            App.car2BoardView.updateTimeVisibility();
        }
    }

    /**
     * Stores the flag, then updates only the music section's visibility on the board.
     */
    public static void onShowMusicChanged(CompoundButton compoundButton, boolean checked) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
        if (App.car2BoardView != null) {
            App.car2BoardView.updateMusicVisibility();
        }
    }
    /**
     * This toggle calls resetBoards, not a single visibility update, so it does more on the board
     * than most switches here.
     */
    public static void onShowEnergyChanged(CompoundButton compoundButton, boolean checked) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
        if (App.car2BoardView != null) {
            App.car2BoardView.resetBoards();
        }
    }
    /**
     * Stores the flag, then updates only the cost display's visibility.
     */
    public static void onShowCurCostChanged(CompoundButton compoundButton, boolean checked) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
        if (App.car2BoardView != null) {
            App.car2BoardView.updateCostVisibility();
        }
    }
    /**
     * The window-state toggle triggers a full updateLayout on the board instead of a visibility
     * call.
     */
    public static void onShowWindowStateChanged(CompoundButton compoundButton, boolean checked) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
        if (App.car2BoardView != null) {
            App.car2BoardView.updateLayout();
        }
    }
    /**
     * Only stores the flag; no board method is called.
     */
    public static void onCanClickInMainChanged(CompoundButton compoundButton, boolean checked) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
    }
    /**
     * The four road switches (showRoad, showRoadV, showRoadSite and showRoadSiteV) each store
     * their own key and then call the same updateCarVisibility.
     */
    public static void onShowRoadChanged(CompoundButton compoundButton, boolean checked) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
        if (App.car2BoardView != null) {
            App.car2BoardView.updateCarVisibility();
        }
    }
    /**
     * Visibility is updated before updateLayout, so the layout pass runs with the compass already
     * shown or hidden.
     */
    public static void onShowCompassChanged(CompoundButton compoundButton, boolean checked) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
        if (App.car2BoardView != null) {
            App.car2BoardView.updateCompassVisibility();
            App.car2BoardView.updateLayout();
        }
    }
        public static void onShowRoadVChanged(CompoundButton compoundButton, boolean checked) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
        if (App.car2BoardView != null) {
            App.car2BoardView.updateCarVisibility();
        }
    }

    public static void onShowRoadSiteChanged(CompoundButton compoundButton, boolean checked) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
        if (App.car2BoardView != null) {
            App.car2BoardView.updateCarVisibility();
        }
    }

    public static void onShowRoadSiteVChanged(CompoundButton compoundButton, boolean checked) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
        if (App.car2BoardView != null) {
            App.car2BoardView.updateCarVisibility();
        }
    }
    /**
     * Stores the flag, then asks the board for updateBoardLayout, which is a different call from
     * updateLayout.
     */
    public static void onShowMeterViewChanged(CompoundButton compoundButton, boolean checked) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
        if (App.car2BoardView != null) {
            App.car2BoardView.updateBoardLayout();
        }
    }
    /**
     * The AC-control toggle goes through the board's updateLayout, as the window-state and compass
     * toggles do.
     */
    public static void onShowAcCtrlChanged(CompoundButton compoundButton, boolean checked) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
        if (App.car2BoardView != null) {
            App.car2BoardView.updateLayout();
        }
    }

    /**
     * The tyre refresh goes through the board's rightBoard; only car2BoardView itself is checked
     * for null.
     */
    public static void onShowTyreChanged(CompoundButton compoundButton, boolean checked) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
        if (App.car2BoardView != null) {
            App.car2BoardView.rightBoard.updateTyreVisibility();
        }
    }
    /**
     * Stores the flag, then updates only the quick-app area's visibility.
     */
    public static void onShowQuickAppChanged(CompoundButton compoundButton, boolean checked) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
        if (App.car2BoardView != null) {
            App.car2BoardView.updateQuickAppVisibility();
        }
    }
    /**
     * Only stores the flag; nothing on the board is refreshed.
     */
    public static void onShowOnLauncherChanged(CompoundButton compoundButton, boolean checked) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
    }
    /**
     * Turns checked into 1 or 0 to match the int the constructor reads, then reloads the meter
     * images.
     */
    public static void onMeterTypeChanged(CompoundButton compoundButton, boolean checked) {
        App.prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), checked ? 1 : 0);
        if (App.car2BoardView != null) {
            App.car2BoardView.updateMeterImages();
        }
    }
    /**
     * The speed refresh also goes through rightBoard, as the tyre toggle does.
     */
    public static void onShowSpeedChanged(CompoundButton compoundButton, boolean checked) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
        if (App.car2BoardView != null) {
            App.car2BoardView.rightBoard.updateSpeedVisibility();
        }
    }
    /**
     * Only stores the flag; nothing on the board is refreshed.
     */
    public static void onShowSimpleNavChanged(CompoundButton compoundButton, boolean checked) {
        App.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
    }

    /**
     * Does nothing until setCallback has supplied a callback.
     */
    @OnClick({R.id.closeView})
    public void closeView() {
        if (closeCallback != null) {
            closeCallback.close();
        }
    }

    /**
     * Replaces any earlier callback; passing null makes closeView do nothing.
     */
    public void setCallback(BoardStyleView.CloseCallback callback) {
        closeCallback = callback;
    }

    /**
     * Called by the constructor; stores App.requireInstance() in app.
     */
    public final void loadApp() {
        app = App.requireInstance();
    }
}
