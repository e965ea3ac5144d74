/*
 * Shows the records of an entity set twice, side by side: as rows of a grid table on the left and
 * as bars of a Gantt graph on the right, under a header with a start-date picker and a zoom
 * slider. load builds an attribute selection and filter from the Gantt view info, finds the
 * matching entity set and passes it to setEntitySet. setEntitySet registers this view as a
 * listener and calls refreshData, which gives the table five fields in a fixed order and then lets
 * fillGantt turn each record into one bar and one row, remembering each bar by its OID in htItems.
 * entitySetEvent later reloads everything, refreshes, or updates a single bar through
 * updateRecord. Scroll handlers on both sides keep the grid's first visible row and the graph's
 * top row in step.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppGanttViewInfo;
import com.hp.ifc.rep.views.AppProjectViewInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.fld.AppDateTimeField;
import com.hp.ifc.ui.grid.GridEX.GridEX;
import com.hp.ifc.ui.psuite.PsDataObject;
import com.hp.ifc.ui.psuite.PsDatasource.OnNotificationEvent;
import com.hp.ifc.ui.psuite.PsDatasource.OnNotificationHandler;
import com.hp.ifc.ui.psuite.PsDatasource.PsDatasource;
import com.hp.ifc.ui.psuite.PsGanttGraph.OnFocusBarChangeEvent;
import com.hp.ifc.ui.psuite.PsGanttGraph.OnFocusBarChangeHandler;
import com.hp.ifc.ui.psuite.PsGanttGraph.OnMouseDownEvent;
import com.hp.ifc.ui.psuite.PsGanttGraph.OnMouseDownHandler;
import com.hp.ifc.ui.psuite.PsGanttGraph.OnScrollEvent;
import com.hp.ifc.ui.psuite.PsGanttGraph.OnScrollHandler;
import com.hp.ifc.ui.psuite.PsGanttGraph.PsGanttGraph;
import com.hp.ifc.ui.psuite.PsPertGraph.OnDrawBarEvent;
import com.hp.ifc.ui.psuite.PsProjectCalendar.PsProjectCalendar;
import com.hp.ifc.ui.psuite.PsProjectCalendarRaw;
import com.hp.ifc.ui.psuite.PsRowObject;
import com.hp.ifc.ui.psuite._DPsDataObjectCtrl;
import com.hp.ifc.ui.psuite._DPsRowObjectCtrl;
import com.hp.ifc.util.AppARM;
import com.hp.ifc.util.AppCompilerDirectives;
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
import com.ms.com.ComLib;
import com.ms.com.Variant;
import com.ms.wfc.app.DataObject;
import com.ms.wfc.app.Time;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.io.File;
import com.ms.wfc.ui.AxHost;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.Rectangle;
import com.ms.wfc.ui.Splitter;
import com.ms.wfc.ui.TrackBar;
import com.ms.wfc.util.HashTable;
import com.ms.wfc.util.Utils;
import com.ms.win32.User32;

public class AppGanttView extends AppAbstractView implements IAppEntitySetListener, IAppPrintable, IAppEntitySetControl
{
    /**
     * Holds the rows and bars that the Gantt graph draws; the graph is bound to it in
     * onCreateControl, and it is emptied before every rebuild in refreshData.
     */
    private PsDatasource dataSource;
    /**
     * Names the entity, the start and end date attributes and the filter; refreshData,
     * updateRecord and load all read it, so they need it to be set first.
     */
    private AppGanttViewInfo oViewInfo;
    /**
     * The set that this view listens to; setEntitySet and clearAll take care that only the current
     * set has this view as a listener.
     */
    private IAppEntitySet oEntitySet;
    /**
     * Created lazily on the first right click in onMouseDown and disposed in dispose.
     */
    private AppCommandBar cbContextMenu;
    /**
     * The grid on the left; navigation, selection, export and item lookups are all delegated to
     * it, so its row order defines what next and previous mean here.
     */
    private final AppTableView tableView;
    private final PsGanttGraph ganttGraph;
    private final PsProjectCalendar calendar;
    /**
     * hSplitter is shown and hidden together with the calendar; vSplitter sits between the left
     * panel and the graph.
     */
    private final Splitter vSplitter, hSplitter;

    
    /**
     * Показывать контекстное меню?
     */
    private boolean bShowContextMenu = true;

    /**
     * Передавать ли окну данных при сохранении только изменённые данные
     */
    private boolean bOnlyTransferChangesWhenSave = false;
    /**
     * Shows the graph's current date; ganttGraphScroll and fillGantt write it, and
     * startDateChanged pushes user edits back into the graph.
     */
    private final AppDateTimeField startDateField = new AppDateTimeField();
    /**
     * Maps each record's AppOID to the data object built for it in fillGantt, so updateRecord can
     * change one bar in place without rebuilding the datasource.
     */
    private final HashTable htItems = new HashTable();
    private boolean flag = false;
    public static final String REVISION = "$Revision: 30 $";
    
    
    /**
     * Follows graph scrolling: the grid's first visible item is set to the graph's top row and the
     * picker to the graph's current date, keeping both panes and the header aligned.
     */
    private void ganttGraphScroll(Object oSender, OnScrollEvent oEvent) 
    {
    	((GridEX)tableView).setFirstItem(ganttGraph.getTopRow());
    	startDateField.setValue(new Double(ganttGraph.getCurrentDate()));
    }
    
 	public AppOID getLastID()
    {
        return tableView.getLastID();
    }
 
	/**
	 * Runs only when the debug directive is on: a click adds a bar at the mouse position, and if
	 * that bar is the only one in its row, the row is named "Task N", where N is the current
	 * number of data objects.
	 */
	private void ganttGraphMouseDown(Object oSender, OnMouseDownEvent oEvent)
	{
		if(AppCompilerDirectives.DEBUG)
		{
			ganttGraph.AddGanttBar(oEvent.x, oEvent.y, 0);
			int nID = ganttGraph.getFocusBar().getBarRowID();
			if(ganttGraph.BarsInRow(nID) == 1)
			{
				PsRowObject ro = dataSource.GetRowObject(nID);
				ro.setRowText("Task "+dataSource.DataObjectList().getCount());
				ro.Changed();
			}
		}
	}
	
	public void preview()
	{
	}
	
	/**
	 * Moves the listener from the old set to the new one before rebuilding, so events from a set
	 * no longer shown stop reaching this view; the wait cursor is switched back to the default one
	 * even if refreshData throws.
	 */
	final public void setEntitySet(IAppEntitySet oEntitySet)
	{
        try 
        {
            Cursor.WAIT.setCurrent();
            if (this.oEntitySet!=null)
                this.oEntitySet.removeEntitySetListener(this);
            this.oEntitySet = oEntitySet;
            if (this.oEntitySet!=null)
                this.oEntitySet.addEntitySetListener(this);
            
            refreshData();
        }
        finally
        {
            Cursor.DEFAULT.setCurrent();
        }
    }
	
	final public IAppEntitySet getEntitySet()
	{
		return oEntitySet;
	}
    private void viewChanged()
    {
        onViewChanged(new ViewEvent(this));
        if (oViewInfo != null)
        {
        }
    }
    public AppOID getSelectedID()
    {
        return tableView.getSelectedID();
    }
	public DataObject getSelectedDataObject()
	{
		return ((AppGridView)tableView).getSelectedDataObject();
	}
    /*
		if Start or End is zero or less, it means that they have not been set
    */
	private void fillDataObject(_DPsDataObjectCtrl o, long nID, String sName, double dStart, double dEnd)
	{
		// The bar label joins the functional ID and the name, for example 42 and "Build" give "42
		// Build"; the same text is used for the row in fillGantt.
		o.setTaskName(nID + " " + sName);
		// A start of zero or less counts as unset and leaves the object's start time as it is.
		if (dStart > 0) o.setStartTime(dStart);
		if (dEnd > 0) o.setEndTime(dEnd);
		else
		{
			// we do not need End date in our application
			// but we have to set some date in the future
			AppCalendar c = new AppCalendar(2050, 1, 1, 0, 0, 0);
			// When no end is known, the bar ends on 1 January 2050, so it still has a drawable
			// length.
			o.setEndTime(c.toDouble());
		}
		// Drops any links of this bar to others, so that a refilled object keeps no connections.
		dataSource.DeleteConnections(o);
	}
    private void ganttGraphFocusBarChange(Object source, OnFocusBarChangeEvent e)
	{
	}
	
	/*
		initial date for the date/time picker calculated as minimum
		of all Start dates
	*/
	private void fillGantt(IAppEntitySet entitySet)
	{
		// A null set leaves the graph empty. With no records, nothing is added, and htItems and
		// the picker keep their values; refreshData has already cleared the datasource by then.
		if (entitySet != null)
		{
			final AppRecordset rs = entitySet.getRecordset();
			if (rs.getRecordCount()>0) 
			{
				rs.moveFirst();
				// Fields are read by position as OID, start, end, name and functional ID, the same
				// order refreshData gives the table's fields.
				AppField[] fields = rs.getFields();

				AppField fOID = fields[0];
				AppField fStart = fields[1];
				AppField fEnd = fields[2];
				AppField fName = fields[3];
				AppField fID = fields[4];

				htItems.removeAllValues();
				// A value of -1 means that no start has been seen yet; a record without a start
				// leaves it unchanged.
				double minStart = -1;

				_DPsDataObjectCtrl o;
				// Row IDs start at 1 and rise by one per record, in recordset order, which is the
				// order the unsorted grid shows.
				int row = 1;
				_DPsRowObjectCtrl ro;
				while(!rs.getEOF()) 
				{
					o = new PsDataObject();
					o.setBarType(0);
					long nID = fID.getLong();
					String sName = fName.getString();

					Time tmpStart = (fStart.getDate()==null ? null : AppMsUtilities.toMsTime(new AppCalendar(fStart.getDate())));
					Time tmpEnd = (fEnd.getDate()==null ? null : AppMsUtilities.toMsTime(new AppCalendar(fEnd.getDate())));
					
					AppOID oid = new AppOID(fOID.getLong());
					
					double dStart = -1;
					double dEnd = -1;
					if (tmpStart != null)
					{
						dStart = tmpStart.toDouble();
						// The first positive start always replaces the -1; after that only a
						// smaller positive start does, so starts 5.0, 3.0 and 7.0 leave 3.0.
						if ((minStart <= 0) || ((dStart < minStart) && (dStart > 0))) minStart = dStart;
					}
					if (tmpEnd != null)
					{
						dEnd = tmpEnd.toDouble();
					}
	
					fillDataObject(o, nID, sName, dStart, dEnd);

					// Stores the record's OID as text on the bar's attributes, so that the bar
					// carries its record key.
					o.getAttributes().Add(""+fOID.getLong());

					ro = new PsRowObject();
					ro.setRowID(row);
					ro.setRowText(nID + " " + sName);
					// Keyed by the OID object, so updateRecord can look it up with the OID given
					// by the entity set event.
					htItems.setValue(oid, o);
					dataSource.AddRowObject(ro);
					dataSource.AddDataObject(o);
					rs.moveNext();
					row += 1;
				}
				// Both the picker and the graph open on the earliest start; if no record has a
				// start, both get -1.
				startDateField.setValue(new Double(minStart));
				ganttGraph.setCurrentDate(minStart);
			}
		}
	}	
	/**
	 * Hides or shows the calendar and its splitter together, so no splitter is left without a pane
	 * beside it.
	 */
	public void setCalendarVisible(boolean bVisible)
	{
		((AxHost)calendar).setVisible(bVisible);
		hSplitter.setVisible(bVisible);
	}
    
    /**
     * активировать контекстное меню
     *
     */
    protected void onContextMenu()
    {
        // Opens at the mouse position in screen coordinates.
        Point screenPosition = Control.getMousePosition();
		cbContextMenu.PopupMenu(new Variant("GridViewCardMenu"), new Variant(0), new Variant(screenPosition.x), new Variant(screenPosition.y));
    }    
    /**
     * Detaches this view from the table's set and from its own set, then forgets the set and the
     * view info; the datasource is cleared only if its control has been created, since clearing
     * before that is not attempted.
     */
    public void clearAll()
    {
        if (tableView!=null)
        {
            if (tableView.getEntitySet()!=null)
                tableView.getEntitySet().removeEntitySetListener(this);
        }
        if (oEntitySet != null)
            oEntitySet.removeEntitySetListener(this);
        oEntitySet=null;
        oViewInfo=null;
		if (dataSource.getCreated()) dataSource.ClearDatasource();
    }
    /**
     * Setting an equal value does nothing, so the filter is not applied again; only
     * AppGanttViewInfo or null is accepted, and any other type throws.
     */
    final public void setViewInfo(IAppViewInfo newValue)
    {
        if (Utils.equals(oViewInfo,newValue))
            return;
        if (newValue instanceof AppGanttViewInfo)
        {
            this.oViewInfo = (AppGanttViewInfo)newValue;
            // A filtered attribute in the view info is applied as the view filter at once.
            if (oViewInfo.getFilteredAttributeID()!=null)
                setFilter(oViewInfo.getFilteredAttributeID(),oViewInfo.getFilteredAttributeValue());
        }
        else
        {
            if (newValue==null)
                this.oViewInfo = null;
            else
                throw new java.lang.RuntimeException("ViewInfo type not supported by this viewer");
        }
    }
    final public IAppViewInfo getViewInfo()
    {
        return oViewInfo;
    }
    public void moveFirst()
    {
        tableView.moveFirst();
    }

    private void drawBar(Object source, OnDrawBarEvent e)
    {
        onDrawBar(e);
    }

    protected void onDrawBar(OnDrawBarEvent e)
    {
    }

	public void export(final File destination, AppExportFileTypeInfo fileTypeInfo,AppProgressBox progressBox)
	{
        tableView.export(destination,fileTypeInfo,progressBox);
	}
    
	/**
	 * Only command bar event type 5 is handled. The event is first marked handled, and the default
	 * branch clears that flag again, so tools not listed fall through to other handlers.
	 */
	public void execute(Object source, CommandBarEvent e)
	{
		switch (e.eventType)
		{
			case 5:
			{
				e.handled = true;
				switch (e.toolIndex)
				{
					case CommandBarToolsEnum.cbFilePrintPreview:
						preview();
						break;

					case CommandBarToolsEnum.cbFilePrint:
						print(true);
						break;
                    case CommandBarToolsEnum.cbNewEntity:
                        // A new item can be created only once view info is known, since the data
                        // window needs its entity info.
                        if (getViewInfo()!=null)
                            ViewUtils.newItem(this);
                        break;
                    case CommandBarToolsEnum.cbToolsRefresh:
                        refresh();
                        break;
                    case CommandBarToolsEnum.cbViewCustomizer:
                            customize();
                        break;
                    default:
                        e.handled = false;
				}
			}
		}
	}
	public void copyItem()
	{
        ViewUtils.copyItem(this);
    }
    
    /**
     * Puts the graph back into read-mostly display: no focus rectangle, no auto focus, no movable
     * progress bars and no ruler. refreshData and updateRecord call it again after rebuilding or
     * redrawing, so these settings stay in force.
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
		return tableView.getFirstID();
	}

	public void moveLast()
	{
		tableView.moveLast();
	}
	
	/**
	 * Slider positions 0 to 4 map to minor-scale time periods 1 to 5, the position plus one; for
	 * example position 2 gives period 3.
	 */
	private void zoomerChanged(Object oSender, Event oEvent)
	{
		if (oSender instanceof TrackBar)
		{
			TrackBar tb = (TrackBar)oSender;
			switch (tb.getValue())
			{
				case 0:
					ganttGraph.getMinorScale().setTimePeriod(1);
					break;
				case 1:
					ganttGraph.getMinorScale().setTimePeriod(2);
					break;
				case 2:
					ganttGraph.getMinorScale().setTimePeriod(3);
					break;
				case 3:
					ganttGraph.getMinorScale().setTimePeriod(4);
					break;
				case 4:
					ganttGraph.getMinorScale().setTimePeriod(5);
					break;
			}
		}
	}
	
	public boolean getEnablePrintPreview()
	{
		return false;
	}
	final public AppOID[] getItems(int amountPerCall)
	{
		return tableView.getItems(amountPerCall);
	}

	/**
	 * Delegates with 2 as the amount per call.
	 */
	public AppOID[] getItems()
	{
		return getItems(2);
	}

	public void openItems(int cellIndex)
	{
		ViewUtils.openItems(this,cellIndex);
	}
 
    protected void openItems(Object oSender, Event oEvent)
    {
        openItems(2);
    }

	public void movePrevious()
	{
		tableView.movePrevious();
	}

	/**
	 * Only button 2 with the context menu enabled opens a menu. The command bar is built once,
	 * with the wait cursor shown while it loads, and the earlier cursor is put back even if
	 * construction fails.
	 */
	protected void onMouseDown(com.hp.ifc.ui.psuite.PsPertGraph.OnMouseDownEvent event)
	{
		if (event.Button == 2 && getShowContextMenu()) 
		{
			if (cbContextMenu==null) 
			{
				Cursor currentCursor = AppCursor.getCurrent();
				try
				{
					Cursor.WAIT.setCurrent();
					cbContextMenu = new AppCommandBar("Sys");
					if (cbContextMenu != null) 
					{
						cbContextMenu.addOnExecute(new CommandBarEventHandler(this,"execute"));
						add(cbContextMenu);
					}
				}
				finally
				{
					AppCursor.setCurrent(currentCursor);
				}
			}
			onContextMenu();
		}
	}

	/**
	 * @see com.hp.ifc.ui.AppAbstractView#dispose()
	 */
	public void dispose()
	{
		// Disposes the child controls and the datasource first, then releases the COM references
		// of the table and the graph, and calls the base dispose last.
		if (cbContextMenu!=null)
			cbContextMenu.dispose();
		tableView.dispose();
		ganttGraph.dispose();
		dataSource.dispose();
		calendar.dispose();
		
		ComLib.release(tableView);
		ComLib.release(ganttGraph);

		super.dispose();
	}

	/**
	 * With askDestination set, the print dialog decides: the graph is printed only if the dialog
	 * returns true.
	 */
	public void print(boolean askDestination)
	{
		boolean doPrint = true;
		if (askDestination)
		{
			doPrint = ganttGraph.getPrinterSettings().ShowPrint();
		}
		if (doPrint)
			ganttGraph.PrintGraph();
	}

	public void setSelectedItems(AppOID[] oids)
	{
		tableView.setSelectedItems(oids);
	}

	public void removeItems(int cellIndex)
	{
		ViewUtils.removeItems(this,cellIndex,true);
	}

	/**
	 * Writes the data object and its row to the debug log for datasource notifications about data
	 * objects; other notification objects are ignored.
	 */
	private void dataSourceNotification(Object oSender, OnNotificationEvent oEvent)
	{
		if (oEvent.DatasourceObject instanceof PsDataObject)
		{
			PsDataObject dobj = (PsDataObject)(oEvent.DatasourceObject);
			if (dobj != null)
			{
				PsRowObject ro = dataSource.GetRowObject(dobj.getBarRowID());
				com.hp.ifc.util.AppDebug.println("DataObj: "+dobj.getBarRowID()+", "+dobj.getTaskName());
				com.hp.ifc.util.AppDebug.println("RowObj: "+ro.getRowID()+", "+ro.getRowText());
				
				switch(oEvent.EventType)
				{
					case 7:
						break;
					case 8:
						break;
					case 9:
						break;
					case 10:
						break;
					case 11:
						break;
					case 12:
						break;
					case 13:
						break;
					case 14:
						break;
					case 15:
						break;
					case 16:
						break;
					case 17:
						break;
					case 18:
						break;
					case 19:
						break;
					case 20:
						break;
					case 21:
						break;
					case 22:
						break;
					case 23:
						break;
					case 24:
						break;
					case 25:
						break;
					case 26:
						break;
					case 27:
						break;
					case 28:
						break;
					case 29:
						break;
					case 30:
						break;
					case 31:
						break;
					case 32:
						break;
					case 33:
						break;
					case 34:
						break;
					case 100:
						break;
					case 101:
						break;
					case 102:
						break;
					case 103:
						break;
					case 104:
						break;
					case 105:
						break;
					case 1000:
						break;
				}
			}
		}
	}

    /**
     * On a result of 1, the view info is set to null before the new one is set, so the equality
     * check in setViewInfo cannot skip a returned object that equals the current one; reload then
     * fetches data for the new settings.
     */
    public final void customize()
    {
        AppDataViewCustomizer dialog = new AppDataViewCustomizer();
        dialog.setViewInfo(this.oViewInfo);
        if (dialog.showDialog()==1)
        {
            setViewInfo(null);
            setViewInfo(dialog.getViewInfo());
            reload();
        }
        dialog.dispose();
        dialog = null;
    }
    /**
     * Called when this control is being created and is visible. You can
     * override this method to provide a procedure that initializes the
     * control. For example,
     * to fetch data and display it on the control.
     * <p>
     * Override this method to automatically add or remove child controls.
     */
    protected void onCreateControl()
    {
    	// The datasource, the graph and the calendar must begin before any of their properties are
    	// set below.
    	dataSource.begin();
		ganttGraph.begin();
		calendar.begin();
// проблема с PrinterSettings если отсутствует принтер - поэтому явно выбрали 0-вой индекс
		try 
		{
			ganttGraph.getPrinterSettings().setPrinterIndex(0);
		}
		catch (Throwable t)
        {
			//destruct control
			Control[] sc = getControls();
			// On failure, all child controls are removed before the application message is thrown,
			// so a half-built view is not left on screen.
			for(int i=0; i<sc.length; i++) remove(sc[i]);
			
            throw AppMsg.create(281485047628692L);
        }

		// Gives the graph an empty default calendar before the datasource is attached.
		PsProjectCalendarRaw defaultCalendar = new PsProjectCalendarRaw();
		ganttGraph.setProjectCalendar(defaultCalendar);

		// инициализация свойств diagram'ы
		initProperties();

		ganttGraph.setDatasource(dataSource);
		
		// The scale and bar fonts get the default GUI font's character set, so labels show in the
		// system's script.
		ganttGraph.getMajorScale().getFont().setCharset(Font.DEFAULT_GUI.getCharacterSet());
		ganttGraph.getMinorScale().getFont().setCharset(Font.DEFAULT_GUI.getCharacterSet());
		ganttGraph.getGanttBarStyle().getFont().setCharset(Font.DEFAULT_GUI.getCharacterSet());

		// определение высоты строки в таблице по высоте строки в диаграмме
		Point gp = AppUIManager.toTwips(new Point(0, ganttGraph.getRowHeight()));
		((GridEX)tableView).setRowHeight(gp.y+5);
    	((GridEX)tableView).setBorderStyle(1);
    	((GridEX)tableView).setGridLines(-1);
    	((GridEX)tableView).setHeaderStyle(2);
    	((AppGridView)tableView).setMultiSelect(false);
    	((AppGridView)tableView).setSortOnHeaderClick(false);

		// начертание шрифтов внутри gridView и подписи столбцов
		((GridEX)tableView).setColumnHeaderFont(Font.DEFAULT_GUI);
		((GridEX)tableView).setFont(Font.DEFAULT_GUI);

		// The base class is called last, after the graph and the grid are fully configured.
		super.onCreateControl();
    }
    /*
     * @see com.hp.ifc.wf.IAppEntitySetListener#entitySetEvent(IAppEntitySet, int, Object)
     */
    public void entitySetEvent(IAppEntitySet oSender, int eventID, Object arg)
    {
    	// Events that arrive before the control exists are ignored, because the datasource and the
    	// graph could not take the changes yet.
    	if (!getCreated()) return;
        
        try {
	        // For the view's own set, event IDs 1, 2, 4 and 64 all lead to a full reload; other
	        // IDs are ignored.
	        if (oSender==oEntitySet)
	        {
	            switch (eventID)
	            {
	                case 1 :
	                case 2 :
	                case 4 :
	                case 64 :
	                    reload();
	                    break;
	            }
	        }
	        else
	        {
	            switch (eventID)
	            {
	                // Event 2 has no break, so it logs both lines and then runs the same
	                // refreshData as event 1.
	                case 2 :
	                	AppDebug.println("DeleteRecord");
	                case 1 :
	                	AppDebug.println("NewRecord");
	                refreshData();
	                break;
	                case 4 :
	                	// Event 4 carries the changed record's AppOID as arg, and only that bar is
	                	// updated.
	                	updateRecord(oSender, (AppOID)arg);
	                	break;
	                case 64 :
	                	refreshData();
	                    break;
	            }
	        }
        }
        catch(Throwable e)
        {
            // Any failure is shown in an error box rather than thrown back into the entity set
            // that raised the event.
            AppUIManager.showErrorBox(e);
        }
    }

    /**
     * Функция обновляет диаграмму для entity с указанным OID.
     * Записи с другими OID игнорируются.
     * @param oSender набор сущностей, в котором была изменена запись.
     * @param oid OID записи, параметры которой изменились.
     */
    public void updateRecord(IAppEntitySet oSender, AppOID oid)
    {
    	// Records that are not in the sender set, or that have no bar in htItems, are skipped.
    	if (oSender == null) return;
    	if (!oSender.containsOID(oid)) return;

    	Object o = htItems.getValue(oid);

   		if (o instanceof _DPsDataObjectCtrl)
   		{
   			try
   			{
   				// Window redraw is locked while the bar changes and unlocked in finally, so the
   				// graph is not drawn in a half-updated state.
   				User32.LockWindowUpdate(getHandle());
				
   				AppOID oOIDAttr = oViewInfo.getEntityInfo().getFunctionalIDAttributeID(); 
   				AppOID oEntityNameAttr = oViewInfo.getEntityInfo().getDefaultShowAttributeID();
   				// Takes the second element of the configured date attribute as the attribute whose
   				// value is read below.
   				AppOID oStartDateAttr = (oViewInfo.getStartDate().getAttribute())[1]; 
   				AppOID oEndDateAttr = (oViewInfo.getEndDate().getAttribute())[1]; 
   				
   				AppAttributeSelection attrs = new AppAttributeSelection();
   				attrs.putValue(oOIDAttr);
   				attrs.putValue(oEntityNameAttr);
   				attrs.putValue(oStartDateAttr);
   				attrs.putValue(oEndDateAttr);

   				IAppEntity ent = oSender.open(oid, attrs);

   				// изменим значения для записи
   				Object idValue = ent.getValue(oOIDAttr);
   				int nID = 0;
   				// Only an Integer ID is used; any other type leaves the bar labelled with 0.
   				if (idValue instanceof Integer) nID = ((Integer)idValue).intValue();
   				
   				String sName = ent.getValueAsString(oEntityNameAttr);
   				
   				Object tmpStartObj = ent.getValue(oStartDateAttr);
   				double dStart = -1;
   				// Dates must come back as Double; anything else counts as unset (-1), which
   				// fillDataObject treats as "leave start" or "use the far-future end".
   				if (tmpStartObj instanceof Double) dStart = ((Double)tmpStartObj).doubleValue();

   				Object tmpEndObj = ent.getValue(oEndDateAttr);
   				double dEnd = -1;
   				if (tmpEndObj instanceof Double) dEnd = ((Double)tmpEndObj).doubleValue();
   				
   				fillDataObject( (_DPsDataObjectCtrl)o, nID, sName, dStart, dEnd );

   				// The graph only scrolls back in time, never forward: with a current date of 100.0
   				// and a new start of 90.0, it moves to 90.0, while a start of 110.0 leaves it at
   				// 100.0.
   				if (dStart > 0 && ganttGraph.getCurrentDate() > dStart)
					ganttGraph.setCurrentDate(dStart);
				
   				// обновим вид
   				ganttGraph.invalidate();
   				ganttGraph.update();
   				
				// инициализация свойств diagram'ы
   				initProperties();

   			}
   			catch(Throwable t)
   			{
   				AppUIManager.showErrorBox(t);
   			}
   			finally
   			{
   				User32.LockWindowUpdate(0);
   			}
   		}
    }

    public void moveToID(AppOID oidToMove)
    {
    	tableView.moveToID(oidToMove);
    }

	public void openMultipleUpdate(int buttonIndex)
	{
        ViewUtils.openMultipleUpdate(this,buttonIndex);
	}
    /**
     * Does nothing without view info. Otherwise it merges the view's filter with the where clause
     * of the view, runs the query and passes the result to setEntitySet; the ARM transaction times
     * the load and is stopped, with the cursor restored, even when the query throws.
     */
    final public void load()
    {
        Cursor oldCursor = AppCursor.getCurrent();
        if (oViewInfo!=null)
        {
        	AppARM arm = new AppARM("UILoadDataView"+oViewInfo.toString());
        	arm.initTransaction();
            try
            {
                AppEntityHome oEntityHome = AppUIManager.getEntityHome(getViewInfo().getEntityInfo().getID());
                if (oEntityHome != null)
                {
                	AppAttributeSelection oAttrSel = oViewInfo.toAttributeSelection();
                    AppWhere oWhere = new AppWhere();
                    if (oViewInfo.getFilterInfo()!=null)
                        oWhere.merge(oViewInfo.getFilterInfo().getWhere(AppUIManager.getSession()));
                    if (getWhere()!=null)
                        oWhere.merge(getWhere());
                    
                    	// setEntitySet also rebuilds the grid and the graph, so one load both
                    	// fetches the data and draws it.
                    	setEntitySet(oEntityHome.find(oAttrSel,oWhere));
                }
            }
            finally
            {
            	arm.stopTransaction();
                AppCursor.setCurrent(oldCursor);
            }
        }
    }
    public void reload()
    {
        load();
    }
    /**
     * Moves the selection to the grid's previous record through ViewUtils.
     */
    public void moveUp()
    {
        ViewUtils.move(this,getPreviousID());
    }
    public void setOnlyTransferChangesWhenSave(boolean bOnlyTransferChangesWhenSave)
    {
        this.bOnlyTransferChangesWhenSave = bOnlyTransferChangesWhenSave;
    }
    public boolean getOnlyTransferChangesWhenSave() 
    {
        return bOnlyTransferChangesWhenSave;
    }
    
    /**
     * The reverse of ganttGraphScroll: grid scrolling sets the graph's top row to the grid's first
     * visible item.
     */
    private void tableViewFirstItemChange(Object oSender, Event oEvent)
    {
    		int top = ((GridEX)tableView).getFirstItem();
    			ganttGraph.setTopRow(top);
    }
	
	public AppOID getNextID()
	{
		return tableView.getNextID();
	}
    
    public void moveDown()
    {
        ViewUtils.move(this,getNextID());
    }
    /**
     * A new record gets a null ID, so the data window opens empty; the save mode set on this view
     * is passed to the window.
     */
    final public IAppDataWindow getDataWindow(AppOID objectContractId, boolean newRecord)
    {
        final AppOID selectedID=(newRecord?null:objectContractId);
        final IAppDataWindow dataWindow=AppUIManager.createDataWindow(getEntityInfo(),selectedID);
        if (dataWindow!=null)
            dataWindow.setOnlyTransferChangesWhenSave(bOnlyTransferChangesWhenSave);
        return dataWindow;
    }
    
    /**
     * Lets a date typed into the header picker move the graph's visible date range.
     */
    private void startDateChanged(Object oSender, Event oEvent)
	{
		if (oSender instanceof AppDateTimeField)
		{
			double dateTime = ((AppDateTimeField)oSender).getValueAsDouble();
			ganttGraph.setCurrentDate(dateTime);
		}
	}
      /**
     * Constructor.
     */
    public AppGanttView()
    {
        // Takes the saved control state from the ProjectView resource file in the repository
        // folder.
        this(AppSystem.getRepositoryFolder()+"ProjectView.resources");
    }
    
    /**
     * Constructor.
     */
    protected AppGanttView(java.lang.String resRepFile)
    {
		// Builds the header, the graph, the grid, the datasource and the calendar, loads their
		// saved state from resRepFile, and wires the events last, so no handler fires while the
		// controls are still being put together.
		setTabStop(false);

		/*
		 * Horizontal header
		 */
		Control pnlHdr = new Control();
		pnlHdr.setDock(1);
		pnlHdr.setTabStop(false);
		// The header width is taken from the view's width at construction time; the anchored
		// children keep their distance from the right edge after that.
		pnlHdr.setSize(getWidth(), 26);

		/*
		 * Start date
		 */
		startDateField.setLeft(pnlHdr.getWidth()-200-250);
		startDateField.setWidth(250);
		startDateField.setAnchor(9);
		startDateField.setText("Start");
		// The picker starts at the current date, set before its handler is added, so this first
		// value is not pushed into the graph.
		startDateField.setValue(new Double(new AppCalendar().toDouble()));
		startDateField.addOnValueChanged(new EventHandler(this, "startDateChanged"));

		pnlHdr.add(startDateField);


		/*
		 * Zoom slider
		 */
		AppStaticText zbsle = new AppStaticText("Scale");
		zbsle.setTop(4);
		zbsle.setLeft(pnlHdr.getWidth()-100-70);
		zbsle.setWidth(70);
		zbsle.setAnchor(9);

		pnlHdr.add(zbsle);

		TrackBar zoomBar = new TrackBar();
		zoomBar.setAnchor(9);
		zoomBar.setLeft(zbsle.getRight());
		zoomBar.setSize(100, 24);
		zoomBar.setMaximum(4);
		zoomBar.setMinimum(0);
		// The slider starts at position 1 before its handler is attached, so the graph's own minor
		// scale is not changed at start.
		zoomBar.setValue(1);
		zoomBar.addOnValueChanged(new EventHandler(this, "zoomerChanged"));
		pnlHdr.add(zoomBar);

		/*
		 * Diagram
		 */
		ganttGraph = new PsGanttGraph();
		ganttGraph.setDock(5);

		/*
		 * GridView-table of data
		 */
		tableView = new AppTableView();
		tableView.setDock(5);

		dataSource = new PsDatasource();

		calendar = new PsProjectCalendar();
		calendar.setDock(2);
		calendar.setHeight(150);

		hSplitter = new Splitter();
		hSplitter.setDock(2);

		vSplitter = new Splitter();
		vSplitter.setMinSize(20);
		vSplitter.setMinExtra(20);

	    // Each ActiveX control gets its saved state from the resource file under its own key.
	    AppUIManager.initOCX(dataSource, resRepFile, "sys$DataSource_ocxState");
        AppUIManager.initOCX(ganttGraph, resRepFile, "sys$GanttGraph_ocxState");
        AppUIManager.initOCX(calendar, resRepFile, "sys$ProjectCalendar_ocxState");
		setCalendarVisible(false);
        
		// The label acts as a left panel of width 250 that holds the grid, the splitter and the
		// calendar.
		Control p = new Label();
		p.setDock(3);
		p.setWidth(250);
		p.setNewControls(new Control[]{tableView,hSplitter,calendar});
		
		setNewControls(new Control[]{dataSource,pnlHdr,vSplitter,p,ganttGraph});

        tableView.addOnFirstItemChange(new EventHandler(this,"tableViewFirstItemChange"));
        dataSource.addOnOnNotification(new OnNotificationHandler(this, "dataSourceNotification"));
        ganttGraph.addOnOnMouseDown(new OnMouseDownHandler(this, "ganttGraphMouseDown"));
        ganttGraph.addOnOnScroll(new OnScrollHandler(this, "ganttGraphScroll"));
        ganttGraph.addOnOnFocusBarChange(new OnFocusBarChangeHandler(this, "ganttGraphFocusBarChange"));
    }

	public AppEntityInfo getEntityInfo()
	{
		if (getViewInfo()!=null)
			return getViewInfo().getEntityInfo();
		return null;
	}

    /**
     * Устанавливает, показывать ли контекстное меню
     * @param bShowContextMenu true - показывать, false - нет
     */
    public void setShowContextMenu(boolean bShowContextMenu)
    {
        this.bShowContextMenu = bShowContextMenu;
    }
    /**
     * Позволяет проконтролировать, показывается ли контекстное меню у представления
     * @return true - показывать, false - нет
     */
    public boolean getShowContextMenu()
    {
        return bShowContextMenu;
    }
    
	/**
	 * @see com.hp.ifc.ui.IAppEntitySetControl#newItem()
	 */
	public void newItem()
	{
		// Opens a data window for a new record of this view's entity through ViewUtils.
		ViewUtils.newItem(this);
	}
	
    /**
     * @see com.hp.ifc.ui.AppAbstractView#newItem(Object, Event)
     */
    protected void newItem(Object sender, Event event)
    {
    	newItem();
    }
    
	public void moveNext()
	{
		tableView.moveNext();
	}

	/**
     * Обновить данные
     */
    private void refreshData()
	{
        // Keeps the cursor that was current before the refresh, so it can be put back in finally.
        Cursor old = AppCursor.getCurrent(); 
        try 
        {
            Cursor.WAIT.setCurrent();

            // The selected OID is kept so the same record can be selected again after the grid is
            // rebuilt.
            AppOID selID = tableView.getSelectedID();
			
			try
			{
				// A failure while clearing is only logged, so the rebuild still goes on.
				dataSource.ClearDatasource();
			}
			catch(Throwable t)
			{
				AppLog.log(t);
			}

			// The listener moves from the set the table shows to oEntitySet before the table gets
			// the new set.
			if (tableView.getEntitySet()!=null)
                tableView.getEntitySet().removeEntitySetListener(this);
            if (oEntitySet != null)
                oEntitySet.addEntitySetListener(this);

            // установим для tableView поля, нужные для диаграммы
            
            AppAbstractViewInfo oTableInfo0 = new AppTableViewInfo(getEntityInfo().getID(), getEntityInfo().getID(), 
        		    AppUIManager.getSession().getRoleInfo());        	

            // The key, start and end fields are hidden but still loaded, so the grid's set holds
            // the data that fillGantt reads by position.
            AppFieldInfo oPrimaryKeyField = new AppFieldInfo(getEntityInfo().getPrimaryKeyID());
            oPrimaryKeyField.setVisible(false);

            AppFieldInfo oStartField = new AppFieldInfo((oViewInfo.getStartDate().getAttribute()));
            oStartField.setVisible(false);
 
            AppFieldInfo oEndField = new AppFieldInfo((oViewInfo.getEndDate().getAttribute()));
            oEndField.setVisible(false);
 
			AppFieldInfo oNameField = new AppFieldInfo(getEntityInfo().getDefaultShowAttributeID());
			// The visible columns are the functional ID first and the name second.
			oNameField.setColPosition((short)2);
			
			AppFieldInfo oIDField = new AppFieldInfo(getEntityInfo().getFunctionalIDAttributeID());
			oIDField.setColPosition((short)1);

			AppFieldInfo oFields[] = new AppFieldInfo[]{oPrimaryKeyField, oStartField, oEndField, oNameField, oIDField};
            
            oTableInfo0.setFields(oFields);
            tableView.setViewInfo(oTableInfo0);
            
            tableView.setColumnHeaderHeight(420);
            tableView.setEntitySet(oEntitySet);
            
            // Clearing the sort keys keeps the grid in recordset order, the same order fillGantt
            // uses to number the graph rows, so grid rows and bars line up.
            tableView.getSortKeys().Clear();

			fillGantt(oEntitySet);
			
			if (selID != null)
				tableView.moveToID(selID);
        } 
        catch (Throwable t)
        {
            // A failure anywhere in the rebuild, including missing view info, is shown in an error
            // box; the finally block still restores the cursor and the graph settings.
            AppUIManager.showErrorBox(t);
        }
        finally
        {
            old.setCurrent();
			
			// инициализация свойств diagram'ы
			initProperties();
        }
    }

	public void moveTo(String aValue)
	{
		tableView.moveTo(aValue);
	}

	public AppOID getPreviousID()
	{
		return tableView.getPreviousID();
	}

    /**
     * Runs the base refresh and then queries the data again.
     */
    public void refresh()
    {
		super.refresh();
        load();
    }
    
    public String getText()
    {
        if (oViewInfo == null)
            return null;
        else
            return oViewInfo.toString();
    }

    public static class CustomizerInfo extends IAppViewCustomizer.CustomizerInfo
    {
        static private Class fieldsCustomizerClass;
        /**
         * Index 1 gives FieldsCustomizer, loaded once by name and then cached in a static field;
         * indexes 2, 3, 5 and 6 give no customizer, and other indexes fall back to the base class.
         */
        public Class getCustomizer(int index)
        {
            switch (index)
            {
                case 6 :
                    return null;
                    
                case 2 :
                case 3 :
                case 5 :
                    return null;
                    
                case 1 :
                    if (fieldsCustomizerClass!=null)
                        return fieldsCustomizerClass;
                    return fieldsCustomizerClass=loadClass("com.hp.ifc.ui.AppGanttView$FieldsCustomizer");
                default :
                    return super.getCustomizer(index);
            }
        }
        private static java.lang.Class loadClass(final String className)
        {
            try
            {
                return Class.forName(className);
            }
            catch (ClassNotFoundException cnfe)
            {
                // A missing class is turned into an error, so callers do not have to handle a
                // checked exception.
                throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
            }
        }
    }

    public static class ClassInfo extends com.ms.wfc.ui.Control.ClassInfo
    {
    }

    /**
     * Defines information about "start" and "end" fields for gant view 
     */
    static class FieldsCustomizer extends AppFieldsCustomizer
    {
        /**
         * Read-only displays of the chosen start and end fields, created in createShownFieldsPane.
         */
        private Edit eStart,eEnd;
        /*
         * @see com.hp.ifc.ui.AppFieldsCustomizer#updateButtons()
         */
        protected void updateButtons()
        {
            // Both buttons stay enabled at all times, since each one only assigns the selected
            // field as start or end.
            getAddButton().setEnabled(true);
            getRemoveButton().setEnabled(true);
            
        }
        /**
          * constructor
          */
        public FieldsCustomizer()
        {
            // The add and remove buttons are reused as "set start" and "set end", and only one
            // available field can be selected at a time.
            getAddButton().setText("&Start >>");
            getRemoveButton().setText("En&d >>");
            setAvailableFieldsText("Available date/time fields:");
            setShowFormatButton(false);
            setSelectionMode(1);
        }
        /*
         * @see com.hp.ifc.ui.AppFieldsCustomizer#onAddClick()
         */
        protected void onAddClick(Event oEvent)
        {
            // Writes the selected date field as the start date of a project or Gantt view info;
            // other view info types are left unchanged, and the displays are refreshed either way.
            AppFieldInfo oFI = getSelectedAvailableField();
            IAppViewInfo oVI = getViewInfo();
            if (oVI instanceof AppProjectViewInfo)
            {
                ((AppProjectViewInfo)oVI).setStartDate(oFI);
            }
            else
            {
	            if (oVI instanceof AppGanttViewInfo)
	            {
		            ((AppGanttViewInfo)oVI).setStartDate(oFI);
		        }
            }
            updateFields();
        }
        /*
         * @see com.hp.ifc.ui.IAppViewCustomizer#setViewInfo()
         */
        public void setViewInfo(IAppViewInfo viewInfo)
        {
            // Refreshes the start and end displays from the new view info; this needs
            // createShownFieldsPane to have created the edit fields first.
            super.setViewInfo(viewInfo);
            updateFields();
        }
        /*
         * @see com.hp.ifc.ui.AppFieldsCustomizer#onRemoveClick()
         */
        protected void onRemoveClick(Event oEvent)
        {
            // Works like onAddClick, but sets the end date.
            AppFieldInfo oFI = getSelectedAvailableField();
            IAppViewInfo oVI = getViewInfo();
            if (oVI instanceof AppProjectViewInfo)
            {
                ((AppProjectViewInfo)oVI).setEndDate(oFI);
            }
            else
            {
	            if (oVI instanceof AppGanttViewInfo)
	            {
		            ((AppGanttViewInfo)oVI).setEndDate(oFI);
		        }
            }
            updateFields();
        }
        /**
         * Shows the start and end of a Gantt or project view info as text; a null date or another
         * view info type clears the field.
         */
        private void updateFields()
        {
            IAppViewInfo oVI = getViewInfo();
            if (oVI instanceof AppGanttViewInfo)
            {
	            AppGanttViewInfo oGVI = (AppGanttViewInfo)oVI;
	            eStart.setText(oGVI.getStartDate()==null?null:oGVI.getStartDate().toString());
	            eEnd.setText(oGVI.getEndDate()==null?null:oGVI.getEndDate().toString());
            }
            else
            {
            	if (oVI instanceof AppProjectViewInfo)
            	{
                	AppProjectViewInfo oPVI = (AppProjectViewInfo)oVI;
                	eStart.setText(oPVI.getStartDate()==null?null:oPVI.getStartDate().toString());
                	eEnd.setText(oPVI.getEndDate()==null?null:oPVI.getEndDate().toString());
                }
            	else
            	{
                	eStart.setText(null);
                	eEnd.setText(null);
            	}
            }
        }

        /*
         * @see com.hp.ifc.ui.AppFieldsCustomizer#createShownFieldsPane(com.ms.wfc.ui.Rectangle)
         */
        protected Control createShownFieldsPane(Rectangle paneRect)
        {
            // The two edit fields are placed 30 units apart inside the group box, with an
            // explanatory label below them.
            GroupBox groupBox=new com.ms.wfc.ui.GroupBox();
                groupBox.setLocation(paneRect.x,paneRect.y);
            groupBox.setSize(paneRect.width,paneRect.height);
            groupBox.setText("Start and End fields");
            
            eStart = new Edit();
            eStart.setAcceptsTab(false);
            eStart.setReadOnly(true);
            eStart.setBackColor(Color.CONTROL);
            eStart.setWidth(paneRect.width - 20);
            eStart.setLocation(10,15);
            
            eEnd = new Edit();
            eEnd.setAcceptsTab(false);
            eEnd.setReadOnly(true);
            eEnd.setBackColor(Color.CONTROL);
            eEnd.setWidth(paneRect.width - 20);
            eEnd.setLocation(10,45);
            
            Control labelText = new Label();
            labelText.setSize(paneRect.width - 20, 100);
            labelText.setLocation(10, 75);
            labelText.setText("The Start field and End field are used to determine where in time items are shown in the view.");
            
            groupBox.setNewControls(new Control[]{eStart,eEnd,labelText});
            return groupBox;
        }
        /*
         * @see com.hp.ifc.ui.AppFieldsCustomizer#allowFieldSelectable(com.hp.ifc.rep.views.AppFieldInfo)
         */
        protected boolean allowFieldSelectable(AppFieldInfo fieldInfo)
        {
            // Only date attributes can be chosen as start or end.
            if (fieldInfo.getAttributeInfo().getPrimitiveType()!=AppPrimitiveTypeEnum.ptDate)
                return false;
            // Every field of date type can be chosen.
            return true;
        }
    }
}
