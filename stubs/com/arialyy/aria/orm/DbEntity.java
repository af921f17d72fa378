// Stand-in for Aria's com.arialyy.aria.orm.DbEntity: records kept in the app's SQLite database,
// one table per entity class named after it, one column per stored field (String, long, int,
// boolean; static and transient fields are not stored). Queries take their values as parameters.
// The record id is serialized with the entity, so a copy that travelled in an Intent still
// finds its record.
package com.arialyy.aria.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.arialyy.aria.core.AriaManager;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class DbEntity implements Serializable {
    private static final Set<Class<?>> sTables = new HashSet<>();
    private static SQLiteDatabase sDb;
    /** -1 until the record is first saved. */
    protected long rowID = -1;

    public long getRowID() {
        return rowID;
    }

    /** Whether this entity has a stored record. */
    public boolean thisIsExist() {
        if (rowID == -1) {
            return false;
        }
        Cursor c = db(getClass()).query(getClass().getSimpleName(), new String[]{"rowID"}, "rowID=?",
                new String[]{String.valueOf(rowID)}, null, null, null);
        try {
            return c.getCount() > 0;
        } finally {
            c.close();
        }
    }

    /**
     * Updates the stored record, or inserts one when there is none yet. One save at a time: a record saved from two
     * threads gets one whole copy, not fields of each.
     */
    public void save() {
        synchronized (DbEntity.class) {
            ContentValues values = new ContentValues();
            try {
                for (Field f : columns(getClass())) {
                    Object v = f.get(this);
                    if (v == null) {
                        values.putNull(f.getName());
                    } else if (v instanceof String) {
                        values.put(f.getName(), (String) v);
                    } else if (v instanceof Boolean) {
                        values.put(f.getName(), (Boolean) v ? 1 : 0);
                    } else {
                        values.put(f.getName(), ((Number) v).longValue());
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            SQLiteDatabase db = db(getClass());
            String table = getClass().getSimpleName();
            if (rowID == -1 || db.update(table, values, "rowID=?", new String[]{String.valueOf(rowID)}) == 0) {
                rowID = db.insert(table, null, values);
            }
        }
    }

    /** Removes the stored record. */
    public void deleteData() {
        if (rowID == -1) {
            return;
        }
        db(getClass()).delete(getClass().getSimpleName(), "rowID=?", new String[]{String.valueOf(rowID)});
    }

    /** Records matching a where clause such as "mCourseId=?", in the order they were made. */
    public static <T extends DbEntity> List<T> findDatas(Class<T> clazz, String expression, String... params) {
        List<T> list = new ArrayList<>();
        Cursor c = db(clazz).query(clazz.getSimpleName(), null, expression, params, null, null, "rowID");
        try {
            List<Field> fields = columns(clazz);
            while (c.moveToNext()) {
                T t = clazz.getDeclaredConstructor().newInstance();
                ((DbEntity) t).rowID = c.getLong(c.getColumnIndex("rowID"));
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    Class<?> type = f.getType();
                    if (type == String.class) {
                        f.set(t, c.isNull(i) ? null : c.getString(i));
                    } else if (type == long.class) {
                        f.setLong(t, c.getLong(i));
                    } else if (type == int.class) {
                        f.setInt(t, c.getInt(i));
                    } else {
                        f.setBoolean(t, c.getInt(i) != 0);
                    }
                }
                list.add(t);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            c.close();
        }
        return list;
    }

    public static <T extends DbEntity> T findFirst(Class<T> clazz, String expression, String... params) {
        List<T> list = findDatas(clazz, expression, params);
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T extends DbEntity> List<T> findAllData(Class<T> clazz) {
        return findDatas(clazz, null);
    }

    private static List<Field> columns(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = clazz; c != DbEntity.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                Class<?> t = f.getType();
                if (Modifier.isStatic(m) || Modifier.isTransient(m)) {
                    continue;
                }
                if (t == String.class || t == long.class || t == int.class || t == boolean.class) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    /** The database, with the class's table made on first use. */
    private static synchronized SQLiteDatabase db(Class<?> clazz) {
        SQLiteDatabase db = AriaManager.getDb();
        if (db != sDb) {
            sDb = db;
            sTables.clear();
        }
        if (!sTables.contains(clazz)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(clazz.getSimpleName())
                    .append(" (rowID INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(clazz)) {
                sql.append(", ").append(f.getName()).append(f.getType() == String.class ? " TEXT" : " INTEGER");
            }
            db.execSQL(sql.append(")").toString());
            sTables.add(clazz);
        }
        return db;
    }
}
