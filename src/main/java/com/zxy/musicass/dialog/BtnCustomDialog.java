/*
 * Builds a dialog of seventeen label and spinner pairs, each holding one custom action, and keeps
 * every choice in App.settings. The constructor inflates the layout, binds the views, then calls
 * loadSettings, which passes each stored value through bindSpinner to restore the spinner position
 * and the label text. spinnerListener copies a spinner's position into the integer tag of its
 * paired label. Tapping a label reads that tag to open an app picker (1), a package list (2) or a
 * text task dialog (any other value), and every result, like a long-press clear, is written back
 * through saveSetting under a key chosen by the label's view id.
 */
package com.zxy.musicass.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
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

import java.util.ArrayList;
import java.util.List;

public class BtnCustomDialog extends Dialog {

    /**
     * Each spinner below is paired with exactly one label further down; ButterKnife fills these
     * fields only when bind runs in the constructor, so they are null before that.
     */
    @BindView(R.id.rotaSp)
    public Spinner rotaSp;
    @BindView(R.id.modeSp)
    public Spinner modeSp;
    @BindView(R.id.phoneSp)
    public Spinner phoneSp;
    @BindView(R.id.voiceSp)
    public Spinner voiceSp;
    @BindView(R.id.leftSp)
    public Spinner leftSp;
    @BindView(R.id.rightSp)
    public Spinner rightSp;
    @BindView(R.id.blankSp)
    public Spinner blankSp;

    @BindView(R.id.rotaSpD)
    public Spinner rotaSpD;
    @BindView(R.id.voiceSpD)
    public Spinner voiceSpD;

    @BindView(R.id.modeSpS)
    public Spinner modeSpS;
    @BindView(R.id.rotaSpS)
    public Spinner rotaSpS;
    @BindView(R.id.voiceSpS)
    public Spinner voiceSpS;
    @BindView(R.id.blankSpS)
    public Spinner blankSpS;

    @BindView(R.id.leftOt)
    public Spinner leftOt;
    @BindView(R.id.rightOt)
    public Spinner rightOt;
    @BindView(R.id.leftOtS)
    public Spinner leftOtS;
    @BindView(R.id.rightOtS)
    public Spinner rightOtS;

    /**
     * Labels that show each action's text; every label's tag holds an Integer type that the click
     * and long-click handlers unbox, so a tag must be set before either handler fires.
     */
    @BindView(R.id.rotaContent)
    public TextView rotaContent;
    @BindView(R.id.modeContent)
    public TextView modeContent;
    @BindView(R.id.phoneContent)
    public TextView phoneContent;
    @BindView(R.id.voiceContent)
    public TextView voiceContent;
    @BindView(R.id.leftContent)
    public TextView leftContent;
    @BindView(R.id.rightContent)
    public TextView rightContent;
    @BindView(R.id.blankContent)
    public TextView blankContent;

    @BindView(R.id.rotaContentD)
    public TextView rotaContentD;
    @BindView(R.id.voiceContentD)
    public TextView voiceContentD;

    @BindView(R.id.modeContentS)
    public TextView modeContentS;
    @BindView(R.id.rotaContentS)
    public TextView rotaContentS;
    @BindView(R.id.voiceContentS)
    public TextView voiceContentS;
    @BindView(R.id.blankContentS)
    public TextView blankContentS;

    @BindView(R.id.leftOtContent)
    public TextView leftOtContent;
    @BindView(R.id.rightOtContent)
    public TextView rightOtContent;
    @BindView(R.id.leftOtContentS)
    public TextView leftOtContentS;
    @BindView(R.id.rightOtContentS)
    public TextView rightOtContentS;

    /**
     * Set in loadSettings from App.requireInstance().
     */
    public App app;
    // Stores the selected action type as the tag of the matching label
    public final AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        @SuppressLint("NonConstantResourceId")
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The parent's id picks the label to update, and the position itself becomes the type,
            // so spinner entries must stay in the order btnCustomClick expects: 0 text task, 1
            // app, 2 package.
            switch (parent.getId()) {
                case R.id.blankSp:
                    blankContent.setTag(position);
                    break;
                case R.id.blankSpS:
                    blankContentS.setTag(position);
                    break;
                case R.id.leftOt:
                    leftOtContent.setTag(position);
                    break;
                case R.id.leftOtS:
                    leftOtContentS.setTag(position);
                    break;
                case R.id.rotaSpD:
                    rotaContentD.setTag(position);
                    break;
                case R.id.rotaSpS:
                    rotaContentS.setTag(position);
                    break;
                case R.id.voiceSpD:
                    voiceContentD.setTag(position);
                    break;
                case R.id.voiceSpS:
                    voiceContentS.setTag(position);
                    break;
                case R.id.rotaSp:
                    rotaContent.setTag(position);
                    break;
                case R.id.modeSp:
                    modeContent.setTag(position);
                    break;
                case R.id.modeSpS:
                    modeContentS.setTag(position);
                    break;
                case R.id.phoneSp:
                    phoneContent.setTag(position);
                    break;
                case R.id.rightOt:
                    rightOtContent.setTag(position);
                    break;
                case R.id.leftSp:
                    leftContent.setTag(position);
                    break;
                case R.id.rightOtS:
                    rightOtContentS.setTag(position);
                    break;
                case R.id.rightSp:
                    rightContent.setTag(position);
                    break;
                case R.id.voiceSp:
                    voiceContent.setTag(position);
                    break;
            }
        }

        // Leaves the label's current tag as it is.
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    public BtnCustomDialog(Context context) {
        super(context);

        // The layout must be set before ButterKnife.bind, which looks up these ids in it.
        setContentView(R.layout.btn_custom_dialog);
        // A transparent window background lets only the layout's own drawing show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ButterKnife.bind(this);
        // Runs after bind because it reads the bound spinners and labels and gives every label its
        // first tag.
        loadSettings();
    }

    /**
     * Shows the chosen app's label on the tapped view and stores it with the given type.
     */
    private void setAppLabel(View v, int type, AppRegistry.AppInfo app) {
        TextView tv = (TextView) v;
        tv.setText(app.getLabel());
        saveSetting(tv, type);
    }

    private void setLabel(TextView tv, int type, String label) {
        tv.setText(label);
        saveSetting(tv, type);
    }

    /**
     * Like setLabel, but the decoded prefix is stored as part of the text, so bindSpinner later
     * restores the label with the prefix already in it.
     */
    private void setPrefixedLabel(TextView tv, int type, String label) {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        tv.setText(prefix + label);
        saveSetting(tv, type);
    }

    @OnClick({R.id.rotaContent, R.id.modeContent, R.id.phoneContent, R.id.voiceContent, R.id.leftContent,
            R.id.rightContent, R.id.blankContent, R.id.rotaContentD, R.id.voiceContentD, R.id.rotaContentS,
            R.id.modeContentS, R.id.voiceContentS, R.id.blankContentS, R.id.leftOtContent, R.id.rightOtContent,
            R.id.leftOtContentS, R.id.rightOtContentS})
    public void btnCustomClick(final View v) {
        // The cast unboxes the Integer tag; bindSpinner sets every label's tag to 0 first, so this
        // never sees a missing tag once loadSettings has run.
        final int type = (int) v.getTag();
        if (type == 1) {
            AppSelectDialog dialog = new AppSelectDialog(getContext());
            dialog.show();
            // The listener is attached after show; its callback receives the selected
            // AppRegistry.AppInfo and saves it with type 1.
            dialog.setOnAppSelectedListener(applicationInfo -> {
                setAppLabel(v, type, applicationInfo);
            });
        } else {
            final TextView tv = (TextView) v;
            if (type == 2) {
                pickPackage(tv, type);
            } else {
                // Any type other than 1 or 2, including 0, opens the free-text task dialog, whose
                // result replaces the label text.
                TaskDialog dialog = new TaskDialog(getContext(), label -> {
                    setLabel(tv, type, label);
                });
                // Prefills the editor with the current label so the user edits the saved value
                // rather than starting empty.
                dialog.setEditText(tv.getText().toString());
                dialog.show();
            }
        }
    }

    // Restores spinner choice and label text from the stored "type<separator>text" value
    public final void bindSpinner(String key, Spinner spinner, TextView label) {
        // Default tag 0 keeps a later click or long press from unboxing null when nothing was
        // stored or the stored value was rejected below.
        label.setTag(0);
        // The listener is attached before setSelection so a restored selection also flows through
        // it to the label's tag.
        spinner.setOnItemSelectedListener(spinnerListener);

        String value = App.settings.getString(key, "");
        if (TextUtils.isEmpty(value))
            return;

        // String.split treats the decoded separator as a regular expression and drops trailing
        // empty strings.
        String[] parts = value.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Anything other than exactly two parts leaves the spinner and label text untouched with
        // tag 0; for example a text that itself contains the separator yields three parts and is
        // skipped.
        if (parts.length != 2)
            return;

        int type;
        // The first part is compared with two decoded markers; a match selects spinner position 1
        // or 2 and sets the same type.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(parts[0])) {
            type = 1;
            spinner.setSelection(type);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(parts[0])) {
            type = 2;
            spinner.setSelection(type);
        } else {
            // An unmatched marker keeps type 0 without moving the spinner, but the stored text is
            // still shown.
            type = 0;
        }
        label.setTag(type);
        label.setText(parts[1]);
    }

    public final void loadSettings() {
        app = App.requireInstance();
        // Each key given here for a label must be the key saveSetting writes for that label's id,
        // or the saved choice will not come back on the next open.
        bindSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), rotaSp, rotaContent);
        bindSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), modeSp, modeContent);
        bindSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), phoneSp, phoneContent);
        bindSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), leftSp, leftContent);
        bindSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), rightSp, rightContent);
        bindSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), blankSp, blankContent);
        bindSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), voiceSp, voiceContent);
        bindSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), rotaSpD, rotaContentD);
        bindSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), voiceSpD, voiceContentD);
        bindSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), modeSpS, modeContentS);
        bindSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), rotaSpS, rotaContentS);
        bindSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), voiceSpS, voiceContentS);
        bindSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), blankSpS, blankContentS);
        bindSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), leftOt, leftOtContent);
        bindSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), leftOtS, leftOtContentS);
        bindSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), rightOt, rightOtContent);
        bindSpinner(StringDecoder.decode(new byte[]{}, new byte[]{}), rightOtS, rightOtContentS);
    }

    @OnLongClick({R.id.rotaContent, R.id.modeContent, R.id.phoneContent, R.id.voiceContent, R.id.leftContent,
            R.id.rightContent, R.id.blankContent, R.id.rotaContentD, R.id.voiceContentD, R.id.rotaContentS,
            R.id.modeContentS, R.id.voiceContentS, R.id.blankContentS, R.id.leftOtContent, R.id.rightOtContent,
            R.id.leftOtContentS, R.id.rightOtContentS})
    public boolean longClickBtn(View v) {
        // Clearing saves an empty text with the current type, so the stored entry is overwritten
        // rather than removed.
        int type = (int) v.getTag();
        TextView tv = (TextView) v;
        tv.setText("");
        saveSetting(tv, type);
        // Returning true consumes the long press, so the click handler does not also open a
        // picker.
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    public final void saveSetting(TextView tv, int type) {
        // The key comes from the label's id and the value is the type, the decoded separator and
        // the text; for example type 2 with text "abc" stores "2", then the separator, then "abc".
        // An id not listed stores nothing.
        switch (tv.getId()) {
            case R.id.blankContent:
                App.settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        type + StringDecoder.decode(new byte[]{}, new byte[]{}) + tv.getText());
                break;
            case R.id.leftContent:
                App.settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        type + StringDecoder.decode(new byte[]{}, new byte[]{}) + tv.getText());
                break;
            case R.id.leftOtContent:
                App.settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        type + StringDecoder.decode(new byte[]{}, new byte[]{}) + tv.getText());
                break;
            case R.id.modeContent:
                App.settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        type + StringDecoder.decode(new byte[]{}, new byte[]{}) + tv.getText());
                break;
            case R.id.phoneContent:
                App.settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        type + StringDecoder.decode(new byte[]{}, new byte[]{}) + tv.getText());
                break;
            case R.id.rightContent:
                App.settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        type + StringDecoder.decode(new byte[]{}, new byte[]{}) + tv.getText());
                break;
            case R.id.rightOtContent:
                App.settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        type + StringDecoder.decode(new byte[]{}, new byte[]{}) + tv.getText());
                break;
            case R.id.voiceContent:
                App.settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        type + StringDecoder.decode(new byte[]{}, new byte[]{}) + tv.getText());
                break;
            case R.id.rotaContent:
                App.settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        type + StringDecoder.decode(new byte[]{}, new byte[]{}) + tv.getText());
                break;
            case R.id.rotaContentD:
                App.settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        type + StringDecoder.decode(new byte[]{}, new byte[]{}) + tv.getText());
                break;
            case R.id.voiceContentD:
                App.settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        type + StringDecoder.decode(new byte[]{}, new byte[]{}) + tv.getText());
                break;
            case R.id.modeContentS:
                App.settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        type + StringDecoder.decode(new byte[]{}, new byte[]{}) + tv.getText());
                break;
            case R.id.rotaContentS:
                App.settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        type + StringDecoder.decode(new byte[]{}, new byte[]{}) + tv.getText());
                break;
            case R.id.voiceContentS:
                App.settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        type + StringDecoder.decode(new byte[]{}, new byte[]{}) + tv.getText());
                break;
            case R.id.leftOtContentS:
                App.settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        type + StringDecoder.decode(new byte[]{}, new byte[]{}) + tv.getText());
                break;
            case R.id.rightOtContentS:
                App.settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        type + StringDecoder.decode(new byte[]{}, new byte[]{}) + tv.getText());
                break;
            case R.id.blankContentS:
                App.settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        type + StringDecoder.decode(new byte[]{}, new byte[]{}) + tv.getText());
                break;
        }
    }

    /**
     * Offers the names of all stored DiPkg rows and saves the one picked, with its prefix, as the
     * label's text.
     */
    public final void pickPackage(final TextView tv, int type) {
        List<DiPkg> pkgs = DiPkg.queryAll();
        // With no rows, a short toast is shown and no list opens, so the label and its stored
        // value stay unchanged.
        if (pkgs.size() == 0) {
            Toast.makeText(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        // Names keep the order queryAll returns them in, which is the order the list dialog shows.
        for (DiPkg pkg : pkgs) {
            names.add(pkg.name);
        }
        // The callback receives the picked name, and setPrefixedLabel stores it under the type
        // that was passed in.
        new ListDialog(getContext(), names, label -> {
            setPrefixedLabel(tv, type, label);
        }).show();
    }
}
