// Stand-in for the host program's istad.chs.swing.PrinterSelector: a caption and a printer list.
package istad.chs.swing;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * "Text file" (the folder of the setting host.print) comes first and is selected, then the
 * printers this machine knows.
 */
public class PrinterSelector extends JPanel {
    public static final String TEXT_FILE = "Text file";

    JLabel lblCaption = new JLabel("Printer:  ");
    JComboBox<String> cmbPrinter = new JComboBox<String>();

    public PrinterSelector() {
        super(new BorderLayout(4, 0));
        cmbPrinter.setName("cmbPrinter");
        cmbPrinter.addItem(TEXT_FILE);
        cmbPrinter.setToolTipText(System.getProperty("host.print", "print"));
        try {
            for (PrintService ps : PrintServiceLookup.lookupPrintServices(null, null)) {
                cmbPrinter.addItem(ps.getName());
            }
        } catch (RuntimeException ex) {
            istad.util.Debug.log(ex);
        }
        cmbPrinter.setSelectedIndex(0);
        add(lblCaption, BorderLayout.WEST);
        add(cmbPrinter, BorderLayout.CENTER);
    }

    /** The selected printer's name, null when none is selected. */
    public String getPrinter(Component cmp) {
        return (String) cmbPrinter.getSelectedItem();
    }
}
