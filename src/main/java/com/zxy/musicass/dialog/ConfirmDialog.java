/*
 * Shows a confirmation dialog with a title and a content text. The constructor inflates the layout
 * and binds its views, and onCreate then copies the stored strings into them. The cancel button
 * only dismisses, while the OK button notifies the listener and then dismisses. setContentText has
 * an effect only if it is called before onCreate runs.
 */
package com.zxy.musicass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zxy.musicass.R;

public class ConfirmDialog extends Dialog {

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.content)
    public TextView content;

    public String titleText;
    public String contentText;

    public ConfirmListener listener;

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public interface ConfirmListener {
        public void onConfirm();
    }

    public ConfirmDialog(@NonNull Context context, String text, ConfirmListener listener) {
        super(context);
        setContentView(R.layout.confirm_dialog);
        // The window background is made transparent, so only the layout's own drawing shows around
        // the content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);
        this.listener = listener;
        this.titleText = text;
    }

    @OnClick(R.id.cancel)
    public void onCancel() {
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText(this.titleText);
        content.setText(this.contentText);
    }

    @OnClick(R.id.getIt)
    public void onOk() {
        // The listener may be null, in which case OK only dismisses the dialog.
        if (listener != null) {
            listener.onConfirm();
        }
        this.dismiss();
    }
}
