// Stand-in for the host program's istad.chs.DBLogin: the shared connection and the run mode.
package istad.chs;

import java.awt.GraphicsEnvironment;
import java.sql.Connection;

public class DBLogin {
    public static Connection getAnyConnection() {
        return UserLogin.getContext().getAnyConnection();
    }

    public static boolean isGUI() {
        return !GraphicsEnvironment.isHeadless();
    }

    public static boolean isWEB() {
        return false;
    }
}
