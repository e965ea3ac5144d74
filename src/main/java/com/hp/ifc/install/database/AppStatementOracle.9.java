package com.hp.ifc.install.database;
import com.hp.ifc.install.common.AppDBLog;
import com.hp.ifc.install.common.AppMessage;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class AppStatementOracle extends AppStatement implements IStatement {
	
	/**
	 * Constructor for AppStatementOracle
	 * @param databaseType databaseType
	 */
	public AppStatementOracle(int databaseType) {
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
		this.vDateFormat = "MM/DD/RR HH24:MI:SS";
		this.vJDBCDateFormat = "MM/dd/yyyy";
		this.vJDBCTimeFormat = "hh:mm:ss";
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

			indexVector.addElement(AppStatementMarkers.markerCreateIndex);

			if (unique) {
				indexName = createIndexStatement.substring(vCreateUniqueIndex.length());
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
			indexVector.addElement(tableName.substring(0, indexBraceStart).trim());
			indexColumns = tableName.substring(indexBraceStart+vLeftParentheses.length());
			indexBraceEnd = indexColumns.indexOf(vColumnSeperator);
			while (indexBraceEnd>0) {
				indexVector.addElement(indexColumns.substring(0, indexBraceEnd).trim());
				indexColumns = indexColumns.substring(indexBraceEnd+1);
				indexBraceEnd = indexColumns.indexOf(vColumnSeperator);
			}
			indexBraceEnd = indexColumns.indexOf(vRightParentheses);
			indexVector.addElement(indexColumns.substring(0, indexBraceEnd).trim());


			// Check the rest of the statement for a Tablespace and a storage clause
			indexColumns = indexColumns.substring(indexBraceEnd+vRightParentheses.length()).trim();
			// might be empty or contain TableSpace or Storage

			if (indexColumns.startsWith(vTableSpace)) {
				indexVector.addElement(AppStatementMarkers.markerTablespace);
				indexTableSpace = indexColumns.substring(vTableSpace.length()).trim();
				indexBraceEnd = indexTableSpace.indexOf(vSpace);
				if (indexBraceEnd<0)
					indexBraceEnd = indexTableSpace.length();
				indexVector.addElement(indexTableSpace.substring(0, indexBraceEnd));
				indexColumns = indexTableSpace.substring(indexBraceEnd);
			}


			indexColumns = indexColumns.trim(); // might be empty or contain Storage Constraints
			if (indexColumns.startsWith(vStorage)) {
				// Add the Storage
				indexVector.addElement(AppStatementMarkers.markerStorage);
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
		String cSql = "GRANT CREATE SEQUENCE, CREATE SESSION, CREATE SYNONYM, CREATE VIEW, CREATE TABLE " + " TO " + username;
		bStatement = dbaConnection.createStatement();
		bStatement.execute(cSql);
		bStatement.close();
	}
	public void fetchTableTablespace()
	{
		tablespacequery = vSelect +  " " + "DEFAULT_TABLESPACE" + " " +
		vFrom +  " " + "USER_USERS";
		try
		{
			aStatement = databaseConnection.createStatement();
			tablespaces = aStatement.executeQuery(tablespacequery);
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

		if (this.getDatabaseDataFileFilePath().equals("")) {

			sql = "select name from v$datafile";

			try {
				aStatement = dbaConnection.createStatement();
				rs = aStatement.executeQuery(sql);

				if (rs.next()) {
					String tmp = rs.getString("name");
					int index = tmp.lastIndexOf("\\");

					if (index < 0) {
						index = tmp.lastIndexOf("/");
					}
					file = tmp.substring(0, index + 1);

				} else {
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
