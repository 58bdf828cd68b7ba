/*
 * Tests the contact label dialog by sending its printed output into a per-test temporary directory
 * through the "host.print" property. The seeded contacts cover an own work and home address, a
 * work address taken from the manufacturer, and no own address. Some tests run the whole dialog
 * through activate(), with background threads pressing its buttons and the confirmation. Others
 * build the dialog, set its fields directly and call printReport(), which print() wraps. Either
 * way the written text file is read back and compared label position by label position. The tests
 * also cover skipped positions, a second template, falling back to the Select tab's criteria, and
 * saving and reopening settings.
 */
package ingen.oasis.contacts.feature;

import static org.junit.jupiter.api.Assertions.*;

import ingen.oasis.contacts.TestDB;

import istad.chs.UserContext;
import istad.chs.contacts.CHSC_CONTACTS_Factory;
import istad.chs.reports.CHSC_REPORT;
import istad.sql.DBObject;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PrintContactLabelsTest {
    @TempDir
    Path dir;
    UserContext ctx;
    JFrame frm = new JFrame();
    /**
     * A thread-safe list, because titles are added on the dialog-answering thread and read on the
     * test thread.
     */
    List<String> titles = new CopyOnWriteArrayList<>();

    @BeforeEach
    void setUp() throws Exception {
        // Set before anything prints, so every file a test reads is its own.
        System.setProperty("host.print", dir.toString());
        ctx = TestDB.open();
        TestDB.sql(ctx, "INSERT INTO CHSC_DISTRIBUTORS (DistributorID, DistributorName, SoldLine1, SoldCity, SoldState,"
                + " SoldZip, ShipLine1, ShipCity, ShipZip) VALUES ('D1', 'Acme Dist', '7 Sold St', 'Waco', 'TX', '76701',"
                + " '8 Ship St', 'Tyler', '75701')");
        TestDB.sql(ctx, "INSERT INTO CHSC_MANUFACTURERS (ManufacturerID, ManufacturerName, MailLine1, MailCity, MailState,"
                + " MailZip, ShipLine1, ShipLine2, ShipCity, ShipState, ShipZip) VALUES ('M1', 'Mfg Co', '9 Mail Rd',"
                + " 'Dallas', 'TX', '75001', '5 Dock Ln', 'Gate 2', 'Plano', 'TX', '75023')");
        TestDB.contact(ctx, 1, "Ann", "Able", "D1", null);
        TestDB.sql(ctx, "UPDATE CHSC_CONTACTS SET WorkLine1 = '1 Main St', WorkCity = 'Austin', WorkState = 'TX',"
                + " WorkZip = '78701', HomeLine1 = '3 Elm Ct', HomeCity = 'Round Rock' WHERE ContactID = 1");
        TestDB.contact(ctx, 2, "Bob", "Baker", null, "M1");
        TestDB.sql(ctx, "UPDATE CHSC_CONTACTS SET WorkSameAsBusiness = 'Y', WorkLine1 = 'ignored' WHERE ContactID = 2");
        TestDB.contact(ctx, 3, "Cy", "Carter", "D1", null);
    }

    @AfterEach
    void tearDown() {
        frm.dispose();
    }

    /** Presses OK on the next JOptionPane, noting its title. */
    Thread answerOk() {
        // Waits for a dialog that holds a JOptionPane, records its title, then presses OK.
        return TestDB.whenShown(w -> TestDB.find((JDialog) w, JOptionPane.class, p -> true) != null, w -> {
            titles.add(((JDialog) w).getTitle());
            TestDB.button((JDialog) w, "OK").doClick();
        });
    }

    DBObject[] contacts(int... ids) throws Exception {
        DBObject[] cnts = new DBObject[ids.length];
        for (int n = 0; n < ids.length; n++)
            cnts[n] = CHSC_CONTACTS_Factory.getInstance().getContact(ctx, "HQ", ids[n]);
        return cnts;
    }

    /** The label file printed (then deleted), null when none. */
    String print(PrintContactLabels_old dlg) throws Exception {
        // The answerer is interrupted after printing so that, when nothing printed, it cannot
        // catch a dialog in a later step.
        Thread th = answerOk();
        dlg.printReport(dlg, "Text file");
        th.interrupt();
        File[] files = dir.toFile().listFiles();
        if (files.length == 0)
            return null;
        // Exactly one "Labels printed" message is expected. The list is then cleared, CRs are
        // stripped so comparisons use "\n", and the file is deleted so the next print's file is
        // again files[0].
        assertEquals(List.of("Labels printed"), titles);
        titles.clear();
        String str = Files.readString(files[0].toPath()).replace("\r", "");
        assertTrue(files[0].delete());
        return str;
    }

    @Test
    void okPrintsWorkLabelsOfTheChosenContacts() throws Exception {
        frm.setVisible(true);
        Thread th = answerOk();
        // A second watcher presses "Ok" on the label dialog that activate() opens, while the first
        // answers the "Labels printed" message; join allows up to twenty seconds.
        TestDB.whenShown(w -> TestDB.button((JDialog) w, "Ok").doClick());
        PrintContactLabels_old.activate(frm.getContentPane(), contacts(1, 2));
        th.join(20000);
        assertEquals(List.of("Labels printed"), titles);
        String str = Files.readString(dir.toFile().listFiles()[0].toPath()).replace("\r", "");
        assertTrue(str.startsWith("Sheet 1\n[position 1]\nTo:\nAcme Dist\nAttn: Ann Able\n1 Main St\nAustin TX 78701\n"
                + "[position 2]\nTo:\nMfg Co\nAttn: Bob Baker\n9 Mail Rd\nDallas TX 75001\n[position 3]\n[position 4]\n"), str);
        // The default template has 30 positions on a single sheet.
        assertTrue(str.endsWith("[position 30]\n") && !str.contains("Sheet 2"), str);
    }

    @Test
    void shipHomeAndSkip() throws Exception {
        PrintContactLabels_old dlg = new PrintContactLabels_old(frm);
        dlg.cmbContacts.addItems(contacts(2, 3));
        dlg.rbWorkShip.setSelected(true);
        // Template index 1 has ten positions per sheet, and nSkip = 2 leaves positions 1 and 2
        // empty, so Bob's label lands at position 3.
        dlg.cmbTemplate.getCMB().setSelectedIndex(1);
        dlg.nSkip = 2;
        String str = print(dlg);
        // Bob's ship label includes the manufacturer's second ship line. The distributor has no
        // ShipState, so Cy's last line is just "Tyler 75701".
        assertEquals("Sheet 1\n[position 1]\n[position 2]\n[position 3]\nTo:\nMfg Co\nAttn: Bob Baker\n5 Dock Ln\nGate 2\n"
                + "Plano TX 75023\n[position 4]\nTo:\nAcme Dist\nAttn: Cy Carter\n8 Ship St\nTyler 75701\n[position 5]\n"
                + "[position 6]\n[position 7]\n[position 8]\n[position 9]\n[position 10]\n", str);

        dlg = new PrintContactLabels_old(frm);
        dlg.cmbContacts.addItems(contacts(1));
        dlg.rbHome.setSelected(true);
        str = print(dlg);
        // HomeState and HomeZip are unset, so the city line keeps a trailing space; the company
        // line still shows Acme Dist.
        assertTrue(str.startsWith("Sheet 1\n[position 1]\nTo:\nAcme Dist\nAttn: Ann Able\n3 Elm Ct\nRound Rock \n"
                + "[position 2]\n"), str);
    }

    @Test
    void noContactsFallsBackToTheSelectTab() throws Exception {
        PrintContactLabels_old dlg = new PrintContactLabels_old(frm);
        // With no contacts listed, the Last = "Car" criterion picks Cy Carter, and his work label
        // uses the distributor's sold address.
        dlg.pnlSelect.getCriterion("Last").setValue("Car");
        String str = print(dlg);
        assertTrue(str.startsWith("Sheet 1\n[position 1]\nTo:\nAcme Dist\nAttn: Cy Carter\n7 Sold St\nWaco TX 76701\n"
                + "[position 2]\n[position 3]\n"), str);

        dlg.pnlSelect.getCriterion("Last").setValue("Nobody");
        // When no contact matches, no file is written and no message is shown.
        assertNull(print(dlg));
        assertEquals(List.of(), titles);
    }

    @Test
    void settingsAreSavedAndRestored() throws Exception {
        PrintContactLabels_old dlg = new PrintContactLabels_old(frm);
        dlg.tfTitle.setValue("Batch 1");
        dlg.rbHome.setSelected(true);
        dlg.rbWorkShip.setSelected(true);
        dlg.cmbContacts.addItems(contacts(1, 2));
        dlg.cmbTemplate.getCMB().setSelectedIndex(1);
        dlg.pnlSelect.getCriterion("Last").setValue("Car");
        dlg.cmdReport.saveSettings();
        // Settings are stored under the dialog's class name, with the title as the short name.
        CHSC_REPORT[] rpts = CHSC_REPORT.getReports(ctx, PrintContactLabels_old.class.getName());
        assertEquals(1, rpts.length);
        assertEquals("Batch 1", rpts[0].getShortName());

        PrintContactLabels_old dlg2 = new PrintContactLabels_old(frm);
        TestDB.whenShown(w -> {
            // Chooses the first saved setting in the chooser's list named "list".
            TestDB.find((JDialog) w, JList.class, l -> "list".equals(l.getName())).setSelectedIndex(0);
            TestDB.button((JDialog) w, "Ok").doClick();
        });
        dlg2.cmdReport.openSettings();
        assertEquals("Batch 1", dlg2.tfTitle.getValue());
        // After restoring, Home and Work/Ship are both on and Work is off.
        assertTrue(dlg2.rbHome.isSelected() && !dlg2.rbWork.isSelected() && dlg2.rbWorkShip.isSelected());
        // Contacts are restored as comma-separated "DBID:ID" keys.
        assertEquals("HQ:1,HQ:2", dlg2.cmbContacts.getPreferences());
        assertEquals(1, dlg2.cmbTemplate.getSelectedIndex());
        assertEquals("Car", dlg2.pnlSelect.getCriterion("Last").getValue());
    }
}
