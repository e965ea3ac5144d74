package com.hp.ifc.da;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppException;
import com.hp.ifc.types.AppOID;

import org.junit.jupiter.api.Test;

/** The where parts the query builder gets from the where builder of each SQL dialect. */
class AppWhereSQLTest
{
    private static final AppWhereSQL ORACLE = AppSQL.sqlWhereClass[0];
    private static final AppWhereSQL SQLSERVER = AppSQL.sqlWhereClass[1];
    private static final String P = "?";
    private static final String PC = "\u0000";

    /** As the statement data joins them: [AND ](column function + value part). */
    private static String where(AppWhereSQL w, String column, int function, int criterium,
                                Object v1, Object v2, boolean not, boolean timestamp)
    {
        StringBuffer front = new StringBuffer(w.getLogicalOperator(1)).append("(")
            .append(w.getColumn("T1", column, true, function)).append(" ");
        return w.getWherePart(front, criterium, v1, v2, not, timestamp, function)
            .append(w.getRightWhere()).toString();
    }

    @Test
    void theSameConditionsAreWrittenInEachDialect()
    {
        Double noon1970 = new Double(25569.5); // OLE date of 1970-01-01 12:00 UTC
        assertEquals("AND (T2.FK (+) = T1.ID)", ORACLE.getRelationCondition("T2", "FK", true, "T1", "ID").toString());
        assertEquals("AND (T2.FK = T1.ID)", SQLSERVER.getRelationCondition("T2", "FK", true, "T1", "ID").toString());

        assertEquals("AND (T1.OPENED = TO_DATE(" + P + "1970/1/1 12:0:0" + PC + ",'YYYY/MM/DD HH24:MI:SS'))",
            where(ORACLE, "OPENED", 0, 1, noon1970, null, false, true));
        assertEquals("AND (T1.OPENED =  CONVERT(DATETIME," + P + "1970/1/1 12:0:0" + PC + ",120))",
            where(SQLSERVER, "OPENED", 0, 1, noon1970, null, false, true));

        assertEquals("AND (TO_CHAR(T1.OPENED,'YYYY') != " + P + "2020" + PC + ")",
            where(ORACLE, "OPENED", 7, -1, new Integer(2020), null, true, false));
        assertEquals("AND (CONVERT(VARCHAR,DATEPART(YYYY,T1.OPENED)) != " + P + "2020" + PC + ")",
            where(SQLSERVER, "OPENED", 7, -1, new Integer(2020), null, true, false));
    }

    @Test
    void theValueDecidesTheOperatorWhenNoCriteriumIsGiven()
    {
        assertEquals("AND (T1.NAME = " + P + "AB" + PC + ")", where(ORACLE, "NAME", 0, -1, "AB", null, false, false));
        assertEquals("AND (T1.NAME LIKE " + P + "AB%C_" + PC + ")", where(ORACLE, "NAME", 0, -1, "AB*C?", null, false, false));
        assertEquals("AND (T1.NAME NOT LIKE " + P + "AB%" + PC + ")", where(ORACLE, "NAME", 0, -1, "AB*", null, true, false));
        assertEquals("AND (T1.NAME IS NULL)", where(ORACLE, "NAME", 0, -1, null, null, false, false));
        assertEquals("AND (T1.NAME IS NOT NULL)", where(ORACLE, "NAME", 0, -1, null, null, true, false));
        // an empty id list cannot be written as IN (): it is a null test
        assertEquals("AND (T1.ID IS NULL)", where(ORACLE, "ID", 0, -1, new AppOID[0], null, false, false));
        assertEquals("AND (T1.ID = " + P + "5" + PC + ")", where(ORACLE, "ID", 0, -1, new AppOID[] {new AppOID(5)}, null, false, false));
        assertEquals("AND (T1.ID IN (" + P + "1" + PC + "," + P + "2" + PC + "))",
            where(ORACLE, "ID", 0, -1, new AppOID[] {new AppOID(1), new AppOID(2)}, null, false, false));
        // a second value makes a range; without timestamp an Integer is a plain number
        assertEquals("AND (T1.N BETWEEN " + P + "1" + PC + " AND " + P + "2" + PC + ")",
            where(ORACLE, "N", 0, -1, new Integer(1), new Integer(2), false, false));
    }

    @Test
    void criteriumCodesSelectTheOperatorAndUnknownCodesFail()
    {
        Integer five = new Integer(5);
        assertEquals("AND (T1.N  > " + P + "5" + PC + ")", where(SQLSERVER, "N", 0, 2, five, null, false, false));
        assertEquals("AND (T1.N  < " + P + "5" + PC + ")", where(SQLSERVER, "N", 0, 3, five, null, false, false));
        assertEquals("AND (T1.N  >= " + P + "5" + PC + ")", where(SQLSERVER, "N", 0, 4, five, null, false, false));
        assertEquals("AND (T1.N  <= " + P + "5" + PC + ")", where(SQLSERVER, "N", 0, 5, five, null, false, false));
        assertEquals("AND (T1.N != " + P + "5" + PC + ")", where(SQLSERVER, "N", 0, 1, five, null, true, false));
        assertEquals("AND (T1.N NOT BETWEEN " + P + "1" + PC + " AND " + P + "5" + PC + ")",
            where(SQLSERVER, "N", 0, 6, new Integer(1), five, true, false));
        assertEquals("AND (T1.N IS NULL)", where(SQLSERVER, "N", 0, 11, null, null, false, false));
        assertEquals("AND (T1.N NOT IN (" + P + "1" + PC + "," + P + "5" + PC + "))",
            where(SQLSERVER, "N", 0, 8, new Object[] {new Integer(1), five}, null, true, false));
        assertThrows(AppException.class, () -> where(SQLSERVER, "N", 0, 10, five, null, false, false));
        assertThrows(AppException.class, () -> where(SQLSERVER, "N", 0, 99, five, null, false, false));
    }

    @Test
    void longIdListsAreSplitIntoGroupedInLists()
    {
        AppOID[] ids = new AppOID[1100];
        for (int i = 0; i < ids.length; i++)
            ids[i] = new AppOID(i + 1);

        String in = where(ORACLE, "ID", 0, -1, ids, null, false, false);
        assertTrue(in.startsWith("AND ((T1.ID IN (" + P + "1" + PC + ","), in.substring(0, 40));
        assertEquals(3, count(in, "T1.ID IN ("));
        assertEquals(2, count(in, ") OR T1.ID IN ("));
        assertEquals(count(in, "("), count(in, ")"));
        // 512 + 512 + 76 values; the last list starts with the 1025th
        String last = in.substring(in.lastIndexOf("IN ("));
        assertTrue(last.startsWith("IN (" + P + "1025" + PC + ","), last.substring(0, 20));
        assertEquals(76, count(last, P));
        assertTrue(in.endsWith(P + "1100" + PC + ")))"));

        String notIn = where(ORACLE, "ID", 0, -1, ids, null, true, false);
        assertEquals(3, count(notIn, "T1.ID NOT IN ("));
        assertEquals(2, count(notIn, ") AND T1.ID NOT IN ("));
        assertEquals(count(notIn, "("), count(notIn, ")"));
    }

    @Test
    void withoutParameterQueriesValuesAreQuotedLiterals()
    {
        AppSQL.sqlClass[0].setUseParameterQueries(false);
        try
        {
            assertEquals("AND (T1.NAME = N'O''Brien')", where(ORACLE, "NAME", 0, -1, "O'Brien", null, false, false));
            assertEquals("AND (T1.NAME LIKE N'AB%')", where(SQLSERVER, "NAME", 0, -1, "AB*", null, false, false));
            assertEquals("AND (T1.OPENED = TO_DATE('1970/1/1 12:0:0','YYYY/MM/DD HH24:MI:SS'))",
                where(ORACLE, "OPENED", 0, 1, new Double(25569.5), null, false, true));
        }
        finally
        {
            AppSQL.sqlClass[0].removeUseParamterQueries();
        }
    }

    private static int count(String s, String part)
    {
        int n = 0;
        for (int i = s.indexOf(part); i >= 0; i = s.indexOf(part, i + part.length()))
            n++;
        return n;
    }
}
