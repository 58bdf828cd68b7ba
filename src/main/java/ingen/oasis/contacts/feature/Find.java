/*
 * Provides the contact Find feature: the taskbar widgets for a panel listing and the actions that
 * load search results into that listing. The widgets are name, company, phone and email fields, a
 * go button, a group combo, an active-only box and preset links. Widgets fire a Listener that
 * calls doSearch, which starts a Find_Thread on a new Thread and remembers the search kind for
 * Refresh. The plain Find action instead runs ContactFind on the calling thread and loads its
 * result straight into the listing. init creates the fields, including lblStatus, that
 * getComponent and action use, so getComponent must have run before action.
 */
package ingen.oasis.contacts.feature;

import ingen.oasis.contacts.ContactFind;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.IPanelListing;
import ingen.oasis.core.PanelListing;
import ingen.oasis.core.taskbar.Button;
import ingen.oasis.core.taskbar.CheckBox;
import ingen.oasis.core.taskbar.LabeledCombo;
import ingen.oasis.core.taskbar.LabeledField;
import ingen.oasis.core.taskbar.Link;
import ingen.oasis.core.taskbar.Text;

import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.chs.contacts.CHSC_CONTACTGROUP;
import istad.sql.DBObject;
import istad.swing.Message;
import istad.util.StringExtras;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

import norian.swing.images.Icon;

public class Find extends FeatureWrapper {

    /**
     * nSearch stores the last search started, with SRCH_NONE meaning none yet. Refresh reruns it.
     */
    Thread th;
    int    nSearch = Find_Thread.SRCH_NONE;
    /**
     * Holds the listing the widgets were last built for. init compares against it to decide
     * whether to rebuild.
     */
    PanelListing listP = null;
    PanelListing plist = null;

    LabeledField  tfFirst;
    LabeledField  tfLast;
    LabeledField  tfInitial;

    LabeledField  tfCompany;
    LabeledField  tfPhone;
    LabeledField  tfEMail;
    Text       lblStatus;
    LabeledCombo  cbGroup;
    CheckBox      cbActiveOnly;

    public Find() {
        super("ingen.oasis.contacts.feature.Find",
              "Find",
              "1.0", "Find contacts", "o5:binoculars");
    }

    /**
     * With no parameter the label is "Find". Otherwise the parameter itself is the label, so
     * "Refresh" shows as "Refresh".
     */
    public String getText(String strParameters) {
        if (StringExtras.isBlankNULL(strParameters)) {
            return "Find";
        }
        return strParameters;
    }

    public String getToolTip(String strParameters) {
        return super.getToolTip(strParameters);
    }

    /**
     * Only the "Refresh" parameter gets its own 24-pixel icon. Every other parameter falls back to
     * the superclass image.
     */
    public ImageIcon getImage(String strParameters) {
        if (StringExtras.isEqualNULL(strParameters, "Refresh")) {
            return Icon.getIcon(24, "o5:refresh");
        }
        else {
            return super.getImage(strParameters);
        }
    }

    public void action(FeatureAction action) {
        IPanelListing list = action.getPanelListing();

        if (list != null) {
            // Refresh reruns the remembered search kind through doSearch. It does nothing until a
            // search has been started.
            if (action.isParameter("Refresh")) {
                if (nSearch != Find_Thread.SRCH_NONE)
                    doSearch(list, nSearch);
            }
            else {
                // Any other parameter opens the ContactFind dialog and shows its result. A null
                // result is passed on as it is and counted as zero, giving "Showing selection
                // (0)".
                lblStatus.setShowActive(true);
                lblStatus.setCaption("*** Searching ***");
                DBObject[] dbos = ContactFind.activate(action.getComponent());
                int nCount = (dbos == null ? 0 : dbos.length);
                String strStatus = "Showing selection (" + nCount + ")";
                list.setData(dbos, strStatus);
                lblStatus.setCaption(strStatus);
                lblStatus.setShowActive(false);
            }
        }
    }

    /**
     * Binds one listing and one search kind, so each widget always triggers its fixed search on
     * the listing it was built for.
     */
    public class Listener implements ActionListener {

        PanelListing list;
        int nSearch;

        public Listener(PanelListing list, int nSearch) {
            this.list = list;
            this.nSearch = nSearch;
        }

        public void actionPerformed(ActionEvent ae) {
            doSearch(list, nSearch);
        }
    }

    /**
     * Searches do not queue: while the previous thread is still alive the request is dropped.
     * nSearch is updated only when a thread is actually started, so Refresh repeats the last
     * search that was started.
     */
    public void doSearch(IPanelListing list, int nSearch) {
        if (th == null || !th.isAlive()) {

            Find_Thread ft = new Find_Thread(this, list, nSearch);
            th = new Thread(ft);
            th.start();

            this.nSearch = nSearch;
        }
    }



    /**
     * Rebuilds every widget only when the listing differs from listP, so repeated calls for the
     * same panel reuse the same fields and their listeners. The user context is fetched on every
     * call. An exception, such as a failing group query, is shown in a message dialog and leaves
     * any widgets already created in place, with listP already updated.
     */
    void init(PanelListing list) {
        try {
            UserContext context = UserLogin.getContext(list, 32, 2);

            if (list != listP) {
                listP    = list;        // Panel has changed - recreate GUI!

                tfFirst = new LabeledField();
                tfLast = new LabeledField();
                tfInitial = new LabeledField();

                tfCompany = new LabeledField();
                tfPhone = new LabeledField();
                tfEMail = new LabeledField();

                lblStatus = new Text();

                cbGroup = new LabeledCombo();
                cbActiveOnly = new CheckBox();
            cbActiveOnly.setCaption("Active Only");
            cbActiveOnly.setSelected(false);

                tfFirst.setCaption("First: ");
                tfFirst.addActionListener(new Listener(list, Find_Thread.SRCH_FIND));
                tfLast.setCaption("Last: ");
                tfLast.addActionListener(new Listener(list, Find_Thread.SRCH_FIND));
                tfInitial.setCaption("Initial: ");
                tfInitial.addActionListener(new Listener(list, Find_Thread.SRCH_FIND));

                tfCompany.setCaption("Company: ");
                tfCompany.addActionListener(new Listener(list, Find_Thread.SRCH_FIND));
                tfPhone.setCaption("Phone: ");
                tfPhone.addActionListener(new Listener(list, Find_Thread.SRCH_FIND));
                tfEMail.setCaption("EMail: ");
                tfEMail.addActionListener(new Listener(list, Find_Thread.SRCH_FIND));


                cbGroup.setCaption("Group: ");
                // An empty first entry comes before the stored contact groups, which follow in the
                // order getAll returns them.
                cbGroup.addItem("");
                CHSC_CONTACTGROUP[] groups = CHSC_CONTACTGROUP.getAll(context.getAnyConnection());
                for (int nIndex = 0; nIndex < groups.length; nIndex++) {
                    cbGroup.addItem(groups[nIndex].getContactGroup());
                }

                context.commit();
            }
        }
        catch (Exception ex) {
            Message.msg(list, "Message Search Error", ex);
        }
    }

    /**
     * Creates a link captioned and indented as given that starts the given search kind on the
     * listing when clicked.
     */
    Link newLink(PanelListing list,
                 String str,
                 int nIndent,
                 int nSearch) {
        Link link = new Link();
        link.setCaption(str, nIndent);
        link.addActionListener(new Listener(list, nSearch));

        return link;
    }

    /**
     * Returns the widget named by strParameter for the listing of cmpPanel. It returns null when
     * there is no listing, the parameter is null or the parameter is unknown. "SearchStatus" also
     * blanks the status text, and "Find" defers to the superclass.
     */
    public Component getComponent(Component cmpPanel, String strParameter, int nIndent) {
        Component c = null;
        PanelListing list = getPanelListing(cmpPanel);

        init(list);

        if (list != null && strParameter != null) {
            if (strParameter.equals("SearchStatus")) {
                lblStatus.setCaption("");
                c = lblStatus;
            }
            else if (strParameter.equals("Find")) {
                return super.getComponent(cmpPanel, strParameter, nIndent);
            }
            else if (strParameter.equals("First")) {
                c = tfFirst;
                tfFirst.addActionListener(new Listener(list, Find_Thread.SRCH_FIND));
            }
            else if (strParameter.equals("Last")) {
                c = tfLast;
                tfLast.addActionListener(new Listener(list, Find_Thread.SRCH_FIND));
            }
            else if (strParameter.equals("Initial")) {
                c = tfInitial;
                tfInitial.addActionListener(new Listener(list, Find_Thread.SRCH_FIND));
            }
            else if (strParameter.equals("Company")) {
                c = tfCompany;
                tfCompany.addActionListener(new Listener(list, Find_Thread.SRCH_FIND));
            }
            else if (strParameter.equals("Phone")) {
                c = tfPhone;
                tfPhone.addActionListener(new Listener(list, Find_Thread.SRCH_FIND));
            }
            else if (strParameter.equals("EMail")) {
                c = tfEMail;
                tfEMail.addActionListener(new Listener(list, Find_Thread.SRCH_FIND));
            }
            else if (strParameter.equals("GO")) {
                // A new go button is created on each request, unlike the shared fields built once
                // in init.
                Button cmd = new Button();
                cmd.setCaption("go");
                cmd.addActionListener(new Listener(list, Find_Thread.SRCH_FIND));
                c = cmd;
            }
            else if (strParameter.equals("ShowAll")) {
                c = newLink(list, "Show All (by Group)", nIndent, Find_Thread.SRCH_ALL);
            }
            else if (strParameter.equals("Prospects")) {
                c = newLink(list, "Prospects", nIndent, Find_Thread.SRCH_PROSPECTS);
            }
            else if (strParameter.equals("Manufacturer")) {
                c = newLink(list, "Manufacturers", nIndent, Find_Thread.SRCH_MFG);
            }
            else if (strParameter.equals("Customer")) {
                c = newLink(list, "Customers", nIndent, Find_Thread.SRCH_CUST);
            }
            else if (strParameter.equals("Representative")) {
                c = newLink(list, "Representative", nIndent, Find_Thread.SRCH_REP);
            }
            else if (strParameter.equals("ActiveWWW")) {
                c = newLink(list, "Active WWW Login", nIndent, Find_Thread.SRCH_ACTIVE_WWW);
            }
            else if (strParameter.equals("InactiveWWW")) {
                c = newLink(list, "Inactive WWW Login", nIndent, Find_Thread.SRCH_INACTIVE_WWW);
            }
            else if (strParameter.equals("Group")) {
                // No listener is attached to the group combo or the active-only box in this class,
                // so changing them starts no search by itself.
                c = cbGroup;
            }
            else if (strParameter.equals("ActiveOnly")) {
                c = cbActiveOnly;
            }
        }

        return c;
    }

}
