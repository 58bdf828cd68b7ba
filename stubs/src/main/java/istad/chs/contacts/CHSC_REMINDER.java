// Stand-in for the host program's reminder (istad.chs.contacts.CHSC_REMINDER): a date and a text kept on an attachment.
package istad.chs.contacts;

import java.util.Date;

public class CHSC_REMINDER {
    private final Date date;
    private final String strText;

    public CHSC_REMINDER(Date date, String strText) {
        this.date = date;
        this.strText = strText;
    }

    public Date getDate() { return date; }
    public String getText() { return strText; }
}
