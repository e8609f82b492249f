/*
 * Shows a floating dashboard card that turns command events and shared vehicle state into
 * formatted HTML text, and tracks the media item currently shown with its app icon. handleMessage
 * is the single entry point for updates: it switches on the event code, parses the event value
 * where needed, and reads static fields of PlaybackController plus values from App.settings.
 * Speed-type readings are debounced through the main handler so that they fall back to fixed text
 * when events stop coming. applyTheme recolours every text view for night or day mode and
 * refreshes the media, battery, fuel and cost lines.
 */
package com.zxy.musicass.views;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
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
        // The layout must be inflated into this view before ButterKnife.bind runs, because binding
        // looks up each @BindView id inside that layout; any update method called before binding
        // would find null views.
        LayoutInflater.from(getContext()).inflate(R.layout.simple_board, this);
        ButterKnife.bind(this);
    }

    /**
     * Holds the last item passed to setMusicInfo and stays null until the first call; setMusicInfo
     * compares against it to skip repeated updates.
     */
    public MusicInfo currentApp;
    @BindView(R.id.simpleCar)
    public CardView simpleCar;
    @BindView(R.id.wheelAngleTx)
    public TextView wheelAngleTx;

    /**
     * Created lazily in handleMessage and kept in a field, so the same instance can be removed
     * from the main handler; posting a new lambda each time could not cancel the one already
     * pending.
     */
    public Runnable motoSpeedTask;

    public Runnable engineSpeedTask;

    /**
     * Runs one second after the last code 87 event and replaces the live value with fixed text, so
     * a reading stays visible only while events keep arriving within that second.
     */
    private void updateMotoSpeed() {
        motoSpeed.setText(Html.fromHtml(StringDecoder.decode(new byte[]{}, new byte[]{}), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
    }

    /**
     * Debounce target for code 16 events, working the same way as updateMotoSpeed for the
     * engineSpeedL view.
     */
    private void updateEngineSpeed() {
        engineSpeedL.setText(Html.fromHtml(StringDecoder.decode(new byte[]{}, new byte[]{}), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
    }

    /**
     * TextUtils.isEmpty covers both null and empty package names, so nothing is launched in either
     * case; any exception thrown by the launch is swallowed.
     */
    public static void openApp(MusicInfo app, View view) {
        if (!TextUtils.isEmpty(app.packageName)) {
            try {
                App.requireInstance().launchPackage(app.packageName);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds the text from PlaybackController.batteryPercent, and when a capacity is stored it
     * appends capacity times percent over 100. For example, a capacity of 60 at 50 percent appends
     * 30. It ends by calling updateCurCost, so the cost line changes with every battery update.
     */
    public final void updateBattery() {
        batteryLeft.setVisibility(VISIBLE);
        DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String batteryText = decimalFormat.format(PlaybackController.batteryPercent);
        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + batteryText
                + StringDecoder.decode(new byte[]{}, new byte[]{});

        String capacity = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The stored string is parsed only when it differs from the decoded sentinel; a stored
        // value that is not numeric makes Float.parseFloat throw out of this method.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(capacity)) {
            float capacityValue = Float.parseFloat(capacity);
            float amount = capacityValue * PlaybackController.batteryPercent / 100f;
            text = text + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + decimalFormat.format(amount)
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        batteryLeft.setText(Html.fromHtml(text, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
        updateCurCost();
    }

    /**
     * Same steps as updateBattery but for PlaybackController.fuelPercent, except that it does not
     * refresh the cost itself, so its callers call updateCurCost afterwards.
     */
    public final void updateFuel() {
        fuelLeft.setVisibility(VISIBLE);
        DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String fuelText = decimalFormat.format(PlaybackController.fuelPercent);
        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + fuelText
                + StringDecoder.decode(new byte[]{}, new byte[]{});


        String capacity = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(capacity)) {
            float capacityValue = Float.parseFloat(capacity);
            float amount = capacityValue * PlaybackController.fuelPercent / 100f;
            text = text + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + decimalFormat.format(amount)
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        fuelLeft.setText(Html.fromHtml(text, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
    }

    /**
     * Cost for each source is the price times the percent used since the start reading, divided by
     * 100. For example, a price of 8 with a start of 80 and a current value of 65 gives 8 × 15 /
     * 100 = 1.2. A start value of -1 skips that source, and a current value above the start gives
     * a negative cost.
     */
    public final void updateCurCost() {
        DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String batteryCost = null, fuelCost = null;
        if (PlaybackController.startBatteryPercent != -1) {
            String price = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(price)) {
                float priceValue = Float.parseFloat(price);
                float cost = priceValue * (PlaybackController.startBatteryPercent - PlaybackController.batteryPercent) / 100f;
                batteryCost = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + decimalFormat.format(cost)
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        if (PlaybackController.startFuelPercent != -1) {
            String price = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(price)) {
                float priceValue = Float.parseFloat(price);
                float cost = priceValue * (PlaybackController.startFuelPercent - PlaybackController.fuelPercent) / 100f;
                fuelCost = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + decimalFormat.format(cost)
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        // When neither cost was computed, a fixed text is shown; otherwise a prefix is followed by
        // whichever parts exist, with the battery part first.
        curCost.setText(Html.fromHtml((batteryCost == null && fuelCost == null) ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{}) + (batteryCost == null ? "" : batteryCost) + (fuelCost == null ? "" : fuelCost), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
    }

    /**
     * Codes not listed in the switch are ignored. The branches for codes 2, 1 and 94 index into
     * the split results without a try, so a value with too few parts throws out of this method.
     */
    public void handleMessage(CommandEvent event) {
        switch (event.code) {
            case 16:
                engineSpeedL.setVisibility(VISIBLE);
                engineSpeedL.setText(Html.fromHtml(StringDecoder.decode(new byte[]{}, new byte[]{})
                        + event.value + StringDecoder.decode(new byte[]{}, new byte[]{}), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
                // Each event cancels the pending reset and posts a new one, so at most one reset
                // for this view is queued, and it fires one second after the latest event.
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
                        + event.value + StringDecoder.decode(new byte[]{}, new byte[]{}), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
                if (motoSpeedTask == null) {
                    motoSpeedTask = this::updateMotoSpeed;
                }
                try {
                    App.requireInstance().mainHandler.removeCallbacks(motoSpeedTask);
                } catch (Exception e) {
                }
                App.requireInstance().mainHandler.postDelayed(motoSpeedTask, 1000);
                break;
            // The value is split into at least three parts, and each part is split again with its
            // second token taken as the package, title and subtitle. Any missing token throws, and
            // the catch leaves the card unchanged.
            case 25:
                try {
                    String[] parts = event.value.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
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
                // A value equal to the decoded sentinel leaves the view's earlier visibility and
                // text untouched.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event.value)) {
                    break;
                }
                waterTemp.setVisibility(VISIBLE);
                waterTemp.setText(Html.fromHtml(StringDecoder.decode(new byte[]{}, new byte[]{})
                        + event.value + StringDecoder.decode(new byte[]{}, new byte[]{}), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
                break;
            case 2: {
                // Takes the second segment of the value and splits it again. When MusicInfo.parse
                // returns null, a fallback is shown that uses the first piece as the subtitle and
                // a fixed title.
                String[] stArray = event.value.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split(StringDecoder.decode(new byte[]{}, new byte[]{}));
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
            // The cost is recomputed after the new fuel reading, because updateFuel does not do
            // it.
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
                // The default text shows PlaybackController.sensorHumidity. A non-zero temperature
                // replaces it with the formatted temperature alone, so a temperature of exactly 0
                // is treated as having no reading.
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
                // Unlike code 25, this branch has no try, and each piece has a decoded substring
                // removed before it is used. A title equal to the sentinel is replaced with a
                // fixed title.
                String[] ps = event.value.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split(StringDecoder.decode(new byte[]{}, new byte[]{}));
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
                        + event.value + StringDecoder.decode(new byte[]{}, new byte[]{}), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
                break;
            case 55: {
                // Elapsed time is the current wall-clock time minus App.startTime in milliseconds,
                // formatted by CarManager.formatClock.
                String time = CarManager.formatClock(System.currentTimeMillis() - App.startTime);
                timeCost.setText(Html.fromHtml(StringDecoder.decode(new byte[]{}, new byte[]{})
                        + time, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
                break;
            }
        }
    }

    /**
     * Night mode gives white text on the semi-transparent black card, and day mode gives black
     * text on the semi-transparent white card. A stored type of 0 refreshes battery only, 1
     * refreshes fuel only, 2 refreshes both, and any other value refreshes neither; the cost is
     * refreshed in every case.
     */
    public void applyTheme() {
        int black = getContext().getResources().getColor(R.color.black);
        int white = getContext().getResources().getColor(R.color.white);
        boolean night = App.isNightMode();
        mileT.setTextColor(night ? white : black);
        timeCost.setTextColor(night ? white : black);
        wheelAngleTx.setTextColor(night ? white : black);
        breakDeepN.setTextColor(night ? white : black);
        accelerate.setTextColor(night ? white : black);
        carInnerT.setTextColor(night ? white : black);
        engineSpeedL.setTextColor(night ? white : black);
        motoSpeed.setTextColor(night ? white : black);
        waterTemp.setTextColor(night ? white : black);
        memoryT.setTextColor(night ? white : black);
        appInfo.setTextColor(night ? white : black);
        appName.setTextColor(night ? white : black);
        batteryLeft.setTextColor(night ? white : black);
        fuelLeft.setTextColor(night ? white : black);
        curCost.setTextColor(night ? white : black);
        int alphaWhite = getContext().getResources().getColor(R.color.alphaWhite);
        int alphaBlack = getContext().getResources().getColor(R.color.alphaBlack);
        simpleCar.setCardBackgroundColor(night ? alphaBlack : alphaWhite);
        MusicInfo currentMusic = App.car2BoardView.currentMusic;
        // setMusicInfo returns early when the title and subtitle match currentApp, so reapplying
        // the same item does not reload the icon.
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
        // Stores false under a decoded settings key, then hides the shared FloatingBoard instance.
        App.settings.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.FALSE);
        FloatingBoard.getInstance().hide();
    }

    /**
     * Only title and subtitle decide whether the item is new, so a change in package name alone is
     * ignored; a null title on currentApp would make the comparison throw.
     */
    public void setMusicInfo(@NonNull final MusicInfo music) {
        if (currentApp != null && currentApp.title.equals(music.title)
                && currentApp.subtitle.equals(music.subtitle)) return;
        currentApp = music;
        appName.setText(currentApp.title);
        // The listener captures this call's music argument, so a click opens the package of the
        // item shown at that time.
        View.OnClickListener onClickListener = (v) -> openApp(music, v);
        appInfo.setText(currentApp.subtitle);
        appName.setOnClickListener(onClickListener);
        appInfo.setOnClickListener(onClickListener);
        appImg.setOnClickListener(onClickListener);
        appImg.setImageDrawable(null); // no icon of the last app beside this track
        // Without a package name the icon stays cleared, and clicks reach openApp, which then does
        // nothing.
        if (TextUtils.isEmpty(music.packageName)) return;
        try {
            PackageManager manager = App.requireInstance().getPackageManager();
            // getApplicationInfo throws when the package is not installed; the catch prints the
            // trace, and the icon stays empty.
            ApplicationInfo info = manager.getApplicationInfo(music.packageName, 0);
            appImg.setImageDrawable(info.loadIcon(manager));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
