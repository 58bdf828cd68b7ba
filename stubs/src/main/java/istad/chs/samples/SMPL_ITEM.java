// Stand-in for the host program's sample inventory item (istad.chs.samples.SMPL_ITEM); SampleType C is a catalog.
package istad.chs.samples;

import istad.chs.UserContext;
import istad.sql.DBObject;

import java.sql.SQLException;
import java.util.Date;

public class SMPL_ITEM extends DBObject {
    public SMPL_ITEM() {
        super("SMPL_ITEM", new String[] {"DBID", "SampleKitID"}, new String[] {"DBID", "SampleKitID", "SampleType",
            "PartNumber", "Description", "Condition", "UpdateDate", "UpdateUserID"});
    }

    /** Kind 2 lists the catalogs, any other kind the samples. */
    public static SMPL_ITEM[] getItems(UserContext context, int nKind) throws SQLException {
        return load(context, SMPL_ITEM.class, "SELECT * FROM SMPL_ITEM WHERE "
                + (nKind == 2 ? "SampleType = 'C'" : "COALESCE(SampleType, '') <> 'C'") + " ORDER BY PartNumber");
    }

    public String getPartNumber() { return get("PartNumber"); }
    public String getDescription() { return get("Description"); }
    public int getCondition() { return getInt("Condition"); }
    public void setCondition(int n) { set("Condition", n); }
    public void setUpdateDate(Date date) { set("UpdateDate", date); }
    public void setUpdateUserID(String str) { set("UpdateUserID", str); }

    public String toString() {
        return getPartNumber() + " - " + getDescription();
    }
}
