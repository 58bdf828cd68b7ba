// Stand-in for the host program's istad.chs.reports.ReportModule: a report that can be restored, printed and edited.
package istad.chs.reports;

import java.awt.Component;

public interface ReportModule {
    /** Restores the report's saved settings. */
    void setReport(CHSC_REPORT report);

    void printReport(Component cmp, String strPrinter);

    void editReport(Component cmp);
}
