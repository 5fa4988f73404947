// Stands in for the maker's library framework.utils (no registry serves it): a small ORM over android.database.sqlite.
package framework.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import framework.utils.db.annotation.Id;
import framework.utils.db.annotation.Table;
import framework.utils.db.sqlite.Selector;
import framework.utils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * An entity's columns are its fields of number, boolean and String types, each column named as
 * the field. Its table is @Table's name (else the class's simple name) and is created from those
 * fields the first time the entity is used; @Table's execAfterTableCreated runs after that, and
 * its failure (e.g. "already exists") is ignored. An int/long @Id is INTEGER PRIMARY KEY
 * AUTOINCREMENT: save leaves it out and sets it from the new row id.
 */
public class DbUtils {
    private final SQLiteDatabase database;
    private final Set<String> checkedTables = new HashSet<String>();

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Opens (or creates) the database file dbName in the app's database folder.
     */
    public static DbUtils create(Context context, String dbName) {
        return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    public static String getTableName(Class<?> entityType) {
        Table table = entityType.getAnnotation(Table.class);
        return table != null && table.name().length() > 0 ? table.name() : entityType.getSimpleName();
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        Class<?> entityType = selector.getEntityType();
        createTableIfNotExist(entityType);
        List<Field> columns = getColumns(entityType);
        List<T> list = new ArrayList<T>();
        Cursor cursor = execQuery(selector.toString());
        try {
            while (cursor.moveToNext()) {
                Object entity = entityType.getDeclaredConstructor().newInstance();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    Field field = findColumn(columns, cursor.getColumnName(i));
                    if (field != null) {
                        setField(entity, field, cursor, i);
                    }
                }
                list.add((T) entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    public void save(Object entity) throws DbException {
        Class<?> entityType = entity.getClass();
        createTableIfNotExist(entityType);
        List<Field> fields = new ArrayList<Field>();
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        Field autoId = null;
        for (Field field : getColumns(entityType)) {
            if (isAutoIncrement(field)) {
                autoId = field;
                continue;
            }
            names.append(names.length() > 0 ? "," : "").append(field.getName());
            marks.append(marks.length() > 0 ? "," : "").append('?');
            fields.add(field);
        }
        String sql = "INSERT INTO " + getTableName(entityType) + " (" + names + ") VALUES (" + marks + ")";
        try {
            SQLiteStatement statement = database.compileStatement(sql);
            try {
                for (int i = 0; i < fields.size(); i++) {
                    DatabaseUtils.bindObjectToProgram(statement, i + 1, fields.get(i).get(entity));
                }
                long rowId = statement.executeInsert();
                if (autoId != null) {
                    if (autoId.getType() == long.class || autoId.getType() == Long.class) {
                        autoId.set(entity, rowId);
                    } else {
                        autoId.set(entity, (int) rowId);
                    }
                }
            } finally {
                statement.close();
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    /**
     * Deletes the row whose @Id column holds the entity's @Id value.
     */
    public void delete(Object entity) throws DbException {
        Class<?> entityType = entity.getClass();
        createTableIfNotExist(entityType);
        for (Field field : getColumns(entityType)) {
            if (field.isAnnotationPresent(Id.class)) {
                try {
                    database.execSQL("DELETE FROM " + getTableName(entityType) + " WHERE " + field.getName() + "=?",
                            new Object[]{field.get(entity)});
                } catch (SQLException e) {
                    throw new DbException(e);
                } catch (IllegalAccessException e) {
                    throw new DbException(e);
                }
                return;
            }
        }
        throw new DbException("no @Id in " + entityType.getName());
    }

    public Cursor execQuery(String sql) throws DbException {
        try {
            return database.rawQuery(sql, null);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void execNonQuery(String sql) throws DbException {
        try {
            database.execSQL(sql);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    private void createTableIfNotExist(Class<?> entityType) throws DbException {
        String tableName = getTableName(entityType);
        if (checkedTables.contains(tableName)) {
            return;
        }
        try {
            Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
                    new String[]{tableName});
            boolean exists;
            try {
                exists = cursor.moveToFirst() && cursor.getInt(0) > 0;
            } finally {
                cursor.close();
            }
            if (!exists) {
                StringBuilder sql = new StringBuilder("CREATE TABLE ").append(tableName).append(" (");
                List<Field> columns = getColumns(entityType);
                for (int i = 0; i < columns.size(); i++) {
                    Field field = columns.get(i);
                    sql.append(i > 0 ? ", " : "").append(field.getName()).append(' ').append(sqlType(field.getType()));
                    if (isAutoIncrement(field)) {
                        sql.append(" PRIMARY KEY AUTOINCREMENT");
                    } else if (field.isAnnotationPresent(Id.class)) {
                        sql.append(" PRIMARY KEY");
                    }
                }
                database.execSQL(sql.append(')').toString());
                Table table = entityType.getAnnotation(Table.class);
                if (table != null && table.execAfterTableCreated().length() > 0) {
                    try {
                        database.execSQL(table.execAfterTableCreated());
                    } catch (SQLException ignored) {
                        // e.g. the statement creates the table again: "already exists"
                    }
                }
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
        checkedTables.add(tableName);
    }

    private static List<Field> getColumns(Class<?> entityType) {
        List<Field> columns = new ArrayList<Field>();
        for (Class<?> type = entityType; type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                columns.add(field);
            }
        }
        return columns;
    }

    private static Field findColumn(List<Field> columns, String columnName) {
        for (Field field : columns) {
            if (field.getName().equalsIgnoreCase(columnName)) {
                return field;
            }
        }
        return null;
    }

    private static boolean isAutoIncrement(Field field) {
        Class<?> type = field.getType();
        return field.isAnnotationPresent(Id.class)
                && (type == int.class || type == Integer.class || type == long.class || type == Long.class);
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return type == String.class ? "TEXT" : null;
    }

    private static void setField(Object entity, Field field, Cursor cursor, int index) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                field.set(entity, null);
            }
        } else if (type == int.class || type == Integer.class) {
            field.set(entity, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(entity, cursor.getLong(index));
        } else if (type == short.class || type == Short.class) {
            field.set(entity, cursor.getShort(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(entity, cursor.getInt(index) != 0);
        } else if (type == double.class || type == Double.class) {
            field.set(entity, cursor.getDouble(index));
        } else if (type == float.class || type == Float.class) {
            field.set(entity, cursor.getFloat(index));
        } else {
            field.set(entity, cursor.getString(index));
        }
    }
}
