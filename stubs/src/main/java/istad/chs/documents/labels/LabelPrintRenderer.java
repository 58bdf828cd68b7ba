// Stand-in for the host program's istad.chs.documents.labels.LabelPrintRenderer: prints label sheets as text.
package istad.chs.documents.labels;

import istad.chs.UserContext;
import istad.chs.contacts.CHSC_CONTACTS;
import istad.swing.Message;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Collects labels position by position and on close writes the sheets into a text file
 * labels-&lt;time&gt;.txt in the folder of the setting host.print (default ./print): per sheet a line
 * "Sheet N", then for each of its rows x cols positions a line "[position k]" (k from 1 on the
 * sheet) followed by the label's lines; a skipped or unused position has no lines.
 */
public class LabelPrintRenderer {
    private final LabelTemplate template;
    /** One entry per position in order; null for a blank position. */
    private final ArrayList<String[]> labels = new ArrayList<String[]>();
    private File file;

    /** Every printer is the text-file folder here, so the context and printer name are not used. */
    public LabelPrintRenderer(UserContext context, String strPrinter, LabelTemplate template) {
        this.template = template;
    }

    /** Leaves the next n positions blank. */
    public void skip(int n) {
        for (int nIndex = 0; nIndex < n; nIndex++) {
            labels.add(null);
        }
    }

    /** Adds a label of the given lines; null or blank lines are left out. */
    public void addLabel(String strLine1, String strLine2, String strLine3, String strLine4, String strLine5,
            String strLine6, CHSC_CONTACTS cnt) {
        ArrayList<String> lines = new ArrayList<String>();
        for (String str : new String[] {strLine1, strLine2, strLine3, strLine4, strLine5, strLine6}) {
            if (str != null && !str.trim().isEmpty()) {
                lines.add(str);
            }
        }
        labels.add(lines.toArray(new String[0]));
    }

    /** Writes the sheets and tells the user where. */
    public void close(Component cmp) throws IOException {
        File dir = new File(System.getProperty("host.print", "print"));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create the print folder " + dir.getAbsolutePath());
        }
        String strName = "labels-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(new Date());
        File f = new File(dir, strName + ".txt");
        for (int n = 2; f.exists(); n++) {
            f = new File(dir, strName + "-" + n + ".txt");
        }
        int nPerSheet = template.getRows() * template.getCols();
        int nSheets = (labels.size() + nPerSheet - 1) / nPerSheet;
        try (PrintWriter pw = new PrintWriter(f, StandardCharsets.UTF_8)) {
            for (int nSheet = 0; nSheet < nSheets; nSheet++) {
                pw.println("Sheet " + (nSheet + 1));
                for (int nPos = 0; nPos < nPerSheet; nPos++) {
                    pw.println("[position " + (nPos + 1) + "]");
                    int nIndex = nSheet * nPerSheet + nPos;
                    String[] lines = nIndex < labels.size() ? labels.get(nIndex) : null;
                    if (lines != null) {
                        for (String str : lines) {
                            pw.println(str);
                        }
                    }
                }
            }
        }
        file = f;
        Message.msg(cmp, "Labels printed", f.getPath());
    }

    /** The file close wrote, or null before close. */
    public File getFile() {
        return file;
    }
}
