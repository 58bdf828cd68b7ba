/*
 * Feature that flips the contacts view preference between Table and Expanded and refreshes the
 * contact list. The icon shown for the feature is chosen from the current preference, so it
 * changes after each toggle.
 */
package ingen.oasis.contacts.feature;

import ingen.oasis.contacts.ContactListPanel;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.MainFontAdjust;
import ingen.oasis.images.Icon;

import istad.util.Preferences;

import javax.swing.ImageIcon;

public class ToggleView extends FeatureWrapper {
  /**
   * ToggleView
   */
  public ToggleView() {
    super("ingen.oasis.contacts.feature.ToggleView", "Toggle View", "1.0",
          "Switch between full and spreadsheet view", "o5:table");
  }
  /**
   * getImage
   *
   * @param name String
   * @return ImageIcon
   */
  public ImageIcon getImage(String name) {
    // A missing preference counts as Table, so the first toggle switches to Expanded.
    String strView = Preferences.get("Contacts.View", "Table");
    if (strView.equals("Table")) {
      // The icon size follows the main font adjustment; an adjustment of 2 gives 26.
      return Icon.getIcon(24 + MainFontAdjust.getMainFontAdjust(), "ShowTSET");
    } else {
      return norian.swing.images.Icon.getIcon(24 + MainFontAdjust.getMainFontAdjust(), "o5:table");
    }
  }
  /**
   * Do it
   *
   * @param action FeatureAction
   */
  public void action(FeatureAction action) {
    String strView = Preferences.get("Contacts.View", "Table");
    // Any stored value other than "Table" switches back to Table.
    if (strView.equals("Table")) {
      Preferences.set("Contacts.View", "Expanded");
    } else {
      Preferences.set("Contacts.View", "Table");
    }
    // The preference changes wherever the action comes from, but the list is refreshed only when
    // it came from a ContactListPanel.
    if (action.getComponent() instanceof ContactListPanel) {
      ContactListPanel pnl = (ContactListPanel) action.getComponent();
      pnl.CMDRefresh();
    }
  }
}
