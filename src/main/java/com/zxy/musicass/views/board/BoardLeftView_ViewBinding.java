/*
 * Connects a BoardLeftView to the views inside an inflated layout and later disconnects them. The
 * constructor looks up twenty views in the source hierarchy by resource id and stores each in the
 * matching field of the target. unbind clears the same twenty fields and drops the binding's own
 * reference to the target. The binding is used once: construct it after the layout exists, then
 * call unbind at most one time.
 */
package com.zxy.musicass.views.board;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zxy.musicass.R;
import com.zxy.musicass.views.MarqueTextView;
import com.zxy.musicass.views.NavSimpleView;
import com.zxy.musicass.views.ProBar2;

import app.crypto.TextCodec;

public class BoardLeftView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs, and unbind uses null here to tell that the
     * binding has already been released.
     */
    public BoardLeftView target;

    /**
     * Must run on the UI thread once the layout holding every id below has been inflated into
     * source, because each required lookup fails when its id is absent.
     */
    @UiThread
    public BoardLeftView_ViewBinding(BoardLeftView target, View source) {
        this.target = target;
        // A required lookup throws when the id is missing or the view cannot be cast to the given
        // class, so a failure partway leaves the fields set before it filled and the rest
        // untouched.
        target.notice1 = Utils.findRequiredViewAsType(source, R.id.notice1, TextCodec.decode(new byte[]{}, new byte[]{}), MarqueTextView.class);
        target.simpleNavView = Utils.findRequiredViewAsType(source, R.id.simpleNavView, TextCodec.decode(new byte[]{}, new byte[]{}), NavSimpleView.class);
        target.quickAppL = Utils.findRequiredViewAsType(source, R.id.quickAppL, TextCodec.decode(new byte[]{}, new byte[]{}), GridLayout.class);
        target.musicTx = Utils.findRequiredViewAsType(source, R.id.musicTx, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.bLabel = Utils.findRequiredViewAsType(source, R.id.bLabel, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.batteryPerT = Utils.findRequiredViewAsType(source, R.id.batteryPerT, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.fLabel = Utils.findRequiredViewAsType(source, R.id.fLabel, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.fuelPerT = Utils.findRequiredViewAsType(source, R.id.fuelPerT, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.cLabel = Utils.findRequiredViewAsType(source, R.id.cLabel, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.energyCost = Utils.findRequiredViewAsType(source, R.id.energyCost, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.batteryPer = Utils.findRequiredViewAsType(source, R.id.batteryPer, TextCodec.decode(new byte[]{}, new byte[]{}), ProBar2.class);
        target.fuelPer = Utils.findRequiredViewAsType(source, R.id.fuelPer, TextCodec.decode(new byte[]{}, new byte[]{}), ProBar2.class);
        // This lookup returns a plain View with no cast, so the field only needs the view itself,
        // not a subclass.
        target.batteryLeftLayout = Utils.findRequiredView(source, R.id.batteryLeftLayout, TextCodec.decode(new byte[]{}, new byte[]{}));
        target.fuelLeftLayout = Utils.findRequiredView(source, R.id.fuelLeftLayout, TextCodec.decode(new byte[]{}, new byte[]{}));
        target.curCostLayout = Utils.findRequiredView(source, R.id.curCostLayout, TextCodec.decode(new byte[]{}, new byte[]{}));
        target.travelMail = Utils.findRequiredViewAsType(source, R.id.travelMail, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.travelTime = Utils.findRequiredViewAsType(source, R.id.travelTime, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.mileageLayout = Utils.findRequiredView(source, R.id.mileageLayout, TextCodec.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * CallSuper means a subclass that overrides unbind has to call this version, or these fields
     * stay set.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        BoardLeftView target = this.target;
        // A second call finds the target already null and throws, which stops a double release.
        if (target == null) {
            throw new IllegalStateException(TextCodec.decode(new byte[]{}, new byte[]{}));
        }
        // The binding drops its target before clearing the fields, so it holds no reference to the
        // target after this call returns.
        this.target = null;
        // Clearing each field lets the target stop holding views it no longer owns; this list has
        // to match the constructor's, or any field it skips keeps its view.
        target.notice1 = null;
        target.simpleNavView = null;
        target.quickAppL = null;
        target.musicTx = null;
        target.timeText = null;
        target.dateText = null;
        target.bLabel = null;
        target.batteryPerT = null;
        target.fLabel = null;
        target.fuelPerT = null;
        target.cLabel = null;
        target.energyCost = null;
        target.batteryPer = null;
        target.fuelPer = null;
        target.batteryLeftLayout = null;
        target.fuelLeftLayout = null;
        target.curCostLayout = null;
        target.travelMail = null;
        target.travelTime = null;
        target.mileageLayout = null;
    }
}
