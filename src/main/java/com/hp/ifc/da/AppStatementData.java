package com.hp.ifc.da;

import com.hp.ifc.io.IAppPersistable;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.db.AppColumnInfo;
import com.hp.ifc.rep.db.AppDataMappingModel;
import com.hp.ifc.rep.db.AppTableInfo;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppIdSet;
import com.hp.ifc.util.marshal.AppQueryActionEnum;
import com.hp.ifc.util.marshal.IAppIterator;

import java.util.Vector;

/**
 * The part of a statement that concerns one table: its alias (T1, T2 ...), how it is joined to
 * the table it hangs on, the selected columns or the columns and values of an insert or update,
 * and its where parts. A where part is the SQL text of one condition with its logical operator
 * in front ("AND (T2.name = ?x)"); the statement builders refer to it by its index.
 */
class AppStatementData
{
    private final AppSQL oSql;
    private final AppSQLTextsLib oLib;
    private final AppWhereSQL oWhere;
    private final String tableAlias;
    private final AppOID tableOID;
    private final AppTableInfo tableInfo;
    private final int action;
    private final AppStatementData tableRef;
    private final boolean outerJoin;
    private final String key;

    private final Vector columnNames = new Vector();
    private final Vector columnValues = new Vector();
    /**
     * whereParts is only ever appended to, because the statement builders keep indexes into it.
     */
    private final Vector whereParts = new Vector();
    /** the join conditions of this table (for an ANSI join clause) */
    private final Vector joinConditions = new Vector();
    /** the relation conditions of an outer join, without the outer join marker */
    Vector vNoOuterWhere = new Vector();

    /**
     * @param sql the statement builder of the dialect
     * @param tableAlias the alias of the table in the statement (T1, T2 ...)
     * @param tableOID the table
     * @param action the action of the query (AppQueryActionEnum)
     * @param tableRef the table this one is joined to, null for none
     * @param outerJoin whether the table is joined by an outer join
     * @param key the name the query builder keeps this data under
     */
    AppStatementData(AppSQL sql, String tableAlias, AppOID tableOID, int action,
                     AppStatementData tableRef, boolean outerJoin, String key)
    {
        this.oSql = sql;
        this.oLib = sql.getSQLLib();
        this.oWhere = sql.getWhereBuilder();
        this.tableAlias = tableAlias;
        this.tableOID = tableOID;
        // An unknown table fails at once, so the other methods use tableInfo without a null check.
        this.tableInfo = AppDataMappingModel.getTableInfo(tableOID);
        if (tableInfo == null)
            throw new AppException("Query Builder got unknown table " + tableOID + ".");
        this.action = action;
        this.tableRef = tableRef;
        this.outerJoin = outerJoin;
        this.key = key;
    }

    // ---------------------------------------------------------------- the table

    String getTableAlias() { return tableAlias; }
    AppOID getTableOID() { return tableOID; }
    String getTableName() { return tableInfo.getName(); }
    String getKey() { return key; }
    boolean getOuterJoin() { return outerJoin; }

    AppColumnInfo getPrimaryKey()
    {
        return tableInfo.getPrimaryKeyColumn();
    }

    /**
     * The column of this table that holds the key of the table it hangs on (its primary key
     * when it hangs on none); null when no column refers to that table.
     */
    AppColumnInfo getIdKey()
    {
        // A table joined to nothing, or to itself, is keyed by its primary key.
        if (tableRef == null || tableRef.getTableOID().equals(tableOID))
            return getPrimaryKey();
        try
        {
            return tableInfo.getForeignKey(tableRef.getTableOID());
        }
        catch (AppException e)
        {
            // getForeignKey throws when no column refers to tableRef. addIdSet then falls back to
            // the primary key.
            return null;
        }
    }

    boolean hasSubtypeColumn() { return tableInfo.getSubTypeColumn() != null; }
    AppColumnInfo getSubtypeColumn() { return tableInfo.getSubTypeColumn(); }
    boolean hasLockseqColumn() { return tableInfo.getLockseqColumn() != null; }

    /**
     * Columns in an insert, update or delete are written without the table alias (see buildPart).
     */
    private boolean isDML()
    {
        return action == AppQueryActionEnum.INSERT || action == AppQueryActionEnum.UPDATE || action == AppQueryActionEnum.DELETE;
    }

    // ---------------------------------------------------------------- columns and values

    /**
     * Adds a column (a select item, or a column of an insert or update).
     */
    void addColumnName(String column)
    {
        columnNames.addElement(column);
    }

    /**
     * These vectors are handed out as they stand. addColumnName adds a name without a value, so
     * names and values line up by index only when every column came through addValuePair or
     * addLockseqValue.
     */
    Vector getColumnNames() { return columnNames; }
    Vector getColumnValues() { return columnValues; }

    /**
     * Adds a column and its value to an insert or update.
     */
    void addValuePair(AppColumnInfo column, Object value)
    {
        addValuePair(column, value, -1);
    }

    /**
     * Adds a column and its value; the value of a date (primitive type 1) is written as a time
     * stamp.
     */
    void addValuePair(AppColumnInfo column, Object value, int primitiveType)
    {
        String name = column.getName();
        String sqlValue = toSqlValue(value, primitiveType);
        // A column given twice keeps one entry holding the later value, which keeps names and
        // values in step by index.
        int i = columnNames.indexOf(name);
        if (i >= 0)
        {
            columnValues.setElementAt(sqlValue, i);
        }
        else
        {
            columnNames.addElement(name);
            columnValues.addElement(sqlValue);
        }
    }

    private String toSqlValue(Object value, int primitiveType)
    {
        if (value == null)
            return oLib.sNullValue;
        if (value instanceof AppCalendar)
            return oSql.toSqlTimeStamp((AppCalendar) value);
        // The order of the tests matters. A Double or String is written as a time stamp only for
        // primitive type 1, so the same Double is a time stamp with type 1 and a plain number with
        // -1.
        if (primitiveType == 1 && (value instanceof Double || value instanceof String))
            return oSql.toSqlTimeStamp(value);
        if (value instanceof AppOID || value instanceof String || value instanceof Number
            || value instanceof Boolean || value instanceof IAppPersistable || value instanceof Object[])
            return oSql.toSql(value);
        // any other value object (e.g. an empty marker) stands for no value
        return oLib.sNullValue;
    }

    /**
     * Adds the lock sequence: 1 for an insert, one more than before for an update.
     */
    void addLockseqValue(boolean insert)
    {
        AppColumnInfo lock = tableInfo.getLockseqColumn();
        if (lock == null)
            return;
        String name = lock.getName();
        // An update writes the column name plus 1, so the database raises its current value; a row
        // at 4 becomes 5. Any value set for the column before is replaced.
        String value = insert ? oSql.toSql(new Integer(1)) : name + oLib.sAddition + "1";
        int i = columnNames.indexOf(name);
        if (i >= 0)
        {
            columnValues.setElementAt(value, i);
        }
        else
        {
            columnNames.addElement(name);
            columnValues.addElement(value);
        }
    }

    /**
     * Adds the subtype (the entity of the object) to an insert.
     */
    void addSubtypeValue(AppOID entityID)
    {
        AppColumnInfo col = getSubtypeColumn();
        // Tables without a subtype column are left as they are.
        if (col != null)
            addValuePair(col, entityID);
    }

    // ---------------------------------------------------------------- where parts

    Vector getWhereParts() { return whereParts; }

    /**
     * Adds a where part given as text (a join condition); returns its index.
     */
    int addWherePart(String part)
    {
        // Every join condition is also kept for the ANSI join clause that getFromLines writes.
        joinConditions.addElement(part);
        // In an ANSI outer join the condition must stand in the join clause, because in the where
        // it would drop the rows the outer join adds. The neutral part keeps the returned index
        // valid.
        if (oSql.supportsANSIJoin() && outerJoin)
        {
            // the condition is written in the join clause; the where keeps a neutral part
            whereParts.addElement(oWhere.getLogicalOperator(1) + oLib.sLeftBrace + "1 = 1" + oLib.sRightBrace);
        }
        else
        {
            whereParts.addElement(part);
        }
        return whereParts.size() - 1;
    }

    /**
     * Adds a condition on a column of this table; returns its index.
     * @param logicalOperator 1 AND, 2 OR
     * @param criteriumOperator the operator (AppCriteriumOperatorEnum), -1 to follow the value
     * @param braces not used; the where tree groups the parts
     * @param bNot the negation
     * @param bTimestamp the values are dates
     * @param bOuterJoin the condition takes part in the outer join of the table
     * @param bWithTable the column is written with the table alias
     * @param function the function on the column, 0 or less for none
     */
    int addWherePart(int logicalOperator, int criteriumOperator, AppColumnInfo column,
                     Object value1, Object value2, StringBuffer braces, boolean bNot,
                     boolean bTimestamp, boolean bOuterJoin, boolean bWithTable, int function)
    {
        // Parts added through this overload are always case sensitive, and braces is ignored.
        whereParts.addElement(buildPart(logicalOperator, criteriumOperator, column, value1, value2,
            bNot, bTimestamp, bOuterJoin, bWithTable, true, function, "", ""));
        return whereParts.size() - 1;
    }

    /**
     * Adds a condition of a criterium of the where tree; returns its index.
     */
    int addWhereTreePart(int logicalOperator, int criteriumOperator, AppColumnInfo column,
                         Object value1, Object value2, StringBuffer braces, boolean bNot,
                         boolean bTimestamp, boolean bOuterJoin, boolean bWithTable,
                         boolean caseSensitive, int function)
    {
        return addWhereTreePartNotEqualOrNull(logicalOperator, criteriumOperator, column, value1, value2,
            braces, bNot, bTimestamp, bOuterJoin, bWithTable, caseSensitive, function, "", "");
    }

    /**
     * As addWhereTreePart, with a text just after the logical operator (prefix) and one at the
     * end (suffix), to put two parts in one pair of braces.
     */
    int addWhereTreePartNotEqualOrNull(int logicalOperator, int criteriumOperator, AppColumnInfo column,
                                       Object value1, Object value2, StringBuffer braces, boolean bNot,
                                       boolean bTimestamp, boolean bOuterJoin, boolean bWithTable,
                                       boolean caseSensitive, int function, String prefix, String suffix)
    {
        whereParts.addElement(buildPart(logicalOperator, criteriumOperator, column, value1, value2,
            bNot, bTimestamp, bOuterJoin, bWithTable, caseSensitive, function, prefix, suffix));
        return whereParts.size() - 1;
    }

    private String buildPart(int logicalOperator, int criteriumOperator, AppColumnInfo column,
                             Object value1, Object value2, boolean bNot, boolean bTimestamp,
                             boolean bOuterJoin, boolean bWithTable, boolean caseSensitive,
                             int function, String prefix, String suffix)
    {
        // Matching that ignores case upper-cases both the column and the string values. Dates and
        // values that are not strings are compared as they are.
        boolean upper = !caseSensitive && !bTimestamp && (value1 instanceof String || value2 instanceof String);
        if (upper)
        {
            if (value1 instanceof String)
                value1 = ((String) value1).toUpperCase();
            if (value2 instanceof String)
                value2 = ((String) value2).toUpperCase();
        }
        StringBuffer front = new StringBuffer();
        front.append(oWhere.getLogicalOperator(logicalOperator)).append(prefix).append(oLib.sLeftBrace);
        // Columns of DML statements get no alias, and a function of 0 or less is passed on as 0.
        String col = oWhere.getColumn(tableAlias, column.getName(), bWithTable && !isDML(), function > 0 ? function : 0);
        if (upper)
            front.append(oLib.sToUpperString).append(col).append(oLib.sToUpperStringClosure);
        else
            front.append(col);
        // The dialect's outer join marker is written right after the column.
        if (bOuterJoin)
            front.append(oLib.sOuterJoinOperator);
        front.append(oLib.sSpace);
        StringBuffer part = oWhere.getWherePart(front, criteriumOperator, value1, value2, bNot, bTimestamp, function);
        // a yes/no never set is no, as the objects read it (getValueAsBoolean)
        if (Boolean.FALSE.equals(value1) && value2 == null && !bNot && (criteriumOperator == -1 || criteriumOperator == 1))
            part.append(oLib.sSpace).append(oLib.sOrOperator).append(col).append(oLib.sSpace).append(oWhere.getNullCondition(false));
        part.append(oWhere.getRightWhere()).append(suffix);
        return part.toString();
    }

    /**
     * Restricts the table to the rows of the language (an insert writes its row of the
     * language); returns the index of the where part, -1 without one.
     */
    int setLocalization(AppColumnInfo column, Integer locale)
    {
        if (column == null)
            return -1;
        // An insert has no where, so the language is written as the column's value instead.
        if (action == AppQueryActionEnum.INSERT)
        {
            addValuePair(column, locale);
            return -1;
        }
        // The condition takes the outer join flag of the table, so the restriction does not turn
        // the outer join into an inner one.
        return addWherePart(1, -1, column, locale, null, new StringBuffer(), false, false, outerJoin, true, -1);
    }

    /**
     * Restricts an update or delete to the objects of the ids; with checkLock each object must
     * still have the lock sequence of the set (a change by someone else makes the statement
     * change fewer rows).
     */
    void addIdSet(AppIdSet ids, boolean checkLock)
    {
        // Falls back to the primary key when no column refers to the table this one hangs on.
        AppColumnInfo idKey = getIdKey();
        if (idKey == null)
            idKey = getPrimaryKey();
        AppColumnInfo lock = checkLock ? tableInfo.getLockseqColumn() : null;
        Vector keys = new Vector();
        Vector locks = new Vector();
        for (IAppIterator it = ids.begin(); !it.atEnd(); it.advance())
        {
            keys.addElement(it.key());
            locks.addElement(it.value());
        }
        // Without a lock check, all ids go into one condition on the key column, given as an
        // AppOID array.
        if (lock == null)
        {
            AppOID[] values = new AppOID[keys.size()];
            keys.copyInto(values);
            whereParts.addElement(buildPart(1, -1, idKey, values, null, false, false, false, false, true, 0, "", ""));
            return;
        }
        // With a lock check, each id is paired with its own lock sequence: AND ((key = k1 AND lock
        // = s1) OR (key = k2 AND lock = s2)). A row changed since it was read has a higher
        // sequence and is not matched. The columns carry no alias here.
        StringBuffer sb = new StringBuffer();
        sb.append(oWhere.getLogicalOperator(1)).append(oLib.sLeftBrace);
        for (int i = 0; i < keys.size(); i++)
        {
            if (i > 0)
                sb.append(oLib.sSpace).append(oWhere.getLogicalOperator(2));
            sb.append(oLib.sLeftBrace);
            sb.append(idKey.getName()).append(oLib.sSpace).append(oLib.sEqualityOperator).append(oSql.toSql(keys.elementAt(i)));
            sb.append(oLib.sSpace).append(oWhere.getLogicalOperator(1));
            sb.append(lock.getName()).append(oLib.sSpace).append(oLib.sEqualityOperator).append(oSql.toSql(locks.elementAt(i)));
            sb.append(oLib.sRightBrace);
        }
        sb.append(oLib.sRightBrace);
        whereParts.addElement(sb.toString());
    }

    // ---------------------------------------------------------------- from clause

    /**
     * The entry of the table in the from clause: ", table alias" for joins in the where clause;
     * for ANSI joins the table itself for the first table, a join clause with its conditions
     * for the others.
     */
    StringBuffer getFromLines()
    {
        StringBuffer sb = new StringBuffer();
        // Without ANSI joins every table is a separated entry of the from clause, and its join
        // conditions stay in the where.
        if (!oSql.supportsANSIJoin())
        {
            sb.append(oLib.sEnumerationSeparator).append(oLib.sSpace).append(getTableName()).append(oLib.sSpace).append(tableAlias);
            return sb;
        }
        if (tableRef == null)
        {
            sb.append(getTableName()).append(oLib.sSpace).append(tableAlias);
            return sb;
        }
        sb.append(outerJoin ? oLib.sANSIOuterJoin : oLib.sANSIInnerJoin);
        sb.append(getTableName()).append(oLib.sSpace).append(tableAlias);
        sb.append(oLib.sANSIOuterJoinWhere);
        // joinConditions take precedence over vNoOuterWhere. When both are empty, the condition 1
        // = 1 keeps the join clause valid.
        Vector conditions = !joinConditions.isEmpty() ? joinConditions : vNoOuterWhere;
        if (conditions.isEmpty())
        {
            sb.append(oLib.sLeftBrace).append("1 = 1").append(oLib.sRightBrace);
        }
        else
        {
            for (int i = 0; i < conditions.size(); i++)
            {
                String c = (String) conditions.elementAt(i);
                // A condition added as a where part starts with its AND. It is cut off here so
                // that exactly one AND stands between any two conditions.
                if (c.startsWith(oLib.sAndOperator))
                    c = c.substring(oLib.sAndOperator.length());
                if (i > 0)
                    sb.append(oLib.sSpace).append(oLib.sAndOperator);
                sb.append(c);
            }
        }
        return sb;
    }

    public String toString()
    {
        return tableAlias + " " + getTableName() + " " + columnNames + " " + whereParts;
    }

public static final String REVISION = "$Revision: 1 $";
}
