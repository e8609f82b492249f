/*
 * Shows pressure and temperature for four tyres around a car image, and keeps the eight numbers in
 * the app settings. The values live in static fields on PlaybackController. loadTyreSettings
 * copies a saved eight-part string into those fields and then calls updateTyreTexts, which renders
 * the four labels and saves the current values again in the same order. setMode, setViewType and
 * setCarVisible change colours, sizes and visibility without touching the data.
 */
package com.zxy.musicass.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zxy.musicass.App;
import com.zxy.musicass.R;

import app.crypto.StringDecoder;


import app.overlay.PlaybackController;

public class TyreView extends FrameLayout {
    @BindView(R.id.leftTyre)
    public TextView leftTyre;
    @BindView(R.id.leftBTyre)
    public TextView leftBTyre;
    @BindView(R.id.rightTyre)
    public TextView rightTyre;
    @BindView(R.id.rightBTyre)
    public TextView rightBTyre;
    @BindView(R.id.tyreCar)
    public ImageView tyreCar;

    public TyreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tyre_view, this);
        ButterKnife.bind(this);
    }

    /**
     * A non-numeric element stops the parse at that point. The elements before it are already
     * written to PlaybackController, and the catch still lets the labels refresh. An empty saved
     * value skips parsing and just redraws the current static values.
     */
    public void loadTyreSettings() {
        String ts = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (!TextUtils.isEmpty(ts)) {
            try {
                String[] arr = ts.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // a malformed saved value leaves the tyre texts untouched
                if(arr.length != 8){
                    return;
                }
                // The order is pressure then temperature for A, B, C and D, matching the string
                // that updateTyreTexts saves.
                PlaybackController.tyrePressureA = Integer.parseInt(arr[0]);
                PlaybackController.tyreTemperatureA = Integer.parseInt(arr[1]);
                PlaybackController.tyrePressureB = Integer.parseInt(arr[2]);
                PlaybackController.tyreTemperatureB = Integer.parseInt(arr[3]);
                PlaybackController.tyrePressureC = Integer.parseInt(arr[4]);
                PlaybackController.tyreTemperatureC = Integer.parseInt(arr[5]);
                PlaybackController.tyrePressureD = Integer.parseInt(arr[6]);
                PlaybackController.tyreTemperatureD = Integer.parseInt(arr[7]);
            } catch(Exception e) {}
        }
        initDefaults();
        updateTyreTexts();
    }

    public void initDefaults(){
        App.settings.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 13);
        App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @SuppressLint("")
    public void updateTyreTexts(){
        leftTyre.setText((PlaybackController.tyrePressureA ==0?"":((PlaybackController.tyrePressureA <20?"":"")+PlaybackController.tyrePressureA))+(PlaybackController.tyreTemperatureA ==0?"":("\n"+ PlaybackController.tyreTemperatureA +StringDecoder.decode(new byte[]{}, new byte[]{}))));
        leftBTyre.setText((PlaybackController.tyrePressureB ==0?"":((PlaybackController.tyrePressureB <20?"":"")+PlaybackController.tyrePressureB))+(PlaybackController.tyreTemperatureB ==0?"":("\n"+ PlaybackController.tyreTemperatureB +StringDecoder.decode(new byte[]{}, new byte[]{}))));
        rightTyre.setText((PlaybackController.tyrePressureC ==0?"":((PlaybackController.tyrePressureC <20?"":"")+PlaybackController.tyrePressureC))+(PlaybackController.tyreTemperatureC ==0?"":("\n"+ PlaybackController.tyreTemperatureC +StringDecoder.decode(new byte[]{}, new byte[]{}))));
        rightBTyre.setText((PlaybackController.tyrePressureD ==0?"":((PlaybackController.tyrePressureD <20?"":"")+PlaybackController.tyrePressureD))+(PlaybackController.tyreTemperatureD ==0?"":("\n"+ PlaybackController.tyreTemperatureD +StringDecoder.decode(new byte[]{}, new byte[]{}))));
        // Every redraw also persists the values, in the eight-field order that loadTyreSettings
        // expects.
        App.settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                PlaybackController.tyrePressureA + StringDecoder.decode(new byte[]{}, new byte[]{}) + PlaybackController.tyreTemperatureA + StringDecoder.decode(new byte[]{}, new byte[]{}) + PlaybackController.tyrePressureB +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + PlaybackController.tyreTemperatureB + StringDecoder.decode(new byte[]{}, new byte[]{}) + PlaybackController.tyrePressureC + StringDecoder.decode(new byte[]{}, new byte[]{}) + PlaybackController.tyreTemperatureC +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + PlaybackController.tyrePressureD + StringDecoder.decode(new byte[]{}, new byte[]{}) + PlaybackController.tyreTemperatureD + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setCarVisible(int visible){
        tyreCar.setVisibility(visible);
    }

    /**
     * -111 marks a colour that was never saved, and any other stored value replaces the resource
     * colour. dark picks the white colour for the text, otherwise the black one.
     */
    public void setMode(boolean dark){
        int black = getContext().getResources().getColor(R.color.black);
        int white = getContext().getResources().getColor(R.color.white);
        int saved = App.settings.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}),-111);
        if(saved != -111) black = saved;
        saved = App.settings.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}),-111);
        if(saved != -111) white = saved;
        leftTyre.setTextColor(dark?white:black);
        leftBTyre.setTextColor(dark?white:black);
        rightTyre.setTextColor(dark?white:black);
        rightBTyre.setTextColor(dark?white:black);
    }

    /**
     * viewType 1 selects the compact size and any other value the large one. Text sizes are in sp.
     * The image size is given in dp and converted to pixels, adding 0.5 before truncating so the
     * result rounds: at density 1.5, 133 dp gives 199.5 + 0.5 = 200 px.
     */
    public void setViewType(int viewType){
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)tyreCar.getLayoutParams();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if(viewType == 1){
            leftTyre.setTextSize(15);
            leftBTyre.setTextSize(15);
            rightTyre.setTextSize(15);
            rightBTyre.setTextSize(15);
            lp.height = (int) (108 * metrics.density + 0.5f);
            lp.width = (int) (52 * metrics.density + 0.5f);
        }else{
            leftTyre.setTextSize(20);
            leftBTyre.setTextSize(20);
            rightTyre.setTextSize(20);
            rightBTyre.setTextSize(20);
            lp.height = (int) (133 * metrics.density + 0.5f);
            lp.width = (int) (64 * metrics.density + 0.5f);
        }
        // Setting the params again is what makes the image lay out with the new size.
        tyreCar.setLayoutParams(lp);
    }
}
