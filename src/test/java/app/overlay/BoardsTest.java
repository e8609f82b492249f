/*
 * Covers the dashboard's style and content windows, the compact floating board, older board views
 * and custom views, all on a landscape 1280×720 screen. Tests start the app through AppRun, act by
 * clicks, seek-bar listeners, switches and EventDispatcher codes, then check views on
 * App.car2BoardView or the values written to AppRun.car. Settings changed in one window show up on
 * the shared dashboard card, which cardColor() reads. Statics such as
 * FloatingBoardController.screenState are restored in finally blocks because they outlive a test.
 */
package app.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zxy.musicass.App;
import com.zxy.musicass.AppRun;
import com.zxy.musicass.MainActivity;
import com.zxy.musicass.R;
import com.zxy.musicass.helpers.TopScreen;
import com.zxy.musicass.views.BoardSetView;
import com.zxy.musicass.views.BoardStyleView;
import com.zxy.musicass.views.CarBgView;
import com.zxy.musicass.views.CarBgView2;
import com.zxy.musicass.views.CarBgView3;
import com.zxy.musicass.views.CarBoard;
import com.zxy.musicass.views.CarView;
import com.zxy.musicass.views.ColorBarView;
import com.zxy.musicass.views.FlexBoxLayout;
import com.zxy.musicass.views.GridRadioGroup;
import com.zxy.musicass.views.MeterLeftView3;
import com.zxy.musicass.views.SimpleBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.settings.EventDispatcher;
import music.MusicInfo;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class BoardsTest {

    private static int cardColor() {
        // Reads the card's default background colour, whose alpha and RGB the style tests check
        // separately.
        CardView card = App.car2BoardView.findViewById(R.id.cardBoard);
        return card.getCardBackgroundColor().getDefaultColor();
    }

    @Test
    public void styleWindowChangesAlphaAndColourAndResets() {
        AppRun.start();
        AppRun.click(App.car2BoardView.findViewById(R.id.setBoard));
        BoardStyleView style = StyleBoardWindow.boardView;
        assertNotNull(style);

        SeekBar alpha = style.findViewById(R.id.boardAlpha);
        alpha.setProgress(40);
        // setProgress alone changes nothing on the card; the stop-tracking callback applies it. 40
        // % of 255 is 102.
        shadowOf(alpha).getOnSeekBarChangeListener().onStopTrackingTouch(alpha);
        assertEquals(102, Color.alpha(cardColor())); // 40 %

        ColorBarView hue = style.findViewById(R.id.colorSelect);
        // The picked hue is combined with the window's current saturation and brightness, and only
        // the RGB part is compared, because alpha is set separately.
        hue.colorListener.onHueChanged(120f);
        int picked = Color.HSVToColor(new float[]{120f, style.saturation, style.brightness});
        assertEquals(picked & 0xffffff, cardColor() & 0xffffff);

        // Reset must bring the RGB back to 0x202f4a.
        AppRun.click(style.findViewById(R.id.resetColor));
        assertEquals(0x202f4a, cardColor() & 0xffffff);
    }

    @Test
    public void contentSwitchHidesAPartAndStaysOffAtTheNextStart() {
        AppRun.start();
        new StyleBoardWindow(App.requireInstance(), MainActivity.windowManager).show();
        // Opening the custom content panel must create FloatingBoardWindow's view in its own
        // window.
        StyleBoardWindow.boardView.showBoardCustom();
        assertNotNull(FloatingBoardWindow.boardView);
        assertTrue(AppRun.windows().contains(FloatingBoardWindow.boardView));
        View music = App.car2BoardView.findViewById(R.id.musicTx);
        assertEquals(View.VISIBLE, music.getVisibility());

        ((Switch) FloatingBoardWindow.boardView.findViewById(R.id.showMusic)).setChecked(false);
        // Unchecking must remove the music text from the layout, not just make it invisible.
        assertEquals(View.GONE, music.getVisibility());
        for (int[] part : new int[][]{{R.id.showEnergy, R.id.batteryPer}, {R.id.showCurCost, R.id.energyCost}}) {
            Switch on = FloatingBoardWindow.boardView.findViewById(part[0]);
            // Checking and then unchecking always fires a change, whatever state the switch
            // started in, so the part ends up hidden.
            on.setChecked(true);
            on.setChecked(false);
            assertFalse(App.car2BoardView.findViewById(part[1]).isShown());
        }

        // A second start must read the stored switch and keep the music text gone after posted
        // work runs.
        AppRun.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, App.car2BoardView.findViewById(R.id.musicTx).getVisibility());
    }

    @Test
    public void compactBoardShowsOn22AndFollowsTheEvents() {
        AppRun.start();
        FloatingBoard floating = FloatingBoard.getInstance();
        // Event 19 carries a title without a subtitle, which the compact board must show as its
        // name.
        EventDispatcher.dispatch(19, "Drive Song"); // music without a subtitle
        // Event 22 is dispatched twice before the checks; the board must be present after the
        // second.
        EventDispatcher.dispatch(22, "");
        EventDispatcher.dispatch(22, "");
        SimpleBoard board = floating.board;
        assertNotNull(board);
        assertTrue(AppRun.windows().contains(board));
        assertEquals("Drive Song", ((TextView) board.findViewById(R.id.appName)).getText().toString());
        EventDispatcher.dispatch(68, "88");
        assertTrue(((TextView) board.findViewById(R.id.waterTemp)).getText().toString().contains("88"));

        // A drag of 40, 60 must move y by 60, never below 0.
        int y = floating.params.y;
        AppRun.drag(board, 40, 60);
        assertEquals(Math.max(0, y + 60), floating.params.y);
        assertEquals(floating.params.y, App.settings.getInt("", -1)); // saved (x and y share the hidden key)

        // Event 17 must remove the board, event 22 must add it again, and the noMore button must
        // remove it.
        EventDispatcher.dispatch(17, "");
        assertFalse(AppRun.windows().contains(board));
        EventDispatcher.dispatch(22, "");
        assertTrue(AppRun.windows().contains(board));
        AppRun.click(board.findViewById(R.id.noMore));
        assertFalse(AppRun.windows().contains(board));
    }

    @Test
    public void olderBoardsShowTheirDataWhenMade() {
        AppRun.start();
        // Built directly, without a window, to check that the setters fill its views.
        CarBoard carBoard = new CarBoard(App.requireInstance());
        carBoard.setWaterTemp("77");
        assertTrue(((TextView) carBoard.findViewById(R.id.waterTemp)).getText().toString().contains("77"));
        MusicInfo song = new MusicInfo();
        song.title = "Road Song";
        carBoard.setMusicInfo(song);
        // After a stop and the same song again, the name must be visible, not left hidden by the
        // stop.
        carBoard.setMusicInfo(null); // the music stopped
        carBoard.setMusicInfo(song); // and the same song came back
        assertEquals(View.VISIBLE, carBoard.musicName.getVisibility());

        App.settings.putValue("", true); // day and night by mode, no colours of one's own
        // The mode colours are checked on the CARD screen, and the static is restored afterwards
        // so later tests see IDLE.
        FloatingBoardController.screenState = TopScreen.CARD;
        try {
            carBoard.setMode(0);
            int day = carBoard.power.getCurrentTextColor();
            carBoard.setMode(1); // night on the same screen: coloured again
            assertNotEquals(day, carBoard.power.getCurrentTextColor());
        } finally {
            FloatingBoardController.screenState = TopScreen.IDLE;
        }
        // Each bar is bracketed by start and stop tracking so its listener sends a value.
        // setProgress(1000) is clamped to the bar's maximum.
        for (SeekBar seek : new SeekBar[]{carBoard.acSeek, carBoard.windSeek}) { // slid to the end
            SeekBar.OnSeekBarChangeListener listener = shadowOf(seek).getOnSeekBarChangeListener();
            listener.onStartTrackingTouch(seek);
            seek.setProgress(1000);
            listener.onStopTrackingTouch(seek);
        }
        assertEquals(33, AppRun.car.getInt(1000, 501219376)); // 17..33 °C
        assertEquals(7, AppRun.car.getInt(1000, 501219340)); // fan 0..7

        // The older settings view changes the same card: 50 % of 255 is 127.5, which becomes 127.
        BoardSetView setView = new BoardSetView(App.requireInstance());
        SeekBar alpha = setView.findViewById(R.id.boardAlpha);
        alpha.setProgress(50);
        shadowOf(alpha).getOnSeekBarChangeListener().onStopTrackingTouch(alpha);
        assertEquals(127, Color.alpha(cardColor()));
    }

    @Test
    public void turnLightsFollowTheirOnOffFlag() {
        AppRun.start();
        CarView car = App.car2BoardView.getCar();
        View[] lamps = {car.yg, car.jg, car.ll, car.rl, car.weideng, car.shache, car.wd};
        // With only the ll lamp shown after event 71, the other six must stay hidden.
        EventDispatcher.dispatch(71, ""); // "" is the hidden "on" value here
        for (View lamp : lamps) assertEquals(lamp == car.ll, lamp.isShown()); // no lamp but the one lit
        // "off" must hide the lamp with GONE, and a following event 71 must show it again.
        EventDispatcher.dispatch(71, "off");
        assertEquals(View.GONE, car.ll.getVisibility());
        EventDispatcher.dispatch(71, "");
        assertEquals(View.VISIBLE, car.ll.getVisibility());
    }

    /**
     * Measures the view at exactly w × h, lays it out and draws it into a bitmap, so its
     * onMeasure, onLayout and onDraw all run.
     */
    private static Bitmap draw(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void carPictureViewsLoadFramesAndLayOut() {
        AppRun.start();
        App app = App.requireInstance();
        AttributeSet attrs = Robolectric.buildAttributeSet().build();

        CarBgView frames = new CarBgView(app, attrs);
        // Mode 1 must load a drawable right away.
        frames.setMode(1);
        assertNotNull(frames.getDrawable()); // the first road frame

        MeterLeftView3 left = new MeterLeftView3(app, attrs);
        left.setImgId(R.drawable.yblimg);
        // A draw after setProgress must leave the progress at 60.
        left.setProgress(60);
        draw(left, 120, 120);
        assertEquals(60, left.progress); // no demo loop overrides it

        GridRadioGroup grid = new GridRadioGroup(app, attrs);
        // Four buttons in a 300 × 200 grid: the fourth starts a second row, so its top is below
        // the first's.
        for (int i = 0; i < 4; i++) grid.addView(new RadioButton(app));
        draw(grid, 300, 200);
        assertTrue(grid.getChildAt(3).getTop() > grid.getChildAt(0).getTop()); // 3 columns

        // A real, visible activity gives the layout a window to be measured in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        FlexBoxLayout flex = new FlexBoxLayout(activity);
        // Padding of 10 on each side leaves 280 pixels. Two children of at least 140 each do not
        // fit in one row with a gap, so each must end by 290.
        flex.setPadding(10, 0, 10, 0);
        for (int i = 0; i < 2; i++) {
            View child = new View(activity);
            child.setMinimumWidth(140);
            child.setMinimumHeight(20);
            flex.addView(child);
        }
        activity.setContentView(flex);
        // A height spec of 0 is UNSPECIFIED mode with size 0, so the layout chooses its own
        // height.
        flex.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), 0);
        for (int i = 0; i < 2; i++) assertTrue(flex.childRects.get(flex.getChildAt(i)).right <= 290); // in its row, gaps and padding counted
    }

    @Test
    public void carBackgroundsStopWithTheirWindowAndRunAgainWithANewSurface() throws Exception {
        AppRun.start();
        CarBgView2 cycling = App.car2BoardView.car_bg;
        // Removing the board's controller must end the cycling thread; the join waits up to 2
        // seconds.
        cycling.startCycling();
        Thread frames = cycling.thread;
        App.carController.remove();
        shadowOf(Looper.getMainLooper()).idle();
        frames.join(2000);
        assertFalse(frames.isAlive());

        CarBgView3 surface = new CarBgView3(App.requireInstance(), null);
        // Setting a speed makes the frames run once a surface exists.
        surface.setSpeed(50); // moving: the frames run
        surface.surfaceCreated(surface.getHolder());
        Thread first = surface.thread;
        surface.surfaceDestroyed(surface.getHolder()); // the app went to the background
        first.join(2000);
        // A new surface after a destroyed one must start a live thread again. The finally block
        // stops it so no thread outlives the test.
        surface.surfaceCreated(surface.getHolder()); // and came back
        try {
            assertTrue(surface.thread.isAlive());
        } finally {
            surface.surfaceDestroyed(surface.getHolder());
            surface.thread.join(2000);
        }
    }
}
