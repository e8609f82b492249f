/*
 * Connects a BottomBar to the views inside its inflated layout and forwards their taps to the
 * bar's handlers. The constructor looks up each required id in source, casts the buttons to
 * ImageView, stores them in the bar's fields and attaches listeners. expend gets both a tap and a
 * long-press listener, apps goes to toggleApps and the other buttons to onClick. Each view with a
 * listener is kept in a field so unbind can detach it after clearing every bar field; unbind works
 * once and a second call throws.
 */
package com.zxy.musicass.views;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zxy.musicass.R;
import com.zxy.musicass.views.board.HAcCtrlView;

import app.crypto.TextCodec;

public class BottomBar_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public BottomBar target;

    public View viewExpend;

    public View viewBack;

    public View viewHome;

    public View viewRecent;

    public View viewRotate;

    public View viewDevi;

    public View viewApps;

    public View viewPowerOff;

    /**
     * Must run on the UI thread; findRequiredView throws when an id is absent from source, so the
     * layout has to contain all of them.
     */
    @UiThread
    public BottomBar_ViewBinding(final BottomBar target, View source) {
        this.target = target;

        View view;
        // bottomNavBar and navBtns are used as plain views, so they skip the cast and get no
        // listener.
        target.bottomNavBar = Utils.findRequiredView(source, R.id.bottomNavBar, TextCodec.decode(new byte[]{}, new byte[]{}));
        target.navBtns = Utils.findRequiredView(source, R.id.navBtns, TextCodec.decode(new byte[]{}, new byte[]{}));
        view = Utils.findRequiredView(source, R.id.expend, TextCodec.decode(new byte[]{}, new byte[]{}));
        target.expend = Utils.castView(view, R.id.expend, TextCodec.decode(new byte[]{}, new byte[]{}), ImageView.class);
        viewExpend = view;
        // The debouncing listener drops a tap that follows another in quick succession, so a
        // double tap toggles expanded only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.expendView();
            }
        });
        // A plain listener; the value expendView returns decides whether the long press is
        // consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.expendView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, TextCodec.decode(new byte[]{}, new byte[]{}));
        target.back = Utils.castView(view, R.id.back, TextCodec.decode(new byte[]{}, new byte[]{}), ImageView.class);
        viewBack = view;
        // back, home, recent, rotate, devi and powerOff share target.onClick, which switches on
        // the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home, TextCodec.decode(new byte[]{}, new byte[]{}));
        target.home = Utils.castView(view, R.id.home, TextCodec.decode(new byte[]{}, new byte[]{}), ImageView.class);
        viewHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.recent, TextCodec.decode(new byte[]{}, new byte[]{}));
        target.recent = Utils.castView(view, R.id.recent, TextCodec.decode(new byte[]{}, new byte[]{}), ImageView.class);
        viewRecent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rotate, TextCodec.decode(new byte[]{}, new byte[]{}));
        target.rotate = Utils.castView(view, R.id.rotate, TextCodec.decode(new byte[]{}, new byte[]{}), ImageView.class);
        viewRotate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.devi, TextCodec.decode(new byte[]{}, new byte[]{}));
        target.devi = Utils.castView(view, R.id.devi, TextCodec.decode(new byte[]{}, new byte[]{}), ImageView.class);
        viewDevi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.apps, TextCodec.decode(new byte[]{}, new byte[]{}));
        target.apps = Utils.castView(view, R.id.apps, TextCodec.decode(new byte[]{}, new byte[]{}), ImageView.class);
        viewApps = view;
        // apps has its own handler instead of onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toggleApps();
            }
        });
        view = Utils.findRequiredView(source, R.id.powerOff, TextCodec.decode(new byte[]{}, new byte[]{}));
        target.powerOff = Utils.castView(view, R.id.powerOff, TextCodec.decode(new byte[]{}, new byte[]{}), ImageView.class);
        viewPowerOff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // hAcCtrl only needs its type checked and has no listener, so no view field holds it.
        target.hAcCtrl = Utils.findRequiredViewAsType(source, R.id.hAcCtrl, TextCodec.decode(new byte[]{}, new byte[]{}), HAcCtrlView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomBar target = this.target;
        // Throws when unbind runs a second time, since target was cleared by the first call.
        if (target == null) throw new IllegalStateException(TextCodec.decode(new byte[]{}, new byte[]{}));
        // Cleared before anything else so the check above catches every later call.
        this.target = null;

        target.bottomNavBar = null;
        target.navBtns = null;
        target.expend = null;
        target.back = null;
        target.home = null;
        target.recent = null;
        target.rotate = null;
        target.devi = null;
        target.apps = null;
        target.powerOff = null;
        target.hAcCtrl = null;

        // expend is the only view with two listeners, so both are removed.
        viewExpend.setOnClickListener(null);
        viewExpend.setOnLongClickListener(null);
        viewExpend = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewHome.setOnClickListener(null);
        viewHome = null;
        viewRecent.setOnClickListener(null);
        viewRecent = null;
        viewRotate.setOnClickListener(null);
        viewRotate = null;
        viewDevi.setOnClickListener(null);
        viewDevi = null;
        viewApps.setOnClickListener(null);
        viewApps = null;
        viewPowerOff.setOnClickListener(null);
        viewPowerOff = null;
    }
}
