package com.hp.ifc.install.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.install.common.AppBufferedVector;
import com.hp.ifc.install.common.AppMessage;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The wizard's "turn SQL scripts into statement files" on an Oracle script: the script is parsed
 * (AppStatement with the Oracle dialect of AppStatementOracle) into a statement file, which is
 * read back and written out as the statements the wizard would run; and the Oracle dialect's
 * statement filters, its saving of table data and the statement file underneath.
 */
class AppDatabaseLibTest
{
    @TempDir
    Path dir;

    @BeforeAll
    static void consoleMessages()
    {
        // as the wizard's command line mode does: messages go to the console, not to dialogs
        AppMessage.setconsole(true);
    }

    @AfterAll
    static void dialogMessages()
    {
        AppMessage.setconsole(false);
    }

    /** Parses the script into the statement file; returns the database set it was parsed with. */
    private AppDatabase load(String script, Path bin) throws Exception
    {
        Path sql = dir.resolve("data.sql");
        Files.write(sql, script.getBytes(StandardCharsets.ISO_8859_1));
        AppDatabase db = new AppDatabase(AppDatabaseWizard.ORACLE);
        db.setConsole(true);
        ((AppStatementLib) db.getDataStatement()).setConsole(true);
        db.setDataScriptfilename(sql.toString());
        db.setDataBinaryfilename(bin.toString());
        db.loadDataScript();
        db.aLoadDataScriptThread.join(20000);
        assertFalse(db.aLoadDataScriptThread.isAlive(), "the script loader hangs");
        db.saveDataBin();
        return db;
    }

    @Test
    void aScriptBecomesAStatementFileWithTheSameStatements() throws Exception
    {
        Path bin = dir.resolve("4.5.0test.dsd");
        AppDatabase parsed = load("REM the data script\n"
                + "PROMPT creating\n"
                + "CREATE TABLE ITSM_CODES (\n  COD_OID NUMBER(18),\n  COD_CREATED DATE,\n"
                + "  COD_NAME VARCHAR2(80) NOT NULL\n) TABLESPACE DATA;\n\n"
                + "INSERT INTO itsm_codes (COD_OID, COD_NAME, COD_CREATED) VALUES (1, 'It''s,  open', "
                + "TO_DATE('01/02/03 04:05:06','MM/DD/RR HH24:MI:SS'));\n"
                + "INSERT INTO ITSM_CODES (COD_OID, COD_NAME, COD_CREATED)\n VALUES (2, NULL, SYSDATE);\n"
                + "CREATE VIEW ITSM_V AS SELECT COD_OID FROM ITSM_CODES;\n", bin);
        assertFalse(parsed.getErrorsHappend());
        assertTrue(Files.size(bin) > 0);

        AppDatabase created = new AppDatabase(AppDatabaseWizard.ORACLE);
        created.setConsole(true);
        ((AppStatementLib) created.getDataStatement()).setConsole(true);
        created.setDataBinaryfilename(bin.toString());
        created.loadDataBin();
        Path out = dir.resolve("out.sql");
        created.setDataScriptfilename(out.toString());
        created.saveDataScript();
        assertFalse(created.getErrorsHappend());
        String text = new String(Files.readAllBytes(out), StandardCharsets.ISO_8859_1).replace("\r\n", "\n");
        // comments dropped; the table's tablespace is left to the creation; quoted text kept as is
        assertEquals("CREATE TABLE ITSM_CODES\n( \nCOD_OID NUMBER(18),\nCOD_CREATED DATE,\n"
                + "COD_NAME VARCHAR2(80) NOT NULL \n) \n;\n\n"
                + "INSERT INTO ITSM_CODES\n(\n COD_OID\n,COD_NAME\n,COD_CREATED\n)\nVALUES\n(\n 1\n"
                + ",'It''s,  open'\n,TO_DATE('01/02/03 04:05:06','MM/DD/RR HH24:MI:SS')\n)\n;\n\n"
                + "INSERT INTO ITSM_CODES\n(\n COD_OID\n,COD_NAME\n,COD_CREATED\n)\nVALUES\n(\n 2\n,NULL\n"
                + ",SYSDATE\n)\n;\n\n"
                + "CREATE VIEW ITSM_V  AS SELECT \nCOD_OID\n \nFROM ITSM_CODES \n;\n\n", text);
    }

    @Test
    void aScriptWithErrorsLeavesNoStatementFile() throws Exception
    {
        // a statement the dialect does not know stops the load
        Path bin = dir.resolve("4.5.0bad.dsd");
        assertTrue(load("CREATE TABLE T1 (A NUMBER(1) NOT NULL);\nFOO BAR;\nCREATE TABLE T2 (B NUMBER(1) NOT NULL);\n", bin)
                .getErrorsHappend());
        assertFalse(Files.exists(bin));

        // a last statement without its end marker is an error, not dropped quietly
        Path cut = dir.resolve("4.5.0cut.dsd");
        assertTrue(load("CREATE TABLE T1 (A NUMBER(1) NOT NULL);\nCREATE TABLE T2 (B NUMBER(1) NOT NULL)\n", cut).getErrorsHappend());
        assertFalse(Files.exists(cut));

        // a table needs a NOT NULL column
        Path loose = dir.resolve("4.5.0loose.dsd");
        assertTrue(load("CREATE TABLE T3 (C NUMBER(1));\n", loose).getErrorsHappend());
        assertFalse(Files.exists(loose));
    }

    @Test
    void theDataAfterASkippedTableIsSaved() throws Exception
    {
        AppStatementOracle oracle = new AppStatementOracle(AppDatabaseWizard.ORACLE);
        oracle.setConsole(true);
        // Oracle's dictionary views as tables of their own, the skipped sessions table listed first
        oracle.databaseConnection = DriverManager.getConnection("jdbc:h2:mem:");
        oracle.databaseConnection.createStatement().execute("CREATE TABLE USER_TABLES (TABLE_NAME VARCHAR(30));"
                + "CREATE TABLE USER_TAB_COLUMNS (TABLE_NAME VARCHAR(30), COLUMN_NAME VARCHAR(30));"
                + "CREATE TABLE T1 (A INT); INSERT INTO T1 VALUES (1); INSERT INTO USER_TABLES VALUES ('REP_SESSIONS'), ('T1');"
                + "INSERT INTO USER_TAB_COLUMNS VALUES ('T1', 'A')");
        AppBufferedVector saved = new AppBufferedVector();
        saved.setFilename(dir.resolve("inserts.dsd").toString());
        assertEquals(1, oracle.fetchInsertStatement(saved).size());
        oracle.databaseConnection.close();
    }

    @Test
    void aUserThatCannotBeCreatedIsNotReportedAsCreated() throws Exception
    {
        AppStatementOracle oracle = new AppStatementOracle(AppDatabaseWizard.ORACLE);
        oracle.setConsole(true);
        // tablespaces that exist; the database (H2) refuses Oracle's CREATE USER
        oracle.dbaConnection = DriverManager.getConnection("jdbc:h2:mem:");
        oracle.setUsername("ITSM");
        oracle.setPassword("itsm");
        AppTablespace space = new AppTablespace();
        space.name = "USERS";
        assertFalse(oracle.createUser(space, space, space));
        oracle.dbaConnection.close();
    }

    @Test
    void aStatementThatCannotBeWrittenIsAnErrorAndNotCounted() throws Exception
    {
        AppBufferedVector saved = new AppBufferedVector();
        saved.setFilename(dir.resolve("statements.dsd").toString());
        assertThrows(IOException.class, () -> saved.addElementToDisk(new Object()));
        assertEquals(0, saved.size());
    }

    @Test
    void indexesRenamesViewsAndGrantsAreFilteredAsWritten() throws Exception
    {
        AppStatementOracle oracle = new AppStatementOracle(AppDatabaseWizard.ORACLE);
        oracle.setConsole(true);
        assertEquals(AppStatementMarkers.markerCreateUniqueIndex,
                oracle.filterCreateUniqueIndexStatement("CREATE UNIQUE INDEX IX_A ON T (A);").elementAt(0));
        assertEquals("RENAME OLD_T TO NEW_T", oracle.makeRenameStatement(oracle.filterRenameStatement("RENAME OLD_T TO NEW_T;")));
        // names holding AS or TO
        assertEquals("V_CASES", oracle.filterCreateViewStatement("CREATE VIEW V_CASES AS SELECT A FROM T;").elementAt(1));
        assertEquals("ITSM_HISTORYLINES", oracle.filterGrantStatement("GRANT SELECT ON ITSM_HISTORYLINES TO PUBLIC;").elementAt(2));
        // each added column, the first with precision and scale, the last nullable
        Vector added = oracle.filterAlterTableStatement("ALTER TABLE T ADD (A NUMBER(5,2), B VARCHAR2(10));");
        assertEquals(5, added.size());
        assertEquals("[B, 6, 10, null]", Arrays.toString((String[]) added.elementAt(4)));
        assertEquals("[A, 2, 5,2, NOT NULL]", Arrays.toString((String[]) oracle.filterAlterTableStatement(
                "ALTER TABLE T ADD (A NUMBER(5,2) NOT NULL);").elementAt(3)));
        assertEquals("[B, 2, 10,2, null]", Arrays.toString((String[]) oracle.filterCreateStatement(
                "CREATE TABLE T (A NUMBER(1) NOT NULL, B NUMBER(10,2));").elementAt(3)));
    }

    @Test
    void insertsAreBuiltWithTheirValues() throws Exception
    {
        AppStatementOracle oracle = new AppStatementOracle(AppDatabaseWizard.ORACLE);
        oracle.setConsole(true);
        // no column list, written for Oracle and for SQL Server
        Vector noColumns = oracle.filterInsertStatement("INSERT INTO T VALUES (1, 'a');");
        assertEquals("INSERT INTO T VALUES(1,'a')", oracle.makeInsertStatement(noColumns));
        AppStatementSQLServer sqlServer = new AppStatementSQLServer(AppDatabaseWizard.SQLSERVER);
        sqlServer.setConsole(true);
        assertEquals("INSERT INTO T VALUES(1,N'a')", sqlServer.makeInsertStatement(noColumns));
        // national strings from the first value on
        oracle.setUseUnicode(true);
        assertEquals("INSERT INTO T(A,B)VALUES(N'x',N'y')",
                oracle.makeInsertStatement(oracle.filterInsertStatement("INSERT INTO T (A, B) VALUES ('x', 'y');")));
    }

    @Test
    void directToDiskKeepsTheStatementFile() throws Exception
    {
        AppStatementOracle oracle = new AppStatementOracle(AppDatabaseWizard.ORACLE);
        oracle.setBinaryFilename(dir.resolve("kept.dsd").toString());
        oracle.setDirectToDisk(true);
        oracle.getStatements().addElementToDisk(new Vector());
        assertTrue(Files.exists(dir.resolve("kept.dsd")));
    }
}
