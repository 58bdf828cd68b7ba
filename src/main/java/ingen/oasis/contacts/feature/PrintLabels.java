/*
 * Feature that opens the label dialog for the listing's selected contacts. Because the dialog is
 * modal, the wait cursor is reset only after the dialog closes.
 */
package ingen.oasis.contacts.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import istad.chs.Frame;

/**
 * PrintLabels
 *
 */
public class PrintLabels extends FeatureWrapper {
  /**
   * PrintLabels
   */
  public PrintLabels() {
    super("ingen.oasis.contacts.feature.PrintLabels", "Print Labels", "1.0", "", null);
  }
  /**
   * action
   *
   * @param action FeatureAction
   */
  public void action(FeatureAction action) {
    Frame.setWaitCursor();
    PrintContactLabels_old.activate(action.getComponent(), action.getPanelListing().getSelected());
    Frame.setDefaultCursor();
  }
}
