/*
 * Pairs an arrow button with a text field so that a user can pick an attribute path of an entity,
 * either from a cascading context menu or by typing attribute names joined by ';'. The root menu
 * is built lazily on the first click by createSubMenuItems. Each relational item gets a dummy
 * child, which entRefFieldFocused replaces with real items when the item is selected.
 * getAttributeIsInMenu and getAttributeHasSubMenu hold the filter rules used by menu building, by
 * hasSelectableFields and by text parsing. Text changes in the field are resolved by
 * fieldTextChanged into the AppOID[] held in oAttribute. A static instance list lets a newly built
 * menu dispose other instances' menus, and changing the entity or parent relation drops this
 * instance's menu so that the next click rebuilds it.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.fld.AttributeMenuItem;
import com.hp.ifc.ui.fld.FieldSelectionMenuStyleUtil;
import com.hp.ifc.util.AppArrays;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.wf.AppEntityHome;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Menu;
import com.ms.wfc.ui.MenuItem;
import com.ms.wfc.ui.Point;
import com.ms.wfc.util.Utils;

import java.util.Vector;

/**
 * Enhancing a textfield with a context menu for easing the handling of the
 * field selection where the field can be picked either from the menu or
 * directly keyed in.
 * <p>
 * The context menu is filled with the attributes of a given entity.
 * If attributes are relational it creates a hierarchy for the levels next to the root.
 * Attributes which are lookups can be selected either as the lookup itself or a specific field if relevant.
 * When the bOnlyModifyable flag is set the menu is constructed in a way that only
 * attributes from the given entity are selectable and the inverse attribute if applicable.
 */
public class AppFieldArrowButton extends Control
{

    public static final String REVISION = "$Revision: 28 $";
	
	/**
	 * The "speedbutton" displaying the context menu
	 */
	protected AppArrowButton bFields;
	
	/**
	 * The textfield showing the current field choice.
	 * When a field hierarchy is selected the attribute names are chained by a ';' and displayed accordingly
	 */
	private Edit eField;
	
	/**
	 * The entityInfo the attribute choices are based on
	 */
	private AppEntityInfo oEntityInfo;

	/**
	 * The attribute relating the entity to its parent
	 */
	private AppAttributeInfo oRelToParAttrInfo;
	
	/**
	 * The selected AppOID[] field hierarchy
	 */
	private AppOID[] oAttribute;
	
	/**
	 * The maximum depth of the context menu. Default is 2
	 */
	private int MAX_MENU_DEPTH = 2;
	
	/**
	 * eventhandler for menu item events
	 */
	protected final EventHandler ehFieldSelected = new EventHandler(this, "menuItemSelected");
	
	/**
	 * eventhandler for menu item events
	 */
	protected final EventHandler ehRefFieldSelected = new EventHandler(this, "menuRefItemSelected");
	
	/**
	 * eventhandler for entity reference field events
	 */
	protected final EventHandler ehEntRefFieldFocused = new EventHandler(this, "entRefFieldFocused");
	
	/**
	 * Read-only state of the edit; setEditReadOnly keeps it in step with the edit's ReadOnly flag
	 * and back color.
	 */
	private boolean eFieldReadOnly = false;
	
	/**
	 * When true, the root menu gets no leading blank item, so the selection cannot be cleared from
	 * the menu.
	 */
	private boolean bRequired = false;
	
	private boolean bOnlyModifyable = false;
	
	/**
	 * Lets attributes whose target entity is both code and abstract pass the menu filter.
	 */
	private boolean bAbstractAllowed = false;
	
	/**
	 * Lets attributes with a maximum length of 5000 or more pass the menu filter; otherwise they
	 * are left out.
	 */
	private boolean bShow64KField = false;
	
	private boolean bComputedFieldsAllowed = false;
	
	private boolean bAggregatedFieldAllowed = true;	//default is true here!
	
	/**
	 * Total control width; in horizontal layout the edit gets what remains after the button and a
	 * 10 pixel gap.
	 */
	private int _width = 100;
	
	private int _editWidth = 100;
	
	private int _buttonWidth = AppUIManager.DEFAULT_LABEL_SIZE.x-5;
	
	private int _orientation = OrientationEnum.HORIZONTAL;
	
	/**
	 * Null until the menu is first built, and again after ContextMenuDispose; null is the signal
	 * for showFields and the text parser to build it.
	 */
	private ContextMenu _contextMenu = null;
	
	/**
	 * Shared by every instance: each constructor adds itself and dispose removes it, so showFields
	 * can reach the menus of all other live instances.
	 */
	private static Vector _instances = new Vector(); 
	
	// for filtering out attributes with entity set restriction
    private boolean noEntitySetRefs = true;

	public void setShow64KField(boolean bShow64KField)
	{
		this.bShow64KField = bShow64KField;
	}

	/**
	 * Setting this flag to true results in a selectable field hierarchy built 
	 * from attributes available for multiple update of the entityInfo set.
	 * @param bOnlyModifyable
	 */
	public void setOnlyModifyable(boolean bOnlyModifyable)
	{
		this.bOnlyModifyable = bOnlyModifyable;
	}

	public void setFieldContextMenu(ContextMenu _contextMenu)
	{
	}

	public void addOnClick(EventHandler onClick)
	{
		bFields.addOnClick(onClick);
	}
	
	/**
	 * In case the lookup entity is a bit more than just a lookup it allows to include
	 * the aggregated fields
	 */
	public void setAggregatedFieldsAllowed(boolean aggregatedFields)
	{
		this.bAggregatedFieldAllowed = aggregatedFields;
	}

	
	
	/**
	 * Re-derives the edit width from _width. For example, width 100 and button 40 give an edit of
	 * 50 in horizontal layout; in vertical layout the edit keeps the full 100.
	 */
	public void setButtonWidth(int _buttonWidth)
	{
		this._buttonWidth = _buttonWidth;
		
		bFields.setWidth(_buttonWidth);
		
		if (_orientation == OrientationEnum.HORIZONTAL) {
			_editWidth = _width - _buttonWidth - 10;
		} else {
			_editWidth = _width;
		}
		
		eField.setWidth(_editWidth);
	}
	
	/**
	 * Depth limit read by getAttributeIsInMenu; it takes effect on the next menu build, and an
	 * already built menu keeps its items.
	 */
	public void setMenuDepth(int max_menu_depth)
	{
		MAX_MENU_DEPTH = max_menu_depth;
	}

    public void addOnTextChanged(EventHandler onTextChanged)
    {
    	eField.addOnTextChanged(onTextChanged);
    }
    
    public boolean getRequired()
    {
		return bRequired;
	}

	public void setRequired(boolean bRequired)
	{
		this.bRequired = bRequired;
	}

	/**
	 * Click handler for ordinary attribute items and for the root's blank item; writes the item's
	 * path into the field.
	 */
	private void menuItemSelected(Object source, Event e)
	{
		updateFieldText(((MenuItem)source));
	}
	
	
	public void setNoEntitySetRef(boolean noEntitySetRefs) {
	    this.noEntitySetRefs = noEntitySetRefs;
	}
	
	public boolean getNoEntitySetRef() {
	    return this.noEntitySetRefs;
	}

	
	/**
	 * This encapsulates the 'generic' rules for a field to be displayed in the menu
	 * @param attrInfo
	 * @param oEntityInfo
	 */
	protected final boolean getAttributeIsInMenu(AppAttributeInfo attrInfo, AppEntityInfo oEntityInfo, int level)
	{
		// The outer test lets every attribute through when bOnlyModifyable is off. When it is on,
		// an attribute passes in two cases. First, if it is a multiple-update attribute and either
		// no parent relation is set or level is above 0. Second, at level 0 with a parent relation
		// set, if it is not the parent relation itself and is either a multiple-update attribute
		// or a type 372965377L attribute pointing at the parent relation's target entity.
		boolean bRet = false;
		long type = attrInfo.getSystemType();
		//without bOnlyModifyable everything is allowed here - otherwise only the relevant ones (excluding parent attribute) are to be displayed
		if (!bOnlyModifyable || 
				(bOnlyModifyable && 
						((oRelToParAttrInfo == null || level > 0) && AppMultipleUpdateDataDialog.isAttributeForMultipleUpdate(this.oEntityInfo, attrInfo)) 
						||
						(oRelToParAttrInfo != null && level == 0 && (!AppOID.equals(attrInfo.getID(), oRelToParAttrInfo.getID()) && 
								(	(372965377L == attrInfo.getSystemType() && attrInfo.getEntityToInfo() != null && 
								AppOID.equals(attrInfo.getEntityToInfo().getID(), oRelToParAttrInfo.getEntityToInfo().getID())
								)
										|| AppMultipleUpdateDataDialog.isAttributeForMultipleUpdate(this.oEntityInfo, attrInfo))
								)) )
					)
		{
			//only display entity relations one level down - all others two - beneath the root level 
			//display only fields visible in views
			//only fields set to 'isShowInFieldSelector'
			//no computed fields unless allowed
			if (noEntitySetRefs) {
			    // Depth rule with MAX_MENU_DEPTH 2: type 372965377L attributes pass at levels 0
			    // and 1 only, all other types at levels 0, 1 and 2, so a third-level submenu shows
			    // plain fields but no further relations. The remaining terms apply the visibility,
			    // length, computed, abstract-code and dependent flags plus fixed ID and type
			    // exclusions. This branch also drops type 372965378L, ID 633318790267019L and,
			    // unless general setting 281476951375952L is on, attributes of history-line
			    // entities.
			    bRet = ((type == 372965377L && level<MAX_MENU_DEPTH) || (type != 372965377L && level<=MAX_MENU_DEPTH)) && attrInfo.getVisible() &&  (
                            (bShow64KField || attrInfo.getMaxLength() < 5000)
                            && attrInfo.isShowInFieldSelector() &&
                            (!attrInfo.isComputed() || this.bComputedFieldsAllowed)  &&
                            (attrInfo.getEntityToInfo() == null || !attrInfo.getEntityToInfo().isCode() || !attrInfo.getEntityToInfo().isAbstract() || bAbstractAllowed) &&
                            (!attrInfo.isDependent() || bAggregatedFieldAllowed) &&
                            !(attrInfo.getID().longValue() == 81692l) &&
                            !(attrInfo.getID().longValue() == 25 && oEntityInfo.getID().longValue() == 81687) &&
                            type != 372965378L && type != 157308L &&
                            attrInfo.getID().longValue() != 633318790267019L
                            && 
                            (
                                AppGeneralSettings.getValueAsBoolean(281476951375952L) || 
                                attrInfo.getEntityInfo() == null || 
                                !attrInfo.getEntityInfo().isHistoryLine())
                            );
			} else {
    			// Same rules without the extra type, ID and history-line exclusions of the branch
    			// above.
    			bRet = ((type == 372965377L && level<MAX_MENU_DEPTH) || (type != 372965377L && level<=MAX_MENU_DEPTH)) && attrInfo.getVisible() &&  (
                            (bShow64KField || attrInfo.getMaxLength() < 5000)
                            && attrInfo.isShowInFieldSelector() &&
                            (!attrInfo.isComputed() || this.bComputedFieldsAllowed)  &&
                            (attrInfo.getEntityToInfo() == null || !attrInfo.getEntityToInfo().isCode() || !attrInfo.getEntityToInfo().isAbstract() || bAbstractAllowed) &&
                            (!attrInfo.isDependent() || bAggregatedFieldAllowed) &&
                            !(attrInfo.getID().longValue() == 81692l) &&
                            !(attrInfo.getID().longValue() == 25 && oEntityInfo.getID().longValue() == 81687) &&
                            type != 157308L
                            );
			}

			if (level > 0 && bRet) {
				// below the root, non-authorizable code entities only offer their state attribute
				if (oEntityInfo.isCode() && !oEntityInfo.isAuthorizable()) {
					bRet = false;
					AppEntityHome oHome = AppUIManager.getEntityHome(oEntityInfo.getID());
					if (oHome.getStateAttribute() != null)
						bRet = AppOID.equals(oHome.getStateAttribute(), attrInfo.getID());
				}
			}
		}
		return bRet;
	}
	
	/**
	 * True when at least one root-level attribute passes getAttributeIsSelectable at level 0;
	 * false when no entity is set.
	 */
	public boolean hasSelectableFields()
	{
		boolean bRet = false;
		if (getEntityInfo() != null) {
			AppAttributeInfo[] aAttributeInfos = getEntityInfo().getAttributes();
			for (int i=0; i < aAttributeInfos.length; i++) {
				if (getAttributeIsSelectable(aAttributeInfos[i], getEntityInfo(), 0)) {
					bRet = true;
					break;
				}
			}
		}
		
		return bRet;
	}
	

	
	public boolean isEditEmpty()
	{
		return eField.getText() == null || eField.getText().length() == 0;
	}
	
	public void removeOnClick(EventHandler onClick)
	{
		bFields.removeOnClick(onClick);
	}
	
	/**
	 * The gray CONTROL background marks the field read-only, the WINDOW background marks it
	 * editable.
	 */
	public void setEditReadOnly(boolean eFieldReadOnly)
	{
		this.eFieldReadOnly = eFieldReadOnly;
		eField.setReadOnly(eFieldReadOnly);
		eField.setBackColor(eFieldReadOnly ? com.ms.wfc.ui.Color.CONTROL : com.ms.wfc.ui.Color.WINDOW);
	}

	/**
	 * Fills one menu level from the entity's attributes, sorted by AppArrays.sort. With bDependent
	 * false, it adds a leading item named after the parent item plus a separator; that item
	 * selects the relation itself. The root is built with true, so the cast of menuToAdd to
	 * MenuItem is never applied to the ContextMenu.
	 */
	private void createSubMenuItems(Menu menuToAdd, AppEntityInfo oEntityInfo, int level, boolean bDependent)
	{
		AppAttributeInfo[] aAttributeInfos = oEntityInfo.getAttributes();
		AppArrays.sort(aAttributeInfos);
		
		MenuItem mMenuItem;
		
		// Blank first item at the root of an optional field; clicking it writes an empty path,
		// which clears the field.
		if (level == 0 && !bRequired) {
			mMenuItem = new AttributeMenuItem("");
			mMenuItem.addOnClick(ehFieldSelected);
			menuToAdd.add(mMenuItem);
		}
		mMenuItem = null;
		if (!bDependent) {
			mMenuItem = AttributeMenuItem.createDummyMenuItem();
			mMenuItem.setText(((MenuItem)menuToAdd).getText());
			mMenuItem.addOnClick(ehRefFieldSelected);
			menuToAdd.add(mMenuItem);
			menuToAdd.add(AppUIManager.createMenuSeparator());
		}
		
		for (int i = 0; i < aAttributeInfos.length; i++) {
			AppAttributeInfo oAttrInfo = aAttributeInfos[i];
			// Attributes the session role may not view get no item at this level.
			if (AppUIManager.getSession().getRoleInfo().viewAllowed(oEntityInfo, oAttrInfo)) {
				if (getAttributeIsInMenu(oAttrInfo, oEntityInfo, level) || getAttributeHasSubMenu(oAttrInfo, oEntityInfo, level)) {
					// containsAttribute skips an attribute already present in this menu, so a
					// repeated ID yields a single item.
					if (!AttributeMenuItem.containsAttribute(menuToAdd, oAttrInfo.getID())) {
						AttributeMenuItem mTmpItem = new AttributeMenuItem(AppUtilities.toCaptionWithoutAmpersand(oAttrInfo.toString()));
						mTmpItem.setAttribute(oAttrInfo.getID());
						menuToAdd.add(mTmpItem);
						// Relational items get one dummy child so that they render as submenus;
						// the real children are created in entRefFieldFocused when the item is
						// selected, so each open builds only one level.
						if (getAttributeHasSubMenu(oAttrInfo, oEntityInfo, level)) {
							// In bOnlyModifyable mode, a dependent relation whose target offers
							// nothing at the next level is removed again rather than shown as an
							// empty submenu.
							if (bOnlyModifyable && !hasSubMenuItem(oAttrInfo.getEntityToInfo(), level+1, oAttrInfo.isDependent())) {
								menuToAdd.remove(mTmpItem);
							} else {
								mTmpItem.add(AttributeMenuItem.createDummyMenuItem());
								mTmpItem.addOnSelect(ehEntRefFieldFocused);
							}
						} else {
							mTmpItem.addOnClick(ehFieldSelected); 
						}
					}
				}
			}
		}
	}
	
	/**
	 * Replaces any existing menu with a freshly built root level and shows the wait cursor
	 * meanwhile. A failure during building is reported in an error box, and the menu built so far
	 * is still attached to the button, so this method never leaves _contextMenu null.
	 */
	private final void createAttributeMenu()
	{
		Cursor oldCur = AppCursor.getCurrent();
		if (_contextMenu != null) {
		    _contextMenu.dispose();
		}
		_contextMenu = new ContextMenu();
		try 
		{
			Cursor.WAIT.setCurrent();
			createSubMenuItems(_contextMenu, oEntityInfo, 0, true);
			FieldSelectionMenuStyleUtil.applyLayoutStyle(_contextMenu);
		} catch (Throwable e) {
			AppUIManager.showErrorBox(e);
		} finally {
			oldCur.setCurrent();
		}
		bFields.setContextMenu(_contextMenu);
	}
	
	protected final boolean getAttributeHasSubMenu(AppAttributeInfo attrInfo, AppEntityInfo oEntityInfo, int level)
	{
		// An attribute opens a submenu when it is of type 372965377L, has a target entity whose ID
		// is not 0x66, and itself passes getAttributeIsInMenu.
		boolean bRet = 
			attrInfo.getSystemType() == 372965377L && 
			attrInfo.getEntityToInfo() != null && 
			getAttributeIsInMenu(attrInfo, oEntityInfo, level) &&
			attrInfo.getEntityToInfo().getID().longValue() != 0x66l;
		
		// A code target only gets a submenu when its entity home names a state attribute that is
		// one of the target's attributes and passes the menu rules one level deeper. This matches
		// getAttributeIsInMenu, where such entities offer only that attribute below the root.
		if (bRet && attrInfo.getEntityToInfo().isCode()) {
			bRet = false;
			AppOID oStateAttr = AppUIManager.getEntityHome(attrInfo.getEntityToInfo().getID()).getStateAttribute();
			if (oStateAttr != null) {
				AppEntityInfo oTypeInfo = attrInfo.getEntityToInfo();
				AppOID[] aIds = oTypeInfo.getAttributeIds();
				for (int i = 0; i < aIds.length; i++) {
					if (AppOID.equals(aIds[i], oStateAttr)) {
						AppAttributeInfo stateAttrInfo = AppObjectModel.getAttributeInfo(oStateAttr);
						if (getAttributeIsInMenu(stateAttrInfo, oTypeInfo, level+1)) {
							bRet = true;
						}
						break;
					}
				}
			}			
		}
		
		return bRet;
	}

	/**
	 * Layout constants read by the constructor and setButtonWidth: HORIZONTAL places the edit
	 * right of the button, VERTICAL below it.
	 */
	public static final class OrientationEnum {
		public static final int HORIZONTAL = 0;
		public static final int VERTICAL = 1;
	}
	
	
	
	/**
	 * Disposes and forgets the menu and detaches it from the button; the null makes the next
	 * showFields or text parse build a new one. Does nothing when no menu exists.
	 */
	private void ContextMenuDispose()
	{
		if (_contextMenu != null) {
			_contextMenu.dispose();
			
			_contextMenu = null;
			bFields.setContextMenu(_contextMenu);
		}
	}

	/**
	 * returns the selected AppOID[] field hierarchy
	 * @return
	 */
	public AppOID[] getAttribute()
	{
		return oAttribute;
	}

	/**
	 * Resolves the typed text into candidate attribute paths and keeps the first non-empty one
	 * whose last attribute is selectable at that path's depth; for example, a two-element path is
	 * checked at level 1. When none qualifies, oAttribute becomes null, so getAttribute returns
	 * null for unknown text.
	 */
	private void fieldTextChanged(Object source, Event e)
	{
		AppAttributeInfo oAttrInfo = null;
		boolean bFound = false;
		AppOID[][] aOIDs = oEntityInfo.getAttribsSetFromAttributeName(eField.getText().trim());
		if (aOIDs != null) {
			for (int i=0; i<aOIDs.length; i++) {
				if (aOIDs[i] == null || aOIDs[i].length <= 0) {
					continue;
				}
				oAttrInfo = AppObjectModel.getAttributeInfo(aOIDs[i][aOIDs[i].length - 1]);
				// Passing true builds the context menu first if none exists yet.
				if (getAttributeIsSelectable(oAttrInfo, oEntityInfo, aOIDs[i].length - 1, true)) {
					oAttribute = aOIDs[i];
					bFound = true;
					break;
				}
			}
		} 
		if (!bFound) {
			oAttribute = null;
		}
	}

	/**
	 * sets the selected AppOID[] field hierarchy
	 */
	public void setAttribute(AppOID[] oAttribute)
	{
		// Stores the path and writes the attributes' texts joined by ';' (two OIDs with texts A
		// and B give "A;B"); a null path empties the field.
		this.oAttribute = oAttribute;
		String attrText = "";
		if (oAttribute != null) {
			for (int i=0; i<oAttribute.length; i++) {
				if (i>0) {
					attrText += ";";
				}
				AppAttributeInfo oAttrInfo = AppObjectModel.getAttributeInfo(oAttribute[i]);
				attrText += oAttrInfo.getText();
			}
		}
		eField.setText(attrText);
	}
	
	/**
	 * Select handler for relational items. On the first selection it swaps the dummy child for the
	 * target entity's real items at the item's level plus one, then restyles the submenu. An item
	 * with more than two children is taken as already expanded and left alone.
	 */
	private void entRefFieldFocused(Object source, Event e)
	{
		if (!(source instanceof AttributeMenuItem)) return;
		AttributeMenuItem mSource = (AttributeMenuItem)source;
		if (mSource.getMenuItemCount()>2) return;
		AppAttributeInfo oAttrInfo = AppObjectModel.getAttributeInfo(mSource.getAttribute());
		oAttrInfo.getEntityToInfo();
		AttributeMenuItem.removeDummyMenuItem(mSource);
		createSubMenuItems(mSource, oAttrInfo.getEntityToInfo(), mSource.getLevel()+1, oAttrInfo.isDependent());
		FieldSelectionMenuStyleUtil.applyLayoutStyle(mSource);
	}

	public void removeOnTextChanged(EventHandler onTextChanged)
	{
		eField.removeOnTextChanged(onTextChanged);
	}
	
	public AppFieldArrowButton(String text)
	{
		this(text, 100);
	}
	
	public AppFieldArrowButton(String text, int width)
	{
		this(text, width, OrientationEnum.HORIZONTAL);
	}

	/**
	 * Places the button at the origin and the edit either 10 pixels to its right or 30 pixels
	 * below it. No menu is attached yet; showFields builds it on the first click.
	 */
	public AppFieldArrowButton(String text, int width, int orientation)
	{
		super();
		
		_width = width;
		setWidth(_width);

		_orientation = orientation;
		
		bFields = new AppArrowButton(text, 1);
		bFields.setAnchor(5);
		bFields.setContextMenu(_contextMenu);
		bFields.addOnClick(new EventHandler(this, "showFields"));

		eField = new Edit();
		eField.setAnchor(5);
		eField.addOnTextChanged(new EventHandler(this, "fieldTextChanged"));
		
		bFields.setLocation(0, 0);
		bFields.setTabStop(true);
		bFields.setWidth(_buttonWidth);
		
		if (_orientation == OrientationEnum.HORIZONTAL) {
			eField.setLocation(_buttonWidth + 10, 0);
			_editWidth = _width - _buttonWidth - 10;
		} else {
			eField.setLocation(0, 30);
			_editWidth = _width;
		}
		
		eField.setWidth(_editWidth);

		if (eFieldReadOnly) {
			eField.setReadOnly(true);
			eField.setBackColor(com.ms.wfc.ui.Color.CONTROL);
		}

		
		setNewControls(new Control[] { bFields, eField });
		
		// Registration that showFields relies on; dispose undoes it.
		_instances.addElement(this);
	}

	public void setAbstractAllowed(boolean bAbstractAllowed)
	{
		this.bAbstractAllowed = bAbstractAllowed;
	}
	
	public AppEntityInfo getEntityInfo()
	{
		return oEntityInfo;
	}
	
	/**
	 * sets the entityInfo the field hierachy is built from
	 */
	public void setEntityInfo(AppEntityInfo oEntityInfo)
	{
		// Only a changed entity drops the menu, so setting the same entity again keeps the built
		// menu.
		if (!Utils.equals(this.oEntityInfo, oEntityInfo)) {
			this.oEntityInfo = oEntityInfo;
			ContextMenuDispose();
		}
	}

	public final boolean getAttributeIsSelectable(AppAttributeInfo attrInfo, AppEntityInfo oEntityInfo, int level)
	{
		return getAttributeIsSelectable(attrInfo, oEntityInfo, level, false);
	} 

	/**
	 * An attribute is selectable when it passes the menu rules and either opens no submenu or is
	 * not dependent. A non-dependent relation is therefore selectable as a whole, while a
	 * dependent one is reachable only through its fields.
	 */
	private final boolean getAttributeIsSelectable(AppAttributeInfo attrInfo, AppEntityInfo oEntityInfo, int level, boolean bBuildMenu)
	{
		if (bBuildMenu && _contextMenu == null) {
			createAttributeMenu();
		}
		
		return  getAttributeIsInMenu(attrInfo, oEntityInfo, level) && 
				(
				!getAttributeHasSubMenu(attrInfo, oEntityInfo, level) ||
				!attrInfo.isDependent()
				);
	}

	private void showFields(Object sender, Event e)
	{
		Cursor oldCur = AppCursor.getCurrent();
		try 
		{
			Cursor.WAIT.setCurrent();
			
			AppArrowButton src = (AppArrowButton)sender; 
			
			// Before this instance builds its menu, the menus of all other registered instances
			// are disposed; those instances rebuild theirs on their next click.
			if (_contextMenu == null) {
				for (int i = 0; i < _instances.size(); i++) {
					AppFieldArrowButton instance = (AppFieldArrowButton)_instances.elementAt(i);
					if (instance != this) {
						instance.ContextMenuDispose();
					}
				}
				
				createAttributeMenu();
			}
			
			if (_contextMenu != null) {
				
				// Opens the menu just below the button, at its left edge.
				_contextMenu.show(src, new com.ms.wfc.ui.Point(0, src.getHeight()));
				
			} else {
				AppFieldArrowButton.super.onClick(e);
			}
		} finally {
			oldCur.setCurrent();
		}
	}
	
	public void setComputedFieldsAllowed(boolean bComputedFieldsAllowed)
	{
		this.bComputedFieldsAllowed = bComputedFieldsAllowed;
	}

	/**
	 * Tells whether a submenu for the target entity would offer anything. A non-dependent relation
	 * always does, since its submenu holds the item selecting the relation itself. A dependent one
	 * needs at least one viewable attribute that passes the menu rules or opens a further submenu.
	 */
	private boolean hasSubMenuItem(AppEntityInfo oEntityInfo, int level, boolean bDependent)
	{
		if (!bDependent) {
			return true;
		}
		
		AppAttributeInfo[] aAttrInfo = oEntityInfo.getAttributes();
		for (int i = 0; i < aAttrInfo.length; i++) {
			AppAttributeInfo oAttrInfo = aAttrInfo[i];
			if (AppUIManager.getSession().getRoleInfo().viewAllowed(oEntityInfo, oAttrInfo)) {
				if (getAttributeIsInMenu(oAttrInfo, oEntityInfo, level) || getAttributeHasSubMenu(oAttrInfo, oEntityInfo, level)) {
					return true;
				}
			}
		}
		
		return false;
	}

	/**
	 * sets the attribute relating the entity to its parent
	 * @param oRelToParAttrInfo
	 */
	public void setRelationToParentAttributeInfo(AppAttributeInfo oRelToParAttrInfo) 
	{
		// As with the entity, only a changed relation drops the built menu.
		if (!Utils.equals(this.oRelToParAttrInfo, oRelToParAttrInfo)) {
			this.oRelToParAttrInfo = oRelToParAttrInfo;
			ContextMenuDispose();
		}
	}
	
	private void updateFieldText(MenuItem mMenuItem)
	{
		updateFieldText(mMenuItem, mMenuItem.getText());
	}

	/**
	 * Builds the path by walking from the item up through its parent items to the ContextMenu,
	 * prepending each parent's text and a ';'. For example, item "Name" under "Owner" gives
	 * "Owner;Name"; with the empty text passed by menuRefItemSelected the result is "Owner;".
	 */
	private void updateFieldText(MenuItem mMenuItem, String text)
	{
		StringBuffer sAttribPath = new StringBuffer(text);
		Menu mMenu = mMenuItem.getMenu();
		while (!(mMenu instanceof ContextMenu)) {
			sAttribPath.insert(0, ";");
			sAttribPath.insert(0, ((MenuItem)mMenu).getText());
			mMenu = ((MenuItem)mMenu).getMenu();
		}

		// set selected menu item's text into text field
		eField.setText(sAttribPath.toString());
	}

	protected void finalize() throws Throwable 
	{
		super.finalize();
	}
	
	/**
	 * Removes the instance from the shared list, so showFields no longer reaches it and the list
	 * holds no reference to it. Then disposes the menu and the button before the base control.
	 */
	public void dispose()
	{
		_instances.removeElement(this);
		
		ContextMenuDispose();

		bFields.dispose();
		
		super.dispose();
	}

	/**
	 * Handler of a submenu's leading item; the empty text makes the path end at the relation whose
	 * submenu holds the item.
	 */
	private void menuRefItemSelected(Object source, Event e)
	{
		updateFieldText(((MenuItem)source), "");
	}

	/**
	 * Propagates the state to both child controls as well as the container.
	 */
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		bFields.setEnabled(enabled);
		eField.setEnabled(enabled);
	}

	public String getEditText()
	{
		return eField.getText();
	}
	
	public void setEditText(String sText)
	{
		eField.setText(sText);
	}
}
