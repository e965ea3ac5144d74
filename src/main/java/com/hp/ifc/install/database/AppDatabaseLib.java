/*
 * Holds two statement sets, one for the data database and one for the repository database, and
 * sends connection, account, tablespace and option settings to one or both of them. Both sets
 * start null, and setDatabaseType creates them. Most methods cast them to AppStatementLib and use
 * them without a null check, so the type must be set before those methods run. The six tablespace
 * descriptors are kept here, filled by setters that log each name. Script loading runs on daemon
 * threads kept in public fields, and getDatabaseVersion reads JDBC metadata to choose whether
 * cascade constraints are written.
 */
package com.hp.ifc.install.database;

import com.hp.ifc.install.common.AppDBLog;
import com.hp.ifc.install.common.FieldToLargeException;
import com.hp.ifc.rep.AppDictionary;

import java.awt.Component;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
 * Declared abstract, so it is used through a subclass; AppDatabaseLoader reaches these accessors
 * through an AppDatabase reference.
 */
public abstract class AppDatabaseLib {

    // represents the data part of a database
    public AppStatement dataStatements;

    // represents the repository part of a database
    public AppStatement repoStatements;

    /**
     * Set through setStatementsAlreadyLoaded and read by both getStatementsAllreadyLoaded and
     * getStatementsAlreadyLoaded, which return the same field.
     */
    private boolean statementsAllreadyLoaded = false;

    /**
     * A local copy kept by setConsole, which also passes it to both statement sets; the loader
     * reads it to decide whether to update display fields.
     */
    private boolean console = false;

    // whether the DBA account is logged in
    private boolean dbaLogedIn = false;

    // holds the option to make a new user or not
    private static boolean makenewuser = false;

    // make the Repo user use the same logon information as the data user
    private boolean useDataUserForRepoUser = false;

    /**
     * Written only by setDatabaseAccount, which also passes the same value to both statement sets.
     */
    private String databaseaccountid = null;

    /**
     * Static like makenewuser; setInternalUse writes it together with the static flag in
     * AppStatementLib.
     */
    private static boolean internaluse = false;

    // the flag that indicates if the database is going to be enlarged
    private boolean enlargedatabase = false;

    /**
     * The tablespace descriptors are created at construction, so their getters never return null;
     * the setters overwrite their fields in place, so a descriptor obtained earlier sees later
     * changes.
     */
    private AppTablespace dataTablespace = new AppTablespace();

    private AppTablespace dataIndexTablespace = new AppTablespace();

    private AppTablespace dataTempTablespace = new AppTablespace();

    private AppTablespace repoTablespace = new AppTablespace();

    private AppTablespace repoIndexTablespace = new AppTablespace();

    private AppTablespace repoTempTablespace = new AppTablespace();

    // the file name that contains the statements to enlarge the
    // data database.
    private String enlargedatafile = null;

    // the file name that contains the statements to enlarge the
    // repository database.
    private String enlargerepofile = null;

    // holds the DBA account name
    public String dbaaccount = null;

    // holds the organization account name
    public String orgaccount = null;

    /**
     * Each is null until the matching load method runs, and each call replaces the reference, so
     * only the latest thread can be joined or checked.
     */
    public Thread aLoadDataScriptThread = null;

    public Thread aLoadRepoScriptThread = null;

    public Thread aUpgradeThread = null;
    
    public Thread aModuleLoaderThread = null;


    public static String versionfilestart = "4.5.0"; // filestart of a version

    public static String versionfilerepoend = ".rsd"; // fileend of repo version

    public static String versionfiledataend = ".dsd"; // fileend of data version

    /**
     * Codes that tell script files apart from binary files.
     */
    public static int scriptfile = 1; // script file variable

    public static int binaryfile = 2; // binary file variable

    /**
     * Static, so every instance shares one filter object of each kind.
     */
    public static AppScriptFileFilter scriptFilter = new AppScriptFileFilter();

    public static AppDataFileFilter binaryDataFilter = new AppDataFileFilter();

    public static AppRepoFileFilter binaryRepoFilter = new AppRepoFileFilter();
    
    /**
     * The loader thread calls rLoadPage.setNext when not in console mode, so this page must be
     * assigned before such a load starts.
     */
    public AppDatabaseWizard.LoadProgressPage rLoadPage;

    public AppDatabaseWizard.CreateDatabasePage rCreatePage;
    
    public AppDatabaseWizard.LoadScriptPage rScriptLoadPage;
    
    public int total = 0;

    public void setBeginTime() {
        ((AppStatementLib) dataStatements).setBeginTime();
        ((AppStatementLib) repoStatements).setBeginTime();
    }

    /**
     * Clears the error flags as well as the statements, so a later getErrorsHappend reports only
     * errors from the next run.
     */
    public void resetStatements() {
        ((AppStatementLib) dataStatements).clearStatements();
        ((AppStatementLib) repoStatements).clearStatements();
        //reset the errors of this data class.
        ((AppStatementLib) repoStatements).errorshappend = false;
        ((AppStatementLib) dataStatements).errorshappend = false;
    }

    /**
     * Updates this class's static flag and the static flag in AppStatementLib, so the setting
     * affects every instance of both classes.
     */
    public void setInternalUse(boolean use) {
        internaluse = use;
        AppStatementLib.setInternalUse(use);
        AppStatementLib.setInternalUse(use);
    }

    /**
     * Loads the data statements from the binary file
     */
    public void loadDataBin() {
        // Delegates with usesyntax false and syntax true.
        this.loadDataBin(false, true);
    }

    /**
     * Loads the data statements from the binary file
     */
    public void loadDataBin(boolean usesyntax, boolean syntax) {
        dataStatements.loadBinFile(usesyntax, syntax);
    }

    /**
     * Loads the repository statements from the binary file
     */
    public void loadRepoBin() {
        this.loadRepoBin(false, true);
    }

    /**
     * Loads the repository statements from the binary file
     */
    public void loadRepoBin(boolean usesyntax, boolean syntax) {
        repoStatements.loadBinFile(usesyntax, syntax);
    }

    /**
     * The setter writes both sets but the getter reads only the data set, so the two stay equal
     * only while the flag is changed here.
     */
    public void setDemoDataChosen(boolean demo) {
        ((AppStatementLib) dataStatements).setDemoDatabaseChosen(demo);
        ((AppStatementLib) repoStatements).setDemoDatabaseChosen(demo);
    }

    public boolean getDemoDataChosen() {
        return ((AppStatementLib) dataStatements).getDemoDatabaseChosen();
    }

    public void setDataScriptfilename(String scriptfilename) {
        ((AppStatementLib) dataStatements).setScriptFilename(scriptfilename);
    }

    public void setRepoScriptfilename(String scriptfilename) {
        ((AppStatementLib) repoStatements).setScriptFilename(scriptfilename);
    }

    public void setDataBinaryfilename(String binaryfilename) {
        ((AppStatementLib) dataStatements).setBinaryFilename(binaryfilename);
    }

    public void setRepoBinaryfilename(String binaryfilename) {
        ((AppStatementLib) repoStatements).setBinaryFilename(binaryfilename);
    }

    public boolean getEnlargeDatabase() {
        return enlargedatabase;
    }

    public void setEnlargeDatabase(boolean setenlargedatabase) {
        enlargedatabase = setenlargedatabase;
    }

    /**
     * Built from the repository set alone, e.g. server "db1", port "1521", instance "" gives
     * "db1:1521", while instance "inst" gives "db1:1521:inst".
     */
    public String getDatabaseServer() {
        if ("".equals(((AppStatementLib) repoStatements).getInstance())) {
            return ((AppStatementLib) repoStatements).getServer() + ":"
                + ((AppStatementLib) repoStatements).getPort();
        }

        return ((AppStatementLib) repoStatements).getServer() + ":"
            + ((AppStatementLib) repoStatements).getPort() + ":"
            + ((AppStatementLib) repoStatements).getInstance();
    }

    /**
     * Read from the data set only; the repository set is not consulted.
     */
    public String[] getNormalTablespaces() {
        return dataStatements.getNormalTablespaces();
    }

    public void setDBAPassword(String password) {
        ((AppStatementLib) dataStatements).setDBAPassword(password);
        ((AppStatementLib) repoStatements).setDBAPassword(password);
    }

    public static boolean getMakeNewUser() {
        return makenewuser;
    }

    public void setMakeNewUser(boolean mynewuser) {
        makenewuser = mynewuser;
    }

    public String[] getTemporaryTablespaces() {
        return dataStatements.getTemporaryTablespaces();
    }

    public AppTablespace getDataTablespace() {
        return dataTablespace;
    }

    public AppTablespace getRepoTablespace() {
        return repoTablespace;
    }

    public void setDataInstance(String datainstance) {
        ((AppStatementLib) dataStatements).setInstance(datainstance);
    }

    public void setRepoInstance(String repoinstance) {
        ((AppStatementLib) repoStatements).setInstance(repoinstance);
    }

    public String getDataInstance() {
        return ((AppStatementLib) dataStatements).getInstance();
    }

    public String getRepoInstance() {
        return ((AppStatementLib) repoStatements).getInstance();
    }

    /**
     * Logs only the name, then overwrites all four fields of the existing descriptor; init goes to
     * size and next goes to extend.
     */
    public void setDataTablespace(String name, String Data, String init,
        String next) {
        AppDBLog.writeLog("Data Tablespace:" + name);
        dataTablespace.name = name;
        dataTablespace.datafile = Data;
        dataTablespace.size = init;
        dataTablespace.extend = next;
    }

    public void setRepoTablespace(String repoTablespaceName,
        String repoTablespaceData, String repoTablespaceInit,
        String repoTablespaceNext) {
        AppDBLog.writeLog("Repo Tablespace:" + repoTablespaceName);
        repoTablespace.name = repoTablespaceName;
        repoTablespace.datafile = repoTablespaceData;
        repoTablespace.size = repoTablespaceInit;
        repoTablespace.extend = repoTablespaceNext;
    }

    /**
     * force to write the cascade constrains always or not.
     * 
     * @param setimplicit- write cascade constrains or not
     */
    public void setUseDeleteCascadeConstraints(boolean setimplicit) {
        ((AppStatementLib) dataStatements)
            .setUseDeleteCascadeConstraints(setimplicit);
        ((AppStatementLib) repoStatements)
            .setUseDeleteCascadeConstraints(setimplicit);
    }

    /**
     * Reads the data set only, which matches the repository set as long as both are set through
     * the setter above or through getDatabaseVersion.
     */
    public boolean getUseDeleteCascadeConstraints() {
        return (((AppStatementLib) dataStatements)
            .getUseDeleteCascadeConstraints());
    }

    /**
     * Saves the data statements to the binary file
     */
    public void saveDataBin() {
        dataStatements.saveBinFile();
    }

    /**
     * Saves the repository statements to the binary file
     */
    public void saveRepoBin() {
        repoStatements.saveBinFile();
    }

    /**
     * Sets whether debug statements are written
     */
    public void setWriteDebugStatements(boolean debugflag) {
        ((AppStatementLib) dataStatements).setWriteDebugStatements(debugflag);
        ((AppStatementLib) repoStatements).setWriteDebugStatements(debugflag);
    }

    /**
     * Keeps a local copy for getDatabaseAccountId and passes the id to both sets.
     */
    public void setDatabaseAccount(String databaseaccountid) {
        this.databaseaccountid = databaseaccountid;
        dataStatements.setDatabaseAccount(databaseaccountid);
        repoStatements.setDatabaseAccount(databaseaccountid);
    }

    /**
     * Return error happen.
     */
    public boolean getErrorsHappend() {
        // True if either set has recorded an error; resetStatements or setErrorsHappend(false)
        // clears both.
        return ( ((AppStatementLib) dataStatements).errorshappend ||
                 ((AppStatementLib) repoStatements).errorshappend);
    }
    
    /**
     * Sets the error flag of both statement sets.
     */
    public void setErrorsHappend(boolean value) {
        ( (AppStatementLib) dataStatements).errorshappend = value;
        ( (AppStatementLib) repoStatements).errorshappend = value;
    }

    
    /**
     * Module versions are looked up in the repository set.
     */
    public String getModuleVersion(String module) { 
        return repoStatements.getModuleVersion(module);
    }

    public void setDirectToDisk(boolean directToDisk) {
        ((AppStatementLib) dataStatements).setDirectToDisk(directToDisk);
        ((AppStatementLib) repoStatements).setDirectToDisk(directToDisk);
    }
    
    public AppStatement getRepoStatement() { 
        return repoStatements;
    }

    public AppStatement getDataStatement() { 
        return dataStatements;
    }

    public void setOutput(Component[] arrayout) { 
        ((AppStatementLib) dataStatements).setControl(arrayout);
        ((AppStatementLib) repoStatements).setControl(arrayout);
    }

    /**
     * Returns the data set's controls; setOutput gives both sets the same array.
     */
    public Component[] getOutput() {
        return ((AppStatementLib) dataStatements).getControls();
    }

    public void setUseUnicode(boolean useunicode) {
        ((AppStatementLib) dataStatements).setUseUnicode(useunicode);
        ((AppStatementLib) repoStatements).setUseUnicode(useunicode);
    }
    
    public void setDataPort(String port) {
        ((AppStatementLib) dataStatements).setPort(port);
    }
    
    public void setRepoPort(String port) {
        ((AppStatementLib) repoStatements).setPort(port);
    }

    public String getDataPort() {
        return ((AppStatementLib) dataStatements).getPort();
    }

    public String getRepoPort() {
        return ((AppStatementLib) repoStatements).getPort();
    }
 
    
    /**
     * The local copy lets getConsole answer without going through a statement set.
     */
    public void setConsole(boolean console) {
        this.console = console;
        ((AppStatementLib) dataStatements).setConsole(console);
        ((AppStatementLib) repoStatements).setConsole(console);
    }

    public  boolean getConsole() {
        return console;
    }

    /**
     * Only stored and returned; nothing in this class reads it when credentials are set.
     */
    public void setUseDataUserForRepoUser(boolean oldsetting) {
        useDataUserForRepoUser = oldsetting;
    }
    
    public boolean getUseDataUserForRepoUser() {
        return useDataUserForRepoUser;
    }
    
    /**
     * Looks up the label through the AppDictionary singleton with no format arguments.
     */
    public final String getLabelText(long i) {
        return (com.hp.ifc.rep.AppDictionary.getInstance().getLabelText(i));
    }
    
    public AppTablespace getDataIndexTablespace() {
        return dataIndexTablespace;
    }

    public AppTablespace getRepoIndexTablespace() {
        return repoIndexTablespace;
    }

    public void setDataIndexTablespace(String name, String Data, String init,
        String next) {
        AppDBLog.writeLog("Data Index Tablespace:" + name);
        dataIndexTablespace.name = name;
        dataIndexTablespace.datafile = Data;
        dataIndexTablespace.size = init;
        dataIndexTablespace.extend = next;
    }

    public void setRepoIndexTablespace(String name, String Data, String init,
        String next) {
        AppDBLog.writeLog("Repo Index Tablespace:" + name);
        repoIndexTablespace.name = name;
        repoIndexTablespace.datafile = Data;
        repoIndexTablespace.size = init;
        repoIndexTablespace.extend = next;
    }

    /**
     * Gets the localized label of the resource id formatted with a single
     * argument
     * 
     * @param i
     *            the resource id
     * @return the string
     */
    public final String getLabelText(long i, String arg1) {
        // Wraps the single argument in a one-element array so the array overload formats it.
        String[] arglist = new String[1];
        arglist[0] = arg1;
        return (AppDictionary.getInstance().getLabelText(i, arglist));
    }

    /**
     * Gets the localized label of the resource id and formats the string
     * depending on the arglist
     * 
     * @param i
     *            the resource id
     * @param arglist
     *            the argument list
     * @return the string
     */
    public final String getLabelText(long i, String[] arglist) {
        return (AppDictionary.getInstance().getLabelText(i, arglist));
    }

    /**
     * set the database type
     * 
     * @param databaseType
     *            the database type
     */
    public void setDatabaseType(int databaseType)
        throws UnsupportedDatabaseTypeException {
        // A set is replaced only when it is null or of another type. Choosing the same type again
        // keeps the loaded statements and settings, but changing the type creates fresh objects
        // and drops earlier usernames, servers and options, so call this before other setters. If
        // creating the data set throws, the repository set has already been replaced.
        if ( (repoStatements == null)
            || (((AppStatementLib) repoStatements).getDatabaseType() != databaseType)) {
            this.repoStatements = AppStatement
                .newStatementWithType(databaseType);
        }

        if ( (dataStatements == null)
            || (((AppStatementLib) dataStatements).getDatabaseType() != databaseType)) {
            this.dataStatements = AppStatement
                .newStatementWithType(databaseType);
        }
    }

    /**
     * Fetches out the type of statements used
     * 
     * @return the value of databaseType
     */
    public int getDatabaseType() {
        // Read from the data set; setDatabaseType gives both sets the same type, so either set
        // would do.
        return ((AppStatementLib) dataStatements).getDatabaseType();
    }

    /**
     * sets the database accountname.
     * 
     * @param newname
     *            the data database accountname
     */
    public void setDataUsername(String newname) throws FieldToLargeException {
        ((AppStatementLib) dataStatements).setUsername(newname);
    }

    /**
     * Fetches out the database account identifier.
     * 
     * @return the value of databaseaccountid
     */

    public String getDatabaseAccountId() {
        return (databaseaccountid);
    }

    /**
     * sets the database accountname.
     * 
     * @param newname
     *            the repository database accountname
     */
    public void setRepoUsername(String newname) throws FieldToLargeException {
        ((AppStatementLib) repoStatements).setUsername(newname);
    }

    /**
     * Fetches out the database accountname.
     * 
     * @return the value of databaseAccountname
     */

    public String getDataUsername() {
        return ((AppStatementLib) dataStatements).getUsername();
    }

    /**
     * Fetches out the database accountname.
     * 
     * @return the value of databaseAccountname
     */

    public String getRepoUsername() {
        return ((AppStatementLib) repoStatements).getUsername();
    }

    /**
     * logs and sets the extent settings.
     * 
     * @param newExtends
     *            the extent settings
     */
    public void setExtends(AppExtends newExtends) {
        // Each value is logged before it is passed on; a null argument throws at the first log
        // call before either set is changed.
        AppDBLog.writeLog("Initial Extends:" + newExtends.initextent);
        AppDBLog.writeLog("Next Extends:" + newExtends.nextextent);
        AppDBLog.writeLog("Max Extends:" + newExtends.maxextent);
        AppDBLog.writeLog("Min Extends:" + newExtends.minextent);
        AppDBLog.writeLog("Pct Increase:" + newExtends.pctincrease);

        ((AppStatementLib) dataStatements).setExtends(newExtends);
        ((AppStatementLib) repoStatements).setExtends(newExtends);
    }

    /**
     * gets the extent settings.
     * 
     * @return the extent settings
     */
    public AppExtends getExtends() {
        return ((AppStatementLib) dataStatements).getExtends();
    }

    /**
     * The type name comes from the repository set.
     */
    public String getDatabaseTypeName() {
        return repoStatements.getDatabaseTypeName();
    }

    public void setRepoDisplayfilename(String setdisplayRepoScriptfilename) {
        ((AppStatementLib) repoStatements)
            .setDisplayFilename(setdisplayRepoScriptfilename);
    }

    public void setDataDisplayfilename(String setdisplayDataScriptfilename) {
        ((AppStatementLib) dataStatements)
            .setDisplayFilename(setdisplayDataScriptfilename);
    }

    public void setEnlargeDataFile(String enlargedatafile) {
        this.enlargedatafile = enlargedatafile;
    }
    
    /**
     * Runs the loader on a new daemon thread and returns at once, so the JVM can exit without
     * waiting for it. Callers must join aLoadRepoScriptThread to know when loading is done.
     */
    public void loadRepoScript() {
        AppScriptLoader LoadRepoScript = new AppScriptLoader(repoStatements);
        aLoadRepoScriptThread = new Thread(LoadRepoScript);
        aLoadRepoScriptThread.setDaemon(true);
        aLoadRepoScriptThread.start();
    }
    
    public String getEnlargeRepoFile() {
        return enlargerepofile;
    }

    public String getEnlargeDataFile() {
        return enlargedatafile;
    }

    public void setEnlargeRepoFile(String enlargerepofile) {
        this.enlargerepofile = enlargerepofile;
    }
    
    /**
     * Same as loadRepoScript but for the data set; the thread is stored in aLoadDataScriptThread.
     */
    public void loadDataScript() {
        AppScriptLoader LoadDataScript = new AppScriptLoader(dataStatements);
        aLoadDataScriptThread = new Thread(LoadDataScript);
        aLoadDataScriptThread.setDaemon(true);
        aLoadDataScriptThread.start();
    }

    public String getCurrentVersion() {
        return repoStatements.getCurrentVersion();
    }

    /**
     * Uses the repository set's DBA connection, which must already be open.
     */
    public void getDatabaseVersion() {
        getDatabaseVersion (((AppStatementLib) repoStatements).dbaConnection);
    }

    /**
     * con must be non-null, because only SQLException is caught. On a metadata failure the error
     * is logged and the version stays null, so the cascade decision below still runs.
     */
    public void getDatabaseVersion(Connection con) {
        String databaseproductname = null;
        String databaseproductversion = null;
        String drivername = null;
        String driverversion = null;
        DatabaseMetaData dbmd = null;
        try {
            dbmd = con.getMetaData();
            databaseproductname = dbmd.getDatabaseProductName();
            databaseproductversion = dbmd.getDatabaseProductVersion();
            drivername = dbmd.getDriverName();
            driverversion = dbmd.getDriverVersion();
            AppDBLog.writeLog("Database name:" + databaseproductname);
            AppDBLog.writeLog("Database version:" + databaseproductversion);
            AppDBLog.writeLog("JDBC drivername:" + drivername);
            AppDBLog.writeLog("JDBC driverversion:" + driverversion);
        }
        catch (SQLException sqe) {
            AppDBLog.writeLog(sqe);
        }

        // For type 1, cascade is enabled only when the version starts with "8.": "8.1.7" gives
        // true, "9.2.0" gives false, and null after a failed lookup gives false. Any other type
        // always gets true.
        if (getDatabaseType() == 1) {
            if (databaseproductversion != null
                && databaseproductversion.startsWith("8.")) {
                setUseDeleteCascadeConstraints(true);
            }
            else {
                setUseDeleteCascadeConstraints(false);
            }
        }
        else {
            setUseDeleteCascadeConstraints(true);
        }

    }    
    
    /**
     * The username is set first; if it throws FieldToLargeException, the password is left
     * unchanged.
     */
    public void setDataAccountInformation(String name, String password1)
        throws FieldToLargeException {
        ((AppStatementLib) dataStatements).setUsername(name);
        ((AppStatementLib) dataStatements).setPassword(password1);
    }

    /**
     * Same order as the data variant: the password is not set when the username is rejected.
     */
    public void setRepoAccountInformation(String name, String password1)
        throws FieldToLargeException {
        ((AppStatementLib) repoStatements).setUsername(name);
        ((AppStatementLib) repoStatements).setPassword(password1);
    }
    
    public void saveRepoScript() {
        repoStatements.saveScript();
    }

    public void saveDataScript() {
        dataStatements.saveScript();
    }


    public void setDataServer(String dataservername) {
        ((AppStatementLib) dataStatements).setServer(dataservername);
    }

    public void setRepoServer(String repositoryservername) {
        ((AppStatementLib) repoStatements).setServer(repositoryservername);
    }

    /**
     * Each server getter reads only its own set; setDataServer and setRepoServer set them
     * separately.
     */
    public String getDataServer() {
        return ((AppStatementLib) dataStatements).getServer();
    }

    public String getRepoServer() {
        return ((AppStatementLib) repoStatements).getServer();
    }
    
    /**
     * Only a stored flag; this class never changes it except through setDBALogedin.
     */
    public boolean getDBALogedin() {
        return dbaLogedIn;
    }
    
    public boolean getStatementsAllreadyLoaded() {
        return statementsAllreadyLoaded;
    }

    public void setDBALogedin(boolean dbaLogedin) {
        this.dbaLogedIn = dbaLogedin;
    }

    /**
     * Same field as getStatementsAllreadyLoaded; both spellings of the getter return it.
     */
    public void setStatementsAlreadyLoaded(boolean statementsloaded) {
        this.statementsAllreadyLoaded = statementsloaded;
    }

    public boolean getStatementsAlreadyLoaded() {
        return statementsAllreadyLoaded;
    }
    

    public void setDataPassword(String password1) throws FieldToLargeException {
        ((AppStatementLib) dataStatements).setPassword(password1);
    }

    public void setRepoPassword(String password1) throws FieldToLargeException {
        ((AppStatementLib) repoStatements).setPassword(password1);
    }

    /**
     * The returned password is whatever the set holds; this class keeps no copy of it.
     */
    public String getDataPassword() {
        return ((AppStatementLib) dataStatements).getPassword();
    }

    public String getRepoPassword() {
        return ((AppStatementLib) repoStatements).getPassword();
    }
    
    public AppTablespace getDataTempTablespace() {
        return dataTempTablespace;
    }

    public AppTablespace getRepoTempTablespace() {
        return repoTempTablespace;
    }

    /**
     * Same pattern as setDataTablespace: the name is logged and the existing descriptor is
     * overwritten in place.
     */
    public void setDataTempTablespace(String name, String Data, String init,
        String next) {
        AppDBLog.writeLog("Data Temp Tablespace:" + name);
        dataTempTablespace.name = name;
        dataTempTablespace.datafile = Data;
        dataTempTablespace.size = init;
        dataTempTablespace.extend = next;
    }

    public void setRepoTempTablespace(String name, String Data, String init,
        String next) {
        AppDBLog.writeLog("Repo Temp Tablespace:" + name);
        repoTempTablespace.name = name;
        repoTempTablespace.datafile = Data;
        repoTempTablespace.size = init;
        repoTempTablespace.extend = next;
    }

    /**
     * The check runs only against the repository set.
     */
    public boolean checkTablespaceExistance(String tablespace) { 
        return repoStatements.checkTablespaceExistance(tablespace);
    }
    
    /**
     * Both sets get the same path, so getFilePath reads it back from the data set alone.
     */
    public void setFilePath(String filepath) {
        ((AppStatementLib) dataStatements).setFilePath(filepath);
        ((AppStatementLib) repoStatements).setFilePath(filepath);
    }

    /**
     * Declared to throw Exception, so callers must catch or declare it even for a plain read.
     */
    public String getFilePath() throws Exception {
        return ((AppStatementLib) dataStatements).getFilePath();
    }
    
    /**
     * Returns the data statements
     * 
     * @return the data statements
     */
    private AppStatement getDataStatementsVector() {
        return dataStatements;
    }

    /**
     * Returns the repo statements
     * 
     * @return the repo statements
     */
    private AppStatement getRepoStatementsVector() {
        return repoStatements;
    }

    /**
     * Sets the data statements
     */
    private void setDataStatementsVector(AppStatement datastorage) {
        this.dataStatements = datastorage;
    }

    /**
     * Sets the repo statements
     */
    private void setRepoStatementsVector(AppStatement repostorage) {
        this.repoStatements = repostorage;
    }
    
    /**
     * Both sets get the same DBA username, as with setDBAPassword.
     */
    public void setDBAUsername(String username) { 
        ((AppStatementLib) dataStatements).setDBAUsername(username);
        ((AppStatementLib) repoStatements).setDBAUsername(username);
    }
    
    public static final String REVISION = "$Revision: 6 $";
}
