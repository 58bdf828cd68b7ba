// Stand-in for the host program's istad.swing.LabeledField: a caption and a text field.
package istad.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class LabeledField extends JPanel {
    private final JLabel lblCaption = new JLabel();
    private final JTextField tfValue = new JTextField(20);

    public LabeledField() {
        super(new BorderLayout(4, 0));
        add(lblCaption, BorderLayout.WEST);
        add(tfValue, BorderLayout.CENTER);
    }

    public void setCaption(String str) {
        lblCaption.setText(str);
    }

    public void setColumns(int n) {
        tfValue.setColumns(n);
        revalidate();
    }

    public String getValue() {
        return tfValue.getText();
    }

    public void setValue(String str) {
        tfValue.setText(str);
    }

    public void setFieldBackground(Color color) {
        tfValue.setBackground(color);
    }

    /** The listener hears the text field's focus changes (the panel itself takes no focus). */
    @Override
    public synchronized void addFocusListener(FocusListener l) {
        // The super constructor runs before the field exists (JPanel may register listeners).
        if (tfValue == null)
            super.addFocusListener(l);
        else
            tfValue.addFocusListener(l);
    }

    /** Enter in the text field. */
    public void addActionListener(ActionListener l) {
        tfValue.addActionListener(l);
    }
}
