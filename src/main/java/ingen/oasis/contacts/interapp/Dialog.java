/*
 * Implements the contact dialogs declared by Dialogs by handing each call to the static activate
 * method of one dialog class: quick editing, picking a contact, or sending mail to several
 * addresses. Arguments pass through unchanged, and any result comes straight from the dialog.
 */
package ingen.oasis.contacts.interapp;

import ingen.oasis.contacts.dlg.QuickContactEditor;
import ingen.oasis.contacts.dlg.SelectContact;
import ingen.oasis.contacts.dlg.SendMultipleEmails;
import ingen.oasis.interapp.contacts.Dialogs;

import istad.chs.UserContext;
import istad.chs.contacts.CHSC_CONTACTS;
import istad.sql.DBObject;

import java.awt.Component;
import java.util.ArrayList;

import norian.email.IAddress;

public class Dialog extends Dialogs
{

  public CHSC_CONTACTS quickEdit(Component cmp, DBObject dbo)
  {
    return QuickContactEditor.activate(cmp, dbo);
  }

  public CHSC_CONTACTS selectContact(Component cmp, UserContext context,
      DBObject dbo)
  {
    return SelectContact.activate(cmp, context, dbo);
  }

  public void sendMultiple(Component cmp, UserContext context,
      ArrayList<IAddress> addrs)
  {
    SendMultipleEmails.activate(cmp, context, addrs);
  }
}
