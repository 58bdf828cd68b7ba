// Stand-in for the host program's norian.calendar.SimpleEvent: one dated calendar entry.
package norian.calendar;

import java.util.Date;

public class SimpleEvent {
    private final Date date;
    private String strEventText;
    private String strEventDetail;
    private String strTooltip;
    private Object userObject;

    public SimpleEvent(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public String getEventText() {
        return strEventText;
    }

    public void setEventText(String str) {
        strEventText = str;
    }

    public String getEventDetail() {
        return strEventDetail;
    }

    public void setEventDetail(String str) {
        strEventDetail = str;
    }

    public String getTooltip() {
        return strTooltip;
    }

    public void setTooltip(String str) {
        strTooltip = str;
    }

    public Object getUserObject() {
        return userObject;
    }

    public void setUserObject(Object obj) {
        userObject = obj;
    }
}
