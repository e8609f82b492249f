/*
 * Checks the main dashboard window, Car2Board, as a whole: it is added at start, shows values from
 * car events, stores drags, collapses and resizes, and launches quick apps. Tests drive it through
 * AppRun, EventDispatcher codes and PlaybackController statics, then read texts,
 * FloatingBoardController's static layout fields and App.settings. One test runs
 * SensorPoller.pollLoop on its own thread while App.accessibilityActive is true and clears the
 * flag to end it. Updates posted to the main looper are run with idle() before views are read.
 */
package app.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zxy.musicass.App;
import com.zxy.musicass.AppRun;
import com.zxy.musicass.R;
import com.zxy.musicass.views.Car2Board;
import com.zxy.musicass.views.RoadView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;

import app.event.CommandEvent;
import app.settings.CarManagerTest;
import app.settings.EventDispatcher;
import calendar.CalendarInfo;
import music.MusicInfo;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class DashboardTest {

    /**
     * Returns the text of the TextView with the given id under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void startAddsTheDashboardWindow() {
        AppRun.start();
        // Start must create the controller and the board, add the board's window and bind both
        // panes.
        assertNotNull(App.carController);
        Car2Board board = App.car2BoardView;
        assertNotNull(board);
        assertTrue(AppRun.windows().contains(board));
        assertTrue(FloatingBoardController.visible);
        assertNotNull(board.leftBoard);
        assertNotNull(board.rightBoard.speedTx); // the right pane is bound

        // With no board, a command whose window Android refuses leaves none and goes no further.
        App.carController.remove();
        App.carController.windowManager = AppRun.refusing(App.carController.windowManager);
        App.settings.putValue("", "x"); // the board switch on (its default), no start delay
        App.carController.handleCommand(new CommandEvent(19, "song"));
        // After the refused add, the static board reference must stay null.
        assertNull(App.car2BoardView);
    }

    @Test
    public void dashboardShowsTheCarEvents() {
        AppRun.start();
        Car2Board board = App.car2BoardView;
        // 88 + 3.8 = 91.8, shown as 91, so the fraction is dropped.
        EventDispatcher.dispatch(6, "88"); // shown as 91: speeds over 18 get 3.8 added
        EventDispatcher.dispatch(4, "3");
        EventDispatcher.dispatch(68, "90");
        EventDispatcher.dispatch(69, "95");
        EventDispatcher.dispatch(19, "Night Song");
        EventDispatcher.dispatch(67, "12.5");
        // The statics are set first; events 99 and 102 only make the board read them.
        PlaybackController.batteryPercent = 64;
        EventDispatcher.dispatch(99, "");
        PlaybackController.sensorTemperature = 21.5f;
        PlaybackController.sensorHumidity = 40;
        EventDispatcher.dispatch(102, "");
        board.setPower(""); // no power reading: nothing to show
        // Runs the updates posted to the main looper before any text is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("91", text(board, R.id.speedTx));
        assertEquals("N", text(board, R.id.engineSpeedL));
        assertTrue(text(board, R.id.watterT).contains("90"));
        // (95 − 32) × 5 / 9 = 35.
        assertTrue(text(board, R.id.batteryT).contains("35")); // 95 °F shown in °C
        assertEquals("Night Song", text(board, R.id.musicTx));
        assertTrue(text(board, R.id.carInnerT).contains("21.5"));
        assertTrue(text(board, R.id.carInnerT).contains("40"));
        assertEquals(64, board.leftBoard.batteryPer.progress);
        for (int id : new int[]{R.id.musicTx, R.id.dateText, R.id.batteryPer, R.id.speedTx}) {
            // The resource name is the failure message, so a failing check names the view.
            assertTrue(board.getResources().getResourceEntryName(id), drawn(board.findViewById(id)));
        }
    }

    /** Drawn in the board's window: shown, with room, and not pushed out of the window. */
    private static boolean drawn(View view) {
        // getGlobalVisibleRect returns false when no part of the view is visible in the window.
        return view.isShown() && view.getHeight() > 0 && view.getWidth() > 0
                && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    @Test
    public void aBatteryDropWithAPriceShowsTheTripCost() throws Exception {
        AppRun.start();
        App.settings.putValue("", "30"); // the price per 100 % (every hidden key is "")
        // -1 marks the start reading as unset, so the first battery reading becomes the start.
        PlaybackController.startBatteryPercent = -1; // a new run: no start reading yet
        AppRun.car.put(1014, 1246777400, 80f); // battery %
        App.accessibilityActive = true;
        // The poll loop runs while accessibilityActive is true, so it has a thread of its own and
        // stops when the flag is cleared in finally.
        Thread poller = new Thread(() -> new SensorPoller().pollLoop());
        poller.start();
        try {
            AppRun.await(() -> PlaybackController.batteryPercent == 80f);
            AppRun.car.put(1014, 1246777400, 70f);
            // 30 × (80 − 70) / 100, in the hidden format: whole numbers
            AppRun.await(() -> "3".equals(text(App.car2BoardView, R.id.energyCost)));
        } finally {
            App.accessibilityActive = false;
            poller.join(2000);
        }
        // The start reading stays at the first value, 80, after the drop to 70.
        assertEquals(80f, PlaybackController.startBatteryPercent, 0.001f);
    }

    @Test
    public void dragMovesTheBoardAndTheNextStartRestoresIt() {
        AppRun.start();
        Car2Board board = App.car2BoardView;
        // Dragging by 60, 130 must leave y at 130.
        AppRun.drag(board, 60, 130);
        assertEquals(130, FloatingBoardController.layoutParams.y);
        // Every hidden settings key is the same key here, so x and y are stored under one key.
        assertEquals(130, App.settings.getInt("", -1));

        // The same key is also the start delay in seconds: let that much time pass first.
        App.startTime -= 200_000;
        // After the shifted start time, the new start must restore y from the settings.
        AppRun.start();
        assertEquals(130, FloatingBoardController.layoutParams.y);
    }

    @Test
    public void collapseAndResizeChangeTheWindow() {
        AppRun.start();
        Car2Board board = App.car2BoardView;
        int width = FloatingBoardController.layoutParams.width;
        board.collapseBoard();
        // A collapsed board is 93 pixels wide, and expanding restores the earlier width.
        assertEquals(93, FloatingBoardController.layoutParams.width);
        for (View part : new View[]{board.leftBoard, board.rightBoard, board.getCar(), board.meterLeft, board.bottomBoard}) {
            assertFalse(part.isShown()); // only the expand button is drawn
        }
        assertTrue(board.expendBtn.isShown());
        board.expandBoard();
        assertEquals(width, FloatingBoardController.layoutParams.width);

        View handle = board.findViewById(R.id.zoomView);
        int height = FloatingBoardController.height;
        // A tap on the resize handle must not change the height; only the drag below does.
        AppRun.tap(handle); // a tap without a drag keeps the size
        assertEquals(height, FloatingBoardController.height);
        AppRun.drag(handle, -100, 0);
        // After the drag, the window width must match the stored width, and the height must equal
        // the saved setting.
        assertEquals(FloatingBoardController.width, FloatingBoardController.layoutParams.width);
        assertEquals(App.settings.getInt("", -1), FloatingBoardController.height);
    }

    @Test
    public void bottomStripLocksAndOpensTheStyleWindow() {
        AppRun.start();
        Car2Board board = App.car2BoardView;
        // A click on the locker locks the board and a long click unlocks it.
        AppRun.click(board.findViewById(R.id.locker));
        assertTrue(!board.canMove);
        board.findViewById(R.id.locker).performLongClick();
        assertTrue(board.canMove);
        assertNull(StyleBoardWindow.boardView);
        // setBoard toggles the style window: the first click opens it and the second closes it.
        AppRun.click(board.findViewById(R.id.setBoard));
        assertNotNull(StyleBoardWindow.boardView);
        assertTrue(AppRun.windows().contains(StyleBoardWindow.boardView));
        AppRun.click(board.findViewById(R.id.setBoard));
        assertNull(StyleBoardWindow.boardView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A second later the dashboard is still the same instance, so closing the style window
        // does not rebuild it.
        assertSame(board, App.car2BoardView);
    }

    @Test
    public void aSwipeOnALockedBoardIsSentOnAndATapAfterItIsNot() {
        AppRun.start();
        AppRun.connectAccessibility();
        Car2Board board = App.car2BoardView;
        AppRun.click(board.findViewById(R.id.locker));
        CarManagerTest.Recorder recorder = new CarManagerTest.Recorder();
        // The Recorder collects EventBus codes and is unregistered in finally, so it cannot catch
        // events from later tests.
        EventBus.getDefault().register(recorder);
        try {
            AppRun.drag(board, 300, 0);
            AppRun.tap(board);
        } finally {
            EventBus.getDefault().unregister(recorder);
        }
        // On the locked board, the 300-pixel swipe must post code 83 once and the tap after it
        // none.
        assertEquals(1, Collections.frequency(recorder.codes, 83));
    }

    @Test
    public void leftPaneShowsDateAndQuickAppsThatLaunch() {
        AppRun.installApp("com.example.music", "Music");
        AppRun.installApp("com.example.radio", "Radio");
        AppRun.start();
        Car2Board board = App.car2BoardView;
        String date = text(board, R.id.dateText);
        // The date line must include the lunar year name for today; the text is the failure
        // message.
        assertTrue(date, date.contains(new CalendarInfo(Calendar.getInstance()).getYearName()));
        // Known days and their lunar dates: year, month (a leap month too) and day.
        Object[][] known = {{2024, 1, 10, "甲辰 正月 初一"}, {2023, 2, 22, "癸卯 闰二月 初一"},
                {2000, 0, 1, "己卯 冬月 廿五"}, {2026, 11, 16, "丙午 冬月 初八"}, {2025, 5, 25, "乙巳 六月 初一"}};
        for (Object[] day : known) {
            Calendar calendar = Calendar.getInstance();
            // Noon on each day, with months counted from 0 as in Calendar.
            calendar.set((int) day[0], (int) day[1], (int) day[2], 12, 0);
            CalendarInfo lunar = new CalendarInfo(calendar);
            // The expected text is the year name, the month from toString and the day name, joined
            // by spaces.
            assertEquals(day[3], lunar.getYearName() + " " + lunar + " " + lunar.getDayName());
        }
        ViewGroup quickApps = board.findViewById(R.id.quickAppL);
        assertEquals(2, quickApps.getChildCount());
        // The second quick app must start the second installed package.
        AppRun.click(quickApps.getChildAt(1));
        Intent started = shadowOf(App.requireInstance()).getNextStartedActivity();
        assertEquals("com.example.radio", started.getComponent().getPackageName());
    }

    @Test
    public void rightPaneShowsSpeedAgainstTheLimitAndTheSteering() {
        AppRun.start();
        Car2Board board = App.car2BoardView;
        // Speed 80 over a limit of 60 turns the speed text 0xffe01b1b. The limit is set back to 0
        // because it is static.
        RoadView.speedLimit = 60;
        EventDispatcher.dispatch(6, "80");
        assertEquals(0xffe01b1b, ((TextView) board.findViewById(R.id.speedTx)).getCurrentTextColor());
        RoadView.speedLimit = 0;
        // With the rpm switch on, event 16 shows its value as is.
        App.settings.putValue("", true); // the rpm switch (every hidden key is "")
        EventDispatcher.dispatch(16, "2500");
        assertEquals("2500", text(board, R.id.engineSpeedL));
        // Event 97 makes the board show the static steering angle.
        PlaybackController.steeringAngle = 90f;
        EventDispatcher.dispatch(97, "");
        assertTrue(text(board, R.id.wheelAngleTx).contains("90"));

        MusicInfo notice = new MusicInfo();
        notice.title = "Hello"; // a notice without content
        board.setNoticeInfo(notice);
        // A notice without content shows its title followed by a newline.
        assertEquals("Hello\n", text(board, R.id.notification));
    }
}
