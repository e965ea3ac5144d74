package com.hp.ifc.install.database;

import com.hp.ifc.install.common.AppBufferedVector;
import com.hp.ifc.install.common.AppDBLog;
import com.hp.ifc.install.common.AppMessage;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Vector;

public class AppStatementOracle extends AppStatement implements IStatement { 
	/**
	 * Fetch inserts for all tables
	 */
	public AppBufferedVector fetchInsertStatement(AppBufferedVector _insert)	{
		tablequery = "SELECT TABLE_NAME FROM USER_TABLES";
		//Set the Query to retrieve the columnnames of a table
		columnquery = "SELECT COLUMN_NAME FROM USER_TAB_COLUMNS WHERE TABLE_NAME = ";
		licensetable = false;
		try	{
			Vector v = new Vector(2);
			v.addElement("REP_SESSIONS");
			v.addElement("REP_SERVERS");
			// Sessions and servers are always skipped. Licenses are also skipped unless the
			// dump.licenses system property is set, in which case their rows are exported like any
			// other table.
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
				if (!v.contains(tablename))	{
					AppDBLog.writeLog("Fetching Data for table: " + tablename);	
					if (!(getConsole()))
					{
						getDisplay().getTotalObjects().setFieldText(Integer.toString(_insert.size()));
					}
					updateDisplay(tablename);

					tempVect1.addElement(AppStatementMarkers.markerInsert);
					tempVect1.addElement(tablename);
					
					// Builds the dictionary query for this table's columns, wrapping the
					// upper-cased table name in the value string binder so it is compared as a
					// string literal.
					tempString = columnquery.concat(vValueStringBinder + tablename.toUpperCase() + vValueStringBinder);
					bStatement = databaseConnection.createStatement();
					columns = bStatement.executeQuery(tempString);
					//parse out all the columns into vColumnSeperator seperated values
					tempString = vSelect + vSpace;
					// The flag is set after the first column, so separators go between names only.
					// For columns A, B the result is "SELECT A,B" when the separator is a comma.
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
					
					tempVect1.addElement(AppStatementMarkers.markerValues);

					//if this is the setting table, we have to reject some values
					//we do this here because we handle the value differently, we have to go 
					//through the part which checks it is not a string value, therefore we put it here
					if (System.getProperty("dump.licenses") == null)	{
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
						// Each row starts from a copy of the header built above: insert marker,
						// table name, column names and values marker. Its values are appended
						// after that, so tempVect1 itself must stay untouched while the rows are
						// read.
						tempVect2 = (Vector) tempVect1.clone();
						
						meta = inserts.getMetaData();
						for	(int i=1; i<=(meta.getColumnCount());i++)	{
							updateDisplay();

							type = meta.getColumnType(i);
							tempString = inserts.getString(i);
							if (licensetable)	{
								//get out settings only when setting code = 3152150539
								setuitoid = inserts.getString("SET_OID");
								// In the settings table, SET_VALUE is forced to null for the row
								// whose SET_OID matches this code. Because the null then falls
								// into the per-type handling below, a non-string column writes the
								// literal "null" and a string column writes a bare null with no
								// binder.
								if ((setuitoid != null) && (setuitoid.equalsIgnoreCase("3152150539")) && (meta.getColumnName(i).equalsIgnoreCase("SET_VALUE")))
									tempString = null;
							}								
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
							 		// The date-format marker goes in ahead of the value, so the
							 		// entry for this column takes two vector slots, not one.
							 		tempVect2.addElement(AppStatementMarkers.markerDateFormat);
							 		adate = inserts.getDate(i);
							 		atime = inserts.getTime(i);
							 		aformat = new SimpleDateFormat(vJDBCDateFormat);
							 		bformat = new SimpleDateFormat(vJDBCTimeFormat);
							 		// The date and time parts are read separately and joined with
							 		// a space. A DATE value therefore carries its time of day as
							 		// well.
							 		tempString = vValueStringBinder + aformat.format(adate) + " " + bformat.format(atime) + vValueStringBinder;
							 	}
							}
							else	{
								// Non-string, non-date nulls become the unquoted word null. String
								// and date nulls stay Java null.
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
				// result sets from an earlier table again.
				columns.close();
				inserts.close();
			}
			//close all trackers
			aStatement.close();
		}	catch (Exception e) {
			AppDBLog.writeLog("Error in AppStatementOracle.fetchInsertStatement !",e);
			AppMessage.showError(e);
			if	(!(getConsole()))	{
				int a = Integer.parseInt(getDisplay().getErrorCount().getFieldText());
				getDisplay().getErrorCount().setFieldText(Integer.toString(a));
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
				// The username marker stands in for the owner of the target object, so the synonym
				// is rebuilt against the importing user rather than TABLE_OWNER.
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
				int a = Integer.parseInt(getDisplay().getErrorCount().getFieldText());
				getDisplay().getErrorCount().setFieldText(Integer.toString(a));
			}
			return _synonym;
		}
	}
	/**
	 * Filter rename statement
	 */
	public Vector filterRenameStatement (String t_input)
	{
		Vector temp_Vector = new Vector();
		String temp_String = null;
		String temp2_String = null;

		try
		{
			t_input = trimLineFeeds(t_input);
			
			//first element marker
			temp_Vector.addElement(AppStatementMarkers.markerRename);

			//second element: rest of the statement without the end marker
			temp2_String = t_input.substring(vRename.length());
			temp2_String = temp2_String.trim();  
			
			// This result is overwritten before use. The second and third elements both hold the
			// same trimmed rest of the statement, with the end marker removed.
			tempint = temp2_String.toUpperCase().indexOf(vSpace);
			
			if	(temp2_String.endsWith(vEndStatement))
			{
				temp2_String = temp2_String.substring(0,temp2_String.length()-vEndStatement.length());
			}
			temp_String = temp2_String;
			temp_Vector.addElement(temp_String.trim());
			//third element: the same rest of the statement
			tempint = temp2_String.toUpperCase().indexOf(vTo);
	
			if	(temp2_String.endsWith(vEndStatement))
			{
				temp2_String = temp2_String.substring(0,temp2_String.length()-vEndStatement.length());
			}
			temp_String = temp2_String;
			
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
		// A missing index or temporary tablespace falls back to the table tablespace, so the user
		// is always created with all three set.
		if	(_indexspacename == null)	{
			_indexspacename = _tablespacename;
		}
		if	(_temptablespacename == null)	{
			_temptablespacename = _tablespacename;
		}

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
		// Picks the first online tablespace that is neither the user's default nor its temporary
		// tablespace. If none exists, indexes share the table tablespace.
		tablespacequery = "SELECT TABLESPACE_NAME FROM USER_TABLESPACES,USER_USERS WHERE TABLESPACE_NAME != DEFAULT_TABLESPACE AND TABLESPACE_NAME != TEMPORARY_TABLESPACE AND STATUS = 'ONLINE'";
		try	{
			aStatement = databaseConnection.createStatement();
			tablespaces = aStatement.executeQuery(tablespacequery);
			if	(tablespaces.next())	{
				tablespacename = tablespaces.getString("TABLESPACE_NAME");
				setIndexTablespace(tablespacename);

			}
			else	{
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
		boolean	retVal	= false;
		// This reads dba_tablespaces, so it runs on the DBA connection, not the user connection.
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
		// Returns false both when the tablespace is dictionary managed and when the query fails.
		return retVal;
	}
	/**
	 * Create tablespaces
	 * @return value to see if the user was created successfully
	 * @param _temptablespace
	 */
	public boolean createUser(AppTablespace _tablespace,AppTablespace _indexspace,AppTablespace _temptablespace)	{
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
				AppTablespace[] createvector	= new AppTablespace[2];
				createvector[0]	= _tablespace;
				createvector[1]	= _indexspace;
				for (int i=0 ; i < createvector.length ; i++)	{
					t_name		= createvector[i].name;
					t_datafile	= createvector[i].datafile;
					t_size		= createvector[i].size;
					t_extend	= createvector[i].extend;
					t_temp		= 0;
					// The temporary tablespace is created last, with the temp flag true. The first
					// failure stops the process before the user is created.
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
					if (createTablespace(t_name,t_datafile,t_size,t_extend,true) == false)	{
						return false;
					}
				}
			}
			// The result of the user creation is not acted on. This method returns true after
			// successful tablespace steps even if the user creation reported false.
			if (createDatabaseUser(databasename,dbuserpassword,_tablespace.name,_indexspace.name,_temptablespace.name) == false)	{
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
				// The check depends on the product version string starting with "Oracle9i". On
				// other versions the manage-locally setting is left as it was.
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
		return this.filterCreateIndexStatement(_index, false);
	}
	/**
	 * Fetch views
	 */
	public Vector filterCreateViewStatement (String t_input)	{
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
			// The view name is everything before the first " SELECT " (with spaces around it),
			// which then has any AS removed.
			temp_String = temp2_String.substring(0,temp2_String.toUpperCase().indexOf(vSpace + vSelect + vSpace));
			//removes the "AS" keyword when available
			temp_int = temp_String.toUpperCase().indexOf("AS");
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
		return this.filterCreateIndexStatement(input, true);
	}
}
