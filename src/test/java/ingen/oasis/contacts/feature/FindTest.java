/*
 * Tests the Find feature of the contact list panel against a seeded test database of six contacts
 * spread over two distributors, a manufacturer, a representative, two groups and three web logins.
 * Each test sets named task components on the panel (fields, preset links, the GO button, the
 * Active Only check box, the Group combo) and clicks one. search() then waits for the background
 * thread that click starts and returns the sorted ContactIDs in the result table. Fields, group
 * and check box keep their values between searches on the same panel, so later steps build on
 * earlier ones. The tests also check the status text and how each search reports an error.
 */
package ingen.oasis.contacts.feature;

import static org.junit.jupiter.api.Assertions.*;

import ingen.oasis.contacts.ContactListPanel;
import ingen.oasis.contacts.TestDB;
import ingen.oasis.contacts.swing.ph.PersonBubble;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureRegistry;
import ingen.oasis.core.taskbar.Button;
import ingen.oasis.core.taskbar.CheckBox;
import ingen.oasis.core.taskbar.LabeledCombo;
import ingen.oasis.core.taskbar.LabeledField;
import ingen.oasis.core.taskbar.Link;
import ingen.oasis.swing.jtable.ROTableModel;

import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.util.Preferences;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FindTest {
    UserContext ctx;
    ContactListPanel list;
    /**
     * The shared registered Find instance; search() reads its th field to see the thread each
     * click starts.
     */
    Find find = (Find) FeatureRegistry.getInstance().getFeature("ingen.oasis.contacts.feature.Find");

    @BeforeEach
    void data() throws Exception {
        ctx = TestDB.open();
        TestDB.sql(ctx, "INSERT INTO CHSC_CONTACTGROUP VALUES ('G1'), ('G2')");
        TestDB.sql(ctx, "INSERT INTO CHSC_DISTRIBUTORS (DistributorID, DistributorName, Role, Active) VALUES"
                + " ('D1', 'Acme', 'Customer', NULL), ('D2', 'Beta', 'Prospect', 'N')");
        TestDB.sql(ctx, "INSERT INTO CHSC_MANUFACTURERS (ManufacturerID, ManufacturerName, Active) VALUES ('M1', 'Maker', 'Y')");
        TestDB.sql(ctx, "INSERT INTO CHSC_REPRESENTATIVES VALUES ('R1', 'Repco', 'N')");
        // Contact 4's web login has no expiry, 5's expired yesterday and 6's expires tomorrow,
        // which is what splits them between ActiveWWW and InactiveWWW; contact 5 has no company at
        // all.
        TestDB.sql(ctx, "INSERT INTO CHSC_CONTACTS (DBID, ContactID, FirstName, MiddleName, LastName, DistributorID,"
                + " ManufacturerID, RepresentativeID, ContactGroup, WebUserID, WebExpiresOn) VALUES"
                + " ('HQ', 1, 'John', 'James', 'Smith', 'D1', NULL, NULL, 'G1', NULL, NULL),"
                + " ('HQ', 2, 'Joan', NULL, 'Hara', 'D2', NULL, NULL, 'G1', NULL, NULL),"
                + " ('HQ', 3, 'Bob', NULL, 'Jones', NULL, 'M1', NULL, 'G1', NULL, NULL),"
                + " ('HQ', 4, 'Rita', NULL, 'Reed', NULL, NULL, 'R1', 'G2', 'rita', NULL),"
                + " ('HQ', 5, 'Ann', NULL, 'Old', NULL, NULL, NULL, 'G2', 'ann', DATEADD(DAY, -1, CURRENT_TIMESTAMP)),"
                + " ('HQ', 6, 'Pat', NULL, 'Pine', 'D2', 'M1', NULL, 'G2', 'pat', DATEADD(DAY, 1, CURRENT_TIMESTAMP))");
        // Only contacts 1 (phone and e-mail) and 3 (mobile) have phone rows, which the Phone and
        // EMail field searches rely on.
        TestDB.sql(ctx, "INSERT INTO CHSC_CONTACT_PHONE VALUES ('HQ', 1, 'Phone', 1, '555-1000', NULL),"
                + " ('HQ', 3, 'Mobile', 1, '555-2000', NULL), ('HQ', 1, 'EMail', 1, 'john@acme.com', NULL)");
        list = new ContactListPanel();
    }

    <T> T task(String strParameter) {
        // Unchecked cast: the caller's target type picks T, so asking for the wrong component type
        // fails with ClassCastException at the caller, not here.
        return (T) list.getTaskComponent("Find", strParameter);
    }

    /**
     * Requires every click to start a new thread, since it asserts th changed, then waits up to
     * ten seconds for it. Rows are sorted by ContactID so row order never matters, e.g. "[1, 2]".
     * It returns null when the table has no model, as happens in the bubble view.
     */
    String search(Runnable click) throws Exception {
        Thread th = find.th;
        click.run();
        assertNotSame(th, find.th);
        find.th.join(10000);
        assertFalse(find.th.isAlive());
        ROTableModel mdl = (ROTableModel) list.getTable().getModel();
        if (mdl == null)
            return null;
        int[] ids = new int[mdl.getRowCount()];
        for (int n = 0; n < ids.length; n++)
            ids[n] = mdl.getRowDBObject(n).getInt("ContactID");
        Arrays.sort(ids);
        return Arrays.toString(ids);
    }

    /**
     * Takes name/value pairs, so it needs an even count and at least one pair. Only the last field
     * gets the action event, as if Enter were pressed there.
     */
    String fields(String... fieldValues) throws Exception {
        LabeledField tf = null;
        for (int n = 0; n < fieldValues.length; n += 2) {
            tf = task(fieldValues[n]);
            tf.setValue(fieldValues[n + 1]);
        }
        return search(tf::postActionEvent);
    }

    String link(String strParameter) throws Exception {
        return search(((Link) task(strParameter))::doClick);
    }

    @Test
    void enterInAFieldShowsTheMatchesAndCount() throws Exception {
        assertEquals("[1, 2]", fields("First", "jo"));
        assertEquals("Showing search results (2)", list.getStatus());
        assertEquals("Showing search results (2)", ((javax.swing.JLabel) task("SearchStatus")).getText());
    }

    @Test
    void fieldsFilterTogether() throws Exception {
        // Fields persist, so each call clears earlier ones with "". Phone "555-2" gives [] because
        // EMail is still "john@" and contact 3 has no e-mail. Company "B*a" matches Beta (contacts
        // 2 and 6), and adding Last "Pi" while Company is still set leaves only 6.
        assertEquals("[1]", fields("Initial", "J"));
        assertEquals("[1, 3]", fields("Initial", "", "Phone", "555"));
        assertEquals("[1]", fields("EMail", "john@"));
        assertEquals("[]", fields("Phone", "555-2"));
        assertEquals("[4]", fields("Phone", "", "EMail", "", "Company", "rep"));
        assertEquals("[2, 6]", fields("Company", "B*a"));
        assertEquals("[6]", fields("Last", "Pi"));
    }

    @Test
    void allBlankShowsError() throws Exception {
        // GO with every field blank yields an empty result and the "Error" status.
        assertEquals("[]", search(((Button) task("GO"))::doClick));
        assertEquals("Error", list.getStatus());
    }

    @Test
    void presetSearchesAndGroup() throws Exception {
        // Each row: link parameter, expected IDs, expected status. For example, Prospects matches
        // Beta's role and gives contacts 2 and 6, and Manufacturer gives 3 and 6 because contact 6
        // has both a distributor and a manufacturer.
        String[][] cases = {{"Prospects", "[2, 6]", "Showing Prospects (2)"},
            {"Customer", "[1]", "Showing Customer Contacts (1)"},
            {"Representative", "[4]", "Showing Representative Contacts (1)"},
            {"Manufacturer", "[3, 6]", "Showing Manufacturer Contacts (2)"},
            {"ActiveWWW", "[4, 6]", "Showing Active Web Logins (2)"},
            {"InactiveWWW", "[5]", "Showing Inactive Web Logins (1)"},
            {"ShowAll", "[1, 2, 3, 4, 5, 6]", "Showing search results (6)"}};
        for (String[] c : cases) {
            assertEquals(c[1], link(c[0]), c[0]);
            assertEquals(c[2], list.getStatus());
        }
        ((LabeledCombo) task("Group")).setSelectedItem("G1");
        assertEquals("G1", ((LabeledCombo) task("Group")).getSelectedItem());
        String[][] inG1 = {{"Prospects", "[2]"}, {"Customer", "[1]"}, {"Representative", "[]"},
            {"Manufacturer", "[3]"}, {"ShowAll", "[1, 2, 3]"}};
        for (String[] c : inG1)
            assertEquals(c[1], link(c[0]), c[0]);
    }

    @Test
    void activeOnlyKeepsContactsOfActiveCompanies() throws Exception {
        ((CheckBox) task("ActiveOnly")).setSelected(true);
        assertEquals("[1, 3, 6]", link("ShowAll"));
        assertEquals("Showing search results (3)", list.getStatus());
    }

    @Test
    void refreshRerunsTheLastSearchAndToggleViewSwitches() throws Exception {
        // A fresh Find that has only built its status label starts no thread on Refresh before any
        // search has run.
        Find fresh = new Find();
        fresh.getComponent(list, "SearchStatus", 0);
        fresh.action(new FeatureAction(null, list, list, "Refresh"));
        assertNull(fresh.th);

        assertEquals("[2, 6]", link("Prospects"));
        // Contact 7 belongs to Beta, so rerunning Prospects through Refresh picks it up and keeps
        // the preset's status title.
        TestDB.contact(ctx, 7, "Kim", "Lee", "D2", null);
        assertEquals("[2, 6, 7]", search(list.getToolButton("Refresh")::doClick));
        assertEquals("Showing Prospects (3)", list.getStatus());

        // The stored view preference is saved and restored in finally so that other tests see it
        // unchanged.
        String strView = Preferences.get("Contacts.View");
        Link toggle = (Link) list.getTaskComponent("ToggleView", "");
        try {
            Preferences.set("Contacts.View", "Table");
            // In bubble view the table has no model, so search() returns null. The predicate
            // counts each bubble it is given and always answers false, giving 3 for the three
            // prospects.
            assertNull(search(toggle::doClick));
            int[] n = {0};
            TestDB.find(list, PersonBubble.class, b -> ++n[0] < 0);
            assertEquals(3, n[0]);
            assertEquals("[2, 6, 7]", search(toggle::doClick));
        } finally {
            Preferences.set("Contacts.View", strView);
        }
    }

    @Test
    void deniedRightShowsSearchError() throws Exception {
        // Logs in a user whose rights lack "32/2"; a helper thread answers the resulting dialog
        // with OK.
        UserLogin.login(new UserContext(ctx.getAnyConnection(), "tester", "32/2"));
        Thread th = TestDB.answer("OK");
        ((Link) task("Prospects")).doClick();
        find.th.join(10000);
        th.join(10000);
        // Both threads must be finished before the status label text is checked.
        assertFalse(th.isAlive() || find.th.isAlive());
        assertEquals("Search Error", ((javax.swing.JLabel) task("SearchStatus")).getText());
    }
}
