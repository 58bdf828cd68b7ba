// Stand-in for the host program's istad.chs.contacts.ContactEditor: opens the registered quick contact editor.
package istad.chs.contacts;

import ingen.oasis.interapp.contacts.Dialogs;

import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.sql.DBObject;
import istad.swing.Message;

import java.awt.Component;

/**
 * The host's full contact editor is replaced by the contact dialogs registered with Dialogs.
 * Each method returns the saved contact, or null when cancelled.
 */
public class ContactEditor {
    public static CHSC_CONTACTS edit(Component cmp, CHSC_CONTACTS cnt) {
        return Dialogs.getFactory().quickEdit(cmp, cnt);
    }

    public static CHSC_CONTACTS newContact(Component cmp) {
        return Dialogs.getFactory().quickEdit(cmp, null);
    }

    /** A new contact for the company of the given one: its distributor, else manufacturer, else representative. */
    public static CHSC_CONTACTS newContact(Component cmp, CHSC_CONTACTS cntLike) {
        DBObject dboCompany = null;
        try {
            UserContext context = UserLogin.getContext();
            dboCompany = cntLike.getDistributor(context);
            if (dboCompany == null) {
                dboCompany = cntLike.getManufacturer(context);
            }
            if (dboCompany == null) {
                dboCompany = cntLike.getRepresentative(context);
            }
        } catch (Exception ex) {
            Message.msg(cmp, "Error looking up the contact's company", ex);
            return null;
        }
        return Dialogs.getFactory().quickEdit(cmp, dboCompany);
    }
}
