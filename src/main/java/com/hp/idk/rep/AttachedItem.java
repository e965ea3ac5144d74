/*
 * Keeps an attached file in step with an external attachment server as the item moves through its
 * lifecycle. Inserting the item uploads the file, or renames another item's server copy, and
 * deleting it removes the server copy. Callers can also download the file, check whether it exists
 * and read its last-modified date. Setters registered in register() catch assignments of the file
 * path, parent references and version, so the display name and copy number are derived and web API
 * changes get history lines. Classification codes live in a child set, which is pruned of
 * undefined codes on insert and update and, when enabled, audited into the top entity's history
 * lines.
 */
package com.hp.idk.rep;

import com.hp.ifc.attachments.Attachment;
import com.hp.ifc.attachments.AttachmentServer;
import com.hp.ifc.io.AppFile;
import com.hp.ifc.rep.AppApplAccount;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppAbstractEntitySet;
import com.hp.ifc.wf.AppCodes;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppEntitySet;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.AttachedItemVersionController;
import com.hp.ifc.wf.HistoryLineBuilder;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.SpecificSet;
import com.hp.ifc.wf.SpecificSetAuditor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Vector;



/**
 * Lifecycle hooks (beforeInsert, afterDelete, beforeUpdate, beforeDelete) drive the server and
 * audit side effects. The transient fields hold per-edit state that Java serialization skips.
 */
public class AttachedItem extends AppEntity {


    /**
     * Parses the compact timestamp the attachment server returns for last-modified: year down to
     * seconds with no separators. One static instance is shared by all items.
     */
    private static final SimpleDateFormat FTP_MOD_FORMAT=new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Cleared by setVersion when a version is assigned explicitly, so beforeInsert keeps that
     * value instead of asking the version controller for the next one.
     */
    private transient boolean retrieveVersion=true;

    /**
     * The classification auditor that registerAuditor attaches to the history line set; it stays
     * null when initAuditor finds no auditing to set up.
     */
    private transient SpecificSetAuditor auditor;

    /**
     * Display format for dates returned by getLastModified: day, month, two-digit year, hours,
     * minutes and time zone.
     */
    private static final SimpleDateFormat LAST_MODIFIED_FORMAT=
            new SimpleDateFormat("dd/MM/yy HH:mm z");

    /**
     * Writes an "added" history line (builder kind 1) for items created through the web API.
     * readyToAudit waits until both the parent type and the parent entity reference are set,
     * because the auditor opens the top entity from them. It is checked after each of those two
     * setters, so the audit runs as soon as both are present.
     */
    private WebApiAuditor webApiAuditorForAdding=
            new AttachedItemWebApiAuditor() {
                public HistoryLineBuilder getBuilder() {
                    return new AttachedItemSetAuditor.HistoryLineBuilderForAttachedItem(
                            1, AttachedItem.this);
                }
                public boolean readyToAudit() {
                    return
                            fromWebAPI() &&
                            AttachedItem.this.getValue(281479588020351L)!=null &&
                            AttachedItem.this.getValue(906297349L)!=null &&
                            isAudit();
                }
            };

    /**
     * Writes a "deleted" history line (builder kind 2) from beforeDelete. Only the web API origin
     * and the audit flag are checked here.
     */
    private WebApiAuditor webApiAuditorForDeleting=
            new AttachedItemWebApiAuditor() {
                public HistoryLineBuilder getBuilder() {
                    return new AttachedItemSetAuditor.HistoryLineBuilderForAttachedItem(
                            2, AttachedItem.this);
                }
                public boolean readyToAudit() {
                    return fromWebAPI() && isAudit();
                }
            };

    /**
     * Binds the base web API auditor to this item. Session, top entity info and history line set
     * all resolve through this item's parent type and parent entity ID.
     */
    protected abstract class AttachedItemWebApiAuditor
            extends BaseAttachmentWebApiAuditor {
        protected AppSession getSession(){
            return AttachedItem.this.getSession();
        }

        protected AppEntityInfo getTopEntityInfo(){
            return AppObjectModel.getEntityInfo(
                    AttachedItem.this.getParentID().longValue());
        }

        /**
         * Opens the top entity by parent type and ID and returns its history line set. It returns
         * null when the entity is not a WFLFC or this session may not view its history, and
         * audit() then writes nothing.
         */
        public WFHistoryLineSet getHistoryLineSet(){
            AppEntityHome home=getSession().getEntityHome(
                    AttachedItem.this.getParentID());
            IAppEntity entity=home.open(AttachedItem.this.getParentEntityID(),
                    new AppAttributeSelection(),false);
            if (!(
                (entity instanceof WFLFC)
                &&
                AttachedItemSetAuditor.historyLineViewAllowed(entity, getSession()) )) {
                return null;
            } else {
                return (WFHistoryLineSet)
                        entity.getValueAsSet(getTopEntityInfo().getHistoryLineAttributeID().longValue());
            }
        }

        /**
         * Appends a new history line to the top entity's set, fills it through the subclass
         * builder and saves the set only if something changed. The cast requires getBuilder to
         * return the attached-item builder, which both anonymous auditors above do.
         */
        public void audit() {
            IAppEntitySet historySet=getHistoryLineSet();
            if (historySet==null) {
                return;
            }
            IAppEntity newEntity=historySet.addNew(null, false);
            AttachedItemSetAuditor.HistoryLineBuilderForAttachedItem
            builder=(AttachedItemSetAuditor.HistoryLineBuilderForAttachedItem) getBuilder();
            builder.setParentAttributeID(AppOIDPool.getOID(68465L));
            builder.buildHistoryLine(newEntity).transferChanges();
            if (historySet.isChanged()) {
                historySet.saveChanges();
            }
        }
    }

    public final static String REVISION="$Revision: 18 $";

    /**
     * Marker placed before a copy number in derived display names. setFilename both writes it and
     * strips it when comparing names, so name matching depends on this exact text.
     */
    private static String sCopyPrefix="--";

    /**
     * Separates the counter from the original name in temporary file names. setFilename uses its
     * first occurrence to cut the counter off again.
     */
    private static String sPrefixEmailAttachment="-";

    /**
     * Rolling number that keeps temporary file names apart. It wraps back to 1 before reaching
     * 999999.
     */
    private static int counter=0;
    /**
     * Set by renameFrom to point at another item's server copy. While it is set,
     * putFileToAttachmentServer renames that copy instead of uploading, and
     * getFileFromAttachmentServer downloads from it.
     */
    private transient AttachmentLocator oldAttLocator=null;

    /**
     * Set on the source item by renameFrom, so that item's afterDelete leaves the server file in
     * place for the item that took it over.
     */
    private transient boolean toBeRenamed=false;
    /**
     * History line set and classification set, wired together by initAuditor.
     * removeClassificationIfDeleted detaches this listener while pruning, so those removals are
     * not reported to the history lines.
     */
    private WFHistoryLineSet histLineSet;
    private IAppEntitySet classifiSet;

    /**
     * Ends every name built by getTemporaryFileName. setFilename and putFileToAttachmentServer
     * treat any file name ending with it as a temporary e-mail attachment.
     */
    private static String sSuffixEmailAttachment="!#!";
    /**
     * Class objects for getInterestParent lookups, loaded through loadClass on first use and
     * cached after that.
     */
    static Class attachedItemVersionControllerClass;
    static Class wflfcClass;

    /**
     * Command-line entry point: starts the client runtime, opens a workflow session with the
     * default application account and runs the conversion over all stored items.
     */
    public static void main(String[] argv){
        AppSystem.runAsClient(argv);
        AppSession session=
                AppWorkflowManager.begin(true,AppApplAccount.getDefaultApplAccount(),-1);
        conversion40to45(session);
    }

    /**
     * Loads every attached item with only the two name attributes. For each item it stores the
     * bare file name of the stored path as the display name, and saves only when the value
     * actually changed. Any exception leaves the loop and is logged, so items after the failing
     * one stay unconverted.
     */
    public static void conversion40to45(AppSession session){
        try{
            AppAttributeSelection atts=new AppAttributeSelection();
            atts.putValue(281479567769727L);
            atts.putValue(899743755L);
            IAppEntitySet items=session.getEntityHome(899743750L).
                    find(atts,new AppWhere(),false,false);
            AppOID[] listOIDs=items.getIdList();
            for (int i=0;i<listOIDs.length ;i++ ) {
                IAppEntity entity=items.open(listOIDs[i],atts);
                entity.beginEdit();
                // the 4.5 file name is the bare name of the 4.0 file path
                entity.setValue(281479567769727L,
                        AppFile.getName(entity.getValueAsString(899743755L)));
                if (entity.isChanged()) {
                    entity.saveEdit();
                }
            }
        }catch (Throwable e ) {
            AppLog.log(e);
        }
    }

    /**
     * Opens the parent's attachment on the given server and asks whether the item exists. The
     * caller owns the server and closes it.
     */
    private static boolean fileExistsOnAttachmentServer(
            AttachmentServer server,String parentEntityName,
            AppOID parentEntityID, AppOID attachedItemID)
    {
        Attachment attachment=server.openAttachment(parentEntityName,
                parentEntityID);
        com.hp.ifc.attachments.AttachedItem item=attachment.openAttachedItem(attachedItemID);
        return item.exists();
    }

    /**
     * Downloads the item's server copy to fileName, opening its own server from general settings.
     */
    private static void getFileFromAttachmentServer(String parentEntityName,
            AppOID parentEntityID, AppOID attachedItemID, String fileName) {
        AttachmentServer server=openAttachmentServer();
        Attachment attachment=server.openAttachment(parentEntityName,
                parentEntityID);
        com.hp.ifc.attachments.AttachedItem item =
                attachment.openAttachedItem(attachedItemID);

        File f = new File(fileName);

        // only copy when no stale local file is left in the way
        if (!f.exists() || f.delete()) {
            item.getCopy(fileName);
        }
        server.close();
    }

    /**
     * Builds a temporary file path from the temp folder, the counter, the separator, the original
     * name and the suffix. For counter 7 and "report.pdf" the result is the temp folder followed
     * by "7-report.pdf!#!", which setFilename later reduces back to "report.pdf".
     */
    public static String getTemporaryFileName(String originalFileName)
    {
        // The counter is incremented before use, so the first name gets 1. From 999998 it becomes
        // 999999, which is reset to 1, so 999998 is the largest number ever used.
        counter++;
        if (counter>=999999) {
            counter=1;
        }

        String fileName=new StringBuffer().
                append(AppFile.addSeparator(AppSystem.getTempFolder()))
                .append(counter).
                append(sPrefixEmailAttachment).
                append(originalFileName).
                append(sSuffixEmailAttachment).
                toString();
        return fileName;
    }

    /**
     * Reads location, login, password, folder prefix and three flags from general settings and
     * opens the server with them. If any of the four strings is null or empty, the configured
     * message is thrown and no connection is tried. The array order (location, prefix, login,
     * password, then flags as "true"/"false") is the same one testConnection passes.
     */
    public static AttachmentServer openAttachmentServer() {
        String stdAttLocation = AppGeneralSettings.getValueAsString(281479567769732L);
        String stdAttLogin = AppGeneralSettings.getValueAsString(281479567769736L);
        String stdAttPassw = AppGeneralSettings.getValueAsString(281479567769740L);
        String prefixFolder = AppGeneralSettings.getValueAsString(281479623344259L);
        boolean ignoreDK=AppGeneralSettings.getValueAsBoolean(281479567769744L);
        boolean useSSL=AppGeneralSettings.getValueAsBoolean(281476957012045L);
        boolean useHTTPS=AppGeneralSettings.getValueAsBoolean(281476957405264L);

        if (stdAttLocation == null || stdAttLocation.length() == 0 || stdAttLogin ==
                null || stdAttLogin.length() == 0 || stdAttPassw == null ||
                stdAttPassw.length() == 0 || prefixFolder ==
                null || prefixFolder.length() == 0 ) {
            throw AppMsg.create(281479976976526L);
        }

        AttachmentServer server=AttachmentServer.
                openAttachmentServer(
                666,
                new String[]{
            stdAttLocation,
                    prefixFolder,
                    stdAttLogin,
                    stdAttPassw,
                    ignoreDK?"true":"false",
                    useSSL?"true":"false",
                    useHTTPS?"true":"false"
        });

        if(AppCompilerDirectives.DEBUG) {
            AppDebug.println("[AttachedItem] attachment server opened");
        }
        return server;
    }

    /**
     * Uploads the local file as this item's server copy. When renameFrom set oldAttLocator, it
     * instead renames the other item's copy to this item's ID and clears the locator, so a later
     * call uploads normally. Either way the server is closed in finally. The local file is deleted
     * in the web console, or elsewhere when the checked setting is false and the name carries the
     * temporary suffix; delete failures are only logged.
     */
    private void putFileToAttachmentServer(String originalFileName, String parentEntityName,
            AppOID parentEntityID, AppOID attachedItemID){

        AttachmentServer server=null;
        try{
            server=openAttachmentServer();

            Attachment attachment=server.openAttachment(parentEntityName,
                    parentEntityID);

            if (oldAttLocator!=null) {
                if(AppCompilerDirectives.DEBUG) {
                    AppDebug.println("[AttachedItem] to rename");
                }
                attachment.renameAttachedItemFrom(oldAttLocator.parentEntityType,
                        oldAttLocator.parentEntityID,
                        oldAttLocator.attachedItemID,
                        attachedItemID);
                oldAttLocator=null;
            } else {
                if(AppCompilerDirectives.DEBUG) {
                    AppDebug.println("[AttachedItem] to upload");
                }

                attachment.createAttachedItem(originalFileName,attachedItemID);
            }
        }finally{
            if (server!=null) {
                server.close();
            }
            if (AppSystem.isWebconsole()) {
                try{
                    AppFile.delete(originalFileName);
                }catch (IOException ioex) {
                    AppLog.log(ioex);
                }
            } else if (!AppGeneralSettings.getValueAsBoolean(633318790332496L) &&
                    originalFileName.endsWith(sSuffixEmailAttachment)) {
                try{
                    AppFile.delete(originalFileName);
                }catch (IOException ioex) {
                    AppLog.log(ioex);
                }
            }
        }
    }

    /**
     * Deletes this item's server copy. The server is closed even when opening or deleting throws;
     * the exception still propagates to the caller.
     */
    private static void removeFileFromAttachmentServer(String parentEntityName,
            AppOID parentEntityID, AppOID attachedItemID){

        AttachmentServer server=null;
        try{
            server=openAttachmentServer();

            Attachment attachment=server.openAttachment(parentEntityName,
                    parentEntityID);
            com.hp.ifc.attachments.AttachedItem
            item=attachment.openAttachedItem(attachedItemID);
            item.delete();
        }finally{
            if (server!=null) {
                server.close();
            }
        }
    }

    /**
     * Same connection test with HTTPS turned off.
     */
    public static boolean testConnection(String stdAttLocation,String stdAttLogin,String stdAttPassw
            ,String prefixFolder,boolean ignoreDK,boolean useSSL) throws AppException
    {
        return testConnection(stdAttLocation,stdAttLogin,stdAttPassw
            ,prefixFolder,ignoreDK,useSSL,false);
    }

    /**
     * Opens a server from the given values rather than from general settings, runs its connection
     * test and closes it. A failing test surfaces as an exception, so the method returns true or
     * throws. A null prefix becomes "!" so the folder argument is never null.
     */
    public static boolean testConnection(String stdAttLocation,String stdAttLogin,String stdAttPassw
            ,String prefixFolder,boolean ignoreDK,boolean useSSL,boolean useHTTPS) throws AppException
    {
        if(prefixFolder == null)
            {prefixFolder = "!";}
        AttachmentServer server=AttachmentServer.
                openAttachmentServer(666,
                new String[]{
            stdAttLocation,
                    prefixFolder,
                    stdAttLogin,
                    stdAttPassw,
                    ignoreDK?"true":"false",
                    useSSL?"true":"false",
                    useHTTPS?"true":"false"
        });

        server.testConnection();
        server.close();
        return true;
    }

    /**
     * After the row is deleted, removes the server copy unless renameFrom marked this item. Any
     * failure is swallowed, so the delete itself stands.
     */
    protected void afterDelete() {
        super.afterDelete();
        if(AppCompilerDirectives.DEBUG) {
            AppDebug.println("[AttachedItem] afterDelete - to be renamed ? "+toBeRenamed);
        }
        if (!toBeRenamed) {
            try{
                AppEntityInfo entityInfo=AppObjectModel.getEntityInfo(getParentID());
                removeFileFromAttachmentServer(entityInfo.getName(),
                        getParentEntityID(),getID());
            }catch (Throwable exc) {
                // a file that cannot be removed from the server does not block the delete
            }
        }
    }

    /**
     * Before the row is inserted, this assigns the next version from the controller unless
     * setVersion already fixed one. It then uploads or renames the file on the server under this
     * item's ID and prunes undefined classifications. Upload exceptions are not caught here and
     * propagate out of beforeInsert.
     */
    protected void beforeInsert() {
        super.beforeInsert();
        if(AppCompilerDirectives.DEBUG) {
            AppDebug.println("[AttachedItem] beforeInsert");
        }
        if (retrieveVersion) {
            int currentVersion=getCurrentVersion();
            if(AppCompilerDirectives.DEBUG) {
                AppDebug.println("[AttachedItem] beforeInsert - currentVersion is "+currentVersion);
            }
            standardSetValue(281485924696141L, new Integer(currentVersion));
        }
        String originalFileName=getValueAsString(899743755L);
        String parentEntityName=AppObjectModel.
                getEntityInfo(getParentID()).getName();
        AppOID parentEntityID=getParentEntityID();

        if (AppGeneralSettings.getValueAsBoolean(281479587496070L) &&
                !originalFileName.endsWith(sSuffixEmailAttachment)) {
            putFileToAttachmentServer(originalFileName,parentEntityName,
                    parentEntityID,getID());
        } else {
            putFileToAttachmentServer(originalFileName,parentEntityName,
                    parentEntityID,getID());
        }

        removeClassificationIfDeleted();
    }

    /**
     * Detaches the history line listener, then removes each classification whose ID matches no
     * currently defined code, and reattaches the listener in finally even if a removal throws. If
     * no codes are returned, codeSetLength is 0 and every classification is removed. With 3
     * classifications and 10 codes, at most 30 ID comparisons are made.
     */
    private void removeClassificationIfDeleted() {
        try {
            if (null != classifiSet && null != histLineSet) {
                classifiSet.removeEntitySetListener(histLineSet);
            }

            AppOID[] libClassification=getAllClassifications();
            int libClassificationLength=libClassification.length;
            AppCodes.Code[] codeSet=AppCodes.
                    getCodes(getSession(),AppObjectModel.
                    getAttributeInfo(633318783189087L));
            int codeSetLength=(null==codeSet)?0:codeSet.length;
            if (libClassification!=null &&
                    0<libClassification.length) {
                for (int i = 0; i < libClassificationLength; i++) {
                    boolean exist=false;
                    for (int j = 0; j < codeSetLength && !exist; j++) {
                        exist=(null!=codeSet[j].getID() && codeSet[j].getID().
                                equals(libClassification[i]));
                    }
                    if (!exist) {
                        removeClassification(libClassification[i]);
                    }
                }
            }
        } finally {
            if (null != classifiSet && null != histLineSet) {
                classifiSet.addEntitySetListener(histLineSet);
            }
        }
    }

    /**
     * Walks up the parent chain through entity sets and entities alike and returns the first
     * entity that is an instance of interestClass, or null when the chain ends. Sets are stepped
     * over and never returned.
     */
    private Object getInterestParent(Class interestClass) {
        Object nextParent=getParent();
        Object parent=null;
        while (null!=nextParent) {
            parent=nextParent;
            if (parent instanceof IAppEntity) {
                if (AppCompilerDirectives.DEBUG) {
                    AppDebug.println("[AttachedItem] getCurrentVersion - check parent "
                            +((IAppEntity) parent).getEntityInfo());
                }
                if (interestClass.isInstance(parent)) {
                    return parent;
                } else {
                    nextParent=((IAppEntity) parent).getParent();
                    continue;
                }
            } else if (parent instanceof IAppEntitySet) {
                if (AppCompilerDirectives.DEBUG) {
                    AppDebug.println("[AttachedItem] getCurrentVersion - check parent "
                            +((IAppEntitySet) parent).getEntityInfo());
                }
                nextParent=((IAppEntitySet) parent).getParent();
                continue;
            }
        }
        return null;
    }

    /**
     * Finds the nearest AttachedItemVersionController ancestor and asks it for the next version of
     * this item's display name. Without such a controller, or when opening the top entity fails
     * and the exception is swallowed, the version is 1.
     */
    private int getCurrentVersion() {
        AttachedItemVersionController versionController=null;
        versionController=(AttachedItemVersionController)
                getInterestParent(
                (attachedItemVersionControllerClass == null)
                ?
                (attachedItemVersionControllerClass=loadClass("com.hp.ifc.wf.AttachedItemVersionController"))
                :
                attachedItemVersionControllerClass
                );
        if (null==versionController) {
            // entities created through the web API have no parent chain, so open the top entity directly
            Object oFromWebAPI=getSession().getProperty("FROM_WEB_API");
            if (null!=oFromWebAPI && (Boolean) oFromWebAPI) {
                if(AppCompilerDirectives.DEBUG) {
                    AppDebug.println("[AttachedItem] getCurrentVersion - from WebAPI");
                }
                AppOID topParentEntityID=getParentEntityID();
                AppOID topParentID=getParentID();
                if (null!=topParentEntityID && null!=topParentID) {
                    AppEntityHome home=getSession().getEntityHome(topParentID);
                    if (null!=home) {
                        try {
                            IAppEntity topEntity=home.open(topParentEntityID,new AppAttributeSelection());
                            if(AppCompilerDirectives.DEBUG) {
                                AppDebug.println("[AttachedItem] getCurrentVersion - get top entity "+topEntity);
                            }
                            if (null!=topEntity && topEntity instanceof AttachedItemVersionController) {
                                versionController=(AttachedItemVersionController) topEntity;
                            }
                        } catch (Exception exc) {
                        }
                    }
                }
            }
        }
        if (null!=versionController) {
            return versionController.getNextVersion(getValueAsString(281479567769727L));
        }
        return 1;
    }

    /**
     * Updates prune undefined classifications the same way inserts do, but upload nothing.
     */
    protected void beforeUpdate() {
        super.beforeUpdate();
        removeClassificationIfDeleted();
    }

    /**
     * Checks this item's server copy on a server the caller supplies and closes. An item without a
     * parent type is rejected, because the server path needs the parent entity name.
     */
    public boolean fileExistsOnAttachmentServer(AttachmentServer server)
            throws AppException
    {
        AppOID entityParentID=getParentID();
        if (null==entityParentID) {
            throw new AppException(
                    "The attachments needs an upgrade from 4.0 to 4.5");
        }
        AppEntityInfo entityInfo=AppObjectModel.getEntityInfo(entityParentID);
        return fileExistsOnAttachmentServer(server,entityInfo.getName(),
                getParentEntityID(),getID());
    }

    /**
     * Returns the text from the last dot on, dot included: "a.b.txt" gives ".txt", and a name with
     * no dot gives "".
     */
    private String getExtension(String stringFile) {
        String extension="";
        if (stringFile.toString().indexOf(".")>=0) {
            extension=stringFile.substring(stringFile.lastIndexOf("."));
        }
        return extension;
    }

    /**
     * Downloads to the temp folder under the display name. While a rename is pending, it reads the
     * copy at the locator, which is the one the rename will move.
     */
    public String getFileFromAttachmentServer() {
        AppEntityInfo entityInfo = AppObjectModel.getEntityInfo(getParentID());
        AppOID parentEntityID = getParentEntityID();
        if (null != oldAttLocator) {
            return getFileFromAttachmentServer(
                    oldAttLocator.parentEntityType,
                    oldAttLocator.parentEntityID,
                    oldAttLocator.attachedItemID
                    );
        } else {
            return getFileFromAttachmentServer(
                    entityInfo.getName(),
                    parentEntityID
                    );
        }
    }

    /**
     * The target is the temp folder plus the display name, for example the temp folder followed by
     * "report--{2}.pdf". A later download of an item with the same display name reuses that path.
     */
    private String getFileFromAttachmentServer(String entityName, AppOID parentEntityID,
            AppOID attachedItemID) {
        String fileName = new StringBuffer().append(AppFile.addSeparator(AppSystem.getTempFolder()))
                .append(getValueAsString(281479567769727L)).
                toString();
        getFileFromAttachmentServer(entityName, parentEntityID, attachedItemID,
                fileName);
        return fileName;
    }

    public String getFileFromAttachmentServer(String parentEntityType, AppOID parentEntityID) {
        return getFileFromAttachmentServer(parentEntityType, parentEntityID, getID());
    }

    /**
     * Returns the parent entity reference stored on the item. If it is unset and the item sits in
     * a set, it falls back to the ID of the parent of the entity that owns the set. Otherwise it
     * returns null.
     */
    AppOID getParentEntityID() {
        AppOID oid=getSubOID(906297349L);
        if (null==oid && getParent() instanceof IAppEntitySet) {
            IAppEntitySet fakeSet=(IAppEntitySet)getParent();

            if (null!=fakeSet.getParent()) {
                IAppEntity fakeEntity=fakeSet.getParent();
                if (fakeEntity.getParent() instanceof IAppEntity) {
                    return ((IAppEntity) fakeEntity.getParent()).getID();
                }
            }
        }
        return oid;
    }

    /**
     * Uses the same fallback as getParentEntityID but returns that ancestor's entity type ID, so
     * the two methods always resolve to the same ancestor.
     */
    AppOID getParentID() {
        AppOID oid=getSubOID(281479588020351L);
        if (null==oid && getParent() instanceof IAppEntitySet) {
            IAppEntitySet fakeSet=(IAppEntitySet)getParent();

            if (null!=fakeSet.getParent()) {
                IAppEntity fakeEntity=fakeSet.getParent();
                if (fakeEntity.getParent() instanceof IAppEntity) {
                    return ((IAppEntity) fakeEntity.getParent()).getEntityInfo().getID();
                }
            }
        }
        return oid;
    }

    /**
     * Routes assignments of the file path, parent entity, version and parent type through the
     * private setters below instead of plain storage, so each assignment triggers its side effect:
     * name derivation, audit or version fixing.
     */
    public void register() {
        super.register();
        registerSpecificSet(899743755L, new SpecificSet(){
            public void set(Object newValue) {
                setFilename(newValue);
            }
        });

        registerSpecificSet(906297349L, new SpecificSet(){
            public void set(Object newValue) {
                setAttachment(newValue);
            }
        });

        registerSpecificSet(281485924696141L, new SpecificSet(){
            public void set(Object newValue) {
                setVersion(newValue);
            }
        });

        registerSpecificSet(281479588020351L, new SpecificSet(){
            public void set(Object newValue) {
                setParentEntityType(newValue);
            }
        });
    }

    /**
     * Stores the parent type, then runs the add audit if the parent entity reference and the other
     * conditions are already met.
     */
    private void setParentEntityType(Object o) {
        standardSetValue(281479588020351L,o);
        if (webApiAuditorForAdding.readyToAudit()) {
            webApiAuditorForAdding.audit();
        }
    }

    /**
     * An explicitly set version wins over the controller, because clearing retrieveVersion stops
     * beforeInsert from overwriting it.
     */
    private void setVersion(Object o) {
        retrieveVersion=false;
        standardSetValue(281485924696141L,o);
    }

    /**
     * An OID value is stored as an object reference through setObject, and anything else as a
     * plain value. The add audit runs afterwards if the parent type is present too.
     */
    private void setAttachment(Object o) {
        if (o instanceof AppOID) {
            setObject(906297349L, o);
        } else {
            standardSetValue(906297349L, o);
        }
        if (webApiAuditorForAdding.readyToAudit()) {
            webApiAuditorForAdding.audit();
        }
    }

    /**
     * Stores the path and fills the parent type from getParentID, which may come from the set
     * ancestry, then derives the display name from the bare file name. For temporary e-mail files
     * it strips the counter and suffix. If other items in the parent set already use that name, it
     * appends a copy number one above the largest found.
     */
    private void setFilename(Object value) {
        standardSetValue(899743755L, value);

        standardSetValue(281479588020351L, getParentID());

        String sCurFileValue=getValueAsString(899743755L);
        if (sCurFileValue!=null) {
            sCurFileValue=AppFile.getName(sCurFileValue);
            // temporary e-mail attachment files are named <counter>-<name>!#!; recover the original
            // name and number it as a copy if the set already holds a file of that name
            if(sCurFileValue.endsWith(sSuffixEmailAttachment)) {
                int sMaxSuffixIndex=sCurFileValue.
                        indexOf(sSuffixEmailAttachment);
                int sMaxPrefixIndex=sCurFileValue.
                        indexOf(sPrefixEmailAttachment);
                // Cuts from the first "-" to the suffix: "7-report.pdf!#!" gives "report.pdf". The
                // counter has only digits, so the first "-" is always the separator.
                if (sMaxSuffixIndex > sMaxPrefixIndex) {
                    sCurFileValue=sCurFileValue.
                            substring(sMaxPrefixIndex + 1, sMaxSuffixIndex);
                }
                // The cast requires the item's parent to be an entity set.
                IAppEntitySet rs=(IAppEntitySet) getParent();
                AppOID[] oids=rs.getIdList();

                int sameFileCount=0;
                String sCheckComponent="";

                Vector vNumber=new Vector() ;
                int endIdx=rs.getEntityCount();
                // The loop stops one short of the entity count, so the last entry of the set is
                // left out of the comparison.
                for (int rix = 0; rix + 1 < endIdx; rix++) {
                    sCheckComponent=AppFile.getName(rs.getAttributeValue(oids[rix], 281479567769727L).toString());

                    String sCurFileName=sCheckComponent;

                    // For an existing name "report--{2}.pdf", idx points at the marker, so the
                    // base becomes "report" plus ".pdf" and matches "report.pdf".
                    int idx=sCheckComponent.lastIndexOf(sCopyPrefix);

                    String sfileExtension=getExtension(sCheckComponent);

                    if (idx>=0) {
                        sCurFileName=sCurFileName.substring(0,idx)+sfileExtension;
                    }
                    if (sCurFileName.equalsIgnoreCase(sCurFileValue) ||
                            sCheckComponent.equalsIgnoreCase(sCurFileValue)) {
                        sameFileCount++;
                        // Takes the text between "--{" and "}": idx+3 skips the two-character
                        // marker and the brace, and the end drops the extension and the closing
                        // brace. For "report--{2}.pdf" (15 characters) idx is 6, the start is 9
                        // and the end is 15-5=10, giving "2"; text that does not parse counts as
                        // 0.
                        if (idx>=0 && idx+3<=sCheckComponent.length() - (sfileExtension.length()+1)) {
                            String sNumber;
                            try{
                                sNumber=sCheckComponent.substring(idx+3,
                                        sCheckComponent.length() - (sfileExtension.length()+1));
                            }catch (IndexOutOfBoundsException iooe) {
                                sNumber="0";
                            }
                            Integer num;
                            try{
                                num=Integer.valueOf(sNumber);
                            }catch (NumberFormatException nfe) {
                                num=Integer.valueOf("0");
                            }
                            vNumber.addElement(num);
                        }
                    }
                }
                // With "report.pdf" and "report--{2}.pdf" already present, sameFileCount is 2 and
                // max is 2, so the new name is "report--{3}.pdf". An exact match alone adds no
                // number, leaving max at 0 and giving "report--{1}.pdf".
                if (sameFileCount>0) {
                    int max=0;
                    for (int i=0; i<vNumber.size(); i++)
                    {
                        Integer x=(Integer) vNumber.elementAt(i);
                        if (max<x.intValue()) {
                            max=x.intValue();
                        }
                    }

                    String sCurFileExtension=getExtension(sCurFileValue);
                    sCurFileValue=sCurFileValue.substring(0,
                            sCurFileValue.length() - sCurFileExtension.length());

                    sCurFileValue=sCurFileValue+sCopyPrefix+"{"+( max+1)+"}"+
                            sCurFileExtension;
                }
            }
            // Names without the temporary suffix are stored as their bare file name, unchanged.
            setValue(281479567769727L, sCurFileValue);
        }
    }

    /**
     * Produces "<display name> of <parent type> <parent id>", followed by the dictionary label and
     * the code texts of the classifications in parentheses when any exist.
     */
    public String toString() {
        StringBuffer sBuf=new StringBuffer();
        AppEntityInfo otInfo=AppObjectModel.getEntityInfo(getParentID());
        String sEntityName=otInfo.getName();
        AppOID sNr=getParentEntityID();
        sBuf.append(getValueAsString(281479567769727L)).append(" of ").
                append(sEntityName).append(" ").
                append(String.valueOf(sNr));
        AppOID[] classes=getAllClassifications();
        AppAttributeInfo atInfoClassifi=
                AppObjectModel.getAttributeInfo(633318783189087L);
        if (null!=classes && 0<classes.length) {
            sBuf.append(" (").append(
                    AppDictionary.getInstance(AppDictionary.getDefaultLocale()).getAttributeText(atInfoClassifi.getID())).append(": ");
            for (int i=0;i<classes.length ;i++ ) {                
                sBuf.append(AppCodes.getCode(getSession(),atInfoClassifi,classes[i]).getText());
                if (i<classes.length-1) {
                    sBuf.append(", ");
                }
            }
            sBuf.append(")");
        }
        return sBuf.toString();
    }

    /**
     * Linear search for the code's position in getAllClassifications, returning -1 for null or
     * absent. The position follows the classification set's ID list order, which
     * removeClassification relies on.
     */
    private int getClassificationIndex(AppOID classificationID)
    {
        int classificationIndex=-1;
        if (null!=classificationID) {
            AppOID[] classifications=getAllClassifications();
            for (int i=0;i<classifications.length && -1==classificationIndex ;i++ ) {
                if (classificationID.equals(classifications[i])) {
                    classificationIndex=i;
                }
            }
        }
        return classificationIndex;
    }

    public boolean isOfClassification(AppOID classificationID){
        return -1!=getClassificationIndex(classificationID);
    }

    /**
     * Adds a child entry for the code unless it is null or already present, so duplicates are
     * ignored. Changes are transferred to the item, not saved here.
     */
    public void addClassification(AppOID classificationID){
        if (!isOfClassification(classificationID) && null!=classificationID) {
            beginEdit();
            AppEntitySet classification=(AppEntitySet)getValue(633318783189088L);
            IAppEntity newClassification=classification.addNew(
                    new AppAttributeSelection());
            newClassification.setValue
                    (633318783189087L,classificationID);
            transferChanges();
        }
    }

    /**
     * Deletes the set entry at the code's index in getAllClassifications. This works because both
     * arrays come from the same getIdList order.
     */
    public void removeClassification(AppOID classificationID){
        if (isOfClassification(classificationID)) {
            AppAbstractEntitySet classificationSet=(AppEntitySet)getValue(633318783189088L);
            if (null!=classificationSet) {
                beginEdit();
                classificationSet.delete(
                        classificationSet.getIdList()[getClassificationIndex(classificationID)]);
                transferChanges();
            }
        }
    }

    /**
     * Returns codes, not entry IDs: the entry ID list is fetched and each element is overwritten
     * in place with that entry's code attribute. A missing or empty set yields an empty array.
     */
    public AppOID[] getAllClassifications(){
        AppAbstractEntitySet classificationSet=(AppEntitySet)getValue(633318783189088L);
        int size=(null==classificationSet)?0:classificationSet.getEntityCount();
        AppOID[] classifications=(0==size)?new AppOID[size]: classificationSet.getIdList();
        // replace each set entry ID by the classification code it refers to
        for (int i = 0; i < size; i++) {
            classifications[i]=(AppOID) classificationSet.getAttributeValue(classifications[i],
                    AppOIDPool.getOID(633318783189087L));
        }
        return classifications;
    }

    public void initialize()
    {
        super.initialize();
        initAuditor();
    }

    /**
     * When classification auditing applies, this finds the nearest WFLFC ancestor. If its history
     * may be viewed in this session, registerAuditor hooks the classification set to the
     * ancestor's history line set. Otherwise nothing is registered and histLineSet stays null.
     */
    private void initAuditor() {
        if (AttachmentClassificationSetAuditor.checkAudit(this)) {
            classifiSet=
            getValueAsSet(633318783189088L);
            if(AppCompilerDirectives.DEBUG) {
                AppDebug.println("[AttachedItem:"+hashCode()+"] initialize - "+
                        this+" classificationSet is "+classifiSet);
            }
            if (null!=classifiSet) {
                IAppEntity topEntity=(IAppEntity)getInterestParent(
                        (wflfcClass == null)
                        ?
                        (wflfcClass=loadClass("com.hp.idk.rep.WFLFC"))
                        :
                        wflfcClass
                        );
                if (topEntity!=null && 
                        AttachedItemSetAuditor.historyLineViewAllowed(topEntity,getSession())) {
                    histLineSet= (WFHistoryLineSet)
                            topEntity.getValueAsSet(topEntity.getEntityInfo().getHistoryLineAttributeID().longValue());
                    if (null!=histLineSet) {
                        if(AppCompilerDirectives.DEBUG) {
                            AppDebug.println("[AttachedItem:"+hashCode()+"] HistoryLineSet is "+histLineSet.hashCode());
                        }
                        registerAuditor(histLineSet);
                    }
                }
            }
        }
    }

    /**
     * Adds the auditor to the history line set and makes that set listen to classification
     * changes. removeClassificationIfDeleted depends on this listener pairing.
     */
    private void registerAuditor(WFHistoryLineSet histLineSet) {
        auditor=new AttachmentClassificationSetAuditor(classifiSet,this);

        histLineSet.addSpecificSetAuditor(auditor);
        classifiSet.addEntitySetListener(histLineSet);
    }

    /**
     * Makes this item take over attItem's server copy by recording where that copy lives, and
     * marks attItem so its afterDelete keeps the file. It has to run before this item is inserted,
     * because beforeInsert consumes the locator.
     */
    void renameFrom(AttachedItem attItem) {
        if(AppCompilerDirectives.DEBUG) {
            AppDebug.println("Will rename this attachment ("+getValueAsString(281479567769727L)+") from "+
                   attItem.getValueAsString(281479567769727L));
        }
        oldAttLocator=new AttachmentLocator();
        oldAttLocator.attachedItemID=attItem.getID();
        oldAttLocator.parentEntityID=attItem.getParentEntityID();
        oldAttLocator.parentEntityType=AppObjectModel.getEntityInfo(attItem.getParentID()).getName();
        attItem.toBeRenamed=true;
    }

    /**
     * Reads the server timestamp, parses it with FTP_MOD_FORMAT and reformats it for display; any
     * failure inside the try yields null. A failure to open the server is not caught here and
     * propagates.
     */
    private String getLastModifiedFromAttachmentServer() {
        String lastModified=null;
        String parentEntityName=AppObjectModel.getEntityInfo(getParentID()).getName();
        AppOID parentEntityID=getParentEntityID();

        AttachmentServer server=openAttachmentServer();
        try{
            Attachment attachment=server.openAttachment(parentEntityName,
                    parentEntityID);

            com.hp.ifc.attachments.AttachedItem item=attachment.openAttachedItem(getID());

            if(AppCompilerDirectives.DEBUG) {
                AppDebug.println("[AttachedItem] last modified from attachment server");
            }
            String lastModifiedDate=item.getLastModified();

            AppCalendar cal=new AppCalendar(lastModifiedDate,FTP_MOD_FORMAT);

            if (AppCompilerDirectives.DEBUG) {
                AppDebug.println("[AttachedItem] last modified of "+this+" is "+
                        lastModifiedDate);
            }
            lastModified=LAST_MODIFIED_FORMAT.format(cal.getTime());

        }catch (Exception exc) {
            lastModified=null;
            if (AppCompilerDirectives.DEBUG) {
                AppDebug.printStackTrace(exc);
            }
        }finally{
            if (null!=server) {
                server.close();
            }
        }
        return lastModified;
    }

    /**
     * New items take the date from the local file, since no server copy has been made yet; saved
     * items ask the server. An IOException on the local file yields null.
     */
    public String getLastModified() {
        String ret=null;
        if (isNew()) {
            // not uploaded yet, so the date comes from the local file
            AppFile f=null;
            try{
                f=new AppFile(getValueAsString(899743755L));
                AppCalendar cal=new AppCalendar(f.lastModified());
                ret=LAST_MODIFIED_FORMAT.format(cal.getTime());
            }catch (IOException e) {
            }finally{
                if(f!=null) {
                    f.close();
                }
            }
        } else {
            ret=getLastModifiedFromAttachmentServer();
        }
        return ret;
    }

    /**
     * Writes the delete history line for web API deletes before the row goes away, while the
     * parent references can still be read.
     */
    protected void beforeDelete(){
        super.beforeDelete();
        if (webApiAuditorForDeleting.readyToAudit()) {
            webApiAuditorForDeleting.audit();
        }
    }

    /**
     * Where a server copy lives: parent entity type name, parent entity ID and item ID, as
     * renameFrom records them.
     */
    private static class AttachmentLocator{
        private String parentEntityType;
        private AppOID parentEntityID;
        private AppOID attachedItemID;
    }

    /**
     * Runs putFileToAttachmentServer as a Runnable and logs any Throwable instead of letting it
     * escape.
     */
    private class PutFileToAttachmentServer implements Runnable
    {
        private String originalFileName;
        private String parentEntityName;
        private AppOID parentEntityID;
        private AppOID attachedItemID;

        public PutFileToAttachmentServer(String originalFileName,
                String parentEntityName,
                AppOID parentEntityID, AppOID attachedItemID)
        {
            this.originalFileName=originalFileName;
            this.parentEntityName=parentEntityName;
            this.parentEntityID=parentEntityID;
            this.attachedItemID=attachedItemID;
        }
        public void run() {
            try{
                putFileToAttachmentServer(originalFileName,
                        parentEntityName,parentEntityID,attachedItemID);
            }catch (Throwable e) {
                AppLog.log(e);
            }

        }
    }

    /**
     * Base for history line handling. It opens the entity the item's parent references point at.
     * For a WFLFC it appends a deletion history line when auditing is enabled; for a WFHistoryLine
     * it lets the subclass rewrite that line. Subclass constructors set reason.
     */
    public abstract static class SpecificAttachedItemHistoryLine {
        protected IAppEntity attachedItem;
        protected String reason;

        public SpecificAttachedItemHistoryLine(IAppEntity attachedItem) {
            this.attachedItem = attachedItem;
        }

        /**
         * Uses the current workflow session, not the item's own session, to find the parent home.
         */
        public void run() {
            AppEntityHome partEntityHome = AppWorkflowManager.getCurrentSession().getEntityHome((AppOID)attachedItem.getValue(281479588020351L));
            IAppEntity part = partEntityHome.open((AppOID)attachedItem.getValue(906297349L), new AppAttributeSelection());

            if(AppCompilerDirectives.DEBUG) {
                AppDebug.println("[HistoryLineByMaintenance] run - parentHome is "+partEntityHome.getEntityInfo().getText());
            }
            
            if (part instanceof WFLFC) {
                if (AttachedItemSetAuditor.checkAudit(part.getValueAsEntity(68465L))) {
                    IAppEntitySet bomItemHistSet = part.getValueAsSet(part.getEntityInfo().getHistoryLineAttributeID().longValue());
                    IAppEntity newEntity = bomItemHistSet.addNew(null, false);
    
                    HistoryLineBuilderForSpecificDeleting builder = new HistoryLineBuilderForSpecificDeleting(attachedItem, reason);
                    builder.buildHistoryLine(newEntity).transferChanges();
                    bomItemHistSet.saveChanges();
                }
            } else if (part instanceof WFHistoryLine) {
                updateHistoryLine((WFHistoryLine)part);
            }
        }

        protected abstract void updateHistoryLine(WFHistoryLine part);

        /**
         * Cuts a subject to at most 255 characters; null passes through unchanged.
         */
        protected String truncateSubject(String subject) {
            String copy = subject;
            if (subject != null) {
                int maxLength = 255;
                if (subject.length() > maxLength) {
                    copy = subject.substring(0, maxLength);
                }
            }
            return copy;
        }

    }

    /**
     * Appends the maintenance label to the existing subject. The truncated text goes into the
     * subject and the full text into the second field.
     */
    public static class HistoryLineByMaintenance extends SpecificAttachedItemHistoryLine {
        public HistoryLineByMaintenance(IAppEntity attachedItem) {
            super(attachedItem);
            reason = AppDictionary.getInstance().getLabelText(633318816154165L);
        }

        protected void updateHistoryLine(WFHistoryLine historyLine) {

            StringBuffer path = new StringBuffer();
            path.append(historyLine.getValueAsString(69338L)).append(' ');
            path.append(AppDictionary.getInstance().getLabelText(633318816154174L));

            historyLine.beginEdit();
            historyLine.setValue(69338L, truncateSubject(path.toString()), false);
            historyLine.setValue(633318754550082L, path.toString(), false);
            historyLine.saveEdit();
        }

    }

    /**
     * Rebuilds the history text from the reason, the display name and, when the last-modified date
     * is known, a dated note; the fourth template argument is left empty.
     */
    public static class HistoryLineByRemoveOldVersions extends SpecificAttachedItemHistoryLine {
        public HistoryLineByRemoveOldVersions(IAppEntity attachedItem) {
            super(attachedItem);
            reason = AppDictionary.getInstance().getLabelText(633318816154171L);
        }

        protected void updateHistoryLine(WFHistoryLine historyLine) {
            String lastModified = ((AttachedItem)attachedItem).getLastModified();

            if(AppCompilerDirectives.DEBUG) {
                AppDebug.println("[AttachedItem.HistoryLineByRemoveOldVersions] updateHistoryLine - lastModifiedDate is "+lastModified);
            }

            String labelNote = "";
            if (lastModified != null && !lastModified.equals("")) {
                labelNote = AppDictionary.getInstance().getLabelText(633318816154162L, new String[]{lastModified});
            }
            String[] args = new String[4];
            args[0] = reason;
            args[1] = attachedItem.getValueAsString(281479567769727L);
            args[2] = labelNote;
            args[3] = "";

            String path = AppDictionary.getInstance().getLabelText(633318816154177L, args);

            historyLine.beginEdit();
            historyLine.setValue(69338L, truncateSubject(path), false);
            historyLine.setValue(633318754550082L, path, false);
            historyLine.saveEdit();
        }
    }

    /**
     * Uses the same template as HistoryLineByRemoveOldVersions, with an empty note and the
     * maintenance label as the fourth argument. The parent attribute is taken from the set holding
     * the item, so the item has to belong to a set.
     */
    private static class HistoryLineBuilderForSpecificDeleting implements HistoryLineBuilder {
        private String reason;
        private IAppEntity attachedItem;

        public HistoryLineBuilderForSpecificDeleting(IAppEntity attachedItem, String reason) {
            this.reason = reason;
            this.attachedItem = attachedItem;
        }

        public IAppEntity buildHistoryLine(IAppEntity histLine) {
            String[] args = new String[4];
            args[0] = reason;
            args[1] = attachedItem.getValueAsString(281479567769727L);
            args[2] = "";
            args[3] = AppDictionary.getInstance().getLabelText(633318816154174L);

            String path = AppDictionary.getInstance().getLabelText(633318816154177L, args);
            ((WFHistoryLine)histLine).setValues(path, null
                    , ((IAppEntitySet)attachedItem.getParent()).getParentAttribute()
                    , null, null, path);
            return histLine;
        }
    }

    /**
     * Turns a missing class into NoClassDefFoundError, so the lazy lookups need no
     * checked-exception handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

}
