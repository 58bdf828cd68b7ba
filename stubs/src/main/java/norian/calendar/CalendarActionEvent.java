// Stand-in for the host program's norian.calendar.CalendarActionEvent: a click on a calendar event.
package norian.calendar;

import java.awt.event.ActionEvent;

public class CalendarActionEvent extends ActionEvent {
    private final SimpleEvent event;
    private final int nX;
    private final int nY;

    /** x and y are the click's position relative to the CalendarPanel. */
    public CalendarActionEvent(Object source, SimpleEvent event, int nX, int nY) {
        super(source, ACTION_PERFORMED, "Select");
        this.event = event;
        this.nX = nX;
        this.nY = nY;
    }

    public SimpleEvent getEvent() {
        return event;
    }

    public int getX() {
        return nX;
    }

    public int getY() {
        return nY;
    }
}
