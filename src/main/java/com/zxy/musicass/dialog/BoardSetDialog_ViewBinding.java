/*
 * Binds the dialog's inflated layout to its fields and wires its buttons, then undoes both on
 * unbind. The constructor looks up fifteen Switch views by id in the source view and stores them
 * in the dialog's own fields. It also attaches click listeners to three button views that it keeps
 * in this object. unbind must follow a single construction and may run only once, because it
 * clears the dialog reference that it checks first.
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

public class BoardSetDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a second unbind call finds null and throws.
     */
    public BoardSetDialog dialog;
    /**
     * The button views live here rather than on the dialog only so that unbind can detach their
     * listeners.
     */
    public View resetBoardButton;
    public View resetBoardMapButton;
    public View closeButton;

    @UiThread
    public BoardSetDialog_ViewBinding(final BoardSetDialog target, View source) {
        this.dialog = target;

        // Each required lookup throws if the id is absent from source, so every one of these ids
        // must exist in the layout passed in.
        target.canClickInMap = Utils.findRequiredViewAsType(source,
                R.id.canClickInMap, StringDecoder.decode(new byte[] {}, new byte[] {}), Switch.class);
        target.navDebug = Utils.findRequiredViewAsType(source,
                R.id.navDebug, StringDecoder.decode(new byte[] {}, new byte[] {}), Switch.class);
        target.showIns = Utils.findRequiredViewAsType(source,
                R.id.showIns, StringDecoder.decode(new byte[] {}, new byte[] {}), Switch.class);
        target.mapPosFollow = Utils.findRequiredViewAsType(source,
                R.id.mapPosFollow, StringDecoder.decode(new byte[] {}, new byte[] {}), Switch.class);
        target.rightTableSet = Utils.findRequiredViewAsType(source,
                R.id.rightTableSet, StringDecoder.decode(new byte[] {}, new byte[] {}), Switch.class);
        target.leftTableSet = Utils.findRequiredViewAsType(source,
                R.id.leftTableSet, StringDecoder.decode(new byte[] {}, new byte[] {}), Switch.class);
        target.navShowDate = Utils.findRequiredViewAsType(source,
                R.id.navShowDate, StringDecoder.decode(new byte[] {}, new byte[] {}), Switch.class);
        target.mainShowDate = Utils.findRequiredViewAsType(source,
                R.id.mainShowDate, StringDecoder.decode(new byte[] {}, new byte[] {}), Switch.class);
        target.showAllTime = Utils.findRequiredViewAsType(source,
                R.id.showAllTime, StringDecoder.decode(new byte[] {}, new byte[] {}), Switch.class);
        target.showMusic = Utils.findRequiredViewAsType(source,
                R.id.showMusic, StringDecoder.decode(new byte[] {}, new byte[] {}), Switch.class);
        target.mapShowMusic = Utils.findRequiredViewAsType(source,
                R.id.mapShowMusic, StringDecoder.decode(new byte[] {}, new byte[] {}), Switch.class);
        target.canClickInMain = Utils.findRequiredViewAsType(source,
                R.id.canClickInMain, StringDecoder.decode(new byte[] {}, new byte[] {}), Switch.class);
        target.showOnIdle = Utils.findRequiredViewAsType(source,
                R.id.showOnIdle, StringDecoder.decode(new byte[] {}, new byte[] {}), Switch.class);
        target.showDate = Utils.findRequiredViewAsType(source,
                R.id.showDate, StringDecoder.decode(new byte[] {}, new byte[] {}), Switch.class);
        target.showBattery = Utils.findRequiredViewAsType(source,
                R.id.showBattery, StringDecoder.decode(new byte[] {}, new byte[] {}), Switch.class);
        // One local is reused for all three buttons, and its value is copied into a field before
        // the listener is attached.
        View view;
        view = Utils.findRequiredView(source, R.id.resetBoard,
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        resetBoardButton = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a rapid double
        // tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both reset buttons share this handler, and the clicked view passed in is what
                // tells the two apart.
                target.onBtnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.resetBoardMap,
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        resetBoardMapButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBtnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.close,
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        closeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Unlike the reset buttons, close is called without the clicked view.
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BoardSetDialog target = this.dialog;
        if (target == null) {
            // Reached on a repeated unbind, since the dialog reference is cleared below.
            throw new IllegalStateException(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // Cleared before the dialog's fields are reset, so that any later call fails at the null
        // check.
        this.dialog = null;

        // Nulling the dialog's Switch fields drops its references to the layout's views.
        target.canClickInMap = null;
        target.navDebug = null;
        target.showIns = null;
        target.mapPosFollow = null;
        target.rightTableSet = null;
        target.leftTableSet = null;
        target.navShowDate = null;
        target.mainShowDate = null;
        target.showAllTime = null;
        target.showMusic = null;
        target.mapShowMusic = null;
        target.canClickInMain = null;
        target.showOnIdle = null;
        target.showDate = null;
        target.showBattery = null;

        // The anonymous listeners capture the dialog, so removing them cuts the reference from
        // each button view back to it.
        this.resetBoardButton.setOnClickListener(null);
        this.resetBoardButton = null;
        this.resetBoardMapButton.setOnClickListener(null);
        this.resetBoardMapButton = null;
        this.closeButton.setOnClickListener(null);
        this.closeButton = null;
    }
}
