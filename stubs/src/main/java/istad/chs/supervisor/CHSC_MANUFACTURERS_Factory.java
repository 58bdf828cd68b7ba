// Stand-in for the host program's manufacturer finder (istad.chs.supervisor.CHSC_MANUFACTURERS_Factory).
package istad.chs.supervisor;

import istad.chs.UserContext;

import java.sql.SQLException;

public class CHSC_MANUFACTURERS_Factory {
    private static final CHSC_MANUFACTURERS_Factory instance = new CHSC_MANUFACTURERS_Factory();

    public static CHSC_MANUFACTURERS_Factory getInstance() {
        return instance;
    }

    public String getManufacturerName(UserContext context, String strManufacturerID) throws SQLException {
        CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS.getManufacturer(context, strManufacturerID);
        return mfg == null ? null : mfg.getManufacturerName();
    }
}
