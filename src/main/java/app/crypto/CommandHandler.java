/*
 * Static record of foreground packages. recordFrontPackage appends to a bounded history under the
 * class lock. checkTopActivity copies the newest entry into frontPackage and stamps lastCheckTime.
 */
package app.crypto;

import java.util.ArrayList;
import java.util.List;

/** Keeps track of the app in front, from the accessibility service's window changes. */
public final class CommandHandler {
    /** The package of the app in front (or of the alert screen shown). */
    public static String frontPackage = "";
    /** The package that the road view opens. */
    public static String roadViewPackage = "";
    /** Whether alert screens are watched for. */
    public static boolean active = true;
    /** When the front app was last checked. */
    public static long lastCheckTime;
    private static final List<String> history = new ArrayList<>();

    private CommandHandler() {
    }

    /** Records a package that came to the front. */
    public static synchronized void recordFrontPackage(String packageName) {
        history.add(packageName);
        // At most the 20 newest packages are kept: adding a 21st drops the oldest. Duplicates are
        // kept, so one app can fill several slots.
        if (history.size() > 20) history.remove(0);
    }

    /** The package last recorded, or "". */
    public static synchronized String getLastRecorded() {
        return history.isEmpty() ? "" : history.get(history.size() - 1);
    }

    /** Takes the package last recorded as the app in front. */
    public static void checkTopActivity() {
        // The time is stamped before reading, so lastCheckTime marks the last check even when
        // nothing was recorded and frontPackage becomes empty.
        lastCheckTime = System.currentTimeMillis();
        frontPackage = getLastRecorded();
    }
}
