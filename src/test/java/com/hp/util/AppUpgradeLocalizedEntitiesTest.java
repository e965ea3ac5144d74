package com.hp.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.da.AppConnectionPool;
import com.hp.ifc.util.AppLog;

/**
 * The localized entities brought to the languages of the database (what
 * AppUpgradeLocalizedEntities' main runs), in the server's JVM, with a second language: it finds
 * the language and the "new" status of the application texts, and ends without error (the
 * repository scripts hold no entity it counts as localized, so nothing is copied).
 */
class AppUpgradeLocalizedEntitiesTest
{
    @Test
    void runsThroughWithASecondLanguage(@TempDir Path dir) throws Exception
    {
        TestAppServer.start();
        Connection c = AppConnectionPool.getConnection(1);
        String log = AppLog.getLogfile();
        Path file = dir.resolve("logUpgradeLocalizedEntities.txt");
        try
        {
            // A second language, locale 1031, so there is a language besides the first to bring
            // the entities to.
            PreparedStatement language = c.prepareStatement("insert into rep_languages (lng_oid, lng_lockseq, lng_locale) values (?, 1, ?)");
            language.setLong(1, 1031L);
            language.setInt(2, 1031);
            language.executeUpdate();
            // Committed so the tool's own connections see the language.
            if (!c.getAutoCommit())
                c.commit();

            boolean ok = AppUpgradeLocalizedEntities.go(file.toString());

            // Flushed so the log file is complete when it is shown on failure.
            AppLog.flush();
            assertTrue(ok, new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        }
        finally
        {
            // The language is deleted even when the run fails, so the database keeps only the
            // languages it had.
            c.createStatement().executeUpdate("delete from rep_languages where lng_oid = 1031");
            if (!c.getAutoCommit())
                c.commit();
            c.close();
            if (log != null)
                AppLog.setLogFile(log);
        }
    }
}
