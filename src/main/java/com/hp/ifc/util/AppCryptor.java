package com.hp.ifc.util;

/**
 * Symmetric encryption of short data such as passwords: the data is combined with a key
 * stream (RC4) derived from the key text, so transforming the result again with the same key
 * gives the original data back.
 */
public final class AppCryptor {
    public static final String REVISION = "$Revision: 1 $";

    private AppCryptor() {
    }

    /**
     * Encrypts or decrypts the data with the key.
     */
    public static byte[] transform(String key, byte[] data) {
        if (data == null) {
            return null;
        }
        // A null key is treated as empty text.
        byte[] k = AppUtilities.toByteArray(key == null ? "" : key);
        if (k.length == 0) {
            // With an empty key, i % k.length below would divide by zero.
            k = new byte[] {0};
        }
        // A new state on every call starts the key stream from the beginning, so the same key
        // always gives the same stream and transform reverses itself.
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        int j = 0;
        for (int i = 0; i < 256; i++) {
            // & 0xFF reads a byte as 0 to 255 (byte -1 gives 255) and keeps j a valid index.
            j = (j + s[i] + (k[i % k.length] & 0xFF)) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[data.length];
        int a = 0;
        int b = 0;
        for (int n = 0; n < data.length; n++) {
            a = (a + 1) & 0xFF;
            b = (b + s[a]) & 0xFF;
            int t = s[a];
            s[a] = s[b];
            s[b] = t;
            // XOR with the key stream byte; the output has the same length as the input.
            out[n] = (byte) (data[n] ^ s[(s[a] + s[b]) & 0xFF]);
        }
        return out;
    }
}
