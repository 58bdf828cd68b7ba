// Stand-in for the host program's attachment rows (istad.chs.CHSC_ATTACHMENTS): notes and files filed under a record.
package istad.chs;

import ingen.oasis.swing.attachments.IAttachment;

import istad.chs.contacts.CHSC_CONTACTS;
import istad.chs.contacts.CHSC_CONTACT_ATTACHMENTS;
import istad.chs.orders.CHSC_PO_ATTACHMENTS;
import istad.chs.payments.CHSC_INVOICE_ATTACHMENTS;
import istad.chs.projects.CHSC_PROJECT_ATTACHMENTS;
import istad.chs.quotes.CHSC_QUOTE_ATTACHMENTS;
import istad.sql.DBObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * The columns every attachment table shares; each subclass is one table and the type of its
 * parent record.
 */
public abstract class CHSC_ATTACHMENTS extends DBObject implements IAttachment {
    public static final String[] COLUMNS = {"DBID", "AttachmentID", "ParentDBID", "ParentID", "ContactDBID",
        "ContactID", "DistributorID", "ManufacturerID", "FileName", "Description", "Note", "CreateDate",
        "CreateUserID", "ReminderDate", "ReminderText"};

    private final String strParentType;

    protected CHSC_ATTACHMENTS(String strTable, String strParentType) {
        super(strTable, new String[] {"DBID", "AttachmentID"}, COLUMNS);
        this.strParentType = strParentType;
    }

    /** The select list of every attachment table. */
    public static String getSelectListS() {
        return selectList(COLUMNS);
    }

    /** The attachment of that table and keys, or null. */
    public static IAttachment load(UserContext context, String strTable, String strDBID, int nID) throws SQLException {
        for (Class<? extends CHSC_ATTACHMENTS> cls : Arrays.asList(CHSC_CONTACT_ATTACHMENTS.class,
                CHSC_PROJECT_ATTACHMENTS.class, CHSC_QUOTE_ATTACHMENTS.class, CHSC_PO_ATTACHMENTS.class,
                CHSC_INVOICE_ATTACHMENTS.class))
            if (cls.getSimpleName().equalsIgnoreCase(strTable))
                return loadOne(context.getAnyConnection(), context, cls, "SELECT * FROM " + cls.getSimpleName()
                        + " WHERE DBID = ? AND AttachmentID = ?", strDBID, nID);
        return null;
    }

    /** The contact's attachments in one table created from dateEnd (older) to dateStart, both inclusive. */
    protected static ArrayList<IAttachment> getAttachments(UserContext context, Class<? extends CHSC_ATTACHMENTS> cls,
            CHSC_CONTACTS cnt, Date dateStart, Date dateEnd) throws SQLException {
        return new ArrayList<IAttachment>(Arrays.asList(load(context, cls, "SELECT * FROM " + cls.getSimpleName()
                + " WHERE ContactDBID = ? AND ContactID = ? AND CreateDate <= ? AND CreateDate >= ? ORDER BY CreateDate",
                cnt.getDBID(), cnt.getContactID(), dateStart, dateEnd)));
    }

    /** Files the new attachment under the contact, created now by the context's user. */
    protected void setContact(UserContext context, CHSC_CONTACTS cnt) {
        setContext(context);
        set("DBID", context.getDBID());
        set("ContactDBID", cnt.getDBID());
        set("ContactID", cnt.getContactID());
        set("DistributorID", cnt.get("DistributorID"));
        set("ManufacturerID", cnt.get("ManufacturerID"));
        set("CreateDate", context.getDBTime());
        set("CreateUserID", context.getUserID());
    }

    public String getDBID() { return get("DBID"); }
    public int getAttachmentID() { return getInt("AttachmentID"); }
    public String getParentType() { return strParentType; }
    public String getParentDBID() { return get("ParentDBID"); }
    public int getParentID() { return getInt("ParentID"); }
    public String getContactDBID() { return get("ContactDBID"); }
    public int getContactID() { return getInt("ContactID"); }
    public String getDistributorID() { return get("DistributorID"); }
    public String getManufacturerID() { return get("ManufacturerID"); }
    public String getFileName() { return get("FileName"); }
    public void setFileName(String str) { set("FileName", str); }
    public String getDescription() { return get("Description"); }
    public void setDescription(String str) { set("Description", str); }
    public String getNote() { return get("Note"); }
    public void setNote(String str) { set("Note", str); }
    public Date getCreateDate() { return getDate("CreateDate"); }
    public String getCreateUserID() { return get("CreateUserID"); }
}
