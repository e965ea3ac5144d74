package com.hp.ifc.ui.cpl.ext;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppListView;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.lang.Delegate;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.util.Utils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Dialog to manage the value mappings between an external and an internal attribute.
 */

public class AppValueMappingDialog extends AppDialog {

  /**
	 * The status of the value mapping if changed, added,...
	 */
	static final int NONE = 0;
	static final int NEW = 1;
	private static final int MODIFIED	= 2;
	private static final int DELETED	= 3;
	/**
	 * The internal attribute.
	 */
  String _attributesAsString; 
  AppOID _attribOID;
  /**
   * The external attribute stuff
   */
  AppOID    _extAttrOID;
  String _extAttrib;
  ValueMapping[] _currentValueMappings;

  protected AppEditField oExtField;
  protected AppEditField oIntField;

	protected final GroupBox gbParameter = new GroupBox();  
  
	protected final AppEntityHome valMapHome = 
	           AppUIManager.getSession().getEntityHome(
               new AppOID(381334L));
	protected final AppAttributeSelection valMapSel =
	           new AppAttributeSelection();
	
	protected final AppEntityHome attrHome = 
             AppUIManager.getSession().getEntityHome(
             new AppOID(381221L));
  protected final AppAttributeSelection attrSel =
             new AppAttributeSelection();
	
	protected boolean bSaveChanges = true;
	
	protected AppListView oMappings;
	
	protected static final int INTRNL_COL = 0;
	protected static final int ID_COL = 1;
	protected static final int INT_ATTR_COL = 2;
	/**
	 * These fields are static, so every instance of this dialog shares the same controls. The
	 * constructor replaces them each time a dialog is built.
	 */
	protected static Edit externalValue;
	protected static Edit eValue;
	protected static IAppDataField diValueList;
	
	protected final EventHandler ehValueChanged =
	  new EventHandler(this, "valueChanged");
	
	/**
	 * Private key object under which mapping-changed handlers are registered with the base class
	 * event table.
	 */
	protected final static Object MAPPING_CHANGED = new Object();
	protected boolean mappingIsRemoved = false;
	protected boolean mappingNotAdded = false;
	protected AppButton bAddToList;
	protected AppButton bRemove;
	protected AppButton bValueMapping;
	private AppListView oMappingListView;
	protected long appoid = 0;
	
	protected ValueMapping[] aValueMappings;
	protected Vector         definedValueMappings;
	protected Hashtable      originalValueMappings;
	protected boolean        valueMappingChanged = false;
  protected Panel          pane;

	public static final String REVISION = "$Revision: 17 $";
	
  /**
   * Return all defined value mappings.
   * 
   * @return  The value mappings.
   */  
  protected ValueMapping[] getResultValueMappings() {
		// The result array has one slot per defined entry, including entries marked DELETED, so
		// the caller can apply deletions.
		int i = 0;
	  Enumeration enumeration = definedValueMappings.elements();
    aValueMappings = new ValueMapping[definedValueMappings.size()];
		while (enumeration.hasMoreElements()) {
			ListEntry current = (ListEntry)enumeration.nextElement();
			if (current.getInternalValue() == null) {
				// A null internal value is written as the pair -1 / "-1". fillValueMappings reads
				// -1 back as "no internal value", so both places must keep the same marker.
				aValueMappings[i] = new ValueMapping(current.getID(),
					current.getExternalValue(), new Long(-1), "-1", current.getStatus());
			} else {
				aValueMappings[i] = new ValueMapping(current.getID(),
					current.getExternalValue(), current.getInternalValue().toLong(), current.getInternalValueAsString(), current.getStatus());
			}
			i++;
		}
    return aValueMappings;
  }
   
   /**
    * Asks whether a pending mapping should be added before the dialog closes.
    *
    * @param  e  The Event that contains information about the
    * occurrence of the event. Usually a parent class like Event.
    * You can cast it down to a more specific instance in order
    * to extract more specific event information. Never cast it
    * up to a more broade instance.
    */
	protected void onOKClick(Event e) {
	  if (mappingNotAdded){
		  // Asks whether the typed but not yet added mapping should be kept. Only answer code 6
		  // adds it; any other answer lets the dialog close without it.
		  switch(AppUIManager.showMessageBox(281478508838915L,
						this.getText(), 52)) {
			 case 6 :
			  addToList();
      }
	  }
     super.onOKClick(e);
  }
  
  /**
   * Set the remove button to enabled if is anything selected 
   *
   * @param  sender  The object that created the event.
   * @param  e  The Event that contains information about the
   * occurrence of the event. Usually a parent class like Event.
   * You can cast it down to a more specific instance in order
   * to extract more specific event information. Never cast it
   * up to a more broade instance.
   */
   private void paramItemActivate(Object sender, Event e) {
     updateRemove();
   }

  /**
   * Helper function to control visibility of buttons
   *
   * @param  sender  The object that created the event.
   * @param  e  The Event that contains information about the
   * occurrence of the event. Usually a parent class like Event.
   * You can cast it down to a more specific instance in order
   * to extract more specific event information. Never cast it
   * up to a more broade instance.
   */
   private void valueChanged(Object sender, Event e) {
     OnMappingChanged(e);
     updateAddToList();
   }

  /**
   * Create Dialog to manage value mappings
   *
   * @param attributesAsString  The internal attribute as String
   * @param attribOID  The internal attribute as OID
   * @param extAttrib  The external attribute
   * @param extAttrOID  The external attribute OID
   * @param mappings  Contains the value mappings
   */
	AppValueMappingDialog(String attributesAsString, AppOID attribOID, String extAttrib, AppOID extAttrOID, ValueMapping[] mappings) {
    // eValue is static, so it is cleared before the new controls are built; fillValue then reads
    // the new instance's position from it.
    eValue = null;
    oIntField = null;
    oExtField = null;
    _attributesAsString = attributesAsString;
    _attribOID = attribOID;
    _extAttrOID = extAttrOID;
    _extAttrib = extAttrib;
    pane = new Panel();
    
    _currentValueMappings = mappings;

    attrSel.putValue(381230L);
    this.setText(AppUIManager.getLabelText(381337L));

    valMapSel.putValueIfNotExists(new AppOID(21L));
    valMapSel.putValueIfNotExists(new AppOID(381341L));
    valMapSel.putValueIfNotExists(new AppOID(281484219581157L));

    definedValueMappings = new Vector();
		originalValueMappings = new Hashtable();

    this.setWidth(411);
    pane.setWidth(411);
    oExtField = new AppEditField();
    oExtField.setText(381226L);
    oExtField.setValue(_extAttrib);
    oExtField.setWidth(230);
    oExtField.setLocation(10,10);
    oExtField.setReadonly(true);

    oIntField = new AppEditField();
    oIntField.setText(281478510149724L);
    oIntField.setValue(_attributesAsString);
    oIntField.setWidth(230);
    oIntField.setLocation(265,10);
    oIntField.setReadonly(true);

    gbParameter.setLocation(5, oExtField.getBottom() + 5);
    // anchored left, top and right
    gbParameter.setAnchor(13);
    gbParameter.setWidth(this.getWidth() - 20);
    gbParameter.setText(AppDictionary.getInstance().getLabelText(
    	                                     381337L));
    
    oMappings = new AppListView();
    oMappings.setDock(0);
    oMappings.setLocation(10, 20);
    oMappings.setWidth(gbParameter.getWidth() - 20);
    oMappings.setHeight(145);
    oMappings.addOnItemActivate(new EventHandler(this, "paramItemActivate"));
    oMappings.setAllowColumnReorder(false);
    oMappings.setFullRowSelect(true);
    oMappings.setView(1);
    oMappings.setHeaderStyle(2);
    oMappings.setMultiSelect(false);
    oMappings.setHideSelection(true);
    // The two columns split the list width less 20 pixels. Example: a list 371 wide gives (371 -
    // 20) / 2 = 175 per column.
    int colWith = (oMappings.getWidth() - 20) / 2;
    oMappings.addColumn(AppUIManager.getLabelText(381342L), colWith, 
	                               0);
	  oMappings.addColumn(
      AppUIManager.getLabelText(281478510149723L),
      colWith, 0);

    bAddToList = AppUIManager.createAppButton(1000056L, 
                                  new EventHandler(this, "addToList"));
    bAddToList.setLocation(10,  oMappings.getBottom() + 10);
    bAddToList.setEnabled(false);
    bRemove = AppUIManager.createAppButton(1000037L, 
                                  new EventHandler(this, "removeFromList"));
    bRemove.setLocation(bAddToList.getRight() + 10,  bAddToList.getTop());
    bRemove.setEnabled(false);

    externalValue = new Edit();
    externalValue.setLocation(10, bAddToList.getBottom() + 10);
    externalValue.setEnabled(true);
    externalValue.setWidth(120);
    externalValue.addOnTextChanged(new EventHandler(this, "externalValueChanged"));

    Control valueLabel = AppUIManager.createLabel(4848680962L);
    valueLabel.setLocation(externalValue.getRight() + 10, bAddToList.getBottom() + 15);
    eValue = new Edit();
    eValue.setWidth(this.getWidth() - 220);
    eValue.setLocation(valueLabel.getRight() - 40, externalValue.getTop() + 2);
    // anchored left, top and right
    eValue.setAnchor(13);
    eValue.addOnTextChanged(ehValueChanged);
    // fillValue must run after eValue is created and placed, because the data field copies
    // eValue's location and width.
    fillValue();
    gbParameter.setHeight(externalValue.getBottom() + 20);

    gbParameter.setNewControls(new Control[] {
      oMappings,
      bAddToList,
      bRemove,
      externalValue,
      valueLabel,
      eValue
    });

    pane.setHeight(gbParameter.getBottom() + 60);
    
    this.setNewControls(new Control[] {
      pane
    });

    pane.setNewControls(new Control[] {
      gbParameter
    });
    
    // Without an external attribute OID there is nothing to look up, so the list starts empty.
    // Load failures are shown to the user and do not stop the dialog from opening.
    if (_extAttrOID != null) {
      try {
        fillValueMappings();
      }
      catch (Throwable thr) {
        AppUIManager.showErrorBox(thr);
      }
    }
  }

   /**
    * Remove an event handler.
    * 
    * @param l  The delegate instance for the event handler.
    */
   public void removeOnMappingChanged(EventHandler l) {
     super.removeEventHandler(MAPPING_CHANGED,l);
   }
   
  /**
   * Fill the mapping list from the server or from the given value mappings
   */
  private void fillValueMappings() {
    if (_currentValueMappings == null){
      AppWhere where = new AppWhere(
        381339L, 
        _extAttrOID);
      // Get existing value mappings
      IAppEntitySet set =
        valMapHome.find(valMapSel, where);

      AppOID[] allObjs = set.getIdList();
      for (int i = 0; i < allObjs.length; i++) {
        AppOID valMapOID = allObjs[i];
        IAppEntity valueMappingObj =
          set.open(valMapOID, valMapSel);
        long internalValueID = 0;
        AppOID internalValueOID = valueMappingObj.getSubOID(281484219581157L);
        String internalString = "";
        // longValue runs before the null check below, so a null value throws here rather than
        // reaching the else branch. A stored -1 means "no internal value"; it becomes ID 0 and the
        // display text for a null OID.
        if (internalValueOID.longValue() == -1) {
        	internalValueID = 0;
        	internalString = internalValueToString(null);
        }
        else if (internalValueOID != null) {
          internalValueID = internalValueOID.longValue();
          internalString = internalValueToString(
              new AppOID(internalValueID));
        }
        ListEntry le = new ListEntry(
          valMapOID,
          _extAttrib,
          (String)valueMappingObj.getValue(
            381341L),
          new AppOID(internalValueID), internalString,
          ((Integer)valueMappingObj.getValue(
            29L)).intValue());
        addListEntry(le, false);
        // remember the original data
        originalValueMappings.put(valMapOID, le);
      }
    } else if (_currentValueMappings != null) {
    	// The loop starts at originalValueMappings.size(), not 0. The table is filled only in the
    	// server branch, so on this path it is normally empty and every passed mapping is visited.
    	// Mappings whose status is DELETED are skipped, so they never reappear in the list.
    	for (int i = originalValueMappings.size(); i < _currentValueMappings.length; i++) {
        if (_currentValueMappings[i].getStatus() != DELETED) {
              addListEntry(
                new ListEntry(
                  _currentValueMappings[i].getID(),
                  null, _currentValueMappings[i].getExternalValue(), 
                  new AppOID(_currentValueMappings[i].getInternalValue().longValue()),
                  internalValueToString(new AppOID(_currentValueMappings[i].getInternalValue().longValue()))), _currentValueMappings[i].getStatus() == NEW);
    	}}
    }
  }
  
  /**
   * Remove the selected mapping and put its values back into the edit fields
   * 
   * @param  sender  The object that created the event.
   * @param  e  The event.
   */
  protected void removeFromList(Object sender, Event e) {
    ListItem liToRemove;
    
    try {
      ListItem selectedItems[] = null;
      selectedItems = oMappings.getSelectedItems();
      if (selectedItems != null && selectedItems.length == 1) {
        liToRemove = selectedItems[0];
        oMappings.removeItem(liToRemove);
        // Entries are matched by external value text. With duplicate external values, the first
        // match in the vector is used, which may not be the row that was removed.
        int j = findDefinedElementByName(liToRemove.getText());
        if (j != -1) {
          ListEntry elem = (ListEntry)definedValueMappings.elementAt(j);
          // Entries without an ID were never stored, so they are simply dropped. Stored entries
          // stay in the vector marked DELETED, so getResultValueMappings still reports them for
          // deletion.
          if (elem.getID() == null) {
		    	definedValueMappings.removeElement(elem);
		    } else {
		      elem.setStatus(DELETED);
		      valueMappingChanged = true;
		    }
        }
        if (eValue.getVisible()) {
          ((Control) eValue).setText(liToRemove.getSubItem(INTRNL_COL));
      } else {
          // Sub-item 2 holds the internal OID as a decimal string, or "". The value list is only
          // restored when an OID is present.
          if(liToRemove.getSubItem(INT_ATTR_COL)!="")
            diValueList.setValue(new AppOID(Long.parseLong(liToRemove.getSubItem(INT_ATTR_COL))));

          diValueList.getDelegate().setText(liToRemove.getSubItem(INTRNL_COL));
      }
        externalValue.setText(liToRemove.toString());
        appoid = 0;		
        // Sub-item 1 holds the mapping ID, or "" when there is none. Remembering it in appoid lets
        // a following addToList reuse the ID, so the edit counts as a change of the stored
        // mapping. Note that != compares references, not text.
        if(liToRemove.getSubItem(ID_COL)!="")appoid=Long.parseLong(liToRemove.getSubItem(ID_COL));
        updateRemove();
        updateAddToList();
      }
    }
    catch (Throwable thr) {
      AppUIManager.showErrorBox(thr);
    }
  }
  
  /**
   * Search the mapping table for the given external value
   * 
   * @param value The external value which has to be compared.
   * @return  Position of the list entry or -1 if the entry was not found.
   */
  private int findDefinedElementByName(String value){
	  int i = 0;
	  Enumeration enumeration = definedValueMappings.elements();
	  while (enumeration.hasMoreElements()) {
      ListEntry current = (ListEntry)enumeration.nextElement();
      if (current.toString().equals(value)) {
      	return i;
      }
      i++;
	  }
	  return -1;
  }
  
  /**
   * Update Add button
   */
  private void updateAddToList(){
	  boolean enabled = false;
    if(getInternalValue() != null
    	|| getInternalValueAsString() != null){
    	enabled = true;
    }
    String external = externalValue.getText();
    // mappingNotAdded drives both the Add button and the prompt on OK. It is true only when an
    // internal value and a non-blank external value are both present.
    mappingNotAdded = enabled && (externalValue.getText().trim().length() > 0);
    bAddToList.setEnabled(mappingNotAdded);
  }
  
  /**
   * Remove the value list field, if any, and show the Edit field instead
   */
  private void removeValueList(){
	  if (diValueList != null) {
		  this.remove((Control)diValueList);
		  diValueList = null;
		  eValue.setVisible(true);
	  }
  }
  
  /**
   * Calls update controls
   * 
   * @param  sender  The object that created the event.
   * @param  e  The Event that contains information about the
   * occurrence of the event. Usually a parent class like Event.
   * You can cast it down to a more specific instance in order
   * to extract more specific event information. Never cast it
   * up to a more broade instance.
   */
  protected void externalValueChanged(Object sender, Event e) {
    updateAddToList();
  }

   /**
    * Add an event handler.
    * 
    * @param l  The delegate for the value changed event handler.
    */
   public void addOnMappingChanged(EventHandler l) {
     super.addEventHandler(MAPPING_CHANGED,l);
   }
  

  /**
   * Creates the field for the internal value that fits the internal attribute
   */
  private void fillValue() {
    int datatype;
	  boolean isSearchable = false;
    removeValueList();
    AppAttributeInfo ai = AppObjectModel.getAttributeInfo(_attribOID);
    datatype = ai.getPrimitiveType();
    isSearchable = Utils.equals(ai.getEntityInfo().getSearchAttributeID(),
									ai.getID());
	    // References and booleans, or an attribute that is its entity's search attribute, get a
	    // data field instead of the plain Edit. Booleans and search attributes use the entity-info
	    // form of createDataField.
	    if(datatype == AppPrimitiveTypeEnum.ptReference || datatype == AppPrimitiveTypeEnum.ptBoolean || 
		isSearchable == true){
      if (datatype == AppPrimitiveTypeEnum.ptBoolean || isSearchable == true) {
	        diValueList = (IAppDataField)AppUIManager.createDataField(null, ai, null, null);
	    } else {
        diValueList = (IAppDataField)AppUIManager.createDataField(ai, null);
      }
	    Control label = (diValueList).getLabel();
      // A plain text label is removed, because the field is placed at eValue's position inside the
      // group box and the dialog supplies its own label.
      if(label instanceof Label || label instanceof AppStaticText){
        diValueList.setLabel(null);
		}

		((Control)diValueList).setLocation(eValue.getLocation());
		((Control)diValueList).setWidth(eValue.getWidth());
		// The field starts empty; getInternalValue then returns null, which keeps Add disabled.
		diValueList.setRequired(true);
		diValueList.setValue(null);
	    diValueList.addOnValueChanged(ehValueChanged);

		Control co_list = diValueList.getDelegate();
		// The value-changed event may not fire while typing, so the text-change event of an
		// editable delegate is hooked too. ComboBox style 0 is taken as the editable style.
		if(co_list instanceof Edit){
		    ((Edit)co_list).addOnTextChanged(ehValueChanged);
	    } else if (co_list instanceof ComboBox &&
		         ((ComboBox)co_list).getStyle() == 0){
		    ((ComboBox)co_list).addOnTextChanged(ehValueChanged);
	    }
	    gbParameter.add((Control)diValueList);

		eValue.setVisible(false);
    } else {
		  eValue.setVisible(true);
	  }
  }
  
  /**
   * Return the internal value as String. Works for Comboboxes or Edit-Fields
   *
   * @return  Returns the internal value
   */
  public String getInternalValueAsString() {
	String internal = null;
	if (eValue.getVisible()) {
      internal = eValue.getText();
    } else {
 	  // Converts the selected value of the data field to its display text through the attribute
 	  // info. If the attribute info is null, the result is null.
 	  AppAttributeInfo ai = AppObjectModel.getAttributeInfo(_attribOID);
 	  if(ai != null)
 	    internal = ai.valueToString(AppUIManager.getSession(), 
		                            diValueList.getValue());
 	}
    // Same empty-to-null rule as getInternalValue, so callers only need a null check.
    if (internal != null && internal.equals("")) {    	
      internal = null;
    }
    return internal;
  }
   
   /**
    * Adds the entered mapping to the list
    *
    * @param  sender  The object that created the event.
    * @param  e  The Event that contains information about the
    * occurrence of the event. Usually a parent class like Event.
    * You can cast it down to a more specific instance in order
    * to extract more specific event information. Never cast it
    * up to a more broade instance.
    */
	protected void addToList(Object sender, Event e) {
    addToList();
	}

  /**
   * Adds the entered mapping to the list and clears the input fields
   */
	protected void addToList() {
	  String internalCodeAsString = getInternalValueAsString();
	  if(getInternalValue() != null
      || internalCodeAsString != null){
      Object internalValue = getInternalValue();
      // A value typed in the edit field (a gender's) is read as its attribute reads a text, so
      // that the mapping stores its id.
      if (internalValue instanceof String)
        internalValue = AppObjectModel.getAttributeInfo(_attribOID).toObject(
          AppUIManager.getSession(), internalValue);
      AppOID internalCode = (AppOID)internalValue;
      
      // A nonzero appoid comes from a mapping just removed with removeFromList. Re-adding it keeps
      // its ID; otherwise a new entry without an ID is created.
      if(appoid!=0){
        AppOID id = new AppOID(appoid);
        addListEntry(
          new ListEntry(id, _extAttrib, getExternalValue(), 
                        internalCode, internalCodeAsString), true);
      } else
	      addListEntry(
          new ListEntry(_extAttrib, getExternalValue(), 
                        internalCode, internalCodeAsString), true);

      // Clearing the inputs fires the change handlers. updateAddToList then recomputes
      // mappingNotAdded, so onOKClick does not offer to add the same mapping twice.
      externalValue.setText("");
      if (eValue.getVisible()) {
        eValue.setText("");
      }
      else {
        diValueList.setValue(null);
	  }
      updateRemove();
      updateAddToList();
        }
    }
	
  /**
   * Search the mapping table for the given mapping ID
   * 
   * @param key The ID which has to be compared.
   * @return  Position of the list entry or -1 if the entry was not found.
   */
  private int findDefinedElementById(long key){
	  // The index starts at -1 and is raised before the null-ID skip, so it stays aligned with the
	  // vector positions even when entries are skipped.
	  int i = -1;
	  Enumeration enumeration = definedValueMappings.elements();
	  while (enumeration.hasMoreElements()) {
    	ListEntry current = (ListEntry)enumeration.nextElement();
    	i++;
        if (current.getID() == null) {    		
        	continue;
        }    		
        if (current.getID().longValue() == key) {  
    		return i;
        }    
		}
	  return -1;
  }
  
  /**
   * Return the element of the current Mapping field
   *
   * @return  Returns the internal code
   */
  public Object getInternalValue() {
	Object internalCode = null;
	if (eValue.getVisible()) {
        internalCode = eValue.getText();
	} else {
    internalCode = diValueList.getValue();
	}
    // An empty string is treated like no value, so the text field and the data field both report
    // "nothing entered" as null.
    if (internalCode != null && internalCode.equals("")) {
		  internalCode = null;
    }
	return internalCode;
  }
  
  /**
   * Add one entry to the mapping list
   *
   * @param  le  ListEntry of new entry
   * @param  setNew  Whether the entry is marked as new
   */
  private void addListEntry(ListEntry le, boolean setNew) {
    if (le.getID() == null) {
      definedValueMappings.addElement(le);
	 	if (setNew) { 
	 	  le.setStatus(NEW);
	    }
    }
	else 
	{
        // An existing entry with the same ID is not replaced. Its ID is cleared so only the newest
        // entry carries the server ID. The older entry stays in definedValueMappings with a null
        // ID and keeps its status.
        int i = findDefinedElementById(le.getID().longValue());
        if (i > -1) {
          ((ListEntry)definedValueMappings.elementAt(i)).resetId();
      }
        definedValueMappings.addElement(le);
	 	if (setNew) { 
	 	  le.setStatus(NEW);
	    }
	}
    valueMappingChanged = true;
    
    oMappings.beginUpdate();
    ListItem item = new ListItem(le.getExternalValue());
    // Sub-item 0 is the internal display text, 1 the mapping ID and 2 the internal OID.
    // removeFromList reads these positions back, so the order must be kept.
    item.setSubItem(INTRNL_COL, le.getInternalValueAsString());
    if (le.getID() != null) {
      item.setSubItem(ID_COL, le.getID().toString());
    } else {
      item.setSubItem(ID_COL, "");
    }
    if (le.getInternalValue() != null) {
      item.setSubItem(INT_ATTR_COL, le.getInternalValue().toString());
    } else {
      item.setSubItem(INT_ATTR_COL, "");
    }
    oMappings.addItem(item);
    oMappings.endUpdate();
  }

  /**
   * Return the external value for this field
   *
   * @return  Returns the value
   */
  public String getExternalValue() {
    String ext = externalValue.getText();
    // An empty external value is stored as null rather than "".
    if (ext != null && ext.equals("")) {    	
      ext = null;
    }
    return ext;
  }

  /**
   * Fire appropriate events
   *
   * @param  e  The event, just to pass it on
   */
  protected void OnMappingChanged(Event e) {
    // Any change of the value fields clears mappingIsRemoved before listeners of MAPPING_CHANGED
    // are told.
    mappingIsRemoved = false;
    Delegate handler = super.getEventHandler(MAPPING_CHANGED);
    if (handler != null) {
      ((EventHandler)handler).invoke(this, e);
    }
  }
  
  /**
   * Convert an internal value to its display string
   *
   * @param  id  The internal ID to convert
   */
  protected String internalValueToString(AppOID id) {
    AppAttributeInfo ai = AppObjectModel.getAttributeInfo(_attribOID);
    return ai.valueToString(AppUIManager.getSession(), id);
  }

  /**
   * Enable the remove button if an item is selected
   */
   private void updateRemove() {
    ListItem[] selectedItems = oMappings.getSelectedItems();
    // Enabled whenever something is selected; the list allows only single selection.
    bRemove.setEnabled(selectedItems.length > 0);
   }
   
  /**
   * One row of the mapping table. The ID is null for mappings not yet stored, and the status holds
   * one of NONE, NEW, MODIFIED or DELETED.
   */
  private class ListEntry {
    private AppOID _id;
    private String _externalAttribute;
    private String _externalValue;
    private AppOID _internalCode;
    private String _internalCodeAsString;
    private int _status;
    private int _lockseq;
    
    /**
     * Invalidates the ID
     */
    void resetId() {
      _id = null;
    }
    
    /**
     * Returns the ID
     *
     * @return  Returns the ID
     */
    public AppOID getID() {
      return _id;
    }

    /**
     * To string as often necessary
     *
     * @return  Returns the external value
     */
    public String toString() {
      // Returns the external value; findDefinedElementByName matches on this text.
      return _externalValue;
    }

    /**
     * Constructor to be used if the value mapping is new
     *
     * @param  externalAttribute  The external attribute
     * @param  externalValue      The external value
     * @param  internalCode       The internal value
     * @param  internalCodeAsString  The internal value as String
     */
    public ListEntry(String externalAttribute, String externalValue,
             AppOID internalCode, String internalCodeAsString) {
      this(null, externalAttribute, externalValue, internalCode,
           internalCodeAsString);
      // Entries created through this constructor always start as NEW, because they have no stored
      // ID.
      _status = NEW;
    }

    /**
     * Constructor
     *
     * @param  id                 The ID of the value mapping
     * @param  externalAttribute  The external attribute
     * @param  externalValue      The external value
     * @param  internalCode       The internal value
     * @param  internalCodeAsString  The internal value as String
     */
    public ListEntry(AppOID id, String externalAttribute,
                     String externalValue, AppOID internalCode,
                     String internalCodeAsString) {
        _id = id;
        _externalAttribute = externalAttribute;
        _externalValue = externalValue;
        _internalCode = internalCode;
        _internalCodeAsString = internalCodeAsString;
      _status = NONE;
    }
    
    /**
     * Constructor
     *
     * @param  id                 The ID of the value mapping
     * @param  externalAttribute  The external attribute
     * @param  externalValue      The external value
     * @param  internalCode       The internal value
     * @param  internalCodeAsString  The internal value as String
     * @param  lockSeq  			The lock sequence number
     */
    public ListEntry(AppOID id, String externalAttribute,
                     String externalValue, AppOID internalCode,
                     String internalCodeAsString, int lockSeq) {
        _id = id;
        _externalAttribute = externalAttribute;
        _externalValue = externalValue;
        _internalCode = internalCode;
        _internalCodeAsString = internalCodeAsString;
      _status = NONE;
      _lockseq = lockSeq;
    }
    
    /**
     * Returns the internal value
     *
     * @return  The internal value
     */
    public String getInternalValueAsString() { return _internalCodeAsString; }

     /**
      * Set the status of the value mapping if deleted, changed.
      * 
      * @param stat  The status
      */
    public void setStatus(int stat) { _status = stat; }
    public int getStatus() { return _status; }
    public String getExternalAttribute() { return _externalAttribute; }
    public String getExternalValue() { return _externalValue; }
    public AppOID getInternalValue() { return _internalCode; }
  }
}
