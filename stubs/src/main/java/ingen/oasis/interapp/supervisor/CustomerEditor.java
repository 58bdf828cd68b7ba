// Stand-in for the host program's CustomerEditor: shows a customer and reaches its contacts.
package ingen.oasis.interapp.supervisor;

import ingen.oasis.interapp.contacts.Dialogs;

import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.chs.contacts.CHSC_CONTACTS_Factory;
import istad.chs.supervisor.CHSC_DISTRIBUTORS;
import istad.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import istad.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import norian.email.IAddress;

public class CustomerEditor {
    static CustomerEditor instance = new CustomerEditor();

    public static CustomerEditor getInstance() {
        return instance;
    }

    /**
     * Dialog with the customer's name and sold-to address and the buttons "Add contact...",
     * "Select contact...", "E-mail contacts..." and "Close". It is document-modal: it blocks only
     * its own window tree, so windows it opens without an owner (Send Multiple Emails) take input.
     */
    public void editCustomer(Component cmp, String strDistributorID) {
        UserContext context = UserLogin.getContext();
        CHSC_DISTRIBUTORS dist;
        try {
            dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strDistributorID);
        } catch (Exception ex) {
            Message.msg(cmp, "Error looking up customer", ex);
            return;
        }
        if (dist == null) {
            Message.msg(cmp, "Customer", "Customer " + strDistributorID + " no longer exists.");
            return;
        }

        JDialog dlg = new JDialog(istad.swing.GUI.windowOf(cmp),
                "Customer " + strDistributorID, JDialog.ModalityType.DOCUMENT_MODAL);
        JPanel pnlAddress = new JPanel(new GridLayout(0, 1));
        pnlAddress.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        pnlAddress.add(new JLabel(dist.getDistributorName()));
        pnlAddress.add(new JLabel(text(dist.getSoldLine1())));
        if (dist.getSoldLine2() != null && dist.getSoldLine2().trim().length() > 0)
            pnlAddress.add(new JLabel(dist.getSoldLine2()));
        pnlAddress.add(new JLabel(text(dist.getSoldCity()) + ", " + text(dist.getSoldState()) + " " + text(dist.getSoldZip())));

        JButton cmdAdd = new JButton("Add contact...");
        JButton cmdSelect = new JButton("Select contact...");
        JButton cmdEMail = new JButton("E-mail contacts...");
        JButton cmdClose = new JButton("Close");
        cmdAdd.addActionListener(e -> {
            try {
                Dialogs.getFactory().quickEdit(dlg, dist);
            } catch (Exception ex) {
                Message.msg(dlg, "Error adding contact", ex);
            }
        });
        cmdSelect.addActionListener(e -> {
            try {
                Dialogs.getFactory().selectContact(dlg, context, dist);
            } catch (Exception ex) {
                Message.msg(dlg, "Error selecting contact", ex);
            }
        });
        cmdEMail.addActionListener(e -> {
            try {
                ArrayList<IAddress> al = new ArrayList<IAddress>(Arrays.asList(
                        CHSC_CONTACTS_Factory.getInstance().getCustomerContacts(context, strDistributorID)));
                Dialogs.getFactory().sendMultiple(dlg, context, al);
            } catch (Exception ex) {
                Message.msg(dlg, "Error e-mailing contacts", ex);
            }
        });
        cmdClose.addActionListener(e -> dlg.dispose());
        JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlButtons.add(cmdAdd);
        pnlButtons.add(cmdSelect);
        pnlButtons.add(cmdEMail);
        pnlButtons.add(cmdClose);

        dlg.getContentPane().add(pnlAddress, BorderLayout.CENTER);
        dlg.getContentPane().add(pnlButtons, BorderLayout.SOUTH);
        dlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dlg.pack();
        dlg.setLocationRelativeTo(cmp);
        dlg.setVisible(true);
    }

    static String text(String str) {
        return str == null ? "" : str;
    }
}
