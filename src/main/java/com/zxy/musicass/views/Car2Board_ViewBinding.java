/*
 * Connects a Car2Board to the views inside a layout root. The constructor looks up each view by
 * resource id, stores it in a field of the target, and attaches click listeners that forward to
 * methods on the target. Views that get listeners are also kept in this object's own fields,
 * because unbind needs them to remove those listeners after the target's references are cleared.
 * The constructor runs on the UI thread before the target uses these views, and unbind succeeds
 * only once.
 */
package com.zxy.musicass.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zxy.musicass.R;
import com.zxy.musicass.views.board.BoardBottomView;
import com.zxy.musicass.views.board.BoardLeftView;
import com.zxy.musicass.views.board.BoardRightView;

import app.crypto.TextCodec;

/**
 * Implements ButterKnife's Unbinder so the owner can release every bound view reference through a
 * single unbind call.
 */
public class Car2Board_ViewBinding implements Unbinder {
  /**
   * Bound owner; unbind sets it to null, and that null is how a second unbind call is detected.
   */
  public Car2Board target;

  /**
   * Kept only so unbind can detach the listener set on the expand button; the other View fields
   * below serve their own views the same way.
   */
  public View expendBtnView;

  public View toggleLeftView;

  public View toggleRightView;

  public View memoryTView;

  public View leftBtnView;

  public View rightBtnView;

  public View zoomOutCarView;

  public View zoomInCarView;

  @UiThread
  public Car2Board_ViewBinding(Car2Board target, View source) {
    this.target = target;
    // Reused for every view that gets a click listener, so each block copies it into its own field
    // before the next lookup overwrites it.
    View view;

    // Each lookup stops the binding with an exception if source lacks the id, and the AsType
    // variants also check the view's class, so a missing or retyped view fails here instead of
    // leaving a null field.
    target.zoomView = Utils.findRequiredView(source, R.id.zoomView, TextCodec.decode(new byte[]{}, new byte[]{}));
    target.meterLeft = Utils.findRequiredViewAsType(source, R.id.meterLeft, TextCodec.decode(new byte[]{}, new byte[]{}), MeterLeftView.class);
    target.meterRight = Utils.findRequiredViewAsType(source, R.id.meterRight, TextCodec.decode(new byte[]{}, new byte[]{}), MeterRightView.class);
    target.car_bg = Utils.findRequiredViewAsType(source, R.id.car_bg, TextCodec.decode(new byte[]{}, new byte[]{}), CarBgView2.class);
    target.car = Utils.findRequiredViewAsType(source, R.id.car, TextCodec.decode(new byte[]{}, new byte[]{}), CarView.class);
    target.mapRoadView = Utils.findRequiredViewAsType(source, R.id.mapRoadView, TextCodec.decode(new byte[]{}, new byte[]{}), RoadView.class);
    target.bottomBoard = Utils.findRequiredViewAsType(source, R.id.bottomBoard, TextCodec.decode(new byte[]{}, new byte[]{}), BoardBottomView.class);
    target.leftBoard = Utils.findRequiredViewAsType(source, R.id.leftBoard, TextCodec.decode(new byte[]{}, new byte[]{}), BoardLeftView.class);
    target.rightBoard = Utils.findRequiredViewAsType(source, R.id.rightBoard, TextCodec.decode(new byte[]{}, new byte[]{}), BoardRightView.class);
    target.cardBoard = Utils.findRequiredViewAsType(source, R.id.cardBoard, TextCodec.decode(new byte[]{}, new byte[]{}), CardView.class);
    target.preViewTx = Utils.findRequiredViewAsType(source, R.id.preViewTx, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.leftLayout, TextCodec.decode(new byte[]{}, new byte[]{}), GridLayout.class);
    target.leftCard = Utils.findRequiredView(source, R.id.leftCard, TextCodec.decode(new byte[]{}, new byte[]{}));
    target.zoomCarLayout = Utils.findRequiredView(source, R.id.zoomCarLayout, TextCodec.decode(new byte[]{}, new byte[]{}));
    target.leftMeterLayout = Utils.findRequiredView(source, R.id.leftMeterLayout, TextCodec.decode(new byte[]{}, new byte[]{}));
    target.rightMeterLayout = Utils.findRequiredView(source, R.id.rightMeterLayout, TextCodec.decode(new byte[]{}, new byte[]{}));
    target.leftMeterBg = Utils.findRequiredViewAsType(source, R.id.leftMeterBg, TextCodec.decode(new byte[]{}, new byte[]{}), ImageView.class);
    target.rightMeterBg = Utils.findRequiredViewAsType(source, R.id.rightMeterBg, TextCodec.decode(new byte[]{}, new byte[]{}), ImageView.class);
    target.top_state = Utils.findRequiredView(source, R.id.top_state, TextCodec.decode(new byte[]{}, new byte[]{}));
    target.boardView = Utils.findRequiredViewAsType(source, R.id.boardView, TextCodec.decode(new byte[]{}, new byte[]{}), FrameLayout.class);
    // Fetched as a plain View first so the same instance can be cast to ImageView for the target
    // and kept untyped for listener removal.
    view = Utils.findRequiredView(source, R.id.expendBtn, TextCodec.decode(new byte[]{}, new byte[]{}));
    target.expendBtn = Utils.castView(view, R.id.expendBtn, TextCodec.decode(new byte[]{}, new byte[]{}), ImageView.class);
    expendBtnView = view;
    // The debouncing listener ignores a click that arrives while another click dispatch is still
    // pending, so a fast double tap calls toggleBoard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleBoard();
      }
    });
    target.roadSite = Utils.findRequiredViewAsType(source, R.id.roadSite, TextCodec.decode(new byte[]{}, new byte[]{}), ImageView.class);
    // toggleLeft is stored on the target as a plain View, so no cast is needed before its listener
    // is attached.
    view = Utils.findRequiredView(source, R.id.toggleLeft, TextCodec.decode(new byte[]{}, new byte[]{}));
    target.toggleLeft = view;
    toggleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.toggleRight, TextCodec.decode(new byte[]{}, new byte[]{}));
    target.toggleRight = view;
    toggleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleRight();
      }
    });
    target.accessibility = Utils.findRequiredViewAsType(source, R.id.accessibility, TextCodec.decode(new byte[]{}, new byte[]{}), ImageView.class);
    target.batteryT = Utils.findRequiredViewAsType(source, R.id.batteryT, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.watterT = Utils.findRequiredViewAsType(source, R.id.watterT, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.carInnerT = Utils.findRequiredViewAsType(source, R.id.carInnerT, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
    // The memory text view also acts as a button; tapping it runs the target's test method.
    view = Utils.findRequiredView(source, R.id.memoryT, TextCodec.decode(new byte[]{}, new byte[]{}));
    target.memoryT = Utils.castView(view, R.id.memoryT, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
    memoryTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test();
      }
    });
    // leftBtn and the buttons after it are not stored on the target; only this binding holds them,
    // and only so their listeners can be cleared.
    view = Utils.findRequiredView(source, R.id.leftBtn, TextCodec.decode(new byte[]{}, new byte[]{}));
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, this one passes the clicked view on to the target method.
        target.cardShow(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightBtn, TextCodec.decode(new byte[]{}, new byte[]{}));
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quickDiTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.zoomOutCar, TextCodec.decode(new byte[]{}, new byte[]{}));
    zoomOutCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomOutCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.zoomInCar, TextCodec.decode(new byte[]{}, new byte[]{}));
    zoomInCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomInCar();
      }
    });
  }

  /**
   * Clears the target's view references first and then removes every listener this binding
   * attached, so the views stop calling back into the target. A second call throws because target
   * is already null, and subclasses overriding this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    Car2Board target = this.target;
    if (target == null) throw new IllegalStateException(TextCodec.decode(new byte[]{}, new byte[]{}));
    // Nulled before anything else so a repeated call fails at the check above even if a later step
    // throws.
    this.target = null;

    target.zoomView = null;
    target.meterLeft = null;
    target.meterRight = null;
    target.car_bg = null;
    target.car = null;
    target.mapRoadView = null;
    target.bottomBoard = null;
    target.leftBoard = null;
    target.rightBoard = null;
    target.cardBoard = null;
    target.preViewTx = null;
    target.leftLayout = null;
    target.leftCard = null;
    target.zoomCarLayout = null;
    target.leftMeterLayout = null;
    target.rightMeterLayout = null;
    target.leftMeterBg = null;
    target.rightMeterBg = null;
    target.top_state = null;
    target.boardView = null;
    target.expendBtn = null;
    target.roadSite = null;
    target.toggleLeft = null;
    target.toggleRight = null;
    target.accessibility = null;
    target.batteryT = null;
    target.watterT = null;
    target.carInnerT = null;
    target.memoryT = null;

    // Listeners are removed through the binding's own references because the target's fields, some
    // pointing at these same views, were already cleared above.
    expendBtnView.setOnClickListener(null);
    expendBtnView = null;
    toggleLeftView.setOnClickListener(null);
    toggleLeftView = null;
    toggleRightView.setOnClickListener(null);
    toggleRightView = null;
    memoryTView.setOnClickListener(null);
    memoryTView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    zoomOutCarView.setOnClickListener(null);
    zoomOutCarView = null;
    zoomInCarView.setOnClickListener(null);
    zoomInCarView = null;
  }
}
