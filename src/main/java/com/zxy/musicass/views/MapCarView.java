/*
 * Hosts a car image together with a navigation-position label and a group of zoom controls,
 * inflated from a layout and bound by ButterKnife in every constructor through initView. The car's
 * low-beam and fog-lamp states are copied from static fields of PlaybackController when the view
 * is inflated. Its tilt follows the steering angle each time updateCarRotation is called. The zoom
 * buttons step a size saved in App.settings, kept between 0 and 300, and apply it as equal top and
 * bottom padding on the car. Clicks on the label are passed to an optional listener.
 */
package com.zxy.musicass.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zxy.musicass.App;
import com.zxy.musicass.R;

import app.crypto.StringDecoder;

import app.overlay.PlaybackController;

public class MapCarView extends FrameLayout {

    @BindView(R.id.car)
    public CarView car;

    public View.OnClickListener handleCallback;

    @BindView(R.id.nav_pos_set)
    public TextView nav_pos_set;

    @BindView(R.id.zoomCarLayout)
    public View zoomCarLayout;

    public MapCarView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MapCarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MapCarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflation must come before ButterKnife.bind, because binding looks up car, nav_pos_set and
     * zoomCarLayout among the inflated children. car is only used after binding, since before that
     * it is still null.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.map_car,this);

        ButterKnife.bind(this);
        car.refreshImages();
        car.setLowBeamAndPosition(PlaybackController.lowBeamOn);
        car.setFogVisible(PlaybackController.fogLightOn);
    }

    public void updateNavPosition(int navPosId, String navDes, int backgroundRes) {
        // The id is kept as the label's tag, so the handler that onCarClick receives this view in
        // can read it back.
        nav_pos_set.setTag(navPosId);
        nav_pos_set.setText(navDes);
        nav_pos_set.setBackgroundResource(backgroundRes);
    }

    public void refreshZoomViews() {
        // Both visibility flags and the padding size are read from App.settings under decoded
        // keys. When a key is unset, each flag defaults to hidden and the size defaults to 160 dp.
        nav_pos_set.setVisibility(App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false) ? VISIBLE : GONE);
        zoomCarLayout.setVisibility(App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)?VISIBLE:GONE);
        int padding =  App.settings.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}),(int)(160f));
        applyCarPadding(padding);
    }

    public void updateCarRotation() {

        // Maps the steering angle linearly onto a tilt of opposite sign: 540 gives -30 degrees,
        // -270 gives 15 degrees, and 0 leaves the car upright.
        float rotation = PlaybackController.steeringAngle / 540f * -30f;

        car.setRotation(rotation);
    }

    /**
     * 改变车的padding
     * @param sizeDp
     */
    public final void applyCarPadding(int sizeDp) {
        float scale = getResources().getDisplayMetrics().density;
        // Converts dp to pixels, rounded to the nearest pixel. For example, 160 dp at density 2.0
        // gives 320.5, truncated to 320, which is split into 160 px of top padding and 160 px of
        // bottom padding.
        int paddingPx = (int) ( sizeDp * scale + 0.5f);
        car.setPadding(0,paddingPx/2,0,paddingPx/2);
    }

    public CarView getCar() {
        return car;
    }

    @OnClick(R.id.nav_pos_set)
    public void onCarClick(View v) {
        // With no listener set, clicks on the label do nothing.
        if (handleCallback!=null) {
            handleCallback.onClick(v);
        }
    }

    public void setHandleCallback(OnClickListener handleCallback) {
        this.handleCallback = handleCallback;
    }

    @OnClick(R.id.zoomInCar)
    public void zoomInCar() {
        int size =  App.settings.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}),(int)(160f));
        // Steps by 5 dp and clamps at 300. From the 160 default, one click stores 165, and 298
        // becomes 300. The size is saved before it is applied, so refreshZoomViews restores it
        // later.
        size = size+5;
        if (size>300) {
            size = 300;
        }
        App.settings.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}),size);

        applyCarPadding(size);
    }

    @OnClick(R.id.zoomOutCar)
    public void zoomOutCar() {
        int size =  App.settings.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}),(int)(160f));
        // Same as zoomInCar, with a floor of 0 instead of a ceiling, so 3 becomes 0 and the
        // padding is never negative.
        size = size-5;
        if (size<0) {
            size = 0;
        }
        App.settings.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}),size);

        applyCarPadding(size);
    }

}
