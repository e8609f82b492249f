/*
 * Settings dialog that shows stored sound preferences in switches, check boxes, seek bars, radio
 * groups and labels, and writes each user change back to App.settings. The constructor binds the
 * views and then calls loadSettings, which puts each stored value into its widget and only
 * afterwards attaches the shared listener, so restoring the screen saves nothing. User changes
 * arrive through seekBarListener, checkedListener, radioListener (which hands off to the static
 * onModeChanged) and the click handlers that pick, clear or retype sounds. Many of these also
 * drive the shared PlaybackController2 instance to reload, replay or reconfigure audio, while the
 * dialog's own MediaPlayer is used only for the welcome preview. Closing the dialog pauses the
 * controller's players.
 */
package com.zxy.musicass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

import app.crypto.StringDecoder;

import app.overlay.PlaybackController2;

public class SoundMoreSettingDialog extends Dialog {

    /**
     * Kept mutually exclusive with tellDate: checkedListener unchecks the other box whenever one
     * of them is checked.
     */
    @BindView(R.id.tellTire)
    public CheckBox tellTire;
    @BindView(R.id.randomWel)
    public Switch randomWel;
    @BindView(R.id.soundChanel14)
    public Switch soundChanel14;
    @BindView(R.id.welChanel14)
    public Switch welChanel14;
    @BindView(R.id.pVoiceVolume)
    public SeekBar pVoiceVolume;
    @BindView(R.id.dSoundModeMOther)
    public TextView dSoundModeMOther;
    @BindView(R.id.pSoundModeMOther)
    public TextView pSoundModeMOther;
    @BindView(R.id.dfSoundModeRG)
    public RadioGroup dfSoundModeRG;
    @BindView(R.id.rSoundModeRG)
    public RadioGroup rSoundModeRG;
    @BindView(R.id.pSoundModeRG)
    public RadioGroup pSoundModeRG;
    @BindView(R.id.dSoundModeRG)
    public RadioGroup dSoundModeRG;
    @BindView(R.id.pSoundModeM)
    public RadioButton pSoundModeM;
    @BindView(R.id.pSoundModeT)
    public RadioButton pSoundModeT;
    @BindView(R.id.dSoundModeM)
    public RadioButton dSoundModeM;
    @BindView(R.id.dSoundModeT)
    public RadioButton dSoundModeT;
    @BindView(R.id.rSoundModeMOther)
    public TextView rSoundModeMOther;
    @BindView(R.id.rSoundModeM)
    public RadioButton rSoundModeM;
    @BindView(R.id.rSoundModeT)
    public RadioButton rSoundModeT;
    @BindView(R.id.dfSoundModeM)
    public RadioButton dfSoundModeM;
    @BindView(R.id.dfSoundModeT)
    public RadioButton dfSoundModeT;
    @BindView(R.id.rightSoundModeMOther)
    public TextView rightSoundModeMOther;
    @BindView(R.id.leftSoundModeMOther)
    public TextView leftSoundModeMOther;
    @BindView(R.id.dVoiceVolume)
    public SeekBar dVoiceVolume;
    @BindView(R.id.rVoiceVolume)
    public SeekBar rVoiceVolume;
    @BindView(R.id.dVoiceVolumeTv)
    public TextView dVoiceVolumeTv;
    @BindView(R.id.flashRepeatType)
    public Switch flashRepeatType;
    @BindView(R.id.flashTimeout)
    public Switch flashTimeout;
    @BindView(R.id.flashClose)
    public Switch flashClose;
    @BindView(R.id.welcomeSRG)
    public RadioGroup welcomeSRG;
    @BindView(R.id.welcomeVolume)
    public SeekBar welcomeVolume;
    @BindView(R.id.dbSoundModeMOther)
    public TextView dbSoundModeMOther;
    @BindView(R.id.dbFleshVolume)
    public SeekBar dbFleshVolume;
    @BindView(R.id.dbFleshVolumeTv)
    public TextView dbFleshVolumeTv;
    @BindView(R.id.pVoiceVolumeTv)
    public TextView pVoiceVolumeTv;
    @BindView(R.id.rVoiceVolumeTv)
    public TextView rVoiceVolumeTv;
    @BindView(R.id.settingView)
    public View settingView;
    @BindView(R.id.flashSoundChanel14)
    public Switch flashSoundChanel14;
    @BindView(R.id.tellDate)
    public CheckBox tellDate;
    @BindView(R.id.welcomeVTx)
    public TextView welcomeVTx;
    @BindView(R.id.welcomeOther)
    public TextView welcomeOther;
    @BindView(R.id.lfSoundModeM)
    public RadioButton lfSoundModeM;
    @BindView(R.id.lfSoundModeT)
    public RadioButton lfSoundModeT;
    @BindView(R.id.lfSoundModeRG)
    public RadioGroup lfSoundModeRG;
    @BindView(R.id.lfSoundModeTtsTx)
    public TextView lfSoundModeTtsTx;
    @BindView(R.id.nSoundModeTtsTx)
    public TextView nSoundModeTtsTx;
    @BindView(R.id.rfSoundModeM)
    public RadioButton rfSoundModeM;
    @BindView(R.id.rfSoundModeT)
    public RadioButton rfSoundModeT;
    @BindView(R.id.rfSoundModeRG)
    public RadioGroup rfSoundModeRG;
    @BindView(R.id.rfSoundModeTtsTx)
    public TextView rfSoundModeTtsTx;
    @BindView(R.id.dfSoundModeTtsTx)
    public TextView dfSoundModeTtsTx;
    @BindView(R.id.pSoundModeTtsTx)
    public TextView pSoundModeTtsTx;
    @BindView(R.id.rSoundModeTtsTx)
    public TextView rSoundModeTtsTx;
    @BindView(R.id.dSoundModeTtsTx)
    public TextView dSoundModeTtsTx;
    @BindView(R.id.welcomeS)
    public RadioButton welcomeS;
    @BindView(R.id.welcomeT)
    public RadioButton welcomeT;
    @BindView(R.id.bootWelcome)
    public TextView bootWelcome;

    /**
     * Shared controller taken from PlaybackController2.getInstance() in loadSettings. It stays
     * null until that call, so every listener and click handler relies on loadSettings having run,
     * which the constructor ensures.
     */
    public PlaybackController2 soundManager;
    /**
     * Application instance set in loadSettings. It is used for asset access and as the Uri context
     * in playPreview, and for speaking text in onTtsTextChanged.
     */
    public App app;
    /**
     * Player for the welcome preview only. playPreview releases it and replaces it on every call,
     * and its completion listener sets it back to null.
     */
    public MediaPlayer mediaPlayer;

    /**
     * The order matters. setContentView must come before ButterKnife.bind so the bound ids exist,
     * and bind must come before loadSettings, which reads and writes the bound fields straight
     * away.
     */
    public SoundMoreSettingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_sound_setting);
        // The transparent window background means only the layout's own drawing shows around the
        // content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);
        loadSettings();
    }

    /**
     * One listener serves all five seek bars and dispatches on the bar's id. Nothing happens while
     * the thumb moves, so programmatic setProgress calls and intermediate drag positions never
     * reach settings.
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // User started dragging
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // User finished dragging - now save the value
            int progress = seekBar.getProgress();
            // The controller's players are paused before any case runs, so a preview started below
            // does not overlap sound that was already playing.
            soundManager.pausePlayers();
            // Each case stores the raw progress, mirrors it in the matching label and then
            // previews it. Only the welcome bar previews through the dialog's own player.
            switch (seekBar.getId()) {
                case R.id.welcomeVolume:
                    // The value is stored before playPreview runs, because playPreview reads its
                    // volume from settings and not from this seek bar.
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), progress);
                    welcomeVTx.setText(progress + "");
                    playPreview();
                    break;
                case R.id.dVoiceVolume:
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), progress);
                    dVoiceVolumeTv.setText(progress + "");
                    if (soundManager != null) {
                        // Progress becomes a float gain by dividing by 100. For example, 75 gives
                        // 0.75f, and the stored default of 100 gives full gain 1.0f.
                        soundManager.playGearD(progress / 100f);
                    }
                    break;
                case R.id.rVoiceVolume:
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), progress);
                    rVoiceVolumeTv.setText(progress + "");
                    if (soundManager != null) {
                        soundManager.playGearR(progress / 100f);
                    }
                    break;
                case R.id.pVoiceVolume:
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), progress);
                    pVoiceVolumeTv.setText(progress + "");
                    if (soundManager != null) {
                        soundManager.playGearP(progress / 100f);
                    }
                    break;
                case R.id.dbFleshVolume:
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), progress);
                    dbFleshVolumeTv.setText(progress + "");
                    if (soundManager != null) {
                        // This bar sets the controller's volume directly and starts no sound of
                        // its own.
                        soundManager.setVolume(progress / 100f);
                    }
                    break;

            }
        }
    };

    /**
     * Every radio group shares this lambda. onModeChanged switches on the checked button's id, not
     * on the group, so one method covers all of them.
     */
    public RadioGroup.OnCheckedChangeListener radioListener = (radioGroup, id) -> onModeChanged(radioGroup, id);

    /**
     * One listener is shared by the switches and check boxes and dispatches on view id. Every case
     * stores the new checked state, and some also reconfigure the controller.
     */
    public CompoundButton.OnCheckedChangeListener checkedListener = (compoundButton, checked) -> {
        switch (compoundButton.getId()) {
            case R.id.tellDate:
                // Checking tellDate unchecks tellTire. When tellTire's state really changes, that
                // setChecked call re-enters this listener with tellTire and false. An extra false
                // value is then stored here before tellDate's own state is written.
                if(checked){
                    tellTire.setChecked(false);
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.FALSE);
                }
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
                break;
            case R.id.soundChanel14:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
                // Changing this switch makes the controller reset its players. return and break
                // end the lambda the same way here, because nothing follows the switch statement.
                soundManager.resetPlayers();

                return;
            case R.id.tellTire:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
                // This mirrors the tellDate case in reverse. tellTire's own state is stored first,
                // then unchecking tellDate may re-enter this listener for tellDate before the
                // extra false value is written.
                if(checked){
                    tellDate.setChecked(false);
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.FALSE);
                }
                break;
            case R.id.welChanel14:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
                break;
            case R.id.randomWel:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
                break;
            case R.id.flashSoundChanel14:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
                // After the flag is stored the controller releases all its players. It is told
                // nothing else here.
                soundManager.releaseAll();
                return;
            case R.id.flashTimeout:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);

                break;
            case R.id.flashRepeatType:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
                // The looping flag is stored before applyLooping, so the controller can read the
                // new state when it reapplies looping.
                soundManager.applyLooping();
                return;
            case R.id.radar360:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
                break;
            case R.id.radarTtsMode:

                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
                break;
            case R.id.flashClose:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
                break;
        }

    };

    /**
     * Static, so it depends only on App.settings and needs no dialog instance. loadSettings reads
     * each value back and checks the M button only for 0; any other number, for example 1 or 2,
     * checks the T button.
     */
    public static void onModeChanged(RadioGroup radioGroup, int checkedId) {
        // The *M buttons store 0, the *T buttons store 1
        Integer modeT = 1;
        Integer modeM = 0;
        // When a group's check is cleared the id is -1, which matches no case, so nothing is
        // stored.
        switch (checkedId) {
            case R.id.dSoundModeM:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), modeM);
                break;
            case R.id.dSoundModeT:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), modeT);
                break;
            case R.id.dfSoundModeM:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), modeM);
                break;
            case R.id.dfSoundModeT:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), modeT);
                break;
            case R.id.lfSoundModeM:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), modeM);
                break;
            case R.id.lfSoundModeT:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), modeT);
                break;
            case R.id.pSoundModeM:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), modeM);
                break;
            case R.id.pSoundModeT:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), modeT);
                break;
            case R.id.rSoundModeM:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), modeM);
                break;
            case R.id.rSoundModeT:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), modeT);
                break;
            case R.id.rfSoundModeM:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), modeM);
                break;
            case R.id.rfSoundModeT:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), modeT);
                break;
            // The welcome group uses the same 0/1 scheme, but loadSettings defaults it to 1, so
            // with no stored value welcomeT starts checked.
            case R.id.welcomeS:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), modeM);
                break;
            case R.id.welcomeT:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), modeT);
                break;
        }
    }

    /**
     * Resolves resources through the dialog's context. loadSettings uses it for the current
     * orientation and the display density.
     */
    public final Resources getResources(){
        return getContext().getResources();
    }
    public void loadSettings() {
        // Both references are taken here, not in field initialisers. Handlers that use app or
        // soundManager work only after this call.
        app = App.requireInstance();
        soundManager = PlaybackController2.getInstance();
        int currentOrientation = getResources().getConfiguration().orientation;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The cast requires settingView's parent layout to give it FrameLayout parameters; any
        // other parent type would throw ClassCastException here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) settingView.getLayoutParams();
        // In landscape the panel gets a fixed width of 550 dp converted to pixels, with 0.5 added
        // so the int cast rounds. For example, density 2.0 gives 1100.5, which truncates to 1100
        // px, and density 1.5 gives 825.5, which becomes 825. In any other orientation the width
        // wraps its content.
        int width = currentOrientation == Configuration.ORIENTATION_LANDSCAPE ? (int) (550 * metrics.density + 0.5f) : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = width;
        settingView.setLayoutParams(params);
        // Each toggle gets its stored value before its listener is attached, so restoring the
        // state neither writes settings back nor triggers the controller's reset or release calls.
        // All of these default to unchecked.
        flashClose.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        flashClose.setOnCheckedChangeListener(checkedListener);
        soundChanel14.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        soundChanel14.setOnCheckedChangeListener(checkedListener);
        flashSoundChanel14.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        flashSoundChanel14.setOnCheckedChangeListener(checkedListener);
        welChanel14.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        welChanel14.setOnCheckedChangeListener(checkedListener);

        randomWel.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        randomWel.setOnCheckedChangeListener(checkedListener);

        tellTire.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        tellTire.setOnCheckedChangeListener(checkedListener);

        tellDate.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        tellDate.setOnCheckedChangeListener(checkedListener);

        // Each P, D and R section restores a volume with default 100, a mode with default 0, a
        // spoken text and a custom sound name, in the same pattern for all three sections.
        int mVolume = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 100);
        int mSoundMode = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        String mTts = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String mSoundPath = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setProgress runs before the listener is attached, and the listener reacts only on stop
        // tracking anyway, so this never saves or previews.
        pVoiceVolume.setProgress(mVolume);
        pVoiceVolume.setOnSeekBarChangeListener(seekBarListener);
        pVoiceVolumeTv.setText(mVolume + "");
        (mSoundMode == 0 ? pSoundModeM : pSoundModeT).setChecked(true);
        // The radio button is checked before the group's listener is attached, so the restored
        // mode is not written back through onModeChanged.
        pSoundModeRG.setOnCheckedChangeListener(radioListener);
        pSoundModeTtsTx.setText(mTts);
        pSoundModeMOther.setText(mSoundPath);


        int dVolume = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 100);
        int dSoundMode = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        String dTts = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String dSoundPath = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dVoiceVolume.setProgress(dVolume);
        dVoiceVolume.setOnSeekBarChangeListener(seekBarListener);
        dVoiceVolumeTv.setText(dVolume + "");
        (dSoundMode == 0 ? dSoundModeM : dSoundModeT).setChecked(true);
        dSoundModeRG.setOnCheckedChangeListener(radioListener);
        dSoundModeTtsTx.setText(dTts);
        dSoundModeMOther.setText(dSoundPath);


        int rVolume = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 100);
        int rSoundMode = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        String rTts = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String rSoundPath = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rVoiceVolume.setProgress(rVolume);
        rVoiceVolume.setOnSeekBarChangeListener(seekBarListener);
        rVoiceVolumeTv.setText(rVolume + "");
        (rSoundMode == 0 ? rSoundModeM : rSoundModeT).setChecked(true);
        rSoundModeRG.setOnCheckedChangeListener(radioListener);
        rSoundModeTtsTx.setText(rTts);
        rSoundModeMOther.setText(rSoundPath);



        // This section has only a spoken text, with no volume, mode or custom sound.
        String nTts = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        nSoundModeTtsTx.setText(nTts);

        // One volume bar with default 100 serves this group, while three separate custom sound
        // names fill the left, right and dbSoundModeMOther labels.
        int dbVolume = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 100);
        String lSoundPath = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String rrSoundPath = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String dbSoundPath = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dbFleshVolume.setProgress(dbVolume);
        dbFleshVolumeTv.setText(dbVolume + "");
        dbFleshVolume.setOnSeekBarChangeListener(seekBarListener);
        leftSoundModeMOther.setText(lSoundPath);
        rightSoundModeMOther.setText(rrSoundPath);
        dbSoundModeMOther.setText(dbSoundPath);

        // Unlike the other toggles, repeat defaults to on when nothing is stored.
        boolean flashRepeat = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        flashRepeatType.setChecked(flashRepeat);
        flashRepeatType.setOnCheckedChangeListener(checkedListener);

        flashTimeout.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        flashTimeout.setOnCheckedChangeListener(checkedListener);

        // The welcome mode defaults to 1, so the T button is checked on first use.
        int welVoiceType = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        String welUrl = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        welcomeOther.setText(welUrl);
        (welVoiceType == 0 ? welcomeS : welcomeT).setChecked(true);
        welcomeSRG.setOnCheckedChangeListener(radioListener);
        // The boot welcome label falls back to a fixed default text when no value has been stored.
        bootWelcome.setText(App.settings.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));

        int welVolume = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 100);
        welcomeVolume.setProgress(welVolume);
        welcomeVTx.setText(welVolume + "");
        welcomeVolume.setOnSeekBarChangeListener(seekBarListener);

        // The lf, rf and df sections restore only a mode, default 0, and a spoken text. They have
        // no volume bar or custom sound.
        int lfSoundMode = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        String lfTts = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        (lfSoundMode == 0 ? lfSoundModeM : lfSoundModeT).setChecked(true);
        lfSoundModeRG.setOnCheckedChangeListener(radioListener);
        lfSoundModeTtsTx.setText(lfTts);

        int rfSoundMode = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        String rfTts = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        (rfSoundMode == 0 ? rfSoundModeM : rfSoundModeT).setChecked(true);
        rfSoundModeRG.setOnCheckedChangeListener(radioListener);
        rfSoundModeTtsTx.setText(rfTts);

        int dfSoundMode = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        String dfTts = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        (dfSoundMode == 0 ? dfSoundModeM : dfSoundModeT).setChecked(true);
        dfSoundModeRG.setOnCheckedChangeListener(radioListener);
        dfSoundModeTtsTx.setText(dfTts);
    }


    /**
     * Builds a fresh player for the welcome sound on every call. Any exception while opening,
     * preparing or starting is caught and ignored; mediaPlayer then keeps the unstarted player,
     * which the next call releases.
     */
    public final void playPreview() {
        try {
            String url = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The previous preview is paused if it is still playing and is always released, so at
            // most one preview player is alive.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            // With no stored URL, which includes null or empty, the bundled asset is played. Its
            // descriptor needs the start offset and length because an asset file descriptor covers
            // only a slice of a larger file.
            if (TextUtils.isEmpty(url)) {
                AssetFileDescriptor afd = app.getAssets().openFd(StringDecoder.decode(new byte[]{}, new byte[]{}));
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // The player has taken what it needs from the descriptor by the time setDataSource
                // returns, so the descriptor is closed right away.
                afd.close();
            } else {

                // A stored name is appended to a fixed prefix and parsed as a Uri. onMediaPicked
                // builds the controller's Uris in the same way.
                mediaPlayer.setDataSource(app, Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + url));
            }
            // When this flag is set, notification-usage audio attributes are applied. They must be
            // set before prepare to take effect on this player.
            if (App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                AudioAttributes.Builder builder = new AudioAttributes.Builder();
                AudioAttributes audioAttributes = builder.setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(4).setLegacyStreamType(14).build();
                mediaPlayer.setAudioAttributes(audioAttributes);
            }


            // prepare is synchronous, so the volume and start calls below act on a player that is
            // ready to play.
            mediaPlayer.prepare();
            int wV = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 100);
            // The stored 0–100 volume becomes the same gain on both channels. For example, 60
            // gives 0.6f left and 0.6f right.
            mediaPlayer.setVolume(wV / 100f, wV / 100f);
            // Drop the reference once released so the next preview does not touch a released player
            mediaPlayer.setOnCompletionListener(player -> {
                player.release();
                // The identity check matters because a later playPreview may already have stored a
                // newer player. Only the player that just finished clears the field.
                if (mediaPlayer == player) {
                    mediaPlayer = null;
                }
            });
            mediaPlayer.start();
        } catch (Exception ex) {

        }
    }

    /**
     * The file picker's callback receives only the picked item view, so the pressed button's id is
     * saved in pendingAddId and onMediaPicked decides later which slot to fill.
     */
    @OnClick({R.id.pSoundModeMAdd, R.id.rSoundModeMAdd, R.id.dSoundModeMAdd, R.id.leftSoundModeMAdd, R.id.welcomeAdd, R.id.rightSoundModeMAdd, R.id.dbSoundModeMAdd})
    public void mediaAdd(View v) {
        pendingAddId = v.getId();
        FileSelectDialog fileSelectDialog = new FileSelectDialog(getContext());
        fileSelectDialog.setClickListener(this::onMediaPicked);
        fileSelectDialog.show();
    }

    /**
     * Set by mediaAdd before the picker opens. It starts as the P add button's id.
     */
    public int pendingAddId = R.id.pSoundModeMAdd;

    private void onMediaPicked(View v) {
        // The picked file name comes from the item's tag. A missing tag becomes the string "null"
        // through string concatenation.
        String mName = v.getTag() + "";
        try {
            // Each case shows the name, stores it and then acts on the sound. The P, D and R slots
            // reload the controller with the prefixed Uri and replay at the current bar level, for
            // example progress 80 gives 0.8f. Left, right and hazard slots only reload, and
            // welcome replays through playPreview.
            switch (pendingAddId) {


                case R.id.rSoundModeMAdd:
                    rSoundModeMOther.setText(mName);
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), mName);
                    soundManager.reloadGearR(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + mName));
                    soundManager.playGearR(rVoiceVolume.getProgress() / 100f);
                    break;
                case R.id.pSoundModeMAdd:
                    pSoundModeMOther.setText(mName);
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), mName);
                    soundManager.reloadGearP(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + mName));
                    soundManager.playGearP(pVoiceVolume.getProgress() / 100f);
                    break;
                case R.id.dSoundModeMAdd:
                    dSoundModeMOther.setText(mName);
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), mName);
                    soundManager.reloadGearD(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + mName));
                    soundManager.playGearD(dVoiceVolume.getProgress() / 100f);
                    break;
                case R.id.leftSoundModeMAdd:
                    leftSoundModeMOther.setText(mName);
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), mName);
                    soundManager.reloadLeftSignal(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + mName));
                    break;
                case R.id.rightSoundModeMAdd:
                    rightSoundModeMOther.setText(mName);
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), mName);
                    soundManager.reloadRightSignal(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + mName));
                    break;
                case R.id.dbSoundModeMAdd:
                    dbSoundModeMOther.setText(mName);
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), mName);
                    soundManager.reloadHazard(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + mName));
                    break;
                case R.id.welcomeAdd:
                    welcomeOther.setText(mName);
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), mName);
                    playPreview();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Clearing mirrors picking. The label is emptied, an empty string is stored and the controller
     * slot is reloaded with null. The P, D and R slots then replay at the current bar level.
     */
    @OnClick({R.id.pSoundModeMdel, R.id.rSoundModeMdel, R.id.dSoundModeMdel, R.id.leftSoundModeMdel, R.id.welcomeDel, R.id.rightSoundModeMdel, R.id.dbSoundModeMdel})
    public void mediaDel(View v) {
        switch (v.getId()) {



            case R.id.pSoundModeMdel:
                pSoundModeMOther.setText("");
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                soundManager.reloadGearP(null);
                soundManager.playGearP(pVoiceVolume.getProgress() / 100f);
                break;
            case R.id.dSoundModeMdel:
                dSoundModeMOther.setText("");
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                soundManager.reloadGearD(null);
                soundManager.playGearD(dVoiceVolume.getProgress() / 100f);
                break;
            case R.id.rSoundModeMdel:
                rSoundModeMOther.setText("");
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                soundManager.reloadGearR(null);
                soundManager.playGearR(rVoiceVolume.getProgress() / 100f);
                break;
            case R.id.leftSoundModeMdel:
                leftSoundModeMOther.setText("");
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                soundManager.reloadLeftSignal(null);
                break;
            case R.id.rightSoundModeMdel:
                rightSoundModeMOther.setText("");
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                soundManager.reloadRightSignal(null);
                break;
            case R.id.dbSoundModeMdel:
                dbSoundModeMOther.setText("");
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                soundManager.reloadHazard(null);
                break;
            case R.id.welcomeDel:
                welcomeOther.setText("");
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                // playPreview falls back to the bundled asset whenever the URL it reads is empty.
                playPreview();
                break;
        }
    }


    /**
     * Opens a text-entry dialog prefilled with the label's current text. The callback keeps the
     * original view so onTtsTextChanged can tell which text was edited.
     */
    @OnClick({R.id.pSoundModeTtsTx, R.id.rSoundModeTtsTx, R.id.dSoundModeTtsTx, R.id.nSoundModeTtsTx, R.id.bootWelcome, R.id.lfSoundModeTtsTx, R.id.rfSoundModeTtsTx, R.id.dfSoundModeTtsTx})
    public void ttsSetting(View v) {
        // The cast holds because every id listed in the annotation is bound as a TextView.
        TextView textView = (TextView)v;
        TaskDialog taskDialog = new TaskDialog(getContext(), text -> onTtsTextChanged(v, text));
        taskDialog.setTitleAndDesc(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        taskDialog.setEditText(textView.getText().toString());
        taskDialog.show();
    }


    /**
     * Runs when the text dialog returns. It updates the tapped label, stores the text under that
     * label's setting, then speaks the new text through app.speakText.
     */
    private void onTtsTextChanged(View v, String text) {
        ((TextView) v).setText(text);
        switch (v.getId()) {
            case R.id.dfSoundModeTtsTx:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                break;
            case R.id.rfSoundModeTtsTx:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                break;
            case R.id.lfSoundModeTtsTx:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                break;
            case R.id.bootWelcome:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                break;
            case R.id.nSoundModeTtsTx:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                break;
            case R.id.pSoundModeTtsTx:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                break;
            case R.id.dSoundModeTtsTx:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                break;
            case R.id.rSoundModeTtsTx:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                break;
        }
        // The text is spoken after the switch for every label, including ids that store nothing.
        app.speakText(text);
    }

    /**
     * Only the controller's players are paused. The welcome preview player keeps its own lifecycle
     * and releases itself when playback completes.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        soundManager.pausePlayers();
    }
}
