/*
 * Wires a BtnCustomDialog to its inflated layout: for each of 17 pairs it looks up a Spinner and a
 * TextView by resource id, stores them in the dialog's fields, and routes taps and long presses on
 * each TextView to the dialog's btnCustomClick and longClickBtn. The constructor does all the
 * lookups and listener setup in one pass, and the binding keeps its own reference to every
 * clickable TextView. unbind reverses this: it clears the dialog's view fields, detaches both
 * listeners from each kept view and drops its own references. Construction must come before
 * unbind, and unbind may run only once.
 */
package com.zxy.musicass.dialog;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.StringDecoder;

/**
 * Holds the state needed to undo one binding. The target and the 17 view fields are non-null from
 * the end of the constructor until unbind, and null afterwards.
 */
public class BtnCustomDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind treats null here as a sign that it has already run and throws
   * instead of clearing twice.
   */
  public BtnCustomDialog target;

  /**
   * This field and the 16 like it below keep the raw clickable views in the binding itself. unbind
   * nulls the dialog's fields before it detaches listeners, so these references are the only way
   * it can still reach each view.
   */
  public View rotaContentView;

  public View modeContentView;

  public View phoneContentView;

  public View leftContentView;

  public View rightContentView;

  public View blankContentView;

  public View voiceContentView;

  public View rotaContentDView;

  public View voiceContentDView;

  public View modeContentSView;

  public View rotaContentSView;

  public View voiceContentSView;

  public View blankContentSView;

  public View leftOtContentView;

  public View leftOtContentSView;

  public View rightOtContentView;

  public View rightOtContentSView;

  /**
   * Runs on the UI thread. source must contain every one of the 34 ids used below, or the lookup
   * for the first missing one throws and the constructor stops partway. Each block does the same
   * steps in order: bind the spinner, look up the text view, cast it into the dialog, keep the raw
   * view, then attach a click handler and a long-click handler.
   */
  @UiThread
  public BtnCustomDialog_ViewBinding(final BtnCustomDialog target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType finds the view under source by id and casts it to
    // Spinner in one call. It throws if the id is missing or the view has another type, so a
    // layout change surfaces here at bind time rather than as a later null.
    target.rotaSp = Utils.findRequiredViewAsType(source, R.id.rotaSp, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    // One local is reused for all 17 text views. Each value is copied into its own field before
    // the next lookup overwrites it.
    View view;
    // The text view is fetched as a plain View first and cast on the next line. The uncast
    // reference is what gets stored in the binding and has the listeners attached.
    view = Utils.findRequiredView(source, R.id.rotaContent, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.rotaContent = Utils.castView(view, R.id.rotaContent, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    // If this assignment is lost, unbind would call setOnClickListener on a null field and throw.
    rotaContentView = view;
    // ButterKnife's DebouncingOnClickListener forwards a click to doClick only when no earlier
    // debounced click is still pending. A second quick tap on this view, or on any other view
    // bound this way, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All 17 text views call this same method, so btnCustomClick can tell them apart only by
        // the View it receives, for example by its id.
        target.btnCustomClick(v);
      }
    });
    // The long-click handler is a plain listener and is not debounced.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // The boolean from longClickBtn goes straight back to Android. true consumes the long
        // press so the normal click is not also delivered on release; false lets the click through
        // to btnCustomClick as well.
        return target.longClickBtn(v);
      }
    });
    // The blocks from here on repeat the rotaSp pattern exactly, only with other ids and fields. A
    // new pair added here also needs its own field, matching null assignments in unbind, and
    // listener removal there.
    target.modeSp = Utils.findRequiredViewAsType(source, R.id.modeSp, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.modeContent, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.modeContent = Utils.castView(view, R.id.modeContent, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    modeContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    // The phone pair is bound only in this unsuffixed group; there is no D or S variant of it.
    target.phoneSp = Utils.findRequiredViewAsType(source, R.id.phoneSp, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.phoneContent, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.phoneContent = Utils.castView(view, R.id.phoneContent, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    phoneContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    // Left and right pairs bind here. Their Ot variants further down follow the same steps.
    target.leftSp = Utils.findRequiredViewAsType(source, R.id.leftSp, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.leftContent, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.leftContent = Utils.castView(view, R.id.leftContent, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    leftContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    target.rightSp = Utils.findRequiredViewAsType(source, R.id.rightSp, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.rightContent, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.rightContent = Utils.castView(view, R.id.rightContent, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    rightContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    target.blankSp = Utils.findRequiredViewAsType(source, R.id.blankSp, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.blankContent, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.blankContent = Utils.castView(view, R.id.blankContent, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    blankContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    target.voiceSp = Utils.findRequiredViewAsType(source, R.id.voiceSp, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.voiceContent, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.voiceContent = Utils.castView(view, R.id.voiceContent, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    voiceContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    // The D-suffixed pairs have separate ids and fields but share the same two handlers as every
    // other text view.
    target.rotaSpD = Utils.findRequiredViewAsType(source, R.id.rotaSpD, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.rotaContentD, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.rotaContentD = Utils.castView(view, R.id.rotaContentD, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    rotaContentDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    target.voiceSpD = Utils.findRequiredViewAsType(source, R.id.voiceSpD, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.voiceContentD, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.voiceContentD = Utils.castView(view, R.id.voiceContentD, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    voiceContentDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    // The S-suffixed group starts with mode. Unlike the D group, it also includes rota, voice and
    // blank.
    target.modeSpS = Utils.findRequiredViewAsType(source, R.id.modeSpS, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.modeContentS, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.modeContentS = Utils.castView(view, R.id.modeContentS, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    modeContentSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    target.rotaSpS = Utils.findRequiredViewAsType(source, R.id.rotaSpS, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.rotaContentS, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.rotaContentS = Utils.castView(view, R.id.rotaContentS, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    rotaContentSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    target.voiceSpS = Utils.findRequiredViewAsType(source, R.id.voiceSpS, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.voiceContentS, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.voiceContentS = Utils.castView(view, R.id.voiceContentS, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    voiceContentSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    target.blankSpS = Utils.findRequiredViewAsType(source, R.id.blankSpS, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.blankContentS, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.blankContentS = Utils.castView(view, R.id.blankContentS, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    blankContentSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    // leftOt and the other Ot spinners break the naming used above, since they have no Sp in the
    // name, but they are still bound as Spinner. Their text views still follow the Content and
    // ContentS naming.
    target.leftOt = Utils.findRequiredViewAsType(source, R.id.leftOt, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.leftOtContent, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.leftOtContent = Utils.castView(view, R.id.leftOtContent, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    leftOtContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    target.leftOtS = Utils.findRequiredViewAsType(source, R.id.leftOtS, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.leftOtContentS, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.leftOtContentS = Utils.castView(view, R.id.leftOtContentS, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    leftOtContentSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    target.rightOt = Utils.findRequiredViewAsType(source, R.id.rightOt, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.rightOtContent, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.rightOtContent = Utils.castView(view, R.id.rightOtContent, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    rightOtContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
    // This is the last pair. After it, all 17 view fields of the binding are set, which is the
    // state unbind expects.
    target.rightOtS = Utils.findRequiredViewAsType(source, R.id.rightOtS, StringDecoder.decode(new byte[]{}, new byte[]{}), Spinner.class);
    view = Utils.findRequiredView(source, R.id.rightOtContentS, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.rightOtContentS = Utils.castView(view, R.id.rightOtContentS, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    rightOtContentSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCustomClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickBtn(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the rest of the method keep working on the dialog after the field is
    // cleared on the next lines.
    BtnCustomDialog target = this.target;
    // This guard throws IllegalStateException if unbind has already run or if construction never
    // set target.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // target is cleared before anything else, so even if a later step throws, a retry hits the
    // guard instead of running this method again.
    this.target = null;

    // The dialog's 34 view fields are nulled so it no longer holds the view tree. Code in the
    // dialog that runs after unbind must expect these fields to be null.
    target.rotaSp = null;
    target.rotaContent = null;
    target.modeSp = null;
    target.modeContent = null;
    target.phoneSp = null;
    target.phoneContent = null;
    target.leftSp = null;
    target.leftContent = null;
    target.rightSp = null;
    target.rightContent = null;
    target.blankSp = null;
    target.blankContent = null;
    target.voiceSp = null;
    target.voiceContent = null;
    target.rotaSpD = null;
    target.rotaContentD = null;
    target.voiceSpD = null;
    target.voiceContentD = null;
    target.modeSpS = null;
    target.modeContentS = null;
    target.rotaSpS = null;
    target.rotaContentS = null;
    target.voiceSpS = null;
    target.voiceContentS = null;
    target.blankSpS = null;
    target.blankContentS = null;
    target.leftOt = null;
    target.leftOtContent = null;
    target.leftOtS = null;
    target.leftOtContentS = null;
    target.rightOt = null;
    target.rightOtContent = null;
    target.rightOtS = null;
    target.rightOtContentS = null;

    // Each listener captures the dialog through the final constructor parameter. Removing both
    // listeners stops the views from keeping the dialog reachable, and stops a late tap from
    // reaching btnCustomClick or longClickBtn after the dialog's fields are null.
    rotaContentView.setOnClickListener(null);
    rotaContentView.setOnLongClickListener(null);
    // The binding's own reference is dropped only after both listeners are detached, because that
    // detach step needs the view.
    rotaContentView = null;
    modeContentView.setOnClickListener(null);
    modeContentView.setOnLongClickListener(null);
    modeContentView = null;
    phoneContentView.setOnClickListener(null);
    phoneContentView.setOnLongClickListener(null);
    phoneContentView = null;
    leftContentView.setOnClickListener(null);
    leftContentView.setOnLongClickListener(null);
    leftContentView = null;
    rightContentView.setOnClickListener(null);
    rightContentView.setOnLongClickListener(null);
    rightContentView = null;
    blankContentView.setOnClickListener(null);
    blankContentView.setOnLongClickListener(null);
    blankContentView = null;
    voiceContentView.setOnClickListener(null);
    voiceContentView.setOnLongClickListener(null);
    voiceContentView = null;
    // The D-suffixed views are cleared in the same order they were bound in the constructor. Order
    // carries no meaning here, but keeping the lists parallel makes a missing entry easy to spot.
    rotaContentDView.setOnClickListener(null);
    rotaContentDView.setOnLongClickListener(null);
    rotaContentDView = null;
    voiceContentDView.setOnClickListener(null);
    voiceContentDView.setOnLongClickListener(null);
    voiceContentDView = null;
    modeContentSView.setOnClickListener(null);
    modeContentSView.setOnLongClickListener(null);
    modeContentSView = null;
    rotaContentSView.setOnClickListener(null);
    rotaContentSView.setOnLongClickListener(null);
    rotaContentSView = null;
    voiceContentSView.setOnClickListener(null);
    voiceContentSView.setOnLongClickListener(null);
    voiceContentSView = null;
    blankContentSView.setOnClickListener(null);
    blankContentSView.setOnLongClickListener(null);
    blankContentSView = null;
    // The Ot views are detached like all the others. Any of these 17 fields left null by a failed
    // constructor would make this method throw at that point.
    leftOtContentView.setOnClickListener(null);
    leftOtContentView.setOnLongClickListener(null);
    leftOtContentView = null;
    leftOtContentSView.setOnClickListener(null);
    leftOtContentSView.setOnLongClickListener(null);
    leftOtContentSView = null;
    rightOtContentView.setOnClickListener(null);
    rightOtContentView.setOnLongClickListener(null);
    rightOtContentView = null;
    rightOtContentSView.setOnClickListener(null);
    rightOtContentSView.setOnLongClickListener(null);
    // After this, every field of the binding is null, and the dialog no longer holds or is held by
    // any of the bound views.
    rightOtContentSView = null;
  }
}
