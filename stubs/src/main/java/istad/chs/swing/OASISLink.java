// Stand-in for the host program's OASISLink: oasis:// links to attachments and the records they belong to.
package istad.chs.swing;

import ingen.oasis.swing.attachments.IAttachment;

import istad.chs.CHSC_ATTACHMENTS;
import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.chs.contacts.CHSC_CONTACTS;
import istad.chs.contacts.CHSC_CONTACTS_Factory;
import istad.chs.contacts.ContactEditor;
import istad.swing.Message;

import java.awt.Component;
import java.sql.SQLException;

/**
 * An attachment link is "oasis://<parentType>/<parentDBID>/<parentID>/attachment/<table>/<dbid>/<id>";
 * its first three parts name the record the attachment belongs to.
 */
public class OASISLink {
    static final String PREFIX = "oasis://";
    static final String ATTACHMENT = "/attachment/";

    public static String createURL(IAttachment att) {
        return PREFIX + att.getParentType() + "/" + att.getParentDBID() + "/" + att.getParentID()
                + ATTACHMENT + att.getTableName() + "/" + att.getDBID() + "/" + att.getAttachmentID();
    }

    /** The attachment a link names, or null when the link names none or it no longer exists. */
    public static IAttachment getObject(UserContext context, String strURL) throws SQLException {
        int nAt = strURL.indexOf(ATTACHMENT);
        if (nAt < 0)
            return null;
        String[] parts = strURL.substring(nAt + ATTACHMENT.length()).split("/");
        if (parts.length < 3)
            return null;
        return CHSC_ATTACHMENTS.load(context, parts[0], parts[1], Integer.parseInt(parts[2]));
    }

    /** Shows the record named by the first three parts of the link. */
    public static void launch(Component cmp, String strURL) {
        String str = strURL.startsWith(PREFIX) ? strURL.substring(PREFIX.length()) : strURL;
        String[] parts = str.split("/");
        try {
            launch(cmp, parts[0], parts[1], Integer.parseInt(parts[2]));
        } catch (RuntimeException ex) {
            Message.msg(cmp, "Not a record link: " + strURL, ex);
        }
    }

    /** Contacts open in the contact editor; other records are only named. */
    public static void launch(Component cmp, String strType, String strDBID, int nID) {
        if ("CHSC_CONTACTS".equals(strType)) {
            try {
                CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContact(UserLogin.getContext(), strDBID, nID);
                if (cnt == null)
                    Message.msg(cmp, "Transaction", "Contact " + strDBID + "-" + nID + " no longer exists.");
                else
                    ContactEditor.edit(cmp, cnt);
            } catch (Exception ex) {
                Message.msg(cmp, "Error showing transaction", ex);
            }
        } else {
            Message.msg(cmp, "Transaction", strType + " " + strDBID + "-" + nID);
        }
    }
}
