// Stand-in for the host program's IAttachmentFactory: a record that sent messages are filed under.
package ingen.oasis.swing.attachments;

import istad.chs.UserContext;

import java.sql.SQLException;

public interface IAttachmentFactory {
    /** A new, unsaved attachment of this record, created now by the context's user. */
    IAttachment newAttachment(UserContext context) throws SQLException;
}
