// Stand-in for the host program's tag keys (istad.chs.supervisor.CHSC_ATTACHMENT_KEYS): C contact, D customer, M manufacturer.
package istad.chs.supervisor;

import istad.sql.DBObject;

import java.sql.Connection;
import java.sql.SQLException;

public class CHSC_ATTACHMENT_KEYS extends DBObject {
    public CHSC_ATTACHMENT_KEYS() {
        super("CHSC_ATTACHMENT_KEYS", new String[] {"KeyType", "KeyName"}, new String[] {"KeyType", "KeyName"});
    }

    static CHSC_ATTACHMENT_KEYS[] getKeys(Connection conn, String strType) throws SQLException {
        return load(conn, null, CHSC_ATTACHMENT_KEYS.class,
                "SELECT * FROM CHSC_ATTACHMENT_KEYS WHERE KeyType = ? ORDER BY KeyName", strType);
    }

    public static CHSC_ATTACHMENT_KEYS[] getContactKeys(Connection conn) throws SQLException { return getKeys(conn, "C"); }
    public static CHSC_ATTACHMENT_KEYS[] getCustomerKeys(Connection conn) throws SQLException { return getKeys(conn, "D"); }
    public static CHSC_ATTACHMENT_KEYS[] getManufacturerKeys(Connection conn) throws SQLException { return getKeys(conn, "M"); }

    public String getKeyName() { return get("KeyName"); }

    public String toString() {
        return getKeyName();
    }
}
