/*
 * List panel for contacts that shows rows either as a table or as person bubbles and turns toolbar
 * commands into actions on the selected contacts. Find opens the modal ContactFind dialog and
 * passes its result to setData. Refresh is handed to the registered contacts Find feature. Delete
 * asks for confirmation, then deletes and commits in one context.
 */
package ingen.oasis.contacts;

import ingen.oasis.contacts.swing.ConversationCalendarView;
import ingen.oasis.contacts.swing.PersonBubbleView;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureRegistry;
import ingen.oasis.core.PanelListing;
import ingen.oasis.core.PanelListingDropTarget;

import istad.chs.Frame;
import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.chs.contacts.CHSC_CONTACTS;
import istad.chs.contacts.ContactEditor;
import istad.chs.swing.QuickPrint;
import istad.sql.DBObject;
import istad.swing.Message;
import istad.swing.Question;
import istad.util.Preferences;

public class ContactListPanel extends PanelListing {

	public ContactListPanel() {
		super("ContactListPanel_Configuration.xml");
		new PanelListingDropTarget(this);
	}

	@Override
	public void setData(DBObject[] dbos, String strContent) {
		try {
			// The stored Contacts.View preference picks the view. Only the exact value Table gives
			// the table model; any other value, for example Bubbles, shows the bubble view.
			String strView = Preferences.get("Contacts.View", "Table");

			if (strView.equals("Table")) {
				setData(new ContactListPanel_TableModel(getContext(), dbos),
						strContent);
			} else {
				PersonBubbleView pbv = new PersonBubbleView();
				pbv.setData(getContext(), dbos);
				setAlternateContent(pbv);
				getContext().commit();
			}
		} catch (Exception ex) {
			Message.msg(this, "Error showing contacts", ex);
		}
	}

	public void showConversations(String strParameters) {
		try {
			ConversationCalendarView ccv = new ConversationCalendarView();
			ccv.setData(getContext(), strParameters);
			setAlternateContent(ccv);
			getContext().commit();
		} catch (Exception ex) {
			Message.msg(this, "Error showing conversations", ex);
		}
	}

	@Override
	public void CMDOpen() {
		Frame.setWaitCursor();

		DBObject[] dbos = getSelected();
		// Only the first selected contact is opened, even when several rows are selected.
		CHSC_CONTACTS cnts = dbos.length > 0 ? (CHSC_CONTACTS) dbos[0] : null;
		if (cnts != null) {
			ContactEditor.edit(this, cnts);
		}
		Frame.setDefaultCursor();
	}

	@Override
	public void CMDFind() {
		setData(ContactFind.activate(this), "Showing search results");
	}

	@Override
	public void CMDRefresh() {
		Frame.setWaitCursor();

		// Refresh is not done here: the action goes to the Refresh implementation of the
		// registered Find feature, with this panel passed in the action.
		FeatureAction action = new FeatureAction(null, this, this, "Refresh");
		FeatureRegistry
				.getInstance()
				.getFeature("ingen.oasis.contacts.feature.Find")
				.getImplementation("Refresh").action(action);

		Frame.setDefaultCursor();
	}

	@Override
	public void CMDDelete() {
		try {
			DBObject[] dbos = getSelected();

			if ((dbos == null) || (dbos.length <= 0)) {
				return;
			}

			String strList = null;

			// Builds the confirmation text; two contacts give, for example, "Contacts A, Contacts
			// B".
			for (DBObject dbo : dbos) {
				CHSC_CONTACTS contact = (CHSC_CONTACTS) dbo;
				String str = "Contacts " + contact.getFullName();

				if (strList == null) {
					strList = str;
				} else {
					strList = strList + ", " + str;
				}
			}

			String strRC = Question.question(this,
					"Delete the following contact(s)?", "Ok to delete: "
							+ strList, "Cancel", "Delete");

			// Only the Delete button proceeds; Cancel or a null answer returns before any row is
			// touched.
			if ((strRC == null) || !strRC.equals("Delete")) {
				return;
			}

			UserContext context = UserLogin.getContext(this, 32, 8);

			// All deletes share one context and are committed together after the loop. An
			// exception partway through stops the loop before the commit and is reported.
			for (DBObject dbo : dbos) {
				CHSC_CONTACTS contact = (CHSC_CONTACTS) dbo;
				contact.delete(context.getAnyConnection());
			}
			context.commit();
		} catch (Exception ex) {
			Message.msg(this, "Error deleting customers ", ex);
		}
	}

	@Override
	public void CMDPrint() {
		QuickPrint.activate(this, "Contact Quick Print", getTable()
				.getProjectionModel());
	}

	@Override
	protected boolean hasReportsAccess() {
		return (getContext().hasAccess(32, 64));
	}

	@Override
	protected boolean hasAdminAccess() {
		return (getContext().hasAccess(32, 32));
	}
}
