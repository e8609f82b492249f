/*
 * A text view that reports itself as focused at all times, so marquee scrolling, which only runs
 * on a focused view, keeps going without the view ever taking real focus.
 */
package com.zxy.musicass.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 跑马灯效果TextView
 *
 */
public class MarqueTextView extends androidx.appcompat.widget.AppCompatTextView {
    public MarqueTextView(Context context) {
        super(context);
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //重写isFocused方法，让TextView永远处于获取焦点状态
    @Override
    public boolean isFocused() {
        return true;
    }
}
