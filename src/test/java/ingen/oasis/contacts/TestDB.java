package ingen.oasis.contacts;

import ingen.oasis.core.Host;

import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.sql.DBObject;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Test helpers: a fresh in-memory database from schema.sql with a signed-in user, rows put in with
 * SQL, and answers to the modal dialogs the code under test opens.
 */
public class TestDB {
    /**
     * Raised by each open, so every test gets a database of its own; committedIDs uses it to name
     * the newest one.
     */
    static int nDB = 0;

    /** A new database; the signed-in user "tester" lacks the denied rights ("32" or "32/4"). */
    public static UserContext open(String... denied) throws Exception {
        // The context from Host.open is replaced by one on the same connection carrying the denied
        // rights.
        UserContext context = Host.open("jdbc:h2:mem:test" + (++nDB) + ";IGNORECASE=TRUE", "tester");
        context = new UserContext(context.getAnyConnection(), "tester", denied);
        UserLogin.login(context);
        return context;
    }

    public static void sql(UserContext context, String strSQL, Object... params) throws Exception {
        // Committed at once, so other connections and later rollbacks still see the row.
        DBObject.update(context.getAnyConnection(), strSQL, params);
        context.commit();
    }

    /** A contact row with the given key and names; returns its ID. */
    public static int contact(UserContext context, int nID, String strFirst, String strLast, String strDist,
            String strMfg) throws Exception {
        sql(context, "INSERT INTO CHSC_CONTACTS (DBID, ContactID, FirstName, LastName, DistributorID, ManufacturerID)"
                + " VALUES ('HQ', ?, ?, ?, ?, ?)", nID, strFirst, strLast, strDist, strMfg);
        return nID;
    }

    /** Runs the action on the event thread with the next dialog that shows. */
    public static Thread whenShown(Consumer<Window> action) {
        return whenShown(win -> true, action);
    }

    /** Runs the action on the event thread with the next showing dialog that passes the test. */
    public static Thread whenShown(java.util.function.Predicate<Window> which, Consumer<Window> action) {
        // Polls from a separate thread because the code under test blocks the calling thread while
        // a modal dialog shows.
        Thread th = new Thread(() -> {
            // After 20 seconds without a match the thread gives up silently; the test then waits
            // on the open dialog.
            long lEnd = System.currentTimeMillis() + 20000;
            while (System.currentTimeMillis() < lEnd) {
                for (Window win : Window.getWindows()) {
                    if (win.isShowing() && win instanceof java.awt.Dialog && which.test(win)) {
                        try {
                            Thread.sleep(200); // lets the dialog finish opening before it is answered
                            // Taking and releasing the tree lock waits out any layout that still
                            // holds it.
                            synchronized (win.getTreeLock()) {
                            }
                            SwingUtilities.invokeAndWait(() -> action.accept(win));
                        } catch (Exception ex) {
                            // The exception ends only this thread, and the dialog stays open.
                            throw new RuntimeException(ex);
                        }
                        // Answers one dialog only; each further dialog needs its own call.
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        });
        // Daemon, so a waiter that never finds a dialog does not keep the JVM running.
        th.setDaemon(true);
        th.start();
        return th;
    }

    /** Presses the button of that text in the next dialog that shows. */
    public static Thread answer(String strButton) {
        return whenShown(win -> button(win, strButton).doClick());
    }

    public static AbstractButton button(Container c, String strText) {
        return find(c, AbstractButton.class, b -> strText.equals(b.getText()));
    }

    /** The component of that class next to a label whose text starts with the caption. */
    public static <T extends Component> T labeled(Container c, Class<T> cls, String strCaption) {
        // Labels are trimmed and matched by prefix, and the first depth-first match wins. If no
        // label matches, lbl is null and the next line throws.
        JLabel lbl = find(c, JLabel.class, l -> l.getText() != null && l.getText().trim().startsWith(strCaption));
        // The field must share the label's parent container, and the first component of that class
        // in it is returned.
        return find(lbl.getParent(), cls, x -> true);
    }

    /**
     * Depth-first search; returns the first match, or null when there is none.
     */
    public static <T extends Component> T find(Container c, Class<T> cls, java.util.function.Predicate<T> test) {
        for (Component cmp : c.getComponents()) {
            if (cls.isInstance(cmp) && test.test(cls.cast(cmp)))
                return cls.cast(cmp);
            if (cmp instanceof Container) {
                T t = find((Container) cmp, cls, test);
                if (t != null)
                    return t;
            }
        }
        return null;
    }
}
