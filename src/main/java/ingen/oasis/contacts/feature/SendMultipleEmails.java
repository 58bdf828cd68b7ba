/*
 * Feature that opens the multi-recipient email dialog for the selected contacts. It obtains a user
 * context, keeps the selected objects that implement IAddress, and hands that list, possibly
 * empty, to the dialog. Any exception, including a failed context lookup, is reported in an error
 * message.
 */
package ingen.oasis.contacts.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.sql.DBObject;
import istad.swing.Message;

import java.util.ArrayList;

import norian.email.IAddress;

public class SendMultipleEmails extends FeatureWrapper {
    /**
     * SendMultipleEmails
     */
    public SendMultipleEmails() {
        super("ingen.oasis.contacts.feature.SendMultipleEmails", "Send Email", "1.0", "Send email to selected contacts", "o5:mail");
    }
    /**
     * action
     *
     * @param action FeatureAction
     */
    public void action(FeatureAction action) {
        try {
            UserContext context = UserLogin.getContext(action.getComponent(), 32, 2);
            ArrayList<IAddress> al = new ArrayList<IAddress>();
            for(DBObject dbo : action.getPanelListing().getSelected()) {
                // Selected objects without an address interface are dropped silently.
                if( dbo instanceof IAddress ) {
                    al.add((IAddress) dbo);
                }
            }
            // The fully qualified name is needed because this feature class has the same simple
            // name as the dialog.
            ingen.oasis.contacts.dlg.SendMultipleEmails.activate(action.getComponent(), context, al);
        } catch (Exception ex) {
            Message.msg(action.getComponent(), "Error sending email", ex);
        }
    }
}
