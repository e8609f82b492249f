/*
 * One shared instance holds the host activity and, after load, the plugin's class loader and
 * resources. init must be called before load or getMainActivityName, because both use the host.
 * getClassLoader and getResources return the plugin's once it is loaded, and the app's own before
 * that.
 */
package plugin.loader;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.zxy.musicass.App;

import dalvik.system.DexClassLoader;

/**
 * Loads another app's APK as a plugin: its classes through a DexClassLoader and its resources
 * through an AssetManager on the APK. Before a plugin is loaded it answers with the app's own.
 */
public class PluginHost {
    private static PluginHost instance;

    private Activity host;
    public String apkPath;
    /**
     * Its parent is the host's class loader, so classes not found in the APK come from the app.
     */
    private ClassLoader classLoader;
    private Resources resources;

    public static synchronized PluginHost getInstance() {
        if (instance == null) instance = new PluginHost();
        return instance;
    }

    public void init(Activity activity) {
        host = activity;
    }

    public void load(String path) {
        apkPath = path;
        // Optimized dex output is written to the host's private "plugin" directory.
        classLoader = new DexClassLoader(path, host.getDir("plugin", Activity.MODE_PRIVATE).getPath(), null,
                host.getClassLoader());
        try {
            // AssetManager's constructor and addAssetPath are reached by reflection, and a failure
            // is rethrown as IllegalStateException naming the path.
            AssetManager assets = AssetManager.class.getConstructor().newInstance();
            AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, path);
            Resources own = host.getResources();
            // Display metrics and configuration come from the host, so the plugin's resources are
            // resolved for the same screen.
            resources = new Resources(assets, own.getDisplayMetrics(), own.getConfiguration());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read the resources of " + path, e);
        }
    }

    /** The plugin's first activity, which it launches with. */
    public String getMainActivityName() {
        // Read from the APK file rather than an installed package. An unreadable archive, or one
        // that lists no activities, gives null; otherwise the result is the first activity in the
        // archive's list.
        PackageInfo info = host.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        ActivityInfo[] activities = info == null ? null : info.activities;
        return activities == null || activities.length == 0 ? null : activities[0].name;
    }

    public ClassLoader getClassLoader() {
        return classLoader != null ? classLoader : App.requireInstance().getClassLoader();
    }

    public Resources getResources() {
        return resources != null ? resources : App.requireInstance().getResources();
    }
}
