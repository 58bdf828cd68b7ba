// Stand-in for the host program's norian.calendar.CalendarPanel: a day, week or month calendar of events.
package norian.calendar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Shows one day, the week (Sunday to Saturday) or the month around a date as a grid of day cells,
 * each listing its events. Clicking an event sends a CalendarActionEvent to the listeners.
 */
public class CalendarPanel extends JPanel {
    public static final int VIEW_DAY = 0;
    public static final int VIEW_WEEK = 1;
    public static final int VIEW_MONTH = 2;

    private SimpleModel model;
    private int nView = VIEW_MONTH;
    private final Calendar calAnchor = Calendar.getInstance();
    private Date dateStart;
    private Date dateEnd;

    private final JLabel lblRange = new JLabel("", SwingConstants.CENTER);
    private final JPanel pnlDays = new JPanel();

    public CalendarPanel() {
        super(new BorderLayout());
        JButton cmdPrevious = new JButton("<");
        cmdPrevious.setName("Previous");
        cmdPrevious.addActionListener(e -> previous());
        JButton cmdNext = new JButton(">");
        cmdNext.setName("Next");
        cmdNext.addActionListener(e -> next());
        JPanel pnlTop = new JPanel(new BorderLayout());
        pnlTop.add(cmdPrevious, BorderLayout.WEST);
        pnlTop.add(lblRange, BorderLayout.CENTER);
        pnlTop.add(cmdNext, BorderLayout.EAST);
        add(pnlTop, BorderLayout.PAGE_START);
        add(pnlDays, BorderLayout.CENTER);
        setToday();
        refresh();
    }

    public void setModel(SimpleModel model) {
        this.model = model;
        refresh();
    }

    public SimpleModel getModel() {
        return model;
    }

    /** Shows today; the flag is ignored (the view always starts at today). */
    public void viewOneDay(boolean bToday) {
        setView(VIEW_DAY);
    }

    /** Shows this week; the flag is ignored. */
    public void viewWeek(boolean bToday) {
        setView(VIEW_WEEK);
    }

    /** Shows this month; the flag is ignored. */
    public void viewMonth(boolean bToday) {
        setView(VIEW_MONTH);
    }

    private void setView(int n) {
        nView = n;
        setToday();
        refresh();
    }

    private void setToday() {
        calAnchor.setTime(new Date());
        clearTime(calAnchor);
    }

    /** Moves back one day, week or month (the Previous button). */
    public void previous() {
        move(-1);
    }

    /** Moves forward one day, week or month (the Next button). */
    public void next() {
        move(1);
    }

    private void move(int n) {
        if (nView == VIEW_DAY)
            calAnchor.add(Calendar.DAY_OF_MONTH, n);
        else if (nView == VIEW_WEEK)
            calAnchor.add(Calendar.DAY_OF_MONTH, 7 * n);
        else
            calAnchor.add(Calendar.MONTH, n);
        refresh();
    }

    public void addActionListener(ActionListener l) {
        listenerList.add(ActionListener.class, l);
    }

    /** Sends a click on the event (x, y relative to this panel) to the listeners, as a click does. */
    public void fireEvent(SimpleEvent ev, int nX, int nY) {
        CalendarActionEvent ae = new CalendarActionEvent(this, ev, nX, nY);
        for (ActionListener l : listenerList.getListeners(ActionListener.class))
            l.actionPerformed(ae);
    }

    /** Works out the shown days, lets the model load their months, and rebuilds the day cells. */
    private void refresh() {
        Calendar cal = (Calendar) calAnchor.clone();
        int nDays;
        if (nView == VIEW_DAY) {
            nDays = 1;
        }
        else if (nView == VIEW_WEEK) {
            cal.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - cal.get(Calendar.DAY_OF_WEEK));
            nDays = 7;
        }
        else {
            cal.set(Calendar.DAY_OF_MONTH, 1);
            nDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        dateStart = cal.getTime();
        Calendar calEnd = (Calendar) cal.clone();
        calEnd.add(Calendar.DAY_OF_MONTH, nDays - 1);
        dateEnd = calEnd.getTime();

        if (model != null) {
            Calendar calDay = (Calendar) cal.clone();
            int nLastMonth = -1;
            for (int i = 0; i < nDays; i++) {
                int nMonth = calDay.get(Calendar.YEAR) * 12 + calDay.get(Calendar.MONTH);
                if (nMonth != nLastMonth) {
                    model.trigger(calDay.get(Calendar.YEAR), calDay.get(Calendar.MONTH) + 1, calDay.get(Calendar.DAY_OF_MONTH));
                    nLastMonth = nMonth;
                }
                calDay.add(Calendar.DAY_OF_MONTH, 1);
            }
        }

        pnlDays.removeAll();
        if (nView == VIEW_DAY) {
            lblRange.setText(new SimpleDateFormat("EEEE MM/dd/yyyy").format(dateStart));
            pnlDays.setLayout(new GridLayout(1, 1));
            pnlDays.add(createDay(cal.getTime(), "EEEE MM/dd"));
        }
        else if (nView == VIEW_WEEK) {
            SimpleDateFormat fmt = new SimpleDateFormat("MM/dd/yyyy");
            lblRange.setText(fmt.format(dateStart) + " - " + fmt.format(dateEnd));
            pnlDays.setLayout(new GridLayout(1, 7));
            for (int i = 0; i < 7; i++) {
                pnlDays.add(createDay(cal.getTime(), "EEE MM/dd"));
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        else {
            lblRange.setText(new SimpleDateFormat("MMMM yyyy").format(dateStart));
            int nBlank = cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int nRows = (nBlank + nDays + 6) / 7;
            pnlDays.setLayout(new GridLayout(nRows + 1, 7));
            Calendar calName = (Calendar) cal.clone();
            calName.add(Calendar.DAY_OF_MONTH, -nBlank);
            for (int i = 0; i < 7; i++) {
                pnlDays.add(new JLabel(new SimpleDateFormat("EEE").format(calName.getTime()), SwingConstants.CENTER));
                calName.add(Calendar.DAY_OF_MONTH, 1);
            }
            for (int i = 0; i < nBlank; i++)
                pnlDays.add(new JPanel());
            for (int i = 0; i < nDays; i++) {
                pnlDays.add(createDay(cal.getTime(), "d"));
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
            for (int i = nBlank + nDays; i < nRows * 7; i++)
                pnlDays.add(new JPanel());
        }
        pnlDays.revalidate();
        pnlDays.repaint();
    }

    /** One day cell: its date as a heading and a label per event (text, detail; tooltip). */
    private JPanel createDay(Date day, String strFormat) {
        JPanel pnlDay = new JPanel(new BorderLayout());
        pnlDay.setBorder(BorderFactory.createLineBorder(Color.lightGray));
        pnlDay.add(new JLabel(new SimpleDateFormat(strFormat).format(day)), BorderLayout.PAGE_START);
        JPanel pnlEvents = new JPanel();
        pnlEvents.setLayout(new BoxLayout(pnlEvents, BoxLayout.Y_AXIS));
        if (model != null) {
            for (final SimpleEvent ev : model.getEvents(day)) {
                String strText = ev.getEventText() == null ? "" : ev.getEventText();
                if (ev.getEventDetail() != null && ev.getEventDetail().trim().length() > 0)
                    strText += ": " + ev.getEventDetail();
                final JLabel lbl = new JLabel(strText);
                lbl.setToolTipText(ev.getTooltip());
                lbl.setForeground(Color.blue);
                lbl.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                lbl.addMouseListener(new MouseAdapter() {
                    public void mouseClicked(MouseEvent e) {
                        Point pt = SwingUtilities.convertPoint(lbl, e.getPoint(), CalendarPanel.this);
                        fireEvent(ev, pt.x, pt.y);
                    }
                });
                pnlEvents.add(lbl);
            }
        }
        JScrollPane scroll = new JScrollPane(pnlEvents);
        scroll.setBorder(null);
        pnlDay.add(scroll, BorderLayout.CENTER);
        return pnlDay;
    }

    private static void clearTime(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }
}
