package com.hp.ifc.ui;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppFilterInfo;
import com.hp.ifc.rep.views.AppOrderInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppColor;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.grid.GridEX.ColResizeEvent;
import com.hp.ifc.ui.grid.GridEX.ColResizeHandler;
import com.hp.ifc.ui.grid.GridEX.ColumnHeaderClickEvent;
import com.hp.ifc.ui.grid.GridEX.ColumnHeaderClickHandler;
import com.hp.ifc.ui.grid.GridEX.GridEX;
import com.hp.ifc.ui.grid.GridEX.GroupByBoxHeaderClickEvent;
import com.hp.ifc.ui.grid.GridEX.GroupByBoxHeaderClickHandler;
import com.hp.ifc.ui.grid.GridEX.MouseDownEvent;
import com.hp.ifc.ui.grid.GridEX.UnboundReadDataEvent;
import com.hp.ifc.ui.grid.GridEX.UnboundReadDataHandler;
import com.hp.ifc.ui.grid._JSColumn;
import com.hp.ifc.ui.grid._JSColumns;
import com.hp.ifc.ui.grid._JSGroup;
import com.hp.ifc.ui.grid._JSGroups;
import com.hp.ifc.util.AppARM;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppMsUtilities;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.com.Variant;
import com.ms.lang.Delegate;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Point;
import com.ms.wfc.util.List;
import com.ms.wfc.util.Utils;
import com.ms.win32.MSG;

/**
 * A data view that shows entities in a grid table.
 */
public class AppTableView extends AppGridView implements IAppDataViewer, IAppChooserViewer {
	private AppTableViewInfo oViewInfo;
	protected _JSColumn contextColumn;
	private static final Object EVENT_VIEW_CHANGED = new Object();
	private static final Object EVENT_STATUS_TEXT_CHANGED = new Object();
	private static final Object EVENT_VIEW_INFO_CHANGED = new Object();
	public static final String REVISION = "$Revision: 95 $";

	/**
	 * Updates the control's status text.
	 */
	private void updateStatus() {
		IAppEntitySet oEntitySet = getEntitySet();
		if (oEntitySet != null) {
			final int iCount = oEntitySet.getEntityCount();
			final AppEntityInfo oEntity = getEntitySet().getEntityInfo();
			// A restriction of -1 means the entity has no query limit, so the "limit reached"
			// suffix is never added.
			final int iRestriction = (oEntity == null) ? -1 : oEntity.getQueryRestriction();
			String szText = (iCount + " " + AppUIManager.getLabelText(350522L));
			// The suffix is added when the count reaches the restriction, since the query returns
			// at most that many entities.
			if ((iCount >= iRestriction) && (iRestriction > -1)) {
				szText += (" (" + AppUIManager.getLabelText(350521L) + ")");
			}
			this.onStatusTextChanged(new Event(szText));
		}
	}

	/**
	 * Customizes the view.
	 */
	public final void customize() {
		if (AppDataViewManager.customizeViewAllowed(getViewInfo())) {
			customize(this, this);
			this.onViewInfoChanged(new Event());
		}
	}

	/**
	 * Customizes a view.
	 *
	 * @param view
	 * @param gridView
	 */
	final static void customize(final IAppDataViewer view, final AppGridView gridView) {
		AppDataViewCustomizer dlgViewCustomizer = new AppDataViewCustomizer();
		dlgViewCustomizer.setModifyFilterAllowed(!gridView.getIgnoreFilter());
		dlgViewCustomizer.setViewInfo(view.getViewInfo());
		// A result of 1 is the accepted dialog; any other result leaves the view untouched but the
		// dialog is still disposed.
		if (dlgViewCustomizer.showDialog() == 1) {
			Cursor oCursor = AppCursor.getCurrent();
			// The previous redraw state is restored in the finally block so a failed reload does
			// not leave the grid frozen.
			final boolean boolOldRedraw = gridView.getRedraw();
			try {
				Cursor.WAIT.setCurrent();
				gridView.setRedraw(false);
				final IAppViewInfo oNewViewInfo = dlgViewCustomizer.getViewInfo();
				// The view info is cleared first so the new one is applied even when it equals the
				// old one; setViewInfo ignores a value equal to the current one.
				view.setViewInfo(null);
				view.setViewInfo(oNewViewInfo);
				view.reload();
			}
			finally {
				gridView.setRedraw(boolOldRedraw);
				AppCursor.setCurrent(oCursor);
			}
		}
		dlgViewCustomizer.dispose();
		dlgViewCustomizer = null;
	}

	/**
	 * Handles the grid's ColResize event by storing the current column widths in
	 * the view settings.
	 *
	 * @param event the ColResizeEvent to be handled.
	 * @see GridEX.ColResizeEvent
	 */
	protected void onColResize(final ColResizeEvent event) {
		if (oViewInfo != null) {
			try {
				final AppFieldInfo aryFields[] = oViewInfo.getFields();
				for (int i = 0; i < aryFields.length; i++) {
					// Grid column positions are 1-based while the field array is 0-based, so field
					// i is matched with the column at position i + 1.
					final _JSColumn oColumn = getColumns().ItemByPosition((short) (i + 1));
					if (oColumn != null) {
						int iNewWidth = oColumn.getWidth();
						// The grid still reports the old width for the column being resized, so
						// the new width is taken from the event for that column.
						if (event.ColIndex == (i + 1)) {
							iNewWidth = event.NewColWidth;
						}
						aryFields[i].setWidth(iNewWidth);
					}
				}
				this.viewChanged();
			}
			catch (Exception ex) {}
		}
	}

	public void entitySetEvent(IAppEntitySet entitySet, int id, Object data) {
		super.entitySetEvent(entitySet, id, data);
		// Status updates are skipped until the control handle exists.
		if (!this.getCreated()) {
			return;
		}
		updateStatus();
	}

	public int findAsync(Object mutex, Control clearButton, Control buttonFind, IAppViewInfo queryView, AppEntityHome entityHome) {
		// The query runs on the calling thread; only the UI update is posted back through
		// invokeAsync.
		final IAppEntitySet entitySet = entityHome.find(queryView.toAttributeSelection(), getWhere());
		// A null entity set or a dying thread returns 0 without touching the buttons.
		if (entitySet == null || !Thread.currentThread().isAlive()) {
			return 0;
		}
		// Holding the mutex keeps the button disabling and the posted update together with respect
		// to other holders of the same mutex.
		synchronized (mutex) {
			clearButton.setEnabled(false);
			buttonFind.setEnabled(false);
			this.invokeAsync(new SetEntitySetDelegate(this, "setEntitySet"), new Object[] {
					queryView, entitySet
			});
			// The returned count is read on the calling thread and may be read before the posted
			// setEntitySet has run.
			return entitySet.getRecordset().getRecordCount();
		}

	}

	/**
	 * Reached through SetEntitySetDelegate by name, so the name and parameter types must match the
	 * delegate's signature string.
	 */
	private synchronized void setEntitySet(final IAppViewInfo queryView, final IAppEntitySet entitySet) {
		this.setViewInfo(queryView);
		this.setEntitySet(entitySet);
	}

	/**
	 * Adds an event handler which will be invoked when the view is changed.
	 *
	 * @param handler a handler to be added.
	 */
	public void addOnViewChanged(ViewEventHandler handler) {
		this.addEventHandler(EVENT_VIEW_CHANGED, handler);
	}

	/**
	 * Adds an event handler which will be invoked when the status text is changed.
	 *
	 * @param handler an EventHandler to be added.
	 */
	public void addOnStatusTextChanged(EventHandler handler) {
		this.addEventHandler(EVENT_STATUS_TEXT_CHANGED, handler);
	}

	/**
	 * Raises the ViewChanged event.
	 */
	private void viewChanged() {
		this.onViewChanged(new ViewEvent(this));
		// Every view change is also registered as the user's own view, so it persists beyond this
		// control.
		AppDataViewManager.registerUserView(oViewInfo);
	}

	protected void onViewInfoChanged(Event event) {
		Delegate delegate = getEventHandler(EVENT_VIEW_INFO_CHANGED);
		if (delegate != null) {
			((EventHandler) delegate).invoke(this, event);
		}
	}

	protected void onCreateHandle(Event event) {
		super.onCreateHandle(event);
		// The parent's setView is called directly because this class's setView always throws.
		super.setView(0);
		this.setMultiSelect(true);
		this.setDetectRowDrag(true);
		// Formatting is applied before begin() so the columns exist with the view's settings when
		// data is read.
		preLoadAutoFormat();
		this.begin();
	}

	/**
	 * Used to update view column positions after a column has been moved
	 *
	 * @param sender
	 * @param event
	 */
	private void afterColMove(Object sender, Event event) {
		if (oViewInfo != null) {
			try {
				final AppFieldInfo aryFields[] = oViewInfo.getFields();
				_JSColumns oColumns = this.getColumns();
				synchronized (oColumns) {
					// Field i - 1 is looked up by its own column index rather than by position,
					// because columns may have been reordered.
					for (short i = 1; i <= aryFields.length; i++) {
						int iIndex = ViewUtils.getColumnIndex(this, aryFields[i - 1]);
						// Fields without a matching column keep their previous position.
						if (iIndex > -1) {
							_JSColumn oColumn = oColumns.getItem(new Variant(iIndex));
							aryFields[i - 1].setColPosition(oColumn.getColPosition());
						}
					}
				}
				this.viewChanged();
			}
			catch (Exception ex) {
				AppLog.log(ex);
			}
		}
	}

	/**
	 * Populates the View with the Entities matching the View's where clause and
	 * filter settings.
	 */
	public final void load() {
		// The status is updated after loading so the count reflects the new entity set.
		load(this, this, getWhere());
		this.updateStatus();
		// An empty filter is created after the load so later customizing has a filter to edit; it
		// does not change the data just loaded.
		if (oViewInfo != null && oViewInfo.getFilterInfo() == null) {
			oViewInfo.setFilterInfo(new AppFilterInfo(getEntityInfo().getID()));
		}
	}

	/**
	 * Refresh the View with a list of Entities contained within the View's
	 * EntitySet. To refresh the View means to retrieve the references to the
	 * Entities matching restrictions from the Repository once again. This method
	 * doesn't recreate the EntitySet object.
	 */
	public void reload() {
		Cursor oCursor = AppCursor.getCurrent();
		try {
			Cursor.WAIT.setCurrent();
			if (oViewInfo != null) {
				final AppWhere oWhere = new AppWhere();
				// The filter is left out when the grid ignores filters; the fixed where clause is
				// always merged.
				if (oViewInfo.getFilterInfo() != null && !getIgnoreFilter()) {
					oWhere.merge(oViewInfo.getFilterInfo().getWhere(AppUIManager.getSession()));
				}
				if (getWhere() != null) {
					oWhere.merge(getWhere());
				}
				// With no entity set yet, nothing is refreshed; load() must be used first.
				if (getEntitySet() != null) {
					getEntitySet().refresh(oViewInfo.toAttributeSelection(), oWhere);
				}
			}
		}
		finally {
			// Unlike other methods this restores the cursor through the saved object rather than
			// AppCursor.
			oCursor.setCurrent();
		}
	}

	/**
	 * Loads the view given.
	 *
	 * @param view
	 * @param gridView
	 * @param where
	 */
	final static void load(final IAppDataViewer view, final AppGridView gridView, final AppWhere where) {
		final IAppViewInfo oView = view.getViewInfo();
		if (oView != null) {
			// The transaction name includes the view text so timings can be told apart per view.
			AppARM oARM = new AppARM("UILoadDataView" + oView.toString());
			oARM.initTransaction();
			Cursor oCursor = AppCursor.getCurrent();
			try {
				Cursor.WAIT.setCurrent();
				oARM.startTransaction();
				// A null entity home leaves the grid as it was, with no error.
				AppEntityHome oEntityHome = AppUIManager.getSession().getEntityHome(oView.getEntityInfo().getID());
				if (oEntityHome != null) {
					AppAttributeSelection selection = oView.toAttributeSelection();
					final AppWhere wherePrimary = new AppWhere();
					if (where != null) {
						wherePrimary.merge(where);
					}
					if (oView.getFilterInfo() != null && !gridView.getIgnoreFilter()) {
						wherePrimary.merge(oView.getFilterInfo().getWhere(AppUIManager.getSession()));
					}
					IAppEntitySet entitySet = oEntityHome.find(selection, wherePrimary);
					// Fields are held before the new entity set is attached, then the first row is
					// made current.
					gridView.HoldFields();
					gridView.setEntitySet(entitySet);
					gridView.setRow(1);
				}
			}
			finally {
				// The transaction is stopped even when the search throws.
				oARM.stopTransaction();
				AppCursor.setCurrent(oCursor);
			}
		}
	}

	/**
	 * Shows the column header menu when the user right-clicks the header, cell,
	 * field or row header area; elsewhere the parent's menu is used. Most entries
	 * are only available in the standard table view.
	 *
	 * @see GridEX.MouseDownEvent
	 * @see AppGridView#onContextMenu(MouseDownEvent)
	 */
	protected void onContextMenu(MouseDownEvent event) {
		Point oLocation = Control.getMousePosition();
		Point oGridCoords = this.pointToClient(oLocation);
		// HitTest and ColFromPoint take twips, while the popup position stays in screen pixels.
		oGridCoords = AppUIManager.toTwips(oGridCoords);
		// Areas 0, 1, 2 and 7 get the column header menu; every other area uses the parent's menu.
		switch (this.HitTest(oGridCoords.x, oGridCoords.y)) {
		case 0:
		case 1:
		case 2:
		case 7: {
			AppCommandBar contextMenu = getContextMenuEx();
			contextMenu.setRedraw(false);
			contextColumn = this.ColFromPoint(oGridCoords.x, oGridCoords.y);
			final boolean boolOnColumn = (contextColumn != null);
			// 0 is the standard table view, 1 is view type 8
			final int iViewType = (getViewInfo().getType() == 8) ? 1 : 0;
			// tool ids: 27 hide, 28 customize, 30 group box, 39/40 sort, 41 group, 63-65 align, 97 insert property
			contextMenu.setEnabled(41, false);
			// Sort, group, hide and group-box entries start disabled and are enabled below only
			// when the click is on a column.
			contextMenu.setEnabled(39, false);
			contextMenu.setEnabled(40, false);
			contextMenu.setEnabled(27, false);
			contextMenu.setEnabled(30, false);
			contextMenu.setEnabled(97, (iViewType == 0));
			this.setContextMenuNewEntity(contextMenu, "GridViewColumnHeaderMenu");
			if (boolOnColumn) {
				// Sort order -1 is descending (tool 40) and 1 ascending (tool 39).
				switch (contextColumn.getSortOrder()) {
				case -1: {
					contextMenu.setChecked(40, (iViewType == 0));
					break;
				}
				case 1: {
					contextMenu.setChecked(39, (iViewType == 0));
					break;
				}
				default: {
					contextMenu.setChecked(39, false);
					contextMenu.setChecked(40, false);
				}
				}
				// Alignment 0 checks tool 63, 1 checks tool 64, any other value tool 65, matching
				// the values execute passes to alignColumn.
				switch (contextColumn.getTextAlignment()) {
				case 0:
					contextMenu.setChecked(63, true);
					break;
				case 1:
					contextMenu.setChecked(64, true);
					break;
				default:
					contextMenu.setChecked(65, true);
				}
				contextMenu.setChecked(30, (iViewType == 0) && this.getGroupByBoxVisible());
				contextMenu.setChecked(41, false);
				contextMenu.setEnabled(41,
						((iViewType == 0) && !contextColumn.getIsGrouped() && this.getColumns().getCount() > 1));
				contextMenu.setEnabled(27, (iViewType == 0));
				contextMenu.setEnabled(39, (iViewType == 0));
				contextMenu.setEnabled(40, (iViewType == 0));
				contextMenu.setEnabled(30, (iViewType == 0));
			}
			// Customizing is refused while the entity set holds unsaved changes, since customizing
			// reloads the data.
			final boolean boolModifiedEntitySet = ((getEntitySet() != null) && (getEntitySet().isChanged()));
			contextMenu.setEnabled(28,
					((iViewType == 0) && AppDataViewManager.customizeViewAllowed(getViewInfo()) && !boolModifiedEntitySet));
			contextMenu.getTool("FormatAlignmentMenu").setEnabled(boolOnColumn);
			// Subclasses adjust the menu here, before redraw is turned back on and the menu shown.
			this.onPrePostColumnHeaderMenu(event);
			contextMenu.setRedraw(true);
			contextMenu.PopupMenu(new Variant("GridViewColumnHeaderMenu"), new Variant(0), new Variant(oLocation.x), new Variant(
					oLocation.y));
			break;
		}
		default: {
			super.onContextMenu(event);
		}
		}
	}

	/**
	 * This method will allow a subclass to override the context menu fields when
	 * the user wants to right click on a column header.
	 *
	 * @param event
	 */
	protected void onPrePostColumnHeaderMenu(MouseDownEvent event) {}

	/**
	 * Clears all data from the view. This has to be used carefully, since it
	 * removes all data from the control and effectively ruin off the whole view.
	 */
	public final void clearAll() {
		oViewInfo = null;
		this.ClearFields();
	}

	/**
	 * @param view the AppViewInfo to set
	 */
	public void setViewInfo(IAppViewInfo view) {
		// A value equal to the current view info is ignored, so re-applying the same view needs a
		// null first.
		if (!Utils.equals(oViewInfo, view)) {
			if (view instanceof AppTableViewInfo) {
				oViewInfo = (AppTableViewInfo) view;
				if (oViewInfo.getFilteredAttributeID() != null) {
					this.setFilter(oViewInfo.getFilteredAttributeID(), oViewInfo.getFilteredAttributeValue());
					// A view filtered by an attribute switches to single selection.
					this.setMultiSelect(false);
				}
				this.setPreAutoFormat(true);
				preLoadAutoFormat();
			}
			else if (view == null) {
				oViewInfo = null;
			}
			else {
				// Only AppTableViewInfo or null is accepted.
				throw new RuntimeException("ViewInfo type not supported by this viewer");
			}
		}
	}

	/**
	 * @return the AppViewInfo
	 */
	public final IAppViewInfo getViewInfo() {
		return oViewInfo;
	}

	/**
	 * Aligns the column
	 *
	 * @param objCol an _JSColumn
	 * @param iAlign the alignment
	 */
	protected void alignColumn(_JSColumn objCol, int iAlign) {
		super.alignColumn(objCol, iAlign);
		if (oViewInfo != null && oViewInfo.getFields().length > 0) {
			// Column indexes are 1-based; an index beyond the fields falls back to the first
			// field.
			int iIndex = objCol.getIndex() - 1;
			if (oViewInfo.getFields().length <= iIndex) {
				iIndex = 0;
			}
			oViewInfo.getFields()[iIndex].setAlignment(iAlign);
			this.viewChanged();
		}
	}

	/**
	 * Shows or hides the group by box and stores the setting in the view info.
	 */
	public void setGroupByBoxVisible(boolean value) {
		// Only a real change updates the stored setting and raises ViewChanged.
		if (this.getGroupByBoxVisible() != value) {
			super.setGroupByBoxVisible(value);
			if (oViewInfo != null) {
				oViewInfo.setShowGroupByBox(value);
				this.viewChanged();
			}
		}
	}

	/**
	 * Adds an event handler which will be invoked when the view info is changed.
	 *
	 * @param handler a handler to be added.
	 */
	public void addOnViewInfoChanged(EventHandler handler) {
		this.addEventHandler(EVENT_VIEW_INFO_CHANGED, handler);
	}

	/**
	 * Raises the ViewChanged event.
	 */
	protected void onViewChanged(ViewEvent event) {
		Delegate delegate = getEventHandler(EVENT_VIEW_CHANGED);
		if (delegate != null) {
			((ViewEventHandler) delegate).invoke(this, event);
		}
	}

	/**
	 * Raises the StatusTextChanged event.
	 *
	 * @param event a Event structure to pass to the handler.
	 */
	protected void onStatusTextChanged(Event event) {
		Delegate delegate = getEventHandler(EVENT_STATUS_TEXT_CHANGED);
		if (delegate != null) {
			((EventHandler) delegate).invoke(this, event);
		}
	}

	/**
	 * Handles the context menu Event.
	 */
	public void execute(Object sender, CommandBarEvent event) {
		super.execute(sender, event);
		Cursor oCursor = AppCursor.getCurrent();
		try {
			Cursor.WAIT.setCurrent();
			// Event type 5 is handled here only if the parent left it unhandled; unknown tools
			// reset handled to false.
			if (!event.handled && event.eventType == 5) {
				event.handled = true;
				switch (event.toolIndex) {
				case 63: { // left align
					this.alignColumn(contextColumn, 0);
					break;
				}
				case 64: { // right align
					this.alignColumn(contextColumn, 1);
					break;
				}
				case 65: { // center
					this.alignColumn(contextColumn, 2);
					break;
				}
				case 41: { // group this column
					this.groupColumn(contextColumn, 1);
					break;
				}
				case 39: { // sort ascending
					this.sortColumn(contextColumn, 1);
					this.viewChanged();
					break;
				}
				case 40: { // sort descending
					this.sortColumn(contextColumn, -1);
					this.viewChanged();
					break;
				}
				case 27: { // hide column
					if (contextColumn != null) {
						short iColIndex = contextColumn.getIndex();
						contextColumn.setVisible(false);
						// The field is looked up by the column's 1-based index, assuming fields
						// and columns share order.
						oViewInfo.getFields()[iColIndex - 1].setVisible(false);
						this.viewChanged();
					}
					break;
				}
				case 94: { // auto size column
					contextColumn.AutoSize();
					break;
				}
				case 97: { // insert property
					ViewUtils.customize(this, 7);
					break;
				}
				case 28: { // view customizer
					customize();
					break;
				}
				case 77: { // actions menu
					final AppOID oCurrentID = getSelectedID();
					final IAppEntitySet entitySet = getEntitySet();
					final IAppEntity oEntity = (oCurrentID != null && entitySet != null) ? entitySet.open(oCurrentID) : null;
					// Any exception from building the menu is shown by the catch block below.
					event.commandBar.buildActionsMenu(this, event.tool, oEntity, getEntityInfo()); // exception caught in execute
					break;
				}
				default:
					event.handled = false;
				}
			}
		}
		catch (Throwable th) {
			// Every failure of a command, including Errors, is shown to the user instead of
			// propagating.
			AppUIManager.showErrorBox(th);
		}
		finally {
			AppCursor.setCurrent(oCursor);
		}
	}

	/**
	 * Removes an event handler which will be invoked when the view is changed.
	 *
	 * @param handler a handler to be removed.
	 */
	public void removeOnViewChanged(ViewEventHandler handler) {
		this.removeEventHandler(EVENT_VIEW_CHANGED, handler);
	}

	/**
	 * Removes an event handler which will be invoked when the status text has been
	 * changed.
	 *
	 * @param handler an EventHandler.
	 */
	public void removeOnStatusTextChanged(EventHandler handler) {
		this.removeEventHandler(EVENT_STATUS_TEXT_CHANGED, handler);
	}

	/**
	 * Formats the control from the view info before the data is loaded. Without
	 * a view info the parent's formatting is used.
	 */
	protected void preLoadAutoFormat() {
		Cursor oCursor = AppCursor.getCurrent();
		try {
			Cursor.WAIT.setCurrent();
			// Without a view info the parent's formatting runs only when an entity set exists.
			if (this.getCreated() && oViewInfo == null && this.getPreAutoFormat() && this.getEntitySet() != null) {
				super.preLoadAutoFormat();
			}
			else if (this.getCreated() && oViewInfo != null && this.getPreAutoFormat()) {
				// The pre-format flag is cleared at the end, so this formatting runs once per
				// setViewInfo until it is set again.
				this.clearPreLoadAutoFormat();
				ViewUtils.setFields(this, oViewInfo);
				super.setGroupByBoxVisible(oViewInfo.getShowGroupByBox());
				this.setFont(AppMsUtilities.toMsFont(oViewInfo.getRowFont()));
				this.setColumnHeaderFont(AppMsUtilities.toMsFont(oViewInfo.getHeaderFont()));
				this.setBackColorRowGroup(AppMsUtilities.toMsColor(oViewInfo.getShadingColor()));
				this.setRowColorOdd(AppMsUtilities.toMsColor(oViewInfo.getOddRowColor()));
				this.setRowColorEven(AppMsUtilities.toMsColor(oViewInfo.getEvenRowColor()));
				this.setGridLinesColor(AppMsUtilities.toMsColor(oViewInfo.getGridLinesColor()));
				this.setGridLines(oViewInfo.getGridLines());
				this.setGridLineStyle(oViewInfo.getGridLineStyle());
				this.setColumnAutoResize(oViewInfo.getColumnAutoResize());
				this.setAllowEdit(oViewInfo.getAllowEdit());
				this.setAllowAddNew(oViewInfo.getAllowAddNew());
				this.setAllowDelete(oViewInfo.getAllowDelete());
				this.setUseEvenOddColor(oViewInfo.getUseOddEvenColor());
				ViewUtils.setFmtConditions(this, oViewInfo);
				this.getPrinterProperties().setHeaderString(1, oViewInfo.toString());
				this.setPreAutoFormat(false);
			}
		}
		finally {
			oCursor.setCurrent();
		}
	}

	public AppTableView() {
		// Handlers are bound by method name, so renaming these private methods breaks them at run
		// time.
		this.addOnAfterColMove(new EventHandler(this, "afterColMove"));
		this.addOnAfterGroupChange(new EventHandler(this, "afterGroupChange"));
		this.addOnColResize(new ColResizeHandler(this, "colResize"));
		this.addOnColumnHeaderClick(new ColumnHeaderClickHandler(this, "columnHeaderClick"));
		this.addOnGroupByBoxHeaderClick(new GroupByBoxHeaderClickHandler(this, "groupByBoxHeaderClick"));
	}

	/**
	 * Groups the column and stores the new grouping in the view info.
	 *
	 * @param objCol
	 * @param iAsc
	 */
	protected void groupColumn(_JSColumn objCol, int iAsc) {
		super.groupColumn(objCol, iAsc);
		// Grouping from the menu stores the new groups the same way as grouping by dragging.
		this.afterGroupChange(this, Event.EMPTY);
	}

	/**
	 * Forwards the grid's ColResize event to onColResize.
	 *
	 * @param sender
	 * @param event
	 */
	private final void colResize(Object sender, ColResizeEvent event) {
		onColResize(event);
	}

	/**
	 * Handles Command Keys.
	 *
	 * @param msg an MSG structure containing message.
	 * @param keyData a keyData to check for.
	 */
	protected boolean processCmdKey(MSG msg, int keyData) {
		// F5 with the 0x10000 modifier discards the user's view changes and reloads
		if (((keyData & 0xFFFF) == 116) && ((keyData & 0x10000) == 65536)) {
			if (this.getViewInfo() != null) {
				AppDataViewManager.clearUserView(this.getViewInfo());
				super.refresh();
				this.reload();
			}
			// The key is consumed even without a view info.
			return true;
		}
		return super.processCmdKey(msg, keyData);
	}

	/**
	 * Used to sort or group when the user clicks on a column header
	 *
	 * @param sender
	 * @param event
	 */
	private void columnHeaderClick(Object sender, ColumnHeaderClickEvent event) {
		// ignore clicks made with the right mouse button
		if ((Control.getMouseButtons() & 0x200000) != 0) {
			return;
		}
		// change order by clicking on header
		if (oViewInfo != null && this.getSortOnHeaderClick()) {
			final AppFieldInfo aryFields[] = oViewInfo.getFields();
			_JSColumns oCols = getColumns();
			_JSGroups oGrps = getGroups();
			// When grouping is active, every column tag must parse as an attribute ID known to the
			// object model, or the click is ignored.
			if (oGrps.getCount() > 0) {
				for (short i = 1; i <= oCols.getCount(); i++) {
					/**
					 * Every column's tag must name a known attribute; otherwise do nothing
					 */
					String szTag = oCols.ItemByPosition(i).getTag();
					boolean boolValid = true;
					if (szTag != null) {
						try {
							if (AppObjectModel.getAttributeInfo(Long.valueOf(szTag).longValue()) == null) {
								boolValid = false;
							}
						}
						catch (Throwable th) {
							boolValid = false;
						}
					}
					if (szTag == null || !boolValid) {
						return; // no op
					}
				}
			}
			// try to look for the matching field in the view
			AppOID matchAttr[] = getAttribute(event.Column.getIndex());
			if (event.Column.getIsGrouped()) {
				/**
				 * Rebuild the groups in their current order, reversing the sort order of the
				 * clicked group column
				 */
				List oListGrps = new List();
				for (short i = 1; i <= oGrps.getCount(); i++) {
					final _JSGroup oGrp = oGrps.getItem(i);
					int iOrigSortOrder = oGrp.getSortOrder();
					if (event.Column.getIndex() == oGrp.getColIndex()) {
						// Only the clicked group flips its order; the others keep theirs and their
						// 0-based position.
						iOrigSortOrder = (iOrigSortOrder == 1) ? -1 : 1;
					}
					// The group's 1-based column index selects the field, assuming fields and
					// columns share order.
					oListGrps.addItem(new AppOrderInfo(oViewInfo.getFields()[oGrp.getColIndex() - 1], //grouping field
							iOrigSortOrder, // grouping order
							i - 1));
				}
				AppOrderInfo[] oArrayOfGroups = (AppOrderInfo[]) oListGrps.getAllItems(_getAppOrderInfoClass());
				oViewInfo.setGroups(oArrayOfGroups);
				this.viewChanged();
			}
			else if (matchAttr != null && aryFields != null) {
				for (int i = 0; i < aryFields.length; i++) {
					AppFieldInfo oField = aryFields[i];
					if (oField.equalAttribute(matchAttr)) {
						// The new order is the reverse of the current one; unsorted columns become
						// ascending.
						int iNewOrder = (getSortColumn(event.Column).getSortOrder() == 1) ? -1 : 1;
						// A header click replaces all sort keys with this single key.
						oViewInfo.setSortKeys(new AppOrderInfo[] {
							new AppOrderInfo(oField, iNewOrder, 0)
						});
						// keep the sort change
						this.viewChanged();
						return;
					}
				}
			}
		}
	}

	/**
	 * Change the sort ascending - descending by clicking the header
	 *
	 * @param sender
	 * @param event
	 */
	private void groupByBoxHeaderClick(Object sender, GroupByBoxHeaderClickEvent event) {
		// ignore clicks made with the right mouse button
		if ((Control.getMouseButtons() & 0x200000) != 0) {
			return;
		}
		if (oViewInfo != null) {
			// Group indexes are 1-based; the stored groups array must match the grid's groups.
			oViewInfo.getGroups()[event.Group.getIndex() - 1].setSortOrder(event.Group.getSortOrder());
			this.viewChanged();
		}
	}

	/**
	 * Used to update view group sort orders after grouping has been updated
	 *
	 * @param sender
	 * @param event
	 */
	private void afterGroupChange(Object sender, Event event) {
		if (oViewInfo != null) {
			try {
				final AppFieldInfo aryFields[] = oViewInfo.getFields();
				_JSColumns oColumns = getColumns();
				if (aryFields != null && oColumns != null) {
					for (int i = 0; i < aryFields.length; i++) {
						int iIndex = ViewUtils.getColumnIndex(this, aryFields[i]);
						/**
						 * Fields without a matching column are skipped
						 */
						if (iIndex > -1) {
							/**
							 * store the column's visibility
							 */
							_JSColumn column = oColumns.getItem(new Variant(iIndex));
							aryFields[i].setVisible(column.getVisible());
							/**
							 * store the column's position
							 */
							aryFields[i].setColPosition(column.getColPosition());
						}
					}
				}
				_JSGroups oGrps = getGroups();
				List oListGrps = new List();
				for (short i = 1; i <= oGrps.getCount(); i++) {
					final _JSGroup oGrp = oGrps.getItem(i);
					int oColIndex = oGrp.getColIndex();
					for (int j = 0; j < aryFields.length; j++) {
						/**
						 * get the matching column index of aryFields
						 */
						int iColIndex = ViewUtils.getColumnIndex(this, aryFields[j]);
						if (oColIndex == iColIndex) {
							oListGrps.addItem(new AppOrderInfo(aryFields[j], // grouping field
									oGrp.getSortOrder(), // grouping order
									i - 1));
							break;
						}
					}
				}
				// Groups are stored only when every grid group matched a field; otherwise the old
				// groups stay but ViewChanged is still raised.
				if (oGrps.getCount() == oListGrps.getSize()) {
					AppOrderInfo[] oArrayOfGroups = (AppOrderInfo[]) oListGrps.getAllItems(_getAppOrderInfoClass());
					oViewInfo.setGroups(oArrayOfGroups);
				}
				this.viewChanged();
			}
			catch (Exception ex) {
				AppDebug.println(ex);
			}
		}
	}

	/**
	 * Removes an event handler which will be invoked when the view info is changed.
	 *
	 * @param handler a handler to be removed.
	 */
	public void removeOnViewInfoChanged(EventHandler handler) {
		this.removeEventHandler(EVENT_VIEW_INFO_CHANGED, handler);
	}

	public void setSearchView() {
		this.setDoubleClick(false);
		this.setOpenOnKeyEnter(false);
	}

	/**
	 * @param view the Viewview to set
	 */
	public final void setView(int view) {
		/**
		 * The view type of this control cannot be changed.
		 */
		throw new RuntimeException("This view does not support this operation");
	}

	public static class ClassInfo extends GridEX.ClassInfo {}

	public static class CustomizerInfo extends IAppViewCustomizer.CustomizerInfo {
		public Class getCustomizer(int iCustomizer) {
			Class oClass;
			switch (iCustomizer) {
			// Customizer number 6 is the table view dialog; others come from the parent.
			case 6:
				oClass = _getTableViewDialogClass();
				break;
			default:
				oClass = super.getCustomizer(iCustomizer);
			}
			return oClass;
		}
	}

	public static class TableViewDialog extends AppDialog implements IAppViewCustomizer {

		// header font
		private final AppFontCustomizer fcHeaderFont;
		// row font
		private final AppFontCustomizer fcRowFont;
		// use odd/even colors
		private final CheckBox cbUseOddEvenColors;
		// Grid lines
		private final ComboBox cbGridLines;
		// Grid line style
		private final ComboBox cbGridLineStyle;
		// shade group headers
		private final CheckBox cbShadeGroupHeaders;
		// show group by box
		private final CheckBox cbShowGroupByBox;
		// col Auto Resize
		private final CheckBox cbColAutoResize;
		// custom colors
		private final AppColorCustomizer ccOddColor;
		private final AppColorCustomizer ccEvenColor;
		private final AppColorCustomizer ccGridLineColor;
		// preview
		private final AppGridView preview;
		private final Control gridLineStyleLabel;
		private AppTableViewInfo oViewInfo;
		private String[][] sampleData;
		private boolean sysMode = false;

		/**
		 * A ComboBox item made of a label text and the integer value it stands for.
		 */
		private class ValueItem {
			private String text;
			Integer value;

			public int intValue() {
				return value.intValue();
			}

			public String toString() {
				return text;
			}

			ValueItem(long labelKey, int iValue) {
				this.text = AppUtilities.toCaptionWithoutAmpersand(AppUIManager.getLabelText(labelKey));
				this.value = new Integer(iValue);
			}

			public int hashCode() {
				return value.hashCode();
			}

			public boolean equals(Object o) {
				// Equality compares the stored Integer with the argument, so setSelectedItem(new
				// Integer(n)) finds the item whose value is n.
				return value.equals(o);
			}
		}

		/**
		 * Called when the OK button is clicked.
		 */
		protected void onOKClick(Event event) {
			oViewInfo.setHeaderFont(AppMsUtilities.toAppFont(fcHeaderFont.getFont()));
			oViewInfo.setRowFont(AppMsUtilities.toAppFont(fcRowFont.getFont()));
			oViewInfo.setUseOddEvenColor(cbUseOddEvenColors.getChecked());
			oViewInfo.setOddRowColor(AppMsUtilities.toAppColor(ccOddColor.getColor()));
			oViewInfo.setEvenRowColor(AppMsUtilities.toAppColor(ccEvenColor.getColor()));
			oViewInfo.setGridLines(((ValueItem)cbGridLines.getSelectedItem()).intValue());
			oViewInfo.setGridLineStyle(((ValueItem)cbGridLineStyle.getSelectedItem()).intValue());
			oViewInfo.setShowGroupByBox(cbShowGroupByBox.getChecked());
			oViewInfo.setGridLinesColor(AppMsUtilities.toAppColor(ccGridLineColor.getColor()));
			oViewInfo.setShadingColor(cbShadeGroupHeaders.getChecked() ? AppColor.CONTROL : AppColor.WINDOW);
			oViewInfo.setColumnAutoResize(cbColAutoResize.getChecked());
			super.onOKClick(event);
		}

		/**
		 * When the GridLineColor is changed, we need to change also the color of
		 * preview portion
		 *
		 * @param sender
		 * @param event
		 */
		private void gridLineColorChanged(Object sender, Event event) {
			preview.setGridLinesColor(ccGridLineColor.getColor());
		}

		/**
		 * When the checked value of cbShadeGroupHeaders is changed
		 *
		 * @param sender
		 * @param event
		 */
		private void shadeGroupHeadersCheckedChanged(Object sender, Event event) {
			preview.setBackColorRowGroup(cbShadeGroupHeaders.getChecked() ? Color.CONTROL : Color.WINDOW);
		}

		/**
		 * Builds the dialog's controls and the preview grid.
		 */
		public TableViewDialog() {
			super(0);
			this.setHelpContextID(31);
			setText(AppUIManager.getCaptionText(1000077L, false));
			setClientSize(510, 310);
			final int LEFT_COL_WIDTH = 280;
			int cellTop;
			final Control midLine;
			// Header Separator
			cellTop = 7;
			final Control cellHeader = new AppSeparator(AppUIManager.getLabelText(1000013L));
			cellHeader.setLocation(7, cellTop);
			cellHeader.setWidth(LEFT_COL_WIDTH);
			// MS Font Header
			cellTop += 20;
			fcHeaderFont = new AppFontCustomizer();
			fcHeaderFont.setLocation(7, cellTop);
			fcHeaderFont.setWidth(LEFT_COL_WIDTH);
			fcHeaderFont.addOnFontChanged(new EventHandler(this, "headerFontChanged"));
			// Row Separator
			cellTop += 40;
			final Control cellRow = new AppSeparator(AppUIManager.getLabelText(1000014L));
			cellRow.setLocation(7, cellTop);
			cellRow.setWidth(LEFT_COL_WIDTH);
			cellTop += 20;
			fcRowFont = new AppFontCustomizer();
			fcRowFont.setLocation(7, cellTop);
			fcRowFont.setWidth(LEFT_COL_WIDTH);
			fcRowFont.addOnFontChanged(new EventHandler(this, "rowFontChanged"));
			// Use Even Odd
			cellTop += 30;
			cbUseOddEvenColors = AppUIManager.createCheckBox(1000017L);
			cbUseOddEvenColors.setLocation(7, cellTop);
			cbUseOddEvenColors.setWidth(140);
			cbUseOddEvenColors.addOnCheckedChanged(new EventHandler(this, "useOddEvenColorsCheckedChanged"));
			// Color customizers
			final int COL_WIDTH = 125;
			cellTop += 5;
			ccOddColor = new AppColorCustomizer();
			ccOddColor.setText(AppUIManager.getLabelText(1000015L) + ":");
			ccOddColor.setWidth(COL_WIDTH);
			ccOddColor.setLocation(LEFT_COL_WIDTH - COL_WIDTH + 7, cellTop);
			ccOddColor.addOnColorChanged(new EventHandler(this, "oddColorChanged"));
			cellTop += 30;
			ccEvenColor = new AppColorCustomizer();
			ccEvenColor.setText(AppUIManager.getLabelText(1000016L) + ":");
			ccEvenColor.setWidth(COL_WIDTH);
			ccEvenColor.setLocation(LEFT_COL_WIDTH - COL_WIDTH + 7, cellTop);
			ccEvenColor.addOnColorChanged(new EventHandler(this, "evenColorChanged"));
			// Separator
			cellTop += 30;
			midLine = new AppSeparator(476381255L);
			midLine.setLocation(7, cellTop);
			midLine.setWidth(LEFT_COL_WIDTH);
			// Borders and Grid
			final int LEFT_LABEL_WIDTH = 50;
			final int COMBO_WIDTH = 90;
			cellTop += 20;
			final Control labelgridLines = AppUIManager
					.createLabel(281479002324993L, ":");
			labelgridLines.setLocation(7, cellTop);
			labelgridLines.setWidth(LEFT_LABEL_WIDTH);
			cbGridLines = new ComboBox();
			cbGridLines.setStyle(2);
			cbGridLines.setLocation(7 + LEFT_LABEL_WIDTH, cellTop);
			cbGridLines.addOnSelectedIndexChanged(new EventHandler(this, "gridLinesSelectedIndexChanged"));
			// The item values are the grid line settings stored in the view info, not list
			// positions.
			cbGridLines.addItem(new ValueItem(2806120538L, 0));
			cbGridLines.addItem(new ValueItem(281479002325000L, 2));
			cbGridLines.addItem(new ValueItem(281479002325001L, 1));
			cbGridLines.addItem(new ValueItem(281479002324999L, -1));
			cbGridLines.setWidth(COMBO_WIDTH);
			ccGridLineColor = new AppColorCustomizer();
			ccGridLineColor.setText(AppUIManager.getLabelText(990390L) + ":");
			ccGridLineColor.setWidth(COL_WIDTH);
			ccGridLineColor.setLocation(LEFT_COL_WIDTH - COL_WIDTH + 7, cellTop);
			ccGridLineColor.addOnColorChanged(new EventHandler(this, "gridLineColorChanged"));
			cellTop += 25;
			gridLineStyleLabel = AppUIManager.createLabel(281479002324994L,
					":");
			gridLineStyleLabel.setLocation(7, cellTop);
			gridLineStyleLabel.setWidth(LEFT_LABEL_WIDTH);
			cbGridLineStyle = new ComboBox();
			cbGridLineStyle.setStyle(2);
			cbGridLineStyle.setLocation(7 + LEFT_LABEL_WIDTH, cellTop);
			cbGridLineStyle.addOnSelectedIndexChanged(new EventHandler(this, "gridLineStyleSelectedIndexChanged"));
			cbGridLineStyle.addItem(new ValueItem(281479002325008L, 1));
			cbGridLineStyle.addItem(new ValueItem(281479002325009L, 2));
			cbGridLineStyle.addItem(new ValueItem(281479002325010L, 0));
			cbGridLineStyle.setWidth(COMBO_WIDTH);
			// The column for the preview
			final Control previewLine = new AppSeparator(1000090L);
			previewLine.setLocation(LEFT_COL_WIDTH + 20, 7);
			previewLine.setWidth(200);
			// Preview Grid
			preview = new AppGridView(
					AppSystem.getRepositoryFolder() + "AppGridViewUnbound2.resources",
					"sys$gridview_ocxState");
			// The preview is disabled so it only displays settings and never takes input.
			preview.setEnabled(false);
			preview.addOnUnboundReadData(new UnboundReadDataHandler(this, "previewUnboundReadData"));
			preview.setLocation(LEFT_COL_WIDTH + 20, 27);
			preview.setDock(0);
			preview.setAnchor(5);
			preview.setSize(200, 150);
			preview.setShowContextMenu(false);
			// Separator
			final Control groupByBoxLabel = new AppSeparator(1000077L);
			groupByBoxLabel.setLocation(LEFT_COL_WIDTH + 20, 182);
			groupByBoxLabel.setWidth(200);
			// Group By Box Checkbox
			cbShowGroupByBox = AppUIManager
					.createCheckBox(476381258L);
			cbShowGroupByBox.setLocation(LEFT_COL_WIDTH + 20, 202);
			cbShowGroupByBox.setWidth(200);
			cbShowGroupByBox.addOnCheckedChanged(new EventHandler(this, "showGroupByBoxCheckedChanged"));
			cbColAutoResize = AppUIManager
					.createCheckBox(281478707740679L);
			cbColAutoResize.setLocation(LEFT_COL_WIDTH + 20, 222);
			cbColAutoResize.setWidth(200);
			cbColAutoResize.addOnCheckedChanged(new EventHandler(this, "colAutoResizeCheckedChanged"));
			cbShadeGroupHeaders = AppUIManager
					.createCheckBox(1000021L);
			cbShadeGroupHeaders.setLocation(LEFT_COL_WIDTH + 20, 242);
			cbShadeGroupHeaders.setWidth(200);
			cbShadeGroupHeaders.addOnCheckedChanged(new EventHandler(this, "shadeGroupHeadersCheckedChanged"));
			// Bottom Separator
			final Control bottomSeparator = new AppSeparator();
			bottomSeparator.setLocation(7, 270);
			bottomSeparator.setWidth(getClientSize().x - 14);
			bottomSeparator.setAnchor(14);
			// Add all to the form
			((Form) this).setNewControls(new Control[] {
					cellHeader, fcHeaderFont, cellRow, fcRowFont,
					cbUseOddEvenColors, ccOddColor, ccEvenColor,
					midLine, labelgridLines, cbGridLines,
					gridLineStyleLabel, ccGridLineColor,
					cbGridLineStyle, previewLine, preview, groupByBoxLabel,
					cbShowGroupByBox, cbColAutoResize, cbShadeGroupHeaders, bottomSeparator
			});
			// The preview columns are built after begin(); its data comes unbound from sampleData.
			preview.begin();
			_JSColumns oColumns = preview.getColumns();
			oColumns.Clear();
			_JSColumn oColumn = oColumns.Add(
					AppUIManager.getLabelText(1000043L),
					0, 0, "Left");
			oColumn.setWidth(3000);
			oColumns.Add(AppUIManager.getLabelText(1000045L),
					0, 0, "Right");
			preview.setHideSelection(0);
			preview.setAllowColumnDrag(true);
		}

		public void setSysMode(boolean sysMode) {
			this.sysMode = sysMode;
		}

		/**
		 * apply change on preview after changing header font
		 *
		 * @param sender
		 * @param event
		 */
		private void headerFontChanged(Object sender, Event event) {
			preview.setColumnHeaderFont(fcHeaderFont.getFont());
		}

		private void showGroupByBoxCheckedChanged(Object sender, Event event) {
			preview.setGroupByBoxVisible(cbShowGroupByBox.getChecked());
		}

		/**
		 * update value for preview
		 *
		 * @param sender
		 * @param event
		 */
		private void previewUnboundReadData(Object sender, UnboundReadDataEvent event) {
			// RowIndex is 1-based; each sample row holds exactly two cells for the two preview
			// columns.
			final String szSrcRow[] = sampleData[event.RowIndex - 1];
			int iCol = 1;
			event.Values.setValue((short) iCol, new Variant(szSrcRow[iCol - 1]));
			iCol++;
			event.Values.setValue((short) iCol, new Variant(szSrcRow[iCol - 1]));
		}

		/**
		 * apply the change to GridLines on preview
		 *
		 * @param sender
		 * @param event
		 */
		private void gridLinesSelectedIndexChanged(Object sender, Event event) {
			int iNew = ((ValueItem)cbGridLines.getSelectedItem()).intValue();
			// Value 0 means no grid lines, so color and style do not apply.
			ccGridLineColor.setEnabled(iNew != 0);
			cbGridLineStyle.setEnabled(iNew != 0);
			gridLineStyleLabel.setEnabled(iNew != 0);
			preview.setGridLines(iNew);
		}

		/**
		 * apply the change to GridLineStyle on preview
		 *
		 * @param sender
		 * @param event
		 */
		private void gridLineStyleSelectedIndexChanged(Object sender, Event event) {
			int iNewVal = ((ValueItem)cbGridLineStyle.getSelectedItem()).intValue();
			preview.setGridLineStyle(iNewVal);
		}

		private void oddColorChanged(Object sender, Event event) {
			preview.setRowColorOdd(ccOddColor.getColor());
		}

		private void evenColorChanged(Object sender, Event event) {
			preview.setRowColorEven(ccEvenColor.getColor());
		}

		public void setViewInfo(IAppViewInfo view) {
			oViewInfo = (AppTableViewInfo) view;
			init();
			// init() fills sampleData, so the item count must be set after it.
			preview.setItemCount(sampleData.length);
		}

		public IAppViewInfo getViewInfo() {
			return oViewInfo;
		}

		/**
		 * Fills the controls and the preview from the view info.
		 */
		private void init() {
			final int iNbrRows = 4;
			sampleData = new String[iNbrRows][];
			String aryData[] = { "R1C1", "R1C2" };
			sampleData[0] = aryData;
			aryData = new String[] {
					"R2C1", "R2C2"
			};
			sampleData[1] = aryData;
			aryData = new String[] {
					"R3C1", "R3C2"
			};
			sampleData[2] = aryData;
			aryData = new String[] {
					"R4C1", "R4C2"
			};
			sampleData[3] = aryData;
			ccOddColor.setEnabled(oViewInfo.getUseOddEvenColor());
			ccEvenColor.setEnabled(oViewInfo.getUseOddEvenColor());
			ccGridLineColor.setEnabled(oViewInfo.getGridLines() != 0);
			fcHeaderFont.setFont(AppMsUtilities.toMsFont(oViewInfo.getHeaderFont()));
			fcRowFont.setFont(AppMsUtilities.toMsFont(oViewInfo.getRowFont()));
			ccOddColor.setColor(AppMsUtilities.toMsColor(oViewInfo.getOddRowColor()));
			ccEvenColor.setColor(AppMsUtilities.toMsColor(oViewInfo.getEvenRowColor()));
			cbUseOddEvenColors.setChecked(oViewInfo.getUseOddEvenColor());
			ccGridLineColor.setColor(AppMsUtilities.toMsColor(oViewInfo.getGridLinesColor()));
			cbColAutoResize.setChecked(oViewInfo.getColumnAutoResize());
			cbGridLines.setSelectedItem(new Integer(oViewInfo.getGridLines()));
			cbGridLineStyle.setSelectedItem(new Integer(oViewInfo.getGridLineStyle()));
			cbShowGroupByBox.setChecked(oViewInfo.getShowGroupByBox());
			// Shading is stored as one of two colors; only CONTROL counts as shaded, matching
			// onOKClick.
			cbShadeGroupHeaders.setChecked(oViewInfo.getShadingColor().equals(AppColor.CONTROL));
			preview.setColumnHeaderFont(AppMsUtilities.toMsFont(oViewInfo.getHeaderFont()));
			preview.setFont(AppMsUtilities.toMsFont(oViewInfo.getRowFont()));
			preview.setRowColorOdd(AppMsUtilities.toMsColor(oViewInfo.getOddRowColor()));
			preview.setRowColorEven(AppMsUtilities.toMsColor(oViewInfo.getEvenRowColor()));
			preview.setUseEvenOddColor(oViewInfo.getUseOddEvenColor());
			preview.setGridLinesColor(AppMsUtilities.toMsColor(oViewInfo.getGridLinesColor()));
			preview.setColumnAutoResize(oViewInfo.getColumnAutoResize());
			preview.setGridLines(oViewInfo.getGridLines());
			preview.setGridLineStyle(oViewInfo.getGridLineStyle());
			preview.setGroupByBoxVisible(oViewInfo.getShowGroupByBox());
			preview.setBackColorRowGroup(AppMsUtilities.toMsColor(oViewInfo.getShadingColor()));
		}

		private void useOddEvenColorsCheckedChanged(Object sender, Event event) {
			final boolean iNewVal = cbUseOddEvenColors.getChecked();
			ccEvenColor.setEnabled(iNewVal);
			ccOddColor.setEnabled(iNewVal);
			preview.setUseEvenOddColor(iNewVal);
		}

		/**
		 * apply change on preview after changing row font
		 *
		 * @param sender
		 * @param event
		 */
		private void rowFontChanged(Object sender, Event event) {
			preview.setFont(fcRowFont.getFont());
		}

		private void colAutoResizeCheckedChanged(Object sender, Event event) {
			preview.setColumnAutoResize(cbColAutoResize.getChecked());
		}
	}

	/** Cached class of AppOrderInfo. */
	private static Class appOrderInfoClass;

	/**
	 * @return string representation of this view
	 */
	public String getText() {
		if (oViewInfo == null) {
			return null;
		}
		final AppEntityInfo oInfo = oViewInfo.getEntityInfo();
		return oInfo == null ? oViewInfo.toString() : oInfo.getText();
	}

	private static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			// A missing class is turned into an Error because the class is expected to always be
			// present.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	private static Class _getTableViewDialogClass() {
		return TableViewDialog.class;
	}

	private static Class _getAppOrderInfoClass() {
		if (appOrderInfoClass != null) {
			return appOrderInfoClass;
		}
		// Not synchronized; concurrent first calls may each load the class, which gives the same
		// result.
		return appOrderInfoClass = AppTableView.loadClass("com.hp.ifc.rep.views.AppOrderInfo");
	}

	/**
	 * Refreshes the status text when the view gets the focus.
	 */
	protected void onGotFocus(Event event) {
		this.updateStatus();
		super.onGotFocus(event);
	}

	public String getHelpTopic() {
		// Throws NullPointerException when no view info is set.
		return getViewInfo().getEntityInfo().getDataViewsContextTopicString();
	}

	protected void onBeforeRefresh() {
		super.onBeforeRefresh();
		IAppViewInfo oViewInfo = getViewInfo();
		if (oViewInfo != null) {
			// The registered view with the same ID is preferred; the current one is kept when none
			// exists.
			IAppViewInfo oNewViewInfo = AppDataViewManager.getView(oViewInfo.getID());
			if (oNewViewInfo == null) {
				oNewViewInfo = oViewInfo;
			}
			// The field is cleared so setViewInfo applies the view even when it equals the current
			// one.
			this.oViewInfo = null;
			this.setViewInfo(oNewViewInfo);
		}
	}

	protected void postLoadAutoFormat() {
		// Groups and sort keys from the view info are applied after the data is loaded.
		if (this.getCreated() && oViewInfo == null && this.getPostAutoFormat() && this.getEntitySet() != null) {
			super.postLoadAutoFormat();
		}
		else if (this.getCreated() && oViewInfo != null && this.getPostAutoFormat()) {
			this.setDefaultGroupMode(oViewInfo.getDefaultGroupMode());
			ViewUtils.setGroups(this, oViewInfo);
			ViewUtils.setSortKeys(this, oViewInfo);
		}
	}

	private static final class SetEntitySetDelegate extends Delegate {
		public void invoke(IAppViewInfo queryView, IAppEntitySet entitySet) {
			super.invokeHelper(new Object[] {
					queryView, entitySet
			});
		}

		/**
		 * @param target
		 * @param methodName
		 */
		public SetEntitySetDelegate(Object target, String methodName) {
			// The signature string must match the private setEntitySet(IAppViewInfo,
			// IAppEntitySet) invoked by name.
			super(target, methodName, "(Lcom/hp/ifc/rep/views/IAppViewInfo;Lcom/hp/ifc/wf/IAppEntitySet;)V");
		}
	}
}
