package com.hp.ifc.install.database;

import com.hp.ifc.install.common.AppBufferedVector;
import com.hp.ifc.install.common.AppDBLog;
import com.hp.ifc.install.common.AppMessage;

import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * This class implements the sql command handler for the Oracle Databases.
 *<p>
 * $Revision: 29 $
 */
public class AppStatementOracle
	extends AppStatement
	implements IStatement

{
	public static final String REVISION="$Revision: 29 $";

	private boolean manageLocally;
	
	private void setManageLocally(boolean aFlag)
	{
		manageLocally=aFlag;
	}

    public boolean testConnection()
	  {
        String query = null;
        boolean retVal = false;
        // The name is upper-cased here and compared against UPPER(username), so the lookup ignores
        // case on both sides.
        String userName = getUsername().toUpperCase();
        query = "select 1 from all_users where UPPER(username) = ?";
        try
        {
            PreparedStatement statement = dbaConnection.prepareStatement(query);
            // The prepared statement is kept in the shared aStatement field, so it replaces
            // whatever statement that field held before.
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
	// The result is inverted: true is returned when no row matches the upper-cased user name or
	// the query fails, and false when the user exists in ALL_USERS.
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
    	AppDBLog.writeLog("Oracle found version:"+versionText);

		// Oracle is marked to use delete cascade constraints for every version; the version text
		// is only logged.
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
		int anInt   = 0;
		String strBuffer = null;
		Vector vGrantTokens=new Vector();
		String aPrivilege=null;
		try
		{
			anSQLStatement = trimLineFeeds(anSQLStatement);

			vGrantTokens.addElement(AppStatementMarkers.markerGrant);
			strBuffer=anSQLStatement.substring(vGrant.length()).trim();

			// got the remaining string. Now find the privilege

			aPrivilege=strBuffer.substring(0,strBuffer.toUpperCase().indexOf(vSpace));
			// got the privilege. split ...
			strBuffer=
			strBuffer.substring(strBuffer.toUpperCase().indexOf(vSpace)).trim();
			aPrivilege=aPrivilege.trim();
			vGrantTokens.addElement(aPrivilege);

			// process the next : comes ON
			if (strBuffer.toUpperCase().startsWith(vOn))
			{
				strBuffer=strBuffer.substring(vOn.length()).trim();
			}
			else
			{
				// A missing ON is only logged, and parsing carries on with the remaining text
				// unchanged.
				AppDBLog.writeLog("Unkwown entry after GRANT <privilege>  ! Statement:"+anSQLStatement);
			}

			// found a table ?

			anInt=strBuffer.toUpperCase().indexOf(vTo);
			// The index must be greater than zero, so a TO at the very start of the remainder is
			// not treated as the boundary after the object name.
			if ( anInt > 0)
			{
				vGrantTokens.addElement(strBuffer.substring(0,anInt).trim());
				strBuffer=strBuffer.substring(anInt
				+ vTo.length());
			}


			anInt=strBuffer.toUpperCase().indexOf(vWithAdminOption);
			// When the admin option is found, the text before it becomes the grantee token and the
			// option text is added as its own token. Otherwise the username marker is added in
			// place of a grantee.
			if ( anInt > 0)
			{
				vGrantTokens.addElement(strBuffer.substring(0,anInt).trim());
				strBuffer.substring(anInt);
				vGrantTokens.addElement(vWithAdminOption);
			}
			else
			{
				vGrantTokens.addElement(AppStatementMarkers.markerUsername);
			}

			vGrantTokens.trimToSize();

		}
		catch(Exception e)
		{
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
		String strBuffer = null;
		Vector vTruncate=new Vector();
		try
		{
			anSQLStatement = trimLineFeeds(anSQLStatement);

			vTruncate.addElement(AppStatementMarkers.markerTruncateTable);
			// The leading TRUNCATE TABLE text is removed by length alone, so the statement has to
			// start with exactly that text.
			strBuffer=anSQLStatement.substring(vTruncateTable.length()).trim();

			// got the remaining string. Now find the table name

			tempint =
			strBuffer.toUpperCase().indexOf(vSpace);
			// The end marker is stripped first, so the table name token carries no statement
			// terminator.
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
		try
		{
			// returnBuffer is a shared field and is emptied first, so each call builds a new
			// statement instead of adding to the last one.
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

			// With the space added just before, the output contains two spaces ahead of AS.
			returnBuffer.append(" AS ");
			updateDisplay(tempString.toUpperCase());

			// get the next part of "create view" = 'Select_Statement'
			aEnum.nextElement();

			// get a vector with tokens
			// to rebuild a select statement from there then.
			String selectStatement=makeSelectStatement((Vector)aEnum.nextElement());

			returnBuffer.append(selectStatement);

		}
		catch(Exception e)
		{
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
		// Passing false builds a plain index, while makeCreateUniqueIndexStatement passes true for
		// a unique one.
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
			aToken=(String)selectEnum.nextElement();
			strBuffer.append(aToken);

			if(getMakeNiceLayout())
			{
				strBuffer.append(vNewLine);
			}

			aToken=(String)selectEnum.nextElement();
			// Every token between the first column and the table marker is added with a column
			// separator before it. If the table marker never appears, nextElement throws and only
			// the partial text is returned.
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

			if (selectEnum.hasMoreElements())   // catch optional where
			{
				aToken=(String)selectEnum.nextElement();

				// The loop runs only while more elements remain, so a final token that is not the
				// WHERE marker is never appended.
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

						// Nothing after the WHERE attribute is read.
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
			// In console mode the error is neither logged nor counted, and the partial statement
			// is returned.
			if( !getConsole())
			{
				AppDBLog.writeLog("Error in makeSelectStatement !"+aToken);
				// The error counter is kept as text in the display, so it is parsed, increased by
				// one and written back.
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

			// Any element after the table name adds cascade constraints; its value is never read.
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
		constraintquery="SELECT CONSTRAINT_NAME FROM USER_CONSTRAINTS WHERE CONSTRAINT_TYPE = 'P'";
		indexquery="SELECT INDEX_NAME,TABLE_NAME,UNIQUENESS,TABLESPACE_NAME,INITIAL_EXTENT,NEXT_EXTENT,MIN_EXTENTS,MAX_EXTENTS,PCT_INCREASE FROM USER_INDEXES";
		columnindexquery="SELECT COLUMN_NAME FROM USER_IND_COLUMNS WHERE INDEX_NAME = ";

		try
		{

			// tempVect1 is reused as the list of primary key constraint names, so it must be
			// cleared before filling; otherwise names from an earlier call would still exclude
			// indexes.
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
				// tempVect2 is cleared for every index row and then handed to addElementToDisk, so
				// the same vector object is refilled on each pass.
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

					if( !getConsole())
					{
						// The total shown is the number of index vectors stored so far, not the
						// number of rows in USER_INDEXES.
						getDisplay().getTotalObjects().setFieldText(Integer.toString(vIndexStatements.size()));
					}
					updateDisplay(indexname); // display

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
					// The index name is wrapped in vValueStringBinder on each side and appended to
					// the WHERE clause, so the column query runs once per index that is not a
					// primary key.
					indexColumns=cStatement.executeQuery(columnindexquery.concat(vValueStringBinder+indexname.toUpperCase()+vValueStringBinder));
					while(indexColumns.next())
					{
						field=indexColumns.getString("COLUMN_NAME");
						tempVect2.addElement(field);
					}
					indexColumns.close();
					cStatement.close();
					// Order of the token vector: index marker, index name, table name, every
					// column, tablespace marker, tablespace, storage marker, then the five extent
					// values in the order of the query.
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

			// These closes run again on statements and result sets that may already be closed
			// inside the loop.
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
		// Only the view named V0000_LABELS is selected, so at most that one view is fetched.
		viewquery="SELECT VIEW_NAME,TEXT FROM USER_VIEWS WHERE VIEW_NAME = 'V0000_LABELS'";

		try
		{
			aStatement=databaseConnection.createStatement();

			views=aStatement.executeQuery(viewquery);
			while (views.next())
			{ // Create the small vector for the statement attributes
				tempVect1.removeAllElements();

				viewname=views.getString("VIEW_NAME");
				viewname=viewname.toUpperCase();

				tempVect1.addElement(AppStatementMarkers.markerCreateView);
				tempVect1.addElement(viewname);
				tempVect1.addElement(AppStatementMarkers.markerSelect);

				text=views.getString("TEXT");
				// Each view vector is create view marker, view name, select marker, then the
				// nested token vector from filterSelectStatement; makeCreateViewStatement reads it
				// back in that order.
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
}
