// Stand-in for the host program's norian.swing.images.Icon: the same blank placeholder icons.
package norian.swing.images;

import javax.swing.ImageIcon;

public class Icon {
    public static ImageIcon getIcon(int nSize, String strName) {
        return ingen.oasis.images.Icon.getIcon(nSize, strName);
    }
}
