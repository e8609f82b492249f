/*
 * Maps annotated entity classes onto SQLite tables by reflection. open is the only way in: it
 * builds the shared helper and then runs CREATE TABLE IF NOT EXISTS from the class's public
 * @Column fields, so every write and query first makes sure its table exists. values turns an
 * entity's fields into ContentValues for insert and update, and read turns a cursor row into a new
 * instance through its Context constructor. The entity keeps its row id after save and loses it on
 * delete, and update and delete do nothing without one.
 */
package com.zxy.musicass.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * An entity stored in the app's SQLite database: one table per class ({@link Table}), one column
 * per {@link Column} field, plus the row id. A table is made the first time it is used. A query
 * whose SQL the database refuses is logged and reads as nothing (an empty list, null, 0 rows).
 */
public abstract class BaseDataEntity {
    private static final String TAG = "BaseDataEntity";
    /**
     * The primary key of every table; read copies it back into id when the cursor includes it.
     */
    private static final String ID = "_id";
    /**
     * Shared by all entity classes, and replaced when open is called with a different application
     * context.
     */
    private static Helper helper;

    private final Context context;
    private Long id;

    public BaseDataEntity(Context context) {
        this.context = context;
    }

    /** The row id, or null before the entity is inserted. */
    public Long getId() {
        return id;
    }

    static final class Helper extends SQLiteOpenHelper {
        final Context app;

        Helper(Context context) {
            // Database file name and version 1. onCreate and onUpgrade are empty, so tables come
            // only from open.
            super(context.getApplicationContext(), "app.db", null, 1);
            app = context.getApplicationContext();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static synchronized SQLiteDatabase open(Context context, Class<?> type) {
        // The application contexts are compared by identity, so calls from different activities of
        // the same app reuse one helper.
        if (helper == null || helper.app != context.getApplicationContext()) helper = new Helper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // For @Table(name = "t") with public columns int a and String b, this builds CREATE TABLE
        // IF NOT EXISTS t (_id INTEGER PRIMARY KEY AUTOINCREMENT, a INTEGER, b TEXT). Because of
        // IF NOT EXISTS, a column added to the class later is not added to a table that already
        // exists.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(type))
                .append(" (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            Class<?> t = field.getType();
            // A boolean is stored as an INTEGER; any non-primitive type, boxed numbers included,
            // becomes TEXT.
            boolean integer = t == int.class || t == long.class || t == boolean.class;
            boolean real = t == float.class || t == double.class;
            sql.append(", ").append(field.getAnnotation(Column.class).name())
                    .append(integer ? " INTEGER" : real ? " REAL" : " TEXT");
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private static String table(Class<?> type) {
        return type.getAnnotation(Table.class).name();
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // getFields returns only public fields, inherited ones included, so a non-public field
        // marked @Column is neither created nor stored.
        for (Field field : type.getFields()) {
            if (field.isAnnotationPresent(Column.class)) fields.add(field);
        }
        return fields;
    }

    private ContentValues values() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                String name = field.getAnnotation(Column.class).name();
                Object value = field.get(this);
                // A boolean is written as 1 or 0, matching the INTEGER column that open declares
                // for it.
                if (value instanceof Boolean) values.put(name, (Boolean) value ? 1 : 0);
                else if (value instanceof Number) values.put(name, value.toString());
                else values.put(name, (String) value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static <T> T read(Context context, Class<T> type, Cursor cursor) throws Exception {
        // Every entity class needs a public constructor that takes only a Context. Without one
        // this throws, and queryList rethrows the error as IllegalStateException.
        T entity = type.getConstructor(Context.class).newInstance(context);
        int idIndex = cursor.getColumnIndex(ID);
        if (idIndex >= 0) ((BaseDataEntity) entity).id = cursor.getLong(idIndex);
        for (Field field : columns(type)) {
            int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
            // A column left out of the query, or NULL in the row, leaves the field at whatever the
            // constructor set.
            if (index < 0 || cursor.isNull(index)) continue;
            Class<?> t = field.getType();
            if (t == int.class) field.setInt(entity, cursor.getInt(index));
            else if (t == long.class) field.setLong(entity, cursor.getLong(index));
            else if (t == boolean.class) field.setBoolean(entity, cursor.getInt(index) != 0);
            else if (t == float.class) field.setFloat(entity, cursor.getFloat(index));
            else if (t == double.class) field.setDouble(entity, cursor.getDouble(index));
            else field.set(entity, cursor.getString(index));
        }
        return entity;
    }

    /** Inserts this entity as a new row. */
    public void save() {
        // insert returns -1 on failure, and id then stays unchanged.
        long row = open(context, getClass()).insert(table(getClass()), null, values());
        if (row != -1) id = row;
    }

    /** Writes this entity over its row. */
    public void updateRecord(Context context, Class<?> type) {
        // An entity that was never saved or loaded has no row to write. The table comes from type
        // rather than getClass(), so the caller must pass the entity's own class.
        if (id == null) return;
        open(context, type).update(table(type), values(), ID + " = ?", new String[]{String.valueOf(id)});
    }

    /** Deletes this entity's row. */
    public void delete() {
        if (id == null) return;
        open(context, getClass()).delete(table(getClass()), ID + " = ?", new String[]{String.valueOf(id)});
        // With id cleared, a second delete or an update on this object does nothing, while save
        // inserts it as a new row.
        id = null;
    }

    public static <T> List<T> queryList(Context context, Class<T> type, String[] columns, String where,
                                        String orderBy, String limit) {
        List<T> list = new ArrayList<>();
        // try-with-resources closes the cursor on every path. Null columns select all of them, and
        // the where string is used as given, with no bound arguments.
        try (Cursor cursor = open(context, type).query(table(type), columns, where, null, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) list.add(read(context, type, cursor));
        } catch (SQLException e) {
            // When SQLite refuses the SQL, the loop ends and the rows already read are returned,
            // which is usually none.
            Log.e(TAG, "query on " + table(type) + " refused: " + e.getMessage());
        } catch (Exception e) {
            // Any other failure, such as a reflection error in read, is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return list;
    }

    public static Object queryFirst(Context context, Class<?> type, String[] columns, String where) {
        // The limit "1" asks the database for at most one row; the caller casts the result to the
        // class it passed.
        List<?> list = queryList(context, type, columns, where, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static int deleteWhere(Context context, Class<?> type, String where) {
        try {
            // Returns the number of rows deleted; a null where deletes every row in the table.
            return open(context, type).delete(table(type), where, null);
        } catch (SQLException e) {
            Log.e(TAG, "delete on " + table(type) + " refused: " + e.getMessage());
            return 0;
        }
    }
}
