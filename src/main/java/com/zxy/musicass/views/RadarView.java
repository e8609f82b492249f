/*
 * A FrameLayout that inflates the radar_view layout into itself and exposes ten of its TextViews
 * as public fields for other code to update.
 */
package com.zxy.musicass.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zxy.musicass.R;

public class RadarView extends FrameLayout {
    @BindView(R.id.lf)
    public TextView lf;
    @BindView(R.id.fl)
    public TextView fl;
    @BindView(R.id.fr)
    public TextView fr;
    @BindView(R.id.rf)
    public TextView rf;
    @BindView(R.id.lb)
    public TextView lb;
    @BindView(R.id.behind)
    public TextView behind;
    @BindView(R.id.rb)
    public TextView rb;
    @BindView(R.id.lr)
    public TextView lr;
    @BindView(R.id.rr)
    public TextView rr;
    @BindView(R.id.wheel)
    public TextView wheel;

    public RadarView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.radar_view, this);
        // Binding must follow inflation, since the fields are looked up among the views just
        // added.
        ButterKnife.bind(this);
    }

}
