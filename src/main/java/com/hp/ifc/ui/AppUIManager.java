package com.hp.ifc.ui;

import com.hp.ifc.bus.ps.IAppServerSession;
import com.hp.ifc.io.AppFile;
import com.hp.ifc.net.AppConnectException;
import com.hp.ifc.rep.AppApplAccount;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.forms.AppFormInfo;
import com.hp.ifc.rep.forms.AppPageAttributeInfo;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.sys.AppServicepackUpdater;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.sys.AppUiSystem;
import com.hp.ifc.sys.AppVersionInfo;
import com.hp.ifc.types.AppFont;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.AppLicensePropertySheet;
import com.hp.ifc.ui.fld.AppLookupField;
import com.hp.ifc.ui.options.AppApplAccountWizard;
import com.hp.ifc.ui.options.AppUserOptions;
import com.hp.ifc.util.AppARM;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppMsUtilities;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppVector;
import com.hp.ifc.util.rscman.AppOcxResourceManager;
import com.hp.ifc.util.rscman.AppResourceManager;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWfAssociationsCheck;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppDataConsumer;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.win32.AppWin32;
import com.ms.wfc.app.SystemInformation;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.WFCInvalidEnumException;
import com.ms.wfc.io.File;
import com.ms.wfc.ole32.IPicture;
import com.ms.wfc.ui.AxHost;
import com.ms.wfc.ui.Bitmap;
import com.ms.wfc.ui.Brush;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.FontDescriptor;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.IButtonControl;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.ImageList;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.MenuItem;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.PictureBox;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.RadioButton;
import com.ms.wfc.ui.TabControl;
import com.ms.wfc.ui.TabPage;
import com.ms.wfc.util.HashTable;
import com.ms.win32.Gdi32;
import com.ms.win32.User32;

import java.util.Vector;

/**
 * A set of static functions for generating and manipulating GUI components.
 */
final public class AppUIManager {
	private final static HashTable htIconNames = new HashTable(50);
	private static ImageList smallIcons;
	private static ImageList largeIcons;
	private final static String IMAGES_FOLDER;
	/**
	 * The bitmap mask-color used for image-lists. Can be used in create static
	 * bitmaps.
	 */
	final static public Color COLOR_MASK = new Color(0, 128, 128);

	/**
	 * The native application font.
	 */
	final static public Font SYSTEM_SMALL_FONT = new Font(Font.DEFAULT_GUI
			.getName(), 8.0F);
	final static public Font SYSTEM_MEDIUM_FONT = new Font(Font.DEFAULT_GUI
			.getName(), 11.0F);
	final static public Font SYSTEM_LARGE_FONT = new Font(Font.DEFAULT_GUI
			.getName(), 14.0F);
	final static public Font REQUIRED_FIELD_FONT = new Font(Font.DEFAULT_GUI,
			700, false, false, false);
	static public Cursor HAND_CURSOR;

	/**
	 * Standard size for WorkFlowForms. 600 X 400
	 */
	final static public Point DEFAULT_FORM_SIZE = new Point(600, 400);

	/**
	 * Standard size that can be used when adding labels to forms. 100 X 22
	 */
	final static public Point DEFAULT_LABEL_SIZE = new Point(100, 22);

	/**
	 * Standard size that can be used when adding items to forms. 110 X 22
	 */
	final static public Point DEFAULT_ITEM_SIZE = new Point(110, 22);

	/**
	 * Standard size that can be used when adding grids to forms. 280 X 210
	 */
	final static public Point DEFAULT_GRID_SIZE = new Point(280, 210);
	private final static HashTable htIcons = new HashTable();

	/**
	 * Property used to indicate that we have a working connection to the
	 * application server.
	 */
	public final static int PROP_CONNECTED = 1;

	static {
		// Runs before any image lookup so that later AppSystem calls in this block act in client
		// mode.
		AppUiSystem.runAsClient();
		IMAGES_FOLDER = AppSystem.getImagesFolder();
		// Must run after IMAGES_FOLDER is set, since registerIcon builds its path from it. The
		// "Default" icon is the first registered, so when it loads it takes slot 0, which
		// getDefaultIcon reads.
		registerIcon("Default", false);
		if (File.exists(IMAGES_FOLDER + "hand.cur")) {
			HAND_CURSOR = new Cursor(IMAGES_FOLDER + "hand.cur");
		} else {
			HAND_CURSOR = Cursor.DEFAULT;
		}
	}
	private static FontDescriptor[] fontDescriptors;
	private static AppSession session;
	private static boolean upgradeUserResources = true;
	public final static String REVISION = "$Revision: 220 $";
	private static Class classAppServerSession;
	private static Class classIconSizeEnum;
	private static Class classAppEditField;
	private static Class classAppRichEditField;
	private static Class classAppAttributeInfo;
	private static Class classAppDataBinder;
	private static Class classFontDescriptor;

	/**
	 * <code>Bitmap</code> derivation that adds a public method for retrieving a
	 * COM IPicture. <br>
	 * Use it in the same way as a Bitmap.
	 */
	private static class BitmapEx extends Bitmap {
		/**
		 * Returns the IPicture for this <code>AppUIManager.BitmapEx</code>.
		 */
		public IPicture getPict() {
			return getPicture();
		}// public IPicture getPict(){

		/**
		 * Creates a <code>AppUIManager.BitmapEx</code> from a
		 * <code>Bitmap</code>.
		 */
		BitmapEx(Bitmap bitmap) {
			super(bitmap.getHandle());
		}// BitmapEx(Bitmap bitmap){

	}// private static class BitmapEx extends Bitmap{

	/**
	 * A name that already exists as a file is returned as given, only lowercased. Otherwise the
	 * images folder and the extension are added when they are not already there. For example "Foo"
	 * with ".ico" becomes the images folder followed by "foo.ico", all in lower case.
	 */
	final private static String getFullImageName(String name, String type) {
		if (File.exists(name)) {
			return name.toLowerCase();
		}// if (File.exists(name)) {
		StringBuffer sb = new StringBuffer(name.toLowerCase());
		// The prefix and suffix checks test the original name, not the lowercased buffer, so a
		// differently cased folder or extension gets added a second time.
		if (!name.startsWith(IMAGES_FOLDER)) {
			sb.insert(0, IMAGES_FOLDER);
		}// if(!name.startsWith(IMAGES_FOLDER)) {
		if (!name.endsWith(type)) {
			sb.append(type);
		}// if(!name.endsWith(type)) {
		return (sb.toString().toLowerCase());
	}// final private static String getFullImageName(String name, String type){

	private AppUIManager() {
	}// private AppUIManager() {

	/**
	 * Returns the number of registered icon names.
	 */
	final static public int getImageCount() {
		return (htIconNames.getSize());
	}// final static public int getImageCount() {

	/**
	 * Displays an error message box for the given <code>Throwable</code>
	 * without a caption.
	 * 
	 * @see AppMessageBox
	 */
	static public int showErrorBox(Throwable e) {
		return (showErrorBox(e, null));
	}

	/**
	 * Displays an error message box for the given <code>Throwable</code>
	 * using the caption of the given text id.
	 * 
	 * @see AppMessageBox
	 */
	static public int showErrorBox(Throwable e, long caption) {
		return (showErrorBox(e, getCaptionText(caption, false)));
	}// static public int showErrorBox(Throwable e, long caption){

	/**
	 * Displays an error message box for the given <code>Throwable</code>.
	 * Some <code>AppException</code> ids get a special handling.
	 * 
	 * @see AppMessageBox
	 * 
	 */
	static public int showErrorBox(Throwable ex, String sCaption) {
		AppException e;
		if (ex instanceof AppConnectException) {
			try {
				// A result of 1 from the connection-error box starts a reconnect and then shows a
				// confirmation. The method returns 6 whether or not a reconnect was chosen.
				if (AppMessageBox.show(ex, sCaption) == 1) {
					getSession().reconnect();
					showMessageBox(4045996033L, 1000058L, 64);
				}
				return (6);
			} catch (Throwable ex2) {
				// If the reconnect itself fails, its error replaces the original and goes through
				// the general handling below.
				ex = ex2;
			}
		}
		if (ex instanceof AppException) {
			e = (AppException) ex;
			if (e.getId() == 69968L) {
				showMessageBox(e.getId(), getLabelText(1000026L), 0);
				return (6);
			} else if (e.getId() == 3533635588L) {
				Form f = new AppUpgradeDialog((String) e.getParam1());
				f.showDialog();
				AppLog.flush();
				AppSystem.shutdown();
				// Does not return: the program stops once the user has seen the upgrade dialog.
				System.exit(1);
			} else if (e.getId() == 281478198657026L) {
				showMessageBox(e.getId(), "Version Conflict", 0,
						(String) e.getParam1());
				AppSystem.shutdown();
				System.exit(1);
			} else if (e.getId() == 14L) {
				// The object could not be removed because of dependencies
				AppOID[] attrOIDs = e.getAttributeContext();
				AppOID entityOID = e.getEntityContext();
				// Dependency error: when dependents are found, the user may confirm with 6, which
				// removes each blocking object by primary key and then reports 6.
				IAppEntitySet deps = AppWfAssociationsCheck.getDependencies(
						getSession(), entityOID, attrOIDs);
				if (deps != null) {
					AppEntityInfo entityInfo = AppObjectModel
							.getEntityInfo(entityOID);
					AppRemoveErrorDialog dlg = new AppRemoveErrorDialog(deps, e
							.getMessage(), entityInfo.getText());
					int res = ((Form) dlg).showDialog();
					dlg.dispose();
					if ((res == 6)) {
						AppAttributeSelection attrs = new AppAttributeSelection(
								entityInfo.getPrimaryKeyID());
						// Each object is opened with only its primary key selected, just enough to
						// destroy it.
						for (int i = 0; i < attrOIDs.length; i++) {
							getSession().getEntityHome(entityOID).open(
									attrOIDs[i], attrs).destroy();
						}
						return (6);
					}
				} else {
					// With no dependency set, the message is shown only when param1 holds a
					// String. Otherwise it falls through to return 6 with nothing shown.
					if (e.getParam1() != null && e.getParam1() instanceof String) {
						return (MessageBox.show((String) e.getParam1(), sCaption));
					}
				}// if (deps != null) {
				return (6);
			}// else if (e.getId() == 14L) {
		}// if (ex instanceof AppException) {
		return (AppMessageBox.show(ex, sCaption, 16));
	}// static public int showErrorBox(Throwable ex, String sCaption){

	/**
	 * Creates an AppUI specific <code>RadioButton</code> with the given text.
	 */
	final static public RadioButton createRadioButton(String sText) {
		RadioButton rb = new RadioButton();
		rb.setText(sText);
		// Width is the measured text plus 15 pixels, which leaves room for the radio glyph.
		rb.setWidth(15 + Graphics.createScreenGraphics().getTextSize(sText).x);
		return (rb);
	}

	/**
	 * Creates an AppUI specific <code>RadioButton</code> based on a label-id.
	 */

	final static public RadioButton createRadioButton(long lngLabelId) {
		return (createRadioButton(getLabelText(lngLabelId)));
	}

	final static public AppSession getSession() {
		return session;
	}

	private final static void addFieldsToGroupBox(GroupBox gb, Vector fields) {
		if (gb != null) {
			Control[] ca = new Control[fields.size()];
			fields.copyInto(ca);
			gb.setNewControls(ca);
		}// if(gb != null){
	}// private final static void addFieldsToGroupBox(GroupBox gb, Vector fields){

	/**
	 * Returns a <code>DataWindow</code> based on a <code>AppFormInfo</code> and a
	 * <code>AppOID</code> (if set).
	 * 
	 * @param formInfo
	 *            The <code>AppFormInfo</code> to use when creating the
	 *            <code>DataWindow</code>
	 * @param objectId
	 *            The <code>AppOID</code> to set in the <code>DataWindow</code>
	 * @return Returns the <code>DataWindow</code>, or <code>null</code> if
	 *         no <code>AppFormInfo</code> is given.
	 */
	final static synchronized public IAppDataWindow createDataWindow(
			AppFormInfo formInfo, AppOID objectId) {
		// A null formInfo returns null with no timing and no cursor change.
		if (formInfo != null) {
			AppARM arm = new AppARM("UICreateDataWindow" + formInfo.toString());
			arm.initTransaction();
			arm.startTransaction();
			Cursor cursor = AppCursor.getCurrent();
			try {
				// The previous cursor is restored in finally, so it comes back even if building
				// the window throws.
				Cursor.WAIT.setCurrent();
				return AppDataFormManager.get(formInfo, objectId);
			} finally {
				arm.stopTransaction();
				AppCursor.setCurrent(cursor);
			}// try {
		}// if(formInfo != null){
		return (null);
	}// final static synchronized public IAppDataWindow createDataWindow(

	/**
	 * Returns a <code>DataWindow</code> based on a
	 * <code>AppEntityInfo</code> and a <code>AppOID</code> (if set).
	 * 
	 * @param entityInfo
	 *            The
	 *            <code>AppEntityInfo</code> to use when creating <code>DataWindow</code>
	 * @param objectId
	 *            The <code>AppOID</code> to set in the <code>DataWindow</code>
	 * @return Returns the <code>DataWindow</code>, or <code>null</code> if
	 *         no <code>AppEntityInfo</code> is given.
	 */
	final static synchronized public IAppDataWindow createDataWindow(
			AppEntityInfo entityInfo, AppOID objectId) {
		if (entityInfo != null) {
			AppARM arm = new AppARM("UICreateDataWindow" + entityInfo.getName());
			arm.initTransaction();
			arm.startTransaction();
			Cursor cursor = AppCursor.getCurrent();
			try {
				Cursor.WAIT.setCurrent();
				return (AppDataFormManager.get(entityInfo, objectId));
			} finally {
				arm.stopTransaction();
				AppCursor.setCurrent(cursor);
			}// try {
		}// if(entityInfo != null){
		return (null);
	}// final static synchronized public IAppDataWindow createDataWindow(

	/**
	 * Returns a <code>DataWindow</code> based on a
	 * <code>AppEntityInfo</code> without an object id.
	 * 
	 * @param entityInfo
	 *            The
	 *            <code>AppEntityInfo</code> to use when creating <code>DataWindow</code>
	 * @return Returns the <code>DataWindow</code>, or <code>null</code> if
	 *         no <code>AppEntityInfo</code> is given.
	 */
	final static synchronized public IAppDataWindow createDataWindow(
			AppEntityInfo entityInfo) {
		return (createDataWindow(entityInfo, null));
	}// final static synchronized public IAppDataWindow createDataWindow(
	// AppEntityInfo entityInfo){

	/**
	 * Creates an AppUI specific <code>CheckBox</code> based on a label-id.
	 */
	final static public CheckBox createCheckBox(long textId) {
		String sText = getLabelText(textId);
		CheckBox cb = new CheckBox();
		cb.setText(sText);
		cb.setWidth(15 + Graphics.createScreenGraphics().getTextSize(sText).x);
		return (cb);
	}// final static public CheckBox createCheckBox(long textId){

	/**
	 * Loops until a session is begun or the process exits. License and logon errors change the
	 * state and try again, and any other error ends the process.
	 */
	private final static AppSession getSession(boolean wantExit,
			AppApplAccount aaa) {
		AppARM arm = new AppARM("UIGetSession");
		arm.initTransaction();
		arm.startTransaction();
		if (aaa == null) {
			aaa = AppApplAccount.getDefaultApplAccount();
		}

		// No default account and the wizard was cancelled. When wantExit is false the code goes on
		// with a null account.
		if (aaa == null) {
			Form f = new AppApplAccountWizard(true);
			User32.SetForegroundWindow(f.getHandle());
			int result = f.showDialog();
			f.dispose();

			if (result == 1) {
				aaa = AppApplAccount.getDefaultApplAccount();
			} else if (wantExit) {
				System.exit(1);
			}
		}
		AppSession session = null;
		String licenseKey = null;
		String annotation = null;
		boolean logonDialogShown = false;
		while (true) {
			try {
				AppARM loginArm = new AppARM("UICheckExplicitLogin");
				loginArm.initTransaction();
				loginArm.startTransaction();

				boolean explicitLoginNeeded = false;
				// If the configured server cannot be reached, tries each server in srv.DAT that
				// has not been tried yet, and stops at the first one that answers a ping.
				try {
					explicitLoginNeeded = AppWorkflowManager
							.explicitLoginNeeded(aaa);
				} catch (AppConnectException e1) {
					// Try the other servers listed in srv.DAT
					String chosenServer = null;
					AppVector tried = new AppVector();
					IAppServerSession serverSession = null;
					tried.putValue(aaa.getApplServer());
					String[] servers = null;
					try {
						servers = (String[]) AppUtilities
								.loadObject(AppSystem.getUserFolder()
										+ "srv.DAT");
					} catch (Throwable ex) {
						AppLog.log(ex);
						// Any failure to read the server list is reported as error 69968, the same
						// id as when no server answers.
						throw AppMsg.create(69968L);
					}
					if (servers == null) {
						throw AppMsg.create(69968L);
					}
					for (int i = 0; i < servers.length; i++) {
						try {
							if (!tried.contains(servers[i])) {
								AppDebug
										.println("Connecting to "
												+ servers[i]);
								AppSystem.connecting("Connecting to "
										+ servers[i]);
								// Changes the process-wide default server address. After a
								// successful ping it stays set to the server that was chosen.
								AppORB.setDefaultServerAddress(servers[i]);
								serverSession = (IAppServerSession) AppORB
										.proxyOf(classAppServerSession != null ? classAppServerSession
												: (classAppServerSession = loadClass("com.hp.ifc.bus.ps.IAppServerSession")));
								serverSession.ping();
								chosenServer = servers[i];
								break;
							}// if(!tried.contains(servers[i])){
						} catch (Throwable t) {
							tried.putValue(servers[i]);
							AppDebug.println("Failed connecting to "
									+ servers[i]);
							AppSystem.connecting("Failed connecting to "
									+ servers[i]);
							AppLog.log(t);
							// Drops the proxy for the server that failed before moving on to the
							// next one.
							AppORB.disconnect(serverSession);
						}// try {
					}// for(int i = 0; i < servers.length; i++) {
					if (chosenServer == null) {
						throw AppMsg.create(69968L);
					}
				}// try {
				loginArm.stopTransaction();

				int callbackPort = getUserResources().getProperty(
						"Network.CallbackPort", 0);
				// The explicit logon dialog is shown at most once. After a connection error has
				// shown it already, it is not shown a second time.
				if (explicitLoginNeeded && !logonDialogShown) {
					Form dlg = new AppLogonDialog(aaa, true);
					dlg.setTopMost(true);
					if (dlg.showDialog() != 1) {
						if (wantExit) {
							System.exit(1);
						}
					} else if (licenseKey != null && annotation != null) {
						session = AppWorkflowManager.begin(wantExit, aaa,
								callbackPort, licenseKey, annotation);
					} else {
						session = AppWorkflowManager.begin(wantExit, aaa,
								callbackPort);
					}
					dlg.dispose();
					dlg = null;
				} else {
					if (licenseKey != null && annotation != null) {
						session = AppWorkflowManager.begin(wantExit,
								aaa, callbackPort, licenseKey,
								annotation);
					} else {
						session = AppWorkflowManager.begin(wantExit,
								aaa, callbackPort);
					}
				}
				// The account is saved only after a session has begun.
				aaa.save();
				return (session);
			} catch (AppException e) {
				if (e.getId() == 2963537925L || e.getId() == 2963537924L
						|| e.getId() == 3043688539L) {
					AppLicensePropertySheet.AppLicenseDialog licenseDialog = new AppLicensePropertySheet.AppLicenseDialog(
							e.getId(), e.getMessage(getDictionary()));
					if (licenseDialog.showDialog() == 1) {
						// The loop repeats and passes this key to begin. Cancelling the dialog
						// ends the process.
						licenseKey = licenseDialog.getLicenseKey();
						annotation = licenseDialog.getAnnotation();
					} else {
						System.exit(1);
					}
					licenseDialog.dispose();
					licenseDialog = null;
				} else if (e.getId() == 281478221791316L) {
					showMessageBox(e.getId(), "Startup", 0,
							(String) e.getParam1());
					System.exit(1);
				} else if (e.getId() == 69968L || e.getId() == 69765L) {
					showMessageBox(e.getId(), getLabelText(1000026L), 0);
					// Records that the user has seen a logon dialog, so the next pass skips the
					// explicit-logon dialog.
					logonDialogShown = true;
					AppLogonDialog dlg = new AppLogonDialog(aaa, false);
					dlg.setTopMost(true);
					if (dlg.showDialog() != 1
							&& wantExit) {
						System.exit(1);
					}
					dlg.dispose();
					dlg = null;
				} else if (e.getId() == 3533635588L) {
					AppServicepackUpdater updater = AppServicepackUpdater
							.global();
					updater.run();

					Form f = new AppUpgradeDialog((String) e.getParam1());
					f.showDialog();
					AppLog.flush();

					try {
						// Gives the flushed log time to be written before the exit.
						Thread.sleep(500);
					} catch (Exception ignore) {
					}

					System.exit(1);
				} else if (e.getId() == 281478198657026L) {
					showMessageBox(e.getId(), "Version Conflict", 0,
							(String) e.getParam1());
					System.exit(1);
				} else {
					AppLog.log(e);
					if (e.getId() == 71368L) {
						MessageBox.show(e.getMessage(getDictionary()),
								"Startup");

					} else if (e.getId() > 0) {
						showMessageBox(e.getId(), "Startup", 0);
					} else {
						MessageBox.show(e.getMessage(), "Startup");

					}// else {
					System.exit(1);
				}
			} catch (Throwable t) {
				AppLog.log(t);
				showErrorBox(t, "Startup");
				AppLog.flush();

				try {
					Thread.sleep(1000);
				} catch (Exception ignore) {
				}
				System.exit(1);
			} finally {
				// Runs on every pass of the loop, so the outer timing is stopped once for each
				// attempt.
				arm.stopTransaction();
			}// try {
		}// while(true) {
	}// private final static AppSession getSession(boolean wantExit,
	// AppApplAccount aaa){

	/**
	 * Creates the controls for the given <code>AppPageAttributeInfo</code>s
	 * and adds them to the specified <code>Control</code>. Returns
	 * <code>true</code> if a control anchored on all sides was added.
	 */
	final static public boolean createFields(Control control,
			AppEntityInfo entityInfo, AppPageAttributeInfo[] pageAttributes,
			AppDataBinder db) {
		boolean hasAnchoredControls = false;
		if (pageAttributes != null) {
			// The layout uses a 7-pixel margin. Field width is the container width less 12.
			int leftPos = 7;
			int listWidth = control.getWidth() - 12;

			Control newControl;
			int topPos = 7;
			boolean fullWidthBoxUsed = false;
			boolean fullWidthCtrlsUsed = false;
			GroupBox groupBox = null;
			String sGroupBoxName = null;
			int ctrlHeight = 0;
			AppPageAttributeInfo pageAttribute;
			Vector groupBoxChilds;
			Vector childs = new Vector(pageAttributes.length);
			groupBoxChilds = new Vector(pageAttributes.length);

			AppAttributeInfo ai;
			StringBuffer sb;
			for (int i = 0; i < pageAttributes.length; i++) {
				pageAttribute = pageAttributes[i];
				newControl = createDataField(entityInfo, pageAttribute, db);
				// Types 5 and 6 are accepted even when no control is made, but nothing is laid out
				// for them. A null control of any other type is only logged.
				if (newControl != null
						|| pageAttribute.getAttributeType() == AppPageAttributeInfo.TAB
						|| pageAttribute.getAttributeType() == AppPageAttributeInfo.BANNER) {
					if (pageAttribute.getAttributeType() != AppPageAttributeInfo.TAB
							&& pageAttribute.getAttributeType() != AppPageAttributeInfo.BANNER) {
						if (AppPageAttributeInfo.GROUPBOX_TOP == pageAttribute.getAttributeType()) {
							// create GroupBox
							addFieldsToGroupBox(groupBox, groupBoxChilds);
							groupBox = new GroupBox();

							sGroupBoxName = null;
							if (pageAttribute.getTitle() != null) {
								groupBox.setText(pageAttribute.getTitle());
								sGroupBoxName = groupBox.getText();
							}// if (pageAttribute.getTitle() != null) {

							if (fullWidthCtrlsUsed) {
								groupBox.setAnchor(14);
							} else {
								groupBox.setAnchor(13);
							}// else {
							groupBox.setWidth(listWidth + 8);

							groupBox.setLocation(3, topPos);
							// the GroupBox has a label on top
							ctrlHeight = 15;
							fullWidthBoxUsed = false;
							groupBoxChilds.removeAllElements();
							childs.addElement(groupBox);
							topPos += 18;
						} else if (AppPageAttributeInfo.GROUPBOX_BOTTOM == pageAttribute.getAttributeType()) {
							addFieldsToGroupBox(groupBox, groupBoxChilds);
							groupBox = null;
							sGroupBoxName = null;
							topPos += 5;
							continue;
						} else if (AppPageAttributeInfo.INSERTION_MARKER != pageAttribute.getAttributeType()) {
							if (AppPageAttributeInfo.SEPARATOR == pageAttribute.getAttributeType()) {
								sGroupBoxName = pageAttribute.getTitle();
							}
							int heightNeeded = (newControl.getHeight() + 4);
							int anchor = newControl.getAnchor();

							if (anchor == 0) {
								anchor = 13;
							}
							if (!pageAttribute.isSeparator() && !pageAttribute.isGroupBoxTop()) {
								if (sGroupBoxName != null) {
									// A field label that starts with the box title has that prefix
									// and one following character removed. For example "Address
									// City" under "Address" becomes "City". This is skipped for
									// locales 1041, 2052 and 1028.
									if (newControl.getText() != null
											&& newControl.getText() != null
											&& newControl.getText().length() > (sGroupBoxName
													.length() + 1)
											&& newControl.getText().startsWith(
													sGroupBoxName)
											&& AppUIManager.getSession() != null) {
										// Not for Japanese or Chinese locales
										if (AppUIManager.getSession()
												.getLocale() != 1041
												&& AppUIManager.getSession()
														.getLocale() != 2052
												&& AppUIManager.getSession()
														.getLocale() != 1028)
										{
											newControl.setText(AppUtilities
													.capitalize(newControl
															.getText()
															.substring(
																	sGroupBoxName
																			.length() + 1)));
										}
									}
								}// if(sGroupBoxName != null){
							}// if(!pageAttribute.isSeparator() && !pageAttribute.isGroupBoxTop()){

							if (groupBox != null) {
								// Only the first control anchored on all sides (15) gets that
								// anchor. Later ones get 14 and controls below it have bit 1
								// swapped for bit 2, so that a single control takes the extra
								// height.
								if (anchor == 15) {
									if (fullWidthBoxUsed) {
										anchor = 14;
									} else if (!fullWidthCtrlsUsed) {
										fullWidthBoxUsed = true;
										fullWidthCtrlsUsed = true;
										hasAnchoredControls = true;
										groupBox
												.setAnchor(15);
									}
								} else if (fullWidthBoxUsed) {
									anchor &= ~1;
									anchor |= 2;
								}// else if (fullWidthBoxUsed) {
								newControl.setAnchor(anchor);
								newControl.setWidth(listWidth - 3);
								newControl.setLocation(5, ctrlHeight);
								ctrlHeight += heightNeeded;
								// The box grows with each child. Its height is the running child
								// offset plus 3.
								groupBox.setHeight(ctrlHeight + 3);
								groupBoxChilds.addElement(newControl);
							} else {
								if (anchor == 15) {
									if (fullWidthCtrlsUsed) {
										anchor = 14;
									} else {
										fullWidthCtrlsUsed = true;
										hasAnchoredControls = true;
									}
								} else if (fullWidthCtrlsUsed) {
									anchor &= ~1;
									anchor |= 2;
								}// else if (fullWidthCtrlsUsed) {
								newControl.setAnchor(anchor);
								newControl.setWidth(listWidth);
								newControl.setLocation(leftPos, topPos);
								childs.addElement(newControl);
							}
							topPos += heightNeeded;
							// The container height follows the layout cursor after each placed
							// control.
							control.setHeight(topPos);
						}// else if (AppPageAttributeInfo.INSERTION_MARKER != pageAttribute.getAttributeType()) {
						newControl = null;
					}// if (pageAttribute.getAttributeType() != AppPageAttributeInfo.TAB &&
					// pageAttribute.getAttributeType() != AppPageAttributeInfo.BANNER) {
				} else {
					ai = pageAttribute.getAttributeInfo();
					if (ai != null) {
						sb = new StringBuffer("Bad UI-class for : ");
						sb.append(ai.getName());
						sb.append(", class: ");
						sb.append(ai.getUIClass());
						AppLog.log("GUI", sb.toString());
					} else {
						AppLog.log("GUI", "Bad UI class for pageAttribute with "
										+ "title '" + pageAttribute.getTitle()
										+ "', type "
										+ pageAttribute.getAttributeType());
					}// else {
				}// else {
			}// for(int i = 0; i < pageAttributes.length; i++) {

			// Closes any group box still open at the end of the list.
			addFieldsToGroupBox(groupBox, groupBoxChilds);
			Control[] ca = new Control[childs.size()];
			childs.copyInto(ca);
			control.setNewControls(ca);
		}// if (pageAttributes != null) {
		return (hasAnchoredControls);
	}// final static public boolean createFields(Control control,

	private static final int registerIcon(String sImagePath, boolean bHandleDefault) {
		sImagePath = getFullImageName(sImagePath, ".ico");

		Icon large = null;
		Icon small = null;
		int retValue = -1;
		if (File.exists(sImagePath)) {
			try {
				large = AppWin32.getLargeIconFromFile(sImagePath);
				if (largeIcons == null)
					largeIcons = new ImageList(large.getSize(), COLOR_MASK);
			} catch (Throwable t) {
				AppLog.log("GUI", t);
			}
			try {
				small = AppWin32.getSmallIconFromFile(sImagePath);
				if (smallIcons == null)
					smallIcons = new ImageList(small.getSize(), COLOR_MASK);
			} catch (Throwable t) {
				AppLog.log("GUI", t);
			}
			if (large != null && small != null) {
				// Both lists always get one image per registered icon, so the index taken from
				// largeIcons is valid in smallIcons too.
				retValue = largeIcons.getImageCount();
				largeIcons.addImage(large);
				smallIcons.addImage(small);
			} else if (large == null && small == null) {
				// With neither icon loaded, a default-handling call maps the name to index 0 once
				// any name is registered, so it shares the default icon. Otherwise it gets -1.
				retValue = (bHandleDefault ? (htIconNames.getSize() > 0 ? 0
						: -1) : -1);
			} else {
				// When only one size loads, the other list gets the default image so both lists
				// keep the same indices. Slot 0 holds the default when the "Default" icon loaded
				// at class init.
				retValue = largeIcons.getImageCount();
				if (large == null)
					largeIcons.addImage(getDefaultIcon(0));
				else
					largeIcons.addImage(large);
				if (small == null)
					smallIcons.addImage(getDefaultIcon(2));
				else
					smallIcons.addImage(small);
			}
		} else {
			retValue = -1;
		}
		// Failures are stored as -1 too, so getCustomIconIndex never retries a missing file.
		htIconNames.setValue(sImagePath, new Integer(retValue));
		return retValue;
	}// private static final int registerIcon(String sImagePath, boolean bHandleDefault){

	final public static Icon convertBitmapToIcon(Bitmap bitmap) {
		return (new Icon(new BitmapEx(bitmap).getPict()));
	}

	static public void setRequireFieldFont(Control cnt, boolean required) {
		AppResourceManager arm = getUserResources();
		if (required) {
			if (arm.getProperty("RequiredField.Enabled", true)) {
				cnt.setFont(getRequiredFieldFontMS());
				int color = arm.getProperty("RequiredField.Color", -1);
				cnt.setForeColor((color == -1) ? Color.CONTROLTEXT
						: new Color(color));
			}// end if
		} else {
			cnt.setFont(Font.DEFAULT_GUI);
			cnt.setForeColor(Color.CONTROLTEXT);
		}// end else
	}// static public void setRequireFieldFont(Control cnt, boolean
	// required){

	static public AppFont getRequiredFieldFont() {
		AppFont font = (AppFont) getUserResources().getProperty(
				"RequiredField.Font");
		if (font == null) {
			font = AppMsUtilities.toAppFont(REQUIRED_FIELD_FONT);
		}// if (font == null) {
		return (font);
	}// static public AppFont getRequiredFieldFont() {

	static public Icon getApplicationIcon() {
		return (getIcon(AppVersionInfo.getApplAcronym()));
	}// static public Icon getApplicationIcon() {

	/**
	 * Loads the given icon file from the images folder. If the icon cannot be
	 * loaded, null is returned.
	 */
	final static public Icon getIcon(String ID) {
		try {
			return (new Icon(getFullImageName(ID, ".ico")));
		} catch (Exception ex) {
			return (null);
		}// try {
	}// final static public Icon getIcon(String ID){

	/**
	 * Returns the given registered icon. If the icon does not exist, the
	 * default icon (see AppUIManager.getDefaultIcon(int)) is used. The size
	 * must be a valid IconSizeEnum value.
	 * 
	 * @see IconSizeEnum
	 */
	final static public Icon getIcon(String ID, int size) {
		return (getIcon(ID, size, true));
	}

	
	final static public Icon getIcon(String ID, int size, boolean handleDefault) {
		// The key joins the ID with the size digits, so "Foo" with size 2 gives "Foo2". An ID that
		// ends in digits can share a key with another ID and size.
		String key = ID + size;
		// Results are cached by ID plus size, nulls included, so a failed lookup is not retried
		// and later registrations under the same key are not seen.
		if (htIcons.containsKey(key)) {
			return ((Icon) htIcons.getValue(key));
		}// if (htIcons.containsKey(key)) {
		Icon retIcon = null;
		if (IconSizeEnum.valid(size)) {
			if (ID != null) {
				int ci = getCustomIconIndex(ID);
				try {
					// Accepts ci equal to the registered-name count, one past the last list index;
					// such an index makes getIcon throw, and the catch turns that into null so the
					// default applies.
					if (ci >= 0 && ci <= htIconNames.getSize()) {
						retIcon = (size == 0) ? largeIcons
								.getIcon(ci) : smallIcons.getIcon(ci);
					}// if(ci >= 0 && ci <= htIconNames.getSize()){
				} catch (Throwable tc) {
					retIcon = null;
				}// try {
			}// if(ID != null){
			if (retIcon == null && handleDefault) {
				retIcon = getDefaultIcon(size);
			}
		} else {
			throw (new WFCInvalidEnumException("size", size, classIconSizeEnum != null ? classIconSizeEnum: (classIconSizeEnum = loadClass("com.hp.ifc.ui.IconSizeEnum"))));
		}// else {
		// Stores retIcon even when it is null; containsKey then answers true and the cached null
		// is returned on later calls.
		htIcons.setValue(key, retIcon);
		return (retIcon);
	}// final static public Icon getIcon(String ID, int size, boolean handleDefault){

	final static public Icon getDefaultIcon(int iconSize) {
		Icon retIcon = null;
		if (IconSizeEnum.valid(iconSize)) {
			try {
				// 0 is the default icon
				retIcon = (iconSize == 0) ? largeIcons
						.getIcon(0) : smallIcons.getIcon(0);
			} catch (Throwable tc) {
				retIcon = null;
			}// try {
		} else {
			throw (new WFCInvalidEnumException("size", iconSize, classIconSizeEnum != null ? classIconSizeEnum: (classIconSizeEnum = loadClass("com.hp.ifc.ui.IconSizeEnum"))));
		}// else {
		return (retIcon);
	}// final static public Icon getDefaultIcon(int iconSize){

	/**
	 * Convert the specified icon to bitmap. All you get is 16x16 bitmap
	 * 
	 */
	final static public Bitmap convertIconToBitmap(Icon icon) {
		if (icon == null)
			return (null);
		Bitmap bmpReturn = new Bitmap(16, 16);
		bmpReturn.getGraphics().fill(0, 0, 16, 16, new Brush(COLOR_MASK));
		bmpReturn.getGraphics().drawImage(icon, 0, 0);
		return (bmpReturn);
	}// final static public Bitmap convertIconToBitmap(Icon icon){

	/**
	 * Displays a <code>MessageBox</code> with the message text of the given
	 * message id and the caption of the given text id.
	 */

	final static public int showMessageBox(long lMessageId, long dMessageId,
			int iIconId) {
		return (showMessageBox(lMessageId, getCaptionText(dMessageId, false), iIconId));
	}// final static public int showMessageBox(long lMessageId, long
	// dMessageId, int iIconId){

	/**
	 * Displays a <code>MessageBox</code> with the message text of the given
	 * message id, filled with the replacer, and the caption of the given text
	 * id.
	 */

	final static public int showMessageBox(long lMessageId, long dMessageId,
			int iIconId, String sReplacer) {
		return (showMessageBox(lMessageId, getCaptionText(dMessageId, false), iIconId,
				sReplacer));
	}// final static public int showMessageBox(long lMessageId, long
	// dMessageId, int iIconId, String sReplacer){

	/**
	 * Displays a <code>MessageBox</code> with the message text of the given
	 * message id and the given title.
	 */

	final static public int showMessageBox(long lMessageId, String sTitle,
			int iIconId) {
		return (showMessageBox(lMessageId, sTitle, iIconId, null, null));
	}// final static public int showMessageBox(long lMessageId, String sTitle,
	// int iIconId){

	private static AppDictionary getDictionary() {
		return (getSession() != null && getSession().getDictionary() != null) ? getSession()
				.getDictionary()
				: AppDictionary.getInstance();
	}

	/**
	 * A modified version of showMessageBox(long, String, int).<br>
	 * Used when you also want to add an optional string value to the message.
	 */
	final static public int showMessageBox(long lMessageId, String sTitle,
			int iIconId, String sReplacer) {
		return (showMessageBox(lMessageId, sTitle, iIconId, sReplacer, null));
	}

	/**
	 * A modified version of showMessageBox(long, String, int).<br>
	 * Used when you also want to add two optional string values to the
	 * message, i.e. a message with two placeholders in it.
	 */
	final static public int showMessageBox(long lMessageId, String sTitle,
			int iIconId, String sReplacer, String sReplacer2) {
		return (showMessageBox(lMessageId, sTitle, iIconId, sReplacer,
				sReplacer2, null, null));
	}

	/**
	 * A modified version of showMessageBox(long, String, int).<br>
	 * In this case it is also used to show a check box with the given text;
	 * its state is passed back through the given array.
	 */

	final static public int showMessageBox(long lMessageId, String sTitle,
			int iIconId, String sReplacer, String sReplacer2, String sCBMsg,
			Boolean[] bol) {
		try {
			return AppMessageBox.show(AppMsg.create(lMessageId, sReplacer, sReplacer2), sTitle, iIconId, sCBMsg, bol);
		} catch (Throwable e) {
			// If the message cannot be built or shown, falls back to a plain box with the error's
			// own text.
			return (MessageBox.show(e.getLocalizedMessage(), sTitle, iIconId));
		}
	}

	/**
	 * Displays a <code>MessageBox</code> with the message text of the given
	 * message id and the given title, using style 0.
	 */
	static public int showMessageBox(long lMessageId, String sTitle) {
		return (showMessageBox(lMessageId, sTitle, 0));
	}// static public int showMessageBox(long lMessageId, String sTitle){

	/**
	 * Displays a <code>MessageBox</code> for the given <code>Throwable</code>.
	 */

	final static public int showMessageBox(Throwable t, String sTitle, int iIconId) {
		return (AppMessageBox.show(t, sTitle, iIconId));
	}// final static public int showMessageBox(Throwable t, String sTitle, int iIconId){

	/**
	 * A missing class is rethrown as an Error, so callers' catch blocks for Exception do not catch
	 * it.
	 */
	private static Class loadClass(String className) {
		try {
			return (Class.forName(className));
		} catch (ClassNotFoundException cnf) {
			// Callers cache the result in static fields, so each class is loaded at most once.
			throw (new NoClassDefFoundError(cnf.getMessage()));
		}// try {
	}// private static Class loadClass(String className) {

	/**
	 * Creates an AppUI specific button.
	 */
	public final static AppButton createAppButton(long labelID) {
		AppButton button = new AppButton();
		if (labelID > -1) {
			button.setText(getCaptionText(labelID, true));
		}
		button.setHeight(24);
		return button;
	}// public final static AppButton createAppButton(long labelID){

	public final static AppButton createAppButton(long labelID, String suffix) {
		AppButton button = createAppButton(labelID);
		button.setText(button.getText() + suffix);
		return button;
	}// public final static AppButton createAppButton(long labelID, String suffix){

	public final static AppButton createAppButton(long labelID,
			EventHandler eventHandler) {
		AppButton button = createAppButton(labelID);
		button.addOnClick(eventHandler);
		return (button);
	}// public final static AppButton createAppButton(long labelID,
	// EventHandler eventHandler){

	public final static AppButton createAppButton(EventHandler eventHandler) {
		AppButton button = new AppButton();
		button.setHeight(24);
		button.addOnClick(eventHandler);
		return (button);
	}// public final static AppButton createAppButton(EventHandler eventHandler){

	public final static void init(boolean wantExit) {
		init(wantExit, null);
	}

	static final void init(boolean wantExit, AppApplAccount aaa) {
		try {
			session = getSession(wantExit, aaa);
		} catch (Throwable t) {
			AppLog.log(t);

		}
	}// static final void init(boolean wantExit, AppApplAccount aaa){

	/**
	 * Creates a basic button without text and with the default height.
	 */
	public final static AppButton createButton() {
		return (createAppButton(-1));
	}// public final static AppButton createButton(){

	/**
	 * Creates an AppUI specific control which will represent the AttributeInfo.
	 */
	public static final Control createDataField(long attributeID,
			AppDataBinder dataBinder) {
		return (createDataField(null, AppObjectModel
				.getAttributeInfo(new AppOID(attributeID)), dataBinder, null));
	}// public static final Control createDataField(long attributeID, AppDataBinder
	// dataBinder){

	/**
	 * Creates an AppUI specific control which will represent the AttributeInfo.
	 */
	public static final Control createDataField(AppAttributeInfo attributeInfo,
			AppDataBinder dataBinder) {
		return (createDataField(null, attributeInfo, dataBinder, null));
	}// public static final Control createDataField(AppAttributeInfo attributeInfo,
	// AppDataBinder dataBinder){

	/**
	 * Creates an AppUI specific control which will represent the AttributeInfo.
	 */
	public static final Control createDataField(AppAttributeInfo attributeInfo,
			AppDataBinder dataBinder, Class type) {
		return (createDataField(null, attributeInfo, dataBinder, type));
	}// public static final Control createDataField(AppAttributeInfo attributeInfo,
	// AppDataBinder dataBinder, Class type){

	/**
	 * Creates an AppUI specific control which will represent the page
	 * attribute.
	 */
	public static final Control createDataField(AppEntityInfo entityInfo,
			AppPageAttributeInfo pageAttribute, AppDataBinder dataBinder) {
		if (pageAttribute.getAttributeInfo() != null) {
			return (createDataField(entityInfo,
					pageAttribute.getAttributeInfo(), dataBinder, null));
		}// if(pageAttribute.getAttributeInfo() != null){
		Control retControl;
		if (1 == pageAttribute.getAttributeType()) {
			retControl = AppUIManager.createSeparator();
			if (pageAttribute.getTitle() != null) {
				retControl.setText(pageAttribute.getTitle());
				retControl.setHeight(14);
			}// if (pageAttribute.getTitle() != null) {
			return (retControl);
		}// if(1 == pageAttribute.getAttributeType()){
		else if (2 == pageAttribute.getAttributeType()) {
			AppSeparator retVal = (AppSeparator) AppUIManager.createSeparator();
			retVal.setDisplayStyle(2);
			// The leading spaces indent the text to the right of the separator line.
			retVal.setText("               " + pageAttribute.toString());
			retVal.setHeight(14);
			return (retVal);
		}// else if(2 == pageAttribute.getAttributeType()){
		else if (3 == pageAttribute
				.getAttributeType()) {
			AppSeparator retVal = (AppSeparator) AppUIManager.createSeparator();
			retVal.setDisplayStyle(2);
			retVal.setText("               " + pageAttribute.toString());
			retVal.setHeight(14);
			return (retVal);
		}// else if(3 == pageAttribute.getAttributeType()){
		else if (4 == pageAttribute
				.getAttributeType()) {
			AppSeparator retVal = (AppSeparator) AppUIManager.createSeparator();
			retVal.setDisplayStyle(2);
			retVal.setText("               " + pageAttribute.toString());
			retVal.setHeight(14);
			return (retVal);
		}// else if(4 == pageAttribute.getAttributeType()){

		return (null);
	}// public static final Control createDataField(AppEntityInfo entityInfo,
	// AppPageAttributeInfo pageAttribute,
	// AppDataBinder dataBinder){

	/**
	 * Creates an AppUI specific control which will represent the AttributeInfo.
	 */
	public static final Control createDataField(AppEntityInfo entityInfo, AppAttributeInfo attributeInfo,
			AppDataBinder dataBinder, Class type) {
		Control c = null;
		try {
			if (attributeInfo == null) {
				c = AppUIManager.createSeparator();
			} else {
				if (type == null) {
					type = attributeInfo.getUIClass();
				}// if (type == null) {
				if (AppCompilerDirectives.DEBUG) {
					if (type == null) {
						type = (classAppEditField != null ? classAppEditField: (classAppEditField = loadClass("com.hp.ifc.ui.fld.AppEditField")));
					}// if(type == null){
				}// if (AppCompilerDirectives.DEBUG) {
				if (AppCompilerDirectives.UI_EXT) {
					// Attributes longer than 255 characters always get the rich edit field,
					// overriding any type that was passed in.
					if (attributeInfo.getMaxLength() > 255) {
						type = (classAppRichEditField != null ? classAppRichEditField: (classAppRichEditField = loadClass("com.hp.ifc.ui.fld.AppRichEditField")));
					}// if (attributeInfo.getMaxLength() > 255) {
				}// if (AppCompilerDirectives.UI_EXT) {

				if (type != null) {
					try {
						c = (Control) type.newInstance();
					} catch (Throwable e) {
						// Outside DEBUG builds a class without a no-argument constructor leaves c
						// null. DEBUG builds retry the (AppAttributeInfo, AppDataBinder)
						// constructor.
						if (AppCompilerDirectives.DEBUG) {
							System.out.println("UI-Class Error: "
									+ type.getName());
							AppLog.log(e);
							c = (Control) type.getConstructor(new Class[] {
									(classAppAttributeInfo != null ? classAppAttributeInfo: (classAppAttributeInfo = loadClass("com.hp.ifc.rep.AppAttributeInfo"))),
									(classAppDataBinder != null ? classAppDataBinder: (classAppDataBinder = loadClass("com.hp.ifc.ui.AppDataBinder")))})
									.newInstance(new Object[] { attributeInfo, dataBinder });
						}// if (AppCompilerDirectives.DEBUG) {
					}// try {
				}// if(type != null){

			}// else {
		}// try {
		catch (Exception e) {
			AppLog.log(e);
		}

		// A null attributeInfo gives a separator, which fails this test, so the attributeInfo
		// calls below are not reached in that case.
		if (c instanceof IAppDataField) {
			((IAppDataField) c).setAttributeInfo(attributeInfo);
			
			if (dataBinder != null && c instanceof IAppDataField) {
				dataBinder.addBinding(attributeInfo.getID(), (IAppDataField) c);
			} 
			if (c instanceof AppLookupField && entityInfo != null) {
				((AppLookupField) c).setShowRelatedFields(entityInfo.getShowRelatedDataInLookup(attributeInfo));
			}
		}// if(c instanceof IAppDataField){

		
		if (c instanceof IAppNumberField) {
// Minimum and maximum are cut to int, so the fractional part of a limit is dropped.
if(	attributeInfo.getMinValue()!=null)		((IAppNumberField) c).setMinValue(attributeInfo.getMinValue().intValue());
if(	attributeInfo.getMaxValue()!=null)		((IAppNumberField) c).setMaxValue(attributeInfo.getMaxValue().intValue());
		}// if(c instanceof IAppNumberField){

		// Without a binder the display setup is applied here directly.
		if (attributeInfo != null && dataBinder == null) {
			if (c instanceof IAppDataField) {
				((IAppDataField) c).setDataType(attributeInfo);
				((IAppDataField) c).setDisplayFormat(attributeInfo.getDisplayFormat(getSession()));
				((IAppDataField) c).setWhatsThisHelpID(attributeInfo.getWhatsThisHelpID());
				((IAppDataField) c).setText(attributeInfo.getText());
				if (entityInfo != null) {
					((IAppDataField) c).setRequired(entityInfo.isRequired(attributeInfo));
				}
			}// if(c instanceof IAppDataField)
			if (c instanceof IAppDataConsumer) {
				((IAppDataConsumer) c).setEntityInfo(attributeInfo.getEntityToInfo());				
			}// if(c instanceof IAppDataConsumer){
		}// if (attributeInfo != null && dataBinder == null) {
		return (c);
	}// public static final Control createDataField(AppEntityInfo
	// entityInfo, AppAttributeInfo attributeInfo, AppDataBinder
	// dataBinder, Class type){

	/**
	 * Creates a title bar with the given text and a small icon on the right.
	 */

	public static final Control createTitleBar(String text, String iconId) {
		Control retVal = new Control();
		// The width of 5 is only a starting value. The anchors let the children grow once the bar
		// is docked and widened.
		Point maxSize = new Point(5, 21);
		retVal.setClientSize(maxSize);
		retVal.setDock(1);

		Point iconSize = new Point(maxSize.x, maxSize.y - 4);

		Control captionPanel = new Panel();
		captionPanel.setBackColor(Color.GRAYTEXT);
		captionPanel.setAnchor(15);
		captionPanel.setClientSize(iconSize);
		captionPanel.setLocation(1, 1);

		PictureBox iconLabel = new PictureBox();
		iconLabel.setAnchor(11);
		iconLabel.setClientSize(iconSize.y, iconSize.y);
		// The icon sits 2 pixels from the right edge, and its anchor keeps it there when the bar
		// is resized.
		iconLabel.setLocation(retVal.getWidth() - (iconSize.y + 2), 1);
		iconLabel.setSizeMode(3);
		iconLabel.setImage(getIcon(iconId, 2));

		Control capLbl = new Label();
		capLbl.setBackColor(Color.GRAYTEXT);
		capLbl.setForeColor(Color.ACTIVECAPTIONTEXT);
		capLbl.setAnchor(15);
		capLbl.setLocation(2, 1);
		capLbl.setClientSize((iconSize.x - (iconLabel.getWidth() + 4)), iconSize.y - 1);
		capLbl.setText(AppUtilities.toCaptionWithoutAmpersand(text));

		captionPanel.setNewControls(new Control[] { capLbl, iconLabel });
		retVal.setNewControls(new Control[] { captionPanel });
		return retVal;
	}

	/**
	 * Creates an AppUI specific <code>TabControl</code>.
	 */
	final static public TabControl createTabControl() {
		AppTabControl ac = new AppTabControl();
		ac.setSizeMode(0);
		return (ac);
	}// final static public TabControl createTabControl(){

	/**
	 * Returns the size a <code>String</code> will use when drawn using AUI
	 * defaults.
	 * <p>
	 * Without the control knowing it's bounds, newlines are ignored and not used
	 * in the calculation.
	 * 
	 * @return Returns a <code>Point</code> describing how large a
	 *         <code>String</code> is.
	 */
	final static public Point getTextSize(String txt) {
		return (getTextSize(txt, Font.DEFAULT_GUI, -1));
	}// final static public Point getTextSize(String txt){

	/**
	 * Returns the size a <code>String</code> will use when drawn using a given
	 * <code>Font</code> and maximum width.
	 * <p>
	 * 
	 * @param txt
	 *            The <code>String</code> to measure
	 * @param font
	 *            The <code>Font</code> to use
	 * @param width
	 *            The maximum width used for the text flow; a negative value
	 *            means no maximum width
	 * @return Returns a <code>Point</code> describing how large a
	 *         <code>String</code> is.
	 */

	final static public Point getTextSize(String txt, Font font, int width) {
		Graphics g = Graphics.createScreenGraphics();
		g.setFont(font);
		g.setCoordinateSystem(6);
		Point size;

		if (width < 0) {
			size = g.getTextSize(txt);
		} else {
			// The flags are 0xa034 with bit 0x20 cleared, so the text is measured as wrapping text
			// at the given width.
			size = g.getTextSize(txt, width,
					0xa034 & ~0x20);
		}// end else
		g.dispose();
		g = null;
		return (size);
	}// final static public Point getTextSize(String txt, Font font, int width){

	/**
	 * Creates an AppUI specific <code>Label</code> based on a label-id.
	 */
	final static public AppStaticText createLabel(long lng) {
		return (createLabel(lng, null));
	}// final static public AppStaticText createLabel(long lng){

	final static public AppStaticText createLabel(long lng, String suffix) {
		AppStaticText retLabel = new AppStaticText();
		if (suffix == null) {
			retLabel.setText(getLabelText(lng));
		} else {
			StringBuffer sb = new StringBuffer(getLabelText(lng));
			sb.append(suffix);
			retLabel.setText(sb.toString());
			sb = null;
		}// if(suffix == null){
		retLabel.setAutoSize(true);
		return (retLabel);
	}// final static public AppStaticText createLabel(long lng, String suffix){

	/**
	 * Creates an AppUI specific, disabled <code>MenuItem</code> based on a id.
	 */
	final static public MenuItem createMenuItem(long lngMenuItemId) {
		String menuItemText = getCaptionText(lngMenuItemId, true);
		MenuItem mi = new MenuItem(menuItemText);
		mi.setEnabled(false);
		return (mi);
	}// final static public MenuItem createMenuItem(long lngMenuItemId){

	/**
	 * Creates an AppUI specific <code>MenuItem</code> based on a id using an
	 * <code>EventHandler</code>.
	 */
	final static public MenuItem createMenuItem(long lngMenuItemId,
			EventHandler eventHandler) {
		MenuItem mi = createMenuItem(lngMenuItemId);
		mi.addOnClick(eventHandler);
		mi.setEnabled(true);
		return (mi);
	}// final static public MenuItem createMenuItem(long lngMenuItemId,

	/**
	 * Converts the referenced file containing image into an instance of the Bitmap
	 * class.
	 * 
	 * @param imgName
	 *            The name of the bitmap
	 * @return The bitmap loaded from the given bmp-file, or the default bitmap
	 *         if it cannot be loaded
	 */
	final static public Bitmap getBitmap(String imgName) {
		Bitmap bmp = null;

		// Add folder and extension if needed
		String s = getFullImageName(imgName, ".bmp");

		try {
			bmp = new Bitmap(s);
		} catch (Exception ex) {
			// Any load failure falls back to Default16.bmp, which can throw in turn if that file
			// is missing.
			bmp = new Bitmap(AppSystem.getImagesFolder() + "Default16.bmp");
		}
		return (bmp);
	}// final static public Bitmap getBitmap(String imgName){

	/**
	 * Returns the ImageList for the given icon size.
	 */
	final static public ImageList getImageList(int iconSize) {
		switch (iconSize) {
		case 0:
			return (largeIcons);
		case 2:
			return (smallIcons);
		default:
			throw (new WFCInvalidEnumException("size", iconSize, classIconSizeEnum != null ? classIconSizeEnum: (classIconSizeEnum = loadClass("com.hp.ifc.ui.IconSizeEnum"))));
		}// switch(iconSize){
	}// final static public ImageList getImageList(int iconSize){

	/**
	 * Returns the <code>FontDescriptor</code> objects of the available
	 * fonts, one per full name.
	 */
	final static public FontDescriptor[] getFontDescriptors() {
		if (fontDescriptors == null) {
			Graphics g = Graphics.createScreenGraphics();
			FontDescriptor[] desc = g.getFontDescriptors();
			// Keeps the first descriptor for each full name. The array is built only once and then
			// reused.
			HashTable cleaner = new HashTable(desc.length);
			for (int i = 0; i < desc.length; i++) {
				if (!cleaner.containsKey(desc[i].fullName))
					cleaner.setValue(desc[i].fullName, desc[i]);

			}// for(int i = 0; i < desc.length; i++){
			fontDescriptors = (FontDescriptor[]) cleaner.getValues(classFontDescriptor != null ? classFontDescriptor : (classFontDescriptor = loadClass("com.ms.wfc.ui.FontDescriptor")));
			g.dispose();
			g = null;
		}// if(fontDescriptors == null){
		return (fontDescriptors);
	}// final static public FontDescriptor[] getFontDescriptors(){

	/**
	 * Converts a Point in pixels, to twips
	 * 
	 * @param inPixels
	 *            The point in pixels
	 * @return A point in Twips
	 */
	final static public Point toTwips(Point inPixels) {
		int twipsPerInch = 1440;
		int xtwips = twipsPerInch;
		int ytwips = twipsPerInch;
		// 88 and 90 are the GDI LOGPIXELSX and LOGPIXELSY indices.
		int logPixelsX = 88;
		int logPixelsY = 90;

		int dc = User32.GetDC(0);
		int mPixelsX = Gdi32.GetDeviceCaps(dc, logPixelsX);
		int mPixelsY = Gdi32.GetDeviceCaps(dc, logPixelsY);
		User32.ReleaseDC(0, dc);

		Point outSize = new Point();
		// Pixels over DPI times 1440. For example 96 pixels at 96 DPI gives 1440 twips.
		outSize.x = (int) ((float) inPixels.x / ((float) mPixelsX) * xtwips);
		outSize.y = (int) ((float) inPixels.y / ((float) mPixelsY) * ytwips);

		return outSize;
	}

	/**
	 * This method gets the user's output folder from the user resources. If
	 * the output folder doesn't exist or hasn't been set, the default special
	 * folder is returned.
	 * 
	 * @return Possible output folder or the default special folder
	 */

	static public String getOutputFolder() {

		String retVal = AppFile.addSeparator((String) getUserResources()
				.getProperty("OutputFolder",
						SystemInformation
								.getSpecialFolderPath(2)));

		// An unset value or a folder that no longer exists falls back to the special folder with
		// index 2.
		if (AppFile.exists(retVal))
			return retVal;
		else
			return AppFile.addSeparator(SystemInformation
					.getSpecialFolderPath(2));

	}

	final static public void initOCX(AxHost ax, String filePath, String AuxName) {
		String sCompleteName = (filePath);
		// A path that is not found is tried again relative to the repository folder.
		if (!File.exists(sCompleteName)) {
			sCompleteName = (AppSystem.getRepositoryFolder() + filePath);
		}//
		if (!File.exists(sCompleteName)) {
			throw new AppException(filePath + " was not found.");
		}// if(!File.exists(sCompleteName)){
		AppOcxResourceManager arm = AppOcxResourceManager.get(sCompleteName);
		AxHost.State state = (AxHost.State) arm.getProperty(AuxName);
		if (state != null) {
			try {
				// A clone of the state is applied, so the state held by the resource manager is
				// not changed.
				ax.setOcxState(AppMsUtilities.cloneOcxState(state));
			} catch (Throwable t) {
				showErrorBox(t);
			}
		}// if(state != null){
	}// final static public void initOCX(AxHost ax, String filePath, String
	// AuxName){
	
	public static Font getRequiredFieldFontMS(){
		AppFont font = (AppFont) getUserResources().getProperty("RequiredField.Font");
		if (font == null)
			return (REQUIRED_FIELD_FONT);
		else
			return (AppMsUtilities.toMsFont(font));
	}//public static Font getRequiredFieldFontMS(){

	public static String getCaptionText(long id, boolean correctAmber) {
		String s = getLabelText(id);
		// With correctAmber false the ampersand is stripped from the caption. With true it is kept
		// for button and menu mnemonics.
		return (correctAmber ? AppUtilities.capitalizeAllWords(s) : AppUtilities.capitalizeAllWords(AppUtilities.toCaptionWithoutAmpersand(s)));
	}// public static String getCaptionText(long id, boolean correctAmber)

	public static String getLabelText(long textId) {
		return (getDictionary().getLabelText(textId));
	}// public static String getLabelText(long textId)

	public static String getLabelText(long messageId, String[] params) {
		return (getDictionary().getLabelText(messageId, params));
	}// public static String getLabelText(long messageId, String[] params)

	public static String getLabelText(long messageId, String params) {
		return (getLabelText(messageId, new String[] { params }));
	}// public static String getLabelText(long messageId, String params)
	

	public static String getLabelText(AppOID textId) {
		return (getDictionary().getLabelText(textId));
	}// public static String getLabelText(AppOID textId)

	public static String getMessageText(long txtID) {
		return (getDictionary().getMessageText(txtID));
	}

	public static final AppEntityHome getEntityHome(AppOID oid) {
		return (session.getEntityHome(oid));
	}// public static final AppEntityHome getEntityHome(AppOID oid){

	public static final AppEntityHome getEntityHome(long entityID) {
		return (session.getEntityHome(entityID));
	}// public static final AppEntityHome getEntityHome(long
	// entityID){

	public static final AppResourceManager getUserResources() {
		AppResourceManager arm = AppResourceManager.get(AppSystem.getUserFolder() + "USER.dat");
		// The upgrade keys are applied only once per process, on the first call that finds the
		// resources.
		if (arm != null && upgradeUserResources) {
			arm.upgrade(AppUserOptions.getUpgradeKeys());
			upgradeUserResources = false;
		}
		return (arm);
	}// public static final AppResourceManager getUserResources(){

	/**
	 * Returns the image-list index of the given icon, registering it first if
	 * needed; -1 if no icon name is given.
	 */
	public static final int getCustomIconIndex(String sImagePath) {
		if (sImagePath == null || sImagePath.equals("")) {
			return (-1);
		}
		String sFullPath = getFullImageName(sImagePath, ".ico");
		int retValue = -1;
		Object ciCustomIconIndex = htIconNames.getValue(sFullPath);
		if (ciCustomIconIndex == null) {
			// Registers the icon using the name as given; registerIcon builds the same full path
			// before storing it.
			retValue = registerIcon(sImagePath, true);
		} else {
			retValue = ((Integer) ciCustomIconIndex).intValue();
		}// else {
		return (retValue);
	}// public static final int getCustomIconIndex(String sImagePath){

	public static AppDataPane createDataPane(AppFormInfo formInfo, AppDataBinder dbin) {
		return (new AppDataPane(formInfo, dbin));
	}// public static AppDataPane createDataPane(AppFormInfo formInfo, AppDataBinder dbin){

	/**
	 * Creates an AppUI specific <code>Separator</code>.
	 */
	final static public Control createSeparator() {
		Control retVal = new AppSeparator();
		retVal.setAnchor(13);
		return (retVal);
	}// final static public Control createSeparator(){

	/**
	 * Creates an AppUI specific <code>MenuItem</code> separator.
	 */
	public static final MenuItem createMenuSeparator() {
		return (new MenuItem("-"));
	}

	public static final boolean isSystemAdministrator() {
		// Returns false when there is no session.
		return(session == null ? false : session.getRoleInfo().isSystemAdministrator());
	}// public static final boolean isSystemAdministrator(){

	public static final void setText(Control ctrl, long txtId, String params) {
		String txt = null;
		if (ctrl instanceof Form
				|| ctrl instanceof TabPage
				|| ctrl instanceof IButtonControl) {
			// Forms get a caption without the ampersand, while tab pages and buttons keep it. In
			// this branch params is not used.
			txt = getCaptionText(txtId, !(ctrl instanceof Form));
		} else {
			txt = getLabelText(txtId, params);
		}// else {
		ctrl.setText(txt);
	}// public static final void setText(Control ctrl, long txtId, String
	// params){

}// public class AppUIManager{
