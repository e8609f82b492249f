/*
 * Stores package names in the di_pkg table and copies them to and from JSON. queryByName is the
 * lookup used by importJson, which skips names already present, and by DiCmd.removeOrphanCmds,
 * which deletes commands whose name it cannot find. toJson returns an empty string both for an
 * empty table and on any JSON error, and importJson ignores an empty string, so importing an empty
 * export changes nothing.
 */
package com.zxy.musicass.database.beans;

import android.content.Context;
import android.text.TextUtils;

import com.zxy.musicass.App;
import com.zxy.musicass.database.BaseDataEntity;
import com.zxy.musicass.database.Column;
import com.zxy.musicass.database.Table;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Table(name = "di_pkg")
public class DiPkg extends BaseDataEntity {

    @Column(name = "name")
    public String name;

    public DiPkg() {
        super(App.requireInstance());
    }

    public DiPkg(Context context) {
        super(context);
    }

    public static String toJson() {
        List<DiPkg> diPkgs = queryAll();
        if (diPkgs.size() == 0) return "";
        try {
            JSONArray array = new JSONArray();
            for (DiPkg pkg : diPkgs) {
                JSONObject object = new JSONObject();
                object.put("", pkg.getId());
                object.put("name", pkg.name);
                array.put(object);
            }
            return array.toString();
        } catch (Exception e) {

        }
        return "";
    }

    public static List<DiPkg> queryAll() {
        Context context = App.requireInstance();
        return queryList(context, DiPkg.class, null, null, "", null);
    }

    /**
     * Returns the first row whose name equals the argument, or null when none matches; a null
     * argument becomes the literal text null through String.valueOf.
     */
    public static DiPkg queryByName(String name) {
        Context context = App.requireInstance();
        // Quotes are doubled so the value stays inside the SQL string literal.
        String where = "name = '" + String.valueOf(name).replace("'", "''") + "'";
        return (DiPkg) BaseDataEntity.queryFirst(context, DiPkg.class, null, where);
    }

    public static void importJson(String json) {
        if (TextUtils.isEmpty(json)) return;
        try {
            // Only the name key is read from each entry and the exported id is ignored; a
            // malformed entry ends the loop, while earlier saves remain.
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                DiPkg diPkg = new DiPkg();
                diPkg.name = object.getString("name");
                // Skipping stored names keeps names from repeating across imports, so importing
                // the same two-entry array twice leaves two rows, not four.
                if (DiPkg.queryByName(diPkg.name) == null) {
                    diPkg.save();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Updates the stored row when this entity already has an id, inserts it otherwise.
    @Override
    public void save() {
        if (getId() != null) {
            update();
        } else {
            super.save();
        }
    }

    /**
     * Called by save when the entity has an id; writes the current fields through updateRecord.
     */
    public final void update() {
        Context context = App.requireInstance();
        updateRecord(context, DiPkg.class);
    }
}
