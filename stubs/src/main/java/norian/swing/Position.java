// Stand-in for the host program's norian.swing.Position: centres a window (as istad.swing.GUI does).
package norian.swing;

import java.awt.Component;
import java.awt.Window;

import istad.swing.GUI;

public class Position {
    public static void centerWindowOnWindow(Window wnd, Component cmp) {
        GUI.centerWindowOnWindow(wnd, cmp);
    }
}
