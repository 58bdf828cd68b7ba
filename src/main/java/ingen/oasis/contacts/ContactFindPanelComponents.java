/*
 * Defines the contact find panel's search fields, each a caption paired with an SQL condition
 * template, in the order the constructor adds them. Most conditions reach beyond CHSC_CONTACTS
 * through correlated subqueries on the linked distributor, manufacturer and representative rows,
 * using COUNT(*) > 0 as an existence test. addRoleField adds a role picker to the base field
 * types.
 */
package ingen.oasis.contacts;

import ingen.oasis.core.FindPanelComponents;
import ingen.oasis.core.find.SelectRole;

public class ContactFindPanelComponents extends FindPanelComponents {
	/**
	 * Registers a SelectRole control keyed by the plain caption; only the displayed caption gets a
	 * trailing space.
	 */
	public void addRoleField(String strCaption, String strPattern) {
		SelectRole lf = new SelectRole(strCaption + " ", strPattern);
		addComponent(strCaption, lf);
	}

	public ContactFindPanelComponents() {
		addTextField(
				"First", "$T.FirstName like $L");
		addTextField(
				"Last", "$T.LastName like $L");
		// One typed value is matched against three names: a contact matches when its distributor,
		// manufacturer or representative name is like the value.
		addTextField(
				"Company",
				"((SELECT COUNT(*) FROM CHSC_DISTRIBUTORS dist " +
				" WHERE dist.DISTRIBUTORID = $T.DISTRIBUTORID " +
				" AND dist.DistributorName like $L " +
				") > 0 " +
				" OR (SELECT COUNT(*) FROM CHSC_MANUFACTURERS mfg " +
				" WHERE mfg.ManufacturerID = $T.ManufacturerID " +
				" AND mfg.ManufacturerName like $L " +
				") > 0 " +
				" OR (SELECT COUNT(*) FROM CHSC_REPRESENTATIVES rep " +
				" WHERE rep.RepresentativeID = $T.RepresentativeID " +
				" AND rep.RepresentativeName like $L " +
				") > 0 " +
				")");
		addManufacturerField("Manufacturer", "$T.ManufacturerID IN $A");
		addCustomerField("Customer", "$T.DistributorID IN $A");
		// A contact matches a selected role through its own Role, its distributor's Role, or an
		// alternate role recorded for its distributor. The alias dist is reused in both
		// subqueries, which is allowed because each subquery has its own scope.
		addRoleField(
				"Role",
				"(($T.Role IN $A) OR " +
				" (SELECT COUNT(*) FROM CHSC_DISTRIBUTORS dist " +
				" WHERE dist.DISTRIBUTORID = $T.DISTRIBUTORID " +
				" AND dist.Role IN $A " +
				") > 0" +
				" OR " +
				" (SELECT COUNT(*) FROM CHSC_Distributors_AlternateRole dist " +
				" WHERE dist.DISTRIBUTORID = $T.DISTRIBUTORID " +
				" AND dist.Role IN $A " +
				") > 0" +
				")");
		addUserField("Assigned To", "(($T.SalesUserID IN $A) OR " +
		" (SELECT COUNT(*) FROM CHSC_DISTRIBUTORS dist " +
		" WHERE dist.DISTRIBUTORID = $T.DISTRIBUTORID " +
		" AND dist.SalesUserID IN $A " +
		") > 0" +
		")");
		// Active tests only the linked distributor and manufacturer, not the contact row; a status
		// other than 'N' counts as active.
		addYNField(
				"Active",
				"((SELECT COUNT(*) FROM CHSC_DISTRIBUTORS dist " +
				" WHERE dist.DISTRIBUTORID = $T.DISTRIBUTORID " +
				" AND dist.Active <> 'N'" +
				") > 0 " +
				" OR (SELECT COUNT(*) FROM CHSC_MANUFACTURERS mfg " +
				" WHERE mfg.ManufacturerID = $T.ManufacturerID " +
				" AND mfg.Active <> 'N' " +
				") > 0 " +
				")");
		// CSR, RMA, Accounting and Quoter match contacts named in a role column of their own
		// distributor or manufacturer. The match uses both DBID and ContactID because a contact's
		// key has two parts.
		addYNField(
				"CSR",
				"((SELECT COUNT(*) FROM CHSC_DISTRIBUTORS dist " +
				" WHERE dist.DISTRIBUTORID = $T.DISTRIBUTORID " +
				" AND dist.DefaultContactDBID = $T.DBID AND dist.DefaultContactID = $T.ContactID" +
				") > 0" +
				" OR " +
				" (SELECT COUNT(*) FROM CHSC_MANUFACTURERS mfg " +
				" WHERE mfg.ManufacturerID = $T.ManufacturerID " +
				" AND mfg.CSRContactDBID = $T.DBID AND mfg.CSRContactID = $T.ContactID" +
				") > 0 " +
				")");
		addYNField(
				"RMA",
				"((SELECT COUNT(*) FROM CHSC_MANUFACTURERS mfg " +
				" WHERE mfg.ManufacturerID = $T.ManufacturerID " +
				" AND mfg.RMAContactDBID = $T.DBID AND mfg.RMAContactID = $T.ContactID" +
				") > 0 " +
				")");
		addYNField(
				"Accounting",
				"((SELECT COUNT(*) FROM CHSC_DISTRIBUTORS dist " +
				" WHERE dist.DISTRIBUTORID = $T.DISTRIBUTORID " +
				" AND dist.AccountingContactDBID = $T.DBID AND dist.AccountingContactID = $T.ContactID" +
				") > 0" +
				" OR " +
				" (SELECT COUNT(*) FROM CHSC_MANUFACTURERS mfg " +
				" WHERE mfg.ManufacturerID = $T.ManufacturerID " +
				" AND mfg.AccountingContactDBID = $T.DBID AND mfg.AccountingContactID = $T.ContactID" +
				") > 0 " +
				")");
		addYNField(
				"Quoter",
				"((SELECT COUNT(*) FROM CHSC_MANUFACTURERS mfg " +
				" WHERE mfg.ManufacturerID = $T.ManufacturerID " +
				" AND mfg.QuoterContactDBID = $T.DBID AND mfg.QuoterContactID = $T.ContactID" +
				") > 0 " +
				")");
		// Search keys: five rows of tag key and value.
		addSearchKeys("Search Keys", 5);
		addTextField("WebUser", "$T.WebUserID like $L");
	}
}
