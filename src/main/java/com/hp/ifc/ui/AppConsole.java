package com.hp.ifc.ui;

import com.hp.ifc.bus.ps.IAppServerSession;
import com.hp.ifc.bus.ps.IAppSrvDispatch;
import com.hp.ifc.net.mq.AppMessageQueueReader;
import com.hp.ifc.net.mq.AppToyMessage;
import com.hp.ifc.net.mq.IAppMessage;
import com.hp.ifc.net.mq.IAppMessageHandler;
import com.hp.ifc.rep.AppApplAccount;
import com.hp.ifc.rep.AppCacheManager;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.rep.AppTimeZoneInfo;
import com.hp.ifc.rep.views.AppExplorerViewInfo;
import com.hp.ifc.rep.views.AppHTMLViewInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.sys.AppAtbFileUpdater;
import com.hp.ifc.sys.AppHotfixUpdater;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.sys.AppRemoteUpdater;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.sys.AppSystemEvent;
import com.hp.ifc.sys.AppSystemTimeChecker;
import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.sys.AppUiSystem;
import com.hp.ifc.sys.IAppSystemListener;
import com.hp.ifc.types.AppFont;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.types.AppRectangle;
import com.hp.ifc.ui.comInterface.AppComHandlerImpl;
import com.hp.ifc.ui.print.IAppXMLPrintable;
import com.hp.ifc.ui.toolbar.ISSComboBox;
import com.hp.ifc.ui.toolbar.ISSTool;
import com.hp.ifc.ui.toolbar.ISSToolBar;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.SSActiveToolBars;
import com.hp.ifc.util.AppARM;
import com.hp.ifc.util.AppBenchmark;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppLogWriter;
import com.hp.ifc.util.AppMsUtilities;
import com.hp.ifc.util.AppQueue;
import com.hp.ifc.util.AppTimeStats;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.rscman.AppResourceManager;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.win32.AppWin32;
import com.ms.com.ComFailException;
import com.ms.com.Variant;
import com.ms.wfc.app.Application;
import com.ms.wfc.app.Registry;
import com.ms.wfc.app.ThreadExceptionEvent;
import com.ms.wfc.app.ThreadExceptionEventHandler;
import com.ms.wfc.app.Version;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.CancelEventHandler;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.WFCException;
import com.ms.wfc.core.WFCInvalidArgumentException;
import com.ms.wfc.html.om.shdocvw.WebBrowser.ProgressChangeEvent;
import com.ms.wfc.io.File;
import com.ms.wfc.io.WinIOException;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.PaintEvent;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.Rectangle;
import com.ms.wfc.ui.Screen;
import com.ms.wfc.ui.Splitter;
import com.ms.wfc.util.Utils;
import com.ms.wfc.util.Value;

/**
 * The main form to contain all other forms and controls.
 */
public final class AppConsole extends AppAbstractForm
	implements IAppSystemListener, IAppExtendable, IAppMessageHandler {

	/**
	 * Mainform handle.
	 */
	private static AppConsole self;
	
	/**
	 * Toolbar.
	 */
	private final AppCommandBar commandbar;

	/**
	 * Statusbar.
	 */
	private final AppStatusBar statusbar;

	/**
	 * Shortcutbar.
	 */
	private final AppShortcutBar shortcutbar;
	
	/**
	 * Dataviewpane.
	 */
	private final AppDataViewPane viewpane;

	/**
	 * Maincover.
	 */
	private final Panel main;

	/**
	 * Splitter.
	 */
	private final Splitter sbSplitter;

	/**
	 * Startpage url.
	 */
	private static AppHTMLViewInfo defaultHTMLviewInfo;

	/**
	 * Monitorpane.
	 */
	private final AppMonitorPane monitorpane;

	/**
	 * Splitter.
	 */
	private final Splitter mpSplitter;
	
	/**
	 * Bounds for launching client.
	 */
	private Rectangle bounds;

	/**
	 * TOY enhancement.
	 */
	private static boolean toy = false;

	/**
	 * Debug.
	 */
	private static boolean bDebug = false;
	
	/**
	 * Silent.
	 */
	private static boolean bSilent = false;
	
	/**
	 * CmdLn Queue.
	 */
	private AppQueue cmdLnQueue = new AppQueue();

	/**
	 * Opened form.
	 */
	private Form form = null;
	
	/**
	 * Set while a TOY message is being applied, so the resulting move is not reported back.
	 */
	private boolean handleToy = false;

	public static final String REVISION = "$Revision: 209 $";

	/**
	 * Toy move.
	 * @param me  Source.
	 * @param events  Event.
	 */
	private void toyMove(Object me, Event events) {
		// Only moves made by the user are reported; while handleMessage applies a remote move,
		// handleToy is set and the move is not echoed back.
		if (!handleToy) {
			Screen scr = Screen.fromControl(this);
			int w = scr.bounds.width;
			// The reported x mirrors the window onto the neighbouring screen width. With a screen
			// width of 1024, x = 100 becomes -924 and x = -50 becomes 974, so left and right stay
			// mirrored.
			int x = (getLocation().x > 0) ? getLocation().x - w : getLocation().x + w;
			int y = getLocation().y;
			int width = getWidth();
			int height = getHeight();
			// Any failure to reach the server is swallowed, so a lost connection never disrupts
			// moving the window.
			try {
				((IAppSrvDispatch)AppORB.proxyOf(IAppSrvDispatch.class)).invoke("com.hp.ifc.bus.AppToy", "handleToyEvent", new Object[] {AppUIManager.getSession().getHostName(), new Integer(AppUIManager.getSession().getIPPort()), new Integer(x), new Integer(y), new Integer(width), new Integer(height)});
			} catch (Throwable e) {
			}
		}
	}
	
	/**
	 * Gets the ShortcutBar.
	 * @return ShortcutBar.
	 */
	public final AppShortcutBar getShortcutBar() {
		return shortcutbar;
	}

	/**
	 * Event handler. Called when view of viewpane changes.
	 * @param sender  Source.
	 * @param e  Event.
	 */
	private final void viewpaneViewChanged(Object sender, ViewEvent e) {
		// Redraw is turned off while many tools change and the previous state is restored in
		// finally. That way a nested handler leaves redraw as it found it, even when an exception
		// is thrown.
		boolean bRedraw = commandbar.getRedraw();
		try {
			commandbar.setRedraw(false);
			//Update the statusbar's text
			AppShortcut shortcut = shortcutbar.getActiveShortcut();
			IAppViewInfo view = e.viewer.getViewInfo();
			if (view != null) {
				int viewType = view.getType();
				//Handle the text
				if (shortcut != null) {
					// For a shortcut of data type 0, the viewer's own text is used as the pane
					// title. For any other type, the shortcut's text is used.
					if (shortcut.getDataType() == 0) {
						viewpane.setText(e.viewer.getText());
					} else {
						viewpane.setText(((Control)shortcut).getText());
					}
				} else {
					viewpane.setText(e.viewer.getText());
				}
				//Handle the checkbox
				ISSTool tool = commandbar.getTool(30);
				if (tool != null) {
					boolean visible = false;
					// Only view types 1 and 4 enable tool 30. For type 1 its state follows the
					// table view's group-by box. For type 4, visible stays false, so the tool is
					// always shown unchecked.
					switch (viewType) {
						case 1:
							visible = ((AppTableView)e.viewer).getGroupByBoxVisible();
							tool.setEnabled(true);
							tool.setState((visible) ? 1 : 0);
							break;
						case 4:
							tool.setEnabled(true);
							tool.setState((visible) ? 1 : 0);
							break;
						default:
							tool.setEnabled(false);
							break;
					}
				}
				
				//Handle the groups
				tool = commandbar.getTool("ViewGroups");
				if (tool != null) {
					// The groups tools 42 and 43 are updated only when the view type is 1 or 4.
					// Otherwise they keep their previous enabled state.
					boolean bEnabled = view.getType() == 1 || view.getType() == 4;
					tool.setEnabled(bEnabled);
					if (bEnabled) {
						if (e.viewer instanceof AppTableView) {
							// A table view enables the group tools only when it has at least one
							// group; an explorer view enables them only when it is a tree.
							bEnabled = ((AppTableView)e.viewer).getGroups().getCount() > 0;
						} else if (e.viewer instanceof AppExplorerView) {
							bEnabled = ((AppExplorerViewInfo)((AppExplorerView)e.viewer).getViewInfo()).isTree();
						}
						commandbar.setEnabled(42, bEnabled);
						commandbar.setEnabled(43, bEnabled);
					}
				}
				commandbar.setEnabled(28, AppDataViewManager.customizeViewAllowed(view));
			}
		} finally {
			commandbar.setRedraw(bRedraw);
		}
	}

	/**
	 * Event handler. Called when viewer of viewpane changes.
	 * @param sender  Source.
	 * @param e  Event.
	 */
	private final void viewpaneViewerChanged(Object sender, ViewEvent e) {
		boolean bRedraw = commandbar.getRedraw();
		try {
			commandbar.setRedraw(false);
			//Handle actions tool
			boolean actionsEnabled = e.viewer instanceof AppGridView;
			commandbar.setVisible("Actions", actionsEnabled);

			//Handle export
			commandbar.setEnabled(14, e.viewer instanceof IAppExportable);

			//Handle printing
			boolean bEnable = e.viewer instanceof IAppPrintable;
			commandbar.setEnabled(5, bEnable);
			// The && short-circuit means the IAppPrintable cast is only reached when the viewer
			// implements the interface.
			commandbar.setEnabled(15, bEnable && ((IAppPrintable)e.viewer).getEnablePrintPreview());
			commandbar.setEnabled(99, e.viewer instanceof IAppXMLPrintable);
		} finally {
			commandbar.setRedraw(bRedraw);
		}
	}

	/**
	 * Event handler. Called when id of viewer changes.
	 * @param sender  Source.
	 * @param e  Event.
	 */
	private final void selectedIdChanged(Object sender, ViewEvent e) {
		boolean bRedraw = commandbar.getRedraw();
		try {
			commandbar.setRedraw(false);
			enableNewOpenDelete(commandbar, e.viewer.getEntityInfo(), e.viewer.getEntitySet());

			//Update the actions handlebar-button
			if (e.viewer instanceof IAppEntitySetControl) {
				boolean itemSelected = false;
				// The Actions tool is shown only for a grid view that has a selected ID. Other
				// entity-set controls always hide it.
				if (e.viewer instanceof AppGridView && ((IAppEntitySetControl)e.viewer).getSelectedID() != null) {
					itemSelected = true;
				}
				// The tool is used without a null check, so the command bar must contain a tool
				// named "Actions".
				ISSTool actions = commandbar.getTool("Actions");
				actions.setVisible(itemSelected);
			}
		} finally {
			commandbar.setRedraw(bRedraw);
		}
	}

	/**
	 * From message handler interface.
	 * @param message  The message to handle.
	 */
	public void handleMessage(IAppMessage message) {
		// Only TOY messages are handled; any other message is ignored.
		if (!(message instanceof AppToyMessage)) return;
		// The flag is raised before the size and location change, because setLocation fires the
		// move handler (toyMove), which must see it set. It is cleared again straight afterwards.
		handleToy = true;
		AppToyMessage mess = (AppToyMessage)message;
		setWidth(mess.getW());
		setHeight (mess.getH());
		setLocation(mess.getX(), mess.getY());
		handleToy = false;
	}
	
	/**
	 * Gets the view cache setting.
	 * @return True if view cache is enabled.
	 */
	public static boolean getViewCache() {
		return AppUIManager.getUserResources().getProperty("Cache.Views", true);
	}
	
	/**
	 * Sets the view cache setting.
	 * @param bOn  Setting.
	 */
	public static void setViewCache(boolean bOn) {
		AppUIManager.getUserResources().setProperty("Cache.Views", bOn);
	}
	
	/**
	 * Shutdown the client.
	 * @return  The value.
	 */
	private final boolean shutdownUI() {
		// Returns true only when every data window closed and the workspace was saved, or when the
		// user chose to quit despite an error. False cancels the closing.
		boolean success = false;
		try {
			//Close all open data windows
			if (AppDataFormManager.closeAll()) {
				//Save all forms data (view formatting and such)
				AppResourceManager.saveAll();
				saveWorkspace();
				success = true;
			}
		} catch (Throwable e2) {
			//In case of an error ask whether to quit application or not
			AppLog.log("GUI", e2);
			// 52 is a Yes/No box with a warning icon, and 6 is the Yes result.
			if (MessageBox.show("An error occurred when closing the application. Do you want to quit anyway?", "Exit Application", 52) == 6)
				success = true;
		}
		return success;
	}

	/**
	 * Gets the viewpane.
	 * @return viewpane.
	 */
	public final AppDataViewPane getViewPane() {
		return viewpane;
	}

	/**
	 * The main method.
	 * @param args  CommandLine arguments.
	 */
	public static void main(final String[] args) {

		// set the cursor
		Cursor.WAIT.setCurrent();

		// /CLEARUPDATES is recognised only as the first argument, with either a slash or a dash,
		// in any case. It is passed as true to both updaters.
		if (args.length > 0) {
			if (args[0].equalsIgnoreCase("/CLEARUPDATES") || (args[0].equalsIgnoreCase("-CLEARUPDATES"))) {
				AppRemoteUpdater.install(args, AppConsole.class.getName(), true);
				AppAtbFileUpdater.install(args, AppConsole.class.getName(), true);
			} else {
				AppRemoteUpdater.install(args, AppConsole.class.getName(), false);
				AppAtbFileUpdater.install(args, AppConsole.class.getName(), false);
			}
		} else {
			AppRemoteUpdater.install(args, AppConsole.class.getName(), false);
			AppAtbFileUpdater.install(args, AppConsole.class.getName(), false);
		}


		// This one-shot listener runs on the first system event of type 3. It removes itself
		// first, so the hotfix, attribute-file update and time check run only once even if the
		// event repeats.
		AppSystem.addListener(new IAppSystemListener() {
			/**
			 * Code to execute upon SystemEvent being fired.
			 * @param sEvent  System event that will fire this.
			 */
			public void systemEvent(AppSystemEvent sEvent) {
				if (sEvent.event == 3) {
					AppSystem.removeListener(this);
					//Hot fix updater
					AppHotfixUpdater.global(args, AppConsole.class.getName(), false).run();
					
					AppAtbFileUpdater.batchRun();

					//Check the client time against the server time
					new AppSystemTimeChecker();
				}//end if
			}//end systemEvent
		});

		boolean insertTest = false;
		boolean openTest = false;
		boolean viewTest = false;
		boolean stressTest = false;
		boolean benchmark = false;
		boolean purgeCache = false;
		String log = null;
		String username = null;
		String password = null;
		String server = null;
		String profile = null;
		boolean showID = false;

		try {
			for (int i = 0; i < args.length; i++) {
				// Options are matched on the upper-cased argument, so they are case-insensitive.
				// Several options may appear, and a later value overrides an earlier one.
				String arg = args[i].toUpperCase();

				if (arg.equals("/INSERTTEST"))
					insertTest = true;
				if (arg.equals("/OPENTEST"))
					openTest = true;
				if (arg.equals("/TOY"))
					toy = true;
				if (arg.equals("/VIEWTEST"))
					viewTest = true;
				if (arg.equals("/STRESSTEST"))
					stressTest = true;
				if (arg.equals("/BENCHMARK"))
					benchmark = true;
				if (arg.equals("/PURGECACHE"))
					purgeCache = true;
				if (arg.equals("/SHOWHELPID")) {
					AppDebug.println("Show ID for Help enabled.");
					showID = true;
				}
				if (arg.equals("/DEBUG")) {
					AppDebug.println("Debug enabled.");
					bDebug = true;
				}
				if (arg.equals("/NOFORMCACHE")) {
					AppDebug.println("No form cache");
					setFormCache(false);
				}
				if (arg.equals("/NOVIEWCACHE")) {
					AppDebug.println("No view cache");
					setViewCache(false);
				}
				if (arg.startsWith("/LOG=")) {
					// The layer list is taken from the upper-cased argument, so layer names always
					// reach the log writer in upper case.
					log = arg.substring(5);
				}
				if (arg.equals("/RESET")) {
					//Remove all .DAT resources
					String[] resources =
						File.getFiles(AppSystem.getUserFolder() + "*.DAT");
					// Files that cannot be deleted are skipped silently, so /RESET removes
					// whatever it can.
					for (int j = 0; j < resources.length; j++) {
						try {
							File.delete(resources[j]);
						} catch (WinIOException e) {
						}
					}
				}
				if (arg.equals("/SILENT")) {
					AppDebug.println("Silence please!");
					bSilent = true;
				}
				
				if (arg.startsWith("/USERNAME=")) {
					// The values are cut from the original argument rather than the upper-cased
					// one, so their case is kept. 10 is the length of "/USERNAME=". Likewise 8 is
					// the length of "/SERVER=" and 9 the length of "/PROFILE=".
					username = args[i].substring(10);
				}
				if (arg.startsWith("/PASSWORD=")) {
					password = args[i].substring(10);
				}
				if (arg.startsWith("/SERVER=")) {
					server = args[i].substring(8);
				}
				if (arg.startsWith("/PROFILE=")) {
					profile = args[i].substring(9);
				}
				
				// /? shows the usage text and exits with code 0 before anything else starts.
				// Options given before it have already taken effect.
				if (arg.equals("/?")) {
					StringBuffer msg = new StringBuffer();
					msg.append("Usage: ServiceDesk [options]\n\n");
					msg.append("Options:\n");
					msg.append("   /?               displays this help information\n");
					msg.append("   /USERNAME=<username>\n");
					msg.append("   /PASSWORD=<password>\n");
					msg.append("   /SERVER=<hostname of application server>\n");
					msg.append("   /SETTINGS=<settings file>\n");
					msg.append("   /RESET           resets all components to their default\n");
					msg.append("   /BENCHMARK       shows indications for speed of database, server, network and client\n");
					msg.append("   /NOFORMCACHE     starts without form cache for memory reduction\n");
					msg.append("   /NOVIEWCACHE     starts without view cache for memory reduction\n");
					msg.append("   /DEBUG           shows some debug information\n");
					msg.append("   /LOG=<layer> {,<layer>,...}  show debug messages for specified layer\n");
					msg.append("   /PURGECACHE                  purges the local cache");
					MessageBox.show(msg.toString(), "ServiceDesk");
					System.exit(0);
				}
			}

            // This starts the client runtime. It comes before the cache purge and the
            // user-resource access below, which depend on it.
            AppUiSystem.runAsClient(args);               
            
            if (purgeCache) {
                AppCacheManager.purgeCache();
            }

			//Enable debugging
			if (log != null)
				AppLogWriter.logContext(log);
			if (AppCompilerDirectives.DEBUG)
				bDebug = true;
			AppHelpManager.showDebugInfo = showID;

			// Do not show icons by default for Windows 9x
			if (Version.getVersion().platformId == 1) {
				AppResourceManager urm = AppUIManager.getUserResources(); 
				if (urm.getProperty("ShowPictures.Forms") == null) {
					urm.setProperty("ShowPictures.Forms", new Boolean(false));
					urm.setProperty("ShowPictures.Views", new Boolean(false));
					AppConsole.setViewCache(false);
					AppConsole.setFormCache(false);
				}
			}
			
			//Print the classpath (for debugging purposes...).
			AppLog.log("System", "Starting class path : " + System.getProperty("java.class.path"));

			//Play the startup sound
			AppSound.playEvent("Startup");
			
			//Get the default account details, overridden by the command line if given
			AppApplAccount account = AppApplAccount.getDefaultApplAccount();
			// A command-line account replaces the default one only when both username and password
			// are given. The server may be null.
			if (username != null && password != null) {
				account = new AppApplAccount();
				account.setApplAccountName(username);
				account.setApplPassword(password);
				account.setApplServer(server);
				account.setDisplayName(username);
			}
			AppSystem.batchProgress(100, 100);

			//Create the console
			self = new AppConsole(true, account, profile);
			try {
				AppComHandlerImpl.subscribe();
			} catch (Throwable t) {
				AppLog.log("System", t);
			}
			AppSystem.addListener(self);
			long startTme = 0;
			if (AppCompilerDirectives.TIMEDEBUG) startTme = System.currentTimeMillis();
			// In silent mode the window is never shown and the startup screen is not refreshed.
			if (!bSilent) {
				self.show();
				self.update();
				if (AppStartup.getInstance() != null)
					AppStartup.getInstance().update();
			}
			if (AppCompilerDirectives.TIMEDEBUG) AppTimeStats.addTime("ITSMUIConsole.show()", startTme, System.currentTimeMillis());
			
			if (benchmark) {
				Cursor.WAIT.setCurrent();
				MessageBox.show(AppBenchmark.getBenchmarkResults(), "Benchmark");
				Cursor.DEFAULT.setCurrent();
			}

			// Time zones are set up after the window is shown, because this needs the command bar
			// tools and the session account.
			self.initTimeZoneSupport();

			//Initialize the monitor pane
			if (!AppCompilerDirectives.NOMONPANE) self.monitorpane.init();
			//Initialize the tray icon
			AppTrayIconManager.initialize();
			//Initialize viewpane by showing default view or last-active view
			self.initViewPane();

			if (!bSilent) {
				self.invalidate();
				self.update();
				// The startup screen is disposed only after the console has been painted, so no
				// empty frame is visible in between.
				AppStartup.disposeEx();
				self.update();
			}

			AppWin32.swapAllPages();
			
			if (!bSilent) {
				// The window flashes only when no other form of this application is active.
				if (Application.getActiveForm() == null)
					AppWin32.flashWindow(self);
				AppSound.playEvent("Connect");
				AppTimeStats.show("ITSMUIInitializeApplication");
				self.bringToFront();
			}
			
			if (insertTest) {
				try {
					AppLog.log("System", "Insert Test start");
					AppLog.log("System", "Icons in forms:" + AppDataForm.getShowPicturesInForms());
					AppLog.log("System", "Icons in views:" + ViewUtils.getShowPicturesInViews());
					AppLog.log("System", "Form cache    :" + AppConsole.getFormCache());
					AppLog.log("System", "View cache    :" + AppConsole.getViewCache());
					IAppDataViewer viewer = self.viewpane.getViewer();
					if (viewer instanceof IAppEntitySetControl) {
						IAppEntitySetControl control = (IAppEntitySetControl)viewer;
						int i = 0;
						// The insert test creates, saves and closes 2000 new records of the
						// current view's entity, calling doEvents each time so the UI keeps
						// working.
						do {
							Application.doEvents();
							IAppDataWindow form = AppUIManager.createDataWindow(control.getEntityInfo());
							if (form != null) {
								form.openNew(control);
								((AppDataForm)form).save();
								((Form)form).close();
							}
							// Progress is logged every 100 iterations (i = 0, 100, ..., 1900) and
							// printed on every iteration.
							if (i % 100 == 0)
								AppLog.log("System", "i: " + i);
							System.out.println("i: "+  i);
						} while (++i < 2000);
					}
					AppLog.log("System", "Insert Test ready");
				} catch (Throwable e) {
					AppLog.log(e);
				}
			}

			if (openTest) {
				try {
					AppLog.log("System", "Open Test start");
					AppLog.log("System", "Icons in forms:" + AppDataForm.getShowPicturesInForms());
					AppLog.log("System", "Icons in views:" + ViewUtils.getShowPicturesInViews());
					AppLog.log("System", "Form cache    :" + AppConsole.getFormCache());
					AppLog.log("System", "View cache    :" + AppConsole.getViewCache());
					IAppDataViewer viewer = self.viewpane.getViewer();
					if (viewer instanceof IAppEntitySetControl) {
						IAppEntitySetControl control = (IAppEntitySetControl)viewer;
						int i = 0;
						// The open test opens up to 2000 records one after another. It selects
						// every page of each form to load it, then moves to the next record.
						do {
							Application.doEvents();
							IAppDataWindow form = AppUIManager.createDataWindow(control.getEntityInfo());
							if (form != null) {
								form.open(control, false);
								AppDataPane pane = (AppDataPane)form.getDataPane();
								for (int j = 0; j < pane.getPages().length; j++)
									pane.setSelectedPage(j);
								((Form)form).close();
								control.moveNext();
							}
							if (i % 100 == 0)
								AppLog.log("System", "i: " + i);
							System.out.println("i: "+  i);
						} while (++i < 2000);
					}
					AppLog.log("System", "Open Test ready");
				} catch (Throwable e) {
					AppLog.log(e);
				}
			}

			if (stressTest) {
				try {
					AppLog.log("System", "Stress Test start");
					AppLog.log("System", "Icons in forms:" + AppDataForm.getShowPicturesInForms());
					AppLog.log("System", "Icons in views:" + ViewUtils.getShowPicturesInViews());
					AppLog.log("System", "Form cache    :" + AppConsole.getFormCache());
					AppLog.log("System", "View cache    :" + AppConsole.getViewCache());
					// The query-limit dialog is turned off so the unattended loops below never
					// block on it.
					AppUIManager.getUserResources().setProperty("QueryRestriction.ShowDialogWhenExceeded", Boolean.FALSE);
					int l = 0;
					int k = 0;
					// The stress test makes 200 passes over all master entities. Each pass shows
					// the default view and opens the record after the current one, when there is
					// one.
					while (true) {
						AppEntityInfo[] infos = AppObjectModel.getAllEntities();
						for (int i = 0; i < infos.length; i++) {
							AppEntityInfo info = infos[i];
							if (info.isMaster()) {
								Application.doEvents();
								AppTableViewInfo viewInfo = AppDataViewManager.getDefaultView(info);
								self.viewpane.setView(viewInfo);
								IAppDataViewer viewer = self.viewpane.getViewer();
								if (viewer instanceof IAppEntitySetControl) {
									IAppEntitySetControl control = (IAppEntitySetControl)viewer;
									control.moveNext();
									if (control.getSelectedID() != null) {
										IAppDataWindow form = AppUIManager.createDataWindow(control.getEntityInfo());
										if (form != null) {
											form.open(control, false);
											AppDataPane pane = (AppDataPane)form.getDataPane();
											for (int j = 0; j < pane.getPages().length; j++)
												pane.setSelectedPage(j);
											((Form)form).close();
										}
										if (k % 100 == 0)
											AppLog.log("System", "k: " + k);
										System.out.println("k: "+  k);
										k++;
									}
								}
							}
						}
						if (++l >= 200) {
							AppLog.log("System", "Stress Test ready");
							break;
						}
					}
				} catch (Throwable e) {
					AppLog.log(e);
				}
			}

			if (viewTest) {
				try {
					AppLog.log("System", "View Test start");
					AppLog.log("System", "Icons in forms:" + AppDataForm.getShowPicturesInForms());
					AppLog.log("System", "Icons in views:" + ViewUtils.getShowPicturesInViews());
					AppLog.log("System", "Form cache    :" + AppConsole.getFormCache());
					AppLog.log("System", "View cache    :" + AppConsole.getViewCache());
					AppUIManager.getUserResources().setProperty("QueryRestriction.ShowDialogWhenExceeded", Boolean.FALSE);
					int l = 0;
					int k = 0;
					// The view test makes 200 passes showing each master entity's default view,
					// without opening forms.
					while (true) {
						AppEntityInfo[] infos = AppObjectModel.getAllEntities();
						for (int i = 0; i < infos.length; i++) {
							AppEntityInfo info = infos[i];
							if (info.isMaster()) {
								Application.doEvents();
								AppTableViewInfo viewInfo = AppDataViewManager.getDefaultView(info);
								self.viewpane.setView(viewInfo);
								if (k % 100 == 0)
									AppLog.log("System", "k: " + k);
								System.out.println("k: "+  k);
								k++; 
							}
						}
						if (++l >= 200) {
							AppLog.log("System", "View Test ready");
							break;
						}
					}
				} catch (Throwable e) {
					AppLog.log(e);
				}
			}
			
			// In TOY mode the console listens for remote moves, reports its own moves, and
			// registers with the server. A registration failure is ignored.
			if (toy) {
				AppMessageQueueReader.subscribe(self);
				self.addOnMove(new EventHandler(self, "toyMove"));
				try {
					((IAppSrvDispatch)AppORB.proxyOf(IAppSrvDispatch.class)).invoke("com.hp.ifc.bus.AppToy", "register", new Object[] {AppUIManager.getSession().getHostName(), new Integer(AppUIManager.getSession().getIPPort())});
				} catch (Throwable t) {
				}
			}

			//Start the application 				  
			AppMessageOfTheDayDialog.checkForOpen();										  
			// This blocks running the message loop until the application exits.
			Application.run(self);

		} catch (Throwable e) {
			// On a start-up failure a log file is set, if possible, so the error is written to
			// disk. Then it is shown with the error icon (16) and the process exits with code 1.
			try {
				AppLog.setLogFile("log");
			} catch (Throwable e2) {}
			AppLog.log("System", e);
			AppLog.flush();
			MessageBox.show(e.toString(), "Error", 16);
			System.exit(1);
		}
	}

	/**
	 * Gets the html view info.
	 * @return html view info.
	 */
	public static final AppHTMLViewInfo getDefaultHTMLviewInfo() {
		// Created lazily on first use and then shared. shortcutClick changes its URL each time, so
		// every caller sees the last URL set.
		if (defaultHTMLviewInfo == null) {
			defaultHTMLviewInfo = new AppHTMLViewInfo("", AppUIManager.getSession().getRoleInfo());
		}
		return defaultHTMLviewInfo;
	}

	/**
	 * Set whether forms, views & reports should be cached.
	 * @param bOn  Cache on/off.
	 */
	public static void setFormCache(boolean bOn) {
		AppUIManager.getUserResources().setProperty("Cache.Forms", bOn);
	}

	/**
	 * Gets whether forms, views & reports should be cached.
	 * @return Cache on/off.
	 */
	public static boolean getFormCache() {
		return AppUIManager.getUserResources().getProperty("Cache.Forms", true);
	}

	/**
	 * Gets the statusBar.
	 * @return StatusBar.
	 */
	public final AppStatusBar getStatusBar() {
		return statusbar;
	}

	/**
	 * Event handler. Called when form is has been resized.
	 * @param e  Event.
	 */
	protected void onResize(Event e) {
		super.onResize(e);
		// Bounds are recorded only in window state 0 (normal). This keeps the last normal-size
		// bounds saved even while the window is maximised or minimised.
		if (getWindowState() == 0)
			bounds = getDesktopBounds();
	}

	/**
	 * Event handler. Called when shortcut property changes.
	 * @param sender Source.
	 * @param e Event.
	 */
	private void shortcutbarPropertyChanged(Object sender, PropertyChangeEvent e) {
		//Act according to the property that has been changed
		switch (e.getProperty()) {
			case 1 : { //Shortcutbar's visibility has been changed
				boolean bVis = ((Boolean)e.getNewValue()).booleanValue();
				sbSplitter.setVisible(bVis);
				ISSTool tool = commandbar.getTool(44);
				if (tool != null)
					tool.setState((bVis) ? 1 : 0);
				break;
			}
			default : {
			}
		}
	}

	/**
	 * Event handler. Called when monitor property changes.
	 * @param sender  Source.
	 * @param e  Event.
	 */
	private void monitorpanePropertyChanged(Object sender, PropertyChangeEvent e) {
		if (!AppCompilerDirectives.NOMONPANE) {
		//Act according to the property that has been changed
			switch (e.getProperty()) {
				case 1 : { //monpane visibility has been changed
					boolean bVis = ((Boolean)e.getNewValue()).booleanValue();
					mpSplitter.setVisible(bVis);
					commandbar.setChecked(31, bVis);
					break;
				}
				default : {
				}
			}
		}
	}

	/**
	 * Event handler. Called when the entity of the viewpane changes.
	 * @param sender  Source.
	 * @param e  Event.
	 */
	private final void viewpaneEntityChanged(Object sender, ViewEvent e) {
		boolean bRedraw = commandbar.getRedraw();
		try {
			commandbar.setRedraw(false);
			viewpane.update();
			
			//Remove cartridge extensions
			IAppViewInfo viewInfo = AppDataViewManager.getPrior();
			// Extensions of the previous view's cartridge are removed before the current cartridge
			// adds its own, so the two never stack on the console.
			if (viewInfo != null){
				IAppCartridge cartridge = AppCartridgeManager.getCartridge(viewInfo.getEntityInfo());
				if (cartridge != null) {
					cartridge.removeExtensions(this);	
				}					
			}

			//Add cartridge extensions
			IAppCartridge cartridge = AppCartridgeManager.getCurrent();
			if (cartridge != null) {
				cartridge.addExtensions(this);	
			}

			//Clear & load the views combobox
			viewInfo = e.viewer.getViewInfo();
			if (viewInfo != null) {
				AppEntityInfo entityInfo = e.viewer.getViewInfo().getEntityInfo();
				ISSTool tool = commandbar.getTool(62);
				if (entityInfo == null){
					if (tool != null) {
						tool.getComboBox().Clear();
						tool.setEnabled(false);
					}
				}
				else{
					if (tool != null) {
						tool.setEnabled(true);
						ISSComboBox views = tool.getComboBox();
						views.Clear();
						IAppViewInfo[] v = AppDataViewManager.getViews(entityInfo);
						if (v != null) {
							for (int i = 0; i < v.length; i++) {
								String s = "";
								if (AppCompilerDirectives.DEBUG)
									s = (AppDataViewManager.isCustomized(v[i])) ? "(c)" : ((AppDataViewManager.isSystemView(v[i])) ? "(s)" : "(u)");
								views.AddItem(s + v[i].toStringEx(), null);
								// Each item carries its view ID, so the matching loop below can
								// find the active view by ID rather than by text.
								views.setItemData(views.getNewIndex(), new Variant(v[i].getID().longValue()));
							}
							// The index is a short because the combo box takes short indices. If
							// no ID matches, no entry is selected.
							for (short i = 0; i < v.length; i++) {
								if (Value.toLong(views.getItemData(i)) == viewInfo.getID().longValue()) {
									views.setListIndex(i);
									break;
								}
							}
						}
					}
				}
			}
			// The new/open/delete tools and the Actions button are refreshed for the new entity as
			// well.
			selectedIdChanged(sender, e);
			
		} finally {
			commandbar.setRedraw(bRedraw);
		}
	}

	/**
	 * Gets debug state.
	 * @return Debug yes/no.
	 */
	public static boolean getDebug() {
		return bDebug;
	}

	/**
	 * Event handler. Called when application is idle.
	 * @param sender  Source.
	 * @param e  Event.
	 */
	private void idle(Object sender, Event e) {
		//Check whether queue is empty
		if (cmdLnQueue.isEmpty()) return;

		//Open form
		AppComHandlerImpl.AppComTask formFromQueue = (AppComHandlerImpl.AppComTask)cmdLnQueue.get();
		// Task types 1 to 3 choose the openForm overload. Any other type is taken off the queue
		// and dropped without opening anything.
		switch (formFromQueue.type) {
			case 1: //open(String type)
				form = (Form)AppDataForm.openForm(formFromQueue.formName);
				break;
			case 2: //open(String type, Object[] arguments)
				form = (Form)AppDataForm.openForm(formFromQueue.formName, formFromQueue.arguments);
				break;
			case 3: //open(String type, Object[] arguments, AppOpenFormSettings options)
				form = (Form)AppDataForm.openForm(formFromQueue.formName, formFromQueue.arguments, formFromQueue.options);
				break;
		}
	}
	
	/**
	 * Called for system event 2. The server list is cached to srv.DAT first so it is available at
	 * the next start. A failure there is only logged and shutdown goes on.
	 */
	private void shutdown() {
		try {
			if (AppSystem.is3Tier()) {
				AppSession session = AppWorkflowManager.getSystemSession();
				IAppServerSession srv = (IAppServerSession)AppORB.proxyOf(IAppServerSession.class);
				try {
					srv.ping();
					AppUtilities.saveObject(srv.getServers(session.isInteractive()), AppSystem.getUserFolder() + "srv.DAT");
				} catch (Throwable e) {
					AppLog.log(e);
				}
			}
			try {
				if (AppUIManager.getUserResources().getProperty("Caching.PurgeOnExit", false))
					AppCacheManager.purgeCache();
			} catch (Throwable e) {
				AppLog.log("System", e);
			}
			
			//End user session
			AppUIManager.getSession().end();

			//Shutdown the tray icon
			AppTrayIconManager.shutdown();
			
			self.hide();
			AppARM.endApplication();
		} catch (Throwable e) {
			AppUIManager.showErrorBox(e, getText());
			AppLog.log("System", e);
		} finally {
			// Application.exit runs whatever happened before, so the message loop always ends.
			Application.exit();
		}
	}

	/**
	 * Event handler. Called when system is shutting down.
	 * @param sender  Source.
	 * @param e  Event.
	 */
	private void systemShutDown(Object sender, CancelEvent e) {
		// Closing the form runs onClosing, so an OS shutdown goes through the same save and
		// confirm path as a user close.
		close();
	}

	/**
	 * Event handler. Called when form is has been moved.
	 * @param e  Event.
	 */
	protected void onMove(Event e) {
		super.onMove(e);
		// Same rule as onResize: only normal-state positions are remembered.
		if (getWindowState() == 0) {
			bounds = getDesktopBounds();
		}
	}

	/**
	 * Read our session from the disk
	 */
	public void restoreWorkspace() {
		// Redraw is restored in finally on every path.
		boolean bRedraw = commandbar.getRedraw();
		commandbar.setRedraw(false);
		boolean bDefaultSettings = true;
		AppResourceManager settings = null;
		try {
			settings = AppUIManager.getUserResources();
			Rectangle bounds = null;
			int wState = 1;
			// In silent mode the window is reduced to a 10 by 10 rectangle and kept off the
			// taskbar. Stored bounds and state are ignored, and wState stays 1.
			if (bSilent) {
				bounds = new Rectangle(0, 0, 10, 10);
				setVisible(false);
				setShowInTaskbar(false);
			} else {
				AppRectangle defaultBounds = new AppRectangle(50, 50, 740, 480);
				// If nothing is stored, the default is 740 by 480 at 50,50.
				bounds = AppMsUtilities.toMsRectangle((AppRectangle)settings.getProperty("Console.DesktopBounds", defaultBounds));
				wState = settings.getProperty("Console.WindowState", 0);
			}
			//Restore options
			setDesktopBounds(bounds);
			setWindowState(wState);

			// A local time zone is copied to the session only when the account has none.
			if (AppUIManager.getSession().getApplAccount().getTimeZone() == null) {
				AppOID timezone = (AppOID)settings.getProperty("LocalTimeZone");
				AppUIManager.getSession().saveTimeZone(timezone);
			}
			
			statusbar.setVisible(settings.getProperty("Console.ShowStatusBar", true));
			if (!AppCompilerDirectives.NOMONPANE) {
				monitorpane.setVisible(settings.getProperty("Console.ShowMonitorPane", false));
			}
			// This is reached only when every step succeeded. Otherwise finally applies the
			// defaults below.
			bDefaultSettings = false;
		} catch (WFCException wfce) {
			if (settings != null) {
				// A WFCException while applying the settings deletes the settings file, so the
				// next start begins from defaults instead of failing again.
				File.delete(settings.getFileName());
			}
		} catch (Exception e) {
			AppLog.log("AppStartup", e);
			MessageBox.show(e.getMessage(), getText(), 16);
		} finally {
			if (bDefaultSettings) {
				if (!AppCompilerDirectives.NOMONPANE) {
					monitorpane.setVisible(false);
				}
				setDesktopBounds(new Rectangle(50, 50, 740, 480));
				setStartPosition(1);
			}
			// The shortcut bar and the status-bar check are restored even when the settings
			// failed.
			shortcutbar.restoreFromDisk(AppSystem.getUserFolder() + "ShortcutBar.DAT");
			commandbar.setChecked(32, statusbar.getVisible());
			commandbar.setRedraw(bRedraw);
		}
	}

	/**
	 * Event handler. Called when threadexception occurs.
	 * @param sender  Source.
	 * @param e  Event.
	 */
	private void threadException(Object sender, ThreadExceptionEvent e) {
		boolean invalidArgument = false;
		// Invalid-argument exceptions are logged but never shown to the user. All others are both
		// logged and shown.
		if (e.exception instanceof WFCInvalidArgumentException)
			invalidArgument = true;
		AppLog.log(e.exception);
		AppLog.flush();
		if (!invalidArgument)
			AppUIManager.showErrorBox(e.exception);
	}

	/**
	 * Event handler. Called when button on the toolbar is clicked.
	 * @param sender  Source.
	 * @param e  Event.
	 */
	private void commandbarExecute(Object sender, CommandBarEvent e) {
		// The event starts as handled and is cleared for anything not handled here. Unhandled
		// commands pass on to the viewpane.
		e.handled = true;
		int state = 0;
		switch (e.eventType) {
			case 5 : {
				switch (e.toolIndex) {
					case 44 : {
						// Tool state 1 means checked, so the pane and its splitter follow the
						// check mark together.
						boolean bVis = e.tool.getState() == 1;
						shortcutbar.setVisible(bVis);
						sbSplitter.setVisible(bVis);
						break;
					}
					case 31 : {
						boolean bVis = e.tool.getState() == 1;
						if (!AppCompilerDirectives.NOMONPANE) {
							monitorpane.setVisible(bVis);
							mpSplitter.setVisible(bVis);
						}
						break;
					}
					case 10 : {
						shortcutbar.customize();
						break;
					}
					default : {
						e.handled = false;
					}
				}
				break;
			}
			default : {
				e.handled = false;
			}
		}

		//Let viewpane handle the event
		if (!e.handled)
			viewpane.execute(this, e);
	}
	
	/**
	 * Check if administrator console is enabled.
	 * @return True if the administrator console is enabled, false otherwise.
	 */
	public static boolean isAdministratorConsoleEnabled() {
		// The setting is read as a flag: when it is false, the console is enabled on any platform.
		// When it is true, the console is enabled except on platformId 1 (Windows 9x).
		if (!AppGeneralSettings.getValueAsBoolean(281485192331692L))
			return true;
		if (Version.getVersion().platformId != 1)
			return true;

		return false;
	}

	/**
	 * Event handler. Called when form is closing.
	 * @param e  Event.
	 */
	protected void onClosing(CancelEvent e) {
		//Inform the server of the TOY closing
		if (toy) {
			try {
				((IAppSrvDispatch)AppORB.proxyOf(IAppSrvDispatch.class)).invoke("com.hp.ifc.bus.AppToy", "unregister", new Object[] {AppUIManager.getSession().getHostName(), new Integer(AppUIManager.getSession().getIPPort())});
			} catch (Throwable t) {
			}
		}
			
		//Shutdown UI
		e.cancel = !shutdownUI();
		if (!e.cancel) {
			AppSystem.shutdown();
			AppComHandlerImpl.close();
			try {
				// Exiting here ends the process inside the closing handler, so nothing after close
				// runs.
				System.exit(0);
			} catch (Throwable t) {
				t.printStackTrace();
				System.out.println(t);
			}
		}
	}

	/**
	 * Called when a system event occurs.
	 * @param e  Event.
	 */
	public void systemEvent(AppSystemEvent e) {
		//Update the statusbar accordingly
		switch (e.event) {
			case 4 :
				statusbar.setConnected(false);
				break;
			// On event 3 (connected), the viewpane is registered as a session listener again,
			// since a new session may exist.
			case 3 : {
				statusbar.setConnected(true);
				AppSession session = AppUIManager.getSession();
				if (session != null)
					session.addSessionListener(viewpane);
				break;
			}
			case 5 :
				// A message of event 5 is shown in the status bar with 500 as the second argument.
				statusbar.setText(e.message, 500);
				break;
			case 2 :
				shutdown();
				break;
			default : {}
		}
	}

	/**
	 * C'tor. Initialies the GUI.
	 * @param bBatch  Running as client yes/no.
	 * @param account  Pass in username, password and server for login.
	 * @param profile  Profile name shown in the caption, or null.
	 */
	private AppConsole(boolean bBatch, AppApplAccount account, String profile) {
		try {
			AppARM.initApplication();
		} catch (Throwable e){
			AppLog.log("GUI", e);
			MessageBox.show("Error enabling ARM: missing libarm.dll", "ARM");
			try {
				AppARM.initApplication();
			} catch (Throwable e2) {
				AppLog.log("GUI", e2);
			}
		}
	
		AppFont.DEFAULT_GUI(AppMsUtilities.toAppFont(Font.DEFAULT_GUI));
		AppARM arm = new AppARM("UIInitializeApplication");
		
		arm.initTransaction();
		arm.startTransaction();
			
		try {
			//Begin session
			Cursor.APPSTARTING.setCurrent();
			// The startup screen is shown before login only when an account is already known.
			// Without an account it is shown after init, once the login has produced one.
			if (account != null && !bSilent && !AppCompilerDirectives.OBJECTSERVER) {
				try {
					AppStartup.display(this, account);
				} catch (Throwable e) {
					AppLog.log("GUI", e);
				}
			}

			// This logs in and creates the session. Everything after it relies on getSession()
			// returning it.
			AppUIManager.init(bBatch, account);

			if (account == null && !bSilent)
				AppStartup.display(this, account);

			//Creating form
			AppARM arm2 = new AppARM("UIBuildConsole");
			arm2.initTransaction();
			arm2.startTransaction();
	
			AppSystem.batchProgress(85, 100);
			this.commandbar = new AppCommandBar(this, "Console");

			//Set the default URL in the address-line
			try {
				//Set start-page text
				String startPage = (String)Registry.CURRENT_USER.getSubKey("SOFTWARE\\Microsoft\\Internet Explorer\\Main", true).getValue("Start Page", "about:blank");
				// The address combo starts with the user's browser start page from the registry,
				// or "about:blank" when none is set.
				this.commandbar.getTool(52).getComboBox().setText(startPage);
				
				//Enable the "new view" button
				commandbar.setEnabled(29, AppUIManager.getSession().getRoleInfo().defineViewsAllowed());
				
				//Enable the "configure" button
				commandbar.setEnabled(47, AppUIManager.getSession().getRoleInfo().changeOptionsAllowed());
				commandbar.setEnabled(48, AppUIManager.getSession().getRoleInfo().updateAllAllowed());
				
				//Enable the administrator console button
				boolean adminConsole = isAdministratorConsoleEnabled() || (AppUIManager.getSession().getRoleInfo().isSystemAdministrator());
				commandbar.setEnabled(89, adminConsole);
				
				//Handle the visibility of the Internet Explorer bar
				ISSToolBar bar = ((SSActiveToolBars)commandbar).getToolBars().Item(new Variant("Web"));
				if (bar !=null){
					boolean internetBrowserAllowed = AppUIManager.getSession().getRoleInfo().internetBrowserAllowed(); //internetBrowserAllowed sets allow hiding
					if (!internetBrowserAllowed){
						bar.setAllowHiding(true);
						bar.setVisible(false);
					}
					// Hiding is allowed first so the bar can be hidden. Afterwards it is allowed
					// only when the role permits browsing.
					bar.setAllowHiding(internetBrowserAllowed);
					commandbar.setVisible(85, internetBrowserAllowed);
				}
				
				//Handle the visibility of the Debug toolbar
				try {
					bar = ((SSActiveToolBars)commandbar).getToolBars().Item(new Variant("Debug"));
					if (bar !=null) {
						boolean bApplicationDesigner = AppRoleInfo.isApplicationDesigner();
						// The Debug toolbar is changed only when its visibility differs from the
						// designer role. Shown exactly for application designers, it can then be
						// hidden only by them.
						if (bApplicationDesigner != bar.getVisible()) {
							bar.setAllowHiding(true);
							bar.setVisible(bApplicationDesigner);
							bar.setAllowHiding(bApplicationDesigner);
						}
					}
				} catch (ComFailException cfe) {
				}
			} catch (java.lang.Exception e){
				AppLog.log("GUI", e);
			}
			// The execute handler is attached after the initial enable and visibility changes.
			commandbar.addOnExecute(new CommandBarEventHandler(this, "commandbarExecute"));
			
			AppSystem.batchProgress(90, 100);
			//Prefetch all cartridges into the cache
			AppCartridgeManager.getAllCartridges();
			
		
			//Create statusbar
			statusbar = new AppStatusBar();

			//Create shortcutbar
			shortcutbar = new AppShortcutBar();
			shortcutbar.addOnShortcutClick(new ShortcutClickEventHandler(this, "shortcutClick"));
			shortcutbar.addOnPropertyChanged(new PropertyChangeEventHandler(this, "shortcutbarPropertyChanged"));

			//Create monitor pane
			if (AppCompilerDirectives.NOMONPANE) {
				monitorpane = null;
				mpSplitter = null;
			} else {
				monitorpane = new AppMonitorPane();
				monitorpane.setVisible(false);
				monitorpane.addOnPropertyChanged(new PropertyChangeEventHandler(this, "monitorpanePropertyChanged"));
		
				//Create monpane splitter
				mpSplitter = new Splitter();
				mpSplitter.setVisible(monitorpane.getVisible());
				mpSplitter.setDock(2);
			}
		
			//Create viewpane
			viewpane = new AppDataViewPane();
			viewpane.addOnEntityChanged(new ViewEventHandler(this, "viewpaneEntityChanged"));
			viewpane.addOnViewChanged(new ViewEventHandler(this, "viewpaneViewChanged"));
			viewpane.addOnViewerChanged(new ViewEventHandler(this, "viewpaneViewerChanged"));
			viewpane.addOnStatusTextChanged(new EventHandler(this, "statusTextChanged"));
			viewpane.addOnSelectedIdChanged(new ViewEventHandler(this, "selectedIdChanged"));

			//Create shortcut splitter
			sbSplitter = new Splitter();
			
			//Create cover to contain viewpane, move splitter, and monitorpane
			this.main = new Panel();
			// Dock 5 fills the space left by the other docked controls.
			main.setDock(5);
			
			//Add eventhandler for the OnIdle-event
			Application.addOnIdle(new EventHandler(this, "idle"));

			//Add eventhandler that handles the shutdown event
			Application.addOnSystemShutdown(new CancelEventHandler(this, "systemShutDown"));

			//Add eventhandler that handles exceptions
			Application.addOnThreadException(new ThreadExceptionEventHandler(this, "threadException"));

			//Set form caption
			this.setTextWithoutCapitalize(profile != null ? AppUtilities.capitalize(profile) + " - " + AppSystem.getVersionInfo().getProductName() : AppSystem.getVersionInfo().getProductName());
			
			//Set form icon
			setIcon(AppUIManager.getApplicationIcon());

			// Start position 0 is the default. restoreWorkspace switches to 1 when it falls back
			// to the default bounds.
			setStartPosition(0);

			AppSystem.batchProgress(95, 100);
			//Read console session from disk
			restoreWorkspace();
	
			//Add the controls
			if (AppCompilerDirectives.NOMONPANE)
				main.setNewControls(new Control[] { viewpane });
			else
				main.setNewControls(new Control[] { viewpane, mpSplitter, monitorpane });
			
			// The order matters for docking: the filling main panel comes last so it takes the
			// remaining space after the separator, status bar, splitter and shortcut bar.
			setNewControls(
				new Control[] {
					new Separator(this),
					statusbar,
					sbSplitter,
					shortcutbar,
					main });
	
			//Register the viewpane as a session listener
			AppSession session = AppUIManager.getSession();
			if (session != null)
				session.addSessionListener(viewpane);
	
			//Disable enableControls
			commandbar.setEnabled(17, false);
	
			//AppTray icon button
			commandbar.setVisible(77, false);
	
			//Show password expire warning
			AppSession tmpSession = AppUIManager.getSession();
			int days = tmpSession.getApplAccount().getDaysUntilPasswordExpires(tmpSession.getRoleInfo().isSystemAdministrator()); 
			// A negative day count means no warning. On Yes (6) the change-password dialog opens.
			if (days >= 0) {
				switch (AppMessageBox.show(AppMsg.create(281485271236610L, new Object[] {new Integer(days)}), 4)) {
					case 6:
						AppChangePasswordDialog dlg = new AppChangePasswordDialog();
						dlg.open(null, false, tmpSession.getAccountID(), true);
						break;
					default: 
						break;
				}
			}
			arm2.stopTransaction();
		} finally {
			// The cursor is reset and the ARM transaction stopped even when construction fails.
			// arm2 is stopped only on success.
			Cursor.DEFAULT.setCurrent();
			arm.stopTransaction();
		}
	}

	/**
	 * Enables or disables the toolbar tools to create, open and delete an instance of a business object.
	 * @param bar  The command bar.
	 * @param ei  Entity info of the current ID.
	 * @param entitySet  Entity set of the current ID.
	 */
	public static void enableNewOpenDelete(AppCommandBar bar, AppEntityInfo ei, IAppEntitySet entitySet) {
		//Update the New-button by new icon and tag it with the new entityinfo
		ISSTool tool = bar.getTool(61);
		if (tool != null) {
			// A null or abstract entity disables New. Otherwise New gets the entity's icon, is
			// tagged with its ID, and follows the insert right.
			if (ei == null || ei.isAbstract()) {
				tool.setEnabled(false);
			} else {
				AppCommandBar.setIcon(tool, ei.getIconName());
				tool.setTagVariant(new Variant(ei.getID()));
				tool.setEnabled(AppUIManager.getSession().getEntityHome(ei.getID()).insertAllowed());
			}
		}
		//Update the Open-button
		tool = bar.getTool(1);
		if (tool != null)
			tool.setEnabled(ei != null);
		//Update the Delete-button
		tool = bar.getTool(26);
		if (tool != null) {
			if (ei == null) {
				tool.setEnabled(false);
			} else {
				// Delete needs an entity set with at least one entity and the delete right. Both
				// conditions are checked first, so a null set never reaches the role check.
				tool.setEnabled(entitySet != null && entitySet.getEntityCount() > 0 && AppUIManager.getSession().getRoleInfo().deleteAllowed(ei));
			}
		}
	}

	/**
	 * Initializes the viewpane for it shows what u left it before.
	 */
	private void initViewPane() {
		Cursor oldCursor = AppCursor.getCurrent();
		Cursor.WAIT.setCurrent();
		IAppViewInfo viewInfo = AppDataViewManager.getCurrent();
		// A stored view that is not a user view is dropped when the role no longer has access to
		// it.
		if (viewInfo != null && !AppDataViewManager.isUserView(viewInfo)) {
			if (!AppUIManager.getSession().getRoleInfo().accessToView(viewInfo))
				viewInfo = null;
		}

		//If still nothing found, use just a view
		if (viewInfo == null) {
			// The fallback takes the last active view of the first entity shortcut, in group
			// order, that the role may view. Shortcuts that fail to resolve are skipped.
			AppShortcutGroup[] groups = shortcutbar.getAllGroups();
			if (groups != null) {
				for (int n = 0; n < groups.length; n++) {
					AppShortcut[] shortcuts = groups[n].getAllShortcuts();
					if (shortcuts != null) {
						for (int i = 0; i < shortcuts.length; i++) {
							if (shortcuts[i].getDataType() == 0) {
								try {
									AppEntityInfo ei = AppObjectModel.getEntityInfo((AppOID)shortcuts[i].getData());
									if (AppUIManager.getSession().getRoleInfo().viewAllowed(ei)) {
										viewInfo = AppDataViewManager.getLastActiveView(ei);
										if (viewInfo != null)
											break;
									}
								} catch (Exception ex) {}
							}
						}
					}
					if (viewInfo != null)
						break;
				}
			}
		}
		
		//Open view
		if (viewInfo != null) {
			viewpane.setView(viewInfo);
			// The form for the entity is pre-loaded into the cache, which makes the first open
			// faster. This happens only for non-abstract entities with form caching on, and
			// failures are ignored.
			if (viewInfo.getEntityInfo() != null && AppConsole.getFormCache() && !viewInfo.getEntityInfo().isAbstract())
				try {
					AppDataFormManager.get(viewInfo.getEntityInfo(), null);
				} catch (Throwable e) {}
		}
		// The cursor is restored only if nothing above throws.
		oldCursor.setCurrent();
	}

	/**
	 * Implements a separator between commandbar and shortcutbar.
	 */
	private final static class Separator extends Control {
		final AppConsole owner;
		public Separator(AppConsole owner) {
			this.owner = owner;
			// A 4-pixel strip docked at the top (dock 1) separates the command bar from the panes.
			setHeight(4);
			setDock(1);
			setTabStop(false);
		}

		protected void onPaint(PaintEvent e) {
			Graphics g = e.graphics;
			Rectangle bounds = getDisplayRect();
			g.setOpaque(true);
			g.drawBorder3D(
				bounds,
				1,
				2);
			super.onPaint(e);
		}
	}

	/**
	 * Selects the account's time zone in tool 33 and in AppTimeZone. Without a match it falls back
	 * to the primary time zone, or "UTC" when that has no short name.
	 */
	private void initTimeZoneSupport() {
		ISSTool tool = commandbar.getTool(33);
		boolean bDefaultTimeZone = false;
		if (tool != null) {
			tool.setEnabled(true);
			AppTimeZoneInfo[] tzs = AppTimeZoneInfo.getAllTimeZones(); //All time zones
			AppOID selectedTimeZone = AppUIManager.getSession().getApplAccount().getTimeZone(); //The id of the selected time zone

			// Entries that throw are logged and skipped, so one bad time zone does not stop the
			// search.
			for (int n = 0; n < tzs.length; n++) {
				try {
					AppTimeZoneInfo tz = tzs[n];
					if (Utils.equals(selectedTimeZone, tz.getID())) {
						String label = tz.getShortName(); 
						AppTimeZone.setTimeZone(label);
						tool.ChangeAll(4, new Variant(label));
						bDefaultTimeZone = true;
						break;
					}
				} catch (Throwable e) {
					AppLog.log(e);
				}
			}

			if (!bDefaultTimeZone) {
				try {
					String label = AppTimeZoneInfo.getPrimaryTimeZone().getShortName();
					if (label == null) {
						label = "UTC";
					}
					
					AppTimeZone.setTimeZone(label);
					tool.ChangeAll(4, new Variant(label));
				} catch (Throwable e) {
					AppLog.log(e);
				}
				
				return;
			}
		}
	}

	/**
	 * Gets the command bar of the console.
	 * @return Command bar.
	 */
	public AppCommandBar getCommandBar() {
		return commandbar;
	}

	/**
	 * Gets the command line queue.
	 * @return Command line queue.
	 */
	public AppQueue getCmdLineQueue() {
		return cmdLnQueue;
	}

	/**
	 * Event handler. Called when the status text of the viewpane changes.
	 * @param sender  Source.
	 * @param e  Event.
	 */
	private final void statusTextChanged(Object sender, Event e) {
		// A string sets the status text, and browser progress updates the progress bar. Anything
		// else clears the text.
		if (e.extendedInfo instanceof String) {
			String info = (String)e.extendedInfo;
			statusbar.setText(info);
		} else if (e.extendedInfo instanceof ProgressChangeEvent) {
			ProgressChangeEvent pce = (ProgressChangeEvent)e.extendedInfo;
			statusbar.setProgress(pce.Progress, pce.ProgressMax);
		} else {
			statusbar.setText("");
		}
	}

	/**
	 * Executes the shortcut.
	 * @param sender  Source.
	 * @param e  Event.
	 */
	private final void shortcutClick(Object sender, ShortcutClickEvent e) {
		Object obj = e.shortcut.getData();
		switch (e.shortcut.getDataType()) {
			case 0 : {
				try {
					AppEntityInfo ei =
						AppObjectModel.getEntityInfo((AppOID)obj);
					// Entity shortcuts show the last active view. A failure to resolve the entity
					// is ignored and the view stays as it was.
					viewpane.setView(AppDataViewManager.getLastActiveView(ei));
				} catch (Exception ex) {
				}
				break;
			}
			case 1 : {
				// Type 1 data is opened with the shell, and type 2 is shown as a URL in the shared
				// HTML view.
				AppWin32.shellExecute(this, obj.toString());
				break;
			}
			case 2 : {
				String url = obj.toString();
				AppHTMLViewInfo viewInfo = AppConsole.getDefaultHTMLviewInfo();
				viewInfo.setURL(url);
				viewpane.setView(viewInfo);
				break;
			}
			default : {
				MessageBox.show(
					"This shortcut is of an unknown type",
					e.shortcut.getText(),
					16);
			}
		}
	}
	
	/**
	 * From disposable interface.
	 */
	public void dispose() {
		commandbar.dispose();
		statusbar.dispose();
		viewpane.dispose();
		shortcutbar.dispose();

		super.dispose();
	}
	
	/**
	 * Gets the monitor pane.
	 */
	public final AppMonitorPane getMonitorPane() {
		if (AppCompilerDirectives.NOMONPANE)
			return null;
		return monitorpane;
	}
	
	/**
	 * Gets the ITSMUIConsole instance.
	 * @return AppConsole instance.
	 */
	public synchronized static AppConsole getInstance() {
		// This is null until main has finished constructing the console.
		return self;
	}
	
	/**
	 * Called by shutdownUI. The user folder is created first, so the files below can be written on
	 * a first run.
	 */
	public void saveWorkspace() {
		String fileRoot = AppSystem.getUserFolder();
		File.createDirectories(fileRoot);
		try {
			//Save bounds, window-state, form settings
			AppResourceManager settings = AppUIManager.getUserResources();
			if (!bSilent) {
				// Silent runs do not store bounds or state, so their 10 by 10 window never
				// overwrites the real settings. The last normal-state bounds are preferred over
				// the current ones.
				settings.setProperty("Console.DesktopBounds", AppMsUtilities.toAppRectangle(bounds == null ? getDesktopBounds() : bounds));
				settings.setProperty("Console.WindowState", getWindowState());
			}
			settings.setProperty("Console.ShowStatusBar", statusbar.getVisible());
			if (!AppCompilerDirectives.NOMONPANE) settings.setProperty("Console.ShowMonitorPane", monitorpane.getVisible());
			settings.save();
		} catch (Throwable e) {
			AppLog.log("AppStartup", e);
			AppUIManager.showErrorBox(e, this.getText());
		}
		//Save view settings
		AppDataViewManager.save();

		//Save the shortcutbar to disk
		shortcutbar.saveToDisk(fileRoot + "ShortcutBar.DAT");

		//Save command bar toolbars
		commandbar.SaveLayout(fileRoot + "Console.ATB");
	}

}
