// Stand-in for the host program's ingen.oasis.core.IPanelListing: a list panel that features work on.
package ingen.oasis.core;

import istad.chs.UserContext;
import istad.sql.DBObject;

public interface IPanelListing {
    UserContext getContext();

    /** The selected rows' objects; an empty array when none. */
    DBObject[] getSelected();

    void setData(DBObject[] dbos, String strStatus);
}
