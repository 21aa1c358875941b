// Stand-in for afinal FinalDb: stores objects in SQLite through SQLiteOpenHelper, values as parameters.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** One table per class (name with '.' as '_'), one column per field, "id" the auto-increment key. */
public class FinalDb {

    public interface DbUpdateListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private final SQLiteDatabase db;

    private FinalDb(Context context, String dbName, int dbVersion, final DbUpdateListener listener) {
        db = new SQLiteOpenHelper(context, dbName, null, dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase d) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
                // With no listener, an upgrade changes nothing here, whereas afinal drops every
                // table when no update listener is given.
                if (listener != null) listener.onUpgrade(d, oldVersion, newVersion);
            }
        }.getWritableDatabase();
    }

    /**
     * isDebug is ignored and each call opens a new helper, while afinal logs its SQL in debug mode
     * and reuses one FinalDb per database name.
     */
    public static FinalDb create(Context context, String dbName, boolean isDebug, int dbVersion, DbUpdateListener listener) {
        return new FinalDb(context, dbName, dbVersion, listener);
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<Field>();
        for (Field f : clazz.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) continue;
            f.setAccessible(true);
            list.add(f);
        }
        return list;
    }

    private static boolean integral(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == byte.class || t == boolean.class || t == Boolean.class;
    }

    private static boolean real(Class<?> t) {
        return t == float.class || t == Float.class || t == double.class || t == Double.class;
    }

    private String table(Class<?> clazz) {
        String name = clazz.getName().replace('.', '_');
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(clazz)) {
            // Only a field named id is taken as the key here, while afinal also accepts _id or a
            // field marked with its @Id annotation.
            if (f.getName().equals("id")) continue;
            Class<?> t = f.getType();
            sql.append(", ").append(f.getName()).append(integral(t) ? " INTEGER" : real(t) ? " REAL" : " TEXT");
        }
        db.execSQL(sql.append(")").toString());
        return name;
    }

    public void save(Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(entity.getClass())) {
                if (f.getName().equals("id")) continue;
                Object v = f.get(entity);
                if (v == null) values.putNull(f.getName());
                else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                else values.put(f.getName(), v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        db.insert(table(entity.getClass()), null, values);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        Cursor c = db.query(table(clazz), null, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                T t = clazz.newInstance();
                for (Field f : fields(clazz)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> type = f.getType();
                    if (type == int.class || type == Integer.class) f.set(t, c.getInt(i));
                    else if (type == long.class || type == Long.class) f.set(t, c.getLong(i));
                    else if (type == boolean.class || type == Boolean.class) f.set(t, c.getInt(i) == 1);
                    else if (type == float.class || type == Float.class) f.set(t, c.getFloat(i));
                    else if (type == double.class || type == Double.class) f.set(t, c.getDouble(i));
                    else if (type == String.class) f.set(t, c.getString(i));
                }
                list.add(t);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return list;
    }

    public void deleteById(Class<?> clazz, Object id) {
        db.delete(table(clazz), "id=?", new String[]{String.valueOf(id)});
    }
}
