/*
 * Fills ListenerNoticeDialog's grid field and wires its add button to addApp through a debouncing
 * listener, so a fast double tap opens one selector. unbind clears the grid field and the button's
 * listener, and it throws if called twice.
 */
package com.zxy.musicass.dialog;

import android.view.View;
import android.widget.GridLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.StringDecoder;

public class ListenerNoticeDialog_ViewBinding implements Unbinder {
  public ListenerNoticeDialog target;

  public View addAppView;

  @UiThread
  public ListenerNoticeDialog_ViewBinding(final ListenerNoticeDialog target, View source) {
    this.target = target;

    View view;
    // Both lookups throw with the decoded message if their id is missing; the grid lookup also
    // throws if the view is not a GridLayout.
    target.app_list_layout = Utils.findRequiredViewAsType(source, R.id.app_list_layout, StringDecoder.decode(new byte[]{}, new byte[]{}), GridLayout.class);
    view = Utils.findRequiredView(source, R.id.add_app, StringDecoder.decode(new byte[]{}, new byte[]{}));
    addAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addApp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenerNoticeDialog target = this.target;
    // The null check makes a second unbind fail instead of dereferencing fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.target = null;

    target.app_list_layout = null;

    addAppView.setOnClickListener(null);
    addAppView = null;
  }
}
