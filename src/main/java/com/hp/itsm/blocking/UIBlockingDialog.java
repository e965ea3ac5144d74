/*
 * Builds a checkbox tree of items that can be blocked: data views per entity, overview, smart and
 * system actions, database and user-interface rules, codes and locations, and templates. Each box
 * starts from BlockingManager or from a blocked attribute on the item itself. The constructor runs
 * init, which refreshes BlockingManager and calls buildGUI; buildGUI lays out the form and calls
 * populateTree, and the constructor then walks the finished tree once with setParentsChecked to
 * mark the header nodes. When a box is toggled, treeviewAfterCheck copies the new state down to
 * all descendants and then recomputes the marks of each ancestor, innermost first. On a confirmed
 * OK, blockSelectedItems sends the checked state of each node that has an ID to
 * BlockingManager.block, and dispose re-enables a console command and refreshes the console.
 * Descendant and ancestor lists are gathered in the shared childNodes and parentNodes vectors,
 * which callers empty before they gather.
 */
package com.hp.itsm.blocking;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppCacheManager;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.rep.rules.AppAbstractRuleInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRules;
import com.hp.ifc.rep.rules.uirules.AppUIRules;
import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.rep.views.AppTreeViewInfo;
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
import com.hp.ifc.ui.cpl.AppSortedTableViewInfo;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppHashTable;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.TreeNode;
import com.ms.wfc.ui.TreeView;
import com.ms.wfc.ui.TreeViewEvent;
import com.ms.wfc.ui.TreeViewEventHandler;
import com.ms.wfc.util.HashTable;

import java.util.Enumeration;
import java.util.Vector;

public class UIBlockingDialog extends Form
{
    /**
     * Entity OIDs. createCodeTree compares a code entity's OID with
     * lIncPriorityDurationSettingDefEnt, lIncidentDefEnt and lFreeDayDefEnt from this group to
     * choose its category node directly, instead of deriving the category from the entity's users.
     */
    static final long lGeneralCheclistEntOID = 281483905008349L;
	private static final long lAnalyzeDataEntOID = 281482637017104L;
    private static final long lClassificationCheclistEntOID = 1103560705L;
    private static final long lEmailHostnameDefEnt = 281481769713671L;
	private static final long lFreeDayDefEnt = 2662137862L;
	private static final long lIncidentDefEnt = 743309320L;
    private static final long lIncPriorityDurationSettingDefEnt = 427239L;

    private Button cancelButton;

    /**
     * Command bar created with this form as owner; init hides it once the GUI has been built.
     */
    private final AppCommandBar commandbar =
        new AppCommandBar(this, "AdminConsole");
    /**
     * Static, so it holds the bar passed to the most recently constructed dialog; dispose reads it
     * to re-enable command 110 for system administrators, and it must have been set by a
     * constructor first.
     */
    private static AppCommandBar adminConsoleCommandBar = null;

    /**
     * Accumulator filled by getChildNodes, which only appends to it; a caller that wants the
     * descendants of a single node must empty it first, or the result also holds nodes from
     * earlier calls.
     */
    private Vector childNodes = new Vector();
    /**
     * Accumulator filled by getParentNodes in root-first order; treeviewAfterCheck empties it
     * before each use.
     */
    private Vector parentNodes = new Vector();
    /**
     * Number of ID-carrying nodes seen by the latest childNodesChecked call; callers compare it
     * right after that call to tell whether every real node in the array is checked.
     */
    private int noOfRealNodes = 0;

    /**
     * Tree shown in the form; its first top-level node is the root added by populateTree, and the
     * constructor and blockSelectedItems both start from that node.
     */
    private AppTreeView blockTree = null;
    private Button okButton = null;
    private AppAdministratorConsole adminConsole = null;

    /**
     * Written by deleteItem: a template whose destroy succeeds adds one to deletedTemplateCount,
     * and one whose destroy throws is kept in failedToDestroy.
     */
    int deletedViewCount = 0, deletedActionCount = 0, deletedTemplateCount = 0;
    Vector failedToDestroy = new Vector();

    /**
     * More entity OIDs that createCodeTree compares against or looks up in its category table when
     * placing particular code entities.
     */
    private static final long lOrganizationDefEnt = 555155488L;
	private static final long lScPriorityDurationSettingDefEnt = 427236L;
	private static final long lServicecallDefEnt = 563019801L;
	private static final long lServiceCheclistEntOID = 281483905008350L;
    private static final long lServiceLevelDefEnt = 743309320L;
	private static final long lSLADefEnt = 743309320L;
	private static final long lTelephoneTypeDefEnt = 76759L;
	/**
	 * Maps a label ID, boxed as a Long, to the icon name that getIconForLabel returns for header
	 * nodes; several IDs share one icon name, and lookups must use Long keys.
	 */
	private static AppHashTable icons = new AppHashTable();

    static
    {
        icons.put(new Long(639827970L), "Role");
        icons.put(new Long(281479174160385L), "Authorization");
        icons.put(new Long(596181004L), "AuditPolicies");
        icons.put(new Long(3983933465L), "AuditPolicies");
        icons.put(new Long(281479174160387L), "Authorization");
        icons.put(new Long(555679767L), "RequiredFields");
        icons.put(new Long(281478832259073L), "AppDesigner");
        icons.put(new Long(281478465716318L), "Text");
        icons.put(new Long(4787208205L), "ShortcutDesigner");
        icons.put(new Long(102160L), "FormDesigner");
        icons.put(new Long(1000052L), "ViewReport");
        icons.put(new Long(281479176585217L), "Icons");
        icons.put(new Long(281479176585220L), "Search");
        icons.put(new Long(281478631063553L), "BusinessDesigner");
        icons.put(new Long(4025024521L), "Class\\Database");
        icons.put(new Long(281481308405948L), "RuleManager");
        icons.put(new Long(2671706115L), "Actions");
        icons.put(new Long(2720268301L), "OverViewAction");
        icons.put(new Long(2720071686L), "SmartAction");
        icons.put(new Long(2874540038L), "SystemAction");
        icons.put(new Long(281478832259074L), "Code");
        icons.put(new Long(81705L), "Template");
        icons.put(new Long(281480777629712L), "CopyFields");
        icons.put(new Long(1083310084L), "CustomFields");
        icons.put(new Long(281484053250781L), "Calc");
        icons.put(new Long(4490985475L), "DataExchange");
        icons.put(new Long(281479426868606L), "aces");
        icons.put(new Long(1000073L), "Code");
        icons.put(new Long(281483904942814L), "Checklist");
        icons.put(new Long(281482637017105L), "ReportSettings");
        icons.put(new Long(244514824L), "General");
        icons.put(new Long(281478832259075L), "ControlPanel");
        icons.put(new Long(281478464602115L), "Class\\Database");
        icons.put(new Long(281481370468353L), "ViewReport");
        icons.put(new Long(281481384558596L), "ViewReport");
        icons.put(new Long(281481384558595L), "Template");
        icons.put(new Long(281483750408197L), "ControlPanel");
    }

    /**
     * AppTreeSelection filters AppTreeNode objects based on their ID OID
     * this is used for setting certain nodes in the AppTree visible/non-visible
     *
     * Tree filter and AppTreeNode creator
     */
     static class AppTreeSelection
    {
        // banned contains list of entities to omit from the tree
        AppHashTable bannedEntities = new AppHashTable();

        // session-designer
        AppHashTable sd = new AppHashTable();
        // system-administrator
        AppHashTable sp = new AppHashTable();

        /**
         * Fills sd with the label and entity IDs that filtered addNode calls may create, and fills
         * bannedEntities with entity IDs that allowEntity rejects. The constructor leaves sp
         * empty. All keys are AppOIDs with null values, so only the presence of a key matters.
         */
        public AppTreeSelection()
        {
            // nodes that may be shown in the tree
            this.sd.put(new AppOID(281482637017105L), null);
            this.sd.put(new AppOID(281478631063553L), null);
            this.sd.put(new AppOID(4025024521L), null);
            this.sd.put(new AppOID(281481308405948L), null);
            this.sd.put(new AppOID(415961L), null);
            this.sd.put(new AppOID(2671706115L), null);
            this.sd.put(new AppOID(2720268301L), null);
            this.sd.put(new AppOID(2720071686L), null);
            this.sd.put(new AppOID(281478832259074L), null);
            this.sd.put(new AppOID(281479426868606L), null);
            this.sd.put(new AppOID(281478807028183L), null);
            this.sd.put(new AppOID(281478807028206L), null);
            this.sd.put(new AppOID(81705L), null);
            this.sd.put(new AppOID(281480777629712L), null);
            this.sd.put(new AppOID(1083310084L), null);
            this.sd.put(new AppOID(4490985475L), null);
            this.sd.put(new AppOID(281484122915549L), null);
            this.sd.put(new AppOID(281478739984466L), null);
            this.sd.put(new AppOID(381184L), null);
            this.sd.put(new AppOID(1000073L), null);
            this.sd.put(new AppOID(281483904942814L), null);
            this.sd.put(new AppOID(281483905008349L), null);
            this.sd.put(new AppOID(281478832259073L), null);
            this.sd.put(new AppOID(102160L), null);
            this.sd.put(new AppOID(1000052L), null);
            this.sd.put(new AppOID(281479174160385L), null);
            this.sd.put(new AppOID(639827970L), null);
            this.sd.put(new AppOID(281481481158663L), null);
            this.sd.put(new AppOID(202L), null);
            this.sd.put(new AppOID(281479174160387L), null);
            this.sd.put(new AppOID(555679767L), null);
            this.sd.put(new AppOID(281478832259075L), null);

            // these entities are banned from being visible on the AppTree
            this.bannedEntities.put(new AppOID(4046520321L), null);
            this.bannedEntities.put(new AppOID(281481144696833L), null);
            this.bannedEntities.put(new AppOID(281478464602119L), null);
        }

        /**
         * Label filter: true when the ID is a key in either sd or sp.
         */
        public boolean contains (AppOID nodeID)
        {
            if (this.sd.containsKey(nodeID) == true)
                return true;

            if (this.sp.containsKey(nodeID) == true)
                return true;

            return false;
        }

        /**
         * Wraps the long in an AppOID so that the lookup uses the same key type the constructor
         * stored.
         */
        public boolean contains (long nodeID)
        {
            return this.contains(new AppOID(nodeID));
        }

        /**
         * Entity filter for the addNode overloads that take an entity. A null info returns false,
         * so an entity unknown to the object model is treated like a banned one and gets no node.
         */
        public boolean allowEntity(AppEntityInfo info)
        {
            if (info != null)
                return (bannedEntities.containsKey(info.getID()) == false);
            else
                return false;
        }
    }

    /**
     * Recomputes the check and '*' marker of one ancestor from the array getChildNodes returns for
     * it. Example: if the array holds four ID nodes and all four are checked, a header is checked
     * and loses its '*'. With two of four checked it is unchecked and gets '* ' in front. A parent
     * that has its own ID and all four checked falls to the third branch and also shows as partly
     * selected.
     */
    protected void markParentNode(AppTreeNode parentNode)
    {
        AppTreeNode[] childNodes = this.getChildNodes(parentNode);

        if (childNodes.length > 0)
        {
            // childNodesChecked also resets noOfRealNodes, which the next condition reads, so
            // these two calls must stay in this order.
            int num = this.childNodesChecked(childNodes);

            if (num == 0)
            {
                // no child nodes are checked, uncheck and remove asterisk
                parentNode.setChecked(false);
                this.removeAsteriskFromNodeText(parentNode);
            }
            else if (num == this.noOfRealNodes && parentNode.getID() == null)
            {
                // all child nodes are checked, so check all and remove asterisk
                parentNode.setChecked(true);
                this.removeAsteriskFromNodeText(parentNode);
            }
            else if (num > 0)
            {
                // some child nodes are checked, so uncheck parent and add asterisk
                parentNode.setChecked(false);

                // The marker is added only when none is present, so repeated partial updates do
                // not stack '* * ' prefixes.
                if (parentNode.getText().indexOf('*') == -1)
                    parentNode.setText("* " + parentNode.getText());
            }
        }
    }

    /**
     * Checks the child nodes whose code or location is blocked
     * @param node the parent node
     */
    protected static void setChildNodeBlocked(TreeNode node)
    {
        // Walks the subtree depth first and sets each AppTreeNode's box from BlockingManager. A
        // node whose ID resolves to a code is checked when the code or its kernel code is blocked.
        // Otherwise, a node whose ID resolves to a location takes the location's blocked state. A
        // node that resolves to neither keeps its current check.
        BlockingManager bmgr = BlockingManager.getInstance();
    	TreeNode[] nodes = node.getNodes();

       	if (nodes.length > 0)
       	{
           for(int j = 0; j < nodes.length; j++)
           {
	           	// Children that are not AppTreeNodes are skipped together with their whole
	           	// subtree, since the recursion runs only inside this branch.
	           	if (nodes[j] instanceof AppTreeNode)
	           	{
		           	AppTreeNode appTreeChildNode = (AppTreeNode) nodes[j];
			        // Recursion comes before the lookup, so a node's descendants are set before
			        // the node itself.
			        setChildNodeBlocked(appTreeChildNode);

                    boolean blocked = false;
                    IAppEntity obj = bmgr.getCode(appTreeChildNode.getID());
                    if (obj != null)
                    {
                        blocked = bmgr.isCodeBlocked(obj);
                        // Kernel-code blocking is checked only when the code itself is not
                        // blocked; either one checks the node.
                        if (!blocked)
                        {
                            blocked = bmgr.isKernelCodeBlocked(obj);
                        }
                        appTreeChildNode.setChecked(blocked);
                    }
                    else
                    {
                        obj = bmgr.getLocation(appTreeChildNode.getID());
                        if (obj != null)
                        {
                            blocked = bmgr.isLocationBlocked(obj);
                            appTreeChildNode.setChecked(blocked);
                        }
                    }
                }
           }
       	}
    }

    /**
     * Sets the checked status of all child nodes to the checked status of the parent
     * @param parentNode the parent node clicked
     */
    protected void synchronizeChildNodesChecked(TreeNode parentNode)
    {
        // Read before any change, so every descendant gets the state just given to this node.
        boolean checked = parentNode.getChecked();

        this.removeAsteriskFromNodeText(parentNode);
        // Emptied so that the gathered list holds only this node's descendants.
        this.childNodes.removeAllElements();

        // All levels below the node get the state and lose any '*' marker, not only the direct
        // children.
        AppTreeNode[] childNodes = this.getChildNodes(parentNode);

        int size = childNodes.length;
        for(int i = 0; i < size; i++)
        {
            childNodes[i].setChecked(checked);
            this.removeAsteriskFromNodeText(childNodes[i]);
        }
    }

    /**
     * Replaces every '*' in the text with a space and trims both ends: '* Rules' becomes 'Rules',
     * while an inner '*' as in 'A*B' becomes 'A B'.
     */
    protected void removeAsteriskFromNodeText(TreeNode parentNode)
    {
        if (parentNode.getText().indexOf('*') != -1)
            parentNode.setText(parentNode.getText().replace('*',' ').trim());
    }

    /**
     * Collects every AppTreeNode below parentNode, at any depth, into the shared childNodes vector
     * in post order, so a node's descendants come before the node, and returns the whole vector as
     * a new array. The vector is not emptied here, and the arrays returned by the recursive calls
     * are ignored because the vector already holds their nodes. Returns null only when getNodes
     * returns null.
     */
    public final AppTreeNode[] getChildNodes(TreeNode parentNode)
    {
      TreeNode[] nodes = parentNode.getNodes();
      if (nodes != null)
      {
        for(int j = 0; j < nodes.length; j++)
        {
            getChildNodes(nodes[j]);

            if (nodes[j] instanceof AppTreeNode)
                this.childNodes.addElement((AppTreeNode)nodes[j]);
        }

        AppTreeNode[] treeNodes = new AppTreeNode[this.childNodes.size()];
        this.childNodes.copyInto(treeNodes);

        return treeNodes;
      }
      else
        return null;
    }


    /**
     * Adds a node per entity with its data views listed below it
     * @param parent the parent node in the tree
     *
     */
    protected void addViewNodes(AppTreeNode parent, AppEntityInfo[] entities, AppTreeSelection sel)
    {
        // The parent is replaced by a header node for label 1000052, which sel may refuse; the
        // entity nodes then hang below that header.
        parent = addNode(parent, 1000052L, true, sel);

        // go through entities and add their views below the parent tree
        for (int i = 0; i < entities.length; i++)
        {
            AppEntityInfo entity = entities[i];
            // Leaves out entities the session's role may not view, and entities used in the
            // designer unless the role is a kernel designer.
            if (AppUIManager.getSession().getRoleInfo().viewAllowed(entity) == false)
                continue;

            if (entity.isUsedInDesigner() && !AppRoleInfo.isKernelDesigner())
                continue;

            AppDataViewManager.init();
            IAppViewInfo[] viewData = AppDataViewManager.getViews(entity);

            // An entity without views gets no node at all.
            if (viewData.length > 0)
            {
                // entity node holding all of its views
                AppTreeNode custViewRootNode = addNode(parent, entity.getText(),
                                    new AppDataViewViewInfo(281478530138201L, 281478530138208L, entity.getID()),
                                    entity.getIconName(),
                                    null);

                for (int x = 0; x < viewData.length; x++)
                {
                    // Each view becomes a child with the view's ID, so blockSelectedItems passes
                    // that ID to BlockingManager.block; the box starts from the view's own blocked
                    // flag.
                    TreeNode childNode = new AppTreeNode(viewData[x].getID(),
                                                         viewData[x].toString(),
                                                         null,
                                                         null);

                    custViewRootNode.addNode(childNode);
                    childNode.setChecked(viewData[x].getBlocked());
                }
            }
        }
    }

    /**
     * Retrieves the rules for the entity of the view
     * @param viewInfo view holding the entity and the filter
     * @param restype determines whether database or user interface rules are fetched
     * @return set containing the rules
     */
    protected IAppEntitySet getData(IAppViewInfo viewInfo, long restype)
    {
        // Stays null and is returned as null when no entity home exists for the view's entity.
        IAppEntitySet set = null;
        // The current cursor is saved so the finally block restores it, even on the early return.
        Cursor oldWait = AppCursor.getCurrent();

        try
        {
            Cursor.WAIT.setCurrent();

            AppEntityInfo entityInfo = viewInfo.getEntityInfo();
            AppEntityHome entityHome = AppUIManager.getSession().getEntityHome(entityInfo.getID());
            if (entityHome == null)
                return set;

            AppAttributeSelection attributeSelection = viewInfo.toAttributeSelection();
            AppWhere where = new AppWhere();
            // dmoList is filled only when restype equals one of the two rule-type OIDs below; for
            // any other value it stays null and is passed to AppWhere as null.
            AppOID dmoList[] = null;

            // Create the required where clause depending on which rules we are
            // interested in (database or user interface)
            if (restype == 281481595191297L)
                dmoList = AppDBRules.getRuleIDsFromAppEntity(viewInfo.getFilteredAttributeValue());

            if (restype == 281481206431748L)
                dmoList = AppUIRules.getRuleIDsFromAppEntity(viewInfo.getFilteredAttributeValue());

            // Restricts attribute 21 to the rule IDs gathered above and merges this into the
            // otherwise empty where clause, so find returns only those rules, with the attributes
            // the view selects.
            AppWhere where2 = new AppWhere(21L, dmoList);
            if (where2 != null)
            {
                where.merge(where2);
            }

            set = entityHome.find(attributeSelection, where);
        }
        finally { AppCursor.setCurrent(oldWait); }

        return set;
    }

    public static void main(String args[]) throws Exception
    {
    }

    /**
     * Bound by name in buildGUI through EventHandler. applyChanges and dispose run only when the
     * confirmation box returns 6; any other answer leaves the dialog open and writes nothing.
     */
    private void okButton_click(java.lang.Object sender, Event event)
    {
        if (MessageBox.show(AppUIManager.getLabelText(281478301876304L),
							AppUIManager.getLabelText(281478301876306L),
							36) == 6)
        {
    	    // applyChanges catches and reports BlockException itself, so the dialog is disposed
    	    // even when blocking fails that way.
    	    applyChanges();
            this.dispose();
        }
    }

    /**
     * Closes without writing anything; dispose still refreshes the administrator console.
     */
    private void cancelButton_click(java.lang.Object sender, Event event)
    {
        this.dispose();
    }

    /**
     * Lays out the form. outerPanel holds treePanel, and treePanel holds a bar 35 high with the OK
     * and Cancel buttons between spacer panels, plus the tree. The tree is created, wired and
     * filled last, and populateTree needs blockTree to exist already, so the order of these steps
     * matters.
     */
    private void buildGUI() throws Exception
    {
        Panel outerPanel = new Panel();
        Panel flexPaneInit0 =  new Panel();
        flexPaneInit0.setHeight(5);

        Panel flexPaneInit1 =  new Panel();
        flexPaneInit1.setHeight(5);

        outerPanel.setDock(5);

        Panel treePanel = new Panel();
        treePanel.setAllowDrop(true);
        treePanel.setDock(5);
        treePanel.setTabStop(false);
        // Container for the OK and Cancel buttons
        Panel paneRolesPanel = new Panel();
        paneRolesPanel.setDock(2);

        Panel paneRolesButtonsPanel = new Panel();
        okButton = new Button();
        okButton.setText(AppUIManager.getLabelText(281478301876308L));
        okButton.setDock(3);
        okButton.setTabIndex(1);
        // EventHandler binds by method name, so okButton_click and cancelButton_click must keep
        // these names and their (Object, Event) signature.
        okButton.addOnClick(new EventHandler(this, "okButton_click"));
        cancelButton = new Button();
        cancelButton.setText(AppUIManager.getLabelText(281478301876310L));
        cancelButton.setDock(3);
        cancelButton.setTabIndex(2);
        cancelButton.addOnClick(new EventHandler(this, "cancelButton_click"));

        // Spacer panels 5 wide put a gap before each button.
        Panel flexPaneInitabc =  new Panel();
        flexPaneInitabc.setWidth(5);
        flexPaneInitabc.setHeight(25);
        flexPaneInitabc.setDock(3);
        paneRolesButtonsPanel.add(flexPaneInitabc);
        paneRolesButtonsPanel.add(okButton);

        Panel flexPaneInit =  new Panel();
        flexPaneInit.setWidth(5);
        flexPaneInit.setHeight(25);
        flexPaneInit.setDock(3);
        paneRolesButtonsPanel.add(flexPaneInit);
        paneRolesButtonsPanel.add(cancelButton);

        paneRolesButtonsPanel.setDock(5);

        flexPaneInit0.setDock(1);
        flexPaneInit1.setDock(2);

        paneRolesButtonsPanel.setHeight(25);
        paneRolesPanel.setHeight(35);

        paneRolesPanel.add(flexPaneInit0);
        paneRolesPanel.add(paneRolesButtonsPanel);

        paneRolesPanel.add(flexPaneInit1);


        treePanel.add(paneRolesPanel);



        outerPanel.add(treePanel);

        outerPanel.setVisible(true);



        // blockTree must be assigned before populateTree runs, because populateTree adds the root
        // node to it.
        this.blockTree = new AppTreeView();
        this.blockTree.setMultiSelect(true);
        this.blockTree.setSorted(true);
        this.blockTree.setDock(5);
        // Bound by name to treeviewAfterCheck, which runs after a box in the tree changes.
        this.blockTree.addOnAfterCheck(new TreeViewEventHandler(this,"treeviewAfterCheck"));
        treePanel.add(this.blockTree);

        treePanel.setVisible(true);
        treePanel.setCursor(Cursor.DEFAULT);
        this.add(outerPanel);

        this.setHeight(410);
        this.setWidth(750);

        // Fills the tree; the two calls after it make the control repaint with the finished
        // content.
        populateTree();
        this.blockTree.invalidate();
        this.blockTree.update();
    }

    /**
     * Destroys the element only when BlockingManager reports it as a template; any other ID is
     * ignored. A template whose destroy throws is kept in failedToDestroy rather than stopping the
     * caller.
     */
    private void deleteItem(AppOID elementID)
    {
        BlockingManager bmgr = BlockingManager.getInstance();

        if (bmgr.isTemplate(elementID) == true)
        {
            IAppEntity template = bmgr.getTemplate(elementID);
            try
            {
                template.destroy(false);
                this.deletedTemplateCount++;
            }
            catch (Exception ex)
            {
                this.failedToDestroy.addElement(template);
            }
        }
    }

	/**
	 * Runs the blocking and turns a BlockException into a log entry and an error box, so the
	 * caller carries on normally either way.
	 */
	private void applyChanges()
    {
        try
        {
            this.blockSelectedItems();
        }
        catch (BlockException bEx)
        {
            AppLog.log("GUI", bEx);
            AppUIManager.showMessageBox(bEx,
                                        "An error occurred blocking your selected items, please contact support for assistance.",
                                        16);
        }
    }

    /**
     * Called from the constructor on the root and then recursively on each child, top down, to set
     * the initial header marks from the checks loaded by populateTree. Example: a header whose
     * three real descendants are all checked becomes checked; with one checked it only gets '* '
     * prefixed and stays unchecked. A header whose descendants all lack IDs also passes num ==
     * noOfRealNodes (0 == 0) and is checked.
     */
    protected void setParentsChecked(TreeNode child)
    {
        this.childNodes.removeAllElements();

        AppTreeNode[] childNodes = this.getChildNodes(child);

        if (childNodes.length > 0)
        {
            int num = this.childNodesChecked(childNodes);

            // The cast requires each node reached here to be an AppTreeNode.
            if (num == this.noOfRealNodes && ((AppTreeNode)child).getID() == null)
            {
                child.setChecked(true);
            }
            else if (num > 0)
            {
                // Unlike markParentNode, this does not look for an existing '*'; when started from
                // the constructor it runs once per node.
                child.setText("* " + child.getText());
            }
        }

        // a header node without any children is removed
        if (childNodes.length == 0 && ((AppTreeNode)child).getID() == null)
        {
            // A header with no AppTreeNode below it is removed by its text, which removes the
            // first sibling with that text.
            this.removeNode(child.getParent(), child.getText());
        }

        TreeNode[] nodes = child.getNodes();
        for(int i = 0; i < nodes.length; i++)
        {
            // Recursion continues into every child, so headers at each depth get their own mark.
            setParentsChecked(nodes[i]);
        }

        // The tree is repainted at every level of the recursion, not only once at the end.
        this.blockTree.invalidate();
        this.blockTree.update();
    }

    /**
     * Constructor for UIBlockingDialog
     */
    public UIBlockingDialog(AppCommandBar adminConsoleCommandBar, AppAdministratorConsole console) throws Exception
    {
        // The wait cursor stays on while init builds and fills the whole tree, and is restored
        // only after the header marks are set.
        super();

        Cursor old = AppCursor.getCurrent();
        Cursor.WAIT.setCurrent();

        // Stored in the static field that dispose reads.
        UIBlockingDialog.adminConsoleCommandBar = adminConsoleCommandBar;
        this.adminConsole = console;

        init();

        // Sets the header marks from the initial checks; this requires populateTree to have added
        // the root as the tree's first node.
        this.setParentsChecked(this.blockTree.getNodes()[0]);

        old.setCurrent();
    }

    /**
     * Removes a node from the parent, criteria is the node text
     *
     * @param parent TreeNode
     * @param nodeText String
     */
    private void removeNode(TreeNode parent, String nodeText)
    {
        TreeNode node;
        TreeNode[] nodes = parent.getNodes();

        for(int i = 0; i < nodes.length; i++)
        {
            node = nodes[i];
            // The comparison is exact and case-sensitive, and the loop stops after the first
            // removal, so later siblings with the same text stay in place.
            if (node.getText().equals(nodeText))
            {
                parent.removeNode(i);
                break;
            }
        }
    }

    /**
     * Add node instance of IFilteredView to AppTreeNode
     * @param parent the parent AppTreeNode to which the filtered view is added
     * @param sel
     */
    private static AppTreeNode addNode(AppTreeNode parent, IFilteredView info, AppTreeSelection sel)
    {
        // Creates a node keyed by the filtered view itself, titled and iconed after the entity
        // named by the filtered value rather than the view's own entity. Returns null and adds
        // nothing when the view's entity is unknown, sel bans it, the parent is null, the role may
        // not view it, or the filtered value is no known entity. A null sel skips only the ban
        // test.
        AppTreeNode node = null;

        AppEntityInfo entityInfo = info.getEntityInfo();

        if (entityInfo == null)
            return node;

        if (sel != null && sel.allowEntity(entityInfo) == false)
            return node;

        if (parent == null)
            return node;

        if (AppUIManager.getSession().getRoleInfo().viewAllowed(entityInfo) == false)
            return node;

        // skip when the filtered value is no known entity
        AppEntityInfo filteredEntityInfo =
            AppObjectModel.getEntityInfo(info.getFilteredValue());

        if (filteredEntityInfo == null)
            return node;

        String headerText = filteredEntityInfo.getText();
        node = new AppTreeNode(info,
                               headerText,
                               filteredEntityInfo.getIconName(), null);

        // add the node
        parent.addNode((TreeNode)node);

        return node;
    }

    private static AppTreeNode addNode(AppTreeNode parent, String headerText, String imageName)
    {
        // Plain header node without a key, so it has no ID; blockSelectedItems skips it, and the
        // check logic counts it as a header. A null parent gives null.
        AppTreeNode node = null;

        if (parent == null)
            return node;

        node = new AppTreeNode(null, headerText, imageName, null);

        // add the node
        parent.addNode((TreeNode)node);

        return node;
    }

    /**
     * Creates a node for the viewInfo then adds this node to the parent
     * @param parent The parent node on the AppTreeView
     * @param headerText The node text that is displayed on the AppTreeView
     *  @param  viewInfo The viewInfo instance which contains information on the entity
     * and filter to run against.
     */
    private static AppTreeNode addNode(AppTreeNode parent,
                                       String headerText,
                                       IAppViewInfo viewInfo,
                                       String imageName,
                                       AppTreeSelection sel)
    {
        // Does not consult sel; the label filter is applied in the long-ID overload that calls
        // this one.
        AppTreeNode node = null;

        if (parent == null)
            return node;

        node = new AppTreeNode(viewInfo, headerText, imageName, null);

        // add the node
        parent.addNode((TreeNode)node);

        return node;
    }

    /**
     * Creates a node for the viewInfo then adds this node to the parent
     * @param parent The parent node on the AppTreeView
     * @param headerID A long reference to label id held on the AppTreeNode
     *  @param  viewInfo The viewInfo instance which contains information on the entity
     * and filter to run against.
     */
    private static AppTreeNode addNode(AppTreeNode parent,
                                       long headerID,
                                       IAppViewInfo viewInfo,
                                       String imageName,
                                       AppTreeSelection sel)
    {
        // first, check if we're allowed to use this node
        if (sel != null)
        {
            // A non-null sel must list the label ID in sd or sp; with sel null, every label is
            // accepted.
            if (sel.contains(headerID) == false)
                return null;
        }

        // then create it
        String headerText = AppUIManager.getCaptionText(headerID, false);
        // The caption comes from the label ID, and the view info becomes the node's key.
        return addNode(parent, headerText, viewInfo, imageName, sel);
    }

    /**
     * Returns an AppTreeNode containing the entity node.
     * @param parent  The parent AppTreeNode, in which to add the child nodes
     * @param headerID the ID of the AppEntityInfo to add to the node.
     */
    private static AppTreeNode addNode(AppTreeNode  parent,
                                       long   headerID,
                                       AppTreeSelection sel)
    {
        // first, check if we're allowed to use this node
        AppEntityInfo info = AppObjectModel.getEntityInfo(new AppOID(headerID));
        // The entity is looked up before the filter so that allowEntity can test its ID; an ID
        // unknown to the object model gives null info, which allowEntity rejects.
        if (sel != null)
        {
            if (sel.allowEntity(info) == false)
                return null;
        }

        if (parent == null)
            return null;

        if (AppUIManager.getSession().getRoleInfo().viewAllowed(info) == false)
            return null;

        // Keyed by the entity info; addCodes later casts this key back to AppEntityInfo to fill
        // the node with codes.
        AppTreeNode node = new AppTreeNode(info,
                                           info.getText(),
                                           info.getIconName(), null);

        // add the node
        parent.addNode((TreeNode)node);

        return node;
    }

    /**
     * @param   parentNode The parent AppTreeNode of the node to add
     * @param   headerID The label ID of the node
     * @param   headerOnly if true, the node gets no ID and only serves as header
     * @param sel
     */
    private static AppTreeNode addNode(AppTreeNode  parentNode,
                                       long   headerID,
                                       boolean headerOnly,
                                       AppTreeSelection sel)
    {
        // Takes the icon for the label from the icons table; a label missing there gets a null
        // icon and a debug line.
        return addNode(parentNode,
                       headerID,
                       getIconForLabel(headerID),
                       headerOnly, sel);
    }

    private static AppTreeNode addNode(AppTreeNode  parentNode,
                                       long   headerID,
                                       String imageName,
                                       boolean headerOnly,
                                       AppTreeSelection sel)
    {
        // first, check if we're allowed to use this node
        if (sel != null)
        {
            // Same label filter as the view-info overload: with a non-null sel, the ID must be in
            // sd or sp.
            if (sel.contains(headerID) == false)
                return null;
        }

        if (parentNode == null)
            return null;

        // With headerOnly true the node has no ID. It is then a header that blockSelectedItems
        // skips and that counts as header in the check logic.
        AppTreeNode node = new AppTreeNode((headerOnly ? null : new AppOID(headerID)),
                                           AppUIManager.getCaptionText(headerID, false),
                                           imageName,
                                           null);

        // add the node
        parentNode.addNode((TreeNode)node);

        return node;
    }

    private AppTreeNode addNode(AppTreeNode parent,
                                IFilteredView info,
                                AppTreeSelection sel,
                                long idTypeRestriction)
    {
        // Builds the same filtered-view node as the static overload, then adds one child for each
        // rule that getData returns for the view's filter, with idTypeRestriction choosing the
        // kind of rule.
        AppTreeNode node = null;

        AppEntityInfo entityInfo = info.getEntityInfo();

        if (entityInfo == null)
            return node;

        if (sel != null && sel.allowEntity(entityInfo) == false)
            return node;

        if (parent == null)
            return node;

        if (AppUIManager.getSession().getRoleInfo().viewAllowed(entityInfo) == false)
            return node;

        // skip when the filtered value is no known entity
        AppEntityInfo filteredEntityInfo =
            AppObjectModel.getEntityInfo(info.getFilteredValue());

        if (filteredEntityInfo == null)
            return node;

        String headerText = filteredEntityInfo.getText();
        node = new AppTreeNode(info,
                               headerText,
                               filteredEntityInfo.getIconName(), null);

        // add the node
        parent.addNode((TreeNode)node);

        // fetch the rules matching the filter of the FilteredView and add
        // a node for each of them below the new node
        IAppViewInfo viewInfo = AppDataViewManager.getLastActiveView(info.getEntityInfo());
        // Falls back to the entity's default view when none was last active; setFilter is then
        // applied to whichever view was found.
        if (viewInfo == null)
            viewInfo = AppDataViewManager.getDefaultView(info.getEntityInfo());

        // A FilteredView built with attribute 0 passes a null attribute here, as populateTree does
        // for rule views.
        viewInfo.setFilter(info.getAttribute(), info.getFilteredValue());

        // idTypeRestriction is passed on as restype and decides whether database or user-interface
        // rule IDs form the where clause.
        IAppEntitySet entitySet = getData(viewInfo, idTypeRestriction);

        AppOID[] ids = entitySet.getIdList();
        AppTreeNode subnode = null;
        String name = "";
        boolean blocked = false;
        for (int i = 0; i < ids.length; i++)
        {
            AppAbstractRuleInfo rule = null;

            // Each ID is looked up among the database rules first; any ID not found there is taken
            // as a user-interface rule.
            if (AppDBRules.getRule(ids[i]) != null)
            {
                rule = AppDBRules.getRule(ids[i]);
                blocked = rule.getBlocked();
                name = rule.getName();
            }
            else
            {
                rule = AppUIRules.getRule(ids[i]);
                blocked = rule.getBlocked();
                name = rule.getName();
            }

            // Each rule node carries the rule ID, so blockSelectedItems passes that ID with the
            // node's check state to BlockingManager.block.
            subnode = new AppTreeNode(ids[i], name, null, null);

            node.addNode((TreeNode)subnode);
            subnode.setChecked(blocked);
        }

        return node;
    }

    /**
     * Adds the given actions to the given AppTreeNode object and checks
     * the actions that are blocked.
     * @param oParentNode node to which the actions are to be added
     * @param aActions The actions fetched from the database
     */
    protected void addActionNodes(AppTreeNode  oParentNode, Vector aActions)
    {
      // A null vector adds nothing. Each element must be an IAppEntity; attribute 416191 gives its
      // initial check and attribute 281478465519712 its text, and the node carries the action's
      // ID.
      if(aActions != null )
      {
        IAppEntity aAction;
        Enumeration actionlist = aActions.elements();
        boolean   blocked;
        String    name;

        while (actionlist.hasMoreElements())
        {
            aAction = (IAppEntity)actionlist.nextElement();
            blocked = aAction.getValueAsBoolean(416191L);
            name = (String) aAction.getValue(281478465519712L);

            TreeNode oChild = new AppTreeNode(aAction.getID(), name, null, null);
            ((TreeNode)oParentNode).addNode(oChild);

            oChild.setChecked(blocked);
        }
      }
    }

    /**
     * Adds the actions of the given type and entity to the given AppTreeNode object.
     *
     * @param type long entity OID of the action type
     * @param  id long EntityID
     * @param  node AppTreeNode
     */
    protected void addActionNodes(long type, long id, AppTreeNode node)
    {
        long  ltoken = System.currentTimeMillis();

        AppEntityHome record = AppUIManager.getSession().getEntityHome(type);

        // Queries the action-type entity for records whose attribute 416189 equals id, selecting
        // only the two attributes read below, then opens each found ID with the same selection to
        // read its blocked flag and name.
        AppAttributeSelection sel = new AppAttributeSelection();
        sel.putValue(416191L);
        sel.putValue(281478465519712L);

        IAppEntitySet set = record.find(sel,
                                        new AppWhere(416189L,
                                                     new AppOID(id)));
        AppOID[] oids = set.getIdList();
        for (int k = 0; k < oids.length; k++)
        {
            IAppEntity obj = set.open(oids[k], sel);
            boolean blocked = obj.getValueAsBoolean(416191L);
            String name = (String)obj.getValue(281478465519712L);

            TreeNode child = new AppTreeNode(oids[k], name, null, null);
            ((TreeNode)node).addNode(child);

            child.setChecked(blocked);
        }
    }

    /**
     * Runs for both OK and Cancel. System administrators get command 110 re-enabled on the static
     * command bar, the administrator console is refreshed, and only then is the form released.
     */
    public synchronized void dispose()
    {
        if (AppUIManager.getSession().getRoleInfo().isSystemAdministrator())
            UIBlockingDialog.adminConsoleCommandBar.setEnabled(110, true);

        // refresh the administrator console
        this.adminConsole.forceRefresh();

        super.dispose();
    }

    // adds the codes of the entity held by the node below it
    protected static void addCodes(AppTreeNode node)
    {
        BlockingManager bmgr = BlockingManager.getInstance();

        // Requires the node's key to be an AppEntityInfo, as set by the entity overload of
        // addNode; a null key adds nothing.
        AppEntityInfo entity = (AppEntityInfo) node.getKey();

        if (entity != null)
        {
            // Cached entities are marked unfresh before their records are read below.
            if (entity.isCached())
            {
                AppCacheManager.setAsUnFresh(entity.getID().longValue());
            }

            IAppViewInfo viewInfo = null;

            // Chooses the view: a code entity with a parent attribute gets a tree view over
            // itself, one with an ordering attribute gets a sorted table view, and anything else
            // gets the entity's default view. Only the first case is loaded through a tree; the
            // other two feed a flat find further down.
            if (entity.getParentAttributeID() != null && entity.isCode())
            {
                viewInfo = new AppTreeViewInfo(entity.getID(),
                                                               entity.getID(),
                                                               AppUIManager.getSession().getRoleInfo());
            }
            else
            {
                if (entity.getOrderingAttributeID() != null && entity.isCode())
                {
                    viewInfo = new AppSortedTableViewInfo(entity);
                }
                else
                {
                    viewInfo = AppDataViewManager.getDefaultView(entity);
                }
            }

            if (entity.getParentAttributeID() != null && entity.isCode())
            {
                // An off-screen AppTreeView loads the hierarchy, and its nodes are cloned into the
                // dialog's tree rather than moved.
                AppTreeView tree = new AppTreeView();
                tree.setIncludeTopNode(true);
                tree.setViewInfo(viewInfo);
                tree.load();
                tree.refreshAsync();

                // Nodes are read by index up to getItemCount, and null entries are skipped.
                int numnodes = ((TreeView)tree).getItemCount();

                for(int i = 0; i < numnodes; i++)
                {
                    AppTreeNode subNode = (AppTreeNode) ((TreeView)tree).getNode(i);

                    if (subNode == null)
                    {
                        continue;
                    }

                    try
                    {
                        // The clone is added before its check is computed, so a node whose lookup
                        // fails stays in the tree with whatever check state the clone carried.
                        TreeNode stnCodeSubNode = (TreeNode) subNode.clone();
                        node.addNode(stnCodeSubNode);

                        if (subNode.getID() != null)
                        {
                            // The clone's descendants are set first, then the clone itself: codes
                            // by their own or kernel-code block, locations by their location
                            // block.
                            UIBlockingDialog.setChildNodeBlocked(stnCodeSubNode);

                            boolean bChecked = false;
                            if (bmgr.isCode(subNode.getID()))
                            {
                                IAppEntity code = bmgr.getCode(subNode.getID());

                                bChecked = bmgr.isCodeBlocked(code);
                                if (!bChecked)
                                {
                                    bChecked = bmgr.isKernelCodeBlocked(code);
                                }
                            }
                            else if (bmgr.isLocation(subNode.getID()))
                            {
                                IAppEntity code = bmgr.getLocation(subNode.getID());

                                bChecked = bmgr.isLocationBlocked(code);
                            }
                            else
                            {
                                // An ID that is neither a code nor a location is reported through
                                // the catch below, which logs it and shows one error box per such
                                // node before the loop moves on.
                                throw new Exception("Failed to add code node: " + subNode.getText() + " - Unknown code type.");
                            }

                            stnCodeSubNode.setChecked(bChecked);
                        }
                    }
                    catch (Exception ex)
                    {
                        AppLog.log("GUI", ex);
                        AppUIManager.showMessageBox(ex,
                                                    "An error initialising Selective Blocking, please contact Serviced Desk support for assistance.",
                                                    16);
                    }
                }
            }
            else // No subnodes containing other types, we can use simple view
            {
                // Flat case: every record of the entity, found with an empty where clause, is a
                // candidate, and IDs for which getCode returns null are skipped.
                AppOID[] componentArray = AppUIManager.getSession().getEntityHome(entity.getID()).find(
                    viewInfo.toAttributeSelection(), new AppWhere()).getIdList();

                for (int j = 0; j < componentArray.length; j++)
                {
                    IAppEntity code = bmgr.getCode(componentArray[j]);
                    if (code != null)
                    {
                        String codeTitle = (String)code.getValue(281478465519712L);
                        boolean bChecked = bmgr.isCodeBlocked(code);

                        if (!bChecked)
                        {
                            bChecked = bmgr.isKernelCodeBlocked(code);
                        }

                        // Unlike in the tree case, the node is given the code entity as its fourth
                        // argument; its text is attribute 281478465519712 of the code.
                        TreeNode stnCodeNode = new AppTreeNode(componentArray[j], codeTitle, null, code);
                        node.addNode(stnCodeNode);

                        stnCodeNode.setChecked(bChecked);
                    }
                }
            }
        }
    }

    /**
     * Gets all the parent nodes of the given path and returns them in an TreeNode array
     * @param node  The child node
     * @return AppTreeNode[] containing all the parent nodes of the child, THe node passed in is
     * not included
     */
    public final AppTreeNode[] getParentNodes(TreeNode node)
    {
       // The recursion reaches the root before anything is added, so ancestors are appended root
       // first. Example: for C under B under root A, the vector becomes [A, B]. The vector is not
       // cleared here, and every ancestor must be an AppTreeNode or the cast fails.
       TreeNode parent = node.getParent();
       if (parent != null)
       {
           getParentNodes(parent);
           this.parentNodes.addElement((AppTreeNode)parent);
       }

       AppTreeNode[] nodes = new AppTreeNode[this.parentNodes.size()];
       this.parentNodes.copyInto(nodes);

       return nodes;
    }

    protected void init()
    {
        try
        {
            // Called before the tree is built, so populateTree and addCodes read BlockingManager
            // after this refresh.
            BlockingManager.refresh(true);

            this.setText(AppUIManager.getLabelText(281478301876302L));

            // load GUI
            this.buildGUI();

            this.commandbar.setCtlVisible(false);
        }
        catch(Exception ex)
        {
            // Errors are printed, logged and shown but not rethrown, so the constructor carries on
            // after init.
            ex.printStackTrace();
            AppLog.log("GUI", ex);
            AppUIManager.showMessageBox(ex,
                                        "An error initialising Selective Blocking, please contact Serviced Desk support for assistance.",
                                        16);
        }
    }

    /*
    * Returns the no. of child nodes checked, counting only nodes with an ID
    */
    protected int childNodesChecked(AppTreeNode[] childNodes)
    {
        int checked = 0;
        // Reset on each call. Example: for [header, checked X, unchecked Y] the method returns 1
        // and leaves noOfRealNodes at 2.
        this.noOfRealNodes = 0;

        for (int i = 0; i < childNodes.length; i++)
        {
            if (childNodes[i].getID() != null)
            {
               if (((TreeNode)childNodes[i]).getChecked())
                    checked++;

               this.noOfRealNodes++;
            }
        }

        return checked;
    }

    private void populateTree() throws Exception
    {

        // The cache of every entity is marked unfresh before any entity data is read for the tree.
        this.forceEntityRefresh();

        AppEntityInfo[] allEntities = AppObjectModel.getAllEntities();

        // Master node
        AppTreeNode rootNode = new AppTreeNode(null,
                                               AppSystem.getVersionInfo().getProductName(),
                                               AppVersionInfo.getApplAcronym(),
                                               null);

        // Root header without a key; the constructor and blockSelectedItems start from it as the
        // tree's first node.
        this.blockTree.addNode(rootNode);

        // selection for filtering the nodes shown in the tree
        AppTreeSelection sel = new AppTreeSelection();

        // The Business Designer header and the control panel views are built with the sel filter;
        // the later parts pass no filter.
        AppTreeNode designerNode = addNode(rootNode, 281478631063553L, true, sel);  // Business Designer
        addNode(designerNode, 281478464602119L, sel);

        // Create the control panel tree items
        addViewNodes(addNode(rootNode, 281478832259073L, true, sel),
                     allEntities,
                     sel);

        // the remaining nodes are added without filtering
        AppTreeSelection noSel = null;

        // Create the action tree items
        AppTreeNode actionsNode = addNode(designerNode, 2671706115L, true, null);
        AppTreeNode overviewActionsNode = addNode(actionsNode, 2720268301L, true, null);
        AppTreeNode smartActionsNode = addNode(actionsNode, 2720071686L, true, null);
        AppTreeNode systemActionsNode = addNode(actionsNode, 2874540038L, true, null);

        System.currentTimeMillis();

        // For each entity the role may view, actions of the three types are read from
        // BlockingManager and grouped under one node per entity and type.
        for (int i = 0; i < allEntities.length; i++)
        {
            AppEntityInfo entity = allEntities[i];

            if (!AppUIManager.getSession().getRoleInfo().viewAllowed(entity))
                continue;

            // A non-authorizable entity is kept for kernel designers; for other roles it is kept
            // only when it is abstract, has at least one view, and is not used in the designer,
            // detail-only or a code.
            if (!entity.isAuthorizable())
            {
                if (!AppUIManager.getSession().getRoleInfo().isKernelDesigner()
                    && (!entity.isAbstract()
                        || AppDataViewManager.getViews(entity).length <= 0
                        || entity.isUsedInDesigner()
                        || entity.isOnlyDetail()
                        || entity.isCode()))
                    continue;
            }

            long entOid = entity.getID().longValue();

            // The FilteredView filters the action entity on attribute 416189 equal to this
            // entity's OID, and the node takes the entity's text and icon; a null vector means no
            // node.
            Vector actions = BlockingManager.getInstance().getEntityActions(new AppOID(2720202755L), entity.getID());
            if (actions != null)
                addActionNodes(addNode(overviewActionsNode, new FilteredView(2720202755L, 416189L, entOid), noSel),
                               actions);

            actions = BlockingManager.getInstance().getEntityActions(new AppOID(416361L), entity.getID());
            if (actions != null)
                addActionNodes(addNode(smartActionsNode, new FilteredView(416361L, 416189L, entOid), noSel),
                               actions);

            actions = BlockingManager.getInstance().getEntityActions(new AppOID(2873688069L), entity.getID());
            if (actions != null)
                addActionNodes(addNode(systemActionsNode, new FilteredView(2873688069L, 416189L, entOid), noSel),
                               actions);
        }

        // Create the rule tree items
        AppTreeNode dbRulesNode = addNode(designerNode, 4025024521L, true, noSel);       // Class\Database
        AppTreeNode uiRulesNode = addNode(designerNode, 281481308405948L, true, noSel);  // Rule manager

        for (int i = 0; i < allEntities.length; i++)
        {
            AppEntityInfo entity = allEntities[i];

            // Only master entities the role may view get rule nodes. The same OID serves as the
            // FilteredView entity and as the restriction that picks database or user-interface
            // rule IDs in getData, and attribute 0 gives a null filter attribute.
            if (AppUIManager.getSession().getRoleInfo().viewAllowed(entity) && entity.isMaster())
            {
                addNode(dbRulesNode, new FilteredView(281481595191297L, 0L, entity.getID().longValue()), noSel,
                        281481595191297L);
                addNode(uiRulesNode, new FilteredView(281481206431748L, 0L, entity.getID().longValue()), noSel,
                        281481206431748L);
            }
        }

        // Create the Code tree items
        AppTreeNode codesNode = addNode(rootNode, 281478832259074L, true, noSel);  // Codes

        // createCodeTree fills the code header with one category node per master entity plus a
        // general node.
        createCodeTree(addNode(codesNode, 1000073L, true, noSel)); 	// Code tree

        // Create the Template tree items
        AppTreeNode templatesNode = addNode(codesNode, 81705L, true, noSel);		// Template tree

        int len = allEntities.length;
        for (int i = 0; i < len; i++)
        {
            // Templates are listed only for entities the role may view, insert and create
            // templates for, that are master entities or the user is a system administrator, and
            // whose templates the role may modify.
            boolean allowed = AppUIManager.getSession().getRoleInfo().viewAllowed(allEntities[i])
                              && AppUIManager.getEntityHome(allEntities[i].getID()).insertAllowed()
                              && AppUIManager.getEntityHome(allEntities[i].getID()).createTemplatesAllowed()
                              && (AppUIManager.getSession().getRoleInfo().isSystemAdministrator()
                                  || allEntities[i].isMaster())
                              && AppUIManager.getSession().getRoleInfo().modifyTemplateAllowed(allEntities[i]);

            if (!allowed)
                continue;

            long entOid = allEntities[i].getID().longValue();

        	// An entity with a null template list gets no node.
        	Vector templates = BlockingManager.getInstance().getEntityTemplates(allEntities[i].getID());
        	if(templates != null) {
                // The node is keyed by a FilteredView over the template entity, filtered on
                // attribute 81692 equal to this entity's OID.
                AppTreeNode templateEntityNode = addNode(templatesNode, new FilteredView(81687L,
                                                        81692L,
                                                        entOid),
                                noSel);

                addTemplateNodes(templateEntityNode, templates);
            }
        }

    }

    /**
     * Adds the given templates below the parent node in the tree
     * @param parent the parent node in the tree
     * @param templateList the templates to add
     */
    protected void addTemplateNodes(AppTreeNode parent, Vector templateList)
    {
         // A null list adds nothing. Attribute 281478301876364 gives each template's initial check
         // and attribute 81694 its text, and each node carries the template's ID.
         if(templateList != null)
        {
          Enumeration templates = templateList.elements();

          while (templates.hasMoreElements())
          {
            IAppEntity template = (IAppEntity)templates.nextElement();

            boolean blocked = template.getValueAsBoolean
                                        (281478301876364L);

            // get the label
            String templateName = (String)template.getValue(81694L);

            // add
            TreeNode ruleTree = new AppTreeNode(template.getID(),
                                                templateName,
                                                null,
                                                null);

            parent.addNode(ruleTree);

            ruleTree.setChecked(blocked);
          }
        }
    }

    protected void blockSelectedItems() throws com.hp.itsm.blocking.BlockException
    {
        try
        {
            Cursor old = AppCursor.getCurrent();
            Cursor.WAIT.setCurrent();

            // The shared vector is emptied so that the root's descendants, at any depth, are each
            // gathered once.
            this.childNodes.removeAllElements();
            AppTreeNode[] childNodes = this.getChildNodes(this.blockTree.getNodes()[0]);

            AppOID oid;
            BlockingManager bmgr = BlockingManager.getInstance();
            for(int i = 0; i < childNodes.length; i++)
            {
                // Header nodes have no ID and are skipped; every other node sends its state, true
                // or false, so unchecked items are also passed to block.
                oid = childNodes[i].getID();
                if (oid != null)
                    bmgr.block(oid, ((TreeNode)childNodes[i]).getChecked());
            }

            AppCursor.setCurrent(old);
        }
        catch (Exception ex)
        {
            // Any exception in the loop becomes a BlockException that carries only the message;
            // calls to block made before the failure are not reversed here.
            throw new BlockException(ex.getMessage());
        }

        // Reached only when the loop completes without an exception.
        AppDataViewManager.init();

        int size = this.failedToDestroy.size();
        for (int i = 0; i < size; i++)
        {
            IAppEntity entity = (IAppEntity)this.failedToDestroy.elementAt(i);
        }
    }

    private void forceEntityRefresh()
    {
        // Marks the cache of every entity in the object model as unfresh.
        AppEntityInfo[] entities = AppObjectModel.getAllEntities();

        for(int i = 0; i < entities.length; i++)
        {
            AppCacheManager.setAsUnFresh(entities[i].getID().longValue());
        }
    }

    private static void createCodeTree(AppTreeNode node)
    {
        // Places each code entity under a category node. Master entities get their categories
        // first, recorded by OID in entityLookupTable. A code entity then goes under the category
        // of its one master user, under the general node when its users are mixed or abstract, or
        // under a fixed category for a few listed OIDs.
        AppEntityInfo[] entities = AppObjectModel.getAllEntities();

        AppEntityInfo entity = null;

        // maps master entity OIDs to their category AppTreeNode
        HashTable entityLookupTable = new HashTable();

        // one category node per master entity
        for (int i = 0; i < entities.length; i++)
        {
            entity = entities[i];

            if (entity.isMaster() == false)
                continue;

            AppTreeNode categoryNode = addNode(node, entity.getText(), entity.getIconName());
            // Keyed by AppOID, the same key type that the lookups below pass.
            entityLookupTable.setValue(entity.getID(), categoryNode);
        }

        // general node; codes that cannot be placed below a single master entity go here
        AppTreeNode generalNode = addNode(node, 244514824L, true, null);
        // Adds one fixed sorted-table node for entity 281478485114971 under the general node,
        // titled by label 281478485114974.
        addNode(generalNode, 281478485114974L,
                new AppSortedTableViewInfo(AppObjectModel.getEntityInfo(new AppOID(281478485114971L))), "", null);

        for (int i = 0; i < entities.length; i++)
        {
            entity = entities[i];

            // Skips codes not shown in the code screen, abstract or detail-only entities, and
            // custom entities that are not activated; && binds tighter than ||, so the last test
            // applies only to custom entities.
            if (!entity.isShowInCodeScreen() || entity.isAbstract() || entity.isOnlyDetail()
                    || entity.isCustomEntity() && !entity.isCustomEntityActivate())
            {
                continue;
            }

            // get the list of users for this entity, these can also be abstract classes
            AppEntityInfo[] usedByEntity = entity.getUsedBy();

            AppTreeNode logicalParent = null;
            boolean isMixed = false;
            long entityOID = entity.getID().longValue();

            // Fixed placements that bypass the usage scan. A lookup that finds no category returns
            // null, and addNode then adds no node for the entity.
            if (entityOID == lScPriorityDurationSettingDefEnt)
            {
                logicalParent = (AppTreeNode)entityLookupTable.getValue(new AppOID(lServicecallDefEnt));
            }
            else if (entityOID == lIncPriorityDurationSettingDefEnt)
            {
                logicalParent = (AppTreeNode)entityLookupTable.getValue(new AppOID(lIncidentDefEnt));
            }
            else if (entityOID == lIncPriorityDurationSettingDefEnt)
            {
                logicalParent = (AppTreeNode)entityLookupTable.getValue(new AppOID(lIncidentDefEnt));
            }
            else if (entityOID == lIncidentDefEnt)
            {
                logicalParent = (AppTreeNode)entityLookupTable.getValue(new AppOID(lIncidentDefEnt));
            }
            else if (entityOID == lTelephoneTypeDefEnt)
            {
                logicalParent = (AppTreeNode)entityLookupTable.getValue(new AppOID(lOrganizationDefEnt));
            }
            else if (entityOID == lFreeDayDefEnt)
            {
                logicalParent = generalNode;
            }
            else if (usedByEntity == null || usedByEntity.length == 0)
            {
                logicalParent = generalNode;
            }
            else
            {
                // Scans the direct users. An abstract user sends the code to the general node; the
                // first user with a category sets logicalParent, and a second one sets isMixed.
                // Example: used by masters A and B, the code gets isMixed and the general node;
                // used by A plus a non-master, non-abstract entity, it gets A's category.
                for (int j = 0; j < usedByEntity.length; j++)
                {
                    AppEntityInfo entityV = usedByEntity[j];

                    if (entityV.isAbstract())
                    {
                        logicalParent = generalNode;
                    }
                    else if (entityLookupTable.getValue(entityV.getID()) instanceof AppTreeNode)
                    {
                        if (isMixed == false && logicalParent != null)
                            isMixed = true;
                        else
                            logicalParent = (AppTreeNode)entityLookupTable.getValue(entityV.getID());
                    }
                }

                if (isMixed)
                {
                    logicalParent = generalNode;
                }

                // look one level further up the usage chain
                if (logicalParent == null)
                {
                    // Reached only when no direct user is abstract or has a category: the users of
                    // each user are scanned with the same rule, where the first sets the parent
                    // and a second marks mixed, but without the abstract test.
                    isMixed = false;
                    AppAbstractInfo abInf = null;
                    for (int k = 0; k < usedByEntity.length; k++)
                    {
                        AppEntityInfo codePrimaryEnt = usedByEntity[k];
                        AppEntityInfo[] codePrimaryEntUsedBy = codePrimaryEnt.getUsedBy();

                        if (codePrimaryEntUsedBy != null)
                        {
                            for (int k2 = 0; k2 < codePrimaryEntUsedBy.length; k2++)
                            {
                                abInf = codePrimaryEntUsedBy[k2];
                                if (entityLookupTable.getValue(abInf.getID()) instanceof AppTreeNode)
                                {
                                    if (isMixed == false && logicalParent != null)
                                        isMixed = true;
                                    else
                                        logicalParent = (AppTreeNode)entityLookupTable.getValue(abInf.getID());
                                }
                            }
                        }
                    }

                    if (isMixed)
                    {
                        logicalParent = generalNode;
                    }
                }

                // Anything still unplaced goes under the general node.
                if (logicalParent == null)
                {
                    logicalParent = generalNode;
                }
            }

            // Entity node keyed by the code entity's info, filled with its codes by addCodes; with
            // no filter, the node is null when logicalParent is null or the role may not view the
            // entity.
            AppTreeNode node3 = addNode(logicalParent, entity.getID().longValue(), null);

            if (node3 != null) 	// addNode all the codes belonging to this component
                UIBlockingDialog.addCodes(node3);
        }
    }

    public static class DummyViewInfo extends AppAbstractViewInfo
    {
        /**
         * View info with the fixed entity OIDs 2 and 4553900034 for the session's role; getType
         * returns 8 and validate returns true.
         */
        public DummyViewInfo()
        {
            super(new AppOID(2L), new AppOID(4553900034L), AppUIManager.getSession().getRoleInfo());
        }
        public int getType()
        { return 8; }
        public boolean validate()
        { return true; }


        public static class TypeInfo extends AppAbstractViewInfo.TypeInfo
        {
             private static Class dummyViewerClass;
            /**
             * Loads the viewer class by its binary name, with '$' marking the nested class, and
             * caches it in a static field; renaming or moving DummyViewer breaks this lookup.
             */
            public Class getViewerClass()
            {
                if(dummyViewerClass !=null)
                    return dummyViewerClass;
                else
                    return dummyViewerClass = loadClass("com.hp.itsm.blocking.UIBlockingDialog$DummyViewer");
            }
            private static Class loadClass(String className){
                try {
                    // A missing class surfaces as NoClassDefFoundError, an Error rather than a
                    // checked exception, carrying the original message.
                    return Class.forName(className);
                } catch (ClassNotFoundException cnfe) {
                    NoClassDefFoundError ncdfe = new NoClassDefFoundError(cnfe.getMessage());
                    throw ncdfe;
                }
             }
        }
    }

    /**
     * View that does nothing on load, reload, clear or refresh, and only stores the view info it
     * is given.
     */
    public static class DummyViewer extends AppAbstractView
    {
        private IAppViewInfo viewInfo;

        public DummyViewer()
        {
        }

        public void load()
        {
        }

        public void reload()
        {
        }

        public void clearAll()
        {
        }

        public IAppViewInfo getViewInfo()
        {
            return viewInfo;
        }

        public void setViewInfo(IAppViewInfo viewInfoValue)
        {
            viewInfo = viewInfoValue;
        }

        public void refresh()
        {
        }
    }

    /**
     * List item built from a tree node, copying its image index and text once at construction;
     * later changes to the node are not reflected, though the node stays reachable through the
     * field.
     */
    private static class ListItem extends com.ms.wfc.ui.ListItem
    {
        public final TreeNode node;

        ListItem(TreeNode node)
        {
            this.node = node;
            this.setImageIndex(node.getImageIndex());
            this.setText(node.getText());
        }
    }
    /**
     * Returns null for a label without an entry, after printing a debug line; callers pass that
     * null on as the node's image name.
     */
    private static String getIconForLabel(long labelID)
    {
        String iconName = (String)icons.get(new Long(labelID));
        if (iconName == null)
            AppDebug.println("AppAdministratorConsole: no icon defined for labelID: " + labelID);

        return iconName;
    }

    /**
     * When the node is checked all children on that Node are checked
     *
     * Synchronize the checked state of the parent node with its children
     */
    private void treeviewAfterCheck(java.lang.Object sender, TreeViewEvent event)
    {
        // Bound by name in buildGUI. The toggled node's state is copied to all its descendants
        // first, so the ancestor counts that follow see the new states.
        this.synchronizeChildNodesChecked(event.node);

        // The root has no parent, so toggling the root skips this block.
        if (event.node.getParent() != null)
        {
            this.parentNodes.removeAllElements();
            this.getParentNodes((AppTreeNode)event.node);
            // The ancestors are gathered root first and marked from the end, innermost first, so
            // each outer ancestor is recomputed after the ancestors below it have settled.
            for (int i = this.parentNodes.size(); i > 0; i--)
            {
                this.markParentNode((AppTreeNode) this.parentNodes.elementAt(i-1));
            }
        }

        this.blockTree.invalidate();
        this.blockTree.update();
    }

    /**
     * Describes an entity to list plus an attribute and value to filter it on; in addNode, the
     * filtered value also names the entity whose text and icon the node gets.
     */
    private interface IFilteredView
    {
        /**
         * @return the attribute to filter on
         */
        AppOID getAttribute();
        /**
         * @return the value relative to the attribute
         */
        AppOID getFilteredValue();

        /**
         * @return the entity to create a view for
         */
        AppEntityInfo getEntityInfo();
    }

    /**
     * An entity together with an attribute and the value to filter it on
     */
    private static class FilteredView implements IFilteredView
    {
        private final AppOID attribute;
        private final AppEntityInfo entity;
        private final AppOID filteredValue;
        private final long entityLong;

        public AppOID getAttribute()
        {
            return this.attribute;
        }
        public AppOID getFilteredValue()
        {
            return this.filteredValue;
        }
        public FilteredView(long entityLong, long attribute, long filteredValue)
        {
            // An attribute of 0 or less becomes null, which populateTree uses for rule views. The
            // entity is looked up once here and is null when the OID is unknown, a case that
            // addNode checks for.
            this.entityLong = entityLong;
            this.entity = AppObjectModel.getEntityInfo(new AppOID(entityLong));
            this.attribute = attribute > 0 ? new AppOID(attribute) : null;
            this.filteredValue = new AppOID(filteredValue);
        }

        /**
         * @return the entity to create a view for
         */
        public AppEntityInfo getEntityInfo()
        {
            return this.entity;
        }

        public long getEntityLong()
        {
            return this.entityLong;
        }
    }
}
