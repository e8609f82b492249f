/*
 * Drives the navigation features under Robolectric on a landscape 1280×720 screen. One test checks
 * that starting the app launches GDmapService and that the service's receiver consumes navigation
 * broadcasts. The other moves the car overlay through being shown, moved, saved, turned, zoomed
 * and hidden, using numbered events sent through EventDispatcher. Both tests begin with
 * AppRun.start(). The second test relies on CarOverlayManager's static window state, so values
 * written in one step are read back in the next.
 */
package app.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import com.zxy.musicass.App;
import com.zxy.musicass.AppRun;
import com.zxy.musicass.R;
import com.zxy.musicass.amap.GDmapService;
import com.zxy.musicass.views.MapCarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.settings.EventDispatcher;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class NavigationTest {

    @Test
    public void mapServiceIsStartedAndItsReceiverTakesTheNavigationBroadcasts() {
        AppRun.start();
        boolean started = false;
        // Drains the queue of started-service intents; getNextStartedService returns null once the
        // queue is empty. The or-assignment keeps started true once any intent names GDmapService,
        // wherever it sits in the queue.
        for (Intent i; (i = shadowOf(App.requireInstance()).getNextStartedService()) != null; ) {
            started |= GDmapService.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue(started);
        // setupService creates the service and runs its creation step, so the receiver must exist
        // by then for the broadcasts below to reach it.
        GDmapService service = Robolectric.setupService(GDmapService.class);
        assertNotNull(service.receiver);

        // Reset to zero so that a positive value afterwards can only come from the second
        // broadcast.
        App.lastNavigationTime = 0;
        Intent update = new Intent(GDmapService.ACTION_NAV_UPDATE);
        App.requireInstance().sendBroadcast(update); // without extras: nothing to read
        // Robolectric delivers broadcasts on the main looper, so the looper must be idled before
        // the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, App.lastNavigationTime);
        update.putExtra("type", 10001);
        App.requireInstance().sendBroadcast(update);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(App.lastNavigationTime > 0); // the receiver handed its extras to parseBundle
        // With the hidden log filters (""), parseBundle returns before it reads the type: no navigation card.
        assertFalse(App.car2BoardView.leftBoard.simpleNavView.isShown());
    }

    @Test
    public void carOverlayShowsMovesSavesTurnsAndZooms() {
        AppRun.start();
        CarOverlayManager overlay = CarOverlayManager.getInstance();
        WindowManager real = overlay.windowManager;
        overlay.windowManager = AppRun.refusing(real); // refused once: shown on the next try
        EventDispatcher.dispatch(22, "");
        overlay.windowManager = real;
        // With the real window manager, code 22 adds the car view; the refused first attempt must
        // leave nothing that blocks this second one.
        EventDispatcher.dispatch(22, "");
        MapCarView car = overlay.carView;
        assertNotNull(car);
        assertTrue(AppRun.windows().contains(car));

        EventDispatcher.dispatch(28, "");
        // Code 28 leaves its own code as the tag of the position button.
        assertEquals(28, car.nav_pos_set.getTag());
        CarOverlayManager.windowY = 12345; // an earlier drag's place
        AppRun.click(car.nav_pos_set); // saved without a drag: where the window is
        assertEquals(CarOverlayManager.layoutParams.y, App.settings.getInt("", -1));
        int y = CarOverlayManager.layoutParams.y;
        AppRun.drag(car, 30, 40);
        // The drag moves y by the vertical 40 only, clamped at zero: from y = 100 the window lands
        // at 140, and from y = -60 it would land at 0.
        assertEquals(Math.max(0, y + 40), CarOverlayManager.layoutParams.y);
        AppRun.click(car.nav_pos_set);
        // After a drag, the click saves windowY, which the drag updated, so the stored value
        // equals it.
        int saved = CarOverlayManager.windowY;
        assertEquals(saved, App.settings.getInt("", -1)); // the place saved for 28

        // Zeroing y and sending 28 again shows that the window is placed from the saved value
        // rather than left where it was.
        CarOverlayManager.layoutParams.y = 0;
        EventDispatcher.dispatch(28, "");
        assertEquals(saved, CarOverlayManager.layoutParams.y);

        PlaybackController.steeringAngle = 540f;
        EventDispatcher.dispatch(97, "");
        // With a steering angle of 540 stored, code 97 is expected to turn the car image to -30
        // degrees.
        assertEquals(-30f, car.getCar().getRotation(), 0.01f);

        int padding = car.getCar().getPaddingTop();
        AppRun.click(car.findViewById(R.id.zoomInCar));
        // Zooming in shows up as a larger top padding on the car image.
        assertTrue(car.getCar().getPaddingTop() > padding);

        // Code 17 takes the car view out of the window list.
        EventDispatcher.dispatch(17, "");
        assertFalse(AppRun.windows().contains(car));
    }
}
