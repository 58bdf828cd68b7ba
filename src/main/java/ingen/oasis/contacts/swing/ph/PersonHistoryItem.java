/*
 * Shows one history row: a narrow left column with the time and user, and a description label.
 * Rows built from an attachment keep the context and the attachment, so hovering highlights the
 * description and a click opens a menu to show the attachment or its parent transaction. Rows
 * built from an ad hoc item leave both fields null, and the context checks in the handlers then
 * turn hover and click off. isBefore and isAfter compare millisecond times so that
 * PersonHistoryDay can keep its rows newest first.
 */
package ingen.oasis.contacts.swing.ph;

import ingen.oasis.swing.attachments.AttachmentOpener;
import ingen.oasis.swing.attachments.IAttachment;

import istad.chs.UserContext;
import istad.chs.swing.OASISLink;
import istad.util.StringExtras;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class PersonHistoryItem extends javax.swing.JPanel
  {
    /**
     * 12-hour time with an AM/PM marker, such as 03:45PM; static and shared, so it is used only
     * from the event thread.
     */
    static SimpleDateFormat sdf = new SimpleDateFormat("hh:mma");

    Date date;

    UserContext context;
    IAttachment att;

    /** Creates new form PersonHistoryItem */
    public PersonHistoryItem(UserContext context, IAttachment att)
      {
        this.context = context;
        this.att = att;

        initComponents();

        date = att.getCreateDate();

        lblWhoWhen.setText(sdf.format(date) + " by " + att.getCreateUserID());
        // The note is appended after " - " only when it is not blank; otherwise the row shows the
        // description alone.
        if (StringExtras.isBlankNULL(att.getNote()))
          {
            lblWhat.setText("  " + att.getDescription());
          } else
          {
            lblWhat.setText("  " + att.getDescription() + " - " + att.getNote());
          }
      }

    /**
     * context and att stay null here, which disables the hover highlight and the menu for ad hoc
     * rows.
     */
    public PersonHistoryItem(UserContext context, IAdHoc ah)
      {
        initComponents();

        date = ah.getWhen();

        lblWhoWhen.setText(sdf.format(date) + " by " + ah.getWho());
        lblWhat.setText(ah.getWhat());
      }

    /**
     * True when this item is later than the given date.
     */
    public boolean isAfter(Date date)
      {
        return date.getTime() < this.date.getTime();
      }

    /**
     * True when this item is earlier than the given date, so callers can keep items newest first.
     */
    public boolean isBefore(Date date)
      {
        return date.getTime() > this.date.getTime();
      }

    void showMenu(Point pt)
      {
        JPopupMenu popup = new JPopupMenu();
        popup.add(new ShowAttachment());
        popup.add(new ShowTransaction());

        // The popup opens at the row's top-left corner.
        popup.show(this, 0, 0);
      }

    public class ShowAttachment extends JMenuItem implements ActionListener
      {
        public ShowAttachment()
          {
            super("Show Attachment");

            addActionListener(this);
          }

        public void actionPerformed(ActionEvent e)
          {
            // Opens the attachment with this row as the parent component.
            AttachmentOpener.getInstance().open(PersonHistoryItem.this, context, null, att);
          }
      }

    public class ShowTransaction extends JMenuItem implements ActionListener
      {
        public ShowTransaction()
          {
            super("Show Transaction");

            addActionListener(this);
          }

        public void actionPerformed(ActionEvent e)
          {
            // Opens the record the attachment belongs to, identified by its parent type, database
            // id and id.
            OASISLink.launch(this, att.getParentType(), att.getParentDBID(), att.getParentID());
          }
      }

    private void initComponents() {//GEN-BEGIN:initComponents
      lblWhoWhen = new javax.swing.JLabel();
      lblWhat = new javax.swing.JLabel();

      setLayout(new java.awt.BorderLayout());

      lblWhoWhen.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 9));
      lblWhoWhen.setText("who at when");
      lblWhoWhen.setVerticalAlignment(javax.swing.JLabel.BOTTOM);
      // A preferred width of 100 with height 0 gives a fixed-width time column, since BorderLayout
      // stretches the WEST component to the row's height.
      lblWhoWhen.setPreferredSize(new java.awt.Dimension(100, 0));
      add(lblWhoWhen, java.awt.BorderLayout.WEST);

      lblWhat.setText("jLabel2");
      lblWhat.addMouseListener(new java.awt.event.MouseAdapter() {
        public void mouseClicked(java.awt.event.MouseEvent evt) {
          click(evt);
        }
        public void mouseEntered(java.awt.event.MouseEvent evt) {
          entered(evt);
        }
        public void mouseExited(java.awt.event.MouseEvent evt) {
          exited(evt);
        }
      });

      add(lblWhat, java.awt.BorderLayout.CENTER);

  }//GEN-END:initComponents

    private void entered(java.awt.event.MouseEvent evt)//GEN-FIRST:event_entered
      {//GEN-HEADEREND:event_entered
        // Hover only recolours rows that have a context.
        if (context != null)
          {
            lblWhat.setForeground(Color.blue);
          }
      }//GEN-LAST:event_entered

    private void exited(java.awt.event.MouseEvent evt)//GEN-FIRST:event_exited
      {//GEN-HEADEREND:event_exited
        if (context != null)
          {
            lblWhat.setForeground(Color.black);
          }
      }//GEN-LAST:event_exited

    private void click(java.awt.event.MouseEvent evt)//GEN-FIRST:event_click
      {//GEN-HEADEREND:event_click
        if (context != null)
          {
            showMenu(evt.getPoint());
          }
      }//GEN-LAST:event_click


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel lblWhat;
    private javax.swing.JLabel lblWhoWhen;
    // End of variables declaration//GEN-END:variables

  }
