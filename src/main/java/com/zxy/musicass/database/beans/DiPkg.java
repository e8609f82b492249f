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
            String result = array.toString();
            return result;
        } catch (Exception e) {

        }
        return "";
    }

    public static List<DiPkg> queryAll() {
        Context context = App.requireInstance();
        List<DiPkg> queryList = queryList(context, DiPkg.class, null, null, "", null);
        return queryList;
    }

    public static DiPkg queryByName(String name) {
        Context context = App.requireInstance();
        // Quotes are doubled so the value stays inside the SQL string literal.
        String s = "name = '" + String.valueOf(name).replace("'", "''") + "'";
        DiPkg queryFirst = (DiPkg) BaseDataEntity.queryFirst(context, DiPkg.class, null, s);
        return queryFirst;
    }

    public static void importJson(String str) {
        if (TextUtils.isEmpty(str)) return;
        try {
            JSONArray jsonArray = new JSONArray(str);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jSONObject = jsonArray.getJSONObject(i);
                DiPkg diPkg = new DiPkg();
                diPkg.name = jSONObject.getString("name");
                DiPkg qrPkg = DiPkg.queryByName(diPkg.name);
                if (qrPkg == null) {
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

    public final void update() {
        Context context = App.requireInstance();
        updateRecord(context, DiPkg.class);
    }
}
