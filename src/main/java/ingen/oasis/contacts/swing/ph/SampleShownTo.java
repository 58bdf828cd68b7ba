/*
 * Lists the sample checkouts shown to a contact as IAdHoc rows for the history panel.
 * getForContact runs one joined query over items, checkouts and shown-to rows for a given contact
 * and date span, and builds one object per result row from its five columns.
 */
package ingen.oasis.contacts.swing.ph;

import istad.chs.UserContext;
import istad.chs.contacts.CHSC_CONTACTS;
import istad.sql.DBObject;
import istad.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

public class SampleShownTo implements IAdHoc
  {
    String strSampleType;
    String strItem;
    String strNotes;
    Date date;
    String strWho;

    public SampleShownTo(ResultSet res) throws SQLException
      {
        // Columns are read by position, so they must match the order of the SELECT list in
        // getForContact.
        strSampleType = res.getString(1);
        strItem = res.getString(2);
        strNotes = res.getString(3);
        date = res.getDate(4);
        strWho = res.getString(5);
      }

    public String getWhat()
      {
        String what;

        if (StringExtras.isBlankNULL(strNotes))
          {
            what = strItem;
          } else
          {
            what = strItem + " - " + strNotes;
          }

        // Type "C" reads as a left catalog; any other type, or null, reads as a shown sample. For
        // example, item P1 with notes "red" becomes "Shown sample P1 - red".
        if (strSampleType != null && strSampleType.equals("C"))
          {
            what = "Left catalog " + what;
          } else
          {
            what = "Shown sample " + what;
          }

        return what;
      }

    public Date getWhen()
      {
        return date;
      }

    public String getWho()
      {
        return strWho;
      }

    public static ArrayList<IAdHoc> getForContact(UserContext context, CHSC_CONTACTS cnt, Date dateStart, Date dateEnd) throws SQLException
      {
        Connection conn = context.getAnyConnection();

        // dateStart is the later bound and dateEnd the earlier one, and both ends are inclusive,
        // matching the order in which PersonHistory passes them.
        String strQuery = "SELECT i.SampleType, i.PartNumber, s.Comments, ck.DateOut, ck.UserID " + " FROM SMPL_ITEM i, SMPL_ITEM_CHECKOUT ck, SMPL_ITEM_SHOWNTO s " + " WHERE i.DBID = ck.DBID " + " AND i.SampleKitID = ck.SampleKitID " + " AND s.DBID = ck.DBID " + " AND s.SampleKitID = ck.SampleKitID " + " AND s.CheckoutID = ck.CheckoutID " + " AND s.ContactDBID = " + DBObject.quote(cnt.getDBID()) + " AND s.ContactID = " + cnt.getContactID() + " AND ck.DateOut <= " + DBObject.quote(conn, dateStart) + " AND ck.DateOut >= " + DBObject.quote(conn, dateEnd) + " ORDER BY ck.DateOut";

        ResultSet res = conn.createStatement().executeQuery(strQuery);

        ArrayList<IAdHoc> items = new ArrayList<IAdHoc>();
        // No matching rows gives an empty list.
        while (res.next())
          items.add(new SampleShownTo(res));

        DBObject.close(res);

        return items;
      }
  }
