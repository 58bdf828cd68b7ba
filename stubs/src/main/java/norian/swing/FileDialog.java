// Stand-in for the host program's norian.swing.FileDialog: picks files with a JFileChooser.
package norian.swing;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class FileDialog {
    /**
     * Lets the user pick one or more files, limited to the extensions when any are given; returns
     * null when cancelled.
     */
    public static File[] selectFilesWithExtension(Component cmp, String strTitle, String strDescription, String[] extensions) {
        JFileChooser fc = new JFileChooser();
        fc.setDialogTitle(strTitle);
        fc.setMultiSelectionEnabled(true);
        if (extensions != null && extensions.length > 0) {
            fc.setFileFilter(new FileNameExtensionFilter(strDescription, extensions));
        }
        if (fc.showOpenDialog(cmp) != JFileChooser.APPROVE_OPTION)
            return null;
        File[] files = fc.getSelectedFiles();
        if (files.length == 0 && fc.getSelectedFile() != null)
            files = new File[] { fc.getSelectedFile() };
        return files;
    }
}
