// Stand-in for the host program's SelectItem: lets the user pick a catalog or sample from inventory.
package ingen.oasis.samples.dlg;

import istad.chs.UserContext;
import istad.chs.samples.SMPL_ITEM;
import istad.swing.SelectOne;

import java.awt.Component;
import java.sql.SQLException;

public class SelectItem {
    /** kind 2 = catalogs, 1 = samples; the chosen item, or null when cancelled. */
    public static SMPL_ITEM activate(Component cmp, UserContext context, int nKind) throws SQLException {
        SMPL_ITEM[] items = SMPL_ITEM.getItems(context, nKind);
        Object o = SelectOne.activate(cmp, nKind == 2 ? "Select catalog" : "Select sample", 300, 300, items);
        return o instanceof SMPL_ITEM ? (SMPL_ITEM) o : null;
    }
}
