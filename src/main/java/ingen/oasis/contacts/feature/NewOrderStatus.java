/*
 * Feature entry that collects contacts with shipping updates and passes them to the multiple-email
 * dialog. It gets a UserContext for the action's component and asks the contacts factory for
 * candidates. A null or empty result gives a "Nobody to notify" message; otherwise each contact is
 * added to the address list as an IAddress.
 */
package ingen.oasis.contacts.feature;

import ingen.oasis.contacts.dlg.SendMultipleEmails;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import istad.chs.Frame;
import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.chs.contacts.CHSC_CONTACTS;
import istad.chs.contacts.CHSC_CONTACTS_Factory;
import istad.swing.Message;

import java.util.ArrayList;

import norian.email.IAddress;

public class NewOrderStatus extends FeatureWrapper
{
	
	public NewOrderStatus()
	{
		super(	"ingen.oasis.contacts.feature.NewOrderStatus",
				"New Order Status",
				"1.0",
				"Send out recent Order Status updates",
				null );
	}
	
	
	public void action( FeatureAction action )
	{
		Frame.setWaitCursor();
		try
		{
			UserContext context = UserLogin.getContext(action.getComponent(),32,4);
			CHSC_CONTACTS[] cnts = CHSC_CONTACTS_Factory.getInstance().getContactsWithShippingUpdates(context);
			
			if( cnts == null || cnts.length == 0 )
			{
				Message.msg( action.getComponent(), "Nobody to notify", "All users appear to be caught up.");
			}
			else
			{
				ArrayList<IAddress> al = new ArrayList<IAddress>();
				for( CHSC_CONTACTS c : cnts )
					al.add(c);
				
				SendMultipleEmails.activate( action.getComponent(), context, al );
			}
		}
		catch( Exception ex )
		{
			// Failures in the login, the query or the dialog all end here as a message box.
			Message.msg( action.getComponent(), "Error notifying users - new status", ex );
		}
		// Placed after the try/catch, so the cursor is reset on both the success and the error
		// path.
		Frame.setDefaultCursor();
	}

	
}
