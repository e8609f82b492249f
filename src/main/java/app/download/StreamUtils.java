/*
 * Closes a stream when it is not null and swallows any IOException from close, so cleanup code
 * needs no try block of its own.
 */
package app.download;

import java.io.Closeable;
import java.io.IOException;

public final class StreamUtils {

    private StreamUtils() {
    }

    public static void closeQuietly(Closeable stream) {
        if (stream == null) return;
        try {
            stream.close();
        } catch (IOException ignored) {
            // nothing to do: the stream is done with
        }
    }
}
