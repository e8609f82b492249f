/*
 * Builds the air-conditioning pop-up panel and connects its controls to the car. Clicks on
 * temperature, fan speed, airflow, recirculation, seat, compressor, ventilation and window
 * controls update shared fields on PlaybackController and usually persist them to App.settings.
 * The change then goes to CarManager when App.carActive is true, or to CommandRunner as a text
 * command otherwise, sometimes with a spoken confirmation. In the other direction,
 * updateSeatVisibility posts refreshTask, whose scheduleSync runs syncFromDevice on
 * App.mainExecutor to read car values into PlaybackController before posting refreshViews back to
 * the main thread. The constructor must run first, because it binds every view and click handler.
 */
package com.zxy.musicass.views.board;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zxy.musicass.App;
import com.zxy.musicass.R;

import app.settings.CarManager;
import app.settings.DimenUtil;
import app.settings.EventDispatcher;

import app.crypto.StringDecoder;

import app.overlay.AcCtrlOverlay;
import app.overlay.CommandRunner;
import app.overlay.PlaybackController;

public class AcCtrlView extends FrameLayout {
    @BindView(R.id.acCurrentTemp)
    public TextView acCurrentTemp;
    @BindView(R.id.acReduce)
    public TextView acReduce;
    @BindView(R.id.acAdd)
    public TextView acAdd;
    @BindView(R.id.acHiTemp)
    public TextView acHiTemp;
    @BindView(R.id.acLoTemp)
    public TextView acLoTemp;
    @BindView(R.id.acTempCustomValue)
    public TextView acTempCustomValue;
    @BindView(R.id.windCT)
    public RadioButton windCT;
    @BindView(R.id.wind1)
    public RadioButton wind1;
    @BindView(R.id.wind2)
    public RadioButton wind2;
    @BindView(R.id.wind3)
    public RadioButton wind3;
    @BindView(R.id.wind4)
    public RadioButton wind4;
    @BindView(R.id.wind5)
    public RadioButton wind5;
    @BindView(R.id.wind6)
    public RadioButton wind6;
    @BindView(R.id.wind7)
    public RadioButton wind7;

    // 1 内循环，0 外循环
    public int cycleState = -1;

    @BindView(R.id.acCycle)
    public ImageView acCycle;

    @BindView(R.id.windFace)
    public ImageView windFace;
    @BindView(R.id.windFoot)
    public ImageView windFoot;
    @BindView(R.id.windS)
    public ImageView windS;
    @BindView(R.id.acVentilation)
    public ImageView acVentilation;
    @BindView(R.id.airClean)
    public ImageView airClean;
    @BindView(R.id.compressMode)
    public TextView compressMode;
    @BindView(R.id.windowH)
    public ImageView windowH;
    @BindView(R.id.acLeftSeatCool)
    public TextView acLeftSeatCool;
    @BindView(R.id.acLeftSeatHot)
    public TextView acLeftSeatHot;
    @BindView(R.id.acRightSeatHot)
    public TextView acRightSeatHot;
    @BindView(R.id.acRightSeatCool)
    public TextView acRightSeatCool;
    @BindView(R.id.windCtrlRG)
    public RadioGroup windCtrlRG;

    /**
     * Acts as a cache for setWind. An equal level returns early, so the starting value of -1 lets
     * the first refresh check a button.
     */
    public int windLevel = -1;//-1 表示尚未设置

    public AcCtrlView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ac_pop_window, this);
        ButterKnife.bind(this);
    }

    // 设置温度，300ms 后取消分区控制
    public static void setAcTempDeputy(int temperature) {
        // The method blocks its thread for the pause, which is why acChange runs it on
        // App.taskExecutor and not on the UI thread.
        CarManager.getInstance().setAcTempDeputy(temperature);
        try {
            Thread.sleep(300L);
        } catch (InterruptedException e) {
            // An interrupt only shortens the pause; the separate-zone call below still runs.
            e.printStackTrace();
        }
        CarManager.getInstance().setAcTempctrlSeparate(0);
    }

    @OnClick({R.id.acReduce, R.id.acAdd, R.id.acHiTemp, R.id.acLoTemp,
            R.id.acTempCustomLayout})
    public void acChange(View view) {
        // The value -1 would remain only for an id outside the cases below, and the @OnClick list
        // names only those ids.
        int temp = -1;
        switch (view.getId()) {
            case R.id.acReduce:
                // Steps from the shared current value, so 24 becomes 23. A result below 17 makes
                // the click return before any state changes.
                temp = PlaybackController.acTemperature - 1;
                if (temp < 17) return;
                break;
            case R.id.acAdd:
                temp = PlaybackController.acTemperature + 1;
                // The limit of 33 matches the top of the range that setAc accepts.
                if (temp > 33) return;
                break;
            case R.id.acHiTemp:
                temp = 33;
                break;
            case R.id.acLoTemp:
                temp = 17;
                break;
            case R.id.acTempCustomLayout:
                // Uses a stored preset temperature, or 24 when nothing is stored.
                temp = App.settings.getInt(StringDecoder.decode(new byte[]{},
                        new byte[]{}), 24);
                break;
        }
        // The shared value, label and stored value change before the car is contacted, so the
        // panel shows the new temperature even if the send below throws.
        PlaybackController.acTemperature = temp;
        acCurrentTemp.setText(temp + "");
        App.settings.putInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), temp);
        try {
            if (App.carActive) {
                // This return also skips the event dispatch and auto-hide at the end of the
                // method.
                if (App.taskExecutor.isShutdown()) {//如果任务执行不了直接返回
                    return;
                }
                final int tempFinal = temp;
                // The lambda needs the effectively final copy, because temp is reassigned above.
                App.taskExecutor.submit(() -> setAcTempDeputy(tempFinal));
                // Speech is gated by a boolean setting that defaults to true. The same gate
                // appears in the other handlers that speak.
                if (App.settings.getBoolean(StringDecoder.decode(new byte[]{},
                        new byte[]{}), true)) {
                    App.requireInstance().speakTextWithVolume(StringDecoder.decode(new byte[]{},
                            new byte[]{}) + temp +
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}), 1.0f, true);
                }
            } else {
                // Without car access, the temperature number is placed between two decoded strings
                // to form one command.
                CommandRunner.dispatchCommand(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + temp + StringDecoder.decode(new byte[]{},
                        new byte[]{}), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Event 89 is raised after each handled change in this class so that other parts of the
        // app can react.
        EventDispatcher.dispatch(89, "");
        // Restarts the overlay's hide timer, so the panel stays open while the user keeps
        // clicking.
        AcCtrlOverlay.getInstance().scheduleAutoHide();
    }

    /**
     * 切换内循环（1）和外循环（0）
     */
    @OnClick(R.id.acCycle)
    public void acCycleToggle() {
        // Starting from -1, the first click gives 1 (inner). After that the value alternates
        // between 0 and 1.
        cycleState = cycleState == 1 ? 0 : 1;
        PlaybackController.acCycle = cycleState;
        App.settings.putInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), cycleState);
        // Redraws the icon at once. refreshCycleIcon skips the work if this state is already
        // shown.
        refreshCycleIcon();
        if (App.carActive) {
            CarManager.getInstance().setAcCycleMode(cycleState);
            if (App.settings.getBoolean(StringDecoder.decode(new byte[]{},
                    new byte[]{}), true)) {
                App.requireInstance().speakTextWithVolume(cycleState == 1 ? StringDecoder.decode(new byte[]{},
                        new byte[]{}) : StringDecoder.decode(new byte[]{},
                        new byte[]{}), 1.0f, true);
            }
        } else {
            CommandRunner.dispatchCommand(cycleState == 1 ? StringDecoder.decode(new byte[]{},
                    new byte[]{}) : StringDecoder.decode(new byte[]{},
                    new byte[]{}), 0);
        }
        EventDispatcher.dispatch(89, "");
        AcCtrlOverlay.getInstance().scheduleAutoHide();
    }

    //点击空气净化
    @OnClick(R.id.airClean)
    public void airCleanCtrl() {
        // With car access, this always sends 1. Offline, the command is chosen from airCleanOn
        // instead.
        if (App.carActive) {
            CarManager.getInstance().setAcQuickCleanAir(1);
            if (App.settings.getBoolean(StringDecoder.decode(new byte[]{},
                    new byte[]{}), true)) {
                App.requireInstance().speakTextWithVolume(StringDecoder.decode(new byte[]{}
                        , new byte[]{}), 1.0f, true);
            }
        } else {
            CommandRunner.dispatchCommand(airCleanOn ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{},
                    new byte[]{}), 0);
        }
        // The flag is flipped after sending, so the offline command above reflects the state
        // before this click.
        airCleanOn = !airCleanOn;
        EventDispatcher.dispatch(89, "");
        AcCtrlOverlay.getInstance().scheduleAutoHide();
    }

    /**
     * Shows or hides the four seat buttons from a setting, fills the custom-preset label, and
     * schedules a state sync 150 ms later.
     */
    public void updateSeatVisibility() {
        //是否显示座椅按钮
        boolean showSeats = App.settings.getBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
        acLeftSeatCool.setVisibility(showSeats ? View.VISIBLE : View.GONE);
        acLeftSeatHot.setVisibility(showSeats ? View.VISIBLE : View.GONE);
        acRightSeatHot.setVisibility(showSeats ? View.VISIBLE : View.GONE);
        acRightSeatCool.setVisibility(showSeats ? View.VISIBLE : View.GONE);
        int custom = App.settings.getInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), 24);
        acTempCustomValue.setText(custom + "");
        try {
            // Removing any pending refreshTask first means repeated calls within 150 ms lead to
            // one sync. Any exception from the removal is ignored.
            App.requireInstance().mainHandler.removeCallbacks(refreshTask);
        } catch (Exception e) {
        }
        // refreshTask calls scheduleSync, which moves the device reads off the main thread.
        App.requireInstance().mainHandler.postDelayed(refreshTask, 150L);
    }

    /**
     * Holds the cycle state the icon last showed. The starting value of -1 forces the first draw.
     */
    public int shownCycleIcon = -1;

    public void refreshCycleIcon() {
        // Returns early so that repeated refreshes don't reload the same drawable.
        if (shownCycleIcon == cycleState) return;
        shownCycleIcon = cycleState;
        acCycle.setImageResource(cycleState == 1 ? R.drawable.cyin : R.drawable.cyout);
        // The tint is applied again after each image change.
        DimenUtil.tint(acCycle, Color.WHITE);
    }

    //状态发生改变再刷新
    public int shownVentilation = -1;
    /**
     * Holds the compressor value last drawn, so refreshViews changes the background only when the
     * value changes.
     */
    public int shownCompressMode = -1;
    /**
     * Tracks the cycleState that refreshViews last saw. It is kept apart from shownCycleIcon so
     * the wind-level reset below happens once per change.
     */
    public int shownCycleState = -1;

    //刷新控制器状态
    public void refreshViews() {
        // When cycleState newly becomes 0, the shared wind level is forced to 0 before setWind.
        // This checks the off button.
        if (shownCycleState != cycleState) {
            shownCycleState = cycleState;
            if (cycleState == 0) {
                PlaybackController.acWindLevel = 0;  //空调风速等级=0
            }
        }
        setWind(PlaybackController.acWindLevel);
        // setAc also clamps and stores the temperature, so an invalid shared value is replaced
        // with 24 here.
        setAc(PlaybackController.acTemperature);
        setWindMode(PlaybackController.acWindMode);
        refreshCycleIcon();
        // Ventilation uses a highlight background, drawn only when the shared value changes.
        if (shownVentilation != PlaybackController.acVentilation) {
            shownVentilation = PlaybackController.acVentilation;
            if (PlaybackController.acVentilation == 1) {
                acVentilation.setBackgroundResource(R.drawable.round_radio);
            } else acVentilation.setBackground(null);
        }
        if (shownCompressMode != PlaybackController.acCompressor) {
            shownCompressMode = PlaybackController.acCompressor;
            if (PlaybackController.acCompressor == 1) {
                compressMode.setBackgroundResource(R.drawable.round_radio);
            } else compressMode.setBackground(null);
        }
    }

    /**
     * 设置空调温度
     *
     * @param temperature 17-33，超出范围时为 24
     */
    private void setAc(int temperature) {
        // A value of 16 or 34 becomes 24. The clamped value is then stored and written back to
        // PlaybackController.
        if (temperature < 17 || temperature > 33) temperature = 24;
        App.settings.putInt(StringDecoder.decode(new byte[]{}
                , new byte[]{}), temperature);
        PlaybackController.acTemperature = temperature;
        acCurrentTemp.setText(temperature + "");
    }

    /**
     * 设置风速等级
     *
     * @param level 0-7，0 对应关闭
     */
    private void setWind(int level) {
        // An equal level skips both storing and redrawing. A level outside 0–7 is stored but
        // checks no button.
        if (windLevel == level) {
            return;
        }
        windLevel = level;
        App.settings.putInt(StringDecoder.decode(new byte[]{}
                , new byte[]{}), windLevel);
        switch (windLevel) {
            case 0:
                windCT.setChecked(true);
                break;
            case 1:
                wind1.setChecked(true);
                break;
            case 2:
                wind2.setChecked(true);
                break;
            case 3:
                wind3.setChecked(true);
                break;
            case 4:
                wind4.setChecked(true);
                break;
            case 5:
                wind5.setChecked(true);
                break;
            case 6:
                wind6.setChecked(true);
                break;
            case 7:
                wind7.setChecked(true);
                break;
        }
    }


    /**
     * Acts as a cache for setWindMode, starting at -1 so the first call draws. The block below
     * maps each value to its airflow outlets.
     */
    public int windModeValue = -1;
/*
    windModeValue = 0 全部关闭

    windModeValue = 1 吹脸

    windModeValue = 2 吹脸，吹脚

    windModeValue = 3 吹脚

    windModeValue = 4 吹脚，前挡

    windModeValue = 5 前挡

    windModeValue = 6 吹脸，吹脚，前挡

    windModeValue = 7 吹脸，前挡
*/

    private void setWindMode(int mode) {
        // Returns early for an unchanged mode, and this also skips storing it.
        if (windModeValue == mode) {
            return;
        }
        windModeValue = mode;
        App.settings.putInt(StringDecoder.decode(new byte[]{}
                , new byte[]{}), windModeValue);
        // Each case sets all three backgrounds, because windMode reads a non-null background as
        // "on". A mode outside 0–7 is recorded but leaves the drawings as they were.
        switch (mode) {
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
        }
    }

    /**
     * 风速控制，
     */
    @OnClick({R.id.wind1, R.id.wind2, R.id.wind3, R.id.wind4,
            R.id.wind5, R.id.wind6, R.id.wind7, R.id.windCT})
    public void windChange(View view) {
        // Maps the clicked radio button to its level, where windCT is 0.
        int level = -1;
        switch (view.getId()) {
            case R.id.windCT:
                level = 0;
                break;
            case R.id.wind1:
                level = 1;
                break;
            case R.id.wind2:
                level = 2;
                break;
            case R.id.wind3:
                level = 3;
                break;
            case R.id.wind4:
                level = 4;
                break;
            case R.id.wind5:
                level = 5;
                break;
            case R.id.wind6:
                level = 6;
                break;
            case R.id.wind7:
                level = 7;
                break;
        }
        // The shared level is written first, so the next refreshViews passes it to setWind without
        // a visible change.
        PlaybackController.acWindLevel = level;
        App.settings.putInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), level);
        try {
            if (App.carActive) {
                // Level 0 turns the whole AC power off, not just the fan.
                if (level == 0) {
                    CarManager.getInstance().setAcPowerState(0);
                    if (App.settings.getBoolean(StringDecoder.decode(new byte[]{},
                            new byte[]{}), true)) {
                        App.requireInstance().speakTextWithVolume(StringDecoder.decode(new byte[]{}
                                , new byte[]{}), 1.0f, true);
                    }
                } else {
                    CarManager.getInstance().setAcWindLevel(level);
                    if (App.settings.getBoolean(StringDecoder.decode(new byte[]{},
                            new byte[]{}), true)) {
                        App.requireInstance().speakTextWithVolume(StringDecoder.decode(new byte[]{},
                                new byte[]{}) + level + StringDecoder.decode(new byte[]{},
                                new byte[]{}), 1.0f, true);
                    }
                }
            } else {
                // Offline, level 0 uses one command. Other levels append the number to a prefix,
                // so level 3 gives the prefix followed by "3".
                CommandRunner.dispatchCommand((level == 0 ? StringDecoder.decode(new byte[]{},
                        new byte[]{}) : StringDecoder.decode(new byte[]{},
                        new byte[]{}) + level), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventDispatcher.dispatch(89, "");
        AcCtrlOverlay.getInstance().scheduleAutoHide();
    }

    @OnClick({R.id.windFace, R.id.windFoot, R.id.windS})
    public void windMode(@NonNull View view) {
        // The current outlets are read from the highlights that setWindMode drew, so those
        // drawings must stay in step with the mode.
        int newWindMode = 0;
        boolean isFace = windFace.getBackground() != null;
        boolean isFoot = windFoot.getBackground() != null;
        boolean isWindshield = windS.getBackground() != null;
        //切换所点按钮的状态
        switch (view.getId()) {
            case R.id.windFoot:
                isFoot = !isFoot;
                break;
            case R.id.windS:
                isWindshield = !isWindshield;
                break;
            case R.id.windFace:
                isFace = !isFace;
                break;
        }

        // This starting command is the one sent when all three outlets end up off.
        String command = StringDecoder.decode(new byte[]{},
                new byte[]{});
        //全部关闭时为 0
        if (!isFace && !isFoot && !isWindshield) {
            newWindMode = 0;
        } else if (isFace && !isFoot && !isWindshield) { //吹脸
            newWindMode = 1;
            command = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (isFace && isFoot && !isWindshield) { //吹脸 吹脚
            newWindMode = 2;
            command = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (!isFace && isFoot && !isWindshield) { //吹脚
            newWindMode = 3;
            command = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (!isFace && isFoot && isWindshield) { //吹脚 吹挡风玻璃
            newWindMode = 4;
            command = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (!isFace && !isFoot && isWindshield) { //吹挡风玻璃
            newWindMode = 5;
            command = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (isFace && isFoot && isWindshield) { //吹脸 吹脚 吹挡风玻璃
            command = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            newWindMode = 6;
        } else if (isFace && !isFoot && isWindshield) { //吹脸 吹挡风玻璃
            newWindMode = 7;
            command = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Sets the shared value before redrawing, so a later refreshViews finds it unchanged.
        PlaybackController.acWindMode = newWindMode;
        setWindMode(newWindMode);
        if (App.carActive) {
            CarManager carManager = CarManager.getInstance();
            // Turning off every outlet switches off the AC power instead of sending mode 0.
            if (newWindMode == 0) { //关闭
                carManager.setAcPowerState(0);
            } else {
                carManager.setAcWindMode(newWindMode);
            }
        } else {
            CommandRunner.dispatchCommand(command, 0);
        }

        EventDispatcher.dispatch(89, "");
        AcCtrlOverlay.getInstance().scheduleAutoHide();
    }

    /**
     * Used only for the offline choice in airCleanCtrl.
     */
    public boolean airCleanOn = false;


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.acLeftSeatCool, R.id.acLeftSeatHot, R.id.acRightSeatHot, R.id.acRightSeatCool})
    public void seatSet(View v) {
        // An empty command means nothing is sent offline; this is checked by TextUtils.isEmpty
        // below.
        String command = "";
        TextView textView = (TextView) v;
        // The button's own text stores the seat level, so it must be an integer string.
        // Non-numeric text makes parseInt throw NumberFormatException.
        int oldValue = Integer.parseInt(textView.getText().toString());
        // The level cycles 0, 1, 2 and then back to 0.
        int newValue = oldValue + 1;
        if (newValue > 2) newValue = 0;
        final CarManager carManager = CarManager.getInstance();
        textView.setText(newValue + "");
        switch (v.getId()) {
            case R.id.acLeftSeatCool:
                if (App.carActive) {
                    // The car API receives newValue + 1, so levels 0–2 are sent as 1–3.
                    // syncFromDevice subtracts 1 again when it reads them back.
                    carManager.setDriverSeatVentilating(newValue + 1);
                } else {
                    command = newValue == 0
                            ? StringDecoder.decode(new byte[]{80, 63, 6, 83, 34, 23, 81, 2, 14, 83, 28, 4, 80, 0, 18, 92,
                                    17, 63, 92, 58, 47, 83, 22, 52}, new byte[]{})
                            : StringDecoder.decode(new byte[]{-62, 52, -73, 88, -104, 61, -64, 5, -97, 84, -115, 3, -63, 7,
                                    -125, 91, -128, 56, -51, 61, -66, 84, -121, 51}, new byte[]{});
                }
                // Turning on one feature for a seat rewrites the text of the same seat's other
                // button. The right-seat cases below mirror this.
                if (newValue != 0) {
                    acLeftSeatHot.setText(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                break;
            case R.id.acLeftSeatHot:
                if (App.carActive) {
                    carManager.setDriverSeatHeating(newValue + 1);
                } else {
                    command = newValue == 0
                            ? StringDecoder.decode(new byte[]{105, -103, 63, -11, 27, -79, 104, -92, 55, -11, 37, -94, 105,
                                    -90, 43, -6, 40, -103, 105, -106, 44, -5, 15, -79}, new byte[]{})
                            : StringDecoder.decode(new byte[]{112, -70, 5, -42, 42, -77, 114, -117, 45, -38, 63, -115, 115,
                                    -119, 49, -43, 50, -74, 115, -71, 54, -44, 21, -98}, new byte[]{});
                }
                if (newValue != 0) {
                    acLeftSeatCool.setText(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                break;
            case R.id.acRightSeatHot: //副驾驶 座椅加热
                if (App.carActive) {
                    carManager.setPassengerSeatHeating(newValue + 1);
                } else {
                    command = newValue == 0
                            ? StringDecoder.decode(new byte[]{-46, -10, -124, -102, -96, -34, -46, -6, -104, -102, -98, -51,
                                    -46, -55, -112, -107, -109, -10, -46, -7, -105, -108, -76, -34}, new byte[]{})
                            : StringDecoder.decode(new byte[]{82, -112, 39, -4, 8, -103, 81, -112, 27, -16, 29, -89, 81, -93,
                                    19, -1, 16, -100, 81, -109, 20, -2, 55, -76}, new byte[]{});
                }
                if (newValue != 0) {
                    acRightSeatCool.setText(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                break;
            case R.id.acRightSeatCool: //副驾驶 座椅通风
                if (App.carActive) {
                    carManager.setPassengerSeatVentilating(newValue + 1);
                } else {
                    command = newValue == 0
                            ? StringDecoder.decode(new byte[]{95, 92, 9, 48, 45, 116, 95, 80, 21, 48, 19, 103, 95, 99, 29,
                                    63, 30, 92, 83, 89, 32, 48, 25, 87}, new byte[]{})
                            : StringDecoder.decode(new byte[]{29, 78, 104, 34, 71, 71, 30, 78, 84, 46, 82, 121, 30, 125, 92,
                                    33, 95, 66, 18, 71, 97, 46, 88, 73}, new byte[]{});
                }
                if (newValue != 0) {
                    acRightSeatHot.setText(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                break;
        }

        // Only the offline path sends a command here, because with car access the case above
        // already called CarManager.
        if (!App.carActive && !TextUtils.isEmpty(command)) {
            CommandRunner.dispatchCommand(command, 0);
        }
        EventDispatcher.dispatch(89, "");
        AcCtrlOverlay.getInstance().scheduleAutoHide();
    }

    /**
     * 设置降温去湿模式
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.compressMode)
    public void setAcCompressMode() {
        // The command is chosen from the compressor value before the toggle.
        String command = PlaybackController.acCompressor == 1 ? StringDecoder.decode(new byte[]{},
                new byte[]{}) : StringDecoder.decode(new byte[]{},
                new byte[]{});
        // Toggles 1 to 0. Any other value, including 0, becomes 1.
        PlaybackController.acCompressor = PlaybackController.acCompressor == 1 ? 0 : 1;
        if (PlaybackController.acCompressor == 1) {
            compressMode.setBackgroundResource(R.drawable.round_radio);
        } else compressMode.setBackground(null);
        if (App.carActive) {
            CarManager.getInstance().setAcCompressorMode(PlaybackController.acCompressor);
        } else {
            CommandRunner.dispatchCommand(command, 0);
        }
        EventDispatcher.dispatch(89, "");
        AcCtrlOverlay.getInstance().scheduleAutoHide();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.acVentilation)
    public void setAcVentilation() {
        // The command is chosen from the ventilation value before the toggle. Unlike the
        // compressor, the new value is also stored.
        String command = PlaybackController.acVentilation == 1 ? StringDecoder.decode(new byte[]{},
                new byte[]{}) : StringDecoder.decode(new byte[]{},
                new byte[]{});
        PlaybackController.acVentilation = PlaybackController.acVentilation == 1 ? 0 : 1;
        App.settings.putInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), PlaybackController.acVentilation);
        if (PlaybackController.acVentilation == 1) {
            acVentilation.setBackgroundResource(R.drawable.round_radio);
        } else acVentilation.setBackground(null);
        if (App.carActive) {
            CarManager.getInstance().setAcVentilationState(PlaybackController.acVentilation);
        } else {
            CommandRunner.dispatchCommand(command, 0);
        }
        EventDispatcher.dispatch(89, "");
        AcCtrlOverlay.getInstance().scheduleAutoHide();
    }

    @OnClick(R.id.windowH)
    public void windowHot(View v) {
        // The view's tag serves as the on/off flag, where null means off. This control always uses
        // CommandRunner, even with car access.
        String command = v.getTag() == null ? StringDecoder.decode(new byte[]{},
                new byte[]{}) : StringDecoder.decode(new byte[]{},
                new byte[]{});
        // Any non-null object marks the control as on. The object's content is never read.
        v.setTag(v.getTag() == null ? new Object() : null);
        CommandRunner.dispatchCommand(command, 0);
        EventDispatcher.dispatch(89, "");
        AcCtrlOverlay.getInstance().scheduleAutoHide();
    }

    // 刷新一些当前空调的状态
    public final Runnable refreshTask = () -> scheduleSync();

    /**
     * Catches exceptions from refreshViews so that a failure during a posted refresh doesn't crash
     * the main thread.
     */
    private void refreshViewsSafely() {
        try {
            refreshViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 读取车辆空调状态，再在主线程刷新界面
    private void syncFromDevice(boolean seatHot) {
        // Runs on App.mainExecutor through scheduleSync. Views are never touched here directly;
        // every view change is posted to mainHandler.
        try {
            if (App.carActive) {
                final CarManager carManager = CarManager.getInstance();
                int carWindLevel = carManager.getAcWindLevel(); //风速 0 - 7
                // An out-of-range reading keeps the previous shared value.
                if (carWindLevel >= 0 && carWindLevel <= 7) {
                    PlaybackController.acWindLevel = carWindLevel;
                }

                int acTemp = carManager.getAcTempMain();  //主空调温度
                if (acTemp >= 17 && acTemp <= 33) {
                    PlaybackController.acTemperature = acTemp;
                }

                // Unlike wind level and temperature, an out-of-range mode replaces the shared
                // value with -1.
                int acWindMode = carManager.getAcWindMode();  //空调风向模式
                PlaybackController.acWindMode = acWindMode;
                // 风向的范围是 0-7
                if (acWindMode < 0 || acWindMode > 7) {
                    PlaybackController.acWindMode = -1;
                }
                // These four reads are made but their results are not used.
                carManager.getAcPowerState();
                carManager.getAcCycleMode();
                carManager.getAcVentilationState();
                carManager.getAcCompressorMode();

                // seatHot is a settings flag that scheduleSync read before submitting this task.
                if (seatHot) {
                    int leftSeatHot = carManager.getDriverSeatHeating();
                    int rightSeatHot = carManager.getPassengerSeatHeating();
                    int leftSeatCool = carManager.getDriverSeatVentilating();
                    int rightSeatCool = carManager.getPassengerSeatVentilating();

                    App.requireInstance().mainHandler.post(() -> { // views are set on the main thread
                    // Readings 1–3 map to labels 0–2, so a reading of 3 shows "2". Any other
                    // reading leaves the label unchanged.
                    if (leftSeatCool > 0 && leftSeatCool < 4){
                        acLeftSeatCool.setText(leftSeatCool -1 +"");
                    }
                    if (leftSeatHot > 0 && leftSeatHot < 4){
                        acLeftSeatHot.setText(leftSeatHot -1 +"");
                    }
                    if (rightSeatHot > 0 && rightSeatHot <4 ){
                        acRightSeatHot.setText(rightSeatHot -1 +"");
                    }
                    if (rightSeatCool > 0 && rightSeatCool < 4){
                        acRightSeatCool.setText(rightSeatCool -1 +"");
                    }
                    });
                }
            }

            // cycleState is copied from the shared value even without car access, so refreshViews
            // reflects the latest toggle.
            cycleState = PlaybackController.acCycle;

            App.requireInstance().mainHandler.post(() -> refreshViewsSafely());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleSync() {
        // Nothing is scheduled once the executor is shut down.
        if (App.mainExecutor.isShutdown()) {//线程池已关闭则返回
            return;
        }
        // The flag is read before submitting, and the task receives its value.
        boolean seatHot = App.settings.getBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
        App.mainExecutor.submit(() -> syncFromDevice(seatHot));
    }
}
