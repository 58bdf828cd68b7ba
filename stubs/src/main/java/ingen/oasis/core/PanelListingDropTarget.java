// Stand-in for the host program's ingen.oasis.core.PanelListingDropTarget: files dropped on a list panel.
package ingen.oasis.core;

import istad.chs.UserLogin;
import istad.swing.Message;

import java.awt.GraphicsEnvironment;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

/**
 * Accepts a file list dropped on the panel, offers each file to the DropActions and refreshes the
 * panel when one of them was handled.
 */
public class PanelListingDropTarget extends DropTargetAdapter {
    private final PanelListing panel;

    public PanelListingDropTarget(PanelListing panel) {
        this.panel = panel;
        // Drag and drop needs a display; without one the panel simply takes no drops.
        if (!GraphicsEnvironment.isHeadless()) {
            new DropTarget(panel, DnDConstants.ACTION_COPY, this, true);
        }
    }

    @Override
    public void dragEnter(DropTargetDragEvent dtde) {
        if (dtde.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            dtde.acceptDrag(DnDConstants.ACTION_COPY);
        } else {
            dtde.rejectDrag();
        }
    }

    @Override
    public void drop(DropTargetDropEvent dtde) {
        if (!dtde.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            dtde.rejectDrop();
            return;
        }
        dtde.acceptDrop(DnDConstants.ACTION_COPY);
        List<?> files;
        try {
            files = (List<?>) dtde.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
        } catch (Exception ex) {
            dtde.dropComplete(false);
            Message.msg(panel, "Error reading dropped files", ex);
            return;
        }
        dtde.dropComplete(true);
        filesDropped(files);
    }

    /**
     * Offers each File to the DropActions (signed-in context, the panel, no hint); refreshes the
     * panel when any was handled, and returns whether any was.
     */
    public boolean filesDropped(List<?> files) {
        boolean bHandled = false;
        try {
            for (Object o : files) {
                if (o instanceof File
                        && DropActions.getInstance().gotDropped(UserLogin.getContext(), panel, null, o)) {
                    bHandled = true;
                }
            }
        } catch (Exception ex) {
            Message.msg(panel, "Error processing dropped file", ex);
        }
        if (bHandled) {
            panel.CMDRefresh();
        }
        return bHandled;
    }
}
