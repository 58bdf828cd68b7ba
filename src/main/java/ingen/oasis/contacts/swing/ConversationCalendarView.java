/*
 * Shows a calendar of attachment events that ConversationCalendarViewModel loads for the context's
 * user. setData must be called before the panel is used: it picks the day, week or month view,
 * installs the model and listens for calendar actions. Any action except "Open" opens a popup with
 * two items that both work from the event's link string. The first item opens the linked
 * attachment and the second launches the link with "attachment" removed. Both items use the
 * context field set in setData.
 */
package ingen.oasis.contacts.swing;

import ingen.oasis.contacts.swing.cal.ConversationCalendarViewModel;
import ingen.oasis.swing.attachments.AttachmentOpener;
import ingen.oasis.swing.attachments.IAttachment;

import istad.chs.UserContext;
import istad.chs.swing.OASISLink;
import istad.swing.Message;
import istad.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import norian.calendar.CalendarActionEvent;
import norian.calendar.CalendarPanel;
import norian.calendar.SimpleEvent;

public class ConversationCalendarView extends JPanel
{

  UserContext context;
  JPopupMenu popup;

  public ConversationCalendarView()
  {
    initComponents();
  }

  public void setData(UserContext context, String strWhat) throws SQLException
  {
    this.context = context;
    // A strWhat other than "today", "week" or "month" keeps the panel's current view, and a null
    // strWhat throws a NullPointerException here.
    if (strWhat.equals("today"))
      calendar.viewOneDay(true);
    if (strWhat.equals("week"))
      calendar.viewWeek(true);
    if (strWhat.equals("month"))
      calendar.viewMonth(true);
    calendar.setModel(new ConversationCalendarViewModel(context, context.getUserID()));
    calendar.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // "Open" commands are ignored, and every other command becomes a popup through
        // calendarAction.
        if (!e.getActionCommand().equals("Open"))
          calendarAction(e);
      }
    });
  }

  /**
   * The casts assume the panel sends only CalendarActionEvent objects, whose event's user object
   * is the link string set by the model.
   */
  void calendarAction(ActionEvent ae)
  {
    CalendarActionEvent ce = (CalendarActionEvent) ae;
    SimpleEvent evt = ce.getEvent();
    String strURL = (String) evt.getUserObject();
    // Events whose model set no link string get no popup.
    if (strURL != null)
    {
      // Any earlier popup is hidden and dropped first, so only one popup is shown at a time.
      if (popup != null)
      {
        popup.setVisible(false);
        popup = null;
      }
      popup = new JPopupMenu();
      popup.add(new ShowAttachment(strURL));
      popup.add(new ShowTransaction(strURL));
      // The popup appears at the event's coordinates, taken relative to the calendar panel.
      popup.show(calendar,ce.getX(),ce.getY());
        }
  }
  public class ShowAttachment extends JMenuItem implements ActionListener
  {

    String strURL;

    ShowAttachment(String str)
    {
      strURL = str;
      setText("Show item ...");
      addActionListener(this);
    }

    public void actionPerformed(ActionEvent e)
    {
      try
      {
        // OASISLink resolves the link to an attachment, and a null result opens nothing. Any
        // exception from resolving or opening is shown to the user in a message box.
        IAttachment att = OASISLink.getObject(context, strURL);
        if (att != null)
          AttachmentOpener.getInstance().open(ConversationCalendarView.this, context, null, att);
      }
      catch (Exception ex)
      {
        Message.msg(ConversationCalendarView.this, "Error opening item", ex);
      }
    }
  }

  public class ShowTransaction extends JMenuItem implements ActionListener
  {

    String strURL;

    ShowTransaction(String strURL)
    {
      this.strURL = strURL;
      setText("Show transaction");
      addActionListener(this);
    }

    public void actionPerformed(ActionEvent e)
    {
      // Removing "attachment" from the link leaves the text that is launched as its own link.
      String str = StringExtras.replace(strURL, "attachment", "");
      OASISLink.launch(this, str);
    }
  }
  /**
   * Created in initComponents, so it exists before setData is called.
   */
  private CalendarPanel calendar;

  private void initComponents()
  {
    this.calendar = new CalendarPanel();

    setLayout(new BorderLayout());

    add(this.calendar, BorderLayout.CENTER);
  }
}
