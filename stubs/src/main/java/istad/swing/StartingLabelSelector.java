// Stand-in for the host program's istad.swing.StartingLabelSelector: picks the first label on a sheet.
package istad.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class StartingLabelSelector {
    /**
     * Shows a modal rows x cols grid of buttons numbered 1..rows*cols (row by row); returns the
     * pressed number, 0 on Cancel or close.
     */
    public static int activate(Component cmp, int nRows, int nCols) {
        Window owner = GUI.windowOf(cmp);
        final JDialog dlg = new JDialog(owner, "Select starting label", JDialog.ModalityType.APPLICATION_MODAL);
        dlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        final int[] result = new int[1];

        JPanel pnlGrid = new JPanel(new GridLayout(nRows, nCols, 2, 2));
        for (int i = 1; i <= nRows * nCols; i++) {
            final int n = i;
            JButton cmd = new JButton(String.valueOf(n));
            cmd.setName(String.valueOf(n));
            cmd.addActionListener(e -> {
                result[0] = n;
                dlg.dispose();
            });
            pnlGrid.add(cmd);
        }
        JButton cmdCancel = new JButton("Cancel");
        cmdCancel.setName("Cancel");
        cmdCancel.addActionListener(e -> dlg.dispose());
        JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlButtons.add(cmdCancel);

        dlg.getContentPane().add(pnlGrid, BorderLayout.CENTER);
        dlg.getContentPane().add(pnlButtons, BorderLayout.PAGE_END);
        GUI.addESCListener(dlg, cmdCancel);
        dlg.pack();
        GUI.centerWindowOnWindow(dlg, cmp);
        dlg.setVisible(true);
        return result[0];
    }
}
