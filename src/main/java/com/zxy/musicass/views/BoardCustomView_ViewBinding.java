/*
 * Connects a BoardCustomView to its inflated layout. The constructor finds twenty-one Switch views
 * by id, stores them in the target's fields, and routes clicks on the close view to
 * target.closeView(). unbind() undoes this by clearing those fields and detaching the click
 * listener. Calling it a second time throws.
 */
package com.zxy.musicass.views;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.StringDecoder;

/**
 * Implements ButterKnife's Unbinder, so whoever creates the binding is expected to call unbind()
 * when the view's layout is no longer in use.
 */
public class BoardCustomView_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() can reach the view's fields. It is nulled on the first unbind(), and
   * that is what makes a second call fail.
   */
  public BoardCustomView target;

  /**
   * Kept so unbind() can remove the click listener set in the constructor; it is not stored on the
   * target.
   */
  public View closeButton;

  /**
   * Must run on the UI thread after the layout holding all these ids is in source. Each
   * findRequired lookup throws if its id is missing or has the wrong type, so one missing view
   * stops the whole binding.
   */
  @UiThread
  public BoardCustomView_ViewBinding(BoardCustomView target, View source) {
    this.target = target;

    target.showOnLauncher = Utils.findRequiredViewAsType(source, R.id.showOnLauncher, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.showMeterView = Utils.findRequiredViewAsType(source, R.id.showMeterView, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.showSimpleNav = Utils.findRequiredViewAsType(source, R.id.showSimpleNav, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.meterTypeSet = Utils.findRequiredViewAsType(source, R.id.meterTypeSet, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.showRoad = Utils.findRequiredViewAsType(source, R.id.showRoad, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.showRoadSite = Utils.findRequiredViewAsType(source, R.id.showRoadSite, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.showAcCtrl = Utils.findRequiredViewAsType(source, R.id.showAcCtrl, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.showTyre = Utils.findRequiredViewAsType(source, R.id.showTyre, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.showQuickApp = Utils.findRequiredViewAsType(source, R.id.showQuickApp, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.showSpeed = Utils.findRequiredViewAsType(source, R.id.showSpeed, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.showOnIdle = Utils.findRequiredViewAsType(source, R.id.showOnIdle, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.rightTableSet = Utils.findRequiredViewAsType(source, R.id.rightTableSet, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.canClickInMain = Utils.findRequiredViewAsType(source, R.id.canClickInMain, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.showDateTime = Utils.findRequiredViewAsType(source, R.id.showDateTime, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.showMusic = Utils.findRequiredViewAsType(source, R.id.showMusic, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.showRoadV = Utils.findRequiredViewAsType(source, R.id.showRoadV, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.showRoadSiteV = Utils.findRequiredViewAsType(source, R.id.showRoadSiteV, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.showEnergy = Utils.findRequiredViewAsType(source, R.id.showEnergy, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.showCurCost = Utils.findRequiredViewAsType(source, R.id.showCurCost, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.showWindowState = Utils.findRequiredViewAsType(source, R.id.showWindowState, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.showCompass = Utils.findRequiredViewAsType(source, R.id.showCompass, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    // The close view is looked up as a plain View because it only needs a click listener, not a
    // typed field on the target.
    View view = Utils.findRequiredView(source, R.id.close, StringDecoder.decode(new byte[]{}, new byte[]{}));
    closeButton = view;
    // ButterKnife's debouncing listener swallows rapid repeat clicks, so a double tap calls
    // closeView() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the constructor's target parameter, not the field.
        // Clearing the listener in unbind() is what releases that reference.
        target.closeView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardCustomView target = this.target;
    // Guards against unbinding twice or unbinding a binding that never had a target.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // The field is cleared before the views are, so any re-entrant unbind() call hits the
    // exception above.
    this.target = null;

    target.showOnLauncher = null;
    target.showMeterView = null;
    target.showSimpleNav = null;
    target.meterTypeSet = null;
    target.showRoad = null;
    target.showRoadSite = null;
    target.showAcCtrl = null;
    target.showTyre = null;
    target.showQuickApp = null;
    target.showSpeed = null;
    target.showOnIdle = null;
    target.rightTableSet = null;
    target.canClickInMain = null;
    target.showDateTime = null;
    target.showMusic = null;
    target.showRoadV = null;
    target.showRoadSiteV = null;
    target.showEnergy = null;
    target.showCurCost = null;
    target.showWindowState = null;
    target.showCompass = null;

    // Detaching the listener drops the captured target, so the bound view can be collected even if
    // the close view lives on.
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
