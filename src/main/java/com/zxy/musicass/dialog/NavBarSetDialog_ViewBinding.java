/*
 * Connects a NavBarSetDialog to its views. The constructor finds each of the thirteen switches in
 * the given root view by id, stores it in the dialog's matching field, and hooks R.id.close to the
 * dialog's close(). unbind() reverses this by clearing those fields and the click listener, and it
 * may run only once per binding.
 */
package com.zxy.musicass.dialog;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.StringDecoder;

public class NavBarSetDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and a null target is how a second unbind call is detected.
   */
  public NavBarSetDialog target;

  /**
   * Kept so unbind() can remove the click listener from the close view.
   */
  public View closeView;

  @UiThread
  public NavBarSetDialog_ViewBinding(final NavBarSetDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // a Switch, and the decoded text is the description it uses in that message.
    target.showRotate = Utils.findRequiredViewAsType(source, R.id.showRotate, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.showDevi = Utils.findRequiredViewAsType(source, R.id.showDevi, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.showRecent = Utils.findRequiredViewAsType(source, R.id.showRecent, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.showApps = Utils.findRequiredViewAsType(source, R.id.showApps, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.showAppsLayout = Utils.findRequiredViewAsType(source, R.id.showAppsLayout, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.hideTooSmall = Utils.findRequiredViewAsType(source, R.id.hideTooSmall, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.acSpeak = Utils.findRequiredViewAsType(source, R.id.acSpeak, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.showAcCleanBtn = Utils.findRequiredViewAsType(source, R.id.showAcCleanBtn, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.showPower = Utils.findRequiredViewAsType(source, R.id.showPower, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.showAcVenBtn = Utils.findRequiredViewAsType(source, R.id.showAcVenBtn, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.showRearMirror = Utils.findRequiredViewAsType(source, R.id.showRearMirror, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.acSeat = Utils.findRequiredViewAsType(source, R.id.acSeat, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.acCompressBtn = Utils.findRequiredViewAsType(source, R.id.acCompressBtn, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    view = Utils.findRequiredView(source, R.id.close, StringDecoder.decode(new byte[]{}, new byte[]{}));
    closeView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable post runs on the main
    // thread, so a quick double tap reaches close() once.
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
    NavBarSetDialog target = this.target;
    // A second unbind() finds target already null and throws here, so the cleanup below runs at
    // most once and closeView is never read after being cleared.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.target = null;

    target.showRotate = null;
    target.showDevi = null;
    target.showRecent = null;
    target.showApps = null;
    target.showAppsLayout = null;
    target.hideTooSmall = null;
    target.acSpeak = null;
    target.showAcCleanBtn = null;
    target.showPower = null;
    target.showAcVenBtn = null;
    target.showRearMirror = null;
    target.acSeat = null;
    target.acCompressBtn = null;

    // Removing the listener drops the reference the close view holds, through the anonymous class,
    // to the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
