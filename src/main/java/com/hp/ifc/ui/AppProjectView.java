/*
 * Shows a project-style view of entity records: a selector combo box picks one record, and that
 * record's related task set fills a table on the left and a datasource that drives both a Gantt
 * and a PERT graph, with radio buttons choosing which graph is visible. Data flows from load,
 * which queries through the entity home using the view info's selection and filters, to
 * setEntitySet, which hands the set to the selector. A change in the selector triggers
 * refreshData, which opens the chosen record, takes its task set from the first attribute of the
 * start-date path, binds it to the table and calls fillPertGantt to build rows, bars and
 * predecessor connections. htItems, mapping task OIDs to bar objects, is shared by fillPertGantt,
 * updateRecord and addPredecessorInfo. onCreateControl starts the embedded controls and attaches
 * the datasource to both graphs.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.views.AppProjectViewInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.ui.grid.GridEX.GridEX;
import com.hp.ifc.ui.psuite.PsConnectionObject;
import com.hp.ifc.ui.psuite.PsDataObject;
import com.hp.ifc.ui.psuite.PsDatasource.OnNotificationEvent;
import com.hp.ifc.ui.psuite.PsDatasource.OnNotificationHandler;
import com.hp.ifc.ui.psuite.PsDatasource.PsDatasource;
import com.hp.ifc.ui.psuite.PsGanttGraph.OnFocusBarChangeHandler;
import com.hp.ifc.ui.psuite.PsGanttGraph.OnMouseDownEvent;
import com.hp.ifc.ui.psuite.PsGanttGraph.OnMouseDownHandler;
import com.hp.ifc.ui.psuite.PsGanttGraph.OnScrollEvent;
import com.hp.ifc.ui.psuite.PsGanttGraph.OnScrollHandler;
import com.hp.ifc.ui.psuite.PsGanttGraph.PsGanttGraph;
import com.hp.ifc.ui.psuite.PsPertGraph.OnDrawBarEvent;
import com.hp.ifc.ui.psuite.PsPertGraph.PsPertGraph;
import com.hp.ifc.ui.psuite.PsProjectCalendar.PsProjectCalendar;
import com.hp.ifc.ui.psuite.PsProjectCalendarRaw;
import com.hp.ifc.ui.psuite.PsRowObject;
import com.hp.ifc.ui.psuite.TPsGanttBar;
import com.hp.ifc.ui.psuite._DPsConnectionObjectCtrl;
import com.hp.ifc.ui.psuite._DPsDataObjectCtrl;
import com.hp.ifc.util.AppARM;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppMsUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.IAppEntitySetListener;
import com.ms.com.Variant;
import com.ms.wfc.app.DataFormats;
import com.ms.wfc.app.DataObject;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.io.File;
import com.ms.wfc.ui.AxHost;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.RadioButton;
import com.ms.wfc.ui.Splitter;
import com.ms.wfc.util.HashTable;
import com.ms.wfc.util.IEnumerator;
import com.ms.wfc.util.Utils;
import com.ms.win32.User32;

public class AppProjectView extends AppAbstractView implements IAppDataViewer, IAppEntitySetListener, IAppPrintable, IAppEntitySetControl
{

    /**
     * Returns GANTT when the visible graph is the Gantt control and PERT for any other value of
     * currentGraph.
     */
    public int getGraphStyle()
    {
        if (Utils.equals(currentGraph, ganttGraph))
        {
            return GANTT;
        }
        return PERT;
    }


    /**
     * Keeps the table in step with the Gantt graph by making the graph's top row the table's first
     * visible item; tableViewFirstItemChange does the reverse, so scrolling either side moves the
     * other.
     */
    private void ganttGraphScroll(Object sender, OnScrollEvent event)
    {
        ((GridEX)tableView).setFirstItem(ganttGraph.getTopRow());
    }

    /**
     * Navigation IDs are not tracked here: getFirstID, getNextID, getPreviousID and getLastID all
     * return null, so moveUp and moveDown pass null to ViewUtils.move.
     */
    public AppOID getLastID()
    {
        return null;
    }


    /**
     * Acts only when the debug directive is on: adds a bar at the click point and, when the focus
     * bar's row then holds exactly one bar, labels that row "Task n", where n is the datasource's
     * current data-object count.
     */
    private void ganttGraphMouseDown(Object sender, OnMouseDownEvent event)
    {
        if (com.hp.ifc.util.AppCompilerDirectives.DEBUG)
        {
            ganttGraph.AddGanttBar(event.x, event.y, 0);

            int nBarRowID = ganttGraph.getFocusBar().getBarRowID();
            if (ganttGraph.BarsInRow(nBarRowID) == 1)
            {
                PsRowObject oRowObject = dataSource.GetRowObject(nBarRowID);
                oRowObject.setRowText("Task " + dataSource.DataObjectList().getCount());
                // Changed() pushes the new row text into the datasource.
                oRowObject.Changed();
            }
        }
    }

    /**
     * Does nothing; getEnablePrintPreview reports false, and the command-bar preview tool ends up
     * here.
     */
    public void preview()
    {

    }


    /**
     * Single datasource that both graphs read once onCreateControl attaches it; holds one row
     * object and one data object per task, plus the predecessor connections.
     */
    private PsDatasource dataSource;
    /**
     * Current view definition, set only through setViewInfo, which accepts AppProjectViewInfo or
     * null; load, refreshData, updateRecord and addPredecessorInfo all read it.
     */
    private com.hp.ifc.rep.views.AppProjectViewInfo oViewInfo;
    /**
     * Outer record set found by load; its events reach the first branch of entitySetEvent, while
     * the task set bound to the table reaches the second.
     */
    private IAppEntitySet oEntitySet;
    /**
     * Created lazily by onMouseDown on first use.
     */
    private AppCommandBar cbContextMenu;

    /**
     * Holds either the whole outer entity set, from which it builds its list, or the chosen
     * record's OID; see ComboBoxField.onFormat.
     */
    private final ComboBoxField cbfSelector;
    private final AppTableView tableView;
    private final PsPertGraph pertGraph;
    private final PsGanttGraph ganttGraph;
    private final PsProjectCalendar calendar;
    private final Splitter vSplitter;
    private final Splitter hSplitter;
    /**
     * Whichever of ganttGraph or pertGraph is visible; changed only by setGraphStyle.
     */
    private AxHost currentGraph;
    private boolean bShowContextMenu = true;
    /**
     * Passed on to every data window created by getDataWindow.
     */
    private boolean bOnlyTransferChangesWhenSave = false;

    /**
     * Values accepted by setGraphStyle and returned by getGraphStyle.
     */
    private final static int GANTT = 1;
    private final static int PERT = 2;

    /**
     * Maps each task OID to its PsDataObject; rebuilt by fillPertGantt, read by updateRecord to
     * find the bar to refresh, and by addPredecessorInfo both as the query input and to resolve
     * connection endpoints.
     */
    private final HashTable htItems = new HashTable();
    private boolean flag = false;

    public static final String REVISION = "$Revision: 30 $";

    public AppProjectView()
    {
        // The embedded controls restore their stored states from ProjectView.resources in the
        // repository folder.
        this(com.hp.ifc.sys.AppSystem.getRepositoryFolder() + "ProjectView.resources");
    }

    /**
     * Builds the layout: a top strip with the selector and two graph radio buttons, a left column
     * with the table, a splitter and the calendar, a vertical splitter, and a bordered panel
     * stacking both graphs in the same space. Only layout and event wiring happen here; the
     * controls are started in onCreateControl.
     */
    protected AppProjectView(String resourceFolderPath)
    {
        super();
        setTabStop(false);
        tableView = new AppTableView();
        tableView.setDock(5);
        calendar = new PsProjectCalendar();
        calendar.setDock(2);
        calendar.setHeight(150);

        hSplitter = new Splitter();
        hSplitter.setDock(2);

        vSplitter = new Splitter();
        vSplitter.setMinSize(20);
        vSplitter.setMinExtra(20);
        dataSource = new PsDatasource();

        ganttGraph = new PsGanttGraph();
        ganttGraph.setDock(5);

        pertGraph = new PsPertGraph();
        pertGraph.setDock(5);

        // Each control restores its state from the named entry under resourceFolderPath before it
        // is placed.
        AppUIManager.initOCX(dataSource, resourceFolderPath, "sys$DataSource_ocxState");
        AppUIManager.initOCX(pertGraph, resourceFolderPath, "sys$PertGraph_ocxState");
        AppUIManager.initOCX(ganttGraph, resourceFolderPath, "sys$GanttGraph_ocxState");
        AppUIManager.initOCX(calendar, resourceFolderPath, "sys$ProjectCalendar_ocxState");

        final Label panel = new Label();
        panel.setDock(5);
        panel.setBorderStyle(2);
        // Both graphs fill one panel; setGraphStyle shows one of them and brings it to the front.
        panel.setNewControls(new Control[]{ganttGraph, pertGraph});

        // Strip positions follow from this width: the selector is 400 wide, the Gantt button spans
        // 435 to 515 and the Pert button 520 to 600.
        final int PANEL_WIDTH = 600;
        Control panel1 = new Control();
        panel1.setDock(1);
        panel1.setTabStop(false);
        panel1.setSize(PANEL_WIDTH, 26);

        cbfSelector = new ComboBoxField();
        cbfSelector.setWidth(PANEL_WIDTH - 200);
        cbfSelector.setLocation(2, 0);
        cbfSelector.setAnchor(13);

        cbfSelector.setLabel(null);
        cbfSelector.setRequired(true);
        // Any change of the selected value rebuilds the table and graphs through refreshData.
        cbfSelector.addOnValueChanged(new EventHandler(this, "selectorValueChanged"));

        panel1.add(cbfSelector);

        RadioButton rbGannt = new RadioButton();
        rbGannt.setText("Gantt");
        rbGannt.setAppearance(1);
        rbGannt.setAnchor(9);
        rbGannt.setWidth(80);
        rbGannt.setChecked(true);
        rbGannt.setLeft(PANEL_WIDTH - 160 - 5);
        rbGannt.addOnCheckedChanged(new EventHandler(this, "ganttCheckedChanged"));
        panel1.add(rbGannt);
        // Gantt starts checked, and this call shows the Gantt graph to match it.
        setGraphStyle(GANTT);

        RadioButton rbPert = new RadioButton();
        rbPert.setText("Pert");
        rbPert.setAppearance(1);
        rbPert.setAnchor(9);
        rbPert.setWidth(80);
        rbPert.setLeft(PANEL_WIDTH - 80);
        rbPert.addOnCheckedChanged(new EventHandler(this, "pertCheckedChanged"));
        panel1.add(rbPert);
        // The calendar and its splitter start hidden; setCalendarVisible always toggles both
        // together.
        setCalendarVisible(false);

        Label lTemp = new Label();
        lTemp.setDock(3);
        lTemp.setWidth(250);
        lTemp.setNewControls(new Control[]{tableView, hSplitter, calendar});
        this.setNewControls(new Control[]{ dataSource, panel1, vSplitter, lTemp, panel});


        // Handlers are bound by method name strings, so the private methods named here must keep
        // these names and signatures.
        tableView.addOnFirstItemChange(new EventHandler(this, "tableViewFirstItemChange"));
        dataSource.addOnOnNotification(new OnNotificationHandler(this, "dataSourceNotification"));
        ganttGraph.addOnOnMouseDown(new OnMouseDownHandler(this, "ganttGraphMouseDown"));
        ganttGraph.addOnOnScroll(new OnScrollHandler(this, "ganttGraphScroll"));
        ganttGraph.addOnOnFocusBarChange(new OnFocusBarChangeHandler(this, "ganttGraphFocusBarChange"));
    }

    /**
     * Turns the task recordset into datasource content. Fields are read by position (0 OID, 1 task
     * ID, 2 display value, 3 start date, 4 completion date), so the view info's selection must
     * produce that order. Row IDs start at 1 and follow recordset order, with one row object and
     * one data object per record. An empty recordset leaves the datasource and htItems untouched
     * but still re-lays out the PERT graph; a null set does nothing.
     */
    private void fillPertGantt(IAppEntitySet oEntitySet)
    {
        if (oEntitySet != null)
        {
            AppRecordset oRs = oEntitySet.getRecordset();
            if (oRs.getRecordCount() > 0)
            {
                oRs.moveFirst();
                AppField[] oFields = oRs.getFields();
                AppField oOIDField = oFields[0];
                AppField oTaskIDField = oFields[1];
                AppField oShowValueField = oFields[2];
                AppField oStartField = oFields[3];
                AppField oCompletionField = oFields[4];

                // Cleared only when records exist; entries from the previous task set would
                // otherwise be used as predecessor query inputs.
                htItems.removeAllValues();

                int nRowID = 1;
                // -1 means no start date seen yet; the final value becomes the Gantt graph's
                // current date.
                double dStartDate = -1;
                while (!oRs.getEOF())
                {
                    PsDataObject oTask = new PsDataObject();
                    oTask.setBarType(0);

                    long nTaskID = oTaskIDField.getLong();
                    String sShowValue = oShowValueField.getString();
                    // Null dates stay null and leave the matching double at -1, which
                    // fillDataObject treats as unset.
                    com.ms.wfc.app.Time tStart = oStartField.getDate() == null ? null : AppMsUtilities.toMsTime(new com.hp.ifc.types.AppCalendar(oStartField.getDate()));
                    com.ms.wfc.app.Time tComp = oCompletionField.getDate() == null ? null : AppMsUtilities.toMsTime(new com.hp.ifc.types.AppCalendar(oCompletionField.getDate()));
                    AppOID oOID = new AppOID(oOIDField.getLong());

                    double dStart = -1;
                    double dCompletion = -1;

                    if (tStart != null)
                    {
                        dStart = tStart.toDouble();
                        // keep the earliest valid start date for the gantt graph
                        if ((dStartDate <= 0)
                            || (dStart < dStartDate && dStart > 0))
                        {
                            // For starts 45000, 44990, 0 in that order, dStartDate moves from -1
                            // to 45000 to 44990 and stays there; a non-positive start wins only
                            // while nothing positive has been kept.
                            dStartDate = dStart;
                        }
                    }
                    if (tComp != null)
                    {
                        dCompletion = tComp.toDouble();
                    }
                    fillDataObject(oTask, nTaskID, sShowValue, dStart, dCompletion);

                    oTask.getAttributes().Add(oOIDField.getLong() + "");
                    PsRowObject ro = new PsRowObject();
                    ro.setRowID(nRowID);
                    ro.setRowText(nTaskID + " " + sShowValue);
                    // Keyed by OID so that updateRecord and addPredecessorInfo can find this bar
                    // later.
                    htItems.setValue(oOID, oTask);
                    dataSource.AddRowObject(ro);
                    dataSource.AddDataObject(oTask);
                    oRs.moveNext();
                    nRowID++;
                }
                // Connections need every task already in htItems, so they are added after the
                // loop.
                addPredecessorInfo();
                // If no record had a start date this sets -1.
                ganttGraph.setCurrentDate(dStartDate);
            }
            // Runs even when the recordset is empty.
            pertGraph.AutoLayout(0);
        }
    }

    public com.hp.ifc.rep.AppEntityInfo getEntityInfo()
    {
        if (getViewInfo() != null)
        {
            return getViewInfo().getEntityInfo();
        }
        return null;
    }

    public void setShowContextMenu(boolean bShowContextMenu)
    {
        this.bShowContextMenu = bShowContextMenu;
    }

    public boolean getShowContextMenu()
    {
        return bShowContextMenu;
    }

    public void newItem()
    {
        ViewUtils.newItem(this);
    }

    protected void newItem(Object sender, com.ms.wfc.core.Event e)
    {
        newItem();
    }

    public void moveFirst()
    {

    }

    public void moveNext()
    {

    }

    /**
     * Rebuilds the table and graphs for the record chosen in the selector. It clears the
     * datasource, opens that record from oEntitySet with the extended selection, and takes its
     * task set from the first start-date attribute. It then moves this view's listener onto that
     * set, binds it to the table, refills the graphs and reselects the previously selected table
     * row. Errors go to an error box instead of being thrown.
     */
    private void refreshData()
    {
        Cursor cOld = AppCursor.getCurrent();
        try
        {
            Cursor.WAIT.setCurrent();
            // Saved before the table is rebound so that the same OID can be selected again
            // afterwards.
            AppOID oidSave = ((AppGridView)tableView).getSelectedID();
            try
            {
                // A failure while clearing is only logged, so the rebuild still goes ahead.
                dataSource.ClearDatasource();
            }
            catch (Throwable t)
            {
                AppLog.log(t);
            }

            // When nothing is chosen, the datasource stays cleared and the table keeps its
            // previous set.
            AppOID o = (AppOID)cbfSelector.getValue();
            if (o != null)
            {
                IAppEntitySet newSet = (IAppEntitySet)oEntitySet.open(o, oViewInfo.toAttributeSelectionEx())
                    .getValue(oViewInfo.getStartDate().getAttribute()[0]);
                newSet.getRecordset().setSort(new int[]{3});

                // The listener moves from the old task set to the new one, so entitySetEvent stops
                // hearing the set that is no longer shown.
                if (((AppGridView)tableView).getEntitySet() != null)
                {
                    ((AppGridView)tableView).getEntitySet().removeEntitySetListener(this);
                }

                if (newSet != null)
                {
                    newSet.addEntitySetListener(this);
                }
                ((AppGridView)tableView).setEntitySet(newSet);
                tableView.getSortKeys().Clear();
                fillPertGantt(newSet);
            }

            if (oidSave != null)
            {
                ((AppGridView)tableView).moveToID(oidSave);
            }
        }
        catch (Throwable t)
        {
            AppUIManager.showErrorBox(t);
        }
        finally
        {
            cOld.setCurrent();
            // Graph display settings are reapplied after every refresh, whether it succeeded or
            // failed.
            initProperties();
        }

    }

    private void selectorValueChanged(Object sender, com.ms.wfc.core.Event e)
    {
        refreshData();
    }

    /**
     * Returns the selector value only when it is an OID; while the selector holds the whole entity
     * set, for example right after setEntitySet, this gives null.
     */
    public AppOID getSelectedID()
    {
        Object oValue = cbfSelector.getValue();
        if (oValue instanceof AppOID)
        {
            return (AppOID)oValue;
        }
        return null;
    }

    /**
     * Builds a transfer object for the chosen record: the selector text under the string formats,
     * plus an AppDataObject wrapping the entity set and the single OID. Returns null when nothing
     * is chosen.
     */
    public DataObject getSelectedDataObject()
    {
        AppOID[] aoIDs = getItems(2);
        if (aoIDs != null)
        {
            DataObject oData = new DataObject();
            String sText = cbfSelector.getText();
            oData.setData(DataFormats.CF_STRINGCLASS, sText);
            oData.setData("Text", sText);
            oData.setData("UnicodeText", sText);
            oData.setData("WFCPersistentObject", new AppDataObject(getEntitySet(), aoIDs));
            return oData;
        }
        return null;
    }

    public void moveLast(){
    }

    /**
     * Applies fixed Gantt display settings and turns off post auto-format on the table; called at
     * control creation, after each refresh and after each single-record update.
     */
    private void initProperties()
    {
        ganttGraph.setDrawDateExceptionBrush(true);
        ganttGraph.setDrawFocusRect(false);
        ganttGraph.setAutoChangeFocus(false);
        ganttGraph.setDrawPageGrid(false);
        ganttGraph.setDrawSplitLines(true);
        ganttGraph.setProgressBarMovable(false);
        ganttGraph.setAutoUpdateSummaryBars(false);
        ganttGraph.setShowRuler(false);
        ((AppGridView)tableView).setPostAutoFormat(false);
    }

    public AppOID getFirstID()
    {
        return null;
    }

    /**
     * Radio buttons fire on both check and uncheck; only the button that became checked switches
     * the graph.
     */
    private void ganttCheckedChanged(Object sender, com.ms.wfc.core.Event e)
    {
        if (((RadioButton)sender).getChecked())
        {
            setGraphStyle(GANTT);
        }
    }

    public boolean getEnablePrintPreview()
    {
        return false;
    }

    /**
     * Ignores nGetItemType: the items are at most the single OID chosen in the selector, and null
     * when none is chosen.
     */
    public final AppOID[] getItems(int nGetItemType)
    {
        AppOID o = getSelectedID();
        if (o == null)
        {
            return null;
        }
        return new AppOID[]{o};
    }

    public AppOID[] getItems()
    {
        return getItems(2);
    }

    public void openItems(int nOpenItemsMode)
    {
        ViewUtils.openItems(this, nOpenItemsMode);
    }

    protected void openItems(Object sender, com.ms.wfc.core.Event e)
    {
        openItems(2);
    }

    public void movePrevious()
    {

    }

    /**
     * For event.Button 2 with the context menu enabled, creates the command bar on first use under
     * a wait cursor, routes its commands to execute, then pops it up.
     */
    protected void onMouseDown(com.hp.ifc.ui.psuite.PsPertGraph.OnMouseDownEvent event)
    {
        if (event.Button == 2 && getShowContextMenu())
        {
            if (cbContextMenu == null)
            {
                Cursor cOld = AppCursor.getCurrent();
                try
                {
                    Cursor.WAIT.setCurrent();
                    cbContextMenu = new AppCommandBar("Sys");
                    if (cbContextMenu != null)
                    {
                        cbContextMenu.addOnExecute(new CommandBarEventHandler(this, "execute"));
                        add(cbContextMenu);
                    }
                }
                finally
                {
                    // The cursor is restored even if creating the command bar fails.
                    AppCursor.setCurrent(cOld);
                }
            }
            onContextMenu();
        }
    }

    /**
     * Pops up the command bar's GridViewCardMenu at the current mouse position; cbContextMenu must
     * already exist, as onMouseDown ensures.
     */
    protected void onContextMenu()
    {
        com.ms.wfc.ui.Point ptMouse = com.ms.wfc.ui.Control.getMousePosition();
        cbContextMenu.PopupMenu(new Variant("GridViewCardMenu"),
            new Variant(0),
            new Variant(ptMouse.x),
            new Variant(ptMouse.y));
    }

    /**
     * Detaches this view from both the table's task set and the outer set and drops the view info;
     * the datasource is cleared only if its control has already been created.
     */
    public void clearAll()
    {
        if (tableView != null && ((AppGridView)tableView).getEntitySet() != null)
        {
            ((AppGridView)tableView).getEntitySet().removeEntitySetListener(this);
        }
        if (oEntitySet != null)
        {
            oEntitySet.removeEntitySetListener(this);
        }
        oEntitySet = null;
        oViewInfo = null;
        if (dataSource.getCreated())
        {
            dataSource.ClearDatasource();
        }
    }

    /**
     * Disposes every owned control, then releases the COM references of the table and both graphs
     * before the base dispose runs.
     */
    public void dispose()
    {
        if (cbContextMenu != null)
        {
            cbContextMenu.dispose();
        }
        cbfSelector.dispose();
        tableView.dispose();
        pertGraph.dispose();
        ganttGraph.dispose();
        dataSource.dispose();
        calendar.dispose();

        com.ms.com.ComLib.release(tableView);
        com.ms.com.ComLib.release(pertGraph);
        com.ms.com.ComLib.release(ganttGraph);
        super.dispose();
    }

    /**
     * With bShowDialog, the visible graph's print dialog decides whether printing happens; without
     * it, printing goes ahead at once. Both switches use getGraphStyle, so only the visible graph
     * prints.
     */
    public void print(boolean bShowDialog)
    {
        boolean doIt = true;
        if (bShowDialog)
        {
            switch (getGraphStyle())
            {
                case GANTT:
                    doIt = ganttGraph.getPrinterSettings().ShowPrint();
                    break;
                case PERT:
                    doIt = pertGraph.getPrinterSettings().ShowPrint();
                    break;
                default:
                    break;
            }
        }
        if (doIt)
        {
            switch (getGraphStyle())
            {
                case GANTT:
                    ganttGraph.PrintGraph();
                    break;
                case PERT:
                    pertGraph.PrintGraph();
                    break;
                default:
                    break;
            }
        }
    }

    public void setSelectedItems(AppOID[] aoIDs)
    {

    }

    public void removeItems(int nGetItemType)
    {
        ViewUtils.removeItems(this, nGetItemType, true);
    }

    /**
     * Only writes the affected data object and its row to AppDebug; the switch on event type has
     * no acting cases.
     */
    private void dataSourceNotification(Object sender, OnNotificationEvent event)
    {
        if (event.DatasourceObject instanceof PsDataObject)
        {
            PsDataObject poObject = (PsDataObject)event.DatasourceObject;
            if (poObject != null)
            {
                PsRowObject rowObject;
                rowObject = dataSource.GetRowObject(poObject.getBarRowID());

                AppDebug.println("DataObj: " + poObject.getBarRowID() + ", " + poObject.getTaskName());
                AppDebug.println("RowObj: " + rowObject.getRowID() + ", " + rowObject.getRowText());

                switch (event.EventType)
                {
                    default:
                        break;
                }

            }

        }
    }

    /**
     * Runs the customizer dialog. On result 1 the view info is first set to null so that
     * setViewInfo's equality check cannot skip the returned info, even if it equals the old one;
     * then the data is reloaded.
     */
    public final void customize()
    {
        AppDataViewCustomizer l = new AppDataViewCustomizer();
        l.setViewInfo(oViewInfo);
        if (l.showDialog() == 1)
        {
            setViewInfo(null);
            setViewInfo(l.getViewInfo());
            reload();
        }
        l.dispose();
        l = null;
    }

    /**
     * Does nothing when the new info equals the current one. An AppProjectViewInfo is stored and
     * its filtered attribute, if any, goes to setFilter; null clears the info; any other type
     * throws RuntimeException. No reload happens here, so callers such as customize reload
     * themselves.
     */
    public final void setViewInfo(IAppViewInfo oInfo)
    {
        if (!Utils.equals(oViewInfo, oInfo))
        {
            if (oInfo instanceof AppProjectViewInfo)
            {
                oViewInfo = (AppProjectViewInfo)oInfo;
                if (oViewInfo.getFilteredAttributeID() != null)
                {
                    setFilter(oViewInfo.getFilteredAttributeID(), oViewInfo.getFilteredAttributeValue());
                }
            }
            else
            {
                if (oInfo != null)
                {
                    throw new RuntimeException("ViewInfo type not supported by this viewer");
                }
                oViewInfo = null;
            }
        }
    }

    public final IAppViewInfo getViewInfo()
    {
        return oViewInfo;
    }

    /**
     * Starts the embedded controls and binds them together. If setting the PERT printer index
     * throws, every child control is removed and an application message is thrown in its place.
     * Otherwise the Gantt graph gets a raw project calendar, both graphs share dataSource, fonts
     * take the default GUI charset, and the table row height is matched to the Gantt row height.
     */
    protected void onCreateControl()
    {
        dataSource.begin();
        ganttGraph.begin();
        pertGraph.begin();
        calendar.begin();

        try
        {
            pertGraph.getPrinterSettings().setPrinterIndex(0);
        }
        catch (Throwable t)
        {
            Control aControls[] = getControls();
            for (int i = 0; i < aControls.length; i++)
            {
                remove(aControls[i]);
            }

            throw AppMsg.create(281485047628692L);
        }
        PsProjectCalendarRaw raw = new PsProjectCalendarRaw();
        ganttGraph.setProjectCalendar(raw);
        initProperties();

        // Both graphs read this one datasource, so filling it once updates both the Gantt and the
        // PERT view.
        pertGraph.setDatasource(dataSource);
        ganttGraph.setDatasource(dataSource);



        ganttGraph.getMajorScale().getFont().setCharset(Font.DEFAULT_GUI.getCharacterSet());
        ganttGraph.getMinorScale().getFont().setCharset(Font.DEFAULT_GUI.getCharacterSet());
        ganttGraph.getGanttBarStyle().getFont().setCharset(Font.DEFAULT_GUI.getCharacterSet());
        pertGraph.getPertBarStyle().getFont().setCharset(Font.DEFAULT_GUI.getCharacterSet());

        // align the table rows with the gantt rows
        Point pt = AppUIManager.toTwips(new Point(0, ganttGraph.getRowHeight()));
        ((GridEX)tableView).setRowHeight(pt.y + 5);

        tableView.setBorderStyle(1);
        tableView.setGridLines(-1);
        tableView.setHeaderStyle(2);
        ((AppGridView)tableView).setMultiSelect(false);
        ((AppGridView)tableView).setSortOnHeaderClick(false);
        tableView.setColumnHeaderFont(Font.DEFAULT_GUI);
        ((GridEX)tableView).setColumnHeaderHeight(420);

        tableView.setFont(Font.DEFAULT_GUI);
        pertGraph.setDrawPageGrid(true);

        // The first selector entry is selected before the base class finishes creation.
        cbfSelector.setSelectedIndex(0);
        super.onCreateControl();
    }

    /**
     * Ignored until the control exists. Events from the outer set reload the whole view and put
     * oData into the selector. Events from the task set either rebuild the table and graphs (types
     * 1, 2 and 64) or refresh one task in place (type 4). Other types are ignored, and any
     * exception is shown in an error box.
     */
    public void entitySetEvent(IAppEntitySet oSet, int nType, Object oData)
    {
        if (!getCreated())
        {
            return;
        }
        try
        {
            if (oSet == oEntitySet)
            {
                switch (nType)
                {
                    case 1:
                    case 2:
                    case 4:
                    case 64:
                        reload();
                        // reload goes through setEntitySet, which sets the selector to the set,
                        // and load then restores the old value, so oData is applied last and
                        // overrides both.
                        cbfSelector.setValue(oData);
                        break;
                }
            }
            else
            {
                switch (nType)
                {
                    case 2:
                        AppDebug.println("DeleteRecord");
                        // falls through
                    case 1:
                        AppDebug.println("NewRecord");
                        // falls through
                    case 64:
                        refreshData();
                        break;
                    case 4:
                        updateRecord(oSet, (AppOID)oData);
                        break;
                }
            }
        }
        catch (Throwable t)
        {
            AppUIManager.showErrorBox(t);
        }
    }

    /**
     * Refreshes one task's bar in place when oSet contains the OID and htItems has its bar; other
     * OIDs are ignored. It reopens the entity with functional ID, display value, start and end,
     * copies the values in through fillDataObject, moves the Gantt current date back if the new
     * start is earlier, re-adds predecessor connections and repaints both graphs.
     */
    public void updateRecord(IAppEntitySet oSet, AppOID oObjOID)
    {

        if (oSet != null && oSet.containsOID(oObjOID))
        {
            Object o = htItems.getValue(oObjOID);
            if (o instanceof _DPsDataObjectCtrl)
            {
                try
                {


                    // Window painting stays locked during the update and is unlocked in finally,
                    // even on error.
                    User32.LockWindowUpdate(getHandle());

                    AppOID functionalIdID = ((com.hp.ifc.rep.views.AppProjectViewInfo)getViewInfo()).getEntityInfo().getFunctionalIDAttributeID();
                    // Index 1 of each date attribute path is read here, while refreshData uses
                    // index 0 of the start-date path to reach the task set.
                    AppOID startdate = oViewInfo.getStartDate().getAttribute()[1];
                    AppOID enddate = oViewInfo.getEndDate().getAttribute()[1];
                    AppOID showvalueID = ((com.hp.ifc.rep.views.AppProjectViewInfo)getViewInfo()).getEntityInfo().getDefaultShowAttributeID();

                    AppAttributeSelection as = new AppAttributeSelection();

                    as.putValue(functionalIdID);
                    as.putValue(showvalueID);
                    as.putValue(startdate);
                    as.putValue(enddate);

                    IAppEntity oFocusBarObj = oSet.open(oObjOID, as);
                    Object oTaskID;
                    int nTaskID = 0;
                    String sShowValue = "";
                    double dStart = -1;
                    double dEnd = -1;
                    Object oStart;
                    Object oEnd;
                    // Values of another type keep their defaults (task ID 0, start and end -1), so
                    // fillDataObject leaves those times unchanged.
                    if ((oTaskID = oFocusBarObj.getValue(functionalIdID))instanceof Integer)
                    {
                        nTaskID = ((Integer)oTaskID).intValue();

                    }
                    sShowValue = oFocusBarObj.getValueAsString(showvalueID);
                    if ((oStart = oFocusBarObj.getValue(startdate))instanceof Double)
                    {
                        dStart = ((Double)oStart).doubleValue();
                    }
                    if ((oEnd = oFocusBarObj.getValue(enddate))instanceof Double)
                    {
                        dEnd = ((Double)oEnd).doubleValue();
                    }

                    fillDataObject((_DPsDataObjectCtrl)o, nTaskID, sShowValue, dStart, dEnd);


                    // With current date 45000, a new start of 44990 moves it to 44990; a start of
                    // -1 or any later start leaves it as it is.
                    if (dStart > 0
                        && ganttGraph.getCurrentDate() > dStart)
                    {
                        ganttGraph.setCurrentDate(dStart);
                    }
                    // fillDataObject deleted this task's connections, so predecessor links are
                    // added again here.
                    addPredecessorInfo();
                    ganttGraph.invalidate();
                    ganttGraph.update();
                    pertGraph.invalidate();
                    pertGraph.update();
                    initProperties();

                }
                catch (Throwable t)
                {
                    AppUIManager.showErrorBox(t);
                }
                finally
                {
                    User32.LockWindowUpdate(0);
                }
            }
        }



    }

    public void moveToID(AppOID oObjectID){

    }

    public void openMultipleUpdate(int nGetItemType)
    {
        ViewUtils.openMultipleUpdate(this, nGetItemType);
    }

    /**
     * Queries the outer entity set for the current view info. The home comes from the entity ID,
     * the where clause merges the view filter with this view's own where, and the result goes to
     * setEntitySet. The selector value read before that call is restored afterwards, because
     * setEntitySet replaces it with the set. Nothing happens when oViewInfo is null.
     */
    public final void load()
    {
        Cursor cOld = AppCursor.getCurrent();
        if (oViewInfo != null)
        {
            AppARM tran =
                new AppARM("UILoadDataView" + oViewInfo.toString());
            tran.initTransaction();
            try
            {
                AppEntityHome oHome = AppUIManager.getEntityHome(oViewInfo.getEntityInfo().getID());
                // With no home for the entity, the current set is kept.
                if (oHome != null)
                {
                    AppAttributeSelection oSelect = oViewInfo.toAttributeSelection();
                    AppWhere oWhere = new AppWhere();
                    if (oViewInfo.getFilterInfo() != null)
                    {
                        oWhere.merge(oViewInfo.getFilterInfo().getWhere(AppUIManager.getSession()));
                    }

                    if (getWhere() != null)
                    {
                        oWhere.merge(getWhere());
                    }

                    IAppEntitySet oSet = oHome.find(oSelect, oWhere);

                    Object oCurrent = cbfSelector.getValue();

                    setEntitySet(oSet);

                    if (oCurrent != null)
                    {
                        cbfSelector.setValue(oCurrent);
                    }
                }
            }
            finally
            {
                // The timing transaction is stopped and the cursor restored even when the query
                // throws.
                tran.stopTransaction();
                AppCursor.setCurrent(cOld);
            }
        }
    }

    public void reload()
    {
        load();
    }

    public final IAppEntitySet getEntitySet()
    {
        return oEntitySet;
    }

    /**
     * Moves this view's listener from the old outer set to v, then gives v to the selector so that
     * ComboBoxField.onFormat rebuilds the list. Passing null detaches and gives the selector null.
     * The finally block sets the default cursor, not the cursor that was current before.
     */
    public final void setEntitySet(IAppEntitySet v)
    {
        try
        {
            Cursor.WAIT.setCurrent();
            if (oEntitySet != null)
            {
                oEntitySet.removeEntitySetListener(this);
            }
            oEntitySet = v;
            if (oEntitySet != null)
            {
                oEntitySet.addEntitySetListener(this);
            }
            cbfSelector.setValue(oEntitySet);
        }
        finally
        {
            Cursor.DEFAULT.setCurrent();
        }
    }

    public void moveUp()
    {
        ViewUtils.move(this, getPreviousID());
    }

    private void viewChanged()
    {
        onViewChanged(new ViewEvent(this));
        if (oViewInfo != null)
        {
        }
    }

    public void setOnlyTransferChangesWhenSave(boolean b)
    {
        bOnlyTransferChangesWhenSave = b;
    }

    public boolean getOnlyTransferChangesWhenSave()
    {
        return bOnlyTransferChangesWhenSave;
    }


    /**
     * Counterpart of ganttGraphScroll: the table's first visible item becomes the Gantt graph's
     * top row.
     */
    private void tableViewFirstItemChange(Object sender, Event e)
    {
        int top = ((GridEX)tableView).getFirstItem();
        ganttGraph.setTopRow(top);
    }

    public AppOID getNextID()
    {
        return null;
    }

    public void moveDown()
    {
        ViewUtils.move(this, getNextID());
    }


    /**
     * bForceNew passes null instead of the item OID to createDataWindow; any window created takes
     * over bOnlyTransferChangesWhenSave.
     */
    public final IAppDataWindow getDataWindow(AppOID oItemOID, boolean bForceNew)
    {
        AppOID oObjectID = oItemOID;
        if (bForceNew)
        {
            oObjectID = null;
        }
        IAppDataWindow oDataWindow = AppUIManager.createDataWindow(getEntityInfo(), oObjectID);
        if (oDataWindow != null)
        {
            oDataWindow.setOnlyTransferChangesWhenSave(bOnlyTransferChangesWhenSave);
        }
        return oDataWindow;
    }

    /**
     * Names the bar "taskID showValue", so task 12 with value Design gives "12 Design", and sets
     * start or end only when the value is above 0, so -1 placeholders keep the existing times. It
     * also deletes every connection of the task, which callers rebuild with addPredecessorInfo.
     */
    private void fillDataObject(_DPsDataObjectCtrl oTask, long nTaskID, String sShowValue, double dStart, double dCompletion)
    {
        oTask.setTaskName(nTaskID + " " + sShowValue);
        if (dStart > 0)
        {
            oTask.setStartTime(dStart);
        }
        if (dCompletion > 0)
        {
            oTask.setEndTime(dCompletion);
        }
        dataSource.DeleteConnections(oTask);


    }

    /**
     * Passes the event on to the protected onAfterAddConnection, which only logs it here.
     */
    private void afterAddConnection(Object sender, com.hp.ifc.ui.psuite.PsPertGraph.OnAfterAddConnectionEvent event)
    {

        onAfterAddConnection(event);
    }

    protected void onAfterAddConnection(com.hp.ifc.ui.psuite.PsPertGraph.OnAfterAddConnectionEvent event)
    {
        AppDebug.println("AddConnection: " + event.Connection + ", " + event.Sender);
    }

    /**
     * Passes the event on to the protected onDrawBar, which is empty here.
     */
    private void drawBar(Object sender, OnDrawBarEvent event)
    {
        onDrawBar(event);
    }

    protected void onDrawBar(OnDrawBarEvent event)
    {

    }



    private void ganttGraphFocusBarChange(Object sender, com.hp.ifc.ui.psuite.PsGanttGraph.OnFocusBarChangeEvent event)
    {

        if (event.ganttBar instanceof TPsGanttBar)
        {
        }
    }

    public void setCalendarVisible(boolean b)
    {
        calendar.setVisible(b);
        hSplitter.setVisible(b);
    }

    private void pertCheckedChanged(Object sender, com.ms.wfc.core.Event e)
    {
        if (((RadioButton)sender).getChecked())
        {
            setGraphStyle(PERT);
        }

    }

    /**
     * Finds link records whose predecessor attribute is any OID in htItems. For each record whose
     * predecessor and successor both map to loaded tasks, it adds a connection between their bars;
     * links to tasks outside the current set are skipped. Fields are read by position (0
     * predecessor, 1 successor), matching the order they go into the selection. Nothing happens
     * when the view info has no predecessor info.
     */
    private void addPredecessorInfo()
    {
        com.hp.ifc.rep.views.AppProjectViewInfo.PredecessorInfo pi = oViewInfo.getPredecessorInfo();
        if (pi != null)
        {
            AppEntityHome h = AppUIManager.getSession().getEntityHome(pi.getEntityInfo().getID());
            AppAttributeSelection attrs = new AppAttributeSelection();
            attrs.putValue(pi.getPredecessorAttribute());
            attrs.putValue(pi.getSuccessorAttribute());

            // Every htItems key goes into the IN list of the where clause.
            AppOID oIn[] = new AppOID[htItems.getSize()];
            int i = 0;
            for (IEnumerator enum3 = htItems.getKeyEnumerator(); enum3.hasMoreItems();)
            {
                oIn[i++] = (AppOID)enum3.nextItem();
            }

            IAppEntitySet oSet = h.find(attrs, new AppWhere(pi.getPredecessorAttribute().longValue(), oIn));
            if (oSet != null)
            {
                AppRecordset oRs = oSet.getRecordset();
                if (oRs.getRecordCount() > 0)
                {
                    AppField f[] = oRs.getFields();
                    AppField oPredecessor = f[0];
                    AppField oSuccessor = f[1];
                    oRs.moveFirst();
                    // EOF is checked before each read, so the loop stops after the last record.
                    do
                    {
                        if (oRs.getEOF())
                        {
                            break;
                        }
                        PsDataObject oPredecessorObj = (PsDataObject)htItems.getValue(new AppOID(oPredecessor.getLong()));
                        PsDataObject oSuccessorObj = (PsDataObject)htItems.getValue(new AppOID(oSuccessor.getLong()));
                        if (oPredecessorObj != null && oSuccessorObj != null)
                        {
                            _DPsConnectionObjectCtrl oconn = new PsConnectionObject();
                            oconn.setStartDataObject(oPredecessorObj);
                            oconn.setEndDataObject(oSuccessorObj);
                            oconn.setLineType(1);
                            oconn.setConnectionType(0);
                            dataSource.AddConnection(oconn);
                        }
                        oRs.moveNext();
                    }
                    while (true);
                }
            }
        }
    }

    public AppOID getPreviousID()
    {
        return null;
    }


    public void moveTo(String s){

    }

    /**
     * The caption comes from the view info and is null without one.
     */
    public String getText()
    {
        if (oViewInfo == null)
        {
            return null;
        }
        return oViewInfo.toString();
    }

    /**
     * Hides the current graph and takes it out of the tab order, then shows, tab-enables and
     * raises the chosen one. An unknown style keeps the old graph as current and shows it again.
     */
    public final void setGraphStyle(int nStyle)
    {
        if (currentGraph != null)
        {
            currentGraph.setVisible(false);
            currentGraph.setTabStop(false);
        }

        switch (nStyle)
        {
            case GANTT:
                currentGraph = ganttGraph;
                break;
            case PERT:
                currentGraph = pertGraph;
                break;
        }
        if (currentGraph != null)
        {
            currentGraph.setVisible(true);
            currentGraph.setTabStop(true);
            currentGraph.bringToFront();
        }
    }


    public void export(File oFile, AppExportFileTypeInfo oInfo, AppProgressBox oProgressBox)
    {

    }


    /**
     * Reuses the Gantt view's customizer info unchanged.
     */
    public static class CustomizerInfo extends AppGanttView.CustomizerInfo
    {

    }

    private static class FieldsCustomizer extends AppGanttView.FieldsCustomizer
    {
        FieldsCustomizer()
        {
        }
    }


    /**
     * Handles command-bar event type 5 by tool index: the five listed tools mark the event
     * handled, and any other tool resets it to unhandled. Other event types are left as they
     * arrive, and new-entity runs only when view info exists.
     */
    public void execute(Object sender, CommandBarEvent e)
    {

        switch (e.eventType)
        {
            case 5:
            {
                e.handled = true;
                switch (e.toolIndex)
                {
                    case CommandBarToolsEnum.cbNewEntity:
                        if (getViewInfo() != null)
                        {
                            ViewUtils.newItem(this);
                        }
                        break;
                    case CommandBarToolsEnum.cbFilePrint:
                        print(true);
                        break;
                    case CommandBarToolsEnum.cbViewCustomizer:
                        customize();
                        break;
                    case CommandBarToolsEnum.cbToolsRefresh:
                        refresh();
                        break;
                    case CommandBarToolsEnum.cbFilePrintPreview:
                        preview();
                        break;

                    default:
                        e.handled = false;
                }
            }

        }
    }



    public void copyItem() {
        ViewUtils.copyItem(this);
    }


    public static class ClassInfo extends Control.ClassInfo
    {
    }

    /**
     * Refreshes the base control, then reloads the outer set through load.
     */
    public void refresh()
    {
        super.refresh();
        load();
    }

    /**
     * Selector field whose value is either an entity set, which rebuilds the list, or an OID,
     * which selects the matching entry.
     */
    private static class ComboBoxField extends AppComboBoxField
    {

        /**
         * For an entity set, rebuilds the list from its recordset by position (0 OID, 1 display
         * name, 2 grouping value), one item per distinct field-2 value, keeping the OID of the
         * first record with that value. For an OID, selects the item whose value equals it, the
         * last one if several match. Any other value, including null, leaves the list as it is.
         */
        protected void onFormat(Event e)
        {
            Object oValue = getValue();
            if (oValue instanceof IAppEntitySet)
            {
                ComboBox comboBox = (ComboBox)getDelegate();
                try
                {
                    // beginUpdate and endUpdate bracket the rebuild, and endUpdate runs in finally
                    // even if reading fails.
                    comboBox.beginUpdate();
                    comboBox.removeAll();
                    AppRecordset oRs = ((IAppEntitySet)oValue).getRecordset();

                    if (oRs.getRecordCount() > 0)
                    {
                        AppField f[] = oRs.getFields();
                        AppField OID = f[0];
                        AppField oShowValue = f[1];
                        AppField oCount = f[2];

                        // one list item per distinct value of the third field
                        HashTable oItems2 = new HashTable(oRs.getRecordCount());
                        do
                        {
                            if (oRs.getEOF())
                            {
                                break;
                            }
                            String sName = oShowValue.getString();
                            long lOID = OID.getLong();
                            Object oValue1 = oCount.getValue();
                            if (!oItems2.containsKey(oValue1))
                            {
                                // Records (7, Alpha, 3), (8, Beta, 3) and (9, Gamma, 5) give the
                                // items "3 - Alpha" for OID 7 and "5 - Gamma" for OID 9; Beta is
                                // dropped.
                                oItems2.setValue(
                                    oValue1,
                                    new ListItem(
                                        oValue1 + " - " + sName,
                                        new AppOID(lOID)));
                            }
                            oRs.moveNext();
                        }
                        while (true);
                        // The hash table's values come in no set order, so the combo box sorts the
                        // items.
                        comboBox.setSorted(true);
                        comboBox.setItems(oItems2.getValues());
                    }
                }
                finally
                {
                    comboBox.endUpdate();
                }
            }


            else if (oValue instanceof AppOID)
            {
                Object aItems[] = getItems();
                for (int i = 0; i < aItems.length; i++)
                {
                    if ((aItems[i] instanceof ListItem)
                        && oValue.equals(((ListItem)aItems[i]).getValue()))
                    {
                        setSelectedIndex(i);
                    }
                }
                return;
            }
        }

        ComboBoxField()
        {
        }
    }


}
