// Stand-in for the host program's customer record (istad.chs.supervisor.CHSC_DISTRIBUTORS).
package istad.chs.supervisor;

import istad.chs.UserContext;
import istad.sql.DBObject;

import java.sql.SQLException;

public class CHSC_DISTRIBUTORS extends DBObject {
    static final String[] COLUMNS = {"DistributorID", "DistributorName", "Role", "Active", "SalesUserID",
        "CustomerRank", "DefaultContactDBID", "DefaultContactID", "AccountingContactDBID", "AccountingContactID",
        "SoldLine1", "SoldLine2", "SoldCity", "SoldState", "SoldZip", "SoldCounty", "SoldCountry",
        "ShipLine1", "ShipLine2", "ShipCity", "ShipState", "ShipZip"};

    public CHSC_DISTRIBUTORS() {
        super("CHSC_DISTRIBUTORS", new String[] {"DistributorID"}, COLUMNS);
    }

    public static CHSC_DISTRIBUTORS[] getAll(UserContext context) throws SQLException {
        return load(context, CHSC_DISTRIBUTORS.class, "SELECT * FROM CHSC_DISTRIBUTORS ORDER BY DistributorName");
    }

    public String getDistributorID() { return get("DistributorID"); }
    public String getDistributorName() { return get("DistributorName"); }
    public String getRole() { return get("Role"); }
    public boolean isActive() { return !"N".equalsIgnoreCase(get("Active")); }
    public String getSalesUserID() { return get("SalesUserID"); }
    public int getCustomerRank() { return getInt("CustomerRank"); }
    public String getDefaultContactDBID() { return get("DefaultContactDBID"); }
    public int getDefaultContactID() { return getInt("DefaultContactID"); }
    public String getAccountingContactDBID() { return get("AccountingContactDBID"); }
    public int getAccountingContactID() { return getInt("AccountingContactID"); }
    public String getSoldLine1() { return get("SoldLine1"); }
    public String getSoldLine2() { return get("SoldLine2"); }
    public String getSoldCity() { return get("SoldCity"); }
    public String getSoldState() { return get("SoldState"); }
    public String getSoldZip() { return get("SoldZip"); }
    public String getShipLine1() { return get("ShipLine1"); }
    public String getShipLine2() { return get("ShipLine2"); }
    public String getShipCity() { return get("ShipCity"); }
    public String getShipState() { return get("ShipState"); }
    public String getShipZip() { return get("ShipZip"); }

    public String toString() {
        return getDistributorName();
    }
}
