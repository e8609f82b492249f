/*
 * Wires a BoardHelpDialog's getIt view so a debounced click calls target.getIt, and unbind removes
 * that listener.
 */
package com.zxy.musicass.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.StringDecoder;

public class BoardHelpDialog_ViewBinding implements Unbinder {
  public BoardHelpDialog target;
  public View getItView;

  @UiThread
  public BoardHelpDialog_ViewBinding(BoardHelpDialog target, View source) {
    this.target = target;

    getItView = Utils.findRequiredView(source, R.id.getIt, StringDecoder.decode(new byte[]{}, new byte[]{}));
    getItView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getIt();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardHelpDialog target = this.target;
    // unbind works once; after it has cleared target, a repeated call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.target = null;

    // The listener captures the dialog, so removing it lets the view stop holding the dialog.
    getItView.setOnClickListener(null);
    getItView = null;
  }
}
