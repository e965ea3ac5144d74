/*
 * Builds a form that shows a checkable tree of designer items and deletes the checked ones once
 * the user confirms. The items are views per entity, overview and smart actions, database and UI
 * rules per master entity, and code templates. The constructor runs init, which refreshes the
 * BlockingManager and calls buildGUI, which lays out the panels and then calls populateTree; the
 * constructor then runs setParentsChecked from the top node to flag partly checked folders and
 * prune empty ones. Checking a node fires treeviewAfterCheck, which pushes the state down to every
 * descendant and then recomputes each ancestor. The childNodes and parentNodes vectors are shared
 * accumulators that getChildNodes and getParentNodes append to without clearing, and
 * childNodesChecked leaves its count of ID-bearing nodes in noOfRealNodes for its caller to read
 * straight after.
 */
package com.hp.itsm.deletion;

import com.hp.ifc.rep.AppCacheManager;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.actions.AppActions;
import com.hp.ifc.rep.rules.dbrules.AppDBRules;
import com.hp.ifc.rep.rules.uirules.AppUIRules;
import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.rep.views.AppViews;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.sys.AppVersionInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppAbstractView;
import com.hp.ifc.ui.AppCommandBar;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDataViewManager;
import com.hp.ifc.ui.AppTreeNode;
import com.hp.ifc.ui.AppTreeView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.cpl.AppAdministratorConsole;
import com.hp.ifc.ui.cpl.AppDataViewViewInfo;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.SSActiveToolBars;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppHashTable;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.itsm.blocking.BlockingManager;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.TreeNode;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class UIDeletionDialog
    extends com.ms.wfc.ui.Form
{

    static final long lGeneralCheclistEntOID = 281483905008349L;
    /**
     * init casts this bar to SSActiveToolBars and hides its control; a failing cast would be
     * caught and reported by init's catch block.
     */
    private final AppCommandBar commandbar = new AppCommandBar(this, "AdminConsole");
    /**
     * Static, so every dialog shares it; each constructor call replaces it, and dispose re-enables
     * entry 112 on whichever bar was stored last.
     */
    private static AppCommandBar adminConsoleCommandBar = null;
    private com.ms.wfc.ui.Button okButton = null;
    private com.ms.wfc.ui.Button cancelButton = null;
    
    /**
     * Kept so that dispose can call forceRefresh on the console once the dialog closes.
     */
    private AppAdministratorConsole adminConsole = null;
    
	/**
	 * Accumulator filled by getChildNodes; callers clear it before a fresh collection because
	 * getChildNodes only appends and returns the whole vector.
	 */
	private Vector childNodes = new Vector();
	/**
	 * Accumulator filled by getParentNodes in top-down order; treeviewAfterCheck clears it before
	 * each use.
	 */
	private Vector parentNodes = new Vector();
	/**
	 * Written by childNodesChecked and read right after it by markParentNode and setParentsChecked
	 * to tell whether every ID-bearing descendant is checked.
	 */
	private int noOfRealNodes = 0;
	/**
	 * Set by populateTree to the product-named top node and reselected at the end of each template
	 * pass.
	 */
	private AppTreeNode root = null;
	
	private Hashtable homeMap = new Hashtable();
	
	private AppAttributeSelection emptySel = new AppAttributeSelection();	
	
	private long totalElapsedHome = 0;
	private long totalHomeOpen = 0;
	private long totalGetDependencies = 0;	
	private long totalElapsedInHasDependencies = 0;	

	/**
	 * Assigned in buildGUI before populateTree runs; addViewNodes and the action builder call
	 * setSelectedNode on it, so they rely on that order.
	 */
	private AppTreeView deleteTree = null;
	/**
	 * Maps a label ID to an icon name and is read only through getIconForLabel.
	 */
	private static AppHashTable icons = new AppHashTable();

	// icon names per label ID
	static {
		// Several label IDs share one icon name; a label with no entry makes getIconForLabel
		// return null and log a debug line.
		icons.put(639827970L, "Role");
		icons.put(281479174160385L, "Authorization");
		icons.put(596181004L, "AuditPolicies");
		icons.put(3983933465L, "AuditPolicies");
		icons.put(281479174160387L, "Authorization");
		icons.put(555679767L, "RequiredFields");
		icons.put(281478832259073L, "AppDesigner");
		icons.put(281478465716318L, "Text");
		icons.put(4787208205L, "ShortcutDesigner");
		icons.put(102160L, "FormDesigner");
		icons.put(1000052L, "ViewReport");
		icons.put(281479176585217L, "Icons");
		icons.put(281479176585220L, "Search");
		icons.put(281478631063553L, "BusinessDesigner");
		icons.put(4025024521L, "Class\\Database");
		icons.put(281481308405948L, "RuleManager");
		icons.put(2671706115L, "Actions");
		icons.put(2720268301L, "OverViewAction");
		icons.put(2720071686L, "SmartAction");
		icons.put(2874540038L, "SystemAction");
		icons.put(281478832259074L, "Code");
		icons.put(81705L, "Template");
		icons.put(281480777629712L, "CopyFields");
		icons.put(1083310084L, "CustomFields");
		icons.put(281484053250781L, "Calc");
		icons.put(4490985475L, "DataExchange");
		icons.put(281479426868606L, "aces");
		icons.put(1000073L, "Code");
		icons.put(281483904942814L, "Checklist");
		icons.put(281482637017105L, "ReportSettings");
		icons.put(244514824L, "General");
		icons.put(281478832259075L, "ControlPanel");
		icons.put(281478464602115L, "Class\\Database");
		icons.put(281481370468353L, "ViewReport");
		icons.put(281481384558596L, "ViewReport");
		icons.put(281481384558595L, "Template");
		icons.put(281483750408197L, "ControlPanel");
	}

    /**
     * Dependency type strings compared against the first field of each dependency row in
     * getNumberOfDependencies.
     */
    public static final String ROLE = "Role";
    public static final String ITEM = "Item";
 	
    /**
     * Returns 0 when no entity is found or it has no dependency set. Otherwise it counts rows
     * whose type is neither Role nor Item, and adds Role and Item rows only when at least one Item
     * row exists. Example: types Form, Role, Role give 1; types Form, Role, Item give 1 + 2 = 3.
     */
    private int getNumberOfDependencies(AppOID objectID, AppOID entityID){
    	int retVal = 0;
    	AppEntityHome appHome = AppUIManager.getSession().getEntityHome(entityID);
    	// The BlockingManager's copy is tried first; the entity is opened through the home with an
    	// empty attribute selection only when that lookup returns null.
    	IAppEntity ent = BlockingManager.getInstance(false).getItem(objectID);
		if (ent == null)
			ent = appHome.open(objectID, new AppAttributeSelection());

	if (ent != null) {
	    IAppEntitySet retDependencies = ent.getDependencies();
	    if (retDependencies != null) {
		AppRecordset retRS = retDependencies.getRecordset();
		String dependencyType = null;
		boolean itemFlag = false;
		int roleRelated = 0;
		// The recordset is rewound so the loop starts at the first row whatever its cursor
		// position was.
		retRS.moveFirst();
		while (!retRS.getEOF()) {
		    AppField[] fl = retRS.getFields();

		    dependencyType = new String(fl[0].getString());
		    if (!(dependencyType.equals(ROLE) || dependencyType.equals(ITEM))) {
			retVal++;
		    } else {
			// role and item dependencies are counted separately
			roleRelated++;
		    }
		    if (dependencyType.equals(ITEM))
			itemFlag = true;
		    retRS.moveNext();
		}
		// Role and Item rows were tallied in roleRelated all along, so they are added in one step
		// once an Item row has been seen.
		if (itemFlag)
		    retVal += roleRelated;
	    }
	}   	
    	
    	return retVal;
    }
	
	
	/**
	 * Bound by name in buildGUI as the tree's after-check handler; it first sets the whole subtree
	 * to the clicked node's state, then recomputes each ancestor's check and asterisk.
	 */
	private void treeviewAfterCheck(Object source, com.ms.wfc.ui.TreeViewEvent event)
	{		
		
		this.synchronizeChildNodesChecked(event.node);
							
		// And update the parents check status too
		if (event.node.getParent() != null)
		{
			// getParentNodes appends, so stale ancestors from an earlier click must be dropped
			// first.
			this.parentNodes.removeAllElements();
			this.getParentNodes((AppTreeNode)event.node);

			// Mark each parent in turn
			for (int number = parentNodes.size(); number > 0; number--)
			{
				// The vector runs from the top-level node down to the immediate parent, so
				// counting down recomputes the nearest parent first and then each level above it.
				AppTreeNode parent = (AppTreeNode)parentNodes.elementAt(number - 1);
				markParentNode(parent);
			}
		} 
							
		// Invalidate and update repaint the tree so the changed checks and captions show at once.
		deleteTree.invalidate();
		deleteTree.update();
				
	}
    
	/**
	 * Flags the cache entry of every entity in the object model as not fresh, so that populateTree
	 * works from current entity data.
	 */
	private void forceEntityRefresh()
	{
		AppEntityInfo[] allEntities = AppObjectModel.getAllEntities();
		for (int i = 0; i < allEntities.length; i++)
		{
			// Mark the cached entity as stale
			AppCacheManager.setAsUnFresh(allEntities[i].getID().longValue());
		}
		
	}

	/**
	 * Returns null for an unmapped label; callers then build the node with a null icon name.
	 */
	private static String getIconForLabel(long labelID){
		String icon = (String) icons.get(labelID);
		if (icon == null)	 
			AppDebug.println("AppAdministratorConsole: no icon defined for labelID: " + labelID);
		return icon;
	}

	private void setRootNode(AppTreeNode anode) {
		root = anode;
	}

	private AppTreeNode getRootNode() {
		return root;
	}

	/**
	 * Walks the subtree depth-first, settling each child's own descendants before the child
	 * itself. A child whose ID resolves to a code entity is checked when that code or its kernel
	 * code is blocked. Otherwise, if it resolves to a location, it is checked when the location is
	 * blocked. Any other child keeps its state, and nodes that are not AppTreeNode are skipped
	 * together with their subtrees.
	 */
	protected static void setChildNodeBlocked(com.ms.wfc.ui.TreeNode node)
	{       
		BlockingManager manager = BlockingManager.getInstance(false);
		com.ms.wfc.ui.TreeNode[] nodes = node.getNodes();

		if (nodes.length > 0)
		{

			for (int number = 0; number < nodes.length; number++)
			{
				if (nodes[number] instanceof AppTreeNode)
				{
					com.ms.wfc.ui.TreeNode child = (AppTreeNode)nodes[number];

					UIDeletionDialog.setChildNodeBlocked(child);
					IAppEntity potentialCode = manager.getCode(((AppTreeNode)child).getID());
					boolean blocked = false;

					if (potentialCode != null)
					{
						blocked = manager.isCodeBlocked(potentialCode);

						// The kernel check is only made when the code itself is not blocked.
						if (blocked == false)
						{
							blocked = manager.isKernelCodeBlocked(potentialCode);
						}

						child.setChecked(blocked); 
					}
					else
					{
						IAppEntity potentialLocation = manager.getLocation(((AppTreeNode)child).getID());

						if (potentialLocation != null)
						{
							child.setChecked(manager.isLocationBlocked(potentialLocation));
						}
					}

				}

			} 

		}

	}
	
	/**
	 * Copies the node's checked state onto every descendant, not just its direct children, and
	 * strips the partial-selection asterisk from all of them.
	 */
	protected void synchronizeChildNodesChecked(com.ms.wfc.ui.TreeNode theNode)
	{
				
		// Get the checked state of the selected node, and propogate down the tree
		boolean isChecked = theNode.getChecked();
		
		// Ensure that the item no longer has an asterisk prefixed
		this.removeAsteriskFromNodeText(theNode);
		
		// Cleared so that the returned array holds only this node's subtree.
		this.childNodes.removeAllElements();
		AppTreeNode[] children = this.getChildNodes(theNode);
		
		for (int i = 0; i < children.length; i++)
		{
			children[i].setChecked(isChecked);
		
			// Ensure that the child item no longer has an asterisk prefixed
			this.removeAsteriskFromNodeText(children[i]);
		}
	}
	
	/**
	 * Sets a node's state from its ID-bearing descendants. With none checked it becomes unchecked
	 * with no asterisk. With all checked and no ID of its own it becomes checked. In any other
	 * case it becomes unchecked and gains a "* " prefix. Example: 2 of 4 checked gives "* Views"
	 * unchecked; 4 of 4 under an ID-less folder gives it checked.
	 */
	protected void markParentNode(AppTreeNode nd)
	{
			AppTreeNode[] children = this.getChildNodes(nd);
			
			// If there are some child nodes....
			if (children.length > 0)
			{
				// Get the number of children that have been checked
				int checkedChildren = this.childNodesChecked(children);
				
				// If no children are checked, uncheck the parent and remove any asterisk
				if (checkedChildren == 0)
				{
					nd.setChecked(false);
					removeAsteriskFromNodeText(nd);
				}
				else
				{
					// But, only check the first element of the tree if ALL children have been checked
					if (checkedChildren == noOfRealNodes && nd.getID() == null)
					{
						nd.setChecked(true);
						removeAsteriskFromNodeText(nd);
					}
					else
					{
						if (checkedChildren > 0)
						{
							nd.setChecked(false);
							// Add an asterisk if one does not exist already
	                		if (!(nd.getText().indexOf('*') != -1))
	                		{                		                		
	                		  	 nd.setText("* " + nd.getText());
	                		}	
						}
					}
				}
			}		
	}
	
	/**
	 * Every asterisk becomes a space before trimming, so "* Views" becomes "Views"; an asterisk
	 * inside the caption also turns into a space.
	 */
	protected void removeAsteriskFromNodeText(com.ms.wfc.ui.TreeNode nd)
	{
		// Simply remove any asterisk from the node text
		if (nd.getText().indexOf('*') != -1)
		{
			String newText = nd.getText().replace('*', ' ');
			nd.setText(newText.trim());
		}
	}
	
	/**
	 * Collects all descendants in post-order, each child's subtree before the child. Nodes that
	 * are not AppTreeNode are descended into but not added. Each level returns a snapshot of the
	 * whole shared vector, so the outermost call's array holds everything gathered so far. It
	 * returns null only when getNodes gives null.
	 */
	public final AppTreeNode[] getChildNodes(com.ms.wfc.ui.TreeNode theNode)
	{
		com.ms.wfc.ui.TreeNode[] nodes = theNode.getNodes();
		
		if (nodes != null)
		{
			for (int i = 0; i < nodes.length; i++)
			{
				// Recursively call ourself to get all children below the currently selected node
				getChildNodes(nodes[i]);
				
				if (nodes[i] instanceof AppTreeNode)
				{
					this.childNodes.addElement((AppTreeNode)nodes[i]);
				}
			}

			AppTreeNode[] newNodes = new AppTreeNode[this.childNodes.size()];
			this.childNodes.copyInto(newNodes);
			
			return newNodes;
		}

		return null;
	}
	
	/**
	 * Adds the views of an entity to the Delete dialog view
	 */
	protected void addViewNodes(AppTreeNode rootNode, AppEntityInfo[] entities, AppTreeSelection sel) {
		// Header node with a null ID, so it acts as a folder that is never deleted and is not
		// counted as a real node.
		AppTreeNode views = addNode(rootNode, 1000052L, true, sel);
		for (int j = 0; j < entities.length; j++) {
			AppEntityInfo e = entities[j];
			if (AppUIManager.getSession().getRoleInfo().viewAllowed(e)){
				if (!e.isUsedInDesigner()) {
					// View IDs are requested for types 1 to 8 in one call.
					int[] viewTypes = new int[] {1, 2, 3, 4, 5, 6, 7, 8};
	
					// first pull back all the views for this entity.
					AppOID[] oids = AppViews.getEntityViewIDs(e.getID(), viewTypes);
					// Dont display the entity text if there are no views for it
					if (oids.length > 0) {
						int numberOfDependencies;
						AppTreeNode viewEntity =
							addNode(views,
								e.getText(),
								new AppDataViewViewInfo(281478530138201L, 281478530138208L, e.getID()),
								e.getIconName(),
								null);
	
						// take each view and it's children, and added them as a
						//  node to the viewEntity tree node..
						for (int i = 0; i < oids.length; i++) {
							IAppViewInfo viewInfo = AppDataViewManager.getView(oids[i]);
							if (viewInfo != null) {
								String viewText = viewInfo.toString();
								numberOfDependencies =
									getNumberOfDependencies(viewInfo.getID(), AppViews.getSingleton().getEntityID());
								if (numberOfDependencies > 0) {
									// Example: a view with 3 dependents is captioned "name [HAS 3
									// RELATED ITEMS]".
									viewText = viewText + " [HAS " + numberOfDependencies + " RELATED ITEMS]";
								}
								AppTreeNode currentView = new AppTreeNode(viewInfo.getID(), viewText, null, null);
								viewEntity.addNode(currentView);
								// Each view with related items is made the selected node in turn
								// as the loop runs.
								if (numberOfDependencies > 0)
									deleteTree.setSelectedNode(currentView);
							}
						}
					}
				}
			}
		} // for entities loop
	}  
	  
	  
	/**
	 * Returns the rows for the view's entity under a where clause on attribute 21 built from rule
	 * IDs. One key takes its IDs from the database rules and another from the UI rules; any other
	 * key leaves the ID array null. It returns null when the entity has no home, and the finally
	 * block restores the previous cursor even if the lookup throws.
	 */
	protected IAppEntitySet getData(IAppViewInfo pView, long key) {
	    AppOID ids[];
	    IAppEntitySet entityset = null;
	    Cursor curr = AppCursor.getCurrent();
	    try {
	      Cursor.WAIT.setCurrent();
	      // get the entity definition from the office.
	      AppEntityInfo einfo = pView.getEntityInfo();
	      AppEntityHome home = AppUIManager.getSession().getEntityHome(einfo.getID());
	      if (home != null)
	      {
	        ids = null;
	        AppAttributeSelection attributeselection = pView.toAttributeSelection();
	        AppWhere where1 = new AppWhere();
	
	        if (key == 281481595191297L) {
		        ids = AppDBRules.getRuleIDsFromAppEntity(pView.getFilteredAttributeValue());
	        } 
	        if (key == 281481206431748L) {
		        ids = AppUIRules.getRuleIDsFromAppEntity(pView.getFilteredAttributeValue());
	        } 
	        
	        AppWhere where2 = new AppWhere(21L, ids);
	        
	        if (where2 != null)
	          where1.merge(where2);

	                        // Fetch the set from the object.
	        entityset = home.find(attributeselection, where1);
	      }
	    } finally {
	      // restore the cursor.
	      AppCursor.setCurrent(curr);
	    }
	    return entityset;
	  }
	  
	public static void main( String[] args )
		throws Exception
	{
	}


	private void okButton_click(Object source, com.ms.wfc.core.Event event)
	{
		// 52 = Yes/No buttons with an exclamation icon, 6 = Yes
		int rc = MessageBox.show(AppUIManager.getLabelText(281478301876318L), AppUIManager.getLabelText(281478301876320L), 52);
		// Any answer but Yes leaves the dialog open with nothing deleted. On Yes, dispose runs
		// after applyChanges even when an error was shown, because applyChanges catches
		// DeleteException itself.
		switch (rc)
		{
			case 6:
				applyChanges();
				dispose();
				break;
		}
	}
	
	/**
	 * Closes without deleting; dispose still re-enables the command bar entry and refreshes the
	 * console.
	 */
	private void cancelButton_click(Object source, com.ms.wfc.core.Event event)
	{
		dispose();
	}
	
    /**
     * Builds a 35-pixel bottom strip with 5-pixel spacers around a 25-pixel row of OK and Cancel
     * buttons, and fills the rest with a sorted, multi-select tree. It ends by calling
     * populateTree, which needs deleteTree already assigned.
     */
    private void buildGUI()
		throws Exception
	{
		com.ms.wfc.ui.Panel outerPanel = new com.ms.wfc.ui.Panel();
		com.ms.wfc.ui.Panel buttonPanel = null;
		com.ms.wfc.ui.Panel border = null;
		
		com.ms.wfc.ui.Panel panel2 = new com.ms.wfc.ui.Panel();
		panel2.setHeight(5);
		
		com.ms.wfc.ui.Panel panel3 = new com.ms.wfc.ui.Panel();
		panel3.setHeight(5);
		
		outerPanel.setDock(com.ms.wfc.ui.DockStyle.FILL);
		
		com.ms.wfc.ui.Panel deleteTreePanels = new com.ms.wfc.ui.Panel();
		deleteTreePanels.setAllowDrop(true);
		deleteTreePanels.setDock(com.ms.wfc.ui.DockStyle.FILL);
		deleteTreePanels.setTabStop(false);
		
		border = new Panel();
		border.setDock(com.ms.wfc.ui.DockStyle.BOTTOM);
		
		buttonPanel = new com.ms.wfc.ui.Panel();
		
		okButton = new com.ms.wfc.ui.Button();
		okButton.setText(AppUIManager.getLabelText(281478301876322L));
		okButton.setDock(com.ms.wfc.ui.DockStyle.LEFT);
		okButton.setTabIndex(1);
		// Handlers are bound by method name, so renaming okButton_click or cancelButton_click
		// breaks the binding without a compile error.
		okButton.addOnClick(new EventHandler(this, "okButton_click"));
		
		cancelButton = new com.ms.wfc.ui.Button();
		cancelButton.setText(AppUIManager.getLabelText(281478301876324L));
		cancelButton.setDock(com.ms.wfc.ui.DockStyle.LEFT);
		cancelButton.setTabIndex(2);
		cancelButton.addOnClick(new EventHandler(this, "cancelButton_click"));
		
		com.ms.wfc.ui.Panel panel1 = new com.ms.wfc.ui.Panel();
		panel1.setWidth(5);
		panel1.setHeight(25);
		panel1.setDock(com.ms.wfc.ui.DockStyle.LEFT);
		buttonPanel.add(panel1);
		buttonPanel.add(okButton);
		
		com.ms.wfc.ui.Panel panel4 = new com.ms.wfc.ui.Panel();
		panel4.setWidth(5);
		panel4.setHeight(25);
		panel4.setDock(com.ms.wfc.ui.DockStyle.LEFT);
		buttonPanel.add(panel4);
		buttonPanel.add(cancelButton);
		buttonPanel.setDock(com.ms.wfc.ui.DockStyle.FILL);
		
		panel2.setDock(com.ms.wfc.ui.DockStyle.TOP);
		panel3.setDock(com.ms.wfc.ui.DockStyle.BOTTOM);
	
		buttonPanel.setHeight(25);
		
		border.setHeight(35);
		
		border.add(panel2);
		border.add(buttonPanel);
		border.add(panel3);

		deleteTreePanels.add(border);
		outerPanel.add(deleteTreePanels);
		outerPanel.setVisible(true);
		
		this.deleteTree = new AppTreeView();
		this.deleteTree.setMultiSelect(true);
		this.deleteTree.setSorted(true);		
		
		
		this.deleteTree.setDock(com.ms.wfc.ui.DockStyle.FILL);
		// Bound by name as well; renaming treeviewAfterCheck stops check changes from propagating.
		this.deleteTree.addOnAfterCheck(new com.ms.wfc.ui.TreeViewEventHandler(UIDeletionDialog.this, "treeviewAfterCheck"));		
		deleteTreePanels.add(this.deleteTree);
				
		deleteTreePanels.setVisible(true);
		deleteTreePanels.setCursor(com.ms.wfc.ui.Cursor.DEFAULT);
		
		this.add(outerPanel);
		
		this.setHeight(410);
		this.setWidth(750);		
		this.populateTree();
		this.deleteTree.invalidate();
		this.deleteTree.update();
	}
	
	
	
	/**
	 * A DeleteException is logged under the "GUI" category and shown in a message box with style
	 * 16; other runtime exceptions are not caught here.
	 */
	private void applyChanges()
	{
		try
		{
			deleteSelectedItems();
		}
		catch (DeleteException ex)
		{
			AppLog.log("GUI", ex);
			AppUIManager.showMessageBox(ex, "An error occurred blocking your " +
				"selected items, please contact support for assistance.", 16);
		}
	}
	
	/**
	 * Runs once from the constructor in pre-order, from the top node down. A folder whose
	 * ID-bearing descendants are all checked becomes checked, and a node with only some of them
	 * checked gets a "* " prefix. Unlike markParentNode, no check for an existing asterisk is made
	 * here.
	 */
	protected void setParentsChecked(com.ms.wfc.ui.TreeNode nd)
	{   
		this.childNodes.removeAllElements();
		AppTreeNode[] children = getChildNodes(nd);
		
		if (children.length > 0)
		{
			int checkedChildren = this.childNodesChecked(children);
			
			// If all child nodes are checked, also check ourself
			if (checkedChildren == noOfRealNodes && ((AppTreeNode) nd).getID() == null)
			{
				nd.setChecked(true);
			}
			else
			{
				if (checkedChildren > 0)
				{
					nd.setText("* " + nd.getText());
				}
			}
		}
			
		// Remove folder nodes that have nothing below them
		if (children.length == 0 && ((AppTreeNode) nd).getID() == null)
		{
			this.removeNode(nd.getParent(), nd.getText());
		}

		// And then recurse
		TreeNode[] children1 = nd.getNodes();
		
		for (int i = 0; i < children1.length; i++)
		{
			setParentsChecked(children1[i]);
		}
		
		// Repaints after every call, including each recursive one.
		this.deleteTree.invalidate();
		this.deleteTree.update();
	}
	
	/**
	 * Shows the wait cursor while init builds and fills the tree, then runs setParentsChecked on
	 * the first top-level node before putting the previous cursor back.
	 */
	public UIDeletionDialog(AppCommandBar acommandbar, AppAdministratorConsole admin)
		throws Exception
    {
    	
		Cursor curr = AppCursor.getCurrent();
			
		Cursor.WAIT.setCurrent();
		
    	adminConsoleCommandBar = acommandbar;
    	adminConsole = admin;	
				
    	init();  
    	
    	// The first top-level node is the product-named node that populateTree adds.
    	this.setParentsChecked(deleteTree.getNodes()[0]);
			
		curr.setCurrent();

    }
	
    /**
     * Removes the first child whose caption equals the text; it does nothing when no caption
     * matches.
     */
    private  void removeNode(TreeNode rootNode, String text)
    {
        TreeNode node = null;
        TreeNode[] children = rootNode.getNodes();
      
     	int index = -1;
      	for(int i=0; i < children.length; i++)
      	{
 		  	node = children[i];
 		  	if (node.getText().equals(text))
 		  	{
			  	index = i;
			  	break;
 		  	}
      	}
      	
      	if (index > -1)
     	{
     		rootNode.removeNode(index);
    	}
      	
    }
	
	/**
	 * Turns each carriage return into a space unless the platform line separator is CRLF. Example:
	 * "a\r\nb" on a platform using LF becomes "a \nb".
	 */
	private String convertNewLines(String strConvert)
	{
		String line;
		if (!System.getProperty("line.separator").equals("\r\n"))
		{
			line = strConvert.replace('\r', ' ');		
		}
        else
        {
        	line = strConvert;
        }
        
		return line;
	}
	
	
	/**
	 * Deletes every checked, ID-bearing node under the top node, one at a time through
	 * DeleterFactory. A NullPointerException is only logged. An AppException marks the node with "
	 * <--", selects it and shows an error box. A DeleteException is logged and its ID collected,
	 * and the loop goes on either way.
	 */
	protected void deleteSelectedItems()
        throws DeleteException
	{
		Cursor curr = AppCursor.getCurrent();
		Cursor.WAIT.setCurrent();
		// Cleared so the array holds only the nodes under the top node.
		childNodes.removeAllElements();
		AppTreeNode[] nodes = getChildNodes(deleteTree.getNodes()[0]);

		BlockingManager manager = BlockingManager.getInstance(false);
		Object block = null;
		Vector failedIDs = new Vector();
		IAppEntity contentText = null;
		DeleterFactory factory = DeleterFactory.getInstance();
		
		for (int i=0; i < nodes.length; i++) {
			
			AppOID oid = nodes[i].getID();
			// Folder and header nodes carry a null ID and are never passed to the factory.
			if (oid == null) continue;
			if (!nodes[i].getChecked()) continue;
			
			
			try {
				factory.create(oid).delete();
			}
	        catch(NullPointerException e)
	        {
	        	AppLog.log(e);
	        }
			catch(AppException e) {
				nodes[i].setText(nodes[i].getText() + " <--"); 
				deleteTree.setSelectedNode(nodes[i]);  
				AppLog.error(e.getMessage());
				AppUIManager.showErrorBox(e,null); 
			}
			catch(DeleteException e) {
				AppLog.error(e.getMessage());
				failedIDs.addElement(oid);
			}
		}
	    
	    // The cursor is restored before the single failure message is shown.
	    AppCursor.setCurrent(curr);
	    
		if (failedIDs.size() > 0) {
			MessageBox.show(AppUIManager.getLabelText(281478301876314L), AppUIManager.getLabelText(281478301876316L), 48);
		}		
		// Runs whether or not any deletion failed.
		AppDataViewManager.init();

	}

	/**
	 * Returns null if the filtered view has no entity info, if sel bans it, if rootNode is null or
	 * if the role may not view it. Otherwise the node is backed by the filtered view and captioned
	 * with the text and icon of the entity whose ID is the filtered value, and it returns null
	 * when that value names no entity.
	 */
	private static  AppTreeNode addNode(AppTreeNode rootNode, IFilteredView fieldEntity, AppTreeSelection sel) {
		AppEntityInfo ei = fieldEntity.getEntityInfo();
		if ((ei == null) || ((sel != null) && (!sel.allowEntity(ei))) || (rootNode == null))
			return null;

		if (!AppUIManager.getSession().getRoleInfo().viewAllowed(ei)){
			return null;
		}
			
		AppEntityInfo dei = AppObjectModel.getEntityInfo(fieldEntity.getFilteredValue());
		if (dei != null) {
			AppTreeNode newNode = new AppTreeNode(fieldEntity, dei.getText(), dei.getIconName(), null);
			rootNode.addNode(newNode);
			return newNode;
		}
		return null;

	}
	
	/**
	 * Adds a node with a null ID, which childNodesChecked and deleteSelectedItems treat as a
	 * folder.
	 */
	private static AppTreeNode addNode(AppTreeNode rootNode, String text, String iconName) {
	    if (rootNode != null) {
			AppTreeNode newNode = new AppTreeNode(null,text,iconName,null);
			rootNode.addNode(newNode);
			return newNode;
	    }
	    return null;
	}

	/**
	 * The sel argument is accepted but not consulted in this overload.
	 */
	private static AppTreeNode addNode(AppTreeNode rootNode,
		String entityReference,
		IAppViewInfo vinfo,
		String iconName,
		AppTreeSelection sel) // can be null
		{
		if (rootNode != null) {
				AppTreeNode newNode = new AppTreeNode(vinfo,entityReference,iconName,null);
				rootNode.addNode(newNode);
				return newNode;
		}
		return null;
		}

	/**
	 * With a non-null sel, a label ID absent from the selection yields null and adds nothing.
	 */
	private static AppTreeNode addNode(AppTreeNode rootNode,
		long labelID,
		IAppViewInfo vinfo,
		String iconName,
		AppTreeSelection sel) // can be null
		{
		if ((sel != null) && (!sel.contains(labelID)))
			return null;

		return addNode(rootNode, AppUIManager.getCaptionText(labelID, false), vinfo, iconName, sel);

		}

	/**
	 * With a non-null sel, an unknown entity ID yields null, since allowEntity rejects null entity
	 * info.
	 */
	private static AppTreeNode addNode(AppTreeNode rootNode, long entityReference, AppTreeSelection sel) {
			AppEntityInfo ei = AppObjectModel.getEntityInfo(new AppOID(entityReference));
			if ((sel != null) && (!sel.allowEntity(ei)))
				return null;
			if (rootNode == null) return null;
		if (!AppUIManager.getSession().getRoleInfo().viewAllowed(ei)){
			return null;
		}

		AppTreeNode newNode = new AppTreeNode(ei, ei.getText(), ei.getIconName(), null);
		rootNode.addNode(newNode);
			return newNode;
		}

	/**
	 * Takes its icon from the label table, which may give null.
	 */
	private static AppTreeNode addNode(AppTreeNode rootNode, long labelID, boolean headerOnly, AppTreeSelection sel) {
	    return addNode(rootNode, labelID, getIconForLabel(labelID), headerOnly, sel);
	}
	
   /**
    * A header-only node gets a null ID and is never deleted; otherwise the label ID itself becomes
    * the node ID. populateTree passes a null sel for the action, class database and code headers,
    * so those skip the label filter.
    */
   private static AppTreeNode addNode(AppTreeNode rootNode, long labelID, String icon, boolean headerOnly, AppTreeSelection sel) {
		if ((sel != null) && (!sel.contains(labelID)))
			return null;

		  if (rootNode != null) {
		    AppTreeNode newNode = new AppTreeNode(headerOnly ? null : new AppOID(labelID), AppUIManager.getCaptionText(labelID, false), icon, null);
		    rootNode.addNode(newNode);
	      return newNode;
		  }
	      return null;
    }

    /**
     * Same checks and node as the static filtered-view overload, but the node is then filled with
     * one child per rule ID returned by getData. Those IDs come from the entity's last active
     * view, or its default view when there is none. The key chooses between database and UI rules,
     * as the calls in populateTree show.
     */
    private  AppTreeNode addNode(AppTreeNode rootNode, IFilteredView fieldEntity, AppTreeSelection sel, long key) {
		AppEntityInfo ei = fieldEntity.getEntityInfo();
		if (ei == null || (sel != null) && (!sel.allowEntity(ei)) || (rootNode == null))
			return null;

		if (!AppUIManager.getSession().getRoleInfo().viewAllowed(ei)) {
			return null;
		}

		AppEntityInfo dei = AppObjectModel.getEntityInfo(fieldEntity.getFilteredValue());
		if (dei != null) {
			AppTreeNode newNode = new AppTreeNode(fieldEntity, dei.getText(), dei.getIconName(), null);
			rootNode.addNode(newNode);

			IAppViewInfo lastActive = AppDataViewManager.getLastActiveView(fieldEntity.getEntityInfo());
			if (lastActive == null) {
				lastActive = AppDataViewManager.getDefaultView( fieldEntity.getEntityInfo());
			}
			// The view is filtered on the attribute and entity before getData builds its query
			// from it; the attribute is null when the FilteredView was built with 0.
			lastActive.setFilter(fieldEntity.getAttribute(), fieldEntity.getFilteredValue());

			AppOID[] oids = null;
			IAppEntitySet entSet = getData(lastActive, key);
			oids = entSet.getIdList();
			
			IAppEntity contentText = null;
			String s = null;
			
			for (int i = 0;  i < oids.length; i++)
			{	
				// rule name from the DB rules, otherwise from the UI rules
				String name = 	AppDBRules.getRule(oids[i])!=null ? AppDBRules.getRule(oids[i]).getName() : 
								AppUIRules.getRule(oids[i]).getName();
				newNode.addNode(new AppTreeNode(oids[i],name, null, null));
			}
			
			return newNode;
		}
		return null;
    }
    
    /**
     * Adds one child per entity in the vector, captioned with the name attribute and keyed by the
     * entity's ID; a null vector adds nothing.
     */
    protected void addActionNodes(AppTreeNode appTreeNode, Vector ruleActions) {
    	  	
    	if (ruleActions != null)
		{
			Enumeration ruleEnum = ruleActions.elements(); 	
						
			while (ruleEnum.hasMoreElements())
			{
				IAppEntity current = (IAppEntity) ruleEnum.nextElement();
				String actionName = ((String) current.getValue(281478465519712L));
				appTreeNode.addNode(new AppTreeNode(current.getID(), actionName, null, null));
			}
		}
    	
    }
    
    /**
     * Finds every entity of the given type whose attribute 416189 equals the filter ID, loading
     * only that attribute and the name. Each is opened, its dependencies are counted, and it is
     * added under root. Entries with dependents get a suffix such as " [HAS 2 RELATED ITEMS]" and
     * are made the selected node.
     */
    protected void addActionNodes(long actionEntityID, long actionFilterID, AppTreeNode root) {
    	    	    	
		long enter = System.currentTimeMillis();
		
		// And interrogate the entity
		AppEntityHome appHome = AppUIManager.getSession().getEntityHome(actionEntityID);						
		AppAttributeSelection appSel = new AppAttributeSelection();
		appSel.putValue(416191L);
		appSel.putValue(281478465519712L); // name
		

		IAppEntitySet result = appHome.find(appSel, new AppWhere(416189L, new AppOID(actionFilterID)));
		AppOID[] arrIDs = result.getIdList();
					
				
		for (int i = 0; i < arrIDs.length; i++)				
		{
			IAppEntity current = result.open(arrIDs[i], appSel);
			int numberOfDependencies = getNumberOfDependencies(current.getID(), AppActions.getSingleton().getEntityID());
			
			String actionName = ((String) current.getValue(281478465519712L));
			if (numberOfDependencies > 0)
				actionName = actionName + " [HAS " + numberOfDependencies + " RELATED ITEMS]";
			
			AppTreeNode newNode = new AppTreeNode(arrIDs[i], actionName, null, null); 
			
			root.addNode(newNode);
			
			if (numberOfDependencies > 0)
				deleteTree.setSelectedNode(newNode);
		}		
		
    }
    
    
    /**
     * Called by both buttons. System administrators get command bar entry 112 re-enabled before
     * the console refreshes and the form itself is disposed.
     */
    public  synchronized void dispose() {
		if (AppUIManager.getSession().getRoleInfo().isSystemAdministrator())
			adminConsoleCommandBar.setEnabled(112, true);
	
		adminConsole.forceRefresh();

		super.dispose();
    }
    
    /**
     * Recurses to the top before appending, so for a node C under B under A the vector gains A
     * then B. The node itself is never added. The returned array is a snapshot of the whole shared
     * vector.
     */
    public final AppTreeNode[] getParentNodes(com.ms.wfc.ui.TreeNode node)
	{
		com.ms.wfc.ui.TreeNode parent = node.getParent();
		
		if (parent != null)
		{
			// Recursively call ourself to get all parents
			getParentNodes(parent);

			this.parentNodes.addElement((AppTreeNode)parent);			
		}

		AppTreeNode[] parents = new AppTreeNode[this.parentNodes.size()];
			this.parentNodes.copyInto(parents);
		
		return parents;
    
    }
    
    /**
     * Adds one child per template, captioned with attribute 81694 and keyed by the template's ID.
     */
    protected void addTemplateNodes(AppTreeNode appTreeNode, Vector templateSet) {
    	if (templateSet != null)
		{
			Enumeration allTemplates = templateSet.elements(); 			
						
			while (allTemplates.hasMoreElements())
			{
				IAppEntity current = (IAppEntity) allTemplates.nextElement();
				String templateName = ((String) current.getValue(81694L));
				
				// skip localization templates
				if (templateName.equals("LOCALIZATION"))
					continue;
				appTreeNode.addNode(new AppTreeNode(current.getID(), templateName, null, null));
			}
		}
	}

    
    
	/**
	 * Any exception while refreshing or building is printed, logged and shown in a message box,
	 * and the constructor carries on.
	 */
	protected void init()
	{
		try
		{
			this.setText(AppUIManager.getLabelText(281478301876312L)); 
							
			// Refreshed before buildGUI because populateTree reads entity actions and templates
			// from the BlockingManager.
			BlockingManager.refresh(false);
							
			this.buildGUI();
			
			((SSActiveToolBars)this.commandbar).setCtlVisible(false);					

		}
		catch(Exception ex)
		{

			ex.printStackTrace();
			AppLog.log("GUI", ex);
			AppUIManager.showMessageBox(ex, "An error initialising Selective Blocking, please contact Serviced Desk support for assistance.", 16);
		}
	} 
	
	/**
	 * Counts checked nodes among those with an ID and resets noOfRealNodes to the number of such
	 * nodes. Example: a folder, a checked A and an unchecked B return 1 and leave noOfRealNodes at
	 * 2.
	 */
	protected int childNodesChecked(AppTreeNode[] nodes)
	{
		int checkedNodes = 0;
		// An "empty" node has no ID associated with it
		noOfRealNodes = 0;
		
		for (int number = 0; number < nodes.length; number++)
		{
			if ( nodes[number].getID() != null)
			{
				if (((com.ms.wfc.ui.TreeNode)nodes[number]).getChecked() == true)
				{
					checkedNodes++;					
				}
			
				// keep track of the number of nodes that have content
				noOfRealNodes++;
			}
		}

		return checkedNodes;
	}
	
	
	/**
	 * Marks entity caches stale, then builds the tree under a product-named node in order: the
	 * designer header, then views, overview and smart actions, database and UI rules for master
	 * entities, and finally code templates. The views and designer headers are filtered by an
	 * AppTreeSelection, while the action, class database and code headers pass a null selection.
	 */
	private void populateTree()
		throws Exception
	{

		forceEntityRefresh();
		
		AppEntityInfo[] allEntities = AppObjectModel.getAllEntities();

		AppTreeNode root = new AppTreeNode(null, AppSystem.getVersionInfo().getProductName(), AppVersionInfo.getApplAcronym(), null);   
		setRootNode(root);

		deleteTree.addNode(root);	
		
		AppTreeSelection sel = new AppTreeSelection();

		
		// Business Designer ////////////////////////////////////////////////////////////////
		AppTreeNode businessDesigner = addNode(root, 281478631063553L, true, sel);
		addNode(businessDesigner, 281478464602119L, sel);

		// ////////////////////////////////////////////////////////////////////////
		// Views section
		// ////////////////////////////////////////////////////////////////////////
		// Iterate over the list of entities and add their views
		addViewNodes(addNode(root, 281478832259073L, true, sel), allEntities, sel); 
		
		
		// ////////////////////////////////////////////////////////////////////////
		// Actions section - Overview Actions & Smart Actions
		// ////////////////////////////////////////////////////////////////////////
		AppTreeSelection overviewAction = null;
					
		AppTreeNode theActions = addNode(businessDesigner, 2671706115L, true, overviewAction);
		AppTreeNode overviewActions = addNode(theActions, 2720268301L, true, overviewAction);
		AppTreeNode smartActions = addNode(theActions, 2720071686L, true, overviewAction);
	
		long enter = System.currentTimeMillis();
		
		for (int i=0; i < allEntities.length; i++)
		{
		    AppEntityInfo currentEntity = allEntities[i];
		    
			if (!AppUIManager.getSession().getRoleInfo().viewAllowed(currentEntity))
				continue;

		    // Authorizable entities always pass. Others pass only for a kernel designer, or when
		    // the entity is abstract, has views, and is not used in the designer, not detail-only
		    // and not code.
		    if (currentEntity.isAuthorizable()) {
			} else {
							
			    // Hide internal entities.
			    if (!(AppUIManager.getSession().getRoleInfo().isKernelDesigner() ||
						(currentEntity.isAbstract() && 
						 AppDataViewManager.getViews(currentEntity).length > 0 &&
						 !currentEntity.isUsedInDesigner() &&
						 !currentEntity.isOnlyDetail() && !currentEntity.isCode()))) {
				continue;
			    }
			}
		    
		    long currentEnt = currentEntity.getID().longValue();
	
		    // Now retrieve a list of all the overview actions for this entity
		    Vector ruleActions = BlockingManager.getInstance(false).getEntityActions(new AppOID(2720202755L), currentEntity.getID());
		    // An action node is added only when the manager returns a vector; the filtered-view
		    // node itself may still be null if addNode rejects it.
		    if (ruleActions != null) {
				addActionNodes(addNode(overviewActions, 
							new FilteredView(2720202755L, 416189L, currentEnt), 
							overviewAction), ruleActions);
		    }		

		    // Now retrieve a list of all the smart actions for this entity
			Vector smartRuleActions = BlockingManager.getInstance(false).getEntityActions(new AppOID(416361L), currentEntity.getID());
				if (smartRuleActions != null) 
				{										
					addActionNodes(addNode(smartActions, 
									new FilteredView(416361L, 416189L, currentEnt), 
									overviewAction), smartRuleActions);
				}		
			
		}
				
		// Class Database and Rule Manager ////////////////////////////////////////////////////////////
		AppTreeSelection classDatabase = null;
		AppTreeNode theClassDatabase = addNode(businessDesigner, 4025024521L, true, classDatabase);
		AppTreeNode ruleManager = addNode(businessDesigner, 281481308405948L, true, classDatabase);
		for (int i=0; i < allEntities.length; i++)
		{
		    AppEntityInfo entInfo = allEntities[i];
		    if (!AppUIManager.getSession().getRoleInfo().viewAllowed(entInfo))
				continue;							
					
		    // Only master entities get class database and rule manager nodes.
		    if (entInfo.isMaster()) {
				// The key passed here is what makes getData use database rule IDs, and the key in
				// the next line makes it use UI rule IDs.
				addNode(theClassDatabase,  new FilteredView(281481595191297L, 0L, entInfo.getID().longValue()), classDatabase, 281481595191297L);
				addNode(ruleManager,  new FilteredView(281481206431748L, 0L, entInfo.getID().longValue()), classDatabase, 281481206431748L);
		    }	
		}					

		// ////////////////////////////////////////////////////////////////////////
		// Code - CodeTemplate - 81705L
		// ////////////////////////////////////////////////////////////////////////
		AppTreeSelection templateType = null;
		AppTreeNode theTemplates = addNode(root, 281478832259074L, true, templateType);
		AppTreeNode codeTemplates = addNode(theTemplates, 81705L, true, templateType);
					
		for (int i=0; i < allEntities.length; i++)
		{
			AppEntityInfo currentEntity = allEntities[i];
		    long currentEnt = currentEntity.getID().longValue();			
			
			// Now retrieve a list of all the templates for this entity
			  Vector templateSet = BlockingManager.getInstance(false).getEntityTemplates(currentEntity.getID());
			  if (templateSet != null) {
					addTemplateNodes(addNode(codeTemplates, 
									new FilteredView(81687L, 81692L, currentEnt), 
									templateType), templateSet);
			  }								
			// Selecting the root on every pass leaves it as the selected node once the loop ends.
			deleteTree.setSelectedNode(getRootNode());
		}				

}
         
   
	/**
	 * Filters tree building. contains accepts a label ID found in either of its two tables, and
	 * allowEntity rejects null entity info and any entity in the banned table.
	 */
	static class AppTreeSelection {
		AppHashTable bannedEntities = new AppHashTable();
		AppHashTable sd = new AppHashTable(); // selected data
		AppHashTable sp = new AppHashTable(); // selected properties

		public boolean contains(AppOID labelID) {
			if (sd.containsKey(labelID))
				return true;
			if (sp.containsKey(labelID))
				return true;
			return false;
		}

		public boolean contains(long labelID) {
			return contains(new AppOID(labelID));
		}

		public boolean allowEntity(AppEntityInfo entInfo) {
			if (entInfo!=null)
			return !bannedEntities.containsKey(entInfo.getID());
		return false;
		}

		/**
		 * Header labels missing from this table are dropped by the label overloads of addNode
		 * whenever a selection is passed.
		 */
		public AppTreeSelection() {
		    sd.put(new AppOID(281482637017105L), null); // Report settings
		    sd.put(new AppOID(281478631063553L), null); // BUSINESS DESIGNER
		    sd.put(new AppOID(4025024521L), null); // CLASS DATABASE
		    sd.put(new AppOID(281481308405948L), null); // RULE MANAGER
		    sd.put(new AppOID(415961L), null);
		    sd.put(new AppOID(2671706115L), null);// Actions       
		    sd.put(new AppOID(2720268301L), null);// OverViewACtions       
		    sd.put(new AppOID(2720071686L), null);// SmartActions       
		    sd.put(new AppOID(281478832259074L), null); // CODE
		    sd.put(new AppOID(281479426868606L), null); // ACES
		    sd.put(new AppOID(281478807028183L), null);
		    sd.put(new AppOID(281478807028206L), null);
		    sd.put(new AppOID(81705L), null); // CodeTemplate
		    sd.put(new AppOID(281480777629712L), null); // COPYFIELDSRULE
		    sd.put(new AppOID(1083310084L), null); // CUSTOM FIELDS
		    sd.put(new AppOID(4490985475L), null); // data exchange
		    sd.put(new AppOID(281484122915549L), null);
		    sd.put(new AppOID(281478739984466L), null);
		    sd.put(new AppOID(381184L), null);
		    sd.put(new AppOID(1000073L), null); // CODE
		    sd.put(new AppOID(281483904942814L), null); // Checklist
		    sd.put(new AppOID(281483905008349L), null); // General checklist
		    sd.put(new AppOID(281478832259073L), null); // App designer
		    sd.put(new AppOID(102160L), null); // Form
		    sd.put(new AppOID(1000052L), null); // Views
             
		    
		    sd.put(new AppOID(281479174160385L), null); // Authorization
		    sd.put(new AppOID(639827970L), null); // Role
		
		    sd.put(new AppOID(281481481158663L), null);
		    sd.put(new AppOID(202L), null);

		    sd.put(new AppOID(281479174160387L), null); // Authorization
		    sd.put(new AppOID(555679767L), null); // Required Fields

		    sd.put(new AppOID(281478832259075L), null); // control panel
		    
		    // Entities listed here are refused by allowEntity, so the filtered-view and entity
		    // overloads of addNode return null for them.
		    bannedEntities.put(new AppOID(4046520321L),null);
		    bannedEntities.put(new AppOID(281481144696833L),null);
		    bannedEntities.put(new AppOID(281478464602119L),null);
		}

		
	}
	
	  /**
	   * Supplies the entity a tree node stands for plus the attribute and value that filter its
	   * data.
	   */
	  private interface IFilteredView {
		AppOID getAttribute();
		AppOID getFilteredValue();
		AppEntityInfo getEntityInfo();
	}
	  
	  /**
	   * Copies the node's image index and caption once, so later changes to the node do not show
	   * in the item.
	   */
	  private static class ListItem extends com.ms.wfc.ui.ListItem { 
		public final com.ms.wfc.ui.TreeNode node;
		
		ListItem(com.ms.wfc.ui.TreeNode node) {
		  this.node = node;
			  setImageIndex(node.getImageIndex());
			  setText(node.getText());
		}
	  }
	  
	  /**
	   * Resolves the entity info once at construction, where an unknown entity ID leaves it null
	   * and makes addNode reject the view.
	   */
	  private  static class FilteredView implements IFilteredView {

		private final AppOID attribute;
		private final AppEntityInfo entity;
		private final AppOID filteredValue;
		private final long entityLong;
		
		public  AppOID getAttribute() {
			return attribute;
			}

		public AppOID getFilteredValue() {
			return filteredValue;
			}

		public FilteredView(long entityID, long anAttribute, long aFilteredValue) {
		  entityLong = entityID;
		  entity = AppObjectModel.getEntityInfo(new AppOID(entityID));
			// Example: an attribute of 0 gives a null attribute, as in the class database and rule
			// manager entries.
			attribute = anAttribute>0 ? new AppOID(anAttribute) : null;
			filteredValue = new AppOID(aFilteredValue);
			}

		public AppEntityInfo getEntityInfo() {
			return entity;
			}

		public long getEntityLong(){
		  return entityLong;
			}
		}

	    
    /**
     * A viewer whose load, reload, clearAll and refresh do nothing; it only holds the view info it
     * is given.
     */
    public static class DummyViewer extends AppAbstractView {
      
      private IAppViewInfo viewInfo;
      
      public DummyViewer() {
        super();
      }

      public void load() {
      }

      public void reload() {
      }

      public void clearAll() {
      }

      public IAppViewInfo getViewInfo() {
        return viewInfo;
      }

      public void setViewInfo(IAppViewInfo src) {
        this.viewInfo = src;
        
      }


      public void refresh() {
      }
  }
      
/**
 * View info whose validate always succeeds and whose type is 8; its TypeInfo names DummyViewer as
 * the viewer class.
 */
public static class DummyViewInfo extends AppAbstractViewInfo {

  
  public DummyViewInfo() {
    super(new AppOID(2L), new AppOID(4553900034L),  AppUIManager.getSession().getRoleInfo());
  }
  
  public boolean validate() {
    return true;
  }

  public static class TypeInfo extends AppAbstractViewInfo.TypeInfo {

    /**
     * Cached after the first lookup, so the class is resolved only once.
     */
    private static Class dummyViewerClass;
    
    public TypeInfo() {
      
    }
    
    public Class getViewerClass() {
      if (dummyViewerClass != null) {
        return dummyViewerClass;
      }
      
      // The binary name with '$' must match the nested class, so renaming or moving DummyViewer
      // fails only at run time.
      dummyViewerClass = loadClass("com.hp.itsm.deletion.UIDeletionDialog$DummyViewer");
      return dummyViewerClass;
    }

    private static Class loadClass(String clazz){
      Class cls;
      try {
        cls = Class.forName(clazz);
      } catch (ClassNotFoundException e) {
        // The checked exception is rethrown as NoClassDefFoundError, so callers need no throws
        // clause.
        throw new NoClassDefFoundError(e.getMessage());
      }
      return cls;
    }
  }

  public int getType() {
    return 8;
  }
}

}
