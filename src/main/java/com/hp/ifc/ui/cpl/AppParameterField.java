package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.types.IAppDataType;
import com.hp.ifc.ui.AppFieldArrowButton;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.fld.AppMemoField;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.util.Utils;

/**
* Extends AppMemoField to add a button that inserts a selected field, in brackets, into the text.
* @see		AppMemoField
*/
public class AppParameterField extends AppMemoField {
	public static final String REVISION = "$Revision: 1 $";
	private String sOrgText;
	private final AppFieldArrowButton bFields;

	public void setShow64KField(boolean show) {
		if(bFields != null)
			bFields.setShow64KField(show);
	}

	protected String getOriginalText() {
		return sOrgText;
	}

	public AppParameterField() {
		super();
		setContextMenu(null);
		this.setMode(0);

		bFields = new AppFieldArrowButton(AppUIManager.getLabelText(2464153907L));
		bFields.setAnchor(10);
		// The button sits below the edit area, 75 px in from the right edge, and the field grows
		// to its bottom.
		bFields.setLocation(getWidth() - 75, (getDelegate()).getHeight());
		bFields.setHeight(26);
		bFields.setWidth(100);
		bFields.setEditReadOnly(true);
		bFields.setRequired(true);
		bFields.setButtonWidth(75);
		bFields.setMenuDepth(3);
		bFields.addOnTextChanged(new EventHandler(this, "insertText"));
		bFields.setTabStop(false);

		setHeight(bFields.getBottom());

		this.add(bFields);

		AppStaticText label = new AppStaticText();
		label.setText(AppUIManager.getLabelText(281479176192023L) + ":");
		label.setWidth(130);
		label.setLocation(bFields.getLeft() - label.getWidth(), bFields.getTop() + 2);
		label.setAnchor(10);
		label.setTabStop(false);
		this.add(label);

	}

	public void setMode(int i) {
		super.setMode(i);
		setHeight(150);
		setAnchor(12);
	}

	/**
	*	Set readonly mode for this field.
	*
	*	@param	boolean		If the field is to be readonly.
	*/
	public void setReadonly(boolean flag) {
		// Only a real change of state toggles the button and the edit, which avoids redundant
		// enable calls.
		if(getReadonly() != flag) {
			super.setReadonly(flag);
			bFields.setEnabled(!flag);
			(getDelegate()).setEnabled(!flag);
		}
	}

	/**
	*	Set the entity info for attributes to be selectable.
	*	
	*	@param	AppEntityInfo	the entity information used to determine which attributes are selectable.
	*/
	public void setEntityInfo(AppEntityInfo aentityinfo) {
		bFields.setEntityInfo(aentityinfo);
	}

	/**
	*	Query the entity info for attributes to be selectable.
	*	
	*	@return	AppEntityInfo	The entity information used to determine which attributes are selectable.
	*/
	public AppEntityInfo getEntityInfo() {
		return bFields.getEntityInfo();
	}

	/**
	*	Check an attribute for selectability.
	*	<P>
	*	The entity of the object to check for selectability is determined
	*	by the field or relationship.
	*
	*	@param	attr			The attribute to check for selectability
	*	@param	iTestFlags		The tests that can fail an item as non-selectable
	*	@return					True if the attribute is selectable.
	*						False if the attribute is not selectable.
	*/
	public boolean getAttributeIsSelectable(AppAttributeInfo attr, int iTestFlags) {
		return bFields.getAttributeIsSelectable(attr, bFields.getEntityInfo(), iTestFlags);
	}

	protected void updateLayout() {
		super.updateLayout();

		// Set the height for mem/edit.
		Edit edit = (Edit)getDelegate();
		if(edit != null)
			edit.setHeight(getHeight()-45);
	}

	private void insertText(Object sender, Event event) {
		insertText(event);
	}
	protected void insertText(Event event) {
		// An empty selection from the button inserts nothing; setting the button text to null
		// afterwards fires this again with empty text and ends the repeat.
		if(bFields.getEditText().length() > 0) {
			Edit edit = (Edit)getDelegate();
			int pos = edit.getSelectionStart();
			// Text is split at the caret so the field name lands where the cursor is.
			String textBefore = (edit.getText()).substring(0, pos);
			String textAfter = (edit.getText()).substring(pos);

			// The +2 counts the two brackets; an insertion that would pass the maximum length is
			// dropped quietly, though the button is still cleared.
			if((textBefore.length() + textAfter.length() + bFields.getEditText().length()+2) <= edit.getMaxLength()) {
				edit.selectAll();
				// The whole text is replaced so the insertion goes through the edit's normal
				// change path.
				edit.setSelectedText(textBefore + "[" + bFields.getEditText()+ "]" + textAfter);
				edit.setSelectionStart(edit.getText().length());
			}
			bFields.setEditText(null);
		}
	}
	protected void setOriginalText(String s) {
		sOrgText = s;
	}

	public void setDataType(IAppDataType iappdatatype) {
		if(!Utils.equals(getDataType(), iappdatatype)) {
			super.setDataType(iappdatatype);
			Edit edit = (Edit) getDelegate();
			// Up to 80 characters gives a short field with no scroll bars. A longer limit gets a
			// vertical scroll bar and about 2.7 item heights.
			if(getMaxLength() <= 80) {
				setAnchor(13);
				int i = 0;
				if(getOrientation() == 1) {
					i = AppUIManager.DEFAULT_LABEL_SIZE.y;
				}
				// Example: with a 16 px text height and label on top, the height is 30 + 32 + the
				// label height.
				setHeight(30 + (AppUIManager.getTextSize("ABC").y * 2) + i);
				edit.setScrollBars(0);
			} else {
				edit.setScrollBars(2);
				setAnchor(15);
				setHeight(((int) (AppUIManager.DEFAULT_ITEM_SIZE.y * 2.7) + AppUIManager.DEFAULT_LABEL_SIZE.y));
			}

			updateLayout();
		}
	}
}
