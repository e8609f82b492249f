/*
 * Holds what a board shows about music, a notification or an app. The text fields start as "" so
 * they can be read without null checks. parse fills only packageName, title and drawable, from the
 * installed app.
 */
package music;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.zxy.musicass.App;

/** What the boards show of the playing music, a notification or the app in front; a text that is not filled is "". */
public class MusicInfo {
    public String title = "";
    public String artist = "";
    public String album = "";
    public String subtitle = "";
    public String packageName = "";
    public String content = "";
    public String notice = "";
    /**
     * bitmap and drawable start null, and parse sets only drawable.
     */
    public Bitmap bitmap;
    public Drawable drawable;

    /** The installed app with this package name (its name and icon), or null when there is none. */
    public static MusicInfo parse(String packageName) {
        try {
            PackageManager pm = App.requireInstance().getPackageManager();
            // Flags 0 reads only the basic ApplicationInfo. A package that is not installed throws
            // NameNotFoundException, and that or any runtime error gives a null result.
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            MusicInfo app = new MusicInfo();
            app.packageName = packageName;
            app.title = String.valueOf(pm.getApplicationLabel(info));
            app.drawable = pm.getApplicationIcon(info);
            return app;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
