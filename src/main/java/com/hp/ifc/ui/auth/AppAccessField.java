package com.hp.ifc.ui.auth;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppListView;
import com.hp.ifc.ui.AppRadioButton;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.IAppWindow;
import com.hp.ifc.ui.fld.AppAbstractEntityRefField;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.CancelEventHandler;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.KeyEvent;
import com.ms.wfc.ui.KeyEventHandler;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.RadioButton;

import java.util.Vector;

/**
 * This abstact class is a base class for the access list data fields.
 * The logic behind these fields is similar in all cases. This class contains
 * common logic of these data fields and subclasses provide additional functionality 
 * specific for each of these fields. 
 */
abstract class AppAccessField extends AppAbstractEntityRefField {
	/**
	 * Cleared only through setEnabled in subclasses or callers; when false every button in
	 * enableButtons is disabled regardless of read-only state or role.
	 */
	protected boolean bEnabled					= true;
	protected AppOID iEntityID;
	protected AppListView oField;
	protected IAppEntitySet oEntitySet;
	/**
	 * Items that may still be offered by "Add existing": deleteRow adds an item back here, addItem
	 * removes it, so the two sets stay disjoint while the list is edited.
	 */
	protected final Vector vNotSelectedItems			= new Vector();
	
	// Buttons
	protected final AppButton bNew            			= AppUIManager.createAppButton(1000036L, "...");
	protected final AppButton bAddExisting 				= AppUIManager.createAppButton(985726977L, "...");
	protected final AppButton bModify 					= AppUIManager.createAppButton(2245L, "...");
	protected final AppButton bDelete 					= AppUIManager.createAppButton(985726979L);
	protected final AppButton bSetAsDefault 			= AppUIManager.createAppButton(4461559844L);

	// Attributes
	protected long lObjectIDAttribute;
	protected long lItemAttribute;
	protected long lRoleAttribute;
	protected long lItemAccessAttribute;
	protected long lDefaultAttribute;
	protected long lFolderAttribute						= 0;
	protected long lCategoryAttribute 					= 0;
	
	/**
	 * Registered on data windows opened by addRow and removed again in formClosing, so each window
	 * reports back at most once.
	 */
	protected CancelEventHandler closeCancelEvent = new CancelEventHandler(this, "formClosing");

	/**
	 * Makes the selected item the default one, clearing the default mark on all
	 * other items.
	 */
	protected void setAsDefault(Object eventSource, Event event) {
		Cursor oWaitCursor = AppCursor.getCurrent();
		try {
			Cursor.WAIT.setCurrent();
			
			ListItem[] selItems = ((ListView)oField).getSelectedItems();
			
			// Let's reset default to false in all rows that are marked as default
			ListItem[] listItems = ((ListView)oField).getItems();
			for (int i = 0; i < listItems.length; i++) {
				ListItem listItem = listItems[i];
				// Sub item 5 holds the hidden "DEFAULT" marker; the visible default caption sits
				// in column 2, 1 or 0 depending on the grid layout, mirroring the column choice in
				// addItem.
				if (listItem.getSubItem(5).equals("DEFAULT")) {
					String entID = listItem.getSubItem(4);
					AppOID id = new AppOID(entID);
					IAppEntity ent = oEntitySet.open(id);
					// Each old default is written back to its entity before the new one is set, so
					// the set never carries two defaults at once.
					ent.beginEdit();
					ent.setValue(lDefaultAttribute, new Boolean(false));
					ent.transferChanges();
					
					AppOID itemID = new AppOID(listItem.getSubItem(3));
					if (lFolderAttribute > 0) {
						listItem.setSubItem(2, "");
					} else if (getType(itemID) != null) {
						listItem.setSubItem(1, "");
					} else {
						listItem.setSubItem(0, "");
					}
					listItem.setSubItem(5, "");
				}
			}
			
			// With no selection or several selected rows the old defaults are still cleared,
			// leaving no default at all.
			if(selItems != null && selItems.length == 1) {
				// Set current item as default
				ListItem listItem = selItems[0];
				String entID = listItem.getSubItem(4);
				AppOID id = new AppOID(entID);
				IAppEntity ent = oEntitySet.open(id);

				ent.beginEdit();					
				ent.setValue(lDefaultAttribute, new Boolean(true));
				ent.transferChanges();
		
				AppOID itemID = new AppOID(listItem.getSubItem(3));
				if (lFolderAttribute > 0) {
					listItem.setSubItem(2, AppUIManager.getCaptionText(281478447890526L, false));
				} else if (getType(itemID) != null) {
					listItem.setSubItem(1, AppUIManager.getCaptionText(281478447890526L, false));
				} else {
					listItem.setSubItem(0, AppUIManager.getCaptionText(281478447890526L, false));
				}					
				listItem.setSubItem(5, "DEFAULT");
			}
		} catch(Throwable t) {
			AppUIManager.showErrorBox(t);
		} finally {
			// Runs even after an error so Set As Default is disabled again once the selected row
			// carries the marker.
			enableButtons();
			oWaitCursor.setCurrent();
		}
	}

	/**
	 * Provides possibility to delete items from list by "Del" key
	 * @param source
	 * @param e
	 */
	private void keyDown(Object source, KeyEvent e) {
		// 46 is the Delete key
		if(e.keyData == 46) {
			// Passes a null event; deleteRow ignores both arguments.
			deleteRow(source, null);
		}
	}

	/**
	 * Simple udpdate of buttons after selecting any item in list 
	 * @param source
	 * @param e
	 */
	private void afterSelect(Object source, Event e) {
		enableButtons();
	}

	private void formsViewLarge(Object eventSource, Event event) {
		// large icons view
		setView((RadioButton)eventSource, 0);
	}

	// Methods that are different depending on what list we are working with    	
	protected abstract void modifyRow(Object eventSource, Event e);
		
	/**
	 * Loads the access records of the current entity into the list.
	 */
	protected void onFormat(Event event) {
		// Without an entity the list keeps whatever it showed before.
		if(getEntity() != null) { 
			IAppEntity entID = getEntity();
			iEntityID = entID.getSubOID(2243L);
			// The access set is read from the grandparent of the entity's set through
			// lItemAccessAttribute; it can be null, and then the list is left unchanged.
			oEntitySet = (IAppEntitySet)((IAppEntitySet)entID.getParent()).getParent().getValue(lItemAccessAttribute);
			// Called before the list is cleared and refilled so that each addItem below can drop
			// the items already linked from the not-selected vector.
			fillNotSelectedItems();
			if(oEntitySet != null) {
				oField.beginUpdate();
				oField.removeAllItems();
				AppRecordset rs = oEntitySet.getRecordset();
				AppField[] fields = rs.getFields();
				// Recordset columns are taken by position: 0 entity ID, 1 item ID, 3 default, 4
				// folder, 5 category. Columns 3 to 5 are read only when the matching attribute ID
				// is above zero.
				AppField objectField = fields[0];
				AppField itemField = fields[1];
				AppField defaultField = null;
				if(lDefaultAttribute > 0) {
					defaultField = fields[3];
				}
				AppField folderField = null;
				if(lFolderAttribute > 0) {
					folderField = fields[4];
				}
				AppField catField = null;
				if(lCategoryAttribute > 0) {
					catField = fields[5];
				}
				int iRecordCount = rs.getRecordCount();
				if(iRecordCount > 0) {
					rs.moveFirst();
					while(!rs.getEOF()) {
						addItem(new AppOID(objectField.getLong()), 
							new AppOID(itemField.getLong()), 
							defaultField != null ? defaultField.getBoolean() : false,
							folderField != null ? folderField.getString() : "",  
							catField != null ? catField.getString() : ""); 
						rs.moveNext();
					}
				}
				// beginUpdate and endUpdate bracket the refill; an exception in between would skip
				// endUpdate.
				oField.endUpdate();
				enableButtons();
			}
		}
	}
	/**
	 * Creates and places on screen (accordingc to layout) all controls of this UI element.
	 * Additionally sets all event handlers 
	 */
	public AppAccessField() {
		super();
		Panel bPanel;
		int x;
		// report view
		oField = new AppListView(1);
		oField.setAllowColumnReorder(false);

		oField.setAutoArrange(true);
		oField.addOnClick(new EventHandler(this, "afterSelect"));
		oField.setSorting(1);
		oField.setAnchor(15);
		oField.setSmallImageList(AppUIManager.getImageList(2));
		oField.setLargeImageList(AppUIManager.getImageList(0));
		
		// Double click to open existing item only allowed for admins
		if (AppUIManager.getSession().getRoleInfo().isSystemAdministrator()) {
			oField.addOnDoubleClick(new EventHandler(this, "modifyRow"));
		}			
		oField.addOnItemActivate(new EventHandler(this, "afterSelect"));
		oField.addOnKeyDown(new KeyEventHandler(this, "keyDown"));

		addColumns();

		setAnchor(15);
		// The list is registered as the delegate and then taken out of the container so it can be
		// placed below the 35-pixel view-switch strip, leaving 70 pixels for that strip and the
		// button panel.
		setDelegate(oField);
		setSize(AppUIManager.DEFAULT_GRID_SIZE.x, 300);
		remove(oField);									
		oField.setSize(getWidth(), getHeight() - 70); 
		oField.setLocation(0, 35);
		
		bPanel = new Panel();
		x = 0;
		bNew.addOnClick(new EventHandler(this, "addRow"));
		bNew.setEnabled(true);
		bNew.setLocation(x, 0);
		setWhatsThisHelpID(bNew, 281478271074305L);
		x = bNew.getRight();

		bAddExisting.addOnClick(new EventHandler(this, "addExisting"));
		bAddExisting.setEnabled(true);
		bAddExisting.setLocation(x+5, 0);
		setWhatsThisHelpID(bAddExisting, 281478271074308L);
		x = bAddExisting.getRight();

		bModify.addOnClick(new EventHandler(this, "modifyRow"));
		bModify.setEnabled(true);
		bModify.setLocation(x+5, 0);
		setWhatsThisHelpID(bModify, 281478271074306L);
		x = bModify.getRight();

		bDelete.addOnClick(new EventHandler(this, "deleteRow"));
		bDelete.setEnabled(true);
		bDelete.setLocation(x+5, 0);
		setWhatsThisHelpID(bDelete, 281478271074307L);
		x = bDelete.getRight();

		bSetAsDefault.addOnClick(new EventHandler(this, "setAsDefault"));
		bSetAsDefault.setEnabled(true);
		bSetAsDefault.setLocation(x + 5, 0);
		bSetAsDefault.setWidth(80);
		
		bPanel.setNewControls(new Control[] {bNew, bAddExisting, bModify, bDelete, bSetAsDefault});			
		bPanel.setAnchor(14);
		bPanel.setHeight(bNew.getHeight());
		bPanel.setLocation(0, oField.getBottom() + 5);
		bPanel.setWidth(getWidth());
		
		// The three view radio buttons sit in the top right, starting 70 pixels from the right
		// edge; report view is checked to match the AppListView created in report mode.
		x = getWidth() - 70;
		AppRadioButton oRB = new AppRadioButton();
		oRB.setLocation(x, 7);
		oRB.setAnchor(9);
		oRB.addOnCheckedChanged(
			new EventHandler(this, "formsViewSmall"));
		oRB.setImage(AppUIManager.getIcon("ViewSmallIcons", 2));

		x += oRB.getWidth();
		AppRadioButton oRB1 = new AppRadioButton();
		oRB1.setLocation(x, 7);
		oRB1.setAnchor(oRB.getAnchor());
		oRB1.addOnCheckedChanged(
			new EventHandler(this, "formsViewLarge"));
		oRB1.setImage(AppUIManager.getIcon("ViewLargeIcons", 2));

		x += oRB1.getWidth();
		AppRadioButton oRB2 = new AppRadioButton();
		oRB2.setLocation(x, 7);
		oRB2.setChecked(true);
		oRB2.setAnchor(oRB.getAnchor());
		oRB2.addOnCheckedChanged(
			new EventHandler(this, "formsViewReport"));
		oRB2.setImage(AppUIManager.getIcon("ViewReport", 2));

		setNewControls(new Control[] {bPanel, oField, oRB, oRB1, oRB2});
	}
	
	/**
	 *  Should be overriden by subclasses to fill necessary objects in vNotSelectedItems Vector object 
	 */
	protected abstract void fillNotSelectedItems();

	public void activateList() {
			
	}
	
	private void formsViewReport(Object eventSource, Event event) {
		// report view
		setView((RadioButton)eventSource, 1);
	}

	/**
	 * Populates list with default set of columns. This method should be overriden by subclasses as
	 * required
	 */
	protected abstract void addColumns();

	/**
	 * Creates new entity for current grid and opens it in corresponding form
	 * @param eventSource Not used 
	 * @param event Not used
	 */
	protected abstract void addRow(Object eventSource, Event event);

	protected void deleteRow(Object eventSource, Event event) {
		// Read-only fields ignore both the Delete button and the Del key.
		if(!getReadonly()) {
			Cursor oWaitCursor = AppCursor.getCurrent();
			try {
				Cursor.WAIT.setCurrent();

				ListItem[] selItems = ((ListView)oField).getSelectedItems();
				if(selItems != null && selItems.length == 1) {
					ListItem listItem = selItems[0];
					String itemID = listItem.getSubItem(3);
					String entID = listItem.getSubItem(4);
					// Rows without an entity ID are left alone.
					if(entID != null && entID.length() > 0) {
						AppOID id = new AppOID(entID);
						oEntitySet.delete(id);
						// The item goes back to the not-selected vector so "Add existing" can
						// offer it again.
						vNotSelectedItems.addElement(new AppOID(itemID));
						((ListView)oField).removeItem(listItem);
						enableButtons();
					}
				}
			} catch(Throwable t) {
				AppUIManager.showErrorBox(t);
			} finally {
				oWaitCursor.setCurrent();
			}
		}
	}
	/**
	 * Should be overriden by subclasses for getting human readable name depending on the object 
	 * @param oItemID Object that working with
	 * @return Name of passed object
	 */
	protected abstract String getName(AppOID oItemID);
	protected abstract String getType(AppOID oItemID);
		
	/**
	 * Creates the access entity in the set and then the list row; a null item ID does nothing.
	 */
	protected void addItem(AppOID itemID) {
		if(itemID != null) {
			IAppEntity ent = oEntitySet.addNew(getAttributeSelection());
			ent.setValue(lItemAttribute, itemID);
			ent.transferChanges();
			addItem(ent.getID(), itemID, false, "", "");
		}
	}

	/**
	 * Column layout: with folders, 0 folder, 1 category, 2 default; with types, 0 type, 1 default;
	 * otherwise 0 default when defaults exist. Sub items 3 and 4 always hold the item and entity
	 * IDs, and 5 holds the marker tested by setAsDefault and enableSetAsDefault.
	 */
	protected void addItem(AppOID entID, AppOID itemID, boolean bdefault, int nImageIndex, String strFolder, String strCategory) {
		ListItem listItem = new ListItem();
		listItem.setImageIndex(nImageIndex);
		listItem.setText(getName(itemID));
				
		if (lFolderAttribute > 0) {
			// For grid with folders we show the folder
			listItem.setSubItem(0, strFolder);
		} else if (getType(itemID)!=null) {
			// for grid with types showing the type
			listItem.setSubItem(0, getType(itemID));
		} else {
			if (lDefaultAttribute > 0) {
				// grids without folders showing "default"
				listItem.setSubItem(0, bdefault ? AppUIManager.getCaptionText(281478447890526L, false) : "");
			} else {
				listItem.setSubItem(0, "");					
			}
		}

		if (lFolderAttribute > 0) {
			// For grid with folders we show the category
			listItem.setSubItem(1, strCategory);
		} else if (getType(itemID)!=null) {
			// show the "default"
			listItem.setSubItem(1, bdefault ? AppUIManager.getCaptionText(281478447890526L, false) : "");					
		} else {
			listItem.setSubItem(1, "");					
		}

		// Column 2 also gets the default caption when only lDefaultAttribute is set, so in type or
		// plain grids the caption can appear twice.
		if ((lDefaultAttribute > 0) || (lFolderAttribute > 0)) {
			listItem.setSubItem(2, bdefault ? AppUIManager.getCaptionText(281478447890526L, false) : "");					
		} else {
			listItem.setSubItem(2, "");					
		}			
		
		// always item
		listItem.setSubItem(3, itemID.toString());
		// always entity
		listItem.setSubItem(4, entID.toString());
		// for default marker
		listItem.setSubItem(5, bdefault ? "DEFAULT" : "");
		
		oField.addItem(listItem);
		vNotSelectedItems.removeElement(itemID);
		enableButtons();
	}

	/**
	 * Should be overriden to add a list row for the given access entity and item
	 * (each class supplies its own icon)
	 */
	protected abstract void addItem(AppOID entID, AppOID itemID, boolean bdefault, String strFolder, String strCategory);

	protected void addExisting(Object eventSource, Event event) {
		AddDialog dlg;
		Cursor oWaitCursor = AppCursor.getCurrent();
		AppComboBoxField.ListItem[] selObj = null;
		try {
			Cursor.WAIT.setCurrent();
			dlg = new AddDialog();
			dlg.setText(AppUIManager.getCaptionText(1000116L, false));
							
			Vector vItems = new Vector();
			for(int i=0; i < vNotSelectedItems.size(); i++) {
				AppOID itemID = (AppOID)vNotSelectedItems.elementAt(i);
				vItems.addElement(new AppComboBoxField.ListItem(getName(itemID), itemID));
			}
			AppComboBoxField.ListItem[] args = new AppComboBoxField.ListItem[vItems.size()];
			vItems.copyInto(args);
			selObj = dlg.open(args);
			// The wait cursor is set again after the modal dialog returns, before the entities are
			// created.
			Cursor.WAIT.setCurrent();
			if(selObj != null && selObj.length > 0) {
				for(int i=0; i < selObj.length; i++) {
					addItem((AppOID)selObj[i].getValue());
				}
			}

			dlg.dispose();
			dlg = null;
		} catch(Throwable t) {
			AppUIManager.showErrorBox(t);
		} finally {
			oWaitCursor.setCurrent();
		}
	}

	protected void setView(RadioButton rb, int nType) {
		if(rb.getChecked()) {
			((ListView)oField).setView(nType);
		}
	}
		
	/**
	 * Returns true if exactly one item is selected and it is not already the default one
	 */
	protected boolean enableSetAsDefault() {
		// The selection is fetched three times; the null and length checks guard the index into
		// element 0.
		return (((ListView)oField).getSelectedItems() != null &&
			((ListView)oField).getSelectedItems().length == 1 &&
			!((ListView)oField).getSelectedItems()[0].getSubItem(5).equals("DEFAULT"));
	}
		
	private void formsViewSmall(Object eventSource, Event event) {
		// small icons view
		setView((RadioButton)eventSource, 2);
	}
		
	protected void enableButtons() {
		boolean bModifyNew = false, bAddEx = false, bMod = false, bDel = false;
		boolean bSel = (((ListView)oField).getSelectedItems() != null && 
			((ListView)oField).getSelectedItems().length == 1 && bEnabled);
		
		bModifyNew = (!getReadonly() && bEnabled && AppUIManager.getSession().getRoleInfo().isSystemAdministrator());
		// "Add existing" stays disabled once every candidate item is already in the list.
		bAddEx = (!getReadonly() && vNotSelectedItems.size() > 0 && bEnabled);
		bMod = (bSel && !getReadonly() && bEnabled && AppUIManager.getSession().getRoleInfo().isSystemAdministrator());
		bDel = (bSel && !getReadonly() && bEnabled);

		bNew.setEnabled(bModifyNew);
		bAddExisting.setEnabled(bAddEx);
		bModify.setEnabled(bMod);
		bDelete.setEnabled(bDel);
		
		bSetAsDefault.setEnabled(bSel && !getReadonly() && bEnabled && enableSetAsDefault());
		// Set As Default stays hidden in grids with no default attribute.
		bSetAsDefault.setVisible(lDefaultAttribute > 0);
	}

	/** 
	 * returns attribute selection needed to create new record in underline access list set. 
	 * Actual set of mandatory attributes depends on exact type of access list
	 */
	private AppAttributeSelection getAttributeSelection() {
		// Only object, item and role attributes, plus default when present, are requested for new
		// records; folder and category are never included.
		AppAttributeSelection as = new AppAttributeSelection();
		as.putValue(lObjectIDAttribute);
		as.putValue(lItemAttribute);
		as.putValue(lRoleAttribute);
		if (lDefaultAttribute > 0) {
			as.putValue(lDefaultAttribute);
		}
		return as;
	}
		
	public void setEnabled(boolean bEnable) {
		super.setEnabled(bEnable);
		enableButtons();
	}
	protected void formClosing(Object eventSource, CancelEvent ce) {
		Cursor oWaitCursor = AppCursor.getCurrent();
		try {
			Cursor.WAIT.setCurrent();
			// Only data-window sources are handled; a window saved when it closes adds its entity
			// ID as a new list item.
			if(eventSource instanceof IAppDataWindow) {
				IAppDataWindow dw = (IAppDataWindow)eventSource;
				if(dw.isSaved()) {
					addItem(dw.getEntity().getID());
				}
				((IAppWindow)dw).removeOnClosing(closeCancelEvent);
			}
		} catch(Throwable t) {
			AppUIManager.showErrorBox(t);
		} finally {
			oWaitCursor.setCurrent();
		}
	}
	
	/**
	 * Returns true if the parent of the access set is the object with ID 3
	 */
	protected boolean isSProle() {
		return oEntitySet != null
			&& oEntitySet.getParent() != null
			&& oEntitySet.getParent().getID() != null
			&& oEntitySet.getParent().getID().longValue() == 3;
	}
}
