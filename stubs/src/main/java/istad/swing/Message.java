// Stand-in for the host program's istad.swing.Message: modal message boxes.
package istad.swing;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import istad.util.Debug;

public class Message {
    /** Shows the exception's message (its class name when it has none) and logs its stack trace. */
    public static void msg(Component cmp, String strTitle, Exception ex) {
        Debug.log(ex);
        String strMessage = ex.getMessage() == null ? ex.getClass().getName() : ex.getMessage();
        show(cmp, strTitle, strMessage, JOptionPane.ERROR_MESSAGE);
    }

    public static void msg(Component cmp, String strTitle, String strMessage) {
        show(cmp, strTitle, strMessage, JOptionPane.INFORMATION_MESSAGE);
    }

    /** Shows the box on the event thread (callers include background search threads). */
    private static void show(final Component cmp, final String strTitle, final String strMessage, final int nType) {
        Runnable r = new Runnable() {
            public void run() {
                JOptionPane.showMessageDialog(cmp, strMessage, strTitle, nType);
            }
        };
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(r);
        }
        catch (Exception ex) {
            Debug.log(ex);
        }
    }
}
