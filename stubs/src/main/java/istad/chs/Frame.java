// Stand-in for the host program's istad.chs.Frame: helpers for the program's frames.
package istad.chs;

import java.awt.Cursor;

import javax.swing.JFrame;

public class Frame {
    /** A showing JFrame of the program, or a new (hidden) one when none is showing. */
    public static JFrame getAFrame() {
        for (java.awt.Frame frm : java.awt.Frame.getFrames()) {
            if (frm instanceof JFrame && frm.isShowing()) {
                return (JFrame) frm;
            }
        }
        return new JFrame();
    }

    public static void setWaitCursor() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public static void setDefaultCursor() {
        setCursor(Cursor.getDefaultCursor());
    }

    static void setCursor(Cursor cursor) {
        for (java.awt.Frame frm : java.awt.Frame.getFrames()) {
            if (frm.isShowing()) {
                frm.setCursor(cursor);
            }
        }
    }
}
