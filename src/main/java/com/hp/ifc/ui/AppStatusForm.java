/*
 * Builds and runs the server's status window: a frame with an image banner, a tab container and a
 * row of action buttons. The constructor creates only the log tab and the buttons; startup() then
 * adds the general, performance, database, services and connections sheets, shows the frame and
 * starts a monitor thread that periodically calls updateValues, which refreshes each of those five
 * sheets in turn. Every sheet keeps a back reference to the form and reads shared state from it:
 * startTime, the endpoint map, the running and disabled groups, the thread-count field, the print
 * stream and the static number formatter. startup() must run before updateValues, because
 * updateValues dereferences the sheets that startup() creates.
 */
package com.hp.ifc.ui;

import com.hp.ifc.bus.AppBusinessManager;
import com.hp.ifc.bus.AppServer;
import com.hp.ifc.da.AppConnectionPool;
import com.hp.ifc.ev.ag.AppAgentManager;
import com.hp.ifc.net.tcp.AppConnectionSet;
import com.hp.ifc.net.tcp.AppEndPoint;
import com.hp.ifc.net.tcp.AppTcpConnection;
import com.hp.ifc.rep.AppConnectionInfo;
import com.hp.ifc.rep.AppDBConnectionEnum;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppSQLDialectEnum;
import com.hp.ifc.rep.AppSettings;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.sys.AppVersionInfo;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.ui.comp.OVAbstractComponent;
import com.hp.ifc.ui.comp.OVButton;
import com.hp.ifc.ui.comp.OVComponentAdapter;
import com.hp.ifc.ui.comp.OVIcon;
import com.hp.ifc.ui.comp.OVListItem;
import com.hp.ifc.ui.comp.container.OVButtonGroup;
import com.hp.ifc.ui.datafld.OVEditField;
import com.hp.ifc.ui.datafld.OVListField;
import com.hp.ifc.ui.datafld.OVMultiLineEditField;
import com.hp.ifc.ui.datafld.container.OVDataFieldGroup;
import com.hp.ifc.ui.datafld.container.OVImageGroup;
import com.hp.ifc.ui.datafld.container.OVPropertyGroup;
import com.hp.ifc.ui.datafld.container.OVTabbedGroup;
import com.hp.ifc.ui.event.OVChangeEvent;
import com.hp.ifc.ui.frame.OVAbstractFrame;
import com.hp.ifc.ui.layout.OVLayout;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppLogWriter;
import com.hp.ifc.util.AppSDServerStatus;

import java.awt.Dimension;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.UIManager;
import javax.swing.WindowConstants;

/*
 * The status window of the server.
 * Contains tabs with different information.
 *
 */
public class AppStatusForm extends OVAbstractFrame {

    /**
     * Group holding the Service fields that are currently active; a Service moves between this
     * group and the disabled group through setActive. Both groups live on the form but are laid
     * out by the services sheet.
     */
    private final OVPropertyGroup running =
            new OVPropertyGroup(AppDictionary.getInstance().getLabelText(
                    281479197426209L));
    /**
     * Counterpart of running for services with no started endpoint; a Service shown here displays
     * the placeholder port label.
     */
    private final OVPropertyGroup disabled =
            new OVPropertyGroup(AppDictionary.getInstance().getLabelText(
                    281479197426211L));
    /**
     * Maps an upper-cased protocol name to its AppEndPoint. setEndPoints empties and refills it on
     * every services refresh, and checkEndPoint reads it by keys such as "ITP", "HTTP" or "SMTP".
     */
    private final Hashtable endpoints = new Hashtable();
    /**
     * Shows Thread.activeCount() for the whole JVM; created here but added to the services sheet's
     * layout.
     */
    private final OVEditField threads =
            new OVEditField(AppDictionary.getInstance().getLabelText(
                    281479197426207L));
    /**
     * Formatter shared by all sheets and replaced on each construction. Callers change its maximum
     * fraction digits before formatting, so every use sets the digits it needs first instead of
     * relying on the previous caller's setting.
     */
    private static NumberFormat byteFormat = null;
    public static final String REVISION = "$Revision: 100 $";
    private ConnectionsSheet connectionsSheet = null;
    private DatabaseSheet databaseSheet = null;
    private GeneralSheet generalSheet = null;
    private LogSheet logSheet = null;
    /**
     * Created along with the form but started only in startup(); it keeps refreshing for as long
     * as statusForm.isShowing() stays true.
     */
    public Thread monitorThread = new StatusMonitorThread(this,
            "Status Monitor");
    private PerformanceSheet performanceSheet = null;
    /**
     * Stream passed to the constructor. The log tab's edit box is attached to it, and preClose
     * deactivates it.
     */
    private AppPrintStream printStream = null;
    /**
     * StatusMonitorThread sleeps refreshFrequency * 1000 ms between refreshes, so 60 gives one
     * refresh per minute.
     */
    int refreshFrequency = 60; // in seconds
    private ServicesSheet servicesSheet = null;
    private boolean showhostname = true;
    /**
     * Epoch milliseconds at construction or at the last restart; uptime and the average request
     * rate are both measured from this value.
     */
    private long startTime = 0L;
    /**
     * Set to this in the constructor; the monitor thread polls its isShowing() to decide when to
     * stop.
     */
    AppStatusForm statusForm = null;
    /**
     * Receives the log tab in the constructor and the other five tabs in startup().
     */
    private OVTabbedGroup tabGroup = null;

    /**
     * Start the java application.
     */
    public static void main(final String[] args) {
        // Does nothing unless the DEBUG directive is set. It does not call startup(), so the
        // window shows only the log tab and no monitor thread runs.
        if (AppCompilerDirectives.DEBUG) {
            try {
                // add the look and feel to your UIManager
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                OVLayout.setDefaultFonts();
                // The log sheet attaches its edit box to this stream, so the stream must exist
                // before the form is built.
                final AppPrintStream printStream = new AppPrintStream(System.out);
                new AppStatusForm(printStream).setVisible(true);
            } catch (final Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Constructor.
     */
    public AppStatusForm(final AppPrintStream printStream) throws Exception {
        // Any Throwable raised while building the form, including Errors, is replaced by a plain
        // Exception with a fixed message, and the original cause is not attached.
        try {
            // Taken first so that uptime and request rates start counting from the moment the form
            // is created.
            startTime = new Date().getTime();
            byteFormat = NumberFormat.getInstance();
            statusForm = this;

            // Must be assigned before LogSheet is created, because LogField's constructor calls
            // printStream.setEditBox.
            this.printStream = printStream;
            final String iconPath = AppSystem.getImagesFolder().concat("OpenView16x16.gif");
            setIcon(new OVIcon(iconPath));

            add(new OVImageGroup("appserver.jpg"));

            tabGroup = new OVTabbedGroup();
            // The log tab is the only tab added at construction; the remaining tabs come from
            // startup().
            logSheet = new LogSheet(this);
            tabGroup.addTab(AppDictionary.getInstance().getLabelText(
                    281480159953041L), logSheet);
            add(tabGroup);

            final OVButtonGroup group = new OVButtonGroup();
            // Built from a numeric argument rather than a label; it is wired to close() further
            // down.
            final OVAbstractComponent closeButton = new OVButton(1024);
            final OVAbstractComponent updateButton = new OVButton(
                    AppDictionary.getInstance().getLabelText(
                            281479197426141L));
           
            
            // Writes the server status snapshot to the log through AppSDServerStatus.
            OVAbstractComponent logButton = new OVButton("Log monitoring info");
            logButton.addListener(new OVComponentAdapter() {
				public void userChange(OVChangeEvent event) {
					logDebugInfo();
				}
			});
            group.add(logButton);
            
            // The restart button exists only in DEBUG builds, so in other builds the row is log,
            // stop, update, close.
            if(AppCompilerDirectives.DEBUG) {
	            OVAbstractComponent restartButton = new OVButton(
	                    AppDictionary.getInstance().getLabelText(
	                            281479197426147L));
	            restartButton.addListener(new OVComponentAdapter() {
					public void userChange(OVChangeEvent event) {
						restartServer();
					}
				});
	            group.add(restartButton);
            }
            
            OVAbstractComponent stopButton = new OVButton(
                    AppDictionary.getInstance().getLabelText(
                            281479197426145L));
            stopButton.addListener(new OVComponentAdapter() {
				public void userChange(OVChangeEvent event) {
					stopServer();
				}
			});
            group.add(stopButton);
            
            // Final button order in the row: log, restart when present, stop, update, close.
            group.add(updateButton);
            group.add(closeButton);
            addForced(group);

            // Triggers a manual refresh that goes through the same path as the monitor thread's
            // periodic refresh.
            updateButton.addListener(new OVComponentAdapter() {
                public void userChange(final OVChangeEvent e) {
                	updateValues();
                }
            });

            closeButton.addListener(new OVComponentAdapter() {
                public void userChange(final OVChangeEvent e) {
                    close();
                }
            });

            final String versionText = "v"
                    + AppVersionInfo.getApplicationVersion()
                            .toLongVersionStringHelpAbout();

            // The title joins the product name, two dictionary labels around the "v"-prefixed long
            // version string, and the local host name in parentheses.
            setTitle(AppVersionInfo.getApplicationVersion().getProductName()
                    + AppDictionary.getInstance().getLabelText(
                            281479197426149L)
                    + versionText
                    + AppDictionary.getInstance().getLabelText(
                            281479197426151L) + "(" + AppSystem.getLocalHostname() + ")");
            
            // Closing the status window must not terminate the application.
            setAutoStop(false);
            // Swing itself takes no action when the user asks to close the window, and
            // setAutoStop(false) above keeps the application running when this frame goes away.
            frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            
        } catch (final Throwable e) {
            throw new Exception("unable to create the status form.");
        }
    }

    /**
     * Closes the window.
     */
    @Override
    public void close() {
        // Asks for confirmation and closes the frame only when the box returns 2; any other result
        // leaves it open. The second label is the same one stopServer uses for its dialog.
        final int result = AppSwingMessageBox.show(
                AppDictionary.getInstance().getLabelText(
                        281479940735124L),
                AppDictionary.getInstance().getLabelText(
                        281483905008359L),
                5);
        if (result == 2) {
            super.close();
        }
    }

    private void getRuleManagerStats() {
    }

	/**
	 * Invoked from the log button; it only asks the AppSDServerStatus singleton to log its current
	 * state.
	 */
	private void logDebugInfo() {
		AppSDServerStatus.getInstance().logState();
	}
	
    /**
     * Runs before the frame closes and detaches the window from logging: the print stream that
     * feeds the log tab is deactivated, and the log's output stream is removed.
     */
    @Override
    protected void preClose() {
        printStream.setActive(false);
        AppLog.removeLogOutputStream();
    }

	/**
	 * Resets startTime first so that uptime and average rates count from the restart. Stop and
	 * start each have their own try block, so a failure while stopping is logged (message, then
	 * throwable) and the start is still attempted; all sheets are refreshed at the end.
	 */
	private void restartServer() {
			startTime = new Date().getTime();
			// stop
			try {
				// Settings are re-initialized with a null argument before the server instance is
				// fetched and shut down.
				AppSettings.initializeServer(null);
				AppServer.getInstance(null).shutdown();
			} catch (Throwable e) {
				AppLog.log("Server Status", "Exception stopping the server:" + e.getMessage());
				AppLog.log(e);
			}
			// start
			try {
				AppServer.getInstance(null).startup();
			} catch (Throwable e) {
				AppLog.log("Server Status", "Exception starting the server:" + e.getMessage());
				AppLog.log(e);
			}
			updateValues();
	}

    /**
     * After construction this method starts the execution by setting up a
     * monitor thread that refreshes the display and then shows it.
     */

    public void startup() {
        // Must be called once, after the constructor, to build the five data tabs; each sheet's
        // constructor already calls its own update(), so the sheets start out filled.
        generalSheet = new GeneralSheet(this);
        tabGroup.addTab(AppDictionary.getInstance().getLabelText(
                281479197426139L), generalSheet);

        performanceSheet = new PerformanceSheet(this);
        tabGroup.addTab(AppDictionary.getInstance().getLabelText(
                281479197426239L), performanceSheet);

        databaseSheet = new DatabaseSheet(this);
        tabGroup.addTab(AppDictionary.getInstance().getLabelText(
                281479197426241L), databaseSheet);

        servicesSheet = new ServicesSheet(this);
        tabGroup.addTab(AppDictionary.getInstance().getLabelText(
                281479197426243L), servicesSheet);

        connectionsSheet = new ConnectionsSheet(this);
        tabGroup.addTab(AppDictionary.getInstance().getLabelText(
                281479197426245L), connectionsSheet);

        // Refreshed once more just before the window is shown.
        generalSheet.update();

        center();
        // The minimum size matches the 640x480 fixed size of the log field.
        setMinimumSize(640, 480);
        show();

        // As a daemon, the monitor does not keep the JVM alive on exit; minimum priority keeps
        // periodic refreshes behind other threads.
        monitorThread.setDaemon(true);
        monitorThread.setPriority(Thread.MIN_PRIORITY);
        monitorThread.start();
    }

    /**
     * Stops the whole process after confirmation (result 2). It first starts a watchdog that
     * forces exit after two seconds, then interrupts the monitor, attempts an orderly shutdown,
     * calls AppServer.terminate(0) and finally closes the frame.
     */
    private void stopServer() {
        final int result = AppSwingMessageBox.show(
                AppDictionary.getInstance().getLabelText(
                        281479940735127L),
                AppDictionary.getInstance().getLabelText(
                        281483905008359L), 5);
        
        if (result == 2) {
        	// Force an exit if the shutdown below takes longer than two seconds.
        	new Thread(new ServerStopper()).start();
        	try {
    			// Thread.interrupted() tests and clears the calling thread's own interrupt flag,
    			// not the monitor's. The monitor is interrupted only when the calling thread was
    			// not interrupted; that wakes it from sleep, and it keeps looping for as long as
    			// the form is showing.
    			if (Thread.interrupted() == false) {
    				monitorThread.interrupt();
    			}
    		} catch (Exception e) {
    		}


            try {
            	// Any exception from shutdown is ignored, so the code still reaches terminate(0),
            	// and the watchdog remains as a backstop.
            	AppServer.getInstance(null).shutdown();
            } catch (Exception done) {
            }
            
            AppServer.terminate(0);

            super.close();
        }
    }

    /**
     * Sets the field values of all components by using the current values.
     */

    final void updateValues() {
        // Called from the update button, from restartServer and from the monitor thread, so it
        // also runs off the event thread. The sheets are refreshed in a fixed order, and an
        // exception in one skips the sheets after it for that call. Exceptions are logged with
        // their throwable; other Throwables are logged by message only.
        try {
            generalSheet.update();
            performanceSheet.update();
            databaseSheet.update();
            servicesSheet.update();
            connectionsSheet.update();
        } catch (final Exception e) {
            AppLog.log("Server Status", e);
        } catch (final Throwable thr) {
            AppLog.log("Server Status",
                    "Exception from setValues:" + thr.getMessage());
        }
    }

    /**
     * Data sheet, contains an editfield with read only set.
     */

    private static class ServicesSheet extends OVDataFieldGroup {

        /**
         * One Service field per listed service; each one places itself in the form's running or
         * disabled group, and this sheet shows the thread count above those two groups.
         */
        private Service agentService;
        private Service healthService;
        private Service httpService;
        private Service itpService;
        private Service messageService;
        private Service queueService;
        private Service smtpService;
        private Service taskService;
        /**
         * Label width taken once in the constructor; 20 is added to it for the thread field and
         * both groups.
         */
        private int width = 0;

        private final AppStatusForm form;

        /**
         * Each Service constructor uses the default active=true, so every service starts in the
         * running group; the update() at the end then moves those without a started endpoint to
         * disabled.
         */
        public ServicesSheet(final AppStatusForm form) {
            this.form = form;
            agentService = new Service(this,
                    AppDictionary.getInstance().getLabelText(
                            281480104509582L));
            healthService = new Service(this, AppDictionary.getInstance()
                    .getLabelText(281479197426219L));
            httpService = new Service(this, AppDictionary.getInstance()
                    .getLabelText(281479197426215L));
            itpService = new Service(this, AppDictionary.getInstance()
                    .getLabelText(281479197426213L));
            messageService = new Service(this, AppDictionary.getInstance()
                    .getLabelText(281479197426223L));
            queueService = new Service(this, AppDictionary.getInstance()
                    .getLabelText(281479197426221L));
            smtpService = new Service(this, AppDictionary.getInstance()
                    .getLabelText(281479197426217L));
            taskService = new Service(this, AppDictionary.getInstance()
                    .getLabelText(281479197426225L));

            // Measured before the thread field and the groups are added, and reapplied with the
            // same margin on every update().
            width = getLabelWidth();
            form.running.setLabelWidth(width + 20);
            form.disabled.setLabelWidth(width + 20);
            form.threads.setLabelWidth(width + 20);

            form.threads.setReadonly(true);

            add(form.threads);
            add(form.running);
            add(form.disabled);

            addVerticalGlue();
            update();
        }

        /**
         * When the agent manager is active, its port is shown as text and the service is moved to
         * running; otherwise the placeholder port is shown and the service is moved to disabled.
         */
        private void checkAgent(final Service s) {

            if (AppAgentManager.isActive()) {
                s.setPort(AppAgentManager.getPort() + "");
                s.setActive(true);
            } else {
                s.setPort(null);
                s.setActive(false);
            }
        }

        /**
         * Looks the endpoint up by the upper-case key that setEndPoints stores. An endpoint whose
         * protocol is "http", for example, is found under "HTTP". A missing or unstarted endpoint
         * gives the placeholder port and the disabled group.
         */
        private void checkEndPoint(final String name, final Service s) {
            final AppEndPoint ep = (AppEndPoint) form.endpoints.get(name);
            if (ep != null && ep.isStarted() == true) {
                s.setPort(ep.getPort() + "");
                s.setActive(true);
            } else {
                s.setPort(null);
                s.setActive(false);
            }
        }

        /**
         * Clears the map first, so endpoints the server no longer reports disappear. If two
         * endpoints share a protocol name, the later one in the vector wins. On IOException the
         * map stays empty, so every endpoint-backed service shows as disabled.
         */
        private void setEndPoints() {
            try {
                form.endpoints.clear();
                final AppServer server = AppServer.getInstance(null);
                final Vector epv = server.getEndPoints();

                // Locks the server's endpoint vector while enumerating it, which excludes changes
                // from any code that also synchronizes on it.
                synchronized (epv) {
                    final Enumeration elems = epv.elements();
                    while (elems.hasMoreElements()) {
                        final AppEndPoint ep = (AppEndPoint) elems
                                .nextElement();
                        form.endpoints.put(ep.getProtocol().toUpperCase(), ep);
                    }
                }
            } catch (final IOException e) {
                AppLog.log("Server Status",
                        "Exception getting endpoints:" + e.getMessage());
            }

        }

        /**
         * The order matters: the map must be rebuilt before the checks, and ITP must be resolved
         * before its port is copied. Health, queue, message and task only copy ITP's port and
         * never call setActive, so they stay in the running group and show the placeholder label
         * whenever ITP is down.
         */
        public void update() {

            form.threads.setValue(Thread.activeCount() + "");

            setEndPoints();
            checkEndPoint("ITP", itpService);
            checkEndPoint("HTTP", httpService);
            checkEndPoint("SMTP", smtpService);

            healthService.setPort(itpService.getPort());
            queueService.setPort(itpService.getPort());
            messageService.setPort(itpService.getPort());
            taskService.setPort(itpService.getPort());

            checkAgent(agentService);

            // Reapplies the widened label width after services may have moved between groups.
            form.running.setLabelWidth(width + 20);
            form.disabled.setLabelWidth(width + 20);
            form.threads.setLabelWidth(width + 20);
        }

        /**
         * Read-only field that stores a port string and keeps itself in exactly one of the form's
         * running and disabled groups.
         */
        private static class Service extends OVEditField {
            private boolean active;
            private String port;
            private final ServicesSheet sheet;

            /**
             * Defaults to the placeholder port label and to active, which puts the new service in
             * the running group.
             */
            public Service(final ServicesSheet sheet, final String name) {
                this(sheet, name, AppDictionary.getInstance().getLabelText(
                        281479197426227L));
            }

            public Service(final ServicesSheet sheet, String name,
                    final String port) {
                this(sheet, name, port, true);
            }

            public Service(final ServicesSheet sheet, final String name,
                    final String port, final boolean active) {
                // The displayed label is the service name followed by a fixed dictionary suffix.
                super(name + AppDictionary.getInstance().getLabelText(
                        281479197426229L));
                this.sheet = sheet;

                // Starts inactive with no port so that setPort sees a known state. The requested
                // state is then assigned directly and the field is added to its group without
                // going through setActive, which would first try to remove the field from a group
                // it is not yet in.
                this.active = false;
                this.port = null;
                setReadonly(true);
                setPort(port);
                this.active = active;

                if (active == true) {
                    sheet.form.running.add(this);
                } else {
                    sheet.form.disabled.add(this);
                }
            }

            /**
             * Falls back to the placeholder label when no port is stored. update() copies this
             * value from the ITP service to the services that share its port.
             */
            public String getPort() {
                if (port == null) {
                    return AppDictionary.getInstance().getLabelText(
                            281479197426227L);
                }
                return port;
            }

            /**
             * Does nothing when the state is unchanged, so the field is never added to a group
             * twice. Otherwise it removes the field from its current group and adds it to the
             * other one; for example, active true to false moves it from running to disabled.
             */
            public void setActive(final boolean active) {
                if (active != this.active) {
                    if (this.active == true) {
                        sheet.form.running.remove(this);
                    } else {
                        sheet.form.disabled.remove(this);
                    }

                    this.active = active;

                    if (this.active == true) {
                        sheet.form.running.add(this);
                    } else {
                        sheet.form.disabled.add(this);
                    }
                }
            }

            /**
             * A null port is replaced by the placeholder label in both the displayed value and the
             * stored one, so copying the port to another Service carries the placeholder along.
             */
            public void setPort(final String p) {
                if (p == null) {
                    setValue(AppDictionary.getInstance().getLabelText(
                            281479197426227L));
                    this.port = AppDictionary.getInstance().getLabelText(
                            281479197426227L);
                } else {
                    setValue(p);
                    this.port = p;
                }
            }
        }

    }

    /**
     * Watchdog started by stopServer before the shutdown. After 2000 ms it logs and calls
     * System.exit(0), whether or not the shutdown has finished, unless the process has already
     * ended. An interrupt only cuts the wait short.
     */
    private static class ServerStopper implements Runnable {

		public void run() {
			/*
			 *  allow up to 2 seconds for normal server shutdown
			 */
			try {
				Thread.sleep(2 * 1000);
			} catch (Exception done) {
				
			}
			AppLog.log(
					"Server Status",
					"Unable to stop the server gracefully, just exit.");
			System.exit(0);
			
			
		}
    	
    }
    
    /**
     * Data sheet, contains an editfield with read only set.
     */

    static class PerformanceSheet extends OVDataFieldGroup {
        private final OVEditField allocatedMemory;
        private final OVEditField averageRequests;
        private double avgRequests; // requests/per second
        private final OVButtonGroup buttons;
        private final OVEditField freeMemory;
        private final OVButton freeMemoryButton;
        private final OVPropertyGroup itpRequests;
        private final OVEditField maximumRequests;
        /**
         * Highest average rate seen since this sheet was created; restartServer resets startTime
         * but not this value.
         */
        private double maxRequests; // requests/per second
        private final OVPropertyGroup memory;
        private final OVEditField totalRequests;
        private final AppStatusForm form;

        /**
         * Request fields are grouped under one property group, and the memory fields plus the
         * button row under another. The closing update() fills in the first values.
         */
        public PerformanceSheet(final AppStatusForm form) {
            this.form = form;
            allocatedMemory = new OVEditField(AppDictionary.getInstance()
                    .getLabelText(281479197426181L));
            averageRequests = new OVEditField(AppDictionary.getInstance()
                    .getLabelText(281479197426173L));
            avgRequests = 0.0;
            buttons = new OVButtonGroup();
            freeMemory = new OVEditField(AppDictionary.getInstance()
                    .getLabelText(281479197426183L));
            freeMemoryButton = new OVButton(AppDictionary.getInstance()
                    .getLabelText(281480470266015L));

            itpRequests = new OVPropertyGroup(AppDictionary.getInstance()
                    .getLabelText(281479197426171L));
            maximumRequests = new OVEditField(AppDictionary.getInstance()
                    .getLabelText(281479197426175L));

            maxRequests = 0.0;
            memory = new OVPropertyGroup(AppDictionary.getInstance()
                    .getLabelText(281479197426179L));

            totalRequests = new OVEditField(AppDictionary.getInstance()
                    .getLabelText(281479197426177L));

            averageRequests.setReadonly(true);
            maximumRequests.setReadonly(true);
            totalRequests.setReadonly(true);
            itpRequests.add(averageRequests);
            itpRequests.add(maximumRequests);
            itpRequests.add(totalRequests);

            allocatedMemory.setReadonly(true);
            freeMemory.setReadonly(true);
            freeMemoryButton.setToolTip(AppDictionary.getInstance()
                    .getLabelText(281479197426185L));

            buttons.add(freeMemoryButton);

            // The button's action runs on the UI path and triggers the collection request and then
            // a full refresh of this sheet.
            freeMemoryButton.addListener(new OVComponentAdapter() {
                @Override
                public void userChange(final OVChangeEvent e) {
                    freeMemory();
                }
            });

            memory.add(allocatedMemory);
            memory.add(freeMemory);
            memory.addForced(buttons);

            add(itpRequests);

            add(memory);

            addVerticalGlue();
            update();
        }

        /**
         * System.gc() and Runtime.getRuntime().gc() are the same request, as are the two
         * finalization calls; the JVM may ignore them. update() then shows the new free-memory
         * figure and also refreshes the request figures.
         */
        final void freeMemory() {
            System.runFinalization();
            System.gc();
            Runtime.getRuntime().gc();
            Runtime.getRuntime().runFinalization();
            update();
        }

        /**
         * Scales by powers of 1000, not 1024, and shows at most one fraction digit. For example,
         * 1,536,000 is under 1e9, so the factor is 1e6 and 1.536 is formatted as "1.5 Mb"; 999
         * gives "999 bytes". Negative values fall into the bytes branch.
         */
        private String showBytes(final long value) {
            String s = "";

            long factor = 1;
            String units;

            if (value < 1000L) {
                factor = 1L;
                units = "bytes";
            } else if (value < 1000000L) {
                factor = 1000L;
                units = "Kb";
            } else if (value < 1000000000L) {
                factor = 1000000L;
                units = "Mb";
            } else {
                factor = 1000000000L;
                units = "Gb";
            }

            final double d = value / (double) factor;
            // Sets the digits on the shared formatter itself, because updateRequests leaves it at
            // five digits.
            AppStatusForm.byteFormat.setMaximumFractionDigits(1);
            s = AppStatusForm.byteFormat.format(d) + " " + units;

            return s;
        }

        public void update() {
            updateRequests();
            updateMemory();
        }

        /**
         * totalMemory is the heap the JVM currently holds, and freeMemory is the unused part of
         * that heap, so allocated minus free gives the memory in use.
         */
        private void updateMemory() {

            final long bigtmt = Runtime.getRuntime().totalMemory();
            final long bigfm = Runtime.getRuntime().freeMemory();

            allocatedMemory.setValue(showBytes(bigtmt));
            freeMemory.setValue(showBytes(bigfm));
        }

        /**
         * Leaves the fields unchanged when no request has been processed or less than one whole
         * second has passed. (t - startTime) / 1000 is a long division, so the elapsed time is
         * truncated to whole seconds before it is widened; 999 ms gives 0. For example, 1200
         * requests after 600 s gives r = 2.0.
         */
        private void updateRequests() {

            final double cnt = AppTcpConnection.getRequestProcessed();
            if (cnt != 0.0) {
                final long t = new Date().getTime();
                final double dt = (t - form.startTime) / 1000;

                if (dt != 0.0) {
                    final double r = cnt / dt;

                    if (r > maxRequests) {
                        maxRequests = r;
                    }

                    // The total is shown with no fraction digits and the rates with up to five, so
                    // a rate of 2.0 displays as "2" and 0.123456 as "0.12346".
                    AppStatusForm.byteFormat.setMaximumFractionDigits(0);
                    totalRequests.setValue(AppStatusForm.byteFormat
                            .format(cnt));
                    AppStatusForm.byteFormat.setMaximumFractionDigits(5);
                    averageRequests.setValue(AppStatusForm.byteFormat
                            .format(r));
                    maximumRequests.setValue(AppStatusForm.byteFormat
                            .format(maxRequests));

                }
            }
        }
    }

    /**
     * Data sheet, contains an editfield with read only set.
     */

    private static class LogSheet extends OVDataFieldGroup {
        /**
         * Log tab: a read-only log file path above a large read-only text area that receives the
         * form's print stream output.
         */
        private final OVEditField logfile;
        private final LogField serverLog;
        private final AppStatusForm form;

        public LogSheet(final AppStatusForm form) {
            this.form = form;
            logfile = new OVEditField(AppDictionary.getInstance().getLabelText(
                    281480254324890L));
            logfile.setReadonly(true);

            serverLog = new LogField(this, AppDictionary.getInstance()
                    .getLabelText(281479197426155L));
            // The fixed 640x480 size matches the minimum window size set in startup().
            serverLog.setOrientation(2);
            serverLog.setScrollPolicy(30, 20);
            serverLog.setWordWrap(false);
            serverLog.setFixedSize(new Dimension(640, 480));

            add(logfile);
            add(serverLog);
            update();
        }

        /**
         * Only this sheet's constructor calls it, because updateValues does not include the log
         * sheet, so the path shown is the one current when the form was built.
         */
        public void update() {
            logfile.setValue(AppLog.getLogfile());
        }

        /**
         * Connects its edit box to the form's print stream, so the form's printStream must already
         * be set when LogSheet is constructed.
         */
        private static class LogField extends OVMultiLineEditField {
            @SuppressWarnings("unused")
            private final LogSheet sheet;

            public LogField(final LogSheet sheet, final String title) {
                super(title);
                this.sheet = sheet;
                setReadonly(true);
                sheet.form.printStream.setEditBox(getEdit());
            }
        }
    }

    private static class GeneralSheet extends OVDataFieldGroup {
        /**
         * General tab: server, operating system and JRE details in three property groups, of which
         * only the running time changes after construction.
         */
        private final OVPropertyGroup jreInfo;
        private final OVEditField jreName;
        private final OVEditField jrePath;
        private final OVEditField jreVendor;
        private final OVEditField jreVersion;
        private final OVEditField osArch;
        private final OVPropertyGroup osInfo;
        private final OVEditField osName;
        private final OVEditField osVersion;
        private final OVEditField runningTime;
        private final OVPropertyGroup serverInfo;
        private final OVEditField serverIP;
        private final OVEditField serverName;

        private final OVEditField serverVersion;
        private final OVEditField settingsfile;
        private final AppStatusForm form;

        public GeneralSheet(final AppStatusForm form) {
            this.form = form;
            jreInfo = new OVPropertyGroup(AppDictionary.getInstance()
                    .getLabelText(281480156610711L));
            jreName = new OVEditField(AppDictionary.getInstance().getLabelText(
                    281480148090897L));
            jrePath = new OVEditField(AppDictionary.getInstance().getLabelText(
                    281480148090902L));
            jreVendor = new OVEditField(AppDictionary.getInstance()
                    .getLabelText(281480003977359L));
            jreVersion = new OVEditField(AppDictionary.getInstance()
                    .getLabelText(281479940735115L));
            osArch = new OVEditField(AppDictionary.getInstance().getLabelText(
                    281480225489052L));

            osInfo = new OVPropertyGroup(AppDictionary.getInstance()
                    .getLabelText(281480156610709L));
            osName = new OVEditField(AppDictionary.getInstance().getLabelText(
                    281480148090887L));
            osVersion = new OVEditField(AppDictionary.getInstance()
                    .getLabelText(281480225489047L));
            runningTime = new OVEditField(AppDictionary.getInstance()
                    .getLabelText(281479197426153L));

            serverInfo = new OVPropertyGroup(AppDictionary.getInstance()
                    .getLabelText(281480156610707L));
            serverIP = new OVEditField(AppDictionary.getInstance().getLabelText(
                    281480148090881L));
            serverName = new OVEditField(AppDictionary.getInstance()
                    .getLabelText(4814012425L));
            serverVersion = new OVEditField(AppDictionary.getInstance()
                    .getLabelText(281479940735116L));
            settingsfile = new OVEditField(AppDictionary.getInstance()
                    .getLabelText(281480159953043L));

            // Widens the label column by 20 pixels beyond the measured width, as the database
            // sheet also does.
            setLabelWidth(getLabelWidth() + 20);

            runningTime.setReadonly(true);
            serverName.setReadonly(true);
            serverIP.setReadonly(true);
            serverVersion.setReadonly(true);
            osName.setReadonly(true);
            osVersion.setReadonly(true);
            osArch.setReadonly(true);
            jreName.setReadonly(true);
            jreVendor.setReadonly(true);
            jreVersion.setReadonly(true);
            jrePath.setReadonly(true);
            settingsfile.setReadonly(true);

            serverInfo.add(runningTime);
            serverInfo.add(serverName);
            serverInfo.add(serverIP);
            serverInfo.add(serverVersion);
            serverInfo.add(settingsfile);
            osInfo.add(osName);
            osInfo.add(osVersion);
            osInfo.add(osArch);
            jreInfo.add(jreName);
            jreInfo.add(jreVendor);
            jreInfo.add(jreVersion);
            jreInfo.add(jrePath);

            add(serverInfo);
            add(osInfo);
            add(jreInfo);
            addVerticalGlue();

            // Host, version, system properties and the settings file are read once; only the
            // running time is refreshed by update().
            setStaticValues();
            update();
        }

        /**
         * Reads the calendar built from an elapsed duration as an offset from the epoch:
         * subtracting 1970 from the year and 1 from the month and day gives elapsed counts. At
         * most two non-zero units are shown, largest first, each followed by a space. For example,
         * 3 days 4 hours 5 minutes gives "3" + day label + suffix + " 4" + hour label + suffix + "
         * ", and the minutes are dropped. Under one second, the result is an empty string.
         */
        private String getUpTime(final AppCalendar c) {
            // number of units displayed
            int counter = 0;
            final int years = c.getYear() - 1970;
            final int months = c.getMonth() - 1;
            final int days = c.getDay() - 1;
            final int hours = c.getHour();
            final int mins = c.getMinute();
            final int secs = c.getSecond();

            String s = new String();
            final String year = AppDictionary.getInstance().getLabelText(
                    281479197426157L);
            final String month = AppDictionary.getInstance().getLabelText(
                    281479197426159L);
            final String day = AppDictionary.getInstance().getLabelText(
                    281479197426161L);
            final String hour = AppDictionary.getInstance().getLabelText(
                    281479197426163L);
            final String min = AppDictionary.getInstance().getLabelText(
                    281479197426165L);
            final String sec = AppDictionary.getInstance().getLabelText(
                    281479197426167L);
            final String pluralSuffix = AppDictionary.getInstance().getLabelText(
                    281479197426169L);

            // counter limits the output to two units; units that are zero are skipped without
            // using up a slot.
            if (years >= 1 && counter < 2) {
                // pluralSuffix is appended to a unit label when the count is above one.
                s = s.concat(years + year + (years > 1 ? pluralSuffix : "") + " ");
                counter++;
            }
            if (months >= 1 && counter < 2) {
                s = s.concat(months + month + (months > 1 ? pluralSuffix : "") + " ");
                counter++;
            }
            if (days >= 1 && counter < 2) {
                s = s.concat(days + day + (days > 1 ? pluralSuffix : "") + " ");
                counter++;
            }
            if (hours >= 1 && counter < 2) {
                s = s.concat(hours + hour + (hours > 1 ? pluralSuffix : "") + " ");
                counter++;
            }
            if (mins >= 1 && counter < 2) {
                s = s.concat(mins + min + (mins > 1 ? pluralSuffix : "") + " ");
                counter++;
            }
            if (secs >= 1 && counter < 2) {
                s = s.concat(secs + sec + (secs > 1 ? pluralSuffix : "") + " ");
                counter++;
            }

            return s;
        }

        private void setStaticValues() {
            serverName.setValue(AppSystem.getServerName());
            serverIP.setValue(AppSystem.getLocalIPAddress());
            serverVersion.setValue(AppVersionInfo.getApplicationVersion()
                    .toLongVersionStringHelpAbout());

            // Standard JVM system properties; a property the runtime does not define comes back as
            // null.
            jreName.setValue(System.getProperty("java.runtime.name"));
            jreVendor.setValue(System.getProperty("java.vm.vendor"));
            jreVersion.setValue(System.getProperty("java.vm.version"));
            jrePath.setValue(System.getProperty("java.home"));

            osName.setValue(System.getProperty("os.name"));
            osVersion.setValue(System.getProperty("os.version"));
            osArch.setValue(System.getProperty("os.arch"));

            settingsfile.setValue(AppSettings.getServerSettings());
        }

        /**
         * Math.max keeps the duration at zero or more when the clock reads earlier than startTime.
         */
        public void update() {
            final long t = new Date().getTime();
            runningTime.setValue(getUpTime(new AppCalendar(Math.max(0, t
                    - form.startTime))));
        }

        private static class LogField extends OVMultiLineEditField {
            @SuppressWarnings("unused")
            private final GeneralSheet sheet;

            public LogField(final GeneralSheet sheet, final String title) {
                super(title);
                this.sheet = sheet;
                setReadonly(true);
                sheet.form.printStream.setEditBox(getEdit());
            }
        }
    }

    /**
     * Data sheet, contains an editfield with read only set.
     */

    private static class DatabaseSheet extends OVDataFieldGroup {
        /**
         * Database tab: repository and datastore connection details plus pool limits, read once,
         * and a log error count refreshed on every update.
         */
        private final OVPropertyGroup connectionPool;
        private final OVPropertyGroup databasePool;
        private final OVEditField datastore;
        private final OVEditField datastoreMaximum;
        private final OVEditField datastoreMinimum;
        private final OVEditField errorCount;
        private final OVEditField instance;
        private final OVEditField jdbcName;
        private final OVEditField jdbcVersion;
        private final OVEditField repository;
        private final OVEditField repositoryMaximum;
        private final OVEditField repositoryMinimum;
        private final OVEditField type;
        private final AppStatusForm form;

        public DatabaseSheet(final AppStatusForm form) {
            this.form = form;
            connectionPool = new OVPropertyGroup(AppDictionary.getInstance()
                    .getLabelText(281479197426197L));
            databasePool = new OVPropertyGroup(AppDictionary.getInstance()
                    .getLabelText(281480006271119L));
            datastore = new OVEditField(AppDictionary.getInstance()
                    .getLabelText(281479197426191L));
            datastoreMaximum = new OVEditField(AppDictionary.getInstance()
                    .getLabelText(281479197426201L));
            datastoreMinimum = new OVEditField(AppDictionary.getInstance()
                    .getLabelText(281479197426199L));
            errorCount = new OVEditField(AppDictionary.getInstance().getLabelText(
                    281479197426195L));
            instance = new OVEditField(AppDictionary.getInstance().getLabelText(
                    281479197426189L));
            jdbcName = new OVEditField(AppDictionary.getInstance().getLabelText(
                    281480003977362L));
            jdbcVersion = new OVEditField(AppDictionary.getInstance()
                    .getLabelText(281479940735121L));
            repository = new OVEditField(AppDictionary.getInstance().getLabelText(
                    281479197426193L));
            repositoryMaximum = new OVEditField(AppDictionary.getInstance()
                    .getLabelText(281479197426205L));
            repositoryMinimum = new OVEditField(AppDictionary.getInstance()
                    .getLabelText(281479197426203L));
            type = new OVEditField(AppDictionary.getInstance().getLabelText(
                    281479197426187L));

            // Adds the same 20-pixel label margin used by the general sheet.
            setLabelWidth(getLabelWidth() + 20);

            type.setReadonly(true);
            instance.setReadonly(true);
            datastore.setReadonly(true);
            repository.setReadonly(true);
            errorCount.setReadonly(true);
            jdbcName.setReadonly(true);
            jdbcVersion.setReadonly(true);

            databasePool.add(type);
            databasePool.add(jdbcName);
            databasePool.add(jdbcVersion);
            databasePool.add(instance);
            databasePool.add(datastore);
            databasePool.add(repository);
            databasePool.add(errorCount);

            datastoreMinimum.setReadonly(true);
            datastoreMaximum.setReadonly(true);
            repositoryMinimum.setReadonly(true);
            repositoryMaximum.setReadonly(true);
            connectionPool.add(datastoreMinimum);
            connectionPool.add(datastoreMaximum);
            connectionPool.add(repositoryMinimum);
            connectionPool.add(repositoryMaximum);

            add(databasePool);
            add(connectionPool);
            addVerticalGlue();

            // Connection details are static; update() refreshes only the error count.
            setStaticValues();
            update();
        }

        /**
         * Reads the driver name from the metadata of a pooled repository connection. On
         * SQLException the error is logged and the name stays empty, and the result is logged in
         * either case.
         */
        private String getJDBCDriverName() {
            String name = "";

            try {
                // Both driver lookups use the pool's repository connection.
                final Connection c = AppConnectionPool
                        .getConnection(AppDBConnectionEnum.repository);
                name = c.getMetaData().getDriverName();
            } catch (final SQLException e) {
                AppLog.log("Server Status", e);
            }

            AppLog.log("Server Status",
                    "JDBC Driver name:" + name);
            return name;
        }

        /**
         * Same lookup as getJDBCDriverName but for the driver version, with the same empty-string
         * fallback on SQLException.
         */
        private String getJDBCDriverVersion() {
            String version = "";

            try {
                final Connection c = AppConnectionPool
                        .getConnection(AppDBConnectionEnum.repository);

                version = c.getMetaData().getDriverVersion();
            } catch (final SQLException e) {
                AppLog.log("Server Status", e);
            }

            AppLog.log("Server Status",
                    "JDBC Driver version:" + version);
            return version;
        }

        /**
         * Fills the static fields only when both connection entries exist; otherwise every field
         * on the sheet except the error count stays empty, and the JDBC driver is not queried. The
         * instance text is host:port:instance when host and instance are both set, just the host
         * or just the instance when only one is set, and empty when neither is. For example, host
         * "dbhost", port 5000 and instance "main" give "dbhost:5000:main".
         */
        private void setStaticValues() {
            final AppConnectionInfo repository = AppConnectionInfo
                    .get(1);
            final AppConnectionInfo datastore = AppConnectionInfo
                    .get(11);

            if (datastore != null && repository != null) {
                // The dialect code returned by the repository entry is used as an index into the
                // dialect name array.
                type.setValue(AppSQLDialectEnum.names[
                        repository.getSQLDialect()]);

                final StringBuffer ibuf = new StringBuffer();
                if (repository.getHost().length() > 0) {
                    ibuf.append(repository.getHost());
                }
                if (repository.getInstance().length() > 0) {
                    if (repository.getHost().length() > 0) {
                        ibuf.append(":");
                        ibuf.append(repository.getPort());
                        ibuf.append(":");
                    }
                    ibuf.append(repository.getInstance());
                }

                instance.setValue(ibuf.toString());
                this.datastore.setValue(datastore.getUsername());
                this.repository.setValue(repository.getUsername());
                jdbcName.setValue(getJDBCDriverName());
                jdbcVersion.setValue(getJDBCDriverVersion());
                datastoreMinimum
                        .setValue(datastore.getMinConnections() + "");
                datastoreMaximum
                        .setValue(datastore.getMaxConnections() + "");
                repositoryMinimum
                        .setValue(repository.getMinConnections() + "");
                repositoryMaximum
                        .setValue(repository.getMaxConnections() + "");
            }
        }

        /**
         * The only database value refreshed periodically; it comes from AppLogWriter's error
         * counter.
         */
        public void update() {
            errorCount.setValue(AppLogWriter.getErrorcount() + "");
        }
    }

    /**
     * Data sheet, contains an editfield with read only set.
     */

    private static class ConnectionsSheet extends OVDataFieldGroup {
        private final OVListField clients;
        private final OVPropertyGroup clientsGroup;
        /**
         * Each list shows at most this many rows, while the group labels still show the full count
         * in parentheses.
         */
        private int maxlength = 20;
        private final OVListField servers;
        private final OVPropertyGroup serversGroup;
        private final boolean showhostname = false;
        private final AppStatusForm form;

        /**
         * Both lists use empty titles, so the surrounding group labels carry the headings and
         * counts.
         */
        public ConnectionsSheet(final AppStatusForm form) {
            this.form = form;
            clients = new OVListField("");
            clientsGroup = new OVPropertyGroup(AppDictionary.getInstance()
                    .getLabelText(281479197426231L));
            servers = new OVListField("");
            serversGroup = new OVPropertyGroup(AppDictionary.getInstance()
                    .getLabelText(281479197426233L));
            clients.setOrientation(2);
            clientsGroup.add(clients);
            servers.setOrientation(2);
            serversGroup.add(servers);

            add(clientsGroup);
            add(serversGroup);

            update();
        }

        /**
         * Rebuilds both lists from scratch on each call. Server entries are cut at their first
         * colon, and the part before it is resolved for a host name. Client rows show each
         * connection's host, port and remote URL.
         */
        public void update() {
            try {
                String line = null;

                IOVListModel dmodel = servers.getListModel();
                dmodel.removeAll();
                final String[] server = AppBusinessManager.getServers();
                if (server != null) {
                    serversGroup.setLabelText(AppDictionary.getInstance()
                            .getLabelText(281480156610705L)
                            + " (" + server.length + ")");

                    // With 25 servers, for example, the label reads "(25)" but only the first 20
                    // rows are listed.
                    for (int i = 0; i < server.length && i < maxlength; i++) {
                        final String serverName = server[i].substring(0,
                                server[i].indexOf(":"));
                        String serverURL;
                        // getByName followed by getHostName can perform DNS lookups that block the
                        // calling thread. An unknown host just omits the URL part.
                        try {
                            serverURL = ", URL="
                                    + InetAddress.getByName(serverName)
                                            .getHostName();
                        } catch (final UnknownHostException e) {
                            serverURL = "";
                        }
                        line = server[i] + serverURL;
                        dmodel.addItem(new OVListItem(line));
                    }
                }

                final Vector connections = AppConnectionSet.getConnections();
                // Holds the lock on the shared connection vector for the whole enumeration, so
                // code that also synchronizes on it cannot change it meanwhile.
                synchronized (connections) {
                    dmodel = clients.getListModel();
                    dmodel.removeAll();
                    clientsGroup.setLabelText(AppDictionary.getInstance()
                            .getLabelText(
                                    281479197426237L)
                            + " (" + connections.size() + ")");

                    int i = 0;
                    final Enumeration enumeration = connections.elements();
                    while (enumeration.hasMoreElements() && i < maxlength) {
                        final AppTcpConnection conn = (AppTcpConnection) enumeration
                                .nextElement();
                        final InetAddress inetAddress = conn.getInetAddress();
                        // getHostName here may also trigger a reverse DNS lookup for each listed
                        // client.
                        line = inetAddress.getHostName() + ", port="
                                + conn.getPort() + ", URL=" + conn.getRemoteURL();
                        dmodel.addItem(new OVListItem(line));
                        i++;
                    }
                }
            } catch (final Error e) {
                AppLog.log("Server Status",
                        "Exception in updateDisplay:" + e.getMessage());
            }
            // Asks Swing to lay the sheet out again, because the list contents and group labels
            // may have changed size.
            getJComponent().revalidate();
        }
    }

}
