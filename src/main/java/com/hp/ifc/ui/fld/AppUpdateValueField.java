package com.hp.ifc.ui.fld;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.IAppEntityRefField;
import com.hp.ifc.ui.cpl.ald.AppChooseTemplateField;
import com.hp.ifc.wf.AppCodes;
import com.ms.lang.Delegate;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.LayoutEvent;

/**
 * Embeds appropriate field based on types like IAppDataField, Date to display
 * and edit update value.
 */
public class AppUpdateValueField extends Control {
	/**
	 * Data type selecting the embedded field
	 */
	public int iDataType;

	/**
	 * Embedded data field
	 */
	private IAppDataField dataField;

	/**
	 * Shows/holds if this value is required
	 */
	private boolean required = false;

	/**
	 * Shows if label shall be displayed
	 */
	private boolean showLabel = true;

	/**
	 * Common width
	 */
	private int width = 327;

	/**
	 * Assigned but not read by the code here; onCreateControl uses the default item height
	 * directly.
	 */
	private int height = AppUIManager.DEFAULT_ITEM_SIZE.y;

	private EventHandler ehValueChanged = new EventHandler(this, "valueChanged");
	private EventHandler ehTextChanged = new EventHandler(this, "textChanged");
	
	private static final Object EVENT_VALUE_CHANGED = new Object();
	private static final Object EVENT_TEXT_CHANGED = new Object();
	
	/**
	 * Class objects are looked up by name on first use and cached in these fields.
	 */
	private static Class classAppDateTime;
	private static Class classAppDouble;
	private static Class classAppDuration;
	private static Class classAppLongText;
	private static Class classAppTreeField;
	private static Class classAppRadioGroupField;
	private static Class classAppGender;
/**
 * AppUpdateValueField constructor comment.
 */
public AppUpdateValueField(int dataType, AppAttributeInfo info) {
	super();
	this.iDataType = dataType;
	this.setTabStop(false);
	this.setAnchor(13);
	init(info);
}
/**
 * Adds new ValueChanged event handler.
 *
 * @param eh Event handler to add to the event.
 */
public final void addOnValueChanged(EventHandler eh) {
	addEventHandler(EVENT_VALUE_CHANGED, eh);
}
/**
 * Adds new TextChanged event handler.
 *
 * @param eh Event handler to add to the event.
 */
public final void addOnTextChanged(EventHandler eh) {
	addEventHandler(EVENT_TEXT_CHANGED, eh);
}
/**
 * Creates the data field for attributes not covered by a fixed data type.
 */
private IAppDataField createField(AppAttributeInfo info) {
	IAppDataField result = null;

	if (info != null) {
		// A tree attribute is edited as a single selection.
		if (info.getUIClass().equals(
			classAppTreeField != null ? classAppTreeField
			: (classAppTreeField = classForName("com.hp.ifc.ui.fld.AppTreeField")))) {

			result =
				(IAppDataField) AppUIManager.createDataField(info,null);
			if (result instanceof AppTreeField) {
				((AppTreeField) result).setMultiSelect(false);
			}
		} else
			if (info.getUIClass().equals(
				classAppRadioGroupField != null ? classAppRadioGroupField
				: (classAppRadioGroupField = classForName("com.hp.ifc.ui.fld.AppRadioGroupField")))) {
			// A radio group attribute is edited through a combo box bound to the same target
			// entity.
			result = new AppComboBoxField();
			result.setDataType(info);
			((IAppEntityRefField) result).setEntityInfo(
				info.getEntityToInfo());
		} else
			if ((AppCodes.isOrderedCode(info))) {
				result =
				(IAppDataField) AppUIManager.createDataField(info,null);
		} else
			if (info.getID().longValue() == 25L) {
			AppChooseTemplateField chooseTemplateField;
				chooseTemplateField = new AppChooseTemplateField();
			chooseTemplateField.setDataType(info);
			chooseTemplateField.setEntityInfo(
				info.getEntityInfo());
				chooseTemplateField.setFilledTemplateRequired(false);
				result = chooseTemplateField;
		} else
			if (info.getTypeClass() != null
				&& info.getTypeClass().equals(
					classAppGender != null ? classAppGender
				: (classAppGender = classForName("com.hp.ifc.types.AppGender")))) {
			result = new AppGenderField();
			result.setDisplayFormat(12001);
		} else {
			// create UI object for data type
			result =
			(IAppDataField) AppUIManager.createDataField(info,null);
		}
	}

	return result;
}
/**
 * Raises the ValueChanged event to inform the
 * listeners that the value has changed.
 *
 */
protected void onValueChanged(Event e) {
	Delegate eh = super.getEventHandler(EVENT_VALUE_CHANGED);
	if (eh != null) {
		((EventHandler) eh).invoke(this, e);
	}
}
/**
 * Returns the embedded data field.
 * @return com.hp.ifc.ui.IAppDataField
 */
public IAppDataField getDataField() {
	return dataField;
}
/**
 * Gets the required.
 *
 */
public boolean getRequired() {
	return required;
}
/**
 * Returns setting whether label shall be displayed or not.
 *
 */
public boolean getShowLabel() {
	return showLabel;
}
/**
 * Returns value of datafield
 */
public Object getValue() {

	return this.dataField != null
		? this.dataField.getValue()
		:
		null;
}
protected void init(AppAttributeInfo info) {
	// Data type codes 0 to 10 pick a fixed field; any other code, including 4, 5 and 9, builds a
	// field from the attribute info, which may be null.
	switch (iDataType) {
		case 0 :
			dataField = new AppNumberField();
			break;

		case 1 :
			dataField = new AppDateTimeField();
			dataField.setDataType(
				AppDataTypes.get(classAppDateTime != null ? classAppDateTime : (classAppDateTime = classForName("com.hp.ifc.types.AppDateTime"))));
			break;

		case 2 :
			dataField = new AppEditField();
			dataField.setDataType(
				AppDataTypes.get(classAppLongText != null ? classAppLongText : (classAppLongText = classForName("com.hp.ifc.types.AppLongText"))));
			break;

		case 3 :
			dataField = new AppBooleanField();
			dataField.setDisplayFormat(1001);
			break;

		case 6 :
			dataField = new AppDurationField();
			dataField.setDataType(
				AppDataTypes.get(classAppDuration != null ? classAppDuration : (classAppDuration = classForName("com.hp.ifc.types.AppDuration"))));
			break;

		case 7 :
			dataField = new AppDeltaDateTimeField();
			break;

		case 8 :
			AppEditField num = new AppEditField();
			num.setDataType(
				AppDataTypes.get(classAppDouble != null ? classAppDouble : (classAppDouble = classForName("com.hp.ifc.types.AppDouble"))));
			dataField = num;
			break;

		case 10 :
			dataField = new AppEditField();
			dataField.setDataType(
				AppDataTypes.get(classAppLongText != null ? classAppLongText : (classAppLongText = classForName("com.hp.ifc.types.AppLongText"))));
			break;

		default :
			dataField = createField(info);
	}

	if (dataField != null) {
		dataField.addOnValueChanged(this.ehValueChanged);
		if (dataField instanceof AppDurationField) {
			AppDurationField durationField = (AppDurationField) dataField;
			// A duration field reports text changes only when it is disabled.
			if (!durationField.getEnabled()) {
				durationField.addOnTextChanged(this.ehTextChanged);
			}
		}
		if (dataField.getDelegate() instanceof Edit) {
			((Edit) dataField.getDelegate()).addOnTextChanged(this.ehTextChanged);
		}
	}
}
protected void onCreateControl() {
	setSize(width, AppUIManager.DEFAULT_ITEM_SIZE.y); 
	if (dataField != null) {
		dataField.setEnabled(getEnabled());
		dataField.setRequired(required);
	}
	if (!showLabel && dataField != null) {
		setLabel(null);
	}
	// Added only when the native control is created; until then the data field is not a child.
	if (dataField != null) {
		this.add((Control) dataField);
	}
	super.onCreateControl();
}
/**
 * Removes onValueChanged handler.
 *
 * @param eh the event handler to remove from the event.
 */
public final void removeOnValueChanged(EventHandler eh) {
	removeEventHandler(EVENT_VALUE_CHANGED, eh);
}
/**
 * Removes onTextChanged handler.
 *
 * @param eh the event handler to remove from the event.
 */
public final void removeOnTextChanged(EventHandler eh) {
	removeEventHandler(EVENT_TEXT_CHANGED, eh);
}
public final void select(int selStart, int selEnd) {
	if (dataField.getDelegate() instanceof Edit) {
		(
			(
				Edit) dataField
					.getDelegate())
					.select(selStart, selEnd);
	}
}
public final void select(String searchText) {
	if (dataField.getDelegate() instanceof Edit) {
		Edit e = (Edit) dataField.getDelegate();
		// If the text is not found the start is -1, and the length is that of the search text, not
		// an end index.
		e.select(e.getText().indexOf(searchText), searchText.length());
	}
}
/**
 * Returns the delegate of the data field.
 * @return java.lang.Object
 */
public Object getDelegate() {
	return dataField.getDelegate();
}
/**
 * Sets the label of the data field.
 *
 */
public void setLabel(Control label) {
	dataField.setLabel(label);
}
/**
 * Layout the delegate control as required
 * @param le LayoutEvent
 */
protected void onLayout(LayoutEvent le)
{
	if (getControlCount()>0)
	{
		int controlWidth = getWidth();
		((Control)dataField).setWidth( controlWidth);
	}
}
/**
 * Sets the label text when the data field is an AppEditField.
 * @param value java.lang.String
 */
public void setLabelText(String value) {
	if (dataField instanceof AppEditField) {
		((AppStaticText) ((AppEditField) dataField).getLabel()).setText(
			value);
	}
}
/**
 * Sets field width.
 * @param width The width to set
 */
public void setFieldWidth(int width) {
	this.width = width;
}
/**
 * Sets enabled state.
 *
 */
public final void setEnabled(boolean enabled) {
	super.setEnabled(enabled);
	if (dataField != null) {
		dataField.setEnabled(enabled);
		if (dataField.getDelegate() instanceof Edit) { // replace onTextChanged handlers
			Edit e = (Edit) dataField.getDelegate();
			// Removed before it is added, so the handler stays registered once however often
			// this is called.
			e.removeOnTextChanged(this.ehTextChanged);
			e.addOnTextChanged(this.ehTextChanged);
		}
	}
}
/**
 * Sets required field
 *
 */
public final void setRequired(boolean required) {
	if (this.required != required) {
		this.required = required;
		if (dataField != null) {
			dataField.setRequired(required);
		}
	}
}
/**
 * Decides should label be displayed
 *
 * @param showLabel Boolean
 */
public void setShowLabel(boolean showLabel) {
	if (this.showLabel != showLabel) {
		this.showLabel = showLabel;
		// The label choice is applied in onCreateControl, so the handle is recreated to take
		// effect.
		this.recreateHandle();
	}
}
/**
 * Sets the data value.
 *
 */
public void setValue(Object value) {
		dataField.setValue(value);
}
protected void onTextChanged(Event e) {
	Delegate eh = super.getEventHandler(EVENT_TEXT_CHANGED);
	if (eh != null) {
		((EventHandler) eh).invoke(this, e);
	}
}
private void textChanged(Object o, Event e) {
	onTextChanged(e);
}
private void valueChanged(Object o, Event e) {
	onValueChanged(e);
}
private static Class classForName(String className) {
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		// A missing field class is turned into an error, since these class names are fixed in this
		// file.
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}
