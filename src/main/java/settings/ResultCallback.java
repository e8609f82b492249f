/*
 * Reads one string from the app settings and falls back to an empty string, never null, when
 * nothing is stored under the key.
 */
package settings;

import com.zxy.musicass.App;

import app.crypto.StringDecoder;

/** The user's own greeting lines, one a line, from the settings. */
public final class ResultCallback {

    private ResultCallback() {
    }

    public static String getContent() {
        return App.settings.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }
}
