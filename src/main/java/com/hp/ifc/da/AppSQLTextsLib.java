package com.hp.ifc.da;

abstract class AppSQLTextsLib
{
    //derived literal tokens for SQL query generation.
    /*** Left brace. */
    String sLeftBrace = "(";
    /*** Right brace. */
    String sRightBrace = ")";
    /*** Space. */
    String sSpace = " ";
    /*** Line feed. */
    String sLineFeed = "\r\n";

    /*** Quote character. */
    char cQuote = '\'';
    /*** Unicode prefix  */
    char cUnicode = 'N';

    //derived operators for SQL query generation.
    /*** Select operator. */
    String sSelectOperator = "SELECT ";
    /*** From operator. */
    String sFromOperator = "FROM ";
    /*** insert operator. */
    String sInsertOperator = "INSERT INTO ";
    /*** insert values operator. */
    String sInsertValuesOperator = ") VALUES (";
    /*** udpate operator. */
    String sUpdateOperator = "UPDATE ";
    /*** udpate set operator. */
    String sUpdateSetOperator = "SET ";
    /*** delete operator. */
    String sDeleteOperator = "DELETE ";
    /*** Where operator. */
    String sWhereOperator = "WHERE ";
    /*** Join operator. */
    String sJoinOperator = "";
    /*** Outer join operator. */
    String sOuterJoinOperator = " (+)";
    /*** ANSI Outer join operator. */
    String sANSIOuterJoin = " LEFT OUTER JOIN ";
    /*** ANSI Outer join condition. */
    String sANSIOuterJoinWhere = " ON ";
    /*** ANSI Inner join operator. */
    String sANSIInnerJoin = " INNER JOIN ";
    /*** Union operator. */
    String sUnionOperator = "\r\nUNION\r\n";
    /*** And operator. */
    String sAndOperator = "AND ";
    /*** Or operator. */
    String sOrOperator = "OR ";
    /*** Not equality. */
    String sNotEqualityOperator ="!= ";
    /*** Not for text operators. */
    String sNotTextOperator = "NOT ";
    /*** Equality. */
    String sEqualityOperator ="= ";
    /*** Equality with NULL. */
    String sEqualityNullOperator ="IS ";
    /*** Range: between  */
    String sRangeOpenOperator = "BETWEEN ";
    /*** Like  */
    String sLikeOperator = "LIKE ";
    /*** Enumeration. */
    String sEnumerationOperator = "IN (";
    /*** Closure for enumeration */
    String sEnumerationClosure = ")";

    /*** Function to test on NULL. */
    String sNullTestOperator = "NVL(";
    /*** Closure to test on NULL. */
    String sNullTestClosure = ")";

    /*** Function for case */
    String sCaseOperator = "DECODE(";
    /*** if block for case */
    String sCaseIfOperator = ",";
    /*** then block for case */
    String sCaseThenOperator = ",";
    /*** default block for case */
    String sCaseDefaultOperator = ",";
    /*** Closure for case */
    String sCaseClosure = ")";

    /*** Function for count. */
    String sCountOperator = "COUNT(";
    /*** Closure for count */
    String sCountClosure = ")";

    /*** Function for sum */
    String sSumOperator = "SUM(";
    /*** Closure for sum */
    String sSumClosure = ")";
    
    /*** Function for avg */
    String sAvgOperator = "AVG(";
    /*** Closure for avg */
    String sAvgClosure = ")";
    
    /*** Function for min */
    String sMinOperator = "MIN(";
    /*** Closure for min */
    String sMinClosure = ")";
    
    /*** Function for max */
    String sMaxOperator = "MAX(";
    /*** Closure for max */
    String sMaxClosure = ")";

    /*** Conversion to year string */
    String sYearOperator = "TO_CHAR(";
    /*** ,'YYYY' */
    String sYearClosure = ",'YYYY')";
    /*** Conversion to month string */
    String sMonthOperator = "TO_CHAR(";
    /*** calendar month number. */
    String sMonthClosure = ",'MM')";
    /** Conversion to date string. */
    String sDateOperator = "TO_CHAR(";
    /** Formatted date */
    String sDateClosure = ",'YYYY MM DD')";
    /** Conversion to quarter string. */
    String sQuarterOperator = "TO_CHAR(";
    /** 'Q' quarter */
    String sQuarterClosure = ",'Q')";
    /** Conversion to week string. */
    String sWeekOperator = "TO_CHAR(";
    /** 'WW' calendar week. */
    String sWeekClosure = ",'WW')";
    /** Conversion to iso week string. */
    String sIsoWeekOperator = "TO_CHAR(";
    /** 'IW' iso standard calendar week. */
    String sIsoWeekClosure = ",'IW')";
    /** Conversion to day of week string. */
    String sDayOfWeekOperator = "TO_CHAR(";
    /** 'D' day of week. */
    String sDayOfWeekClosure = ",'D')";
    /** Conversion to hour string. */
    String sHourOperator = "TO_CHAR(";
    /** 'HH24' + ':00' hour (scope 00 .. 23). */
    String sHourClosure = ",'HH24') || ':00'";

    /** Group by. */
    String sGroupBy = "GROUP BY ";
    /** Group by seperator. */
    String sGroupBySeperator = ",";
    /** Addition. */
    String sAddition = " + ";
    /** Subtraction. */
    String sSubtraction = " - ";
    /** Greater than. */
    String sGreaterOperator = " >";
    /** Less than. */
    String sSmallerOperator = " <";
    /** Range separator. */
    String sRangeSeparator = " AND ";
    /** Enum separator. */
    String sEnumerationSeparator = ",";
    /** Seperator between tablename and item name alias. */
    String sAliasSeparator = ".";

    /** Convertion to numeric. */
    String sConvNumericOperator = "TO_NUMBER(";
    /** Closure for convertion to numeric. */
    String sConvNumericClosure = ")";
    /** Convertion to character. */
    String sConvCharacterOperator = "TO_CHAR(";
    /** Closure for convertion to character. */
    String sConvCharacterClosure = ")";
    /** Convertion to date. */
    String sConvDateOperator = "TO_DATE(";
    /** Quote for convertion to date. */
    String sConvDateQuote = "'";
    /** Closure for convertion to date. */
    String sConvDateClosure = ",'YYYY/MM/DD HH24:MI:SS')";


    /** Current system date and time. */
    String sSystemDate = "SYSDATE";
    /** NULL value in SQL language. */
    String sNullValue = "NULL";
    /** Empty string in SQL language. */
    String sEmptyStringValue = "''";
    /** single space */
    String sSpaceStringValue = "' '";
    /** empty number or numeric row (generates NULL). */
    String sEmptyNumberValue = "NULL";
    
    /** count of all rows. */
    String sCountSemiColumn = "COUNT(*)";
    /** To upper. */
    String sToUpperString = "UPPER(";
    /** Closure to upper. */
    String sToUpperStringClosure = ")";
    /** Length of string. */
    String sLengthOperator = "LENGTH(";
    /** Closure for Length. */
    String sLengthClosure = ")";

    /** Column alias */
    String sColumnAlias = " AS C";
    /** Column alias */
    String sColumnAliasAs = " AS ";
    /** String concatenation. */
    String sConcatenation = "||";
    /** View drop */
    String sDropView = "DROP VIEW ";
    /** View create */
    String sCreateView = "CREATE VIEW ";
    /** View create as clause */
    String sCreateViewClosure = " AS ";
    /** Start of view name */
    String sStartViewName1 = "V";
    /** Start of view name */
    String sStartViewName2 = "_";
    /** view object id column */
    String sViewObjectID = "object_id";
    /** second part for normal entity reference */
    String sViewAddToEntityRef = "_object_id";
    /**max length view name*/
    int maxLengthViewName = 30;
    /** division */
    String sDivide = "/";

    /** Parameter queries are used. */
    boolean useParameterQueries = true;
    /** Parameter string. */
    String sParameter = "?";
    /** Parameter closure. */
    String sParameterClosure = "\u0000";

    /** Convertion to timezone */
    String sConvAtTimezone = "";
    /** Closure for convertion to timezone */
    String sConvAtTimezoneClose = "";

/** Source revision. */
public static final String REVISION = "$Revision: 20 $";
}
