/*
 * Feature entry that opens a blank contact editor on the action's component, with a wait cursor
 * shown while the editor call runs.
 */
package ingen.oasis.contacts.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import istad.chs.Frame;
import istad.chs.contacts.ContactEditor;

public class NewContact extends FeatureWrapper
{
	
	public NewContact()
	{
		super(	"ingen.oasis.contacts.feature.NewContact",
				"New Contact",
				"1.0",
				"Creates a new contact",
				"o5a:ContactsApp" );
	}
	
	
	public void action( FeatureAction action )
	{
		Frame.setWaitCursor();
		ContactEditor.newContact( action.getComponent() );
		Frame.setDefaultCursor();
	}

	
}
