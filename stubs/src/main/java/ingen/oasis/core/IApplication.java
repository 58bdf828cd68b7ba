// Stand-in for the host program's ingen.oasis.core.IApplication: an application the host lists and opens.
package ingen.oasis.core;

import istad.chs.Panel;
import istad.chs.UserContext;

import javax.swing.ImageIcon;

public interface IApplication {
    String getName();

    String getDisplayName();

    boolean isBold();

    boolean hasSecurity(UserContext context);

    ImageIcon getIcon(int nSize);

    Panel getPanel();
}
