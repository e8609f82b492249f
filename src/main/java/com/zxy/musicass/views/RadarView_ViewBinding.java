/*
 * Fills the ten TextView fields of a RadarView from a view hierarchy and clears them again. The
 * constructor resolves each id with a required, typed lookup, so a missing view, or one that is
 * not a TextView, fails at once. unbind() drops every reference and may be called only once per
 * binding.
 */
package com.zxy.musicass.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.TextCodec;

public class RadarView_ViewBinding implements Unbinder {
  public RadarView target;

  /**
   * Must run on the UI thread; source is the view tree searched for each id.
   */
  @UiThread
  public RadarView_ViewBinding(RadarView target, View source) {
    this.target = target;

    target.lf = Utils.findRequiredViewAsType(source, R.id.lf, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.rf = Utils.findRequiredViewAsType(source, R.id.rf, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.lb = Utils.findRequiredViewAsType(source, R.id.lb, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.behind = Utils.findRequiredViewAsType(source, R.id.behind, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.lr = Utils.findRequiredViewAsType(source, R.id.lr, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.rr = Utils.findRequiredViewAsType(source, R.id.rr, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.wheel = Utils.findRequiredViewAsType(source, R.id.wheel, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadarView target = this.target;
    // Throws on a second call, because target is cleared just below and stays null.
    if (target == null) throw new IllegalStateException(TextCodec.decode(new byte[]{}, new byte[]{}));
    this.target = null;

    // Nulling the fields lets the RadarView drop its references to the child views.
    target.lf = null;
    target.fl = null;
    target.fr = null;
    target.rf = null;
    target.lb = null;
    target.behind = null;
    target.rb = null;
    target.lr = null;
    target.rr = null;
    target.wheel = null;
  }
}
