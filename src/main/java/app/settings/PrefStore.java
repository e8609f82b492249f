/*
 * Wraps one private SharedPreferences file named after the package plus _settings. Every write
 * goes through putValue, which chooses the typed put from the value's runtime class, removes the
 * key for null, and stores any other object as its toString text before calling apply. Every read
 * goes through read, which fetches the raw map entry and returns it only if it has the requested
 * type. The many put and get overloads are aliases for these two.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The app's settings over SharedPreferences. A value stored with another type than the one
 * asked for reads as absent (the default).
 */
public class PrefStore {
    private final SharedPreferences prefs;

    public PrefStore(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + "_settings", Context.MODE_PRIVATE);
    }

    public void putValue(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        // Only Boolean, Integer, Long and Float keep their type; a Double or any other object is
        // saved as text and can be read back only with getString.
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value == null) editor.remove(key);
        else editor.putString(key, value.toString());
        // apply returns at once and writes to disk in the background; reads made right after it
        // already see the new value.
        editor.apply();
    }

    public void put(String key, Object value) {
        putValue(key, value);
    }

    public void putInt(String key, int value) {
        putValue(key, value);
    }

    public void putBoolean(String key, boolean value) {
        putValue(key, value);
    }

    public void putString(String key, String value) {
        putValue(key, value);
    }

    private <T> T read(String key, Class<T> type, T def) {
        // Reading the raw map instead of calling the typed getters avoids the ClassCastException
        // those throw when a key holds another type.
        Object value = prefs.getAll().get(key);
        // Example: a key stored as the String "5" and read with getInt(key, 0) gives 0, not 5; a
        // missing key also gives def.
        return type.isInstance(value) ? type.cast(value) : def;
    }

    public boolean getBoolean(String key, boolean def) {
        return read(key, Boolean.class, def);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBooleanOrDefault(String key, boolean def) {
        return getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return read(key, Integer.class, def);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getIntOrDefault(String key, int def) {
        return getInt(key, def);
    }

    public String getString(String key, String def) {
        return read(key, String.class, def);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getStringOrDefault(String key, String def) {
        return getString(key, def);
    }

    /** Every stored setting, for saving the configuration. */
    public Map<String, ?> getAll() {
        return prefs.getAll();
    }
}
