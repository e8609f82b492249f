/*
 * Binds the AVC settings dialog's layout views into an AvcSetDialog and wires its clicks, then
 * undoes that binding on request. The constructor looks up eleven Switches and one Spinner and
 * stores them on the target, and stores five TextViews whose clicks all go to target.intSetting. A
 * close view's click goes to target.close. The constructor must run before unbind, and unbind may
 * succeed only once: it nulls the target's view fields, detaches every listener it added and drops
 * its own references.
 */
package com.zxy.musicass.dialog;

import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.StringDecoder;

/**
 * Keeps the target and each clicked view because unbind needs them later to clear fields and
 * remove listeners.
 */
public class AvcSetDialog_ViewBinding implements Unbinder {
  public AvcSetDialog target;

  /**
   * Stored only so unbind can call setOnClickListener(null) on the same views that got listeners
   * here.
   */
  public View maxShiftSpeedView;
  public View shiftSpeedView;
  public View avcExitTimeView;

  public View breakDeepNView;
  public View exitAvcSpeedView;
  public View closeView;

  @UiThread
  public AvcSetDialog_ViewBinding(AvcSetDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up in source and casts it, throwing
    // IllegalStateException if the view is absent or is not a Switch, so the layout must hold
    // every id bound below; the string argument only feeds that exception's message.
    target.shiftLightAVC = Utils.findRequiredViewAsType(source, R.id.shiftLightAVC, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.backAVCMode = Utils.findRequiredViewAsType(source, R.id.backAVCMode, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.shiftLog2 = Utils.findRequiredViewAsType(source, R.id.shiftLog2, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.avcExitTimeOut = Utils.findRequiredViewAsType(source, R.id.avcExitTimeOut, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.useAVCService = Utils.findRequiredViewAsType(source, R.id.useAVCService, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.useAssServer = Utils.findRequiredViewAsType(source, R.id.useAssServer, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.notExitAvc = Utils.findRequiredViewAsType(source, R.id.notExitAvc, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.wideBackAVC = Utils.findRequiredViewAsType(source, R.id.wideBackAVC, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.startDOpenAVC = Utils.findRequiredViewAsType(source, R.id.startDOpenAVC, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.notShiftInMap = Utils.findRequiredViewAsType(source, R.id.notShiftInMap, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.wheelLink = Utils.findRequiredViewAsType(source, R.id.wheelLink, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    // Find and cast are split here because the untyped View is also needed to attach the click
    // listener and to keep for unbind.
    View maxShiftSpeedButton = Utils.findRequiredView(source, R.id.maxShiftSpeed, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.maxShiftSpeed = Utils.castView(maxShiftSpeedButton, R.id.maxShiftSpeed, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    maxShiftSpeedView = maxShiftSpeedButton;
    // The debouncing listener drops further clicks after one is handled until the main thread
    // resets it, so a quick double tap runs intSetting once.
    maxShiftSpeedButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same intSetting handles all five TextViews, so it gets the clicked view and has only
        // v to tell them apart.
        target.intSetting(v);
      }
    });
    View shiftSpeedButton = Utils.findRequiredView(source, R.id.shiftSpeed, StringDecoder.decode(new byte[]{}, new byte[]{}));
    // The view with id shiftSpeed is stored in the target's shiftSpeedTx field, not one named
    // after the id.
    target.shiftSpeedTx = Utils.castView(shiftSpeedButton, R.id.shiftSpeed, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    shiftSpeedView = shiftSpeedButton;
    shiftSpeedButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intSetting(v);
      }
    });
    View avcExitTimeButton = Utils.findRequiredView(source, R.id.avcExitTime, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.avcExitTime = Utils.castView(avcExitTimeButton, R.id.avcExitTime, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    avcExitTimeView = avcExitTimeButton;
    avcExitTimeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intSetting(v);
      }
    });
    View breakDeepNButton = Utils.findRequiredView(source, R.id.breakDeepN, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.breakDeepN = Utils.castView(breakDeepNButton, R.id.breakDeepN, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    breakDeepNView = breakDeepNButton;
    breakDeepNButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intSetting(v);
      }
    });
    View exitAvcSpeedButton = Utils.findRequiredView(source, R.id.exitAvcSpeed, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.exitAvcSpeed = Utils.castView(exitAvcSpeedButton, R.id.exitAvcSpeed, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    exitAvcSpeedView = exitAvcSpeedButton;
    exitAvcSpeedButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intSetting(v);
      }
    });
    // The Spinner is only bound; no listener is attached here, so its selection handling is left
    // to the dialog.
    target.dAvcSite = Utils.findRequiredViewAsType(source, R.id.dAvcSite, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    // The close view is kept only by this binding, not on the target, since the dialog just needs
    // its click.
    closeView = Utils.findRequiredView(source, R.id.close, StringDecoder.decode(new byte[]{}, new byte[]{}));
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AvcSetDialog target = this.target;
    // A nulled target means unbind already ran, so a second call throws rather than touching views
    // that were already released.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Cleared first, so the binding no longer points at the dialog even if a later step throws.
    this.target = null;

    // Nulling the target's fields drops the dialog's references to views it no longer owns.
    target.shiftLightAVC = null;
    target.backAVCMode = null;
    target.shiftLog2 = null;
    target.avcExitTimeOut = null;
    target.useAVCService = null;
    target.useAssServer = null;
    target.notExitAvc = null;
    target.wideBackAVC = null;
    target.startDOpenAVC = null;
    target.notShiftInMap = null;
    target.wheelLink = null;
    target.maxShiftSpeed = null;
    target.shiftSpeedTx = null;
    target.avcExitTime = null;
    target.breakDeepN = null;
    target.exitAvcSpeed = null;
    target.dAvcSite = null;

    // Each anonymous listener captures the target, so leaving it attached would keep the dialog
    // reachable from the view.
    maxShiftSpeedView.setOnClickListener(null);
    maxShiftSpeedView = null;
    shiftSpeedView.setOnClickListener(null);
    shiftSpeedView = null;
    avcExitTimeView.setOnClickListener(null);
    avcExitTimeView = null;

    breakDeepNView.setOnClickListener(null);
    breakDeepNView = null;
    exitAvcSpeedView.setOnClickListener(null);
    exitAvcSpeedView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
