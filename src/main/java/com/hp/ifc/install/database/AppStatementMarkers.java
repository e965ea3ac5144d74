package com.hp.ifc.install.database;

/**
 * The markers that tag the parts of a filtered statement. A filter method turns the text of a
 * statement into a Vector that starts with the marker of its kind and holds further markers
 * between its parts; the make methods read them back to write the statement for the target
 * database. The Vectors are stored in the binary statement files, so the values must stay as
 * they are. None of them can be taken for a name or a value of a statement: each starts and ends
 * with '#'. The sysdate marker stands in a stored where clause in place of the sysdate function
 * of the database and is upper case, as that text is searched in upper case.
 */
public abstract class AppStatementMarkers extends AppStatementTemplate {
	/**
	 * Every value must differ from all the others, because the make methods tell the kinds and
	 * parts apart by these strings alone. A changed value leaves statement files that were already
	 * written unreadable, so a new marker needs a new value rather than a reused one.
	 */
	public static final String markerCreateTable = "#CREATE_TABLE#";
	public static final String markerCreateView = "#CREATE_VIEW#";
	public static final String markerCreateIndex = "#CREATE_INDEX#";
	public static final String markerCreateUniqueIndex = "#CREATE_UNIQUE_INDEX#";
	public static final String markerCreateSynonym = "#CREATE_SYNONYM#";
	public static final String markerInsert = "#INSERT#";
	public static final String markerValues = "#VALUES#";
	public static final String markerSelect = "#SELECT#";
	public static final String markerSelectTable = "#SELECT_TABLE#";
	public static final String markerWhere = "#WHERE#";
	public static final String markerUpdate = "#UPDATE#";
	public static final String markerDelete = "#DELETE#";
	public static final String markerGrant = "#GRANT#";
	public static final String markerUsername = "#USERNAME#";
	public static final String markerDropTable = "#DROP_TABLE#";
	public static final String markerDropIndex = "#DROP_INDEX#";
	public static final String markerDropColumn = "#DROP_COLUMN#";
	public static final String markerTruncateTable = "#TRUNCATE_TABLE#";
	public static final String markerRename = "#RENAME#";
	public static final String markerAlterTable = "#ALTER_TABLE#";
	public static final String markerAddConstraint = "#ADD_CONSTRAINT#";
	public static final String markerDropConstraint = "#DROP_CONSTRAINT#";
	public static final String markerAddColumn = "#ADD_COLUMN#";
	public static final String markerModifyColumn = "#MODIFY_COLUMN#";
	public static final String markerPrimaryKey = "#PRIMARY_KEY#";
	public static final String markerForeignKey = "#FOREIGN_KEY#";
	public static final String markerReference = "#REFERENCE#";
	public static final String markerOnDeleteCascade = "#ON_DELETE_CASCADE#";
	public static final String markerCascadeConstraints = "#CASCADE_CONSTRAINTS#";
	public static final String markerTablespace = "#TABLESPACE#";
	public static final String markerStorage = "#STORAGE#";
	public static final String markerDateFormat = "#DATE_FORMAT#";
	public static final String markerConversionFunction = "#CONVERSION_FUNCTION#";
	/**
	 * The field name and its value differ, and only the value is stored. It must stay upper case
	 * and keep both '#' signs, or the upper case search of a stored where clause will no longer
	 * find it.
	 */
	public static final String markerSysdate = "#NOW#";
}
