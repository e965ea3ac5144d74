/*
 * Static logging for the installation that sends text and throwables to AppLog, echoes them to the
 * console when console mode is on, and writes memory and statement lines to two side files. Every
 * writeLog overload ends in writeLog(String, String) or writeLog(Throwable). The side files are
 * placed in the directory of logfile, so openLog must run before writeMemDebug or writeStatement.
 * Their writers are opened on first use and flushed after each line.
 */
package com.hp.ifc.install.common;

import com.hp.ifc.util.AppLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * Log for the database installation.
 */
public class AppDBLog {

    /**
     * Set by openLog, or filled in lazily from AppLog by getLogfile.
     */
    private static String logfile = null;

    /**
     * Opened on first writeStatement and flushed after every line.
     */
    private static BufferedWriter aStatementWriter = null;

    private static BufferedWriter aMemDebugWriter = null;

    public static String CTX_DBWIZARD = "Database Wizard";

    public static String CTX_DBACTION = "Database Creation";

    private static String memlogfile = "logmemory.txt";

    private static String statementslogfile = "logstatements.txt";

    /**
     * Last text given to logInserts, used to skip an immediate repeat.
     */
    private static String oldString = "";

    private static boolean console = false;

    private static AppLogOutputStream logoutputstream = null;

    public static final String REVISION = "$Revision: 5 $";

    static public void logInserts(String someText) {
        // Only consecutive duplicates are dropped: "A", "A", "B", "A" logs A, B, A.
        if (!someText.equals(oldString))
            writeLog(someText);
        oldString = someText;
    }

    /**
     * @param newlogfile
     *            java.lang.String
     */
    static public void openLog(String newlogfile) {
        try {
            logfile = newlogfile;
            AppLog.setLogFile(logfile);
            // getOutputStream returns null until this line has run.
            logoutputstream = new AppLogOutputStream();
        } catch (Exception _ex) {
            AppMessage.showError("Exception in AppDBLog->openLogFile:" + _ex.getMessage());
        }
    }

    static public void writeMemDebug(String someText) {
        try {
            if (aMemDebugWriter == null) {
                // With logfile "/tmp/install.log" and separator "/", the file becomes
                // "/tmp/logmemory.txt"; with no separator, lastIndexOf gives -1, the prefix is
                // empty and the name stays relative.
                String fLogFile = logfile.substring(0, logfile.lastIndexOf(File.separator) + 1);
                fLogFile = fLogFile.concat(memlogfile);
                // FileWriter without append truncates an existing file the first time it is opened
                // in this process.
                aMemDebugWriter = new BufferedWriter(new FileWriter(fLogFile));
            }
            aMemDebugWriter.write(new Date() + ":" + someText);
            aMemDebugWriter.newLine();
            aMemDebugWriter.flush();
        } catch (IOException e) {
            // Failures are reported to the main log instead of being thrown.
            writeLog(CTX_DBACTION, "Unable to log memory information", e);
        }
    }

    static public void writeStatement(String someText) {
        try {
            if (aStatementWriter == null) {
                String fLogFile = logfile.substring(0, logfile.lastIndexOf(File.separator) + 1);
                fLogFile = fLogFile.concat(statementslogfile);
                // Same directory rule as writeMemDebug, using "logstatements.txt".
                aStatementWriter = new BufferedWriter(new FileWriter(fLogFile));
            }
            aStatementWriter.write(someText);
            aStatementWriter.newLine();
            aStatementWriter.flush();
        } catch (IOException e) {
            writeLog(CTX_DBACTION, "Unable to log statements", e);
        }
    }

    /**
     * @return java.io.OutputStream
     */
    static public AppLogOutputStream getOutputStream() {
        return logoutputstream;
    }

    /**
     * @param on
     *            boolean
     */
    static public void setconsole(boolean on) {
        console = on;
        // The flag also switches AppMessage, so its dialogs become console prints too.
        AppMessage.setconsole(on);
    }

    /**
     * @return java.lang.String
     */
    static public String getLogfile() {
        if (logfile == null)
            logfile = AppLog.getLogfile();
        return logfile;
    }

    /**
     * Writes the text as a protocol entry.
     * 
     * @param status
     *            java.lang.String
     * @param message
     *            java.lang.String
     */
    static public void writeLog(String status, String message) {
        try {
            // The console echo shows the message only, not the status.
            if (console)
                System.out.println(message);
            AppLog.log(status, message);
            AppLog.flush();
        } catch (Exception ex) {
            // If logging itself fails, the error goes to AppMessage, as a dialog or as a console
            // line.
            AppMessage.showError(ex);
        }
    }

    /**
     * Writes the throwable to the protocol.
     * 
     * @param ex
     *            java.lang.Throwable
     */
    static public void writeLog(Throwable ex) {
        try {
            if (console)
                ex.printStackTrace();
            AppLog.log(ex);
            AppLog.flush();
        } catch (Exception _ex) {
            AppMessage.showError(_ex);
        }
    }

    /**
     * @param context
     *            java.lang.String
     * @param someText
     *            java.lang.String
     * @param ex
     *            java.lang.Throwable
     */
    static public void writeLog(String context, String someText, Throwable ex) {
        // Here the context is used as the status of the entry.
        writeLog(context, someText);
        writeLog(ex);
    }

    /**
     * @param context
     *            java.lang.String
     * @param ex
     *            java.lang.Throwable
     */
    static public void writeLog(String context, Throwable ex) {
        // Unlike the three-argument overload, the context becomes a message under CTX_DBACTION,
        // giving three entries: context, exception message and the throwable.
        writeLog(CTX_DBACTION, context);
        writeLog(CTX_DBACTION, ex.getMessage());
        writeLog(ex);
    }

    /**
     * @param text
     *            java.lang.String
     */
    static public void writeLog(String text) {
        writeLog(CTX_DBACTION, text);
    }
}
