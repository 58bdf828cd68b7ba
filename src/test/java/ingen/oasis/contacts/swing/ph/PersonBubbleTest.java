/*
 * Tests PersonBubble against a TestDB database holding contact 1 ("Ann Lee", with "D1") in
 * database HQ, for which setUp builds a fresh bubble. The test thread calls bubble methods
 * directly. answers() must be called before a method that opens dialogs; it replies to those
 * dialogs in order and records each title in shown. history() waits for the history panel's loader
 * thread and collects its day and item components. rows() flattens query results into one string
 * for comparison.
 */
package ingen.oasis.contacts.swing.ph;

import static org.junit.jupiter.api.Assertions.*;

import ingen.oasis.contacts.TestDB;

import istad.chs.UserContext;
import istad.chs.contacts.CHSC_CONTACTS_Factory;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.util.*;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PersonBubbleTest {
    UserContext ctx;
    PersonBubble bubble;
    /**
     * Filled from the dialog callbacks and read by the test thread, hence synchronized.
     */
    List<String> shown = Collections.synchronizedList(new ArrayList<>());

    @BeforeEach
    void setUp() throws Exception {
        ctx = TestDB.open();
        TestDB.contact(ctx, 1, "Ann", "Lee", "D1", null);
        bubble = new PersonBubble(ctx, CHSC_CONTACTS_Factory.getInstance().getContact(ctx, "HQ", 1));
    }

    @Test
    void conversationOver32CharsKeepsTextInNote() throws Exception {
        // This text is 40 characters, longer than the 32-character description.
        String str40 = "Called about the spring order, will call";
        bubble.add(false);
        JTextField tf = TestDB.find(bubble, JTextField.class, x -> true);
        assertTrue(tf.getParent().isVisible());
        tf.setText(str40);
        // The first note is saved with the "add" button and the second with Enter, through the
        // field's action event.
        TestDB.button(bubble, "add").doClick();
        tf.setText("Short call");
        tf.postActionEvent();
        assertEquals("", tf.getText());
        // For the long text, Description keeps the first 32 characters and Note holds the whole
        // text. For the short text, Note is null. Both rows get FileName "[Note]".
        assertEquals(str40.substring(0, 32) + "|" + str40 + "|[Note];Short call|null|[Note];",
                rows("SELECT Description, Note, FileName FROM CHSC_CONTACT_ATTACHMENTS ORDER BY AttachmentID"));
        assertEquals(2, history().stream().filter(PersonHistoryItem.class::isInstance).count());
    }

    @Test
    void catalogCountsDownAndAsksAtZero() throws Exception {
        // Only kit 1 is a catalog ('C'), with Condition 1, so the list offers just CAT-A.
        TestDB.sql(ctx, "INSERT INTO SMPL_ITEM (DBID, SampleKitID, SampleType, PartNumber, Description, Condition)"
                + " VALUES ('HQ', 1, 'C', 'CAT-A', 'Spring', 1), ('HQ', 2, 'S', 'SMP-1', 'Lamp', 5)");
        // The first leave picks row 0 and Condition goes from 1 to 0.
        answers(0, "OK");
        bubble.leaveCatalog();
        // At 0 the catalog is still listed, but "No catalogs!!" follows, and Cancel saves nothing.
        answers(0, "Cancel");
        bubble.leaveCatalog();
        // "Leave anyway" saves even though the count is 0.
        answers(0, "Leave anyway", "OK");
        bubble.leaveCatalog();
        assertEquals(List.of("Select catalog[CAT-A - Spring]", "Catalog saved.", "Select catalog[CAT-A - Spring]",
                "No catalogs!!", "Select catalog[CAT-A - Spring]", "No catalogs!!", "Catalog saved."), shown);
        // Condition stays at 0. Each of the two saves made a closed checkout (IDs 1 and 2) shown
        // to contact 1 under D1.
        assertEquals("0|tester;1|TRUE;2|TRUE;1|1|D1|HQ|1;2|1|D1|HQ|1;", rows("SELECT Condition, UpdateUserID FROM SMPL_ITEM"
                + " WHERE SampleKitID = 1;SELECT CheckoutID, DateIn IS NOT NULL FROM SMPL_ITEM_CHECKOUT ORDER BY 1;SELECT"
                + " CheckoutID, ShownToID, DistributorID, ContactDBID, ContactID FROM SMPL_ITEM_SHOWNTO ORDER BY 1"));
    }

    @Test
    void sampleWithOpenCheckout() throws Exception {
        TestDB.sql(ctx, "INSERT INTO SMPL_ITEM (DBID, SampleKitID, SampleType, PartNumber, Description)"
                + " VALUES ('HQ', 1, 'S', 'SMP-1', 'Lamp'), ('HQ', 2, 'C', 'CAT-A', 'Spring')");
        // Checkout 1 stays open (DateIn NULL) and is already shown to D2 as ShownToID 1.
        TestDB.sql(ctx, "INSERT INTO SMPL_ITEM_CHECKOUT VALUES ('HQ', 1, 1, CURRENT_TIMESTAMP, NULL, 'other')");
        TestDB.sql(ctx, "INSERT INTO SMPL_ITEM_SHOWNTO (DBID, SampleKitID, CheckoutID, ShownToID, DistributorID)"
                + " VALUES ('HQ', 1, 1, 1, 'D2')");
        // "Just Show" adds contact 1 to the open checkout as ShownToID 2.
        answers(0, "Just Show", "OK");
        bubble.leaveSample();
        // A second "Just Show" is refused with "Currently showing!" because contact 1 is already
        // on that checkout.
        answers(0, "Just Show", "OK");
        bubble.leaveSample();
        // "Complete Last Checkout" closes checkout 1 and saves checkout 2, where contact 1 is
        // ShownToID 1.
        answers(0, "Complete Last Checkout", "OK");
        bubble.leaveSample();
        assertEquals(List.of("Select sample[SMP-1 - Lamp]", "Currently checked out!!", "Sample saved.",
                "Select sample[SMP-1 - Lamp]", "Currently checked out!!", "Currently showing!",
                "Select sample[SMP-1 - Lamp]", "Currently checked out!!", "Sample saved."), shown);
        assertEquals("1|TRUE;2|FALSE;1|2|D1|1;2|1|D1|1;", rows("SELECT CheckoutID, DateIn IS NOT NULL FROM SMPL_ITEM_CHECKOUT"
                + " ORDER BY CheckoutID;SELECT CheckoutID, ShownToID, DistributorID, ContactID FROM SMPL_ITEM_SHOWNTO"
                + " WHERE ContactID = 1 ORDER BY CheckoutID"));
    }

    @Test
    void historyListsDaysAndItemsNewestFirst() throws Exception {
        int n = 0;
        // Attachments are dated 5, 3, 4 and 3 days back and inserted out of date order, so the
        // sorting is tested.
        for (int[] dh : new int[][] {{5, 10}, {3, 10}, {4, 10}, {3, 14}})
            TestDB.sql(ctx, "INSERT INTO CHSC_CONTACT_ATTACHMENTS (DBID, AttachmentID, ContactDBID, ContactID, Description,"
                    + " CreateDate, CreateUserID) VALUES ('HQ', ?, 'HQ', 1, 'call', ?, 'tester')", ++n, at(dh[0], dh[1]));
        TestDB.sql(ctx, "INSERT INTO SMPL_ITEM (DBID, SampleKitID, SampleType, PartNumber) VALUES ('HQ', 1, 'S', 'SMP-1')");
        // Two checkouts, 3 and 2 days back, make six items spread over days 2 to 5.
        TestDB.sql(ctx, "INSERT INTO SMPL_ITEM_CHECKOUT VALUES ('HQ', 1, 1, ?, ?, 'tester'), ('HQ', 1, 2, ?, ?, 'tester')",
                at(3, 8), at(3, 9), at(2, 12), at(2, 13));
        TestDB.sql(ctx, "INSERT INTO SMPL_ITEM_SHOWNTO (DBID, SampleKitID, CheckoutID, ShownToID, ContactDBID, ContactID)"
                + " VALUES ('HQ', 1, 1, 1, 'HQ', 1), ('HQ', 1, 2, 1, 'HQ', 1)");
        bubble.showHistory(false);
        history();
        // For each component the second load adds to the panel's first child, records whether it
        // was added on the event dispatch thread.
        List<Boolean> onEDT = Collections.synchronizedList(new ArrayList<>());
        ((Container) bubble.ph.getComponent(0)).addContainerListener(new ContainerAdapter() {
            public void componentAdded(ContainerEvent e) {
                onEDT.add(SwingUtilities.isEventDispatchThread());
            }
        });
        bubble.showHistory(false);
        List<Date> dates = new ArrayList<>();
        List<String> days = new ArrayList<>();
        for (Component c : history())
            if (c instanceof PersonHistoryItem i)
                dates.add(i.date);
            else
                days.add(((PersonHistoryDay) c).getKey());
        // Four attachments plus two checkouts. Day 3 holds three of the six items, so there are
        // only four day headers.
        assertEquals(6, dates.size());
        List<Date> sorted = new ArrayList<>(dates);
        sorted.sort(Comparator.reverseOrder());
        assertEquals(sorted, dates);
        // Headers must read days 2, 3, 4 and 5 back, in that order, in PersonHistory.sdf format.
        for (int i = 0; i < 4; i++)
            assertEquals(PersonHistory.sdf.format(at(i + 2, 12)), days.get(i));
        // Requires more than one addition, every one of them on the event dispatch thread.
        assertTrue(onEDT.size() > 1 && !onEDT.contains(false), "" + onEDT);
    }

    @Test
    void emailIsFromSignedInUser(@TempDir java.nio.file.Path dir) throws Exception {
        // Mail is written as files into the folder that host.outbox names.
        System.setProperty("host.outbox", dir.toString());
        TestDB.sql(ctx, "INSERT INTO CHSC_USERS VALUES ('tester', 'Tess', 'Ter', 'tess@host.test')");
        TestDB.sql(ctx, "INSERT INTO CHSC_CONTACT_PHONE VALUES ('HQ', 1, 'EMail', -3, 'ann@x.test', NULL)");
        // The bubble is rebuilt because the one from setUp was made before the e-mail row existed.
        bubble = new PersonBubble(ctx, CHSC_CONTACTS_Factory.getInstance().getContact(ctx, "HQ", 1));
        TestDB.answer("Send");
        bubble.sendEmail();
        java.io.File[] files = dir.toFile().listFiles();
        // Exactly one message, with the signed-in user tester's address as sender.
        assertEquals(1, files.length);
        assertTrue(java.nio.file.Files.readString(files[0].toPath()).contains("From: tess@host.test"));
    }

    @Test
    void showAllReachesBefore2000() throws Exception {
        TestDB.sql(ctx, "INSERT INTO CHSC_CONTACT_ATTACHMENTS (DBID, AttachmentID, ContactDBID, ContactID, Description,"
                + " CreateDate, CreateUserID) VALUES ('HQ', 1, 'HQ', 1, 'old call', '2005-06-01 10:00:00', 'tester')");
        bubble.showHistory(false);
        history();
        JLabel lblAll = TestDB.find(bubble.ph, JLabel.class, l -> "   (show all)".equals(l.getText()));
        MouseEvent click = new MouseEvent(lblAll, MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 1, false);
        // Calls the label's first mouse listener directly with a synthetic single click.
        lblAll.getMouseListeners()[0].mouseClicked(click);
        // After one click the 2005 note is listed, and a second click brings up "Showing all.".
        assertEquals(1, history().stream().filter(PersonHistoryItem.class::isInstance).count());
        lblAll.getMouseListeners()[0].mouseClicked(click);
        history();
        assertNotNull(TestDB.find(bubble.ph, JLabel.class, l -> "Showing all.".equals(l.getText())));
    }

    /**
     * Returns a time nDaysBack days ago at nHour:00. Seconds and milliseconds keep the current
     * values. For example, at(3, 14) is three days ago at 14:00.
     */
    static Date at(int nDaysBack, int nHour) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -nDaysBack);
        cal.set(Calendar.HOUR_OF_DAY, nHour);
        cal.set(Calendar.MINUTE, 0);
        return cal.getTime();
    }

    // Answers a chain of dialogs: a number picks that list row with Ok, a text presses that button.
    void answers(Object... steps) {
        // An empty chain ends the recursion without hooking another dialog.
        if (steps.length > 0)
            TestDB.whenShown(w -> {
                String str = ((java.awt.Dialog) w).getTitle();
                JList<?> list = TestDB.find(w, JList.class, x -> true);
                if (steps[0] instanceof Integer nRow) {
                    // With exactly one list row the title gets "[row text]", as in "Select
                    // catalog[CAT-A - Spring]"; otherwise it gets "?".
                    str += list.getModel().getSize() == 1 ? "[" + list.getModel().getElementAt(0) + "]" : "?";
                    list.setSelectedIndex(nRow);
                }
                shown.add(str);
                Timer t = new Timer(200, e -> { // after JOptionPane's componentShown resets its value
                    // An Integer step presses "Ok" after selecting its row; a String step presses
                    // the button with that text.
                    TestDB.button(w, steps[0] instanceof String s ? s : "Ok").doClick();
                    // The remaining steps wait for the next dialog, so (0, "OK") answers two
                    // dialogs in turn.
                    answers(Arrays.copyOfRange(steps, 1, steps.length));
                });
                t.setRepeats(false);
                t.start();
            });
    }

    List<Component> history() throws Exception {
        // After 10 seconds the walk proceeds even if the loader is still running.
        bubble.ph.th.join(10000);
        return walk(bubble.ph, new ArrayList<>());
    }

    /**
     * Collects day and item components depth-first, in each container's child order.
     */
    static List<Component> walk(Container c, List<Component> list) {
        for (Component x : c.getComponents()) {
            if (x instanceof PersonHistoryItem || x instanceof PersonHistoryDay)
                list.add(x);
            walk((Container) x, list);
        }
        return list;
    }

    /**
     * Each ";"-separated query appends its rows as columns joined by "|" and ending in ";". For
     * example, (0, tester) gives "0|tester;". SQL nulls print as "null".
     */
    String rows(String strSQL) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (String sql : strSQL.split(";"))
            try (ResultSet r = ctx.getAnyConnection().createStatement().executeQuery(sql)) {
                int n = r.getMetaData().getColumnCount();
                while (r.next())
                    for (int i = 1; i <= n; i++)
                        sb.append(r.getString(i)).append(i < n ? "|" : ";");
            }
        ctx.commit();
        return sb.toString();
    }
}
