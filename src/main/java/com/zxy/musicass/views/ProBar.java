/*
 * A horizontal bar inside a card: a coloured TextView grows with a progress value of up to 90 and
 * shows that value as text. The constructor builds a FrameLayout holding the label and reads an
 * optional maximum width and a direction flag from the ProBar style attributes. setProgress then
 * sizes the label against the card's width and tints it by blending between two fixed colours.
 * Reversed bars grow from the right and use their own colour pair, and setWidth resizes the card
 * and redraws the current value.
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

public class ProBar extends CardView {
    public static int startColor = -11206873;
    public static int endColor = -1099505;
    public static int reversedStartColor = -14131457;
    public static int reversedEndColor = -15732928;
    public android.widget.TextView label;
    public boolean reversed = false;
    public float maxWidth = 0f;

    public ProBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        FrameLayout layout = new FrameLayout(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(layout);
        layout.setLayoutParams(lp);
        label = new TextView(getContext());
        lp = new FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(label);
        lp.topMargin = -3;
        label.setLayoutParams(lp);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(10);

        final TypedArray ta = context.obtainStyledAttributes(attrs, StyleAttrs.ProBar);
        maxWidth = (int) ta.getDimension(0, 0);
        // any direction other than 1 fills the bar from the right
        reversed = ta.getInt(1, 1) != 1;
        ta.recycle();
    }

    /**
     * Interpolates each RGB channel linearly, rounds half up and always returns an opaque colour;
     * for example, red going from 0 to 255 at ratio 0.5 gives 0 + 127.5 + 0.5, truncated to 128.
     */
    public static int blendColor(int colorFrom, int colorTo, float ratio) {
        final int r = Color.red(colorFrom);
        final int b = Color.blue(colorFrom);
        final int g = Color.green(colorFrom);
        final int toR = Color.red(colorTo);
        final int toB = Color.blue(colorTo);
        return Color.argb(0xff, (int) (r + ((toR - r) * ratio + 0.5)),
                (int) (g + ((Color.green(colorTo) - g) * ratio + 0.5)), (int) (b + ((toB - b) * ratio + 0.5)));
    }

    public void setColor(int color) {
        label.setBackgroundColor(color);
    }

    public int progress = 0;

    public void setProgress(int progress) {
        DimenUtil.measureView(this);
        label.setText("" + progress);
        int w = this.getWidth();
        // Caps the width at maxWidth and writes it into the card's layout params, which assumes
        // the parent is a FrameLayout.
        if (maxWidth != 0 && (int) maxWidth < w) {
            w = (int) maxWidth;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.getLayoutParams();
            lp.width = w;
            setLayoutParams(lp);
        }
        if (progress > 90) {
            progress = 90;
        }
        // Stores the value clamped to 90; the later clamp to 70 affects only the local copy used
        // for colour.
        this.progress = progress;
        // Label width is a share of 90: with w = 180 and progress 45, pw = 90.
        final int pw = progress * w / 90;
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) label.getLayoutParams();
        lp.width = pw;
        int fromColor, toColor;
        int value, max;
        if (reversed) {
            value = progress;
            max = 90;
            // Pushes the label against the right edge so the filled part grows leftward.
            lp.leftMargin = w - pw;
            fromColor = reversedStartColor;
            toColor = reversedEndColor;
        } else {
            // Colour saturates at 70 while width keeps growing to 90, so 80 and 90 both get the
            // full end colour.
            if (progress > 70) {
                progress = 70;
            }
            value = progress;
            max = 70;
            fromColor = startColor;
            toColor = endColor;
        }
        setColor(blendColor(fromColor, toColor, value / (float) max));
        label.setLayoutParams(lp);
    }

    public void setWidth(int width) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.width = width;
        setLayoutParams(lp);
        // Recomputes the label so the bar matches the new width.
        setProgress(progress);
    }

}
