// Stand-in for the host program's contact phone row (istad.chs.contacts.CHSC_CONTACT_PHONE): one per contact and kind.
package istad.chs.contacts;

import istad.sql.DBObject;

import java.sql.Connection;
import java.sql.SQLException;

public class CHSC_CONTACT_PHONE extends DBObject {
    static final String[] COLUMNS = {"DBID", "ContactID", "Kind", "Sequence", "PhoneNumber", "Extension"};

    CHSC_CONTACT_PHONE() {
        super("CHSC_CONTACT_PHONE", new String[] {"DBID", "ContactID", "Kind"}, COLUMNS);
    }

    public CHSC_CONTACT_PHONE(CHSC_CONTACTS cnt) {
        this();
        set("DBID", cnt.getDBID());
        set("ContactID", cnt.getContactID());
    }

    /** The contact's row of that kind, or null. */
    public static CHSC_CONTACT_PHONE getPhone(Connection conn, CHSC_CONTACTS cnt, String strKind) throws SQLException {
        return loadOne(conn, cnt.getContext(), CHSC_CONTACT_PHONE.class,
                "SELECT * FROM CHSC_CONTACT_PHONE WHERE DBID = ? AND ContactID = ? AND Kind = ?",
                cnt.getDBID(), cnt.getContactID(), strKind);
    }

    public void setKind(String str) { set("Kind", str); }
    public void setSequence(int n) { set("Sequence", n); }
    public void setPhoneNumber(String str) { set("PhoneNumber", str); }
}
