/*
 * Runs a modal dialog that lists the saved views of one entity in an unbound grid and lets the
 * user create, copy, modify, rename, remove, reset, import, export and mark views as default. The
 * views shown live in viewList, and the grid reads each row from it on demand through
 * viewsUnboundReadData, so every change to viewList must be followed by updateViews to resize and
 * refetch the grid. After each selection change or edit, updateControls recomputes which buttons
 * are enabled or visible and fills the summary box from the selected view. The static helpers
 * addView, copyView and modifyView each open their own sub-dialog and return the resulting view,
 * or null when the user cancels. The constructor flag bSystemMode decides which buttons exist and
 * whether removal destroys a view or only clears the user's copy.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.views.AppViewTypeEnum;
import com.hp.ifc.rep.views.AppViews;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.rep.views.IAppViewTypeInfo;
import com.hp.ifc.sys.AppOIDFactory;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.ui.grid.GridEX.RowColChangeEvent;
import com.hp.ifc.ui.grid.GridEX.RowColChangeHandler;
import com.hp.ifc.ui.grid.GridEX.UnboundAddNewEvent;
import com.hp.ifc.ui.grid.GridEX.UnboundDeleteEvent;
import com.hp.ifc.ui.grid.GridEX.UnboundReadDataEvent;
import com.hp.ifc.ui.grid.GridEX.UnboundReadDataHandler;
import com.hp.ifc.ui.grid.GridEX.UnboundUpdateEvent;
import com.hp.ifc.ui.grid._JSColumn;
import com.hp.ifc.ui.grid._JSColumns;
import com.hp.ifc.ui.grid._JSFmtConditions;
import com.hp.ifc.util.AppArrays;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.IAppComparator;
import com.ms.com.ComLib;
import com.ms.com.Variant;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.ITopLevelWindow;
import com.ms.wfc.ui.ListBox;
import com.ms.wfc.ui.OpenFileDialog;
import com.ms.wfc.ui.SaveFileDialog;
import com.ms.wfc.util.List;
import com.ms.wfc.util.Utils;

import java.text.Collator;

/**
 * Event handlers are attached in the constructor by method name, so the private handler methods
 * must keep their names and signatures or the wiring breaks.
 */
public final class AppDefineViewsDialog extends AppDialog {

    /**
     * Unbound grid whose rows are 1-based and map to viewList index row - 1.
     */
    private final AppGridView oViews;
    private final AppButton bNew;
    private final AppButton bCopy;
    private final AppButton bModify;
    /**
     * Null in system mode; every use checks it before touching it.
     */
    private final AppButton bRename;
    private final AppButton bRemove;
    /**
     * Null in system mode, created hidden otherwise; updateControls touches it only when
     * bSystemMode is false.
     */
    private final AppButton bReset;
    /**
     * Created only in system mode when AppCompilerDirectives.KERNELDESIGNER is set, null
     * otherwise.
     */
    private final AppButton bSystem;
    private final AppButton bSetAsDefault;
    private final AppButton bImport;
    private final AppButton bExport;

    private final Control cFieldsText;
    private final Control cGroupByText;
    private final Control cSortByText;
    private final Control cFilterText;
    private final GroupBox gbSummary;

    /**
     * Fixed at construction; selects the button set and the removal behaviour.
     */
    private final boolean bSystemMode;
    /**
     * Holds the views in display order; the grid asks for row n and gets item n - 1.
     */
    private final List viewList = new List();
    /**
     * Views whose user customization was cleared by resetClick, exposed through getResettedViews.
     */
    private final List resettedViews = new List();
    /**
     * Set by a remove or a reset; closeClick then reports dialog result 1 instead of 5.
     */
    private boolean applyOnClose = false;
    /**
     * Read by onClosing; only closeClick and applyViewClick set it before calling close().
     */
    private boolean close = false;

    private AppEntityInfo entityInfo;

    /**
     * Width of each summary label; the matching text starts 7 pixels to its right.
     */
    private static final int WIDTH = 80;

    public static final String REVISION = "$Revision: 88 $";

    /**
     * Fired by the grid when the current row changes, so buttons and summary follow the selection.
     */
    private void viewsRowColChange(Object sender, RowColChangeEvent eventArgs) {
        updateControls();
    }

    private void modifyClick(Object sender, Event eventArgs) {
        modifyView(getView());
    }

    /**
     * Asks for confirmation first and acts only when the message box returns 1.
     */
    private void removeClick(Object sender, Event eventArgs) {
        IAppViewInfo view = this.getView();

        if (view != null) {
            // Delete ?
            int ret = AppUIManager.showMessageBox(
                    281478245056513L,
                    view.toString(),
                    49);

            if (ret == 1) {
                try {
                    boolean doContinue = true;

                    // System mode deletes the view from the repository; normal mode only drops the
                    // user's customization through AppDataViewManager.
                    if (this.bSystemMode) {
                        // Destroy view
                        AppViews.getSingleton().removeInfo(AppUIManager.getSession(), view);
                    } else {
                        // In normal mode only the user's view is cleared
                        AppDataViewManager.clearUserView(view);
                    }

                    if (doContinue) {
                        // Marks the dialog so closing reports that views changed.
                        applyOnClose = true;
                        // The grid row is 1-based, hence the row - 1 index into viewList.
                        int row = oViews.getRow();
                        // Remove view from the viewList
                        viewList.removeItem(row -1);
                        // Update and refresh the list
                        updateViews();
                    }
                }
                catch (Throwable t) {
                    // Any failure while removing is shown to the user with the view name as
                    // context, and updateControls still runs afterwards.
                    AppUIManager.showErrorBox(t, view.toString());
                }
            }
        }

        updateControls();
    }

    /**
     * Exports the selected view to a file picked in a save dialog; a cancelled dialog yields null
     * and an empty name is ignored, so nothing is written in either case.
     */
    private void exportClick(Object sender, Event eventArgs) {
        IAppViewInfo view = this.getView();
        if (view != null) {
            String fileName = getExportFilePath(view.toString());
            if (fileName != null && !fileName.equals("")) {
                AppDataViewManager.exportCustomerView(fileName, view);
            }
        }
    }

    private void viewsUnboundUpdate(Object sender, UnboundUpdateEvent eventArgs) {
        // Not used, at the moment.
    }

    /**
     * Appends the view to viewList; only when select is true is the grid refreshed and the new
     * last row made current, so bulk loads can pass false and refresh once at the end.
     */
    private void registerView(IAppViewInfo info, boolean select) {
        int size;
        // Register the new view to the viewList
        this.viewList.addItem(info);
        // Update and refresh the list
        if (select) {
            // Size after the add equals the new item's 1-based row: with 3 views listed, the new
            // one is item index 3 and grid row 4.
            size = this.viewList.getSize();
            this.updateViews();
            // Activate the new row
            this.oViews.setRow(size); // grid rows are 1-based
            this.updateControls();
        }
    }

    /**
     * Returns every view reset in this session, converted to an array using the IAppViewInfo class
     * object, which is loaded once and cached in the static field.
     */
    public IAppViewInfo[] getResettedViews() {
        return (IAppViewInfo[]) this.resettedViews.getAllItems(
                (this.iAppViewInfoClass != null ? this.iAppViewInfoClass : (this.iAppViewInfoClass = this.loadClass("com.hp.ifc.rep.views.IAppViewInfo")))
                );
    }

    /**
     * Supplies one grid row: column 1 gets the display name, column 2 the view type's text, column
     * 3 whether the view's ID equals the role's default view for its entity.
     */
    private void viewsUnboundReadData(Object sender, UnboundReadDataEvent eventArgs) {
        AppDebug.println("UnboundReadData: " + eventArgs.RowIndex);
        // RowIndex is 1-based, so row 1 reads viewList item 0.
        IAppViewInfo viewInfo = (IAppViewInfo) this.viewList.getItem(eventArgs.RowIndex - 1);
        eventArgs.Values.setValue((short)1, new Variant(viewInfo.toString()));
        eventArgs.Values.setValue((short)2, new Variant(AppViewTypeEnum.toString(viewInfo.getType())));
        // Show the information about the default view.
        AppOID defaultView = AppUIManager.getSession().getRoleInfo().getDefaultView(viewInfo.getEntityInfo());
        eventArgs.Values.setValue((short)3, new Variant(viewInfo.getID().equals(defaultView)));
    }

    /**
     * Rebuilds the grid from viewList: the item count is set to the list size, then the grid
     * rebinds, refetches and repaints, and the old current row is restored so the selection
     * survives the rebuild.
     */
    private void updateViews() {
        int oldRow = this.oViews.getRow();
        oViews.setItemCount(this.viewList.getSize());
        oViews.Rebind(new Variant(true));
        oViews.Refetch(new Variant(true));
        this.oViews.Refresh();
        this.oViews.setRow(oldRow);
    }

    /**
     * Replaces a view already in viewList, matched by findIndex, or registers and selects it when
     * it is not there yet, then refreshes the grid and buttons.
     */
    private void updateViews(IAppViewInfo viewInfo) {
        int viewIndex = this.viewList.findIndex(viewInfo);
        if (viewIndex == -1) {
            // Register the viewInfo, and activate it !
            registerView(viewInfo, true);
        } else {
            // Replace the viewInfo
            this.viewList.setItem(viewIndex, viewInfo);
        }
        // Update and refresh the list
        this.updateViews();
        // Update the controls
        this.updateControls();
    }

    /**
     * Prompts for a view name prefilled with initialValue and returns the edited text when the
     * prompt ends with result 1, otherwise null; InputViewNameDialog refuses to close with a name
     * that already belongs to a view.
     */
    private String specifyViewName(String initialValue){
        InputViewNameDialog dialog = new InputViewNameDialog(this);
        dialog.setString(initialValue);
        String viewName = null;
        if (dialog.showDialog(this) == 1) {
            viewName = dialog.getString();
        }
        dialog.dispose();
        dialog = null;
        return viewName;
    }

    /**
     * Replaces the default button set with one button that closes through closeClick and carries
     * dialog result 5.
     */
    protected void createDefaultButtons() {
        AppButton button = this.addButton(222877);
        button.addOnClick(new EventHandler(this, "closeClick"));
        button.setDialogResult(5);
    }

    /**
     * Sets the close flag before close() so onClosing lets the dialog shut, then reports result 1.
     */
    private void applyViewClick(Object sender, Event eventArgs) {
        this.close = true;
        this.close();
        this.setDialogResult(1);
    }

    /**
     * Copies the selected view through copyView and selects the copy in the grid; nothing happens
     * without an entity or a selection.
     */
    private void copyClick(Object sender, Event eventArgs) {
        IAppViewInfo viewInfo = this.getView();
        if (this.entityInfo != null && viewInfo != null) {
            IAppViewInfo newViewInfo = copyView(viewInfo, this.bSystemMode, this);
            if (newViewInfo != null) {
                this.registerView(newViewInfo, true);
            } else {
                AppDebug.println("ViewInfo is NULL; This should never happen!");
            }
        }
    }

    /**
     * Only in normal mode: drops the user's customization of the selected view, records the view
     * in resettedViews, reloads the view by ID and puts the reloaded object in the same list slot.
     */
    private void resetClick(Object sender, Event eventArgs) {
        if (!this.bSystemMode) {
            IAppViewInfo view = this.getView();
            if (view != null) {
                int row = oViews.getRow();
                AppDataViewManager.clearUserView(view);
                resettedViews.addItem(view);
                applyOnClose = true;
                IAppViewInfo newView = AppDataViewManager.getView(view.getID());
                // Replace the view in the viewList
                this.viewList.setItem(row - 1, newView);
                // Update and refresh the list
                this.updateViews();
                // Update the control states
                this.updateControls();
            }
        }
    }

    /**
     * Cache for the IAppViewInfo class object used by getViews and getResettedViews.
     */
    private static Class iAppViewInfoClass;

    /**
     * Lets the user pick from every view type allowed for the entity.
     */
    public static IAppViewInfo addView(AppEntityInfo entityInfo, boolean systemMode, ITopLevelWindow parentWindow) {
        return addView(entityInfo, systemMode, parentWindow, -1);
    }

    /**
     * Returns all listed views in display order as an array.
     */
    public final IAppViewInfo[] getViews() {
        return (IAppViewInfo[]) this.viewList.getAllItems(
                (this.iAppViewInfoClass != null ? this.iAppViewInfoClass : (this.iAppViewInfoClass = this.loadClass("com.hp.ifc.rep.views.IAppViewInfo")))
                );
    }

    // Fills the dialog with the given views and activates the given view.
    public void setViews(IAppViewInfo[] selectedViews, IAppViewInfo activateView) {
        // Reset the entity info so that the views get cleared
        setEntityInfo(null);

        // Sort the views
        try {
            // Sorts by toStringEx rather than toString, compared with the default locale's
            // Collator; a failing sort is only logged and the views are then used in their given
            // order.
            AppArrays.sort(selectedViews, new IAppComparator() {
                public int compare(Object obj1, Object obj2) {
                    Object object1 = obj1;
                    Object object2 = obj2;
                    // Don't use the ToString override
                    if (object1 instanceof IAppViewInfo) {
                        object1 = ((IAppViewInfo)object1).toStringEx();
                    }
                    // Don't use the ToString override
                    if (object2 instanceof IAppViewInfo) {
                        object2 = ((IAppViewInfo)object2).toStringEx();
                    }
                    return Collator.getInstance().compare((String)object1, (String)object2);
                }
            });
        } catch (Exception e) {
            AppDebug.println("AppDefineViewDialog's view sort function fails!" + e.toString());
        }

        // Add all views to the internal viewlist
        if (selectedViews != null && selectedViews.length > 0) {
            // The entity is set after the initial reset and before any view is registered, because
            // setEntityInfo clears viewList whenever the entity changes; registering first would
            // lose the views.
            setEntityInfo(selectedViews[0].getEntityInfo());
            int row = 0;
            for (int i = 0; i < selectedViews.length; i++) {
                // Passing false defers the grid refresh to the single updateViews call below.
                registerView(selectedViews[i], false);
                // Matching is by ID, not object identity; when no view matches, row stays 0 and
                // the first view is selected.
                if (activateView != null && selectedViews[i].getID().equals(activateView.getID())) {
                    row = i;
                }
            }

            // Update and refresh the list
            this.updateViews();

            // Activate the row
            oViews.setRowSelected(row + 1 , true); // grid rows are 1-based
        }
    }

    /**
     * Opens NewViewDialog, creates a view of the chosen type for the entity and role, names it,
     * then opens the customizer; returns the customized view, or null for a null entity, a
     * cancelled dialog or a cancelled customizer.
     */
    public static IAppViewInfo addView(AppEntityInfo entityInfo, boolean systemMode, ITopLevelWindow parentWindow, int viewType) {
        if (entityInfo != null) {
            NewViewDialog dialog = new NewViewDialog(systemMode);
            try {
                // Configure it
                int[] viewTypes = (viewType > -1 ? new int[] { viewType } :
                        AppViews.getAllowedViewTypes(entityInfo));
                // A viewType above -1 limits the choice to that single type; -1 offers all allowed
                // types.
                dialog.setViewTypes(viewTypes);
                // Present it to the user
                if (dialog.showDialog(parentWindow) == 1) {
                    // Create view
                    IAppViewInfo view = AppViews.create(dialog.getViewType(), entityInfo, AppUIManager.getSession().getRoleInfo());
                    if (view != null) {
                        // Name the new view
                        view.setName(dialog.getViewName());
                        // Customize the new view
                        return modifyView(view, systemMode);
                    } else {
                        AppDebug.println("ViewInfo is NULL; This should never happen!");
                    }
                }
            } finally {
                // Release the resources of the dialog
                dialog.dispose();
                // The dialog is disposed in the finally block even when creation or customizing
                // throws.
                dialog = null;
            }
        }
        return null;
    }

    private void viewsUnboundAddNew(Object sender, UnboundAddNewEvent eventArgs) {
        // Not needed at the moment, because add view is provided via "Add" button
    }

    /**
     * Passes the close flag to setAllowClosing, so a close attempt made before closeClick or
     * applyViewClick set the flag is held back by the value set in the constructor.
     */
    protected void onClosing(com.ms.wfc.core.CancelEvent e) {
        this.setAllowClosing(this.close);
        super.onClosing(e);
    }

    public AppDefineViewsDialog() {
        this(false);
    }

    /**
     * Builds the dialog; every button sits at x 355 and moves down 30 pixels per button, so with
     * systemMode false the buttons land at y 7, 37, 67, 97, 127, 157, 187 and 217.
     */
    public AppDefineViewsDialog(boolean systemMode) {
        super(0);

        // Set default size
        int size_w = 445;
        int size_h = 485;
        setSize(size_w, size_h);
        // Stop the closing by default
        setAllowClosing(false);

        this.bSystemMode = systemMode;

        // Summary text area
        gbSummary = new GroupBox();

        // The summary box sits under the grid, which is 230 high starting at y 7.
        gbSummary.setText(AppUIManager.getLabelText(1000053L));

        gbSummary.setClientSize(424, 175);
        gbSummary.setLocation(7, 245);

        // Views list
        oViews = new AppGridView(
                AppSystem.getRepositoryFolder() + "AppGridViewUnbound2.resources",
                "sys$gridview_ocxState");
        // The grid is unbound: it gets its data only through viewsUnboundReadData, and a
        // double-click behaves like the Modify button.
        oViews.addOnUnboundReadData( new UnboundReadDataHandler(this, "viewsUnboundReadData"));
        oViews.addOnRowColChange( new RowColChangeHandler(this, "viewsRowColChange"));
        oViews.addOnDblClick( new EventHandler(this, "modifyClick"));
        oViews.setShowContextMenu(false);

        // Create buttons
        int buttonY = 7;
        bNew = AppUIManager.createAppButton(1000036L, "...");
        bNew.addOnClick(new EventHandler(this, "addClick"));
        bNew.setLocation(355, buttonY);

        buttonY += 30;
        bCopy = AppUIManager.createAppButton(1000038L, "...");
        bCopy.addOnClick(new EventHandler(this, "copyClick"));
        bCopy.setLocation(355, buttonY);

        buttonY += 30;
        bModify = AppUIManager.createAppButton(2245L, "...");
        bModify.addOnClick(new EventHandler(this, "modifyClick"));
        bModify.setLocation(355, buttonY);

        if (!this.bSystemMode) {
            // Rename/Reset Button
            buttonY += 30;
            bRename = AppUIManager.createAppButton(1000042L, "...");
            bRename.addOnClick(new EventHandler(this, "renameClick"));
            bRename.setLocation(355, buttonY);
        } else {
            bRename = null;
        }

        // Set As Default button
        buttonY += 30;
        // This overload of createAppButton takes the click handler directly.
        bSetAsDefault = AppUIManager.createAppButton(4461559844L, new EventHandler(this, "setAsDefaultClick"));
        bSetAsDefault .setLocation(355, buttonY);

        buttonY += 30;
        bRemove = AppUIManager.createAppButton(1000037L, new EventHandler(this, "removeClick"));
        bRemove.setLocation(355, buttonY);

        buttonY += 30;
        bImport = AppUIManager.createAppButton(633318790791667L, "...");
        bImport.addOnClick(new EventHandler(this, "importClick"));
        bImport.setLocation(355, buttonY);

        buttonY += 30;
        bExport = AppUIManager.createAppButton(633318790791670L, "...");
        bExport.addOnClick(new EventHandler(this, "exportClick"));
        bExport.setLocation(355, buttonY);

        // Only normal mode gets the extra apply button, which ends the dialog with result 1
        // through applyViewClick.
        if (!this.bSystemMode) {
            // New button for application of the changes
            AppButton button = this.addButton(222870);
            button.addOnClick(new EventHandler(this, "applyViewClick"));
            button.setDialogResult(6);
        }

        // Summary rows are placed 36 pixels apart, leaving room for each 28-pixel text field.
        cFieldsText = createSummaryItem(gbSummary, 1000029L, 20);
        cGroupByText = createSummaryItem(gbSummary, 1000048L, 56);
        cSortByText = createSummaryItem(gbSummary, 1000049L, 92);
        cFilterText = createSummaryItem(gbSummary, 1000050L, 128);

        if (this.bSystemMode) {
            // Remove customizing button
            bReset = null;
            
            // In system mode the System button is offered only when KERNELDESIGNER is set; each
            // branch passes the control array for its own set of buttons.
            if (AppCompilerDirectives.KERNELDESIGNER) {
                // System Button
                buttonY += 30;
                bSystem = AppUIManager.createAppButton(1000047L, new EventHandler(this, "systemClick"));
                bSystem.setLocation(355, buttonY);
                // bSystemMode is true on this path, so the button is always visible here.
                bSystem.setVisible(this.bSystemMode);
                setNewControls(new Control[] {
                            oViews,
                            bNew, bCopy, bModify, bRemove,
                            bImport, bExport,
                            this.bSetAsDefault,
                            bSystem,
                            gbSummary});
            } else {
                // Unavailable for none-kernel designers! (in system mode)
                bSystem = null;
                setNewControls(new Control[] {
                            oViews,
                            bNew, bCopy, bModify, bRemove,
                            bImport, bExport,
                            this.bSetAsDefault,
                            gbSummary});
            }
        } else {
            // Placed 60 pixels above the last buttonY, which is 217 in normal mode, so it lands at
            // y 157, the Remove button's position; updateControls shows only one of the two at a
            // time.
            bReset = AppUIManager.createAppButton(1000046L, new EventHandler(this, "resetClick"));
            bReset.setLocation(355, buttonY - 60);
            bReset.setVisible(false);
            bSystem = null;
            setNewControls(new Control[] {
                        oViews,
                        bNew, bCopy, bModify, bRename,  bRemove,
                        bImport, bExport,
                        this.bSetAsDefault,
                        bReset,
                        gbSummary});
        }

        // Table
        oViews.begin();
        oViews.setDock(0);
        oViews.setLocation(7, 7);
        oViews.setClientSize(330, 230);
        oViews.setSortOnHeaderClick(false);
        oViews.setColumnAutoResize(true);

        _JSColumns columns = oViews.getColumns();
        columns.Clear();

        // Three columns are created in the order that viewsUnboundReadData fills by index: name,
        // type, default flag.
        _JSColumn column1 = columns.Add(AppUIManager.getLabelText(1000054L), 0, 0, "ViewName");
        column1.setWidth(3000);
        column1.setAllowSizing(false);

        columns.Add(AppUIManager.getLabelText(1000055L), 0, 0, "ViewType");
        _JSColumn column3 = columns.Add(AppUIManager.getLabelText(281478447890526L), 3, 0, "ViewDefault");

        _JSFmtConditions formatConditions = oViews.getFmtConditions();
        formatConditions.Clear();
        // Adds one format condition bound to the default column and the value true, and gives its
        // style the character set of the default GUI font.
        formatConditions.Add((short)1, 1, new Variant(new Boolean(true)), ViewUtils.toVariant(column3, null), "key0")
                .getFormatStyle().setFontCharset((short)Font.DEFAULT_GUI.getCharacterSet());

        // Starts with an empty list and disabled controls until setEntityInfo or setViews supplies
        // data.
        init();
    }

    /**
     * Shows a save dialog starting in the output folder with the given default file name; returns
     * the chosen path or null when the dialog does not return 1.
     */
    private String getExportFilePath(String defFileName) {
        SaveFileDialog saveFileDlg = new SaveFileDialog();
        saveFileDlg.setTitle(AppUIManager.getLabelText(633318790791679L));
        saveFileDlg.setInitialDir(AppUIManager.getOutputFolder());
        saveFileDlg.setFilter("(*.dat)|*.dat|" + AppUIManager.getLabelText(4811718657L) + " (*.*)|*.*");
        saveFileDlg.setCheckPathExists(true);
        saveFileDlg.setOverwritePrompt(true);
        saveFileDlg.setFileName(defFileName);
        String fileName = null;
        int ret = saveFileDlg.showDialog();
        if (ret == 1) {
            fileName = saveFileDlg.getFileName();
        }
        saveFileDlg.dispose();
        saveFileDlg = null;
        return fileName;
    }

    public AppEntityInfo getEntityInfo() {
        return this.entityInfo;
    }

    /**
     * Acts only when the entity actually changes: the list is cleared first, and a non-null entity
     * also retitles the dialog with its text; setting null leaves the title unchanged.
     */
    public void setEntityInfo(AppEntityInfo entityInfo){
        if (!Utils.equals(this.entityInfo, entityInfo)) {
            this.clearViews();
            this.entityInfo = entityInfo;
            if (this.entityInfo != null) {
                this.setText(AppUIManager.getLabelText(4782948353L, new String[] { this.entityInfo.getText() }));
            }
            this.updateControls();
        }
    }

    // Builds a "copy of" name that is not used by another view yet
    private static String getCopyOfName(String sourceName) {
        // Tries "copy of" names in turn until one is not yet used: i 1 gives the plain copy label
        // plus the source name, i 2 gives the numbered label with "2", and so on, each checked by
        // name through getView.
        int i = 1;
        String copyoftext = null;

        // Stops at the first unused name or after as many tries as there are views; with no views
        // at all the loop never runs and null is returned.
        for (int viewCount = AppDataViewManager.getAllViews().length, viewfound = 1; viewfound != 0 && i <= viewCount; ++i) {
            // Find a view with the actual name
            if (i == 1) {
                copyoftext = AppUIManager.getSession().getDictionary().getLabelText(281478665404417L) + " " + sourceName;
            } else {
                copyoftext = AppUIManager.getSession().getDictionary().getLabelText(281478968115201L,
                        new String[] { String.valueOf(i)}) + " " +
                        sourceName;
            }
            viewfound = (AppDataViewManager.getView(copyoftext) != null ? 1 : 0);
        }

        return copyoftext;
    }

    /**
     * Registers and selects the new view only when addView returns one.
     */
    private void addClick(Object sender, Event eventArgs){
        IAppViewInfo newView = addView(this.entityInfo, this.bSystemMode, this);
        if (newView != null) {
            // Register the new view to the viewList
            this.registerView(newView, true);
        }
    }

    /**
     * Renames the selected view in memory with the text from a string dialog and refreshes the
     * grid; nothing is saved here.
     */
    private void renameClick(Object sender, Event eventArgs) {
        IAppViewInfo view = this.getView();
        if (view != null) {
            AppStringDialog dlg = new AppStringDialog();
            dlg.setText(AppUIManager.getLabelText(1000042L));
            dlg.setString(view.toString());
            if (dlg.showDialog() == 1) {
                view.setName(dlg.getString());
                this.updateViews();
            }
            dlg.dispose();
            dlg = null;
        }
    }

    /**
     * Saves the selected view as the default for its entity, then refetches the grid so the
     * default column changes and recomputes buttons so Set As Default turns off for it.
     */
    private void setAsDefaultClick(Object sender, Event eventArgs) {
        IAppViewInfo viewInfo = this.getView();
        if (viewInfo != null) {
            AppUIManager.getSession().getRoleInfo().getUIAccess()
                    .saveDefaultViewAccount(AppUIManager.getSession(), viewInfo.getEntityInfo().getID(), viewInfo.getID());
            this.updateViews();
            this.updateControls();
        }
    }

    /**
     * Lets a system-mode user edit the view's system definition; the list is updated only when
     * saveView reports success.
     */
    private void systemClick(Object sender, Event eventArgs) {
        if (this.bSystemMode) {
            IAppViewInfo view = getView();
            DataViewSystemDialog dlg = new DataViewSystemDialog(view);
            if (dlg.showDialog() == 1) {
                // Modify view definition
                IAppViewInfo newView = dlg.getViewInfo();
                if (AppDataViewManager.saveView(this.bSystemMode, newView)) {
                    // Replace viewInfo and refresh list
                    this.updateViews(newView);
                }
            }
            dlg.dispose();
            dlg = null;
        }
    }

    /**
     * Returns the view on the current grid row, or null when no row is current or the row lies
     * outside viewList.
     */
    public IAppViewInfo getView() {
        int index = oViews.getRow() - 1;
        if (index > -1 && index < this.viewList.getSize()) {
            Object obj = this.viewList.getItem(index);
            if (obj != null) {
                return (IAppViewInfo) obj;
            }
        }
        return null;
    }

    /**
     * Copies a view into a new user view: throws when the source is not found by ID, returns null
     * for source types 7 and 8 or when the user cancels, and otherwise returns the saved copy.
     */
    public static IAppViewInfo copyView(IAppViewInfo srcViewInfo, boolean systemMode, ITopLevelWindow parentWindow) {
        if (srcViewInfo != null && AppDataViewManager.getView(srcViewInfo.getID()) == null) {
            throw AppMsg.create(281484960727956L); // ERR_NON_EXISTENT_VIEW
        }

        if (srcViewInfo != null && (srcViewInfo.getType() == 8 || srcViewInfo.getType() == 7)) {
            return null;
        }

        IAppViewInfo newView = null;
        // Shows the wait cursor for the whole copy and restores the previous cursor in the outer
        // finally block.
        Cursor defCursor = AppCursor.getCurrent();
        Cursor.WAIT.setCurrent();
        try {
            NewViewDialog newViewDlg = new NewViewDialog(systemMode);
            try {
                // The type dialog is shown only when the source offers more than one target type;
                // otherwise ret stays 1 and the copy keeps the source type.
                int[] viewTypes = srcViewInfo.getTargetViewTypes();
                int ret = 1;
                // Set view type
                int viewType = srcViewInfo.getType();

                // The name field is prefilled even when the dialog is never shown, so the copy
                // then gets the generated name.
                newViewDlg.setViewName(getCopyOfName(srcViewInfo.toString()));

                // Only prompt if more than one viewtype available
                if (viewTypes != null && viewTypes.length > 1) {
                    newViewDlg.setText(AppUIManager.getCaptionText(281478299254879L, false));
                    newViewDlg.setViewTypes(viewTypes);
                    // Show the new view view dialog
                    ret = newViewDlg.showDialog(parentWindow);
                    // If using the newViewDlg then Set view type
                    viewType = newViewDlg.getViewType();
                }

                // Shows the wait cursor again, since the dialog may have run in between.
                Cursor.WAIT.setCurrent();

                if (ret == 1) {
                    // Convert the source into a view of the chosen type
                    newView = srcViewInfo.toView(viewType, AppUIManager.getSession().getRoleInfo());
                    if (newView != null) {
                        // A fresh ID keeps the copy from sharing its identity with the source.
                        newView.setID(AppOIDFactory.create());
                        // Name the new copy
                        newView.setName(newViewDlg.getViewName());
                        // Save copy
                        AppDataViewManager.registerUserView(newView); // Mark as user view!
                        return newView;
                    }
                }
            } finally {
                newViewDlg.dispose();
                newViewDlg = null;
            }
        } finally {
            defCursor.setCurrent();
        }
        return null;
    }

    /**
     * Recomputes button and summary state from the selected view; called after every change to
     * selection or data.
     */
    private void updateControls() {
        IAppViewInfo viewInfo = this.getView();
        boolean notNull = viewInfo != null;
        boolean isSystemView;

        this.bNew.setEnabled(this.entityInfo != null);
        this.bCopy.setEnabled(notNull);
        // Modify the button enabled based on the result of "customizeViewAllowed" method.
        this.bModify.setEnabled(notNull && AppDataViewManager.customizeViewAllowed(viewInfo));

        if (this.bRename != null) {
            this.bRename.setEnabled(notNull && !this.bSystemMode);
        }

        this.bRemove.setEnabled(notNull);

        this.bImport.setEnabled(this.entityInfo != null);
        this.bExport.setEnabled(notNull && AppDataViewManager.isUserView(viewInfo));

        // Only a system view of type 1 that is not yet the default can be set as default.
        isSystemView = notNull && viewInfo.getType() == 1 && AppDataViewManager.isSystemView(viewInfo);
        // Only a type 1 view that AppDataViewManager reports as a system view, and that is not
        // already the role's default for its entity, can be set as default.
        this.bSetAsDefault.setEnabled(isSystemView &&
                !viewInfo.getID().equals(AppUIManager.getSession().getRoleInfo().getDefaultView(viewInfo.getEntityInfo())));

        if (this.bSystemMode) {

            if (this.bSystem != null) {
                // Enable the system view customizing for view types 1 and 2.
                this.bSystem.setEnabled(notNull && (viewInfo.getType() == 1 || viewInfo.getType() == 2));
            }
        } else {
            // bReset exists only in normal mode, which is the only time this branch runs.
            this.bReset.setEnabled(notNull);
        }


        // The summary labels and texts are enabled only while a view is selected.
        Control[] controls = this.gbSummary.getControls();
        for (int i = 0; i < controls.length; i++) {
            controls[i].setEnabled(notNull);
        }
        gbSummary.setEnabled(notNull);

        if (notNull) {
            this.cFieldsText.setText(ViewUtils.toString(viewInfo.getEntityInfo(), viewInfo.getFields()));
            this.cGroupByText.setText(ViewUtils.toString(viewInfo.getGroups()));
            this.cSortByText.setText(ViewUtils.toString(viewInfo.getSortKeys()));
            this.cFilterText.setText(ViewUtils.toString(viewInfo.getFilterInfo()));

            if (!this.bSystemMode) {
                // In normal mode Reset and Remove share a position: a customized view shows Reset,
                // any other shows Remove.
                boolean isCustomized = AppDataViewManager.isCustomized(viewInfo);
                this.bReset.setVisible(isCustomized);
                this.bRemove.setVisible(!isCustomized);
                // Disable some functionality for system views!
                isSystemView = AppDataViewManager.isSystemView(viewInfo);
                this.bRemove.setEnabled(!isSystemView);

                if (this.bRename != null) {
                    this.bRename.setEnabled(!isSystemView);
                }
            }
        } else {
            // With no selection the summary texts are emptied rather than left from the previous
            // view.
            this.cFieldsText.setText(null);
            this.cGroupByText.setText(null);
            this.cSortByText.setText(null);
            this.cFilterText.setText(null);
        }
    }

    /**
     * Adds a label at x 7 and a fixed 315 by 28 static text at x 94 (7 + 80 + 7) on the same row,
     * and returns the text so its content can be set later.
     */
    private Control createSummaryItem(Control container, long textID, int top) {
        // Create the label
        Control label = AppUIManager.createLabel(textID);
        label.setLocation(7, top);
        label.setWidth(WIDTH);
        container.add(label);

        // Create the text field on the right side
        AppStaticText text = new AppStaticText();
        text.setAutoSize(false);
        text.setSize(315, 28);
        text.setLocation(7 + WIDTH + 7, top);
        container.add(text);
        return text;
    }

    /**
     * Empties viewList and sets the grid to zero rows; HoldFields runs before the rebind.
     */
    private void clearViews(){
        this.viewList.removeAllItems();
        oViews.HoldFields();
        oViews.setItemCount(0);
        oViews.Rebind(new Variant(true));
        this.updateControls();
    }

    /**
     * Turns a missing class into NoClassDefFoundError, so callers need no checked exception
     * handling.
     */
    private Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    /**
     * Reports result 1 when a remove or reset happened in this session, otherwise 5, so the caller
     * knows whether to reload views.
     */
    private void closeClick(Object sender, Event eventArgs){
        this.close = true;
        this.close();
        if (this.applyOnClose) {
            this.setDialogResult(1);
        } else {
            this.setDialogResult(5);
        }
    }

    /**
     * Disposes the grid and releases its COM reference before the base dialog is disposed.
     */
    public void dispose() {
        if (this.oViews != null) {
            oViews.dispose();
            ComLib.release(this.oViews);
        }
        super.dispose();
    }

    /**
     * Reads a view file for the current entity, gives it a new ID and the session role, and
     * registers it only when it validates and is not a system view.
     */
    private void importClick(Object sender, Event eventArgs){
        String sFile = getImportFilePath();
        if (sFile == null || "".equals(sFile)) {
            return;
        }

        IAppViewInfo viewInfo = AppDataViewManager.importCustomerView(sFile, this.getEntityInfo());
        String viewName = null;

        if (viewInfo != null) {
            viewInfo.setID(AppOIDFactory.create());
            viewInfo.setRole(AppUIManager.getSession().getRoleInfo());

            // A view that fails validate() is reported with an error box; a system view is skipped
            // without a message.
            if (viewInfo.validate()) {
                if (!AppDataViewManager.isSystemView(viewInfo)) {
                    // The assignment inside the condition always runs, so viewName holds the
                    // imported name when it is free and is replaced by the prompt's answer only on
                    // a clash.
                    if (AppDataViewManager.getView(viewName = viewInfo.toString()) != null) {
                        viewName = specifyViewName(viewName);
                    }

                    // A cancelled rename prompt gives null and an empty name is refused, so the
                    // import is then dropped.
                    if (viewName != null && !"".equals(viewName)) {
                        viewInfo.setName(viewName);
                        AppDataViewManager.registerUserView(viewInfo);

                        this.registerView(viewInfo, true);
                    }
                }
            } else {
                AppUIManager.showErrorBox(new AppException(633318790791688L));
            }
        }
    }

    private void init() {
        this.clearViews();
        this.updateControls();
    }

    /**
     * Acts only on a real change: every child control follows the new state and the grid header
     * turns black when enabled or the inactive caption colour when disabled.
     */
    public void setEnabled(boolean enabled) {
        if (this.getEnabled() != enabled) {
            super.setEnabled(enabled);
            Control[] controls = this.getControls();
            for (int i = 0; i < controls.length; i++) {
                controls[i].setEnabled(enabled);
            }
            this.oViews.setForeColorHeader(enabled ? Color.BLACK : Color.INACTIVECAPTION);
        }
    }

    private void viewsUnboundDelete(Object sender, UnboundDeleteEvent eventArgs){
        // Not needed at the moment, because remove view is provided via "Remove" button
    }

    /**
     * Opens the customizer on the view and, when the user confirms, puts the result back in the
     * list through updateViews.
     */
    private void modifyView(IAppViewInfo view) {
        IAppViewInfo newView = modifyView(view, bSystemMode);
        if (newView != null) {
            // Replace viewInfo and refresh list
            this.updateViews(newView);
        }
    }

    /**
     * Returns the customized view only when the customizer ends with result 1; the customizer is
     * disposed in every case.
     */
    public static IAppViewInfo modifyView(IAppViewInfo view, boolean systemMode) {
        if (view != null) {
            AppDataViewCustomizer viewCustomizer = new AppDataViewCustomizer(systemMode);
            try {
                viewCustomizer.setViewInfo(view);
                if (viewCustomizer.showDialog() == 1) {
                    return viewCustomizer.getViewInfo();
                }
            } finally {
                viewCustomizer.dispose();
                viewCustomizer = null;
            }
        }
        return null;
    }

    /**
     * Shows an open dialog for a single file starting in the output folder; returns the chosen
     * path or null when the dialog does not return 1.
     */
    private String getImportFilePath() {
        OpenFileDialog openFileDlg = new OpenFileDialog();
        openFileDlg.setInitialDir(AppUIManager.getOutputFolder());
        openFileDlg.setDereferenceLinks(false);
        openFileDlg.setMultiselect(false);
        openFileDlg.setFilter("(*.dat)|*.dat|" + AppUIManager.getLabelText(4811718657L) + " (*.*)|*.*");
        openFileDlg.setFilterIndex(0);
        openFileDlg.setTitle(AppUIManager.getLabelText(633318790791676L));

        String fileName = null;
        int ret = openFileDlg.showDialog();
        if (ret == 1) {
            fileName = openFileDlg.getFileName();
        }
        openFileDlg.dispose();
        openFileDlg = null;
        return fileName;
    }

    /**
     * Prompts for a view name and refuses to close with result 1 while the text names an existing
     * view.
     */
    public static final class InputViewNameDialog extends AppDialog {
        final AppDefineViewsDialog outer;

        private final Edit oText;
        private final Control oLabel;

        protected void onClosing(CancelEvent ce) {
            String text = this.oText.getText();
            // The name check applies only to result 1; any other result closes without checking.
            if (text != null && AppDataViewManager.getView(text) != null && this.getDialogResult() == 1) {
                AppUIManager.showErrorBox(
                        AppMsg.create(71368L,
                                new AppOID(281478530138201L),
                                new AppOID[] {new AppOID(281478530138218L)}),
                        this.getText());
                this.oText.focus();
                // Cancelling keeps the dialog open with focus on the text, so the user can change
                // the name.
                ce.cancel = true;
            }
            super.onClosing(ce);
        }

        public InputViewNameDialog(AppDefineViewsDialog aDefineViewsDialog) {
            super(0);
            outer = aDefineViewsDialog;
            setText(AppUIManager.getCaptionText(633318790791673L, false));
            setClientSize(240, 80);

            oLabel = AppUIManager.createLabel(20L);
            oLabel.setLocation(7, 7);
            oLabel.setWidth(160);

            oText = new Edit();
            oText.setLocation(7, 22);
            oText.setWidth(226);
            oText.setAnchor(13);
            oText.addOnTextChanged(new EventHandler(this, "viewNameTextChanged"));

            this.setNewControls(new Control[] {oLabel, oText});
        }
        public String getString() {
            return oText.getText();
        }
        public void setString(String value) {
            oText.setText(value);
        }
        public void setLabelText(String value) {
            this.oLabel.setText(value);
        }

        /**
         * The OK button stays disabled while the text is empty, so an empty name cannot be
         * confirmed.
         */
        private void viewNameTextChanged(Object sender, Event eventArgs) {
            // Disable ok button after empty text
            boolean ok = !(oText.getText().equals(""));
            this.getButtonOK().setEnabled(ok);
        }
    }

    /**
     * Asks for a name and one view type for a new view; the name field starts with a default label
     * selected for overtyping.
     */
    public static class NewViewDialog extends AppDialog {

        private final Edit oViewName;
        private final ListBox oViewType;

        public NewViewDialog(boolean systemMode) {
            setText(AppUIManager.getCaptionText(4782948359L, false));

            Control oNameLabel = AppUIManager.createLabel(20L);
            oNameLabel.setWidth(250);

            Control oTypeLabel = AppUIManager.createLabel(1000055L);
            oTypeLabel.setWidth(250);

            oViewName = new Edit();
            oViewName.setWidth(250);
            oViewName.setText(AppUIManager.getLabelText(4782948359L));
            oViewName.addOnTextChanged(new EventHandler(this, "viewnameTextChanged"));

            oViewType = new ListBox();
            oViewType.setWidth(250);
            oViewType.addOnDoubleClick(new EventHandler(this, "viewTypeDoubleClick"));

            oNameLabel.setLocation(7, 7);
            oViewName.setLocation(7, 22);
            oTypeLabel.setLocation(7, 7+40);
            oViewType.setLocation(7, 22+40);
            this.setClientSize(7+250+7, 200);

            setNewControls(new Control[] {
                        oNameLabel, oViewName,
                        oTypeLabel, oViewType});

            oViewName.select();
            oViewName.selectAll();
        }

        private void viewnameTextChanged(Object sender, Event eventArgs) {
            // Disable ok button after empty text
            boolean ok = !(oViewName.getText().equals(""));
            this.getButtonOK().setEnabled(ok);
        }

        /**
         * Lists only the types whose type info exists and is entity bound; each item displays the
         * type's name and holds the type number as an Integer for getViewType.
         */
        public void setViewTypes(int[] viewTypes) {
            oViewType.beginUpdate();

            oViewType.removeAll();
            for (int i = 0; i < viewTypes.length; i++) {
                IAppViewTypeInfo lViewTypeInfo = AppViews.getViewTypeInfo(viewTypes[i]);
                if (lViewTypeInfo != null && lViewTypeInfo.getEntityBound()) {
                    AppComboBoxField.ListItem item = new AppComboBoxField.ListItem(AppViewTypeEnum.toString(viewTypes[i]), new Integer(viewTypes[i]));
                    oViewType.addItem(item);
                }
            }

            // Selects the first listed type, so the dialog starts with a type already chosen.
            oViewType.setSelectedIndex(0);

            oViewType.endUpdate();
        }

        public String getViewName() {
            return oViewName.getText();
        }

        public void setViewName(String viewname) {
            this.oViewName.setText(viewname);
        }

        /**
         * Returns the selected type number, or -1 when nothing is selected.
         */
        public int getViewType() {
            AppComboBoxField.ListItem item = (AppComboBoxField.ListItem) oViewType.getSelectedItem();
            if (item == null) {
                return -1;
            }
            return ((Integer) item.getValue()).intValue();
        }

        /**
         * A double-click on a type confirms the dialog only while OK is enabled, which means while
         * the name is not empty.
         */
        private void viewTypeDoubleClick(Object sender, Event eventArgs) {
            if (this.getButtonOK().getEnabled()) {
                this.getButtonOK().performClick();
            }
        }

        /**
         * Same duplicate-name check as InputViewNameDialog: confirming with the name of an
         * existing view shows an error and keeps the dialog open.
         */
        protected void onClosing(CancelEvent ce) {
            String text = this.oViewName.getText();
            if (text != null && AppDataViewManager.getView(text) != null && this.getDialogResult() == 1) {
                AppUIManager.showErrorBox(
                        AppMsg.create(71368L,
                                new AppOID(281478530138201L),
                                new AppOID[] {new AppOID(281478530138218L)}),
                        this.getText());
                this.oViewName.focus();
                ce.cancel = true;
            }
            super.onClosing(ce);
        }
    }
}
