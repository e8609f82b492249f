/*
 * Lists launchable apps through the package manager and converts such lists to and from JSON for
 * storage. load fills the shared apps list with user apps only, while loadApps is the general
 * query that callers can also run with system apps included. encodeAppInfos and decodeAppInfos are
 * the two halves of one format: an array of objects with label, packageName and delay.
 */
package com.zxy.musicass.appUtil;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.zxy.musicass.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.settings.PrefStore;

/** The apps installed on the head unit that can be launched. */
public final class AppRegistry {
    /** The user's apps, as {@link #load} last found them. */
    public static ArrayList<AppInfo> apps = new ArrayList<>();

    private AppRegistry() {
    }

    public static class AppInfo {
        public String label;
        public String packageName;
        /**
         * Carried through encode and decode; loadApps leaves it at 0.
         */
        public int delay;

        public AppInfo(String label, String packageName) {
            this.label = label;
            this.packageName = packageName;
        }

        public String getLabel() {
            return label;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setDelay(int delay) {
            this.delay = delay;
        }
    }

    /** Reloads {@link #apps}: the user's launchable apps. */
    public static void load(PrefStore settings) {
        // The settings argument is not read; only the app context is used, and system apps are
        // left out.
        apps = loadApps(App.requireInstance(), false);
    }

    /** The launchable apps, system apps only when asked for, this app left out. */
    public static ArrayList<AppInfo> loadApps(Context context, boolean withSystemApps) {
        PackageManager pm = context.getPackageManager();
        // Only activities that answer MAIN with the LAUNCHER category are counted, so an app with
        // no launcher entry never appears.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<AppInfo> list = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            ApplicationInfo app = info.activityInfo.applicationInfo;
            if (app.packageName.equals(context.getPackageName())) continue;
            if (!withSystemApps && (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) continue;
            boolean known = false;
            // An app with several launcher activities is listed once, under the label of the first
            // one met. The check is a linear scan, so the loop grows with the square of the number
            // of apps.
            for (AppInfo a : list) known |= a.packageName.equals(app.packageName);
            if (!known) list.add(new AppInfo(String.valueOf(info.loadLabel(pm)), app.packageName));
        }
        return list;
    }

    public static String encodeAppInfos(ArrayList<AppInfo> infos) {
        JSONArray array = new JSONArray();
        try {
            for (AppInfo info : infos) {
                // A JSONException is rethrown unchecked, so a caller gets either the whole string
                // or an exception.
                array.put(new JSONObject().put("label", info.label).put("packageName", info.packageName)
                        .put("delay", info.delay));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return array.toString();
    }

    /** The stored list; a stored value that is not a JSON list (another value under the key) is an empty list. */
    public static ArrayList<AppInfo> decodeAppInfos(String json) throws JSONException {
        ArrayList<AppInfo> list = new ArrayList<>();
        JSONArray array;
        try {
            // Only a failure to parse the top-level array gives the empty list. An element that is
            // not an object, or that has no packageName, throws JSONException to the caller.
            array = new JSONArray(json);
        } catch (JSONException e) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            // A missing label reads as "" and a missing delay as 0, but packageName is required.
            AppInfo info = new AppInfo(object.optString("label"), object.getString("packageName"));
            info.delay = object.optInt("delay");
            list.add(info);
        }
        return list;
    }
}
