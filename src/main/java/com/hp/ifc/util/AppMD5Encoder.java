package com.hp.ifc.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The MD5 sum of data as 32 lower case hex digits, used to check that a transferred file is the
 * one requested.
 */
public final class AppMD5Encoder {
    public static final String REVISION = "$Revision: 1 $";

    private AppMD5Encoder() {
    }

    public static String encode(byte[] data) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        return toHex(md.digest(data));
    }

    /**
     * The MD5 sum of everything the stream gives until its end; the stream is not closed.
     */
    public static String encode(InputStream in) throws NoSuchAlgorithmException, IOException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        // read blocks until at least one byte arrives and returns -1 only at the end, so the loop
        // runs to the end of the stream.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            md.update(buffer, 0, n);
        }
        return toHex(md.digest());
    }

    private static String toHex(byte[] b) {
        StringBuffer sb = new StringBuffer(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            // The mask makes the byte unsigned, so -1 gives "ff" rather than "ffffffff".
            String h = Integer.toHexString(b[i] & 0xFF);
            // A single digit gets a leading zero so every byte takes two digits: 0x0A gives "0a".
            if (h.length() == 1) {
                sb.append('0');
            }
            sb.append(h);
        }
        return sb.toString();
    }
}
