// Stand-in for the host program's payments attachment rows (CHSC_INVOICE_ATTACHMENTS).
package istad.chs.payments;

import ingen.oasis.swing.attachments.IAttachment;

import istad.chs.CHSC_ATTACHMENTS;
import istad.chs.UserContext;
import istad.chs.contacts.CHSC_CONTACTS;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

public class CHSC_INVOICE_ATTACHMENTS extends CHSC_ATTACHMENTS {
    public CHSC_INVOICE_ATTACHMENTS() {
        super("CHSC_INVOICE_ATTACHMENTS", "CHSC_INVOICES");
    }

    public static CHSC_INVOICE_ATTACHMENTS[] loadObjects(UserContext context, String strQuery) throws SQLException {
        return load(context, CHSC_INVOICE_ATTACHMENTS.class, strQuery);
    }

    public static ArrayList<IAttachment> getInvoiceAttachments(UserContext context, CHSC_CONTACTS cnt, Date dateStart, Date dateEnd)
            throws SQLException {
        return getAttachments(context, CHSC_INVOICE_ATTACHMENTS.class, cnt, dateStart, dateEnd);
    }
}
