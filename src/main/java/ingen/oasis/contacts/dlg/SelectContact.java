/*
 * Shows a modal dialog for finding an existing contact by first name, last name or phone and
 * picking it from a table. activate finds the owning dialog or frame, builds the dialog and runs a
 * first lookup with the passed object's text as the company filter. It then blocks in setVisible
 * until the dialog is disposed and returns the cnt field, which only the Ok handler sets. Each
 * later search (the go button, or Enter in any of the three text fields) reruns the lookup and
 * replaces the table model. The context stored by setValues(UserContext, DBObject) is reused by
 * every later search, so that call must come first.
 */
package ingen.oasis.contacts.dlg;

import istad.chs.UserContext;
import istad.chs.contacts.CHSC_CONTACTS;
import istad.chs.contacts.CHSC_CONTACTS_Factory;
import istad.sql.DBObject;
import istad.sql.DBTableModel;
import istad.sql.IntegratedTable;
import istad.swing.GUI;
import istad.swing.Message;
import istad.swing.jtable.TextEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Simple form used to select an existing contact.
 * 
 */
public class SelectContact extends JDialog
{

    //<editor-fold defaultstate="collapsed" desc="class attributes">
    // database connection default.
    UserContext context;
    /**
     * Selected contact handed back by activate; it stays null unless Ok is pressed.
     */
    CHSC_CONTACTS cnt;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Static Methods">
    /**
     * Factory method to handle creating editor, showing it and destroying.
     * 
     * @param cmp {@link Component} source.
     * @param context {@link UserContext} used for the lookup.
     * @param dbo {@link DBObject} whose text is used as the initial company filter.
     * @return {@link CHSC_CONTACTS} selected, null if canceled.
     */
    public static CHSC_CONTACTS activate(Component cmp, UserContext context, DBObject dbo)
    {
        CHSC_CONTACTS cnt = null;

        try
        {
            SelectContact dlg = null;
            // The enclosing dialog is preferred as owner, then the frame; if the component has
            // neither, no dialog is built and activate returns null without any message.
            if (GUI.locateJDialog(cmp) != null)
            {
                dlg = new SelectContact(GUI.locateJDialog(cmp));
            }
            else if (GUI.locateJFrame(cmp) != null)
            {
                dlg = new SelectContact(GUI.locateJFrame(cmp));
            }
            if (dlg != null)
            {
                dlg.setValues(context, dbo);
                dlg.pack();
                GUI.centerWindowOnWindow(dlg, cmp);
                GUI.addESCListener(dlg, dlg.cmdCancel);
                // set default buttons.
                dlg.getRootPane().setDefaultButton(dlg.cmdOk);
                // The dialog is modal, so this call blocks until Ok, Cancel, ESC or the window
                // close disposes it; only then is cnt read.
                dlg.setVisible(true);
                cnt = dlg.cnt;
            }
        } catch (Exception ex)
        {
            // message.
            Message.msg(cmp, "Failed to create contact", ex);
        }
        // Null after Cancel, ESC or window close, when no owner window was found, or when setup
        // threw and the error was shown.
        return cnt;
    }
    //</editor-fold>

    void setValues(UserContext context, DBObject dbo)
    {
        this.context = context;
        // String concatenation turns a null dbo into the text "null", and that text becomes the
        // company filter; the first, last and phone filters are null for this first lookup.
        setValues(null, null, null, "" + dbo);
    }
    
    /**
     * getContacts takes its filters in a different order from this method's parameters (first,
     * last, company, phone), so keep the call's argument order in step with the factory. On any
     * error a message is shown and the table keeps its previous model.
     */
    void setValues(String strFirst, String strLast, String strPhone, String strCompany)
    {
        try
        {
            // load contacts at company.
            CHSC_CONTACTS[] cnts = CHSC_CONTACTS_Factory.getInstance().getContacts(context, strFirst, strLast, strCompany, strPhone, null);

            // create table model and set into table.
            DBTableModel model = new DBTableModel(cnts);
            // A fresh model with the same five text columns is built for every search, so each
            // lookup fully replaces the table's rows and layout.
            model.addColumn("Company", 4).setColumnClass(TextEditor.class);
            model.addColumn("First", 6).setColumnClass(TextEditor.class);
            model.addColumn("Last", 8).setColumnClass(TextEditor.class);
            model.addColumn("Department", 20).setColumnClass(TextEditor.class);
            model.addColumn("Position", 21).setColumnClass(TextEditor.class);
            table.setModel(model);
            // rightSize runs only after the new model is installed, so the column sizes match the
            // rows just loaded.
            table.rightSize();

            // Focus goes back to the first-name field after each load, so another search can be
            // typed straight away.
            tfFirst.requestFocusInWindow();

        } catch (Exception ex)
        {
            Message.msg(this, "Error looking up contact.", ex);
        }
    }

    //<editor-fold defaultstate="collapsed" desc="Construction">
    /** Creates new form SelectContact */
    public SelectContact(JDialog parent)
    {
        super(parent, true);
        initComponents();
    }

    /** Creates new form SelectContact */
    public SelectContact(JFrame parent)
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
        table = new IntegratedTable();
        pnlSearch = new JPanel();
        jPanel2 = new JPanel();
        jPanel8 = new JPanel();
        lblShowing = new JLabel();
        jPanel4 = new JPanel();
        jLabel1 = new JLabel();
        tfFirst = new JTextField();
        jPanel5 = new JPanel();
        jLabel2 = new JLabel();
        tfLast = new JTextField();
        jPanel6 = new JPanel();
        jLabel3 = new JLabel();
        tfPhone = new JTextField();
        jPanel3 = new JPanel();
        cmdFind = new JButton();

        // Closing the window disposes it without touching cnt, so activate returns null, just as
        // it does after Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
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

        getContentPane().add(table, BorderLayout.CENTER);

        pnlSearch.setBackground(new Color(222, 236, 255));
        pnlSearch.setLayout(new FlowLayout(FlowLayout.LEFT));

        jPanel2.setBackground(new Color(222, 236, 255));
        jPanel2.setLayout(new BoxLayout(jPanel2, BoxLayout.Y_AXIS));

        jPanel8.setOpaque(false);
        jPanel8.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        lblShowing.setText("Showing");
        jPanel8.add(lblShowing);


        jPanel2.add(jPanel8);

        jPanel4.setOpaque(false);
        jPanel4.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));

        jLabel1.setText("First:  ");
        jPanel4.add(jLabel1);

        tfFirst.setColumns(10);
        tfFirst.setFont(new Font("Tahoma", Font.PLAIN, 10));
        // Enter in a text field fires its action event; find forwards it to the go button, so
        // every search path ends in cmdFindActionPerformed.
        tfFirst.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                find(evt);
            }
        });

        jPanel4.add(tfFirst);

        // This request comes before the dialog is shown, so setValues asks for focus again once
        // the first lookup is done.
        tfFirst.requestFocusInWindow();

        jPanel2.add(jPanel4);

        jPanel5.setOpaque(false);
        jPanel5.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));

        jLabel2.setText("Last:  ");
        jPanel5.add(jLabel2);

        tfLast.setColumns(10);
        tfLast.setFont(new Font("Tahoma", Font.PLAIN, 10));
        tfLast.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                find(evt);
            }
        });

        jPanel5.add(tfLast);


        jPanel2.add(jPanel5);

        jPanel6.setOpaque(false);
        jPanel6.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));

        jLabel3.setText("Phone:  ");
        jPanel6.add(jLabel3);

        tfPhone.setColumns(10);
        tfPhone.setFont(new Font("Tahoma", Font.PLAIN, 10));
        tfPhone.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                find(evt);
            }
        });

        jPanel6.add(tfPhone);


        jPanel2.add(jPanel6);

        jPanel3.setOpaque(false);
        jPanel3.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));

        // A zero margin keeps the small go button in line with the compact 10-point search fields.
        cmdFind.setText("go");
        cmdFind.setMargin(new Insets(0, 0, 0, 0));
        cmdFind.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                cmdFindActionPerformed(evt);
            }
        });

        jPanel3.add(cmdFind);


        jPanel2.add(jPanel3);


        pnlSearch.add(jPanel2);


        // The search panel sits to the east, the results table fills the center and the Ok/Cancel
        // row sits at the bottom.
        getContentPane().add(pnlSearch, BorderLayout.EAST);

        pack();
    }//GEN-END:initComponents

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="event handlers">
    private void cmdFindActionPerformed(ActionEvent evt)//GEN-FIRST:event_cmdFindActionPerformed
    {
        // The company filter is passed as null here, so the activation object's company no longer
        // narrows results once the user searches; blank text fields are passed as empty strings,
        // not null.
        setValues(tfFirst.getText(), tfLast.getText(), tfPhone.getText(), null);
    }//GEN-LAST:event_cmdFindActionPerformed

    private void cmdCancelActionPerformed(ActionEvent evt)//GEN-FIRST:event_cmdCancelActionPerformed
    {
        dispose();
    }//GEN-LAST:event_cmdCancelActionPerformed

    private void cmdOkActionPerformed(ActionEvent evt)//GEN-FIRST:event_cmdOkActionPerformed
    {
        // Ok always disposes, whatever is selected; the table rows come from getContacts, so the
        // selected object is taken as a contact.
        cnt = (CHSC_CONTACTS) table.getSelectedDBObject();
        dispose();
    }//GEN-LAST:event_cmdOkActionPerformed

    private void find(ActionEvent evt)//GEN-FIRST:event_find
    {//GEN-HEADEREND:event_find
        // doClick runs the go button's listener at once on this thread, so Enter and the button
        // run the same search.
        cmdFind.doClick();
    }//GEN-LAST:event_find
    //</editor-fold>

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton cmdCancel;
    private JButton cmdFind;
    private JButton cmdOk;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel8;
    private JLabel lblShowing;
    private JPanel pnlSearch;
    private IntegratedTable table;
    private JTextField tfFirst;
    private JTextField tfLast;
    private JTextField tfPhone;
    // End of variables declaration//GEN-END:variables
}
