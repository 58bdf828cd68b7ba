// Stand-in for the host program's norian.calendar.SimpleModel: the events a CalendarPanel shows.
package norian.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SimpleModel {
    private final List<SimpleEvent> events = new ArrayList<SimpleEvent>();

    public void addEvent(SimpleEvent ev) {
        events.add(ev);
    }

    /** The events dated on the same calendar day as the given date, in the order added. */
    public List<SimpleEvent> getEvents(Date day) {
        List<SimpleEvent> list = new ArrayList<SimpleEvent>();
        Calendar cal = Calendar.getInstance();
        cal.setTime(day);
        int nYear = cal.get(Calendar.YEAR);
        int nDay = cal.get(Calendar.DAY_OF_YEAR);
        for (SimpleEvent ev : events) {
            if (ev.getDate() == null)
                continue;
            cal.setTime(ev.getDate());
            if (cal.get(Calendar.YEAR) == nYear && cal.get(Calendar.DAY_OF_YEAR) == nDay)
                list.add(ev);
        }
        return list;
    }

    /**
     * Called by the CalendarPanel before it shows days of a month (month 1..12; day = the first
     * shown day of that month), so a subclass can load that month's events. Does nothing here.
     */
    public void trigger(int nYear, int nMonth, int nDay) {
    }
}
