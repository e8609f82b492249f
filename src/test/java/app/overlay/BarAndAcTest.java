/*
 * Drives the bottom navigation bar and the air-conditioning overlays through the AppRun harness on
 * a landscape 1280×720 screen. Tests start the app, switch the bar on and connect the
 * accessibility service, then act through clicks and EventDispatcher codes. The car is AppRun.car,
 * read and written by two integer keys, and AppRun.await polls until it reflects a command.
 * PlaybackController statics hold the displayed AC state, so tests set them before acting. Window
 * presence is checked through AppRun.windows().
 */
package app.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zxy.musicass.App;
import com.zxy.musicass.AppRun;
import com.zxy.musicass.MyAccessibilityService;
import com.zxy.musicass.R;
import com.zxy.musicass.views.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.settings.EventDispatcher;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class BarAndAcTest {

    /**
     * The setting is written before the service connects, and the assertNotNull fails if no bar
     * was created by then.
     */
    private static BottomBar startWithBar() {
        AppRun.start();
        App.settings.putValue("", true); // the navigation bar switch (every hidden key is "")
        AppRun.connectAccessibility();
        BottomBar bar = BottomBarOverlay.getInstance().bottomBar;
        assertNotNull(bar);
        return bar;
    }

    @Test
    public void barIsAddedWhenTheServiceConnectsAndItsButtonsAct() {
        BottomBar bar = startWithBar();
        assertTrue(AppRun.windows().contains(bar));
        MyAccessibilityService service = MyAccessibilityService.get();
        AppRun.click(bar.findViewById(R.id.back));
        AppRun.click(bar.findViewById(R.id.home));
        // The shadow service records each global action, so the two clicks must leave back and
        // home in its list.
        assertTrue(shadowOf(service).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_BACK));
        assertTrue(shadowOf(service).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_HOME));

        // Reset first, so that the 1 after event 80 can only come from that event.
        PlaybackController.acCycle = 0;
        EventDispatcher.dispatch(80, ""); // "" is the hidden inside-cycle value here
        assertEquals(1, PlaybackController.acCycle);

        // Only the expand control stays visible after the collapse, as the checks below require.
        AppRun.click(bar.expend); // collapse: the buttons go with it
        assertFalse(bar.findViewById(R.id.back).isShown());
        assertFalse(bar.findViewById(R.id.powerOff).isShown());
        assertTrue(bar.expend.isShown());

        // Event 101 must take the bar's window away.
        EventDispatcher.dispatch(101, "");
        assertFalse(AppRun.windows().contains(bar));

        // A window Android refuses leaves no bar behind: the next event adds it again.
        App.settings.putValue("", true);
        WindowManager real = BottomBarOverlay.windowManager;
        // Swaps in a manager that refuses windows and restores the real one before the retry, so
        // the same event code is tested failing and then succeeding.
        BottomBarOverlay.windowManager = AppRun.refusing(real);
        EventDispatcher.dispatch(97, "");
        // A refused add must leave the field null, not holding a view that has no window.
        assertNull(BottomBarOverlay.getInstance().bottomBar);
        BottomBarOverlay.windowManager = real;
        EventDispatcher.dispatch(97, "");
        assertTrue(AppRun.windows().contains(BottomBarOverlay.getInstance().bottomBar));
    }

    @Test
    public void acStripCommandsTheCarAndShowsItsState() throws Exception {
        BottomBar bar = startWithBar();
        AppRun.car.put(1000, 1077936168, 22); // the car's main temperature
        // Matching the car's 22 makes the click go from 22 to 23, and the strip shows 23 before
        // any write reaches the car.
        PlaybackController.acTemperature = 22;
        AppRun.click(bar.findViewById(R.id.acAdd));
        assertEquals("23", ((TextView) bar.findViewById(R.id.acCurrentTemp)).getText().toString());
        AppRun.await(() -> AppRun.car.getInt(1000, 501219376) == 23);
        AppRun.await(() -> AppRun.car.getInt(1000, 1077936168) == 23); // zones joined: the main reads the set
        // Runs the refresh directly instead of waiting for its schedule.
        bar.hAcCtrl.refreshTask.run(); // the strip reads the car back
        AppRun.await(() -> PlaybackController.acTemperature == 23);

        // The wind3 button must write level 3 to the car and also record it in acWindLevel.
        AppRun.click(bar.findViewById(R.id.wind3));
        AppRun.await(() -> AppRun.car.getInt(1000, 501219340) == 3);
        assertEquals(3, PlaybackController.acWindLevel);

        // Starting from 0, the click must send 1 to the car.
        PlaybackController.acCycle = 0;
        AppRun.click(bar.findViewById(R.id.acCycle));
        AppRun.await(() -> AppRun.car.getInt(1000, 501219355) == 1);
    }

    @Test
    public void acPopupOpensFromTheSeatIconAndHidesAfterTenSeconds() throws Exception {
        BottomBar bar = startWithBar();
        AppRun.car.put(1023, 1335885835, 2); // driver's seat heating on
        AppRun.car.put(1000, 1077936168, 26);
        AppRun.car.put(1000, 1077936156, 4);
        // Differs from the car's 26, so a 26 on the panel proves the panel read the car and not
        // this static.
        PlaybackController.acTemperature = 20;
        AppRun.car.put(1000, 1077936148, 1); // inside cycle: with 0 the panel shows the fan off
        AppRun.click(bar.findViewById(R.id.seat));
        AcCtrlOverlay overlay = AcCtrlOverlay.getInstance();
        assertTrue(overlay.isShowing());
        View panel = overlay.view;
        TextView temp = panel.findViewById(R.id.acCurrentTemp);
        // Advances the main looper by 200 ms so the panel's scheduled read can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the panel reads the car
        AppRun.await(() -> "26".equals(temp.getText().toString()));
        // The car value of 4 written above must check the wind4 button.
        assertTrue(((android.widget.RadioButton) panel.findViewById(R.id.wind4)).isChecked());
        assertEquals("1", ((TextView) panel.findViewById(R.id.acLeftSeatHot)).getText().toString());
        assertTrue(AppRun.windows().contains(panel));
        AppRun.click(panel.findViewById(R.id.acLeftSeatHot));
        assertEquals(3, AppRun.car.getInt(1023, 1125122068)); // shown 1, next level 2 is sent as 3 (levels 1-3)
        // At 9 seconds the popup is still up, and 2 seconds later it is gone, so the timeout falls
        // between 9 and 11 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(overlay.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(overlay.isShowing());
    }

    @Test
    public void quickPanelShowsOnTheServiceCommandAndRefreshesOn89() {
        // Only the app is started here; the quick panel is shown directly, without the bar or the
        // service.
        AppRun.start();
        AcModeOverlay.getInstance().show();
        assertTrue(AcModeOverlay.getInstance().isShowing());
        // Event 89 must copy the static's 26 into the panel's text.
        PlaybackController.acTemperature = 26;
        EventDispatcher.dispatch(89, "");
        View panel = AcModeOverlay.getInstance().view;
        assertEquals("26", ((TextView) panel.findViewById(R.id.acCurrentTemp)).getText().toString());
        AcModeOverlay.getInstance().hide();
        assertFalse(AcModeOverlay.getInstance().isShowing());
    }

    @Test
    public void appsPopupListsTheAppsAndATapStartsOne() {
        // Both apps are installed before start so the popup lists exactly these two.
        AppRun.installApp("com.example.music", "Music");
        AppRun.installApp("com.example.radio", "Radio");
        AppRun.start();
        AppsPopupManager popup = AppsPopupManager.getInstance();
        popup.show();
        assertTrue(popup.isShowing());
        ViewGroup apps = popup.view.findViewById(R.id.appsLayout);
        assertEquals(2, apps.getChildCount());
        // The first child must start the first installed package.
        AppRun.click(apps.getChildAt(0));
        Intent started = shadowOf(App.requireInstance()).getNextStartedActivity();
        assertEquals("com.example.music", started.getComponent().getPackageName());
        // Event 22 must close the apps popup.
        EventDispatcher.dispatch(22, "");
        assertFalse(popup.isShowing());
    }
}
