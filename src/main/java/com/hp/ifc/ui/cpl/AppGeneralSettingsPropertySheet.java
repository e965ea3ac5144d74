/*
 * Builds the general-settings dialog. It has one page of general options, any pages that
 * cartridges contribute, and a last page for service pack and hotfix updates. Each page loads its
 * stored values in init(), which its constructor calls. It writes them back in apply() through
 * AppGeneralSettings under numeric keys, and apply() returns false to keep the dialog open when a
 * save throws. The update page also works through an IAppJarUpdater proxy obtained from AppORB.
 * Through that proxy it uploads a chosen hotfix jar, removes the current hotfix and reads the
 * service pack version.
 */
package com.hp.ifc.ui.cpl;

import com.hp.ifc.bus.ps.IAppJarUpdater;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.sys.AppHotfixInfo;
import com.hp.ifc.sys.AppJarClassLoader;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppCartridgeManager;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppMessageBox;
import com.hp.ifc.ui.AppPropertySheet;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppCartridge;
import com.hp.ifc.ui.IAppExtendable;
import com.hp.ifc.ui.IAppPropertyPage;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppBooleanField;
import com.hp.ifc.ui.fld.AppMemoField;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.wf.AppAudit;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.OpenFileDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class AppGeneralSettingsPropertySheet
    extends AppPropertySheet
    implements IAppExtendable {

    public static final String REVISION = "$Revision: 18 $";

    /**
     * A page is skipped when its getText() exactly equals (case-sensitive) the text of a page
     * already on the sheet, and nothing reports the skip. For example, a second page titled like
     * the general page is dropped. A null text on the incoming page would throw
     * NullPointerException.
     */
    public void addPropertyPage(IAppPropertyPage each) {
        IAppPropertyPage[] propPages = getPages();
        for (int i = 0; i < propPages.length; i++) {
            if (each.getText().equals(propPages[i].getText())) return;
        }
        add(each);
    }

  /**
   * Supplies the fixed audit setting identifier for this sheet from AppAudit.
   */
  protected AppOID getAuditSetting() {
    return AppAudit.GeneralSettingsSetting;
  }


    public AppGeneralSettingsPropertySheet() {
        super();
        setClientSize(431, 550);

      // This must run before any page is built, because each page constructor calls init(), which
      // reads the stored values through AppGeneralSettings.
      AppGeneralSettings.initialize(true);

        setText(AppDictionary.getInstance().getLabelText(155817L));
        add(new GeneralPage());
        // The sheet passes itself to every cartridge as the extension target, and a null cartridge
        // array adds nothing. Pages therefore appear in this order: general, then cartridge pages
        // in cartridge order, then remote update.
        IAppCartridge[] carts = AppCartridgeManager.getAllCartridges();
        if (carts != null) {
            IAppExtendable ext = this;
            for (int i = 0; i < carts.length; i++)
                carts[i].addExtensions(ext);
        }
        // The update page is added with add() rather than addPropertyPage(), so the
        // duplicate-title check does not apply to it.
        this.add(new RemoteUpdatePage());
        this.setHelpContextID(5);
        this.setHelpButton(true);

    }

  /**
   * Holds one field per general setting. For each field, the key read in init() must equal the key
   * written in apply(); for example, oIdAfterCreation uses 155882 in both. Caption ids are
   * separate values and are not storage keys.
   */
  final class GeneralPage implements IAppPropertyPage {

    private final AppBooleanField  oIdAfterCreation = new AppBooleanField();
    private final AppMemoField oURLOfLatestSoftwareVersion = new AppMemoField();
    private final AppBooleanField  oUseLoginScreen = new AppBooleanField(); // AppBooleanField
    private final AppBooleanField  oEnableFolderEntitlement = new AppBooleanField();
    private final AppBooleanField  oEnableStatusEntitlement = new AppBooleanField();
    private final AppBooleanField  oUseDelayedRoleCaching = new AppBooleanField();
    private final AppBooleanField  oDisableAdminConsole = new AppBooleanField();
    private final AppBooleanField  oRuleManagerDebug = new AppBooleanField();

    private final AppBooleanField  oApplyFilters = new AppBooleanField();
    private final AppBooleanField  oEnableAutomaticRefreshInterval = new AppBooleanField();
    private final AppBooleanField  oActualStartUsedAsUnavailableStart = new AppBooleanField();

    private final AppBooleanField  oPrintSelectedItemExplorerView = new AppBooleanField();

    private final AppMemoField oMessageOfTheDay = new AppMemoField();

    private final AppBooleanField  oSearchHistoryLineInAndvancedFind = new AppBooleanField();
    private AppBooleanField oSearch64kFieldInAndvancedFind = new AppBooleanField();


    /**
     * Returns all fifteen fields. Screen position comes from the constructor's setLocation calls,
     * not from the order of this array.
     */
    public Control[] getControls(){
      return new Control[]{oIdAfterCreation, oURLOfLatestSoftwareVersion,  oUseLoginScreen,
                           oEnableFolderEntitlement, oEnableStatusEntitlement, oUseDelayedRoleCaching,
                           oDisableAdminConsole, oRuleManagerDebug,
                           oApplyFilters, oEnableAutomaticRefreshInterval,
                           oActualStartUsedAsUnavailableStart, oPrintSelectedItemExplorerView,
                           oSearchHistoryLineInAndvancedFind, oSearch64kFieldInAndvancedFind,
                           oMessageOfTheDay};
    }

    /**
     * Lays the fields out as a vertical chain in which each y is the previous field's getBottom()
     * plus a gap. The gaps vary: +8, +2, -5, +3, -4 and +13. Moving or resizing one field
     * therefore shifts every field below it. Every field is PAGESIZE.x minus 25 wide.
     */
    GeneralPage() {
      oURLOfLatestSoftwareVersion .setText(AppUIManager.getCaptionText(4878827530l,false));
      oURLOfLatestSoftwareVersion .setLocation(10, 13);
      oURLOfLatestSoftwareVersion.setWidth(PAGESIZE.x -25);
      oURLOfLatestSoftwareVersion.setAnchor(5);
      // The URL field is required and limited to 256 characters; the message-of-the-day field
      // further down allows 255.
      oURLOfLatestSoftwareVersion.setRequired(true);
      oURLOfLatestSoftwareVersion.setMaxLength(256);

      oIdAfterCreation .setText(AppUIManager.getCaptionText(155380l,false));
      oIdAfterCreation .setLocation(10, oURLOfLatestSoftwareVersion .getBottom() + 8);
      oIdAfterCreation.setWidth(PAGESIZE.x -25);
      oIdAfterCreation.setAnchor(5);
      oIdAfterCreation.setRequired(true);
      // Only some fields get a what's-this help id; the filter, refresh, start, print and search
      // fields have none.
      setWhatsThisHelpID(oIdAfterCreation, 281479539654658l);

      oUseLoginScreen.setText(AppUIManager.getCaptionText(281479956201474l,false));
      oUseLoginScreen.setLocation(10, oIdAfterCreation.getBottom() + 8);
      oUseLoginScreen.setWidth(PAGESIZE.x -25);
      oUseLoginScreen.setAnchor(5);
      oUseLoginScreen.setRequired(true);
      setWhatsThisHelpID(oUseLoginScreen, 281479958364161l);

      oEnableFolderEntitlement.setText(AppUIManager.getCaptionText(281480611561474l,false));
      oEnableFolderEntitlement.setLocation(10, oUseLoginScreen.getBottom() + 8);
      oEnableFolderEntitlement.setWidth(PAGESIZE.x -25);
      oEnableFolderEntitlement.setAnchor(5);
      oEnableFolderEntitlement.setRequired(true);
      setWhatsThisHelpID(oEnableFolderEntitlement, 281480614838273l);

      oEnableStatusEntitlement.setText(AppUIManager.getCaptionText(281484121735914l,false));
      oEnableStatusEntitlement.setLocation(10, oEnableFolderEntitlement.getBottom() + 8);
      oEnableStatusEntitlement.setWidth(PAGESIZE.x -25);
      oEnableStatusEntitlement.setAnchor(5);
      oEnableStatusEntitlement.setRequired(true);
      setWhatsThisHelpID(oEnableStatusEntitlement, 281484122062850l);

      oUseDelayedRoleCaching.setText(AppUIManager.getCaptionText(281478329991253l,false));
      oUseDelayedRoleCaching.setLocation(10, oEnableStatusEntitlement.getBottom() + 8);
      oUseDelayedRoleCaching.setWidth(PAGESIZE.x -25);
      oUseDelayedRoleCaching.setAnchor(5);
      oUseDelayedRoleCaching.setRequired(true);
      // The handler is bound by its method name as a string, so renaming delayedCachingChanged
      // would break the binding without a compile error.
      oUseDelayedRoleCaching.addOnValueChanged(new EventHandler(this, "delayedCachingChanged"));
      setWhatsThisHelpID(oUseDelayedRoleCaching, 281478329991256l);

      // This field takes its caption id directly through setText rather than through
      // getCaptionText like the others.
      oDisableAdminConsole.setText(281485192331688l);
      oDisableAdminConsole.setLocation(10, oUseDelayedRoleCaching.getBottom() + 2);
      oDisableAdminConsole.setWidth(PAGESIZE.x -25);
      oDisableAdminConsole.setAnchor(5);
      oDisableAdminConsole.setRequired(true);
      setWhatsThisHelpID(oDisableAdminConsole, 281485192331690l);

      oRuleManagerDebug.setText(AppUIManager.getCaptionText(281478920012240l,false));
      oRuleManagerDebug.setLocation(10, oDisableAdminConsole.getBottom() - 5 );
      oRuleManagerDebug.setWidth(PAGESIZE.x -25);
      oRuleManagerDebug.setAnchor(5);
      oRuleManagerDebug.setRequired(true);
      setWhatsThisHelpID(oRuleManagerDebug, 281478920012243l);

      oApplyFilters.setText(AppUIManager.getCaptionText(633318783779317l,false));
      oApplyFilters.setLocation(10,  oRuleManagerDebug.getBottom() - 5);
      oApplyFilters.setWidth(PAGESIZE.x -25);
      oApplyFilters.setAnchor(5);
      oApplyFilters.setRequired(true);


      oEnableAutomaticRefreshInterval.setText(AppUIManager.getCaptionText(281478305087809l,false));
      oEnableAutomaticRefreshInterval.setLocation(10, oApplyFilters.getBottom() + 2);
      oEnableAutomaticRefreshInterval.setWidth(PAGESIZE.x -25);
      oEnableAutomaticRefreshInterval.setAnchor(5);
      oEnableAutomaticRefreshInterval.setRequired(true);

      oActualStartUsedAsUnavailableStart.setText(AppUIManager.getCaptionText(281478294798658l,false));
      oActualStartUsedAsUnavailableStart.setLocation(10, oEnableAutomaticRefreshInterval.getBottom() + 2);
      oActualStartUsedAsUnavailableStart.setWidth(PAGESIZE.x -25);
      oActualStartUsedAsUnavailableStart.setAnchor(5);
      oActualStartUsedAsUnavailableStart.setRequired(true);

      oPrintSelectedItemExplorerView.setText(AppUIManager.getCaptionText(281478300958802l,false));
      oPrintSelectedItemExplorerView.setLocation(10, oActualStartUsedAsUnavailableStart.getBottom() + 2);
      oPrintSelectedItemExplorerView.setWidth(PAGESIZE.x -25);
      oPrintSelectedItemExplorerView.setAnchor(5);
      oPrintSelectedItemExplorerView.setRequired(true);

      oSearchHistoryLineInAndvancedFind.setText(AppUIManager.getCaptionText(281476951375953l,false));
      oSearchHistoryLineInAndvancedFind.setLocation(10, oPrintSelectedItemExplorerView.getBottom() + 3);
      oSearchHistoryLineInAndvancedFind.setWidth(PAGESIZE.x -25);
      oSearchHistoryLineInAndvancedFind.setAnchor(5);
      oSearchHistoryLineInAndvancedFind.setRequired(true);

      oSearch64kFieldInAndvancedFind.setText(AppUIManager.getCaptionText(281476954390607l,false));
      oSearch64kFieldInAndvancedFind.setLocation(10, oSearchHistoryLineInAndvancedFind.getBottom() - 4);
      oSearch64kFieldInAndvancedFind.setWidth(PAGESIZE.x -25);
      oSearch64kFieldInAndvancedFind.setAnchor(5);
      oSearch64kFieldInAndvancedFind.setRequired(true);

      oMessageOfTheDay.setText(AppUIManager.getCaptionText(281478924337616l, false));
      oMessageOfTheDay.setLocation(10,  oSearch64kFieldInAndvancedFind.getBottom() + 13);
      oMessageOfTheDay.setWidth(PAGESIZE.x -25);
      oMessageOfTheDay.setAnchor(5);
      // The message of the day is the only general field that is not required, so it may be left
      // empty.
      oMessageOfTheDay.setRequired(false);
      oMessageOfTheDay.setMaxLength(255);

      // Runs after every field is configured, so the stored values land in laid-out controls.
      init();
    }

    /**
     * Clearing the checkbox marks the session's role cache unfresh at once, before apply() is
     * called. Checking the box does nothing here.
     */
    private final void delayedCachingChanged(Object sender, Event e){
        if (!oUseDelayedRoleCaching.getValueAsBoolean()) {
            AppUIManager.getSession().setRoleCacheUnfresh();
        }
    }

    /**
     * Settings are saved one by one in this order. If any save throws, the later settings are not
     * written but the earlier ones stay saved. The error is then shown and false is returned,
     * which keeps the dialog open.
     */
    public boolean apply() {
      boolean closedialog = true;
      try {
        AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 155882l, oIdAfterCreation.getValueAsBoolean());
        // The URL is the first of only two string settings on this page; init() reads it back
        // under the same key 4878827529.
        AppGeneralSettings.saveStringSetting(AppUIManager.getSession(), 4878827529l, oURLOfLatestSoftwareVersion.getValueAsString());
        AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281479956201473l, oUseLoginScreen.getValueAsBoolean());
        AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281480611561473l, oEnableFolderEntitlement.getValueAsBoolean());
        AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281484121735913l, oEnableStatusEntitlement.getValueAsBoolean());
        AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281478329991255l, oUseDelayedRoleCaching.getValueAsBoolean());
        AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281485192331692l, oDisableAdminConsole.getValueAsBoolean());
        AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281478920012239l, oRuleManagerDebug.getValueAsBoolean());
        AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 633318783779316l, oApplyFilters.getValueAsBoolean());
        AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281478305087811l, oEnableAutomaticRefreshInterval.getValueAsBoolean());
        AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281478294798660l, oActualStartUsedAsUnavailableStart.getValueAsBoolean());
        AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281478300958801l, oPrintSelectedItemExplorerView.getValueAsBoolean());

        AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281476951375952l, oSearchHistoryLineInAndvancedFind.getValueAsBoolean());
        AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281476954390605l, oSearch64kFieldInAndvancedFind.getValueAsBoolean());

        AppGeneralSettings.saveStringSetting(AppUIManager.getSession(), 281478924337615l, oMessageOfTheDay.getValueAsString());
      }
      catch(Throwable e) {
        AppUIManager.showErrorBox(e);
        closedialog = false;
      }
      return closedialog;
    }


   // reads the stored settings into the fields
    public void init() {
      // Each stored boolean is wrapped in a Boolean object because setValue takes an object.
      oIdAfterCreation.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(155882l)));
      oURLOfLatestSoftwareVersion.setValue(AppGeneralSettings.getValueAsString(4878827529l));
      oUseLoginScreen.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281479956201473l)));
      oEnableFolderEntitlement.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281480611561473l)));
      oEnableStatusEntitlement.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281484121735913l)));
      oUseDelayedRoleCaching.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281478329991255l)));
      oDisableAdminConsole.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281485192331692l)));
      oRuleManagerDebug.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281478920012239l)));
      oApplyFilters.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(633318783779316l)));
      oEnableAutomaticRefreshInterval.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281478305087811l)));
      oActualStartUsedAsUnavailableStart.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281478294798660l)));
      oPrintSelectedItemExplorerView.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281478300958801l)));

      oSearchHistoryLineInAndvancedFind.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281476951375952l)));
      oSearch64kFieldInAndvancedFind.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281476954390605l)));

      oMessageOfTheDay.setValue(AppGeneralSettings.getValueAsString(281478924337615l));

    }



    public String getText() {
      // The page title comes from the dictionary; addPropertyPage compares titles like this one.
      return AppDictionary.getInstance().getLabelText(244514824l);
    }


  }


  /**
   * Only the two group boxes are returned as controls, because the checkboxes, texts and button
   * are added inside them.
   */
  final class RemoteUpdatePage implements IAppPropertyPage{
    private final GroupBox           gbServicepack = new GroupBox();
    private final AppBooleanField    oServicepackUpdateEnabled = new AppBooleanField();
    private final AppStaticText      oServicepackVersion = new AppStaticText();

    private final GroupBox           gbHotfix = new GroupBox();
    private final AppBooleanField    oHotfixUpdateEnabled = new AppBooleanField();
    private final AppStaticText      oHotfixFile = new AppStaticText();
    private final AppButton          oApplyHotfix = new AppButton();

    public Control[] getControls(){
      return new Control[]{gbServicepack, gbHotfix};
    }

    /**
     * Starts at the output folder and is replaced by the parent folder of each chosen jar, so the
     * file dialog reopens where the last hotfix was picked.
     */
    private String initialDir = AppUIManager.getOutputFolder();

    RemoteUpdatePage() {
      AppDictionary dictionary = AppDictionary.getInstance();

      //Servicepack Group
      gbServicepack.setAnchor(5);
      // The service pack box spans y 5 to 75, so the hotfix box placed at y 90 sits below it with
      // a gap.
      gbServicepack.setLocation(5, 5);
      gbServicepack.setSize(400, 70);
      gbServicepack.setText(dictionary.getLabelText(281478299517249l));

      // Both group checkboxes use the same label id 281478296436816; the group box titles tell
      // them apart.
      oServicepackUpdateEnabled.setText(dictionary.getLabelText(281478296436816l));
      oServicepackUpdateEnabled.setLocation(8, 20);
      oServicepackUpdateEnabled.setWidth(gbServicepack.getWidth() - 15);
      oServicepackUpdateEnabled.setAnchor(5);
      oServicepackUpdateEnabled.addOnValueChanged(new EventHandler(this, "enableServicepackUpdateChanged"));
      gbServicepack.add(oServicepackUpdateEnabled);

      oServicepackVersion.setLocation(10,  oServicepackUpdateEnabled.getBottom() + 12);
      oServicepackVersion.setWidth(gbServicepack.getWidth() - 25);
      oServicepackVersion.setAnchor(5);
      // The version text and the hotfix controls start disabled; the handler calls at the end of
      // init() then enable them to match the stored flags.
      oServicepackVersion.setEnabled(false);
      gbServicepack.add(oServicepackVersion);


      //Hotfix Group
      gbHotfix.setAnchor(5);
      gbHotfix.setLocation(5, 90);
      gbHotfix.setSize(400, 105);
      gbHotfix.setText(dictionary.getLabelText(281478296436814l));

      oHotfixUpdateEnabled.setText(dictionary.getLabelText(281478296436816l));
      oHotfixUpdateEnabled.setLocation(8, 20);
      oHotfixUpdateEnabled.setWidth(gbHotfix.getWidth() - 15);
      oHotfixUpdateEnabled.setAnchor(5);
      oHotfixUpdateEnabled.addOnValueChanged(new EventHandler(this, "enableHotfixUpdateChanged"));
      gbHotfix.add(oHotfixUpdateEnabled);

      oHotfixFile.setLocation(10,  oHotfixUpdateEnabled.getBottom() + 12);
      oHotfixFile.setWidth(gbHotfix.getWidth() - 25);
      oHotfixFile.setAnchor(5);
      oHotfixFile.setEnabled(false);
      gbHotfix.add(oHotfixFile);

      oApplyHotfix.setText(dictionary.getLabelText(281478294798657l), true);
      oApplyHotfix.setLocation(10, oHotfixFile.getBottom() + 5);
      oApplyHotfix.setAnchor(5);
      oApplyHotfix.setEnabled(false);
      // Like the other handlers, the click handler is bound by method name, so applyHotfixClicked
      // must keep its name.
      oApplyHotfix.addOnClick(new EventHandler(this, "applyHotfixClicked"));
      gbHotfix.add(oApplyHotfix);

      init();
    }

    public boolean apply() {
      boolean closedialog = true;

      // When the hotfix text is null or empty, the hotfix flag is forced to false before saving.
      // For example, with empty text and the box checked, false is stored.
      if(oHotfixFile.getText() == null || oHotfixFile.getText().equals("")){
        ((AppAbstractDataField)oHotfixUpdateEnabled).setValue(new Boolean(false)); //TODO workaround
      }

      // Both flags are saved in one try block; a failure on the first leaves the second unsaved
      // and keeps the dialog open.
      try {
        AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281478295847000l, oServicepackUpdateEnabled.getValueAsBoolean());
        AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281478295846999l, oHotfixUpdateEnabled.getValueAsBoolean());
      }
      catch (Throwable e) {
        AppUIManager.showErrorBox(e);
        closedialog = false;
      }
      return closedialog;
    }

    /**
     * init() calls this handler with null arguments only to sync the enabled state. A user change
     * arrives with a non-null sender and event, and only then does clearing the box ask to remove
     * the hotfix. If removal is declined or fails, the box is set back to checked and the file
     * text and button are enabled again.
     */
    private void enableHotfixUpdateChanged(Object sender, Event ev){
      boolean enabled = oHotfixUpdateEnabled.getValueAsBoolean();
      oHotfixFile.setEnabled(enabled);
      oApplyHotfix.setEnabled(enabled);

      if(sender != null && ev != null){
        if(!enabled){
          //ask
          if(!removeHotfix()){
            ((AppAbstractDataField)oHotfixUpdateEnabled).setValue(new Boolean(true)); //TODO workaround
            oHotfixFile.setEnabled(true);
            oApplyHotfix.setEnabled(true);
          }
        }
      }
    }

    /**
     * Returns true only when the user answers 1 to the question and the updater reports success.
     * The updater's applyHotfix is called with a null name and null content. On success the hotfix
     * text is set to the same label init() shows when no hotfix is stored.
     */
    private boolean removeHotfix(){
      AppException question = new AppException(281478297616705l);
      int res = AppMessageBox.show(question, 1);
      if(res == 1){
        Cursor old = AppCursor.getCurrent();
        Cursor.WAIT.setCurrent();
        // The updater interface Class is looked up once and cached in iAppJarUpdaterClass; the
        // assignment inside the conditional runs only while the cache is null.
        IAppJarUpdater updater = (IAppJarUpdater)AppORB.proxyOf(iAppJarUpdaterClass != null ? iAppJarUpdaterClass : (iAppJarUpdaterClass = classForName("com.hp.ifc.bus.ps.IAppJarUpdater")));
        boolean result = updater.applyHotfix(null, null);
        old.setCurrent();
        if(result){
          oHotfixFile.setText(AppDictionary.getInstance().getLabelText(281478294798673l));
          AppMessageBox.show(new AppException(281478294798671l), 0);
        }
        else{
          AppMessageBox.show(new AppException(281478294798669l), 0);
          return false;
        }
        return true;
      }
      return false;
    }

    private Class appHotfixInfoClass;
    // loads the hotfix info class from the given jar and queries its info
    private AppHotfixInfo getInfo(File file){
      AppHotfixInfo info = null;
      AppJarClassLoader loader = null;
      try{
        loader = new AppJarClassLoader(appHotfixInfoClass != null ? appHotfixInfoClass : (appHotfixInfoClass = classForName("com.hp.ifc.sys.AppHotfixInfo")), file);
        Class jarHotfixInfoClass = loader.loadClass((appHotfixInfoClass != null ? appHotfixInfoClass : (appHotfixInfoClass = classForName("com.hp.ifc.sys.AppHotfixInfo"))).getName());
        // A null parameter-type array selects the no-argument method, and invoking with a null
        // target calls it statically.
        Method method = jarHotfixInfoClass.getMethod("global", null);
        Object global = method.invoke(null, null);

        method = global.getClass().getMethod("getInfo", null);
        method.invoke(global, null);
        info = new AppHotfixInfo();//TODO return the entiere object
      }
      catch(java.io.IOException e){/*ignore*/}
      catch(Exception e){
        AppLog.log(e);
        AppLog.error("Version check of jar " + file + " failed: " + e.getMessage());
      }
      finally{
        try{
          if(loader != null)
            loader.releaseResources();
        }
        catch (IOException e) {/*ignore*/}
      }
      return info;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the lazy lookups can
     * sit inside expressions without a try block.
     */
    private Class classForName(String className){
      try {
        return Class.forName(className);
      }
      catch (ClassNotFoundException ex) {
        throw new NoClassDefFoundError(ex.getMessage());
      }
    }

    private Class iAppJarUpdaterClass;
    /**
     * Only a dialog result of 1 continues; any other result leaves everything unchanged. The
     * chosen jar's bytes are sent to the updater, and the file name is shown with its info on
     * success.
     */
    private void applyHotfixClicked(Object sender, Event ev){
      OpenFileDialog fd = new OpenFileDialog();
      fd.setAddExtension(false);
      fd.setCheckFileExists(true);
      fd.setCheckPathExists(true);
      fd.setDefaultExt("*.jar");
      fd.setDereferenceLinks(true);
      fd.setFilter(AppDictionary.getInstance().getLabelText(281478296436814l) + " (*.jar)|*.jar");
      fd.setFilterIndex(0);
      fd.setInitialDir(initialDir);
      fd.setMultiselect(false);
      fd.setRestoreDirectory(false);

      int res = fd.showDialog();
      if (res == 1) {
        File file = new File(fd.getFileName());
        // The folder is remembered before the file is read, so a failed read still moves the next
        // dialog's start folder.
        initialDir = file.getParent();

        byte[] content;
        FileInputStream fis = null;
        content = null;
        Cursor old = AppCursor.getCurrent();
        Cursor.WAIT.setCurrent();
        try {
          fis = new FileInputStream(fd.getFileName());
          // The buffer is sized from available() and filled with one read call.
          content = new byte[fis.available()];
          fis.read(content);
        }
        catch (IOException e1) {
          AppLog.log(e1);
          AppMessageBox.show(new AppException(281478294798662l), 0);
          // On a read error a message is shown and the method returns. The finally block still
          // closes the stream and disposes the dialog, but the updater is never called.
          return;
        }
        finally{
          if(fis != null){try{ fis.close();}catch(Exception ex){}}
          fd.dispose();
          fd = null;
        }

        IAppJarUpdater loader = (IAppJarUpdater)AppORB.proxyOf(iAppJarUpdaterClass != null ? iAppJarUpdaterClass : (iAppJarUpdaterClass = classForName("com.hp.ifc.bus.ps.IAppJarUpdater")));
        // The updater receives only the bare file name, without its folder, together with the
        // bytes read.
        boolean result = loader.applyHotfix(file.getName(), content);
        old.setCurrent();
        if(!result){
          AppMessageBox.show(new AppException(281478294798664l), 0);
        }
        else{
          // The info is read from the local jar after the upload succeeds; if getInfo returns
          // null, only the name is shown.
          setHotfixName(file.getName(), getInfo(file));
          AppMessageBox.show(new AppException(281478294798667l), 0);
        }
      }
    }

    /**
     * Shows the name, then a space, then the info text; for example, "fix.jar" with info "X" gives
     * "fix.jar X".
     */
    private void setHotfixName(String name, AppHotfixInfo info){
      if(info != null)
        oHotfixFile.setText(name + " " + info.getInfo());
      else
        oHotfixFile.setText(name);
    }

    private void enableServicepackUpdateChanged(Object sender, Event ev){
      boolean enabled = oServicepackUpdateEnabled.getValueAsBoolean();
      oServicepackVersion.setEnabled(enabled);
    }

    public String getText() {
      return AppDictionary.getInstance().getLabelText(281478295060558l);
    }

    /**
     * The service pack flag is read from settings, while the version text comes from the updater
     * and falls back to a dictionary label when it is null. The hotfix name is stored under key
     * 281478295847001, separate from the hotfix flag key 281478295846999.
     */
    public void init() {
      oServicepackUpdateEnabled.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281478295847000l)));

      IAppJarUpdater updater = (IAppJarUpdater)AppORB.proxyOf(iAppJarUpdaterClass != null ? iAppJarUpdaterClass : (iAppJarUpdaterClass = classForName("com.hp.ifc.bus.ps.IAppJarUpdater")));
      String version = updater.getServicepackVersionInfo();
      if(version == null)
        oServicepackVersion.setText(AppDictionary.getInstance().getLabelText(281478318850371l));
      else
        oServicepackVersion.setText(version);

      oHotfixUpdateEnabled.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281478295846999l)));
      String hotfix = AppGeneralSettings.getValueAsString(281478295847001l);
      if(hotfix == null)
        oHotfixFile.setText(AppDictionary.getInstance().getLabelText(281478294798673l));
      else
        setHotfixName(hotfix, AppHotfixInfo.global());

      // Runs last so the enabled states follow the values just loaded; the null arguments ensure
      // no removal prompt appears.
      enableHotfixUpdateChanged(null, null);
      enableServicepackUpdateChanged(null, null);
    }
  }
}
