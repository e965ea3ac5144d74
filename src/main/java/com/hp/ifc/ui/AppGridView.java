/*
 * A grid control that shows an entity set's records through an ADO recordset wrapper, builds one
 * column per selected attribute, and turns keyboard, mouse, context-menu and print events into
 * view actions. setEntitySet swaps the entity set, wraps its recordset and subscribes for
 * entity-set events; refreshData binds the recordset to the grid, with preLoadAutoFormat building
 * the columns first and postLoadAutoFormat applying sort keys afterwards. Entity-set events are
 * handled inline on the creator thread and otherwise posted to the control's thread via
 * invokeAsync. refreshAsync reloads on a background thread and hands the set back through
 * setEntitySetAsync. Most settings are kept in fields and only pushed to the native control once
 * it exists, which onCreateControl does by replaying them.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppFilterInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.sys.IAppTimeZoneListener;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppCurrency;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.grid.GridEX.BeforeColUpdateEvent;
import com.hp.ifc.ui.grid.GridEX.BeforePrintPageEvent;
import com.hp.ifc.ui.grid.GridEX.BeforePrintPageHandler;
import com.hp.ifc.ui.grid.GridEX.BeforePrintingEvent;
import com.hp.ifc.ui.grid.GridEX.BeforePrintingHandler;
import com.hp.ifc.ui.grid.GridEX.ColumnHeaderClickEvent;
import com.hp.ifc.ui.grid.GridEX.ColumnHeaderClickHandler;
import com.hp.ifc.ui.grid.GridEX.FetchDataEvent;
import com.hp.ifc.ui.grid.GridEX.FetchDataHandler;
import com.hp.ifc.ui.grid.GridEX.FetchIconEvent;
import com.hp.ifc.ui.grid.GridEX.FetchIconHandler;
import com.hp.ifc.ui.grid.GridEX.GridEX;
import com.hp.ifc.ui.grid.GridEX.KeyDownEvent;
import com.hp.ifc.ui.grid.GridEX.KeyDownHandler;
import com.hp.ifc.ui.grid.GridEX.MouseDownEvent;
import com.hp.ifc.ui.grid.GridEX.MouseDownHandler;
import com.hp.ifc.ui.grid.GridEX.OLECompleteDragEvent;
import com.hp.ifc.ui.grid.GridEX.OLECompleteDragHandler;
import com.hp.ifc.ui.grid.GridEX.OLEStartDragEvent;
import com.hp.ifc.ui.grid.GridEX.OLEStartDragHandler;
import com.hp.ifc.ui.grid.GridEX.PrintingProgressEvent;
import com.hp.ifc.ui.grid.GridEX.PrintingProgressHandler;
import com.hp.ifc.ui.grid.GridEX.RowColChangeEvent;
import com.hp.ifc.ui.grid.GridEX.RowColChangeHandler;
import com.hp.ifc.ui.grid.GridEX.RowDragEvent;
import com.hp.ifc.ui.grid.GridEX.RowDragHandler;
import com.hp.ifc.ui.grid.GridEX.RowFormatEvent;
import com.hp.ifc.ui.grid.GridEX.RowFormatHandler;
import com.hp.ifc.ui.grid._JSColumn;
import com.hp.ifc.ui.grid._JSColumns;
import com.hp.ifc.ui.grid._JSFmtCondition;
import com.hp.ifc.ui.grid._JSFmtConditions;
import com.hp.ifc.ui.grid._JSGridImages;
import com.hp.ifc.ui.grid._JSGroup;
import com.hp.ifc.ui.grid._JSGroups;
import com.hp.ifc.ui.grid._JSPrinterProperties;
import com.hp.ifc.ui.grid._JSRowData;
import com.hp.ifc.ui.grid._JSSelectedItem;
import com.hp.ifc.ui.grid._JSSelectedItems;
import com.hp.ifc.ui.grid._JSSortKey;
import com.hp.ifc.ui.grid._JSSortKeys;
import com.hp.ifc.ui.grid._JSValueList;
import com.hp.ifc.ui.print.AppPrintInfo;
import com.hp.ifc.ui.print.AppPrintProgressBox;
import com.hp.ifc.ui.print.AppPrintUtilities;
import com.hp.ifc.ui.print.IAppXMLPrintable;
import com.hp.ifc.ui.toolbar.ISSTool;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.SSActiveToolBars;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppIntList;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppTimeStats;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppAdoRecordset;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppCodes;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.com.ComLib;
import com.ms.com.Variant;
import com.ms.dll.DllLib;
import com.ms.lang.Delegate;
import com.ms.wfc.app.Application;
import com.ms.wfc.app.DataObject;
import com.ms.wfc.app.MethodInvoker;
import com.ms.wfc.app.Time;
import com.ms.wfc.app.Timer;
import com.ms.wfc.ax.IPictureDisp;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.WFCInvalidEnumException;
import com.ms.wfc.data.Field;
import com.ms.wfc.data.Recordset;
import com.ms.wfc.data.adodb._Recordset;
import com.ms.wfc.io.File;
import com.ms.wfc.ui.AxHost;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.Key;
import com.ms.wfc.ui.Point;
import com.ms.wfc.util.HashTable;
import com.ms.wfc.util.List;
import com.ms.wfc.util.Utils;
import com.ms.wfc.util.Value;
import com.ms.wfc.win32.Windows;

import java.awt.Toolkit;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Extends the native grid and implements entity-set listening, printing, XML printing, export and
 * time-zone listening; most printing, clipboard and item actions are delegated to ViewUtils.
 */
public class AppGridView
	extends GridEX
	implements IAppEntitySetControl,
						  IAppPrintable,
						  IAppXMLPrintable,
						  IAppExportable,
						  IAppTimeZoneListener {
	// * Variables
	private FetchDataHandler     hFetchData;
	/**
	 * Both fetch handlers are created on first use and registered once, so later columns that need
	 * fetched values or icons reuse the same handler.
	 */
	private FetchIconHandler     hFetchIcon;

	/**
	 * Not set or read by any code here; time-zone changes reach timeZoneChanged through the
	 * listener interface instead.
	 */
	private EventHandler hTimeZoneChanged;
	private IAppEntitySet         oEntitySet;
	/**
	 * Recordset wrapper over the entity set's recordset, replaced whenever the entity set changes
	 * or an event of type 64 arrives. Many methods cast it to Recordset and use it without a null
	 * check, so they expect an entity set to be present.
	 */
	public AppAdoRecordset      oAdoRs;

	private boolean bMultiSelect                  = false;
	private boolean bPreAutoFormat                = true;
	private boolean bPostAutoFormat               = true;
	private boolean bPreFormatted                 = false;
	private boolean bReadOnly                     = false;
	private boolean bShowContextMenu              = true;
	/**
	 * Copied onto every data window that getDataWindow creates.
	 */
	private boolean bOnlyTransferChangesWhenSave  = false;
	private boolean bOpenOnEnterKey               = false;
	private boolean bDeleteOnKeyDelete            = false;
	private boolean bEnableDoubleClick            = false;
	private boolean bIgnoreFilter                 = false;
	private boolean bSortOnHeaderClick            = true;
	/**
	 * One-based grid column holding the object ID, set by formatColumn; getSelectedID reads the
	 * current row's value from this column.
	 */
	protected int nGridOIDColumnIndex                = 0;
	/**
	 * Zero-based recordset field of the object ID; formatColumn resets it to -1 at recordset index
	 * 0, so within one formatting pass only the first matching ID column is taken.
	 */
	protected int nRecordsetOIDColumnIndex           = 0;

	private AppCommandBar cbContextMenu;

	/**
	 * Column indexes of ordering attributes, collected by preLoadAutoFormat and turned into
	 * ascending sort keys by postLoadAutoFormat.
	 */
	private int[] sSortedColumns;

	/**
	 * Maps a column index, boxed as Integer, to its AppFieldInfo so fetchDataEvent can format
	 * values with that field's display format.
	 */
	private final HashTable htExtendedDispFormats = new HashTable();
	private final HashTable htImages              = new HashTable();
	/**
	 * Maps a visible column's key to its hidden sort column; htOriginalSortColumns below maps the
	 * other way, from the sort column's key back to the visible column.
	 */
	private final HashTable htSortColumns		  = new HashTable();
	private final HashTable htOriginalSortColumns = new HashTable();
	/**
	 * Static, so the style sheet name is shared by every grid; createPrintInfo builds the print
	 * style sheet path from it.
	 */
	private static String  currentStyleSheet       = null;

	private AppWhere oWhere;

	private AppOID filteredAttributeID;
	private Object    filteredAttributeValue;

	private AppOID suppressAttribute;

	private AppCurrency     currencyFormatter	    = new AppCurrency();

	// static event ids
	protected static final Object EVENT_SELECTED_ID_CHANGED = new Object();
	/**
	 * This key and EVENT_SELECTED_ID_CHANGED only serve as identity keys in the handler table; the
	 * addOn and removeOn methods register against them and onItemSelected and onSelectedIdChanged
	 * look them up.
	 */
	protected static final Object EVENT_ITEM_SELECTED       = new Object();

	/**
	 * Background refresh thread, guarded by sync; refreshAsync replaces it and findFunction clears
	 * it when the reload finishes.
	 */
	private Thread activeFindThread = null;
	/**
	 * Thread that constructed the control; entitySetEvent compares the calling thread against it
	 * to choose inline handling or posting to the control's thread.
	 */
	private Thread creatorThread    = null;

	private final Object sync = new Object();

	/**
	 * Only filled in debug builds, through setEditableAttributes.
	 */
	private AppOID[]	editableAttributes;

	/**
	 * Twips per screen pixel, used by getHitTest; 1440 twips per inch divided by the screen
	 * resolution, e.g. 1440 / 96 = 15, which is also the fallback value.
	 */
	private static int nTwipsByPixel = 15;

	public static final String REVISION = "$Revision: 296 $";

	static {
		// Any failure while querying the screen resolution keeps the value 15.
		try {
			nTwipsByPixel = 1440 / Toolkit.getDefaultToolkit().getScreenResolution();
		} catch (Throwable t) {
			nTwipsByPixel = 15;
		}
	}

/**
 * Returns the last row's ID without moving the user's position: it saves the recordset bookmark,
 * moves to the last row, reads the selected ID and moves the grid back to the bookmark. Returns
 * null when the recordset is at BOF or EOF.
 */
public final AppOID getLastID()
{
	AppOID oID = null;
	Recordset oRS = oAdoRs;
	if (oRS.getEOF() || oRS.getBOF())
		return null;

	Object oBookMark = oRS.getBookmark();
	moveLast();  // routed through method so that subclasses can override

	oID = getSelectedID();
	// Restores the grid to the saved bookmark; without it the user's selection would stay on the
	// last row.
	super.MoveToBookmark((Variant) oBookMark);
	return oID;
}

public void preview()
{
	ViewUtils.printPreview(this);
}

/**
 * @param entitySet com.hp.ifc.wf.IAppEntitySet
 */
public final void setEntitySet(IAppEntitySet entitySet) {
	// The wait cursor covers the whole swap, and the previous cursor is restored in finally even
	// if loading throws.
	Cursor currCursor = AppCursor.getCurrent();
	try {
		Cursor.WAIT.setCurrent();

		// Unsubscribes from the old set first so its events stop reaching this grid once it is
		// replaced.
		if (oEntitySet != null) {
			oEntitySet.removeEntitySetListener(this);
		}

		oEntitySet = entitySet;

		// create Recordset (via proxy) from IAppEntitySet, turn off deletes
		oAdoRs = (oEntitySet == null)? null : new AppAdoRecordset(oEntitySet.getRecordset());

		// A null entity set leaves oAdoRs null as well, so code that dereferences oAdoRs needs an
		// entity set to be present.
		if (oEntitySet != null) {
			oAdoRs.setAllowDelete(false); // deletes should be processed through the IAppEntitySet
			oEntitySet.addEntitySetListener(this);
		}

		// Refresh the recordset
		if (getCreated() && oEntitySet != null) {
			// Runs only on a created control; before creation just the fields are stored, and
			// onCreateControl calls setEntitySet again to load them. Columns are rebuilt before
			// refreshData binds the data, and moveFirst then selects the first row.
			if (bPreAutoFormat) {
				this.preLoadAutoFormat();
				bPreAutoFormat = true;
			}
			refreshData();
			moveFirst();
		}
	} finally {
		AppCursor.setCurrent(currCursor);
	}
}

public final IAppEntitySet getEntitySet() {
	return oEntitySet;
}

/**
 Incoming event corresponding to com.hp.ifc.sys.IAppTimeZoneListener
*/
public void timeZoneChanged() {
	// Rebinds the data so date columns, whose text fetchDataEvent formats, are redrawn for the new
	// zone; formatColumn registers this listener for visible date columns.
	refreshData();
}

/**
 * fires the selected id changed event but does no other updating
 */
private void selectedIdChanged()
{
	// Passes an empty event because no grid event caused the change.
	onSelectedIdChanged(Event.EMPTY);
}

/**
 * Binds the wrapper's underlying ADO recordset only once the control exists; unlike
 * setADORecordset it leaves oAdoRs unchanged.
 */
private void __setADORecordset(Recordset rs)
{
	if (getCreated()) {
		super.setADORecordset((_Recordset)rs.getDataSource());
	}
}

/**
 * Replaces oAdoRs and binds its underlying data source to the grid; null unbinds the grid, which
 * is how clear() empties it.
 */
public void setADORecordset(AppAdoRecordset rs) {
	 this.oAdoRs = rs;
	 if (rs != null) {
		 super.setADORecordset((_Recordset) ((Recordset) oAdoRs).getDataSource());
	 } else
		 super.setADORecordset(null);
}

/**
* @param entitySet com.hp.ifc.wf.IAppEntitySet
* @param eventType event type
* @param info java.lang.Object
*                invoked via the entitySetEvent method when the calling thread is
*                the controls creation thread. Otherwise, it is called within the control's UI thread.
*/
public void trueEntitySetEvent(IAppEntitySet entitySet, Integer eventType, Object info) {
	// The wrapper hears about every event first, so its rows follow the entity set even when the
	// grid itself is not redrawn below.
	int nEventType = eventType;
	oAdoRs.entitySetEvent(entitySet, nEventType, info);

	// Redraws are skipped before creation and while an async refresh is pending, since
	// setEntitySetAsync rebinds everything when that refresh ends.
	if (!getCreated() || isRefreshingAsync)
		return;

	// The event info is taken as the affected object ID; -1 stands for no ID and -2 for no
	// selection, so the two sentinels never compare equal.
	long nid = info == null? -1 : ((AppOID) info).longValue();
	long sid = getSelectedID() == null? -2 : getSelectedID().longValue();

	try {
		switch (nEventType) {
			// Type 1 reloads and searches for new records only when an ID came with the event;
			// when the set then holds exactly one entity the sort is re-applied.
			case 1: {
				if (nid > -1) {
					refreshData();
					this.SearchNewRecords();
					if (entitySet.getEntityCount() == 1)
						this.RefreshSort();
				}
				break;
			}
			// Type 2 removes the affected row: when it is not the only current row, the grid is
			// nudged with moveNext and movePrevious and positioned on that ID first.
			case 2: {
				if (nid != sid || getSelectionCount() > 1) {
					this.moveNext();
					this.movePrevious();			  // if you are not on the record, redraw the grid
					moveToID(new AppOID(nid));	  // moves to the record (make sure this record is displayed before you delete it)
				}
				// The selection is re-read because moveToID gives up silently when the ID cannot
				// be found; in that case the whole set is reloaded instead of deleting a grid row.
				if (nid == (getSelectedID() == null? -2 : getSelectedID().longValue())) {
					boolean bFlag = this.getAllowDelete();		// get the value of the allowDelete flag (which applies to grid only not ADORecordset)
					this.setAllowDelete(true);				// set the allowDelete flag to true
					this.Delete();						// delete the record from the grid
					this.setAllowDelete(bFlag);				// reset the allowDelete flag to what it was before
				} else {
					refreshData();
				}
				break;
			}
			// Type 4 re-reads one row: RowIndex gives its position (the redisplay below runs only
			// when it is above 0), Update writes it, and refreshRowData recomputes ordering fields
			// before the row is redrawn.
			case 4: {
				if (nid != sid)
					moveToID(new AppOID(nid));

				long nSelectedID = getSelectedID() == null? -2 : getSelectedID().longValue();
				if (nid == nSelectedID) {
					int nRow = this.RowIndex(this.getRow());
					this.Update();							// update this record
					if (nRow > 0) {									// if this record is visible
						this.MoveToRowIndex(nRow);					// move to the updated record
						refreshRowData();					  		// Refresh any fields with 'on the fly' columns
						this.RefreshRowIndex(nRow); 		  		// re-display the record
					}
					// Reselects the row only when a real ID was selected; -2 marks no selection.
					if (nSelectedID > 0)
						this.setRowSelected(this.getRow(), true);
				} else {
					refreshData();
				}
				break;
			}
			case 64: {
				// Type 64 rebuilds the wrapper from the entity set's current recordset, again with
				// recordset deletes disabled, and reloads the grid.
				this.oAdoRs = oEntitySet == null? null : new AppAdoRecordset(oEntitySet.getRecordset());
				if (this.oAdoRs != null)
					this.oAdoRs.setAllowDelete(false);
				refreshData();
				break;
			}
			default:
				break;
		}
	} catch(Throwable t) {
		// Failures are shown to the user instead of propagating back into the entity set's event
		// dispatch.
		AppUIManager.showErrorBox(t);
	}
}

/**
 Called when an item is selected (via a key press, or doubleclick, etc)
*/
protected void onItemSelected(Event e)
{
	// Looks up handlers registered through addOnItemSelected; nothing happens when none are
	// registered.
	Delegate onItemSelected = getEventHandler(EVENT_ITEM_SELECTED);
	if(onItemSelected != null)
		((EventHandler)onItemSelected).invoke(this, e);
}
/**
 Called when user right clicks on the grid.
*/
protected void onContextMenu(MouseDownEvent e)
{
	try {
		// The screen position is converted to client coordinates and then to twips because HitTest
		// works in twips; the unconverted screen point is kept for placing the popup.
		Point where = Control.getMousePosition();
		Point point = AppUIManager.toTwips(this.pointToClient(where));

		// Only hit-test results 5 and 6 show the row menu; any other area of the grid shows
		// nothing.
		switch (super.HitTest(point.x, point.y)) {
		case 5: // fall through
		case 6: {
			AppCommandBar cb = getContextMenuEx();
			((SSActiveToolBars)cb).setRedraw(false);

			setContextMenuNewEntity(cb, "GridViewRowMenu");

			// With several rows selected, tool 1 is hidden in favour of tool 12, and tool 48 can
			// only be enabled in that case.
			boolean bMulti = getSelectionCount() > 1;

			boolean bViewAllowed = false;
			boolean bDeleteAllowed = false;
			boolean bModifyAllowed = false;

			AppOID selectedID = getSelectedID();
			// Without entity info every permission stays false, which hides viewing and disables
			// delete and multi-update.
			if (getEntityInfo() != null) {
				AppEntityHome eHome = AppUIManager.getSession().getEntityHome(getEntityInfo().getID());
				// Entity 102 is viewable only by application designers, otherwise the entity home
				// decides; delete and modify need a writable grid, an entity set, a selection and
				// the selected row's own properties to allow them.
				bViewAllowed = getEntityInfo().getID().equals(102L) && !AppRoleInfo.isApplicationDesigner() ? false : eHome.viewAllowed();
				bDeleteAllowed = (bReadOnly) || (getEntitySet()==null) || (selectedID == null) || (!getEntitySet().getProperties(selectedID).deleteAllowed()) ? false : true;
				bModifyAllowed = (bReadOnly) || (getEntitySet()==null || (selectedID == null)) || (!getEntitySet().getProperties(selectedID).modifyAllowed()) ? false : true;
			}

			ISSTool tool = cb.getTool(/*EDIT*/1);
			tool.setVisible(bMulti ? false : bViewAllowed);
			tool.setEnabled(selectedID != null);

			// Tool 12 appears only for multi-selection when viewing is allowed.
			cb.getTool(12).setVisible(bMulti && bViewAllowed);

			// Multi-update also requires that no filter attribute is set and that the role allows
			// updating all.
			cb.setEnabled(48 /*MULTIUPDATE*/,
					bMulti &&
					bModifyAllowed &&
					(getFilteredAttributeID() == null) &&
					AppUIManager.getSession().getRoleInfo().updateAllAllowed()
			);
			 cb.setEnabled(26, bDeleteAllowed);

			// Subclasses can adjust the menu here while redraw is still off; redraw is re-enabled
			// before the popup opens at the screen position.
			onPrePostRowMenu(e);
			((SSActiveToolBars)cb).setRedraw(true);
			((SSActiveToolBars)cb).PopupMenu(
				new Variant("GridViewRowMenu"),
				new Variant(0),
				new Variant(where.x),
				new Variant(where.y));
		}
		}
	} catch (Throwable t) {
		AppUIManager.showErrorBox(t);
	}
}
 /**
  Return true if the passed attribute ID has been
  configured as a cell editor for this grid. This method is
  only available in debug mode. Call method
  setEditableAttributes to define the list of valid attributes.
 */
private boolean isEditable(AppOID attributeID)
{
	// Outside debug builds no column is editable, whatever setEditableAttributes was given.
	if (!AppCompilerDirectives.DEBUG)
		return false;
	if (editableAttributes == null || attributeID == null)
		return false;
	// Compares numeric ID values, so distinct AppOID instances with the same value match.
	for(int i = 0; i < editableAttributes.length; i++)
		if (editableAttributes[i].longValue() == attributeID.longValue())
			return true;
	return false;
}
/**
 * The stored where clause is merged into the view filter's where clause by refresh, and setFilter
 * replaces it.
 */
public final void setWhere(AppWhere where)
{
	oWhere = where;
}
public final AppWhere getWhere()
{
	return oWhere;
}

/**
 * Replaces all sort keys with this column as the single key at position 1; it does not re-sort the
 * rows, so callers follow it with RefreshSort or a move.
 */
protected void sortColumn(_JSColumn col, int order)
{
	 if (col == null) return;
	 int oldrow = this.RowIndex(this.getRow());
	 _JSSortKeys keys = this.getSortKeys();
	 keys.Clear();
	 keys.Add(col.getIndex(), order, (short) 1);
	 this.RowIndex(oldrow);
}

/**
 * Adds a sort key at the given position, redirecting to the column's hidden sort column when one
 * is registered so rows sort by that column's fetched values.
 */
void addSortColumn(_JSColumn col, int order, short pos)
{
	if (col == null) return;

	_JSColumn sortColumn = (_JSColumn) htSortColumns.getValue(col.getKey());
	if (sortColumn == null)
		sortColumn = col;
	short sIndex = sortColumn.getIndex();

	getSortKeys().Add(sIndex, order, pos);
}

protected void alignColumn(_JSColumn col, int align)
{
	if (col == null) return;
	col.setHeaderAlignment(align);
	col.setTextAlignment(align);
}

/**
 * Creates a hidden fetch-data column keyed "S" plus the visible column's index (column 3 gets
 * "S3"), tags it with the attribute ID and picks its sort type: 2 for numbers, and 3, 5 or 4 for
 * date, time or other date classes. Both maps are updated so fetchDataEvent copies the visible
 * column's raw recordset value into it.
 */
void addSortColumn(_JSColumn col, AppAttributeInfo attr)
{
	_JSColumn sortCol = getColumns().Add("", 0, 0, "S" + col.getIndex());
	sortCol.setFetchData(true);
	sortCol.setCaption("Sort " + col.getCaption());
	sortCol.setTag(String.valueOf(attr.getID().longValue()));
	if (attr.getPrimitiveType() == AppPrimitiveTypeEnum.ptNumber)
		sortCol.setSortType(2);
	else if (attr.getPrimitiveType() == AppPrimitiveTypeEnum.ptDate) {
		// Class objects are looked up by name once and cached in static fields; a missing class
		// surfaces as NoClassDefFoundError from classForName.
		if (attr.getTypeClass().equals(classAppDate != null ? classAppDate : (classAppDate = classForName("com.hp.ifc.types.AppDate"))))
			sortCol.setSortType(3);
		else if (attr.getTypeClass().equals(classAppTime != null ? classAppTime : (classAppTime = classForName("com.hp.ifc.types.AppTime"))))
			sortCol.setSortType(5);
		else
			sortCol.setSortType(4);
	}
	sortCol.setVisible(false);
	htSortColumns.setValue(col.getKey(), sortCol);
	htOriginalSortColumns.setValue(sortCol.getKey(), col);
}

/**
 * Item-selected fires on every double-click, even when opening is disabled; items are opened with
 * strategy 2 only when the pointer is over hit-test area 5 or 6.
 */
private void dblClick(Object sender, Event e)
{
	this.onItemSelected(e);
	if (!bEnableDoubleClick)
		return;
	Cursor currCursor = AppCursor.getCurrent();
	try {
		Cursor.WAIT.setCurrent();
		switch(getHitTest()) {
		case 5: // fall through
		case 6:
			openItems(2);
			break;
		}
	} finally {
		AppCursor.setCurrent(currCursor);
	}
}
public final void setSortOnHeaderClick(boolean enable) {
	bSortOnHeaderClick = enable;
}
public boolean getSortOnHeaderClick() {
	return bSortOnHeaderClick;
}

/**
 * Header clicks do nothing when there is no column or header sorting is turned off.
 */
private void whenColumnHeaderClick(Object sender, ColumnHeaderClickEvent e) {
	_JSColumn col = e.Column;
	if (col == null || !getSortOnHeaderClick())
		return;

	// A grouped column toggles its group's sort order between 1 and -1 instead of changing the
	// sort keys.
	if (col.getIsGrouped()) {
		_JSGroups groups = getGroups();
		// Groups are numbered from 1, and every group on this column is toggled.
		for (short i = 1; i <= groups.getCount(); i++) {
			_JSGroup g = groups.getItem(i);
			if (col.getIndex() ==  g.getColIndex())
				g.setSortOrder(g.getSortOrder() == 1 ? -1 : 1);
		}
		return;
	}

	// An ungrouped column sorts through its hidden sort column when one exists, and the toggle
	// reads that column's current order, so any order other than 1 becomes ascending.
	col = getSortColumn(col);
	sortColumn(col, col.getSortOrder() == 1 ? -1 : 1);

	this.RefreshSort();
}
/**
	Use setReadOnly to set the readonly state. Do not modify the
	AllowEdit and Enabled properties manually. This method also sets
	the tabstop behavior of the control.

	@param readOnly boolean
*/

public final void setReadOnly(boolean readOnly)
{
	// The flag is stored even before creation so onCreateControl can apply it later.
	bReadOnly = readOnly;
	if (getCreated()) {
		super.setReadOnly(readOnly);

		// Read-only grids use the control colour and writable ones the window colour for
		// background, even rows and odd rows alike; read-only grids also lose their tab stop.
		Color clr = readOnly? Color.CONTROL : Color.WINDOW;
		this.setBackColorBkg(clr);
		this.setRowColorEven(clr);
		this.setRowColorOdd(clr);
		this.setUseEvenOddColor(true);
		this.setBackColor(clr);

		super.setTabStop(!readOnly);
	}
}

/**
	@return boolean
*/
public final boolean getReadOnly()
{
	return bReadOnly;
}

/**
 * Maps an attribute path to a one-based grid column by its position in the entity set's attribute
 * selection, e.g. selection index 0 gives column 1; returns -1 when the path is not selected or
 * there is no entity set. This follows from preLoadAutoFormat adding one column per selected
 * attribute in order.
 */
public final short getColumnIndex(AppOID[] attribute) {
	IAppEntitySet entitySet = getEntitySet();
	if (entitySet != null) {
		int iIndex = entitySet.getAttributeSelection().indexOf(attribute);
		if (iIndex < 0)
			return -1;
		return (short) (iIndex + 1);
	}
	return -1;
}

public void export(File file, AppExportFileTypeInfo type, AppProgressBox progressBox) {
	ViewUtils.export(this, file, type, progressBox);
}

public final void setPreAutoFormat(boolean preFormatted) {
	bPreAutoFormat = preFormatted;
}

public final boolean getPreAutoFormat() {
	return bPreAutoFormat;
}

/**
 * Rebuilds every column from the entity set's attribute selection: empties the format maps and the
 * columns, adds one column per translated caption bound to data field "C" plus its index, formats
 * it, and records ordering-attribute columns for postLoadAutoFormat. An exception is logged and
 * leaves the columns built so far.
 */
protected void preLoadAutoFormat()
{
	if (!getCreated() || !bPreAutoFormat)
		return;

	try {
		clearPreLoadAutoFormat();
		AppAttributeSelection attributeSelection = oEntitySet.getAttributeSelection();
		String[] captions = AppUIManager.getSession().getDictionary().translateAttributeSelection(attributeSelection);
		AppOID[] attributes = attributeSelection.getAttributesArray();
		AppOID[][] attributeSet = attributeSelection.getAttribsSet();

		_JSColumns cols = this.getColumns();
		cols.Clear();

		AppIntList sortedCols = new AppIntList(captions.length, 5);

		AppEntityInfo entityInfo = getEntityInfo();
		// Stays -1 until the first column that shows the entity's functional ID or default show
		// attribute; that column then drives the scroll tool tips.
		short colIndex = -1;

		for (int i = 0; i < captions.length; i++) {
		   _JSColumn c = cols.Add("", 0, 0, "C" + i);
		   c.setDataField("C" + i);
		   // The field info wraps only attribute i, while attributeSet[i] is the column's
		   // attribute array whose first element supplies the attribute info and whose last is
		   // compared with the ordering attribute.
		   AppFieldInfo fieldInfo = new AppFieldInfo(new AppOID[] {attributes[i]});

		   if (c != null) {
				AppOID[] sAttribute = attributeSet[i];
				AppAttributeInfo attrInfo = AppObjectModel.getAttributeInfo(sAttribute[0]);
				if (attrInfo.isOrderingAttribute())
					sortedCols.add(c.getIndex());

				// Columns of system type 372965377 whose path ends in the referenced entity's
				// ordering attribute are hidden; fetchDataEvent and refreshRowData still read
				// ordering values from them by column index.
				if (attrInfo.getSystemType() == 372965377L)
					if (Utils.equals(attrInfo.getEntityToInfo().getOrderingAttributeID(), sAttribute[sAttribute.length - 1]))
						fieldInfo.setVisible(false);

				formatColumn(c, captions[i], oEntitySet.getEntityInfo(), fieldInfo, i, attributeSelection);

				// Find default attribute show column
				if (colIndex == -1) {
					if (Utils.equals(entityInfo.getFunctionalIDAttributeID(), attrInfo.getID()) || Utils.equals(entityInfo.getDefaultShowAttributeID(), attrInfo.getID())) {
						colIndex = c.getIndex();
					}
				}
			}
		}

		// Grid columns start at 1, so a result of -1 leaves the scroll tool tip column unset.
		if (colIndex > 0)
			setScrollToolTipColumn(new Variant(colIndex));

		sSortedColumns = sortedCols.toIntArray();
	} catch (Exception e) {
		AppLog.log(e);
	}
}

public void copyItem()
{
	ViewUtils.copyItem(this);
}

/**
 * Converts a one-based column to the entity set's attribute array at index minus one, e.g. column
 * 1 gives getAttribsSet()[0]; returns null without an entity set or when the column is past the
 * end of the selection.
 */
public final AppOID[] getAttribute(short iColIndex) {
	IAppEntitySet entitySet = getEntitySet();
	if (entitySet != null) {
		AppAttributeSelection attributeSelection =  entitySet.getAttributeSelection();
		AppOID[][] sAttributes = attributeSelection.getAttribsSet();
		if ((sAttributes == null) || (sAttributes.length <= iColIndex-1))
			return null;
		return sAttributes[iColIndex-1];
	}
	return null;
}

/*
Set or retrieve the Delete on delete key property
*/
public final void setDeleteOnKeyDelete(boolean set) {
	bDeleteOnKeyDelete = set;
}

public final boolean getDeleteOnKeyDelete() {
	return bDeleteOnKeyDelete;
}
/**
	Validates an edited cell by writing its value through the entity (debug only).
*/
private void beforeColUpdate(Object sender, BeforeColUpdateEvent e) {
	// Cell edits are validated only in debug builds; otherwise the event passes through unchanged.
	if (!AppCompilerDirectives.DEBUG)
		return;
	try {
		AppOID id = getSelectedID();
		IAppEntitySet entitySet = getEntitySet();
		// bValidate is cleared while the value is written and restored in finally; while it is
		// false, further update events skip validation.
		if (entitySet != null && id != null && bValidate) {

			AppOID[] attrSet = getAttribute(e.ColIndex);

			if (attrSet != null) {
				// Opens the selected entity with only the column's first attribute, writes the
				// edited cell value to it and transfers the change at once.
				IAppEntity entity = entitySet.open(id, new AppAttributeSelection(attrSet[0]));
				entity.beginEdit();
				Object oldValue = getValue(e.ColIndex);
				Object value = Value.toObject(oldValue);
				bValidate = false;
				entity.setValue(attrSet[0], value);
				entity.transferChanges();
			}
		}
	} catch (Throwable t) {
		// On failure the edit is cancelled and the current cell is moved back to the edited one
		// before the error is shown.
		e.Cancel.setValue(true);
		setRow(e.Row);
		setCol(e.ColIndex);
		AppUIManager.showErrorBox(t);
	} finally {
		bValidate = true;
	}
}
/*
Set the filter (force the value passed to be displayed for this Attribute)
*/
public void setFilter(AppOID attributeID, Object value)
{
	// A null attribute clears the remembered filter but keeps the previous where clause.
	filteredAttributeID = attributeID;
	filteredAttributeValue = value;
	if (attributeID != null)
		setWhere(new AppWhere(attributeID.longValue(), value));
}
/**
 * Uses the same bookmark save and restore as getLastID, but reads the first row's ID.
 */
public final AppOID getFirstID()
{
	AppOID oID = null;
	Recordset oRS = oAdoRs;
	if (oRS.getEOF() || oRS.getBOF())
		return null;

	Object oBookMark = oRS.getBookmark();
	moveFirst();

	oID = getSelectedID();
	super.MoveToBookmark((Variant) oBookMark);
	return oID;
}

public void moveLast() {
	 super.MoveLast();
}

/**
 * Returns the one-based image index for an icon file, loading each name only once and caching its
 * index as a Short. Returns 0 when pictures are off, the name is null or empty, or the icon cannot
 * be loaded. The index is the image count after adding, so the first loaded icon gets 1.
 */
public final short addGridImage(String sImageFileName) {
	if (!ViewUtils.getShowPicturesInViews())
		return 0;
	if (sImageFileName == null || sImageFileName.length() <= 0)
		return 0;

	Object oImageLoc = htImages.getValue(sImageFileName);
	if (oImageLoc instanceof Short)
		return ((Short)oImageLoc).shortValue();

	_JSGridImages gridImages = getGridImages();
	Icon imageIcon = AppUIManager.getIcon(sImageFileName, 2, false);
	if (imageIcon != null) {
		// The icon is wrapped as an OLE picture for the image list, and this reference is released
		// once the list holds it.
		IPictureDisp pictDisp = (IPictureDisp) Windows.OleCreatePictureIndirect(imageIcon.getPICTDESC(), IPictureDisp.iid, false);
		gridImages.Add(pictDisp);
		ComLib.release(pictDisp);

		short sVal = gridImages.getCount();
		htImages.setValue(sImageFileName, new Short(sVal));
		return sVal;
	}
	return 0;
}

/**
 * Style 1 returns the current row's ID, style 2 the selected rows' IDs (or the current ID when
 * multi-select is off), and style 3 every ID in the entity set. Returns null without an entity set
 * or with an empty recordset; an invalid style throws WFCInvalidEnumException.
 */
public final AppOID[] getItems(int selectionStyle)
{
	if (!AppSelectionStyleEnum.valid(selectionStyle))
		throw new WFCInvalidEnumException("selStyle", selectionStyle, classAppSelectionStyleEnum != null ? classAppSelectionStyleEnum : (classAppSelectionStyleEnum = classForName("com.hp.ifc.ui.AppSelectionStyleEnum")));

	if (oEntitySet == null) {
		return null;
	}

	Recordset rs = oAdoRs;
	if (rs.getRecordCount() == 0)
		return null;

	AppOID[] items = null;

	switch (selectionStyle) {
		case 1: {
			items = new AppOID[]{getSelectedID()};
			break;
		}
		case 2: {
			// iterate over the selected items and book marks
			if (bMultiSelect) {
				_JSSelectedItems selItems = getSelectedItems();
				int nCount = selItems.getCount();
				List ll = new List(nCount);
				// Selected items are numbered from 1; only entries of row type 0 are turned into
				// IDs.
				for(int n = 1; n <= nCount; n++) {
					_JSSelectedItem selItem = selItems.getItem(n);
					if (selItem.getRowType() == 0) {
						try {
							// Each selected bookmark moves the recordset's current position before
							// the ID field is read; a row that fails has its stack trace printed
							// and is left out.
							rs.setBookmark(selItem.getBookmark());
							long objectID = rs.getField(nRecordsetOIDColumnIndex).getLong();
							ll.addItem(new AppOID(objectID));
						} catch(Exception e) {
							AppDebug.printStackTrace(e);
						}
					}
				}
				return (AppOID[]) ll.getAllItems(classAppOID != null ? classAppOID : (classAppOID = classForName("com.hp.ifc.types.AppOID")));
			}
			items = new AppOID[]{getSelectedID()};
			break;
		}
		case 3: {
			items = getEntitySet().getIdList();
			break;
		}
	}
	return items;
}

public AppOID[] getItems() {
	return getItems(2);
}

public void openItems(int openRecord) {
	ViewUtils.openItems(this, openRecord);
}

public void editCopy()
{
	ViewUtils.editCopy(this);
}

/**
 * Acts only in multi-select mode, where the selection is cleared and rows 1 to getRowCount are
 * added.
 */
public void selectAll() {
	if (this.getMultiSelect()) {
		_JSSelectedItems selItems = this.getSelectedItems();
		selItems.Clear();
		int nRows = this.getRowCount();
		for(int iRow = 1; iRow <= nRows; iRow++)
			selItems.Add(iRow);
		return;
	}
}
public void movePrevious() {
	super.MovePrevious();
}
/**
 * Listeners and the entity set are detached before native resources are released;
 * setEntitySet(null) also unsubscribes from entity-set events.
 */
public void dispose()
{
	AppTimeZone.removeListener(this);
	if (this.oEntitySet != null)
		this.setEntitySet(null);

	try {
		if (getCreated())
			this.ClearFields();
	} catch(Throwable t) {
	}
	// Failures clearing the fields are ignored above so disposal continues; the context menu built
	// by mouseDown is disposed here.
	if (cbContextMenu != null) ((AxHost)cbContextMenu).dispose();

	super.removeEventHandlers();
	if (getParent() != null)
		getParent().remove(this);
	super.setContainingForm(null);
	// Releases native and COM references held for this control before the base class disposes it.
	DllLib.release(this);
	ComLib.release(this);
	super.dispose();
}

public String getCurrentStyleSheet() {
	return currentStyleSheet;
}

/**
 * The name is static, so setting it on one grid changes the style sheet every grid's
 * createPrintInfo uses.
 */
public void setCurrentStyleSheet(String name) {
	currentStyleSheet = name;
}

/**
* @param multiSelect boolean
*/
public final void setMultiSelect(boolean multiSelect) {
	 bMultiSelect = multiSelect;
	 if (getCreated())
		 super.setMultiSelect(multiSelect);
}

/**
 * Applies defaults and hooks drag and header-click handlers once the native control exists, then
 * replays the stored entity set, multi-select and read-only state that may have been set before
 * creation.
 */
protected void onCreateControl() {
	super.onCreateControl();
	this.begin();

	long nStart = 0;
	if (AppCompilerDirectives.MEMDEBUG)
		nStart = System.currentTimeMillis();

	this.setGroupByBoxInfoText(AppUIManager.getLabelText(281478707544065L));
	this.setColumnAutoResize(true);
	this.setShowToolTips(true);
	this.setScrollToolTips(true);
	try {
		// Automatic sorting is turned off because header clicks are sorted by
		// whenColumnHeaderClick; failures while hooking these events are only logged.
		this.setDetectRowDrag(true);
		this.addOnRowDrag(new RowDragHandler(this, "rowDrag"));
		this.addOnOLEStartDrag(new OLEStartDragHandler(this, "OLEStartDrag"));
		this.addOnOLECompleteDrag(new OLECompleteDragHandler(this, "OLECompleteDrag"));
		this.addOnColumnHeaderClick(new ColumnHeaderClickHandler(this, "whenColumnHeaderClick"));
		this.setAutomaticSort(false);
	} catch (Throwable t) {
		AppLog.log(t);
	}
	this.setContinuousScroll(false);
	this.setBorderStyle(1);
	this.setLockType(1);
	this.setRecordsetType(3);
	this.setGroupByBoxVisible(false);
	this.setTabKeyBehavior(1);
    this.setCtlSelectionStyle(0);

	// Loads the entity set now that getCreated is true; earlier calls to setEntitySet only stored
	// it.
	setEntitySet(oEntitySet);
	setMultiSelect(bMultiSelect);
	setReadOnly(bReadOnly);

	if (AppCompilerDirectives.DEBUG) {
	}

	if (AppCompilerDirectives.MEMDEBUG)
		AppTimeStats.addTime("ITSMUIGridView.onCreate", nStart, System.currentTimeMillis());
}

public void addOnItemSelected(EventHandler e) {
	super.addEventHandler(EVENT_ITEM_SELECTED, e);
}

/**
 * Marks the column as fetch-data so the grid asks fetchDataEvent for its display values, and
 * records its field info by column index for that handler.
 */
private void addExtendedFormatSupport(_JSColumn col, AppFieldInfo fieldInfo) {
	if (hFetchData == null) {
		hFetchData = new FetchDataHandler(this, "fetchDataEvent");
		this.addOnFetchData(hFetchData);
	}
	col.setFetchData(true);
	htExtendedDispFormats.setValue(new Integer(col.getIndex()), fieldInfo);
}
/**
 * Cancels printing once the user cancels the progress box that beforePrinting created.
 */
private void printProgress(Object sender, PrintingProgressEvent e)
{
	e.Cancel.setValue(pbPrint.isCancelled());
}
public void moveUp() {
	ViewUtils.move(this, getPreviousID());
}

/**
 * Sets header section 2 to a label filled with the page number and page count and, when a progress
 * box exists, shows a message built from page number, page count and printer name.
 */
private void beforePrintPage(Object sender, BeforePrintPageEvent e)
{
	_JSPrinterProperties props = this.getPrinterProperties();

	props.setHeaderString(2,
			AppUIManager.getLabelText(
					281478780682244L,
					new String[] {String.valueOf(e.PageNumber), String.valueOf(e.nPages)}));

	if (pbPrint != null) {
		String sPrintMessage = AppMsg.translate(281478780682247L, null, null, new Object[] {String.valueOf(e.PageNumber), String.valueOf(e.nPages), String.valueOf(props.getDeviceName())});

		pbPrint.setProgressText(sPrintMessage);
	}
}

public void toXML(OutputStream out, AppPrintInfo printInfo) throws IOException {
	ViewUtils.toXML(this, out, printInfo);
}
public void toXML(OutputStream out, AppPrintInfo printInfo, String textName) throws IOException {
	ViewUtils.toXML(this, out, printInfo);
}
public void moveDown() {
	ViewUtils.move(this, getNextID());
}

/**
 * Key 13 fires item-selected and, unless the current row is a group row, opens it and moves back
 * one row; 46 removes the selection when enabled; 36 and 35 move to first and last; 33 and 34 are
 * left alone; any other key extends the incremental search.
 */
private void keyDown(Object sender, KeyDownEvent e) {
	short keycode = e.KeyCode[0];
	switch (keycode) {
		case 13: {
			onItemSelected(e);
			if (getOpenOnKeyEnter() && !super.IsGroupItem(this.getRow())) {
				this.openItems(1);
				super.MovePrevious();
			}
			break;
		}
		case 46: {
			if (getDeleteOnKeyDelete())
				removeItems(2);
			break;
		}
		case 36: {
			this.moveFirst();
			break;
		}
		case 35: {
			this.moveLast();
			break;
		}
		case 33:
		case 34: {
			break;
		}
		default: {
			moveToString(Key.getStringFromKey(keycode));
			break;
		}
	}
}

/**
 * With showProperties the data window gets a null window ID instead of the object's; the entity
 * info comes from the row's own entity, so a subtype gets its own window.
 */
public final IAppDataWindow getDataWindow(AppOID objectID, boolean showProperties) {
	AppOID windowID = showProperties ? null : objectID;
	IAppDataWindow appDataWindow = AppUIManager.createDataWindow(getRowEntityInfo(objectID), windowID);
	if (appDataWindow != null)
		appDataWindow.setOnlyTransferChangesWhenSave(bOnlyTransferChangesWhenSave);
	return appDataWindow;
}

public void addOnSelectedIdChanged(EventHandler e) {
	super.addEventHandler(EVENT_SELECTED_ID_CHANGED, e);
}

/**
 * Records the creating thread for entitySetEvent, initialises the native control from the given
 * resource folder and registry value, docks it and wires the key, mouse, row, format and
 * double-click handlers. Opening on Enter, removing on Delete and opening on double-click all
 * start enabled.
 */
public AppGridView(String afwFolder, String regVal) {
	super();
	this.creatorThread = Thread.currentThread();

	AppUIManager.initOCX(this, afwFolder, regVal);

	this.setDock(5);

	this.addOnKeyDown(new KeyDownHandler(this, "keyDown"));
	this.addOnMouseDown(new MouseDownHandler(this, "mouseDown"));
	this.addOnRowColChange(new RowColChangeHandler(this, "rowColChange"));
	this.addOnRowFormat(new RowFormatHandler(this, "rowFormat"));
	this.addOnDblClick(new EventHandler(this, "dblClick"));
	setOpenOnKeyEnter(true);
	setDeleteOnKeyDelete(true);
	setDoubleClick(true);
}

public AppGridView() {
	// Uses the grid resource file in the repository folder and the default registry value.
	this(AppSystem.getRepositoryFolder() + "AppGridView2.resources", "sys$gridview_ocxState");
}

/**
 * Supplies display values for fetch-data columns: the recordset is positioned on the row's
 * bookmark, then either a hidden sort column receives the original column's raw field or the
 * column's attribute value is formatted by type.
 */
private void fetchDataEvent(Object sender, FetchDataEvent e) {
	Recordset rs = oAdoRs;
	rs.setBookmark(e.RowBookmark);
	// Looking up the key of the column at e.ColIndex in htOriginalSortColumns finds something only
	// for hidden sort columns.
	_JSColumn sortColumn = (_JSColumn) htOriginalSortColumns.getValue(getColumns().ItemByPosition(e.ColIndex).getKey());
	if (sortColumn != null) {
		// Grid columns are one-based and recordset fields zero-based, so original column 3 reads
		// field 2.
		Field field = rs.getField(sortColumn.getIndex() - 1);
		Object oFldValue = field.getValue();
		if (oFldValue instanceof Variant)
			e.Value.setValue((Variant) oFldValue);
	} else {
		AppOID[] sAttribute = getAttribute(e.ColIndex);
		boolean isCodeText = AppCodes.isOrderedCodeText(sAttribute);
		if (sAttribute != null) {
			Field fStrictTime = rs.getField(e.ColIndex-1);
			Variant vStrictTime = fStrictTime.getValue();
			if (vStrictTime != null) {
				// For ordered code text the attribute before the last decides how to format,
				// otherwise the last attribute does.
				AppAttributeInfo attrInfo = AppObjectModel.getAttributeInfo(sAttribute[isCodeText ? sAttribute.length - 2 : sAttribute.length - 1]);
				if (attrInfo.getPrimitiveType() == AppPrimitiveTypeEnum.ptDate) {

					// Dates go through Time to a double and then an AppCalendar before formatting
					// with the column's display format.
					double dStrictTime = new Time(vStrictTime).toDouble();
					AppCalendar cal = new AppCalendar(dStrictTime);

					AppFieldInfo fieldInfo = (AppFieldInfo) htExtendedDispFormats.getValue(new Integer(e.ColIndex));
					e.Value.setValue(new Variant(attrInfo.format(AppUIManager.getSession(), cal, fieldInfo.getDisplayFormat(AppUIManager.getSession()))));
				} else if (attrInfo.getSystemType() == 372965377L) {
					// Columns of system type 372965377 show the value of the matching ordering
					// column, found by appending the ordering attribute to the path and mapping it
					// with getColumnIndex; nothing is set when that column is absent.
					AppOID[] orderingIDs = AppUtilities.addOrderingAttribute((isCodeText ? AppUtilities.removeLastAttribute(sAttribute) : sAttribute));
					if (orderingIDs != null) {
						short nOrderingIndex = getColumnIndex(orderingIDs);
						if (nOrderingIndex > 0) {
							e.Value.setValue(new Variant(rs.getField(nOrderingIndex - 1).getInt()));
						}
					}
				} else if (attrInfo.getPrimitiveType() == AppPrimitiveTypeEnum.ptNumber) {
					// A null number is passed to the formatter as null rather than 0.
					Double value = rs.getField(e.ColIndex-1).isNull() ? null : new Double(rs.getField(e.ColIndex-1).getDouble());
					AppFieldInfo fieldInfo = (AppFieldInfo) htExtendedDispFormats.getValue(new Integer(e.ColIndex));
					e.Value.setValue(new Variant(attrInfo.format(AppUIManager.getSession(), value, fieldInfo.getDisplayFormat(AppUIManager.getSession()))));
				} else if (attrInfo.getSystemType() == 372965380L) {
					String value = rs.getField(e.ColIndex-1).isNull() ? null : rs.getField(e.ColIndex-1).getString();
					AppFieldInfo fieldInfo = (AppFieldInfo) htExtendedDispFormats.getValue(new Integer(e.ColIndex));
					e.Value.setValue(new Variant(attrInfo.format(AppUIManager.getSession(), value, fieldInfo.getDisplayFormat(AppUIManager.getSession()))));
				}
			}
		}
	}
}
/**
 Set/Get show context menu
*/
public void setShowContextMenu(boolean show)
{
	bShowContextMenu = show;
}

public boolean getShowContextMenu()
{
	return bShowContextMenu;
}

/**
 Called before the row context menu pops up
*/
protected void onPrePostRowMenu(MouseDownEvent e) {}

/**
 * Returns the hidden sort column registered for this column, or the column itself when none
 * exists; null stays null.
 */
_JSColumn getSortColumn(_JSColumn column) {
	if (column == null)
		return null;
	_JSColumn sortColumn = (_JSColumn) htSortColumns.getValue(column.getKey());
	return sortColumn == null ? column : sortColumn;
}

/**
 * Adds up to four grouping levels, each at the next position (with two groups the new one goes to
 * 3); further calls do nothing. The grouped column is hidden unless SHOWIDINGRID is set, and the
 * group condition is pointed at it with operator 0 and value TRUE.
 */
protected void groupColumn(_JSColumn col, int order) {
	if (col == null) return;
	_JSGroups groups = this.getGroups();
	int iNumGrouped = groups.getCount();
	if (iNumGrouped < 4) {
		groups.Add(col.getIndex(), order, (short) (iNumGrouped + 1));
		col.setVisible(AppCompilerDirectives.SHOWIDINGRID);

		try {
			_JSFmtConditions fmtConditions = getFmtConditions();
			fmtConditions.setApplyGroupCondition(true);
			fmtConditions.setShowGroupConditionCount(true);
			_JSFmtCondition fmtCondition = fmtConditions.getGroupCondition();
			fmtCondition.setColIndex(col.getIndex());
			fmtCondition.setOperator(0);
			fmtCondition.setValue1(new Variant(Boolean.TRUE));
		} catch (Exception e) {
			AppLog.log(e);
		}
	}
}
/**
 * Empties the format and sort-column maps so they no longer refer to columns that
 * preLoadAutoFormat is about to remove.
 */
protected void clearPreLoadAutoFormat()
{
	htExtendedDispFormats.removeAllValues();
	htSortColumns.removeAllValues();
	htOriginalSortColumns.removeAllValues();
}
/**
 * Forces both formatting passes to run whatever the pre and post flags say, restoring each flag
 * afterwards.
 */
public final void refreshFormat() {
	boolean bOrigPre = getPreAutoFormat();
	setPreAutoFormat(true);
	this.preLoadAutoFormat();
	setPreAutoFormat(bOrigPre);
	boolean bOrigPost = getPostAutoFormat();
	setPostAutoFormat(true);
	this.postLoadAutoFormat();
	setPostAutoFormat(bOrigPost);
}

public void newItem() {
	ViewUtils.newItem(this);
}

/**
 * Accumulated incremental-search text; timerExpired empties it once the 2000 ms reset timer fires.
 */
private String searchKey = new String();

private final Timer tResetSearch = new Timer();

private final void timerExpired(Object sender, Event e) {
	tResetSearch.stop();
	searchKey = new String();
}

/**
 * Appends the key to the search text, restarts the reset timer and searches the first sort key's
 * column in that key's direction. Nothing is searched when there is no sort key or when the key
 * string is empty or "null".
 */
public final void moveToString(String s)
{
	tResetSearch.setInterval(2000);
	tResetSearch.addOnTimer(new EventHandler(this, "timerExpired"));
	tResetSearch.stop();
	tResetSearch.start();
	String sKey = searchKey;
	searchKey = sKey + s;

	if (s != null && s.length() > 0 && !s.equals("null")) {
		_JSSortKey key1 = this.getSortKeys().getItem((short) 1);
		if (key1 != null) {
				moveToString(key1.getColIndex(), searchKey, key1.getSortOrder() == 1);
		}
	}
}
/**
 * Converts a grid position into the column's index and searches ascending; invalid arguments only
 * print a debug message.
 */
public void moveToString(int colIndex, String sSearchText)
{
	if (colIndex > 0 && sSearchText != null) {
		moveToString(getColumns().ItemByPosition((short) colIndex).getIndex(), sSearchText, true);
	} else
		AppDebug.println("Error in parameter of AppGridView.moveToString");

}
/**
 * Ascending searches start at row 0 looking forward; descending ones start at getRowCount looking
 * backward with -1. Find is given mode 4 and the same text as both search values.
 */
public void moveToString(int colIndex, String sSearchText, boolean bAscending)
{
	if (colIndex > 0 && sSearchText != null) {
		int[] aStartRows = new int[] {bAscending ? 0 : this.getRowCount()};
		int[] aLookInChildren = new int[] {bAscending ? 1 : -1};
		Variant lSearchValue = new Variant(sSearchText);
		this.Find((short) colIndex, 4, lSearchValue, lSearchValue, aStartRows, aLookInChildren);
	} else
		AppDebug.println("Error in parameter of AppGridView.moveToString");

}

/**
 * Shows a progress box and pumps messages so it paints before pages print; print disposes it when
 * printing returns.
 */
private void beforePrinting(Object sender, BeforePrintingEvent e) {
	pbPrint = new AppPrintProgressBox();
	pbPrint.show();
	Application.doEvents();
}

private AppPrintProgressBox pbPrint;

/**
 * Looks up the concrete entity of one object, which can differ from the set's declared entity.
 */
private AppEntityInfo getRowEntityInfo(AppOID objectID) {
	if (oEntitySet == null)
		return null;
	AppOID oEntity = oEntitySet.getEntity(objectID);
	return AppObjectModel.getEntityInfo(oEntity);
}
/**
 * Uses the last element of the column's attribute array, returning null when the column has no
 * attributes.
 */
public final AppAttributeInfo getAttributeInfo(short iColIndex) {
	AppOID[] sAttribute = getAttribute(iColIndex);
	if (sAttribute != null && sAttribute.length > 0) {
		AppOID attributeID = sAttribute[sAttribute.length-1 ];
		if (attributeID != null)
			return AppObjectModel.getAttributeInfo(attributeID );
	}
	return null;
}

/**
 * Does nothing before creation; otherwise unbinds the grid, leaving oAdoRs null, and holds the
 * fields.
 */
public void clear()
{
	if (getCreated()) {
		setADORecordset(null);
		super.HoldFields();
	}
}

/**
 * Guard that makes a nested refresh return early instead of reloading twice.
 */
private boolean isRefreshing = false;
/**
 * True while a background reload runs; trueEntitySetEvent skips redraws meanwhile, and
 * setEntitySetAsync and findFunction reset it.
 */
private boolean isRefreshingAsync = false;

/**
 * Reloads the entity set with the view's filter and attribute selection when available, rebuilds
 * the columns, then restores the row and the previously selected ID. onBeforeRefresh runs even
 * when a refresh is already under way, and in that case the call returns right after it.
 */
public final synchronized void refresh() {
	AppOID id = getSelectedID();
	try {
		id = getSelectedID();
	} catch (Exception e) {}

	onBeforeRefresh();

	if (isRefreshing)
		return;
	isRefreshing = true;
	Cursor currCursor = AppCursor.getCurrent();
	boolean redraw = this.getRedraw();
	try {
		Cursor.WAIT.setCurrent();
		if (getCreated())
			this.setRedraw(false);
		int iRow = this.getRow();
		this.setPreAutoFormat(true);
		this.preLoadAutoFormat();

		// With a view filter, the stored where clause is merged into the filter's where clause;
		// any failure reading view info, including this grid not being an IAppDataViewer, falls
		// back to a plain entity-set refresh.
		if (oEntitySet != null) {
			try {
				IAppViewInfo viewInfo = ((IAppDataViewer)this).getViewInfo();
				if (viewInfo != null) {
					AppFilterInfo filterInfo = viewInfo.getFilterInfo();
					if (filterInfo != null) {
						AppWhere filterWhere = filterInfo.getWhere(AppUIManager.getSession());
						if (filterWhere != null)
							filterWhere.merge(oWhere);
						oEntitySet.refresh(viewInfo.toAttributeSelection(), filterWhere);
					} else {
						oEntitySet.refresh();
					}
				} else {
					oEntitySet.refresh();
				}
			} catch (Exception e) {
				oEntitySet.refresh();
			}
		}
		this.SearchNewRecords();
		this.setRow(iRow);

		if (id != null)
			moveToID(id);
	}catch(Exception e){
		AppDebug.printStackTrace(e);
	} finally {
		// Redraw state, cursor and guard are restored even after an exception, which is only
		// printed.
		this.setRedraw(redraw);
		AppCursor.setCurrent(currCursor);
		isRefreshing = false;
	}
}
protected void onBeforeRefresh() {
}

public void setEditableAttributes(AppOID[] attributeIDs) {
	if (AppCompilerDirectives.DEBUG)
		editableAttributes = attributeIDs;
}

public AppOID getFilteredAttributeID() {
	 return filteredAttributeID;
}

private void rowColChange(Object sender, RowColChangeEvent e) {
	this.onSelectedIdChanged(e);
}

/**
 * Reads the current row's ID column and converts it through the AppOID data type; returns null
 * before creation, on group rows or on any failure, so null always means no usable selection.
 */
public final AppOID getSelectedID()
{
	try {
		if (!getCreated())
			return null;
		if (IsGroupItem(getRow()))
		   return null;

		Object value = Value.toObject(this.getValue((short) nGridOIDColumnIndex));
		return (AppOID) AppDataTypes.get(classAppOID != null ? classAppOID : (classAppOID = classForName("com.hp.ifc.types.AppOID")))
				.toObject(AppUIManager.getSession(), value);
	} catch (Throwable e) {
		return null;
	}
}

/**
 * Builds a drag and clipboard object holding the grid's clip text as plain, Unicode and rich text,
 * plus an AppDataObject with the entity set and selected IDs. Returns null with no selection, or
 * when reading the clip text fails after a message box and a garbage collection.
 */
public DataObject getSelectedDataObject() {
	AppOID[] items = getItems(2);
	if (items != null) {
		DataObject dataObject = new DataObject();

		String sData = "";
		try {
			sData = this.GetClipString(true,null, null);
		} catch (Throwable e) {
			AppUIManager.showMessageBox(281478412304465L,
				"Error while reading records into memory");
			sData = "";
			System.gc();
			Runtime.getRuntime().gc();
			return null;
		}
		dataObject.setData("Text", sData);
		dataObject.setData("UnicodeText", sData);
		dataObject.setData("WFCPersistentObject", new AppDataObject(getEntitySet(), items));
		dataObject.setData("Rich Text Format", sData);
		return dataObject;
	}
	return null;
}
/**
 * Converts the mouse position to client pixels and then to twips, e.g. at 15 twips per pixel, (10,
 * 4) becomes (150, 60).
 */
public final int getHitTest() {
	Point pt = Control.getMousePosition();
	Point pt2 = this.pointToClient(pt);
	return this.HitTest(pt2.x*nTwipsByPixel, pt2.y*nTwipsByPixel);
}

/*
* Refreshes the entity set on a background thread
*/
public synchronized void refreshAsync() {
	// All under sync: any running background refresh is stopped and a new thread for findFunction
	// is created at one priority below the caller's.
	synchronized (sync) {
		if (activeFindThread != null) {
			activeFindThread.stop();
			activeFindThread = null;
		}
		int priority = Thread.currentThread().getPriority() - 1;
		activeFindThread = Application.createThread(new MethodInvoker(this, "findFunction"));
		activeFindThread.setPriority(priority);

	}
}
/**
 * Delegate bound by name to a method taking one IAppEntitySet; findFunction uses it to run
 * setEntitySetAsync on the control's thread.
 */
private final static class SetEntitySetDelegate extends Delegate {
	public void invoke(IAppEntitySet entitySet) {
		invokeHelper(new Object[] {entitySet});
	}
	public SetEntitySetDelegate(Object instance, String name) {
		super(instance, name, "(Lcom/hp/ifc/wf/IAppEntitySet;)V");
	}
}

/**
 * Matches trueEntitySetEvent's signature with the event type boxed as Integer, which is why that
 * method takes an Integer.
 */
public static final class EntitySetEventDelegate extends Delegate {
	public void invoke(IAppEntitySet entitySet, Integer eventType, Object info) {
		invokeHelper(new Object[] {entitySet, eventType, info});
	}
	public EntitySetEventDelegate(Object instance, String name) {
		super(instance, name, "(Lcom/hp/ifc/wf/IAppEntitySet;Ljava/lang/Integer;Ljava/lang/Object;)V");
	}
}
/**
 * Runs on the control's thread after a background reload: reinstalls the entity set with redraw
 * off, restores the row and selected ID, and clears isRefreshingAsync in finally.
 */
private synchronized void setEntitySetAsync(IAppEntitySet entitySet) {
	Cursor currCursor = AppCursor.getCurrent();
	boolean redraw = this.getRedraw();
	try {
		Cursor.WAIT.setCurrent();
		if (getCreated())
			this.setRedraw(false);
		int iRow = this.getRow();

		AppOID id = getSelectedID();
		this.setEntitySet(entitySet);

		this.setRow(iRow);

		if (id != null)
			moveToID(id);
	} finally {
		this.setRedraw(redraw);
		AppCursor.setCurrent(currCursor);
		isRefreshingAsync = false;
	}
}
public void moveFirst() {
	 super.MoveFirst();
}

/**
 * For each column whose last attribute is an ordered code, looks up the code for the current row's
 * ID and writes its ordering number into the matching ordering column's field, keeping ordering
 * values in step after a row update.
 */
private void refreshRowData() {
	short nColCount = getColumns().getCount();
	Recordset rs = oAdoRs;

	for(short i = 1; i <= nColCount; i++) {
		AppOID[] sAttribute = getAttribute(i);

		if (sAttribute != null && sAttribute.length > 0) {
			AppAttributeInfo attrInfo = AppObjectModel.getAttributeInfo(sAttribute[sAttribute.length-1]);
			if (AppCodes.isOrderedCode(attrInfo)) {
				short nOrderingIndex = getColumnIndex(AppUtilities.addOrderingAttribute(sAttribute));
				if (nOrderingIndex > 0) {
					// Column i reads field i-1, the zero-based field of the one-based column.
					long objectID = rs.getField(i-1).getLong();
					AppCodes.Code code = AppCodes.getCode(AppUIManager.getSession(), attrInfo, new AppOID(objectID));
					if (code != null)
						rs.getField(nOrderingIndex-1).setInt(code.getOrdering());
				}
			}
		}
	}
}

/**
 * Cleared while beforeColUpdate writes a value; validation runs only while it is true.
 */
private boolean bValidate = true;

/**
 * Handles command-bar events of type 5 that no one has handled yet, marking them handled and
 * dispatching by tool index; unknown tools, and move up or down on unordered entities, are set
 * back to unhandled so other listeners can act.
 */
public void execute(Object source, CommandBarEvent e)
{
	Cursor currCursor = AppCursor.getCurrent();
	Cursor.WAIT.setCurrent();

	try {
		if(e.handled || e.eventType != 5) {
		} else {
			e.handled = true;
			// showAll is true for events from this grid's own context menu; from elsewhere, the
			// open tools stay unhandled when the role shows the entity in the console.
			boolean showAll = source.equals(getContextMenuEx());
			switch(e.toolIndex) {
				case /*EDIT*/1: // fall thru
				case 12: {
					if (!showAll && AppUIManager.getSession().getRoleInfo().isShowInConsole(getEntityInfo())) {
						e.handled = false;
						break;
					}
					this.openItems(2);
					break;
				}
				case /*DELETE*/26: {
					this.removeItems(2);
					break;
				}
				case /*GROUP_BY_BOX*/30: {
					this.setGroupByBoxVisible(e.tool.getState() == 1);
					break;
				}
				case /*COLLAPSEALL*/42: {
					this.CollapseAll();
					break;
				}
				case /*EXPANDALL*/43: {
					this.ExpandAll();
					break;
				}
				case /*MULTIUPDATE*/48: {
					openMultipleUpdate(2);
					break;
				}
				case /*PRINTPREVIEW*/ 15: {
					preview();
					break;
				}
				case /*PRINT*/5: {
					this.print(true);
					break;
				}
				case /*REFRESH*/60: {
					refresh();
					break;
				}
				case /*NEWITEM*/61: {
					this.newItem();
					break;
				}
				case 21: {
					this.editCopy();
					break;
				}
				case /*EDIT_PASTE*/22: {
					this.editPaste();
					break;
				}
				case 92: /*MOVEUP*/ {
					if (getEntityInfo().isOrdered())
						moveUp();
					else
					  e.handled = false;
					break;
				}
				case 93: /*MOVEDOWN*/ {
					if (getEntityInfo().isOrdered())
						moveDown();
					else
					  e.handled = false;
					break;
				}
				case 99: {
					AppPrintUtilities.executeFileReportStyle(this, e, true);
					break;
				}
				default: {
					e.handled = false;
					break;
				}
			} // end of CTRL ID switch
		}
	} catch (Throwable t) {
		AppUIManager.showErrorBox(t);
	} finally {
		// Restores the cursor captured before the wait cursor was set.
		currCursor.setCurrent();
	}
}

public Object getFilteredAttributeValue() {
	return filteredAttributeValue;
}

public void editPaste()
{
	ViewUtils.editPaste(this);
}

public final void setOpenOnKeyEnter(boolean openOnEnterKey) {
	 bOpenOnEnterKey = openOnEnterKey;
}

public final boolean getOpenOnKeyEnter() {
	 return bOpenOnEnterKey;
}

/**
 Called when the selected row changes.
*/
protected void onSelectedIdChanged(Event e)
{
	Delegate onSelectedIdChanged = getEventHandler(EVENT_SELECTED_ID_CHANGED);
	if(onSelectedIdChanged != null)
		((EventHandler)onSelectedIdChanged).invoke(this, e);
}

public boolean getEnablePrintPreview() {
	return true;
}
/**
 * Resolves a class by name and turns a missing class into NoClassDefFoundError, so the static
 * class caches can be filled inline.
 */
private static Class classForName(String className) {
try {
	return (Class) Class.forName(className);
} catch (ClassNotFoundException e) {
	throw new NoClassDefFoundError(e.getMessage());
}
}
private static Class classAppSelectionStyleEnum;
private static Class     classAppOID;
private static Class classAppDate;

private static Class classAppTime;
private static Class classAppDateTime;
private static Class classAppDuration;
private static Class classAppTimeOfWeek;
private static Class classAppGender;

/*
* Runs on the background thread started by refreshAsync
*/
private void findFunction() {
	// Holds sync while reloading, so refreshAsync waits instead of replacing the thread
	// mid-reload; the reloaded set is then posted to setEntitySetAsync on the control's thread.
	try {
		if (Thread.currentThread().isAlive()) {
			synchronized (sync) {
				isRefreshingAsync = true;
				oEntitySet.refresh();
				invokeAsync(new SetEntitySetDelegate(this, "setEntitySetAsync"), new Object[] {oEntitySet});
			}
		}
	} finally {
		// Always clears the thread reference and the async flag, even when the reload throws.
		if (Thread.currentThread().isAlive()) {
			synchronized (sync) {
				activeFindThread = null;
				isRefreshingAsync = false;
			}
		}
	}
}

/**
 * Button 2 with the context menu enabled builds the menu on first use, hooks execute to it and
 * adds it as a child before showing it; the wait cursor covers only the build.
 */
private void mouseDown(Object sender, MouseDownEvent e) {
	if (e.Button[0] == 2 && bShowContextMenu) {
		 if (cbContextMenu == null) {
			 Cursor currCursor = AppCursor.getCurrent();
			 try {
				Cursor.WAIT.setCurrent();
		  	 cbContextMenu = createContextMenu();

			  if (cbContextMenu != null) {
					cbContextMenu.addOnExecute(new CommandBarEventHandler(this, "execute"));
					this.add(cbContextMenu);
			   }
			 } finally {
				 AppCursor.setCurrent(currCursor);
			 }
	   }

		onContextMenu(e);
	}
}
/**
 * The progress, page and start-of-print handlers are attached only for this print call and removed
 * afterwards, and the progress box from beforePrinting is then disposed.
 */
public void print(boolean showDialog)
{
	PrintingProgressHandler onPrintingProgress = new PrintingProgressHandler( this, "printProgress");
	BeforePrintPageHandler onBeforePrintPage = new BeforePrintPageHandler( this, "beforePrintPage");
	BeforePrintingHandler onBeforePrinting = new BeforePrintingHandler( this, "beforePrinting");

	this.addOnPrintingProgress(onPrintingProgress);
	this.addOnBeforePrintPage(onBeforePrintPage);
	this.addOnBeforePrinting(onBeforePrinting);

	ViewUtils.print(this, showDialog);

	this.removeOnPrintingProgress(onPrintingProgress);
	this.removeOnBeforePrintPage(onBeforePrintPage);
	this.removeOnBeforePrinting(onBeforePrinting);
	if (pbPrint != null) {
		pbPrint.dispose();
		pbPrint = null;
	}
}
public void removeOnItemSelected(EventHandler e) {
	super.removeEventHandler(EVENT_ITEM_SELECTED, e);
}
/**
 * Moves to each ID in turn and records the row reached, then selects all recorded rows; when
 * moveToID finds nothing the row stays where it was and is recorded anyway.
 */
public void setSelectedItems(AppOID[] itemIDs) {
	if (itemIDs != null) {
		Vector rowSelect = new Vector();
		for(int i = 0; i < itemIDs.length; i++) {
			moveToID(itemIDs[i]);
			rowSelect.addElement(new Integer(this.getRow()));
		}

		for(int i = 0; i < rowSelect.size(); i++) {
			this.setRowSelected(((Integer) rowSelect.elementAt(i)).intValue(), true);
		}
	}
}

public void removeItems(int removeStrategy)
{
	ViewUtils.removeItems(this, removeStrategy, true);
}

/**
 * Configures one column from its field info: visibility, caption, width, alignment, sort type and
 * value lists, picking a branch by primitive type, system type, type class, attribute ID and
 * display format, and spotting the object-ID column. A failure is shown in an error box and leaves
 * the column partly formatted.
 */
protected final void formatColumn(_JSColumn col, String sCaption, AppEntityInfo pEntityInfo, AppFieldInfo fieldInfo, int iViewRecordsetIndex, AppAttributeSelection attrSelection)
{
	try {
		AppAttributeInfo attrInfo = fieldInfo.getAttributeInfo();
		boolean isOrderedCodeText = AppCodes.isOrderedCodeText(fieldInfo);
		// For ordered code text, the system type and code entity come from
		// getAttributeInfoOrderedCodeText, while visibility, caption and type class still use the
		// column's own attribute.
		AppAttributeInfo localAttrInfo = isOrderedCodeText ? fieldInfo.getAttributeInfoOrderedCodeText() : attrInfo;
		long systemType = isOrderedCodeText ? localAttrInfo.getSystemType() : attrInfo.getSystemType();
		Class clsType = attrInfo.getTypeClass();
		final int displayFormat = fieldInfo.getDisplayFormat(AppUIManager.getSession());

		// Recordset index 0 starts a formatting pass, so the search for the ID column starts over.
		if (iViewRecordsetIndex == 0)
			nRecordsetOIDColumnIndex = -1;

		// A column is suppressed when its first attribute equals the attribute given to
		// setSuppressAttribute.
		boolean isSuppressed = (getSuppressAttribute() != null) && (fieldInfo.getAttribute() != null) &&
								(fieldInfo.getAttribute().length > 0) && getSuppressAttribute().equals(fieldInfo.getAttribute()[0]);
		boolean visible = fieldInfo.getVisible(AppUIManager.getSession().getRoleInfo(), pEntityInfo) && attrInfo.getVisible() && !isSuppressed;

		col.setVisible(visible | AppCompilerDirectives.SHOWIDINGRID); // set all IDs to visible for debugging

		String columnCaption = sCaption == null ? attrInfo.getText() : sCaption;
		columnCaption = AppUtilities.toCaptionWithoutAmpersand(columnCaption);
		col.setCaption(columnCaption);

		if (visible) {
			col.setHeaderToolTip(AppUIManager.getLabelText(1000049L) + ": " + columnCaption);
			// A negative width means automatic: the larger of the attribute's max length and the
			// caption length, capped at 25, times 100; e.g. max length 40 gives 2500, and a
			// 6-character caption with max length 4 gives 600.
			if (fieldInfo.getWidth() < 0) {
				int maxLength = attrInfo.getMaxLength();
				int textLength = col.getCaption().length();

				if (maxLength < textLength)
					maxLength = textLength;
				if (maxLength > 25)
					maxLength = 25;
				col.setWidth(maxLength * 100);
			} else
				col.setWidth(fieldInfo.getWidth());
			col.setTextAlignment(fieldInfo.getAlignment());
			col.setHeaderAlignment(fieldInfo.getAlignment());
			// Visible date columns register for time-zone changes so timeZoneChanged reloads them.
			if (attrInfo.getPrimitiveType() == AppPrimitiveTypeEnum.ptDate) {
				AppTimeZone.addListener(this);
			}
		}

		if (attrInfo.getPrimitiveType() == AppPrimitiveTypeEnum.ptNumber) {
			addExtendedFormatSupport(col, fieldInfo);
			col.setSortType(2);
		} else if (attrInfo.getPrimitiveType() == AppPrimitiveTypeEnum.ptDate) {
			addExtendedFormatSupport(col, fieldInfo);
			if (clsType.equals(classAppDate != null ? classAppDate : (classAppDate = classForName("com.hp.ifc.types.AppDate"))))
				col.setSortType(3);
			else if (clsType.equals(classAppTime != null ? classAppTime : (classAppTime = classForName("com.hp.ifc.types.AppTime"))))
				col.setSortType(5);
			else if (clsType.equals(classAppDateTime != null ? classAppDateTime : (classAppDateTime = classForName("com.hp.ifc.types.AppDateTime"))))
				col.setSortType(4);
			else
				col.setSortType(1);
		}
		// The first single-attribute column of system type 372965381 becomes the ID column; the
		// check on nRecordsetOIDColumnIndex keeps only the first one per pass.
		if (systemType == 372965381L && (fieldInfo.getAttribute() != null) && fieldInfo.getAttribute().length == 1 && nRecordsetOIDColumnIndex < 0) {
			nGridOIDColumnIndex = col.getIndex();
			nRecordsetOIDColumnIndex = iViewRecordsetIndex;
		} else {
			// Columns that reach this branch are not the ID column; system type 372965380 gets its
			// text from fetchDataEvent.
			if (systemType == 372965380) {
				addExtendedFormatSupport(col, fieldInfo);
			} else if (systemType == 157308L) {
				// System type 157308 lists the entity and all its descendants, each with its icon;
				// the entity is the one reached by the second-to-last attribute, or the grid's
				// entity for a single attribute.
				col.setHasValueList(true);
				col.getValueList().Clear();
				col.setEditType(3); // put this before adding to the value list
				AppOID[] attribute = fieldInfo.getAttribute();
				AppEntityInfo entity1 = attribute.length > 1 ?
															  AppObjectModel.getAttributeInfo(attribute[attribute.length - 2]).getEntityToInfo() :
															  pEntityInfo;
				AppEntityInfo[] entityArray = entity1.getChildrenRecursive(true);

				boolean found = false;

				for(int i = 0; i < entityArray.length; i++) {
					short nImageIndex = addGridImage(entityArray[i].getIconName());
					if (nImageIndex > 0)
						found = true;

					col.getValueList().Add(new Variant(entityArray[i].getID()), entityArray[i].getText(), nImageIndex);
				}

				formatIconColumn(col, displayFormat, "InstanceOf", found);
			} else if (systemType == 372965385L) {
				// System type 372965385 shows per-row icons from fetchIconName when pictures are
				// enabled, otherwise plain text.
				col.setCaption(AppUtilities.toCaptionWithoutAmpersand(attrInfo.getText()));
				if (ViewUtils.getShowPicturesInViews()) {
					col.setColumnType(2);
					if (hFetchIcon == null) {
						hFetchIcon = new FetchIconHandler(this, "fetchIconName");
						this.addOnFetchIcon(hFetchIcon);
					}
					col.setFetchIcon(true);
				} else
					col.setColumnType(0);
			} else if (systemType == 372965377) {
				// For code entities the value list is loaded from the code table; each value is
				// the code's ordering number when ordering is usable, else its primary key, which
				// is why fetchDataEvent feeds such columns from the ordering column.
				AppEntityInfo codeEntityInfo = (isOrderedCodeText ? localAttrInfo : attrInfo).getEntityToInfo();
				if (codeEntityInfo.isCode()) {
					col.setHasValueList(true);
					_JSValueList list = col.getValueList();
					list.Clear();

					AppOID orderingID = codeEntityInfo.getOrderingAttributeID();

					AppOID[] orderingIDs = orderingID == null ? null : AppUtilities.addOrderingAttribute((isOrderedCodeText ? AppUtilities.removeLastAttribute(fieldInfo.getAttribute()) : fieldInfo.getAttribute()));
					int iOrderingIDIndex = orderingIDs == null ? -1 : attrSelection.indexOf(orderingIDs);
					boolean useOrdering = orderingID != null && // Only use ordering if it is defined
										   !codeEntityInfo.isAbstract() && // and the code entity is not abstract
										   fieldInfo.getDisplayFormat(AppUIManager.getSession()) != 2001 &&
										   iOrderingIDIndex >= 0; // and the ordering attribute is actually contained in the grid

					AppAttributeSelection codeAttrSelection = new AppAttributeSelection();
					codeAttrSelection.putValue(codeEntityInfo.getPrimaryKeyID());
					codeAttrSelection.putValue(codeEntityInfo.getDefaultShowAttributeID());
					codeAttrSelection.putValue(codeEntityInfo.getIconAttributeID());
					if (useOrdering)
						codeAttrSelection.putValue(orderingID);

					AppRecordset codes = AppUIManager.getSession().getEntityHome(codeEntityInfo.getID()).load(codeAttrSelection, new AppWhere());
					AppField[] fields = codes.getFields();
					// Field positions follow the order of putValue calls above: key, description,
					// icon, then ordering.
					AppField fPrimaryKey  = fields[0];
					AppField fDescription = fields[1];
					AppField fIcon        = fields[2];
					AppField fOrdering    = null;

					if (useOrdering)
						fOrdering = fields[3];

					boolean found = false;

					if (codes.getRecordCount() > 0) {
						codes.moveFirst();
						while(!codes.getEOF()) {
							// Codes with empty descriptions are not listed; a value already in the
							// list throws, and that code is logged and skipped.
							if (fDescription.getString() != null && fDescription.getString().length() > 0) {
								Variant variant =
									 new Variant(
										 useOrdering ? fOrdering.getInt() : fPrimaryKey.getLong()
								);
								try {
									short nImageIndex = addGridImage(fIcon.getString());
									list.Add(variant, fDescription.getString(), nImageIndex);

									if (nImageIndex > 0)
										found = true;
								} catch(RuntimeException e) {
									// Duplicate lookup code
									AppDebug.println("Duplicate value. Field: " + col.getCaption() + ", Text: " + fDescription.getString() + ", Value: " + Value.toLong(variant));
								}
							}
							codes.moveNext();
						}
					}

					formatIconColumn(col, displayFormat, codeEntityInfo.getIconName(), found);
					// Ordered code columns sort numerically and get fetch-data support, so their
					// displayed values come from the ordering column.
					if (useOrdering) {
						col.setSortType(2);
						addExtendedFormatSupport(col, fieldInfo);
					}
				}
			} else if (Utils.equals(clsType, classAppDuration != null ? classAppDuration : (classAppDuration = classForName("com.hp.ifc.types.AppDuration"))) ||
								Utils.equals(clsType, classAppTimeOfWeek != null ? classAppTimeOfWeek : (classAppTimeOfWeek = classForName("com.hp.ifc.types.AppTimeOfWeek")))) {
				addExtendedFormatSupport(col, fieldInfo);
				col.setSortType(1);
			} else if (Utils.equals(clsType, classAppGender != null ? classAppGender : (classAppGender = classForName("com.hp.ifc.types.AppGender")))) {
				col.setHasValueList(true);
				col.setEditType(3); // put this before adding to the value list
				_JSValueList valueList = col.getValueList();
				valueList.Clear();
				// The value list holds 0 and 1, each with the attribute's own formatted text.
				String text = attrInfo.format(AppUIManager.getSession(), new AppOID(0));
				valueList.Add(new Variant(0), text, (short) 0);
				text = attrInfo.format(AppUIManager.getSession(), new AppOID(1));
				valueList.Add(new Variant(1), text, (short) 1);
			} else if (attrInfo.getID().longValue() == 899743748) {
				// Attribute 899743748 becomes a fixed 200-wide, non-sizable icon column whose
				// single value 1 shows the attachment image; the header icon is set to the image
				// count, i.e. the last image in the list.
				col.setHasValueList(true);
				_JSValueList list = col.getValueList();
				list.Clear();
				list.Add(new Variant(1), "Yes", addGridImage("Attachment"));
				col.setColumnType(1);

				col.setHeaderIcon(getGridImages().getCount());
				col.setWidth(200);
				col.setAllowSizing(false);
			} else if (displayFormat == 3001) {
				// Display format 3001 hides the column unless SHOWIDINGRID is set; 1001 to 1003
				// pick two-state text formats and 1004 sets column type 3.
				col.setVisible(AppCompilerDirectives.SHOWIDINGRID);
			} else if (displayFormat == 1001) {
				col.setFormat("Yes/No");
			} else if (displayFormat == 1002) {
				col.setFormat("True/False");
			} else if (displayFormat == 1003) {
				col.setFormat("On/Off");
			} else if (displayFormat == 1004) {
				col.setColumnType(3);
			}
		}
	} catch (Throwable t) {
		AppUIManager.showErrorBox(t, null);
	}
}
/**
 * Plain text is forced when no entry has an image or pictures are off; format 2001 gives a fixed
 * 300-wide icon column with a header icon, and any other format column type 2.
 */
private void formatIconColumn(_JSColumn col, int displayFormat, String sIconName, boolean isUsed) {
	if (!isUsed || !ViewUtils.getShowPicturesInViews()) // If images turned off, force plain text
		displayFormat = 1;
	switch (displayFormat) {
		case 1: {
			col.setColumnType(0);
			break;
		}
		case 2001: {
			col.setColumnType(1);
			col.setHeaderIcon(addGridImage(sIconName));
			col.setAllowSizing(false);
			col.setWidth(300);
			break;
		}
		default: {
			col.setColumnType(2);
			break;
		}
	}
	col.setCardIcon(true);
}
public void setDoubleClick(boolean doubleClick) {
	bEnableDoubleClick = doubleClick;
}

/**
 Handler for IAppEntitySet events. Events raised on the creator
 thread are processed directly, others are passed to the
 control's UI thread.
 @param entitySet IAppEntitySet
 @param eventType int
 @param otherInfo Object
*/

public void entitySetEvent(IAppEntitySet entitySet, int eventType, Object otherInfo) {
	// Events from the creator thread run inline; any other thread posts them, so grid calls happen
	// on the control's thread.
	if (Thread.currentThread().equals(creatorThread))
		trueEntitySetEvent(entitySet, new Integer(eventType), otherInfo);
	else
		handleEventAsync(entitySet, eventType, otherInfo);
}
/**
 Forwards the event to trueEntitySetEvent on the control's UI thread.
*/
public void handleEventAsync(IAppEntitySet entitySet, int eventType, Object otherInfo)
{
	// The event type is boxed to match EntitySetEventDelegate's signature.
	this.invokeAsync(new EntitySetEventDelegate(this, "trueEntitySetEvent"),
		new Object[]{entitySet, new Integer(eventType), otherInfo});
}

/**
 * Row type 1 captions get the group's record count and a lowercase label appended, e.g. caption, "
 * - ", 12, a space, then the label.
 */
protected void onRowFormat(RowFormatEvent e)
{
	 _JSRowData rData = e.RowBuffer[0];

	 switch(rData.getRowType()) {
	 case 1: {
		  // append the record count to the group caption
		  StringBuffer buf = new StringBuffer(rData.getGroupCaption());
		  buf.append(" - ");
		  buf.append(rData.getRecordCount());
		  buf.append(" ");
		  buf.append(AppUIManager.getLabelText(350522L).toLowerCase());

		  rData.setGroupCaption(buf.toString());
	 }
	 }
}
/**
 * Multi-select counts the selected-items collection; single select returns 1 or 0 depending on
 * whether the current row is selected.
 */
public final int getSelectionCount() {
	 if (getMultiSelect()) {
		  _JSSelectedItems items = getSelectedItems();
		  return items.getCount();
	 } else {
		  if (getRowSelected(getRow()))
				return 1;
		  else
				return 0;
	 }
}

/**
 * Returns the selected row's concrete entity, but when several rows of an abstract set are
 * selected and they belong to different entities it returns the set's entity. With no selection it
 * returns the set's entity, and with no set null.
 */
public AppEntityInfo getEntityInfo() {
	if (oEntitySet != null) {
		if (getSelectedID() != null) {
			AppOID[] items = getItems(2);
			if (items != null && items.length > 1 && oEntitySet.getEntityInfo().isAbstract()) {
				long nEntityID = 0;
				for(int n = 0; n < items.length; n++) {
					// nEntityID 0 marks that no entity has been seen yet; the first mismatch
					// returns at once.
					if (nEntityID != 0 && oEntitySet.getEntity(items[n]).longValue() != nEntityID)
						return oEntitySet.getEntityInfo();
					else
						nEntityID = oEntitySet.getEntity(items[n]).longValue();
				}
			}
			return AppObjectModel.getEntityInfo(oEntitySet.getEntity(getSelectedID()));
		} else
			return oEntitySet.getEntityInfo();
	}
	return null;
}
/**
 * The style sheet path is the view folder plus the shared name plus ".xsl", or null when none is
 * set; the header centre text is the view name for data viewers with view info, else the entity's
 * text.
 */
public AppPrintInfo createPrintInfo()
{
	AppPrintInfo pInfo = new AppPrintInfo();
	String sStyleSheet = getCurrentStyleSheet();
	sStyleSheet = sStyleSheet == null ? null : this.getStyleSheetFolder() + sStyleSheet + ".xsl";
	pInfo.setStyleSheet(sStyleSheet);
	String sName;
	if(this instanceof IAppDataViewer && ((IAppDataViewer)this).getViewInfo() != null)
		sName = ((IAppDataViewer)this).getViewInfo().toString();
	else
		sName = getEntityInfo() != null ? getEntityInfo().getText() : "";
	pInfo.getHeader().setCenterText(sName);
	return pInfo;
}
/**
 * Enables tool 61 only for writable grids on concrete entities whose home allows insert, and never
 * for entity 102 unless the user is an application designer; it also sets the icon and a
 * capitalised title. The caller's redraw state is restored.
 */
protected void setContextMenuNewEntity(AppCommandBar cb, String category) {
	boolean b = ((SSActiveToolBars)cb).getRedraw();
	((SSActiveToolBars)cb).setRedraw(false);
	ISSTool tool = cb.getTool(/*NEWITEM*/61);
	if (getEntityInfo() != null) {

		tool.setEnabled(getEntityInfo().getID().equals(102L) && !AppRoleInfo.isApplicationDesigner() ? false : !bReadOnly && !getEntityInfo().isAbstract() && AppUIManager.getSession().getEntityHome(getEntityInfo().getID()).insertAllowed());
		AppCommandBar.setIcon(tool, getEntityInfo().getIconName());
		String sTitle = AppUtilities.capitalizeAllWords(AppUIManager.getLabelText(2246L) + " " + getEntityInfo().getText());
		tool.ChangeAll(4, new Variant(sTitle));
	}
	((SSActiveToolBars)cb).setRedraw(b);
}
public void moveNext() {
	 super.MoveNext();
}
/** Creates the context command bar; a subclass returns null for a grid without one. */
protected AppCommandBar createContextMenu() {
	return new AppCommandBar("Sys");
}
public final AppCommandBar getContextMenuEx() {
	 return cbContextMenu;
}
/**
 * Without an entity set the grid is cleared and the columns rebuilt; otherwise the fields are
 * held, the recordset rebound and sorts re-applied only in data mode 1, and the previous selection
 * restored. Redraw is restored in finally.
 */
public void refreshData() {
	boolean bRedrawOld = getCreated() ? this.getRedraw() : false;

	try {
		if (getCreated())
			this.setRedraw(false);
		if (oEntitySet == null) {
			this.ClearFields();
			this.setPreAutoFormat(true);
			this.preLoadAutoFormat();
		} else {
			AppOID id = getSelectedID();
			this.HoldFields();

			if (this.getDataMode() == 1) {
				__setADORecordset(oAdoRs);
				if (bPostAutoFormat)
					this.postLoadAutoFormat();

				this.SearchNewRecords();
			}

			if (id != null)
				moveToID(id);
		}
	} finally {
		if (getCreated())
			this.setRedraw(bRedrawOld);
	}
}
/**
 * Makes the first column the ascending primary sort key, sorting and moving to the first row only
 * when it is not, then searches that column for the text.
 */
public void moveTo(String text) {
	_JSSortKey key = this.getSortKeys().getItem((short) 1);
	_JSColumn column = this.getColumns().ItemByPosition((short) 1);
	if (column != null && (key == null ||
								 key.getColIndex() != column.getIndex() ||
								 key.getSortOrder() != 1)
	) {
		sortColumn(column, 1);
		moveFirst();
	}
	moveToString(1, text);
}
/**
 * Scans upward for the nearest row with a positive row index and returns its ID only when it
 * belongs to the same entity as the selected row; otherwise, or on any error, returns null. The
 * scan moves the recordset's bookmark.
 */
public AppOID getPreviousID()
{
	try {
		IAppEntitySet entitySet = getEntitySet();
		AppOID parent = entitySet.getEntity(getSelectedID());// the parent id is the common id

		int nRow = this.getRow();
		Field field = ((Recordset) oAdoRs).getField(nGridOIDColumnIndex-1);
		AppOID pid, myID;
		for(int nRowToMove = nRow-1; nRowToMove >= 1; nRowToMove--) {
			int rowIndex = this.RowIndex(nRowToMove);
			if (rowIndex > 0) {
				((Recordset) oAdoRs).setBookmark(getRowBookmark(rowIndex));
				myID = new AppOID(field.getLong());
				pid = entitySet.getEntity(myID);
				if (!Utils.equals(parent, pid))
					return null;

				return myID;
			}
		}

		return null;
	} catch (Throwable t) {
		return null;
	}
}
public final void setPostAutoFormat(boolean postFormat) {
	bPostAutoFormat = postFormat;
}
public final boolean getPostAutoFormat() {
	return bPostAutoFormat;
}
/**
 * Same as getPreviousID but scans downward to getRowCount; moveDown uses it.
 */
public final AppOID getNextID()
{
	try {
		IAppEntitySet entitySet = getEntitySet();

		AppOID parent = entitySet.getEntity(getSelectedID());// the parent id is the common id

		int nRow = this.getRow();
		int rowCount = this.getRowCount();
		Field field = ((Recordset) oAdoRs).getField(nGridOIDColumnIndex-1);
		AppOID pid, myID;
		for(int nRowToMove = nRow+1; nRowToMove <= rowCount; nRowToMove++) {
			int rowIndex = this.RowIndex(nRowToMove);
			if (rowIndex > 0) {
				((Recordset) oAdoRs).setBookmark(getRowBookmark(rowIndex));
				myID = new AppOID(field.getLong());
				pid = entitySet.getEntity(myID);
				if (!Utils.equals(parent, pid))
					return null;

				return myID;
			}
		}

		return null;
	} catch (Throwable t) {
		return null;
	}
}
private void rowFormat(Object sender, RowFormatEvent e) {
	this.onRowFormat(e);
}
public void removeOnSelectedIdChanged(EventHandler e) {
	super.removeEventHandler(EVENT_SELECTED_ID_CHANGED, e);
}
/**
 * Turns sSortedColumns into ascending sort keys, skipping positions at or beyond the column count
 * (with 5 columns, position 5 is skipped), re-applies the sort when any key was added and selects
 * row 1.
 */
protected void postLoadAutoFormat() {
	if (!getCreated() || !bPostAutoFormat)
		return;
	if (sSortedColumns == null)
		return;

	_JSSortKeys sortKeys = this.getSortKeys();
	short nColCount = this.getColumns().getCount();
	sortKeys.Clear();
	for(int i = 0; i < sSortedColumns.length; i++) {
		short nPosition = (short) sSortedColumns[i];
		if (nPosition < nColCount)
			addSortColumn(this.getColumns().ItemByPosition(nPosition), 1, nPosition);
	}
	if (sortKeys.getCount() > 0)
		this.RefreshSort();
	this.setRow(1);
}

/**
 * For system type 372965385 columns, reads the row's string value as an icon file name and returns
 * its image index, loading the image on first use.
 */
private void fetchIconName(Object sender, FetchIconEvent e) {
	AppOID[] sAttribute = getAttribute(e.ColIndex);
	if (sAttribute != null && sAttribute.length > 0 && AppObjectModel.getAttributeInfo(sAttribute[sAttribute.length - 1]).getSystemType() == 372965385) {
		((Recordset) oAdoRs).setBookmark(e.RowBookmark);

		String strValue = ((Recordset) oAdoRs).getField(e.ColIndex-1).getString();

		if (strValue != null)
				e.IconIndex.setValue(addGridImage(strValue));
	}
}

private void OLEStartDrag(Object sender, OLEStartDragEvent e) {}

/**
 * A drag with button 1 expands the selection and starts drag-and-drop with effect 3 using
 * getSelectedDataObject; nothing happens when that returns null.
 */
private void rowDrag(Object sender, RowDragEvent e) {
	if (e.Button == 1) {
		this.ExpandSelection();
		DataObject selectedDataObject = getSelectedDataObject();
		if (selectedDataObject != null)
			this.doDragDrop(selectedDataObject, 3);
	}
}

private void OLECompleteDrag(Object sender, OLECompleteDragEvent e) {}

/**
 * Does nothing when the ID is already selected; otherwise looks it up with a recordset find on the
 * ID column's data field, falling back to a field-by-field scan, and moves the grid to the
 * bookmark found. All failures are swallowed.
 */
public final void moveToID(AppOID objectID) {
	try {
		_JSColumn oidColumn = this.getColumns().getItem(new Variant(nGridOIDColumnIndex));
		Recordset rs = oAdoRs;
		Field field = rs.getField(nRecordsetOIDColumnIndex);
		long nID = objectID.longValue();
		if (rs.getRecordCount() > 0) {
			AppOID selectedID = getSelectedID();
			if (selectedID == null || selectedID.longValue() != nID) {
				rs.moveFirst();
				try {
					rs.find(oidColumn.getDataField() + " = " + objectID);
				} catch (Exception e) {
					while (!rs.getEOF() && field.getLong() != nID)
						rs.moveNext();
				}
				// When not found, recordsets under 10 rows are scanned through the grid's own
				// rows; larger ones leave the position unchanged.
				if (rs.getEOF()) {
					// small recordsets are searched row by row in the grid
					if (rs.getRecordCount() < 10) {
						int rowCount = this.getRowCount();
						this.MoveFirst();
						for (int i = 0; i < rowCount; i++) {
							if (objectID.equals(getSelectedID()))
								return;
							this.MoveNext();
						}
						return;
					}
				} else {
					this.MoveToBookmark((Variant) rs.getBookmark());
				}
			}
		}
	} catch (Throwable t) {
	}
}

public void openMultipleUpdate(int openStrategy) {
	ViewUtils.openMultipleUpdate(this, openStrategy);
}

public final AppOID getSuppressAttribute() {
	return suppressAttribute;
}

public final void setSuppressAttribute(AppOID attributeID) {
	suppressAttribute = attributeID;
}

public void setOnlyTransferChangesWhenSave(boolean onlyTransferChangesWhenSave) {
	bOnlyTransferChangesWhenSave = onlyTransferChangesWhenSave;
}

public boolean getOnlyTransferChangesWhenSave() {
	return bOnlyTransferChangesWhenSave;
}

public final boolean getIgnoreFilter() {
	return bIgnoreFilter;
}

public final void setIgnoreFilter(boolean ignoreFilter) {
	bIgnoreFilter = ignoreFilter;
}

/**
 * The system style sheet folder plus a view subfolder.
 */
public String getStyleSheetFolder() {
	return AppSystem.getStyleSheetFolder() + "view" + AppSystem.FILE_SEPARATOR;
}

/**
 * Gives this grid the base grid's class info unchanged.
 */
public static class ClassInfo extends GridEX.ClassInfo {
}
}
