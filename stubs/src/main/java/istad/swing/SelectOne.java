// Stand-in for the host program's istad.swing.SelectOne: a modal list to pick one item from.
package istad.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class SelectOne {
    /**
     * Shows the items (by toString) in a w x h modal dialog; returns the selected item on Ok or a
     * double-click, null on Cancel or close. The list is named "list", the buttons "Ok" and "Cancel".
     */
    public static Object activate(Component cmp, String strTitle, int nWidth, int nHeight, Object[] items) {
        Window owner = GUI.windowOf(cmp);
        final JDialog dlg = new JDialog(owner, strTitle, JDialog.ModalityType.APPLICATION_MODAL);
        dlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        final JList<Object> list = new JList<Object>(items == null ? new Object[0] : items);
        list.setName("list");
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        final Object[] result = new Object[1];

        JButton cmdOk = new JButton("Ok");
        cmdOk.setName("Ok");
        cmdOk.addActionListener(e -> {
            result[0] = list.getSelectedValue();
            dlg.dispose();
        });
        JButton cmdCancel = new JButton("Cancel");
        cmdCancel.setName("Cancel");
        cmdCancel.addActionListener(e -> dlg.dispose());
        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && list.getSelectedValue() != null)
                    cmdOk.doClick();
            }
        });

        JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlButtons.add(cmdOk);
        pnlButtons.add(cmdCancel);
        dlg.getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        dlg.getContentPane().add(pnlButtons, BorderLayout.PAGE_END);
        dlg.getRootPane().setDefaultButton(cmdOk);
        GUI.addESCListener(dlg, cmdCancel);
        dlg.setSize(nWidth, nHeight);
        GUI.centerWindowOnWindow(dlg, cmp);
        dlg.setVisible(true);
        return result[0];
    }
}
