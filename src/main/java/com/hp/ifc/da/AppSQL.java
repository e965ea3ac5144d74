package com.hp.ifc.da;

import com.hp.ifc.io.IAppPersistable;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.db.AppDataMappingModel;
import com.hp.ifc.rep.db.AppMapAttributeInfo;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppQueryActionEnum;
import com.hp.ifc.util.marshal.AppVector;

import java.text.DecimalFormatSymbols;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Abstract RDBMS specific Text Builder.
 * Creates SQL-Texts to manipulate database content (SELECT, INSERT, UPDATE, DELETE).
 * Also builds SQL-Texts for static view manipulation (Create and Drop).
 */
abstract class AppSQL {

	/**
	 * keep the single instance for AppSQLTextsLib
	 */	
	public static AppSQLTextsLib sqlTextsClass[] = {
			new AppSQLTextsLibOracle(),
			new AppSQLTextsLibSqlServer()
	};
		
	/**
	 * keep the single instance for AppWhereSQL
	 */	
	public static AppWhereSQL sqlWhereClass[] = {
			new AppWhereOracle(0),
			new AppWhereSqlServer(1)
	};
	
	/**
	 * keep the single instance for AppSQL
	 */	
	public static AppSQL sqlClass[] = {
			new AppSqlOracle(0),
			new AppSqlSqlServer(1)
	};
	
	/**
	 * The database dialect (0 for Oracle, 1 for SQL Server).
	 */
	int iDial = 0;
			
	/**
	 * Library of SQL text parts (the tokens such as, e.g.
	 * "select", "update";
	 * SQL reserved words, comparison operators and such)
	 */
	AppSQLTextsLib oLib = null;
	
	/** 
	 * The Builder to create SQL-Texts representing the
	 * where-condition from a where-condition tree.
	 */
	AppWhereSQL oWhere = null;
	
	/**
	 * Whether this requires ansi outer joins
	 */
	boolean bANSIJoin = false;

	/**
	 * Whether this supports cascading delete in one statement
	 */
	boolean bCascadingDelete = true;

	/**
	 * Whether per-thread parameter query settings are recorded
	 */
	boolean parameterQueriesOn = true;

	/**
	 * Per-thread setting whether to use parameter queries (Thread to Boolean)
	 */
	private static Hashtable htUseParameterQueries = new Hashtable();

	public static final String REVISION = "$Revision: 89 $";
		
    /**
     * creates a new instance for a particular database dialect.
	 * @param	iDialect	the database dialect (0 for Oracle, 1 for SQL Server)
     */
	AppSQL (int iDialect){
				
		// The dialect indexes the shared library and where-builder arrays, so it must be 0 or 1;
		// any other value throws ArrayIndexOutOfBoundsException.
		this.iDial = iDialect;

		// Librarys
		oLib = sqlTextsClass[this.iDial];
		oWhere = sqlWhereClass[this.iDial];
	}

	/**
	 * returns the where builder
	 * @return the where builder
	 */
	AppWhereSQL getWhereBuilder() {
		return oWhere;
	}
	
	/**
	 * returns the text builder
	 * @return the text builder
	 */
	AppSQLTextsLib getSQLLib()
	{
		return oLib;
	}
	
	/**
	 * returns the dialect
	 * @return the dialect, 0 for Oracle, 1 for SQL Server
	 */
	int getSqlDialect() {
		return iDial;
	}

	/**
	 * adds a join condition to the given statement data 
	 * @param data the statement data object
	 * @param otherData the other statement data object
	 * @param column the colunn from the provided statement data
	 * @param otherColumn the column from the other statement data that needs to match
	 * @return the result of adding the where part
	 */
	int addJoinCondition(AppStatementData data, AppStatementData otherData, 
			String column, String otherColumn) {
		return data.addWherePart(oWhere.getRelationCondition(
				data.getTableAlias(), column, data.getOuterJoin(),
				otherData.getTableAlias(), otherColumn).toString());
	}
	
	/**
	 * adds a join condition to the given statement data 
	 * @param data the statement data object
	 * @param otherData the other statement data object
	 * @param column the colunn from the provided statement data
	 * @return the result of adding the where part
	 */
	int addJoinCondition(AppStatementData data, AppStatementData otherData, String column) {
		return addJoinCondition(data, otherData, data.getIdKey().getName(), column);
	}

	/**
	 * add a subtype condition
	 * @param data the statement data
	 * @param subtypeValue the subtype value
	 * @return the result of adding the where part
	 */
	int addSubtypeCondition(AppStatementData data, Object subtypeValue) {
		return data.addWherePart(1, -1, 
				data.getSubtypeColumn(), subtypeValue, null, new StringBuffer(), 
				false, false, data.getOuterJoin(), true, -1);
	}
	
	/**
	 * returns true if this RDBMS supports ansi outer joins
	 * @return true if this RDBMS supports ansi outer joins
	 */
	boolean supportsANSIJoin() {
		return bANSIJoin;
	}

	/**
	 * returns true if this RDBMS supports cascading delete in one sql statement
	 * @return true if this RDBMS supports cascading delete in one sql statement
	 */
	boolean supportsCascadingDelete() {
		return bCascadingDelete;
	}
	
	/**
	 * returns max. length for string literals
	 * @return 0 for no maximum
	 */
	int getMaxStringLiteral()
	{
		return 0;	
	}
	
	/**
	 * returns the union operator
	 * @return the union operator
	 */
	String getUnionOperator()
	{
		return oLib.sUnionOperator;	
	}
	
	/**
	 * Builds "non-null" column to avoid empty result set.
	 * Set type-related default value to avoid empty result sets.
     * @param	iAttributeType	The type of the column being returned.
     * @return StringBuffer the column text.
	 */
	StringBuffer getTypeColumn(int iAttributeType) 
	{
		StringBuffer	sBuffer = new StringBuffer();

		// Types 0, 3 and 4 are numeric, 1 is date and 2 is string; any other type is not
		// persistable and is rejected.
		switch(iAttributeType) {
			case 0 :
			case 3 :
			case 4 :
				// Avoid empty result sets: not null for empty number or float
				sBuffer.append(oLib.sConvNumericOperator).append(oLib.sEmptyNumberValue).append(oLib.sConvNumericClosure);
				break;
				
			case 1 :
				sBuffer.append(oLib.sSystemDate);	// not null replacement for date
				break;
				
			case 2 :
				sBuffer.append(oLib.sEmptyStringValue); // not null for empty string
				break;
				
            default:
				throw new AppException("Query Builder got non-persistable attribute type "+
				 	iAttributeType+" in attribute selection.");
		}
		
		return sBuffer;
	}

    /**
     * This method does the work of creating the syntactical correct SQL-Text.
     * @param	table_datas	A hashtable with the name of the table as key
     * 				    and the AppStatementData object as attribute
     * @param	selectAttr	A Vector containing the attributes for the select clause
     * @param	whereAttr	A Vector containing the attributes for the where clause
     * @param	tables	Vector of tables (names) to be selected from in generated query.
     * @param	tree	Where statement
	 * @param	iDrilldownCondition	the requested query type (6 for a view).
	 * @param	iDictionaryID	the <b>ACID</b> of the dictionary to be used.
	 * @param	list	List of attributes for drilldown.
	 * @param	fFromTimezone	Offset in hour, for timezone conversions for date fields. 
	 * @param	bUseFullText	<code>true</code> if the view is to use full text (labels) for column naming, <code>false</code> if the short code is to be used.
     * @return array holding the SELECT statement text
     */
	final Object[] buildSelectString(
								Hashtable table_datas, Vector selectAttr, 
								Vector whereAttr, AppVector tables, 
								AppWhereTree tree, int iDrilldownCondition,
								int iDictionaryID, AppAttributeSelection list,
								float fFromTimezone, boolean bUseFullText)
	{
		Object aReturn[]				= null;	// result-array with the sql-text
		Vector vSelectList 				= new Vector();	// Vector of StringBuffer: keep items for sql- 'select'-clause
		Vector vFromList				= new Vector();	// Vector of StringBuffer: keep items for sql- 'from'-clause
		Vector vWhereList 				= new Vector(); // Vector of String: keep items for sql- 'where'-clause

		StringBuffer	sbAliasAttr; 	// column name
		String			sTempAttrName = new String();
		StringBuffer	sAliasTable; 	// table alias name

		StringBuffer		sbSelStmt = new StringBuffer(); // complete SELECT-Statement

		Enumeration		eSelectAttr = selectAttr.elements();
		Enumeration 	eWhereAttr 	= whereAttr.elements();
		int				iAttrCount 	= 0;

		String			sTab;

		int		iRow;
		
		AppOID 			[][]aRepJoinAttr 	= null;
		Long			lSystem;
		boolean			bUsed;
		Vector			vViewLabels = new Vector();
		
		AppMapAttributeInfo oMapAttrInfo;

		// If this is a view, retrieve the attribute list
		if (iDrilldownCondition == AppQueryActionEnum.CREATEVIEW) {
			aRepJoinAttr = list.getAttribsSet();
		}

		// Begin SQL Sytax parts
		// SELECT...
		while(eSelectAttr.hasMoreElements()) {
			// ' new alias column name' + "as column" + counter = aliasColumn as caliasX
			sbAliasAttr = new StringBuffer();
			// ...get next attribute 
			sTab = (String) eSelectAttr.nextElement();

			// ...get the column name 
			// Substring in form "table,colnumber"
			sTempAttrName = sTab.substring(0, sTab.indexOf(","));
			// Entries have the form "table,index", so the text after the comma must parse as an
			// integer, or Integer throws NumberFormatException.
			iRow = new Integer(sTab.substring(sTab.indexOf(",") + 1)).intValue();

			// ...add the column name (of this table) from Hashtable table_datas
			String sColumnName = (String) ((AppStatementData) table_datas.get(sTempAttrName)).getColumnNames().elementAt(iRow);
			sbAliasAttr.append(sColumnName);

			// apply the timezone conversion for the datetime fields if necessary
			if (fFromTimezone != 0 && aRepJoinAttr != null) {
				oMapAttrInfo = AppDataMappingModel.getMapAttributeInfo(aRepJoinAttr[iAttrCount][aRepJoinAttr[iAttrCount].length - 1]);
				if (oMapAttrInfo != null) {
					if (oMapAttrInfo.getPrimitiveType() == 1) {
						// Adds the offset divided by 24 to the column, so the shift is expressed
						// in days; an offset of 2 hours adds 2/24 of a day.
						sbAliasAttr.append("" + oLib.sAddition + oLib.sConvAtTimezone + fFromTimezone + 
												oLib.sConvAtTimezoneClose + oLib.sDivide + "24");
					}
				}
			}
			
			// ...add the alias column
			if (iDrilldownCondition == AppQueryActionEnum.CREATEVIEW) {
				sbAliasAttr.append(oLib.sColumnAliasAs);
				String sAliasAttr = bUseFullText ? AppDictionary.getInstance(iDictionaryID).getAttributeText(aRepJoinAttr[iAttrCount], true) : AppDictionary.getInstance(iDictionaryID).getAttributeText(aRepJoinAttr[iAttrCount], true, false);
				AppOID attr = aRepJoinAttr[iAttrCount][aRepJoinAttr[iAttrCount].length - 1];
				lSystem = new Long(AppObjectModel.getAttributeInfo(attr).getSystemType());
				// should it be the objectID
				if (lSystem.longValue() == 372965381L) {
					sAliasAttr = oLib.sViewObjectID;
				// or if it is an entity reference, add the object ID
				} else if (lSystem.longValue() == 372965377L) {
					sAliasAttr = sAliasAttr + oLib.sViewAddToEntityRef;
				}

				sAliasAttr = makeValidTableOrColumnName(sAliasAttr);
				
				// does the label already exist?
				bUsed = vViewLabels.contains(sAliasAttr);
				
				// if it is used, then use the short text of the column
				if (bUsed) {
					sAliasAttr = makeValidTableOrColumnName(AppDictionary.getInstance(iDictionaryID).getAttributeText(aRepJoinAttr[iAttrCount], false, false));
				}
				// still used? use the column name
				bUsed = vViewLabels.contains(sAliasAttr);
				// use column name
				if (bUsed) {
					// Column names may carry a "table." prefix; only the part after the first dot
					// is kept. With no dot, indexOf gives -1 and the whole name is used.
					String sTmp = sColumnName.substring(sColumnName.indexOf(".") + 1);
					AppDebug.println("Label " + sAliasAttr + " already used in this view, use column name " + sTmp + " instead");
					sAliasAttr = sTmp;
					// check for the max length allowed
					if (sAliasAttr.length() >= oLib.maxLengthViewName) {
						// The last three characters are replaced by the attribute counter to keep
						// the fallback name unique and within the length limit; "customer_name" at
						// counter 7 becomes "customer_n7". A counter of four or more digits can
						// still exceed the limit.
						sAliasAttr = sAliasAttr.substring(0, sAliasAttr.length() - 3) + iAttrCount;
					}
				}
				
				vViewLabels.addElement(sAliasAttr);
				sbAliasAttr.append(sAliasAttr);
			} else {
				// Generate alias for column  name
				sbAliasAttr.append(oLib.sColumnAlias).append(iAttrCount); // caliasX
			}

			// collect the select item
			vSelectList.addElement(sbAliasAttr);

			// Get the next counter value for unique alias name
			iAttrCount++;
		}

		// WHERE...
		// collect the where parts -- filter
		while(eWhereAttr.hasMoreElements()) {
			// ... get next table
			sTab = (String) eWhereAttr.nextElement();

			// Substring in form "table,colnumber"
			sTempAttrName = sTab.substring(0, sTab.indexOf(","));
			iRow = new Integer(sTab.substring(sTab.indexOf(",") + 1)).intValue();

			// Add the where part to the list
			vWhereList.addElement((String) ((AppStatementData) table_datas.get(sTempAttrName)).getWhereParts().elementAt(iRow));
		}

		// FROM...
		StringBuffer firstFrom = null;
		for(int i = 0; i < tables.getSize(); i++) {
			// ...get the next tablename
			sAliasTable = new StringBuffer();
			AppStatementData stmtData = ((AppStatementData) table_datas.get(tables.getValue(i)));
			int numConditions = stmtData.getWhereParts().size();
			sAliasTable.append(stmtData.getTableAlias());

			StringBuffer sFrom = stmtData.getFromLines();

			if( getSqlDialect() == 0 )
			{
				// Oracle: the first table goes last
				if( i == 0 )
				{
					// The first table's FROM text is held back and appended after all others, so
					// for this dialect it ends up last in the list while still formatted as the
					// final entry.
					firstFrom = sFrom;
				}
				else
				{
					// Positions shift down by one because the first table is taken out of the
					// sequence; the second table becomes position 0.
					vFromList.addElement( formatFrom(sFrom,i-1,tables.getSize()));
				}
			}
			else
			{
				vFromList.addElement( formatFrom(sFrom,i,tables.getSize()));	
			}
		}
		if( firstFrom != null )
		{
			// Formatted with the last index, so it gets a closing brace under ANSI joins rather
			// than the opening braces.
			vFromList.addElement( formatFrom(
							firstFrom,tables.getSize()-1,tables.getSize()));
		}
				

		// The select list is joined with commas, but the FROM list uses no separator between
		// lines, because the FROM lines carry their own join syntax.
		sbSelStmt.append(buildCommaList(oLib.sSelectOperator, false, vSelectList));
		sbSelStmt.append(buildList(oLib.sFromOperator, true, vFromList));
		// When fixed where parts exist, the tree conditions are ANDed onto them; otherwise the
		// tree starts the WHERE clause itself.
		boolean isEmpty = vWhereList.isEmpty();
		if (!isEmpty) {
			sbSelStmt.append(buildWhere(vWhereList));
		}
		sbSelStmt.append(buildWhere(tree,table_datas,iDial, isEmpty));
		
		aReturn = new Object[1];
		aReturn[0] = sbSelStmt.toString();
		
		return aReturn;
	}
	
	/**
	 * Fits the FROM statement into the SQL, where the join is on the left
	 * @param from the from  statement
	 * @param iCurrentTable which table we are in the array
	 * @param iTableCount the total number of tables being selected
	 * @return the new from statement
	 */
	private StringBuffer formatFrom(StringBuffer from,int iCurrentTable, int iTableCount ) {
		StringBuffer sbReturn = new StringBuffer(from.toString());
		// the first table of the from list
		if( iCurrentTable == 0 ) {
			// if it is ANSI
			if( supportsANSIJoin() ) {
				String openingBraces = new String();
				for( int loop = 0; loop < iTableCount-1; loop++ ) {
					openingBraces = openingBraces + "(";
				}
				// One opening brace per remaining table, so each later entry can close one; with 3
				// tables this prefixes "((" and the other two each append ")".
				sbReturn = new StringBuffer(openingBraces).append(sbReturn);
			} else {
				// Without ANSI joins the first character of the first FROM line is overwritten
				// with a space; this presumes that line starts with a separator. An empty buffer
				// here would throw.
				sbReturn.setCharAt(0,' ');
			}
		} else if( supportsANSIJoin() ) {
			sbReturn.append(")");
		}
		return sbReturn;
	}

	/**
	 * make the string a valid table or column name
	 * @param s the string
	 * @return the valid name
	 */
	String makeValidTableOrColumnName(String s) {
		if (s != null) {
			// The name is lowercased and every character other than a letter, digit or underscore
			// becomes an underscore; "Order Date" becomes "order_date".
			String sValidName = s.trim().toLowerCase();
			for (int i = 0; i < sValidName.length(); i++) {
				char c = sValidName.charAt(i);
				if (!Character.isLetterOrDigit(c) && c != '_')
					sValidName = sValidName.replace(c, '_');
			}
			// Names equal to these words get an underscore appended, so "date" becomes "date_".
			if (sValidName.equals("number") || sValidName.equals("to") || 
				sValidName.equals("from") || sValidName.equals("unique") ||
				sValidName.equals("date") || sValidName.equals("default") ||
				sValidName.equals("exists") || sValidName.equals("comment") ||
				sValidName.equals("delete") || sValidName.equals("add") ||
				sValidName.equals("modify") || sValidName.equals("view") ||
				sValidName.equals("start") || sValidName.equals("end") ||
				sValidName.equals("read") || sValidName.equals("primary")) {
				sValidName = sValidName + "_";
			}
			
			// Runs of underscores are collapsed. A run at position 0 is left for the next step,
			// which drops only one leading underscore.
			if (sValidName.indexOf("__") > 0) {
				sValidName = AppUtilities.replace(sValidName, "__", "_", false);
			}
			// A name that ends up empty, such as an input of spaces only, throws here.
			if (sValidName.charAt(0) == '_') {
				sValidName = sValidName.substring(1);
			}
			// The name is truncated to the dialect's limit, which can make two different labels
			// collide. The alias logic above checks for that clash.
			if (sValidName.length() > oLib.maxLengthViewName) {
				sValidName = sValidName.substring(0, oLib.maxLengthViewName);
			}

			return sValidName;
		}
		return null;
	}

	/**
	 * Creates <i>drop view</i> statement for specified view.
	 * @param oEntity	the entity
	 * @param iCount 	View counter
	 * @param bUseCount 	Whether to use count
	 * @param bUseTextForViewName Whether to use the text for the view name
	 * @return String	the SQL statement
	 */
	String buildDropViewString(
			AppOID oEntity, int iCount, boolean bUseCount,
			boolean bUseTextForViewName)
	{
		StringBuffer sbSQLString = new StringBuffer();
		
		sbSQLString.append(oLib.sDropView);
		sbSQLString.append(buildViewName(oEntity,iCount,bUseCount,bUseTextForViewName));

		return sbSQLString.toString();
	}

	/**
	 * Creates <i>create view</i> statement for specified view.
	 * @param oEntity	the entity
	 * @param iCount 	View counter
	 * @param bUseCount 	Whether to use count
	 * @param bUseTextForViewName Whether to use the text for the view name
	 * @return String	the SQL statement
	 */
	String buildCreateViewString(
		AppOID oEntity, int iCount, boolean bUseCount,
		boolean bUseTextForViewName)
	{
		StringBuffer sbSQLString = new StringBuffer();

		sbSQLString.append(oLib.sCreateView);
		sbSQLString.append(buildViewName(oEntity,iCount,bUseCount,bUseTextForViewName));
		sbSQLString.append(oLib.sCreateViewClosure);
		sbSQLString.append(oLib.sLineFeed);

		// Standard RDBMS: statement must be followed by view query string 
		return sbSQLString.toString();
	}
	
	/**
	 * Builds the view name
	 * @param oEntity the entity
	 * @param iCount the count
	 * @param bUseCount use the count
	 * @param bUseTextForViewName use the real name
	 * @return the view name
	 */
	private String buildViewName(
		AppOID oEntity, int iCount, boolean bUseCount,
		boolean bUseTextForViewName)
	{
		AppOID[] arSeg = new AppOID[1];
		arSeg[0] = oEntity;
		String sSegClass = (bUseCount ? (new Integer(iCount)).toString() : "")+oLib.sStartViewName2+
		  (bUseTextForViewName ? AppObjectModel.getEntityInfo(oEntity).getText() : AppObjectModel.getEntityInfo(oEntity).getName());
		String sViewName = makeValidTableOrColumnName(oLib.sStartViewName1+sSegClass);
		// If the label-based view name reaches the length limit, the entity's name is used in its
		// place.
		if (sViewName.length() >= oLib.maxLengthViewName && 
			bUseTextForViewName) {
			sSegClass = (bUseCount ? (new Integer(iCount)).toString() : "")+oLib.sStartViewName2+
			  AppObjectModel.getEntityInfo(oEntity).getName();
			sViewName = makeValidTableOrColumnName(oLib.sStartViewName1+sSegClass);
		}
		return sViewName;		
	}
		
	/**
	 * Builds the group by string.
	 * @param table_datas		a hastable with with tablename (String) as key,
	 * 							the value is the statement data
	 * @param vGroupBy			the columns that are desired in the group by clause
	 * @return String			the group by sql statement
	 */
	String buildGroupByString(Hashtable table_datas, Vector vGroupBy)
	{
		StringBuffer sbText = new StringBuffer(getSQLLib().sGroupBy);
		
		// Start with 1 to avoid selection of aggregated column
		for (int i = 1; i < vGroupBy.size(); i++) {
			if (i > 1) {
				sbText.append(getSQLLib().sGroupBySeperator); // group by delimitier	
			}
			String tablecol = (String) vGroupBy.elementAt(i);
			String tablename = tablecol.substring(0, tablecol.indexOf(","));
			int column = new Integer(tablecol.substring(tablecol.indexOf(",") + 1)).intValue();
			sbText.append((String) ((AppStatementData) table_datas.get(tablename)).getColumnNames().elementAt(column));
		}	// for (int i = 1; i < vGroupBy.size(); i++)
		
		return sbText.toString();
	}
							   
	/**
	 * This method does the work of ceating a syntactical SQL-Text for insertion.
     * @param table_datas	a hastable with with tablename (String) as key,
	 * 			the value is the statement data
	 * @param mainMapTableName the main table name
     * @return a AppDMLAction[] array of AppDMLActions
     */
	Object[] buildInsertString(Hashtable table_datas, String mainMapTableName)
	{
		Object[] aReturn	= null;

		StringBuffer sbText 	= new StringBuffer();
		StringBuffer sbData	= null;
		StringBuffer sbLines;
		int j = 0;
		Object[] aterms = new Object[table_datas.size()];
		boolean bFound = false;

		Enumeration e = table_datas.elements();
		while(e.hasMoreElements()) {
			// Get the next name of the table
			AppStatementData stmntData = ((AppStatementData) e.nextElement());
			sbData = new StringBuffer();
			sbData.append(oLib.sInsertOperator);

			// The table to insert the value
			sbData.append(stmntData.getTableName());

			// The table columns
			sbLines = buildCommaList(oLib.sLeftBrace, true, stmntData.getColumnNames());
			sbData.append(sbLines);

			// The values for that columns
			sbLines = null;
			sbLines = buildCommaList(oLib.sInsertValuesOperator, true, stmntData.getColumnValues());
			sbData.append(sbLines);
			sbData.append(oLib.sRightBrace);

			// store table names and associated insert statements
			sbText = sbData;
			
			// Order the inserts so that most parent classes are first
			if (stmntData.getTableName().equals(mainMapTableName)) {
				// The main table's statement always goes into slot 0 so it runs first. Slot 0 is
				// reserved by advancing j before filling any other slot until the main table has
				// been seen; after that, entries fill slots in order. If the main table is absent,
				// slot 0 stays null and the last entry is written one past the end of the array.
				aterms[0] = new AppDMLAction(stmntData.getTableOID(), sbText.toString());
				j++;
				bFound = true;
			} else {
				if (bFound) {
					aterms[j++] = new AppDMLAction(stmntData.getTableOID(), sbText.toString());
				} else {
					j++;
					aterms[j] = new AppDMLAction(stmntData.getTableOID(), sbText.toString());
				}
			}
		}	// while(e.hasMoreElements())

		aReturn = aterms;
		return aReturn;						
	}
	
	/**
	 * This method does the work of ceating a syntactical SQL-Text to update records in the database.
     * @param table_datas	a hastable with with tablename (String) as key,
	 * 			the value is the statement data
	 * @param mainMapTableName the main table name
     * @return a AppDMLAction[] array of AppDMLActions
     */
	Object[] buildUpdateString(Hashtable table_datas, String mainMapTableName) {
		Object[] aReturn	= null;

		StringBuffer sbText 	= new StringBuffer();
		StringBuffer sbData;
		StringBuffer sbLines;
		int j = 0;
		Object[] aterms = new Object[table_datas.size()];
		boolean bFound = false;

		Enumeration e = table_datas.elements();
		while(e.hasMoreElements()) {
			// Get the next name of the table
			AppStatementData stmntData = ((AppStatementData) e.nextElement());
			sbData = new StringBuffer();
			sbData.append(oLib.sUpdateOperator);
			sbData.append(stmntData.getTableName());

			// Build update values
			sbLines = buildCommaList(oLib.sUpdateSetOperator, true, "",
										stmntData.getColumnNames() , oLib.sEqualityOperator, 											stmntData.getColumnValues());
			sbData.append(sbLines);

			// Build table where clause
			sbLines = buildWhere(stmntData.getWhereParts());
			sbData.append(sbLines);

			// append update statement to SQL string
			sbText = sbData;

			// Order the updates so that most parent classes are first
			if (stmntData.getTableName().equals(mainMapTableName)) {
				// Same ordering as for inserts: the main table's update in slot 0, the others
				// after it.
				aterms[0] = new AppDMLAction(stmntData.getTableOID(), sbText.toString());
				j++;
				bFound = true;
			} else {
				if (bFound) {
					aterms[j++] = new AppDMLAction(stmntData.getTableOID(), sbText.toString());
				} else {
					j++;
					aterms[j] = new AppDMLAction(stmntData.getTableOID(), sbText.toString());
				}
			}
		}	// while(e.hasMoreElements())

		aReturn = aterms;
		return aReturn;

	}

	/**
	 * This method does the work of ceating a syntactical SQL-Text to delete records in the database.
     * @param table_datas	a hastable with with tablename (String) as key,
	 * 			the value is the statement data
	 * @param mainMapTableName the main table name
     * @return a AppDMLAction[] array of AppDMLActions
     */
	Object[] buildDeleteString(Hashtable table_datas, String mainMapTableName)
	{
		Object[] aReturn	= null;

		StringBuffer sbText		= new StringBuffer();
		StringBuffer sbData;
		StringBuffer sbLines;
		Object[] aterms;
		boolean bFound = false;
		int j = 0;

		if (supportsCascadingDelete()) {
			// With cascading delete only one statement is kept, in slot 0, which must be the main
			// table's delete. Any other table's entry writes past the end of this one-element
			// array.
			aterms = new Object[1];			
		} else {
			aterms = new Object[table_datas.size()];
		}

		Enumeration e = table_datas.elements();
		while(e.hasMoreElements()) {
			// Get the next name of the table
			AppStatementData stmntData = ((AppStatementData) e.nextElement());
			sbData = new StringBuffer();
			sbData.append(oLib.sDeleteOperator);

			// Table name and where statement
			sbData.append(stmntData.getTableName());
			sbLines = buildWhere(stmntData.getWhereParts());
			sbData.append(sbLines);
			sbText = sbData;

			// Order the deletes so that most parent classes are first
			if (stmntData.getTableName().equals(mainMapTableName)) {
				// The main table's delete is placed first, as in insert and update.
				aterms[0] = new AppDMLAction(stmntData.getTableOID(), sbText.toString());
				j++;
				bFound = true;
			} else {
				if (bFound) {
					aterms[j++] = new AppDMLAction(stmntData.getTableOID(), sbText.toString());
				} else {
					j++;
					aterms[j] = new AppDMLAction(stmntData.getTableOID(), sbText.toString());
				}
			}			
		}	// while(e.hasMoreElements())
	
		aReturn = aterms;
		return aReturn;	
	}

	/**
	 * Returns new <i>itemized</i> SQL-string. I.e. each item added starts with a new text line.
	 * Structure of list:<br>
	 * <Operator><br>
	 * <list separator><br>
	 * <item 1><list separator><br>
	 * ...<br>
	 * <item n-1><list separator><br>
	 * <item n>
	 * @param	sOperator	operator of the list, i.e. entry start string
	 * @param	vItems	Vector of StringBuffer items of the list
	 * @param	bNewLine	if TRUE, a new-line is inserted before the operator.
	 * @return StringBuffer
	 */
	private StringBuffer buildList(
		String sOperator, boolean bNewLine, Vector vItems)
	{
		return buildList(sOperator,"",bNewLine,vItems);
	}
	
	/**
	 * Returns new <i>itemized</i> SQL-string. I.e. each item added starts with a new text line.
	 * Structure of list:<br>
	 * <Operator><br>
	 * <list separator><br>
	 * <item 1><list separator><br>
	 * ...<br>
	 * <item n-1><list separator><br>
	 * <item n>
	 * @param	sOperator	operator of the list, i.e. entry start string
	 * @param	separator		what separates the items in the list
	 * @param	vItems	Vector of StringBuffer items of the list
	 * @param	bNewLine	if TRUE, a new-line is inserted before the operator.
	 * @return StringBuffer
	 */
	private StringBuffer buildList(
		String sOperator, String separator, boolean bNewLine, Vector vItems)
	{
		int j = vItems.size() - 1;
		StringBuffer sbText = new StringBuffer();

		StringBuffer sDelimiter = new StringBuffer(oLib.sLineFeed);
		sDelimiter.append(separator);

		if (bNewLine) {
			sbText.append(oLib.sLineFeed);
		}
		sbText.append(sOperator).append(oLib.sSpace);

		for(int i = 0; i <= j; i++) {
			sbText.append(vItems.elementAt(i));
			if (i != j) {
				sbText.append(sDelimiter);
			}
		}

		return	sbText;
	}	// buildList()
	
	/**
	 * Returns new <i>itemized</i> SQL-string. I.e. each item added starts with a new text line.
	 * The list items are delimited by a comma, and the sOperator is placed in front of the list.
	 * Structure of list:<br>
	 * <Operator><br>
	 * <list item 1>,<br>
	 * ...<br>
	 * <list n-1>,<br>
	 * <list item n>
	 * @param	sOperator	operator of the list, i.e. entry start string
	 * @param	vItems	Vector of StringBuffer items of the list
	 * @param	bNewLine	if TRUE, a new-line is inserted before the operator.
	 * @return StringBuffer
	 */
	private StringBuffer buildCommaList(
		String sOperator, boolean bNewLine, Vector vItems)
	{
		return buildList(sOperator,",",bNewLine,vItems);
	}

	/**
	 * Returns new <i>itemized</i> SQL-string. I.e. each item added starts with a new text line.
	 * All tree elements must have a assignment operator, such as "=" to uniquely define their
	 * beginning and ending.
	 * Structure of list:<br>
	 * <Operator><br>
	 * <list separator><br>
	 * <item 1><assignment-op><value 1><list separator><br>
	 * ...<br>
	 * <item n-1><assignment-op><value n-1><list separator><br>
	 * <item n><assignment-op><value n>
	 * @param	sOperator	operator of the list, i.e. entry start string
	 * @param	vItems		Vector of StringBuffer values of the list.
	 * @param	bNewLine	if TRUE, a new-line is inserted before the operator.
	 * @param	sPrefixToItem	optional prefix added to item
	 * @param	sAssignment	the equality sign (=, ^=, !=, etc.)
	 * @param	vValues	Vector of values corresponding to <i>items</i>
	 * @return StringBuffer	the complete list in form of a StringBuffer
	 */
	private StringBuffer buildCommaList(
		String sOperator, boolean bNewLine, String sPrefixToItem, Vector vItems,
		String sAssignment, Vector vValues)
	{
		int j = vItems.size() - 1;
		StringBuffer sbText = new StringBuffer();

		StringBuffer sDelimiter = new StringBuffer(oLib.sLineFeed);
		sDelimiter.append(",");
		
		if (bNewLine) {
			sbText.append(oLib.sLineFeed);
		}
		sbText.append(sOperator).append(oLib.sSpace);

		for(int i = 0; i <= j; i++) {
			sbText.append(sPrefixToItem).append(vItems.elementAt(i));
			sbText.append(sAssignment).append(vValues.elementAt(i));

			if (i != j) {
				sbText.append(sDelimiter);
			}
		}

		return	sbText;
	}	// buildCommaList

	/**
	 * Builds the WHERE clause from the where tree.
	 * @param tree where statement
	 * @param table_datas the statement data for all the tables
	 * @param iDialect the dialect used in SQL generation.
	 * @param addWhere whether to start a new where clause (otherwise the tree is appended with a logical AND)
	 * @return the where clause, empty if the tree has no conditions
	 */
	private StringBuffer buildWhere(AppWhereTree tree, Hashtable table_datas, int iDialect, boolean addWhere) {
		StringBuffer	aResult = new StringBuffer();
		
		// The tree is treated as a Vector; with no conditions nothing is appended, so no empty
		// WHERE or AND is produced.
		if (((Vector) tree).size() > 0) {
			if (addWhere) { // test for conditional where
				aResult.append(oLib.sLineFeed).append(oLib.sWhereOperator);
			        tree.getWhere(aResult, table_datas, iDialect);
			} else {
				// Logical operator 1 joins the tree onto an existing WHERE clause, with its whole
				// condition wrapped in braces so it is evaluated as one term.
				aResult.append(oLib.sLineFeed).append(oWhere.getLogicalOperator(1)).append(
					oLib.sLeftBrace);
				tree.getWhere(aResult, table_datas, iDialect);
				aResult.append(oLib.sRightBrace);
			}
		}

		return aResult;
	}	
	
	/**
	 * Builds WHERE clause.
	 * The first part is cut before its first whitespace or a nearby opening brace.
	 * @param parts the where parts, must not be empty
	 * @return	SQL WHERE with leading new-line
	 */
	private StringBuffer buildWhere(Vector parts)
	{
		int j = 0;
		// Reads element 0 before any size check, so an empty vector throws here.
		String sLine = (String) parts.elementAt(j);
		int i = 0;
		StringBuffer sbReturn = new StringBuffer(oLib.sLineFeed);

		sbReturn.append(oLib.sWhereOperator);

		j = parts.size();

		int iOpen = sLine.indexOf(oLib.sLeftBrace); // opening brace
		i = sLine.indexOf(oLib.sSpace); // first whitespace

		if (i != -1) {
			// The first part is cut at its first space, or at an opening brace found before that
			// space or directly after it, dropping the leading word. This modifies the caller's
			// vector in place, so the same vector must not be passed twice.
			if ((iOpen != -1) & (iOpen < i | iOpen == i+1))
				i = iOpen;
	
			// Retrieve everything behind the whitespace
			parts.setElementAt(sLine.substring(i),0);
		}

		sbReturn.append(oLib.sLeftBrace);
			
		// Parts are separated only by line feeds; each part after the first must carry its own
		// logical operator.
		for(i = 0; i < j; i++) {
			if (i > 0) sbReturn.append(oLib.sLineFeed);
			sbReturn.append(parts.elementAt(i));
		}

		sbReturn.append(oLib.sRightBrace);

		return sbReturn;
	}	// buildWhere()
	
	/** 
	 * Encloses the specified text into the bind syntax of the dialect
	 * if parameter queries are used; otherwise returns it unchanged.
	 * @param sSQL the SQL parameter text
	 * @return String
	 */
	private final String toSqlParameter(String sSQL)
	{
		if( useParameterQueries() )
			sSQL = oLib.sParameter + sSQL + oLib.sParameterClosure;
		return sSQL;
	}
	
	/**
	* Converts to SQL string.
	* <ul>
	* <li><code>null</code> entries are converted to <b>AppSQLTextsLib.sNullValue</b>.
	* <li> An <code>AppOID</code> object is converted using AppOID.toString().
	* <li> An <code>Object[]</code> has each element converted as a single value, with more
	* 	elements into a list separated by <b>AppSQLTextsLib.sEnumerationSeparator</b>.
	* <li> A <code>String</code> object is, without parameter queries, delimited with ' and inner ''s doubled. If
	* 	unicode is used, then the unicode designation character
	* 	is inserted before the leading quote. Empty strings become <b>AppSQLTextsLib.sNullValue</b>.
	* <li> A <code>Float</code> or <code>Double</code> object is converted to a number string using the
	* 	SQL number format of the dialect.
	* <li> An <code>IAppPersistable</code> object is converted to its serialized string.
	* </ul>
	* @param	oValue	The Object to convert.
	* @return String		The object value converted to an SQL compatible string.
	*/
	public final String toSql(Object oValue)
	{
		// No entry determines that something exists with a null value
		if( oValue == null )
		{
			return oLib.sNullValue;
		}
		// The application object identifier (AppOID)
		else if( oValue instanceof AppOID )
			return toSqlParameter(((AppOID)oValue).toString());
		// The list of objects, such as the IN statement
		else if (oValue instanceof Object[]){
			Object[] aValues = (Object[])oValue;
			StringBuffer sbList = null;
			// A one-element array yields a single value with no separator; an empty array yields
			// null rather than the null literal.
			if (aValues.length == 1)
				return toSql(aValues[0]);
			else if (aValues.length > 1) {
				sbList = new StringBuffer();
				sbList.append(toSql(aValues[0]));
				for(int i = 1; i < aValues.length; i++) {
					sbList.append(oLib.sEnumerationSeparator).append(toSql(aValues[i]));
				}
				return sbList.toString();
			}
			else
				return null;
		}
		// A string
		else if (oValue instanceof String) {
			int iLen = ((String)oValue).length();
			// Nullable string.
			if (iLen == 0)
				return oLib.sNullValue;
			StringBuffer sbOut = new StringBuffer(iLen+10);
			int iLastOffs = 0;
			// With parameter queries the raw text is bound and needs no quoting; only literal SQL
			// text has its quotes doubled.
			if (!useParameterQueries() ) {
				char[] chIn = new char[iLen];
				((String)oValue).getChars(0, iLen, chIn, 0);
				// Copy a unicode character to avoid error ORA-01756,
				// but only if oLib.cUnicode is not empty
				if (!AppCompilerDirectives.DONOTUSEUNICODE) {
					sbOut.append(oLib.cUnicode);
				}
				// Copy and quote the string, doubling inner quotes
				sbOut.append(oLib.cQuote);
				for(int j=0; j<iLen; j++) {
					if (chIn[j] == oLib.cQuote) {
						// Copies up to and including the quote, then adds a second quote, so
						// O'Brien becomes 'O''Brien'.
						sbOut.append(chIn,iLastOffs,(j-iLastOffs+1)).append(oLib.cQuote);
						iLastOffs = j+1;
					}
				}
				if (iLastOffs != iLen)
					sbOut.append(chIn,iLastOffs,iLen-iLastOffs);
				sbOut.append(oLib.cQuote);
			} else {
				sbOut.append((String)oValue);
			}
			return toSqlParameter(sbOut.toString());
		}
		// One of the possible NUMBER objects. In all cases, the string
		// representation of the value is what is inserted, or what is
		// used in the comparison.
		else if (oValue instanceof Integer)
			return toSqlParameter(((Integer)oValue).toString());
		else if (oValue instanceof Boolean)
			return toSql(((Boolean)oValue).booleanValue());
		else if (oValue instanceof Long)
			return toSqlParameter(((Long)oValue).toString());
		else if (oValue instanceof Float)
			return toSqlParameter(toSqlNumber(((Float)oValue).toString()));
		else if (oValue instanceof Double)
			return toSqlParameter(toSqlNumber(((Double)oValue).toString()));
		// A persistable object
		else if (oValue instanceof IAppPersistable) {
			// Serialized objects are quoted only for literal SQL; as a parameter the raw string is
			// bound.
			String	slob = AppUtilities.objectToSerializedString(oValue);
			if( !useParameterQueries() ) {
				slob = oLib.cQuote+slob+oLib.cQuote;
			}
			return toSqlParameter(slob);
		} else
			return "*** INVALID-TYPE ***";
	}
	
	/**
	 * Returns string representation of specified boolean value.
	 * TRUE is represented by "1"<br>
	 * and FALSE is represented by "0".<br>
	 * @param	bValue	the boolean value to convert.
	 * @return String
	 */
	public static final String toSql(boolean bValue)
	{
		// Booleans are stored as numbers, 1 and 0; this static form is never wrapped as a
		// parameter.
		return (bValue ? "1" : "0");
	}
	
	/**
	* Converts to SQL string.
	* <ul>
	*   <li><code>null</code> entries are converted to <b>AppSQLTextsLib.sNullValue</b>.
	*   <li> A <code>String</code> object is properly converted to a <code>Double</code>. 
	* 	It is assumed to be the String representation of a <code>Double</code> object. If
	*   it no, then you cause a NumberFormatException to be thrown. You have been warned.
	*   <li> A <code>Double</code> object is converted as above.
	* </ul>
	* @param	aValue	The Object to convert.
	* @return String		The object value converted to an SQL compatible string.
	*/
	public final String toSqlTimeStamp(Object aValue)
	{
		String		sReturn = null;			

		// No entry determines that something exists with a null value
		if( aValue == null )
			sReturn = oLib.sNullValue;
		// much like standard numeric attributes
		else if (aValue instanceof String) {
			// A non-numeric string throws NumberFormatException here.
			Double dDate = Double.valueOf((String)aValue);
			sReturn = toSqlTimeStamp(new AppCalendar(dDate.doubleValue()));
		} else if (aValue instanceof Double) {
			sReturn = toSqlTimeStamp(new AppCalendar(((Double)aValue).doubleValue()));
		}
		else
			sReturn = "*** INVALID-TYPE ***";
		return sReturn;
	}
	
	/**
	 * Converts specified date to equivalent SQL-string representation.
	 * @param	date	the date/time to convert
	 * @return String  the date in SQL format
	 */
	public final String toSqlTimeStamp(AppCalendar date) {
		String	sReturn = null;
		if (useParameterQueries()) {
			// In parameter form the date text itself is bound and the dialect's conversion wraps
			// the parameter marker. The fields are not zero-padded, giving for example 2020/3/5
			// 7:4:9.
			sReturn = oLib.sConvDateOperator + toSqlParameter(
				"" + date.getYear()
					+ '/' + date.getMonth()
					+ '/' + date.getDay()
					+ ' ' + date.getHour()
					+ ':' + date.getMinute()
					+ ':' + date.getSecond()) + oLib.sConvDateClosure;
		}
		else {
			sReturn = oLib.sConvDateOperator + oLib.sConvDateQuote
				+ date.getYear()
				+ '/' + date.getMonth()
				+ '/' + date.getDay()
				+ ' ' + date.getHour()
				+ ':' + date.getMinute()
				+ ':' + date.getSecond()
				+ oLib.sConvDateQuote + oLib.sConvDateClosure;
		}
		return sReturn;
	}			

	/**
	 * Returns SQL-ready numeric string.
	 * For Oracle, the decimal point is replaced by the decimal separator
	 * of the current locale.
	 * @param	sNumber	the String number representation in ANSI standard format (point floating point)
	 * @return String		the SQL-text number format representation
	 */
	private final String toSqlNumber(String sNumber)
	{
		String	sReturn = sNumber;

		// Check if the dialect requires conversion of number as language dependent
		if( getSqlDialect() == 0 )
		{
			// Uses the default locale of the JVM, so the output depends on the machine's locale
			// setting.
			DecimalFormatSymbols	aFormat 		= new DecimalFormatSymbols();
			char 					cDecimalSeparator 	= aFormat.getDecimalSeparator();

			// replace the point floating point with the locale separator,
			// if the point is not the correct floating point separator.
			if( (sNumber.indexOf(".") > 0) && (cDecimalSeparator != '.') )
			{
				AppDebug.println(new StringBuffer("Replace decimal seperator . with: ").append(cDecimalSeparator).toString());
				sReturn = sNumber.replace('.',cDecimalSeparator);
			}
		}
		return sReturn;
	}

	/**
	 * Whether to use parameter (PreparedStatement) queries.
     * Defaults to <code>true</code> unless set for the current thread.
	 * @return bTrue   the value
	 */
	boolean useParameterQueries() {
		boolean bTrue = true;
		Object oThread = Thread.currentThread();
		// Settings are keyed by Thread object. An entry stays until removeUseParamterQueries is
		// called on the same thread, so pooled threads keep an old setting and ended threads stay
		// referenced.
		Object oUseParams = htUseParameterQueries.get(oThread);
		if (oUseParams != null) {
			bTrue = ((Boolean)oUseParams).booleanValue(); 
		}
		return bTrue;
	}

    /**
     * Whether to use parameter (PreparedStatement) queries on the current thread.
     * @param	bOn	<code>true</code> to use parameter queries, <code>false</code> not to use them.
     */
	void setUseParameterQueries(boolean bOn)
	{
		// only record the setting if parameter queries are enabled
		if( parameterQueriesOn )
		{
			Object oThread = Thread.currentThread();
			htUseParameterQueries.put(oThread,new Boolean(bOn));
		}	
	}
	
   /**
     * Removes parameter query setting for that Thread.
     */
	void removeUseParamterQueries()
	{
		Object oThread = Thread.currentThread();
		htUseParameterQueries.remove(oThread);
	}
		
}	// abstract class AppSQL
