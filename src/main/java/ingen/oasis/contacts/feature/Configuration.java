/*
 * Feature entry that opens the istad.chs.contacts configuration for the component carrying the
 * action, with the wait cursor shown until activate returns.
 */
package ingen.oasis.contacts.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import istad.chs.Frame;

public class Configuration extends FeatureWrapper {

    public Configuration() {
        super("ingen.oasis.contacts.feature.Configuration",
              "Configuration",
              "1.0", "", null);
    }

    public void action(FeatureAction action) {
        Frame.setWaitCursor();
        istad.chs.contacts.Configuration.activate(action.getComponent());
        Frame.setDefaultCursor();
    }

}
