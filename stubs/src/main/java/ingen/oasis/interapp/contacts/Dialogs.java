// Stand-in for the host program's ingen.oasis.interapp.contacts.Dialogs: the contact dialogs a module registers.
package ingen.oasis.interapp.contacts;

import istad.chs.UserContext;
import istad.chs.contacts.CHSC_CONTACTS;
import istad.sql.DBObject;

import java.awt.Component;
import java.util.ArrayList;

import norian.email.IAddress;

/**
 * The contact dialogs other parts of the host open; the contacts module registers its own at boot.
 */
public abstract class Dialogs {
    private static Dialogs factory;

    public static void setFactory(Dialogs dlgs) {
        factory = dlgs;
    }

    public static Dialogs getFactory() {
        return factory;
    }

    /** Edits the contact, or adds a new one (for the company when dbo is one); null when cancelled. */
    public abstract CHSC_CONTACTS quickEdit(Component cmp, DBObject dbo);

    /** Lets the user pick a contact; null when cancelled. */
    public abstract CHSC_CONTACTS selectContact(Component cmp, UserContext context, DBObject dbo);

    public abstract void sendMultiple(Component cmp, UserContext context, ArrayList<IAddress> addrs);
}
