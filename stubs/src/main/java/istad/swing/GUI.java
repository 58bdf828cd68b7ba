// Stand-in for the host program's istad.swing.GUI: window lookup, centring and key helpers.
package istad.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public class GUI {
    /** The component itself when it is a JDialog, else its JDialog ancestor, else null. */
    public static JDialog locateJDialog(Component cmp) {
        if (cmp instanceof JDialog)
            return (JDialog) cmp;
        if (cmp == null)
            return null;
        return (JDialog) SwingUtilities.getAncestorOfClass(JDialog.class, cmp);
    }

    /**
     * The component itself when it is a JFrame, else its JFrame ancestor; without one, a showing
     * JFrame of the program, else null.
     */
    public static JFrame locateJFrame(Component cmp) {
        if (cmp instanceof JFrame)
            return (JFrame) cmp;
        if (cmp != null) {
            JFrame frm = (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, cmp);
            if (frm != null)
                return frm;
        }
        for (Frame frm : Frame.getFrames()) {
            if (frm instanceof JFrame && frm.isShowing())
                return (JFrame) frm;
        }
        return null;
    }

    /** Pressing Escape in the dialog presses the button. */
    public static void addESCListener(JDialog dlg, final JButton cmd) {
        JComponent root = dlg.getRootPane();
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "istad.ESC");
        root.getActionMap().put("istad.ESC", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                cmd.doClick();
            }
        });
    }

    /** Centres the window on the component's window, or on the screen when there is none showing. */
    public static void centerWindowOnWindow(Window wnd, Component cmp) {
        Window owner = windowOf(cmp);
        Rectangle rc;
        if (owner != null && owner.isShowing())
            rc = owner.getBounds();
        else {
            Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
            rc = new Rectangle(0, 0, dim.width, dim.height);
        }
        Dimension size = wnd.getSize();
        int x = rc.x + (rc.width - size.width) / 2;
        int y = rc.y + (rc.height - size.height) / 2;
        wnd.setLocation(Math.max(0, x), Math.max(0, y));
    }

    /** The component itself when it is a window, else its window ancestor, else null. */
    public static Window windowOf(Component cmp) {
        if (cmp == null || cmp instanceof Window)
            return (Window) cmp;
        return SwingUtilities.getWindowAncestor(cmp);
    }

    public static void setStandardScroll(JScrollPane scroll) {
        scroll.getVerticalScrollBar().setUnitIncrement(16);
        scroll.getHorizontalScrollBar().setUnitIncrement(16);
    }
}
