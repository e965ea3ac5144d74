package com.hp.ifc.da;

import com.hp.ifc.rep.AppConnectionInfo;
import com.hp.ifc.rep.AppSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Properties;

import org.h2.tools.Server;

/**
 * The database of the test JVM, started once: an H2 server on a free port over a temporary
 * folder, and a copy of the shipped ServerSettings.properties pointing the programs at it, read
 * as the server settings (as -SETTINGS=file does).
 */
public final class H2TestServer
{
    private static String settingsFile;

    private H2TestServer()
    {
    }

    /**
     * Starts the database server and reads its settings file, once.
     * @return the path of the settings file
     */
    public static synchronized String start()
    {
        // The server starts once per JVM; later calls return the same path and leave the settings
        // alone.
        if (settingsFile != null)
            return settingsFile;
        try
        {
            File folder = Files.createTempDirectory("h2test").toFile();
            // Port 0 takes a free port, which getPort reads back. -tcpDaemon keeps the server from
            // holding the JVM open, and -ifNotExists lets the first connection create the database
            // inside the temporary folder.
            Server server = Server.createTcpServer(new String[] { "-tcpPort", "0", "-tcpDaemon", "-ifNotExists",
                "-baseDir", new File(folder, "db").getPath() }).start();

            Properties settings = new Properties();
            // The shipped file is read from the working directory, so tests must run in the folder
            // that holds it.
            InputStream in = new FileInputStream(new File(System.getProperty("user.dir"), "ServerSettings.properties"));
            try
            {
                settings.load(in);
            }
            finally
            {
                in.close();
            }
            for (Enumeration e = settings.propertyNames(); e.hasMoreElements();)
            {
                String key = (String) e.nextElement();
                // Every host and port key is redirected, for each connection the file names.
                if (key.endsWith("/Host"))
                    settings.setProperty(key, "localhost");
                else if (key.endsWith("/Port"))
                    settings.setProperty(key, String.valueOf(server.getPort()));
            }
            File file = new File(folder, "ServerSettings.properties");
            OutputStream out = new FileOutputStream(file);
            try
            {
                settings.store(out, null);
            }
            finally
            {
                out.close();
            }

            // The settings must be read before AppConnectionInfo.initialize. settingsFile is set
            // only after both succeed, so a failure leads to a new attempt on the next call.
            AppSettings.initializeServer(new String[] { "-SETTINGS=" + file.getPath() });
            AppConnectionInfo.initialize();
            settingsFile = file.getPath();
            return settingsFile;
        }
        catch (Exception e)
        {
            throw new IllegalStateException("The H2 test server does not start: " + e);
        }
    }
}
