/*
 * Shows the board help layout in a dialog with a transparent window background and dismisses it
 * when the getIt view is clicked.
 */
package com.zxy.musicass.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zxy.musicass.R;

public class BoardHelpDialog extends Dialog {
  public BoardHelpDialog(@NonNull Context context) {
    super(context);
    setContentView(R.layout.board_help_dialog);

    getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    // Bound after setContentView, since the getIt view must exist before its click can be wired.
    ButterKnife.bind(this);
  }

  @OnClick(R.id.getIt)
  public void getIt() {
    dismiss();
  }
}
