package com.hp.httpclient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.ListIterator;

class HttpResponse {

    byte[] payload;
    private Hashtable hdrs;
    private String method, uri, httpVersion;

    private static int sp = (int) ' ';
    private static int ht = (int) '\t';

    /**
     * Parses the status line and headers, then reads the body using, in order: Content-Length,
     * chunked encoding, then read-until-close. Any status outside 200 to 299 throws HttpException.
     */
    HttpResponse(InputStream in) throws IOException, HttpException {
        int i = 0;

        // read header lines
        hdrs = new Hashtable();
        String line;
        // An empty line (or end of stream) ends the headers.
        while ((line = HTTPUtil.read_line_from_InputStream(in)).length() > 0) {
            if (i == 0) {
                // first line
                String res;
                int status;
                int space1 = line.indexOf(sp);
                if (space1 < 0) {
                    throw new HttpException(line);
                }
                int space2 = line.indexOf(sp, space1 + 1);
                if (space2 < 0) {
                    throw new HttpException(line);
                }
                res = line.substring(space1 + 1, space2);
                String reason = line.substring(space2 + 1);
                try {
                    status = Integer.parseInt(res);
                }
                catch (NumberFormatException e) {
                    throw new HttpException(line);
                }
                // For example, "HTTP/1.1 404 Not Found" throws with "404 Not Found".
                if (status < 200 || status >= 300) {
                    throw new HttpException(res + " " + reason);
                }
            }

            {
                // The status line also passes through here; it is stored only if it contains a
                // colon. Header names are lower-cased so lookups are case-insensitive, and a
                // repeated header keeps its last value.
                int colon = line.indexOf((int) ':');
                if (colon >= 0) {
                    String key = line.substring(0, colon).toLowerCase();

                    // Skips spaces and tabs after the colon, so "Content-Length:  12" stores "12".
                    while (colon + 1 < line.length() &&
                            (line.charAt(colon + 1) == sp ||
                            line.charAt(colon + 1) == ht)) ++colon;
                    String value = line.substring(colon + 1);
                    hdrs.put(key, value);
                }
            }
            i++;

        }

        String len_string = (String) (hdrs.get("content-length"));

        String connection = (String) (hdrs.get("connection"));

        // read body
        String transf_enc = (String) (hdrs.get("transfer-encoding"));
        if (len_string != null) {
            // Integer.parseInt throws NumberFormatException on a malformed length.
            payload = read_body(in, Integer.parseInt(len_string));
            return;
        } else if ("chunked".equals(transf_enc)) {
            // read in chunks
            LinkedList chunk_buf = new LinkedList();
            int body_length = 0;

            while (true) {
                // The chunk size line is parsed as hexadecimal; a chunk extension such as "1a;x=y"
                // makes parseInt throw.
                int chunk_length = Integer.parseInt(
                        HTTPUtil.read_line_from_InputStream(in), 16);
                if (chunk_length < 0)
                    throw new IOException("Invalid chunk length: " + chunk_length);
                if (chunk_length == 0)
                    break;
                // Checked before adding so the running total cannot overflow int.
                if (body_length > Integer.MAX_VALUE - chunk_length)
                    throw new IOException("Response body too large");

                byte[] chunk = read_body(in, chunk_length);
                chunk_buf.addLast(chunk);
                body_length += chunk_length;

                // skip the CR LF after the chunk data
                int cr = in.read();

                int lf = in.read();

            }

            payload = new byte[body_length];
            ListIterator iter = chunk_buf.listIterator();
            int pos = 0;
            while (iter.hasNext()) {
                byte[] cur_chunk = (byte[]) iter.next();
                int l = 0;
                // The pos bound keeps the copy inside payload even if the chunk sizes disagree
                // with body_length.
                while (l < cur_chunk.length && pos < body_length) {
                    payload[pos++] = cur_chunk[l++];
                }
            }

            // There might be trailing http headers
            while ((line = HTTPUtil.read_line_from_InputStream(in)).length() > 0) {
                int colon = line.indexOf((int) ':');
                if (colon >= 0) {
                    String key = line.substring(0, colon).toLowerCase();
                    while (colon + 1 < line.length() &&
                            (line.charAt(colon + 1) == sp ||
                            line.charAt(colon + 1) == ht)) ++colon;
                    String value = line.substring(colon + 1);
                    hdrs.put(key, value);


                }

            }


        } else if ("close".equals(connection)) {
            // read until connection break
            LinkedList chunk_buf = new LinkedList();
            int body_length = 0;
            int read = -1;
            do {
                byte[] buff = new byte[4096];
                read = in.read(buff);
                if (read > 0) {
                    chunk_buf.addLast(Arrays.copyOf(buff, read));
                    body_length += read;
                }
            } while (read > 0);

            payload = new byte[body_length];
            ListIterator iter = chunk_buf.listIterator();
            int pos = 0;
            while (iter.hasNext()) {
                byte[] cur_chunk = (byte[]) iter.next();
                int l = 0;
                while (l < cur_chunk.length && pos < body_length) {
                    payload[pos++] = cur_chunk[l++];
                }
            }

        } else {
            // no body
        }

    }

    /**
     * Reads exactly length bytes through a buffer of at most 4 KB and throws on early end of
     * stream. A length of 0 returns an empty array.
     */
    private static byte[] read_body(InputStream in, int length) throws IOException {
        if (length < 0)
            throw new IOException("Invalid content length: " + length);
        byte[] buf = new byte[HTTPUtil.minimum(length, 4096)];
        ByteArrayOutputStream b = new ByteArrayOutputStream(buf.length);
        int remaining = length;
        while (remaining > 0) {
            int n = in.read(buf, 0, HTTPUtil.minimum(remaining, buf.length));
            if (n <= 0)
                throw new IOException();
            b.write(buf, 0, n);
            remaining -= n;
        }
        return b.toByteArray();
    }

    public byte[] bpayload() {
        return payload;
    }

    /**
     * Decodes the body as UTF-8 and falls back to the platform charset; a null payload gives "".
     */
    public String payload() {
        String encoding="utf-8";
        String p = "";

            if (payload == null) {
                return p;
            } else {
                if (encoding == null)
                    return new String(payload);
                else try {
                    p = new String(payload, encoding);
                }
                catch (UnsupportedEncodingException e) {

                    
                    return new String(payload);
                }
            }

        return p;
    }

    /**
     * The name must be lower case to match the stored keys.
     */
    public String get_header(String name) {
        return (String) hdrs.get(name);
    }
}
