// Stand-in for the host program's istad.chs.UserContext: the signed-in user's connection and rights.
package istad.chs;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * One user's database connection (autocommit off) and rights. The user has every right except the
 * denied ones, each given as "app" or "app/right". A nested context shares the connection and
 * leaves it open when closed.
 */
public class UserContext implements AutoCloseable {
    /** The database ID that new rows of this host are keyed under. */
    public static final String DBID = "HQ";

    private final Connection conn;
    private final String strUserID;
    private final Set<String> denied;
    private final boolean bNested;

    public UserContext(Connection conn, String strUserID, String... deniedRights) throws SQLException {
        this(conn, strUserID, new HashSet<String>(Arrays.asList(deniedRights)), false);
        conn.setAutoCommit(false);
    }

    UserContext(Connection conn, String strUserID, Set<String> denied, boolean bNested) {
        this.conn = conn;
        this.strUserID = strUserID;
        this.denied = denied;
        this.bNested = bNested;
    }

    public Connection getAnyConnection() {
        return conn;
    }

    public void commit() throws SQLException {
        conn.commit();
    }

    /** Drops the pending writes; a failure to do so is logged. */
    public void rollback() {
        try {
            conn.rollback();
        } catch (SQLException ex) {
            istad.util.Debug.log(ex);
        }
    }

    public UserContext startTransaction() {
        return new UserContext(conn, strUserID, denied, true);
    }

    public void close() throws SQLException {
        if (!bNested)
            conn.close();
    }

    public String getUserID() {
        return strUserID;
    }

    public String getDBID() {
        return DBID;
    }

    /** The signed-in user's record, or one with only the user ID when the users table has none. */
    public CHSC_USERS getUser() {
        try {
            CHSC_USERS user = CHSC_USERS.getUser(this, strUserID);
            if (user != null)
                return user;
        } catch (SQLException ex) {
            istad.util.Debug.log(ex);
        }
        CHSC_USERS user = new CHSC_USERS();
        user.set("UserID", strUserID);
        return user;
    }

    public Date getDBTime() {
        try (Statement st = conn.createStatement(); ResultSet res = st.executeQuery("SELECT CURRENT_TIMESTAMP")) {
            res.next();
            return new Date(res.getTimestamp(1).getTime());
        } catch (SQLException ex) {
            return new Date();
        }
    }

    public boolean hasAccess(int nApp, int nRight) {
        return !denied.contains("" + nApp) && !denied.contains(nApp + "/" + nRight);
    }

    public void tryAccess(int nApp, int nRight) throws NoAccessException {
        if (!hasAccess(nApp, nRight))
            throw new NoAccessException("User " + strUserID + " has no access to " + nApp + "/" + nRight);
    }
}
