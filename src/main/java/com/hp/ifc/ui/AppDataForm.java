package com.hp.ifc.ui;

import com.hp.ifc.ev.uir.AppUIRuleManager;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.rep.forms.AppFormInfo;
import com.hp.ifc.rep.forms.AppForms;
import com.hp.ifc.rep.rules.uirules.AppUIRules;
import com.hp.ifc.rep.templates.AppTemplateInfo;
import com.hp.ifc.rep.templates.AppTemplates;
import com.hp.ifc.rep.views.AppExplorerViewInfo;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.rep.views.AppViews;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.types.AppPoint;
import com.hp.ifc.types.AppRectangle;
import com.hp.ifc.ui.cli.AppCmdLineArguments;
import com.hp.ifc.ui.cli.AppCmdLineCriteria;
import com.hp.ifc.ui.cli.AppCmdLineFillers;
import com.hp.ifc.ui.cli.AppCmdLineListDialog;
import com.hp.ifc.ui.cli.AppCmdLineOptions;
import com.hp.ifc.ui.cmd.ToolsSpellCheck;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppAttachmentField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.ui.fld.AppLookupField;
import com.hp.ifc.ui.fld.AppPasswordField;
import com.hp.ifc.ui.fld.AppRichEditField;
import com.hp.ifc.ui.print.AppPrintInfo;
import com.hp.ifc.ui.print.AppPrintUtilities;
import com.hp.ifc.ui.print.IAppXMLPrintable;
import com.hp.ifc.ui.toolbar.ISSComboBox;
import com.hp.ifc.ui.toolbar.ISSTool;
import com.hp.ifc.ui.toolbar.ISSToolBar;
import com.hp.ifc.ui.toolbar.ISSToolsCollection;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.SSActiveToolBars;
import com.hp.ifc.util.AppARM;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppEntityUsageManager;
import com.hp.ifc.util.AppList;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppMsUtilities;
import com.hp.ifc.util.AppTimeStats;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.rscman.AppResourceManager;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.AppEntityCheck;
import com.hp.ifc.wf.AppEntityEvent;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.IAppEntitySetListener;
import com.hp.ifc.win32.AppWin32;
import com.ms.com.ComFailException;
import com.ms.com.ComLib;
import com.ms.com.Variant;
import com.ms.lang.Delegate;
import com.ms.wfc.app.Application;
import com.ms.wfc.app.Clipboard;
import com.ms.wfc.app.DataObject;
import com.ms.wfc.app.Version;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.FontDescriptor;
import com.ms.wfc.ui.FontMetrics;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.KeyEvent;
import com.ms.wfc.ui.LayoutEvent;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.Rectangle;
import com.ms.wfc.ui.RichEdit;
import com.ms.wfc.ui.Splitter;
import com.ms.wfc.ui.StatusBar;
import com.ms.wfc.ui.StatusBarPanel;
import com.ms.wfc.ui.StatusBarPanelClickEvent;
import com.ms.wfc.ui.StatusBarPanelClickEventHandler;
import com.ms.wfc.util.Value;
import com.ms.win32.User32;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Base class of the data forms.<br>
 * It contains methods to control the behaviour of a form like showing it,
 * moving to the next/previous record, saving or closing it.
 *
 * <p>
 * AppDataForm descendants are used to show and edit a single entity.
 *
 * @see com.hp.ifc.rep.forms.AppForms
 * @see com.hp.ifc.rep.forms.AppFormInfo
 */
public class AppDataForm extends AppDialog implements IAppDataWindow, IAppPrintable, IAppXMLPrintable, IAppExtendable, IAppEntitySetListener {

    /** The data entity for this form */
    protected AppDataEntity oDataEntity;

    private AppCommandBar commandbar;

    /** The formInfo of this form */
    private AppFormInfo oFormInfo;

    /** The pane to hold the data fields */
    private Control oDataPane;

    /** List of old panes */
    private AppList oldPaneList;

    /** The name of this form */
    private String sFormName;

    /** The title bar of this form */
    private AppTitleBar titlebar;

    /** The attachment field */
    private AppAttachmentField oAttachment;

    /** The splitter between the data pane and the attachment field */
    private Splitter oAttachmentSplitter;

    /** The first datafield in this form */
    private Control oFirstField;

    /** Flag to determine if the form is readonly */
    private boolean readOnly = false;

    /** Flag to determine if the form is hosted in an application (exe) */
    // Is used to determine if the application loop has to be exited
    private boolean bStandalone = false;

    /** Result to be returned when show is used */
    protected int iDialogResult = 0;

    private final EntityEventHandler ehEntityEvent = new EntityEventHandler(this,"entityEvent");

    /** The current StyleSheet name */
    private String currentStyleSheet = "Memo";

    private CommandBarEventHandler ehCommandBarExecute = new CommandBarEventHandler(this,"commandbarExecute");

    /** Identifier to store the SplitterPosition preference */
    private static final String sSplitterPosition = "SplitterPosition";

    private AppEntityInfo entityInfo;

    /** Set to true if a subform has been inserted. */
    private boolean insertedSubform = false;

    private EntityUsageStatusBar usageOverview;

    private boolean dialog;

    Long context;

    boolean modified = false;

    private boolean alreadyModified = false;

    private AppOID[] allUsingUsers = null;

    private boolean editors = false;

    private boolean isNewOpen = false;

    private boolean isInitReadonly = true;

    /**
     * Used to trigger on the OnFieldGotFocus Event.
     * Hook up to this event to implement validations, instructions, or hints
     * that depend on a certain field.
     */
    private static final Object EVENT_FIELDGOTFOCUS = new Object();

    /** The desktop bounds of the form in normal window state */
    private Rectangle bounds;

    private ISSTool tDelete;
    private ISSTool tCut;
    private ISSTool tPaste;
    private ISSTool tClear;
    private ISSTool tSave;
    private ISSTool tSaveAndClose;
    private ISSTool tSaveAndNew;
    private ISSTool tSaveAs;
    private ISSTool tSaveAsTemplate;
    private ISSTool tNext;
    private ISSTool tPrevious;
    private ISSTool tFirst;
    private ISSTool tLast;
    private ISSTool tAttachment;
    private ISSTool tToolsQuickFind;
    private ISSTool tTemplate;
    private ISSTool tChooseTemplate;

    /** Benchmark transactions */
    private final AppARM armOpenForm;
    private final AppARM armShowForm;
    private final AppARM armOpenNewForm;
    private final AppARM armCloseForm;

    public static final int PROP_VISIBLE = 1;

    /** Set when the entity listeners were added for a parent form */
    private boolean hasParentListeners = false;

    public static final String REVISION = "$Revision: 245 $";

    public void removeOnFieldGotFocus(EventHandler value){
        super.removeEventHandler(EVENT_FIELDGOTFOCUS,value);
    }


    /**
     * opens an existing entity, belonging to the entityset of the entity set control, given an entity set control
     * @param oSet the entity set control that contains the entity
     * @return flag indicating success
     */
    public boolean open(IAppEntitySetControl oSet, boolean readonly){
        return open(oSet, readonly, oSet.getSelectedID());
    }

    /**
     * opens an existing entity, by giving it's ID
     * @param oID the ID of the entity
     * @return flag indicating success
     */
    public boolean open(AppOID oID, boolean readonly) {
        return open(null, readonly, oID);
    }

    /**
     * opens an existing entity, by providing the entity
     * @param oEntity the entity to open
     * @return flag indicating success
     */
    public boolean open(IAppEntity oEntity, boolean readonly){
        return open(oEntity, readonly, false);
    }

    /**
     * opens an existing entity, given an entityset control and an entity ID
     * @param oSet the entity set control that contains the entity
     * @return flag indicating success
     */
    public boolean open(IAppEntitySetControl oSet, boolean readOnly, AppOID oID) {
        return open(oSet, readOnly, oID, false);
    }


    /**
     * opens an existing entity, given an entityset control and an entity ID
     * @param oSet the entity set control that contains the entity
     * @param readOnly a boolean driving the read only state of the form
     * @param oID the entity ID
     * @param ignoreAuthorization a boolean driving the authorization state of the form
     * @return flag indicating success
     */
    public boolean open(IAppEntitySetControl oSet, boolean readOnly, AppOID oID, boolean ignoreAuthorization) {

        int iMemDbg=0;
        if (AppCompilerDirectives.MEMDEBUG) iMemDbg=AppEntity.nrOfInstances;

        /* Set the cursorstatus */
        Cursor oCursor=AppCursor.getCurrent();

        try {

            AppTimeStats.clear();

            armOpenForm.startTransaction();

            Cursor.WAIT.setCurrent();

            //set our pane to the first Page, if our pane is an AppDataPane

            if (oDataPane instanceof AppDataPane)  {
                AppDataPane oDPane = (AppDataPane) oDataPane;
                oDPane.setSelectedPage(0);
            }

            // This must be set before the entity is opened so the authorization state applies to
            // the load.
            oDataEntity.setIgnoreAuthorizations(ignoreAuthorization);

            oDataEntity.open(oSet);

            // The window is only shown when the record opened. The method still returns true when
            // openRecord fails, because only exceptions lead to false.
            if (openRecord(oID, readOnly, true)) {
                long lTimeStart = 0;
                if (AppCompilerDirectives.TIMEDEBUG) lTimeStart = System.currentTimeMillis();
                formEvent(7);
                showWindow();
                if (AppCompilerDirectives.TIMEDEBUG) {
                    long lTimeEnd = System.currentTimeMillis();
                    AppTimeStats.addTime("ITSMUIDataform.show() "+armOpenForm.getTransactionName(),lTimeStart,lTimeEnd);
                }
            }
            // Readonly may have been changed in openRecord if the
            // user does not have modification rights. Make a note here.
            isInitReadonly = getReadonly();
            // If rule check 3 fails, the form closes even though the result is still true.
            if (!AppUIRuleManager.checkForRules(getEntity(),3,null,null,this)) {
                oDataEntity.close(false);
                P6681Close();
            }
            return true;
        }
        catch (Throwable oErr) {
            AppUIManager.showErrorBox(oErr);
        }
        finally {
            // restore the old cursor
            AppCursor.setCurrent(oCursor);
            armOpenForm.stopTransaction();

            if (AppCompilerDirectives.MEMDEBUG) {
                System.out.println("\nNr Of AppEntity instances : "+AppEntity.nrOfInstances
                        +" (was: "+iMemDbg+")");
            }
        }
        return false;
    }


    /**
     * returns the entityset that is maintained by this form's entityset control
     * @returns the associated entity set
     */
    public IAppEntitySet getEntitySet() {
        return (getDataEntity().getEntitySetControl()==null) ?
                null : getDataEntity().getEntitySetControl().getEntitySet();
    }


    /**
     * Opens print preview for the print action executed on this form.
     */
    public void preview() {
        AppPrintUtilities.preview(this);
    }

    /**
     * Prints the form, with the print dialog if asked for.
     */
    public void print(boolean showDialog) {
        AppPrintUtilities.print(this, showDialog);
    }


    private boolean open(IAppEntity oEntity, boolean readonly, boolean new_entity) {

        int iMemDbg=0;
        if (AppCompilerDirectives.MEMDEBUG) iMemDbg=AppEntity.nrOfInstances;

        /* Set the cursorstatus */
        Cursor oCursor=AppCursor.getCurrent();

        try {

            AppTimeStats.clear();

            // Start benchmark for timing :
            armOpenForm.startTransaction();

            Cursor.WAIT.setCurrent();

            // Readonly is set before the entity opens so isInitReadonly reflects the requested
            // state.
            setReadonly(readonly);
            isInitReadonly = getReadonly();
            if (!oDataEntity.open(oEntity,readonly))
                return false;

            // A cancel in the other-users prompt aborts the open with false.
            if (!checkForOtherUsers(getDataEntity().getEntity(),true)) {
                return false;
            }

            openRecord(readonly, true);

            long lTimeStart = 0;
            if (AppCompilerDirectives.TIMEDEBUG) lTimeStart = System.currentTimeMillis();
            showWindow();
            if (AppCompilerDirectives.TIMEDEBUG) {
                long lTimeEnd = System.currentTimeMillis();
                AppTimeStats.addTime("ITSMUIDataform.show() "+armOpenForm.getTransactionName(),lTimeStart,lTimeEnd);
            }
            // Rule check 2 applies to new entities and 3 to existing ones.
            if (!AppUIRuleManager.checkForRules(getEntity(),new_entity? 2 : 3,null,null,this)) {
                oDataEntity.close(false);
                P6681Close();
            }
            return true;
        }
        catch (Throwable oErr) {
            AppUIManager.showErrorBox(oErr);
        }
        finally {
            // restore the old cursor
            AppCursor.setCurrent(oCursor);
            // stop the benchmark transaction
            armOpenForm.stopTransaction();
            if (AppCompilerDirectives.MEMDEBUG) {
                System.out.println("\nNr Of AppEntity instances : "+AppEntity.nrOfInstances
                        +" (was: "+iMemDbg+")");
            }
        }
        return false;

    }


    private void richEditFieldSelChange(Object source, Event e) {
        if (AppCompilerDirectives.UI_EXT) {
            RichEdit rich = (RichEdit)source;
            Font font = rich.getSelFont();
            SSActiveToolBars tbars = (SSActiveToolBars)commandbar;
            tbars.setRedraw(false);
            if (font==null)
                font = ((Control)rich).getFont();
            // A null selection colour has no effect. The form fore colour is read but not used.
            if (rich.getSelColor()==null)
                ((Control)rich).getForeColor();
            // bold
            ISSTool t= commandbar.getTool(69);
            if (t!=null)
                t.setState(font.getBold()? 1 : 0);
            // italic
            t= commandbar.getTool(70);
            if (t!=null)
                t.setState(font.getItalic()? 1 : 0);
            // underline
            t= commandbar.getTool(71);
            if (t!=null)
                t.setState(font.getUnderline()? 1 : 0);
            t= commandbar.getTool(68);
            ISSTool talign = null;
            // Alignment 1 maps to tool 65 and 2 to tool 64. Anything else maps to 63, which
            // matches the inverse mapping in richEditCommand.
            switch (rich.getSelAlignment()) {
            case 1:
                talign = commandbar.getTool(65);
                break;
            case 2:
                talign = commandbar.getTool(64);
                break;
            default:
                talign = commandbar.getTool(63);
                break;
            }
            if (talign!=null)
                talign.setState(1);
            // bullets
            t= commandbar.getTool(72);
            if (t!=null)
                t.setState(rich.getSelBullet()? 1 : 0);

            // font name
            ISSTool fonts = commandbar.getTool(66);
            if (fonts!=null) {
                ISSComboBox cb = fonts.getComboBox();
                // The font combo is unlocked only long enough to show the selection font name.
                cb.setLocked(false);
                cb.setText(font.getName());
                cb.setLocked(true);

            }

            // font size
            fonts = commandbar.getTool(67);
            if (fonts!=null) {
                int iFontSize = (int)font.getSize(0);
                fonts.getComboBox().setText(iFontSize+"");
            }
            tbars.setRedraw(true);
        }
    }

    /**
     * Removes a FormEventHandler from the listener list.
     */
    public void removeOnFormEvent(FormEventHandler value) {
        super.removeEventHandler(EVENT_FORM_EVENT,value);
    }

    /**
     * Event handler for the IAppEntityListener
     */
    private void entityEvent(Object sender, AppEntityEvent e) {
        /** pass on the event */
        onFormEvent(new FormEvent(11,e));

        // Usage tracking is skipped for dialogs and readonly or hidden forms.
        if (! dialog && getDataEntity() != null && ! getReadonly() && getVisible()) {
            // Reason 3 re-registers usage and entity set listeners and resets the modified mark.
            // If other users hold the entity, the usage view is shown.
            if (3 == e.reason) {
                if (getDataEntity() != null && getDataEntity().getEntity() != null) {
                    AppEntityUsageManager.updateUsage(getDataEntity().getEntity(), context, false, true);
                    if (getFormInfo() != null)
                        this.addEntitySetListeners(getDataEntity().getEntity(), getFormInfo().getAttributeIds());
                    modified = false;
                    if (context != null) {
                        alreadyModified = getDataEntity().getEntity().isChanged();
                    }

                    /*
                     * If another user has this entity open, display the usage explorer view in order to warn
                     * of collisions and display the editors and/or viewers.
                     */
                    this.checkForOtherUsers(getDataEntity().getEntity(),false);

                    if (allUsingUsers!=null && allUsingUsers.length>0 ) {
                        IAppViewInfo usageExplorers = AppViews.getView(AppGeneralSettings.getValueAsOID(633318803309073L));
                        if (usageExplorers!=null && usageExplorers.getEntityInfo() != null &&
                                AppUIManager.getSession().getRoleInfo().viewAllowed(usageExplorers.getEntityInfo())) {
                            AppViewerDialog view = new AppViewerDialog();
                            view.setDialog();
                            AppWhere criteria = new AppWhere();
                            criteria.putValue(1,
                              new AppCriterium(new AppOID[]{new AppOID(21L)}, allUsingUsers, null));
                            view.setText(AppUIManager.getLabelText((editors ?
                                    633318804161047L :
                                    633318816219696L)),"");
                            view.setViewInfo(new AppUsageExplorerViewInfo(usageExplorers),criteria);
                            ((AppAbstractForm)view).show(AppDataForm.this);
                        }
                    }
                    allUsingUsers = null;
                }
            } else if (2 == e.reason) {
                if (context != null) {
                    alreadyModified = true;
                } else if (getDataEntity() != null && getDataEntity().getEntity() != null &&
                    getDataEntity().getEntity().isNew()) {
                    AppEntityUsageManager.registerUsage(getDataEntity().getEntity(), context, usageOverview);
                    if (getFormInfo() != null)
                        this.addEntitySetListeners(getDataEntity().getEntity(), getFormInfo().getAttributeIds());
                } else if (getDataEntity() != null) {
                    AppEntityUsageManager.updateUsage(getDataEntity().getEntity(), context, false, true);
                }
                modified = false;

            } else if (4 != e.reason && !modified && getDataEntity() != null && getDataEntity().getEntity() != null &&
                        !getDataEntity().getEntity().isNew() && getDataEntity().getEntity().isChanged()) {
                AppEntityUsageManager.updateUsage(getDataEntity().getEntity(), context, true, false);
                modified = true;
            }
        }
    }

    /**
    * opens a new, empty, entity
    * @return flag indicating success
    */
    public boolean openNew() {
        return openNew((IAppEntitySetControl) null);
    }

    /**
    * opens a new entity
    * @param oEntity entity to initialize creation
    * @return flag indicating the success of the creation
    */
    public boolean openNew(IAppEntity oEntity) {
        return open(oEntity, false, true);
    }

    /**
    * opens a new entity
    * @param val the value to be set on the newly created entity
    * @param oAttr the attribute of the newly created entity that will get this value
    * @param applyInvisibleSelections merge the invisible selections of the entity home into the attribute selection
    * @return flag indicating success
    */
    public boolean openNew(Object val, AppOID oAttr, boolean applyInvisibleSelections) {

        if (applyInvisibleSelections && this.getEntityInfo() != null) {
            AppSession session = AppUIManager.getSession();
            AppEntityCheck.mergeInvisibleSelections(session, this.getAttributeSelection(),
                                                        session.getEntityHome(this.getEntityInfo().getID()).getInvisibleSelection());

        }

        return openNew(val, oAttr);
    }

    /**
     * opens a new Entity.
     * @param val the value to be set on the newly created entity
     * @param oAttr the attribute to be set with the initial value
     * @return a flag indicating success
     */
    public boolean openNew(Object val, AppOID oAttr) {
        return openNew(null,null,null,null,null,val,oAttr);
    }

    /**
    * opens a new Entity.
    * @param oSet the entity set control that acts as the parent of this entity to be opened
    * @return flag indicating success
    */
    public boolean openNew(IAppEntitySetControl oSet) {
        return openNew(oSet, null);
    }


    /**
     * opens the entity and give it the specified template
     * @param oSet
     * @param oTemplateID
     * @return flag indicating success
     */
    public boolean openNew(IAppEntitySetControl oSet, AppOID oTemplateID) {
        return openNew( oSet,
                        oTemplateID,
                        (oSet==null ? null : oSet.getFilteredAttributeID()),
                        (oSet==null ? null : oSet.getFilteredAttributeValue()),
                        null,
                        null,
                        null,
                        null);
    }

    /**
     * opens the entity.
     * You may indicate a filter. To do that, supply a filter attribute and filter value
     * This will result in the setting of this attribute with the relevant value
     * The same mechanism is repeated for a second filter.
     * @param oSet Entity set that contains the entity (if applicable) Otherwise must be NULL
     * @param oFilter1 the first filter: the attribute to be set with the filter value
     * @param val1 the value for the first filter
     * @param oFilter2 the second filter: the attribute to be set with the filter value
     * @param val2 the value for the second filter
     * @return flag indicating success
     */
    public boolean openNew(IAppEntitySetControl oSet, AppOID oFilter1, Object val1, AppOID oFilter2, Object val2) {
        return openNew(oSet,null, oFilter1, val1, oFilter2, val2,null,null);
    }

    /**
     * opens the entity.
     * You may indicate a filter. To do that, supply a filter attribute and filter value
     * This will result in the setting of this attribute with the relevant value
     * The same mechanism is repeated for a second filter.
     * @param oSet Entity set that contains the entity (if applicable) Otherwise must be NULL
     * @param oFilter1 the first filter: the attribute to be set with the filter value
     * @param val1 the value for the first filter
     * @param oFilter2 the second filter: the attribute to be set with the filter value
     * @param val2 the value for the second filter
     * @param val the value to be set on the newly created entity
     * @param oAttr the attribute of the newly created entity that will get this value
     * @return flag indicating success
     */
    public boolean openNew(IAppEntitySetControl oSet, AppOID oFilter1, Object val1, AppOID oFilter2, Object val2, Object val, AppOID oAttr) {
        return openNew(oSet,null, oFilter1, val1, oFilter2, val2,val,oAttr);
    }

    /**
     * opens the entity and give its attributes the provided values
     * You may indicate a filter. To do that, supply a filter attribute and filter value
     * This will result in the setting of this attribute with the relevant value
     * The same mechanism is repeated for a second filter.
     * The supplied template overrules the default template of the role.
     * @param oSet Entity set that contains the entity (if applicable) Otherwise must be NULL
     * @param oTemplateID the Template with which the entity should be initialized
     * @param oFilter1 the first filter: the attribute to be set with the filter value
     * @param val1 the value for the first filter
     * @param oFilter2 the second filter: the attribute to be set with the filter value
     * @param val2 the value for the second filter
     * @param val the value to be set on the newly created entity
     * @param oAttr the attribute of the newly created entity that will get this value
     * @return flag indicating success
     */
    public boolean openNew(IAppEntitySetControl oSet,
                            AppOID oTemplateID,
                            AppOID oFilter1,
                            Object val1,
                            AppOID oFilter2,
                            Object val2,
                            Object val,
                            AppOID oAttr) {

        Cursor oCursor = AppCursor.getCurrent();
        try {
            armOpenNewForm.startTransaction();
            Cursor.WAIT.setCurrent();

            //
            // Let set control know about new option invoked by user
            //
            if (oSet!=null && oSet.getEntityInfo()!=null &&
                oDataEntity.getEntityInfo()!=null &&
                oSet.getEntityInfo().getID()==oDataEntity.getEntityInfo().getID())
                    oDataEntity.setEntitySetControl(oSet);

            // Get the Current Default Template (if this is not set)
            if (oTemplateID == null && (oFilter1==null || !oFilter1.equals(oDataEntity.getEntityInfo().getTemplateAttributeID()))) {
                AppRoleInfo role = AppUIManager.getSession().getRoleInfo();
                oTemplateID = role.getDefaultTemplate(oDataEntity.getEntityInfo());
            }
            boolean openSuccess = oDataEntity.openNew(oTemplateID, val, oAttr);
            if (openSuccess) {
                formEvent(6);

                if(oFilter1!=null && val1!=null) {
                    AppAttributeInfo ai = AppObjectModel.getAttributeInfo(oFilter1);
                    // For one system type the first filter is skipped. For another, the filter
                    // value goes into a new entity of the related set, linked back through the
                    // first matching reference attribute. Any other type sets the value directly.
                    if (ai.getSystemType()!=372965381L){
                        if (ai.getSystemType()==372965378L){
                            IAppEntitySet oSet2 = oDataEntity.getEntity().getValueAsSet(oFilter1.longValue());
                            long iSystemType=ai.getRelationToParent().longValue();
                            long iEntityID=ai.getEntityInfo().getID().longValue();
                            AppOID oRelID=null;
                            // find the reference back to this entity in the related entity
                            for (int i=0;i<ai.getEntityToInfo().getAttributes().length;i++){
                                AppAttributeInfo aiTo=ai.getEntityToInfo().getAttributes()[i];
                                if (aiTo.getSystemType()==372965377L&&
                                aiTo.getEntityToInfo().getID().longValue()==iEntityID&&
                                aiTo.getID().longValue()!=iSystemType){
                                    oRelID=aiTo.getID();
                                    break;
                                }
                            }
                            if (oRelID!=null && oSet2 != null){
                                IAppDataWindow w=AppUIManager.createDataWindow(ai.getEntityToInfo());
                                if (w!=null) {
                                    IAppEntity oEntity=oSet2.addNew(w.getAttributeSelection());
                                    try{
                                        oEntity.setValue(oRelID,val1);
                                        oEntity.transferChanges();
                                    }
                                    catch(AppException ignore){oEntity.cancelEdit();}
                                }
                                w=null;
                            }
                        }
                        else{
                            // Filter values are best effort. Any failure is ignored so the new
                            // entity still opens.
                            try{oDataEntity.getEntity().setValue(oFilter1,val1,false);}catch(Throwable ignore){}
                        }
                    }
                }

                // Set value 2e filter (always: regardless of type):
                if(oFilter2!=null && val2!=null) {
                    try{oDataEntity.getEntity().setValue(oFilter2,val2,false);}
                    catch(Throwable ignore){}

                }

                // The entity is bound and the fields are unlocked before readonly is cleared and
                // the window is shown.
                oDataEntity.getDataBinder().setEntity(oDataEntity.getEntity(),false);
                oDataEntity.getDataBinder().setFieldsReadonly(false);
                setTitleText();
                setCurrentTemplate();
                formEvent(4);
                setReadonly(false);
                showWindow();
                updateCommandBar();

                // Need to remember the entity id if this is a new form
                // that has been opened from another form with the same entity
                context = null;
                alreadyModified = false;

                // The context is the ID of the nearest data form up the parent chain, found by
                // walking from the active form. It is only looked up when changes are transferred
                // on save.
                if (oDataEntity.getOnlyTransferChangesWhenSave()) {

                    Form active = Application.getActiveForm();
                    while (active != null) {
                        if (AppAbstractForm.class.isInstance(active)) {
                            if (
                                AppDataForm.class.isInstance(active)) {
                                if (((AppDataForm)active).getEntity() != null
                                    && ((AppDataForm)active).getEntity().getID() != null
                                  ) {
                                    context = ((AppDataForm)active).getEntity().getID().toLong();
                                }
                            }
                            active = ((AppAbstractForm)active).getParentOfForm();
                        } else {
                            active = null;
                        }
                    }
                }
            }
            if (usageOverview != null) {usageOverview.emptyState();}

            // Rule check 2 runs on the new entity. If it fails, the form closes, but openNew still
            // returns the open result.
            if (!AppUIRuleManager.checkForRules(getEntity(),2,null,null,this)) {
                oDataEntity.close(false);
                P6681Close();
            }
            // isNewOpen lets onClosing release usage for a form that was opened new, even when it
            // started readonly.
            isNewOpen=true;
            return openSuccess;

        }
        catch (Throwable oErr) {
            AppUIManager.showErrorBox(oErr);
        }
        finally {
            // restore the old cursor
            AppCursor.setCurrent(oCursor);
            armOpenNewForm.stopTransaction();
        }
        return false;
    }

    /** The titlebar */
    protected final AppTitleBar getTitleBar() {
    	if (titlebar==null) {
    		titlebar = new AppTitleBar();
    		titlebar.setImageRight(false);
            titlebar.setIconSizeStyle(2);
    		titlebar.setVisible(false);
            add(titlebar);
    	}
    	return titlebar;
    }

    /** The entity that is attached to this dataform */
    public IAppEntity getEntity() {
        return oDataEntity.getEntity();
    }

    protected void onMove(Event oEvent) {
        super.onMove(oEvent);
        // remember the bounds in normal window state
        if (getWindowState()==0)
            bounds = getDesktopBounds();
    }


    /**
     * Method to return a dataField for a certain attribute. Note that the field is returned according to the
     * current formlayout.
     * @param oAttr the attribute for which the dataField will be searched for
     * @returns the dataField if found or null otherwise
     *
     */
    public IAppDataField getDataField(AppOID oAttr) {
        if (oAttr!=null) {
            AppDataBinder.DataBinding oBinding=getDataEntity().getDataBinder().getBinding(oAttr);
            if (oBinding!=null) {
                if (oBinding.getFields().length>0) {
                    return oBinding.getFields()[0];
                }
            }
        }
        return null;
    }

    /**
     * sets the first text box control that will get the first focus
     * @param oCrl the first control of the form
     */
    public void setFirstField(Control oCrl) {
        oFirstField = oCrl;
    }

    /**
     * Called when moving to the 'next',..., 'last' record
     */
    protected void onMoveRecord(FormEvent e) {

        // Set the cursorstatus
        Cursor oCursor=AppCursor.getCurrent();
        // Is there a setcontrol attached ?
        if (isEntitySetControlValid()) {
            try {

                Cursor.WAIT.setCurrent();

                AppOID oID = null;

                switch (e.type) {
                case 0: // first
                    oID=oDataEntity.getEntitySetControl().getFirstID();
                    break;

                case 3: // last
                    oID=oDataEntity.getEntitySetControl().getLastID();
                    break;

                case 2: // next
                    oID=oDataEntity.getEntitySetControl().getNextID();
                    break;

                case 1: // previous
                    oID=oDataEntity.getEntitySetControl().getPreviousID();
                    break;
                }

                // move to next record (only if we found a new entity)
                //
                if (oID!=null) {
                    // The record moves only when the pending field validates and the current
                    // entity closes (it may prompt). Usage for the old entity is released before
                    // moving.
                    if (updatePendingChanges()&&oDataEntity.close(true)) {
						if (context != null && !alreadyModified && modified) {
							AppEntityUsageManager.updateUsage(getDataEntity().getEntity(), context, false, false);
						}

                        AppEntityUsageManager.unregisterUsage(oDataEntity.getEntity());
                        modified = false;
                        if (oDataEntity.getEntitySetControl() != null) {
                            oDataEntity.getEntitySetControl().moveToID(oID);
                            // The four-argument openRecord also runs rule check 3 and does not
                            // prompt about other users.
                            openRecord(oID, readOnly, false, true);
                        }
                    }
                }
                else {
                    updateCommandBar();
                }
            }
            finally {
                // restore the old cursor
                AppCursor.setCurrent(oCursor);
            }
        } else {
            updateCommandBar();
        }
    }

    private void addExtensions() {
        // Now check if there are extensions available for this form
        IAppCartridge cartridge = AppCartridgeManager.getCartridge(getDataEntity().getEntityInfo());
        if (cartridge!=null) {
            cartridge.addExtensions(this);
        }
    }

    /**
     * Copy an existing item.
     * @return <code>true</code> if the item is copied successfully
     * @param oSet the EntitySet from where to copy the item
     * @param oID the ID of the Entity to be copied
     */
    public boolean copyItem(IAppEntitySetControl oSet, AppOID oID) {
        Cursor oCursor=AppCursor.getCurrent();

        try {
            armOpenNewForm.startTransaction();
            Cursor.WAIT.setCurrent();

            boolean openSuccess = oDataEntity.copyItem(oSet,oID);
            if (openSuccess) {
                formEvent(6);

                setTitleText();
                setCurrentTemplate();
                formEvent(4);
                showWindow();
                updateCommandBar();
            }
            return openSuccess;
        }
        catch (Throwable oErr) {
            AppUIManager.showErrorBox(oErr);
        }
        finally {
            // restore the old cursor
            AppCursor.setCurrent(oCursor);
            armOpenNewForm.stopTransaction();
        }
        return false;
    }

    /**
     * move to the last record
     */
    protected void moveLast() {
        onMoveRecord(new FormEvent(3));
    }

    protected void onKeyUp(KeyEvent e) {
        super.onKeyUp(e);
        if (getDataEntity() != null && getDataEntity().getEntity() != null) {
            IAppEntity entity = getDataEntity().getEntity();

            if (AppEditField.class.isInstance(getActiveDataField())) {
                // The modified state is tracked per keystroke only for a stored, unchanged entity
                // that was not dirty on open. Otherwise entityEvent and childGotFocus handle it.
                if (! dialog && ! getReadonly() && getVisible() && !alreadyModified && !entity.isChanged() && !entity.isNew()) {
                    AppAbstractDataField handledDataField = (AppAbstractDataField)((AppEditField)getActiveDataField());
                    String activeValue;
                    if (handledDataField != null && handledDataField.getDataType() != null) {
                        activeValue = handledDataField.getDataType().format(AppUIManager.getSession(),handledDataField.getValue());
                    } else if (handledDataField != null && handledDataField.getValue() != null) {
                        activeValue = handledDataField.getValue() + "";
                    } else {
                        activeValue = "";
                    }
                    // The field text is compared with the formatted bound value. The modified flag
                    // and the usage record are toggled only when that comparison disagrees with
                    // the current flag, so each transition is reported once.
                    if (handledDataField != null && handledDataField.getDelegate() != null &&
                        AppEntityCheck.isChanged(handledDataField.getDelegate().getText(), activeValue == null ?
                                                               "" : activeValue) != modified) {
                        modified = !modified;
                        AppEntityUsageManager.updateUsage(entity, context, modified, false);
                    }
                }
            }
        }
    }

    /**
     * move to the previous record
     */
    protected void movePrevious() {
        onMoveRecord(new FormEvent(1));
    }

    /**
     * Release resources
     */
    public void dispose() {
        // On platform 1 the taskbar entry is removed before dispose.
        if (getShowInTaskbar()&&Version.getVersion().platformId==1) {
            setShowInTaskbar(false);
        }

        if (getDataEntity().getDataBinder()!=null) {
            getDataEntity().getDataBinder().dispose();
        }

        removeExtensions();

        removeEventHandlers();

        if (commandbar!=null) {
            commandbar.dispose();
            ComLib.release(commandbar);
        }

        if (oAttachment != null) {
            // These remove calls pass new handler instances, not those added in the constructor.
            oAttachment.removeOnItemRemove(new EventHandler(this,"attachmentItemRemove"));
            oAttachment.removeOnItemCreate(new EventHandler(this,"attachmentItemCreate"));
            oAttachment.dispose();
            oAttachment = null;
        }
        if (usageOverview != null) {
            usageOverview.dispose();
            usageOverview = null;
        }

        super.dispose();
    }

    public String getCurrentStyleSheet() {
        return currentStyleSheet;
    }

    public void setCurrentStyleSheet(String stylesheetName) {
        currentStyleSheet = stylesheetName;
    }

    /** Get the showpicturesinforms property from the user resources */
    public static boolean getShowPicturesInForms() {
        return AppUIManager.getUserResources().getProperty("ShowPictures.Forms", true);
    }


    /**
     * Creates an Attribute Selection from all AppDataField's in this form
     * @return the AppAttributeSelection of this form
     */
    private final AppAttributeSelection createAttributeSelection() {

        try {

            AppAttributeSelection oSelection = new AppAttributeSelection();
            AppRoleInfo rRoleInfo=AppUIManager.getSession().getRoleInfo();

            AppDebug.println("createAttributeSelection: creating selection for "+getFormInfo());

            if(getFormInfo() != null) {
                // create a list that will be used as a unique List of AppOID (attributes)
                AppList oLst = new AppList(getFormInfo().getAttributeIds());

                if (getFormInfo().getEntityInfo().isMaster()) {
                    AppList dynamicFieldAttrIds = ((AppUIRules) AppUIRules.getSingleton()).getDynamicFormAttributes(getFormInfo());
                    if (dynamicFieldAttrIds != null) oLst.addItems(dynamicFieldAttrIds);
                }

                AppList oTmp=new AppList(oLst.getSize());

                // Now the elements in the list will be unique.
                // this is because different fields in the form may point to a same Attribute
                for (int i=0;i<oLst.getSize();i++) {
                    AppOID oAttr = (AppOID)oLst.getItem(i);
                    AppAttributeInfo aiInfo = AppObjectModel.getAttributeInfo(oAttr);
                    if (!oTmp.containsItem(oAttr)) {
                        if (!rRoleInfo.viewAllowed(aiInfo.getEntityInfo(),aiInfo))
                            AppDebug.println("createAttributeSelection: NOT adding field "+aiInfo.getName());
                        else {
                            oTmp.addItem(oAttr);
                            AppDebug.println("createAttributeSelection: adding field "+aiInfo.getName());
                        }
                    }
                }

                for (Enumeration oEnumeration = oTmp.getItemEnumerator();oEnumeration.hasMoreElements();) {
                    AppAttributeInfo aiInfo = AppObjectModel.getAttributeInfo((AppOID)oEnumeration.nextElement());
                    IAppDataField oTheDataField = getDataField(aiInfo.getID());
                    // Attributes without a bound field, such as dynamic ones, get a field created
                    // so they can add themselves to the selection.
                    if (oTheDataField==null) {
                        AppUIManager.createDataField(aiInfo,getDataEntity().getDataBinder());
                        oTheDataField = getDataField(aiInfo.getID());
                    }
                    oTheDataField.addToSelection(oSelection, aiInfo);
                }
            }

            createBaseSelection(oSelection, getEntityInfo());

            // Merge additional uirule requirements
            return oSelection.merge(AppUIRuleManager.getAttributesUIRules(getEntityInfo().getID())).condense();

        }
        catch (Throwable oErr) {
            AppUIManager.showErrorBox(oErr);
        }
        return null;
    }


    /**
     * Create the basic selection on this entity.
     */
    public static void createBaseSelection(AppAttributeSelection oSelection, AppEntityInfo oEntityInfo) {
        // Load all required attachment fields
        if (oEntityInfo.getAttachmentAttributeID() != null) {
            AppAttributeSelection oFileSelection = new AppAttributeSelection();
            oFileSelection.putValue(21L);
            oFileSelection.putValue(899743755L);
            oFileSelection.putValue(281479567769727L);
            oFileSelection.putValue(281479588020351L);
            AppAttributeSelection oSubSelection = new AppAttributeSelection();
            oSubSelection.putValue(899743748L);
            oSubSelection.putValue(906297345L, oFileSelection);
            oSelection.putValue(oEntityInfo.getAttachmentAttributeID(),oSubSelection);
        }
        // Load other fields.
        if (oEntityInfo.getDefaultShowAttributeID() != null) {
            oSelection.putValueIfNotExists(oEntityInfo.getDefaultShowAttributeID());
        }

        // Template field must always be selected if it is specified.
        if ((oEntityInfo.getTemplateAttributeID() != null) &&
            oEntityInfo.getID().longValue() != 152665L) {
            oSelection.putValueIfNotExists(oEntityInfo.getTemplateAttributeID());
        }
    }


    /** Refresh the attributeselection from the form */
    public void refreshAttributeSelection() {
        getDataEntity().setAttributeSelection(createAttributeSelection());
    }

    /**
     * refresh the buttons on the commandbar according to if they are allowed or not
     */
    final void updateCommandBar() {
        if (commandbar!=null && oDataEntity!=null && oDataEntity.getEntity()!=null) {

            SSActiveToolBars tbars = (SSActiveToolBars)commandbar;
            tbars.setRedraw(false);
            // Delete needs write access, a stored entity and delete rights. It is also disabled
            // when changes transfer only on save.
            setToolEnabled(tDelete,!getReadonly()&&
                                    !oDataEntity.getOnlyTransferChangesWhenSave()&&
                                    oDataEntity.getEntity().getProperties().deleteAllowed()&&
                                    oDataEntity.getEntity().getEntityState()!=0);
            setToolEnabled(tCut,!getReadonly());
            setToolEnabled(tPaste,!getReadonly());
            setToolEnabled(tClear,!getReadonly());
            setToolEnabled(tSave,!getReadonly());
            setToolEnabled(tSaveAndClose,!getReadonly());
            setToolEnabled(tSaveAndNew,!getReadonly() &&
                           (!oDataEntity.getOnlyTransferChangesWhenSave()));
            setToolEnabled(tSaveAs,!getReadonly() &&
                           (!oDataEntity.getOnlyTransferChangesWhenSave()));
            AppAttributeInfo  attr= (oDataEntity.getEntityInfo().getAttachmentAttributeID() == null) ? null : AppObjectModel.getAttributeInfo(oDataEntity.getEntityInfo().getAttachmentAttributeID());
            setToolEnabled(tAttachment,(!getReadonly()) && AppUIManager.getSession().getRoleInfo().modifyAllowed(oDataEntity.getEntityInfo(),attr));
            setToolEnabled(tSaveAsTemplate,!getReadonly() &&
                            (oDataEntity.getEntityInfo().getTemplateAttributeID() != null) &&
                            AppUIManager.getSession().getRoleInfo().modifyTemplateAllowed(oDataEntity.getEntityInfo()));
            // templates can only be chosen for a new entity
            boolean isNewEntity = (getDataEntity().getEntity()!=null) &&
                                    (getDataEntity().getEntity().getEntityState()==0);
            setToolEnabled(tTemplate, isNewEntity);
            setToolEnabled(tChooseTemplate, isNewEntity);

            // define if Next, Last,... is allowed
            boolean canNavigate = (getDataEntity().getEntitySetControl()!=null)&&
                                    (getDataEntity().getEntity()!=null)&&
                                    (getDataEntity().getEntity().getEntityState()!=0);
            // Navigation requires a valid set control and a stored entity. First and Last mirror
            // Previous and Next.
            setToolEnabled(tNext,isEntitySetControlValid() && canNavigate && getDataEntity().getEntitySetControl().getNextID()!=null);
            setToolEnabled(tPrevious,isEntitySetControlValid() && canNavigate && getDataEntity().getEntitySetControl().getPreviousID()!=null);
            setToolEnabled(tFirst,getToolEnabled(tPrevious));
            setToolEnabled(tLast,getToolEnabled(tNext));
            ((SSActiveToolBars)commandbar).setRedraw(true);
        }
    }

    private void attachmentItemRemove(Object sender, Event e) {
        // Compute the new size of the dialog
        if (oAttachment.getItemCount() == 0) {
            // not maximized
            if (getWindowState() != 2) {
                // remove the size of the attachment
                Point p = getClientSize();
                p.y -= oAttachment.getHeight();
                setClientSize(p);
            }
            oAttachment.setVisible(false);
            oAttachmentSplitter.setVisible(false);
        }

    }


    /** Add listeners for entity sets and subentities in case aggregations exist to subordinate sets. */
    private void addEntitySetListeners(IAppEntity oEntity, AppOID[] oIds) {
        // Set listeners are only added when this general setting is on. Aggregated sub-entities
        // are followed recursively, except for one entity type.
        if (AppGeneralSettings.getValueAsBoolean(633318816219685L)) {
            if(oEntity != null) {
                for (int i = 0; oIds != null && i < oIds.length; i++) {

                    AppAttributeInfo oAttributeInfo = AppObjectModel.getAttributeInfo(oIds[i]);

                    if (oAttributeInfo != null) {
                        if (oAttributeInfo.getSystemType() == 372965378L) {

                            AppRoleInfo roleInfo = oEntity.getSession().getRoleInfo();
                            AppEntityInfo entityToInfo = oAttributeInfo.getEntityToInfo();
                            if (roleInfo != null && entityToInfo != null &&
                                roleInfo.viewAllowed(entityToInfo)) {
                                IAppEntitySet oRichTextSet = oEntity.getValueAsSet(oAttributeInfo.getID().longValue());

                                if (oRichTextSet != null) {
                                    oRichTextSet.addEntitySetListener(this);
                                }
                            }
                        } else if (oAttributeInfo.getSystemType() == 372965377L) {

                            if (oAttributeInfo.isAggregation() && oAttributeInfo.getEntityToInfo() != null &&
                                oAttributeInfo.getEntityToInfo().getID() != null &&
                            !oAttributeInfo.getEntityToInfo().getID().equals(555024385L)) {
                                Object ooEntity = oEntity.getValue(oAttributeInfo.getID().longValue());
                                if (ooEntity instanceof IAppEntity) {
                                    addEntitySetListeners((IAppEntity)ooEntity, oAttributeInfo.getEntityToInfo().getAttributeIds());
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
    * Hooks the rich edit fields to the formatting tools, or removes the formatting tools
    * when the form has no rich edit field.
    */
    private void addRichEditSupport() {
        boolean enableRichText = false;
        if (AppCompilerDirectives.UI_EXT) {
            AppDataBinder.DataBinding[] oBindings = oDataEntity.getDataBinder().getAllBindings();
            EventHandler sel = new EventHandler(this, "richEditFieldSelChange");

            for (int i=0;i<oBindings.length;i++) {
                IAppDataField[] oFields = oBindings[i].getFields();
                for (int j=0; j<oFields.length;j++) {
                    if (oFields[j] instanceof AppRichEditField) {
                        enableRichText = true;
                        ((AppRichEditField)oFields[j]).addOnSelChange(sel);
                    }
                }
            }
        }
        // The formatting toolbar and its tools are removed when no rich edit field exists. Removal
        // errors are ignored because the tools may already be gone.
        try {
            if (!enableRichText) {
                ((SSActiveToolBars) commandbar).setRedraw(false);
                ((SSActiveToolBars) commandbar).getToolBars().Remove(new Variant("Formatting"));
                ((SSActiveToolBars) commandbar).getTools().Remove(new Variant("FormatAlignCenter"));
                ((SSActiveToolBars) commandbar).getTools().Remove(new Variant("FormatAlignLeft"));
                ((SSActiveToolBars) commandbar).getTools().Remove(new Variant("FormatAlignRight"));
                ((SSActiveToolBars) commandbar).getTools().Remove(new Variant("FormatBullets"));
                ((SSActiveToolBars) commandbar).getTools().Remove(new Variant("FormatFont"));
                ((SSActiveToolBars) commandbar).getTools().Remove(new Variant("FormatFontBold"));
                ((SSActiveToolBars) commandbar).getTools().Remove(new Variant("FormatFontColor"));
                ((SSActiveToolBars) commandbar).getTools().Remove(new Variant("FormatFontItalic"));
                ((SSActiveToolBars) commandbar).getTools().Remove(new Variant("FormatFontSize"));
                ((SSActiveToolBars) commandbar).getTools().Remove(new Variant("FormatFontUnderline"));
                ((SSActiveToolBars) commandbar).getTools().Remove(new Variant("FormatIndentDecrease"));
                ((SSActiveToolBars) commandbar).getTools().Remove(new Variant("FormatIndentIncrease"));
                ((SSActiveToolBars) commandbar).setRedraw(true);
            } else {
                (((SSActiveToolBars)commandbar).getToolBars()).Item(new Variant("Formatting")).setVisible(true);
            }
        } catch (Exception skipError) {
        }
    }

    /**
     * Builds a data entry form, from the AppFormInfo object.
     * @param theFormInfo the AppFormInfo to build the form from
     */
    protected void buildForm(AppFormInfo theFormInfo) {
        buildForm(theFormInfo.getEntityInfo(), null, theFormInfo.toString(), theFormInfo, false, 0);
    }


    /**
     * Builds a data entry form, from the AppEntityInfo, AppAttributeSelection objects and the formname
     * @param theEntityInfo the AppEntityInfo object that registers the entity type and the fields
     * @param theSelection the AppAttributeSelection object that registers which fields should be retrieved
     * @param theFormName the formname
     */
    protected void buildForm(AppEntityInfo theEntityInfo, AppAttributeSelection theSelection, String theFormName, AppFormInfo theFormInfo, boolean theIsDialog, int iStyle) {

        // set the entityinfo
        entityInfo = theEntityInfo;
        oFormInfo = theFormInfo;

        // set the formname
        sFormName = theFormName;

        oFirstField = null;
        removeCurrentEventHandlers();

        // The data entity is reused when the form is rebuilt. The old entity listener is detached
        // before the same handler is re-added below, which avoids duplicate events.
        if (oDataEntity!=null) {
            oDataEntity.getDataBinder().removeOnEntityEvent(ehEntityEvent);
            oDataEntity.getDataBinder().clear();
            oDataEntity.setEntityInfo(theEntityInfo);
        }
        else {
            oDataEntity=new AppDataEntity(theEntityInfo,theFormName);
        }
        oDataEntity.getDataBinder().setDataForm(this);

        // This entity type keeps the caller's selection. Every other type derives its selection
        // from the form fields.
        if (theEntityInfo.getID().longValue()==208L) {
            oDataEntity.setAttributeSelection(theSelection);
        } else {
            // create a AppAttributeSelection object that contains all attibuteids that are visible in this form
            oDataEntity.setAttributeSelection(createAttributeSelection());
        }

        // Listeners added in onClosing for a parent form would otherwise be registered twice once
        // ehEntityEvent is added again below.
        if (hasParentListeners) {
            // remove the listeners that were added for the parent form
            oDataEntity.getDataBinder().removeOnEntityEvent(ehEntityEvent);
            removeExtensions();
            getEntity().removeEntityListener(oDataEntity.getDataBinder());
            hasParentListeners = false;
        }
        oDataEntity.setEntityInfo(theEntityInfo);
        setHelpContextID(AppHelpManager.getContextID(oDataEntity.getEntityInfo().getFormsContextTopicString()));
        oDataEntity.getDataBinder().addOnEntityEvent(ehEntityEvent);
        setStartPosition(1);
        setIcon(oDataEntity.getEntityInfo().getIconName());

        if (!theIsDialog) {
            if (commandbar==null) {
                commandbar = new AppCommandBar(this,"DataForm");
                commandbar.addOnExecute(ehCommandBarExecute);
            }
            initCommandBar();

        } else {
            commandbar = null;
        }
        // The old pane is detached from the attachment drag and drop, removed and disposed before
        // a new one is built. Otherwise two panes would stay bound to the same binder.
        if (oDataPane!=null) {
            if (oAttachment!=null) oAttachment.removeDragDropTarget(oDataPane);
            remove(oDataPane);
            clearTooltip();
            oDataPane.dispose();
        }

        // add the pane and the fields
        oDataPane = createDataPane(oDataEntity.getDataBinder());
        if (oAttachment!=null) {
            oAttachment.addDragDropTarget(oDataPane);
            oAttachment.setVisible(false);
        }

        // Load the Preferences
        loadPreferences(theIsDialog);

        if (oDataPane!=null)
            add(oDataPane);

        AppAttributeInfo attr= AppObjectModel.getAttributeInfo(oDataEntity.getEntityInfo().getAttachmentAttributeID());

        // Dialogs never get an attachment binding, because oAttachment is only created for
        // non-dialog forms in the constructor.
        if ((!theIsDialog) && (attr!=null) && AppUIManager.getSession().getRoleInfo().viewAllowed(oDataEntity.getEntityInfo(),attr)) {
            oDataEntity.getDataBinder().addBinding(attr.getID(),oAttachment);
        }

        addRichEditSupport();

        // Now check if there are extensions available for this form
        addExtensions();
    }


    private void setCurrentTemplate() {
        // Select the template of the entity in the template combo box
        AppOID oID = getDataEntity().getEntityInfo().getTemplateAttributeID();
        if (oID != null) {
            // The first combo entry is a blank placeholder. It is selected when the entity's
            // template is not in the list.
            AppOID templateID = getDataEntity().getEntity().getSubOID(oID.longValue());
            if (tTemplate!=null&&templateID!=null) {
                ISSComboBox cb = tTemplate.getComboBox();

                // templateID is never null here. The final setListIndex after this block is never
                // reached.
                if (templateID!=null) {
                    boolean matchFound = false;
                    for (short i = 0 ; i<cb.getListCount();i++) {
                        if (Value.toLong(cb.getItemData(i))==templateID.longValue()) {
                            matchFound = true;
                            cb.setListIndex(i);
                            break;
                        }
                    }
                    if (!matchFound)
                        cb.setListIndex((short)0);
                    return;
                }
                cb.setListIndex((short)0); // select the first
            }
        }
    }


    /**
     * Returns true if the current entity has been saved
     * @returns true if the current entity has been saved
     */
    public boolean isSaved() {
        return oDataEntity.isSaved();
    }


    /**
     * Returns false when the current form is bound to a set and the setcontrol has another set type.
     * @returns boolean
     */
    private boolean isEntitySetControlValid() {
        // The view cache setting alone makes the set control count as valid, even when none is
        // attached.
        if (AppConsole.getViewCache() || (getDataEntity().getEntitySetControl()!=null)
              && getDataEntity().getEntityInfo().isInheritedFrom(getDataEntity().getEntitySetControl().getEntityInfo())) {
            return true;
        }
        return false;
    }

    /**
     * saves the editing portion of the entity
     * @return Flag indicating success
     */
    public boolean save() {
        return save(true);
    }

    /**
     * saves the editing portion of the entity
     * @param detachFromSetControl if true, the entity set control is detached before saving
     * @return Flag indicating success
     */
    public boolean save(boolean detachFromSetControl) {
        if (detachFromSetControl) {
            oDataEntity.setEntitySetControlNull();
        }
        return oDataEntity.save();
    }

    /**
     * stores a pending value.
     * @return false if the change was not acceptable
     */
    /**
     * The data entity (entity, binder and entity set control) the form shows.
     */
    public final AppDataEntity getDataEntity() {
        return oDataEntity;
    }

    /**
     * The data field that holds the active control of the form; null when the focus is not in a
     * data field.
     */
    public final IAppDataField getActiveDataField() {
        for (Control c = getActiveControl(); c != null && c != this; c = c.getParent()) {
            if (c instanceof IAppDataField)
                return (IAppDataField)c;
        }
        return null;
    }

    public final boolean updatePendingChanges() {
        boolean bReturn=true;
        try{
            IAppDataField oDataField = getActiveDataField();
            if(oDataField != null)
                bReturn=oDataField.validate();
        }
        catch (Exception oErr) {
            bReturn=false;
        }
        return bReturn;
    }

    /**
     * Sets the entity image.
     * @param oImage the image to be used
     */
    public void setTitleImage(Icon oImage) {
        getTitleBar().setImage(oImage);
    }

    public void toXML(OutputStream out,AppPrintInfo info)
        throws IOException {
        FormUtils.toXML(this,out,info);
    }

    public void toXML(OutputStream out,AppPrintInfo info,String sStyleSheetName)
        throws IOException {
        FormUtils.toXML(this,out,info);
    }

    private void fieldGotFocus(IAppDataField theDataField) {
        if (tToolsQuickFind != null) {
            boolean disableTQF = true;
            if (theDataField instanceof AppLookupField) {
                disableTQF = theDataField.getReadonly() || (! theDataField.getEnabled());

            }
            tToolsQuickFind.setEnabled(! disableTQF);
        }
        onFieldGotFocus(Event.EMPTY);
	}

    /**
     * Raises the events associated with fields getting focus.
     * @param e Supplied by the runtime.
     */
    protected void onFieldGotFocus(Event e) {
        Delegate oD = super.getEventHandler(EVENT_FIELDGOTFOCUS);
        if(oD != null){
            ((EventHandler)oD).invoke(this,e);
        }
    }

    /**
     * Creates and initializes the form.
     * @param theFormInfo the form info descriptor
     */
    protected AppDataForm(AppFormInfo theFormInfo) {
        this(theFormInfo.getEntityInfo(), null, theFormInfo.toString(), theFormInfo, false, 0);
    }

    /**
     * Creates and initializes the form.
     * @param theEntityInfo the entity info descriptor
     * @param oSelection the attribute selection to be used upon load
     * @param sName the name of the entity
     */
    protected AppDataForm(AppEntityInfo theEntityInfo, AppAttributeSelection oSelection,String sName) {
        this(theEntityInfo, oSelection, sName, null, false, 0);
    }

    /**
     * Creates and initializes the form.
     * @param theEntityInfo the entity info descriptor
     * @param oSelection the attribute selection to be used upon load
     * @param sName the name of the entity
     */
    protected AppDataForm(AppEntityInfo theEntityInfo, AppAttributeSelection oSelection,String sName, AppFormInfo theFormInfo, boolean theIsDialog, int iStyle) {
        super(iStyle, theIsDialog);
        // The attachment field, splitter and usage status bar exist only for non-dialog forms.
        // Code that touches them must check for null or for the dialog flag.
        if (!theIsDialog) {
            // Attachment editor is located on all forms
            oAttachment = new AppAttachmentField();
            oAttachment.setAnchor(6);
            oAttachment.setDock(2);
            oAttachmentSplitter = new Splitter();
            oAttachment.addOnItemRemove(new EventHandler(this,"attachmentItemRemove"));
            oAttachment.addOnItemCreate(new EventHandler(this,"attachmentItemCreate"));
            oAttachment.addDragDropTarget(oAttachmentSplitter);
            oAttachmentSplitter.setDock(2);
            oAttachmentSplitter.setVisible(false);

            add(oAttachmentSplitter);
            add(oAttachment);

            usageOverview = new EntityUsageStatusBar(this);
            add(usageOverview);
        }
        // buildForm runs before the ARM transactions are created. Any code reached from buildForm
        // must not use armOpenForm and the other timers yet.
        buildForm(theEntityInfo,oSelection,sName,theFormInfo, theIsDialog, iStyle);

        // Initialize the benchmark transactions
        armOpenForm = new AppARM("UIOpenForm"+sName);
        armOpenForm.initTransaction();
        armOpenNewForm = new AppARM("UIOpenNewForm"+sName);
        armOpenNewForm.initTransaction();
        armCloseForm = new AppARM("UICloseForm"+sName);
        armCloseForm.initTransaction();
        armShowForm = new AppARM("UIShowForm"+sName);
        armShowForm.initTransaction();
        // dialog is assigned only after buildForm. While buildForm runs, the field still holds
        // false.
        dialog = theIsDialog;
    }

    /**
     * Used to trigger on form events. Hook up to this event to implement validations,
     * instructions, or hints that depend on a certain field.
     */
    private static final Object EVENT_FORM_EVENT = new Object();
    /**
     * Add a FormEventHandler to the listener list.
     * @param value the FormEventHandler to add
     */
    public void addOnFormEvent(FormEventHandler value){
        super.addEventHandler(EVENT_FORM_EVENT,value);
    }

    protected void onFormEvent(FormEvent e) {
        Delegate oD = super.getEventHandler(EVENT_FORM_EVENT);
        if(oD != null){
            ((FormEventHandler)oD).invoke(this,e);
        }
    }

    private void formEvent(int type) {
        onFormEvent(new FormEvent(type));
    }

    private void formEvent(int type, Object o) {
        onFormEvent(new FormEvent(type,o));
    }

    public AppAttributeInfo getAttributeInfo(IAppDataField theDataField) {
        AppDataBinder.DataBinding oBinding=getDataEntity().getDataBinder().getBinding(theDataField);
        if (oBinding==null) {
            return null;
        }
        return oBinding.getAttributeInfo();
    }

    public void show(Form parent) {
        iDialogResult = 0;
        super.show(parent);
    }

    /**
     * save preferences of the form
     */
    protected void savePreferences() {

        super.savePreferences();
        AppResourceManager oPrefs = AppAbstractForm.getFormPrefs();
        if (oPrefs!=null && oDataEntity!=null) {
            getDesktopBounds();
            // bounds is the last normal-state position, so a maximized form saves its restored
            // size. The visible attachment height is subtracted, because the attachment adds it
            // back when it appears.
            AppRectangle r = AppMsUtilities.toAppRectangle(bounds);
            if (oAttachment != null && oAttachment.getVisible()) {
                r.height = r.height - (oAttachment.getHeight() + oAttachmentSplitter.getHeight());
            }

            oPrefs.setProperty(getPreferencesID() + "DesktopBounds", r);

            if(oDataPane instanceof AppDataPane) {
                AppDataPane oPaneDataPane = (AppDataPane) oDataPane;
                if(oPaneDataPane.getSplitter() != null)
                    oPrefs.setProperty(getPreferencesID() + sSplitterPosition, AppMsUtilities.toAppPoint(oPaneDataPane.getSplitter().getLocation()));
            }

            oPrefs.setProperty(getPreferencesID() + "CurrentStyleSheet", currentStyleSheet);

            int iState = getWindowState();
            // a minimized form is stored as normal
            if (iState == 1) {
                iState = 0;
            }
            oPrefs.setProperty(getPreferencesID() + "WindowState", iState);
        }
    }

	protected void destroyEntity() {
        if (AppUIManager.showMessageBox(17L,1000037L,
            52,
            oDataEntity.getEntityInfo().getText())==6) {
            boolean bSaveOk = oDataEntity.getEntity().isNew();
            if (!bSaveOk) {
                bSaveOk = oDataEntity.destroy();
                bSaveOk = bSaveOk && save();
            }
            if (bSaveOk) {
				oDataEntity.cancelEdit();
                P6681Close();
            }
        }
	}


    /**
     * Check if other users are currently viewing or editing this data form.
     */
    private boolean checkForOtherUsers(IAppEntity entity, boolean create) {
        boolean answer = true;
        // allUsingUsers is reset on each call and read later by showWindow or entityEvent, which
        // clear it again after showing the usage view.
        allUsingUsers = null;
        // Only stored entities (state 1) in non-dialog forms are checked. Everything else passes
        // without a prompt.
        if (dialog || entity == null || 1 != entity.getEntityState()) {
            return true;
        }
        // Editors are checked first. Viewers are only looked up when no editor was found, so
        // editors decides which caption the usage view gets.
        if (AppGeneralSettings.getValueAsBoolean(633318801539598L)) {
            allUsingUsers = AppEntityUsageManager.getAllUsingUsers(entity, true, false);
            editors = true;
            if (allUsingUsers != null && allUsingUsers.length > 0) {
                // With create true, 1 is added to the message box style so the user can cancel.
                // The result is true only when the box returns 1.
                answer = (1 == AppUIManager.showMessageBox(
                                            633318816219693L,
                                            633318801539618L,
                                            64 + (create ? 1 : 0)));
            }
        }

        if (AppGeneralSettings.getValueAsBoolean(633318816219685L) &&
            (allUsingUsers == null || allUsingUsers.length == 0)) {

            editors = false;
            allUsingUsers = AppEntityUsageManager.getAllUsingUsers(entity, false, false);

            if (allUsingUsers != null && allUsingUsers.length > 0) {
                answer = (1 == AppUIManager.showMessageBox(
                                            633318801539615L,
                                            633318801539618L,
                                            64 + (create ? 1 : 0)));

            }
        }
        return answer;
    }


    /**Create a data-pane from the information that is available in this form*/
    protected Control createDataPane(AppDataBinder oBinder) {
         if (oFormInfo!=null) {
            AppDataPane oDataPane = AppUIManager.createDataPane(oFormInfo,oBinder);
            oDataEntity.setAttributeSelection(createAttributeSelection());
            return oDataPane;
         }
         return null;
    }

    private void attachmentItemCreate(Object sender, Event e) {
        // The form grows by the attachment height only the first time an attachment appears.
        if (!oAttachment.getVisible()) {

            Point p = getClientSize();
            p.y += (oAttachment.getHeight());
            setClientSize(p);
            oAttachment.setVisible(true);
            oAttachmentSplitter.setVisible(true);
        }
    }


    /**
     * binds a new dynamic field to the form
     * @param yPos indicates the vertical position where the field is to be placed
     * @param oClient is the container control to which the field is to be added
     * @param iAttrID is the attribute ID of the field
     * @returns the y position under the added field
     */
    public final int addToPane(int yPos, Control oClient, long iAttrID, AppDataBinder oBinder) {
        return addToPane(yPos,oClient,AppUIManager.createDataField(iAttrID,oBinder),iAttrID);
    }

    public int addToPane(int yPos, Control oClient, Control c, long iAttrID) {
        c.setLocation(7,yPos);
        c.setWidth(oClient.getWidth() - (7 * 2));
        //Add the field to the selection
        if (iAttrID > 0) {
            AppAttributeInfo ai = AppObjectModel.getAttributeInfo(new AppOID(iAttrID));
            AppAttributeSelection selection = this.getDataEntity().getAttributeSelection();
            ((IAppDataField)c).addToSelection(selection, ai);
            selection = selection.condense();
            this.getDataEntity().setAttributeSelection(selection);
        }
        yPos += (c.getHeight() + 4);

        oClient.add(c);
        return yPos;
    }

    /** Build the title from the form parameters */
    private void setTitleText() {
        StringBuffer sTitle = new StringBuffer(sFormName);
        IAppEntity oEntity=getDataEntity().getEntity();
        AppEntityInfo oInfo=getDataEntity().getEntityInfo();
        switch (oEntity.getEntityState()) {
        case 0:
            sTitle.insert(0,AppUIManager.getLabelText(1000094L)+" - ");
            break;
        case 2:
            sTitle.append(" ("+AppUIManager.getLabelText(75897L)+")");
            // fall through: also show the identifying value
        case 1:
            AppAbstractInfo oAttr = AppObjectModel.getAttributeInfo(oInfo.getFunctionalIDAttributeID());
            if (oAttr == null)
                oAttr = AppObjectModel.getAttributeInfo(oInfo.getDefaultShowAttributeID());
            if (oAttr!=null) {
                String sVal = oEntity.getValueAsString(oAttr.getID());
                if (sVal!=null)
                    sTitle.insert(0,sVal+" - ");
            }
            break;
        default:
            break;
        }
        if (AppCompilerDirectives.DEBUG) {
            sTitle.append("  [");
            sTitle.append(oEntity.getID());
            sTitle.append("]");
        }
        setText(sTitle.toString());
    }

    private void clearApprovalVaues() {

        long diadisUnchangedID = 281478248988673L;
        long diadisChangedID   = 281478244794385L;
        long csePathName       = 281478244990977L;
        long prbPathName       = 281478256590864L;

        AppOID attributeID;
        IAppEntity oEntity = oDataEntity.getEntity();

        // Clear approval attributes in sub entities:
        AppAttributeSelection oSelection = oEntity.getSelection();
        int iSize=oSelection.getSize();
        for (int i=0;i<iSize;i++){
            attributeID = oSelection.getAttributeId(i);
            AppObjectModel.getAttributeInfo(attributeID).getSystemType();
            if (attributeID.longValue() == diadisUnchangedID) {
                Object o = ((AppEntity)oEntity).getValues().getValue(attributeID);
                if (o instanceof AppEntity) {
                    ((AppEntity)o).clearEntitySet(diadisChangedID,false);
                    ((AppEntity)o).setValue(csePathName,null);
                    ((AppEntity)o).setValue(prbPathName,null);
                    ((AppEntity)oEntity).getValues().setValue(attributeID,o);
                }
            }
        }
    }

	private void reloadComboBoxTemplates() {
       // get the info about the dynamic Templates attribute
        AppOID oDynamicTemplate = oDataEntity.getEntityInfo().getTemplateAttributeID();
        if (tTemplate != null && commandbar != null && oDynamicTemplate != null) {
            //First we need to clear the current contents of the information provider
            ISSComboBox cbTemplate = tTemplate.getComboBox();
            cbTemplate.Clear();

            cbTemplate.setLocked(false);
            // Index 0 holds a blank item with no data. Real templates start at index 1.
            cbTemplate.AddItem(" ",null);
            AppTemplateInfo[] tmpls = AppTemplates.getTemplates(getDataEntity().getEntityInfo().getID(), AppUIManager.getSession().getRoleInfo());
            // get the extra where clauses from the entity to know which
            // templates must be shown.
            try {
                if (getEntity() != null) {
                    AppWhere dynamicWhere = ((AppEntity)getEntity()).getDynamicExtraWhere(oDynamicTemplate);
                    // Only a single dynamic where clause restricts the list. Templates keep the
                    // order of the where values and each template appears once.
                    if (dynamicWhere != null && dynamicWhere.getSize() == 1) {
                        Vector v = new Vector();
                        AppOID[] oDynamicTemplates = (AppOID[]) dynamicWhere.getValue(0).getFromValue();
                        if (oDynamicTemplates != null && tmpls != null) {
                            // keep only the templates in the current list.
                            for (int i = 0; i < oDynamicTemplates.length; i++) {
                                for (int j = 0; j < tmpls.length; j++) {
                                    if (tmpls[j] != null && oDynamicTemplates[i] != null && oDynamicTemplates[i].equals(tmpls[j].getID()) && !v.contains(tmpls[j])) {
                                        v.addElement(tmpls[j]);
                                        break;
                                    }
                                }
                            }
                        }
                        // copy to the final tmpls array
                        tmpls = new AppTemplateInfo[v.size()];
                        v.copyInto(tmpls);
                    }
                }
            } catch (Exception ignore) {
                AppLog.log("reloadComboBoxTemplates", ignore);
            }

                // this must remain after filtering the templates.
                if (tmpls != null) {
                    for (int i=0; i<tmpls.length ; i++) {
                        cbTemplate.AddItem(tmpls[i].toString(),null);
                        cbTemplate.setItemData(cbTemplate.getNewIndex(),new Variant(tmpls[i].getID().longValue()));
                    }
                }
          }
	}

    private void loadComboBoxTemplates() {
        // get the info about the dynamic Templates attribute
        if (tTemplate != null && commandbar != null && oDataEntity.getEntityInfo().getTemplateAttributeID() != null) {
            SSActiveToolBars tbars = (SSActiveToolBars)commandbar;
            tbars.setRedraw(false);
            ISSComboBox cbTemplate = tTemplate.getComboBox();
            cbTemplate.Clear();
            cbTemplate.setLocked(false);
            cbTemplate.AddItem(" ",null);
            AppTemplateInfo[] tmpls = AppTemplates.getTemplates(getDataEntity().getEntityInfo().getID(), AppUIManager.getSession().getRoleInfo());
            if (tmpls != null) {
                for (int i=0; i<tmpls.length ; i++) {
                    cbTemplate.AddItem(tmpls[i].toString(),null);
                    cbTemplate.setItemData(cbTemplate.getNewIndex(),new Variant(tmpls[i].getID().longValue()));
                }
            }
            tbars.setRedraw(true);
          }
    }

    public void addOnFieldGotFocus(EventHandler value){
        super.addEventHandler(EVENT_FIELDGOTFOCUS,value);
    }

    /**
     * combines all necessary actions that occur when the detail form closes
     */
    protected void P6681Close() {
		oDataEntity.setEntitySetControlNull();
		close();
    }

    /**
     * Sets the visibility of the entity usage status bar.
     */
    protected void onLayout(LayoutEvent e) {
        super.onLayout(e);
        if (usageOverview != null) {
            usageOverview.setVisible(AppGeneralSettings.getValueAsBoolean(633318816219689L) &&
                                     getDataEntity() != null && !getReadonly());
        }
    }
    private void richEditCommand(CommandBarEvent e) {
        if (AppCompilerDirectives.UI_EXT) {
            Control c = getActiveControl();
            RichEdit field = null;
            if (c instanceof RichEdit) {
                field = (RichEdit)c;
            } else {
                return;
            }
            // The event types fall through: a drop down also applies the combo box values,
            // and both also run the tool button handling.
            switch (e.eventType) {
            case 2:
                {
                    ISSComboBox box = e.tool.getComboBox();
                    e.handled = true;
                    switch (e.toolIndex) {
                    case 66: // font
                        if (box.getListCount()==0) {
                            SSActiveToolBars tbars = (SSActiveToolBars)e.commandBar;
                            tbars.setRedraw(false);
                            FontDescriptor[] fontDescrs = AppUIManager.getFontDescriptors();
                            for (int i=0;i<fontDescrs.length;i++){
                                box.AddItem(fontDescrs[i].fullName, null);
                                box.setItemData(box.getNewIndex(),new Variant(i));
                            }
                            tbars.setRedraw(true);
                        }
                        break;
                    default:
                        e.handled = false;
                        break;
                    }
                }
                // fall through
            case 1:
                e.handled = true;
                switch (e.toolIndex) {
                case 66: // font
                    {
                        ISSComboBox cbBox = e.tool.getComboBox();
                        Variant vID = cbBox.getItemData(cbBox.getListIndex());
                        // The font combo item data is the index into the font descriptor array
                        // that filled the list. Bold is weight 700 and normal 400.
                        FontDescriptor desc = AppUIManager.getFontDescriptors()[vID.toInt()];
                        desc.weight = e.commandBar.getChecked(69) ? 700 : 400;
                        desc.italic = e.commandBar.getChecked(70);
                        desc.underline = e.commandBar.getChecked(71);
                        String fontsize = e.commandBar.getTool(67).getComboBox().getText();
                        // A non-numeric size text throws a NumberFormatException here.
                        desc.height = Integer.parseInt(fontsize);
                        field.setSelFont(new Font(desc));

                        // Toggling the style lets setText change the size box.
                        ISSComboBox csize  = e.commandBar.getTool(67).getComboBox();
                        csize.setStyle(0);
                        csize.setText(fontsize);
                        csize.setStyle(1);
                        break;
                    }
                case 67: // font size
                    {
                        String sfontSize = e.commandBar.getTool(67).getComboBox().getText();
                        Font fsize = field.getSelFont();
                        if (fsize==null)
                            fsize = ((Control)field).getFont();
                        FontMetrics fm = fsize.getFontMetrics();
                        fm.height = Integer.parseInt(sfontSize);
                        field.setSelFont(new Font(fm));
                        break;
                    }
                default:
                    e.handled = false;
                    break;
                }
                // fall through
            case 5:
                e.handled = true;
                switch (e.toolIndex) {
                case 63: // align left
                    field.setSelAlignment(0);
                    break;
                case 64: // align center
                    field.setSelAlignment(2);
                    break;
                case 65: // align right
                    field.setSelAlignment(1);
                    break;
                case 68:
                case 73:
                case 74:
                    break;
                case 69: // bold
                case 70: // italic
                case 71: // underline
                    {
                        Font oldFont = field.getSelFont();
                        if (oldFont==null) {
                            oldFont=((Control)field).getFont();
                        }
                        boolean italic = (commandbar.getTool(70).getState()==1);
                        boolean underline = (commandbar.getTool(71).getState()==1);
                        boolean bold = (commandbar.getTool(69).getState()==1);
                        Font newFont = new Font(oldFont,(bold ? 700 : 400), italic, underline,false);
                        field.setSelFont(newFont);
                        break;
                    }
                case 72: // bullets
                    field.setSelBullet(e.tool.getState()==1);
                    break;
                default:
                    e.handled = false;
                    break;
                }
                break;
            default:
                break;
            }
        }
    }

    /** Shows the command line usage */
    public static void main(String[] argv) {
        // main only prints the usage text and exits with 1.
        String ret = "\nUsage:\tsd_dataform <formName> [<criterium>]* [-<option>]*\n\n\t<criterium>:\t[+]<attribute><operator>[<value>]\n\t<operator>:\t<=|!=|>|>=|<|<=|[operatorName]>\n\t<+>:\t\tuse as fill value in a new form\n\t<option>:\t\t<ListAlways|ForceNew>\n";
        try {
            System.out.println(AppSystem.getBanner());
            MessageBox.show(ret,"SDDataForm");
            System.exit(1);
        }
        catch (Throwable oErr) {
            AppUIManager.showErrorBox(oErr);
            System.exit(0);
        }
    }

	/**
	 * This method set the focus on the next non readonly, visible and enabled editable control
	 * On startup when there are dynamic fields the dynamic pane is not the main pane.
	 * Special code is added to set focus on the default pane and not the dynamic field
	 */
	protected final void focusToFirstField() {
		// A field set through setFirstField wins. Otherwise the main page is used, then page 0,
		// then page 1, then the pane itself.
		if (oFirstField==null) {
			// look for the first dataField on the panel user is looking at
			if(oDataPane instanceof AppDataPane) {
				Control oMainPage = null;
				AppDataPane oPaneDataPane = (AppDataPane) oDataPane;
				// Avoid the dynamic page if it is avaliable
				oMainPage = oPaneDataPane.getMainPage();
				// if the main page is not set use the first page
				if (oMainPage == null || ! oMainPage.getVisible()) oMainPage = oPaneDataPane.getPage(0);
				// If the first page is not visible use the second
				if (oMainPage == null || ! oMainPage.getVisible())  oMainPage =  oPaneDataPane.getPage(1);
				// if still nothing come up use the pane itself.
				if (oMainPage == null) oMainPage = (Control) oPaneDataPane;
				oFirstField = getFirstDataField(oMainPage);
			}
		}
		if (oFirstField != null) setActiveControl(oFirstField);
    }


	/**
	 * Returns a reference to first editable dataField.
	 */
	private static Control getFirstDataField(Control oParent) {
		if (oParent != null) {
			Control[] oCrls = oParent.getTabList();
            for (int i=0;i<oCrls.length;i++) {
                // The search descends into the first group box that has tab children and returns
                // its result, even when that is null.
                if (oCrls[i] instanceof GroupBox && oCrls[i].getTabList().length > 0) return getFirstDataField(oCrls[i]);
                else if ((oCrls[i] instanceof AppAbstractDataField)
                    && (! (oCrls[i] instanceof AppAttachmentField))
                    && (!((AppAbstractDataField)oCrls[i]).getReadonly())
                    && (((AppAbstractDataField)oCrls[i]).getDelegate()!=null)
                    && ((AppAbstractDataField)oCrls[i]).getDelegate().getTabStop()
                ) {
                    return ((AppAbstractDataField)oCrls[i]).getDelegate();
                }
            }
			return null;
		}
		return null;
	}


    /**
     * goes to the first record
     */
    protected void moveFirst() {
        onMoveRecord(new FormEvent(0));
    }

    /**
     * Event for resize's.
     */
    protected void onResize(Event e) {
        super.onResize(e);
        if (getWindowState()==0)
            bounds = getDesktopBounds();

        if (usageOverview != null) {
            // disable the sizing grip if the form is maximized
            if (getForm() != null)
                usageOverview.setSizingGrip(getForm().getWindowState() != 2);
        }
    }

    /**
     * Removes the dataforms extensions
     */
    private void removeExtensions() {
        // first check if there are extensions available for this form
        IAppCartridge cartridge = AppCartridgeManager.getCartridge(getDataEntity().getEntityInfo());
        if (cartridge!=null) {
            cartridge.removeExtensions(this);
        }
    }

    protected String getPreferencesID(){
        if(oFormInfo != null)
            return oFormInfo.getID().toString();
        else if (oDataEntity != null && oDataEntity.getEntityInfo() != null)
            return oDataEntity.getEntityInfo().getID().toString();
        else if(sFormName != null)
            return sFormName;
        else
            return super.getPreferencesID();
    }

    /** This method implements the execute logic for the commands
     */
    protected void commandbarExecute(Object sender,CommandBarEvent e){

        Cursor oCursor=AppCursor.getCurrent();

        try {
            switch(e.eventType){
                case 1:
                case 15:
                    // a template was selected in the template combo box
                    if (e.toolIndex == 19) {
                        ISSComboBox cb = e.tool.getComboBox();
                        if (cb.getListIndex() > -1) {
                            long lID = Value.toLong(cb.getItemData(cb.getListIndex()));
                            // A template is applied only when it differs from the current template
                            // value. Approval values are cleared first.
                            if(AppEntityCheck.isChanged(oDataEntity.getEntity().getValue(25L), new AppOID(lID))){
                                clearApprovalVaues();
                                setTemplate(new AppOID(lID));
                            }
                        }
                    }
                    break;

                case 2:
                    if (e.toolIndex==19) {
                        reloadComboBoxTemplates();
                        setCurrentTemplate();
                    }
                    break;

                case 5:
                    e.handled=true;
                    String sSpecialPaste = new String("SpecialPaste$");
                    switch(e.toolIndex){
                        case 35: // next
                            moveNext();
                            break;
                        case 36: // previous
                            movePrevious();
                            break;
                        case 38: // last
                            moveLast();
                            break;
                        case 37: // first
                            moveFirst();
                            break;
                        case 60: // undo
                            {
                            	// 6 is the message box result the code treats as confirmation. An
                            	// unchanged entity refreshes without a prompt.
                            	final int iOK = 6;
                            	int iQuestion = iOK;
                            	// nothing to undo for a new entity
                            	if (getEntity().getEntityState() == 0) {
                            		break;
                            	}
                            	if (!updatePendingChanges()) {
                            		break;
                            	}

                            	if(getEntity().isChanged()) {
                            		iQuestion = AppUIManager.showMessageBox(281479997030542L, getText(), 4);
                            	}
                            	if(iQuestion == iOK) {
                            		getEntity().refreshEdit();
                            	}
                            }
                            break;

                        case 9: // close
                            if (updatePendingChanges())
                            {
                                Cursor.WAIT.setCurrent();
                                setAllowClosing(oDataEntity.close(true));
                                if (getAllowClosing())
                                    P6681Close();
                            }
                            break;
                        case 5: // print
                            print(true);
                            break;

                        case 15: // print preview
                            preview();
                            break;

                        case 7: // save
                            if (updatePendingChanges()) {
                                Cursor.WAIT.setCurrent();
                                oDataEntity.save();
                            }
                            break;
                        case 8: // save and new
                            if (updatePendingChanges()) {
                                Cursor.WAIT.setCurrent();
                                if(oDataEntity.save()) {
                                    AppEntityUsageManager.unregisterUsage(getDataEntity().getEntity());
                                    modified = false;

                                    openNew(oDataEntity.getEntitySetControl());
                                }
                            }
                            break;
                        case 6: // save and close
                            Cursor.WAIT.setCurrent();
                            if (updatePendingChanges()) {
                                // Save-and-close uses save(), which detaches the set control
                                // before saving.
                                setAllowClosing(save());
                                if (getAllowClosing()) {
                                    iDialogResult = 1;
                                    close();
                                }
                            }
                            break;
                        case 77:
                            /** this is used to generate the Actions menu */
                            commandbar.buildActionsMenu(this,e.tool,oDataEntity.getEntity(),oDataEntity.getEntityInfo());
                            break;
                        case 2: // delete
                            destroyEntity();
                            break;

                        case 16: // save as template
                            if (updatePendingChanges()) {
                                Cursor.WAIT.setCurrent();
                                saveAsTemplate();
                            }
                            break;

                        case 75: // attachment
                            oAttachment.addAttachment();
                            break;

                        case 80:
                            if(getReadonly()) break;
                            AppCommandBar lb = e.commandBar;
                            // remove the previous special paste tool before adding a new one
                            ISSToolsCollection coll = e.tool.getMenu().getTools();
                            // The old special paste tool is removed by name. A missing tool
                            // throws, which is ignored.
                            try {
                                short si = coll.Item(new Variant(sSpecialPaste)).getIndex();
                                coll.Remove(new Variant(si));
                            } catch (RuntimeException re) {
                            }
                            specialPaste(lb, coll, sSpecialPaste);
                            break;

                        case 102: // choose template
                            chooseTemplate();
                           break;
                        case 99: // file report style
                            AppPrintUtilities.executeFileReportStyle(this,e,false);
                        break;

                        default:
                            if (e.tool.getID().equals(sSpecialPaste)) {
                                AppDebug.println("Special Paste");
                                // Invoke the special paste handler with this OID
                                specialPaste((new AppOID(Value.toLong(e.tool.getTagVariant()))));
                                }
                            else {
                                e.handled=false;
                            }
                            break;
                    }

                    // After any tool command on the template combo, the list and its selection are
                    // rebuilt.
                    if (e.toolIndex==19) {
                        reloadComboBoxTemplates();
                        setCurrentTemplate();
                    }
                    break;

                default:
                    e.handled = false;
                    break;
            }
        }
        catch (Throwable oErr) {
            AppUIManager.showErrorBox(oErr,getText());
        }
        finally {
            // restore the old cursor
            AppCursor.setCurrent(oCursor);
        }
        // Commands not handled here fall through to the rich edit formatting handler.
        if (AppCompilerDirectives.UI_EXT&&!e.handled) {
            try {
                richEditCommand(e);
            } catch (NumberFormatException oErr) {
                AppUIManager.showErrorBox(oErr,getText());
            }
        }
    }


    private static void setToolEnabled(ISSTool t, boolean state){
        if(t!=null){
            t.setEnabled(state);
        }
    }

    private static boolean getToolEnabled(ISSTool t) {
        boolean r= false;
        if (t!=null) {
            r = t.getEnabled();
        }
        return r;
    }

    /**
     * Handler for when the form is closing
     */
    protected void onClosing(CancelEvent e) {

        Cursor oCursor=AppCursor.getCurrent();

        try {
            int iExit = 0;
            Cursor.WAIT.setCurrent();
            armCloseForm.startTransaction();
            boolean bChanged = false;

            // if the window is closing because something went wrong in a forced update
            //  we do not send this back to the listener.
            if (updatePendingChanges()) {

                // A null entity counts as changed.
                bChanged =
                    (getDataEntity().getEntity()==null)? true : getDataEntity().getEntity().isChanged();

                // A changed entity that is about to prompt is brought to focus first, and restored
                // if minimized, so the user sees which form is asking.
                if (!this.getFocused() && bChanged) {
                    // restore a minimized form
                    if (getWindowState () == 1) {
                        setWindowState(0);
                    }
                    this.focus();
                }

                // Ask the entity to be saved or discarded.
                if (iDialogResult==1) {
                    setAllowClosing(true);
                }
                else if (iDialogResult==2) {
                    setAllowClosing(oDataEntity.cancelEdit());
                }
                else {
                    setAllowClosing(oDataEntity.close(true));
                }
                if (getAllowClosing()) {
                    // A master form with an inserted subform tears down its current pane and every
                    // pane kept in oldPaneList. It then releases its own COM reference.
                    if (oFormInfo!=null &&oFormInfo.getEntityInfo().isMaster()&&insertedSubform) {
                        super.onClosing(e);
                        oFormInfo.resetInsertionMarkers();
                        // swap in the super form
                        AppDataForm oSuper = null;
                        Form oParent = getParentOfForm();
                        if (oParent!=null&&oParent instanceof AppDataForm)
                            oSuper = (AppDataForm)oParent;
                        oFirstField = null;
                        remove(oDataPane);
                        oDataPane.dispose();
                        if (getOldPaneList()!=null) {
                            for (int i=0;i<oldPaneList.getSize();i++) {
                                AppDataPane oPane = (AppDataPane)oldPaneList.getItem(i);
                                oPane.dispose();
                                ComLib.release(oPane);
                            }
                            oldPaneList= null;
                        }

                        ComLib.release(oDataPane);
                        AppDataFormManager.unregisterDirect(this);

                        dispose();

                        ComLib.release(this);
                        if (getEntity() != null) {
                            AppOID entityID = getEntity().getEntityInfo().getID();
                            // Only for this one entity type, when a parent data form exists, the
                            // entity listeners are added again here. hasParentListeners records
                            // this so buildForm can remove them before the form is rebuilt.
                            if (oSuper != null && entityID.equals(556859410L)) {
                                oDataEntity.getDataBinder().addOnEntityEvent(ehEntityEvent);
                                addExtensions();
                                getEntity().addEntityListener(oDataEntity.getDataBinder());
                                hasParentListeners = true;
                            }
                        }
                        insertedSubform = false;
                    }

                    // Post a quit message to the application loop
                    if (bStandalone) {
                        Application.exit();
                    }

                    // A true result from unregister means this form is kept for reuse, so the
                    // close is cancelled and the window is hidden below (iExit = 1) instead of
                    // destroyed.
                    if(AppDataFormManager.unregister(this)) {
                        oDataEntity.setEntitySetControlNull();

                        /** A form not the original creator should be hidden. */
                        e.cancel = true;
                        iExit = 1;
                    }
					// Usage is only released for forms that could edit: either opened writable or
					// opened as new. A form opened readonly never registered usage, so there is
					// nothing to unregister.
					if (! dialog && getDataEntity() != null && (! isInitReadonly || isNewOpen)) {
						if (getDataEntity().getEntity() != null && ! getDataEntity().getEntity().isNew()) {
							// An update that clears the modified mark is sent only when this form
							// set it. That is the case when it has a parent context, the entity
							// was not already dirty on open, and this form flagged it.
							if(context != null && !alreadyModified && modified) {
								AppEntityUsageManager.updateUsage(getDataEntity().getEntity(), context, false, false);
							}
							// Remove users from the usage pool.
							AppEntityUsageManager.unregisterUsage(getDataEntity().getEntity());
							isNewOpen = false;
							isInitReadonly = true;
						}
					}
					modified = false;
                }
                else {
                    e.cancel = true;
                    bringToFront();
                }
            }
            else {
                setAllowClosing(false);
            }

            // Call the supers closing routine:
            super.onClosing(e);

            // The hide runs after super.onClosing so the base class still sees the cancelled event
            // first.
            if (iExit!=0)
                hide();
        }
        finally {
            // Set cursor to default.
            AppCursor.setCurrent(oCursor);
            armCloseForm.stopTransaction();
        }
    }


    private void saveAsTemplate() {
		final AppSaveAsTemplateDialog oSD = new AppSaveAsTemplateDialog();
		final AppEntityInfo oEntityInfo = getDataEntity().getEntityInfo();
        oSD.setEntityInfo(oEntityInfo,false);
        String defaultTemplateName = "";
        if (oEntityInfo.getDefaultShowAttributeID()!=null) {
            defaultTemplateName = getDataEntity().getEntity().getValueAsString(oEntityInfo.getDefaultShowAttributeID());
        }
        if ((defaultTemplateName==null ||defaultTemplateName.length()==0)&&
            oEntityInfo.getFunctionalIDAttributeID()!=null) {
            defaultTemplateName = getDataEntity().getEntity().getValueAsString(oEntityInfo.getFunctionalIDAttributeID());
        }

        if ((defaultTemplateName ==null || defaultTemplateName.length()==0)&&oEntityInfo.getFunctionalIDAttributeID()!=null) {
            int i = 1;
            // The loop only runs when the name is still null, and tries numbered names up to 99.
            while (defaultTemplateName==null&&i<100) {
                defaultTemplateName=AppUIManager.getLabelText(81690L)+i;
                if (AppTemplates.exists(defaultTemplateName)) {
                    i++;
                    defaultTemplateName=null;
                }
            }
        }
        oSD.setName(defaultTemplateName);
		if ((oSD.showDialog(this)==1)) {
            update();
            Cursor.WAIT.setCurrent();
            AppEntityHome oEHome = AppUIManager.getSession().getEntityHome(81687L);
            IAppEntity oEntity = null;
            AppOID oExistingTemplate = oSD.getExistingTemplateID();
            if (oExistingTemplate != null) {
                oEntity = oEHome.open(oExistingTemplate, new AppAttributeSelection(81694L));
            } else {
                oEntity = oEHome.openNew(new AppAttributeSelection(81694L));
            }
            // Missing folder insert rights throw a message before the template is edited.
            if (!AppUIManager.getSession().getRoleInfo().insertFolderAllowed(oEntity.getEntityInfo(),oSD.getFolderOID()))
                    throw AppMsg.create(633318815563857L);
            oEntity.beginEdit();
            oEntity.setValue(81692L,oEntityInfo.getID(),false);
            oEntity.setValue(281480851816637L,((AppChooseTemplateDialog)oSD).getCategoryID());
            oEntity.setValue(81694L,oSD.getName());
            oEntity.setValue(633318810911259L,oSD.getFolderOID());

            // If we are overwriting a template, reset the template values
            if (oExistingTemplate != null) {
                IAppEntitySet oSet = oEntity.getValueAsSet(81795L);
                AppOID[] oIDs = oSet.getIdList();
                for (int i = 0; i < oIDs.length; i++) {
                    oSet.delete(oIDs[i]);
                }
            }
            if (oEntity.isChanged()) {
                oEntity.saveEdit();
            }
            AppTemplates.copyToTemplate(getDataEntity().getEntity(), oEntity);

            loadComboBoxTemplates();
            setCurrentTemplate();

		}
		oSD.dispose();
	}

    public AppList getOldPaneList() {
        if (oldPaneList == null) {
            oldPaneList = new AppList();
        }
        return oldPaneList;
    }
    public boolean getEnablePrintPreview(){
        return false;
    }

    protected void childGotFocus(Control c)
    {
        Control ctrl = c.getParent();
        while (ctrl != null) {
            if(ctrl instanceof IAppDataField) {
                fieldGotFocus((IAppDataField)ctrl);
                break;
            }
            ctrl = ctrl.getParent();
        }
        super.childGotFocus(c);

        if (usageOverview != null) {
            usageOverview.setVisible(AppGeneralSettings.getValueAsBoolean(633318816219689L) &&
                                     getDataEntity() != null && !getReadonly());
        }

        // On focus change the modified mark is set when the entity became changed. It is cleared
        // only if the active edit field's text also matches its value.
        if (!dialog && !alreadyModified && getDataEntity() != null && getDataEntity().getEntity() != null && !getReadonly()) {
            if(!getDataEntity().getEntity().isNew() && !modified && getDataEntity().getEntity().isChanged()) {
                AppEntityUsageManager.updateUsage(getDataEntity().getEntity(), context, true, false);
                modified = true;
            } else if (!getDataEntity().getEntity().isNew() && modified && !getDataEntity().getEntity().isChanged()) {
                boolean changed = false;
                if (AppEditField.class.isInstance(getActiveDataField())) {
                    AppAbstractDataField handledDataField = (AppAbstractDataField)((AppEditField)getActiveDataField());
                    String activeValue;
                    if (handledDataField != null && handledDataField.getDataType() != null) {
                        activeValue = handledDataField.getDataType().format(AppUIManager.getSession(),handledDataField.getValue());
                    } else if (handledDataField != null && handledDataField.getValue() != null) {
                        activeValue = handledDataField.getValue() + "";
                    } else {
                        activeValue = "";
                    }
                    if (handledDataField != null && handledDataField.getDelegate() != null) {
                        changed = AppEntityCheck.isChanged(handledDataField.getDelegate().getText(), activeValue == null ?
                                                           "" : activeValue);
                    }
                }
                 if (!changed) {
                    AppEntityUsageManager.updateUsage(getDataEntity().getEntity(), context, false, false);
                    modified = false;
                }
            }
        }
    }
    public AppAttributeSelection getAttributeSelection() {
        return oDataEntity.getAttributeSelection();
    }

    /**
     * This method shows the datawindow
     */
    protected void showWindow() {
        armShowForm.startTransaction();
        // Window drawing is locked while showing and unlocked in finally, even on failure.
        User32.LockWindowUpdate(getHandle());
        iDialogResult = 0;
        try
        {
            Form oActiveForm = Application.getActiveForm();
            // restore a minimized form before showing it.
            if(getWindowState() == 1)setWindowState(0);
            // Forms that transfer changes only on save are shown owned by the active data form.
            if (oDataEntity != null && oDataEntity.getOnlyTransferChangesWhenSave() &&
                (oActiveForm instanceof AppDataForm)) {
                show(oActiveForm);
            } else {
                show();
            }
            //after the first show is done sets the preferences window state, if applicable
            AppResourceManager oPrefs = AppAbstractForm.getFormPrefs();
            if (oPrefs!=null && oFormInfo != null) {
                // The stored window state is applied after the first show.
                int iPState = oPrefs.getProperty(oFormInfo.getID().toString()+ "WindowState", 0 );
                if(getWindowState() != iPState)
                setWindowState(iPState);
            }

            //set the focus to the first visible tab of the datapane.
            focusToFirstField();
            if (oDataPane instanceof AppDataPane) {
                ((AppDataPane)oDataPane).setSelectedPage(0);
                ((AppDataPane)oDataPane).initScrollBar();
            }
            bringToFront();
            focus();
            // The usage view is shown here when checkForOtherUsers found users, and the list is
            // then cleared so it shows once.
            if (allUsingUsers != null && allUsingUsers.length > 0) {
                IAppViewInfo usageExplorers = AppViews.getView(AppGeneralSettings.getValueAsOID(633318803309073L));
                if (usageExplorers!=null && usageExplorers.getEntityInfo() != null &&
                        AppUIManager.getSession().getRoleInfo().viewAllowed(usageExplorers.getEntityInfo())) {
                    AppViewerDialog view = new AppViewerDialog();
                    view.setDialog();
                    AppWhere criteria = new AppWhere();
                    criteria.putValue(1,
                      new AppCriterium(new AppOID[]{new AppOID(21L)}, allUsingUsers, null));
                    view.setText(
                      AppUIManager.getLabelText((editors ?
                                    633318804161047L :
                                    633318816219696L)), "");
                    view.setViewInfo(new AppUsageExplorerViewInfo(usageExplorers),criteria);
                    ((AppAbstractForm)view).show(AppDataForm.this);
                }
            }
            allUsingUsers = null;
        } finally {
            armShowForm.stopTransaction();
            User32.LockWindowUpdate(0);
        }
    }

    /**
     * This method remove an entity from the specified entityset
     * @param oEntitySet entity set from where removal should occur
     * @param oID entity id to be removed
     */
    public static boolean removeEntity(IAppEntitySet oEntitySet, AppOID oID) {
        return AppDataEntity.removeEntity(oEntitySet, oID);
    }

    /**
     * This method is invoked by an IAppEntitySet to notify the addition, deletion or change of
     * one of its constituents.
     * @param oEntitySet the original sender of the event
     * @param iEvent id of the event
     * @param oID the id of the changed item, if so
     */
    public void entitySetEvent(IAppEntitySet oEntitySet, int iEvent, Object oID) {

        // Set changes toggle the modified mark the same way, but there is no field text check.
        if (! dialog && getVisible() && getDataEntity() != null && getDataEntity().getEntity() != null && ! getReadonly()) {

            if(!getDataEntity().getEntity().isNew() && !modified && getDataEntity().getEntity().isChanged()) {
                AppEntityUsageManager.updateUsage(getDataEntity().getEntity(), context, true, false);
                modified = true;
            } else if (!getDataEntity().getEntity().isNew() && modified && !getDataEntity().getEntity().isChanged()) {
                AppEntityUsageManager.updateUsage(getDataEntity().getEntity(), context, false, false);
                modified = false;
            }
        }
    }

    public boolean getReadonly() {
        // Readonly is the explicit flag or the absence of save rights. Clearing readOnly alone
        // does not make a form editable.
        return readOnly || !saveAllowed(getDataEntity().getEntity());
    }
    /**
     * this method determines if the form is used as read only or not
     * (the button pane is made visible/invisible)
     * @param bR flag indicating if the form should be set to a read only mode
     */
    public void setReadonly(boolean bR) {

        readOnly = bR;

        if (getButtonCancel()!=null) {
            getButtonPane().setVisible(!readOnly);
        }

        // Switching to readonly releases this form's usage registration and hides the status bar.
        // A pending modified mark is withdrawn first when this form set it.
        if (readOnly && ! dialog && getDataEntity() != null) {
            if (context != null && !alreadyModified && modified) {
                AppEntityUsageManager.updateUsage(getDataEntity().getEntity(), context, false, false);
            }
            // Remove Users from the usage pool.
            AppEntityUsageManager.unregisterUsage(getDataEntity().getEntity());
            modified = false;
            if (usageOverview != null) {
                usageOverview.setVisible(false);
            }
        }
    }

    /**
     * Load the form settings from the user preferences
     */
    protected void loadPreferences(boolean theIsDialog) {
        // Set the size of the screen (restore the size and position that was used during the last session)
        AppResourceManager oPrefs = AppAbstractForm.getFormPrefs();
        if (oPrefs!=null && oDataEntity!=null&&oDataPane!=null) {

            if (theIsDialog && oFormInfo != null && oFormInfo.getPageCount() > 1) {
                setOrientation(0);
            }

            // Get Desktop bounds from the preferences: (can either exist or not)
            Rectangle r = 	AppMsUtilities.toMsRectangle(
                                (AppRectangle)
                                oPrefs.getProperty(
                                    getPreferencesID() +
                                    "DesktopBounds"));

            // Without stored bounds, a form with form info sizes itself from the pane plus the
            // button pane (dialogs) or 20 pixels, plus 10 for insets. Example: a 400×300 pane in a
            // non-dialog gives a 400×330 client area.
            if (r==null) {
                // No preferences have been found: determine the client size from the data pane,
                // adding the size of the button pane (if there is one)

                if(oFormInfo != null && oDataPane instanceof AppDataPane) {
                    Point p = oDataPane.getSize();
                    if (theIsDialog) {
                        if(getOrientation() == 0) {
                            p.y += getButtonPane().getHeight();
                        } else {
                            p.x += getButtonPane().getWidth();
                        }
                    } else {
                        p.y += 20;
                    }

                    // add all insets
                    p.y += 10 ;
                    setClientSize(p.x,p.y);

                }
                // There is no form info. so use default size.
                else {
                    // Without form info, the default is at (30,30), 100 wider than the pane, and
                    // at least 80 tall. Example: a pane 20 high gives a height of 70 + 10.
                    r = new Rectangle(30,30,0,0);
                    Point p = oDataPane.getClientSize();

                    r.width = p.x + 100;
                    if (p.y < 70) p.y = 70;
                    r.height = p.y + 10;
                }
            }
            // Only the no-form-info fallback or stored bounds set desktop bounds. Otherwise the
            // saved location is loaded.
            if (r!=null) {
                setDesktopBounds(r);
            } else {
                loadLocation();
            }
            // Get the properties for the splitter:
            AppPoint oSP = (AppPoint)oPrefs.getProperty(getPreferencesID() + sSplitterPosition);
            if(oSP != null && oDataPane instanceof AppDataPane) {
                AppDataPane oPaneDataPane = (AppDataPane) oDataPane;
                if(oPaneDataPane.getSplitter() != null)
                    oPaneDataPane.getSplitter().setSplitPosition(oSP.x);
            }

            String sSS = (String)oPrefs.getProperty(getPreferencesID() + "CurrentStyleSheet");
            if(sSS != null && sSS.length() > 0)
                currentStyleSheet = sSS;

        }

    }

    public final Control getDataPane() {
        return oDataPane;
    }
    /**
     * Set whether or not the data will only be transfered when the save
     * button is pressed, or completely ignored in case of a cancel.
     *
     * @param onlyTransferChangesWhenSave Set to true if you want the data to remain unchanged in case of failure.
     */
    public void setOnlyTransferChangesWhenSave (boolean onlyTransferChangesWhenSave) {
        if (oDataEntity != null) {
            oDataEntity.setOnlyTransferChangesWhenSave(onlyTransferChangesWhenSave);
        }
    }

    public void setTitle(String s){
        getTitleBar().setText(s);
    }

    /**
     * This method redraws the dataform after a subform
     * has been inserted in its model.
     *
     * @param sCurrentBindingsPaneName the name under which the subform is set.
     * @param oSubFormInfo The subform to draw (or null if the mainform should be drawn.)
     */
    public void applySubform(String sCurrentBindingsPaneName,AppFormInfo oSubFormInfo) {
        String sCurrentPageName = null;
        if (oDataPane instanceof AppDataPane)
            sCurrentPageName = ((AppDataPane)oDataPane).getSelectPageName();

        oFormInfo.setSubform(sCurrentBindingsPaneName, oSubFormInfo);

        if (AppCompilerDirectives.DEBUG) {
            Hashtable ht = new Hashtable();
            AppDataBinder.DataBinding[] bindings = oDataEntity.getDataBinder().getAllBindings();
            for (int i=0;i<bindings.length;i++) {
                AppOID oAtt = bindings[i].getAttribute();
                Object oVal = bindings[i].getEntity().getValue(oAtt);
                if (oAtt!=null&& oVal!=null)
                    ht.put(oAtt, oVal);
                AppLog.log("AppDataForm.applySubform",
                    "Attribute OID : "+oAtt+" value in form before dynamic form change: "+oVal);
            }
        }


        oFirstField = null;
        getOldPaneList().addItem(oDataPane);
        remove(oDataPane);

        // The binder is put into pane-update mode while the pane is swapped, so field bindings are
        // not torn down in between.
        oDataEntity.getDataBinder().startDataPaneUpdate();

        // WM_CLOSE
        AppWin32.PostMessage(oDataPane.getHandle(), 16,0,0);

        oDataPane = createDataPane(oDataEntity.getDataBinder());
        oDataEntity.getDataBinder().endDataPaneUpdate();
        add(oDataPane);
        // The entity is rebound after the new pane exists so the new fields get their values. The
        // saved page name is restored afterwards.
        oDataEntity.getDataBinder().setEntity(oDataEntity.getEntity(), readOnly);

        if (sCurrentPageName!=null && oDataPane instanceof AppDataPane)
            ((AppDataPane)oDataPane).selectPageByName(sCurrentPageName);

        oDataEntity.getDataBinder().updateAllBindings();

        // A new entity (state 0) is editable when the home allows inserts. A stored one is
        // editable when its properties allow modification.
        boolean editAllowed =
            oDataEntity.getEntity().getEntityState()==0 && oDataEntity.getEntity().getHome().insertAllowed() ||
            oDataEntity.getEntity().getEntityState()!=0 && oDataEntity.getEntity().getProperties().modifyAllowed();
        oDataEntity.getDataBinder().setFieldsReadonly(readOnly|| !editAllowed);

        //now find out if we must restore the attachment field.
        AppAttributeInfo attr= AppObjectModel.getAttributeInfo(oDataEntity.getEntityInfo().getAttachmentAttributeID());

        if ((attr!=null) && AppUIManager.getSession().getRoleInfo().viewAllowed(oDataEntity.getEntityInfo(),attr)) {
            oDataEntity.getDataBinder().addBinding(attr.getID(),oAttachment);
            if (oAttachment.getItemCount() == 0) {
                oAttachment.setVisible(false);
                oAttachmentSplitter.setVisible(false);
            } else {
                oAttachment.setVisible(true);
                oAttachmentSplitter.setVisible(true);
            }
        } else {
            oAttachment.setVisible(false);
            oAttachmentSplitter.setVisible(false);
        }
        // This marks that onClosing must tear down the subform panes.
        insertedSubform = true;
    }

    /**
     * Opens a form from the commandline
     *
     * @param cmdLine command line to be structured
     */
    public static IAppWindow openForm(String cmdLine) {
        AppCmdLineArguments theArgs = new AppCmdLineArguments(cmdLine);
        return openForm(theArgs.getFormName(), theArgs.getOptions(), theArgs.getCriteria());
    }

     /**
     * Opens a form from the commandline
     *
     * @param cmdLineArray command line to be structured
     */
    public static IAppWindow openForm(String[] cmdLineArray) {
        AppCmdLineArguments theArgs = new AppCmdLineArguments(cmdLineArray);
        return openForm(theArgs.getFormName(), theArgs.getOptions(), theArgs.getCriteria());
    }

    /**
     * Opens a form from the command line
     *
     * @param formName the dataform id
     * @param arg1 criterium or option
     */
    public static IAppWindow openForm(String formName, String arg1) {
        AppCmdLineArguments theArgs = new AppCmdLineArguments(formName, arg1);
        return openForm(theArgs.getFormName(), theArgs.getOptions(), theArgs.getCriteria());
    }

    /**
     * Opens a form from the commandline
     *
     * @param formName the dataform ID
     * @param cmdValues the array of criteria
     */
    public static IAppWindow openForm(String formName, String[] cmdValues) {
        AppCmdLineArguments theArgs = new AppCmdLineArguments(formName, cmdValues);
        return openForm(theArgs.getFormName(), theArgs.getOptions(), theArgs.getCriteria());
    }

    /**
     * Opens a form from the commandline
     *
     * @param formName the dataform name
     * @param arg1 criterium or option
     * @param arg2 criterium or option
     */
    public static IAppWindow openForm(String formName, String arg1, String arg2) {
        AppCmdLineArguments theArgs = new AppCmdLineArguments(formName, arg1, arg2);
        return openForm(theArgs.getFormName(), theArgs.getOptions(), theArgs.getCriteria());
    }


    /**
     * Opens a form from the commandline
     *
     * @param formName the dataform name
     * @param arrOptions the options for the commandline
     * @param cmdValues the values for the command line
     */
    public static IAppWindow openForm(String formName, String[] arrOptions, String[] cmdValues) {

        IAppDataWindow oD = null;
        try {
            AppFormInfo oFormInfo = AppForms.getFormInfo(formName);

            if (oFormInfo == null) {
                throw AppMsg.create(281479793344520L,formName);
            }

            AppEntityInfo theEntity = oFormInfo.getEntityInfo();
            if (theEntity != null && theEntity.isUsedInDesigner() && ! AppRoleInfo.isKernelDesigner()) {
                throw AppMsg.create(281480119844865L);
            }

            AppCmdLineOptions theOptions = new AppCmdLineOptions(arrOptions);
            AppCmdLineCriteria theCriteria = new AppCmdLineCriteria(theEntity, cmdValues);

            // Without criteria or with ForceNew a new form opens. Otherwise it searches by the
            // criteria.
            final int EDIT_SINGLE = 1;
            final int FORCE_NEW = 2;
            final int ENTER_CRITERIA = 3;
            int iOption = EDIT_SINGLE;
            if (theCriteria.getLength() < 1) iOption = EDIT_SINGLE;
            if (theOptions.getForceNew()) iOption = FORCE_NEW;
            else if (theCriteria.getLength() >= 1) iOption = ENTER_CRITERIA;

            switch (iOption) {
            case EDIT_SINGLE:
                oD = AppDataFormManager.get(oFormInfo,null);
                oD.openNew();
                ((IAppWindow)oD).moveToFront();
                break;
            case FORCE_NEW:
                oD = AppDataFormManager.get(oFormInfo,null);
                oD.openNew();
                ((IAppWindow)oD).moveToFront();
                AppCmdLineFillers theFills = new AppCmdLineFillers(oD.getEntity(), theCriteria.getFillCriteria());
                break;

            case ENTER_CRITERIA:
                AppWhere whereClause = theCriteria.getWhere();
                AppEntityHome xHome =
                    AppUIManager.getSession().getEntityHome(theEntity.getID());
                IAppEntitySet xSet = xHome.find(new AppAttributeSelection(),whereClause);
                int iCount = xSet.getEntityCount();
                // With no matches, a new filled form opens. With one match, that entity opens,
                // readonly when modify is not allowed. With ListAlways, or with more than one
                // match, a list dialog is returned.
                if (iCount == 0 && (! theOptions.getListAlways())) {
                    oD = AppDataFormManager.get(oFormInfo,null);
                    oD.openNew();
                    ((IAppWindow)oD).moveToFront();
                    theFills = new AppCmdLineFillers(oD.getEntity(), theCriteria.getFillCriteria());
                } else if (iCount == 1 && (! theOptions.getListAlways())) {
                    AppOID anID = xSet.getIdList()[0];
                    oD = AppDataFormManager.get(oFormInfo,null);
                    oD.open(anID,!AppUIManager.getSession().getRoleInfo().modifyAllowed(theEntity));
                    ((IAppWindow)oD).moveToFront();
                } else if (iCount > 0) {
                    return new AppCmdLineListDialog(theEntity, theCriteria, xSet.getIdList());
                } else {
                    return new AppCmdLineListDialog(theEntity, theCriteria, new AppOID[0]);
                }
                break;
            }


        }
        catch (Throwable oErr) {
            AppUIManager.showErrorBox(oErr);
        }
        return oD;
    }

    /**
     * Check whether it is allowed to save this entity.
     */

    private static boolean saveAllowed(IAppEntity entity) {
        // A null entity counts as savable. New entities (state 0) need insert rights, state 1
        // needs modify rights, and any other state is never savable.
        return entity == null ||
        entity.getEntityState() == 0 && entity.getHome().insertAllowed() ||
        entity.getEntityState() == 1 && entity.getProperties().modifyAllowed();
    }


    public void setTitleBarVisible(boolean b){
        getTitleBar().setVisible(b);
    }

	/**
	 * Returns the folder that holds the form style sheets.
	 */
	public String getStyleSheetFolder() {
		return AppSystem.getStyleSheetFolder()+"form" +AppSystem.FILE_SEPARATOR;
	}

    /**
     * Method to access the AppEntityInfo of this dataForm
     * @return the AppEntityInfo of this DataForm
     */
    public AppEntityInfo getEntityInfo() {
        return oDataEntity.getEntityInfo();
    }

    /**
     * Method to access the formInfo if this dataForm
     * @return the formInfo of this dataform. If there is none, null is returned
     */
    public AppFormInfo getFormInfo() {
        return oFormInfo;
    }

    /** Create printinfo so the form can be printed */
    public AppPrintInfo createPrintInfo() {
        AppPrintInfo ret= new AppPrintInfo();
        String fn = getStyleSheetFolder() + getCurrentStyleSheet() + ".xsl";
        ret.setStyleSheet(fn);
        ret.getHeader().setCenterText(getDataEntity().getEntityInfo().getText());
        return ret;
    }

    private void initCommandBar() {
        if(commandbar != null) {

            tDelete = commandbar.getTool(2);
            tCut = commandbar.getTool(20);
            tPaste = commandbar.getTool(22);
            tClear = commandbar.getTool(25);
            tSave = commandbar.getTool(7);
            tSaveAndClose = commandbar.getTool(6);
            tSaveAndNew = commandbar.getTool(8);
            tSaveAs = commandbar.getTool(13);
            tSaveAsTemplate = commandbar.getTool(16);
            tNext = commandbar.getTool(35);
            tPrevious = commandbar.getTool(36);
            tFirst = commandbar.getTool(37);
            tLast = commandbar.getTool(38);
            tAttachment = commandbar.getTool(75);
            tToolsQuickFind = commandbar.getTool(46);
            tTemplate = commandbar.getTool(19);
            tChooseTemplate = commandbar.getTool(102);

            // The attachment tool is removed for entities without an attachment attribute.
            if (tAttachment != null && oDataEntity.getEntityInfo().getAttachmentAttributeID() == null) {
                ((SSActiveToolBars)commandbar).getTools().Remove(new Variant("InsertAttachment"));
            }
            ISSTool spellCheck = commandbar.getTool("ToolsSpellCheck");
            if (spellCheck != null) {
                boolean defaultSpellCheck = ToolsSpellCheck.canSpellCheck();
                spellCheck.setVisible(defaultSpellCheck);
                spellCheck.setEnabled(defaultSpellCheck);
            }
            // The choose template tool is created when missing and added to the Standard bar at
            // position 4 when it is not there yet.
            if (tChooseTemplate == null) {
                tChooseTemplate =((SSActiveToolBars)commandbar).getTools().Add("ChooseTemplate",new Variant(0),new Variant(102));
            }
            ISSToolBar toolBar = ((SSActiveToolBars)commandbar).getToolBars().Item(new Variant("Standard"));
            tChooseTemplate.setName(AppUIManager.getLabelText(222549L,"..."));
            tChooseTemplate.setDescription(AppUIManager.getLabelText(222549L));
            tChooseTemplate.setToolTipText(AppUIManager.getLabelText(222549L));
            tChooseTemplate.setCategory("File");
            tChooseTemplate.setCustomizable(true);
            tChooseTemplate.setShortcut(2);
            AppCommandBar.setIcon(tChooseTemplate,"Template");
            try {
                toolBar.getTools().Item(new Variant("ChooseTemplate"));        // check existence
            } catch (ComFailException dummy) {
                 toolBar.getTools().Add("ChooseTemplate",null,new Variant(4));
            }
            loadComboBoxTemplates();

            ISSTool oUserInterfaceDesigner = commandbar.getTool(47);
            if (oUserInterfaceDesigner != null) {
                oUserInterfaceDesigner.setEnabled(AppUIManager.getSession().getRoleInfo().changeOptionsAllowed());
            }

            updateCommandBar();
        }
    }

    private void specialPaste(AppCommandBar commandBar, ISSToolsCollection toolsColl, String pasteToolName) {
        // Adds a special paste tool for the entity on the clipboard after the paste tool

        ISSTool paste = toolsColl.Item(new Variant(CommandBarToolsEnum.getKeyForIndex(22)));
        // i0 is not used.
        int i0 = toolsColl.getCount() + 1;
        if (paste != null) {
            ISSToolsCollection clipToolsColl = ((SSActiveToolBars)commandBar).getTools();

            DataObject clipboard = (DataObject) Clipboard.getDataObject();
            if (clipboard != null) {
                Object target = clipboard.getData("WFCPersistentObject");
                if (target instanceof AppDataObject) {
                    AppDataObject persistent = (AppDataObject) target;
                    if (persistent.getEntitySet() != null &&
                        persistent.getIDs() != null && persistent.getIDs().length > 0) {
                        IAppEntitySet entities = persistent.getEntitySet();
                        AppOID[] ids = persistent.getIDs();
                        AppOID findID = null;
                        AppEntityInfo findEnt = null;
                        AppAbstractInfo currInfo = null;
                        if (getDataEntity() != null) currInfo = getDataEntity().getEntityInfo();
                        // prefer an entity of the same type as this form
                        for (int i=0;i<ids.length && findID == null && currInfo != null;i++) {
                            AppEntityInfo ent = AppObjectModel.getEntityInfo(entities.getEntity(ids[i]));
                            if (ent != null && currInfo.getID().equals(ent.getID())) {
                                findID = ids[i];
                                findEnt = ent;
                            }
                        }
                        if (findID == null) {
                            findID = ids[0];
                            findEnt = AppObjectModel.getEntityInfo(entities.getEntity(ids[0]));
                        }
                        if (findID != null && findEnt != null) {
                            // create the special paste tool ...
                            String caption = new String();
                            AppOID displayAttr = null;
                            if (findEnt.getFunctionalIDAttributeID() != null) {
                                displayAttr = findEnt.getFunctionalIDAttributeID();
                            } else if (findEnt.getSearchAttributeID() != null) {
                                displayAttr = findEnt.getSearchAttributeID();
                            } else if (findEnt.getDefaultShowAttributeID() != null) {
                                displayAttr = findEnt.getDefaultShowAttributeID();
                            }
                            if (displayAttr != null) {
                                IAppEntity oPasted = entities.open(findID,new AppAttributeSelection(displayAttr),false);
                                if (oPasted != null) {
                                    Object o = oPasted.getValue(displayAttr);
                                    if (o != null)
                                        caption = o.toString();
                                }
                            }
                            int index = paste.getIndex();
                            // create the tool
                            ISSTool tool = null;
                            // Adding a tool that already exists throws. The existing tool is then
                            // reused.
                            try {
                                tool = clipToolsColl.Add(pasteToolName,null,null);
                            } catch (RuntimeException re) {
                                // the tool may already exist
                                tool = commandBar.getTool(pasteToolName);
                            }
                            if (tool != null) {
                                // The special paste tool is inserted right after the paste tool.
                                index++;
                                tool.setTagVariant(new Variant(findID));
                                tool.setCustomizable(false);
                                String ss = AppUIManager.getLabelText(281484907381530L)+" - "+findEnt.getText()+" "+caption;

                                // caption
                                tool.ChangeAll(4,new Variant(ss));
                                toolsColl.Add(tool.getID(), null, new Variant(index));
                            }
                        }
                    }
                }
            }
        }
    }


    /** This method is called when a "Clipboard" row has been selected */
    public void specialPaste(AppOID oID) {

        try {
            DataObject clipboard = (DataObject) Clipboard.getDataObject();
            if (clipboard != null) {
                Object target = clipboard.getData("WFCPersistentObject");
                if (target instanceof AppDataObject) {
                    AppDataObject persistent = (AppDataObject) target;
                    if (persistent.getEntitySet() != null && persistent.getEntitySet().containsOID(oID)) {
                        IAppEntitySet entities = persistent.getEntitySet();
                        AppEntityInfo findEnt = AppObjectModel.getEntityInfo(entities.getEntity(oID));
                        IAppDataWindow dataForm = AppUIManager.createDataWindow(findEnt);
                        AppAttributeSelection selection =
                            ((dataForm == null)?
                            persistent.getEntitySet().getAttributeSelection() :
                            dataForm.getAttributeSelection());
                        IAppEntity sourceEntity =
                            persistent.getEntitySet().open(oID,selection,false);
                        getDataEntity().getEntity().copyAttributeValues(sourceEntity);
                    }
                }
            }
         } catch (Throwable ex) {
            AppUIManager.showErrorBox(ex);
         } finally {
            // Window updates are unlocked even though this method never locks them.
            User32.LockWindowUpdate(0);
        }
    }

    /**
     * moves to the next record
     */
    protected void moveNext() {
        onMoveRecord(new FormEvent(2));
    }

    private void openRecord(boolean bReadOnly, boolean forceFocus) {
        formEvent(7);
        if (forceFocus) focusToFirstField();
        setReadonly(bReadOnly);
		setTitleText();
        setCurrentTemplate();
        updateCommandBar();

        // Need to remember the entity id if this is a form
        // that has been opened from another form
        context = null;
        alreadyModified = false;

        // Usage registration and set listeners are only set up for writable, stored entities in
        // non-dialog forms.
        if (! dialog && oDataEntity != null && ! getReadonly()) {
            if (oDataEntity.getOnlyTransferChangesWhenSave()) {

                Form active = Application.getActiveForm();
                            while (active != null) {
                                if (AppAbstractForm.class.isInstance(active)) {
                                    if (AppDataForm.class.isInstance(active)) {
                                        // This instanceof test repeats the isInstance check above
                                        // and is always true here.
                                        if (active instanceof AppDataForm) {
                                            if (((AppDataForm)active).getEntity() != null
                                                && ((AppDataForm)active).getEntity().getID() != null
                                              ) {
                                                context = ((AppDataForm)active).getEntity().getID().toLong();
                                            }
                                        }
                                    }
                                    active = ((AppAbstractForm)active).getParentOfForm();
                                } else {
                                    active = null;
                                }
                            }
            }
            if (getDataEntity().getEntity() != null && !getDataEntity().getEntity().isNew()) {
                if (context != null) {
                    alreadyModified = getDataEntity().getEntity().isChanged();
                }
                if (getFormInfo() != null) {
                    addEntitySetListeners(oDataEntity.getEntity(), getFormInfo().getAttributeIds());
                }
                AppEntityUsageManager.registerUsage(getDataEntity().getEntity(), context, usageOverview);
            }
        }
	}

    private boolean openRecord(AppOID oID, boolean bReadOnly, boolean forceFocus) {

        if (getDataEntity().open(oID, bReadOnly)) {

            if (!checkForOtherUsers(getDataEntity().getEntity(),true)) {
                return false;
            }

            boolean isCopy = false;
            IAppEntity item = getDataEntity().getEntity();
            AppEntityInfo oInfo = getDataEntity().getEntityInfo();
			boolean canModify = AppUIManager.getSession().getRoleInfo().modifyAllowed(oInfo);
			// Opening an existing entity without modify rights forces readonly.
			boolean readOnly = bReadOnly || (item!=null && !canModify);
            openRecord(readOnly,forceFocus);
            return true;
        }
        return false;
    }

    private boolean openRecord(AppOID oID, boolean bReadOnly, boolean forceFocus, boolean checkRules) {

        if (getDataEntity().open(oID, bReadOnly)) {

            if (!checkForOtherUsers(getDataEntity().getEntity(),false)) {
                return false;
            }

            boolean isCopy = false;
            IAppEntity item = getDataEntity().getEntity();
            AppEntityInfo oInfo = getDataEntity().getEntityInfo();
			boolean canModify = AppUIManager.getSession().getRoleInfo().modifyAllowed(oInfo);
			boolean readOnly = bReadOnly || (item!=null && !canModify);
            // Rule check 3 runs only for writable opens. On failure the form closes, but true is
            // still returned.
            if (!readOnly && checkRules && !AppUIRuleManager.checkForRules(getEntity(),3,null)) {
                getDataEntity().close(false);
                P6681Close();
            }
            openRecord(readOnly,forceFocus);
            return true;
        }
        return false;
    }


    private void chooseTemplate() {
		// get the ID of the template attribute
        AppChooseTemplateDialog sChooseDialog = new AppChooseTemplateDialog();
        AppOID oID = getDataEntity().getEntityInfo().getTemplateAttributeID();
        // get the extra where clauses from the entity to restrict the templates
        if (getEntity() instanceof AppEntity) {
            AppWhere dynamicWhere = ((AppEntity)getEntity()).getDynamicExtraWhere(oID);
            if (dynamicWhere != null && dynamicWhere.getSize() == 1) {
                sChooseDialog.setWhere(dynamicWhere);
            }
        }
        AppOID templateID = oDataEntity.getEntity().getSubOID(oID.longValue());
        sChooseDialog.setEntityInfo(getEntityInfo(),false);
        if (templateID != null) sChooseDialog.setSelectedID(templateID);
        if (sChooseDialog.showDialog() == 1) {
		    oID = sChooseDialog.getSelectedID();
            if (oID != null && AppEntityCheck.isChanged(getDataEntity().getEntity().getValue(25L), oID)) {
                clearApprovalVaues();
		    	setTemplate(oID);
                setCurrentTemplate();
            }
        }
        sChooseDialog.dispose();
        sChooseDialog = null;
	}

    private void setTemplate(AppOID oID) {
        AppOID oDynamicTemplate = oDataEntity.getEntityInfo().getTemplateAttributeID();
        if (oDynamicTemplate!=null && oID != null) {
           	Cursor oCursor = AppCursor.getCurrent();
            try {
                Cursor.WAIT.setCurrent();
                oDataEntity.getEntity().setValue(oDynamicTemplate, oID);
                AppOID[] oReadIDs = new AppOID[]{oDataEntity.getEntityInfo().getTemplateAttributeID()};
                // Rule check 0 runs after the template is set. On failure the form closes.
                if (!AppUIRuleManager.checkForRules(getEntity(), 0,oReadIDs, null, this)) {
                    oDataEntity.close(false);
                    P6681Close();
                }
            } catch (Throwable oErr) {
                AppUIManager.showErrorBox(oErr,getText());
            } finally {
                AppCursor.setCurrent(oCursor);
                focus();
            }
        }
    }

    private static class AppUsageExplorerView extends AppExplorerView {

        private static boolean refreshing  = false;
        public AppUsageExplorerView() {
            super();
            Control[] c1 = getControls()[0].getControls();
            for (int i=0;i<getControlCount() && oNavigationControl == null; i++) {
                if (AppTableView.class.isInstance(c1[i])) {
                    oNavigationControl = (AppTableView)c1[i];
                    ((AppTableView)oNavigationControl).setViewInfo(
                                    (AppUsageExplorerViewInfo.navigationViewInfo));
                }
           }
        }

        protected void queryBase(AppOID oBase) {
            queryBase(oBase,true);
        }

        public void load()
        {
            // A static flag stops reentry while the refresh runs. The view info is cleared
            // afterwards.
            if (!refreshing&&getParent()!=null && getParent().getCreated()) {
                if (getWhere() != null) {
                    ((AppTableView)oNavigationControl).setWhere(getWhere());
                    setWhere(null);
                }
                ((AppTableView)oNavigationControl).setViewInfo(AppUsageExplorerViewInfo.navigationViewInfo);
                super.load();
                refreshing = true;
                super.refresh();
                refreshing = false;
                oBaseView.removeOnStatusTextChanged(ehStatusTextChanged);
                ((AppTableView) oNavigationControl).addOnStatusTextChanged(ehStatusTextChanged);
                ((AppTableView)oNavigationControl).focus();
                ((AppTableView)oNavigationControl).setViewInfo(null);
            }
        }
    }

    private static class AppUsageExplorerViewInfo extends AppExplorerViewInfo {

        private final static AppEntityInfo account = AppObjectModel.getEntityInfo(281481481158663L);
        static final AppTableViewInfo navigationViewInfo =
                new AppTableViewInfo(new AppOID(201L), new AppOID(201L),AppUIManager.getSession().getRoleInfo()) {
                    public boolean isCustomizable() { return false; }
                };

        static {
            navigationViewInfo.setFields(new AppFieldInfo[]{new AppFieldInfo(new AppOID(71343L))});
            navigationViewInfo.setAllowAddNew(false);
            navigationViewInfo.setAllowDelete(false);
            navigationViewInfo.setAllowEdit(false);
        }

        AppUsageExplorerViewInfo(IAppViewInfo baseView) {
            super(navigationViewInfo.getEntityInfo().getID(),
                    navigationViewInfo.getEntityInfo().getID(),
                        AppUIManager.getSession().getRoleInfo());
            setNavigationView(navigationViewInfo.getID());
            setTree(false);
            setBaseViewInfo(baseView.getID());
            AppAttributeInfo[] theAttributes = baseView.getEntityInfo().getAttributes();
            int iCount = theAttributes == null ? 0 : theAttributes.length;
            for (int i = 0; i < iCount; i++) {
                if (theAttributes[i].getAttributeTypeInfo().getSystemType() == 372965377L &&
                    (theAttributes[i].getEntityToInfo().equals(navigationViewInfo.getEntityInfo()) ||
                    theAttributes[i].getEntityToInfo().isInheritedFrom(navigationViewInfo.getEntityInfo()))) {
                    setNavigationAttribute(new AppOID[]{theAttributes[i].getID()});
                    break;
                }
            }
        }

        public boolean isCustomizable(){return false;}

        public static class TypeInfo extends AppExplorerViewInfo.TypeInfo {
            public Class getViewerClass() {
                try{
                    return Class.forName("com.hp.ifc.ui.AppDataForm$AppUsageExplorerView");
                }
                catch(ClassNotFoundException e){
                    return null;
                }
            }
        }
    }

    /**
     * Status bar showing how many other users view or edit the entity of the form.
     */
    private static class EntityUsageStatusBar extends StatusBar implements AppEntityUsageManager.IAppEntityUsageListener {
        private StatusBarPanel  sbpText;
        private StatusBarPanel  sbpUpdateButton;
        private StatusBarPanel  sbpViewingUsers;
        private StatusBarPanel  sbpEditingUsers;
        private StatusBarPanel  sbpSavedByOthers;
        final AppDataForm dataForm;

        EntityUsageStatusBar(AppDataForm form) {
            super();
            dataForm = form;
            setSizingGrip(true);
            setShowPanels(true);

            //create the components for the status bar panel
            sbpText = new StatusBarPanel();
            sbpText.setAutoSize(2);
            sbpUpdateButton = new StatusBarPanel();
            sbpUpdateButton.setAlignment(2);
            sbpUpdateButton.setAutoSize(3);
            sbpUpdateButton.setBorderStyle(2);
            sbpUpdateButton.setText(AppUIManager.getLabelText(281484074025693L));
            sbpViewingUsers = new StatusBarPanel();
            sbpViewingUsers.setAlignment(2);
            sbpViewingUsers.setAutoSize(3);
            sbpEditingUsers = new StatusBarPanel();
            sbpEditingUsers.setAlignment(2);
            sbpEditingUsers.setAutoSize(3);
            addPanel(sbpText);
            addPanel(sbpUpdateButton);
            addPanel(sbpViewingUsers);
            addPanel(sbpEditingUsers);

            addOnPanelClick(new StatusBarPanelClickEventHandler(this,"statusBarPanelClicked"));
        }

        public void updateState(long usingUsers, long editors, boolean savedByOthers) {

            sbpUpdateButton.setBorderStyle(2);
            sbpViewingUsers.setText(usingUsers+" "+AppUIManager.getLabelText(633318802522639L));
            sbpEditingUsers.setText(editors+" "+AppUIManager.getLabelText(633318802522642L));

            // The saved-by-others panel is the fifth panel, added or removed according to the
            // panel count.
            if (savedByOthers && 4 == getPanels().length) {
                sbpSavedByOthers = new StatusBarPanel();
                sbpSavedByOthers.setAlignment(2);
                sbpSavedByOthers.setAutoSize(3);
                sbpSavedByOthers.setText(AppUIManager.getLabelText(633318802522645L));
                addPanel(sbpSavedByOthers);
            } else if (!savedByOthers && 5 == getPanels().length) {
                removePanel(4);
            }
        }

        public void emptyState() {
            sbpUpdateButton.setBorderStyle(1);
            sbpViewingUsers.setText("");
            sbpEditingUsers.setText("");
            if (5 == getPanels().length) {
                removePanel(4);
            }
        }

        /**
         * Handles clicks on the panels: a single click on the update button refreshes the usage,
         * a double click on the user counts shows the users.
         */
        void statusBarPanelClicked(Object sender, StatusBarPanelClickEvent e) {

            // Border style 1 marks the empty state, in which clicks are ignored.
            if (1 != sbpUpdateButton.getBorderStyle() && e != null) {
                switch (e.clicks) {
                case 1: {
                    if (sbpUpdateButton.equals(e.statusBarPanel)) {
                        sbpUpdateButton.setBorderStyle(3);
                        AppEntityUsageManager.updateUsage(dataForm.getDataEntity().getEntity(), dataForm.context, dataForm.modified, false);
                        // The update may empty the state. The button border is reset only when it
                        // did not.
                        if (1 != sbpUpdateButton.getBorderStyle()) {
                            sbpUpdateButton.setBorderStyle(2);
                        }
                    }
                    break;
                }
                case 2: {
                    if (sbpViewingUsers.equals(e.statusBarPanel) || sbpEditingUsers.equals(e.statusBarPanel)) {
                        IAppViewInfo usageExplorers = AppViews.getView(AppGeneralSettings.getValueAsOID(633318803309073L));
                        if (usageExplorers!=null && usageExplorers.getEntityInfo() != null && dataForm.getDataEntity() != null &&
                            AppUIManager.getSession().getRoleInfo().viewAllowed(usageExplorers.getEntityInfo())) {

                            AppOID[] allUsingUsers = AppEntityUsageManager.getAllUsingUsers(
                                dataForm.getDataEntity().getEntity(), sbpEditingUsers.equals(e.statusBarPanel), true);

                            if (allUsingUsers != null && allUsingUsers.length > 0) {
                                AppViewerDialog view = new AppViewerDialog();
                                view.setDialog();
                                AppWhere criteria = new AppWhere();
                                criteria.putValue(1,
                                  new AppCriterium(new AppOID[]{new AppOID(21L)}, allUsingUsers, null));
                                view.setText(
                                    AppUIManager.getLabelText((sbpEditingUsers.equals(e.statusBarPanel) ?
                                        633318804161047L :
                                        633318804161044L)), "");
                                view.setViewInfo(new AppUsageExplorerViewInfo(usageExplorers),criteria);
                                ((AppAbstractForm)view).show(dataForm);
                            }
                        }
                    }
                    break;
                }
                default: {
                    break;
                }

                }
            }
        }
    }
}
