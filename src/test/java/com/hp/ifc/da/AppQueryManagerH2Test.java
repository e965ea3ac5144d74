package com.hp.ifc.da;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hp.ifc.rep.AppException;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.util.marshal.recordset.AppRecordset;

import java.sql.Connection;
import java.sql.Statement;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The data store of dialect 1 (SQL Server) through the pool and the query manager, on the test
 * JVM's H2 server: the statements are joined from the dialect's own texts and where parts (outer
 * join, date range with date parameters, year grouping), as the query builder joins them.
 */
class AppQueryManagerH2Test {

    private static AppSQL sql;

    @BeforeAll
    static void tables() throws Exception {
        H2TestServer.start();
        // A connection from pool 11 shows the pool is already set up in this JVM; otherwise the
        // pool is set up here.
        try {
            AppConnectionPool.getConnection(11).close();
        } catch (AppException e) {
            AppConnectionPool.initConnectionPool();
        }
        // The SQL texts follow the dialect of connection 11.
        sql = AppSQL.sqlClass[AppQueryManager.getDialect(11)];
        Connection c = AppConnectionPool.getConnection(11);
        try {
            Statement s = c.createStatement();
            s.execute("CREATE TABLE h1t_persons (prs_oid DECIMAL(18) NOT NULL, prs_name NVARCHAR(40))");
            s.execute("CREATE TABLE h1t_calls (cal_oid DECIMAL(18) NOT NULL, cal_prs_oid DECIMAL(18), cal_opened DATETIME)");
            s.close();
            c.commit();
        } finally {
            c.close();
        }
    }

    @AfterAll
    static void dropTables() {
        AppQueryManager.executeDMLQuery("DROP TABLE h1t_calls", 11);
        AppQueryManager.executeDMLQuery("DROP TABLE h1t_persons", 11);
    }

    private static String date(int year, int month, int day) {
        // The fixed 10:30 time places every row inside its day, and the update test compares
        // against the same 10:30.
        return sql.toSqlTimeStamp(new AppCalendar(year, month, day, 10, 30, 0));
    }

    @Test
    void outerJoinDateRangeAndYearGrouping() {
        AppQueryManager.executeDMLQuery("INSERT INTO h1t_persons (prs_oid, prs_name) VALUES (1, N'Ann')", 11);
        // The rows are 2023-12-31 and 2024-06-30 for Ann, 2024-01-01 with no person, and
        // 2025-02-01 for Ann.
        AppQueryManager.executeDMLQuery("INSERT INTO h1t_calls (cal_oid, cal_prs_oid, cal_opened) VALUES (1, 1, " + date(2023, 12, 31) + ")", 11);
        AppQueryManager.executeDMLQuery("INSERT INTO h1t_calls (cal_oid, cal_prs_oid, cal_opened) VALUES (2, NULL, " + date(2024, 1, 1) + ")", 11);
        AppQueryManager.executeDMLQuery("INSERT INTO h1t_calls (cal_oid, cal_prs_oid, cal_opened) VALUES (3, 1, " + date(2024, 6, 30) + ")", 11);
        AppQueryManager.executeDMLQuery("INSERT INTO h1t_calls (cal_oid, cal_prs_oid, cal_opened) VALUES (4, 1, " + date(2025, 2, 1) + ")", 11);

        AppSQLTextsLib lib = sql.getSQLLib();
        AppWhereSQL where = sql.getWhereBuilder();
        // Function 7 is the column's year as text. The same expression is used in the select and
        // the group by.
        String year = where.getColumn("A", "cal_opened", true, 7);
        // The outer join keeps call 2, which has no person, and its null name becomes '-'.
        // Criterium -1 with two values gives a range, and timestamp true reads the Doubles as
        // dates. The range 2023-12-01 to 2024-12-31 23:59:59 drops the 2025 call, leaving 2023
        // with 1 call and 2024 with 2 calls, where MAX picks 'Ann' over '-'.
        String query = lib.sSelectOperator + year + lib.sColumnAlias + "0, " + lib.sCountOperator + "A.cal_oid" + lib.sCountClosure
            + lib.sColumnAlias + "1, " + lib.sMaxOperator + lib.sNullTestOperator + "B.prs_name, N'-'" + lib.sNullTestClosure
            + lib.sMaxClosure + lib.sColumnAlias + "2\r\n"
            + lib.sFromOperator + "h1t_calls A" + lib.sANSIOuterJoin + "h1t_persons B" + lib.sANSIOuterJoinWhere
            + "A.cal_prs_oid " + lib.sEqualityOperator + "B.prs_oid\r\n"
            + lib.sWhereOperator + where.getWherePart(new StringBuffer("A.cal_opened "), -1,
                new Double(new AppCalendar(2023, 12, 1, 0, 0, 0).toDouble()),
                new Double(new AppCalendar(2024, 12, 31, 23, 59, 59).toDouble()), false, true, 0) + "\r\n"
            + lib.sGroupBy + year + " ORDER BY 1";

        AppRecordset rs = AppQueryManager.executeQuery(query, 11);

        assertEquals(2, rs.getRecordCount());
        rs.moveFirst();
        assertEquals("2023", rs.getField(0).getString().trim());
        assertEquals(1, rs.getField(1).getInt());
        rs.moveNext();
        assertEquals("2024", rs.getField(0).getString().trim());
        assertEquals(2, rs.getField(1).getInt());
        assertEquals("Ann", rs.getField(2).getString());
    }

    @Test
    void insertAndUpdateWithDate() {
        AppQueryManager.executeDMLQuery("INSERT INTO h1t_calls (cal_oid, cal_prs_oid, cal_opened) VALUES (10, NULL, " + date(2024, 3, 5) + ")", 11);
        int updated = AppQueryManager.executeDMLQuery("UPDATE h1t_calls SET cal_opened = " + date(2024, 11, 9) + " WHERE cal_oid = 10", 11);

        AppRecordset rs = AppQueryManager.executeQuery("SELECT cal_opened, cal_oid FROM h1t_calls WHERE cal_oid = 10", 11);

        assertEquals(1, updated);
        // The date makes a round trip through the dialect's timestamp literal and must come back
        // unchanged.
        assertEquals(new AppCalendar(2024, 11, 9, 10, 30, 0).getTime(), rs.getField(0).getDate());
        // The DECIMAL(18) key reads back as "10", with no decimal places.
        assertEquals("10", rs.getField(1).getString());
    }
}
