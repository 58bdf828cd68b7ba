/*
 * Checks the contact list panel and its table model against hand-built rows. It covers the columns
 * shown, how company, role, rank, sales user, customer type and city are derived per contact, the
 * quick-print file, and the Open and Delete commands. The contact helper fills the columns these
 * derivations read. The panel helper forces the table view through the Contacts.View preference
 * before loading every contact. Each test therefore starts with a database from TestDB.open.
 */
package ingen.oasis.contacts;

import static org.junit.jupiter.api.Assertions.*;

import istad.chs.UserContext;
import istad.chs.contacts.CHSC_CONTACTS_Factory;
import istad.util.Preferences;

import java.awt.Cursor;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ContactListPanelTest {
    /**
     * Collects one column by header name; the size check fails when no column has that name, or
     * when two columns share it, since the list then differs from the row count.
     */
    static List<Object> col(TableModel m, String strName) {
        List<Object> al = new ArrayList<Object>();
        for (int c = 0; c < m.getColumnCount(); c++)
            if (m.getColumnName(c).equals(strName))
                for (int r = 0; r < m.getRowCount(); r++)
                    al.add(m.getValueAt(r, c));
        assertEquals(m.getRowCount(), al.size(), strName);
        return al;
    }

    static void contact(UserContext ctx, int nID, String strLast, String strDist, String strMfg, String strSales,
            String strSame, String strCity) throws Exception {
        // Every row gets DBID HQ, stage S1 and workgroup W1, so the stage and workgroup columns
        // come out the same for all contacts.
        TestDB.sql(ctx, "INSERT INTO CHSC_CONTACTS (DBID, ContactID, FirstName, LastName, DistributorID, ManufacturerID,"
                + " SalesUserID, WorkSameAsBusiness, WorkCity, StageID, CreateTerritoryID) VALUES ('HQ', ?, ?, ?, ?, ?, ?, ?, ?, 'S1', 'W1')",
                nID, "F" + nID, strLast, strDist, strMfg, strSales, strSame, strCity);
    }

    ContactListPanel panel(UserContext ctx) throws Exception {
        // The preference selects the table view, which getTable and the column checks rely on.
        Preferences.set("Contacts.View", "Table");
        ContactListPanel pnl = new ContactListPanel();
        pnl.setData(CHSC_CONTACTS_Factory.getInstance().getGroup(ctx, null), "Showing contacts");
        return pnl;
    }

    @Test
    void searchResultShowsEveryColumnAndPrints(@TempDir Path dir) throws Exception {
        UserContext ctx = TestDB.open();
        TestDB.sql(ctx, "INSERT INTO CHSC_DISTRIBUTORS (DistributorID, DistributorName, Role, SalesUserID, CustomerRank,"
                + " DefaultContactDBID, DefaultContactID) VALUES ('D1', 'Acme', 'Customer', 'sam', 2, 'HQ', 1)");
        TestDB.sql(ctx, "INSERT INTO CHSC_MANUFACTURERS (ManufacturerID, ManufacturerName, MailCity) VALUES ('M1', 'Maker', 'Dayton')");
        TestDB.sql(ctx, "INSERT INTO CHSC_CUSTOMER_RANK VALUES (2, 'Gold')");
        TestDB.sql(ctx, "INSERT INTO CHSC_SALES_STAGE VALUES ('S1', 'Qualified')");
        contact(ctx, 1, "Lee", "D1", null, null, "N", "Own");
        contact(ctx, 2, "Ray", null, "M1", "rob", "Y", "Own");
        // Each phone row has a kind, a negative sequence, a number and an extension; only the
        // Phone row has an extension, shown in the Ext column.
        TestDB.sql(ctx, "INSERT INTO CHSC_CONTACT_PHONE VALUES ('HQ', 1, 'Phone', -1, '555-1234', '12'),"
                + " ('HQ', 1, 'FAX', -2, '555-9999', NULL), ('HQ', 1, 'EMail', -3, 'a@x.com', NULL), ('HQ', 1, 'Mobile', -5, '555-7777', NULL)");
        TestDB.sql(ctx, "INSERT INTO CHSC_ATTACHMENT_KEYS VALUES ('C', 'Color'), ('D', 'Size'), ('M', 'Zone')");
        // The contact's own tag shows as KEY_Color. The distributor's key Size, of type D, shows
        // as KEY_C_Size, and the manufacturer's Zone shows as KEY_M_Zone.
        TestDB.sql(ctx, "INSERT INTO CHSC_TAGS VALUES ('CHSC_CONTACTS', 'HQ:1', 'Color', 'Red'),"
                + " ('CHSC_DISTRIBUTORS', 'D1', 'Size', 'Large'), ('CHSC_MANUFACTURERS', 'M1', 'Zone', 'East')");
        ContactListPanel pnl = panel(ctx);
        assertEquals("Showing contacts", pnl.getStatus());
        TableModel m = pnl.getTable().getModel();
        // Contact 1 takes company, rank and sales user from D1 and is D1's default contact, so its
        // role is CSR. Contact 2 has WorkSameAsBusiness Y, so its city is M1's mail city Dayton
        // rather than its own.
        String[][] expected = {{"FirstName", "F1", "F2"}, {"Customer ID", "D1", null}, {"WorkgroupID", "W1", "W1"},
            {"Phone", "555-1234", null}, {"Ext", "12", null}, {"FAX", "555-9999", null}, {"E-Mail", "a@x.com", null},
            {"Mobile", "555-7777", null}, {"DistRole", "CSR", null}, {"WorkCity", "Own", "Dayton"},
            {"CustomerType", "Customer", "Manufacturer"}, {"CustomerRank", "Gold", null}, {"SalesUserID", "sam", "rob"},
            {"SalesStage", "Qualified", "Qualified"}, {"Company Name", "Acme", "Maker"}, {"KEY_Color", "Red", null},
            {"KEY_C_Size", "Large", null}, {"KEY_M_Zone", null, "East"}};
        for (String[] e : expected)
            assertEquals(Arrays.asList(e[1], e[2]), col(m, e[0]), e[0]);

        // host.print directs printing into the temporary folder, and OK is queued for the dialog
        // CMDPrint opens. The file must hold a title, a tab-separated header and one line per
        // contact, four lines in all.
        System.setProperty("host.print", dir.toString());
        TestDB.answer("OK");
        pnl.CMDPrint();
        Path file;
        try (var files = Files.list(dir)) {
            file = files.findFirst().orElseThrow();
        }
        List<String> lines = Files.readAllLines(file);
        assertEquals("Contact Quick Print", lines.get(0));
        assertTrue(lines.get(1).startsWith("ContactID\tDBID\t") && lines.get(1).contains("\tKEY_M_Zone"), lines.get(1));
        assertTrue(lines.get(2).contains("\tLee\t") && lines.get(2).contains("\tAcme\t"), lines.get(2));
        assertEquals(4, lines.size());
    }

    @Test
    void computedColumnsFollowTheirRules() throws Exception {
        UserContext ctx = TestDB.open();
        TestDB.sql(ctx, "INSERT INTO CHSC_DISTRIBUTORS (DistributorID, Role, SalesUserID, CustomerRank, DefaultContactDBID,"
                + " DefaultContactID, AccountingContactDBID, AccountingContactID, SoldCity) VALUES"
                + " ('D1', 'Customer', 'sam', 7, 'HQ', 1, 'HQ', 1, 'Reno'), ('D2', 'Prospect', NULL, 0, 'XX', 2, 'HQ', 2, 'Reno')");
        TestDB.sql(ctx, "INSERT INTO CHSC_MANUFACTURERS (ManufacturerID, MailCity) VALUES ('M1', 'Dayton')");
        contact(ctx, 1, "A", "D1", null, null, "N", "Own");
        contact(ctx, 2, "B", "D2", null, "own", "Y", "Own");
        contact(ctx, 3, "C", "D1", "M1", " ", "Y", "Own");
        contact(ctx, 4, "D", null, "M1", null, "N", "Own");
        contact(ctx, 5, "E", null, null, null, "Y", "Own");
        // The model is built directly, with no panel or window, to check the derived columns row
        // by row.
        TableModel m = new ContactListPanel_TableModel(ctx, CHSC_CONTACTS_Factory.getInstance().getGroup(ctx, null));
        // Role follows which distributor link names the contact. Contact 1 is D1's default and
        // accounting contact and shows CSR. D2's default names DBID XX, so contact 2 matches only
        // as D2's accounting contact. Contact 3 is not linked.
        assertEquals(Arrays.asList("CSR", "Accounting", null, null, null), col(m, "DistRole"));
        // D1's rank 7 shows for both of its contacts, D2's rank 0 shows as an empty string, and
        // contacts without a distributor show null.
        assertEquals(Arrays.asList("7", "", "7", null, null), col(m, "CustomerRank"));
        // A contact's own sales user wins, as own does for contact 2, but contact 3's blank one
        // falls back to D1's sam.
        assertEquals(Arrays.asList("sam", "own", "sam", null, null), col(m, "SalesUserID"));
        // Contact 3 has both a distributor and a manufacturer and shows Customer, so the
        // distributor's role takes precedence.
        assertEquals(Arrays.asList("Customer", "Prospect", "Customer", "Manufacturer", null), col(m, "CustomerType"));
        // With WorkSameAsBusiness Y the city comes from the company. Contact 2 gets D2's SoldCity
        // Reno, contact 3, linked to both, gets M1's Dayton rather than D1's Reno, and contact 5
        // has no company and keeps its own.
        assertEquals(Arrays.asList("Own", "Reno", "Dayton", "Own", "Own"), col(m, "WorkCity"));
    }

    @Test
    void openWithNothingSelectedOpensNothing() throws Exception {
        JFrame frm = new JFrame();
        frm.add(panel(TestDB.open()));
        frm.pack();
        frm.setVisible(true);
        TestDB.button(frm, "Open").doClick();
        // With no row selected, Open must leave the frame's cursor at the default and not on a
        // wait cursor.
        assertEquals(Cursor.DEFAULT_CURSOR, frm.getCursor().getType());
        frm.dispose();
    }

    @Test
    void deleteRemovesTheSelectedOnlyAfterDelete() throws Exception {
        UserContext ctx = TestDB.open();
        TestDB.contact(ctx, 1, "Ann", "A", null, null);
        TestDB.contact(ctx, 2, "Bob", "B", null, null);
        TestDB.contact(ctx, 3, "Cy", "C", null, null);
        ContactListPanel pnl = panel(ctx);
        // Ann and Bob are selected. The first answer reads the confirm message and cancels, the
        // second closes the window, and only the Delete answer removes them, leaving contact 3.
        pnl.getTable().getJTable().setRowSelectionInterval(0, 1);
        Object[] msg = new Object[1];
        TestDB.whenShown(w -> {
            msg[0] = TestDB.find(w, JOptionPane.class, p -> true).getMessage();
            TestDB.button(w, "Cancel").doClick();
        });
        pnl.CMDDelete();
        assertEquals("Ok to delete: Contacts Ann A, Contacts Bob B", msg[0]);
        TestDB.whenShown(w -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
        pnl.CMDDelete();
        assertEquals("1,2,3", committedIDs());
        TestDB.answer("Delete");
        pnl.CMDDelete();
        assertEquals("3", committedIDs());
    }

    static String committedIDs() throws Exception {
        // Opens the in-memory database by the name TestDB built from its counter, on a separate
        // connection, so only committed rows are seen.
        try (Connection conn = DriverManager.getConnection("jdbc:h2:mem:test" + TestDB.nDB);
                ResultSet res = conn.createStatement().executeQuery("SELECT ContactID FROM CHSC_CONTACTS ORDER BY 1")) {
            List<String> al = new ArrayList<String>();
            while (res.next())
                al.add(res.getString(1));
            return String.join(",", al);
        }
    }
}
