/*
 * Wires a PNoticeView to its inflated layout. The constructor looks up six required child views by
 * id and stores them in the target's fields, then finds the close and no-more views and routes
 * their clicks to target.closeView() and target.noMoreShow(). Each lookup fails at once if the id
 * is absent, or, for mileInfo, if the view is not a TextView. unbind() reverses all of it and may
 * run only once per binding.
 */
package com.zxy.musicass.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.TextCodec;

public class PNoticeView_ViewBinding implements Unbinder {
  public PNoticeView target;

  /**
   * Kept on the binding rather than the target so unbind() can detach the click listeners it
   * installed.
   */
  public View closeButton;

  public View noMoreButton;

  @UiThread
  public PNoticeView_ViewBinding(final PNoticeView target, View source) {
    this.target = target;

    target.mileInfo = Utils.findRequiredViewAsType(source, R.id.mileInfo, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.farLight = Utils.findRequiredView(source, R.id.farLight, TextCodec.decode(new byte[]{}, new byte[]{}));
    target.acPower = Utils.findRequiredView(source, R.id.acPower, TextCodec.decode(new byte[]{}, new byte[]{}));
    target.windowState = Utils.findRequiredView(source, R.id.windowState, TextCodec.decode(new byte[]{}, new byte[]{}));
    target.wheelState = Utils.findRequiredView(source, R.id.wheelState, TextCodec.decode(new byte[]{}, new byte[]{}));
    target.wiperState = Utils.findRequiredView(source, R.id.wiperState, TextCodec.decode(new byte[]{}, new byte[]{}));
    closeButton = Utils.findRequiredView(source, R.id.close, TextCodec.decode(new byte[]{}, new byte[]{}));
    // DebouncingOnClickListener filters a click that follows another too closely, so rapid taps do
    // not call closeView() repeatedly.
    closeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeView();
      }
    });
    noMoreButton = Utils.findRequiredView(source, R.id.noMore, TextCodec.decode(new byte[]{}, new byte[]{}));
    noMoreButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noMoreShow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PNoticeView target = this.target;
    // A second unbind() finds target already null and throws, because the field is cleared right
    // below.
    if (target == null) throw new IllegalStateException(TextCodec.decode(new byte[]{}, new byte[]{}));
    this.target = null;

    target.mileInfo = null;
    target.farLight = null;
    target.acPower = null;
    target.windowState = null;
    target.wheelState = null;
    target.wiperState = null;

    closeButton.setOnClickListener(null);
    closeButton = null;
    noMoreButton.setOnClickListener(null);
    noMoreButton = null;
  }
}
