/*
 * Stand-in for Microsoft's WFC class com.ms.wfc.util.Utils.
 */
package com.ms.wfc.util;

import java.util.Vector;

/** Static helpers for comparing objects and splitting strings. */
public final class Utils {

    private Utils() {
    }

    /** Whether both are null or a.equals(b). */
    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Whether both strings are null or equal. */
    public static boolean stringsEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Splits the string at each occurrence of the separator string; with trim, each part is
     * trimmed of surrounding white space. A null or empty string gives no parts.
     */
    public static String[] parseStringList(String s, String separator, boolean trim) {
        Vector parts = new Vector();
        if (s != null && s.length() > 0) {
            int start = 0;
            int at;
            while (separator.length() > 0 && (at = s.indexOf(separator, start)) >= 0) {
                parts.addElement(s.substring(start, at));
                start = at + separator.length();
            }
            parts.addElement(s.substring(start));
        }
        String[] result = new String[parts.size()];
        for (int i = 0; i < result.length; i++) {
            String p = (String) parts.elementAt(i);
            result[i] = trim ? p.trim() : p;
        }
        return result;
    }
}
