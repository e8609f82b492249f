/*
 * Connects a MapCarView to views found under a source root. Required views are looked up by id and
 * cast, and the car, label and zoom layout are stored into the target's fields. Click listeners on
 * the label and the two zoom buttons call the target's onCarClick, zoomInCar and zoomOutCar. The
 * three clickable views are kept in fields so that unbind can detach their listeners and drop
 * every reference.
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

import app.crypto.StringDecoder;

public class MapCarView_ViewBinding implements Unbinder {
  public MapCarView target;

  public View navPosSetView;

  public View zoomInCarView;

  public View zoomOutCarView;

  @UiThread
  public MapCarView_ViewBinding(final MapCarView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type. The
    // decoded string argument is the field description ButterKnife puts in that error.
    target.car = Utils.findRequiredViewAsType(source, R.id.car, StringDecoder.decode(new byte[]{}, new byte[]{}), CarView.class);
    view = Utils.findRequiredView(source, R.id.nav_pos_set, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.nav_pos_set = Utils.castView(view, R.id.nav_pos_set, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    navPosSetView = view;
    // DebouncingOnClickListener ignores further clicks until its pending re-enable has run, so a
    // rapid double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarClick(v);
      }
    });
    target.zoomCarLayout = Utils.findRequiredView(source, R.id.zoomCarLayout, StringDecoder.decode(new byte[]{}, new byte[]{}));
    view = Utils.findRequiredView(source, R.id.zoomOutCar, StringDecoder.decode(new byte[]{}, new byte[]{}));
    zoomOutCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zoomOutCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.zoomInCar, StringDecoder.decode(new byte[]{}, new byte[]{}));
    zoomInCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zoomInCar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapCarView target = this.target;
    // A second call to unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.target = null;

    target.car = null;
    target.nav_pos_set = null;
    target.zoomCarLayout = null;

    // Listeners are removed before the view references are nulled. All three fields are set at
    // this point because the constructor assigns each of them.
    navPosSetView.setOnClickListener(null);
    navPosSetView = null;
    zoomOutCarView.setOnClickListener(null);
    zoomOutCarView = null;
    zoomInCarView.setOnClickListener(null);
    zoomInCarView = null;
  }
}
