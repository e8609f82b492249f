/*
 * Builds a dashboard panel that inflates the pop_window2 layout, binds its child views with
 * ButterKnife and then calls setupViews to apply stored settings, the day/night mode and the
 * seek-bar listeners. Outside code pushes vehicle and media readings in through the setX methods
 * (speed, gear, power, temperatures, music, navigation), which write into the bound text and
 * custom views. Colours come from two routes: applyThemeColors for the card screen (21) and the
 * transparent map branch of applyScreen (22). setMode resets the static currentScreen so that
 * applyScreen runs again. Air-conditioning values are read from CarManager on App.mainExecutor and
 * posted back to App's main handler, while seek-bar drags write temperature and fan level back to
 * CarManager.
 */
package com.zxy.musicass.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import music.MusicInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.zxy.musicass.App;
import com.zxy.musicass.MainActivity;
import com.zxy.musicass.MyAccessibilityService;
import com.zxy.musicass.R;
import com.zxy.musicass.appUtil.AppRegistry;
import com.zxy.musicass.appUtil.AppView;
import com.zxy.musicass.helpers.TopScreen;

import app.settings.CarManager;
import app.settings.DimenUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.crypto.StringDecoder;

import app.config2.StringTable;

import app.overlay.PlaybackController;
import app.overlay.StyleBoardWindow;
import app.overlay.FloatingBoardController;

/**
 * 信息面板控件，日夜间模式
 */
public class CarBoard extends FrameLayout {
    /**
     * Tinted and switched between the cyin and cyout drawables by setCycleOn; it stays hidden
     * until that method is first called.
     */
    @BindView(R.id.cycle)
    public ImageView cycle;
    @BindView(R.id.zoomCarLayout)
    public View zoomCarLayout;
    @BindView(R.id.tyreView)
    public TyreView tyreView;
    @BindView(R.id.carLayout)
    public View carLayout;
    /**
     * Receives the brake level in setBrakeLevel; ymBar below receives the accelerator level in
     * setAcceleratorLevel.
     */
    @BindView(R.id.scBar)
    public ProBar scBar;
    @BindView(R.id.ymBar)
    public ProBar ymBar;
    @BindView(R.id.parentView)
    public FrameLayout parentView;
    /**
     * Pop-up card holding leftLayout; cardShow fills it with app tiles and sendKey fills it with
     * task buttons, and each open schedules hideLeftCardTask 6 s later.
     */
    @BindView(R.id.leftCard)
    public CardView leftCard;
    @BindView(R.id.simpleNavView)
    public NavSimpleView simpleNavView;
    @BindView(R.id.quickAppL)
    public GridLayout quickAppL;
    @BindView(R.id.leftLayout)
    public GridLayout leftLayout;
    /**
     * Progress is the temperature minus 17, so a reading of 24 is shown as progress 7, and
     * progress 5 is written back as 22.
     */
    @BindView(R.id.acSeek)
    public SeekBar acSeek;
    @BindView(R.id.status_bar2)
    public CardView status_bar2;
    /**
     * Holds the transient value shown while a seek bar is dragged; setPreTx clears it 1 s after
     * the last update.
     */
    @BindView(R.id.preViewTx)
    public TextView preViewTx;
    @BindView(R.id.boxLabel)
    public TextView engineRateLable;
    @BindView(R.id.carInsideTemp)
    public TextView carInsideTemp;
    @BindView(R.id.dateLayout)
    public View dateLayout;
    @BindView(R.id.timeLayout)
    public View timeLayout;
    @BindView(R.id.timeLabel)
    public TextView timeLabel;
    /**
     * Shows either the gear name from setGear or the engine rate from setEngineRate, depending on
     * a settings flag that each of those methods checks.
     */
    @BindView(R.id.dangwei)
    public TextView dangwei;
    @BindView(R.id.nav_pos_set)
    public TextView navPosSet;
    @BindView(R.id.motoSpeedLayout)
    public View motoSpeedLayout;
    @BindView(R.id.powerLabel)
    public TextView powerLabel;
    @BindView(R.id.motoSpeed)
    public TextView motoSpeed;
    @BindView(R.id.motoSpeedL)
    public TextView motoSpeedL;
    @BindView(R.id.timeCost)
    public TextView timeCost;
    /**
     * Static, so every CarBoard instance shares it. applyScreen returns early when asked for the
     * screen already stored here. The value 0 matches neither 21 nor 22, so setting it to 0 forces
     * the next applyScreen call to run.
     */
    public static int currentScreen = 0;
    public static int defaultMode = 3;
    @BindView(R.id.carBoard)
    public CardView carBoard;
    /**
     * Kept in a field so setPreTx can remove the same Runnable from the handler before posting it
     * again.
     */
    public Runnable clearPreviewTask;
    @BindView(R.id.hourTx)
    public TextView hourTx;
    @BindView(R.id.windSeek)
    public SeekBar windSeek;
    @BindView(R.id.power)
    public TextView power;
    @BindView(R.id.accessibility)
    public ImageView accessibility;
    @BindView(R.id.singer)
    public TextView singer;
    @BindView(R.id.music)
    public TextView musicName;
    @BindView(R.id.music_img)
    public ImageView music_img;
    @BindView(R.id.car_bg)
    public CarBgView2 carBgView;

    @BindView(R.id.car)
    public CarView car;
    @BindView(R.id.waterTemp)
    public TextView waterTemp;
    @BindView(R.id.showBtn)
    public CardView showBtn;
    @BindView(R.id.mapRoadView)
    public RoadView mapRoadView;
    @BindView(R.id.locker)
    public ImageView locker;
    @BindView(R.id.rate)
    public TextView rate;
    @BindView(R.id.showIcon)
    public ImageView showIcon;
    @BindView(R.id.music_card)
    public CardView music_card;
    @BindView(R.id.music_layout)
    public View music_layout;
    @BindView(R.id.zoomView)
    public View zoomView;
    /**
     * Previous gear text from setGear, compared with the new text to detect a change of gear.
     */
    public String lastGear = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Starts as MODE_NOT_SET (-1), which differs from both 0 and 1, so the first updateDayNight
     * call always gets past setMode's equality check.
     */
    public int mode = MODE_NOT_SET;
    public View.OnClickListener carClickListener;
    /**
     * Time in ms of the last accepted hideBoard call; a second hide within 1000 ms of it is
     * ignored.
     */
    public long lastToggleTime;
    /**
     * Starts true because the board is visible after inflation; showBoard and hideBoard each
     * return early when it already has their target value.
     */
    public boolean boardShown;
    private static final int MODE_DAY = 0;
    private static final int MODE_NIGHT = 1;
    private static final int MODE_NOT_SET = -1;
    public MusicInfo musicInfo;

    public CarBoard(@NonNull Context context) {
        super(context);
        lastToggleTime = 0;
        boardShown = true;
        clearPreviewTask = () -> clearPreview();
        LayoutInflater.from(context).inflate(
                R.layout.pop_window2,
                this);
        ButterKnife.bind(this);
        setupViews();
    }

    /**
     * Constructor used for XML inflation; it follows the same inflate, bind and setupViews order
     * as the one above.
     */
    public CarBoard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        lastToggleTime = 0;
        boardShown = true;
        clearPreviewTask = () -> clearPreview();
        LayoutInflater.from(context).inflate(
                R.layout.pop_window2,
                this);
        ButterKnife.bind(this);
        setupViews();
    }

    /**
     * 获取当前时段（日间或夜间）
     * 5月-9月：06:00-18:59为日间，其他时间为夜间
     * 10月-4月：07:00-17:59为日间，其他时间为夜间
     */
    private int getTimeMode() {
        // Example: in July at 18:30 month is 7, so the summer branch applies and hour 18 < 19
        // gives day (0); in November at 18:30 the other branch applies and 18 is not < 18, giving
        // night (1).
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1; // 月份从0开始，需要+1
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        boolean isSummer = (month >= 5 && month <= 9);

        if (isSummer) {
            // 5月-9月：06:00-18:59 日间，其他时间夜间
            if (hour >= 6 && hour < 19) {
                return 0; // 日间模式（0）
            } else {
                return 1; // 夜间模式（1）
            }
        } else {
            // 10月-4月：07:00-17:59 日间，其他时间夜间
            if (hour >= 7 && hour < 18) {
                return 0; // 日间模式（0）
            } else {
                return 1; // 夜间模式（1）
            }
        }
    }

    /**
     * Each call removes the pending clear and posts it again, so the text stays while drag updates
     * keep arriving and disappears 1 s after the last one. If App.requireInstance throws, the
     * exception is swallowed and nothing is scheduled, so the text stays.
     */
    private void setPreTx(CharSequence text) {
        preViewTx.setText(text);
        try {
            App.requireInstance().mainHandler.removeCallbacks(clearPreviewTask);
            App.requireInstance().mainHandler.postDelayed(clearPreviewTask, 1000);
        } catch (Exception e) {
        }
    }

    /**
     * Receives board visibility changes from hideBoard and showBoard; it is set through
     * setChangedCallback and may stay null, which the notify methods check for.
     */
    public interface BoardCallback {
        void onBoardShown();

        void onBoardHidden();
    }

    public BoardCallback changedCallback;

    private void notifyBoardHidden() {
        if (changedCallback != null) {
            changedCallback.onBoardHidden();
        }
    }

    /**
     * Runs on the main thread because fetchCarStatus posts it there. The outside temperature is
     * shown only when strictly between -50 and 90, so a reading of -50 or 90 leaves the old text;
     * it is written into the carInsideTemp view.
     */
    private void applyCarStatus(int wind, int temp, int outsideTemp) {
        try {
            windSeek.setProgress(wind);
            acSeek.setProgress(temp - 17);
            if (outsideTemp > -50 && outsideTemp < 90) {
                setCarInsideTemp(outsideTemp + "");
            }
        } catch (Exception e) {
        }
    }

    /* 后台拉取车况，完成后 post 回主线程更新 UI */
    private void fetchCarStatus() {
        // Runs on App.mainExecutor. If any of the three CarManager reads throws, the catch skips
        // the post, so the seek bars and temperature keep their previous values.
        try {
            int wind = CarManager.getInstance().getAcWindLevel();
            int temp = CarManager.getInstance().getAcTempMain();
            int outsideTemp = CarManager.getInstance().getOutsideTemperature();

            App.requireInstance().mainHandler.post(() ->
                    applyCarStatus(wind, temp, outsideTemp));
        } catch (Exception e) {
        }
    }

    /**
     * Shared by every app tile; onAppTileClicked casts the clicked view's tag to
     * AppRegistry.AppInfo, so any view given this listener must carry one as its tag.
     */
    public View.OnClickListener appClickListener = view -> onAppTileClicked(view);

    private void onAppTileClicked(View v) {
        AppRegistry.AppInfo info = (AppRegistry.AppInfo) v.getTag();
        App.requireInstance().launchPackage(info.getPackageName());
        shrinkAndHide(leftCard);
    }

    /**
     * The isShown check keeps the shrink animation from running on a card that is already hidden
     * when the 6 s timer fires.
     */
    private void hideLeftCardIfShown() {
        if (leftCard.isShown()) {
            shrinkAndHide(leftCard);
        }
    }

    /**
     * Posted 6 s after the left card opens; held in a final field so removeCallbacks can cancel
     * the pending instance before a new one is posted.
     */
    public final Runnable hideLeftCardTask = () -> hideLeftCardIfShown();

    /**
     * Persisted by setCanMove; a click on carLayout sets it false and a long click sets it true,
     * and the locker icon shows unlock or locker to match.
     */
    public boolean canMove = true;

    private void clearPreview() {
        preViewTx.setText("");
    }

    public int pendingMode = MODE_DAY;
    /**
     * -1 matches neither 0 nor 1, so the first setCycleOn call always gets past its early return.
     */
    public int cycleState = -1;

    private void notifyBoardShown() {
        if (changedCallback != null) {
            changedCallback.onBoardShown();
        }
    }

    public void refreshCarBackground() {
        carBgView.startCycling();
    }

    /**
     * The stored value is a percentage with a default of 100, giving alpha 1.0. It goes through
     * the overridden setAlpha below, which does not call super, so only the card's background
     * alpha changes and the view's own transparency does not.
     */
    public void applyBoardAlpha() {
        int alpha = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 100);
        this.setAlpha(alpha / 100f);
    }

    /**
     * Colours the card screen. Text is dark-on-light unless the settings flag is false or the mode
     * is night. Stored colours replace the black and white resources, and shadows and label
     * backgrounds are cleared so the map screen's styling from applyScreen(22) does not remain.
     */
    public void applyThemeColors() {
        boolean isMode = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        int white = getContext().getResources().getColor(R.color.alphaBg);
        int greyColor = getContext().getResources().getColor(R.color.alphaBgN);
        int black = getContext().getResources().getColor(R.color.black);
        int white2 = getContext().getResources().getColor(R.color.white);
        // -111 is the "not stored" default; any other stored int replaces the black resource, and
        // the second read below does the same for white.
        int saved = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), -111);
        if (saved != -111) {
            black = saved;

        }
        saved = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), -111);
        if (saved != -111) {
            white2 = saved;
        }
        int transparent = getContext().getResources().getColor(android.R.color.transparent);
        // Example: flag true and mode MODE_DAY gives dark false, so text uses black; flag false
        // gives dark true whatever the mode.
        boolean dark = !isMode || this.mode == MODE_NIGHT;
        int textColor = dark ? white2 : black;
        DimenUtil.tint(locker, textColor);
        DimenUtil.tint(accessibility, textColor);
        DimenUtil.tint(cycle, textColor);
        status_bar2.setVisibility(VISIBLE);
        applyBoardAlpha();
        int carPadding = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 160);
        applyCarPadding(carPadding);
        rate.setVisibility(VISIBLE);
        rate.setTextColor(dark ? white2 : black);
        // A zero radius with a transparent colour removes the outline shadow that the map branch
        // of applyScreen adds.
        rate.setShadowLayer(0, 0, 0, transparent);
        power.setTextColor(dark ? white2 : black);
        power.setShadowLayer(0, 0, 0, transparent);
        powerLabel.setTextColor(dark ? white2 : black);
        powerLabel.setShadowLayer(0, 0, 0, transparent);
        dangwei.setTextColor(dark ? white2 : black);
        dangwei.setShadowLayer(0, 0, 0, transparent);
        engineRateLable.setTextColor(dark ? white2 : black);
        engineRateLable.setShadowLayer(0, 0, 0, transparent);
        hourTx.setTextColor(dark ? white2 : black);

        singer.setTextColor(dark ? white2 : black);
        singer.setBackgroundColor(transparent);

        musicName.setTextColor(dark ? white2 : black);
        musicName.setBackgroundColor(transparent);
        waterTemp.setTextColor(dark ? white2 : black);
        tyreView.setMode(dark);
        simpleNavView.setColor(dark ? white2 : black);
        timeCost.setTextColor(dark ? white2 : black);
        timeLabel.setTextColor(dark ? white2 : black);
        motoSpeed.setTextColor(dark ? white2 : black);
        motoSpeedL.setTextColor(dark ? white2 : black);

        carInsideTemp.setTextColor(dark ? white2 : black);
    }

    /**
     * Setting 0 gives square corners, 1 gives 14 dp and 2 gives 300 dp; adding 0.5 before the int
     * cast rounds, so at density 2.0 a value of 1 gives 28 px. Any other value leaves the radius
     * unchanged.
     */
    public void updateCornerRadius() {
        int which = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        switch (which) {
            case 0:
                carBoard.setRadius(0);
                break;
            case 1:
                carBoard.setRadius((int) ((14 * dm.density) + 0.5f));
                break;
            case 2:
                carBoard.setRadius((int) ((300 * dm.density) + 0.5f));
                break;
        }
    }

    public void onLayoutReady() {
    }

    /**
     * Hides the turn-by-turn view and brings back the music area; INVISIBLE rather than GONE keeps
     * the music area's space in the layout when the setting turns it off.
     */
    public void resetMusicLayout() {
        simpleNavView.setVisibility(View.GONE);
        boolean show = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        if (show) {
            music_layout.setVisibility(View.VISIBLE);
        } else {
            music_layout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Converts dp to px with rounding and splits the result evenly between top and bottom.
     * Example: 160 dp at density 1.5 gives 240 px, so each side gets 120 px. The same padding goes
     * on both the background view and the car view.
     */
    public final void applyCarPadding(int dp) {
        float density = getResources().getDisplayMetrics().density;
        int px = (int) (dp * density + 0.5f);
        carBgView.setPadding(0, px / 2, 0, px / 2);
        car.setPadding(0, px / 2, 0, px / 2);
    }

    /**
     * Opens or closes the style window depending on whether the static StyleBoardWindow.boardView
     * is set; a fresh StyleBoardWindow is created for either call.
     */
    @OnClick({R.id.sysSetting, R.id.showIcon})
    public void boardSetting() {
        if (StyleBoardWindow.boardView == null) {
            new StyleBoardWindow(App.requireInstance(), MainActivity.windowManager).show();
        } else {
            new StyleBoardWindow(App.requireInstance(), MainActivity.windowManager).hide();
        }
    }

    /**
     * isShow is captured first because leftCard.isShown() changes once the visibility is set
     * below. On the opening path the grid is cleared and set to 4 columns, filled with app tiles
     * and grown in, and the auto-hide is rescheduled. On the closing path the grid is only
     * emptied. Nothing happens when the app registry is null or empty.
     */
    @OnClick(R.id.locker)
    public void cardShow(View view) {
        // 应用列表和任务列表会互相讲面板隐藏打开
        if (AppRegistry.apps == null || AppRegistry.apps.size() == 0) return;
        boolean isShow = leftCard.isShown();
        if (!leftCard.isShown()) {
            leftLayout.removeAllViews();
            leftLayout.setColumnCount(4);
        }
        // Passing !isShown fills the grid only when opening; when closing, populateAppGrid just
        // removes the old tiles.
        populateAppGrid(leftLayout, !leftCard.isShown());
        leftCard.setVisibility(leftCard.isShown() ? GONE : VISIBLE);
        if (isShow) {
            shrinkAndHide(leftCard);
        } else {
            growIn(leftCard);
            // Removing before posting means repeated opens never stack timers; the card hides 6 s
            // after the most recent open.
            removeCallbacks(hideLeftCardTask);
            postDelayed(hideLeftCardTask, 6000);
        }
    }

    public CarView getCar() {
        return car;
    }

    public CarBgView2 getCarBgView() {
        return carBgView;
    }

    public RoadView getMapRoadView() {
        return mapRoadView;
    }

    public NavSimpleView getSimpleNavView() {
        return simpleNavView;
    }

    /**
     * Starts this app's own launch intent; FLAG_ACTIVITY_NEW_TASK is needed because a view's
     * context may not be an Activity. If the package manager returns no launch intent, it returns
     * before the toast.
     */
    @OnClick(R.id.nav_pos_set)
    public void goMain() {

        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(App.requireInstance().getPackageName());
        if (intent == null) return;
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        getContext().startActivity(intent);

        Toast.makeText(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
    }

    /**
     * Ignored if the board is already hidden or if the previous hide was less than 1000 ms ago.
     * The callback fires after 260 ms, slightly before the 300 ms shrink ends. At the end, showBtn
     * appears and carBoard becomes GONE. The pivot at 10% of width and height makes the card
     * collapse toward its top-left area.
     */
    @OnClick({R.id.showBase, R.id.sysBase})
    public void hideBoard() {
        if (!boardShown) {
            return;
        }

        if (System.currentTimeMillis() - lastToggleTime < 1000) {
            return;
        }
        lastToggleTime = System.currentTimeMillis();

        boardShown = false;
        leftCard.setVisibility(GONE);

        postDelayed(() -> notifyBoardHidden(), 260);

        Animation hideAnim = new ScaleAnimation(
                1.0f, 0.0f,
                1.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.1f,
                Animation.RELATIVE_TO_SELF, 0.1f
        );
        hideAnim.setDuration(300);

        carBoard.startAnimation(hideAnim);
        hideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showBtn.setVisibility(View.VISIBLE);
                carBoard.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * 21 is the card screen and 22 the transparent map screen, matching setMode's mapping of
     * TopScreen.CARD and TopScreen.TRANSPARENT. Any other value is only stored in currentScreen
     * and changes no view.
     */
    public void applyScreen(int screen) {
        if (currentScreen == screen) {
            return;
        }
        currentScreen = screen;
        int black = getContext().getResources().getColor(R.color.black);
        int white = getContext().getResources().getColor(R.color.white);
        int blue = getContext().getResources().getColor(R.color.blue);
        int mapText = getContext().getResources().getColor(R.color.map_text_day);
        int transparent = getContext().getResources().getColor(android.R.color.transparent);
        switch (screen) {
            case 21:
                boolean showTime = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

                hourTx.setVisibility(showTime ? View.VISIBLE : View.GONE);

                boolean showMusic = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                music_layout.setVisibility(showMusic ? View.VISIBLE : View.INVISIBLE);

                // While navigation has locked the board and this flag is set, the music area is
                // removed entirely, overriding the visibility chosen just above.
                if (FloatingBoardController.locked && App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
                    music_layout.setVisibility(View.GONE);
                }

                carBgView.setVisibility(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true) ? View.VISIBLE : View.GONE);
                applyThemeColors();
                break;
            case 22:
                int mode = this.mode;
                boolean showTimeOnMap = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

                hourTx.setVisibility(showTimeOnMap ? View.VISIBLE : View.GONE);

                boolean hideStatusBar = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                status_bar2.setVisibility(hideStatusBar ? View.INVISIBLE : View.VISIBLE);

                // A transparent card with no car background lets the content behind the panel show
                // through. The map screen keeps its own car-size setting, with a default of 190
                // against 160 on the card screen.
                carBoard.setCardBackgroundColor(transparent);
                carBgView.setVisibility(View.GONE);
                applyCarPadding(App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 190));

                power.setTextColor(mode == MODE_NIGHT ? mapText : black);
                // A 2 px shadow outlines the text so it stays readable over any background: night
                // uses mapText with a black shadow, day uses black text with a white shadow.
                power.setShadowLayer(2, 0, 0, mode == MODE_NIGHT ? black : white);
                powerLabel.setTextColor(mode == MODE_NIGHT ? mapText : black);
                powerLabel.setShadowLayer(2, 0, 0, mode == MODE_NIGHT ? black : white);
                dangwei.setTextColor(mode == MODE_NIGHT ? mapText : black);
                dangwei.setShadowLayer(2, 0, 0, mode == MODE_NIGHT ? black : white);
                engineRateLable.setTextColor(mode == MODE_NIGHT ? mapText : black);
                engineRateLable.setShadowLayer(2, 0, 0, mode == MODE_NIGHT ? black : white);
                hourTx.setTextColor(mode == MODE_NIGHT ? white : black);
                singer.setTextColor(mode == MODE_NIGHT ? white : black);
                singer.setBackgroundResource(mode == MODE_NIGHT ? R.drawable.dark_label : R.drawable.white_label);
                musicName.setTextColor(mode == MODE_NIGHT ? white : black);
                musicName.setBackgroundResource(mode == MODE_NIGHT ? R.drawable.dark_label : R.drawable.white_label);
                waterTemp.setTextColor(mode == MODE_NIGHT ? white : black);
                timeCost.setTextColor(mode == MODE_NIGHT ? white : black);
                timeLabel.setTextColor(mode == MODE_NIGHT ? white : black);
                motoSpeed.setTextColor(mode == MODE_NIGHT ? white : black);
                motoSpeedL.setTextColor(mode == MODE_NIGHT ? white : black);

                carInsideTemp.setTextColor(mode == MODE_NIGHT ? white : black);


                boolean showMusicOnMap = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

                music_layout.setVisibility(showMusicOnMap ? View.VISIBLE : View.INVISIBLE);

                // Zero elevation avoids drawing a shadow under the now transparent card.
                carBoard.setElevation(0);

                mapRoadView.setVisibility(View.GONE);
                simpleNavView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Scales the view to 30% around its centre over 150 ms and sets it GONE only when the
     * animation ends, so it stays on screen while shrinking.
     */
    public final void shrinkAndHide(final View v) {
        Animation shrink = new ScaleAnimation(
                1.0f, 0.3f,
                1.0f, 0.3f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        shrink.setDuration(150);
        shrink.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        v.startAnimation(shrink);
    }

    /**
     * Only animates from 50% to full size; callers must make the view visible first, as cardShow
     * and sendKey do.
     */
    public final void growIn(View v) {
        Animation grow = new ScaleAnimation(
                0.5f, 1.0f,
                0.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        grow.setDuration(150);
        v.startAnimation(grow);
    }

    /**
     * A plain click locks the board; unlocking needs the long click handled by unlockBoard.
     */
    @OnClick(R.id.carLayout)
    public void lockOrUnlock() {
        setCanMove(false);
    }

    /**
     * Always clears the grid first, so visible=false leaves it empty. Each tile gets the current
     * day/night mode when it is created; tiles already on screen keep their mode until the grid is
     * rebuilt. Iterating AppRegistry.apps assumes it is non-null, which cardShow checks before
     * calling.
     */
    public final void populateAppGrid(GridLayout grid, boolean visible) {
        grid.removeAllViews();
        if (!visible) return;
        for (AppRegistry.AppInfo info : AppRegistry.apps) {
            AppView tile = new AppView(getContext(), info);
            tile.setMode(mode);
            grid.addView(tile);
            tile.setOnClickListener(appClickListener);
        }
    }

    /**
     * Creates one DiTaskBtn per id in the given order, attaching its click only after it has been
     * added to the grid.
     */
    public final void populateTaskGrid(GridLayout grid, boolean visible, String[] taskIds) {
        grid.removeAllViews();
        if (!visible) return;
        for (int i = 0; i < taskIds.length; i++) {
            DiTaskBtn btn = new DiTaskBtn(getContext(), taskIds[i]);
            grid.addView(btn);
            btn.bindClick();
        }
    }

    /**
     * When the settings flag is true, the system configuration's night bit decides (night gives 1,
     * otherwise 0); when it is false, the clock-based getTimeMode decides. setMode then ignores
     * the result if it equals the current mode.
     */
    public void updateDayNight() {
        int newMode = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true) ? (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? 1 : 0 : getTimeMode();
        setMode(newMode);
    }

    /**
     * Forwards card taps to the listener installed by setHandleCallback; taps do nothing while it
     * is null.
     */
    @OnClick(R.id.carBoard)
    public void onCarClick(View v) {
        if (carClickListener != null) {
            carClickListener.onClick(v);
        }
    }

    /**
     * true maps to state 1 and the cyin drawable, false to state 0 and cyout. The tint is worked
     * out only when the state changes, using stored colours where present: black for a light panel
     * (flag true and mode not night), white otherwise.
     */
    public void setCycleOn(boolean want) {
        int newState = want ? 1 : 0;
        if (cycleState == newState) return;
        cycleState = newState;
        cycle.setVisibility(VISIBLE);
        int resId = want ? R.drawable.cyin : R.drawable.cyout;
        cycle.setImageResource(resId);
        int black = getContext().getResources().getColor(R.color.black);
        int wh = getContext().getResources().getColor(R.color.white);
        int saved = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), -111);
        if (saved != -111) {
            black = saved;

        }
        saved = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), -111);
        if (saved != -111) {
            wh = saved;
        }
        boolean light = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true) && this.mode != MODE_NIGHT;
        DimenUtil.tint(cycle, light ? black : wh);
    }

    /**
     * Returns when the executor is shut down, because submitting to it then would throw
     * RejectedExecutionException.
     */
    public final void scheduleCarFetch() {
        if (App.mainExecutor.isShutdown()) return;
        App.mainExecutor.submit(() -> fetchCarStatus());
    }

    /**
     * The first car-status fetch runs 1 s after binding. Each seek bar keeps its own tracking
     * flag, set only between start and stop of a touch, so setProgress calls from applyCarStatus,
     * setAcTemp or setWindLevel are not written back to the car.
     */
    public final void bindListeners() {

        App.requireInstance().mainHandler.postDelayed(() -> scheduleCarFetch(), 1000);

        acSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private boolean tracking = false;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!tracking) return;
                String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Undoes the offset of 17: progress 5 becomes 22, which is shown in the preview
                // and sent to both setAcTempDeputy and setAcTempMain.
                int temp = progress + 17;

                Spanned msg = Html.fromHtml(prefix + temp + StringDecoder.decode(new byte[]{}, new byte[]{}), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV);
                setPreTx(msg);

                try {
                    CarManager.getInstance().setAcTempDeputy(temp);
                    CarManager.getInstance().setAcTempMain(temp);
                } catch (Exception e) {
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
            }
        });


        windSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private boolean tracking = false;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!tracking) return;
                Spanned msg = Html.fromHtml(StringDecoder.decode(new byte[]{}, new byte[]{}) + progress, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV);
                setPreTx(msg);
                try {
                    // Progress 0 switches the air conditioning off through setAcPowerState(0)
                    // instead of setting a fan level of 0; any other value becomes the fan level.
                    if (progress == 0) {
                        CarManager.getInstance().setAcPowerState(0);
                    } else {
                        CarManager.getInstance().setAcWindLevel(progress);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
            }
        });
    }

    /**
     * Restores stored state in this order: lock icon, music visibility, clock text, label pairs
     * and car padding. updateDayNight comes after these, and its setMode call runs applyScreen to
     * colour the views. The A/C cycle icon is restored only when the stored value is not -1, and
     * bindListeners runs last so the delayed fetch and seek listeners start after the initial
     * state is set.
     */
    public void setupViews() {

        refreshCarBackground();
        canMove = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        locker.setImageResource(canMove ? R.drawable.unlock : R.drawable.locker);

        boolean showMusic = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        music_layout.setVisibility(showMusic ? View.VISIBLE : View.INVISIBLE);

        // The pattern comes from StringDecoder, and the formatter uses the default locale.
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String time = format.format(new Date());
        setDateTime(time);
        car.refreshImages();
        setRightTable(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        setLeftTable(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        int carPadding = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 160);
        applyCarPadding(carPadding);
        onLayoutReady();
        updateDayNight();
        tyreView.loadTyreSettings();
        // Reflects whether the accessibility service is running at the time setupViews is called;
        // nothing here updates it later.
        accessibility.setVisibility(MyAccessibilityService.isRunning() ? View.VISIBLE : View.GONE);
        PlaybackController.acCycle = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        if (PlaybackController.acCycle != -1) {
            setCycleOn(PlaybackController.acCycle == 1);
        }
        bindListeners();
    }

    /**
     * TextUtils.isEmpty covers both null and an empty string. A string made only of separators
     * splits into an empty array, hence the length check. Otherwise it works like cardShow, but
     * with 5 columns and one task button per item.
     */
    @OnClick(R.id.showTask)
    public void sendKey() {
        String taskList = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(taskList)) return;
        String[] taskItems = taskList.split(StringDecoder.decode(new byte[]{-12}, new byte[]{}));
        if (taskItems.length == 0) return;
        boolean isShow = leftCard.isShown();
        if (!leftCard.isShown()) {
            leftLayout.removeAllViews();
            leftLayout.setColumnCount(5);
        }
        populateTaskGrid(leftLayout, !leftCard.isShown(), taskItems);
        leftCard.setVisibility(leftCard.isShown() ? GONE : VISIBLE);
        if (isShow) {
            shrinkAndHide(leftCard);
        } else {
            growIn(leftCard);
            removeCallbacks(hideLeftCardTask);
            postDelayed(hideLeftCardTask, 6000);
        }
    }


    /**
     * Sets the bar from the shared PlaybackController.acTemperature with the same offset of 17, so
     * a value of 26 gives progress 9.
     */
    public void setAcTemp(String temperature) {
        acSeek.setProgress(PlaybackController.acTemperature - 17);
    }


    /**
     * Overridden without calling super: the alpha goes into the card's background colour rather
     * than the view. The choice of light or dark colour follows the same flag and mode test as
     * setCycleOn. Elevation is 4 only when fully opaque and 0 otherwise, so a translucent card
     * draws no shadow. The corner radius is refreshed each time.
     */
    @Override
    public void setAlpha(float alpha) {
        boolean light = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true) && this.mode != MODE_NIGHT;
        int lightColor = getContext().getResources().getColor(R.color.alphaWhite);
        int darkColor = getContext().getResources().getColor(R.color.alphaBlack);
        int saved = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), -111);
        if (saved != -111) {
            lightColor = saved;
        }
        saved = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), -111);
        if (saved != -111) {
            darkColor = saved;
        }
        int alphaInt = (int) (255 * alpha);
        // Masking keeps the RGB bits and the shifted value replaces the alpha byte. Example: alpha
        // 0.8 gives 204 (0xCC), so 0xFFFFFFFF becomes 0xCCFFFFFF.
        int lightWithAlpha = (lightColor & 0x00FFFFFF) | (alphaInt << 24);
        int darkWithAlpha = (darkColor & 0x00FFFFFF) | (alphaInt << 24);
        this.carBoard.setCardBackgroundColor(light ? lightWithAlpha : darkWithAlpha);
        this.carBoard.setElevation(alpha == 1f ? 4 : 0);
        updateCornerRadius();
    }

    /**
     * Treats the input as a whole Fahrenheit value and converts it: 212 gives (212 - 32) / 1.8 =
     * 100. If parsing fails, the original string is shown instead. It writes into hourTx, the same
     * view setDateTime uses, so whichever is called last wins.
     */
    public void setBatteryTemp(String temp) {
        try {
            float celsius = (Integer.parseInt(temp) - 32f) / 1.8f;
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            temp = df.format(celsius);
        } catch (Exception e) {
        }
        hourTx.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Stores the lock state, swaps the locker drawable and tints it with the same dark test and
     * stored-colour overrides as applyThemeColors.
     */
    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), canMove);
        locker.setImageResource(this.canMove ? R.drawable.unlock : R.drawable.locker);
        boolean isMode = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        int black = getContext().getResources().getColor(R.color.black);
        int white = getContext().getResources().getColor(R.color.white);
        int saved = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), -111);
        if (saved != -111) {
            black = saved;

        }
        saved = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), -111);
        if (saved != -111) {
            white = saved;
        }
        boolean dark = !isMode || this.mode == MODE_NIGHT;
        DimenUtil.tint(locker, dark ? white : black);
    }

    public void setCarInsideTemp(String temp) {
        carInsideTemp.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Returns when the engine-rate flag is on, because dangwei then belongs to setEngineRate. The
     * modulo wraps the index into the table: with 8 names, input 10 gives index 2. On a change
     * into the gear name compared in the first branch, the speed display is reset through
     * setSpeed(0). lastGear is updated last so the comparisons above see the previous gear.
     */
    public void setGear(String gear) {
        boolean showEngineRate = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        if (showEngineRate) return;
        int gearIndex = Integer.parseInt(gear);
        String text = StringTable.gearNames[gearIndex % StringTable.gearNames.length];
        dangwei.setText(text);
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(text) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(lastGear)) {
            setSpeed(0);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(text) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(lastGear)) {

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(text) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(lastGear)) {

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(text) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(lastGear)) {

        }
        lastGear = text;
    }


    public void setChangedCallback(BoardCallback changedCallback) {
        this.changedCallback = changedCallback;
    }

    /**
     * Besides the clock text, shows the time elapsed since App.startTime, formatted by
     * CarManager.formatClock.
     */
    public void setDateTime(String dateTime) {
        hourTx.setText(dateTime);
        long cur = System.currentTimeMillis() - App.startTime;
        String time = CarManager.formatClock(cur);
        timeCost.setText(time);
    }

    /**
     * Posted by setEngineRate to put the fixed label back into dangwei 1.5 s after the last
     * engine-rate update.
     */
    public final Runnable resetDangweiTask = new Runnable() {
        @Override
        public void run() {
            dangwei.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    };

    /**
     * Works only when the engine-rate flag is on, the opposite of setGear's check. Each call
     * reposts resetDangweiTask, so the rate stays while updates keep arriving.
     */
    public void setEngineRate(String rate) {
        boolean showEngineRate = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        if (!showEngineRate) return;
        dangwei.setText(rate);
        try {
            App.requireInstance().mainHandler.removeCallbacks(resetDangweiTask);
            App.requireInstance().mainHandler.postDelayed(resetDangweiTask, 1500);
        } catch (Exception e) {
        }
    }


    public void setHandleCallback(OnClickListener listener) {
        this.carClickListener = listener;
    }

    /**
     * Non-numeric input is caught and leaves the bar unchanged.
     */
    public void setAcceleratorLevel(String level) {
        try {
            ymBar.setProgress(Integer.parseInt(level));
        } catch (Exception e) {
        }
    }

    public void setLeftTable(boolean isMoToRev) {
        power.setText(isMoToRev ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        powerLabel.setText(isMoToRev ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Writes only when its flag is true, while setPower writes only when its flag is false.
     */
    public void setMile(String mileage) {
        boolean showMileage = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        if (showMileage) {
            power.setText(mileage);
        }
    }

    /**
     * The same mode returns at once. Otherwise the new mode is re-applied only when the floating
     * board's state is TRANSPARENT (screen 22) or CARD (screen 21); in any other state the colours
     * are left until applyScreen is next called.
     */
    public void setMode(int newMode) {
        if (newMode == this.mode) {
            return;
        }
        this.mode = newMode;
        currentScreen = 0; // the same screen is coloured again for the new mode
        if (FloatingBoardController.screenState == TopScreen.TRANSPARENT || FloatingBoardController.screenState == TopScreen.CARD) {
            applyScreen(FloatingBoardController.screenState == TopScreen.TRANSPARENT ? 22 : 21);
        }
    }

    public void setMotoSpeed(String curpos) {
        motoSpeed.setText(curpos);
    }

    /**
     * With the follow setting on, a last navigation update more than 10 s ago (for example 12 s)
     * unlocks the board and restores the music area. If the board is still locked and not
     * transparent, the music area is hidden and the track is not stored. A null track clears the
     * display. A track with the same artist and title returns early, so new artwork for it is not
     * shown. A bitmap is preferred over a drawable, and with neither the artwork card is removed.
     */
    public void setMusicInfo(MusicInfo music) {
        boolean followNavigation = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        if (followNavigation) {
            if (App.lastNavigationTime != 0 && System.currentTimeMillis() - App.lastNavigationTime > 10 * 1000) {
                FloatingBoardController.locked = false;
                resetMusicLayout();
                mapRoadView.setVisibility(GONE);
            }
            if (FloatingBoardController.locked && FloatingBoardController.screenState != TopScreen.TRANSPARENT) {
                music_layout.setVisibility(View.GONE);
                return;
            }
        }
        if (music == null) {
            musicInfo = null;
            music_card.setVisibility(View.INVISIBLE);
            musicName.setVisibility(View.INVISIBLE);
            singer.setVisibility(View.INVISIBLE);
        } else {
            if (musicInfo != null && musicInfo.artist.equals(music.artist) && musicInfo.title.equals(music.title)) {
                return;
            }
            musicInfo = music;
            music_card.setVisibility(View.VISIBLE);
            musicName.setVisibility(View.VISIBLE);
            singer.setVisibility(View.VISIBLE);
            if (music.bitmap != null) {
                music_img.setImageBitmap(music.bitmap);
            } else if (music.drawable != null) {
                music_img.setImageDrawable(music.drawable);
            } else {
                music_card.setVisibility(View.GONE);
                music_img.setImageDrawable(null);
            }
            musicName.setText(music.title);
            singer.setText(music.artist);
        }
    }

    /**
     * Swaps the music area for the road and turn views; on the transparent screen the turn view is
     * hidden again, leaving only the road view.
     */
    public void setNavInfo(String instr) {
        music_layout.setVisibility(View.GONE);
        mapRoadView.setVisibility(VISIBLE);
        simpleNavView.setVisibility(VISIBLE);
        simpleNavView.setNavInfo(instr);
        if (FloatingBoardController.screenState == TopScreen.TRANSPARENT) {
            simpleNavView.setVisibility(GONE);
        }
    }

    public void setPower(String val) {
        boolean showMileage = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        if (!showMileage) {
            power.setText(val + "");
        }
    }

    public void setRightTable(boolean show) {
        dangwei.setText(show ? StringDecoder.decode(new byte[]{95}, new byte[]{}) : StringDecoder.decode(new byte[]{-10}, new byte[]{}));
        engineRateLable.setText(show ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A level above 0 shows the brake on the car view. A non-numeric level throws at the first
     * parse, so neither the car view nor the bar changes.
     */
    public void setBrakeLevel(String level) {
        try {
            car.setBrakeVisible(Integer.parseInt(level) > 0);
            scBar.setProgress(Integer.parseInt(level));
        } catch (Exception e) {
        }
    }

    /**
     * Passes the speed to the background view as well as showing it as text.
     */
    public void setSpeed(int speed) {
        carBgView.setSpeed(speed);
        rate.setText(speed + "");
    }


    public void setZoomTouchListener(OnTouchListener listener) {
        zoomView.setOnTouchListener(listener);
    }

    public void setWaterTemp(String temp) {
        waterTemp.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Sets the bar from the shared PlaybackController.acWindLevel; setProgress here does not reach
     * the car because the listener's tracking flag is off.
     */
    public void setWindLevel(String level) {
        windSeek.setProgress(PlaybackController.acWindLevel);
    }

    /**
     * Unlike hideBoard there is no time check, only the boardShown guard. The card becomes visible
     * before the 100 ms grow from 10% starts, and the callback is posted 5 ms later.
     */
    @OnClick({R.id.showTopX, R.id.sysTop, R.id.showTop})
    public void showBoard() {
        if (boardShown) {
            return;
        }
        boardShown = true;
        postDelayed(() -> notifyBoardShown(), 5);
        showBtn.setVisibility(View.GONE);
        carBoard.setVisibility(VISIBLE);
        Animation enterAnim = new ScaleAnimation(
                0.1f, 1.0f,
                0.1f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.1f,
                Animation.RELATIVE_TO_SELF, 0.1f
        );
        enterAnim.setDuration(100);
        carBoard.startAnimation(enterAnim);
        enterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showBtn.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Needs a current track with a non-empty package name; failures from launchPackage are
     * swallowed.
     */
    @OnClick({R.id.music_img, R.id.parentView, R.id.carInsideTemp})
    public void showMusicApp() {
        if (musicInfo == null) return;
        if (TextUtils.isEmpty(musicInfo.packageName)) return;
        try {
            App.requireInstance().launchPackage(musicInfo.packageName);
        } catch (Exception e) {
        }
    }

    /**
     * Returning true consumes the long press, so the click handler lockOrUnlock does not also run
     * and relock the board.
     */
    @OnLongClick(R.id.carLayout)
    public boolean unlockBoard() {
        setCanMove(true);
        return true;
    }

    /**
     * The map screen and the card screen keep separate stored sizes, with defaults of 190 and 160.
     * Each tap adds 5, capped at 300 (298 becomes 303 and is clamped to 300), then saves the value
     * and applies it as padding.
     */
    @OnClick(R.id.zoomView)
    public void zoomInCar() {
        if (FloatingBoardController.screenState == TopScreen.TRANSPARENT) {
            int mapZoom = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 190) + 5;
            if (mapZoom > 300) mapZoom = 300;
            App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), mapZoom);
            applyCarPadding(mapZoom);
        } else {
            int zoom = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 160);
            zoom += 5;
            if (zoom > 300) zoom = 300;
            App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), zoom);
            applyCarPadding(zoom);
        }
    }

    /**
     * Mirrors zoomInCar: each tap subtracts 5 from the current screen's stored size, floored at 0
     * (3 becomes -2 and is clamped to 0), then saves and applies it.
     */
    @OnClick(R.id.zoomView2)
    public void zoomOutCar() {
        if (FloatingBoardController.screenState == TopScreen.TRANSPARENT) {
            int mapZoom = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 190) - 5;
            if (mapZoom < 0) mapZoom = 0;
            App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), mapZoom);
            applyCarPadding(mapZoom);
        } else {
            int zoom = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 160);
            zoom -= 5;
            if (zoom < 0) zoom = 0;
            App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), zoom);
            applyCarPadding(zoom);
        }
    }
}
