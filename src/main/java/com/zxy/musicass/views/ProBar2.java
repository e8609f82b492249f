/*
 * A card-shaped bar made of two stacked TextViews: barView is a coloured strip whose width tracks
 * a value from 0 to 100, and valueLabel spans the whole card on top of it and shows the value as
 * text. The maximum width comes from the ProBar style attributes. setProgress sizes the strip and
 * colours it from four value bands, and setWidth resizes the card and redraws the stored value.
 */
package com.zxy.musicass.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.settings.DimenUtil;

import app.crypto.StyleAttrs;
import app.crypto.TextCodec;

public class ProBar2 extends CardView {
    public android.widget.TextView barView, valueLabel;
    public float maxWidth = 0f;

    public ProBar2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        FrameLayout layout = new FrameLayout(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(layout);
        layout.setLayoutParams(lp);
        barView = new TextView(getContext());
        valueLabel = new TextView(getContext());

        lp = new FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(barView);
        // valueLabel is added after barView, so it is drawn over the strip.
        layout.addView(valueLabel);

        lp.topMargin = -3;
        barView.setLayoutParams(lp);
        lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.topMargin = -2;
        valueLabel.setLayoutParams(lp);


        valueLabel.setTextColor(Color.WHITE);
        valueLabel.setGravity(Gravity.CENTER);
        valueLabel.setTextSize(12);

        final TypedArray ta = context.obtainStyledAttributes(attrs, StyleAttrs.ProBar);
        maxWidth = (int) ta.getDimension(0, 0);
        ta.recycle();
    }

    /**
     * Picks one of four fixed colours by band: up to 10, 11 to 30, 31 to 80, and above 80; for
     * example, 30 falls in the second band and 31 in the third.
     */
    public static int levelColor(int val) {
        int c;
        if (val <= 10)
            c = -52172;
        else if (val <= 30)
            c = -952556;
        else if (val <= 80)
            c = -11751600;
        else
            c = -16550079;
        return c;
    }

    public void setColor(int color) {
        barView.setBackgroundColor(color);
    }


    /**
     * Appends to the label's current text; setProgress replaces that text, so extras must be added
     * again after each setProgress call.
     */
    public void setExtra(String v) {
        valueLabel.append("  " + v);
    }

    public int progress = 0;

    public void setProgress(int progress) {
        DimenUtil.measureView(this);
        valueLabel.setText(progress + TextCodec.decode(new byte[]{95}, new byte[]{}));
        int w = this.getWidth();
        // not laid out yet: fall back to a default width
        if (w == 0) {
            w = DimenUtil.dpToPx(140);
        }
        if (maxWidth != 0 && (int) maxWidth < w) {
            w = (int) maxWidth;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.getLayoutParams();
            lp.width = w;
            setLayoutParams(lp);
        }
        if (progress > 100) {
            progress = 100;
        }
        this.progress = progress;
        // Strip width is a percentage of w: with w = 280 and progress 25, pw = 70.
        final int pw = progress * w / 100;
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) barView.getLayoutParams();
        lp.width = pw;

        setColor(levelColor(progress <= 100 ? progress : 100));

        barView.setLayoutParams(lp);
    }


    public void setWidth(int width) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.width = width;
        setLayoutParams(lp);
        // Re-runs setProgress so the strip fits the new width.
        setProgress(progress);
    }

}
