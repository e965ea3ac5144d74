package com.hp.ifc.ui.fld;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppChooser;
import com.hp.ifc.util.AppUtilities;
import com.ms.wfc.app.SystemInformation;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Menu;
import com.ms.wfc.ui.MenuItem;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.Screen;

import java.util.Vector;

/**
 * AppChooseAttributeField contains a multi-level context menu of "tree" type information.
 * When an item is selected, the OIDs of the selected selections will be stored into the
 * object as an array of OIDs.
 */

public final class AppChooseAttributeField extends AppChooserField {
	/**
	 * Attribute menu item. This menu item has an additional field giving the
	 * attribute OID associated with the menu item.
	 */
	private static class AttributeMenuItem extends MenuItem {
		/** Attribute OID associated with the item. */
		public AppOID attribute;

		public AttributeMenuItem() {}

		public AttributeMenuItem(AppOID attribute) {
			this.attribute = attribute;
		}

		public AttributeMenuItem(String text) {
			super(text);
		}

		public AppOID getAttribute() {
			return attribute;
		}

		// number of attribute menu items above this one
		public int getLevel() {
			int level = 0;
			Menu parent = getMenu();
			while (parent instanceof AttributeMenuItem) {
				level++;
				parent = ((MenuItem) parent).getMenu();
			}
			return level;
		}

		// attribute OIDs from the top level down to this item
		public AppOID[] getPathAttributes() {
			Vector path = new Vector();
			Menu current = this;
			while (current instanceof AttributeMenuItem) {
				path.insertElementAt(((AttributeMenuItem) current).getAttribute(), 0);
				current = ((MenuItem) current).getMenu();
			}
			AppOID[] oids = new AppOID[path.size()];
			path.copyInto(oids);
			return oids;
		}

		// the menu holding the whole item tree
		public Menu getRootMenu() {
			Menu root = this;
			while (root instanceof MenuItem && ((MenuItem) root).getMenu() != null) {
				root = ((MenuItem) root).getMenu();
			}
			return root;
		}

		// field infos lying below the given attribute path
		public static AppFieldInfo[] getDescendant(AppFieldInfo[] infos, AppOID[] path) {
			Vector result = new Vector();
			for (int i = 0; i < infos.length; i++) {
				AppOID[] attrs = infos[i].getAttribute();
				if (attrs.length > path.length && containedBy(path, attrs)) {
					result.addElement(infos[i]);
				}
			}
			AppFieldInfo[] descendants = new AppFieldInfo[result.size()];
			result.copyInto(descendants);
			return descendants;
		}

		// answers whether path starts with all the OIDs of prefix
		public static boolean containedBy(AppOID[] prefix, AppOID[] path) {
			if (prefix.length > path.length) {
				return false;
			}
			for (int i = 0; i < prefix.length; i++) {
				if (prefix[i] == null ? path[i] != null : !prefix[i].equals(path[i])) {
					return false;
				}
			}
			return true;
		}

		// the dummy item is an attribute item without attribute
		public static MenuItem createDummyMenuItem() {
			return new AttributeMenuItem();
		}

		public static boolean containsDummyMenuItem(Menu menu) {
			for (int i = 0; i < menu.getMenuItemCount(); i++) {
				MenuItem item = menu.getMenuItem(i);
				if (item instanceof AttributeMenuItem && ((AttributeMenuItem) item).getAttribute() == null) {
					return true;
				}
			}
			return false;
		}
	}

  private        AppButton           chooseButton;
  private static int                 MAX_MENU_DEPTH            = 2;
  /**
   * Generic field selected callback; supports attributes and formulas.
   */
  protected    final EventHandler ehFieldSelected         = new EventHandler(this, "menuItemSelected");

  /**
   * Generic field selected callback for references to entities and faux
   * attributes.
   * Every AttributeMenuItem for an entity reference must have this assigned
   * to the on click method
   */
  protected    final EventHandler ehRefFieldSelected      = new EventHandler(this, "menuRefItemSelected");

  /**
   * Field focused callback.  When an entity is selected, this is called
   * and should be assigned to the onSelect event of the AttributeMenuItem.
   */
  protected    final EventHandler ehEntRefFieldFocused    = new EventHandler(this, "entRefFieldFocused");
  private  AppFieldInfo[]               fieldInfo;

  private static Vector instances = new Vector();

  public static final String REVISION = "$Revision: 5 $";


  //answers whether the given attribute should have a sub menu
  protected final boolean getAttributeHasSubMenu(AppAttributeInfo attr, AppEntityInfo ent, int depth) {
     // Only reference attributes to a non-code entity that would themselves be shown in the menu
     // get a sub menu; a code entity reference stays a plain leaf item.
     return (getAttributeIsInMenu(attr, ent, depth)
		 && (attr.getSystemType() == 372965377L)
		 && attr.getEntityToInfo() != null
		 && (!attr.getEntityToInfo().isCode())
		 );
  }

  //disposes of all the context menus for the current instances
  //except myself
  private void disposeOtherInstances() {
    for (int idx = 0; idx < instances.size(); idx++) {
      if (instances.elementAt(idx) != null) {
        AppChooseAttributeField field = (AppChooseAttributeField) instances.elementAt(idx);
        // Instances are shared across all fields of this class, so every other field's menu is
        // dropped to keep only one attribute menu built at a time.
        if (field != this) {        
		  field.disposeContextMenu();
        }          
      }
    }
  }
  
  /**
   * Called when the "choose" button is clicked.
   * @param event the click event
   */
  protected void onChoose(Event event) {
	// first dispose of any previous instances
    disposeOtherInstances();
	// show an hourglass cursor
    Cursor oldCursor = AppCursor.getCurrent();
    try {
      Cursor.WAIT.setCurrent();

      // The menu is attached to the choose button, not to the field, so it is built once and
      // reused on later clicks until disposed.
      Control source = ((AppChooserField) this).getButton();

      ContextMenu menu = source.getContextMenu();

      if (menu == null) {
        menu = createAttributeMenu();
        source.setContextMenu(menu);
      }

      if (menu != null) {
		  // by doing a "-" we move the menu to the left
        menu.show(source, new Point(-120, 0));

        // always restore the context menu
        source.setContextMenu(menu);
      }      
    } finally {
      // The old cursor is restored in the finally block so a failure while building the menu never
      // leaves the hourglass showing.
      oldCursor.setCurrent();
    }
  }

  protected void onFormat(Event event) {
    Object obj = ((AppAbstractDataField) this).getValue();
    if (obj instanceof AppOID[]) {
      AppOID [] selectedAttributes = (AppOID []) obj;
      String oidItem = AppUIManager.getSession().getDictionary().getAttributeText(selectedAttributes, false);

      ((Control) ((AppChooserField) this).getEdit()).setText(oidItem);
    } else {
      ((Control) ((AppChooserField) this).getEdit()).setText(null);
    }
  }

  /**
   * Sets the attribute attribute of the AppChooseAttributeField object
   * @param attribute The new attribute value
   */
  public void setAttribute(AppOID[] attribute) {
    ((AppAbstractDataField) this).setValue(attribute);
  }

  /**
   * Gets the attribute attribute of the AppChooseAttributeField object
   * @return The attribute value
   */
  public AppOID [] getAttribute() {
    Object obj = ((AppAbstractDataField) this).getValue();
    if (obj instanceof AppOID[]) {
      return (AppOID[]) obj;
    } else {
      return null;
    }
  }
  /**
   * Answers the menu item of the given menu for the attribute. If none is
   * found, a new one is added and returned.
   * 
   * @param parent parent menu
   * @param attr	the attribute to find or add as a menu item
   * @return the menu item, or null if no attribute is given
   */
  private Menu getMenuItem(Menu parent, AppOID attr )
  {
	// A null attribute yields null; callers walking a path with a null OID would then fail on the
	// next level.
	if (attr != null) {
		for (int i = 0; i < parent.getMenuItemCount(); i++) {
		    MenuItem item = parent.getMenuItem(i);
		    if (item instanceof AttributeMenuItem) {
				// Items are matched by attribute OID, so repeated paths through the same attribute
				// reuse one item instead of adding duplicates.
				if (attr.equals( ((AttributeMenuItem) item).getAttribute()) )
				    return item;
		    }
		}
		MenuItem item = new AttributeMenuItem(attr);
		item.setText(AppUtilities.toCaptionWithoutAmpersand(AppObjectModel.getAttributeInfo(attr).getText()));
		item.addOnClick(ehFieldSelected);
		parent.add(item);
		return item;
	}
	return null;
  }

  /**
   * Callback for when an entity reference item has been selected in the popuped menu.
   * <P>
   * The sub menu of the item is only created when the item is selected here.
   * @param sender the selected menu item
   * @param e the event
   */
  private void entRefFieldFocused(Object sender, Event e)
  {
	if (!((sender instanceof MenuItem)))
	    return;
	if (fieldInfo == null)
	    return;
	MenuItem item = (MenuItem) sender;
	AttributeMenuItem attrItem = (AttributeMenuItem) item;
	// already populated beyond the dummy item and its separator
	if (attrItem.getMenuItemCount() > 2)
		return;

	// call createMenu on it to populate the list, and
	// be done!
	int depth = attrItem.getLevel();
	AppOID[] path = attrItem.getPathAttributes();
	AppFieldInfo[] truncatedFieldInfo = AttributeMenuItem.getDescendant(fieldInfo, path);
	// createMenu is run from the root with only the descendant infos; getMenuItem then walks the
	// existing path and adds the new children under this item.
	createMenu(attrItem.getRootMenu(), truncatedFieldInfo, depth + 1);
	
	FieldSelectionMenuStyleUtil.applyLayoutStyle(attrItem);
  }

  public AppChooseAttributeField() {
    this(true);
  }
	/**
	 * Constructor for the AppChooseAttributeField object
	 * @param setDefaultText Is the default text set to the field
	 */
	public AppChooseAttributeField(boolean setDefaultText) {
    chooseButton = ((AppChooserField) this).getButton();
    if (setDefaultText) {
      ((AppAbstractDataField) this).setText(2464153907L);
    }
    // Every constructed field is registered so disposeOtherInstances can reach it; dispose removes
    // it again.
    instances.addElement(this);
  }

  // disposes of the contextmenu for this object
  // if it exists
  private void disposeContextMenu() {
    if (((Control) this.chooseButton).getContextMenu() != null) {
      ((Menu) (((Control) this.chooseButton).getContextMenu())).dispose();
    }
	((Control) this.chooseButton).setContextMenu(null);
  } 


	/**
	 * Answer our chooser
	 * @return always null; this field uses a context menu instead
	 */
	protected IAppChooser getChooser() {
    return null;
  }
	/**
	 * Callback for when an item has been selected in  the popuped menu.
	 * @param sender the selected menu item
	 * @param e the event
	 */
	private void menuItemSelected(Object sender, Event e) {
    updateFieldText( (MenuItem) sender, ( (MenuItem) sender).getText());
  }

  /**
   * Returns true if the attribute should be added to the menu.
   * @param attr attribute info to test
   * @param ent entity the attribute belongs to
   * @param depth current menu depth
   * @return true if the attribute should be added to the menu
   */
  protected boolean getAttributeIsInMenu(AppAttributeInfo attr, AppEntityInfo ent, int depth) {
  	long sysType = attr.getSystemType();
    // Reference attributes are allowed only below MAX_MENU_DEPTH, since they open a deeper level;
    // other attributes are allowed down to and including it. With MAX_MENU_DEPTH 2 a reference
    // fits at depths 0 and 1, a plain attribute at 0, 1 and 2.
    return (
	    (((sysType == 372965377L) && (depth < MAX_MENU_DEPTH))
	     ||
	    ((sysType != 372965377L) && (depth <= MAX_MENU_DEPTH)))
		&& attr.getVisible()
        && (attr.getMaxLength() <= 5000)
		&& attr.isShowInFieldSelector()
		&& (!attr.isComputed())
		// exclude references to abstract entities
		&& (attr.getEntityToInfo() == null || (!attr.getEntityToInfo().isAbstract()))
		// excluded attributes
		&& (attr.getID().longValue() != 81692L)
		&& (!(attr.getID().longValue() ==  25L && ent.getID().longValue() == 81687L)) 
		// excluded system types
		&& (sysType != 372965378L)
		&& (sysType != 157308L)
	    );
  }

  private void updateFieldText(MenuItem item, String attrText) {
    StringBuffer path = new StringBuffer(attrText);
    Menu parent = item.getMenu();
    // Walks up to the context menu, putting each parent caption and a ";" in front, so a leaf two
    // levels down gives "A;B;C" for the attribute lookup.
    while (!(parent instanceof ContextMenu)) {
      path.insert(0, ";");
      path.insert(0,((MenuItem) parent).getText());
      parent = ((MenuItem) parent).getMenu();
    }
    ((AppAbstractDataField) this).setValue( ( (AppAbstractEntityRefField) this).getEntityInfo().getAttribute(path.toString()));
    ((AppAbstractDataField) this).onValueChanged(Event.EMPTY);
  }

	/**
	 * Sets the fieldInfo field
	 * @param fieldInfo The new fieldInfo
	 */
	public void setFieldInfo(AppFieldInfo[] fieldInfo) {
	this.fieldInfo = fieldInfo;
	// The old menu is disposed before building one from the new field infos, so a stale menu never
	// outlives its infos.
	if (((Control) chooseButton).getContextMenu() != null) {
	    ((Menu) (((Control) chooseButton).getContextMenu())).dispose();
	}

	ContextMenu cm = createAttributeMenu();
	((Control) chooseButton).setContextMenu(cm);
	// Other instances' menus are dropped after this one is built, so only this field holds a built
	// menu.
	disposeOtherInstances();
	}

  /**
   * Gets the fieldInfo field
   * @return The fieldInfo value
   */
  public AppFieldInfo [] getFieldInfo() {
    return fieldInfo;
  }

  /**
   * Disposes of this field, its context menu and its button.
   */
  public void dispose() {
    instances.removeElement(this);
    disposeContextMenu();
    ((Control) chooseButton).dispose();
    super.dispose();
  }

	private boolean itemHasCodeAttributes(AppEntityInfo itemInfo) {
		// Counts only code-entity references other than entity 81687 that are shown in the field
		// selector; a null entity has none.
		if (itemInfo == null) {
			return false;
		}
		AppAttributeInfo[] attributes = itemInfo.getAttributes();
		for (int i = 0; i < attributes.length; i++) {
			if (attributes[i].getSystemType() == 372965377L
					&& attributes[i].getEntityToInfo() != null
					&& attributes[i].getEntityToInfo().isCode()
					&& attributes[i].getEntityToInfo().getID().longValue() != 81687L
					&& attributes[i].isShowInFieldSelector()
					) {
				return true;
			}
		}
		return false;
	} 


  /**
   * Callback for when the menu item for an entity reference itself has been selected
   * in the popuped menu.
   * @param sender the selected menu item
   * @param e the event
   */
  private void menuRefItemSelected(Object sender, Event e) {
    updateFieldText( (MenuItem) sender, "");
  }
	/**
	 * Recursive routine for building the attribute menu. Populates the menu with all supported
   * attributes of the referenced entity. Attributes that have a sub menu are populated recursively.
	 * @param parent the parent menu
	 * @param item the entity we are examining
   * @param depth current tree depth
   * @param processDependents if false, an item selecting the reference itself is added first
	 */
	private void createSubMenuItems(Menu parent, AppEntityInfo item, int depth, boolean processDependents)
  {
	AppAttributeInfo[] attributes = item.getAttributes();
    
    /*
     * Add an "empty value" menu item to remove previously selected values from a Data Field
     * but only for the top level. (Should not do this for every level because it will look like
     * each level is independent and it is not)
     * Do this only for not required fields.
     */
    if( depth == 0 && !(((AppAbstractDataField) this).getRequired()) ) {
        // The empty caption item clears the value: its path is "" with no parents.
        MenuItem i = new MenuItem("");
        i.addOnClick( this.ehFieldSelected);
        parent.add(i);
    }
	int rows = 0;
	AppAttributeInfo last = null;
	if (!processDependents) {
    	// For a non-dependent reference the first item carries the parent's own caption and
    	// selects the reference itself, set apart by a separator.
    	MenuItem i = new MenuItem( ((MenuItem) parent).getText());
        i.addOnClick(ehRefFieldSelected);
        parent.add(i);
    	parent.add(AppUIManager.createMenuSeparator());
	}
	for (int i = 0; i < attributes.length; i++) {
	    AppAttributeInfo a = attributes[i];
	    if (!AppUIManager.getSession().getRoleInfo().isLicensedForThisAttribute(a))
	        continue;
		if (getAttributeIsInMenu(a, item, depth) || getAttributeHasSubMenu(a, item, depth)) {
		    // add this one to the menu
		    MenuItem mi = new MenuItem(AppUtilities.toCaptionWithoutAmpersand(a.toString()));
		    parent.add(mi);
		    
		    if (getAttributeHasSubMenu(a, item, depth)) {
		    	createSubMenuItems(mi, a.getEntityToInfo(), depth + 1, a.isDependent());
		    } else {
		    	mi.addOnClick(ehFieldSelected);
		    }
	    	
		    // start a new column when the menu gets taller than the screen
			if (parent.getMenuItemCount() / (rows + 1) * SystemInformation.getMenuHeight() > Screen.getPrimary().bounds.height)
			{
                mi.setBarBreak(true);
			    rows ++;
			}
		}
	}
  }
	
	/**
	 * Creates the attribute menu given the data in fieldInfo
	 * 
	 * @return the context menu object
	 */
	private final ContextMenu createAttributeMenu()
  {
	Cursor	oldCursor = AppCursor.getCurrent();
	ContextMenu contextMenu = new ContextMenu();
	try {
	    Cursor.WAIT.setCurrent();
	    if (fieldInfo != null) {
            createMenu(contextMenu, fieldInfo, 0);
            FieldSelectionMenuStyleUtil.applyLayoutStyle(contextMenu);           
	    }
	} catch (Throwable th) {
	    AppUIManager.showErrorBox(th);
	} finally {
	    oldCursor.setCurrent();
	}

	return contextMenu;
  }
	
	
	/**
	 * Creates the menu from the given field info data.
	 * 
	 * @param menu the menu to populate with the data
	 * @param fieldInfo the array of field info to create the menu for
	 * @param level the level of menu that is being created
	 */
	private void createMenu(Menu menu, AppFieldInfo[] fieldInfo, int level)
	{
    	/*
    	 * Add an "empty value" menu item to remove previously selected values from a Data Field
    	 * but only for the top level. (Should not do this for every level because it will look like
    	 * each level is independent and it is not)
    	 */
        if( level == 0 && !(((AppAbstractDataField) this).getRequired()) ) {
    	    // An AttributeMenuItem with no attribute is used, so the item is also found by
    	    // containsDummyMenuItem and counts as the dummy item.
    	    MenuItem i = new AttributeMenuItem("");
    	    i.addOnClick( this.ehFieldSelected);
    	    menu.add(i);
        }
	    int count = fieldInfo.length;
	    AppOID[] prevLevel = null;
	    for (int i = 0; i < count; i++) {
	        Menu catMenu = menu;
	        AppFieldInfo info = fieldInfo[i];
	        AppOID[] attrs = info.getAttribute();
	        // if at our destined terminal point, add
	      
	        if (attrs.length == level + 1) {
	            // if we get here, we have a valid, leaf node
	            // so just get the existing menu item or create a new one..
	            prevLevel = attrs;
	            for (int j = 0; j < attrs.length; j++) {
	                catMenu = getMenuItem(catMenu, attrs[j]);
	            }
	            AppAttributeInfo attrInfo = AppObjectModel.getAttributeInfo(attrs[attrs.length - 1]);
                // Non-dependent references to non-code entities, or to code entities with
                // selectable code attributes, get a dummy item that selects the reference; their
                // children are added only when the item is focused.
                if (attrInfo.getSystemType() == 372965377L 
                		&& attrInfo.getEntityToInfo() != null && !attrInfo.isDependent() 
                		&& (!attrInfo.getEntityToInfo().isCode() || itemHasCodeAttributes(attrInfo.getEntityToInfo()))) 
                {
                	// only have one dummy menu item, no matter how many
                	// faux attributes we may be adding
                    if (!AttributeMenuItem.containsDummyMenuItem(catMenu)) {
               		    MenuItem fakeItem = AttributeMenuItem.createDummyMenuItem();
                		fakeItem.setText(AppUtilities.toCaptionWithoutAmpersand(attrInfo.getText()));
                		fakeItem.addOnClick(ehRefFieldSelected);
                		catMenu.add(fakeItem);
                		catMenu.add(AppUIManager.createMenuSeparator());
                		// Registering the focus handler here is what makes the sub menu get filled
                		// lazily by entRefFieldFocused.
                		if (catMenu instanceof AttributeMenuItem) {
	                		((AttributeMenuItem) catMenu).addOnSelect(ehEntRefFieldFocused);
                		}
            		}
                }
	        } else if (attrs.length > level + 1) {
	            /*
                 * this will only do something if we are have fleshed out attrs to this point as
                 * we might not yet.
                 */
	            if ((prevLevel != null) && AttributeMenuItem.containedBy(prevLevel, attrs)) {
	                // we encountered a set that has a previous branch if our hierarchy that we did
	                // not make, so skip it..
	                continue;
	            }
	            for (int j = 0; j < attrs.length; j++) {
	                catMenu = getMenuItem(catMenu, attrs[j]);
	            }
	            if (catMenu instanceof AttributeMenuItem) {
                    AttributeMenuItem ancestor = (AttributeMenuItem) catMenu;

                    /*
                     * Add this callback to the onSelect() method of every
                     * attribute menu item above the created one
                     */
                    while (ancestor.getMenu() != null && ancestor.getMenu() instanceof AttributeMenuItem) {
                        ancestor = (AttributeMenuItem) ancestor.getMenu();
                        // Each ancestor gets the focus handler so selecting any of them fills its
                        // children on demand.
                        ancestor.addOnSelect(this.ehEntRefFieldFocused);
                    }            
	            }
	            // Remembers only the first level + 1 OIDs, so later infos under the same branch
	            // are skipped by the check above.
	            prevLevel = new AppOID[level + 1];
	            for (int j = 0; j <= level; j++) {
	                prevLevel[j] = attrs[j];
	            }
	        }
	    }
	}
}
