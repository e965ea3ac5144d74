package com.hp.ifc.install.database;

import com.hp.ifc.install.common.AppBufferedVector;
import com.hp.ifc.install.common.FieldToLargeException;
import com.hp.ifc.install.ui.AppDisplay;
import com.hp.ifc.install.ui.AppLabelLabel;
import com.hp.ifc.install.ui.AppProgressBar;

import java.awt.Component;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
* This class offers some functions which are common over all database schema building routines
* and gives it a common interface.
* <p>
* <p>
* <b>See other documentation:</b><br>
* <p>
* <UL>
* <LI><DD> <a href=#Overview><b><font color="#AA0000"><FONT SCALE = 2 ><b>Overview</b></font></b></a>
* </LI>
* </UL>
* <p>
* <a name="Overview"></a>
* <br clear="all" ><BR>
* <br clear="all" ><BR>
* <br clear="all" ><BR>
* <font color="red"> <b><font size="6">Overview</font></b></font>
* <p>
* </FONT>
*   <p>
* <font color="blue"> <b><font size="3">AppStatementLib</font></b></font>
* <font size="2">This function hold several common function for all database dependent schema classes.
 */
public abstract class AppStatementLib extends AppStatementMarkers {

    private StringBuffer statementString = new StringBuffer();
    private int conStore = 0;
    private boolean useunicode = false;
    /**
     * The error count is static, so errors are counted across all schema objects in the run.
     * resetTotalErrorCount clears the count for every instance, not just the one it is called on.
     */
    private static int totalerrorcount = 0;
    private boolean console = false;
    private AppBufferedVector statements = new AppBufferedVector();
    private String tableTablespace = null;
    private String indexTablespace = null;
    private String username = null;
    private String password = null;
    private boolean debugstatements = false;
    private String dbaUsername = null;
    private String dbaPassword = null;
    private String databaseServer = null;
    private String databasePort = null;
    private String databaseInstance = null;
    private AppExtends tableextends = null;
    /**
     * The path starts as an empty string rather than null.
     */
    private String databaseDataFileFilePath = "";
    private String displayfilename = null;
    private boolean makeNiceLayout = false;
    private boolean demoDatabaseChosen = false;
    /**
     * The display is static, so every instance of every schema class updates the same set of
     * labels and the same progress bar. setControl on any one instance rewires the display for all
     * of them.
     */
    private static AppDisplay myDisplay = new AppDisplay();
    private String scriptFilename = null;
    private String binFilename = null;
    private Vector databaseInformation = null;
    /**
     * Four entries make up one data row of datatypes, and myArray is sized from this value when
     * the object is created. Changing the value afterwards does not resize myArray.
     */
    public int dataTypeArray = 4; //only how much data is needed for a complete data row contains the datatypes.
    //Database specific
    public Connection databaseConnection = null;
    public Connection dbaConnection = null;
    private static boolean internaluse = false;
    //*********************************************************************************
    //common variable
    public String linesep = System.getProperty("line.separator");
    //common variable
    public long displayinterfall = 1000;
    public String tablename = null;
    public String privilege = null;
    public String objectname = null;
    public StringBuffer returnBuffer = new StringBuffer();
    public String tempString = null;
    public String[] tempArray = new String[4];
    public Enumeration aEnum = null;
    public String[] resultString = new String[2];
    public String[] returnArray = null;
    public String myStatementString = null;
    public Vector saveTempVect = null;
    public String returnString = null;
    public boolean selectStatementFound = false;
    public StringBuffer aBuffer = new StringBuffer();
    public int tempint = 0;
    public Statement databaseStatement = null;
    public Statement aStatement = null;
    public Statement bStatement = null;
    public Statement cStatement = null;
    public Statement dStatement = null;
    public boolean errorshappend = false;
    public boolean upgrademode = false;
    public String databaseaccountid = null;
    public ResultSet aresult = null;
    public String statementType = null; //table view
    public long beginlong = 0;
    public long elaplong = 0;
    public long nowlong = 0;
    public long finishtime = 0;
    public float pctdone = 0;
    public long freemem = 0;
    public long usedmem = 0;
    public float totaltime = 0;
    /**
     * These values are static and so are shared by all instances. The memory minimum and maximum
     * start at 0, so any tracking that relies on them starts from that floor.
     */
    public static long lasttime = 0; //keeps lasttime to update the display.
    public static long freememmax = 0; //keeps max freemem to make the bar.
    public static long usedmemmax = 0; //keeps max usedmem to make the bar.
    public static long freememmin = 0; //keeps min freemem to make the bar.
    public static long usedmemmin = 0; //keeps min usedmem to make the bar.
    /**
     * Shared across instances, so the progress counters cover the whole run rather than a single
     * schema object.
     */
    public static int totalobjectsdone = 0;
    public static int totalobjects = 0;
    public String convertBuffer = null;
    public int convertint = 0;
    public Vector tempVect1 = new Vector();
    public Vector tempVect2 = new Vector();
    //replication variable
    public ResultSet constraints = null; //stores searches for constraints
    public ResultSet constraintColumns1 = null; //stores searches for columns that are accosiated with the constraints
    public ResultSet constraintColumns2 = null; //stores searches for columns that are accosiated with the constraints
    public ResultSet grants = null; //the grants
    public ResultSet tables = null; //the tables
    public ResultSet columns = null; //the columns found in the table
    public ResultSet inserts = null;
    public ResultSet constraintColumns = null;
    public ResultSet tablespaces = null; // the tablespaces
    public ResultSet views = null; // the views
    public ResultSet indexes = null; // contains the indexes
    public ResultSet indexColumns = null; // contains the columns that are associated in the indexes
    public ResultSet texts = null;
    public ResultSet synonyms = null; // contains the global synonyms
    public String constraintquery = null; //stores constrains
    public String indexquery = null; //stores indexes
    public String columnindexquery = null; //columns acossiated with index
    public String synonymquery = null; //synonyms
    public String tablequery = null; //table
    public String columnquery = null; // get columns that are present in user_tab_columns table
    public String viewquery = null; //views
    public String grantquery = null;
    public String constraintpkquery = null;
    public String constraintpkcolumnquery = null;
    public String insertquery = null;
    public String constraintfkquery = null;
    public String constraintfk1columnquery = null;
    public String constraintfk2columnquery = null;
    public String tablespacequery = null;
    public String viewnamequery = null;
    public String viewtextquery = null;
    public int i = 0;
    public boolean licensetable = false;
    public ResultSetMetaData meta = null;
    public int type = 0;
    public int zoekint = 0;
    public Date adate = null;
    public Date atime = null;
    public SimpleDateFormat aformat = null;
    public SimpleDateFormat bformat = null;
    /**
     * Sized from dataTypeArray at construction, which gives four slots by default.
     */
    public String[] myArray = new String[dataTypeArray];
    public int totaltables; 
    public String indexname; //Name of the index
    public String uniqueness; //uniqueness of key 
    public String field; //These are the columns that belong to an index
    public String tablespacename;
    public String initextent;
    public String nextextent;
    public String minextent;
    public String maxextent;
    public String pctincrease;
    public String synonymname; //name of the synonym
    public String tableowner; //the owner of the table
    public String columnname; //Name of the column
    public String datatype; //Datatype of column
    public String precision; //Precision of the column
    public String scale; //the scale of the column
    public String notnull; //If a column is null or not
    public String charlength; //the length of the column
    public String viewname; //The name of the view
    public String text; //temporary text buffer 
    public StringBuffer textbuffer = new StringBuffer(); //direct storage place for the text that is added in the text field
    public String constraintname; //constrain name
    public String constrainttype; //constrain type
    public String deleterule; //delete rule (if defined)
    public String refconstraintname; //reference constraint name
    public String refowner; //reference owner 
    public String object; //constraint type Object or Reference
    public String setuitoid = null;
    public String grantusername = null;

    public String getDBAUsername() {

        return dbaUsername;
    }

    public void setDBAUsername(String dbausername1) {

        dbaUsername = dbausername1;
    }

    public void setScriptFilename(String filename) {

        scriptFilename = filename;
    }

    /**
     * The live buffer is returned, not a copy.
     */
    public AppBufferedVector getStatements() {

        return statements;
    }

    public void setStatements(AppBufferedVector statements) {

        this.statements = statements;
    }

    public String getScriptFilename() {

        return scriptFilename;
    }

    public void setBinaryFilename(String filename) {

        binFilename = filename;
        // The binary filename is passed on to the current statement buffer. A later setStatements
        // call replaces that buffer, and the filename is not copied to the new one.
        statements.setFilename(filename);
    }

    public String getInstance() {

        return databaseInstance;
    }

    public void setBeginTime() {

        // The value is wall-clock milliseconds since the epoch, stored in beginlong as the
        // reference point for elapsed-time figures.
        beginlong = new Date().getTime();
    }

    public static void setInternalUse(boolean useinternal) {

        internaluse = useinternal;
    }

    public static boolean getInternalUse() {

        return internaluse;
    }

    public void setReferenceUsername(String referenceUsername1) {

        referenceUsername = referenceUsername1;
    }

    public String getReferenceUsername() {

        return referenceUsername;
    }

    public String getProvider() {

        return databaseProvider;
    }

    public void setProvider(String databasetype) {

        databaseProvider = databasetype;
    }

    public String getPort() {

        return databasePort;
    }

    public void setPort(String databasport) {

        databasePort = databasport;
    }

    public String getDBAPassword() {

        return dbaPassword;
    }

    public void setDBAPassword(String dbapassword) {

        dbaPassword = dbapassword;
    }

    public void setIndexTablespace(String indextablespace)
            throws FieldToLargeException {

        // Names longer than 30 characters are rejected. The limit is fixed at 30 and checked
        // before the field is set, so on failure the previous value is kept. A null argument
        // throws NullPointerException instead.
        if (indextablespace.length() > 30)throw new FieldToLargeException(30, indextablespace.length());
        indexTablespace = indextablespace;
    }

    public AppDisplay getDisplay() {

        return myDisplay;
    }

    /**
     * return the index tablespace
     * @return index tablespace
     */
    public String getIndexTablespace() {

        return indexTablespace;
    }

    /**
     * The live buffer is returned, so appends made by callers change the statement string that
     * this object holds.
     */
    public StringBuffer getStatementString() {

        return statementString;
    }

    /**
     * return the path of the database data files
     * @return path
     */
    public String getDatabaseDataFileFilePath() {

        return databaseDataFileFilePath;
    }

    public Component[] getControls() {

        return new Component[]{
                myDisplay.getProgress(),
                myDisplay.getCurrentObject(),
                myDisplay.getCurrentAction(),
                myDisplay.getTotalObjects(),
                myDisplay.getElapestTime(),
                myDisplay.getErrorCount(),
                myDisplay.getCurrentUser(),
                myDisplay.getTotalObjectstoLoad(),
                myDisplay.getFinishTime(),
                myDisplay.getUsedmemory(),
                myDisplay.getFreememory()};
    }

    /**
     * when a cascade is used while doing a delete
     * @param cascade
     */
    public void setUseDeleteCascadeConstraints(boolean cascade) {

        useDeleteCascadeConstraints = cascade;
    }

    public String getDisplayFilename() {

        return displayfilename;
    }

    /**
     * getUseDeleteCascadeConstraints
     * @return true when delete cascade constraints are used
     */
    public boolean getUseDeleteCascadeConstraints() {

        return useDeleteCascadeConstraints;
    }

    public String getUsername() {

        return username;
    }

    /**
     * setUsername
     * @param username1 the database username, at most 30 characters
     */
    public void setUsername(String username1)
            throws FieldToLargeException {

        // The same 30-character limit applies as for the tablespaces. A rejected name leaves the
        // username unchanged.
        if (username1.length() > 30)throw new FieldToLargeException(30, username1.length());
        username = username1;
    }

    public void setDisplayFilename(String filename) {

        displayfilename = filename;
    }

    public void setConStore(int connectionStore) {

        conStore = connectionStore;
    }

    public int getConStore() {

        return conStore;
    }

    /**
     * switches the writing of debug statements on or off
     * @param writedebugstatements
     */
    public void setWriteDebugStatements(boolean writedebugstatements) {

        debugstatements = writedebugstatements;
    }

    /**
     * getConnection
     * @return database connection
     */
    public Connection getConnection() {

        return databaseConnection;
    }

    /**
     * getWriteDebugStatements
     * @return true when debug statements are written
     */
    public boolean getWriteDebugStatements() {

        return debugstatements;
    }

    /**
     * returns the total error count
     * @return count
     */
    public int getTotalErrorCount() {

        return totalerrorcount;
    }

    /**
     * resetTotalErrorCount
     */
    public void resetTotalErrorCount() {

        totalerrorcount = 0;
    }

    /**
     * getDatabaseServer
     * @return database Server name
     */
    public String getServer() {

        return databaseServer;
    }

    /**
     * setDatabaseServer
     * @param databaseServer1 the name of the database server
     */
    public void setServer(String databaseServer1) {

        databaseServer = databaseServer1;
    }

    public void setControl(Component comp[]) {

        // Exactly 11 components use the full layout, which also wires the total-objects-to-load
        // and finish-time labels. Any other length takes the nine-entry layout, so an array
        // shorter than nine throws an index exception and a component of the wrong type throws a
        // ClassCastException.
        if (comp.length == 11) {

            // The order here differs from getControls(), which puts the progress bar first. An
            // array returned by getControls() cannot be passed back unchanged, because the
            // AppProgressBar at index 0 fails the AppLabelLabel cast.
            myDisplay.setCurrentObject((AppLabelLabel)comp[0]);
            myDisplay.setCurrentAction((AppLabelLabel)comp[1]);
            myDisplay.setTotalObjects((AppLabelLabel)comp[2]);
            myDisplay.setElapestTime((AppLabelLabel)comp[3]);
            myDisplay.setErrorCount((AppLabelLabel)comp[4]);
            myDisplay.setCurrentUser((AppLabelLabel)comp[5]);
            myDisplay.setTotalObjectstoLoad((AppLabelLabel)comp[6]);
            myDisplay.setFinishTime((AppLabelLabel)comp[7]);
            myDisplay.setProgress((AppProgressBar)comp[8]);
            myDisplay.setUsedmemory((AppLabelLabel)comp[9]);
            myDisplay.setFreememory((AppLabelLabel)comp[10]);
        } else {

            myDisplay.setCurrentObject((AppLabelLabel)comp[0]);
            myDisplay.setCurrentAction((AppLabelLabel)comp[1]);
            myDisplay.setTotalObjects((AppLabelLabel)comp[2]);
            myDisplay.setElapestTime((AppLabelLabel)comp[3]);
            myDisplay.setErrorCount((AppLabelLabel)comp[4]);
            myDisplay.setCurrentUser((AppLabelLabel)comp[5]);
            // In the short layout the progress bar sits at index 6 rather than 8, and the
            // finish-time and to-load labels are left as they were.
            myDisplay.setProgress((AppProgressBar)comp[6]);
            myDisplay.setUsedmemory((AppLabelLabel)comp[7]);
            myDisplay.setFreememory((AppLabelLabel)comp[8]);
        }
    }

    public void setDirectToDisk(boolean option) {

            // The option argument is ignored. Every call replaces the statement buffer with a new,
            // empty AppBufferedVector, which drops any statements already queued; the filename
            // given earlier through setBinaryFilename is kept.
            statements = new com.hp.ifc.install.common.AppBufferedVector();
            statements.setFilename(binFilename);
    }

    public boolean getUseUnicode() {

        return useunicode;
    }

    /**
    * whether unicode is used
    * @param unicode
    */
    public void setUseUnicode(boolean unicode) {

        useunicode = unicode;
    }

    public boolean getConsole() {

        return console;
    }

    /**
     * the settings of the console
     * @param issettingconsole
     */
    public void setConsole(boolean issettingconsole) {

        console = issettingconsole;
    }

    public static int getTotalObjects() {

        return totalobjects;
    }

    public static void setTotalObjects(int total) {

        totalobjects = total;
    }

    public void setTableTablespace(String tablespace)
            throws FieldToLargeException {

        // The table tablespace has the same 30-character limit as the index tablespace.
        if (tablespace.length() > 30)throw new FieldToLargeException(30, tablespace.length());
        tableTablespace = tablespace;
    }

    public String getTableTablespace() {

        return tableTablespace;
    }

    /**
     * getDatabaseType
     * @return database type
     */
    public int getDatabaseType() {

        return databaseType;
    }

    /**
     * setDatabaseType
     * @param databasetype the database type
     */
    public void setDatabaseType(int databasetype) {

        databaseType = databasetype;
    }

    public String getBinFilename() {

        return binFilename;
    }

    public boolean getDebugStatements() {

        return debugstatements;
    }

    /**
     * setExtends
     * @param filepath the table extends
     */
    public void setExtends(AppExtends filepath) {

        tableextends = filepath;
    }

    /**
     * getExtends
     * @return table extends
     */
    public AppExtends getExtends() {

        return tableextends;
    }

    public boolean getDemoDatabaseChosen() {

        return demoDatabaseChosen;
    }

    /**
     * checks if the demo database is chosen.
     * @param demoChosen
     */
    public void setDemoDatabaseChosen(boolean demoChosen) {

        demoDatabaseChosen = demoChosen;
    }

    public void clearStatements() {

        // This empties the statement text being built and also the queued statement buffer.
        // clear() on its own empties only the text.
        clear();
        statements.clear();
    }

    /**
     * increments the total error count and shows it on the display
     */
    public void updateTotalErrorCount() {

        // The flag is set and the count raised before the display is touched, so a display failure
        // cannot lose the error.
        errorshappend = true;
        totalerrorcount++;
        try {
            // On the console the label is never updated. Any Throwable from the display is
            // swallowed, so a missing label never aborts the install, and the count remains
            // readable through getTotalErrorCount.
            if (!getConsole())getDisplay().getErrorCount().setFieldText(Integer.toString(totalerrorcount));
        } catch (Throwable throwable) {

        }
    }

    public String getPassword() {

        return password;
    }

    public void setPassword(String password1)
            throws FieldToLargeException {

        // Passwords are limited to 30 characters as well, and a rejected password leaves the
        // stored one unchanged.
        if (password1.length() > 30)throw new FieldToLargeException(30, password1.length());
        password = password1;
    }

    public String getEndChar() {

        // The end-of-statement marker inherited from AppStatementMarkers.
        return vEndStatement;
    }

    /**
     * There is no setter for false, so once the nice layout is switched on it stays on for the
     * life of this object.
     */
    public void setMakeNiceLayout() {

        makeNiceLayout = true;
    }

    public boolean getMakeNiceLayout() {

        return makeNiceLayout;
    }

    public void clear() {

        statementString.setLength(0);
    }

    public void setFilePath(String filepath) {

        databaseDataFileFilePath = filepath;
    }

    /**
     * getFilePath
     * @return file path
     */
    public String getFilePath()
            throws Exception {

        return databaseDataFileFilePath;
    }

    public void setInstance(String instance) {

        databaseInstance = instance;
    }

}
