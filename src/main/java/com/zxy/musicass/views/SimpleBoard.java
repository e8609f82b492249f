package com.zxy.musicass.views;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import app.event.CommandEvent;

import app.crypto.StringDecoder;
import app.overlay.PlaybackController;
import app.overlay.FloatingBoard;
import app.settings.CarManager;

import music.MusicInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zxy.musicass.App;
import com.zxy.musicass.R;

import java.text.DecimalFormat;

public class SimpleBoard extends FrameLayout {

    @BindView(R.id.accelerate)
    public TextView accelerate;
    @BindView(R.id.engineSpeedL)
    public TextView engineSpeedL;
    @BindView(R.id.motoSpeed)
    public TextView motoSpeed;
    @BindView(R.id.waterTemp)
    public TextView waterTemp;

    @BindView(R.id.batteryLeft)
    public TextView batteryLeft;
    @BindView(R.id.fuelLeft)
    public TextView fuelLeft;
    @BindView(R.id.curCost)
    public TextView curCost;
    @BindView(R.id.appImg)
    public ImageView appImg;
    @BindView(R.id.appName)
    public TextView appName;
    @BindView(R.id.appInfo)
    public TextView appInfo;
    @BindView(R.id.mileT)
    public TextView mileT;
    @BindView(R.id.memoryT)
    public TextView memoryT;
    @BindView(R.id.breakDeepN)
    public TextView breakDeepN;
    @BindView(R.id.carInnerT)
    public TextView carInnerT;
    @BindView(R.id.timeCost)
    public TextView timeCost;

    public SimpleBoard(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.simple_board, this);
        ButterKnife.bind(this);
    }

    public MusicInfo currentApp;
    @BindView(R.id.simpleCar)
    public CardView simpleCar;
    @BindView(R.id.wheelAngleTx)
    public TextView wheelAngleTx;

    public Runnable motoSpeedTask;

    public Runnable engineSpeedTask;

    private void updateMotoSpeed() {
        motoSpeed.setText(Html.fromHtml(StringDecoder.decode(new byte[]{}, new byte[]{}), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
    }

    private void updateEngineSpeed() {
        engineSpeedL.setText(Html.fromHtml(StringDecoder.decode(new byte[]{}, new byte[]{}), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
    }

    public static void openApp(MusicInfo app, View view) {
        if (!TextUtils.isEmpty(app.packageName)) {
            try {
                App.requireInstance().launchPackage(app.packageName);
            } catch (Exception e) {
            }
        }
    }

    public final void updateBattery() {
        batteryLeft.setVisibility(VISIBLE);
        DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String thresholdCS = decimalFormat.format(PlaybackController.batteryPercent);
        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + thresholdCS
                + StringDecoder.decode(new byte[]{}, new byte[]{});

        String car = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(car)) {
            float v = Float.parseFloat(car);
            float carScale = v * PlaybackController.batteryPercent / 100f;
            text = text + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + decimalFormat.format(carScale)
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        batteryLeft.setText(Html.fromHtml(text, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
        updateCurCost();
    }

    public final void updateFuel() {
        fuelLeft.setVisibility(VISIBLE);
        DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String thresholdFS = decimalFormat.format(PlaybackController.fuelPercent);
        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + thresholdFS
                + StringDecoder.decode(new byte[]{}, new byte[]{});


        String car = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(car)) {
            float v = Float.parseFloat(car);
            float carScale = v * PlaybackController.fuelPercent / 100f;
            text = text + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + decimalFormat.format(carScale)
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        fuelLeft.setText(Html.fromHtml(text, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
    }

    public final void updateCurCost() {
        DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String s = null, ff = null;
        if (PlaybackController.startBatteryPercent != -1) {
            String car = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(car)) {
                float v = Float.parseFloat(car);
                float carScale = v * (PlaybackController.startBatteryPercent - PlaybackController.batteryPercent) / 100f;
                s = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + decimalFormat.format(carScale)
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        if (PlaybackController.startFuelPercent != -1) {
            String car = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(car)) {
                float v = Float.parseFloat(car);
                float carScale = v * (PlaybackController.startFuelPercent - PlaybackController.fuelPercent) / 100f;
                ff = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + decimalFormat.format(carScale)
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        curCost.setText(Html.fromHtml((s == null && ff == null) ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{}) + (s == null ? "" : s) + (ff == null ? "" : ff), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
    }

    public void handleMessage(CommandEvent cms) {
        switch (cms.code) {
            case 16:
                engineSpeedL.setVisibility(VISIBLE);
                engineSpeedL.setText(Html.fromHtml(StringDecoder.decode(new byte[]{}, new byte[]{})
                        + cms.value + StringDecoder.decode(new byte[]{}, new byte[]{}), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
                if (engineSpeedTask == null) {
                    engineSpeedTask = this::updateEngineSpeed;
                }
                try {
                    App.requireInstance().mainHandler.removeCallbacks(engineSpeedTask);
                } catch (Exception e) {
                }
                App.requireInstance().mainHandler.postDelayed(engineSpeedTask, 1000);
                break;
            case 87:
                motoSpeed.setVisibility(VISIBLE);
                motoSpeed.setText(Html.fromHtml(StringDecoder.decode(new byte[]{}, new byte[]{})
                        + cms.value + StringDecoder.decode(new byte[]{}, new byte[]{}), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
                if (motoSpeedTask == null) {
                    motoSpeedTask = this::updateMotoSpeed;
                }
                try {
                    App.requireInstance().mainHandler.removeCallbacks(motoSpeedTask);
                } catch (Exception e) {
                }
                App.requireInstance().mainHandler.postDelayed(motoSpeedTask, 1000);
                break;
            case 25:
                try {
                    String[] parts = cms.value.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String packageName = parts[0].split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1];
                    String title = parts[1].split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1];
                    String subtitle = parts[2].split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1];
                    MusicInfo newMusic = new MusicInfo();
                    newMusic.title = title;
                    newMusic.subtitle = subtitle;
                    newMusic.packageName = packageName;
                    setMusicInfo(newMusic);
                } catch (Exception e) {
                }
                break;
            case 68:
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(cms.value)) {
                    break;
                }
                waterTemp.setVisibility(VISIBLE);
                waterTemp.setText(Html.fromHtml(StringDecoder.decode(new byte[]{}, new byte[]{})
                        + cms.value + StringDecoder.decode(new byte[]{}, new byte[]{}), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
                break;
            case 2: {
                String[] stArray = cms.value.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(stArray[1])) {
                    MusicInfo musicInfo = MusicInfo.parse(stArray[1]);
                    if (musicInfo != null) {
                        setMusicInfo(musicInfo);
                    } else {
                        musicInfo = new MusicInfo();
                        musicInfo.subtitle = (stArray[0]);
                        musicInfo.title = StringDecoder.decode(new byte[]{}, new byte[]{});
                        setMusicInfo(musicInfo);
                    }
                }
            }
            break;
            case 100:
                updateFuel();
                updateCurCost();
                break;
            case 99:
                updateBattery();
                updateCurCost();
                break;
            case 91:
            case 102: {
                carInnerT.setVisibility(VISIBLE);
                String innestT = StringDecoder.decode(new byte[]{}, new byte[]{}) + PlaybackController.sensorHumidity + StringDecoder.decode(new byte[]{}, new byte[]{});
                if (0 != PlaybackController.sensorTemperature) {
                    DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String nums = decimalFormat.format(PlaybackController.sensorTemperature);
                    innestT = StringDecoder.decode(new byte[]{}, new byte[]{})
                            + nums
                            + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                carInnerT.setText(Html.fromHtml(innestT, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
                break;
            }
            case 1:
            case 94: {
                String[] ps = cms.value.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                MusicInfo info = new MusicInfo();
                info.subtitle = (ps[0].replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                info.title = (ps[1].replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(info.title)) {
                    info.title = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                setMusicInfo(info);
                break;
            }
            case 67:
                mileT.setText(Html.fromHtml(StringDecoder.decode(new byte[]{}, new byte[]{})
                        + cms.value + StringDecoder.decode(new byte[]{}, new byte[]{}), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
                break;
            case 55: {
                String time = CarManager.formatClock(System.currentTimeMillis() - App.startTime);
                timeCost.setText(Html.fromHtml(StringDecoder.decode(new byte[]{}, new byte[]{})
                        + time, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
                break;
            }
        }
    }

    public void applyTheme() {
        int black = getContext().getResources().getColor(R.color.black);
        int white = getContext().getResources().getColor(R.color.white);
        boolean isCar = App.isNightMode();
        mileT.setTextColor(isCar ? white : black);
        timeCost.setTextColor(isCar ? white : black);
        wheelAngleTx.setTextColor(isCar ? white : black);
        breakDeepN.setTextColor(isCar ? white : black);
        accelerate.setTextColor(isCar ? white : black);
        carInnerT.setTextColor(isCar ? white : black);
        engineSpeedL.setTextColor(isCar ? white : black);
        motoSpeed.setTextColor(isCar ? white : black);
        waterTemp.setTextColor(isCar ? white : black);
        memoryT.setTextColor(isCar ? white : black);
        appInfo.setTextColor(isCar ? white : black);
        appName.setTextColor(isCar ? white : black);
        batteryLeft.setTextColor(isCar ? white : black);
        fuelLeft.setTextColor(isCar ? white : black);
        curCost.setTextColor(isCar ? white : black);
        int alphaWhite = getContext().getResources().getColor(R.color.alphaWhite);
        int alphaBlack = getContext().getResources().getColor(R.color.alphaBlack);
        simpleCar.setCardBackgroundColor(isCar ? alphaBlack : alphaWhite);
        MusicInfo currentMusic = App.car2BoardView.currentMusic;
        if (currentMusic != null) setMusicInfo(currentMusic);
        int type = App.settings.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        if (type == 0 || type == 2) {
            updateBattery();
        }
        if (type == 1 || type == 2) {
            updateFuel();
        }
        updateCurCost();
    }


    @OnClick(R.id.noMoreShow)
    public void noMoreShow() {
        App.settings.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.FALSE);
        FloatingBoard.getInstance().hide();
    }

    public void setMusicInfo(@NonNull final MusicInfo tempApp) {
        if (currentApp != null && currentApp.title.equals(tempApp.title)
                && currentApp.subtitle.equals(tempApp.subtitle)) return;
        currentApp = tempApp;
        appName.setText(currentApp.title);
        View.OnClickListener onClickListener = (v) -> openApp(tempApp, v);
        appInfo.setText(currentApp.subtitle);
        appName.setOnClickListener(onClickListener);
        appInfo.setOnClickListener(onClickListener);
        appImg.setOnClickListener(onClickListener);
        appImg.setImageDrawable(null); // no icon of the last app beside this track
        if (TextUtils.isEmpty(tempApp.packageName)) return;
        try {
            PackageManager manager = App.requireInstance().getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(tempApp.packageName, 0);
            Drawable draw = info.loadIcon(manager);
            appImg.setImageDrawable(draw);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
