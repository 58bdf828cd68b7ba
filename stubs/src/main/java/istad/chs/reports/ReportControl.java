// Stand-in for the host program's istad.chs.reports.ReportControl: saves and opens a report's settings.
package istad.chs.reports;

import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.swing.Message;
import istad.swing.SelectOne;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;

/**
 * A "Report" button whose menu offers "Save settings" and "Open settings...". Before saving, the
 * action listeners are told so they can store the report's title, module and values here (set);
 * the values are saved as one CHSC_REPORT row (java.util.Properties text) named by the title.
 */
public class ReportControl extends JButton {
    private final ArrayList<ActionListener> listeners = new ArrayList<ActionListener>();
    private final Properties values = new Properties();
    private String strTitle;
    private ReportModule reportModule;
    private CHSC_REPORT report;

    JPopupMenu mnuReport = new JPopupMenu();
    JMenuItem mnuSave = new JMenuItem("Save settings");
    JMenuItem mnuOpen = new JMenuItem("Open settings...");

    public ReportControl() {
        super("Report");
        mnuSave.addActionListener(e -> saveSettings());
        mnuOpen.addActionListener(e -> openSettings());
        mnuReport.add(mnuSave);
        mnuReport.add(mnuOpen);
        super.addActionListener(e -> mnuReport.show(this, 0, getHeight()));
    }

    /** The listener is told before settings are saved or opened (not on a click of the button). */
    @Override
    public void addActionListener(ActionListener l) {
        listeners.add(l);
    }

    void fireListeners(String strCommand) {
        ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, strCommand);
        for (ActionListener l : new ArrayList<ActionListener>(listeners)) {
            l.actionPerformed(e);
        }
    }

    public void setTitle(String str) {
        strTitle = str;
    }

    public void setReportModule(ReportModule module) {
        reportModule = module;
    }

    public void set(String strKey, String strValue) {
        if (strValue == null) {
            values.remove(strKey);
        } else {
            values.setProperty(strKey, strValue);
        }
    }

    /** Stores a toggle button as "Y"/"N" and a combo box as its selected index. */
    public void set(String strKey, JComponent widget) {
        if (widget instanceof JToggleButton) {
            set(strKey, ((JToggleButton) widget).isSelected() ? "Y" : "N");
        } else if (widget instanceof JComboBox) {
            set(strKey, String.valueOf(((JComboBox<?>) widget).getSelectedIndex()));
        }
    }

    /** The stored value, null when unset. */
    public String get(String strKey) {
        return values.getProperty(strKey);
    }

    /** Restores a toggle button's selection or a combo box's index; an unset key changes nothing. */
    public void get(String strKey, JComponent widget) {
        String str = get(strKey);
        if (str == null) {
            return;
        }
        if (widget instanceof JToggleButton) {
            ((JToggleButton) widget).setSelected(str.equals("Y"));
        } else if (widget instanceof JComboBox) {
            JComboBox<?> cmb = (JComboBox<?>) widget;
            try {
                int nIndex = Integer.parseInt(str.trim());
                if (nIndex >= -1 && nIndex < cmb.getItemCount()) {
                    cmb.setSelectedIndex(nIndex);
                }
            } catch (NumberFormatException ex) {
                // not an index: leave the selection
            }
        }
    }

    /** Loads the report's settings into the stored values; a later save updates this report. */
    public void setReport(CHSC_REPORT rpt) {
        report = rpt;
        values.clear();
        if (rpt != null && rpt.getSettings() != null) {
            try {
                values.load(new StringReader(rpt.getSettings()));
            } catch (IOException | IllegalArgumentException ex) {
                Message.msg(this, "Error reading report settings", ex);
            }
        }
    }

    /**
     * "Save settings": lets the listeners store the current values, then saves them (into the
     * report opened or saved before, else a new one) and commits.
     */
    public void saveSettings() {
        fireListeners("Save settings");
        try {
            UserContext context = UserLogin.getContext();
            CHSC_REPORT rpt = report == null ? new CHSC_REPORT() : report;
            rpt.setContext(context);
            rpt.setShortName(strTitle);
            rpt.setModule(reportModule == null ? null : reportModule.getClass().getName());
            StringWriter sw = new StringWriter();
            values.store(sw, null);
            rpt.setSettings(sw.toString());
            rpt.save(context.getAnyConnection());
            context.commit();
            report = rpt;
        } catch (Exception ex) {
            Message.msg(this, "Error saving settings", ex);
        }
    }

    /** "Open settings...": lets the user pick a saved report of the module and restores it. */
    public void openSettings() {
        if (reportModule == null) {
            // the listeners name the report module
            fireListeners("Open settings");
        }
        if (reportModule == null) {
            return;
        }
        try {
            CHSC_REPORT[] reports = CHSC_REPORT.getReports(UserLogin.getContext(), reportModule.getClass().getName());
            if (reports.length == 0) {
                Message.msg(this, "Open settings", "There are no saved settings for this report.");
                return;
            }
            Object o = SelectOne.activate(this, "Open settings", 300, 300, reports);
            if (o instanceof CHSC_REPORT) {
                reportModule.setReport((CHSC_REPORT) o);
            }
        } catch (Exception ex) {
            Message.msg(this, "Error opening settings", ex);
        }
    }
}
