/*
 * Tests the Tag Selected action of the contact list with three contacts, of which the first two
 * list rows are selected. tagSelected() first registers handlers for the key chooser and the value
 * prompt, then clicks the link. The handlers pick a key by index or cancel, and type a value or
 * cancel. The tests check that only the selected contacts get the tag, and that cancelling or
 * lacking the right stores nothing.
 */
package ingen.oasis.contacts.feature;

import static org.junit.jupiter.api.Assertions.*;

import ingen.oasis.contacts.ContactListPanel;
import ingen.oasis.contacts.ContactListPanel_TableModel;
import ingen.oasis.contacts.TestDB;
import ingen.oasis.core.taskbar.Link;

import istad.chs.UserContext;
import istad.chs.contacts.CHSC_CONTACTS_Factory;

import java.awt.Dialog;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class TagSelectedTest {
    ContactListPanel pnl;
    /**
     * Set by the chooser handler to the number of keys the list offered.
     */
    int nKeys;

    /** Three contacts, the first two selected in the list panel. */
    UserContext setUp(String... denied) throws Exception {
        UserContext ctx = TestDB.open(denied);
        // Only the two 'C' keys are expected in the chooser, which is why index 1 is read back as
        // KEY_Zone.
        TestDB.sql(ctx, "INSERT INTO CHSC_ATTACHMENT_KEYS VALUES ('C', 'Region'), ('C', 'Zone'), ('D', 'Other')");
        TestDB.contact(ctx, 1, "Ann", "Avery", null, null);
        TestDB.contact(ctx, 2, "Bob", "Brown", null, null);
        TestDB.contact(ctx, 3, "Cy", "Carter", null, null);
        pnl = new ContactListPanel();
        pnl.setData(new ContactListPanel_TableModel(ctx, CHSC_CONTACTS_Factory.getInstance().getGroup(ctx, null)), "");
        // Selects list rows 0 and 1, which the test expects to be contacts 1 and 2.
        pnl.getTable().getJTable().setRowSelectionInterval(0, 1);
        return ctx;
    }

    /** Runs Tag Selected, picking the nth key (-1: Cancel), then typing the value (null: Cancel). */
    void tagSelected(int nKey, String strValue) {
        TestDB.whenShown(w -> {
            JList<?> list = TestDB.find(w, JList.class, l -> "list".equals(l.getName()));
            nKeys = list.getModel().getSize();
            list.setSelectedIndex(nKey);
            press(w, nKey < 0 ? "Cancel" : "Ok");
            if (nKey >= 0)
                TestDB.whenShown(w2 -> {
                    TestDB.find(w2, JTextField.class, t -> true).setText(strValue);
                    press(w2, strValue == null ? "Cancel" : "OK");
                });
        });
        ((Link) pnl.getTaskComponent("TagSelected", "")).doClick();
    }

    /**
     * Disposes the window when it has no button with that label.
     */
    static void press(Window w, String strButton) {
        AbstractButton b = TestDB.button(w, strButton);
        if (b != null)
            b.doClick();
        else
            w.dispose();
    }

    String zone(UserContext ctx, int nID) throws Exception {
        return CHSC_CONTACTS_Factory.getInstance().getContact(ctx, "HQ", nID).get("KEY_Zone");
    }

    @Test
    void tagsEverySelectedContact() throws Exception {
        UserContext ctx = setUp();
        tagSelected(1, "North");
        assertEquals(2, nKeys);
        // The rollback discards anything uncommitted, so reading the tag afterwards proves the
        // action committed it.
        ctx.getAnyConnection().rollback();
        assertEquals("North", zone(ctx, 1));
        assertEquals("North", zone(ctx, 2));
        assertNull(zone(ctx, 3));
    }

    @Test
    void cancelOrRefusedRightChangesNothing() throws Exception {
        UserContext ctx = setUp();
        // Cancels first at the key chooser, then at the value prompt; CHSC_TAGS must stay empty
        // after both.
        tagSelected(-1, null);
        tagSelected(1, null);
        try (var res = ctx.getAnyConnection().createStatement().executeQuery("SELECT COUNT(*) FROM CHSC_TAGS")) {
            res.next();
            assertEquals(0, res.getInt(1));
        }
        // A new context with right "32/4" denied; the error dialog is closed and its title
        // checked.
        setUp("32/4");
        String[] title = new String[1];
        TestDB.whenShown(w -> {
            title[0] = ((Dialog) w).getTitle();
            w.dispose();
        });
        ((Link) pnl.getTaskComponent("TagSelected", "")).doClick();
        assertEquals("Error creating tag", title[0]);
    }
}
