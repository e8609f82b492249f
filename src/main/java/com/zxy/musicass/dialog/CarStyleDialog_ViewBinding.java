/*
 * Connects a CarStyleDialog to its inflated layout. The constructor looks up nine TextViews, one
 * RadioGroup and nineteen RadioButtons by resource ID and writes them into the dialog's fields. It
 * then finds nine add controls and nine delete controls and routes their clicks to addCar or
 * delCar. Those eighteen controls are also kept in this object's own fields so that unbind can
 * detach their listeners later. The constructor must run on the UI thread once source holds the
 * layout, and unbind may run only once, since it clears the dialog's fields and this object's
 * fields.
 */
package com.zxy.musicass.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.StringDecoder;

public class CarStyleDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. The constructor sets it and unbind clears it, and unbind treats null
   * here as proof that the bindings were already released.
   */
  public CarStyleDialog target;

  /**
   * Each of these eighteen View fields holds one click control found by the constructor. They are
   * never written to the dialog, so these fields are the only handle unbind has for removing the
   * listeners.
   */
  public View carAddView;

  public View carWeiDengAddView;

  public View carScAddView;

  public View carLLAddView;

  public View carRLAddView;

  public View carWDAddView;

  public View carShotAddView;

  public View carFarAddView;

  public View tyreCarAddView;

  public View carDelView;

  public View carWeiDengDelView;

  public View carScDelView;

  public View carLLDelView;

  public View carRLDelView;

  public View carWDDelView;

  public View carShotDelView;

  public View carFarDelView;

  public View tyreCarDelView;

  /**
   * Every ID looked up below must exist under source. The first missing one throws, which stops
   * binding partway and leaves the fields assigned before it already set on target.
   */
  @UiThread
  public CarStyleDialog_ViewBinding(CarStyleDialog target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable control: it is found, stored in its field, and
    // then given a listener.
    View view;
    // findRequiredViewAsType finds the view by ID and casts it to the given class. The third
    // argument is only the description used in the exception message when the ID is absent or the
    // view has the wrong type.
    target.carOther = Utils.findRequiredViewAsType(source, R.id.carOther, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.carWeiDengUrl = Utils.findRequiredViewAsType(source, R.id.carWeiDengUrl, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.carScUrl = Utils.findRequiredViewAsType(source, R.id.carScUrl, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.carLLUrl = Utils.findRequiredViewAsType(source, R.id.carLLUrl, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.carRLUrl = Utils.findRequiredViewAsType(source, R.id.carRLUrl, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.carWDUrl = Utils.findRequiredViewAsType(source, R.id.carWDUrl, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.carShotUrl = Utils.findRequiredViewAsType(source, R.id.carShotUrl, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.carFarUrl = Utils.findRequiredViewAsType(source, R.id.carFarUrl, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.tyreCarUrl = Utils.findRequiredViewAsType(source, R.id.tyreCarUrl, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    // The group and each of its buttons are bound separately. Nothing here reads or changes which
    // button is checked.
    target.car_type_rg = Utils.findRequiredViewAsType(source, R.id.car_type_rg, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioGroup.class);
    target.song = Utils.findRequiredViewAsType(source, R.id.song, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.tang = Utils.findRequiredViewAsType(source, R.id.tang, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.qin = Utils.findRequiredViewAsType(source, R.id.qin, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.han = Utils.findRequiredViewAsType(source, R.id.han, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.haitun = Utils.findRequiredViewAsType(source, R.id.haitun, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.quzhujian = Utils.findRequiredViewAsType(source, R.id.quzhujian, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.songP = Utils.findRequiredViewAsType(source, R.id.songP, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.yuanP = Utils.findRequiredViewAsType(source, R.id.yuanP, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.han20 = Utils.findRequiredViewAsType(source, R.id.han20, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.yPro = Utils.findRequiredViewAsType(source, R.id.yPro, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.haiB = Utils.findRequiredViewAsType(source, R.id.haiB, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.hwj = Utils.findRequiredViewAsType(source, R.id.hwj, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.smax = Utils.findRequiredViewAsType(source, R.id.smax, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.u9y = Utils.findRequiredViewAsType(source, R.id.u9y, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.u9r = Utils.findRequiredViewAsType(source, R.id.u9r, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.u9g = Utils.findRequiredViewAsType(source, R.id.u9g, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.u9b = Utils.findRequiredViewAsType(source, R.id.u9b, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.u9w = Utils.findRequiredViewAsType(source, R.id.u9w, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    target.u9p = Utils.findRequiredViewAsType(source, R.id.u9p, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
    // Every add and delete control below follows the same three steps. Changing what a click does
    // only means editing the doClick body.
    view = Utils.findRequiredView(source, R.id.carAdd, StringDecoder.decode(new byte[]{}, new byte[]{}));
    carAddView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the main thread
    // re-enables clicks after the previous debounced click. Two quick taps on different controls
    // therefore trigger only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the captured constructor parameter, not the field, so it stays non-null
        // after unbind clears this.target. This is why unbind must also remove the listener. The
        // clicked view is passed on, so addCar receives which of the nine add controls fired.
        target.addCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carWeiDengAdd, StringDecoder.decode(new byte[]{}, new byte[]{}));
    carWeiDengAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carScAdd, StringDecoder.decode(new byte[]{}, new byte[]{}));
    carScAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carLLAdd, StringDecoder.decode(new byte[]{}, new byte[]{}));
    carLLAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carRLAdd, StringDecoder.decode(new byte[]{}, new byte[]{}));
    carRLAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carWDAdd, StringDecoder.decode(new byte[]{}, new byte[]{}));
    carWDAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carShotAdd, StringDecoder.decode(new byte[]{}, new byte[]{}));
    carShotAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carFarAdd, StringDecoder.decode(new byte[]{}, new byte[]{}));
    carFarAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tyreCarAdd, StringDecoder.decode(new byte[]{}, new byte[]{}));
    tyreCarAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar(p0);
      }
    });
    // The nine delete controls mirror the add controls one for one, and each passes its clicked
    // view to delCar.
    view = Utils.findRequiredView(source, R.id.carDel, StringDecoder.decode(new byte[]{}, new byte[]{}));
    carDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // delCar is the single handler shared by all nine delete controls, so the View argument is
        // the only thing that distinguishes them.
        target.delCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carWeiDengDel, StringDecoder.decode(new byte[]{}, new byte[]{}));
    carWeiDengDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carScDel, StringDecoder.decode(new byte[]{}, new byte[]{}));
    carScDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carLLDel, StringDecoder.decode(new byte[]{}, new byte[]{}));
    carLLDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carRLDel, StringDecoder.decode(new byte[]{}, new byte[]{}));
    carRLDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carWDDel, StringDecoder.decode(new byte[]{}, new byte[]{}));
    carWDDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carShotDel, StringDecoder.decode(new byte[]{}, new byte[]{}));
    carShotDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carFarDel, StringDecoder.decode(new byte[]{}, new byte[]{}));
    carFarDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delCar(p0);
      }
    });
    // This is the last control bound. If its ID is missing, every earlier field and listener is
    // already in place when the exception is thrown.
    view = Utils.findRequiredView(source, R.id.tyreCarDel, StringDecoder.decode(new byte[]{}, new byte[]{}));
    tyreCarDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delCar(p0);
      }
    });
  }

  /**
   * Can succeed only once per binding. The order of steps matters: the target is checked and
   * cleared first, then the dialog's fields, then the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarStyleDialog target = this.target;
    // On a second call target is already null, so the method fails here before it touches any
    // field.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Cleared before anything else, so the guard above trips on any later call, even if a step
    // further down throws.
    this.target = null;

    // Drops the dialog's references to the bound views. Any CarStyleDialog code that reads these
    // fields after unbind gets null.
    target.carOther = null;
    target.carWeiDengUrl = null;
    target.carScUrl = null;
    target.carLLUrl = null;
    target.carRLUrl = null;
    target.carWDUrl = null;
    target.carShotUrl = null;
    target.carFarUrl = null;
    target.tyreCarUrl = null;
    target.car_type_rg = null;
    target.song = null;
    target.tang = null;
    target.qin = null;
    target.han = null;
    target.haitun = null;
    target.quzhujian = null;
    target.songP = null;
    target.yuanP = null;
    target.han20 = null;
    target.yPro = null;
    target.haiB = null;
    target.hwj = null;
    target.smax = null;
    target.u9y = null;
    target.u9r = null;
    target.u9g = null;
    target.u9b = null;
    target.u9w = null;
    target.u9p = null;

    // Each listener is removed before its field is dropped, because the field is the only
    // reference to that view kept here. The listener would otherwise keep the dialog reachable
    // through its captured target.
    carAddView.setOnClickListener(null);
    carAddView = null;
    carWeiDengAddView.setOnClickListener(null);
    carWeiDengAddView = null;
    carScAddView.setOnClickListener(null);
    carScAddView = null;
    carLLAddView.setOnClickListener(null);
    carLLAddView = null;
    carRLAddView.setOnClickListener(null);
    carRLAddView = null;
    carWDAddView.setOnClickListener(null);
    carWDAddView = null;
    carShotAddView.setOnClickListener(null);
    carShotAddView = null;
    carFarAddView.setOnClickListener(null);
    carFarAddView = null;
    tyreCarAddView.setOnClickListener(null);
    tyreCarAddView = null;
    carDelView.setOnClickListener(null);
    carDelView = null;
    carWeiDengDelView.setOnClickListener(null);
    carWeiDengDelView = null;
    carScDelView.setOnClickListener(null);
    carScDelView = null;
    carLLDelView.setOnClickListener(null);
    carLLDelView = null;
    carRLDelView.setOnClickListener(null);
    carRLDelView = null;
    carWDDelView.setOnClickListener(null);
    carWDDelView = null;
    carShotDelView.setOnClickListener(null);
    carShotDelView = null;
    carFarDelView.setOnClickListener(null);
    carFarDelView = null;
    tyreCarDelView.setOnClickListener(null);
    tyreCarDelView = null;
  }
}
