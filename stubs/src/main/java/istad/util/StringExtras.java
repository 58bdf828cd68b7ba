// Stand-in for the host program's istad.util.StringExtras: null-safe string helpers.
package istad.util;

public class StringExtras {
    public static String blankNULL(String str) {
        return str == null ? "" : str;
    }

    public static boolean isBlankNULL(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEqualNULL(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    /**
     * Formats a phone number from its digits: 10 digits as "(555) 123-4567", 7 as "555-1234";
     * anything else is returned as typed.
     */
    public static String fixPhone(String str) {
        if (str == null)
            return null;
        String strDigits = str.replaceAll("[^0-9]", "");
        if (strDigits.length() == 10)
            return "(" + strDigits.substring(0, 3) + ") " + strDigits.substring(3, 6) + "-" + strDigits.substring(6);
        if (strDigits.length() == 7)
            return strDigits.substring(0, 3) + "-" + strDigits.substring(3);
        return str;
    }

    /** Replaces every occurrence of strFind (literally); a null strWith counts as "". */
    public static String replaceAll(String str, String strFind, String strWith) {
        if (str == null || strFind == null || strFind.length() == 0)
            return str;
        return str.replace(strFind, strWith == null ? "" : strWith);
    }

    public static String replace(String str, String strFind, String strWith) {
        return replaceAll(str, strFind, strWith);
    }
}
