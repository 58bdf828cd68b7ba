// Stand-in for the host program's contact record (istad.chs.contacts.CHSC_CONTACTS).
package istad.chs.contacts;

import ingen.oasis.swing.attachments.IAttachmentFactory;

import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.chs.supervisor.CHSC_DISTRIBUTORS;
import istad.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.chs.supervisor.CHSC_REPRESENTATIVES;
import istad.sql.DBObject;

import java.sql.SQLException;

import norian.email.IAddress;

/**
 * A contact of a distributor, manufacturer or representative. Its phones, FAX, mobile and e-mail
 * are CHSC_CONTACT_PHONE rows by kind.
 */
public class CHSC_CONTACTS extends DBObject implements IAddress, IAttachmentFactory {
    public static final String[] COLUMNS = {"DBID", "ContactID", "ContactGroup", "Title", "DistributorID",
        "ManufacturerID", "FirstName", "MiddleName", "LastName", "RepresentativeID", "WorkSameAsBusiness",
        "WorkLine1", "WorkLine2", "WorkCity", "WorkState", "WorkZip", "WorkCounty", "WorkCountry", "HomeLine1",
        "HomeLine2", "Department", "JobPosition", "HomeCity", "HomeState", "HomeZip", "HomeCountry", "HomeCounty",
        "WebUserID", "WebExpiresOn", "LastWebLogin", "ThisWebLogin", "Role", "Influence", "SalesUserID", "StageID",
        "Notes", "CreateDate", "CreateUserID", "UpdateDate", "UpdateUserID", "CreateTerritoryID", "Supress",
        "Specialization"};

    CHSC_CONTACTS() {
        super("CHSC_CONTACTS", new String[] {"DBID", "ContactID"}, COLUMNS);
    }

    /** A new contact of this host, created now by the context's user. */
    public CHSC_CONTACTS(UserContext context) {
        this();
        setContext(context);
        set("DBID", context.getDBID());
        set("CreateDate", context.getDBTime());
        set("CreateUserID", context.getUserID());
    }

    UserContext context() {
        return getContext() != null ? getContext() : UserLogin.getContext();
    }

    public String getDBID() { return get("DBID"); }
    public int getContactID() { return getInt("ContactID"); }
    public String getTitle() { return get("Title"); }
    public void setTitle(String str) { set("Title", str); }
    public String getFirstName() { return get("FirstName"); }
    public void setFirstName(String str) { set("FirstName", str); }
    public String getMiddleName() { return get("MiddleName"); }
    public void setMiddleName(String str) { set("MiddleName", str); }
    public String getLastName() { return get("LastName"); }
    public void setLastName(String str) { set("LastName", str); }
    public String getDepartment() { return get("Department"); }
    public void setDepartment(String str) { set("Department", str); }
    public String getJobPosition() { return get("JobPosition"); }
    public void setJobPosition(String str) { set("JobPosition", str); }
    public String getDistributorID() { return get("DistributorID"); }
    public void setDistributorID(String str) { set("DistributorID", str); }
    public void setManufacturerID(String str) { set("ManufacturerID", str); }
    public void setRepresentativeID(String str) { set("RepresentativeID", str); }
    public String getSalesUserID() { return get("SalesUserID"); }
    public String getStageID() { return get("StageID"); }
    public boolean isWorkSameAsBusiness() { return getBoolean("WorkSameAsBusiness"); }
    public String getWorkLine1() { return get("WorkLine1"); }
    public String getWorkLine2() { return get("WorkLine2"); }
    public String getWorkCity() { return get("WorkCity"); }
    public String getWorkState() { return get("WorkState"); }
    public String getWorkZip() { return get("WorkZip"); }
    public String getHomeLine1() { return get("HomeLine1"); }
    public String getHomeLine2() { return get("HomeLine2"); }
    public String getHomeCity() { return get("HomeCity"); }
    public String getHomeState() { return get("HomeState"); }
    public String getHomeZip() { return get("HomeZip"); }

    public String getWorkLine1(UserContext context) throws SQLException { return getWork(context, "Line1"); }
    public String getWorkLine2(UserContext context) throws SQLException { return getWork(context, "Line2"); }
    public String getWorkCity(UserContext context) throws SQLException { return getWork(context, "City"); }
    public String getWorkState(UserContext context) throws SQLException { return getWork(context, "State"); }
    public String getWorkZip(UserContext context) throws SQLException { return getWork(context, "Zip"); }
    public String getWorkCounty(UserContext context) throws SQLException { return getWork(context, "County"); }
    public String getWorkCountry(UserContext context) throws SQLException { return getWork(context, "Country"); }

    /**
     * One part of the work address: the contact's own, or when it is marked same as business, its
     * company's (the manufacturer's mailing address, else the distributor's sold-to address).
     */
    String getWork(UserContext context, String strPart) throws SQLException {
        if (isWorkSameAsBusiness()) {
            CHSC_MANUFACTURERS mfg = getManufacturer(context);
            if (mfg != null)
                return mfg.get("Mail" + strPart);
            CHSC_DISTRIBUTORS dist = getDistributor(context);
            if (dist != null)
                return dist.get("Sold" + strPart);
        }
        return get("Work" + strPart);
    }

    public String getFullName() {
        return ((getFirstName() == null ? "" : getFirstName()) + " " + (getLastName() == null ? "" : getLastName())).trim();
    }

    /** The name of the contact's distributor, else manufacturer, else representative. */
    public String getCompanyName() {
        try {
            CHSC_DISTRIBUTORS dist = getDistributor(context());
            if (dist != null)
                return dist.getDistributorName();
            CHSC_MANUFACTURERS mfg = getManufacturer(context());
            if (mfg != null)
                return mfg.getManufacturerName();
            CHSC_REPRESENTATIVES rep = getRepresentative(context());
            if (rep != null)
                return rep.getRepresentativeName();
        } catch (SQLException ex) {
            istad.util.Debug.log(ex);
        }
        return null;
    }

    public CHSC_DISTRIBUTORS getDistributor(UserContext context) throws SQLException {
        return CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, getDistributorID());
    }

    public CHSC_MANUFACTURERS getManufacturer(UserContext context) throws SQLException {
        return CHSC_MANUFACTURERS.getManufacturer(context, get("ManufacturerID"));
    }

    public CHSC_REPRESENTATIVES getRepresentative(UserContext context) throws SQLException {
        return CHSC_REPRESENTATIVES.getRepresentative(context, get("RepresentativeID"));
    }

    /** The value of the contact's phone row of that kind ("Phone", "FAX", "Mobile", "EMail"). */
    String getPhone(String strKind, String strColumn) {
        try {
            CHSC_CONTACT_PHONE phone = CHSC_CONTACT_PHONE.getPhone(context().getAnyConnection(), this, strKind);
            return phone == null ? null : phone.get(strColumn);
        } catch (SQLException ex) {
            istad.util.Debug.log(ex);
            return null;
        }
    }

    public String getPhoneNumber() { return getPhone("Phone", "PhoneNumber"); }
    public String getPhoneNumberExt() { return getPhone("Phone", "Extension"); }
    public String getFAXNumber() { return getPhone("FAX", "PhoneNumber"); }
    public String getMobile() { return getPhone("Mobile", "PhoneNumber"); }
    public String getEMail() { return getPhone("EMail", "PhoneNumber"); }

    public CHSC_CONTACT_ATTACHMENTS newAttachment(UserContext context) {
        return new CHSC_CONTACT_ATTACHMENTS(context, this);
    }

    public String toString() {
        return getFullName();
    }
}
