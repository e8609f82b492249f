/*
 * Binds a RoadView's view fields to child views looked up by id under a source view, and releases
 * them later. The constructor fills all seven fields at once; unbind drops the stored target and
 * then nulls those same fields, so a second unbind throws.
 */
package com.zxy.musicass.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.StringDecoder;

public class RoadView_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; the null check in unbind relies on
   * this.
   */
  public RoadView target;

  @UiThread
  public RoadView_ViewBinding(RoadView target, View source) {
    this.target = target;

    // Each required lookup throws if source lacks the id or the view has another class, so the
    // layout must hold every id.
    target.roadName = Utils.findRequiredViewAsType(source, R.id.roadName, StringDecoder.decode(new byte[]{},new byte[]{}), TextView.class);
    target.roadLayout = Utils.findRequiredViewAsType(source, R.id.roadLayout, StringDecoder.decode(new byte[]{},new byte[]{}), LinearLayout.class);
    target.cameraDis = Utils.findRequiredViewAsType(source, R.id.cameraDis, StringDecoder.decode(new byte[]{},new byte[]{}), TextView.class);
    target.limitSpeed = Utils.findRequiredViewAsType(source, R.id.limitSpeed, StringDecoder.decode(new byte[]{},new byte[]{}), TextView.class);
    target.cameraInfo = Utils.findRequiredViewAsType(source, R.id.cameraInfo, StringDecoder.decode(new byte[]{},new byte[]{}), TextView.class);
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, StringDecoder.decode(new byte[]{},new byte[]{}), ImageView.class);
    // Bound as a plain View, with no class check.
    target.cameraLayout = Utils.findRequiredView(source, R.id.cameraLayout, StringDecoder.decode(new byte[]{},new byte[]{}));
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadView target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{},new byte[]{}));
    // Cleared before the fields so this binding counts as spent.
    this.target = null;

    target.roadName = null;
    target.roadLayout = null;
    target.cameraDis = null;
    target.limitSpeed = null;
    target.cameraInfo = null;
    target.camera = null;
    target.cameraLayout = null;
  }
}
