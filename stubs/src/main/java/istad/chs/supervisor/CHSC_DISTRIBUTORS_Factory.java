// Stand-in for the host program's customer finder (istad.chs.supervisor.CHSC_DISTRIBUTORS_Factory).
package istad.chs.supervisor;

import istad.chs.UserContext;
import istad.sql.DBObject;

import java.sql.SQLException;

public class CHSC_DISTRIBUTORS_Factory {
    private static final CHSC_DISTRIBUTORS_Factory instance = new CHSC_DISTRIBUTORS_Factory();

    public static CHSC_DISTRIBUTORS_Factory getInstance() {
        return instance;
    }

    /** The customer of that ID, or null (also for a blank ID). */
    public CHSC_DISTRIBUTORS getDistributor(UserContext context, String strDistributorID) throws SQLException {
        if (strDistributorID == null || strDistributorID.isBlank())
            return null;
        return DBObject.loadOne(context.getAnyConnection(), context, CHSC_DISTRIBUTORS.class,
                "SELECT * FROM CHSC_DISTRIBUTORS WHERE DistributorID = ?", strDistributorID);
    }

    public String getDistributorName(UserContext context, String strDistributorID) throws SQLException {
        CHSC_DISTRIBUTORS dist = getDistributor(context, strDistributorID);
        return dist == null ? null : dist.getDistributorName();
    }
}
