// Stand-in for the host program's projects attachment rows (CHSC_PROJECT_ATTACHMENTS).
package istad.chs.projects;

import ingen.oasis.swing.attachments.IAttachment;

import istad.chs.CHSC_ATTACHMENTS;
import istad.chs.UserContext;
import istad.chs.contacts.CHSC_CONTACTS;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

public class CHSC_PROJECT_ATTACHMENTS extends CHSC_ATTACHMENTS {
    public CHSC_PROJECT_ATTACHMENTS() {
        super("CHSC_PROJECT_ATTACHMENTS", "CHSC_PROJECTS");
    }

    public static CHSC_PROJECT_ATTACHMENTS[] loadObjects(UserContext context, String strQuery) throws SQLException {
        return load(context, CHSC_PROJECT_ATTACHMENTS.class, strQuery);
    }

    public static ArrayList<IAttachment> getProjectAttachments(UserContext context, CHSC_CONTACTS cnt, Date dateStart, Date dateEnd)
            throws SQLException {
        return getAttachments(context, CHSC_PROJECT_ATTACHMENTS.class, cnt, dateStart, dateEnd);
    }
}
