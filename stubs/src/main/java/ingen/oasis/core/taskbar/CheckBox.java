// Stand-in for the host program's ingen.oasis.core.taskbar.CheckBox: a task bar check box.
package ingen.oasis.core.taskbar;

import javax.swing.JCheckBox;

/**
 * A plain check box; setSelected and isSelected come from JCheckBox.
 */
public class CheckBox extends JCheckBox {
    public CheckBox() {
        setOpaque(false);
    }

    public void setCaption(String str) {
        setText(str);
    }
}
