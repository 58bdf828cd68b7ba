package ingen.oasis.contacts.dlg;

import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.chs.contacts.CHSC_CONTACTS;
import istad.chs.contacts.CHSC_CONTACT_PHONE;
import istad.chs.supervisor.CHSC_DISTRIBUTORS;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.chs.supervisor.CHSC_REPRESENTATIVES;
import istad.sql.DBObject;
import istad.swing.GUI;
import istad.swing.LabeledField;
import istad.swing.Message;
import istad.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.SQLException;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Form used to quick capture and maintain contact information.
 * 
 */
public class QuickContactEditor extends JDialog
{

    //<editor-fold defaultstate="collapsed" desc="class attributes">
    // database connection default.
    UserContext context;
    DBObject dbo;
    CHSC_CONTACTS cnt;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Static Methods">
    /**
     * Factory method to handle creating editor, showing it and destroying.
     * 
     * @param cmp {@link Component} source.
     * @param dbo {@link DBObject} to associate contact with.
     * @return {@link CHSC_CONTACTS} edited (or created), null if canceled.
     */
    public static CHSC_CONTACTS activate(Component cmp, DBObject dbo)
    {
        CHSC_CONTACTS cnt = null;

        try
        {
            QuickContactEditor dlg = null;
            // An owning dialog is preferred over a frame. With neither found no dialog is built
            // and null is returned.
            if (GUI.locateJDialog(cmp) != null)
            {
                dlg = new QuickContactEditor(GUI.locateJDialog(cmp));
            }
            else if (GUI.locateJFrame(cmp) != null)
            {
                dlg = new QuickContactEditor(GUI.locateJFrame(cmp));
            }
            if (dlg != null)
            {
                dlg.setValues(dbo);
                dlg.pack();
                GUI.centerWindowOnWindow(dlg, cmp);
                GUI.addESCListener(dlg, dlg.cmdCancel);
                // set default buttons.
                dlg.getRootPane().setDefaultButton(dlg.cmdOk);
                dlg.setVisible(true);
                // The dialog is modal, so setVisible blocks until it is disposed. When an existing
                // contact was passed in, cnt is already set before showing, so it is returned even
                // after Cancel. For a new contact it stays null until a save() succeeds.
                cnt = dlg.cnt;
            }
        } catch (Exception ex)
        {
            // message.
            Message.msg(cmp, "Failed to create contact", ex);
        }
        return cnt;
    }
    //</editor-fold>

    void setValues(DBObject dboP) throws Exception
    {
        dbo = dboP;

        // get us a context.
        context = UserLogin.getContext(this, 32, 1);

        // an existing contact: use its company as the parent object.
        if (dbo instanceof CHSC_CONTACTS)
        {
            // An existing contact is edited in place, and its company becomes dbo. Distributor
            // wins over manufacturer, then representative. If none is found, dbo ends null, the
            // label shows plain "Add contact" and save sets no parent ID.
            cnt = (CHSC_CONTACTS) dbo;
            dbo = cnt.getDistributor(context);
            if (dbo == null)dbo = cnt.getManufacturer(context);
            if (dbo == null)dbo = cnt.getRepresentative(context);
        }

        // set info about company and the contact parent object.
        if (dbo instanceof CHSC_MANUFACTURERS)
        {
            CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS) dbo;
            lblCompany.setText("Add contact for '" + mfg.getManufacturerName() + "'");
        } else if (dbo instanceof CHSC_DISTRIBUTORS)
        {
            CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS) dbo;
            lblCompany.setText("Add contact for '" + dist.getDistributorName() + "'");
        } else if (dbo instanceof CHSC_REPRESENTATIVES)
        {
            CHSC_REPRESENTATIVES rep = (CHSC_REPRESENTATIVES) dbo;
            lblCompany.setText("Add contact for '" + rep.getRepresentativeName() + "'");
        } else
        {
            lblCompany.setText("Add contact");
        }

        // put contact values up.
        if (cnt != null)
        {
            tfTitle.setValue(cnt.getTitle());
            tfFirst.setValue(cnt.getFirstName());
            tfMiddle.setValue(cnt.getMiddleName());
            tfLast.setValue(cnt.getLastName());
            tfDepartment.setValue(cnt.getDepartment());
            tfPosition.setValue(cnt.getJobPosition());

            tfPhone.setValue(cnt.getPhoneNumber());
            tfMobile.setValue(cnt.getMobile());
            tfFAX.setValue(cnt.getFAXNumber());
            tfEMail.setValue(cnt.getEMail());
        }

        context.commit();
    }

    /**
     * Reformats the three phone fields and colours the email field; it never stops a save.
     */
    void refreshPhones()
    {
        // validate the email address and flag it if invalid.
        try
        {
            // Marking is advisory only: an address that fails parsing or validate() turns the
            // field yellow, but save() still writes it.
            InternetAddress addr = new InternetAddress(tfEMail.getValue());
            System.out.println(addr.getType());
            addr.validate();
            tfEMail.setFieldBackground(Color.white);
        } catch (AddressException ex)
        {
            tfEMail.setFieldBackground(Color.yellow);
        }

        // normalize the phone values.
        tfPhone.setValue(StringExtras.fixPhone(tfPhone.getValue()));
        tfFAX.setValue(StringExtras.fixPhone(tfFAX.getValue()));
        tfMobile.setValue(StringExtras.fixPhone(tfMobile.getValue()));
    }

    /**
     * Writes the form to the contact and its phone rows in one commit. Returns true only when that
     * commit is reached.
     */
    boolean save()
    {
        boolean bSaved = false;
        boolean bNew = (cnt == null);

        // validate that we have something to update.
        if (StringExtras.isBlankNULL(tfFirst.getValue()))
        {
            Message.msg(this, "Nothing to save...", "Must add first name.");
            return false;
        }

        try
        {
            // refresh and make sure phone values work.
            refreshPhones();

            // initial save of contact fields.
            if (cnt == null) cnt = new CHSC_CONTACTS(context);
            cnt.setTitle(tfTitle.getValue());
            cnt.setFirstName(tfFirst.getValue());
            cnt.setMiddleName(tfMiddle.getValue());
            cnt.setLastName(tfLast.getValue());
            cnt.setDepartment(tfDepartment.getValue());
            cnt.setJobPosition(tfPosition.getValue());

            // set the appropriate parent object.
            if (dbo instanceof CHSC_MANUFACTURERS)
            {
                CHSC_MANUFACTURERS m = (CHSC_MANUFACTURERS) dbo;
                cnt.setManufacturerID(m.getManufacturerID());
            }
            if (dbo instanceof CHSC_DISTRIBUTORS)
            {
                CHSC_DISTRIBUTORS m = (CHSC_DISTRIBUTORS) dbo;
                cnt.setDistributorID(m.getDistributorID());
            }
            if (dbo instanceof CHSC_REPRESENTATIVES)
            {
                CHSC_REPRESENTATIVES m = (CHSC_REPRESENTATIVES) dbo;
                cnt.setRepresentativeID(m.getRepresentativeID());
            }

            // save contact
            cnt.save(context.getAnyConnection());

            // update the accompanying phones and email.
            setPhone(-1, tfPhone.getValue());
            setPhone(-5, tfMobile.getValue());
            setPhone(-2, tfFAX.getValue());
            setPhone(-3, tfEMail.getValue());

            // Contact and phone rows are committed together only after all four writes succeed. On
            // an exception the writes are rolled back, a new contact is unsaved again (Cancel then
            // returns null), false is returned and the dialog stays open.
            context.commit();
            bSaved = true;
        } catch (Exception ex)
        {
            Message.msg(this, "Error saving contact.", ex);
            context.rollback();
            if (bNew) cnt = null;
        }
        return bSaved;
    }

    /**
     * Maps a sequence to a row kind and inserts, updates or deletes the contact's row of that
     * kind. Called only after cnt has been saved.
     */
    void setPhone(int sequence, String strValue) throws SQLException
    {
        String strKind;
        switch (sequence)
        {
            case -4:
                strKind = "Phone";
                break;
            case -3:
                strKind = "EMail";
                break;
            case -2:
                strKind = "FAX";
                break;
            case -5:
                strKind = "Mobile";
                break;
            default:
                strKind = "Phone";
                break;
        }
        // Rows are found by kind, not by sequence, so -1 and -4 both resolve to the single "Phone"
        // row.
        CHSC_CONTACT_PHONE phone = CHSC_CONTACT_PHONE.getPhone(context.getAnyConnection(), cnt, strKind);
        // A blank or null value removes the stored row for this kind rather than saving an empty
        // one.
        if (StringExtras.isBlankNULL(strValue))
        {
            // delete if it exists.
            if (phone != null) phone.delete(context.getAnyConnection());

        } else
        {
            if (phone == null)
            {
                // new instance of phone.
                phone = new CHSC_CONTACT_PHONE(cnt);
                phone.setKind(strKind);
                // Sequence is written only on a new row; an existing row keeps the sequence it was
                // created with.
                phone.setSequence(sequence);
            }

            // set value on the phone.
            phone.setPhoneNumber(strValue);

            // save phone
            phone.save(context.getAnyConnection());
        }
    }

    //<editor-fold defaultstate="collapsed" desc="Construction">
    /** Creates new form QuickContactEditor */
    public QuickContactEditor(JDialog parent)
    {
        // Modal, so activate() waits in setVisible until this dialog is disposed.
        super(parent, true);
        initComponents();
    }

    /** Creates new form QuickContactEditor */
    public QuickContactEditor(JFrame parent)
    {
        super(parent, true);
        initComponents();
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Generated Code">
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jPanel1 = new JPanel();
        cmdOk = new JButton();
        cmdCancel = new JButton();
        lblCompany = new JLabel();
        jPanel2 = new JPanel();
        jPanel6 = new JPanel();
        jPanel4 = new JPanel();
        tfTitle = new LabeledField();
        tfFirst = new LabeledField();
        tfMiddle = new LabeledField();
        tfLast = new LabeledField();
        jLabel2 = new JLabel();
        tfPosition = new LabeledField();
        tfDepartment = new LabeledField();
        jPanel7 = new JPanel();
        jPanel5 = new JPanel();
        tfPhone = new LabeledField();
        tfFAX = new LabeledField();
        tfEMail = new LabeledField();
        tfMobile = new LabeledField();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Quick Contact Editor");
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

        cmdOk.setText("Ok");
        cmdOk.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                cmdOkActionPerformed(evt);
            }
        });

        jPanel1.add(cmdOk);

        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                cmdCancelActionPerformed(evt);
            }
        });

        jPanel1.add(cmdCancel);


        getContentPane().add(jPanel1, BorderLayout.PAGE_END);

        lblCompany.setText("For...");
        getContentPane().add(lblCompany, BorderLayout.PAGE_START);

        jPanel2.setLayout(new GridLayout(1, 0));

        jPanel6.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel4.setBorder(BorderFactory.createTitledBorder("Contact"));
        jPanel4.setLayout(new BoxLayout(jPanel4, BoxLayout.Y_AXIS));

        tfTitle.setCaption("Title:  ");
        tfTitle.setColumns(10);
        jPanel4.add(tfTitle);

        tfFirst.setCaption("First:  ");
        jPanel4.add(tfFirst);

        tfMiddle.setCaption("Middle:  ");
        jPanel4.add(tfMiddle);

        tfLast.setCaption("Last:  ");
        jPanel4.add(tfLast);

        jLabel2.setText("  ");
        jPanel4.add(jLabel2);

        tfPosition.setCaption("Position:  ");
        jPanel4.add(tfPosition);

        tfDepartment.setCaption("Department:  ");
        jPanel4.add(tfDepartment);


        jPanel6.add(jPanel4);


        jPanel2.add(jPanel6);

        jPanel7.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel5.setBorder(BorderFactory.createTitledBorder("Contact Information"));
        jPanel5.setLayout(new BoxLayout(jPanel5, BoxLayout.Y_AXIS));

        tfPhone.setCaption("Work Phone:  ");
        tfPhone.addFocusListener(new FocusAdapter()
        {

            public void focusLost(FocusEvent evt)
            {
                QuickContactEditor.this.focusLost(evt);
            }
        });

        jPanel5.add(tfPhone);

        tfFAX.setCaption("FAX:   ");
        tfFAX.addFocusListener(new FocusAdapter()
        {

            public void focusLost(FocusEvent evt)
            {
                QuickContactEditor.this.focusLost(evt);
            }
        });

        jPanel5.add(tfFAX);

        tfEMail.setCaption("email:  ");
        tfEMail.addFocusListener(new FocusAdapter()
        {

            public void focusLost(FocusEvent evt)
            {
                QuickContactEditor.this.focusLost(evt);
            }
        });

        jPanel5.add(tfEMail);

        tfMobile.setCaption("Mobile Phone:  ");
        tfMobile.addFocusListener(new FocusAdapter()
        {

            public void focusLost(FocusEvent evt)
            {
                QuickContactEditor.this.focusLost(evt);
            }
        });

        jPanel5.add(tfMobile);


        jPanel7.add(jPanel5);


        jPanel2.add(jPanel7);


        getContentPane().add(jPanel2, BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="event handlers">
    private void cmdOkActionPerformed(ActionEvent evt)//GEN-FIRST:event_cmdOkActionPerformed
    {
        // Close only on a successful save, so a refused or failed save leaves the entries on
        // screen for correction.
        if (save()) dispose();
    }//GEN-LAST:event_cmdOkActionPerformed

    private void cmdCancelActionPerformed(ActionEvent evt)//GEN-FIRST:event_cmdCancelActionPerformed
    {
        dispose();
    }//GEN-LAST:event_cmdCancelActionPerformed

    private void focusLost(FocusEvent evt)//GEN-FIRST:event_focusLost
    {//GEN-HEADEREND:event_focusLost
        // Any of the four contact-information fields losing focus reformats all three phones and
        // rechecks the email.
        refreshPhones();
    }//GEN-LAST:event_focusLost
    //</editor-fold>

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton cmdCancel;
    private JButton cmdOk;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JLabel lblCompany;
    private LabeledField tfDepartment;
    private LabeledField tfEMail;
    private LabeledField tfFAX;
    private LabeledField tfFirst;
    private LabeledField tfLast;
    private LabeledField tfMiddle;
    private LabeledField tfMobile;
    private LabeledField tfPhone;
    private LabeledField tfPosition;
    private LabeledField tfTitle;
    // End of variables declaration//GEN-END:variables
}
