/*
 * A boolean data field shown as a check box (formats 1003 and 1004) or as a drop-down of True and
 * False items, with an empty item added when the value is not required. onFormat converts the
 * value and pushes it into the visible control while validation is switched off. User changes
 * reach valueChanged, which marks the field changed and validates, and onValidate reads the check
 * state or selected item back into the value. setDisplayFormat swaps the visible control and
 * rebuilds the items so their text follows the new format.
 */
package com.hp.ifc.ui.fld;

import com.hp.ifc.rep.AppDisplayFormatEnums;
import com.hp.ifc.types.AppBoolean;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppBooleanField;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.WFCInvalidEnumException;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.CreateParams;

public class AppBooleanField extends AppAbstractDataField implements IAppBooleanField {

	private final CheckBox	checkbox;
	protected final ComboBox	combo = new ComboBox();
	protected BooleanItem	biTrue;
	protected BooleanItem	biFalse;

//**************************************************************************************
public final static String REVISION = "$Revision: 23 $";
//**************************************************************************************

public boolean	getValueAsBoolean() {
	Object	obValue = getValue();

	// A null or non-Boolean value reads as false.
	return (obValue instanceof Boolean) ? ((Boolean)obValue).booleanValue() : false;
}
protected void		onValidate(CancelEvent e) throws Exception {
	Boolean		value = null;

	if (checkbox.getVisible()) {
		// Check state 0 gives false and 1 gives true; the indeterminate state leaves the value
		// null.
		switch (checkbox.getCheckState()) {
			case 0 :
				value = Boolean.FALSE;
				break;

				case 1 :
					value = Boolean.TRUE;
					break;

				default: break;
		}
	} else {
		Object item = combo.getSelectedItem();

		if (item instanceof BooleanItem)
			value = ((BooleanItem)item).getValue();

	}
	setValue(value);
}

protected void		onFormat(Event e) {
	Boolean	bool = null;

	try {
		// If conversion fails, bool stays null and the control shows empty.
		bool = (Boolean)getDataType().toObject(AppUIManager.getSession(), getValue());
	} catch (Exception ex) {
	}
	try {
		// Validation is off so that setting the control does not trigger valueChanged and write
		// back; finally restores it even if setting the control throws.
		setValidation(false);
		if (getDisplayFormat() != 1004 && getDisplayFormat() != 1003 ) {
			if( bool == null ){
				combo.setSelectedIndex(-1);
			}else{
				// Matching relies on BooleanItem.equals comparing its wrapped Boolean with the
				// given object.
				combo.setSelectedItem( bool );
			}
		} else {
			int		checkstate = 0;

			// A null value shows as indeterminate only when the field is not required; a required
			// null shows unchecked.
			if (bool == null) {
				if (!getRequired())
					checkstate = 2;
			} else if (bool.booleanValue())
				checkstate = 1;
			checkbox.setCheckState(checkstate);
		}
	} finally {
		setValidation(true);
	}
}
protected void		valueChanged(Object sender, Event e) {
	if (getValidation()) {
		setChanged(true);
		validate();
	}
}
public final void	setDisplayFormat(int format) {
	if (AppDisplayFormatEnums.Boolean.valid(format)) {
		if (getDisplayFormat() != format) {
			super.setDisplayFormat(format);

			// Format 1003 uses check box appearance 1 with its own label; format 1004 uses
			// appearance 0 and no separate label.
			boolean single = format == 1004 || format == 1003;

			checkbox.setVisible(single);
			combo.setVisible(!single);
			setDelegate(checkbox);
			if (single)
			{
				if( format == 1003 ){
					checkbox.setAppearance(1);
				    setLabel(new AppStaticText());
				} else {
					checkbox.setAppearance(0);
				    setLabel(null);
				}
			}
			else
			{
				setLabel(new AppStaticText());
				setDelegate(combo);
			    Object[] items = combo.getItems();
			    if (items != null)
			    {
					// !!! Hard type link
					AppDataTypes.get(AppBoolean.class);
					combo.beginUpdate();
					for (int i = 0; i < items.length; i++)
					{
						if (items[i] instanceof BooleanItem)
						{
							BooleanItem item = (BooleanItem)items[i];
							// !!! Hard type link
							BooleanItem newItem = new BooleanItem(item.getValue());
							if (newItem != null)
								combo.setItem( i, newItem);
						}
					}
				    combo.endUpdate();
			    }
			}
		}
	} else
		throw new WFCInvalidEnumException("format", format, AppDisplayFormatEnums.Boolean.class);
}
public void			setReadonly(boolean readonly) {
	super.setReadonly(readonly);
	checkbox.setEnabled(!readonly);
	combo.setEnabled(!readonly);
}
public void			setRequired(boolean value) {
	if (getRequired() != value) {
		super.setRequired(value);
		// The check box allows a third state only when a value is not required.
		checkbox.setThreeState(!value);
		if (value) {
			combo.removeItem("");
		} else {
			combo.addItem("");
		}
	}
}

public AppBooleanField() {
	EventHandler	h = new EventHandler(this, "valueChanged");

	checkbox = new CheckBox();

	checkbox.setDock(5);
	checkbox.addOnCheckStateChanged(h);
	setDelegate(checkbox);

	combo.setStyle(2);
	combo.setVisible(false);
	combo.addOnSelectedIndexChanged(h);

	// !!! Hard type link
	setDataType(AppDataTypes.get(AppBoolean.class));

	// Because required is set first, the item list below gets no empty entry and starts as True
	// then False.
	setRequired(true);

	BooleanItem bi;
	combo.beginUpdate();
	combo.removeAll();
	if (!getRequired())
		combo.addItem("");
	bi = new BooleanItem( Boolean.TRUE);
	combo.addItem(bi );
	biTrue = bi;
	bi = new BooleanItem( Boolean.FALSE);
	combo.addItem(bi );
	biFalse = bi;
    combo.endUpdate();

	checkbox.setLeft(4);
}
public void setText (String val, boolean update_caption) {
	// For format 1004 the height fits the caption wrapped to the width minus 20 pixels.
	if (val != null && getDisplayFormat() == 1004)
		setHeight (AppUIManager.getTextSize(val, this.getFont(), getWidth() - 20).y);

	checkbox.setText(val);

	int format = getDisplayFormat();
	// Format 1003 gets a fixed height of 22 and skips the base caption update.
	if( format == 1003  ){
		setHeight(22);
	}
	else
	{
		super.setText(val, update_caption);
	}
}

protected final class BooleanItem {
	private final Boolean 			value;
	private String					text;

	public Boolean getValue()
	{
		return value;
	}

	public String toString()
	{
		return (text);
	}

	BooleanItem ( Boolean value )
	{
		this.value = value;
		// !!! Hard type link
		text = AppDataTypes.get(AppBoolean.class).format(AppUIManager.getSession(), value, getDisplayFormat());
	}

	public int hashCode ()
	{
		return (value.hashCode());
	}

	public boolean equals(Object obj)
	{
		// Compares the wrapped value with obj directly, so an item equals a matching Boolean
		// rather than another item.
		return (value.equals(obj));
	}

	protected void setText(String text) {
		this.text = text;
	}
}

private static class CheckBox extends com.ms.wfc.ui.CheckBox {
	
	CheckBox() {}

	protected CreateParams getCreateParams() {
		CreateParams cp = super.getCreateParams();

		// Adds an extra window style bit when the native check box is created.
		cp.style |= 0x2000;
		return cp;
	}
}

public static class ClassInfo extends Control.ClassInfo {}
} /* End of AppBooleanField */
