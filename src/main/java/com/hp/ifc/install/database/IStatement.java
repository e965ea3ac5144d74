package com.hp.ifc.install.database;

import com.hp.ifc.install.common.AppBufferedVector;

import java.util.Vector;

/**
 * What a statement set of one database type provides: the filter methods turn the text of a
 * script statement into a Vector of markers and parts, the make methods turn such a Vector into
 * the statement for the database, and the fetch methods read the objects of a database user into
 * such Vectors. AppStatementTemplate implements every method; the statement classes of the
 * database types override them.
 */
public interface IStatement {

	/**
	 * Each filter method pairs with the make method of the same statement kind. The Vector that
	 * one returns is what the other takes, so both must agree on the layout of markers and parts.
	 */
	public Vector filterCreateStatement(String aStatement);

	public Vector filterUpdateStatement(String aStatement);

	public Vector filterDropIndexStatement(String aStatement);

	public String makeDeleteStatement(Vector aParameterVector);

	public String makeInsertStatement(Vector aParameterVector);

	public String makeCreateSynonymStatement(Vector aParameterVector);

	public String makeAlterTableStatement(Vector aParameterVector);

	public AppBufferedVector fetchInsertStatement(AppBufferedVector aParameterVector);

	public AppBufferedVector fetchCreateSynonymStatement(AppBufferedVector aParameterVector);

	public Vector filterRenameStatement(String aStatement);

	public AppBufferedVector fetchAlterTableStatement(AppBufferedVector aParameterVector);

	/**
	 * This and fetchTableTablespace return nothing, so whatever they read can only be kept by the
	 * implementing statement set.
	 */
	public void fetchIndexTablespace();

	public boolean testConnection();

	public Vector filterGrantStatement(String aStatement);

	public Vector filterTruncateTableStatement(String aStatement);

	public String makeCreateViewStatement(Vector aParameterVector);

	public String makeCreateIndexStatement(Vector aParameterVector);

	public String makeCreateUniqueIndexStatement(Vector aParameterVector);

	public String makeSelectStatement(Vector aParameterVector);

	public String makeDropTableStatement(Vector aParameterVector);

	public AppBufferedVector fetchCreateIndexStatement(AppBufferedVector aParameterVector);

	public AppBufferedVector fetchCreateViewStatement(AppBufferedVector aParameterVector);

	/**
	 * Gets the failing statement, its exception and the action name together, so each database
	 * type can judge its own errors.
	 */
	public boolean filterErrors(String aStatement, Exception aException, String anAction);

	public String makeDropColumnStatement(Vector aParameterVector);

	/**
	 * By name, the parameters are the table, index and temporary tablespace. Per AppTablespace, a
	 * null data file means that tablespace already exists and is not created.
	 */
	public boolean createUser(AppTablespace aTabletablespace, AppTablespace anIndextablespace, AppTablespace aTemptablespace);

	/**
	 * Like the other methods, implemented by AppStatementTemplate and overridden per database
	 * type.
	 */
	public String[] getTablespaces();

	public Vector filterCreateIndexStatement(String aStatement);

	public Vector filterCreateViewStatement(String aStatement);

	public Vector filterCreateUniqueIndexStatement(String aStatement);

	public Vector filterSelectStatement(String aStatement);

	public Vector filterDropTableStatement(String aStatement);

	public String makePrimaryKeyStatement(Vector aParameterVector);

	public String makeUpdateStatement(Vector aParameterVector);

	public String makeDropIndexStatement(Vector aParameterVector);

	public String makeRenameStatement(Vector aParameterVector);

	public AppBufferedVector fetchPrimaryKeyStatement(AppBufferedVector aParameterVector);

	public void fetchTableTablespace();

	public boolean checkActiveServers();

	public Vector filterInsertStatement(String aStatement);

	public Vector filterDeleteStatement(String aStatement);

	public Vector filterAlterTableStatement(String aStatement);

	public Vector filterCreateSynonymStatement(String aStatement);

	public String makeCreateTableStatement(Vector aParameterVector);

	public String makeForeignKeyStatement(Vector aParameterVector);

	public String makeGrantStatement(Vector aParameterVector);

	public String makeTruncateTableStatement(Vector aParameterVector);

	public AppBufferedVector fetchCreateTableStatement(AppBufferedVector aParameterVector);

	public AppBufferedVector fetchForeignKeyStatement(AppBufferedVector aParameterVector);

	public AppBufferedVector fetchGrantStatement(AppBufferedVector aParameterVector);
}
