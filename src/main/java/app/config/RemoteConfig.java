/*
 * Turns a JSON array of integers into an ordered list of RemoteEntry lane types, one entry per
 * element.
 */
package app.config;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/** The lanes of the road ahead, from the navigation app's lane data (a JSON array of lane types). */
public class RemoteConfig {
    public final ArrayList<RemoteEntry> entries = new ArrayList<>();

    public RemoteConfig(String json) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) entries.add(new RemoteEntry(array.getInt(i)));
        } catch (JSONException | NullPointerException e) {
            // Any failure part-way through parsing empties the list, so callers see every lane or
            // none, never only the first few.
            entries.clear();
        }
    }
}
