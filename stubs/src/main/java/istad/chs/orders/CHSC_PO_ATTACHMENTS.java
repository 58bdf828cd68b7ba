// Stand-in for the host program's orders attachment rows (CHSC_PO_ATTACHMENTS).
package istad.chs.orders;

import ingen.oasis.swing.attachments.IAttachment;

import istad.chs.CHSC_ATTACHMENTS;
import istad.chs.UserContext;
import istad.chs.contacts.CHSC_CONTACTS;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

public class CHSC_PO_ATTACHMENTS extends CHSC_ATTACHMENTS {
    public CHSC_PO_ATTACHMENTS() {
        super("CHSC_PO_ATTACHMENTS", "CHSC_PO");
    }

    public static CHSC_PO_ATTACHMENTS[] loadObjects(UserContext context, String strQuery) throws SQLException {
        return load(context, CHSC_PO_ATTACHMENTS.class, strQuery);
    }

    public static ArrayList<IAttachment> getPOAttachments(UserContext context, CHSC_CONTACTS cnt, Date dateStart, Date dateEnd)
            throws SQLException {
        return getAttachments(context, CHSC_PO_ATTACHMENTS.class, cnt, dateStart, dateEnd);
    }
}
