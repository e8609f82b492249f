/*
 * Wires the views of an HAcCtrlView layout to that object's fields and routes their clicks to its
 * methods, and undoes this on unbind. The constructor looks up each view by resource id in source
 * and casts it to the type of the matching field on target. For each clickable view it also keeps
 * the View in a field of this binding and attaches a debouncing listener that calls a target
 * method. unbind may run only once, after construction: it clears target's fields, then removes
 * the listeners from the kept views and drops them. Several views share one handler that receives
 * the clicked View, so that handler has to tell them apart itself.
 */
package com.zxy.musicass.views.board;

import android.view.View;
import android.widget.ImageView;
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

/**
 * Implements Butter Knife's Unbinder, so the owner keeps this object and calls unbind when the
 * layout is discarded; until then target and every kept View stay strongly referenced from here.
 */
public class HAcCtrlView_ViewBinding implements Unbinder {
    /**
     * The bound view; set by the constructor and nulled first thing in unbind, so a null here
     * means unbind has already run and a further call will throw.
     */
    public HAcCtrlView target;

    /**
     * Each View field of this class holds a clickable view only so unbind can remove its listener
     * later; views bound without a listener (acTL, windCtrlRG, acTempCustomValue, acCurrentTemp,
     * acCtrlLayout) get no field here.
     */
    public View windTlView;

    public View windCtView;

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

    public View acPowerView;

    public View acCompressView;

    public View acCycleView;

    public View windSView;

    public View windFaceView;

    public View windFootView;

    public View airCleanView;

    public View windowHView;

    public View seatView;

    /**
     * The acTempCustomLayout view is stored only here, not on target, so this field is the sole
     * reference through which its listener is later cleared.
     */
    public View acTempCustomLayoutView;

    /**
     * Must run on the main thread. Every lookup is required: if source lacks an id or a view has
     * an unexpected type, Utils throws IllegalStateException and binding stops partway, leaving
     * only the earlier fields and listeners in place.
     */
    @UiThread
    public HAcCtrlView_ViewBinding(HAcCtrlView target, View source) {
        // Saved so unbind can reach the target; the listeners below capture the constructor
        // parameter directly, not this field, so nulling the field alone would not detach them.
        this.target = target;

        // No listener is needed, so one typed lookup suffices and no View is kept for unbind.
        target.acTL = Utils.findRequiredViewAsType(source, R.id.acTL, StringDecoder.decode(new byte[]{}, new byte[]{}), ImageView.class);
        View view;
        // Fetched once as a plain View so the same object is cast into target.windTL, kept in
        // windTlView, and given the listener; looking it up twice would work but repeat the
        // search.
        view = Utils.findRequiredView(source, R.id.windTL, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.windTL = Utils.castView(view, R.id.windTL, StringDecoder.decode(new byte[]{}, new byte[]{}), ImageView.class);
        windTlView = view;
        // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its
        // instances: a click disables it, posts a re-enable to the clicked view and calls doClick,
        // so a second tap on any bound view before that post runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // gotoAc takes no argument, so this view needs no identification in the handler.
                target.gotoAc();
            }
        });
        // The radio group gets no listener of its own; clicks on its buttons are caught per button
        // below.
        target.windCtrlRG = Utils.findRequiredViewAsType(source, R.id.windCtrlRG, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioGroup.class);
        View view2;
        view2 = Utils.findRequiredView(source, R.id.windCT, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.windCT = Utils.castView(view2, R.id.windCT, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
        windCtView = view2;
        // windCT and wind1 through wind7 all call windChange with the clicked View, so that one
        // method must tell the eight buttons apart, for example by id.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.windChange(v);
            }
        });
        View view3;
        view3 = Utils.findRequiredView(source, R.id.wind1, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.wind1 = Utils.castView(view3, R.id.wind1, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
        wind1View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.windChange(v);
            }
        });
        View view4;
        view4 = Utils.findRequiredView(source, R.id.wind2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.wind2 = Utils.castView(view4, R.id.wind2, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
        wind2View = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.windChange(v);
            }
        });
        View view5;
        view5 = Utils.findRequiredView(source, R.id.wind3, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.wind3 = Utils.castView(view5, R.id.wind3, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
        wind3View = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.windChange(v);
            }
        });
        View view6;
        view6 = Utils.findRequiredView(source, R.id.wind4, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.wind4 = Utils.castView(view6, R.id.wind4, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
        wind4View = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.windChange(v);
            }
        });
        View view7;
        view7 = Utils.findRequiredView(source, R.id.wind5, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.wind5 = Utils.castView(view7, R.id.wind5, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
        wind5View = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.windChange(v);
            }
        });
        View view8;
        view8 = Utils.findRequiredView(source, R.id.wind6, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.wind6 = Utils.castView(view8, R.id.wind6, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
        wind6View = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.windChange(v);
            }
        });
        View view9;
        view9 = Utils.findRequiredView(source, R.id.wind7, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.wind7 = Utils.castView(view9, R.id.wind7, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioButton.class);
        wind7View = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.windChange(v);
            }
        });
        // A display-only TextView with no listener; the custom-temperature clicks go to
        // acTempCustomLayout at the end of the constructor.
        target.acTempCustomValue = Utils.findRequiredViewAsType(source, R.id.acTempCustomValue, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        View view10;
        view10 = Utils.findRequiredView(source, R.id.acLoTemp, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.acLoTemp = Utils.castView(view10, R.id.acLoTemp, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        acLoTempView = view10;
        // acChange receives the clicked view from five sources: acLoTemp, acReduce, acAdd,
        // acHiTemp and acTempCustomLayout. Adding another temperature control means handling its
        // id there too.
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.acChange(v);
            }
        });
        View view11;
        view11 = Utils.findRequiredView(source, R.id.acReduce, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.acReduce = Utils.castView(view11, R.id.acReduce, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        acReduceView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.acChange(v);
            }
        });
        // Shows the current temperature only; bound by a single typed lookup because it has no
        // listener.
        target.acCurrentTemp = Utils.findRequiredViewAsType(source, R.id.acCurrentTemp, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        View view12;
        view12 = Utils.findRequiredView(source, R.id.acAdd, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.acAdd = Utils.castView(view12, R.id.acAdd, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        acAddView = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.acChange(v);
            }
        });
        View view13;
        view13 = Utils.findRequiredView(source, R.id.acHiTemp, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.acHiTemp = Utils.castView(view13, R.id.acHiTemp, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        acHiTempView = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.acChange(v);
            }
        });
        View view14;
        view14 = Utils.findRequiredView(source, R.id.acVentilation, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.acVentilation = Utils.castView(view14, R.id.acVentilation, StringDecoder.decode(new byte[]{}, new byte[]{}), ImageView.class);
        acVentilationView = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // setAcVentilation, like setAcPowerSet, compressMode, acCycleToggle, airCleanCtrl,
                // gotoAc and showSeat, takes no View, so each of these views has a handler of its
                // own.
                target.setAcVentilation();
            }
        });
        View view15;
        view15 = Utils.findRequiredView(source, R.id.acPower, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.acPower = Utils.castView(view15, R.id.acPower, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        acPowerView = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setAcPowerSet();
            }
        });
        View view16;
        // The layout id is compressMode while the target field is acCompress and the handler is
        // compressMode(); renaming either side must keep this pairing.
        view16 = Utils.findRequiredView(source, R.id.compressMode, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.acCompress = Utils.castView(view16, R.id.compressMode, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        acCompressView = view16;
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.compressMode();
            }
        });
        View view17;
        view17 = Utils.findRequiredView(source, R.id.acCycle, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.acCycle = Utils.castView(view17, R.id.acCycle, StringDecoder.decode(new byte[]{}, new byte[]{}), ImageView.class);
        acCycleView = view17;
        view17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.acCycleToggle();
            }
        });
        View view18;
        view18 = Utils.findRequiredView(source, R.id.windS, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.windS = Utils.castView(view18, R.id.windS, StringDecoder.decode(new byte[]{}, new byte[]{}), ImageView.class);
        windSView = view18;
        // windS, windFace and windFoot share windMode and pass the clicked View, so windMode
        // selects the mode from which of the three was pressed.
        view18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.windMode(v);
            }
        });
        View view19;
        view19 = Utils.findRequiredView(source, R.id.windFace, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.windFace = Utils.castView(view19, R.id.windFace, StringDecoder.decode(new byte[]{}, new byte[]{}), ImageView.class);
        windFaceView = view19;
        view19.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.windMode(v);
            }
        });
        View view20;
        view20 = Utils.findRequiredView(source, R.id.windFoot, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.windFoot = Utils.castView(view20, R.id.windFoot, StringDecoder.decode(new byte[]{}, new byte[]{}), ImageView.class);
        windFootView = view20;
        view20.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.windMode(v);
            }
        });
        View view21;
        view21 = Utils.findRequiredView(source, R.id.airClean, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.airClean = Utils.castView(view21, R.id.airClean, StringDecoder.decode(new byte[]{}, new byte[]{}), ImageView.class);
        airCleanView = view21;
        view21.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.airCleanCtrl();
            }
        });
        View view22;
        view22 = Utils.findRequiredView(source, R.id.windowH, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.windowH = Utils.castView(view22, R.id.windowH, StringDecoder.decode(new byte[]{}, new byte[]{}), ImageView.class);
        windowHView = view22;
        view22.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // windowHot receives the view even though only windowH is wired to it here.
                target.windowHot(v);
            }
        });
        View view23;
        view23 = Utils.findRequiredView(source, R.id.seat, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.seat = Utils.castView(view23, R.id.seat, StringDecoder.decode(new byte[]{}, new byte[]{}), ImageView.class);
        seatView = view23;
        view23.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showSeat();
            }
        });
        // Assigned straight from findRequiredView without castView, so the target field accepts a
        // plain View; nothing is kept because there is no listener.
        target.acCtrlLayout = Utils.findRequiredView(source, R.id.acCtrlLayout, StringDecoder.decode(new byte[]{}, new byte[]{}));
        View view24;
        // Bound only for its click: target has no field for this view, so acTempCustomLayoutView
        // is the only reference kept to it.
        view24 = Utils.findRequiredView(source, R.id.acTempCustomLayout, StringDecoder.decode(new byte[]{}, new byte[]{}));
        acTempCustomLayoutView = view24;
        view24.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.acChange(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HAcCtrlView target = this.target;
        // A second call throws IllegalStateException instead of doing nothing, so the owner must
        // call unbind exactly once per binding.
        if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Cleared before any other step, so even if a later line throws, the binding already
        // counts as unbound.
        this.target = null;

        // Dropping every bound reference on target lets the layout's views be collected even if
        // target itself outlives them.
        target.acTL = null;
        target.windTL = null;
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
        target.acPower = null;
        target.acCompress = null;
        target.acCycle = null;
        target.windS = null;
        target.windFace = null;
        target.windFoot = null;
        target.airClean = null;
        target.windowH = null;
        target.seat = null;
        target.acCtrlLayout = null;

        // Removing each listener drops the captured reference to target and stops a late click
        // from calling target methods after its fields became null; each kept View is then nulled
        // so this binding holds nothing.
        windTlView.setOnClickListener(null);
        windTlView = null;
        windCtView.setOnClickListener(null);
        windCtView = null;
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
        acPowerView.setOnClickListener(null);
        acPowerView = null;
        acCompressView.setOnClickListener(null);
        acCompressView = null;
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
        seatView.setOnClickListener(null);
        seatView = null;
        // The last listener removal, for the view target never had a field for; omitting it would
        // leave target reachable from that view.
        acTempCustomLayoutView.setOnClickListener(null);
        acTempCustomLayoutView = null;
    }
}
