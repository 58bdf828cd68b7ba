// Stand-in for the host program's istad.swing.Question: a modal question with button choices.
package istad.swing;

import java.awt.Component;

import javax.swing.JOptionPane;

public class Question {
    /** Shows the message with one button per label; returns the pressed label, null when closed. */
    public static String question(Component cmp, String strTitle, String strMessage, String... buttons) {
        int n = JOptionPane.showOptionDialog(cmp, strMessage, strTitle, JOptionPane.DEFAULT_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, buttons, buttons.length > 0 ? buttons[0] : null);
        if (n < 0 || n >= buttons.length)
            return null;
        return buttons[n];
    }
}
