/*
 * Serves as the entry point of a database setup tool that either opens a Swing wizard or runs one
 * console task. main first calls parseargs, which records command-line switches in static fields.
 * Console switches set runcommandline, and after the loop that flag routes control either to a
 * conversion of SQL scripts into binary files or to one of loadDatabase, createDatabase,
 * upgradeDatabase, loadModules or checkDatabase. Without console switches parseargs returns, and
 * main sets the system look and feel before the constructor builds an AppDatabaseWizard from the
 * static fields parseargs left behind, so parseargs must run first. Most console tasks start work
 * on an AppDatabase, poll its worker thread until it is no longer alive, and choose AppExit.ok or
 * AppExit.error from the resulting error state.
 */
package com.hp.ifc.install;

import com.hp.ifc.install.common.AppDBLog;
import com.hp.ifc.install.common.AppExit;
import com.hp.ifc.install.common.AppMessage;
import com.hp.ifc.install.common.AppUtil;
import com.hp.ifc.install.database.AppDatabase;
import com.hp.ifc.install.database.AppDatabaseLib;
import com.hp.ifc.install.database.AppDatabaseWizard;
import com.hp.ifc.install.database.AppExtends;
import com.hp.ifc.install.database.AppStatementLib;
import com.hp.ifc.install.database.AppUpgradeDatabase;
import com.hp.ifc.install.database.UnsupportedDatabaseTypeException;
import com.hp.ifc.install.verify.AppCheckStructure;
import com.hp.ifc.rep.AppSettings;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.ui.layout.OVLafDialog;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Vector;

import javax.swing.UIManager;

/**
 * Gathers all information needed to create the database (asks the user)
 * and runs the database creation procedure.
 * This is the entrypoint of the database configuration wizard.
 */
public class AppDBConfWizard {

    /** pack the frame so it is a perfect fit for the user */
    private boolean packFrame = false;

    /** run in internal mode */
    private static boolean internal = false;

    /** let the database wizard write the generated statements (debug script) */
    private static boolean debug = false;

    /** run silently */
    private static boolean silentrun = false;

    /** start with the upgrade option */
    private static boolean upgrade = false;

    /** run at commandline without the screen */
    private static boolean runcommandline = false;

    /** load the database into the binaries commandline option */
    private static boolean loaddatabase = false;

    /** create the database */
    private static boolean createdatabase = false;

    /** upgrade the database */
    private static boolean upgradedatabase = false;

    /** validate database */
    private static boolean checkdatabase = false;

    /** import modules */
    private static boolean loadmodules = false;

    /** Creates and upgrades databases */
    private static AppDatabase newDatabase = null;

    /** data script */
    private static String dataScript = null;

    /** repository script */
    private static String repoScript = null;

    /** data binary file*/
    private static String databin = null;

    /** repository binary file */
    private static String repobin = null;

    /** loadfolder */
    private static String loadfolder = null;

    /** savefolder */
    private static String savefolder = null;

    /** Account number to be used */
    private static String account = null;

    /** default database account */
    private static String defaultaccount = null;

    /** show look and feel */
    private static boolean showlaf = false;

    /** contains name of look and feel that is to be applied */
    private static String lafname = null;

    /** log filename */
    private static String logfile = "logdatabase.txt";

    /** directory of logfiles */
    private static String logdir = System.getProperty("user.dir").concat(File.separator)
                        .concat("log").concat(File.separator);
    /** use the settings file given on the command line */
    private static boolean usesettingsfile = false;

    /** Don't print any messages on the screen */
    private static boolean bequiet = false;

    /** Out of memory message */
    private static String outofmemorymessage = "Out of memory. Please run the wizard with the -Xms and -Xmx options to increase heap size.";

    /** modules */
    private static Vector modules = new java.util.Vector();

    /** Revision keyword of this file */
    public static final String REVISION = "$Revision: 13 $";

    /**
     * Parse command line arguments
     * @param args String[]
     */
    private static void parseargs(String[] args) {
        // Holds the argument that follows -CREATEDB and its optional account, which is the
        // "<datafile>;<repofile>" pair handed to setBinaries.
        String filetask = null;
        int i = 1;

        // With no arguments every flag keeps its false default, so the console block below is
        // skipped and main goes on to build the GUI wizard.
        if (args.length == 0)
            return;

        // Any exception thrown in the loop shows the help text and calls AppExit.error. This
        // includes ArrayIndexOutOfBoundsException from args[++i] when a switch is missing its
        // value, and StringIndexOutOfBoundsException from a pair with no ";".
        try	{
            // Each switch is matched case-insensitively in both "-" and "/" form. Switches that
            // take values advance i with ++i so the value is not examined again as a switch; for
            // example, "-LS a.sql;b.sql" consumes index 0 and index 1.
            for(i=0;i<args.length;i++) {
               if (
                    args[i].equalsIgnoreCase("-HELP") ||
                    args[i].equalsIgnoreCase("-?") ||
                    args[i].equalsIgnoreCase("/?") ||
                    args[i].equalsIgnoreCase("/HELP")
                  ) {
                    // Console mode is switched on before the help is shown, so AppMessage presents
                    // the help text in console mode rather than in its default mode.
                    AppMessage.setconsole(true);

                    showHelpDialog();
                    // Exit after help dialog
                    AppExit.ok();
                }
                else if (args[i].equalsIgnoreCase("-INTERNAL") || args[i].equalsIgnoreCase("/INTERNAL"))  {
                    internal = true;
                }
                else if (args[i].equalsIgnoreCase("-SHOWLAF") || args[i].equalsIgnoreCase("/SHOWLAF"))  {
                    showlaf = true;
                }
                else if (args[i].toUpperCase().startsWith("-SHOWLAF:") || args[i].toUpperCase().startsWith("/SHOWLAF:"))  {
                    showlaf = true;
                    // The name is everything after the first colon, so "-SHOWLAF:Metal" gives
                    // "Metal". The constructor then applies this look and feel directly instead of
                    // registering the frame for the look-and-feel list.
                    lafname = args[i].substring(args[i].indexOf(":") + 1);
                }
                else if (args[i].equalsIgnoreCase("-DEBUG") || args[i].equalsIgnoreCase("/DEBUG"))  {
                    debug = true;
                }
                else if (args[i].equalsIgnoreCase("-UPGRADE") || args[i].equalsIgnoreCase("/UPGRADE"))  {
                    upgrade = true;
                }
                else if (args[i].equalsIgnoreCase("-LS") || args[i].equalsIgnoreCase("/LS"))  {
                    runcommandline = true;
                    // setScripts resolves both script paths against user.dir and checks that both
                    // files exist, so a missing script is reported during parsing, before any
                    // conversion starts.
                    setScripts(args[++i]);
                } 
                else if (args[i].equalsIgnoreCase("-SB") || args[i].equalsIgnoreCase("/SB"))  {
                    runcommandline = true;
                    setBinaries(args[++i]);
                }
                else if (args[i].equalsIgnoreCase("-LOADMODULES") || args[i].equalsIgnoreCase("/LOADMODULES"))  {
                    runcommandline = true;
                    loadmodules= true;
                    // Two values follow: the module name, then the "<datascript>;<reposcript>"
                    // pair. Java evaluates arguments left to right, so the first ++i picks the
                    // name. For example, "-LOADMODULES mod1 d.sql;r.sql" adds {"mod1",
                    // "<user.dir>/d.sql", "<user.dir>/r.sql"}.
                    addModules(args[++i],args[++i]);
                }
                else if (args[i].equalsIgnoreCase("-RUNSCRIPT") || args[i].equalsIgnoreCase("/RUNSCRIPT"))  {
                    // runCommandScripts ends the process through Runtime.exit, so switches placed
                    // after -RUNSCRIPT are never parsed. For the same reason, -QUIET only takes
                    // effect when it comes before -RUNSCRIPT.
                    runCommandScripts(args[++i]);
                }
                else if (args[i].equalsIgnoreCase("-LD") || args[i].equalsIgnoreCase("/LD"))  {
                    String folder = args[++i];
                    // The trailing separator lets file names be appended directly, so "/data/sql"
                    // becomes "/data/sql/" and later yields "/data/sql/x.sql".
                    if (!folder.endsWith(File.separator)) {
                        folder = folder.concat(File.separator);
                    }
                    loadfolder = folder;
                    runcommandline = true;
                }
                else if (args[i].equalsIgnoreCase("-SD") || args[i].equalsIgnoreCase("/SD"))  {
                    String folder = args[++i];
                    if (!folder.endsWith(File.separator)) {
                        folder = folder.concat(File.separator);
                    }
                    // savefolder is where the folder conversion writes its binaries. When -SD is
                    // absent, the conversion later falls back to the load folder.
                    savefolder = folder;
                    runcommandline = true;
                }
                else if (args[i].equalsIgnoreCase("-LOADDATABASE") || args[i].equalsIgnoreCase("/LOADDATABASE"))  {
                    runcommandline = true;
                    loaddatabase = true;
                    // For this switch the pair names the binary files the database content is
                    // written into, not files to be read.
                    setBinaries(args[++i]);
                }
                else if (args[i].equalsIgnoreCase("-CHECKSTRUCTURE") || args[i].equalsIgnoreCase("/CHECKSTRUCTURE"))  {
                    runcommandline = true;
                    checkdatabase = true;
                }
                else if (args[i].equalsIgnoreCase("-ACCOUNT") || args[i].equalsIgnoreCase("/ACCOUNT"))  {
                    runcommandline = true;
                    setAccount(args[++i]);
                }
                else if (args[i].equalsIgnoreCase("-CREATEDB") || args[i].equalsIgnoreCase("/CREATEDB"))  {
                    runcommandline = true;
                    createdatabase = true;
                    try{
                        // Probes whether the next argument is a number. "-CREATEDB 2 d.bin;r.bin"
                        // takes "2" as the account. "-CREATEDB d.bin;r.bin" throws
                        // NumberFormatException and leaves i unchanged, so the pair is read by the
                        // next step. If there is no next argument at all,
                        // ArrayIndexOutOfBoundsException is not caught here and reaches the outer
                        // catch.
                        new Integer(args[i + 1]);
                        setAccount(args[++i]);
                    }
                    catch (NumberFormatException e){
                        //No number so it's the filetask
                    }
                    filetask = args[++i];
                    setBinaries(filetask);
                }
                else if (args[i].equalsIgnoreCase("-UPGRADEDB") || args[i].equalsIgnoreCase("/UPGRADEDB"))  {
                    runcommandline = true;
                    upgradedatabase = true;
                    // -UPGRADEDB always consumes exactly one account argument, whereas for
                    // -CREATEDB the account is optional and detected by its numeric form.
                    setAccount(args[++i]);
                }
                else if (args[i].equalsIgnoreCase("-QUIET") || args[i].equalsIgnoreCase("/QUIET")) {
                    bequiet = true;
                }
                else if (args[i].toUpperCase().startsWith("-SETTINGS=") || args[i].toUpperCase().startsWith("/SETTINGS=")) {
                    // Only the flag is recorded here. The whole args array is later given to
                    // AppSettings.initializeServer, and only when a console task is requested.
                    usesettingsfile = true;
                }
                else  {
                    //Illegal arg
                    AppMessage.setconsole(true);
                    // Unrecognised arguments get a syntax-error message that names the argument,
                    // followed by the full help. This includes a stray value that no switch
                    // consumed.
                    showHelpDialog(args[i]);

                    // Exit after help dialog
                    AppExit.error();
                }
            }
        }
        catch (Exception e) {
            AppMessage.showError(e);
            showHelpDialog();
            // Exit after help dialog
            AppExit.error();
        }

        // Runs only after every argument has been read. Apart from help, bad arguments and
        // -RUNSCRIPT, which act during parsing, the position of a switch on the command line does
        // not change which task runs.
        try {
            if (runcommandline) {
                if (usesettingsfile) {
                    // The settings file is initialised before the log is opened and before any
                    // AppDatabase is created.
                    AppSettings.initializeServer(args);
                }

                // Builds the full log path: with user.dir "/opt/app", logfile becomes
                // "/opt/app/log/logdatabase.txt".
                logfile = logdir.concat(logfile);
                AppSystem.runAsServer(logfile);
                AppDBLog.openLog(logfile);
                // -QUIET only keeps the log from echoing to the console; AppMessage is still put
                // in console mode just below.
                if (!bequiet) {
                    AppDBLog.setconsole(true);
                }
                AppMessage.setconsole(true);
                // When any database task flag is set, the script conversion is skipped and control
                // passes to the dispatch chain that follows.
                if (loaddatabase || createdatabase || upgradedatabase || checkdatabase || loadmodules) {
                }
                else {
                    // Script conversion uses a single AppDatabase(0) instance for every file.
                    // Console output is enabled on the instance and on both statement libraries
                    // before any parsing.
                    AppDatabaseLib Binary = new AppDatabase(0);
                    Binary.setConsole(true);
                    ((AppStatementLib) Binary.repoStatements).setConsole(true);
                    ((AppStatementLib) Binary.dataStatements).setConsole(true);
                    Binary.setInternalUse(internal);

                    // Folder mode converts every file in loadfolder whose name ends in "sql".
                    // Without -LD, the single pair given by -LS and -SB is converted instead.
                    if (loadfolder != null) {
                        if (savefolder == null) {
                            savefolder = loadfolder;
                        }
                        boolean filesLoaded = true;
                        File myFolder = new File(loadfolder);
                        // File.list returns null when loadfolder is not a readable directory.
                        // filesFound.length then throws NullPointerException, which is not caught
                        // in this method and reaches the Throwable handler in main.
                        String[] filesFound = myFolder.list(new sqlFiles());

                        for (int fileIndex=0;fileIndex<filesFound.length;fileIndex++) {
                            // The same instance is reused for each file in the folder, so its
                            // statements are reset before the next script is loaded.
                            Binary.resetStatements();
                            boolean needsParsing = false;
                            if (AppUtil.isRepoFile(filesFound[fileIndex])) {
                                repoScript = loadfolder.concat(filesFound[fileIndex]);
                                Binary.setRepoScriptfilename(repoScript);
                                int pos = repoScript.lastIndexOf(File.separatorChar) + 1;
                                // The binary name starts from the first three characters of the
                                // script's file name. For ".../abc_tables.sql", pos points just
                                // past the last separator, and repobin starts as "abc".
                                repobin = repoScript.substring(pos,pos + 3);
                                // When the lowercased path contains the service-pack prefix after
                                // position 0, the binary name also carries the prefix and a tail
                                // cut from the script name. Otherwise it is versionfilestart + the
                                // three characters + versionfilerepoend, placed in savefolder.
                                if (repoScript.toLowerCase().lastIndexOf(AppUpgradeDatabase.getServicePackPrefix()) > 0) {
                                    int pos2 = repoScript.toLowerCase().lastIndexOf(AppUpgradeDatabase.getServicePackPrefix());
                                    String servicePackTail = repoScript.substring(pos2+2,repoScript.toLowerCase().lastIndexOf(".") - 4);
                                    repobin = savefolder.concat(AppDatabaseLib.versionfilestart
                                                +repobin+AppUpgradeDatabase.getServicePackPrefix()+servicePackTail + AppDatabaseLib.versionfilerepoend);
                                }
                                else {
                                    repobin = savefolder.concat(AppDatabaseLib.versionfilestart
                                                +repobin+AppDatabaseLib.versionfilerepoend);
                                }
                                Binary.setRepoBinaryfilename(repobin);
                                File f1 = new File(repoScript);
                                File f2 = new File(repobin);
                                // File.lastModified returns 0 for a file that does not exist, so a
                                // missing binary always causes parsing. A script no newer than its
                                // binary is skipped.
                                if (f1.lastModified() > f2.lastModified()) {
                                    needsParsing = true;
                                }

                                if (needsParsing) {
                                    Binary.loadRepoScript();
                                    // Loading runs on its own thread. Polling every 10 ms until
                                    // that thread dies makes saveRepoBin write the finished
                                    // statement set rather than a partly loaded one.
                                    while (Binary.aLoadRepoScriptThread.isAlive()) {
                                        try {
                                            Thread.currentThread().sleep(10);
                                        }
                                        catch (InterruptedException e) {
                                            AppDBLog.writeLog(e);
                                        }
                                    }
                                    // Files are counted from 1 in the log, for example "Parsing
                                    // file (2/5) <script> -> <binary>".
                                    AppDBLog.writeLog("Parsing file (" + (fileIndex+1) + "/" + filesFound.length + ") " + repoScript  + " -> " +  repobin);
                                    Binary.saveRepoBin();
                                }
                                else {
                                    AppDBLog.writeLog("Skipping file (" + (fileIndex+1) + "/" + filesFound.length + ") " + filesFound[fileIndex] + " because it has not changed.");
                                }
                            }
                            else if (AppUtil.isDataFile(filesFound[fileIndex])) {
                                // Data scripts follow the same naming and timestamp rules as
                                // repository scripts, except that the data suffix
                                // versionfiledataend is used.
                                needsParsing = false;
                                dataScript = loadfolder.concat(filesFound[fileIndex]);
                                Binary.setDataScriptfilename(dataScript);
                                int pos = dataScript.lastIndexOf(File.separatorChar) + 1;
                                databin = dataScript.substring(pos,pos + 3);
                                if (dataScript.toLowerCase().lastIndexOf(AppUpgradeDatabase.getServicePackPrefix()) > 0) {
                                    int pos2 = dataScript.toLowerCase().lastIndexOf(AppUpgradeDatabase.getServicePackPrefix());
                                    // The data tail stops two characters before the last dot,
                                    // where the repository tail above stops four before it.
                                    String servicePackTail = dataScript.substring(pos2+2,dataScript.toLowerCase().lastIndexOf(".") - 2);
                                    databin = savefolder.concat(AppDatabaseLib.versionfilestart
                                    +databin+AppUpgradeDatabase.getServicePackPrefix()+servicePackTail + AppDatabaseLib.versionfiledataend);
                                }
                                else {
                                    databin = savefolder.concat(AppDatabaseLib.versionfilestart
                                                    +databin+AppDatabaseLib.versionfiledataend);
                                }
                                Binary.setDataBinaryfilename(databin);

                                File f1 = new File(dataScript);
                                File f2 = new File(databin);
                                // The same rule applies here: a missing data binary has
                                // lastModified 0, so any existing script is newer and gets parsed.
                                if (f1.lastModified() > f2.lastModified()) {
                                    needsParsing = true;
                                }

                                if (needsParsing) {
                                    Binary.loadDataScript();
                                    // Waits for the data load thread to finish before saveDataBin,
                                    // for the same reason as the repository branch.
                                    while (Binary.aLoadDataScriptThread.isAlive()) {
                                        try {
                                            Thread.currentThread().sleep(10);
                                        }
                                        catch (InterruptedException e) {
                                            AppDBLog.writeLog(e);
                                        }
                                    }
                                    AppDBLog.writeLog("Parsing file (" + (fileIndex+1) + "/" + filesFound.length + ") " + dataScript  + "   -> " +  databin);

                                    Binary.saveDataBin();
                                }
                                else {
                                    AppDBLog.writeLog("Skipping file (" + (fileIndex+1) + "/" + filesFound.length + ") " + filesFound[fileIndex] + " because it has not changed.");
                                }
                            }
                            else {
                                // Files that pass the sql filter but are neither repository nor
                                // data files according to AppUtil are logged and skipped. They do
                                // not mark the run as failed.
                                AppDBLog.writeLog("Skipping file (" + (fileIndex+1) + "/" + filesFound.length + ") " + filesFound[fileIndex] + " because it is not the correct format.");
                            }

                            // The error flag is read after every file, so filesLoaded stays false
                            // once any check reports errors. The remaining files are still
                            // processed.
                            if (Binary.getErrorsHappend()) {
                                filesLoaded = false;
                            }
                        }
                        // The exit call for folder mode depends only on filesLoaded, which
                        // collects the error state over all files.
                        if (filesLoaded) {
                            AppDBLog.writeLog("Exit");
                            AppExit.ok();
                        }
                        else {
                            AppDBLog.writeLog("Exit with failure");
                            AppExit.error();
                        }
                    }
                    else { //loadfolder==null

                        // This mode needs both -LS and -SB; if either pair was not given, new
                        // File(null) below throws NullPointerException.
                        Binary.setDataScriptfilename(dataScript);
                        Binary.setRepoScriptfilename(repoScript);
                        Binary.setDataBinaryfilename(databin);
                        Binary.setRepoBinaryfilename(repobin);

                        // Here the data script is converted before the repository script, and each
                        // only when its script is newer than its binary.
                        if (new File(dataScript).lastModified() > new File(databin).lastModified()) {
                            AppDBLog.writeLog("Parsing " + dataScript + " -> " + databin);
                            Binary.loadDataScript();
                            while (Binary.aLoadDataScriptThread.isAlive()) {
                                try {
                                    Thread.currentThread().sleep(10);
                                }
                                catch (Exception e) {
                                    AppDBLog.writeLog(e);
                                }
                            }
                            Binary.saveDataBin();
                        }

                        if (new File(repoScript).lastModified() > new File(repobin).lastModified()) {
                            AppDBLog.writeLog("Parsing " + repoScript + " -> " + repobin);
                            Binary.loadRepoScript();
                            while (Binary.aLoadRepoScriptThread.isAlive()) {
                                try {
                                    Thread.currentThread().sleep(10);
                                }
                                catch (Exception e) {
                                    AppDBLog.writeLog(e);
                                }
                            }
                            Binary.saveRepoBin();
                        }
                    }
                    // Load scripts commandline
                    if (Binary.getErrorsHappend()) {
                        AppDBLog.writeLog("Exit with failure");
                        AppExit.error();
                    }
                    else {
                        AppDBLog.writeLog("Exit");
                        AppExit.ok();
                    }
                }
                // Only the first set flag in this chain runs, in the order load, create, upgrade,
                // modules, check. For example, -CREATEDB given together with -CHECKSTRUCTURE runs
                // only createDatabase.
                if (loaddatabase) {
                    loadDatabase();
                }
                else if (createdatabase) {
                    createDatabase();
                }
                else if (upgradedatabase) {
                    upgradeDatabase();
                }
                else if (loadmodules) {
                    loadModules();
                }
                else if (checkdatabase) {
                    checkDatabase();
                }
            }
        }
        catch (UnsupportedDatabaseTypeException udte) {
            // Only UnsupportedDatabaseTypeException is handled here, and it is logged and treated
            // as fatal. Other exceptions from this block propagate to main.
            AppDBLog.writeLog(udte);
            AppExit.fatal();
        }
    }

    /**
     * Sets binary files
     * @param binaries databinary;repobinary
     */

    private static void setBinaries(String binaries) {

        // Splits at the first ";", so "data.bin;repo.bin" gives "data.bin" and "repo.bin". Without
        // a ";", indexOf returns -1 and substring(0,-1) throws StringIndexOutOfBoundsException.
        int pos = binaries.indexOf(";");
        databin = binaries.substring(0,pos);
        repobin = binaries.substring(pos + 1);
        // Relative names are resolved against user.dir, so "data.bin" with user.dir "/opt/app"
        // becomes "/opt/app/data.bin". Absolute names are kept as given.
        if (!new File(databin).isAbsolute()) {
            databin = System.getProperty("user.dir") + File.separator + databin;
        }
        if (!new File(repobin).isAbsolute()) {
            repobin = System.getProperty("user.dir") + File.separator + repobin;
        }
    }

    /**
     * Sets account number to be used
     * @param accountnumber
     */
    private static void setAccount(String accountnumber){
        // The string is stored as given. Console tasks pass it to setDatabaseAccount only when it
        // is non-null.
        account = accountnumber;
    }


    /** Constructor */
    public AppDBConfWizard() {
        // The GUI path opens the log here, so the log directory and any missing parents are
        // created first.
        new File(logdir).mkdirs();
        logfile = logdir.concat(logfile);

        AppSystem.runAsServer(logfile);
        AppDBLog.openLog(logfile);

        // With a named look and feel, the switch happens before the frame is built. With -SHOWLAF
        // alone, the frame is instead registered with OVLafDialog below.
        if (showlaf && lafname != null) {
            OVLafDialog.changelaf(lafname);
        }
        AppDatabaseWizard newDatabaseFrame = null;
        // Binary names from -SB, -CREATEDB or -LOADDATABASE reach the wizard only when both are
        // set; otherwise the no-argument constructor is used.
        if (repobin != null && databin != null) {
            newDatabaseFrame = new AppDatabaseWizard(databin, repobin);
        }
        else {
            newDatabaseFrame = new AppDatabaseWizard();
        }

        if (debug) {
            newDatabaseFrame.setWriteStatements(true);
        }
        if (internal) {
            newDatabaseFrame.setInternalUse(true);
        }
        if (upgrade) {
            newDatabaseFrame.setstartwithupgrade(true);
        }
        // The debug, internal and upgrade options are applied before checkfiles runs and before
        // the frame is shown.
        newDatabaseFrame.checkfiles();
        // add this jframe to the dialog list
        if (showlaf && lafname == null) {
            OVLafDialog.addFrame(newDatabaseFrame);
        }

        // Nothing in this class sets packFrame to true, so validate is the path taken.
        if (packFrame) {
            newDatabaseFrame.pack();
        }
        else {
            newDatabaseFrame.validate();
        }

        newDatabaseFrame.setVisible(true);
    }

    /**
     * Sets module stuff
     * @param modulename name of the module
     * @param paths datascript;repositoryscript
     */
    private static void addModules(String modulename,String paths) {

        // Uses the same split as setBinaries, but the local repobin shadows the static field.
        // Module paths therefore never change the binaries used by other tasks.
        int pos = paths.indexOf(";");
        String datascript = paths.substring(0,pos);
        String repobin = paths.substring(pos + 1);
        if (!new File(datascript).isAbsolute()) {
            datascript = System.getProperty("user.dir") + File.separator + datascript;
        }
        if (!new File(repobin).isAbsolute()) {
            repobin = System.getProperty("user.dir") + File.separator + repobin;
        }
        // Each entry is a three-element array of name, data script and repository script, in the
        // order it reaches loadModules through the modules vector.
        String[] module = new String[3];
        module[0] = modulename;
        module[1] = datascript;
        module[2] = repobin;

        // Duplicates are not checked, so a module given twice on the command line is added twice.
        modules.addElement(module);
    }

    /**
     * Fill database without a gui.
     */
    private static void createDatabase() {
        // Uses the databin and repobin pair set by -CREATEDB.
        AppDBLog.writeLog("Creating database in console mode.");

        AppDatabase NT = new AppDatabase();
        NT.setConsole(true);
        // The account overrides the instance's setting only when a switch supplied one.
        if (account != null)
            NT.setDatabaseAccount(account);
        // Runs in two steps. If fetching accounts fails, the method logs it and calls
        // AppExit.error straight away. If opening connections fails, the error flag is set so the
        // shared check at the end reports failure.
        if (NT.fetchCurrentDatabaseAccounts()) {
            if (NT.openConnections()){
                AppDBLog.writeLog("datauser:"+NT.getDataUsername());
                AppDBLog.writeLog("repouser:"+NT.getRepoUsername());
                AppDBLog.writeLog("database:"+NT.getDatabaseServer());
                AppDBLog.writeLog("dbtype  :"+NT.getDatabaseTypeName());
                // A fixed AppExtends built from literal values is applied before makeDatabase
                // starts.
                AppExtends Dextends = new AppExtends("40K","40K", "1", "UNLIMITED","0");
                NT.setExtends(Dextends);
                ((AppStatementLib) NT.repoStatements).setConsole(true);
                ((AppStatementLib) NT.dataStatements).setConsole(true);
                NT.setInternalUse(internal);
                NT.makeDatabase(databin,repobin,null,null);
                // makeDatabase works on its own thread, which is polled once per second.
                // InterruptedException is ignored and polling goes on.
                while (NT.aMakeDatabaseThread.isAlive()) {
                    try {
                        Thread.currentThread().sleep(1000);
                    }
                    catch (InterruptedException e) {}
                }
                AppDBLog.writeLog("Finished loading database.");
            }
            else {
                NT.setErrorsHappend(true);
            }
        }
        else {
            AppDBLog.writeLog("Failed to get current account.");
            AppExit.error();
        }
        // The exit call depends on the error flag after the worker thread has finished.
        if (NT.getErrorsHappend()) {
            AppDBLog.writeLog("Exit with failure");
            AppExit.error();
        }
        else {
            AppDBLog.writeLog("Exit");
            AppExit.ok();
        }
    }

    /**
     * Run Scripts at commandline without a screen
     */
    private static void runCommandScripts(String Binary) {
        // Splits the pair like setBinaries but does not resolve the names against user.dir, so
        // relative names are passed on as given.
        int pos = Binary.indexOf(";");
        databin = Binary.substring(0,pos);
        repobin = Binary.substring(pos + 1);
        // Opens the log itself because it runs in the middle of argument parsing, before the
        // command-line setup in parseargs.
        logfile = logdir.concat(logfile);
        AppSystem.runAsServer(logfile);
        AppDBLog.openLog(logfile);

        if (!bequiet) {
            AppDBLog.setconsole(true);
        }

        AppDatabase NT = new AppDatabase();
        NT.setConsole(true);
        NT.setBeginTime();
        // The process ends here with status 0 on success or 1 on failure, through Runtime.exit.
        if (NT.runCommandLineScripts(databin,repobin)){
            Runtime.getRuntime().exit(0);
        }
        else {
            Runtime.getRuntime().exit(1);
        }
    }

    /**
     * Compares tables, extends and triggers to see if the database
     * and the definition matches.
     */
    private static void checkDatabase() {
        // Connects with the same account steps as the other console tasks, then compares the
        // database structure through AppCheckStructure.
        AppDBLog.writeLog("Checking database structure in console mode.");
        AppDatabase NT = new AppDatabase();
        NT.setConsole(true);
        if (account != null)
            NT.setDatabaseAccount(account);
        boolean result = false;
        if (NT.fetchCurrentDatabaseAccounts()) {
            if (NT.openConnections()){
                AppDBLog.writeLog("datauser:"+NT.getDataUsername());
                AppDBLog.writeLog("repouser:"+NT.getRepoUsername());
                AppDBLog.writeLog("database:"+NT.getDatabaseServer());
                AppDBLog.writeLog("dbtype  :"+NT.getDatabaseTypeName());
                ((AppStatementLib) NT.repoStatements).setConsole(true);
                ((AppStatementLib) NT.dataStatements).setConsole(true);
                NT.setInternalUse(internal);
                // The check writes to the currently open log file, and its boolean result alone
                // decides result.
                if (!(AppCheckStructure.go(AppDBLog.getLogfile(),null,null,null,-1,true))) {
                    AppDBLog.writeLog("The structure of the database is broken. Please verify the database before use.");
                }
                else {
                    result = true;
                }
                AppDBLog.writeLog("Finished checking database structure.");
            }
            else {
                NT.setErrorsHappend(true);
            }
        }
        else {
            AppDBLog.writeLog("Failed to get current account.");
            AppExit.error();
        }
        // Unlike the other tasks, the exit depends on result rather than on the error flag. A
        // failed connection leaves result false and so exits with failure.
        if (!result) {
            AppDBLog.writeLog("Exit with failure");
            AppExit.error();
        }
        else {
            AppDBLog.writeLog("Exit");
            AppExit.ok();
        }
    }

    /**
     * Main method
     * @param args Command line args
     */
    public static void main (String[] args) {
        try {
            // parseargs runs first so that every static field is set before the constructor reads
            // it.
            parseargs(args);

            // The system look and feel is installed before the wizard frame is created, so its
            // components are built with it.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            new AppDBConfWizard();

        }
        catch (java.lang.OutOfMemoryError oome) {
            // OutOfMemoryError has its own handler ahead of the general Throwable one; putting it
            // after would not compile, because that catch would be unreachable.
            AppDBLog.writeLog(outofmemorymessage);
            AppMessage.showError(outofmemorymessage);
            AppExit.fatal();
        }
        catch (java.lang.Throwable t1) {
            try {
                AppDBLog.writeLog(t1);
                AppMessage.showError(t1);
                AppExit.fatal();
            }
            catch (java.lang.Throwable t2) {
                // If logging or showing the failure itself throws, plain console output and
                // System.exit(1) are the last resort.
                System.out.println("Unable to show the database configuration wizard.");
                System.out.println("On UNIX make sure the display property is set correct.");
                System.exit(1);

            }
        }
    }

    /**
     * Load modules without a gui.
     */
    private static void loadModules() {
        String mod = new String();
        AppDBLog.writeLog("Loading modules in console mode.");
        AppDatabase NT = new AppDatabase();
        NT.setConsole(true);
        if (account != null)
            NT.setDatabaseAccount(account);
        if (NT.fetchCurrentDatabaseAccounts()) {
            if (NT.openConnections()){
                AppDBLog.writeLog("datauser:"+NT.getDataUsername());
                AppDBLog.writeLog("repouser:"+NT.getRepoUsername());
                AppDBLog.writeLog("database:"+NT.getDatabaseServer());
                AppDBLog.writeLog("dbtype  :"+NT.getDatabaseTypeName());
                ((AppStatementLib) NT.repoStatements).setConsole(true);
                ((AppStatementLib) NT.dataStatements).setConsole(true);
                NT.setInternalUse(internal);
                mod = System.getProperty("user.dir").concat(File.separator + "repo" + File.separator + "tables" + File.separator + "upgrade");
                // Passes the modules gathered by addModules, in command-line order, then polls the
                // loader thread once per second.
                NT.loadModules(modules,null,null);
                while (NT.aModuleLoaderThread.isAlive()) {
                    try {
                        Thread.currentThread().sleep(1000);
                    }
                    catch (InterruptedException e) {}
                }
                AppDBLog.writeLog("Finished loading modules into the database.");
            }
            else {
                NT.setErrorsHappend(true);
            }
        }
        else {
            AppDBLog.writeLog("Failed to get current account.");
            AppExit.error();
        }
        if (NT.getErrorsHappend()) {
            AppDBLog.writeLog("Exit with failure");
            AppExit.error();
        }
        else {
            AppDBLog.writeLog("Exit");
            AppExit.ok();
        }
    }

    /** Load the database into the binary files without a gui. */
    private static void loadDatabase() {
        // Reads the database into the binary files named by -LOADDATABASE.
        AppDBLog.writeLog("Running load database in console mode.");
        AppDatabase NT = new AppDatabase();
        if (account != null)
            NT.setDatabaseAccount(account);
        if (NT.fetchCurrentDatabaseAccounts()) {
            if (NT.openConnections()){
                AppDBLog.writeLog("datauser:"+NT.getDataUsername());
                AppDBLog.writeLog("repouser:"+NT.getRepoUsername());
                AppDBLog.writeLog("database:"+NT.getDatabaseServer());
                AppDBLog.writeLog("dbtype  :"+NT.getDatabaseTypeName());
                // Disk output and both binary names are set before loadDatabases starts its
                // thread.
                NT.setDirectToDisk(true);
                NT.setDataBinaryfilename(databin);
                NT.setRepoBinaryfilename(repobin);
                NT.setBeginTime();
                NT.setConsole(true);
                NT.setInternalUse(internal);
                NT.loadDatabases();

                while (NT.aLoadDatabaseThread.isAlive()) {
                    try {
                        Thread.currentThread().sleep(1000);
                    }
                    catch (InterruptedException e) {}
                }
                // Marks the statements as loaded only after the loader thread has died.
                NT.setStatementsAlreadyLoaded(true);
                AppDBLog.writeLog("Finished loading database.");
            }
            else {
                NT.setErrorsHappend(true);
            }
        }
        else {
            AppDBLog.writeLog("Failed to get current account.");
            AppExit.error();
        }
        if (NT.getErrorsHappend()) {
            AppDBLog.writeLog("Exit with failure");
            AppExit.error();
        }
        else {
            AppDBLog.writeLog("Exit");
            AppExit.ok();
        }
    }

    /**
     * Update database without a gui
     */
    private static void upgradeDatabase() {
        String mod = new String();
        AppDBLog.writeLog("Upgrading database in console mode.");
        AppDatabase NT = new AppDatabase();
        NT.setConsole(true);
        if (account != null)
            NT.setDatabaseAccount(account);
        if (NT.fetchCurrentDatabaseAccounts()) {
            if (NT.openConnections()){
                AppDBLog.writeLog("datauser:"+NT.getDataUsername());
                AppDBLog.writeLog("repouser:"+NT.getRepoUsername());
                AppDBLog.writeLog("database:"+NT.getDatabaseServer());
                AppDBLog.writeLog("dbtype  :"+NT.getDatabaseTypeName());
                ((AppStatementLib) NT.repoStatements).setConsole(true);
                ((AppStatementLib) NT.dataStatements).setConsole(true);
                NT.setInternalUse(internal);
                // Example: with user.dir "/opt/app" the upgrade folder is
                // "/opt/app/repo/tables/upgrade".
                mod = System.getProperty("user.dir").concat(File.separator + "repo" + File.separator + "tables" + File.separator + "upgrade");
                NT.upgradeDatabase(mod,null,null);
                while (NT.aUpgradeThread.isAlive()) {
                    try {
                        Thread.currentThread().sleep(1000);
                    }
                    catch (InterruptedException e) {}
                }
                AppDBLog.writeLog("Finished upgrading database.");
            }
            else {
                NT.setErrorsHappend(true);
            }
        }
        else {
            AppDBLog.writeLog("Failed to get current account.");
            AppExit.error();
        }
        if (NT.getErrorsHappend()) {
            AppDBLog.writeLog("Exit with failure");
            AppExit.error();
        }
        else {
            AppDBLog.writeLog("Exit");
            AppExit.ok();
        }
    }

    /**
     * Shows every console switch in one message; parseargs also accepts each listed switch with a
     * "/" prefix.
     */
    private static void showHelpDialog() {
         AppMessage.showMessage(
                         "Command line arguments:\n"
                        + "-SHOWLAF                                         show look and feel listbox\n"
                        + "-SHOWLAF:<lafname>                               show the specified look and feel\n"
                        + "-DEBUG                                           generates debug script\n"
                        + "-UPGRADE                                         goes directly to the upgrade screen\n"
                        + "-LOADMODULES <module> <datafile>;<repofile>      adds these modules to the database\n"
                        + "-ACCOUNT <accountnumber>                         use this account number from the xml file\n"
                        + "-CREATEDB [<accountnumber>] <datafile>;<repofile>  create a new database without user input\n"
                        + "-UPGRADEDB <accountnumber>                       upgrades a database without user input\n"
                        + "-CHECKSTRUCTURE                                  checks the database for inconsistency\n"
                        + "-QUIET                                           will not display anything to the console window\n"
                        + "-LS <datascript>;<reposcript>                    load datascript and reposcripts\n"
                        + "-SB <databinfile>;<repobinfile>                  save databinary and repobinary\n"
                        + "-LD <foldername>                                 load sql files from this folder\n"
                        + "-SD <foldername>                                 save binary files to this folder\n"
                        + "-RUNSCRIPT <databinfile>;<repobinfile>           parse the folowing databinary and repobinary to database\n"
                        + "-LOADDATABASE <databinfile>;<repobinfile>        load the database into these databinary and repobinary\n"
                        + "-SETTINGS=<settingsfile>                         use the specified settings file\n"
                        + "-INTERNAL                                        run in internal mode"
                        );
    }

    /**
     * Shows the offending argument first, then the full help text.
     */
    private static void showHelpDialog(String argtest) {
         AppMessage.showMessage("Syntax error on commandline options !\n"+argtest);
         showHelpDialog();
    }

    /**
     * Sets script files
     * @param scripts datascript;reposcript
     */

    private static void setScripts(String scripts) {
        // Splits at the first ";" like setBinaries. A pair without ";" throws, and parseargs
        // catches it.
        int pos = scripts.indexOf(";");
        dataScript = scripts.substring(0,pos);
        repoScript = scripts.substring(pos + 1);
        if (!new File(dataScript).isAbsolute()) {
            dataScript = System.getProperty("user.dir") + File.separator + dataScript;
        }
        if (!new File(repoScript).isAbsolute()) {
            repoScript = System.getProperty("user.dir") + File.separator + repoScript;
        }
        // A missing script is reported on System.out and ends with AppExit.error, before any
        // conversion begins.
        if (!new File(dataScript).exists()) {
            System.out.println("File not found !:"+dataScript);
            AppExit.error();
        }
        if (!new File(repoScript).exists()) {
            System.out.println("File not found !:"+repoScript);
            AppExit.error();
        }
    }

     /** Local filenamefilter */
    private static class sqlFiles implements FilenameFilter
    {
        /**
         * Matches by suffix without case and without needing a dot, so "A.SQL" and "mysql" pass
         * but "a.sql.bak" does not.
         */
        public boolean accept(File dir,String name)
        {
            return (name.toLowerCase().endsWith("sql"));
        }
    }
}
