package com.hp.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.hp.ifc.da.H2TestServer;

/**
 * The cleaner of a database user, run from its main on a database of its own (on the test
 * database server): the foreign keys and the tables of the user go. (Here it then stops with
 * exit code 1 at its last step, the view V0000_LABELS: the stand-in has no SYSCOMMENTS.)
 */
class CleanDatabaseUserTest
{
    @Test
    void dropsTheForeignKeysAndTablesOfTheUser(@TempDir Path dir) throws Exception
    {
        Properties settings = new Properties();
        InputStream in = new FileInputStream(H2TestServer.start());
        try
        {
            settings.load(in);
        }
        finally
        {
            in.close();
        }
        // Both accounts get the instance cleanuser, a database of its own, so the cleaner touches
        // nothing of the shared test database.
        String port = settings.getProperty("Database Accounts/Account1/11/Port");
        settings.setProperty("Database Accounts/Account1/1/Instance", "cleanuser");
        settings.setProperty("Database Accounts/Account1/11/Instance", "cleanuser");
        Path file = dir.resolve("ServerSettings.properties");
        OutputStream out = new FileOutputStream(file.toFile());
        try
        {
            settings.store(out, null);
        }
        finally
        {
            out.close();
        }
        // The same database and the account 11 user, in SQL Server mode with case-insensitive
        // names.
        Connection c = DriverManager.getConnection("jdbc:h2:tcp://localhost:" + port
            + "/cleanuser;MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE",
            settings.getProperty("Database Accounts/Account1/11/User"),
            settings.getProperty("Database Accounts/Account1/11/Password"));
        try
        {
            Statement s = c.createStatement();
            // The tables go into schema DBO, the one the check below reads.
            s.execute("CREATE SCHEMA IF NOT EXISTS DBO");
            s.execute("SET SCHEMA DBO");
            s.execute("create table t_a (a_id int not null primary key)");
            // t_b references t_a, so the foreign key must go before t_a can be dropped.
            s.execute("create table t_b (b_id int not null, b_a_id int, "
                + "constraint fk_b_a foreign key (b_a_id) references t_a (a_id))");

            // The exit code is not checked: the run ends with 1 at its last step.
            ToolProcess run = ToolProcess.run(dir, CleanDatabaseUser.class, "-SETTINGS=" + file);

            // The output shows that the key was dropped by name.
            assertTrue(run.output.contains("ALTER TABLE t_b DROP CONSTRAINT fk_b_a"), run.output);
            ResultSet rs = s.executeQuery("select TABLE_NAME from INFORMATION_SCHEMA.TABLES where TABLE_SCHEMA = 'DBO'");
            // Not one table is left in DBO.
            assertFalse(rs.next(), run.output);
        }
        finally
        {
            c.close();
        }
    }
}
