/*
 * Static decode(data, key) helper; TextCodec forwards to it, and MqttManager and
 * PlaybackController2 use its result as a settings key.
 */
package app.crypto;

/**
 * The app's hidden strings are stored as byte pairs. No decoder ships with this tree:
 * every hidden string reads as "".
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
