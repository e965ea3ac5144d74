package com.hp.ifc.install.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.da.AppConnectionPool;
import com.hp.ifc.install.TestRepository;
import com.hp.ifc.install.common.AppBufferedVector;

import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Saving the database into statement files (-LOADDATABASE) on the database the scripts make:
 * the tables are saved with their NOT NULL columns, which their primary keys need when the
 * saved files create a database again, and their rows with the dates on the 24-hour clock.
 */
class AppStatementSQLServerTest
{
    @TempDir
    Path dir;

    @Test
    void savedTablesKeepTheirNotNullColumns() throws Exception
    {
        // Each test closes its own connection in its finally block.
        AppStatementSQLServer data = statement();
        try
        {
            AppBufferedVector saved = new AppBufferedVector();
            saved.setFilename(dir.resolve("saved.dsd").toString());
            // The statements are saved to the file and loaded back, so the checks see what the
            // file holds, not the buffer in memory.
            data.fetchCreateTableStatement(saved).save();
            saved.load();

            String[] version = null;
            String[] site = null;
            while (saved.hasMoreElements())
            {
                // Each saved table is a Vector: at 1 its name, at 2 and 3 its first columns as
                // String arrays with the name at 0 and the null rule at 3.
                Vector table = (Vector) saved.getNextElement();
                if ("IFC_SYSTEM".equalsIgnoreCase((String) table.elementAt(1)))
                {
                    version = (String[]) table.elementAt(2);
                    site = (String[]) table.elementAt(3);
                }
            }
            saved.close();
            // Lower-cased, because the case of the saved column name follows the database.
            assertEquals("sys_version", version[0].toLowerCase());
            assertEquals("NOT NULL", version[3]);
            assertEquals("NOT NULL", site[3]);
        }
        finally
        {
            data.databaseConnection.close();
        }
    }

    @Test
    void savedDatesKeepTheHourOfTheDay() throws Exception
    {
        AppStatementSQLServer data = statement();
        try
        {
            AppBufferedVector saved = new AppBufferedVector();
            saved.setFilename(dir.resolve("inserts.dsd").toString());
            data.fetchInsertStatement(saved).save();
            saved.load();

            // the first item of the scripts ends on 03/08/24 00:00:00, which is midnight, not noon
            Vector dates = new Vector();
            while (saved.hasMoreElements())
            {
                Vector row = (Vector) saved.getNextElement();
                // All values of every ITEMS row are gathered, and the date is looked for among
                // them as the quoted literal the file holds.
                if ("ITEMS".equalsIgnoreCase((String) row.elementAt(1)))
                    dates.addAll(row);
            }
            saved.close();
            // Hour 00 is the 24-hour clock; on a 12-hour clock midnight reads 12, the same as
            // noon.
            assertTrue(dates.contains("'03/08/2024 00:00:00'"), dates.toString());
        }
        finally
        {
            data.databaseConnection.close();
        }
    }

    /** The wizard's statement set of SQL Server on the data store of the scripts' database. */
    private static AppStatementSQLServer statement() throws Exception
    {
        // The database is made first, so the pooled connection reaches the tables the scripts
        // create.
        TestRepository.create();
        AppStatementSQLServer data = new AppStatementSQLServer(1);
        data.setConsole(true);
        data.databaseConnection = AppConnectionPool.getConnection(11);
        return data;
    }
}
