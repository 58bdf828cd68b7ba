// Stand-in for the host program's ingen.oasis.images.Icon: blank placeholder icons of the asked size.
package ingen.oasis.images;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class Icon {
    private static final Map<Integer, ImageIcon> icons = new HashMap<Integer, ImageIcon>();

    /** A transparent size x size icon; the name is ignored (no art in the stand-in). */
    public static synchronized ImageIcon getIcon(int nSize, String strName) {
        int n = Math.max(1, nSize);
        ImageIcon icon = icons.get(n);
        if (icon == null) {
            icon = new ImageIcon(new BufferedImage(n, n, BufferedImage.TYPE_INT_ARGB));
            icons.put(n, icon);
        }
        return icon;
    }
}
