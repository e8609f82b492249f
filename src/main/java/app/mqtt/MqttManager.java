/*
 * Holds a single MQTT client that connects with the server details MqttSetDialog stores in fields.
 * The first getInstance call builds the client, and the constructor connects and subscribes on the
 * calling thread; later calls return the same object. Each message is decoded as UTF-8 and, when a
 * stored switch is on, posted to the main thread to be shown as a notice. After an automatic
 * reconnect, connectComplete subscribes to the topic again.
 */
package app.mqtt;

import com.zxy.musicass.App;
import com.zxy.musicass.appUtil.AppRegistry;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;

import app.crypto.StringDecoder;
import app.overlay.NoticeOverlay;

/**
 * The MQTT connection set up in MqttSetDialog: it subscribes to the topic and pops each message up
 * as a notice while the dialog's pop-up switch is on.
 */
public class MqttManager implements MqttCallbackExtended {
    public static MqttManager instance;
    /** Address, port, user, password and topic, as MqttSetDialog's fields hold them when it connects. */
    public static String[] fields;

    private final MqttClient client;
    private final String topic;

    private MqttManager(String[] server) throws MqttException {
        topic = server[4];
        client = new MqttClient("tcp://" + server[0] + ":" + server[1], MqttClient.generateClientId(),
                new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        // With automatic reconnect the client reconnects on its own after a loss, which is why
        // connectionLost is empty and connectComplete subscribes again.
        options.setAutomaticReconnect(true);
        // An empty user or password leaves that option unset. fields must hold five non-null
        // strings; otherwise indexing or isEmpty throws here or on the topic lookup above.
        if (!server[2].isEmpty()) options.setUserName(server[2]);
        if (!server[3].isEmpty()) options.setPassword(server[3].toCharArray());
        // The callback is set before connect so that no callback from the first connection is
        // lost.
        client.setCallback(this);
        client.connect(options);
        client.subscribe(server[4]);
    }

    /** Connects with the dialog's fields, once. */
    public static synchronized MqttManager getInstance() throws MqttException {
        if (instance == null) {
            // Without fields from the dialog there is nothing to connect to; this failure is an
            // unchecked exception, not an MqttException.
            if (fields == null) throw new IllegalStateException("no MQTT server set");
            // The constructor connects, so a failed connect throws here and leaves instance null,
            // and the next call tries again.
            instance = new MqttManager(fields);
        }
        return instance;
    }

    public void disconnect() throws MqttException {
        try {
            client.disconnect();
        } finally {
            // close runs even when disconnect throws, so the client's resources are freed either
            // way; the disconnect error is still passed on to the caller.
            client.close();
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        // The switch is read on every message, so a change takes effect at once; when it is off or
        // was never stored, the message is dropped.
        if (!App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) return;
        String text = new String(message.getPayload(), StandardCharsets.UTF_8);
        App app = App.requireInstance();
        AppRegistry.AppInfo self = new AppRegistry.AppInfo(topic, app.getPackageName());
        // Paho delivers callbacks on its own thread, so the overlay is touched only on the main
        // thread; the overlay is looked up again inside the post because it may be gone by then.
        app.mainHandler.post(() -> {
            if (NoticeOverlay.getInstance() != null) NoticeOverlay.getInstance().showNotice(topic, text, text, self);
        });
    }

    @Override
    public void connectionLost(Throwable cause) {
        // the client reconnects by itself
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        if (reconnect) { // a reconnect starts a clean session: subscribe again
            try {
                client.subscribe(topic);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        // nothing is published from here
    }
}
