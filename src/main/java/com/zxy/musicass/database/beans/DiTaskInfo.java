/*
 * Persists task schedule rows in the di_task_info table and copies them to and from JSON. Each row
 * holds a task string plus integer fields for a start and end time, delay, type, day and status,
 * each with a default set at construction. importJson rebuilds each entry and saves it only when
 * queryByTaskAndTimes finds no row with the same task, start time and end time. toJson writes
 * every field including the id, and save picks update or insert from whether the id is set.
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

@Table(name = "di_task_info")
public class DiTaskInfo extends BaseDataEntity {

    @Column(name = "task")
    public String task;
    /**
     * The default window is 0 to 2359; importJson replaces both values with those from the entry.
     */
    @Column(name = "start_time")
    public int startTime = 0;
    @Column(name = "end_time")
    public int endTime = 2359;
    @Column(name = "delay")
    public int delay = 0;
    @Column(name = "type")
    public int type = 0;
    @Column(name = "day")
    public int day = -1;
    /**
     * Stored in the statue column and defaults to 1.
     */
    @Column(name = "statue")
    public int status = 1;

    public DiTaskInfo() {
        super(App.requireInstance());
    }

    public DiTaskInfo(Context context) {
        super(context);
    }

    public static String toJson() {
        List<DiTaskInfo> diTaskInfos = queryAll();
        if (diTaskInfos.size() == 0) return "";
        try {
            JSONArray array = new JSONArray();
            for (DiTaskInfo ti : diTaskInfos) {
                JSONObject object = new JSONObject();
                object.put(TextCodec.decode(new byte[]{}, new byte[]{}), ti.getId());
                object.put(TextCodec.decode(new byte[]{}, new byte[]{}), ti.task);
                object.put(TextCodec.decode(new byte[]{}, new byte[]{}), ti.startTime);
                object.put(TextCodec.decode(new byte[]{}, new byte[]{}), ti.endTime);
                object.put(TextCodec.decode(new byte[]{}, new byte[]{}), ti.delay);
                object.put(TextCodec.decode(new byte[]{}, new byte[]{}), ti.type);
                object.put(TextCodec.decode(new byte[]{}, new byte[]{}), ti.day);
                object.put(TextCodec.decode(new byte[]{}, new byte[]{}), ti.status);
                array.put(object);
            }
            return array.toString();
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Matches on all three values together, so the same task with start 800 and with start 900
     * counts as two rows and both get imported. The times are appended as bare integers, so only
     * the task needs quote doubling.
     */
    public static DiTaskInfo queryByTaskAndTimes(String task, int startTime, int endTime) {
        Context context = App.requireInstance();
        StringBuilder sb = new StringBuilder();
        sb.append(TextCodec.decode(new byte[]{}, new byte[]{})).append(String.valueOf(task).replace("'", "''"));
        sb.append(TextCodec.decode(new byte[]{}, new byte[]{}));
        sb.append(startTime);
        sb.append(TextCodec.decode(new byte[]{}, new byte[]{}));
        sb.append(endTime);
        return (DiTaskInfo) queryFirst(context, DiTaskInfo.class, null, sb.toString());
    }

    public static List<DiTaskInfo> queryAll() {
        Context context = App.requireInstance();
        return queryList(context, DiTaskInfo.class, null, null, TextCodec.decode(new byte[]{}, new byte[]{}), null);
    }

    public static void importJson(String json) {
        if (TextUtils.isEmpty(json)) return;
        try {
            // The try wraps the whole loop, so the first bad entry ends the import and leaves
            // earlier rows saved.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                DiTaskInfo ti = new DiTaskInfo();
                // getString and getInt throw when a key is missing or its value cannot be
                // converted, which aborts the rest of the import.
                ti.task = object.getString(TextCodec.decode(new byte[]{}, new byte[]{}));
                ti.startTime = object.getInt(TextCodec.decode(new byte[]{}, new byte[]{}));
                ti.endTime = object.getInt(TextCodec.decode(new byte[]{}, new byte[]{}));
                ti.delay = object.getInt(TextCodec.decode(new byte[]{}, new byte[]{}));
                ti.type = object.getInt(TextCodec.decode(new byte[]{}, new byte[]{}));
                ti.day = object.getInt(TextCodec.decode(new byte[]{}, new byte[]{}));
                ti.status = object.getInt(TextCodec.decode(new byte[]{}, new byte[]{}));
                // Delay, type, day and status are not compared, so an entry that differs from a
                // stored row only in those fields is skipped rather than saved.
                if (DiTaskInfo.queryByTaskAndTimes(ti.task, ti.startTime, ti.endTime) == null) {
                    ti.save();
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
     * Reached from save once the entity has an id; writes the current fields through updateRecord.
     */
    public final void update() {
        Context context = App.requireInstance();
        updateRecord(context, DiTaskInfo.class);
    }
}
