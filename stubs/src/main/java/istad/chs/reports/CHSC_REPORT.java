// Stand-in for the host program's saved report settings (istad.chs.reports.CHSC_REPORT).
package istad.chs.reports;

import istad.chs.UserContext;
import istad.sql.DBObject;

import java.sql.SQLException;

public class CHSC_REPORT extends DBObject {
    public CHSC_REPORT() {
        super("CHSC_REPORT", new String[] {"ReportID"}, new String[] {"ReportID", "ShortName", "Module", "Settings"});
    }

    public static CHSC_REPORT[] getReports(UserContext context, String strModule) throws SQLException {
        return load(context, CHSC_REPORT.class, "SELECT * FROM CHSC_REPORT WHERE Module = ? ORDER BY ShortName", strModule);
    }

    public String getShortName() { return get("ShortName"); }
    public void setShortName(String str) { set("ShortName", str); }
    public void setModule(String str) { set("Module", str); }
    public String getSettings() { return get("Settings"); }
    public void setSettings(String str) { set("Settings", str); }

    public String toString() {
        return getShortName();
    }
}
