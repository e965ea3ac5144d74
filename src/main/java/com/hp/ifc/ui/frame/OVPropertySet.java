/*
 * Keeps named data fields and helper values for a property sheet, and listens to every registered
 * field so that any user change enables the sheet's Apply button. After an apply, the sheet calls
 * setChanged(false) to reset the changed flag of every field.
 */
package com.hp.ifc.ui.frame;

import com.hp.ifc.ui.IOVDataField;
import com.hp.ifc.ui.IOVDataFieldListener;
import com.hp.ifc.util.AppHashTable;
import com.hp.ifc.util.AppUtilities;

import java.util.Enumeration;

public class OVPropertySet implements IOVDataFieldListener  {

    private final AppHashTable datafields = new AppHashTable();
    private final AppHashTable helpers = new AppHashTable();
    private final OVPropertySheet sheet;
    public static final String REVISION = "$Revision: $";
    
    public OVPropertySet(OVPropertySheet par_sheet)
    {
        sheet = par_sheet;
    }
    
    /**
     * Registering clears the field's changed flag and subscribes this set, so later edits reach
     * valueChanged.
     */
    public void setProperty(String name, IOVDataField field)
    {
    	datafields.put(name, field);
        field.setChanged(false);
    	field.addListener(this);
    }
	
	
	/**
	 * Apply is enabled only when helpers.contains(name) holds and AppUtilities.equals finds the
	 * old and new values different; the value is stored in every case.
	 */
	public void setHelperProperty(String name, Object value) {
		if (helpers.contains(name)) {
			if (!AppUtilities.equals(helpers.get(name), value)) {
        		propertyChanged();
        	}
        }
		
		helpers.put(name, value);
    }
	
	
	public Object getHelperValue(String name) {
		return helpers.get(name);
	}

	
    public Object getValue(String name)
    {
		return getValue(name, null);
    }
	
    /**
     * Both a missing field and a field holding null give defaultValue.
     */
    public Object getValue(String name, Object defaultValue)
    {
        Object result = null;
        IOVDataField field = ((IOVDataField) datafields.get(name));
        
        if (field != null) {
        	result = field.getValue();
        }
        
		if (result == null) {
			result = defaultValue;
		}
        
        return result;
    }
    
    public IOVDataField getField(String name)
    {
        return ((IOVDataField) datafields.get(name));
    }
    
    /**
     * Which field changed and its new value are ignored; any change just enables Apply.
     */
    public void valueChanged(IOVDataField field, Object newValue)
    {
        propertyChanged();
    }
    
    public void propertyChanged()
    {
        sheet.setApplyEnabled(true);
    }
    
    public void setChanged(boolean flg)
    {
        Enumeration enumeration = datafields.elements();
        
        while(enumeration.hasMoreElements())
        {
            IOVDataField field = (IOVDataField) enumeration.nextElement();
    		field.setChanged(flg);
        }
    }
}
