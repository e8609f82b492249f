/*
 * Connects a DiTaskItemView to its inflated layout in the way ButterKnife expects of a generated
 * binding. The constructor looks up each required view in source, stores the text views, switch
 * and toggle in the target's fields, and attaches debounced click listeners that call the target's
 * handler methods. Every view that gets a click listener is also kept here so unbind can clear it.
 * unbind then nulls the target's view fields and may run only once.
 */
package com.zxy.musicass.views;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.StringDecoder;

public class DiTaskItemView_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  public DiTaskItemView target;

  public View beginTimeView;

  public View endTimeView;

  public View diActionView;

  public View delayTimeView;

  public View delTaskView;

  public View addDiPkgView;

  @UiThread
  public DiTaskItemView_ViewBinding(final DiTaskItemView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing from source; the
    // decoded string is the description used in that message.
    view = Utils.findRequiredView(source, R.id.beginTime, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.beginTime = Utils.castView(view, R.id.beginTime, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    beginTimeView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // handled, so a quick double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBeginTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.endTime, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.endTime = Utils.castView(view, R.id.endTime, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.diAction, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.diAction = Utils.castView(view, R.id.diAction, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    diActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTaskClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.delayTime, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.delayTime = Utils.castView(view, R.id.delayTime, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    delayTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDelayTime();
      }
    });
    // The switch and toggle get no click listener here; their checked-change listeners are
    // attached in the DiTaskItemView constructor.
    target.taskSwitch = Utils.findRequiredViewAsType(source, R.id.taskSwitch, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.taskType = Utils.findRequiredViewAsType(source, R.id.taskType, StringDecoder.decode(new byte[]{}, new byte[]{}), ToggleButton.class);
    // delTask and addDiPkg have no target field; only the view is kept so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.delTask, StringDecoder.decode(new byte[]{}, new byte[]{}));
    delTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.addDiPkg, StringDecoder.decode(new byte[]{}, new byte[]{}));
    addDiPkgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDiPkg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiTaskItemView target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.target = null;

    target.beginTime = null;
    target.endTime = null;
    target.diAction = null;
    target.delayTime = null;
    target.taskSwitch = null;
    target.taskType = null;

    // Clearing each listener drops the anonymous classes that hold target, so these views no
    // longer reach the unbound item.
    beginTimeView.setOnClickListener(null);
    beginTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    diActionView.setOnClickListener(null);
    diActionView = null;
    delayTimeView.setOnClickListener(null);
    delayTimeView = null;
    delTaskView.setOnClickListener(null);
    delTaskView = null;
    addDiPkgView.setOnClickListener(null);
    addDiPkgView = null;
  }
}
