/*
 * Binds CarBasicSetDialog's view fields to views found inside a source view and wires the close
 * button to target.close; unbind releases them again. Each lookup goes through ButterKnife's
 * findRequiredView or findRequiredViewAsType, which fail when the id is missing or the view has
 * the wrong type. The layout must therefore contain all nine field ids plus close.
 */
package com.zxy.musicass.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.StringDecoder;

public class CarBasicSetDialog_ViewBinding implements Unbinder {
  public CarBasicSetDialog target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  public View closeView;

  @UiThread
  public CarBasicSetDialog_ViewBinding(final CarBasicSetDialog target, View source) {
    this.target = target;

    View view;
    target.seatSiteType = Utils.findRequiredViewAsType(source, R.id.seatSiteType, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.carSystem = Utils.findRequiredViewAsType(source, R.id.carSystem, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.supportHeat = Utils.findRequiredViewAsType(source, R.id.supportHeat, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.carModelType = Utils.findRequiredViewAsType(source, R.id.carModelType, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioGroup.class);
    target.evMode = Utils.findRequiredViewAsType(source, R.id.evMode, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.fuelMode = Utils.findRequiredViewAsType(source, R.id.fuelMode, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.hevMode = Utils.findRequiredViewAsType(source, R.id.hevMode, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.powerC = Utils.findRequiredViewAsType(source, R.id.powerC, StringDecoder.decode(new byte[]{}, new byte[]{}), EditText.class);
    target.fuelC = Utils.findRequiredViewAsType(source, R.id.fuelC, StringDecoder.decode(new byte[]{}, new byte[]{}), EditText.class);
    view = Utils.findRequiredView(source, R.id.close, StringDecoder.decode(new byte[]{}, new byte[]{}));
    closeView = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one is handled, so
    // a quick double tap calls close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBasicSetDialog target = this.target;
    // A second unbind finds target already null and throws, rather than passing silently.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // target is cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.seatSiteType = null;
    target.carSystem = null;
    target.supportHeat = null;
    target.carModelType = null;
    target.evMode = null;
    target.fuelMode = null;
    target.hevMode = null;
    target.powerC = null;
    target.fuelC = null;

    // Removing the listener drops the anonymous class's hold on the dialog through target.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
