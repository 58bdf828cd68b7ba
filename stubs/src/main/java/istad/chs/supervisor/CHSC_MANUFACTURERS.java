// Stand-in for the host program's manufacturer record (istad.chs.supervisor.CHSC_MANUFACTURERS).
package istad.chs.supervisor;

import istad.chs.UserContext;
import istad.sql.DBObject;

import java.sql.SQLException;

public class CHSC_MANUFACTURERS extends DBObject {
    static final String[] COLUMNS = {"ManufacturerID", "ManufacturerName", "Active", "CSRContactDBID", "CSRContactID",
        "RMAContactDBID", "RMAContactID", "AccountingContactDBID", "AccountingContactID", "QuoterContactDBID",
        "QuoterContactID", "MailLine1", "MailLine2", "MailCity", "MailState", "MailZip", "MailCounty", "MailCountry",
        "ShipLine1", "ShipLine2", "ShipCity", "ShipState", "ShipZip"};

    public CHSC_MANUFACTURERS() {
        super("CHSC_MANUFACTURERS", new String[] {"ManufacturerID"}, COLUMNS);
    }

    /** The manufacturer of that ID, or null (also for a blank ID). */
    public static CHSC_MANUFACTURERS getManufacturer(UserContext context, String strID) throws SQLException {
        if (strID == null || strID.isBlank())
            return null;
        return loadOne(context.getAnyConnection(), context, CHSC_MANUFACTURERS.class,
                "SELECT * FROM CHSC_MANUFACTURERS WHERE ManufacturerID = ?", strID);
    }

    public static CHSC_MANUFACTURERS[] getAll(UserContext context) throws SQLException {
        return load(context, CHSC_MANUFACTURERS.class, "SELECT * FROM CHSC_MANUFACTURERS ORDER BY ManufacturerName");
    }

    public String getManufacturerID() { return get("ManufacturerID"); }
    public String getManufacturerName() { return get("ManufacturerName"); }
    public boolean isActive() { return !"N".equalsIgnoreCase(get("Active")); }
    public String getMailLine1() { return get("MailLine1"); }
    public String getMailLine2() { return get("MailLine2"); }
    public String getMailCity() { return get("MailCity"); }
    public String getMailState() { return get("MailState"); }
    public String getMailZip() { return get("MailZip"); }
    public String getShipLine1() { return get("ShipLine1"); }
    public String getShipLine2() { return get("ShipLine2"); }
    public String getShipCity() { return get("ShipCity"); }
    public String getShipState() { return get("ShipState"); }
    public String getShipZip() { return get("ShipZip"); }

    public String toString() {
        return getManufacturerName();
    }
}
