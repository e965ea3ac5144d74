/*
 * Turns an AppQuery into SQL text for the get, count, create-view, drop-view, insert, update and
 * delete actions, using the data-mapping model to map entity attributes onto tables and columns.
 * All collection work happens in the constructor. It picks an AppSQL dialect and creates one
 * AppStatementData per table key in mComponents. Join order, selected column positions and
 * where-line positions are recorded in sequence vectors, and where criteria are arranged into an
 * AppWhereTree. For an abstract entity without a subtype column, one nested builder per distinct
 * leading table is stored instead. getSQLString later passes these structures to the dialect to
 * render the text, joining nested builders with the union operator.
 */
package com.hp.ifc.da;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppDBConnectionEnum;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.db.AppColumnInfo;
import com.hp.ifc.rep.db.AppDataMappingModel;
import com.hp.ifc.rep.db.AppMapAttributeInfo;
import com.hp.ifc.rep.db.AppMapEntityInfo;
import com.hp.ifc.rep.db.AppTableInfo;
import com.hp.ifc.sys.AppOIDFactory;
import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppList;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppLongList;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppCriteriumOperatorEnum;
import com.hp.ifc.util.marshal.AppIdSet;
import com.hp.ifc.util.marshal.AppMap;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppQueryActionEnum;
import com.hp.ifc.util.marshal.AppVector;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.IAppIterator;
import com.hp.ifc.wf.AppWorkflowManager;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * AppQueryBuilder: Application class. The AppQueryBuilder creates the
 * SQL-statement, that has to be executed, for the actions: select, update,
 * insert and delete.
 * <BR>
 * <BR>
 * Use the method: getSQLString() to get the generated statement.
 * <BR>
 */
public final class AppQueryBuilder {
    /**
     * Holds an AppQueryActionEnum code. Both the constructor's switch and getSQLString's switch
     * branch on it, so the two must agree on which codes are handled.
     */
    private int iAction; // Stores the action
    /**
     * Taken from the static AppSQL.sqlClass array by dialect number, so builders of the same
     * dialect may share this object. For that reason, parameter-query mode is switched on before
     * any components are added and removed again at the end of construction.
     */
    private AppSQL oSql; // The language type of the query
    /**
     * Entity the query was issued for. It is also used for the create-view and drop-view names and
     * as the fallback when deciding the connection.
     */
    private AppOID entityId; // The entityid on which the action was defined
    /**
     * Set only for inserts, from the attribute value stored under the leading table's primary key
     * attribute. addDMLComponent falls back on it when the attribute values carry no foreign key
     * value for a secondary table.
     */
    private AppOID recordId; // primary key value of the record being inserted
    private boolean bAbstract = false;
    // Stores the leading table where all actions except insert are executed on
    private AppTableInfo oLeadingTable;
    // Hash table containing all table-statement data and alias, the keys of
    // this table are
    // the used aliases.
    private Hashtable mComponents = new Hashtable();
    /**
     * Order in which table keys are handed to the dialect for the FROM/join part. Outer-joined
     * keys are inserted right after the key of the table they refer to; other keys are appended.
     */
    private AppList vJoinTabSequence = new AppList();
    private AppVector vTabSequence = new AppVector();
    // Keeps the track sequence for headers/attributes
    private Vector vSequence = new Vector();
    // Keeps the sequence of where information in string
    // (TableKey,VectorPlace)
    private Vector vWhereSequence = new Vector();
    // vector containing LocalizationColumns needed
    private AppVector vLocCol = new AppVector();
    // vector containing Tables on which we have to do something with the
    // localization
    // vector is updated at the same moment as vLocCol
    private AppVector vLocTab = new AppVector();
    /**
     * Opening braces queued by addBrace. They are passed to the next leaf where part and then
     * replaced by an empty buffer, so queued braces attach only to the first condition that
     * follows them.
     */
    private StringBuffer braces = new StringBuffer();
    // Parameter to indicate an offset for T# for the SQL aliases
    private int iAliasOffset = 0;
    /**
     * Key and statement alias of the leading table. It is "T1" normally, and "T" + (offset + 1) in
     * nested builders; for example, alias block 1 gives offset 100 and alias "T101".
     */
    private String sLeadingAlias = "T1";
    /**
     * Starts at the dictionary default locale. It is replaced only when the query carries a
     * non-zero locale.
     */
    private Integer iLoc = new Integer(AppDictionary.getDefaultLocale());
    private boolean useLocalizedLabels = true;
    private boolean useLanguageIdInViewName = true;
    private boolean useLocalizedViewName = false;
    private boolean useLocalizedColumnName = false;
    /**
     * Nested AppQueryBuilder objects for abstract queries, one per distinct leading table. When it
     * is non-empty, getSQLString renders these and ignores this builder's own components for get,
     * count and create-view.
     */
    private Vector vQueries = new Vector();
    private AppAttributeSelection groupBy;
    private AppAttributeSelection attributeSelection;
    private float timeZoneOffset;
	/**
	 * Maps the running position of each mapped selected column (an Integer taken from counter) to
	 * an Integer function code, which is passed on to getColumn. Never null after construction.
	 */
	private AppMap function;
	private AppWhereTree rootWhereTree;
	/**
	 * Running count of mapped columns added by listAttributes across all recursion levels; used as
	 * the lookup key into function. For example, the third mapped column selected uses key 2.
	 */
	private int counter =0;
	/**
	 * Stored from the constructor argument; listIdValues passes its negation to addIdSet.
	 */
	private boolean forLogging;

    public static final String REVISION = "$Revision: 142 $";

    /**
     * Package-private constructor that runs no collection at all. Every field keeps its
     * initializer value, and oSql stays null.
     */
    AppQueryBuilder() {
    }

    /**
     * AppQueryBuilder, this constructor creates the query-builder.
     *
     * @param sql_type the language of the generated statement.
     *        This type MUST be defined in AppSQLEnum.
     *
     * @see com.hp.ifc.da.AppSQL
     *
     * @param query    the input source, with all needed data to build up the
     *        query
     *
     */
    public AppQueryBuilder(AppQuery query, boolean isForLogging, int sql_type) {
        // Delegates with always-inserted tables enabled for inserts.
        createQueryBuilder(query, sql_type, isForLogging, true);
    }

    /**
     * AppQueryBuilder, this constructor creates the query-builder.
     *
     * @param sql_type the language of the generated statement.
     *        This type MUST be defined in AppSQLEnum.
     *
     * @see com.hp.ifc.da.AppSQL
     *
     * @param query    the input source, with all needed data to build up the
     *        query
     *
     */
    public AppQueryBuilder(AppQuery query, int sql_type) {
        // Not for logging, and always-inserted tables are added on insert.
        createQueryBuilder(query, sql_type, false, true);
    }

    /**
     * AppQueryBuilder, this constructor creates the query-builder.
     *
     * @param sql_type the language of the generated statement:
     *        This type MUST be defined in AppSQLEnum.
     *
     * @see com.hp.ifc.da.AppSQL
     *
     * @param query    the input source, with all needed data to build up the
     *        query
     *
     * @param withInsertTables whether the always-inserted tables are added
     *        to an insert statement
     */
    public AppQueryBuilder(AppQuery query, int sql_type,
            boolean isForLogging, boolean withInsertTables) {
        // The only public form in which the caller can choose whether always-inserted tables join
        // an insert.
        createQueryBuilder(query, sql_type, isForLogging, withInsertTables);
    }

    // Used internally for unions (resulting from an abstract query, it uses
    // aliases based on the block in which the subquery will be used).
    private AppQueryBuilder(AppQuery query, int sql_type, int aliasBlock) {
        // Gives a nested builder its own alias range so its table aliases cannot clash with the
        // outer statement. For example, createAbstractQuery passes 1 + i * 100: i = 0 gives block
        // 1, offset 100 and "T101"; i = 1 gives block 101, offset 10100 and "T10101".
        iAliasOffset = 100 * aliasBlock;
        sLeadingAlias = "T" + (iAliasOffset + 1);
        // Union parts never add always-inserted tables and are never marked for logging.
        createQueryBuilder(query, sql_type, false, false);
    }

    /**
     * Package-private form with logging off and a caller-chosen insert-table flag.
     */
    AppQueryBuilder(AppQuery query,
            int sql_type,
            boolean insertTables) {
        createQueryBuilder(query, sql_type, false, insertTables);
    }

    // Query actions: 1 get, 2 insert, 3 update, 4 delete, 5 count,
    // 6 create view, 7 drop view.
    private void createQueryBuilder(AppQuery query,
            int sql_type,
            boolean isForLogging, boolean withInsertTables) {
        // A locale of 0 means the query sets none, so the default from AppDictionary is kept.
        if (query.getLocale() != 0)
            iLoc = new Integer(query.getLocale());
        // set action
        iAction = query.getAction();
        // set entity
        entityId = query.getEntityID();
        //	for group by
        groupBy = query.getGroupBy();
        // for localized labels
        useLocalizedLabels = query.getLocalizedLabels();
        // for viewname
        useLanguageIdInViewName = query.getUseLanguageIdInViewName();
        // This flag and the language-id flag are used only when getSQLString builds the
        // create-view or drop-view name.
        useLocalizedViewName = query.getUseLocalizedViewName();

        // for custom views
        useLocalizedColumnName = query.getUseLocalizedColumnName();
        // Hours offset passed to buildSelectString. A query without a time zone gives 0, so no
        // shift is applied.
        this.timeZoneOffset =
            query.getTimeZone() == null
                ? 0
                : AppTimeZone.getHoursOffset(query.getTimeZone());
        // *** for custom keywords *** //
        attributeSelection = query.getAttributeSelection();
        // An absent function map is replaced by an empty one, so listAttributes can call
        // containsKey without a null check.
        function = query.getFunction();
		if (function == null){
			function = new AppMap();
		}
		
		 // Must be set before the switch below, because listIdValues, called for update and
		 // delete, reads it.
		 this.forLogging = isForLogging;

        // Get entity information.
        // The entity Info allows the user to check if a query is valid.
        AppMapEntityInfo entity_info =
            AppDataMappingModel.getMapEntityInfo(entityId);

        // Select the SQL dialect
        oSql = AppSQL.sqlClass[sql_type];
        // before any add methods are done the setUse statement must be
        // used on the sql object
        oSql.setUseParameterQueries(
            oSql.getSQLLib().useParameterQueries
                & (iAction != AppQueryActionEnum.CREATEVIEW)
                & (iAction != AppQueryActionEnum.DELETE));

        // set if an abstract query class has to be constructed.
        if (entity_info.isAbstract() & isAbstractQuery(entity_info)) {
            // Taken when the entity is abstract and isAbstractQuery finds no subtype column on its
            // leading table. In that case, this builder gets no components or leading table of its
            // own; everything lives in vQueries. The query handed on is the result of clone(),
            // because createAbstractQuery sets the entity id and where on the query it receives.
            createAbstractQuery((AppQuery)query.clone(), sql_type);
        } else {
            // For an abstract entity that does have a subtype column, this resolves to the leading
            // table of its first concrete inheritor.
            oLeadingTable = getLeadingTable(entity_info, entityId);
            // Must come before createComponent, which consumes the pending localization entry only
            // if it was queued beforehand for the same table.
            testLocalization(entity_info.getID());
            // Created first on an empty mComponents, so its generated statement alias "T" +
            // (offset + 1) equals sLeadingAlias. It is required (inner) and has no reference
            // table.
            AppStatementData tableInfo =
                createComponent(
                    oLeadingTable,
                    sLeadingAlias,
                    null,
                    null,
                    false,
                    true);
            // no subtype condition for update and delete
            if (tableInfo.hasSubtypeColumn()
                && iAction != AppQueryActionEnum.UPDATE
                & iAction != AppQueryActionEnum.DELETE)
                setSubtypeWhere(tableInfo, sLeadingAlias, entity_info);


            // used when listWhereParts is used!
            rootWhereTree = new AppWhereTree();

            // determine action
            switch (iAction) {
                // Get and create-view gather the same selection and where data. Only getSQLString
                // treats create-view differently, by prefixing the view definition.
                case AppQueryActionEnum.GET :
                case AppQueryActionEnum.CREATEVIEW :
                    {
                        // Columns are listed before the where parts. Both may add join components,
                        // and the where code looks up components that the selection has already
                        // created.
                        listAttributes(query.getAttributeSelection());
                        // An empty where adds nothing, so no brace is queued. Otherwise, one brace
                        // is queued for the first where part at root level.
                        if (!query.getWhere().isEmpty()) {
                            addBrace();
                            listWhereParts(
                                query.getWhere(),
                                sLeadingAlias,
                                entityId,
                                false,
                                rootWhereTree,
                                query.getWhere().getMatchCase());
                        }
                        break;
                    }

                // Insert path: optionally pre-create the always-inserted tables, then distribute
                // the attribute values over the tables they map to.
                case AppQueryActionEnum.INSERT :
                    {
                        AppAttributeValues values = query.getAttributeValues();
                        // The cast means the primary key value must be an AppOID or absent. When
                        // it is absent, recordId is null and addDMLComponent falls back to the id
                        // set.
                        recordId = (AppOID)values.getValue(oLeadingTable.getPrimaryKeyColumn().getAttributeID());
                        // Runs before listAttributeValues so that these tables already exist with
                        // their primary key set to the record id. addDMLComponent then finds the
                        // key present and reuses the component rather than deriving a key itself.
                        if (withInsertTables) 
                            addInsertTables(entity_info, (AppOID)values.getValue(oLeadingTable.getPrimaryKeyColumn().getAttributeID()));
                        // Action 1 selects insert behaviour in addDMLComponent and
                        // listAttributeValues.
                        listAttributeValues(
                            query.getEntityID(),
                            values,
                            query.getIdSet(),
                            1);
                        break;
                    }

                case AppQueryActionEnum.UPDATE :
                    {
                        // Action 2 means update: no key columns are added to secondary tables, and
                        // lockseq values are set for update.
                        listAttributeValues(
                            query.getEntityID(),
                            query.getAttributeValues(),
                            query.getIdSet(),
                            2);
                        // The all flag is true, so every component touched by the update gets the
                        // id set as its restriction.
                        listIdValues(query.getIdSet(), true);
                        break;
                    }

                // Delete builds no column lists, only table components restricted by the id set.
                case AppQueryActionEnum.DELETE :
                    {
                        // When the dialect cannot cascade, every other table of the entity gets
                        // its own component so a delete is built for it. Keys are "T" plus the
                        // next count; with the leading T1 present, the first extra table becomes
                        // T2 and the next T3. When cascading is supported, only the leading table
                        // receives the ids.
                        if (!oSql.supportsCascadingDelete()) {
                            AppTableInfo[] list = AppDataMappingModel.getMapEntityInfo(entityId).getTables();
                            AppTableInfo table_info;
                            for (int t = 0; t < list.length; t++) {
                                table_info = list[t];
                                if (!table_info.equals(oLeadingTable))
                                    createComponent(
                                        table_info,
                                        "T" + (mComponents.size() + 1),
                                        "",
                                        null,
                                        false,
                                        false);
                            }

                        }
                        // set table according to id-list
                        listIdValues(
                            query.getIdSet(),
                            !oSql.supportsCascadingDelete());
                        break;
                    }
                // Count selects a single expression taken from the dialect library, placed on the
                // leading table.
                case AppQueryActionEnum.COUNT :
                    ((AppStatementData)mComponents.get(sLeadingAlias))
                        .addColumnName(oSql.getSQLLib().sCountSemiColumn);
                    // The entry "alias,0" points at column index 0 of the leading component, which
                    // is the count expression just added.
                    vSequence.addElement(sLeadingAlias + ",0");
                    // Where handling is the same as for get, including the single queued brace.
                    if (!query.getWhere().isEmpty()) {
                        addBrace();
                        listWhereParts(
                            query.getWhere(),
                            sLeadingAlias,
                            entityId,
                            false,
                            rootWhereTree,
                            query.getWhere().getMatchCase());
                    }
                    break;
            } // end actionswitch
        }
        // reset the parameter query setting of the SQL object
        oSql.removeUseParamterQueries();
    }

    // Returns 1 when all tables of the statement are used in the designer, otherwise 11.
    public int getConnectionIdForSelectOrInsert() {
           // Scans the components until one of their tables is not used in the designer. The first
           // such table decides datastore; otherwise the result stays repository. For example, T1
           // (designer table) plus T_900 (non-designer table) gives datastore.
           if (!mComponents.isEmpty()) {
        int connectionId = AppDBConnectionEnum.repository;
        AppStatementData oSqlStatementData;
        Enumeration enumeration = mComponents.elements();
        while (enumeration.hasMoreElements()
                   && connectionId == AppDBConnectionEnum.repository) {
            oSqlStatementData = (AppStatementData) enumeration.nextElement();
            if (!AppDataMappingModel
                    .getTableInfo(oSqlStatementData.getTableOID())
                    .isUsedInDesigner()) {
                connectionId = AppDBConnectionEnum.datastore;
            }
        }
        return connectionId;
    }
           // Reached when no components were collected, such as for an abstract query whose tables
           // are inside vQueries. The entity's resolved leading table decides instead.
           return getLeadingTable(AppDataMappingModel
                   .getMapEntityInfo(entityId), entityId).isUsedInDesigner() ? AppDBConnectionEnum.repository
                   : AppDBConnectionEnum.datastore;
    }


    // add braces for the SQL statement.
    private void addBrace() {
        // Each call appends one left-brace token from the dialect library. Nested where levels
        // therefore stack several braces in front of one condition.
        braces.append(oSql.getSQLLib().sLeftBrace);
    }

    // An abstract entity needs a query per inheriting entity, unless its
    // leading table has a subtype column.
    private boolean isAbstractQuery(AppMapEntityInfo entity) {
        // True when the entity has no leading table info, or when that table lacks a subtype
        // column. The constructor combines this with isAbstract.
        return !(entity.getLeadingTableInfo() != null
            && entity.getLeadingTableInfo().getSubTypeColumn() != null);
    }

    // build a query for every inheriting entity, combined later by a union
    private void createAbstractQuery(AppQuery query, int sql_type) {
        // Entity ids to build sub-queries for. They come from a subtype criterion in the where, or
        // otherwise from the full inheritor list.
        AppOID[] values = null;
        long long_val = 0;

        // get out the sub_type
        AppWhere entityWhere = query.getWhere();

        // partial copy of query
        AppQuery newQuery = query;

        // Only the top-level criteria are searched, and only the first one whose first path
        // attribute is a subtype attribute is used. It is removed from the where so that the
        // sub-queries do not test the subtype again.
        if (entityWhere != null) {
            for (int i = 0; i < entityWhere.getSize(); i++) {
                AppCriterium crit = entityWhere.getValue(i);
                // 157308 is the subtype system type
                if (crit.getAttribute() != null
                    && AppDataMappingModel
                        .getMapAttributeInfo(crit.getAttribute()[0])
                        .getAttributeTypeInfo()
                        .getSystemType()
                        == 157308L) {
                    // A single entity id also redirects the query's entity to that id; an array of
                    // ids is used as it is.
                    if (crit.getFromValue() instanceof AppOID) {
                        newQuery.setEntityID((AppOID)crit.getFromValue());
                        values = new AppOID[] { (AppOID)crit.getFromValue()};
                    } else {
                        values = (AppOID[]) crit.getFromValue();
                    }
                    // Removing while iterating is harmless here because the loop breaks right
                    // after.
                    entityWhere.removeValueAt(i);
                    break;
                }
            }
        }
        // Without a subtype criterium, every inheriting entity is queried.
        AppMapEntityInfo mapentity =
                    AppDataMappingModel.getMapEntityInfo(query.getEntityID());

        // getInheritors lists the entity itself first, then its descendants depth first. For A
        // with children B (which has child D) and C, the values are A, B, D, C.
        if (values == null) {
            Vector inheritors = getInheritors(mapentity, null);
            int iSize = inheritors.size();
            values = new AppOID[iSize];
            for (int v = 0; v < iSize; v++)
                values[v] = (AppOID)inheritors.elementAt(v);
        }

        if (values != null) {
            int length = values.length;
            // Remembers the leading table ids already given a sub-query.
            AppLongList list = new AppLongList(length);
            for (int i = 0; i < length; i++) {
                AppOID entityID = values[i];
                AppAbstractInfo tableinfo =
                    (AppAbstractInfo)
                    AppDataMappingModel
                        .getMapEntityInfo(entityID)
                        .getLeadingTableInfo(
                        entityID);

                // Entities without a leading table get 0 and are skipped.
                long_val = tableinfo == null ? 0 : tableinfo.getID().longValue();

                // only one query per leading table
                if (long_val != 0 && !list.containsItem(long_val)){
                    list.addItem(long_val);
                    // Take out all where parts which select another subtype.

                    if (entityWhere != null) {
                        // Rebuilds the where for each sub-query from a clone of the already
                        // stripped where, so the filtering done for one entity does not carry over
                        // into the next.
                        AppWhere ew = (AppWhere)entityWhere.clone();
                        // Create a new where to prevent changes on same objects caused by the cloned objects
                        AppWhere newEntityWhere = new AppWhere();
                        newEntityWhere.setMatchCase(ew.getMatchCase());
                        for (int c = 0; c < ew.getSize(); c++) {
                            AppCriterium crit = ew.getValue(c);
                            boolean put = true;
                            AppWhere subwhere = crit.getSubWhere();
                            // A nested where whose first criterion is a subtype test is kept only
                            // if it names this sub-query's entity. For example, for entity B, a
                            // nested "subtype = C" drops the whole criterium. A nested "subtype in
                            // [B, C]" matches, so its subtype test is removed and the rest of the
                            // nested where is kept.
                            if (subwhere != null && subwhere.getValue(0) != null) {
                                AppCriterium subCrit = subwhere.getValue(0);
                                if (subCrit.getAttribute() != null
                                    && AppDataMappingModel
                                    .getMapAttributeInfo(
                                        subCrit.getAttribute()[0])
                                    .getAttributeTypeInfo()
                                    .getSystemType()
                                    == 157308L) {
                                    Object subTypeAttributeValue =
                                        subCrit.getFromValue();
                                    // A value that is neither a single id nor an id array leaves
                                    // isSame false, so the criterium is dropped.
                                    boolean isSame = false;
                                    if (subTypeAttributeValue instanceof AppOID)
                                        isSame =
                                            values[i].equals(
                                                subTypeAttributeValue);
                                    else if (
                                        subTypeAttributeValue
                                            instanceof AppOID[]) {
                                        AppOID[] subTypeSet =
                                            (AppOID[])subTypeAttributeValue;
                                        for (int s = 0;
                                            s < subTypeSet.length;
                                            s++) {
                                            isSame =
                                                values[i].equals(subTypeSet[s]);
                                            if (isSame)
                                                break;
                                        }
                                    }
                                    if (isSame)
                                        subwhere.removeValueAt(0);
                                    else
                                        put = false;
                                }
                            }
                            // Kept criteria keep their original where operator.
                            if (put)
                                newEntityWhere.putValue(
                                    crit.getWhereOperator(),
                                    crit);
                        }

                        // Only set when the query had a where; otherwise the sub-query uses the
                        // clone's where as it stands.
                        newQuery.setWhere(newEntityWhere);
                    }
                    // newQuery is one object reused in every iteration. Each nested builder reads
                    // it in its constructor before the next iteration changes the entity id and
                    // where.
                    newQuery.setEntityID(entityID);
                    // Alias block 1 + i * 100 uses the index into values, not the count of queries
                    // built. For example, the third entry (i = 2) gets block 201, offset 20100 and
                    // leading alias T20101.
                    vQueries.addElement(new AppQueryBuilder(newQuery, sql_type, 1 + i * 100));
                }
                else
                
                values[i] = new AppOID(0);
           
            }
        }
    }

    // creates the components needed for the query.
    private AppStatementData createComponent(
        AppTableInfo table_info,
        String tableAlias,
        String tableRefAlias,
        AppStatementData tableRef,
        boolean isParentOuterJoin,
        boolean isRequired) {
        // The statement alias is numbered by creation order and is separate from the key
        // tableAlias, such as "T_42". For example, with offset 0 and two components present, it
        // becomes "T3". A table becomes outer joined when its parent is outer joined or it is not
        // required, so every table joined through an outer-joined table is outer joined too.
        AppStatementData statementData =
            new AppStatementData(
                oSql,
                new String("T" + (iAliasOffset + mComponents.size() + 1)),
                table_info.getID(),
                iAction,
                tableRef,
                isParentOuterJoin || !isRequired,
                tableAlias);
        // Only the most recently queued localization entry is checked, and only when it refers to
        // this very table object. setLocalization returns a where-line index, or -1 when it adds
        // none.
        int maxLoc = vLocTab.getSize();
        if (maxLoc > 0 && table_info == (AppTableInfo)vLocTab.getValue(maxLoc-1)) {
            AppColumnInfo colInfo = (AppColumnInfo)vLocCol.getValue(maxLoc-1);
            int index = statementData.setLocalization(colInfo, iLoc);
            if (index != -1)
                vWhereSequence.addElement(
                    tableAlias + "," + index);
            // Both parallel vectors are reduced together so they keep the same length and order.
            vLocTab.removeValue(table_info);
            vLocCol.removeValue(colInfo);
        }
        // Registered under the caller's key; that same key is what the sequence vectors and the
        // where tree refer to.
        mComponents.put(tableAlias, statementData);
        // An outer joined table is placed right after the table it refers to.
        if (statementData.getOuterJoin()) {
            // The position is found by looking up tableRef's key in the join order. Without a
            // tableRef the index is -1, so the table goes to the front.
            int counter;
            if (tableRef != null)
                counter = vJoinTabSequence.findIndex(tableRef.getKey());
            else
                counter = -1;
            // For example, with order [T1, T_5] and an outer-joined table referring to T1,
            // findIndex gives 0 and the new key is inserted at 1, giving [T1, new, T_5].
            vJoinTabSequence.insertItem(counter + 1, tableAlias);

        } else
            vJoinTabSequence.addItem(tableAlias);

        return statementData;
    }

    /**
     * Joins a table that sits between the parent component and a target table. The join uses this
     * table's foreign key pointing at the parent's table. If the key already exists, the existing
     * component is returned unchanged.
     */
    private AppStatementData createIntermediairyComponent(AppTableInfo table, String alias, String parentAlias, String ownerAlias) {
        // Create components for a table related to an attribute.
        // if the attribute is attached to an extra table 
        AppColumnInfo refKeyColumn;
        AppStatementData statementData = null;
        int iIndex;
        iIndex = -1;
        // Only a new key builds a join. A repeated path through the same intermediate table reuses
        // the one component.
        if (!mComponents.containsKey(alias)) {
            AppStatementData tableRef =
                (AppStatementData) mComponents.get(parentAlias);
            // Create the referenced table
            statementData = createComponent(table, alias, parentAlias, tableRef, tableRef.getOuterJoin(), true);

            AppTableInfo referringTable = AppDataMappingModel.getTableInfo(tableRef.getTableOID());

            // Looks for the column in this table that refers to the parent component's table. Null
            // means the model knows no relation, which ends the build with an AppException.
            refKeyColumn = table.getForeignKey(((AppAbstractInfo)referringTable).getID());
            if (refKeyColumn == null) {
                // try to give extra information
                StringBuffer schemaName;
                // The table names only add detail to the message; if they cannot be read, the
                // message is thrown without them.
                try {
                    schemaName = new StringBuffer("\r\nCheck relations between ");
                    schemaName.append(table.getName());
                    schemaName.append(" and ");
                    schemaName.append(referringTable.getName());
                    schemaName.append('.');
                } catch(NullPointerException nullPointerEx){
                    schemaName = null;
                }
                throw new AppException("Query Builder can not join tables " +
                    ((AppAbstractInfo)table).getID() + " and " +
                    ((AppAbstractInfo)referringTable).getID() + "." + 
                    (schemaName == null ? "" : schemaName.toString()));
            }

            // The dialect returns the where-line index of the join condition, or -1 when it adds
            // none; only real indexes are recorded as "alias,index".
            iIndex = oSql.addJoinCondition(statementData, tableRef, refKeyColumn.getForeignKey().getName());

            if (iIndex >-1)
                vWhereSequence.addElement(
                    alias + "," + iIndex);
        } else
            statementData = (AppStatementData) mComponents.get(alias);
        return statementData;
    }

    /**
     * Builds component keys from a parent key and an id. The leading alias collapses to "T", so in
     * any builder, reference "T1" and id 42 give "T_42", while reference "T_42" and id 7 give
     * "T_42_7".
     */
    private String createKey(String reference, AppOID attributeID) {
        StringBuffer table_alias =
            new StringBuffer(reference.equals(sLeadingAlias) ? "T" : reference);
        table_alias.append("_").append(attributeID);
        return table_alias.toString();
    }

    /**
     * Joins the table holding an attribute's column to the parent component. The join column is
     * searched in this order: the attribute table's foreign key to the parent table; then, if that
     * lookup throws AppException, the attribute's own column when it is a foreign key; then the
     * attribute table's primary key when it is a foreign key; and finally the parent table's
     * foreign key to the attribute table.
     */
    private void createSimpleJoinTable(String alias, String parentAlias, AppMapAttributeInfo attribute, AppOID entityID) {
        AppColumnInfo refKeyColumn = null;
        AppTableInfo tableInfo;
        int iIndex = -1;

        // Check if the table of this attribute is already defined.
        if (!mComponents.containsKey(alias)) {
            tableInfo = getColumnMapping(attribute, entityID).getTableInfo();
            AppStatementData tableRef =
                (AppStatementData)mComponents.get(parentAlias);
            // An AppException from the first lookup is not passed on; it only moves the search to
            // the attribute's own column.
            try {
                // First check if the attribute table info has a reference set to the
                // table that we want to join to.
                refKeyColumn = tableInfo.getForeignKey(tableRef.getTableOID());
            } catch (AppException ae) {
                // If the attribute column-info has a reference set to the
                // table that we want to join to, we have to use that one.
                if (attribute.getColumnInfo().isForeignKey())
                    refKeyColumn = attribute.getColumnInfo();
            }

            // Check if the primary key column-info has a reference
            if (refKeyColumn == null
                && tableInfo.getPrimaryKeyColumn().isForeignKey()) {
                // Covers tables whose primary key also refers to another table's key.
                refKeyColumn = tableInfo.getPrimaryKeyColumn();
            }

            // The last attempt looks in the opposite direction, from the parent's table to the
            // attribute's table.
            if (refKeyColumn == null)
                refKeyColumn =
                AppDataMappingModel.getTableInfo(
                    tableRef.getTableOID()).getForeignKey(
                    ((AppAbstractInfo)tableInfo).getID());

            // No usable relation in any direction ends the build with an AppException. The table
            // names are added when they can be read.
            if (refKeyColumn == null) {
                StringBuffer schemaName;
                try {
                    schemaName = new StringBuffer("\r\nCheck relations between ");
                    schemaName.append(tableInfo.getName());
                    schemaName.append(" and ");
                    schemaName.append(tableRef.getTableName());
                    schemaName.append(" and on primary key.");
                } catch(NullPointerException nullPointerEx){
                    schemaName = null;
                }
                throw new AppException("Query Builder can not join tables " +
                    ((AppAbstractInfo)tableInfo).getID() + " and " +
                    tableRef.getTableOID() + "." + 
                    (schemaName == null ? "" : schemaName.toString()));
            }

            // The column that the join column points at; its table is what the new table joins to.
            AppColumnInfo keyColumn = refKeyColumn.getForeignKey();

            // When the referenced table is not the parent's table, an intermediate component is
            // created first and becomes the join reference.
            AppTableInfo keyTable = keyColumn.getTableInfo();
            // The referenced table has to be present in the referring table reference list
            if (!keyTable.getName().equals(tableRef.getTableName()))
                tableRef = createIntermediairyComponent(keyTable, alias, parentAlias, tableRef.getTableAlias());
            // Create the referenced table
            AppStatementData statementData =
                createComponent(
                    tableInfo,
                    alias,
                    parentAlias,
                    tableRef,
                    tableRef.getOuterJoin(),
                    !tableInfo.isAlwaysInserted() & attribute.isRequired());
            // The join condition pairs the new table with its reference through the referenced
            // column's name.
            iIndex =
                oSql.addJoinCondition(
                    statementData,
                    tableRef,
                    keyColumn.getName());
            if (iIndex > -1)
                vWhereSequence.addElement(
                    alias + "," + iIndex);
        }
    }

    /**
     * Joins the table of the entity reached through a reference attribute and returns that table's
     * component key. For an entity reference, refColumn is the mapped column in the source and
     * refKeyColumn is the column it points at. For an entity set, the roles are reversed:
     * refKeyColumn is a column in the destination's leading table that points back, and refColumn
     * is the column it targets.
     */
    private String createReferencedTable(String parentTable, String parentRef, AppMapAttributeInfo sourceAttribute, AppOID entityID) {
        AppTableInfo tableInfo = null;
        AppColumnInfo refKeyColumn = null;
        AppMapAttributeInfo relationalAttribute = null;
        AppColumnInfo refColumn = null;
        AppStatementData tableRef =
            (AppStatementData)mComponents.get(parentRef);
        int iIndex = -1;

        // A reference attribute without a mapped column ends the build with an AppException naming
        // the attribute.
        if (sourceAttribute.isEntityRef()) {
            refColumn = getColumnMapping(sourceAttribute, entityID);
            if (refColumn == null)
               throw new AppException( "Bug in mapping for " + sourceAttribute.getName() + " ("+ sourceAttribute.getID()+")");
           refKeyColumn = refColumn.getForeignKey();
        } else if (sourceAttribute.isEntitySetRef()) {
            // The destination of an entity set is joined through its leading table, resolved
            // through abstract entities if needed.
            AppMapEntityInfo entityToInfo = sourceAttribute.getEntityToInfo();
            tableInfo = getLeadingTable(entityToInfo, ((AppAbstractInfo)entityToInfo).getID());

            // Check if the column of the attribute has a reference to the parent of the destination entity.
            relationalAttribute =  AppDataMappingModel.getMapAttributeInfo(sourceAttribute.getRelationToParent());
            if (relationalAttribute != null){
                refColumn = getColumnMapping(relationalAttribute, relationalAttribute.getEntityInfo());
                if (refColumn != null)
                    refKeyColumn = tableInfo.getForeignKey(tableRef.getTableOID(), ((AppAbstractInfo)refColumn).getID());
                else // no column found: use the parent table as the reference
                    refKeyColumn = tableInfo.getForeignKey(((AppStatementData) mComponents.get(parentRef)).getTableOID());
            }
            else{
                // no relation to the parent: use the parent table as the reference
                refKeyColumn = tableInfo.getForeignKey(((AppStatementData) mComponents.get(parentRef)).getTableOID());
            }

            // For an entity set, no back reference to the parent ends the build with an
            // AppException.
            if (refKeyColumn == null) {
                StringBuffer schemaName;
                try {
                    schemaName = new StringBuffer("\r\nCheck relations between ");
                    schemaName.append(tableInfo.getName());
                    schemaName.append(" on one hand, and ");
                    schemaName.append(AppDataMappingModel.getTableInfo(tableRef.getTableOID()).getName());
                    schemaName.append(" and ");
                    schemaName.append(((AppStatementData)mComponents.get(parentRef)).getTableName());
                    schemaName.append(" on the other.");
                } catch(NullPointerException nullPointerEx){
                    schemaName = null;
                }
            
                throw new AppException("Query Builder can not join tables " +
                    ((AppAbstractInfo)tableInfo).getID() + " and " +
                    tableRef.getTableOID() + "." + 
                    (schemaName == null ? "" : schemaName.toString()));
            }
            // For an entity set, the parent-side column is the target of the back reference.
            refColumn = refKeyColumn.getForeignKey();
        }

        // keyTable is the table that gets joined in under the returned key.
        AppTableInfo keyTable = refKeyColumn.getTableInfo();

        // The table of the parent-side column must be the parent component's table. If it is not,
        // an intermediate component is created under parentTable.
        AppTableInfo refTable = refColumn.getTableInfo();
        String refAlias = parentTable;

        if (!refTable.getName().equals(tableRef.getTableName())) {
            tableRef = 
                    createIntermediairyComponent(
                        refTable,
                        parentTable,
                        parentRef,
                        tableRef.getTableAlias());
            // The returned key then hangs off the intermediate table. For example, from the
            // leading table with intermediate primary key column 55, the key becomes "T_55".
            refAlias = createKey(tableRef.getTableAlias().equals(sLeadingAlias) ? sLeadingAlias : parentTable, refTable.getPrimaryKeyColumn().getID());

        }

        // A reference reached twice reuses one joined component instead of joining the table
        // again.
        if (!mComponents.containsKey(refAlias)) {
            // Create the referenced table
            AppStatementData statementData =
                (relationalAttribute == null) ?
                createComponent(
                    keyTable,
                    refAlias,
                    parentRef,
                    tableRef,
                    tableRef.getOuterJoin(),
                    sourceAttribute.isRequired()) :
                createComponent(
                    keyTable,
                    refAlias,
                    parentRef,
                    tableRef,
                    tableRef.getOuterJoin(),
                    relationalAttribute.isRequired());
            // Unlike the simple join, both column names are given, because the joined table and
            // its reference link through different columns.
            iIndex =
                oSql.addJoinCondition(
                    statementData,
                    tableRef,
                    refKeyColumn.getName(),
                    refColumn.getName());
            // For outer joins, the plain relation condition from getRelationCondition is also
            // stored in the component's vNoOuterWhere list.
            if (statementData.getOuterJoin()) {
                StringBuffer whereKey;
                // If the where reference statement is created, provide the right value for the table
                whereKey = oSql.oWhere.getRelationCondition(statementData.getTableAlias(), refKeyColumn.getName(), true, tableRef.getTableAlias(), refColumn.getName());
                // Stored as a string, next to the join condition that was added through
                // addJoinCondition.
                statementData.vNoOuterWhere.addElement(whereKey.toString());
            }
            if (iIndex > -1)
                vWhereSequence.addElement(
                    refAlias + "," + iIndex);
        }
        return refAlias;
    }

    /**
     * For an inherited entity, restricts the leading table's subtype column to the entity and all
     * its descendants, so rows of unrelated sibling entities sharing the table are excluded.
     */
    private void setSubtypeWhere(AppStatementData statementData, String alias,
        AppMapEntityInfo mapentity_info) {
        int iIndex = -1;

        {
            // Entities that do not inherit get no subtype condition at all.
            if (mapentity_info.isInherited()) {
                // find appropriate values for the subtype attribute search
                Vector inheritors =
                    getInheritors(mapentity_info, null);
                int iSize = inheritors.size();
                AppOID[] values =
                    new AppOID[iSize];
                for (int v = 0; v < iSize; v++)
                    values[v] = (AppOID)inheritors.elementAt(v);
                // Add the where line containing the subtype condition
                iIndex = oSql.addSubtypeCondition(statementData, values);
                if (iIndex > -1)
                    vWhereSequence.addElement(
                        alias + "," + iIndex);
            }
        }
    }

    /**
     * Collects entity ids in depth-first pre-order, appending into one shared vector. For A with
     * children B (which has child D) and C, the result is A, B, D, C.
     */
    private static Vector getInheritors(AppMapEntityInfo entity, Vector values) {
        Vector inheritors = entity.getInheritingEntities();
        int iSize = inheritors.size();

        // Only the top-level call passes null; it creates the vector and adds the root's own id
        // first.
        if (values == null) {
            values = new Vector(inheritors.size() + 1);
            values.addElement(entity.getID());
        } else 
            values.ensureCapacity(values.size() + iSize);

        AppMapEntityInfo entry;

        for (int i = 0; i < iSize; i++) {
            entry = (AppMapEntityInfo)inheritors.elementAt(i);
            values.addElement(entry.getID());
            // Recursion appends to the same vector and returns it, so the reassignment keeps the
            // same object.
            values = getInheritors(entry, values);
        }

        return values;
    }

    /**
     * Queues the entity's localization column and its table in two parallel vectors.
     * createComponent consumes the entry when it next creates a component for that table; entries
     * for tables never created stay queued.
     */
    private void testLocalization(AppOID entityID) {
        AppColumnInfo localized =
            AppDataMappingModel.getMapEntityInfo(entityID).getLocalizationColumn();
        if (localized != null) {
            vLocCol.putValue(localized);
            vLocTab.putValue(localized.getTableInfo());

        }
    }

    /**
     * For multiple-mapped attributes, walks from the entity up through its ancestors until one of
     * them has a column for the attribute. For example, for entity E inheriting from P inheriting
     * from G, with a mapping only on G, it tries E, then P, then G, and returns G's column. It
     * returns null when no ancestor has one.
     */
    AppColumnInfo getColumnMapping(AppMapAttributeInfo attribute, AppOID entityID) {
        AppColumnInfo target = null;
        // A single-mapped attribute has one column whatever the entity, so no walk is needed.
        if (attribute.isMultipleMapped()) {

            AppMapEntityInfo entity =
                AppDataMappingModel.getMapEntityInfo(entityID);

            if (entity == null)
                throw new AppException(
                    "Program error : Non existing entity");
            // Plain & evaluates both tests; the loop ends on the first column found or past the
            // root entity.
            while ((target == null) & (entity != null)) {

                target = attribute.getColumnInfo(entity.getID());
                entity = entity.getInheritedFromInfo();
            }
        } else
            target = attribute.getColumnInfo();

        return target;
    }

    /**
     * Same walk as the id-based form, starting from an entity info object. A null entity is
     * rejected only for multiple-mapped attributes.
     */
    AppColumnInfo getColumnMapping(AppMapAttributeInfo attribute,
        AppMapEntityInfo entity) {
        AppColumnInfo target = null;
        if (attribute.isMultipleMapped()) {
            if (entity == null)
                throw new AppException(
                    "Program error : Non existing entity");
            while ((target == null) & (entity != null)) {

                target = attribute.getColumnInfo(entity.getID());
                entity = entity.getInheritedFromInfo();
            }
        } else
            target = attribute.getColumnInfo();

        return target;
    }

    //  ----------------------------------------------------
    //  Returns the leading table of the entity.
    //  For an abstract entity the first inheriting entity is used.
    //  The entityId parameter is used for entities with multiple mappings.
    //  ----------------------------------------------------
    static AppTableInfo getLeadingTable(AppMapEntityInfo entity_info, AppOID entityId) {
        // Descends through the first inheritor until it reaches a concrete entity. An abstract
        // entity with no inheritors ends with an AppException.
        while (entity_info.isAbstract()) {
            Vector inheritors = entity_info.getInheritingEntities();

            if (inheritors.isEmpty())
                throw new AppException("Query not possible on entity "
                    + ((AppAbstractInfo) entity_info).getID() + ",\r\n"
                    + entity_info
                    .getName() + " is an abstract entity.");
            entity_info = (AppMapEntityInfo) inheritors.firstElement();
        }
        // Multiple-mapped entities pick their leading table by the id passed in, not by the
        // concrete entity reached in the descent.
        return entity_info.isMultipleMapped() ? entity_info.getLeadingTableInfo(entityId) : entity_info.getLeadingTableInfo();
    }

    /**
     * getSQLString(): Method - provides the SQL-Statement which is generated.
     *
     * @return - It returns a array of strings where the first element is the
     *         statement itself.
     */
    public Object[] getSQLString() {
        // Top-level call, so a create-view prefix is included when the action asks for one.
        return getSQLString(false);
    }

    /**
     * The array has one slot per component when there are two or more, otherwise one slot. For
     * get, count and create-view, only slot 0 is filled; for example, three components give length
     * 3 with slots 1 and 2 left null. Insert, update and delete replace the array with the
     * dialect's own.
     */
    private Object[] getSQLString(boolean inUnion) {
        Object[] statementArray = new String[mComponents.size() > 1 ? mComponents.size() : 1];
        // Select
        StringBuffer statement = new StringBuffer();
        switch (iAction) {
            case AppQueryActionEnum.CREATEVIEW :
                {
                    // Nested union parts skip the prefix so that only the outer statement defines
                    // the view. There is no break, so control falls through to the select code
                    // below.
                    if (!inUnion) {
                        statement.append(
                            oSql.buildCreateViewString(
                                entityId,
                                iLoc.intValue(),
                                useLanguageIdInViewName,
                                useLocalizedViewName));
                        // the labels follow the localized column name setting
                        useLocalizedLabels = useLocalizedColumnName;
                    }
                }
            // Create-view reaches this point too, so the view body is the same select a get would
            // produce.
            case AppQueryActionEnum.GET :
            case AppQueryActionEnum.COUNT :
                {
                    // A builder without nested queries renders its own components; the join order
                    // is copied into a fresh AppVector for the dialect.
                    if (vQueries.size() == 0) {
                        AppVector vFlow = new AppVector(vJoinTabSequence.getSize());
                        for (int i = 0; i < vJoinTabSequence.getSize(); i++)
                            vFlow.putValue(vJoinTabSequence.getItem(i));
                        statement.append(
                            oSql.buildSelectString(
                                mComponents,
                                vSequence,
                                vWhereSequence,
                                vFlow,
                                rootWhereTree,
                                iAction,
                                iLoc == null ? -1 : iLoc.intValue(),
                                attributeSelection,
                                timeZoneOffset,
                                useLocalizedLabels)[0]);
                    }
                    else {
                        // Each nested builder renders its first string as a union part. For three
                        // parts the text is S1, union, S2, union, S3, with no operator after the
                        // last.
                        for (int i = 0; i < vQueries.size(); i++) {
                            // Get Query from Vector
                            statement.append((String)((AppQueryBuilder) vQueries.elementAt(i)).getSQLString(true)[0]);
                            // Put union operator between queries to create full statement
                            if (i < (vQueries.size() - 1))
                                statement.append(oSql.getUnionOperator());
                        }
                    }
                    // The whole select, or the whole union, lands in slot 0.
                    statementArray[0] = statement.toString();
                    break;
                }
            // Needs no components; only the entity, locale and name flags decide the text.
            case AppQueryActionEnum.DROPVIEW :
                {
                    statementArray[0] =
                        oSql.buildDropViewString(
                            entityId,
                            iLoc,
                            useLanguageIdInViewName,
                            useLocalizedViewName);
                    break;
                }
            // Insert, update and delete are rendered per component by the dialect, named after the
            // leading table.
            case AppQueryActionEnum.INSERT :
                {
                    statementArray =
                        oSql.buildInsertString(
                            mComponents,
                            oLeadingTable.getName());
                    break;
                }
            case AppQueryActionEnum.UPDATE :
                {
                    statementArray =
                        oSql.buildUpdateString(
                            mComponents,
                            oLeadingTable.getName());
                    break;
                }
            case AppQueryActionEnum.DELETE :
                {
                    statementArray =
                        oSql.buildDeleteString(
                            mComponents,
                            oLeadingTable.getName());
                    break;
                }
            // An action code with no case here ends with an AppException naming the code.
            default :
                {
                    throw new AppException("Query builder got unknown query type: "
                        + iAction + " not a value in AppQueryActionEnum");
                }
        }
        // Appended to slot 0 after a line break, whatever the action, whenever the query has a
        // group-by selection.
        if (groupBy != null) {
            statementArray[0] = new StringBuffer().append((String)statementArray[0]).append("\r\n").append(oSql.buildGroupByString(mComponents, vSequence)).toString();
        }
        return statementArray;
    }


    // The start version of the listattributes method
    // used to start listing the attributes for a single entity with standard values
    private void listAttributes(AppAttributeSelection attribSelection) {
        // Starts at the leading table and the query's entity, not inside an aggregation.
        listAttributes(attribSelection, sLeadingAlias, entityId, false);
    }

    // The recursive method which goes down to the string list selection of AppAttributeSelections 
    // used to add attributes for an associated entity.
    private void listAttributes(AppAttributeSelection attribSelection,
        String referenceID, AppOID entityID, boolean isAggregation) {
        Object value;
        String alias;
        AppColumnInfo column = null;
        AppMapAttributeInfo attribute;
        AppStatementData statementData;
        StringBuffer sequence;
        String tableName;
        int iIndex = 0;
        boolean isExternal, hasSubType;

        // iteration over strings of attributes
        for (IAppIterator iterator = attribSelection.begin();
            !iterator.atEnd();
            iterator.advance()) {
            // Per-item flags. isExternal means a mapped column is selected; hasSubType means the
            // entity id is selected as a constant.
            isExternal = false;
            hasSubType = false;
            // Defaults to the leading table, so an item needs a join only when its column lies in
            // another table.
            tableName = oLeadingTable.getName();

            alias = referenceID;
            value = iterator.value();
            // An id that is not an attribute leaves both flags false and falls through to being
            // treated as an attribute type, whose type column is selected from the leading table.
            if (value instanceof AppOID) {
                attribute =
                    AppDataMappingModel.getMapAttributeInfo((AppOID)value);
                if (attribute != null) {
                    // 157308 is the subtype system type
                    if (attribute.getAttributeTypeInfo().getSystemType()
                        == 157308L) {
                        // A subtype attribute is first assumed to have no column.
                        hasSubType = true;

                        // This uses the plain leading table of the current entity, not the variant
                        // chosen by id for multiple-mapped entities.
                        AppTableInfo leading_info = AppDataMappingModel.getMapEntityInfo(entityID).getLeadingTableInfo();

                        // a subtype column is selected like a normal column
                        if (leading_info != null
                            && leading_info.getSubTypeColumn() != null) {
                            // When the leading table has a subtype column, the subtype is read
                            // from that column like any mapped attribute.
                            isExternal = true;
                            hasSubType = false;
                        }
                    } else {

                        // a normal attribute is mapped to a table column
                        isExternal = true;

                    }
                }

                if (isExternal) {
                    try {
                        // Column lookup is skipped for one-to-one aggregations.
                        if (!attribute.isAggregationOneToOne()) {
                            column = getColumnMapping(attribute,entityID);
                            // A mapped attribute that has no column for this entity selects its
                            // primitive type's type column from the leading table. The position is
                            // taken before the column is added, and continue skips the shared
                            // sequence step below. This path does not advance counter, so function
                            // keys count only mapped columns.
                            if (column == null) {
                                // an unmapped attribute selects the type column of its primitive type
                                String key =
                                    oSql.getTypeColumn(
                                        attribute
                                            .getAttributeTypeInfo()
                                            .getPrimitiveType())
                                        .toString();
                                 // add the type column
                                 sequence =
                                     new StringBuffer(sLeadingAlias)
                                         .append(",")
                                         .append( 
                                             new Integer( 
                                                 ((AppStatementData)mComponents.get(sLeadingAlias))
                                                     .getColumnNames()
                                                     .size()));
                                 ((AppStatementData)mComponents.get(sLeadingAlias))
                                     .addColumnName(
                                         oSql.oWhere.getColumn(sLeadingAlias, key, false)
                                             .toString());
                                 vSequence.addElement(sequence.toString()); 
                               continue;
                            }     
                        }
                        tableName = column.getTableInfo().getName();
                    } catch (NullPointerException nullPointerEx) {
                        // A NullPointerException while resolving the column becomes an
                        // AppException. It names the attribute and, when they can be read, its
                        // name and entity.
                        StringBuffer schemaName;
                        try{
                            schemaName = new StringBuffer("\r\nCheck mapping for ");
                            schemaName.append(attribute.getName());
                            schemaName.append(" on ");
                            schemaName.append(attribute.getEntityInfo().getName());
                            schemaName.append('.');
                        }catch(NullPointerException nullPointerEx2){
                            schemaName = null;
                        }
                        throw new AppException("Query Builder got non-persistent attribute "
                             + (AppOID)value+ " in attribute selection."+( schemaName == null ? "" : schemaName.toString()));

                    }

                    // a column of another table needs a join
                    if (!attribute.isAggregationOneToOne()
                        && !tableName.equals(((AppStatementData) mComponents.get(referenceID)).getTableName())) {
                        // Queues localization for the current entity before the join, so
                        // createComponent can attach it when it creates the joined table.
                        testLocalization(entityID);
                        // Attributes of the current entity are keyed by their table's primary key
                        // column, so all columns of one extra table share a single join. For
                        // example, two attributes stored in a table whose key column id is 900
                        // both use "T_900". Inherited attributes are keyed by their own id.
                        alias = createKey(referenceID, ((AppAbstractInfo)attribute.getEntityInfo()).getID().equals(entityID) ? column.getTableInfo().getPrimaryKeyColumn().getID() : (AppOID) value);
                        // Does nothing when the key already exists.
                        createSimpleJoinTable(alias, referenceID, attribute, entityID);
                    }
                }
                // The component is the reference component, or the joined one when a join was made
                // above.
                statementData = ((AppStatementData)mComponents.get(alias));
                // "alias,index" records the position the new column will take. For example, when
                // T1 already has 2 columns this gives "T1,2", which the dialect uses to order
                // output columns.
                sequence =
                    new StringBuffer(alias)
                        .append(",")
                        .append(
                        new Integer(
                            statementData.getColumnNames().size()));
                // Each mapped column takes the next counter value as its key. When function holds
                // that key, the function code is passed to getColumn. For a subtype attribute
                // without a column, the entity id is wrapped in the dialect's numeric-conversion
                // tokens and added as a constant on the leading table, with the position
                // recomputed for that table.
                if (isExternal) {
                    Integer counter = new Integer(this.counter++);
                    if (function.containsKey(counter)){
                        int method = ((Integer)(function.getValue(counter))).intValue();
                        statementData.addColumnName(
                            oSql.getWhereBuilder().getColumn(
                                statementData.getTableAlias(),
                                column.getName(),true,method).toString());
                    }else{
                        statementData.addColumnName(
                            oSql.getWhereBuilder().getColumn(
                                statementData.getTableAlias(),
                                column.getName(),true).toString());
                    }
                } else if (hasSubType) {
                    // without a subtype column the entity id is selected as a constant
                    sequence = new StringBuffer(sLeadingAlias).append(",").append(new Integer(((AppStatementData)mComponents.get(sLeadingAlias)).getColumnNames().size()));
                    ((AppStatementData)mComponents.get(sLeadingAlias)).addColumnName(new StringBuffer(oSql.getSQLLib().sConvNumericOperator).append(entityID).append(oSql.getSQLLib().sConvNumericClosure).toString());
                }
                else {
                        // the value is an attribute type
                        iIndex = new Long(((AppOID)value).longValue()).intValue();

                        // Get column key belonging to the attribute!
                        if (new Integer(iIndex) != null) {
                            // The id's value, narrowed to int, is used as the attribute type
                            // number that picks the type column. Its position is computed on the
                            // leading component before the column is added.
                            String key =
                                oSql.getTypeColumn(iIndex).toString();
                            // add the type column
                            sequence =
                                new StringBuffer(sLeadingAlias)
                                    .append(",")
                                    .append(
                                        new Integer(
                                            ((AppStatementData)mComponents
                                                .get(sLeadingAlias))
                                                .getColumnNames()
                                                .size()));
                            ((AppStatementData)mComponents.get(sLeadingAlias))
                                .addColumnName(
                                oSql.oWhere
                                    .getColumn(sLeadingAlias, key, false)
                                    .toString());
                        }
                        else
                            throw new AppException("Query Builder got non-persistent "
                                + "attribute/attribute type " + (AppOID)value
                                    + " in attribute selection.");
                }

                // set the alias in the vector so that we can create linked tables if necessary
                vSequence.addElement(sequence.toString());
            } else if (value instanceof AppAttributeSelection) {
                // Value is a nested attribute selection, which returns all selected attribute-values-pairs
                // for an entity add the nested selection to the selection query
                attribute = AppDataMappingModel.getMapAttributeInfo(((AppAttributeSelection)value).getParentId());
                // Entitysets do not have a column... at least not in this entity table.
                if (!(attribute.isEntitySetRef() || attribute.isAggregationOneToOne()))
                    column = getColumnMapping(attribute,entityID);
                // The nested selection continues on the current key unless the attribute is a
                // reference.
                String reference2 = alias;
                // Entity sets, and entity references that are not one-to-one aggregations, join
                // the referenced table, and the nested attributes are read from it.
                if (attribute.isEntitySetRef()
                    || attribute.isEntityRef() & !attribute.isAggregationOneToOne()) {
                    // The key proposed for the joined table is the current key combined with the
                    // attribute id, for example "T_42". createReferencedTable may return a
                    // different key when an intermediate table is needed.
                    reference2 = createReferencedTable(createKey(alias, ((AppAbstractInfo)attribute).getID()), alias, attribute, entityID);
                }
                // A plain aggregation stays on the current entity. Otherwise the nested level
                // continues on the referenced entity, taken for an abstract target from the entity
                // of the column the mapped foreign key points at.
                AppOID nextEntityID;
                // a plain aggregation continues on the same entity,
                // a reference continues on the referenced entity.
                if (!isAggregation
                    && !(attribute.isEntityRef() & !attribute.isAggregationOneToOne())
                    && !attribute.isEntitySetRef())
                    nextEntityID = entityID;
                else
                    if(attribute.getEntityToInfo().isAbstract())
                        nextEntityID =
                            column.getForeignKey().getEntityID();
                    else
                    nextEntityID = ((AppAbstractInfo)attribute.getEntityToInfo()).getID();
                // isAggregation for the next level is whether this attribute is a one-to-one
                // aggregation.
                listAttributes(
                    (AppAttributeSelection)value,
                    reference2,
                    nextEntityID,
                    attribute.isAggregationOneToOne());
            }
        }
    }


    // Adds the criteria of the where to the statement data and the where tree.
    private void listWhereParts(AppWhere where, String referenceID, AppOID entityID, boolean negated, AppWhereTree whereTree, boolean caseSensitive) {
        // Turns a where into AppWhereUnit entries in whereTree. Each entry carries a where
        // operator and either a nested AppWhereTree or an "alias,index" pointer to a where line
        // added to a component. Any joins that criteria need are created along the way.
        int index;
        AppCriterium criterium;
        AppOID[] attribute;
        String reference;
        AppMapAttributeInfo mapInfo;
        AppOID nextEntityID;
        boolean primitiveFlag;
        int size;
        AppStatementData statementData;

        // Work on all the criteria resting in the where
        for (size = where.getSize(), index = 0; index < size; index++) {
            criterium = where.getValue(index);
            reference = referenceID;
            primitiveFlag = false;
            nextEntityID = entityID;

            try {
                // a nested where gets its own subtree
                if (criterium.getSubWhere() != null
                    && !criterium.getSubWhere().isEmpty()) {
                    // A nested where gets one queued brace and its own subtree unit. Its criteria
                    // are then listed into that subtree against the same table and entity.
                    addBrace();
                    AppWhereTree subTree = new AppWhereTree();
                    ((Vector) whereTree).addElement(
                        new AppWhereUnit(criterium.getWhereOperator(), subTree));
                    listWhereParts(
                        criterium.getSubWhere(),
                        referenceID,
                        entityID,
                        criterium.getNegator(),
                        subTree,
                        caseSensitive);

                }
                else {
                    // The attribute is a path of ids; only the first step is resolved at this
                    // level.
                    attribute = criterium.getAttribute();

                    mapInfo = AppDataMappingModel.getMapAttributeInfo(attribute[0]);

                    // a subtype attribute is replaced by the attribute of the subtype column
                    if (mapInfo.getAttributeTypeInfo().getSystemType()
                        == 157308L) {
                        // When the entity's leading table has a subtype column, a subtype
                        // attribute is replaced by the attribute mapped to that column, so the
                        // test reads the column directly.
                        AppTableInfo tableInfo = 
                            AppDataMappingModel.getMapEntityInfo(entityID).getLeadingTableInfo();
                        if (tableInfo.getSubTypeColumn() != null)
                            mapInfo =
                                AppDataMappingModel.getMapAttributeInfo(tableInfo.getSubTypeColumn().getAttributeID());
                    }

                    // an attribute path is handled one step at a time
                    if (attribute.length != 1) {
                        // For a path such as [a, b, c], step a is joined here and a one-criterion
                        // where on [b, c] is listed against the joined table. The recursion
                        // repeats until one step remains. Those entries go into the current tree,
                        // not a subtree.
                        if (!mapInfo.isAggregationOneToOne()) {
                            // Reference attributes replace this key with the one returned by
                            // createReferencedTable.
                            reference = createKey(referenceID, attribute[0]);
                            nextEntityID =
                                ((AppAbstractInfo)mapInfo.getEntityToInfo()).getID();
                            if (mapInfo.isEntityRef()
                                || mapInfo.isEntitySetRef()) {
                                reference = createReferencedTable(reference, referenceID, mapInfo, entityID);
                            }
                        }
                        AppWhere subWhere = new AppWhere();
                        AppOID[] path = new AppOID[attribute.length - 1];
                        for (int p = 1; p < attribute.length; p++)
                            path[p - 1] = attribute[p];
                        // A valid operator is copied with both values; otherwise the constructor
                        // without an operator is used, with or without a to value.
                        int cOperator = criterium.getCriteriumOperator();
                        boolean validOperator = AppCriteriumOperatorEnum.valid(cOperator);
                        AppCriterium subCriterium;
                        if (criterium.getToValue() == null) {
                            if (validOperator)
                                subCriterium = AppCriterium.create(path, cOperator, criterium.getFromValue(), null);
                            else
                                subCriterium = new AppCriterium(path, criterium.getFromValue());
                        } else if (validOperator) {
                            subCriterium = AppCriterium.create(path, cOperator, criterium.getFromValue(),
                                criterium.getToValue());
                        } else {
                            subCriterium = new AppCriterium(path, criterium.getFromValue(), criterium.getToValue());
                        }
                        // Negation and function travel with the shortened criterion, so the final
                        // single-step criterion carries them.
                        subCriterium.setNegator(criterium.getNegator());
                        subCriterium.setFunction(criterium.getFunction());
                        subWhere.putValue(criterium.getWhereOperator(), subCriterium);
                        if (!subWhere.isEmpty()) {
                            addBrace();
                            listWhereParts(subWhere, reference, nextEntityID, criterium.getNegator(), whereTree, caseSensitive);
                        }
                        // The shortened criterion has been handled by the recursion, so this
                        // criterion adds nothing more at this level.
                        continue;
                    }

                    // From here on the path has one step and refers directly to a column.
                    AppColumnInfo column =
                        getColumnMapping(mapInfo,entityID);

                    // a column of another table needs a join
                    if (!column.getTableInfo().getName()
                        .equals(((AppStatementData)mComponents.get(referenceID)).getTableName())) {
                        // A column outside the current component's table needs a join. Here the
                        // key is always built from the attribute id, for example "T_77".
                        testLocalization(((AppAbstractInfo)mapInfo.getEntityInfo()).getID());
                        reference = createKey(referenceID, ((AppAbstractInfo)mapInfo).getID());
                        createSimpleJoinTable(reference, referenceID, mapInfo, entityID);
                    }

                    // flag passed on for primitive type 1
                    if (mapInfo.getPrimitiveType() == 1)
                        primitiveFlag = true;

                    // Check if there is another where which contains an user-made select query
                    if (criterium.getFromValue() instanceof AppQuery) {
                            // A nested AppQuery value is stored back into the criterium as a
                            // nested AppQueryBuilder for this attribute. Its alias block is offset
                            // + component count; for example, offset 0 with three components gives
                            // block 3 and aliases from "T301".
                            criterium.putValue(((AppAbstractInfo) mapInfo).getID().longValue(), new AppQueryBuilder((AppQuery) criterium.getFromValue(), oSql.getSqlDialect(), iAliasOffset + mComponents.size()));
                    }

                    // Local copies, so the conversions below change the values used for the where
                    // line without rewriting the criterium's values.
                    Object toValue = criterium.getToValue();
                    Object fromValue = criterium.getFromValue();

                    // operators 27 and 28 become 8 and 9; for workflow entities the children are included
                    if (criterium.getCriteriumOperator() == 27
                        || criterium.getCriteriumOperator() == 28) {
                        // The operator is changed on the criterium object itself, so 27 becomes 8
                        // and 28 becomes 9 for anyone reading the criterium afterwards.
                        criterium.setCriteriumOperator(
                            criterium.getCriteriumOperator() == 27 ? 8 : 9);

                            AppMapAttributeInfo parentAttribute = AppDataMappingModel.getMapAttributeInfo(mapInfo.getEntityToInfo().getParentAttributeID());
                            // Only when the target entity's parent attribute has system type
                            // 372965377 is the value widened to the entity's children.
                            if (parentAttribute != null && parentAttribute.getAttributeTypeInfo().getSystemType() == 372965377L){
                                // get all the children plus the instance itself
                                try {
                                        // Opens the instance named by the from value through the
                                        // system session and reads its children.
                                        Vector children =
                                            AppWorkflowManager.getSystemSession()
                                                .getEntityHome(((AppAbstractInfo)mapInfo.getEntityToInfo()).getID())
                                                .open(
                                                    (AppOID) fromValue,
                                                    new AppAttributeSelection()).getChildren();

                                        // With children, the value becomes their ids followed by
                                        // the instance's own id. Without children, it becomes a
                                        // one-element array holding the instance id.
                                        if (children.size() > 0) {

                                            children.addElement(fromValue);
                                            AppOID[] values = new AppOID[children.size()];
                                                children.copyInto(values);
                                                fromValue = values;
                                        } else {
                                            fromValue = new AppOID[] { (AppOID) fromValue };
                                        }
                                } catch (Throwable t) {
                                    // Any failure is only logged, and the from value keeps its
                                    // single-id form.
                                    AppLog.log(t);
                                }
                            }



                    }
                    // for primitive types 4 and 0 numeric strings are turned into OIDs
                    if (mapInfo.getPrimitiveType() == 4
                        || mapInfo.getPrimitiveType() == 0) {
                        // For primitive types 4 and 0, numeric strings become AppOIDs; for
                        // example, "123" becomes AppOID(123). Both parses share one try, so a from
                        // value of "abc" with a to value of "5" converts neither, and both stay
                        // strings.
                        AppOID oValue1 = null;
                        AppOID oValue2 = null;
                        try {
                            if (fromValue != null
                                && fromValue instanceof String)
                                oValue1 =
                                    new AppOID(
                                        Long.parseLong((String) fromValue));
                            if (toValue != null
                                && toValue instanceof String)
                                oValue2 =
                                    new AppOID(
                                        Long.parseLong((String) toValue));
                        } catch (Exception e) {
                        }
                        // Only values that parsed replace the originals; non-string values pass
                        // through unchanged.
                        if (oValue1 != null)
                            fromValue = oValue1;
                        if (oValue2 != null)
                            toValue = oValue2;
                    }
                    // Get the statementdata for the right table and add the where data

                    statementData =
                        (AppStatementData)mComponents.get(reference.toString());

                    // When the component found does not hold the column's table, the key is
                    // rebuilt as "T_" plus that table's primary key column id, such as "T_900".
                    // This matches the keys made from the leading alias.
                    if (statementData.getTableName() != null
                        && column.getTableInfo() != null
                        && !statementData
                            .getTableName()
                            .equals(column.getTableInfo().getName())
                        && column.getTableInfo() != null
                        && column.getTableInfo().getPrimaryKeyColumn()
                            != null) {
                        // Repair keys to create right connection table
                        reference =
                            new StringBuffer("T_").append(
                                ((AppAbstractInfo) column
                                    .getTableInfo()
                                    .getPrimaryKeyColumn())
                                    .getID()
                                    .longValue())
                                .toString();
                        statementData =
                            (AppStatementData)mComponents.get(reference);
                    }

                    int iIndex;
                    // operator 13 is split into two where parts inside one pair of braces
                    if (criterium.getCriteriumOperator() == 13) {
                        // Operator 13 writes two where lines. The first uses the criterium's where
                        // operator, operator code 1 and an opening "(". The second uses where
                        // operator 2, operator code 11, no negation and a closing ")". Both are
                        // added to the tree as separate units.
                        iIndex = statementData.addWhereTreePartNotEqualOrNull(
                                criterium.getWhereOperator(),
                                1,
                                column,
                                fromValue,
                                toValue,
                                braces,
                                criterium.getNegator(),
                                primitiveFlag,
                                false,
                                true,
                                caseSensitive,
                                criterium.getFunction(),
                                "(",
                                "");
                        ((Vector) whereTree).addElement(
                            new AppWhereUnit(criterium.getWhereOperator(), reference + ',' + iIndex));
                        iIndex = statementData.addWhereTreePartNotEqualOrNull(
                                2,
                                11,
                                column,
                                fromValue,
                                toValue,
                                braces,
                                false,
                                primitiveFlag,
                                false,
                                true,
                                caseSensitive,
                                criterium.getFunction(),
                                "",
                                ")");
                        ((Vector) whereTree).addElement(
                            new AppWhereUnit(2, reference + ',' + iIndex));
                    } else {
                        // Every other operator adds one where line, and the returned index is
                        // recorded in the tree under the current key.
                        iIndex = statementData.addWhereTreePart(
                                criterium.getWhereOperator(),
                                criterium.getCriteriumOperator(),
                                column,
                                fromValue,
                                toValue,
                                braces,
                                criterium.getNegator(),
                                primitiveFlag,
                                false,
                                true,
                                caseSensitive,
                                criterium.getFunction());
                        ((Vector) whereTree).addElement(
                            new AppWhereUnit(criterium.getWhereOperator(), reference + ',' + iIndex));
                    }

                    // Clears queued braces once a leaf has used them, so the next condition starts
                    // without them.
                    braces = new StringBuffer();

                }
            } catch (NullPointerException nullPointerEx) {
                // A NullPointerException anywhere in a criterion becomes an AppException. Computed
                // attributes get a message saying they are not allowed in a where; others get a
                // hint to check their mapping.
                StringBuffer schemaName;
                try {
                    AppMapAttributeInfo errorInfo = AppDataMappingModel.getMapAttributeInfo(criterium.getAttribute()[0]);
                    if (errorInfo.isComputed()) {
                        schemaName = new StringBuffer("\r\nComputed field ").append(errorInfo.getName());
                        schemaName.append(" not allowed in where");
                    } else {
                        schemaName = new StringBuffer("\r\nCheck mapping for ").append(errorInfo.getName());
                        schemaName.append(" on ").append(errorInfo.getEntityInfo().getName()).append('.');
                    }
                } catch (NullPointerException nullPointerEx2) {
                    schemaName = null;
                }
                String message = "Query Builder got unknown attribute "
                    + criterium.getAttribute()[0] + " in where clause."
                    + (schemaName == null ? "" : schemaName.toString());
                // The message is logged under "Debug" before it is thrown.
                AppLog.log("Debug", message);
                throw new AppException(message);
            }
        }
    }

    /**
     * Pre-creates a component for each always-inserted table other than the leading one, with its
     * primary key set to the record id.
     */
    private void addInsertTables(AppMapEntityInfo mapentity_info, AppOID recordID) {
        AppTableInfo[] info = mapentity_info.getTables();
        AppOID primary;
        AppTableInfo tableInfo;
        // The leading table is excluded by reference comparison, not by name.
        for (int j = 0; j < info.length; j++) {
            if (info[j].isAlwaysInserted()
                && info[j] != oLeadingTable
                ) {
                tableInfo = info[j];
                primary =
                    ((AppAbstractInfo)
                        tableInfo.getPrimaryKeyColumn()).getID();
                // The key has the same form addDMLComponent and listAttributeValues compute, for
                // example "T_900" for key column 900. Later attribute values for that table
                // therefore land on this component.
                String tableTag =
                    createKey(sLeadingAlias, primary);
                // A table already present is left as it is and does not get the key a second time.
                if (!mComponents.containsKey(tableTag)) {
                    AppStatementData statementData =
                        createComponent(
                            tableInfo,
                            tableTag,
                            "",
                            null,
                            false,
                            true);
                    statementData.addValuePair(
                        tableInfo.getPrimaryKeyColumn(),
                        recordID);
                }
            }
        }
    }

    // action: 1 for insert, 2 for update
    private AppStatementData addDMLComponent(AppTableInfo tableInfo, AppMapAttributeInfo attribute,
        AppAttributeValues attributeValues,
        AppIdSet idSet,
        int action) {
        // Returns the component for a table receiving DML values, creating it on first use.
        AppStatementData statementData;
        Object value = null;
        // The leading table uses the leading alias; any other table uses "T_" plus its primary key
        // column id.
        String inTable =
            tableInfo
                .getName()
                .equals(oLeadingTable.getName())
                ? sLeadingAlias
                : createKey(sLeadingAlias, 
                    tableInfo.getPrimaryKeyColumn().getID());

        // If the table does not exist in the Components table, it has to be created.
        if (!mComponents
            .containsKey(inTable)) {
            // Queues localization for the attribute's entity before the component exists, so
            // createComponent can attach it.
            testLocalization(((AppAbstractInfo)attribute.getEntityInfo()).getID());
            // A new secondary table refers to the leading component and is created as not
            // required.
            statementData =
                createComponent(
                    tableInfo,
                    inTable,
                    sLeadingAlias,
                    (AppStatementData)mComponents.get(sLeadingAlias),
                    false,
                    false);
            // A table with no id key cannot be linked to the leading table, so the build ends with
            // an AppException.
            if (statementData.getIdKey() == null) {
                StringBuffer schemaName;
                try {
                    schemaName = new StringBuffer("\r\nCheck relation between attribute ");
                    schemaName.append(attribute.getName());
                    schemaName.append(" and table ");
                    schemaName.append(oLeadingTable.getName());
                    schemaName.append('.');
                } catch(NullPointerException nullPointerEx){
                    schemaName = null;
                }
                throw new AppException("Query Builder can not link attribute "
                    + ((AppAbstractInfo)attribute).getID()
                    + " to table "
                    + ((AppAbstractInfo)oLeadingTable).getID()
                    + "."
                    + (schemaName == null ? "" : schemaName.toString()));
            }

            // try to get key from attribute values
            value = attributeValues.getValue(statementData.getIdKey().getForeignKey().getAttributeID());
            // use the stored recordId if there was nothing available
            if (value == null)
                value = recordId;
            // The key value is searched in this order: the attribute value for the target of the
            // id key's foreign key, then the stored record id, then the id set's key, but only
            // when the set holds exactly one id.
            if (value == null) {
                for (IAppIterator iterator = idSet.begin();
                    !iterator.atEnd();
                    iterator.advance()) {

                    // With more than one id the value stays null, since no single record can be
                    // chosen.
                    if (idSet.getSize() == 1)
                        value = iterator.key();
                }
            }

            // The insert statement needs a primary key
            if (action == 1) {
                // An insert writes the linking key. When the table's primary key is a different
                // column, a fresh id from AppOIDFactory fills it.
                statementData.addValuePair(
                    statementData.getIdKey(),
                    value);
                if (statementData.getIdKey() != statementData.getPrimaryKey()) {
                    statementData.addValuePair(
                        statementData.getPrimaryKey(),
                        AppOIDFactory.create());
                }
            }
        } else {
            statementData =
                (AppStatementData)mComponents.get(inTable);
        }
        return statementData;
    }

    // list All attribute values for insert/update
    private void listAttributeValues(AppOID entityID, AppAttributeValues attributeValues, AppIdSet idSet, int action) {
        // Top-level call, so lockseq values are added once at the end.
        listAttributeValues(entityID, attributeValues, idSet, action, false);
    }

    // list All attribute values for insert (action 1) or update (action 2)
    private void listAttributeValues(AppOID entityID, AppAttributeValues attributeValues,
        AppIdSet idSet, int action, boolean recursiveDone) {
        // Nested AppAttributeValues are listed recursively with recursiveDone set, so only the
        // outer call adds lockseq values. In the recursion, key lookups in addDMLComponent search
        // the nested values only.
        AppColumnInfo attributeColumnInfo;
        AppMapAttributeInfo attributeInfo;
        AppTableInfo tableInfo;
        Object valueObj;
        String alias;
        AppStatementData statementData;

        for (IAppIterator iterator = attributeValues.begin(); !iterator.atEnd(); iterator.advance()) {
            valueObj = iterator.value();
            // nested attribute values are listed recursively
            if (valueObj instanceof AppAttributeValues)
                listAttributeValues(entityID, (AppAttributeValues) valueObj, idSet, action, true);
            else {
                // Keys of the attribute-value list must be attribute ids; an unknown id ends the
                // build with an AppException.
                attributeInfo = AppDataMappingModel.getMapAttributeInfo((AppOID)iterator.key());
                if (attributeInfo == null)
                    throw new AppException(
                        "Query Builder got undefined attribute "
                            + (AppOID)iterator.key()
                            + " in attribute-value list.");

                // subtype attributes are skipped
                if (attributeInfo.getAttributeTypeInfo().getSystemType()
                    != 157308L) {

                    // retrieve columnkey from attribute
                    attributeColumnInfo = getColumnMapping(attributeInfo, entityID);
                    // An attribute with no column for this entity, after the ancestor walk, ends
                    // the build with an AppException.
                    valueObj = iterator.value();
                    // Check if attribute has a an entryin table
                    if (attributeColumnInfo == null)
                        throw new AppException(
                            "Query Builder got attribute \r\n"
                                + attributeInfo.getName()
                                    + "\r\n in attribute-value list which was not mapped to any db-column");

                    // The value's column decides which table it goes into.
                    tableInfo = attributeColumnInfo.getTableInfo();

                    // Construct the right alias for the right tableTable.
                    alias = !tableInfo.getName().equals(oLeadingTable.getName()) ?
                            createKey(sLeadingAlias, tableInfo.getPrimaryKeyColumn().getID()) : sLeadingAlias;

                    // on insert, attribute 281478465519712 is left out
                    if (iAction != AppQueryActionEnum.INSERT || ((AppAbstractInfo)attributeInfo).getID().longValue() != 281478465519712L){
                        // Get component and add values to the query
                        statementData =
                            addDMLComponent(
                                tableInfo,
                                attributeInfo,
                                attributeValues,
                                idSet,
                                action);
    
                        // Add the columnname and correct value-string.
                         ((AppStatementData) mComponents.get(alias)).addValuePair(attributeColumnInfo, valueObj, attributeInfo.getPrimitiveType());
                    }
                }
            }
        }

        // lockseq and subtype have to be editable through DML.
        if (!recursiveDone) {

            // Every component whose table has a lockseq column gets a lockseq value; the argument
            // is true only for insert.
            Enumeration enumeration = mComponents.elements();
            while (enumeration.hasMoreElements()) {
                statementData = (AppStatementData) enumeration.nextElement();
                if (statementData.hasLockseqColumn())
                    statementData.addLockseqValue(action == 1);
            }

        }

        // On insert, a leading table with a subtype column receives the entity id as its subtype
        // value.
        if (action == 1){
            statementData =(AppStatementData)mComponents.get(sLeadingAlias); // Get component and add values to the query
            if(statementData.hasSubtypeColumn()){
                statementData.addSubtypeValue(entityID);
            }
        }
    }

    // list ids into lists
    private void listIdValues(AppIdSet identifiers, boolean all) {
        // With all set, every component gets the id set. Without it, only the first component
        // whose table name matches the leading table's gets it, and the loop stops there.
        AppStatementData statementData;
        boolean equals;
        for (Enumeration enumeration = mComponents.elements();
            enumeration.hasMoreElements();
            ) {
            statementData = (AppStatementData)enumeration.nextElement();
            // Tables are compared by name, not by object.
            equals =
                statementData.getTableName().equals(oLeadingTable.getName());

            if (all || equals) {
                // The second argument is the negation of forLogging.
                statementData.addIdSet(identifiers, !forLogging);
               	if(!all)
			 	break;
			}
        }
    }
}
