/*
 * Binds NavSimpleView's child views by id in ButterKnife style: the constructor looks up each
 * required view in source, checks its type and assigns it to the matching target field. A missing
 * or wrongly typed view makes the lookup throw, passing a decoded description string. unbind nulls
 * every field it set.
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

public class NavSimpleView_ViewBinding implements Unbinder {
  public NavSimpleView target;

  /**
   * Must run on the UI thread; all six lookups happen at once, so any missing id stops binding at
   * that field.
   */
  @UiThread
  public NavSimpleView_ViewBinding(NavSimpleView target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, StringDecoder.decode(new byte[]{}, new byte[]{}), ImageView.class);
    target.roadName = Utils.findRequiredViewAsType(source, R.id.road, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.lastDis = Utils.findRequiredViewAsType(source, R.id.lastDis, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.totalM = Utils.findRequiredViewAsType(source, R.id.totalM, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.label1 = Utils.findRequiredViewAsType(source, R.id.label1, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.navLine = Utils.findRequiredViewAsType(source, R.id.navLine, StringDecoder.decode(new byte[]{}, new byte[]{}), NavLineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavSimpleView target = this.target;
    // After the first unbind the target is already null, so calling unbind a second time throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.target = null;

    target.icon = null;
    target.roadName = null;
    target.lastDis = null;
    target.totalM = null;
    target.label1 = null;
    target.navLine = null;
  }
}
