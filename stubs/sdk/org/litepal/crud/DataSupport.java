/*
 * Stand-in for LitePal's org.litepal.crud.DataSupport (library not served here): the base class of the
 * app's stored models (CaseDataBean, fileListBean). Only what the app calls: save(), update(long) and
 * where(...).order(...).find(Class). Each model class is a table of the platform's SQLite (opened by
 * org.litepal.LitePal) named after the class, with an "id" primary key and one column per declared
 * non-static field of type int, long, short, boolean, float, double or String (other fields, such as
 * lists, are not stored). A model field named "id" holds the row id. Values always go as parameters.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {

    private static final Set<Class<?>> createdTables = new HashSet<>();
    /** The database createdTables holds for; LitePal.initialize opens a new one. */
    private static SQLiteDatabase tablesDatabase;

    /** Row id of this object once saved or found; 0 before. */
    private long baseObjId;

    /** Inserts this object, or rewrites its row when it was saved or found before. */
    public synchronized boolean save() {
        SQLiteDatabase db = table(getClass());
        long id = savedId();
        if (id > 0 && update(id) > 0) return true;
        long newId = db.insert(getClass().getSimpleName(), null, values());
        if (newId == -1) return false;
        setSavedId(newId);
        return true;
    }

    /** Writes every stored field of this object into the row with the given id; returns the rows changed. */
    public synchronized int update(long id) {
        SQLiteDatabase db = table(getClass());
        int rows = db.update(getClass().getSimpleName(), values(), "id = ?", new String[]{String.valueOf(id)});
        if (rows > 0) setSavedId(id);
        return rows;
    }

    /** conditions[0] is the WHERE clause with ? placeholders, the rest are its arguments. */
    public static Query where(String... conditions) {
        Query query = new Query();
        if (conditions != null && conditions.length > 0) {
            query.where = conditions[0];
            query.args = new String[conditions.length - 1];
            System.arraycopy(conditions, 1, query.args, 0, query.args.length);
        }
        return query;
    }

    public static class Query {
        private String where;
        private String[] args;
        private String order;

        public Query order(String column) {
            order = column;
            return this;
        }

        public <T> List<T> find(Class<T> modelClass) {
            SQLiteDatabase db = table(modelClass);
            List<T> result = new ArrayList<>();
            try (Cursor cursor = db.query(modelClass.getSimpleName(), null, where, args, null, null, order)) {
                List<Field> fields = storedFields(modelClass);
                while (cursor.moveToNext()) {
                    T model = modelClass.getDeclaredConstructor().newInstance();
                    for (Field field : fields) {
                        int index = cursor.getColumnIndex(field.getName());
                        if (index >= 0 && !cursor.isNull(index)) field.set(model, read(cursor, index, field.getType()));
                    }
                    ((DataSupport) model).setSavedId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                    result.add(model);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot build " + modelClass.getName() + " from its table", e);
            }
            return result;
        }
    }

    private long savedId() {
        Field idField = idField(getClass());
        try {
            return idField != null ? ((Number) idField.get(this)).longValue() : baseObjId;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private void setSavedId(long id) {
        baseObjId = id;
        Field idField = idField(getClass());
        try {
            if (idField == null) return;
            if (idField.getType() == int.class) idField.setInt(this, (int) id);
            else idField.setLong(this, id);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private ContentValues values() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : storedFields(getClass())) {
                Object value = field.get(this);
                String column = field.getName();
                if (value == null) values.putNull(column);
                else if (value instanceof Boolean) values.put(column, (Boolean) value ? 1 : 0);
                else if (value instanceof String) values.put(column, (String) value);
                else if (value instanceof Float || value instanceof Double) values.put(column, ((Number) value).doubleValue());
                else values.put(column, ((Number) value).longValue());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) return cursor.getString(index);
        if (type == int.class) return cursor.getInt(index);
        if (type == long.class) return cursor.getLong(index);
        if (type == short.class) return cursor.getShort(index);
        if (type == boolean.class) return cursor.getInt(index) != 0;
        if (type == float.class) return cursor.getFloat(index);
        return cursor.getDouble(index);
    }

    private static String columnType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == float.class || type == double.class) return "REAL";
        return "INTEGER";
    }

    private static boolean storable(Class<?> type) {
        return type == String.class || type.isPrimitive() && type != char.class && type != byte.class;
    }

    /** The model's stored fields, "id" left out (it is the primary key column). */
    private static List<Field> storedFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || !storable(field.getType()) || field.getName().equalsIgnoreCase("id")) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> type = field.getType();
                if (field.getName().equalsIgnoreCase("id") && !Modifier.isStatic(field.getModifiers())
                        && (type == long.class || type == int.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    /** The database, with the model's table created on first use. */
    private static SQLiteDatabase table(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        synchronized (createdTables) {
            if (db != tablesDatabase) {
                createdTables.clear();
                tablesDatabase = db;
            }
            if (createdTables.add(modelClass)) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(modelClass.getSimpleName())
                        .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Field field : storedFields(modelClass)) {
                    sql.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
                }
                db.execSQL(sql.append(')').toString());
            }
        }
        return db;
    }
}
