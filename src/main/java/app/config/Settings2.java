/*
 * Parses the route's traffic JSON, an array of two-element arrays, into SettingsEntry items in the
 * same order: element 0 becomes the level and element 1 the weight.
 */
package app.config;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/** The traffic bar of the route, from the navigation app's data: a JSON array of [level, percent]. */
public class Settings2 {
    public final List<SettingsEntry> tmcInfo = new ArrayList<>();

    public Settings2(String json) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONArray stretch = array.getJSONArray(i);
                // Elements past index 1 are ignored, while a stretch with fewer than two values
                // throws and empties the whole list.
                tmcInfo.add(new SettingsEntry(stretch.getInt(0), stretch.getInt(1)));
            }
        } catch (JSONException | NullPointerException e) {
            tmcInfo.clear();
        }
    }
}
