/*
 * Dialog for editing an entity's computed custom fields: the combo box lists them, and choosing
 * one opens its record through the data binder so the bound fields show its base, display format,
 * operator, value and activation. Before switching, checkChanged offers to save pending edits, and
 * OK saves unconditionally. saveChanges writes the bound entity, renames the label if the name
 * field differs, and audits how the formatted value moved from the string captured at selection
 * time. Date and duration attributes use a duration field in place of the number field; both are
 * bound to the same attribute ID at the same position.
 */
package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataBinder;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.ui.fld.AppDurationField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.ui.fld.AppNumberField;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppAudit;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;

import java.util.Vector;

public class AppCalculatedFieldsDialog extends AppDialog {

	/**
	 * Combo box of the computed attributes; each list item carries its AppAttributeInfo as value.
	 */
	private final AppComboBoxField fItems = new AppComboBoxField();
	
	/**
	 * Shared by every data field of the dialog; its entity is the record of the selected
	 * attribute, or null when none is loaded.
	 */
	private final AppDataBinder binder = new AppDataBinder();
	
	private final AppEditField fName;
	private final IAppDataField fBasedOn;
	private final IAppDataField fOperator;
	private final AppNumberField fValue;
	private final AppDurationField fValueDuration;
	private final IAppDataField fActivate;
	private final IAppDataField fDisplayformat;

	private AppEntityInfo entityInfo;
	
	/**
	 * Attribute picked in the combo box; while it is null, checkChanged and saveChanges do
	 * nothing.
	 */
	private AppAttributeInfo currentAttribute;
	
	/**
	 * Formatted value taken when the attribute was loaded, compared in saveChanges to decide
	 * whether and how to audit.
	 */
	private String valueString = null;
	
    public static final String REVISION = "$Revision: 2 $";
    
    private static Class durationClass;

	/**
	 * Saves before the base class closes the dialog; saveChanges shows failures in an error box
	 * instead of throwing, so closing goes ahead either way.
	 */
	protected void onOKClick(Event evt) {
		// try to commit current changes into DB
		saveChanges();
		super.onOKClick(evt);
	}
	
	/**
	 * Constructor.
	 * @param entityInfo entity whose calculated fields are edited
	 */
	public AppCalculatedFieldsDialog(AppEntityInfo entityInfo) {
		this.setSize(370,260);	    
		setIcon("Calc");
	    setResizable(true);
	    setHelpContextID(54);
		setHelpButton(true);
	    this.entityInfo = entityInfo;
	    setText(entityInfo.getText() + " - " 
	    		+ AppUIManager.getCaptionText(281484053250782L, false));
		
		fItems.setText(AppUIManager.getLabelText(2464153907L) + ":");
		fItems.setLocation(10, 10);
		fItems.setWidth(345);
		fItems.setRequired(true);
		fItems.getComboBox().addOnSelectedIndexChanged(new EventHandler(this, "attributesSelectedIndexChanged"));
		this.setWhatsThisHelpID(fItems, 281478271401987L);
		
		fName = new AppEditField();
		fName.setText(AppUIManager.getLabelText(20L));
		// Each field sits 5 pixels below the previous one and takes the combo box width, so moving
		// or resizing fItems shifts the whole column.
		fName.setLocation(fItems.getLeft(), fItems.getBottom() + 5);
		fName.setWidth(fItems.getWidth());
		
		Control control;
		// Each data field is created against binder with an attribute ID that the selection built
		// in attributesSelectedIndexChanged also requests.
		control = AppUIManager.createDataField(281484035489799L, binder);
		fBasedOn = (IAppDataField) control;
		control.setLocation(fName.getLeft(), fName.getBottom() + 5);
		control.setWidth(fItems.getWidth());

		control = AppUIManager.createDataField(352039L, binder);
		fDisplayformat = (IAppDataField) control;
		control.setLocation(fName.getLeft(), ((Control) fBasedOn).getBottom() + 5);
		control.setWidth(fItems.getWidth());
		
		control = AppUIManager.createDataField(281484041126182L, binder);
		fOperator = (IAppDataField) control;
		control.setLocation(fName.getLeft(), ((Control) fDisplayformat).getBottom() + 5);
		control.setWidth(fItems.getWidth());
		
		fValue = (AppNumberField) AppUIManager.createDataField(281484041126184L, binder);
		fValue.setText(474546207L);
		fValue.setLocation(fName.getLeft(), ((Control) fOperator).getBottom() + 5);
		fValue.setWidth(fItems.getWidth());		
		
		fValueDuration = new AppDurationField();
		// Shares fValue's position; attributesSelectedIndexChanged makes exactly one of the two
		// visible.
		fValueDuration.setLocation(fName.getLeft(), ((Control) fOperator).getBottom() + 5);
		fValueDuration.setWidth(fItems.getWidth());		
		fValueDuration.setDataType(AppDataTypes.get(durationClass != null ? durationClass : (durationClass = loadClass("com.hp.ifc.types.AppDuration"))));
		// Bound to the same attribute ID as fValue, so both edit one stored value and saveChanges
		// reads whichever suits the attribute type.
		binder.addBinding(new AppOID(281484041126184L), fValueDuration);
		fValueDuration.setDataType(AppDataTypes.get(durationClass != null ? durationClass : (durationClass = loadClass("com.hp.ifc.types.AppDuration"))));
		fValueDuration.setText(474546207L);
		
		control = AppUIManager.createDataField(1080295428L, binder);
		fActivate = (IAppDataField) control;
		control.setLocation(fName.getLeft(), fValue.getBottom() + 15);		

		setNewControls(new Control[] {fItems, fName, (Control) fBasedOn, (Control) fDisplayformat, (Control) fOperator, fValue, fValueDuration, control});

		// init runs last because it selects the first list item, which fires the selection handler
		// that needs every field created.
		init();
	}


	/**
	 * Checks whether the current item was changed and asks user whether the changes should be saved.
	 */
	private void checkChanged() {
		// The attribute counts as changed when the bound entity reports changes or the name field
		// no longer matches the attribute's text; only then is the message box shown, and saving
		// follows only for result 6.
		if (currentAttribute != null) {
		
			boolean doSave = binder.getEntity().isChanged();
			
			if (!doSave) {
				String name = (String) fName.getValue();
				doSave = !(currentAttribute.getText().equals(name));
			}

			if (doSave) {
				int result = AppUIManager.showMessageBox(158581L, 
						getText(), 52);
				if (result == 6) saveChanges(); 
			}
		}
	}
	
	/**
	 * Saves current changes to DB.
	 */
	private void saveChanges() {
		// With nothing selected there is nothing to save or audit.
		if (currentAttribute == null) return;
		// These static audit values are set only for the length of the save and reset in finally,
		// so they do not outlive this call.
		AppAudit.PROPERTYSHEET_CONTEXT = entityInfo.getText() + " " +  
			AppUIManager.getCaptionText(281484053250782L, false);
		AppAudit.FIELD.put(new AppOID(281478465519712L), AppUIManager.getLabelText(20L));
		AppAudit.setting = AppAudit.CalculatedFieldSetting;
		try {
			// change Cursor to busy mode
			Cursor.WAIT.setCurrent();
 
			// Save changes to the database
			if (binder.getEntity().isChanged()) {
				binder.getEntity().saveEdit();
			}
		
			// save attribute name if changed
			String attrName = (String) fName.getValue();
			// A new name is stored on the attribute's label record, opened by its label ID with
			// only the text attribute selected.
			if (!(currentAttribute.getText().equals(attrName))) {
				AppAttributeSelection sel = new AppAttributeSelection();
				sel.putValue(281478465519712L);
				IAppEntity attrLink = AppUIManager.getEntityHome(new AppOID(205L)).
									  open(currentAttribute.getLabelID(), sel);
				attrLink.beginEdit();
				attrLink.setValue(281478465519712L, attrName);
				attrLink.saveEdit();
			}

			// Picks the same field attributesSelectedIndexChanged made visible: the number field
			// unless the attribute is a date or of the duration type.
			IAppDataField field = (currentAttribute.getPrimitiveType() != AppPrimitiveTypeEnum.ptDate) && !(currentAttribute.getTypeClass().equals(durationClass != null ? durationClass : (durationClass = loadClass("com.hp.ifc.types.AppDuration")))) ? fValue : fValueDuration;
			String newValueString = field.getDataType().format(AppUIManager.getSession(), field.getValue());
			String param = "Field '" + field.getText() + "' of " + AppAudit.PROPERTYSHEET_CONTEXT + " '" +
					currentAttribute + "'";

			boolean audit = false;
			// Three cases write an audit line: empty to non-empty gives "set to", non-empty to
			// empty gives "cleared from", and two non-empty strings give "changed from ... to";
			// valueString "5" with an empty new string ends the text in "cleared from '5'.".
			if ((valueString == null || valueString.length() == 0) && 
					(newValueString != null && newValueString.length() > 0)) {
				audit = true;
				param = param + " set to '" + newValueString + "'.";
			}
			else if (valueString != null && valueString.length() > 0) {
				if (newValueString == null || newValueString.length() == 0) {
					audit = true;
					param = param + " cleared from '" + valueString + "'.";
				}
				else if (!valueString.equals(newValueString)) {
					// This branch audits only when the old and new strings differ.
					audit = true;
					param = param + " changed from '" + valueString + "'" + " to '" + 
						newValueString + "'.";
				}
			}
			if (audit) {
				AppAudit.audit(AppUIManager.getSession(), entityInfo.getID(), AppAudit.EMPTYID, 
						633318752190542L, param);
			}
		} catch (Throwable throwable) {
			// Any failure, including one from saveEdit, is shown to the user and not rethrown; the
			// finally block still resets the cursor and the audit statics.
			AppUIManager.showErrorBox(throwable);
		} finally {
			// Change Cursor back to default mode
			Cursor.DEFAULT.setCurrent();
			AppAudit.PROPERTYSHEET_CONTEXT = null;
			AppAudit.FIELD.remove(new AppOID(281478465519712L));
			AppAudit.setting = null;
		}
	}


	private static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}	
	
	
	/**
	 * Initializing dialog to its initial values.
	 */
	public void init() {
		// Unbinds any previous record before the list is rebuilt, so the fields stop showing the
		// old attribute.
		binder.setEntity(null, false);
		
		int i = 0;
		Vector listItems = new Vector();

		AppComboBoxField.ListItem listItem;
		AppAttributeInfo[] attributes;

		// Add calculated attributes to the list
		if (this.getEnabled()) {
			// Reached only when the dialog is enabled; a disabled dialog gets an empty list, so
			// nothing can be selected. Only computed attributes are listed.
			attributes = entityInfo.getCustomFieldAttributes();
			for (i = 0; i < attributes.length; i++) {
				if (attributes[i].isComputed()) {
					String datatype = "";
					// A reference with a target entity: code entities get a fixed label, others the
					// target entity's name. A text shows its maximum length.
					if (attributes[i].getPrimitiveType() == AppPrimitiveTypeEnum.ptReference && 
							attributes[i].getEntityToInfo() != null && 
							attributes[i].getEntityToInfo().isCode()) {
						datatype = AppUIManager.getLabelText(213L);
					} else if (attributes[i].getPrimitiveType() == AppPrimitiveTypeEnum.ptReference && 
							attributes[i].getEntityToInfo() != null) {
						datatype = attributes[i].getEntityToInfo().getText();
					} else if (attributes[i].getPrimitiveType() == AppPrimitiveTypeEnum.ptNumber) {
						datatype = AppUIManager.getLabelText(1110L);
					} else if (attributes[i].getPrimitiveType() == AppPrimitiveTypeEnum.ptText) {				
						datatype = AppUIManager.getLabelText(11140L) + " " + 
							attributes[i].getMaxLength();
					} else if (attributes[i].getPrimitiveType() == AppPrimitiveTypeEnum.ptDate) {				
						datatype = AppUIManager.getLabelText(281478702039041L);
					} else {
						datatype = attributes[i].getAttributeTypeName();
					}
					// Each entry reads as the attribute name followed by its type in parentheses;
					// a text attribute of maximum length 40 shows the text label then 40.
					listItem = new AppComboBoxField.ListItem(attributes[i].toString() + " (" + datatype + ")",
							attributes[i]);
					listItems.addElement(listItem);
				}
			}
		}
		AppComboBoxField.ListItem[] items = new AppComboBoxField.ListItem[listItems.size()];
		listItems.copyInto(items);
		fItems.setListItems(items);

		
		// Clear input fields
		fName.setValue(null);
		// Name and activation stay read-only until a selection loads a record.
		fName.setReadonly(true);

		fActivate.setValue(null);
		fActivate.setReadonly(true);

		fDisplayformat.setValue(null);

		// Select first item in list
		fItems.selectFirstItem();
	}



	/**
	 * Runs when the combo box selection changes: offers to save the previous attribute, then opens
	 * the new one's record for editing and binds it.
	 */
	private void attributesSelectedIndexChanged(Object sender, Event e) {

		// check if current item was not changed and ask to save changes
		checkChanged();
		
		AppComboBoxField.ListItem selected = (AppComboBoxField.ListItem) fItems.getSelectedItem();
		
		// An empty list or a non-attribute item leaves the previous binding and currentAttribute
		// in place.
		if (selected == null || !(selected.getValue() instanceof AppAttributeInfo)) {
			return;
		}
		
		currentAttribute = (AppAttributeInfo) selected.getValue();
		AppAttributeSelection sel;
		// load new attribute
		sel = new AppAttributeSelection(7, 1);
		AppAttributeSelection related = new AppAttributeSelection(4, 1);
		related.putValue(281478465519712L);
		related.putValue(21L);
		sel.putValue(236781571L, related);
		sel.putValue(1080295428L);
		sel.putValue(281484035489799L, new AppAttributeSelection(1042L));
		sel.putValue(281484041126182L, new AppAttributeSelection(281478465519712L));
		sel.putValue(281484041126184L);
		AppAttributeSelection df = new AppAttributeSelection(4, 1);
		df.putValue(351478L);
		df.putValue(370409487L);
		sel.putValue(352039L, df);
		IAppEntity entity = AppUIManager.getSession().getEntityHome(new AppOID(104L))
			.open(currentAttribute.getID(), sel);
		// The edit is opened before binding so field changes go into it, and saveChanges later
		// commits them with saveEdit.
		entity.beginEdit();
		AppOID oid = entity.getSubOID(236781571L);
		// The name comes from the dictionary label of the linked label record, not from a bound
		// field, which is why saveChanges compares and saves it separately.
		fName.setValue(AppUIManager.getSession().getDictionary().getLabelText(oid));
		// bind entity with fields
		binder.setEntity(entity, false);

		binder.setFieldsReadonly(false);
		fName.setReadonly(false);

		fDisplayformat.setRequired(true);
		
		if ((currentAttribute.getPrimitiveType() != AppPrimitiveTypeEnum.ptDate) && !(currentAttribute.getTypeClass().equals(durationClass != null ? durationClass : (durationClass = loadClass("com.hp.ifc.types.AppDuration"))))) {
			fValue.setVisible(true);
			fValueDuration.setVisible(false);
			// The starting formatted value is captured after binding, so saveChanges can tell set,
			// cleared and changed apart.
			valueString = fValue.getDataType().format(AppUIManager.getSession(), fValue.getValue());
		} else {
			fValue.setVisible(false);
			fValueDuration.setVisible(true);
			valueString = fValueDuration.getDataType().format(AppUIManager.getSession(), fValueDuration.getValue());
		}
	}
	
}
