/*
 * Feature that sends the contact list's current table projection to the quick-print dialog. It
 * acts only when invoked from a ContactListPanel.
 */
package ingen.oasis.contacts.feature;

import ingen.oasis.contacts.ContactListPanel;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import istad.chs.swing.QuickPrint;
import istad.swing.Message;

public class PrintQuickReport extends FeatureWrapper {
    /**
     * PrintQuickReport
     */
    public PrintQuickReport() {
        super("ingen.oasis.contacts.feature.PrintQuickReport", "Print Quick Report", "1.0", "", null);
    }
    /**
     * action
     *
     * @param action FeatureAction
     */
    public void action(FeatureAction action) {
        // Any other component is ignored without a message.
        if (action.getComponent() instanceof ContactListPanel) {
            ContactListPanel plp = (ContactListPanel) action.getComponent();
            // Without a projection model there is nothing to print, so the user is told to switch
            // to table view and run a search.
            if (plp.getTable().getProjectionModel() == null) {
                Message.msg(action.getComponent(), "Not availble in current view", "Switch to table view and perform a search to print a quick report.");
            } else {
                QuickPrint.activate(action.getComponent(), "Contact Quick Print", plp.getTable().getProjectionModel());
            }
        }
    }
}
