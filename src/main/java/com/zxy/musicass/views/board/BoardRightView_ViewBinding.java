package com.zxy.musicass.views.board;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

public class BoardRightView_ViewBinding implements Unbinder {
  public BoardRightView target;

  @UiThread
  public BoardRightView_ViewBinding(BoardRightView target, View source) {
    this.target = target;

    target.rightSpace = Utils.findRequiredView(source, R.id.rightSpace, "field 'rightSpace'");
    target.notification = Utils.findRequiredViewAsType(source, R.id.notification, "field 'notification'", TextView.class);
    target.tyreBg = Utils.findRequiredViewAsType(source, R.id.tyreBg, "field 'tyreBg'", ImageView.class);
    target.tyreCar = Utils.findRequiredViewAsType(source, R.id.tyreCar, "field 'tyreCar'", ImageView.class);
    target.leftTyre = Utils.findRequiredViewAsType(source, R.id.leftTyre, "field 'leftTyre'", TextView.class);
    target.leftBTyre = Utils.findRequiredViewAsType(source, R.id.leftBTyre, "field 'leftBTyre'", TextView.class);
    target.rightTyre = Utils.findRequiredViewAsType(source, R.id.rightTyre, "field 'rightTyre'", TextView.class);
    target.rightBTyre = Utils.findRequiredViewAsType(source, R.id.rightBTyre, "field 'rightBTyre'", TextView.class);
    target.speedTx = Utils.findRequiredViewAsType(source, R.id.speedTx, "field 'speedTx'", TextView.class);
    target.motoLT = Utils.findRequiredViewAsType(source, R.id.motoLT, "field 'motoLT'", TextView.class);
    target.motoSpeed = Utils.findRequiredViewAsType(source, R.id.motoSpeed, "field 'motoSpeed'", TextView.class);
    target.engineSpeedL = Utils.findRequiredViewAsType(source, R.id.engineSpeedL, "field 'engineSpeedL'", TextView.class);
    target.engineSpeedT = Utils.findRequiredViewAsType(source, R.id.engineSpeedT, "field 'engineSpeedT'", TextView.class);
    target.wheelAngleTx = Utils.findRequiredViewAsType(source, R.id.wheelAngleTx, "field 'wheelAngleTx'", TextView.class);
    target.compass = Utils.findRequiredViewAsType(source, R.id.compass, "field 'compass'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardRightView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightSpace = null;
    target.notification = null;
    target.tyreBg = null;
    target.tyreCar = null;
    target.leftTyre = null;
    target.leftBTyre = null;
    target.rightTyre = null;
    target.rightBTyre = null;
    target.speedTx = null;
    target.motoLT = null;
    target.motoSpeed = null;
    target.engineSpeedL = null;
    target.engineSpeedT = null;
    target.wheelAngleTx = null;
    target.compass = null;
  }
}
