package com.hp.ifc.install;

import com.hp.ifc.da.H2TestServer;
import com.hp.ifc.install.common.AppMessage;
import com.hp.ifc.install.common.AppUtil;
import com.hp.ifc.install.database.AppDatabase;
import com.hp.ifc.install.database.AppExtends;
import com.hp.ifc.install.database.AppStatementLib;

import java.io.File;
import java.nio.file.Files;

/**
 * The repository database of the test JVM, made once: the database server of H2TestServer,
 * then the scripts of repository/tables turned into statement files and run into it by the
 * database wizard's own code, as its console options -LD/-SD and -CREATEDB do.
 */
public final class TestRepository
{
    /**
     * Guarded by the class lock of the synchronized create. It is set only after the database is
     * made, so a failed attempt is tried again in full by the next call.
     */
    private static boolean created;

    private TestRepository()
    {
    }

    /**
     * Starts the database server and creates the database from the scripts, once.
     */
    public static synchronized void create()
    {
        if (created)
            return;
        H2TestServer.start();
        // errors go to the console, as in the wizard's console mode, not to message boxes
        AppMessage.setconsole(true);
        try
        {
            // The scripts are found relative to the working directory, so the tests must run where
            // repository/tables lies.
            File scripts = new File(System.getProperty("user.dir"), "repository" + File.separator + "tables");
            // A new temporary directory each time, so statement files of an earlier run are never
            // read.
            File bin = Files.createTempDirectory("repository").toFile();
            String dataFile = new File(bin, "4.5.0.dsd").getPath();
            String repoFile = new File(bin, "4.5.0.rsd").getPath();

            // -LD/-SD: the scripts are parsed with the Oracle rules into statement files
            AppDatabase parser = new AppDatabase(0);
            parser.setConsole(true);
            // When the directory is missing, list() gives null and the loop throws; the catch
            // below turns that into "The database is not made".
            String[] names = scripts.list();
            for (int i = 0; i < names.length; i++)
            {
                String script = new File(scripts, names[i]).getPath();
                if (AppUtil.isDataFile(names[i]))
                {
                    parser.setDataScriptfilename(script);
                    parser.setDataBinaryfilename(dataFile);
                    parser.loadDataScript();
                    // The script is loaded on a thread of its own, and it must be finished before
                    // its statements are saved.
                    parser.aLoadDataScriptThread.join();
                    parser.saveDataBin();
                }
                else if (AppUtil.isRepoFile(names[i]))
                {
                    parser.setRepoScriptfilename(script);
                    parser.setRepoBinaryfilename(repoFile);
                    parser.loadRepoScript();
                    parser.aLoadRepoScriptThread.join();
                    parser.saveRepoBin();
                }
            }
            // The error flag is checked once after all scripts, so every script is parsed and
            // logged before the setup fails.
            if (parser.getErrorsHappend())
                throw new IllegalStateException("The scripts in " + scripts + " do not parse, see the log.");

            // -CREATEDB: the statements run into the default account's database
            AppDatabase database = new AppDatabase();
            if (!database.fetchCurrentDatabaseAccounts())
                throw new IllegalStateException("The wizard finds no database account.");
            database.setConsole(true);
            if (!database.openConnections())
                throw new IllegalStateException("The wizard does not reach the database.");
            database.setExtends(new AppExtends("40K", "40K", "1", "UNLIMITED", "0"));
            database.makeDatabase(dataFile, repoFile, null, null);
            // The database is made on a thread of its own; the join lets the error counts below
            // cover every statement.
            database.aMakeDatabaseThread.join();
            // Both the statements' own error count and the wizard's flag are checked, so a failure
            // seen by either stops the setup.
            int errors = ((AppStatementLib) database.dataStatements).getTotalErrorCount();
            if (errors != 0 || database.getErrorsHappend())
                throw new IllegalStateException(errors + " statements of the scripts failed, see the log.");
        }
        catch (IllegalStateException e)
        {
            // Rethrown as it is, so its message is not wrapped by the catch of any other exception
            // below.
            throw e;
        }
        catch (Exception e)
        {
            throw new IllegalStateException("The database is not made: " + e);
        }
        created = true;
    }
}
