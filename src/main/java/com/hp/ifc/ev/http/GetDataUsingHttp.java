/*
 * Fetches field values for one entity from an external HTTP provider. getData packs session, rule,
 * entity and field descriptions into a form-urlencoded POST body and sends it with a timeout. It
 * splits the reply at '&' into name=value pairs, decodes each value and returns as many field_N
 * values as the reply's n_fields names. Static helpers do the byte-level percent-encoding, hex
 * conversion and splitting, and each call is timed as an AppARM transaction that is stopped in a
 * finally block.
 */
package com.hp.ifc.ev.http;

import com.hp.httpclient.HttpClient;
import com.hp.httpclient.HttpException;
import com.hp.ifc.ev.rules.IExternalDataProvider;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.util.AppARM;
import com.hp.ifc.util.AppLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;

/** Class for getting external data using the HTTP protocol. This
 * is used by the rule processing mechanism when external info is needed.
 */
public class GetDataUsingHttp implements IExternalDataProvider {
    static final int cr = 13;
    static final int lf = 10;
    /**
     * Charset names for getBytes and toString; latin_1 maps each byte to one char and back
     * unchanged, so ASCII names and decimal numbers are written byte for byte.
     */
    static final String utf_8 = "UTF-8";
    static final String latin_1 = "ISO-8859-1";

    // Encoding utility for URL components.

    // It simply converts all non-alphanumeric bytes to hex,
    // with a '%' in front of them. The hex digits are upper case.

    /* Figure out if this is a character. For the purpose of URLs here,
     * a character is just one of "a-zA-Z" */
    static private boolean is_letter(int c) {
        // Takes an int so byte arguments widen first; bytes 0x80 and above are negative and fall
        // outside both ranges.
        return (('a' <= c && c <= 'z') || ('A' <= c && c <= 'Z'));
    }

    /* Figure out if this is a digit. */
    static private boolean is_digit(byte b) {
        return ('0' <= b && b <= '9');
    }

    /* Figure out if this is an ASCII letter or digit. */
    static private boolean is_letter_or_digit(byte b) {
        // Each byte of a multi-byte UTF-8 character is negative as a Java byte, so it fails this
        // test and url_encode escapes it.
        return (is_letter(b) || is_digit(b));
    }

    /* Encode some data as hex, returned in a byte []. Characters
     * in the range A-F will be in upper case */
    static private byte[] ctab = { (byte) '0', (byte) '1', (byte) '2', (byte) '3',
            (byte) '4', (byte) '5', (byte) '6', (byte) '7', (byte) '8', (byte) '9',
            (byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D', (byte) 'E', (byte) 'F' };

    /**
     * The byte widens to int with sign extension before the shift, so the mask keeps only the high
     * nibble: byte 0xE9 (-23) becomes 0xFFFFFFE9, >>> 4 gives 0x0FFFFFFE, and & 0x0F leaves 0xE,
     * giving 'E','9'.
     */
    static private byte[] as_hex(byte n) { // encoded as 2 characters...
        /* Consider the nibbles... */
        byte[] rslt = new byte[2];
        rslt[0] = ctab[(n >>> 4) & 0x0F];
        rslt[1] = ctab[n & 0x0F];
        return rslt;
    }

    /* Encoded char to byte */
    static private byte h2b(byte c) {
        /* Just take advantage of the fact that the letters are in alpha order
         * and digits are in numeric order... */
        if ('0' <= c && c <= '9')
            return (byte) (c - '0');
        else if ('a' <= c && c <= 'f')
            return (byte) (c + 10 - 'a');
        else if ('A' <= c && c <= 'F')
            return (byte) (c + 10 - 'A');
        else
            return (byte) 0;
    }

    static private byte from_hex(byte[] n) {
        // Reads exactly n[0] and n[1]; '4','1' gives 4*16+1 = 65, and results above 127 wrap to
        // negative bytes, whose low eight bits write() keeps. h2b turns any non-hex char into 0.
        return (byte) (h2b(n[0]) * 16 + h2b(n[1]));
    }

    // ---------------------------------------------------------------------
    // URL encoding related utilities.

    // url_encode escapes the UTF-8 bytes of a String; url_decode reverses
    // this and decodes the resulting bytes as UTF-8.

    static private byte[] url_encode(String s) throws IOException {
        // A null string encodes to zero bytes, the same as an empty one.
        if (s == null)
            return new byte[0];
        try {
            ByteArrayOutputStream rslt = new ByteArrayOutputStream();
            // Encoding to UTF-8 first means 'é' becomes two bytes, each escaped, giving "%C3%A9".
            byte[] uc = s.getBytes(utf_8);
            /* Scan through string, converting all non-alpha by hex. */
            for (int i = 0; i < uc.length; i++) {
                // Only ASCII letters and digits stay literal; space, '-', '.', '_' and '=' are all
                // escaped, so "a b" becomes "a%20b".
                if (is_letter_or_digit(uc[i]))
                    rslt.write(uc[i]);
                else {
                    byte[] b = as_hex(uc[i]);
                    rslt.write((byte) '%');
                    rslt.write(b);
                }
            }
            return rslt.toByteArray();
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AppException(e.toString());
        }
    }

    static private String url_decode(String s) throws IOException {
        try {
            ByteArrayOutputStream rslt = new ByteArrayOutputStream();
            byte[] p = new byte[2];
            int i = 0;
            while (i < s.length()) {
                char c;
                // A '%' consumes the next two chars; if it sits in the last two positions of s,
                // charAt throws, and getData reports that as an AppException. A '+' is copied as
                // is, not turned into a space.
                if ((c = s.charAt(i++)) == '%') { // Hex value to decode.
                    p[0] = (byte) s.charAt(i++);
                    p[1] = (byte) s.charAt(i++);
                    rslt.write(from_hex(p));
                } else
                    rslt.write(c & 0x0FF); // since we wrote as 8-bit, we have
                // to read back as 8-bit.
            }
            // The collected bytes are decoded as UTF-8, so an escaped two-byte sequence such as
            // %C3%A9 rebuilds one char.
            return rslt.toString(utf_8);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AppException(e.toString());
        }
    }

    // ---------------------------------------------------------
    // Utilities to split raw bytes into Strings at a delimiter...

    /* Reads up to the given delimiter byte. Returns null only when the
     * stream is exhausted and nothing was read. */
    static String read_line_from_InputStream(InputStream source, int delimiter) {
        String rslt;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int b;
        try {
            // The delimiter is consumed but not returned. An empty segment between two delimiters
            // returns "" rather than null, so "a&&b" yields "a", "", "b" and then null; a trailing
            // empty segment at end of stream yields null.
            while ((b = source.read()) != -1) {
                if (b == delimiter) {
                    try {
                        // latin_1 keeps every byte as one char, so url_decode can read each char
                        // back as the same 8-bit value.
                        rslt = bytes.toString(latin_1);
                    } catch (UnsupportedEncodingException e) {
                        rslt = bytes.toString();
                    }
                    return rslt;
                }
                bytes.write(b);
            }
        } catch (EOFException e) {
            try {
                rslt = bytes.toString(latin_1);
            } catch (UnsupportedEncodingException e2) {
                rslt = bytes.toString();
            }
            return ((rslt.length() > 0) ? rslt : null);
        } catch (IOException e) {
            try {
                rslt = bytes.toString(latin_1);
            } catch (UnsupportedEncodingException e2) {
                rslt = bytes.toString();
            }
            ;
            return ((rslt.length() > 0) ? rslt : null);
        }
        try {
            rslt = bytes.toString(latin_1);
        } catch (UnsupportedEncodingException e) {
            rslt = bytes.toString();
        }
        return ((rslt.length() > 0) ? rslt : null);
    }

    private static String[] linesofrawtext2stringarray(byte[] bytes_) {
        String line;
        InputStream source = new ByteArrayInputStream(bytes_);
        LinkedList strings = new LinkedList();
        // Splits at byte 0x26 (ASCII '&'), the same separator getData writes between request
        // fields; the loop ends at the first null.
        while ((line = read_line_from_InputStream(source, 0x26)) != null) {
            strings.addLast(line);
        }
        // Copies the list into an array, keeping reply order.
        String[] rslt = new String[strings.size()];
        Iterator iter = strings.iterator();
        for (int i = 0; i < rslt.length && iter.hasNext(); i++) {
            rslt[i] = (String) iter.next();
        }
        return rslt;
    }

    // --------------------------------------------------------
    // Split a name=value field into a pair.

    private static String[] mk_pair(String field) {
        // Find '=' .
        int eq;
        String[] pair = new String[2];
        // Splits at the first '=' only, so a value may hold '='; "n_fields=2" gives
        // ["n_fields","2"] and "flag" gives ["flag",""].
        if ((eq = field.indexOf('=')) < 0) {
            pair[0] = field;
            pair[1] = "";
        } else {
            pair[0] = field.substring(0, eq);
            pair[1] = field.substring(eq + 1);
        }
        return pair;
    }

    // -----------------------------------------------------------------------------------
    /** Get external information on one entity. */

    public String[] getData(
            String what, // URL of the provider.
            int session_id,
            String rule_name,
            String action_name,
            long context,
            String entity_type_name,
            long entityID,
            int timeout_milliseconds, // maxwait.
            String url_encoded_parameters,
            // For each requested field name is a list of FieldIDs it maps onto.
            long[][] requested_field_names_and_FieldIDs,
            String[] requested_field_names,
            String[] entity_path,
            long[][] available_field_names_and_FieldIDs,
            String[] available_field_names)
    {
        String[] values = null;
        // For breaking down URL encoded parameters.
        Hashtable pairs = new Hashtable();
        // The transaction is started before the outer try, so the finally below stops it on every
        // return or throw.
        AppARM arm = new AppARM("getDataFromExternalSystem");
        arm.initTransaction();
        arm.startTransaction();
        try {
            try {
                HttpClient client = null;
                String SERVERNAME = null;
                int PORTNUM = 0;
                ByteArrayOutputStream urlencoded_parameters_plus = new ByteArrayOutputStream();
                String content_type = "application/x-www-form-urlencoded; charset=utf-8";
                // A malformed URL throws here and ends in the Throwable handler as an
                // AppException.
                URL url = new java.net.URL(what); // Break "what" down to provider
                // info.

                SERVERNAME = url.getHost();
                // getPort returns -1 when the URL names no port, so 80 is used then. Only host,
                // port and path are used, so any query part of what is not sent.
                PORTNUM = (url.getPort() < 0) ? 80 : url.getPort();
                String URLSOFAR = url.getPath();
                content_type = "application/x-www-form-urlencoded; charset=utf-8";
                client = new HttpClient(SERVERNAME, PORTNUM);

                // Numeric values are decimal text needing no escaping, while free-text values go
                // through url_encode.
                urlencoded_parameters_plus.write("session_id=".getBytes(latin_1));
                urlencoded_parameters_plus.write(("" + session_id).getBytes(latin_1));
                urlencoded_parameters_plus.write((byte) '&');

                urlencoded_parameters_plus.write("rule_name=".getBytes(latin_1));
                urlencoded_parameters_plus.write(url_encode((rule_name != null) ? rule_name : ""));

                urlencoded_parameters_plus.write((byte) '&');
                urlencoded_parameters_plus.write("action_name=".getBytes(latin_1));
                urlencoded_parameters_plus.write(url_encode((action_name != null) ? action_name : ""));

                urlencoded_parameters_plus.write((byte) '&');
                urlencoded_parameters_plus.write("entity_id=".getBytes(latin_1));
                // entity_id carries context and primary_key carries entityID.
                urlencoded_parameters_plus.write(("" + context).getBytes(latin_1));

                urlencoded_parameters_plus.write((byte) '&');
                urlencoded_parameters_plus.write("entity_name=".getBytes(latin_1));
                // entity_type_name is written raw in latin_1 without escaping; getBytes replaces
                // chars outside latin_1 with '?'. The field names below are written the same way.
                urlencoded_parameters_plus.write(((entity_type_name != null) ? entity_type_name : "")
                        .getBytes(latin_1));

                urlencoded_parameters_plus.write((byte) '&');
                urlencoded_parameters_plus.write("primary_key=".getBytes(latin_1));
                urlencoded_parameters_plus.write(("" + entityID).getBytes(latin_1));

                urlencoded_parameters_plus.write((byte) '&');
                urlencoded_parameters_plus.write("parameters=".getBytes(latin_1));
                // The parameters string is escaped again, so each '%' in it becomes "%25": "a%3Db"
                // is sent as "a%253Db".
                urlencoded_parameters_plus
                        .write(url_encode((url_encoded_parameters != null) ? url_encoded_parameters
                                : "")); // PARAMETERS.

                urlencoded_parameters_plus.write((byte) '&');

                // Write output fields.

                urlencoded_parameters_plus.write("n_output_fields=".getBytes(latin_1));
                // Reports the full length of requested_field_names_and_FieldIDs even when the loop
                // below stops early because another array is shorter.
                urlencoded_parameters_plus.write(("" + requested_field_names_and_FieldIDs.length)
                        .getBytes(latin_1));
                urlencoded_parameters_plus.write((byte) '&');

                // Stops at the shortest of the three arrays; each output field i sends name,
                // comma-joined ids and its entity_path value.
                for (int i = 0; i < requested_field_names_and_FieldIDs.length
                        && i < requested_field_names.length && i < entity_path.length; i++) {
                    urlencoded_parameters_plus.write(("output_field_name_" + i + "=").getBytes(latin_1));
                    String fname = requested_field_names[i];
                    urlencoded_parameters_plus.write(fname.getBytes(latin_1));
                    urlencoded_parameters_plus.write((byte) '&');

                    long[] fieldIDs = requested_field_names_and_FieldIDs[i];
                    urlencoded_parameters_plus.write(("output_field_id_" + i + "=").getBytes(latin_1));

                    // A null id array sends an empty id list; ids {7,9} are sent as "7,9".
                    for (int j = 0; fieldIDs != null && j < fieldIDs.length; j++) {
                        urlencoded_parameters_plus.write(("" + fieldIDs[j]).getBytes(latin_1));
                        if (j < fieldIDs.length - 1)
                            urlencoded_parameters_plus.write((byte) ',');
                    }
                    urlencoded_parameters_plus.write((byte) '&');
                    urlencoded_parameters_plus.write(("output_field_value_" + i + "=").getBytes(latin_1));

                    // A null entity_path entry is sent as an empty value.
                    urlencoded_parameters_plus.write(url_encode(entity_path[i]));
                    urlencoded_parameters_plus.write((byte) '&');
                }

                // Write input fields.

                for (int i = 0; i < available_field_names_and_FieldIDs.length
                        && i < available_field_names.length; i++) {
                    // A null fieldIDs entry here makes fieldIDs.length throw, which the Throwable
                    // handler reports as an AppException.
                    long[] fieldIDs = available_field_names_and_FieldIDs[i];
                    urlencoded_parameters_plus.write(("input_field_name_" + i + "=").getBytes(latin_1));
                    String fname = available_field_names[i];
                    urlencoded_parameters_plus.write(fname.getBytes(latin_1));
                    urlencoded_parameters_plus.write((byte) '&');

                    urlencoded_parameters_plus.write(("input_field_id_" + i + "=").getBytes(latin_1));
                    for (int j = 0; j < fieldIDs.length; j++) {
                        urlencoded_parameters_plus.write(("" + fieldIDs[j]).getBytes(latin_1));
                        if (j < fieldIDs.length - 1)
                            urlencoded_parameters_plus.write((byte) ',');
                    }
                    urlencoded_parameters_plus.write((byte) '&');
                }
                // n_input_fields is written last with no trailing '&', so the body ends without a
                // separator.
                urlencoded_parameters_plus.write("n_input_fields=".getBytes(latin_1));
                urlencoded_parameters_plus
                        .write(("" + available_field_names_and_FieldIDs.length).getBytes(latin_1));

                // Now get results.
                byte[] responder_reply;
                // If the exchange raises InterruptedIOException, the handler below reports
                // rule_name through AppMsg.
                responder_reply = client.post(URLSOFAR, content_type,
                        urlencoded_parameters_plus.toByteArray(), timeout_milliseconds);
                String[] tptrq = linesofrawtext2stringarray(responder_reply);
                for (int i = 0; i < tptrq.length; i++) {
                    // A later pair with the same name overwrites an earlier one, and an empty
                    // segment stores key "" with value "".
                    String[] pair = mk_pair(tptrq[i]);
                    pairs.put(pair[0], url_decode(pair[1]));
                }
                String n_fields;
                // A missing n_fields means no values; non-numeric text throws
                // NumberFormatException, which becomes an AppException.
                int n_f = ((n_fields = (String) pairs.get("n_fields")) != null) ? 
                    Integer.parseInt(n_fields) : 0;
                // Bounds the array size: with 3 distinct reply names and 5 requested fields,
                // n_fields up to 5 is accepted and 6 is rejected, as is any negative count.
                int max_fields = Math.max(pairs.size(), requested_field_names_and_FieldIDs.length);
                if (n_f < 0 || n_f > max_fields)
                    throw new AppException("n_fields out of range: " + n_fields);
                values = new String[n_f];
                for (int i = 0; i < n_f; i++) {
                    String value;
                    // A missing field_i becomes ""; n_fields=2 with only field_0=x returns
                    // ["x",""].
                    if ((value = (String) pairs.get("field_" + i)) != null) {
                        values[i] = value;
                    } else
                        values[i] = "";
                }
            } catch (HttpException e) {
                // The HttpException message is passed to AppMsg.create with the numeric message
                // id.
                throw AppMsg.create(281478447169638L, e
                        .getMessage());
            } catch (InterruptedIOException e) {
                throw AppMsg.create(281478335037521L, rule_name);
            } catch (Throwable t) {
                AppLog.log(t);
                throw new AppException(t.toString());
            }
            return values;
        } finally {
            // Runs on both success and failure.
            arm.stopTransaction();
        }
    }
}
