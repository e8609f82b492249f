/*
 * A dashboard side panel that inflates its own layout and fills it with clock and date text, trip
 * time and mileage, battery and fuel gauges, energy cost, music and navigation info, and a grid of
 * quick-launch apps. Each section is shown or hidden by a boolean in App.settings and refreshed by
 * its own update method, which the host calls as data changes. Battery and fuel values come from
 * static fields on PlaybackController; updateBattery and updateFuel clamp those fields and then
 * call updateEnergyCost. Every bound field is null until init has run ButterKnife.bind, so no
 * update method may run before a constructor finishes.
 */
package com.zxy.musicass.views.board;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import music.MusicInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zxy.musicass.App;
import com.zxy.musicass.R;
import com.zxy.musicass.appUtil.AppRegistry;
import com.zxy.musicass.appUtil.AppRegistry.AppInfo;
import com.zxy.musicass.appUtil.AppView3;
import com.zxy.musicass.views.MarqueTextView;
import com.zxy.musicass.views.NavSimpleView;
import com.zxy.musicass.views.ProBar2;

import app.settings.CarManager;
import app.settings.DimenUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.crypto.StringDecoder;

import calendar.CalendarInfo;

import app.overlay.PlaybackController;
import app.overlay.PlaybackScheduler;

import app.config.SettingsEntry;

public class BoardLeftView extends FrameLayout {
    public BoardLeftView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BoardLeftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BoardLeftView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @BindView(R.id.notice1)
    public MarqueTextView notice1;

    @BindView(R.id.musicTx)
    public TextView musicTx;

    @BindView(R.id.dateText)
    public TextView dateText;

    @BindView(R.id.timeText)
    public TextView timeText;

    @BindView(R.id.simpleNavView)
    public NavSimpleView simpleNavView;

    @BindView(R.id.quickAppL)
    public GridLayout quickAppL;

    @BindView(R.id.travelTime)
    public TextView travelTime;

    @BindView(R.id.travelMail)
    public TextView travelMail;

    @BindView(R.id.batteryPer)
    public ProBar2 batteryPer;
    @BindView(R.id.batteryPerT)
    public TextView batteryPerT;

    @BindView(R.id.fuelPer)
    public ProBar2 fuelPer;
    @BindView(R.id.fuelPerT)
    public TextView fuelPerT;

    @BindView(R.id.energyCost)
    public TextView energyCost;


    @BindView(R.id.curCostLayout)
    public View curCostLayout;

    @BindView(R.id.mileageLayout)
    public View mileageLayout;

    @BindView(R.id.batteryLeftLayout)
    public View batteryLeftLayout;

    @BindView(R.id.fuelLeftLayout)
    public View fuelLeftLayout;

    @BindView(R.id.bLabel)
    public TextView bLabel;
    @BindView(R.id.fLabel)
    public TextView fLabel;
    @BindView(R.id.cLabel)
    public TextView cLabel;

    /**
     * Caps how many apps rebuildQuickApps adds and picks the grid width: exactly 4 gives four
     * columns, and any other value gives three.
     */
    public int quickAppCount = 4;

    /**
     * Puts the count back to 4 and rebuilds at once, so the grid never shows stale entries under
     * the restored column count.
     */
    public void resetQuickApps() {
        quickAppCount = 4;
        rebuildQuickApps();
    }

    /**
     * The cost and mileage rows share one setting, read with a default of true; the cost is
     * recomputed only while the rows are visible.
     */
    public void updateCostVisibility() {
        boolean enable = App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        curCostLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
        mileageLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (enable) {
            updateEnergyCost();
        }
    }

    /**
     * A false master setting hides both gauges and skips the mode switch. Mode 0 shows battery
     * only, 1 fuel only and 2 both. Any other stored mode leaves visibility as it was and
     * refreshes neither gauge.
     */
    public void updateBatteryFuelLayouts() {
        if (!App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
            batteryLeftLayout.setVisibility(View.GONE);
            fuelLeftLayout.setVisibility(View.GONE);
            return;
        }
        switch (App.settings.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0)) {
            case 0:
                batteryLeftLayout.setVisibility(View.VISIBLE);
                fuelLeftLayout.setVisibility(View.GONE);
                updateBattery();
                break;
            case 1:
                batteryLeftLayout.setVisibility(View.GONE);
                fuelLeftLayout.setVisibility(View.VISIBLE);
                updateFuel();
                break;
            case 2:
                batteryLeftLayout.setVisibility(View.VISIBLE);
                fuelLeftLayout.setVisibility(View.VISIBLE);
                updateBattery();
                updateFuel();
                break;
        }
    }

    /**
     * The notice marquee and the music title are shown or hidden together.
     */
    public void updateMusicVisibility() {
        boolean enable = App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        notice1.setVisibility(enable ? View.VISIBLE : View.GONE);
        musicTx.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * Unlike the other toggles, this setting defaults to false, so the quick-app grid stays hidden
     * until it is turned on.
     */
    public void updateQuickAppVisibility() {
        boolean enable = App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        quickAppL.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.board_left, this);
        ButterKnife.bind(this);

        setMile(StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    public void updateTravelTime() {
        // Elapsed time is measured from App.startTime and formatted by CarManager.formatClock,
        // then placed after a fixed decoded prefix.
        String timeText = CarManager.formatClock(System.currentTimeMillis() - App.startTime);
        Spanned spanned = Html.fromHtml(StringDecoder.decode(new byte[]{}, new byte[]{}) + timeText, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV);
        travelTime.setText(spanned);
    }

    public void updateDate() {
        // A fresh SimpleDateFormat is built on each call, so no formatter is shared between calls.
        String dateStr = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(new Date());
        Calendar calendar = Calendar.getInstance();
        int dayOfWeekNum = calendar.get(Calendar.DAY_OF_WEEK);
        CalendarInfo lunarCalendarInfo = new CalendarInfo(calendar);
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 turns it into an index
        // from 0 to 6 into PlaybackScheduler.weekdays. For example, Wednesday is 4, which reads
        // weekdays[3].
        String dayOfWeek = PlaybackScheduler.weekdays[dayOfWeekNum - 1];

        // Builds the lunar part from the year name, the day name and the CalendarInfo object's own
        // string form.
        String lunarDate = lunarCalendarInfo.getYearName() + " " + lunarCalendarInfo.getDayName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + lunarCalendarInfo;
        dateText.setText(dateStr + StringDecoder.decode(new byte[]{}, new byte[]{}) + dayOfWeek + "\t\t" + lunarDate);
    }

    public void updateTime() {
        String timeStr = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(new Date());
        timeText.setText(timeStr);

        // The date line is rebuilt only when the formatted time equals one fixed decoded value, so
        // a once-a-minute call does not redo the calendar work every time.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(timeStr)) {
            updateDate();
        }
    }

    public void updateBattery() {
        NumberFormat nf = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An out-of-range percentage is written back to the shared static field as 0, so later
        // cost math reads the clamped value too.
        if (PlaybackController.batteryPercent < 0 || PlaybackController.batteryPercent > 100){
            PlaybackController.batteryPercent = 0;
        }
        batteryPer.setProgress((int) PlaybackController.batteryPercent);

        // A range of 0 or less leaves the gauge's extra text as it was.
        if (PlaybackController.batteryRange > 0) {
            String rangeText = PlaybackController.batteryRange + StringDecoder.decode(new byte[]{}, new byte[]{});
            batteryPer.setExtra(rangeText);
        }
        String batteryPer100 = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // When the stored capacity differs from the decoded value, it must parse as a float.
        // Remaining energy is capacity × percent / 100; for example, 60 × 50 / 100 = 30.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(batteryPer100)) {
            float batteryPer100Value = Float.parseFloat(batteryPer100);
            Spanned spanned = Html.fromHtml(nf.format(batteryPer100Value * PlaybackController.batteryPercent / 100) + StringDecoder.decode(new byte[]{}, new byte[]{}), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV);
            batteryPerT.setText(spanned);
        }

        // Battery changes also move the trip cost, so the cost line is refreshed here.
        updateEnergyCost();
    }

    public void updateFuel() {
        NumberFormat nf = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Clamped the same way as battery: anything outside 0 to 100 is stored back as 0.
        if (PlaybackController.fuelPercent < 0 || PlaybackController.fuelPercent > 100){
            PlaybackController.fuelPercent = 0;
        }
        fuelPer.setProgress((int) PlaybackController.fuelPercent);

        if (PlaybackController.fuelRange > 0){
            // A range above 2000 is replaced by fixed decoded text instead of the number, and a
            // decoded suffix follows either form.
            String rangeText = PlaybackController.fuelRange > 2000 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : PlaybackController.fuelRange +"";
            rangeText+= StringDecoder.decode(new byte[]{}, new byte[]{});
            fuelPer.setExtra(rangeText);
        }

        String fuelPer100 = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(fuelPer100)) {
            // The stored per-100 value times the fuel percent over 100 gives the remaining amount;
            // for example, 50 × 40 / 100 = 20.
            float fuelPer100Value = Float.parseFloat(fuelPer100);
            Spanned spanned = Html.fromHtml(nf.format(fuelPer100Value * PlaybackController.fuelPercent / 100) + StringDecoder.decode(new byte[]{}, new byte[]{}), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV);
            fuelPerT.setText(spanned);
        }

        updateEnergyCost();
    }

    /**
     * Trip cost is price × percentage points used since the trip started / 100. A side is counted
     * only when its start percent is above 0 and its price setting differs from the decoded value.
     */
    public final void updateEnergyCost() {
        NumberFormat nf = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));

        String batteryCostText = null;
        if (PlaybackController.startBatteryPercent > 0) {
            String batteryPrice = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(batteryPrice)) {
                float batteryPriceValue = Float.parseFloat(batteryPrice);
                // Math.max keeps a recharge from giving a negative cost. For example, price 50,
                // start 80 and now 60 gives 50 × 20 / 100 = 10.
                float batteryCost = batteryPriceValue * Math.max(0, PlaybackController.startBatteryPercent - PlaybackController.batteryPercent) / 100;
                batteryCostText = StringDecoder.decode(new byte[]{}, new byte[]{}) + nf.format(batteryCost) + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }

        String fuelCostText = null;
        if (PlaybackController.startFuelPercent > 0) {
            String fuelPrice = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(fuelPrice)) {
                float fuelPriceValue = Float.parseFloat(fuelPrice);
                // The same clamp as battery, written out step by step: a refuel that pushes the
                // level above the starting level counts as 0 used.
                float usedPercent = PlaybackController.startFuelPercent - PlaybackController.fuelPercent;
                usedPercent = usedPercent < 0 ? 0 : usedPercent;
                float fuelCost = fuelPriceValue * usedPercent / 100;
                fuelCostText = StringDecoder.decode(new byte[]{}, new byte[]{}) + nf.format(fuelCost) + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }

        // Fallback text for when neither side produced a cost. Otherwise the battery text comes
        // first, then the fuel text.
        String costInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (batteryCostText != null || fuelCostText != null) {
            costInfo = (batteryCostText == null ? "" : batteryCostText) + (fuelCostText == null ? "" : fuelCostText);
        }

        Spanned spanned = Html.fromHtml(costInfo, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV);
        energyCost.setText(spanned);
    }

    /**
     * The casts require both views to sit inside a LinearLayout. With offset 0 and extraspace 35,
     * expanded gives a left margin of 105 dp and collapsed gives 0.
     */
    public void adjustMusicMargins(boolean expanded) {
        LinearLayout.LayoutParams notice1LayoutParams = (LinearLayout.LayoutParams) notice1.getLayoutParams();
        LinearLayout.LayoutParams musicTxLayoutParams = (LinearLayout.LayoutParams) musicTx.getLayoutParams();
        int offset = 0;
        int extraspace = 35;
        notice1LayoutParams.leftMargin = DimenUtil.dpToPx(expanded ? offset + extraspace * 3 : offset);
        notice1.setLayoutParams(notice1LayoutParams);

        musicTxLayoutParams.leftMargin = DimenUtil.dpToPx(expanded ? offset + extraspace * 3 : offset);
        musicTx.setLayoutParams(musicTxLayoutParams);
    }

    /**
     * Showing navigation info hides the notice marquee, since the two take turns in the panel.
     */
    public void setNavInfo(String info) {
        simpleNavView.setVisibility(View.VISIBLE);
        simpleNavView.setNavInfo(info);
        notice1.setVisibility(View.GONE);
    }

    public void setTmcInfo(List<SettingsEntry> tmcTxtList) {
        simpleNavView.setTmcInfo(tmcTxtList);
    }


    public void setViewType(int type) {
        simpleNavView.setViewType(type);
    }

    public void setMile(String mileage) {
        Spanned spanned = Html.fromHtml(StringDecoder.decode(new byte[]{}, new byte[]{}) + mileage + StringDecoder.decode(new byte[]{}, new byte[]{}), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV);
        travelMail.setText(spanned);
    }

    /**
     * When the music setting is off, this returns before touching the text or the click handlers,
     * so earlier text and listeners stay.
     */
    public void setMusicTop(MusicInfo musicInfo) {
        boolean enable = App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        if (!enable) {
            return;
        }

        notice1.setText(musicInfo.notice);
        // One listener, capturing this musicInfo, serves both the notice and the title, so a tap
        // on either opens the same player.
        OnClickListener onClickListener = view -> {
            openMusic(musicInfo, view);
        };

        musicTx.setText(musicInfo.title);

        notice1.setOnClickListener(onClickListener);
        musicTx.setOnClickListener(onClickListener);
    }

    public static void openMusic(MusicInfo musicInfo, View view) {
        // Nothing is launched when the package name is null or empty. Any exception from launching
        // is caught and dropped, so the click handler returns normally.
        if (!TextUtils.isEmpty(musicInfo.packageName)) {
            try {
                App.requireInstance().launchPackage(musicInfo.packageName);
            } catch (Exception e) {
            }
        }
    }

    public static void openApp(AppInfo appInfo, View view) {
        App.requireInstance().launchPackage(appInfo.getPackageName());
    }

    public void refreshSimpleNav() {
        simpleNavView.playIconAnimation();
    }

    /**
     * Navigation visibility always follows the argument. The notice takes the opposite state only
     * while the setting read here is enabled (default true), so a disabled setting leaves the
     * notice's visibility unchanged.
     */
    public void setNavVisible(boolean isVisible) {
        simpleNavView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        boolean enable = App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        if (!enable) {
            return;
        }
        notice1.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Removes every child first, so repeated calls never stack duplicate entries.
     */
    public void rebuildQuickApps() {
        quickAppL.removeAllViews();
        quickAppL.setColumnCount(quickAppCount != 4 ? 3 : 4);
        int i = 0;
        for (AppInfo appInfo : AppRegistry.apps) {
            AppView3 appView = new AppView3(getContext(), appInfo);
            quickAppL.addView(appView);

            appView.setOnClickListener(view -> {
                        openApp(appInfo, view);
                    }
            );
            // The counter rises before the check, so a quickAppCount of 0 or less never matches
            // and every registered app is added.
            i++;
            if (i == quickAppCount) {
                break;
            }
        }
    }


    public void applyTheme(boolean isDarkTheme) {
        int darkColor = getContext().getResources().getColor(R.color.black);
        int lightColor = getContext().getResources().getColor(R.color.white);
        // -111 means no custom color has been stored
        int saved = App.settings.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -111);
        if (saved != -111) {
            darkColor = saved;
        }
        saved = App.settings.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -111);
        if (saved != -111) {
            lightColor = saved;
        }

        // A dark theme takes the light color for text and a light theme the dark color, so text
        // contrasts with the background either way.
        int color = isDarkTheme ? lightColor : darkColor;
        simpleNavView.setColor(color);
        notice1.setTextColor(color);
        musicTx.setTextColor(color);
        timeText.setTextColor(color);
        dateText.setTextColor(color);

        bLabel.setTextColor(color);
        batteryPerT.setTextColor(color);
        fLabel.setTextColor(color);
        fuelPerT.setTextColor(color);

        cLabel.setTextColor(color);
        energyCost.setTextColor(color);

        travelMail.setTextColor(color);
        travelTime.setTextColor(color);

        // The date and time text are rewritten after recoloring.
        updateDate();
        updateTime();
    }

    /**
     * Time and date share one toggle, read with a default of true.
     */
    public void updateTimeVisibility() {
        boolean enable = App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        timeText.setVisibility(enable ? View.VISIBLE : View.GONE);
        dateText.setVisibility(enable ? View.VISIBLE : View.GONE);
    }
}
