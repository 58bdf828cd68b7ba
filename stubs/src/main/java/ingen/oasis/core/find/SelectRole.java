// Stand-in for the host program's ingen.oasis.core.find.SelectRole: a pick list of roles in use.
package ingen.oasis.core.find;

import istad.chs.UserContext;
import istad.sql.DBObject;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * A multi-select list of the roles in use by contacts, customers and customers' alternate roles.
 */
public class SelectRole extends ListCriterion {
    static final String SQL_ROLES = "SELECT Role FROM CHSC_CONTACTS WHERE Role IS NOT NULL"
            + " UNION SELECT Role FROM CHSC_DISTRIBUTORS WHERE Role IS NOT NULL"
            + " UNION SELECT Role FROM CHSC_Distributors_AlternateRole WHERE Role IS NOT NULL"
            + " ORDER BY 1";

    public SelectRole(String strCaption, String strPattern) {
        super(strCaption, strPattern, SelectRole::loadRoles);
    }

    static List<Item> loadRoles(UserContext context) throws SQLException {
        ArrayList<Item> al = new ArrayList<Item>();
        try (PreparedStatement ps = DBObject.prepare(context.getAnyConnection(), SQL_ROLES);
                ResultSet res = ps.executeQuery()) {
            while (res.next()) {
                String strRole = res.getString(1);
                if (strRole.trim().length() > 0) {
                    al.add(new Item(strRole, strRole));
                }
            }
        }
        return al;
    }
}
