/*
 * Shows and edits a set of stored driving-notice preferences in a dialog. On construction it binds
 * the layout's views, reads each value from App.settings into switches, text fields, a radio group
 * and a seek bar, and only then attaches listeners, so loading does not write anything back.
 * Toggles and radio choices are saved as soon as they change, and many toggles also announce the
 * new state through the app's speech call. Tapping a numeric or spoken-text field opens a
 * TaskDialog whose callback stores the typed value. The stop sound is picked with
 * FileSelectDialog, cleared with the delete control, and previewed through MediaPlayer; the shared
 * player field holds the volume preview and the sound played after clearing.
 */
package com.zxy.musicass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zxy.musicass.App;
import com.zxy.musicass.R;

import app.crypto.TextCodec;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

public class SafeSettingDialog extends Dialog {
    @BindView(R.id.settingView)
    public View settingView;
    @BindView(R.id.autoHoldTx)
    public TextView autoHoldTx;
    @BindView(R.id.holdSwitch)
    public Switch holdSwitch;
    @BindView(R.id.tellTheTime)
    public Switch tellTheTime;
    @BindView(R.id.maxSpeed)
    public TextView maxSpeed;
    @BindView(R.id.stopSRG)
    public RadioGroup stopSRG;
    @BindView(R.id.stopS)
    public RadioButton stopS;
    @BindView(R.id.stopT)
    public RadioButton stopT;
    @BindView(R.id.stopVolume)
    public SeekBar stopVolume;
    @BindView(R.id.stopOther)
    public TextView stopOther;
    @BindView(R.id.stopVTx)
    public TextView stopVTx;
    @BindView(R.id.mileTellCustom)
    public TextView mileTellCustom;

    @BindView(R.id.pm2p5notice)
    public Switch pm2p5notice;
    @BindView(R.id.tyreNotice)
    public Switch tyreNotice;
    @BindView(R.id.blindRemindS)
    public Switch blindRemindS;
    @BindView(R.id.curDriveTime)
    public Switch curDriveTime;
    @BindView(R.id.flogLightNotice)
    public Switch flogLightNotice;
    @BindView(R.id.farLightNotice)
    public Switch farLightNotice;
    @BindView(R.id.epbNotice)
    public Switch epbNotice;
    @BindView(R.id.holdDowWarn)
    public Switch holdDowWarn;
    @BindView(R.id.pCloseAcNotice)
    public Switch pCloseAcNotice;
    @BindView(R.id.pWindowCheckNotice)
    public Switch pWindowCheckNotice;
    @BindView(R.id.pm2p5OutV)
    public TextView pm2p5OutV;
    @BindView(R.id.driveModeNotice)
    public Switch driveModeNotice;

    @BindView(R.id.tyreLow)
    public TextView tyreLow;
    @BindView(R.id.tyreHeight)
    public TextView tyreHeight;
    @BindView(R.id.curMileTell)
    public Switch curMileTell;
    @BindView(R.id.bluetoothCheck)
    public Switch bluetoothCheck;
    @BindView(R.id.pWheelNotInit)
    public Switch pWheelNotInit;
    @BindView(R.id.windowNotice)
    public Switch windowNotice;
    @BindView(R.id.pNoticeWindow)
    public Switch pNoticeWindow;
    @BindView(R.id.wheelCheckState360)
    public Switch wheelCheckState360;
    @BindView(R.id.windowCarType)
    public Switch windowCarType;

    /**
     * Set at the start of initSettings. The check listener, the volume preview and the text and
     * number callbacks all call into it, so none of them can run correctly before initSettings.
     */
    public App app;

    /**
     * setContentView must come first, because ButterKnife.bind looks the bound views up in the
     * content view. Binding must finish before initSettings, which reads and writes those views.
     * The stopModeListener, volumeListener and checkListener field initializers have already run
     * by this point, because Java runs instance initializers right after super(context). So
     * initSettings attaches non-null listeners even though checkListener is declared further down.
     */
    public SafeSettingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_safe_setting);
        // Replaces the window's default dialog background with a transparent colour, so only the
        // inflated layout's own background is drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);
        initSettings();
    }

    /**
     * Reads resources through the dialog's context. initSettings uses it for the screen
     * orientation and the display density.
     */
    public final Resources getAppResources() {
        return getContext().getResources();
    }

    /**
     * Forwards radio-group changes to the static saveStopMode, so the stop-mode choice is stored
     * the moment it changes.
     */
    public RadioGroup.OnCheckedChangeListener stopModeListener = (group, checkedId) -> saveStopMode(group, checkedId);

    /**
     * Maps the checked radio button to a stored integer: stopS writes 0 and stopT writes 1, both
     * under the same decoded key. Any other id writes nothing. initSettings reverses this mapping,
     * reading 0 as stopS and every other value as stopT.
     */
    public static void saveStopMode(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.stopS:
                App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), 0);
                break;
            case R.id.stopT:
                App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), 1);
                break;
        }
    }

    /**
     * FileSelectDialog calls this with the item view the user picked. The file path is carried in
     * that view's tag. It acts only when the originating control is stopAdd, which is the only id
     * mediaAdd is bound to.
     */
    private void playAddedMedia(int checkedId, View fileView) {
        // String concatenation turns the tag into text. A null tag therefore becomes the
        // four-character string "null" rather than throwing.
        String filePath = "" + fileView.getTag();
        if (checkedId == R.id.stopAdd) {
            try {
                // The path is shown and stored before playback is attempted. If creating or
                // starting the player throws, the new path stays saved and the exception is only
                // printed.
                stopOther.setText(filePath);
                App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), filePath);
                // The playback URI is a decoded prefix joined to the chosen path. This player is a
                // local variable and is separate from the player field.
                MediaPlayer player = MediaPlayer.create(getContext(), Uri.parse(TextCodec.decode(new byte[]{}, new byte[]{}) + filePath));
                // The player releases itself when playback ends, so nothing else needs to keep or
                // release it.
                player.setOnCompletionListener(mp -> {
                            mp.release();
                        }
                );
                player.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves and previews the stop-sound volume. All the work happens in onStopTrackingTouch, so
     * one drag produces a single write and a single preview, not one per progress step.
     */
    public SeekBar.OnSeekBarChangeListener volumeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The switch on the view id lets one listener instance serve several seek bars. Only
            // stopVolume is handled, and other ids fall through without effect.
            int id = seekBar.getId();
            int progress = seekBar.getProgress();
            switch (id) {
                case R.id.stopVolume:
                    // Stores the raw progress value and mirrors it in stopVTx. initSettings later
                    // reads this value back, with 100 as the default when nothing is stored.
                    App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), progress);
                    stopVTx.setText("" + progress);
                    // a released player throws here, which is ignored
                    try {
                        // Stops a preview still playing from an earlier drag before a new one is
                        // built. Otherwise two clips could overlap.
                        if (player.isPlaying()) {
                            player.pause();
                            player.release();
                            player = null;
                        }
                    } catch (Exception e) {
                    }
                    // An empty stored path selects the bundled asset below. A non-empty path is
                    // turned into a URI.
                    String stopMP3 = App.settings.getStringOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), "");
                    player = new MediaPlayer();
                    try {
                        if (TextUtils.isEmpty(stopMP3)) {
                            AssetFileDescriptor afd =
                                    app.getAssets().openFd(TextCodec.decode(new byte[]{}, new byte[]{}));
                            // Assets packed in the app package are opened as a descriptor to the
                            // whole package file. The start offset and length limit reading to the
                            // asset's own bytes.
                            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                            // setDataSource has already taken what it needs from the descriptor,
                            // so the AssetFileDescriptor can be closed straight away.
                            afd.close();
                        } else {
                            player.setDataSource(app, Uri.parse(TextCodec.decode(new byte[]{}, new byte[]{}) + stopMP3));
                        }

                        // Marks the preview as a notification sound with sonification content, so
                        // the platform routes it like an alert rather than like media.
                        AudioAttributes attr = new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .setLegacyStreamType(14)
                                .build();
                        player.setAudioAttributes(attr);
                        // Prepares synchronously, so start below runs only on a player that has a
                        // loaded source.
                        player.prepare();
                    } catch (Exception e) {
                        player.release(); // nothing to play
                        // Leaving the switch here skips setVolume and start for a player whose
                        // source or preparation failed.
                        break;
                    }
                    // Converts progress to the 0–1 gain that setVolume expects. For example,
                    // progress 40 gives 0.4f and progress 100 gives 1.0f. The same gain is applied
                    // to the left and right channels.
                    float volume = seekBar.getProgress() / 100f;
                    player.setVolume(volume, volume);
                    player.setOnCompletionListener(mp -> {
                                mp.release();
                            }
                    );
                    player.start();
                    break;
            }
        }
    };

    /**
     * Shared by the volume preview and mediaDel. Each of them replaces the reference with a new
     * MediaPlayer before playing.
     */
    public MediaPlayer player;

    /**
     * Loads every stored value into its view and then attaches the listener. Because setChecked
     * and setProgress run before a listener exists, loading fires no save and no speech.
     */
    public void initSettings() {
        app = App.requireInstance();
        int orientation = getAppResources().getConfiguration().orientation;
        // 根据画面的方向调整设置窗口的宽度
        float density = getAppResources().getDisplayMetrics().density;
        // The cast assumes settingView sits directly inside a FrameLayout, whose layout params
        // carry the width set below.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) (settingView.getLayoutParams());
        int width;
        if (orientation == ORIENTATION_LANDSCAPE) {
            // Converts 550 dp to pixels, rounding to the nearest pixel by adding 0.5 before
            // truncating. At density 2.0 this gives 1100.5, which becomes 1100. At 1.5 it gives
            // 825.5, which becomes 825. In portrait the width instead wraps its content.
            width = (int) (550 * density + 0.5f);
        } else {
            width = FrameLayout.LayoutParams.WRAP_CONTENT;
        }
        lp.width = width;
        settingView.setLayoutParams(lp);

        // The spoken-text fields load with an empty default. ttsSetting edits them later.
        autoHoldTx.setText(App.settings.getStringOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), ""));
        //停车提示设置
        int stopMode = App.settings.getIntOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), 0);
        // Unlike most reads here, this one uses getString with no default, and the result is shown
        // as-is in stopOther.
        String stopFile = App.settings.getString(TextCodec.decode(new byte[]{}, new byte[]{}));
        stopOther.setText(stopFile);
        RadioButton stopRB = stopS;
        // Any stored mode other than 0 checks stopT. This matches saveStopMode, which writes only
        // 0 or 1.
        switch (stopMode) {
            case 0:
                stopRB = stopS;
                break;
            default:
                stopRB = stopT;
                break;
        }
        stopRB.setChecked(true);
        // Attached only after the initial setChecked, so restoring the saved choice does not write
        // it back.
        stopSRG.setOnCheckedChangeListener(stopModeListener);

        int volume = App.settings.getIntOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), 100);
        stopVTx.setText("" + volume);
        // Progress is restored before the listener is attached. The listener also acts only when a
        // touch ends, so restoring never triggers a preview.
        stopVolume.setProgress(volume);
        stopVolume.setOnSeekBarChangeListener(volumeListener);

        String mileTellMode = App.settings.getStringOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), "");
        mileTellCustom.setText(mileTellMode);
        //自动保持控制
        holdSwitch.setChecked(App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), true));
        holdSwitch.setOnCheckedChangeListener(checkListener);
        //持续超时提示
        tellTheTime.setChecked(App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), true));
        tellTheTime.setOnCheckedChangeListener(checkListener);
        //超速提示
        int maxSpeedNum = App.settings.getIntOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), 0);
        // The maximum speed is shown as text only. No click handler in this class is bound to
        // maxSpeed.
        maxSpeed.setText("" + maxSpeedNum);
        //主动盲区提醒
        blindRemindS.setChecked(App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), true));
        blindRemindS.setOnCheckedChangeListener(checkListener);
        //闪灯提示
        flogLightNotice.setChecked(App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), true));
        flogLightNotice.setOnCheckedChangeListener(checkListener);
        //底盘未初始化提醒
        pWheelNotInit.setChecked(App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), false));
        pWheelNotInit.setOnCheckedChangeListener(checkListener);
        wheelCheckState360.setChecked(App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), false));
        wheelCheckState360.setOnCheckedChangeListener(checkListener);
        //车窗未关提示
        windowNotice.setChecked(App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), true));
        windowNotice.setOnCheckedChangeListener(checkListener);
        //车窗车型适配
        windowCarType.setChecked(App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), false));
        windowCarType.setOnCheckedChangeListener(checkListener);
        //远光提示
        farLightNotice.setChecked(App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), true));
        farLightNotice.setOnCheckedChangeListener(checkListener);
        //驻车状态提示
        epbNotice.setChecked(App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), false));
        epbNotice.setOnCheckedChangeListener(checkListener);
        //长踩刹车提示
        holdDowWarn.setChecked(App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), false));
        holdDowWarn.setOnCheckedChangeListener(checkListener);
        //里程提示设置
        curMileTell.setChecked(App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), true));
        curMileTell.setOnCheckedChangeListener(checkListener);
        //蓝牙状态检测设置
        bluetoothCheck.setChecked(App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), true));
        bluetoothCheck.setOnCheckedChangeListener(checkListener);

        pm2p5notice.setChecked(App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), true));
        pm2p5notice.setOnCheckedChangeListener(checkListener);
        tyreNotice.setChecked(App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), true));
        tyreNotice.setOnCheckedChangeListener(checkListener);
        curDriveTime.setChecked(App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), true));
        curDriveTime.setOnCheckedChangeListener(checkListener);
        pCloseAcNotice.setChecked(App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), false));
        pCloseAcNotice.setOnCheckedChangeListener(checkListener);
        pWindowCheckNotice.setChecked(App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), false));
        pWindowCheckNotice.setOnCheckedChangeListener(checkListener);
        pNoticeWindow.setChecked(App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), true));
        pNoticeWindow.setOnCheckedChangeListener(checkListener);
        driveModeNotice.setChecked(App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), false));
        driveModeNotice.setOnCheckedChangeListener(checkListener);
        // These three numbers load with defaults of 45, 200 and 290 when nothing is stored.
        // valueSetting and applyValueSetting edit them.
        int pmV = App.settings.getIntOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), 45);
        pm2p5OutV.setText("" + pmV);
        int tyreLowNum = App.settings.getIntOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), 200);
        tyreLow.setText("" + tyreLowNum);
        int tyreHeightNum = App.settings.getIntOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), 290);
        tyreHeight.setText("" + tyreHeightNum);
    }

    /**
     * One listener shared by all the switches, dispatching on the view id. Every known id stores
     * isChecked under its own decoded key. Most cases also build a spoken message from a decoded
     * prefix followed by one of two decoded suffixes, chosen by isChecked, and then fall through
     * to the speech call at the end.
     */
    public CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Stays empty only on paths that return early, so the speech call below always
            // receives a message built in the switch.
            String tips = "";
            switch (buttonView.getId()) {
                case R.id.holdSwitch:
                    App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), isChecked);
                    tips = TextCodec.decode(new byte[]{}, new byte[]{}) + (isChecked ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}));
                    break;
                case R.id.tellTheTime:
                    App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), isChecked);
                    tips = TextCodec.decode(new byte[]{}, new byte[]{}) + (isChecked ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}));
                    break;
                case R.id.blindRemindS:
                    App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), isChecked);
                    // This case and the others that return stop after saving and say nothing. Only
                    // the cases that break reach the speech call.
                    return;
                case R.id.flogLightNotice:
                    App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), isChecked);
                    tips = TextCodec.decode(new byte[]{}, new byte[]{}) + (isChecked ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}));
                    break;
                case R.id.pm2p5notice:
                    App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), isChecked);
                    tips = TextCodec.decode(new byte[]{}, new byte[]{}) + (isChecked ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}));
                    break;
                case R.id.tyreNotice:
                    App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), isChecked);
                    tips = TextCodec.decode(new byte[]{}, new byte[]{}) + (isChecked ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}));
                    break;
                case R.id.curMileTell:
                    App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), isChecked);
                    tips = TextCodec.decode(new byte[]{}, new byte[]{}) + (isChecked ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}));
                    break;
                case R.id.holdDowWarn:
                    App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), isChecked);
                    tips = TextCodec.decode(new byte[]{}, new byte[]{}) + (isChecked ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}));
                    break;
                case R.id.windowNotice:
                    App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), isChecked);
                    tips = TextCodec.decode(new byte[]{}, new byte[]{}) + (isChecked ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}));
                    break;
                case R.id.driveModeNotice:
                    App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), isChecked);
                    return;

                case R.id.pCloseAcNotice:
                    App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), isChecked);
                    tips = TextCodec.decode(new byte[]{}, new byte[]{}) + (isChecked ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}));
                    break;
                case R.id.pWindowCheckNotice:
                    App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), isChecked);
                    tips = TextCodec.decode(new byte[]{}, new byte[]{}) + (isChecked ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}));
                    break;
                case R.id.pWheelNotInit:
                    App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), isChecked);
                    tips = TextCodec.decode(new byte[]{}, new byte[]{}) + (isChecked ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}));
                    break;
                case R.id.bluetoothCheck:
                    App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), isChecked);
                    return;
                case R.id.curDriveTime:
                    App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), isChecked);
                    tips = TextCodec.decode(new byte[]{}, new byte[]{}) + (isChecked ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}));
                    break;
                case R.id.epbNotice:
                    App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), isChecked);
                    tips = TextCodec.decode(new byte[]{}, new byte[]{}) + (isChecked ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}));
                    break;
                case R.id.farLightNotice:
                    App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), isChecked);
                    tips = TextCodec.decode(new byte[]{}, new byte[]{}) + (isChecked ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}));
                    break;
                case R.id.backAVCMode:
                    App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), isChecked);
                    return;
                case R.id.shiftLightAVC:
                    App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), isChecked);
                    return;
                case R.id.pNoticeWindow:
                    App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), isChecked);
                    return;
                case R.id.wheelCheckState360:
                    App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), isChecked);
                    return;
                case R.id.windowCarType:
                    App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), isChecked);
                    return;

                // Unknown ids neither save nor speak.
                default:
                    return;
            }
            // Speaks the confirmation at volume 1.0f. The third argument is passed through
            // unchanged to the app's method.
            app.speakTextWithVolume(tips, 1.0f, true);
        }
    };

    /**
     * Bound to the three numeric fields. It opens TaskDialog with the field's current text, and
     * the typed result goes to applyValueSetting with the same view.
     */
    @OnClick({R.id.tyreLow, R.id.tyreHeight, R.id.pm2p5OutV})
    public void valueSetting(View view) {
        TextView tv = (TextView) view;
        // The lambda captures the tapped view, so one method can handle all three fields. The
        // integer argument is passed straight to TaskDialog.
        TaskDialog taskDialog = new TaskDialog(getContext(), (text) -> applyValueSetting(view, text), 2);
        taskDialog.setTitleAndDesc(TextCodec.decode(new byte[]{}, new byte[]{}), TextCodec.decode(new byte[]{}, new byte[]{}));
        // Prefills the editor with the displayed value, so confirming without changes stores the
        // same number again.
        taskDialog.setEditText(tv.getText().toString());
        taskDialog.show();
    }

    /**
     * Shows the text on the tapped view first and then stores it as an integer under the key for
     * that view's id. Ids outside the three cases are only displayed.
     */
    public static void applyValueSetting(View view, String text) {
        // Empty input is replaced by a decoded fallback before it is shown and parsed.
        if (TextUtils.isEmpty(text)) text = TextCodec.decode(new byte[]{}, new byte[]{});
        TextView tv = (TextView) view;
        tv.setText(text);
        int id = view.getId();
        switch (id) {
            case R.id.pm2p5OutV:
                // Integer.parseInt throws NumberFormatException on non-numeric text. By then the
                // TextView already shows that text, and nothing is stored.
                App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), Integer.parseInt(text));
                break;
            case R.id.tyreLow:
                App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), Integer.parseInt(text));
                break;
            case R.id.tyreHeight:
                App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), Integer.parseInt(text));
                break;
        }
    }

    /**
     * Bound to the two spoken-text fields. The edited text goes to applyTtsSetting for the tapped
     * view.
     */
    @OnClick({R.id.autoHoldTx, R.id.mileTellCustom})
    public void ttsSetting(View view) {
        TextView tv = (TextView) view;
        TaskDialog taskDialog = new TaskDialog(getContext(), (text) -> applyTtsSetting(view, text), 1);
        taskDialog.setTitleAndDesc(TextCodec.decode(new byte[]{}, new byte[]{}), TextCodec.decode(new byte[]{}, new byte[]{}));
        taskDialog.setEditText(tv.getText().toString());
        taskDialog.show();
    }

    /**
     * Stores the text exactly as entered, with no empty-input fallback unlike the numeric paths.
     * It then speaks it, so the user hears the message that will be used.
     */
    private void applyTtsSetting(View view, String text) {
        TextView tv = (TextView) view;
        tv.setText(text);
        int id = view.getId();
        switch (id) {
            case R.id.autoHoldTx:
                App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), text);
                break;
            case R.id.mileTellCustom:
                App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), text);
                break;
        }
        app.speakText(text);
    }

    /**
     * intVSteady is bound only by id for clicks; this class has no field for it. The result goes
     * to applyIntSetting.
     */
    @OnClick({R.id.intVSteady})
    public void intSetting(View view) {
        TextView tv = (TextView) view;
        TaskDialog taskDialog = new TaskDialog(getContext(), (text) -> applyIntSetting(view, text), 2);
        taskDialog.setTitleAndDesc(TextCodec.decode(new byte[]{}, new byte[]{}), TextCodec.decode(new byte[]{}, new byte[]{}));
        taskDialog.setEditText(tv.getText().toString());
        taskDialog.show();
    }

    private void applyIntSetting(View view, String text) {
        // Like applyValueSetting, empty input is replaced by a decoded fallback before parsing.
        // Non-numeric input throws from parseInt after the text is shown.
        if (TextUtils.isEmpty(text)) text = TextCodec.decode(new byte[]{}, new byte[]{});
        TextView tv = (TextView) view;
        tv.setText(text);
        // Whatever view was tapped, the number is stored under one decoded key, and then the
        // number is spoken back.
        App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), Integer.parseInt(text));
        app.speakText(text);
    }

    /**
     * Opens the file picker. The id captured here is passed with the picked item to
     * playAddedMedia, which checks that it is stopAdd.
     */
    @OnClick({R.id.stopAdd})
    public void mediaAdd(View view) {
        int mode = view.getId();
        FileSelectDialog dialog = new FileSelectDialog(getContext());
        dialog.setClickListener((item) -> playAddedMedia(mode, item));
        dialog.show();
    }

    /**
     * Clears the custom stop sound: empties its display and stores an empty path. It then plays
     * the bundled asset, which is also what the volume preview uses when the stored path is empty.
     */
    @OnClick({R.id.stopDel})
    public void mediaDel(View view) {
        int mode = view.getId();
        TextView tv;
        switch (mode) {
            case R.id.stopDel:
                tv = stopOther;
                tv.setText("");
                // Storing an empty string rather than removing the key matters: both the volume
                // preview and initSettings treat empty as "use the bundled asset".
                App.settings.putValue(TextCodec.decode(new byte[]{}, new byte[]{}), "");
                try {
                    player = new MediaPlayer();
                    // Same asset-descriptor handling as the volume preview. The offset and length
                    // restrict reading to the asset, and the descriptor is closed once
                    // setDataSource has used it.
                    AssetFileDescriptor afd =
                            app.getAssets().openFd(TextCodec.decode(new byte[]{}, new byte[]{}));
                    player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    AudioAttributes attr = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setLegacyStreamType(14)
                            .build();
                    player.setAudioAttributes(attr);
                    player.prepare();
                } catch (Exception e) {
                }
                // The player releases itself when playback finishes. Until then the player field
                // still refers to it.
                player.setOnCompletionListener(mp -> {
                            mp.release();
                        }
                );
                player.start();
                break;
        }
    }
}
