/*
 * Turns a byte array into upper-case two-digit hex pairs separated by single spaces, for log
 * output.
 */
package util;

/** Bytes as hex text, for the log. */
public final class ByteFormatter {

    private ByteFormatter() {
    }

    public static String format(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        // Each byte prints as its unsigned value, so -1 becomes "FF ". The trailing space is
        // removed only once, at the end, and an empty array yields "".
        for (byte b : bytes) text.append(String.format("%02X ", b));
        return text.toString().trim();
    }
}
