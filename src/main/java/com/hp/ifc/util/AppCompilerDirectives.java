package com.hp.ifc.util;

/**
 * The switches of this build. The debug switches are off; a few of them (such as HTTPDEBUG) can
 * be turned on at run time by a command line option or the directives frame.
 */
public final class AppCompilerDirectives {
    /**
     * The switches are not final, so they can change at run time and other classes read the
     * current value instead of a constant inlined when they were compiled.
     */
    public static final String REVISION = "$Revision: 1 $";

    /** General debug output and developer checks. */
    public static boolean DEBUG = false;
    /** Debug output of the agents. */
    public static boolean AGENTDEBUG = false;
    /** Debug output of the caches. */
    public static boolean CACHEDEBUG = false;
    /** Debug output of the data access layer. */
    public static boolean DADEBUG = false;
    /** Prints each query the data access layer builds. */
    public static boolean DADEBUGSHOWQUERY = false;
    /** Debug output of the transaction measurement (ARM). */
    public static boolean DEBUGARM = false;
    /** Logs every data manipulation statement. */
    public static boolean DMLLOG = false;
    /** Debug output of the data fields. */
    public static boolean FIELDDEBUG = false;
    /** Debug output of the HTTP handler. */
    public static boolean HTTPDEBUG = false;
    /** Memory usage output. */
    public static boolean MEMDEBUG = false;
    /** Debug output of the rule manager. */
    public static boolean RULEMANAGERDEBUG = false;
    /** Shows the object ids in the grids. */
    public static boolean SHOWIDINGRID = false;
    /** Simulates a slow database. */
    public static boolean SLOWDB = false;
    /** Timing output. */
    public static boolean TIMEDEBUG = false;
    /** Debug output of the user interface. */
    public static boolean UIDEBUG = false;

    /** Build for the application designer. */
    public static boolean APPDESIGNER = false;
    /** Build for the kernel designer. */
    public static boolean KERNELDESIGNER = false;
    /** Build for the system designer. */
    public static boolean SYSTEMDESIGNER = false;

    /** String literals are written without the national (Unicode) prefix. */
    public static boolean DONOTUSEUNICODE = false;
    /** The console has no monitor pane. */
    public static boolean NOMONPANE = false;
    /** The process runs as object server. */
    public static boolean OBJECTSERVER = false;
    /** User interface extensions (rich edit fields). */
    public static boolean UI_EXT = false;
    /** Runs on a Java 1.1 virtual machine (no Java 2 APIs). */
    public static boolean USEJDK11 = false;

    /**
     * Holds only static switches; never instantiated.
     */
    private AppCompilerDirectives() {
    }
}
