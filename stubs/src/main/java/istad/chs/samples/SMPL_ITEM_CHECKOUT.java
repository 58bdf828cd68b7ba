// Stand-in for the host program's sample checkout (istad.chs.samples.SMPL_ITEM_CHECKOUT); open while DateIn is empty.
package istad.chs.samples;

import istad.chs.UserContext;
import istad.sql.DBObject;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

public class SMPL_ITEM_CHECKOUT extends DBObject {
    SMPL_ITEM_CHECKOUT() {
        super("SMPL_ITEM_CHECKOUT", new String[] {"DBID", "SampleKitID", "CheckoutID"},
                new String[] {"DBID", "SampleKitID", "CheckoutID", "DateOut", "DateIn", "UserID"});
    }

    /** A new checkout of the item, out now to the context's user. */
    public SMPL_ITEM_CHECKOUT(UserContext context, SMPL_ITEM item) {
        this();
        setContext(context);
        set("DBID", item.get("DBID"));
        set("SampleKitID", item.getInt("SampleKitID"));
        set("DateOut", context.getDBTime());
        set("UserID", context.getUserID());
    }

    /** The item's checkout that has not come back, or null. */
    public static SMPL_ITEM_CHECKOUT getCurrentCheckout(Connection conn, SMPL_ITEM item) throws SQLException {
        return loadOne(conn, item.getContext(), SMPL_ITEM_CHECKOUT.class, "SELECT * FROM SMPL_ITEM_CHECKOUT"
                + " WHERE DBID = ? AND SampleKitID = ? AND DateIn IS NULL ORDER BY CheckoutID DESC",
                item.get("DBID"), item.getInt("SampleKitID"));
    }

    public String getDBID() { return get("DBID"); }
    public int getSampleKitID() { return getInt("SampleKitID"); }
    public int getCheckoutID() { return getInt("CheckoutID"); }
    public void setDateIn(Date date) { set("DateIn", date); }
}
