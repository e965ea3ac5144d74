package com.hp.httpclient;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

class HttpRequest {

    private final static int GET = 1;
    private final static int POST = 2;

    private int method = GET;
    private String content_type = "application/x-www-form-urlencoded; charset=utf-8";
    private byte[] postdata;

    private int content_length() {
        return postdata.length;
    }

    private void write_post_data(OutputStream out)
            throws IOException {
        out.write(postdata);
    }

    /**
     * Writes only the low byte of each char, so header text is expected to be single-byte (ASCII).
     */
    private static void write_string(OutputStream out, String s)
            throws IOException {
        for (int i = 0; i < s.length(); ++i)
            out.write(s.charAt(i));
    }

    private static final int cr = (int) '\r';
    private static final int lf = (int) '\n';

    private static void write_eol(OutputStream out) throws IOException {
        out.write(cr);
        out.write(lf);
    }

    private static void write_header_line(OutputStream out, String s)
            throws IOException {
        write_string(out, s);
        write_eol(out);
    }

    /**
     * POST constructors: postdata must be non-null, since Content-Length reads its length.
     */
    HttpRequest(byte[] data) {
        method = POST;
        postdata = data;
    }

    HttpRequest(byte[] data, String ct) {
        method = POST;
        postdata = data;
        content_type = ct;
    }

    HttpRequest() {
        postdata = null;
        method = GET;
    }

    /**
     * Writes the request head, a blank line and, for POST, the body, then flushes. typ is used as
     * the host name in the Host header; cookies must be non-null with String keys and values.
     */
    void do_write_request(OutputStream out, String typ, int port, String path, Hashtable cookies)
            throws IOException {
        StringBuffer cookies_sb = new StringBuffer();
        cookies_sb.append("Cookie: ");

        for (Enumeration j = cookies.keys(); j.hasMoreElements();) {
            String key = (String) j.nextElement();
            String value = (String) cookies.get(key);
            cookies_sb.append(key);
            cookies_sb.append("=");
            cookies_sb.append(value);
            // The separator is added only between pairs, so the header never ends with "; ".
            if (j.hasMoreElements()) {
                cookies_sb.append("; ");
            }

        }


        switch (method) {
            case GET:

                write_header_line(out, "GET " + path + " HTTP/1.1");
                write_header_line(out, "Host: " + typ + ":" + port);

                // The Cookie header is sent only when at least one cookie exists; otherwise
                // cookies_sb holds just the prefix.
                if (cookies.size() > 0)
                    write_header_line(out, cookies_sb.toString());



                write_header_line(out, "Connection: close");
                // The blank line ends the header block; without it the server keeps waiting for
                // more headers.
                write_eol(out);
                break;
            case POST:

                write_header_line(out, "POST " + path + " HTTP/1.1");
                write_header_line(out, "Host: " + typ + ":" + port);

                // Content-Length is the byte count of postdata, not the character count.
                write_header_line(out, "Content-Length: " + content_length());
                write_header_line(out, "Content-Type: " + content_type);
                if (cookies.size() > 0)
                    write_header_line(out, cookies_sb.toString());

                write_header_line(out, "Connection: close");
                write_eol(out);

                write_post_data(out);
                break;
        }
        out.flush();
    }
}
