// Stand-in for the host program's ingen.oasis.core.find.TextCriterion: a text find criterion.
package ingen.oasis.core.find;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * A text field; the entered text fills $L.
 */
public class TextCriterion extends Criterion {
    private final JTextField tfValue = new JTextField(20);

    public TextCriterion(String strCaption, String strPattern) {
        super(strCaption, strPattern);
        add(tfValue, BorderLayout.CENTER);
    }

    @Override
    public String getCondition(String strAlias) {
        String str = getValue();
        return str == null ? null : fill(strAlias, like(str), null);
    }

    @Override
    public String getValue() {
        String str = tfValue.getText().trim();
        return str.length() == 0 ? null : str;
    }

    @Override
    public void setValue(String str) {
        tfValue.setText(str == null ? "" : str);
    }

    @Override
    protected JComponent getField() {
        return tfValue;
    }
}
