// Stand-in for the host program's ingen.oasis.core.FeatureWrapper: the base of task bar features.
package ingen.oasis.core;

import ingen.oasis.core.taskbar.Link;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import norian.swing.images.Icon;

public abstract class FeatureWrapper {
    private final String strID;
    private final String strDisplayName;
    private final String strVersion;
    private final String strDescription;
    private final String strIconName;

    public FeatureWrapper(String strID, String strDisplayName, String strVersion, String strDescription,
            String strIconName) {
        this.strID = strID;
        this.strDisplayName = strDisplayName;
        this.strVersion = strVersion;
        this.strDescription = strDescription;
        this.strIconName = strIconName;
    }

    /** The object that runs the feature for this parameter: the feature itself. */
    public FeatureWrapper getImplementation(String strParameter) {
        return this;
    }

    public String getText(String strParameter) {
        return strDisplayName;
    }

    public String getToolTip(String strParameter) {
        return strDescription;
    }

    /** The feature's 24-pixel icon, or null when it names none. */
    public ImageIcon getImage(String strParameter) {
        if (strIconName == null || strIconName.trim().length() == 0) {
            return null;
        }
        return Icon.getIcon(24, strIconName);
    }

    public Component getComponent(Component cmpPanel, String strParameter, int nIndent) {
        return createLink(cmpPanel, strParameter, nIndent);
    }

    /** A link showing getText(strParameter) that runs action(...) on the panel when clicked. */
    public Link createLink(final Component cmpPanel, final String strParameter, int nIndent) {
        Link link = new Link();
        link.setCaption(getText(strParameter), nIndent);
        ImageIcon icon = getImage(strParameter);
        if (icon != null) {
            link.setIcon(icon);
        }
        String strToolTip = getToolTip(strParameter);
        link.setToolTipText(strToolTip == null || strToolTip.length() == 0 ? null : strToolTip);
        link.addActionListener(e -> action(new FeatureAction(null, cmpPanel, getPanelListing(cmpPanel), strParameter)));
        return link;
    }

    /** The component itself when it is a PanelListing, else its PanelListing ancestor, or null. */
    public PanelListing getPanelListing(Component cmp) {
        if (cmp instanceof PanelListing) {
            return (PanelListing) cmp;
        }
        return cmp == null ? null : (PanelListing) SwingUtilities.getAncestorOfClass(PanelListing.class, cmp);
    }

    public abstract void action(FeatureAction action);

    public String toString() {
        return strDisplayName + " " + strVersion + " (" + strID + ")";
    }
}
