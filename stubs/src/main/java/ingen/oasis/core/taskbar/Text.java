// Stand-in for the host program's ingen.oasis.core.taskbar.Text: a task bar text line.
package ingen.oasis.core.taskbar;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * A one-line label; while "active" (e.g. a search is running) it is shown in red.
 */
public class Text extends JLabel {
    public static final Color COLOR_ACTIVE = Color.RED;

    public void setCaption(String str) {
        setText(str);
    }

    public void setShowActive(boolean bActive) {
        setForeground(bActive ? COLOR_ACTIVE : UIManager.getColor("Label.foreground"));
    }
}
