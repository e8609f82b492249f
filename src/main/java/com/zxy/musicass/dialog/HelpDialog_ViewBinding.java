/*
 * Links the four clickable views of HelpDialog to its handler methods and undoes that link. The
 * constructor looks up each view with findRequiredView, which throws with the decoded message if
 * the id is missing from the layout. It then sets a DebouncingOnClickListener that forwards to the
 * matching handler. Each view is kept in a field only so that unbind can remove its listener
 * later. unbind may run once per binding.
 */
package com.zxy.musicass.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.StringDecoder;

public class HelpDialog_ViewBinding implements Unbinder {
  /**
   * Stays non-null while bound; unbind clears it, and a null value marks the binding as already
   * released.
   */
  public HelpDialog target;

  public View getItView;

  public View logsTextView;

  public View writeSourceView;

  public View dumpTextView;

  @UiThread
  public HelpDialog_ViewBinding(final HelpDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.getIt, StringDecoder.decode(new byte[]{}, new byte[]{}));
    getItView = view;
    // A debouncing listener ignores repeat taps that arrive before it re-enables itself, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getIt();
      }
    });
    view = Utils.findRequiredView(source, R.id.logs_text, StringDecoder.decode(new byte[]{}, new byte[]{}));
    logsTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logsText();
      }
    });
    view = Utils.findRequiredView(source, R.id.write_source, StringDecoder.decode(new byte[]{}, new byte[]{}));
    writeSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.writeSource();
      }
    });
    view = Utils.findRequiredView(source, R.id.dump_text, StringDecoder.decode(new byte[]{}, new byte[]{}));
    dumpTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dumpText();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpDialog target = this.target;
    // A second unbind finds target null and throws instead of clearing the listeners again.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.target = null;

    // Removing each listener stops the anonymous classes, which capture the dialog, from keeping
    // it reachable through its views.
    getItView.setOnClickListener(null);
    getItView = null;
    logsTextView.setOnClickListener(null);
    logsTextView = null;
    writeSourceView.setOnClickListener(null);
    writeSourceView = null;
    dumpTextView.setOnClickListener(null);
    dumpTextView = null;
  }
}
