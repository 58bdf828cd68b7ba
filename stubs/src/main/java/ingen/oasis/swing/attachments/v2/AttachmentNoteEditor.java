// Stand-in for the host program's AttachmentNoteEditor: asks for a new note filed under a contact.
package ingen.oasis.swing.attachments.v2;

import ingen.oasis.swing.attachments.IAttachment;

import istad.chs.UserContext;
import istad.chs.contacts.CHSC_CONTACTS;
import istad.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Modal dialog "New note" with a Description field (named "tfDescription"), a Note area (named
 * "taNote") and the buttons Ok and Cancel.
 */
public class AttachmentNoteEditor extends JDialog {
    boolean bOk;
    JTextField tfDescription = new JTextField(30);
    JTextArea taNote = new JTextArea(10, 40);
    JButton cmdOk = new JButton("Ok");
    JButton cmdCancel = new JButton("Cancel");

    AttachmentNoteEditor(Component cmp) {
        super(istad.swing.GUI.windowOf(cmp),
                "New note", ModalityType.APPLICATION_MODAL);
        tfDescription.setName("tfDescription");
        taNote.setName("taNote");
        taNote.setLineWrap(true);
        taNote.setWrapStyleWord(true);
        JPanel pnlTop = new JPanel(new BorderLayout());
        pnlTop.add(new JLabel("Description: "), BorderLayout.WEST);
        pnlTop.add(tfDescription, BorderLayout.CENTER);
        JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlButtons.add(cmdOk);
        pnlButtons.add(cmdCancel);
        cmdOk.addActionListener(e -> {
            bOk = true;
            dispose();
        });
        cmdCancel.addActionListener(e -> dispose());
        getContentPane().add(pnlTop, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(taNote), BorderLayout.CENTER);
        getContentPane().add(pnlButtons, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(cmp);
    }

    /** Ok: a new, unsaved note attachment of the contact (file name "[Note]"); Cancel: null. */
    public static IAttachment newNote(Component cmp, UserContext context, CHSC_CONTACTS cnt) {
        AttachmentNoteEditor dlg = new AttachmentNoteEditor(cmp);
        dlg.setVisible(true);
        if (!dlg.bOk)
            return null;
        try {
            IAttachment att = cnt.newAttachment(context);
            att.setDescription(dlg.tfDescription.getText());
            att.setNote(dlg.taNote.getText());
            att.setFileName("[Note]");
            return att;
        } catch (Exception ex) {
            Message.msg(cmp, "Error creating note", ex);
            return null;
        }
    }
}
