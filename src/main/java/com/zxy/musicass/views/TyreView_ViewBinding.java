/*
 * Fills a TyreView's four tyre labels and car image from its inflated layout by resource id, and
 * unbind nulls them again, once per instance.
 */
package com.zxy.musicass.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.StringDecoder;

public class TyreView_ViewBinding implements Unbinder {
  public TyreView target;

  /**
   * Each lookup throws IllegalStateException if the id is missing or the view has another class,
   * leaving any fields already assigned in place.
   */
  @UiThread
  public TyreView_ViewBinding(TyreView target, View source) {
    this.target = target;

    target.leftTyre = Utils.findRequiredViewAsType(source, R.id.leftTyre, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.leftBTyre = Utils.findRequiredViewAsType(source, R.id.leftBTyre, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.rightTyre = Utils.findRequiredViewAsType(source, R.id.rightTyre, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.rightBTyre = Utils.findRequiredViewAsType(source, R.id.rightBTyre, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.tyreCar = Utils.findRequiredViewAsType(source, R.id.tyreCar, StringDecoder.decode(new byte[]{}, new byte[]{}), ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target first makes a second unbind fail at the null check instead of running
    // again.
    TyreView target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.target = null;

    target.leftTyre = null;
    target.leftBTyre = null;
    target.rightTyre = null;
    target.rightBTyre = null;
    target.tyreCar = null;
  }
}
