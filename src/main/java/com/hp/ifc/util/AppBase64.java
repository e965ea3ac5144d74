package com.hp.ifc.util;

/**
 * Base64 coding (RFC 2045 alphabet, no line breaks) of byte arrays, e.g. encrypted passwords
 * kept as text.
 */
public final class AppBase64 {
    public static final String REVISION = "$Revision: 1 $";

    private AppBase64() {
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    /**
     * Decodes the text; white space in it is skipped.
     * @throws IllegalArgumentException when the text is no Base64
     */
    public static byte[] decode(String text) {
        if (text == null) {
            return null;
        }
        // The MIME decoder, not the basic one, so text wrapped over several lines still decodes.
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
