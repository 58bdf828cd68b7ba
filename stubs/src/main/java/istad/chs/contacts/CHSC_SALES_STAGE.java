// Stand-in for the host program's sales stage lookup (istad.chs.contacts.CHSC_SALES_STAGE).
package istad.chs.contacts;

import istad.sql.DBObject;

import java.sql.Connection;
import java.sql.SQLException;

public class CHSC_SALES_STAGE extends DBObject {
    CHSC_SALES_STAGE() {
        super("CHSC_SALES_STAGE", new String[] {"StageID"}, new String[] {"StageID", "Description"});
    }

    /** The stage of that code, or null. */
    public static CHSC_SALES_STAGE getByCode(Connection conn, String strStageID) throws SQLException {
        return loadOne(conn, null, CHSC_SALES_STAGE.class, "SELECT * FROM CHSC_SALES_STAGE WHERE StageID = ?", strStageID);
    }

    public String getDescription() { return get("Description"); }
}
