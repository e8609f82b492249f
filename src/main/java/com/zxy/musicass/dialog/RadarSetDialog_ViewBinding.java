/*
 * Copies views found under a source view into the fields of a RadarSetDialog and wires the close
 * view's click to the dialog's close method. The constructor must run first. unbind then clears
 * every bound field, detaches the click listener and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.zxy.musicass.dialog;

import android.view.View;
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

public class RadarSetDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a repeated call.
   */
  public RadarSetDialog target;

  /**
   * Held only so unbind can remove the click listener; the dialog gets no field for this view.
   */
  public View closeButton;

  @UiThread
  public RadarSetDialog_ViewBinding(RadarSetDialog target, View source) {
    this.target = target;

    // Each required lookup fails if the id is absent under source or the view is not of the given
    // class.
    target.radarError = Utils.findRequiredViewAsType(source, R.id.radarError, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.radarText = Utils.findRequiredViewAsType(source, R.id.radarText, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.radarVoice = Utils.findRequiredViewAsType(source, R.id.radarVoice, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    // The rate control is a SeekBar and its label a TextView; the other controls bound here are
    // Switches.
    target.radarTtsRate = Utils.findRequiredViewAsType(source, R.id.radarTtsRate, StringDecoder.decode(new byte[]{}, new byte[]{}), SeekBar.class);
    target.radarTtsRateTv = Utils.findRequiredViewAsType(source, R.id.radarTtsRateTv, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.radarTtsMode = Utils.findRequiredViewAsType(source, R.id.radarTtsMode, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.radar360 = Utils.findRequiredViewAsType(source, R.id.radar360, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.radarShow30 = Utils.findRequiredViewAsType(source, R.id.radarShow30, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close, StringDecoder.decode(new byte[]{}, new byte[]{}));
    closeButton = view;
    // The debouncing listener ignores further clicks until the previous one has been handled, so a
    // quick double tap does not close the dialog twice.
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
    RadarSetDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    // Cleared before the fields so that a later call fails the null check above.
    this.target = null;

    target.radarError = null;
    target.radarText = null;
    target.radarVoice = null;
    target.radarTtsRate = null;
    target.radarTtsRateTv = null;
    target.radarTtsMode = null;
    target.radar360 = null;
    target.radarShow30 = null;

    // The anonymous listener keeps a reference to the dialog, so it is removed before the view
    // reference is dropped.
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
