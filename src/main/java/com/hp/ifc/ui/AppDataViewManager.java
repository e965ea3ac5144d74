/*
 * Keeps one process-wide registry of data view definitions and decides which view a user sees for
 * each entity. A static block creates the single instance and runs init, which registers clones of
 * the views held by AppViews as system views, keeps the custom code views in a separate table, and
 * then loads user views and last-view choices from a per-user file. Every public method is static
 * and works on that instance's tables. htAllViews holds the live view objects, while htSystemViews
 * and htUserViews only mark IDs, so a view whose ID is in both counts as customized. setCurrent
 * records the current, prior and per-entity last views, and save writes user views, last views and
 * the current view back to the file that init reads.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.rep.IAppInfo;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.rep.views.AppTreeViewInfo;
import com.hp.ifc.rep.views.AppViews;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.AppCustomCodeCategoryViewInfo;
import com.hp.ifc.ui.cpl.AppCustomCodeTypeViewInfo;
import com.hp.ifc.ui.cpl.AppCustomCodeViewInfo;
import com.hp.ifc.ui.cpl.AppDataBaseRuleCategoryViewInfo;
import com.hp.ifc.ui.cpl.AppDatabaseRuleViewInfo;
import com.hp.ifc.ui.cpl.AppUIRuleCategoryViewInfo;
import com.hp.ifc.ui.cpl.AppUIRuleViewInfo;
import com.hp.ifc.ui.cpl.UICustomFieldsTableViewInfo;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppHashTable;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.rscman.AppResourceManager;
import com.hp.ifc.wf.AppEntityHome;
import com.ms.wfc.io.File;
import com.ms.wfc.util.HashTable;
import com.ms.wfc.util.IEnumerator;
import com.ms.wfc.util.List;
import com.ms.wfc.util.Utils;

import java.util.Enumeration;

/**
 This class acts as a factory for AppDataViewer objects giving out the
 appropriate objects and keeping track of which user has what data views. It
 also defines critical vars such as which view is active and visible.
 */
public final class AppDataViewManager
{
    /* all the data viewers */
    private final HashTable htAllViews; // IAppViewInfo
    /* last active view for each entity */
    private final HashTable htLastViews;
    /* views loaded from the database */
    private final AppHashTable htSystemViews; // IAppViewInfo
    /* views loaded from a user defined file */
    private final AppHashTable htUserViews; // IAppViewInfo

    /**
     * Set by setCurrent to the view that was current before the latest non-null call, and read
     * through getPrior.
     */
    private IAppViewInfo oPriorView = null;
    /**
     * Holds the view last passed to setCurrent with a non-null argument, and init restores it from
     * the "CurrentView" entry. save does not read this field; it stores the view shown in the
     * console's view pane instead.
     */
    private IAppViewInfo oCurrentView = null;

    /**
     * Path of the per-user view file, built in the constructor as the user folder followed by
     * Views.DAT. save deletes and rewrites it, init reads it, and exportCustomerView refuses to
     * write to it.
     */
    private final String filename;

    /**
     * The single instance created in the static block. Every static method reaches the tables
     * through it, so none of them can work before the block assigns it.
     */
    private final static AppDataViewManager self;

    /**
     * Custom code views filled by init. The register methods check this table before storing a
     * view in htAllViews, and getView falls back to it when htAllViews has no entry for an ID.
     */
    private final AppHashTable htCustomCodeViews;//IAppViewInfo

    public final static String REVISION = "$Revision: 94 $";

    /**
     * The instance is assigned before init runs because init and the register methods all
     * dereference self. Any Throwable from init is only logged, so the manager keeps whatever
     * views were registered before the failure.
     */
    static
    {
        AppLog.log("GUI", "Starting DataViewManager...");
        self = new AppDataViewManager();
        try
        {
            init();
            AppLog.log("GUI", "DataViewManager started.");

        }
        catch (Throwable thr)
        {
            AppLog.log("Loading views", thr);
        }
    }

    protected boolean mustBeSorted()
    {
        return true;
    }

    /**
     Registers the given view as a system view.
     */
    public static final void registerSystemView(IAppViewInfo oViewInfo)
    {
        // Null views and views that fail validate are ignored without notice.
        if ((oViewInfo != null) && (oViewInfo.validate()))
        {
            // Only the key matters here: the null value marks membership, which isSystemView and
            // isCustomized test. The ID is marked even for a custom code view, which then counts
            // as a system view.
            self.htSystemViews.put(oViewInfo.getID(), null);

            // if it is custom code view, don't registe it
            if (!self.htCustomCodeViews.containsKey(oViewInfo.getID()))
            {
                // setValue replaces any earlier entry under the same ID, so registering a system
                // view again overwrites a user copy already in htAllViews, while htUserViews still
                // lists the ID.
                self.htAllViews.setValue(oViewInfo.getID(), oViewInfo);
            }
        }
    }

    /**
     * Returns null when the view or its type info is missing.
     */
    public static final Class getViewerClass(IAppViewInfo oViewInfo)
    {
        if (oViewInfo != null && oViewInfo.getViewTypeInfo() != null)
        {
            return oViewInfo.getViewTypeInfo().getViewerClass();
        }
        return null;
    }

    /**
     * Creates a new viewer through the no-argument constructor of the class from getViewerClass.
     * Any failure, including a null class, shows a message box with the view's name and type, and
     * then null is returned.
     */
    public static final IAppDataViewer getViewer(IAppViewInfo viewInfo)
    {
        try
        {
            return (IAppDataViewer) getViewerClass(viewInfo).newInstance();
        }
        catch (Throwable thr)
        {
            AppUIManager.showMessageBox(4781375495L, viewInfo.toString(),
                    16, viewInfo.getType() + "");
        }
        return null;
    }

    /**
     Persist all the data views
     */
    public static final void save()
    {
        // The old file is deleted first so the new resource manager starts empty. It then receives
        // a "CurrentView" ID, one "LastView:" entry per remembered view, and each user view stored
        // under its ID string.
        if (File.exists(self.filename))
        {
            File.delete(self.filename);
        }
        AppResourceManager rsrcManager = AppResourceManager.create(self.filename, true);

        // Without a console, or without a viewer in its view pane, no "CurrentView" entry is
        // written.
        AppConsole oConsole = AppConsole.getInstance();
        if (oConsole != null)
        {
            IAppDataViewer oCurrentViewer = oConsole.getViewPane().getViewer();
            if (oCurrentViewer != null)
            {
                if (oCurrentViewer.getViewInfo() != null)
                    rsrcManager.setProperty("CurrentView", oCurrentViewer.getViewInfo().getID());
            }
        }

        // htLastViews maps entity IDs to view IDs, so these are view IDs. Each one is resolved
        // through getView, and IDs with no live view are skipped.
        AppOID[] objIDs = (AppOID[]) self.htLastViews.getValues(AppOID.class);

        for (int i = 0; i < objIDs.length; i++)
        {
            IAppViewInfo oViewInfo = getView(objIDs[i]);
            // Custom code views are stored under one pooled key rather than their entity ID, the
            // same key setCurrent uses. If several are remembered, the last one written under that
            // key wins.
            if (oViewInfo != null)
            {
                //for Custom code, save to one name
                if (self.htCustomCodeViews.containsKey(oViewInfo.getID()))
                    rsrcManager.setProperty("LastView:" + AppOIDPool.getOID(633318814646814L),
                            oViewInfo.getID());
                else
                    rsrcManager.setProperty("LastView:" + oViewInfo.getEntityInfo().getID(),
                            oViewInfo.getID());
            }
        }

        //Preserves user views, no validation is done.
        Enumeration enUser = self.htUserViews.keys();
        // Each user view is written as an object under its ID string. init finds these entries by
        // their IAppViewInfo type, not by their names. IDs whose view has left htAllViews are
        // skipped.
        while (enUser.hasMoreElements())
        {
            AppOID oID = (AppOID) enUser.nextElement();
            IAppViewInfo oUserViewInfo = (IAppViewInfo) self.htAllViews.getValue(oID);
            if (oUserViewInfo != null)
            {
                String sKey = oID.toString();
                rsrcManager.setProperty(sKey, oUserViewInfo);
            }
        }
        rsrcManager.save();
    }

    /**
     * Customizing needs three things: the view is customizable (a null view counts as
     * customizable), the role may define views, and either the role may customize system views or
     * the view is only a user view. For example, if defineViewsAllowed is true and
     * customizeSystemViewsAllowed is false, a system view is refused but a customizable view that
     * exists only as a user view is allowed.
     */
    public static boolean customizeViewAllowed(IAppViewInfo oViewInfo)
    {
        AppRoleInfo oRoleInfo = AppUIManager.getSession().getRoleInfo();
        boolean bUserView = (oViewInfo != null)
                && (!isCustomized(oViewInfo)) && (!isSystemView(oViewInfo));
        boolean bCanCustomize = false;
        bCanCustomize = (oViewInfo == null) ? true : oViewInfo.isCustomizable();
        return bCanCustomize && oRoleInfo.defineViewsAllowed()
                && (oRoleInfo.customizeSystemViewsAllowed() || bUserView);

    }

    /**
     * A customized view is a system view overridden by a user copy, so its ID is in both the
     * system and the user set. This happens when init loads the copy from the view file or
     * registerUserView stores it.
     */
    public static final boolean isCustomized(IAppViewInfo viewInfo)
    {
        return isSystemView(viewInfo) && isUserView(viewInfo);
    }

    /**
     * Throws on a null viewInfo, because getID is called on it directly.
     */
    public static final boolean isUserView(IAppViewInfo viewInfo)
    {
        return self.htUserViews.containsKey(viewInfo.getID());
    }

    /**
     * Applies role access checks to system views.
     */
    public static final IAppViewInfo[] getViews(AppEntityInfo oInfo)
    {
        return getViews(oInfo, true);
    }

    /**
     * Scans every view in htAllViews and keeps the views whose entity equals oInfo. A match is
     * kept if the role can access it, if it is not a system view, or if bApplyAccess is false, so
     * user views skip the role check. An exception from one view is logged and that view is
     * skipped. The method returns null only for a null entity, and otherwise an array that may be
     * empty, in the hash table's order.
     */
    public static final IAppViewInfo[] getViews(AppEntityInfo oInfo, boolean bApplyAccess)
    {
        if (oInfo != null)
        {
            List oList = new List(10, 5);
            IEnumerator enKeys = self.htAllViews.getValueEnumerator();
            while (enKeys.hasMoreItems())
            {
                IAppViewInfo oViewInfo = (IAppViewInfo) enKeys.nextItem();
                try
                {
                    if (Utils.equals(oViewInfo.getEntityInfo(), oInfo))
                    {
                        if (AppUIManager.getSession().getRoleInfo().accessToView(oViewInfo)
                                || !isSystemView(oViewInfo)
                                || bApplyAccess == false)
                        {
                            oList.addItem(oViewInfo);
                        }
                    }
                }
                catch (Exception e)
                {
                    AppLog.log("GUI", e);
                }
            }
            return (IAppViewInfo[]) oList.getAllItems(IAppViewInfo.class);
        }
        return null;
    }

    /**
     * Returns the contents of the separate custom code table, which is held apart from htAllViews.
     */
    public static final IAppViewInfo[] getAllCustomCodeViews()
    {
        return (IAppViewInfo[]) self.htCustomCodeViews.getValueList(
                IAppViewInfo.class);
    }

    /**
     Export the view to the given file path. The file path cannot be the same
     as the system file path where the Views get saved (user folder/Views.DAT)
     @param fullFilePath If fullFilePath is equal to the system path for the
     view resource file, this method will warn the user that they must choose a
     different file path. If the view param is null, no export is done.
     @param view IAppViewInfo object to export.
     */
    public static final void exportCustomerView(String fullFilePath, IAppViewInfo view)
    {
        // Null arguments are ignored, so the later null check on view cannot fail.
        if (fullFilePath == null || view == null)
        {
            return;
        }
        // Only the exact path string is compared with the view file path before the error box is
        // shown.
        if (self.filename.equals(fullFilePath))
        {
            AppUIManager.showErrorBox(new AppException(633318790791682L));
            return;
        }
        // Deleting an existing target lets getFresh start from an empty file. The file then holds
        // only this view under its ID string, the same layout save uses for user views, which
        // importCustomerView can read back.
        if (File.exists(fullFilePath))
        {
            File.delete(fullFilePath);
        }
        try
        {
            AppResourceManager rsrcManager = AppResourceManager.getFresh(fullFilePath);
            if (view != null)
            {
                rsrcManager.setProperty(view.getID().toString(), view);
                rsrcManager.save();
            }
        }
        catch (Exception ex)
        {
            // Any failure while creating or saving the file shows a generic error box. The
            // exception itself is neither shown nor logged.
            AppUIManager.showErrorBox(new AppException(633318790791697L));
        }
    }

    /**
     * Only creates empty tables with initial capacities, which are sizing hints, and fixes the
     * view file path. All loading is done by init.
     */
    private AppDataViewManager()
    {
        this.htAllViews = new HashTable(50);
        this.htLastViews = new HashTable(10);
        this.htSystemViews = new AppHashTable(50);
        this.htUserViews = new AppHashTable(10);
        this.htCustomCodeViews = new AppHashTable(5);

        this.filename = AppSystem.getUserFolder() + "Views.DAT";
    }

    /**
     * Looks for a per-entity override in the user resources under "QuickFindView." followed by the
     * entity ID's long value, so an entity with ID 42 uses the key "QuickFindView.42". If nothing
     * is stored, or the stored ID no longer resolves through getView, the method falls back to
     * getFindView.
     */
    public static IAppViewInfo getFindViewQuickFind(AppEntityInfo pEntInfo)
    {
        IAppViewInfo oViewFound = null;
        AppResourceManager oRsrcManager = AppUIManager.getUserResources();
        if (oRsrcManager != null && pEntInfo != null)
        {
            AppOID viewId = (AppOID) oRsrcManager.getProperty("QuickFindView." + pEntInfo.getID().
                    longValue());
            if (viewId != null)
            {
                oViewFound = AppDataViewManager.getView(viewId);
            }
        }

        if (oViewFound == null)
            return AppDataViewManager.getFindView(pEntInfo);
        else
            return oViewFound;
    }

    /**
     * Stores the override that getFindViewQuickFind reads. Nothing happens if an argument or the
     * user resources is null, and the stored ID is not checked against the registered views.
     */
    public static void setFindViewQuickFind(AppEntityInfo pEntInfo, AppOID pViewID)
    {
        AppResourceManager oRsrcManager = AppUIManager.getUserResources();
        if (oRsrcManager != null && pEntInfo != null && pViewID != null)
        {
            oRsrcManager.setProperty("QuickFindView." + pEntInfo.getID().longValue(), pViewID);
        }
    }

    /**
     * Collects the distinct entities that have a view this user may see. The role must allow the
     * view or the view must not be a system view, the role must show its entity in the console,
     * and the entity's home must allow viewing. A temporary table keyed by entity ID removes
     * duplicates, so the result follows that table's order, not the order of the views.
     */
    public static final AppEntityInfo[] getEntities()
    {
        HashTable htEntities = new HashTable(50);
        IEnumerator enKeys = self.htAllViews.getValueEnumerator();
        while (enKeys.hasMoreItems())
        {
            IAppViewInfo oViewInfo = (IAppViewInfo) enKeys.nextItem();
            if (AppUIManager.getSession().getRoleInfo().accessToView(oViewInfo)
                    || !isSystemView(oViewInfo))
            {
                if (AppUIManager.getSession().getRoleInfo().isShowInConsole(oViewInfo.getEntityInfo()))
                {
                    AppEntityHome oHome = AppUIManager.getEntityHome(
                            oViewInfo.getEntityInfo().getID());
                    if (oHome != null && oHome.viewAllowed())
                    {
                        AppAbstractInfo oInfo = oViewInfo.getEntityInfo();
                        if (!htEntities.containsKey(oInfo.getID()))
                        {
                            htEntities.setValue(oInfo.getID(), oInfo);
                        }
                    }
                    else
                    {
                        // Views whose entity has no home, or whose home forbids viewing, are only
                        // traced to debug output.
                        AppDebug.println("View: " + oViewInfo.toString()
                                + ", " + oViewInfo.getType());
                    }
                }
            }
        }

        return (AppEntityInfo[]) htEntities.getValues(AppEntityInfo.class);
    }

    /**
     * Removes the view from htAllViews and the user set but leaves its ID in htSystemViews, so
     * isSystemView still reports true for it afterwards.
     */
    public static final void unRegisterView(IAppViewInfo pView)
    {
        if (pView != null && self.htAllViews.containsKey(pView.getID()))
        {
            self.htAllViews.removeValue(pView.getID());
        }
        unRegisterUserView(pView);
    }

    /**
     * Marks the ID as a user view before storing the view, so an ID that is already a system view
     * becomes customized. Null views and views that fail validate are ignored.
     */
    static final void registerUserView(IAppViewInfo oViewInfo)
    {
        if ((oViewInfo != null) && (oViewInfo.validate()))
        {
            AppOID objId = oViewInfo.getID();
            self.htUserViews.put(objId, null);

            // if it is custom code view, don't registe it
            if (!self.htCustomCodeViews.contains(objId))
            {
                // Replaces any system copy in htAllViews; clearUserView can later put back a fresh
                // copy from AppViews.
                self.htAllViews.setValue(objId, oViewInfo);
            }

            AppDebug.println("This UserView is "
                    + (isCustomized(oViewInfo) ? "customized" : "not customized"));
        }
    }

    /**
     * Undoes a user view. A view that is only a user view, or whose ID is found by contains on the
     * custom code table, is dropped from htAllViews. A customized system view is instead replaced
     * by a validated clone of the AppViews definition. If AppViews has no such view, or the clone
     * is invalid or cannot be made, the user copy stays in htAllViews although its ID is no longer
     * marked as a user view.
     */
    static final void clearUserView(IAppViewInfo oViewInfo)
    {
        AppOID objID = oViewInfo.getID();
        self.htUserViews.remove(objID);

        if (!isSystemView(oViewInfo) || self.htCustomCodeViews.contains(objID))
        {
            self.htAllViews.removeValue(objID);
        }
        else
        {
            // restore the original system view
            try
            {
                if (AppViews.getView(objID) != null)
                {
                    IAppViewInfo oCrtInfo = (IAppViewInfo) AppViews.getView(objID).clone();
                    if (oCrtInfo.validate())
                    {
                        self.htAllViews.setValue(objID, oCrtInfo);
                    }
                }
            }
            catch (CloneNotSupportedException e)
            {

            }
        }
    }

    /**
     * htAllViews is checked first, so a custom code view is found in its own table only when
     * htAllViews has no entry under that ID.
     */
    public static final IAppViewInfo getView(AppOID id)
    {
        IAppViewInfo oViewInfo = (IAppViewInfo) self.htAllViews.getValue(id);
        if (oViewInfo == null)
        {
            // the view may be a custom code view
            oViewInfo = (IAppViewInfo) self.htCustomCodeViews.get(id);
        }
        return oViewInfo;
    }

    /**
     * Finds the first view in htAllViews whose display string matches the name, ignoring case and
     * surrounding whitespace. Custom code views held only in their own table are not searched. If
     * two views share a name, the one met first in enumeration order is returned.
     */
    public static final IAppViewInfo getView(String pViewName)
    {
        IAppViewInfo[] oAllViews = getAllViews();

        if (pViewName == null || oAllViews == null)
        {
            return null;
        }

        for (int i = 0; i < oAllViews.length; i++)
        {
            if (oAllViews[i].toString().trim().equalsIgnoreCase(pViewName.trim()))
            {
                return oAllViews[i];
            }
        }
        return null;
    }

    /**
     * Picks a table view for the entity in four steps. First comes the role's configured default
     * view if it is a table view. Next comes the first table view from getViews. Then, for code or
     * detail-only entities whose parent's ID is not 2, a clone of the parent's default view aimed
     * at this entity is used. Last, a view is generated from the entity's attributes. Steps three
     * and four register what they build, so a later call can find it in step two.
     */
    public static final AppTableViewInfo getDefaultView(AppEntityInfo oEntityInfo)
    {
        IAppViewInfo oViewInfo = null;
        AppOID oDefaultViewID = AppUIManager.getSession().getRoleInfo().getDefaultView(
                oEntityInfo);
        if (oDefaultViewID != null)
        {
            oViewInfo = AppDataViewManager.getView(oDefaultViewID);
            if (oViewInfo != null && oViewInfo instanceof AppTableViewInfo)
            {
                return (AppTableViewInfo) oViewInfo;
            }
        }
        AppTableViewInfo oDefaultViewInfo = null;
        IAppViewInfo[] oViewInfoList = getViews(oEntityInfo);
        if (oViewInfoList != null && oViewInfoList.length > 0)
        {
            for (int i = 0; i < oViewInfoList.length; i++)
            {
                oViewInfo = oViewInfoList[i];
                if (oViewInfo instanceof AppTableViewInfo)
                {
                    oDefaultViewInfo = (AppTableViewInfo) oViewInfo;
                    break;
                }

            }
        }

        if (oDefaultViewInfo == null && (oEntityInfo.isCode() || oEntityInfo.isOnlyDetail()))
        {
            // Create a view only if a parent exists.
            if (oEntityInfo.getInheritedFromInfo() != null)
            {
                if (oEntityInfo.getInheritedFromInfo().getID().longValue() != 2L)
                {
                    try
                    {
                        // The parent's default view is built by this same method, so the recursion
                        // climbs the inheritance chain until an ancestor yields a table view or a
                        // generated one.
                        oDefaultViewInfo = (AppTableViewInfo) getDefaultView(oEntityInfo.
                                getInheritedFromInfo()).clone(oEntityInfo);
                        if (oDefaultViewInfo != null)
                        {
                            AppOID entID = oDefaultViewInfo.getEntityInfo().getID();

                            // these entities get their derived view registered only, not saved
                            if (entID.equals(281482755375112L)
                                    || entID.equals(281482755375133L)
                                    || entID.equals(281482755375126L)
                                    || entID.equals(281482755375119L)
                                    || entID.equals(281482755375140L)
                                    || entID.equals(281482755375147L))
                            {
                                // These views go only to registerSystemView and are not passed to
                                // AppViews, so they exist only in this manager's tables.
                                AppDataViewManager.registerSystemView(oDefaultViewInfo);
                            }
                            else
                            {
                                // saveView(true) stores the view through AppViews and then
                                // registers it. If that fails, an error box is shown and the view
                                // is still returned, but it is not registered.
                                AppDataViewManager.saveView(true, oDefaultViewInfo);
                            }
                        }
                    }
                    catch (CloneNotSupportedException ex)
                    {
                    }
                }
            }
        }

        // Fields are added in this order: the functional ID attribute, the default show attribute,
        // the remaining qualifying attributes in declaration order, and finally the primary key.
        if (oDefaultViewInfo == null)
        {
            List fieldList = new List();
            if (oEntityInfo.getFunctionalIDAttributeID() != null)
            {
                fieldList.addItem(new AppFieldInfo(new AppOID[]
                        {
                            oEntityInfo.getFunctionalIDAttributeID()}));
            }
            if (oEntityInfo.getDefaultShowAttributeID() != null)
            {
                fieldList.addItem(new AppFieldInfo(new AppOID[]
                        {
                            oEntityInfo.getDefaultShowAttributeID()}));
            }

            AppAttributeInfo[] oAttrInfoList = oEntityInfo.getAttributes();
            AppAttributeInfo oAttributeInfo = null;
            // An attribute is skipped if it is the primary key, the lock sequence attribute, the
            // default show attribute (already added) or attribute ID 25. It is also skipped if it
            // has one of three excluded system types, is hidden from the field selector, is a
            // custom field or is computed.
            for (int j = 0; j < oAttrInfoList.length; j++)
            {
                oAttributeInfo = oAttrInfoList[j];
                AppOID attrID = oAttributeInfo.getID();
                if (!Utils.equals(attrID, oEntityInfo.getPrimaryKeyID())
                        && !Utils.equals(attrID, oEntityInfo.getLockseqID())
                        && !Utils.equals(attrID, oEntityInfo.getDefaultShowAttributeID())
                        && attrID.longValue() != 25L
                        && oAttributeInfo.getSystemType() != 372965378L
                        && oAttributeInfo.getSystemType() != 157308L
                        && oAttributeInfo.getSystemType() != 372965385L
                        && oAttributeInfo.isShowInFieldSelector()
                        && !oAttributeInfo.isCustomField()
                        && !oAttributeInfo.isComputed())
                {
                    // reference attributes are shown through the referenced entity's show attribute
                    if (oAttributeInfo.getSystemType() == 372965377L)
                    {
                        // A reference becomes a two-part path that ends in the target entity's
                        // show attribute. It is dropped if there is no target, if the target is
                        // the one excluded entity, or if the target has no show attribute.
                        if (oAttributeInfo.getEntityToInfo() != null &&
                                (oAttributeInfo.getEntityToInfo().getID().longValue()
                                != 899743745L))
                        {
                            if (oAttributeInfo.getEntityToInfo().getDefaultShowAttributeID() != null)
                            {
                                fieldList.addItem(new AppFieldInfo(new AppOID[]
                                        {attrID, oAttributeInfo.getEntityToInfo().getDefaultShowAttributeID()}));
                            }
                        }
                    }
                    else
                    {
                        fieldList.addItem(new AppFieldInfo(new AppOID[]
                                {attrID}));
                    }
                }
            }

            // put THIS always on the last one position
            fieldList.addItem(new AppFieldInfo(new AppOID[]
                    {oEntityInfo.getPrimaryKeyID()}));

            if (fieldList.getSize() > 0)
            {
                AppFieldInfo[] fieldInfo = (AppFieldInfo[]) fieldList.getAllItems(
                        AppFieldInfo.class);
                // The generated view gets the session role, hides the group-by box and is
                // registered as a system view without passing through AppViews.
                oDefaultViewInfo = new AppTableViewInfo(oEntityInfo.getID(),
                        oEntityInfo.getID(), AppUIManager.getSession().getRoleInfo());
                oDefaultViewInfo.setFields(fieldInfo);
                oDefaultViewInfo.setShowGroupByBox(false);
                AppDataViewManager.registerSystemView(oDefaultViewInfo);

            }
            return oDefaultViewInfo;
        }
        return oDefaultViewInfo;
    }

    /**
     * Being a static synchronized method, it excludes only other synchronized static calls on this
     * class, which here means only itself. Custom code views kept only in their own table are not
     * included.
     */
    public static final synchronized IAppViewInfo[] getAllViews()
    {
        return (IAppViewInfo[]) self.htAllViews.getValues(IAppViewInfo.class);
    }

    /**
     Save the given view.
     @param bSaveToSystem If <code>true</code> the given view is saved
     to the system and registered as a system view. Otherwise,
     the view is registered as a user view.
     @return Returns <code>true</code> if view saved successfully.
     Always successful if given registered as a user view.
     */
    public static boolean saveView(boolean bSaveToSystem, IAppViewInfo pNewView)
    {
        // With bSaveToSystem set, the view is first stored through AppViews and is registered only
        // if that succeeds. Any Throwable is shown together with the view's name and makes the
        // result false. The user branch always returns true, even when registerUserView ignores an
        // invalid view.
        boolean validSave = true;
        if (bSaveToSystem)
        {
            try
            {
                AppViews.getSingleton().saveInfo(AppUIManager.getSession(), pNewView);
                AppDataViewManager.registerSystemView(pNewView);
            }
            catch (Throwable thr)
            {
                validSave = false;
                AppUIManager.showErrorBox(thr, pNewView.toString());
            }
        }
        else
        {
            AppDataViewManager.registerUserView(pNewView);
        }
        return validSave;
    }

    /**
     Reads the view from the given file. If the given entityInfo does not
     match the ENTITYCLASS type inside the view, the view is not imported and
     an error is shown, else the IAppViewInfo is returned. Null
     is returned if any errors.
     @return Gets/Imports the view from the given fullFilePath. null if errors
     occured.
     */
    public static final IAppViewInfo importCustomerView(String fullFilePath, AppEntityInfo entityInfo)
    {
        // Opens the file with a fresh resource manager. Only if the role may define views does it
        // return the first stored view whose entity class name equals that of entityInfo, after
        // binding the view to the session role. Each stored view that does not match shows an
        // error box and the scan goes on, so one file can raise several errors before a match.
        // Nothing here registers the returned view.
        IAppViewInfo returnInfo = null;
        if (fullFilePath == null || entityInfo == null)
        {
            return returnInfo;
        }
        if (File.exists(fullFilePath))
        {
            try
            {
                AppResourceManager rsrcManager = AppResourceManager.getFresh(fullFilePath);
                if (AppUIManager.getSession().getRoleInfo().defineViewsAllowed())
                {
                    Object[] vObjProperties = rsrcManager.getProperties();
                    for (int i = 0; i < vObjProperties.length; i++)
                    {
                        if (vObjProperties[i] instanceof IAppViewInfo)
                        {
                            IAppViewInfo importedViewInfo = (IAppViewInfo) vObjProperties[i];
                            String className = importedViewInfo.getEntityInfo().getEntityClass().
                                    getName();
                            String currClassName = entityInfo.getEntityClass().getName();
                            if (currClassName.equals(className))
                            {
                                importedViewInfo.setRole(AppUIManager.getSession().getRoleInfo());
                                return importedViewInfo;
                            }
                            else
                            {
                                AppUIManager.showErrorBox(new AppException(633318790791685L));
                            }
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                // A failure whose message is "InvalidResourceHeader" gets its own error. Any other
                // exception, including one from a stored view without an entity, gets a generic
                // error.
                if ("InvalidResourceHeader".equals(ex.getMessage()))
                {
                    AppUIManager.showErrorBox(new AppException(633318790791691L));
                }
                else
                {
                    AppUIManager.showErrorBox(new AppException(633318790791694L));
                }
            }
        }
        return returnInfo;
    }

    /**
     * Rebuilds the registry. The fixed rule and custom field views are added to AppViews, the
     * custom code table is filled, htAllViews and the system set are cleared, and each AppViews
     * view of a type other than 9 is registered as a clone. The view file is read last. The user
     * set and htLastViews are not cleared, so a second call adds to what they already hold.
     */
    public static final void init()
    {
        //Add the rule views
        try
        {
            AppViews.addView(new AppDatabaseRuleViewInfo());
            AppViews.addView(new AppDataBaseRuleCategoryViewInfo());
            AppViews.addView(new AppUIRuleViewInfo());
            AppViews.addView(new AppUIRuleCategoryViewInfo());

            //add UICustomFieldsTableView
            AppViews.addView(new UICustomFieldsTableViewInfo());

            //For Custom Code Type business Rules

            IAppInfo oAppView = (new AppCustomCodeViewInfo());
            // Custom code views are placed only in their own table, which getView uses as a
            // fallback.
            self.htCustomCodeViews.put(oAppView.getID(), oAppView);

            oAppView = (new AppCustomCodeTypeViewInfo());
            self.htCustomCodeViews.put(oAppView.getID(), oAppView);

            oAppView = (new AppCustomCodeCategoryViewInfo());
            self.htCustomCodeViews.put(oAppView.getID(), oAppView);

            // Clearing happens after the custom code table is filled, because registerSystemView
            // checks that table for each view registered below.
            self.htAllViews.removeAllValues();
            self.htSystemViews.clear();
            IAppViewInfo[] sysViews = AppViews.getViews();
            for (int i = 0; i < sysViews.length; i++)
            {
                if (sysViews[i] != null)
                {
                    if (sysViews[i].getType() != 9)
                    {
                        try
                        {
                            // The role is set on the AppViews object before it is cloned and
                            // registered. A failure on one view is logged and the loop goes on.
                            sysViews[i].setRole(AppUIManager.getSession().getRoleInfo());
                            AppDataViewManager.registerSystemView((IAppViewInfo) sysViews[i].clone());
                        }
                        catch (Exception e)
                        {
                            AppLog.log("GUI", e);
                        }
                    }
                }
            }
        }
        catch (Throwable e)
        {
            AppLog.log("GUI", e);
        }
        // The view file is still read if the setup above failed. User views load only if the role
        // may define views, and a view with a system ID loads only if the role may also customize
        // system views. Each accepted view replaces the system copy in htAllViews and becomes
        // customized.
        if (File.exists(self.filename))
        {
            AppResourceManager rsrcManager = AppResourceManager.get(self.filename);
            if (AppUIManager.getSession().getRoleInfo().defineViewsAllowed())
            {
                Object vObjProperties[] = rsrcManager.getProperties();
                for (int i = 0; i < vObjProperties.length; i++)
                {
                    if (vObjProperties[i] instanceof IAppViewInfo)
                    {
                        IAppViewInfo oUserViewInfo = (IAppViewInfo) vObjProperties[i];
                        oUserViewInfo.setRole(AppUIManager.getSession().getRoleInfo());
                        if ((AppUIManager.getSession().getRoleInfo().customizeSystemViewsAllowed())
                                || (!isSystemView(oUserViewInfo)))
                        {
                            AppOID id = oUserViewInfo.getID();
                            if ((oUserViewInfo.validate())
                                    && (id != null))
                            {
                                self.htUserViews.put(id, null);
                                self.htAllViews.setValue(id, oUserViewInfo);
                            }
                        }
                    }
                }

            }
            // Last-view entries are read for every role. For a key "LastView:123" holding view ID
            // v, the text after the prefix becomes the entity ID 123, which is mapped to v. Keys
            // with other prefixes and values that are not AppOIDs are skipped.
            String sKeys[] = rsrcManager.getNames();
            for (int i = 0; i < sKeys.length; i++)
            {
                String sKey = sKeys[i];
                if (!sKey.startsWith("LastView:"))
                {
                    continue;
                }
                Object obj = rsrcManager.getProperty(sKey);
                if (!(obj instanceof AppOID))
                {
                    continue;
                }
                AppOID viewID = (AppOID) obj;
                AppOID entID = new AppOID(sKey.substring("LastView:".length()));
                self.htLastViews.setValue(entID, viewID);
            }

            // If the saved ID no longer resolves, getView returns null and setCurrent ignores it.
            // Otherwise setCurrent also updates that view's last-view entry.
            AppOID currViewID = (AppOID) rsrcManager.getProperty("CurrentView");
            if (currViewID != null)
            {
                AppDataViewManager.setCurrent(AppDataViewManager.getView(currViewID));
            }
        }
    }

    /**
     * Same lookup as getFindViewQuickFind but under the "AdvancedFindView." prefix, so the two
     * kinds of find keep separate overrides per entity.
     */
    public static IAppViewInfo getFindViewAdvancedFind(AppEntityInfo pEntInfo)
    {
        IAppViewInfo oViewFound = null;
        AppResourceManager oRsrcManager = AppUIManager.getUserResources();
        if (oRsrcManager != null && pEntInfo != null)
        {
            AppOID viewId = (AppOID) oRsrcManager.getProperty("AdvancedFindView." + pEntInfo.getID().
                    longValue());
            if (viewId != null)
            {
                oViewFound = AppDataViewManager.getView(viewId);
            }
        }

        if (oViewFound == null)
        {
            return AppDataViewManager.getFindView(pEntInfo);
        }
        else
        {
            return oViewFound;
        }
    }

    public static final IAppViewInfo getCurrent()
    {
        return self.oCurrentView;
    }

    /**
     * Entities the object model knows go to the entity overload. For an unknown ID only custom
     * code views are considered. A stored view ID is looked up in the custom code table; with
     * nothing stored, the method returns the custom code view whose own ID is the pooled key that
     * save and setCurrent use.
     */
    public static final IAppViewInfo getLastActiveView(AppOID entityId)
    {
        AppEntityInfo oEntityInfo = AppObjectModel.getEntityInfo(entityId);
        if (oEntityInfo != null)
        {
            return getLastActiveView(oEntityInfo);
        }
        IAppViewInfo oLastViewInfo = null;
        AppOID viewId = (AppOID) self.htLastViews.getValue(entityId);
        if (viewId != null)
        {
            oLastViewInfo = (IAppViewInfo) self.htCustomCodeViews.get(viewId);

        }
        else
        {
            oLastViewInfo = (IAppViewInfo) self.htCustomCodeViews.get(
                    AppOIDPool.getOID(633318814646814L));
        }
        return oLastViewInfo;
    }

    /**
     * Returns null for a null entity. Otherwise it tries, in order, the entity's configured find
     * view if it resolves, then a new tree view for code entities that have a parent attribute,
     * then the default table view. The tree view is built and registered as a system view on each
     * call that reaches that branch.
     */
    public static final IAppViewInfo getFindView(AppEntityInfo oInfo)
    {
        if (oInfo == null)
        {
            return null;
        }
        AppOID findViewID = oInfo.getFindTableViewID();
        if (findViewID != null)
        {
            IAppViewInfo oViewInfo = AppDataViewManager.getView(findViewID);
            if (oViewInfo != null)
            {
                return oViewInfo;
            }
        }

        if (oInfo.isCode() && oInfo.getParentAttributeID() != null)
        {
            AppTreeViewInfo oViewInfo = new AppTreeViewInfo(oInfo.getID(), oInfo.getID(),
                    AppUIManager.getSession().getRoleInfo());
            AppDataViewManager.registerSystemView(oViewInfo);
            return oViewInfo;
        }
        else
        {

            return getDefaultView(oInfo);
        }
    }

    /**
     * Only removes the user-set marker; htAllViews keeps the view.
     */
    public static final void unRegisterUserView(IAppViewInfo pView)
    {
        if (pView != null && self.htUserViews.containsKey(pView.getID()))
        {
            self.htUserViews.remove(pView.getID());
        }
    }

    /**
     * Throws on a null viewInfo. IDs stay in this set after unRegisterView, and custom code IDs
     * are added to it when they are registered.
     */
    public static final boolean isSystemView(IAppViewInfo viewInfo)
    {
        return self.htSystemViews.containsKey(viewInfo.getID());
    }

    /**
     * Counterpart of setFindViewQuickFind for the advanced find prefix, with the same null checks.
     */
    public static void setFindViewAdvancedFind(AppEntityInfo pEntInfo, AppOID pViewID)
    {
        AppResourceManager oRsrcManager = AppUIManager.getUserResources();
        if (oRsrcManager != null && pEntInfo != null && pViewID != null)
        {
            oRsrcManager.setProperty("AdvancedFindView." + pEntInfo.getID().longValue(), pViewID);
        }
    }

    /**
     * A null view is ignored and leaves the current and prior views unchanged. Setting the same
     * view twice makes the prior view equal the current one. A view without an entity changes the
     * current view but not htLastViews. All custom code views share one pooled key there.
     */
    static final void setCurrent(IAppViewInfo view)
    {
        if (view != null)
        {
            self.oPriorView = self.oCurrentView;
            self.oCurrentView = view;
            if (view.getEntityInfo() != null)
            {
                if (!self.htCustomCodeViews.containsKey(view.getID()))
                {
                    self.htLastViews.setValue(view.getEntityInfo().getID(), view.getID());
                }
                else
                {
                    AppDebug.println("Set current view for Custom Code to" + view.toStringEx());
                    self.htLastViews.setValue(AppOIDPool.getOID(633318814646814L), view.getID());
                }
            }
        }
    }

    static final IAppViewInfo getPrior()
    {
        return self.oPriorView;
    }

    /**
     * The remembered view ID is resolved through htAllViews only, so a remembered custom code view
     * kept only in its own table is not found. If nothing resolves, the first view from getViews
     * becomes the last view and is stored, and which view that is depends on the hash table's
     * order. The result is null if the entity has no visible views.
     */
    public static final IAppViewInfo getLastActiveView(AppEntityInfo oInfo)
    {
        IAppViewInfo oViewInfo = null;
        AppOID viewId = (AppOID) self.htLastViews.getValue(oInfo.getID());
        if (viewId != null)
        {
            oViewInfo = (IAppViewInfo) self.htAllViews.getValue(viewId);
        }
        if (oViewInfo == null)
        {
            IAppViewInfo[] oViewInfoList = getViews(oInfo);
            if (oViewInfoList != null && oViewInfoList.length > 0)
            {
                oViewInfo = oViewInfoList[0];
                if (oViewInfo != null)
                {
                    self.htLastViews.setValue(oInfo.getID(), oViewInfo.getID());
                }
            }
        }
        return oViewInfo;
    }
}
