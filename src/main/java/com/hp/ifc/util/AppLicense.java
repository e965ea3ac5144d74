package com.hp.ifc.util;

/**
 * The licence check of the server. Decoding a key needs the licence library of the product,
 * which this build does not hold, so no key is accepted.
 */
public final class AppLicense {
    public static final String REVISION = "$Revision: 1 $";

    private AppLicense() {
    }

    /**
     * Decodes a licence key with its annotation.
     * @return the content of the key, or null when the key is not valid; no key is valid here
     */
    public static AppKey decodeKey(String key, String annotation) {
        // Always null, so every key, a null one too, is rejected.
        return null;
    }
}
