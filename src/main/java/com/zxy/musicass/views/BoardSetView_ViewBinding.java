/*
 * Binds a BoardSetView to the widgets found under a source view. The constructor looks up each
 * required widget by id and stores it in a field of the target. It also routes clicks on the reset
 * and close views to the target's resetColor and closeView. unbind undoes all of this: it nulls
 * the target's fields, detaches both listeners and drops this binding's references. It can succeed
 * only once, because it clears target first and throws if target is already null.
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

public class BoardSetView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null marks this binding as already unbound.
   */
  public BoardSetView target;

  /**
   * Kept only so unbind can take the click listener off the reset view; null after unbind.
   */
  public View viewResetColor;

  public View viewClose;

  @UiThread
  public BoardSetView_ViewBinding(final BoardSetView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is missing under source or the found
    // view is not of the given class, so a layout lacking any of these widgets fails at bind time.
    target.boardAlpha = Utils.findRequiredViewAsType(source, R.id.boardAlpha, StringDecoder.decode(new byte[]{}, new byte[]{}), SeekBar.class);
    target.boardAlphaTv = Utils.findRequiredViewAsType(source, R.id.boardAlphaTv, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    // The view with id bootShowBoard lands in the field zoomView; the id and field names differ,
    // so renaming either must keep this pairing.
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
    target.blackBgCRB = Utils.findRequiredViewAsType(source, R.id.blackBgCRB, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.textCRB = Utils.findRequiredViewAsType(source, R.id.textCRB, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.textBCRB = Utils.findRequiredViewAsType(source, R.id.textBCRB, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.raceCRB = Utils.findRequiredViewAsType(source, R.id.raceCRB, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    // This lookup has no class check because only a click listener is attached; the local view is
    // then reused for the close view.
    view = Utils.findRequiredView(source, R.id.resetColor, StringDecoder.decode(new byte[]{}, new byte[]{}));
    viewResetColor = view;
    // DebouncingOnClickListener ignores clicks while its shared enabled flag is off and turns it
    // back on from a runnable posted to the clicked view, so a fast double tap calls resetColor
    // once.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardSetView target = this.target;
    // A second unbind call finds target already null and throws here before touching any field.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.target = null;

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
    target.blackBgCRB = null;
    target.textCRB = null;
    target.textBCRB = null;
    target.raceCRB = null;

    // Clearing the listener drops the anonymous listener's captured reference to target along with
    // this field.
    viewResetColor.setOnClickListener(null);
    viewResetColor = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
