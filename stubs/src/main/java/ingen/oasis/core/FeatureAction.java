// Stand-in for the host program's ingen.oasis.core.FeatureAction: what a feature was invoked on.
package ingen.oasis.core;

import java.awt.Component;

public class FeatureAction {
    private final Component cmp;
    private final IPanelListing list;
    private final String strParameter;

    /** oSource is the host's event source; the module only passes null, and it is not kept. */
    public FeatureAction(Object oSource, Component cmp, IPanelListing list, String strParameter) {
        this.cmp = cmp;
        this.list = list;
        this.strParameter = strParameter;
    }

    public Component getComponent() {
        return cmp;
    }

    public IPanelListing getPanelListing() {
        return list;
    }

    public boolean isParameter(String str) {
        return strParameter == null ? str == null : strParameter.equals(str);
    }
}
