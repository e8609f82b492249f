/*
 * Tests MyAccessibilityService under Robolectric. It covers key handling with single and double
 * presses, media keys acting on the fan while the quick panel shows, and rebroadcasting of every
 * key. It also covers global back and home actions, gesture commands, tapping a button found in
 * another app's node tree, and starting the car poll on connect. Each test connects the service
 * through AppRun and drives it with key events or EventDispatcher codes. The main-looper clock is
 * advanced by hand so that delayed single-press commands and posted gestures run at known times.
 */
package com.zxy.musicass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.crypto.CommandHandler;
import app.overlay.AcModeOverlay;
import app.overlay.PlaybackController;
import app.overlay.SpeechManager;
import app.settings.EventDispatcher;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityServiceTest {

    /**
     * Stamps the down time and event time with the current uptime. Under Robolectric's paused
     * clock these times move only when the looper is idled, which the double-press window depends
     * on.
     */
    private static KeyEvent key(int action, int code) {
        long now = SystemClock.uptimeMillis();
        return new KeyEvent(now, now, action, code, 0);
    }

    /**
     * Advances the main-looper clock by millis and runs every task that falls due in that span.
     */
    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void keysRunTheirSingleAndDoubleCommands() {
        AppRun.start();
        MyAccessibilityService service = AppRun.connectAccessibility();
        // Every hidden settings key is "": the key switch is a boolean there, so keys pass through.
        App.settings.putValue("", false);
        // onKeyEvent returning false leaves the key to the rest of the system instead of consuming
        // it.
        assertFalse(service.onKeyEvent(key(KeyEvent.ACTION_DOWN, 302)));

        // A command setting is "type<sep>content"; with an empty separator "sA" splits into s | A,
        // and a command that is no known type speaks its content.
        App.settings.putValue("", "sA");
        assertTrue(service.handleSingleKey(key(KeyEvent.ACTION_DOWN, 302), "", true));
        assertEquals("A", AppRun.spoken());

        App.settings.putValue("", "dB");
        // The first press only starts the double-press window and still reports the key as
        // handled.
        assertTrue(service.handleDoubleKey(key(KeyEvent.ACTION_DOWN, 289), "", true));
        assertTrue(service.handleDoubleKey(key(KeyEvent.ACTION_DOWN, 289), "", true));
        assertEquals("B", AppRun.spoken()); // the second press within 300 ms runs the double command

        App.settings.putValue("", "sC");
        service.handleDoubleKey(key(KeyEvent.ACTION_DOWN, 289), "", true);
        // At 100 ms the window is still open, so nothing new is spoken; by 400 ms it has closed
        // and the single command has run.
        idle(100);
        assertEquals("B", AppRun.spoken());
        idle(300);
        assertEquals("C", AppRun.spoken()); // alone, the press runs the single command after 300 ms

        App.settings.putValue("", "");
        // With an empty command string, handleSingleKey returns false, so the key is not consumed.
        assertFalse(service.handleSingleKey(key(KeyEvent.ACTION_DOWN, 302), "", true)); // no command set
    }

    @Test
    public void mediaKeysChangeTheFanWhileTheQuickPanelShows() throws Exception {
        AppRun.start();
        MyAccessibilityService service = AppRun.connectAccessibility();
        App.settings.putValue("", true);
        PlaybackController.acWindLevel = 2;
        AcModeOverlay.getInstance().show();
        // While the quick panel shows, media-next raises the fan by one level, from 2 to 3, both
        // in PlaybackController and in the car store.
        assertTrue(service.onKeyEvent(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)));
        assertEquals(3, PlaybackController.acWindLevel);
        assertEquals(3, AppRun.car.getInt(1000, 501219340));

        AcModeOverlay.getInstance().hide();
        CommandHandler.frontPackage = "com.example.other"; // another app than the AC app in front
        int volume = App.savedVolume;
        // With the panel hidden and another app in front, key 291 is not consumed and raises
        // App.savedVolume by one.
        assertFalse(service.onKeyEvent(key(KeyEvent.ACTION_DOWN, 291)));
        assertEquals(volume + 1, App.savedVolume);
    }

    @Test
    public void everyKeyIsRebroadcast() {
        AppRun.start();
        MyAccessibilityService service = AppRun.connectAccessibility();
        KeyEvent event = key(KeyEvent.ACTION_UP, 305);
        service.onKeyEvent(event);
        // Idling delivers the broadcast so it appears among the recorded intents; only the newest
        // one is checked.
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(App.requireInstance()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        // Every extra is under the hidden key "", so the last one put, the event time, is what stays.
        assertEquals(event.getEventTime(), last.getLongExtra("", -1));
    }

    @Test
    public void appCommandsPerformBackAndHome() {
        AppRun.start();
        MyAccessibilityService service = AppRun.connectAccessibility();
        App.settings.putValue("", true);
        // Codes 44 and 52 are expected to perform the back and home global actions.
        EventDispatcher.dispatch(44, "");
        EventDispatcher.dispatch(52, "");
        List<Integer> actions = shadowOf(service).getGlobalActionsPerformed();
        assertTrue(actions.contains(AccessibilityService.GLOBAL_ACTION_BACK));
        assertTrue(actions.contains(AccessibilityService.GLOBAL_ACTION_HOME));

        App.settings.putValue("", false); // the switch off: commands are ignored
        EventDispatcher.dispatch(52, "");
        // An unchanged count shows that no global action was performed while the switch was off.
        assertEquals(actions.size(), shadowOf(service).getGlobalActionsPerformed().size());
    }

    @Test
    public void aSwipeCommandTakesFiveNumbersAndPassesOverOthers() {
        AppRun.start();
        MyAccessibilityService service = AppRun.connectAccessibility();
        App.settings.putValue("", true);
        // The shadow dispatches gestures only when this flag allows it.
        shadowOf(service).setCanDispatchGestures(true);
        EventDispatcher.dispatch(83, "12x45"); // five fields with the hidden separator "": one is no number
        // idle(0) runs tasks already posted without moving the clock.
        idle(0);
        EventDispatcher.dispatch(83, "12345");
        idle(0);
        // Only the all-digit command yields a gesture, so exactly one is recorded.
        assertEquals(1, shadowOf(service).getGesturesDispatched().size());
    }

    /** A node of another app's window: its clickable buttons are what a search by view id finds. */
    static class Node extends AccessibilityNodeInfo {
        /**
         * The child list and the parent links are filled together in the constructor, so getParent
         * of any child returns the node it was passed to.
         */
        final List<Node> children = new ArrayList<>();
        final boolean button;
        Node parent;

        Node(boolean button, Node... children) {
            this.button = button;
            for (Node child : children) {
                this.children.add(child);
                child.parent = this;
            }
        }

        @Override
        public int getChildCount() {
            return children.size();
        }

        @Override
        public AccessibilityNodeInfo getChild(int index) {
            return children.get(index);
        }

        @Override
        public AccessibilityNodeInfo getParent() {
            return parent;
        }

        @Override
        public CharSequence getClassName() {
            return "android.widget.FrameLayout";
        }

        @Override
        public boolean isClickable() {
            return button;
        }

        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String viewId) {
            List<AccessibilityNodeInfo> found = new ArrayList<>();
            // Ignores viewId and returns every clickable node in the subtree, this node first and
            // then each child's matches in order.
            if (button) found.add(this);
            for (Node child : children) found.addAll(child.findAccessibilityNodeInfosByViewId(viewId));
            return found;
        }
    }

    @Test
    public void aButtonNestedDeepInTheFrontAppIsTappedOnce() {
        AppRun.start();
        MyAccessibilityService service = AppRun.connectAccessibility();
        App.settings.putValue("", true);
        shadowOf(service).setCanDispatchGestures(true);
        // Four levels deep with only the innermost node clickable; the search must reach it and
        // tap it exactly once.
        shadowOf(service).setRootInActiveWindow(new Node(false, new Node(false, new Node(false, new Node(true)))));
        EventDispatcher.dispatch(73, ""); // the up button, by its view id
        idle(0);
        assertEquals(1, shadowOf(service).getGesturesDispatched().size());
    }

    @Test
    public void connectingStartsTheCarPoll() throws Exception {
        AppRun.start();
        AppRun.car.put(1004, 321912876, 4); // right light
        // Set to 1 so that the stored 4 is a change the poll must pick up.
        app.overlay.SensorPoller.lastLightStatus = 1;
        AppRun.connectAccessibility();
        assertTrue(App.accessibilityActive);
        // Connecting is expected to start the poll, which reads 4 from the store and replaces the
        // 1 in lastLightStatus.
        AppRun.await(() -> app.overlay.SensorPoller.lastLightStatus == 4);
    }
}
