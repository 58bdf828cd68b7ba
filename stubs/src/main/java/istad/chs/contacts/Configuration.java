// Stand-in for the host program's istad.chs.contacts.Configuration: lists and adds contact groups.
package istad.chs.contacts;

import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.sql.SQLException;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Modal dialog with the contact groups, a field and "Add" button for a new group, and "Close".
 */
public class Configuration extends JDialog {
    UserContext context;
    DefaultListModel<String> mdlGroups = new DefaultListModel<String>();
    JList<String> lstGroups = new JList<String>(mdlGroups);
    JTextField tfGroup = new JTextField(20);
    JButton cmdAdd = new JButton("Add");
    JButton cmdClose = new JButton("Close");

    public static void activate(Component cmp) {
        Window owner = istad.swing.GUI.windowOf(cmp);
        Configuration dlg = new Configuration(owner);
        try {
            dlg.context = UserLogin.getContext(cmp, -1, -1);
            dlg.loadGroups();
        } catch (Exception ex) {
            Message.msg(cmp, "Error opening the contacts configuration", ex);
            dlg.dispose();
            return;
        }
        dlg.pack();
        dlg.setLocationRelativeTo(cmp);
        dlg.setVisible(true);
    }

    Configuration(Window owner) {
        super(owner, "Contacts Configuration", ModalityType.APPLICATION_MODAL);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        lstGroups.setName("lstGroups");
        tfGroup.setName("tfGroup");
        cmdAdd.setName("Add");
        cmdClose.setName("Close");
        cmdAdd.addActionListener(e -> cmdAdd_actionPerformed());
        tfGroup.addActionListener(e -> cmdAdd_actionPerformed());
        cmdClose.addActionListener(e -> dispose());

        JPanel pnlAdd = new JPanel(new BorderLayout(4, 0));
        pnlAdd.add(tfGroup, BorderLayout.CENTER);
        pnlAdd.add(cmdAdd, BorderLayout.EAST);
        JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlButtons.add(cmdClose);
        JPanel pnlSouth = new JPanel(new BorderLayout());
        pnlSouth.add(pnlAdd, BorderLayout.NORTH);
        pnlSouth.add(pnlButtons, BorderLayout.SOUTH);

        JScrollPane scroll = new JScrollPane(lstGroups);
        scroll.setBorder(javax.swing.BorderFactory.createTitledBorder("Contact groups"));
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(pnlSouth, BorderLayout.SOUTH);
    }

    void loadGroups() throws SQLException {
        mdlGroups.clear();
        for (CHSC_CONTACTGROUP grp : CHSC_CONTACTGROUP.getAll(context.getAnyConnection())) {
            mdlGroups.addElement(grp.getContactGroup());
        }
    }

    /** Saves the typed group (blank is ignored) and commits. */
    void cmdAdd_actionPerformed() {
        String strGroup = tfGroup.getText().trim();
        if (strGroup.isEmpty()) {
            return;
        }
        try {
            CHSC_CONTACTGROUP grp = new CHSC_CONTACTGROUP();
            grp.setContactGroup(strGroup);
            grp.save(context.getAnyConnection());
            context.commit();
            tfGroup.setText("");
            loadGroups();
        } catch (Exception ex) {
            Message.msg(this, "Error adding contact group", ex);
        }
    }
}
