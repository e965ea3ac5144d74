package com.hp.ifc.util;

import com.hp.ifc.io.AppDataStream;
import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.AppSession;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import org.xml.sax.InputSource;

/**
 * General helpers: texts, files, object serialization (through AppStreamer), attribute paths
 * and stack traces.
 */
public final class AppUtilities {
    public static final String REVISION = "$Revision: 1 $";

    private AppUtilities() {
    }

    // ---------------------------------------------------------------- texts

    /**
     * Replaces every occurrence of a text.
     * @param ignoreCase whether the search ignores upper and lower case
     */
    public static String replace(String source, String from, String to, boolean ignoreCase) {
        // An empty search text would match at every position, so it returns the source unchanged,
        // as null inputs do.
        if (source == null || from == null || from.length() == 0) {
            return source;
        }
        if (to == null) {
            to = "";
        }
        String search = ignoreCase ? source.toLowerCase() : source;
        String what = ignoreCase ? from.toLowerCase() : from;
        // Positions found in the lower-cased copy are applied to the original text, which only
        // works when both have the same length. Otherwise the search falls back to matching case.
        if (search.length() != source.length()) {
            // lower casing changed the length: search the text as it is
            search = source;
            what = from;
        }
        int i = search.indexOf(what);
        if (i < 0) {
            return source;
        }
        StringBuffer sb = new StringBuffer(source.length() + 16);
        int last = 0;
        while (i >= 0) {
            sb.append(source.substring(last, i)).append(to);
            // The match is skipped in the source; its length equals what.length(), since both
            // texts kept their lengths.
            last = i + from.length();
            // The search resumes after the match, so matches never overlap: replacing "aa" with
            // "b" in "aaa" gives "ba".
            i = search.indexOf(what, last);
        }
        sb.append(source.substring(last));
        return sb.toString();
    }

    /**
     * Removes the '&amp;' that marks the access key of a caption; "&amp;&amp;" stays as one
     * '&amp;'.
     */
    public static String toCaptionWithoutAmpersand(String caption) {
        if (caption == null || caption.indexOf('&') < 0) {
            return caption;
        }
        StringBuffer sb = new StringBuffer(caption.length());
        for (int i = 0; i < caption.length(); i++) {
            char c = caption.charAt(i);
            if (c == '&') {
                // A lone '&' is dropped, including a trailing one. A doubled '&' is written once
                // and its second character skipped: "A&&&B" gives "A&B".
                if (i + 1 < caption.length() && caption.charAt(i + 1) == '&') {
                    sb.append('&');
                    i++;
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * @return true if the text holds a letter or a digit
     */
    public static boolean containsLetterOrDigit(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (Character.isLetterOrDigit(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The text with its first letter in upper case.
     */
    public static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return s;
        }
        // Only the first character changes; if it is not a letter, the text is returned with the
        // same content.
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /**
     * The text with the first letter of each word in upper case.
     */
    public static String capitalizeAllWords(String s) {
        if (s == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(s.length());
        boolean start = true;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Every whitespace character starts a new word, and runs of spaces or tabs are kept as
            // they are.
            if (Character.isWhitespace(c)) {
                start = true;
                sb.append(c);
            } else if (start) {
                sb.append(Character.toUpperCase(c));
                start = false;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The text filled up with the character to the given length; a longer text stays as it is.
     */
    public static String postfill(String s, char fill, int length) {
        // null counts as empty: postfill(null, '-', 3) gives "---".
        StringBuffer sb = new StringBuffer(s == null ? "" : s);
        while (sb.length() < length) {
            sb.append(fill);
        }
        return sb.toString();
    }

    /**
     * Splits the text at the delimiter characters.
     * @param returnDelimiters whether the delimiters are parts of the result too
     */
    public static String[] tokenize(String s, String delimiters, boolean returnDelimiters) {
        if (s == null) {
            return new String[0];
        }
        StringTokenizer st = new StringTokenizer(s, delimiters, returnDelimiters);
        // The array is sized by countTokens. Empty tokens are skipped, so "a,,b" gives {"a", "b"},
        // or {"a", ",", ",", "b"} when delimiters are returned.
        String[] result = new String[st.countTokens()];
        for (int i = 0; i < result.length; i++) {
            result[i] = st.nextToken();
        }
        return result;
    }

    /**
     * The number of bytes the text takes in UTF-8.
     */
    public static int getByteSizeUTF8(String s) {
        if (s == null) {
            return 0;
        }
        int n = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Counts as UTF-8 encodes: 1 byte below 0x80, 2 below 0x800, 4 for a surrogate pair,
            // and 3 otherwise. "aé€" gives 1 + 2 + 3 = 6.
            if (c < 0x80) {
                n += 1;
            } else if (c < 0x800) {
                n += 2;
            } else if (Character.isHighSurrogate(c) && i + 1 < s.length()
                    && Character.isLowSurrogate(s.charAt(i + 1))) {
                n += 4;
                // The low surrogate is counted with its pair and skipped.
                i++;
            } else {
                n += 3;
            }
        }
        return n;
    }

    /**
     * The bytes of the text (UTF-8); toString(byte[]) turns them back into the text.
     */
    public static byte[] toByteArray(String s) {
        if (s == null) {
            return null;
        }
        try {
            return s.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this is not reached.
            throw new InternalError(e.toString());
        }
    }

    /**
     * The text of bytes made by toByteArray(String).
     */
    public static String toString(byte[] b) {
        if (b == null) {
            return null;
        }
        try {
            return new String(b, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new InternalError(e.toString());
        }
    }

    /**
     * The elements of the array in brackets, separated by commas.
     */
    public static String toString(Object[] a) {
        if (a == null) {
            return "null";
        }
        StringBuffer sb = new StringBuffer("[");
        for (int i = 0; i < a.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(a[i]);
        }
        return sb.append(']').toString();
    }

    /**
     * Replaces the variables %NAME% of the text by the variables of the operating system and of
     * Java; unknown variables stay as they are. The entity and the session define no variables
     * of their own.
     */
    public static String replaceVariables(String text, AppEntityInfo entityInfo, AppSession session) {
        if (text == null || text.indexOf('%') < 0) {
            return text;
        }
        // false: an operating system variable wins over a Java property of the same name.
        Properties vars = getOSandJavaVariables(false);
        StringBuffer sb = new StringBuffer(text.length());
        int pos = 0;
        while (pos < text.length()) {
            int start = text.indexOf('%', pos);
            int end = start < 0 ? -1 : text.indexOf('%', start + 1);
            // Without a closing '%', the rest of the text is copied as it is.
            if (end < 0) {
                sb.append(text.substring(pos));
                break;
            }
            String name = text.substring(start + 1, end);
            // "%%" gives an empty name, which is never looked up, so "%%" stays as it is.
            String value = name.length() == 0 ? null : vars.getProperty(name);
            if (value == null) {
                sb.append(text.substring(pos, end));
                // An unknown name keeps its opening '%' and the name. Scanning resumes at the
                // closing '%', which may open the next variable: with only HOME known, "%X%HOME%"
                // gives "%X" followed by the value of HOME.
                pos = end;
            } else {
                sb.append(text.substring(pos, start)).append(value);
                pos = end + 1;
            }
        }
        return sb.toString();
    }

    /**
     * The variables of the operating system and the Java system properties in one table.
     * @param javaFirst whether a Java property replaces an operating system variable of the same
     *                  name (otherwise the operating system variable wins)
     */
    public static Properties getOSandJavaVariables(boolean javaFirst) {
        Properties p = new Properties();
        Properties java = System.getProperties();
        Map env = System.getenv();
        // Later puts overwrite earlier ones, so the table put last wins.
        if (javaFirst) {
            putAll(p, env);
            putAll(p, java);
        } else {
            putAll(p, java);
            putAll(p, env);
        }
        return p;
    }

    private static void putAll(Properties p, Map m) {
        for (Iterator it = m.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            // Properties, a Hashtable, cannot hold null, so such entries are skipped. toString
            // covers property values that are not strings.
            if (e.getKey() != null && e.getValue() != null) {
                p.put(e.getKey().toString(), e.getValue().toString());
            }
        }
    }

    // ---------------------------------------------------------------- objects

    /**
     * Equality of two objects that may be null; arrays are equal when their elements are.
     */
    public static boolean equals(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        // Arrays are compared element by element and recursively, so an int[] {1} equals an
        // Integer[] {1}, because Array.get boxes the primitive.
        if (a.getClass().isArray() && b.getClass().isArray()) {
            int n = Array.getLength(a);
            if (n != Array.getLength(b)) {
                return false;
            }
            for (int i = 0; i < n; i++) {
                if (!equals(Array.get(a, i), Array.get(b, i))) {
                    return false;
                }
            }
            return true;
        }
        return a.equals(b);
    }

    /**
     * Combines a hash code with the hash code of a prefix.
     */
    public static int hash(int prefix, int hashCode) {
        // This is the String.hashCode scheme, and overflow wraps: hash(1, 2) = 33.
        return prefix * 31 + hashCode;
    }

    /**
     * The value written in the stream format of AppStreamer.
     */
    public static byte[] toByteArray(Object value) {
        AppDataStream s = new AppDataStream();
        AppStreamer.writeValue(s, value);
        return s.toByteArray();
    }

    /**
     * The value of bytes made by toByteArray(Object).
     */
    public static Object toObject(byte[] b) {
        if (b == null) {
            return null;
        }
        return AppStreamer.readValue(new AppDataStream(b));
    }

    /**
     * The value as text (its stream format in Base64), e.g. to keep it in a database column.
     */
    public static String objectToSerializedString(Object value) {
        return AppBase64.encode(toByteArray(value));
    }

    /**
     * The value of a text made by objectToSerializedString.
     */
    public static Object serializedStringToObject(String s) {
        if (s == null) {
            return null;
        }
        return toObject(AppBase64.decode(s));
    }

    /**
     * A deep copy made by writing the value and reading it back.
     */
    public static Object clone(Object value) {
        return toObject(toByteArray(value));
    }

    /**
     * Writes the value to a file (stream format of AppStreamer).
     */
    public static void saveObject(Object value, String fileName) throws IOException {
        // Missing folders are created first; otherwise FileOutputStream fails on a new path.
        createDirectory(fileName);
        // An existing file is replaced, not appended to.
        OutputStream out = new FileOutputStream(fileName);
        try {
            out.write(toByteArray(value));
        } finally {
            out.close();
        }
    }

    /**
     * Reads a value written by saveObject.
     */
    public static Object loadObject(String fileName) throws IOException {
        InputStream in = new FileInputStream(fileName);
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bo.write(buffer, 0, n);
            }
            return toObject(bo.toByteArray());
        } finally {
            in.close();
        }
    }

    // ---------------------------------------------------------------- files

    /**
     * Creates the missing folders of the path of a file.
     */
    public static void createDirectory(String fileName) throws IOException {
        // getAbsoluteFile gives a plain name such as "a.txt" the working folder as parent, so dir
        // is null only for a root.
        File dir = new File(fileName).getAbsoluteFile().getParentFile();
        // An existing folder is accepted; only a failed creation is an error.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create the folder " + dir);
        }
    }

    /**
     * Writes the text into the file (UTF-8), replacing it.
     * @throws RuntimeException when the file cannot be written
     */
    public static void writeToFile(String fileName, StringBuffer content) {
        try {
            // The encoding is UTF-8 whatever the platform default is.
            Writer w = new OutputStreamWriter(new FileOutputStream(fileName), "UTF-8");
            try {
                w.write(content.toString());
            } finally {
                w.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot write " + fileName + ": " + e.getMessage());
        }
    }

    /**
     * The path in the UNC form: "C:\dir\file" becomes "\\host\C$\dir\file" with the name of
     * this computer, so other computers can reach it. Other paths stay as they are.
     */
    public static String pathToUNC(String path) {
        // Only paths that start with a drive letter and ':' change; "\\host\x" and "dir" stay as
        // they are.
        if (path == null || path.length() < 2 || path.charAt(1) != ':'
                || !Character.isLetter(path.charAt(0))) {
            return path;
        }
        // Slashes become backslashes, and a drive-relative path gets a leading one: "c:dir/f"
        // gives "\\host\C$\dir\f".
        String rest = path.substring(2).replace('/', '\\');
        if (!rest.startsWith("\\")) {
            rest = "\\" + rest;
        }
        return "\\\\" + AppSystem.getLocalHostname() + "\\" + Character.toUpperCase(path.charAt(0)) + "$" + rest;
    }

    /**
     * A SAX input source that reads the file.
     */
    public static InputSource toInputSource(File file) throws IOException {
        // Giving the file as a URL system id lets the parser resolve relative references in the
        // document against the file's folder.
        return new InputSource(file.toURI().toURL().toString());
    }

    // ---------------------------------------------------------------- attribute paths

    /**
     * The attribute path without its last attribute.
     */
    public static AppOID[] removeLastAttribute(AppOID[] path) {
        // An empty path is returned as it is; a path of one attribute gives an empty array.
        if (path == null || path.length == 0) {
            return path;
        }
        AppOID[] result = new AppOID[path.length - 1];
        System.arraycopy(path, 0, result, 0, result.length);
        return result;
    }

    /**
     * The attribute path extended by the ordering attribute of the (code) entity its last
     * attribute refers to; null when that entity has no ordering attribute.
     */
    public static AppOID[] addOrderingAttribute(AppOID[] path) {
        if (path == null || path.length == 0) {
            return null;
        }
        AppAttributeInfo attr = AppObjectModel.getAttributeInfo(path[path.length - 1]);
        if (attr == null) {
            return null;
        }
        AppEntityInfo entity = attr.getEntityToInfo();
        if (entity == null || entity.getOrderingAttributeID() == null) {
            return null;
        }
        AppOID[] result = new AppOID[path.length + 1];
        System.arraycopy(path, 0, result, 0, path.length);
        result[path.length] = entity.getOrderingAttributeID();
        return result;
    }

    // ---------------------------------------------------------------- stack traces

    /**
     * The stack trace of the throwable as text.
     */
    public static String getStackTrace(Throwable t) {
        // null gives an empty text, not an exception.
        if (t == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * The stack of the calling thread as text.
     */
    public static String getStackTraceText() {
        // The new Throwable records the stack at this call, so the trace begins in this method.
        return getStackTrace(new Throwable("Stack trace"));
    }
}
