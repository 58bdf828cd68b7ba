// Stand-in for the host program's ingen.oasis.core.FindPanelComponents: the criteria a FindPanel offers.
package ingen.oasis.core;

import ingen.oasis.core.find.Criterion;
import ingen.oasis.core.find.ListCriterion;
import ingen.oasis.core.find.SearchKeysCriterion;
import ingen.oasis.core.find.TextCriterion;
import ingen.oasis.core.find.YNCriterion;

import istad.chs.CHSC_USERS;
import istad.chs.supervisor.CHSC_DISTRIBUTORS;
import istad.chs.supervisor.CHSC_MANUFACTURERS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The criteria by caption, in the order they were added. Patterns use $T (table alias), $L (LIKE
 * value) and $A (IN list of chosen IDs).
 */
public class FindPanelComponents {
    private final LinkedHashMap<String, Criterion> criteria = new LinkedHashMap<String, Criterion>();

    public void addComponent(String strCaption, Criterion criterion) {
        criteria.put(strCaption, criterion);
    }

    /** Every criterion by caption, in the order added. */
    public Map<String, Criterion> getCriteria() {
        return Collections.unmodifiableMap(criteria);
    }

    public void addTextField(String strCaption, String strPattern) {
        addComponent(strCaption, new TextCriterion(strCaption, strPattern));
    }

    public void addYNField(String strCaption, String strPattern) {
        addComponent(strCaption, new YNCriterion(strCaption, strPattern));
    }

    /** A list of the manufacturers; $A gets the chosen ManufacturerIDs. */
    public void addManufacturerField(String strCaption, String strPattern) {
        addComponent(strCaption, new ListCriterion(strCaption, strPattern, context -> {
            List<ListCriterion.Item> items = new ArrayList<ListCriterion.Item>();
            for (CHSC_MANUFACTURERS mfg : CHSC_MANUFACTURERS.getAll(context)) {
                items.add(new ListCriterion.Item(mfg.getManufacturerID(), mfg.toString()));
            }
            return items;
        }));
    }

    /** A list of the customers; $A gets the chosen DistributorIDs. */
    public void addCustomerField(String strCaption, String strPattern) {
        addComponent(strCaption, new ListCriterion(strCaption, strPattern, context -> {
            List<ListCriterion.Item> items = new ArrayList<ListCriterion.Item>();
            for (CHSC_DISTRIBUTORS dist : CHSC_DISTRIBUTORS.getAll(context)) {
                items.add(new ListCriterion.Item(dist.getDistributorID(), dist.toString()));
            }
            return items;
        }));
    }

    /** A list of the users; $A gets the chosen UserIDs. */
    public void addUserField(String strCaption, String strPattern) {
        addComponent(strCaption, new ListCriterion(strCaption, strPattern, context -> {
            List<ListCriterion.Item> items = new ArrayList<ListCriterion.Item>();
            for (CHSC_USERS user : CHSC_USERS.getAll(context)) {
                String strName = user.getFullName();
                items.add(new ListCriterion.Item(user.getUserID(), strName.length() > 0 ? strName : user.getUserID()));
            }
            return items;
        }));
    }

    /** nRows rows of (contact tag key, value). */
    public void addSearchKeys(String strCaption, int nRows) {
        addComponent(strCaption, new SearchKeysCriterion(strCaption, nRows));
    }
}
