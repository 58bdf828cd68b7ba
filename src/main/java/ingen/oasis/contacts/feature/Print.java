/*
 * Feature entry that quick-prints the table model of a ContactListPanel, showing a wait cursor
 * while the print dialog opens.
 */
package ingen.oasis.contacts.feature;

import ingen.oasis.contacts.ContactListPanel;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import istad.chs.Frame;
import istad.chs.swing.QuickPrint;

public class Print extends FeatureWrapper
{
	
	public Print()
	{
		super(	"ingen.oasis.contacts.feature.Print",
				"Print",
				"1.0",
				"Prints the currently selected contact",
				"o5:printer" );
	}
	
	
	public void action( FeatureAction action )
	{
		Frame.setWaitCursor();

		// Any other kind of component is ignored; the only effect is that the cursor is set and
		// reset.
		if( action.getComponent() instanceof ContactListPanel )
		{
			ContactListPanel plp = (ContactListPanel)action.getComponent();
			QuickPrint.activate( 	action.getComponent(), 
						 			"Contact Quick Print", plp.getTable().getProjectionModel() );
		
		}
		Frame.setDefaultCursor();
	}

	
}
