/*
 * Connects a ConditionSetDialog to the views in its inflated layout and wires their taps to the
 * dialog's own handlers. The constructor looks up every required view under source by resource id,
 * stores the typed view in the dialog's matching field, and attaches click or long-click listeners
 * that forward to btnCustomClick, longClickBtn, valueSet or workHelp. Each view that gets a
 * listener is also kept in a field of this binding, so that unbind can later clear the dialog's
 * fields and detach every listener. The constructor must run before the dialog reads its view
 * fields, and unbind may run only once after it.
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
 * 界面绑定类
 */
public class ConditionSetDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields were filled by the constructor; unbind sets it to null, and that null is
   * how a second unbind call is detected.
   */
  public ConditionSetDialog target;

  /**
   * Raw views that received listeners, one field per view, held only so unbind can clear those
   * listeners. Switches and spinners have no field here because they get no listeners. This field
   * and the next six hold the seven task-content rows, each bound to both btnCustomClick and
   * longClickBtn.
   */
  public View pTaskContentView;

  public View dTaskContentView;

  public View rTaskContentView;

  public View shortLContentView;

  public View shortLCContentView;

  public View acOpenContentView;

  public View acCloseContentView;

  /**
   * From here, each row comes as a pair: a value view whose tap calls valueSet, then a Cmd view
   * wired like the content rows above. There are ten such pairs, ending with the down-slope pair.
   */
  public View minCarOutTempView;

  public View minCarOutTempCmdView;

  public View maxCarOutTempView;

  public View maxCarOutTempCmdView;

  public View minCarInTempView;

  public View minCarInTempCmdView;

  public View maxCarInTempView;

  public View maxCarInTempCmdView;

  public View minPm25View;

  public View minPm25CmdView;

  public View maxPm25View;

  public View maxPm25CmdView;

  public View minHumView;

  public View minHumCmdView;

  public View maxHumView;

  public View maxHumCmdView;

  public View upSlopeVView;

  public View upSlopeVCmdView;

  public View downSlopeVView;

  public View downSlopeVCmdView;

  /**
   * Help view for the task section; unlike the other views it is held only here and never written
   * to a field of the dialog.
   */
  public View diTaskHelpView;

  /**
   * Must run on the main thread, as it touches views and sets listeners. Each lookup is required:
   * if an id is absent under source or the view has another type, the library throws at once, so a
   * layout change shows up when the dialog is built, not later as a null field. The third argument
   * of each lookup only serves as the description in that error message.
   */
  @UiThread
  public ConditionSetDialog_ViewBinding(final ConditionSetDialog target, View source) {
    this.target = target;

    // The five Switch views in this class are only stored on the dialog; any change listeners they
    // need are not set here.
    target.soundSpeedChange = Utils.findRequiredViewAsType(source, R.id.soundSpeedChange, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.slopeNotice = Utils.findRequiredViewAsType(source, R.id.slopeNotice, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    // Each Spinner is likewise only stored; its selection handling is left to the dialog.
    target.pTaskType = Utils.findRequiredViewAsType(source, R.id.pTaskType, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    // The lookup is split into findRequiredView and castView because two references are needed:
    // the plain View for listeners and for unbind, and the TextView for the dialog field. The
    // local view variable is reused by every later block.
    View view = Utils.findRequiredView(source, R.id.pTaskContent, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.pTaskContent = Utils.castView(view, R.id.pTaskContent, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    // Stored before the listeners are attached so unbind can reach this exact view again.
    pTaskContentView = view;
    // The debouncing listener drops a further click that comes before the first one has been
    // handed back to the main thread, so a fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        // One handler serves all seven content rows and all ten Cmd views; the View passed in is
        // the only thing that tells it which row was tapped, so the view ids must stay distinct.
        target.btnCustomClick(v);
      }
    });
    // Long presses on the same view go to a separate handler, and they are not debounced.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // The boolean goes back to Android: true means the long press was handled, while false
        // leaves the press unhandled, so Android may then also deliver a click to btnCustomClick
        // when the finger lifts.
        return target.longClickBtn(v);
      }
    });
    // The same four steps repeat for each of the seven content rows: store the type spinner, look
    // up the content view, keep it for unbind, then attach the click and long-click listeners.
    target.dTaskType = Utils.findRequiredViewAsType(source, R.id.dTaskType, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.dTaskContent, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.dTaskContent = Utils.castView(view, R.id.dTaskContent, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    dTaskContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    // Same pattern for the r row; the listeners capture the final target parameter, so the views
    // keep the dialog reachable until unbind removes them.
    target.rTaskType = Utils.findRequiredViewAsType(source, R.id.rTaskType, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.rTaskContent, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.rTaskContent = Utils.castView(view, R.id.rTaskContent, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    rTaskContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    // Same pattern for the shortL row.
    target.shortLType = Utils.findRequiredViewAsType(source, R.id.shortLType, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.shortLContent, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.shortLContent = Utils.castView(view, R.id.shortLContent, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    shortLContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    // Same pattern for the shortLC row; its ids differ from shortL only by the C, so swapping the
    // two ids would bind the wrong views without any error.
    target.shortLCType = Utils.findRequiredViewAsType(source, R.id.shortLCType, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.shortLCContent, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.shortLCContent = Utils.castView(view, R.id.shortLCContent, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    shortLCContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    // Same pattern for the acOpen row.
    target.acOpenType = Utils.findRequiredViewAsType(source, R.id.acOpenType, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.acOpenContent, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.acOpenContent = Utils.castView(view, R.id.acOpenContent, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    acOpenContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    // Same pattern for the acClose row, the last of the seven content rows.
    target.acCloseType = Utils.findRequiredViewAsType(source, R.id.acCloseType, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.acCloseContent, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.acCloseContent = Utils.castView(view, R.id.acCloseContent, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    acCloseContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    // Value views differ from content views: they get only a click listener, calling valueSet, and
    // no long-click listener, so a long press on them does nothing special here.
    view = Utils.findRequiredView(source, R.id.minCarOutTemp, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.minCarOutTemp = Utils.castView(view, R.id.minCarOutTemp, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    minCarOutTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        // One handler serves all ten value views; as with btnCustomClick, the View argument
        // identifies which one was tapped.
        target.valueSet(v);
      }
    });
    // Each pair keeps the order value view, type spinner, Cmd view, and the dialog fields are
    // filled in that order.
    target.minCarOutTempType = Utils.findRequiredViewAsType(source, R.id.minCarOutTempType, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    // The Cmd view of each pair is bound exactly like a content row: click to btnCustomClick, long
    // press to longClickBtn.
    view = Utils.findRequiredView(source, R.id.minCarOutTempCmd, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.minCarOutTempCmd = Utils.castView(view, R.id.minCarOutTempCmd, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    minCarOutTempCmdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    // The max half of the pair follows the same three steps as the min half.
    view = Utils.findRequiredView(source, R.id.maxCarOutTemp, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.maxCarOutTemp = Utils.castView(view, R.id.maxCarOutTemp, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    maxCarOutTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.valueSet(v);
      }
    });
    target.maxCarOutTempType = Utils.findRequiredViewAsType(source, R.id.maxCarOutTempType, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.maxCarOutTempCmd, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.maxCarOutTempCmd = Utils.castView(view, R.id.maxCarOutTempCmd, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    maxCarOutTempCmdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    // Same value, spinner and Cmd sequence for the minCarInTemp pair.
    view = Utils.findRequiredView(source, R.id.minCarInTemp, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.minCarInTemp = Utils.castView(view, R.id.minCarInTemp, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    minCarInTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.valueSet(v);
      }
    });
    target.minCarInTempType = Utils.findRequiredViewAsType(source, R.id.minCarInTempType, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.minCarInTempCmd, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.minCarInTempCmd = Utils.castView(view, R.id.minCarInTempCmd, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    minCarInTempCmdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    // Same sequence for the maxCarInTemp pair.
    view = Utils.findRequiredView(source, R.id.maxCarInTemp, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.maxCarInTemp = Utils.castView(view, R.id.maxCarInTemp, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    maxCarInTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.valueSet(v);
      }
    });
    target.maxCarInTempType = Utils.findRequiredViewAsType(source, R.id.maxCarInTempType, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.maxCarInTempCmd, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.maxCarInTempCmd = Utils.castView(view, R.id.maxCarInTempCmd, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    maxCarInTempCmdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    // Same sequence for the minPm25 pair.
    view = Utils.findRequiredView(source, R.id.minPm25, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.minPm25 = Utils.castView(view, R.id.minPm25, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    minPm25View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.valueSet(v);
      }
    });
    target.minPm25Type = Utils.findRequiredViewAsType(source, R.id.minPm25Type, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.minPm25Cmd, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.minPm25Cmd = Utils.castView(view, R.id.minPm25Cmd, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    minPm25CmdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    // Same sequence for the maxPm25 pair.
    view = Utils.findRequiredView(source, R.id.maxPm25, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.maxPm25 = Utils.castView(view, R.id.maxPm25, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    maxPm25View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.valueSet(v);
      }
    });
    target.maxPm25Type = Utils.findRequiredViewAsType(source, R.id.maxPm25Type, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.maxPm25Cmd, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.maxPm25Cmd = Utils.castView(view, R.id.maxPm25Cmd, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    maxPm25CmdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    // Same sequence for the minHum pair.
    view = Utils.findRequiredView(source, R.id.minHum, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.minHum = Utils.castView(view, R.id.minHum, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    minHumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.valueSet(v);
      }
    });
    target.minHumType = Utils.findRequiredViewAsType(source, R.id.minHumType, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.minHumCmd, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.minHumCmd = Utils.castView(view, R.id.minHumCmd, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    minHumCmdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    // Same sequence for the maxHum pair.
    view = Utils.findRequiredView(source, R.id.maxHum, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.maxHum = Utils.castView(view, R.id.maxHum, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    maxHumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.valueSet(v);
      }
    });
    target.maxHumType = Utils.findRequiredViewAsType(source, R.id.maxHumType, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.maxHumCmd, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.maxHumCmd = Utils.castView(view, R.id.maxHumCmd, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    maxHumCmdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    // Three more Switch views, stored without listeners like the two at the start.
    target.linkageNotice = Utils.findRequiredViewAsType(source, R.id.linkageNotice, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.rDropWindow = Utils.findRequiredViewAsType(source, R.id.rDropWindow, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.pSafeBeltAc = Utils.findRequiredViewAsType(source, R.id.pSafeBeltAc, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    // The two slope pairs follow the same value, spinner and Cmd scheme as the pairs above.
    view = Utils.findRequiredView(source, R.id.upSlopeV, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.upSlopeV = Utils.castView(view, R.id.upSlopeV, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    upSlopeVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.valueSet(v);
      }
    });
    target.upSlopeVType = Utils.findRequiredViewAsType(source, R.id.upSlopeVType, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.upSlopeVCmd, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.upSlopeVCmd = Utils.castView(view, R.id.upSlopeVCmd, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    upSlopeVCmdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    // Same sequence for the downSlopeV pair, the last of the ten pairs.
    view = Utils.findRequiredView(source, R.id.downSlopeV, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.downSlopeV = Utils.castView(view, R.id.downSlopeV, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    downSlopeVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.valueSet(v);
      }
    });
    target.downSlopeVType = Utils.findRequiredViewAsType(source, R.id.downSlopeVType, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.downSlopeVCmd, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.downSlopeVCmd = Utils.castView(view, R.id.downSlopeVCmd, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    downSlopeVCmdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    // No castView step here, because the dialog holds no field for this view; only the binding
    // keeps it.
    view = Utils.findRequiredView(source, R.id.diTaskHelp, StringDecoder.decode(new byte[]{}, new byte[]{}));
    diTaskHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        // workHelp takes no argument, since only this one view calls it.
        target.workHelp();
      }
    });
  }

  /**
   * Releases the dialog: clears all its bound fields and removes every listener this binding set.
   * A subclass that overrides this must call it, as marked by CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConditionSetDialog target = this.target;
    // A second call, or a call after a failed constructor left target unset, ends here with an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Cleared before anything else so that any repeated call hits the check above rather than
    // running the clean-up twice.
    this.target = null;

    // Every dialog field set in the constructor is cleared, in the order it was set; diTaskHelp is
    // absent because it was never stored on the dialog.
    target.soundSpeedChange = null;
    target.slopeNotice = null;
    target.pTaskType = null;
    target.pTaskContent = null;
    target.dTaskType = null;
    target.dTaskContent = null;
    target.rTaskType = null;
    target.rTaskContent = null;
    target.shortLType = null;
    target.shortLContent = null;
    target.shortLCType = null;
    target.shortLCContent = null;
    target.acOpenType = null;
    target.acOpenContent = null;
    target.acCloseType = null;
    target.acCloseContent = null;
    target.minCarOutTemp = null;
    target.minCarOutTempType = null;
    target.minCarOutTempCmd = null;
    target.maxCarOutTemp = null;
    target.maxCarOutTempType = null;
    target.maxCarOutTempCmd = null;
    target.minCarInTemp = null;
    target.minCarInTempType = null;
    target.minCarInTempCmd = null;
    target.maxCarInTemp = null;
    target.maxCarInTempType = null;
    target.maxCarInTempCmd = null;
    target.minPm25 = null;
    target.minPm25Type = null;
    target.minPm25Cmd = null;
    target.maxPm25 = null;
    target.maxPm25Type = null;
    target.maxPm25Cmd = null;
    target.minHum = null;
    target.minHumType = null;
    target.minHumCmd = null;
    target.maxHum = null;
    target.maxHumType = null;
    target.maxHumCmd = null;
    target.linkageNotice = null;
    target.rDropWindow = null;
    target.pSafeBeltAc = null;
    target.upSlopeV = null;
    target.upSlopeVType = null;
    target.upSlopeVCmd = null;
    target.downSlopeV = null;
    target.downSlopeVType = null;
    target.downSlopeVCmd = null;

    // Listeners are removed because each anonymous listener holds target; without this, a view
    // still alive after the dialog would keep the dialog in memory and could still call its
    // handlers.
    pTaskContentView.setOnClickListener(null);
    pTaskContentView.setOnLongClickListener(null);
    pTaskContentView = null;
    dTaskContentView.setOnClickListener(null);
    dTaskContentView.setOnLongClickListener(null);
    dTaskContentView = null;
    rTaskContentView.setOnClickListener(null);
    rTaskContentView.setOnLongClickListener(null);
    rTaskContentView = null;
    shortLContentView.setOnClickListener(null);
    shortLContentView.setOnLongClickListener(null);
    shortLContentView = null;
    shortLCContentView.setOnClickListener(null);
    shortLCContentView.setOnLongClickListener(null);
    shortLCContentView = null;
    acOpenContentView.setOnClickListener(null);
    acOpenContentView.setOnLongClickListener(null);
    acOpenContentView = null;
    acCloseContentView.setOnClickListener(null);
    acCloseContentView.setOnLongClickListener(null);
    acCloseContentView = null;
    // Value views had only a click listener, so only that one is cleared before the field is
    // dropped.
    minCarOutTempView.setOnClickListener(null);
    minCarOutTempView = null;
    // Cmd views had both listeners, so both are cleared, matching the constructor.
    minCarOutTempCmdView.setOnClickListener(null);
    minCarOutTempCmdView.setOnLongClickListener(null);
    minCarOutTempCmdView = null;
    maxCarOutTempView.setOnClickListener(null);
    maxCarOutTempView = null;
    maxCarOutTempCmdView.setOnClickListener(null);
    maxCarOutTempCmdView.setOnLongClickListener(null);
    maxCarOutTempCmdView = null;
    minCarInTempView.setOnClickListener(null);
    minCarInTempView = null;
    minCarInTempCmdView.setOnClickListener(null);
    minCarInTempCmdView.setOnLongClickListener(null);
    minCarInTempCmdView = null;
    maxCarInTempView.setOnClickListener(null);
    maxCarInTempView = null;
    maxCarInTempCmdView.setOnClickListener(null);
    maxCarInTempCmdView.setOnLongClickListener(null);
    maxCarInTempCmdView = null;
    minPm25View.setOnClickListener(null);
    minPm25View = null;
    minPm25CmdView.setOnClickListener(null);
    minPm25CmdView.setOnLongClickListener(null);
    minPm25CmdView = null;
    maxPm25View.setOnClickListener(null);
    maxPm25View = null;
    maxPm25CmdView.setOnClickListener(null);
    maxPm25CmdView.setOnLongClickListener(null);
    maxPm25CmdView = null;
    minHumView.setOnClickListener(null);
    minHumView = null;
    minHumCmdView.setOnClickListener(null);
    minHumCmdView.setOnLongClickListener(null);
    minHumCmdView = null;
    maxHumView.setOnClickListener(null);
    maxHumView = null;
    maxHumCmdView.setOnClickListener(null);
    maxHumCmdView.setOnLongClickListener(null);
    maxHumCmdView = null;
    upSlopeVView.setOnClickListener(null);
    upSlopeVView = null;
    upSlopeVCmdView.setOnClickListener(null);
    upSlopeVCmdView.setOnLongClickListener(null);
    upSlopeVCmdView = null;
    downSlopeVView.setOnClickListener(null);
    downSlopeVView = null;
    downSlopeVCmdView.setOnClickListener(null);
    downSlopeVCmdView.setOnLongClickListener(null);
    downSlopeVCmdView = null;
    // The help view had a single click listener; clearing it finishes the release.
    diTaskHelpView.setOnClickListener(null);
    diTaskHelpView = null;
  }
}
