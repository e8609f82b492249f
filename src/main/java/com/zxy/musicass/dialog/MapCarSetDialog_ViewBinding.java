/*
 * Connects MapCarSetDialog to its views in the pattern ButterKnife expects. The constructor looks
 * up each required view in source, stores the three switches in the dialog's fields, and sends
 * clicks on the reset and close views to onBtnClick and close. The two clickable views are kept so
 * unbind can detach their listeners; unbind then clears every reference and works only once.
 */
package com.zxy.musicass.dialog;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.StringDecoder;

public class MapCarSetDialog_ViewBinding implements Unbinder {
    public MapCarSetDialog target;

    public View resetBoardMapView;
    public View closeView;

    @UiThread
    public MapCarSetDialog_ViewBinding(final MapCarSetDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not a Switch, so a
        // layout missing any of these ids fails at bind time rather than at first use.
        target.showOnMap = Utils.findRequiredViewAsType(source, R.id.showOnMap, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
        target.navDebug = Utils.findRequiredViewAsType(source, R.id.navDebug, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
        target.zoomCar = Utils.findRequiredViewAsType(source, R.id.zoomCar, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
        view = Utils.findRequiredView(source, R.id.resetBoardMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
        resetBoardMapView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first, so a quick double tap runs onBtnClick and its settings writes once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBtnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.close, StringDecoder.decode(new byte[]{}, new byte[]{}));
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MapCarSetDialog target = this.target;
        // Because target is cleared first, a second unbind throws here instead of nulling already
        // cleared views again.
        if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.target = null;

        target.showOnMap = null;
        target.navDebug = null;
        target.zoomCar = null;

        resetBoardMapView.setOnClickListener(null);
        resetBoardMapView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
