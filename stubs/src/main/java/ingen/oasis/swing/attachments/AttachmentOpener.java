// Stand-in for the host program's AttachmentOpener: opens an attachment's file or shows its note.
package ingen.oasis.swing.attachments;

import istad.chs.UserContext;
import istad.swing.Message;

import java.awt.Component;
import java.io.File;

import norian.swing.OpenFile;

public class AttachmentOpener {
    static AttachmentOpener instance = new AttachmentOpener();

    public static AttachmentOpener getInstance() {
        return instance;
    }

    /** An existing file is opened with the desktop; otherwise the description and note are shown. */
    public void open(Component cmp, UserContext context, Object oUnused, IAttachment att) {
        String strFile = att.getFileName();
        if (strFile != null && new File(strFile).isFile()) {
            try {
                OpenFile.getInstance().open(cmp, new File(strFile).getAbsolutePath());
            } catch (Exception ex) {
                Message.msg(cmp, "Error opening attachment", ex);
            }
        } else {
            Message.msg(cmp, att.getDescription() == null ? "Attachment" : att.getDescription(),
                    att.getNote() == null ? "" : att.getNote());
        }
    }
}
