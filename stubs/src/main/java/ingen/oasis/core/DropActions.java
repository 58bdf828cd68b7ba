// Stand-in for the host program's ingen.oasis.core.DropActions: the registry of drop handlers.
package ingen.oasis.core;

import istad.chs.UserContext;

import java.awt.Component;
import java.util.ArrayList;

public class DropActions {
    private static final DropActions instance = new DropActions();

    private final ArrayList<IDropAction> actions = new ArrayList<IDropAction>();

    public static DropActions getInstance() {
        return instance;
    }

    public synchronized void addAction(IDropAction action) {
        actions.add(action);
    }

    /**
     * Offers the dropped object to each action in the order they were added until one answers
     * true; returns whether one did.
     */
    public boolean gotDropped(UserContext context, Component cmp, Object oHint, Object o) throws Exception {
        ArrayList<IDropAction> list;
        synchronized (this) {
            list = new ArrayList<IDropAction>(actions);
        }
        for (IDropAction action : list) {
            if (action.gotDropped(context, cmp, oHint, o)) {
                return true;
            }
        }
        return false;
    }
}
