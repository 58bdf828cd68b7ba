/*
 * Checks the start-up wiring of the contacts module against a fresh in-memory database from
 * TestDB. Registering features must install the dialog factory and a drop action that accepts a
 * vCard file. The application must refuse a user denied right 32 and offer its find fields in a
 * task pane. Host.show must open a titled frame holding the contact list, but only for a user who
 * has the right.
 */
package ingen.oasis.contacts;

import static org.junit.jupiter.api.Assertions.*;

import ingen.oasis.contacts.interapp.Dialog;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.DropActions;
import ingen.oasis.core.Host;
import ingen.oasis.core.taskbar.LabeledField;
import ingen.oasis.interapp.contacts.Dialogs;

import istad.chs.UserContext;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BootTest {
    @Test
    void bootRegistersTheDialogsAndTheDropAction(@TempDir Path dir) throws Exception {
        UserContext context = TestDB.open();
        new Boot().registerFeatures(new BootSequence());
        assertInstanceOf(Dialog.class, Dialogs.getFactory());
        // A minimal vCard with only a name line gives the drop action a real file, and passing
        // null for the two middle arguments means the drop must succeed without them.
        Path card = Files.writeString(dir.resolve("card.vcf"), "BEGIN:VCARD\nN:Doe;Jane\nEND:VCARD\n");
        assertTrue(DropActions.getInstance().gotDropped(context, null, null, card.toFile()));
    }

    @Test
    void applicationNeedsRight32AndShowsTheContactList() throws Exception {
        UserContext context = TestDB.open();
        Contacts_Application app = new Contacts_Application();
        assertTrue(app.hasSecurity(context));
        // The same connection is used under a user who is denied right 32, so the denied right
        // alone decides the check.
        assertFalse(app.hasSecurity(new UserContext(context.getAnyConnection(), "guest", "32")));
        ContactListPanel pnl = (ContactListPanel) app.getPanel();
        for (String strField : new String[] {"First", "Last", "Initial", "Company", "Phone", "EMail"})
            assertInstanceOf(LabeledField.class, pnl.getTaskComponent("Find", strField));
    }

    @Test
    void hostShowsTheFrameOnlyWithTheRight() throws Exception {
        JFrame frm = Host.show(TestDB.open());
        assertEquals("Contacts", frm.getTitle());
        assertNotNull(TestDB.find(frm.getContentPane(), ContactListPanel.class, p -> true));
        frm.dispose();
        // The OK press is queued before the call, since for a user lacking the right Host.show
        // shows a message and returns null.
        TestDB.answer("OK");
        assertNull(Host.show(TestDB.open("32")));
    }
}
