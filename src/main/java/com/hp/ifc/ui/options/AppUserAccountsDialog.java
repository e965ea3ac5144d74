/*
 * Shows a dialog that lists the current user's accounts, each stored as a subgroup of the accounts
 * settings group under its own key, together with the install and data folders held in the user
 * settings. The static displayDialog builds a new form, keeps it in mySelf, fills the list and
 * folder fields, and shows it; main does the same after client start-up. Add, Modify and Remove
 * open or delete an account, then rebuild the list through fillListView and purge the cache so
 * that later reads see the change. Each row carries its account key as a hidden third subitem, and
 * every handler that acts on the selected row reads the key back from there.
 */
package com.hp.ifc.ui.options;

import com.hp.ifc.rep.AppCacheManager;
import com.hp.ifc.rep.AppSettings;
import com.hp.ifc.rep.AppSettingsGroup;
import com.hp.ifc.sys.AppRemoteUpdater;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.ui.AppAbstractForm;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppSeparator;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.fld.AppChooseFolderField;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppPureJavaClient;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.ColumnHeader;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.FormBorderStyle;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.Point;

public final class AppUserAccountsDialog extends AppAbstractForm {
  /**
   * Holds the form most recently built by displayDialog; each call replaces it with a new
   * instance.
   */
  private static AppUserAccountsDialog mySelf = null;
  /**
   * Starts from a build-time directive and can also be switched on by the /SHOWUSEONLYTHISSERVER
   * argument in main.
   */
  static boolean showUseOnlyThisServer = AppCompilerDirectives.KERNELDESIGNER;
  AppButton bClose = new AppButton();
  AppSeparator sSeparator = new AppSeparator();
  ListView lvAll = new ListView();
  ColumnHeader chAccount = new ColumnHeader();
  ColumnHeader chDefault = new ColumnHeader();
  ColumnHeader chServer = new ColumnHeader();
  ContextMenu addMenu = new ContextMenu();
  AppButton bSetAsDefault = new AppButton();
  AppChooseFolderField installFolder = new AppChooseFolderField();
  AppChooseFolderField dataFolder = new AppChooseFolderField();

  public static final String REVISION="$Revision: 48 $";

/**
 * @fgroup FormsMethods
 */
  private void initFormEx() {

    // Builds the fixed layout; the constructor runs this first and then overrides the help button
    // and the Set As Default tab index.
    setAutoScaleBaseSize(new Point(5, 13));
    setBorderStyle(FormBorderStyle.FIXED_DIALOG);
    setClientSize(new Point(503, 292));
    setHelpButton(true);
    setMaximizeBox(false);
    setMinimizeBox(false);
    setShowInTaskbar(false);

    bClose.setFont(Font.DEFAULT_GUI);
    bClose.setLocation(new Point(392, 256));
    bClose.setSize(new Point(96, 24));
    bClose.setTabIndex(0);
    bClose.setText(AppUIManager.getLabelText(222877L));
    bClose.addOnClick(new EventHandler(this, "bClose_click"));

    chAccount.setText(AppUIManager.getLabelText(201L));
    chAccount.setWidth(154);

    chServer.setText(AppUIManager.getLabelText(69786L));
    chServer.setWidth(124);

    chDefault.setText(AppUIManager.getLabelText(281478447890526L));
    chDefault.setWidth(84);

    lvAll.setLocation(new Point(8, 8));
    lvAll.setSize(new Point(366, 150));
    // Double-clicking a row runs the same handler as the Modify button, so both edit the selected
    // account.
    lvAll.addOnDoubleClick(new EventHandler(this, "bModify_click"));
    lvAll.setTabIndex(5);
    lvAll.setText("");
    lvAll.setHeaderStyle(1/*HeaderStyle.CLICKABLE*/);
    lvAll.setHideSelection(false);
    lvAll.setMultiSelect(false);
    lvAll.setSmallImageList(AppUIManager.getImageList(2));
    lvAll.setSorting(1/*SortOrder.ASCENDING*/);
    lvAll.setView(1/*View.DETAILS*/);
    // Only three columns are defined, so the key that fillListView stores as the third subitem
    // stays hidden from the user.
    lvAll.setColumns(new ColumnHeader[] {chAccount, chServer, chDefault});

    // Each control from here on is placed from the bottom of the one before it, so this order must
    // be kept if the list view is moved or resized.
    sSeparator.setLocation(new Point(10, lvAll.getBottom() + 5));
    sSeparator.setSize(new Point(480, 16));
    sSeparator.setTabIndex(1);
    sSeparator.setTabStop(false);
    sSeparator.setText("");

    installFolder.setLocation(10, sSeparator.getBottom()+5);
    installFolder.setWidth(sSeparator.getWidth());
    installFolder.setText(281480117026973L);
    installFolder.setRequired(true);
    // The install folder cannot be edited here, yet bClose_click still writes its current value
    // back to the settings.
    installFolder.setReadonly(true);
    installFolder.addOnValueChanged(new EventHandler(this, "installFolderChanged"));
      
    dataFolder.setLocation(installFolder.getLeft(), installFolder.getBottom()+3);
    dataFolder.setWidth(installFolder.getWidth());
    dataFolder.setText(281480117026970L);
    dataFolder.setRequired(true);
    dataFolder.addOnValueChanged(new EventHandler(this, "dataFolderChanged"));

    bSetAsDefault.setLocation(new Point(392, 104));
    bSetAsDefault.setSize(new Point(96, 24));
    bSetAsDefault.setTabIndex(6);
    bSetAsDefault.setText(AppUIManager.getCaptionText(4461559844L, true));
    bSetAsDefault.addOnClick(new EventHandler(this, "bSetAsDefault_click"));

  }


  /**
   * Display the account dialog for the only account, if exactly one account exists,
   * else don't show it.
   *
   * @fgroup HELPMethods
   */
  public static void showOnlyAccountDialog() {
    // Builds a list view that is never shown, only to collect the accounts and count them.
    AppSettingsGroup accounts = AppSettings.getCUAccounts();
    ListView lvAll = new ListView();
    String txtAccount = AppUIManager.getLabelText(201L);
    lvAll.removeAllItems();
    String[] keys = accounts.getSubGroupNames();
    if (keys == null) {
      return;
    }
    int i;
    for (i = 0; i < keys.length; i++) {
      AppSettingsGroup setting = accounts.getSubGroup(keys[i]);
      // The account type selects the image index as accountType - 1, so type 1 uses image 0.
      int accountType = setting.getPropertyAsInteger("Account Type");
      // The second sub-item holds the subgroup key, and that is what gets passed to the account
      // dialog below.
      ListItem li = new ListItem(setting.getProperty("Account Name"), accountType - 1,
        new String[]{txtAccount, keys[i], accountType + "", accounts.getGroupName()});
      lvAll.addItem(li);
    }
    ListItem[] selected = lvAll.getItems();
    // With no accounts, or with two or more, the method returns without showing anything.
    if ((selected != null) && (selected.length == 1)) {
      try {
        new AppApplAccountDialog(selected[0].getSubItem(1)).showDialog();
      } catch (Throwable e) {
        // Any error from building or showing the account dialog is reported in an error box rather
        // than passed to the caller.
        AppUIManager.showErrorBox(e);
      }
    }
  }
  
  


/**
 * @fgroup EventHandlingSupport
 */
  private void bRemove_click(Object sender, Event se) {
    ListItem[] selected = lvAll.getSelectedItems();
    if ((selected != null) && (selected.length == 1)) {
      // Flag 68 combined with the check for result YES below means the account is deleted only when
      // the user answers yes.
      int result = AppUIManager.showMessageBox(4466671631L, AppUIManager.getCaptionText(4461559809L, false), 68,
              " " + selected[0].getText());
      if (result == DialogResult.YES) {

        // Subitem 2 is the account key set by fillListView; the subgroup is deleted and the
        // accounts group is saved at once.
        AppSettings.getCUAccounts().deleteSubGroup(selected[0].getSubItem(2));
        AppSettings.getCUAccounts().save();
      }
    }
    // The list is rebuilt and the cache purged even when no row was selected or the user declined.
    fillListView();
    AppCacheManager.purgeCache();
  }

  private void bSetAsDefault_click(Object sender, Event se) {
    ListItem[] selected = lvAll.getSelectedItems();
    if ((selected != null) && (selected.length == 1)) {
      // The default is stored as the key, not the display name, and fillListView compares it with
      // each row's key to mark the default row.
      String item = selected[0].getSubItem(2);
      AppSettings.getCUAccounts().setProperty("default", item);
      AppSettings.getCUAccounts().save();
      fillListView();
      AppCacheManager.purgeCache();
    }//if not null
  }


/**
 * @fgroup ConstructorServices
 */
  private AppUserAccountsDialog() {
    super();
    setText(AppUIManager.getCaptionText(988610562L, false) + " - " + AppSettings.USER_SETTINGS.toString()); //NLS
    initFormEx();
    // Turns off the help button that initFormEx turned on.
    setHelpButton(false);
    setIcon("Authorization");

    // These fields have no initializer, so they stay null until they are assigned here, before
    // setNewControls receives them.
    bAdd = new AppButton();
    bRemove = new AppButton();
    bModify = new AppButton();

    // Replaces the tab index 6 from initFormEx so that this button comes after Add, Remove and
    // Modify (10 to 12).
    bSetAsDefault.setTabIndex(16);

    bAdd.setLocation(new Point(392, 8));
    bAdd.setSize(new Point(96, 24));
    bAdd.setTabStop(true);
    bAdd.setTabIndex(10);
    bAdd.setText(AppUIManager.getLabelText(1000036L) + "...");
    bAdd.addOnClick(new EventHandler(this, "bAdd_click"));

    bRemove.setLocation(new Point(392, 40));
    bRemove.setSize(new Point(96, 24));
    bRemove.setTabStop(true);
    bRemove.setTabIndex(11);
    bRemove.setText(AppUIManager.getLabelText(1000037L) + "...");
    bRemove.addOnClick(new EventHandler(this, "bRemove_click"));

    bModify.setLocation(new Point(392, 72));
    bModify.setSize(new Point(96, 24));
    bModify.setTabStop(true);
    bModify.setTabIndex(12);
    bModify.setText(AppUIManager.getLabelText(2245L) + "...");
    bModify.addOnClick(new EventHandler(this, "bModify_click"));

    setNewControls(new Control[] {lvAll, sSeparator, installFolder, dataFolder, bAdd, bRemove, bModify, bSetAsDefault, bClose});
  }


/**
 * Handle a change in the value of the installation folder data field.
 *
 * @fgroup EventHandlingSupport
 */
  private void installFolderChanged(Object obj, Event se) {
    // The sender type check means a call from any other sender does nothing.
    if (obj instanceof AppChooseFolderField) {
      AppChooseFolderField cff = (AppChooseFolderField)obj;
      installFolderChanged(cff);
    }
  }

 /**
  * @fgroup EventHandlingSupport
  * @fgroup HELPMethods
  * @fgroup GuiInputEvents
  */
  private void installFolderChanged(AppChooseFolderField cff) {
     String value = cff.getValueAsString();
     if (value != null) {
       AppSettingsGroup loSetting = AppSettings.USER_SETTINGS;

       // Stores the chosen path as ProductInstallDir in the user settings and saves right away; a
       // null value leaves the stored path unchanged.
       loSetting.setProperty("ProductInstallDir", value);
       loSetting.save();
     }
  }

  /**
   * Set the default account value if only one is present.
   */
  private static void setDefaults() {
     try {
       AppSettingsGroup accounts = AppSettings.getCUAccounts();
       // With exactly one account, its key becomes the default; with none or several, the default
       // property is left as it is.
       if (accounts != null && accounts.getSubGroupCount() == 1) {
         String[] keys = accounts.getSubGroupNames();
         accounts.setProperty("default", keys[0]);
       }
       // The save runs in every case, and any Throwable raised in this method is caught and
       // ignored, so callers carry on.
       accounts.save();
     } catch (Throwable t) {
     }
   } // setDefaults()

  /**
   * @fgroup HELPMethods
   */
  public static void main(String[] args) {
    AppPureJavaClient.initialize();
    // Parse prg. arguments
    for (int i = 0; i < args.length; i++) {
      // Arguments are upper-cased, so /help and /HELP both match.
      String arg = args[i].toUpperCase();
      if (arg.equals("/?") || arg.equals("/H") || arg.equals("/HELP")) {
        StringBuffer sb = new StringBuffer();
        sb.append("Usage: jview com.hp.ifc.ui.options.AppUserAccountsDialog [options]\n\n");
        sb.append("Options:\n");
        sb.append("   /?               displays this help information\n");
        sb.append("   /SETTINGS=<settings file>\n");
        MessageBox.show(sb.toString(), "ServiceDesk"); //NLS
        // The help option ends the process before runAsClient or the dialog can run.
        System.exit(0);
      } else if (arg.equals("/SHOWUSEONLYTHISSERVER")) {
        showUseOnlyThisServer = true;
      }
    }
    AppSystem.runAsClient(args);
    AppRemoteUpdater.install(args, AppUserAccountsDialog.class.getName(), false);
    displayDialog();
    // Exits with status 0 whatever the dialog returns.
    System.exit(0);
  }

/**
 * @fgroup EventHandlingSupport
 */
  private void bModify_click(Object sender, Event se) {
    ListItem[] selected = lvAll.getSelectedItems();
    if ((selected != null) && (selected.length == 1)) {
      new AppApplAccountDialog(selected[0].getSubItem(2)).showDialog();
    }
    // The list is rebuilt even when no row was selected.
    fillListView();
    AppCacheManager.purgeCache();
  }

/**
 * @fgroup HELPMethods
 */
  public static int displayDialog() {
    // Runs setDefaults before the form exists; fillListView below runs it a second time.
    setDefaults();
    mySelf = new AppUserAccountsDialog();
    // Overrides the false set in initFormEx, so the dialog gets a taskbar entry.
    mySelf.setShowInTaskbar(true);
    if (!mySelf.getVisible()) {
      // A form that has just been built is not yet visible, so it is centred here.
      mySelf.centerToScreen();
    }
    mySelf.fillListView();
    // The folders are read through AppSettings, but changes are written back under
    // ProductInstallDir and ProductDataDir in the user settings.
    mySelf.installFolder.setValue(AppSettings.getRootFolder());
    mySelf.dataFolder.setValue(AppSettings.getUserFolder());
    mySelf.focus();
    // Returns whatever showDialog returns; bClose_click sets OK.
    return mySelf.showDialog();
  }



/**
 * @fgroup EventHandlingSupport
 */
  private void bClose_click(Object sender, Event se) {
    // flush any changed properties to settings object.
    dataFolderChanged(dataFolder);
    // Both folders are written back even if no change event fired, and only then is OK set as the
    // result.
    installFolderChanged(installFolder);
    setDialogResult(DialogResult.OK);
  }

/**
 * @fgroup EventHandlingSupport
 */
  private void bAdd_click(Object sender, Event se) {
    (new AppApplAccountDialog()).showDialog();
    fillListView();
    AppCacheManager.purgeCache();
  }


/**
 * Handle a change in the value of the data folder data field.
 *
 * @fgroup EventHandlingSupport
 */
  private void dataFolderChanged(Object obj, Event se) {
    if (obj instanceof AppChooseFolderField) {
      AppChooseFolderField cff = (AppChooseFolderField)obj;
      dataFolderChanged(cff);
    }
  }
/**
 * @fgroup EventHandlingSupport
 * @fgroup GuiInputEvents
 */
  private void dataFolderChanged(AppChooseFolderField cff) {
    String value = cff.getValueAsString();
    if (value != null) {
      AppSettingsGroup loSetting = AppSettings.USER_SETTINGS;

      // Follows the same steps as installFolderChanged, but stores the value under ProductDataDir.
      loSetting.setProperty("ProductDataDir", value);
      loSetting.save();
    }
  }


/**
 * Create items for the lv.
 *
 * @fgroup FormsMethods
 * @fgroup EventHandlingSupport
 */
  private void fillListView() {
    // Make a sole account the default
    setDefaults();

    AppSettingsGroup accounts = AppSettings.getCUAccounts();
    String[] keys = accounts.getSubGroupNames();
    // With no subgroups the method returns before removeAllItems, so any rows already shown are
    // kept.
    if (keys == null) {
      return;
    }
    String defaultId = accounts.getProperty("default", "");
    lvAll.removeAllItems();
    int index = 0;
    // Each row shows the account name as its text, with the server, the default marker and the key
    // as subitems. For example, keys k1 and k2 with default k2 give an empty marker on k1's row
    // and the default label on k2's row.
    for (int i = 0; i < keys.length; i++) {
      AppSettingsGroup setting = accounts.getSubGroup(keys[i]);
      // Is this account the default or not?
      String isDefault = "";
      if (keys[i].equals(defaultId)) {
        isDefault = AppUIManager.getLabelText(4819189761L);
      }
      index = AppUIManager.getCustomIconIndex("Account");
      ListItem li = new ListItem(setting.getProperty("Account Name"), index, new String[] {setting.getProperty("SD Server"), isDefault, keys[i]});
      lvAll.addItem(li);
    }
  }


/**
 * Check whether the Account name provided is not already in use.
 */
  static boolean isUniqueAccountName(String key, String ignoreKey) {
    // Compares names exactly, with case counting, and skips the subgroup whose key equals
    // ignoreKey so that an account being edited does not clash with itself. For example, with keys
    // a and b named "Main" and "Test", ("Main", "a") returns true and ("Main", "b") returns false.
    String keys[] = AppSettings.getCUAccounts().getSubGroupNames();
    if (keys != null) {
      for (int i = 0; i < keys.length; i++) {
        if (!keys[i].equals(ignoreKey)) {
          if (AppSettings.getCUAccounts().getSubGroup(keys[i], true).getProperty("Account Name").equals(key)) {
            return false;
          }
        }
      }
      return true;
    }
    // With no accounts, every name counts as unique.
    return true;
  }

  /**
   * Assigned in the constructor.
   */
  private AppButton bAdd;
  private AppButton bRemove;
  private AppButton bModify;

}
