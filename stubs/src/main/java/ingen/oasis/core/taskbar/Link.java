// Stand-in for the host program's ingen.oasis.core.taskbar.Link: a clickable task bar label.
package ingen.oasis.core.taskbar;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * A blue underlined label; a click (or doClick) fires its action listeners while it is enabled.
 */
public class Link extends JLabel {
    private final ArrayList<ActionListener> listeners = new ArrayList<ActionListener>();

    public Link() {
        setForeground(Color.BLUE);
        setFont(getFont().deriveFont(Map.of(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON)));
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                doClick();
            }
        });
    }

    /** Shows the caption, moved right by nIndent steps. */
    public void setCaption(String str, int nIndent) {
        setText(str);
        setBorder(BorderFactory.createEmptyBorder(2, 2 + 12 * Math.max(0, nIndent), 2, 2));
    }

    public void addActionListener(ActionListener listener) {
        listeners.add(listener);
    }

    /** Fires the action listeners as a click does; does nothing while disabled. */
    public void doClick() {
        if (!isEnabled()) {
            return;
        }
        ActionEvent ae = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getText());
        for (ActionListener listener : new ArrayList<ActionListener>(listeners)) {
            listener.actionPerformed(ae);
        }
    }
}
