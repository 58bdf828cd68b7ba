// Stand-in for the host program's ReminderEditor: asks for a reminder date and text for an attachment.
package istad.chs.swing;

import istad.chs.contacts.CHSC_CONTACT_ATTACHMENTS;
import istad.chs.contacts.CHSC_REMINDER;
import istad.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modal dialog "New reminder" with a date field (named "tfDate", yyyy-MM-dd, tomorrow at first), a
 * text field (named "tfText") and the buttons Ok and Cancel.
 */
public class ReminderEditor extends JDialog {
    Date date;
    JTextField tfDate = new JTextField(LocalDate.now().plusDays(1).toString(), 10);
    JTextField tfText = new JTextField(30);
    JButton cmdOk = new JButton("Ok");
    JButton cmdCancel = new JButton("Cancel");

    ReminderEditor(Component cmp) {
        super(istad.swing.GUI.windowOf(cmp),
                "New reminder", ModalityType.APPLICATION_MODAL);
        tfDate.setName("tfDate");
        tfText.setName("tfText");
        JPanel pnlLabels = new JPanel(new GridLayout(2, 1));
        pnlLabels.add(new JLabel("Date (yyyy-MM-dd): "));
        pnlLabels.add(new JLabel("Reminder: "));
        JPanel pnlFields = new JPanel(new GridLayout(2, 1));
        pnlFields.add(tfDate);
        pnlFields.add(tfText);
        JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlButtons.add(cmdOk);
        pnlButtons.add(cmdCancel);
        cmdOk.addActionListener(e -> ok());
        cmdCancel.addActionListener(e -> dispose());
        getContentPane().add(pnlLabels, BorderLayout.WEST);
        getContentPane().add(pnlFields, BorderLayout.CENTER);
        getContentPane().add(pnlButtons, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(cmp);
    }

    /** A valid date closes the dialog; otherwise the user is told the format and it stays open. */
    void ok() {
        try {
            date = Date.from(LocalDate.parse(tfDate.getText().trim()).atStartOfDay(ZoneId.systemDefault()).toInstant());
            dispose();
        } catch (DateTimeParseException ex) {
            Message.msg(this, "Reminder", "Enter the date as yyyy-MM-dd.");
        }
    }

    /**
     * Ok: writes ReminderDate and ReminderText into att (and "Reminder: text", cut to 32
     * characters, as its description when that is blank), does not save att, and returns the
     * reminder. Cancel: null, att unchanged.
     */
    public static CHSC_REMINDER newReminder(Component cmp, CHSC_CONTACT_ATTACHMENTS att) {
        ReminderEditor dlg = new ReminderEditor(cmp);
        dlg.setVisible(true);
        if (dlg.date == null)
            return null;
        String strText = dlg.tfText.getText();
        att.set("ReminderDate", dlg.date);
        att.set("ReminderText", strText);
        if (att.getDescription() == null || att.getDescription().trim().length() == 0) {
            // The Description column holds at most 32 characters (cf. PersonBubble).
            String strDescription = "Reminder: " + strText;
            att.setDescription(strDescription.length() > 32 ? strDescription.substring(0, 32) : strDescription);
        }
        return new CHSC_REMINDER(dlg.date, strText);
    }
}
