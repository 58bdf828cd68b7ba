/*
 * Drives the quick contact editor and the contact picker through their modal dialogs. Answers are
 * queued with TestDB.whenShown before each activate call, or the call runs on another thread while
 * the test waits for the dialog by title. Each test opens a database with distributors D1 Acme and
 * D2 Other, shows an empty frame as owner, and then checks committed contact and phone rows. The
 * cases cover phone formatting, the email check, refusing an empty first name, discarding a failed
 * save, the picker's search and the New Contact Like feature.
 */
package ingen.oasis.contacts.dlg;

import static org.junit.jupiter.api.Assertions.*;

import ingen.oasis.contacts.Boot;
import ingen.oasis.contacts.ContactListPanel;
import ingen.oasis.contacts.TestDB;
import ingen.oasis.contacts.feature.NewContactLike;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.FeatureAction;
import istad.chs.UserContext;
import istad.chs.contacts.CHSC_CONTACTS;
import istad.chs.contacts.CHSC_CONTACTS_Factory;
import istad.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import istad.sql.IntegratedTable;
import istad.util.Preferences;
import java.awt.*;
import java.awt.event.*;
import java.sql.ResultSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import javax.swing.*;
import javax.swing.table.TableModel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class QuickContactEditorTest {
    /**
     * A new frame per test instance serves as the dialog owner and is disposed after each test.
     */
    JFrame frm = new JFrame();
    UserContext ctx;

    @AfterEach
    void close() {
        frm.dispose();
    }

    void open() throws Exception {
        ctx = TestDB.open();
        TestDB.sql(ctx, "INSERT INTO CHSC_DISTRIBUTORS (DistributorID, DistributorName) VALUES ('D1', 'Acme'), ('D2', 'Other')");
        frm.pack();
        frm.setVisible(true);
    }

    // The rows as "a b|c d", after a rollback, so only committed rows count.
    String rows(String strSQL) throws Exception {
        // The rollback discards anything uncommitted on the shared connection before reading.
        ctx.getAnyConnection().rollback();
        StringBuilder sb = new StringBuilder();
        try (ResultSet res = ctx.getAnyConnection().createStatement().executeQuery(strSQL)) {
            while (res.next())
                for (int c = 1; c <= res.getMetaData().getColumnCount(); c++)
                    sb.append(c > 1 ? " " : sb.length() > 0 ? "|" : "").append(res.getString(c));
        }
        return sb.toString();
    }

    static JTextField field(Container c, String strCaption) {
        return TestDB.labeled(c, JTextField.class, strCaption);
    }

    static String label(Container c) {
        // The caption beginning Add contact names the company the new contact goes under.
        return TestDB.find(c, JLabel.class, l -> l.getText().startsWith("Add contact")).getText();
    }

    static final String CONTACTS = "SELECT ContactID, FirstName, DistributorID FROM CHSC_CONTACTS ORDER BY 1";
    static final String PHONES = "SELECT Kind, Sequence, PhoneNumber FROM CHSC_CONTACT_PHONE ORDER BY 1";

    @Test
    void addsAContactWithPhonesUnderADistributorAndEditsIt() throws Exception {
        open();
        String[] seen = new String[4];
        TestDB.whenShown(w -> {
            seen[0] = label(w);
            field(w, "First:").setText("Ann");
            // Phones are typed in mixed styles. The saved rows show ten digits as (555) 123-4567
            // and seven as 555-7777, keep 12-34 as typed, and store each kind under its own
            // negative sequence.
            field(w, "Work Phone:").setText("555.123.4567");
            field(w, "Mobile Phone:").setText("5557777");
            field(w, "FAX:").setText("12-34");
            field(w, "email:").setText("ann@x.com");
            TestDB.button(w, "Ok").doClick();
        });
        // activate returns only after the queued answer presses Ok, so seen[0] and the rows are
        // ready on the next lines.
        assertNotNull(QuickContactEditor.activate(frm, CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(ctx, "D1")));
        assertEquals("Add contact for 'Acme'", seen[0]);
        assertEquals("1 Ann D1", rows(CONTACTS));
        assertEquals("EMail -3 ann@x.com|FAX -2 12-34|Mobile -5 555-7777|Phone -1 (555) 123-4567", rows(PHONES));

        TestDB.whenShown(w -> {
            seen[1] = field(w, "First:").getText() + " " + field(w, "Mobile Phone:").getText();
            // Blanking the mobile number drops its row on save. Calling the focus listeners by
            // hand runs the email check, which colours bad@ yellow but still lets it be saved.
            field(w, "Mobile Phone:").setText(" ");
            field(w, "Work Phone:").setText("5559876543");
            JTextField tfMail = field(w, "email:");
            tfMail.setText("bad@");
            for (FocusListener l : tfMail.getFocusListeners())
                l.focusLost(new FocusEvent(tfMail, FocusEvent.FOCUS_LOST));
            // The work phone already reads back formatted before Ok is pressed, so formatting
            // happens in the dialog.
            seen[2] = field(w, "Work Phone:").getText();
            seen[3] = "" + tfMail.getBackground();
            TestDB.button(w, "Ok").doClick();
        });
        QuickContactEditor.activate(frm, CHSC_CONTACTS_Factory.getInstance().getContact(ctx, "HQ", 1));
        assertArrayEquals(new String[] {"Add contact for 'Acme'", "Ann 555-7777", "(555) 987-6543", "" + Color.yellow}, seen);
        assertEquals("1 Ann D1", rows(CONTACTS));
        assertEquals("EMail -3 bad@|FAX -2 12-34|Phone -1 (555) 987-6543", rows(PHONES));
    }

    static Window dialog(String strTitle) throws Exception {
        // Polls every 50 ms for up to 200 tries, about ten seconds, for a showing dialog with that
        // title; this is used where the test thread must act after the dialog appears.
        for (int n = 0; n < 200; n++, Thread.sleep(50))
            for (Window w : Window.getWindows())
                if (w.isShowing() && w instanceof Dialog d && strTitle.equals(d.getTitle()))
                    return w;
        throw new AssertionError("No dialog " + strTitle);
    }

    @Test
    void refusesAnEmptyFirstName() throws Exception {
        open();
        // activate runs on a pool thread because it blocks while its modal dialog is open, and the
        // test thread sends its clicks to the event thread.
        CompletableFuture<CHSC_CONTACTS> result = CompletableFuture.supplyAsync(() -> QuickContactEditor.activate(frm, null));
        Window w = dialog("Quick Contact Editor");
        SwingUtilities.invokeLater(() -> {
            field(w, "Work Phone:").setText("5551234567");
            TestDB.button(w, "Ok").doClick();
        });
        Window msg = dialog("Nothing to save...");
        // After the message is dismissed the editor must still be open; Cancel then returns null
        // with no contact or phone row written.
        assertEquals("Must add first name.", TestDB.find(msg, JOptionPane.class, p -> true).getMessage());
        SwingUtilities.invokeAndWait(() -> TestDB.button(msg, "OK").doClick());
        assertTrue(w.isShowing());
        SwingUtilities.invokeAndWait(() -> TestDB.button(w, "Cancel").doClick());
        assertNull(result.get(10, TimeUnit.SECONDS));
        assertEquals("", rows("SELECT ContactID FROM CHSC_CONTACTS UNION ALL SELECT ContactID FROM CHSC_CONTACT_PHONE"));
    }

    static void escape(Window w) {
        JTextField tf = TestDB.find(w, JTextField.class, x -> true);
        // Sends a raw Escape key press to the first text field for the dialog's own key handling
        // to act on.
        tf.dispatchEvent(new KeyEvent(tf, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
    }

    @Test
    void escapeOrCancelAfterAFailedSaveKeepsNothing() throws Exception {
        open();
        TestDB.whenShown(w -> {
            field(w, "First:").setText("Ann");
            escape(w);
        });
        assertNull(QuickContactEditor.activate(frm, null));
        CompletableFuture<CHSC_CONTACTS> result = CompletableFuture.supplyAsync(() -> QuickContactEditor.activate(frm, null));
        Window w = dialog("Quick Contact Editor");
        SwingUtilities.invokeLater(() -> {
            field(w, "First:").setText("Bob");
            // A 136-character address makes the save fail, as the error dialog shows. After OK and
            // Cancel nothing remains even once the connection is committed, so the failed insert
            // is not left pending.
            field(w, "email:").setText("b".repeat(130) + "@x.com");
            TestDB.button(w, "Ok").doClick();
        });
        Window msg = dialog("Error saving contact.");
        SwingUtilities.invokeAndWait(() -> TestDB.button(msg, "OK").doClick());
        SwingUtilities.invokeAndWait(() -> TestDB.button(w, "Cancel").doClick());
        assertNull(result.get(10, TimeUnit.SECONDS));
        ctx.commit();
        assertEquals("", rows("SELECT ContactID FROM CHSC_CONTACTS UNION ALL SELECT ContactID FROM CHSC_CONTACT_PHONE"));
    }

    static String table(Container c) {
        TableModel m = TestDB.find(c, IntegratedTable.class, t -> true).getModel();
        StringBuilder sb = new StringBuilder();
        // Row -1 is the header of column names, and each data row follows after a bar, giving
        // Company First Last ...|D1 Ann ....
        for (int r = -1; r < m.getRowCount(); r++)
            for (int col = 0; col < m.getColumnCount(); col++)
                sb.append(col > 0 ? " " : r >= 0 ? "|" : "").append(r < 0 ? m.getColumnName(col) : m.getValueAt(r, col));
        return sb.toString();
    }

    @Test
    void selectContactListsTheCompanyThenSearchesByLastName() throws Exception {
        open();
        TestDB.contact(ctx, 1, "Ann", "Lee", "D1", null);
        TestDB.contact(ctx, 2, "Bob", "Ray", "D1", null);
        TestDB.contact(ctx, 3, "Cy", "Lee", "D2", null);
        // Only Ann gets a department and position, so the other rows show null there.
        TestDB.sql(ctx, "UPDATE CHSC_CONTACTS SET Department = 'Sales', JobPosition = 'Boss' WHERE ContactID = 1");
        String[] seen = new String[2];
        TestDB.whenShown(w -> {
            // At first the picker lists only D1's contacts. Pressing Enter in Last with Le lists
            // Ann and Cy Lee from any company, and picking row 1 returns Cy, contact 3.
            seen[0] = table(w);
            field(w, "Last:").setText("Le");
            field(w, "Last:").postActionEvent();
            seen[1] = table(w);
            TestDB.find(w, IntegratedTable.class, t -> true).getJTable().setRowSelectionInterval(1, 1);
            TestDB.button(w, "Ok").doClick();
        });
        CHSC_CONTACTS cnt = SelectContact.activate(frm, ctx, CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(ctx, "D1"));
        String strAnn = "Company First Last Department Position|D1 Ann Lee Sales Boss|";
        assertEquals(strAnn + "D1 Bob Ray null null", seen[0]);
        assertEquals(strAnn + "D2 Cy Lee null null", seen[1]);
        assertEquals(3, cnt.getContactID());
        // With no company and Cancel the picker returns null, and Escape with a row selected
        // returns null too.
        TestDB.answer("Cancel");
        assertNull(SelectContact.activate(frm, ctx, null));
        TestDB.whenShown(w -> {
            TestDB.find(w, IntegratedTable.class, t -> true).getJTable().setRowSelectionInterval(0, 0);
            escape(w);
        });
        assertNull(SelectContact.activate(frm, ctx, CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(ctx, "D1")));
    }

    @Test
    void newContactLikeAddsAtTheSameCompany() throws Exception {
        new Boot().registerFeatures(new BootSequence());
        Preferences.set("Contacts.View", "Table");
        open();
        ContactListPanel pnl = new ContactListPanel();
        frm.add(pnl);
        frm.pack();
        TestDB.contact(ctx, 1, "Ann", "Lee", "D2", null);
        pnl.setData(CHSC_CONTACTS_Factory.getInstance().getGroup(ctx, null), "");
        pnl.getTable().getJTable().setRowSelectionInterval(0, 0);
        String[] seen = new String[1];
        TestDB.whenShown(w -> {
            seen[0] = label(w);
            field(w, "First:").setText("Bob");
            TestDB.button(w, "Ok").doClick();
        });
        // The selected row is Ann at D2, so the editor opens for Other and saves Bob under D2 as
        // contact 2.
        new NewContactLike().action(new FeatureAction(null, pnl, pnl, ""));
        assertEquals("Add contact for 'Other'", seen[0]);
        assertEquals("1 Ann D2|2 Bob D2", rows(CONTACTS));
    }
}
