/*
 * Exercises the contact search panel against four seeded contacts: John and Jody Smith at customer
 * D1, Joan O'Hara at prospect D2 and Bob Jones at manufacturer M1, with contacts 1 and 2 tagged.
 * Criteria are filled by caption, doFind is run and the sorted ContactIDs are compared. The cases
 * cover wildcard and quoted LIKE text, yes/no and list criteria, search-key rows, the toolbar and
 * task-pane entry points, and a round trip of the criteria through their hex form.
 */
package ingen.oasis.contacts;

import static org.junit.jupiter.api.Assertions.*;

import ingen.oasis.core.taskbar.Link;
import ingen.oasis.swing.jtable.ROTableModel;

import istad.chs.UserContext;
import istad.sql.DBObject;

import java.util.Arrays;

import javax.swing.JFrame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ContactFindPanelTest {
    UserContext ctx;

    @BeforeEach
    void data() throws Exception {
        ctx = TestDB.open();
        // D1 names HQ 1 as its default contact and M1 names HQ 3 as its CSR contact, so contacts 1
        // and 3 answer Y to the CSR criterion below.
        TestDB.sql(ctx, "INSERT INTO CHSC_DISTRIBUTORS (DistributorID, DistributorName, Role, DefaultContactDBID,"
                + " DefaultContactID) VALUES ('D1', 'Acme', 'Customer', 'HQ', 1), ('D2', 'Beta', 'Prospect', NULL, NULL)");
        TestDB.sql(ctx, "INSERT INTO CHSC_MANUFACTURERS (ManufacturerID, ManufacturerName, CSRContactDBID, CSRContactID)"
                + " VALUES ('M1', 'Maker', 'HQ', 3)");
        TestDB.contact(ctx, 1, "John", "Smith", "D1", null);
        TestDB.contact(ctx, 2, "Joan", "O'Hara", "D2", null);
        TestDB.contact(ctx, 3, "Bob", "Jones", null, "M1");
        TestDB.contact(ctx, 4, "Jody", "Smith", "D1", null);
        // Tag rows key a contact by the text DBID:ContactID, so 'HQ:2' is contact 2, which carries
        // both Region North and Level Gold.
        TestDB.sql(ctx, "INSERT INTO CHSC_ATTACHMENT_KEYS VALUES ('C', 'Region'), ('C', 'Level')");
        TestDB.sql(ctx, "INSERT INTO CHSC_TAGS VALUES ('CHSC_CONTACTS', 'HQ:1', 'Region', 'North'),"
                + " ('CHSC_CONTACTS', 'HQ:2', 'Region', 'North'), ('CHSC_CONTACTS', 'HQ:2', 'Level', 'Gold')");
    }

    static String ids(DBObject[] dbos) {
        // Sorting makes the result independent of query order, and a null array becomes the text
        // null, so a failed find shows up in the assertion instead of throwing.
        return dbos == null ? "null" : Arrays.toString(Arrays.stream(dbos).mapToInt(o -> o.getInt("ContactID")).sorted().toArray());
    }

    String find(ContactFindPanel pnl, String... captionValues) throws Exception {
        // captionValues alternates caption and value, so an odd count throws on the missing value;
        // a null value clears a criterion left over from an earlier call on the same panel.
        for (int n = 0; n < captionValues.length; n += 2)
            pnl.getCriterion(captionValues[n]).setValue(captionValues[n + 1]);
        return ids(pnl.doFind(ctx));
    }

    @Test
    void toolBarFindListsTheMatchingContacts() throws Exception {
        ContactListPanel list = new ContactListPanel();
        JFrame frm = new JFrame();
        frm.add(list);
        frm.pack();
        frm.setVisible(true);
        try {
            // The answer thread starts before the click because Find opens a modal dialog and
            // doClick returns only after it closes; jo* matches John, Joan and Jody.
            TestDB.whenShown(win -> {
                TestDB.find(win, ContactFindPanel.class, p -> true).getCriterion("First").setValue("jo*");
                TestDB.button(win, "Ok").doClick();
            });
            list.getToolButton("Find").doClick();
            ROTableModel mdl = (ROTableModel) list.getTable().getModel();
            DBObject[] rows = new DBObject[mdl.getRowCount()];
            for (int n = 0; n < rows.length; n++)
                rows[n] = mdl.getRowDBObject(n);
            assertEquals("[1, 2, 4]", ids(rows));
            assertEquals("Showing search results", list.getStatus());

            // Cancelling the dialog opened from the task-pane link leaves an empty table, and the
            // status counts the selection instead of naming search results.
            TestDB.answer("Cancel");
            ((Link) list.getTaskComponent("Find", "Find")).doClick();
            assertEquals(0, list.getTable().getModel().getRowCount());
            assertEquals("Showing selection (0)", list.getStatus());
        } finally {
            frm.dispose();
        }
    }

    @Test
    void criteriaAreJoinedWithAndAndTextIsQuotedLike() throws Exception {
        ContactFindPanel pnl = new ContactFindPanel();
        // With no criterion set, the query has no WHERE clause and every contact is found.
        assertFalse(pnl.getQuery(ctx).contains("WHERE"));
        assertEquals("[1, 2, 3, 4]", ids(pnl.doFind(ctx)));
        // J*n becomes J%n% with a trailing wildcard, so John and Joan match but Jody does not; o'h
        // finds O'Hara because the database opens with IGNORECASE and the quote is doubled, as
        // checked next.
        assertEquals("[1, 2]", find(pnl, "First", "J*n"));
        assertEquals("[2]", find(pnl, "Last", "o'h"));
        String strQuery = pnl.getQuery(ctx);
        assertTrue(strQuery.contains("cnts.FirstName like 'J%n%' AND cnts.LastName like 'o''h%'"), strQuery);
        // Last Smith and company Beta find nobody because criteria are joined with AND; clearing
        // First and matching company ac then finds both Acme contacts.
        assertEquals("[]", find(pnl, "Last", "Smith", "Company", "Beta"));
        assertEquals("[1, 4]", find(pnl, "First", null, "Company", "ac"));
    }

    @Test
    void yesNoCriterion() throws Exception {
        ContactFindPanel pnl = new ContactFindPanel();
        assertEquals("[1, 3]", find(pnl, "CSR", "Y"));
        assertEquals("[2, 4]", find(pnl, "CSR", "N"));
        // The N condition is built as a negation, and the alias passed in prefixes the column in
        // the returned SQL.
        assertTrue(pnl.getCriterion("CSR").getCondition("x").startsWith("NOT ("));
    }

    @Test
    void listCriteriaChooseIDs() throws Exception {
        ContactFindPanel pnl = new ContactFindPanel();
        // List values are separated by newlines and become an IN list of quoted IDs.
        assertEquals("[1, 2, 4]", find(pnl, "Customer", "D1\nD2"));
        assertEquals("x.DistributorID IN ('D1', 'D2')", pnl.getCriterion("Customer").getCondition("x"));
        // Role Prospect matches only Joan at D2, and Manufacturer M1 finds only Bob Jones.
        assertEquals("[2]", find(pnl, "Customer", null, "Role", "Prospect"));
        assertEquals("[3]", find(pnl, "Role", null, "Manufacturer", "M1"));
    }

    @Test
    void searchKeysMatchEveryFilledRow() throws Exception {
        ContactFindPanel pnl = new ContactFindPanel();
        // Each search-key row is key, tab, value, and the value matches as a prefix, so no finds
        // the North tags of contacts 1 and 2. Every filled row must match, so Gold with South
        // finds nobody, while G*d matches Gold for contact 2.
        assertEquals("[1, 2]", find(pnl, "Search Keys", "Region\tno"));
        assertEquals("[2]", find(pnl, "Search Keys", "Region\tNorth\nLevel\tG*d"));
        assertEquals("[]", find(pnl, "Search Keys", "Region\tSouth\nLevel\tGold"));
    }

    @Test
    void xmlHexRestoresTheValues() throws Exception {
        ContactFindPanel pnl = new ContactFindPanel();
        // The values include XML special characters, a newline-separated list and a tab-separated
        // key row, so the hex form must carry each of them back unchanged.
        String[] values = {"First", "<J&o'n>", "Customer", "D1\nD2", "CSR", "N", "Search Keys", "Level\tGold"};
        find(pnl, values);
        String strHex = pnl.getXML_HEX();
        assertTrue(strHex.matches("[0-9A-F]+"));
        ContactFindPanel pnlBack = new ContactFindPanel();
        // Last is set before loading and is absent from the saved criteria, so setXML_HEX must
        // clear it.
        pnlBack.getCriterion("Last").setValue("Smith");
        pnlBack.setXML_HEX(strHex);
        for (int n = 0; n < values.length; n += 2)
            assertEquals(values[n + 1], pnlBack.getCriterion(values[n]).getValue());
        assertNull(pnlBack.getCriterion("Last").getValue());
        assertEquals(pnl.getQuery(ctx), pnlBack.getQuery(ctx));
    }
}
