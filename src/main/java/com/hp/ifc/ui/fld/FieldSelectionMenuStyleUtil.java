package com.hp.ifc.ui.fld;

import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.rscman.AppResourceManager;
import com.ms.wfc.app.SystemInformation;
import com.ms.wfc.ui.Menu;
import com.ms.wfc.ui.MenuItem;
import com.ms.wfc.ui.Screen;

import java.util.Vector;

public class FieldSelectionMenuStyleUtil {


	//----------------------------------------------------------------------------
	// isConsecutiveMenuStyle
	//----------------------------------------------------------------------------
	/**
	 * checks to see if our classic view should be active based on the number of items 
	 * the FieldSelectionPopupMenu.MenuItemLimit and FieldSelectionPopupMenu.ApplyConsecutiveStyle
	 * user resource items.  If the user property for FieldSelectionPopupMenu.ApplyConsecutiveStyle
	 * is set to 'true' and the user property for FieldSelectionPopupMenu.MenuItemLimit is less than
	 * the passed value, then the result will be true, else false.  NOTE: if
	 * FieldSelectionPopupMenu.ApplyConsecutiveStyle is false, true will be returned as the result
	 * @param count int
	 * @return boolean
	 */
	public static boolean isConsecutiveMenuStyle(int count) {
		AppResourceManager userresources = AppUIManager.getUserResources();	
		boolean flag = userresources.getProperty("FieldSelectionPopupMenu.ApplyConsecutiveStyle", true);
		Integer integer1 = (Integer)userresources.getProperty( "FieldSelectionPopupMenu.MenuItemLimit", new Integer(300));
		// Reduces to !flag || count > limit. The style is off by default, so only a menu with more
		// than 300 items by default is left as it is.
		return !flag || flag && count > integer1.intValue();
	}
	
	
//------------------------------------------------------------------------------
// applyLayoutStyle
//------------------------------------------------------------------------------
	/**
	 * applies the layout style of the menu: the items are re-added and a bar
	 * break is inserted whenever a column of items would grow taller than the
	 * primary screen, so the menu is split into several columns.
	 * @param menu Menu - reference to the menu to apply the style to; 'menu' is identical in nature 'this'
	 */
	public static void applyLayoutStyle(Menu menu) {
		if (isConsecutiveMenuStyle(menu.getMenuItemCount())) {
			return;
		}
		
		// apply the layout style
		Vector<MenuItem> v = new Vector<MenuItem>();
		for (int i = 0; i < menu.getMenuItemCount(); ++i) {
			v.addElement(menu.getMenuItem(i));
		}
		// The items are copied out before clear() so that they can be added back one at a time
		// while the height is measured.
		menu.clear();
		
		// rearrange the items
		int columns = 0;
		for (int i = 0; i < v.size(); ++i) {
			MenuItem menuItem = v.elementAt(i);
			menu.add(menuItem);
			// Integer division. Example: with 20 px items on a 600 px screen, adding the 31st item
			// gives 31/1*20 = 620 > 600, so that item starts a new column, and the next check
			// divides by 2.
			if (menu.getMenuItemCount() / (columns + 1) * SystemInformation.getMenuHeight() > Screen.getPrimary ().bounds.height) {
				menuItem.setBarBreak(true);
				++columns;
			}
		}//for loop
		v.removeAllElements();
		v = null;
	}// applyLayoutStyle method
	
	
}
