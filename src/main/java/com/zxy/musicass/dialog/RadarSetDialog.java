/*
 * Shows a dialog of six switches and a rate seek bar for the radar, each value stored in
 * App.settings. setupViews() loads each stored value with its own default, sets the views, and
 * only then attaches listeners. radarText, radarError and radarVoice have their own static
 * handlers, while radarTtsMode, radar360 and radarShow30 share switchListener, which picks the key
 * by view id. The rate is written only when a drag on the seek bar ends. Both a rate change and a
 * voice change call RadarOverlay.speak with a fixed decoded text.
 */
package com.zxy.musicass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zxy.musicass.App;
import com.zxy.musicass.R;

import app.crypto.StringDecoder;

import app.overlay.RadarOverlay;

public class RadarSetDialog extends Dialog {

    @BindView(R.id.radarVoice)
    public Switch radarVoice;
    @BindView(R.id.radarError)
    public Switch radarError;
    @BindView(R.id.radarText)
    public Switch radarText;
    /**
     * Assigned at the start of setupViews().
     */
    public App app;
    @BindView(R.id.radarTtsRate)
    public SeekBar radarTtsRate;
    @BindView(R.id.radarTtsRateTv)
    public TextView radarTtsRateTv;
    @BindView(R.id.radarTtsMode)
    public Switch radarTtsMode;
    @BindView(R.id.radarShow30)
    public Switch radarShow30;
    @BindView(R.id.radar360)
    public Switch radar360;

    public RadarSetDialog(Context context) {
        super(context);
        setContentView(R.layout.radar_set_dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);
        // Must run after bind because it reads the bound views. switchListener and ttsRateListener
        // are field initializers, which Java runs right after super(context), so they are already
        // set here.
        setupViews();


    }

    public final void setupViews() {
        app = App.requireInstance();

        // Drives the radarText switch; as with every read here, the default applies only when no
        // value is stored.
        boolean isSpeak = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        radarText.setChecked(isSpeak);
        radarText.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onRadarTextChanged(buttonView, isChecked));
//雷达报错
        boolean isErrorSpeak = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        radarError.setChecked(isErrorSpeak);
        radarError.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onRadarErrorChanged(buttonView, isChecked));
//tts声音
        boolean isVoiceGirl = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        radarVoice.setChecked(isVoiceGirl);
        radarVoice.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onRadarVoiceChanged(buttonView, isChecked));

        // With nothing stored the rate is 3, so the seek bar moves to 3 and the label shows "3".
        int radarRate = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
        boolean isSensorMode = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        // Progress is set before the listener is attached, and the listener acts only in
        // onStopTrackingTouch, so this call never writes the rate.
        radarTtsRate.setProgress(radarRate);
        radarTtsRate.setOnSeekBarChangeListener(ttsRateListener);
        radarTtsRateTv.setText(radarRate + "");
        radarTtsMode.setChecked(isSensorMode);
        // Listeners go on after setChecked, so loading stored values does not write them back.
        radarTtsMode.setOnCheckedChangeListener(switchListener);

        boolean is360 = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        radar360.setChecked(is360);
        radar360.setOnCheckedChangeListener(switchListener);

        boolean isShow30 = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        radarShow30.setChecked(isShow30);
        radarShow30.setOnCheckedChangeListener(switchListener);

    }

    /**
     * One listener for three switches; the id of the toggled view tells onRadarSwitchChanged which
     * key to write.
     */
    public CompoundButton.OnCheckedChangeListener switchListener = (CompoundButton buttonView, boolean isChecked) -> onRadarSwitchChanged(buttonView, isChecked);

    public static void onRadarSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // An id outside the three cases matches no branch and writes nothing.
        switch (buttonView.getId()) {
            case R.id.radarTtsMode:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
                break;
            case R.id.radarShow30:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
                break;
            case R.id.radar360:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
                //设置360
                break;
        }
    }

    /**
     * Only the end of a drag matters: a drag from 3 to 7 stores 7 once on release, and the label
     * keeps showing 3 until then.
     */
    public SeekBar.OnSeekBarChangeListener ttsRateListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int rate = seekBar.getProgress();
            // The id check keeps this listener from storing a rate if it is attached to any other
            // seek bar.
            if (seekBar.getId() == R.id.radarTtsRate) {
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), rate);
                radarTtsRateTv.setText(rate + "");
                // Runs after the new rate is stored, with a fixed decoded text.
                RadarOverlay.speak(true, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };


    /**
     * Stores the choice, then picks one of two fixed encoded texts by the new state and passes it
     * to RadarOverlay.speak.
     */
    public static void onRadarVoiceChanged(CompoundButton buttonView, boolean isChecked) {
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
        String content;
        if (isChecked) {
            content = StringDecoder.decode(new byte[]{-21, -1, -82, -71, -100, -29, -27, -62, -82, -74, -119, -11, -27, -39, -112, -75, -65, -48}, new byte[]{});
        } else {
            content = StringDecoder.decode(new byte[]{-101, -16, -34, -74, -20, -20, -107, -51, -34, -71, -7, -6, -106, -38, -64, -74, -28, -14}, new byte[]{});
        }
        RadarOverlay.speak(true, content);
    }

    /**
     * The radarError and radarText handlers only store the value; nothing is spoken.
     */
    public static void onRadarErrorChanged(CompoundButton buttonView, boolean isChecked) {
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
    }

    public static void onRadarTextChanged(CompoundButton buttonView, boolean isChecked) {
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
    }

    /**
     * Bound to R.id.close through ButterKnife, and only dismisses the dialog.
     */
    @OnClick(R.id.close)
    public void close() {
        this.dismiss();
    }


}
