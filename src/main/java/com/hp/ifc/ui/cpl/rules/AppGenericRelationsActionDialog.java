/*
 * Provides the shared base for rule-action dialogs that edit an ordered list of relation paths.
 * The constructor creates a label, a single-select list and up, down, remove and add buttons, all
 * initially disabled. Paths move between the list and pathPanel: add takes the panel's path into
 * the list and clears the panel, and remove or double-click moves the selected path back to the
 * panel. pathPanel is not assigned here, so it must be set before doLayoutPathList or the add and
 * remove handlers run. initializeFromInfo fills the list, and storeChangesInInfo writes the list
 * order back as an array.
 */
package com.hp.ifc.ui.cpl.rules;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.rules.actions.AppAbstractRuleActionInfo;
import com.hp.ifc.rep.rules.actions.AppRelationPathInfo;
import com.hp.ifc.rep.rules.actions.AppRuleRelationPathInfo;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppListView;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.ListItem;

/**
 * Base class for dialogs of actions involving entity relation paths.
 * <br>There are three parts in the dialog: The relation path selector,
 * a list of selected relation paths, and a set of buttons to edit that list.
 */
public abstract class AppGenericRelationsActionDialog extends AppAbstractRuleActionDialog {

    protected AppStaticText pathsLabel;
    protected AppListView pathsList;
    protected AppButton upButton;
    protected AppButton downButton;
    protected AppButton addButton;
    protected AppButton removeButton;
    /**
     * Holds the path being composed or re-edited; it is never assigned in this class.
     */
    protected AppRelationsPathPanel pathPanel;

    
    /**
     * Moves the selection one row toward the end of the list.
     */
    protected void onMoveDown(Object sender, Event event) {
        moveSelected(1);
    }

    /**
     * Create the Dialog.
     * @param ai The info object describing the operation. Filled with the values
     * from the dialog.
     * @param ei The entity info.
     * @param label The label for the dialog.
     */
    public AppGenericRelationsActionDialog(AppAbstractRuleActionInfo ai, AppEntityInfo ei, long label) {
        super(ai, ei, label) ;
        this.setWidth(600) ;

        pathsLabel = new AppStaticText(633318789283926L) ;
        pathsList = new AppListView() ;
        pathsList.setAllowColumnReorder(false) ;
        pathsList.setFullRowSelect(true) ;
        pathsList.setView(1) ;
        pathsList.setHeaderStyle(0) ;
        // Single selection lets moveSelected and moveFromListToPanel act on element 0 of the
        // selected items.
        pathsList.setMultiSelect(false) ;
        pathsList.setHideSelection(false) ;
        // Handlers are bound by method name strings, so renaming these methods requires updating
        // the strings.
        pathsList.addOnItemActivate(new EventHandler(this, "onItemActivate")) ;
        pathsList.addOnClick(new EventHandler(this, "onListSelectionChange")) ;
        pathsList.addOnDoubleClick(new EventHandler(this, "onListDoubleClick")) ;
        // The one column spans the list's current width; doLayoutPathList resizes it after the
        // list is laid out.
        pathsList.addColumn( AppUIManager.getLabelText(
                633318789283929L) ,
                        pathsList.getClientSize().x , 0) ;

        upButton = createButton(633318789283932L, new EventHandler(
                this, "onMoveUp")) ;
        downButton = createButton(633318789283935L, new EventHandler(
                this, "onMoveDown")) ;
        removeButton = createButton(633318789283938L, new EventHandler(
                this, "onRemoveFromList")) ;
        addButton = createButton(1000056L, new EventHandler(
                this, "onAddToList")) ;
    }

    protected void onItemActivate(Object sender, Event event) {
        selectionChanged() ;
    }

    /**
     * Needs a selected item; with 3 items, index 2 and direction +1, the target 3 exceeds the last
     * index 2, so nothing moves.
     */
    protected void moveSelected( int direction) {
        ListItem sel = pathsList.getSelectedItems()[0] ;
        int selIdx = sel.getIndex() ;
        int targetIdx = selIdx+direction ;
        if (targetIdx < 0 || targetIdx > pathsList.getItemCount() -1) return ;
        // Batches the remove and insert so the list redraws once.
        pathsList.beginUpdate() ;
        pathsList.removeItem(selIdx) ;
        // Reinserts the same item object, so its path moves with it.
        pathsList.insertItem(targetIdx, sel) ;
        select(sel) ;
        pathsList.endUpdate() ;
    }

    /**
     * Move the info from the dialog into the action info.
     */
    protected void storeChangesInInfo() {
        // The base values are stored first, then the relation paths in list order.
        super.storeChangesInInfo() ;
        
        ListItem[] items = pathsList.getItems() ;
        AppRelationPathInfo[] infos = new AppRelationPathInfo[items.length] ;
        for (int i = 0; i < items.length; i++) {
            // Every item added by this class is a RelationPathListItem, so the cast holds for
            // them.
            infos[i] = ((RelationPathListItem)items[i]).getPath();
        }
        getInfo().setRelationPathInfos(infos) ;
    }

    protected  void onListSelectionChange(Object sender, Event event) {
        selectionChanged() ;
    }

    protected void select(ListItem item) {
        item.setSelected(true) ;
        item.setFocused(true) ;
        // Scrolls the list so the chosen row is visible.
        pathsList.ensureVisible(item.getIndex()) ;
    }

    protected void doLayoutPathList() {
        layoutWide(pathsList, pathsLabel.getBottom()) ;
        pathsList.setHeight(80) ;
        // Resets the column to the list width after layout.
        pathsList.getColumn(0).setWidth(pathsList.getClientSize().x ) ;

        layoutLeft(upButton, pathsList.getBottom()+10) ;
        downButton.setAnchor(5) ;
        downButton.setLocation(upButton.getRight()+5, upButton.getTop()) ;
        layoutRight(removeButton, upButton.getTop()) ;

        layoutWide(pathPanel, removeButton.getBottom()+10) ;
        layoutRight(addButton, pathPanel.getBottom()+10) ;

        // Extra height below the add button reserves room for OK and Cancel.
        setHeight(addButton.getBottom()+90) ; // leave space for OK CANCEL buttons
    }

    /**
     * Called each time the selection in the list has changed.
     */
    protected void selectionChanged() {
        // Remove, up and down are usable only while a row is selected.
        boolean selected = pathsList.getSelectedItems().length > 0 ;
        removeButton.setEnabled(selected) ;
        upButton.setEnabled(selected) ;
        downButton.setEnabled(selected) ;
    }

    protected  void onMoveUp(Object sender, Event event) {
        moveSelected( -1) ;
    }

    /**
     * Return the rule action info for this dialog.
     */
    public AppRuleRelationPathInfo getInfo() {
        // Assumes the info passed to the constructor is an AppRuleRelationPathInfo.
        return (AppRuleRelationPathInfo) ruleActionInfo ;
    }

    /**
     * List row that shows the path's session-formatted text and keeps the path object for
     * storeChangesInInfo.
     */
    protected static class RelationPathListItem extends  ListItem {
        AppRelationPathInfo path ;

        RelationPathListItem(AppGenericRelationsActionDialog dialog, AppRelationPathInfo path) {
            super(path.toString(AppUIManager.getSession())) ;
            this.path = path ;
        }

        public AppRelationPathInfo getPath() {
            return path ;
        }
    }


    protected  void onRemoveFromList(Object sender, Event event) {
        moveFromListToPanel() ;
    }

    protected void onAddToList(Object sender, Event event) {
        addFromPanelToList() ;
    }

    /**
     * Add the displayed path to the list.
     */
    protected void addFromPanelToList() {
        // Wraps the panel's current path in a new row, selects it and updates the buttons.
        AppRelationPathInfo path = pathPanel.getPath() ;
        pathsList.beginUpdate() ;
        RelationPathListItem pathItem = new RelationPathListItem(this, path) ;
        pathsList.addItem(pathItem) ;
        select(pathItem) ;
        pathsList.endUpdate() ;
        selectionChanged() ;

        // The panel is cleared so the path now lives only in the list.
        pathPanel.clear() ;
        requiredFieldsEdited() ;
    }

    protected void onListDoubleClick(Object sender, Event event) {
        // Acts only when remove is enabled, that is, when a row is selected.
        if (removeButton.getEnabled())
            onRemoveFromList(sender, event) ;
    }

    protected void moveFromListToPanel() {
        // remove selected from list and add onto path panel
        RelationPathListItem item = (RelationPathListItem) pathsList.getSelectedItems()[0] ;
        pathsList.beginUpdate() ;
        // The selected path is loaded into the panel before its row is removed, so it can be
        // edited and added again.
        pathPanel.setPath(item.getPath()) ;
        pathsList.removeItem(item) ;
        pathsList.endUpdate() ;

        selectionChanged() ;
        requiredFieldsEdited() ;
    }

    protected void initializeFromInfo() {
        super.initializeFromInfo() ;

        // initialize the list from the info
        AppRelationPathInfo[] deleteMap = getInfo().getRelationPathInfos() ;
        // A null array leaves the list empty.
        if (deleteMap == null) return ;
        for (int i = 0; i < deleteMap.length; i++) {
            AppRelationPathInfo selection = deleteMap[i] ;
            // Rows are loaded without selection, so the buttons stay disabled until the user
            // selects one.
            pathsList.addItem(new RelationPathListItem(this, selection)) ;
        }
    }

    /**
     * Buttons start disabled; selectionChanged enables remove, up and down once a row is selected.
     */
    protected AppButton createButton(long labelID, EventHandler handler) {
        AppButton theButton = new AppButton(AppUIManager.getLabelText(labelID)) ;
        theButton.addOnClick(handler) ;
        theButton.setEnabled(false) ;
        return theButton ;
    }


}
