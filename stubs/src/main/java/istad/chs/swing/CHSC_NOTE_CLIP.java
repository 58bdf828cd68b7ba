// Stand-in for the host program's saved text clip (istad.chs.swing.CHSC_NOTE_CLIP), per path and user or "__GLOBAL".
package istad.chs.swing;

import istad.chs.UserContext;
import istad.sql.DBObject;

import java.sql.Connection;
import java.sql.SQLException;

public class CHSC_NOTE_CLIP extends DBObject {
    CHSC_NOTE_CLIP() {
        super("CHSC_NOTE_CLIP", new String[] {"ClipID"}, new String[] {"ClipID", "Path", "UserID", "Name", "Notes"});
    }

    public CHSC_NOTE_CLIP(UserContext context, String strPath, String strUserID, String strName, String strNotes) {
        this();
        setContext(context);
        set("Path", strPath);
        set("UserID", strUserID);
        setName(strName);
        setNotes(strNotes);
    }

    /** The clip of that path, user and name, or null. */
    public static CHSC_NOTE_CLIP getClip(Connection conn, String strPath, String strUserID, String strName)
            throws SQLException {
        return loadOne(conn, null, CHSC_NOTE_CLIP.class,
                "SELECT * FROM CHSC_NOTE_CLIP WHERE Path = ? AND UserID = ? AND Name = ?", strPath, strUserID, strName);
    }

    /** The user's and the global clips of the path. */
    public static CHSC_NOTE_CLIP[] getPathUserAndGlobalNotes(Connection conn, String strPath, String strUserID)
            throws SQLException {
        return load(conn, null, CHSC_NOTE_CLIP.class, "SELECT * FROM CHSC_NOTE_CLIP WHERE Path = ?"
                + " AND (UserID = ? OR UserID = '__GLOBAL') ORDER BY Name", strPath, strUserID);
    }

    public String getName() { return get("Name"); }
    public void setName(String str) { set("Name", str); }
    public String getNotes() { return get("Notes"); }
    public void setNotes(String str) { set("Notes", str); }

    public String toString() {
        return getName();
    }
}
