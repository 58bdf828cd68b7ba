// Stand-in for the host program's ingen.oasis.core.IDropAction: a handler offered dropped objects.
package ingen.oasis.core;

import istad.chs.UserContext;

import java.awt.Component;

public interface IDropAction {
    /** True when the action handled the dropped object o; oHint may be null. */
    boolean gotDropped(UserContext context, Component cmp, Object oHint, Object o) throws Exception;
}
