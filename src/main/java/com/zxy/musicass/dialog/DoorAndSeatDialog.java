/*
 * Shows a dialog for door and seat alerts: switches turn alerts on or off, and text views hold
 * phrases to announce, all stored through App.settings. The constructor inflates the layout, binds
 * the views and calls initSettings, which sizes the panel, loads stored values into the views and
 * only then attaches checkedListener. Toggling a switch stores its boolean and speaks a
 * confirmation through the App instance. Tapping a bound text view opens a TaskDialog filled with
 * its text, and the result goes to saveViewText to be shown, stored and spoken.
 */
package com.zxy.musicass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zxy.musicass.App;
import com.zxy.musicass.R;

import app.crypto.StringDecoder;

public class DoorAndSeatDialog extends Dialog {

    /**
     * initSettings sets this panel's width by orientation and casts its layout params to
     * FrameLayout.LayoutParams, so its parent must be a FrameLayout.
     */
    @BindView(R.id.settingView)
    public View settingView;

    @BindView(R.id.doorNoticeSwitch)
    public Switch doorNoticeSwitch;
    @BindView(R.id.doorOpenTx)
    public TextView doorOpenTx;
    @BindView(R.id.doorBackOpenTx)
    public TextView doorBackOpenTx;
    @BindView(R.id.doorCloseTx)
    public TextView doorCloseTx;
    @BindView(R.id.doorBackCloseTx)
    public TextView doorBackCloseTx;
    @BindView(R.id.doorNotClose)
    public Switch doorNotClose;
    @BindView(R.id.doorCloseNotice)
    public Switch doorCloseNotice;
    @BindView(R.id.behindSeatBeltNotice)
    public Switch behindSeatBeltNotice;
    @BindView(R.id.behindSeatBeltNoticeTx)
    public TextView behindSeatBeltNoticeTx;
    @BindView(R.id.copilotOffTx)
    public TextView copilotOffTx;
    @BindView(R.id.backLeftOffTx)
    public TextView backLeftOffTx;
    @BindView(R.id.backRightOffTx)
    public TextView backRightOffTx;
    @BindView(R.id.seatOrOutNotice)
    public Switch seatOrOutNotice;
    @BindView(R.id.copilotSeatTx)
    public TextView copilotSeatTx;
    @BindView(R.id.backSeatTx)
    public TextView backSeatTx;

    /**
     * Set by initSettings and used by checkedListener and saveViewText for speech, so it is null
     * until the constructor has run initSettings.
     */
    public App app;

    public DoorAndSeatDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_door_and_seat);
        // A transparent window background leaves only the layout's own drawing visible around the
        // content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Binding must follow setContentView so the views exist, and must come before
        // initSettings, which reads every bound field.
        ButterKnife.bind(this);
        initSettings();
    }

    /**
     * Resolves resources through the dialog's context; initSettings uses it for orientation and
     * display density.
     */
    public final Resources getResources() {
        return getContext().getResources();
    }

    /**
     * Shared by the five switches that initSettings wires up, and told apart by view id.
     */
    public CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            String key = null, value = null;
            // Each known switch picks a settings key and a spoken phrase built from a fixed part
            // plus one of two parts chosen by isChecked.
            switch (buttonView.getId()) {
                case R.id.doorNoticeSwitch:
                    key = StringDecoder.decode(new byte[]{}, new byte[]{});
                    value = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (isChecked ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case R.id.doorNotClose:
                    key = StringDecoder.decode(new byte[]{}, new byte[]{});
                    value = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (isChecked ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case R.id.doorCloseNotice:
                    key = StringDecoder.decode(new byte[]{}, new byte[]{});
                    value = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (isChecked ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case R.id.behindSeatBeltNotice:
                    key = StringDecoder.decode(new byte[]{}, new byte[]{});
                    value = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (isChecked ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case R.id.seatOrOutNotice:
                    key = StringDecoder.decode(new byte[]{}, new byte[]{});
                    value = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (isChecked ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                // Any other button returns here, so nothing is stored or spoken.
                default:
                    return;
            }
            // The new checked state is stored under the chosen key before the phrase is spoken at
            // volume 1f.
            App.settings.putValue(key, isChecked);
            app.speakTextWithVolume(value, 1f, true);
        }
    };

    /**
     * Shows the text in the view, stores it under a key chosen by the view id, then speaks it; the
     * cast means only TextView instances may be passed.
     */
    private void saveViewText(View view, String text) {
        ((TextView) view).setText(text);
        // An id with no case here skips storage, but the text is still shown and spoken.
        switch (view.getId()) {
            case R.id.doorOpenTx:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                break;
            case R.id.doorBackOpenTx:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                break;
            case R.id.doorCloseTx:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                break;
            case R.id.doorBackCloseTx:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                break;
            case R.id.copilotOffTx:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                break;
            case R.id.backLeftOffTx:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                break;
            case R.id.backRightOffTx:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                break;
            case R.id.behindSeatBeltNoticeTx:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                break;
            case R.id.copilotSeatTx:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                break;
            case R.id.backSeatTx:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                break;
        }
        app.speakText(text);
    }

    /**
     * Must run after ButterKnife.bind, since it dereferences every bound view.
     */
    public void initSettings() {
        app = App.requireInstance();
        // Orientation and density are read from the dialog's context at construction, so the width
        // stays fixed until a new dialog is built.
        int orientation = getResources().getConfiguration().orientation;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) settingView.getLayoutParams();
        // fixed width in landscape, wrap content otherwise
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Converts 550 dp to pixels with rounding: at density 2.0, 550 * 2.0 + 0.5 = 1100.5,
            // which the int cast truncates to 1100 px.
            lp.width = (int) (550 * dm.density + 0.5f);
        } else {
            lp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        }

        // The modified params must be set back so the view requests a new layout.
        settingView.setLayoutParams(lp);

        // Each switch gets its stored state before its listener is attached, so loading values
        // does not write them back or trigger speech.
        doorNoticeSwitch.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        doorNoticeSwitch.setOnCheckedChangeListener(checkedListener);
        // The four door text views fall back to an empty string when nothing is stored.
        doorOpenTx.setText(App.settings.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        doorBackOpenTx.setText(App.settings.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        doorCloseTx.setText(App.settings.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        doorBackCloseTx.setText(App.settings.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        doorNotClose.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        doorNotClose.setOnCheckedChangeListener(checkedListener);

        doorCloseNotice.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        doorCloseNotice.setOnCheckedChangeListener(checkedListener);

        // Unlike the other switches, this one is off when no value is stored.
        behindSeatBeltNotice.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        behindSeatBeltNotice.setOnCheckedChangeListener(checkedListener);

        // The seat-related text views fall back to a default from StringDecoder instead of an
        // empty string.
        behindSeatBeltNoticeTx.setText(App.settings.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));

        copilotOffTx.setText(App.settings.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));

        backLeftOffTx.setText(App.settings.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));

        backRightOffTx.setText(App.settings.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        seatOrOutNotice.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        seatOrOutNotice.setOnCheckedChangeListener(checkedListener);

        copilotSeatTx.setText(App.settings.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));

        backSeatTx.setText(App.settings.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Opens the phrase editor for every view whose id is listed here; each such view must be a
     * TextView because of the cast below.
     */
    @OnClick({2131296622, 2131296619, 2131296544, 2131296398, 2131296399, 2131296617, 2131296616, 2131296420,
            2131296545, 2131296400})
    public void ttsSetting(View v) {
        TextView tv = (TextView) v;

        // The callback captures v, so the edited text goes back to the view that was tapped and is
        // stored under that view's key.
        TaskDialog taskDialog = new TaskDialog(getContext(), text -> {
            saveViewText(v, text);
        }, 1);
        taskDialog.setTitleAndDesc(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The editor opens with the current text so an existing phrase can be edited rather than
        // retyped.
        taskDialog.setEditText(tv.getText().toString());
        taskDialog.show();
    }
}
