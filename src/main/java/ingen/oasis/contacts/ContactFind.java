/*
 * Modal search dialog that returns the contacts matching a query. activate creates it under the
 * window that holds the caller and shows it. Because the dialog is modal, activate reads the
 * result only after the dialog closes. Ok runs the embedded find panel's search, stores the
 * contacts in conts and then disposes; Cancel disposes with conts still null. A failed search
 * shows an error and keeps the dialog open so the user can try again.
 */
package ingen.oasis.contacts;

import istad.chs.contacts.CHSC_CONTACTS;
import istad.swing.GUI;
import istad.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ContactFind extends JDialog {
    /**
     * Result of the last successful search; it stays null unless Ok completed without an
     * exception, so activate returns null after Cancel.
     */
    CHSC_CONTACTS[] conts = null;

    public static CHSC_CONTACTS[] activate(Component cmp) {
        ContactFind dlg = null;

        // A containing JDialog is tried before a JFrame; if the component sits in neither, nothing
        // is shown and null is returned.
        if (GUI.locateJDialog(cmp) != null) {
            dlg = new ContactFind(GUI.locateJDialog(cmp));
        } else if (GUI.locateJFrame(cmp) != null) {
            dlg = new ContactFind(GUI.locateJFrame(cmp));
        }

        if (dlg != null) {
            dlg.pack();
            GUI.centerWindowOnWindow(dlg, cmp);
            // Blocks until the dialog is disposed, because jbInit makes it modal, so conts is
            // settled by the next line.
            dlg.setVisible(true);

            return (dlg.conts);
        }

        return (null);
    }

    /**
     * The two constructors differ only in owner type. Ok becomes the default button, so Enter
     * triggers it. An exception in jbInit is printed and leaves the dialog partly built.
     */
    public ContactFind(JDialog dlg) {
        super(dlg);

        try {
            jbInit();
            getRootPane().setDefaultButton(cmdOk);
            GUI.addESCListener(this, cmdCancel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ContactFind(JFrame dlg) {
        super(dlg);

        try {
            jbInit();
            getRootPane().setDefaultButton(cmdOk);
            GUI.addESCListener(this, cmdCancel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    ContactFindPanel pnlFind = new ContactFindPanel();
    JButton cmdCancel = new JButton();
    JButton cmdOk = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();

    private void jbInit() throws Exception {
        this.getContentPane().setLayout(borderLayout1);
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(ActionEvent e) {
                cmdCancel_actionPerformed(e);
            }
        });
        cmdOk.setText("Ok");
        cmdOk.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(ActionEvent e) {
                cmdOk_actionPerformed(e);
            }
        });
        jPanel1.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        this.setModal(true);
        this.setTitle("Find Customers");
        this.addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
			public void windowOpened(WindowEvent e) {
                ContactFind.this.this_windowOpened(e);
            }
        });
        this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(cmdOk, null);
        jPanel1.add(cmdCancel, null);
        this.getContentPane().add(pnlFind, BorderLayout.CENTER);
    }

    void cmdCancel_actionPerformed(ActionEvent e) {
        this.dispose();
    }

    void cmdOk_actionPerformed(ActionEvent e) {
        try {
            conts = (CHSC_CONTACTS[]) pnlFind.doFind(
                    pnlFind.getContext());
            this.dispose();
        } catch (Exception ex) {
            Message.msg(this, "Error looking up contacts", ex);
        }
    }

    void this_windowOpened(WindowEvent e) {
        // request focus for the find panel later on the event dispatch thread
        SwingUtilities.invokeLater(new Runnable() {
                @Override
				public void run() {
                    pnlFind.requestFocus();
                }
            });
    }
}
