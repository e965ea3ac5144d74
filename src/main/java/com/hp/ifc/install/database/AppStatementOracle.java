/*
 * Translates SQL script text into marker-tagged token Vectors and back into Oracle SQL. It also
 * reads tables, indexes, keys, grants, synonyms, views and table rows out of the Oracle data
 * dictionary into AppBufferedVector buffers, and runs DBA tasks such as creating tablespaces,
 * users and grants. Each filter method produces the element order that its make method walks with
 * an Enumeration, and each fetch method emits that same order, so a change on one side must be
 * mirrored on the other. Scratch values such as aStatement, bStatement, tempString, tempVect1,
 * tempVect2, tablename and the result sets are inherited fields that many methods overwrite. Most
 * methods catch their own exceptions, log and show them, and return whatever they had built;
 * fetchTableTablespace supplies the fallback that fetchIndexTablespace uses.
 */
package com.hp.ifc.install.database;

import com.hp.ifc.install.common.AppBufferedVector;
import com.hp.ifc.install.common.AppDBLog;
import com.hp.ifc.install.common.AppMessage;

import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * This class implements the sql command handler for the Oracle Databases.
 *<p>
 * This is the Oracle implementation of IStatement
 *<p>
 * Implementation of an object for filtering Oracle SQL Statements in a second
 * level.
 *
 *<p>
 * Class for SQL Statements for Oracle
 *<p>
 * Oracle flavour of the statement filters and builders: filters split SQL text into marker-tagged
 * Vectors, builders turn those Vectors back into SQL; builders share returnBuffer and aEnum, so
 * calls must not overlap.
 *<p>
 * $Revision: 29 $
 */
public class AppStatementOracle
	extends AppStatement
	implements IStatement

{
	public static final String REVISION="$Revision: 29 $";

	/**
	 * Set only through setManageLocally, which openDBAConnection calls with
	 * checkSystemTablespace's result when the product version starts with "Oracle9i"; otherwise it
	 * keeps its default of false. createTablespace reads it through isManagedLocally to choose
	 * between a TEMPFILE with local extent management and a DATAFILE with dictionary or temporary
	 * clauses.
	 */
	private boolean manageLocally;
	
	private void setManageLocally(boolean aFlag)
	{
		manageLocally=aFlag;
	}

    /**
     * Looks up the connected user name in ALL_USERS over dbaConnection and returns the negation of
     * the lookup: true when no row matches, false when the user is found. A failed query also
     * returns true, because the catch leaves retVal false before the negation.
     */
    public boolean testConnection()
	  {
        String query = null;
        boolean retVal = false;
        String userName = getUsername().toUpperCase();
        query = "select 1 from all_users where UPPER(username) = ?";
        try
        {
            // The user name is bound as a parameter and compared with UPPER(username), so a name
            // typed in any case matches; the statement is kept in the shared aStatement field and
            // closed through it.
            PreparedStatement statement = dbaConnection.prepareStatement(query);
            aStatement=statement;
            statement.setString(1, userName);
            ResultSet rs = statement.executeQuery();
            retVal = rs.next();
            rs.close();
            aStatement.close();
        }
        catch(Exception e)
        {
            AppMessage.showError("Error for query:"+query+"\n:"+e);
            retVal = false;
        }
	return !retVal;
    }

	/** Reads the database version from the meta data, logs it
	* and enables the use of delete cascade constraints.
	*
	* @param  metaData the meta data of the database connection.
	* @see  IStatement
	*/

	public  void setDynamicDBVersion( DatabaseMetaData metaData)
	throws SQLException
	{
			// get the oracle version from the jdbc driver
    	String versionText=metaData.getDatabaseProductVersion();
    	// The version text is only written to the log; nothing here branches on it.
    	AppDBLog.writeLog("Oracle found version:"+versionText);

		// Switched on unconditionally, whatever version the driver reported.
		setUseDeleteCascadeConstraints(true);
	}

	/**
	* Filter a <code>String</code> statement to
	* create a Vector of Token and attribute
	* for the command "GRANT privilege... etc..".
	*
	* @param anSQLStatement      a String containing the GRANT statement.
	*
	* @return  a Vector with Token as Strings.
	* @see  AppStatement
	*/

	public Vector filterGrantStatement( String anSQLStatement)
	{
		// Produces [markerGrant, privilege, object, then either the grantee and vWithAdminOption,
		// or markerUsername]. For "GRANT SELECT ON EMP TO U1" the rest after GRANT is "SELECT ON
		// EMP TO U1", the privilege is "SELECT", the text after ON is "EMP TO U1", " TO " sits at
		// 3 so "EMP" is added, and the remainder " U1" holds no WITH ADMIN OPTION, so
		// markerUsername ends the vector and U1 is not kept.
		int anInt   = 0;
		String strBuffer = null;
		Vector vGrantTokens=new Vector();
		String aPrivilege=null;
		try
		{
			anSQLStatement = trimLineFeeds(anSQLStatement);

			vGrantTokens.addElement(AppStatementMarkers.markerGrant);
			// The keyword is removed by length alone, so the statement must begin with GRANT;
			// nothing here checks that.
			strBuffer=anSQLStatement.substring(vGrant.length()).trim();

			// got the remaining string. Now find the privilege

			aPrivilege=strBuffer.substring(0,strBuffer.toUpperCase().indexOf(vSpace));
			// got the privilege. split ...
			strBuffer=
			strBuffer.substring(strBuffer.toUpperCase().indexOf(vSpace)).trim();
			// The privilege is the text up to the first space, so a list written as "SELECT,
			// INSERT" yields "SELECT," here and leaves "INSERT ON ..." for the ON check, which
			// then only logs.
			aPrivilege=aPrivilege.trim();
			vGrantTokens.addElement(aPrivilege);

			// process the next : comes ON
			if (strBuffer.toUpperCase().startsWith(vOn))
			{
				strBuffer=strBuffer.substring(vOn.length()).trim();
			}
			else
			{
				// A missing ON is only logged; parsing continues on the unchanged text.
				AppDBLog.writeLog("Unkwown entry after GRANT <privilege>  ! Statement:"+anSQLStatement);
			}

			// found a table ?

			anInt=strBuffer.toUpperCase().indexOf(vSpace + vTo + vSpace);
			// With no " TO " at all (-1) no object element is added and the remaining text is left
			// as it is for the next check.
			if ( anInt > 0)
			{
				vGrantTokens.addElement(strBuffer.substring(0,anInt).trim());
				strBuffer=strBuffer.substring(anInt
				+ vSpace.length() + vTo.length());
			}


			// The option is searched in an upper-cased copy, so it matches in any case, while the
			// grantee element keeps its written case.
			anInt=strBuffer.toUpperCase().indexOf(vWithAdminOption);
			if ( anInt > 0)
			{
				vGrantTokens.addElement(strBuffer.substring(0,anInt).trim());
				strBuffer.substring(anInt);
				vGrantTokens.addElement(vWithAdminOption);
			}
			else
			{
				// markerUsername tells makeGrantStatement to grant to referenceUsername rather
				// than to a name from the script.
				vGrantTokens.addElement(AppStatementMarkers.markerUsername);
			}

			vGrantTokens.trimToSize();

		}
		catch(Exception e)
		{
			// The vector built so far is still returned; errorshappend is the flag that records
			// the parse failure.
			errorshappend=true;
			AppDBLog.writeLog("Error in filterGrantStatement !"+anSQLStatement,e);
			AppMessage.showError("Error in filterGrantStatement !"+anSQLStatement);
			AppMessage.showError(e);
		}
		return vGrantTokens;
	}


	/**
	* Filter a <code>String</code> statement to
	* create a Vector of Token and attribute
	* for the command "TRUNCATE TABLE xxxxx".
	*
	* @param anSQLStatement      a String containing the TRUNCATE TABLE statement.
	*
	* @return  a Vector with Token as Strings.
	* @see  AppStatement
	*/

	public Vector filterTruncateTableStatement( String anSQLStatement)
	{
		// Produces [markerTruncateTable, table]; for "TRUNCATE TABLE T1;" the text after the
		// keyword is "T1;", the ";" is cut and "T1" is added. Nothing splits at spaces, so any
		// further words stay inside the table element.
		String strBuffer = null;
		Vector vTruncate=new Vector();
		try
		{
			anSQLStatement = trimLineFeeds(anSQLStatement);

			vTruncate.addElement(AppStatementMarkers.markerTruncateTable);
			strBuffer=anSQLStatement.substring(vTruncateTable.length()).trim();

			// got the remaining string. Now find the table name

			tempint =
			strBuffer.toUpperCase().indexOf(vSpace);
			// Only a terminator at the very end is removed; "T1 ;" becomes "T1 " and the trim that
			// follows removes the space.
			if (strBuffer.endsWith(vEndStatement) )  // Strip off the end of statement
			{
				strBuffer=strBuffer.substring(0,strBuffer.length()-vEndStatement.length());
			}

			strBuffer=strBuffer.trim();
			vTruncate.addElement(strBuffer);

			vTruncate.trimToSize();

		}
		catch(Exception e)
		{
			errorshappend=true;
			AppDBLog.writeLog("Error in filterTruncateTableStatement !"+anSQLStatement,e);
			AppMessage.showError("Error in filterTruncateTableStatement !"+anSQLStatement);
			AppMessage.showError(e);
		}
		return vTruncate;
	}

	/**
	* makes a valid and to the database meta injected
	* SQL statement for creating a View.
	* Note that vCreateView is followed by a space.
	*
	* @param vView       a Vector with Token as Strings.
	*
	* @return  String representing valid SQL create view statement.
	* @see  AppStatement
	*/

	public String makeCreateViewStatement( Vector vView)
	{
		// Walks [markerCreateView, view name, markerSelect, select Vector], the shape
		// filterCreateViewStatement and fetchCreateViewStatement build, and writes "CREATE VIEW V1
		// AS " plus the rebuilt select; two spaces appear before AS because vSpace is appended
		// before " AS ".
		try
		{
			// returnBuffer is reused by every make method, so it is emptied first; the result is
			// copied into a new String at the end, so later calls cannot change a returned
			// statement.
			returnBuffer.setLength(0);

			aEnum=vView.elements();
			// skip 'CREATE_VIEW' , jump to 'View_name' rest
			aEnum.nextElement();

			returnBuffer.append(vCreateView);
			returnBuffer.append(vSpace);

			// get the view name
			tempString=(String)aEnum.nextElement();
			AppDBLog.writeLog("Creating View:"+tempString.toUpperCase());

			returnBuffer.append(tempString);
			returnBuffer.append(vSpace);

			returnBuffer.append(" AS ");
			updateDisplay(tempString.toUpperCase());

			// get the next part of "create view" = 'Select_Statement'
			aEnum.nextElement();

			// get a vector with tokens
			// to rebuild a select statement from there then.
			String selectStatement=makeSelectStatement((Vector)aEnum.nextElement());

			// makeSelectStatement fills its own local buffer, so calling it here leaves the view
			// header already in returnBuffer intact.
			returnBuffer.append(selectStatement);

		}
		catch(Exception e)
		{
			// Failures here are only logged; unlike most make methods, the on-screen error count
			// is not raised.
			AppDBLog.writeLog("Error in makeCreateViewStatement !"+tempString,e);
		}
		return new String(returnBuffer);
	}

	/**
	  * Prepares a <code>String</code> statement to create an index in the target database.
	  *
	  * @param vIndexAttribute       a Vector with Token as Strings.
	  *
	  * @return  String representing a SQL  CREATE INDEX statement.
	  * @see  AppStatement
		*/
	public String makeCreateIndexStatement( Vector vIndexAttribute)
	{
		// Delegates with unique false, so the output starts with CREATE INDEX.
		return makeCreateIndexStatement(vIndexAttribute,false);
	}


	/**
	  * Prepares a <code>String</code> statement to create an unique index in the target database.
	  *
	  * @param vIndexAttribute       a Vector with Token as Strings.
	  *
	  * @return  String representing a SQL  CREATE INDEX statement.
	  * @see  AppStatement
	*/
	public String makeCreateUniqueIndexStatement( Vector vIndexAttribute)
	{
		// Same builder with unique true, which writes CREATE UNIQUE INDEX; the vector layout is
		// identical.
		return makeCreateIndexStatement(vIndexAttribute,true);
	}


	/**
	* makes a SQL select statement from a Vector of tokens.
	*
	* @param selectAttributes       a Vector with Token as Strings.
	*
	* @return  String representing a SQL select statement.
	* @see  AppStatement
	*/

	public String makeSelectStatement( Vector selectAttributes)
	{

		// Walks [markerSelect, columns, markerSelectTable, table, optional markerWhere and where
		// text], as filterSelectStatement builds it. A local buffer is used instead of
		// returnBuffer because makeCreateViewStatement, makeCreateTableStatement and
		// makeInsertStatement call this method while their own output sits in returnBuffer.
		StringBuffer strBuffer = new StringBuffer();
		String aToken=null;

		try
		{
			strBuffer.setLength(0);
			Enumeration selectEnum=selectAttributes.elements();
			// skip the select marker
			selectEnum.nextElement();

			strBuffer.append(vSelect);
			strBuffer.append(vSpace);
			if(getMakeNiceLayout())
			{
				strBuffer.append(vNewLine);
			}
			// The first column is written without a separator and every later one gets
			// vColumnSeperator in front, so columns A and B give "SELECT A,B".
			aToken=(String)selectEnum.nextElement();
			strBuffer.append(aToken);

			if(getMakeNiceLayout())
			{
				strBuffer.append(vNewLine);
			}

			// Columns are read until markerSelectTable; a vector without that marker runs the
			// Enumeration dry and the NoSuchElementException ends in the catch below.
			aToken=(String)selectEnum.nextElement();
			while ( !aToken.equalsIgnoreCase(AppStatementMarkers.markerSelectTable))
			{
				strBuffer.append(vColumnSeperator);
				strBuffer.append(aToken);

				if(getMakeNiceLayout())
				{
					strBuffer.append(vNewLine);
				}
				aToken=(String)selectEnum.nextElement();
			}

			strBuffer.append(vSpace);
			if(getMakeNiceLayout())
			{
				strBuffer.append(vNewLine);
			}

			strBuffer.append(vFrom);
			strBuffer.append(vSpace);
			aToken=(String)selectEnum.nextElement();
			strBuffer.append(aToken);
			strBuffer.append(vSpace);

			// After the table a token is read only while more follow; when it is markerWhere, the
			// next element is taken as the where text and the loop stops, giving "FROM T1  WHERE
			// <where text>".
			if (selectEnum.hasMoreElements())   // catch optional where
			{
				aToken=(String)selectEnum.nextElement();

				while (selectEnum.hasMoreElements())
				{
					if(aToken.equalsIgnoreCase(AppStatementMarkers.markerWhere))
					{

						if(getMakeNiceLayout())
						{
							strBuffer.append(vNewLine);
						}
						strBuffer.append(vSpace);
						strBuffer.append(vWhere);
						strBuffer.append(vSpace);

						// get the Where attribute
						aToken=(String)selectEnum.nextElement();

						strBuffer.append(aToken);

						break;
					}
          else
          {
					    strBuffer.append(vColumnSeperator);
					    strBuffer.append(aToken);
				    }
            aToken=(String)selectEnum.nextElement();
    	   }
			}

			if(getMakeNiceLayout())
			{
				strBuffer.append(vNewLine);
			}


		}
		catch(Exception e)
		{
			// In console mode the failure is silent; with a display, the error counter is read as
			// text, parsed, raised by one and written back, so that field must hold a number or
			// parseInt throws out of the catch.
			if( !getConsole())
			{
				AppDBLog.writeLog("Error in makeSelectStatement !"+aToken);
				int anInt=Integer.parseInt(getDisplay().getErrorCount().getFieldText());
				anInt++;
				getDisplay().getErrorCount().setFieldText(Integer.toString(anInt));
			}
		}
		return new String(strBuffer);
	}

	/**
	* makes a vaild and to the database meta injected
	* SQL statement for droping a table .
	* Note that vDropTable is followed a space.
	*
	* @param vTable       a Vector with Token as Strings.
	*
	* @return  String representing valid SQL drop table statement.
	* @see  AppStatement
	*/

	public String makeDropTableStatement( Vector vTable)
	{
		// Walks [markerDropTable, table, optional third element]; any third element, whatever its
		// value, adds CASCADE CONSTRAINTS, giving "DROP TABLE T1 CASCADE CONSTRAINTS".
		try
		{
			// skip 'DROP_TABLE'
			returnBuffer.setLength(0);

			aEnum=vTable.elements();
			aEnum.nextElement();

			returnBuffer.append(vDropTable);
			returnBuffer.append(vSpace);

			tempString=(String)aEnum.nextElement();
			updateDisplay(tempString.toUpperCase());
			returnBuffer.append(tempString);
			AppDBLog.writeLog("Dropping Table:"+tempString.toUpperCase());

			// filterDropTableStatement adds markerCascadeConstraints whenever text follows the
			// table name, so this presence test and that split belong together.
			if (aEnum.hasMoreElements()) // optional cascade ?
			{
				returnBuffer.append(vSpace);
				returnBuffer.append(vCascadeConstraints);
			}

			if(getMakeNiceLayout())
			{
				returnBuffer.append(vNewLine);
			}

	 	}

		catch(Exception e)
		{
			if( !getConsole())
			{
				AppDBLog.writeLog("Error in makeDropTableStatement !"+tempString);
				tempString=getDisplay().getErrorCount().getFieldText();
				int anInt=Integer.parseInt(tempString);
				anInt++;
				getDisplay().getErrorCount().setFieldText(Integer.toString(anInt));
			}
		}
		return new String(returnBuffer);
	}

	public AppBufferedVector fetchCreateIndexStatement(AppBufferedVector vIndexStatements)
	{
		// Primary key constraint names are read first so that indexes carrying the same name are
		// skipped below; the match is by name only, so any index sharing a name with a primary key
		// constraint is skipped.
		constraintquery="SELECT CONSTRAINT_NAME FROM USER_CONSTRAINTS WHERE CONSTRAINT_TYPE = 'P'";
		indexquery="SELECT INDEX_NAME,TABLE_NAME,UNIQUENESS,TABLESPACE_NAME,INITIAL_EXTENT,NEXT_EXTENT,MIN_EXTENTS,MAX_EXTENTS,PCT_INCREASE FROM USER_INDEXES";
		// The quoted index name is appended to this text for each index, since the query runs
		// through a plain Statement.
		columnindexquery="SELECT COLUMN_NAME FROM USER_IND_COLUMNS WHERE INDEX_NAME = ";

		try
		{

			// tempVect1 holds the primary key names for the whole index loop, which is why each
			// index is built in tempVect2 instead.
			tempVect1.removeAllElements();
			aStatement=databaseConnection.createStatement();

			constraints=aStatement.executeQuery(constraintquery);
			while (constraints.next())
			{
				tempVect1.addElement(constraints.getString("CONSTRAINT_NAME"));
			}
			constraints.close();
			aStatement.close();

			bStatement=databaseConnection.createStatement();

			indexes=bStatement.executeQuery(indexquery);
			while (indexes.next())
			{ // Create the small vector for the statement attributes
				tempVect2.removeAllElements();

				indexname=indexes.getString("INDEX_NAME");
				AppDBLog.writeLog("Fetching Index:"+indexname);
				// indexes of primary key constraints are skipped
				if (!tempVect1.contains(indexname))
				{

					tablename=indexes.getString("TABLE_NAME");

					uniqueness=indexes.getString("UNIQUENESS");

					tablespacename=indexes.getString("TABLESPACE_NAME");

					initextent=indexes.getString("INITIAL_EXTENT");

					nextextent=indexes.getString("NEXT_EXTENT");

					minextent=indexes.getString("MIN_EXTENTS");

					maxextent=indexes.getString("MAX_EXTENTS");

					pctincrease=indexes.getString("PCT_INCREASE");

					// The total shown is the number of entries buffered before this index is
					// added, so it lags by one.
					if( !getConsole())
					{
						getDisplay().getTotalObjects().setFieldText(Integer.toString(vIndexStatements.size()));
					}
					updateDisplay(indexname); // display

					// Only the exact value "UNIQUE" picks the unique marker; any other value gives
					// a plain index.
					if (uniqueness.equals("UNIQUE"))
					{
						tempVect2.addElement(AppStatementMarkers.markerCreateUniqueIndex);
					}
					else
					{
						tempVect2.addElement(AppStatementMarkers.markerCreateIndex);
					}
					tempVect2.addElement(indexname);
					tempVect2.addElement(tablename);

					cStatement=databaseConnection.createStatement();
					// For index I1 the query ends with "WHERE INDEX_NAME = 'I1'"; the name is
					// upper-cased and wrapped in vValueStringBinder.
					indexColumns=cStatement.executeQuery(columnindexquery.concat(vValueStringBinder+indexname.toUpperCase()+vValueStringBinder));
					while(indexColumns.next())
					{
						field=indexColumns.getString("COLUMN_NAME");
						tempVect2.addElement(field);
					}
					indexColumns.close();
					cStatement.close();
					// The tail [markerTablespace, tablespace, markerStorage, five extent values]
					// is the order makeCreateIndexStatement expects, although that builder takes
					// the tablespace from getIndexTablespace and the extents from getExtends, so
					// only the markers steer it.
					tempVect2.addElement(AppStatementMarkers.markerTablespace);
					tempVect2.addElement(tablespacename);
					tempVect2.addElement(AppStatementMarkers.markerStorage);
					tempVect2.addElement(initextent);
					tempVect2.addElement(nextextent);
					tempVect2.addElement(minextent);
					tempVect2.addElement(maxextent);
					tempVect2.addElement(pctincrease);
					// add index Vector to Vector with all indexes
					vIndexStatements.addElementToDisk(tempVect2);
				}
			}

			indexes.close();
			bStatement.close();

			// Both objects were closed earlier; JDBC treats closing an already closed ResultSet or
			// Statement as a no-op.
			if(indexColumns!=null)
				indexColumns.close();
			if(aStatement!=null)
				aStatement.close();
		}
		catch (Exception e)
		{
			AppDBLog.writeLog("Error in AppStatementOracle.fetchCreateIndexStatement !",e);
			AppMessage.showError(e);
			if( !getConsole())
			{
				int anInt=Integer.parseInt(getDisplay().getErrorCount().getFieldText());
				anInt++;
				getDisplay().getErrorCount().setFieldText(Integer.toString(anInt));
			}
		}
		return vIndexStatements;
	}

	public AppBufferedVector fetchCreateViewStatement(AppBufferedVector vViewStatements)
	{
		// The WHERE clause restricts this fetch to the single view V0000_LABELS; other views of
		// the schema are not read.
		viewquery="SELECT VIEW_NAME,TEXT FROM USER_VIEWS WHERE VIEW_NAME = 'V0000_LABELS'";

		try
		{
			aStatement=databaseConnection.createStatement();

			views=aStatement.executeQuery(viewquery);
			while (views.next())
			{ // Create the small vector for the statement attributes
				// tempVect1 is cleared for each row and handed to addElementToDisk, so the same
				// Vector object carries each view in turn.
				tempVect1.removeAllElements();

				viewname=views.getString("VIEW_NAME");
				viewname=viewname.toUpperCase();

				tempVect1.addElement(AppStatementMarkers.markerCreateView);
				tempVect1.addElement(viewname);
				tempVect1.addElement(AppStatementMarkers.markerSelect);

				text=views.getString("TEXT");
				// The stored view text goes through filterSelectStatement, so it must fit what
				// that filter splits: columns before " FROM ", tables up to WHERE.
				tempVect1.addElement(filterSelectStatement(text.trim()));

				vViewStatements.addElementToDisk(tempVect1);
			}
			views.close();
			aStatement.close();
			views.close();

		}
		catch (Exception e)
		{
			AppDBLog.writeLog("Error in AppStatementOracle.fetchCreateViewStatement !",e);
			AppMessage.showError(e);
			if( !getConsole())
			{
				int anInt=Integer.parseInt(getDisplay().getErrorCount().getFieldText());
				anInt++;
				getDisplay().getErrorCount().setFieldText(Integer.toString(anInt));
			}
		}
		return vViewStatements;
	}


    /*
    * Oracle Implementation of Database Filter Errors. These should begin with an 'ORA-xxxxx'
    * error id. If any additional errors are found during database creation, they should
    * be added here.
    */
    public boolean filterErrors(String filterkey, Exception anException, String executedSQL) {

        // Decides whether a failed statement is ignored: true only when filterkey and the start of
        // the exception message match one of the pairs below, false otherwise. Most matches are
        // logged as warnings only when getWriteDebugStatements is on.
        boolean isFiltered = false;

        // Matching uses startsWith on getMessage, so "ORA-00406: ..." matches while a message with
        // any text before the code does not; a null message throws NullPointerException out of
        // this method.
        if (filterkey.equals(AppStatementMarkers.markerDropColumn) &&
        (anException.getMessage().startsWith("ORA-00406"))) {

            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }

            return isFiltered;
        }
        if (filterkey.equals(AppStatementMarkers.markerDropColumn) &&
        (anException.getMessage().startsWith("ORA-00904"))) {

            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }

            return isFiltered;
        }

        // This pair is accepted silently: unlike the others it writes nothing to the log, even
        // with debug statements on.
        if (filterkey.equals(AppStatementMarkers.markerAlterTable) &&
        (anException.getMessage().startsWith("ORA-02260"))) {

            isFiltered = true;

            return isFiltered;

        }

        if (filterkey.equals(AppStatementMarkers.markerForeignKey) &&
         (anException.getMessage().startsWith("ORA-02275"))) {
            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }
            return isFiltered;

        }

        if (filterkey.equals(AppStatementMarkers.markerAlterTable) &&
        (anException.getMessage().startsWith("ORA-02275"))) {

            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }

            return isFiltered;
        }

        // For CREATE TABLE the SQL and message are logged whether or not debug statements are
        // enabled.
        if (filterkey.equals(AppStatementMarkers.markerCreateTable) &&
        (anException.getMessage().startsWith("ORA-00955"))) {

            isFiltered = true;

            AppDBLog.writeLog(executedSQL);
            AppDBLog.writeLog("Database Warning", anException.getMessage());

            return isFiltered;

        }

        if (filterkey.equals(AppStatementMarkers.markerCreateIndex) &&
         (anException.getMessage().startsWith("ORA-00955"))) {

            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }
            return isFiltered;
        }

        if (filterkey.equals(AppStatementMarkers.markerCreateUniqueIndex) &&
            (anException.getMessage().startsWith("ORA-00955"))) {

            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }
            return isFiltered;
        }

        if (filterkey.equals(AppStatementMarkers.markerAlterTable) &&
            (anException.getMessage().startsWith("ORA-02443"))) {

            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }
            return isFiltered;
        }

        if (filterkey.equals(AppStatementMarkers.markerDropTable) &&
         (anException.getMessage().startsWith("ORA-00942"))) {
            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }
            return isFiltered;
        }

        if (filterkey.equals(AppStatementMarkers.markerCreateSynonym) &&
           (anException.getMessage().startsWith("ORA-01471"))) {
            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }


            return isFiltered;
        }

        if (filterkey.equals(AppStatementMarkers.markerGrant) &&
           (anException.getMessage().startsWith("ORA-01749"))) {
            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }

            return isFiltered;
        }

        if (filterkey.equals(AppStatementMarkers.markerCreateSynonym) &&
        (anException.getMessage().startsWith("ORA-00955"))) {
            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }

            return isFiltered;
        }

        if (filterkey.equals(AppStatementMarkers.markerAlterTable) &&
        (anException.getMessage().startsWith("ORA-01442"))) {

            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }

            return isFiltered;
        }

        if (filterkey.equals(AppStatementMarkers.markerCreateUniqueIndex) &&
         (anException.getMessage().startsWith("ORA-01408"))) {
            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }
            return isFiltered;
        }

        if (filterkey.equals(AppStatementMarkers.markerCreateIndex) &&
        (anException.getMessage().startsWith("ORA-01408"))) {
            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }
            return isFiltered;
        }

        if (filterkey.equals(AppStatementMarkers.markerDropIndex) &&
        (anException.getMessage().startsWith("ORA-01418"))) {
            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }
            return isFiltered;
        }

        if (filterkey.equals(AppStatementMarkers.markerInsert) &&
        (anException.getMessage().startsWith("ORA-00001"))) {
            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }
            return isFiltered;
        }

        if (filterkey.equals(AppStatementMarkers.markerAlterTable) &&
        (anException.getMessage().startsWith("ORA-01430"))) {
            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }
            return isFiltered;
        }

        // The same code can match under several keys (ORA-00955 for tables, indexes and synonyms),
        // so the filter key decides; with no pair matched false is returned.
        return isFiltered;

    }

    /*
     * Oracle implementation of Drop Column statement.
     */
    public String makeDropColumnStatement(Vector aVector) {
        // Walks [markerDropColumn, table, markerDropColumn, column], the shape
        // filterAlterTableStatement builds for DROP COLUMN, and writes "ALTER TABLE T1 DROP COLUMN
        // C1".
        try {

            returnBuffer.setLength(0);
            aEnum = aVector.elements();
/* remove version string from vector ! */
            aEnum.nextElement();
/* start building sql statement */
            returnBuffer.append(vAlterTable);
            returnBuffer.append(vSpace);
            tempString = (String) aEnum.nextElement();
            returnBuffer.append(tempString);
            returnBuffer.append(vSpace);

            if (getMakeNiceLayout()) {
                returnBuffer.append(vNewLine);
            }

            // The table name is also copied into the shared tablename field, which other methods
            // overwrite freely.
            tablename = tempString;

            updateDisplay(tempString);


            // This element is the second markerDropColumn; it is read only to step past it and is
            // replaced at once.
            tempString = (String) aEnum.nextElement();
            returnBuffer.append(vDropColumn);
            returnBuffer.append(vSpace);
            tempString = (String) aEnum.nextElement();

            returnBuffer.append(tempString);
            AppDBLog.writeLog("Dropping column:" + tempString.trim());

            if (getMakeNiceLayout()) {
                returnBuffer.append(vNewLine);
            }

        } catch (Exception anException) {
            if (!getConsole()) {
                AppDBLog.writeLog("Error in makeDropColumnStatement !" + tempString);

                tempString = getDisplay().getErrorCount().getFieldText();
                int intErrorCount = Integer.parseInt(tempString);
                intErrorCount += 1;
                getDisplay().getErrorCount().setFieldText(Integer.toString(intErrorCount));

            }
        }

        return new String(returnBuffer);
    }


    /*
     * Oracle implementation of Create Index Statement.
     */

    public String makeCreateIndexStatement(Vector aVector, boolean unique) {

        // Walks [marker, index name, table, first column, more columns, optional markerTablespace,
        // its value, markerStorage, extents], the order filterCreateIndexStatement and
        // fetchCreateIndexStatement give. For name i1, table T1 and columns A, B without a
        // tablespace it writes "CREATE INDEX I1 ON T1(A,B)".
        try {

            returnBuffer.setLength(0);
            aEnum = aVector.elements();
/* remove version string from vector ! */
            aEnum.nextElement();
/* start building sql statement */
            if (unique) {
                returnBuffer.append(vCreateUniqueIndex);
            } else {
                returnBuffer.append(vCreateIndex);
            }

            returnBuffer.append(vSpace);
            tempString = (String) aEnum.nextElement();
            // The name is upper-cased before use, so i1 and I1 produce the same statement.
            tempString = tempString.toUpperCase();
            returnBuffer.append(tempString);

            AppDBLog.writeLog("Creating Index:" + tempString);

            updateDisplay(tempString.toUpperCase());
                                 

            returnBuffer.append(vSpace);

            if (getMakeNiceLayout()) {
                returnBuffer.append(vNewLine);
            }

            returnBuffer.append(vOn);
            returnBuffer.append(vSpace);

            tempString = (String) aEnum.nextElement();
            returnBuffer.append(tempString);


            // No space is written between the table and "(", giving "T1(A,B)".
            returnBuffer.append(vLeftParentheses);



            tempString = (String) aEnum.nextElement();

            returnBuffer.append(tempString);


/*
 * get rest of elements in vector. These elements contain information about
 * the columns that make up the index.
 */

            while (aEnum.hasMoreElements()) {

                tempString = (String) aEnum.nextElement();

                // markerTablespace ends the column list; without it the loop runs to the end of
                // the vector and only ")" follows.
                if (tempString.equalsIgnoreCase(AppStatementMarkers.markerTablespace)) {
                    break;
                } else {

                    returnBuffer.append(vColumnSeperator);
                    returnBuffer.append(tempString);


                }
            }

            returnBuffer.append(vRightParentheses);

/*
 * the 'tablespace' marker should now have been reached, which is the
 * beginning of the tablespace statement.
 *
 */
            if (aEnum.hasMoreElements()) {


                tempString = (String) aEnum.nextElement();

                returnBuffer.append(vSpace);

                if (getMakeNiceLayout()) {
                    returnBuffer.append(vNewLine);
                }

                // The tablespace element read just before is not used; the index goes into
                // getIndexTablespace(), which fetchIndexTablespace sets.
                returnBuffer.append(vTableSpace);
                returnBuffer.append(vSpace);
                returnBuffer.append(getIndexTablespace());

/* now get storage info */

                tempString = (String) aEnum.nextElement();

                // After a tablespace marker the vector must hold its value and then an element
                // starting with markerStorage; if it ends after the value, nextElement throws and
                // the catch handles it.
                if (tempString.startsWith(AppStatementMarkers.markerStorage)) {
                    returnBuffer.append(vSpace);

                    if (getMakeNiceLayout()) {
                        returnBuffer.append(vNewLine);
                    }

                    returnBuffer.append(vStorage);
                    returnBuffer.append(vLeftParentheses);

                    if (getMakeNiceLayout()) {
                        returnBuffer.append(vNewLine);
                    }

                    returnBuffer.append(vStorageInitial);
                    returnBuffer.append(vSpace);
                    // The five extent values in the vector are never read; INITIAL, NEXT,
                    // MINEXTENTS, MAXEXTENTS and PCTINCREASE all come from getExtends(), so every
                    // index gets the same storage settings.
                    AppExtends aExtents = getExtends();
                    tempString = aExtents.initextent;
                    returnBuffer.append(tempString);
                    returnBuffer.append(vSpace);

                    if (getMakeNiceLayout()) {
                        returnBuffer.append(vNewLine);
                    }

                    returnBuffer.append(vStorageNext);
                    returnBuffer.append(vSpace);
                    tempString = aExtents.nextextent;
                    returnBuffer.append(tempString);
                    returnBuffer.append(vSpace);

                    if (getMakeNiceLayout()) {
                        returnBuffer.append(vNewLine);
                    }

                    returnBuffer.append(vStorageMin);
                    returnBuffer.append(vSpace);
                    tempString = aExtents.minextent;
                    returnBuffer.append(tempString);
                    returnBuffer.append(vSpace);

                    if (getMakeNiceLayout()) {
                        returnBuffer.append(vNewLine);
                    }

                    returnBuffer.append(vStorageMax);
                    returnBuffer.append(vSpace);
                    tempString = aExtents.maxextent;

                    returnBuffer.append(tempString);
                    returnBuffer.append(vSpace);


                    if (getMakeNiceLayout()) {
                        returnBuffer.append(vNewLine);
                    }

                    returnBuffer.append(vStorageIncrease);
                    returnBuffer.append(vSpace);
                    tempString = aExtents.pctincrease;
                    returnBuffer.append(tempString);

                    if (getMakeNiceLayout()) {
                        returnBuffer.append(vNewLine);
                    }

                    returnBuffer.append(vRightParentheses);

                } else {
                    // Any other element in the storage position is only logged, and the statement
                    // is returned without a storage clause.
                    AppDBLog.writeLog("Error, unknown information in vector !" + tempString);
                }

            } // End if has more elements

            if (getMakeNiceLayout()) {
                returnBuffer.append(vNewLine);
            }

        } catch (Exception anException) {
            if (!getConsole()) {
                AppDBLog.writeLog("Error in makeCreateIndexStatement !" + tempString);

                tempString = getDisplay().getErrorCount().getFieldText();
                int intErrorCount = Integer.parseInt(tempString);
                intErrorCount += 1;
                getDisplay().getErrorCount().setFieldText(Integer.toString(intErrorCount));

            }

        }

        return new String(returnBuffer);
    }

    /*
     * Oracle implementation of the conversion statement
     */
    public String makeConversionStatement(String[] aVector) {

        // convertBuffer is reset to null so that an unknown type returns null rather than the
        // previous call's result.
        convertBuffer = null;

        // The type code is parsed outside the try, so a non-numeric aVector[0] throws
        // NumberFormatException to the caller.
        convertint = Integer.parseInt(aVector[0]);

        try {

            switch (convertint) {

                // Types 1 and 2 fall through to the same TO_DATE form: {"1", "01/02/03",
                // "MM/DD/RR"} becomes TO_DATE('01/02/03','MM/DD/RR'), with value and format each
                // wrapped in vValueStringBinder.
                case 1:

                case 2: {

                     convertBuffer = new StringBuffer().append(cToDate)
                                                       .append(vLeftParentheses)
                                                       .append(vValueStringBinder)
                                                       .append(aVector[1])
                                                       .append(vValueStringBinder)
                                                       .append(vColumnSeperator)
                                                       .append(vValueStringBinder)
                                                       .append(aVector[2])
                                                       .append(vValueStringBinder)
                                                       .append(vRightParentheses).toString();
                     break;
                }

                case 3: {
                    // Type 3 ignores the other array entries and yields the SYSDATE keyword.
                    convertBuffer = cSysdate;
                    break;
                }

                // Other codes are logged and null is returned; makeInsertStatement appends that as
                // the text "null".
                default: {
                    AppDBLog.writeLog("Unknown Conversiontype in makeConversionStatement !");
                    break;
                }
            }

        } catch (Exception anException) {
            AppDBLog.writeLog("Error in makeConversionStatement !", anException);
        }
        return convertBuffer;
    }


    /**
    * creates a generic database user.
    */
                               
    private void createUserAccount(String api, 
                                   String password, 
                                   String dataTablespace, 
                                   String indexTablespace, 
                                   String temporaryTablespace)
        throws SQLException {

        // All five values are spliced in as written, without quoting, so each must already be
        // valid in its position; the user gets unlimited quota on the data, index and temporary
        // tablespaces, which may be one name given three times.
        String aStatement = "CREATE USER " + api + " IDENTIFIED BY " + password + 
                            " DEFAULT TABLESPACE " + dataTablespace + 
                            " TEMPORARY TABLESPACE " + temporaryTablespace + 
                            " QUOTA UNLIMITED ON " + dataTablespace +
                             " QUOTA UNLIMITED ON " + indexTablespace +
                              " QUOTA UNLIMITED ON " + temporaryTablespace;


        // The local String named aStatement hides the inherited Statement field, so
        // this.aStatement is needed for the JDBC statement; any SQLException reaches
        // createDatabaseUser.
        this.aStatement=this.dbaConnection.createStatement();
        this.aStatement.execute(aStatement);
        this.aStatement.close();

    }


         public String[] getNormalTablespaces(){

        // Returns the online, permanent tablespaces other than SYSTEM, RBS and DRSYS, read through
        // dbaConnection from DBA_TABLESPACES.
        ResultSet rs=null;
        String[] tablespaceArray=null;

        Vector aVector = new Vector();

        String query = "select tablespace_name from dba_tablespaces where tablespace_name not in ('SYSTEM','RBS','DRSYS') and status = 'ONLINE' and contents = 'PERMANENT'";

        try {

            this.aStatement=this.dbaConnection.createStatement();
            rs=this.aStatement.executeQuery(query);

            while (rs.next()){
                aVector.addElement(rs.getString("tablespace_name"));
            }

            aVector.trimToSize();

            // An empty result gives an empty array; null comes back only when the query fails
            // before the array is built.
            tablespaceArray = new String[aVector.size()];
            aVector.copyInto(tablespaceArray);

            rs.close();
            this.aStatement.close();

            return tablespaceArray;

        }
        catch(Exception anException) {
            AppDBLog.writeLog("Query:" + query);
            AppDBLog.writeLog(anException);
            AppMessage.showError(anException);
        }

            return tablespaceArray;
}

         public String[] getTemporaryTablespaces(){

        // Same flow as getNormalTablespaces, limited to online tablespaces whose contents are
        // TEMPORARY.
        ResultSet rs=null;
        String[] tablespaceArray=null;

        Vector aVector = new Vector();

        String query = "select tablespace_name from dba_tablespaces where status = 'ONLINE' and contents = 'TEMPORARY'";

        try {

            this.aStatement=this.dbaConnection.createStatement();
            rs=this.aStatement.executeQuery(query);

            while (rs.next()){
                aVector.addElement(rs.getString("tablespace_name"));
            }

            aVector.trimToSize();

            tablespaceArray = new String[aVector.size()];
            aVector.copyInto(tablespaceArray);

            rs.close();
            this.aStatement.close();

            return tablespaceArray;

        }
        catch(Exception anException) {
            AppDBLog.writeLog("Query:" + query);
            AppDBLog.writeLog(anException);
            AppMessage.showError(anException);
        }

            return tablespaceArray;
}





    /**
     * Methode creating and maintain Tablespaces
     *
     * @param name tablespace name
     * @param file Filename
     * @param size initial size
     * @param nextsize extent size
     * @param temp true if Tablespace for temporary segments (like sorting)
     * @return for success true
     */
    public boolean createTablespace(String name, String file, String size, String nextsize, boolean temp) {
        // Builds one of four statements from temp and isManagedLocally. For DATA1, no file, size
        // 100M, next 10M, permanent and local, with getFilePath "/u01/", the text is "CREATE
        // TABLESPACE DATA1 DATAFILE '/u01/DATA1.dbf' SIZE 100M REUSE AUTOEXTEND ON NEXT 10M EXTENT
        // MANAGEMENT LOCAL AUTOALLOCATE".
        String statement = "CREATE ";

        try {

            // A missing file name becomes the tablespace name plus ".dbf", placed in the directory
            // getFilePath returns.
            if (file == null) {
                file = name + ".dbf";
            }
            // Only a temporary tablespace on a locally managed system becomes CREATE TEMPORARY
            // TABLESPACE with a TEMPFILE; a temporary one under dictionary management uses a
            // DATAFILE and the trailing TEMPORARY keyword instead.
            if (temp && isManagedLocally()) {
                statement += "TEMPORARY ";
            }
            statement += " TABLESPACE " + name;
            if (temp && isManagedLocally()) {
                statement += " TEMPFILE ";
            } else {
                statement += " DATAFILE ";
            }
            // The file name is appended straight after getFilePath, so that path must end with its
            // separator; getFilePath may throw, which the catch turns into false.
            statement += "'" + this.getFilePath() + file + "'" + " SIZE " + size + " REUSE AUTOEXTEND ON NEXT " + nextsize;
            // The four conditions below cover each temp/local pair once, so exactly one
            // extent-management tail is appended.
            if (!temp && isManagedLocally()) {
                statement += " EXTENT MANAGEMENT LOCAL AUTOALLOCATE";
            }
            if (!temp && !isManagedLocally()) {
                statement += " EXTENT MANAGEMENT DICTIONARY";
            }
            if (temp && isManagedLocally()) {
                statement += " EXTENT MANAGEMENT LOCAL";
            }
            if (temp && !isManagedLocally()) {
                statement += " TEMPORARY";
            }
            aStatement = dbaConnection.createStatement();
            // Any exception here or earlier skips the true return and ends in the false at the
            // bottom, after the statement and message are logged.
            aStatement.executeQuery(statement);
            aStatement.close();

            return true;

        } catch (Exception e) {
            AppDBLog.writeLog(statement);
            AppDBLog.writeLog("Exception in creating Oracle Database (Tablespace) \""+name+"\"", e.getMessage());
            AppMessage.showError(e);
        }
        return false;
    }
    /**
     * Returns true if Tablespaces are local managed.
     *
     * @return Is it local managed?
     */
    private boolean isManagedLocally() {
        return manageLocally;
    }
    /**
     * This method calls the method from the super class for opening a database
     * connection. In the next step the methods executes a database command
     * for setting the session date format to the configured date format.
     *
     * @return Was connection and setting successful?
     */
    public boolean openConnection() {
        // A failed base connection returns false before any SQL runs.
        if (!super.openConnection()) {
            return false;
        }
        try {
            AppDBLog.writeLog("Changing the session dateformat to:" + vDateFormat);
            // Sets the session NLS_DATE_FORMAT to vDateFormat, e.g. "ALTER SESSION SET
            // NLS_DATE_FORMAT = 'MM/DD/RR HH24:MI:SS'"; a failure makes the method report false
            // although the base connection stays open.
            databaseConnection.createStatement()
                    .execute("ALTER SESSION SET NLS_DATE_FORMAT = " + vValueStringBinder + vDateFormat + vValueStringBinder);
        } catch (Exception e) {
            AppDBLog.writeLog(e);
            AppMessage.showError(e);
            return false;
        }
        return true;
    }
    /**
     * This method filters the insert statement.<br>
     * As return the app-specific database independent SQL statement will be
     * returned inside the vector:
     * <pre>vector[0]          the insert marker
     * vector[1]          the name of the table
     * vector[i]          all column names, if the statement lists them
     * followed by        the values marker and the found values,
     *                    or the select marker and the filtered select statement
     * </pre>
     *
     * @param statement filtered by this method.
     * @return the filtered statement.
     */
    public Vector filterInsertStatement(String statement) {
        Vector tempVector = new Vector();

        int columnEnd = 0;
        try {
            statement = trimLineFeeds(statement);
            tempVector.addElement(AppStatementMarkers.markerInsert);
            // The keyword is cut by the length of vInsert, so the text must start with INSERT
            // INTO; the rest, e.g. "T1 (A,B) VALUES (1,'x')", drives the choice below.
            final String insertRest = statement.substring(vInsert.length()).trim();
            columnEnd = insertRest.indexOf(vLeftParentheses);
            String tempString = null;
            // A left parenthesis opens the column list only when it follows the table name; in
            // INSERT INTO t VALUES (...) or INSERT INTO t SELECT f(a) ... it belongs to the rest.
            if (columnEnd >= 0 && insertRest.substring(0, columnEnd).trim().indexOf(vSpace) < 0) {
                // Filtering the column names
                tempString = insertRest.substring(0, columnEnd);
                // For "T1 (A,B) VALUES (1,'x')" the left parenthesis is at 3 and "T1" holds no
                // space, so tempString is "T1 " and tempString2 is "(A,B) VALUES (1,'x')".
                final String tempString2 = insertRest.substring(insertRest.indexOf(vLeftParentheses));
                tempVector.addElement(tempString.toUpperCase().trim());
                // The column text runs to the first ")" of tempString2, here "A,B"; the loop cuts
                // it at each separator and upper-cases and trims every name.
                tempString = tempString2.substring(vLeftParentheses.length(), tempString2.indexOf(vRightParentheses));
                while ((columnEnd = tempString.indexOf(vColumnSeperator)) > 0) {
                    tempVector.addElement(tempString.substring(0, columnEnd).toUpperCase().trim());
                    tempString = tempString.substring(columnEnd + vColumnSeperator.length());
                }
                tempVector.addElement(tempString.toUpperCase().trim());
                // What follows the column list is the source: "VALUES (1,'x')" puts VALUES at 0; a
                // SELECT gives -1 unless VALUES occurs inside it, and takes the select branch.
                tempString = tempString2.substring(tempString2.indexOf(vRightParentheses) + vRightParentheses.length()).trim();
                columnEnd = tempString.toUpperCase().indexOf(vValues);

            } else {
                // Without a column list, the table name ends at the first space. The rest is the
                // value list when it starts with the values keyword, else a SELECT.
                columnEnd = insertRest.toUpperCase().indexOf(vSpace);

                // The table is upper-cased like the column names, while values keep their case.
                tempVector.addElement(insertRest.substring(0, columnEnd).toUpperCase().trim());
                tempString = insertRest.substring(columnEnd).trim();
                columnEnd = tempString.toUpperCase().startsWith(vValues) ? 0 : -1;
            }
            if (columnEnd >= 0) {
                // The keyword is skipped and the rest trimmed, so the list starts at its "(" with
                // or without a space after VALUES.
                tempString = tempString.substring(columnEnd + vValues.length()).trim();
                tempVector.addElement(AppStatementMarkers.markerValues);
                // The outer parentheses are removed using the last ")" of the text, so parentheses
                // inside values stay; "(1,'x')" leaves "1,'x'".
                tempString = tempString.substring(vLeftParentheses.length(), tempString.lastIndexOf(vRightParentheses)).trim();

                // A positive result is used as the length of a leading conversion call; that
                // prefix becomes a String array via convertFunctionString, stored after
                // markerConversionFunction, which makeInsertStatement hands to
                // makeConversionStatement.
                columnEnd = checkForConversionFunction(tempString);

                String columnValue;
                if (columnEnd > 0) {
                    columnValue = tempString.substring(0, columnEnd);
                    tempString = tempString.substring(columnEnd);

                    final String[] tempArray = convertFunctionString(columnValue);

                    tempVector.addElement(AppStatementMarkers.markerConversionFunction);
                    tempVector.addElement(tempArray);
                } else {
                    // Otherwise devideString supplies the first value; its length plus one is cut
                    // off later, skipping the value and the one character after it, normally the
                    // separator.
                    columnValue = devideString(tempString);
                    tempVector.addElement(columnValue.trim());
                }
                // When the value is the whole remaining text it was the last one, and null ends
                // the scan.
                if (columnValue.equals(tempString)) {
                    tempString = null;
                } else {
                    // For "1,'x'" with a first value "1", the cut starts at 2 and leaves "'x'".
                    tempString = tempString.substring(columnValue.length() + 1).trim();
                    if (tempString.startsWith(vColumnSeperator)) {
                        tempString = tempString.substring(vColumnSeperator.length());
                    }
                }
                if (tempString != null) {
                    tempString = tempString.trim();
                }

                // Each pass takes one value, either a conversion call or a plain value, and
                // shrinks tempString until the last value sets it to null.
                while (tempString != null) {
                    columnEnd = checkForConversionFunction(tempString);
                    if (columnEnd > 0) {
                        columnValue = tempString.substring(0, columnEnd);
                        // A conversion call that is not the last value is followed by one
                        // separator character, which the +1 skips.
                        if (!columnValue.equals(tempString)) {
                            tempString = tempString.substring(columnEnd + 1).trim();
                        } else {
                            tempString = "";
                        }
                        final String[] tempArray = convertFunctionString(columnValue.trim());

                        tempVector.addElement(AppStatementMarkers.markerConversionFunction);
                        tempVector.addElement(tempArray);

                        if (tempString.equals("")) {
                            tempString = null;
                        }
                    } else {

                        columnValue = devideString(tempString);
                        tempVector.addElement(columnValue.trim());

                        if (tempString.startsWith(vColumnSeperator)) {
                            tempString = tempString.substring(vColumnSeperator.length());
                        }

                        // A leading separator is removed before the comparison, so a remaining
                        // "'x'" compares equal to the value "'x'" and ends the loop.
                        if (columnValue.equals(tempString.trim())) {
                            tempString = null;
                        } else {
                            tempString = tempString.trim().substring(columnValue.length() + 1).trim();
                            if (tempString.startsWith(vColumnSeperator)) {
                                tempString = tempString.substring(vColumnSeperator.length());
                            }
                        }
                    }
                }
            } else {
                // Without VALUES the remaining text, e.g. "SELECT A FROM T2", is filtered as a
                // select and stored after markerSelect, which makeInsertStatement rebuilds with
                // makeSelectStatement.
                tempVector.addElement(AppStatementMarkers.markerSelect);
                tempVector.addElement(filterSelectStatement(tempString));
            }
            tempVector.trimToSize();
        } catch (Exception e) {
            errorshappend = true;
            AppDBLog.writeLog("Error in filterInsertStatement !" + statement, e);
            AppMessage.showError("Error in filterInsertStatement !" + statement);
            AppMessage.showError(e);
        }
        return tempVector;
    }
    /**
     * This method filters the delete statement.<br>
     * As return the app-specific database independent SQL statement will be
     * returned inside the vector:
     * <pre>vector[0]          the delete marker
     * vector[1]          the name of the table
     * vector[2]          the where clause keyword
     * vector[3]          the filtered where clause
     * </pre>
     *
     * @param statement filtered by this method.
     * @return the filtered statement.
     */
    public Vector filterDeleteStatement(String statement) {
        // Produces [markerDelete, table text, vWhere, filtered where clause], or [markerDelete,
        // table text] when there is no WHERE.
        final Vector tempVector = new Vector();
        Object tempTableName = null;
        Object statementRest = null;
        try {
            statement = trimLineFeeds(statement);
            tempVector.addElement(AppStatementMarkers.markerDelete);
            // Only DELETE is cut, so FROM stays in the table element: "DELETE FROM T1 WHERE A = 1"
            // yields " FROM T1 ", trimmed to "FROM T1", which makeDeleteStatement writes back
            // after DELETE.
            final String deleteRest = statement.substring(vDelete.length());
            // WHERE is searched in the upper-cased rest, so any case matches and the first
            // occurrence wins.
            if (deleteRest.toUpperCase().indexOf(vWhere) >= 0) {
                tempTableName = deleteRest.substring(0, deleteRest.toUpperCase().indexOf(vWhere));
                String whereClause = null;
                whereClause = deleteRest.substring(deleteRest.toUpperCase().indexOf(vWhere));
                tempVector.addElement(tempTableName.toString().trim());
                tempVector.addElement(vWhere);
                whereClause = whereClause.substring(vWhere.length());
                tempVector.addElement(filterWhereClause(whereClause));
            } else {
                // Without WHERE the table text ends at ";", so the statement must be terminated;
                // otherwise indexOf gives -1 and substring throws into the catch.
                tempTableName = deleteRest.substring(0, deleteRest.toUpperCase().indexOf(vEndStatement));
                statementRest = deleteRest.substring(deleteRest.toUpperCase().indexOf(vEndStatement));
                tempVector.addElement(tempTableName.toString().trim());
            }
            tempVector.trimToSize();
        } catch (Exception e) {
            errorshappend = true;
            AppDBLog.writeLog("Error in filterDeleteStatement !" + statement, e);
            AppMessage.showError("Error in filterDeleteStatement !" + statement);
            AppMessage.showError(e);
        }
        return tempVector;
    }
    /**
     * This method filters the alter table statement.<br>
     * As return the app-specific database independent SQL statement will be
     * returned.
     *
     * @param statement filtered by this method.
     * @return the filtered statement.
     */
    public Vector filterAlterTableStatement(String statement) {
        // Produces one of six shapes by what follows the table name: primary and foreign key
        // constraints get their own leading markers, matching makePrimaryKeyStatement and
        // makeForeignKeyStatement; DROP COLUMN leads with markerDropColumn; DROP CONSTRAINT, ADD
        // and MODIFY keep markerAlterTable with a second marker after the table.
        final Vector tempVector = new Vector();
        Object tempTableName = null;
        Object statementRest = null;
        Object rest1 = null;
        Object rest2 = null;
        int tempIndex = 0;
        String tempString = null;
        String[] tempArray = new String[dataTypeArray];
        String tempString2 = null;
        try {
            statement = trimLineFeeds(statement);
            // The whole statement is upper-cased here, so table, constraint and column names and
            // any literal text come out in upper case.
            statement = statement.toUpperCase();
            tempVector.addElement(AppStatementMarkers.markerAlterTable);
            final String alterRest = statement.substring(vAlterTable.length()).trim();
            // The table is the text before the first space; for "ALTER TABLE T1 ADD CONSTRAINT PK1
            // PRIMARY KEY (A, B);" that is "T1", and the rest is "ADD CONSTRAINT PK1 PRIMARY KEY
            // (A, B);".
            tempTableName = alterRest.substring(0, alterRest.toUpperCase().indexOf(vSpace));
            statementRest = alterRest.substring(alterRest.toUpperCase().indexOf(vSpace)).trim();

            // ADD CONSTRAINT is tested before plain ADD because ADD is a prefix of it; in the
            // other order constraint statements would be taken as column additions.
            if (statementRest.toString().trim().toUpperCase().startsWith(vAddConstraint.trim())) {
                tempVector.addElement(tempTableName.toString().trim());
                tempString = statementRest.toString().substring(statementRest.toString().indexOf(vAddConstraint) + vAddConstraint.length()).trim();
                tempVector.addElement(AppStatementMarkers.markerAddConstraint);
                tempIndex = tempString.toUpperCase().indexOf(vSpace);
                // The constraint name ends at the first space, "PK1" in the example.
                tempTableName = tempString.substring(0, tempIndex);
                String tempRest = tempString.substring(tempIndex).trim();
                String tempName = (String) tempTableName;
                // The marker at index 0 is swapped, so a primary key vector starts with
                // markerPrimaryKey rather than markerAlterTable.
                if (tempRest.trim().toUpperCase().startsWith(vPrimaryKey.trim())) {
                    // vector to alter table ... add primary key
                    tempVector.removeElementAt(0);
                    tempVector.insertElementAt(AppStatementMarkers.markerPrimaryKey, 0);
                    tempVector.addElement(tempName);
                    tempVector.addElement(AppStatementMarkers.markerPrimaryKey);
                    // After PRIMARY KEY the text "(A, B);" loses its "(" and is split at each
                    // separator: "A" is added, then " B);" is cut at its ")" to give "B".
                    tempString = tempRest.substring(tempRest.indexOf(vPrimaryKey) + vPrimaryKey.length()).trim();
                    if (tempString.startsWith(vLeftParentheses)) {
                        tempString = tempString.substring(vLeftParentheses.length());
                    }
                    tempIndex = tempString.indexOf(vColumnSeperator);
                    while (tempIndex >= 0) {
                        tempVector.addElement(tempString.substring(0, tempString.indexOf(vColumnSeperator)).trim());
                        tempString = tempString.substring(tempString.indexOf(vColumnSeperator) + vColumnSeperator.length());
                        tempIndex = tempString.indexOf(vColumnSeperator);
                    }
                    final String tempString3 = tempString.trim();
                    // The last column ends at the first ")", so the column list must be closed.
                    tempVector.addElement(tempString3.substring(0, tempString3.indexOf(vRightParentheses)).trim());

                } else if (tempRest.trim().toUpperCase().startsWith(vForeignKey.trim())) {
                    // vector to alter table ... foreign key
                    tempVector.removeElementAt(0);
                    tempVector.insertElementAt(AppStatementMarkers.markerForeignKey, 0);
                    tempVector.addElement(tempName);
                    tempVector.addElement(AppStatementMarkers.markerForeignKey);
                    // For "FOREIGN KEY (A) REFERENCES T2 (B) ON DELETE CASCADE;" the local columns
                    // come from "A) ", giving "A", then markerReference, table "T2", column "B"
                    // and markerOnDeleteCascade.
                    tempString2 = tempRest.substring(tempRest.indexOf(vForeignKey) + vForeignKey.length()).trim();
                    if (tempString2.startsWith(vLeftParentheses)) {
                        tempString2 = tempString2.substring(vLeftParentheses.length());
                    }
                    tempString = tempString2;
                    // tempString keeps the full text so the REFERENCES part can be cut from it
                    // once the local columns are taken.
                    tempString2 = tempString2.substring(0, tempString2.indexOf(vReferences));
                    tempIndex = tempString2.indexOf(vColumnSeperator);
                    while (tempIndex >= 0) {
                        tempVector.addElement(tempString2.substring(0, tempString2.indexOf(vColumnSeperator)).trim());
                        tempString2 = tempString2.substring(tempString2.indexOf(vColumnSeperator) + vColumnSeperator.length());
                        tempIndex = tempString2.indexOf(vColumnSeperator);
                    }
                    tempVector.addElement(tempString2.substring(0, tempString2.indexOf(vRightParentheses)).trim());

                    tempVector.addElement(AppStatementMarkers.markerReference);
                    tempString = tempString.substring(tempString.indexOf(vReferences) + vReferences.length());

                    // A "(" after the referenced table opens its column list; without one no
                    // referenced columns are stored, only the table and possibly the cascade
                    // marker.
                    tempIndex = tempString.indexOf(vLeftParentheses);
                    if (tempIndex >= 0) {
                        tempVector.addElement(tempString.substring(0, tempIndex).trim());
                        rest2 = tempString.substring(tempIndex);
                        if (((String) rest2).startsWith(vLeftParentheses)) {
                            rest2 = ((String) rest2).substring(vLeftParentheses.length());
                        }
                        tempIndex = ((String) rest2).indexOf(vColumnSeperator);
                        while (tempIndex >= 0) {
                            tempVector.addElement(((String) rest2).substring(0, ((String) rest2).indexOf(vColumnSeperator)).trim());
                            rest2 = ((String) rest2).substring(((String) rest2).indexOf(vColumnSeperator) + vColumnSeperator.length());
                            tempIndex = ((String) rest2).indexOf(vColumnSeperator);
                        }
                        tempVector.addElement(((String) rest2).substring(0, ((String) rest2).indexOf(vRightParentheses)).trim());
                        // The cascade search covers everything after the referenced list's "(", so
                        // ON DELETE CASCADE anywhere there counts.
                        tempIndex = ((String) rest2).indexOf(vOnDeleteCascade);
                        if (tempIndex >= 0) {
                            tempVector.addElement(AppStatementMarkers.markerOnDeleteCascade);
                        }

                    } else {
                        tempIndex = tempString.indexOf(vOnDeleteCascade);
                        if (tempIndex >= 0) {
                            tempVector.addElement(tempString.substring(0, tempIndex).trim());
                            if (tempIndex >= 0) {
                                tempVector.addElement(AppStatementMarkers.markerOnDeleteCascade);
                            }
                        } else {
                            // Without a column list or cascade clause the referenced table is the
                            // rest of the text less a trailing ";".
                            if (tempString.endsWith(vEndStatement)) {
                                tempString = tempString.substring(0, tempString.length() - vEndStatement.length());
                            }
                            tempVector.addElement(tempString);
                        }
                    }

                } else {
                    errorshappend = true;
                    AppDBLog.writeLog("Unsupported entry with Alter Table statement:" + statement);
                }
            } else if (statementRest.toString().trim().toUpperCase().startsWith(vDropConstraint.trim())) {
                // Produces [markerAlterTable, table, markerDropConstraint, name]; the name runs to
                // ";", so the statement must be terminated.
                tempVector.addElement(tempTableName.toString());
                rest1 = statementRest.toString().substring(statementRest.toString().indexOf(vDropConstraint)
                                                           + vDropConstraint.length());
                tempVector.addElement(AppStatementMarkers.markerDropConstraint);
                tempVector.addElement(((String) rest1).substring(0, ((String) rest1).indexOf(vEndStatement)).trim());
            } else if (statementRest.toString().trim().toUpperCase().startsWith(vDropColumn.trim())) {
                // DROP COLUMN vectors lead with markerDropColumn and repeat it after the table,
                // the order makeDropColumnStatement reads; the column name also runs to ";".
                tempVector.removeElementAt(0);
                tempVector.insertElementAt(AppStatementMarkers.markerDropColumn, 0);
                tempVector.addElement(tempTableName.toString());
                rest1 = statementRest.toString().substring(statementRest.toString().indexOf(vDropColumn)
                                                           + vDropColumn.length());
                tempVector.addElement(AppStatementMarkers.markerDropColumn);
                tempVector.addElement(((String) rest1).substring(0, ((String) rest1).indexOf(vEndStatement)).trim());
            } else if (statementRest.toString().trim().toUpperCase().startsWith(vAdd.trim())) {
                // Plain ADD gives [markerAlterTable, table, markerAddColumn, one makeArray result
                // per column]; a null array from makeArray aborts the whole filter through the
                // catch.
                tempVector.addElement(tempTableName.toString());
                tempString = statementRest.toString().substring(statementRest.toString().indexOf(vAdd) + vAdd.length()).trim();
                if (tempString.startsWith(vLeftParentheses)) {
                    // vLeftBracket has the same length as vLeftParentheses, so this removes the
                    // one "(" that was found.
                    tempString = tempString.substring(vLeftBracket.length());
                }
                // For "A CHAR(1), B NUMBER(5,2));" the first column is "A CHAR(1)"; in " B
                // NUMBER(5,2));" the ")" at 13 moves the search past "5,2", no separator is left,
                // and the last column is " B NUMBER(5,2)" up to the final ")".
                tempIndex = tempString.indexOf(vColumnSeperator);
                tempVector.addElement(AppStatementMarkers.markerAddColumn);
                if (tempIndex >= 0) {
                    int pIndex = tempString.indexOf(vLeftParentheses);
                    if ((pIndex < tempIndex) && pIndex >= 0) {
                        final int rIndex = tempString.indexOf(vRightParentheses);
                        // A right parenthesis after the first separator means the separator sits
                        // inside a type size, such as "a NUMBER(5,2)". With no separator after
                        // that parenthesis the column is the only one: the text up to the
                        // parenthesis that closes the column list (or all of it, without a list),
                        // NOT NULL included, is taken as that column, and the method returns at
                        // once.
                        if ((rIndex > tempIndex) && (pIndex < tempIndex) && (tempString.indexOf(vColumnSeperator, rIndex) < 0)) {
                            final int listEnd = tempString.lastIndexOf(vRightParentheses);
                            rest2 = tempString.substring(0, listEnd > rIndex ? listEnd : tempString.length()).trim();
                            tempArray = makeArray((String) rest2);
                            if (tempArray == null) {
                                throw (new Exception("TempArray is null !"));
                            }
                            tempVector.addElement(tempArray);
                            tempVector.trimToSize();
                            return (tempVector);
                        }
                        // skip the separators inside the parentheses
                        tempIndex = tempString.indexOf(vColumnSeperator, rIndex);
                    }
                    while (tempIndex > 0) {
                        tempArray = makeArray(tempString.substring(0, tempIndex).trim());
                        if (tempArray == null) {
                            throw (new Exception("TempArray is null !"));
                        }
                        tempVector.addElement(tempArray);
                        tempString = tempString.substring(tempIndex + vColumnSeperator.length());
                        tempIndex = tempString.indexOf(vColumnSeperator);
                        pIndex = tempString.indexOf(vLeftParentheses);
                        if ((pIndex < tempIndex) && pIndex >= 0) {
                            pIndex = tempString.indexOf(vRightParentheses);

                            tempIndex = tempString.indexOf(vColumnSeperator, pIndex);
                        }

                    }
                    // The last column runs up to the last right parenthesis left in the text,
                    // which closes the column list; a size such as "(10)" stays in it. With no
                    // right parenthesis left, lastIndexOf gives -1 and substring throws into the
                    // catch below.
                    tempArray = makeArray(tempString.substring(0, tempString.lastIndexOf(vRightParentheses)).trim());
                    if (tempArray == null) {
                        throw (new Exception("TempArray is null !"));
                    }
                    tempVector.addElement(tempArray);
                } else {
                    // Without any separator the whole rest is one column; the text is checked for
                    // CONSTRAINT only after that column is added, and finding it throws into the
                    // catch.
                    tempArray = makeArray(tempString.trim());
                    if (tempArray == null) {
                        throw (new Exception("TempArray is null !"));
                    }
                    tempVector.addElement(tempArray);
                    if (tempString.toUpperCase().indexOf(vConstraint) >= 0) {
                        throw (new Exception("No constraint name for foreign key statement !"));
                    }
                }
            } else if (statementRest.toString().trim().toUpperCase().startsWith(vModify.trim())) {
                // MODIFY gives [markerAlterTable, table, markerModifyColumn, one makeArray
                // result]; the text after MODIFY is passed untrimmed and may still hold the
                // terminator.
                tempVector.addElement(tempTableName.toString());
                rest1 = statementRest.toString().substring(statementRest.toString().indexOf(vModify) + vModify.length());
                tempVector.addElement(AppStatementMarkers.markerModifyColumn);
                tempArray = makeArray((String) rest1);
                if (tempArray == null) {
                    throw (new Exception("TempArray is null !"));
                } else {
                    tempVector.addElement(tempArray);
                }
            } else {
                errorshappend = true;
                AppDBLog.writeLog("Unsupported entry with Alter Table statement:" + statement);
            }
            tempVector.trimToSize();
        } catch (Exception e) {
            errorshappend = true;
            AppDBLog.writeLog("Error in filterAlterTableStatement !" + statement, e);
            AppMessage.showError("Error in filterAlterTableStatement !" + statement);
            AppMessage.showError(e);
        }
        return tempVector;
    }


	/**
	 *	Method filterCreateSynonymStatement takes a string containing a
	 *  CREATE SYNONYM < name > FOR <name> statement.  It will return
	 *  a Vector with markers and text
	 *
	 * see @AppStatementMarkers.java for more specific info about filtered information
	 *
     * @param		vString a String containing a CREATE SYNONYM < name > FOR <name> statement
     * @return		Vector Object
	 */
	@Override
	public Vector filterCreateSynonymStatement(String vString)
	{
		// Produces [markerCreateSynonym, synonym, optional markerReference and markerUsername,
		// object]. For "CREATE SYNONYM S1 FOR OWN1.T1;" the owner is dropped and the two markers
		// take its place, giving [markerCreateSynonym, "S1", markerReference, markerUsername,
		// "T1"], the shape fetchCreateSynonymStatement builds.
		Vector<String> returnSynonym = new Vector<>();
		String stringSynonym		= null;
		String stringTable 		= null;
		int	 counter 				= 0;

		try
		{

			vString = trimLineFeeds(vString);

			returnSynonym.addElement(AppStatementMarkers.markerCreateSynonym);

			// workstring
			stringSynonym = vString.substring(vCreateSynonym.length()).trim();

			// Get the synonym name
			String synonymName = stringSynonym.substring(0,
				stringSynonym.toUpperCase().indexOf(vSpace));

			// Get the reference table
			stringTable = stringSynonym.substring(
				stringSynonym.toUpperCase().indexOf(vSpace)).trim();

			// The synonym name is the text up to the first space after CREATE SYNONYM.
			returnSynonym.addElement(synonymName.trim());

			// Check if there is a valid ' FOR ' entry in the statement
			if ( stringTable.toUpperCase().startsWith( vFor) )
			{
				stringTable =
					stringTable.substring(vFor.length()).trim();
			}
			else
			{
				AppDBLog.writeLog("Unkwown entry after CREATE SYNONYM <name>  !" +
					" Statement:" + vString);

					
				// TODO correct action if it is not a valid synonym

			} // end ' FOR ' entry


			// check if there is a owner/user reference for the table
			if((counter = stringTable.toUpperCase().indexOf(vDot)) > 0)
			{
				// Only a dot after the first character counts as an owner separator; the owner
				// text lands in the shared tempString field and is not added to the vector.
				tempString = stringTable.substring(0,counter );

				returnSynonym.addElement(AppStatementMarkers.markerReference);
				returnSynonym.addElement(AppStatementMarkers.markerUsername);

				stringTable = stringTable.substring(counter + 1);
			}

			// Check if user terminated the statement - that is for some functions needed
			if (stringTable.endsWith(vEndStatement))
			{
				// The ";" is removed only when it ends the text.
				stringTable = stringTable.substring(0,stringTable.length() - vEndStatement.length());
			}

			returnSynonym.addElement(stringTable.trim() );

			returnSynonym.trimToSize();


		}

		catch (Exception e)
		{
			errorshappend = true;
			AppDBLog.writeLog("Error in filterCreateSynonymStatement !" +
				vString , e);

			AppMessage.showError("Error in filterCreateSynonymStatement !" +
				vString );
			AppMessage.showError( e);

		}

		return returnSynonym;

	}


    /**
     *
     * @see  IStatement#makeCreateTableStatement(Vector)
     *
     * @param  vCreateStatement   Vector  - object
     *
     * @return String contains a valid statement
     */
     @Override
	 public String makeCreateTableStatement(Vector vCreateStatement )
	{

        // Walks [markerCreateTable, table, one String[] per column, a terminator array with a null
        // name, optional storage element], as fetchCreateTableStatement and filterCreateStatement
        // build it. ["A", code, "10", "NOT NULL"] becomes "A <type>(10) NOT NULL ", where <type>
        // is getDataType's text for the code.
        try
        {
            returnBuffer.setLength(0);

            aEnum = vCreateStatement.elements();

            // Get the first entry (is marker)
            aEnum.nextElement();


            // Make create table statement
            returnBuffer.append(vCreateTable);
            returnBuffer.append(vSpace);

             //Get the table entry
             tempString = (String)aEnum.nextElement();

            // Add the table name to the statement
            returnBuffer.append(tempString);

            AppDBLog.writeLog("Creating Table:" + tempString);
            updateDisplay(tempString.toUpperCase());

            if (getMakeNiceLayout() )
            {
                returnBuffer.append(vNewLine);
            }

            // append ( and one space
            returnBuffer.append(vLeftParentheses);
            returnBuffer.append(vSpace);
            
            if (getMakeNiceLayout() )
            {
	            	returnBuffer.append(vNewLine);	
            }           


            // Add the columns and data type to the statement

            try
            {

                // When the element after the table is not a String[], the cast fails after the
                // Enumeration has moved past it; the next element is then taken as a select
                // Vector, appended after "( " and returned at once, with no closing parenthesis or
                // storage clause added.
                tempArray = (String[]) aEnum.nextElement();
            }
            catch(ClassCastException cce)
            {
                // This is the case when a create table statement has a select
                // statement embedded
                Vector selectEntry = (Vector) aEnum.nextElement();
                // create statement
                returnBuffer.append(makeSelectStatement(selectEntry));

                // and return immediately
            	return( new String( returnBuffer ) );
            }




            // A column is written only while another element follows it, so the terminator after
            // the last column is what lets that column appear.
            while (aEnum.hasMoreElements())
            {


                    // Handle column names
                    returnBuffer.append(tempArray[0] );
                    returnBuffer.append(vSpace);

                    // Handle data types
                    tempString = getDataType(tempArray[1] );
                    // getDataType turns the type code in slot 1 into the type text; for numbers
                    // the size slot may hold "precision,scale", such as "10,2".
                    returnBuffer.append(tempString);

                    // handle data types length
                    if( tempArray[2] != null)
                    {
                        returnBuffer.append(vLeftParentheses);
                        returnBuffer.append(tempArray[2] );
                        returnBuffer.append(vRightParentheses);
                    }

                    //handle NULL values
                    if ( tempArray[3] != null)
                    {
                        returnBuffer.append(vSpace);
                        returnBuffer.append(tempArray[3]);
                        returnBuffer.append(vSpace);
                    }

                // The next array is read before the separator is written, so the terminator's null
                // name stops the loop before a trailing separator appears.
                tempArray = (String[]) aEnum.nextElement();

				// a missing column name ends the column list
				if( tempArray[0] == null )
				{
					break;
				}

                // Separate from the next column
                returnBuffer.append(vColumnSeperator );
                
                if (getMakeNiceLayout() )
                {
                	returnBuffer.append( vNewLine );
                }

            }
			
            if (getMakeNiceLayout() )
            {
            	returnBuffer.append( vNewLine );
            }

            returnBuffer.append(vRightParentheses);
            returnBuffer.append(vSpace);

			// Anything after the terminator is taken as the storage clause; only its first element
			// is read.
			if ( aEnum.hasMoreElements() )
            {
                // This is assumed to be the storage clause

                tempString = (String) aEnum.nextElement();

                // The five extent values after vStorage are never read; the clause uses
                // getExtends(), so every table gets the same storage settings.
                if ( tempString.startsWith( vStorage ) )
                {
                    if (getMakeNiceLayout() )
                    {
                    	returnBuffer.append( vNewLine );
                    }
                    
                    returnBuffer.append( vStorage );
                    returnBuffer.append(vLeftParentheses);
                    if (getMakeNiceLayout() )
                    {
                    	returnBuffer.append( vNewLine );
                    }                    
                    returnBuffer.append(vStorageInitial);
                    returnBuffer.append(vSpace);

                    // Recreate storage setting for the target database
                    AppExtends ae = getExtends();

                    tempString = ae.initextent;
                    returnBuffer.append(tempString);
                    returnBuffer.append(vSpace);
                    
                    if (getMakeNiceLayout() )
                    {
                    	returnBuffer.append( vNewLine );
                    }                    

                    returnBuffer.append(vStorageNext);
                    returnBuffer.append(vSpace);

                    tempString = ae.nextextent;
                    returnBuffer.append(tempString);
                    returnBuffer.append(vSpace);
                    
                    if (getMakeNiceLayout() )
                    {
                    	returnBuffer.append( vNewLine );
                    }                    

                    returnBuffer.append(vStorageMin);
                    returnBuffer.append(vSpace);

                    tempString = ae.minextent;
                    returnBuffer.append(tempString);
                    returnBuffer.append(vSpace);
                    
                    if (getMakeNiceLayout() )
                    {
                    	returnBuffer.append( vNewLine );
                    }                    

                    returnBuffer.append(vStorageMax);
                    returnBuffer.append(vSpace);

                    tempString = ae.maxextent;
                    returnBuffer.append(tempString);
                    returnBuffer.append(vSpace);
                    
                    if (getMakeNiceLayout() )
                    {
                    	returnBuffer.append( vNewLine );
                    }                    

                    returnBuffer.append(vStorageIncrease);
                    returnBuffer.append(vSpace);

                    tempString = ae.pctincrease;
                    returnBuffer.append(tempString);
                    
                    if (getMakeNiceLayout() )
                    {
                    	returnBuffer.append( vNewLine );
                    }                    

                    returnBuffer.append(vRightParentheses);

                }
                else
                {
                    // this is not a storage clause
                    AppDBLog.writeLog("Error, unknown information in vector !" +
                        tempString);
                }
            }
			if (getMakeNiceLayout() )
			{
					returnBuffer.append(vNewLine);
			}
        }
        catch (Exception e)
        {
            AppDBLog.writeLog( "Error in makeCreateTableStatement !"
					 + tempString, e);

			if ( getConsole() == false )
			{
				tempString = getDisplay().getErrorCount().getFieldText();
				int errorCount = Integer.parseInt(tempString);
				errorCount++;
				getDisplay().getErrorCount().setFieldText(Integer.toString(errorCount));
            }

		  }
        return( new String( returnBuffer ) );
   }


	
	   
	/**
	 *
	 * Method makeForeignKeyStatement takes a Vector containing
	 * ALTER TABLE ... ADD CONSTRAINT ... FOREIGN KEY information.
	 *
	 *
	 * @param		vAddConstraintStatement Vector
	 * 				Object containing one AddConstraint Statement
	 * @return		String containing one createable AddConstraint-Statement
	 */
 
	@Override
	public String makeForeignKeyStatement(Vector vAddConstraintStatement)
	{
		// Walks [marker, table, markerAddConstraint, name, markerForeignKey, local columns,
		// markerReference, referenced table, referenced columns, optional markerOnDeleteCascade].
		// For T1, FK1, A, T2, B and cascade it writes "ALTER TABLE T1 ADD CONSTRAINT FK1  FOREIGN
		// KEY(A)REFERENCES T2(B) ON DELETE CASCADE" without nice layout.
		try
		{
			returnBuffer.setLength(0);

			aEnum = vAddConstraintStatement.elements();

			// Get the first entry (is marker)
			aEnum.nextElement();
	
			// build the Alter table statement
			returnBuffer.append(vAlterTable);
			returnBuffer.append(vSpace);
			
		   	//Get the table name
			tempString = (String)aEnum.nextElement();
			returnBuffer.append(tempString);
			returnBuffer.append(vSpace);
			
			if (getMakeNiceLayout() )
			{
				returnBuffer.append(vNewLine);
			}

			// Get the marker if we use a adding constraint statement
			tempString = (String)aEnum.nextElement();
	
			// Only ADD CONSTRAINT vectors are built; any other third element is logged at the end
			// and the buffer keeps just "ALTER TABLE T1 ".
			if ( tempString.equals(AppStatementMarkers.markerAddConstraint) )
			{
				
				returnBuffer.append(vAddConstraint);
				returnBuffer.append(vSpace);
		
				// Get the value of the constraint
				tempString = (String)aEnum.nextElement();
	
				returnBuffer.append(tempString);
				returnBuffer.append(vSpace);
	
				AppDBLog.writeLog("Creating Foreign Key Constraint:" + tempString);
				updateDisplay(tempString.toUpperCase());
	
				tempString = (String)aEnum.nextElement();

				// Check for the foreign key marker !
				if ( tempString.equals(AppStatementMarkers.markerForeignKey) )
				{
	
					returnBuffer.append(vSpace);
					returnBuffer.append(vForeignKey);
	
					if (getMakeNiceLayout())
					{
							returnBuffer.append(vNewLine);
					}
	
					//append (
					returnBuffer.append(vLeftParentheses);
					if (getMakeNiceLayout() )
					{
							returnBuffer.append(vNewLine);
					}
	
					// Add the fields of the foreign key
	
					tempString = (String)aEnum.nextElement();
					returnBuffer.append(tempString);
	
					// Local columns are read until markerReference; a vector without it runs out
					// and ends in the catch.
					tempString = (String)aEnum.nextElement();
	
					while ( !( tempString.equals(AppStatementMarkers.markerReference) ) )
					{
	
						returnBuffer.append(vColumnSeperator);
						returnBuffer.append(tempString);
	
						tempString = (String)aEnum.nextElement();
	
					}
					
					if ( getMakeNiceLayout() )
					{
							returnBuffer.append(vNewLine);
					}
	
					returnBuffer.append(vRightParentheses);
	
					if (getMakeNiceLayout() )
					{
							returnBuffer.append(vNewLine);
					}
	
					returnBuffer.append(vReferences);
					returnBuffer.append(vSpace);
					
					if (getMakeNiceLayout() )
					{
						returnBuffer.append(vNewLine);
					}					
				   	
					//Get the table name
					tempString = (String)aEnum.nextElement();
					returnBuffer.append(tempString);
					
					// referenced columns and/or ON DELETE CASCADE may follow
				   	if ( aEnum.hasMoreElements() )
				   	{
						// Continue only if an additional statement was returned		   	
				   	
						tempString = (String)aEnum.nextElement();

						// The element after the referenced table is either the cascade marker,
						// giving " ON DELETE CASCADE" with no column list, or the first referenced
						// column.
						if ( tempString.equals( AppStatementMarkers.markerOnDeleteCascade ) )
						{
							returnBuffer.append( vSpace);
							returnBuffer.append( vOnDeleteCascade);
						}
						else
						{

							if ( getMakeNiceLayout() )
							{
								returnBuffer.append( vNewLine );
							}
								
							returnBuffer.append(vLeftParentheses);
		
							if (getMakeNiceLayout())
							{
									returnBuffer.append (vNewLine);
							}	
							returnBuffer.append( tempString );
	
							// Referenced columns are read until the cascade marker or the end; the
							// break leaves tempString holding the marker, which the check after
							// ")" relies on.
							while( aEnum.hasMoreElements() )
							{
								tempString = (String)aEnum.nextElement();
								if (tempString.equals( AppStatementMarkers.markerOnDeleteCascade ) )
								{
									break;
								}
								
								if ( getMakeNiceLayout() )
								{
									returnBuffer.append( vNewLine );
								}
	
								
								returnBuffer.append( vColumnSeperator );
								returnBuffer.append( tempString );
							}
			
							if (getMakeNiceLayout())
							{
								returnBuffer.append( vNewLine );
							}
							
							
	
							returnBuffer.append(vRightParentheses);
							
							// tempString is either the cascade marker the loop broke on or the
							// last column read; only the marker adds ON DELETE CASCADE.
							if (tempString.equals(AppStatementMarkers.markerOnDeleteCascade) )
							{
								if (getMakeNiceLayout())
								{
									returnBuffer.append( vNewLine );
								}
	
								returnBuffer.append( vSpace);
								returnBuffer.append( vOnDeleteCascade);
							} 							
						}
					}
				} 
	
			   	else
			   	{
			   	 	AppDBLog.writeLog("Unsupported entry with Alter Table Foreign Key statement:"
	                                                             + tempString);
			   	}
			}
			else
			{

			   	AppDBLog.writeLog("Unsupported entry with Alter Table Foreign Key statement:"
                                + tempString);
			}

			if (getMakeNiceLayout() )
			{
					returnBuffer.append(vNewLine);
			}
		}
	
		catch (Exception e)
		{
	
			AppDBLog.writeLog("Error in makeForeignKeyStatement !" + tempString);
	
			if ( getConsole() == false )
			{
				tempString = getDisplay().getErrorCount().getFieldText();
				int errorCount = Integer.parseInt(tempString);
				errorCount++;

				getDisplay().getErrorCount().setFieldText(Integer.toString(errorCount));
			}
		}
		return(new String(returnBuffer));
	}	
	
	


 public  String makeGrantStatement(Vector tgrantElement) {

  int numberOfErrors;
  try{

  // Walks [markerGrant, privilege, object, grantee or markerUsername]; privilege and object are
  // upper-cased, so ["select", "emp", markerUsername] with referenceUsername R gives "GRANT SELECT
  // ON EMP TO R".
  returnBuffer.setLength(0);

  aEnum = tgrantElement.elements();
  // skip the statement marker
  aEnum.nextElement();

  returnBuffer.append(vGrant);
  returnBuffer.append(vSpace);

  privilege=(String)aEnum.nextElement();
  privilege=privilege.toUpperCase();
  returnBuffer.append(privilege);

  returnBuffer.append(vSpace);
  if(getMakeNiceLayout()){returnBuffer.append(vNewLine);}
  returnBuffer.append(vOn);
  returnBuffer.append(vSpace);

  objectname=(String)aEnum.nextElement();
  objectname=objectname.toUpperCase();
  returnBuffer.append(objectname);

  updateDisplay(privilege +" ON "+objectname);
  returnBuffer.append(vSpace);
  if(getMakeNiceLayout()){returnBuffer.append(vNewLine);}
  returnBuffer.append(vTo);
  returnBuffer.append(vSpace);

  tempString=(String)aEnum.nextElement();

  // The comparison ignores case; any element other than markerUsername is written as the grantee.
  if (tempString.equalsIgnoreCase(AppStatementMarkers.markerUsername)){

   AppDBLog.writeLog("Granting "+privilege+" ON "+objectname+" TO "+referenceUsername);
   returnBuffer.append(referenceUsername);

  }

  else{

    AppDBLog.writeLog("Granting "+privilege+" ON "+tempString);

   returnBuffer.append(tempString);
  }

  if(getMakeNiceLayout()){returnBuffer.append(vNewLine);}

  }

  catch(Exception e){

   AppDBLog.writeLog("Error in makeGrantStatement !"+tempString);

   tempString = getDisplay().getErrorCount().getFieldText();
   numberOfErrors = Integer.parseInt(tempString);

   numberOfErrors++;

   getDisplay().getErrorCount().setFieldText(Integer.toString(numberOfErrors));

  }

  return new String(returnBuffer);

  } // method end


 ///////////////////////////////////////////////////////////////////////////////////

 public  String makeTruncateTableStatement(Vector tTruncateTableElement) {

  int numberOfErrors;
  try{

  // Walks [markerTruncateTable, table] and writes "TRUNCATE TABLE T1"; the SQL keeps the table's
  // case while the display shows it upper-cased.
  returnBuffer.setLength(0);

  aEnum = tTruncateTableElement.elements();
  // skip the statement marker
  aEnum.nextElement();

  returnBuffer.append(vTruncateTable);
  returnBuffer.append(vSpace);

  tempString=(String)aEnum.nextElement();
  returnBuffer.append(tempString);

  updateDisplay(tempString.toUpperCase());

  AppDBLog.writeLog("Truncating Table:"+tempString);

  if(getMakeNiceLayout()){returnBuffer.append(vNewLine);}

  }

  catch(Exception e){

   if (!getConsole()) {
    AppDBLog.writeLog("Error in makeTruncateTableStatement !"+tempString);

    tempString = getDisplay().getErrorCount().getFieldText();
    numberOfErrors = Integer.parseInt(tempString);

    numberOfErrors++;

    getDisplay().getErrorCount().setFieldText(Integer.toString(numberOfErrors));
   }
  }// catch end

  return new String(returnBuffer);

  } // method end


 public  AppBufferedVector fetchCreateTableStatement(AppBufferedVector tObjectVector){

  // Storage values come from USER_TABLES per table and are stored after vStorage, though
  // makeCreateTableStatement writes getExtends() values instead.
  tablequery = "SELECT TABLE_NAME,"+
   "INITIAL_EXTENT,"+
   "NEXT_EXTENT,"+
   "MIN_EXTENTS,"+
   "MAX_EXTENTS,"+
   "PCT_INCREASE FROM USER_TABLES";

  // The quoted table name is appended for each table, e.g. "... WHERE TABLE_NAME = 'T1'".
  columnquery = "SELECT COLUMN_NAME,"+
   "DATA_TYPE,"+
   "DATA_PRECISION,"+
   "DATA_SCALE,"+
   "CHAR_COL_DECL_LENGTH,"+
   "NULLABLE FROM USER_TAB_COLUMNS WHERE TABLE_NAME = ";

  try{

  aStatement = databaseConnection.createStatement();

  tables=aStatement.executeQuery(tablequery);

  while(tables.next()){

   // tempVect1 is cleared and refilled per table and handed to addElementToDisk at the end of the
   // pass.
   tempVect1.removeAllElements();

   tempVect1.addElement(AppStatementMarkers.markerCreateTable);

   tablename = tables.getString("TABLE_NAME");
   initextent = tables.getString("INITIAL_EXTENT");

   nextextent = tables.getString("NEXT_EXTENT");

   minextent = tables.getString("MIN_EXTENTS");

   maxextent = tables.getString("MAX_EXTENTS");
   pctincrease = tables.getString("PCT_INCREASE");

   AppDBLog.writeLog("Fetching Table:"+tablename);

   if (!getConsole()) {

    getDisplay().getTotalObjects().setFieldText(Integer.toString(tObjectVector.size()));

   }


   updateDisplay(tablename);

   tempVect1.addElement(tablename);

   bStatement = databaseConnection.createStatement();

   // A fresh bStatement is opened per table and closed after its columns are read, while
   // aStatement keeps the table cursor open.
   columns = bStatement.executeQuery(columnquery.concat(vValueStringBinder+(tablename.toUpperCase())+vValueStringBinder));

   while(columns.next()){

    updateDisplay();

    // A new array per column is needed because the vector keeps references; reusing one array
    // would leave every entry showing the last column's values.
    myArray = new String[dataTypeArray];

    columnname = columns.getString("COLUMN_NAME");
    datatype = columns.getString("DATA_TYPE");
    precision = columns.getString("DATA_PRECISION");
    scale = columns.getString("DATA_SCALE");
    charlength = columns.getString("CHAR_COL_DECL_LENGTH");
    notnull = columns.getString("NULLABLE");

    myArray[0] = columnname;
    // createDataType's result is a type code in text form and is parsed below; a non-numeric
    // result makes parseInt throw and ends the fetch in the catch.
    myArray[1] = createDataType(datatype);
    // Numbers carry "precision,scale" when scale is set, e.g. "10,2", else the precision alone;
    // dates, longs and floats get no size; every other type takes CHAR_COL_DECL_LENGTH, e.g. "40".
    if (Integer.parseInt(myArray[1]) == numberType){
     if (scale != null) {
      myArray[2] = precision+vColumnSeperator+scale;
     }
     else{
       myArray[2] = precision;
      }
    }

    else if((Integer.parseInt(myArray[1]) != dateType) && (Integer.parseInt(myArray[1]) != longType) && (Integer.parseInt(myArray[1]) != floatType)  ){
     myArray[2] = charlength;
    }
    else{
    myArray[2] = null;
    }

    // NULLABLE "N" puts "NOT NULL" in slot 3; otherwise the slot keeps the new array's null and no
    // constraint is written.
    if (notnull.equals("N")){
     myArray[3] = "NOT NULL";
    }

    tempVect1.addElement(myArray);
   }
   columns.close();
   bStatement.close();

   // all-null entry ends the column list
   myArray = new String[dataTypeArray];

   // makeCreateTableStatement breaks its column loop when it reads this array's null name.
   myArray[0] = null;
   myArray[1] = null;
   myArray[2] = null;
   myArray[3] = null;

   tempVect1.addElement(myArray);

   // vStorage starts the storage tail; the builder checks only that this element starts with
   // vStorage.
   tempVect1.addElement(vStorage);

   tempVect1.addElement(initextent);
   tempVect1.addElement(nextextent);
   tempVect1.addElement(minextent);
   tempVect1.addElement(maxextent);
   tempVect1.addElement(pctincrease);

   tObjectVector.addElementToDisk(tempVect1);

  }
  tables.close();

  // columns was already closed in the loop, and closing it again has no effect; aStatement, which
  // ran the table query, is closed only here.
  if(columns!=null){columns.close();}
  if(aStatement!=null){aStatement.close();}

  return tObjectVector;

  }

  catch(Exception e){
   AppDBLog.writeLog("Error in AppStatementOracle.fetchCreateTableStatement !",e);
   AppMessage.showError(e);
   if (!getConsole()) {

    int numberOfErrors = Integer.parseInt(getDisplay().getErrorCount().getFieldText());
    numberOfErrors++;

    getDisplay().getErrorCount().setFieldText(Integer.toString(numberOfErrors));

   }

  }

  return tObjectVector;

 } // method end

 //////////////////////////////////////////////////////////////////////////////////

 public  AppBufferedVector fetchForeignKeyStatement(AppBufferedVector tObjectVector){

  // Reads every referential constraint of the user with its table, referenced constraint and owner
  // and delete rule, and builds for each the vector makeForeignKeyStatement walks.
  constraintfkquery = "SELECT TABLE_NAME,"+
   "CONSTRAINT_NAME,"+
   "R_CONSTRAINT_NAME,"+
   "DELETE_RULE, "+
   "R_OWNER FROM USER_CONSTRAINTS "+
   "WHERE CONSTRAINT_TYPE = 'R'";

  constraintfk1columnquery = "SELECT COLUMN_NAME "+
   "FROM USER_CONS_COLUMNS WHERE CONSTRAINT_NAME = ";

  // Referenced columns come from ALL_CONS_COLUMNS filtered by constraint name and owner, so keys
  // pointing at another user's table are found as well.
  constraintfk2columnquery = "SELECT COLUMN_NAME,"+
   "TABLE_NAME FROM ALL_CONS_COLUMNS WHERE CONSTRAINT_NAME = ";

  try{

  aStatement = databaseConnection.createStatement();

  constraints = aStatement.executeQuery(constraintfkquery);

  while(constraints.next()){

   tempVect1.removeAllElements();

   tempVect1.addElement(AppStatementMarkers.markerForeignKey);

   tablename=constraints.getString("TABLE_NAME");
   constraintname=constraints.getString("CONSTRAINT_NAME");
   refconstraintname=constraints.getString("R_CONSTRAINT_NAME");
   deleterule=constraints.getString("DELETE_RULE");
   refowner=constraints.getString("R_OWNER");

   if (!getConsole()) {

    getDisplay().getTotalObjects().setFieldText(Integer.toString(tObjectVector.size()));

   }

   updateDisplay(constraintname);

   AppDBLog.writeLog("Fetching Foreign Key:"+constraintname);

   tempVect1.addElement(tablename);
   tempVect1.addElement(AppStatementMarkers.markerAddConstraint);
   tempVect1.addElement(constraintname);
   tempVect1.addElement(AppStatementMarkers.markerForeignKey);



   // For constraint FK1 the local column query ends with "WHERE CONSTRAINT_NAME = 'FK1'".
   tempString = constraintfk1columnquery.concat(vValueStringBinder+constraintname.toUpperCase()+vValueStringBinder);

   bStatement = databaseConnection.createStatement();

   constraintColumns1 = bStatement.executeQuery(tempString);

   while(constraintColumns1.next()){

    columnname = constraintColumns1.getString("COLUMN_NAME");

    tempVect1.addElement(columnname);
   }

   constraintColumns1.close();
   bStatement.close();

   tempVect1.addElement(AppStatementMarkers.markerReference);

   // For referenced constraint PK2 owned by O1 the query ends "WHERE CONSTRAINT_NAME = 'PK2' AND
   // OWNER = 'O1'"; the owner is used only here and not stored, so the builder writes the
   // referenced table without an owner prefix.
   tempString = constraintfk2columnquery.concat(vValueStringBinder+refconstraintname.toUpperCase()+vValueStringBinder+vSpace+"AND OWNER = "+vValueStringBinder+refowner.toUpperCase()+vValueStringBinder);

   cStatement = databaseConnection.createStatement();

   constraintColumns2 = cStatement.executeQuery(tempString);
   boolean firstRefColumn = true;

   while(constraintColumns2.next()){

    columnname = constraintColumns2.getString("COLUMN_NAME");
    // tablename is overwritten here with the referenced table. The owning table has already been
    // stored. The referenced table is added once, before its first column, as
    // makeForeignKeyStatement takes it.
    tablename = constraintColumns2.getString("TABLE_NAME");

    if (firstRefColumn)
     tempVect1.addElement(tablename);
    firstRefColumn = false;
    tempVect1.addElement(columnname);

   }

   constraintColumns2.close();
   cStatement.close();

   // Only DELETE_RULE "CASCADE" adds the marker; other rules leave the vector ending with the
   // referenced columns.
   if (deleterule.equals("CASCADE")){
    tempVect1.addElement(AppStatementMarkers.markerOnDeleteCascade);
   }

   tObjectVector.addElementToDisk(tempVect1);

  }
  constraints.close();

  if(constraintColumns2!=null){constraintColumns2.close();}
  if(aStatement!=null){aStatement.close();}

  return tObjectVector;

  }

  catch(Exception e){
   AppDBLog.writeLog("Error in AppStatementOracle.fetchForeignKeyStatement !",e);
   AppMessage.showError(e);
   if (!getConsole()) {

    int numberOfErrors = Integer.parseInt(getDisplay().getErrorCount().getFieldText());
    numberOfErrors++;

    getDisplay().getErrorCount().setFieldText(Integer.toString(numberOfErrors));

   }

  }

  return tObjectVector;

 } // method fkeys end


 //////////////////////////////////////////////////////////////////////////////////

 public  AppBufferedVector fetchGrantStatement(AppBufferedVector tObjectVector){

  // Reads only grants the connected user made, one row per privilege, object and grantee.
  grantquery = "SELECT PRIVILEGE,"+
   "TABLE_NAME,"+
   "GRANTEE "+
   "FROM USER_TAB_PRIVS "+
   "WHERE GRANTOR = USER";


  try{

  aStatement = databaseConnection.createStatement();

  grants = aStatement.executeQuery(grantquery);

  while(grants.next()){

   tempVect1.removeAllElements();

   privilege = grants.getString("PRIVILEGE");
   object = grants.getString("TABLE_NAME");
   // The grantee is read but not stored; each vector ends with markerUsername, which
   // makeGrantStatement replaces with referenceUsername, so all fetched grants are rebuilt for
   // that one user.
   grantusername = grants.getString("GRANTEE");

   AppDBLog.writeLog("Fetching Grant "+privilege+" on "+object);


   if (!getConsole()) {

    getDisplay().getTotalObjects().setFieldText(Integer.toString(tObjectVector.size()));

   }

   updateDisplay(privilege+" on "+object);

   tempVect1.addElement(AppStatementMarkers.markerGrant);
   tempVect1.addElement(privilege);
   tempVect1.addElement(object);
   tempVect1.addElement(AppStatementMarkers.markerUsername);

   tObjectVector.addElementToDisk(tempVect1);

  }

  grants.close();
  aStatement.close();

  return tObjectVector;

  }

  catch(Exception e){
   AppDBLog.writeLog("Error in AppStatementOracle.fetchGrantStatement !",e);
   AppMessage.showError(e);
   if (!getConsole()) {

    int numberOfErrors = Integer.parseInt(getDisplay().getErrorCount().getFieldText());
    numberOfErrors++;

    getDisplay().getErrorCount().setFieldText(Integer.toString(numberOfErrors));

   }
  }

  return tObjectVector;

 } // method end



/**
 * Method to test connection and if DBA priviliges are granted.
 * @return boolean  has dbaPriviliges
*/
public boolean testDBAConnection(){

        // Returns true when USER_ROLE_PRIVS, read over dbaConnection, lists the DBA role for the
        // connected user, and false when it does not or the query fails.
        boolean retVal = false;
        // Checks whether the DBA role is granted to the connected user
        String tempString2 = "select 1 from user_role_privs where granted_role = 'DBA'";
        ResultSet tempRS = null;

        try{
            aStatement = dbaConnection.createStatement();
            tempRS = aStatement.executeQuery(tempString2);
            if (tempRS.next()){
                retVal = true;
            }
            tempRS.close();
            aStatement.close();
        } catch (Exception e) {
            AppDBLog.writeLog(e);
            AppMessage.showError(e);

            retVal = false;
        }
        return retVal;
    }

/**
 * Method to filter a create statement.
 * @param tempString the statement that should get filterd.
 * @return Vector with the statement
*/
public Vector filterCreateStatement(String tempString){

        // Produces [markerCreateTable, table, one makeArray result per column, makeArray("") as
        // terminator], or, when the last column text starts with SELECT, markerSelect and a select
        // vector in place of that column and the terminator. A STORAGE clause right after the
        // column list, or no NOT NULL column, makes the filter fail.
        Vector         returnVector     = new Vector();
        String         tempTableName    = null;
        String[]       tempArray        = null;
        String         tempString2      = null;
        int            index            = 0;
        int            tempIndex        = 0;
        String[]       indexArray       = new String[dataTypeArray];

        try
        {
            tempString = trimLineFeeds(tempString);

            returnVector.addElement(AppStatementMarkers.markerCreateTable);


        // * Extract TableName
            tempString2 = tempString.substring(vCreateTable.length());
            // The table name is everything between CREATE TABLE and the first "(": "CREATE TABLE
            // T1 (A CHAR(1) NOT NULL, B NUMBER(10,2));" gives "T1" and the column text "A CHAR(1)
            // NOT NULL, B NUMBER(10,2));".
            index = tempString2.indexOf(vLeftParentheses);
            tempTableName = tempString2.substring(0,index);

            tempString2 = tempString2.substring(tempString2.indexOf(vLeftParentheses));
            if (tempString2.startsWith(vLeftParentheses))
            {
                tempString2 = tempString2.substring(vLeftParentheses.length());
            }

            returnVector.addElement(tempTableName.toUpperCase().trim());


            tempIndex = tempString2.indexOf(vColumnSeperator);

            // Values between parentheses (like precision and scale) may contain a comma,
            // which does not separate columns, so continue at the comma after the
            // closing parenthesis.
            if (tempString2.indexOf(vLeftParentheses) < tempIndex && tempString2.indexOf(vLeftParentheses) >= 0){
                // Moves tempIndex to the first separator after the first ")". For example, with
                // "NUMBER(10,2), B" the first "," is at 9 and ")" at 11, so the next separator
                // gives index 12. If no separator follows ")", the column is the last one and
                // tempIndex becomes -1.
                tempIndex = tempString2.indexOf(vColumnSeperator, tempString2.indexOf(vRightParentheses));
            }


            // Set when any column array holds vNotNull in slot 2 or slot 3; both slots are checked
            // for each array.
            boolean notNullFound = false;

            // * Extract the values between the parentheses
            while ( tempIndex > 0 )
            {
                // In the example the first split point is 18, giving "A CHAR(1) NOT NULL"; in the
                // remaining " B NUMBER(10,2));" the comma sits inside the parentheses, so the
                // index moves past ")" to -1 and the loop ends.
                tempArray = makeArray( tempString2.substring(0,tempIndex).trim());
                if (tempArray == null)
                {
                    throw new Exception("TempArray is null !");
                }
                if ( vNotNull.equals(tempArray[2]) ) {notNullFound = true;}
                if ( vNotNull.equals(tempArray[3]) ) {notNullFound = true;}

                    returnVector.addElement(tempArray);


                tempString2 = tempString2.substring(tempIndex+vColumnSeperator.length());

                  /* Reset the break condition */

                  tempIndex = tempString2.indexOf(vColumnSeperator);

                // Values between parentheses may contain a comma, so continue at the
                // comma after the closing parenthesis.
                int leftIndex = tempString2.indexOf(vLeftParentheses);
                if (leftIndex < tempIndex && leftIndex >= 0 ) {
                    int tempIndex2 = tempString2.indexOf(vRightParentheses);
                    // Same skip as before the loop: a comma inside parentheses must not end the
                    // column, so the split point becomes the first separator after the first ")"
                    // of the remaining text, or -1 for the last column.
                    tempIndex = tempString2.indexOf(vColumnSeperator, tempIndex2);
                }

            }   // while

            String tempString3 = null;
            // After the loop no separator is left, so the last column runs up to the ")" that
            // closes the column list; a size such as "(80)" stays in it.
            int depth = 0;
            int close = -1;
            // In " B NUMBER(10,2));" the ")" at 14 closes the size and the one at 15, met at depth
            // 0, closes the column list; with no such ")" close stays -1 and substring throws into
            // the catch.
            for (int i = 0; i < tempString2.length() && close < 0; i++) {
                char c = tempString2.charAt(i);
                if (c == '(') depth++;
                else if (c == ')' && depth-- == 0) close = i;
            }
            tempString3 = tempString2.substring(0, close);

            //* This Applies if the last is a number or charachter string
            if (tempString3.trim().toUpperCase().startsWith(vSelect) )
            {
            // This is an inline select statement, so it is filtered as a select
              returnVector.addElement(AppStatementMarkers.markerSelect);
              returnVector.addElement(filterSelectStatement(tempString3.trim()));

            } else {
                 // The last column is turned into an array like the others, and the text after its
                 // ")" is then checked for a storage clause.
                 tempArray = makeArray(tempString3.trim());
                if (tempArray == null)
                {
                    throw new Exception("TempArray is null !");
                }
                if ( vNotNull.equals(tempArray[2]) ) {notNullFound = true;}
                if ( vNotNull.equals(tempArray[3]) ) {notNullFound = true;}
                // Skip past the closing parenthesis

                tempString2 = tempString2.substring(tempString3.length() + vRightParentheses.length()).trim();
                // the string here may start with a ")" again
                if (tempString2.startsWith(vRightParentheses)) {
                    tempString2 = tempString2.substring(vRightParentheses.length()).trim();
                }

                    returnVector.addElement(tempArray);
                    // makeCreateTableStatement ends its column loop on an array whose first slot
                    // is null, so makeArray("") has to yield such an array for this entry to act
                    // as the terminator.
                    returnVector.addElement(makeArray(""));

                  /* Begin Storage Clause Check */


                if (tempString2.startsWith(vStorage)){
                  // Both rejections come after the columns and terminator were added, so the
                  // vector returned after the catch is complete and only errorshappend marks the
                  // failure.
                  throw new Exception("Storage in table statement !");
                }

                if ( notNullFound == false){
                  throw new Exception("Table without NOT NULL constraint !");
                }
            }

        returnVector.trimToSize();

        } //try
        catch(Exception e){

            errorshappend = true;
            AppDBLog.writeLog("Error in filterCreateStatement !" + tempString, e);
            AppMessage.showError( "Error in filterCreateStatement !" + tempString);
            AppMessage.showError( e);

        } // catch
    return returnVector;

} // filterCreateStatement


/**
 * Filters the Update statement.
 * @param updateStatement to be filters
 * @return Vector with the filter statement.
*/
public Vector filterUpdateStatement(String updateStatement){

       // Produces [markerUpdate, table, filtered SET text, vWhere, filtered where text], or three
       // elements without WHERE; the assignments and the condition both go through
       // filterWhereClause.
       Vector    returnVector     = new Vector();
       String    tempString       = null;
       String    tempString2      = null;
       int       tempIndex        = 0;

            try {
                updateStatement = trimLineFeeds(updateStatement);

                returnVector.addElement(AppStatementMarkers.markerUpdate);

        // * Extracting the Table name. In Oracle this can be schemaname + tablename
        // * "updateClause" ends therefore with the tableName.

                tempIndex = vUpdate.length();
                tempString2 = updateStatement.substring(tempIndex).trim();
                // The table is the text before " SET ": "UPDATE T1 SET A = SYSDATE WHERE B = 1;"
                // gives "T1"; with no " SET " indexOf returns -1 and substring throws into the
                // catch.
                tempIndex = tempString2.toUpperCase().indexOf(vSpace + vNewValueSet  + vSpace);
                tempString = tempString2.substring(0,tempIndex);
                tempString2 = tempString2.substring(tempIndex).trim();

                returnVector.addElement(tempString.trim());                          //tableName

                    if (tempString2.toUpperCase().startsWith(vNewValueSet)){
                        // Skip the SET keyword
                        tempString2 = tempString2.substring(vNewValueSet.length()).trim();
                    }
                    else{
                        //*This is no error, it is only logged.
                        AppDBLog.writeLog("Unkwown entry after UPDATE tablename ! Statement:" + updateStatement);
                    }

                // Replace sysdate with its marker
                tempIndex = tempString2.toUpperCase().indexOf(cSysdate);
                // Only the first SYSDATE, in any case, is replaced by markerSysdate; the example
                // becomes "A = <markerSysdate> WHERE B = 1;".
                if (tempIndex >= 0){
                    String start = tempString2.substring(0,tempIndex);
                    String end = tempString2.substring(tempIndex+cSysdate.length());
                    tempString2 = start + AppStatementMarkers.markerSysdate + end;
                }


                // This involves the where and the set code, so we have to extract the where statement
                tempIndex = tempString2.toUpperCase().indexOf(vWhere);
                // A WHERE at position 0 is not split off, since no assignments would precede it;
                // the whole text then goes through filterWhereClause as the SET part.
                if (tempIndex > 0) {

                    // tempIndex is the place where the string "WHERE" starts, so we
                    // can assume that before we find the values to be set

                    returnVector.addElement(filterWhereClause(tempString2.substring(0,tempIndex)));
                    returnVector.addElement(vWhere);

                    String whereStatement = tempString2.substring(tempIndex);
                    whereStatement = whereStatement.substring(vWhere.length());

                    returnVector.addElement(filterWhereClause(whereStatement));

               }  // (index greater) found Where

               else {

                    returnVector.addElement(filterWhereClause(tempString2));

               }

               returnVector.trimToSize();

            } // try
            catch( Exception e ){

                errorshappend = true;
                AppDBLog.writeLog("Error in filterUpdateStatement !" + updateStatement, e);
                AppMessage.showError( "Error in filterUpdateStatement !" + updateStatement);
                AppMessage.showError( e);
            }


       return returnVector;
}


/**
 * Filters the Drop Index statement.
 * @param updateStatement to be filters
 * @return Vector with the filter statement.
*/
public Vector filterDropIndexStatement(String updateStatement){

     // Produces [markerDropIndex, schema, index]; "DROP INDEX S1.I1;" gives "S1" and "I1". Without
     // a dot indexOf returns -1, substring throws, and only the marker is returned.
     Vector    returnVector     = new Vector();
     String    tempString       = null;
     String    tempString2      = null;
     String    tempString3      = null;
     int       tempIndex        = 0;

     try{
         updateStatement = trimLineFeeds(updateStatement);

         returnVector.addElement(AppStatementMarkers.markerDropIndex);

/**
* Split the name at the dot into:
* Element: (0) Schema
* Element: (1) IndexName
*/

         tempIndex = vDropIndex.length();
         tempString2 = updateStatement.substring(tempIndex).trim();
         tempString = tempString2;
         // Check for the "."
         tempIndex = tempString.toUpperCase().indexOf(vDot);
         tempString3 = tempString.substring(0,tempIndex);
         tempString = tempString.substring(tempIndex + 1);
         // Strip the statement terminator
         if (tempString.endsWith(vEndStatement)){
             tempString = tempString.substring(0,tempString.length()-vEndStatement.length());
         }

         //Schemaname
         returnVector.addElement(tempString3.trim());    //schemaName
         //indexName
         returnVector.addElement(tempString.trim());  //indexName

         returnVector.trimToSize();

     } //try
     catch( Exception e )
     {
         errorshappend = true;
         AppDBLog.writeLog("Error in filterDropIndexStatement !" + updateStatement, e);
         AppMessage.showError( "Error in filterDropIndexStatement !" + updateStatement);
         AppMessage.showError( e);
     }

    return returnVector;

}


/**
 * Method to generate a delete statement.
 * This implementation is for classes that extend from this
 * @param deleteStatement the statement which should be converted.
 * @return String with the delete statement
*/

public String makeDeleteStatement(Vector deleteStatement){

    // Walks [markerDelete, table text, vWhere, where text] and writes "DELETE " plus the table
    // text, which already holds FROM when filterDeleteStatement built it, e.g. "DELETE FROM T1
    // WHERE <where text>".
    try
    {
        returnBuffer.setLength(0);

        aEnum = deleteStatement.elements();
        aEnum.nextElement();
        returnBuffer.append(vDelete);
        returnBuffer.append(vSpace);

        tempString = (String) aEnum.nextElement(); //TableName (schema)
        AppDBLog.writeLog("Deleting from Table:" + tempString.toUpperCase());
        updateDisplay(tempString.toUpperCase());
        returnBuffer.append(tempString);
        returnBuffer.append(vSpace);

        // Find the where clause
        if (aEnum.hasMoreElements())
        {
            // The vWhere element is skipped; the keyword is written from this class's own vWhere.
            aEnum.nextElement();
            if (getMakeNiceLayout()){returnBuffer.append(vNewLine);}
            returnBuffer.append(vWhere);
            returnBuffer.append(vSpace);
            tempString = (String) aEnum.nextElement();
            returnBuffer.append(tempString);
        }

        if (getMakeNiceLayout()){returnBuffer.append(vNewLine);}
    } // try
    catch (Exception e)
    {
        AppDBLog.writeLog("Error in makeDeleteStatement !" + tempString, e);

        if (!getConsole()) {
            tempString = getDisplay().getErrorCount().getFieldText();
            int i = Integer.parseInt(tempString);
            i++;
            getDisplay().getErrorCount().setFieldText(Integer.toString(i));
        }
    }

    return new String(returnBuffer);
}


/**
 * Method to transform a insert statement into a Oracle statement. This implementation is for
 * all inherit classes from this class
 * @param insertStatement the statement which should be converted.
 * @return String with the insert statement
*/
public String makeInsertStatement(Vector insertStatement){
       /**
       * This is the main public method that assembly the insert statement
       * this implementation is for classes that extend from this
       **/
       try
       {
            // Walks the vector filterInsertStatement or fetchInsertStatement builds: marker,
            // table, optional column names, then markerValues with values or markerSelect with a
            // select Vector. Without nice layout [marker, T1, A, B, markerValues, 1, 'x'] gives
            // "INSERT INTO T1(A,B)VALUES(1,'x')".
            returnBuffer.setLength(0);
            // selectStatementFound is a shared field and is reset here; left over from a previous
            // call it would send a VALUES insert down the select branch.
            selectStatementFound = false;
            // * All statements hereafter will have one table to insert the values,
            // * but are flexible in the number of values to insert.
            aEnum  = insertStatement.elements();
            aEnum.nextElement(); //Throw away the marker

            // Set initial string of insert statement -> INSERT
            returnBuffer.append(vInsert);
            returnBuffer.append(vSpace);

            // Add the names of the schema and the table !
            tempString = (String) aEnum.nextElement();
            returnBuffer.append(tempString);
            updateDisplay(tempString.toUpperCase());

            AppDBLog.logInserts("Inserting Data into:" + tempString);

            // Add the names of the columns the data should inserted in
            tempString = (String) aEnum.nextElement();
            //Check first if it is a insert/select statement or one without column list
            if (!tempString.equals(AppStatementMarkers.markerSelect) && !tempString.equals(AppStatementMarkers.markerValues))
            {
                if (getMakeNiceLayout()){returnBuffer.append(vNewLine);}
                returnBuffer.append(vLeftParentheses);
                if (getMakeNiceLayout()){returnBuffer.append(vNewLine);}
                if (getMakeNiceLayout()){returnBuffer.append(vSpace);}
                returnBuffer.append(tempString);
                // Check if there are more columns
                tempString = (String) aEnum.nextElement();
                // A column list may be followed by markerSelect; the loop below then stops and the
                // select Vector is read after it.
                if (tempString.equalsIgnoreCase(AppStatementMarkers.markerSelect)){selectStatementFound = true;}
                if (getMakeNiceLayout()){returnBuffer.append(vNewLine);}
                while (!tempString.equalsIgnoreCase(AppStatementMarkers.markerValues) && !selectStatementFound)
                {
                    returnBuffer.append(vColumnSeperator);
                    returnBuffer.append(tempString);
                    tempString = (String) aEnum.nextElement();
                    if (getMakeNiceLayout()){returnBuffer.append(vNewLine);}
                    if (tempString.equalsIgnoreCase(AppStatementMarkers.markerSelect)){selectStatementFound = true;break;}
                }
                returnBuffer.append(vRightParentheses);
            }  else if (tempString.equals(AppStatementMarkers.markerSelect)) {selectStatementFound = true;} else {returnBuffer.append(vSpace);}

            // Without a column list markerValues only adds a space, giving "INSERT INTO T1
            // VALUES(...)", while markerSelect sets the flag so the select branch runs.
            if (!selectStatementFound)
            {
                if (getMakeNiceLayout()){returnBuffer.append(vNewLine);}
                returnBuffer.append(vValues);
                if (getMakeNiceLayout()){returnBuffer.append(vNewLine);}
                returnBuffer.append(vLeftParentheses);
                if (getMakeNiceLayout()){returnBuffer.append(vNewLine);}
                if (getMakeNiceLayout()){returnBuffer.append(vSpace);}

                // The first value has no separator before it; every later value gets one in the
                // loop.
                tempString = (String) aEnum.nextElement();     // Select substring out of vector
                // Handle things that are special here !!!
                // first things first : this is the first element, so there is
                // no column seperator. DO this after each set of if's
                if (tempString == null) {
                  // StringBuffer appends a null String as the text "null", which is how
                  // fetchInsertStatement's null strings and dates become SQL NULL.
                  returnBuffer.append(tempString);
                } else if (tempString.equals(AppStatementMarkers.markerDateFormat)) {
                  tempString = (String) aEnum.nextElement();
                  // markerDateFormat wraps the next element in TO_DATE with vDateFormat:
                  // "'01/02/2003 10:00:00'" becomes "TO_DATE('01/02/2003 10:00:00','MM/DD/RR
                  // HH24:MI:SS')".
                  returnBuffer.append(vToDate + tempString + vColumnSeperator + vValueStringBinder + vDateFormat + vValueStringBinder + ")");
                } else if (tempString.equals(AppStatementMarkers.markerConversionFunction)) {
                  tempArray = (String[]) aEnum.nextElement();
                  // markerConversionFunction takes the next element as the String array
                  // filterInsertStatement stored and replaces it with makeConversionStatement's
                  // SQL.
                  returnBuffer.append(makeConversionStatement(tempArray));
                }else {
                // if a Unicode string is found, put N in front of the string literal
                if (tempString.startsWith(vValueStringBinder) && getUseUnicode()){returnBuffer.append("N");}
                returnBuffer.append(tempString);
                }

                if (getMakeNiceLayout()){returnBuffer.append(vNewLine);}
                while (aEnum.hasMoreElements())
                {
                    tempString = (String) aEnum.nextElement();
                    returnBuffer.append(vColumnSeperator);

                    // Handle things that are special here !!!
                    if (tempString == null) {
                        returnBuffer.append(tempString);
                    } else if (tempString.equals(AppStatementMarkers.markerDateFormat)){
                        tempString = (String) aEnum.nextElement();
                        returnBuffer.append(vToDate + tempString + vColumnSeperator + vValueStringBinder + vDateFormat + vValueStringBinder + ")" );
                    } else if (tempString.equals(AppStatementMarkers.markerConversionFunction)) {
                        tempArray = (String[]) aEnum.nextElement();
                        returnBuffer.append(makeConversionStatement(tempArray));
                    } else {
                        // if a Unicode string is found, put N in front of the string literal
                        if (tempString.startsWith(vValueStringBinder) && getUseUnicode()){
                            // N makes the literal a national character string, as for the first
                            // value.
                            returnBuffer.append("N");
                        }
                        returnBuffer.append(tempString);
                    }
                    if (getMakeNiceLayout()){returnBuffer.append(vNewLine);}
                }
                returnBuffer.append(vRightParentheses);
            }
            // * SelectStatement
            else
            {
                // The select Vector follows markerSelect directly and is rebuilt by
                // makeSelectStatement, then appended after a space.
                tempString = makeSelectStatement((Vector) aEnum.nextElement());
                returnBuffer.append(vSpace);
                returnBuffer.append(tempString);
            }

       if (getMakeNiceLayout()){returnBuffer.append(vNewLine);}
       } // try main
       catch(Exception e)
       {
            // This catch only logs; the displayed error count is not raised.
            AppDBLog.writeLog("Error in makeInsertStatement !" + tempString, e);
       }

    return new String(returnBuffer);
}


	/**
	 * Fetch inserts for all tables
	 */
	public AppBufferedVector fetchInsertStatement(AppBufferedVector _insert)	{
		// For each user table not excluded, builds a template [markerInsert, table, columns,
		// markerValues], runs "SELECT c1,c2 FROM table" and adds one vector per row: the template
		// followed by each value in SQL literal form.
		tablequery = "SELECT TABLE_NAME FROM USER_TABLES";
		//Set the Query to retrieve the columnnames of a table
		columnquery = "SELECT COLUMN_NAME FROM USER_TAB_COLUMNS WHERE TABLE_NAME = ";
		// licensetable is reset per call and changed only while the system property dump.licenses
		// is unset, so with the property set no value is blanked.
		licensetable = false;
		try	{
			// REP_LICENSES joins the exclusion list only when dump.licenses is not set; names are
			// compared exactly as the dictionary returns them.
			Vector v = new Vector(2);
			v.addElement("REP_SESSIONS");
			v.addElement("REP_SERVERS");
			if (System.getProperty("dump.licenses") == null)	{
				v.addElement("REP_LICENSES");
			}
			//fetch all tables
			aStatement = databaseConnection.createStatement();
			tables = aStatement.executeQuery(tablequery);
			while	(tables.next())	{
				//fetch all column names in the table
				tempVect1.removeAllElements();
				tablename = tables.getString("TABLE_NAME");
				// Excluded tables get no vector at all, not even an empty one.
				if (!v.contains(tablename))	{
					AppDBLog.writeLog("Fetching Data for table: " + tablename);	
					if (!(getConsole()))
					{
						getDisplay().getTotalObjects().setFieldText(Integer.toString(_insert.size()));
					}
					updateDisplay(tablename);

					tempVect1.addElement(AppStatementMarkers.markerInsert);
					tempVect1.addElement(tablename);
					
					tempString = columnquery.concat(vValueStringBinder + tablename.toUpperCase() + vValueStringBinder);
					bStatement = databaseConnection.createStatement();
					columns = bStatement.executeQuery(tempString);
					//parse out all the columns into vColumnSeperator seperated values
					tempString = vSelect + vSpace;
					// first turns true after the first column name, so every later name is
					// preceded by a separator and "SELECT A,B" results.
					boolean first = false;
					while	(columns.next())	{
						if	(first)
						{
							tempString = tempString.concat(vColumnSeperator);
						}
						first = true;
						columnname = columns.getString("COLUMN_NAME");
						tempVect1.addElement(columnname);
						tempString = tempString.concat(columnname);
					}
					columns.close();
					bStatement.close();
					
					// The template ends with markerValues so each row continues with its values in
					// column order.
					tempVect1.addElement(AppStatementMarkers.markerValues);

					//if this is the setting table, we have to reject some values
					//we do this here because we handle the value differently, we have to go 
					//through the part which checks it is not a string value, therefore we put it here
					if (System.getProperty("dump.licenses") == null)	{
						// Only REP_GENERAL_SETTINGS sets licensetable, and only while
						// dump.licenses is unset.
						if (tablename.equalsIgnoreCase("REP_GENERAL_SETTINGS"))
						{
							licensetable = true;
						}
						else
						{
							licensetable = false;
						}
					}
				
					//prepare final statement
					tempString = tempString.concat(vSpace + vFrom + vSpace + tablename);
					insertquery = tempString;


					//execute the insert statement and values
					cStatement = databaseConnection.createStatement();
					inserts = cStatement.executeQuery(insertquery);
	
					if (!(getConsole()))
					{
						getDisplay().getTotalObjects().setFieldText(Integer.toString(_insert.size()));
					}
					updateDisplay();

					while	(inserts.next())	
					{
						if (!(getConsole()))
						{
							getDisplay().getTotalObjects().setFieldText(Integer.toString(_insert.size()));
						}
						updateDisplay();

						tempVect2.removeAllElements();
						// Each row starts from a shallow clone of the template, so the template
						// strings are shared while the row's values go into a separate Vector.
						tempVect2 = (Vector) tempVect1.clone();
						
						meta = inserts.getMetaData();
						// JDBC columns are numbered from 1, so the loop runs 1 to getColumnCount
						// inclusive, in the order of the column names in the template.
						for	(int i=1; i<=(meta.getColumnCount());i++)	{
							updateDisplay();

							type = meta.getColumnType(i);
							tempString = inserts.getString(i);
							if (licensetable)	{
								//get out settings only when setting code = 3152150539
								setuitoid = inserts.getString("SET_OID");
								// In the settings table a row whose SET_OID equals this fixed
								// value has its SET_VALUE column emitted as null; SET_OID is read
								// from the current row for every column.
								if ((setuitoid != null) && (setuitoid.equalsIgnoreCase("3152150539")) && (meta.getColumnName(i).equalsIgnoreCase("SET_VALUE")))
									tempString = null;
							}								
							// Strings are wrapped in vValueStringBinder after fixValueStringBinder
							// has handled any quote character inside them; a null string stays a
							// null element.
							if ((type == Types.VARCHAR) || (type == Types.LONGVARCHAR))
							{
								if	(tempString != null)	{
									//check if a value string binder is in the output string and fix it
									zoekint = tempString.indexOf(vValueStringBinder);
									if	(zoekint >= 0 )	{
										tempString = fixValueStringBinder(tempString);
									}
									tempString = vValueStringBinder + tempString + vValueStringBinder;
								}
							}
							else if ((type == Types.DATE) || (type == Types.TIME) || (type == Types.TIMESTAMP))	{
							 	if	(tempString != null)	{
							 		// Date, time and timestamp values get markerDateFormat before
							 		// them and are formatted with the JDBC patterns, e.g.
							 		// "'01/02/2003 10:00:00'" from MM/dd/yyyy and HH:mm:ss.
							 		tempVect2.addElement(AppStatementMarkers.markerDateFormat);
							 		adate = inserts.getDate(i);
							 		atime = inserts.getTime(i);
							 		aformat = new SimpleDateFormat(vJDBCDateFormat);
							 		bformat = new SimpleDateFormat(vJDBCTimeFormat);
							 		tempString = vValueStringBinder + aformat.format(adate) + " " + bformat.format(atime) + vValueStringBinder;
							 	}
							}
							else	{
								// Other types, such as numbers, are written unquoted as getString
								// returns them, and null becomes the literal text "null".
								if	(tempString == null)	{
								 	tempString = "null";
								}
							}
							tempVect2.addElement(tempString);
						} 
						//trim the vector
						tempVect2.trimToSize();	
						_insert.addElementToDisk(tempVect2);
					}
					inserts.close(); //close all trackers
					cStatement.close();
				}
				// These closes run after every table, including skipped ones, so they may close
				// result sets from an earlier table again; before any table was read there are none.
				if (inserts != null)	{
					columns.close();
					inserts.close();
				}
			}
			//close all trackers
			aStatement.close();
		}	catch (Exception e) {
			AppDBLog.writeLog("Error in AppStatementOracle.fetchInsertStatement !",e);
			AppMessage.showError(e);
			if	(!(getConsole()))	{
				int errorCount = Integer.parseInt(getDisplay().getErrorCount().getFieldText());
				getDisplay().getErrorCount().setFieldText(Integer.toString(errorCount));
			}
		}
		return _insert;
	}
	/**
	 * Fetch synonyms
	 */
	public AppBufferedVector fetchCreateSynonymStatement(AppBufferedVector _synonym)
	{
		//Base Query
		synonymquery = "SELECT SYNONYM_NAME,TABLE_OWNER,TABLE_NAME FROM USER_SYNONYMS WHERE TABLE_OWNER != 'SYS'";
		// Reads every synonym of the user whose target owner is not SYS and stores
		// [markerCreateSynonym, synonym, markerReference, markerUsername, target name]; the owner
		// read here is not stored, and markerUsername always takes its place.
		try
		{
			//execute the base query
			aStatement = databaseConnection.createStatement();
			synonyms = aStatement.executeQuery(synonymquery);
			while	(synonyms.next())
			{
				tempVect1.removeAllElements();
							
				synonymname = synonyms.getString("SYNONYM_NAME"); 
				tableowner = synonyms.getString("TABLE_OWNER");
				tablename = synonyms.getString("TABLE_NAME"); 

				AppDBLog.writeLog("Fetching Synonym:"+ synonymname);
				if (!(getConsole()))
				{
					getDisplay().getTotalObjects().setFieldText(Integer.toString(_synonym.size()));
				}
				updateDisplay(synonymname);
				tempVect1.addElement(AppStatementMarkers.markerCreateSynonym);
				tempVect1.addElement(synonymname);
				tempVect1.addElement(AppStatementMarkers.markerReference);
				tempVect1.addElement(AppStatementMarkers.markerUsername);
				tempVect1.addElement(tablename);

				_synonym.addElementToDisk(tempVect1);
			} 
			synonyms.close();
			aStatement.close();
			return _synonym;
		}
		catch (Exception e)
		{
			AppDBLog.writeLog("Error in AppStatementOracle.fetchCreateSynonymStatement !",e);
			AppMessage.showError(e);
			if	(!(getConsole()))	{
				int errorCount = Integer.parseInt(getDisplay().getErrorCount().getFieldText());
				getDisplay().getErrorCount().setFieldText(Integer.toString(errorCount));
			}
			return _synonym;
		}
	}
	/**
	 * Filter rename statement
	 */
	public Vector filterRenameStatement (String t_input)
	{
		// Produces [markerRename, old name, new name]; for "RENAME T1 TO T2;" the rest "T1 TO T2;"
		// has its first space at 2, loses ";", gives "T1", and " TO " at 2 leaves " T2", trimmed
		// to "T2".
		Vector temp_Vector = new Vector();
		String temp_String = null;
		String temp2_String = null;

		try
		{
			t_input = trimLineFeeds(t_input);
			
			//first element marker
			temp_Vector.addElement(AppStatementMarkers.markerRename);

			//second element: the old name, up to the first space of the rest of the statement
			temp2_String = t_input.substring(vRename.length());
			temp2_String = temp2_String.trim();  
			
			tempint = temp2_String.toUpperCase().indexOf(vSpace);
			
			if	(temp2_String.endsWith(vEndStatement))
			{
				temp2_String = temp2_String.substring(0,temp2_String.length()-vEndStatement.length());
			}
			temp_String = temp2_String.substring(0,tempint);
			temp_Vector.addElement(temp_String.trim());
			//third element: the new name, after TO, without the end marker
			tempint = temp2_String.toUpperCase().indexOf(vSpace + vTo + vSpace);
	
			if	(temp2_String.endsWith(vEndStatement))
			{
				temp2_String = temp2_String.substring(0,temp2_String.length()-vEndStatement.length());
			}
			temp_String = temp2_String.substring(tempint + vSpace.length() + vTo.length());
			
			temp_Vector.addElement(temp_String.trim());
			temp_Vector.trimToSize();	
		}
		catch	(Exception e)	{
			errorshappend = true;
			AppDBLog.writeLog("Error in filterRennameStatement !" + t_input, e);
			AppMessage.showError("Error in filterRenameStatement !" + t_input );		
			AppMessage.showError(e);
		}						
		return temp_Vector;
	}
	/**
	 * Create a new schema on Oracle so that we can run this as well
	 * @param _databasename2 database name
	 */
	public boolean createDatabaseUser(String _databasename2,String _userpassword,String _tablespacename,String _indexspacename,String _temptablespacename)	{
		// Missing index or temporary tablespace names fall back to the data tablespace, so the
		// user may get quota on one tablespace named three times.
		if	(_indexspacename == null)	{
			_indexspacename = _tablespacename;
		}
		if	(_temptablespacename == null)	{
			_temptablespacename = _tablespacename;
		}

		// The account is created before the grants; when the grant fails the account already
		// exists and false is still returned.
		try {
			createUserAccount(_databasename2,_userpassword,_tablespacename,_indexspacename,_temptablespacename);
			grantUserRights(_databasename2);
		} catch (Exception e)	{
			AppDBLog.writeLog("Exception in creating Oracle User \"" + _databasename2 + "\"", e.getMessage());
			AppMessage.showError(e);
			return false;
		}
		return true;
	}
	/**
	 * Fetch user tablespace for indexes
	 */
	public void fetchIndexTablespace()	{
		// Picks an online tablespace of the user that is neither its default nor its temporary
		// tablespace; the first row returned wins.
		tablespacequery = "SELECT TABLESPACE_NAME FROM USER_TABLESPACES,USER_USERS WHERE TABLESPACE_NAME != DEFAULT_TABLESPACE AND TABLESPACE_NAME != TEMPORARY_TABLESPACE AND STATUS = 'ONLINE'";
		try	{
			aStatement = databaseConnection.createStatement();
			tablespaces = aStatement.executeQuery(tablespacequery);
			if	(tablespaces.next())	{
				tablespacename = tablespaces.getString("TABLESPACE_NAME");
				setIndexTablespace(tablespacename);

			}
			else	{
				// Without such a tablespace indexes go into the table tablespace, so
				// fetchTableTablespace has to run first for this fallback to hold a fetched name.
				setIndexTablespace(getTableTablespace());
			}
			//closing all trackers
			tablespaces.close();
			aStatement.close();
		} catch (Exception e)	{
			AppDBLog.writeLog("Error in AppStatementOracle.fetchTableTablespace !", e);
			AppMessage.showError(e);
			AppDBLog.writeLog(e);
		}
	}

	/**
	 * Check if the system tablespace is local managed
	 */
	private boolean checkSystemTablespace() {
		// Reads EXTENT_MANAGEMENT of SYSTEM through dbaConnection; only the exact value "LOCAL"
		// gives true, and any failure gives false after the error is shown.
		boolean	retVal	= false;
		String	stmt	= "select extent_management from dba_tablespaces where tablespace_name = 'SYSTEM'";
		Statement aStatement	= null;
		ResultSet rs			= null;
		try{
			aStatement	= dbaConnection.createStatement();
			rs			= aStatement.executeQuery(stmt);
			if (rs.next())	{
				if ("LOCAL".equals(rs.getString(1)))	{
					retVal	= true;
				}
			}
			rs.close();
			aStatement.close();
		}
		catch (Exception e)	{
			AppDBLog.writeLog("Query:" + stmt);
			AppMessage.showError("Error in checkSystemTablespace !\n" + e);
		}
		finally	{
			// The finally closes rs and the statement again; JDBC defines close on a closed
			// ResultSet or Statement as a no-op, so this only matters after an exception.
			try	{
				if (rs != null)	{
					rs.close();
				}
				if (aStatement != null)	{
					aStatement.close();
				}
			}
			catch (SQLException e)	{
				AppDBLog.writeLog("Query:" + stmt);
				AppMessage.showError("Error in checkSystemTablespace !\n" + e);
			}
		}
		return retVal;
	}
	/**
	 * Create tablespaces
	 * @return value to see if the user was created successfully
	 * @param _temptablespace
	 */
	public boolean createUser(AppTablespace _tablespace,AppTablespace _indexspace,AppTablespace _temptablespace)	{
		// The new user's name and password are this object's own connection settings.
		String dbuserpassword	= this.getPassword();
		String databasename		= this.getUsername();
		String t_name = null;
		String t_datafile = null;
		String t_size = null;
		String t_extend = null;
		int t_temp = 0;

		try	{
			//check if we have a tablespace
			if (_tablespace.datafile != null)	{
				// Tablespaces are created only when the data tablespace has a datafile; otherwise
				// none is created and the user is created with the names given.
				AppTablespace[] createvector	= new AppTablespace[2];
				createvector[0]	= _tablespace;
				createvector[1]	= _indexspace;
				for (int i=0 ; i < createvector.length ; i++)	{
					t_name		= createvector[i].name;
					t_datafile	= createvector[i].datafile;
					t_size		= createvector[i].size;
					t_extend	= createvector[i].extend;
					t_temp		= 0;
					// Data and index tablespaces are created as permanent ones in that order, and
					// the first failure returns false without creating the rest.
					if (createTablespace(t_name,t_datafile,t_size,t_extend,false) == false)	{
						return false;
					}
				}
				createvector	= new AppTablespace[1];
				createvector[0]	= _temptablespace;
				for (int i=0 ; i < createvector.length ; i++)	{
					t_name		= createvector[i].name;
					t_datafile	= createvector[i].datafile;
					t_size		= createvector[i].size;
					t_extend	= createvector[i].extend;
					t_temp		= 1;
					// The temporary tablespace comes last with temp true, which picks the TEMPFILE
					// or TEMPORARY form in createTablespace.
					if (createTablespace(t_name,t_datafile,t_size,t_extend,true) == false)	{
						return false;
					}
				}
			}
			// The user is created only after all tablespaces succeeded; its quotas name the
			// tablespaces passed in.
			if (createDatabaseUser(databasename,dbuserpassword,_tablespace.name,_indexspace.name,_temptablespace.name) == false)	{
				return false;
			}
		}
		catch (Exception e)	{
			AppDBLog.writeLog("Failed to create user",e.getMessage());
			AppMessage.showError(e);
			return false; //if we have an exception, we return false and everything is done
		}
		AppDBLog.writeLog("Finished Creating Oracle user: " + databasename);
		return true;
	}
	/**
	 * Opens the DBA connection; on Oracle9i also records whether the
	 * SYSTEM tablespace is locally managed
	 */
	public boolean openDBAConnection()	{
		boolean opened = super.openDBAConnection();
		if	(opened)	{
			try	{
				// Only a product version starting with "Oracle9i" triggers the check; on other
				// versions manageLocally keeps its earlier value, false for a new object.
				if (dbaConnection.getMetaData().getDatabaseProductVersion().startsWith("Oracle9i"))	{
					setManageLocally(checkSystemTablespace());
				}
			}
			catch (SQLException e)	{
				AppMessage.showError("Error in openDBAConnection !\n" + e);
			}
		}
		return opened;
	}
	/**
	 * Filters a create index statement
	 * @param _index index
	 */
	public Vector filterCreateIndexStatement (String _index)	{
		// Delegates with unique false.
		return this.filterCreateIndexStatement(_index, false);
	}
	/**
	 * Fetch views
	 */
	public Vector filterCreateViewStatement (String t_input)	{
		// Produces [markerCreateView, view name, markerSelect, select vector]. For "CREATE VIEW V1
		// AS SELECT A FROM T1;" the rest " V1 AS SELECT A FROM T1;" is cut before " SELECT " to "
		// V1 AS", the last " AS" at 3 leaves "V1", and the text from 3 on, less its AS, is
		// filtered as a select.
		Vector temp_Vector = new Vector();
		String temp_String = null;
		String temp2_String = null;

		int temp_int = 0;

		try {
			t_input = trimLineFeeds(t_input);

			//first element marker
			temp_Vector.addElement(AppStatementMarkers.markerCreateView);
			//second element rest is the viewname 
			temp2_String = t_input.substring(vCreateView.length());
			temp_String = temp2_String.substring(0,temp2_String.toUpperCase().indexOf(vSpace + vSelect + vSpace));
			//removes the "AS" keyword when available
			temp_int = temp_String.toUpperCase().lastIndexOf(vSpace + "AS");
			// The select text is cut at temp_int even when no " AS" was found; temp_int is then -1
			// and substring throws into the catch, so AS is required.
			if	(temp_int > 0)	{
				temp_String = temp_String.substring(0,temp_int); 
			}
			
			temp_String = temp_String.trim();
			temp_Vector.addElement(temp_String);
			//third element is the select statement call with "AS" -> remove "AS" and call filterSelectStatement
			temp_String = temp2_String.substring(temp_int);
			temp_String = temp_String.trim();
			temp_Vector.addElement(AppStatementMarkers.markerSelect);
			//removes the "AS" keyword when available and call filterSelectStatement
			if	(temp_String.trim().toUpperCase().startsWith("AS"))	{
				// Two characters are removed, the length of "AS".
				temp_String = temp_String.substring(2); 
			}
			temp_Vector.addElement((filterSelectStatement(temp_String.trim())));
			temp_Vector.trimToSize();	
		}	catch	(Exception e)	{
			errorshappend = true;
			AppDBLog.writeLog("Error in filterCreateViewStatement !" + t_input, e);
			AppMessage.showError("Error in filterCreateViewStatement !" + t_input );		
			AppMessage.showError(e);
		}						
		return temp_Vector;
	}
	/**
	 * Fetch unique indexes
	 * @param input CREATE UNIQE INDEX index ON user.table (column);
	 */
	public Vector filterCreateUniqueIndexStatement (String input)	{
		// Same parser with unique true; only the leading marker and the keyword length differ.
		return this.filterCreateIndexStatement(input, true);
	}


	/**
	 * Produces [markerSelect, columns, markerSelectTable, tables, markerWhere, where text] or,
	 * without WHERE, [markerSelect, columns, markerSelectTable, rest of the FROM text]. "SELECT A,
	 * B FROM T1 WHERE A = 1;" gives A, B, markerSelectTable, T1, markerWhere and filterWhereClause
	 * of "WHERE A = 1;".
	 */
	public Vector filterSelectStatement(String selectStatement) {
		String tempString = null;
		Vector returnVector = new Vector();
		String tableString, whereString;
		int i = 0;
		try {
			selectStatement = trimLineFeeds(selectStatement);
			returnVector.addElement(AppStatementMarkers.markerSelect);
			// A leading "(" is dropped so a parenthesised subselect parses like a plain one.
			if (selectStatement.startsWith(vLeftParentheses)) {
				selectStatement = selectStatement.substring(1);
			}
			tempString = selectStatement.substring(vSelect.length());
			// Columns end at the first " FROM " in any case; without spaces around FROM indexOf
			// returns -1 and substring throws into the catch.
			tableString = tempString.substring(0, (tempString.toUpperCase()).indexOf(vSpace + vFrom + vSpace));
			i = (tableString.toUpperCase()).indexOf(vColumnSeperator);
			// Columns are split at every separator, including one inside a function call;
			// makeSelectStatement joins the pieces with the same separator, so "F(A,B)" comes back
			// unchanged.
			while (i > 0) {
				returnVector.addElement(tableString.substring(0, i).trim());
				tableString = tableString.substring(i + vColumnSeperator.length());
				i = (tableString.toUpperCase()).indexOf(vColumnSeperator);
			}
			returnVector.addElement(tableString.trim());
			returnVector.addElement(AppStatementMarkers.markerSelectTable);
			// tableString is the text after " FROM ", e.g. "T1 WHERE A = 1;".
			tableString = tempString.substring((tempString.toUpperCase().indexOf(vSpace + vFrom + vSpace)) + (vSpace + vFrom + vSpace).length());
			i = (tableString.toUpperCase()).indexOf(vWhere);
			// Tables before WHERE are split at separators, and the where text passed on keeps its
			// WHERE keyword.
			if (i >= 0) {
				tempString = tableString.substring(0, i);
				i = (tempString.toUpperCase()).indexOf(vColumnSeperator);
				while (i > 0) {
					returnVector.addElement(tempString.substring(0, i).trim());
					tempString = tempString.substring(i + vColumnSeperator.length());
					i = (tempString.toUpperCase()).indexOf(vColumnSeperator);
				}
				returnVector.addElement(tempString.trim());
				i = (tableString.toUpperCase()).indexOf(vWhere);
				if (i > 0) {
					whereString = tableString.substring(i);
					returnVector.addElement(AppStatementMarkers.markerWhere);
					returnVector.addElement(filterWhereClause(whereString));
				}
			} else {
				// Without WHERE the rest up to ";" is one element, so "T1, T2;" stays the single
				// "T1, T2".
				i = (tableString.toUpperCase()).indexOf(vEndStatement);
				if (i == -1) {
					returnVector.addElement(tableString);
				} else {
					returnVector.addElement(tableString.substring(0,i));
				}
			}
			returnVector.trimToSize();
		} catch (Exception e) {
			errorshappend = true;
			AppDBLog.writeLog("Error in filterSelectStatement !" + selectStatement, e);
			AppMessage.showError("Error in filterSelectStatement !" + selectStatement);
			AppMessage.showError(e);
		}
		return returnVector;
	}

	/**
	 * Produces [markerDropTable, table] or, when any text follows the name, [markerDropTable,
	 * table, markerCascadeConstraints]; "DROP TABLE T1 CASCADE CONSTRAINTS;" and "DROP TABLE T1
	 * X;" both get the marker, "DROP TABLE T1;" does not.
	 */
	public Vector filterDropTableStatement(String selectStatement) {
		String tempString = null;
		Vector returnVector = new Vector();
		String tableString;
		int i = 0;
		try {
			selectStatement = trimLineFeeds(selectStatement);
			returnVector.addElement(AppStatementMarkers.markerDropTable);
			tableString = selectStatement.substring(vDropTable.length()).trim();
			i = (tableString.toUpperCase()).indexOf(vSpace);
			if (i >= 0) {
				tempString = tableString.substring(0, i);
				returnVector.addElement(tempString.trim());
				returnVector.addElement(AppStatementMarkers.markerCascadeConstraints);
			} else {
				// Only the no-space case strips ";", because with a space the name already ends
				// before it.
				if (tableString.endsWith(vEndStatement) == true) {
					tableString = tableString.substring(0,tableString.length()-vEndStatement.length());
				}
				returnVector.addElement(tableString.trim());
			}
			returnVector.trimToSize();
		} catch (Exception e) {
			errorshappend = true;
			AppDBLog.writeLog("Error in filterDropTableStatement !" + selectStatement, e);
			AppMessage.showError("Error in filterDropTableStatement !" + selectStatement);
			AppMessage.showError(e);
		}
		return returnVector;
	}

	public String makePrimaryKeyStatement(Vector vector) {
		// Walks [markerPrimaryKey, table, markerAddConstraint, name, markerPrimaryKey, columns],
		// the order filterAlterTableStatement and fetchPrimaryKeyStatement build; every element
		// after the second marker is a column. T1, PK1, A, B give "ALTER TABLE T1 ADD CONSTRAINT
		// PK1 PRIMARY KEY(A,B) ".
		try {
			returnBuffer.setLength(0);
			aEnum = vector.elements();
			aEnum.nextElement();
			returnBuffer.append(vAlterTable);
			returnBuffer.append(vSpace);
			tempString = (String) aEnum.nextElement();
			returnBuffer.append(tempString);
			returnBuffer.append(vSpace);
			if (getMakeNiceLayout()) {
				returnBuffer.append(vNewLine);
			}
			tempString = (String) aEnum.nextElement();
			if (tempString.equals(AppStatementMarkers.markerAddConstraint)) {
				returnBuffer.append(vAddConstraint);
				returnBuffer.append(vSpace);
				tempString = (String) aEnum.nextElement();
				returnBuffer.append(tempString);
				returnBuffer.append(vSpace);
				AppDBLog.writeLog("Creating Primary Key Constraint:" + tempString);
				updateDisplay(tempString.toUpperCase());
				tempString = (String) aEnum.nextElement();
				if (tempString.equals(AppStatementMarkers.markerPrimaryKey)) {
					returnBuffer.append(vPrimaryKey);
					returnBuffer.append(vLeftParentheses);
					tempString = (String) aEnum.nextElement();
					returnBuffer.append(tempString);
					while (aEnum.hasMoreElements()) {
						returnBuffer.append(vColumnSeperator);
						tempString = (String) aEnum.nextElement();
						returnBuffer.append(tempString);
					}
					returnBuffer.append(vRightParentheses);
					returnBuffer.append(vSpace);
				} else {
					AppDBLog.writeLog("Unsupported entry with Alter Table Primary Key statement:" + tempString);
				}
			} else {
				AppDBLog.writeLog("Unsupported entry with Alter Table Primary Key statement:" + tempString);
			}
			if (getMakeNiceLayout()) {
				returnBuffer.append(vNewLine);
			}
		} catch (Exception e) {
			AppDBLog.writeLog("Error in makePrimaryKeyStatement !" + tempString);
			if (!getConsole()) {
				tempString = getDisplay().getErrorCount().getFieldText();
				int errorCountint = Integer.parseInt(tempString);
				errorCountint++;
				getDisplay().getErrorCount().setFieldText(Integer.toString(errorCountint));
			}
		}
		return new String(returnBuffer);
	}

	public String makeUpdateStatement(Vector vector) {
		// Walks [markerUpdate, table, set text, optional vWhere and where text] and writes "UPDATE
		// T1 SET <set> WHERE <where>", passing both texts through makeWhereClause.
		try {
			returnBuffer.setLength(0);
			aEnum = vector.elements();
			aEnum.nextElement(); // remove UPDATE marker
			returnBuffer.append(vUpdate);
			returnBuffer.append(vSpace);
			tempString = (String) aEnum.nextElement();
			AppDBLog.writeLog("Updating Table:" + tempString.toUpperCase());
			updateDisplay(tempString.toUpperCase());
			returnBuffer.append(tempString);
			returnBuffer.append(vSpace);
			if (getMakeNiceLayout()) {
				returnBuffer.append(vNewLine);
			}

			returnBuffer.append(vNewValueSet);
			returnBuffer.append(vSpace);

			tempString = (String) aEnum.nextElement(); 
			returnBuffer.append(makeWhereClause(tempString));

			// Anything after the set text is taken as the where pair; the vWhere element is
			// skipped and this class's vWhere written.
			if (aEnum.hasMoreElements()) {
				aEnum.nextElement(); // skip WHERE marker
				if (getMakeNiceLayout()) {
					returnBuffer.append(vNewLine);
				}
				returnBuffer.append(vWhere);
				returnBuffer.append(vSpace);

				tempString = (String) aEnum.nextElement(); // get where clause
				returnBuffer.append(makeWhereClause(tempString));
			}

			if (getMakeNiceLayout()) {
				returnBuffer.append(vNewLine);
			}
		} catch (Exception e) {
			if (!getConsole()) {
				AppDBLog.writeLog("Error in makeUpdateStatement !" + tempString);
				tempString = getDisplay().getErrorCount().getFieldText();
				int errorCountint = Integer.parseInt(tempString);
				errorCountint++;
				getDisplay().getErrorCount().setFieldText(Integer.toString(errorCountint));
			}
		
		}
		return new String(returnBuffer);
	}

	public String makeDropIndexStatement(Vector vector) {
		// Walks [markerDropIndex, schema, index] and writes "DROP INDEX I1"; the index name is
		// written without its schema.
		try {
			returnBuffer.setLength(0);
			aEnum = vector.elements();
			aEnum.nextElement(); // remove DROP_INDEX marker
			returnBuffer.append(vDropIndex);
			returnBuffer.append(vSpace);
			tempString = (String) aEnum.nextElement(); // skip the entry before the index name
			tempString = (String) aEnum.nextElement(); // get index name
			returnBuffer.append(tempString);
			AppDBLog.writeLog("Dropping Index:" + tempString.toUpperCase());
			updateDisplay(tempString.toUpperCase());
			if (getMakeNiceLayout()) {
				returnBuffer.append(vNewLine);
			}
		} catch (Exception e) {
			if (!getConsole()) {
				AppDBLog.writeLog("Error in makeDropIndexStatement !" + tempString);
				tempString = getDisplay().getErrorCount().getFieldText();
				int errorCountint = Integer.parseInt(tempString);
				errorCountint++;
				getDisplay().getErrorCount().setFieldText(Integer.toString(errorCountint));
			}
		}
		return new String(returnBuffer);
	}

	public String makeRenameStatement(Vector vector) {
		// Walks [markerRename, old name, new name] and writes "RENAME T1 TO T2".
		try {
			returnBuffer.setLength(0);
			aEnum = vector.elements();
			aEnum.nextElement(); // remove RENAME marker
			returnBuffer.append(vRename);
			returnBuffer.append(vSpace);
			tempString = (String) aEnum.nextElement();
			returnBuffer.append(tempString);
			String newName = (String) aEnum.nextElement();
			returnBuffer.append(vSpace + vTo + vSpace);
			returnBuffer.append(newName);
			AppDBLog.writeLog("Renaming Table:" + tempString + " to " + newName);
			updateDisplay("Renaming Table:" + tempString + " to " + newName);
			updateDisplay(tempString.toUpperCase());
			if (getMakeNiceLayout()) {
				returnBuffer.append(vNewLine);
			}
		} catch (Exception e) {
			if (!getConsole()) {
				AppDBLog.writeLog("Error in makeRenameTableStatement !" + tempString);
				tempString = getDisplay().getErrorCount().getFieldText();
				int errorCountint = Integer.parseInt(tempString);
				errorCountint++;
				getDisplay().getErrorCount().setFieldText(Integer.toString(errorCountint));
			}
		}
		return new String(returnBuffer);
	}

	/**
	 * primarykey constraints
	 */
	public AppBufferedVector fetchPrimaryKeyStatement(AppBufferedVector resultVector) {
		// For each primary key constraint of the user builds [markerPrimaryKey, table,
		// markerAddConstraint, name, markerPrimaryKey, columns], the order makePrimaryKeyStatement
		// reads.
		constraintpkquery = "SELECT TABLE_NAME,CONSTRAINT_NAME FROM USER_CONSTRAINTS WHERE CONSTRAINT_TYPE = 'P'";
		constraintpkcolumnquery = "SELECT COLUMN_NAME FROM USER_CONS_COLUMNS WHERE TABLE_NAME = ";
		try {
			aStatement = databaseConnection.createStatement();
			constraints = aStatement.executeQuery(constraintpkquery);
			while (constraints.next()) {
				tempVect1.removeAllElements();
				tempVect1.addElement(AppStatementMarkers.markerPrimaryKey);
				tablename = constraints.getString("TABLE_NAME");
				constraintname = constraints.getString("CONSTRAINT_NAME");
				AppDBLog.writeLog("Fetching Primary Key:" + constraintname);
				if (!getConsole()) {
					getDisplay().getTotalObjects().setFieldText(Integer.toString(resultVector.size()));
				}
				updateDisplay(constraintname);
				tempVect1.addElement(tablename);
				tempVect1.addElement(AppStatementMarkers.markerAddConstraint);
				tempVect1.addElement(constraintname);
				tempVect1.addElement(AppStatementMarkers.markerPrimaryKey);
				bStatement = databaseConnection.createStatement();
				// Columns are selected by table and constraint name, e.g. "... WHERE TABLE_NAME =
				// 'T1' AND CONSTRAINT_NAME = 'PK1'", so other constraints of the same table are
				// not mixed in.
				constraintColumns = bStatement.executeQuery(constraintpkcolumnquery.concat(vValueStringBinder + tablename.toUpperCase() + vValueStringBinder + " AND CONSTRAINT_NAME = " + vValueStringBinder + constraintname.toUpperCase() + vValueStringBinder));
				while (constraintColumns.next()) {
					columnname = constraintColumns.getString("COLUMN_NAME");
					tempVect1.addElement(columnname);
				}
				constraintColumns.close();
				resultVector.addElementToDisk(tempVect1);
				bStatement.close();
			}
			constraints.close();
			if (constraintColumns != null) {
				constraintColumns.close();
			}
			if (aStatement != null) {
				aStatement.close();
			}
		} catch (Exception e) {
			AppDBLog.writeLog("Error in AppStatementOracle.fetchPrimaryKeyStatement !", e);
			AppMessage.showError(e);
			if (!getConsole()) {
				int errorCountint = Integer.parseInt(getDisplay().getErrorCount().getFieldText());
				errorCountint++;
				getDisplay().getErrorCount().setFieldText(Integer.toString(errorCountint));
			}
		}
		return resultVector;
	}


	
	/**
	 * Constructor for AppStatementOracle
	 * @param databaseType databaseType
	 */
	public AppStatementOracle(int databaseType) {
		// Fills the inherited dialect strings that the filters search for in statement text and
		// the builders splice into SQL; changing a keyword here changes both what is parsed and
		// what is written.
		super();

		// Specify a type for this object
		this.databaseType = databaseType;
		// Specify Oracle Provider
		this.databaseProvider = "MSDAORA.1";
		// Specify a type name for this object
		this.databaseTypeName = "ORACLE";
		// Specify if we use a cascade constraints
		this.useDeleteCascadeConstraints = true;

		// Specific Prompt/Comment type strings
		this.commentStrings[0] = "REM";
		// commentStrings is filled from index 0 to 10, so the inherited array needs at least
		// eleven slots.
		this.commentStrings[1] = "PROMPT";
		this.commentStrings[2] = "SPOOL";
		this.commentStrings[3] = "SET SCAN";
		this.commentStrings[4] = "SET DEFINE";
		this.commentStrings[5] = "SET ECHO";
		this.commentStrings[6] = "-----";
		this.commentStrings[7] = " ";
		this.commentStrings[8] = "\t";
		this.commentStrings[9] = "\r";
		this.commentStrings[10] = "\n";


		// Specify specific SQL Strings
		this.vReplace = "REPLACE";
		// vDateFormat is an Oracle format model used in ALTER SESSION and TO_DATE, while
		// vJDBCDateFormat and vJDBCTimeFormat are SimpleDateFormat patterns; minutes are "MI" in
		// the first and "mm" in the second.
		this.vDateFormat = "MM/DD/RR HH24:MI:SS";
		this.vJDBCDateFormat = "MM/dd/yyyy";
		this.vJDBCTimeFormat = "HH:mm:ss";
		this.vToDate = "TO_DATE(";

		this.vTable = "TABLE";
		this.vTableSpace = "TABLESPACE";
		this.vLeftParentheses = "(";
		this.vRightParentheses = ")";
		this.vLeftBracket = "[";
		this.vRightBracket = "]";
		this.vEndStatement = ";";
		this.vColumnSeperator = ",";

		this.vValues = "VALUES";
		this.vUpdate = "UPDATE";
		this.vNewValueSet = "SET";
		this.vNewValueAssign = "=";
		// The single quote wraps both SQL literals and the names appended to the dictionary
		// queries.
		this.vValueStringBinder = "'";
		this.vSpace = " ";
		this.vDot = ".";
		this.vFor = "FOR";
		this.vWhere = "WHERE";
		this.vDelete = "DELETE";
		this.vAlterTable = "ALTER TABLE";
		this.vModify = "MODIFY";
		this.vAdd = "ADD";
		this.vOn = "ON";
		this.vSelect = "SELECT";
		this.vCreateTable = "CREATE TABLE";
		this.vCreateView = "CREATE VIEW";
		this.vInsert = "INSERT INTO";
		this.vCreateIndex = "CREATE INDEX";
		this.vCreateUniqueIndex = "CREATE UNIQUE INDEX";
		this.vCreateSynonym = "CREATE SYNONYM";
		this.vGrant = "GRANT";
		this.vTo = "TO";
		this.vFrom = "FROM";
		this.vOnDeleteCascade = "ON DELETE CASCADE";
		this.vDropTable = "DROP TABLE";
		this.vDropIndex = "DROP INDEX";
		this.vDropColumn = "DROP COLUMN";
		this.vTruncateTable = "TRUNCATE TABLE";

		this.vCascadeConstraints = "CASCADE CONSTRAINTS";
		this.vConstraint = "CONSTRAINT";
		this.vRename = "RENAME";
		this.vUsingIndex = "USING INDEX TABLESPACE";

		this.vVarchar = "VARCHAR";
		this.vVarchar2 = "VARCHAR2";
		this.vNVarchar2 = "NVARCHAR2";
		this.vNChar = "NCHAR";
		this.vNumber = "NUMBER";
		this.vDate = "DATE";
		this.vChar = "CHAR";
		this.vFloat = "FLOAT";
		this.vLong = "LONG";

		// Storage clause specific strings
		this.vStorage = "STORAGE";
		this.vStorageInitial = "INITIAL";
		this.vStorageNext = "NEXT";
		this.vStorageMin = "MINEXTENTS";
		this.vStorageMax = "MAXEXTENTS";
		this.vStorageIncrease = "PCTINCREASE";

		// DBMS Specific drop constraint and foreign constraint words
		this.vDropConstraint = "DROP CONSTRAINT";
		this.vAddConstraint = "ADD CONSTRAINT";
		this.vForeignKey = "FOREIGN KEY";
		this.vPrimaryKey = "PRIMARY KEY";
		this.vReferences = "REFERENCES";

		// Specific ORACLE strings
		this.vCommit = "COMMIT";
		this.vWithAdminOption = "WITH ADMIN OPTION";
		this.vTruncateTable = "TRUNCATE TABLE";
		this.vNotNull = "NOT NULL";

		// Specific DBMS Support functions
		this.cToChar = "TO_CHAR";
		// cSysdate is matched in upper case by filterUpdateStatement and returned by
		// makeConversionStatement for type 3.
		this.cToDate = "TO_DATE";
		this.cSysdate = "SYSDATE";
	}
	
	/**
	 * Oracle
	 * Returns the Vector object after filtering the given createIndexStatement
	 * @param createIndexStatement Statement
	 * @param unique boolean
	 * @return Vector
	 */
	public Vector filterCreateIndexStatement(String createIndexStatement,
			boolean unique) {

		// Produces [marker, index, table, columns, optional markerTablespace and name, optional
		// markerStorage and five values]. "CREATE INDEX I1 ON T1 (A, B) TABLESPACE TS1 STORAGE
		// (INITIAL 1M NEXT 1M MINEXTENTS 1 MAXEXTENTS 79 PCTINCREASE 0)" gives I1, T1, A, B,
		// markerTablespace, TS1, markerStorage, 1M, 1M, 1, 79, 0.
		Vector indexVector = new Vector();
		//	Oracle:
		//	Create INDEX indexname ON table
		//	( column,
		//	  column )
		//	TABLESPACE <tablespace_name>
		//		STORAGE ( INITIAL 1M
		//			NEXT 1M
		//			MINEXTENTS 1
		//			MAXEXTENTS 79
		//			PCTINCREASE 0 )

		String tmpString = null;
		String indexName = null;
		String tableName = null;

		String indexColumns = null;
		String indexTableSpace = null;
		String indexStorage = null;

		int indexBraceStart = 0, indexBraceEnd = 0;
		try {
			createIndexStatement = trimLineFeeds(createIndexStatement);

			indexVector.addElement(unique ? AppStatementMarkers.markerCreateUniqueIndex : AppStatementMarkers.markerCreateIndex);

			if (unique) {
				indexName = createIndexStatement.substring(vCreateUniqueIndex.length());
				// Everything from the first " ON " belongs to the table part; its leading ON is
				// cut just below, leaving " T1 (A, B) ...".
				tableName = indexName.substring(indexName.toUpperCase().indexOf(vSpace + vOn + vSpace)).trim();
				indexName = indexName.substring(0, indexName.toUpperCase().indexOf(vSpace + vOn + vSpace));
				if (tableName.toUpperCase().startsWith(vOn))
					tableName = tableName.substring(vOn.length());
			}
			else {
				indexName = createIndexStatement.substring(vCreateIndex.length());
				tableName = indexName.substring(indexName.toUpperCase().indexOf(vSpace + vOn + vSpace)).trim();
				indexName = indexName.substring(0, indexName.toUpperCase().indexOf(vSpace + vOn + vSpace));
				if (tableName.toUpperCase().startsWith(vOn))
					tableName = tableName.substring(vOn.length());
			}
			indexVector.addElement(indexName.trim());

			// Extract the Table Name
			indexBraceStart = tableName.indexOf(vLeftParentheses);
			// The table is the text before the first "("; without a column list indexOf returns -1
			// and substring throws into the catch.
			indexVector.addElement(tableName.substring(0, indexBraceStart).trim());
			indexColumns = tableName.substring(indexBraceStart+vLeftParentheses.length());
			// Columns are split at every separator in the remaining text, which also holds any
			// tablespace and storage clause, so those clauses must contain none.
			indexBraceEnd = indexColumns.indexOf(vColumnSeperator);
			while (indexBraceEnd>0) {
				indexVector.addElement(indexColumns.substring(0, indexBraceEnd).trim());
				indexColumns = indexColumns.substring(indexBraceEnd+1);
				indexBraceEnd = indexColumns.indexOf(vColumnSeperator);
			}
			// The last column runs to the first ")".
			indexBraceEnd = indexColumns.indexOf(vRightParentheses);
			indexVector.addElement(indexColumns.substring(0, indexBraceEnd).trim());


			// Check the rest of the statement for a Tablespace and a storage clause
			indexColumns = indexColumns.substring(indexBraceEnd+vRightParentheses.length()).trim();
			// might be empty or contain TableSpace or Storage

			if (indexColumns.startsWith(vTableSpace)) {
				indexVector.addElement(AppStatementMarkers.markerTablespace);
				indexTableSpace = indexColumns.substring(vTableSpace.length()).trim();
				indexBraceEnd = indexTableSpace.indexOf(vSpace);
				// A tablespace name with nothing after it runs to the end of the text.
				if (indexBraceEnd<0)
					indexBraceEnd = indexTableSpace.length();
				indexVector.addElement(indexTableSpace.substring(0, indexBraceEnd));
				indexColumns = indexTableSpace.substring(indexBraceEnd);
			}


			indexColumns = indexColumns.trim(); // might be empty or contain Storage Constraints
			if (indexColumns.startsWith(vStorage)) {
				// Add the Storage
				indexVector.addElement(AppStatementMarkers.markerStorage);
				// Each value is the text between one keyword and the next, so the clause must list
				// INITIAL, NEXT, MINEXTENTS, MAXEXTENTS and PCTINCREASE in that order, and the
				// last value ends at ")".
				indexStorage = indexColumns.substring(indexColumns.indexOf(vStorageInitial)+vStorageInitial.length());
				indexBraceEnd = indexStorage.indexOf(vStorageNext);
				tmpString = indexStorage.substring(0, indexBraceEnd);
				indexStorage = indexStorage.substring(indexBraceEnd+vStorageNext.length());
				indexVector.addElement(tmpString.trim());
				// MINEXTENT
				indexBraceEnd = indexStorage.indexOf(vStorageMin);
				tmpString = indexStorage.substring(0, indexBraceEnd);
				indexStorage = indexStorage.substring(indexBraceEnd+vStorageMin.length());
				indexVector.addElement(tmpString.trim());
				// MAXEXTENT
				indexBraceEnd = indexStorage.indexOf(vStorageMax);
				tmpString = indexStorage.substring(0, indexBraceEnd);
				indexStorage = indexStorage.substring(indexBraceEnd+vStorageMax.length());
				indexVector.addElement(tmpString.trim());
				// PCTINCREASE
				indexBraceEnd = indexStorage.indexOf(vStorageIncrease);
				tmpString = indexStorage.substring(0, indexBraceEnd);
				indexStorage = indexStorage.substring(indexBraceEnd+vStorageIncrease.length());
				indexVector.addElement(tmpString.trim());
				// The rest
				indexBraceEnd = indexStorage.indexOf(vRightParentheses);
				tmpString = indexStorage.substring(0, indexBraceEnd);
				indexVector.addElement(tmpString.trim());
			}

			indexVector.trimToSize();
		}
		catch (Exception createChangeError) {
			errorshappend = true;
			AppDBLog.writeLog("Error in filterCreateIndexStatement !" + createIndexStatement, createChangeError);
			AppMessage.showError("Error in filterCreateIndexStatement !" + createIndexStatement);
			AppMessage.showError(createChangeError);
		} // catch

		return indexVector;
	}

	private void grantUserRights(String username) throws SQLException {
		// Grants the listed system privileges over the DBA connection, with the user name spliced
		// in unquoted; an SQLException reaches createDatabaseUser.
		String cSql = "GRANT CREATE SEQUENCE, CREATE SESSION, CREATE SYNONYM, CREATE VIEW, CREATE TABLE " + " TO " + username;
		bStatement = dbaConnection.createStatement();
		bStatement.execute(cSql);
		bStatement.close();
	}
	public void fetchTableTablespace()
	{
		// Assembled from vSelect and vFrom as "SELECT DEFAULT_TABLESPACE FROM USER_USERS".
		tablespacequery = vSelect +  " " + "DEFAULT_TABLESPACE" + " " +
		vFrom +  " " + "USER_USERS";
		try
		{
			aStatement = databaseConnection.createStatement();
			tablespaces = aStatement.executeQuery(tablespacequery);
			// With several rows the last wins; with none, tablespacename keeps whatever an earlier
			// fetch left and is still stored as the table tablespace.
			while(tablespaces.next())
			{
				tablespacename = tablespaces.getString("DEFAULT_TABLESPACE");
			}
			setTableTablespace(tablespacename);
			tablespaces.close();
			aStatement.close();
		}
		catch ( Exception SQLTestException)
		{
			AppDBLog.writeLog("Error in AppStatementOracle.fetchTableTablespace !",SQLTestException);
			AppMessage.showError(SQLTestException);
			AppDBLog.writeLog(SQLTestException);
		}

	}

	/**
	 * Returns true if tablespace successfully dropped, otherwise false
	 * @param tablespace
	 * @return true if dropped successfully otherwise false
	 */
	public boolean dropTablespace(String tablespace) {
		// Drops the tablespace with its contents and with constraints that refer into it, over the
		// DBA connection; the SQL is logged only on failure.
		String sql = "DROP TABLESPACE " + tablespace + " INCLUDING CONTENTS" + " CASCADE CONSTRAINTS";

		try {
			aStatement = dbaConnection.createStatement();
			aStatement.executeQuery(sql);
			aStatement.close();
		} catch (Exception e) {
			AppDBLog.writeLog(sql);
			AppDBLog.writeLog("Exception in dropping Oracle Tablespace " + "\"" + tablespace + "\"", e.getMessage());
			AppMessage.showError(e);
			return false;
		}
		return true;
	}

	public boolean dropDatabaseUser(String user) {
		// CASCADE drops the user's objects along with the user; any failure returns false.
		String sql = "DROP USER " + user + " CASCADE";
		try {
			aStatement = dbaConnection.createStatement();
			aStatement.execute(sql);
			aStatement.close();
		} catch (Exception e) {
			AppDBLog.writeLog("Exception in dropping Oracle User " + "\"" + user + "\"", e.getMessage());
			AppMessage.showError(e);
			return false;
		}
		return true;
	}

	/**
	 * Returns the file path for datafile (Oracle).
	 */
	public String getFilePath() throws Exception {
		String sql = null;
		ResultSet rs = null;
		String file = null;

		// A configured path is returned as is; only when getDatabaseDataFileFilePath returns an
		// empty string is the server asked.
		if (this.getDatabaseDataFileFilePath().equals("")) {

			// The directory of the first row v$datafile returns is used, read over the DBA
			// connection.
			sql = "select name from v$datafile";

			try {
				aStatement = dbaConnection.createStatement();
				rs = aStatement.executeQuery(sql);

				if (rs.next()) {
					String dataFileName = rs.getString("name");
					// Backslash separators are tried first, then "/"; the part up to and including
					// the last one is kept, so "/u01/oradata/db/system01.dbf" gives
					// "/u01/oradata/db/". With neither, the index is -1 and the result is empty.
					int index = dataFileName.lastIndexOf("\\");

					if (index < 0) {
						index = dataFileName.lastIndexOf("/");
					}
					file = dataFileName.substring(0, index + 1);

				} else {
					// With no data file row no directory can be derived; the exception is logged
					// and rethrown, and createTablespace turns it into false.
					throw new Exception("No default filepath on server found !!");
				}
				rs.close();
				aStatement.close();
			} catch (Exception e) {
				AppDBLog.writeLog(e);
				throw e;
			}
		} else {
			file = this.getDatabaseDataFileFilePath();
		}

		return file;
	}
}
