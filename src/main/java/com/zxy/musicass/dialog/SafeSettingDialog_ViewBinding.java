/*
 * Connects a SafeSettingDialog to the views under a source view. Most are Switches stored straight
 * into dialog fields, while eight views also get click listeners that call back into the dialog.
 * Clicks are routed by view: maxSpeed goes to intSetting, autoHoldTx and mileTellCustom go to
 * ttsSetting, pm2p5OutV, tyreLow and tyreHeight go to valueSetting, and stopAdd and stopDel go to
 * mediaAdd and mediaDel. Each callback receives the clicked view, so a shared handler can tell its
 * sources apart. The clickable views are also kept in this object so that unbind, which must
 * follow the constructor and may run only once, can detach their listeners.
 */
package com.zxy.musicass.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.StringDecoder;

public class SafeSettingDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here makes any further unbind throw.
   */
  public SafeSettingDialog target;

  /**
   * This field and the next seven hold the clickable views only so unbind can detach their
   * listeners; six of them are also stored, cast, in the dialog.
   */
  public View maxSpeedView;

  public View autoHoldTxView;

  public View mileTellCustomView;

  public View pm2p5OutVView;

  public View tyreLowView;

  public View tyreHeightView;

  /**
   * The add and remove views have no dialog field, since the dialog uses them only through
   * mediaAdd and mediaDel.
   */
  public View stopAddView;

  public View stopDelView;

  @UiThread
  public SafeSettingDialog_ViewBinding(SafeSettingDialog target, View source) {
    this.target = target;

    // The setting container is bound as a plain View with no cast, so any view type is accepted
    // for it.
    target.settingView = Utils.findRequiredView(source, R.id.settingView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.holdSwitch = Utils.findRequiredViewAsType(source, R.id.holdSwitch, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.tellTheTime = Utils.findRequiredViewAsType(source, R.id.tellTheTime, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    // One local variable is reused for each clickable view; its value is copied into the matching
    // field before the next lookup replaces it.
    View view;
    view = Utils.findRequiredView(source, R.id.maxSpeed, StringDecoder.decode(new byte[]{}, new byte[]{}));
    // castView gives the dialog a typed TextView while the untyped reference is kept here; both
    // point to the same view.
    target.maxSpeed = Utils.castView(view, R.id.maxSpeed, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    maxSpeedView = view;
    // Clicks pass through a debouncing listener, which ignores further clicks until the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, here the maxSpeed view, passed on so the handler knows which
        // control triggered it.
        target.intSetting(p0);
      }
    });
    target.blindRemindS = Utils.findRequiredViewAsType(source, R.id.blindRemindS, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.flogLightNotice = Utils.findRequiredViewAsType(source, R.id.flogLightNotice, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.pWheelNotInit = Utils.findRequiredViewAsType(source, R.id.pWheelNotInit, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.wheelCheckState360 = Utils.findRequiredViewAsType(source, R.id.wheelCheckState360, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.windowNotice = Utils.findRequiredViewAsType(source, R.id.windowNotice, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.windowCarType = Utils.findRequiredViewAsType(source, R.id.windowCarType, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.farLightNotice = Utils.findRequiredViewAsType(source, R.id.farLightNotice, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.epbNotice = Utils.findRequiredViewAsType(source, R.id.epbNotice, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.holdDowWarn = Utils.findRequiredViewAsType(source, R.id.holdDowWarn, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.curMileTell = Utils.findRequiredViewAsType(source, R.id.curMileTell, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.bluetoothCheck = Utils.findRequiredViewAsType(source, R.id.bluetoothCheck, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.pm2p5notice = Utils.findRequiredViewAsType(source, R.id.pm2p5notice, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.tyreNotice = Utils.findRequiredViewAsType(source, R.id.tyreNotice, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.curDriveTime = Utils.findRequiredViewAsType(source, R.id.curDriveTime, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.pCloseAcNotice = Utils.findRequiredViewAsType(source, R.id.pCloseAcNotice, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.pWindowCheckNotice = Utils.findRequiredViewAsType(source, R.id.pWindowCheckNotice, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.pNoticeWindow = Utils.findRequiredViewAsType(source, R.id.pNoticeWindow, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.driveModeNotice = Utils.findRequiredViewAsType(source, R.id.driveModeNotice, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    // The RadioGroup and both RadioButtons are bound as separate fields, giving the dialog direct
    // access to each.
    target.stopSRG = Utils.findRequiredViewAsType(source, R.id.stopSRG, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioGroup.class);
    target.stopS = Utils.findRequiredViewAsType(source, R.id.stopS, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.stopT = Utils.findRequiredViewAsType(source, R.id.stopT, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    view = Utils.findRequiredView(source, R.id.autoHoldTx, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.autoHoldTx = Utils.castView(view, R.id.autoHoldTx, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    autoHoldTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // ttsSetting is shared with mileTellCustom below; the view argument is what lets it tell
        // the two apart.
        target.ttsSetting(p0);
      }
    });
    target.stopOther = Utils.findRequiredViewAsType(source, R.id.stopOther, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    // The volume control is the only SeekBar in this binding.
    target.stopVolume = Utils.findRequiredViewAsType(source, R.id.stopVolume, StringDecoder.decode(new byte[]{}, new byte[]{}), SeekBar.class);
    target.stopVTx = Utils.findRequiredViewAsType(source, R.id.stopVTx, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    view = Utils.findRequiredView(source, R.id.mileTellCustom, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.mileTellCustom = Utils.castView(view, R.id.mileTellCustom, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    mileTellCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ttsSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pm2p5OutV, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.pm2p5OutV = Utils.castView(view, R.id.pm2p5OutV, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    pm2p5OutVView = view;
    // valueSetting serves pm2p5OutV, tyreLow and tyreHeight, and each passes its own view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.valueSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tyreLow, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.tyreLow = Utils.castView(view, R.id.tyreLow, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    tyreLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.valueSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tyreHeight, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.tyreHeight = Utils.castView(view, R.id.tyreHeight, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    tyreHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.valueSetting(p0);
      }
    });
    // Unlike the views above, stopAdd is not cast or stored in the dialog; only its click is used.
    view = Utils.findRequiredView(source, R.id.stopAdd, StringDecoder.decode(new byte[]{}, new byte[]{}));
    stopAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mediaAdd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stopDel, StringDecoder.decode(new byte[]{}, new byte[]{}));
    stopDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mediaDel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeSettingDialog target = this.target;
    // Reached on a second unbind, since the first one cleared the target.
    if (target == null) {
      throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    // Cleared first so that any later call takes the exception path above.
    this.target = null;

    // Every dialog field set in the constructor is cleared here, 33 in all, so the dialog holds no
    // views after unbind.
    target.settingView = null;
    target.holdSwitch = null;
    target.tellTheTime = null;
    target.maxSpeed = null;
    target.blindRemindS = null;
    target.flogLightNotice = null;
    target.pWheelNotInit = null;
    target.wheelCheckState360 = null;
    target.windowNotice = null;
    target.windowCarType = null;
    target.farLightNotice = null;
    target.epbNotice = null;
    target.holdDowWarn = null;
    target.curMileTell = null;
    target.bluetoothCheck = null;
    target.pm2p5notice = null;
    target.tyreNotice = null;
    target.curDriveTime = null;
    target.pCloseAcNotice = null;
    target.pWindowCheckNotice = null;
    target.pNoticeWindow = null;
    target.driveModeNotice = null;
    target.stopSRG = null;
    target.stopS = null;
    target.stopT = null;
    target.autoHoldTx = null;
    target.stopOther = null;
    target.stopVolume = null;
    target.stopVTx = null;
    target.mileTellCustom = null;
    target.pm2p5OutV = null;
    target.tyreLow = null;
    target.tyreHeight = null;

    // Each of the eight listeners is removed before its reference is dropped; the listeners
    // capture the dialog, so a view left holding one would still reach it.
    maxSpeedView.setOnClickListener(null);
    maxSpeedView = null;
    autoHoldTxView.setOnClickListener(null);
    autoHoldTxView = null;
    mileTellCustomView.setOnClickListener(null);
    mileTellCustomView = null;
    pm2p5OutVView.setOnClickListener(null);
    pm2p5OutVView = null;
    tyreLowView.setOnClickListener(null);
    tyreLowView = null;
    tyreHeightView.setOnClickListener(null);
    tyreHeightView = null;
    stopAddView.setOnClickListener(null);
    stopAddView = null;
    stopDelView.setOnClickListener(null);
    stopDelView = null;
  }
}
