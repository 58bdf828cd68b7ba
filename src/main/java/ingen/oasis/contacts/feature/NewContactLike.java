/*
 * Feature entry that opens a contact editor prefilled from the first selected contact in the
 * action's listing panel, with a wait cursor shown meanwhile.
 */
package ingen.oasis.contacts.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import istad.chs.Frame;
import istad.chs.contacts.CHSC_CONTACTS;
import istad.chs.contacts.ContactEditor;

public class NewContactLike extends FeatureWrapper
{
	
	public NewContactLike()
	{
		super(	"ingen.oasis.contacts.feature.NewContactLike",
				"New Contact Like...",
				"1.0",
				"Creates a new contact like the currently selected contact",
				"" );
	}
	
	
	public void action( FeatureAction action )
	{
		Frame.setWaitCursor();
		
		Object[] sel = action.getPanelListing().getSelected();
		// Only the first selected item is used; with nothing selected no editor opens and the
		// cursor is reset.
		CHSC_CONTACTS cnts = sel.length > 0 ? (CHSC_CONTACTS)sel[0] : null;
		if( cnts != null )
			ContactEditor.newContact( action.getComponent(), cnts );
		Frame.setDefaultCursor();
	}

	
}
