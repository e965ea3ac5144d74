/*
 * Extends the attribute selection field so it uses an AppFieldsChooser whose options are
 * configured through this class. The setters only store flags, a maximum field count and a menu
 * depth. onChoose passes them all to a new chooser each time it opens, so changes take effect on
 * the next open. The entity lookup, the result handling and the cursor handling are the same as in
 * the parent.
 */
package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppFieldsChooser;
import com.hp.ifc.ui.IAppDataWindow;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Cursor;

public class AppAttributeSelectionField1 extends AppAttributeSelectionField{

	/**
	 * Passed to the chooser unchanged, including the default of -1.
	 */
	private int maxFields = -1;
	private boolean bRequired = false;
	private boolean bOnlyModifyable = false;
	private boolean bAbstractAllowed = false;
	private boolean bShow64KField = false;
	private boolean bComputedFieldsAllowed = false;
	private boolean bAggregatedFieldAllowed = true;
	private int iMenuDepth = 2;// Default = 2.

	public AppAttributeSelectionField1() {
		super();
	}

	/**
	 * @param flag
	 */
	public void setShow64KField(boolean flag) {
		bShow64KField = flag;
	}

	protected void onChoose(Event e) {
		AppAbstractInfo ei = getEntityInfo();

		if (getForm() instanceof IAppDataWindow) {
			AppOID oidEntityID = ((IAppDataWindow) getForm()).getEntity().getSubOID(281479359431150L);
			if (oidEntityID != null)
				ei = AppObjectModel.getEntityInfo(oidEntityID);
		}

		if (ei != null) {

			// Unlike the parent, this does not pass availableFields, so setAvailableFields has no
			// effect on this dialog.
			AppFieldsChooser fc = new AppFieldsChooser(ei.getID(), this.selectedFields, false);
			fc.setMaxFields(this.maxFields);
			fc.setRequired(bRequired);
			fc.setOnlyModifyable(bOnlyModifyable);
			fc.setAbstractAllowed(bAbstractAllowed);
			fc.setShow64KField(bShow64KField);
			fc.setComputedFieldsAllowed(bComputedFieldsAllowed);
			fc.setAggregatedFieldAllowed(bAggregatedFieldAllowed);
			fc.setMenuDepth(iMenuDepth);
			if (fc.showDialog() == 1) {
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
	 * @param depth
	 */
	public void setMenuDepth(int depth) {
		iMenuDepth = depth;
	}

	/**
	 * @param flag
	 */
	public void setRequired(boolean flag) {
		// Marks the field itself as required and also keeps the flag so that onChoose can pass it
		// to the chooser.
		super.setRequired(flag);
		bRequired = flag;
	}

	/**
	 * @param flag
	 */
	public void setAbstractAllowed(boolean flag) {
		bAbstractAllowed = flag;
	}

	/**
	 * @param flag
	 */
	public void setAggregatedFieldAllowed(boolean flag) {
		bAggregatedFieldAllowed = flag;
	}

	/**
	 * @param flag
	 */
	public void setComputedFieldsAllowed(boolean flag) {
		bComputedFieldsAllowed = flag;
	}

	/**
	 * @param iMaxFields
	 */
	public void setMaxFields(int iMaxFields) {
		maxFields = iMaxFields;
	}

	/**
	 * @return maximum number of fields
	 */
	public int getMaxFields() {
		return maxFields;
	}

	/**
	 * @param flag
	 */
	public void setOnlyModifyable(boolean flag) {
		bOnlyModifyable = flag;
	}
}
