// Stands in for the maker's library framework.utils (no registry serves it): a SELECT over one entity's table.
package framework.utils.db.sqlite;

import android.database.DatabaseUtils;

import framework.utils.DbUtils;

public class Selector {
    private final Class<?> entityType;
    private final StringBuilder where = new StringBuilder();
    private String orderBy;
    private int limit = -1;
    private int offset;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /**
     * Adds "column op value" to the WHERE clause; the first call starts it.
     */
    public Selector and(String columnName, String op, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append(columnName).append(' ').append(op).append(' ');
        if (value == null) {
            where.append("NULL");
        } else if (value instanceof Number) {
            where.append(value);
        } else if (value instanceof Boolean) {
            where.append((Boolean) value ? 1 : 0);
        } else {
            where.append(DatabaseUtils.sqlEscapeString(value.toString()));
        }
        return this;
    }

    public Selector orderBy(String columnName, boolean desc) {
        orderBy = columnName + (desc ? " DESC" : " ASC");
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector offset(int offset) {
        this.offset = offset;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(DbUtils.getTableName(entityType));
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit >= 0 || offset > 0) {
            sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
        }
        return sql.toString();
    }
}
