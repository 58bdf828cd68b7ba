// Stand-in for the host program's norian.swing.Message: the same error box as istad.swing.Message.
package norian.swing;

import java.awt.Component;

public class Message {
    public static void msg(Component cmp, String strTitle, Exception ex) {
        istad.swing.Message.msg(cmp, strTitle, ex);
    }
}
