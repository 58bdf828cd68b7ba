// Stand-in for the host program's istad.chs.Panel: the base of an application's main panel.
package istad.chs;

import javax.swing.JPanel;

public class Panel extends JPanel {
}
