// Stand-in for the host program's ingen.oasis.core.taskbar.LabeledField: a task bar entry field.
package ingen.oasis.core.taskbar;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A caption and a text field; the action listeners fire when Enter is pressed in the field.
 */
public class LabeledField extends JPanel {
    private final JLabel lblCaption = new JLabel();
    private final JTextField tfValue = new JTextField(8);

    public LabeledField() {
        super(new BorderLayout(4, 0));
        setOpaque(false);
        add(lblCaption, BorderLayout.WEST);
        add(tfValue, BorderLayout.CENTER);
    }

    public void setCaption(String str) {
        lblCaption.setText(str);
    }

    public String getValue() {
        return tfValue.getText();
    }

    public void setValue(String str) {
        tfValue.setText(str);
    }

    public void addActionListener(ActionListener listener) {
        tfValue.addActionListener(listener);
    }

    /** Fires the action listeners as Enter in the field does. */
    public void postActionEvent() {
        tfValue.postActionEvent();
    }
}
