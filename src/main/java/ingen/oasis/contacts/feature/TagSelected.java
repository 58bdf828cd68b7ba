/*
 * Feature that sets one search tag on every selected contact. It casts the selection to contacts,
 * lets the user pick one of the contact tag keys, and asks for a value. Each contact then has that
 * value stored in the field named "KEY_" plus the key's name, and is saved. A wait cursor covers
 * the whole action.
 */
package ingen.oasis.contacts.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import istad.chs.Frame;
import istad.chs.NoAccessException;
import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.chs.contacts.CHSC_CONTACTS;
import istad.chs.supervisor.CHSC_ATTACHMENT_KEYS;
import istad.sql.DBObject;
import istad.swing.Message;
import istad.swing.SelectOne;

import java.sql.SQLException;

import javax.swing.JOptionPane;

public class TagSelected extends FeatureWrapper {
    /**
     * TagSelected
     */
    public TagSelected() {
        super("ingen.oasis.contacts.feature.TagSelected", "Tag Selected", "1.0", "Add search tags to the selected contacts", null);
    }
    /**
     * Do it
     *
     * @param action FeatureAction
     */
    public void action(FeatureAction action) {
        Frame.setWaitCursor();
        DBObject[] dbo = action.getPanelListing().getSelected();
        // An empty selection skips all dialogs and database work; only the cursor is reset.
        if (dbo.length > 0) {
            try {
                UserContext context = UserLogin.getContext(action.getComponent(), 32, 4);
                // A selected object that is not a contact throws ClassCastException, which is not
                // caught here.
                CHSC_CONTACTS[] cnts = new CHSC_CONTACTS[dbo.length];
                for (int nIndex = 0; nIndex < dbo.length; nIndex++) {
                    cnts[nIndex] = (CHSC_CONTACTS) dbo[nIndex];
                }
                // The chosen tag key gets the typed value on every selected contact, committed
                // once; a cancel at either step changes nothing.
                Object key = SelectOne.activate(action.getComponent(), "Select tag", 300, 300,
                        CHSC_ATTACHMENT_KEYS.getContactKeys(context.getAnyConnection()));
                // The instanceof test also rejects null, so the value prompt and the cast at 632
                // happen only for a real tag key. For a key named "Region", the field set is
                // "KEY_Region".
                String strValue = (key instanceof CHSC_ATTACHMENT_KEYS)
                        ? JOptionPane.showInputDialog(action.getComponent(), "Value for " + key + ":") : null;
                if (strValue != null) {
                    for (CHSC_CONTACTS cnt : cnts) {
                        cnt.set("KEY_" + ((CHSC_ATTACHMENT_KEYS) key).getKeyName(), strValue);
                        // Each contact is saved on the context's connection before the single
                        // commit below, so the changes become permanent together.
                        cnt.save(context.getAnyConnection());
                    }
                    context.commit();
                }
            } catch (SQLException ex) {
                // Database and permission failures are reported in a message, and the cursor is
                // still reset afterwards.
                Message.msg(action.getComponent(), "Error creating tag", ex);
            } catch (NoAccessException nae) {
                Message.msg(action.getComponent(), "Error creating tag", nae);
            }
        }
        Frame.setDefaultCursor();
    }
}
