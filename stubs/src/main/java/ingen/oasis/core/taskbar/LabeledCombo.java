// Stand-in for the host program's ingen.oasis.core.taskbar.LabeledCombo: a task bar combo box.
package ingen.oasis.core.taskbar;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A caption and a combo box of strings.
 */
public class LabeledCombo extends JPanel {
    private final JLabel lblCaption = new JLabel();
    private final JComboBox<String> cmbValue = new JComboBox<String>();

    public LabeledCombo() {
        super(new BorderLayout(4, 0));
        setOpaque(false);
        add(lblCaption, BorderLayout.WEST);
        add(cmbValue, BorderLayout.CENTER);
    }

    public void setCaption(String str) {
        lblCaption.setText(str);
    }

    public void addItem(String str) {
        cmbValue.addItem(str);
    }

    public Object getSelectedItem() {
        return cmbValue.getSelectedItem();
    }

    public void setSelectedItem(Object o) {
        cmbValue.setSelectedItem(o);
    }
}
