package com.hp.ifc.ui.fld;

import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.types.IAppDataType;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppMultiModeEnum;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppEntityEvent;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.ComboBoxStyle;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DrawItemEvent;
import com.ms.wfc.ui.DrawItemEventHandler;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.Image;
import com.ms.wfc.ui.ImageList;
import com.ms.wfc.ui.KeyEvent;
import com.ms.wfc.ui.KeyEventHandler;
import com.ms.wfc.ui.KeyPressEvent;
import com.ms.wfc.ui.KeyPressEventHandler;
import com.ms.wfc.util.Utils;

public class AppComboBoxField extends AppAbstractEntityRefField {
	private final ComboBox cbField;
	protected AppOID iId;
	private boolean initialized = false;
	private boolean writable = false;
	private ListItem[] listItems;
	private ImageList images;
	private boolean showImages = false;
    private static Class entityRefClass; 
	
	public static final String REVISION = "$Revision: 36 $";
	/**
	 * ListItem - this class is used to hold a list entry for the combo box
	 * 
	 * To change the text in the combo box when the item changes override
	 * toString()
	 */
	public static class ListItem {
		private String text;
		private Object value;
		private int imageIndex = -1;

		public Object getValue() {
			return value;
		}

		public String toString() {
			return text;
		}

		public ListItem(String text, Object value) {
			this(text, value, -1);
		}

		public ListItem(String text, Object value, int imageIndex) {
			this.text = text;
			this.value = value;
			this.imageIndex = imageIndex;
		}

		/**
		 * The hash uses the value, so items with equal values hash alike. Without a value it falls
		 * back to identity.
		 */
		public int hashCode() {
			if (value == null) {
				return super.hashCode();
			}
			return value.hashCode();

		}

		
		
		public boolean equals(Object obj) {
            Object myval;
            
            // Accepts either another ListItem or a bare value and compares against the value in
            // both cases.
            if(obj instanceof ListItem) {
                myval = ((ListItem)obj).getValue();
            } else {
                myval = obj;
            }
            
            if (this.value == null) {
                return super.equals(myval);
            }
            return this.value.equals(myval);
            
		}

		public void setImageIndex(int imageIndex) {
			this.imageIndex = imageIndex;
		}

		public int getImageIndex() {
			return imageIndex;
		}

		public String getText() {
			return text;
		}
	}

	protected void onValidate(CancelEvent e) throws Exception {
		// only an editable dropdown takes its value from the typed text
		if (cbField.getStyle() != ComboBoxStyle.DROPDOWNLIST && cbField.getStyle() != ComboBoxStyle.SIMPLE
				&& getDataType() != null) {
			String str = cbField.getText();
			getDataType().validate(AppUIManager.getSession(), getAttributeInfo(), str);
			setValue(getDataType().toObject(AppUIManager.getSession(), str));
		} else {
			// A ListItem is unwrapped to its value. Any other item is stored as it is.
			Object o = cbField.getSelectedItem();
			if (o instanceof ListItem) {
				setValue(((ListItem) o).getValue());
			} else {
				setValue(o);
			}
		}
	}

	public void setReadonly(boolean b) {
		if (getReadonly() != b) {
			super.setReadonly(b);
			cbField.setTabStop(!b);
			cbField.setEnabled(!b);
			if (b) {
				cbField.setForeColor(Color.CONTROLDARKDARK);
				cbField.setBackColor(Color.CONTROL);
				// Read-only fields use the SIMPLE style. onValidate then takes the value from the
				// selected item rather than from the text.
				setStyle(ComboBoxStyle.SIMPLE);
			} else {
				cbField.setBackColor(Color.WINDOW);
				if (writable) {
					setStyle(ComboBoxStyle.DROPDOWN);
				} else {
					setStyle(ComboBoxStyle.DROPDOWNLIST);
				}
			}
		}
	}

	private void fieldDrawItem(Object sender, DrawItemEvent e) {
		Image[] list = null;
		Graphics g = e.graphics;
		if (showImages) {
			if (images == null) {
				// The image list is loaded lazily the first time images must be drawn.
				setImageList(AppUIManager.getImageList(2));
			}
			list = images.getImages();
		}
		if (e.index > -1) {
			e.drawBackground();
			e.drawFocusRect();
			Object o = cbField.getItem(e.index);
			if (o != null) {
				// Note - we try to be somewhat intelligent on display: if we
				// get a ListItem as the object to draw, we will draw the image
				// handed in and will
				// indent the drawn text. If we get any other kind of item, we
				// just draw the toString() with
				// no next or intelligence
				if (showImages && (o instanceof ListItem)) {
					ListItem li = (ListItem) o;
					int imageIndex = li.getImageIndex();
					if (imageIndex > -1) {
						// imageIndex must be a valid position in the image list. The text is
						// indented 20 pixels to leave room for the icon.
						g.drawImage(list[imageIndex], e.rect.x, e.rect.y);
					}
					g.drawString(li.toString(), e.rect.x + 20, e.rect.y + 1);
				} else {
					g.drawString(o.toString(), e.rect.x + 1, e.rect.y + 1);
				}
			}
		}
		// The graphics object from the event is disposed after each item is drawn.
		g.dispose();
		g = null;
	}

	public final Object getSelectedItem() {
		return cbField.getSelectedItem();
	}

	public final void setSelectedItem(Object o) {
		cbField.setSelectedItem(o);
	}

	private void setStyle(int i) {
		if (cbField != null && ComboBoxStyle.valid(i) && i != (cbField.getStyle())) {
			// backup the selected index
			int iSelected = cbField.getSelectedIndex();
			cbField.setStyle(i);
			// restore selected index
			if (iSelected != -1) {
				cbField.setSelectedIndex(iSelected);
			}
		}
		
	}
	/**
	 * Sets the selected item in the combo box to the first item
	 */
    public final void selectFirstItem() {
        // set selected to the first record
        fillList();
        cbField.setSelectedIndex(0);

    }
	public final void setShowImages(boolean b) {
        // When pictures are off in forms, images can never be switched on.
        if (AppDataForm.getShowPicturesInForms()) {
            if (showImages != b) {
                showImages = b;
                invalidate();
            }
		}		
	}

	/**
	 * Returns whether images are drawn in front of the list entries
	 * 
	 */
	public final boolean getShowImages() {
		return showImages;
	}

	/**
	 * Gets the value shown for this entity
	 */
	public String getShowValue() {
		return cbField.getText();
	}

	public void entityEvent(IAppEntity entity, AppEntityEvent ee) {
		super.entityEvent(entity, ee);
		switch (ee.reason) {
		case 3:
			// Forces the next fillList to reload the items.
			initialized = false;
			break;
		}
	}
	public final void setImageList(ImageList list) {
        if (AppDataForm.getShowPicturesInForms()) {
		    // When pictures are off in forms, the list is ignored and images keeps its current
		    // value.
		    images = list;
        }
		
	}

	public final ImageList getImageList() {
		return images;
	}

	/**
	 * onEnter is redefined for the combo box
	 **/
	protected void onEnter(Event e) {
		fillList();
		super.onEnter(e);		
	}

	/**
	 * This method activates the dropdown list event so as to display the
	 * entities available
	 */
	public void activateList() {
		cbField.setDroppedDown(true);
	}

	protected final boolean getInitialized() {
		return (initialized);
	}

	public final ComboBox getComboBox() {
		return cbField;
	}

	public final void setInitialized(boolean b) {
		initialized = b;
	}

	/**
	 * Catches text changed events
	 */
	protected void onTextChanged(Event e) {
        setChanged(true);
	}

	/**
	 * Fills the list box either with the given list items or with the
	 * entities found by the data provider.
	 */
	protected void fillListBox() {

		try {
			if (listItems != null) {
				cbField.removeAll();
				cbField.beginUpdate();
				cbField.setItems(listItems);
				cbField.endUpdate();
                if (iId != null) {
                    Object o[] = cbField.getItems();
                    for (int i = 0; i < o.length; i++) {
                        // This assumes every item is a ListItem; listItems guarantees that here.
                        Object v = ((ListItem) o[i]).getValue();
                        if (v instanceof AppOID) {
                            if (iId.equals(v)) {
                                cbField.setSelectedIndex(i);
                                break;
                            }
                        }
                    }
                }

			} else if (getEntityInfo() != null) {

				IAppEntitySet set;

				AppAttributeSelection selection = new AppAttributeSelection();
                selection.putValue(getEntityInfo().getPrimaryKeyID());
                selection.putValue(getEntityInfo().getDefaultShowAttributeID());
                selection.putValueIfNotExists(getEntityInfo().getOrderingAttributeID());
                if (AppDataForm.getShowPicturesInForms()) {
                    selection.putValueIfNotExists(getEntityInfo().getIconAttributeID());
                }
				set = getDataProvider().find(this, selection, this.getWhere());							
				fillList(set, iId);

			} // end-if
		}

		catch (Throwable e) {
			// Errors while filling are shown to the user and not passed to the caller.
			AppUIManager.showErrorBox(e, getText());
		}
	}

	protected void fillListBox(IAppEntitySet entitySet, AppOID id) {
		// The flag is cleared while the list is rebuilt so that onSelectedIndexChanged ignores the
		// selections made here and does not mark the field changed or validate. The finally block
		// restores the saved value even if the fill throws.
		boolean bInitiateSaved = this.initialized;
		
		try {
			initialized = false;
			cbField.beginUpdate();

			cbField.removeAll();
			String str;
			AppField[] fields;
			AppField id1, id2, id3 = null;

			AppRecordset rs;

			if (entitySet != null) {				
				rs = entitySet.getRecordset();
				if (getRequired() == false) {
					// A field that is not required gets a null entry at index 0 as its blank
					// choice. fillList and the final setSelectedIndex(0) rely on that position.
					cbField.addItem(null);
				}

				if ((rs != null) && (!rs.getBOF())) {		
					int fieldIndex = 0;
					if (getEntityInfo() != null) {
						// Many recordsets begin with the primary key (id1), the DisplayName, the IconID
						//However, if the ordering attribute is explicitly defined(not the display name) 
						// then we have a situation where the attribute used for ordering is not necessarily
						//the first ordinal position in the recordset
						AppOID idOrdering = getEntityInfo().getOrderingAttributeID();
						if ((idOrdering == null) || (Utils.equals(idOrdering, getEntityInfo().getDefaultShowAttributeID()))) {
							// The sort column is 1 when the display attribute is also the ordering
							// attribute. Otherwise the ordering attribute sits in column 2, after
							// the key and the display name.
							fieldIndex = 1;
						}
						else {
							fieldIndex = 2;
						}
						rs.setSort(new int[] { fieldIndex });
					}
					
					rs.moveFirst();
					fields = rs.getFields();
					id1 = fields[0];
					id2 = fields[1];
					id3 = null;
                    if (AppDataForm.getShowPicturesInForms() && ( getShowImages() || (getEntityInfo() != null && getEntityInfo().getIconAttributeID() != null))) {
                        // The icon column follows the sort column. With fieldIndex 1 it is
                        // fields[2], with fieldIndex 2 it is fields[3]. Without entity info,
                        // fieldIndex stays 0 and fields[1] is used.
                        id3 = fields[fieldIndex + 1];
                    }
					boolean foundImg = false;
					while (!rs.getEOF()) {
						str = id2.getString();

						if (str == null) {
							// A null display text becomes a single space so that toString and
							// drawString never get null.
							str = " ";
						}

						ListItem li = new ListItem(str, new AppOID(id1.getLong()));
						
						cbField.addItem(li);
						if (id != null) {
							// Every record whose key matches is selected in turn, so with
							// duplicate keys the last match stays selected.
							if (id1.getLong() == id.longValue()) {
								cbField.setSelectedItem(li);
							}
						}

                        if (AppDataForm.getShowPicturesInForms() && (id3 != null)) {
    						int iconIndex = AppUIManager.getCustomIconIndex(id3.getString());
	    					if (iconIndex > -1) {
		    						li.setImageIndex(iconIndex);
			    					foundImg = true;
				    		}
                        }
						rs.moveNext();
					}

					setShowImages(foundImg);

				} // end-if
			}

		} // end-try
		
		finally {
			cbField.endUpdate();
			this.initialized = bInitiateSaved;
		}
		
		
        // This runs after endUpdate. With no id, a field that is not required starts on its blank
        // entry.
        if ((id == null) && getRequired() == false) {
			cbField.setSelectedIndex(0);
		}
        
	}

	protected void onFormat(Event e) {

		Object o;
		IAppEntity ent;
		String str;

		try {
		o = getValue();

		if (getEntity() == null)
		{
			if (o instanceof AppOID) {
				// Here we have the case of an entity set field without an
				// appEntity attached to its value
				if (!o.equals(iId)) {
					// may have the select unselected
					iId = (AppOID) o;
					if (getIndex(iId) != -1) {
						setSelectedIndex(getIndex(iId));
					}
					// Refills the list and selects iId, since the id may not be loaded yet.
					this.onEnter(Event.EMPTY);
				}
			} else if (o == null) {
				iId = null;
				cbField.setSelectedIndex(-1);
			} else {
				if(listItems != null) {
					Object[] list = cbField.getItems();
					for (int i = 0; i < list.length; i++) {
					    if(list[i] instanceof ListItem) {
    					    // Given list items match on their values. Other items match on
    					    // themselves.
    					    if (AppUtilities.equals(((ListItem)list[i]).getValue(), o)) {
                                cbField.setSelectedItem(list[i]);
                                break;
                            }				        
					    } else {
                            if (Utils.equals(list[i], o)) {
                                cbField.setSelectedItem(list[i]);
                                break;
                            }
					    }
					}					
				} else {
					cbField.setSelectedItem(o);
				}			
			}
		} else {

			//
			// There is an entity attached to the entity ref
			//
			cbField.beginUpdate();
			try {
			if (o instanceof IAppEntity) {
				ent = (IAppEntity) o;

				//
				// If the list is providing an AppOID and not a display value
				if(listItems != null) {
					iId = ent.getID();
					//Fill Item list and set selected (see onEnter())
					onEnter(Event.EMPTY);
					// The return still passes through the finally block, so endUpdate always
					// balances beginUpdate.
					return;				
				}
				
				if(this.initialized) {
					// continue processing list is already initialized
				} else {
					iId = ent.getID();
					// On first display only the current entity is put in the list. The full list
					// is fetched later by onEnter, dropdown or key press.
					cbField.removeAll();
					if (getEntityInfo() == null) {
						setEntityInfo(ent.getEntityInfo());
					}
					str = (String) ent.getValue(getEntityInfo().getDefaultShowAttributeID());
					if (str == null) {
						str = " ";
					}					
					ListItem li = new ListItem(str, iId);
					
                    if (AppDataForm.getShowPicturesInForms() && getEntityInfo().getIconAttributeID() != null) {
						String iconId = (String) ent.getValue(getEntityInfo().getIconAttributeID());
						if (iconId != null) {
							li.setImageIndex(AppUIManager.getCustomIconIndex(iconId));
							setShowImages(true);
						}
					}
					cbField.addItem(li);
					// Validation is off only while the single item is selected, so showing a value
					// does not run onValidate.
					setValidation(false);

					// select the new item without validating it
					cbField.setSelectedIndex(0);
					setValidation(true);
					return;

				} // end-if-else

				int count = cbField.getItemCount();

				long lastOID;
				if (iId != null) {
					lastOID = iId.longValue();
				} else {
					lastOID = -1;
				}
				
				iId = ent.getID();
				
				if(iId == null) {
					// A null id clears the selection, but only when there are items to clear.
					if(count > 0) {
						cbField.setSelectedIndex(-1);
					}
					return;
				}
				
				// Nothing changes when the entity's id equals the previously held id.
				if (!iId.equals(lastOID))
				{
					int i = getIndex(iId);
					if (i != -1) {
						cbField.setSelectedIndex(i);
						return;
					} else // add the item to the list if not there
					{
						str = (String) ent.getValue(getEntityInfo().getDefaultShowAttributeID());
						if (str == null) {
							str = " ";
						}						
						ListItem li = new ListItem(str, iId);
						
						if (getEntityInfo().getIconAttributeID() != null) {
						    if (AppDataForm.getShowPicturesInForms()) {
    							String iconId = (String) ent.getValue(getEntityInfo().getIconAttributeID());
	    						if (iconId != null) {
		    						li.setImageIndex(AppUIManager.getCustomIconIndex(iconId));
			    					setShowImages(true);
					    		}
                            }
						}

						// An entity not in the list is inserted at the top and selected.
						cbField.insertItem(0, li);
						cbField.setSelectedIndex(0);
						return;
					}

				}

			} else // the value is not an entity
			{
				if (o instanceof AppOID) {
					if (!o.equals(iId)) {
						iId = (AppOID) o;
						onEnter(Event.EMPTY);
					}
				} else if (o == null) {
					cbField.setSelectedIndex(-1);
				} else {
					Object[] list = cbField.getItems();
					for (int i = 0; i < list.length; i++) {
						if (Utils.equals(list[i], o)) {
							cbField.setSelectedItem(list[i]);
							break;
						}
					}
				}
			}
			} finally {
				cbField.endUpdate();
			}
		}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	
	protected void onSelectedIndexChanged(Event e) {
		Object o;
		// Selections made while initialized is false, such as during a fill, are neither marked
		// changed nor validated.
		if (initialized) {
			if (cbField.getStyle() == ComboBoxStyle.DROPDOWN) {
				o = cbField.getSelectedItem();
				if (o != null) {
					cbField.setText(o.toString());
				} else {
					cbField.setText("");
				}

			}
			setChanged(true);
			validate();
		}

	}

	private void fieldSelectedIndexChanged(java.lang.Object sender, Event e) {
		onSelectedIndexChanged(e);
	}

	private void fieldKeyDown(Object sender, com.ms.wfc.ui.KeyEvent e) {
		// Non-writable fields fill the list before key handling so that keyboard selection has
		// items to move through.
		if (writable == false) {
			// need to set the selectedindex
			fillList();
		}
	}

	private void fieldTextChanged(java.lang.Object sender, Event e) {
		onTextChanged(e);
	}

	public AppComboBoxField() {

		if (AppDataForm.getShowPicturesInForms()) {
		    setImageList(AppUIManager.getImageList(2));
		}
		this.cbField = new ComboBox();
        // limited ability to edit text
        cbField.setStyle(ComboBoxStyle.DROPDOWNLIST);
		this.cbField.addOnKeyPress(new com.ms.wfc.ui.KeyPressEventHandler(this, "fieldKeyPress"));
		this.cbField.addOnSelectedIndexChanged(new EventHandler(this, "fieldSelectedIndexChanged"));
		this.cbField.addOnDropDown(new EventHandler(this, "fieldDropDown"));
		this.cbField.addOnTextChanged(new EventHandler(this, "fieldTextChanged"));
		this.cbField.addOnDrawItem(new DrawItemEventHandler(this, "fieldDrawItem"));
		// items are drawn by fieldDrawItem
		this.cbField.setDrawMode(1);
		this.cbField.addOnKeyDown(new KeyEventHandler(this, "fieldKeyDown"));
		
		setDelegate(cbField);
		
		setLabel(new AppStaticText());
		
		// The class is looked up once and cached in the static field. If it cannot be loaded, the
		// ClassNotFoundException is turned into a NoClassDefFoundError, so the constructor fails
		// with an Error.
		setDataType(AppDataTypes.get(entityRefClass!= null ? entityRefClass : (entityRefClass = classForName("com.hp.ifc.types.AppEntityRef"))));
		
	}

	public void setMode(int mode) {
		super.setMode(mode);

		if (mode == AppMultiModeEnum.MULTIPLE) {
			fillList();
		}

	}

	/**
	 * Returns if the combo box is writable
	 */
	public final boolean getWritable() {
		return (writable);
	}

	/**
	 * Changes writable mode. This can be a "readonly" dropdown or
	 * "writable" dropdown.
	 */
	public final void setWritable(boolean b) {
		if (writable != b) {
			writable = b;
			if (writable) {
				setStyle(ComboBoxStyle.DROPDOWN);
			} // end-if
			else {
                setStyle(ComboBoxStyle.DROPDOWNLIST);
			} // end-else
		}
	}

	public final void fillList() {
        Object selected = cbField.getSelectedItem();
		// Given listItems are loaded only once, until setListItems or entity event reason 3 clears
		// initialized. Entity-backed lists are fetched again on every call.
		if (!initialized || listItems == null) {
			fillListBox();
			initialized = true;
		} // end-if
        // setSelectedItem returns -1 when the previous selection is not in the refreshed list. It
        // is then put back, so the current value is not lost.
        if((selected != null) && (cbField.setSelectedItem(selected) == -1)) {
            cbField.beginUpdate();
            if(cbField.getItemCount() > 0) {
                // The item goes after the blank null entry, which must stay at index 0.
                if(cbField.getItem(0) == null) {
                    cbField.insertItem(1, selected);
                    cbField.setSelectedIndex(1);
                } else {
                    cbField.insertItem(0, selected);
                    cbField.setSelectedIndex(0);                    
                }
            } else {
                cbField.addItem(selected);
                cbField.setSelectedIndex(0);
            }
            cbField.endUpdate();
        }
	}

	public final void fillList(IAppEntitySet entities, AppOID id) {
		fillListBox(entities, id);
	}
	/**
	 * Sets the ListItem array to be used as items for the combo box.
	 */
	public void setListItems(ListItem[] items) {
		this.listItems = items;
		this.initialized = false;
	}

	public void setItems(Object[] items) {
		cbField.setItems(items);
	}

	public Object[] getItems() {
		Object[] toReturn = null;
		if (cbField != null) {
			toReturn = cbField.getItems();
		}

		return toReturn;
	}

	public int getIndex(AppOID id) {

		Object[] all = cbField.getItems();
		int iReturn = -1;

		for (int i = 0; i < all.length; i++) {
			// A non-null item that is not a ListItem throws ClassCastException here. The blank
			// null entry is skipped.
			ListItem li = (ListItem) all[i];
			if (li != null) {
				if (id.equals(li.getValue())) {
					iReturn = i;
					break;
				}
			}
		}

		return iReturn;
	}

	public final int getSelectedIndex() {
		return cbField.getSelectedIndex();
	}

	public final void setSelectedIndex(int iIndex) {
		cbField.setSelectedIndex(iIndex);
	}

	/**
	 * <p>
	 * Fills the combo box list each time the user opens the dropdown
	 */
	private void fieldDropDown(java.lang.Object sender, Event e) {
		fillList();
	}

	private static Class classForName(String classname) {
	    try {
	        return Class.forName(classname);
	    } catch(ClassNotFoundException cls) {
	        throw new NoClassDefFoundError(cls.getMessage());
	    }
	}	

	/**
	 * Enables the field by switching its read only state
	 */
	public void setEnabled(boolean setEnabled) {

		setReadonly(!setEnabled);
		super.setEnabled(setEnabled);
	}

	private void fieldKeyPress(Object sender, KeyPressEvent e) {
		onKeyPress(e);
	}

	public void setDataType(IAppDataType datatype) {
		super.setDataType(datatype);
		int max;

		if (datatype == null) {
			max = -1;
		} else {
			max = datatype.getMaxLength();
		}

		cbField.setMaxLength(max);

	}

	// passes checked exceptions on without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so any Throwable, checked or not, leaves this method
		// unchanged and undeclared. The RuntimeException return type only lets callers write
		// "throw rethrow(t)" so the compiler sees the branch end.
		throw (T) thrown;
	}

}
