/*
 * Connects the views in a BoardRightView's layout to its fields and later releases them. The
 * constructor looks up each view by id under source and stores it in the target, and it fails when
 * a required view is missing or of the wrong type. unbind clears every field and the target, so
 * calls must pair: a second unbind throws IllegalStateException.
 */
package com.zxy.musicass.views.board;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.TextCodec;

public class BoardRightView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public BoardRightView target;

    @UiThread
    public BoardRightView_ViewBinding(BoardRightView target, View source) {
        this.target = target;
        // findRequiredView throws when the id is not found under source; the string argument goes
        // into that error's message.
        target.rightSpace = Utils.findRequiredView(source, R.id.rightSpace, TextCodec.decode(new byte[]{}, new byte[]{}));
        // findRequiredViewAsType also casts to the given class and throws if the view is of
        // another type.
        target.notification = Utils.findRequiredViewAsType(source, R.id.notification, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.tyreBg = Utils.findRequiredViewAsType(source, R.id.tyreBg, TextCodec.decode(new byte[]{}, new byte[]{}), ImageView.class);
        target.tyreCar = Utils.findRequiredViewAsType(source, R.id.tyreCar, TextCodec.decode(new byte[]{}, new byte[]{}), ImageView.class);
        target.leftTyre = Utils.findRequiredViewAsType(source, R.id.leftTyre, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.leftBTyre = Utils.findRequiredViewAsType(source, R.id.leftBTyre, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.rightTyre = Utils.findRequiredViewAsType(source, R.id.rightTyre, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.rightBTyre = Utils.findRequiredViewAsType(source, R.id.rightBTyre, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.speedTx = Utils.findRequiredViewAsType(source, R.id.speedTx, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.motoLT = Utils.findRequiredViewAsType(source, R.id.motoLT, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.motoSpeed = Utils.findRequiredViewAsType(source, R.id.motoSpeed, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.engineSpeedL = Utils.findRequiredViewAsType(source, R.id.engineSpeedL, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.engineSpeedT = Utils.findRequiredViewAsType(source, R.id.engineSpeedT, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.wheelAngleTx = Utils.findRequiredViewAsType(source, R.id.wheelAngleTx, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.compass = Utils.findRequiredViewAsType(source, R.id.compass, TextCodec.decode(new byte[]{}, new byte[]{}), ImageView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // A local copy, so the fields can still be cleared after this.target is reset.
        BoardRightView target = this.target;
        if (target == null) {
            throw new IllegalStateException(TextCodec.decode(new byte[]{}, new byte[]{}));
        }
        this.target = null;
        // Dropping these references means the target no longer holds its layout's views.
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
