/*
 * Search panel for contacts: FindPanel builds SQL over CHSC_CONTACTS, with alias cnts, from the
 * fields in ContactFindPanelComponents, and doFind hands that query to the contact factory to load
 * the matching rows.
 */
package ingen.oasis.contacts;

import ingen.oasis.core.FindPanel;

import istad.chs.UserContext;
import istad.chs.contacts.CHSC_CONTACTS;
import istad.chs.contacts.CHSC_CONTACTS_Factory;
import istad.sql.DBObject;

import java.sql.SQLException;

public class ContactFindPanel extends FindPanel {

	public ContactFindPanel() {
		super("ContactFindPanel_Configuration.xml",
				new ContactFindPanelComponents());
	}

	@Override
	public DBObject[] doFind(UserContext context) throws SQLException {
		String strQuery = getQuery(context);

		CHSC_CONTACTS[] cnts = CHSC_CONTACTS_Factory.getInstance()
				.loadObjectsFromIDs(context, strQuery);

		return cnts;
	}

	@Override
	public String getSelectList(UserContext context, String strAlias) {
		// Selects the two-column contact key DBID, ContactID; DISTINCT keeps a contact from being
		// listed twice.
		return " DISTINCT " + strAlias + ".DBID, " + strAlias + ".ContactID ";
	}

	@Override
	public String getQuery(UserContext context) throws SQLException {
		return getQuery(context, "CHSC_CONTACTS", "cnts").getQuery();
	}

	@Override
	public String getSecurityFilter(UserContext context, String strCorrelation,
			String strConjunction, String strQuery) throws SQLException {
		return (null);
	}
}
