/*
 * Binds AppView2's icon, label and delay views from the source view, and wires clicks on the delay
 * view to editDelayTime; unbind reverses both steps. ButterKnife.bind in AppView2 reaches this
 * class by its name. The delay view is also kept in delayTimeView, because unbind removes the
 * click listener from it after target.delayTime has been cleared.
 */
package com.zxy.musicass.appUtil;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.TextCodec;

public class AppView2_ViewBinding implements Unbinder {
  public AppView2 target;

  /**
   * Held apart from target, so unbind can detach the listener without going through the cleared
   * fields.
   */
  public View delayTimeView;

  @UiThread
  public AppView2_ViewBinding(final AppView2 target, View source) {
    this.target = target;

    View view;
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, TextCodec.decode(
        new byte[]{},
        new byte[]{}
    ), ImageView.class);
    target.appLabel = Utils.findRequiredViewAsType(source, R.id.app_lebal, TextCodec.decode(
        new byte[]{},
        new byte[]{}
    ), TextView.class);
    // Found first as a plain View, so the same reference can take the click listener and also be
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.delayTime, TextCodec.decode(
        new byte[]{},
        new byte[]{}
    ));
    target.delayTime = Utils.castView(view, R.id.delayTime, TextCodec.decode(
        new byte[]{},
        new byte[]{}
    ), TextView.class);
    delayTimeView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after one, so a fast double
    // tap opens one delay dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editDelayTime(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppView2 target = this.target;
    // Calling unbind twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException(TextCodec.decode(
        new byte[]{},
        new byte[]{}
    ));
    this.target = null;

    target.appIcon = null;
    target.appLabel = null;
    target.delayTime = null;

    delayTimeView.setOnClickListener(null);
    delayTimeView = null;
  }
}
