// Stand-in for the host program's customer rank lookup (istad.chs.supervisor.CHSC_CUSTOMER_RANK).
package istad.chs.supervisor;

import istad.sql.DBObject;

import java.sql.Connection;
import java.sql.SQLException;

public class CHSC_CUSTOMER_RANK extends DBObject {
    CHSC_CUSTOMER_RANK() {
        super("CHSC_CUSTOMER_RANK", new String[] {"RankCode"}, new String[] {"RankCode", "Description"});
    }

    /** The rank of that code, or null. */
    public static CHSC_CUSTOMER_RANK getByCode(Connection conn, int nCode) throws SQLException {
        return loadOne(conn, null, CHSC_CUSTOMER_RANK.class, "SELECT * FROM CHSC_CUSTOMER_RANK WHERE RankCode = ?", nCode);
    }

    public String getDescription() { return get("Description"); }
}
