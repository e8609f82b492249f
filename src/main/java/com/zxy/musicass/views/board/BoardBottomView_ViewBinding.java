/*
 * Connects a BoardBottomView to its inflated layout. The constructor looks up five required child
 * views by id, stores them in the target's fields and attaches listeners that forward taps to the
 * target's handler methods. The views that carry listeners are also kept in this object's own
 * fields. That lets unbind detach those listeners and null every reference, after which the
 * binding can't be unbound again.
 */
package com.zxy.musicass.views.board;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zxy.musicass.R;
import com.zxy.musicass.views.ProBar;

import app.crypto.TextCodec;

public class BoardBottomView_ViewBinding implements Unbinder {
    public BoardBottomView target;

    public View lockerView;

    public View wheelImgView;

    public View setBoardView;

    @UiThread
    public BoardBottomView_ViewBinding(final BoardBottomView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // TextCodec argument supplies the text for that error.
        target.scBar = Utils.findRequiredViewAsType(source, R.id.scBar,
                TextCodec.decode(new byte[]{}, new byte[]{}), ProBar.class);
        target.ymBar = Utils.findRequiredViewAsType(source, R.id.ymBar,
                TextCodec.decode(new byte[]{}, new byte[]{}), ProBar.class);
        view = Utils.findRequiredView(source, R.id.locker,
                TextCodec.decode(new byte[]{}, new byte[]{}));
        // castView checks the type of the view just found. The same View object is kept in
        // lockerView so that unbind can remove its listeners.
        target.locker = Utils.castView(view, R.id.locker,
                TextCodec.decode(new byte[]{}, new byte[]{}), ImageView.class);
        lockerView = view;
        // The debouncing listener ignores a click that comes before the previous debounced click
        // has finished, so quick double taps run lockOrUnlock once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lockOrUnlock();
            }
        });
        // This passes on unlockBoard's result, which decides whether Android still treats the
        // press as a click.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.unlockBoard();
            }
        });
        view = Utils.findRequiredView(source, R.id.wheelImg,
                TextCodec.decode(new byte[]{}, new byte[]{}));
        target.wheelImg = Utils.castView(view, R.id.wheelImg,
                TextCodec.decode(new byte[]{}, new byte[]{}), ImageView.class);
        wheelImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goMain();
            }
        });
        view = Utils.findRequiredView(source, R.id.setBoard,
                TextCodec.decode(new byte[]{}, new byte[]{}));
        target.setBoard = Utils.castView(view, R.id.setBoard,
                TextCodec.decode(new byte[]{}, new byte[]{}), ImageView.class);
        setBoardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.boardSetting();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target null and throws, so each binding can be unbound only once.
        BoardBottomView target = this.target;
        if (target == null)
            throw new IllegalStateException(TextCodec.decode(new byte[]{}, new byte[]{}));
        this.target = null;

        target.scBar = null;
        target.ymBar = null;
        target.locker = null;
        target.wheelImg = null;
        target.setBoard = null;

        // Listeners are removed through the stored views, because the target's fields were just
        // set to null.
        lockerView.setOnClickListener(null);
        lockerView.setOnLongClickListener(null);
        lockerView = null;
        wheelImgView.setOnClickListener(null);
        wheelImgView = null;
        setBoardView.setOnClickListener(null);
        setBoardView = null;
    }
}
