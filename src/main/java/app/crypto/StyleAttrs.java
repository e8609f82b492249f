/*
 * Gathers the R.styleable attribute arrays of four custom views in one class; each constant refers
 * to the same array object as its R.styleable field.
 */
package app.crypto;

import com.zxy.musicass.R;

/** The styleable attribute arrays that the custom views read (res/values/attrs.xml). */
public final class StyleAttrs {

    private StyleAttrs() {
    }

    public static final int[] ColorBarView = R.styleable.ColorBarView;
    public static final int[] GridRadioGroup = R.styleable.GridRadioGroup;
    public static final int[] MeterView = R.styleable.MeterView;
    public static final int[] ProBar = R.styleable.ProBar;
}
