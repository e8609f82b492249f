/*
 * Builds a one-time notice panel whose whole content is computed in the constructor from the
 * message and from static playback and settings state; nothing refreshes it later. The message
 * decides which of five status views are shown. mileInfo shows a status line, the time elapsed
 * since App.startTime and optional battery and fuel cost estimates. Both click handlers dismiss
 * the panel through CenterNoticeOverlay, and noMoreShow also writes a false flag to settings
 * first.
 */
package com.zxy.musicass.views;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zxy.musicass.App;
import com.zxy.musicass.R;

import app.settings.CarManager;

import java.text.DecimalFormat;

import app.crypto.StringDecoder;

import app.overlay.CenterNoticeOverlay;
import app.overlay.PlaybackController;

public class PNoticeView extends FrameLayout {

    @BindView(R.id.farLight)
    public View farLight;

    @BindView(R.id.acPower)
    public View acPower;

    @BindView(R.id.windowState)
    public View windowState;

    @BindView(R.id.wiperState)
    public View wiperState;

    @BindView(R.id.wheelState)
    public View wheelState;

    @BindView(R.id.mileInfo)
    public TextView mileInfo;

    public PNoticeView(@NonNull Context context, String msg) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.p_notice_view, this);
        ButterKnife.bind(this);

        // Each status view is visible only when msg contains its decoded token; a null msg throws
        // NullPointerException here.
        farLight.setVisibility(msg.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? VISIBLE : GONE);
        acPower.setVisibility(msg.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? VISIBLE : GONE);
        windowState.setVisibility(msg.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? VISIBLE : GONE);
        wheelState.setVisibility(msg.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? VISIBLE : GONE);
        wiperState.setVisibility(msg.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? VISIBLE : GONE);

        // One formatter, built from a decoded pattern, formats both cost figures.
        DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));

        String batteryCost = null;
        // The cost is price × percent used / 100: a price of 60 with the battery going from 80 to
        // 55 percent uses 25, giving 60 × 25 / 100 = 15.
        if (PlaybackController.startBatteryPercent > 0) {
            String price = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The stored price is parsed only when it differs from a decoded value; a stored value
            // that is not a number makes parseFloat throw NumberFormatException.
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(price)) {
                float priceValue = Float.parseFloat(price);
                float usedPercent = PlaybackController.startBatteryPercent - PlaybackController.batteryPercent;
                String cost = decimalFormat.format(priceValue * usedPercent / 100);
                batteryCost = StringDecoder.decode(new byte[]{}, new byte[]{}) + cost + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }

        String fuelCost = null;
        if (PlaybackController.startFuelPercent > 0) {
            String price = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(price)) {
                float priceValue = Float.parseFloat(price);
                float usedPercent = PlaybackController.startFuelPercent - PlaybackController.fuelPercent;
                // Clamped to zero so that a fuel level above the starting level gives a zero fuel
                // cost instead of a negative one.
                usedPercent = usedPercent < 0 ? 0 : usedPercent;
                String cost = decimalFormat.format(priceValue * usedPercent / 100);
                fuelCost = StringDecoder.decode(new byte[]{}, new byte[]{}) + cost + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }

        // The decoded default is kept when neither cost exists; otherwise a missing cost becomes
        // empty, so only the available figures are joined.
        String costText = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (batteryCost != null || fuelCost != null) {
            if (batteryCost == null) {
                batteryCost = "";
            }
            if (fuelCost == null) {
                fuelCost = "";
            }
            costText = batteryCost + fuelCost;
        }

        // Elapsed time is the milliseconds since App.startTime, formatted by
        // CarManager.formatClock at construction and not updated afterwards.
        String timeInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + PlaybackController.statusText + StringDecoder.decode(new byte[]{}, new byte[]{}) + CarManager.formatClock(System.currentTimeMillis() - App.startTime) + StringDecoder.decode(new byte[]{}, new byte[]{});
        Spanned text = Html.fromHtml(timeInfo + costText, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV);
        mileInfo.setText(text);
    }

    @OnClick(R.id.closeBtn)
    public void closeView() {
        CenterNoticeOverlay.getInstance().dismiss();
    }

    @OnClick(R.id.noMoreShow)
    public void noMoreShow() {
        // The flag is written before dismissing, so the setting is stored even though the panel
        // closes right after.
        App.settings.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.FALSE);

        closeView();
    }
}
