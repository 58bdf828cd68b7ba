/*
 * Holds a day's heading and that day's history rows, kept newest first. PersonHistory creates one
 * panel per date key and orders the panels with isBefore, while add inserts each new row before
 * the first row that is older than it.
 */
package ingen.oasis.contacts.swing.ph;

import ingen.oasis.swing.attachments.IAttachment;

import istad.chs.UserContext;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PersonHistoryDay extends javax.swing.JPanel
  {
    /**
     * Static and shared by every day panel, so it is used only from the event thread.
     */
    static SimpleDateFormat sdf = new SimpleDateFormat("E MMM dd, yyyy");

    String strKey;
    UserContext context;
    /** Creates new form PersonHistoryDay */
    public PersonHistoryDay(UserContext context, String strKey, Date date)
      {
        this.context = context;
        this.strKey = strKey;

        initComponents();

        // The formatted date replaces the "Today" placeholder set in initComponents.
        lblDay.setText(sdf.format(date));
      }

    public String getKey()
      {
        return strKey;
      }

    /**
     * Keys are compared as strings, which matches date order for zero-padded yyyy-MM-dd keys.
     * isAfter is true when the given key is earlier than this day, and isBefore is true when it is
     * later.
     */
    public boolean isAfter(String strKey)
      {
        return strKey.compareTo(this.strKey) < 0;
      }

    public boolean isBefore(String strKey)
      {
        return strKey.compareTo(this.strKey) > 0;
      }

    public void add(IAttachment atti)
      {
        // where to add it?
        int nAt = -1;
        // The header row at index 0 is not an item and is skipped. The new row goes before the
        // first item older than it, or at the end with -1. Rows with an equal time keep their
        // arrival order, because an equal time does not count as before.
        for (int nIndex = 0; nIndex < getComponentCount(); nIndex++)
          {
            if (getComponent(nIndex) instanceof PersonHistoryItem)
              {
                PersonHistoryItem phi = (PersonHistoryItem) getComponent(nIndex);
                if (phi.isBefore(atti.getCreateDate()))
                  {
                    nAt = nIndex;
                    break;
                  }
              }
          }

        add(new PersonHistoryItem(context, atti), nAt);
      }

    public void add(IAdHoc ah)
      {
        // where to add it?
        int nAt = -1;
        for (int nIndex = 0; nIndex < getComponentCount(); nIndex++)
          {
            if (getComponent(nIndex) instanceof PersonHistoryItem)
              {
                PersonHistoryItem phi = (PersonHistoryItem) getComponent(nIndex);
                if (phi.isBefore(ah.getWhen()))
                  {
                    nAt = nIndex;
                    break;
                  }
              }
          }

        add(new PersonHistoryItem(context, ah), nAt);
      }

    private void initComponents() {//GEN-BEGIN:initComponents
      jPanel1 = new javax.swing.JPanel();
      lblDay = new javax.swing.JLabel();

      setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

      jPanel1.setBackground(new java.awt.Color(220, 220, 220));
      jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

      lblDay.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
      lblDay.setText("Today");
      jPanel1.add(lblDay);

      add(jPanel1);
  }//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblDay;
    // End of variables declaration//GEN-END:variables

  }
