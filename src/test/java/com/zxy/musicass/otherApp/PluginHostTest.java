/*
 * Robolectric tests for the plugin loader. ProxyActivity reads a plugin class name from the ""
 * extra, creates that activity, and forwards its own lifecycle to it. It also routes the plugin's
 * startActivity calls: those naming a plugin class go to another ProxyActivity, and the rest go
 * out unchanged. OtherAppActivity loads an installed app's APK into the PluginHost singleton and
 * starts a proxy for the app's first activity. RecordingPlugin keeps its calls in a static list,
 * which each test must clear before use.
 */
package com.zxy.musicass.otherApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;

import com.zxy.musicass.App;
import com.zxy.musicass.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import plugin.loader.PluginHost;

@RunWith(RobolectricTestRunner.class)
public class PluginHostTest {

    /** A plugin activity made for the run: it records the calls its host forwards, calling super as a real one does. */
    public static class RecordingPlugin extends BaseActivity {
        /**
         * The list is static so the test can read it from outside the instance that the proxy
         * creates; it is cleared at the start of the test.
         */
        static final List<String> calls = new ArrayList<>();

        /**
         * Each override calls super first and then records its name, so the list shows the order
         * in which the host forwarded the calls.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            calls.add("create");
        }

        @Override
        public void onStart() {
            super.onStart();
            calls.add("start");
        }

        @Override
        public void onResume() {
            super.onResume();
            calls.add("resume");
        }

        @Override
        public void onPause() {
            super.onPause();
            calls.add("pause");
        }

        @Override
        public void onStop() {
            super.onStop();
            calls.add("stop");
        }

        @Override
        public void onRestart() {
            super.onRestart();
            calls.add("restart");
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            calls.add("destroy");
        }
    }

    @Test
    public void proxyHostsAPluginActivityAndForwardsItsLifecycle() {
        AppRun.start();
        RecordingPlugin.calls.clear();
        // The plugin's class name under the "" key is the only way ProxyActivity learns which
        // activity to create.
        Intent intent = new Intent(App.requireInstance(), ProxyActivity.class).putExtra("", RecordingPlugin.class.getName());
        // setup() runs create, start and resume, which give the first three entries of the
        // expected list.
        ActivityController<ProxyActivity> controller = Robolectric.buildActivity(ProxyActivity.class, intent).setup();
        ProxyActivity proxy = controller.get();
        RecordingPlugin plugin = (RecordingPlugin) proxy.pluginActivity;
        // The plugin holds the proxy as its host, which is how its startActivity calls reach the
        // proxy.
        assertSame(proxy, plugin.hostActivity);

        // A target that is a plugin class is rewritten into a ProxyActivity intent carrying that
        // class name in the "" extra.
        plugin.startActivity(new Intent(proxy, RecordingPlugin.class));
        Intent next = shadowOf(proxy).getNextStartedActivity();
        assertEquals(ProxyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(RecordingPlugin.class.getName(), next.getStringExtra(""));
        plugin.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0"))); // no plugin class: it goes out as it is
        assertEquals(Intent.ACTION_VIEW, shadowOf(proxy).getNextStartedActivity().getAction());

        controller.pause().stop().restart().resume().pause().stop().destroy();
        // restart() makes Android call onRestart and then onStart, which explains the start after
        // restart even though the chain has no start() of its own.
        assertEquals(List.of("create", "start", "resume", "pause", "stop", "restart", "start", "resume", "pause", "stop",
                "destroy"), RecordingPlugin.calls);
    }

    @Test
    public void otherAppActivityLoadsTheInstalledAppsApk() {
        AppRun.start();
        // A resource package from the build output acts as the installed app's APK.
        File apk = new File("target/resources.ap_").getAbsoluteFile();
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = "com.example.plugin";
        app.sourceDir = apk.getPath();
        PackageInfo info = new PackageInfo();
        info.packageName = app.packageName;
        info.applicationInfo = app;
        // Once installed, the package manager reports sourceDir as the APK path for
        // com.example.plugin.
        shadowOf(App.requireInstance().getPackageManager()).installPackage(info);

        // The package name under the "" key tells OtherAppActivity which installed app to load.
        Intent intent = new Intent(App.requireInstance(), OtherAppActivity.class).putExtra("", "com.example.plugin");
        OtherAppActivity activity = Robolectric.buildActivity(OtherAppActivity.class, intent).setup().get();
        // PluginHost records the APK path it took from the app's sourceDir.
        assertEquals(apk.getPath(), PluginHost.getInstance().apkPath);
        // The APK's classes load through a class loader separate from the app's own.
        assertNotSame(App.requireInstance().getClassLoader(), PluginHost.getInstance().getClassLoader());
        Intent proxy = shadowOf(activity).getNextStartedActivity(); // the plugin's main activity, hosted
        assertEquals(ProxyActivity.class.getName(), proxy.getComponent().getClassName());
        assertEquals("com.zxy.musicass.MainActivity", proxy.getStringExtra("")); // the first in the APK's manifest
    }
}
