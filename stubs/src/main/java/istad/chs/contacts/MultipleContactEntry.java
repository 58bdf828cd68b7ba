// Stand-in for the host program's istad.chs.contacts.MultipleContactEntry: adds contacts one after another.
package istad.chs.contacts;

import ingen.oasis.interapp.contacts.Dialogs;

import java.awt.Component;

public class MultipleContactEntry {
    /** Opens the quick contact editor for a new contact again and again until it is cancelled. */
    public static void activate(Component cmp) {
        CHSC_CONTACTS cnt = Dialogs.getFactory().quickEdit(cmp, null);
        while (cnt != null) {
            cnt = Dialogs.getFactory().quickEdit(cmp, null);
        }
    }
}
