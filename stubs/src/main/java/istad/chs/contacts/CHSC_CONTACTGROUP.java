// Stand-in for the host program's contact group (istad.chs.contacts.CHSC_CONTACTGROUP).
package istad.chs.contacts;

import istad.sql.DBObject;

import java.sql.Connection;
import java.sql.SQLException;

public class CHSC_CONTACTGROUP extends DBObject {
    public CHSC_CONTACTGROUP() {
        super("CHSC_CONTACTGROUP", new String[] {"ContactGroup"}, new String[] {"ContactGroup"});
    }

    public static CHSC_CONTACTGROUP[] getAll(Connection conn) throws SQLException {
        return load(conn, null, CHSC_CONTACTGROUP.class, "SELECT * FROM CHSC_CONTACTGROUP ORDER BY ContactGroup");
    }

    public String getContactGroup() { return get("ContactGroup"); }
    public void setContactGroup(String str) { set("ContactGroup", str); }

    public String toString() {
        return getContactGroup();
    }
}
