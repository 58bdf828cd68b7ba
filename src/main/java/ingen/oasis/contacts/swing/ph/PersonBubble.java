/*
 * Swing panel that shows one contact's name, company, phone, fax and email, with clickable labels
 * that open editors, send email, record conversations, reminders and notes, or log a catalog or
 * sample left with the contact. Actions that write records save them through
 * context.getAnyConnection() and then call context.commit(), and several of them rebuild the
 * embedded PersonHistory through showHistory(true). The constructor stores context and cnt before
 * initComponents and setValues run, because setValues reads cnt into the labels that
 * initComponents creates. The inline conversation row stays hidden until Add is clicked without
 * Shift. Exceptions are caught in each action and shown in a message dialog, not thrown to the
 * caller.
 */
package ingen.oasis.contacts.swing.ph;

import ingen.oasis.interapp.messaging.Message;
import ingen.oasis.interapp.messaging.SendMessage;
import ingen.oasis.interapp.supervisor.CustomerEditor;
import ingen.oasis.samples.dlg.SelectItem;
import ingen.oasis.swing.attachments.v2.AttachmentNoteEditor;

import istad.chs.UserContext;
import istad.chs.contacts.CHSC_CONTACTS;
import istad.chs.contacts.CHSC_CONTACT_ATTACHMENTS;
import istad.chs.contacts.CHSC_REMINDER;
import istad.chs.contacts.ContactEditor;
import istad.chs.samples.SMPL_ITEM;
import istad.chs.samples.SMPL_ITEM_CHECKOUT;
import istad.chs.samples.SMPL_ITEM_SHOWNTO;
import istad.chs.swing.ReminderEditor;
import istad.sql.DBObject;
import istad.swing.Question;
import istad.util.StringExtras;

import java.awt.BorderLayout;

public class PersonBubble extends javax.swing.JPanel
{
	/**
	 * Session used for connections, commits, database time and the user id on saved records.
	 */
	UserContext context;
	/**
	 * Contact this panel shows; every action reads it, and the editors may change it in place.
	 */
	CHSC_CONTACTS cnt;
	/**
	 * History panel currently inside pnlContent, or null when none has been built; only
	 * showHistory creates, replaces or removes it.
	 */
	PersonHistory ph;

	/**
	 * Copies cnt onto the labels. The phone, fax and email labels are hidden when their value is
	 * blank or null, so the second row lists only the fields that have values; it runs again after
	 * each editor, since the contact may have changed.
	 */
	public void setValues()
	{
		lblFirstLast.setText(cnt.getFullName());
		lblCompany.setText(cnt.getCompanyName());
		String strPhone = cnt.getPhoneNumber();
		if (!StringExtras.isBlankNULL(strPhone))
		{
			lblPhone.setText("  PH: " + strPhone);
			lblPhone.setVisible(true);
		}
		else
			lblPhone.setVisible(false);
		String strFAX = cnt.getFAXNumber();
		if (!StringExtras.isBlankNULL(strFAX))
		{
			lblFAX.setText("  FAX: " + strFAX);
			lblFAX.setVisible(true);
		}
		else
			lblFAX.setVisible(false);
		String strEMail = cnt.getEMail();
		if (!StringExtras.isBlankNULL(strEMail))
		{
			lblEMail.setText("  email: " + strEMail);
			lblEMail.setVisible(true);
		}
		else
			lblEMail.setVisible(false);
	}

	/**
	 * initComponents must come before setValues, because the labels are null until it runs.
	 */
	public PersonBubble(UserContext context, CHSC_CONTACTS cnt)
	{
		this.context = context;
		this.cnt = cnt;
		initComponents();
		pnlAddConversation.setVisible(false);
		setValues();
	}
	/**
	 * Labels are refreshed whether or not the editor changed anything.
	 */
	public void editContact()
	{
		ContactEditor.edit(this, cnt);
		setValues();
	}
	/**
	 * The customer editor opens only when the contact has a distributor ID, but the labels are
	 * refreshed either way.
	 */
	public void editCompany()
	{
		if (!StringExtras.isBlankNULL(cnt.getDistributorID()))
			CustomerEditor.getInstance().editCustomer(this, cnt.getDistributorID());
		setValues();
		
	}
	/**
	 * Builds a message addressed to this contact and hands it to SendMessage, then rebuilds the
	 * history so the new entry can appear there.
	 */
	public void sendEmail()
	{
		try
		{
			Message msg = new Message(context, cnt);
			msg.addTo(cnt);
			SendMessage.getInstance().sendMessage(this, false, context,
				null, cnt, msg);
			showHistory(true);
		}
		catch (Exception ex)
		{
			istad.swing.Message.msg(this, "Error sending email message to contact",
				ex);
		}
	}
	/**
	 * Saves the inline text as a note attachment; blank or null text does nothing and leaves the
	 * field as it is.
	 */
	void addConversation()
	{
		try
		{
			if (!StringExtras.isBlankNULL(tfConversation.getText()))
			{
				CHSC_CONTACT_ATTACHMENTS att = cnt.newAttachment(context);
				att.setFileName("[Note]");
				String strTXT = tfConversation.getText();
				// The description holds at most 32 characters: a 50-character entry keeps its
				// first 32 as the description and the full text as the note, while a 20-character
				// entry becomes the description and sets no note.
				if (strTXT.length() > 32)
				{
					att.setDescription(strTXT.substring(0, 32));
					att.setNote(strTXT);
				}
				else
					att.setDescription(strTXT);
				att.save(context.getAnyConnection());
				context.commit();
				// Clearing and refocusing the field lets the user type the next entry straight
				// away.
				tfConversation.setText("");
				tfConversation.requestFocus();
				showHistory(true);
			}
		}
		catch (Exception ex)
		{
			istad.swing.Message.msg(this, "Error adding conversation", ex);
		}
	}
	/**
	 * The attachment is created first so the reminder editor can bind the reminder to it, and it
	 * is saved only when the editor returns a reminder.
	 */
	void addReminder()
	{
		try
		{
			CHSC_CONTACT_ATTACHMENTS att = cnt.newAttachment(context);
			CHSC_REMINDER reminder = ReminderEditor.newReminder(this, att);
			if (reminder != null)
			{
				att.save(context.getAnyConnection());
				context.commit();
			}
			// The history is rebuilt even when no reminder was created.
			showHistory(true);
		}
		catch (Exception ex)
		{
			istad.swing.Message.msg(this, "Error adding reminder", ex);
		}
	}
	/**
	 * With bReset true, any existing history panel is removed and a new one is built, added and
	 * started with lookup 1. With false, an existing panel is kept and restarted with lookup 7,
	 * and a panel is built only if none exists yet.
	 */
	public void showHistory(boolean bReset)
	{
		if (bReset)
		{
			if (ph != null)
			{
				pnlContent.remove(ph);
				ph = null;
			}
		}
		if (ph == null)
		{
			ph = new PersonHistory();
			ph.setData(context, cnt);
			pnlContent.add(ph);
			ph.startLookup(1);
			// The new child changes the panel's contents, so layout is redone for it to appear.
			invalidate();
			validate();
		}
		else
			ph.startLookup(7);
	}
	/**
	 * Shift-click (bBig true) opens the full note editor and saves what it returns, or nothing if
	 * it returns null; a plain click only reveals the inline conversation row.
	 */
	void add(boolean bBig)
	{
		if (bBig)
		{
			DBObject dbo = (DBObject)AttachmentNoteEditor.newNote(this,
				context, cnt);
			if (dbo != null)
			{
 				try
				{
					dbo.save(context.getAnyConnection());
					context.commit();
					showHistory(true);
				}
				catch (Exception ex)
				{
					istad.swing.Message.msg(this, "Error saving note",
						ex);
				}
			}
		}
		else
		{
			pnlAddConversation.setVisible(true);
			tfConversation.requestFocus();
		}
	}
	/**
	 * Picks an item with SelectItem mode 2 and records it as left with this contact: it decrements
	 * the item's condition, creates a checkout and a shown-to record, and commits them together.
	 */
	void leaveCatalog()
	{
		try
		{
			SMPL_ITEM item = SelectItem.activate(this, context, 2);
			if (item != null)
			{
				// A positive condition is reduced by one, so 3 is saved as 2; at zero or below,
				// the user must confirm before the item is recorded anyway with its condition
				// unchanged.
				if (item.getCondition() > 0)
					item.setCondition(item.getCondition() - 1);
				else
				{
					String strRC = Question.question(this, "No catalogs!!",
						"There are no catalogs like this in inventory. Leave a catalog anyway? (This will record the contact has a catalog anyway.)",
						"Leave anyway", "Cancel");
					// A closed dialog (null) or Cancel returns before anything is created or
					// saved.
					if (strRC == null || strRC.equals("Cancel"))
						return;
				}

				SMPL_ITEM_CHECKOUT ck = new SMPL_ITEM_CHECKOUT(context, item);
				// The shown-to record hangs off the new checkout and carries the contact's
				// distributor, database id and contact id.
				SMPL_ITEM_SHOWNTO shown = new SMPL_ITEM_SHOWNTO(ck, cnt.getDistributorID());
				shown.setContactDBID(cnt.getDBID());
				shown.setContactID(cnt.getContactID());

				item.setUpdateDate(context.getDBTime());
				item.setUpdateUserID(context.getUserID());
				// Setting the date-in now closes this checkout as soon as it is created.
				ck.setDateIn(context.getDBTime());
				// Item, checkout and shown-to are saved in that order and then committed once.
				item.save(context.getAnyConnection());
				ck.save(context.getAnyConnection());
				shown.save(context.getAnyConnection());
				context.commit();
				istad.swing.Message.msg(this, "Catalog saved.",
					"Now showing " + cnt.getFullName() + " as having been left a " + item.getPartNumber() + " catalog today");
			}
		}
		catch (Exception ex)
		{
			istad.swing.Message.msg(this, "Error leaving catalog", ex);
		}
	}
	/**
	 * Picks an item with SelectItem mode 1 and records it as left with this contact. If the item
	 * already has an open checkout, the user chooses to complete it and start a new one, to add
	 * this contact to it, or to cancel.
	 */
	void leaveSample()
	{
		try
		{
			SMPL_ITEM item = SelectItem.activate(this, context, 1);
			if (item != null)
			{
				SMPL_ITEM_CHECKOUT ckLast = SMPL_ITEM_CHECKOUT.getCurrentCheckout(context.getAnyConnection(), item);
				if (ckLast != null)
				{
					String strRC = Question.question(this, "Currently checked out!!",
						"Should we mark this item as shown to " + cnt.getFullName() + " but still checked out? The other option is to complete the previous checkout (show as returned) and show the sample as being left with " + cnt.getFullName(),
						"Complete Last Checkout", "Just Show", "Cancel");
					if (strRC == null || strRC.equals("Cancel"))
						return;
					// Completing the old checkout sets its date-in and commits that on its own,
					// then clears ckLast so a fresh checkout is built below.
					if (strRC.equals("Complete Last Checkout"))
					{
						ckLast.setDateIn(context.getDBTime());
						ckLast.save(context.getAnyConnection());
						context.commit();
						ckLast = null;
					}
				}

				SMPL_ITEM_CHECKOUT ck;
				// After "Just Show" ckLast is still set and the existing checkout is reused
				// instead of creating a new one.
				if (ckLast != null)
					ck = ckLast;
				else
					ck = new SMPL_ITEM_CHECKOUT(context, item);

				SMPL_ITEM_SHOWNTO shown = null;
				if (ckLast != null)
				{
					// Looks for a shown-to record on the reused checkout for this contact's
					// distributor; if one exists, the method reports it and returns without saving
					// anything new.
					shown = SMPL_ITEM_SHOWNTO.getShownTo(
						context.getAnyConnection(), 
						ckLast.getDBID(),
						ckLast.getSampleKitID(),
						ckLast.getCheckoutID(),
						cnt.getDistributorID());
					if (shown != null)
					{
						context.commit();
						istad.swing.Message.msg(this, "Currently showing!",
							"Looks like you are currently showing " + cnt.getFullName() + " the sample.");
						return;
					}
				}
				// Unlike leaveCatalog, no date-in is set here, so a newly created checkout stays
				// open.
				shown = new SMPL_ITEM_SHOWNTO(ck, cnt.getDistributorID());
				shown.setContactDBID(cnt.getDBID());
				shown.setContactID(cnt.getContactID());

				item.setUpdateDate(context.getDBTime());
				item.setUpdateUserID(context.getUserID());
				// Item, checkout and shown-to are saved in that order and committed together.
				item.save(context.getAnyConnection());
				ck.save(context.getAnyConnection());
				shown.save(context.getAnyConnection());
				context.commit();
				istad.swing.Message.msg(this, "Sample saved.",
					"Now showing " + cnt.getFullName() + " as having been left sample " + item.getPartNumber() + " today");
			}
		}
		catch (Exception ex)
		{
			istad.swing.Message.msg(this, "Error leaving sample", ex);
		}
	}

	/**
	 * pnlContent is a vertical box holding four rows: name and company, contact details, action
	 * links, and the hidden conversation row. Four empty panels fill the border edges, and the
	 * placeholder label texts are overwritten by setValues.
	 */
	private void initComponents()//GEN-BEGIN:initComponents
	{
		this.pnlContent = new javax.swing.JPanel();
		this.jPanel2 = new javax.swing.JPanel();
		this.lblFirstLast = new javax.swing.JLabel();
		this.lblCompany = new javax.swing.JLabel();
		this.jPanel3 = new javax.swing.JPanel();
		this.lblPhone = new javax.swing.JLabel();
		this.lblFAX = new javax.swing.JLabel();
		this.lblEMail = new javax.swing.JLabel();
		this.jPanel4 = new javax.swing.JPanel();
		this.lblConversation = new javax.swing.JLabel();
		this.lblHistory = new javax.swing.JLabel();
		this.lblAdd = new javax.swing.JLabel();
		this.lblReminder = new javax.swing.JLabel();
		this.lblCatalog = new javax.swing.JLabel();
		this.lblSample = new javax.swing.JLabel();
		this.pnlAddConversation = new javax.swing.JPanel();
		this.cmdAdd = new javax.swing.JButton();
		this.tfConversation = new javax.swing.JTextField();
		this.jPanel5 = new javax.swing.JPanel();
		this.jPanel6 = new javax.swing.JPanel();
		this.jPanel7 = new javax.swing.JPanel();
		this.jPanel8 = new javax.swing.JPanel();

		this.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(102, 102, 102), 1, true));
		this.setLayout(new java.awt.BorderLayout());

		this.pnlContent.setLayout(new javax.swing.BoxLayout(this.pnlContent, javax.swing.BoxLayout.Y_AXIS));

		this.jPanel2.setLayout(new java.awt.BorderLayout());

		this.lblFirstLast.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18));
		this.lblFirstLast.setText("First Name Last Name");
		this.lblFirstLast.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
		// The listener forwards every click, and first_last_click opens the editor only on a
		// double-click.
		this.lblFirstLast.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				first_last_click(evt);
			}
		});

		this.jPanel2.add(this.lblFirstLast, BorderLayout.WEST);

		this.lblCompany.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14));
		this.lblCompany.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		this.lblCompany.setText("   ABC Company");
		this.lblCompany.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
		this.lblCompany.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
		this.lblCompany.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		this.lblCompany.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				company_click(evt);
			}
		});

		this.jPanel2.add(this.lblCompany, BorderLayout.EAST);

		this.pnlContent.add(this.jPanel2);

		this.jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

		this.lblPhone.setText("PH: 555-1212");
		this.jPanel3.add(this.lblPhone);

		this.lblFAX.setText("  FAX: 555-1212");
		this.jPanel3.add(this.lblFAX);

		this.lblEMail.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
		this.lblEMail.setForeground(new java.awt.Color(0, 0, 255));
		this.lblEMail.setText("  EM: firstname@abccompany.com");
		this.lblEMail.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
		// A single click on the email label starts sendEmail.
		this.lblEMail.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				email_click(evt);
			}
		});

		this.jPanel3.add(this.lblEMail);

		this.pnlContent.add(this.jPanel3);

		this.jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

		this.lblConversation.setText("Conversation:  ");
		this.jPanel4.add(this.lblConversation);

		this.lblHistory.setForeground(new java.awt.Color(0, 0, 255));
		this.lblHistory.setText("  History  ");
		this.lblHistory.setToolTipText("Show history");
		this.lblHistory.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
		this.lblHistory.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				history_click(evt);
			}
		});

		this.jPanel4.add(this.lblHistory);

		this.lblAdd.setForeground(new java.awt.Color(0, 0, 255));
		this.lblAdd.setText("  Add  ");
		this.lblAdd.setToolTipText("Add conversation (Hold down shif for \"big text editor\")");
		this.lblAdd.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
		// The handler passes the Shift state, which chooses between the note editor and the inline
		// row.
		this.lblAdd.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				add(evt);
			}
		});

		this.jPanel4.add(this.lblAdd);

		this.lblReminder.setForeground(new java.awt.Color(0, 0, 255));
		this.lblReminder.setText("  Reminder  ");
		this.lblReminder.setToolTipText("Add conversation (Hold down shif for \"big text editor\")");
		this.lblReminder.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
		this.lblReminder.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				lblReminderadd(evt);
			}
		});

		this.jPanel4.add(this.lblReminder);

		this.lblCatalog.setForeground(new java.awt.Color(0, 0, 255));
		this.lblCatalog.setText("  Leave Catalog  ");
		this.lblCatalog.setToolTipText("Leave catalog (will reduce from inventory)");
		this.lblCatalog.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
		this.lblCatalog.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				lblCatalogadd(evt);
			}
		});

		this.jPanel4.add(this.lblCatalog);

		this.lblSample.setForeground(new java.awt.Color(0, 0, 255));
		this.lblSample.setText("  Leave Sample  ");
		this.lblSample.setToolTipText("Leave Sample - will show as checked out.");
		this.lblSample.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
		this.lblSample.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				lblSampleadd(evt);
			}
		});

		this.jPanel4.add(this.lblSample);

		this.pnlContent.add(this.jPanel4);

		this.pnlAddConversation.setLayout(new java.awt.BorderLayout());

		this.cmdAdd.setText("add");
		this.cmdAdd.setMargin(new java.awt.Insets(0, 0, 0, 0));
		this.cmdAdd.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				cmdAddActionPerformed(evt);
			}
		});

		this.pnlAddConversation.add(cmdAdd, BorderLayout.WEST);

		// Pressing Enter in the field adds the conversation, the same as clicking the add button.
		this.tfConversation.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				conversation_action(evt);
			}
		});

		this.pnlAddConversation.add(this.tfConversation, BorderLayout.CENTER);

		this.pnlContent.add(this.pnlAddConversation);

		this.add(this.pnlContent, BorderLayout.CENTER);

		this.add(this.jPanel5, BorderLayout.NORTH);

		this.add(this.jPanel6, BorderLayout.WEST);

		this.add(this.jPanel7, BorderLayout.EAST);

		this.add(this.jPanel8, BorderLayout.SOUTH);

	}//GEN-END:initComponents

	private void add(java.awt.event.MouseEvent evt)//GEN-FIRST:event_add

	{//GEN-HEADEREND:event_add
		// Shift held means the large note editor; otherwise the inline row is shown.
		add(evt.isShiftDown());
	}//GEN-LAST:event_add

	private void first_last_click(java.awt.event.MouseEvent evt)//GEN-FIRST:event_first_last_click
	{//GEN-HEADEREND:event_first_last_click
		// Only a double-click opens the contact editor, so a stray single click does nothing.
		if (evt.getClickCount() == 2)
			editContact();
	}//GEN-LAST:event_first_last_click

	private void company_click(java.awt.event.MouseEvent evt)//GEN-FIRST:event_company_click

	{//GEN-HEADEREND:event_company_click
		// Only a double-click opens the company editor.
		if (evt.getClickCount() == 2)
			editCompany();
	}//GEN-LAST:event_company_click

	private void email_click(java.awt.event.MouseEvent evt)//GEN-FIRST:event_email_click

	{//GEN-HEADEREND:event_email_click
		sendEmail();
	}//GEN-LAST:event_email_click

	private void cmdAddActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cmdAddActionPerformed
	{//GEN-HEADEREND:event_cmdAddActionPerformed
		addConversation();
	}//GEN-LAST:event_cmdAddActionPerformed

	private void conversation_action(java.awt.event.ActionEvent evt)//GEN-FIRST:event_conversation_action
	{//GEN-HEADEREND:event_conversation_action
		addConversation();
	}//GEN-LAST:event_conversation_action

	private void history_click(java.awt.event.MouseEvent evt)//GEN-FIRST:event_history_click

	{//GEN-HEADEREND:event_history_click
		// Passing false restarts an existing history panel instead of rebuilding it.
		showHistory(false);
	}//GEN-LAST:event_history_click

	private void lblCatalogadd(java.awt.event.MouseEvent evt)//GEN-FIRST:event_lblCatalogadd

	{//GEN-HEADEREND:event_lblCatalogadd
		leaveCatalog();
	}//GEN-LAST:event_lblCatalogadd

	private void lblSampleadd(java.awt.event.MouseEvent evt)//GEN-FIRST:event_lblSampleadd

	{//GEN-HEADEREND:event_lblSampleadd
		leaveSample();
	}//GEN-LAST:event_lblSampleadd

	private void lblReminderadd(java.awt.event.MouseEvent evt)//GEN-FIRST:event_lblReminderadd
	{//GEN-HEADEREND:event_lblReminderadd
		addReminder();
	}//GEN-LAST:event_lblReminderadd
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton cmdAdd;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JPanel jPanel4;
	private javax.swing.JPanel jPanel5;
	private javax.swing.JPanel jPanel6;
	private javax.swing.JPanel jPanel7;
	private javax.swing.JPanel jPanel8;
	private javax.swing.JLabel lblAdd;
	private javax.swing.JLabel lblCatalog;
	private javax.swing.JLabel lblCompany;
	private javax.swing.JLabel lblConversation;
	private javax.swing.JLabel lblEMail;
	private javax.swing.JLabel lblFAX;
	private javax.swing.JLabel lblFirstLast;
	private javax.swing.JLabel lblHistory;
	private javax.swing.JLabel lblPhone;
	private javax.swing.JLabel lblReminder;
	private javax.swing.JLabel lblSample;
	private javax.swing.JPanel pnlAddConversation;
	private javax.swing.JPanel pnlContent;
	private javax.swing.JTextField tfConversation;
	// End of variables declaration//GEN-END:variables
}
