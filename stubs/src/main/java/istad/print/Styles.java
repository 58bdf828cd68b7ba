// Stand-in for the host program's istad.print.Styles: date formatting for printed text.
package istad.print;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Styles {
    private static final Styles instance = new Styles();

    public static Styles getInstance() {
        return instance;
    }

    /** The date as "MM/dd/yyyy"; "" for null. */
    public String DFormat(Date date) {
        if (date == null)
            return "";
        return new SimpleDateFormat("MM/dd/yyyy").format(date);
    }
}
