// Stand-in for the host program's norian.swing.OpenFile: opens a file with the desktop's program.
package norian.swing;

import java.awt.Component;
import java.awt.Desktop;
import java.io.File;

public class OpenFile {
    private static final OpenFile instance = new OpenFile();

    public static OpenFile getInstance() {
        return instance;
    }

    /** Opens the file with java.awt.Desktop; throws when this machine cannot open files. */
    public void open(Component cmp, String strPath) throws Exception {
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
            throw new Exception("Opening files is not supported on this machine.");
        Desktop.getDesktop().open(new File(strPath));
    }
}
