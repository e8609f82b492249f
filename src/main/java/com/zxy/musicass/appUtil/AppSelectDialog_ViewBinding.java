/*
 * Connects AppSelectDialog's listView field to the GridView with id listView in the source view,
 * and clears it again on unbind; ButterKnife.bind in AppSelectDialog reaches this class by its
 * name.
 */
package com.zxy.musicass.appUtil;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.TextCodec;

public class AppSelectDialog_ViewBinding implements Unbinder {
  public AppSelectDialog target;

  @UiThread
  public AppSelectDialog_ViewBinding(AppSelectDialog target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a GridView; the decoded text describes the field in
    // that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, TextCodec.decode(
        new byte[]{},
        new byte[]{}
    ), GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSelectDialog target = this.target;
    // A second unbind, after target was cleared, throws instead of passing silently.
    if (target == null) throw new IllegalStateException(TextCodec.decode(
        new byte[]{},
        new byte[]{}
    ));
    this.target = null;

    target.listView = null;
  }
}
