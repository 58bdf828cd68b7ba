// Stand-in for the host program's istad.chs.swing.MultiSelectorContact: a list of chosen contacts.
package istad.chs.swing;

import ingen.oasis.interapp.contacts.Dialogs;

import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.chs.contacts.CHSC_CONTACTS;
import istad.chs.contacts.CHSC_CONTACTS_Factory;
import istad.sql.DBObject;
import istad.swing.Message;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Collections;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A caption, the chosen contacts, and "Add..." (picks a contact with the contact dialogs) and
 * "Remove" (drops the selected ones). The choice is kept as text "DBID:ContactID,...".
 */
public class MultiSelectorContact extends JPanel {
    JLabel lblCaption = new JLabel();
    DefaultListModel<DBObject> mdlContacts = new DefaultListModel<DBObject>();
    JList<DBObject> lstContacts = new JList<DBObject>(mdlContacts);
    JButton cmdAdd = new JButton("Add...");
    JButton cmdRemove = new JButton("Remove");

    public MultiSelectorContact() {
        super(new BorderLayout(4, 0));
        lstContacts.setName("lstContacts");
        lstContacts.setVisibleRowCount(3);
        cmdAdd.setName("Add...");
        cmdRemove.setName("Remove");
        cmdAdd.addActionListener(e -> cmdAdd_actionPerformed());
        cmdRemove.addActionListener(e -> cmdRemove_actionPerformed());
        JPanel pnlButtons = new JPanel(new GridLayout(2, 1, 0, 2));
        pnlButtons.add(cmdAdd);
        pnlButtons.add(cmdRemove);
        JPanel pnlEast = new JPanel(new BorderLayout());
        pnlEast.add(pnlButtons, BorderLayout.NORTH);
        add(lblCaption, BorderLayout.WEST);
        add(new JScrollPane(lstContacts), BorderLayout.CENTER);
        add(pnlEast, BorderLayout.EAST);
    }

    public void setCaption(String str) {
        lblCaption.setText(str);
    }

    /** Adds the objects not chosen yet (null array and null entries are ignored). */
    public void addItems(DBObject[] dbos) {
        if (dbos == null) {
            return;
        }
        for (DBObject dbo : dbos) {
            if (dbo != null && !isChosen(dbo)) {
                mdlContacts.addElement(dbo);
            }
        }
    }

    /** The chosen contacts; an empty array when none. */
    public DBObject[] getContacts() {
        return Collections.list(mdlContacts.elements()).toArray(new DBObject[0]);
    }

    /** The chosen contacts' keys, e.g. "HQ:5,HQ:7". */
    public String getPreferences() {
        StringBuilder sb = new StringBuilder();
        for (DBObject dbo : getContacts()) {
            if (dbo instanceof CHSC_CONTACTS) {
                sb.append(sb.length() > 0 ? "," : "").append(getKey((CHSC_CONTACTS) dbo));
            }
        }
        return sb.toString();
    }

    static String getKey(CHSC_CONTACTS cnt) {
        return cnt.getDBID() + ":" + cnt.getContactID();
    }

    /** Whether the object, or a contact with the same key, is in the list already. */
    boolean isChosen(DBObject dbo) {
        for (DBObject dboChosen : getContacts()) {
            if (dboChosen == dbo || (dbo instanceof CHSC_CONTACTS && dboChosen instanceof CHSC_CONTACTS
                    && getKey((CHSC_CONTACTS) dbo).equals(getKey((CHSC_CONTACTS) dboChosen)))) {
                return true;
            }
        }
        return false;
    }

    /** Replaces the choice with the contacts of the keys (see getPreferences); null or blank clears it. */
    public void setPreferences(String strPrefs) {
        mdlContacts.clear();
        if (strPrefs == null || strPrefs.trim().isEmpty()) {
            return;
        }
        try {
            UserContext context = UserLogin.getContext();
            for (String strKey : strPrefs.split(",")) {
                strKey = strKey.trim();
                int nColon = strKey.lastIndexOf(':');
                if (nColon < 0) {
                    continue;
                }
                CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context,
                        strKey.substring(0, nColon), Integer.parseInt(strKey.substring(nColon + 1).trim()));
                if (cnt != null) {
                    addItems(new DBObject[] {cnt});
                }
            }
        } catch (Exception ex) {
            Message.msg(this, "Error loading contacts", ex);
        }
    }

    void cmdAdd_actionPerformed() {
        CHSC_CONTACTS cnt = Dialogs.getFactory().selectContact(this, UserLogin.getContext(), null);
        if (cnt != null) {
            addItems(new DBObject[] {cnt});
        }
    }

    void cmdRemove_actionPerformed() {
        int[] indices = lstContacts.getSelectedIndices();
        for (int nIndex = indices.length - 1; nIndex >= 0; nIndex--) {
            mdlContacts.remove(indices[nIndex]);
        }
    }
}
