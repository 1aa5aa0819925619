/*
 * Maps annotated plain objects to SQLite tables by reflection: columns lists a class's persisted
 * fields, tableName and columnName resolve names from @Entity and @Column, and table creates a
 * table the first time this helper touches it. insert turns one object into ContentValues, and
 * queryList builds a SELECT, creates each row object through the no-arg constructor and copies
 * non-null columns back with read. Tables are created with IF NOT EXISTS and onUpgrade does
 * nothing, so fields added to a class later are not added to a table that already exists.
 */
package com.ixnobex.kunleencaipiao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixnobex.kunleencaipiao.db.ann.Column;
import com.ixnobex.kunleencaipiao.db.ann.Entity;
import com.ixnobex.kunleencaipiao.db.ann.NoColumn;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 本地数据库：@Entity 标注的类存为一张表，每个属性（@NoColumn 除外）一列，列名取 @Column 的 name 或属性名。
 * 表在第一次用到时建立。
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "ixnobex.db";
	private static final int DB_VERSION = 1;

	/**
	 * Names of tables already handled by this instance, so the CREATE statement runs once per
	 * table per process; Set.add returns false for repeats.
	 */
	private final Set<String> createdTables = new HashSet<String>();

	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 表在第一次用到时建立
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** 保存一条记录 */
	public synchronized long insert(Object entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(entity.getClass())) {
				Column column = field.getAnnotation(Column.class);
				// An auto-increment key is left for SQLite to assign; a non-auto key is written
				// like any other field.
				if (column != null && column.pk() && column.auto()) {
					continue;
				}
				Object value = field.get(entity);
				String name = columnName(field);
				if (value == null) {
					values.putNull(name);
				} else if (value instanceof Boolean) {
					// Booleans go in as 1 or 0 to match the INTEGER column; read turns any
					// non-zero value back into true.
					values.put(name, (Boolean) value ? 1 : 0);
				} else {
					// Every other value is stored as its toString text, and SQLite's column
					// affinity converts numeric text for INTEGER and REAL columns, e.g. an Integer
					// 5 is put as "5" and read back with getInt.
					values.put(name, value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		// table is called here so the table exists before the insert; the result is SQLite's row
		// id, or -1 when the insert fails.
		return table(entity.getClass()).insert(tableName(entity.getClass()), null, values);
	}

	/**
	 * 查询记录
	 *
	 * @param where         条件（不含 WHERE），值用 ? 占位，为空时查询全部
	 * @param orderAndLimit 排序和分页，如 " ORDER BY time desc limit 100 offset 0"
	 * @param args          条件中 ? 的值
	 */
	public synchronized <T> List<T> queryList(Class<T> cls, String where, String orderAndLimit, String... args) {
		// where and orderAndLimit are pasted in as SQL text and only the ? values in args are
		// bound; orderAndLimit needs its own leading space, e.g. where "title=?" with " limit 10"
		// gives SELECT * FROM <table> WHERE title=? limit 10.
		String sql = "SELECT * FROM " + tableName(cls)
				+ (where == null || where.trim().length() == 0 ? "" : " WHERE " + where)
				+ (orderAndLimit == null ? "" : orderAndLimit);
		List<T> list = new ArrayList<T>();
		Cursor cursor = table(cls).rawQuery(sql, args);
		try {
			List<Field> fields = columns(cls);
			while (cursor.moveToNext()) {
				// The class needs an accessible no-arg constructor; otherwise the reflection error
				// is rethrown as IllegalStateException, and finally still closes the cursor.
				T item = cls.newInstance();
				for (Field field : fields) {
					int index = cursor.getColumnIndex(columnName(field));
					// A field whose column is absent from the result or holds NULL keeps whatever
					// value the constructor gave it.
					if (index >= 0 && !cursor.isNull(index)) {
						field.set(item, read(cursor, index, field.getType()));
					}
				}
				list.add(item);
			}
		} catch (InstantiationException | IllegalAccessException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	/**
	 * Picks the Cursor getter from the field's Java type; any type not listed here is read as a
	 * string.
	 */
	private static Object read(Cursor cursor, int index, Class<?> type) {
		if (type == int.class || type == Integer.class) {
			return cursor.getInt(index);
		} else if (type == long.class || type == Long.class) {
			return cursor.getLong(index);
		} else if (type == boolean.class || type == Boolean.class) {
			return cursor.getInt(index) != 0;
		} else if (type == double.class || type == Double.class) {
			return cursor.getDouble(index);
		} else if (type == float.class || type == Float.class) {
			return cursor.getFloat(index);
		}
		return cursor.getString(index);
	}

	/** 打开数据库，表不存在时建表 */
	private SQLiteDatabase table(Class<?> cls) {
		SQLiteDatabase db = getWritableDatabase();
		String table = tableName(cls);
		// Set.add is true only the first time a table name is seen, and only then is the CREATE
		// statement built and run.
		if (createdTables.add(table)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (");
			boolean hasPk = false;
			for (Field field : columns(cls)) {
				Column column = field.getAnnotation(Column.class);
				sql.append(columnName(field)).append(' ').append(sqlType(field.getType()));
				if (column != null && column.pk()) {
					hasPk = true;
					sql.append(column.auto() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
				}
				sql.append(", ");
			}
			// A class with no @Column marked pk gets an extra _id auto-increment key column that
			// no field maps to.
			if (!hasPk) {
				sql.append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
			}
			// Drops the trailing ", " left after the last column before the closing bracket.
			sql.setLength(sql.length() - 2);
			db.execSQL(sql.append(')').toString());
		}
		return db;
	}

	/**
	 * Booleans share INTEGER with int and long; every other type, String included, becomes TEXT.
	 */
	private static String sqlType(Class<?> type) {
		if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == boolean.class || type == Boolean.class) {
			return "INTEGER";
		} else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
			return "REAL";
		}
		return "TEXT";
	}

	private static String tableName(Class<?> cls) {
		Entity entity = cls.getAnnotation(Entity.class);
		// An @Entity with an empty table name falls back to the class's simple name, as does a
		// class without @Entity.
		return entity != null && entity.table().length() > 0 ? entity.table() : cls.getSimpleName();
	}

	private static String columnName(Field field) {
		Column column = field.getAnnotation(Column.class);
		return column != null && column.name().length() > 0 ? column.name() : field.getName();
	}

	private static List<Field> columns(Class<?> cls) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : cls.getDeclaredFields()) {
			int modifiers = field.getModifiers();
			// Static, transient, synthetic and @NoColumn fields are skipped; getDeclaredFields
			// includes no superclass fields and returns them in no guaranteed order.
			if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
					|| field.isAnnotationPresent(NoColumn.class)) {
				continue;
			}
			// Made accessible so private fields can be read in insert and set in queryList.
			field.setAccessible(true);
			fields.add(field);
		}
		return fields;
	}
}
