/*
 * Thin static wrapper whose decode passes data and key straight to StringDecoder.decode and
 * returns that result unchanged.
 */
package app.crypto;

/** Same as {@link StringDecoder}: no decoder ships, every hidden string reads as "". */
public final class TextCodec {

    private TextCodec() {
    }

    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
