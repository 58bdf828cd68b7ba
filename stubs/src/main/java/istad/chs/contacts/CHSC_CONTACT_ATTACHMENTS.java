// Stand-in for the host program's contacts attachment rows (CHSC_CONTACT_ATTACHMENTS).
package istad.chs.contacts;

import ingen.oasis.swing.attachments.IAttachment;

import istad.chs.CHSC_ATTACHMENTS;
import istad.chs.UserContext;
import istad.chs.contacts.CHSC_CONTACTS;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

public class CHSC_CONTACT_ATTACHMENTS extends CHSC_ATTACHMENTS {
    public CHSC_CONTACT_ATTACHMENTS() {
        super("CHSC_CONTACT_ATTACHMENTS", "CHSC_CONTACTS");
    }

    /** A new, unsaved attachment of the contact. */
    public CHSC_CONTACT_ATTACHMENTS(UserContext context, CHSC_CONTACTS cnt) {
        this();
        setContact(context, cnt);
        set("ParentDBID", cnt.getDBID());
        set("ParentID", cnt.getContactID());
    }

    public static CHSC_CONTACT_ATTACHMENTS[] loadObjects(UserContext context, String strQuery) throws SQLException {
        return load(context, CHSC_CONTACT_ATTACHMENTS.class, strQuery);
    }

    public static ArrayList<IAttachment> getContactAttachments(UserContext context, CHSC_CONTACTS cnt, Date dateStart, Date dateEnd)
            throws SQLException {
        return getAttachments(context, CHSC_CONTACT_ATTACHMENTS.class, cnt, dateStart, dateEnd);
    }
}
