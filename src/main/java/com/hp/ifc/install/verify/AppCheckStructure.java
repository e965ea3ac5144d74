/*
 * Checks a repository and datastore for consistency with the in-memory object model and counts
 * each mismatch found. The public entry point go opens or adopts two JDBC connections, loads the
 * cartridges, entities, attributes and tables from the model, and compares the stored version with
 * the class version before running any check. Every check runs a query through initRecordSet,
 * which refills one shared static Vector, and then compares the rows with the model or with
 * reflected constant classes. All state is held in static fields, so one run must finish before
 * another starts, and the checks must run in the order go uses.
 */
package com.hp.ifc.install.verify;

import com.hp.ifc.da.AppConnectionPool;
import com.hp.ifc.install.common.AppDBLog;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppCartridgeInfo;
import com.hp.ifc.rep.AppConnectionInfo;
import com.hp.ifc.rep.AppDBConnectionEnum;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppInfoManager;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.db.AppColumnInfo;
import com.hp.ifc.rep.db.AppDataMappingModel;
import com.hp.ifc.rep.db.AppTableInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.sys.AppVersionInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Vector;

/**
 * Helper class to check the database structure.
 * Check done:<br>
 * - Entities are registered with correct/located classes<br>
 * - Labels are available<br>
 * - Messages are available<br>
 * - Labels and messages have entries for locale 1033<br>
 * - All columns of each table can be selected<br>
 * - All tables  exists
 * - Each attribute belongs to a entity<br>
 */
public class AppCheckStructure
{
  private static AppConnectionInfo infoRepo = null;
  private static AppConnectionInfo infoSD = null;
  /**
   * Set either by the connection pool in initialize or taken from the caller, and used for tables
   * not flagged as used in the designer.
   */
  private static Connection dataConnection = null;
  private static Connection repoConnection = null;
  /**
   * Hold only the most recent query's result set and statement; initRecordSet closes both before
   * it returns normally.
   */
  private static ResultSet aResultSet = null;
  private static Statement aStatement = null;
  /**
   * Shared result buffer refilled by every full query. Single-column queries leave Long values
   * from index 0; multi-column queries leave a header array at index 0 and one row array per later
   * index, each with slot 0 unused.
   */
  private static Vector allValues = new Vector();
  private static int total = 0;

  //for model
  private static AppCartridgeInfo[] allCartridges = null;
  private static AppEntityInfo[] allEntities = null;
  private static AppEntityInfo[] allLocalizedEntities = null;
  private static AppAttributeInfo[] allAttributes = null;
  private static AppTableInfo[] allTables = null;

  private static String version = null;
  private static String dbversion = null;
  /**
   * Reset to true at the start of go and cleared by any failed check, version conflict or
   * exception; this is the value go returns.
   */
  private static boolean success = true;

  private static boolean shutdown = true;

  private static boolean showoutput = true;
  /**
   * Incremented by problemsfound and not reset by go, so it keeps adding up across calls in one
   * JVM.
   */
  private static int errorcount = 0;
  private static String repouser = null;

  /**
   * Selects the SQL for listing tables in checkMissingTables: 0 is printed as Oracle and 1 as
   * SQLServer; any other value builds no query there.
   */
  private static int dialect = -1;
  private static ResultSetMetaData aSet = null;
  private static int numberofcolumns = 0;
  private static long oid = 0;
  private static Object[] objectArray = null;
  private static Object[] valueArray = null;
  //if set to "true" the output will be written to the standard out stream
  private static boolean printoutput = false;

  /**
   * Loads every car_oid from the repository, then reports each model cartridge whose ID is absent
   * from that list.
   */
  private static void checkCartridges() throws Exception
  {
    printOutput("Checking cartridges");
    AppOID cartID = new AppOID();
    String splus1 = "select car_oid from rep_cartridges";
    try
    {
      initRecordSet(splus1 , repoConnection);
      for (int j = 0; j < allCartridges.length; j++)
      {
        findOid(allCartridges[j].getID().longValue());
      }
    }
    catch (Exception e)
    {
      throw new Exception("Exception in checkCartridges on query:" + splus1 + "\nOrginal exception:" + e.toString());
    }
  }

  /**
   * Uses its own pooled connections only when data, repo and repository are all null; if any one
   * is given, the three arguments and dialect are taken as they are. Both paths then boot the info
   * manager and mapping model and read the class version that go compares against.
   */
  private static void initialize(String logfile, Connection data,
      Connection repo, String repository, int dialect, boolean output)
    throws IOException
  {
    // set to true if you are testing and need the printout lines
    printoutput = output;
    printOutput("Initializing.");
    AppLog.setLogFile(logfile);
    if ( (data == null) && (repo == null) && (repository == null)) //checks the 3 incoming params if they are null then it will connect to all
    {
      // Connect normaly
      AppConnectionPool.initConnectionPool();
      AppConnectionInfo.reinitialize();
      infoRepo = AppConnectionInfo.get(AppDBConnectionEnum.repository);
      infoSD = AppConnectionInfo.get(AppDBConnectionEnum.datastore);
      dataConnection = AppConnectionPool.getConnection(AppDBConnectionEnum.datastore);
      repoConnection = AppConnectionPool.getConnection(AppDBConnectionEnum.repository);
      // The dialect is read from the datastore connection info, not the repository, and decides
      // the table-listing SQL later.
      AppCheckStructure.dialect = infoSD.getSQLDialect();
      if (infoSD.getSQLDialect() == 0)
      {
        printOutput("SQLDialect: Oracle");
      }
      if (infoSD.getSQLDialect() == 1)
      {
        printOutput("SQLDialect: SQLServer");
      }
      printOutput("DatabaseServer:" + infoSD.getHost());
      printOutput("DatabasePort:" + infoSD.getPort());
      printOutput("DatabaseInstance:" + infoSD.getInstance());
      printOutput("Connections to datastore :" + infoSD.getUsername() +
          " successfully opened");
      printOutput("Connections to repository:" + infoRepo.getUsername() +
          " successfully opened");
      repouser = infoRepo.getUsername();
    }
    else
    {
      //connect through using given connection and only get those connection
      dataConnection = data;
      repoConnection = repo;
      repouser = repository;
      AppCheckStructure.dialect = dialect;
    }
    printOutput("Initializing InfoManager");
    // Booted after the connections are set, and before initObjectModel, which reads the model
    // these calls set up.
    AppInfoManager.boot();
    printOutput("Initializing DataMappingModel");
    AppDataMappingModel.initialize();
    version = AppVersionInfo.getApplicationVersion().toLongVersionString();
    printOutput("Class version:" + version);
  }

  /**
   * Caches the cartridges, entities, associations and mapped tables so each later check can
   * compare against the same snapshot; any failure is rethrown with the method name.
   */
  private static void initObjectModel() throws Exception
  {
    printOutput("Fetching ObjectModel");
    try
    {
      allCartridges = AppObjectModel.getAllCartridges();
      allEntities = AppObjectModel.getAllEntities();
      allAttributes = AppObjectModel.getAllAssociations();
      allTables = AppDataMappingModel.getAllTables();
    }
    catch (Exception e)
    {
      throw new Exception("Exception in initObjectModel !\n" + e.toString());
    }
  }

  /**
   * Reports each attribute row whose entity OID is null or points at no ifc_entities row; the
   * query returns one column, so allValues holds Long values from index 0.
   */
  private static void checkObsoleteAttributes() throws Exception
  {
    printOutput("Checking obsolete attributes");
    long oid = 0;
    // attributes without an existing entity
    String splus1 = "select atr_oid from ifc_attributes where not exists "+
        "( select 'x' from ifc_entities where  ent_oid = atr_ent_oid )"+
        " or atr_ent_oid is null";
    try {
      initRecordSet(splus1, repoConnection);
      for (int j = 0; j < allValues.size(); j++) {
        oid = ( (Long) allValues.get(j)).longValue();
        printOutput("Attribute with OID " + oid + " does not belong to a entity.");
        problemsfound();
      }
    }
    catch (Exception e)
    {
      throw new Exception("Exception in checkObsoleteAttributes on query:" +
                          splus1 + "\nOrginal exception:" + e.toString());
    }
  }

  /**
   * Builds one select naming every mapped column of each table and runs it only to see whether it
   * executes. For a table T with columns A and B the query is "select A,B from T". A query failure
   * is counted and the loop goes on to the next table, but a table with no columns throws and ends
   * the whole check.
   */
  private static void checkTables() throws Exception {
    AppOID oid = new AppOID();
    Object aTableName = null;
    Vector toFixFirst = new Vector();
    Object missingTableName = null;
    // Check all the defined tables in the model.
    String splus1 = null;
    String tableName = null;
    printOutput("Checking tables");
    try {
      AppColumnInfo[] allColumns = null;
      for (int i = 0; i < allTables.length; i++) {
        splus1 = "";
        oid = ( (AppAbstractInfo) allTables[i]).getID();
        tableName = allTables[i].getName();
        allColumns = allTables[i].getColumns();
        if (allColumns == null) {
          throw new Exception("No columns found for table:"+tableName);
        }
        if (allColumns.length == 0) {
          throw new Exception("No columns found for table:"+tableName);
        }
        // Columns are joined with commas with no trailing comma: the first name is added alone and
        // each later one is preceded by a comma.
        splus1 = "select ";
        splus1 = splus1.concat(allColumns[0].getName());
        for (int j = 1; j < allColumns.length; j++) {
          splus1 = splus1.concat(",");
          splus1 = splus1.concat(allColumns[j].getName());
        }
        splus1 = splus1.concat(" from " + tableName);
        // Designer tables live in the repository and all other tables in the datastore, so each
        // query must go to the matching connection.
        if (allTables[i].isUsedInDesigner()) {
          try {
            // Passing ignore and firstRowOnly caps the result at one row and returns without
            // reading it, so allValues is left as it was.
            initRecordSet(splus1, repoConnection, true, true, true);
          }
          catch (Exception e) {
            printOutput("repository table:" + tableName + " is NOT ok:" +
                        e.getMessage());
            printOutput("Query was:" + splus1);
            problemsfound();
          }
        }
        else {
          try {
            initRecordSet(splus1, dataConnection, true, true, true);
          }
          catch (Exception e) {
            printOutput("datastore  table:" + tableName + " is NOT ok:" +
                        e.getMessage());
            printOutput("Query was:" + splus1);
            problemsfound();
          }
        }
      }
    }
    catch (Exception e) {
      throw new Exception("Exception in checkTables on query:" + splus1 +
                          "\nOrginal exception:" + e.toString());
    }
  }

  /**
   * Lists database tables whose names are not among the model's table names and counts each one as
   * a problem.
   */
  private static void checkMissingTables() throws Exception
  {
    // Check if all IFC tables are also defined in the model.
    Object aRow = null;
    AppOID oid = new AppOID();
    Object oidValue = null;
    Vector auditTables = new Vector();
    StringBuffer tableBuffer = new StringBuffer();
    printOutput("Checking tables not in object model");
    for (int i = 0; i < allTables.length; i++)
    {
      // Names are upper-cased and quoted to build an IN list; for two tables a and b the list is
      // 'A','B'.
      String tableName = allTables[i].getName().toUpperCase();
      tableBuffer.append("'" + tableName + "'");
      if (i != (allTables.length - 1))
      {
        tableBuffer.append(",");
      }
    }
    String query = null;
    if (dialect == 0)
    {
      query = "select table_name,'x' from user_tables where table_name not in ( " +
          tableBuffer.toString() + " )";
    }
    if (dialect == 1)
    {
      query =
          "select name,'x' from sysobjects where xtype = 'U' and name not in ( " +
          tableBuffer.toString() + " ) and name != 'dtproperties';";
    }
    try
    {
      initRecordSet(query, repoConnection);
      // The query returns two columns, so index 0 is the header and j starts at 1; slot 1 of each
      // row is the table name.
      for (int j = 1; j < allValues.size(); j++)
      {
        String tablename = (String) ( (Object[]) allValues.elementAt(j))[1];
        printOutput("table:" + tablename +
                    " is not defined in the object model !");
        problemsfound();
      }
      // On Oracle, user_tables lists only the connected user's tables, so the same query is
      // repeated on the datastore connection to cover its own schema.
      if (dialect == 0)
      { // in seperate datastore
        initRecordSet(query, dataConnection);
        for (int j = 1; j < allValues.size(); j++)
        {
          String tablename = (String) ( (Object[]) allValues.elementAt(j))[1];
          printOutput("table:" + tablename +
                      " is not defined in the object model !");
          problemsfound();
        }
      }
    }
    catch (Exception e)
    {
      throw new Exception("Exception in checkMissingTables on query:" + query +
                          "\nOrginal exception:" + e.toString());
    }
  }

  /**
   * Returns true only if the versions match and every check finds nothing. Exceptions from setup
   * or any check are logged and turn the result to false, so the method does not throw. The three
   * connection arguments decide whether initialize opens its own pool connections.
   */
  public static boolean go(String logFile, Connection dataConn,
                           Connection repConn, String repo, int dialect,
                           boolean output)
  {
    success = true;
    try
    {
      //the call to initialize opens new connections if the 3 connection params are null
      initialize(logFile, dataConn, repConn, repo, dialect, output);
      //gets the object model
      initObjectModel();
      // Two columns are selected so that initRecordSet keeps rows as arrays; index 1 is the first
      // data row and its slot 1 holds sys_version.
      initRecordSet("select sys_version,sys_site from ifc_system",
                    repoConnection);
      dbversion = (String) ( (Object[]) allValues.elementAt(1))[1];
      printOutput("Database version:" + dbversion);

      // Checks run only when the stored version equals the class version string; each check throws
      // on a query failure, which skips all the checks that would follow.
      if (dbversion.equals(version))
      {
        checkMessages();
        checkLabels();
        checkEntities();
        checkAttributes();
        checkCartridges();
        //this checks if all the relevant columns exists on a table
        checkTables();
        checkMissingTables();
        checkObsoleteAttributes();
        // Connections are closed only on this path, after the last check has used them.
        dataConnection.close();
        repoConnection.close();
      }
      else
      {
        printOutput("Version conflict !");
        printOutput("DatabaseVersion:" + dbversion + " and ClassVersion:" +
                    version);
        success = false;
      }
      printOutput("Finished.");
    }
    catch (Exception e)
    {
      printOutput(e.getMessage());
      AppDBLog.writeLog(e);
      success = false;
    }
    return success;
  }

  /**
   * Shortcut that refills allValues with the full result of the query.
   */
  private static Vector initRecordSet(String aQ, Connection connFrom) throws
      Exception {
    return initRecordSet(aQ, connFrom, allValues, false, false, false);
  }

  private static Vector initRecordSet(String aQ, Connection connFrom,
                                      boolean ignore, boolean firstRowOnly,
                                      boolean firstColumnOnly) throws
      Exception {
    return initRecordSet(aQ, connFrom, allValues, ignore, firstRowOnly,
                         firstColumnOnly);
  }

  /**
   * Runs the query and, unless ignore or firstRowOnly is set, replaces the contents of
   * returnValues with the rows. The returned Vector is the same object passed in, so callers that
   * need an earlier result must copy it before the next call.
   */
  private static Vector initRecordSet(String aQ, Connection connFrom,
                                      Vector returnValues, boolean ignore,
                                      boolean firstRowOnly,
                                      boolean firstColumnOnly) throws
      Exception
  {
    aStatement = connFrom.createStatement();
    // A max-rows value of 0 removes any limit left over from an earlier statement setting.
    if (firstRowOnly)
    {
      aStatement.setMaxRows(1);
    }
    else
    {
      aStatement.setMaxRows(0);
    } // unlimited
    aResultSet = aStatement.executeQuery(aQ);
    // With firstRowOnly the caller only wants to know whether the query runs, so no rows are read
    // and returnValues is left unchanged.
    if (firstRowOnly)
    {
      aResultSet.close();
      aStatement.close();
      return returnValues;
    }
    if (ignore)
    {

      aResultSet.close();
      aStatement.close();
      return returnValues;
    }
    aSet = aResultSet.getMetaData();
    numberofcolumns = aSet.getColumnCount();
    // Cleared only here, after the query has succeeded, so a failed query leaves the previous
    // contents in place.
    returnValues.removeAllElements();
    // One-column results are read with getLong, so a non-numeric single column would fail here;
    // each value is boxed as a Long so findOid can match it with contains.
    if (numberofcolumns == 1)
    {
      oid = 0l;
      while (aResultSet.next())
      {
        oid = aResultSet.getLong(1);
        returnValues.addElement(new Long(oid));
      }
    }
    else
    {
      // Arrays are one longer than the column count so that JDBC's 1-based column index can be
      // used directly as the array index; slot 0 stays null.
      objectArray = new Object[numberofcolumns + 1];
      for (int j = 1; j <= numberofcolumns; j++)
      {
        objectArray[j] = (Object) aSet.getColumnName(j);
      }
      returnValues.addElement(objectArray);
      // now grab all the rows using correct class specified
      while (aResultSet.next())
      {
        valueArray = new Object[numberofcolumns + 1];
        for (int j = 1; j < valueArray.length; j++)
        {
          valueArray[j] = aResultSet.getObject(j);
        }
        returnValues.addElement( (Object) valueArray);
      }
    }
    returnValues.trimToSize();
    aResultSet.close();
    aStatement.close();
    return returnValues;
  }

  /**
   * Looks the OID up in allValues, which must hold the single-column Long result of the query run
   * just before.
   */
  private static void findOid(long windowsToFind) throws Exception
  {
    findOid(windowsToFind, allValues);
  }

  /**
   * Boxing to Long is needed because Vector.contains uses equals, and a Long equals only another
   * Long of the same value.
   */
  private static void findOid(long windowsToFind, Vector vector) throws
      Exception
  {
    Long aLong = new Long(windowsToFind);
    if (! (vector.contains(aLong)))
    {
      printOutput(("findOid did not find oid:" + aLong +
                   " in the database.")) ;
      success = false;
      problemsfound();
    }
  }

  /**
   * Every detected mismatch goes through here so the run fails and the error count grows.
   */
  private static void problemsfound()
  {
    success = false;
    errorcount++;
  }

  /**
   * Runs the check with pooled connections and console output, and maps the result to the exit
   * code: 0 on success, 1 otherwise.
   */
  public static void main(String[] args)
  {
    AppSystem.runAsServer();
    if (AppCheckStructure.go("logStructure.txt", null, null, null, -1, true))
    {
      System.exit(0);
    }
    else
    {
      System.exit(1);
    }
  }

  /**
   * Expects a row from a two-column entity query, where slot 2 holds the class name; Class.forName
   * also runs the class's static initializers.
   */
  private static void checkClass(Object[] row)
  {
    String aClassName = null;
    try
    {
      aClassName = (String) row[2];
      Class.forName(aClassName);
    }
    catch (ClassNotFoundException notx)
    {
      printOutput("Class:" + (String) row[2] +
                  " not found for entity with oid:" + (String) row[0]);
      problemsfound();
    }
    catch (NoClassDefFoundError no)
    {
      printOutput("Class:" + (String) row[2] +
                  " not found for entity with oid:" + (String) row[0]);
      problemsfound();
    }
    return;
  }

  /**
   * Each declared field of the message constant class is read as a long and must appear first
   * among the rep_messages OIDs, then among the locale 1033 rows.
   */
  private static void checkMessages() throws Exception
  {
    long oid = 0;
    printOutput("Checking messages(rep_messages)");
    String splus1 = "select mes_oid from rep_messages";
    try
    {
      initRecordSet(splus1, repoConnection);
      Field[] allC = null;
      Class cl = Class.forName("com.hp.ifc.rep.AppMsgEnum");
      allC = cl.getDeclaredFields();
      for (int j = 0; j < allC.length; j++)
      {
        // Passing the Class object as the target works only for static fields, where the object
        // argument is ignored; a field that is not a numeric static field throws and ends the
        // check through the catch below.
        oid = allC[j].getLong(cl);
        findOid(oid);
      }
      printOutput("Checking messages(rep_messages_locale)");
      splus1 =
          "select msl_mes_oid from rep_messages_locale where msl_lng_oid = 1033";
      initRecordSet(splus1, repoConnection);
      for (int j = 0; j < allC.length; j++)
      {
        oid = allC[j].getLong(cl);
        findOid(oid);
      }
    }
    catch (Exception e)
    {
      throw new Exception("Exception in checkMessages on query:" + splus1 +
                          "\nOrginal exception:" + e.toString());
    }
  }

  /**
   * First checks that every model entity ID has a row in ifc_entities, then loads each non-null
   * entity, home and server class name through checkClass.
   */
  private static void checkEntities() throws Exception {
    printOutput("Checking entities");
    AppOID entityID = new AppOID();
    String splus1 = "select ent_oid from ifc_entities";
    Object aValue = null;
    try {
      initRecordSet(splus1, repoConnection);
      for (int j = 0; j < allEntities.length; j++) {
        findOid(allEntities[j].getID().longValue());
      }
      splus1 =
          "select ent_oid,ent_entity_class from ifc_entities where ent_entity_class is not null";
      // Each of these queries returns two columns, so the loops start at 1 to skip the header
      // array.
      initRecordSet(splus1, repoConnection);
      for (int j = 1; j < allValues.size(); j++) {
        aValue = allValues.elementAt(j);
        checkClass( (Object[]) aValue);
      }
      splus1 =
          "select ent_oid,ent_home_class from ifc_entities where ent_home_class is not null";
      initRecordSet(splus1, repoConnection);
      for (int j = 1; j < allValues.size(); j++) {
        aValue = allValues.elementAt(j);
        checkClass( (Object[]) aValue);
      }
      splus1 =
          "select ent_oid,ent_server_class from ifc_entities where ent_server_class is not null";
      initRecordSet(splus1, repoConnection);
      for (int j = 1; j < allValues.size(); j++) {
        aValue = allValues.elementAt(j);
        checkClass( (Object[]) aValue);
      }
    }
    catch (Exception e) {
      throw new Exception("Exception in checkEntities on query:" + splus1 +
                          "\nOrginal exception:" + e.toString());
    }
  }

  /**
   * Always writes to the application log; the console gets a copy only when output was requested
   * in initialize.
   */
  private static void printOutput(String aString)
  {
    if (printoutput)
    {
      System.out.println(aString);
    }
    AppLog.log("Database Structure", aString);
  }

  /**
   * Loads every atr_oid and reports each model association whose ID is missing from it.
   */
  private static void checkAttributes() throws Exception
  {
    printOutput("Checking attributes");
    AppOID constructorOID = new AppOID();
    String splus1 = "select atr_oid from ifc_attributes";
    try
    {
      initRecordSet(splus1, repoConnection);
      for (int j = 0; j < allAttributes.length; j++)
      {
        findOid(allAttributes[j].getID().longValue());
      }
    }
    catch (Exception e)
    {
      throw new Exception("Exception in checkAttributes on query:" + splus1 +
                          "\nOrginal exception:" + e.toString());
    }
  }

  /**
   * Runs the same constant-class check as checkMessages on labels, and also reports any rep_labels
   * row with no locale 1033 entry.
   */
  private static void checkLabels() throws Exception
  {
    long oid = 0;
    printOutput("Checking labels(rep_labels)");
    String splus1 = "select lbl_oid from rep_labels";
    try
    {
      initRecordSet(splus1, repoConnection);
      Field[] allC = null;
      Class cl = Class.forName("com.hp.ifc.rep.AppLblEnum");
      allC = cl.getDeclaredFields();
      for (int j = 0; j < allC.length; j++)
      {
        oid = allC[j].getLong(cl);
        findOid(oid);
      }
      // The copy is needed because the next initRecordSet call clears and refills allValues, which
      // would otherwise lose the rep_labels OIDs.
      Vector allLabels = (Vector) allValues.clone();
      printOutput("Checking labels(rep_labels_locale)");
      splus1 =
          "select lal_lbl_oid from rep_labels_locale where lal_lng_oid = 1033";
      initRecordSet(splus1, repoConnection);
      for (int j = 0; j < allC.length; j++)
      {
        oid = allC[j].getLong(cl);
        findOid(oid);
      }
      //check if labels vector is a subset of vector
      for (int j = 0; j < allLabels.size(); j++)
      {
        // Both vectors hold Long values from single-column queries, so contains compares OIDs by
        // value.
        if (! (allValues.contains(allLabels.elementAt(j))))
        {
          printOutput("The label with oid:" + allLabels.elementAt(j) +
                      " does not have a entry in rep_labels_locale !");
          success = false;
          problemsfound();
        }
      }
    }
    catch (Exception e)
    {
      throw new Exception("Exception in checkLabels on query:" + splus1 +
                          "\nOriginal exception:" + e.toString());
    }
  }
}
