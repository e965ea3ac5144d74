package com.hp.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.da.AppConnectionPool;
import com.hp.ifc.util.AppLog;

/**
 * The functional ids of the configuration items (what AppAddFunctionalID's main runs), in the
 * server's JVM: the items without one get the next numbers after the highest, and the counter
 * of the entity follows.
 */
class AppAddFunctionalIDTest
{
    @Test
    void numbersTheItemsWithoutAFunctionalId(@TempDir Path dir) throws Exception
    {
        TestAppServer.start();
        Connection c = AppConnectionPool.getConnection(11);
        String log = AppLog.getLogfile();
        try
        {
            // Highest id so far. On an empty table max is SQL NULL, which getLong reads as 0.
            ResultSet rs = c.createStatement().executeQuery("select max(cit_id) from itsm_configuration_items");
            long max = rs.next() ? rs.getLong(1) : 0;
            PreparedStatement insert = c.prepareStatement(
                "insert into itsm_configuration_items (cit_oid, cit_lockseq, cit_id) values (?, 1, ?)");
            // Three new items: the first gets max + 10, the others no id.
            long[] oids = {771000000001L, 771000000002L, 771000000003L};
            for (int i = 0; i < oids.length; i++)
            {
                insert.setLong(1, oids[i]);
                if (i == 0)
                    insert.setLong(2, max + 10);
                else
                    insert.setNull(2, java.sql.Types.NUMERIC);
                insert.executeUpdate();
            }
            // Committed so the tool's own connections see the rows.
            if (!c.getAutoCommit())
                c.commit();

            // The tool writes its own log file, shown when it fails. The server's log file is
            // restored in finally.
            assertTrue(AppAddFunctionalID.go(dir.resolve("logAddFunctionalID.txt").toString()),
                new String(Files.readAllBytes(dir.resolve("logAddFunctionalID.txt"))));

            PreparedStatement select = c.prepareStatement("select cit_id from itsm_configuration_items where cit_oid = ?");
            HashSet<Long> given = new HashSet<Long>();
            // From 1: only the items that had no id.
            for (int i = 1; i < oids.length; i++)
            {
                select.setLong(1, oids[i]);
                rs = select.executeQuery();
                assertTrue(rs.next());
                given.add(Long.valueOf(rs.getLong(1)));
            }
            // A set: which of the two gets which number is not checked.
            assertEquals(new HashSet<Long>(Arrays.asList(Long.valueOf(max + 11), Long.valueOf(max + 12))), given);
            rs = c.createStatement().executeQuery("select seq_usn from ifc_sequences where seq_cat_oid = 796000260");
            assertTrue(rs.next());
            // The entity's counter ends one past the last id given, at max + 13.
            assertEquals(max + 13, rs.getLong(1));
        }
        finally
        {
            c.close();
            if (log != null)
                AppLog.setLogFile(log);
        }
    }
}
