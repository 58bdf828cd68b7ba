// Stand-in for the host program's ingen.oasis.core.find.YNCriterion: a yes/no find criterion.
package ingen.oasis.core.find;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * A blank/Y/N choice: Y adds (pattern), N adds NOT (pattern), blank adds nothing.
 */
public class YNCriterion extends Criterion {
    private final JComboBox<String> cmbValue = new JComboBox<String>(new String[] {"", "Y", "N"});

    public YNCriterion(String strCaption, String strPattern) {
        super(strCaption, strPattern);
        add(cmbValue, BorderLayout.CENTER);
    }

    @Override
    public String getCondition(String strAlias) {
        String str = getValue();
        if (str == null) {
            return null;
        }
        return (str.equals("N") ? "NOT (" : "(") + fill(strAlias, null, null) + ")";
    }

    @Override
    public String getValue() {
        Object o = cmbValue.getSelectedItem();
        return o == null || o.toString().length() == 0 ? null : o.toString();
    }

    @Override
    public void setValue(String str) {
        cmbValue.setSelectedItem("Y".equals(str) || "N".equals(str) ? str : "");
    }

    @Override
    protected JComponent getField() {
        return cmbValue;
    }
}
