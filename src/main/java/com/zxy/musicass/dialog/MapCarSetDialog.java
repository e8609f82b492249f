/*
 * Shows a dialog of three switches that start from values stored in App.settings and write each
 * change straight back, plus a reset button that works out a centered position from the screen
 * size and stores it under a series of settings keys. ButterKnife.bind in the constructor fills
 * the switch fields through MapCarSetDialog_ViewBinding, which also routes the close and reset
 * clicks to close and onBtnClick. Because of that, loadSwitches can only run after binding.
 */
package com.zxy.musicass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zxy.musicass.App;
import com.zxy.musicass.R;

import app.settings.DimenUtil;

import app.crypto.StringDecoder;

public class MapCarSetDialog extends Dialog {

    @BindView(R.id.showOnMap)
    public Switch showOnMap;
    @BindView(R.id.navDebug)
    public Switch navDebug;
    @BindView(R.id.zoomCar)
    public Switch zoomCar;

    public App app;

    public MapCarSetDialog(Context context) {
        super(context);
        setContentView(R.layout.car_map_set_dialog);
        // The transparent window background means only the layout's own drawable is drawn, not the
        // default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Binding has to come before loadSwitches, which dereferences the three Switch fields; in
        // the other order they would still be null.
        ButterKnife.bind(this);
        loadSwitches();
    }

    @OnClick(R.id.close)
    public void close() {
        dismiss();
    }

	/**
	 * Like the other two static handlers, this ignores the button and stores the new checked state
	 * at once, so a change is kept even if the dialog is never closed through the close button.
	 */
	public static void onNavDebugChanged(CompoundButton compoundButton, boolean checked) {
		App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
	}

    public static void onShowOnMapChanged(CompoundButton compoundButton, boolean checked) {
		App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
    }

    public static void onZoomCarChanged(CompoundButton compoundButton, boolean checked) {
		App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
    }

    /**
     * Each switch gets its stored value before its listener is attached, so restoring the saved
     * state fires no handler and writes nothing back. When nothing is stored, the defaults are
     * navDebug off, showOnMap on and zoomCar off.
     */
    public final void loadSwitches() {
        app = App.requireInstance();
        navDebug.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        navDebug.setOnCheckedChangeListener(MapCarSetDialog::onNavDebugChanged);
        
        showOnMap.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        showOnMap.setOnCheckedChangeListener(MapCarSetDialog::onShowOnMapChanged);
        
        zoomCar.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        zoomCar.setOnCheckedChangeListener(MapCarSetDialog::onZoomCarChanged);
    }

    @OnClick(R.id.resetBoardMap)
    public void onBtnClick(View v) {

        // All values are in pixels: dw is the left offset that centers a 420dp-wide box and top is
        // the offset that centers a 280dp-tall box. On a 1920x1080 landscape screen where
        // dpToPx(420) gives 840 and dpToPx(280) gives 560, dw = (1920-840)/2 = 540 and top =
        // (1080-560)/2 = 260. A screen narrower than 420dp gives a negative dw.
        final DisplayMetrics dm = App.requireInstance().getResources().getDisplayMetrics();
        final int h = dm.heightPixels;//屏幕高
        final int w = dm.widthPixels;//屏幕宽
        final int dh = DimenUtil.dpToPx(280);
        final int dw = (w - DimenUtil.dpToPx(420)) / 2;
        final int top = (h - dh) / 2;
		// Only a screen taller than wide takes the first branch; landscape and square screens take
		// the else branch. At each of the twelve positions, the else branch stores the other of
		// the two values than the first branch does, so what each key receives depends on
		// orientation.
		if (h>w) {
		    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), dw);
		    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), top);
		    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), dw);
		    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), top);
		    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), dw);
		    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), top);
		    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), top);
		    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), dw);
		    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), top);
		    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), dw);
		    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), top);
		    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), dw);
		} else {
		    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), top);
		    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), dw);
		    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), top);
		    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), dw);
		    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), top);
		    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), dw);
		    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), dw);
		    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), top);
		    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), dw);
		    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), top);
		    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), dw);
		    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), top);
		}
        // This write and the message run after either branch, so they happen for every
        // orientation.
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        App.requireInstance().showMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
