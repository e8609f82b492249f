/*
 * Tests CarManager against AppRun.car, a fake car data store keyed by an area number and a
 * property id. Values put there are read back through the getters, and the setters write into the
 * store. Reads also update the static copies in PlaybackController and App.settings. The file also
 * checks the duration formatters and SensorPoller's loop, which turns changes in the store into
 * CommandEvent codes on EventBus from its own thread.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zxy.musicass.App;
import com.zxy.musicass.AppRun;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.event.CommandEvent;
import app.overlay.PlaybackController;
import app.overlay.SensorPoller;

@RunWith(RobolectricTestRunner.class)
public class CarManagerTest {

    @Test
    public void readsTheCarState() {
        AppRun.start();
        assertTrue(App.carActive);
        // Zeroed first so that the 1 asserted below must come from the read.
        PlaybackController.acCycle = 0;
        AppRun.car.put(1000, 1077936148, 1);      // cycle
        AppRun.car.put(1014, 1246777400, 63.5f);   // battery percent
        AppRun.car.put(1000, 1031798832, -99999);  // outside temperature: first id invalid
        AppRun.car.put(1000, 1320181776, 21);
        CarManager car = CarManager.getInstance();
        // Reading the cycle mode also copies it into PlaybackController.acCycle and into settings.
        assertEquals(1, car.getAcCycleMode());
        assertEquals(1, PlaybackController.acCycle);
        assertEquals(1, App.settings.getInt("acCycleMode", -1));
        assertEquals(63.5f, car.getElecPercentage(), 0.001f);
        // The first id holds -99999, so the getter falls back to the second id and returns 21.
        assertEquals(21, car.getOutsideTemperature());
        int[] status = car.getAcStatus();
        assertEquals(7, status.length);
        assertEquals(1, status[1]);
    }

    @Test
    public void commandsTheCarAndReadsItBack() {
        AppRun.start();
        CarManager car = CarManager.getInstance();
        assertTrue(car.setAcPowerState(1));
        assertTrue(car.setAcTempMain(24));
        assertTrue(car.setAcWindLevel(5));
        car.setDriverSeatHeating(2);
        car.setDriverSeatHeating(4); // out of range: ignored
        assertEquals(1, car.getAcPowerState());
        // Reading the power state copies it into PlaybackController.acPower.
        assertEquals(1, PlaybackController.acPower);
        assertEquals(24, car.getAcTempMain());
        assertEquals(5, car.getAcWindLevel());
        assertEquals(2, car.getDriverSeatHeating());
        // The wind level written can be read straight from the store under area 1000 and this id,
        // the same id the fan test in AccessibilityServiceTest reads.
        assertEquals(5, AppRun.car.getInt(1000, 501219340));
    }

    @Test
    public void formatsDurations() {
        // The clock reads as hours:minutes and switches to days:hours:minutes once a day is
        // reached, with seconds dropped. So 59 s gives 00:00, 12,300 s gives 03:25, and 90,061 s =
        // 86,400 + 3,600 + 60 + 1 gives 01:01:01.
        assertEquals("00:00", CarManager.formatClock(59_000));
        assertEquals("03:25", CarManager.formatClock(12_300_000));
        assertEquals("01:01:01", CarManager.formatClock(90_061_000));
        // The Chinese form shows seconds only when there are no larger units: 45 s shows seconds,
        // while 12,300 s and 90,061 s show only hours and minutes, and days, hours and minutes.
        assertEquals("45秒", CarManager.formatDurationCn(45_000));
        assertEquals("3时25分", CarManager.formatDurationCn(12_300_000));
        assertEquals("1天1时1分", CarManager.formatDurationCn(90_061_000));
    }

    /**
     * Collects the code of every CommandEvent posted. EventBus requires the class and subscriber
     * method to be public. The list is copy-on-write because events arrive on the poller thread
     * while the test thread reads it.
     */
    public static class Recorder {
        public final List<Integer> codes = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(CommandEvent event) {
            codes.add(event.code);
        }
    }

    @Test
    public void pollLoopTurnsLightAndSteeringIntoEvents() throws Exception {
        AppRun.start();
        Recorder recorder = new Recorder();
        EventBus.getDefault().register(recorder);
        // Set to 1 so that the stored 2 counts as a change.
        SensorPoller.lastLightStatus = 1;
        AppRun.car.put(1004, 321912876, 2);   // left light
        AppRun.car.put(1001, 300941320, 15f); // steering angle
        App.accessibilityActive = true;
        // pollLoop blocks, so it runs on its own thread. The test relies on it returning once
        // App.accessibilityActive is false, which the finally block sets before waiting up to 2 s
        // for the thread to end.
        Thread poller = new Thread(() -> new SensorPoller().pollLoop());
        poller.start();
        try {
            // Each 600 ms pause gives the loop time to read the store before the next change.
            Thread.sleep(600);
            AppRun.car.put(1004, 321912876, 4); // right light
            Thread.sleep(600);
        } finally {
            App.accessibilityActive = false;
            poller.join(2000);
            EventBus.getDefault().unregister(recorder);
        }
        assertTrue(recorder.codes.toString(), recorder.codes.contains(11));
        assertTrue(recorder.codes.toString(), recorder.codes.contains(12));
        assertTrue(recorder.codes.toString(), recorder.codes.contains(97));
        // The steering angle read from the store is copied into PlaybackController.steeringAngle.
        assertEquals(15f, PlaybackController.steeringAngle, 0.001f);
    }
}
