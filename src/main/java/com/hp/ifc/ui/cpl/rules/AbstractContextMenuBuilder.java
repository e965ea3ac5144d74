/*
 * Builds a context menu from an entity's attributes, descending into referenced entities down to
 * maxDepth, and writes the chosen item's path into a target control. createMenu starts the
 * recursive addSubMenuItems at level 0. The subclass hooks getIsSelectable and
 * getMayContainSubItems decide which attributes appear, and branches with no entries are pruned.
 * The click handlers pass the clicked item to toString and put the result in target, so
 * setEntityInfo, setTargetControl and setMaxDepth must be called before createMenu or before any
 * click.
 */
package com.hp.ifc.ui.cpl.rules;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.AppUtilities;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Menu;
import com.ms.wfc.ui.MenuItem;

public abstract class AbstractContextMenuBuilder {

	protected Control target;

	protected AppEntityInfo entityInfo;

	protected int maxDepth;
	
	protected EventHandler clickHandler =
		new EventHandler(this, "onMenuItemSelected");
	protected EventHandler parentClickHandler =
		new EventHandler(this, "onParentMenuItemSelected");

	/**
	 * This method returns a string representation of a menu item.
	 * It is usful to show string value of a menu selection
	 * @param mi a MeuItem 
	 * @return a string representation of a menu item
	 */
	protected final String toString(MenuItem mi) {
		StringBuffer s = new StringBuffer(mi.getText());
		Menu m= mi.getMenu();
		// Walks up through the parent items until it reaches the root ContextMenu, prepending each
		// caption and a ";". For example, item "City" under "Address" gives "Address;City".
		while (!(m instanceof ContextMenu)) {
			s.insert(0,";");
			s.insert(0,((MenuItem)m).getText());
			m = ((MenuItem)m).getMenu();
		}
		return s.toString();
	}


	public void setEntityInfo(AppEntityInfo entityInfo) {
		this.entityInfo = entityInfo;
	}

	private final boolean addSubMenuItems(Menu parentMenuItem, 
			AppEntityInfo entityInfo, 
			int level,boolean allowClickOnPath) {
		// A selectable attribute that also expands gets a first entry repeating its own caption,
		// followed by a separator, so the attribute itself can still be picked.
		if (allowClickOnPath){
			MenuItem mi = new MenuItem(((MenuItem)parentMenuItem).getText());
			mi.addOnClick(parentClickHandler);
			parentMenuItem.add(mi);
			parentMenuItem.add(AppUIManager.createMenuSeparator());
		}
		boolean notEmptyMenu = false;
		AppAttributeInfo[] attributes = entityInfo.getAttributes();
		for (int i = 0; i < attributes.length; i++) {
			AppAttributeInfo info = attributes[i];
			// With maxDepth 2, attributes at levels 0 and 1 may expand, while level 2 attributes
			// appear only if they are selectable.
			boolean notLastLevel = (level < this.maxDepth);
			boolean isSelectable = getIsSelectable(info);
			boolean hasSubItems = getMayContainSubItems(info) && notLastLevel;
			if (isSelectable || hasSubItems){
				String itemTxt = AppUtilities.toCaptionWithoutAmpersand(info.toString());
				MenuItem mi = new MenuItem(itemTxt);
				if (hasSubItems){
					// If the branch came back empty, a non-selectable item is dropped and a
					// selectable one becomes an ordinary clickable leaf.
					if (!addSubMenuItems(mi, info.getEntityToInfo(), level + 1,isSelectable)){
						if (!isSelectable){
							mi.dispose();
							mi = null;
						}else{
							mi.addOnClick(clickHandler);
						}
					}
				} else {
					mi.addOnClick(clickHandler);
				}
				if (mi != null){
					parentMenuItem.add(mi);
					notEmptyMenu = true;
				}
			}
		}
		// Clearing also removes the caption copy and separator added above, so an empty branch has
		// no children and returns false.
		if (!notEmptyMenu ){
			parentMenuItem.clear();
		}
		return notEmptyMenu;			
	}
	
	protected abstract boolean getMayContainSubItems(AppAttributeInfo info);

	protected abstract boolean getIsSelectable(AppAttributeInfo info);

	protected void onMenuItemSelected(Object sender, com.ms.wfc.core.Event ev) {
		target.setText( toString((MenuItem)sender));
	}

	public void setTargetControl(com.ms.wfc.ui.Control target) {
		this.target = target;
	}

	public void setMaxDepth(int maxDepth) {
		this.maxDepth = maxDepth;
	}

	protected void onParentMenuItemSelected(Object sender, Event ev) {
		MenuItem mi = (MenuItem)sender;
		// The sender is the caption copy, so its owning menu is the real attribute item whose path
		// is written.
		mi = (MenuItem)mi.getMenu();
		target.setText( toString(mi));
	}
	
	public final ContextMenu createMenu(){
		ContextMenu mnu = new ContextMenu();
		addSubMenuItems(mnu, entityInfo , 0,false);
		return mnu;
	}
	
}
