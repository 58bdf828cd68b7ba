/*
 * At startup, installs this package's Dialog as the contacts dialog factory and adds its
 * DropAction to the shared DropActions instance.
 */
package ingen.oasis.contacts;

import ingen.oasis.contacts.interapp.Dialog;
import ingen.oasis.contacts.interapp.DropAction;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.DropActions;
import ingen.oasis.core.IBoot;
import ingen.oasis.interapp.contacts.Dialogs;

public class Boot implements IBoot {

	@Override
	public void registerFeatures(BootSequence bs) {
		Dialogs.setFactory(new Dialog());
		DropActions.getInstance().addAction(new DropAction());
	}

}
