/*
 * Boots and stops the application server process. main turns command-line switches into static
 * flags, getInstance builds the single AppServer (reading settings, starting AppSystem, loading
 * the license library and optionally building a status form), and startup() brings up the network
 * endpoints, event and agent managers, message queue reader, health monitor thread and scheduled
 * tasks queue. updateRunningState rebuilds the static endPoints list from the server settings
 * before startup starts each endpoint, and shutdown stops them again. The static status field
 * holds STARTED, STOPPED, PAUSED or STOPPING, and pause and resume wrap shutdown and startup.
 */
package com.hp.ifc.bus;

import com.hp.ifc.da.AppQueryManager;
import com.hp.ifc.ev.AppEventManager;
import com.hp.ifc.ev.ag.AppAgentDebug;
import com.hp.ifc.ev.ag.AppAgentManager;
import com.hp.ifc.ev.dbrules.AppDBRuleManager;
import com.hp.ifc.net.http.AppHttpRequestHandler;
import com.hp.ifc.net.itp.AppItpRequestHandler;
import com.hp.ifc.net.mq.AppMessageQueueReader;
import com.hp.ifc.net.smtp.AppSmtpRequestHandler;
import com.hp.ifc.net.tcp.AppEndPoint;
import com.hp.ifc.net.tcp.AppRequestHandler;
import com.hp.ifc.net.tcp.AppTcpThread;
import com.hp.ifc.net.tcp.AppTcpThreadPool;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppSettings;
import com.hp.ifc.rep.AppSettingsGroup;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.ui.AppAwtMessageBox;
import com.hp.ifc.ui.AppPrintStream;
import com.hp.ifc.ui.AppStatusForm;
import com.hp.ifc.ui.layout.OVLafDialog;
import com.hp.ifc.ui.layout.OVLayout;
import com.hp.ifc.util.AppARM;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDirectivesFrame;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.taskman.AppScheduledTasksQueue;

import java.io.IOException;
import java.util.Vector;

import javax.swing.UIManager;

public final class AppServer {
	/**
	 * When cleared through setAllowedToTerminate, terminate() and every failure path that calls it
	 * return instead of exiting the JVM.
	 */
	private static boolean allowedtoterminate = true;
	private static AppPrintStream aStream = null;
	private static boolean debug = false;
	/**
	 * Holds AppEndPoint elements, one per request handler; rebuilt by updateRunningState and
	 * walked by startup and shutdown, which cast each element back to AppEndPoint.
	 */
	static Vector endPoints = new Vector();
	private static String lafname = null;
	/**
	 * Passed to the AppTcpThreadPool in startup; main sets it to -1 for /nometrics or for a
	 * /metricsport= value that does not parse.
	 */
	private static int metricsPort = 6001;
	public static final int PAUSED = 3;
	public static final String REVISION = "$Revision: 40 $";
	static AppServer self = null;
	private static boolean showdirectives = false;
	private static boolean showlaf = false;
	private static boolean showoutput = false;
	private static boolean showServerGui = false;
	public static final int STARTED = 1;
	private static AppStatusForm statusForm = null;
	public static final int STOPPED = 2;
	public static final int STOPPING = 4;
	/**
	 * Starts at 2, which is STOPPED.
	 */
	static int status = 2;
	private AppEventManager eventManager = null;
	private ThreadGroup httpThreadGroup = null;
	private ThreadGroup itpThreadGroup = null;
	private Thread monitorThread = null;
	private AppServerHealthMonitor serverMonitor = null;
	private ThreadGroup smtpThreadGroup = null;
	private boolean statusformstarted = false;
	private AppTcpThreadPool threadPool = null;

	/**
	 * Synchronized on the class and appends without a duplicate check; updateRunningState removes
	 * all elements first, so handlers added here before it runs are dropped.
	 */
	public static synchronized void addRequestHandler(ThreadGroup threadGroup, AppRequestHandler iRequestHandler) {
		AppEndPoint newEndPoint = new AppEndPoint(threadGroup, iRequestHandler);
		endPoints.addElement(newEndPoint);
	}

	public static boolean getCanShowOutput() {
		return showoutput;
	}

	public static boolean getDebug() {
		return debug;
	}

	public static Vector getEndPoints() {
		return endPoints;
	}

	/**
	 * Creates the singleton on the first call only; later calls return it and ignore args. The
	 * settings property only ever switches the GUI on, so a /showservergui switch already parsed
	 * by main still holds when the property is absent or false.
	 */
	public static AppServer getInstance(String[] args) throws IOException {
		if (self == null) {
			if (showoutput)
				System.out.print(".");

			AppSettingsGroup settings = AppSettings.getServerSettings(args);
			String temps = settings.getProperty("showServerGui", "false");
			// Lowercasing makes the test case-insensitive, so "TRUE" or "True" also enable the
			// GUI.
			temps = temps.toLowerCase();
			if (temps.equals("true"))
				showServerGui = true;

			// With the GUI on, the same AppPrintStream wrapping System.out goes to AppSystem here
			// and to the AppStatusForm built in the constructor.
			if (showServerGui) {
				aStream = new AppPrintStream(System.out);
				AppSystem.runAsServer(aStream, args);
			}
			else
				AppSystem.runAsServer(args);

			if (showoutput)
				System.out.print(".");

			if (showoutput)
				System.out.print(".");

			// The constructor runs after AppSystem.runAsServer, so the library folder it loads the
			// license library from comes from the started system.
			self = new AppServer();
		}

		return self;
	}

	/**
	 * Same singleton without reading settings or wrapping System.out; if getInstance already ran,
	 * that instance is returned unchanged.
	 */
	public static AppServer getInstanceNoGui(String[] args) throws IOException {
		if (self == null) {
			AppSystem.runAsServer(args);
			self = new AppServer();
		}

		return self;
	}

	/**
	 * Loads the native license library, and any Throwable on the way logs the name and calls
	 * terminate(1); if termination is disabled the constructor carries on without it.
	 */
	private static void loadLicenseLibrary() {
		String keysharedlibrary = "JOvKey3License";
		try {
			if (!AppCompilerDirectives.USEJDK11) {
				// load the library by its absolute path inside the library folder
				Class c = Class.forName("java.lang.System");
				
			    // System.mapLibraryName is called by reflection to turn the bare name into the
			    // platform file name, for example libJOvKey3License.so on Linux or
			    // JOvKey3License.dll on Windows.
			    String libname = (String) c.getMethod("mapLibraryName", new String().getClass()).invoke(c,keysharedlibrary);			    
			    
			    // The folder is joined without adding a separator, so it must already end with one
			    // for the absolute path to be right.
			    libname = AppSystem.getLibraryFolder().concat(libname);
			    
				System.load(libname);
			}
			else
				System.loadLibrary("JOvKey3License");
		}
		catch (Throwable loadexception) {
			
			AppLog.log("System", "Unable to load license library:" + keysharedlibrary);
			terminate(1);
		}
	}

	/**
	 * Each argument is lowercased and tested against every switch, with both '-' and '/' prefixes,
	 * so switches combine and later ones override earlier ones (a /metricsport= after /nometrics
	 * wins). Any Throwable during parsing or startup ends in terminate(1).
	 */
	public static void main(String[] args) {
		try {
			AppDirectivesFrame frame = null;
			for (int i = 0; i < args.length; i++) {
				String currentarg = args[i].toLowerCase();
				if (currentarg.equals("-h") || currentarg.equals("/h") || currentarg.equals("-help") || currentarg.equals("/help") || currentarg.equals("--help")
						|| currentarg.equals("-?") || currentarg.equals("/?")) {
					StringBuffer helpmessage = new StringBuffer();
					helpmessage.append("Usage: java com.hp.ifc.bus.AppServer [options]\n");
					helpmessage.append("Options:\n");
					helpmessage.append("   /help                     displays this help information\n");
					helpmessage.append("   /settings=<settings-file> set the settings file\n");
					helpmessage.append("   /showservergui            displays the server status\n");
					helpmessage.append("   /querylog                 log all different queries to querylog.txt\n");
					helpmessage.append("   /showconsoleoutput        shows some output on the console\n");
					AppAwtMessageBox.show(3, helpmessage.toString());
					// If termination is disabled, parsing continues with the remaining arguments
					// after the help box.
					terminate(0);
				}
				// /showservergui also turns on console output, while /debug turns on the GUI but
				// leaves console output off.
				if ("-showservergui".equals(currentarg) || "/showservergui".equals(currentarg)) {
					showServerGui = true;
					showoutput = true;
				}
				if ("-debug".equals(currentarg) || "/debug".equals(currentarg)) {
					showServerGui = true;
					debug = true;
				}
				if ("-agentmonitor".equalsIgnoreCase(currentarg) || "/agentmonitor".equalsIgnoreCase(currentarg)) {
					AppAgentDebug.setDebug(true);
				}
				if ("-httpmonitor".equalsIgnoreCase(currentarg) || "/httpmonitor".equalsIgnoreCase(currentarg)) {
					AppCompilerDirectives.HTTPDEBUG = true;
				}
				if ("-querylog".equals(currentarg) || "/querylog".equals(currentarg)) {
					AppQueryManager.setQueryLogging(true);
				}
				if ("-showconsoleoutput".equals(currentarg) || "/showconsoleoutput".equals(currentarg)) {
					showoutput = true;
				}
				if ("-showlaf".equals(currentarg) || "/showlaf".equals(currentarg)) {
					showlaf = true;
				}
				// The prefix test is case-insensitive, but the name is cut from the original
				// argument so its case is kept: "/SHOWLAF:Metal" gives lafname "Metal".
				if (args[i].toUpperCase().startsWith("-SHOWLAF:") || args[i].toUpperCase().startsWith("/SHOWLAF:")) {
					showlaf = true;
					lafname = args[i].substring(args[i].indexOf(":") + 1);
				}
				if ("-showdirectives".equals(currentarg) || "/showdirectives".equals(currentarg)) {
					showdirectives = true;
				}
				if (args[i].toUpperCase().startsWith("-METRICSPORT=") || args[i].toUpperCase().startsWith("/METRICSPORT=")) {
					// The port is read from the lowercased copy, which leaves digits alone:
					// "/MetricsPort=7001" gives 7001, while "/metricsport=abc" gives -1, the same
					// as /nometrics.
					String port = currentarg.substring(currentarg.indexOf("=") + 1);
					try {
						metricsPort = Integer.parseInt(port);
					}
					catch (Exception e) {
						metricsPort = -1;
					}
				}
				if ("-nometrics".equals(currentarg) || "/nometrics".equals(currentarg)) {
					metricsPort = -1;
				}
			}
			// The DEBUG directive overrides the switches and silences the progress dots and
			// banner, which all test showoutput.
			if (AppCompilerDirectives.DEBUG)
				showoutput = false;

			if (showlaf && lafname != null) {
				OVLafDialog.changelaf(lafname);
			}
			if (showoutput) {
				System.out.println("-------------------------------------------------------------------------------");
				System.out.println(AppSystem.getVersionInfo().getProductName() + " " + AppSystem.getVersionInfo().toShortVersionString());
				System.out.println(AppSystem.getVersionInfo().getCopyright());
				System.out.print("booting.");
			}
			AppServer.getInstance(args).startup();
			if (showlaf) {
				OVLafDialog.addFrame(statusForm);
			}
			if (showdirectives) {
				// The system look and feel is used only when no explicit name was given, and
				// failures to set it are ignored.
				if (lafname == null) {
					try {
						UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					}
					catch (Throwable e) {
					}
				}
				frame = new AppDirectivesFrame();
				if (showlaf) {
					OVLafDialog.addFrame(frame);
				}
			}
		}
		catch (Throwable runexception) {
			if (showoutput) {
				System.out.println("Unable to start server");
			}
			AppLog.log("Unable to start server", runexception);
			// The log is flushed and the thread pauses 100 ms before terminate(1) calls
			// System.exit.
			AppLog.flush();
			try {
				Thread.sleep(100);
			}
			catch (Exception e) {
			}
			terminate(1);
		}
	}

	public static void setAllowedToTerminate(boolean allowedtoterminate) {
		AppServer.allowedtoterminate = allowedtoterminate;
	}

	/**
	 * The args are ignored; nothing happens when no instance has been created.
	 */
	public static void shutdown(String[] args) {
		if (self != null)
			self.shutdown();
	}

	public static void terminate() {
		terminate(0);
	}

	/**
	 * Returns normally when termination is disabled, so callers go on past the call.
	 */
	public static void terminate(int exitcode) {
		if (allowedtoterminate) {
			System.exit(exitcode);
		}
	}

	/**
	 * Private, so instances come only from the getInstance methods. If building the status form
	 * fails, showServerGui is cleared so later startup and shutdown calls skip the form.
	 */
	private AppServer() {
		loadLicenseLibrary();

		if (showServerGui) {
			if (lafname == null) {
				try {
					if (showoutput)
						System.out.print(".");

					UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
				}
				catch (Throwable e) {
				}
			}
			try {
				OVLayout.setDefaultFonts();
				if (showoutput)
					System.out.print(".");

				statusForm = new AppStatusForm(aStream);
				if (showoutput)
					System.out.print(".");
			}
			catch (Throwable runexception) {
				AppLog.log("Server Status", "Problems displaying the status form ! Disabling status form.");
				showServerGui = false;
			}
		}
	}

	/**
	 * shutdown leaves status at 2 (STOPPED), so it is overwritten with 3 (PAUSED) afterwards.
	 */
	public synchronized void pause() {
		shutdown();
		status = 3;
	}

	public synchronized void resume() throws IOException {
		startup();
		status = 1;
	}

	public void setShowNoOutput() {
		showoutput = false;
	}

	/**
	 * Sets status to 4 (STOPPING), then stops the business manager, TCP threads, event manager,
	 * every endpoint, the message queue reader and agent manager, the health monitor and finally
	 * AppSystem, ending at 2. Failures of the queue reader or the event and agent managers are
	 * logged and shutdown continues.
	 */
	public synchronized void shutdown() {
		if (showoutput)
			System.out.println("Received shutdown request.");

		// Thread.interrupted() also clears the calling thread's interrupt flag; the status form's
		// monitor thread is interrupted only when the caller was not itself interrupted.
		if (showServerGui && !Thread.interrupted())
			statusForm.monitorThread.interrupt();

		status = 4;
		com.hp.ifc.bus.AppBusinessManager.stop();
		AppTcpThread.stopRunning();
		if (AppQueryManager.getQueryLogging()) {
			AppQueryManager.flushQueryLog();
		}

		if (eventManager != null) {
			eventManager.shutdown();
		}

		int maxendpoints = endPoints.size();

		for (int i = 0; i < maxendpoints; i++) {
			AppEndPoint currendpoint = (AppEndPoint) endPoints.elementAt(i);
			currendpoint.stop();
		}

		try {
			AppMessageQueueReader.shutdown();
		}
		catch (Throwable shuterr) {
			AppLog.log("System", "Cannot shutdown the message queue reader");
			AppLog.log(shuterr);
		}
		try {
			if (eventManager != null) {
				eventManager.shutdown();
			}
			AppAgentManager.shutdown();
		}
		catch (Throwable shuterr) {
			AppLog.log("System", "Cannot shutdown the event manager");
			AppLog.log(shuterr);
		}
		// Cleared so the next startup, for example from resume, creates and starts a new event
		// manager and agent manager.
		eventManager = null;

		com.hp.ifc.bus.AppServerHealthMonitor.shutdown();
		// Clearing the static flag alone would stop the monitor only after its current sleep; the
		// interrupt wakes it at once and its InterruptedException handler ends the loop.
		monitorThread.interrupt();
		AppSystem.shutdown();
		status = 2;
	}

	/**
	 * Rebuilds and starts the endpoints, creates the thread pool, starts the event and agent
	 * managers and the message queue reader, launches the health monitor, sets status to 1
	 * (STARTED) and then starts the scheduled tasks queue. Failures from the event manager or
	 * queue reader are only logged; an IOException from updateRunningState propagates before
	 * status changes.
	 */
	public synchronized void startup() throws IOException {
		AppARM.initApplication();
		com.hp.ifc.util.AppARM armstart = new com.hp.ifc.util.AppARM("Start server");
		armstart.initTransaction();
		armstart.startTransaction();
		if (showoutput)
			System.out.print(".");

		updateRunningState();
		if (showoutput)
			System.out.print(".");

		int maxendpoints = endPoints.size();

		for (int i = 0; i < maxendpoints; i++) {
			AppEndPoint currendpoint = (AppEndPoint) endPoints.elementAt(i);
			currendpoint.start();
			if (showoutput)
				System.out.print(".");
		}
		threadPool = new AppTcpThreadPool(metricsPort);
		try {
			// The event manager is created when none exists; shutdown() clears it, so a resume
			// after a pause starts a new one.
			if (eventManager == null) {
				eventManager = new AppEventManager();
				eventManager.startup();
				AppAgentManager.startup();
			}
			if (AppServer.getCanShowOutput())
				System.out.print(".");
		}
		catch (Throwable tStartupErr) {
			AppLog.log("Event Module", "Cannot start the event manager");
			AppLog.log(tStartupErr);
		}

		try {
			AppMessageQueueReader.startup();
			if (AppServer.getCanShowOutput())
				System.out.print(".");
		}
		catch (Throwable tStartupErr) {
			AppLog.log("System", "Cannot start the message queue reader");
			AppLog.log(tStartupErr);
		}
		serverMonitor = new com.hp.ifc.bus.AppServerHealthMonitor();
		monitorThread = new Thread(serverMonitor, "Server Health Monitor");
		// A daemon thread does not keep the JVM alive after the other threads end.
		monitorThread.setDaemon(true);
		monitorThread.start();
		if (AppServer.getCanShowOutput())
			System.out.print(".");

		status = 1;
		com.hp.ifc.bus.AppBusinessManager.Ping();
		// The scheduled tasks queue starts on its own thread at priority 1, keyed by
		// "hostname:port", so startup returns without waiting for it.
		new Thread(new Runnable() {
			public void run() {
				AppLog.log("System", "Starting scheduled rule actions queue.");
				Thread.currentThread().setPriority(1);
				AppScheduledTasksQueue.startup(AppSystem.getLocalHostname() + ":" + AppSystem.getServerPort());
			}
		}, "AgentManager scheduled rule actions queue starter").start();
		
		if (AppServer.getCanShowOutput()) {
			System.out.print(".");
			System.out.print("running");
			System.out.println();
		}
		
		// The DB rule debug flag is re-read from the general settings on every startup.
		AppDBRuleManager.setDebug(AppGeneralSettings.getValueAsBoolean(281478920012239L));
		// statusformstarted is per instance, so the status form is started once even across pause
		// and resume cycles.
		if (showServerGui && !statusformstarted) {
			statusForm.startup();
			statusformstarted = true;
		}

		// If an exception propagates out of startup, this call is not reached and the ARM
		// transaction stays open.
		armstart.stopTransaction();
	}

	/**
	 * Sets both client connection limits to Integer.MAX_VALUE, then clears endPoints and registers
	 * an ITP handler every time, plus HTTP and SMTP handlers only when their settings sub-group
	 * has activated equal to "true" in any case. Each registered handler then gets its own
	 * updateRunningState call, and each call replaces the thread group fields.
	 */
	public synchronized void updateRunningState() throws IOException {
		AppORB.setMinMaxClientConnections(Integer.MAX_VALUE, Integer.MAX_VALUE);

		endPoints.removeAllElements();
		AppSettingsGroup serverSettings = AppSettings.getServerSettings();

		AppItpRequestHandler iRequestHandler = new AppItpRequestHandler();
		iRequestHandler.usedForApplicationServer();
		itpThreadGroup = new ThreadGroup("ITP Service");
		addRequestHandler(itpThreadGroup, iRequestHandler);

		AppSettingsGroup httpSettings = serverSettings.getSubGroup("http");
		String activated = httpSettings.getProperty("activated", "false");
		activated = activated.toLowerCase();

		if (activated.equals("true")) {
			httpThreadGroup = new ThreadGroup("HTTP Service");
			AppHttpRequestHandler httpreqhandler = new AppHttpRequestHandler();
			addRequestHandler(httpThreadGroup, httpreqhandler);
		}

		AppSettingsGroup smtpSettings = serverSettings.getSubGroup("smtp");
		activated = smtpSettings.getProperty("activated", "false");
		activated = activated.toLowerCase();

		if (activated.equals("true")) {
			smtpThreadGroup = new ThreadGroup("SMTP Service");
			AppSmtpRequestHandler smtpreqhandler = new AppSmtpRequestHandler();
			addRequestHandler(smtpThreadGroup, smtpreqhandler);
		}

		int maxendpoints = endPoints.size();

		for (int i = 0; i < maxendpoints; i++) {
			AppEndPoint currendpoint = (AppEndPoint) endPoints.elementAt(i);
			AppRequestHandler currreqhandler = currendpoint.getRequestHandler();
			currreqhandler.updateRunningState();
		}
	}
}
