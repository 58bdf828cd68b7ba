// Stand-in for the host program's ingen.oasis.core.find.ListCriterion: a pick-list find criterion.
package ingen.oasis.core.find;

import istad.chs.UserContext;

import java.awt.BorderLayout;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * A multi-select list of named items; the chosen items' IDs fill $A.
 */
public class ListCriterion extends Criterion {

    /** Reads the items to choose from. */
    public interface Source {
        List<Item> load(UserContext context) throws SQLException;
    }

    /** One choice: shown by its name, chosen by its ID. */
    public static class Item {
        final String strID;
        final String strName;

        public Item(String strID, String strName) {
            this.strID = strID;
            this.strName = strName;
        }

        public String getID() {
            return strID;
        }

        public String toString() {
            return strName == null ? strID : strName;
        }
    }

    private final Source source;
    private final DefaultListModel<Item> items = new DefaultListModel<Item>();
    private final JList<Item> lstValue = new JList<Item>(items);

    public ListCriterion(String strCaption, String strPattern, Source source) {
        super(strCaption, strPattern);
        this.source = source;
        lstValue.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        lstValue.setVisibleRowCount(4);
        add(new JScrollPane(lstValue), BorderLayout.CENTER);
    }

    @Override
    public void load(UserContext context) throws SQLException {
        List<Item> list = source.load(context);
        items.clear();
        for (Item item : list) {
            items.addElement(item);
        }
    }

    /** The IDs of the chosen items. */
    public List<String> getSelectedIDs() {
        ArrayList<String> al = new ArrayList<String>();
        for (Item item : lstValue.getSelectedValuesList()) {
            al.add(item.getID());
        }
        return al;
    }

    @Override
    public String getCondition(String strAlias) {
        List<String> ids = getSelectedIDs();
        return ids.isEmpty() ? null : fill(strAlias, null, inList(ids));
    }

    /** The chosen IDs, one a line. */
    @Override
    public String getValue() {
        List<String> ids = getSelectedIDs();
        return ids.isEmpty() ? null : String.join("\n", ids);
    }

    /** Chooses the items whose IDs are the lines of str. */
    @Override
    public void setValue(String str) {
        List<String> ids = (str == null ? new ArrayList<String>() : Arrays.asList(str.split("\n")));
        lstValue.clearSelection();
        for (int n = 0; n < items.size(); n++) {
            if (ids.contains(items.get(n).getID())) {
                lstValue.addSelectionInterval(n, n);
            }
        }
    }

    @Override
    protected JComponent getField() {
        return lstValue;
    }
}
