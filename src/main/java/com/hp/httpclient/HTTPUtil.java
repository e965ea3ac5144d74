package com.hp.httpclient;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

class HTTPUtil {

    private static int cr = (int) '\r';
    private static int lf = (int) '\n';

    private static String western_encoding = "iso-8859-1";

    /**
     * Reads one line and strips the CR LF pair, stopping at end of stream. A lone CR not followed
     * by LF is dropped, and the byte after it is kept.
     */
    static String read_line_from_InputStream(InputStream in)
            throws IOException {

        ByteArrayOutputStream b = new ByteArrayOutputStream();

        try {
            while (true) {
                int val = in.read();
                if (val == -1)
                    break;
                if (val == cr) {
                    val = in.read();
                    if (val == lf)
                        break;
                    // If the stream ends right after a CR, val is -1 here and write() stores it as
                    // byte 0xFF.
                    b.write(val);
                } else {
                    b.write(val);
                }
            }
        } catch (EOFException e) {
        }

        try {
            // ISO-8859-1 maps each byte to one char, so header bytes pass through unchanged.
            return b.toString(western_encoding);
        } catch (UnsupportedEncodingException e) {

            return b.toString();

        }

    }

    static int minimum(int v1, int v2) {
        return (v1 < v2) ? v1 : v2;
    }

    /**
     * Fills the whole array or throws; a zero or negative read is treated as a premature end.
     */
    static void read_bytes(InputStream in, byte[] bytes)
            throws IOException {
        int l = bytes.length;
        int offset = 0;
        int read_this_time = 0;
        while (offset < l) {
            read_this_time = in.read(bytes, offset, l - offset);
            if (read_this_time <= 0)
                throw new IOException();
            offset += read_this_time;
        }
    }
}
