package com.zxy.musicass.dialog;

import android.app.Dialog;
import android.content.Context;

import com.zxy.musicass.views.BoardCustomView;

public class WindowSetDialog extends Dialog {

    public WindowSetDialog(Context context) {
        super(context);
        BoardCustomView view = new BoardCustomView(context);
        setContentView(view);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view.setCallback(() -> dismissSelf());
    }

    private void dismissSelf() {
        dismiss();
    }
}
