/*
 * Displays and saves the conditional-linkage settings: five on/off switches, seven task entries
 * and ten threshold entries. Each entry is read from App.settings when the dialog is built and
 * written back as the user edits it. An entry pairs a spinner with a text view whose Integer tag
 * mirrors the spinner index. Click handlers read that tag to open an app picker (1), a package
 * list (2) or a free-text TaskDialog (any other value). Action edits go through saveCommandValue
 * and threshold edits through saveConditionValue. Both store the entry as delimited text, which
 * initTaskSpinner and initConditionSpinner split apart again on the next open.
 */
package com.zxy.musicass.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.zxy.musicass.App;
import com.zxy.musicass.R;
import com.zxy.musicass.appUtil.AppRegistry;
import com.zxy.musicass.appUtil.AppSelectDialog;
import com.zxy.musicass.database.beans.DiPkg;

import app.crypto.StringDecoder;
import app.settings.PrefStore;

import java.util.ArrayList;
import java.util.List;

public class ConditionSetDialog extends Dialog {
    /**
     * Each spinner named ...Type chooses the kind of action for its paired ...Content or ...Cmd
     * view. The chosen index lives only as that view's Integer tag, set by spinnerListener and by
     * the init methods.
     */
    @BindView(R.id.acCloseType)
    public Spinner acCloseType;
    @BindView(R.id.acOpenType)
    public Spinner acOpenType;
    @BindView(R.id.dTaskType)
    public Spinner dTaskType;
    @BindView(R.id.downSlopeVType)
    public Spinner downSlopeVType;
    @BindView(R.id.linkageNotice)
    public Switch linkageNotice;
    @BindView(R.id.maxCarInTempType)
    public Spinner maxCarInTempType;
    @BindView(R.id.maxCarOutTempType)
    public Spinner maxCarOutTempType;
    @BindView(R.id.maxHumType)
    public Spinner maxHumType;
    @BindView(R.id.maxPm25Type)
    public Spinner maxPm25Type;
    @BindView(R.id.minCarInTempType)
    public Spinner minCarInTempType;
    @BindView(R.id.minCarOutTempType)
    public Spinner minCarOutTempType;
    @BindView(R.id.minHumType)
    public Spinner minHumType;
    @BindView(R.id.minPm25Type)
    public Spinner minPm25Type;
    @BindView(R.id.pSafeBeltAc)
    public Switch pSafeBeltAc;
    @BindView(R.id.pTaskType)
    public Spinner pTaskType;
    @BindView(R.id.rDropWindow)
    public Switch rDropWindow;
    @BindView(R.id.rTaskType)
    public Spinner rTaskType;
    @BindView(R.id.shortLContent)
    public TextView shortLContent;
    @BindView(R.id.shortLType)
    public Spinner shortLType;
    @BindView(R.id.shortLCContent)
    public TextView shortLCContent;
    @BindView(R.id.shortLCType)
    public Spinner shortLCType;
    @BindView(R.id.slopeNotice)
    public Switch slopeNotice;
    @BindView(R.id.soundSpeedChange)
    public Switch soundSpeedChange;
    @BindView(R.id.upSlopeVType)
    public Spinner upSlopeVType;
    /**
     * The ...Content and ...Cmd views show the action text and carry the type tag. Views such as
     * minPm25 or upSlopeV, with no suffix, show the entered threshold that saveCommandValue and
     * saveConditionValue combine with the paired ...Cmd view.
     */
    @BindView(R.id.acCloseContent)
    public TextView acCloseContent;
    @BindView(R.id.acOpenContent)
    public TextView acOpenContent;
    @BindView(R.id.dTaskContent)
    public TextView dTaskContent;
    @BindView(R.id.downSlopeV)
    public TextView downSlopeV;
    @BindView(R.id.downSlopeVCmd)
    public TextView downSlopeVCmd;
    @BindView(R.id.maxCarInTemp)
    public TextView maxCarInTemp;
    @BindView(R.id.maxCarInTempCmd)
    public TextView maxCarInTempCmd;
    @BindView(R.id.maxCarOutTemp)
    public TextView maxCarOutTemp;
    @BindView(R.id.maxCarOutTempCmd)
    public TextView maxCarOutTempCmd;
    @BindView(R.id.maxHum)
    public TextView maxHum;
    @BindView(R.id.maxHumCmd)
    public TextView maxHumCmd;
    @BindView(R.id.maxPm25)
    public TextView maxPm25;
    @BindView(R.id.maxPm25Cmd)
    public TextView maxPm25Cmd;
    @BindView(R.id.minCarInTemp)
    public TextView minCarInTemp;
    @BindView(R.id.minCarInTempCmd)
    public TextView minCarInTempCmd;
    @BindView(R.id.minCarOutTemp)
    public TextView minCarOutTemp;
    @BindView(R.id.minCarOutTempCmd)
    public TextView minCarOutTempCmd;
    @BindView(R.id.minHum)
    public TextView minHum;
    @BindView(R.id.minHumCmd)
    public TextView minHumCmd;
    @BindView(R.id.minPm25)
    public TextView minPm25;
    @BindView(R.id.minPm25Cmd)
    public TextView minPm25Cmd;
    @BindView(R.id.pTaskContent)
    public TextView pTaskContent;
    @BindView(R.id.rTaskContent)
    public TextView rTaskContent;
    @BindView(R.id.upSlopeV)
    public TextView upSlopeV;
    @BindView(R.id.upSlopeVCmd)
    public TextView upSlopeVCmd;

    /**
     * Assigned from App.requireInstance() at the start of initSettings.
     */
    public App app;

    /**
     * Order matters: setContentView must inflate the layout before ButterKnife.bind can find the
     * views, and binding must finish before initSettings reads and writes those fields. The
     * transparent window background lets the layout's own background and shape show through the
     * dialog frame.
     */
    public ConditionSetDialog(Context context) {
        super(context);
        setContentView(R.layout.condition_linkage_dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);
        initSettings();
    }

    /**
     * Called from the AppSelectDialog callback. The picked app's label becomes the visible text,
     * and that text is what saveCommandValue stores with type 1.
     */
    private void applyAppSelection(View view, int tag, AppRegistry.AppInfo app) {
        TextView textView = (TextView) view;
        textView.setText(app.getLabel());
        saveCommandValue(textView, tag);
    }

    /**
     * Called from the TaskDialog callback. The typed content replaces the view's text and is saved
     * under the type the view had when it was clicked.
     */
    private void applyTaskSelection(TextView view, int tag, String content) {
        view.setText(content);
        saveCommandValue(view, tag);
    }

    // The view's tag holds the selected spinner type: 1 = app, 2 = package, otherwise a task.
    @OnClick({R.id.pTaskContent, R.id.minPm25Cmd, R.id.minHumCmd, R.id.maxPm25Cmd, R.id.maxHumCmd, R.id.downSlopeVCmd, R.id.maxCarOutTempCmd, R.id.minCarOutTempCmd, R.id.maxCarInTempCmd, R.id.minCarInTempCmd, R.id.dTaskContent, R.id.upSlopeVCmd, R.id.rTaskContent, R.id.shortLCContent, R.id.shortLContent, R.id.acOpenContent, R.id.acCloseContent})
    public void btnCustomClick(View view) {
        // The cast needs an Integer tag. initSettings gives each of the 17 views bound here a tag
        // of 0 before any click can happen. spinnerListener replaces it with the spinner position.
        int flag = (int) view.getTag();
        if (flag == 1) {
            // The listener is attached after show(), and the choice arrives later through the
            // callback. The lambda captures flag as it was at click time, so a spinner change made
            // while the picker is open does not change the type that gets saved.
            AppSelectDialog dialog = new AppSelectDialog(getContext());
            dialog.show();
            dialog.setOnAppSelectedListener((AppRegistry.AppInfo app) -> {
                applyAppSelection(view, flag, app);
            });
            return;
        }
        // Only the app branch returns early, so from here the flag is 2 for the package list or
        // any other value for free text.
        TextView textView = (TextView) view;
        if (flag == 2) {
            pickPackage(textView, flag);
        } else {
            TaskDialog taskDialog = new TaskDialog(getContext(), (String content) -> {
                applyTaskSelection(textView, flag, content);
            });
            // The TaskDialog opens pre-filled with the current text so the user edits the existing
            // command instead of retyping it.
            taskDialog.setEditText(textView.getText().toString());
            taskDialog.show();
        }
    }

    /**
     * One listener is shared by all 17 spinners. It maps the spinner's id to its paired text view
     * and stores the new position there. Ids not in the switch are ignored.
     */
    @SuppressLint("NonConstantResourceId")
    public final AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        @SuppressLint("NonConstantResourceId")
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            TextView target;
            switch (parent.getId()) {
                case R.id.acCloseType:
                    target = acCloseContent;
                    break;
                case R.id.acOpenType:
                    target = acOpenContent;
                    break;
                case R.id.dTaskType:
                    target = dTaskContent;
                    break;
                case R.id.downSlopeVType:
                    target = downSlopeVCmd;
                    break;
                case R.id.minCarOutTempType:
                    target = minCarOutTempCmd;
                    break;
                case R.id.maxCarOutTempType:
                    target = maxCarOutTempCmd;
                    break;
                case R.id.minCarInTempType:
                    target = minCarInTempCmd;
                    break;
                case R.id.maxCarInTempType:
                    target = maxCarInTempCmd;
                    break;
                case R.id.minPm25Type:
                    target = minPm25Cmd;
                    break;
                case R.id.maxPm25Type:
                    target = maxPm25Cmd;
                    break;
                case R.id.minHumType:
                    target = minHumCmd;
                    break;
                case R.id.maxHumType:
                    target = maxHumCmd;
                    break;
                case R.id.upSlopeVType:
                    target = upSlopeVCmd;
                    break;
                case R.id.pTaskType:
                    target = pTaskContent;
                    break;
                case R.id.rTaskType:
                    target = rTaskContent;
                    break;
                case R.id.shortLType:
                    target = shortLContent;
                    break;
                case R.id.shortLCType:
                    target = shortLCContent;
                    break;
                default:
                    return;
            }
            // Nothing is saved here. The new type reaches App.settings only when the paired view
            // or its threshold is next saved. For example, choosing index 1 on pTaskType sets
            // pTaskContent's tag to 1, so the next tap on pTaskContent opens the app picker. A
            // Spinner also reports its initial selection once laid out, so this writes back the
            // same index that the init methods restored.
            target.setTag(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Tapping any of the ten threshold views opens a TaskDialog for the value. saveConditionValue
     * then stores the value together with the paired command's current type and text.
     */
    @OnClick({R.id.minCarOutTemp, R.id.maxCarOutTemp, R.id.minCarInTemp, R.id.maxCarInTemp, R.id.minPm25, R.id.maxPm25, R.id.minHum, R.id.maxHum, R.id.upSlopeV, R.id.downSlopeV})
    public void valueSet(View view) {
        TextView textView = (TextView) view;
        TaskDialog taskDialog = new TaskDialog(getContext(), (String content) -> {
            saveConditionValue(textView, view, content);
        }, 2);
        // The title is a decoded constant and the description is left blank. The extra argument 2
        // passed above is handed to TaskDialog unchanged.
        taskDialog.setTitleAndDesc(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        taskDialog.setEditText(textView.getText().toString());
        taskDialog.show();
    }

    /**
     * Restores one task entry, stored as type and text in two delimited fields. The tag is reset
     * to 0 first, so a missing or malformed entry leaves the view on type 0. The listener is
     * attached before setSelection so the spinner and the tag stay in step from then on.
     */
    public final void initTaskSpinner(String key, Spinner spinner, TextView value) {
        value.setTag(0);
        spinner.setOnItemSelectedListener(spinnerListener);
        String item = App.settings.getStringOrDefault(key, "");
        if (TextUtils.isEmpty(item)) {
            return;
        }
        // String.split treats the decoded delimiter as a regular expression and drops trailing
        // empty strings.
        String[] parts = item.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Anything other than exactly two fields is skipped, leaving the spinner at its default
        // and the tag at 0. Because trailing empty strings are dropped, an entry whose text after
        // the delimiter is empty, such as one cleared by a long click, also ends up here.
        if (parts.length != 2) {
            return;
        }
        // The first field is compared with two decoded constants. One match restores spinner index
        // 1 and tag 1, the other restores index 2 and tag 2.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(parts[0])) {
            spinner.setSelection(1);
            value.setTag(1);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(parts[0])) {
            spinner.setSelection(2);
            value.setTag(2);
        }
        // The text is restored even when the first field matched neither constant, in which case
        // the spinner and tag stay at 0.
        value.setText(parts[1]);
    }

    /**
     * Restores one threshold entry, stored as value, type and command text in three delimited
     * fields. The type goes onto the command view's tag, the value into the threshold view and the
     * text into the command view.
     */
    public final void initConditionSpinner(String key, Spinner spinner, TextView cmd, TextView value) {
        cmd.setTag(0);
        spinner.setOnItemSelectedListener(spinnerListener);
        String item = App.settings.getStringOrDefault(key, "");
        if (TextUtils.isEmpty(item)) {
            return;
        }
        String[] parts = item.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A trailing empty command text is dropped by split, so a cleared command leaves fewer
        // than three parts. The whole entry, threshold value included, is then skipped.
        if (parts.length != 3) {
            return;
        }
        // The value is set before the type check, so it is shown whichever branch below is taken.
        value.setText(parts[0]);
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(parts[1])) {
            spinner.setSelection(1);
            cmd.setTag(1);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(parts[1])) {
            spinner.setSelection(2);
            cmd.setTag(2);
        }
        cmd.setText(parts[2]);
    }

    /**
     * Loads every control from App.settings. Each switch is set with setChecked before its
     * listener is attached, so restoring a stored state does not fire a save.
     */
    public final void initSettings() {
        app = App.requireInstance();
        // Each switch reads its own decoded key. Missing keys default to false, except
        // linkageNotice, which defaults to true.
        soundSpeedChange.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        soundSpeedChange.setOnCheckedChangeListener((CompoundButton buttonView, boolean check) -> saveSoundSpeedChange(buttonView, check));

        linkageNotice.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        linkageNotice.setOnCheckedChangeListener((CompoundButton buttonView, boolean check) -> saveLinkageNotice(buttonView, check));

        rDropWindow.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        rDropWindow.setOnCheckedChangeListener((CompoundButton buttonView, boolean check) -> saveRDropWindow(buttonView, check));

        pSafeBeltAc.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        pSafeBeltAc.setOnCheckedChangeListener((CompoundButton buttonView, boolean check) -> savePSafeBeltAc(buttonView, check));

        slopeNotice.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        slopeNotice.setOnCheckedChangeListener((CompoundButton buttonView, boolean check) -> saveSlopeNotice(buttonView, check));

        // Seven task entries, each restored from its own decoded key into its spinner and content
        // view.
        initTaskSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), pTaskType, pTaskContent);
        initTaskSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), dTaskType, dTaskContent);
        initTaskSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), rTaskType, rTaskContent);
        initTaskSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), shortLType, shortLContent);
        initTaskSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), shortLCType, shortLCContent);
        initTaskSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), acOpenType, acOpenContent);
        initTaskSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), acCloseType, acCloseContent);

        // Ten threshold entries. Each call passes the spinner, the command view that receives the
        // type tag and text, and the threshold view that receives the value.
        initConditionSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), minCarOutTempType, minCarOutTempCmd, minCarOutTemp);
        initConditionSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), maxCarOutTempType, maxCarOutTempCmd, maxCarOutTemp);
        initConditionSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), minCarInTempType, minCarInTempCmd, minCarInTemp);
        initConditionSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), maxCarInTempType, maxCarInTempCmd, maxCarInTemp);
        initConditionSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), minPm25Type, minPm25Cmd, minPm25);
        initConditionSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), maxPm25Type, maxPm25Cmd, maxPm25);
        initConditionSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), minHumType, minHumCmd, minHum);
        initConditionSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), maxHumType, maxHumCmd, maxHum);
        initConditionSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), upSlopeVType, upSlopeVCmd, upSlopeV);
        initConditionSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), downSlopeVType, downSlopeVCmd, downSlopeV);
    }

    // Stores the threshold value together with the paired command view's type and text.
    private void saveConditionValue(TextView view, View v, String content) {
        // An empty entry is replaced by a decoded default, so the stored record always has a
        // leading value field for initConditionSpinner.
        if (TextUtils.isEmpty(content)) {
            content = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // The threshold view is updated before the id switch, so an id not handled below still
        // shows the new text but nothing is saved.
        view.setText(content);
        PrefStore settings = App.settings;
        String key = "";
        String cmd = content;
        switch (v.getId()) {
            case R.id.minPm25:
                // The type comes from the paired command view's tag at save time, not from the
                // spinner. For example, entering 35 while minPm25Cmd has tag 2 and text X builds
                // 35, the delimiter, 2, the delimiter, then X.
                int pm25Min = (int) minPm25Cmd.getTag();
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd += StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd += pm25Min;
                cmd += StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd += minPm25Cmd.getText();
                break;
            case R.id.maxPm25:
                int pm25Max = (int) maxPm25Cmd.getTag();
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd += StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd += pm25Max;
                cmd += StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd += maxPm25Cmd.getText();
                break;
            case R.id.minHum:
                int humMin = (int) minHumCmd.getTag();
                // The humidity cases write straight to settings and return, skipping the shared
                // key and cmd variables. They build the same three-field layout as the other
                // cases.
                settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), content + StringDecoder.decode(new byte[]{}, new byte[]{}) + humMin + StringDecoder.decode(new byte[]{}, new byte[]{}) + minHumCmd.getText());
                return;
            case R.id.maxHum:
                int humMax = (int) maxHumCmd.getTag();
                settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), content + StringDecoder.decode(new byte[]{}, new byte[]{}) + humMax + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxHumCmd.getText());
                return;
            case R.id.minCarOutTemp:
                int outMin = (int) minCarOutTempCmd.getTag();
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd += StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd += outMin;
                cmd += StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd += minCarOutTempCmd.getText();
                break;
            case R.id.maxCarOutTemp:
                int outMax = (int) maxCarOutTempCmd.getTag();
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd += StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd += outMax;
                cmd += StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd += maxCarOutTempCmd.getText();
                break;
            case R.id.minCarInTemp:
                int inMin = (int) minCarInTempCmd.getTag();
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd += StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd += inMin;
                cmd += StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd += minCarInTempCmd.getText();
                break;
            case R.id.maxCarInTemp:
                int inMax = (int) maxCarInTempCmd.getTag();
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd += StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd += inMax;
                cmd += StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd += maxCarInTempCmd.getText();
                break;
            case R.id.downSlopeV:
                int downV = (int) downSlopeVCmd.getTag();
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd += StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd += downV;
                cmd += StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd += downSlopeVCmd.getText();
                break;
            case R.id.upSlopeV:
                int upV = (int) upSlopeVCmd.getTag();
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd += StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd += upV;
                cmd += StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd += upSlopeVCmd.getText();
                break;
            // Unhandled ids return without writing anything.
            default:
                return;
        }
        // One write per handled case, replacing whatever was stored under that key.
        settings.putValue(key, cmd);
    }

    // Stores the command view's type and text, prefixed with the threshold value for condition entries.
    @SuppressLint("NonConstantResourceId")
    public final void saveCommandValue(TextView view, int flag) {
        // The flag is the type passed by the caller: the tag captured at click time, or the
        // current tag on a long click. It is written as a decimal number that the init methods
        // later compare as text.
        PrefStore settings = App.settings;
        String key = "";
        String cmd = "";
        switch (view.getId()) {
            // Task entries store two fields, type then text, which is the layout initTaskSpinner
            // expects.
            case R.id.pTaskContent:
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd = flag + StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getText();
                break;
            case R.id.minPm25Cmd:
                // For command views paired with a threshold, the current threshold text is read
                // and placed first. An empty threshold falls back to a decoded default so the
                // record still has three fields for initConditionSpinner.
                String minPm25Value = minPm25.getText().toString();
                if (TextUtils.isEmpty(minPm25Value)) {
                    minPm25Value = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd = minPm25Value + StringDecoder.decode(new byte[]{}, new byte[]{}) + flag + StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getText();
                break;
            case R.id.maxPm25Cmd:
                String maxPm25Value = maxPm25.getText().toString();
                if (TextUtils.isEmpty(maxPm25Value)) {
                    maxPm25Value = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd = maxPm25Value + StringDecoder.decode(new byte[]{}, new byte[]{}) + flag + StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getText();
                break;
            case R.id.minHumCmd:
                String minHumValue = minHum.getText().toString();
                if (TextUtils.isEmpty(minHumValue)) {
                    minHumValue = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                // Like saveConditionValue, the humidity cases write directly and return instead of
                // sharing the final putValue.
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), minHumValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + flag + StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getText());
                return;
            case R.id.maxHumCmd:
                String maxHumValue = maxHum.getText().toString();
                if (TextUtils.isEmpty(maxHumValue)) {
                    maxHumValue = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), maxHumValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + flag + StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getText());
                return;
            case R.id.rTaskContent:
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd = flag + StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getText();
                break;
            case R.id.upSlopeVCmd:
                String upSlope = upSlopeV.getText().toString();
                if (TextUtils.isEmpty(upSlope)) {
                    upSlope = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd = upSlope + StringDecoder.decode(new byte[]{}, new byte[]{}) + flag + StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getText();
                break;
            case R.id.downSlopeVCmd:
                String downSlope = downSlopeV.getText().toString();
                if (TextUtils.isEmpty(downSlope)) {
                    downSlope = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd = downSlope + StringDecoder.decode(new byte[]{}, new byte[]{}) + flag + StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getText();
                break;
            case R.id.minCarOutTempCmd:
                String minOut = minCarOutTemp.getText().toString();
                if (TextUtils.isEmpty(minOut)) {
                    minOut = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd = minOut + StringDecoder.decode(new byte[]{}, new byte[]{}) + flag + StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getText();
                break;
            case R.id.maxCarOutTempCmd:
                String maxOut = maxCarOutTemp.getText().toString();
                if (TextUtils.isEmpty(maxOut)) {
                    maxOut = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd = maxOut + StringDecoder.decode(new byte[]{}, new byte[]{}) + flag + StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getText();
                break;
            case R.id.minCarInTempCmd:
                String minIn = minCarInTemp.getText().toString();
                if (TextUtils.isEmpty(minIn)) {
                    minIn = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd = minIn + StringDecoder.decode(new byte[]{}, new byte[]{}) + flag + StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getText();
                break;
            case R.id.maxCarInTempCmd:
                String maxIn = maxCarInTemp.getText().toString();
                if (TextUtils.isEmpty(maxIn)) {
                    maxIn = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd = maxIn + StringDecoder.decode(new byte[]{}, new byte[]{}) + flag + StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getText();
                break;
            case R.id.dTaskContent:
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd = flag + StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getText();
                break;
            case R.id.shortLContent:
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd = flag + StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getText();
                break;
            case R.id.shortLCContent:
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd = flag + StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getText();
                break;
            case R.id.acOpenContent:
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd = flag + StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getText();
                break;
            case R.id.acCloseContent:
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                cmd = flag + StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getText();
                break;
            // Views not handled here return without saving.
            default:
                return;
        }
        settings.putValue(key, cmd);
    }

    public final void pickPackage(TextView view, int flag) {
        // Every stored DiPkg record is loaded, and its name field supplies one list row.
        List<DiPkg> list = DiPkg.queryAll();
        // With no records, a decoded message is shown as a toast and the view keeps its current
        // text.
        if (list.size() == 0) {
            Toast.makeText(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> items = new ArrayList<>();
        for (DiPkg item : list) {
            items.add(item.name);
        }
        // The chosen name goes to applyPackageSelection, which saves it with the flag captured
        // when the view was clicked.
        new ListDialog(getContext(), items, (String pkg) -> {
            applyPackageSelection(view, flag, pkg);
        }).show();
    }

    private void applyPackageSelection(TextView view, int flag, String pkg) {
        // The decoded prefix becomes part of the saved text. Both init methods restore it
        // verbatim, because they never strip it.
        String start = StringDecoder.decode(new byte[]{}, new byte[]{});
        view.setText(start + pkg);
        saveCommandValue(view, flag);
    }

    /**
     * Each of these five static handlers writes the switch's new checked state at once under its
     * own decoded key. They read no dialog state, so the buttonView argument is not consulted.
     */
    public static void saveSoundSpeedChange(CompoundButton buttonView, boolean check) {
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), check);
    }

    public static void saveLinkageNotice(CompoundButton buttonView, boolean check) {
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), check);
    }

    public static void saveRDropWindow(CompoundButton buttonView, boolean check) {
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), check);
    }

    public static void savePSafeBeltAc(CompoundButton buttonView, boolean check) {
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), check);
    }

    public static void saveSlopeNotice(CompoundButton buttonView, boolean check) {
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), check);
    }

    @OnLongClick({R.id.pTaskContent, R.id.minPm25Cmd, R.id.minHumCmd, R.id.maxPm25Cmd, R.id.maxHumCmd, R.id.downSlopeVCmd, R.id.maxCarOutTempCmd, R.id.minCarOutTempCmd, R.id.maxCarInTempCmd, R.id.minCarInTempCmd, R.id.dTaskContent, R.id.upSlopeVCmd, R.id.rTaskContent, R.id.shortLCContent, R.id.shortLContent, R.id.acOpenContent, R.id.acCloseContent})
    public boolean longClickBtn(View view) {
        // The type tag is kept and only the text is cleared. The cleared entry is saved right away
        // with its type, and for threshold entries with the threshold value as well.
        int flag = (int) view.getTag();
        TextView textView = (TextView) view;
        textView.setText("");
        saveCommandValue(textView, flag);
        // Returning true consumes the long press, so the view's click handler btnCustomClick does
        // not also open a picker.
        return true;
    }

    /**
     * Bound by ButterKnife to a view whose id is given as a numeric literal rather than an R.id
     * constant. It shows a ConfirmDialog with a decoded title and a null third argument, and the
     * body text comes from the diTaskHelp string resource.
     */
    @OnClick(2131296604)
    public void workHelp() {
        ConfirmDialog dialog = new ConfirmDialog(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        dialog.setContentText(getContext().getString(R.string.diTaskHelp));
        dialog.show();
    }
}
