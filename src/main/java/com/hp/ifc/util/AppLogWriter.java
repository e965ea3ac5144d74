package com.hp.ifc.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Writes the entries of AppLog: to the log file once one is set; to the console when no file is
 * set or when the entry's context (layer) was enabled with logContext; and to the log output
 * stream, if one is set (e.g. the log view of the server's status window). Counts the errors
 * written.
 */
public final class AppLogWriter {
    public static final String REVISION = "$Revision: 1 $";

    private static PrintWriter fileWriter = null;
    private static String fileName = null;
    private static PrintStream outputStream = null;
    private static final Hashtable contexts = new Hashtable();
    private static int errorCount = 0;
    /**
     * SimpleDateFormat is not thread safe; it is used only inside the synchronized write.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private AppLogWriter() {
    }

    /**
     * Enables the console output of the given contexts (layers); several contexts are separated
     * by commas, semicolons or spaces. Contexts compare without regard to case.
     */
    public static synchronized void logContext(String contextList) {
        if (contextList == null) {
            return;
        }
        StringTokenizer st = new StringTokenizer(contextList, ",; ");
        while (st.hasMoreTokens()) {
            // Stored upper-cased, and isContextLogged upper-cases too, so case does not matter.
            String c = st.nextToken().trim().toUpperCase();
            contexts.put(c, c);
        }
        // a context name may itself hold spaces ("Agent Manager")
        String whole = contextList.trim().toUpperCase();
        // "Agent Manager" thus enables "AGENT", "MANAGER" and "AGENT MANAGER".
        if (whole.length() > 0) {
            contexts.put(whole, whole);
        }
    }

    /**
     * Whether the console output of the context is enabled.
     */
    static synchronized boolean isContextLogged(String context) {
        return context != null && contexts.get(context.trim().toUpperCase()) != null;
    }

    /**
     * Returns the number of errors written since the start.
     */
    public static synchronized int getErrorcount() {
        return errorCount;
    }

    /**
     * Opens (appends to) the given log file; the previous file is closed.
     */
    static synchronized void setFile(String name) throws IOException {
        File f = new File(name);
        // The parent of the absolute path is taken, so a bare name lands in the working directory.
        // A folder that cannot be made makes the open below fail.
        File dir = f.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // The new file is opened before the old one is closed, so if the open fails the old file
        // stays in use. Appends, and with autoflush each println is flushed.
        PrintWriter w = new PrintWriter(new OutputStreamWriter(new FileOutputStream(f.getAbsolutePath(), true), "UTF-8"), true);
        if (fileWriter != null) {
            fileWriter.close();
        }
        fileWriter = w;
        fileName = f.getAbsolutePath();
    }

    static synchronized String getFile() {
        return fileName;
    }

    static synchronized void setOutputStream(PrintStream out) {
        outputStream = out;
    }

    static synchronized void removeOutputStream() {
        outputStream = null;
    }

    static synchronized void flush() {
        if (fileWriter != null) {
            fileWriter.flush();
        }
        if (outputStream != null) {
            outputStream.flush();
        }
    }

    /**
     * Writes one entry: a time stamp, the context in brackets and the text.
     */
    static synchronized void write(String context, String text, boolean error) {
        if (error) {
            // Counted before writing, whatever outputs are set.
            errorCount++;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(dateFormat.format(new Date()));
        // A null or empty context is written with no brackets.
        if (context != null && context.length() > 0) {
            sb.append(" [").append(context).append(']');
        }
        sb.append(' ').append(text);
        String line = sb.toString();
        if (fileWriter != null) {
            fileWriter.println(line);
        }
        if (outputStream != null) {
            outputStream.println(line);
        }
        // The console gets the entry when no file is set or its context is enabled, but not when
        // the output stream is System.out itself, so the line is not printed twice.
        if ((fileWriter == null || isContextLogged(context)) && System.out != outputStream) {
            System.out.println(line);
        }
    }
}
