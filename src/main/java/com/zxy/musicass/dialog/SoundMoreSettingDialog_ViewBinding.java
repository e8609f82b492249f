/*
 * Binds the views of a SoundMoreSettingDialog's layout to the dialog's fields and click handlers,
 * following ButterKnife's Unbinder pattern. The constructor finds each view in the given source by
 * resource id. It assigns most of them straight onto the target. The clickable ones are also kept
 * in this object's own fields. Those views get DebouncingOnClickListener instances that forward to
 * the dialog's ttsSetting, mediaAdd or mediaDel methods. unbind must then be called at most once:
 * it clears the target's view fields, detaches each listener the constructor installed and drops
 * the references held here.
 */
package com.zxy.musicass.dialog;

import android.view.View;
import android.widget.CheckBox;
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

/**
 * A non-null target means the binding is live. The View fields exist so that unbind can reach
 * every view that was given a listener, including views the target never stores.
 */
public class SoundMoreSettingDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind. unbind treats a null value here as
   * proof that it has already run.
   */
  public SoundMoreSettingDialog target;

  /**
   * Each ...View field holds the same instance that received a click listener below. For the
   * TTS-style views the target also keeps a typed TextView, but unbind detaches listeners through
   * these untyped references.
   */
  public View pSoundModeTtsTxView;

  public View dSoundModeTtsTxView;

  public View rSoundModeTtsTxView;

  public View nSoundModeTtsTxView;

  public View bootWelcomeView;

  public View lfSoundModeTtsTxView;

  public View rfSoundModeTtsTxView;

  public View dfSoundModeTtsTxView;

  /**
   * The Add views exist only here: the constructor never assigns them to the target. This
   * reference is the only handle unbind has for removing their listeners.
   */
  public View pSoundModeMAddView;

  public View rSoundModeMAddView;

  public View dSoundModeMAddView;

  public View leftSoundModeMAddView;

  public View welcomeAddView;

  public View rightSoundModeMAddView;

  public View dbSoundModeMAddView;

  /**
   * Like the Add views, the Del views are held only by this binding, so unbind needs these fields
   * to clear their listeners.
   */
  public View pSoundModeMdelView;

  public View rSoundModeMdelView;

  public View dSoundModeMdelView;

  public View leftSoundModeMdelView;

  public View welcomeDelView;

  public View rightSoundModeMdelView;

  public View dbSoundModeMdelView;

  /**
   * Must run on the UI thread, as annotated. Lookups run top to bottom. If a required id is absent
   * from source or has the wrong type, ButterKnife's Utils throws IllegalStateException. Fields
   * assigned before that point stay set, and later views get no listener.
   */
  @UiThread
  public SoundMoreSettingDialog_ViewBinding(SoundMoreSettingDialog target, View source) {
    this.target = target;
    // Reused local for each view that needs both a typed field on the target and a listener. One
    // lookup then serves the cast, the held reference and setOnClickListener.
    View view;

    // findRequiredView does no cast, so settingView is bound as a plain View. Its id must still be
    // present in source.
    target.settingView = Utils.findRequiredView(source, R.id.settingView, StringDecoder.decode(new byte[]{},new byte[]{}));
    // findRequiredViewAsType finds and casts in one step. A view of another class fails here with
    // IllegalStateException rather than with a ClassCastException later in the dialog.
    target.flashClose = Utils.findRequiredViewAsType(source, R.id.flashClose, StringDecoder.decode(new byte[]{},new byte[]{}), Switch.class);
    target.soundChanel14 = Utils.findRequiredViewAsType(source, R.id.soundChanel14, StringDecoder.decode(new byte[]{},new byte[]{}), Switch.class);
    target.flashSoundChanel14 = Utils.findRequiredViewAsType(source, R.id.flashSoundChanel14, StringDecoder.decode(new byte[]{},new byte[]{}), Switch.class);
    target.welChanel14 = Utils.findRequiredViewAsType(source, R.id.welChanel14, StringDecoder.decode(new byte[]{},new byte[]{}), Switch.class);
    target.randomWel = Utils.findRequiredViewAsType(source, R.id.randomWel, StringDecoder.decode(new byte[]{},new byte[]{}), Switch.class);
    target.pVoiceVolume = Utils.findRequiredViewAsType(source, R.id.pVoiceVolume, StringDecoder.decode(new byte[]{},new byte[]{}), SeekBar.class);
    target.pVoiceVolumeTv = Utils.findRequiredViewAsType(source, R.id.pVoiceVolumeTv, StringDecoder.decode(new byte[]{},new byte[]{}), TextView.class);
    target.pSoundModeRG = Utils.findRequiredViewAsType(source, R.id.pSoundModeRG, StringDecoder.decode(new byte[]{},new byte[]{}), RadioGroup.class);
    target.pSoundModeM = Utils.findRequiredViewAsType(source, R.id.pSoundModeM, StringDecoder.decode(new byte[]{},new byte[]{}), RadioButton.class);
    target.pSoundModeT = Utils.findRequiredViewAsType(source, R.id.pSoundModeT, StringDecoder.decode(new byte[]{},new byte[]{}), RadioButton.class);
    // A clickable view is first found as a plain View, and castView then narrows the same instance
    // for the target's TextView field. The untyped reference is the one stored here and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.pSoundModeTtsTx, StringDecoder.decode(new byte[]{},new byte[]{}));
    target.pSoundModeTtsTx = Utils.castView(view, R.id.pSoundModeTtsTx, StringDecoder.decode(new byte[]{},new byte[]{}), TextView.class);
    pSoundModeTtsTxView = view;
    // The anonymous listener captures target, so the dialog stays reachable from this view until
    // unbind removes the listener. DebouncingOnClickListener filters out rapid repeat clicks
    // before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // ttsSetting receives the clicked view. Eight sources share this method: p, d, r, n,
        // bootWelcome, lf, rf and df. The View argument is the only thing that tells them apart.
        target.ttsSetting(v);
      }
    });
    // MOther is bound as a plain TextView with no listener. Only the separate Add and Del views,
    // bound further down, react to clicks for this group.
    target.pSoundModeMOther = Utils.findRequiredViewAsType(source, R.id.pSoundModeMOther, StringDecoder.decode(new byte[]{},new byte[]{}), TextView.class);
    // The d group repeats the p group's layout: a volume SeekBar with its TextView, a RadioGroup
    // holding M and T buttons, a clickable TTS text and an MOther text.
    target.dVoiceVolume = Utils.findRequiredViewAsType(source, R.id.dVoiceVolume, StringDecoder.decode(new byte[]{},new byte[]{}), SeekBar.class);
    target.dVoiceVolumeTv = Utils.findRequiredViewAsType(source, R.id.dVoiceVolumeTv, StringDecoder.decode(new byte[]{},new byte[]{}), TextView.class);
    target.dSoundModeRG = Utils.findRequiredViewAsType(source, R.id.dSoundModeRG, StringDecoder.decode(new byte[]{},new byte[]{}), RadioGroup.class);
    target.dSoundModeM = Utils.findRequiredViewAsType(source, R.id.dSoundModeM, StringDecoder.decode(new byte[]{},new byte[]{}), RadioButton.class);
    target.dSoundModeT = Utils.findRequiredViewAsType(source, R.id.dSoundModeT, StringDecoder.decode(new byte[]{},new byte[]{}), RadioButton.class);
    view = Utils.findRequiredView(source, R.id.dSoundModeTtsTx, StringDecoder.decode(new byte[]{},new byte[]{}));
    target.dSoundModeTtsTx = Utils.castView(view, R.id.dSoundModeTtsTx, StringDecoder.decode(new byte[]{},new byte[]{}), TextView.class);
    dSoundModeTtsTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ttsSetting(v);
      }
    });
    target.dSoundModeMOther = Utils.findRequiredViewAsType(source, R.id.dSoundModeMOther, StringDecoder.decode(new byte[]{},new byte[]{}), TextView.class);
    // The r group follows the same layout as p and d, and its TTS text also routes to ttsSetting.
    target.rVoiceVolume = Utils.findRequiredViewAsType(source, R.id.rVoiceVolume, StringDecoder.decode(new byte[]{},new byte[]{}), SeekBar.class);
    target.rVoiceVolumeTv = Utils.findRequiredViewAsType(source, R.id.rVoiceVolumeTv, StringDecoder.decode(new byte[]{},new byte[]{}), TextView.class);
    target.rSoundModeRG = Utils.findRequiredViewAsType(source, R.id.rSoundModeRG, StringDecoder.decode(new byte[]{},new byte[]{}), RadioGroup.class);
    target.rSoundModeM = Utils.findRequiredViewAsType(source, R.id.rSoundModeM, StringDecoder.decode(new byte[]{},new byte[]{}), RadioButton.class);
    target.rSoundModeT = Utils.findRequiredViewAsType(source, R.id.rSoundModeT, StringDecoder.decode(new byte[]{},new byte[]{}), RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rSoundModeTtsTx, StringDecoder.decode(new byte[]{},new byte[]{}));
    target.rSoundModeTtsTx = Utils.castView(view, R.id.rSoundModeTtsTx, StringDecoder.decode(new byte[]{},new byte[]{}), TextView.class);
    rSoundModeTtsTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ttsSetting(v);
      }
    });
    target.rSoundModeMOther = Utils.findRequiredViewAsType(source, R.id.rSoundModeMOther, StringDecoder.decode(new byte[]{},new byte[]{}), TextView.class);
    // For n, only a clickable TTS text is bound here. Unlike p, d and r, it has no volume bar,
    // radio group or MOther text.
    view = Utils.findRequiredView(source, R.id.nSoundModeTtsTx, StringDecoder.decode(new byte[]{},new byte[]{}));
    target.nSoundModeTtsTx = Utils.castView(view, R.id.nSoundModeTtsTx, StringDecoder.decode(new byte[]{},new byte[]{}), TextView.class);
    nSoundModeTtsTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ttsSetting(v);
      }
    });
    // These Switches, and the dbFleshVolume bar and text after them, are bound without listeners.
    // Any change handling for them must be set up by the dialog itself.
    target.flashRepeatType = Utils.findRequiredViewAsType(source, R.id.flashRepeatType, StringDecoder.decode(new byte[]{},new byte[]{}), Switch.class);
    target.flashTimeout = Utils.findRequiredViewAsType(source, R.id.flashTimeout, StringDecoder.decode(new byte[]{},new byte[]{}), Switch.class);
    target.dbFleshVolume = Utils.findRequiredViewAsType(source, R.id.dbFleshVolume, StringDecoder.decode(new byte[]{},new byte[]{}), SeekBar.class);
    target.dbFleshVolumeTv = Utils.findRequiredViewAsType(source, R.id.dbFleshVolumeTv, StringDecoder.decode(new byte[]{},new byte[]{}), TextView.class);
    // left, right and db get MOther texts, but no radio group or TTS text is bound for them in
    // this class. Their Add and Del views are bound further down.
    target.leftSoundModeMOther = Utils.findRequiredViewAsType(source, R.id.leftSoundModeMOther, StringDecoder.decode(new byte[]{},new byte[]{}), TextView.class);
    target.rightSoundModeMOther = Utils.findRequiredViewAsType(source, R.id.rightSoundModeMOther, StringDecoder.decode(new byte[]{},new byte[]{}), TextView.class);
    target.dbSoundModeMOther = Utils.findRequiredViewAsType(source, R.id.dbSoundModeMOther, StringDecoder.decode(new byte[]{},new byte[]{}), TextView.class);
    // The welcome group pairs a RadioGroup holding S and T buttons with the clickable bootWelcome
    // text, an Other text, a volume SeekBar and its TextView.
    target.welcomeSRG = Utils.findRequiredViewAsType(source, R.id.welcomeSRG, StringDecoder.decode(new byte[]{},new byte[]{}), RadioGroup.class);
    target.welcomeS = Utils.findRequiredViewAsType(source, R.id.welcomeS, StringDecoder.decode(new byte[]{},new byte[]{}), RadioButton.class);
    target.welcomeT = Utils.findRequiredViewAsType(source, R.id.welcomeT, StringDecoder.decode(new byte[]{},new byte[]{}), RadioButton.class);
    // bootWelcome is clickable but routes to the shared ttsSetting, not to a welcome-specific
    // method. Its view is kept in bootWelcomeView so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.bootWelcome, StringDecoder.decode(new byte[]{},new byte[]{}));
    target.bootWelcome = Utils.castView(view, R.id.bootWelcome, StringDecoder.decode(new byte[]{},new byte[]{}), TextView.class);
    bootWelcomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ttsSetting(v);
      }
    });
    target.welcomeOther = Utils.findRequiredViewAsType(source, R.id.welcomeOther, StringDecoder.decode(new byte[]{},new byte[]{}), TextView.class);
    target.welcomeVolume = Utils.findRequiredViewAsType(source, R.id.welcomeVolume, StringDecoder.decode(new byte[]{},new byte[]{}), SeekBar.class);
    target.welcomeVTx = Utils.findRequiredViewAsType(source, R.id.welcomeVTx, StringDecoder.decode(new byte[]{},new byte[]{}), TextView.class);
    // The tellTire and tellDate CheckBoxes get no listeners here. Reading or reacting to their
    // checked state is left to the dialog.
    target.tellTire = Utils.findRequiredViewAsType(source, R.id.tellTire, StringDecoder.decode(new byte[]{},new byte[]{}), CheckBox.class);
    target.tellDate = Utils.findRequiredViewAsType(source, R.id.tellDate, StringDecoder.decode(new byte[]{},new byte[]{}), CheckBox.class);
    // lf, rf and df each bind a RadioGroup with M and T buttons and a clickable TTS text. No
    // volume bar or MOther text is bound for them.
    target.lfSoundModeRG = Utils.findRequiredViewAsType(source, R.id.lfSoundModeRG, StringDecoder.decode(new byte[]{},new byte[]{}), RadioGroup.class);
    target.lfSoundModeM = Utils.findRequiredViewAsType(source, R.id.lfSoundModeM, StringDecoder.decode(new byte[]{},new byte[]{}), RadioButton.class);
    target.lfSoundModeT = Utils.findRequiredViewAsType(source, R.id.lfSoundModeT, StringDecoder.decode(new byte[]{},new byte[]{}), RadioButton.class);
    view = Utils.findRequiredView(source, R.id.lfSoundModeTtsTx, StringDecoder.decode(new byte[]{},new byte[]{}));
    target.lfSoundModeTtsTx = Utils.castView(view, R.id.lfSoundModeTtsTx, StringDecoder.decode(new byte[]{},new byte[]{}), TextView.class);
    lfSoundModeTtsTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ttsSetting(v);
      }
    });
    target.rfSoundModeRG = Utils.findRequiredViewAsType(source, R.id.rfSoundModeRG, StringDecoder.decode(new byte[]{},new byte[]{}), RadioGroup.class);
    target.rfSoundModeM = Utils.findRequiredViewAsType(source, R.id.rfSoundModeM, StringDecoder.decode(new byte[]{},new byte[]{}), RadioButton.class);
    target.rfSoundModeT = Utils.findRequiredViewAsType(source, R.id.rfSoundModeT, StringDecoder.decode(new byte[]{},new byte[]{}), RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rfSoundModeTtsTx, StringDecoder.decode(new byte[]{},new byte[]{}));
    target.rfSoundModeTtsTx = Utils.castView(view, R.id.rfSoundModeTtsTx, StringDecoder.decode(new byte[]{},new byte[]{}), TextView.class);
    rfSoundModeTtsTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ttsSetting(v);
      }
    });
    target.dfSoundModeRG = Utils.findRequiredViewAsType(source, R.id.dfSoundModeRG, StringDecoder.decode(new byte[]{},new byte[]{}), RadioGroup.class);
    target.dfSoundModeM = Utils.findRequiredViewAsType(source, R.id.dfSoundModeM, StringDecoder.decode(new byte[]{},new byte[]{}), RadioButton.class);
    target.dfSoundModeT = Utils.findRequiredViewAsType(source, R.id.dfSoundModeT, StringDecoder.decode(new byte[]{},new byte[]{}), RadioButton.class);
    view = Utils.findRequiredView(source, R.id.dfSoundModeTtsTx, StringDecoder.decode(new byte[]{},new byte[]{}));
    target.dfSoundModeTtsTx = Utils.castView(view, R.id.dfSoundModeTtsTx, StringDecoder.decode(new byte[]{},new byte[]{}), TextView.class);
    dfSoundModeTtsTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ttsSetting(v);
      }
    });
    // The Add buttons are found but never cast or assigned to the target. Only the listener and
    // the reference held here tie them to the dialog. Seven of them route to mediaAdd: p, r, d,
    // left, welcome, right and db.
    view = Utils.findRequiredView(source, R.id.pSoundModeMAdd, StringDecoder.decode(new byte[]{},new byte[]{}));
    pSoundModeMAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // mediaAdd receives the clicked view, so the dialog can only tell which group asked for an
        // addition by that argument.
        target.mediaAdd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rSoundModeMAdd, StringDecoder.decode(new byte[]{},new byte[]{}));
    rSoundModeMAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mediaAdd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dSoundModeMAdd, StringDecoder.decode(new byte[]{},new byte[]{}));
    dSoundModeMAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mediaAdd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.leftSoundModeMAdd, StringDecoder.decode(new byte[]{},new byte[]{}));
    leftSoundModeMAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mediaAdd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.welcomeAdd, StringDecoder.decode(new byte[]{},new byte[]{}));
    welcomeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mediaAdd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightSoundModeMAdd, StringDecoder.decode(new byte[]{},new byte[]{}));
    rightSoundModeMAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mediaAdd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dbSoundModeMAdd, StringDecoder.decode(new byte[]{},new byte[]{}));
    dbSoundModeMAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mediaAdd(v);
      }
    });
    // The Del buttons mirror the Add buttons for the same seven groups and route to mediaDel. Like
    // the Add buttons, they are held only in this binding's fields.
    view = Utils.findRequiredView(source, R.id.pSoundModeMdel, StringDecoder.decode(new byte[]{},new byte[]{}));
    pSoundModeMdelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // mediaDel is shared by all seven Del buttons, so the clicked view passed in is what
        // identifies the group.
        target.mediaDel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rSoundModeMdel, StringDecoder.decode(new byte[]{},new byte[]{}));
    rSoundModeMdelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mediaDel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dSoundModeMdel, StringDecoder.decode(new byte[]{},new byte[]{}));
    dSoundModeMdelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mediaDel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.leftSoundModeMdel, StringDecoder.decode(new byte[]{},new byte[]{}));
    leftSoundModeMdelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mediaDel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.welcomeDel, StringDecoder.decode(new byte[]{},new byte[]{}));
    welcomeDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mediaDel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightSoundModeMdel, StringDecoder.decode(new byte[]{},new byte[]{}));
    rightSoundModeMdelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mediaDel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dbSoundModeMdel, StringDecoder.decode(new byte[]{},new byte[]{}));
    dbSoundModeMdelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mediaDel(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before any other work. A second
    // call then sees null and throws instead of running over already-released state.
    SoundMoreSettingDialog target = this.target;
    // Calling unbind twice is an error by design. It fails fast here, before any field or listener
    // is touched.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{},new byte[]{}));
    this.target = null;

    // Each typed view field the constructor set on the target is nulled, so the dialog stops
    // holding the layout's views. The Add and Del views were never on the target and are handled
    // only below.
    target.settingView = null;
    target.flashClose = null;
    target.soundChanel14 = null;
    target.flashSoundChanel14 = null;
    target.welChanel14 = null;
    target.randomWel = null;
    target.pVoiceVolume = null;
    target.pVoiceVolumeTv = null;
    target.pSoundModeRG = null;
    target.pSoundModeM = null;
    target.pSoundModeT = null;
    target.pSoundModeTtsTx = null;
    target.pSoundModeMOther = null;
    target.dVoiceVolume = null;
    target.dVoiceVolumeTv = null;
    target.dSoundModeRG = null;
    target.dSoundModeM = null;
    target.dSoundModeT = null;
    target.dSoundModeTtsTx = null;
    target.dSoundModeMOther = null;
    target.rVoiceVolume = null;
    target.rVoiceVolumeTv = null;
    target.rSoundModeRG = null;
    target.rSoundModeM = null;
    target.rSoundModeT = null;
    target.rSoundModeTtsTx = null;
    target.rSoundModeMOther = null;
    target.nSoundModeTtsTx = null;
    target.flashRepeatType = null;
    target.flashTimeout = null;
    target.dbFleshVolume = null;
    target.dbFleshVolumeTv = null;
    target.leftSoundModeMOther = null;
    target.rightSoundModeMOther = null;
    target.dbSoundModeMOther = null;
    target.welcomeSRG = null;
    target.welcomeS = null;
    target.welcomeT = null;
    target.bootWelcome = null;
    target.welcomeOther = null;
    target.welcomeVolume = null;
    target.welcomeVTx = null;
    target.tellTire = null;
    target.tellDate = null;
    target.lfSoundModeRG = null;
    target.lfSoundModeM = null;
    target.lfSoundModeT = null;
    target.lfSoundModeTtsTx = null;
    target.rfSoundModeRG = null;
    target.rfSoundModeM = null;
    target.rfSoundModeT = null;
    target.rfSoundModeTtsTx = null;
    target.dfSoundModeRG = null;
    target.dfSoundModeM = null;
    target.dfSoundModeT = null;
    target.dfSoundModeTtsTx = null;

    // For each held view, the listener is removed before the field is cleared. Nulling the field
    // alone would leave the listener, and the dialog it captured, attached to a view that may
    // outlive the dialog.
    pSoundModeTtsTxView.setOnClickListener(null);
    pSoundModeTtsTxView = null;
    dSoundModeTtsTxView.setOnClickListener(null);
    dSoundModeTtsTxView = null;
    rSoundModeTtsTxView.setOnClickListener(null);
    rSoundModeTtsTxView = null;
    nSoundModeTtsTxView.setOnClickListener(null);
    nSoundModeTtsTxView = null;
    bootWelcomeView.setOnClickListener(null);
    bootWelcomeView = null;
    lfSoundModeTtsTxView.setOnClickListener(null);
    lfSoundModeTtsTxView = null;
    rfSoundModeTtsTxView.setOnClickListener(null);
    rfSoundModeTtsTxView = null;
    dfSoundModeTtsTxView.setOnClickListener(null);
    dfSoundModeTtsTxView = null;
    // This is the only place the Add views lose their listeners, because nothing on the target
    // refers to them.
    pSoundModeMAddView.setOnClickListener(null);
    pSoundModeMAddView = null;
    rSoundModeMAddView.setOnClickListener(null);
    rSoundModeMAddView = null;
    dSoundModeMAddView.setOnClickListener(null);
    dSoundModeMAddView = null;
    leftSoundModeMAddView.setOnClickListener(null);
    leftSoundModeMAddView = null;
    welcomeAddView.setOnClickListener(null);
    welcomeAddView = null;
    rightSoundModeMAddView.setOnClickListener(null);
    rightSoundModeMAddView = null;
    dbSoundModeMAddView.setOnClickListener(null);
    dbSoundModeMAddView = null;
    // The Del views are cleared the same way as the Add views. The last step, dbSoundModeMdelView,
    // finishes releasing every view this binding held.
    pSoundModeMdelView.setOnClickListener(null);
    pSoundModeMdelView = null;
    rSoundModeMdelView.setOnClickListener(null);
    rSoundModeMdelView = null;
    dSoundModeMdelView.setOnClickListener(null);
    dSoundModeMdelView = null;
    leftSoundModeMdelView.setOnClickListener(null);
    leftSoundModeMdelView = null;
    welcomeDelView.setOnClickListener(null);
    welcomeDelView = null;
    rightSoundModeMdelView.setOnClickListener(null);
    rightSoundModeMdelView = null;
    dbSoundModeMdelView.setOnClickListener(null);
    dbSoundModeMdelView = null;
  }
}
