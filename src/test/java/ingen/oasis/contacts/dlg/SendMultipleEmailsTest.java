/*
 * Checks the window that mails one message per contact. open points the outbox at a temporary
 * folder, seeds a sender and Acme contacts with optional e-mail rows, and fills subject and body
 * with placeholders. sendAll presses Send All, waits for the window's worker thread and lists the
 * written message files. Those files are parsed as MIME messages, and the checks also cover the
 * attachment log rows, per-row status labels, templates saved as note clips, and the order-status
 * feature that opens the window.
 */
package ingen.oasis.contacts.dlg;

import static org.junit.jupiter.api.Assertions.*;

import ingen.oasis.contacts.TestDB;
import ingen.oasis.contacts.dlg.sme.Contact;
import ingen.oasis.contacts.feature.NewOrderStatus;
import ingen.oasis.core.FeatureAction;

import istad.chs.UserContext;
import istad.chs.contacts.CHSC_CONTACTS_Factory;

import java.awt.*;
import java.io.*;
import java.nio.file.*;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.mail.Session;
import javax.mail.internet.*;
import javax.swing.*;

import norian.email.IAddress;
import norian.html.editor.HTMLEditorPanel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SendMultipleEmailsTest {
    @TempDir
    Path dir;
    UserContext ctx;

    /** Contacts 1..n of Acme with these e-mails (null: none) in the window, subject and body set. */
    SendMultipleEmails open(String... mails) throws Exception {
        // Messages land as files under out in the temporary folder, which sendAll lists
        // afterwards.
        System.setProperty("host.outbox", dir.resolve("out").toString());
        ctx = TestDB.open();
        TestDB.sql(ctx, "INSERT INTO CHSC_USERS VALUES ('tester', 'Tess', 'Ter', 'tess@host.test')");
        TestDB.sql(ctx, "INSERT INTO CHSC_DISTRIBUTORS (DistributorID, DistributorName) VALUES ('AC', 'Acme')");
        ArrayList<IAddress> al = new ArrayList<IAddress>();
        for (int n = 1; n <= mails.length; n++) {
            TestDB.contact(ctx, n, "First" + n, "Last" + n, "AC", null);
            if (mails[n - 1] != null)
                TestDB.sql(ctx, "INSERT INTO CHSC_CONTACT_PHONE VALUES ('HQ', ?, 'EMail', -3, ?, NULL)", n, mails[n - 1]);
            al.add(CHSC_CONTACTS_Factory.getInstance().getContact(ctx, "HQ", n));
        }
        // The body uses the placeholders FirstName, LastName, FullName and CompanyName, which must
        // be filled in per contact.
        return set(window(al), "Your order", "<p>Dear {FirstName} {LastName} ({FullName}) of {CompanyName}</p>");
    }

    SendMultipleEmails window(ArrayList<IAddress> al) {
        SendMultipleEmails dlg = new SendMultipleEmails();
        dlg.setValues(ctx, al);
        return dlg;
    }

    /** Runs the action on the next dialog, closing the dialog when the action fails. */
    static void when(Consumer<Window> action) {
        // If the action throws, disposing the dialog releases the modal call waiting on it, so the
        // test fails on its assertions instead of hanging.
        TestDB.whenShown(w -> {
            try {
                action.accept(w);
            } catch (RuntimeException ex) {
                w.dispose();
            }
        });
    }

    static SendMultipleEmails set(SendMultipleEmails dlg, String strSubject, String strHTML) {
        TestDB.labeled(dlg, JTextField.class, "Subject:").setText(strSubject);
        TestDB.find(dlg, HTMLEditorPanel.class, e -> true).setHTML(strHTML);
        return dlg;
    }

    File[] sendAll(SendMultipleEmails dlg) throws Exception {
        TestDB.button(dlg, "Send All").doClick();
        // Send All works on the thread th, so joining it before listing keeps the file count from
        // racing the sends.
        dlg.th.join(10000);
        return dir.resolve("out").toFile().listFiles();
    }

    ResultSet query(String strSQL) throws Exception {
        // The rollback first makes the query see only committed rows.
        ctx.getAnyConnection().rollback();
        return ctx.getAnyConnection().createStatement().executeQuery(strSQL);
    }

    @Test
    void sendAllWritesOneMessagePerContact() throws Exception {
        SendMultipleEmails dlg = open("ann@x.test", "bob@x.test");
        File att = Files.writeString(dir.resolve("terms.txt"), "Terms").toFile();
        when(w -> {
            JFileChooser fc = TestDB.find(w, JFileChooser.class, c -> true);
            fc.setSelectedFiles(new File[] {att});
            fc.approveSelection();
        });
        dlg.addAttachment();
        File[] files = sendAll(dlg);
        assertEquals(2, files.length);
        for (File f : files) {
            MimeMessage mm = new MimeMessage(Session.getInstance(new java.util.Properties()), new FileInputStream(f));
            // The recipient decides which contact a file belongs to, since the order of the listed
            // files is not fixed.
            String strTo = mm.getAllRecipients()[0].toString(), n = strTo.startsWith("ann") ? "1" : "2";
            assertEquals("tess@host.test " + (n.equals("1") ? "ann" : "bob") + "@x.test Your order",
                    mm.getFrom()[0] + " " + strTo + " " + mm.getSubject());
            MimeMultipart mp = (MimeMultipart) mm.getContent();
            assertTrue(mp.getBodyPart(0).getContent().toString()
                    .contains("Dear First" + n + " Last" + n + " (First" + n + " Last" + n + ") of Acme"));
            assertEquals("terms.txt", mp.getBodyPart(1).getFileName());
        }
        // Each sent message is logged as a contact attachment with the subject as its description
        // and the sender's user ID.
        ResultSet res = query("SELECT ContactID, Description, CreateUserID FROM CHSC_CONTACT_ATTACHMENTS ORDER BY 1");
        for (int n = 1; n <= 2; n++) {
            assertTrue(res.next());
            assertEquals(n + " Your order tester", res.getInt(1) + " " + res.getString(2) + " " + res.getString(3));
        }
        assertFalse(res.next());
        dlg.dispose();
    }

    @Test
    void rowsWithoutOrFailingAddressAndSentRows() throws Exception {
        SendMultipleEmails dlg = open(null, "bad address@", "cy@x.test");
        Component[] rows = TestDB.find(dlg, Contact.class, c -> true).getParent().getComponents();
        // The first contact has no address and is not sendable, and the bad address fails, so only
        // cy's message is written.
        assertFalse(((Contact) rows[0]).isSendable());
        assertEquals(1, sendAll(dlg).length);
        String strStatus = "";
        for (Component row : rows)
            strStatus += TestDB.find((Contact) row, JLabel.class, l -> true).getText().trim() + "|";
        // Statuses read No email, Error and EMail sent. in row order; a second Send All leaves the
        // folder at one file, so no row is sent again.
        assertTrue(strStatus.matches("No email[^|]*\\|Error: [^|]*\\|EMail sent\\.\\|"), strStatus);
        assertEquals(1, sendAll(dlg).length);
        dlg.dispose();
    }

    @Test
    void templatesSaveOpenAndClose() throws Exception {
        // Both subjects begin with these 32 characters; after opening list entry 0, the subject
        // field holds only those 32 and the body is the second template's.
        String strName = "Quarterly newsletter for all reg";
        assertTrue(set(open(), strName + "ional partners", "<p>First</p>").save());
        assertTrue(set(window(new ArrayList<>()), strName + "ion", "<p>Second</p>").save());
        SendMultipleEmails dlg = window(new ArrayList<>());
        when(w -> {
            TestDB.find(w, JList.class, l -> true).setSelectedIndex(0);
            TestDB.button(w, "Ok").doClick();
        });
        dlg.open();
        assertEquals(strName, TestDB.labeled(dlg, JTextField.class, "Subject:").getText());
        assertTrue(dlg.getHTMLText().contains("Second"));
        TestDB.find(dlg, HTMLEditorPanel.class, e -> true).setHTML("<p>Changed</p>");
        // Pressed after the JOptionPane's own shown event, which resets its value.
        when(w -> {
            // Taking the tree lock waits out any layout that holds it, and the Yes click is queued
            // behind events already posted.
            synchronized (w.getTreeLock()) {
                SwingUtilities.invokeLater(TestDB.button(w, "Yes")::doClick);
            }
        });
        ((AbstractButton) dlg.getJMenuBar().getMenu(0).getMenuComponent(3)).doClick();
        assertFalse(dlg.isDisplayable());
        ResultSet res = query("SELECT Name, Notes FROM CHSC_NOTE_CLIP");
        assertTrue(res.next());
        assertTrue(res.getString(2).contains("Changed"));
        assertFalse(res.next());
    }

    @Test
    void newOrderStatusOpensTheShippedUnsentContacts() throws Exception {
        open("a@x.test", "b@x.test", "c@x.test", "d@x.test").dispose();
        // Of the four orders only 1 and 4 are dated without StatusSent Y: 2 is already sent and 3
        // has no date, so the feature must pick contacts 1 and 4.
        TestDB.sql(ctx, "INSERT INTO CHSC_ORDERS VALUES ('HQ', 1, 'HQ', 1, NOW(), NULL), ('HQ', 2, 'HQ', 2, NOW(), 'Y'),"
                + " ('HQ', 3, 'HQ', 3, NULL, 'N'), ('HQ', 4, 'HQ', 4, NOW(), 'N')");
        FeatureAction act = new FeatureAction(null, null, null, null);
        new NewOrderStatus().action(act);
        ArrayList<String> names = new ArrayList<String>();
        // The feature opens its window itself, so the window is found among showing frames by its
        // context and disposed after its sendable contacts are read.
        for (Frame frm : Frame.getFrames())
            if (frm.isShowing() && frm instanceof SendMultipleEmails s && s.getContext() == ctx) {
                for (Contact c : s.getSendable())
                    names.add(c.getAddress().getFullName());
                frm.dispose();
            }
        assertEquals(List.of("First1 Last1", "First4 Last4"), names);
        // With every order marked sent, the feature shows a dialog titled Nobody to notify instead
        // of the window.
        TestDB.sql(ctx, "UPDATE CHSC_ORDERS SET StatusSent = 'Y'");
        String[] title = new String[1];
        when(w -> {
            title[0] = ((Dialog) w).getTitle();
            w.dispose();
        });
        new NewOrderStatus().action(act);
        assertEquals("Nobody to notify", title[0]);
    }
}
