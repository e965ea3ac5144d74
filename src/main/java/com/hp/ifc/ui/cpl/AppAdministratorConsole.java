/*
 * Builds and runs an administration form: a tree of configuration areas on the left, filled from
 * the object model and pruned by the session's role flags, and on the right either a data view
 * pane or a list view showing a folder's children. Selecting a tree node dispatches on the type of
 * the node's key (entity, view info, filtered view, or none for folders) to decide what the pane
 * shows, and view pane events then re-enable or disable command bar tools. The tree builders and
 * addNode overloads are static, so the same logic also produces an export tree restricted by an
 * AppTreeSelection, while a separate audit tree is built from a fixed layout with addAuditNode. A
 * static instance field lets onLanguageUpdated rebuild the per-language text nodes of the last
 * console constructed. Command bar clicks are handled here first and otherwise forwarded to the
 * view pane.
 */
package com.hp.ifc.ui.cpl;

import com.hp.ifc.bus.ps.IAppSrvDispatch;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppCacheManager;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.rep.views.AppExplorerViewInfo;
import com.hp.ifc.rep.views.AppTreeViewInfo;
import com.hp.ifc.rep.views.AppViews;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.sys.AppVersionInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppAbstractForm;
import com.hp.ifc.ui.AppAbstractView;
import com.hp.ifc.ui.AppCartridgeManager;
import com.hp.ifc.ui.AppCommandBar;
import com.hp.ifc.ui.AppConsole;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDataFormManager;
import com.hp.ifc.ui.AppDataViewManager;
import com.hp.ifc.ui.AppDataViewPane;
import com.hp.ifc.ui.AppExplorerView;
import com.hp.ifc.ui.AppExtenderInfo;
import com.hp.ifc.ui.AppListView;
import com.hp.ifc.ui.AppTableView;
import com.hp.ifc.ui.AppTreeNode;
import com.hp.ifc.ui.AppTreeView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.CommandBarEvent;
import com.hp.ifc.ui.CommandBarEventHandler;
import com.hp.ifc.ui.IAppCartridge;
import com.hp.ifc.ui.IAppEntitySetControl;
import com.hp.ifc.ui.IAppExportable;
import com.hp.ifc.ui.IAppPrintable;
import com.hp.ifc.ui.ViewEvent;
import com.hp.ifc.ui.ViewEventHandler;
import com.hp.ifc.ui.print.IAppXMLPrintable;
import com.hp.ifc.ui.toolbar.ISSComboBox;
import com.hp.ifc.ui.toolbar.ISSTool;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.SSActiveToolBars;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.ToolClickEvent;
import com.hp.ifc.ui.toolbar.SSTool;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppHashTable;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.AppPureJavaClient;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppAudit;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.com.Variant;
import com.ms.wfc.app.Application;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.AxHost;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Splitter;
import com.ms.wfc.ui.StatusBar;
import com.ms.wfc.ui.StatusBarPanel;
import com.ms.wfc.ui.TreeNode;
import com.ms.wfc.ui.TreeViewEvent;
import com.ms.wfc.ui.TreeViewEventHandler;
import com.ms.wfc.util.HashTable;
import com.ms.wfc.util.Value;
import com.ms.win32.SHELLEXECUTEINFO;
import com.ms.win32.Shell32;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Console to design application settings.
 */
public class AppAdministratorConsole extends AppAbstractForm {

    /**
     * Subfolder of the UI output folder where checkReferences writes its timestamped HTML reports;
     * checkReferences creates it if it does not exist yet.
     */
    public static final String DEFAULT_AUDIT_FOLDER = "ReferencesReports";

    // report settings entity
    private final static long lAnalyzeDataEntOID = 281482637017104L;

    /*** checklists ***/
    static final long lGeneralCheclistEntOID = 281483905008349L;
    /**
     * These two and lGeneralCheclistEntOID are resolved as entity OIDs by addNode(root, long,
     * selection) under the checklist folder of the code branch, so each appears only if the entity
     * exists, passes the selection and is viewable for the role.
     */
    private final static long lServiceCheclistEntOID = 281483905008350L;
    private final static long lClassificationCheclistEntOID = 281483905008354L;

    // entity OIDs
    private final static long lEmailHostnameDefEnt = 281481769713671L;
    private final static long lScPriorityDurationSettingDefEnt = 427236L;
    private final static long lServicecallDefEnt = 563019801L;
    private final static long lServiceLevelDefEnt = 281478448218157L;
    private final static long lSLADefEnt = 281478453133419L;
    private final static long lIncPriorityDurationSettingDefEnt = 427239L;
    private final static long lIncidentDefEnt = 743309320L;
    private final static long lOrganizationDefEnt = 555155488L;
    private final static long lAddressTypeDefEnt = 71624L;
    private final static long lTelephoneTypeDefEnt = 76759L;
    private final static long lFreeDayDefEnt = 2662137862L;
    private final static long lGenericRelationTypeEnt = 633318787187182L;
    private final static long lGenericRelationGroupEnt = 633318787645520L;
    private final static long lGenericRelationGroupTypeEnt = 633318787448912L;

    /**
     * Created in the constructor with the "AdminConsole" layout; the handlers cast it to
     * SSActiveToolBars to suspend redraw and dispose casts it to AxHost, so the concrete object
     * must be both.
     */
    private final AppCommandBar commandbar;
    private final StatusBar statusbar;
    /**
     * Right-hand pane for entity, view-info and filtered-view nodes; for folder nodes it is hidden
     * and listView is shown instead, so after each selection exactly one of the two is visible.
     */
    private final AppDataViewPane oViewPane;
    private final AppTreeView treeview;
    /**
     * Shows the children of a selected folder as items that remember their tree node; activating
     * an item selects that node in the tree, which in turn loads its view.
     */
    private final AppListView listView;

    /**
     * a map relating some Labels to Iconnames. Used for various purposes
     */
    private static AppHashTable icons = new AppHashTable();

    public static final String REVISION = "$Revision: 74 $";

    static {
        // Roles
        icons.put(new Long(639827970L), "Role");

        // Administration
        icons.put(new Long(281479174160385L), "Authorization");

        //audit policies
        icons.put(new Long(596181004L), "AuditPolicies");
        // Keys are boxed Long values and getIconForLabel looks them up with a new Long of the same
        // value, so lookup relies on value equality; several labels may map to the same icon name,
        // as these two do.
        icons.put(new Long(3983933465L), "AuditPolicies");

        // Authorization
        icons.put(new Long(281479174160387L), "Authorization");

        //required authorization fields
        icons.put(new Long(555679767L), "RequiredFields");

        // AppDesigner
        icons.put(new Long(281478832259073L), "AppDesigner");

        // Text
        icons.put(new Long(281478465716318L), "Text");

        // ShortCut
        icons.put(new Long(4787208205L), "ShortcutDesigner");

        // FormDesigner
        icons.put(new Long(102160L), "FormDesigner");

        // ViewDesigner
        icons.put(new Long(1000052L), "ViewReport");

        // Icons
        icons.put(new Long(281479176585217L), "Icons");

        // Search
        icons.put(new Long(281479176585220L), "Search");

        // BusinessDesigner
        icons.put(new Long(281478631063553L), "BusinessDesigner");

        // Database
        icons.put(new Long(4025024521L), "Class\\Database");

        // Rules
        icons.put(new Long(281481308405948L), "RuleManager");

        // Actions
        icons.put(new Long(2671706115L), "Actions");

        // OverViewActions
        icons.put(new Long(2720268301L), "OverViewAction");

        // SmartActions
        icons.put(new Long(2720071686L), "SmartAction");

        // SystemActions
        icons.put(new Long(2874540038L), "SystemAction");

        // Code
        icons.put(new Long(281478832259074L), "Code");

        // Templates
        icons.put(new Long(81705L), "Template");

        // CopyFields
        icons.put(new Long(281480777629712L), "CopyFields");

        // CustomFields
        icons.put(new Long(1083310084L), "CustomFields");

        // Calc
        icons.put(new Long(281484053250781L), "Calc");

        // DataExchange
        icons.put(new Long(4490985475L), "DataExchange");

        // ACES
        icons.put(new Long(281479426868606L), "aces");

        // CodeScreen
        icons.put(new Long(1000073L), "Code");

        // Checklist
        icons.put(new Long(281483904942814L), "Checklist");

        // Report
        icons.put(new Long(281482637017105L), "ReportSettings");

        // General
        icons.put(new Long(244514824L), "General");

        // ControlPanel
        icons.put(new Long(281478832259075L), "ControlPanel");

        // Class\\Database
        icons.put(new Long(281478464602115L), "Class\\Database");

        // SP views
        icons.put(new Long(281481370468353L), "ViewReport");

        // SP view settings
        icons.put(new Long(281481384558596L), "ViewReport");

        // SP template settings
        icons.put(new Long(281481384558595L), "Template");

        // SP system panel
        icons.put(new Long(281483750408197L), "ControlPanel");

        icons.put(new Long(633318770868303L), "HistoryLine");

        // Items
        icons.put(new Long(70821L), "item");

        // Custom code
        icons.put(new Long(633318814646814L), "Code");

    }

    /**
     * Rebuilds only the per-language children of the text folder of the most recently constructed
     * console and does nothing before any console exists; a null selection means no filtering, and
     * a null tnText (text folder not built for this user) makes installLanguageNodes return at
     * once.
     */
    public static void onLanguageUpdated() {
        if (instance != null) {
            installLanguageNodes(instance.tnText, null);
        }
    }

    /**
     * Set at the very end of the constructor, so a later console replaces any earlier one as the
     * target of onLanguageUpdated.
     */
    private static AppAdministratorConsole instance;

    /**
     * Text folder returned by buildTree; it stays null when the designer branch is not built for
     * the user or the folder's label is filtered out.
     */
    private AppTreeNode tnText;

    /**
     * Labels missing from the icons table return null after a debug line; callers pass that null
     * on as the icon name of the new node, so a missing entry never stops a node from being
     * created.
     */
    private static String getIconForLabel(long label) {
        String iconName = (String) icons.get(new Long(label));
        if (iconName == null) {
            AppDebug.println("AppAdministratorConsole: no icon defined for labelID: " + label);
        }
        return iconName;
    }

    /**
     * Clears treeView and rebuilds it from scratch: a product root with administration, designer,
     * business, code, report and control-panel branches gated by role flags, plus an optional
     * second top-level root when a class can be loaded by name; with a non-null selection only
     * whitelisted labels and non-banned entities are added, isExportViewAdmin widens the template
     * check, and the return value is the text folder so the caller can refresh languages later.
     */
    private static AppTreeNode buildTree(AppTreeView treeView, AppTreeSelection selection,
                                         boolean isExportViewAdmin, boolean bSkipGenericRelations) {
        AppTreeNode tnText = null;

        // The current cursor is saved before switching to the wait cursor and restored in the
        // finally block, so an exception while building still leaves the user's cursor as it was.
        Cursor crs = AppCursor.getCurrent();
        try {
            Cursor.WAIT.setCurrent();
            // The old nodes are removed before beginUpdate so that a rebuild (tool 60 or a new
            // export tree) never mixes stale nodes with new ones.
            treeView.removeAll();
            treeView.beginUpdate();

            // The root has a null key, so it counts as a folder: removeEmptyNodes at the end of
            // this method removes it too if no branch below it survived.
            AppTreeNode root = new AppTreeNode(null, AppSystem.getVersionInfo().getProductName(), AppVersionInfo.getApplAcronym(), null);
            treeView.addNode(root);

            // Administration
            boolean bIsAdmin = AppUIManager.getSession().getRoleInfo().isSystemAdministrator();
            // Every branch except the control panel lives inside this check, so when the
            // administrator console is disabled the tree holds at most the control-panel node
            // under the root.
            if (AppConsole.isAdministratorConsoleEnabled()) {
                // With isFolder true the node's key is null, which marks it as a folder for the
                // selection handlers and for removeEmptyNodes; if the selection excludes the
                // label, null is returned and every child added under it is skipped because all
                // addNode overloads return null for a null parent.
                AppTreeNode nbase = addNode(root, 281479174160385L, true, selection); //Administration

                AppTreeNode nodeRoles = addNode(nbase, 639827970L, true, selection);
                // The long-only overload treats the number as an entity OID and keys the node with
                // that AppEntityInfo, so selecting it loads the entity's data view.
                addNode(nodeRoles, 281481481158663L, selection); //Roles
                addNode(nodeRoles, 202L, selection); //Roles

                // Auditors get their own audit folder with a tree-configuration view and an entity
                // node; this is independent of the system administrator check below, so a user can
                // receive both folders.
                if (AppUIManager.getSession().getRoleInfo().isAuditor()) {
                    AppTreeNode auditPolicies = addNode(nbase, 633318749110350L, true, selection); //Audit
                    addNode(auditPolicies, 633318749110353L, new AppAuditConfigTreeViewInfo(), selection); //Audit Policies
                    addNode(auditPolicies, 633318734364993L, selection); //deletion entries
                }

                // Only system administrators see the audit-policy views and the authorization
                // branch; in export mode two of these entity labels are on the banned list of
                // AppTreeSelection and are dropped there.
                if (bIsAdmin) {
                    AppTreeNode auditPolicies = addNode(nbase, 596181004L, true, selection); //Audit Policies
                    addNode(auditPolicies, 3983933465L, new UIAuditPoliciesViewInfo(), selection); //Audit Policies
                    addNode(auditPolicies, 4046520321L, selection);
                    addNode(auditPolicies, 281481144696833L, selection);

                    AppTreeNode auth = addNode(nbase, 281479174160387L, true, selection); //Authorization
                    addNode(auth, 555679767L, new UIRequiredFieldsViewInfo(), selection);
                }

                // get all metaObjects
                AppEntityInfo[] metaObjectKeys = AppObjectModel.getAllEntities();

                // The designer branch is admin-only and uses metaObjectKeys, fetched once above
                // and reused by the business and code loops so every branch iterates the same
                // entity list.
                if (bIsAdmin) {
                    AppTreeNode nbase2 = addNode(root, 281478832259073L, true, selection); //Designer
                    // The returned text folder is remembered in tnText so onLanguageUpdated can
                    // rebuild its language nodes without rebuilding the rest of the tree.
                    tnText = addNode(nbase2, 281478465716318L, true, selection); //Text
                    // installLanguageNodes receives the same selection, so in export mode its
                    // entity nodes are still checked by allowEntity and viewAllowed.
                    installLanguageNodes(tnText, selection);

                    addNode(nbase2, 4787208205L, new AppShortCutBarViewInfo(), selection); //ShortCutDesigner

                    // Form and view designers each get a code subfolder with the same label;
                    // entities with isCode go to that subfolder and the rest stay directly below
                    // the designer folder.
                    AppTreeNode nForm = addNode(nbase2, 102160L, true, selection); //formDesigner
                    AppTreeNode nFormCode = addNode(nForm, 1000073L, true, selection); //Code

                    AppTreeNode nView = addNode(nbase2, 1000052L, true, selection); //viewDesigner
                    AppTreeNode nViewCode = addNode(nView, 1000073L, true, selection); //Code


                    for (int i = 0; i < metaObjectKeys.length; i++) {
                        AppEntityInfo metaObjectKey = metaObjectKeys[i];
                        String sKey = metaObjectKey.getName();

                        // bAllowed is the role check shared by the form and view sections below;
                        // bIsUsed is cleared for entities marked as used in the designer unless
                        // the role is kernel designer.
                        boolean bAllowed = AppUIManager.getSession().getRoleInfo().viewAllowed(metaObjectKey);
                        boolean bIsUsed = true;

                        if (metaObjectKey.isUsedInDesigner() && !AppRoleInfo.isKernelDesigner()) {
                            bIsUsed = false;
                        }

                        if (bAllowed && bIsUsed) {
                            // Matched by entity name rather than OID, so renaming one of these two
                            // entities silently drops it from the exception list.
                            boolean isPriorityEntry = "PriorityDurationSetting".equals(sKey) || "ServiceEventRelationEntry".equals(sKey);
                            boolean isAbstractEntry = metaObjectKey.isAbstract();
                            boolean isCustomFormClass = AppDataFormManager.getCustomFormClass(metaObjectKey) != null;
                            boolean isAppDesigner = AppRoleInfo.isApplicationDesigner();
                            // Precedence is (!abstract && !customForm) || appDesigner || priority;
                            // for example an abstract entity with a custom form class is added
                            // only for application designers or when its name is one of the two
                            // priority entries.
                            if (!isAbstractEntry && !isCustomFormClass || isAppDesigner || isPriorityEntry) {
                                // FilteredView(208, 2083, id) filters the entity resolved from
                                // label 208 on attribute 2083 with this entity's ID as value; the
                                // FilteredView overload returns null without adding anything if
                                // either entity cannot be resolved.
                                addNode(metaObjectKey.isCode() ? nFormCode : nForm, new FilteredView(208L, 2083L, metaObjectKey.getID().longValue()), selection);
                            }
                        }

                        long entityId = metaObjectKey.getID().longValue();
                        // For these three IDs the designer-usage rule is bypassed in the view
                        // branch, so they get a view node even when bIsUsed is false; they still
                        // need bAllowed.
                        boolean bIsSpecial = entityId == 633318787317840L || entityId == 633318787645520L
                                             || entityId == 633318734364993L; //deletion entry

                        // Unlike the form branch, the view branch has no abstract or custom-form
                        // condition, so any allowed and used (or listed) entity gets a default
                        // data view node.
                        if (bAllowed && (bIsUsed || bIsSpecial)) {

                            //right node
                            AppTreeNode rNode = metaObjectKey.isCode() ? nViewCode : nView;

                            //add default view
                            IAppViewInfo defView = new AppDataViewViewInfo(281478530138201L, 281478530138208L, metaObjectKey.getID());

                            // The node caption and icon come from the entity itself rather than
                            // from a label, so these nodes do not depend on the icons table.
                            String desc = metaObjectKey.getText();
                            String iconKey = metaObjectKey.getIconName();

                            // The String-description overload takes no label and ignores its
                            // selection argument, so these view nodes appear even in export mode
                            // as long as their parent folder was added.
                            addNode(rNode, desc, defView, iconKey, null);
                        }
                    }

                    // View-info nodes carry the view object itself as key, so selecting them shows
                    // that view directly without any entity lookup.
                    addNode(nbase2, 281479176585217L, new AppIconsViewInfo(), selection); //Icons

                    addNode(nbase2, 281479176585220L, new AppSearchViewInfo(), selection);

                }

                // Created for every user who reaches this point; for non-administrators it stays
                // empty and removeEmptyNodes removes it at the end.
                AppTreeNode businessDesigner = addNode(root, 281478631063553L, true, selection); //Business Node

                // Objects (from Database)
                if (bIsAdmin) {
                    // This entity label is banned in AppTreeSelection, so in export mode the node
                    // is skipped while its sibling folders are still added.
                    addNode(businessDesigner, 281478464602119L, selection);
                    AppTreeNode nbase2 = addNode(businessDesigner, 4025024521L, true, selection); //Database

                    //Rule manager
                    AppTreeNode nbase3 = addNode(businessDesigner, 281481308405948L, true, selection);

                    // add all master entities (database and rule)
                    for (int i = 0; i < metaObjectKeys.length; i++) {
                        // Each master entity that the role may view gets one filtered node under
                        // the database folder and one under the rule folder; attribute 0 makes
                        // FilteredView store a null attribute, so only the filtered value is set.
                        AppEntityInfo metaObjectKey = metaObjectKeys[i];
                        if (AppUIManager.getSession().getRoleInfo().viewAllowed(metaObjectKey)) {
                            if (metaObjectKey.isMaster()) {
                                addNode(nbase2, new FilteredView(281481595191297L, 0, metaObjectKey.getID().longValue()), selection); //Database
                                addNode(nbase3, new FilteredView(281481206431748L, 0, metaObjectKey.getID().longValue()), selection); //Rules
                            }
                        }
                    }
                    // Added between the master loop and the actions folder; being an entity node
                    // it is kept by removeEmptyNodes even without children.
                    addNode(businessDesigner, 415961L, selection);

                    // Three bars under one actions folder; each receives a filtered node per
                    // qualifying entity, all with attribute 416189 and the entity's ID as filter
                    // value.
                    AppTreeNode nbase4 = addNode(businessDesigner, 2671706115L, true, selection); //Actions Node

                    AppTreeNode overViewBar = addNode(nbase4, 2720268301L, true, selection); //overview bar
                    AppTreeNode smartBar = addNode(nbase4, 2720071686L, true, selection); //smart bar
                    AppTreeNode systemActions = addNode(nbase4, 2874540038L, true, selection); //system actions bar
                    for (int i = 0; i < metaObjectKeys.length; i++) {
                        AppEntityInfo metaObjectKey = metaObjectKeys[i];
                        if (AppUIManager.getSession().getRoleInfo().viewAllowed(metaObjectKey)) {
                            // Authorizable entities are added to all three bars unconditionally;
                            // the else branch handles the others.
                            if (metaObjectKey.isAuthorizable()) {
                                addNode(overViewBar, new FilteredView(2720202755L, 416189, metaObjectKey.getID().longValue()), selection); //Overviewbar
                                addNode(smartBar, new FilteredView(416361L, 416189, metaObjectKey.getID().longValue()), selection); //Smartbar
                                addNode(systemActions, new FilteredView(2873688069L, 416189, metaObjectKey.getID().longValue()), selection); //System actions
                            } else {
                                // Precedence is kernelDesigner || (abstract && has views &&
                                // !usedInDesigner && !onlyDetail && !code); a kernel designer
                                // therefore sees every non-authorizable viewable entity here,
                                // everyone else only abstract entities that already have views.
                                if (AppUIManager.getSession().getRoleInfo().isKernelDesigner() || metaObjectKey.isAbstract() &&
                                    AppDataViewManager.getViews(metaObjectKey).length > 0 &&
                                    !metaObjectKey.isUsedInDesigner() && !metaObjectKey.isOnlyDetail() && !metaObjectKey.isCode()
                                  ) {
                                    addNode(overViewBar, new FilteredView(2720202755L, 416189, metaObjectKey.getID().longValue()), selection); //Overviewbar
                                    addNode(smartBar, new FilteredView(416361L, 416189, metaObjectKey.getID().longValue()), selection); //Smartbar
                                    addNode(systemActions, new FilteredView(2873688069L, 416189, metaObjectKey.getID().longValue()), selection); //System actions
                                }
                            }
                        }
                    }
                }

                // The code branch and its template folder are built for every user; only its later
                // part below is admin-only.
                AppTreeNode ncode = addNode(root, 281478832259074L, true, selection); //Code
                AppTreeNode ncas = addNode(ncode, 81705L, true, selection); //Templates
                for (int i = 0; i < metaObjectKeys.length; i++) {
                    AppEntityInfo metaObjectKey = metaObjectKeys[i];
                    // isExportViewAdmin short-circuits the whole test, so the export tree lists
                    // every entity with a resolvable class node; otherwise the role must view the
                    // entity, the entity home must allow insert and template creation, the user
                    // must be system administrator or the entity a master, and template
                    // modification must be allowed.
                    if (isExportViewAdmin || AppUIManager.getSession().getRoleInfo().viewAllowed(metaObjectKey) &&
                        AppUIManager.getEntityHome(metaObjectKey.getID()).insertAllowed() && AppUIManager.getEntityHome(metaObjectKey.getID()).createTemplatesAllowed() &&
                        (AppUIManager.getSession().getRoleInfo().isSystemAdministrator() || metaObjectKey.isMaster()) &&
                        AppUIManager.getSession().getRoleInfo().modifyTemplateAllowed(metaObjectKey)) {

                        // Node key is a FilteredView on the class resolved from 81687 with
                        // attribute 81692 set to the entity's ID.
                        addNode(ncas, new FilteredView(81687L, 81692, metaObjectKey.getID().longValue()), selection); //Templates
                    }

                }
                // From here on the code branch is admin-only, so non-administrators see at most
                // the template folder under code.
                if (bIsAdmin) {
                    addNode(ncode, 281479359431141L, selection);

                    addNode(ncode, 281480777629712L, new UICopyFieldsViewInfo(), selection);

                    addNode(ncode, 1083310084L, new UICustomFieldsTableViewInfo(), selection); //CustomFields

                    addNode(ncode, 281484053250781L, new AppCalculatedFieldsViewInfo(), selection); //CalculatedFields

                    // Folders with isFolder true have null keys; if none of their entity children
                    // survive selection or role checks, removeEmptyNodes drops the folder later.
                    AppTreeNode nAces = addNode(ncode, 281479426868606L, true, selection); //ACES
                    addNode(nAces, 281478807028183L, selection);
                    addNode(nAces, 281478807028206L, selection);


                    AppTreeNode nDExchange = addNode(ncode, 4490985475L, true, selection); //DataExchange
                    addNode(nDExchange, 281484122915549L, selection);
                    addNode(nDExchange, 281478739984466L, selection);
                    addNode(nDExchange, 381184L, selection);

                    // The custom code node is a view-info node whose data holds a fixed OID;
                    // isCustomCodeNode recognises it by that data and the selection handlers then
                    // load the custom code view instead of the stored key.
                    addCustomCodeNode(ncode, selection);

                    // code screen
                    createCodeTree(addNode(ncode, 1000073L, true, selection), bSkipGenericRelations);
                    /******** CHECKLISTS ********/
                    AppTreeNode ChecklistNode = addNode(ncode, 281483904942814L, true, selection);
                    // Each checklist entity is added through the entity overload, so a missing
                    // entity or a role without view rights simply leaves it out.
                    addNode(ChecklistNode, lGeneralCheclistEntOID, selection);
                    addNode(ChecklistNode, lServiceCheclistEntOID, selection);
                    addNode(ChecklistNode, lClassificationCheclistEntOID, selection);
                }

                //-------------------
                // Report
                AppTreeNode nR = addNode(root, 281482637017105L, true, selection);
                // The report folder holds the report settings entity and, below, one node per
                // child entity of that same entity.
                addNode(nR, lAnalyzeDataEntOID, selection); //Report settings

                // Check also if we need to add nodes to the report section
                AppEntityInfo analyzeDataEnt = AppObjectModel.getEntityInfo(new AppOID(lAnalyzeDataEntOID));
                // If the report settings entity is unknown, only the folder and whatever addNode
                // added survive; with no children the folder is pruned later.
                if (analyzeDataEnt != null) {
                    // Check to see if there are any children
                    AppEntityInfo[] children = analyzeDataEnt.getChildren();
                    // children is used without a null check, so getChildren is expected to return
                    // an array, possibly empty.
                    for (int i = 0; i < children.length; i++) {
                        addNode(nR, children[i].getID().longValue(), selection);
                    }
                }

                // Any Throwable from this optional second root, including a missing class, is only
                // logged, so the main tree is always finished; Class.forName throws rather than
                // returning null, so when the line below is reached hasSPPackage is true.
                try {
                    Class SPAdminConsole = Class.forName("com.hp.itsm.common.ui.sp.UISPViewSettingsViewInfo");
                    boolean hasSPPackage = SPAdminConsole != null;
                    if (hasSPPackage) {


                        // spRoot is added straight to treeView as a second top-level node, not
                        // under root, so removeEmptyNodes(root) never visits it; it is pruned
                        // separately below.
                        AppTreeNode spRoot = new AppTreeNode(null, AppUIManager.getCaptionText(281481355985084L, false), AppVersionInfo.getApplAcronym(), null);
                        treeView.addNode(spRoot);
                        AppTreeNode spDesigner = addNode(spRoot, 281478832259073L, true, selection); //Designer
                        if (bIsAdmin) {
                            if (SPAdminConsole != null) {
                                // newInstance needs a public no-argument constructor, and the
                                // instance must implement IAppViewInfo for the cast to succeed.
                                addNode(spDesigner, 281481384558596L, (IAppViewInfo) SPAdminConsole.newInstance(), selection);
                            } //view setting
                            try {
                                // The inner try keeps a failure in the reflective call from losing
                                // the nodes already added to spDesigner.
                                AppTreeNode rNode = addNode(spDesigner, 281481370468353L, true, selection); //view

                                Class SPAdminConsoleDataViewSettingEntry = Class.forName("com.hp.itsm.common.ui.sp.UISPViewSettingsViewInfo");
                                if (SPAdminConsoleDataViewSettingEntry != null) {
                                    // getEntityListForSPViews is invoked as a static method with
                                    // no arguments, so the target passed to invoke is ignored; the
                                    // result must be a long array of entity OIDs.
                                    long[] validEntities = (long[]) SPAdminConsoleDataViewSettingEntry.getMethod("getEntityListForSPViews", null).invoke(SPAdminConsoleDataViewSettingEntry, null);
                                    for (int i = 0; i < validEntities.length; i++) {
                                        AppEntityInfo objMetaInfo = AppObjectModel.getEntityInfo(new AppOID(validEntities[i]));
                                        if (AppUIManager.getSession().getRoleInfo().viewAllowed(objMetaInfo)) {
                                            // Each listed entity gets its own default view info,
                                            // with the entity's text and icon as caption and icon.
                                            IAppViewInfo defView = new AppDataViewSPViewInfo(281478530138201L, 281478530138208L, objMetaInfo.getID());
                                            addNode(rNode, objMetaInfo.getText(), defView, objMetaInfo.getIconName(), null);
                                        }
                                    }
                                }

                            }
                            catch (Throwable t) {
                                AppDebug.println(t);
                            }
                        }
                        AppTreeNode spCode = addNode(spRoot, 281478832259074L, true, selection); //Code
                        if (bIsAdmin) {
                            try {
                                Class SPAdminConsoleTemplateSetting = Class.forName("com.hp.itsm.common.ui.sp.UISPTemplateSettingsViewInfo");
                                if (SPAdminConsoleTemplateSetting != null) {
                                    // Same reflective pattern as the view settings: the template
                                    // class needs a public no-argument constructor and must
                                    // implement IAppViewInfo.
                                    addNode(spCode, 281481384558595L, (IAppViewInfo) SPAdminConsoleTemplateSetting.newInstance(), selection);//template setting
                                }
                            }
                            catch (Throwable t) {
                                AppDebug.println(t);

                            }
                            // This panel is added to spRoot itself, not under spCode, and only for
                            // system administrators.
                            addNode(spRoot, 281483750408197L, new AppSPSystemPanelViewInfo(), selection);
                        }

                        // The roles folder gets one entity node for every user and a second one
                        // only for administrators; the call after this block then removes empty
                        // folders inside spRoot and spRoot itself if nothing survived.
                        AppTreeNode spRoles = addNode(spRoot, 639827970L, true, selection); //Roles
                        addNode(spRoles, 281481481158664L, selection);
                        if (bIsAdmin) {
                            addNode(spRoles, 281481769713671L, selection); //Mail settings
                        }

                        // remove empty nodes
                        removeEmptyNodes(spRoot);
                    }
                }
                catch (Throwable t1) {
                    AppDebug.println(t1);
                }
            }

            ////////////////////////////////////////////////////////////////

            if (bIsAdmin || AppUIManager.getSession().getRoleInfo().isAuditor()) {
                // The control panel is added for administrators and auditors even when the
                // administrator console is disabled, since it is outside that check.
                AppTreeNode npan = addNode(root, 281478832259075L, new AppSystemPanelViewInfo(), selection); //Control Panel
                if (selection != null) {
                    // This extra entity node exists only when a selection is given, that is in the
                    // export tree built by getExportViewAdminTree.
                    addNode(npan, 281480198029313L, selection);
                }
            }

            // Only folders (null keys) are removed; entity, view and filtered nodes stay even
            // without children.
            removeEmptyNodes(root);
            treeView.expandAll();

            // Sorting is switched on after endUpdate, so the final order is alphabetical by
            // caption rather than the insertion order of this method.
            treeView.endUpdate();
            treeView.setSorted(true);

        }
        finally {
            crs.setCurrent();
        }

        // Null when the designer branch was not built for this user or its text folder was
        // filtered out.
        return tnText;
    }

    /**
     * update the view when the chosen data has been changed or when the datEntryView tells it to
     */
    private final void viewpaneViewChanged(Object sender, ViewEvent e) {
        // The previous redraw state is saved and restored in finally, so nested handlers such as
        // viewpaneEntityChanged calling selectedIdChanged each put back the state they found and
        // the outermost restores the original.
        boolean bRedraw = ((SSActiveToolBars) commandbar).getRedraw();
        try {
            ((SSActiveToolBars) commandbar).setRedraw(false);

            // The view type decides which grouping tools are usable: types 1 and 11 read the
            // group-by state from the table viewer, type 4 enables the button with state 0 because
            // bToggleState stays false, and all other types disable it.
            int nViewType = e.viewer.getViewInfo().getType();

            oViewPane.setText(e.viewer.getText());

            // Tools are looked up by index and may be absent from the layout, hence the null check
            // before use.
            ISSTool groupByButton = commandbar.getTool(30); //view Groups toggle
            if (groupByButton != null) {
                //view Groups toggle
                boolean bToggleState = false;
                switch (nViewType) {
                    case 1:
                    case 11:
                        // This cast assumes that a viewer whose view info has type 1 or 11 is an
                        // AppTableView; any other viewer class would throw here.
                        bToggleState = ((AppTableView) e.viewer).getGroupByBoxVisible();
                        groupByButton.setEnabled(true);
                        groupByButton.setState(bToggleState ? 1 : 0);
                        break;
                    case 4:
                        groupByButton.setEnabled(true);
                        groupByButton.setState(bToggleState ? 1 : 0);
                        break;
                    default:
                        groupByButton.setEnabled(false);
                        break;
                }
            }
            ISSTool groups = commandbar.getTool("ViewGroups");
            if (groups != null) {
                // The group tool follows the same three types; when enabled, tools 42 and 43 are
                // then refined by whether the viewer actually has groups.
                boolean bEnableGroups = nViewType == 1
                                        || nViewType == 11
                                        || nViewType == 4;
                groups.setEnabled(bEnableGroups);
                if (bEnableGroups) {
                    // A table needs at least one group and an explorer view needs a tree layout; a
                    // viewer of any other class keeps the value true.
                    if (e.viewer instanceof AppTableView) {
                        bEnableGroups = ((AppTableView) e.viewer).getGroups().getCount() > 0;
                    }
                    else if (e.viewer instanceof AppExplorerView) {
                        bEnableGroups = ((AppExplorerViewInfo) ((AppExplorerView) e.viewer).getViewInfo()).isTree();
                    }
                    // Tools 42 and 43 are changed only when the group tool is enabled; for other
                    // view types they keep their previous state.
                    commandbar.setEnabled(42, bEnableGroups);
                    commandbar.setEnabled(43, bEnableGroups);
                }
            }

        }
        finally {
            ((SSActiveToolBars) commandbar).setRedraw(bRedraw);
        }
    }

    /**
     * update export, print and view buttons when the viewer has changed
     */
    private final void viewpaneViewerChanged(Object sender, ViewEvent e) {
        // Runs when the pane swaps its viewer object, so the tools here depend on the viewer's
        // interfaces rather than on the data shown.
        boolean bRedraw = ((SSActiveToolBars) commandbar).getRedraw();
        try {
            ((SSActiveToolBars) commandbar).setRedraw(false);

            // export table and list viewinfo
            commandbar.setEnabled(14, e.viewer instanceof IAppExportable);

            // The && short-circuit keeps the IAppPrintable cast from running for non-printable
            // viewers; print preview also requires the viewer to allow it.
            boolean bIsPrintable = e.viewer instanceof IAppPrintable;
            commandbar.setEnabled(5, bIsPrintable);
            commandbar.setEnabled(15, bIsPrintable && ((IAppPrintable) e.viewer).getEnablePrintPreview());

            // XML printing depends only on the viewer implementing IAppXMLPrintable.
            commandbar.setEnabled(99, e.viewer instanceof IAppXMLPrintable);

            // Type 8 is what DummyViewInfo.getType returns, so when a folder is selected and the
            // pane holds the dummy view, tools 28 and 82 are disabled; tool 28 also needs the role
            // to allow defining views.
            boolean bEnable = e.viewer.getViewInfo().getType() != 8 &&
                              AppUIManager.getSession().getRoleInfo().defineViewsAllowed();
            commandbar.setEnabled(28, bEnable); //view new
            commandbar.setEnabled(82, e.viewer.getViewInfo().getType() != 8);

            // The cast assumes every tree node is an AppTreeNode, which holds for nodes created by
            // the addNode overloads.
            AppTreeNode treeNode = (AppTreeNode) treeview.getSelectedNode();
            // Tool 62 lists alternative views, which exist only for entity nodes, filtered views
            // and the custom code node.
            boolean bViewsList = treeNode != null && (treeNode.getKey() instanceof AppEntityInfo || treeNode.getKey() instanceof IFilteredView || isCustomCodeNode(treeNode)); //views list
            commandbar.setEnabled(62, bViewsList); //view list

            // For view type 11 tool 29 is disabled even if bEnable was true; otherwise it follows
            // the same rule as tool 28.
            bEnable = e.viewer.getViewInfo().getType() != 11 ? bEnable : false;
            commandbar.setEnabled(29, bEnable); //view Designer
        }
        finally {
            ((SSActiveToolBars) commandbar).setRedraw(bRedraw);
        }
    }

    /**
     * Disable Next/Previous buttons
     * update Update / Delete / New / Close Buttons
     */
    private final void selectedIdChanged(Object sender, ViewEvent e) {
        // Runs on each change of the selected record and is also called from viewpaneEntityChanged
        // after the view list is rebuilt.
        boolean bRedraw = ((SSActiveToolBars) commandbar).getRedraw();
        try {
            ((SSActiveToolBars) commandbar).setRedraw(false);
            // New, open and delete tools are enabled from the viewer's entity and entity set,
            // handled in AppConsole.
            AppConsole.enableNewOpenDelete(commandbar, e.viewer.getEntityInfo(), e.viewer.getEntitySet());

            // next/previous only for sorted table and rule views
            if (!(e.viewer.getViewInfo() instanceof AppSortedTableViewInfo) &&
                !(e.viewer.getViewInfo() instanceof AppDatabaseRuleViewInfo) &&
                !(e.viewer.getViewInfo() instanceof AppUIRuleViewInfo) || !(e.viewer instanceof IAppEntitySetControl)) {
                // Precedence is (!sortedTable && !dbRule && !uiRule) || !entitySetControl:
                // navigation is disabled unless the view info is one of the three types and the
                // viewer can report neighbouring IDs.
                commandbar.setEnabled(93, false); //next
                commandbar.setEnabled(92, false); //prev
            }
            else {
                IAppEntitySetControl oViewer = (IAppEntitySetControl) e.viewer;
                // Each direction is enabled only when the viewer reports a neighbouring ID, so the
                // first record disables previous and the last disables next.
                AppOID oNext = oViewer.getNextID();
                commandbar.setEnabled(93, oNext != null); //next
                AppOID oPrev = oViewer.getPreviousID();
                commandbar.setEnabled(92, oPrev != null); //prev
            }
        }
        finally {
            ((SSActiveToolBars) commandbar).setRedraw(bRedraw);
        }
    }

    /**
     * removes folder nodes (nodes without key) that have no children
     */
    private static void removeEmptyNodes(TreeNode root) {
        // Only nodes with a null key are considered; entity and view nodes are kept even when
        // childless.
        if ((root instanceof AppTreeNode) && ((AppTreeNode) root).getKey() == null) { //without key
            // The child array is read before recursing, so children removing themselves do not
            // disturb this loop.
            TreeNode[] itemArray = root.getNodes();
            if (itemArray != null && itemArray.length > 0) {
                for (int i = 0; i < itemArray.length; i++) {
                    if (itemArray[i] instanceof AppTreeNode) {
                        // Depth first: a child folder is pruned before its parent is checked, so a
                        // chain of empty folders collapses from the bottom up.
                        removeEmptyNodes((AppTreeNode) itemArray[i]);
                    }
                    // After each child is processed the parent checks whether it is now empty; for
                    // example folder A whose only child B is an empty folder: B removes itself,
                    // A's count drops to 0 and A removes itself.
                    if (root.getNodeCount() == 0) {
                        root.remove();
                    }
                }
            }
            else { // no items then
                // A folder created without any children is removed directly.
                root.remove();
            }
        }
    }

    /**
     * disable the new button if required
     */
    private void reCheckNewFileButton(AppTreeNode treeNode) {
        // Application and kernel designers keep tool 61 as it is, so they may create items in
        // every view.
        if (AppUIManager.getSession().getRoleInfo().isApplicationDesigner() || AppUIManager.getSession().getRoleInfo().isKernelDesigner())
            return;

        // The check stops when the tool is missing or already disabled, so this method only ever
        // turns the tool off.
        ISSTool actions = commandbar.getTool(61); //view new button
        // as with the other tools of the console, a layout without the view-new tool leaves it out
        if (actions == null || !actions.getEnabled())
            return;

        boolean disableButton = false;
        // Called only for nodes whose key is an IAppViewInfo, so the key tests below compare view
        // info classes.
        Object cacheMe = treeNode.getKey();

        if (cacheMe == null) {
            return;
        }

        // these views do not allow creating a new item
        if ((cacheMe instanceof AppCalculatedFieldsViewInfo) ||
            (cacheMe instanceof UICopyFieldsViewInfo) ||
            (cacheMe instanceof AppIconsViewInfo) ||
            (cacheMe instanceof AppSearchViewInfo) ||
            (cacheMe instanceof AppShortCutBarViewInfo) ||
            (cacheMe instanceof UIAuditPoliciesViewInfo) ||
            (cacheMe instanceof UIRequiredFieldsViewInfo) ||
            (cacheMe instanceof AppSystemPanelViewInfo) ||
            (cacheMe instanceof AppSPSystemPanelViewInfo) ||
            (cacheMe.getClass().getName().equalsIgnoreCase("com.hp.itsm.common.ui.sp.UISPViewSettingsViewInfo")) ||
            (cacheMe.getClass().getName().equalsIgnoreCase("com.hp.itsm.common.ui.sp.UISPTemplateSettingsViewInfo"))
            ) {
            // The two optional classes are matched by name instead of instanceof, so this method
            // works whether or not those classes can be loaded.
            disableButton = true;
        }

        if (disableButton) {
            actions.setEnabled(false);
        }
    }

    /**
     * Adds a node per text entity below base, each with one sub-node per configured language
     */
    private static void installLanguageNodes(AppTreeNode base, AppTreeSelection selection) {
        // A null base means the text folder was not built for this user, and nothing is done.
        if (base == null) {
            return;
        }

        // Entity 204 is read as the source of language rows; the two attributes below are the
        // acronym and a numeric text ID for each row.
        AppEntityInfo oLangEntity = AppObjectModel.getEntityInfo(new AppOID(204L)); //Language

        AppEntityHome oLangHome = AppUIManager.getEntityHome(oLangEntity.getID());

        AppAttributeSelection cAttSel = new AppAttributeSelection();
        cAttSel.putValue(2042L); //LanguageEntry.Acronym
        cAttSel.putValue(2044L); //LanguageEntry.I18NTextId
        // The where object has no criteria added here, and only the two selected attributes are
        // requested.
        IAppEntitySet oLangSet = oLangHome.find(cAttSel, new AppWhere());
        AppOID[] idList = oLangSet.getIdList();

        // The three arrays are parallel: index i holds the acronym, text ID and prepared filter of
        // the same language row.
        int nTextsCount = idList.length;
        String[] rgTextsEntries = new String[nTextsCount];
        int[] rgTextsIDs = new int[nTextsCount];
        AppWhere[] rgTextsWhere = new AppWhere[nTextsCount];

        for (int i = 0; i < idList.length; i++) {
            // toString is called without a null check, so a row must have a value for this
            // attribute.
            rgTextsEntries[i] = oLangSet.getAttributeValue(idList[i], 2042L).toString(); //LanguageEntry.Acronym
            // The cast requires the text ID attribute to arrive as an Integer.
            rgTextsIDs[i] = ((Integer) oLangSet.getAttributeValue(idList[i], 2044L)).intValue(); //LanguageEntry.I18NTextId

            // fill cWhere with the corresponding AppWhereEntity for every text attribute
            rgTextsWhere[i] = new AppWhere();
            // The filter matches attribute 281478465716321 against the language's text ID and is
            // stored in the where object under key 1.
            AppCriterium cCrit = new AppCriterium();
            cCrit.putValue(281478465716321L, new Integer(rgTextsIDs[i]));
            rgTextsWhere[i].putValue(1, cCrit);

        }

        // Each child entity of entity 281478465716315 becomes one folder below the text folder.
        AppEntityInfo oTextDefEntity = AppObjectModel.getEntityInfo(new AppOID(281478465716315L));
        AppEntityInfo[] oTextsObjects = oTextDefEntity.getChildren();

        // Old children are removed first, so calling this again from onLanguageUpdated replaces
        // the language nodes instead of appending duplicates.
        if (base.getFirstNode() != null) {
            base.removeAll();
        }

        for (int i = 0; i < oTextsObjects.length; i++) {
            AppEntityInfo oActual = oTextsObjects[i];

            // The description/icon overload creates a folder with a null key; if the role may not
            // view any language node below it, the folder stays empty, and only buildTree's later
            // removeEmptyNodes would drop it.
            AppTreeNode actual = addNode(base, oActual.getText(), oActual.getIconName()); // text to current entity
            //child for every language
            for (int j = 0; j < rgTextsEntries.length; j++) {
                // Each language node is an entity node whose data is that language's AppWhere;
                // treeviewAfterSelect passes this filter to the view pane so only that language's
                // texts are listed.
                addNode(actual, rgTextsEntries[j], oActual.getID().longValue(), selection, rgTextsWhere[j]);
            }
        }
    }

    /**
     * Starts the console as a standalone application only when the DEBUG directive is set;
     * otherwise main does nothing.
     */
    public static void main(String[] args) {
        if (AppCompilerDirectives.DEBUG) {
            AppPureJavaClient.initialize();
            AppUIManager.init(true);
            Application.run(new AppAdministratorConsole());
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////

    public AppAdministratorConsole() {
        // The constructor builds controls in a fixed order: command bar, status bar, tree (filled
        // by buildTree), view pane and list view, then the initial tool states, and registers
        // itself as instance last.
        this.setShowInTaskbar(true);
        this.setText(AppUIManager.getLabelText(281478584532993L));

        setHelpContextID(3);
        setIcon(AppUIManager.getIcon("ControlPanel"));
        this.setClientSize(750, 500);

        this.setStartPosition(1);

        // setup commandbar (Toolbar)
        commandbar = new AppCommandBar(this, "AdminConsole");

        // WFC handlers bind by method name, so renaming commandbarExecute or any other handler
        // method breaks the binding named in its string.
        commandbar.addOnExecute(new CommandBarEventHandler(this, "commandbarExecute"));

        statusbar = new StatusBar();
        statusbar.setShowPanels(true);
        statusbar.setSizingGrip(true);
        StatusBarPanel statusPanel1 = new com.ms.wfc.ui.StatusBarPanel();
        // Only one panel is created; setStatusText always writes to the first panel.
        statusPanel1.setAutoSize(2); //width might change
        statusPanel1.setBorderStyle(3);
        statusbar.addPanel(statusPanel1);

        treeview = new AppTreeView();
        // Sorting here and again in buildTree keeps captions alphabetical after every rebuild.
        treeview.setSorted(true);

        treeview.setHideSelection(false);
        treeview.setImageList(AppUIManager.getImageList(2));
        treeview.setLabelEdit(false);
        treeview.setShowRootLines(false);

        treeview.setDock(3);
        treeview.setWidth(200);

        treeview.setShowContextMenu(false);

        treeview.addOnAfterSelect(new TreeViewEventHandler(this, "treeviewAfterSelect"));

        // A null selection and both flags false build the full console tree for the current role;
        // the returned text folder is kept for language updates.
        tnText = buildTree(treeview, null, false, false);

        // Splitter
        Splitter splitter1 = new com.ms.wfc.ui.Splitter();
        // The splitter is added separately after setNewControls, between the docked tree and the
        // filling pane.
        splitter1.setTabStop(false);

        oViewPane = new AppDataViewPane();
        oViewPane.setDock(5);
        oViewPane.setTabStop(false);
        // Five pane events are bound by name; entity changes rebuild the view list, view changes
        // set grouping tools, viewer changes set export and print tools, and selection changes set
        // navigation.
        oViewPane.addOnEntityChanged(new ViewEventHandler(this, "viewpaneEntityChanged"));
        oViewPane.addOnViewChanged(new ViewEventHandler(this, "viewpaneViewChanged"));
        oViewPane.addOnViewerChanged(new ViewEventHandler(this, "viewpaneViewerChanged"));
        oViewPane.addOnStatusTextChanged(new EventHandler(this, "statusTextChanged"));
        oViewPane.addOnSelectedIdChanged(new ViewEventHandler(this, "selectedIdChanged"));

        listView = new AppListView();
        listView.setDock(5);
        // The list view starts hidden; only folder selections show it.
        listView.setVisible(false);
        listView.setActivation(2);

        listView.setMultiSelect(false);
        listView.setSmallImageList(AppUIManager.getImageList(2));
        listView.setLargeImageList(AppUIManager.getImageList(0));

        listView.addOnItemActivate(new EventHandler(this, "listviewItemActivate"));

        // Must follow the creation of commandbar, since it disables most tools before any
        // selection.
        initCommandbar();

        // spacer at the top
        Control spacer = new Control();
        spacer.setDock(1);
        spacer.setHeight(5);
        spacer.setTabStop(false);


        // Docking is applied in control order, so the top spacer, left tree, filling pane and list
        // view, and bottom status bar depend on this sequence.
        this.setNewControls(new Control[] {spacer, treeview, oViewPane, listView, statusbar});
        this.add(splitter1);

        // remember the instance to refresh the text nodes on changing languages
        instance = this;

    }

    private void listviewItemActivate(Object sender, Event e) {
        // Only the first selected item is used; multi-select is turned off in the constructor
        // anyway.
        com.ms.wfc.ui.ListItem[] selected = listView.getSelectedItems();
        if (selected != null && selected.length > 0) {
            // updateListView adds only instances of the nested ListItem class, which is why this
            // cast holds.
            ListItem item = (ListItem) selected[0];

            //select in tree
            treeview.setSelectedNode(item.node);
            item.node.expand();
        }
    }

    /**
     * Refreshes the current viewer, swaps in the dummy view so the pane drops its current view,
     * refills the list view and then reloads the selected node's view.
     */
    public void forceRefresh() {
        AppTreeNode treeNode = (AppTreeNode) treeview.getSelectedNode();
        oViewPane.getViewer().refresh();

        oViewPane.setView(new DummyViewInfo());
        updateListView(treeNode);

        refreshCurrentView(treeNode);
    }

    /**
     * set status text
     */
    private final void statusTextChanged(Object sender, Event e) {
        if (e.extendedInfo instanceof String) {
            setStatusText((String) e.extendedInfo);
        }
        else {
            setStatusText("");
        }
    }

    /**
     * Follows the same dispatch on the node key as treeviewAfterSelect, except that an entity
     * node's AppWhere data is not passed to the pane and tool 61 is not rechecked for view-info
     * nodes.
     */
    private void refreshCurrentView(AppTreeNode treeNode) {
        Cursor crs = AppCursor.getCurrent();
        try {
            Cursor.WAIT.setCurrent();


            // The instanceof test also covers a null node, in which case nothing changes.
            Object selObj = treeNode;
            if (selObj instanceof AppTreeNode) {
                AppTreeNode selNode = (AppTreeNode) selObj;
                ISSTool actions = commandbar.getTool("Actions");

                //AppEntityInfo selected
                if (selNode.getKey() instanceof AppEntityInfo) {
                    AppEntityInfo entity = (AppEntityInfo) selNode.getKey();
                    if (entity != null) {

                        //cache
                        if (entity.isCached()) {
                            //refresh Class information
                            AppCacheManager.setAsUnFresh(entity.getID().longValue());
                        }

                        IAppViewInfo view;
                        // Code entities with a parent attribute get a tree view, code entities
                        // with an ordering attribute a sorted table view, and everything else the
                        // default view.
                        if (entity.getParentAttributeID() != null && entity.isCode()) { //Tree
                            view = new AppTreeViewInfo(entity.getID(), entity.getID(), AppUIManager.getSession().getRoleInfo());
                        }
                        else if (entity.getOrderingAttributeID() != null && entity.isCode()) { //SortedTable aces
                            view = new AppSortedTableViewInfo(entity);
                        }
                        else { //Table
                            view = AppDataViewManager.getDefaultView(entity);
                        }

                        // The new view is registered before the last active view is looked up
                        // below, so that lookup can return it.
                        AppViews.addView(view);
                        AppDataViewManager.registerSystemView(view);
                    }

                    IAppViewInfo lastActiveView = AppDataViewManager.getLastActiveView(entity);
                    if (actions != null) {
                        // The actions tool is visible only when the last active view has type 2 or
                        // 1.
                        actions.setVisible(lastActiveView != null && (lastActiveView.getType() == 2 || lastActiveView.getType() == 1));
                    }

                    oViewPane.setView(lastActiveView);

                    oViewPane.setVisible(true);
                    listView.setVisible(false);
                }
                else if (selNode.getKey() instanceof IAppViewInfo) {
                    IAppViewInfo lastActiveView = null;
                    if (isCustomCodeNode(selNode)) {
                        // The custom code node loads the last active view of its fixed OID instead
                        // of the view stored as its key.
                        lastActiveView = AppDataViewManager.getLastActiveView(AppOIDPool.getOID(633318814646814L));

                    }
                    else {
                        lastActiveView = (IAppViewInfo) selNode.getKey();
                    }
                    oViewPane.setView(lastActiveView);

                    if (actions != null) {
                        actions.setVisible(false);
                    }

                    oViewPane.setVisible(true);
                    listView.setVisible(false);
                }
                else if (selNode.getKey() instanceof IFilteredView) {
                    IFilteredView view = (IFilteredView) selNode.getKey();
                    IAppViewInfo viewInfo = AppDataViewManager.getLastActiveView(view.getEntityInfo());
                    // Without a last active view for the class entity the default view is used, so
                    // a filter always has a view to apply to.
                    if (viewInfo == null) {
                        viewInfo = AppDataViewManager.getDefaultView(view.getEntityInfo());
                    }
                    // The filter is set on a shared view info object, so the pane is told to drop
                    // its cached copy before showing it.
                    viewInfo.setFilter(view.getAttribute(), view.getFilteredValue());

                    oViewPane.unCache(viewInfo);
                    oViewPane.setView(viewInfo);

                    oViewPane.setVisible(true);
                    listView.setVisible(false);
                }
                else { //folder
                    if (actions != null) {

                        actions.setVisible(false);
                    }

                    // The dummy view clears the pane and the list view shows the folder's children
                    // instead.
                    oViewPane.setView(new DummyViewInfo());
                    updateListView(selNode);

                    listView.setVisible(true);
                    oViewPane.setVisible(false);
                }
            }
        }
        catch (Throwable t) {
            // Any error during loading is shown to the user in an error box rather than propagated
            // to the caller.
            AppUIManager.showErrorBox(t);
        }
        finally {
            crs.setCurrent();
        }
    }

    /**
     * returns an entities AppOID and a either a AppOID or a AppOIDSet defining a filteredValue
     */
    public static AppOID[] convertNodeToExportViewItem(TreeNode node) {
        // Maps a tree node to the OIDs that identify it for export: one element for plain views,
        // entities, AppOID keys and the custom code node, two for filtered views (class entity,
        // filtered value) and for view infos with a filtered attribute (label, entity); null for
        // other nodes.
        if (node != null && node instanceof AppTreeNode) {
            AppTreeNode appTreeNode = (AppTreeNode) node;
            Object nodeKey = appTreeNode.getKey();
            if (nodeKey != null) {
                AppDebug.println("Node: " + node);

                if (nodeKey instanceof IAppViewInfo) {

                    AppOID[] combined = null;
                    Object filter = appTreeNode.getData();

                    //add CustomCodeNode
                    if (AppAdministratorConsole.isCustomCodeNode(appTreeNode)) {
                        // For the custom code node the data object is the fixed AppOID, and it
                        // alone is returned.
                        combined = new AppOID[] {(AppOID) filter};
                        return combined;
                    }

                    AppOID label = null;

                    IAppViewInfo iAppViewInfo = ((IAppViewInfo) nodeKey);
                    // The SP view check comes first, so if an object passes both tests it gets the
                    // SP label.
                    if (iAppViewInfo instanceof AppDataViewSPViewInfo) {
                        label = new AppOID(281481370468353L);
                    }
                    else if (iAppViewInfo instanceof AppDataViewViewInfo) {
                        label = new AppOID(1000052L);
                    }
                    else {
                        label = iAppViewInfo.getID();
                    }

                    // The icon name is only written to the debug log; it does not affect the
                    // returned OIDs.
                    String labelName = getIconForLabel(label.longValue());

                    AppOID viewFilter = iAppViewInfo.getFilteredAttributeValue();
                    AppOID entity = null;

                    AppDebug.println("Label: " + labelName);
                    // For example a default data view on entity E yields {1000052, E}; a view
                    // without a filtered attribute yields just its label.
                    if (viewFilter != null) {
                        entity = viewFilter;

                        AppDebug.println("on entity: " + AppObjectModel.getEntityInfo(entity).getText());

                        combined = new AppOID[] {label, entity};
                        return combined;
                    }
                    else {
                        combined = new AppOID[] {label};
                        return combined;
                    }
                }
                else if (nodeKey instanceof IFilteredView) {
                    AppDebug.println("IFilteredView on entity: " + ((IFilteredView) nodeKey).getEntityInfo().getText());

                    IFilteredView filteredView = (IFilteredView) nodeKey;
                    // The filter attribute is not included; the pair is the class entity's ID
                    // followed by the filtered value.
                    return new AppOID[] {filteredView.getEntityInfo().getID(), filteredView.getFilteredValue()};
                }
                else if (nodeKey instanceof AppEntityInfo) {
                    AppDebug.println("AppEntityInfo on entity: " + ((AppEntityInfo) nodeKey).getText());

                    AppEntityInfo entityInfo = (AppEntityInfo) nodeKey;
                    return new AppOID[] {entityInfo.getID()};
                }
                else if (nodeKey instanceof AppOID) {
                    AppDebug.println("AppOID: " + getIconForLabel(((AppOID) nodeKey).longValue()));
                    // Nodes created with an AppOID key (label nodes that are not folders, and
                    // audit nodes) are returned as that single OID.
                    return new AppOID[] {(AppOID) nodeKey};
                }
                else {
                    AppDebug.println("Unkown nodetype: " + node);
                }
            }
        }
        return null;
    }

    /**
     * True only for a view-info node whose data equals the pooled custom code OID, which
     * addCustomCodeNode sets.
     */
    private static boolean isCustomCodeNode(AppTreeNode appTreeNode) {
        Object nodeKey = appTreeNode.getKey();
        Object filter = appTreeNode.getData();

        if (nodeKey != null && nodeKey instanceof IAppViewInfo) {
            if (filter != null && filter instanceof AppOID) {
                if (filter.equals(AppOIDPool.getOID(633318814646814L))) {
                    return true;
                }
            }
        }

        return false;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * add a node to the treeview with a description and label and their entity as viewInfo
     */
    private static AppTreeNode addNode(AppTreeNode root, long label, IAppViewInfo entity, AppTreeSelection selection) {
        // The icon comes from the icons table, so a label missing there yields a node with a null
        // icon name.
        return addNode(root, label, entity, getIconForLabel(label), selection);
    }

    /**
     * add a node to the treeview for a given label, icon and viewInfo
     */
    private static AppTreeNode addNode(AppTreeNode root, long label, IAppViewInfo entity, String iconName, AppTreeSelection selection) {
        // The label is checked against the selection before the caption is looked up; an excluded
        // label returns null.
        if (selection != null && !selection.contains(label)) {
            return null;
        }
        String description = AppUIManager.getCaptionText(label, false);
        return addNode(root, description, entity, iconName, selection);
    }

    /**
     * add a node to the treeview with a description and label and their entity as viewInfo
     */
    private static AppTreeNode addNode(AppTreeNode root, String description, IAppViewInfo entity, String iconName, AppTreeSelection selection) {
        // This overload never consults its selection argument; it only needs a non-null parent.
        if (root != null) {
            AppTreeNode actual = new AppTreeNode(entity, description, iconName, null);
            root.addNode(actual);
            return actual;
        }
        return null;
    }

    /**
     * add a node to the treeview for a given label
     */
    private static AppTreeNode addNode(AppTreeNode root, long label, boolean isFolder, AppTreeSelection selection) {
        // Uses the icon table for the label, then delegates to the icon overload below.
        return addNode(root, label, getIconForLabel(label), isFolder, selection);
    }

    /**
     * add a node to the treeview for a given label and icon
     */
    private static AppTreeNode addNode(AppTreeNode root, long label, String iconName, boolean isFolder, AppTreeSelection selection) {
        // The selection is checked before the parent, so an excluded label returns null even under
        // an existing parent.
        if (selection != null && !selection.contains(label)) { //item not selected
            return null;
        }
        else if (root == null) { //parent is not selected
            return null;
        }

        AppOID oLabel = new AppOID(label);
        String description = AppUIManager.getCaptionText(label, false);

        // Folders get a null key; other label nodes are keyed by their AppOID, which the selection
        // handlers treat like folders while convertNodeToExportViewItem returns it.
        AppTreeNode actual = new AppTreeNode(isFolder ? null : oLabel, description, iconName, null);
        root.addNode(actual);
        return actual;
    }

    /**
     * add a node to the treeview with an description and icon as root
     */
    private static AppTreeNode addNode(AppTreeNode root, String description, String imageKey) {
        // A plain folder with caption and icon and no selection check, used for text folders and
        // for master entity groups in createCodeTree.
        if (root != null) {
            AppTreeNode actual = new AppTreeNode(null, description, imageKey, null);
            root.addNode(actual);
            return actual;
        }
        return null;
    }

    /**
     * add an entity node with the given description and filter
     */
    private static AppTreeNode addNode(AppTreeNode root, String description, long filteredValue, AppTreeSelection selection, AppWhere filter) {
        // Resolves the entity from the number; allowEntity returns false for an unknown entity, so
        // in export mode an unknown ID simply returns null.
        AppOID entityID = new AppOID(filteredValue);

        AppEntityInfo cEntity = AppObjectModel.getEntityInfo(entityID);
        if (selection != null && !selection.allowEntity(cEntity)) {
            return null;
        }
        else if (root == null) {
            return null;
        }

        // The role check runs after the selection check, so outside export mode viewAllowed
        // receives whatever getEntityInfo returned for the number.
        if (!AppUIManager.getSession().getRoleInfo().viewAllowed(cEntity)) {
            return null;
        }

        // The AppWhere is stored as node data; selection handlers pass it to the view pane.
        AppTreeNode actual = new AppTreeNode(cEntity, description, cEntity.getIconName(), filter);
        root.addNode(actual);
        return actual;
    }

    /**
     * add an entity node
     */
    private static AppTreeNode addNode(AppTreeNode root, long filteredValue, AppTreeSelection selection) {
        // Same order as the filtered variant: selection, parent, then role; the node is keyed by
        // the entity and captioned with its text.
        AppOID entityID = new AppOID(filteredValue);

        AppEntityInfo cEntity = AppObjectModel.getEntityInfo(entityID);
        if (selection != null && !selection.allowEntity(cEntity)) {
            return null;
        }
        else if (root == null) {
            return null;
        }

        AppTreeNode actual = null;
        if (AppUIManager.getSession().getRoleInfo().viewAllowed(cEntity)) {
            actual = new AppTreeNode(cEntity, cEntity.getText(), cEntity.getIconName(), null);
            root.addNode(actual);
        }
        return actual;
    }

    /**
     * The result of addNode is used without a check, so the label must pass the selection
     * (AppTreeSelection lists it) and root must be non-null; the data set here is what
     * isCustomCodeNode tests.
     */
    private static void addCustomCodeNode(AppTreeNode root, AppTreeSelection selection){
        IAppViewInfo view = AppDataViewManager.getLastActiveView(AppOIDPool.getOID(633318814646814l));
        AppTreeNode nc = addNode(root,633318814646814L,view,selection);
        nc.setData(new AppOID(633318814646814L));
    }

    /**
     * add a node to the treeview for a filtered view
     */
    private static AppTreeNode addNode(AppTreeNode root, IFilteredView filteredView, AppTreeSelection selection) {
        // The class entity is resolved in the FilteredView constructor; if it is unknown the node
        // is skipped.
        AppEntityInfo entity = filteredView.getEntityInfo();
        if (entity == null) {
            return null;
        }
        else if (selection != null && !selection.allowEntity(entity)) {
            return null;
        }
        else if (root == null) {
            return null;
        }

        AppTreeNode actual = null;
        if (AppUIManager.getSession().getRoleInfo().viewAllowed(entity)) {
            // The caption and icon come from the entity named by the filtered value; if that value
            // is not an entity, nothing is added.
            AppEntityInfo filterValue = AppObjectModel.getEntityInfo(filteredView.getFilteredValue());
            if (filterValue != null) {
                actual = new AppTreeNode(filteredView, filterValue.getText(), filterValue.getIconName(), null);
                root.addNode(actual);
            }
        }
        return actual;
    }

    /**
     * add an audit node; text and icon default to the entity's, if the label is an entity
     */
    private static AppTreeNode addAuditNode(AppTreeNode root, AppOID label, String description, String iconName) {
        // Audit nodes are keyed by the AppOID label or by null for folders, and do no selection or
        // role checks.
        if (root != null) {
            AppEntityInfo entity = AppObjectModel.getEntityInfo(label);
            AppTreeNode actual;
            if (entity != null) {
                // For an entity label the given description and icon win and the entity's text and
                // icon fill in whatever is null.
                String text = description == null ? entity.getText() : description;
                String icon = iconName == null ? entity.getIconName() : iconName;
                actual = new AppTreeNode(label, text, icon, null);
            }
            else {
                // For non-entity labels the icon falls back first to the icons table, then to the
                // application acronym, so every audit node gets an icon name.
                if (iconName == null) {
                    if (label != null) {
                        iconName = getIconForLabel(label.longValue());
                    }
                    if (iconName == null) {
                        iconName = AppVersionInfo.getApplAcronym();
                    }
                }
                actual = new AppTreeNode(label, description, iconName, null);
            }
            root.addNode(actual);
            return actual;
        }
        return null;
    }

    /**
     * update the listview with the given node.
     * @param appTreeNode - the node to display in the listview
     */
    private void updateListView(AppTreeNode appTreeNode) {
        // beginUpdate is paired with endUpdate in finally, so the list view is never left in
        // update mode after an exception.
        try {
            listView.beginUpdate();
            listView.removeAllItems();
            if (appTreeNode != null) {
                TreeNode[] nodes = appTreeNode.getNodes();
                // One item per direct child; grandchildren are reached only by activating an item,
                // which selects that node in the tree.
                for (int j = 0; j < nodes.length; j++) {
                    TreeNode node = nodes[j];
                    ListItem item = new ListItem(node);
                    listView.addItem(item);
                }
                // The status text is the child count followed by a label text, for example three
                // children give "3 " plus that label.
                setStatusText(nodes.length + " " + AppUIManager.getLabelText(350522L));//Elements
            }
            else {
                setStatusText(null);
            }
        }
        finally {
            listView.endUpdate();
        }
    }

    /**
     * load the view into the viewPane according to the selected TreeNode
     */
    private void treeviewAfterSelect(Object sender, TreeViewEvent e) {
        // Dispatches on the selected node's key type; only the entity and filtered branches look
        // up views in AppDataViewManager, and errors are shown in a box while the cursor is
        // restored in finally.
        Cursor crs = AppCursor.getCurrent();
        try {
            Cursor.WAIT.setCurrent();
            if (e.node instanceof AppTreeNode) {
                AppTreeNode selNode = (AppTreeNode) e.node;
                ISSTool actions = commandbar.getTool("Actions");
                //AppEntityInfo, IAppViewInfo or Folder selected
                if (selNode.getKey() instanceof AppEntityInfo) {
                    AppEntityInfo entity = (AppEntityInfo) selNode.getKey();
                    if (entity != null) {
                        //cache
                        if (entity.isCached()) {
                            //refresh Class information
                            AppCacheManager.setAsUnFresh(entity.getID().longValue());
                        }

                        IAppViewInfo view;
                        if (entity.getParentAttributeID() != null && entity.isCode()) { //Tree
                            view = new AppTreeViewInfo(entity.getID(), entity.getID(), AppUIManager.getSession().getRoleInfo());
                        }
                        else if (entity.getOrderingAttributeID() != null && entity.isCode()) { //SortedTable aces
                            view = new AppSortedTableViewInfo(entity);
                        }
                        else { //Table
                            view = AppDataViewManager.getDefaultView(entity);
                        }

                        AppViews.addView(view);
                        AppDataViewManager.registerSystemView(view);
                    }

                    IAppViewInfo lastActiveView = AppDataViewManager.getLastActiveView(entity);
                    if (actions != null) {
                        actions.setVisible(lastActiveView != null && (lastActiveView.getType() == 2 || lastActiveView.getType() == 1));
                    }

                    // Language nodes carry an AppWhere as data, which limits the view to that
                    // language's rows.
                    if (selNode.getData() instanceof AppWhere) {
                        oViewPane.setView(lastActiveView, (AppWhere) selNode.getData());
                    }
                    else {
                        oViewPane.setView(lastActiveView);
                    }

                    oViewPane.setVisible(true);
                    listView.setVisible(false);
                }
                else if (selNode.getKey() instanceof IAppViewInfo) {
                    IAppViewInfo lastActiveView = null;
                    //add CustomCodeNode
                    if (isCustomCodeNode(selNode)) {
                        AppDebug.println("Entering Custom Code node.");

                        lastActiveView = AppDataViewManager.getLastActiveView(AppOIDPool.getOID(633318814646814L));
                    }
                    else {
                        lastActiveView = (IAppViewInfo) selNode.getKey();
                    }
                    oViewPane.setView(lastActiveView);

                    if (actions != null) {
                        actions.setVisible(false);
                    }

                    oViewPane.setVisible(true);
                    listView.setVisible(false);
                    // Only view-info nodes may have tool 61 turned off for views that do not allow
                    // new items.
                    reCheckNewFileButton(selNode);
                }
                else if (selNode.getKey() instanceof IFilteredView) {
                    IFilteredView metaObjectPropertyValue = (IFilteredView) selNode.getKey();

                    IAppViewInfo activeView = AppDataViewManager.getLastActiveView(metaObjectPropertyValue.getEntityInfo());
                    if (activeView == null) {
                        activeView = AppDataViewManager.getDefaultView(metaObjectPropertyValue.getEntityInfo());
                    }
                    // The filter is applied to the shared view info and the cached copy is
                    // dropped, so switching between filtered nodes of the same class refills the
                    // view with the new filter.
                    activeView.setFilter(metaObjectPropertyValue.getAttribute(), metaObjectPropertyValue.getFilteredValue());

                    oViewPane.unCache(activeView);
                    oViewPane.setView(activeView);

                    oViewPane.setVisible(true);
                    listView.setVisible(false);
                }
                else { //folder
                    if (actions != null) {
                        actions.setVisible(false);
                    }

                    oViewPane.setView(new DummyViewInfo());
                    updateListView(selNode);

                    listView.setVisible(true);
                    oViewPane.setVisible(false);
                }
            }

        }
        catch (Throwable t) {
            AppUIManager.showErrorBox(t);
        }
        finally {
            crs.setCurrent();
        }
    }

    private void commandbarExecute(Object sender, CommandBarEvent e) {
        // Handling protocol: the event is marked handled up front and set back to unhandled
        // wherever the view pane should also act; anything still unhandled at the end is passed to
        // the pane.
        if (!e.handled) {
            e.handled = true;
            switch (e.eventType) {
                case 1:
                    switch (e.toolIndex) {

                        case 62: //view list
                            ISSComboBox comboBox = e.tool.getComboBox();
                            // The combo item data holds the view ID stored by
                            // viewpaneEntityChanged, read back as a long.
                            long nRlsVal = Value.toLong(comboBox.getItemData(comboBox.getListIndex()));
                            IAppViewInfo viewInfo = AppDataViewManager.getView(new AppOID(nRlsVal));
                            AppTreeNode selectedNode = (AppTreeNode) treeview.getSelectedNode();
                            // A view chosen for a filtered node gets the same filter as the node,
                            // so switching views keeps the row restriction.
                            if (selectedNode.getKey() instanceof IFilteredView) {
                                IFilteredView filteredView = (IFilteredView) selectedNode.getKey();
                                viewInfo.setFilter(filteredView.getAttribute(), filteredView.getFilteredValue());
                            }
                            oViewPane.unCache(viewInfo); //make sure to uncache and refill the view
                            if (selectedNode.getData() instanceof AppWhere) {
                                oViewPane.setView(viewInfo, (AppWhere) selectedNode.getData());
                            }
                            else {
                                oViewPane.setView(viewInfo);
                            }
                            break;

                        default:
                            break;
                    }
                    // the view pane handles tool events as well
                    e.handled = false;
                    break;

                case 5:
                    switch (e.toolIndex) {
                        case 3: //close
                            this.close();
                            break;

                        case 32: //view status bar toggle
                            // The status bar follows the toggle state of the clicked tool, visible
                            // for state 1.
                            SSTool sstool = ((ToolClickEvent) e.extendedInfo).Tool;
                            statusbar.setVisible(sstool.getState() == 1);
                            break;

                        case 60: //ReFill Tree
                            e.handled = false;
                            //update view not entity specific
                            oViewPane.execute(this, e);
                            TreeNode selNode = treeview.getSelectedNode();
                            // The full path is taken before rebuilding and the node with the same
                            // path is selected afterwards, so the user stays on the same branch
                            // when it still exists.
                            String selFullPath = selNode == null ? null : selNode.getFullPath();
                            tnText = buildTree(treeview, null, false, false);
                            if (selFullPath != null) {
                                AppTreeNode tn = treeview.getNode(selFullPath);
                                treeview.setSelectedNode(tn);
                            }
                            break;

                        case 110: //Selective blocking
                            try {
                                // Exceptions from the reflective dialog call are printed and the
                                // event stays handled.
                                invokeSelectiveBlocking();
                            }
                            catch (Exception e1) {
                                e1.printStackTrace();
                            }

                            break;

                        case 111: //Check references
                            try {
                                Cursor crs = AppCursor.getCurrent();
                                Cursor.WAIT.setCurrent();
                                // Runs the server-side references report and opens it; I/O errors
                                // are printed.
                                checkReferences(DEFAULT_AUDIT_FOLDER);
                                AppCursor.setCurrent(crs);
                            }
                            catch (IOException e1) {
                                e1.printStackTrace();
                            }
                            break;

                        case 112: //Selective deletion
                            try {
                                invokeSelectiveDeletion();
                            }
                            catch (Exception e1) {
                                e1.printStackTrace();
                            }

                            break;

                        case 113: //Web API dialog
                            try {
                                Class Klass = null;
                                Klass = Class.forName("com.hp.util.IDKDesigner");
                                // The AppOID class object is cached in appOidClass; the dialog
                                // method must take an AppOID and a boolean and is invoked as
                                // static.
                                Method method = Klass.getMethod("openWebApiDialog", new Class[] {appOidClass != null ? appOidClass : (appOidClass = classForName("com.hp.ifc.types.AppOID")), boolean.class});
                                method.invoke(Klass, new Object[] {new AppOID(281478385500257L), Boolean.FALSE});
                            }
                            catch (Throwable t) {
                                AppDebug.println(t);
                            }

                            break;
                        default:
                            // For unknown tools handled was true, so this makes it false and the
                            // event goes to the view pane.
                            e.handled = !e.handled;
                            break;
                    }
                    break;

                default:
                    // Other event types flip handled to false as well and reach the pane.
                    e.handled = !e.handled;
            }
        }

        // Tools handled above keep handled true and are not forwarded.
        if (!e.handled) {
            oViewPane.execute(this, e);
        }
    }

    /**
     * Closing is cancelled and the form only hidden, after role changes are flagged for refresh;
     * the console object stays alive and remains the static instance.
     */
    protected void onClosing(CancelEvent ce) {
        // Must assure that we do a refresh before closing admin console
        this.doesServerNeedRefresh();
        ce.cancel = true;
        this.hide();
        super.onClosing(ce);
    }

    ///////////////////////////////////////////////////////////

    /**
     * Disable commandbar
     */
    private final void initCommandbar() {
        // Redraw is off while the tool states are set and on again at the end, so the bar repaints
        // once.
        commandbar.setRedraw(false);
        commandbar.setEnabled(83, false);

        //Export HTML
        commandbar.setEnabled(14, false);

        //Print
        commandbar.setEnabled(5, false);

        commandbar.setEnabled(0, false);
        commandbar.setEnabled(1, false); //Open + Modify Data

        //Open Report
        commandbar.setEnabled(26, false);

        //PrintPreview
        commandbar.setEnabled(15, false);

        commandbar.setEnabled(61, false); //view new
        commandbar.setEnabled(62, false); //view list
        commandbar.setEnabled(29, false); //view designer
        commandbar.setEnabled(28, false); //view new
        commandbar.setEnabled(30, false); //view groups toggle

        commandbar.setEnabled(92, false); //view nav prev
        commandbar.setEnabled(93, false); //view nav next

        //Print XML
        commandbar.setEnabled(99, false);
        boolean bIsAdmin = AppUIManager.getSession().getRoleInfo().isSystemAdministrator();
        // Tools 101 and 113 are shown and enabled only for system administrators.
        commandbar.setEnabled(101, bIsAdmin);
        commandbar.setVisible(101, bIsAdmin);

        commandbar.setEnabled(113, bIsAdmin);
        commandbar.setVisible(113, bIsAdmin);

        commandbar.setVisible(106, false);
        commandbar.setVisible(104, false); //block
        commandbar.setVisible(105, false); //block

        // These three are shown only for administrators; they stay enabled from the layout, and
        // each invoke method disables its tool after opening the dialog.
        commandbar.setVisible(110, bIsAdmin); //blocking
        commandbar.setVisible(112, bIsAdmin); //deletion mode
        commandbar.setVisible(111, bIsAdmin); //check references

        commandbar.setVisible(107, false);
        commandbar.setVisible(108, false);
        commandbar.setVisible(109, false);

        // as with the other tools of the console, a layout without these tools leaves them out
        if (commandbar.getTool("ToolsBlockAll") != null)
            commandbar.getTool("ToolsBlockAll").setVisible(false);

        // Both tools are looked up by name and hidden only when the layout defines them.
        if (commandbar.getTool("ToolsUnblockAll") != null)
            commandbar.getTool("ToolsUnblockAll").setVisible(false);

        commandbar.setRedraw(true);
    }

    /**
     * update the view when the entity has been changed
     */
    private final void viewpaneEntityChanged(Object sender, ViewEvent e) {
        // Rebuilds the view-list combo whenever the pane's entity changes and then updates the
        // navigation tools.
        boolean bRedraw = ((SSActiveToolBars) commandbar).getRedraw();
        try {
            ((SSActiveToolBars) commandbar).setRedraw(false);
            // The pane is updated first, so the viewer's view info read below reflects the new
            // entity.
            oViewPane.update();

            IAppViewInfo oView = e.viewer.getViewInfo();
            // With no view info the entity is null and the combo is left empty.
            AppEntityInfo oEntity = oView == null ? null : oView.getEntityInfo();

            // rebuild the view list button with the views of the entity
            ISSTool toolBox = commandbar.getTool(62); //view list
            if (toolBox != null) {
                ISSComboBox comboBox = toolBox.getComboBox();
                // Cleared before refilling, so entries from the previous entity never remain.
                comboBox.Clear();
                if (oEntity != null) {
                    IAppViewInfo[] lstEntries = null;
                    AppTreeNode myNode = (AppTreeNode) treeview.getSelectedNode();
                    if (myNode != null && isCustomCodeNode(myNode)) { // Custom Code
                        // For the custom code node the combo lists all custom code views instead
                        // of the entity's views.
                        lstEntries = AppDataViewManager.getAllCustomCodeViews();
                    }

                    if (lstEntries == null) {
                        lstEntries = AppDataViewManager.getViews(oEntity);
                    }

                    if (lstEntries != null) {
                        for (int i = 0; i < lstEntries.length; i++) {
                            comboBox.AddItem(lstEntries[i].toStringEx(), null);
                            short nItem = comboBox.getNewIndex();
                            long nViewID = lstEntries[i].getID().longValue();
                            // The view ID is stored as item data; commandbarExecute reads it back
                            // when the user picks an entry.
                            comboBox.setItemData(nItem, new Variant(nViewID));
                        }

                        //select the item of the current AppViewInfo
                        for (short i = 0; i < lstEntries.length; i++) {
                            // The entry whose ID matches the current view becomes selected; if
                            // none matches, the list index is not set.
                            if (Value.toLong(comboBox.getItemData(i)) == oView.getID().longValue()) {
                                comboBox.setListIndex(i);
                                break;
                            }
                        }
                    }
                }
            }

            // Called directly so navigation and new/delete tools match the new entity without
            // waiting for a separate selection event.
            selectedIdChanged(sender, e);

        }
        finally {
            ((SSActiveToolBars) commandbar).setRedraw(bRedraw);
        }
    }

    protected void invokeSelectiveBlocking() throws Exception {
        // The dialog opens only while tool 110 is enabled, and the tool is disabled once the
        // dialog has been shown.
        if (commandbar.getEnabled(110)) {
            Class xClass = Class.forName("com.hp.itsm.blocking.UIBlockingDialog");
            Constructor[] xConstructor = xClass.getConstructors();
            Method method = xClass.getMethod("show", null);
            // Class.getConstructors returns public constructors in no particular order, so the
            // loaded class is expected to have one public constructor taking the command bar and
            // this form.
            method.invoke(xConstructor[0].newInstance(new Object[] {commandbar, this}), null);
            commandbar.setEnabled(110, false);
            ((SSActiveToolBars) commandbar).setRedraw(true);

        }
    }

    protected void invokeSelectiveDeletion() throws Exception {
        // Same reflective pattern as the blocking dialog, guarded by tool 112, which is disabled
        // once the dialog has been shown.
        if (commandbar.getEnabled(112)) {
            Class xClass = Class.forName("com.hp.itsm.deletion.UIDeletionDialog");
            Constructor[] xConstructor = xClass.getConstructors();
            Method method = xClass.getMethod("show", null);
            method.invoke(xConstructor[0].newInstance(new Object[] {commandbar, this}), null);
            commandbar.setEnabled(112, false);
            ((SSActiveToolBars) commandbar).setRedraw(true);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * marks the role cache unfresh if the roles were modified
     */
    public void doesServerNeedRefresh() {
        // The modified flag is cleared before the cache is marked stale, so each set of role
        // changes triggers one refresh.
        AppSession session = AppWorkflowManager.getCurrentSession();
        if (session.getRolesModified()) {
            session.setRolesModified(false);
            session.setRoleCacheUnfresh();
        }
    }

    // code screen tree
    private static void createCodeTree(AppTreeNode bizRulesParent, boolean bSkipGenericRelations) {
        // Two passes: first every master entity gets a folder recorded by ID in htEntities, then
        // each eligible entity is placed under a master folder or the general group.
        AppEntityInfo[] entities = AppObjectModel.getAllEntities();
        AppTreeNode node;
        AppAbstractInfo[] usedByEntries;
        HashTable htEntities = new HashTable();

        for (int i = 0; i < entities.length; i++) {
            AppEntityInfo entity = entities[i];
            if (entity.isMaster() == true) {
                node = addNode(bizRulesParent, entity.getText(), entity.getIconName());
                htEntities.setValue(entity.getID(), node);
            }
        }

        // A null selection means the general group is always added under a non-null parent.
        AppTreeNode generalGroup = addNode(bizRulesParent, 244514824L, true, null); // general
        // A fixed sorted table node with an empty icon name is placed in the general group.
        addNode(generalGroup, 281478485114974L, new AppSortedTableViewInfo(AppObjectModel.getEntityInfo(new AppOID(281478485114971L))), "", null);

        for (int i = 0; i < entities.length; i++) {
            AppTreeNode bizRulesGroup = null;
            AppEntityInfo entity = entities[i];


            // An entity qualifies if it is shown in the code screen, not abstract, not
            // detail-only, and either passes the custom-entity checks or has one of the listed
            // IDs.
            if (entity.isShowInCodeScreen() && !entity.isAbstract() && !entity.isOnlyDetail() &&
                ((!entity.isCustomEntity() || entity.isCustomEntityActivate() ||
                  (!entity.isInheritedFrom(AppOIDPool.getOID(2918711384L)) && !entity.isCustomCode())) ||
                 (entity.getID().equals(633318698189797L) ||
                  entity.getID().equals(625803273L) ||
                  entity.getID().equals(76990L) ||
                  entity.getID().equals(923336711L) ||
                  entity.getID().equals(889389215L) ||
                  entity.getID().equals(887947265L) ||
                  entity.getID().equals(281479039025312L) ||
                  entity.getID().equals(281478244794379L) ||
                  entity.getID().equals(281478818103408L) ||
                  entity.getID().equals(281478593839115L)))) {

                usedByEntries = entity.getUsedBy();
                boolean moreThanOneAllowed = false;
                long entityId = entity.getID().longValue();

                // In the export tree these three entities are skipped altogether.
                if (bSkipGenericRelations &&
                    (entityId == 633318787187182L || // GenericRelationTypeEntry
                     entityId == 633318787645520L || // GenericRelationGroupEntry
                     entityId == 633318787448912L)) // GenericRelationGroupTypeEntry
                    continue;

                // Fixed placements look up the target master folder; if that entity is not a
                // master, getValue returns null, addNode receives a null parent and the entity is
                // left out.
                if (entityId == 427236L) { //ScPriorityDurationSetting
                    bizRulesGroup = (AppTreeNode) htEntities.getValue(new AppOID(563019801L)); // Servicecall
                }
                else if (entityId == 427239L) { //IncPriorityDurationSetting
                    bizRulesGroup = (AppTreeNode) htEntities.getValue(new AppOID(743309320L)); // Incident
                }
                else if (entityId == 427239L) { //IncPriorityDurationSetting
                    bizRulesGroup = (AppTreeNode) htEntities.getValue(new AppOID(743309320L)); // Incident
                }
                else if (entityId == 281478448218157L) { //ServiceLevel
                    bizRulesGroup = (AppTreeNode) htEntities.getValue(new AppOID(281478453133419L)); // SLA
                }
                else if (entityId == 76759L) { //TelephoneType
                    bizRulesGroup = (AppTreeNode) htEntities.getValue(new AppOID(555155488L)); // Organization
                }
                else if (entityId == 2662137862L) { //FreeDay
                    bizRulesGroup = generalGroup;
                }
                else if (usedByEntries == null || usedByEntries.length == 0) {
                    bizRulesGroup = generalGroup;
                }
                else {
                    // loop all used by entries, check if it is in our hash table, than add it to that group
                    for (int j = 0; j < usedByEntries.length; j++) {
                        AppEntityInfo em = (AppEntityInfo) usedByEntries[j];
                        if (em.isAbstract()) { // we do not allow placement in abstract groups
                            bizRulesGroup = generalGroup;
                        }
                        else if (htEntities.getValue(em.getID()) instanceof AppTreeNode) {
                            if (moreThanOneAllowed == false && bizRulesGroup != null) {
                                moreThanOneAllowed = true;
                            }
                            else {
                                bizRulesGroup = (AppTreeNode) htEntities.getValue(em.getID());
                            }
                        }
                    }
                    if (moreThanOneAllowed) { // more than one reference exists in the hash table, add to generalGroup instead
                        bizRulesGroup = generalGroup;
                    }
                    // it is not a master, but there are master entities using it
                    if (bizRulesGroup == null) {
                        // With no direct master user, users of users are checked the same way:
                        // exactly one master two levels up selects its folder, more than one
                        // selects general.
                        moreThanOneAllowed = false;
                        for (int k = 0; k < usedByEntries.length; k++) {
                            AppEntityInfo em = (AppEntityInfo) usedByEntries[k];
                            AppAbstractInfo[] usedBy2 = em.getUsedBy();

                            if (usedBy2 != null) {
                                for (int z = 0; z < usedBy2.length; z++) {
                                    AppAbstractInfo usedBy2Entity = usedBy2[z];
                                    if (htEntities.getValue(usedBy2Entity.getID()) instanceof AppTreeNode) {
                                        if (moreThanOneAllowed == false && bizRulesGroup != null) {
                                            moreThanOneAllowed = true;
                                        }
                                        else {
                                            bizRulesGroup = (AppTreeNode) htEntities.getValue(usedBy2Entity.getID());
                                        }
                                    }
                                }
                            }
                        }
                        if (moreThanOneAllowed) { // more than one reference exist in the hash table, add to generalGroup instead
                            bizRulesGroup = generalGroup;
                        }
                    }
                    // nothing found, add to general group
                    if (bizRulesGroup == null) {
                        bizRulesGroup = generalGroup;
                    }

                }
                // Entity nodes here get no selection and are still subject to the role check in
                // addNode.
                addNode(bizRulesGroup, entity.getID().longValue(), null);
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////

    public static AppTreeView getExportViewAdminTree() {
        // Builds a standalone tree that is not tied to any console; it uses the export selection
        // and skips the generic relation entities.
        AppTreeView treeNode = new AppTreeView();

        treeNode.setSorted(true);

        treeNode.setHideSelection(false);
        treeNode.setImageList(AppUIManager.getImageList(2));
        treeNode.setLabelEdit(false);
        treeNode.setShowRootLines(false);

        treeNode.setDock(3);
        treeNode.setWidth(200);

        treeNode.setShowContextMenu(false);
        // The returned text folder is not needed here and is discarded.
        buildTree(treeNode, new AppTreeSelection(), true, true);
        return treeNode;
    }

    public static AppTreeView getAuditViewAdminTree() {
        // Builds a fixed audit layout without role checks or selection; folders have null keys,
        // settings nodes have AppOID keys, and empty folders are not pruned.
        Cursor crs = AppCursor.getCurrent();
        AppTreeView treeView = new AppTreeView();
        try {
            Cursor.WAIT.setCurrent();
            treeView.removeAll();
            treeView.beginUpdate();

            AppTreeNode root = new AppTreeNode(null, AppSystem.getVersionInfo().getProductName(), AppVersionInfo.getApplAcronym(), null);
            treeView.addNode(root);

            // business designer
            AppTreeNode business = addAuditNode(root, null, AppUIManager.getLabelText(281478631063553L), getIconForLabel(281478631063553L));
            AppTreeNode actions = addAuditNode(business, null, AppUIManager.getLabelText(2671706115L), getIconForLabel(2671706115L));
            addAuditNode(actions, new AppOID(2720202755L), AppUIManager.getLabelText(2720268301L), null);
            addAuditNode(actions, new AppOID(416361L), AppUIManager.getLabelText(2720071686L), null);
            addAuditNode(business, new AppOID(415961L), null, null);
            addAuditNode(business, new AppOID(281481595191297L), AppUIManager.getLabelText(4025024521L), null);
            addAuditNode(business, new AppOID(281481206431748L), AppUIManager.getLabelText(281481308405948L), null);

            // code
            AppTreeNode code = addAuditNode(root, null, AppUIManager.getLabelText(281478832259074L), getIconForLabel(281478832259074L));
            AppTreeNode aces = addAuditNode(code, null, AppUIManager.getLabelText(281479426868606L), getIconForLabel(281479426868606L));
            addAuditNode(aces, new AppOID(281478807028206L), null, null);
            addAuditNode(aces, new AppOID(281478807028183L), null, null);
            addAuditNode(code, AppAudit.CalculatedFieldSetting, AppUIManager.getLabelText(281484053250781L), null);
            AppTreeNode checklists = addAuditNode(code, null, AppUIManager.getLabelText(281483904942814L), getIconForLabel(281483904942814L));
            addAuditNode(checklists, AppAudit.ClassificationChecklistSetting, AppUIManager.getLabelText(281483905008355L), null);
            addAuditNode(checklists, AppAudit.GeneralChecklistSetting, AppUIManager.getLabelText(281483904942818L), null);
            addAuditNode(checklists, AppAudit.ServiceChecklistSetting, AppUIManager.getLabelText(281483905008351L), null);
            addAuditNode(code, new AppOID(633318814646814L), AppUIManager.getLabelText(633318814646814L), null);
            addAuditNode(code, AppAudit.CodeSetting, AppUIManager.getLabelText(1000073L), null);
            addAuditNode(code, AppAudit.CopyFieldSetting, AppUIManager.getLabelText(281480777629712L), null);
            addAuditNode(code, AppAudit.CustomFieldSetting, AppUIManager.getLabelText(1083310084L), null);
            AppTreeNode dataExchange = addAuditNode(code, null, AppUIManager.getLabelText(4490985475L), getIconForLabel(4490985475L));
            addAuditNode(dataExchange, new AppOID(281478739984466L), null, null);
            addAuditNode(dataExchange, new AppOID(281484122915549L), null, null);
            addAuditNode(dataExchange, new AppOID(381184L), null, null);
            addAuditNode(code, new AppOID(81687L), AppUIManager.getLabelText(81705L), null);
            addAuditNode(code, new AppOID(281479359431141L), null, null);

            // designer
            AppTreeNode designer = addAuditNode(root, null, AppUIManager.getLabelText(281478832259073L), getIconForLabel(281478832259073L));
            addAuditNode(designer, new AppOID(208L), AppUIManager.getLabelText(102160L), null);
            addAuditNode(designer, AppAudit.IconSetting, AppUIManager.getLabelText(281479176585217L), null);
            AppTreeNode texts = addAuditNode(designer, null, AppUIManager.getLabelText(281478465716318L), null);
            // One audit node per text child entity, with the entity's own text and icon since no
            // description or icon is given.
            AppEntityInfo[] children = AppObjectModel.getEntityInfo(new AppOID(281478465716315L)).getChildren();
            for (int i = 0; i < children.length; i++) {
                addAuditNode(texts, children[i].getID(), null, null);
            }
            addAuditNode(designer, AppAudit.SearchSetting, AppUIManager.getLabelText(281479176585220L), null);
            addAuditNode(designer, AppAudit.ShortcutBarSetting, AppUIManager.getLabelText(4787208205L), null);
            addAuditNode(designer, new AppOID(281478530138201L), AppUIManager.getLabelText(1000052L), null);

            // administration
            AppTreeNode administration = addAuditNode(root, null, AppUIManager.getLabelText(281479174160385L), getIconForLabel(281479174160385L));
            AppTreeNode roles = addAuditNode(administration, null, AppUIManager.getLabelText(639827970L), getIconForLabel(639827970L));
            addAuditNode(roles, new AppOID(281481481158663L), null, null);
            addAuditNode(roles, new AppOID(202L), null, null);
            AppTreeNode auditPolicies = addAuditNode(administration, null, AppUIManager.getLabelText(596181004L), getIconForLabel(596181004L));
            addAuditNode(auditPolicies, new AppOID(1053032449L), null, null);
            addAuditNode(auditPolicies, new AppOID(4046520321L), null, null);
            AppTreeNode authorization = addAuditNode(administration, null, AppUIManager.getLabelText(281479174160387L), getIconForLabel(281479174160387L));
            addAuditNode(authorization, new AppOID(281481099018241L), AppUIManager.getLabelText(555679767L), null);

            // control panel
            AppTreeNode controlPanel = addAuditNode(root, null, AppUIManager.getLabelText(281478832259075L), getIconForLabel(281478832259075L));
            addAuditNode(controlPanel, AppAudit.GeneralSettingsSetting, AppUIManager.getLabelText(155817L), "GeneralSettings");
            addAuditNode(controlPanel, new AppOID(281480198029313L), null, null);
            addAuditNode(controlPanel, AppAudit.RegionalSettingsSetting, AppUIManager.getLabelText(1000117L), "Localization");
            addAuditNode(controlPanel, AppAudit.AttachmentSettingsSetting, AppUIManager.getLabelText(281479345733635L), "AttachmentSettings");
            addAuditNode(controlPanel, AppAudit.SDPasswordSettingsSetting, AppUIManager.getLabelText(281483750408194L), "Authorization");
            addAuditNode(controlPanel, AppAudit.AcesSettingsSetting, AppUIManager.getLabelText(281479476020624L), "aces");
            IAppCartridge[] cartridges = AppCartridgeManager.getAllCartridges();
            // Each cartridge's extensions appear under the control panel, keyed by their label ID
            // with their own text and icon.
            for (int i = 0; i < cartridges.length; i++) {
                AppExtenderInfo[] extensions = cartridges[i].getExtensions();
                if (extensions != null) {
                    for (int j = 0; j < extensions.length; j++) {
                        addAuditNode(controlPanel, new AppOID(extensions[j].getLabelID()), extensions[j].getText(), extensions[j].getIconName());
                    }
                }
            }

            // deletion
            AppTreeNode deletionRoot = new AppTreeNode(null, AppSystem.getVersionInfo().getProductName() + " - deletion", AppVersionInfo.getApplAcronym(), null);
            // A separate top-level root holds the deletion-related audit nodes.
            treeView.addNode(deletionRoot);
            addAuditNode(deletionRoot, new AppOID(555155499L), AppUIManager.getLabelText(633318770868303L), null);
            addAuditNode(deletionRoot, AppAudit.ItemsDeletionSetting, AppUIManager.getLabelText(70821L), null);

            // SP
            AppTreeNode spRoot = new AppTreeNode(null, AppUIManager.getCaptionText(281481355985084L, false), AppVersionInfo.getApplAcronym(), null);
            treeView.addNode(spRoot);
            try {
                // Class.forName throws ClassNotFoundException when the class is absent, so the SP
                // nodes are skipped but the already added spRoot stays as an empty top-level node.
                if (Class.forName("com.hp.itsm.common.ui.sp.UISPViewSettingsViewInfo") != null) {
                    AppTreeNode spRoles = addAuditNode(spRoot, null, AppUIManager.getLabelText(639827970L), getIconForLabel(639827970L));
                    addAuditNode(spRoles, new AppOID(281481481158664L), null, null);
                    addAuditNode(spRoles, AppAudit.SPMailSettingsSetting, null, null);
                    AppTreeNode spCode = addAuditNode(spRoot, null, AppUIManager.getLabelText(281478832259074L), getIconForLabel(281478832259074L));
                    addAuditNode(spCode, AppAudit.SPTemplateSetting, AppUIManager.getLabelText(281481384558595L), getIconForLabel(281481384558595L));
                    AppTreeNode spDesigner = addAuditNode(spRoot, null, AppUIManager.getLabelText(281478832259073L), getIconForLabel(281478832259073L));
                    addAuditNode(spDesigner, AppAudit.SPViewSetting, AppUIManager.getLabelText(281481370468353L), getIconForLabel(281481370468353L));
                    addAuditNode(spDesigner, AppAudit.SPViewSettingsSetting, AppUIManager.getLabelText(281481384558596L), getIconForLabel(281481384558596L));
                    AppTreeNode spPanel = addAuditNode(spRoot, null, AppUIManager.getLabelText(281483750408197L), getIconForLabel(281483750408197L));
                    addAuditNode(spPanel, AppAudit.SPPasswordSetting, AppUIManager.getLabelText(281483750408194L), "Authorization");
                }
            }
            catch (ClassNotFoundException ex) {
                // SP package not installed
            }

            // The tree is expanded, sorted after endUpdate, and returned; the cursor is restored
            // in finally.
            treeView.expandAll();
            treeView.endUpdate();
            treeView.setSorted(true);
            return treeView;
        }
        finally {
            crs.setCurrent();
        }
    }

    public void setStatusText(String text) {
        // Writes to the first status panel; updateListView passes null when no node is given.
        statusbar.getPanels()[0].setText(text);
    }

    /**
     * Filters the export tree: folder and view nodes pass when their label is in selectedIds or
     * selectedSpIds, and entity nodes pass unless banned.
     */
    static class AppTreeSelection {
        AppHashTable selectedIds = new AppHashTable();
        AppHashTable selectedSpIds = new AppHashTable();
        AppHashTable bannedEntities = new AppHashTable();

        public AppTreeSelection() {
            // Labels are stored as AppOID keys with null values, so only key presence matters.
            this.selectedIds.put(new AppOID(281482637017105L), null); //report
            this.selectedIds.put(new AppOID(281478631063553L), null); //business designer

            this.selectedIds.put(new AppOID(4025024521L), null);
            this.selectedIds.put(new AppOID(281481308405948L), null);
            this.selectedIds.put(new AppOID(415961L), null);

            this.selectedIds.put(new AppOID(2671706115L), null);
            this.selectedIds.put(new AppOID(2720268301L), null);
            this.selectedIds.put(new AppOID(2720071686L), null);

            this.selectedIds.put(new AppOID(281478832259074L), null); //Code
            this.selectedIds.put(new AppOID(281479426868606L), null);
            this.selectedIds.put(new AppOID(281478807028183L), null);
            this.selectedIds.put(new AppOID(281478807028206L), null);
            this.selectedIds.put(new AppOID(81705L), null);
            this.selectedIds.put(new AppOID(281480777629712L), null);
            this.selectedIds.put(new AppOID(1083310084L), null);
            this.selectedIds.put(new AppOID(4490985475L), null);
            this.selectedIds.put(new AppOID(281484122915549L), null);
            this.selectedIds.put(new AppOID(281478739984466L), null);
            this.selectedIds.put(new AppOID(381184L), null);
            this.selectedIds.put(new AppOID(1000073L), null);
            this.selectedIds.put(new AppOID(633318814646814L), null);

            this.selectedIds.put(new AppOID(281483904942814L), null); //Checklist
            this.selectedIds.put(new AppOID(281483905008349L), null); //General Checklist

            this.selectedIds.put(new AppOID(281478832259073L), null); //Designer
            this.selectedIds.put(new AppOID(102160L), null); //Form
            this.selectedIds.put(new AppOID(1000052L), null); //View

            this.selectedIds.put(new AppOID(281479174160385L), null); //Administration
            this.selectedIds.put(new AppOID(639827970L), null); //Roles
            this.selectedIds.put(new AppOID(281481481158663L), null);
            this.selectedIds.put(new AppOID(202L), null);

            this.selectedIds.put(new AppOID(596181004L), null);
            this.selectedIds.put(new AppOID(3983933465L), null); //AuditPolicies
            this.selectedIds.put(new AppOID(281479174160387L), null); //Authorization
            this.selectedIds.put(new AppOID(555679767L), null); //RequiredFields Setting

            this.selectedIds.put(new AppOID(281478832259075L), null); //Control Panel
            // These entity IDs are banned, so allowEntity rejects them even when their parent
            // folder passes.
            this.bannedEntities.put(new AppOID(4046520321L), null);
            this.bannedEntities.put(new AppOID(281481144696833L), null);
            this.bannedEntities.put(new AppOID(281478464602119L), null);

        }

        public boolean allowEntity(AppEntityInfo entity) {
            // An unknown (null) entity is rejected.
            return entity != null ? !bannedEntities.containsKey(entity.getID()) : false; //unknown entity: false
        }

        /**
         * selectedSpIds is also consulted, though the constructor adds nothing to it.
         */
        public boolean contains(AppOID label) {
            if (this.selectedIds.containsKey(label)) {
                return true;
            }
            if (this.selectedSpIds.containsKey(label)) {
                return true;
            }
            return false;
        }

        public boolean contains(long label) {
            return this.contains(new AppOID(label));
        }

    }

    //////////////////////////////////////////////////////////////////////////////////////////////////

    private interface IFilteredView {

        /**
         * May return null when the FilteredView was built with a non-positive attribute.
         */
        public AppOID getAttribute();

        public AppOID getFilteredValue();

        public AppEntityInfo getEntityInfo();
    }

    /**
     * view on an entity, filtered by an attribute value
     */
    private static class FilteredView implements IFilteredView {
        /**
         * The class entity resolved from the label; null if the label is not an entity, in which
         * case addNode skips the filtered node.
         */
        private final AppEntityInfo entity;
        private final AppOID attribute;
        private final AppOID filteredValue;

        public AppOID getAttribute() {
            return attribute;
        }

        public AppOID getFilteredValue() {
            return filteredValue;
        }

        /**
         * @param classLabel - label, as the corresponding class should be retrieved
         * @param attribute - attribute to filter on (field of the mappedEntity),
         * @param mappedEntity - entity, this is points to
         */
        public FilteredView(long classLabel, long attribute, long mappedEntity) {
            entity = AppObjectModel.getEntityInfo(new AppOID(classLabel));
            // Non-positive attributes become null, for example FilteredView(label, 0, id) filters
            // by value only.
            this.attribute = attribute > 0 ? new AppOID(attribute) : null;
            filteredValue = new AppOID(mappedEntity);
        }

        public AppEntityInfo getEntityInfo() {
            return entity;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////

    private static class ListItem extends com.ms.wfc.ui.ListItem {
        /**
         * Keeps its tree node so activation can select it; image and text are copied once when the
         * item is created.
         */
        public final TreeNode node;

        ListItem(TreeNode node) {
            this.node = node;
            this.setImageIndex(node.getImageIndex());
            this.setText(node.getText());
        }
    }

    ////////////////////////////////////////////////////////////////

    /**
     * Dummy View Info to activate on demand
     */
    public static class DummyViewInfo extends AppAbstractViewInfo {

        /**
         * Placeholder view info used to clear the pane; its type 8 disables several tools in
         * viewpaneViewerChanged.
         */
        public DummyViewInfo() {
            super(new AppOID(2L), new AppOID(4553900034L), AppUIManager.getSession().getRoleInfo());
        }

        public boolean validate() {
            return true;
        }

        public int getType() {
            return 8;
        }

        public static class TypeInfo extends AppAbstractViewInfo.TypeInfo {
            private static Class clz;

            public Class getViewerClass() {
                // The viewer class is loaded once and cached; classForName turns a missing class
                // into a NoClassDefFoundError.
                return clz != null ? clz : (clz = classForName("com.hp.ifc.ui.cpl.AppAdministratorConsole$DummyViewer"));
            }
        }
    }

    public static class DummyViewer extends AppAbstractView {
        private IAppViewInfo viewInfo;

        /**
         * All lifecycle methods are empty, so showing this viewer leaves the pane blank.
         */
        public void load() {
        }

        public void reload() {
        }

        public void clearAll() {
        }

        public void setViewInfo(IAppViewInfo viewInfo) {
            this.viewInfo = viewInfo;
        }

        public IAppViewInfo getViewInfo() {
            return viewInfo;
        }

        public void refresh() {
        }

        public DummyViewer() {
        }


    }


    /**
     * Disposes the command bar and the form.
     */
    public void dispose() {
        ((AxHost) this.commandbar).dispose();
        // The command bar's ActiveX host is disposed before the form.
        super.dispose();
    }

    /**
     * Lazily filled class caches used by the reflective calls in commandbarExecute and
     * checkReferences.
     */
    private static Class appOidClass, appSrvDispatchClass;


    private static Class classForName(String name) {
        Class clz = null;
        try {
            clz = Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            // Wraps the checked exception in an error, so callers need no try block.
            throw new NoClassDefFoundError(ex.getMessage());
        }
        return clz;

    }


    /**
     * Creates the report folder under the output folder, asks the server to run a references
     * report, writes it to a timestamped HTML file and opens it through the Windows shell.
     */
    protected void checkReferences(String folder) throws IOException {
        // create the report name
        File outputDir = new File(AppUIManager.getOutputFolder());
        File reportFolder = new File(outputDir, folder);

        if (reportFolder.exists() == false) {
            // mkdir creates only the last directory level and its result is not checked; a failure
            // shows up as an IOException from FileOutputStream below.
            reportFolder.mkdir();
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd-HH.mm.ss");
        // The name has second resolution, so two reports started in the same second write to the
        // same file.
        String fileName = format.format(new Date()) + ".html";
        File reportFile = new File(reportFolder, fileName);
        IAppSrvDispatch dispatch = (IAppSrvDispatch) AppORB.proxyOf(appSrvDispatchClass != null ? appSrvDispatchClass : (appSrvDispatchClass = classForName("com.hp.ifc.bus.ps.IAppSrvDispatch")));
        // The report comes back as a String from the server dispatcher; the dispatcher class
        // object is cached in appSrvDispatchClass.
        String report = (String) dispatch.invoke("com.hp.itsm.srv.ReferencesAuditor", "run", null);

        // The writer uses the platform default encoding.
        Writer fileWriter = new OutputStreamWriter(new FileOutputStream(reportFile));
        fileWriter.write(report);
        fileWriter.close();
        // open the report
        SHELLEXECUTEINFO sei = new SHELLEXECUTEINFO();
        sei.hwnd = this.getHandle();
        sei.lpVerb = "open";
        sei.lpFile = reportFile.getAbsolutePath();
        sei.nShow = 10; // SW_SHOWDEFAULT
        // The shell opens the file with the handler registered for HTML files, using this form's
        // window handle as owner.
        Shell32.ShellExecuteEx(sei);
    }

}
