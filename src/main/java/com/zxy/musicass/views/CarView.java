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
        LayoutInflater.from(context).inflate(R.layout.car_view, this);
        ButterKnife.bind(this);
    }

    public final Runnable hideTask = this::resetLights;

    private void resetLights() {
        state = 0;
        hideLeftTurn();
        hideRightTurn();
    }

    public void hideLeftTurn() {
        ll.setVisibility(GONE);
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
        int t = App.prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 13);
        if (t >= StringTable.carPictures.length) {
            t = 0;
        }
        final String path7 = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        loadImage(carImg, StringTable.carPictures[t][0], path7);

        final String path2 = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        final String path8 = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        final String path3 = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        final String path4 = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        final String path5 = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        final String path6 = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        final String path9 = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");


        loadImage(weideng, StringTable.carPictures[t][6], path2);
        loadImage(shache, StringTable.carPictures[t][7], path8);
        loadImage(ll, StringTable.carPictures[t][4], path3);
        loadImage(rl, StringTable.carPictures[t][5], path4);
        loadImage(wd, StringTable.carPictures[t][8], path5);
        loadImage(jg, StringTable.carPictures[t][3], path6);
        loadImage(yg, StringTable.carPictures[t][2], path9);

    }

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

    public void setBrakeVisible(boolean b) {
        shache.setVisibility(b ? VISIBLE : GONE);
    }

    public void setWarningVisible(boolean b) {
        wd.setVisibility(b ? VISIBLE : GONE);
    }

    public void setFogVisible(boolean b) {
        yg.setVisibility(b ? VISIBLE : GONE);
    }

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

    public void setMode(int i) {
        this.displayMode = i;
    }
}
