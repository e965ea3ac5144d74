package com.hp.ifc.bus;

import com.hp.ifc.da.H2TestServer;
import com.hp.ifc.install.TestRepository;
import com.hp.ifc.rep.AppSettings;
import com.hp.ifc.rep.AppSettingsGroup;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * The application server of the tests, started once in this JVM on the test repository: in
 * process, behind its licence library check (AppServer.setAllowedToTerminate(false), as the
 * installer's own code does, so the library's failure does not end the JVM), with its ITP, HTTP
 * and SMTP services switched on in the settings, on free ports.
 */
public final class TestAppServer
{
	/**
	 * This is set only after a STARTED status, so after a failed start the next call tries the
	 * whole start again.
	 */
	private static boolean started = false;
	private static String settingsFile;
	private static int itpPort;
	private static int httpPort;
	private static int smtpPort;

	private TestAppServer()
	{
	}

	/**
	 * Creates the test repository and starts the server on it, once; later calls make the JVM
	 * the server again when the console's classes have made it a client.
	 * @throws IllegalStateException when the server did not start (the cause is in its log,
	 *         log/logserver.txt of the installation folder)
	 */
	public static synchronized void start()
	{
		start(new String[0]);
	}

	/**
	 * The same, with more options of the server's command line (e.g. /showservergui) for its
	 * first start.
	 */
	public static synchronized void start(String[] options)
	{
		if (started)
		{
			// the console's classes make the JVM a client when they load (AppUIManager's static
			// initialiser), which stops the server's own work (events of its saves ...)
			if (!AppSystem.is3TierServer())
				AppSystem.runAsServer(new String[] {"-SETTINGS=" + settingsFile});
			return;
		}
		// The repository, the H2 server and its settings file come first, because
		// getServerSettings below reads the settings that H2TestServer.start loaded.
		TestRepository.create();
		settingsFile = H2TestServer.start();
		freePorts();
		AppSettingsGroup settings = AppSettings.getServerSettings();
		settings.getSubGroup("itp").setProperty("port", String.valueOf(itpPort));
		settings.getSubGroup("http").setProperty("activated", "true");
		settings.getSubGroup("http").setProperty("port", String.valueOf(httpPort));
		settings.getSubGroup("smtp").setProperty("activated", "true");
		settings.getSubGroup("smtp").setProperty("port", String.valueOf(smtpPort));
		// The ports must be saved before main runs, because main is given the same settings file.
		settings.save();

		AppServer.setAllowedToTerminate(false);
		String[] args = new String[options.length + 2];
		args[0] = "/settings=" + settingsFile;
		args[1] = "/nometrics";
		System.arraycopy(options, 0, args, 2, options.length);
		AppServer.main(args);
		// With termination off, main returns even when the start fails, so only the status tells.
		if (AppServer.status != AppServer.STARTED)
			throw new IllegalStateException("The application server did not start; see its log, log/logserver.txt");
		started = true;
	}

	/** The port of the server's ITP service. */
	public static int getItpPort()
	{
		// Starting first makes sure the port has been chosen.
		start();
		return itpPort;
	}

	/** The port of the server's HTTP service. */
	public static int getHttpPort()
	{
		start();
		return httpPort;
	}

	/** The port of the server's SMTP service. */
	public static int getSmtpPort()
	{
		start();
		return smtpPort;
	}

	/** A new object of the entity with the attributes' values, saved by the session. */
	public static AppOID create(AppSession session, long entity, long[] attributes, Object[] values)
	{
		// The attributes and values are parallel arrays, and values must be at least as long as
		// attributes.
		AppAttributeSelection selection = new AppAttributeSelection();
		for (int i = 0; i < attributes.length; i++)
			selection.putValue(attributes[i]);
		IAppEntity e = session.getEntityHome(entity).openNew(selection);
		e.beginEdit();
		for (int i = 0; i < attributes.length; i++)
			e.setValue(attributes[i], values[i]);
		e.saveEdit();
		return e.getID();
	}

	/** Three ports free at once, so that they differ. */
	private static void freePorts()
	{
		// All three sockets are open at once, so the ports differ. The finally closes them so that
		// the server can bind them.
		ServerSocket[] s = new ServerSocket[3];
		try
		{
			for (int i = 0; i < s.length; i++)
				s[i] = new ServerSocket(0);
			itpPort = s[0].getLocalPort();
			httpPort = s[1].getLocalPort();
			smtpPort = s[2].getLocalPort();
		}
		catch (IOException e)
		{
			// The sockets already opened are still closed by the finally, and null entries are
			// skipped.
			throw new IllegalStateException("no free port: " + e);
		}
		finally
		{
			for (int i = 0; i < s.length; i++)
			{
				try
				{
					if (s[i] != null)
						s[i].close();
				}
				catch (IOException e)
				{
				}
			}
		}
	}
}
