// Stand-in for the host program's task bar button (ingen.oasis.core.taskbar.Button).
package ingen.oasis.core.taskbar;

import javax.swing.JButton;

/**
 * A plain push button; addActionListener and doClick come from JButton.
 */
public class Button extends JButton {
    public void setCaption(String str) {
        setText(str);
    }
}
