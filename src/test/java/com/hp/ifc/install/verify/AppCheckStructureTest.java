package com.hp.ifc.install.verify;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.hp.ifc.install.TestRepository;
import com.hp.ifc.util.AppLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The scripts of repository/tables, parsed and run into the H2 database by the wizard's own code
 * (TestRepository), make a database whose structure check passes; a database without the
 * repository's tables does not pass, and a check after it passes again on a sound one.
 */
class AppCheckStructureTest
{
    @TempDir
    Path dir;

    /**
     * Runs the check (on the given connections, or on those of the default account when null).
     * @return null when it passes, else the lines it logged; the JVM's log file is kept
     */
    private String check(Connection connection) throws Exception
    {
        String log = new File(dir.toFile(), "logStructure.txt").getPath();
        // The check writes to its own log file, so the JVM's log file is remembered here and set
        // back afterwards for later tests.
        String before = AppLog.getLogfile();
        boolean passed = connection == null ? AppCheckStructure.go(log, null, null, null, -1, false)
            : AppCheckStructure.go(log, connection, connection, "sa", 1, false);
        // Flushed before the file is read, so every line the check logged is in it.
        AppLog.flush();
        if (before != null)
            AppLog.setLogFile(before);
        StringBuffer lines = new StringBuffer();
        // Progress lines ("Checking") and stack trace lines are dropped, so a failure message
        // shows only the problems.
        for (String line : Files.readAllLines(new File(log).toPath()))
            if (line.indexOf("Checking") < 0 && !line.trim().startsWith("at "))
                lines.append(line).append('\n');
        return passed ? null : lines.toString();
    }

    @Test
    void theScriptsMakeADatabaseThatPassesTheStructureCheck() throws Exception
    {
        TestRepository.create();

        String problems = check(null);
        assertNull(problems, problems);
    }

    @Test
    void aDatabaseWithoutTheTablesFailsAndTheNextCheckStartsAfresh() throws Exception
    {
        TestRepository.create();
        // An unnamed H2 in-memory database is private to this connection and empty, so none of the
        // repository's tables are there.
        Connection empty = DriverManager.getConnection("jdbc:h2:mem:", "sa", "");
        try
        {
            assertNotNull(check(empty));
        }
        finally
        {
            empty.close();
        }

        // The default account must pass again, so nothing from the failed check is carried into
        // the next one.
        String problems = check(null);
        assertNull(problems, problems);
    }
}
