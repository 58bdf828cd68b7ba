/*
 * Feature entry that asks the ContactListPanel receiving the action to show its conversations for
 * the "week" period, with a wait cursor shown meanwhile.
 */
package ingen.oasis.contacts.feature;

import ingen.oasis.contacts.ContactListPanel;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import istad.chs.Frame;

public class ConversationsThisWeek extends FeatureWrapper {

    public ConversationsThisWeek() {
        super("ingen.oasis.contacts.feature.ConversationsThisWeek",
              "Conversations This Week",
              "1.0", "Show conversations from this week", null);
    }

    public void action(FeatureAction action) {
        Frame.setWaitCursor();

        // Any other component is ignored, and only the cursor change happens.
        if (action.getComponent() instanceof ContactListPanel) {
            ContactListPanel clp = (ContactListPanel)action.getComponent();
            clp.showConversations("week");
        }

        Frame.setDefaultCursor();
    }

}
