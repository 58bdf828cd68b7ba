// Stand-in for the host program's representative record (istad.chs.supervisor.CHSC_REPRESENTATIVES).
package istad.chs.supervisor;

import istad.chs.UserContext;
import istad.sql.DBObject;

import java.sql.SQLException;

public class CHSC_REPRESENTATIVES extends DBObject {
    public CHSC_REPRESENTATIVES() {
        super("CHSC_REPRESENTATIVES", new String[] {"RepresentativeID"},
                new String[] {"RepresentativeID", "RepresentativeName", "Active"});
    }

    /** The representative of that ID, or null (also for a blank ID). */
    public static CHSC_REPRESENTATIVES getRepresentative(UserContext context, String strID) throws SQLException {
        if (strID == null || strID.isBlank())
            return null;
        return loadOne(context.getAnyConnection(), context, CHSC_REPRESENTATIVES.class,
                "SELECT * FROM CHSC_REPRESENTATIVES WHERE RepresentativeID = ?", strID);
    }

    public String getRepresentativeID() { return get("RepresentativeID"); }
    public String getRepresentativeName() { return get("RepresentativeName"); }
    public boolean isActive() { return !"N".equalsIgnoreCase(get("Active")); }

    public String toString() {
        return getRepresentativeName();
    }
}
