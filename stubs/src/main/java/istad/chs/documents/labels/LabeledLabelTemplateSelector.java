// Stand-in for the host program's istad.chs.documents.labels.LabeledLabelTemplateSelector: picks a label sheet.
package istad.chs.documents.labels;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A caption and a combo box of the two label sheets: index 0 "30 per sheet (10 x 3)", index 1
 * "10 per sheet (5 x 2)".
 */
public class LabeledLabelTemplateSelector extends JPanel {
    JLabel lblCaption = new JLabel("Label template:  ");
    JComboBox<LabelTemplate> cmbTemplate = new JComboBox<LabelTemplate>(new LabelTemplate[] {
            new LabelTemplate("30 per sheet (10 x 3)", 10, 3),
            new LabelTemplate("10 per sheet (5 x 2)", 5, 2)});

    public LabeledLabelTemplateSelector() {
        super(new BorderLayout(4, 0));
        cmbTemplate.setName("cmbTemplate");
        add(lblCaption, BorderLayout.WEST);
        add(cmbTemplate, BorderLayout.CENTER);
    }

    public JComboBox<LabelTemplate> getCMB() {
        return cmbTemplate;
    }

    public int getSelectedIndex() {
        return cmbTemplate.getSelectedIndex();
    }

    public LabelTemplate getTemplate() {
        return (LabelTemplate) cmbTemplate.getSelectedItem();
    }
}
