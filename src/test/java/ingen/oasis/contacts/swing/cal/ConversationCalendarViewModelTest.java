/*
 * Tests the conversation calendar, which turns rows of the contact, project, quote and PO
 * attachment tables into calendar events. att() inserts a row with chosen parent, contact,
 * company, description and date. events() renders a day's events as "text:detail" joined by "|",
 * so each expected string also fixes their order. The tests cover month loading and navigation,
 * how the event text names the contact or company, and how an event's link and popup menu open the
 * attachment and its owner.
 */
package ingen.oasis.contacts.swing.cal;

import static org.junit.jupiter.api.Assertions.*;

import ingen.oasis.contacts.TestDB;
import ingen.oasis.contacts.interapp.Dialog;
import ingen.oasis.contacts.swing.ConversationCalendarView;
import ingen.oasis.interapp.contacts.Dialogs;
import ingen.oasis.swing.attachments.IAttachment;

import istad.chs.UserContext;
import istad.chs.swing.OASISLink;

import java.awt.Window;
import java.util.*;
import java.util.stream.Collectors;

import javax.swing.*;

import norian.calendar.CalendarPanel;
import norian.calendar.SimpleEvent;
import norian.calendar.SimpleModel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConversationCalendarViewModelTest {
    UserContext ctx;
    Date now = new Date();

    @BeforeEach
    void setUp() throws Exception {
        ctx = TestDB.open();
        TestDB.sql(ctx, "INSERT INTO CHSC_DISTRIBUTORS (DistributorID, DistributorName) VALUES ('D1', 'Acme')");
        TestDB.sql(ctx, "INSERT INTO CHSC_MANUFACTURERS (ManufacturerID, ManufacturerName) VALUES ('M1', 'Mfg Co')");
        TestDB.contact(ctx, 1, "Ann", "Lee", "D1", null);
        TestDB.contact(ctx, 2, "Bob", "Ray", null, "M1");
    }

    /**
     * Inserts into CHSC_<strTable>_ATTACHMENTS with HQ as every DBID and a fixed note of "n",
     * which later shows in the project message.
     */
    void att(String strTable, int nID, int nParent, int nContact, String strDist, String strMfg, String strDesc, Date date)
            throws Exception {
        TestDB.sql(ctx, "INSERT INTO CHSC_" + strTable + "_ATTACHMENTS (DBID, AttachmentID, ParentDBID, ParentID, ContactDBID,"
                + " ContactID, DistributorID, ManufacturerID, Description, Note, CreateDate) VALUES ('HQ', ?, 'HQ', ?, 'HQ', ?,"
                + " ?, ?, ?, 'n', ?)", nID, nParent, nContact, strDist, strMfg, strDesc, date);
    }

    static String events(SimpleModel model, Date date) {
        return model.getEvents(date).stream().map(e -> e.getEventText() + ":" + e.getEventDetail())
                .collect(Collectors.joining("|"));
    }

    @Test
    void monthShowsContactProjectQuoteAndOrderAttachmentsOnce() throws Exception {
        // One month back, for the "old" attachment.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        att("CONTACT", 1, 1, 1, "D1", null, "call", now);
        att("PROJECT", 1, 7, 1, "D1", null, "proj", now);
        // A project attachment with contact 0 is expected not to appear.
        att("PROJECT", 2, 7, 0, "D1", null, "no contact", now);
        att("QUOTE", 1, 8, 1, "D1", null, "quote", now);
        att("PO", 1, 9, 1, "D1", null, "po", now);
        att("CONTACT", 2, 1, 1, "D1", null, "old", cal.getTime());
        ConversationCalendarView view = new ConversationCalendarView();
        view.setData(ctx, "month");
        CalendarPanel pnl = TestDB.find(view, CalendarPanel.class, x -> true);
        String str = "Ann Lee at Acme:call|Ann Lee at Acme:proj|Ann Lee at Acme:quote|Ann Lee at Acme:po";
        assertEquals(str, events(pnl.getModel(), now));
        // Last month's day shows nothing until previous() moves the panel there; next() comes back
        // to the current month.
        assertEquals("", events(pnl.getModel(), cal.getTime()));
        pnl.previous();
        assertEquals("Ann Lee at Acme:old", events(pnl.getModel(), cal.getTime()));
        pnl.next();
        assertEquals(str, events(pnl.getModel(), now));
    }

    @Test
    void eventTextNamesContactCustomerOrManufacturer() throws Exception {
        // trigger() takes the month one-based, so 5 means May even though Calendar.MAY is 4.
        Date date = new GregorianCalendar(2023, Calendar.MAY, 10, 9, 0).getTime();
        att("CONTACT", 1, 1, 1, "D1", null, "a", date);
        att("CONTACT", 2, 2, 2, null, "M1", "b", date);
        // No contact, but both companies are set: the expected text shows the distributor's name
        // alone. Contact 9 and the "GONE" companies do not exist, so they give "unknown contact".
        att("CONTACT", 3, 0, 0, "D1", "M1", "c", date);
        att("CONTACT", 4, 0, 0, null, "M1", "d", date);
        att("CONTACT", 5, 0, 0, null, null, "e", date);
        att("CONTACT", 6, 9, 9, "D1", null, "f", date);
        att("CONTACT", 7, 0, 0, "GONE", null, "g", date);
        att("CONTACT", 8, 0, 0, null, "GONE", "h", date);
        ConversationCalendarViewModel model = new ConversationCalendarViewModel(ctx, "tester");
        model.trigger(2023, 5, 1);
        assertEquals("Ann Lee at Acme:a|Bob Ray at Mfg Co:b|Acme:c|Mfg Co:d|unknown contact:e|unknown contact:f"
                + "|unknown contact:g|unknown contact:h",
                events(model, date));
    }

    @Test
    void eventLinkLoadsTheItemAndMenuOpensItAndItsOwner() throws Exception {
        att("CONTACT", 4, 1, 1, "D1", null, "call", now);
        att("PROJECT", 3, 7, 1, "D1", null, "proj", now);
        // Sets the dialogs factory used to open a contact, and shows the frame so that popup menus
        // can appear.
        Dialogs.setFactory(new Dialog());
        ConversationCalendarView view = new ConversationCalendarView();
        view.setData(ctx, "today");
        JFrame frm = new JFrame();
        frm.add(view);
        frm.setSize(800, 600);
        frm.setVisible(true);
        CalendarPanel pnl = TestDB.find(view, CalendarPanel.class, x -> true);
        List<SimpleEvent> evs = pnl.getModel().getEvents(now);
        // An event's user object is a link string from which OASISLink loads the attachment row.
        IAttachment att = OASISLink.getObject(ctx, (String) evs.get(0).getUserObject());
        assertEquals("CHSC_CONTACT_ATTACHMENTS:HQ:4:call", att.getTableName() + ":" + att.getDBID() + ":"
                + att.getAttachmentID() + ":" + att.getDescription());
        List<String> shown = new ArrayList<>();
        // The contact event's "Show transaction" opens the contact form; its First field is
        // recorded and the form cancelled.
        TestDB.whenShown(w -> {
            shown.add(TestDB.labeled(w, JTextField.class, "First:").getText());
            TestDB.button(w, "Cancel").doClick();
        });
        click(pnl, evs.get(0), "Show transaction");
        // For the project event, "Show item ..." shows the description as title with the note as
        // message, and "Show transaction" names the project table and "HQ-7".
        for (String strItem : new String[] {"Show item ...", "Show transaction"}) {
            TestDB.whenShown(w -> {
                shown.add(((JDialog) w).getTitle() + ": " + TestDB.find(w, JOptionPane.class, x -> true).getMessage());
                TestDB.button(w, "OK").doClick();
            });
            click(pnl, evs.get(1), strItem);
        }
        assertEquals(List.of("Ann", "proj: n", "Transaction: CHSC_PROJECTS HQ-7"), shown);
        frm.dispose();
    }

    // Clicks the event on the calendar, then that item of its menu.
    static void click(CalendarPanel pnl, SimpleEvent ev, String strItem) throws Exception {
        // Fires the click on the event thread and waits, then clicks the named item if it is
        // showing in any open window.
        SwingUtilities.invokeAndWait(() -> pnl.fireEvent(ev, 10, 10));
        for (Window w : Window.getWindows()) {
            JMenuItem item = TestDB.find(w, JMenuItem.class, m -> m.isShowing() && strItem.equals(m.getText()));
            if (item != null)
                SwingUtilities.invokeAndWait(item::doClick);
        }
    }
}
