/*
 * Tests dropping files onto the contact list panel. drop() registers the boot features, writes the
 * text under the given name in a temp directory and passes it to the panel's drop target. A vCard
 * file must become one contact, while other file names, or a null drop, are refused and add
 * nothing.
 */
package ingen.oasis.contacts.interapp;

import static org.junit.jupiter.api.Assertions.*;

import ingen.oasis.contacts.Boot;
import ingen.oasis.contacts.ContactListPanel;
import ingen.oasis.contacts.TestDB;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.PanelListingDropTarget;

import istad.chs.UserContext;
import istad.chs.contacts.CHSC_CONTACTS;
import istad.chs.contacts.CHSC_CONTACTS_Factory;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DropActionTest {
    @TempDir
    Path dir;

    boolean drop(String strName, String strText) throws Exception {
        new Boot().registerFeatures(new BootSequence());
        Path file = Files.writeString(dir.resolve(strName), strText);
        return new PanelListingDropTarget(new ContactListPanel()).filesDropped(List.of(file.toFile()));
    }

    @Test
    void droppedVCardBecomesAContactWithItsEMail() throws Exception {
        UserContext ctx = TestDB.open();
        // The upper-case ".VCF" name is accepted, and of the two EMAIL lines the one typed PREF is
        // stored.
        assertTrue(drop("JANE.VCF", "BEGIN:VCARD\r\nVERSION:3.0\r\nN:Doe;Jane;;;\r\nFN:Jane Doe\r\nORG:Acme\r\n"
                + "EMAIL;TYPE=INTERNET:jane@home.test\r\nEMAIL;TYPE=INTERNET,PREF:jane@work.test\r\nEND:VCARD\r\n"));
        // The rollback shows that the new contact was committed.
        ctx.getAnyConnection().rollback();
        CHSC_CONTACTS[] cnts = CHSC_CONTACTS_Factory.getInstance().getGroup(ctx, null);
        assertEquals(1, cnts.length);
        assertEquals("Jane", cnts[0].getFirstName());
        assertEquals("Doe", cnts[0].getLastName());
        assertEquals("jane@work.test", cnts[0].getEMail());
    }

    @Test
    void otherFilesAnswerFalse() throws Exception {
        UserContext ctx = TestDB.open();
        // vCard content under a ".txt" name is refused.
        assertFalse(drop("card.txt", "BEGIN:VCARD\nN:Doe;Jane\nEND:VCARD\n"));
        // A ".vcf" name with null arguments also answers false, and no contact is stored by either
        // call.
        assertFalse(new DropAction().gotDropped(ctx, null, null, "card.vcf"));
        assertEquals(0, CHSC_CONTACTS_Factory.getInstance().getGroup(ctx, null).length);
    }
}
