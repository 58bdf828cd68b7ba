// Stand-in for the host program's ingen.oasis.core.find.SearchKeysCriterion: a search-by-tags criterion.
package ingen.oasis.core.find;

import istad.chs.UserContext;
import istad.chs.supervisor.CHSC_ATTACHMENT_KEYS;
import istad.sql.DBObject;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Rows of (contact tag key, value); each filled row requires the contact to have a tag with that
 * key whose value is LIKE the entered text.
 */
public class SearchKeysCriterion extends Criterion {
    private final ArrayList<JComboBox<String>> keys = new ArrayList<JComboBox<String>>();
    private final ArrayList<JTextField> values = new ArrayList<JTextField>();

    public SearchKeysCriterion(String strCaption, int nRows) {
        super(strCaption, null);
        JPanel pnlRows = new JPanel(new GridLayout(nRows, 2, 4, 2));
        for (int n = 0; n < nRows; n++) {
            JComboBox<String> cmbKey = new JComboBox<String>(new String[] {""});
            JTextField tfValue = new JTextField(12);
            keys.add(cmbKey);
            values.add(tfValue);
            pnlRows.add(cmbKey);
            pnlRows.add(tfValue);
        }
        add(pnlRows, BorderLayout.CENTER);
    }

    /** Fills each key combo with a blank entry and the contact tag keys. */
    @Override
    public void load(UserContext context) throws SQLException {
        CHSC_ATTACHMENT_KEYS[] tagKeys = CHSC_ATTACHMENT_KEYS.getContactKeys(context.getAnyConnection());
        for (JComboBox<String> cmbKey : keys) {
            cmbKey.removeAllItems();
            cmbKey.addItem("");
            for (CHSC_ATTACHMENT_KEYS key : tagKeys) {
                cmbKey.addItem(key.getKeyName());
            }
        }
    }

    @Override
    public String getCondition(String strAlias) {
        ArrayList<String> conditions = new ArrayList<String>();
        for (int n = 0; n < keys.size(); n++) {
            String strKey = getKey(n);
            String strValue = values.get(n).getText().trim();
            if (strKey.length() > 0 && strValue.length() > 0) {
                conditions.add("(SELECT COUNT(*) FROM CHSC_TAGS tg WHERE tg.TableName = 'CHSC_CONTACTS'"
                        + " AND tg.ObjectKey = " + strAlias + ".DBID || ':' || " + strAlias + ".ContactID"
                        + " AND tg.KeyName = " + DBObject.quote(strKey)
                        + " AND tg.KeyValue LIKE " + like(strValue) + ") > 0");
            }
        }
        return conditions.isEmpty() ? null : String.join(" AND ", conditions);
    }

    String getKey(int nRow) {
        Object o = keys.get(nRow).getSelectedItem();
        return o == null ? "" : o.toString();
    }

    /** The filled rows as lines of key, tab, value. */
    @Override
    public String getValue() {
        StringBuilder sb = new StringBuilder();
        for (int n = 0; n < keys.size(); n++) {
            String strValue = values.get(n).getText().trim();
            if (getKey(n).length() > 0 && strValue.length() > 0) {
                sb.append(sb.length() > 0 ? "\n" : "").append(getKey(n)).append('\t').append(strValue);
            }
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    @Override
    public void setValue(String str) {
        String[] lines = (isBlank(str) ? new String[0] : str.split("\n"));
        for (int n = 0; n < keys.size(); n++) {
            JComboBox<String> cmbKey = keys.get(n);
            String strKey = "";
            String strValue = "";
            if (n < lines.length && lines[n].indexOf('\t') >= 0) {
                strKey = lines[n].substring(0, lines[n].indexOf('\t'));
                strValue = lines[n].substring(lines[n].indexOf('\t') + 1);
            }
            // A saved key the combo does not list (e.g. nobody signed in) is added so it is kept.
            if (((DefaultComboBoxModel<String>) cmbKey.getModel()).getIndexOf(strKey) < 0) {
                cmbKey.addItem(strKey);
            }
            cmbKey.setSelectedItem(strKey);
            values.get(n).setText(strValue);
        }
    }

    @Override
    protected JComponent getField() {
        return keys.get(0);
    }
}
