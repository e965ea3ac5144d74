package com.hp.ifc.ui.fld;

import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.types.AppOID;
import com.ms.wfc.ui.Menu;
import com.ms.wfc.ui.MenuItem;

import java.util.Vector;

//------------------------------------------------------------------------------
// AttributeMenuItem
// - extends the MenuItem class by providing a reference to the associated
//   AppOID object of an attribute.  This implements the user selected quick
//   find engine
//------------------------------------------------------------------------------
public class AttributeMenuItem extends MenuItem {

	/**
	* determines if a list of attributes (an array) have common elements on
	* the left side of the array. if all of the elements on the left side of
	* the list of array 'a' exist in list of array 'b' and the length of 'a'
	* is less, then return true.  If all elements of the smaller array are
	* contained by the length is equivalent return false (equals comparison
	* must be done on caller), else return false.
	* <p>
	* <b>
	* Consider the example the following lists a and b:
	* <p>
	* a = [1, 2, 3]
	* <br>
	* b = [1, 2, 3, 4]
	* <p>
	* The result comparing the above elements would return true, because all
	* of the left elements of 'a' exist on the left side of 'b' and are
	* identical in the same position, and on top of that, the
	* length of 'b' is larger.
	* </b>
	* @param a AppOID[]  - list of attributes to be compared to b; 'a' is identical in nature to 'b'
	* @param b AppOID[]  - list of attributes to be compard against a; 'b' is identical in nature to 'a'
	* @return boolean         */
	public static boolean containedBy(AppOID[] a, AppOID[] b) {
		// A null list never counts as a prefix, and neither does one as long as or longer than b,
		// so an exact match returns false here and the caller must test equality itself.
		if (a == null || b == null || a.length >= b.length) {
			return false;
		}
		
		// Only a.length positions are compared; since a is strictly shorter, b[i] is always in
		// range. A null element in a throws when equals is called on it.
		for (int i = 0; i < a.length; i++) {
			AppOID aOID = a[i];
			AppOID bOID = b[i];
			// Example: a = [2010] and b = [2010, 4100] match at position 0 and return true; a =
			// [4100] against b = [2010, 4100] fails at position 0.
			if (aOID.equals(bOID) == false) {
				return false;
			}
		}
		return true;
	}// containedBy method AppOID[]
	
	// the attribute associated with this menu item
	private AppOID attribute;
	// the attribute OID of the dummy menu item added to a menu
	// with no children
	private static final AppOID DUMMY_ATTRIBUTE_OID = new AppOID(-1L);
	
	
//------------------------------------------------------------------------------
// getAttribute
//------------------------------------------------------------------------------
	/**
	 * @return the attribute
	 */
	public AppOID getAttribute() {
		return attribute;
	}

	/**
	 * @param attribute the attribute to set
	 */
	public void setAttribute(AppOID attribute) {
		this.attribute = attribute;
	}

//------------------------------------------------------------------------------
// containsDummyMenuItem
//------------------------------------------------------------------------------
/**
 * checks to see if the passed menu contains a dummy menu item which possibly
 * has been added
 * @param menu Menu - menu who's items should be checked named 'menu' is identical in nature to 'this'
 * @return boolean - returns true if menu contains a dummy menu item
 */
	public static boolean containsDummyMenuItem(Menu menu) {
		return containsAttribute(menu, DUMMY_ATTRIBUTE_OID);
	}// containsDummyMenuItem method
	
	public AttributeMenuItem() {
		super();
	}
	
	/**
	 * constructor
	 * @param title
	 */
	public AttributeMenuItem(String title) {
		super(title);
	}
	
//------------------------------------------------------------------------------
// AttributeMenuItem
// - constructor
//------------------------------------------------------------------------------
/**
 * constructor
 * @param attr AppOID
 */
	public AttributeMenuItem(AppOID attr) {
		super();
		this.attribute = attr; 
	}// AttributeMenuItem
	
//------------------------------------------------------------------------------
// getDescendant
//------------------------------------------------------------------------------
	/**
	 * retrieve all of the fields that lower in the branch of the attribute specified
	 * by the parent index.  For example, if there are fields available in the display
	 * associated with the attribute 4110, 4100, 2010 and the parent is 2010 then
	 * the distring set of fields containing 4110 and 4100 will be returned
	 * @param infos
	 * @param parentAttributes
	 * @return
	 */
	public static AppFieldInfo[] getDescendant(
			AppFieldInfo[] infos, 
			AppOID[] parentAttributes) {
		AppFieldInfo info = null;
		Vector v = new Vector();
		// A null infos array throws here. Null entries are skipped, and the result keeps the input
		// order.
		for (int i = 0; i < infos.length; ++i) {
			info = infos[i];
			if (info == null) {
				continue;
			}
			AppOID[] pathAttributes = info.getAttribute();
			// A field qualifies only when the parent path is a strict prefix of its own path, so a
			// field whose path equals the parent path is left out.
			if (containedBy(parentAttributes, pathAttributes)) {
				v.addElement(info);
			}
		}// for loop on availableFields
		// The parameter is reused for the result, so an empty array comes back when nothing
		// matches.
		infos = new AppFieldInfo[v.size()];
		v.copyInto(infos);
		return infos;
	}// getDescendant method
	
	/**
	 * creates a new dummy menu item.  This is typically added to a menu with the
	 * leaf node has no children.
	 * @return
	 */
	public static AttributeMenuItem createDummyMenuItem() {
		return new AttributeMenuItem(DUMMY_ATTRIBUTE_OID);
	}// createDummyMenuItem method
	
	public static void removeDummyMenuItem(Menu menu) {
		// Only the first dummy item is removed; the loop stops right after remove, so shifting
		// indexes never cause an item to be skipped.
		for (int i = 0; i < menu.getMenuItemCount(); ++i) {
			MenuItem menuItem = menu.getMenuItem(i);
			if (!(menuItem instanceof AttributeMenuItem)) {
				continue;
			}
			// The comparison runs on the sentinel OID, so an item whose attribute is null never
			// matches.
			if (DUMMY_ATTRIBUTE_OID.equals(((AttributeMenuItem)menuItem).attribute)
			   ) {
				menu.remove(menuItem);
				break;
			}
		}
	}// removeDummyMenuItem  method
	
//------------------------------------------------------------------------------
// getRootMenu
//------------------------------------------------------------------------------
/**
 * retrieves the root menu item.  The method iterates from the current menu 
 * item to it's root most menu item until there are no more AttributeMenuItem
 * objects as parents
 * @return Menu - returns the root menu item of this menu item
 */
	public Menu getRootMenu()  {
		// retrieve the object that is directly above this menu item
		MenuItem mi = this;
		// The climb stops at the first parent that is not an AttributeMenuItem; that parent is the
		// root returned. An item with no parent returns null.
		while (mi.getMenu() != null 
			   && mi.getMenu() instanceof AttributeMenuItem
			  ) {
			mi = (MenuItem)mi.getMenu();
		}
		return mi.getMenu();
	}// getRootMenu method
	
//------------------------------------------------------------------------------
// getPathAttributes
//------------------------------------------------------------------------------
/**
 * builds a list of all of the attributes that are above this menu item
 * in a hierarchical order
 * @return AppOID[] - listing of the hierarchical ordered attributes; the
 * attribute nearest the root is at element 0 and this item's attribute is last
 */
	public AppOID[] getPathAttributes() {
		Vector v = new Vector();
		
		// loop through all parent elements until we reach the root menu item
		for (AttributeMenuItem mi = this; mi.getMenu() != null; mi = (AttributeMenuItem)mi.getMenu()) {
			v.insertElementAt(mi.attribute, 0);
			// The loop leaves before the cast on the next step, because a non-AttributeMenuItem
			// parent would fail that cast. An item with no parent yields an empty array.
			if (!(mi.getMenu() instanceof AttributeMenuItem)) {
				break;
			}
		}
		
		// convert to list
		AppOID[] result = new AppOID[v.size()];
		v.copyInto(result);
		return result;
	}// getAttributes method

//------------------------------------------------------------------------------
// containsAttribute
//------------------------------------------------------------------------------
/**
 * checks whether any direct item of the menu is an AttributeMenuItem whose
 * attribute equals the parameterized value, 'attribute'.  This
 * looks through all of the direct results of the menu 'menu' looking for objects
 * that are of AttributeMenuItem.  Does not go recursive in the menu item and does 
 * not look at sub elements.
 * @param menu Menu - menu to be checked for the existence of a specific AppOID object; 'menu' is identical in nature to this
 * @param attribute AppOID - attribute to search for in the specific menu
 */
	public static boolean containsAttribute(Menu menu, AppOID attribute) {
		boolean result = false;
		// A null attribute never matches, even when an item holds a null attribute.
		if (attribute == null) {
			return false;
		}
		
		for (int i = 0; i < menu.getMenuItemCount(); ++i) {
			MenuItem menuItem = menu.getMenuItem(i);
			if (!(menuItem instanceof AttributeMenuItem)) {
				continue;
			}
			AttributeMenuItem attributeItem = (AttributeMenuItem)menuItem;
			if (attribute.equals(attributeItem.attribute)) {
				result = true;
				break;
			}
		}
		
		return result;
	}// containsAttribute method

//------------------------------------------------------------------------------
// getLevel
//------------------------------------------------------------------------------
	/**
	 * calculates the number of parent menu items to get to the root menu item.
	 * The calculated result represents the number of levels from the the root
	 * branch
	 * @return number of parent menu items to get to the root item
	 */
	public int getLevel() {
		int level = 0;
		// retrieve the object that is directly above this menu item
		MenuItem mi = this;
		// An item sitting directly in the root menu has level 0; each AttributeMenuItem parent
		// above it adds 1.
		while (mi.getMenu() != null 
			   && mi.getMenu() instanceof AttributeMenuItem
			  ) {
			mi = (MenuItem)mi.getMenu();
			++level;
		}
		return level;
	}// getLevel method
}
