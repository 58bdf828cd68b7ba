// Stand-in for the host program's istad.util.Preferences: user settings in the java.util.prefs node "istad".
package istad.util;

public class Preferences {
    private static java.util.prefs.Preferences node() {
        return java.util.prefs.Preferences.userRoot().node("istad");
    }

    /** The stored value, or null when unset. */
    public static String get(String strKey) {
        return node().get(strKey, null);
    }

    public static String get(String strKey, String strDefault) {
        return node().get(strKey, strDefault);
    }

    /** Stores the value; a null value removes the key. */
    public static void set(String strKey, String strValue) {
        if (strValue == null)
            node().remove(strKey);
        else
            node().put(strKey, strValue);
    }
}
