package com.hp.ifc.ui;

import com.hp.ifc.io.AppXmlWriter;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppConditionInfo;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppFilterInfo;
import com.hp.ifc.rep.views.AppTreeViewInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppBooleanField;
import com.hp.ifc.ui.print.AppPrintInfo;
import com.hp.ifc.ui.print.AppPrintUtilities;
import com.hp.ifc.ui.print.IAppXMLPrintable;
import com.hp.ifc.ui.toolbar.ISSTool;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.SSActiveToolBars;
import com.hp.ifc.util.AppARM;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.com.Variant;
import com.ms.lang.Delegate;
import com.ms.wfc.app.DataFormats;
import com.ms.wfc.app.DataObject;
import com.ms.wfc.app.SystemInformation;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.DragEventHandler;
import com.ms.wfc.ui.ImageList;
import com.ms.wfc.ui.KeyEventHandler;
import com.ms.wfc.ui.ListView;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.MouseEventHandler;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.TreeNode;
import com.ms.wfc.ui.TreeView;
import com.ms.wfc.ui.TreeViewEvent;
import com.ms.wfc.util.HashTable;
import com.ms.wfc.util.IEnumerator;
import com.ms.wfc.util.Utils;
import com.ms.wfc.util.Value;
import com.ms.win32.User32;

import java.util.Vector;

/**
 * A data view that displays hierarchically related entities in a tree.
 * The class supports single and multiple choice selection.
 */
public class AppTreeView extends TreeView implements IAppEntitySetControl, IAppDataViewer, IAppXMLPrintable, IAppChooserViewer {

	protected IAppEntitySet oEntitySet;

	protected final HashTable htNodes = new HashTable();
	private boolean bExpandTree = true; // property specifics that the entity tree is displayed fully expanded or not

	private boolean bIncludeTopNode = true; // property specifics that root entity of the tree is displayed or not

	private AppCommandBar cbContextMenu;
	private boolean bOnlyTransferChangesWhenSave = false;
	private boolean bShowContextMenu = true;
	private boolean bEnableDoubleClick = true;

	private AppWhere oWhere;
	private AppTreeViewInfo oViewInfo;
	private boolean bReadOnly = false;
	private boolean bMultiSelect = false;
	private AppOID filteredAttributeID;
	private Object filteredAttributeValue;

	private static final Object EVENT_VIEW_CHANGED = new Object();
	private static final Object EVENT_SELECTED_ID_CHANGED = new Object();
	private static final Object EVENT_STATUS_TEXT_CHANGED = new Object();
	private static final Object EVENT_VIEW_INFO_CHANGED = new Object();
	private static final Object EVENT_ITEM_SELECTED = new Object();

	protected static final Point DRAG_SIZE = SystemInformation.getDragSize();
	protected boolean dragged = false;
	protected Point startPos = null;
	private String currentStyleSheet = "tree";

	private com.ms.wfc.ui.Form openedForm;

	private MouseEventHandler mehTextMouseMove = new MouseEventHandler(this, "textMouseMove");
	private DragEventHandler dehTreeDragDrop = new DragEventHandler(this, "treeDragDrop");
	private DragEventHandler dehTreeDragOver = new DragEventHandler(this, "treeDragOver");

	private boolean deleteRefresh = false; //Determines if refresh is called because of deletion or not.

	public static final String REVISION = "$Revision: 132 $";
	/** 
	 * This class specifies some properties of viewer.
	 **/
	public static class CustomizerInfo extends IAppViewCustomizer.CustomizerInfo {

		private static Class treeViewDialogClass;

		/**
		 * {@inheritDoc}
		 */
		public Class getCustomizer(int type) {
			switch (type) {
				case 2 :
				case 3 :
				case 5 :
					return null;
				case 6 :
					if (treeViewDialogClass != null) {
						return treeViewDialogClass;
					}
					return (treeViewDialogClass = classForName("com.hp.ifc.ui.AppTreeView$TreeViewDialog"));
			}
			return super.getCustomizer(type);
		}

		static private Class classForName(String className) {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
	}

	private void treeDragDrop(Object sender, com.ms.wfc.ui.DragEvent event) {
		onTreeDragDrop(event);
	}

	/**
	 * Occurs when dropping an element on the tree view.
	 * @param e 
	 * The event expects a data object that looks like a data object of an AppTreeView. 
	 * If the dropped element already is part of this view, the view moves the element to
	 * the new location.
	 */
	protected void onTreeDragDrop(com.ms.wfc.ui.DragEvent e) {
		Cursor oldCursor = AppCursor.getCurrent();
		try {

			AppOID newParentGUID = getSelectedID();

			AppDataObject dataObj = this.checkForDrag(e);

			if (dataObj == null) {
				return;
			}

			AppOID guid = dataObj.getIDs()[0];
			AppTreeNode newParentNode = getNode(guid);
			
			if (guid.equals(newParentGUID)) { 
				//Do nothing if the item was dragged on itself
				return;
			}
			
			if (newParentNode != null && !isChildOf(newParentNode, newParentGUID)) { 
				//Move the item only if the new parent is not one of its children
				
				Cursor.WAIT.setCurrent();
				
				AppEntityInfo entityInfo = getEntityInfo();
				AppAttributeSelection selection = new AppAttributeSelection(entityInfo.getParentAttributeID());
				IAppEntity entity = dataObj.getEntitySet().open(guid, selection);

				entity.beginEdit();
				entity.setValue(entityInfo.getParentAttributeID(), newParentGUID);
				if (entity.isChanged()) {
					entity.saveEdit();
					//reload the tree
					reload();
					//set item on the correct parentnode
					this.moveToID(guid);
				} 
			} else {
				// it is not allowed to drop item an its children, so
				// throw an error message
				throw AppMsg.create(281479198146561L);
			}
		} catch (Throwable t) {
			AppUIManager.showErrorBox(t);
		} finally {
			oldCursor.setCurrent();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public AppOID getLastID() {
		AppTreeNode node = getLastNode();
		if (node != null) {
			return node.getID();
		}
		// Returns null when the tree is empty, or when the top node is shown but has no children.
		return null;
	}

	/**
	 * Do not use. For internal use only.
	 */
	public int findAsync(Object lock, Control tabStrip, Control treeView, IAppViewInfo viewInfo, AppEntityHome hp) {
		// Bails out with a count of 0 when the calling thread is no longer alive, so nothing gets
		// loaded.
		if (!Thread.currentThread().isAlive()) {
			return 0;
		}
		setViewInfo(viewInfo);

		// The load runs outside the lock. Only the disabling of the two controls and the reading
		// of the count happen while holding it.
		this.load();
		synchronized (lock) {
			tabStrip.setEnabled(false);
			treeView.setEnabled(false);
			return getItemCount();
		}
	}

	/**
	 * Shows a print preview form with the contents of the view.
	 */
	public void preview() {
		AppPrintUtilities.preview(this);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setEntitySet(IAppEntitySet eSet) {
		Cursor oldCursor = AppCursor.getCurrent();
		try {
			Cursor.WAIT.setCurrent();

			// Unregisters from the previous set first. Otherwise the old set would keep sending
			// events to this view and rebuilding it.
			if (oEntitySet != null) {
				oEntitySet.removeEntitySetListener(this);
			}
			oEntitySet = eSet;
			if (oEntitySet != null) {

				oEntitySet.addEntitySetListener(this);

				// All node removal and rebuilding happens between beginUpdate and endUpdate, so
				// the control repaints only once.
				beginUpdate(); //locks the widget till it is ended (base class function)
				clearAll(); //remove all tree items
				TreeNode nodes[] = getNodes();
				if (nodes != null)
					for (int i = 0; i < nodes.length; i++) {
						nodes[i].remove();
					}

				// The id-to-node map has to be emptied together with the nodes. Stale entries
				// would make getNode return nodes that are no longer in the tree.
				htNodes.removeAllValues();

				// The top node is created with a null id, which createNode turns into AppOID 0.
				// Lookups with a null id therefore end up on this node.
				if (bIncludeTopNode) { //make some top node (=entity self)
					this.addNode(
						createNode(
							null,
							oEntitySet.getEntityInfo().getText(),
							oEntitySet.getEntityInfo().getIconName()));
				}
				//get entity information first no matter the recordcount
				AppEntityInfo entityInfo = oEntitySet.getEntityInfo();
				//get data matrix
				AppRecordset set = oEntitySet.getRecordset();

				// only get tree if there is some data available
				if (set.getRecordCount() > 0) {
					// A parent attribute of system type 372965378 is handled as a multiple-parent
					// relation. Any other type, or no parent attribute at all, builds a
					// single-parent tree.
					if (oEntitySet.getEntityInfo().getParentAttributeID() != null
						&& AppObjectModel
							.getAttributeInfo(oEntitySet.getEntityInfo().getParentAttributeID())
							.getSystemType()
							== 372965378L) { //MultipleParent
						buildMultipleParentTree(entityInfo, set);
					} else {
						buildNormalTree(entityInfo, set);
					}
				}
				
				// Sorting is switched on only after the build. The build itself may have switched
				// sorting off to keep the ordering attribute's order.
				if (oViewInfo != null && oViewInfo.getAutoSort()) {
					this.setSorted(true);
				}
				// end update of tree
				endUpdate();
				// The tree is always fully expanded here. Callers such as load and entitySetEvent
				// then apply the expand-or-collapse setting afterwards.
				this.expandAll();
			} // end of filling tree
		}
		catch (Throwable t) {
			AppUIManager.showErrorBox(t);
		}
		finally {
			oldCursor.setCurrent();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public IAppEntitySet getEntitySet() {
		return oEntitySet;
	}

	/**
	 * Add the specified event handler to handle <i>ViewChanged</i> events.
	 * @param vh The event handler to add.
	 */
	public void addOnViewChanged(ViewEventHandler vh) {
		super.addEventHandler(EVENT_VIEW_CHANGED, vh);
	}
	/**
	 * Add the specified event handler to handle <i>StatusTextChanged</i> events.
	 * @param eh The event handler to add.
	 */
	public void addOnStatusTextChanged(EventHandler eh) {
		super.addEventHandler(EVENT_STATUS_TEXT_CHANGED, eh);
	}

	/** 
	 * Fires an event if the view content changes and registers the current view info.
	 */
	private void viewChanged() {
		this.onViewChanged(new ViewEvent(this));
		// add current view info to cache
		AppDataViewManager.registerUserView(oViewInfo);
	}

	/**
	 * Fires an event if the content of the selectedID changes. 
	 */
	private void selectedIdChanged() {
		this.onSelectedIdChanged(new Event(this));
	}

	/**
	 * Fires an event if the viewInfo has changed. This method can be overriden by the developer to customize 
	 * the behavior, but has to invoke the base class method.
	 * @param e The event.
	 */
	protected void onViewInfoChanged(Event e) {
		Delegate vidc = this.getEventHandler(EVENT_VIEW_INFO_CHANGED);
		if (vidc != null) {
			((EventHandler) vidc).invoke(this, e);
		}

	}

	/**
	 * Based on the <CODE>bExpandTree</CODE> property this method expands the entity tree fully or partially.
	 * 
	 */
	public void expandOrCollapseTree() {
		// Walks only the top-level nodes. A collapse is applied just to these, while an expand
		// recurses into every subtree.
		for (int i = 0; i < getNodeCount(); i++) {
			TreeNode node = getNode(i);
			if (getExpandTree()) {
				expandRecursive(node);
			} else {
				node.collapse();
			}
		}
	}

	/**
	 * Builds the tree for entities with a single parent attribute.
	 * @param aInfo The entity info.
	 * @param ds The loaded records.
	 */
	protected void buildNormalTree(AppEntityInfo aInfo, AppRecordset ds) {
		// Column positions are looked up in the set's attribute selection, so each record field
		// index matches the selection order. A missing attribute gives -1.
		AppOID[] selAttributes = oEntitySet.getAttributeSelection().getAttributesArray();

		int pkidx = getIndexForAttribute(selAttributes, aInfo.getPrimaryKeyID());
		int prntidx = getIndexForAttribute(selAttributes, aInfo.getParentAttributeID());
		int iconidx = getIndexForAttribute(selAttributes, aInfo.getIconAttributeID());
		int textidx =
			getIndexForAttribute(selAttributes, aInfo.getDefaultShowAttributeID());
		int orderidx =
			getIndexForAttribute(selAttributes, aInfo.getOrderingAttributeID());

		//set recordset sorting
		if (orderidx > -1) {
			this.setSorted(false);
			if (prntidx > -1) {
				ds.setSort(new int[] { prntidx, orderidx });
			} else {
				ds.setSort(new int[] { orderidx });
			}
		}
		else {
			this.setSorted(true);
			if (prntidx > -1) {
				ds.setSort(new int[] { prntidx });
			}
		}

		// Placeholder text for a parent that has not been read yet. A later record for that parent
		// reuses the node through getNode and replaces this text.
		final String LOAD_LATER = "<Load later>";

		ds.moveFirst();

		AppField[] recFields = ds.getFields();
		while (!ds.getEOF()) { // get parent key
			
			AppOID pkParent = getPkParent(recFields, prntidx);
			// The primary key column is read without an index check, so the selection must contain
			// the primary key attribute.
			AppOID pk = new AppOID(recFields[pkidx].getLong());
			String text = getShowCurrent(aInfo, recFields, textidx, pk);  
			String iconName =
				ViewUtils.getShowPicturesInViews()
					? getIconName(aInfo, recFields, iconidx, pk)
					: null;
				
				// A node may already exist as a placeholder created by an earlier child. In that
				// case it keeps its place and only gets its real text and icon.
				AppTreeNode node = getNode(pk);
			if (node == null) // create the node with the correct entity key, show attribute and icon name
				node = createNode(pk, text, iconName);
			else {
				node.setText(text);
				node.setIcon(iconName);		
			}		
			if (pkParent == null) { // add node to the tree
				if (bIncludeTopNode) {
					getTopNode().addNode(node);
				} else {
					this.addNode(node);
					if (node.getImageIndex() < 0)
						node.setIcon(oEntitySet.getEntityInfo().getIconName());
				}

			} else {
				AppTreeNode parent = getNode(pkParent);
				// The placeholder is registered under the parent's id. When the parent's own
				// record arrives later, it takes over this node instead of creating a duplicate.
				if (parent == null) {
					// add a load later node
					parent = createNode(pkParent, LOAD_LATER, iconName);
				} 

				// Skips nodes that are already attached, and a record that names itself as its
				// parent.
				if (node.getParent() == null && !parent.equals(node))
					parent.addNode(node);

			}
			ds.moveNext();
		}			
		// moving all nodes without parent to base level folder
		IEnumerator ie = htNodes.getValueEnumerator();
		// Second pass: every node that has a real text and either no parent or only a placeholder
		// parent is moved to the base level. Top-level duplicates are skipped through
		// containsNode.
		while (ie.hasMoreItems()) {
			Vector v = (Vector) ie.nextItem();
			for (int i = 0; i < v.size(); i++) {
				AppTreeNode node = (AppTreeNode) v.elementAt(i);
				String text = node.getText();
				if (text != null
					&& text.length() > 0
					&& !text.equals(LOAD_LATER)
					&& (node.getParent() == null
						|| node.getParent().getText().equals(LOAD_LATER))
					&& node.getID() != 
					null&& !containsNode(node)) {
					if (bIncludeTopNode) {
						getTopNode().addNode(node);
					} else {
				   
						this.addNode(node);
						if (node.getImageIndex() < 0)
							node.setIcon(oEntitySet.getEntityInfo().getIconName());
					}
				}
			}
		}
	}

	/**
	 * Fires an event if an item is selected. This method can be overriden by the developer to customize 
	 * the behavior, but has to invoke the base class method.
	 * @param e The event.
	 */
	protected void onItemSelected(Event e) {
		Delegate itemhdl = this.getEventHandler(EVENT_ITEM_SELECTED);
		if (itemhdl != null) {
			((EventHandler) itemhdl).invoke(this, e);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public final void setWhere(AppWhere where) {
		oWhere = where;
	}

	/**
	 * {@inheritDoc}
	 */
	public final AppWhere getWhere() {
		return oWhere;
	}
	
	/**
	 * Clears all treenodes of the view.
	 */
	public final void clearAll() {

		// Clear mapping
		htNodes.removeAllValues();

		// Clear WFC nodes
		try {
			// Errors from the control's removeAll are ignored. The loop below removes any nodes
			// that are still left one by one.
			removeAll();
		} catch (Throwable t) {
		}

		TreeNode nodes[] = getNodes();
		if (nodes != null)
			for (int i = 0; i < nodes.length; i++) {
				nodes[i].remove();
			}
	}

	/**
	 * {@inheritDoc}
	 */
	public void setViewInfo(IAppViewInfo viewInfo) {
		// Passing the same view info again does nothing. customize and onBeforeRefresh therefore
		// set null first to force the settings to be applied again.
		if (!com.ms.wfc.util.Utils.equals(this.oViewInfo, viewInfo)) {
			if (viewInfo instanceof AppTreeViewInfo) {
				this.oViewInfo = (AppTreeViewInfo) viewInfo;
				// save filtered attribute info
				if (oViewInfo.getFilteredAttributeID() != null) {
					setFilter(
						oViewInfo.getFilteredAttributeID(),
						oViewInfo.getFilteredAttributeValue());
				}
				setIncludeTopNode(oViewInfo.getIncludeTopNode());
				setExpandTree(oViewInfo.getExpandTree());
			}
			else if (viewInfo == null) {
				this.oViewInfo = null;
			}
			else {
				// Only AppTreeViewInfo or null are accepted. Any other view type fails here with a
				// runtime exception.
				throw new RuntimeException("ViewInfo type not supported by this viewer");
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public final IAppViewInfo getViewInfo() {
		return oViewInfo;
	}

	/**
	 * Displays the context menu for the given event data.
	 * @param e The event.
	 */
	protected void onContextMenu(Event e) {

		if (cbContextMenu == null || !bShowContextMenu) {
			return;
		}
		try {
			// Locks window redraw while the menu is set up. The finally block always unlocks it
			// with 0, even when an error occurs.
			User32.LockWindowUpdate(getHandle());

			// The command bar has to belong to the parent control before it can be shown as a
			// popup, so it is added on first use.
			if (!getParent().contains(cbContextMenu)) {
				//register.
				getParent().add(cbContextMenu);
			}
			
			Point cursorPosition = Control.getMousePosition();
			// A right-click selects the node under the cursor first, so that the menu commands act
			// on that node.
			TreeNode node = getNodeAt(pointToClient(cursorPosition));
			if(node != null)
				setSelectedNode(node);
			
			SSActiveToolBars toolbar = (SSActiveToolBars) cbContextMenu;
			toolbar.setRedraw(false);
			// configure the visible and enabled context menu items
			cbContextMenu.getTool(1).setVisible(true);
			cbContextMenu.getTool(12).setVisible(false);

			cbContextMenu.getTool(5).setVisible(false);
			cbContextMenu.getTool(48).setEnabled(false);
			ISSTool iNew = cbContextMenu.getTool(61);

			
			// set the entity icon and new context menu item
			iNew.setEnabled(AppUIManager.getSession().getEntityHome(getEntityInfo().getID()).insertAllowed() && !this.getReadOnly());
			AppCommandBar.setIcon(iNew, getEntityInfo().getIconName());

			String newText =
				AppUIManager.getLabelText(2246L)
					+ " "
					+ getEntityInfo().getText();
			iNew.ChangeAll(4, new Variant(newText));

			// enable commands for current selection
			boolean hasMoveTo =
				(getEntitySet() != null
					&& getEntitySet().getRecordset().getRecordCount() > 0
					&& getSelectedID() != null);

			boolean bCanDelete = hasMoveTo;

			if (bCanDelete) {
				// must be not read only
				bCanDelete = !this.getReadOnly();

				// and the entity must be not referenced or allow deletion
				if (bCanDelete && getEntitySet().containsOID(getSelectedID())) {
					bCanDelete = getEntitySet().getProperties(getSelectedID()).deleteAllowed();
				}
			}

			boolean bCanView = hasMoveTo && getEntitySet().getHome().viewAllowed();

			cbContextMenu.getTool(26).setEnabled(bCanDelete);
			cbContextMenu.getTool(1).setEnabled(bCanView);
			toolbar.setRedraw(true);
			// now, display context menu
			toolbar.PopupMenu(
				new Variant("GridViewRowMenu"),
				new Variant(0),
				new Variant(cursorPosition.x),
				new Variant(cursorPosition.y));
		} catch (Throwable t) {
			AppUIManager.showErrorBox(t);
		} finally {
			User32.LockWindowUpdate(0);
		}
	}

	/**
	 * Opens the selected node in the treeview.
	 * @param e The event.
	 */
	protected void onDoubleClick(Event e) {
		super.onDoubleClick(e);
		onItemSelected(e);
		// Opening by double-click requires the entity not to be used in the designer, or a code
		// entity opened by a system administrator, or a designer build.
		if (bEnableDoubleClick
			&& getEntityInfo() != null
			&& (!getEntityInfo().isUsedInDesigner()
				|| (getEntityInfo().isCode()
					&& AppUIManager
						.getSession()
						.getRoleInfo()
						.isSystemAdministrator())
					|| AppCompilerDirectives.KERNELDESIGNER
					|| AppCompilerDirectives.APPDESIGNER)) {

			com.hp.ifc.ui.IAppDataWindow dw =
				com.hp.ifc.ui.ViewUtils.openItems(this, 2);
			// The opened form is remembered so that onGotFocus can bring it to the front. The
			// toggle undoes the expand or collapse that the double-click caused.
			if (dw instanceof com.ms.wfc.ui.Form) {
				openedForm = (com.ms.wfc.ui.Form) dw;
				TreeNode sn = this.getSelectedNode();
				if (sn != null) {
					sn.toggle(); //toggle the expansion state of the node
				}
			}
		}
	}

	/**
	 * Allows you to set the read-only state of the control.
	 * @param readOnly True means read only.
	 */
	public final void setReadOnly(boolean readOnly) {
		bReadOnly = readOnly;
	}

	/**
	 * Get the read-only state of the control.
	 * @return <code>true</code> if the control is read only, otherwise
	 * <code>false</code>.
	 */
	public final boolean getReadOnly() {
		return bReadOnly;
	}

	/**
	 * Copies the selected item(s) to a new entity.
	 * This method can be overriden by a developer to customize the behavior
	 */
	public void copyItem() {
		ViewUtils.copyItem(this);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setFilter(AppOID cat, Object referenceObjectID) {
		filteredAttributeID = cat;
		filteredAttributeValue = referenceObjectID;
		// A null attribute id keeps the earlier where clause. It is not cleared.
		if (filteredAttributeID != null)
			setWhere(new AppWhere(cat.longValue(), referenceObjectID));
	}

	/**
	 * {@inheritDoc}
	 */
	public AppOID getFirstID() {
		AppTreeNode node = getFirstNode();
		if (node != null) {
			return node.getID();
		}
		return null;
	}

	/**
	 * Makes the last item in the dataviewer the current one.
	 */
	public void moveLast() {
		AppTreeNode node = getLastNode();
		if (node != null) {
			setSelectedNode(node);
		}

	}

	/**
	 * Makes the dataviewer behave as a search dataview.
	 */
	public void setSearchView() {
		setDoubleClick(false);
		setShowContextMenu(false);
		setReadOnly(true);
	}

	/**
	 * Gets the selected Items in the treeview control. Depending on the MultiSelect property,
	 * either the current selected node will be returned or every checked node.
	 * @param perm The requested permission; not evaluated by this view.
	 * @return An array of the oids of all selected nodes.
	 */
	public final AppOID[] getItems(int perm) {
		// In multi-select mode, checked nodes are collected from every top-level subtree. With no
		// nodes at all, the result is null rather than an empty array.
		if (bMultiSelect) {
			TreeNode ns[] = getNodes();
			if (ns != null) {
				Vector vClones = new Vector();

				for (int i = 0; i < ns.length; i++) {
					if (ns[i] instanceof AppTreeNode)
						((AppTreeNode) ns[i]).addCheckedOids(vClones);
				}
				AppOID[] s = new AppOID[vClones.size()];
				vClones.copyInto(s);
				return s;
			}
		}
		else {
			AppOID id = getSelectedID();
			if (id != null)
				return new AppOID[] { id };
		}
		return null;
	}

	/**
	 * Returns the selected items. This method is used by dependent methods such as openItems, removeItems.
	 */
	public AppOID[] getItems() {
		return getItems(2);
	}

	/**
	 * Opens the selected items for manipulation and display.
	 * @param perm The requested permission.
	 */
	public void openItems(int perm) {
		ViewUtils.openItems(this, perm);
	}

	/**
	 * Copies the selected item(s) for Clipboard.
	 * This method can be overriden by a developer to customize the behavior
	 */
	public void editCopy() {
		ViewUtils.editCopy(this);
	}

	/**
	 * Executes default open menu command
	 */
	protected void openItems(Object sender, Event e) {
		this.openItems(2);
	}
	
	/**
	 * Makes the previous item in the dataviewer the current one.
	 */
	public void movePrevious() {
		AppTreeNode node = getPreviousNode();
		if (node != null) {
			setSelectedNode(node);
		}
	}

	/**
	 * Disposes the dataview. This method is called typically just before the dataview is removed from its container.
	 */
	public void dispose() {
		if (oEntitySet != null) {
			oEntitySet.removeEntitySetListener(this);
		}
		if (cbContextMenu != null) {
			cbContextMenu.dispose();
		}

		super.dispose();
	}
	
	/**
	 * Indicates if a direct child of the node has the given key.
	 */
	private boolean isExistedKeyWithSubNodes(AppTreeNode node, Object oid) {

		// check the root node's children
		TreeNode[] nodes = node.getNodes();
		// Compares the key of each direct child only. Deeper levels are not searched.
		if (nodes.length > 0) {
			for (int i = 0; i < nodes.length; i++) {
				if (nodes[i] instanceof AppTreeNode && ((AppTreeNode) nodes[i]).getKey().equals(oid))
					return true;
			}
			return false;
		}

		return false;
	}

	/**
	 * Returns the name of the style sheet file (without file extension) applied for XML based printing of the data view.
	 * @return The name of the stylesheet. 
	 */
	public String getCurrentStyleSheet() {
		return currentStyleSheet;
	}

	/**
	 * Specifies the name of the style sheet (without file extension) to use in XML based printing of the data view.
	 * @param string The name of the stylesheet.
	 */
	public void setCurrentStyleSheet(String string) {
		currentStyleSheet = string;
	}

	/**
	 * Builds the tree for entities that can have multiple parents.
	 * @param aInfo The entity info.
	 * @param ds The loaded records.
	 */
	protected void buildMultipleParentTree(AppEntityInfo aInfo, AppRecordset ds) {

		// This builder never reads the parent column. Parent links come from a second query on the
		// parent entity, which is why load leaves the parent attribute out for this relation type.
		AppOID[] selAttributes = oEntitySet.getAttributeSelection().getAttributesArray();
		int pkidx = getIndexForAttribute(selAttributes, aInfo.getPrimaryKeyID());
		int iconidx = getIndexForAttribute(selAttributes, aInfo.getIconAttributeID());
		int textidx = getIndexForAttribute(selAttributes, aInfo.getDefaultShowAttributeID());

		AppField[] recFields = ds.getFields();
		
		ds.moveFirst();
			// First pass: a detached node is created and registered for every record. Linking
			// happens afterwards.
			while (!ds.getEOF()) {
				AppOID pk = new AppOID(recFields[pkidx].getLong());

				String text = getShowCurrent(aInfo, recFields, textidx, pk);
				String iconName =
					ViewUtils.getShowPicturesInViews()
						? getIconName(aInfo, recFields, iconidx, pk)
						: null;

				// create the node with the correct entity key, show attribute and icon name
				createNode(pk, text, iconName);

				ds.moveNext();
			}

			AppEntityInfo parentEntity =
				AppObjectModel
					.getAttributeInfo(aInfo.getParentAttributeID())
					.getEntityToInfo();

			long relationToParent =
				AppObjectModel
					.getAttributeInfo(aInfo.getParentAttributeID())
					.getRelationToParent()
					.longValue();
			AppOID aid = null;
			// Looks on the parent entity for a single-parent attribute (type 372965377) that
			// points to this view's entity and is not the relation back to the parent. That
			// attribute is the child column of the link table.
			for (int i = 0; i < parentEntity.getAttributes().length; i++) {
				AppAttributeInfo ainfo = parentEntity.getAttributes()[i];
				if (ainfo.getSystemType() == 372965377L
					&& ainfo.getEntityToInfo().getID().longValue()
						== oViewInfo.getEntityInfo().getID().longValue()
					&& ainfo.getID().longValue() != relationToParent) {
						aid = ainfo.getID();
					break;
				}
			}

			if (aid != null) {
				AppAttributeSelection st = new AppAttributeSelection();
				st.putValue(aid);
				// The query returns the child column first and the relation column second. The
				// loop below reads field 0 as the parent key and field 1 as the child key.
				st.putValue(relationToParent);
				AppWhere params = new AppWhere();

				if (oViewInfo.getFilterInfo() != null) {
					AppWhere fWhere = oViewInfo.getFilterInfo().getWhere(AppUIManager.getSession()); 
					params.merge(fWhere);
				}

				AppWhere params2 = new AppWhere();
				params2.putValue(new AppOID(relationToParent), params);
				
				AppRecordset table = null;
				Vector vClones = null;

				table =
					AppUIManager.getEntityHome(parentEntity.getID()).load(st, params2);

				if (table.getRecordCount() > 0) {

					AppField field0 = table.getField(0);
					AppField field1 = table.getField(1);

					while (!table.getEOF()) {

						AppTreeNode parent = getNode(new AppOID(field0.getLong()));
						AppTreeNode child = getNode(new AppOID(field1.getLong()));

						if (parent != null && child != null) {

							// A node can sit under only one parent. A second parent gets a clone,
							// and the clone is added to the same id vector so that it is updated
							// and removed together with the original.
							if (child.getParent() == null) { //If the child doesn't have parent yet
								parent.addNode(child);
							} else { //If the child already has parent
								AppTreeNode clone = (AppTreeNode) child.clone();
								Vector vParentNodes = (Vector) htNodes.getValue(child.getID());
								if (vParentNodes != null) {
									vParentNodes.addElement(clone);
									parent.addNode(clone);

									if (vClones == null) {
										vClones = new Vector();
									}

									if (!vClones.contains(vParentNodes)) {
										vClones.addElement(vParentNodes);
									}
								}
							}
						}
						table.moveNext();
					}
				}
				// Each group of clones copies the children of the first node. The clones are
				// created before their children are attached, so they would otherwise be empty.
				// Errors are only logged.
				if (vClones != null) {
					for (int index = 0; index < vClones.size(); index++) {
						Vector v = (Vector) vClones.elementAt(index);
						if (v.size() > 1) {
							
							try {
								checkNodes(v);
							} catch (Throwable t) {
								AppLog.log(t);
							}
						}
					} // for clone
				} // if
			}

			// moving all nodes without parent to base level folder
			IEnumerator ie = htNodes.getValueEnumerator();
			while (ie.hasMoreItems()) {

				Vector v = (Vector) ie.nextItem();
				for (int i = 0; i < v.size(); i++) {
					AppTreeNode node = (AppTreeNode) v.elementAt(i);
					// Only nodes that are not yet in the control are attached to the base level.
					// This includes the unlinked originals.
					if (node.getParent() == null && node.getTreeView() == null) { //add only root

						if (bIncludeTopNode) {
							getTopNode().addNode(node);
						} else {
							addNode(node);
						}
					}
				}
			} // end while
	}

	/**
	 * Switches the multi-select mode (check boxes) on or off.   
	 * @param on Must be <code>True</code> to set and <code>False</code> to reset the property.
	 */
	public void setMultiSelect(boolean on) {
		// The check boxes are switched first. getItems uses the flag to decide between checked
		// nodes and the single selected node.
		setCheckBoxes(on);
		bMultiSelect = on;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean getMultiSelect() {
		return bMultiSelect;
	}

	/**
	 * Occurs always after a new item is selected in the data view.
	 * @param e The tree view event.
	 */
	public void onAfterSelect(TreeViewEvent e) {
		super.onAfterSelect(e);
		this.onSelectedIdChanged(e);
	}

	/** 
	 * Fires an event if the status of the view changes. 
	 * This method can be overriden by the developer to customize 
	 * the behavior, but has to invoke the base class method.
	 */
	protected void updateStatus() {
		IAppEntitySet itemSet = this.getEntitySet();
		if (itemSet != null) {
			
			int iCount = itemSet.getEntityCount();
			AppEntityInfo eInfo =
				(this.getEntitySet() == null ? null : this.getEntitySet().getEntityInfo());
			// qr of -1 means there is no query restriction. When the count reaches the
			// restriction, the restriction note is added to the status, for example 500 records
			// with qr 500.
			int qr = (eInfo == null ? -1 : eInfo.getQueryRestriction());

			String status = iCount + " " + AppUIManager.getLabelText(350522L);
			if (iCount >= qr && qr > -1) {
				status += " ("+AppUIManager.getLabelText(350521L)+")";
			}

			Event statusEvent = new Event(status);
			onStatusTextChanged(statusEvent);
		}
	}

	/**
	 * Opens a window to customize the view. The event "EVENT_VIEW_INFO_CHANGED" is fired if changes were accepted.
	 */
	public final void customize() {
		AppDataViewCustomizer dlg = new AppDataViewCustomizer();
		dlg.setViewInfo(getViewInfo());
		if (dlg.showDialog() == 1) {
			Cursor c = AppCursor.getCurrent();
			try {
				Cursor.WAIT.setCurrent();
				User32.LockWindowUpdate(getHandle());
				// Setting null first forces setViewInfo to apply the dialog result even when it
				// equals the current info.
				setViewInfo(null); //enforce changes
				setViewInfo( dlg.getViewInfo()); //enforce changes
				this.reload();
			} finally {
				User32.LockWindowUpdate(0);
				AppCursor.setCurrent(c);
				
				// Fired in finally, so listeners are notified even when the reload fails.
				onViewInfoChanged(new Event());
			}
		}
		dlg.dispose();
		dlg = null;
	}

	/**
	 * Add the specified event handler to handle <i>ItemSelected</i> events.
	 * @param eh The event handler to add.
	 */
	public void addOnItemSelected(EventHandler eh) {
		super.addEventHandler(EVENT_ITEM_SELECTED, eh);
	}
	/**
	 * When this property is set to <b>True</b>, the root entity of the tree is displayed too.
	 * By default, the property is set to <b>True</b>.
	 * @param include True or False.
	 */
	public void setIncludeTopNode(boolean include) {
		bIncludeTopNode = include;
	}
	/**
	 * Returns the value of the property <CODE>bIncludeTopNode</CODE>.
	 * @return 
	 * Returns True or False.
	 */
	public boolean getIncludeTopNode() {
		return this.bIncludeTopNode;
	}

	/**
	 * Returns a node that references the last branch in the hierarchy of the treeview.
	 * @return An AppTreeNode.
	 */
	protected AppTreeNode getLastNode() {
		// With the top node shown, the last child of the top node is returned, not the top node
		// itself.
		TreeNode rootNode = getNode(0);
		if (getNodeCount() > 0) {
			AppTreeNode node = null;

			if (bIncludeTopNode) {
				if (rootNode != null && rootNode.getNodeCount() > 0) {
					node = ((AppTreeNode) rootNode.getNode(rootNode.getNodeCount() - 1));
				}
			} else {
				if (getNodeCount() > 0) {
					node = ((AppTreeNode) getNode(getNodeCount() - 1));
				}
			}

			if (node != null) {
				return node;
			}
		}
		return null;
	}

	/**
	 * Returns the tree node on the treeview specified by the given path, compared case sensitively.
	 * @param path A String path of the node to be returned.
	 * @return An AppTreeNode.
	 */
	public AppTreeNode getNode(String path) {
		return getNode(path, true);
	}

	private static TreeNode searchForMatching(String key, ListView myList, Vector al) {
		for (int i = 0; i < myList.getItemCount(); i++) {
			// Matches on the "treenode: " prefix that the node's toString produces, compared
			// case-insensitively. The list decides whether a match exists, and the node vector
			// supplies the node.
			if (myList.getItem(i).getText().toLowerCase().startsWith(
				"treenode: " + key.toLowerCase())) {
				for (int j = 0; j < al.size(); j++) {
					if (al.elementAt(j).toString().toLowerCase().startsWith(
						"treenode: " + key.toLowerCase())) {
						TreeNode theNode = (TreeNode) al.elementAt(j);
						return theNode;
					}
				}
			}
		}
		return null;
	}
	/**
	 * Returns the tree node on the treeview specified by the given path.
	 * @param path A String path of the node to be returned.
	 * @param bCaseSensitive Whether the node texts are compared case sensitively.
	 * @return An AppTreeNode.
	 */
	public AppTreeNode getNode(String path, boolean bCaseSensitive) {
		AppTreeNode node = null;
		int pos = -1;
		String textPart = "";
		String separator = getPathSeparator();
		// Leading separators are stripped one at a time, so "//a/b" is searched as "a/b".
		do {
			pos = path.indexOf(separator);
			switch (pos) {
				case -1 :
					textPart = path;
					break;
				case 0 :
					path = path.substring(1);
					break;
				default :
					textPart = path.substring(0, pos);
					break;
			}
		} while (pos == 0);

		TreeNode nodes[] = getNodes();

		//find correct root item
		for (int i = 0; i < nodes.length; i++) {
			// The first path segment is compared with the top-level texts only.
			if (bCaseSensitive ? textPart.equals(nodes[i].getText()) : textPart.equalsIgnoreCase(nodes[i].getText())) {
				node = (AppTreeNode) getNode(i);
				break;
			}
		}

		if (node != null) {
			boolean foundNode = false;
			if (pos >= 0) {
				foundNode = true; //top level found so try for lower level
				path = path.substring(pos + 1);
				pos = path.indexOf(separator);
			}
			
			while (foundNode) {
				foundNode = false;
				if (pos >= 0) {
					textPart = path.substring(0, pos);
				} else {
					textPart = path;
				}

				//searching for node with text textPart at a depth
				for (int j = 0; j < node.getNodeCount(); j++) {
					if (bCaseSensitive ? textPart.equals(node.getNode(j).getText()) : textPart.equalsIgnoreCase(node.getNode(j).getText())) {
						// we found it so continue searching
						node = (AppTreeNode) node.getNode(j);
						foundNode = true;
						break;
					}
				}
				// Stops at the deepest match. If a segment is not found, the parent reached so far
				// is returned, not null.
				if (!foundNode || pos < 0) {
					return node;
				}

				path = path.substring(pos + 1);
				pos = path.indexOf(separator);
			} // while TRUE
		} // if
		return node;
	}

	/**
	 * Returns an AppTreeNode of the object.
	 * @param nodeID The object ID.
	 * @return An AppTreeNode that corresponds to the <code>nodeID</code>. The method can also return a null object pointer.
	 */
	public AppTreeNode getNode(Object nodeID) {
		Object node = htNodes.getValue(nodeID);
		if (node instanceof AppTreeNode) {
			return (AppTreeNode) node;
		}
		return null;
	}
	/**
	 * Returns the node with OID <i>id</i>. Since a given entity can be referenced by more than one node, the method returns the first node found.
	 * @param id An AppOID.
	 * @return An AppTreeNode.
	 */
	public AppTreeNode getNode(AppOID id) {
		AppTreeNode selectedNode = null;
		// The selected node is preferred, so that with cloned nodes the one the user is on is
		// returned.
		if(getSelectedNode() instanceof AppTreeNode && ((AppTreeNode)getSelectedNode()).getID() != null && ((AppTreeNode)getSelectedNode()).getID().equals(id))
			selectedNode = (AppTreeNode)getSelectedNode();
		else {
			// A null id maps to AppOID 0, the key of the top node.
			AppOID _id = (id == null) ? new AppOID(0) : id;
			Vector v= (Vector) htNodes.getValue(_id);
			if (v != null)
				selectedNode = (AppTreeNode) v.elementAt(0);
		}
		return selectedNode; 
	}

	private void textMouseMove(Object sender, com.ms.wfc.ui.MouseEvent event) {
		 onTextMouseMove(event);
	}

	/**
	 * Starts dragging the selected node if the mouse moves far enough within the view.
	 * This method can be overriden by the developer to customize the behavior, but has to invoke the base class method.
	 * @param e The mouse event.
	 */
	protected void onTextMouseMove(com.ms.wfc.ui.MouseEvent e) {
		AppEntityInfo ei = getEntityInfo();

		// Dragging is possible only for single-parent trees (type 372965377) that are editable,
		// while button 1048576 is held.
		if (ei != null && ei.getParentAttributeID() != null
			&& AppObjectModel.getAttributeInfo(ei.getParentAttributeID()).getSystemType()
				== 372965377L
			&& !getReadOnly() //AppTreeView DRAGDROP
			&& (Control.getMouseButtons() == 1048576)) {

			// The start point is taken on the first move with the button held; dragged is reset
			// when the left button is pressed (mouseDown).
			if (!dragged) {
				dragged = true;
				startPos = Control.getMousePosition();
			}
			
			Point currentPos = Control.getMousePosition();
			// The drag starts once the mouse has moved further than the system drag size on either
			// axis.
			if (Math.abs(startPos.x - currentPos.x) > DRAG_SIZE.x
				|| Math.abs(startPos.y - currentPos.y) > DRAG_SIZE.y) {
				DataObject obj = getSelectedDataObject();
				if (obj != null)
					this.doDragDrop(obj, 2);
			}
		}

	}

	/**
	 * Adjusts the search value to the next possible search key.
	 * @param key A String object that contains the search value.
	 */
	private String adjustSearchValue(String key) {
		String modifiedString = new String();
		// An empty key throws here, because charAt(-1) is out of range. Callers pass only
		// non-empty strings.
		int pos = key.length() - 1;
		char charAt = key.charAt(pos);
		if (!SystemInformation.getDBCSEnabled()) {
			// Above 256, the last char is dropped. At exactly 256, the char before it is bumped.
			// Below 256, the last char is incremented, so "ab" becomes "ac". With DBCS enabled,
			// the result is an empty string.
			if (charAt > 256) { // >d256
				modifiedString = key.substring(0, pos);
			}
			else if (charAt == 256) { //==d256
				String withoutLast = key.substring(0, pos);
				int len = withoutLast.length();
				if (len != 0) {
					char newChar = (char) (withoutLast.charAt(len - 1) + 1); //get next char in myList box
					String withoutLastTwo = key.substring(0, pos - 1); //remove last character
					modifiedString = withoutLastTwo + newChar; // let next character be last character
				} else
					modifiedString = ""; //key is the 2nd alpabet and modified string must be empty
			} 
			else { // < d256
				char newChar = (char) (charAt + 1); //get next char in myList box
				String withoutLast = key.substring(0, pos); //remove last character
				modifiedString = withoutLast + newChar; // let next character be last character
			}
		}
		return modifiedString;
	}

	/**
	 * Makes the previous item in the hierarchy of the treeview the current one.
	 */
	public void moveUp() {
		 ViewUtils.move(this, getPreviousID());
	}

	/**
	 * Disables drag and drop behavior.
	 */
	public void disableDragDrop() {
		// simply do not start drag drop
		removeOnMouseMove(mehTextMouseMove);

		// and if something gets droped on the viewer, forbid this.
		removeOnDragDrop(dehTreeDragDrop);
		removeOnDragOver(dehTreeDragOver);
		setAllowDrop(false);
	}

	/**
	 * Returns the icon name stored in the icon attribute of the record.
	 * @param aInfo
	 * @param recFields
	 * @param iconidx
	 * @param pk
	 * @return Icon Name.
	 */
	protected String getIconName(
		AppEntityInfo aInfo,
		AppField[] recFields,
		int iconidx,
		AppOID pk) {
		if (iconidx != -1) {
			// An icon index of -1 means no icon column, which returns null. updateNode then falls
			// back to the entity's default icon.
			String iconName = recFields[iconidx].getString();
			if (iconName != null)
				return iconName;
		}
		return null;
	}


	/** 
	 * {@inheritDoc}
	 */
	public void toXML(java.io.OutputStream out, AppPrintInfo printInfo)
		throws java.io.IOException {

		/*
		<OpenView>
		<info header="" headerright="" footer="" />
				<data>
					<entity caption="ent" key="id">
						<group caption="1">
							<field key="1" caption="Entity 1">ent1</field>
						</group>
					</entity>
				</data>
			</OpenView>
		*/

		AppXmlWriter writer = new AppXmlWriter(out);
		writer.startElement("OpenView");

		writer.startElement("info");
		writer.attribute("header", printInfo.getHeader().getCenterText());
		writer.attribute("headerright", printInfo.getHeader().getRightText());
		writer.attribute("footer", printInfo.getFooter().getCenterText());
		writer.endElement("info");
		writer.write("\n");


		writer.startElement("data");
		
		// Each top-level node is written depth-first, and its level gives the caption and the
		// indent.
		if (getNodes() != null)
			for (int i = 0; i < getNodes().length; i++) {
				addNode(writer, getNodes()[i], 0);
			}
		
		writer.endElement("data");
		writer.endElement("OpenView");
		writer.flush();
		writer.close();

	}

	/** 
	 * {@inheritDoc}
	 */
	public void toXML(
		java.io.OutputStream out,
		AppPrintInfo printInfo,
		String viewHeaderXML)
		throws java.io.IOException {
		toXML(out, printInfo);
	}




	/**
	 * Makes the next item in the hierarchy of the treeview the current one.
	 */
	public void moveDown() {
		ViewUtils.move(this, getNextID());
	}

	private void keyDown(Object sender, com.ms.wfc.ui.KeyEvent event) {
		int keyCode = event.getKeyCode();
		switch (keyCode) {
			case 46 : // Delete
				this.removeItems(2);
				break;
			case 13 : // Enter
				this.onItemSelected(event);
				break;
		}
	}

	/**
	 * Copies missing child nodes from the first node of the vector to the other nodes.
	 * @param v Nodes that show the same entity.
	 */
	private void checkNodes(Vector v) {
	
		if(v != null && v.size() >= 2) {
			
			Object parentObj = v.elementAt(0);
			if(parentObj instanceof AppTreeNode) {
		
				AppTreeNode parentNode = (AppTreeNode)parentObj;
			
				for(int i = 1; i < v.size(); i++) {
				
					Object child = v.elementAt(i);
				
					if(child instanceof AppTreeNode) 
						checkNodesImpl(parentNode, (AppTreeNode)child);
				
				}
			}
		}

	}

	/**
	 * {@inheritDoc}
	 */
	public final IAppDataWindow getDataWindow(AppOID id, boolean create) {
		// create discards the id, so that a data window for a new entity is created.
		if (create)
			id = null;

		IAppDataWindow dw = AppUIManager.createDataWindow(getEntityInfo(), id);
		if (dw != null)
			dw.setOnlyTransferChangesWhenSave(bOnlyTransferChangesWhenSave);
		return dw;
	}

	/**
	 * Adds the specified event handler to handle <i>SelectedIdChanged</i> events.
	 * @param eh The event handler to add.
	 */
	public void addOnSelectedIdChanged(EventHandler eh) {
		super.addEventHandler(EVENT_SELECTED_ID_CHANGED, eh);
	}
	/**
	 * Removes the specified event handler from the list of registered event handlers.
	 * @param vh The event handler to remove.
	 */
	public void removeOnViewChanged(ViewEventHandler vh) {
		super.removeEventHandler(EVENT_VIEW_CHANGED, vh);
	}
	/**
	 * Removes the specified event handler from the list of registered event handlers.
	 * @param eh The event handler to remove.
	 */
	public void removeOnStatusTextChanged(EventHandler eh) {
		super.removeEventHandler(EVENT_STATUS_TEXT_CHANGED, eh);
	}

	/**
	 * Initializes the AppTreeView class.
	 */
	public AppTreeView() {
		setShowRootLines(true);
		setScrollable(true);
		setHideSelection(false);

		addOnKeyDown(new KeyEventHandler(this, "keyDown"));
		addOnMouseDown(new MouseEventHandler(this, "mouseDown"));

		if (ViewUtils.getShowPicturesInViews()) {
			ImageList imList = AppUIManager.getImageList(2);
			imList.setBackColor(getBackColor());
			this.setImageList(imList);
		}

		setDock(5);
		addOnMouseMove(mehTextMouseMove);
		setAllowDrop(true);
		addOnDragDrop(dehTreeDragDrop);
		addOnDragOver(dehTreeDragOver);
	}

	/**
	 * Returns the display text of the current record.
	 */
	protected String getShowCurrent(
		AppEntityInfo aInfo,
		AppField[] recFields,
		int textidx,
		AppOID pk) {
		String text = null;
		// For entity 102, an id that is itself an entity id is shown by that entity's text.
		if (aInfo.getID().longValue() == 102L
			&& AppObjectModel.getEntityInfo(pk) != null) {
			text = AppObjectModel.getEntityInfo(pk).getText();
		} else if (getViewInfo() != null && getViewInfo().getFields() != null) {
			
			String textFull = "";
	
			AppFieldInfo[] viewFields = getViewInfo().getFields(); 
	
			for (int i = 0; i < viewFields.length; i++ ) {
				// Record field i is assumed to line up with view field i. load puts the view
				// fields first in the selection, so this holds.
				Object val = viewFields[i].getAttributeInfo().toObject(AppUIManager.getSession(), recFields[i].getString());
				String s = viewFields[i].getAttributeInfo().valueToString(AppUIManager.getSession(), val);
				if (i == 0) {
					textFull = s;  
				} else {
					// A null value after the first is left out together with its " / " separator.
					// A null first value leaves textFull null.
					if (s != null) {
						textFull = textFull + " / " +  s;
					}
				}
			}
				
			text = textFull; 
		} else {
			text = recFields[textidx].getValue().toString();
		}
		return text;
	}

	/**
	 * Specifies whether the context menu for the treeview is generated.
	 * <P><b>True</b> indicates that a context menu should be created, <b>False</b> indicates that it should not 
	 * be created. By default, the property is set to <b>True</b>.
	 * @param on True or False.
	 */
	public void setShowContextMenu(boolean on) {
		bShowContextMenu = on;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean getShowContextMenu() {
		return bShowContextMenu;
	}

	/** 
	 * This recursive method returns the booelan flag by determining whether
	 * an AppTreeNode instance i.e., <i>node</i> contains a given child OID i.e., <i>oid</i>.
	 * @param node 
	 * The node instance to query for a given child oid.
	 * @param oid
	 * The oid of the child entity that the given AppTreeNode instance i.e., <i>node</i>
	 * is checking for.
	 * @return
	 * A boolean flag indicating whether a given child OID can be found in the 
	 * sub nodes of an AppTreeNode instance i.e., <i>node</i>.
	 */
	public static boolean isChildOf(AppTreeNode node, AppOID oid) {
		
		boolean isChild = false;
		
		// Recursive depth-first search of the subtree. A null node, a null oid or a leaf gives
		// false.
		if(node != null && oid != null && node.getNodeCount() > 0) {
		
			for(int i = 0; i < node.getNodeCount();i++) {
			
				TreeNode n = node.getNode(i);
				if(n instanceof AppTreeNode) {
				
					AppTreeNode childNode = (AppTreeNode)n;
					if(oid.equals(childNode.getID())) {
						isChild = true;
						break;
					} else {
						if(isChildOf(childNode, oid)) {
							isChild = true;
							break;
						}
					}
					
				}
			}
		}
		
		return isChild;
	    
	}
	
	/**
	 * Opens a new view to create an object of the entity that is currently displayed in the dataview.
	 * This method can be overriden by a developer to customize the behavior.
	 */
	public void newItem() {
		AppEntityInfo entityInfo = getEntityInfo();

		AppARM arm =
			new AppARM(
				"UIOpenNewEntityFromTree" + entityInfo.getName(),
				"Open new entity " + entityInfo.getName());
		arm.initTransaction();
		arm.startTransaction();
		// The ARM transaction is stopped in finally, so a failed open is also timed.
		try {
			//gets the datawindow according to the entity definition
			com.hp.ifc.ui.IAppDataWindow dw = AppUIManager.createDataWindow(entityInfo);
			dw.setOnlyTransferChangesWhenSave(bOnlyTransferChangesWhenSave);

			//opens the datawindow with the selected OID as parent
			if (entityInfo.getParentAttributeID() != null) {
				// A new child gets the selected node as its parent. When the top node is selected,
				// this passes id 0.
				dw.openNew(
					this,
					entityInfo.getParentAttributeID(),
					this.getSelectedID(),
					this.getFilteredAttributeID(),
					this.getFilteredAttributeValue());
			} else {
				dw.openNew(this);
			}

		} catch (Throwable e) {
			AppUIManager.showErrorBox(e);
		} finally {
			arm.stopTransaction();
		}
	}
	
	protected void newItem(Object sender, Event e) {
		this.newItem();
	}

	private void startSelectingaNode(String point, ListView tempList, Vector allList, boolean checkAdjustPos) {
		TreeNode searchNode = searchForMatching(point, tempList, allList);
		if (searchNode != null)
			setSelectedNode(searchNode);
		else { //search not successful
			// Without DBCS, a failed search first trims the key to its longest matching prefix and
			// then steps that prefix to the next value. The next failure steps the whole key
			// again.
			if (!SystemInformation.getDBCSEnabled()) {
				if (checkAdjustPos) {
					int pos = getStartAdjustPos(point.substring(0, point.length() - 1), tempList,allList);
					point = adjustSearchValue(point.substring(0, pos + 1));
					startSelectingaNode(point, tempList, allList, false);
				} else { 
					point = adjustSearchValue(point);
					startSelectingaNode(point, tempList, allList, false);
				}
			}
		}
	}

	/**
	 * Inserts a new tree node or refreshes an existing one from the underlying entity set.
	 * @param eSet 
	 * The entity set.
	 * @param oid 
	 * The Object Identifier (OID).
	 * @param isRefreshAction 
	 * <code>true</code> to insert a new node, <code>false</code> to refresh the existing nodes.
	 */
	protected void updateNode(
		IAppEntitySet eSet,
		AppOID oid,
		boolean isRefreshAction) {
		//insert new or update existing association
		AppEntityInfo aInfo = getEntityInfo();
		AppAttributeSelection oAttributeSelection =
			new AppAttributeSelection(aInfo.getDefaultShowAttributeID());

		if (aInfo.getIconAttributeID() != null)
			oAttributeSelection.putValue(aInfo.getIconAttributeID());

		if (aInfo.getParentAttributeID() != null)
			oAttributeSelection.putValue(aInfo.getParentAttributeID());
		//ensure that the entity is in the subset, possible that oid is deleted
		if (eSet.containsOID(oid)) {
			IAppEntity entity = eSet.open(oid, oAttributeSelection);

			String text = "";
			if (getViewInfo() != null && getViewInfo().getFields() != null) {
				
				AppFieldInfo[] viewFields = getViewInfo().getFields(); 
		
				for (int i = 0; i < viewFields.length; i++ ) {
					String s = entity.getValueAsString(viewFields[i].getAttribute());				
					if (i == 0) {
						text = s;  
					} else {
						if (s != null) {
							text = text + " / " +  s;
						}
					}
				}
					
			} else {
				text = (String) entity.getValue(aInfo.getDefaultShowAttributeID());
			}
			String iconName = aInfo.getIconName();
			if (aInfo.getIconAttributeID() != null) {
				Object o = entity.getValue(aInfo.getIconAttributeID());
				if (o != null) {
					iconName = (String) o;
				}
			}

			// true comes from an insert event: a new node goes under its parent's node, or at the
			// base level when there is no parent.
			if (isRefreshAction) {
				// insert new node
				AppTreeNode node = createNode(oid, text, iconName);
				// add node in tree
				if (aInfo.getParentAttributeID() != null
					&& AppObjectModel
						.getAttributeInfo(aInfo.getParentAttributeID())
						.getSystemType()
						== 372965377L) {

					AppOID pOid =
						entity.getSubOID(aInfo.getParentAttributeID().longValue());
					if (pOid != null) {
						AppTreeNode parentNode = getNode(pOid);
						if (parentNode != null)
							parentNode.addNode(node);
						else {
							beginUpdate();
							addNode(node);
							endUpdate();
						}
					} else {
						if (bIncludeTopNode)
							getTopNode().addNode(node);
						else
							this.addNode(node);
					}
				} else {
					if (bIncludeTopNode)
						getTopNode().addNode(node);
					else
						this.addNode(node);
				}
				try {
					setSelectedNode(node);
				} catch (Exception e) {
					// ignore failures when selecting the node
				}

			} else {
				// update node
				// get reference oid of existing node
				AppOID pOid = null;
				if (aInfo.getParentAttributeID() != null
					&& AppObjectModel
						.getAttributeInfo(aInfo.getParentAttributeID())
						.getSystemType()
						== 372965377L) {
					pOid = entity.getSubOID(aInfo.getParentAttributeID().longValue());
				}

				//check if exists oid in map
				if (htNodes.getValue(oid) != null) {
					Vector v = (Vector) htNodes.getValue(oid);
					for (int i = 0; i < v.size(); i++) {
						//is node reference oid equal to checked oid?
						AppTreeNode node = (AppTreeNode) v.elementAt(i);
		
						// obtain reference node
						AppTreeNode rNode =
						node.getParent() instanceof AppTreeNode
						 ? (AppTreeNode) node.getParent() : null;
						 // compare reference oid from parent entity with reference oid of parent node
						 // the first parameter can be a null oid!
						 if (Utils.equals(pOid, (rNode != null ? rNode.getID() : null)))
						{
							node.setIcon(iconName);
							node.setText(text);
							if (node.getTreeView() != null)
								setSelectedNode(node);
						} else {
							this.refresh();
							moveToID(oid);
							// refresh rebuilds htNodes, so the vector being iterated no longer
							// belongs to the map.
							return; // our Vector-Iteration is now invalid
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the root node.
	 * @return A TreeNode.
	 */
	public TreeNode getTopNode() {
		return getNode(0);
	}

	/**
	* Writes the node and its sub nodes as XML.
	* @param writer The XML writer.
	* @param aNode The node to write.
	* @param level The depth of the node.
	*/
	private static void addNode(AppXmlWriter writer, TreeNode aNode, final int level) {
		try {
			/*
				<entity caption="ent" key="id">
					<group caption="1">
						<field key="1" caption="Entity 1">ent_1</field>
					</group>
				</entity>
			*/
			String text = aNode.getText();
	
			writer.startElement("entity");
			writer.attribute("caption", "ent");
			writer.attribute("key", "id");
			
				writer.startElement("group");
				writer.attribute("caption", "" + level);			
	
					writer.startElement("field");
					writer.attribute("key", "1");
					String stringLevel = "";
					for (int i = 0; i < level; i++)
						stringLevel += ".  .  .  ";
					writer.attribute("caption", stringLevel);
					writer.write(stringLevel + text);
					writer.endElement("field");
		
				writer.endElement("group");
			
			writer.endElement("entity");
			writer.write("\n");
			
			
			if (aNode.getNodes() != null) {
				for (int i = 0; i < aNode.getNodes().length; i++) {
					addNode(writer, aNode.getNodes()[i], level + 1);
				}
			}
			
		} catch (Throwable t) {
			AppUIManager.showErrorBox(t);
		}
	}

	/**
	 * Does nothing for the treeview.
	 */
	public void clear() {
	}
	/**
	 * Reloads the underlying dataset and refreshes the view.
	 */
	public synchronized void refresh() {
		// retain selection even if the view layout changes
		AppOID id = getSelectedID();
		try {
			id = getSelectedID();
		}
		catch(Exception ex) {}
		
		onBeforeRefresh(); // to set current user view as active view
		Cursor oldCursor = AppCursor.getCurrent();
		Cursor.WAIT.setCurrent();

		try {
			try {
				// A filter with a date condition reloads with a freshly computed where, for
				// example a relative "today". Any failure here, such as a null filter, falls back
				// to a plain refresh.
				AppFilterInfo fi = this.getViewInfo().getFilterInfo();
				AppConditionInfo[] cis = fi.getConditionInfo(); 
				boolean bFound = false;
				// check if condition info contains date operator
				for (int i =0; i<cis.length; i++) {
					if (cis[i].isDateOperator()) {
						bFound = true;
						break;
					}
				}
				if (bFound) {
					oEntitySet.refresh(oEntitySet.getAttributeSelection(), fi.getWhere(AppUIManager.getSession()));
				}
				else 
					oEntitySet.refresh();
			} catch (Exception e) {
				oEntitySet.refresh();
			}
			if (id != null)
				this.moveToID(id);
		} catch (Exception e) {
			AppDebug.printStackTrace(e);
		} finally {
			AppCursor.setCurrent(oldCursor);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public String getHelpTopic() {
		String helpTopic = null;

		if (getViewInfo() != null) {
			helpTopic = getViewInfo().getEntityInfo().getDataViewsContextTopicString();
		}
		return helpTopic;
	}
	/**
	 * Called before the refresh method is invoked.
	 */
	protected void onBeforeRefresh() {

		if (getViewInfo() != null) {
			IAppViewInfo viewInfo = AppDataViewManager.getView(this.getViewInfo().getID());

			// use the matching view
			if (viewInfo instanceof AppTreeViewInfo) {
				// A cached view of the tree type replaces the current one, otherwise the current
				// one is kept. Setting null first forces it to be applied.
				viewInfo = viewInfo;
			} else {
				// no view in cache use current
				viewInfo = this.getViewInfo();
			}

			// remember the new entity view
			setViewInfo(null);
			setViewInfo(viewInfo);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public String getText() {
		if (oViewInfo == null) return null;
		AppEntityInfo ei = oViewInfo.getEntityInfo();
		if (ei == null) return oViewInfo.toString(); 
		return oViewInfo.getEntityInfo().getText();
	}

	/**
	 * {@inheritDoc}
	 */
	public AppOID getFilteredAttributeID() {
		return filteredAttributeID;
	}

	/**
	 * Returns the OID of the selected node in the treeview.
	 * @return Returns the AppOID.
	 */
	public AppOID getSelectedID() {
		AppOID id = null;
		TreeNode cItem = getSelectedNode();
		if (cItem instanceof AppTreeNode) {
			id = ((AppTreeNode) cItem).getID();
		}

		return id;
	}

	/**
	 * Gets the selected data object in the treeview control.
	 * @return The DataObject object, which indicates the selected element in the treeview control.
	 */
	public DataObject getSelectedDataObject() {
		// The drag data carries plain text in three formats and an AppDataObject under
		// "WFCPersistentObject". checkForDrag reads the data object.
		AppOID o[] = getItems(2);
		if (o != null) {

			DataObject dobj = new DataObject();
			for (int i = 0; i < o.length; i++) {
				String txt = ((TreeNode)this.getNode(o[i])).getText();
				dobj.setData(DataFormats.CF_STRINGCLASS, txt);
				dobj.setData("Text", txt);
				dobj.setData("UnicodeText", txt);
						
					}
			
			AppDataObject adobj = new AppDataObject(this.getEntitySet(), o);
			adobj.setData(this.getSelectedNode());
			dobj.setData("WFCPersistentObject",adobj); 
			return dobj;
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public synchronized void refreshAsync() {
		this.refresh();
	}

	/**
	 * {@inheritDoc}
	 */
	public int getItemCount() {
		if (this.getEntitySet() != null) {
			return this.getEntitySet().getEntityCount();
		}
		return 0;
	}

	/**
	 * {@inheritDoc}
	 */
	public void moveFirst() {
		AppTreeNode node = getFirstNode();
		if (node != null) {
			setSelectedNode(node);
		}
	}

	/**
	 * <i>true</i> if a top level node of the treeview has the same OID.
	 * @param _node A node.
	 * @return A boolean variable
	 */
	private boolean containsNode(AppTreeNode _node) {
		if (_node != null) {
			AppOID nodeID = _node.getID();
			if (nodeID == null)
				return false;
			TreeNode[] nodes = getNodes();
			if (nodes == null) return false;
			for (int i = 0; i < nodes.length; i++) {
				AppTreeNode node = nodes[i] instanceof AppTreeNode ? (AppTreeNode) nodes[i] : null;
				if(node != null && nodeID.equals(node.getID()))
					return true;
			}
			return false;
		}		
		return false;
	}

	/**
	 * Returns a node that references the previous branch in the hierarchy of the treeview.
	 * @return An AppTreeNode.
	 */
	protected final AppTreeNode getPreviousNode() {
		AppTreeNode retNode = null;
		TreeNode selNode = getSelectedNode();
		TreeNode rootNode = getNode(0);
		if (selNode != null) {
			// Moves to the previous sibling, or else to the parent. It never returns the root
			// node.
			TreeNode parNode = selNode.getPrevNode();
			if (parNode != null) {
				retNode = (AppTreeNode) parNode;
			} else {
				parNode = selNode.getParent();
				if (parNode != null && parNode != rootNode) {
					retNode = (AppTreeNode) parNode;
				}
			}
		}
		return retNode;
	}

	/**
	 * Returns a node that references the next branch in the hierarchy of the treeview.
	 * @return
	 * An AppTreeNode.
	 */
	protected final AppTreeNode getNextNode() {
		TreeNode selNode = getSelectedNode();
		if (selNode != null) {
			// Moves to the next sibling, or else to the first child of a last child.
			TreeNode nextNode = selNode.getNextNode();
			if (nextNode != null) {
				return (AppTreeNode) nextNode;
			} else {
				if (selNode.getNodeCount() > 0) {
					TreeNode t[] = selNode.getNodes();
					if (t[0] != null) {
						return (AppTreeNode) t[0];
					}
				}
			}
		}
		return null;
	}

	/**
	 * Recursively collects the given nodes and all their sub nodes.
	 * @param nodes 
	 * The nodes to search.
	 * @param al 
	 * The collected treeNodes.
	 */
	private void searchForNode(TreeNode nodes[], Vector al) {
		for (int k = 0; k < nodes.length; k++) {
			if (nodes[k] != null) {
				al.addElement(nodes[k]);
				if (nodes[k].getNodes() != null) {
					searchForNode(nodes[k].getNodes(), al);
				}
			}
		}
	}

	/**
	 * Handles CommandBarEvent events.  This event is triggered when the tool on the command is clicked.
	 * @param sender The sender object.
	 * @param e A CommandBarEvent.
	 */
	public void execute(Object sender, CommandBarEvent e) {
		Cursor oldCursor = AppCursor.getCurrent();
		try {
			Cursor.WAIT.setCurrent();
			// Only execute events (type 5) that have not been handled yet are taken. Unknown tools
			// stay unhandled.
			if (!e.handled && e.eventType == 5) {
				e.handled = true;

				switch (e.toolIndex) {
					case CommandBarToolsEnum.cbFileOpen :
						// leave it unhandled if shown in console, unless invoked from the context menu
						if (sender.equals(this.cbContextMenu)
							|| !AppUIManager
								.getSession()
								.getRoleInfo()
								.isShowInConsole(getEntityInfo())) {
							this.openItems(2);
						} else {
							e.handled = false;
						}
						break;
					case CommandBarToolsEnum.cbNewEntity :
						this.newItem();
						break;
					case CommandBarToolsEnum.cbEditDelete :
						this.removeItems(2);
						break;
					case CommandBarToolsEnum.cbEditCopy :
						this.editCopy();
						break;
					case CommandBarToolsEnum.cbEditPaste :
						this.editPaste();
						break;
					case CommandBarToolsEnum.cbToolsRefresh :
						this.refresh();
						break;
					case CommandBarToolsEnum.cbFilePrint :
						this.print(true);
						break;
					case CommandBarToolsEnum.cbFilePrintPreview :
						this.preview();
						break;
					case CommandBarToolsEnum.cbFileReportStyle :
						AppPrintUtilities.executeFileReportStyle(this, e, false);
						break;
					case CommandBarToolsEnum.cbViewCustomizer :
						this.customize();
						break;
					case CommandBarToolsEnum.cbViewGroupsCollapseAll :
						collapseAll();
						break;
					case CommandBarToolsEnum.cbViewGroupsExpandAll :
						expandAll();
						break;
					default :
						e.handled = false;
				}
			}

		} catch (Throwable t) {
			AppUIManager.showErrorBox(t);
		} finally {
			oldCursor.setCurrent();
		}
	}

	/**
	 * Returns the Value used to filter the view for the attribute specified
	 * through "setFilter".
	 * @return The filter attribute value.
	 */
	public Object getFilteredAttributeValue() {
		return filteredAttributeValue;
	}

	/**
	 * Pastes the selected item(s) from Clipboard.
	 * This method can be overriden by a developer to customize the behavior
	 */
	public void editPaste() {
	  ViewUtils.editPaste(this);
	}

	/**
	* Expands the node and all its sub nodes.
	* @param rnode The node to expand.
	*/
	private void expandRecursive(TreeNode rnode) {
		rnode.expand();
		for (int i = 0; i < rnode.getNodeCount(); i++) {
			expandRecursive(rnode.getNode(i));
		}
	}

	/**
	 * Processes a command key. This method is called during message preprocessing to handle command keys. 
	 * Command keys are keys that always take precedence over regular input keys.
	 * @param msg The MSG to process.
	 * @param keyData One of the Keys value that represents the key to process.
	 * @return True if the character was processed by the control, otherwise, False.
	 */
	protected boolean processCmdKey(com.ms.win32.MSG msg, int keyData) {
		// Shift+F5 discards the user view and refreshes
		if ((keyData & 0xFFFF) == 0x74 && (keyData & 0x10000) == 0x10000) {
			if (getViewInfo() != null) { //if a dataview is open
				AppDataViewManager.clearUserView(getViewInfo());
				refresh();
			}
			return true;
		}
		return super.processCmdKey(msg, keyData);
	}

	/**
	 * Removes the specified event handler from the list of registered event handlers.
	 * @param eh The event handler to remove.
	 */
	public void removeOnViewInfoChanged(EventHandler eh) {
		super.removeEventHandler(EVENT_VIEW_INFO_CHANGED, eh);
	}

	/**
	 * Fires an event if the content of the selectedID changes. This method can be overriden by the developer to customize 
	 * the behavior, but has to invoke the base class method.
	 * @param e The event.
	 */
	protected void onSelectedIdChanged(Event e) {
		Delegate sicd = this.getEventHandler(EVENT_SELECTED_ID_CHANGED);
		if (sicd != null) {
			((EventHandler) sicd).invoke(this, e);
		}
	}

	/**
	 * Returns whether this data view implementation supports print preview.
	 * @return <code>true</code> - if print preview is supported
	 */
	public boolean getEnablePrintPreview() {
		return true;
	}

	/**
	 * Returns all AppTreeNodes of the object.
	 * @param nodeID The object ID.
	 * @return The AppTreeNodes that correspond to the <code>nodeID</code>. The method can also return a null object pointer.
	 */
	public AppTreeNode[] getNodes(AppOID nodeID) {
		AppOID _id = (nodeID == null) ? new AppOID(0) : nodeID;
		Vector v = (Vector) htNodes.getValue(_id);
		if (v != null) {
			AppTreeNode[] nodes = new AppTreeNode[v.size()];
			v.copyInto(nodes);
			return nodes;
		}
		return null;
	}

	private void mouseDown(Object sender, MouseEvent event) {

		// Button 2097152 is the right button, which builds the context menu lazily. Button 1048576
		// is the left button, which selects the node under the cursor.
		if (event.button == 2097152
			&& getEntityInfo() != null
			&& (!getEntityInfo().isUsedInDesigner()
				|| (getEntityInfo().isCode()
					&& AppUIManager
						.getSession()
						.getRoleInfo()
						.isSystemAdministrator())
					|| AppCompilerDirectives.KERNELDESIGNER // enable for kernel
				|| AppCompilerDirectives.APPDESIGNER)) {
			// enable for APPDESIGNER
			if (cbContextMenu == null) {
				cbContextMenu = new AppCommandBar("Sys");
				cbContextMenu.addOnExecute(new CommandBarEventHandler(this, "execute"));
				if (cbContextMenu != null) {
					User32.LockWindowUpdate(getHandle());
					this.add(cbContextMenu);
					User32.LockWindowUpdate(0);
				}
			}
			onContextMenu(event);
		}
		else if(event.button == 1048576) {
			dragged = false;
			Point cursorPosition = Control.getMousePosition();
			TreeNode node = getNodeAt(pointToClient(cursorPosition));
			if(node != null)
				setSelectedNode(node);
		}
		
	}

	/**
	 * {@inheritDoc}
	 */
	protected void onGotFocus(Event e) {
		updateStatus();
		super.onGotFocus(e);
		if (openedForm != null) {
			openedForm.bringToFront();
			openedForm = null;
		}
	}

	/** 
	 * Prints the current view. Opens the print dialog if parameter is set, otherwise print with default 
	 * printer setup.
	 * @param bShowPrintDialog The flag indicating whether the print dialog is opened or not.
	 */
	public void print(boolean bShowPrintDialog) {
		com.hp.ifc.ui.print.AppPrintUtilities.print(this, bShowPrintDialog);
	}

	/**
	 * Removes the specified event handler from the list of registered event handlers.
	 * @param eh The event handler to remove.
	 */
	public void removeOnItemSelected(EventHandler eh) {
		super.removeEventHandler(EVENT_ITEM_SELECTED, eh);
	}

	/**
	 * Returns the parent OID of the current record.
	 * @param recFields 
	 * AppFields
	 * @param prntidx 
	 * index of the parent attribute
	 */
	private AppOID getPkParent(AppField[] recFields, int prntidx) {
		AppOID pkParent = null;
		if (prntidx > -1) {
			// An empty parent value means a root record, which gives null.
			Object o = recFields[prntidx].getValue();
			if (o == null)
				pkParent = null;
			else
				pkParent = new AppOID(Value.toLong(o));
		}
		
		return pkParent;
	}

	/**
	 * Check selected elements in treeview with AppOID within oids.
	 * @param oids 
	 * Set of OIDs that should be checked in the tree view.
	 */
	public void setSelectedItems(AppOID[] oids) {
		if (oids != null) {
			for (int i = 0; i < oids.length; i++) {				
				TreeNode node = this.getNode(oids[i]);
				if (node != null) { // node can be null if the entity is not shown
					node.setChecked(true);
				}				
			}
		}
	}

	/**
	 * Removes the selected items and their nodes.
	 * @param perm The requested permission.
	 */
	public void removeItems(int perm) {
		if (ViewUtils.removeItems(this, perm, true)) {
		 this.removeNode(this.getSelectedID());
		}
	}

	private void treeDragOver(Object sender, com.ms.wfc.ui.DragEvent event) {
		onTreeDragOver(sender, event);
	}
	/**
	 * Occurs when dragging an element over the tree view. The base implementation controls if the
	 * destination drop point is valid.
	 * @param sender The sender Object.
	 * @param e A DragEvent Object.
	 */
	protected void onTreeDragOver(Object sender, com.ms.wfc.ui.DragEvent e) {

		if (sender instanceof AppTreeView) {

			AppTreeView countryList = (AppTreeView) sender;

			Point pt = countryList.pointToClient(Control.getMousePosition());
			// The node under the mouse is selected, so that onTreeDragDrop takes the selected id
			// as the new parent.
			AppTreeNode cNode = (AppTreeNode)countryList.getNodeAt(pt);
			
			AppDataObject adobj = checkForDrag(e);
			if (cNode != null && adobj != null) {
				this.setSelectedNode(cNode);
				// Effect 2 allows the drop, effect 0 refuses it.
				e.effect = 2;
			} else {
				e.effect = 0;
			}
		}

	}
	/**
	 * Adds clones of the direct children of the parent node that the child node does not have yet.
	 * @param parentNode The source node.
	 * @param child The target node.
	 */
	private void checkNodesImpl(AppTreeNode parentNode, AppTreeNode child) {
		// check the root node's children
		TreeNode[] nodes = parentNode.getNodes();
		if (nodes.length > 0) {
			for (int i = 0; i < nodes.length; i++) {
				if (nodes[i] instanceof AppTreeNode) {
					AppTreeNode n = (AppTreeNode) nodes[i];
					// Compared by key one level deep. Clones are added only for children that are
					// not present yet, so repeated calls do not duplicate them.
					if (!isExistedKeyWithSubNodes(child, n.getKey())) {
						AppTreeNode clone = (AppTreeNode) n.clone();
						child.addNode(clone);
					} // if
				} //if
			} // for
		}
	}

	/**
	 * Enables or disables opening items by double click. The default is <b>True</b>.  
	 * @param on A boolean value that indicates if a double click opens items.
	 */
	public void setDoubleClick(boolean on) {
		bEnableDoubleClick = on;
	}

	/** 
	 * {@inheritDoc}
	 */
	public void entitySetEvent(
		IAppEntitySet eSet,
		int currentEvent,
		Object currentObject) {

		AppOID oid = (AppOID) currentObject;

		switch (currentEvent) {
			
			case 1 : // inserted
			case 4 : // updated
				if (eSet != null && oid != null) {
					updateNode(eSet, oid, currentEvent == 1);
				}
				break;

			case 2 : // removed
				if (oid != null) {
					removeNode(oid);
				}
				break;
			case 64 : // refreshed
			
				// A removal sets this flag. The refresh that follows is then skipped once, because
				// removeNode has already updated the tree.
				if (deleteRefresh) {
					deleteRefresh = false;
				}
				else {
					AppTreeNode oldSelectedNode = (AppTreeNode) this.getSelectedNode();
					
					if (oldSelectedNode == null) {
						// Without a selection, selection falls back to the top node with id 0.
						oldSelectedNode = this.getNode(new AppOID(0L));
					}
					this.setEntitySet(this.oEntitySet);
					if(oldSelectedNode != null) {
						try {
							this.setSelectedNode(oldSelectedNode);
						}
						catch(Exception ex) {}
					}
					expandOrCollapseTree();
				}
				break;
		}
		updateStatus();
	}

	/**
	 * Returns the length of the longest prefix of the key that still matches a node.
	 * @param key search string
	 * @param aList List which holds the values.
	 * @param allList All nodes of the tree.
	 */
	private int getStartAdjustPos(String key, ListView aList, Vector allList) {
		int pos = 1;
		boolean loop = true;

		// Grows the prefix until it stops matching. Returns 0 when even the first char fails, so
		// the caller then keeps only the first char.
		while (loop && pos <= key.length()) {
			TreeNode tn = searchForMatching(key.substring(0, pos), aList, allList);

			if (tn != null)
				pos++;
			else
				loop = false;
		}

		return pos - 1;
	}

	/**
	 * Selects the node with the given OID.
	 * @param id 
	 * The Object Identifier (OID) of the identified application object.
	 */
	public void moveToID(AppOID id) {
		AppTreeNode cNode = getNode(id);
		if (cNode != null) {
			try {
				setSelectedNode(cNode);
			} catch (Throwable t) {
			}
		}
	}

	/**
	 * Opens multiple elements to manipulate or display.
	 * @param std The constant parameter according to the AppUIManager.
	 */
	public void openMultipleUpdate(int std) {
	   ViewUtils.openMultipleUpdate(this, std);
	}

	/**
	 * {@inheritDoc}
	 */
	public void load() {
		AppWhere w = new AppWhere();
		if (this.oWhere != null) {
			w.merge(oWhere);
		}
		// Needs a view info. load throws if no view info has been set.
		if (oViewInfo.getFilterInfo()!=null) {
			AppWhere fWhere = oViewInfo.getFilterInfo().getWhere(AppUIManager.getSession());
			w.merge(fWhere);
		}
		
		AppEntityInfo eInfo = oViewInfo.getEntityInfo();
		// get all the attributes to be selected for load and view creation
		AppAttributeSelection attributes = new AppAttributeSelection();
		AppFieldInfo[] fis = getViewInfo().getFields();
		for (int i = 0; i < fis.length; i++) {
			attributes.putValue(fis[i].getAttribute());
		}

		attributes.putValue(eInfo.getPrimaryKeyID());
		// The parent attribute is selected only for the single-parent relation. For 372965378 it
		// is resolved later by the second query.
		boolean bParent =
			(eInfo.getParentAttributeID() == null
				? false
				: (AppObjectModel.getAttributeInfo(eInfo.getParentAttributeID()).getSystemType()
					!= 372965378L
					? false
					: true));
		if (!bParent)
			if (eInfo.getParentAttributeID() != null) {
				attributes.putValue(eInfo.getParentAttributeID());
			}
		if (eInfo.getIconAttributeID() != null) {
			attributes.putValue(eInfo.getIconAttributeID());
		}
		if (eInfo.getOrderingAttributeID() != null) {
			attributes.putValue(eInfo.getOrderingAttributeID());
		}

		IAppEntitySet es =
			AppUIManager.getSession().getEntityHome(eInfo.getID()).find(attributes, w);

		setEntitySet(es);
		updateStatus();

		expandOrCollapseTree();
		moveFirst();
	}

	/**
	 * {@inheritDoc}
	 */
	public void reload() {
		this.load();
	}

	/**
	 * Returns the index of the attribute within the array, or -1 if it is not contained.
	 */
	protected static final int getIndexForAttribute(AppOID[] iArray, AppOID index) {
		int i = -1;
		if (iArray != null && index != null) {
			for (int ii = 0; ii < iArray.length; ii++) {
				// Compared by long value, so equal ids in different AppOID instances still match.
				if (iArray[ii].longValue() == index.longValue())
					return ii;
			}
		}
		return i;
	}

	/**
	 * Returns the dragged data object if it can be dropped on this view, otherwise null.
	 * @param event The drag event.
	 */
	protected AppDataObject checkForDrag(com.ms.wfc.ui.DragEvent event) {

		AppEntityInfo ei = getEntityInfo();
		if (ei != null
			&& !getReadOnly()
			&& ei.getParentAttributeID() != null
			&& AppObjectModel.getAttributeInfo(ei.getParentAttributeID()).getSystemType()
				== 372965377L) { //SingleParent
			Object obj = event.data.getData("WFCPersistentObject");
			if (obj instanceof AppDataObject) {
				AppDataObject adobj = (AppDataObject) obj;
				IAppEntitySet aSet = adobj.getEntitySet();

				// Accepts only a single item of the same entity, for example one dragged node of
				// this tree.
				if (aSet != null
					&& aSet.getEntityInfo().getID().equals(ei.getID())
					&& adobj.getIDs() != null
					&& (adobj.getIDs().length == 1)
					&& (adobj.getIDs()[0] != null))
					return adobj;
			}
		}
		return null;
	}

	/**
	 * Specifies whether only changed values are transferred when an entity is saved.
	 */
	public void setOnlyTransferChangesWhenSave(boolean only) {
		bOnlyTransferChangesWhenSave = only;
	}

	/**
	 * Returns a boolean value whether to store only changed values when this entity is saved.
	 * @return True or False.
	 */
	public boolean getOnlyTransferChangesWhenSave() {
		return this.bOnlyTransferChangesWhenSave;
	}

	/**
	 * {@inheritDoc}
	 */
	public AppOID getNextID() {
		AppTreeNode node = getNextNode();
		if (node != null) {
			return node.getID();
		}
		return null;
	}

	/**
	 * Removes the specified event handler from the list of registered event handlers.
	 * @param eh The event handler to remove.
	 */
	public void removeOnSelectedIdChanged(EventHandler eh) {
		super.removeEventHandler(EVENT_SELECTED_ID_CHANGED, eh);
	}

	/**
	 * Add the specified event handler to handle <i>ViewInfoChanged</i> events.
	 * @param eh The event handler to add.
	 */
	public void addOnViewInfoChanged(EventHandler eh) {
		super.addEventHandler(EVENT_VIEW_INFO_CHANGED, eh);
	}

	/**
	 * Fires an event if the view has changed.
	 * @param e ViewEvent
	 */
	protected void onViewChanged(ViewEvent e) {
		Delegate vcdg = this.getEventHandler(EVENT_VIEW_CHANGED);
		if (vcdg != null) {
			((ViewEventHandler) vcdg).invoke(this, e);
		}
	}

	/**
	 * Fires an event if the status of the view changes. This method can be overriden by the developer to customize
	 * the behavior, but has to invoke the base class method.
	 * @param e The status of the event.
	 */
	protected void onStatusTextChanged(Event e) {
		Delegate stcdg = this.getEventHandler(EVENT_STATUS_TEXT_CHANGED);
		if (stcdg != null) {
			((EventHandler) stcdg).invoke(this, e);
		}
	}

	/**
	 * Returns the folder where the XSL transformation is stored.
	 * @return The name of the style sheet folder.
	 */
	public String getStyleSheetFolder() {
		return
			AppSystem.getStyleSheetFolder()
				+ "treeview"
				+ AppSystem.FILE_SEPARATOR;
	}

	/**
	 * Specifies whether the entity tree is displayed fully expanded.
	 * @param expand True or False.
	 */
	public void setExpandTree(boolean expand) {
		bExpandTree = expand;
	}

	/**
	 * Returns whether the entity tree is displayed fully expanded.
	 * @return True or False.
	 */
	public boolean getExpandTree() {
		return bExpandTree;
	}

	/**
	 * Creates a node and registers it under its id.
	 */
	protected AppTreeNode createNode(Object nodeID, String text, String iconName) {
		return createNode(nodeID, text, iconName, null);
	}

	/**
	 * Creates a node and registers it under its id. Nodes with an AppOID id are collected in a
	 * vector, since an entity can be shown by more than one node.
	 */
	protected AppTreeNode createNode(Object nodeID, String text, String iconName, Object data) {
		// A null id becomes AppOID 0, the top node's key.
		if (nodeID == null) {
			nodeID = new AppOID(0L);
		}
		AppTreeNode node = new AppTreeNode(nodeID, text, iconName, data);
		// AppOID ids keep a vector of all nodes that show the entity. Other id types map straight
		// to a single node, which getNode(Object) relies on.
		if (nodeID instanceof AppOID) {
			Vector v = (Vector) htNodes.getValue(nodeID);
			if (v == null) {
				v = new Vector();
			}
			v.addElement(node);
			htNodes.setValue(nodeID, v);
		} else {
			htNodes.setValue(nodeID, node);
		}
		return node;
	}

	/**
	 * Returns a node that references the first branch in the hierarchy of the treeview.
	 * @return An AppTreeNode.
	 */
	protected AppTreeNode getFirstNode() {
		AppTreeNode rootNode = (AppTreeNode) getNode(0);
		// Without the top node, the first root node is returned. With it, its first child is
		// returned, or null when it has no children.
		if (getNodeCount() > 0 && rootNode != null) {
			if (!bIncludeTopNode) {
				return rootNode;
			}
			if (rootNode.getNodeCount() > 0) {
				return (AppTreeNode) rootNode.getNode(0);
			}
		}
		return null;
	}

	/**
	 * Returns the entity info of the selected entity, or of the entity set if nothing is selected.
	 * @return The entity info or null.
	 */
	public AppEntityInfo getEntityInfo() {
		AppOID id = getSelectedID();
		if (oEntitySet != null) {
			return id != null
				? AppObjectModel.getEntityInfo(oEntitySet.getEntity(id))
				: AppObjectModel.getEntityInfo(oEntitySet.getEntity());
		}
		return null;
	}

	/**
	 * Creates the print info for XML based printing of the view.
	 * @return The print info.
	 */
	public AppPrintInfo createPrintInfo() {
		AppPrintInfo printInfo = new AppPrintInfo();
		printInfo.setStyleSheet(getStyleSheetFolder() + getCurrentStyleSheet() + ".xsl");
		if (getViewInfo() != null) {
			printInfo.getHeader().setCenterText(getViewInfo().toString());
		} else {
			printInfo.getHeader().setCenterText(getEntityInfo().getText());
		}
		return printInfo;
	}

	/**
	 * Removes all nodes of the given OID from the tree.
	 * @param oid The OID of the removed entity.
	 */
	protected void removeNode(AppOID oid) {
		// A read-only view keeps its nodes. Otherwise the selection moves to the parent before
		// removal, so it does not fall on a removed node.
		if (htNodes.getValue(oid) != null && !getReadOnly()) {
			Vector v = (Vector) htNodes.getValue(oid);
			for (int i = 0; i < v.size(); i++) {
				TreeNode node = (TreeNode) v.elementAt(i);
				if (node.getParent() != null) {
					setSelectedNode(node.getParent());
				}
				deleteRefresh = true;
				node.remove();
			}
			htNodes.removeValue(oid);
		}
	}

	/**
	 * Makes the next item in the dataviewer the current one.
	 */
	public void moveNext() {
		AppTreeNode node = getNextNode();
		if (node != null) {
			setSelectedNode(node);
		}
	}

	/**
	 * Returns whether the view is placed in a data view pane.
	 */
	protected boolean isViewer() {
		return getParent() instanceof AppDataViewPane;
	}

	/**
	 * Selects the first node whose text starts with the given key.
	 * @param key The search value.
	 */
	public void moveTo(String key) {
		Vector allNodes = new Vector();
		ListView sortedList = new ListView();
		if (key != null && key.length() != 0) {
			TreeNode[] nodes = getNodes();
			// Always true here, because allNodes is new. Every search flattens the whole tree
			// again.
			if (allNodes.isEmpty()) {
				searchForNode(nodes, allNodes);
				allNodes.trimToSize();
				sortedList.setSorting(1);
				for (int i = 0; i < allNodes.size(); i++) {
					sortedList.addItem(allNodes.elementAt(i).toString());
				}
			}
			startSelectingaNode(key, sortedList, allNodes, true);
		} else {
			moveFirst();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public AppOID getPreviousID() {
		AppTreeNode node = getPreviousNode();
		if (node != null) {
			return node.getID();
		}
		return null;
	}

	/**
	 * Dialog to specify properties of the treeview.
	 */
	public static class TreeViewDialog extends AppDialog implements IAppViewCustomizer {

		private boolean sysMode = false;
		private AppTreeViewInfo oViewInfo;

		private final AppBooleanField oShowTopNode, oShowExpandTree;

		private final Point SIZE = new Point(350, 75);

		/**
		 * {@inheritDoc}
		 */
		public void setSysMode(boolean sysMode) {
			this.sysMode = sysMode;
		}

		/**
		 * {@inheritDoc}
		 */
		public void setViewInfo(IAppViewInfo viewInfo) {
			this.oViewInfo = (AppTreeViewInfo) viewInfo;
			init();
		}

		/**
		 * {@inheritDoc}
		 */
		public IAppViewInfo getViewInfo() {
			return oViewInfo;
		}

		private void init() {
			oShowTopNode.setValue(new Boolean(oViewInfo.getIncludeTopNode()));
			oShowExpandTree.setValue(new Boolean(oViewInfo.getExpandTree()));

		}

	
		protected void onOKClick(Event event) {
			Boolean topOK = (Boolean) ((AppAbstractDataField) oShowTopNode).getValue();
			// An empty value counts as false for the top node and as true for expanding the tree.
			oViewInfo.setIncludeTopNode(topOK == null ? false : topOK.booleanValue());
			Boolean expOK = (Boolean) ((AppAbstractDataField) oShowExpandTree).getValue();
			oViewInfo.setExpandTree(expOK == null ? true : expOK.booleanValue());
			super.onOKClick(event);
		}

		/**
		 * Creates the form and initializes it.
		 */
		public TreeViewDialog() {
			super(1);
			setText(AppUIManager.getCaptionText(1000077L, false));
			setHelpContextID(29);
			setClientSize(SIZE);

			oShowTopNode = new AppBooleanField();
			oShowTopNode.setText(AppUIManager.getLabelText(281478380388353L));
			oShowTopNode.setLocation(10, 10);
			oShowTopNode.setAnchor(13);
			oShowTopNode.setRequired(true);
			// add online help
			oShowTopNode.setWhatsThisHelpID(281478380847105L);
			add(oShowTopNode);
			
			oShowExpandTree = new AppBooleanField();
			oShowExpandTree.setText(AppUIManager.getLabelText(281478707740673L));
			oShowExpandTree.setAnchor(13);
			oShowExpandTree.setLocation(10, 30);
			oShowExpandTree.setRequired(true);
			add(oShowExpandTree);
		}
	}

}
