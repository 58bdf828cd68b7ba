/*
 * Feature entry that asks the ContactListPanel receiving the action to show its conversations for
 * the "today" period, with a wait cursor shown meanwhile.
 */
package ingen.oasis.contacts.feature;

import ingen.oasis.contacts.ContactListPanel;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import istad.chs.Frame;

public class ConversationsToday extends FeatureWrapper {

    public ConversationsToday() {
        super("ingen.oasis.contacts.feature.ConversationsToday",
              "Conversations Today",
              "1.0", "Show conversations from today", null);
    }

    public void action(FeatureAction action) {
        Frame.setWaitCursor();

        // Any other component is ignored, and only the cursor change happens.
        if (action.getComponent() instanceof ContactListPanel) {
            ContactListPanel clp = (ContactListPanel)action.getComponent();
            clp.showConversations("today");
        }

        Frame.setDefaultCursor();
    }

}
