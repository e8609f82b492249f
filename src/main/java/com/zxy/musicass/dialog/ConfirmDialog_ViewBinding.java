/*
 * Binds ConfirmDialog's title and content TextViews and routes the cancel and getIt controls to
 * onCancel and onOk. Both controls are kept here so that unbind can remove their listeners. unbind
 * may run only once: it clears target first, then the dialog's two fields, then its own.
 */
package com.zxy.musicass.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.StringDecoder;

public class ConfirmDialog_ViewBinding implements Unbinder {
  public ConfirmDialog target;

  public View cancelView;

  public View okView;

  @UiThread
  public ConfirmDialog_ViewBinding(ConfirmDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, StringDecoder.decode(new byte[]{}, new byte[]{}));
    cancelView = view;
    // Both listeners debounce through ButterKnife's shared flag. Cancel and OK tapped almost
    // together therefore fire only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.getIt, StringDecoder.decode(new byte[]{}, new byte[]{}));
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmDialog target = this.target;
    // A second unbind finds target null and throws here, because the line below cleared it on the
    // first call.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.target = null;

    target.title = null;
    target.content = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
