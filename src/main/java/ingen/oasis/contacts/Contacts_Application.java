/*
 * Registers the contact module under the name "Contacts", with no bold styling and the
 * "o5a:ContactsApp" icon. It is offered only when context.hasAccess(32, -1) holds, and each
 * getPanel call builds a new ContactListPanel.
 */
package ingen.oasis.contacts;

import ingen.oasis.core.IApplication;
import ingen.oasis.images.Icon;

import istad.chs.Panel;
import istad.chs.UserContext;

import javax.swing.ImageIcon;

public class Contacts_Application implements IApplication {
    public Contacts_Application() {
    }

    public String toString() {
        return getDisplayName();
    }

    public String getName() {
        return "Contacts";
    }

    public String getDisplayName() {
        return "Contacts";
    }

    public boolean isBold() {
        return false;
    }

    public boolean hasSecurity(UserContext context) {
        return context.hasAccess(32, -1);
    }

    public ImageIcon getIcon(int nSize) {
        return Icon.getIcon(nSize, "o5a:ContactsApp");
    }

    public Panel getPanel() {
        return (new ContactListPanel());
    }
}
