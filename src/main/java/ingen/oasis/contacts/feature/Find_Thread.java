/*
 * Runs a contact search on its own thread and sends the results to a listing panel and to the
 * status label on the Find form. The constructor fixes the form, the panel and a search mode.
 * start launches a thread only when none is alive. run reads the form fields, picks a factory
 * query by mode and commits the context. With "active only" ticked, it keeps just contacts whose
 * distributor, manufacturer or representative is active, then shows the list with its count. Any
 * exception is shown in a message box and the label reads "Search Error".
 */
package ingen.oasis.contacts.feature;

import ingen.oasis.contacts.ContactFind;
import ingen.oasis.core.IPanelListing;

import istad.chs.UserContext;
import istad.chs.contacts.CHSC_CONTACTS;
import istad.chs.contacts.CHSC_CONTACTS_Factory;
import istad.sql.DBObject;
import istad.swing.Message;
import istad.util.StringExtras;

import java.awt.Component;
import java.util.ArrayList;

public class Find_Thread implements Runnable
{
	/**
	 * Search modes passed in as nSearch and switched on in run; SRCH_NONE and any unmatched value
	 * fall to the default branch, which shows an empty list as "Showing search results (0)".
	 */
	public static final int SRCH_NONE =           -1;
	public static final int SRCH_FIND =            0;
	public static final int SRCH_PROSPECTS =       1;
	public static final int SRCH_CUST =            2;
	public static final int SRCH_REP =             3;
	public static final int SRCH_MFG =             4;
	public static final int SRCH_ACTIVE_WWW =      5;
	public static final int SRCH_INACTIVE_WWW =    6;
	public static final int SRCH_ALL =             7;


	/**
	 * Thread from the latest start call, null before the first one; isRunning reads it.
	 */
	Thread th;
	IPanelListing pnl;
	Find find;
	/**
	 * One of the SRCH_ constants, fixed at construction, so one instance always repeats the same
	 * kind of search.
	 */
	int nSearch;
	String strSearchQuery = null;
	
	
	public void stop()
	{
		
	}

	public Find_Thread( Find find, IPanelListing pnl, int nSearch )
	{
		this.find = find;
		this.pnl = pnl;
		this.nSearch = nSearch;
	}

	public void start()
	{
		// Repeated calls while a search is still running start nothing; once the old thread has
		// ended a fresh Thread is made, because a Java Thread can be started only once.
		if(!this.isRunning())
		{
			th = new Thread(this);
			th.start();
		}
	}
	
	public boolean isRunning()
	{
		// False before the first start and after run has returned.
		if(th != null)
			return(th.isAlive());
		return(false);
	}

	CHSC_CONTACTS[]  find()
	{
		// The cast requires the panel to also be an AWT Component.
		return(ContactFind.activate((Component)pnl));
	}
	
	public void run()
	{
		try
		{
			// If tryAccess or any later step throws, control goes to the catch block, which shows
			// the error.
			UserContext context = pnl.getContext();
			context.tryAccess(32, 2);

			// The label stays in its active "Searching" state until the error branch, the result
			// branch or the catch block clears it.
			find.lblStatus.setCaption("*** Searching ***");
			find.lblStatus.setShowActive(true);
			
			DBObject[] dbos = null;
			String strContent = null;
			switch( nSearch )
			{
				case SRCH_FIND:
					// search only when at least one field is filled in
					if( !(StringExtras.isBlankNULL(find.tfFirst.getValue()) &&
							StringExtras.isBlankNULL(find.tfLast.getValue()) &&
							StringExtras.isBlankNULL(find.tfInitial.getValue()) &&
							StringExtras.isBlankNULL(find.tfCompany.getValue()) &&
							StringExtras.isBlankNULL(find.tfPhone.getValue()) &&
							StringExtras.isBlankNULL(find.tfEMail.getValue() )
						)
					)
					{
						String	strFirst = StringExtras.blankNULL(find.tfFirst.getValue());
						String	strLast = StringExtras.blankNULL(find.tfLast.getValue());
						String	strMiddleName = StringExtras.blankNULL(find.tfInitial.getValue());
						String	strCompany = StringExtras.blankNULL(find.tfCompany.getValue());
						String	strPhone = StringExtras.blankNULL(find.tfPhone.getValue());
						String	strEMail = StringExtras.blankNULL(find.tfEMail.getValue());

						// turn user '*' wildcards into SQL LIKE patterns
						strFirst = strFirst.replace('*','%');
						// After '*' becomes '%', a trailing '%' makes each non-empty field a
						// prefix match: "Sm*th" becomes "Sm%th%" and "Jo" becomes "Jo%"; empty
						// fields stay empty.
						if(strFirst.length() > 0)
							strFirst += "%";

						strLast = strLast.replace('*','%');
						if( strLast.length() > 0 )
							strLast += "%";


						strMiddleName = strMiddleName.replace('*','%');
						if( strMiddleName.length() > 0 )
							strMiddleName += "%";

						strCompany = strCompany.replace('*','%');
						if( strCompany.length() > 0 )
							strCompany += "%";

						strPhone = strPhone.replace('*','%');
						if( strPhone.length() > 0 )
							strPhone += "%";

						strEMail = strEMail.replace('*','%');
						if( strEMail.length() > 0 )
							strEMail += "%";
				
						// If all six fields are blank, this call is skipped and dbos stays null,
						// so the null branch below shows "Error".
						dbos = CHSC_CONTACTS_Factory.getInstance().getContacts(context, strFirst, strLast, strMiddleName, strCompany, strPhone, strEMail );
					}
					
					strContent = "Showing search results";
				break;
				case SRCH_PROSPECTS:
					String strGroupPROSPECTS = null;
					// The group filter is null when nothing is selected in cbGroup, and that null
					// is passed to the factory as is.
					if(find.cbGroup.getSelectedItem() != null)
						strGroupPROSPECTS = find.cbGroup.getSelectedItem().toString();
					dbos = CHSC_CONTACTS_Factory.getInstance().getProspectsC(context,strGroupPROSPECTS);
					strContent = "Showing Prospects";
				break;
				case SRCH_CUST:
					String strGroupCUST = null;
					if(find.cbGroup.getSelectedItem() != null)
						strGroupCUST = find.cbGroup.getSelectedItem().toString();
					dbos = CHSC_CONTACTS_Factory.getInstance().getCustomerContactsC(context, strGroupCUST);
					strContent = "Showing Customer Contacts";
				break;
				case SRCH_REP:
					String strGroupREP = null;
					if(find.cbGroup.getSelectedItem() != null)
						strGroupREP = find.cbGroup.getSelectedItem().toString();
					dbos = CHSC_CONTACTS_Factory.getInstance().getRepresentativeContactsC(context, strGroupREP);
					strContent = "Showing Representative Contacts";
				break;
				case SRCH_MFG:
					String strGroupMFG = null;
					if(find.cbGroup.getSelectedItem() != null)
						strGroupMFG = find.cbGroup.getSelectedItem().toString();
					dbos = CHSC_CONTACTS_Factory.getInstance().getManufacturerContactsC(context, strGroupMFG);
					strContent = "Showing Manufacturer Contacts";
				break;
				case SRCH_ACTIVE_WWW:
					// Web-login modes ignore cbGroup; the boolean picks active (true) or inactive
					// (false) logins.
					dbos = CHSC_CONTACTS_Factory.getInstance().getContactsWithLogin(context, null, true);
					strContent = "Showing Active Web Logins";
				break;
				case SRCH_INACTIVE_WWW:
					dbos = CHSC_CONTACTS_Factory.getInstance().getContactsWithLogin(context, null, false);
					strContent = "Showing Inactive Web Logins";
				break;
				case SRCH_ALL:
					String strGroupALL = null;
					if(find.cbGroup.getSelectedItem() != null)
						strGroupALL = find.cbGroup.getSelectedItem().toString();
					dbos = CHSC_CONTACTS_Factory.getInstance().getGroup( context, strGroupALL );
					strContent = "Showing search results";
				break;
				default:
					// just skip it
					dbos = new CHSC_CONTACTS[0];
					strContent = "Showing search results";
				break;
			}
			// Commits on every path that gets here, before the result is checked, including a null
			// result.
			context.commit();
			if( dbos == null )
			{
				// A null result from the factory is shown as an empty list with status "Error",
				// on the panel and on lblStatus.
				dbos = new CHSC_CONTACTS[0];pnl.setData(dbos,"Error");
				find.lblStatus.setCaption("Error");
			}
			else
			{
				
				ArrayList<CHSC_CONTACTS> temp = new ArrayList<CHSC_CONTACTS>();
				
				// A contact is kept if its distributor, manufacturer or representative, checked in
				// that order, is non-null and active. The else-if chain adds it at most once, and
				// contacts with none of these are dropped.
				if (find.cbActiveOnly.isSelected())
				{

					for(DBObject obj : dbos)
					{
						// Each element is cast, so the factory result must hold CHSC_CONTACTS
						// objects.
						CHSC_CONTACTS contact = (CHSC_CONTACTS)obj;
						
						if (contact.getDistributor(context) != null && contact.getDistributor(context).isActive())
						{
							temp.add(contact);
						}
						else if (contact.getManufacturer(context) != null && contact.getManufacturer(context).isActive())
						{
							temp.add(contact);
						}
						else if (contact.getRepresentative(context) != null && contact.getRepresentative(context).isActive())
						{
							temp.add(contact);
						}
					}
					
					// The array is sized to the kept count so toArray can fill it.
					dbos = new DBObject[temp.size()];
					dbos = temp.toArray(dbos);
				}
				
				// Count is taken after the active-only filter, e.g. "Showing Prospects (12)".
				String strStatus = strContent + " (" + dbos.length + ")";
				pnl.setData(dbos,strStatus);	
				find.lblStatus.setCaption(strStatus);
			}
			
			// Reached only when no exception was thrown; the catch block clears the active state
			// itself.
			find.lblStatus.setShowActive(false);	
			
		}
		catch( Exception ex )
		{
			Message.msg((Component)pnl,"Contact Search Error",ex);
			find.lblStatus.setCaption("Search Error");
			find.lblStatus.setShowActive(false);	
		}		
	}
}
