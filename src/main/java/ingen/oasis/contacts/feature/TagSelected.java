package ingen.oasis.contacts.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import istad.chs.Frame;
import istad.chs.NoAccessException;
import istad.chs.UserLogin;
import istad.chs.contacts.CHSC_CONTACTS;
import istad.sql.DBObject;
import istad.swing.Message;

import java.sql.SQLException;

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
        if (dbo.length > 0) {
            try {
                // Checks permission 32/4; an SQL error or refused access is shown to the user as a
                // tag error.
                UserLogin.getContext(action.getComponent(), 32, 4);
                // The contacts are only cast into this array and nothing else is done with it; a
                // selected object that is not a contact throws ClassCastException, which is not
                // caught here.
                CHSC_CONTACTS[] cnts = new CHSC_CONTACTS[dbo.length];
                for (int nIndex = 0; nIndex < dbo.length; nIndex++) {
                    cnts[nIndex] = (CHSC_CONTACTS) dbo[nIndex];
                }
            } catch (SQLException ex) {
                Message.msg(action.getComponent(), "Error creating tag", ex);
            } catch (NoAccessException nae) {
                Message.msg(action.getComponent(), "Error creating tag", nae);
            }
        }
        // Also reached when nothing is selected.
        Frame.setDefaultCursor();
    }
}
