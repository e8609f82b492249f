/*
 * Connects a DoorAndSeatDialog to the views in its inflated layout. The constructor looks up each
 * required view by id and writes it into the dialog's fields. It also wires ten text views so that
 * a click calls the dialog's ttsSetting with the clicked view. The binding keeps its own
 * references to those ten clickable views so that unbind can detach their listeners. unbind may
 * run only once after construction, and it clears both the dialog's fields and the binding's own.
 */
package com.zxy.musicass.dialog;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.StringDecoder;

public class DoorAndSeatDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  public DoorAndSeatDialog target;

  /**
   * Kept only so unbind can remove the click listener from this text view. The other View fields
   * below serve the same purpose for their own ids.
   */
  public View doorOpenTxView;

  public View doorBackOpenTxView;

  public View doorCloseTxView;

  public View doorBackCloseTxView;

  public View behindSeatBeltNoticeTxView;

  public View copilotOffTxView;

  public View backLeftOffTxView;

  public View backRightOffTxView;

  public View copilotSeatTxView;

  public View backSeatTxView;

  /**
   * Must run on the UI thread. Any id missing from source makes its lookup throw, so the layout
   * must contain every id used here.
   */
  @UiThread
  public DoorAndSeatDialog_ViewBinding(DoorAndSeatDialog target, View source) {
    this.target = target;

    // Found as a plain View with no type check, unlike the Switch fields, which go through
    // findRequiredViewAsType.
    target.settingView = Utils.findRequiredView(source, R.id.settingView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.doorNoticeSwitch = Utils.findRequiredViewAsType(source, R.id.doorNoticeSwitch, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    // Reused for each clickable view in four steps: find it, cast it into the target's field,
    // remember it in a binding field, then attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.doorOpenTx, StringDecoder.decode(new byte[]{}, new byte[]{}));
    // castView checks that the found view is a TextView before the assignment, so a wrong view
    // type fails here rather than at first use.
    target.doorOpenTx = Utils.castView(view, R.id.doorOpenTx, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    doorOpenTxView = view;
    // Each clickable text view gets a debouncing listener, which filters rapid repeated clicks.
    // The listener forwards the pressed view itself to ttsSetting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ttsSetting(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.doorBackOpenTx, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.doorBackOpenTx = Utils.castView(view, R.id.doorBackOpenTx, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    doorBackOpenTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ttsSetting(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.doorCloseTx, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.doorCloseTx = Utils.castView(view, R.id.doorCloseTx, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    doorCloseTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ttsSetting(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.doorBackCloseTx, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.doorBackCloseTx = Utils.castView(view, R.id.doorBackCloseTx, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    doorBackCloseTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ttsSetting(clickedView);
      }
    });
    // These four switches get no listener here. They need no binding field, and unbind only nulls
    // them on the target.
    target.doorNotClose = Utils.findRequiredViewAsType(source, R.id.doorNotClose, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.doorCloseNotice = Utils.findRequiredViewAsType(source, R.id.doorCloseNotice, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.behindSeatBeltNotice = Utils.findRequiredViewAsType(source, R.id.behindSeatBeltNotice, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    target.seatOrOutNotice = Utils.findRequiredViewAsType(source, R.id.seatOrOutNotice, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
    // Same pattern as the door entries: this and the next five text views all share the one
    // ttsSetting handler.
    view = Utils.findRequiredView(source, R.id.behindSeatBeltNoticeTx, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.behindSeatBeltNoticeTx = Utils.castView(view, R.id.behindSeatBeltNoticeTx, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    behindSeatBeltNoticeTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ttsSetting(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.copilotOffTx, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.copilotOffTx = Utils.castView(view, R.id.copilotOffTx, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    copilotOffTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ttsSetting(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.backLeftOffTx, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.backLeftOffTx = Utils.castView(view, R.id.backLeftOffTx, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    backLeftOffTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ttsSetting(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.backRightOffTx, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.backRightOffTx = Utils.castView(view, R.id.backRightOffTx, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    backRightOffTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ttsSetting(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.copilotSeatTx, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.copilotSeatTx = Utils.castView(view, R.id.copilotSeatTx, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    copilotSeatTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ttsSetting(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.backSeatTx, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.backSeatTx = Utils.castView(view, R.id.backSeatTx, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    backSeatTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ttsSetting(clickedView);
      }
    });
  }

  /**
   * A second call throws, because the first call sets target to null before doing anything else.
   */
  @Override
  @CallSuper
  public void unbind() {
    DoorAndSeatDialog target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Nulled first so that any later unbind call hits the check above.
    this.target = null;

    // Every field the constructor assigned on the target is reset, so the dialog no longer holds
    // the views once unbound.
    target.settingView = null;
    target.doorNoticeSwitch = null;
    target.doorOpenTx = null;
    target.doorBackOpenTx = null;
    target.doorCloseTx = null;
    target.doorBackCloseTx = null;
    target.doorNotClose = null;
    target.doorCloseNotice = null;
    target.behindSeatBeltNotice = null;
    target.seatOrOutNotice = null;
    target.behindSeatBeltNoticeTx = null;
    target.copilotOffTx = null;
    target.backLeftOffTx = null;
    target.backRightOffTx = null;
    target.copilotSeatTx = null;
    target.backSeatTx = null;

    // Listeners are also removed from the views themselves. Each anonymous listener captures the
    // target and would keep it reachable through the view tree.
    doorOpenTxView.setOnClickListener(null);
    doorOpenTxView = null;
    doorBackOpenTxView.setOnClickListener(null);
    doorBackOpenTxView = null;
    doorCloseTxView.setOnClickListener(null);
    doorCloseTxView = null;
    doorBackCloseTxView.setOnClickListener(null);
    doorBackCloseTxView = null;
    behindSeatBeltNoticeTxView.setOnClickListener(null);
    behindSeatBeltNoticeTxView = null;
    copilotOffTxView.setOnClickListener(null);
    copilotOffTxView = null;
    backLeftOffTxView.setOnClickListener(null);
    backLeftOffTxView = null;
    backRightOffTxView.setOnClickListener(null);
    backRightOffTxView = null;
    copilotSeatTxView.setOnClickListener(null);
    copilotSeatTxView = null;
    backSeatTxView.setOnClickListener(null);
    backSeatTxView = null;
  }
}
