package com.hp.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.da.AppConnectionPool;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;

/**
 * The enumeration of the external access (what GenerateEnum's main runs after its logon, here
 * with the server's own session): a class of constants for each entity of the API. Its main,
 * started in a folder of its own, logs on to the server of the default account and ends at the
 * licence check.
 */
class GenerateEnumTest
{
    /**
     * Rows are added to the entity tables first, so the generator has an API entity with a label
     * to write a class for.
     */
    @Test
    void writesTheConstantsOfTheEntitiesOfTheApi(@TempDir Path dir) throws Exception
    {
        TestAppServer.start();
        Connection c = AppConnectionPool.getConnection(1);
        try
        {
            // the configuration item becomes an entity of the API, with a label and its text
            PreparedStatement label = c.prepareStatement("insert into rep_labels (lbl_oid, lbl_lockseq, lbl_name) values (?, 1, ?)");
            label.setLong(1, 771000000100L);
            label.setString(2, "ConfigurationItem");
            label.executeUpdate();
            PreparedStatement text = c.prepareStatement("insert into rep_labels_locale (lal_lbl_oid, lal_lng_oid, lal_text) values (?, 1033, ?)");
            text.setLong(1, 771000000100L);
            text.setString(2, "Configuration item");
            text.executeUpdate();
            PreparedStatement entity = c.prepareStatement(
                "update ifc_entities set ent_api = 1, ent_mod_oid = ?, ent_lbl_oid = ? where ent_oid = ?");
            entity.setLong(1, 281478385500257L);
            entity.setLong(2, 771000000100L);
            entity.setLong(3, 796000260L);
            entity.executeUpdate();
            // JDBC's commit throws while auto-commit is on, so it is called only when auto-commit
            // is off.
            if (!c.getAutoCommit())
                c.commit();
        }
        finally
        {
            // Closed in finally, so a failing insert does not leave the connection open.
            c.close();
        }
        // The generator writes under import/src/com/hp/ifc/ext of the folder given to its
        // constructor, and the test reads the file from there.
        Path folder = Files.createDirectories(dir.resolve("import/src/com/hp/ifc/ext"));

        // The method is not public, so reflection reaches it; calling it directly skips main's
        // logon and uses the system session instead.
        Method generate = GenerateEnum.class.getDeclaredMethod("generateEnumAttributes", AppSession.class);
        generate.setAccessible(true);
        // A failure inside the generator comes out as an InvocationTargetException.
        generate.invoke(new GenerateEnum(dir.toFile()), AppWorkflowManager.getSystemSession());

        String source = new String(Files.readAllBytes(folder.resolve("ITSMExternalEnum.java")), StandardCharsets.UTF_8);
        assertTrue(source.contains("public final class ITSMExternalEnum"), source);
        assertTrue(source.contains("public static final class ConfigurationItemDefEnum"), source);
        assertTrue(source.contains("public static final long enOid = 796000260L;"), source);
        assertTrue(source.contains(" = 281480675000324L;"), source);
    }

    @Test
    void itsMainLogsOnToTheServerOfTheDefaultAccount(@TempDir Path dir) throws Exception
    {
        // The keys escape their spaces with a backslash, as the properties format needs, and the
        // file is written in ISO 8859-1, the charset Properties reads from a stream. ToolProcess
        // makes dir the user folder, so the tool finds this file there.
        Files.write(dir.resolve("UserSettings.properties"), ("Accounts/default=A\nAccounts/A/Account\\ Name=admin\n"
            + "Accounts/A/SD\\ Server=localhost:" + TestAppServer.getItpPort() + "\n").getBytes(StandardCharsets.ISO_8859_1));

        ToolProcess run = ToolProcess.run(dir, GenerateEnum.class);
        // The exit code is not asserted because main is expected to stop at the licence check;
        // only the output is checked.
        assertTrue(run.output.contains("2963537924"), run.output);
    }
}
