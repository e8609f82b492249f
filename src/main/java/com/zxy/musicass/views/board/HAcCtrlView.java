/*
 * Shows and drives a vehicle air-conditioner panel (temperature, fan level, airflow direction,
 * power, compressor, recirculation, ventilation and a few shortcut buttons). Shared state lives in
 * static fields of PlaybackController. Each click handler flips or sets one of those fields,
 * mostly persists it to App.settings, repaints its widget, then either calls CarManager when
 * App.carActive is true or passes a decoded command string to CommandRunner.dispatchCommand.
 * Refreshing runs refreshTask, then submitSync, then syncFromCar on App.mainExecutor, then
 * refreshSafely back on the main handler, then refreshStates. Every constructor inflates and binds
 * before any handler or refresh can touch the bound views.
 */
package com.zxy.musicass.views.board;

import android.accessibilityservice.AccessibilityService;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zxy.musicass.App;
import com.zxy.musicass.MyAccessibilityService;
import com.zxy.musicass.R;
import com.zxy.musicass.views.Car2Board;

import app.settings.CarManager;
import app.settings.DimenUtil;

import app.crypto.CommandHandler;
import app.crypto.StringDecoder;

import app.overlay.AcCtrlOverlay;
import app.overlay.CommandRunner;
import app.overlay.PlaybackController;

public class HAcCtrlView extends ScrollView {

  /**
   * Fan-level buttons: setWind and windChange map windCT to level 0 and windN to level N for 1 to
   * 7.
   */
  @BindView(R.id.wind7) public RadioButton wind7;
  @BindView(R.id.wind6) public RadioButton wind6;
  @BindView(R.id.wind5) public RadioButton wind5;
  @BindView(R.id.wind4) public RadioButton wind4;
  @BindView(R.id.wind3) public RadioButton wind3;
  @BindView(R.id.wind2) public RadioButton wind2;
  @BindView(R.id.wind1) public RadioButton wind1;
  @BindView(R.id.windCT) public RadioButton windCT;
  /**
   * acHiTemp jumps to 33, acLoTemp to 17, and acAdd/acReduce step by one within 17..33;
   * acCurrentTemp shows the current value.
   */
  @BindView(R.id.acHiTemp) public TextView acHiTemp;
  @BindView(R.id.acLoTemp) public TextView acLoTemp;
  @BindView(R.id.acCurrentTemp) public TextView acCurrentTemp;
  @BindView(R.id.acPower) public TextView acPower;
  @BindView(R.id.compressMode) public TextView acCompress;
  @BindView(R.id.acAdd) public TextView acAdd;
  @BindView(R.id.acReduce) public TextView acReduce;
  @BindView(R.id.acTempCustomValue) public TextView acTempCustomValue;
  @BindView(R.id.acCycle) public ImageView acCycle;
  @BindView(R.id.acTL) public ImageView acTL;
  @BindView(R.id.windTL) public ImageView windTL;
  @BindView(R.id.windCtrlRG) public RadioGroup windCtrlRG;
  /**
   * For windS, windFace and windFoot a non-null background means that airflow direction is on, and
   * windMode reads exactly that to build the new mode.
   */
  @BindView(R.id.windS) public ImageView windS;
  @BindView(R.id.windFace) public ImageView windFace;
  @BindView(R.id.windFoot) public ImageView windFoot;
  @BindView(R.id.acCtrlLayout) public View acCtrlLayout;
  @BindView(R.id.airClean) public ImageView airClean;
  @BindView(R.id.windowH) public ImageView windowH;
  @BindView(R.id.seat) public ImageView seat;
  @BindView(R.id.acVentilation) public ImageView acVentilation;

  /**
   * Chooses which of the two tint colours updateCycleIcon applies; applyTheme sets it.
   */
  public boolean lightTheme = false;
  /**
   * These ints cache the last values painted, starting at -1; refresh code compares them with
   * PlaybackController and skips repainting when equal.
   */
  public int windSpeed = -1;
  public int acTemp = -1;
  public int windModeIndex = -1;
  public int powerState = -1;
  public int compressState = -1;
  public int ventilationState = -1;
  public int cycleState = -1;

  /**
   * Kept as one Runnable instance so updateAirCleanVisibility can remove a pending post of it
   * before posting again.
   */
  public final Runnable refreshTask = this::submitSync;
  /**
   * Only picks the command in the non-car branch of airCleanCtrl, but is flipped after every click
   * on either branch.
   */
  public boolean airCleanOn = false;

  /**
   * Called on App.taskExecutor from acChange because it blocks for 300 ms between setting the
   * deputy temperature and calling setAcTempctrlSeparate(0); if the sleep is interrupted the trace
   * is printed and the second call still runs.
   */
  public static void setAcTempDeputy(int temperature) {
    CarManager.getInstance().setAcTempDeputy(temperature);
    try {
      Thread.sleep(300);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    CarManager.getInstance().setAcTempctrlSeparate(0);
  }


  // Constructor
  // -----------
  public HAcCtrlView(Context context) {
    super(context);
    // Every constructor ends here, so all @BindView fields are set once construction returns.
    inflateLayout(context);
  }

  public HAcCtrlView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflateLayout(context);
  }

  public HAcCtrlView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    inflateLayout(context);
  }


  // Refresh AC States (Runnable)
  // ----------------------------
  private void refreshSafely() {
    // Exceptions from widget updates are printed here so they do not escape the Runnable posted to
    // the main handler.
    try {
      refreshStates();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Runs on App.mainExecutor. Out-of-range fan level (outside 0..7) or temperature (outside
   * 17..33) keeps the previous PlaybackController value, e.g. a reading of 40 leaves acTemperature
   * at 24, while an out-of-range wind mode is replaced by -1.
   */
  private void syncFromCar() {
    try {
      if (App.carActive) {
        final CarManager car = CarManager.getInstance();
        // Wind level
        int wind = car.getAcWindLevel();
        if (wind >= 0 && wind <= 7) PlaybackController.acWindLevel = wind;
        // Temperature
        int temp = car.getAcTempMain();
        if (temp >= 17 && temp <= 33) PlaybackController.acTemperature = temp;
        // Wind mode
        PlaybackController.acWindMode = car.getAcWindMode();
        if (PlaybackController.acWindMode < 0 || PlaybackController.acWindMode > 7) PlaybackController.acWindMode = -1;
        // Power / cycle / ventilation / compress
        car.getAcPowerState();
        car.getAcCycleMode();
        car.getAcVentilationState();
        car.getAcCompressorMode();
      }

      // The post back to the main thread happens even when no car is active, so the view still
      // repaints from PlaybackController's current values.
      App.requireInstance().mainHandler.post(this::refreshSafely);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void submitSync() {
    // Skipping a shut-down executor avoids the RejectedExecutionException that submit would throw.
    if (App.mainExecutor.isShutdown()) return;
    App.mainExecutor.submit(this::syncFromCar);
  }

  // Set UI
  // ------
  private void setAc(int temp) {
    // Any out-of-range value, including the initial -1, becomes 24 before the cache check, and
    // that 24 is then written back into PlaybackController.acTemperature.
    if (temp < 17 || temp > 33) temp = 24;
    if (acTemp == temp) return;
    acTemp = temp;

    App.settings.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), temp);
    PlaybackController.acTemperature = temp;
    acCurrentTemp.setText(temp + "");
  }

  private void setWind(int windLevel) {
    // windSpeed is recorded even for levels outside 0..7; those leave target null, so no button
    // changes its checked state.
    if (windSpeed == windLevel) return;
    windSpeed = windLevel;

    App.settings.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), windLevel);
    RadioButton target = null;
    switch (windLevel) {
      case 0: target = windCT; break;
      case 1: target = wind1; break;
      case 2: target = wind2; break;
      case 3: target = wind3; break;
      case 4: target = wind4; break;
      case 5: target = wind5; break;
      case 6: target = wind6; break;
      case 7: target = wind7; break;
    }
    if (target != null) target.setChecked(true);
  }

  private void setWindMode(int windMode) {
    if (windModeIndex == windMode) return;
    windModeIndex = windMode;

    App.settings.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), windMode);
    // Mode encoding: 0 none, 1 face, 2 face+foot, 3 foot, 4 foot+screen, 5 screen, 6 all three, 7
    // face+screen; windMode applies the inverse mapping.
    switch (windMode) {
      case 0:
        windFace.setBackground(null);
        windFoot.setBackground(null);
        windS.setBackground(null);
        break;
      case 1:
        windFace.setBackgroundResource(R.drawable.round_radio);
        windFoot.setBackground(null);
        windS.setBackground(null);
        break;
      case 2:
        windFace.setBackgroundResource(R.drawable.round_radio);
        windFoot.setBackgroundResource(R.drawable.round_radio);
        windS.setBackground(null);
        break;
      case 3:
        windFace.setBackground(null);
        windFoot.setBackgroundResource(R.drawable.round_radio);
        windS.setBackground(null);
        break;
      case 4:
        windFace.setBackground(null);
        windFoot.setBackgroundResource(R.drawable.round_radio);
        windS.setBackgroundResource(R.drawable.round_radio);
        break;
      case 5:
        windFace.setBackground(null);
        windFoot.setBackground(null);
        windS.setBackgroundResource(R.drawable.round_radio);
        break;
      case 6:
        windFace.setBackgroundResource(R.drawable.round_radio);
        windFoot.setBackgroundResource(R.drawable.round_radio);
        windS.setBackgroundResource(R.drawable.round_radio);
        break;
      case 7:
        windFace.setBackgroundResource(R.drawable.round_radio);
        windFoot.setBackground(null);
        windS.setBackgroundResource(R.drawable.round_radio);
        break;
      // Values such as -1 leave the three backgrounds unchanged, although windModeIndex still
      // stores them.
      default:
        break;
    }
  }

  // OnClick Callbacks
  // -----------------
  @OnClick({R.id.acLoTemp, R.id.acReduce, R.id.acAdd, R.id.acHiTemp, R.id.acTempCustomLayout})
  public void acChange(View view) {
    // At the bounds acAdd/acReduce return before touching anything, e.g. 33 + 1 = 34 > 33 returns;
    // the custom button reads its stored value with default 24.
    int temp = -1;
    switch (view.getId()) {
      case R.id.acHiTemp:
        temp = 33;
        break;
      case R.id.acLoTemp:
        temp = 17;
        break;
      case R.id.acTempCustomLayout:
        temp = App.settings.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 24);
        break;
      case R.id.acAdd:
        temp = PlaybackController.acTemperature + 1;
        if (temp > 33) return;
        break;
      case R.id.acReduce:
        temp = PlaybackController.acTemperature - 1;
        if (temp < 17) return;
        break;
    }

    // State, label and stored value are updated before the car call, so the UI reflects the click
    // even if the call below fails.
    PlaybackController.acTemperature = temp;
    acCurrentTemp.setText(temp + "");
    App.settings.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), temp);

    // The preview is a decoded prefix, the number and a decoded suffix, parsed as HTML and handed
    // to the optional preTextListener.
    String speakText = StringDecoder.decode(new byte[]{}, new byte[]{}) + temp + StringDecoder.decode(new byte[]{}, new byte[]{});
    Spanned spanned = Html.fromHtml(speakText, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV);
    if (this.preTextListener != null) this.preTextListener.setText(spanned);

    try {
      if (App.carActive) {
        // A shut-down task executor returns here, after the display and settings were already
        // updated and before any speech.
        if (App.taskExecutor.isShutdown()) return;
        final int tempValue = temp;
        // tempValue is an effectively final copy for the lambda; the sleeping car write runs off
        // the main thread.
        App.taskExecutor.submit(() -> setAcTempDeputy(tempValue));
        // Spoken feedback is gated by a stored flag that defaults to true.
        if (App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
          String speakTTS = StringDecoder.decode(new byte[]{}, new byte[]{}) + temp + StringDecoder.decode(new byte[]{}, new byte[]{});
          App.requireInstance().speakTextWithVolume(speakTTS, 1f, true);
        }
      } else {
        // Without a car the value is also stored under a second key and sent as a command built
        // around the number.
        App.settings.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), temp);
        CommandRunner.dispatchCommand(StringDecoder.decode(new byte[]{}, new byte[]{}) + temp + StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
      }
    } catch (Exception ignored) {}
  }

  @OnClick(R.id.acCycle) public void acCycleToggle() {
    // Any value other than 1 becomes 1 and 1 becomes 0; updateCycleIcon then repaints because
    // cycleState no longer matches.
    PlaybackController.acCycle = PlaybackController.acCycle == 1 ? 0 : 1;
    App.settings.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), PlaybackController.acCycle);
    updateCycleIcon();
    if (App.carActive) {
      CarManager.getInstance().setAcCycleMode(PlaybackController.acCycle);
      if (this.preTextListener != null) this.preTextListener.setText(PlaybackController.acCycle == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
        String speakText = PlaybackController.acCycle == 1
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        App.requireInstance().speakTextWithVolume(speakText, 1f, true);
      }
    } else {
      // The command is chosen from the new state, after the flip.
      CommandRunner.dispatchCommand(PlaybackController.acCycle == 1
              ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }
  }

  @OnClick(R.id.airClean)
  public void airCleanCtrl() {
    // The car path always sends 1 and cannot switch cleaning off; the non-car path picks on from
    // off using airCleanOn before it flips.
    if (App.carActive) {
      CarManager.getInstance().setAcQuickCleanAir(1);
      if (App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
        App.requireInstance().speakTextWithVolume(StringDecoder.decode(new byte[]{}, new byte[]{}), 1f, true);
      }
    } else {
      CommandRunner.dispatchCommand(airCleanOn ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }
    airCleanOn = !airCleanOn;
  }

  @OnClick(R.id.compressMode) public void compressMode() {
    // cmd is picked from the state before the flip; the new state is painted here but
    // compressState is not updated, so the next refreshStates repaints the same background.
    final String cmd = PlaybackController.acCompressor == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
    PlaybackController.acCompressor = PlaybackController.acCompressor == 1 ? 0 : 1;
    if (PlaybackController.acCompressor == 1) { acCompress.setBackgroundResource(R.drawable.round_radio); }
    else { acCompress.setBackground(null); }
    if (App.carActive) {
      CarManager.getInstance().setAcCompressorMode(PlaybackController.acCompressor);
    } else {
      CommandRunner.dispatchCommand(cmd, 0);
    }
  }

  /**
   * Shows the button when a stored flag (default false) is true, then cancels any pending
   * refreshTask and posts it again after 150 ms, so quick repeated calls cause one refresh.
   */
  public void updateAirCleanVisibility() {
    boolean showAirClean = App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    airClean.setVisibility(showAirClean ? VISIBLE : GONE);
    try { App.requireInstance().mainHandler.removeCallbacks(refreshTask); } catch (Exception ignored) {}
    App.requireInstance().mainHandler.postDelayed(refreshTask, 150);
  }

  public final void inflateLayout(Context context) {
    // A stored flag selects between two layouts, which are inflated into this view;
    // ButterKnife.bind must follow the inflate so the view IDs resolve, and the first refresh is
    // scheduled only after binding.
    boolean isHoldCar = App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    LayoutInflater.from(context).inflate(isHoldCar ? R.layout.ac_ctrl_bottom_h : R.layout.ac_ctrl_bottom, this);
    ButterKnife.bind(this);
    updateAirCleanVisibility();
  }

  @OnClick(2131297412)
  @SuppressLint("WrongConstant")
  public void gotoAc() {
    // When the foreground package matches a decoded name, the back global action is sent through
    // the accessibility service, or a command when the service is absent; otherwise an explicit
    // activity is started in a new task, and any failure to start is ignored.
    if (CommandHandler.frontPackage.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
      AccessibilityService acc = MyAccessibilityService.get();
      if (acc != null) {
        acc.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
      } else {
        CommandRunner.dispatchCommand(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
      }
    } else {
      try {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addCategory(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setPackage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        App.requireInstance().startActivity(intent);
      } catch (Exception ignored) {}
    }
  }

  public void updateCycleIcon() {
    // Returns early when unchanged, so a theme change alone does not reach here; applyTheme tints
    // acCycle itself.
    if (cycleState == PlaybackController.acCycle) return;
    cycleState = PlaybackController.acCycle;
    acCycle.setImageResource(PlaybackController.acCycle == 1 ? R.drawable.cyin : R.drawable.cyout);
    final int infoDark  = getContext().getResources().getColor(R.color.black);
    final int infoLight = getContext().getResources().getColor(R.color.white);
    final int customDark  = App.settings.getInt(
            StringDecoder.decode(new byte[]{}, new byte[]{}), -111);
    // -111 in settings means no custom colour, e.g. a stored -111 falls back to the black resource
    // for the dark case.
    final int cycleDark = customDark != -111 ? customDark : infoDark;
    final int customLight = App.settings.getInt(
            StringDecoder.decode(new byte[]{}, new byte[]{}), -111);
    final int cycleLight = customLight != -111 ? customLight : infoLight;
    DimenUtil.tint(acCycle, lightTheme ? cycleLight : cycleDark);
  }

  /**
   * Applies every PlaybackController value; each step repaints only when its cached field differs.
   */
  public void refreshStates() {
    setWind(PlaybackController.acWindLevel);
    setAc(PlaybackController.acTemperature);
    setWindMode(PlaybackController.acWindMode);
    updateCycleIcon();

    if (powerState != PlaybackController.acPower) {
      powerState = PlaybackController.acPower;
      if (PlaybackController.acPower == 1) acPower.setBackgroundResource(R.drawable.round_radio);
      else acPower.setBackground(null);
    }
    if (compressState != PlaybackController.acCompressor) {
      compressState = PlaybackController.acCompressor;
      if (PlaybackController.acCompressor == 1) acCompress.setBackgroundResource(R.drawable.round_radio);
      else acCompress.setBackground(null);
    }
    if (ventilationState != PlaybackController.acVentilation) {
      ventilationState = PlaybackController.acVentilation;
      if (PlaybackController.acVentilation == 1) acVentilation.setBackgroundResource(R.drawable.round_radio);
      else acVentilation.setBackground(null);
    }
  }


  /**
   * Each optional button is visible when its stored flag is true; those flags default to false,
   * except the compressor flag, which defaults to true.
   */
  public void updateFeatureVisibility() {
    airClean.setVisibility(App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false) ? VISIBLE : GONE);
    acVentilation.setVisibility(App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false) ? VISIBLE : GONE);
    windowH.setVisibility(App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false) ? VISIBLE : GONE);
    seat.setVisibility(App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false) ? VISIBLE : GONE);
    boolean setC = App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    acCompress.setVisibility(setC ? VISIBLE : GONE);
  }

  /**
   * Shows the stored custom temperature, 24 when none is stored.
   */
  public void updateCustomTemp() {
    acTempCustomValue.setText(App.settings.getInt(
            StringDecoder.decode(new byte[]{}, new byte[]{}), 24) + "");
  }

  /**
   * Stores the theme for later updateCycleIcon calls, then tints every control with one colour:
   * the custom light/dark colour when not -111, else white for light and black for dark.
   */
  public void applyTheme(final boolean isLight) {
    lightTheme = isLight;
    final int infoDark  = getContext().getResources().getColor(R.color.black);
    final int infoLight = getContext().getResources().getColor(R.color.white);
    final int customDark  = App.settings.getInt(
            StringDecoder.decode(new byte[]{}, new byte[]{}), -111);
    final int customLight = App.settings.getInt(
            StringDecoder.decode(new byte[]{}, new byte[]{}), -111);
    final int acDark   = customDark   != -111 ? customDark   : infoDark;
    final int acLight  = customLight  != -111 ? customLight  : infoLight;
    final int color   = isLight ? acLight  : acDark;
    DimenUtil.tint(acTL,  color);
    DimenUtil.tint(windTL, color);

    windCT.setTextColor(color);
    wind1.setTextColor(color);
    wind2.setTextColor(color);
    wind3.setTextColor(color);
    wind4.setTextColor(color);
    wind5.setTextColor(color);
    wind6.setTextColor(color);
    wind7.setTextColor(color);

    acTempCustomValue.setTextColor(color);
    acLoTemp.setTextColor(color);
    acReduce.setTextColor(color);
    acCurrentTemp.setTextColor(color);
    acAdd.setTextColor(color);
    acHiTemp.setTextColor(color);
    acPower.setTextColor(color);
    acCompress.setTextColor(color);

    DimenUtil.tint(acCycle,       color);
    DimenUtil.tint(acVentilation, color);
    DimenUtil.tint(windS,         color);
    DimenUtil.tint(windFace,      color);
    DimenUtil.tint(windFoot,      color);
    DimenUtil.tint(airClean,      color);
    DimenUtil.tint(windowH,       color);
    DimenUtil.tint(seat,          color);

    // Re-applies the stored air-clean visibility flag after tinting.
    airClean.setVisibility(App.settings.getBoolean(
            StringDecoder.decode(new byte[]{}, new byte[]{}), false) ? VISIBLE : GONE);
  }



  @OnClick(R.id.acPower) public void setAcPowerSet() {
    // Same pattern as compressMode: the command comes from the old state, the new state is
    // persisted and painted, and powerState is left for refreshStates.
    String openCmd = PlaybackController.acPower == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
    PlaybackController.acPower = PlaybackController.acPower == 1 ? 0 : 1;
    App.settings.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), PlaybackController.acPower);
    if (PlaybackController.acPower == 1) {
      acPower.setBackgroundResource(R.drawable.round_radio);
    } else {
      acPower.setBackground(null);

    }
    if (App.carActive) {
      CarManager.getInstance().setAcPowerState(PlaybackController.acPower);
    } else {
      CommandRunner.dispatchCommand(openCmd, 0);
    }
  }

  @OnClick(R.id.acVentilation) public void setAcVentilation() {
    // Ventilation follows the power pattern: old state picks the command, new state is stored and
    // painted.
    String ventCmd = PlaybackController.acVentilation == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
    PlaybackController.acVentilation = PlaybackController.acVentilation == 1 ? 0 : 1;
    App.settings.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), PlaybackController.acVentilation);
    if (PlaybackController.acVentilation == 1) {
      acVentilation.setBackgroundResource(R.drawable.round_radio);
    } else {
      acVentilation.setBackground(null);
    }
    if (App.carActive) {
      CarManager.getInstance().setAcVentilationState(PlaybackController.acVentilation);
    } else {
      CommandRunner.dispatchCommand(ventCmd, 0);
    }
  }

  /**
   * Optional receiver of preview text; every use checks it for null first.
   */
  public Car2Board.TextSetter preTextListener;
  public void setOnPreTextSet(Car2Board.TextSetter listener) {
    this.preTextListener = listener;
  }

  // Toggles the seat overlay
  @OnClick(R.id.seat) public void showSeat() {
    // Toggles the shared overlay: hides it when showing, otherwise shows it with argument 3.
    final AcCtrlOverlay overlay = AcCtrlOverlay.getInstance();
    if (overlay.isShowing()) { overlay.hide(); }
    else { overlay.show(3); }
  }

  // AC Wind Level Change
  // --------------------
  @OnClick({R.id.windCT, R.id.wind1, R.id.wind2, R.id.wind3, R.id.wind4, R.id.wind5, R.id.wind6, R.id.wind7})
  public void windChange(View view) {
    // Maps the clicked button to level 0..7; windCT gives 0.
    int temp = -1;
    switch (view.getId()) {
      case R.id.windCT: temp = 0;
        break;
      case R.id.wind1: temp = 1;
        break;
      case R.id.wind2: temp = 2;
        break;
      case R.id.wind3: temp = 3;
        break;
      case R.id.wind4: temp = 4;
        break;
      case R.id.wind5: temp = 5;
        break;
      case R.id.wind6: temp = 6;
        break;
      case R.id.wind7: temp = 7;
        break;
    }

    PlaybackController.acWindLevel = temp;
    App.settings.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), temp);

    final String speakText = StringDecoder.decode(new byte[]{}, new byte[]{}) + temp;
    Spanned spanned = Html.fromHtml(speakText, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV);
    if (this.preTextListener != null) this.preTextListener.setText(spanned);

    try {
      if (App.carActive) {
        // In car mode level 0 switches AC power off instead of setting a zero fan level.
        if (temp == 0) {
          CarManager.getInstance().setAcPowerState(0);
          if (App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
            App.requireInstance().speakTextWithVolume(StringDecoder.decode(new byte[]{}, new byte[]{}), 1f, true);
          }
        } else {
          CarManager.getInstance().setAcWindLevel(temp);
          if (App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
            String speakTTS = StringDecoder.decode(new byte[]{}, new byte[]{}) + temp + StringDecoder.decode(new byte[]{}, new byte[]{});
            App.requireInstance().speakTextWithVolume(speakTTS, 1f, true);
          }
        }
      } else {
        App.settings.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), temp);
        // Without a car, level 0 sends one decoded command and other levels a decoded prefix
        // followed by the number, e.g. prefix + "3" for level 3.
        CommandRunner.dispatchCommand(temp == 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}) + temp, 0);
      }
    } catch (Exception ignored) {}
  }

  // AC Wind Mode (face / foot / windscreen toggles combined into one mode)
  // ----------------------------------------------------------------------
  @OnClick({R.id.windFace, R.id.windFoot, R.id.windS})
  public void windMode(@NonNull View view) {
    // Reads the three current directions from the backgrounds and toggles only the clicked one,
    // e.g. face on and foot off, clicking foot gives face+foot and mode 2.
    int temp = 0;
    boolean isS = windS.getBackground() != null;
    boolean isFace = windFace.getBackground() != null;
    boolean isFoot = windFoot.getBackground() != null;

    switch (view.getId()) {
      case R.id.windS:
        isS = !isS;
        break;
      case R.id.windFace:
        isFace = !isFace;
        break;
      case R.id.windFoot:
        isFoot = !isFoot;
        break;
    }

    // The default text stands for mode 0 (all off) and, without a car, is also the command sent.
    String speakText = StringDecoder.decode(new byte[]{}, new byte[]{});
    if (isS || isFace || isFoot) {
      if (isFace && !isFoot && !isS) { // 1
        speakText = StringDecoder.decode(new byte[]{}, new byte[]{});
        temp = 1;
      } else if (isFace && isFoot && !isS) { // 2
        speakText = StringDecoder.decode(new byte[]{}, new byte[]{});
        temp = 2;
      } else if (!isFace && isFoot && !isS) { // 3
        speakText = StringDecoder.decode(new byte[]{}, new byte[]{});
        temp = 3;
      } else if (!isFace && isFoot && isS) { // 4
        speakText =StringDecoder.decode(new byte[]{}, new byte[]{});
        temp = 4;
      } else if (!isFace && !isFoot && isS) { // 5
        speakText = StringDecoder.decode(new byte[]{}, new byte[]{});
        temp = 5;
      } else if (isFace && isFoot && isS) { // 6
        speakText = StringDecoder.decode(new byte[]{}, new byte[]{});
        temp = 6;
      } else if (isFace && !isFoot && isS) { // 7
        speakText = StringDecoder.decode(new byte[]{}, new byte[]{});
        temp = 7;
      }
    }

    if (this.preTextListener != null) this.preTextListener.setText(speakText);

    // The shared state is set before setWindMode repaints; in car mode, mode 0 turns AC power off
    // rather than setting a wind mode.
    PlaybackController.acWindMode = temp;
    setWindMode(temp);

    if (App.carActive) {
      final CarManager car = CarManager.getInstance();
      if (temp == 0) { car.setAcPowerState(0); }
      else { car.setAcWindMode(temp); }
    } else {
      App.settings.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), temp);
      CommandRunner.dispatchCommand(speakText, 0);
    }
  }

  @OnClick(R.id.windowH)
  public void windowHot(View v) {
    // On/off state is kept only in the view tag: a null tag sends the first command and sets a
    // tag, otherwise the second command is sent and the tag cleared; nothing is persisted.
    if (v.getTag() == null) {
      CommandRunner.dispatchCommand(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
      v.setTag(new Object());
    } else {
      CommandRunner.dispatchCommand(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
      v.setTag(null);
    }
  }

}
