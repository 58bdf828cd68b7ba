/*
 * Builds the read-only table behind the contact list: each row is a database object, and each
 * column turns a row into one cell value. Plain contact fields are added by name, while inner
 * column classes handle values that need a lookup. Such lookups include the linked distributor or
 * manufacturer, rank and stage codes, work address parts and tag values named by attachment keys.
 * Each lookup runs inside a transaction opened from the model's context. Any exception is logged
 * and the cell becomes null, so a bad row never stops the table from painting.
 */
package ingen.oasis.contacts;

import ingen.oasis.interapp.objects.URICreator;
import ingen.oasis.swing.jtable.ROTableModel;

import istad.chs.DBLogin;
import istad.chs.UserContext;
import istad.chs.contacts.CHSC_CONTACTS;
import istad.chs.contacts.CHSC_SALES_STAGE;
import istad.chs.supervisor.CHSC_ATTACHMENT_KEYS;
import istad.chs.supervisor.CHSC_CUSTOMER_RANK;
import istad.chs.supervisor.CHSC_DISTRIBUTORS;
import istad.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.sql.DBObject;
import istad.swing.jtable.TextEditor;
import istad.util.Debug;
import istad.util.StringExtras;

import java.sql.Connection;

/**
 * The context and row array go to ROTableModel, and init() then fixes the column order: named
 * fields first, then computed columns, then one column per attachment key found when the model is
 * built.
 */
public class ContactListPanel_TableModel extends ROTableModel {
    public class CustomerRank extends DBOContactBase {
        public CustomerRank() {
            super("CustomerRank");
        }

        /**
         * Turns the distributor's numeric rank code into its description. If no rank row matches,
         * a code of 0 shows as an empty string and any other code shows as its digits, so code 7
         * with no rank row gives "7". A contact with no distributor gives null.
         */
        protected Object getValue(CHSC_CONTACTS cont) {
            try {
                try (UserContext context = getContext().startTransaction()) {
                    CHSC_DISTRIBUTORS dist = cont.getDistributor(context);
                    if (dist != null) {
                        CHSC_CUSTOMER_RANK rank = CHSC_CUSTOMER_RANK.getByCode(context.getAnyConnection(), dist.getCustomerRank());
                        if (rank == null) {
                            if (dist.getCustomerRank() == 0)
                                return "";
                            return "" + dist.getCustomerRank();
                        }
                        return rank.getDescription();
                    }
                }
            }
            catch (Exception ex) {
                Debug.log(ex);
            }
            return null;
        }
    }

    public class DBOCompanyColumn extends DBOContactBase {
        public DBOCompanyColumn() {
            super("Company Name");
        }

        protected Object getValue(CHSC_CONTACTS cont) {
            return cont.getCompanyName();
        }
    }

    public class DBODistRole extends DBOContactBase {
        public DBODistRole() {
            super("DistRole");
        }

        /**
         * Marks the contact as the distributor's default contact ("CSR") or accounting contact
         * ("Accounting"). Both the contact ID and the DBID must match, so a contact with the same
         * ID from another database gets no role. The default-contact test runs first, so a contact
         * listed in both slots shows "CSR".
         */
        protected Object getValue(CHSC_CONTACTS cont) {
            try {
                try (UserContext context = getContext().startTransaction()) {
                    String str = null;

                    // A blank or null distributor ID skips the lookup and falls through to the
                    // null at the end of the method.
                    if (!StringExtras.isBlankNULL(cont.getDistributorID())) {
                        CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, cont.getDistributorID());
                        if (dist != null) {
                            if (dist.getDefaultContactID() == cont.getContactID() &&
                                    dist.getDefaultContactDBID().equals(cont.getDBID())
                            ) {
                                str = "CSR";
                            } else if (dist.getAccountingContactID() == cont.getContactID() &&
                                    dist.getAccountingContactDBID().equals(cont.getDBID())) {
                                str = "Accounting";
                            }
                        }
                        // When a distributor is found but neither contact slot matches, str is
                        // still null and the cell stays empty.
                        return str;
                    }
                }
            }
            catch (Exception ex) {
                Debug.log(ex);
            }
            return null;
        }
    }

    /**
     * All contact-based columns share this base, which uses a TextEditor and an empty default.
     * Subclasses only map a CHSC_CONTACTS row to a value and never see rows of other types.
     */
    public abstract class DBOContactBase extends ROTableModel.DBOColumn {
        public DBOContactBase(String strName) {
            super(strName, TextEditor.class, "");
        }

        protected abstract Object getValue(CHSC_CONTACTS cont);

        /**
         * Rows that are not CHSC_CONTACTS give null. Before getValue runs, the contact is bound to
         * the transaction opened here, so a subclass's lookups through cont use that context even
         * when the subclass opens its own transaction as well.
         */
        public Object getValueAt(int nRow) {
            Object o = null;
            try {
                try (UserContext context = getContext().startTransaction()) {
                    if (getRowDBObject(nRow) instanceof CHSC_CONTACTS) {
                        CHSC_CONTACTS cont = (CHSC_CONTACTS) getRowDBObject(nRow);
                        cont.setContext(context);
                        o = getValue(cont);
                    }
                    return o;
                }
            }
            catch (Exception ex) {
                Debug.log(ex);
                return null;
            }
        }
    }

    public class DBOCustomerType extends DBOContactBase {
        public DBOCustomerType() {
            super("CustomerType");
        }

        /**
         * A linked distributor wins: its role string is returned and the manufacturer is never
         * checked. Only without a distributor does a linked manufacturer yield the fixed text
         * "Manufacturer".
         */
        protected Object getValue(CHSC_CONTACTS cont) {
            try {
                try (UserContext context = getContext().startTransaction()) {
                    CHSC_DISTRIBUTORS dist = cont.getDistributor(context);
                    if (dist != null)
                        return dist.getRole(); // Distributor
                    else if (cont.getManufacturer(context) == null)
                        return null; // Neither distributor nor manufacturer
                    else
                        return "Manufacturer"; // Manufacturer
                }
            }
            catch (Exception ex) {
                Debug.log(ex);
            }
            return null;
        }
    }

    public class DBOEmailColumn extends DBOContactBase {
        public DBOEmailColumn() {
            super("E-Mail");
        }

        /**
         * The e-mail, extension, FAX, mobile, phone and company columns read a stored contact
         * field directly and open no transaction of their own.
         */
        protected Object getValue(CHSC_CONTACTS cont) {
            return cont.getEMail();
        }
    }

    public class DBOExtColumn extends DBOContactBase {
        public DBOExtColumn() {
            super("Ext");
        }

        protected Object getValue(CHSC_CONTACTS cont) {
            return cont.getPhoneNumberExt();
        }
    }

    public class DBOFAXColumn extends DBOContactBase {
        public DBOFAXColumn() {
            super("FAX");
        }

        protected Object getValue(CHSC_CONTACTS cont) {
            return cont.getFAXNumber();
        }
    }

    public class DBOMobileColumn extends DBOContactBase {
        public DBOMobileColumn() {
            super("Mobile");
        }

        protected Object getValue(CHSC_CONTACTS cont) {
            return cont.getMobile();
        }
    }

    public class DBOPhoneColumn extends DBOContactBase {
        public DBOPhoneColumn() {
            super("Phone");
        }

        protected Object getValue(CHSC_CONTACTS cont) {
            return cont.getPhoneNumber();
        }
    }

    public class DBOSalesStage extends DBOContactBase {
        public DBOSalesStage() {
            super("SalesStage");
        }

        /**
         * Looks up the contact's stage ID in the sales stage table. Unlike the rank column, an
         * unknown code gives null rather than the raw code.
         */
        protected Object getValue(CHSC_CONTACTS cont) {
            try {
                try (UserContext context = getContext().startTransaction()) {
                    CHSC_SALES_STAGE stage = CHSC_SALES_STAGE.getByCode(context.getAnyConnection(), cont.getStageID());
                    if (stage != null) {
                        return stage.getDescription();
                    }
                }
            }
            catch (Exception ex) {
                Debug.log(ex);
            }
            return null;
        }
    }

    public class DBOSalesUserID extends DBOContactBase {
        public DBOSalesUserID() {
            super("SalesUserID");
        }

        /**
         * The contact's own sales user takes priority. Only when it is blank or null does the cell
         * fall back to the linked distributor's sales user, and with no distributor it is null.
         */
        protected Object getValue(CHSC_CONTACTS cont) {
            try {
                try (UserContext context = getContext().startTransaction()) {
                    if (!StringExtras.isBlankNULL(cont.getSalesUserID())) {
                        return cont.getSalesUserID();
                    } else {
                        CHSC_DISTRIBUTORS dist = cont.getDistributor(context);
                        if (dist != null) {
                            return dist.getSalesUserID();
                        }
                    }
                }
            }
            catch (Exception ex) {
                Debug.log(ex);
            }
            return null;
        }
    }

    public class DBOWorkCityColumn extends DBOContactBase {
        public DBOWorkCityColumn() {
            super("WorkCity");
        }

        protected Object getValue(CHSC_CONTACTS cont) {
            try {
                try (UserContext context = getContext().startTransaction()) {
                    return cont.getWorkCity(context);
                }
            }
            catch (Exception ex) {
                Debug.log(ex);
            }
            return null;
        }
    }

    public class DBOWorkCountryColumn extends DBOContactBase {
        public DBOWorkCountryColumn() {
            super("WorkCountry");
        }

        protected Object getValue(CHSC_CONTACTS cont) {
            try {
                try (UserContext context = getContext().startTransaction()) {
                    return cont.getWorkCountry(context);
                }
            }
            catch (Exception ex) {
                Debug.log(ex);
            }
            return null;
        }
    }

    public class DBOWorkCountyColumn extends DBOContactBase {
        public DBOWorkCountyColumn() {
            super("WorkCounty");
        }

        protected Object getValue(CHSC_CONTACTS cont) {
            try {
                try (UserContext context = getContext().startTransaction()) {
                    return cont.getWorkCounty(context);
                }
            }
            catch (Exception ex) {
                Debug.log(ex);
            }
            return null;
        }
    }

    public class DBOWorkLine1Column extends DBOContactBase {
        public DBOWorkLine1Column() {
            super("WorkLine1");
        }

        protected Object getValue(CHSC_CONTACTS cont) {
            try {
                try (UserContext context = getContext().startTransaction()) {
                    return cont.getWorkLine1(context);
                }
            }
            catch (Exception ex) {
                Debug.log(ex);
            }
            return null;
        }
    }

    public class DBOWorkLine2Column extends DBOContactBase {
        public DBOWorkLine2Column() {
            super("WorkLine2");
        }

        protected Object getValue(CHSC_CONTACTS cont) {
            try {
                try (UserContext context = getContext().startTransaction()) {
                    return cont.getWorkLine2(context);
                }
            }
            catch (Exception ex) {
                Debug.log(ex);
            }
            return null;
        }
    }

    public class DBOWorkStateColumn extends DBOContactBase {
        public DBOWorkStateColumn() {
            super("WorkState");
        }

        protected Object getValue(CHSC_CONTACTS cont) {
            try {
                try (UserContext context = getContext().startTransaction()) {
                    return cont.getWorkState(context);
                }
            }
            catch (Exception ex) {
                Debug.log(ex);
            }
            return null;
        }
    }

    public class DBOWorkZipColumn extends DBOContactBase {
        public DBOWorkZipColumn() {
            super("WorkZip");
        }

        protected Object getValue(CHSC_CONTACTS cont) {
            try {
                try (UserContext context = getContext().startTransaction()) {
                    return cont.getWorkZip(context);
                }
            }
            catch (Exception ex) {
                Debug.log(ex);
            }
            return null;
        }
    }

    /**
     * Shows a tag value stored on the contact's distributor. The column name carries the prefix
     * "KEY_C_", which keeps it apart from the contact tag column built from the same key. The
     * value itself is read with the unprefixed "KEY_" name, so a key named Region gives column
     * "KEY_C_Region", which reads "KEY_Region" from the distributor.
     */
    public class CustomerTagColumn extends DBOColumn {
        String strKey;

        public CustomerTagColumn(CHSC_ATTACHMENT_KEYS key) {
            super("KEY_C_" + key.getKeyName(), TextEditor.class, "");

            strKey = "KEY_" + key.getKeyName();
        }

        public Object getValueAt(int nRow) {
            String strValue = null;
            DBObject dbo = getRowDBObject(nRow);

            if (dbo instanceof CHSC_CONTACTS) {
                try {
                    try (UserContext context = getContext().startTransaction()) {
                        CHSC_CONTACTS cnt = (CHSC_CONTACTS) dbo;
                        CHSC_DISTRIBUTORS dist = cnt.getDistributor(context);
                        if (dist != null) {
                            // With no linked distributor the cell stays null.
                            strValue = dist.get(strKey);
                            // In the GUI, the shared login connection is committed after every
                            // cell read. The manufacturer column does not do this.
                            if (DBLogin.isGUI())
                                DBLogin.getAnyConnection().commit();
                        }
                    }
                }
                catch (Exception ex) {
                    Debug.log(ex);
                }
            }

            return strValue;
        }
    }

    /**
     * Works the same way as the customer tag column, but reads the value from the contact's
     * manufacturer and names the column with "KEY_M_". A contact without a manufacturer gives
     * null.
     */
    public class ManufacturerTagColumn extends DBOColumn {
        String strKey;

        public ManufacturerTagColumn(CHSC_ATTACHMENT_KEYS key) {
            super("KEY_M_" + key.getKeyName(), TextEditor.class, "");

            strKey = "KEY_" + key.getKeyName();
        }

        public Object getValueAt(int nRow) {
            String strValue = null;
            DBObject dbo = getRowDBObject(nRow);

            if (dbo instanceof CHSC_CONTACTS) {
                try {
                    try (UserContext context = getContext().startTransaction()) {
                        CHSC_CONTACTS cnt = (CHSC_CONTACTS) dbo;
                        CHSC_MANUFACTURERS mfg = cnt.getManufacturer(context);
                        if (mfg != null) {
                            strValue = mfg.get(strKey);
                        }
                    }
                }
                catch (Exception ex) {
                    Debug.log(ex);
                }
            }

            return strValue;
        }
    }


    /**
     * Shows a tag stored on the contact record itself. The column name and the lookup key are the
     * same "KEY_" string, so a key named Region reads "KEY_Region" from the contact.
     */
    public class TagColumn extends DBOColumn {
        String strKey;

        public TagColumn(CHSC_ATTACHMENT_KEYS key) {
            super("KEY_" + key.getKeyName(), TextEditor.class, "");

            strKey = "KEY_" + key.getKeyName();
        }

        public Object getValueAt(int nRow) {
            String strValue = null;
            DBObject dbo = getRowDBObject(nRow);

            if (dbo instanceof CHSC_CONTACTS) {
                try {
                    CHSC_CONTACTS cnt = (CHSC_CONTACTS) dbo;
                    // This column reads from the contact as it is, without opening a transaction
                    // or binding a context.
                    strValue = cnt.get(strKey);
                    if (DBLogin.isGUI())
                        DBLogin.getAnyConnection().commit();
                }
                catch (Exception ex) {
                    Debug.log(ex);
                }
            }

            return strValue;
        }
    }

    public class UriColumn extends DBOContactBase {
        public UriColumn() {
            super("uri");
        }

        /**
         * The URI is built from the contact each time the cell is read. The column only exists in
         * web mode, as set up in init().
         */
        protected Object getValue(CHSC_CONTACTS cont) {
            return new URICreator(cont).getURI();
        }
    }

    /**
     * init() needs the context that the superclass stores, so it must run after super(context,
     * data).
     */
    public ContactListPanel_TableModel(UserContext context, DBObject[] data) {
        super(context, data);
        init();
    }

    /**
     * The call order sets the column order shown in the table. A two-argument call pairs two
     * different names, such as "Customer ID" with "DistributorID" or "WorkgroupID" with
     * "CreateTerritoryID".
     */
    void init() {
        addNumberField("ContactID");
        addTextField("DBID");
        addTextField("ContactGroup");
        addTextField("FirstName");
        addTextField("LastName");
        addTextField("MiddleName");
        addTextField("Title");

        addTextField("Customer ID", "DistributorID");
        addTextField("ManufacturerID");
        addTextField("RepresentativeID");
        addTextField("WorkSameAsBusiness");
        addTextField("Department");
        addTextField("JobPosition");
        addTextField("WebUserID");
        addDateField("WebExpiresOn");
        addTextField("LastWebLogin");
        addTextField("ThisWebLogin");
        addTextField("Role");
        addTextField("Influence");

        addTextField("HomeLine1");
        addTextField("HomeLine2");
        addTextField("HomeCity");
        addTextField("HomeState");
        addTextField("HomeZip");
        addTextField("HomeCountry");
        addTextField("HomeCounty");
        addTextField("StageID");
        addTextField("Notes");
        addDateField("Create Date", "CreateDate");
        addTextField("Create User ID", "CreateUserID");
        addDateField("Update Date", "UpdateDate");
        addTextField("Update User ID", "UpdateUserID");
        addTextField("WorkgroupID", "CreateTerritoryID");
        addTextField("Supress");
        addTextField("Specialization");

        addColumn(new DBOPhoneColumn());
        addColumn(new DBOFAXColumn());
        addColumn(new DBOEmailColumn());
        addColumn(new DBOMobileColumn());
        addColumn(new DBOExtColumn());
        addColumn(new DBODistRole());

        addColumn(new DBOWorkLine1Column());
        addColumn(new DBOWorkLine2Column());
        addColumn(new DBOWorkCityColumn());
        addColumn(new DBOWorkStateColumn());
        addColumn(new DBOWorkZipColumn());
        addColumn(new DBOWorkCountyColumn());
        addColumn(new DBOWorkCountryColumn());

        addColumn(new DBOCustomerType());
        addColumn(new CustomerRank());
        addColumn(new DBOSalesUserID());
        addColumn(new DBOSalesStage());

        addColumn(new DBOCompanyColumn());

        // The URI column is added only when DBLogin reports web mode, so the GUI table never has
        // it.
        if (DBLogin.isWEB()) {
            addColumn(new UriColumn());
        }
        // Attachment keys are read once, here, so keys added later appear only in a model built
        // afterward. Contact, customer and manufacturer keys each get their own column type, added
        // in that order.
        try (UserContext context = getContext().startTransaction()) {
            Connection conn = context.getAnyConnection();
            CHSC_ATTACHMENT_KEYS[] keys = CHSC_ATTACHMENT_KEYS.getContactKeys(conn);
            for (CHSC_ATTACHMENT_KEYS key : keys) {
                addColumn(new TagColumn(key));
            }
            keys = CHSC_ATTACHMENT_KEYS.getCustomerKeys(conn);
            for (CHSC_ATTACHMENT_KEYS key : keys) {
                addColumn(new CustomerTagColumn(key));
            }
            keys = CHSC_ATTACHMENT_KEYS.getManufacturerKeys(conn);
            for (CHSC_ATTACHMENT_KEYS key : keys) {
                addColumn(new ManufacturerTagColumn(key));
            }
            // If any key query throws, the error is logged and the commit is skipped. Tag columns
            // added before the failure stay in the model.
            context.commit();
        }
        catch (Exception ex) {
            Debug.log(ex);
        }
    }
}
