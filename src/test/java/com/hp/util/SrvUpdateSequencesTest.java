package com.hp.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.da.AppConnectionPool;
import com.hp.ifc.da.H2TestServer;
import com.hp.itsm.srv.SrvUpdateSequences;

/**
 * The sequences of the service management tables, set by SrvUpdateSequences' main on the test
 * database: each counter becomes one past the highest id of its table, and the list is shown
 * (without a display, printed).
 */
class SrvUpdateSequencesTest
{
    @Test
    void setsEachCounterPastTheHighestIdOfItsTable(@TempDir Path dir) throws Exception
    {
        TestAppServer.start();
        Connection c = AppConnectionPool.getConnection(11);
        try
        {
            // max stays 0 for an empty table, because max() gives SQL NULL and getLong reads NULL
            // as 0.
            long max = 0;
            ResultSet rs = c.createStatement().executeQuery("select max(ser_id) from itsm_servicecalls");
            if (rs.next())
                max = rs.getLong(1);
            PreparedStatement insert = c.prepareStatement("insert into itsm_servicecalls (ser_id) values (?)");
            // The new id is max + 120, not max + 1. The expected counter of max + 121 can then
            // come only from the highest id, not from a row count.
            insert.setLong(1, max + 120);
            insert.executeUpdate();
            if (!c.getAutoCommit())
                c.commit();

            ToolProcess run = ToolProcess.run(dir, SrvUpdateSequences.class, "-SETTINGS=" + H2TestServer.start());

            assertEquals(0, run.exitCode, run.output);
            assertTrue(run.output.contains("itsm_servicecalls: " + (max + 121)), run.output);
            // Reads the stored counter itself, not just the printed list.
            assertEquals(max + 121, usn(c, 563019801L));
            // a table without rows starts its counter at 1
            rs = c.createStatement().executeQuery("select count(*) from itsm_projects");
            assertTrue(rs.next());
            // This is checked only when itsm_projects is empty, because otherwise its counter
            // depends on the rows that already exist.
            if (rs.getLong(1) == 0)
                assertEquals(1, usn(c, 281478598230022L));
        }
        finally
        {
            c.close();
        }
    }

    private static long usn(Connection c, long entity) throws Exception
    {
        PreparedStatement select = c.prepareStatement("select seq_usn from ifc_sequences where seq_cat_oid = ?");
        select.setLong(1, entity);
        ResultSet rs = select.executeQuery();
        // Each entity must have exactly one counter row.
        assertTrue(rs.next(), "no counter for " + entity);
        long usn = rs.getLong(1);
        assertTrue(!rs.next(), "two counters for " + entity);
        return usn;
    }
}
