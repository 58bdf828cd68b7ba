// Stand-in for the host program's user record (istad.chs.CHSC_USERS), the sender of e-mail.
package istad.chs;

import istad.sql.DBObject;

import java.sql.SQLException;

import norian.email.IAddress;

public class CHSC_USERS extends DBObject implements IAddress {
    static final String[] COLUMNS = {"UserID", "FirstName", "LastName", "EMail"};

    public CHSC_USERS() {
        super("CHSC_USERS", new String[] {"UserID"}, COLUMNS);
    }

    public static CHSC_USERS getUser(UserContext context, String strUserID) throws SQLException {
        return loadOne(context.getAnyConnection(), context, CHSC_USERS.class,
                "SELECT * FROM CHSC_USERS WHERE UserID = ?", strUserID);
    }

    public static CHSC_USERS[] getAll(UserContext context) throws SQLException {
        return load(context, CHSC_USERS.class, "SELECT * FROM CHSC_USERS ORDER BY UserID");
    }

    public String getUserID() { return get("UserID"); }
    public String getFirstName() { return get("FirstName"); }
    public String getLastName() { return get("LastName"); }
    public String getEMail() { return get("EMail"); }
    public String getCompanyName() { return null; }

    public String getFullName() {
        return ((getFirstName() == null ? "" : getFirstName()) + " " + (getLastName() == null ? "" : getLastName())).trim();
    }

    public String toString() {
        return getUserID();
    }
}
