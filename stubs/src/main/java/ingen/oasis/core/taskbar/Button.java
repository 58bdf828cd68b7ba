// Stand-in for the host program's ingen.oasis.core.taskbar.Button: a task bar button.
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
