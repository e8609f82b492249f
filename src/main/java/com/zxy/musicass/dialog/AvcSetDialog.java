/*
 * Shows a dialog of persisted options, where switches hold boolean flags, TextViews hold integer
 * values and a Spinner holds a position, all stored in App.settings. The constructor inflates the
 * layout, binds views with ButterKnife and calls loadSettings, which copies stored values into the
 * views and only then attaches listeners. A switch toggle writes its flag straight back, and some
 * toggles also speak or post an EventBus command. A tap on a numeric TextView opens a TaskDialog
 * whose result goes through updateValue, which updates the view, stores the integer and speaks the
 * value.
 */
package com.zxy.musicass.dialog;

import app.event.CommandEvent;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zxy.musicass.App;
import com.zxy.musicass.R;

import org.greenrobot.eventbus.EventBus;

import app.crypto.StringDecoder;

/**
 * A Dialog subclass, so it needs a Context and is shown by the caller; every bound field is null
 * until ButterKnife.bind runs in the constructor.
 */
public class AvcSetDialog extends Dialog {
    /**
     * These five TextViews show integer settings and open an editor when clicked; their text is
     * the displayed value, not a cached copy.
     */
    @BindView(R.id.maxShiftSpeed)
    public TextView maxShiftSpeed;

    @BindView(R.id.avcExitTime)
    public TextView avcExitTime;

    @BindView(R.id.shiftSpeed)
    public TextView shiftSpeedTx;

    @BindView(R.id.exitAvcSpeed)
    public TextView exitAvcSpeed;

    @BindView(R.id.breakDeepN)
    public TextView breakDeepN;

    /**
     * Each Switch maps to one boolean key handled in onCheckedListener.
     */
    @BindView(R.id.shiftLightAVC)
    public Switch shiftLightAVC;

    @BindView(R.id.avcExitTimeOut)
    public Switch avcExitTimeOut;

    @BindView(R.id.backAVCMode)
    public Switch backAVCMode;

    @BindView(R.id.wideBackAVC)
    public Switch wideBackAVC;

    @BindView(R.id.notShiftInMap)
    public Switch notShiftInMap;

    @BindView(R.id.wheelLink)
    public Switch wheelLink;

    @BindView(R.id.useAVCService)
    public Switch useAVCService;

    @BindView(R.id.useAssServer)
    public Switch useAssServer;

    @BindView(R.id.notExitAvc)
    public Switch notExitAvc;

    @BindView(R.id.shiftLog2)
    public Switch shiftLog2;

    @BindView(R.id.startDOpenAVC)
    public Switch startDOpenAVC;

    /**
     * One click handler serves all five numeric TextViews, and view.getId() picks the title and
     * description to show.
     */
    @OnClick({
            R.id.maxShiftSpeed,
            R.id.avcExitTime,
            R.id.shiftSpeed,
            R.id.exitAvcSpeed,
            R.id.breakDeepN,
    })
    public void intSetting(View view) {
        TextView tv = (TextView) view;
        // TaskDialog restricts input to TYPE_CLASS_NUMBER and passes the entered text to
        // updateValue together with the clicked view, so the result is saved under the matching
        // key.
        TaskDialog taskDialog = new TaskDialog(getContext(), val -> updateValue(view, val), InputType.TYPE_CLASS_NUMBER);
        // A click on exitAvcSpeed matches no case here, so setTitleAndDesc is not called for it
        // before the dialog is shown.
        switch (view.getId()) {
            case R.id.maxShiftSpeed:
                taskDialog.setTitleAndDesc(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;

            case R.id.avcExitTime:
                taskDialog.setTitleAndDesc(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;

            case R.id.shiftSpeed:
                taskDialog.setTitleAndDesc(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;

            case R.id.breakDeepN:
                taskDialog.setTitleAndDesc(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
        }

        // Pre-fills the editor with the value now shown, so confirming without typing stores the
        // same number again.
        taskDialog.setEditText(tv.getText().toString());
        taskDialog.show();
    }

    /**
     * Shared by every switch. Each case writes isChecked under its own key, so a new switch needs
     * both a case here and a setChecked plus listener pair in loadSettings.
     */
    public CompoundButton.OnCheckedChangeListener onCheckedListener = (buttonView, isChecked) -> {
        switch (buttonView.getId()) {
            case R.id.shiftLightAVC:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
                // Speaks a label joined with one of two suffixes chosen by isChecked; it uses
                // this.app, which is set in loadSettings before any listener is attached.
                this.app.speakTextWithVolume(StringDecoder.decode(new byte[]{}, new byte[]{}) + (isChecked ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})), 1.0F, true);
                break;
            case R.id.backAVCMode:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
                this.app.speakTextWithVolume(StringDecoder.decode(new byte[]{}, new byte[]{}) + (isChecked ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})), 1.0F, true);
                break;
            case R.id.wideBackAVC:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
                break;
            case R.id.avcExitTimeOut:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
                break;
            case R.id.startDOpenAVC:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
                break;
            case R.id.notShiftInMap:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
                break;
            case R.id.wheelLink:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
                break;
            case R.id.useAVCService:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
                // Tells other components about the toggle through the default EventBus, posting
                // command 65 when enabled and 66 when disabled, with an empty string argument.
                EventBus.getDefault().post(new CommandEvent(isChecked ? 65 : 66, ""));
                break;
            case R.id.useAssServer:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
                break;
            case R.id.notExitAvc:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
                break;
            case R.id.shiftLog2:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
                break;
        }
    };

    /**
     * The order matters: the content view must exist before ButterKnife.bind finds the ids, and
     * bind must run before loadSettings reads the bound fields.
     */
    public AvcSetDialog(Context context) {
        super(context);
        setContentView(R.layout.avc_set_dialog);
        // A transparent window background lets the layout's own drawable define the dialog's
        // visible shape.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);
        loadSettings();
    }

    /**
     * Null until loadSettings assigns it, and used for speech by both onCheckedListener and
     * updateValue.
     */
    public App app;

    /**
     * Receives the TaskDialog result for one of the numeric views. An empty result is replaced by
     * a fixed fallback string before parsing, so Integer.parseInt never sees an empty string from
     * this path.
     */
    private void updateValue(View view, String val) {
        if (TextUtils.isEmpty(val)) {
            val = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        ((TextView) view).setText(val);
        switch (view.getId()) {
            case R.id.maxShiftSpeed:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.parseInt(val));
                break;
            case R.id.avcExitTime:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.parseInt(val));
                break;
            case R.id.shiftSpeed:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.parseInt(val));
                break;
            case R.id.exitAvcSpeed:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.parseInt(val));
                break;
            case R.id.breakDeepN:
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.parseInt(val));
                break;
        }
        // Reads the accepted value aloud, for example speaking the entered digits after a field is
        // set to a new number.
        app.speakText(val);
    }

    @OnClick(R.id.close)
    public void close() {
        // Bound to R.id.close; dismissing only hides the dialog, because every change was already
        // saved when it was made.
        dismiss();
    }

    @BindView(R.id.dAvcSite)
    public Spinner dAvcSite;

    /**
     * Reads every stored setting into its view. Each setChecked runs before its listener is set,
     * so loading does not write the value back or trigger speech or EventBus posts.
     */
    public final void loadSettings() {
        // Caches the App instance for the speech calls made later by the listeners.
        app = App.requireInstance();
        shiftLightAVC.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        shiftLightAVC.setOnCheckedChangeListener(onCheckedListener);

        backAVCMode.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        backAVCMode.setOnCheckedChangeListener(onCheckedListener);

        useAVCService.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        useAVCService.setOnCheckedChangeListener(onCheckedListener);

        useAssServer.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        useAssServer.setOnCheckedChangeListener(onCheckedListener);

        notExitAvc.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        notExitAvc.setOnCheckedChangeListener(onCheckedListener);

        shiftLog2.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        shiftLog2.setOnCheckedChangeListener(onCheckedListener);

        wideBackAVC.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        wideBackAVC.setOnCheckedChangeListener(onCheckedListener);
        avcExitTimeOut.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        avcExitTimeOut.setOnCheckedChangeListener(onCheckedListener);
        startDOpenAVC.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        startDOpenAVC.setOnCheckedChangeListener(onCheckedListener);
        notShiftInMap.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        notShiftInMap.setOnCheckedChangeListener(onCheckedListener);

        wheelLink.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        wheelLink.setOnCheckedChangeListener(onCheckedListener);

        // Integer defaults apply when no value is stored: 50, 500, 30, 20 and 70 for the five
        // fields in turn. Each value becomes text through value + "".
        int value = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        maxShiftSpeed.setText(value + "");

        value = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 500);
        avcExitTime.setText(value + "");

        value = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 30);
        shiftSpeedTx.setText(value + "");

        value = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 20);
        exitAvcSpeed.setText(value + "");

        value = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 70);
        breakDeepN.setText(value + "");

        // The stored value is a Spinner position index with a default of 0, the first item; it is
        // selected before the listener is set.
        dAvcSite.setSelection(App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 0));

        dAvcSite.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the selected position itself rather than the item's text, so it depends
                // on the order of the Spinner's entries.
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
