/*
 * Supplies calendar events for attachments created in a given month, and loads each month at most
 * once when the calendar calls trigger. trigger runs the contact, project, quote and order loads
 * in that order and commits after each one. Each load queries its attachment table by the year and
 * month of CreateDate. It adds one SimpleEvent per row, with the row's OASIS link as the event's
 * user object. getContact labels every event with a contact, distributor or manufacturer name, and
 * caches those names in hContact for all loads to share.
 */
package ingen.oasis.contacts.swing.cal;

import ingen.oasis.swing.attachments.IAttachment;

import istad.chs.UserContext;
import istad.chs.contacts.CHSC_CONTACTS;
import istad.chs.contacts.CHSC_CONTACTS_Factory;
import istad.chs.contacts.CHSC_CONTACT_ATTACHMENTS;
import istad.chs.orders.CHSC_PO_ATTACHMENTS;
import istad.chs.payments.CHSC_INVOICE_ATTACHMENTS;
import istad.chs.projects.CHSC_PROJECT_ATTACHMENTS;
import istad.chs.quotes.CHSC_QUOTE_ATTACHMENTS;
import istad.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import istad.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import istad.chs.swing.OASISLink;
import istad.sql.DBObject;
import istad.util.Debug;
import istad.util.StringExtras;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;

import norian.calendar.SimpleEvent;
import norian.calendar.SimpleModel;

public class ConversationCalendarViewModel extends SimpleModel
{

  UserContext context;
  String strUserID;
  /**
   * Keys of months already requested, written as year:month with the numbers exactly as trigger
   * received them.
   */
  HashSet<String> hsMonth = new HashSet<String>();
  /**
   * Cached labels keyed "C:dbid:id" for contacts, "D:id" for distributors and "M:id" for
   * manufacturers. The cache is never cleared, so a label stays as first fetched for the model's
   * lifetime.
   */
  Hashtable<String,String> hContact = new Hashtable<String,String>();

  public ConversationCalendarViewModel(UserContext context, String strUserID)
  {
    this.context = context;
    this.strUserID = strUserID;
  }

  @Override
  public void trigger(int nYear, int nMonth, int nDay)
  {
    try
    {
      // nDay is not part of the key, so every day of one month maps to the same entry.
      String strKey = "" + nYear + ":" + nMonth;
      // A month is marked loaded before its four loads run; if one throws, the error is only
      // logged and the month is not loaded again, so no event is added twice.
      if (!hsMonth.contains(strKey))
      {
        hsMonth.add(strKey);
        triggerContacts(nYear, nMonth, nDay);
        context.commit();
        triggerProjects(nYear, nMonth, nDay);
        context.commit();
        triggerQuotes(nYear, nMonth, nDay);
        context.commit();
        triggerOrders(nYear, nMonth, nDay);
        context.commit();
      }
    }
    catch (Exception ex)
    {
      Debug.log(ex);
    }
  }

  /**
   * This load has no ContactID filter, unlike the other loads. A row with ContactID 0 therefore
   * still appears, labelled by distributor, by manufacturer or as "unknown contact".
   */
  public void triggerContacts(int nYear, int nMonth, int nDay)
      throws SQLException
  {
    Connection conn = context.getAnyConnection();
    // fnYear and fnMonth supply the connection's expressions for the year and month of CreateDate.
    // nYear and nMonth are appended as plain numbers, so they must follow the same month numbering
    // as those expressions.
    String strQuery = " SELECT "
        + CHSC_CONTACT_ATTACHMENTS.getSelectListS()
        + " FROM CHSC_CONTACT_ATTACHMENTS "
        + " WHERE "
        + DBObject.fnYear(conn, "CreateDate")
        + " = "
        + nYear
        + " AND "
        + DBObject.fnMonth(conn, "CreateDate")
        + " = " + nMonth;
    CHSC_CONTACT_ATTACHMENTS[] atts = CHSC_CONTACT_ATTACHMENTS.loadObjects(
        context, strQuery);
    for (CHSC_CONTACT_ATTACHMENTS att : atts)
    {
      // The event sits on the attachment's creation date, and its tooltip reads "description -
      // note".
      SimpleEvent ev = new SimpleEvent(att.getCreateDate());
      ev.setEventText(getContact(att));
      ev.setEventDetail(att.getDescription());
      ev.setTooltip(att.getDescription() + " - " + att.getNote());
      // ConversationCalendarView reads this link back from the event's user object when the event
      // is clicked.
      ev.setUserObject(OASISLink.createURL(att));
      addEvent(ev);
    }
  }

  public void triggerQuotes(int nYear, int nMonth, int nDay)
      throws SQLException
  {
    Connection conn = context.getAnyConnection();
    // With ContactID != 0, every row here takes the contact branch of getContact.
    String strQuery = " SELECT "
        + CHSC_QUOTE_ATTACHMENTS.getSelectListS()
        + " FROM CHSC_QUOTE_ATTACHMENTS "
        + " WHERE "
        + DBObject.fnYear(conn, "CreateDate")
        + " = "
        + nYear
        + " AND "
        + DBObject.fnMonth(conn, "CreateDate")
        + " = " + nMonth + " AND ContactID != 0 ";
    CHSC_QUOTE_ATTACHMENTS[] atts = CHSC_QUOTE_ATTACHMENTS.loadObjects(context,
        strQuery);
    for (CHSC_QUOTE_ATTACHMENTS att : atts)
    {
      SimpleEvent ev = new SimpleEvent(att.getCreateDate());
      ev.setEventText(getContact(att));
      ev.setEventDetail(att.getDescription());
      ev.setTooltip(att.getDescription() + " - " + att.getNote());
      ev.setUserObject(OASISLink.createURL(att));
      addEvent(ev);
    }
  }

  public void triggerProjects(int nYear, int nMonth, int nDay)
      throws SQLException
  {
    Connection conn = context.getAnyConnection();
    String strQuery = " SELECT "
        + CHSC_PROJECT_ATTACHMENTS.getSelectListS()
        + " FROM CHSC_PROJECT_ATTACHMENTS "
        + " WHERE "
        + DBObject.fnYear(conn, "CreateDate")
        + " = "
        + nYear
        + " AND "
        + DBObject.fnMonth(conn, "CreateDate")
        + " = " + nMonth + " AND ContactID != 0 ";
    CHSC_PROJECT_ATTACHMENTS[] atts = CHSC_PROJECT_ATTACHMENTS.loadObjects(
        context, strQuery);
    for (CHSC_PROJECT_ATTACHMENTS att : atts)
    {
      SimpleEvent ev = new SimpleEvent(att.getCreateDate());
      ev.setEventText(getContact(att));
      ev.setEventDetail(att.getDescription());
      ev.setTooltip(att.getDescription() + " - " + att.getNote());
      ev.setUserObject(OASISLink.createURL(att));
      addEvent(ev);
    }
  }

  public void triggerOrders(int nYear, int nMonth, int nDay)
      throws SQLException
  {
    Connection conn = context.getAnyConnection();
    String strQuery = " SELECT "
        + CHSC_PO_ATTACHMENTS.getSelectListS()
        + " FROM CHSC_PO_ATTACHMENTS "
        + " WHERE "
        + DBObject.fnYear(conn, "CreateDate")
        + " = "
        + nYear
        + " AND "
        + DBObject.fnMonth(conn, "CreateDate")
        + " = " + nMonth + " AND ContactID != 0 ";
    CHSC_PO_ATTACHMENTS[] atts = CHSC_PO_ATTACHMENTS.loadObjects(context,
        strQuery);
    for (CHSC_PO_ATTACHMENTS att : atts)
    {
      SimpleEvent ev = new SimpleEvent(att.getCreateDate());
      ev.setEventText(getContact(att));
      ev.setEventDetail(att.getDescription());
      ev.setTooltip(att.getDescription() + " - " + att.getNote());
      ev.setUserObject(OASISLink.createURL(att));
      addEvent(ev);
    }
  }

  public void triggerInvoices(int nYear, int nMonth, int nDay)
      throws SQLException
  {
    Connection conn = context.getAnyConnection();
    String strQuery = " SELECT "
        + CHSC_INVOICE_ATTACHMENTS.getSelectListS()
        + " FROM CHSC_INVOICE_ATTACHMENTS "
        + " WHERE "
        + DBObject.fnYear(conn, "CreateDate")
        + " = "
        + nYear
        + " AND "
        + DBObject.fnMonth(conn, "CreateDate")
        + " = " + nMonth + " AND ContactID != 0 ";
    CHSC_INVOICE_ATTACHMENTS[] atts = CHSC_INVOICE_ATTACHMENTS.loadObjects(
        context, strQuery);
    for (CHSC_INVOICE_ATTACHMENTS att : atts)
    {
      SimpleEvent ev = new SimpleEvent(att.getCreateDate());
      ev.setEventText(getContact(att));
      ev.setEventDetail(att.getDescription());
      ev.setTooltip(att.getDescription() + " - " + att.getNote());
      ev.setUserObject(OASISLink.createURL(att));
      addEvent(ev);
    }
  }

  /**
   * The label comes from the first key present: a nonzero ContactID, then a non-blank distributor
   * ID, then a non-blank manufacturer ID. If none is present, "unknown contact" is returned and
   * nothing is cached.
   */
  String getContact(IAttachment att) throws SQLException
  {
    String str = "unknown contact";
    if (att.getContactID() != 0)
    {
      // The database ID is part of the key, so the same contact ID from two databases is cached
      // separately. For example, database 2 and contact 15 give "C:2:15".
      String strKey = "C:" + att.getContactDBID() + ":" + att.getContactID();
      str = hContact.get(strKey);
      if (str == null)
      {
        // A found contact is labelled "full name at company name". A missing one caches "unknown
        // contact", so the lookup is not repeated.
        CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContact(
            context, att.getContactDBID(), att.getContactID());
        if (cnt != null)
          str = cnt.getFullName() + " at " + cnt.getCompanyName();
        else
          str = "unknown contact";
        hContact.put(strKey, str);
      }
    }
    else if (!StringExtras.isBlankNULL(att.getDistributorID()))
    {
      // Distributor and manufacturer keys differ only by prefix, so an ID "A1" used by both caches
      // two labels, "D:A1" and "M:A1".
      String strKey = "D:" + att.getDistributorID();
      str = hContact.get(strKey);
      if (str == null)
      {
        // If this lookup returns null, the fallback text is cached and returned.
        str = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(
            context, att.getDistributorID());
        if (str == null)
          str = "unknown contact";
        hContact.put(strKey, str);
      }
    }
    else if (!StringExtras.isBlankNULL(att.getManufacturerID()))
    {
      String strKey = "M:" + att.getManufacturerID();
      str = hContact.get(strKey);
      if (str == null)
      {
        str = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(
            context, att.getManufacturerID());
        if (str == null)
          str = "unknown contact";
        hContact.put(strKey, str);
      }
    }
    // Each call returns a label and never null, because every failed lookup falls back to "unknown
    // contact".
    return str;
  }
}
