/*
 * Shows a dialog with a title, a description and a text field, and hands the trimmed entry to a
 * listener when OK is pressed. Texts given through setTitleAndDesc and setEditText are only stored
 * and are applied in onCreate, so they must be set before the dialog is first created.
 */
package com.zxy.musicass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zxy.musicass.R;

/**
 * 编辑框弹出对话框
 */
public class TaskDialog extends Dialog {
    /**
     * Receives the trimmed text from the edit field; an empty entry arrives as an empty string.
     */
    public interface InputListener {
        void onInput(String str);
    }

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.desc)
    public TextView desc;
    @BindView(R.id.editInfo)
    public EditText editInfo;
    public InputListener listener;
    public String titleText;
    public String descText;
    public String editText;

    public TaskDialog(@NonNull Context context, InputListener listener) {
        super(context);
        setContentView(R.layout.edit_dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Binding here, after the content view is set, makes the view fields usable before
        // onCreate.
        ButterKnife.bind(this);
        this.listener = listener;
    }

    //切换样式
    public TaskDialog(@NonNull Context context, InputListener listener, int layoutid) {
        super(context);
        // Only the value 2 selects the second layout; any other value falls back to the default
        // one.
        if (layoutid == 2) {
            setContentView(R.layout.edit_dialog2);
        } else {
            setContentView(R.layout.edit_dialog);
        }
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);
        this.listener = listener;
    }

    //设置输入框内容
    public void setEditText(String text) {
        editText = text;
    }

    //设置标题与提示
    public void setTitleAndDesc(String title, String desc) {
        titleText = title;
        descText = desc;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null or empty value leaves the text defined in the layout.
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }
        if (!TextUtils.isEmpty(descText)) {
            desc.setText(descText);
        }
        if (!TextUtils.isEmpty(editText)) {
            editInfo.setText(editText);
        }
    }

    @OnClick({R.id.ok})
    public void onOk() {
        if (listener != null) {
            String text = editInfo.getText().toString().trim();
            listener.onInput(text);
        }
        // Dismisses even when no listener is set, so OK always closes the dialog.
        dismiss();
    }

}
