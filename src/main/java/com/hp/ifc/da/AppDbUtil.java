/*
 * Turns the data mapping model into SQL scripts, works out which foreign keys use cascaded
 * deletes, expands a delete query into follow-up delete queries for aggregated children, compares
 * repository table and index definitions with the live database dictionary, and seeds standard
 * index definitions. Script generation starts in writeCreateDbScript, which fills the shared
 * mCascadeCols list through listCascadingRelations, calls writeCreateTableScript and
 * writeConstraint per table, writes master scripts and then clears the list again. Column types
 * come from mColumnTypes, which a repository query fills when the class is initialized.
 * checkTables and checkIndexes each walk two sorted recordsets side by side and write every
 * mismatch to a log file through writeToFile.
 */
package com.hp.ifc.da;

import com.hp.ifc.io.AppFile;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDBConnectionEnum;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppInfoManager;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.db.AppColumnInfo;
import com.hp.ifc.rep.db.AppDataMappingModel;
import com.hp.ifc.rep.db.AppMapAttributeInfo;
import com.hp.ifc.rep.db.AppMapEntityInfo;
import com.hp.ifc.rep.db.AppTableInfo;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppIdSet;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppQueryActionEnum;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.IAppIterator;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppWorkflowManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class AppDbUtil {

	/**
	 * Selects the SQL dialect: when true, statements end with ";" and a foreign key references
	 * only the target table; when false, batches end with "GO" and the referenced primary key
	 * column is named explicitly.
	 */
	private static boolean oracle = true;  
	/**
	 * Filled by a repository query during class initialization, so the first use of AppDbUtil
	 * already runs that query, and getDataType depends on it.
	 */
	private static Hashtable mColumnTypes = fillColumnTypes();
	/**
	 * Holds "table:column" strings for foreign keys that get ON DELETE CASCADE;
	 * writeCreateTableScript searches it for every foreign key column, so it must be filled first,
	 * as writeCreateDbScript does before its table loop.
	 */
	private static Vector mCascadeCols;

	public final static String REVISION = "$Revision: 63 $";

	/**
	 * Writes Create table SQL statements of given module to given directory.
	 */
	public static void writeCreateDbScript(String a_sDir, AppOID a_oModule) throws IOException {

		// init string buffers to hold SQL statements
		StringBuffer oDropItsmTables		= new StringBuffer();
		// Drop lines and "start" lines are collected separately for Designer tables and for the
		// other (ITSM) tables, so each group gets its own set of master scripts.
		StringBuffer oCreateScriptDesigner	= new StringBuffer();
		StringBuffer oCreateScriptItsm		= new StringBuffer();
		StringBuffer oConstrDBDesigner		= new StringBuffer();
		StringBuffer oConstrDBItsm			= new StringBuffer();
		StringBuffer oDropDesignerTables	= new StringBuffer();

		// make sure the given directory exists
		checkDir(a_sDir);

		// initialize module info
		try {
			// A failure here is swallowed, and generation goes on with whatever model state is
			// already loaded.
			AppInfoManager.initialize(AppWorkflowManager.getSystemSession());
		} catch (Exception e) {
			// continue without initializing
		}

		// initialize cascaded deletes
		try {
			// listCascadingRelations assigns mCascadeCols as its first step, so even after a
			// swallowed failure the vector exists, possibly partial, and the lookups in
			// writeCreateTableScript still have something to search.
			listCascadingRelations();
		} catch (Exception e) {
			//continue anyway
		}

		// open separate files for tables used for both Designer and ITSM and tables used
		// only in Designer
		File oIndexFileItsm		= new File(a_sDir + "IndexItsm.sql");
		// a_sDir is joined to file names by plain concatenation, so it needs a trailing separator:
		// "out/" yields "out/IndexRepo.sql", while "out" yields "outIndexRepo.sql" next to the
		// directory.
		File oIndexFileDesigner = new File(a_sDir + "IndexRepo.sql");

		FileWriter oIndexItsm;
		FileWriter oIndexDesigner;
		try {
			oIndexItsm		= new FileWriter(oIndexFileItsm);
			oIndexDesigner	= new FileWriter(oIndexFileDesigner);

		} catch (IOException ex) {
			// The checked IOException is wrapped in AppException before leaving the method.
			throw new AppException("PROGRAMMERS ERROR: " + ex);
		}

		// write definitions of all tables 1 by 1 to separate files
		Enumeration oE = AppDataMappingModel.getTables().elements();
		// Every table in the model is visited, but only those whose module id equals a_oModule
		// produce output.
		while (oE.hasMoreElements())
		{
			AppTableInfo oTableInfo = (AppTableInfo)oE.nextElement(); 
			try {
				// The module is compared as a long, so a_oModule must carry the same numeric id
				// that the table info stores.
				if (oTableInfo.getModule() == a_oModule.longValue()) 
				{
					AppDebug.println(oTableInfo.getName());
					FileWriter oIndexFile = oIndexItsm;
					if (oTableInfo.isUsedInDesigner()) {
						oIndexFile = oIndexDesigner;
					}
					// Each table gets its own <name>.sql and <name>_constraints.sql in a_sDir; the
					// chosen index file goes to the Designer or ITSM writer depending on
					// isUsedInDesigner.
					writeCreateTableScript(((AppAbstractInfo)oTableInfo).getID(), a_sDir, oIndexFile);
					// CASCADE CONSTRAINTS lets a table be dropped even while other tables' foreign
					// keys point at it, so the drop lines can run in any order.
					String sDropTable = "DROP TABLE " + oTableInfo.getName() + " CASCADE CONSTRAINTS;\r\n";
					String sStartTable = "start " + oTableInfo.getName() + "\r\n";
					if (oTableInfo.isUsedInDesigner()) {
						oDropDesignerTables.append(sDropTable);
						oCreateScriptDesigner.append(sStartTable);
					} else {
						oDropItsmTables.append(sDropTable);
						oCreateScriptItsm.append(sStartTable);
					}
				}

			} catch (Exception e) {
				// A failing table is logged and skipped so the other tables still get scripts; if
				// it failed before this point, its drop and start lines are missing from the
				// master scripts.
				AppDebug.println("Error in table: " + ((AppAbstractInfo)oTableInfo).getID() + " (" + oTableInfo.getName()+ ") " + e);
				AppLog.log(e);
			}
		}

		// create include statements 
		oE = AppDataMappingModel.getTables().elements();
		// A second pass gathers the constraint includes, so constrDB.sql and constrDBRepo.sql can
		// run after every table exists; a foreign key needs its referenced table. This pass lists
		// every table of the module, including one that failed above.
		while (oE.hasMoreElements())
		{
		    AppTableInfo oTableInfo = (AppTableInfo)oE.nextElement(); 
			String sStartConstraints = "start " + oTableInfo.getName() + "_constraints\r\n";
					// Tables of other modules are skipped by the empty branch, so only the else-if
					// branches write include lines.
					if (oTableInfo.getModule() != a_oModule.longValue()) {
						// table belongs to another module
					} else if (oTableInfo.isUsedInDesigner()) {
						oConstrDBDesigner.append(sStartConstraints);
					} else {
						oConstrDBItsm.append(sStartConstraints);
					}
		}
		
		// close files
		oIndexItsm.close();
		// The index files are closed before the master scripts are written; an exception escaping
		// the table loop would leave them open.
		oIndexDesigner.close();

		// write files containing tables used for Designer and files for the
		// tables used in ITSM
		writeToFile(a_sDir + "droptables.sql",			oDropItsmTables);
		// writeToFile replaces any existing file, and an empty buffer still yields an empty
		// script, for example when the module has no ITSM tables.
		writeToFile(a_sDir + "createDB.sql",			oCreateScriptItsm);
		writeToFile(a_sDir + "constrDB.sql",			oConstrDBItsm);
		writeToFile(a_sDir + "droptablesRepo.sql",		oDropDesignerTables);
		writeToFile(a_sDir + "createDBRepo.sql",		oCreateScriptDesigner);
		writeToFile(a_sDir + "constrDBRepo.sql",		oConstrDBDesigner);
		
		// Cleared so that later standalone calls to writeCreateTableScript do not reuse the
		// cascade list of this run.
		mCascadeCols = null;

	}

	/**
	 * Writes Create table SQL statements for given table to respective files.
	 */
	public static void writeCreateTableScript(AppOID a_oTableID, String a_sDir,  FileWriter a_oIndexFile) {

		// get tableinfo
		AppTableInfo oTableInfo = AppDataMappingModel.getTableInfo(a_oTableID);
		
		// init string buffers to hold SQL statements
		StringBuffer oCreateScript	= new StringBuffer(128);
		// Collects the ALTER TABLE statements for this table's foreign keys; it goes to
		// <name>_constraints.sql, which is written even when empty, so every table has a
		// constraints file for the include line created by writeCreateDbScript.
		StringBuffer oConstrSql		= new StringBuffer(128);

		// initialize variables
		AppMapEntityInfo mei = null;

		// create table statement
	    oCreateScript.append("CREATE TABLE " + oTableInfo.getName() + "\r\n");

		// initialize list containing names of columns already written
		AppColumnInfo[] aColumnInfo = oTableInfo.getColumns();
		AppColumnInfo   oColumn = null;
		// Keeps the names already written, so a column name that appears twice in getColumns is
		// defined only once in CREATE TABLE.
		Vector oAttributes = new Vector(aColumnInfo.length);
		// The first column is prefixed with "( " and each later one with ", ", giving one column
		// per line with the separator in front, like "( A_ID NUMBER NOT NULL" then ", A_NAME ...".
		boolean bFirst = true;

		// add column info in column order
		for (int iCol = 0; iCol < aColumnInfo.length; iCol++) {
			oColumn = aColumnInfo[iCol];

			// write each column name only once
			if (!oAttributes.contains(oColumn.getName())) {
				
				if (bFirst)	{
					oCreateScript.append("( ");
					bFirst = false;
				} else {
					oCreateScript.append(", ");
				}

				// if we have no entity as yet, find it from the first attribute
				if (mei == null) {
					AppOID oAttributeID = oColumn.getAttributeID();
					
					if (oAttributeID != null) {
						mei = AppDataMappingModel.getMapAttributeInfo(oAttributeID).getEntityInfo();
					}
				}

				// write out column
				oCreateScript.append(AppUtilities.postfill(oColumn.getName(), ' ', 32));
				oCreateScript.append(' ');

				// getDataType returns null for a type id missing from mColumnTypes, and
				// StringBuffer.append writes that as the text "null" in the script.
				oCreateScript.append(getDataType(oColumn.getAttributeTypeInfo().getID()));
				
				// only the primary key column gets NOT NULL
				if (((AppAbstractInfo)oColumn).getID().equals(((AppAbstractInfo)oTableInfo.getPrimaryKeyColumn()).getID())) {
					oCreateScript.append(" NOT NULL");
				}
				oCreateScript.append("\r\n");

				oAttributes.addElement(oColumn.getName());

			}

			// create constraints
			if (oColumn.isForeignKey()) {
	        	// Runs for every column, including a repeated name skipped above, so each
	        	// occurrence of a foreign key column adds its own constraint. The lookup key has
	        	// to match the "table:column" format that listCascadingRelations stores.
	        	oConstrSql.append(writeConstraint(oColumn, oTableInfo, mCascadeCols.contains(oTableInfo.getName() + ":" + oColumn.getName())));
			}
		}
		// The closing parenthesis and the statement terminator on the next line end CREATE TABLE
		// in both dialects.
		oCreateScript.append(")\r\n");

		oCreateScript.append(";\r\n\r\n");
		// The primary key constraint is named after the table acronym, so acronym "CUS" gives
		// "CUS_pk" on the table's primary key column.
		oCreateScript.append("ALTER TABLE " + oTableInfo.getName() + " ADD CONSTRAINT ");
		oCreateScript.append(oTableInfo.getAcronym());
		oCreateScript.append("_pk PRIMARY KEY(");
		oCreateScript.append(oTableInfo.getPrimaryKeyColumn().getName());
		oCreateScript.append(")\r\n");
		// In the non-oracle dialect "GO" follows directly after the closing parenthesis, with no
		// line break.
		oCreateScript.append((oracle)?";\r\n\r\n":"GO");

		// write actual table 
		writeToFile(a_sDir + oTableInfo.getName() + ".sql", oCreateScript);

		// write constraints of this table
		writeToFile(a_sDir + oTableInfo.getName() + "_constraints.sql", oConstrSql);
		

	}
	
	/**
	 * Builds one ALTER TABLE ... FOREIGN KEY statement. The name drops the acronym prefix when the
	 * column already starts with it, compared case-insensitively on three characters: acronym
	 * "CUS" with column "cus_parent" gives "cus_parent_FK", and with column "ORD_ID" gives
	 * "CUS_ORD_ID_FK". Both the column name and the acronym must have at least three characters,
	 * or substring throws.
	 */
	private static String writeConstraint(AppColumnInfo a_oColumn, AppTableInfo a_oTableInfo, boolean a_bCascade) {
		StringBuffer oConstraints = new StringBuffer();
		String sConstraintName = (a_oColumn.getName().substring(0,3).toUpperCase().equals(a_oTableInfo.getAcronym().substring(0,3).toUpperCase()) ? "" : a_oTableInfo.getAcronym()+ "_") + a_oColumn.getName() + "_FK";
        // Only the first form adds ON DELETE CASCADE; the second names the referenced primary key
        // column and ends with "GO".
        if (oracle) {
            oConstraints.append("ALTER TABLE " + a_oTableInfo.getName() + " ADD CONSTRAINT " + sConstraintName + " FOREIGN KEY (" + a_oColumn.getName() + ") REFERENCES " + 
                a_oColumn.getForeignKey().getTableInfo().getName() + 
                (a_bCascade ? " ON DELETE CASCADE;\r\n\r\n" : ";\r\n\r\n"));
        } else {
            oConstraints.append("ALTER TABLE " + a_oTableInfo.getName() + " ADD CONSTRAINT " + sConstraintName + " FOREIGN KEY (" + a_oColumn.getName() + ") REFERENCES " + 
                a_oColumn.getForeignKey().getTableInfo().getName() + "(" +
                a_oColumn.getForeignKey().getTableInfo().getPrimaryKeyColumn().getName() + ")" + "\r\nGO\r\n");
        }
        return oConstraints.toString();
	}	

	/**
	 * Goes through the whole model and lists the columns (as "table:column") on which
	 * ON DELETE CASCADE is used.
	 */
	private static void listCascadingRelations() {

		// A fresh vector on every call; the method collects cascading columns from two sources,
		// traced below.
		mCascadeCols = new Vector();
		AppMapAttributeInfo attrInfo;
    	AppMapEntityInfo oEntInfo;
    	
    	new AppQueryBuilder();
    	AppEntityInfo[] aParentEntities = AppObjectModel.getAllEntities();
    	for (int i=0; i < aParentEntities.length; i++) {
    	
    		// Source one covers each non-abstract entity spread over several tables: the foreign
    		// key of each secondary table to the leading table cascades, so deleting the leading
    		// row removes its extension rows.
    		oEntInfo = AppDataMappingModel.getMapEntityInfo(aParentEntities[i].getID());
    		
    		AppTableInfo[]  aTableInfo = oEntInfo.getTables();
    		if (aTableInfo.length > 0) {
				// This fails if leading table is null (i.e. for abstract and purged entities)
				try {
					// Any Throwable while finding the leading table or its foreign keys is
					// ignored, so that entity only loses its source-one entries and the
					// association part below still runs.
					AppAbstractInfo oLeadTableInfo = oEntInfo.getLeadingTableInfo();
					AppColumnInfo oFkColumn;
				
					if (oLeadTableInfo != null) {
						// foreign keys of the other tables to the leading table
						for (int j=0; j < aTableInfo.length; j++) {
							AppTableInfo oTableInfo = aTableInfo[j]; 
							// The abstract check is made per table, so abstract entities
							// contribute nothing from this source.
							if (!aParentEntities[i].isAbstract() && !oTableInfo.equals(oLeadTableInfo)) {
								// The leading table is itself skipped, since it has no foreign key
								// to itself to record.
								oFkColumn = oTableInfo.getForeignKey((oLeadTableInfo).getID());
								if (oFkColumn != null) {
									mCascadeCols.addElement(oFkColumn.getTableInfo().getName() + ":" + oFkColumn.getName());
								}
							}
						}
					} 
				} catch (Throwable e) {
					// ignore error
				}
    		}

			// Source two runs even when the entity has no tables, and covers one-to-many
			// aggregations: the child's leading table carries a foreign key back to the parent,
			// and that key cascades.
			AppMapAttributeInfo[] aAttrInfo = oEntInfo.getAssociations();
			if (aAttrInfo.length > 0) {
				for (int j=0; j < aAttrInfo.length; j++) {
					attrInfo = aAttrInfo[j];	

					if (attrInfo.isAggregationOneToMany()) {

						AppAbstractInfo oRFKeyColumn = null;
						AppColumnInfo oLeadColumn = null;
						AppMapEntityInfo oRelEntInfo = attrInfo.getEntityToInfo();
						// The child's leading table is found through AppQueryBuilder with the
						// parent entity's id.
						AppTableInfo oRFKeyTable = AppQueryBuilder.getLeadingTable(oRelEntInfo, ((AppAbstractInfo)oEntInfo).getID());
						try {
							// The relation-to-parent column is looked up only to serve as a
							// fallback below; if no column exists for it, the fallback is skipped.
							AppOID oRFKeyAttributeID = attrInfo.getRelationToParent();
							if (oRFKeyAttributeID != null) {
								oRFKeyColumn = AppDataMappingModel.getColumnInfo(oRFKeyAttributeID);
							}
						} catch (AppException e) {
							// no column for the relation to the parent
						}

						// find the foreign key of the leading table referring to one of the entity's tables
						for (int k=0; k < aTableInfo.length; k++) {
							try {
								// The plain foreign key lookup by referenced table comes first; if
								// it throws AppException, the two-argument lookup narrows it to
								// the relation-to-parent column.
								oLeadColumn = oRFKeyTable.getForeignKey(((AppAbstractInfo)aTableInfo[k]).getID());
							} catch (AppException e) {
								// second candidate method using the relation column
								if (oRFKeyColumn != null) {
									oLeadColumn = oRFKeyTable.getForeignKey(((AppAbstractInfo)aTableInfo[k]).getID(), oRFKeyColumn.getID());
								}
							}
							// The first of the parent's tables that yields a foreign key wins; the
							// remaining tables are not tried.
							if (oLeadColumn != null) break;	
						}
						if (oLeadColumn != null) {
							// Recorded in the same "table:column" form that writeCreateTableScript
							// looks up.
							mCascadeCols.addElement(oLeadColumn.getTableInfo().getName() + ":" + oLeadColumn.getName());
						}
					}
				}	
			}
    	}
	}

	/**
	 * Used for cascaded deletes.
	 * 
	 * Returns queries for entities to be deleted including
	 * entities to be Notified in order to do cascaded deletes.
	 */
	static Vector getCascadeEntities(AppQuery a_oQuery, AppTransContext a_oTransContext, Vector aEntityList) {

		// Reads the children of each one-to-many aggregation of the queried entity whose parent
		// reference is in the query's id set, groups their ids and lock sequences by concrete
		// entity id in oEntitiesToNotify, then turns each group into DELETE queries of at most 25
		// ids each.
		AppQuery oSubQuery;	
		
		// init list of entities which should raise change notifications. Only collect 
		// on a entity basis
		Hashtable oEntitiesToNotify = new Hashtable();
		AppIdSet oEntityIdSet;
		AppOID oEntityID;
		
	    AppMapEntityInfo[] aParentEntities;
	    // Only the associations of the queried entity are examined here; deeper levels need
	    // further calls with the returned queries.
	    AppMapEntityInfo oEntInfo = AppDataMappingModel.getMapEntityInfo(a_oQuery.getEntityID());
	    
	    // need relations to entities to check if they are aggregations of 1:*
		AppMapAttributeInfo[] aAttrInfo = oEntInfo.getAssociations();
		if (aAttrInfo.length > 0) {
			for (int j=0; j < aAttrInfo.length; j++) {
				AppMapAttributeInfo attrInfo = aAttrInfo[j];	

				if (attrInfo.isAggregationOneToMany()) {
					
					AppMapEntityInfo oRelEntInfo = attrInfo.getEntityToInfo();
					if (oRelEntInfo != null) {

						// A child entity without a leading table cannot be queried directly, so
						// its nearest descendants that have one are queried instead; otherwise the
						// entity itself is the only target.
						if (oRelEntInfo.getLeadingTableInfo() == null) {
							// do all entities
							aParentEntities = getSubEntities(oRelEntInfo);
						} else {
							// do only top entity
							aParentEntities = new AppMapEntityInfo[1];
							aParentEntities[0] = oRelEntInfo;
						}
						
						for (int k=0; k < aParentEntities.length; k++) {
							
							oRelEntInfo = aParentEntities[k];	

if (AppCompilerDirectives.DADEBUGSHOWQUERY) AppDebug.println("oRelEnt: " + oRelEntInfo.getName());
if (AppCompilerDirectives.DADEBUGSHOWQUERY) AppDebug.println("oAtr: " + attrInfo.getEntityInfo().getName() + "." + attrInfo.getName());

							// Get ids of leading table and oRelEntInfo where leading table 
							// has column referring to query's id. 
							AppQuery oQuery = new AppQuery();
							
							// ids of the given query
							AppOID[] oIDSelectionArray = null;
							if (oIDSelectionArray == null) { 
								int iID = 0;
								try {
									// The array is sized from the id set and filled in iterator
									// order below, so the id set must not change during this step.
									oIDSelectionArray = new AppOID[a_oQuery.getIdSet().getSize()];
								} catch (Exception e) {
									String sErr = e.getClass().getName() + " " + e.getMessage();
								}
								IAppIterator oIterator = a_oQuery.getIdSet().begin();
								while (!oIterator.atEnd()) {
									oIDSelectionArray[iID++] = (AppOID)oIterator.key(); 
									oIterator.advance();	
								}
							}
							
String sList = "Content of list: ";
for (int h=0; h < oIDSelectionArray.length; h++) {
	sList = sList + oIDSelectionArray[h];
}
							
							oQuery.setEntityID(((AppAbstractInfo)oRelEntInfo).getID());
							oQuery.setAction(AppQueryActionEnum.GET);	// read
							// Selects the child rows whose relation-to-parent attribute matches
							// any of the parent ids being deleted.
							oQuery.setWhere(new AppWhere(attrInfo.getRelationToParent().longValue(), oIDSelectionArray));
							AppAttributeSelection oSubSelection = new AppAttributeSelection(2);
							// The three selected values arrive as fields 0, 1 and 2 below: the
							// primary key, the lock sequence, and the value that identifies each
							// row's concrete entity.
							oSubSelection.putValue(oRelEntInfo.getLeadingTableInfo().getPrimaryKeyColumn().getAttributeID()); 
							oSubSelection.putValue(oRelEntInfo.getLeadingTableInfo().getLockseqColumn().getAttributeID()); 
							oSubSelection.putValue(28L);	// entity id
							oQuery.setAttributeSelection(oSubSelection);
							
							// execute
							AppRecordset oResult = AppQueryManager.execute(oQuery, a_oTransContext); 
							
							// With no matching children, nothing is added for this target entity.
							if (oResult.getRecordCount() > 0) {
								AppField[] aFields = oResult.getFields();
								AppField oID = aFields[0];
								AppField oLockSeq = aFields[1];
								AppField oRelEntInfoIDf = aFields[2];
								
								oResult.moveFirst();
								
								AppAttributeInfo oAPI = AppObjectModel.getAttributeInfo(new AppOID(28L));
								while (!oResult.getEOF()) {
									// The raw field value is converted through the attribute info
									// of that same attribute and used as the grouping key; the
									// keys are later cast to AppOID, so the conversion has to
									// produce AppOID values.
									Object oRelEntInfoID = oAPI.toObject(null, oRelEntInfoIDf.getValue());
									oEntityIdSet = (AppIdSet)oEntitiesToNotify.get(oRelEntInfoID);
									
									if (oEntityIdSet == null) {
										oEntityIdSet = new AppIdSet();
										oEntitiesToNotify.put(oRelEntInfoID, oEntityIdSet);
									}
									// Each child id is stored with its lock sequence as an
									// Integer, the value type that distribute later casts back.
									oEntityIdSet.setValue(new AppOID(oID.getLong()), new Integer(oLockSeq.getInt()));

									oResult.moveNext();
								}
							}
						}
					}
				}
			}
		}


		// return queries
		Enumeration oEntities = oEntitiesToNotify.keys();
		// One group exists per concrete entity id, so each delete query targets a single entity.
		while (oEntities.hasMoreElements()) {
			oEntityID = (AppOID)oEntities.nextElement();
			oEntityIdSet = (AppIdSet)oEntitiesToNotify.get(oEntityID);
			
			// split if more than 25 records. 
			AppIdSet[] oIdSets = distribute(oEntityIdSet);
			// For example, 60 ids of one entity yield three DELETE queries with 25, 25 and 10 ids.
			for (int iIdSetIndex = 0; iIdSetIndex < oIdSets.length; iIdSetIndex++) {
			
				oSubQuery = new AppQuery();
				oSubQuery.setEntityID(oEntityID);
				oSubQuery.setAction(AppQueryActionEnum.DELETE);
				oSubQuery.setIdSet(oEntityIdSet);
				oSubQuery.setIdSet(oIdSets[iIdSetIndex]);
				// The caller's list is extended in place; a new list is made only when none was
				// passed, so the result is null if no list was given and no children were found.
				if (aEntityList == null) {
					aEntityList = new Vector(5,1);
				}
				aEntityList.addElement(oSubQuery);
			}
		}
		return aEntityList;
	}

	
	/**
	 * Returns subentities of a given parent.
	 */
	private static AppMapEntityInfo[] getSubEntities(AppMapEntityInfo a_oParent) {
		// Collects the descendants through getInheritingEntities and copies them into an array; an
		// entity with no inheriting entities gives an empty array.
		Vector oChildren = new Vector();

    	getInheritingEntities(a_oParent, oChildren);

    	AppMapEntityInfo[] aChildren = new AppMapEntityInfo[oChildren.size()];
    	oChildren.copyInto(aChildren);
    	
		return aChildren; 
	}

	
	/**
	 * Collects the nearest inheriting entities that have a leading table.
	 */
	private static void getInheritingEntities(AppMapEntityInfo oCurrentEntity, Vector a_oEntities) {
    	// Depth-first: a child with a leading table is taken and its own descendants are not
    	// visited; a child without one is searched further. For A (no table) with children B
    	// (table) and C (no table), where C has child D (table), the result is B, D.
    	Enumeration oEnum2 = oCurrentEntity.getInheritingEntities().elements();

		AppMapEntityInfo oChildInfo;
		while (oEnum2.hasMoreElements()) {
			oChildInfo = (AppMapEntityInfo)oEnum2.nextElement();
			if (oChildInfo.getLeadingTableInfo() != null) {
				a_oEntities.addElement(oChildInfo);
			} else {
				getInheritingEntities(oChildInfo, a_oEntities);
			}
		}
		return;
	}

	/**
	 * Splits big idset into sets of 25 elements maximum.
	 */
	private static AppIdSet[] distribute(AppIdSet oIdSet) {
		// Splits an id set into buckets of at most 25 ids, keeping the id to Integer lock sequence
		// pairs.
		int iLockseqMaxBuckets = 25;
		
		// Bucket count is the ceiling of size / 25: 60 gives 60 % 25 = 10, so 60 / 25 + 1 = 3; 50
		// gives exactly 2; 0 gives an empty array.
		int iBig = oIdSet.getSize();
		int iBuckets = 0;
		if (iBig % iLockseqMaxBuckets == 0) {
			iBuckets = iBig / iLockseqMaxBuckets;
		}  else {
			iBuckets = iBig / iLockseqMaxBuckets + 1;
		}
		
		AppIdSet aIdSets[] = new AppIdSet[iBuckets];
		IAppIterator oIterator = oIdSet.begin();
		int iID;
		for (int i=0; i < aIdSets.length; i++) {
			aIdSets[i] = new AppIdSet();
			iID = 0;
			// Each bucket takes up to 25 entries from the single shared iterator, so the buckets
			// fill in order and only the last one can be short.
			while (iID < iLockseqMaxBuckets && !oIterator.atEnd()) {
				// The cast requires every value to be an Integer, as getCascadeEntities stores
				// them.
				aIdSets[i].setValue((AppOID)oIterator.key(), ((Integer)oIterator.value()).intValue());
				iID++;
				oIterator.advance();
			}
		}		
		return aIdSets;
	}

	/**
	 * Relation check; does nothing.
	 */
	public static void checkRelations(boolean a_bDesigner, String a_sLogDir) throws IOException {
	}

	/**
	 * Compares table definitions in the repository with the definitions in the database.
	 * Creates file tables&lt;ID&gt;.log in the given directory containing any discrepancies. Pass
	 * in 'false' as first parameter for ITSM imports.
	 */
	public static void checkTables(boolean a_bDesigner, String a_sLogDir) throws IOException {
		// Performs a merge walk over two recordsets, both sorted by table then column: repository
		// column definitions and the columns the database reports. A row found on only one side is
		// logged; each bFetch flag means "advance that side", and each bFind flag means "its
		// current row has been matched".
		AppRecordset oReposit		= new AppRecordset();
		AppRecordset oActual		= new AppRecordset();
		AppField[] aReposit			= null;
		AppField[] aActual 			= null;
		AppAttributeSelection oSel	= new AppAttributeSelection();
		AppWhere oWhere				= new AppWhere();
		AppQuery oQuery				= new AppQuery();
		String sMsg 				= "";
		boolean bFetchReposit		= true;
		boolean bFetchActual		= true;
		boolean bFindReposit		= true;
		boolean bFindActual			= true;
		long lReposColID    		= 0; // general purpose
		String sReposTabName		= null;
		String sReposColName		= null;
		boolean bReposPK			= false;
		boolean bPrimaSet			= false;
		String sActTabName			= null;
		String sActColName			= null;
		boolean bEOFReposit			= false;
		boolean bEOFActual			= false;
		
		checkDir(a_sLogDir);
		// The pattern is "REP%" for Designer and "ITSM%" otherwise; it drives the LIKE filter, the
		// database connection and the log file name.
		String[] aIDs = checkApplId(a_bDesigner, "tables");	// actually sets sIDs at [0]
		String sIDs = aIDs[0];
		StringBuffer sRet = new StringBuffer(aIDs[1]);

		// The order of these four values fixes the field positions the loop reads: [0] the column
		// id shown in messages, [1] the column name, [2] the table name reached through the
		// two-step path, and [3] the primary key flag.
		oSel.putValue(21L);
		oSel.putValue(1052L); 		// col_name
		oSel.putValue(new AppOID[]{new AppOID(1053L),new AppOID(1032L)});
		oSel.putValue(329580546L);	// primary key
		oQuery.setSelectQuery(new AppOID(105L), oSel, oWhere);
		try {
			oReposit = AppQueryManager.execute(oQuery);
			aReposit = oReposit.getFields();
			// Sorting by field 2, then field 1, gives table-then-column order, matching "C1,C2" on
			// the database side; the merge depends on both sides ascending in the same order.
			oReposit.setSort(new int[]{2,1});
		} catch (Exception e) {
			sMsg = "Exception occurred querying repository:\r\n";
			sMsg += e.getMessage() + "\r\n";
			sRet.append(sMsg);
		}

		// get all columns of the matching tables in the actual database
		try {
			// The database side lowercases its names and compareTo is case-sensitive, so a
			// repository name stored in another case never matches and shows up as missing on both
			// sides.
			oActual = AppQueryManager.executeQuery(
					"select lower(t1.table_name) C1\r\n" +
					",substr(lower(t1.column_name),1,50) C2\r\n" +
					"from user_tab_columns t1\r\n" +
				   "where t1.table_name like '" + sIDs + "'\r\n", sIDs.equals("ITSM%") ? AppDBConnectionEnum.datastore : AppDBConnectionEnum.repository);
		    aActual = oActual.getFields();
		    // If either query failed, its message is already in the log; the loop below then
		    // records where it stopped through its own catch.
		    oActual.setSort("C1,C2");
		} catch (Exception e) {
			sMsg = "Exception occurred querying actual database:\r\n";
			sMsg += e.getMessage() + "\r\n";
			sRet.append(sMsg);
		}
		
		// init vars for loop
		int iLoopCount = 0;
		try {
			oReposit.moveFirst();
			oActual.moveFirst();
			// The loop runs until both sides reach EOF, so the remaining rows on the longer side
			// are still compared and reported.
			while (!bEOFReposit | !bEOFActual) {
				iLoopCount++;
				// A new repository row is read only when the previous pass asked for it;
				// consecutive rows with the same table and column keep bFindReposit set, so
				// duplicates are skipped without another report.
				if (bFetchReposit) {
					String sReposTabNameOld	= sReposTabName;
					String sReposColNameOld	= sReposColName;
					
					lReposColID    	 	= aReposit[0].getLong();
					sReposTabName  	 	= aReposit[2].getString();
					sReposColName  	 	= aReposit[1].getString();
					bReposPK  	 		= aReposit[3].getInt() == 1; // primary key?
					
					// After the first row, a change of table closes the previous table; if none of
					// its rows had the primary key flag, that table is reported.
					if (iLoopCount != 1) {
					
						// one tab, one primary key			
						if (!sReposTabNameOld.equals(sReposTabName) && !bPrimaSet) {
							sRet.append("No primary key has been defined for table " + sReposTabNameOld + ".\r\n\r\n");
						}
						if (!sReposTabNameOld.equals(sReposTabName)) {
							bPrimaSet = false;
						}
					}
					
					// On the first pass the old values equal the new ones, so the duplicate test
					// below cannot throw on null and the row is treated as unmatched.
					if (iLoopCount == 1) {
						sReposTabNameOld = sReposTabName;
						sReposColNameOld = sReposColName;
						bFindReposit = false;
						bFetchReposit = false;
					}
					
					// A row with a different table or column starts a new comparison with both
					// flags cleared.
					if (!(sReposTabNameOld.equals(sReposTabName) & sReposColNameOld.equals(sReposColName))) {
						// reset
						bFindReposit = false;
						bFetchReposit = false;
					}	
				}

				// Reading an actual row always clears its match flag, since the database side is
				// not checked for duplicates.
				if (bFetchActual) {
					sActTabName  	 	= aActual[0].getString();
					sActColName  	 	= aActual[1].getString();
					bFindActual	= false;
					bFetchActual= false;
				}

				// Parsed as iLoopCount == 1 || (!bFindReposit | bEOFReposit): a comparison happens
				// unless the current repository row is an already matched duplicate.
				if (iLoopCount == 1 || !bFindReposit | bEOFReposit) {
				
					int iTab = sReposTabName.compareTo(sActTabName);
					int iCol = sReposColName.compareTo(sActColName);

					// Once any row of the current table has the primary key flag, bPrimaSet stays
					// true until the table changes.
					bPrimaSet = bPrimaSet ? true : bReposPK? true:false;
					
					// The smaller key advances: comparing ("rep_a","id") with ("rep_a","name")
					// gives iTab 0 and iCol < 0, so the repository row advances and, if unmatched,
					// is reported as having no actual column; equal keys mark both sides as
					// matched and advance both.
					if 		(bEOFActual)					{bFetchReposit = true;		}
					else if (bEOFReposit)					{bFetchActual = true;		}
					else if 		(iTab<0 | iTab==0 & iCol<0)   	{bFetchReposit = true; 		}
					else if (iTab>0 | iTab==0 & iCol>0)   	{bFetchActual = true;		}
					else									{bFindActual = bFindReposit = bFetchReposit = bFetchActual = true;}
					
					// provide error msgs
					if (bFetchReposit & !bFindReposit) {
						// Reported only for a repository row that was never matched; a matched row
						// advancing after equality stays silent.
						sRet.append("No actual column is found for column definition " + lReposColID + ": " + 
																sReposTabName + ":"    + sReposColName + ".\r\n\r\n");
					}
					
					// In the same way, only an unmatched database column is reported.
					if (bFetchActual & !bFindActual) {
						sRet.append("No definition is found for column: " + sActTabName + ":"     +  sActColName + ".\r\n\r\n");
					}
				}	
				// Once a side is exhausted its fetch request is dropped, so only the other side
				// keeps moving.
				if (bEOFReposit & bFetchReposit) bFetchReposit = false;
				// After moveNext, reaching EOF sets the end flag, which ends the loop once the
				// other side also finishes; the last row's values stay in the variables for later
				// comparisons.
				if (bFetchReposit && !oReposit.getEOF()) {
					oReposit.moveNext();
					if (oReposit.getEOF()) {
						bEOFReposit = true;	
						bFetchReposit = false;	
					}
				}
				
				if (bEOFActual & bFetchActual) bFetchActual = false;
				
				// The database side advances in the same way.
				if (bFetchActual && !oActual.getEOF()) {
					oActual.moveNext();
					if (oActual.getEOF()) {
						bEOFActual = true;	
						bFetchActual = false;	
					}		
					}
			}
		} catch (Exception e) {
			sMsg = "Exception looping Recordsets at loop " + iLoopCount + ":\r\n";
			sMsg += e.getMessage() + "\r\n";
			sRet.append(sMsg);
		}

		// The trailing "%" is removed for the file name, giving tablesREP.log or tablesITSM.log in
		// a_sLogDir; the file is replaced on each run.
		writeToFile(a_sLogDir + "tables" + sIDs.substring(0, sIDs.length()-1)  + ".log", sRet);

		return;

	}
		
	/**
	 * Compares index definitions in the repository with the definitions in the database.
	 * Creates file indexes&lt;ID&gt;.log in the given directory containing any discrepancies. Pass
	 * in 'false' as first parameter for ITSM imports.
	 */
	public static void checkIndexes(boolean a_bDesigner, String a_sLogDir) throws IOException {
		// Performs the same merge walk as checkTables, keyed by index name and then column name;
		// the table name appears only in the messages.
		AppRecordset oReposit		= new AppRecordset();
		AppRecordset oActual		= new AppRecordset();
		AppField[] aReposit			= null;
		AppField[] aActual 			= null;
		AppAttributeSelection oSel	= new AppAttributeSelection();
		AppWhere oWhere				= new AppWhere();
		AppQuery oQuery				= new AppQuery();
		String sMsg 				= "";
		boolean bFetchReposit		= true;
		boolean bFetchActual		= true;
		boolean bFindReposit		= true;
		boolean bFindActual			= true;
		String sReposIdxName        = null;
		String sReposTabName		= null;
		String sReposColName		= null;
		boolean bEOFReposit			= false;
		boolean bEOFActual			= false;
		boolean bReposPK			= false;
		long lReposColID    		= 0; // general purpose
		String sActIdxTabName		= null;
		String sActColName			= null;
		String sActIdxName			= null;

		checkDir(a_sLogDir);
		// The same "REP%" or "ITSM%" pattern as in checkTables selects the tables, the connection
		// and the log name.
		String[] aIDs = checkApplId(a_bDesigner, "indexes");	// actually sets sIDs at [0]
		String sIDs = aIDs[0];
		StringBuffer sRet = new StringBuffer(aIDs[1]);

		
		// Field positions the loop reads: [0] the id shown in messages, [1] the index name, [2]
		// the primary key flag, [3] the column name, and [4] the table name through the three-step
		// path.
		oSel.putValue(21L);
		oSel.putValue(new AppOID[]{new AppOID(1132L),new AppOID(1122L)});
		oSel.putValue(new AppOID[]{new AppOID(1132L),new AppOID(1123L)});    
		oSel.putValue(new AppOID[]{new AppOID(1134L),new AppOID(1052L)});    
		oSel.putValue(new AppOID[]{new AppOID(1134L),new AppOID(1053L),new AppOID(1032L)}); 

		oQuery.setSelectQuery(new AppOID(113L), oSel, oWhere);
		try {
			oReposit = AppQueryManager.execute(oQuery);
			aReposit = oReposit.getFields();
			// Sorting by fields 1, 2 and 3 puts rows in index-name order first, matching the
			// database side, which is sorted by index name first.
			oReposit.setSort(new int[]{1,2,3});
		} catch (Exception e) {
			sMsg = "Exception occurred querying repository:\r\n";
			sMsg += e.getMessage() + "\r\n";
			sRet.append(sMsg);
		}

		// get all index columns of the matching tables in the actual database
		try {
			// Joins the dictionary's index list with its index columns, lowercasing names so they
			// compare with the repository values, which are expected in lowercase.
			oActual = AppQueryManager.executeQuery(
					"select lower(t2.index_name) C0\r\n" +
					",lower(t2.table_name) C1\r\n" +
					",substr(lower(t2.column_name),1,50) C2\r\n" +
					",t1.uniqueness C3\r\n" +
					"from user_indexes t1\r\n" +
					",user_ind_columns t2\r\n" +
				    "where t2.table_name like '" + sIDs + "'\r\n" +
				    "and t1.index_name = t2.index_name",
				    sIDs.equals("ITSM%") ? AppDBConnectionEnum.datastore : AppDBConnectionEnum.repository);
		    aActual = oActual.getFields();
		    // Both sides must ascend by index name and then column name for the merge below to
		    // pair them correctly.
		    oActual.setSort("C0,C1,C2");
		} catch (Exception e) {
			sMsg = "Exception occurred querying actual database:\r\n";
			sMsg += e.getMessage() + "\r\n";
			sRet.append(sMsg);
		}
		
		// init vars for loop
		int iLoopCount = 0;
		try {
			oReposit.moveFirst();
			oActual.moveFirst();
			// Runs until both sides are exhausted, as in checkTables.
			while (!bEOFReposit | !bEOFActual) {
				iLoopCount++;
				// Consecutive repository rows with the same index and column are treated as one,
				// as in checkTables.
				if (bFetchReposit) {
					String sReposIdxNameOld	= sReposIdxName;
					String sReposColNameOld	= sReposColName;

					lReposColID    	 	= aReposit[0].getLong();
					sReposIdxName    	= aReposit[1].getString();
					sReposTabName 		= aReposit[4].getString();
					sReposColName   	= aReposit[3].getString();
					bReposPK  	 		= aReposit[2].getInt() == 1; // primary key?

					if (iLoopCount == 1) {
						sReposIdxNameOld = sReposIdxName;
						sReposColNameOld = sReposColName;
						bFindReposit = false;
						bFetchReposit = false;
					}
					
					// A different index or column starts a new comparison.
					if (!(sReposIdxNameOld.equals(sReposIdxName) & sReposColNameOld.equals(sReposColName))) {
						// reset
						bFindReposit = false;
						bFetchReposit = false;
					}	
				}

				// Each database row read here is compared fresh.
				if (bFetchActual) {
					sActIdxName    		= aActual[0].getString();
					sActIdxTabName  	= aActual[1].getString();
					sActColName    		= aActual[2].getString();
					boolean bUnique 	= aActual[3].getString().equals("UNIQUE");
					bFindActual	= false;
					bFetchActual= false;
				}

				// Parsed as iLoopCount == 1 || (!bFindReposit | bEOFReposit), the same condition
				// as in checkTables.
				if (iLoopCount == 1 || !bFindReposit | bEOFReposit) {
				
					// iTab compares index names here, not table names.
					int iTab = sReposIdxName.compareTo(sActIdxName);
					int iCol = sReposColName.compareTo(sActColName);

					
					// The smaller key advances; equal keys mark both sides as matched and advance
					// both.
					if (bEOFActual)						{bFetchReposit = true; }
					else if (bEOFReposit)				{bFetchActual = true; }
					else if (iTab<0 | iTab==0 & iCol<0) {bFetchReposit = true;}
					else if (iTab>0 | iTab==0 & iCol>0) {bFetchActual = true; }
					else								{bFindActual = bFindReposit = bFetchReposit = bFetchActual = true;}
					
					// provide error msgs
					if (bFetchReposit & !bFindReposit) {
						// Only unmatched repository index columns are reported.
						sRet.append("No actual index column is found for column definition " + lReposColID + ": " + 
																sReposTabName + ":"    + sReposColName + " on index " + sReposIdxName + ".\r\n\r\n");
					}
					
					// Only unmatched database index columns are reported.
					if (bFetchActual & !bFindActual) {
						sRet.append("No definition is found for index column: " + sActIdxTabName + ":"     +  sActColName + " on index " + sActIdxName + ".\r\n\r\n");
					}

				}	
				// Exhausted sides stop advancing, and the end flags end the loop once both are
				// set.
				if (bEOFReposit & bFetchReposit) bFetchReposit = false;
				if (bFetchReposit && !oReposit.getEOF()) {
					oReposit.moveNext();
					if (oReposit.getEOF()) {
						bEOFReposit = true;	
						bFetchReposit = false;	
					}
				}

				if (bEOFActual & bFetchActual) bFetchActual = false;
				if (bFetchActual && !oActual.getEOF()) {
					oActual.moveNext();
					if (oActual.getEOF()) {
						bEOFActual = true;	
						bFetchActual = false;	
					}
				}
			}
		} catch (Exception e) {
			sMsg = "Exception looping Recordsets at loop " + iLoopCount + ":\r\n";
			sMsg += e.getMessage() + "\r\n";
			sRet.append(sMsg);
		}

		// Written as indexesREP.log or indexesITSM.log, replacing any earlier log.
		writeToFile(a_sLogDir + "indexes" + sIDs.substring(0, sIDs.length()-1)  + ".log", sRet);

		return;
	}

	
	/**
	 * Returns the table name pattern at [0] and a header describing what is checked at [1].
	 */
	private static String[] checkApplId(boolean a_bDesigner, String sWhatIsCheckd) {
		// [0] is the LIKE pattern used by the dictionary queries and by the log name; [1] is the
		// header line that starts the log buffer.
		String[] aIDs = new String[2];
		
		String sRetBuff = "Checking " + sWhatIsCheckd + " on "  + (a_bDesigner?"Designer":"ITSM") + " at " + new AppCalendar().toString() + " " + new AppCalendar().toString() + ".\r\n\r\n";
		String sIDs = a_bDesigner? "REP%":"ITSM%";
		aIDs[0] = sIDs;
		aIDs[1] = sRetBuff;
		return aIDs;
	}

	

	/**
	 * Returns the database column type for the given attribute type id.
	 */
	public static String getDataType(AppOID a_oRepAttrTypeID) {
		// Returns null for a type id with no row in the lookup; writeCreateTableScript passes that
		// result straight into the script.
		return (String)mColumnTypes.get(a_oRepAttrTypeID);
	}

	/**
	 * Gets type/rep_tp_id pairs and fills hashtable for quick lookup.
	 */
	private static Hashtable fillColumnTypes() {
	    // The two selected values arrive as fields 0 and 1 below, and one criterion limits which
	    // rows are returned.
	    AppAttributeSelection oSel = new AppAttributeSelection();
	    oSel.putValue(370671623L);	// oracle_type
	    oSel.putValue(373227539L);	// rep_tp_id

	    AppQuery oQuery				= new AppQuery();	
	    AppWhere oWhere 			= new AppWhere();
	    
		oWhere.putValue(
				1,														//Criterium index		    	
			new AppCriterium(
				new AppOID[]{new AppOID(370671620L)},				// attribute_id  
				new AppOID(0L)
			)														
		);

		oQuery.setSelectQuery(new AppOID(370671617L), oSel, oWhere);

		AppRecordset oResults = AppQueryManager.execute(oQuery);
        Hashtable oColumnTypes = new Hashtable();
        AppField[] aFields = oResults.getFields();
        String sTypeName;
        AppOID oColumnID;
        
        // process column data
        while (!oResults.getEOF()) {
            try {
	            // Maps the type id in field 1 to the type name in field 0; a later row with the
	            // same id replaces the earlier one.
	            long lColumnID = aFields[1].getLong();		// rep_tp_id
	            sTypeName  = aFields[0].getString();		// oracle_type
	            oColumnID = new AppOID(lColumnID);
	            
	            oColumnTypes.put(oColumnID, sTypeName);
            } catch (Exception e) {
	            // A row that fails to convert is logged and skipped, and moveNext still runs, so
	            // the loop always advances.
	            AppLog.log(e);
            }
            oResults.moveNext();
        }
        return oColumnTypes;
	}
	/**
	 * An empty string stands for the current directory and is left alone; otherwise missing
	 * directories are created, including parent directories.
	 */
	private static void checkDir(String a_sDir) throws IOException {
		if (!a_sDir.equals("") && !AppFile.isDirectory(a_sDir)) {
			AppFile.createDirectories(a_sDir);
		}
	}
	
	/** 
	 * Writes buffer to file.
	 */
    private static void writeToFile(String a_sFilenameDir, StringBuffer a_sContentBuffer) {

    	// Creates or replaces the file with the whole buffer; an empty buffer gives an empty file,
    	// and an IOException is wrapped in AppException.
    	File oFile 		  = new File(a_sFilenameDir);
    	FileWriter oOut;
    	try {
		    oOut = new FileWriter(oFile);
		    oOut.write((a_sContentBuffer).toString());
		    oOut.close();
    	} catch (IOException ex) {
    		throw new AppException("PROGRAMMERS ERROR: " + ex);
    	}

	}

	
	/**
	 * Creates standard indexes on ITSM and Designer tables.
	 * Does not check if entry does already exists.
	 */
	public static void fillStandardIndexes() {
		// create pks and unique constraints as indexes
		AppQueryManager.executeQuery(
		"insert into ifc_indexes" +
		"(idx_id,idx_lockseq,idx_tab_id,idx_unique,idx_name)" +
		"select 1+tab_col_primary_key*10" +
		",1" +
		",tab_id" +
		",1" +
		",acr_acronym||'_pk'" +
		" from ifc_tables,ifc_acronyms" +
		" where acr_id = tab_acr_id",1);

		// Index ids are derived from column ids: for a primary key column 7 the index is 1+7*10 =
		// 71 and its index column is 1+7*100 = 701. The foreign key inserts below use the same
		// formulas on col_id and exclude primary key columns, so their ids do not overlap. Those
		// index names drop the acronym when the column starts with it: acronym "CUS" with
		// "CUS_ADR_ID" gives "CUS_ADR_ID_ix", and with "ADR_ID" gives "CUSADR_ID_ix", with no
		// underscore, unlike writeConstraint.
		AppQueryManager.executeQuery(
		"insert into ifc_index_columns" +
		"(idc_id,idc_idx_id,idc_lockseq,idc_col_id,idc_ordering)" +
		" select 1+tab_col_primary_key*100" +
        ",1+tab_col_primary_key*10" +
        ",1" +
        ",tab_col_primary_key" +
        ",1" +
        " from ifc_tables",1);
        
        // create indexes on all foreign keys if they don't have a pk yet
        AppQueryManager.executeQuery(		
        "insert into ifc_indexes" +
        "(idx_id,idx_lockseq,idx_tab_id,idx_unique,idx_name)" +
        "select 1+col_id*10" +
        ",1" +
        ",col_tab_id" +
        ",0" +
        ",decode(acr_acronym,substr(col_name,1,3),'',acr_acronym)||col_name||'_ix'" +
        " from ifc_columns,ifc_tables,ifc_acronyms" +
		" where acr_id = tab_acr_id " +
        " and tab_id = col_tab_id " +  
        " and rel_col_to is not null" +
        " and not exists (select tab_col_primary_key from ifc_tables where tab_col_primary_key = col_id)",1);

        // create index columns on all foreign keys if they don't have a pk yet

		AppQueryManager.executeQuery(		
        "insert into ifc_index_columns" +
        "(idc_id,idc_idx_id,idc_lockseq,idc_col_id,idc_ordering)" +
        "select 1+col_id*100" +
        ",1+col_id*10" +
        ",1" +
        ",col_id" +
        ",1" +
        " from ifc_columns" +
        " where rel_col_to is not null" +
        " and not exists (select tab_col_primary_key from ifc_tables where tab_col_primary_key = col_id)",1);

	}
	
}
