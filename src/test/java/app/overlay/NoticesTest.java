/*
 * Tests the notification popups, the list of apps whose notices are kept, the centre notice and
 * MQTT-driven popups under Robolectric. Notifications are posted straight into a NoticeListener
 * service and shown as views in NoticeOverlay.views. shownText reads back which of those views are
 * attached to a window at that moment. The MQTT test runs a real Moquette broker on a free local
 * port with a Paho publisher, so messages travel over TCP into MqttManager and come out as popups.
 * Timed closing is checked by advancing the paused main-looper clock.
 */
package app.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.zxy.musicass.App;
import com.zxy.musicass.AppRun;
import com.zxy.musicass.R;
import com.zxy.musicass.appUtil.AppRegistry;
import com.zxy.musicass.appUtil.AppSelectDialog;
import com.zxy.musicass.dialog.ListenerNoticeDialog;
import com.zxy.musicass.dialog.MqttSetDialog;
import com.zxy.musicass.services.NoticeListener;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Properties;

import app.mqtt.MqttManager;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class NoticesTest {

    /**
     * Joins the appInfo text of every popup currently in a window, each followed by '|'. One shown
     * popup gives "text|" and none gives an empty string, so a view kept in the list but not
     * attached adds nothing.
     */
    private static String shownText() {
        StringBuilder text = new StringBuilder();
        for (View v : NoticeOverlay.views) {
            if (AppRun.windows().contains(v)) text.append(((TextView) v.findViewById(R.id.appInfo)).getText()).append('|');
        }
        return text.toString();
    }

    /**
     * Builds a notification with the given title and text on channel "c". It wraps it as a status
     * bar notification from pkg with id 1, no tag, uid 0 and post time 0, as if the system had
     * posted it.
     */
    private static StatusBarNotification post(String pkg, String title, String text) {
        Notification n = new Notification.Builder(App.requireInstance(), "c")
                .setContentTitle(title).setContentText(text).build();
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, n, Process.myUserHandle(), null, 0);
    }

    @Test
    public void aNotificationOfAKeptAppPopsUpAndATapOpensTheApp() {
        AppRun.installApp("com.example.chat", "Chat");
        AppRun.start();
        ArrayList<AppRegistry.AppInfo> kept = new ArrayList<>();
        kept.add(new AppRegistry.AppInfo("Chat", "com.example.chat"));
        App.settings.putValue("", AppRegistry.encodeAppInfos(kept)); // the dialog's storage key is ""
        NoticeListener listener = Robolectric.setupService(NoticeListener.class);

        // A package outside the kept list must produce no popup, which the final text check
        // confirms.
        listener.onNotificationPosted(post("com.example.other", "Other", "not shown"));
        WindowManager real = NoticeOverlay.getInstance().windowManager;
        NoticeOverlay.getInstance().windowManager = AppRun.refusing(real); // refused once: kept for nothing
        // The idle runs whatever this post queued on the main looper while the refusing window
        // manager is still in place.
        listener.onNotificationPosted(post("com.example.chat", "Anna", "Hello"));
        shadowOf(Looper.getMainLooper()).idle();
        NoticeOverlay.getInstance().windowManager = real;
        // Once the real manager is back, only this newest message must show; the refused one is
        // not retried.
        listener.onNotificationPosted(post("com.example.chat", "Anna", "On my way"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("On my way|", shownText());

        View popup = NoticeOverlay.views.get(0);
        // Tapping the popup is expected to start an activity of the notification's own package.
        AppRun.click(popup);
        Intent started = shadowOf(App.requireInstance()).getNextStartedActivity();
        assertEquals("com.example.chat", started.getComponent().getPackageName());
        // Six seconds of looper time take the popup past its closing delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("", shownText()); // closed after the set seconds
    }

    @Test
    public void keptListAddsAppsRefusesADuplicateAndRemovesByLongPress() {
        AppRun.start(); // a fresh start: the list's key (every hidden key is "") holds another value
        ListenerNoticeDialog dialog = new ListenerNoticeDialog(App.requireInstance(), null);
        dialog.show();
        AppRegistry.AppInfo chat = new AppRegistry.AppInfo("Chat", "com.example.chat");
        AppRegistry.AppInfo radio = new AppRegistry.AppInfo("Radio", "com.example.radio");
        // Chat is offered twice; the second selection must be refused, leaving two rows and two
        // entries.
        for (AppRegistry.AppInfo app : new AppRegistry.AppInfo[]{chat, radio, chat}) {
            AppRun.click(dialog.findViewById(R.id.add_app));
            ((AppSelectDialog) ShadowDialog.getLatestDialog()).listener.onAppSelected(app);
        }
        ViewGroup list = dialog.findViewById(R.id.app_list_layout);
        assertEquals(2, list.getChildCount());
        assertEquals(2, App.carAppInfos.size());
        // Long-pressing the first row removes Chat from the view, from App.carAppInfos and from
        // the stored string, leaving Radio alone.
        list.getChildAt(0).performLongClick();
        assertEquals(1, list.getChildCount());
        assertEquals("com.example.radio", App.carAppInfos.get(0).getPackageName());
        assertTrue(App.settings.getString("", "").contains("com.example.radio"));
        assertFalse(App.settings.getString("", "").contains("com.example.chat"));
    }

    @Test
    public void anUnreadableKeptListStartsEmptyAndTakesApps() {
        AppRun.start();
        App.settings.putValue("", "[1]"); // a stored list whose entry is no app
        ListenerNoticeDialog dialog = new ListenerNoticeDialog(App.requireInstance(), null);
        // The dialog must still open and accept apps when the stored list cannot be read.
        dialog.show();
        AppRun.click(dialog.findViewById(R.id.add_app));
        ((AppSelectDialog) ShadowDialog.getLatestDialog()).listener.onAppSelected(new AppRegistry.AppInfo("Chat", "com.example.chat"));
        // Only the newly chosen app is listed; the unreadable entry is not carried along beside
        // it.
        assertEquals(1, App.carAppInfos.size());
    }

    @Test
    public void centreNoticeShowsForTenSecondsFromTheLastShow() {
        AppRun.start();
        CenterNoticeOverlay centre = CenterNoticeOverlay.getInstance();
        // Timeline: shown at 0 s, shown again at 6 s, still up at 12 s although ten seconds from
        // the first show have passed, and gone by 17 s, after the second show's deadline at 16 s.
        centre.show("trip");
        assertTrue(AppRun.windows().contains(centre.noticeView));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        centre.show("trip again");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(AppRun.windows().contains(centre.noticeView)); // the first timer no longer closes it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(centre.noticeView);

        centre.show("trip");
        // The noMore button closes the notice and stores false for its switch.
        AppRun.click(centre.noticeView.findViewById(R.id.noMore));
        assertNull(centre.noticeView);
        assertFalse(App.settings.getBoolean("", true));
    }

    @Test
    public void mqttMessagesPopUpAndSwitchingOffDisconnects() throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port. The socket is closed at once so the
        // broker can bind the same number.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        config.setProperty("allow_anonymous", "true");
        // With persistence off and websockets disabled, the broker lives only in memory and
        // listens on the one TCP port.
        config.setProperty("persistence_enabled", "false");
        config.setProperty("websocket_port", "disabled");
        Server broker = new Server();
        broker.startServer(new MemoryConfig(config));
        MqttClient publisher = null;
        try {
            AppRun.start();
            MqttSetDialog dialog = new MqttSetDialog(App.requireInstance());
            dialog.show();
            ((EditText) dialog.findViewById(R.id.mqttIp)).setText("127.0.0.1");
            ((EditText) dialog.findViewById(R.id.mqttPort)).setText(String.valueOf(port));
            ((EditText) dialog.findViewById(R.id.topic)).setText("car/notice");
            ((Switch) dialog.findViewById(R.id.popMqtt)).setChecked(true);
            Switch server = dialog.findViewById(R.id.useMqttServer);
            // setChecked notifies a listener only when the state changes, so switching off and
            // then on makes the connect path run whatever state the dialog loaded.
            server.setChecked(false);
            server.setChecked(true);
            // The client connects off the test thread, so the test waits for MqttManager.instance
            // to be set before publishing.
            AppRun.await(() -> MqttManager.instance != null);

            publisher = new MqttClient("tcp://127.0.0.1:" + port, "publisher", new MemoryPersistence());
            publisher.connect();
            // Published with QoS 1 and not retained, so only a subscriber that is already
            // connected receives it.
            publisher.publish("car/notice", "Charging done".getBytes(), 1, false);
            AppRun.await(() -> shownText().contains("Charging done"));
            assertEquals("Charging done|", shownText());
            publisher.disconnect();
            publisher = null;

            broker.stopServer(); // the broker restarts: the client reconnects and subscribes again
            broker = new Server();
            // The new broker starts with no sessions or subscriptions from the old one.
            broker.startServer(new MemoryConfig(config));
            publisher = new MqttClient("tcp://127.0.0.1:" + port, "publisher", new MemoryPersistence());
            publisher.connect();
            publisher.publish("car/notice", "Doors locked".getBytes(), 1, true); // kept for the next subscriber
            // This popup can only appear if the client reconnected and subscribed to the same
            // topic again.
            AppRun.await(() -> shownText().contains("Doors locked"));

            server.setChecked(false);
            // Switching off disconnects the client and clears the static instance.
            assertNull(MqttManager.instance);
        } finally {
            // Closes any publisher still open and stops whichever broker is current, so the port
            // and broker threads do not carry over into other tests.
            if (publisher != null) publisher.disconnect();
            broker.stopServer();
        }
    }
}
