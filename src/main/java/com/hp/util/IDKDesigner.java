/*
 * Provides a desktop designer window for browsing and editing object-model data, filtered by a
 * chosen module, plus generators that write enumerations, database scripts, table mappings, custom
 * fields, reports, exports and a Web API. The constructor builds the menus and shortcut bar, asks
 * for a module and then clicks a shortcut, so the data pane starts out showing that module's
 * records. Each later shortcut click builds a table or tree view and filters it by the current
 * module, which most menu handlers also read. The custom-field path chains four helpers that
 * create labels, attributes, columns and extra tables. Three nested dialogs collect a module, an
 * acronym or Web API settings, and the Web API dialog runs its generator on a separate thread that
 * reports back through progress.
 */
package com.hp.util;

import com.hp.ifc.da.AppDbUtil;
import com.hp.ifc.da.AppTableDump;
import com.hp.ifc.io.AppFile;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppInfoManager;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.db.AppDataMappingModel;
import com.hp.ifc.rep.db.AppTableInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.rep.views.AppTreeViewInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.sys.AppUiSystem;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppAbstractForm;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDataFormManager;
import com.hp.ifc.ui.AppDataViewManager;
import com.hp.ifc.ui.AppDataViewPane;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppReferencesDialog;
import com.hp.ifc.ui.AppSeparator;
import com.hp.ifc.ui.AppShortcut;
import com.hp.ifc.ui.AppShortcutBar;
import com.hp.ifc.ui.AppShortcutGroup;
import com.hp.ifc.ui.AppStatusBar;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataViewer;
import com.hp.ifc.ui.IAppEntitySetControl;
import com.hp.ifc.ui.IAppPrintable;
import com.hp.ifc.ui.ShortcutClickEvent;
import com.hp.ifc.ui.ShortcutClickEventHandler;
import com.hp.ifc.ui.fld.AppBooleanField;
import com.hp.ifc.ui.fld.AppCheckedComboBoxField;
import com.hp.ifc.ui.fld.AppChooseFolderField;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.ui.print.AppObjectModelReport;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.rscman.AppResourceManager;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppEntitySet;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.app.Application;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.MainMenu;
import com.ms.wfc.ui.MenuItem;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.ProgressBar;
import com.ms.wfc.ui.Splitter;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Main designer form; main sets startedFromMain so that closing this form also ends the process.
 */
public class IDKDesigner extends AppAbstractForm {
  /**
   * Has no initializer, so it is false until initForm's double toggle leaves it equal to
   * AppCompilerDirectives.DMLLOG.
   */
  private boolean dmlLogging;
  /**
   * Module that filters the data views and feeds the generators; null once the user clears the
   * module in ChooseModuleDialog.
   */
  private AppOID currentModule = new AppOID(281478385500257L);
  /**
   * Set by main after construction; dispose then shuts the system down and exits the process.
   */
  private boolean startedFromMain = false;
  /**
   * Disposed together with the form in dispose.
   */
  private Container components = new Container();
  private AppStatusBar statusBar = new AppStatusBar();
  private MainMenu MenuBar = new MainMenu();
  private MenuItem itemExit = new MenuItem();
  private MenuItem itemOpenModule = new MenuItem();
  private MenuItem itemGenerateHeaderFiles = new MenuItem();
  private MenuItem menuGenerate = new MenuItem();
  private MenuItem menuFile = new MenuItem();
  private MenuItem menuActions = new MenuItem();
  private MenuItem menuXMI = new MenuItem();
  private MenuItem itemReferences = new MenuItem();
  private MenuItem itemDefaultMapping = new MenuItem();
  private MenuItem itemReloadObjectModel = new MenuItem();
  private MenuItem itemCreateCustomFields = new MenuItem();
  private MenuItem itemGeneralSettingsEnumeration = new MenuItem();
  private MenuItem itemMessageEnumeration = new MenuItem();
  private MenuItem itemRepEnumeration = new MenuItem();
  private MenuItem itemDatabaseScripts = new MenuItem();
  private MenuItem itemLabelEnumeration = new MenuItem();
  private MenuItem itemWhatsThisEnumeration = new MenuItem();
  private MenuItem itemActionsEnumeration = new MenuItem();
  private MenuItem itemReportDataDictionaryTables = new MenuItem();
  private MenuItem itemReportDataDictionaryItems = new MenuItem();
  private MenuItem separator1 = new MenuItem();
  private MenuItem separator2 = new MenuItem();
  private MenuItem separator3 = new MenuItem();
  private MenuItem separator37 = new MenuItem();
  private MenuItem separator38 = new MenuItem();
  private MenuItem separator39 = new MenuItem();
  private MenuItem itemImportExport = new MenuItem();
  private MenuItem itemExportWithDemoData = new MenuItem();
  private MenuItem itemExportWithoutDemoData = new MenuItem();
  private MenuItem separator8 = new MenuItem();
  private MenuItem itemViewer = new MenuItem();
  private MenuItem itemPrintPreview = new MenuItem();
  private MenuItem menuItemXMI = new MenuItem();
  private MenuItem menuItemXMIRR = new MenuItem();
  private MenuItem menuItemXMIWithCustomFields = new MenuItem();
  private MenuItem menuItemXMIRRWithCustomFields = new MenuItem();
  private MenuItem itemGenerateApi = new MenuItem();
  private MenuItem menuDMLlogging = new MenuItem();
  private MenuItem itemSetLogging = new MenuItem();
  private MenuItem itemSetLoggingFile = new MenuItem();
  private final AppDataViewPane dataViewPane = new AppDataViewPane();
  private final AppShortcutBar shortcutbar = new AppShortcutBar();
  private final Splitter sbSplitter = new Splitter();
  /**
   * Window caption base; openModule appends the module name to it, and the DML logging warning
   * uses it as its title.
   */
  private final String standardCaptionText = "hp OpenView Object Designer";
  public static final String REVISION = "$Revision: 14 $";

  /**
   * Same pattern as the other enumeration handlers: only AppException is caught and shown, after
   * which the cursor is reset and "Ready" is shown even when generation failed.
   */
  private void itemLabelEnumeration_click(Object sender, Event e) {
    Cursor.WAIT.setCurrent();
    try {
      GenerateEnum generate = new GenerateEnum();
      generate.generateLabelsEnum(currentModule);
    }
    catch (AppException ex) {
      MessageBox.show(ex.getMessage());
    } 
    Cursor.DEFAULT.setCurrent();
    MessageBox.show("Ready"); 
  }

  /**
   * Shows the associations of the record selected in the current viewer; nothing happens unless
   * the viewer is an entity-set control with a selection.
   */
  private void itemReferences_click(Object sender, Event e) {
    // The cursor is saved first so that the finally block can restore it on success, on a caught
    // error, or when an early condition fails.
    Cursor oldCursor = AppCursor.getCurrent();
    try {
      Cursor.WAIT.setCurrent();
      IAppDataViewer dataViewer = dataViewPane.getViewer();
      if (dataViewer instanceof IAppEntitySetControl) {
        AppOID oid = ((IAppEntitySetControl)dataViewer).getSelectedID();
        if (oid != null) {
          IAppEntity entity = dataViewer.getEntitySet().open(oid);
          AppReferencesDialog dia = new AppReferencesDialog(entity.getAssociations());
          dia.showDialog();
          dia.dispose();
        }
      }
    }
    catch (Throwable ex) {
      AppUIManager.showErrorBox(ex);
    } finally {
      oldCursor.setCurrent();
    }
  }

  /**
   * Generates a table mapping for the selected object-model record; the menu item is enabled only
   * by shortcutClick, when the view shows entity 102L.
   */
  private void itemDefaultMapping_click(Object sender, Event e) {
    Cursor oldCursor = AppCursor.getCurrent();
    try {
      Cursor.WAIT.setCurrent();
      IAppDataViewer dataViewer = dataViewPane.getViewer();
      if (dataViewer instanceof IAppEntitySetControl) {
        AppOID entityOid = ((IAppEntitySetControl)dataViewer).getSelectedID();
        if (entityOid != null) {
          // The model is refreshed and the info manager re-initialized before the entity info is
          // read, so recently saved changes to the selected record are seen.
          AppObjectModel.refresh();
          AppInfoManager.initialize(AppUIManager.getSession());
          AppEntityInfo entityInfo = AppObjectModel.getEntityInfo(entityOid);
          if (entityInfo != null) {
            if (!entityInfo.isAbstract()) {
              // getAcronym returns null when the dialog is cancelled, which ends the action
              // without a message.
              String acronymNr = getAcronym();
              if (acronymNr != null) {
                Cursor.WAIT.setCurrent();
                String tableName = generateDefaultMapping(entityInfo, acronymNr);
                if (tableName != null) {
                  MessageBox.show("Table mapping: " + tableName + " generated");
                }
              }
            }
            else {
              MessageBox.show("This is not possible for an abstract item");
            }
          }
        }
      }
    }
    catch (Throwable ex) {
      AppUIManager.showErrorBox(ex);
    } finally {
      oldCursor.setCurrent();
    }
  }

  /**
   * Runs createCustomFields; any exception it throws lands in the catch below and is shown as an
   * error box.
   */
  private void itemCreateCustomFields_click(Object sender, Event e) {
    Cursor oldCursor = AppCursor.getCurrent();
    try {
      Cursor.WAIT.setCurrent();
      if (createCustomFields()) {
        MessageBox.show("Generation custom fields succeeded");
      } else {
        MessageBox.show("Generation custom fields not succeeded");
      }
    }
    catch (Throwable ex) {
      AppUIManager.showErrorBox(ex);
    } finally {
      oldCursor.setCurrent();
    }
  }

  /**
   * Reloads the object model and re-initializes the info manager, the same two steps that
   * itemDefaultMapping_click takes before it reads entity info.
   */
  private void itemReloadObjectModel_click(Object sender, Event e) {
    Cursor oldCursor = AppCursor.getCurrent();
    try {
      Cursor.WAIT.setCurrent();
      AppObjectModel.refresh();
      AppInfoManager.initialize(AppUIManager.getSession());
    }
    catch (Throwable ex) {
      AppUIManager.showErrorBox(ex);
    } finally {
      oldCursor.setCurrent();
    }
  }

  /**
   * Previews the data dictionary report for the current module; the true flag is the only
   * difference from itemReportDataDictionaryItems_click, which passes false.
   */
  private void itemReportDataDictionaryTables_click(Object sender, Event e) {
    Cursor.WAIT.setCurrent();
    if(currentModule != null){
      new AppObjectModelReport(currentModule.longValue(), true).preview();
    }
    Cursor.DEFAULT.setCurrent();
  }

  /**
   * Menu entry point: opens the Web API dialog in internal mode for the current module.
   */
  private void openWebApiDialog(){
    openWebApiDialog(currentModule, true);
  }

  /**
   * Public so that other code can open the dialog; internalUse controls which fields are visible
   * and how the module list is built.
   */
  public static void openWebApiDialog(AppOID oid, boolean internalUse){
    WebApiDialog d = new WebApiDialog(oid, internalUse);
    d.showDialog();
  }

  private void itemSetLoggingFile_click(Object sender, Event e) {
    try {
       Cursor.WAIT.setCurrent();
       Cursor.DEFAULT.setCurrent();
    }
    catch (Throwable ex) {
      AppUIManager.showErrorBox(ex);
    }
  }

  private void itemOpenModule_click(Object sender, Event e) {
    openModule();
  }


  /**
   * Wires every menu item to its handler by method name, builds the menu bar, lays out the docked
   * controls and builds the shortcut bar; the constructor runs it before openModule, which depends
   * on the shortcuts existing.
   */
  private void initForm() {
    this.itemOpenModule.setText("Open Module...");
    this.itemOpenModule.addOnClick(new EventHandler(this, "itemOpenModule_click"));
    this.itemGenerateHeaderFiles.setText("Generate headerfiles for help (repo\\locales\\1033\\*.h)");
    this.itemGenerateHeaderFiles.addOnClick(new EventHandler(this, "itemGenerateHeaderFiles_click"));
    this.itemReferences.setText("References...");
    this.itemReferences.addOnClick(new EventHandler(this, "itemReferences_click"));
    this.itemDefaultMapping.setText("Default table mapping...");
    this.itemDefaultMapping.addOnClick(new EventHandler(this, "itemDefaultMapping_click"));
    // Stays disabled until shortcutClick shows a view of entity 102L.
    this.itemDefaultMapping.setEnabled(false);
    this.itemCreateCustomFields.setText("Create custom fields...");
    this.itemCreateCustomFields.addOnClick(new EventHandler(this, "itemCreateCustomFields_click"));
    this.itemCreateCustomFields.setEnabled(false);
    this.itemReloadObjectModel.setText("Reload Object Model");
    this.itemReloadObjectModel.addOnClick(new EventHandler(this, "itemReloadObjectModel_click"));
    this.itemMessageEnumeration.setText("Message enumeration (MsgEnum)");
    this.itemMessageEnumeration.addOnClick(new EventHandler(this, "itemMessageEnumeration_click"));
    this.itemRepEnumeration.setText("Objectmodel enumeration (RepEnum)");
    this.itemRepEnumeration.addOnClick(new EventHandler(this, "itemRepEnumeration_click"));
    this.itemDatabaseScripts.setText("Database scripts (sql\\*.sql)");
    this.itemDatabaseScripts.addOnClick(new EventHandler(this, "itemDatabaseScripts_click"));
    this.itemLabelEnumeration.setText("Label enumeration (LblEnum)");
    this.itemLabelEnumeration.addOnClick(new EventHandler(this, "itemLabelEnumeration_click"));
    this.itemWhatsThisEnumeration.setText("What's this enumeration (WhatsThisEnum)");
    this.itemWhatsThisEnumeration.addOnClick(new EventHandler(this, "itemWhatsThisEnumeration_click"));
    this.itemExit.setText("Exit");
    this.itemExit.addOnClick(new EventHandler(this, "itemExit_click"));
    this.itemGeneralSettingsEnumeration.setText("General settings enumeration (GeneralSettingsEnum)");
    this.itemGeneralSettingsEnumeration.addOnClick(new EventHandler(this, "itemGeneralSettingsEnumeration_click"));
    this.separator37.setText("-");
    this.separator38.setText("-");
    this.separator39.setText("-");
    this.separator1.setText("-");
    this.separator2.setText("-");
    this.itemActionsEnumeration.setText("Actions enumeration (ActionsEnum)");
    this.itemActionsEnumeration.addOnClick(new EventHandler(this, "itemActionsEnumeration_click"));
    this.itemExportWithDemoData.setText("Export with demo data (repo\\tables\\ItilDemo.rsd)");
    this.itemExportWithDemoData.addOnClick(new EventHandler(this, "itemExportWithDemoData_click"));
    this.itemExportWithoutDemoData.setText("Export without demo data (repo\\tables\\Itil.rsd)");
    this.itemExportWithoutDemoData.addOnClick(new EventHandler(this, "itemExportWithoutDemoData_click"));
    this.itemSetLogging.setText("Set logging on");
    this.itemSetLogging.setRadioCheck(true);
    // The field is set to the opposite of the directive and then toggled once by the handler call
    // below, so it ends equal to DMLLOG and the menu text and session logging flag match it. The
    // handler is attached only after that call, so the call does not go through the menu.
    this.dmlLogging = ! AppCompilerDirectives.DMLLOG;
    itemSetLogging_click(null, null);
    this.itemSetLogging.addOnClick(new EventHandler(this, "itemSetLogging_click"));
    this.itemSetLoggingFile.setText("Set logging file..");
    this.itemSetLoggingFile.addOnClick(new EventHandler(this, "itemSetLoggingFile_click"));
    this.itemImportExport.setMenuItems(new MenuItem[] {this.itemExportWithDemoData, this.itemExportWithoutDemoData});
    this.itemImportExport.setText("Export for installation");
    this.menuDMLlogging.setMenuItems(new MenuItem[] {this.itemSetLogging});
    this.menuDMLlogging.setText("DML Logging");
    this.separator8.setText("-");
    this.itemViewer.setText("Viewer...");
    this.itemViewer.addOnClick(new EventHandler(this, "itemViewer_click"));
    this.itemPrintPreview.setText("Print Preview...");
    this.itemPrintPreview.addOnClick(new EventHandler(this, "itemPrintPreview_click"));
    this.menuItemXMI.setText("Without custom fields...");
    this.menuItemXMI.addOnClick(new EventHandler(this, "menuItemXMI_click"));
    this.menuItemXMIRR.setText("Without custom fields (Rational Rose)...");
    this.menuItemXMIRR.addOnClick(new EventHandler(this, "menuItemXMIRR_click"));
    this.menuItemXMIWithCustomFields.setText("With custom fields...");
    this.menuItemXMIWithCustomFields.addOnClick(new EventHandler(this, "menuItemXMIWithCustomFields_click"));
    this.menuItemXMIRRWithCustomFields.setText("With custom fields (Rational Rose)...");
    this.menuItemXMIRRWithCustomFields.addOnClick(new EventHandler(this, "menuItemXMIRRWithCustomFields_click"));
    this.itemReportDataDictionaryTables.setText("Report Data Dictionary Tables...");
    this.itemReportDataDictionaryTables.addOnClick(new EventHandler(this, "itemReportDataDictionaryTables_click"));
    this.itemReportDataDictionaryItems.setText("Report Data Dictionary Items...");
    this.itemReportDataDictionaryItems.addOnClick(new EventHandler(this, "itemReportDataDictionaryItems_click"));
    this.menuActions.setMenuItems(new MenuItem[] {this.itemReferences,
                                                  this.itemReloadObjectModel,
                                                  this.itemViewer});
    this.menuActions.setText("&Actions");
    this.menuXMI.setMenuItems(new MenuItem[] {this.menuItemXMI, this.menuItemXMIRR, this.menuItemXMIWithCustomFields, this.menuItemXMIRRWithCustomFields});
    this.menuXMI.setText("XMI export");
    this.menuFile.setMenuItems(new MenuItem[] {this.itemOpenModule, this.separator39, this.itemReportDataDictionaryTables, this.itemReportDataDictionaryItems, this.itemPrintPreview, this.menuXMI, this.separator8, this.itemExit});
    this.menuFile.setText("&File");
    this.itemGenerateApi.setText("Web API...");
    this.itemGenerateApi.addOnClick(new EventHandler(this, "itemGenerateApi_click"));
    this.menuGenerate.setMenuItems(new MenuItem[] {this.itemLabelEnumeration,
                                                   this.itemMessageEnumeration,
                                                   this.itemRepEnumeration,
                                                   this.itemWhatsThisEnumeration,
                                                   this.itemGeneralSettingsEnumeration,
                                                   this.itemActionsEnumeration,
                                                   this.separator1,
                                                   this.itemDefaultMapping,
                                                   this.itemCreateCustomFields,
                                                   this.itemDatabaseScripts,
                                                   this.itemGenerateHeaderFiles,
                                                   this.separator2, this.itemGenerateApi});
    this.menuGenerate.setText("&Generate");
    this.MenuBar.setMenuItems(new MenuItem[] {this.menuFile, this.menuActions, this.menuGenerate, this.menuDMLlogging, this.itemImportExport});
    this.setTextWithoutCapitalize(this.standardCaptionText);
    this.setAutoScaleBaseSize(new Point(5, 13));
    this.setClientSize(new Point(856, 582));
    // The form is an MDI container with a splitter, the shortcut bar, the data pane and the status
    // bar as its child controls.
    this.setIsMDIContainer(true);
    this.setMenu(this.MenuBar);
    this.setStartPosition(3);
    dataViewPane.setDock(5);
    // Status text changes in the data pane are copied to the status bar by statusTextChanged.
    dataViewPane.addOnStatusTextChanged(new EventHandler(this, "statusTextChanged"));
    shortcutbar.setReadonly(true);
    shortcutbar.setWidth(80);
    this.setNewControls(new com.ms.wfc.ui.Control[] {sbSplitter, shortcutbar, dataViewPane, statusBar});

    // The click handler is added after the groups are built.
    buildShortcutBar();
    shortcutbar.addOnShortcutClick(new ShortcutClickEventHandler(this, "shortcutClick"));
  }

  /**
   * Adds one table-column row to entitySet for each stored attribute of entityInfo, recursing into
   * dependent attributes so that their fields are flattened into the same table. Attributes with
   * either of the two excluded system types, and computed attributes, get no column.
   */
  private void addColumns(String acronymNr, IAppEntitySet entitySet, AppEntityInfo entityInfo, AppAttributeSelection aSelection, AppOID tableID) {
    AppAttributeInfo[] attributeInfos = entityInfo.getAttributes();
    for (int i = 0; i < attributeInfos.length; i++) {
      AppAttributeInfo attrInfo = attributeInfos[i];
      if (attrInfo.getSystemType() != 372965378L &&
             attrInfo.getSystemType() != 157308L &&
             !attrInfo.isComputed()) {
        if (attrInfo.isDependent()){ // 1:1 relation -> add all columns of dependent entityInfo items
          // The recursion reuses the same tableID and acronym, so columns of the dependent entity
          // land in the caller's table.
          addColumns(acronymNr, entitySet, attrInfo.getEntityToInfo(), aSelection, tableID);
        }
        else { // is a field
          // The new row gets the attribute (1054L) and the passed ID (1055L);
          // generateDefaultMapping passes the entity ID here.
          IAppEntity tableColumn = entitySet.addNew(aSelection);
          tableColumn.setValue(1054L, attrInfo.getID());
          tableColumn.setValue(1055L, tableID);
          // Whatever name addNew gave the row under 1052L is kept unless getRecordID finds a
          // record in the set that already has that value.
          String colName = tableColumn.getValueAsString(1052L);
          AppEntitySet tableColumns = (AppEntitySet)entitySet;
          if (tableColumns.getRecordID(new AppOID(1052L), colName) != null) {
            // On a name clash the name is rebuilt as acronym plus attribute name, lower-cased; for
            // example, acronym "ab1" and attribute "Status" give "ab1_status", and an attribute of
            // system type 372965377L gives "ab1_status_oid".
            colName = acronymNr + "_" + attrInfo.getName();
            if (attrInfo.getSystemType() == 372965377L) {
              colName += "_oid";
            }
            tableColumn.setValue(1052L, colName.toLowerCase());
          }
          // Moves the edited row into the set; the whole table, columns included, is saved later
          // by the caller's saveEdit.
          tableColumn.transferChanges();
        }
      }
    }
  }

  /**
   * Creates table structure for attributes which can contain more than 255 characters
   *
   * @return entity of new table, or null if the table or its acronym already exists
   */
  private IAppEntity createTableFor4kAttribute(IAppEntity attributeEntity, AppOID entityID, AppTableInfo leadingTable, int nr) {
    // Builds a separate table for one text custom attribute, holding that attribute's column plus
    // a key column that points at the leading table's primary key. It returns null and saves
    // nothing when the derived table name or acronym already exists, so a second run for the same
    // nr adds nothing.
    AppEntityHome tableHome = AppUIManager.getSession().getEntityHome(103L);
    // create new table
    AppAttributeSelection aSelection = new AppAttributeSelection();
    AppAttributeSelection aTableColsSelection = new AppAttributeSelection();
    // The column selection loads each column's attribute (with its 1042L value), its referenced
    // column (with its 1052L value) and the column's own 1052L value; the table selection nests it
    // under 1036L.
    aTableColsSelection.putValue(1054L, new AppAttributeSelection(1042L));
    aTableColsSelection.putValue(1081L, new AppAttributeSelection(1052L));
    aTableColsSelection.putValue(1052L);
    aSelection.putValue(1036L, aTableColsSelection);
    IAppEntity tableEntity = tableHome.openNew(aSelection);
    // For example, module acronym "sd", leading acronym "cha" and nr 2 give "sd_cha_4k2"; longer
    // results are cut to 30 characters before being lower-cased.
    String tableName = this.getModuleAcronym(new AppOID(leadingTable.getModule())) + "_" + leadingTable.getAcronym() + "_4k" + nr;
    if (tableName.length() > 30){
      tableName = tableName.substring(0, 30);
    }
    tableName = tableName.toLowerCase();
    // check if table already exists
    AppWhere where = new AppWhere(1032L, tableName);
    // Any existing table with this 1032L value makes the method return before anything is stored.
    if (tableHome.count(where, false) != 0) {
      return null;
    }

    String acronymNr = null;
    if (entityID.equals(281478598230022L)) { // special case: acronym prefix 'PJ'
      acronymNr = "PJ" + nr;
    }
    else{
      // Takes the first two characters of the leading acronym plus nr, such as "cha" and 2 giving
      // "ch2"; a leading acronym shorter than two characters makes substring throw.
      acronymNr = leadingTable.getAcronym().substring(0, 2) + nr;
    }
    where = new AppWhere(10310L, acronymNr);
    // The acronym must also be unused, checked through the 10310L attribute.
    if (tableHome.count(where, false) != 0) {
      return null;
    }

    tableEntity.setValue(281478410076295L, new AppOID(leadingTable.getModule()));
    tableEntity.setValue(1032L, tableName.toLowerCase());
    tableEntity.setValue(10390L, "This table is automatically generated by com.hp.util.IDKDesigner");
    tableEntity.setValue(10310L, acronymNr);

    // create new tablecolumns
    IAppEntitySet tableColumns = tableEntity.getValueAsSet(1036L);

    // add new different attribute
    IAppEntity tableColumn = tableColumns.addNew(aTableColsSelection);
    tableColumn.setValue(1054L, attributeEntity.getID());
    tableColumn.setValue(1055L, entityID);
    // The attribute's 1042L value must be at least three characters long for substring to work.
    // The first three characters are stripped only when they equal the leading acronym, ignoring
    // case, so the match can only succeed for a three-character acronym.
    String colName = attributeEntity.getValueAsString(1042L);
    if (colName.toLowerCase().substring(0, 3).equals(leadingTable.getAcronym().toLowerCase())) {
      colName = colName.substring(3);
    }
    // Continuing the example, an attribute value "Cha4k2" loses "Cha" and becomes "ch2_4k2".
    colName = acronymNr + "_" + colName;
    colName = colName.toLowerCase().toLowerCase();
    tableColumn.setValue(1052L, colName);
    tableColumn.transferChanges();

    // add pk column
    tableColumn = tableColumns.addNew(aTableColsSelection);
    // The key column references the leading table's primary key through 1081L and is flagged
    // through 329580546L; its name follows acronymNr_leadingAcronym_oid, for example
    // "ch2_cha_oid".
    tableColumn.setValue(1055L, entityID);
    tableColumn.setValue(1081L, leadingTable.getPrimaryKeyColumn().getID());
    tableColumn.setValue(329580546L, new Boolean(true));
    colName = acronymNr + "_" + leadingTable.getAcronym() + "_oid";
    colName = colName.toLowerCase();
    tableColumn.setValue(1052L, colName);
    tableColumn.transferChanges();

    // save change
    tableEntity.saveEdit();
    return tableEntity;
  }

  /**
   * Creates a custom attribute
   *
   * @return the attribute created for the entity item with the specified type, range and label
   */
  private IAppEntity createCustomAttribute(AppOID entityID, long type, long range, AppOID labelID){
    // Creates and saves at once a new attribute on entityID with the given type and range OIDs,
    // taking its name from the label's text in dictionary 1033; createCustomFields calls it once
    // per label it created.
    AppEntityHome attributeHome = AppUIManager.getSession().getEntityHome(104L);
    IAppEntity attribute =
        attributeHome.openNew(new AppAttributeSelection(236781571L, new AppAttributeSelection()));
    attribute.beginEdit(false);
    String attributeName = AppDictionary.getInstance(1033).getLabelText(labelID);
    attribute.setValue(1042L, attributeName, false);
    attribute.setValue(236781571L, labelID);
    attribute.setValue(281479513112702L, attributeName);
    attribute.setValue(1043L, entityID);
    attribute.setValue(71495L, new Boolean(true));
    attribute.setValue(69471L, new Boolean(true));
    attribute.setValue(281478372131283L, new AppOID(type), false);
    attribute.setValue(281478372131285L, new AppOID(range), false);
    attribute.setValue(1080295425L, new Boolean(true), false);
    attribute.setValue(10490L, "Automatically generated by IDK Designer", false);
    // Type 6, the boolean type in createCustomFields, additionally gets the 369245L flag set.
    if(type == 6L){
      attribute.setValue(369245L, new Boolean(true), false);
    }
    attribute.saveEdit();
    return attribute;
  }

  /**
   * Arguments are matched case-insensitively, but values are cut from the original string, so
   * "/username=Abc" yields "Abc"; the offsets 10 and 8 are the lengths of the prefixes. The full
   * argument array is then handed to runAsClient.
   */
  public static void main(String[] args) {
    int argIx = 0;
    Cursor.WAIT.setCurrent();
    String userName = null;
    String serverName = null;
    String password = null;
    try {
      while(argIx < args.length) {
        String prefix = args[argIx].toUpperCase();
        if(prefix.startsWith("/USERNAME=")) {
          userName = args[argIx].substring(10);
        }
        if(prefix.startsWith("/PASSWORD=")) {
          password = args[argIx].substring(10);
        }
        if(prefix.startsWith("/SERVER=")) {
          serverName = args[argIx].substring(8);
        }
        // "/?" shows the usage text and ends the process with status 0 before any connection is
        // made.
        if(prefix.equals("/?")) {
          StringBuffer errMsg = new StringBuffer();
          errMsg.append("Usage: ServiceDesk [options]\n\n");
          errMsg.append("Options:\n");
          errMsg.append("   /?               displays this help information\n");
          errMsg.append("   /USERNAME=<username>\n");
          errMsg.append("   /PASSWORD=<password>\n");
          errMsg.append("   /SERVER=<hostname of application server>\n");
          errMsg.append("   /SETTINGS=<settings file>\n");
          MessageBox.show(errMsg.toString(), "ServiceDesk");
          System.exit(0);
        }
        argIx++;
      }
      AppUiSystem.runAsClient(args);
      AppUIManager.init(true);
      IDKDesigner designerForm = new IDKDesigner();
      // Set before Application.run, so dispose will end the process when the form closes.
      designerForm.startedFromMain = true;
      Application.run(designerForm);
    }
    catch (Throwable e) {
      // A failure to open the log file is ignored so that the error is still logged, flushed and
      // shown before the process exits with status 1.
      try {
        AppLog.setLogFile("log");
      }
      catch (Throwable logEx) {}
      AppLog.log("System", e);
      AppLog.flush();
      MessageBox.show(e.toString(), "Error", 16);
      System.exit(1);
    }
  }

  /**
   * Opens the module record, loading only the 281478384255455L value, and returns it as a string;
   * both table-name builders use it as the table-name prefix.
   */
  private String getModuleAcronym(AppOID moduleID) {
    IAppEntity module = AppUIManager.getSession().getEntityHome(281478384255451L).open(moduleID, new AppAttributeSelection(281478384255455L));
    return module.getValueAsString(281478384255455L);
  }

  /**
   * Builds three shortcut groups; the first holds a tree shortcut and a list shortcut for entity
   * 102L, plus one for 103L. refreshGroups is called once, after all groups have been added.
   */
  private void buildShortcutBar() {
    AppShortcutGroup item;
    item = new AppShortcutGroup(shortcutbar);
    item.getHeader().setText("Object model");
    addTreeShortcut(item, 102L);
    addShortcut(item, 102L);
    addShortcut(item, 103L);
    shortcutbar.addGroup(item);

    item = new AppShortcutGroup(shortcutbar);
    addShortcut(item, 205L);
    addShortcut(item, 206L);
    addShortcut(item, 220L);
    item.getHeader().setText("Localization");
    shortcutbar.addGroup(item);

    item = new AppShortcutGroup(shortcutbar);
    item.getHeader().setText("General");
    addShortcut(item, 211L);
    addShortcut(item, 106L);
    addShortcut(item, 210L);
    addShortcut(item, 756350981L);
    addShortcut(item, 155814L);
    addShortcut(item, 281478384255451L);
    shortcutbar.addGroup(item);
    shortcutbar.refreshGroups();
  }


  /**
   * For each of the nine entities it creates five boolean custom attributes, each with a column in
   * the entity's mapped table, and five text attributes, each in its own table, so up to 90
   * attributes in all. Labels that already exist are skipped, so a repeated run adds only what is
   * missing. The method returns true when it reaches the end; exceptions propagate to the menu
   * handler.
   */
  private boolean createCustomFields() {
    Hashtable keyValuePairs = new Hashtable();
    // Paired by index with tableIDArr, so both arrays must stay the same length and in the same
    // order.
    long[] entityIDArr = {
        724041768L,
        796000260L,
        743309320L,
        717488173L,
        281478598230022L,
        281478419251378L,
        281478453133419L,
        563019801L,
        556859410L
    };

    long[] tableIDArr = {
        166095L,
        1082392765L,
        1076953091L,
        1080164435L,
        281479021461601L,
        281479041777740L,
        281479040925697L,
        1082392592L,
        1082392743L
    };

    int aantalNieuweAttributen = 5; // per type
    int booleanType = 6;
    long boolRange = 3;
    int ansitextType = 14;
    long stextRange = 17;

    long startModulID = 281479826374811L;

    // Maps each entity OID to its table OID, so the loop below can find the table by entity ID.
    for (int i = 0; i < entityIDArr.length; i++) {
      keyValuePairs.put(new AppOID(entityIDArr[i]), new AppOID(tableIDArr[i]));
    }

    for (int i = 0; i < entityIDArr.length; i++) {
      AppAbstractInfo entity = AppObjectModel.getEntityInfo(entityIDArr[i]);
      AppTableInfo table = AppDataMappingModel.getTableInfo((AppOID)keyValuePairs.get(entity.getID()));

      // mapping info van leading item (van dependent)
      AppTableInfo leadingTable = AppDataMappingModel.getMapEntityInfo(entity.getID()).getLeadingTableInfo();

      for (int j = 0; j < aantalNieuweAttributen; j++) {
        IAppEntity label = createLabelForCustomAttribute(leadingTable, booleanType, j + 1);
        // A null label means that the label name already exists, so no attribute or column is
        // created for that number.
        if (label != null) {   // check dat de label al niet bestaat
          IAppEntity entityObjectAttribute = createCustomAttribute(entity.getID(), booleanType, boolRange, label.getID());
          // A failed column is reported, but the loop still continues with the next attribute.
          if (!addColumn(table, entityObjectAttribute, entity.getID(), leadingTable)) {
            MessageBox.show("Generation of column for attribute " + entityObjectAttribute.getValueAsString(1042L) + " failed");
          }
        }
      }

      for (int j = 0; j < aantalNieuweAttributen; j++) {
        IAppEntity label = createLabelForCustomAttribute(leadingTable, ansitextType, j + 1);
        if (label != null) {   // check dat de label al niet bestaat
          IAppEntity entityObjectAttribute = createCustomAttribute(entity.getID(), ansitextType, stextRange, label.getID());
          // entityObjectAttribute is nodig voor de naam van de column
          IAppEntity table4k = createTableFor4kAttribute(entityObjectAttribute, entity.getID(), leadingTable, j + 1);
        }
      }
    }
    AppAbstractInfo entity = AppObjectModel.getEntityInfo(796000260L);
    AppDataMappingModel.getTableInfo((AppOID)keyValuePairs.get(entity.getID()));
    AppDataMappingModel.getMapEntityInfo(entity.getID()).getLeadingTableInfo();
    return true;
  }


  /**
   * List shortcut: data type 0 makes shortcutClick show a table view of the entity.
   */
  private void addShortcut(AppShortcutGroup group, long entityID) {
    AppShortcut shortcut = new AppShortcut();
    AppOID oid = new AppOID(entityID);
    shortcut.setData(oid, 0);
    shortcut.setText(AppObjectModel.getEntityInfo(oid).getText());
    group.addShortcut(shortcut);
  }


  /**
   * Generates the actions enumeration for the current module, with the same error and cursor
   * handling as the other enumeration handlers.
   */
  private void itemActionsEnumeration_click(Object sender, Event e) {
    Cursor.WAIT.setCurrent();
    try {
      GenerateEnum generate = new GenerateEnum();
      generate.generateActionsEnum(currentModule);
    }
    catch (AppException ex) {
      MessageBox.show(ex.getMessage());
    }
    Cursor.DEFAULT.setCurrent();
    MessageBox.show("Ready");
  }

  /**
   * Opens IDKViewer as a dialog; the designer state is not involved.
   */
  private void itemViewer_click(Object sender, Event e) {
    IDKViewer viewer = new IDKViewer();
    viewer.showDialog();
  }

  /**
   * Preview runs only when the current viewer implements IAppPrintable; otherwise the click just
   * flashes the wait cursor.
   */
  private void itemPrintPreview_click(Object sender, Event e) {
    Cursor oldCursor = AppCursor.getCurrent();
    try {
      Cursor.WAIT.setCurrent();
      if (dataViewPane.getViewer() instanceof IAppPrintable) {
        ((IAppPrintable)dataViewPane.getViewer()).preview();
      }
    }
    catch (Throwable ex) {
      AppUIManager.showErrorBox(ex);
    } finally {
      oldCursor.setCurrent();
    }
  }

  /**
   * Creates and saves a new table mapping for a non-abstract entity and returns its name. For
   * example, module acronym "sd" and entity name "Change" give "sd_Changes", which is cut to 30
   * characters if longer and stored lower-cased as "sd_changes". The returned name keeps its
   * original case.
   */
  private String generateDefaultMapping(AppEntityInfo entityInfo, String acronymNr) {
    String tableName = null;
    AppEntityHome tableHome = AppUIManager.getSession().getEntityHome(103L);

    // create new table
    AppAttributeSelection aSelection = new AppAttributeSelection();
    AppAttributeSelection aTableColsSelection = new AppAttributeSelection();
    aTableColsSelection.putValue(1054L, new AppAttributeSelection(1042L));
    aTableColsSelection.putValue(1081L, new AppAttributeSelection(1052L));
    aTableColsSelection.putValue(1052L);
    aSelection.putValue(1036L, aTableColsSelection);
    IAppEntity tableEntity = tableHome.openNew(aSelection);
    tableName = getModuleAcronym(entityInfo.getModule()) + "_" + entityInfo.getName() + "s";
    if (tableName.length() > 30) {
      tableName = tableName.substring(0, 30);
    }
    tableEntity.setValue(281478410076295L, entityInfo.getModule());
    tableEntity.setValue(1032L, tableName.toLowerCase());
    tableEntity.setValue(10390L, "This table is automatically generated by com.hp.util.IDKDesigner");
    tableEntity.setValue(10310L, acronymNr);

    // create new tablecolumns
    IAppEntitySet tableColumns = tableEntity.getValueAsSet(1036L);
    // The entity ID is passed as the value stored under 1055L for every column.
    addColumns(acronymNr, tableColumns, entityInfo, aTableColsSelection, entityInfo.getID());
    tableEntity.saveEdit();

    return tableName;
  }


  /**
   * XMI export without custom fields; the first flag is true here and false in the two handlers
   * for the other variant, and the second flag turns custom fields on.
   */
  private void menuItemXMI_click(Object sender, Event e) {
    Cursor.WAIT.setCurrent();
    new AppXMIReport(currentModule, true, false).preview();
    Cursor.DEFAULT.setCurrent();
  }

  private void menuItemXMIWithCustomFields_click(Object sender, Event e) {
    Cursor.WAIT.setCurrent();
    new AppXMIReport(currentModule, true, true).preview();
    Cursor.DEFAULT.setCurrent();
  }

  /**
   * Flips dmlLogging, changes the menu text to offer the opposite action and passes the new state
   * to the session; initForm calls it once directly to set the starting state.
   */
  private void itemSetLogging_click(Object sender, Event e) {
    try {
       Cursor.WAIT.setCurrent();
      dmlLogging = ! dmlLogging;
      if(dmlLogging) {
        itemSetLogging.setText("Set logging off");
      }
      else {
        itemSetLogging.setText("Set logging on");
      }
      AppUIManager.getSession().setDMLLogging(dmlLogging);
      Cursor.DEFAULT.setCurrent();
    }
    catch (Throwable ex) {
      AppUIManager.showErrorBox(ex);
    }
  }

  /**
   * The order matters: initForm builds the menus and shortcuts, the form is shown, the logging
   * warning is given, and then openModule clicks a shortcut to fill the data pane.
   */
  public IDKDesigner() {
    // preload the data form; failures are ignored
    try{
      AppDataFormManager.get(AppObjectModel.getEntityInfo(102L), null);
    } catch (Throwable e){}

    this.setIcon("FormDesigner");
    this.initForm();
    this.show();
    this.bringToFront();
    // dmlLogging already holds its final starting value here, because initForm ran first.
    if(! dmlLogging){
    MessageBox.show("DMLLogging is switched off. All Changes maded within the " +
                    standardCaptionText +
                    " will NOT be logged in the databasescript DMLLog.sql. You can switch DMLLogging on in the menu",
                    standardCaptionText);
    }
    openModule();
  }

  /**
   * Creates and saves a label named from the table acronym, the type and nr, for example "cha",
   * type 6 and nr 3 give "chaBoolean3" before capitalizing. It returns null without saving when a
   * label with that 281478465847387L value already exists.
   */
  private IAppEntity createLabelForCustomAttribute(AppTableInfo info, int type, int nr) {
    AppEntityHome labelHome = AppUIManager.getSession().getEntityHome(205L);
    IAppEntity label = labelHome.openNew(new AppAttributeSelection());
    label.beginEdit(false);
    label.setValue(281478673990080L, new Boolean(false), false);
    label.setValue(374298L, new AppOID(0L), false);
    label.setValue(281478410076297L, new AppOID(info.getModule()), false);
    String s = info.getAcronym().toLowerCase();
    if (type == 6) {
      s += "Boolean" + nr;
    } else if (type == 14) {
      s += "4k" + nr;
    }
    s = AppUtilities.capitalize(s);
    AppWhere where = new AppWhere(281478465847387L, s);
    // The uniqueness check is on the capitalized name, the same value stored under both label
    // attributes.
    if (labelHome.count(where, false) == 0) {
      label.setValue(281478465847387L, s, false);
      label.setValue(281478465519712L, s, false);
      label.saveEdit();
    } else {
      return null;
    }
    return label;
  }

  /**
   * Returns the entered acronym only when the dialog result is 1, the value onOKClick in
   * WebApiDialog also sets; any other result gives null.
   */
  private String getAcronym() {
    String acronymNr = null;
    ChooseAcronymDialog choose = new ChooseAcronymDialog();
    int c = choose.showDialog();
    if (c == 1) {
      acronymNr = choose.getAcronym();
    }
    return acronymNr;
  }

  /**
   * Creates and saves a column in the entity's existing table for a boolean custom attribute. It
   * returns false without saving when any column anywhere already has the derived name. The
   * tableID parameter receives the entity ID from createCustomFields and is stored under 1055L.
   */
  private boolean addColumn(AppTableInfo table, IAppEntity entityObjectAttribute, AppOID tableID, AppTableInfo leadingTable) {
    IAppEntity tableColumn;
    AppEntityHome tableColumnHome = AppUIManager.getSession().getEntityHome(105L);
    
    tableColumn = tableColumnHome.openNew(new AppAttributeSelection());
    tableColumn.setValue(1053L, table.getID());

    tableColumn.standardSetValue(new AppOID(1054L), entityObjectAttribute.getID(), false);
    tableColumn.setValue(1055L, tableID);
    
    // add generatedtableColumn
    String tableColName =
        entityObjectAttribute.getValueAsString(1042L);
    // Like the text-table path: a three-character prefix equal to the leading acronym is stripped,
    // and the target table's acronym is prefixed, for example "ChaBoolean1" in a table with
    // acronym "xy" giving "xy_boolean1".
    if(tableColName.toLowerCase().substring(0, 3).equals(leadingTable.getAcronym().toLowerCase())){
      tableColName = tableColName.substring(3);
    }
    tableColName = table.getAcronym() + "_" + tableColName;
    tableColName = tableColName.toLowerCase();
    AppWhere where = new AppWhere(1052L,  tableColName);
    if (tableColumnHome.count(where, false) != 0) {
      return false;
    }
    tableColumn.setValue(1052L, tableColName);
    tableColumn.saveEdit();
    return true;
  }


  /**
   * Item variant of the data dictionary report, with false where the tables variant passes true.
   */
  private void itemReportDataDictionaryItems_click(Object sender, Event e) {
    Cursor.WAIT.setCurrent();
    if(currentModule != null){
      new AppObjectModelReport(currentModule.longValue(), false).preview();
    }
    Cursor.DEFAULT.setCurrent();
  }

  /**
   * Tree shortcut: data type 4 makes shortcutClick build a tree view instead of a table view.
   */
  private void addTreeShortcut(AppShortcutGroup group, long entityID) {
    AppOID entityOID = new AppOID(entityID);
    AppShortcut shortcut = new AppShortcut();
    shortcut.setData(entityOID, 4);
    shortcut.setImage(AppUIManager.getIcon(AppObjectModel.getEntityInfo(entityOID).getIconName(), 0));
    shortcut.setText("Item Tree");
    group.addShortcut(shortcut);
  }

  /**
   * Generates the "what's this" enumeration for the current module; only AppException is caught.
   */
  private void itemWhatsThisEnumeration_click(Object sender, Event e) {
    Cursor.WAIT.setCurrent();
    try {
      GenerateEnum generate = new GenerateEnum();
      generate.generateWhatsThisEnum(currentModule);
    }
    catch (AppException ex) {
      MessageBox.show(ex.getMessage());
    } 
    Cursor.DEFAULT.setCurrent();
    MessageBox.show("Ready"); 
  }

  /**
   * Unlike the sibling handlers, this one catches every Throwable and resets the cursor in
   * finally.
   */
  private void itemGeneralSettingsEnumeration_click(Object sender, Event e) {
    Cursor.WAIT.setCurrent();
    try {
      GenerateEnum generate = new GenerateEnum();
      generate.generateGeneralSettingsEnum(currentModule);
    }
    catch (Throwable t) {
      AppUIManager.showErrorBox(t, "Error");
    } finally {
      Cursor.DEFAULT.setCurrent();
    }
    MessageBox.show("Ready"); 
  }

  /**
   * Dumps the tables with demo data into repo\tables under the root folder; only the file name and
   * the boolean flag differ from the next handler.
   */
  private void itemExportWithDemoData_click(Object sender, Event e) {
    Cursor.WAIT.setCurrent();
    try {
      AppTableDump.exportToFile(AppSystem.getRootFolder() + "repo\\tables\\ItilDemo", true);
    }
    catch (AppException ex) {
      AppUIManager.showErrorBox(ex);
    } 
    Cursor.DEFAULT.setCurrent();
    MessageBox.show("Ready"); 
  }

  private void itemExportWithoutDemoData_click(Object sender, Event e) {
    Cursor.WAIT.setCurrent();
    try {
      AppTableDump.exportToFile(AppSystem.getRootFolder() + "repo\\tables\\Itil", false);
    }
    catch (AppException ex) {
      AppUIManager.showErrorBox(ex);
    } 
    Cursor.DEFAULT.setCurrent();
    MessageBox.show("Ready"); 
  }

  /**
   * XMI variant with the first flag false and no custom fields.
   */
  private void menuItemXMIRR_click(Object sender, Event e) {
    Cursor.WAIT.setCurrent();
    new AppXMIReport(currentModule, false, false).preview();
    Cursor.DEFAULT.setCurrent();
  }

  /**
   * XMI variant with the first flag false and with custom fields.
   */
  private void menuItemXMIRRWithCustomFields_click(Object sender, Event e) {
    Cursor.WAIT.setCurrent();
    new AppXMIReport(currentModule, false, true).preview();
    Cursor.DEFAULT.setCurrent();
  }

  /**
   * Anything other than a String in extendedInfo clears the status bar.
   */
  private final void statusTextChanged(Object sender, Event e) {
    if (e.extendedInfo instanceof String) {
      String statusText = (String)e.extendedInfo;
      statusBar.setText(statusText);
    } else {
      statusBar.setText("");
    }
  }

  /**
   * Shows the clicked shortcut's entity in the data pane, filtered to the current module when the
   * entity has an attribute that points at the module entity.
   */
  private final void shortcutClick(Object sender, ShortcutClickEvent e) {
    Cursor oldCursor = AppCursor.getCurrent();
    try {
      Cursor.WAIT.setCurrent();

      Object data = e.shortcut.getData();
      int dataType = e.shortcut.getDataType();
      AppOID entityID = (AppOID)data;
      AppEntityInfo entityInfo = AppObjectModel.getEntityInfo(entityID);
      AppOID moduleAttributeID = null;
      AppAttributeInfo[] attributes = entityInfo.getAttributes();
      for (int i = 0; i < attributes.length; i++) {
        // Only the first attribute whose target is the module entity is used as the filter
        // attribute.
        if (attributes[i].getEntityToInfo() != null && attributes[i].getEntityToInfo().getID().longValue() == 281478384255451L) {
          moduleAttributeID = attributes[i].getID();
          break;
        }
      }

      IAppViewInfo viewInfo = null;
      if (dataType == 4) {
        // The tree view info is cloned and the default table view is cloned, so the changes below
        // do not alter the shared default.
        AppTreeViewInfo treeViewInfo = (AppTreeViewInfo) new AppTreeViewInfo(entityID, new AppOID(1L), AppUIManager.getSession().getRoleInfo()).clone();
        treeViewInfo.setIncludeTopNode(false);
        viewInfo = treeViewInfo;
      }
      else {
        AppTableViewInfo tableViewInfo = (AppTableViewInfo) AppDataViewManager.getDefaultView(entityInfo).clone();
        tableViewInfo.setShowGroupByBox(false);
        viewInfo = tableViewInfo;
      }
      // With no module, or no module attribute, the view is left unfiltered.
      if (currentModule != null && moduleAttributeID != null) {
        viewInfo.setFilter(moduleAttributeID, currentModule);
      }
      itemDefaultMapping.setEnabled(viewInfo != null && viewInfo.getEntityInfo() != null && viewInfo.getEntityInfo().getID().longValue() == 102L);
      // The cached view is dropped before setView, so the new filter takes effect.
      dataViewPane.unCache(viewInfo);
      dataViewPane.setView(viewInfo);
      // Without a module the view is read-only.
      if (currentModule == null) {
        dataViewPane.getViewer().setReadOnly(true);
      }
    }
    catch (Throwable t) {
      AppUIManager.showErrorBox(t);
    } finally {
      oldCursor.setCurrent();
    }
  }



  /**
   * Disposes the form and its components; only a form started by main also shuts down the system
   * and exits the process.
   */
  public void dispose() {
    super.dispose();
    components.dispose();
    if (startedFromMain) {
      AppSystem.shutdown();
      System.exit(0);
    }
  }

  private void itemExit_click(Object sender, Event e) {
    this.close();
  }

  /**
   * Writes create-database scripts for the current module into the sql folder under the root, only
   * in two-tier mode, after re-initializing the data mapping model. The early return still passes
   * through finally, so the cursor is reset.
   */
  private void itemDatabaseScripts_click(Object sender, Event e) {
    boolean exceptionThrown = false;
    Cursor.WAIT.setCurrent();
    try {
      if (AppSystem.is2Tier()) {
        AppDataMappingModel.initialize();
        AppDbUtil.writeCreateDbScript(AppSystem.getRootFolder() + "sql\\", currentModule);
      }
      else {
        MessageBox.show("This works only in 2 tier mode");
        return;
      }
    }
    catch (IOException ex) {
      // Only IOException is turned into the output-directory message; other exceptions leave the
      // method.
      exceptionThrown = true;
    } finally {
      Cursor.DEFAULT.setCurrent();
    }
    if (exceptionThrown) {
      MessageBox.show("Error creating output directory" + "\n\r" + AppSystem.getRootFolder() + "sql\\", "Creating database scripts", 16);
    } else {
      MessageBox.show("Ready");
    }
  }

  /**
   * Writes the help header files; unlike the other generators it takes no module.
   */
  private void itemGenerateHeaderFiles_click(Object sender, Event e) {
    Cursor.WAIT.setCurrent();
    try {
      GenerateEnum generate = new GenerateEnum();
      generate.generateHeaderFilesHelp();
    }
    catch (AppException ex) {
      MessageBox.show(ex.getMessage());
    }
    Cursor.DEFAULT.setCurrent();
    MessageBox.show("Ready");
  }

  /**
   * Generates the message enumeration for the current module.
   */
  private void itemMessageEnumeration_click(Object sender, Event e) {
    Cursor.WAIT.setCurrent();
    try {
      GenerateEnum generate = new GenerateEnum();
      generate.generateMessageEnum(currentModule);
    }
    catch (AppException ex) {
      MessageBox.show(ex.getMessage());
    } 
    Cursor.DEFAULT.setCurrent();
    MessageBox.show("Ready"); 
  }

  /**
   * Generates the object-model enumeration for the current module.
   */
  private void itemRepEnumeration_click(Object sender, Event e) {
    Cursor.WAIT.setCurrent();
    try {
      GenerateEnum generate = new GenerateEnum();
      generate.generateObjectModelEnum(currentModule);
    }
    catch (AppException ex) {
      MessageBox.show(ex.getMessage());
    } 
    Cursor.DEFAULT.setCurrent();
    MessageBox.show("Ready"); 
  }

  private void itemGenerateApi_click(Object sender, Event e) {
    openWebApiDialog();
  }

  /**
   * Runs only on dialog result 1: it stores the chosen module (possibly null), updates the
   * caption, enables the module-dependent generators only when a module is set and re-clicks a
   * shortcut so the data pane is filtered again.
   */
  private void openModule(){
    ChooseModuleDialog dia = new ChooseModuleDialog(currentModule);
    int c = dia.showDialog();
    if (c == 1){
      currentModule = dia.getModule();
      this.setTextWithoutCapitalize(standardCaptionText + " - " + dia.getModuleName());
      itemGeneralSettingsEnumeration.setEnabled(currentModule != null);
      itemMessageEnumeration.setEnabled(currentModule != null);
      itemRepEnumeration.setEnabled(currentModule != null);
      itemDatabaseScripts.setEnabled(currentModule != null);
      itemLabelEnumeration.setEnabled(currentModule != null);
      itemWhatsThisEnumeration.setEnabled(currentModule != null);
      itemActionsEnumeration.setEnabled(currentModule != null);
      itemReportDataDictionaryTables.setEnabled(currentModule != null);
      itemReportDataDictionaryItems.setEnabled(currentModule != null);

      // refresh dataviewpane
      if (shortcutbar.getActiveShortcut() != null) {
        shortcutbar.getActiveShortcut().performClick();
      } else {
        // With no active shortcut it clicks the first one in the active group, which requires that
        // group to hold at least one shortcut.
        shortcutbar.getActiveGroup().getAllShortcuts()[0].performClick();
      }
    }
  }

  /**
   * Collects the Web API settings, runs AppCodeGenerator on a separate thread and shows its
   * progress through the progress callback. In external mode only the folder fields are shown, and
   * every module is generated.
   */
  static class WebApiDialog extends AppDialog implements IAppCodeGenProgressListener{

    private final AppEditField applAcronym;
    private final AppEditField javaPackage;
    private final AppBooleanField includeCF;
    private final AppSeparator sDestFolder;
    private final AppChooseFolderField oDestFolder;

    private final AppCheckedComboBoxField modules;

    private final AppEditField messageLabel;
    private final Label progressLabel;
    private final ProgressBar progressBar;

    private boolean internalUse = false;

    /**
     * The dialog result is set to 1 and closing is blocked, so the dialog stays open while
     * generation runs.
     */
    @Override
    protected void onOKClick(Event e) {
      this.setDialogResult(1);
      setAllowClosing(false);
      generateWebAPI();
    }

    public WebApiDialog(AppOID moduleOID, boolean internalUse) {
      // Internal mode is taller, because it shows the acronym, package, custom-field and module
      // fields.
      this.setSize(440, internalUse ? 340 : 230);
      this.internalUse = internalUse;

      applAcronym = new AppEditField();
      applAcronym.setLocation(10, 5);
      applAcronym.setText("Application acronym");
      applAcronym.setWidth(getWidth() - 40);
      applAcronym.setAnchor(13);
      applAcronym.setRequired(true);
      applAcronym.setVisible(internalUse);
      applAcronym.setValue("SD");
      this.add(applAcronym);

      javaPackage = new AppEditField();
      javaPackage.setLocation(10, 10 + applAcronym.getBottom());
      javaPackage.setText("Destination package");
      javaPackage.setWidth(applAcronym.getWidth());
      javaPackage.setAnchor(13);
      javaPackage.setRequired(true);
      javaPackage.setValue("itsm");
      javaPackage.setVisible(internalUse);
      this.add(javaPackage);

      includeCF = new AppBooleanField();
      includeCF.setLocation(10, 10 + javaPackage.getBottom());
      includeCF.setText("Include Custom fields");
      includeCF.setAnchor(13);
      includeCF.setWidth(applAcronym.getWidth());
      includeCF.setValue(Boolean.TRUE);
      includeCF.setVisible(internalUse);
      this.add(includeCF);


      modules = new AppCheckedComboBoxField();
      modules.setLocation(10, 10 + includeCF.getBottom());
      modules.setText("Modules");
      modules.setAnchor(13);
      modules.setWidth(applAcronym.getWidth());
      modules.setHeight(25);
      modules.setEntityInfo(AppObjectModel.getEntityInfo(new AppOID(281478384255451L)));
      modules.setVisible(internalUse);
      this.add(modules);

      sDestFolder = new AppSeparator("Web API destination directory");
      // In external mode the hidden fields are skipped and the separator is placed near the top.
      sDestFolder.setLocation(10, internalUse ? (10 + modules.getBottom()) : 15);
      sDestFolder.setWidth(applAcronym.getWidth());
      sDestFolder.setAnchor(13);
      this.add(sDestFolder);

      oDestFolder = new AppChooseFolderField();
      oDestFolder.setText("Folder");
      oDestFolder.setLocation(10, 10 + sDestFolder.getBottom());
      oDestFolder.setWidth(applAcronym.getWidth());
      oDestFolder.setAnchor(13);
      oDestFolder.setRequired(true);
      // The constructor passes internalUse as firstTime, so internal mode always starts at the
      // working directory, while external mode starts at the stored folder, which may be null.
      String userDir = getDefaultWebApiDestFolder(internalUse);
      oDestFolder.setValue(userDir);
      ((Edit)oDestFolder.getDelegate()).setMaxLength(255);
      this.add(oDestFolder);
      
      messageLabel = new AppEditField();
      messageLabel.setLocation(10, 15 + oDestFolder.getBottom());
      messageLabel.setAnchor(13);
      messageLabel.setWidth(applAcronym.getWidth());
      messageLabel.setText("Status");
      messageLabel.setReadonly(true);
      messageLabel.setTabStop(false);
      messageLabel.getDelegate().setTabStop(false);
      this.add(messageLabel);

      progressLabel = new Label();
      progressLabel.setWidth(messageLabel.getLabel().getWidth());
      progressLabel.setLocation(10 + messageLabel.getLabel().getLeft(), 10 + messageLabel.getBottom());
      progressLabel.setText("Progress");
      this.add(progressLabel);

      progressBar = new ProgressBar();
      progressBar.setWidth(messageLabel.getDelegate().getWidth());
      progressBar.setAnchor(13);
      progressBar.setLocation(10 + messageLabel.getDelegate().getLeft(), 10 + messageLabel.getBottom());
      progressBar.setMinimum(0);
      this.add(progressBar);

      this.getButtonOK().setText("Start Generate", false);
      getButtonOK().setWidth(getButtonOK().getWidth() + 40);
      getButtonOK().setLeft(getButtonOK().getLeft() - 40);
      this.getButtonCancel().setText("Close", false);

      this.setIcon("SD");
      this.setBorderStyle(4);
      this.setText("Generate Web API");

      // The dialog registers as listener so that the generator's progress calls reach progress.
      codeGenerator = new AppCodeGenerator();
      codeGenerator.addProgressListener(this);
    }

    public boolean getIncludeCF(){
      return includeCF.getValueAsBoolean();
    }

    /**
     * Created once per dialog and reused by every generation run.
     */
    final AppCodeGenerator codeGenerator;

    /**
     * Only runs the generator when validate accepts the destination folder. The folder gets a
     * trailing separator unless it already ends with "/" or File.separator, for example "C:\out"
     * becoming "C:\out\" on Windows.
     */
    private void generateWebAPI(){

      try {
        if( validate() ){
          String destFolder = oDestFolder.getValueAsString();
          if(! destFolder.endsWith("/") && ! destFolder.endsWith(File.separator)){
            destFolder += File.separator;
          }
          codeGenerator.setDestFolder(destFolder);
          getButtonOK().setEnabled(false);
          getButtonCancel().setEnabled(false);

          // Generation runs on its own thread so the dialog stays responsive while progress()
          // updates it. OK and Close are disabled first and are enabled again by progress state 3,
          // or by a catch: the thread's own, which also shows the error, or the one below.
          Thread t = new Thread(){
            // The generator reads the dialog fields from this thread; in external mode those
            // fields are hidden but keep their default values.
            public void run() {
              try {
                codeGenerator.generate(
                    applAcronym.getValueAsString(),
                    javaPackage.getValueAsString(),
                    getModules(),
                    includeCF.getValueAsBoolean());
              }
              catch (Throwable ex) {
                AppUIManager.showErrorBox(ex);
                setAllowClosing(true);
                getButtonOK().setEnabled(true);
                getButtonCancel().setEnabled(true);
              }
            }
          };
          t.start();
        }
      }
      catch (Throwable t) {
        AppUIManager.showErrorBox(t);
        getButtonOK().setEnabled(true);
        getButtonCancel().setEnabled(true);
      }
    }

    public String getJavaPackage() {
      return javaPackage.getValueAsString();
    }

    /**
     * Accepts the value only when it names an existing directory; that folder is then stored as
     * the user's default. In internal mode an empty field is refilled with the working directory.
     */
    private boolean validate(){
      String wadf = oDestFolder.getValueAsString();
      if((wadf == null || wadf.trim().equals("")) && internalUse == true){
        setInternalInitWebApiDestDirectory();
      }
      if( wadf != null && AppFile.isDirectory(wadf)){
        setDefaultWebApiDestFolder(wadf);
        return true;
      }
      else{
        MessageBox.show("The Web API destination directory is not valid. ", this.getText(), 16);
        return false;
      }
    }

    /**
     * Fills the folder field, and the folder chooser's starting point, with the JVM working
     * directory.
     */
    private void setInternalInitWebApiDestDirectory() {
      String webApiDestFolder;
        webApiDestFolder = System.getProperty("user.dir");
      oDestFolder.setValue(webApiDestFolder);
      oDestFolder.setInitialFolder(webApiDestFolder);
    }

    /**
     * Stores the folder only when user resources exist and the path is still a directory.
     */
    private void setDefaultWebApiDestFolder(String WebApiDestFolder){
       AppResourceManager resMgr = AppUIManager.getUserResources();
       if(resMgr != null && AppFile.isDirectory(WebApiDestFolder)){
         resMgr.setProperty("WebApiDialog.WebApiDestFolder", WebApiDestFolder);
       }
     }

     /**
      * Falls back to the working directory when there are no user resources or on first use;
      * otherwise returns the stored property, which is null if it was never saved.
      */
     private String getDefaultWebApiDestFolder(boolean firstTime){
       AppResourceManager resMgr = AppUIManager.getUserResources();
       String retVal = null;
       if(resMgr == null || firstTime){
         retVal = System.getProperty("user.dir");
       }
       else{
         retVal = (String)resMgr.getProperty("WebApiDialog.WebApiDestFolder");
       }
       return retVal;
     }

    /**
     * Internal mode returns the OIDs of the checked modules (empty when none are checked);
     * external mode loads the whole module list and returns every entry.
     */
    public AppOID[] getModules() {
      if (this.internalUse) {
        int[] index = modules.getCheckedIndexes();
        AppOID[] oids = new AppOID[index.length];
        for (int i = 0; i < index.length; i++) {
          AppComboBoxField.ListItem li = (AppComboBoxField.ListItem)modules.getItem(index[i]);
          oids[i] = (AppOID)li.getValue();
        }
        return oids;
      } else {
        modules.initList();
        Object[] items = modules.getItems();
        AppOID[] oids = new AppOID[items.length];
        for (int i = 0; i < items.length; i++) {
          AppComboBoxField.ListItem li = (AppComboBoxField.ListItem)items[i];
          oids[i] = (AppOID)li.getValue();
        }
        return oids;
      }
    }

    public String getApplAcronym() {
      return applAcronym.getValueAsString();
    }

    /**
     * Called by the generator with a caption and progress values; state 1 disables OK and Close,
     * and state 3 enables them again.
     */
    public void progress(int state, String caption, int pval, int pmax){
      messageLabel.setValue(caption);
      progressBar.setMaximum(pmax);
      progressBar.setValue(pval);
      if(state == 1){
        getButtonOK().setEnabled(false);
        getButtonCancel().setEnabled(false);
      }
      if(state == 3){
        getButtonOK().setEnabled(true);
        getButtonCancel().setEnabled(true);
      }
    }
  }

  /**
   * Asks for one required acronym, typed by the acronym data type that is loaded by name on first
   * use.
   */
  private static class ChooseAcronymDialog extends AppDialog {
    private AppEditField acronym;
    /**
     * Loaded lazily and cached for every later dialog instance.
     */
    private static Class acronymClass;

    public ChooseAcronymDialog() {
      this.setSize(300, 100);

      acronym = new AppEditField();
      acronym.setLocation(10, 5);
      acronym.setText("Acronym");
      acronym.setWidth(getWidth() - 20);
      acronym.setAnchor(13);
      acronym.setRequired(true);
      acronym.setDataType(AppDataTypes.get(acronymClass != null ? acronymClass : (acronymClass = loadClass("com.hp.ifc.types.AppAcronym"))));
      this.add(acronym);

      this.setIcon("SD");
      this.setBorderStyle(4);
      this.setText("Choose acronym");
    }

    public String getAcronym() {
      return acronym.getValueAsString();
    }

    /**
     * A missing class is rethrown as NoClassDefFoundError, so the dialog cannot be built without
     * it.
     */
    private static Class loadClass(String className) {
      try {
        return Class.forName(className);
      }
      catch (ClassNotFoundException cnfex) {
        throw new NoClassDefFoundError(cnfex.getMessage());
      }
    }

  }

  /**
   * Module picker that is pre-selected with the current module; it is not required, so the user
   * can clear it and openModule then sets the module to null.
   */
  private static class ChooseModuleDialog extends AppDialog {
    private AppComboBoxField modules;

    public ChooseModuleDialog(AppOID currentModule) {
      this.setSize(300, 100);

      modules = new AppComboBoxField();
      modules.setLocation(10, 5);
      modules.setText("Module");
      modules.setWidth(getWidth() - 20);
      modules.setAnchor(13);
      modules.setEntityInfo(AppObjectModel.getEntityInfo(new AppOID(281478384255451L)));
      modules.setValue(currentModule);
      modules.setRequired(false);
      this.add(modules);

      this.setIcon("SD");
      this.setBorderStyle(4);
      this.setText("Open module");
    }

    /**
     * Returns the displayed text, which openModule appends to the window caption.
     */
    public String getModuleName() {
      return modules.getShowValue();
    }

    /**
     * Returns null when no module is selected.
     */
    public AppOID getModule() {
      return modules.getValueAsOID();
    }
  }
}
