/*
 * Shows the air-conditioning temperature and wind level, which are kept in static fields of
 * PlaybackController, and lets the user step each value up or down. The generated binding sends
 * button clicks to acTempChange or windChange. Each handler first checks the new value against its
 * bounds, then writes the shared field, the label and a preference. After that it either drives
 * CarManager, with optional speech, when App.carActive is set, or passes a built command string to
 * CommandRunner. Both handlers end by scheduling the accessibility service's auto task and
 * dispatching event 89. updateDisplay copies the shared values back into the labels and skips any
 * label whose value is unchanged since the last copy.
 */
package com.zxy.musicass.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zxy.musicass.App;
import com.zxy.musicass.MyAccessibilityService;
import com.zxy.musicass.R;

import app.settings.EventDispatcher;
import app.settings.CarManager;

import app.crypto.StringDecoder;

import app.overlay.CommandRunner;
import app.overlay.PlaybackController;

public class AcModeView extends FrameLayout {

    @BindView(R.id.windCurrentLevel)
    public TextView windCurrentLevel;

    @BindView(R.id.acCurrentTemp)
    public TextView acCurrentTemp;

    /**
     * The -1 starting value makes the first updateDisplay write both labels unless the shared
     * values are themselves -1. The click handlers never update these caches, so the next
     * updateDisplay may rewrite a label with the same text.
     */
    public int lastAcTemp = -1;
    public int lastWindLevel = -1;

    public AcModeView(@NonNull Context context) {
        super(context);
        // The layout must be inflated before bind, and bind must run before updateDisplay, because
        // the TextView fields stay null until ButterKnife fills them from the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.ac_mode_view, this);
        ButterKnife.bind(this);
        updateDisplay();
    }

    /**
     * 发送空调温度，300 ms 后再复位。
     * 会 sleep，应在后台线程调用。
     *
     * @param temperature  温度值（17~33）
     */
    public static void setAcTempDeputy(int temperature) {
        CarManager.getInstance().setAcTempDeputy(temperature);
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            // An interrupt only cuts the wait short and is printed, so the reset call below still
            // runs.
            e.printStackTrace();
        }
        CarManager.getInstance().setAcTempctrlSeparate(0);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.acReduce, R.id.acAdd})
    public void acTempChange(View view) {
        // -1 marks a view id that is neither button; the guard below then returns before any state
        // is touched.
        int level = -1;
        switch (view.getId()) {
            case R.id.acReduce: {
                level = PlaybackController.acTemperature - 1;
                // Only the lower bound is checked here: at acTemperature 17, a reduce gives 16 and
                // returns with nothing written.
                if (level < 17) {
                    return;
                }
                break;
            }
            case R.id.acAdd: {
                level = PlaybackController.acTemperature + 1;
                // From 33, an add gives 34 and returns; from a stored value of 15 or less it also
                // returns, since the result stays below 17.
                if (level < 17 || level > 33) {
                    return;
                }
                break;
            }
        }
        if (level == -1)
            return;

        // The shared field is written first, so later reads of PlaybackController.acTemperature
        // anywhere see the new value even if the send below fails.
        PlaybackController.acTemperature = level;
        acCurrentTemp.setText("" + level);

        // The level is saved under a decoded key before the car or command path runs, so it is
        // kept even if that path throws.
        App.prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), level);
        try {
            if (App.carActive) {
                // If the executor is shut down, the method returns at once, which also skips
                // speech, the auto task and the event dispatch at the end.
                if (App.backgroundExecutor.isShutdown()) return;
                // level is assigned more than once, so the lambda cannot capture it; this copy is
                // effectively final.
                int temperature = level;
                App.backgroundExecutor.submit(() -> {
                    setAcTempDeputy(temperature);
                });
                // Speech is controlled by a boolean preference that counts as true when the key is
                // absent.
                if (App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}) ,true)) {
                    App.requireInstance().speakTextWithVolume(StringDecoder.decode(new byte[]{}, new byte[]{}) + level + StringDecoder.decode(new byte[]{}, new byte[]{}) ,1.0f, true);
                }
            } else {
                // Without an active car, the level is wrapped in decoded text and handed to
                // CommandRunner instead of CarManager.
                CommandRunner.dispatchCommand(StringDecoder.decode(new byte[]{}, new byte[]{}) + level + StringDecoder.decode(new byte[]{}, new byte[]{}) ,0);
            }
        } catch (Exception ignored) {
        }

        // Any exception in the block above is swallowed, so these last two steps run whether or
        // not the send succeeded.
        if(MyAccessibilityService.isRunning()){
            MyAccessibilityService.get().scheduleAutoTask();
        }
        EventDispatcher.dispatch(89, "");

    }

    public void updateDisplay() {
        // 仅在值变化时更新，避免重复刷新
        if (lastAcTemp != PlaybackController.acTemperature) {
            lastAcTemp = PlaybackController.acTemperature;
            acCurrentTemp.setText("" + PlaybackController.acTemperature);
        }
        if (lastWindLevel != PlaybackController.acWindLevel) {
            lastWindLevel = PlaybackController.acWindLevel;
            // Wind level 0 shows decoded text instead of the digit 0; any other level shows its
            // number.
            windCurrentLevel.setText(
                PlaybackController.acWindLevel == 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) 
                    : ("" + PlaybackController.acWindLevel)
            );
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.windReduce, R.id.windAdd})
    public void windChange(View view) {
        int level = -1;
        switch (view.getId()) {
            case R.id.windReduce: {
                level = PlaybackController.acWindLevel - 1;
                if (level < 0) {
                    return;
                }
                break;
            }
            case R.id.windAdd: {
                level = PlaybackController.acWindLevel + 1;
                // Wind steps stay within 0..7: from 0 a reduce gives -1 and returns, and from 7 an
                // add gives 8 and returns.
                if (level > 7) {
                    return;
                }
                break;
            }
        }
        if (level == -1)
            return;

        PlaybackController.acWindLevel = level;
        windCurrentLevel.setText(level == 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ("" + level));
        App.prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), level);
        try {
            if (App.carActive) {
                // Stepping from 1 down to 0 does not call setAcWindLevel; it calls
                // setAcPowerState(0) and speaks a fixed decoded phrase instead of a number.
                if (level > 0) {
                    CarManager.getInstance().setAcWindLevel(level);
                    if (App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}) ,true)) {
                        App.requireInstance().speakTextWithVolume(level + StringDecoder.decode(new byte[]{}, new byte[]{}) ,0f, true);
                    }
                } else {
                    CarManager.getInstance().setAcPowerState(0);
                    if (App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}) ,true)) {
                        App.requireInstance().speakTextWithVolume(StringDecoder.decode(new byte[]{}, new byte[]{}) ,0f, true);
                    }
                }
            } else {
                // For level 0 the command is a single decoded string; for any other level it is a
                // decoded prefix followed by the digits.
                CommandRunner.dispatchCommand(level == 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}) + level, 0);
            }
        } catch (Exception ignored) {
        }

        if(MyAccessibilityService.isRunning()){
            MyAccessibilityService.get().scheduleAutoTask();
        }

        EventDispatcher.dispatch(89, "");
    }

}
