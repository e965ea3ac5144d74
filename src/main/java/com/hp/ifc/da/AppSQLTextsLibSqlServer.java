/*
 * Adapts the inherited SQL text fragments to SQL Server syntax by reassigning fields in the
 * constructor; fields not reassigned keep the base values. Each operator and closure pair wraps an
 * expression, so the year of column d becomes CONVERT(VARCHAR,DATEPART(YYYY,d)).
 */
package com.hp.ifc.da;

class AppSQLTextsLibSqlServer extends AppSQLTextsLib
{
 AppSQLTextsLibSqlServer()
    {
      super();

      sNullTestOperator = "ISNULL(";
      // Empty outer-join marker, so no " (+)" suffix is appended.
      sOuterJoinOperator = "";
      
      // Filled in the same order as DECODE, this gives CASE x WHEN 1 THEN 'a' ELSE 'b' END.
      sCaseOperator = "CASE ";
      sCaseIfOperator = " WHEN ";
      sCaseThenOperator = " THEN ";
      sCaseDefaultOperator = " ELSE ";
      sCaseClosure = " END";
      
      sConvNumericOperator = " CAST(";
      sConvNumericClosure = " AS NUMERIC)";
      sConvCharacterOperator = " CAST(";
      sConvCharacterClosure = " AS CHAR)";
      sConvDateOperator = " CONVERT(DATETIME,";
      sConvDateClosure = ",120)";
      sEmptyStringValue = " CAST(NULL AS CHAR)";
      
      sYearOperator = "CONVERT(VARCHAR,DATEPART(YYYY,";
      sYearClosure = "))";
      sMonthOperator = "SUBSTRING(CONVERT(VARCHAR,";
      // Style 112 yields yyyymmdd, so characters 5 and 6 are the month.
      sMonthClosure = ",112),5,2)";
      sQuarterOperator = "CONVERT(VARCHAR,DATEPART(Q,";
      sQuarterClosure = "))";
      sWeekOperator = "CONVERT(VARCHAR,DATEPART(WW,";
      sWeekClosure = "))";
      //no ISO week support yet, plain week is used
      sIsoWeekOperator = "CONVERT(VARCHAR,DATEPART(WW,";
      sIsoWeekClosure = "))";
      sDateOperator = "CONVERT(VARCHAR,";
      sDateClosure = ",102)";
      sDayOfWeekOperator = "CONVERT(VARCHAR,DATEPART(DW,";
      sDayOfWeekClosure = "))";
      sHourOperator = "SUBSTRING(CONVERT(VARCHAR,";
      // Style 114 starts with the 24-hour hour, so its first two characters take ':00' through +,
      // the SQL Server concatenation.
      sHourClosure = ",114),1,2) + ':00'";

      sSystemDate = "GETDATE()";
      //no 'concat' function, use '+ ' instead
      /** String concatenation. */
      sConcatenation = "+";
      sLengthOperator = "LEN(";
      sLengthClosure = ")";
      //views are created in the DBO schema
      sDropView = "DROP VIEW DBO.";
      sCreateView = "CREATE VIEW DBO.";
      sConvAtTimezone = " CAST(";
      sConvAtTimezoneClose = " AS DECIMAL)";
    }
public static final String REVISION = "$Revision: 12 $";
}
