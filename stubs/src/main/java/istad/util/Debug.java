// Stand-in for the host program's istad.util.Debug: logs exceptions to stderr.
package istad.util;

public class Debug {
    public static void log(Exception ex) {
        ex.printStackTrace();
    }
}
