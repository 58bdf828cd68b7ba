// Stand-in for the host program's quotes attachment rows (CHSC_QUOTE_ATTACHMENTS).
package istad.chs.quotes;

import ingen.oasis.swing.attachments.IAttachment;

import istad.chs.CHSC_ATTACHMENTS;
import istad.chs.UserContext;
import istad.chs.contacts.CHSC_CONTACTS;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

public class CHSC_QUOTE_ATTACHMENTS extends CHSC_ATTACHMENTS {
    public CHSC_QUOTE_ATTACHMENTS() {
        super("CHSC_QUOTE_ATTACHMENTS", "CHSC_QUOTES");
    }

    public static CHSC_QUOTE_ATTACHMENTS[] loadObjects(UserContext context, String strQuery) throws SQLException {
        return load(context, CHSC_QUOTE_ATTACHMENTS.class, strQuery);
    }

    public static ArrayList<IAttachment> getQuoteAttachments(UserContext context, CHSC_CONTACTS cnt, Date dateStart, Date dateEnd)
            throws SQLException {
        return getAttachments(context, CHSC_QUOTE_ATTACHMENTS.class, cnt, dateStart, dateEnd);
    }
}
