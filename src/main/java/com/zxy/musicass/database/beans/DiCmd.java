/*
 * Persists named commands in the di_cmd table through BaseDataEntity and copies them to and from
 * JSON. The static query helpers build SQL where clauses by doubling single quotes in the given
 * values and joining them with decoded fragments. They then hand those clauses to the inherited
 * query methods. toJson and importJson round-trip the table, and import skips any name and command
 * pair that is already stored. removeOrphanCmds reads DiPkg, so what it deletes depends on which
 * packages are stored when it runs, and save chooses between update and insert from the id alone.
 */
package com.zxy.musicass.database.beans;

import android.content.Context;
import android.text.TextUtils;

import app.crypto.TextCodec;

import com.zxy.musicass.App;
import com.zxy.musicass.database.BaseDataEntity;
import com.zxy.musicass.database.Column;
import com.zxy.musicass.database.Table;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Table(name = "di_cmd")
public class DiCmd extends BaseDataEntity {

    @Column(name = "name")
    public String name;
    @Column(name = "cmd")
    public String cmd;
    /**
     * Stored in the statue column and defaults to 1 until set; importJson always overwrites it
     * from the JSON entry.
     */
    @Column(name = "statue")
    public int status = 1;
    @Column(name = "delay")
    public int delay = 0;


    /**
     * Takes its context from App.requireInstance, so the static helpers and importJson can create
     * entities without a caller-supplied Context.
     */
    public DiCmd() {
        super(App.requireInstance());
    }

    public DiCmd(Context context) {
        super(context);
    }

    public static void deleteByName(String name) {
        Context context = App.requireInstance();
        // Doubling single quotes keeps the name inside its SQL string literal; String.valueOf
        // turns a null name into the text null rather than throwing.
        StringBuilder sb = new StringBuilder()
                .append(TextCodec.decode(new byte[]{}, new byte[]{}))
                .append(String.valueOf(name).replace("'", "''"))
                .append(TextCodec.decode(new byte[]{}, new byte[]{}));
        deleteWhere(context, DiCmd.class, sb.toString());
    }

    /**
     * Looks up one row matching both values; importJson treats a null result as meaning the pair
     * is not stored yet.
     */
    public static DiCmd queryByNameAndCmd(String name, String cmd) {
        Context context = App.requireInstance();
        StringBuilder sb = new StringBuilder();
        sb.append(TextCodec.decode(new byte[]{}, new byte[]{})).append(String.valueOf(name).replace("'", "''")).append(TextCodec.decode(new byte[]{}, new byte[]{})).append(String.valueOf(cmd).replace("'", "''")).append(TextCodec.decode(new byte[]{}, new byte[]{}));
        return (DiCmd) queryFirst(context, DiCmd.class, null, sb.toString());
    }

    /**
     * Returns every command stored under one name, using the same quote doubling as deleteByName.
     */
    public static List<DiCmd> queryByName(String name) {
        Context context = App.requireInstance();
        StringBuilder sb = new StringBuilder();
        sb.append(TextCodec.decode(new byte[]{}, new byte[]{}));
        sb.append(String.valueOf(name).replace("'", "''"));
        sb.append(TextCodec.decode(new byte[]{}, new byte[]{}));
        return queryList(context, DiCmd.class, null, sb.toString(), TextCodec.decode(new byte[]{}, new byte[]{}), null);
    }

    public static String toJson() {
        List<DiCmd> cmds = DiCmd.queryAll();
        // An empty table yields an empty string rather than an empty JSON array, and importJson
        // treats that empty string as nothing to import.
        if (cmds.size() == 0) return "";
        try {
            JSONArray array = new JSONArray();
            for (DiCmd diCmd : cmds) {
                JSONObject object = new JSONObject();
                // Each entry carries the row id, but importJson never reads it back.
                object.put(TextCodec.decode(new byte[]{}, new byte[]{}), diCmd.getId());
                object.put(TextCodec.decode(new byte[]{}, new byte[]{}), diCmd.name);
                object.put(TextCodec.decode(new byte[]{}, new byte[]{}), diCmd.cmd);
                object.put(TextCodec.decode(new byte[]{}, new byte[]{}), diCmd.status);
                object.put(TextCodec.decode(new byte[]{}, new byte[]{}), diCmd.delay);
                array.put(object);
            }
            return array.toString();
        } catch (Exception e) {
        }
        // Reached only when building the array throws; the error is discarded, so the caller gets
        // the same empty string as for an empty table.
        return "";
    }

    public static List<DiCmd> queryAll() {
        Context context = App.requireInstance();
        return queryList(context, DiCmd.class, null, null, TextCodec.decode(new byte[]{}, new byte[]{}), null);
    }

    /**
     * Deletes each command whose name has no matching DiPkg row, so run it after packages are
     * imported or removed, since it only sees the DiPkg rows present at that moment.
     */
    public static void removeOrphanCmds() {
        List<DiCmd> cmds = DiCmd.queryAll();
        if (cmds.size() == 0) return;
        for (DiCmd diCmd : cmds) {
            DiPkg diPkg = DiPkg.queryByName(diCmd.name);
            if (diPkg == null) {
                diCmd.delete();
            }
        }
    }

    public static void importJson(String json) {
        if (TextUtils.isEmpty(json)) return;
        try {
            // One try block covers the whole loop, so a malformed entry or a missing key stops the
            // import there, while entries already saved stay saved.
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                DiCmd diCmd = new DiCmd();
                diCmd.name = object.getString(TextCodec.decode(new byte[]{}, new byte[]{}));
                diCmd.cmd = object.getString(TextCodec.decode(new byte[]{}, new byte[]{}));
                diCmd.status = object.getInt(TextCodec.decode(new byte[]{}, new byte[]{}));
                diCmd.delay = object.getInt(TextCodec.decode(new byte[]{}, new byte[]{}));
                // Skips an entry when its name and command pair is already stored; a later entry
                // in the same array with that pair is skipped too, because the earlier one was
                // saved before the check.
                if (queryByNameAndCmd(diCmd.name, diCmd.cmd) == null) {
                    diCmd.save();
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
     * Writes this entity's current field values through updateRecord; save routes here once the
     * entity has an id.
     */
    public final void update() {
        Context context = App.requireInstance();
        updateRecord(context, DiCmd.class);
    }
}
