/*
 * Feature entry that asks the ContactListPanel receiving the action to show its conversations for
 * the "month" period, with a wait cursor shown meanwhile.
 */
package ingen.oasis.contacts.feature;

import ingen.oasis.contacts.ContactListPanel;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import istad.chs.Frame;

public class ConversationsThisMonth extends FeatureWrapper {

    public ConversationsThisMonth() {
        super("ingen.oasis.contacts.feature.ConversationsThisMonth",
              "Conversations this Month",
              "1.0", "Show conversations from this month", null);
    }

    public void action(FeatureAction action) {
        Frame.setWaitCursor();

        // Any other component is ignored, and only the cursor change happens.
        if (action.getComponent() instanceof ContactListPanel) {
            ContactListPanel clp = (ContactListPanel)action.getComponent();
            clp.showConversations("month");
        }
        Frame.setDefaultCursor();
    }

}
