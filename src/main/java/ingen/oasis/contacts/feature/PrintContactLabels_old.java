/*
 * A modal dialog that prints mailing labels for a set of contacts on a chosen printer and label
 * template. The contacts are the ones passed to activate; if there are none, the search criteria
 * on the Select tab are run instead. For each contact, the Work/Home choice picks the address. A
 * work address that is marked same-as-business, or is entirely blank, is replaced by the
 * manufacturer's address, or failing that the distributor's, using its ship or mail address as
 * Mail/Ship selects. Settings can be saved into a report and restored from one through cmdReport,
 * and the Skip button sets how many leading label positions stay empty.
 */
package ingen.oasis.contacts.feature;

import ingen.oasis.contacts.ContactFindPanel;

import istad.chs.Frame;
import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.chs.contacts.CHSC_CONTACTS;
import istad.chs.documents.labels.LabelPrintRenderer;
import istad.chs.documents.labels.LabeledLabelTemplateSelector;
import istad.chs.reports.CHSC_REPORT;
import istad.chs.reports.ReportControl;
import istad.chs.reports.ReportModule;
import istad.chs.supervisor.CHSC_DISTRIBUTORS;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.chs.swing.MultiSelectorContact;
import istad.chs.swing.PrinterSelector;
import istad.sql.DBObject;
import istad.swing.GUI;
import istad.swing.LabeledField;
import istad.swing.Message;
import istad.swing.StartingLabelSelector;
import istad.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;

public class PrintContactLabels_old
        extends JDialog
        implements ReportModule {
    /**
     * Number of label positions left empty at the start of the sheet. Set only by
     * cmdSkip_actionPerformed and passed to the renderer before any label is added; 0 starts at
     * the first position.
     */
    int nSkip = 0;

    JPanel jPanel1 = new JPanel();
    JButton cmdOk = new JButton();
    JButton cmdCancel = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    ButtonGroup bg = new ButtonGroup();
    /**
     * Holds the contacts passed to activate. When it is empty, printReport falls back to the
     * search in pnlSelect.
     */
    MultiSelectorContact cmbContacts = new MultiSelectorContact();
    JPanel jPanel4 = new JPanel();
    GridLayout gridLayout2 = new GridLayout();
    LabeledLabelTemplateSelector cmbTemplate = new LabeledLabelTemplateSelector();
    JPanel jPanel6 = new JPanel();
    FlowLayout flowLayout4 = new FlowLayout();
    JPanel jPanel5 = new JPanel();
    GridLayout gridLayout3 = new GridLayout();
    JPanel jPanel8 = new JPanel();
    FlowLayout flowLayout3 = new FlowLayout();
    JPanel pnlContactAddress = new JPanel();
    GridLayout gridLayout5 = new GridLayout();
    /**
     * rbWork and rbHome share bgAddressContact, and rbWork starts selected, so one of the two
     * branches in printReport always applies.
     */
    JRadioButton rbWork = new JRadioButton();
    JRadioButton rbHome = new JRadioButton();
    ButtonGroup bgAddressCompany = new ButtonGroup();
    ButtonGroup bgAddressContact = new ButtonGroup();
    JLabel jLabel2 = new JLabel();
    ReportControl cmdReport = new ReportControl();
    JPanel jPanel7 = new JPanel();
    PrinterSelector cmbPrinter = new PrinterSelector();
    LabeledField tfTitle = new LabeledField();
    GridLayout gridLayout4 = new GridLayout();
    JTabbedPane tabs = new JTabbedPane();
    JPanel pnlGeneral = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    ContactFindPanel pnlSelect = new ContactFindPanel();
    JButton cmdSkip = new JButton();
    JPanel jPanel9 = new JPanel();
    /**
     * Mail/Ship share bgMailShip with Mail as the default. They only matter when the company
     * address replaces the contact's work address.
     */
    JRadioButton rbWorkShip = new JRadioButton();
    FlowLayout flowLayout2 = new FlowLayout();
    JRadioButton rbWorkMail = new JRadioButton();
    JLabel jLabel3 = new JLabel();
    ButtonGroup bgMailShip = new ButtonGroup();

    /**
     * activate
     *
     * @param comp Component
     * @param objs DBObject[]
     */
    static public void activate(Component comp, DBObject[] objs) {
        // The nearest enclosing JDialog is preferred as owner over a JFrame, so the label dialog
        // is parented to a dialog caller when there is one.
        PrintContactLabels_old prt = null;
        if (GUI.locateJDialog(comp) != null) {
            prt = new PrintContactLabels_old(GUI.locateJDialog(comp));
        } else if (GUI.locateJFrame(comp) != null) {
            prt = new PrintContactLabels_old(GUI.locateJFrame(comp));
        }
        // The contacts are loaded before pack so the layout is sized with them. Because the dialog
        // is modal, setVisible blocks until it is disposed.
        prt.cmbContacts.addItems(objs);
        prt.pack();
        GUI.centerWindowOnWindow(prt, comp);
        prt.setVisible(true);
    }

    /**
     * PrintContactLabels_old
     */
    public PrintContactLabels_old(JFrame frm) {
        super(frm);
        try {
            // An exception while building the controls is only printed, so the dialog is still
            // constructed, possibly with a partial layout.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PrintContactLabels_old
     */
    public PrintContactLabels_old(JDialog frm) {
        super(frm);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PrintContactLabels_old
     */
    public PrintContactLabels_old() {
        // With no owner given, the window returned by Frame.getAFrame() becomes the parent.
        super(Frame.getAFrame());
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * jbInit
     *
     * @throws Exception
     */
    private void jbInit() throws Exception {
        // Closing the window disposes it, and modality makes callers of setVisible wait until
        // then.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setModal(true);
        setTitle("Print Customer Labels");
        cmdOk.setText("Ok");
        cmdOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdOk_actionPerformed(e);
            }
        });
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdCancel_actionPerformed(e);
            }
        });
        jPanel1.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        jPanel3.setLayout(gridLayout1);
        gridLayout1.setRows(5);
        cmbContacts.setCaption("Contacts:  ");
        jPanel4.setLayout(gridLayout2);
        gridLayout2.setRows(2);
        jPanel6.setLayout(flowLayout4);
        flowLayout4.setVgap(0);
        flowLayout4.setHgap(0);
        flowLayout4.setAlignment(FlowLayout.RIGHT);
        jPanel5.setLayout(gridLayout3);
        gridLayout3.setRows(2);
        jPanel8.setLayout(flowLayout3);
        flowLayout3.setAlignment(FlowLayout.RIGHT);
        flowLayout3.setHgap(0);
        flowLayout3.setVgap(0);
        pnlContactAddress.setLayout(gridLayout5);
        rbWork.setPreferredSize(new Dimension(60, 23));
        rbWork.setSelected(true);
        rbWork.setText("Work");
        rbHome.setPreferredSize(new Dimension(60, 23));
        rbHome.setText("Home");
        pnlContactAddress.setBorder(BorderFactory.createLineBorder(Color.black));
        jLabel2.setText("");
        cmdReport.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdReport_actionPerformed(e);
            }
        });
        jPanel7.setLayout(gridLayout4);
        gridLayout4.setRows(2);
        tfTitle.setCaption("Batch Name:  ");
        cmdReport.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdReport_actionPerformed(e);
            }
        });
        pnlGeneral.setLayout(borderLayout1);
        jLabel1.setText("Label details");
        cmdSkip.setText("Skip ...");
        cmdSkip.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdSkip_actionPerformed(e);
            }
        });
        rbWorkShip.setText("Ship");
        jPanel9.setLayout(flowLayout2);
        flowLayout2.setAlignment(FlowLayout.RIGHT);
        flowLayout2.setHgap(0);
        flowLayout2.setVgap(0);
        rbWorkMail.setSelected(true);
        rbWorkMail.setText("Mail");
        jLabel3.setText("Work address:  ");
        // Ok, Cancel and the report control sit along the bottom; the tabs fill the center, with
        // General holding the printer, title, contacts, template, skip and address choices, and
        // Select holding the search panel.
        getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(cmdOk, null);
        jPanel1.add(cmdCancel, null);
        jPanel1.add(cmdReport, null);
        pnlGeneral.add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(jPanel3, null);
        jPanel3.add(jPanel7, null);
        jPanel7.add(cmbPrinter, null);
        jPanel7.add(tfTitle, null);
        jPanel3.add(cmbContacts, null);
        jPanel3.add(jPanel4, null);
        jPanel4.add(cmbTemplate, null);
        jPanel4.add(jPanel6, null);
        jPanel6.add(cmdSkip, null);
        jPanel3.add(jPanel5, null);
        jPanel5.add(jPanel8, null);
        jPanel8.add(pnlContactAddress, null);
        pnlContactAddress.add(rbWork, null);
        pnlContactAddress.add(rbHome, null);
        pnlContactAddress.add(jLabel2, null);
        jPanel5.add(jPanel9, null);
        jPanel9.add(jLabel3, null);
        jPanel9.add(rbWorkMail, null);
        jPanel9.add(rbWorkShip, null);
        getContentPane().add(tabs, BorderLayout.CENTER);
        tabs.add(pnlGeneral, "General");
        pnlGeneral.add(jLabel1, BorderLayout.NORTH);
        bgAddressContact.add(rbWork);
        bgAddressContact.add(rbHome);
        tabs.add(pnlSelect, "Select");
        cmdReport.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdReport_actionPerformed(e);
            }
        });
        cmdReport.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdReport_actionPerformed(e);
            }
        });
        // Grouping Mail and Ship makes them mutually exclusive, so exactly one of them decides
        // between the two company address sets.
        bgMailShip.add(rbWorkMail);
        bgMailShip.add(rbWorkShip);
    }

    /**
     * cmdCancel_actionPerformed
     *
     * @param e ActionEvent
     */
    void cmdCancel_actionPerformed(ActionEvent e) {
        // Closing here discards the skip count and selections; nothing is printed.
        dispose();
    }

    /**
     * joinAddress
     *
     * @param city String
     * @param state String
     * @param zip String
     * @return String
     */
    String joinAddress(String city, String state, String zip) {
        // Builds the city line by appending each non-null part with a trailing space after city
        // and state. For example, ("Springfield", "IL", null) gives "Springfield IL ", and all
        // nulls give "". Empty strings are not skipped, so ("", "IL", "62701") gives " IL 62701".
        String result = "";
        if (city != null) {
            result += city + " ";
        }
        if (state != null) {
            result += state + " ";
        }
        if (zip != null) {
            result += zip;
        }
        return result;
    }

    /**
     * cmdOk_actionPerformed
     *
     * @param e ActionEvent
     */
    void cmdOk_actionPerformed(ActionEvent e) {
        // A null printer from the selector leaves the dialog open with nothing printed; only a
        // chosen printer leads to printing and disposal.
        String strPrinter = cmbPrinter.getPrinter(this);
        if (strPrinter != null) {
            // Print the report
            printReport(this, strPrinter);
            dispose(); // Kill the window
        }
    }

    /**
     * cmdReport_actionPerformed
     *
     * @param e ActionEvent
     */
    void cmdReport_actionPerformed(ActionEvent e) {
        // Stores the current settings in the report control under string keys. The same keys must
        // be read back in setReport, or a saved report restores nothing for that setting. The
        // contact list is stored as its preferences, and the search criteria as a hex XML string.
        cmdReport.setTitle(tfTitle.getValue());
        cmdReport.setReportModule(this);
        cmdReport.set("rbHome", rbHome);
        cmdReport.set("rbWork", rbWork);
        cmdReport.set("rbWorkMail", rbWorkMail);
        cmdReport.set("rbWorkShip", rbWorkShip);
        cmdReport.set("cmbContacts", cmbContacts.getPreferences());
        cmdReport.set("cmbTemplate", cmbTemplate.getCMB());
        cmdReport.set("pnlSelect", pnlSelect.getXML_HEX());
    }

    /**
     * setReport
     *
     * @param report CHSC_REPORT
     */
    public void setReport(CHSC_REPORT report) {
        // The report is attached to the control first, so the get calls below read that report's
        // saved values into the radio buttons, contact list, template combo and search panel.
        tfTitle.setValue(report.getShortName());
        cmdReport.setReport(report);
        cmdReport.get("rbHome", rbHome);
        cmdReport.get("rbWork", rbWork);
        cmdReport.get("rbWorkMail", rbWorkMail);
        cmdReport.get("rbWorkShip", rbWorkShip);
        cmbContacts.setPreferences(cmdReport.get("cmbContacts"));
        cmdReport.get("cmbTemplate", cmbTemplate.getCMB());
        pnlSelect.setXML_HEX(cmdReport.get("pnlSelect"));
    }

    /**
     * isWorkAddressBlank
     *
     * @param cnt CHSC_CONTACTS
     * @return boolean
     */
    boolean isWorkAddressBlank(CHSC_CONTACTS cnt) { // Check to see if work address is blank
        // True only when all five work fields are blank or null. Any one filled field makes the
        // contact's own work address print.
        return StringExtras.isBlankNULL(cnt.getWorkLine1())
                && StringExtras.isBlankNULL(cnt.getWorkLine2())
                && StringExtras.isBlankNULL(cnt.getWorkCity())
                && StringExtras.isBlankNULL(cnt.getWorkState())
                && StringExtras.isBlankNULL(cnt.getWorkZip());
    }

    /**
     * printReport
     *
     * @param cmp Component
     * @param strPrinter String
     */
    public void printReport(Component cmp, String strPrinter) {
        try {
            // The context is used both for the fallback search and for manufacturer and
            // distributor lookups.
            UserContext context = UserLogin.getContext(this, -1, -1);
            DBObject[] cnts = cmbContacts.getContacts();
            // Explicitly supplied contacts take precedence; the search on the Select tab runs only
            // when that list is null or empty.
            if (cnts == null || cnts.length == 0) {
                cnts = pnlSelect.doFind(context);
            }
            // When no contacts result, the renderer is never created and nothing is printed.
            if (strPrinter != null && cnts.length > 0) {
                LabelPrintRenderer lpr = new LabelPrintRenderer(context,
                        strPrinter,
                        cmbTemplate.getTemplate());
                // The skip is applied before the first addLabel, so the first contact lands on
                // position nSkip.
                lpr.skip(nSkip);
                for (int nIndex = 0; nIndex < cnts.length; nIndex++) { // For each contact ...
                    // Each object is cast to a contact. A non-contact fails here, and the catch
                    // below reports it.
                    CHSC_CONTACTS cnt = (CHSC_CONTACTS) cnts[nIndex];
                    if (rbWork.isSelected()) { // Work address
                        // Falls back to the company address when the contact is flagged as using
                        // the business address or has no work address at all.
                        if (cnt.isWorkSameAsBusiness() || isWorkAddressBlank(cnt)) { // Use the company address
                            CHSC_MANUFACTURERS mfg =
                                    cnt.getManufacturer(context);
                            // The manufacturer takes precedence; the distributor is looked up only
                            // when there is no manufacturer.
                            if (mfg != null) { // Print manufacturer address
                                if (rbWorkShip.isSelected() && mfg != null) {
                                    // Every label has the same layout: "To:", company name, "Attn:
                                    // " with the full name, two street lines, and the joined city
                                    // line, followed by the contact itself.
                                    lpr.addLabel("To:", cnt.getCompanyName(),
                                            "Attn: " + cnt.getFullName(),
                                            mfg.getShipLine1(), mfg.getShipLine2(),
                                            joinAddress(mfg.getShipCity(),
                                            mfg.getShipState(), mfg.getShipZip()),
                                            cnt);
                                } else {
                                    lpr.addLabel("To:", cnt.getCompanyName(),
                                            "Attn: " + cnt.getFullName(),
                                            mfg.getMailLine1(), mfg.getMailLine2(),
                                            joinAddress(mfg.getMailCity(),
                                            mfg.getMailState(), mfg.getMailZip()),
                                            cnt);
                                }
                            } else { // Print distributor address
                                CHSC_DISTRIBUTORS dist = cnt.getDistributor(context);
                                // A contact with neither a manufacturer nor a distributor gets no
                                // label, and the loop moves on.
                                if (dist != null) {
                                    if (rbWorkShip.isSelected()) {
                                        lpr.addLabel("To:", cnt.getCompanyName(),
                                                "Attn: " + cnt.getFullName(),
                                                dist.getShipLine1(),
                                                dist.getShipLine2(),
                                                joinAddress(dist.getShipCity(),
                                                dist.getShipState(),
                                                dist.getShipZip()), cnt);
                                    } else {
                                        // For distributors, the Mail choice prints the Sold
                                        // address fields.
                                        lpr.addLabel("To:", cnt.getCompanyName(),
                                                "Attn: " + cnt.getFullName(),
                                                dist.getSoldLine1(),
                                                dist.getSoldLine2(),
                                                joinAddress(dist.getSoldCity(),
                                                dist.getSoldState(),
                                                dist.getSoldZip()), cnt);
                                    }
                                }
                            }
                        } else { // Print as is
                            lpr.addLabel("To:", cnt.getCompanyName(),
                                    "Attn: " + cnt.getFullName(), cnt.getWorkLine1(),
                                    cnt.getWorkLine2(),
                                    joinAddress(cnt.getWorkCity(), cnt.getWorkState(),
                                    cnt.getWorkZip()), cnt);
                        }
                    } else if (rbHome.isSelected()) {
                        lpr.addLabel("To:", cnt.getCompanyName(),
                                "Attn: " + cnt.getFullName(), cnt.getHomeLine1(),
                                cnt.getHomeLine2(),
                                joinAddress(cnt.getHomeCity(), cnt.getHomeState(),
                                cnt.getHomeZip()), cnt);
                    }
                }
                // Called once after every label has been added, passing this dialog as the window
                // for the renderer's close step.
                lpr.close(this);
            }
        } catch (Exception ex) {
            // Any failure, whether in the search, a lookup or the printing, is shown in an error
            // message instead of propagating.
            Message.msg(this, "Error", ex);
        }
    }

    /**
     * editReport
     *
     * @param cmp Component
     */
    public void editReport(Component cmp) {
        // Shows this dialog centered over cmp so the settings can be edited. Modality blocks the
        // call until the dialog is closed.
        pack();
        GUI.centerWindowOnWindow(this, cmp);
        setVisible(true);
    }

    /**
     * cmdSkip_actionPerformed
     *
     * @param e ActionEvent
     */
    void cmdSkip_actionPerformed(ActionEvent e) {
        // The arguments passed to the position selector depend only on whether the first template
        // (index 0) is selected.
        if (cmbTemplate.getSelectedIndex() == 0) {
            nSkip = StartingLabelSelector.activate(this, 10, 3);
        } else {
            nSkip = StartingLabelSelector.activate(this, 5, 2);
        }
        // The selector's result is treated as 1-based. A result of 4 becomes 3 skipped positions,
        // so labels start on the fourth; results of 1 or 0 mean no skip.
        if (nSkip > 0) {
            nSkip -= 1; // starting at zero
        }
        if (nSkip > 0) {
            // The button caption mirrors the count, for example "Skip 3 labels".
            cmdSkip.setLabel("Skip " + nSkip + " labels");
        } else {
            cmdSkip.setLabel("Skip no labels");
        }
    }
}
