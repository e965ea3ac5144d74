/*
 * Drives a database install by reading SQL script files into a disk-backed list of statement
 * vectors, whose first element is a marker. It saves and reloads that list as a bin file, and
 * replays it against a JDBC connection in separate passes for plain objects, primary keys and
 * foreign keys. Script text flows line by line through addLine and parseStatement; createStatement
 * and the two constraint builders turn each vector back into SQL text, which statementToDatabase
 * executes or saveScript writes out. Fields reached through the AppStatementLib superclass carry
 * the connections, the statement list, the last built statement, the shared result array and the
 * errorshappend flag that several steps set and saveBinFile reads. openConnection must succeed
 * before any database pass, and openDBAConnection before checkTablespaceExistance.
 */
package com.hp.ifc.install.database;

import com.hp.ifc.da.AppConnectionPool;
import com.hp.ifc.install.common.AppBufferedVector;
import com.hp.ifc.install.common.AppDBLog;
import com.hp.ifc.install.common.AppMessage;
import com.hp.ifc.install.common.AppUtil;
import com.hp.ifc.rep.AppConnectionInfo;
import com.hp.ifc.rep.AppDBConnectionEnum;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

/**
 * Base statement class for both database types: newStatementWithType returns AppStatementOracle
 * for type 0 and AppStatementSQLServer for type 1, and the databaseType field picks the branch
 * used in getDataType.
 */
public class AppStatement extends AppStatementLib 
{
	/** CVS revision information.  * */
	public static final String REVISION = "$Revision: 36 $";
	
	
	/**
	 * Looks up one module's version by its Java package name on the main connection, so
	 * openConnection must have succeeded first. Only the first matching row is read, and no row or
	 * an empty value gives "None". A SQL NULL version makes getString return null, the equals call
	 * then throws, and the handler shows the error and returns null.
	 */
	public String getModuleVersion(String module_name)
   {
   	String vQuery = "select mod_version from ifc_modules where mod_javapackage = ?";
   	
   	String preturnString = new String("");
   	
   	try
      {
         // The package name is bound as a parameter rather than joined into the SQL text; the
         // prepared statement is also kept in the shared aStatement field.
         PreparedStatement pStatement = databaseConnection.prepareStatement(vQuery);
         pStatement.setString(1, module_name);
         aStatement = pStatement;
         aresult = pStatement.executeQuery();

         if (aresult.next())
            preturnString = aresult.getString("mod_version");

         if (preturnString.equals(""))
            preturnString = "None";
                        
         // Only the result set is closed here; the statement object stays referenced from
         // aStatement.
         aresult.close();
      }
      catch (Exception e)
      {
         AppDBLog.writeLog(e);
         AppMessage.showError(e);
      }

      return preturnString;
   }

   /**
    * Returns the version of the installed system
    * 
    * @return String version, or "None" when no version is present
    */
   public String getCurrentVersion()
   {
   	// Reads the first row of ifc_system with a plain statement on the main connection; as in
   	// getModuleVersion, an empty or missing value becomes "None" and any failure is logged and
   	// shown.
   	String vQuery = "select sys_version from ifc_system";
   	
   	String preturnString = new String("");
   	
   	try
      {
         aStatement = databaseConnection.createStatement();
         aresult = aStatement.executeQuery(vQuery);

         if (aresult.next())
            preturnString = aresult.getString("sys_version");

         if (preturnString.equals(""))
            preturnString = "None";
                        
         aresult.close();
      }
      catch (Exception e)
      {
         AppDBLog.writeLog(e);
         AppMessage.showError(e);
      }

      return preturnString;
   }
	
   /**
    * Open a DBA connection where needed
    * 
    * @return boolean true = Connection was successfully established
    *            false = Connection was not established
    */
   public boolean openDBAConnection()
   {
   	boolean preturnBoolean = false;
   	
   	try
   	{
	   	// An open DBA connection from an earlier call is closed first, so reopening does not leave
	   	// the previous one open.
	   	if (dbaConnection != null)
	   	{
	   		if (dbaConnection.isClosed() == false)
	   		{
	   			AppDBLog.writeLog("Closing DBA connection.");
	   			dbaConnection.close();
	   		}
	   	}
	   	
	      // Connection info is reinitialized and the pool initialized again before the datastore
	      // connection is requested; openConnection runs the same sequence for its own store.
	      AppConnectionInfo.reinitialize();
	      
	      AppConnectionPool.initConnectionPool();
	   	dbaConnection = AppConnectionPool.getConnection(AppDBConnectionEnum.datastore);
	   	
	   	// The result is whatever testDBAConnection returns, which is false in this class, so true
	   	// is possible only where a subclass overrides it. A null connection leaves the result
	   	// false, and any Throwable is logged, shown and also turns into false.
	   	if (dbaConnection != null)
	   		preturnBoolean = testDBAConnection();	   		
   	}
   	catch (Throwable t)
   	{
         AppDBLog.writeLog("Exception in openDBAConnection:" + t);
         AppMessage.showError(t);
         preturnBoolean = false;
   	}
   	
   	return preturnBoolean;
   }

   /**
    * Returns false in this class; openDBAConnection passes this value on as its own result.
    */
   public boolean testDBAConnection()
   {
   	return false;
   }

   /**
    * Close the DBA connection where needed
    */
   public void closeDBAConnection()
   {
   	try
   	{
	   	// If close throws, the assignment to null below is skipped and the field keeps the old
	   	// connection; after a clean close, or when it was already null, the field ends up null.
	   	if (dbaConnection != null) 
	   	{
	         AppDBLog.writeLog("Closing DBA connection.");
	   		dbaConnection.close();
	   	}

         dbaConnection = null;
   	}
   	catch (SQLException sqle)
   	{
         AppDBLog.writeLog("Exception in closeDBAConnection:", sqle);
   	}
   }

   /**
    * Returns false in this class without creating any user.
    */
   public boolean createUser(AppTablespace dataTablespace, AppTablespace indexTablespace, AppTablespace tempTablespace)
   {
   	return false;
   }

   /**
    * Returns null in this class, so callers of the base type get no tablespace list.
    */
   public String[] getNormalTablespaces()
   {
   	return null;
   }

   /**
    * Returns null in this class, like getNormalTablespaces.
    */
   public String[] getTemporaryTablespaces()
   {
   	return null;
   }

   /**
    * Check if a tablespace exists, using the DBA connection
    * 
    * @param tablespace Name of the tablespace
    * @return true if the tablespace was found
    */
   public boolean checkTablespaceExistance(String tablespace)
   {
   	String vQuery = "select tablespace_name from dba_tablespaces where tablespace_name = ?";
   	// The name is upper-cased before binding. The query runs on dbaConnection, so
   	// openDBAConnection must have succeeded; without a DBA connection the call fails, the error is
   	// shown and false is returned. Any returned row counts as the tablespace existing.
   	String tablespaceName = tablespace.toUpperCase();
   	boolean preturnBoolean = false;

   	try
   	{
         PreparedStatement pStatement = dbaConnection.prepareStatement(vQuery);
         pStatement.setString(1, tablespaceName);
         aStatement = pStatement;
         aresult = pStatement.executeQuery();

         if (aresult.next())
            preturnBoolean = true;

         aresult.close();
   	}
   	catch (Exception e)
   	{
         AppDBLog.writeLog(e);
         AppMessage.showError(e);
   	}

   	return preturnBoolean;
   }

   /**
    * Check for application servers registered against this database and
    * ask the user whether to continue when there are any.
    * 
    * @return false when the user does not want to continue or an error occurred
    */
   public boolean checkActiveServers()
   {
   	// Collects every server address in rep_servers, one per line. An empty table returns true
   	// without asking; otherwise the user is asked, and only an explicit NO answer returns false. A
   	// query failure is logged, shown and also returns false.
   	String vQuery = "select svi_ipaddress from rep_servers";
   	String serverList = new String();

   	try
   	{
         aStatement = databaseConnection.createStatement();
         aresult = aStatement.executeQuery(vQuery);

         while (aresult.next())
            serverList = serverList.concat(aresult.getString(1) + "\n");

         aresult.close();

         if (serverList.length() > 0
               && AppMessage.showMessage("There are active application servers running against this database.\nThe following servers where found:\n"
                     + serverList + "\nPlease shut them down before you continue." + "Do you want to continue ?",
                     AppMessage.YESNO) == AppMessage.NO)
            return false;

         return true;
   	}
   	catch (Exception e)
   	{
         AppDBLog.writeLog(e);
         AppMessage.showError(e);
         return false;
   	}
   }

   public void setDatabaseAccount(String databaseaccountid)
   {
   	// The stored account id takes effect only in a later openConnection call, which hands it to
   	// AppConnectionInfo after reinitializing.
   	this.databaseaccountid = databaseaccountid;
   }

   /**
    * Open the database connection for the current connection store
    * 
    * @return true if the connection was established
    */
   public boolean openConnection()
   {
   	// An invalid store is logged, shown and flagged in errorshappend, but the method still goes on
   	// to request a connection for that store.
   	if (!AppDBConnectionEnum.valid(getConStore()))
   	{
   		AppDBLog.writeLog("Illigal connection store !\nUsed store is:" + getConStore());
   		AppMessage.showError("Illigal connection store !\nUsed store is:" + getConStore());
   		errorshappend = true;
   	}

   	try
   	{
   		AppConnectionInfo.reinitialize();
   		// The account is applied after reinitialize and before the pool is initialized; a null
   		// account id leaves whatever reinitialize set up.
   		if (databaseaccountid != null)
   			AppConnectionInfo.setCurrentAccount(databaseaccountid);

   		AppConnectionPool.initConnectionPool();
   		databaseConnection = AppConnectionPool.getConnection(getConStore());

   		// No connection from the pool returns false without touching databaseStatement.
   		if (databaseConnection == null)
   			return false;

   		// databaseStatement is the single Statement on which statementToDatabase executes every
   		// script statement; auto-commit is switched on so each executed statement commits by
   		// itself unless setAutoCommit(false) is called afterwards.
   		databaseStatement = databaseConnection.createStatement();
   		databaseConnection.setAutoCommit(true);
   		return true;
   	}
   	catch (Exception e)
   	{
   		AppMessage.showError(e);
   		AppDBLog.writeLog("Error in openConnection !", e);
   		return false;
   	}
   }

	public AppStatement()
	{
		// Plain construction; newStatementWithType passes the database type to the subclass
		// constructors instead.
		super();
	}

	/*
	 * Make a new statement based on specific database type
	 * 
	 * @param databaseType
	 * @return Returns a new AppStatement object
	 */
	public static AppStatement newStatementWithType(int databaseType) throws UnsupportedDatabaseTypeException
	{
		AppStatement mystatement = null;

		// Type 0 builds the Oracle subclass and type 1 the SQL Server subclass, each given the
		// type number; any other number throws UnsupportedDatabaseTypeException, so this method
		// never returns null.
		if (databaseType == 0)
		{
			mystatement = new AppStatementOracle(databaseType);
		}
		else
			if (databaseType == 1)
			{
				mystatement = new AppStatementSQLServer(databaseType);
			}
			else
			{
				throw new UnsupportedDatabaseTypeException("Unsupported database type in makeNewStatementWithType !");
			}

		return mystatement;
	}

	/*
	 * Fetch the data type for a specific datatype
	 * 
	 * @param myvalue Datatype to be translated
	 * @return Returns the database translation of the datatype
	 */
	public String getDataType(String myvalue)
	{
		// Takes the internal type number that createDataType produces, as a string, and returns
		// this database's type name for it. Null input is logged, shown, flagged and gives null; a
		// non-numeric string makes parseInt throw NumberFormatException out of this method.
		if (myvalue == null)
		{
			AppDBLog.writeLog("Error in getDataType ! parameter is null !");
			AppMessage.showError("Error in getDataType ! parameter is null !");
			errorshappend = true;
			return null;
		}
		
		int type = Integer.parseInt(myvalue);
		
      // Type 0, the Oracle subclass in newStatementWithType, maps char and nchar both to vChar and
      // varchar2 and nvarchar2 both to vVarchar2, so the national types get the same names as the
      // plain ones.
      if (databaseType == 0)
      {
			if (type == AppStatementTemplate.charType)
	         return vChar;
	      if (type == AppStatementTemplate.ncharType)
	         return vChar;
	      if (type == AppStatementTemplate.dateType)
	         return vDate;
	      if (type == AppStatementTemplate.floatType)
	         return vFloat;
	      if (type == AppStatementTemplate.numberType)
	         return vNumber;
	      if (type == AppStatementTemplate.varcharType)
	         return vVarchar;
	      if (type == AppStatementTemplate.varchar2Type)
	         return vVarchar2;
	      if (type == AppStatementTemplate.nvarchar2Type)
	         return vVarchar2;
			if (type == AppStatementTemplate.longType)
			   return vLong;
       }
      else
      {
			// The other database type maps char and nchar to vNChar and varchar2 and nvarchar2 to
			// vNVarchar2; only the national types nchar and nvarchar2 switch on setUseUnicode.
			if (type == AppStatementTemplate.charType)
			   return vNChar;
			if (type == AppStatementTemplate.ncharType)
			{
			   setUseUnicode(true);
			   return vNChar;
			}
				
			if (type == AppStatementTemplate.dateType)
			   return vDate;
			if (type == AppStatementTemplate.floatType)
			   return vFloat;
			if (type == AppStatementTemplate.numberType)
			   return vNumber;
			if (type == AppStatementTemplate.varcharType)
			   return vVarchar;
			if (type == AppStatementTemplate.varchar2Type)
			   return vNVarchar2;
			if (type == AppStatementTemplate.nvarchar2Type)
			{
			   setUseUnicode(true);
			   return vNVarchar2;
			}
			if (type == AppStatementTemplate.longType)
			   return vLong;       	
      }

		// A number that matches none of the constants falls out of either branch to here, is
		// flagged in errorshappend and returns null.
		AppDBLog.writeLog("Unsupported datatype in getDataType !");
		AppMessage.showError("Unsupported datatype in getDataType !");
		errorshappend = true;
		return null;
	}

	
	/*
	 * This method will save only the foreign key constraints to the database.
	 * 
	 */	
	public void saveForeignKeyConstraints()
	{
   	try
   	{
	      // Rewinds the shared statement list so this pass sees every element from the start;
	      // createForeignKeyConstraintStatement gives a null statement for any element that is not
	      // a foreign key, so only foreign keys reach the database.
	      getStatements().resetBeginPoint();
	
	      if (!getConsole()) 
	         getDisplay().getCurrentUser().setFieldText(getUsername());
	      AppDBLog.writeLog("Creating Foreign Key Constraints for user:" + getUsername());	
	         	
	      if (getDebugStatements())
			{
	         AppDBLog.writeStatement("Creating Foreign Key Constraints for user:" + getUsername());
			}
	      
	      while (getStatements().hasMoreElements() == true)
	      {
	         saveTempVect = (Vector) getStatements().getNextElement();
	
	         if (saveTempVect != null)
	         {
	            returnArray = createForeignKeyConstraintStatement(saveTempVect);
	            myStatementString = returnArray[1];
	            if (myStatementString != null)
	            {
			         statementToDatabase(returnArray[0], myStatementString);
	            }
	         }
	
				// The progress bar steps once per element read, including skipped and null
				// elements, so it follows the position in the list rather than the number of
				// statements executed.
				if (getConsole() == false)
   				getDisplay().getProgress().step();
	      }
   	}
   	catch (Exception e)
      {
         // Any exception, such as DatabaseConnectionClosedException from statementToDatabase, ends
         // the pass at that element. myStatementString still holds the last statement built, which
         // may belong to an earlier element if building failed.
         AppMessage.showError(e);
         AppMessage.showError("Statement:" + myStatementString);
         AppDBLog.writeLog("Error in saveConstraints !", e);
         AppDBLog.writeLog("Error in file: " + getDisplayFilename());
         AppDBLog.writeLog("Statement:" + myStatementString);
      }
      // Runs after success and failure alike, so this message does not mean every statement was
      // applied.
      AppDBLog.writeLog("Finished creating Foreign Key Constraints for user:" + getUsername());
	}
	
	/*
	 * This method will save only the primary key constraints to the database.
	 * 
	 */	
	public void saveConstraints()
	{
		try
		{
			// Same rewind as the foreign key pass; createConstraintStatement returns a statement
			// only for primary key markers, so everything else is passed over here.
			getStatements().resetBeginPoint();

			if (getConsole() == false)
				getDisplay().getCurrentUser().setFieldText(getUsername());
			
			AppDBLog.writeLog("Creating constraints for user:" + getUsername());
			
			if (getDebugStatements())
			{
				AppDBLog.writeStatement("Creating constraints for user:" + getUsername());
			}
			
			while (getStatements().hasMoreElements() == true)
			{
				saveTempVect = (Vector) getStatements().getNextElement();
				if (saveTempVect != null)
				{
					returnArray = createConstraintStatement(saveTempVect);
					myStatementString = returnArray[1];
					if (myStatementString != null)
					{
							statementToDatabase(returnArray[0], myStatementString);
					}
				}

				if (getConsole() == false)
   				getDisplay().getProgress().step();
			}
		}
		catch (Exception e)
	   {
			AppMessage.showError(e);
			AppMessage.showError("Statement:" + myStatementString);
			AppDBLog.writeLog("Error in saveConstraints !", e);
			AppDBLog.writeLog("Error in file: " + getDisplayFilename());
			AppDBLog.writeLog("Statement:" + myStatementString);
	   }
		// Logged whether or not the loop above ended early through the handler.
		AppDBLog.writeLog("Finished creating constraints for user:" + getUsername());
	}

	/*
	 * This method will save every statement except the constraints.
	 * 
	 */	
	public void saveDatabaseWithoutConstraints()
	{
		try
		{
			if (getConsole() == false)
				getDisplay().getCurrentUser().setFieldText(getUsername());
			AppDBLog.writeLog("Creating objects for user:" + getUsername());
			
			if (getDebugStatements())
			{
				AppDBLog.writeStatement("Creating objects for user:" + getUsername());
			}

			// Unlike the two constraint passes, this loop does not rewind the list first, so it
			// continues from the list's current position. createStatement returns a null statement
			// for primary and foreign key markers, leaving them to saveConstraints and
			// saveForeignKeyConstraints.
			while (getStatements().hasMoreElements() == true)
			{
				saveTempVect = (Vector) getStatements().getNextElement();
				if (saveTempVect != null)
				{
					returnArray = createStatement(saveTempVect);
					myStatementString = returnArray[1];
					if (myStatementString != null)
					{
							statementToDatabase(returnArray[0], myStatementString);
					}
				}
			
				if (getConsole() == false)
   				getDisplay().getProgress().step();
			}
		}
		catch (Exception e)
	   {
			AppMessage.showError(e);
			AppMessage.showError("Statement:" + myStatementString);
			AppDBLog.writeLog("Error in saveDatabaseWithoutConstraints !", e);
			AppDBLog.writeLog("Error in file: " + getDisplayFilename());
			AppDBLog.writeLog("Statement:" + myStatementString);
	   }
		AppDBLog.writeLog("Finished creating objects for user:" + getUsername());
	}

	/*
	 * Sends a single statement to the database. Errors that are not filtered
	 * are counted and logged; a closed connection raises an exception.
	 */
	private void statementToDatabase(String stmtType, String statement) throws DatabaseConnectionClosedException
	{
		try
		{
			// A successful statement is written to the statement log only in debug-statement mode,
			// with vEndStatement appended.
			databaseStatement.execute(statement);
			if (getDebugStatements())
				AppDBLog.writeStatement(statement + vEndStatement);
		}
		catch (Exception e)
		{
			// A failure is first checked for a lost connection: a null statement or a closed
			// connection raises DatabaseConnectionClosedException, which the save passes' handlers
			// catch and which ends the pass.
			if (databaseStatement == null)
			{
				AppDBLog.writeLog("Database Connection is closed !");
				throw new DatabaseConnectionClosedException("Database Connection is closed !");
			}

			try
			{
				if (databaseConnection.isClosed())
				{
					AppDBLog.writeLog("Database Connection is closed !");
					throw new DatabaseConnectionClosedException("Database Connection is closed !");
				}
			}
			catch (Throwable t)
			{
				// The exception thrown just above is itself caught here and rethrown as a new
				// DatabaseConnectionClosedException with the same message; a failing isClosed
				// call, including one on a null databaseConnection, ends the same way.
				AppDBLog.writeLog(t);
				throw new DatabaseConnectionClosedException(t.getMessage());
			}

			// filterErrors decides per statement type whether to drop this error; a true result
			// returns without counting or logging here. Any other error is counted and logged with
			// the file name and statement, and the pass goes on with the next element.
			if (filterErrors(stmtType, e, statement))
				return;

			updateTotalErrorCount();
			AppDBLog.writeLog("Database File", "Current file:" + getDisplayFilename());
			AppDBLog.writeLog("Database Query", statement);
			AppDBLog.writeLog("Database Error", "Exception returned from the database", e);
		}
	}

	/*
	 * This method will load all the objects from the database for one user connection.
	 */	
	public void loadDatabase()
	{
		try
		{
			// The list's file name is set to the bin file name before any fetch step adds to it.
			getStatements().setFilename(getBinFilename());
		
			if (getConsole() == false)
			{
				getDisplay().getCurrentUser().setFieldText(getUsername());
				getDisplay().getProgress().setValue(0);
				getDisplay().getCurrentAction().setFieldText("Loading Tables");
			}
			AppDBLog.writeLog("Fetching objects for user:" + getUsername());
			AppDBLog.writeLog("Loading Tables");
			
			// Each fetch step receives the current list and its return value replaces it, so the
			// steps run in this order: tables, views, primary keys, foreign keys, synonyms,
			// grants, table data, indexes. The progress values are fixed percentages set between
			// steps, not measured progress.
			setStatements(fetchCreateTableStatement(getStatements()));
			
			if (getConsole() == false)
			{
				getDisplay().getProgress().setValue(10);
				getDisplay().getCurrentAction().setFieldText("Loading Views");
			}
			AppDBLog.writeLog("Loading Views");
			setStatements(fetchCreateViewStatement(getStatements()));
			
			if (getConsole() == false)
			{
				getDisplay().getProgress().setValue(20);
				getDisplay().getCurrentAction().setFieldText("Loading Primary Key Constraints");
			}
			AppDBLog.writeLog("Loading Primary Key Constraints");
			setStatements(fetchPrimaryKeyStatement(getStatements()));

			if (getConsole() == false)
			{
				getDisplay().getProgress().setValue(30);
				getDisplay().getCurrentAction().setFieldText("Loading Foreign Key Constraints");
			}
			AppDBLog.writeLog("Loading Foreign Key Constraints");
			setStatements(fetchForeignKeyStatement(getStatements()));
			
			if (getConsole() == false)
			{
				getDisplay().getProgress().setValue(40);
				getDisplay().getCurrentAction().setFieldText("Loading Indexes");
			}
			
			AppDBLog.writeLog("Loading Synonyms");
			setStatements(fetchCreateSynonymStatement(getStatements()));

			if (getConsole() == false)
			{
				getDisplay().getProgress().setValue(60);
				getDisplay().getCurrentAction().setFieldText("Loading Grants");
			}
			AppDBLog.writeLog("Loading Grants");
			setStatements(fetchGrantStatement(getStatements()));
			
			if (getConsole() == false)
			{
				getDisplay().getProgress().setValue(70);
				getDisplay().getCurrentAction().setFieldText("Loading Table Data");
			}
			AppDBLog.writeLog("Loading Table Data");
			setStatements(fetchInsertStatement(getStatements()));

			if (getConsole() == false)
				getDisplay().getProgress().setValue(90);
			AppDBLog.writeLog("Loading Indexes");
			setStatements(fetchCreateIndexStatement(getStatements()));
			
			if (getConsole() == false)
			{
				getDisplay().getProgress().setValue(100);
				getDisplay().getCurrentAction().setFieldText("Loading Synonyms");
			}
		}
		catch (Exception e)
		{
			// A failure ends loading at the failing step, sets errorshappend and is only logged,
			// not shown; saveBinFile later deletes the bin file because of that flag.
			errorshappend = true;
			AppDBLog.writeLog("Error in loadDatabase !", e);
		}
	}

	/*
	 * Method returns the type of database this class represents
	 */
	public String getDatabaseTypeName()
	{
		// Returns the name held in the databaseTypeName field.
		return databaseTypeName;
	}

	/*
	 * This method will return the result string for a singular statement that can be put to database. Primary and foreign key
	 * statements are skipped and return no statement.
	 * 
	 */
	private String[] createStatement(Vector statementParts) throws UnknownStatementException
	{
		// The first element of the vector is the marker naming the statement type, and the chosen
		// make method reads the rest. The result is the shared resultString array, so the next
		// call to this method or to either constraint builder overwrites the values a caller still
		// holds.
		aEnum = statementParts.elements();

		statementType = (String) aEnum.nextElement();
		// returnString starts as null, so primary and foreign key markers, whose branches do
		// nothing, come back with a null statement that the save passes skip.
		returnString = null;

		if (statementType.equalsIgnoreCase(AppStatementMarkers.markerCreateTable))
		{
			if (getConsole() == false)
				getDisplay().getCurrentAction().setFieldText("Creating Tables");
			returnString = makeCreateTableStatement(statementParts);
		}
		else
			if (statementType.equalsIgnoreCase(AppStatementMarkers.markerCreateView))
			{
				if (getConsole() == false)
					getDisplay().getCurrentAction().setFieldText("Creating Views");
				returnString = makeCreateViewStatement(statementParts);
			}
			else
				if (statementType.equalsIgnoreCase(AppStatementMarkers.markerDelete))
				{
					if (getConsole() == false)
						getDisplay().getCurrentAction().setFieldText("Deleting Obsolete Data");
					returnString = makeDeleteStatement(statementParts);
				}
				else
					if (statementType.equalsIgnoreCase(AppStatementMarkers.markerInsert))
					{
						if (getConsole() == false)
							getDisplay().getCurrentAction().setFieldText("Inserting Table Data");
						returnString = makeInsertStatement(statementParts);
					}
					else
						if (statementType.equalsIgnoreCase(AppStatementMarkers.markerPrimaryKey))
						{
						}
						else
							if (statementType.equalsIgnoreCase(AppStatementMarkers.markerForeignKey))
							{
							}
							else
								if (statementType.equalsIgnoreCase(AppStatementMarkers.markerGrant))
								{
									if (getConsole() == false)
										getDisplay().getCurrentAction().setFieldText("Creating Grants");
									returnString = makeGrantStatement(statementParts);
								}
								else
									if (statementType.equalsIgnoreCase(AppStatementMarkers.markerUpdate))
									{
										if (getConsole() == false)
											getDisplay().getCurrentAction().setFieldText("Updating Data");
										returnString = makeUpdateStatement(statementParts);
									}
									else
										if (statementType.equalsIgnoreCase(AppStatementMarkers.markerCreateIndex))
										{
											if (getConsole() == false)
												getDisplay().getCurrentAction().setFieldText("Creating Indexes");
											returnString = makeCreateIndexStatement(statementParts);
										}
										else
											if (statementType.equalsIgnoreCase(AppStatementMarkers.markerCreateUniqueIndex))
											{
												if (getConsole() == false)
													getDisplay().getCurrentAction().setFieldText("Creating Unique Indexes");
												returnString = makeCreateUniqueIndexStatement(statementParts);
											}
											else
												if (statementType.equalsIgnoreCase(AppStatementMarkers.markerCreateSynonym))
												{
													if (getConsole() == false)
														getDisplay().getCurrentAction().setFieldText("Creating Synonyms");
													returnString = makeCreateSynonymStatement(statementParts);
												}
												else
													if (statementType.equalsIgnoreCase(AppStatementMarkers.markerSelect))
													{
														if (getConsole() == false)
															getDisplay().getCurrentAction().setFieldText("Selecting Data");
														returnString = makeSelectStatement(statementParts);
													}
													else
														if (statementType.equalsIgnoreCase(AppStatementMarkers.markerDropTable))
														{
															if (getConsole() == false)
																getDisplay().getCurrentAction().setFieldText("Dropping Table");
															returnString = makeDropTableStatement(statementParts);
														}
														else
															if (statementType.equalsIgnoreCase(AppStatementMarkers.markerDropIndex))
															{
																if (getConsole() == false)
																	getDisplay().getCurrentAction().setFieldText("Dropping Index");
																returnString = makeDropIndexStatement(statementParts);
															}
															else
																if (statementType.equalsIgnoreCase(AppStatementMarkers.markerTruncateTable))
																{
																	if (getConsole() == false)
																		getDisplay().getCurrentAction().setFieldText("Truncating Table");
																	returnString = makeTruncateTableStatement(statementParts);
																}
																else
																	if (statementType.equalsIgnoreCase(AppStatementMarkers.markerAlterTable))
																	{
																		if (getConsole() == false)
																			getDisplay().getCurrentAction().setFieldText("Altering Table");
																		returnString = makeAlterTableStatement(statementParts);
																	}
																	else
																		if (statementType.equalsIgnoreCase(AppStatementMarkers.markerDropColumn))
																		{
																			if (getConsole() == false)
																				getDisplay().getCurrentAction().setFieldText("Dropping Column");
																			returnString = makeDropColumnStatement(statementParts);
																		}
																		else
																			if (statementType.equalsIgnoreCase(AppStatementMarkers.markerCreateView))
																			{
																				if (getConsole() == false)
																					getDisplay().getCurrentAction().setFieldText(
																							"Creating View");
																				returnString = makeCreateViewStatement(statementParts);
																			}
																			else
																				if (statementType.equalsIgnoreCase(AppStatementMarkers.markerRename))
																				{
																					if (getConsole() == false)
																						getDisplay().getCurrentAction().setFieldText(
																								"Renaming Table");
																					returnString = makeRenameStatement(statementParts);
																				}
																				else
																				{
																					// An unrecognized marker sets errorshappend and
																					// throws, which stops any save pass or saveScript
																					// call that reaches it.
																					errorshappend = true;
																					throw (new UnknownStatementException(
																							"Statement type not recognized !"
																									+ statementType));
																				}

		resultString[0] = statementType;
		resultString[1] = returnString;
		return resultString;
	}

	/*
	 * Returns the first element of a column separated value string. A quoted value is
	 * returned with its closing value string binder.
	 * 
	 * @param searchin String to search in !
	 * 
	 * @return Returns the first element found !
	 */
	public String devideString(String searchin)
	{
		// Two binders in a row at the start are an empty quoted value and are returned as they
		// are, before any other processing.
		if (searchin.startsWith(vValueStringBinder + vValueStringBinder))
			return vValueStringBinder + vValueStringBinder;
		
		// A leading separator left over from the previous value is dropped; the rest is then
		// trimmed and runs of spaces outside quoted text are collapsed.
		if (searchin.startsWith(vColumnSeperator))
		{
			searchin = searchin.substring(vColumnSeperator.length());
		}

		searchin = searchin.trim();
		searchin = trimStringFromSpaces(searchin);

		int colpos = searchin.indexOf(vColumnSeperator);

		// With no separator left this is the last value, and the whole remaining text is returned.
		if (colpos < 0)
		{
			return searchin;
		}

		int myPos = searchin.indexOf(vValueStringBinder);
		// The quoted path runs only when a binder appears before, or at, the first separator;
		// otherwise the value is the text up to that separator.
		if ((colpos >= myPos) && (myPos >= 0))
		{
			char myString[] = searchin.toCharArray();

			int myTempPos = 0;
			int lastPos = 0;
			// Looks for the closing binder: a binder right after the last one recorded is a
			// doubled binder and resets tracking to zero, and the first binder after a reset
			// records its index. The scan stops when a binder sits two places after the recorded
			// one. With binders at indexes 0 and 4, index 0 records 0, index 4 records 4, and the
			// result is the first four characters plus a binder, the quoted value with its closing
			// binder.
			for (int i = 0; i < myString.length; i++)
			{
				if (myString[i] == vValueStringBinder.charAt(0))
				{
					if (lastPos + 1 == i)
						lastPos = myTempPos = 0;
					else
						if (lastPos == 0)
							lastPos = myTempPos = i;
					if (lastPos > 0)
					{
						if (lastPos + 2 == i)
						{
							break;
						}
					}
				}
			}

			// If no closing index was recorded, 1 is used, so the result is the first character
			// followed by a binder.
			if (myTempPos == 0)
				myTempPos = 1;

			return searchin.substring(0, myTempPos) + vValueStringBinder;
		}
		else
		{
			return searchin.substring(0, colpos);
		}
	}

	/*
	 * Returns the position where the conversion function at the start of the value ends,
	 * or -1 when the value does not start with a known conversion function.
	 */
	public int checkForConversionFunction(String value)
	{
		int pos = -1;
		try
		{
			switch (checkConversionType(value))
			{
				case 1:
					// For to_date and to_char the separator search starts at the closing
					// parenthesis. A separator inside the function arguments therefore never
					// counts. The value ends at the first separator after the parenthesis, or
					// at the end of the string when it is the last value.
				case 2:
					pos = value.indexOf(vColumnSeperator, value.indexOf(vRightParentheses));
					if (pos < 0)
						pos = value.length();
					break;
				case 3:
					// Type 3 has no closing parenthesis to skip, so the separator search starts at
					// the beginning; with no separator the value runs to the end of the string.
					pos = value.indexOf(vColumnSeperator);
					if (pos < 0)
						pos = value.length();
					break;
				default:
					return -1;
			}
		}
		catch (Exception e)
		{
			// A failure, such as a null value, is logged, and pos is returned as it stood, -1
			// unless it was set before the failure.
			AppDBLog.writeLog("Error in CheckForConversionFunction !" + value, e);
		}
		return pos;
	}

	/*
	 * Splits a conversion function into its parts.
	 * 
	 * @return String[3] [0] = conversion type [1] = value [2] = format
	 */
	public String[] convertFunctionString(String value)
	{
		int conversionType = checkConversionType(value);
		String[] result = new String[3];
		try
		{
			switch (conversionType)
			{
				case 1:
				{
					// The function name is cut off by its length, so any letter case in the input
					// works, since checkConversionType compared an upper-cased copy; a missing
					// closing parenthesis is added.
					String function = value.substring(cToDate.length());
					if (!function.endsWith(vRightParentheses))
						function = function.concat(vRightParentheses);

					result[0] = Integer.toString(1);

					// The value lies between the opening parenthesis and the first separator, the
					// format between that separator and the last closing parenthesis, and each
					// loses one leading and one trailing binder. For name(BvB S BfB), with B the
					// binder and S the separator, result[1] is v and result[2] is f. Without a
					// separator, substring throws, the error is logged, and only result[0] is set.
					int seperatorPos = function.indexOf(vColumnSeperator);
					String dateValue = function.substring(vLeftParentheses.length(), seperatorPos);
					if (dateValue.startsWith(vValueStringBinder))
						dateValue = dateValue.substring(vValueStringBinder.length());
					if (dateValue.endsWith(vValueStringBinder))
						dateValue = dateValue.substring(0, dateValue.length() - vValueStringBinder.length());
					result[1] = dateValue;

					String format = function.substring(seperatorPos + vColumnSeperator.length(),
							function.lastIndexOf(vRightParentheses));
					if (format.startsWith(vValueStringBinder))
						format = format.substring(vValueStringBinder.length());
					if (format.endsWith(vValueStringBinder))
						format = format.substring(0, format.length() - vValueStringBinder.length());
					result[2] = format;
					break;
				}
				// Type 2 leaves all three entries null; type 3 sets only the type code; any other
				// value is logged and an all-null array is returned.
				case 2:
					break;
				case 3:
					result[0] = Integer.toString(3);
					break;
				default:
					AppDBLog.writeLog("Error in ConvertFunctionString: unknown type :" + value);
					break;
			}
		}
		catch (Exception e)
		{
			AppDBLog.writeLog("Error in ConvertFunctionString !" + value, e);
		}
		return result;
	}

	/*
	 * Returns the conversion function type of the value: 1 = to_date, 2 = to_char, 3 = sysdate, -1 = none
	 */
	public int checkConversionType(String value)
	{
		// The prefix checks run in this order on an upper-cased copy, and the first match decides;
		// a null value throws NullPointerException to the caller.
		if (value.toUpperCase().startsWith(cToChar))
			return 2;
		if (value.toUpperCase().startsWith(cToDate))
			return 1;
		if (value.toUpperCase().startsWith(cSysdate))
			return 3;
		return -1;
	}

   public void saveVector(AppBufferedVector datavector, String filename)
   {
      try
      {
         // Points the vector at the given file and saves it there; failures are shown and logged
         // but not thrown, so callers such as saveBinFile carry on either way.
         datavector.setFilename(filename);
         datavector.save();
      }
      catch (Exception save)
      {
         AppMessage.showError(save);
         AppDBLog.writeLog("Error in saveVector !", save);
      }
   }

   public AppBufferedVector loadVector(String filename,
                                        boolean loadDataAlso,
                                        boolean getDataFromGateway) 
      throws FileNotFoundException, Exception 
   {
      // The existence check gives a FileNotFoundException naming the file before any load is
      // tried; a load failure is logged and then rethrown unchanged.
      if (new File(filename).exists() == false)
      {
         throw new FileNotFoundException("File " + filename + " not found !");
      }

      AppBufferedVector myvect = null;
      try
      {
         myvect = new AppBufferedVector();
         myvect.setFilename(filename);
         myvect.load();
         return myvect;
      }
      catch (Exception e)
      {
         AppDBLog.writeLog("Error in loadVector !", e);
         throw e;
      }
   }
	
  	/**This method does a commit on the sql connection
    */
   public void commit()
   {
	   try
	   {
   		// Commits work done after setAutoCommit(false); any failure, including calling this while
   		// auto-commit is on, is logged and not rethrown.
   		databaseConnection.commit();
		}
   	catch (Throwable e)
		{
   		AppDBLog.writeLog("Exception in setAutoCommit",e);
		}
   }

   public void setAutoCommit(boolean autoCommit)
   {
	   try
	   {
   		// Lets a caller switch off the auto-commit that openConnection turns on, so that several
   		// statements are grouped until commit; failures are logged only.
   		databaseConnection.setAutoCommit(autoCommit);
		}
   	catch (Throwable e)
		{
   		AppDBLog.writeLog("Exception in setAutoCommit",e);
		}
   }

   /**This method loads the statements from the Binfile.
    * @param loadDataAlso
    * @param getDataFromGateway
    */
   public void loadBinFile(boolean loadDataAlso, boolean getDataFromGateway)
   {
      // Delegates to the private overload with the configured bin file name.
      loadBinFile(getBinFilename(),loadDataAlso,getDataFromGateway);	   
   }

   public void saveBinFile()
   {
      try
      {
         // The list is saved first, and the file is then deleted when any earlier step set
         // errorshappend, so a run with errors leaves no bin file behind; the result of delete is
         // not checked.
         saveVector(getStatements(), getBinFilename());
         if (errorshappend == true)
            new File(getBinFilename()).delete();
      }
      catch (Exception ex)
      {
         AppMessage.showError(ex);
         AppDBLog.writeLog(ex);
      }
   }
   
   public void loadScript()
   {
   	// Reads the configured script file; a missing file returns silently without setting any error
   	// flag.
   	loadScript(getScriptFilename(), false);
   }

   public void saveScript()
   {
   	// Writes the configured script file with layout formatting switched on through
   	// setMakeNiceLayout.
   	saveScript(getScriptFilename(), true);
   }

   
   /*
    * This method will load the database objects from a script file !
    * 
    *
    */
	private void loadScript(String filename, boolean logInView)
	{
		int linenr = 0;
		String tempstring = null;
		File myfile = null;
		try
		{
			boolean haveNext = false;
			haveNext = true;
			/* check if file exists */
			if (!new File(filename).exists())
			{
				// A missing script is not an error here: the method returns without reading or
				// flagging anything.
				return;
			}

			FileReader myfreader = null;
			BufferedReader mybreader = null;
			myfile = new File(filename);
			myfreader = new FileReader(myfile);
			mybreader = new BufferedReader(myfreader);

			// Each line is added to the statement buffer, and when parseStatement finds a complete
			// statement the buffer is cleared for the next one. At end of file the null line still
			// passes through addLine, which ignores it, and through one last parseStatement call
			// before the loop ends.
			while (haveNext == true)
			{
				linenr++;
				tempstring = mybreader.readLine();
				addLine(tempstring);
				if (parseStatement(linenr))
				{
					clear();
				}
				if (tempstring == null)
				{
					haveNext = false;
				}
			}

			// Text left in the buffer at end of file is a statement without its terminator; it is
			// logged and flagged rather than stored.
			if (getStatementString().length() > 0)
			{
				errorshappend = true;
				AppDBLog.writeLog("Error in script:" + filename + " There are unhandled statements !");
				AppDBLog.writeLog(getStatementString().toString());
			}

			mybreader.close();
			myfreader.close();
		}
		catch (Exception e)
		{
			// Any failure, including an unknown statement thrown by parseStatement, stops reading
			// the rest of the file and is reported with the linenr counter and the current line
			// text.
			errorshappend = true;
			AppDBLog.writeLog("Exception raised in AppStatement.loadScript in file :" + filename + "\r\nin line:"
					+ linenr + "! Line:" + tempstring + "\r\nException:" + e.getMessage());
			AppMessage.showError("Exception raised in AppStatement.loadScript in file :" + filename + "\nin line:"
					+ linenr + "! Line:" + tempstring + "\nException:" + e.getMessage());
			AppDBLog.writeLog(e);
		}
	}

	/*
	 * Adds a script line to the current statement. Comment lines at the start of a
	 * statement are skipped.
	 */
	public void addLine(String line)
	{
		boolean addLine = true;
		if (line != null)
		{
			try
			{
				if (line.length() != 0)
				{
					// Comment prefixes and leading spaces are checked only while the buffer is
					// empty, so a line inside a multi-line statement is kept whole. The prefix
					// test uses an upper-cased line, and the loop stops at the first null entry in
					// commentStrings.
					if (getStatementString().length() == 0)
					{
						for (int i = 0; i < commentStrings.length && commentStrings[i] != null; i++)
						{
							if (line.toUpperCase().startsWith(commentStrings[i]))
								addLine = false;
							// Leading spaces are removed after the first prefix has been checked,
							// so later prefixes are compared with the stripped line.
							while (line.startsWith(" "))
								line = line.substring(1);
						}
					}
					// Empty lines, and lines stripped down to nothing, are not added; each added
					// line is followed by linesep so multi-line statements keep their line breaks.
					if (line.length() != 0 && addLine)
					{
						getStatementString().append(line);
						getStatementString().append(linesep);
					}
				}
			}
			catch (Exception e)
			{
				errorshappend = true;
				AppMessage.showError("Exception in addLine ! Statement is:" + line);
				AppDBLog.writeLog("Exception in addLine ! Statement is:" + line, e);
			}
		}
	}

	/*
	 * This method will write the script to a file
	 * 
	 */
	private void saveScript(String filename, boolean makeNiceLayout)
	{
		try
		{
			int counter = 0;

			FileWriter fwriter = null;
			String tempstring = null;
			BufferedWriter bwriter = null;
			fwriter = new FileWriter(filename);
			bwriter = new BufferedWriter(fwriter);

			if (makeNiceLayout)
				setMakeNiceLayout();

			getTotalStatements();
			// Walks the list from its current position, trying each element as a plain statement,
			// then as a primary key, then as a foreign key, so constraints are written in the
			// list's own order. myvect is reassigned from each builder because all three return
			// the shared result array.
			while (getStatements().hasMoreElements() == true)
			{
			    Vector scriptElement = (Vector) getStatements().getNextElement();
			    String[] myvect = createStatement(scriptElement);
			    if (myvect[1] == null)
			        myvect = createConstraintStatement(scriptElement);
			    if (myvect[1] == null)
			        myvect = createForeignKeyConstraintStatement(scriptElement);
				tempstring = myvect[1];

				if (tempstring != null)
				{
					// Empty statement text is skipped; any other statement is written with
					// getEndChar and followed by a blank line.
					if (!tempstring.equals(""))
					{
						bwriter.write(tempstring);
						bwriter.write(getEndChar());
						bwriter.newLine();
						bwriter.newLine();
					}
				}
				else
				{
					// A null after all three builders is reported, and writing goes on with the
					// next element.
					AppMessage.showError("Null returned by saveScript !");
				}
			}
			bwriter.flush();
			bwriter.close();
			fwriter.close();
		}
		catch (Exception e)
		{
			// Any exception stops writing and shows a fixed message without the exception's
			// details.
			AppMessage.showError("Exception in saveScript !");
		}
	}

	/*
	 * This method will load the database objects from a file !
	 */
   private void loadBinFile(String filename,
                            boolean loadDataAlso, 
                            boolean getDataFromGateway)
	{
		try
		{
			// Replaces the statement list with the loaded vector; on any failure, including a
			// missing file, the previous list stays in place and the error is logged and shown.
			setStatements(loadVector(filename,loadDataAlso,getDataFromGateway));
		}
		catch (Exception e)
		{
			AppDBLog.writeLog("Error reading file :" + filename + "!");
			AppMessage.showError("Error reading file :" + filename + "!");
			AppDBLog.writeLog(e);
		}
	}

	/*
	 * Returns the total number of statements
	 * 
	 * @return Returns an int representing the total number of objects !
	 */
	public int getTotalStatements()
	{
		// Returns the totalobjects field that updateDisplay uses as the divisor for its time
		// estimate.
		return totalobjects;
	}
	
	/*
	 * Update the display according to the cpu and memory used in a specific interval of seconds
	 * 
	 */
	
	public void updateDisplay()
	{
        // Refreshes timing and memory only, without counting an object as done.
        updateDisplay(null);
	}

	public void updateDisplay(String statementtype)
	{
		nowlong = 0;
		freemem = 0;
		usedmem = 0;

		try
		{
			nowlong = new Date().getTime();
			// Elapsed time is measured from beginlong; the first call seeds lasttime, so timing
			// and memory fields refresh only after more than displayinterfall milliseconds have
			// passed since the last refresh.
			elaplong = (nowlong - beginlong);

			if (lasttime == 0)
				lasttime = nowlong;
			if (nowlong - lasttime > displayinterfall)
			{
				if (getInternalUse())
				{

					lasttime = nowlong;

					// Samples the free heap and the total heap size from Runtime and keeps running
					// minimum and maximum values of both.
					freemem = java.lang.Runtime.getRuntime().freeMemory();
					usedmem = java.lang.Runtime.getRuntime().totalMemory();

					if (freemem > freememmax)
						freememmax = freemem;
					if (usedmem > usedmemmax)
						usedmemmax = usedmem;

					if (freemem < freememmin)
						freememmin = freemem;
					if (usedmem < usedmemmin)
						usedmemmin = usedmem;

					// While a minimum is still zero, the smaller-than test above can never lower
					// it, so it is seeded from the current sample.
					if (freememmin == 0)
						freememmin = freemem;
					if (usedmemmin == 0)
						usedmemmin = usedmem;

					AppDBLog.writeMemDebug("usedmem:" + AppUtil.showBytes(usedmem)+ " min(" + AppUtil.showBytes(usedmemmin)+")" + " max(" + AppUtil.showBytes(usedmemmax)+")"
                                   + "freemem:" + AppUtil.showBytes(freemem)+ " min(" + AppUtil.showBytes(freememmin)+")"+ " max(" + AppUtil.showBytes(freememmax)+")");
					getDisplay().getUsedmemory().setFieldText(AppUtil.showBytes(usedmem)+ " min(" + AppUtil.showBytes(usedmemmin)+")" + " max(" + AppUtil.showBytes(usedmemmax)+")");
					getDisplay().getFreememory().setFieldText(AppUtil.showBytes(freemem)+ " min(" + AppUtil.showBytes(freememmin)+")"+ " max(" + AppUtil.showBytes(freememmax)+")");
				}

				if (!getConsole())
				{
					getDisplay().getElapestTime().setFieldText(AppUtil.getTimeFormat(elaplong));

					if (elaplong != 0)
					{
						// Estimates the remaining time from the share of objects done. For example
						// 60000 ms elapsed with 25 of 100 objects done gives 0.25, a projected
						// total of 240000 ms, and 180000 ms shown as remaining.
						pctdone = (float)totalobjectsdone / totalobjects;
						totaltime = elaplong / pctdone;
						finishtime = (long)totaltime - elaplong;
						if (getDisplay().getFinishTime() != null)
							getDisplay().getFinishTime().setFieldText(AppUtil.getTimeFormat(finishtime));
					}
				}
			}

			// Passing a statement type counts one more object as done and shows the type and the
			// new count on the display.
			if (!getConsole() && statementtype != null)
			{
				getDisplay().getCurrentObject().setFieldText(statementtype);
				totalobjectsdone++;
				getDisplay().getTotalObjects().setFieldText(totalobjectsdone+"");
				totalobjects = getTotalStatements();
			}
		}
		catch (Throwable tableerror)
		{
			AppDBLog.writeLog(tableerror);
		}
	}

   /**Splits a column definition into its parts.
    *
    * @param makestring Column definition to parse.
    * @return Returns String[4] [0] = column name [1] = datatype
    *         [2] = length or not null [3] = not null
    */
   public String[] makeArray(String makestring)
   {
      try 
      {

      int typeidx;
      int posidx = 0;
      String sPos;
      String sMakestring;
      String singleColumn;
      String test;
      String[] result = new String[4];

      // An empty definition returns the four-null array without any parsing.
      if (makestring.length() == 0)
         return result;

      makestring = makestring.trim();

      if (makestring.endsWith(vEndStatement))
         makestring = makestring.substring(0,makestring.indexOf(vEndStatement));

      // The column name is the text before the first space; a definition with no space makes
      // substring fail, which the handler logs and turns into a null return.
      posidx = makestring.indexOf(vSpace);
      sPos = makestring.substring(0,posidx);
      sMakestring = makestring.substring(posidx);
      result[0] = sPos.trim();

      typeidx = sMakestring.indexOf(vLeftParentheses);

      // Without a parenthesis, the rest is either vNotNull alone, which gives a null type and
      // vNotNull in [2], or a type word converted by createDataType, with vNotNull in [2] when it
      // appears after that word.
      if (typeidx < 0) 
      {
         //no length found because ( is not available !
         singleColumn = sMakestring.trim();
         if (singleColumn.equalsIgnoreCase(vNotNull))
         {
            result[1] = null;
            result[2] = vNotNull;
         }
         else 
         {
            int typeidx2 = singleColumn.indexOf(vSpace);
            if (typeidx2 < 0) 
            {
               result[1] = createDataType(singleColumn.toUpperCase().trim());   
            } 
            else 
            {
               result[1] = createDataType(singleColumn.substring(0,typeidx2).toUpperCase().trim());
               if (singleColumn.indexOf(vNotNull) >= 0) 
               {
                  result[2] = vNotNull;
               }
            }
         }
      } 
      else 
      {
         //find String to search between the brakets
         singleColumn = sMakestring.substring(0,typeidx);
         // With a parenthesis, the type is the text before it, the length is the text up to the
         // closing parenthesis, and any text after that sets [3] to vNotNull. For NAME T(30) NOT
         // NULL with a known type word T, the result is NAME, T's type number, 30 and vNotNull.
         test = sMakestring.substring(typeidx);
         result[1] = createDataType(singleColumn.toUpperCase().trim());
         posidx = test.indexOf(vRightParentheses);

         if (posidx < 0) 
         {
            singleColumn = test.substring(1);
         } 
         else             
            singleColumn = test.substring(1,posidx);           
         result[2] = singleColumn.trim();

         test = test.substring(posidx + vRightParentheses.length());
         test = test.trim();
         if (test.length() > 0)
            result[3] = vNotNull;
      }

      return result;
      }
      catch (Exception e)
      {
         AppDBLog.writeLog("Exception in makeArray !",e);
         return null;
      }
   }	
	
   public void closeConnection() 
   {     
      try 
      {
         // Closes the main connection but leaves the field set; a failure is logged only.
         if(databaseConnection != null) 
         {
            databaseConnection.close();
         }
      }
      catch (SQLException e) 
      {
         AppDBLog.writeLog("Exception in closeconnection:",e);
      }
   }	
   
   private boolean parseStatement(int linenr) throws StatementException 
   {
      try 
      {
         tempString = getStatementString().toString();
         tempString = tempString.trim();
         // Returns false until the trimmed buffer ends with vEndStatement, so a statement spread
         // over several lines builds up in the buffer. The prefix tests below run on an
         // upper-cased copy in this order, and the first match wins.
         if (tempString.toUpperCase().endsWith(vEndStatement) == false) 
         {
            return false;
         }
         if (tempString.toUpperCase().startsWith(vCreateTable)) 
         {
            // Each matched statement is converted by its filter method and appended with
            // addElementToDisk; an IOException there becomes a StatementException.
            getStatements().addElementToDisk(filterCreateStatement(tempString));            
            if (getConsole() == false) 
            {
               getDisplay().getCurrentObject().setFieldText("Create Statement");
            }
         } 
         else if (tempString.toUpperCase().startsWith(vCreateView))
         {
            getStatements().addElementToDisk(filterCreateViewStatement(tempString));
            if (getConsole() == false) 
            {
               getDisplay().getCurrentObject().setFieldText("Create View");
            }
         }
         else if (tempString.toUpperCase().startsWith(vInsert)) 
         {
            getStatements().addElementToDisk(filterInsertStatement(tempString));
            if (getConsole() == false) 
            {
               getDisplay().getCurrentObject().setFieldText("Insert Statement");
            }
         } 
         else if (tempString.toUpperCase().startsWith(vDelete)) 
         {
            getStatements().addElementToDisk(filterDeleteStatement(tempString));
            if (getConsole() == false) 
            {
               getDisplay().getCurrentObject().setFieldText("Delete Statement");
            }
         } 
         else if (tempString.toUpperCase().startsWith(vUpdate)) 
         {
            getStatements().addElementToDisk(filterUpdateStatement(tempString));
            if (getConsole() == false) 
            {
               getDisplay().getCurrentObject().setFieldText("Update Statement");
            }
         } 
         else if (tempString.toUpperCase().startsWith(vAlterTable)) 
         {
            getStatements().addElementToDisk(filterAlterTableStatement(tempString));
            if (getConsole() == false) 
            {
               getDisplay().getCurrentObject().setFieldText("Alter Table Statement");
            }
         } 
         else if (tempString.toUpperCase().startsWith(vCreateIndex)) 
         {
            getStatements().addElementToDisk(filterCreateIndexStatement(tempString));
            if (getConsole() == false) 
            {
               getDisplay().getCurrentObject().setFieldText("Create Index Statement");
            }
         } 
         else if (tempString.toUpperCase().startsWith(vCreateUniqueIndex)) 
         {
            getStatements().addElementToDisk(filterCreateUniqueIndexStatement(tempString));
            if (getConsole() == false) 
            {
               getDisplay().getCurrentObject().setFieldText("Create Unique Index Statement");
            }
         }
         else if (tempString.toUpperCase().startsWith(vCreateSynonym)) 
         {
            getStatements().addElementToDisk(filterCreateSynonymStatement(tempString));
            if (getConsole() == false) 
            {
               getDisplay().getCurrentObject().setFieldText("Create Synonym Statement");
            }
         }
         else if (tempString.toUpperCase().startsWith(vGrant)) 
         {
            getStatements().addElementToDisk(filterGrantStatement(tempString));
            if (getConsole() == false) 
            {
               getDisplay().getCurrentObject().setFieldText("Grant Statement");
            }
         } 
         else if (tempString.toUpperCase().startsWith(vSelect)) 
         {
            getStatements().addElementToDisk(filterSelectStatement(tempString));
            if (getConsole() == false) 
            {
               getDisplay().getCurrentObject().setFieldText("Select Statement");
            }
         }
         else if (tempString.toUpperCase().startsWith(vDropTable)) 
         {
            getStatements().addElementToDisk(filterDropTableStatement(tempString));
            if (getConsole() == false) 
            {
               getDisplay().getCurrentObject().setFieldText("Drop Table Statement");
            }
         }
         else if (tempString.toUpperCase().startsWith(vDropIndex)) 
         {
            getStatements().addElementToDisk(filterDropIndexStatement(tempString));
            if (getConsole() == false) 
            {
               getDisplay().getCurrentObject().setFieldText("Drop Index Statement");
            }
         }
         else if (tempString.toUpperCase().startsWith(vTruncateTable)) 
         {
            getStatements().addElementToDisk(filterTruncateTableStatement(tempString));
            if (getConsole() == false) 
            {
               getDisplay().getCurrentObject().setFieldText("Truncate Table Statement");
            }
         }
         else if (tempString.toUpperCase().startsWith(vRename)) 
         {
            getStatements().addElementToDisk(filterRenameStatement(tempString));
            if (getConsole() == false) 
            {
               getDisplay().getCurrentObject().setFieldText("Rename Statement");
            }
         }
         else
         {
            // An unrecognized statement is counted, logged with the script file and linenr, shown,
            // and thrown as a StatementException, which ends the reading in loadScript.
            errorshappend= true;
            updateTotalErrorCount();
            AppDBLog.writeLog("file :" + getScriptFilename());
            AppDBLog.writeLog("Error in Statement.parseStatement line:" + linenr+ " Statement not supported !" + tempString);
            AppMessage.showError("Error in Statement.parseStatement:" + linenr+ " Statement not supported !" + tempString);
            throw new StatementException("Unknown statement for linenr:" + linenr + " Statement is :" + tempString);
         }
         return true;
      }
      catch (IOException e) 
      {
         errorshappend= true;
         AppDBLog.writeLog(e);
         throw new StatementException("Unable to write statements.");
      }
   }

   private String[] createForeignKeyConstraintStatement(Vector statementParts)
		{
			// Builds SQL only for a foreign key marker; any other marker gives a null statement,
			// which lets the foreign key pass and saveScript move on. Like createStatement, it
			// returns the shared resultString array.
			aEnum = statementParts.elements();

			statementType = (String) aEnum.nextElement();
			returnString = null;

			if (statementType.equalsIgnoreCase(AppStatementMarkers.markerForeignKey))
			{
				if (getConsole() == false)
					getDisplay().getCurrentAction().setFieldText("Creating Foreign Key Constraints");
				returnString = makeForeignKeyStatement(statementParts);
			}

			resultString[0] = statementType;
			resultString[1] = returnString;
			return resultString;
		}


	private String[] createConstraintStatement(Vector statementParts)
	{
		// Builds SQL only for a primary key marker and returns a null statement for everything
		// else, again in the shared resultString array.
		aEnum = statementParts.elements();

		statementType = (String) aEnum.nextElement();
		returnString = null;

		if (statementType.equalsIgnoreCase(AppStatementMarkers.markerPrimaryKey))
		{
			if (getConsole() == false)
				getDisplay().getCurrentAction().setFieldText("Creating Primary Key Constraints");
			returnString = makePrimaryKeyStatement(statementParts);
		}

		resultString[0] = statementType;
		resultString[1] = returnString;
		return resultString;
	}
	
	public String trimStringFromSpaces(String statementToTrim)
	{
		// Each binder flips the inside-string state, so spaces inside quoted text are kept as they
		// are while runs of spaces outside it collapse to one; a, three spaces, b becomes a, one
		// space, b. Only the space character counts, and tabs are copied unchanged.
		StringBuffer buffer = new StringBuffer();
		boolean outsideString = true;
		char[] chararray = statementToTrim.toCharArray();
		boolean wasspace = false;

		for (int i = 0; i < chararray.length; i++)
		{
			/* Check if it is the begin of a string */
			if (chararray[i] == vValueStringBinder.charAt(0))
			{
				outsideString = !outsideString;
			}
			/* Collapse repeated spaces only outside of a string */
			if (outsideString == true)
			{
				if (chararray[i] != ' ')
				{
					buffer.append(chararray[i]);
					wasspace = false;
				}
				else
				{
					if (wasspace == false)
					{
						buffer.append(chararray[i]);
						wasspace = true;
					}
				}
			}
			else
				buffer.append(chararray[i]);
		}
		return new String(buffer);
	}
	
	public String fixValueStringBinder(String singleElement)
	{
		// Doubles every binder character, so a value holding one binder comes back with two in
		// that place. The shared aBuffer is cleared first and copied into a new String before
		// returning.
		aBuffer.setLength(0);

		char[] charArray = singleElement.toCharArray();
		for (int i = 0; i < charArray.length; i++)
		{
			if (charArray[i] == vValueStringBinder.charAt(0))
			{
				aBuffer.append(vValueStringBinder);
			}
			aBuffer.append(charArray[i]);
		}
		return new String(aBuffer);
	}
	
	public String trimLineFeeds(String thestring)
	{
		// Replaces each newline, carriage return and tab outside quoted text with one space and
		// keeps them inside it; binders toggle the state in the same way as in
		// trimStringFromSpaces.
		boolean stringblock = false;
		char[] charArray = thestring.toCharArray();
		StringBuffer buffer = new StringBuffer();
		
		for (int i = 0; i < charArray.length; i++)
		{
			if(charArray[i]==vValueStringBinder.charAt(0))
			{
				if(stringblock)
					stringblock=false;
				else 
					stringblock=true;
			}
			if(!stringblock)
			{
				if (charArray[i] == '\n' || charArray[i] == '\r' || charArray[i] == '\t')
					buffer.append(' ');
				else
					buffer.append(charArray[i]);
			}
			else
			{
				buffer.append(charArray[i]);
			}
		}
		return new String(buffer);
	}

   /** This method will return the where clause with the internal sysdate marker
    * replaced by the database sysdate function.
    * @return String the where clause !
    */
   public String makeWhereClause(String whereClause) 
   {
      // Strips a leading vWhere, matched on an upper-cased copy, and a trailing vEndStatement,
      // then replaces the first sysdate marker with cSysdate; any later markers are left as they
      // are.
      if(whereClause.toUpperCase().startsWith(vWhere)) 
      {
         whereClause = whereClause.substring(vWhere.length()).trim();        
      }      
      if (whereClause.endsWith(vEndStatement)) 
      {
         whereClause = whereClause.substring(0,whereClause.lastIndexOf(vEndStatement)).trim();
      }

      int pos = whereClause.toUpperCase().indexOf(AppStatementMarkers.markerSysdate);
      if (pos >= 0) 
      {
         whereClause = whereClause.substring(0,pos) + 
                       cSysdate + 
                       whereClause.substring(pos+AppStatementMarkers.markerSysdate.length());
      }      
      return whereClause;
   }
      
   /** This method will return only the data for the whereclause that was supplied to this
    * method based on the selectstatement given.
    * @return String the where clause !
    */
   public String filterWhereClause(String whereClause) 
   {
      // Does the reverse of makeWhereClause: the first cSysdate found in the upper-cased clause is
      // turned back into the sysdate marker.
      if(whereClause.toUpperCase().startsWith(vWhere)) 
      {
         whereClause = whereClause.substring(vWhere.length()).trim();        
      }      
      if (whereClause.endsWith(vEndStatement)) 
      {
         whereClause = whereClause.substring(0,whereClause.lastIndexOf(vEndStatement)).trim();
      }

      int pos = whereClause.toUpperCase().indexOf(cSysdate);
      if (pos >= 0) 
      {
         whereClause = whereClause.substring(0,pos) + 
                       AppStatementMarkers.markerSysdate + 
                       whereClause.substring(pos+cSysdate.length());
      }      
      return whereClause;
   }
   
   /**Translate the value to the internal knownType representation
    * @param type datatype name
    * @return Returns the internal type number as a string
    */
   public String createDataType(String type) throws UnknownDataTypeException
   {
      int preturnInt = 0;

      // Compares the upper-cased name for equality with each type-name constant in turn and
      // returns the matching AppStatementTemplate number as a decimal string, which getDataType
      // parses back. An unknown name is logged and thrown as UnknownDataTypeException.
      type = type.toUpperCase();

	      if (type.equals(vChar))
	      {
	        	preturnInt = AppStatementTemplate.charType;	        	
	      }else  if (type.equals(vNChar))
	      {
	        	preturnInt = AppStatementTemplate.ncharType;
	      }else  if (type.equals(vNVarchar2))
	      {
	        	preturnInt = AppStatementTemplate.nvarchar2Type;
	      }else  if (type.equals(vVarchar2))
	      {
	        	preturnInt = AppStatementTemplate.varchar2Type;
	      }
	    else  if (type.equals(vVarchar))
	      {
	        	preturnInt = AppStatementTemplate.varcharType;
	      }else  if (type.equals(vDate))
	      {
	        	preturnInt = AppStatementTemplate.dateType;
	      }else  if (type.equals(vNumber))
	      {
	        	preturnInt = AppStatementTemplate.numberType;
	      }else  if (type.equals(vFloat))
	      {
	        	preturnInt = AppStatementTemplate.floatType;
	      }else  if (type.equals(vLong))
	      {
	        	preturnInt = AppStatementTemplate.longType;
	      }
	      else
	      {
	      	  AppDBLog.writeLog("Error in makeDataType:No datatype found for: "+ type);
	          throw new UnknownDataTypeException("Error in makeDataType:No datatype found for: "+ type);
	      }

      return Integer.toString(preturnInt);
   }
}
