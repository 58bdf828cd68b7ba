// Stand-in for the host program's contact finder (istad.chs.contacts.CHSC_CONTACTS_Factory).
package istad.chs.contacts;

import istad.chs.UserContext;
import istad.sql.DBObject;
import istad.util.StringExtras;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Contact searches. Each search is one query over CHSC_CONTACTS c with its values as parameters.
 */
public class CHSC_CONTACTS_Factory {
    private static final CHSC_CONTACTS_Factory instance = new CHSC_CONTACTS_Factory();

    public static CHSC_CONTACTS_Factory getInstance() {
        return instance;
    }

    CHSC_CONTACTS[] find(UserContext context, String strWhere, Object... params) throws SQLException {
        return DBObject.load(context, CHSC_CONTACTS.class, "SELECT c.* FROM CHSC_CONTACTS c WHERE " + strWhere
                + " ORDER BY c.LastName, c.FirstName, c.ContactID", params);
    }

    /** Adds the contact group to the condition when one is given. */
    CHSC_CONTACTS[] findInGroup(UserContext context, String strGroup, String strWhere) throws SQLException {
        if (StringExtras.isBlankNULL(strGroup))
            return find(context, strWhere);
        return find(context, strWhere + " AND c.ContactGroup = ?", strGroup);
    }

    public CHSC_CONTACTS getContact(UserContext context, String strDBID, int nContactID) throws SQLException {
        CHSC_CONTACTS[] cnts = find(context, "c.DBID = ? AND c.ContactID = ?", strDBID, nContactID);
        return cnts.length > 0 ? cnts[0] : null;
    }

    /** The contacts whose DBID and ContactID the query selects. */
    public CHSC_CONTACTS[] loadObjectsFromIDs(UserContext context, String strQuery) throws SQLException {
        return find(context, "EXISTS (SELECT 1 FROM (" + strQuery + ") ids WHERE ids.DBID = c.DBID"
                + " AND ids.ContactID = c.ContactID)");
    }

    /** The search with the typed values as prefixes ('*' as wildcard); blank values do not filter. */
    public CHSC_CONTACTS[] getContacts(UserContext context, String strFirst, String strLast, String strCompany,
            String strPhone, String strEMail) throws SQLException {
        return getContacts(context, prefix(strFirst), prefix(strLast), "", prefix(strCompany), prefix(strPhone),
                prefix(strEMail));
    }

    static String prefix(String str) {
        return StringExtras.isBlankNULL(str) ? "" : str.replace('*', '%') + "%";
    }

    /** Each non-empty value is a LIKE pattern; empty values do not filter. */
    public CHSC_CONTACTS[] getContacts(UserContext context, String strFirst, String strLast, String strMiddleName,
            String strCompany, String strPhone, String strEMail) throws SQLException {
        StringBuilder sbWhere = new StringBuilder("1 = 1");
        ArrayList<Object> params = new ArrayList<Object>();
        String[] conditions = {"c.FirstName LIKE ?", "c.LastName LIKE ?", "c.MiddleName LIKE ?",
            "(EXISTS (SELECT 1 FROM CHSC_DISTRIBUTORS d WHERE d.DistributorID = c.DistributorID AND d.DistributorName LIKE ?)"
                + " OR EXISTS (SELECT 1 FROM CHSC_MANUFACTURERS m WHERE m.ManufacturerID = c.ManufacturerID AND m.ManufacturerName LIKE ?)"
                + " OR EXISTS (SELECT 1 FROM CHSC_REPRESENTATIVES r WHERE r.RepresentativeID = c.RepresentativeID AND r.RepresentativeName LIKE ?))",
            "EXISTS (SELECT 1 FROM CHSC_CONTACT_PHONE p WHERE p.DBID = c.DBID AND p.ContactID = c.ContactID"
                + " AND p.Kind IN ('Phone', 'Mobile', 'FAX') AND p.PhoneNumber LIKE ?)",
            "EXISTS (SELECT 1 FROM CHSC_CONTACT_PHONE p WHERE p.DBID = c.DBID AND p.ContactID = c.ContactID"
                + " AND p.Kind = 'EMail' AND p.PhoneNumber LIKE ?)"};
        String[] values = {strFirst, strLast, strMiddleName, strCompany, strPhone, strEMail};
        for (int n = 0; n < values.length; n++) {
            if (!StringExtras.isBlankNULL(values[n])) {
                sbWhere.append(" AND ").append(conditions[n]);
                for (int nParam = conditions[n].split("\\?", -1).length - 1; nParam > 0; nParam--)
                    params.add(values[n]);
            }
        }
        return find(context, sbWhere.toString(), params.toArray());
    }

    public CHSC_CONTACTS[] getProspectsC(UserContext context, String strGroup) throws SQLException {
        return findInGroup(context, strGroup, "EXISTS (SELECT 1 FROM CHSC_DISTRIBUTORS d"
                + " WHERE d.DistributorID = c.DistributorID AND d.Role = 'Prospect')");
    }

    public CHSC_CONTACTS[] getCustomerContactsC(UserContext context, String strGroup) throws SQLException {
        return findInGroup(context, strGroup, "EXISTS (SELECT 1 FROM CHSC_DISTRIBUTORS d"
                + " WHERE d.DistributorID = c.DistributorID AND COALESCE(d.Role, '') <> 'Prospect')");
    }

    public CHSC_CONTACTS[] getRepresentativeContactsC(UserContext context, String strGroup) throws SQLException {
        return findInGroup(context, strGroup, "COALESCE(c.RepresentativeID, '') <> ''");
    }

    public CHSC_CONTACTS[] getManufacturerContactsC(UserContext context, String strGroup) throws SQLException {
        return findInGroup(context, strGroup, "COALESCE(c.ManufacturerID, '') <> ''");
    }

    public CHSC_CONTACTS[] getGroup(UserContext context, String strGroup) throws SQLException {
        return findInGroup(context, strGroup, "1 = 1");
    }

    /** Contacts with a web user: active ones expire never or not yet, inactive ones have expired. */
    public CHSC_CONTACTS[] getContactsWithLogin(UserContext context, String strUnused, boolean bActive) throws SQLException {
        return find(context, "COALESCE(c.WebUserID, '') <> '' AND " + (bActive
                ? "(c.WebExpiresOn IS NULL OR c.WebExpiresOn >= CURRENT_TIMESTAMP)" : "c.WebExpiresOn < CURRENT_TIMESTAMP"));
    }

    /** The contacts of orders that have shipped and whose status has not been sent. */
    public CHSC_CONTACTS[] getContactsWithShippingUpdates(UserContext context) throws SQLException {
        return find(context, "EXISTS (SELECT 1 FROM CHSC_ORDERS o WHERE o.ContactDBID = c.DBID AND o.ContactID = c.ContactID"
                + " AND o.ShipDate IS NOT NULL AND COALESCE(o.StatusSent, 'N') <> 'Y')");
    }

    public CHSC_CONTACTS[] getCustomerContacts(UserContext context, String strDistributorID) throws SQLException {
        return find(context, "c.DistributorID = ?", strDistributorID);
    }
}
