/*
 * Shows a car image with overlay ImageViews that the setters switch between VISIBLE and GONE.
 * refreshImages picks each image from a file path stored in App.prefs or, when that path is empty,
 * from a column of the StringTable.carPictures row for the chosen style. The turn views ll and rl
 * blink with a repeating alpha animation. The int state records which blink is running, so
 * repeated show calls return early instead of restarting it. Each single-turn call hides the other
 * side, and a preference can arm a 15-second main-thread task that clears both.
 */
package com.zxy.musicass.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zxy.musicass.App;
import com.zxy.musicass.R;

import java.io.File;

import app.crypto.StringDecoder;

import app.config2.StringTable;

public class CarView extends FrameLayout {

    /**
     * These fields are filled by ButterKnife.bind in the constructor through CarView_ViewBinding,
     * and are null again after unbind.
     */
    @BindView(R.id.weideng)
    public ImageView weideng;
    @BindView(R.id.shache)
    public ImageView shache;
    @BindView(R.id.ll)
    public ImageView ll;
    @BindView(R.id.rl)
    public ImageView rl;
    @BindView(R.id.carImg)
    public ImageView carImg;
    @BindView(R.id.wdl)
    public ImageView wd;
    @BindView(R.id.jg)
    public ImageView jg;
    @BindView(R.id.yg)
    public ImageView yg;

    /**
     * 0-清空 1-左转 2-右转 3-双闪
     */
    public int state = 0;

    public CarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated into this view before bind, because the bindings look the
        // ids up among these children.
        LayoutInflater.from(context).inflate(R.layout.car_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Kept as one Runnable instance so scheduleAutoHide can remove the pending post before it
     * posts again.
     */
    public final Runnable hideTask = this::resetLights;

    /**
     * Runs from the main handler after the delay and returns state to 0 with both turn views
     * hidden.
     */
    private void resetLights() {
        state = 0;
        hideLeftTurn();
        hideRightTurn();
    }

    public void hideLeftTurn() {
        ll.setVisibility(GONE);
        // Cancelling is wrapped so that any exception from it leaves the view hidden and is not
        // rethrown.
        try {
            if (ll.getAnimation() != null)
                ll.getAnimation().cancel();
        } catch (Exception ignored) {
        }
    }

    public void hideRightTurn() {
        rl.setVisibility(GONE);
        try {
            if (rl.getAnimation() != null)
                rl.getAnimation().cancel();
        } catch (Exception ignored) {
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void refreshImages() {
        // A stored style at or beyond the table length falls back to row 0; 13 is the value used
        // when nothing is stored.
        int carStyle = App.prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 13);
        if (carStyle >= StringTable.carPictures.length) {
            carStyle = 0;
        }
        // An empty stored path makes loadImage use the row's drawable; column 0 is the car body.
        final String bodyPath = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        loadImage(carImg, StringTable.carPictures[carStyle][0], bodyPath);

        final String tailPath = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        final String brakePath = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        final String leftPath = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        final String rightPath = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        final String warningPath = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        final String lowBeamPath = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        final String fogPath = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");


        // Columns 2 to 8 of the style row feed the overlays, each paired with its own stored path;
        // column 1 is not read here.
        loadImage(weideng, StringTable.carPictures[carStyle][6], tailPath);
        loadImage(shache, StringTable.carPictures[carStyle][7], brakePath);
        loadImage(ll, StringTable.carPictures[carStyle][4], leftPath);
        loadImage(rl, StringTable.carPictures[carStyle][5], rightPath);
        loadImage(wd, StringTable.carPictures[carStyle][8], warningPath);
        loadImage(jg, StringTable.carPictures[carStyle][3], lowBeamPath);
        loadImage(yg, StringTable.carPictures[carStyle][2], fogPath);

    }

    /**
     * A non-empty user path takes priority. If loading from it throws, the resource for the style
     * is used instead.
     */
    public final void loadImage(ImageView imageView, int resID, String usrPath) {
        try {
            if (!TextUtils.isEmpty(usrPath))
                imageView.setImageURI(Uri.fromFile(new File(usrPath)));
            else
                imageView.setImageResource(resID);
        } catch (Exception e) {
            imageView.setImageResource(resID);
        }
    }

    public void setLowBeamAndPosition(boolean show) {
        jg.setVisibility(show ? VISIBLE : GONE);
        weideng.setVisibility(show ? VISIBLE : GONE);
    }

    public void setBrakeVisible(boolean visible) {
        shache.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setWarningVisible(boolean visible) {
        wd.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setFogVisible(boolean visible) {
        yg.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * State 3 means both views are blinking. A repeat show returns early so the blink keeps its
     * phase, while hiding always resets state to 0 and hides both views.
     */
    public void showBothTurnLights(boolean show) {
        if (state == 3 && show) {
            return;
        }
        state = show ? 3 : 0;
        ll.setVisibility(show ? VISIBLE : GONE);
        if (ll.getAnimation() != null) {
            ll.getAnimation().cancel();
        }
        if (show) {
            startBlink(ll, null);
        }

        rl.setVisibility(show ? VISIBLE : GONE);
        if (rl.getAnimation() != null) {
            rl.getAnimation().cancel();
        }
        if (show) {
            startBlink(rl, null);
        }
    }

    /**
     * Fades alpha from 0.1 to 1.0 over 500 ms and then jumps back, forever. When v2 is given it
     * shares the same Animation object, so both views blink in step.
     */
    public final void startBlink(View v1, View v2) {
        Animation animation = new AlphaAnimation(0.1f, 1.0f);
        animation.setDuration(500); //设置动画持续时间
        animation.setRepeatCount(Animation.INFINITE); //设置动画的迭代次数
        animation.setRepeatMode(Animation.RESTART);
        v1.setAnimation(animation);
        if (v2 != null) {
            v2.setAnimation(animation);
        }
        animation.start();
    }

    /**
     * Does nothing while state is 0. Otherwise it cancels both animations and hides both views.
     */
    public void clearTurnLights() {
        if (state == 0) {
            return;
        } else {
            state = 0;
        }
        if (ll.getAnimation() != null) {
            ll.getAnimation().cancel();
        }
        if (rl.getAnimation() != null) {
            rl.getAnimation().cancel();
        }
        ll.setVisibility(GONE);
        rl.setVisibility(GONE);
    }

    /**
     * The right view is hidden before the state check, so a repeat showLeftTurn(true) still hides
     * it but does not restart the blink or reset the auto-hide timer.
     */
    public void showLeftTurn(boolean show) {
        hideRightTurn();
        if (state == 1 && show) {
            return;
        }
        state = show ? 1 : 0;
        scheduleAutoHide();
        ll.setVisibility(show ? VISIBLE : GONE);
        if (ll.getAnimation() != null) {
            ll.getAnimation().cancel();
        }
        if (show) {
            startBlink(ll, null);
        }
    }

    /**
     * Mirror of showLeftTurn: hides the left view, then uses state 2 for the right blink.
     */
    public void showRightTurn(boolean show) {
        hideLeftTurn();
        if (state == 2 && show) {
            return;
        }
        state = show ? 2 : 0;
        scheduleAutoHide();
        rl.setVisibility(show ? VISIBLE : GONE);
        if (rl.getAnimation() != null) {
            rl.getAnimation().cancel();
        }
        if (show) {
            startBlink(rl, null);
        }
    }

    /**
     * Does nothing unless the stored boolean is true (false when unset). Removing before posting
     * keeps at most one pending hide, so the 15-second count restarts at each call. Any exception
     * while reaching the App handler is swallowed, and the lights then stay until cleared.
     */
    public final void scheduleAutoHide() {
        boolean hideTurn = App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        if (!hideTurn) {
            return;
        }
        try {
            App.requireInstance().mainHandler.removeCallbacks(hideTask);
            App.requireInstance().mainHandler.postDelayed(hideTask, 15000);
        } catch (Exception ignored) {
        }
    }

    /**
     * 保留模式 仅作标记
     */
    public int displayMode = 0;

    /**
     * Only stores the value; nothing in this class reads displayMode.
     */
    public void setMode(int mode) {
        this.displayMode = mode;
    }
}
