/*
 * Binds a BoardStyleView to the widgets under a source view and routes three clickable views to
 * the target. Most lookups are type-checked: seek bars, switches, radio groups and buttons, text
 * views, a ColorBarView and two GradualView previews. The preview and day/night swatches are
 * fetched as plain views. Clicks on the reset, close and boardCustom views call resetColor,
 * closeView and showBoardCustom through debounced listeners. unbind mirrors the constructor field
 * by field and works only once, since it clears target first and rejects a null target.
 */
package com.zxy.musicass.views;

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

public class BoardStyleView_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that to reject repeat calls.
   */
  public BoardStyleView target;

  public View viewResetColor;

  public View viewClose;

  /**
   * Holds the boardCustom view so unbind can remove its listener; it has no counterpart in the
   * BoardSetView binding.
   */
  public View viewBoardCustom;

  @UiThread
  public BoardStyleView_ViewBinding(final BoardStyleView target, View source) {
    this.target = target;

    View view;
    // Every lookup throws IllegalStateException if the id is absent under source or the view has a
    // different class, so the layout must contain each of these widgets or binding fails
    // immediately.
    target.boardAlpha = Utils.findRequiredViewAsType(source, R.id.boardAlpha, StringDecoder.decode(new byte[]{}, new byte[]{}), SeekBar.class);
    target.boardAlphaTv = Utils.findRequiredViewAsType(source, R.id.boardAlphaTv, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    // The id bootShowBoard is stored in the zoomView field, so renaming the id or the field must
    // keep this pairing intact.
    target.zoomView = Utils.findRequiredViewAsType(source, R.id.bootShowBoard, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.carZoomSet = Utils.findRequiredViewAsType(source, R.id.carZoomSet, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.bgStyle = Utils.findRequiredViewAsType(source, R.id.bgStyle, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioGroup.class);
    target.bgZj = Utils.findRequiredViewAsType(source, R.id.bgZj, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.bgYj = Utils.findRequiredViewAsType(source, R.id.bgYj, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.bgY = Utils.findRequiredViewAsType(source, R.id.bgY, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.colorSelect = Utils.findRequiredViewAsType(source, R.id.colorSelect, StringDecoder.decode(new byte[]{}, new byte[]{}), ColorBarView.class);
    target.brightSeek = Utils.findRequiredViewAsType(source, R.id.brightSeek, StringDecoder.decode(new byte[]{}, new byte[]{}), SeekBar.class);
    target.saturationSeek = Utils.findRequiredViewAsType(source, R.id.saturationSeek, StringDecoder.decode(new byte[]{}, new byte[]{}), SeekBar.class);
    target.colorSetRg = Utils.findRequiredViewAsType(source, R.id.colorSetRg, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioGroup.class);
    target.whiteBgCRB = Utils.findRequiredViewAsType(source, R.id.whiteBgCRB, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.textCRB = Utils.findRequiredViewAsType(source, R.id.textCRB, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.raceCRB = Utils.findRequiredViewAsType(source, R.id.raceCRB, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.meterCRB = Utils.findRequiredViewAsType(source, R.id.meterCRB, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.brightV = Utils.findRequiredViewAsType(source, R.id.brightV, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.saturationV = Utils.findRequiredViewAsType(source, R.id.saturationV, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    // findRequiredView checks only that the id exists and returns a plain View, so the preview and
    // day/night views through appBgNight are bound without a class check.
    target.whiteBgPreview = Utils.findRequiredView(source, R.id.whiteBgPreview, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.darkBgPreView = Utils.findRequiredView(source, R.id.darkBgPreView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.whiteTxPreview = Utils.findRequiredView(source, R.id.whiteTxPreview, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.darkTxPreView = Utils.findRequiredView(source, R.id.darkTxPreView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.barBgDay = Utils.findRequiredView(source, R.id.barBgDay, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.barBgNight = Utils.findRequiredView(source, R.id.barBgNight, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.barTxDay = Utils.findRequiredView(source, R.id.barTxDay, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.barTxNight = Utils.findRequiredView(source, R.id.barTxNight, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.appBgDay = Utils.findRequiredView(source, R.id.appBgDay, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.appBgNight = Utils.findRequiredView(source, R.id.appBgNight, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.roadColorRG = Utils.findRequiredViewAsType(source, R.id.roadColorRG, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioGroup.class);
    target.roadColor1 = Utils.findRequiredViewAsType(source, R.id.roadColor1, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.roadColor2 = Utils.findRequiredViewAsType(source, R.id.roadColor2, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    // The gradient previews must be GradualView instances in the layout; any other class makes
    // this lookup throw.
    target.roadColorPreview = Utils.findRequiredViewAsType(source, R.id.roadColorPreview, StringDecoder.decode(new byte[]{}, new byte[]{}), GradualView.class);
    target.meterColorRG = Utils.findRequiredViewAsType(source, R.id.meterColorRG, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioGroup.class);
    target.meterColor1 = Utils.findRequiredViewAsType(source, R.id.meterColor1, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.meterColor2 = Utils.findRequiredViewAsType(source, R.id.meterColor2, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.meterColorPreview = Utils.findRequiredViewAsType(source, R.id.meterColorPreview, StringDecoder.decode(new byte[]{}, new byte[]{}), GradualView.class);
    // Each clickable view is stored in a field before its listener is set, because unbind needs
    // the view again to clear the listener.
    view = Utils.findRequiredView(source, R.id.resetColor, StringDecoder.decode(new byte[]{}, new byte[]{}));
    viewResetColor = view;
    // The debounce flag is shared by all DebouncingOnClickListeners and re-enabled by a runnable
    // posted to the view, so two quick taps on any of these views run only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, StringDecoder.decode(new byte[]{}, new byte[]{}));
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeView();
      }
    });
    // The third clickable view sends its clicks to showBoardCustom on target, through the same
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.boardCustom, StringDecoder.decode(new byte[]{}, new byte[]{}));
    viewBoardCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBoardCustom();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardStyleView target = this.target;
    // Calling unbind twice reaches this check with a null target and throws before any field
    // changes.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Cleared before the fields so any later unbind call fails the check above.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so a new binding added above needs a
    // matching line below or the target keeps holding that view.
    target.boardAlpha = null;
    target.boardAlphaTv = null;
    target.zoomView = null;
    target.carZoomSet = null;
    target.bgStyle = null;
    target.bgZj = null;
    target.bgYj = null;
    target.bgY = null;
    target.colorSelect = null;
    target.brightSeek = null;
    target.saturationSeek = null;
    target.colorSetRg = null;
    target.whiteBgCRB = null;
    target.textCRB = null;
    target.raceCRB = null;
    target.meterCRB = null;
    target.brightV = null;
    target.saturationV = null;
    target.whiteBgPreview = null;
    target.darkBgPreView = null;
    target.whiteTxPreview = null;
    target.darkTxPreView = null;
    target.barBgDay = null;
    target.barBgNight = null;
    target.barTxDay = null;
    target.barTxNight = null;
    target.appBgDay = null;
    target.appBgNight = null;
    target.roadColorRG = null;
    target.roadColor1 = null;
    target.roadColor2 = null;
    target.roadColorPreview = null;
    target.meterColorRG = null;
    target.meterColor1 = null;
    target.meterColor2 = null;
    target.meterColorPreview = null;

    // Removing each listener releases the anonymous class, which captured target in the
    // constructor.
    viewResetColor.setOnClickListener(null);
    viewResetColor = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    // Skipping this would leave showBoardCustom reachable from a click after unbind, through a
    // target whose view fields are already null.
    viewBoardCustom.setOnClickListener(null);
    viewBoardCustom = null;
  }
}
