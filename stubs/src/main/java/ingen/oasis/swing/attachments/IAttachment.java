// Stand-in for the host program's IAttachment: a note or file filed under a record.
package ingen.oasis.swing.attachments;

import istad.chs.UserContext;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

public interface IAttachment {
    String getContactDBID();
    int getContactID();
    Date getCreateDate();
    String getCreateUserID();
    String getDescription();
    void setDescription(String str);
    String getDistributorID();
    String getManufacturerID();
    String getNote();
    void setNote(String str);
    String getFileName();
    void setFileName(String str);
    String getParentDBID();
    int getParentID();
    String getParentType();
    String getTableName();
    String getDBID();
    int getAttachmentID();
    void save(Connection conn) throws SQLException;
    UserContext getContext();
}
