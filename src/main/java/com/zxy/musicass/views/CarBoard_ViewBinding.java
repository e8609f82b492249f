/*
 * Connects a CarBoard to the views of an already inflated layout and forwards taps on some of
 * those views to CarBoard methods, in the Butter Knife style. The constructor looks up each view
 * by resource id, casts it to the type the matching CarBoard field expects, and stores it there.
 * For every view that gets a listener, it also keeps a private reference in this object. unbind()
 * later uses those references to clear the CarBoard fields, detach every listener and drop the
 * target. The constructor must run first, and unbind may run only once.
 */
package com.zxy.musicass.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.StringDecoder;

public class CarBoard_ViewBinding implements Unbinder {
  /**
   * The bound CarBoard; it is set by the constructor and set to null by unbind(), which uses the
   * null to detect a second call.
   */
  public CarBoard target;
  
  /**
   * Untyped handle to each view that has a listener, kept here so unbind() can detach the listener
   * even after the matching CarBoard field has been nulled.
   */
  public View showBtnView;
  
  public View rateView;
  
  public View dangweiView;
  
  public View powerView;
  
  public View powerLabelView;
  
  public View boxLabelView;
  
  public View singerView;
  
  public View musicView;
  
  public View musicCardView;
  
  public View navPosSetView;
  
  public View dateLayoutView;
  
  /**
   * The four fields from here down hold views that have listeners but no CarBoard field, so these
   * handles are the only references this binding keeps to them.
   */
  public View leftBtnView;
  
  public View rightBtnView;
  
  public View zoomOutCarView;
  
  public View zoomInCarView;
  
  /**
   * Must run on the main thread, because it sets listeners on live views. Each lookup throws if
   * the id is missing from source or the view has the wrong class. A failure part way through
   * leaves the earlier fields and listeners already set on target.
   */
  @UiThread
  public CarBoard_ViewBinding(final CarBoard target, View source) {
    this.target = target;
    // findRequiredViewAsType does the lookup and the cast in one step, for views that need no
    // listener.
    target.carBgView = Utils.findRequiredViewAsType(source, R.id.car_bg, StringDecoder.decode(new byte[] {}, new byte[] {}), CarBgView2.class);
    target.car = Utils.findRequiredViewAsType(source, R.id.car, StringDecoder.decode(new byte[] {}, new byte[] {}), CarView.class);
    target.carBoard = Utils.findRequiredViewAsType(source, R.id.carBoard, StringDecoder.decode(new byte[] {}, new byte[] {}), CardView.class);
    // Views with listeners are found as plain View first, so the same object can be cast for the
    // target field and kept untyped for unbind().
    View view = Utils.findRequiredView(source, R.id.showBtn, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.showBtn = Utils.castView(view, R.id.showBtn, StringDecoder.decode(new byte[] {}, new byte[] {}), CardView.class);
    showBtnView = view;
    // DebouncingOnClickListener handles a click and then ignores further clicks until the event
    // loop has moved on, so a fast double tap calls showBoard only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBoard();
      }
    });
    target.showIcon = Utils.findRequiredViewAsType(source, R.id.showIcon, StringDecoder.decode(new byte[] {}, new byte[] {}), ImageView.class);
    view = Utils.findRequiredView(source, R.id.rate, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.rate = Utils.castView(view, R.id.rate, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendKey();
      }
    });
    target.hourTx = Utils.findRequiredViewAsType(source, R.id.hourTx, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    // The dangwei label and the boxLabel view further down both call boardSetting, so changing it
    // affects both views.
    view = Utils.findRequiredView(source, R.id.dangwei, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.dangwei = Utils.castView(view, R.id.dangwei, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    dangweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.boardSetting();
      }
    });
    // The power value and powerLabel both call hideBoard, so a tap anywhere on that pair hides the
    // board.
    view = Utils.findRequiredView(source, R.id.power, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.power = Utils.castView(view, R.id.power, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    powerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.powerLabel, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.powerLabel = Utils.castView(view, R.id.powerLabel, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    powerLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.boxLabel, StringDecoder.decode(new byte[] {}, new byte[] {}));
    // The boxLabel id is stored in the field engineRateLable; the id and the field name differ, so
    // look up this view by its id when editing the layout.
    target.engineRateLable = Utils.castView(view, R.id.boxLabel, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    boxLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.boardSetting();
      }
    });
    target.locker = Utils.findRequiredViewAsType(source, R.id.locker, StringDecoder.decode(new byte[] {}, new byte[] {}), ImageView.class);
    target.accessibility = Utils.findRequiredViewAsType(source, R.id.accessibility, StringDecoder.decode(new byte[] {}, new byte[] {}), ImageView.class);
    target.cycle = Utils.findRequiredViewAsType(source, R.id.cycle, StringDecoder.decode(new byte[] {}, new byte[] {}), ImageView.class);
    target.leftCard = Utils.findRequiredViewAsType(source, R.id.leftCard, StringDecoder.decode(new byte[] {}, new byte[] {}), CardView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.leftLayout, StringDecoder.decode(new byte[] {}, new byte[] {}), GridLayout.class);
    target.status_bar2 = Utils.findRequiredViewAsType(source, R.id.status_bar2, StringDecoder.decode(new byte[] {}, new byte[] {}), CardView.class);
    target.music_img = Utils.findRequiredViewAsType(source, R.id.music_img, StringDecoder.decode(new byte[] {}, new byte[] {}), ImageView.class);
    // The singer text, the track name and the music card all call showMusicApp, so each of the
    // three can open the music app.
    view = Utils.findRequiredView(source, R.id.singer, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.singer = Utils.castView(view, R.id.singer, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    singerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMusicApp();
      }
    });
    target.waterTemp = Utils.findRequiredViewAsType(source, R.id.waterTemp, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    view = Utils.findRequiredView(source, R.id.music, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.musicName = Utils.castView(view, R.id.music, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    musicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMusicApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.music_card, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.music_card = Utils.castView(view, R.id.music_card, StringDecoder.decode(new byte[] {}, new byte[] {}), CardView.class);
    musicCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMusicApp();
      }
    });
    // onCarClick is the only handler here that receives the clicked view, so it can tell which
    // view raised the call.
    view = Utils.findRequiredView(source, R.id.nav_pos_set, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.navPosSet = Utils.castView(view, R.id.nav_pos_set, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    navPosSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarClick(v);
      }
    });
    // The layout containers are stored as plain View because only View methods are needed for
    // them.
    target.music_layout = Utils.findRequiredView(source, R.id.music_layout, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.zoomView = Utils.findRequiredView(source, R.id.zoomView, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.carLayout = Utils.findRequiredView(source, R.id.carLayout, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, StringDecoder.decode(new byte[] {}, new byte[] {}), FrameLayout.class);
    // dateLayout is stored uncast as a plain View, and it is the only view here with both a click
    // and a long-click listener.
    view = Utils.findRequiredView(source, R.id.dateLayout, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.dateLayout = view;
    dateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lockOrUnlock();
      }
    });
    // Plain View.OnLongClickListener is used here, with no debouncing, because a long press is one
    // gesture and cannot be repeated quickly.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // Android uses the returned boolean to decide what happens next: true consumes the long
        // press, so the click listener and lockOrUnlock do not also run when the finger lifts;
        // false lets the click follow.
        return target.unlockBoard();
      }
    });
    target.zoomCarLayout = Utils.findRequiredView(source, R.id.zoomCarLayout, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.quickAppL = Utils.findRequiredViewAsType(source, R.id.quickAppL, StringDecoder.decode(new byte[] {}, new byte[] {}), GridLayout.class);
    // ProBar, TyreView, NavSimpleView and RoadView are custom views, so these casts fail if the
    // layout uses another class for these ids.
    target.scBar = Utils.findRequiredViewAsType(source, R.id.scBar, StringDecoder.decode(new byte[] {}, new byte[] {}), ProBar.class);
    target.ymBar = Utils.findRequiredViewAsType(source, R.id.ymBar, StringDecoder.decode(new byte[] {}, new byte[] {}), ProBar.class);
    target.tyreView = Utils.findRequiredViewAsType(source, R.id.tyreView, StringDecoder.decode(new byte[] {}, new byte[] {}), TyreView.class);
    target.simpleNavView = Utils.findRequiredViewAsType(source, R.id.simpleNavView, StringDecoder.decode(new byte[] {}, new byte[] {}), NavSimpleView.class);
    target.mapRoadView = Utils.findRequiredViewAsType(source, R.id.mapRoadView, StringDecoder.decode(new byte[] {}, new byte[] {}), RoadView.class);
    target.timeLayout = Utils.findRequiredView(source, R.id.timeLayout, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.timeCost = Utils.findRequiredViewAsType(source, R.id.timeCost, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    target.timeLabel = Utils.findRequiredViewAsType(source, R.id.timeLabel, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    target.motoSpeedLayout = Utils.findRequiredView(source, R.id.motoSpeedLayout, StringDecoder.decode(new byte[] {}, new byte[] {}));
    target.motoSpeed = Utils.findRequiredViewAsType(source, R.id.motoSpeed, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    target.motoSpeedL = Utils.findRequiredViewAsType(source, R.id.motoSpeedL, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    target.acSeek = Utils.findRequiredViewAsType(source, R.id.acSeek, StringDecoder.decode(new byte[] {}, new byte[] {}), SeekBar.class);
    target.windSeek = Utils.findRequiredViewAsType(source, R.id.windSeek, StringDecoder.decode(new byte[] {}, new byte[] {}), SeekBar.class);
    target.preViewTx = Utils.findRequiredViewAsType(source, R.id.preViewTx, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    target.carInsideTemp = Utils.findRequiredViewAsType(source, R.id.carInsideTemp, StringDecoder.decode(new byte[] {}, new byte[] {}), TextView.class);
    // leftBtn passes the clicked view to cardShow, the same way navPosSet passes it to onCarClick.
    view = Utils.findRequiredView(source, R.id.leftBtn, StringDecoder.decode(new byte[] {}, new byte[] {}));
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cardShow(v);
      }
    });
    // rightBtn calls goMain and, like the zoom buttons after it, has no field on target.
    view = Utils.findRequiredView(source, R.id.rightBtn, StringDecoder.decode(new byte[] {}, new byte[] {}));
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goMain();
      }
    });
    // zoomOutCar and zoomInCar each call their own CarBoard method, one per button.
    view = Utils.findRequiredView(source, R.id.zoomOutCar, StringDecoder.decode(new byte[] {}, new byte[] {}));
    zoomOutCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zoomOutCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.zoomInCar, StringDecoder.decode(new byte[] {}, new byte[] {}));
    zoomInCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zoomInCar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBoard target = this.target;
    // A second call, or a call on a binding whose target is already gone, fails here instead of
    // running the view fields below through a null target.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[] {}, new byte[] {}));
    // Clearing the target first makes any later call fail the check above, even though the cleanup
    // below has not run yet.
    this.target = null;

    // Nulling every field assigned in the constructor leaves the CarBoard with no references to
    // these views, so the views can be freed while the CarBoard lives on. A field added to the
    // constructor must also be added here.
    target.carBgView = null;
    target.car = null;
    target.carBoard = null;
    target.showBtn = null;
    target.showIcon = null;
    target.rate = null;
    target.hourTx = null;
    target.dangwei = null;
    target.power = null;
    target.powerLabel = null;
    target.engineRateLable = null;
    target.locker = null;
    target.accessibility = null;
    target.cycle = null;
    target.leftCard = null;
    target.leftLayout = null;
    target.status_bar2 = null;
    target.music_img = null;
    target.singer = null;
    target.waterTemp = null;
    target.musicName = null;
    target.music_card = null;
    target.navPosSet = null;
    target.music_layout = null;
    target.zoomView = null;
    target.carLayout = null;
    target.parentView = null;
    target.dateLayout = null;
    target.zoomCarLayout = null;
    target.quickAppL = null;
    target.scBar = null;
    target.ymBar = null;
    target.tyreView = null;
    target.simpleNavView = null;
    target.mapRoadView = null;
    target.timeLayout = null;
    target.timeCost = null;
    target.timeLabel = null;
    target.motoSpeedLayout = null;
    target.motoSpeed = null;
    target.motoSpeedL = null;
    target.acSeek = null;
    target.windSeek = null;
    target.preViewTx = null;
    target.carInsideTemp = null;

    // Each listener is an anonymous class that holds target, so detaching it breaks the link from
    // the view back to the CarBoard. This section needs the handle fields to be non-null, which
    // only the constructor guarantees.
    showBtnView.setOnClickListener(null);
    showBtnView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    dangweiView.setOnClickListener(null);
    dangweiView = null;
    powerView.setOnClickListener(null);
    powerView = null;
    powerLabelView.setOnClickListener(null);
    powerLabelView = null;
    boxLabelView.setOnClickListener(null);
    boxLabelView = null;
    singerView.setOnClickListener(null);
    singerView = null;
    musicView.setOnClickListener(null);
    musicView = null;
    musicCardView.setOnClickListener(null);
    musicCardView = null;
    navPosSetView.setOnClickListener(null);
    navPosSetView = null;
    // dateLayout is the only view with two listeners, so both the click and the long-click
    // listener must be removed before its handle is dropped.
    dateLayoutView.setOnClickListener(null);
    dateLayoutView.setOnLongClickListener(null);
    dateLayoutView = null;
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
