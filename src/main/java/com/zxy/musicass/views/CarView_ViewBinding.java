/*
 * Assigns CarView's eight ImageView fields from views found by id under source, and unbind clears
 * them again. Each lookup passes a description from StringDecoder, which
 * Utils.findRequiredViewAsType uses in its exception when the view is missing or is not an
 * ImageView.
 */
package com.zxy.musicass.views;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.StringDecoder;

public class CarView_ViewBinding implements Unbinder {
  public CarView target;

  @UiThread
  public CarView_ViewBinding(CarView target, View source) {
    this.target = target;

    target.yg = Utils.findRequiredViewAsType(source, R.id.yg, StringDecoder.decode(new byte[]{}, new byte[]{}), ImageView.class);
    target.jg = Utils.findRequiredViewAsType(source, R.id.jg, StringDecoder.decode(new byte[]{}, new byte[]{}), ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, StringDecoder.decode(new byte[]{}, new byte[]{}), ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, StringDecoder.decode(new byte[]{}, new byte[]{}), ImageView.class);
    target.weideng = Utils.findRequiredViewAsType(source, R.id.weideng, StringDecoder.decode(new byte[]{}, new byte[]{}), ImageView.class);
    target.shache = Utils.findRequiredViewAsType(source, R.id.shache, StringDecoder.decode(new byte[]{}, new byte[]{}), ImageView.class);
    // The field wd is bound to the id wdl; the name and the id differ.
    target.wd = Utils.findRequiredViewAsType(source, R.id.wdl, StringDecoder.decode(new byte[]{}, new byte[]{}), ImageView.class);
    target.carImg = Utils.findRequiredViewAsType(source, R.id.carImg, StringDecoder.decode(new byte[]{}, new byte[]{}), ImageView.class);
  }

  /**
   * A second call throws IllegalStateException because the first call has already set target to
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarView target = this.target;
    if (target == null) {
      throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    this.target = null;

    // Nulling each field lets the CarView let go of its child views after unbinding.
    target.yg = null;
    target.jg = null;
    target.ll = null;
    target.rl = null;
    target.weideng = null;
    target.shache = null;
    target.wd = null;
    target.carImg = null;
  }
}
