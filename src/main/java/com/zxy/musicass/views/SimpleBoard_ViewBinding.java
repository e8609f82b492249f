/*
 * Connects a SimpleBoard to the views of its inflated layout. The constructor resolves seventeen
 * child views by resource id into the board's public fields and attaches a click handler to one
 * more view that calls the board's noMoreShow. unbind undoes all of this by nulling the same
 * fields and removing the listener, and it works once per instance: a second call finds no target
 * and throws.
 */
package com.zxy.musicass.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.StringDecoder;

public class SimpleBoard_ViewBinding implements Unbinder {
  /**
   * The board being filled in; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public SimpleBoard target;

  /**
   * Kept only so unbind can remove the click listener, since this view is not stored on the board
   * itself.
   */
  public View noMoreView;

  /**
   * Must run on the UI thread after source's layout is inflated. Each lookup throws
   * IllegalStateException if the id is absent from source or the found view is not of the
   * requested class, so one missing view aborts the whole binding.
   */
  @UiThread
  public SimpleBoard_ViewBinding(final SimpleBoard target, View source) {
    this.target = target;

    View view;
    target.mileT = Utils.findRequiredViewAsType(source, R.id.mileT, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.timeCost = Utils.findRequiredViewAsType(source, R.id.timeCost, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.wheelAngleTx = Utils.findRequiredViewAsType(source, R.id.wheelAngleTx, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.breakDeepN = Utils.findRequiredViewAsType(source, R.id.breakDeepN, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.accelerate = Utils.findRequiredViewAsType(source, R.id.accelerate, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.carInnerT = Utils.findRequiredViewAsType(source, R.id.carInnerT, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.engineSpeedL = Utils.findRequiredViewAsType(source, R.id.engineSpeedL, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.motoSpeed = Utils.findRequiredViewAsType(source, R.id.motoSpeed, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.waterTemp = Utils.findRequiredViewAsType(source, R.id.waterTemp, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.simpleCar = Utils.findRequiredViewAsType(source, R.id.simpleCar, StringDecoder.decode(new byte[]{}, new byte[]{}), CardView.class);
    target.appImg = Utils.findRequiredViewAsType(source, R.id.appImg, StringDecoder.decode(new byte[]{}, new byte[]{}), ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.appName, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.appInfo = Utils.findRequiredViewAsType(source, R.id.appInfo, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.memoryT = Utils.findRequiredViewAsType(source, R.id.memoryT, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.batteryLeft = Utils.findRequiredViewAsType(source, R.id.batteryLeft, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.fuelLeft = Utils.findRequiredViewAsType(source, R.id.fuelLeft, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.curCost = Utils.findRequiredViewAsType(source, R.id.curCost, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    // Looked up as a plain View because only its clicks are needed.
    view = Utils.findRequiredView(source, R.id.noMore, StringDecoder.decode(new byte[]{}, new byte[]{}));
    noMoreView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not run noMoreShow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noMoreShow();
      }
    });
  }

  /**
   * The field is cleared before anything else, so any later call hits the null check and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    SimpleBoard target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.target = null;

    // Dropping these references lets the board release the views it no longer shows.
    target.mileT = null;
    target.timeCost = null;
    target.wheelAngleTx = null;
    target.breakDeepN = null;
    target.accelerate = null;
    target.carInnerT = null;
    target.engineSpeedL = null;
    target.motoSpeed = null;
    target.waterTemp = null;
    target.simpleCar = null;
    target.appImg = null;
    target.appName = null;
    target.appInfo = null;
    target.memoryT = null;
    target.batteryLeft = null;
    target.fuelLeft = null;
    target.curCost = null;

    // Removing the listener breaks the link from the view back to the board through the handler's
    // captured target.
    noMoreView.setOnClickListener(null);
    noMoreView = null;
  }
}
