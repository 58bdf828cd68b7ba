// Stand-in for the host program's sample shown-to row (istad.chs.samples.SMPL_ITEM_SHOWNTO).
package istad.chs.samples;

import istad.sql.DBObject;

import java.sql.Connection;
import java.sql.SQLException;

public class SMPL_ITEM_SHOWNTO extends DBObject {
    private SMPL_ITEM_CHECKOUT ck;

    SMPL_ITEM_SHOWNTO() {
        super("SMPL_ITEM_SHOWNTO", new String[] {"DBID", "SampleKitID", "CheckoutID", "ShownToID"},
                new String[] {"DBID", "SampleKitID", "CheckoutID", "ShownToID", "DistributorID", "ContactDBID",
                    "ContactID", "Comments"});
    }

    public SMPL_ITEM_SHOWNTO(SMPL_ITEM_CHECKOUT ck, String strDistributorID) {
        this();
        this.ck = ck;
        set("DistributorID", strDistributorID);
    }

    /** The checkout's row for that customer, or null. */
    public static SMPL_ITEM_SHOWNTO getShownTo(Connection conn, String strDBID, int nSampleKitID, int nCheckoutID,
            String strDistributorID) throws SQLException {
        return loadOne(conn, null, SMPL_ITEM_SHOWNTO.class, "SELECT * FROM SMPL_ITEM_SHOWNTO WHERE DBID = ?"
                + " AND SampleKitID = ? AND CheckoutID = ? AND DistributorID = ?",
                strDBID, nSampleKitID, nCheckoutID, strDistributorID);
    }

    /** Takes the keys of its checkout, which is numbered when it is saved first. */
    public void save(Connection conn) throws SQLException {
        if (ck != null && isNew()) {
            set("DBID", ck.getDBID());
            set("SampleKitID", ck.getSampleKitID());
            set("CheckoutID", ck.getCheckoutID());
        }
        super.save(conn);
    }

    public void setContactDBID(String str) { set("ContactDBID", str); }
    public void setContactID(int n) { set("ContactID", n); }
}
