/*
 * Car2Board is a dashboard overlay that inflates its layout, binds its child views, and passes
 * car, navigation, media and sensor updates on to the left, right and bottom sub-boards, the car
 * views and two meters. Its layout depends on orientation and on the floating window size kept in
 * FloatingBoardController. onMeasure calls updateLayout each time that width changes, and
 * updateLayout chooses a view type and margins and then usually hands off to updateBoardLayout.
 * Most display choices come from App.settings, often with one key per orientation, and the click
 * handlers write those settings back before laying the board out again. initBoard applies theme,
 * alpha, padding and visibility, then schedules a second refresh 200 ms later.
 */
package com.zxy.musicass.views;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import music.MusicInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zxy.musicass.App;
import com.zxy.musicass.MyAccessibilityService;
import com.zxy.musicass.R;
import com.zxy.musicass.appUtil.AppRegistry;
import com.zxy.musicass.appUtil.AppView;
import com.zxy.musicass.views.board.BoardBottomView;
import com.zxy.musicass.views.board.BoardLeftView;
import com.zxy.musicass.views.board.BoardRightView;

import app.settings.DimenUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.crypto.TextCodec;

import app.config.RemoteConfig;
import app.config.SettingsEntry;

import app.overlay.FloatingBoardController;
import app.overlay.PlaybackController;

public class Car2Board extends FrameLayout {
    @BindView(R.id.car)
    public CarView car;
    @BindView(R.id.boardView)
    public FrameLayout boardView;
    @BindView(R.id.accessibility)
    public ImageView accessibility;
    @BindView(R.id.carInnerT)
    public TextView carInnerT;
    @BindView(R.id.watterT)
    public TextView watterT;
    @BindView(R.id.batteryT)
    public TextView batteryT;
    @BindView(R.id.expendBtn)
    public ImageView expendBtn;
    @BindView(R.id.toggleLeft)
    public View toggleLeft;
    @BindView(R.id.toggleRight)
    public View toggleRight;
    @BindView(R.id.cardBoard)
    public CardView cardBoard;
    @BindView(R.id.leftCard)
    public View leftCard;
    @BindView(R.id.leftLayout)
    public GridLayout leftLayout;
    @BindView(R.id.car_bg)
    public CarBgView2 car_bg;
    @BindView(R.id.roadSite)
    public ImageView roadSite;
    @BindView(R.id.top_state)
    public View top_state;
    @BindView(R.id.mapRoadView)
    public RoadView mapRoadView;
    @BindView(R.id.leftBoard)
    public BoardLeftView leftBoard;
    @BindView(R.id.rightBoard)
    public BoardRightView rightBoard;
    @BindView(R.id.bottomBoard)
    public BoardBottomView bottomBoard;
    @BindView(R.id.memoryT)
    public TextView memoryT;
    @BindView(R.id.preViewTx)
    public TextView preViewTx;
    @BindView(R.id.zoomView)
    public View zoomView;
    @BindView(R.id.zoomCarLayout)
    public View zoomCarLayout;
    @BindView(R.id.leftMeterBg)
    public ImageView leftMeterBg;
    @BindView(R.id.rightMeterBg)
    public ImageView rightMeterBg;
    @BindView(R.id.meterLeft)
    public MeterLeftView meterLeft;
    @BindView(R.id.meterRight)
    public MeterRightView meterRight;
    @BindView(R.id.leftMeterLayout)
    public View leftMeterLayout;
    @BindView(R.id.rightMeterLayout)
    public View rightMeterLayout;
    /**
     * -1 matches neither value that setNightMode computes, so the first call is stored whether it
     * passes night or day.
     */
    public int nightMode = -1;
    public int lastViewType = -1;
    /**
     * Starts at 0 so the first measure pass with a nonzero window width runs updateLayout.
     */
    public int lastWidth = 0;
    public BoardCallback callback;
    /**
     * Filled by initBoard from a stored flag that defaults to true, then passed to the bottom
     * board; setCanMove does not write this field.
     */
    public boolean canMove = true;
    /**
     * The last track passed to the left board; setMusicInfo compares title and artist against it
     * to drop repeated updates.
     */
    public MusicInfo currentMusic;
    public boolean ready = true;
    /**
     * The last notice passed to the right board, used by setNoticeInfo in the same way as
     * currentMusic.
     */
    public MusicInfo currentNotice;

    /**
     * Every constructor inflates and binds through initViews, so the bound fields are set once
     * construction returns.
     */
    public Car2Board(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public Car2Board(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public Car2Board(@NonNull Context context,
                     @Nullable AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflation uses attachToRoot true, so the layout's views become children of this FrameLayout,
     * and binding has to come after it because ButterKnife looks up the ids in that inflated tree.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.window_view, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Reads per-orientation visibility flags for the side boards, which default to true, then
     * picks one of two layouts. A portrait window taller than half the screen gets side boards
     * stacked at the top and bottom with the meters hidden; every other case places views by
     * getViewType and finishes in updateBoardLayout. Any exception during the pass is caught and
     * dropped.
     */
    public void updateLayout() {
        try {
            boolean portrait = App.isPortraitMode();
            boolean leftState = App.settings.getBoolean(portrait ?
                    TextCodec.decode(new byte[]{}, new byte[]{}) :
                    TextCodec.decode(new byte[]{}, new byte[]{}), true);
            leftBoard.setVisibility(leftState ? VISIBLE : GONE);
            boolean rightState = App.settings.getBoolean(portrait ?
                    TextCodec.decode(new byte[]{}, new byte[]{}) :
                    TextCodec.decode(new byte[]{}, new byte[]{}), true);
            rightBoard.setVisibility(rightState ? VISIBLE : GONE);
            // Set wide up front; the view-type branches below set it again, and updateBoardLayout
            // sets it from the meter flag.
            rightBoard.setNotificationWide(true);
            FrameLayout.LayoutParams leftParams = (LayoutParams) leftBoard.getLayoutParams();
            FrameLayout.LayoutParams rightParams = (LayoutParams) rightBoard.getLayoutParams();
            FrameLayout.LayoutParams carParams = (LayoutParams) car.getLayoutParams();
            FrameLayout.LayoutParams roadSiteParams = (LayoutParams) roadSite.getLayoutParams();
            FrameLayout.LayoutParams carBgParams = (LayoutParams) car_bg.getLayoutParams();
            FrameLayout.LayoutParams bottomParams = (LayoutParams) bottomBoard.getLayoutParams();
            FrameLayout.LayoutParams roadViewParams = (LayoutParams) mapRoadView.getLayoutParams();
            FrameLayout.LayoutParams topStateParams = (LayoutParams) top_state.getLayoutParams();
            // Example: heightPixels 2000 and window height 1200 gives 1200 > 1000, so the stacked
            // layout is used; a height of 900 falls through to the view-type path.
            if (portrait) {
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                int screenHeight = displayMetrics.heightPixels;
                if (FloatingBoardController.height > screenHeight / 2) {
                    mapRoadView.setViewType(0);
                    // dpToPx converts these dp values to pixels for the current density, unlike
                    // the raw 240 margins further down.
                    leftParams.topMargin = DimenUtil.dpToPx(25);
                    leftParams.leftMargin = 0;
                    leftParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    leftParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                    rightParams.bottomMargin = DimenUtil.dpToPx(30);
                    rightParams.rightMargin = 0;
                    rightParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    rightParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    leftBoard.setLayoutParams(leftParams);
                    rightBoard.setLayoutParams(rightParams);
                    carParams.topMargin = DimenUtil.dpToPx(50);
                    carBgParams.topMargin = DimenUtil.dpToPx(50);
                    carParams.leftMargin = 0;
                    carParams.rightMargin = 0;
                    carBgParams.leftMargin = 0;
                    carBgParams.rightMargin = 0;
                    bottomParams.leftMargin = 0;
                    bottomParams.rightMargin = 0;
                    // The road view sits 325 dp down, below the car, which was moved down 50 dp in
                    // this layout.
                    roadViewParams.topMargin = DimenUtil.dpToPx(325);
                    roadViewParams.leftMargin = 0;
                    roadViewParams.rightMargin = 0;
                    topStateParams.leftMargin = 0;
                    topStateParams.rightMargin = 0;
                    roadSiteParams.leftMargin = 0;
                    roadSiteParams.rightMargin = 0;
                    car.setLayoutParams(carParams);
                    roadSite.setLayoutParams(roadSiteParams);
                    car_bg.setLayoutParams(carBgParams);
                    bottomBoard.setLayoutParams(bottomParams);
                    mapRoadView.setLayoutParams(roadViewParams);
                    top_state.setLayoutParams(topStateParams);
                    leftMeterLayout.setVisibility(GONE);
                    rightMeterLayout.setVisibility(GONE);
                    // Returning here skips updateBoardLayout, which would reset both side boards
                    // to full-height left and right placement and could show the meters again.
                    return;
                }
            }
            int viewType = getViewType();
            // Top offsets shared by every non-stacked layout; the stacked branch uses 50 dp and
            // 325 dp instead.
            carParams.topMargin = DimenUtil.dpToPx(30);
            carBgParams.topMargin = DimenUtil.dpToPx(30);
            roadViewParams.topMargin = DimenUtil.dpToPx(25);
            switch (viewType) {
                // Wide or narrow landscape windows centre the car, road and status views with no
                // side margins.
                case 0:
                case 2:
                    mapRoadView.setViewType(viewType);
                    leftBoard.setViewType(viewType);
                    carParams.leftMargin = 0;
                    carParams.rightMargin = 0;
                    carBgParams.leftMargin = 0;
                    carBgParams.rightMargin = 0;
                    bottomParams.leftMargin = 0;
                    bottomParams.rightMargin = 0;
                    roadViewParams.leftMargin = 0;
                    roadViewParams.rightMargin = 0;
                    topStateParams.leftMargin = 0;
                    topStateParams.rightMargin = 0;
                    roadSiteParams.leftMargin = 0;
                    roadSiteParams.rightMargin = 0;
                    rightBoard.setNotificationWide(true);
                    break;
                // Medium windows, and any portrait window that is not tall, shift the centre views
                // 240 px away from the single visible side board. getMarginType 1 (only right
                // shown) sets right margins and 2 (only left shown) sets left margins; when both
                // or neither board is shown, every margin is 0.
                case 1:
                    mapRoadView.setViewType(viewType);
                    leftBoard.setViewType(viewType);
                    carParams.leftMargin = getMarginType() == 2 ? 240 : 0;
                    carParams.rightMargin = getMarginType() == 1 ? 240 : 0;
                    carBgParams.leftMargin = getMarginType() == 2 ? 240 : 0;
                    carBgParams.rightMargin = getMarginType() == 1 ? 240 : 0;
                    bottomParams.leftMargin = getMarginType() == 2 ? 240 : 0;
                    bottomParams.rightMargin = getMarginType() == 1 ? 240 : 0;
                    roadViewParams.leftMargin = getMarginType() == 2 ? 240 : 0;
                    roadViewParams.rightMargin = getMarginType() == 1 ? 240 : 0;
                    topStateParams.leftMargin = getMarginType() == 2 ? 240 : 0;
                    topStateParams.rightMargin = getMarginType() == 1 ? 240 : 0;
                    roadSiteParams.leftMargin = getMarginType() == 2 ? 240 : 0;
                    roadSiteParams.rightMargin = getMarginType() == 1 ? 240 : 0;
                    rightBoard.setNotificationWide(false);
                    break;
            }
            car.setLayoutParams(carParams);
            roadSite.setLayoutParams(roadSiteParams);
            car_bg.setLayoutParams(carBgParams);
            bottomBoard.setLayoutParams(bottomParams);
            mapRoadView.setLayoutParams(roadViewParams);
            top_state.setLayoutParams(topStateParams);
            // Runs after the centre views are placed; it sets the side boards' own params and the
            // meter visibility.
            updateBoardLayout();
        } catch (Exception e) {
        }
    }

    /**
     * Maps the two per-orientation visibility flags to a margin side: 0 when both or neither board
     * is shown, 1 when only the right one is shown, 2 when only the left one is shown.
     */
    private int getMarginType() {
        boolean portrait = App.isPortraitMode();
        boolean leftState = App.settings.getBoolean(portrait ?
                TextCodec.decode(new byte[]{}, new byte[]{}) :
                TextCodec.decode(new byte[]{}, new byte[]{}), true);
        boolean rightState = App.settings.getBoolean(portrait ?
                TextCodec.decode(new byte[]{}, new byte[]{}) :
                TextCodec.decode(new byte[]{}, new byte[]{}), true);
        if (!leftState && !rightState) {
            return 0;
        } else if (leftState && rightState) {
            return 0;
        } else if (!leftState && rightState) {
            return 1;
        } else if (leftState && !rightState) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Portrait configuration always returns 1. In landscape the window width is compared with the
     * screen width using integer division: on a 1920 px screen, 1500 > 1440 returns 2, 1000 > 960
     * returns 1, and 900 returns 0.
     */
    private int getViewType() {
        int orientation = App.requireInstance().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return 1;
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int width = FloatingBoardController.width;
        if (width > screenWidth * 3 / 4) {
            return 2;
        } else if (width > screenWidth / 2) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * A non-null tag on expendBtn marks the collapsed state that toggleBoard reads. Both meter
     * canvases are cleared while the board is hidden.
     */
    public void collapseBoard() {
        expendBtn.setTag(expendBtn);
        boardView.setVisibility(GONE);
        expendBtn.setImageResource(R.drawable.bydqc);
        meterLeft.eraseCanvas();
        meterRight.clearCanvas();
        if (callback != null) {
            callback.onCollapsed();
        }
    }

    /**
     * Only changes the visibility of the two toggle handles.
     */
    public void setCanMove(boolean canMove) {
        toggleLeft.setVisibility(canMove ? VISIBLE : GONE);
        toggleRight.setVisibility(canMove ? VISIBLE : GONE);
    }

    /**
     * The right meter is updated only when isShown is true, which needs this view and all its
     * ancestors to be visible, so nothing is drawn while the board is collapsed.
     */
    public void setSpeed(int speed) {
        car_bg.setSpeed(speed);
        rightBoard.setSpeed(speed);
        if (meterRight.isShown()) {
            meterRight.setProgress(speed);
        }
    }

    public void setChangedCallback(BoardCallback changedCallback) {
        callback = changedCallback;
    }

    public CarView getCar() {
        return car;
    }

    /**
     * Clearing the tag marks the expanded state, and the button image is removed while the board
     * is open.
     */
    public void expandBoard() {
        expendBtn.setTag(null);
        boardView.setVisibility(VISIBLE);
        expendBtn.setImageDrawable(null);
        if (callback != null) {
            callback.onExpanded();
        }
    }

    @OnClick(2131296660)
    public void toggleBoard() {
        // A null tag means expanded, so the click collapses; any tag means collapsed, so it
        // expands.
        if (expendBtn.getTag() == null) {
            collapseBoard();
        } else {
            expandBoard();
        }
    }

    /**
     * Flips the stored left-board flag for the current orientation, starting from true if it was
     * never set. updateLayout then applies the flag and, through getMarginType, recomputes the
     * centre margins.
     */
    @OnClick(2131297302)
    public void toggleLeft() {
        boolean isPort = App.isPortraitMode();
        boolean shown = App.settings.getBoolean(isPort ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}), true);
        App.settings.put(isPort ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}), !shown);
        updateLayout();
    }

    /**
     * Same as toggleLeft for the right board's per-orientation flag.
     */
    @OnClick(2131297303)
    public void toggleRight() {
        boolean isPort = App.isPortraitMode();
        boolean shown = App.settings.getBoolean(isPort ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}), true);
        App.settings.put(isPort ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}), !shown);
        updateLayout();
    }

    /**
     * 车辆变焦事件
     */
    @OnClick(R.id.zoomOutCar)
    public void zoomOutCar() {
        // The stored padding defaults to 160 and drops by 5 per click with a floor of 0, so 160
        // becomes 155 and 3 becomes 0. It is saved before it is applied.
        boolean isPort = App.isPortraitMode();
        int padding = App.settings.getInt(isPort ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}), 160);
        padding -= 5;
        if (padding < 0) padding = 0;
        App.settings.put(isPort ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}), padding);
        applyCarPadding(padding);
    }

    /**
     * 车辆变焦事件
     */
    @OnClick(R.id.zoomInCar)
    public void zoomInCar() {

        // The stored padding rises by 5 per click with a ceiling of 300, so 298 becomes 300.
        boolean isPort = App.isPortraitMode();
        int padding = App.settings.getInt(isPort ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}), 160);
        padding += 5;
        if (padding > 300) padding = 300;
        App.settings.put(isPort ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}), padding);
        applyCarPadding(padding);
    }

    /**
     * The value is treated as dp and rounded to pixels, then split evenly between top and bottom
     * with no horizontal padding. At density 2, 160 becomes 320 px, or 160 px above and 160 px
     * below; an odd pixel count loses one pixel to integer division.
     */
    public final void applyCarPadding(int padding) {
        int dp = (int) (padding * getResources().getDisplayMetrics().density + 0.5f);
        car_bg.setPadding(0, dp / 2, 0, dp / 2);
        car.setPadding(0, dp / 2, 0, dp / 2);
        roadSite.setPadding(0, dp / 2, 0, dp / 2);
    }

    public void resetBoards() {
        rightBoard.updateTyreVisibility();
        leftBoard.updateBatteryFuelLayouts();
    }

    /**
     * The road-site image needs both the car flag and its own flag to be set, so hiding the car
     * also hides it.
     */
    public void updateCarVisibility() {
        boolean isPort = App.isPortraitMode();
        boolean carShowed = App.settings.getBoolean(isPort ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}), true);
        car_bg.setVisibility(carShowed ? VISIBLE : GONE);
        car.setVisibility(carShowed ? VISIBLE : GONE);
        boolean siteShow = App.settings.getBoolean(isPort ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}), true);
        roadSite.setVisibility(carShowed && siteShow ? VISIBLE : GONE);
    }

    /**
     * 设置内存
     */
    public void setMemory(String val) {
        // The value is placed between two fixed fragments and the result is parsed as HTML, so
        // markup inside val is interpreted. Afterwards the left board's time is refreshed.
        Spanned res = Html.fromHtml(
                TextCodec.decode(new byte[]{}, new byte[]{}) + val +
                        TextCodec.decode(new byte[]{}, new byte[]{}), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV);
        memoryT.setText(res);
        leftBoard.updateTime();
    }

    public void setBatteryTemperature(String val) {
        batteryT.setVisibility(VISIBLE);
        try {
            // The text is read as an integer Fahrenheit value and converted to Celsius, so 212
            // gives 100 and 32 gives 0. Text that is not an integer, such as "36.5", throws and is
            // shown as received.
            int fahrenheit = Integer.parseInt(val);
            float celsius = (fahrenheit - 32.0f) / 1.8f;
            DecimalFormat format = new DecimalFormat(TextCodec.decode(new byte[]{}, new byte[]{}));
            val = format.format(celsius);
        } catch (Exception exception) {

        }
        Spanned res = Html.fromHtml(
                        TextCodec.decode(new byte[]{}, new byte[]{}) + val +
                        TextCodec.decode(new byte[]{}, new byte[]{}), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV);
        batteryT.setText(res);
    }

    public void updateWheel() {
        rightBoard.updateWheelAngle();
        bottomBoard.showWheel();
    }

    public void setRoadName(String val) {
        // Any road-name update makes the road view visible, even after hideNavigation hid it.
        mapRoadView.setVisibility(VISIBLE);
        mapRoadView.setRoadName(val);
    }

    public void setRoadWay(RemoteConfig config) {
        mapRoadView.setVisibility(VISIBLE);
        mapRoadView.setWays(config);
    }

    public void setNavInfo(String val) {
        leftBoard.setNavInfo(val);
    }

    public void setTmcInfo(List<SettingsEntry> arr) {
        leftBoard.setTmcInfo(arr);
    }

    public void updateFuel() {
        leftBoard.updateFuel();
    }

    /**
     * The compass is hidden only when PlaybackController.mutedFlag is false; otherwise it stays as
     * it was.
     */
    public void hideNavigation() {
        leftBoard.setNavVisible(false);
        mapRoadView.setVisibility(GONE);
        mapRoadView.hideAllViews();
        if (!PlaybackController.mutedFlag) {
            rightBoard.hideCompass();
        }
    }

    public void updateCompassBearing() {
        rightBoard.updateCompassBearing();
    }

    public void updateCompassRotation() {
        rightBoard.updateCompassRotation();
    }

    public void showRoadView(int type, int speed, int dis) {
        mapRoadView.setVisibility(VISIBLE);
        // Argument order differs between the two calls: the distance goes first to
        // showCameraAndLimit.
        mapRoadView.showCameraAndLimit(dis, type, speed);
    }

    public void updateMotoVisibility() {
        rightBoard.updateMotoVisibility();
    }

    public void loadCarState() {
        rightBoard.loadCarState();
    }

    public void updateQuickAppVisibility() {
        leftBoard.updateQuickAppVisibility();
    }

    public void updateCostVisibility() {
        leftBoard.updateCostVisibility();
    }

    public void updateEngineSpeedDisplay() {
        rightBoard.updateEngineSpeedDisplay();
    }

    public void onTurnInfo(String lat, String lon, int limitSpeed) {
    }

    public void setZoomTouchListener(OnTouchListener listener) {
        zoomView.setOnTouchListener(listener);
    }

    @Override
    public void setAlpha(float alpha) {
        boolean isPort = App.isPortraitMode();
        int bgColor = getContext().getResources().getColor(R.color.alphaWhite);
        int fontColor = getContext().getResources().getColor(R.color.alphaBlack);
        int savedBgColor = App.settings.getInt(isPort ? TextCodec.decode(new byte[]{}, new byte[]{}) :
                TextCodec.decode(new byte[]{}, new byte[]{}), -111);
        int savedFontColor = App.settings.getInt(isPort ? TextCodec.decode(new byte[]{}, new byte[]{}) :
                TextCodec.decode(new byte[]{}, new byte[]{}), -111);
        if (savedBgColor != -111) {
            bgColor = savedBgColor;
        }
        if (savedFontColor != -111) {
            fontColor = savedFontColor;
        }
        // Masking keeps only the RGB bits, so any alpha in the stored colour is replaced by the
        // one computed below.
        bgColor = bgColor & 0xffffff;
        fontColor = fontColor & 0xffffff;
        // Example: alpha 0.5 gives (int)127.5 = 127, shifted into the top byte; alpha 1 gives 255
        // there, which makes the int negative but still a valid ARGB colour.
        int alphaBits = (int) (255.0f * alpha) << 24;
        bgColor |= alphaBits;
        fontColor |= alphaBits;
        cardBoard.setCardBackgroundColor(App.isNightMode() ? fontColor : bgColor);
        // Elevation, and with it the shadow, is used only when the card is fully opaque.
        cardBoard.setElevation(alpha == 1 ? 4 : 0);
        updateCardRadius();
    }

    // 车内温度
    public void setInnerTemperature(String txt) {
        // Shows the given reading between fixed fragments and adds the sensor humidity when it is
        // nonzero. When the sensor temperature is nonzero, the whole string is rebuilt from the
        // sensor temperature and humidity, so txt is dropped and humidity is added even if it is
        // 0.
        carInnerT.setVisibility(VISIBLE);
        String prev = TextCodec.decode(new byte[]{}, new byte[]{}) +
                txt +
                TextCodec.decode(new byte[]{}, new byte[]{});
        if (PlaybackController.sensorHumidity != 0) {
            prev += TextCodec.decode(new byte[]{}, new byte[]{}) +
                    PlaybackController.sensorHumidity;
        }
        if (PlaybackController.sensorTemperature != 0) {
            DecimalFormat format = new DecimalFormat(TextCodec.decode(new byte[]{}, new byte[]{}));
            prev = TextCodec.decode(new byte[]{}, new byte[]{}) +
                    format.format(PlaybackController.sensorTemperature) +
                    TextCodec.decode(new byte[]{}, new byte[]{})
                    + PlaybackController.sensorHumidity;
        }
        Spanned res = Html.fromHtml(prev, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV);
        carInnerT.setText(res);
    }

    /**
     * Always uses the sensor temperature and humidity from PlaybackController and ignores any
     * passed reading.
     */
    public void updateCarInnerText() {
        carInnerT.setVisibility(VISIBLE);
        DecimalFormat format = new DecimalFormat(TextCodec.decode(new byte[]{}, new byte[]{}));
        Spanned res = Html.fromHtml(
                TextCodec.decode(new byte[]{}, new byte[]{}) +
                        format.format(PlaybackController.sensorTemperature) +
                        TextCodec.decode(new byte[]{}, new byte[]{}) +
                        PlaybackController.sensorHumidity, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV);
        carInnerT.setText(res);
    }

    public void setWaterTemp(String txt) {
        watterT.setVisibility(VISIBLE);
        Spanned temp = Html.fromHtml(
                TextCodec.decode(new byte[]{}, new byte[]{}) + txt + TextCodec.decode(new byte[]{}, new byte[]{}), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV);
        watterT.setText(temp);
    }

    public void setGearbox(String idx) {
        rightBoard.setGearbox(idx);
    }

    public void setEngineSpeed(String speed) {
        rightBoard.setEngineSpeed(speed);
    }

    /**
     * The level is parsed twice: the brake image is shown for any value above 0, and the same
     * number becomes the bottom bar's progress. Non-numeric text throws on the first parse and
     * changes nothing.
     */
    public void setBrakeLevel(String level) {
        try {
            car.setBrakeVisible(Integer.parseInt(level) > 0);
            bottomBoard.scBar.setProgress(Integer.parseInt(level));
        } catch (Exception ignored) {
        }
    }

    public void setAcceleratorLevel(String level) {
        try {
            bottomBoard.ymBar.setProgress(Integer.parseInt(level));
        } catch (Exception ignored) {
        }
    }

    /**
     * The text is parsed as a float and cut to an int, so "42.9" becomes 42. The left meter is
     * drawn only when it is on screen.
     */
    public void setPower(String power) {
        try {
            float value = Float.parseFloat(power);
            if (meterLeft.isShown()) {
                meterLeft.setProgress((int) value);
            }
        } catch (Exception ignored) {
        }
    }

    public void setMotoSpeed(String idx) {
        rightBoard.setMotoSpeed(idx);
    }

    public void setMile(String idx) {
        leftBoard.setMile(idx);
    }

    /**
     * Skips the update when title and artist both match the last track, so repeated callbacks for
     * one song do not refresh the left board.
     */
    public void setMusicInfo(MusicInfo current) {
        if (currentMusic != null) {
            if (currentMusic.title.equals(current.title) &&
                    currentMusic.artist.equals(current.artist)) {
                return;
            }
        }
        currentMusic = current;
        leftBoard.setMusicTop(current);
    }

    /**
     * Skips the update when title and artist both match the last notice.
     */
    public void setNoticeInfo(MusicInfo current) {
        if (currentNotice != null) {
            if (currentNotice.title.equals(current.title) &&
                    currentNotice.artist.equals(current.artist)) {
                return;
            }
        }
        currentNotice = current;
        rightBoard.setNotice(current);
    }

    /**
     * Runs 200 ms after initBoard and refreshes car images, the background cycle, visibility flags
     * and the low-beam state.
     */
    private void refreshDelayed() {
        car.refreshImages();
        car_bg.startCycling();
        updateCarVisibility();
        resetBoards();
        updateCostVisibility();
        car.setLowBeamAndPosition(PlaybackController.lowBeamOn);
        updateCompassRotation();
    }

    public void initBoard() {
        // applyTheme also applies alpha and car padding, and initBoard applies the same settings
        // again further down.
        applyTheme();
        canMove = App.settings.getBoolean(TextCodec.decode(new byte[]{}, new byte[]{}), true);
        bottomBoard.setCanMove(canMove);
        setAlpha(App.settings.getInt(App.isPortraitMode() ?
                TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}), 100) / 100f);
        rightBoard.updateSpeedVisibility();
        applyCarPadding(App.settings.getInt(App.isPortraitMode() ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}), 160));
        updateZoomVisibility();
        updateMeterImages();
        accessibility.setVisibility(MyAccessibilityService.isRunning() ? VISIBLE : GONE);
        rebuildQuickApps();
        loadCarState();
        updateMotoVisibility();
        updateMusicVisibility();
        resetQuickApps();
        // Posted on the app's main handler, so it runs after the rest of initBoard, including the
        // expand-button check below.
        App.requireInstance().mainHandler.postDelayed(() -> refreshDelayed(), 200);
        // When this stored flag is set, the expand button moves to the right edge; nothing here
        // moves it back when the flag is off.
        if (App.settings.getBoolean(TextCodec.decode(new byte[]{}, new byte[]{}), false)) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) expendBtn.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
            expendBtn.setLayoutParams(layoutParams);
        }
    }

    public void updateMeterImages() {
        // Style 0 selects the first set of meter drawables, and any other stored value selects the
        // second set.
        int styleIndex = App.settings.getInt(TextCodec.decode(new byte[]{}, new byte[]{}), 0);
        int drawableLeftBg = styleIndex == 0 ? R.drawable.yblbg : R.drawable.yblbg2;
        int drawableLeft = styleIndex == 0 ? R.drawable.yblimg : R.drawable.yblimg2;
        int drawableRightBg = styleIndex == 0 ? R.drawable.ybrbg : R.drawable.ybrbg2;
        int drawableRight = styleIndex == 0 ? R.drawable.ybrimg : R.drawable.ybrimg2;
        leftMeterBg.setImageResource(drawableLeftBg);
        rightMeterBg.setImageResource(drawableRightBg);
        meterLeft.setImgId(drawableLeft);
        meterRight.setImgId(drawableRight);
    }

    /**
     * Only a real change is stored, and the value 1 or 0 is also copied into
     * PlaybackController.acCycle.
     */
    public void setNightMode(boolean isNight) {
        int res = isNight ? 1 : 0;
        if (nightMode == res) return;
        nightMode = res;
        PlaybackController.acCycle = res;
    }

    /**
     * 应用主题
     */
    public void applyTheme() {
        // The sub-boards get the night flag first. The meter and car-background gradients then
        // read stored colour pairs with fixed defaults. Text and icon colours default to the black
        // and white resources unless a stored value other than -111 replaces them, with white used
        // at night and black by day.
        boolean isNight = App.isNightMode();
        leftBoard.applyTheme(isNight);
        rightBoard.setNightMode(isNight);
        bottomBoard.setLightMode(isNight);
        int leftLeftColor = App.settings.getInt(TextCodec.decode(new byte[]{}, new byte[]{}), -13570572);
        int leftRightColor = App.settings.getInt(TextCodec.decode(new byte[]{}, new byte[]{}), -16432180);
        meterLeft.setColors(leftLeftColor, leftRightColor);
        int rightLeftColor = App.settings.getInt(TextCodec.decode(new byte[]{}, new byte[]{}), -13570572);
        int rightRightColor = App.settings.getInt(TextCodec.decode(new byte[]{}, new byte[]{}), -16432180);
        meterRight.setColors(rightLeftColor, rightRightColor);
        int carBgLeft = App.settings.getInt(TextCodec.decode(new byte[]{}, new byte[]{}), -13570572);
        int carBgRight = App.settings.getInt(TextCodec.decode(new byte[]{}, new byte[]{}), -16432180);
        car_bg.setGradientColors(carBgLeft, carBgRight);

        //设置透明度
        setAlpha(App.settings.getInt(App.isPortraitMode() ?
                TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}), 100) / 100f);

        int btColor = getContext().getResources().getColor(R.color.black);
        int wtColor = getContext().getResources().getColor(R.color.white);
        int bt_set = App.settings.getInt(TextCodec.decode(new byte[]{}, new byte[]{}), -111);
        if (bt_set != -111) {
            btColor = bt_set;
        }
        int wt_set = App.settings.getInt(TextCodec.decode(new byte[]{}, new byte[]{}), -111);
        if (wt_set != -111) {
            wtColor = wt_set;
        }
        batteryT.setTextColor(isNight ? wtColor : btColor);
        carInnerT.setTextColor(isNight ? wtColor : btColor);
        memoryT.setTextColor(isNight ? wtColor : btColor);
        watterT.setTextColor(isNight ? wtColor : btColor);
        DimenUtil.tint(accessibility, isNight ? wtColor : btColor);
        // The road-site tint uses one fixed colour for night and another for day, not the stored
        // colours.
        DimenUtil.tint(roadSite, isNight ? -12131081 : -14459291);
        applyCarPadding(App.settings.getInt(App.isPortraitMode() ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{}), 160));
    }

    public void updateZoomVisibility() {
        // Both zoom controls stay hidden unless their stored flags are set.
        boolean showZoom = App.settings.getBoolean(TextCodec.decode(new byte[]{}, new byte[]{}), false);
        zoomView.setVisibility(showZoom ? VISIBLE : GONE);
        boolean showCar = App.settings.getBoolean(TextCodec.decode(new byte[]{}, new byte[]{}), false);
        zoomCarLayout.setVisibility(showCar ? VISIBLE : GONE);
    }

    public void resetQuickApps() {
        leftBoard.resetQuickApps();
    }

    public void updateCompassVisibility() {
        rightBoard.updateCompassVisibility();
    }

    public void updateTravelTime() {
        leftBoard.updateTravelTime();
    }

    public void updateTimeVisibility() {
        leftBoard.updateTimeVisibility();
    }

    public void rebuildQuickApps() {
        leftBoard.rebuildQuickApps();
    }

    public void refreshSimpleNav() {
        leftBoard.refreshSimpleNav();
    }

    /**
     * The battery is always refreshed, and the fuel display too when the stored battery style is
     * 2.
     */
    public void updateEnergy() {
        leftBoard.updateBattery();
        int batteryStyle = App.settings.getInt(TextCodec.decode(new byte[]{}, new byte[]{}), 0);
        if (batteryStyle == 2) {
            leftBoard.updateFuel();
        }
    }

    public void updateMusicVisibility() {
        leftBoard.updateMusicVisibility();
    }

    public void updateTyreText() {
        rightBoard.updateTyreText();
    }

    /**
     * Exceptions from clearing either meter are caught and ignored.
     */
    public void clearMeters() {
        try {
            meterRight.clearCanvas();
            meterLeft.eraseCanvas();
        } catch (Exception e) {
        }
    }

    /**
     * The meters follow a stored flag that defaults to true but are always off in portrait. The
     * side boards become full-height and vertically centred, pushed 95 dp and 90 dp inward when
     * the meters are shown. Setting topMargin and bottomMargin to 0 undoes the stacked portrait
     * layout.
     */
    public void updateBoardLayout() {
        boolean showMeter = App.settings.getBoolean(TextCodec.decode(new byte[]{}, new byte[]{}), true);
        if (App.isPortraitMode()) {
            showMeter = false;
        }
        leftMeterLayout.setVisibility(showMeter ? VISIBLE : GONE);
        rightMeterLayout.setVisibility(showMeter ? VISIBLE : GONE);
        meterLeft.setVisibility(showMeter ? VISIBLE : GONE);
        meterRight.setVisibility(showMeter ? VISIBLE : GONE);
        FrameLayout.LayoutParams leftParams = (LayoutParams) leftBoard.getLayoutParams();
        leftParams.leftMargin = DimenUtil.dpToPx(showMeter ? 95 : 0);
        leftParams.topMargin = 0;
        leftParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        leftParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        leftBoard.setLayoutParams(leftParams);
        leftBoard.adjustMusicMargins(showMeter);
        FrameLayout.LayoutParams rightParams = (LayoutParams) rightBoard.getLayoutParams();
        rightParams.rightMargin = DimenUtil.dpToPx(showMeter ? 90 : 0);
        rightParams.bottomMargin = 0;
        rightParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rightParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        rightBoard.setLayoutParams(rightParams);
        rightBoard.setNotificationWide(showMeter);
    }

    @OnClick(2131296757)
    public void cardShow(View view) {
        // Nothing happens when the registry list is null or empty.
        ArrayList<AppRegistry.AppInfo> apps = AppRegistry.apps;
        if (apps != null && apps.size() != 0) {
            // The visibility before the click decides between hiding and showing, because the
            // setVisibility call below changes what isShown returns.
            boolean show = leftCard.isShown();
            if (!leftCard.isShown()) {
                leftLayout.removeAllViews();
            }
            fillAppGrid(leftLayout, !leftCard.isShown());
            leftCard.setVisibility(leftCard.isShown() ? GONE : VISIBLE);
            if (show) {
                hideCardView(leftCard);
            } else {
                showCardView(leftCard);
                // Removing the old task before posting means only one hide timer is pending, so
                // each new opening restarts the six-second countdown.
                removeCallbacks(hideCardTask);
                postDelayed(hideCardTask, 6000);
            }
        }
    }

    @OnClick(R.id.preViewTx)
    public void quickDiTask() {
        // The stored list is split on a fixed separator. An empty or missing value returns early,
        // and a value made only of separators splits into zero items, which the length check
        // catches.
        String buttons = App.settings.getString(TextCodec.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(buttons)) {
            return;
        }
        String[] split = buttons.split(TextCodec.decode(new byte[]{-21}, new byte[]{}));
        if (split.length == 0) {
            return;
        }
        boolean show = leftCard.isShown();
        if (!leftLayout.isShown()) {
            leftLayout.removeAllViews();
        }
        fillTaskGrid(leftLayout, !leftCard.isShown(), split);
        leftCard.setVisibility(leftCard.isShown() ? GONE : VISIBLE);
        if (show) {
            hideCardView(leftCard);
        } else {
            showCardView(leftCard);
            removeCallbacks(hideCardTask);
            postDelayed(hideCardTask, 6000);
        }
    }

    /**
     * Gives outside code setPreTx as a TextSetter; each call restarts a one-second timer that
     * clears the preview text.
     */
    public final TextSetter preTextSetter = text -> Car2Board.this.setPreTx(text);

    public final Runnable clearPreTextTask = () -> Car2Board.this.clearPreText();

    public final View.OnClickListener appClickListener = v -> Car2Board.this.onAppClicked(v);

    /**
     * Posted six seconds after the card opens; it animates the card away only if it is still
     * visible.
     */
    public final Runnable hideCardTask = () -> Car2Board.this.hideCardIfShown();

    private void clearPreText() {
        preViewTx.setText("");
    }

    /**
     * Expects the clicked view's tag to be an AppRegistry.AppInfo; fillAppGrid attaches this
     * listener to each AppView. The app's package is launched and the card is closed.
     */
    private void onAppClicked(View v) {
        AppRegistry.AppInfo tag = (AppRegistry.AppInfo) v.getTag();
        App.requireInstance().launchPackage(tag.getPackageName());
        hideCardView(leftCard);
        leftCard.setVisibility(GONE);
    }

    private void hideCardIfShown() {
        if (leftCard.isShown()) {
            hideCardView(leftCard);
        }
    }

    /**
     * Removing the pending clear before posting it again keeps the text until one second after the
     * last update. Handler failures are caught and ignored.
     */
    private void setPreTx(CharSequence text) {
        preViewTx.setText(text);
        try {
            App.requireInstance().mainHandler.removeCallbacks(clearPreTextTask);
            App.requireInstance().mainHandler.postDelayed(clearPreTextTask, 1000);
        } catch (Exception ignored) {
        }
    }

    /**
     * 更新无障碍点击
     *
     * @param visible true 显示 false 不显示
     */
    public void setAccessibilityVisible(boolean visible) {
        accessibility.setVisibility(visible ? VISIBLE : GONE);
    }

    @OnClick(R.id.test)
    public void test() {

    }

    /**
     * Level 0 gives square corners, level 1 gives 14 dp (density 3 gives 42.5 rounded down to 42
     * px), and level 2 gives half the window height, which rounds the ends fully. Other levels
     * leave the radius as it was.
     */
    public void updateCardRadius() {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        int radiusLevel = App.settings.getInt(TextCodec.decode(new byte[]{}, new byte[]{}), 1);
        switch (radiusLevel) {
            case 0:
                cardBoard.setRadius(0);
                break;
            case 1:
                cardBoard.setRadius((int) (14 * displayMetrics.density + 0.5f));
                break;
            case 2:
                int height = FloatingBoardController.height;
                cardBoard.setRadius(height / 2);
        }
    }

    /**
     * Shrinks the view to 30% around its centre over 150 ms and sets it to GONE only when the
     * animation ends.
     */
    public final void hideCardView(View view) {
        ScaleAnimation animation = new ScaleAnimation(1, 0.3f, 1, 0.3f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * Grows the view from half size to full around its centre over 150 ms; callers set visibility
     * themselves.
     */
    public final void showCardView(View view) {
        ScaleAnimation animation = new ScaleAnimation(0.5f, 1, 0.5f, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        view.startAnimation(animation);
    }


    /**
     * The grid is always cleared first, so fill false leaves it empty. Each app view gets mode 1
     * at night and 0 by day, and shares appClickListener.
     */
    public final void fillAppGrid(GridLayout layout, boolean fill) {
        layout.removeAllViews();
        if (fill) {
            for (AppRegistry.AppInfo item : AppRegistry.apps) {
                AppView appView = new AppView(getContext(), item);
                appView.setMode(App.isNightMode() ? 1 : 0);
                layout.addView(appView);
                appView.setOnClickListener(appClickListener);
            }
        }
    }

    /**
     * 填充任务栏
     *
     * @param layout layout
     * @param fill   填充
     */
    public final void fillTaskGrid(GridLayout layout, boolean fill, String[] apps) {
        layout.removeAllViews();
        if (fill) {
            for (int i = 0; i < apps.length; i++) {
                DiTaskBtn item = new DiTaskBtn(getContext(), apps[i]);
                layout.addView(item);
                item.bindClick();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Setting layout params inside updateLayout requests another layout, so this width guard
        // makes sure updateLayout runs once per window-width change and not on every measure pass.
        if (lastWidth == FloatingBoardController.width) return;
        lastWidth = FloatingBoardController.width;
        updateLayout();
    }

    /**
     * Receives collapse and expand events; setChangedCallback keeps only one listener, and a null
     * listener is skipped.
     */
    public interface BoardCallback {
        void onCollapsed();

        void onExpanded();
    }

    /**
     * A single-method setter used by preTextSetter to route text to the preview view.
     */
    public interface TextSetter {
        void setText(CharSequence text);
    }
}
