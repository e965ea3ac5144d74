package com.hp.ifc.ui.fld;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppChooser;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.IAppWindow;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.CancelEventHandler;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Menu;
import com.ms.wfc.ui.Point;
import com.ms.wfc.util.List;

import java.util.Vector;

/**
 * AppChooserField is an abstract field that contains a single line edit with attached button. Clicking
 * the button will show the given dialog. Extend this class and overide the onChoose method. For any
 * constructor, the builder will create a button, edit, and add an OnChoose method that will show a dialog
 * in runtime.
 */

public abstract class AppChooserField extends AppAbstractEntityRefField {

	/** The callback for when the chooser has an item selected.
   */

  private final CancelEventHandler chooserClosing = new CancelEventHandler(this, "chooserClosing");

  // inner components.
  private final Edit eField = new Edit();
  /**
   * The button is added as a child control in the constructor and is reached by subclasses through
   * getButton.
   */
  private final AppButton bChoose = new AppButton();

  private boolean bMultiSelect = false;

  /**
   * Width of the choose button in pixels; updateLayout takes the same amount off the edit width so
   * the two do not overlap.
   */
  protected static final int withQFButton = 20;

  public static final String REVISION = "$Revision: 8 $";

  public boolean getMultiSelect() {
      return bMultiSelect;
  }

  /**
   * Called when the "choose" button is clicked.
   * @param event the click event
   */
  protected void onChoose(Event event) {
    // Chooser is based on Entity Ref enabled!
    AppEntityInfo info = ((AppAbstractEntityRefField) this).getEntityInfo();

    Cursor cursor = AppCursor.getCurrent();
    Cursor.WAIT.setCurrent();

    // The chooser is fetched before the try, so a chooser that is null, as in subclasses returning
    // null, fails only inside the try when info is set and is then reported.
    IAppChooser chooser = getChooser();
    try {
      if (null != info) {
        AppWhere where = ((AppAbstractEntityRefField) this).getWhere();

        AppWhere where2 = ((AppAbstractEntityRefField) this).getDataProvider().getListWhere(this, where);
        chooser.setWhere(where2);
        chooser.setEntityInfo(info);
        chooser.setSelectedID(((AppAbstractEntityRefField) this).getValueAsOID());
        chooser.setMultiSelect(this.getMultiSelect());

        Object obj = ((AppAbstractDataField) this).getValue();
        // Only AppOID elements of an array value are passed on as the preselection; an empty array
        // or one with no OIDs sets nothing.
        if (null != obj && obj.getClass().isArray()) {
          Object[] oa = (Object[]) obj;
          if (oa.length > 0) {
            Vector v = new Vector();
            for(int i=0;i<oa.length;i++) {
               if (oa[i] instanceof AppOID) {
                 v.addElement(oa[i]);
               }
            }
            if (!v.isEmpty()) {
              AppOID[] aoa = new AppOID[v.size()];
              v.copyInto(aoa);
              chooser.setSelectedItems(aoa);
            }
          }
        }
        ((IAppWindow) chooser).addOnClosing(chooserClosing);
        ((IAppWindow) chooser).show(((Control) this).getForm());
      }
    } catch(Throwable th) {
      AppUIManager.showErrorBox(th);
    } finally {
      cursor.setCurrent();
    }
  }

  /**
   * onCreateControl method.
   */
  protected void onCreateControl() {
    super.onCreateControl();

    AppEntityInfo info = ((AppAbstractEntityRefField) this).getEntityInfo();
    if (null != info) {
      setIcon(info.getIconName());
    }
    if (((Control) this).getForm() instanceof IAppWindow) {
      ((IAppWindow) ((Control) this).getForm()).setToolTip(bChoose, AppUIManager.getLabelText(1000110L));
    }
  }

	/**
	 * Answers the tab mixed array of the field to allow tabbing within the chooser field,
   * from field to button.
	 * @return the ordered tab fields
	 */
	public Control[] getTabFields() {
		Control[] subcontrolTabFields = null;
		
		List displayFields = new List();
		
		//  add the data field 
		displayFields.addItem(((AppAbstractDataField) this).getDelegate());
		if (this.getControlCount() > 0) {
			Control[] controls = this.getControls();
			for (int j = 0; j < controls.length; j++) {
			 	 if (controls[j] instanceof AppButton || controls[j] instanceof IAppDataField) {
					displayFields.addItem(controls[j]);
				 } 
			}
		}
		if (displayFields.getSize() != 0) {
		 	 subcontrolTabFields = new Control[displayFields.getSize()];
		 	 for (int i = 0; i < displayFields.getSize(); i++) {
			 	  subcontrolTabFields[i] = (Control) displayFields.getItem(i);
			 }
			return subcontrolTabFields;
		}
		return subcontrolTabFields;
	} 

  /**
   * Callback to render object's value into a UI-specific format. The format is applied to the edit line
   * using the given format specification.
   * @param event the format event
   */
  protected abstract void onFormat(Event event);

  /**
   * Answer our inner edit object
   * @return The edit value
   */
  protected Edit getEdit() {
    return eField;
  }

  public AppChooserField() {
    // setup sub-components
    eField.setScrollBars(0);
    eField.setAcceptsReturn(false);
    eField.setAcceptsTab(false);
    eField.setReadOnly(true);
    // The edit is read-only and skipped by tab so values come only from the chooser or the clear
    // item.
    eField.setTabStop(false	);
    ((Control) eField).setBackColor(Color.CONTROL);
    ((Control) eField).setAnchor(12);

    ((AppAbstractDataField) this).setDelegate(eField);
    ((AppAbstractDataField) this).setLabel(new AppStaticText());

    bChoose.setText("...");
    bChoose.setBorderStyle(3);
    ((Control) bChoose).setWidth(withQFButton);
    ((Control) bChoose).setHeight(((Control) this).getHeight());
    ((Control) bChoose).setAnchor(9);
    ((Control) bChoose).setLeft(((Control) this).getWidth() - ((Control) bChoose).getWidth());
    ((Control) bChoose).addOnClick(new EventHandler(this, "choose"));
    ((Control) this).add(bChoose);

    ((Menu) ((Control) this).getContextMenu()).add(AppUIManager.createMenuItem(1000106L, new EventHandler(this, "clear")));

    ((Control) this).setSize(AppUIManager.DEFAULT_ITEM_SIZE);
  }

  /**
   * Sets the required attribute of the field
   * @param required The new required value
   */
  public void setRequired(boolean required) {
    super.setRequired(required);
    if (required) {
      ((Menu) ((Control) this).getContextMenu()).clear();
    }
  }

	/**
   * Sets the readonly attribute of the field.
   * @param readonly The new readonly value
   */
  public void setReadonly(boolean readonly) {
    super.setReadonly(readonly);
    bChoose.setReadonly(readonly);
  }

	/**
	 * Answer our chooser
	 * @return the chooser to show
	 */
	abstract protected IAppChooser getChooser();

  /**
   * Sets the icon of the choose button.
   * @param bitmapName The new bitmapName value
   */
  public void setIcon(String bitmapName) {
    if (AppDataForm.getShowPicturesInForms() && (bitmapName != null)) {
      // With a picture shown, the "..." text is removed; otherwise any image is removed and the
      // text is kept.
      bChoose.setText(null);
      bChoose.setImage(AppUIManager.getIcon(bitmapName, 2, false));
    } else {
      bChoose.setImage(null);
    }
  }

	/**
	 * Callback for the button click.
	 * @param sender the button
	 * @param e the click event
	 */
	private void choose(Object sender, Event e) {
    onChoose(e);
  }
	/**
	 * Answers a String with an attribute value representing the given entity. Tries the default
   * show attribute, the first primary attribute and the functional id attribute, in an order
   * depending on displayNonKeyFirst. String values are put in single quotes.
	 * @param theEntity the entity to be represented.
   * @param displayNonKeyFirst do we want the display non key attribute first
	 * @return String representation of the entity, or an empty string
	 */
	public static String getEntityRep(IAppEntity theEntity, boolean displayNonKeyFirst) {
    String entityAttrVal = "";
    if (theEntity != null) {
	    AppAttributeInfo[] attrs = theEntity.getEntityInfo().getAttributes();
	    int ent_ref_count = (attrs == null) ? 0 : attrs.length;
	    boolean found = false;
	    AppOID prim_attr_id = null;
	    int ok = 0;
	    // Looks for the first attribute with system type 372965383; since ok is incremented after
	    // the match, the match is at ok - 1.
	    for (prim_attr_id = null; ok < ent_ref_count && !found; ++ok)
	      if (attrs[ok] != null)
	        found = 372965383L == attrs[ok].getSystemType();
	      if (found)
	        prim_attr_id = attrs[ok - 1].getID();
	      // With displayNonKeyFirst the order is default show, that attribute, functional id;
	      // otherwise that attribute, functional id, default show. The first with a non-null value
	      // wins.
	      AppOID default_attr_id = displayNonKeyFirst ? theEntity.getEntityInfo().getDefaultShowAttributeID() : prim_attr_id;
	      AppOID second_attr_id = displayNonKeyFirst ? prim_attr_id : theEntity.getEntityInfo().getFunctionalIDAttributeID();
	      AppOID last_attr_id = displayNonKeyFirst ? theEntity.getEntityInfo().getFunctionalIDAttributeID() : theEntity.getEntityInfo().getDefaultShowAttributeID();
	      AppOID entity_rep_attr_id = null;
	      if ((null != default_attr_id) && theEntity.getValue(default_attr_id) != null) {
			entityAttrVal = theEntity.getValue(default_attr_id) + "";
	        entity_rep_attr_id = default_attr_id;
		  }
		  else if ((null != second_attr_id) && theEntity.getValue(second_attr_id) != null) {
	        entityAttrVal = theEntity.getValue(second_attr_id) + "";
	        entity_rep_attr_id = second_attr_id;
	      } else if ((null != last_attr_id) && theEntity.getValue(last_attr_id) != null) {
	        entityAttrVal = theEntity.getValue(last_attr_id) + "";
	        entity_rep_attr_id = last_attr_id;
	      }
	      
	      if (entity_rep_attr_id != null) {
	        AppAttributeInfo attrInfo = AppObjectModel.getAttributeInfo(entity_rep_attr_id);
	        if (attrInfo != null) {
	        	// Values of the text primitive type are put in single quotes, so a value abc is answered
	        	// as 'abc'.
	        	if (attrInfo.getPrimitiveType() == AppPrimitiveTypeEnum.ptText) {
	        		entityAttrVal = "'" + entityAttrVal + "'";
	        	}
	        }
	      }
	    }
	    return entityAttrVal;
	  }

  /* (non-Javadoc)
   * @see com.hp.ifc.ui.IAppDataField#updateLayout()
   */
  protected void updateLayout() {
    super.updateLayout();
    // The edit width is reduced by the button width only for orientation 0, so in that layout the
    // edit never runs under the button.
    if (((AppAbstractDataField) this).getOrientation() == 0 && null != bChoose && null != ((AppAbstractDataField) this).getDelegate()) {
      Point pt = ((AppAbstractDataField) this).getDelegate().getClientSize();
      pt.x -= AppChooserField.withQFButton;
      if (null != eField) {
        eField.setSize(pt);
      }
    }
  }


  /**
   * Callback for the ChooserField's list selection.
   * @param sender the closing chooser
   * @param e the closing event
   */
  private void chooserClosing(Object sender, CancelEvent e) {
    if (sender instanceof IAppChooser) {    
      IAppChooser chooser = (IAppChooser) sender;
      ((IAppWindow) chooser).removeOnClosing(chooserClosing);
      // The value is taken only when the dialog result is OK; with multi-select the selected items
      // array is stored, otherwise the single selected ID.
      if (((IAppWindow) chooser).getDialogResult() == DialogResult.OK) {
        if (chooser.getMultiSelect()) {
          ((AppAbstractDataField) this).setValue(chooser.getSelectedItems());
        } else {
          ((AppAbstractDataField) this).setValue(chooser.getSelectedID());
        }
        ((AppAbstractDataField) this).setChanged(true);
      }
      // validate whenever validation is on
      if (((AppAbstractDataField) this).getValidation()) {
        ((AppAbstractDataField) this).setChanged(true);
        ((AppAbstractDataField) this).validate();
      }
    }
  }

	/**
   * Loads the class of the given name.
   *
   * @param        className
   *
   * @return       the loaded class
   *
   * @exception    NoClassDefFoundError
   */
  private static Class iAppEntityClass = null;
  private static Class loadClass(String className) {
  	try {
  		return Class.forName(className);
  	} catch (ClassNotFoundException e) {
  		// A missing class is turned into an error, so callers need not handle a checked exception.
  		throw new NoClassDefFoundError(e.getMessage());
  	}
  }
	protected AppButton getButton() {
    return bChoose;
  }

  public void activateList() {
    bChoose.performClick();
  }



  /**
   * Answers a String that has the representation of the topmost parent entity of the given
   * entity: the entity name followed by the result of getEntityRep. For some entities the
   * name of a sub entity is put in front.
   * @param lookFor the entity to be represented.
   * @return String representation of the parent entity in the format ENT_NAME ATTR_VALUE
   */
  public static String getParentRep(IAppEntity lookFor) {
    String parentName = "";
    if (lookFor != null) {
      while (true) {
        // The interface class is loaded once and cached, then the parent chain is followed up to
        // the topmost parent that is still an entity.
        Class cls = iAppEntityClass != null ? iAppEntityClass : (iAppEntityClass = loadClass("com.hp.ifc.wf.IAppEntity")); 
        if (!cls.isInstance(lookFor.getParent())) { break; }
        lookFor = (IAppEntity) lookFor.getParent();
      }
      String entityAttrVal = "";
      entityAttrVal = getEntityRep(lookFor, false);
      parentName = lookFor.getEntityInfo().toString() + " " + entityAttrVal;
      
      // For entity 81687 the name of the entity found in sub OID 81692 is put in front, as in "Sub
      // Parent value".
      if (81687L == lookFor.getEntityInfo().getID().longValue()) {
        AppOID oid = lookFor.getSubOID(81692L);
        AppEntityInfo info = oid == null ? null : AppObjectModel.getEntityInfo(oid);
        if (info != null ) {
          parentName = info.toString() + " " + parentName;
        }
      }
      
    }
    return parentName;
  } 

  public void setEnabled(boolean state) {
    super.setEnabled(state);
    ((Control) bChoose).setEnabled(state);
  }

  public void setMultiSelect(boolean multiSelect) {
      this.bMultiSelect = multiSelect;
  }
  
  //begin clear handling

  	private void clear(Object sender, Event e) {
		clear();
	}

	/**
		 * Reset the reference to nothing.
		 */
		protected void clear() {
			((AppAbstractDataField) this).setValue(null);
			((AppAbstractDataField) this).onValueChanged(new Event());
    
		}

}
