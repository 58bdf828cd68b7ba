/*
 * Lists contacts as PersonBubble components stacked top to bottom inside a bordered panel within a
 * scroll pane. setData adds one bubble per CHSC_CONTACTS in the array, each followed by a blank
 * spacer label. Objects of any other type are skipped. A null or empty array shows a "No contacts
 * found." label instead.
 */
package ingen.oasis.contacts.swing;

import ingen.oasis.contacts.swing.ph.PersonBubble;

import istad.chs.UserContext;
import istad.chs.contacts.CHSC_CONTACTS;
import istad.sql.DBObject;
import istad.swing.GUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.sql.SQLException;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;

public class PersonBubbleView extends JPanel
{

  public PersonBubbleView()
  {
    initComponents();
    GUI.setStandardScroll(sp);
  }

  public void setData(UserContext context, DBObject[] dbos) throws SQLException
  {
    // Nothing is removed before adding, so a second call appends its bubbles below whatever is
    // already shown.
    if (dbos == null || dbos.length == 0)
      pnlContent.add(new JLabel("No contacts found."));
    else
      for (DBObject dbo : dbos)
      {
        if (dbo instanceof CHSC_CONTACTS)
        {
          CHSC_CONTACTS cnt = (CHSC_CONTACTS) dbo;
          pnlContent.add(new PersonBubble(context, cnt));
          pnlContent.add(new JLabel("  "));
        }
      }
  }
  private JPanel jPanel1;
  private JPanel pnlContent;
  private JScrollPane sp;

  private void initComponents()
  {
    this.sp = new JScrollPane();
    this.jPanel1 = new JPanel();
    this.pnlContent = new JPanel();

    setLayout(new BorderLayout());

    // The white FlowLayout panel fills the viewport and holds the content panel at its preferred
    // size, aligned to the left.
    this.jPanel1.setBackground(new Color(255, 255, 255));
    this.jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

    this.pnlContent.setBorder(new LineBorder(new Color(102, 102, 102), 1, true));
    this.pnlContent.setOpaque(false);
    this.pnlContent.setLayout(new BoxLayout(this.pnlContent, BoxLayout.Y_AXIS));
    this.jPanel1.add(this.pnlContent);

    this.sp.setViewportView(this.jPanel1);

    add(this.sp, BorderLayout.CENTER);
  }
}
