package com.hp.ifc.ui.fld;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.RadioButton;
import com.ms.wfc.util.HashTable;
import com.ms.wfc.util.Utils;

/**
 * AppRadioGroupField class
 */
public class AppRadioGroupField extends AppAbstractEntityRefField {

	protected Panel oField;
	protected Object oldValue;
	protected HashTable mValues;
	/**
	 * Cleared while setValue runs so that checking buttons programmatically does not raise a
	 * value-changed event.
	 */
	protected boolean bEvent = true;
	/**
	 * Cleared while the value-changed event is raised, so a setValue call made by a listener keeps
	 * the current buttons instead of rebuilding the group.
	 */
	private boolean bSetValue = true;

	/**
	 * Marks unspecified choice.
	 */
	protected final static String UNSPECIFIED =
		AppUIManager.getLabelText(71474);
	private final static int MINIMALHEIGHTBUTTON = 12;
	/**
	 * 	Revision string.
	 */
	public static final String REVISION = "$Revision: 20 $";

	/**
	 * Retrieves currently selected value.
	 *
	 * @return Object  Current value.
	 */
	public Object getValue() {
		Control[] controlButtons = oField.getControls();
		for (int i = 0; i < controlButtons.length; i++) {
			RadioButton button = (RadioButton) controlButtons[i];
			if (button.getChecked()) {
				if (button
					.getText()
					.equals(UNSPECIFIED))
					return null;
				// The unspecified button maps to null in mValues as well, so the caption check
				// above and this lookup agree.
				return mValues.getValue(button);
			}
		}
		return null;
	}

	/**
	 * Handles OnCheckedChanged event of radio button
	 * by generating IAppDataField.OnValueChanged event.
	 *
	 * @param	sender	Radio button client cause.
	 * @param	e		Event object.
	 */
	protected void cbChanged(Object sender, Event e) {
		if (isChanged() && bEvent) {
			// A listener that calls setValue from inside the event would otherwise remove and
			// refill the button that is raising it.
			bSetValue = false;
			onValueChanged(Event.EMPTY);
			bSetValue = true;
		}
	}

	/**
	 * Sets value.
	 *
	 * @param o	New value.
	 */
	public void setValue(Object o) {
		// Suppresses cbChanged while buttons are rebuilt and checked below; restored at the end of
		// the method.
		bEvent = false;
		AppOID oOrdering =
			getEntityInfo().getOrderingAttributeID();
		// Primary key must be the first column and the display attribute the second, because
		// fillRadioGroup reads fields 0 and 1.
		AppAttributeSelection oSel = new AppAttributeSelection();
		oSel.putValue(getEntityInfo().getPrimaryKeyID());
		oSel.putValue(getEntityInfo().getDefaultShowAttributeID());
		if (oOrdering != null)
			oSel.putValueIfNotExists(oOrdering);
		AppOID oOID = null;
		// Any other value type, including null, leaves oOID null and selects the unspecified
		// button if present.
		if (o instanceof IAppEntity)
			oOID =
				(AppOID) ((IAppEntity) o).getValue(
					getEntityInfo().getPrimaryKeyID());
		else if (o instanceof AppOID)
			oOID = (AppOID) o;
		// Refill internal control.
		if (bSetValue) {
			Control[] controlButtons = oField.getControls();
			for (int i = 0; i < controlButtons.length; i++) {
				oField.remove(controlButtons[i]);
				mValues.removeValue(controlButtons[i]);
				controlButtons[i].dispose();
			}
			fillRadioGroup(
				getDataProvider().find(
					this,
					oSel,
					getWhere()).getRecordset());
		}
		Control[] controlButtons = oField.getControls();
		for (int i = 0; i < controlButtons.length; i++) {
			RadioButton button = (RadioButton) controlButtons[i];
			AppOID oValue = (AppOID) mValues.getValue(button);
			// A null value matches only the unspecified button; when the field is required no
			// button matches and the checked state left by fillRadioGroup stays.
			if ((oValue == null && oOID == null)
				|| (oValue != null
					&& oOID != null
					&& oValue.longValue() == oOID.longValue())) {
				button.setChecked(true);
				break;
			}
		}
		// Baseline for isChanged, so a change counts only against the last value set.
		oldValue = oOID;
		bEvent = true;
	}

	/**
	 * Determines whether value has been changed.
	 *
	 * @return Boolean  True if value changed since last setValue call.
	 */
	public boolean isChanged() {
		// A null value and a selected unspecified button compare equal, so toggling to unspecified
		// after a null value is no change.
		return !Utils.equals( (AppOID) oldValue, (AppOID) getValue());
	}

	/**
	 * AppRadioGroupField constructor.
	 *
	 */
	public AppRadioGroupField() {
		oField = new Panel();
		setDelegate(oField);
		setLabel(new AppStaticText());
		mValues = new HashTable();
		setHeight(60);
	}
	/**
	 * Marks field as required or not.
	 * Required fields have no "Unspecified" choice.
	 *
	 * @param b	True to mark field as required.
	 */
	public void setRequired(boolean b) {
		super.setRequired(b);
		RadioButton rb;
		RadioButton rbUnspecified = null;
		Control[] controlButtons = oField.getControls();
		for (int i = 0; i < controlButtons.length; i++) {
			rb = (RadioButton) controlButtons[i];
			if (rb.getText().equals(UNSPECIFIED)) {
				rbUnspecified = rb;
				break;
			}
		}

		// Keeps at most one unspecified button; calling again with the same flag adds or removes
		// nothing.
		if (b && rbUnspecified != null) { // remove Unspecified radio button
			oField.remove(rbUnspecified);
			mValues.removeValue(rbUnspecified);
			rbUnspecified.dispose();
		} else if (!b && rbUnspecified == null) { // add Unspecified radio button
			// Added last, so after a refill it appears below the entity buttons rather than above
			// them.
			rbUnspecified = createRadioButton(UNSPECIFIED, null);
			oField.add(rbUnspecified);
		}

		// Button count changed, so each share of the panel height must be recomputed.
		updateButtonHeight();
	}

	/**
	 * Sets field readonly state.
	 *
	 * @param b True to set field readonly.
	 */
	public void setReadonly(boolean b) {
		// Skips the per-button loop when the state does not change.
		if (getReadonly() == b)
			return;
		super.setReadonly(b);
		oField.setEnabled(!b);
		// also enable or disable each button individually
		Control[] controlButtons = oField.getControls();
		if (controlButtons != null) {
			for (int i = 0; i < controlButtons.length; i++) {
				controlButtons[i].setEnabled(!b);
			}
		}
	}
	/**
	 * Creates a radio button with given text and value.
	 *
	 * @param s        Text caption of radio button.
	 * @param oOID     Object to store as radio button value.
	 * @return RadioButton  Newly created radio button.
	 */
	protected RadioButton createRadioButton(String s, Object oOID) {
		return createRadioButton(s, oOID, true);
	}

	/**
	 * Creates a radio button with given text and value.
	 *
	 * @param s        Text caption of radio button.
	 * @param oOID     Object to store as radio button value.
	 * @param bEvent   True to attach the checked-changed handler.
	 * @return RadioButton  Newly created radio button.
	 */
	protected RadioButton createRadioButton(
		String s,
		Object oOID,
		boolean bEvent) {

		RadioButton rb = AppUIManager.createRadioButton(s);
		rb.setDock(1);
		rb.setText(s);

		if (bEvent) {
			EventHandler ev = new EventHandler(this, "cbChanged");
			rb.addOnCheckedChanged(ev);
		}
		// Every button gets an entry, with null for the unspecified one, so getValue and setValue
		// can look up any button.
		mValues.setValue(rb, oOID);
		return rb;
	}
	
	/**
	* Updates all buttons height for filling panel
	*/
	protected void updateButtonHeight()	{
		Control[] controlButtons = oField.getControls();
		// With no buttons the loop does nothing; this branch only avoids dividing by zero below.
		if (controlButtons.length == 0)	{
			int height = getHeight();
			for (int i = 0; i < controlButtons.length; i++)			{
				controlButtons[i].setHeight( height);
			}
		}
		else	{
			// Integer division, e.g. a height of 60 with 4 buttons gives 15 each; any remainder is
			// left unused.
			int height = getHeight() / controlButtons.length;
			for (int i = 0; i < controlButtons.length; i++)		{
				controlButtons[i].setHeight( height);
			}
		}
	}
	/**
	 * Does nothing.
	 *
	 */
	public void activateList() {}
	/**
	 * Re-fills radio button group.
	 *
	 * @param rst Recordset with the entities to show.
	 */
	protected void fillRadioGroup(AppRecordset rst) {

		rst.setSort(
			new int[] {
				getEntityInfo().getOrderingAttributeID() == null ? 1 : 2
			});
		rst.moveFirst();

		// clear group
		Control[] controlButtons = oField.getControls();
		if (controlButtons != null) {
			for (int i = 0; i < controlButtons.length; i++) {
				oField.remove( controlButtons[i]);
			}
		}

		// add "unspecified" only if not required
		if (!getRequired()) {
			RadioButton rb =
				createRadioButton(
					UNSPECIFIED,
					null);
			rb.setChecked(true);
			oField.add(rb);
		}

		// Assumes the recordset columns are primary key then display text, as selected in
		// setValue.
		for (int i = 0; i < rst.getRecordCount(); i++) {
			RadioButton rb =
				createRadioButton(
					rst.getFields()[1].getString(),
					new AppOID(rst.getFields()[0].getLong()));
			oField.add(rb);
			rst.moveNext();
		}

		updateButtonHeight();
	}

	static public class ClassInfo extends Control.ClassInfo {}

}
