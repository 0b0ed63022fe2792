// Stand-in for afinal's FinalDb (net.tsz.afinal): no package registry serves afinal, so this small
// replacement is written from the app's calls: objects stored in Android SQLite, one table per
// class, one column per simple field.
package net.tsz.afinal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.tsz.afinal.annotation.sqlite.Id;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库"afinal.db"：表名为类的全名（点换成下划线），列为类及其父类（到java/android/org.json类为止）的
 * 非static、非transient的String、int、long、boolean、double、float字段；主键为@Id字段，否则为名为id的字段
 */
public class FinalDb {
	private static FinalDb current;

	private final Context appContext;
	private final SQLiteDatabase db;
	private final Set<String> createdTables = new HashSet<String>();

	private FinalDb(Context appContext) {
		this.appContext = appContext;
		this.db = appContext.openOrCreateDatabase("afinal.db", Context.MODE_PRIVATE, null);
	}

	/** One open database per application. */
	public static synchronized FinalDb create(Context context) {
		Context appContext = context.getApplicationContext();
		if (current == null || current.appContext != appContext) {
			current = new FinalDb(appContext);
		}
		return current;
	}

	/** 保存（主键相同的记录被替换） */
	public void save(Object entity) {
		List<Field> fields = fields(entity.getClass());
		StringBuilder columns = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		Object[] values = new Object[fields.size()];
		for (int i = 0; i < fields.size(); i++) {
			columns.append(i > 0 ? "," : "").append(quote(fields.get(i).getName()));
			marks.append(i > 0 ? ",?" : "?");
			values[i] = get(fields.get(i), entity);
		}
		db.execSQL("INSERT OR REPLACE INTO " + table(entity.getClass()) + " (" + columns + ") VALUES (" + marks + ")", values);
	}

	/** 按对象的主键删除 */
	public void delete(Object entity) {
		deleteById(entity.getClass(), get(key(entity.getClass()), entity));
	}

	public void deleteById(Class<?> type, Object id) {
		db.execSQL("DELETE FROM " + table(type) + " WHERE " + quote(key(type).getName()) + "=?", new Object[] { id });
	}

	public void deleteAll(Class<?> type) {
		db.execSQL("DELETE FROM " + table(type));
	}

	/** 按主键查找，没有时返回null */
	public <T> T findById(Object id, Class<T> type) {
		List<T> found = query(type, " WHERE " + quote(key(type).getName()) + "=?", new String[] { String.valueOf(id) });
		return found.isEmpty() ? null : found.get(0);
	}

	public <T> List<T> findAll(Class<T> type) {
		return query(type, "", null);
	}

	private <T> List<T> query(Class<T> type, String where, String[] args) {
		List<Field> fields = fields(type);
		List<T> result = new ArrayList<T>();
		Cursor cursor = db.rawQuery("SELECT * FROM " + table(type) + where, args);
		try {
			Constructor<T> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			while (cursor.moveToNext()) {
				T entity = constructor.newInstance();
				for (Field field : fields) {
					read(cursor, cursor.getColumnIndexOrThrow(field.getName()), field, entity);
				}
				result.add(entity);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return result;
	}

	private static void read(Cursor cursor, int i, Field field, Object entity) throws IllegalAccessException {
		Class<?> t = field.getType();
		if (cursor.isNull(i)) {
			if (!t.isPrimitive()) {
				field.set(entity, null);
			}
		} else if (t == String.class) {
			field.set(entity, cursor.getString(i));
		} else if (t == int.class || t == Integer.class) {
			field.set(entity, cursor.getInt(i));
		} else if (t == long.class || t == Long.class) {
			field.set(entity, cursor.getLong(i));
		} else if (t == boolean.class || t == Boolean.class) {
			field.set(entity, cursor.getInt(i) != 0);
		} else if (t == double.class || t == Double.class) {
			field.set(entity, cursor.getDouble(i));
		} else {
			field.set(entity, cursor.getFloat(i));
		}
	}

	private static Object get(Field field, Object entity) {
		try {
			return field.get(entity);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The table's quoted name; the table is created on first use. */
	private synchronized String table(Class<?> type) {
		// The table name always comes from the class name, unlike afinal's FinalDb, which takes a
		// name given by its @Table annotation.
		String name = quote(type.getName().replace('.', '_'));
		if (createdTables.add(name)) {
			Field key = key(type);
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
			for (Field field : fields(type)) {
				sql.append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
				sql.append(field.equals(key) ? " PRIMARY KEY, " : ", ");
			}
			sql.setLength(sql.length() - 2);
			db.execSQL(sql.append(')').toString());
		}
		return name;
	}

	private static Field key(Class<?> type) {
		Field named = null;
		for (Field field : fields(type)) {
			if (field.isAnnotationPresent(Id.class)) {
				return field;
			}
			if (field.getName().equals("id")) {
				named = field;
			}
		}
		if (named == null) {
			throw new IllegalStateException(type.getName() + " has no @Id field and no field named id");
		}
		return named;
	}

	/** The stored fields: the class's own first, then its superclasses' up to the first java/android/org.json class. */
	private static List<Field> fields(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		Set<String> names = new HashSet<String>();
		for (Class<?> c = type; c != null && !isFramework(c.getName()); c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				// Fields of any other type are skipped, so afinal's @ManyToOne and @OneToMany
				// relations are not stored by this stub.
				if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && sqlType(field.getType()) != null
						&& names.add(field.getName())) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	private static boolean isFramework(String className) {
		return className.startsWith("java.") || className.startsWith("javax.") || className.startsWith("android.")
				|| className.startsWith("org.json.");
	}

	private static String sqlType(Class<?> t) {
		if (t == String.class) {
			return "TEXT";
		}
		if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == boolean.class || t == Boolean.class) {
			return "INTEGER";
		}
		if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
			return "REAL";
		}
		return null;
	}

	private static String quote(String name) {
		return "\"" + name + "\"";
	}
}
