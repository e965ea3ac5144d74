package com.hp.ifc.da;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The SQL Server dialect differs from the default dialect only where its constructor says so. */
class AppSQLTextsLibSqlServerTest
{
    @Test
    void sqlServerReplacesTheOracleTokensItSetsAndKeepsTheRest()
    {
        // The empty anonymous subclass carries only the default dialect's tokens.
        AppSQLTextsLib oracle = new AppSQLTextsLib() { };
        AppSQLTextsLib sqlServer = new AppSQLTextsLibSqlServer();

        assertEquals("DECODE(", oracle.sCaseOperator);
        assertEquals("CASE ", sqlServer.sCaseOperator);
        assertEquals(" END", sqlServer.sCaseClosure);
        assertEquals("ISNULL(", sqlServer.sNullTestOperator);
        assertEquals("+", sqlServer.sConcatenation);
        assertEquals("GETDATE()", sqlServer.sSystemDate);

        // tokens the subclass does not set stay the default dialect's
        assertEquals(oracle.sSelectOperator, sqlServer.sSelectOperator);
        // ISNULL( is closed by the same closure as the default dialect's null test.
        assertEquals(oracle.sNullTestClosure, sqlServer.sNullTestClosure);
        assertEquals(oracle.sParameter, sqlServer.sParameter);
    }
}
