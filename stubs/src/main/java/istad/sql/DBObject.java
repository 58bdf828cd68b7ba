// Stand-in for the host program's istad.sql.DBObject: one generic database row over JDBC.
package istad.sql;

import istad.chs.UserContext;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/**
 * A row of one table: values by column name (case-insensitive), saved by its key columns. A value
 * named KEY_&lt;name&gt; that is not a column is the row's tag for that key, kept in CHSC_TAGS.
 */
public abstract class DBObject {
    private final String strTable;
    private final String[] keys;
    private final String[] columns;
    private final Map<String, Object> values = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, String> tags = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    private boolean bNew = true;
    private UserContext context;

    protected DBObject(String strTable, String[] keys, String[] columns) {
        this.strTable = strTable;
        this.keys = keys;
        this.columns = columns;
    }

    public UserContext getContext() {
        return context;
    }

    public void setContext(UserContext context) {
        this.context = context;
    }

    public String getTableName() {
        return strTable;
    }

    public boolean isNew() {
        return bNew;
    }

    public Object getObject(String strName) {
        return values.get(strName);
    }

    /** The value as text; for a KEY_ name that is no column, the row's tag value for that key. */
    public String get(String strName) {
        if (isTag(strName)) {
            if (!tags.containsKey(strName) && context != null && !bNew)
                tags.put(strName, readTag(strName));
            return tags.get(strName);
        }
        Object o = values.get(strName);
        return o == null ? null : o.toString();
    }

    /** The value of the column at this position of the class's column order. */
    public Object get(int nIndex) {
        return values.get(columns[nIndex]);
    }

    public int getInt(String strName) {
        Object o = values.get(strName);
        return o instanceof Number ? ((Number) o).intValue() : (o == null ? 0 : Integer.parseInt(o.toString().trim()));
    }

    public Date getDate(String strName) {
        Object o = values.get(strName);
        return o instanceof Date ? new Date(((Date) o).getTime()) : null;
    }

    public boolean getBoolean(String strName) {
        String str = get(strName);
        return str != null && (str.equalsIgnoreCase("Y") || str.equalsIgnoreCase("TRUE"));
    }

    public void set(String strName, Object value) {
        if (isTag(strName))
            tags.put(strName, value == null ? null : value.toString());
        else
            values.put(strName, value);
    }

    boolean isTag(String strName) {
        if (!strName.toUpperCase().startsWith("KEY_"))
            return false;
        for (String col : columns)
            if (col.equalsIgnoreCase(strName))
                return false;
        return true;
    }

    String getObjectKey() {
        StringBuilder sb = new StringBuilder();
        for (String key : keys)
            sb.append(sb.length() > 0 ? ":" : "").append(values.get(key));
        return sb.toString();
    }

    String readTag(String strName) {
        try (PreparedStatement ps = context.getAnyConnection().prepareStatement(
                "SELECT KeyValue FROM CHSC_TAGS WHERE TableName = ? AND ObjectKey = ? AND KeyName = ?")) {
            ps.setString(1, strTable);
            ps.setString(2, getObjectKey());
            ps.setString(3, strName.substring(4));
            try (ResultSet res = ps.executeQuery()) {
                return res.next() ? res.getString(1) : null;
            }
        } catch (SQLException ex) {
            return null;
        }
    }

    /** Inserts a new row (numbering a blank last key column) or updates this one, then its tags. */
    public void save(Connection conn) throws SQLException {
        if (bNew) {
            String strID = keys[keys.length - 1];
            Object id = values.get(strID);
            if (id == null || (id instanceof Number && ((Number) id).intValue() == 0))
                values.put(strID, nextID(conn, strID));
            ArrayList<String> cols = new ArrayList<String>();
            for (String col : columns)
                if (values.get(col) != null)
                    cols.add(col);
            StringBuilder sql = new StringBuilder("INSERT INTO " + strTable + " (" + String.join(", ", cols) + ") VALUES (");
            for (int n = 0; n < cols.size(); n++)
                sql.append(n > 0 ? ", ?" : "?");
            execute(conn, sql + ")", cols.toArray(new String[0]), new String[0]);
            bNew = false;
        } else {
            StringBuilder sql = new StringBuilder("UPDATE " + strTable + " SET ");
            for (int n = 0; n < columns.length; n++)
                sql.append(n > 0 ? ", " : "").append(columns[n]).append(" = ?");
            execute(conn, sql + whereKeys(), columns, keys);
        }
        for (Map.Entry<String, String> tag : tags.entrySet()) {
            Object[] params = {strTable, getObjectKey(), tag.getKey().substring(4)};
            update(conn, "DELETE FROM CHSC_TAGS WHERE TableName = ? AND ObjectKey = ? AND KeyName = ?", params);
            if (tag.getValue() != null)
                update(conn, "INSERT INTO CHSC_TAGS (TableName, ObjectKey, KeyName, KeyValue) VALUES (?, ?, ?, ?)",
                        new Object[] {params[0], params[1], params[2], tag.getValue()});
        }
    }

    public void delete(Connection conn) throws SQLException {
        execute(conn, "DELETE FROM " + strTable + whereKeys(), new String[0], keys);
        update(conn, "DELETE FROM CHSC_TAGS WHERE TableName = ? AND ObjectKey = ?", new Object[] {strTable, getObjectKey()});
    }

    String whereKeys() {
        StringBuilder sb = new StringBuilder(" WHERE ");
        for (int n = 0; n < keys.length; n++)
            sb.append(n > 0 ? " AND " : "").append(keys[n]).append(" = ?");
        return sb.toString();
    }

    void execute(Connection conn, String sql, String[] cols, String[] whereCols) throws SQLException {
        Object[] params = new Object[cols.length + whereCols.length];
        for (int n = 0; n < cols.length; n++)
            params[n] = values.get(cols[n]);
        for (int n = 0; n < whereCols.length; n++)
            params[cols.length + n] = values.get(whereCols[n]);
        update(conn, sql, params);
    }

    /** The next free number of the last key column among the rows that share the other keys. */
    Object nextID(Connection conn, String strID) throws SQLException {
        StringBuilder sql = new StringBuilder("SELECT COALESCE(MAX(" + strID + "), 0) + 1 FROM " + strTable);
        Object[] params = new Object[keys.length - 1];
        for (int n = 0; n < params.length; n++) {
            sql.append(n > 0 ? " AND " : " WHERE ").append(keys[n]).append(" = ?");
            params[n] = values.get(keys[n]);
        }
        try (PreparedStatement ps = prepare(conn, sql.toString(), params); ResultSet res = ps.executeQuery()) {
            res.next();
            return res.getInt(1);
        }
    }

    public static int update(Connection conn, String sql, Object... params) throws SQLException {
        try (PreparedStatement ps = prepare(conn, sql, params)) {
            return ps.executeUpdate();
        }
    }

    public static PreparedStatement prepare(Connection conn, String sql, Object... params) throws SQLException {
        PreparedStatement ps = conn.prepareStatement(sql);
        for (int n = 0; n < params.length; n++) {
            Object o = params[n];
            ps.setObject(n + 1, o instanceof Date && !(o instanceof java.sql.Date) ? new Timestamp(((Date) o).getTime()) : o);
        }
        return ps;
    }

    /** Runs a query and maps each row to a new object of the class, bound to the context. */
    @SuppressWarnings("unchecked")
    public static <T extends DBObject> T[] load(Connection conn, UserContext context, Class<T> cls, String sql,
            Object... params) throws SQLException {
        ArrayList<T> al = new ArrayList<T>();
        try (PreparedStatement ps = prepare(conn, sql, params); ResultSet res = ps.executeQuery()) {
            ResultSetMetaData md = res.getMetaData();
            Constructor<T> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (res.next()) {
                T dbo = ctor.newInstance();
                DBObject row = dbo;
                for (int n = 1; n <= md.getColumnCount(); n++)
                    row.values.put(md.getColumnLabel(n), res.getObject(n));
                row.bNew = false;
                row.context = context;
                al.add(dbo);
            }
        } catch (ReflectiveOperationException ex) {
            throw new SQLException(ex);
        }
        return al.toArray((T[]) Array.newInstance(cls, al.size()));
    }

    public static <T extends DBObject> T[] load(UserContext context, Class<T> cls, String sql, Object... params)
            throws SQLException {
        return load(context.getAnyConnection(), context, cls, sql, params);
    }

    /** The first object a query returns, or null. */
    public static <T extends DBObject> T loadOne(Connection conn, UserContext context, Class<T> cls, String sql,
            Object... params) throws SQLException {
        T[] dbos = load(conn, context, cls, sql, params);
        return dbos.length > 0 ? dbos[0] : null;
    }

    public static String selectList(String[] columns) {
        return String.join(", ", columns);
    }

    public static String quote(String str) {
        return str == null ? "NULL" : "'" + str.replace("'", "''") + "'";
    }

    public static String quote(Connection conn, Date date) {
        return "TIMESTAMP '" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date) + "'";
    }

    public static String fnYear(Connection conn, String strColumn) {
        return "EXTRACT(YEAR FROM " + strColumn + ")";
    }

    public static String fnMonth(Connection conn, String strColumn) {
        return "EXTRACT(MONTH FROM " + strColumn + ")";
    }

    public static void close(ResultSet res) throws SQLException {
        if (res != null) {
            java.sql.Statement st = res.getStatement();
            res.close();
            if (st != null)
                st.close();
        }
    }

    public String toString() {
        return getObjectKey();
    }
}
