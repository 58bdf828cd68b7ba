// Stand-in for the host program's istad.chs.swing.QuickPrint: prints a table as a text file.
package istad.chs.swing;

import istad.swing.Message;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.TableModel;

/**
 * Writes the title, the column names and the rows (tab-separated) into a new text file in the
 * folder named by the setting host.print (default ./print).
 */
public class QuickPrint {
    /** Prints the model and returns the file written, or null (no model, or an error shown). */
    public static File activate(Component cmp, String strTitle, TableModel model) {
        if (model == null) {
            return null;
        }
        try {
            File file = newFile(strTitle);
            try (PrintWriter pw = new PrintWriter(file, StandardCharsets.UTF_8)) {
                pw.println(strTitle);
                StringBuilder sb = new StringBuilder();
                for (int nCol = 0; nCol < model.getColumnCount(); nCol++) {
                    sb.append(nCol > 0 ? "\t" : "").append(cell(model.getColumnName(nCol)));
                }
                pw.println(sb);
                for (int nRow = 0; nRow < model.getRowCount(); nRow++) {
                    sb.setLength(0);
                    for (int nCol = 0; nCol < model.getColumnCount(); nCol++) {
                        sb.append(nCol > 0 ? "\t" : "").append(cell(model.getValueAt(nRow, nCol)));
                    }
                    pw.println(sb);
                }
            }
            Message.msg(cmp, "Printed", file.getPath());
            return file;
        } catch (Exception ex) {
            Message.msg(cmp, "Error printing", ex);
            return null;
        }
    }

    /** A value as one cell: null is empty, tabs and line breaks become spaces. */
    static String cell(Object value) {
        return value == null ? "" : value.toString().replaceAll("[\t\r\n]", " ");
    }

    /** A file that does not exist yet in the print folder, named from the title and the time. */
    static File newFile(String strTitle) throws IOException {
        File dir = new File(System.getProperty("host.print", "print"));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create the print folder " + dir.getAbsolutePath());
        }
        String strName = (strTitle == null ? "print" : strTitle).replaceAll("[^A-Za-z0-9._-]+", "_")
                + "-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(new Date());
        File file = new File(dir, strName + ".txt");
        for (int n = 2; file.exists(); n++) {
            file = new File(dir, strName + "-" + n + ".txt");
        }
        return file;
    }
}
