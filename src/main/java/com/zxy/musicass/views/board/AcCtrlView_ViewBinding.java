/*
 * Connects an AcCtrlView to the child views of an inflated layout and sends their clicks to the
 * view's handler methods, and can undo all of it later. The constructor looks up each child by
 * resource id under source and casts it to the widget type the target expects. It stores the
 * result in the target's field and, for clickable children, attaches a debouncing listener that
 * calls one of the target's handlers. It keeps its own reference to every clickable child so that
 * unbind can detach the listeners later. The constructor fills the target's fields and unbind
 * nulls them, so the target can use those fields only between the two calls, and unbind may run
 * only once.
 */
package com.zxy.musicass.views.board;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.crypto.StringDecoder;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

/**
 * Implements Butter Knife's Unbinder, so the owner keeps the returned instance and calls unbind
 * when the views are torn down. The binding holds the target and the clickable views until then.
 */
public class AcCtrlView_ViewBinding implements Unbinder {
  /**
   * The view whose fields are filled in. It is set to null by unbind, and that null is how a
   * second unbind call is detected.
   */
  public AcCtrlView target;

  /**
   * Each View field here holds the same object that the constructor gave a click listener. unbind
   * needs them to remove the listeners, because the target's own fields are cleared first and one
   * clicked view has no target field at all.
   */
  public View windCTView;

  public View wind1View;

  public View wind2View;

  public View wind3View;

  public View wind4View;

  public View wind5View;

  public View wind6View;

  public View wind7View;

  public View acLoTempView;

  public View acReduceView;

  public View acAddView;

  public View acHiTempView;

  public View acVentilationView;

  public View acCycleView;

  public View windSView;

  public View windFaceView;

  public View windFootView;

  public View airCleanView;

  public View windowHView;

  public View compressModeView;

  public View acLeftSeatCoolView;

  public View acLeftSeatHotView;

  public View acRightSeatHotView;

  public View acRightSeatCoolView;

  public View acTempCustomLayoutView;

  /**
   * Must run on the main thread, because it reads the view tree and sets listeners.
   * findRequiredView and castView throw if an id is missing under source or has the wrong widget
   * type. In that case the constructor stops, and any views bound before the failing one keep
   * their listeners.
   */
  @UiThread
  public AcCtrlView_ViewBinding(AcCtrlView target, View source) {
    this.target = target;

    // The radio group is only looked up and cast, with no listener. Clicks on its buttons are
    // wired one by one below.
    target.windCtrlRG = Utils.findRequiredViewAsType(source, R.id.windCtrlRG, StringDecoder.decode(new byte[] {}, new byte[] {}), RadioGroup.class);
    View view;
    // Every clickable child follows the same pattern: find the view, cast it into the target
    // field, remember it here, then attach the listener. The order matters, because unbind relies
    // on each remembered field being non-null.
    view = Utils.findRequiredView(source, R.id.windCT, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.windCT = Utils.castView(view, R.id.windCT, StringDecoder.decode(new byte[] {}, new byte[] {}), RadioButton.class);
    windCTView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls the handler once. The anonymous class holds the target, which is why unbind removes
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // windCT and wind1 through wind7 all call windChange with the clicked view. The handler
        // has to tell them apart by that argument, so adding another wind button needs only the
        // same three steps and a case in windChange.
        target.windChange(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wind1, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.wind1 = Utils.castView(view, R.id.wind1, StringDecoder.decode(new byte[] {}, new byte[] {}), RadioButton.class);
    wind1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.windChange(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wind2, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.wind2 = Utils.castView(view, R.id.wind2, StringDecoder.decode(new byte[] {}, new byte[] {}), RadioButton.class);
    wind2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.windChange(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wind3, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.wind3 = Utils.castView(view, R.id.wind3, StringDecoder.decode(new byte[] {}, new byte[] {}), RadioButton.class);
    wind3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.windChange(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wind4, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.wind4 = Utils.castView(view, R.id.wind4, StringDecoder.decode(new byte[] {}, new byte[] {}), RadioButton.class);
    wind4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.windChange(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wind5, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.wind5 = Utils.castView(view, R.id.wind5, StringDecoder.decode(new byte[] {}, new byte[] {}), RadioButton.class);
    wind5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.windChange(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wind6, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.wind6 = Utils.castView(view, R.id.wind6, StringDecoder.decode(new byte[] {}, new byte[] {}), RadioButton.class);
    wind6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.windChange(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wind7, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.wind7 = Utils.castView(view, R.id.wind7, StringDecoder.decode(new byte[] {}, new byte[] {}), RadioButton.class);
    wind7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.windChange(v);
      }
    });
    // A display-only text field with no click handler, and so no matching View field in this
    // class.
    target.acTempCustomValue = Utils.findRequiredViewAsType(source, R.id.acTempCustomValue, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    view = Utils.findRequiredView(source, R.id.acLoTemp, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.acLoTemp = Utils.castView(view, R.id.acLoTemp, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    acLoTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // acLoTemp, acReduce, acAdd, acHiTemp and acTempCustomLayout all share acChange. The
        // handler gets the clicked view to decide which action applies.
        target.acChange(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.acReduce, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.acReduce = Utils.castView(view, R.id.acReduce, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    acReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.acChange(v);
      }
    });
    // Read-only temperature display, bound without a listener.
    target.acCurrentTemp = Utils.findRequiredViewAsType(source, R.id.acCurrentTemp, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    view = Utils.findRequiredView(source, R.id.acAdd, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.acAdd = Utils.castView(view, R.id.acAdd, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    acAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.acChange(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.acHiTemp, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.acHiTemp = Utils.castView(view, R.id.acHiTemp, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    acHiTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.acChange(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.acVentilation, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.acVentilation = Utils.castView(view, R.id.acVentilation, StringDecoder.decode(new byte[] {}, new byte[] {}), ImageView.class);
    acVentilationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the grouped buttons, ventilation, cycle, air clean and compressor mode call
        // handlers that take no arguments. Each has its own method, so the clicked view is not
        // passed on.
        target.setAcVentilation();
      }
    });
    view = Utils.findRequiredView(source, R.id.acCycle, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.acCycle = Utils.castView(view, R.id.acCycle, StringDecoder.decode(new byte[] {}, new byte[] {}), ImageView.class);
    acCycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.acCycleToggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.windS, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.windS = Utils.castView(view, R.id.windS, StringDecoder.decode(new byte[] {}, new byte[] {}), ImageView.class);
    windSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // windS, windFace and windFoot share windMode and are told apart by the view passed in.
        target.windMode(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.windFace, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.windFace = Utils.castView(view, R.id.windFace, StringDecoder.decode(new byte[] {}, new byte[] {}), ImageView.class);
    windFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.windMode(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.windFoot, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.windFoot = Utils.castView(view, R.id.windFoot, StringDecoder.decode(new byte[] {}, new byte[] {}), ImageView.class);
    windFootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.windMode(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.airClean, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.airClean = Utils.castView(view, R.id.airClean, StringDecoder.decode(new byte[] {}, new byte[] {}), ImageView.class);
    airCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.airCleanCtrl();
      }
    });
    view = Utils.findRequiredView(source, R.id.windowH, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.windowH = Utils.castView(view, R.id.windowH, StringDecoder.decode(new byte[] {}, new byte[] {}), ImageView.class);
    windowHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // windowH is the only view that calls windowHot. It still passes the view, following the
        // handler's signature.
        target.windowHot(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.compressMode, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.compressMode = Utils.castView(view, R.id.compressMode, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    compressModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setAcCompressMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.acLeftSeatCool, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.acLeftSeatCool = Utils.castView(view, R.id.acLeftSeatCool, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    acLeftSeatCoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The four seat buttons, left and right in cool and hot, all call seatSet with the clicked
        // view.
        target.seatSet(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.acLeftSeatHot, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.acLeftSeatHot = Utils.castView(view, R.id.acLeftSeatHot, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    acLeftSeatHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seatSet(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.acRightSeatHot, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.acRightSeatHot = Utils.castView(view, R.id.acRightSeatHot, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    acRightSeatHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seatSet(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.acRightSeatCool, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.acRightSeatCool = Utils.castView(view, R.id.acRightSeatCool, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    acRightSeatCoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seatSet(v);
      }
    });
    // This layout is not stored on the target. Only this binding holds it, so the listener can be
    // removed in unbind. Its clicks go to acChange like the temperature buttons.
    view = Utils.findRequiredView(source, R.id.acTempCustomLayout, StringDecoder.decode(new byte[] {}, new byte[] {}));
    acTempCustomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.acChange(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcCtrlView target = this.target;
    // A second call finds target already null and throws IllegalStateException. Callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[] {}, new byte[] {}));
    // Cleared before any other work, so that a repeat call fails at the check above.
    this.target = null;

    // Nulls every field the constructor assigned on the target, including the non-clickable radio
    // group and text displays. If the target reads these after unbind, it gets null.
    target.windCtrlRG = null;
    target.windCT = null;
    target.wind1 = null;
    target.wind2 = null;
    target.wind3 = null;
    target.wind4 = null;
    target.wind5 = null;
    target.wind6 = null;
    target.wind7 = null;
    target.acTempCustomValue = null;
    target.acLoTemp = null;
    target.acReduce = null;
    target.acCurrentTemp = null;
    target.acAdd = null;
    target.acHiTemp = null;
    target.acVentilation = null;
    target.acCycle = null;
    target.windS = null;
    target.windFace = null;
    target.windFoot = null;
    target.airClean = null;
    target.windowH = null;
    target.compressMode = null;
    target.acLeftSeatCool = null;
    target.acLeftSeatHot = null;
    target.acRightSeatHot = null;
    target.acRightSeatCool = null;

    // Removes each listener before dropping the reference. A click arriving after unbind then does
    // nothing, instead of calling a handler on a target whose fields are now null.
    windCTView.setOnClickListener(null);
    windCTView = null;
    wind1View.setOnClickListener(null);
    wind1View = null;
    wind2View.setOnClickListener(null);
    wind2View = null;
    wind3View.setOnClickListener(null);
    wind3View = null;
    wind4View.setOnClickListener(null);
    wind4View = null;
    wind5View.setOnClickListener(null);
    wind5View = null;
    wind6View.setOnClickListener(null);
    wind6View = null;
    wind7View.setOnClickListener(null);
    wind7View = null;
    acLoTempView.setOnClickListener(null);
    acLoTempView = null;
    acReduceView.setOnClickListener(null);
    acReduceView = null;
    acAddView.setOnClickListener(null);
    acAddView = null;
    acHiTempView.setOnClickListener(null);
    acHiTempView = null;
    acVentilationView.setOnClickListener(null);
    acVentilationView = null;
    acCycleView.setOnClickListener(null);
    acCycleView = null;
    windSView.setOnClickListener(null);
    windSView = null;
    windFaceView.setOnClickListener(null);
    windFaceView = null;
    windFootView.setOnClickListener(null);
    windFootView = null;
    airCleanView.setOnClickListener(null);
    airCleanView = null;
    windowHView.setOnClickListener(null);
    windowHView = null;
    compressModeView.setOnClickListener(null);
    compressModeView = null;
    acLeftSeatCoolView.setOnClickListener(null);
    acLeftSeatCoolView = null;
    acLeftSeatHotView.setOnClickListener(null);
    acLeftSeatHotView = null;
    acRightSeatHotView.setOnClickListener(null);
    acRightSeatHotView = null;
    acRightSeatCoolView.setOnClickListener(null);
    acRightSeatCoolView = null;
    // The layout is handled last, like the others. It was never a target field, so this is the
    // only place its listener is removed.
    acTempCustomLayoutView.setOnClickListener(null);
    acTempCustomLayoutView = null;
  }
}
