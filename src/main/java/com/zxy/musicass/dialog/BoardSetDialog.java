/*
 * Lets the user toggle board display options and reset board settings from a dialog built on
 * car_set_dialog. On construction, initSwitches loads each Switch's state from App.settings with a
 * per-switch default, then attaches a static handler that writes each later toggle straight back
 * to App.settings. The right table switch also makes the live Car2Board reload its state. Two
 * reset buttons share onBtnClick, which needs App.carController to be present. The close button
 * only dismisses, since every change is already saved.
 */
package com.zxy.musicass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zxy.musicass.App;
import com.zxy.musicass.R;
import com.zxy.musicass.views.Car2Board;

import app.crypto.StringDecoder;

public class BoardSetDialog extends Dialog {
  public App app;

  /**
   * These fifteen switches are injected by ButterKnife.bind in the constructor and stay null until
   * then; initSwitches dereferences all of them.
   */
  @BindView(R.id.showIns)
  public Switch showIns;
  @BindView(R.id.navShowDate)
  public Switch navShowDate;
  @BindView(R.id.mainShowDate)
  public Switch mainShowDate;
  @BindView(R.id.showAllTime)
  public Switch showAllTime;
  @BindView(R.id.mapPosFollow)
  public Switch mapPosFollow;
  @BindView(R.id.canClickInMap)
  public Switch canClickInMap;
  @BindView(R.id.navDebug)
  public Switch navDebug;
  @BindView(R.id.rightTableSet)
  public Switch rightTableSet;
  @BindView(R.id.leftTableSet)
  public Switch leftTableSet;
  @BindView(R.id.showMusic)
  public Switch showMusic;
  @BindView(R.id.mapShowMusic)
  public Switch mapShowMusic;
  @BindView(R.id.canClickInMain)
  public Switch canClickInMain;
  @BindView(R.id.showOnIdle)
  public Switch showOnIdle;
  @BindView(R.id.showDate)
  public Switch showDate;
  @BindView(R.id.showBattery)
  public Switch showBattery;

  /**
   * The change handlers are static and ignore the button argument; each saves the new state into
   * App.settings at once, so a toggle persists even if the dialog is later dismissed without
   * further action.
   */
  public static void onShowInsChanged(CompoundButton button, boolean check) {
    App.settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), check);
  }

  public static void onNavShowDateChanged(CompoundButton button, boolean check) {
    App.settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), check);
  }

  public static void onMainShowDateChanged(CompoundButton button, boolean check) {
    App.settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), check);
  }

  public static void onShowAllTimeChanged(CompoundButton button, boolean check) {
    App.settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), check);
  }

  public static void onMapPosFollowChanged(CompoundButton button, boolean check) {
    App.settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), check);
  }

  public static void onCanClickInMapChanged(CompoundButton button, boolean check) {
    App.settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), check);
  }

  public static void onNavDebugChanged(CompoundButton button, boolean check) {
    App.settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), check);
  }

  public static void onRightTableSetChanged(CompoundButton button, boolean check) {
    App.settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), check);
    // Unlike the other handlers this one also pushes the change to the running board view, and
    // skips that step when App.car2BoardView is null, for example when no board is shown.
    Car2Board board = App.car2BoardView;
    if (board != null) {
      board.loadCarState();
    }
  }

  public static void onLeftTableSetChanged(CompoundButton button, boolean check) {
    App.settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), check);
  }

  public static void onShowMusicChanged(CompoundButton button, boolean check) {
    App.settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), check);
  }

  public static void onMapShowMusicChanged(CompoundButton button, boolean check) {
    App.settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), check);
  }

  public static void onCanClickInMainChanged(CompoundButton button, boolean check) {
    App.settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), check);
  }

  public static void onShowOnIdleChanged(CompoundButton button, boolean check) {
    App.settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), check);
  }

  public static void onShowDateChanged(CompoundButton button, boolean check) {
    App.settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), check);
  }

  public static void onShowBatteryChanged(CompoundButton button, boolean check) {
    App.settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), check);
  }

  /**
   * Order matters: the layout must be set before binding finds views, and binding must finish
   * before initSwitches uses the switches.
   */
  public BoardSetDialog(Context context) {
    super(context);
    setContentView(R.layout.car_set_dialog);

    // Replaces the default dialog window background so only the layout's own drawing is visible.
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    ButterKnife.bind(this);
    initSwitches();
  }

  @OnClick({R.id.resetBoard, R.id.resetBoardMap})
  public void onBtnClick(View source) {
    // With no car controller neither button does anything, including the map reset that is
    // forwarded to another dialog.
    if (App.carController == null) {
      return;
    }
    switch (source.getId()) {
      case R.id.resetBoard:
        App.carController.resetSettings();
        // After resetSettings, an int value of 1 is stored under a settings key.
        App.settings.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        break;
      case R.id.resetBoardMap:
        // A MapCarSetDialog is created but never shown; the clicked view is handed to its
        // onBtnClick, so the id it sees is still R.id.resetBoardMap.
        new MapCarSetDialog(getContext()).onBtnClick(source);
        break;
    }
  }

  @OnClick(R.id.close)
  public void close() {
    dismiss();
  }

  /**
   * Final because the constructor calls it, and a subclass override would run before that subclass
   * finished initializing. Each switch is set checked before its listener is attached, so loading
   * does not write back to settings; on a fresh install, for instance, navShowDate shows checked
   * from its true default and showIns unchecked from its false default, and nothing is stored
   * until the user toggles one.
   */
  public final void initSwitches() {
    // requireInstance is used instead of a nullable lookup, so the app instance must already exist
    // when the dialog is built.
    app = App.requireInstance();
    showIns.setChecked(App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    showIns.setOnCheckedChangeListener(BoardSetDialog::onShowInsChanged);
    navShowDate.setChecked(App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
    navShowDate.setOnCheckedChangeListener(BoardSetDialog::onNavShowDateChanged);
    mainShowDate.setChecked(App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
    mainShowDate.setOnCheckedChangeListener(BoardSetDialog::onMainShowDateChanged);
    showAllTime.setChecked(App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    showAllTime.setOnCheckedChangeListener(BoardSetDialog::onShowAllTimeChanged);
    mapPosFollow.setChecked(App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
    mapPosFollow.setOnCheckedChangeListener(BoardSetDialog::onMapPosFollowChanged);
    canClickInMap.setChecked(App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
    canClickInMap.setOnCheckedChangeListener(BoardSetDialog::onCanClickInMapChanged);
    navDebug.setChecked(App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    navDebug.setOnCheckedChangeListener(BoardSetDialog::onNavDebugChanged);
    rightTableSet.setChecked(App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    rightTableSet.setOnCheckedChangeListener(BoardSetDialog::onRightTableSetChanged);
    leftTableSet.setChecked(App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    leftTableSet.setOnCheckedChangeListener(BoardSetDialog::onLeftTableSetChanged);
    showMusic.setChecked(App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
    showMusic.setOnCheckedChangeListener(BoardSetDialog::onShowMusicChanged);
    mapShowMusic.setChecked(App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
    mapShowMusic.setOnCheckedChangeListener(BoardSetDialog::onMapShowMusicChanged);
    canClickInMain.setChecked(App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
    canClickInMain.setOnCheckedChangeListener(BoardSetDialog::onCanClickInMainChanged);
    showOnIdle.setChecked(App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
    showOnIdle.setOnCheckedChangeListener(BoardSetDialog::onShowOnIdleChanged);
    showDate.setChecked(App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
    showDate.setOnCheckedChangeListener(BoardSetDialog::onShowDateChanged);
    showBattery.setChecked(App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    showBattery.setOnCheckedChangeListener(BoardSetDialog::onShowBatteryChanged);
  }
}
