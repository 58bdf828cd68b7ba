/*
 * Feature entry that opens the multiple-contact entry screen from the component that fired the
 * action, with a wait cursor shown while it opens.
 */
package ingen.oasis.contacts.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import istad.chs.Frame;
import istad.chs.contacts.MultipleContactEntry;

public class MultipleEntryContact extends FeatureWrapper
{
	
	public MultipleEntryContact()
	{
		super(	"ingen.oasis.contacts.feature.MultipleEntryContact",
				"New Multiple Entry Contact",
				"1.0",
				"",
				"" );
	}
	
	
	public void action( FeatureAction action )
	{
		Frame.setWaitCursor();
		MultipleContactEntry.activate( action.getComponent() );
		Frame.setDefaultCursor();
	}

	
}
