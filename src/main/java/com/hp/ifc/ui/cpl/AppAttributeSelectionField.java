/*
 * Provides a multiline chooser field whose value is a selection of attribute paths. onFormat
 * accepts either an AppAttributeSelection or an AppOID[][]: it rebuilds selectedFields from the
 * value and shows its text in the edit box. onChoose opens an AppFieldsCustomizer seeded with
 * selectedFields and with either the fields set through setAvailableFields or the fields computed
 * for the session's role. When the dialog returns 1, the result is stored as an
 * AppAttributeSelection and a value change is raised.
 */
package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppFieldsCustomizer;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppChooser;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.fld.AppChooserField;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Edit;

public class AppAttributeSelectionField extends AppChooserField {

	/**
	 * @see com.hp.ifc.ui.fld.AppChooserField#onChoose(Event)
	 */
	protected void onChoose(Event e) {
		// The field's own entity info is the default; a non-null entity sub-OID on a data window
		// form overrides it.
		AppEntityInfo ei = getEntityInfo();

		if (getForm() instanceof IAppDataWindow) {
			AppOID oidEntityID = ((IAppDataWindow) getForm()).getEntity().getSubOID(281479359431150L);
			if (oidEntityID != null)
				ei = AppObjectModel.getEntityInfo(oidEntityID);
		}

		if (ei != null) {

			// Fields computed as a fallback go into this local variable only, so they are computed
			// again on every open.
			AppFieldInfo[] availableFields = this.availableFields;
			if (availableFields == null) {
				availableFields = AppFieldInfo.getAvailableFields(AppUIManager.getSession().getRoleInfo(), ei);
			}

			AppFieldsCustomizer fc = new AppFieldsCustomizer(ei.getID(), this.selectedFields, availableFields, false);
			// Only a return value of 1 takes the dialog's fields; otherwise the value stays
			// unchanged.
			if (fc.showDialog() == 1) {
				// The previous cursor is restored in finally, even if setValue or onValueChanged
				// throws.
				Cursor c = AppCursor.getCurrent();
				try {
					Cursor.WAIT.setCurrent();
					this.setValue(AppFieldInfo.toAttributeSelection(fc.getFields()));
					this.onValueChanged(Event.EMPTY);
				} finally {
					c.setCurrent();
				}
			}
			fc.dispose();
		}
	}

	/**
	 * @see com.hp.ifc.ui.fld.AppChooserField#onFormat(Event)
	 */
	public void onFormat(Event event) {
		Object value = this.getValue();

		// the value is accepted either as attribute selection or as array of attribute paths
		if (value instanceof AppAttributeSelection) {
			this.selectedFields = AppFieldInfo.toFieldInfo((AppAttributeSelection) value);
			this.getEdit().setText(value.toString());
		}

		else if (value instanceof AppOID[][]) {
			// Each row is one attribute path and becomes one AppFieldInfo; for example, a 3-row
			// array yields 3 selected fields. The text is then built from them as an attribute
			// selection.
			AppOID[][] a = (AppOID[][]) value;
			this.selectedFields = new AppFieldInfo[a.length];
			for (int i = 0; i < this.selectedFields.length; i++) {
				this.selectedFields[i] = new AppFieldInfo(a[i]);
			}

			this.getEdit().setText(AppFieldInfo.toAttributeSelection(this.selectedFields).toString());
		} else {
			// Any other value, including null, clears both the selection and the displayed text.
			this.selectedFields = null;
			this.getEdit().setText(null);
		}
	}

	/**
	 * Kept in step with the value by onFormat and passed to the dialog as the starting selection.
	 */
	protected AppFieldInfo[] selectedFields;

	protected AppFieldInfo[] availableFields;

	public AppAttributeSelectionField() {
		super();
		Edit edit = this.getEdit();
		edit.setMultiline(true);
		edit.setScrollBars(2);
		// The cast truncates: with an item height of 21, 2.5 × 21 = 52.5 gives a height of 52.
		this.setHeight((int) (2.5 * AppUIManager.DEFAULT_ITEM_SIZE.y));
		this.setIcon("SD");
	}

	/**
	 * No chooser is supplied; onChoose builds and shows its own dialog instead.
	 */
	protected IAppChooser getChooser() {
		return null;
	}

	/**
	 * Some fields can be determined better for some entities than by getting them from the meta model.
	 *
	 * @param fields -
	 *            availableFields
	 */
	public void setAvailableFields(AppFieldInfo[] fields) {
		this.availableFields = fields;
	}

	/**
	 * Returns AppAttributeSelectionField value as two dim array (=[set of sets/members][attribute path])
	 *
	 * @return array or null if no value
	 */
	public AppOID[][] getValueAsArray() {
		Object value = getValue();

		if (value instanceof AppAttributeSelection) {
			return ((AppAttributeSelection) value).getAttribsSet();
		} else if (value instanceof AppOID[][]) {
			return (AppOID[][]) value;
		} else
			return null;
	}
}
