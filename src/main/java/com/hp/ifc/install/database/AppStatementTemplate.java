/*
 * Provides the shared base for database-specific statement builders behind IStatement. Public
 * fields hold the SQL keywords, punctuation, datatype names and storage clauses that a platform
 * subclass fills in. Every method here is a default that must be overridden: it logs a new
 * Exception with a fatal-error message through AppDBLog, calls AppExit.error(), and only then
 * returns null or false. The methods fall into families by signature. Filter methods take a raw
 * statement string and return a Vector, make methods take a parameter Vector and return a
 * statement String, and fetch methods take and return an AppBufferedVector. No method in this
 * class reads the fields; they exist for the subclasses' overrides.
 */
package com.hp.ifc.install.database;

import com.hp.ifc.install.common.AppBufferedVector;
import com.hp.ifc.install.common.AppDBLog;
import com.hp.ifc.install.common.AppExit;

import java.util.Vector;

/**
 * Declared abstract but has no abstract methods, so the compiler does not force a subclass to
 * override anything. An override that is not written shows up only at run time, through the
 * fatal-error default.
 */
public abstract class AppStatementTemplate implements IStatement {

	// DATABASE PLATFORMS
	//-------------------------------------------------------------------------
	public String databaseProvider = null;
	/**
	 * Starts at -1 as a not-yet-set marker. Nothing in this class assigns it, nor the provider and
	 * type name beside it, so whoever configures a platform instance has to set all three.
	 */
	public int databaseType = -1;
	public String databaseTypeName = null;
	
	/**
	 * Defaults to false, and nothing in this class consults it, so its effect lies entirely in how
	 * a subclass builds its statements.
	 */
	public boolean useDeleteCascadeConstraints = false;
	
		
	//DATABASE USERS
	//-------------------------------------------------------------------------

	public String referenceUsername = "";
	
	//STATEMENT ELEMENTS
	//-------------------------------------------------------------------------

	public String vReplace = null;
	/**
	 * Statement element fields start null and are set per platform. Joining one that is still null
	 * into a statement with + yields the text null rather than failing, so a subclass should
	 * assign every element its statements use.
	 */
	public String vSelect = null;
	public String vInsert = null;
	public String vTable = null;
	public String vLeftParentheses = null;
	public String vRightParentheses = null;
	public String vEndStatement = null;
	public String vColumnSeperator = null;
	public String vValues = null;
	public String vUpdate = null;
	public String vNewValueSet = null;
	public String vNewValueAssign = null;
	public String vValueStringBinder = null;
	public String vSpace = null;
	public String vFor = null;
	public String vFrom = null;
	public String vDot = null;
	public String vWhere = null;
	public String vDelete = null;
	public String vAlterTable = null;
	public String vModify = null;
	public String vAdd = null;
	public String vOn = null;
	public String vCreateTable = null;
	public String vCreateView = null;
	public String vTruncateTable =null;
	public String vCreateIndex = null;
	public String vCreateUniqueIndex = null;
	public String vCreateSynonym = null;
	public String vGrant = null;
	public String vTableSpace = null;
	/**
	 * Datatype name tokens; by name they line up with the datatype identifiers further down, such
	 * as vVarchar2 with varchar2Type.
	 */
	public String vVarchar = null;
	public String vVarchar2 = null;
	public String vNVarchar2 = null;
	public String vNumber = null;
	public String vDate = null;
	public String vChar = null;
	public String vNChar = null;
	public String vFloat = null;
	public String vLong = null;
	/**
	 * Storage clause parts, kept as separate tokens so an override can join the clause keyword
	 * with whichever sizing parts its statement needs.
	 */
	public String vStorage =null;
	public String vStorageInitial = null;
	public String vStorageNext = null;
	public String vStorageMin = null;
	public String vStorageMax = null;
	public String vStorageIncrease = null;
	public String vDropConstraint = null;
	public String vAddConstraint = null;
	public String vForeignKey = null;
	
	public String vPrimaryKey = null;
	public String vReferences = null;
	public String vCommit = null;
	public String vTo = null;
	public String vWithAdminOption = null;
	public String vOnDeleteCascade = null;
	public String vDropTable = null;
	public String vDropIndex = null;
	public String vDropColumn = null;
	public String vCascadeConstraints = null;
	public String vConstraint = null;
	public String vLeftBracket = null;
	public String vRightBracket = null;
	/**
	 * SQL text and JDBC each get their own format fields, so a platform can use one pattern inside
	 * statements and another when binding values through JDBC.
	 */
	public String vDateFormat = null;
	public String vJDBCDateFormat = null;
	public String vJDBCTimeFormat = null;
	public String vToDate = null;
	public String vNotNull = null;
	public String vRename = null;
	public String vUsingIndex = null;
	
	/**
	 * The only statement element with a preset value. It is a complete WHERE clause that excludes
	 * rows whose SET_UIT_OID is 3, and it carries its own keyword and spacing. It applies on every
	 * platform unless a subclass replaces it.
	 */
	public String vNoLicenseKeyWhereClause = "WHERE SET_UIT_OID != 3";
	
	/**
	 * Eleven slots, all null until filled. Indexes 0 through 10 are valid; any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String[] commentStrings = new String[11];
	
	
	//CONTROLREPORT CONTROL STATEMENTS
	public final int iConversionArrayLenght = 3;
	
	/**
	 * Each control statement pairs a text field, null until set, with a final int identifier. The
	 * identifiers run from 1 to 3, and iConversionArrayLenght holds their count, 3.
	 */
	public String cToDate = null;
	public final int iToDate = 1;
	
	public String cToChar = null;
	public final int iToChar = 2;
	
	public String cSysdate = null;
	public final int iSysdate = 3;
	
	
	//DATATYPE IDENTIFIERS
	public static int dateType = 1;
	/**
	 * Datatype identifiers run from 1 to 9, one per datatype name token above. They are static and
	 * not final, so every instance shares them and an assignment anywhere changes them for all
	 * subclasses at once.
	 */
	public static int numberType = 2;
	public static int charType = 3;
	public static int varcharType = 4;
	public static int floatType = 5;
	public static int varchar2Type = 6;
	public static int longType = 7;
	public static int ncharType = 8;
	public static int nvarchar2Type = 9;
	
	
	//FORMAT IDENTIFIER
	public static String vNewLine ="\n"; 
	
	
	
	
	/**
	 * Revision keyword string; nothing in this class reads it.
	 */
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Pattern for every method below: the Exception is created only to carry the message and a
	 * stack trace into the log, and is never thrown. The return after AppExit.error() runs only if
	 * that call comes back, and then the caller gets null.
	 */
	public Vector filterCreateStatement(String aStatement) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	/**
	 * Like every filter default, it takes one raw statement string and answers with a Vector.
	 * Callers must cope with null if AppExit.error() returns.
	 */
	public Vector filterUpdateStatement(String aStatement) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	public Vector filterDropIndexStatement(String aStatement) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	/**
	 * Make methods build a statement string from an ordered parameter Vector. The meaning of each
	 * position is set by the override, since this default reads none of the parameters.
	 */
	public String makeDeleteStatement(Vector aParameterVector) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	public String makeInsertStatement(Vector aParameterVector) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	public String makeCreateSynonymStatement(Vector aParameterVector) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	public String makeAlterTableStatement(Vector aParameterVector) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	/**
	 * Fetch methods take an AppBufferedVector and return one. This default ignores its argument
	 * and returns null.
	 */
	public AppBufferedVector fetchInsertStatement(AppBufferedVector aParameterVector) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	public AppBufferedVector fetchCreateSynonymStatement(AppBufferedVector aParameterVector) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	public Vector filterRenameStatement(String aStatement) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	public AppBufferedVector fetchAlterTableStatement(AppBufferedVector aParameterVector) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	/**
	 * Returns nothing, so when not overridden its only effects are the log entry and the
	 * AppExit.error() call.
	 */
	public void fetchIndexTablespace() {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();

	}

	/**
	 * Answers false, the same value a failed connection test would give. A caller therefore cannot
	 * tell a missing override from a failed test by the result alone.
	 */
	public boolean testConnection() {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return false;
	}

	public Vector filterGrantStatement(String aStatement) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	public Vector filterTruncateTableStatement(String aStatement) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	/**
	 * View creation has three entry points, make, fetch and filter, each with a separate default.
	 * An override of one does not cover the others.
	 */
	public String makeCreateViewStatement(Vector aParameterVector) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	public String makeCreateIndexStatement(Vector aParameterVector) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	public String makeCreateUniqueIndexStatement(Vector aParameterVector) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	public String makeSelectStatement(Vector aParameterVector) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	public String makeDropTableStatement(Vector aParameterVector) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	public AppBufferedVector fetchCreateIndexStatement(AppBufferedVector aParameterVector) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	public AppBufferedVector fetchCreateViewStatement(AppBufferedVector aParameterVector) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	/**
	 * Receives the failing statement, its exception and an action name. The default returns false
	 * without looking at any of them.
	 */
	public boolean filterErrors(String aStatement, Exception aException, String anAction) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return false;
	}

	public String makeDropColumnStatement(Vector aParameterVector) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	/**
	 * The three tablespaces are passed in separately so each override can place tables, indexes
	 * and temporary data apart.
	 */
	public boolean createUser(AppTablespace aTabletablespace, AppTablespace anIndextablespace, AppTablespace aTemptablespace) {
		// When not overridden it returns false, the same result a caller would see if user
		// creation itself did not succeed.
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return false;
	}

	/**
	 * Returns null rather than an empty array. A caller looping over the result must check for
	 * null first or it gets a NullPointerException.
	 */
	public String[] getTablespaces() {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	public Vector filterCreateIndexStatement(String aStatement) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	public Vector filterCreateViewStatement(String aStatement) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	public Vector filterCreateUniqueIndexStatement(String aStatement) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	public Vector filterSelectStatement(String aStatement) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	public Vector filterDropTableStatement(String aStatement) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	/**
	 * Primary keys are handled by this make default and by fetchPrimaryKeyStatement below; there
	 * is no filter counterpart for them here.
	 */
	public String makePrimaryKeyStatement(Vector aParameterVector) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	public String makeUpdateStatement(Vector aParameterVector) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	public String makeDropIndexStatement(Vector aParameterVector) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	public String makeRenameStatement(Vector aParameterVector) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	public AppBufferedVector fetchPrimaryKeyStatement(AppBufferedVector aParameterVector) {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
	}

	/**
	 * Void, like fetchIndexTablespace. Any tablespace an override finds has to be kept in subclass
	 * state, because nothing is returned.
	 */
	public void fetchTableTablespace() {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();

	}

	/**
	 * Returns false when not overridden, so a caller cannot tell from the result alone whether a
	 * check ran.
	 */
	public boolean checkActiveServers() {
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return false;
	}

	public Vector filterInsertStatement(String aStatement){
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
		}

	public Vector filterDeleteStatement(String aStatement){
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
		}
	
	public Vector filterAlterTableStatement(String aStatement){
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
		}
	
	public Vector filterCreateSynonymStatement(String aStatement){
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
		}
		
	/**
	 * Pairs with fetchCreateTableStatement and filterCreateStatement; an override needs all three
	 * for table creation to work end to end.
	 */
	public String makeCreateTableStatement(Vector aParameterVector){
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
		}
							
	public String makeForeignKeyStatement(Vector aParameterVector){
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
		}
	
	public String makeGrantStatement(Vector aParameterVector){
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
		}	
								
	public String makeTruncateTableStatement(Vector aParameterVector){
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
		}
		
		/**
		 * Same default behaviour as the other fetch methods. It takes and returns
		 * AppBufferedVector and ignores its argument.
		 */
		public AppBufferedVector fetchCreateTableStatement(AppBufferedVector aParameterVector){
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
		}
	
	public AppBufferedVector fetchForeignKeyStatement(AppBufferedVector aParameterVector){
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
		}
		
	/**
	 * Last of the fetch defaults. It reaches its null return only if AppExit.error() returns, so a
	 * caller that gets this value back has already had the fatal error logged.
	 */
	public AppBufferedVector fetchGrantStatement(AppBufferedVector aParameterVector){
		AppDBLog.writeLog(new Exception("FATAL ERROR:method should not be called but must have been overwritten in subclass !"));
		AppExit.error();
		return null;
		}


}
