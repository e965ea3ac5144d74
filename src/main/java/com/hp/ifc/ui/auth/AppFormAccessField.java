/*
 * Shows forms as items in a role's form access list, limited to forms whose entity-info ID equals
 * iEntityID. The constructor sets the attribute IDs that the AppAccessField base class reads.
 * fillNotSelectedItems offers every non-subform form of that entity as a candidate. The addItem
 * override drops rows for other entities' forms. addRow and modifyRow open a data window to create
 * or open an entry. The static getAttributeSelection is nested by AppRoleForm under the same ID
 * that AppItemAccessForm binds this field to.
 */
package com.hp.ifc.ui.auth;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.forms.AppFormInfo;
import com.hp.ifc.rep.forms.AppForms;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.IAppWindow;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;

/**
 * AppFormAccessField shows Form-based authorization.<br>
 **/
class AppFormAccessField extends AppAccessField {

	/*
	 * @see com.hp.ifc.ui.auth.AppAccessField#modifyRow(java.lang.Object, com.ms.wfc.core.Event)
	 */
	protected void modifyRow(Object oSender, Event oEvent) {
		// Saves the current cursor so the finally block puts it back after the wait cursor,
		// whether the window opens or an exception is thrown.
		Cursor curCursor = AppCursor.getCurrent();
		try {
			Cursor.WAIT.setCurrent();
			ListItem[] aItems = ((ListView)oField).getSelectedItems();
			// Only a single selected row opens a window; no selection or several selected rows do
			// nothing.
			if (aItems != null && aItems.length == 1) {
				// Sub-item 3 holds the entry ID as text; a null or empty value skips the open.
				String sID = aItems[0].getSubItem(3);
				if (sID != null && sID.length() > 0) {
					IAppDataWindow oWindow =
						AppUIManager.createDataWindow(
							AppObjectModel.getEntityInfo(new AppOID(208L)));
					oWindow.open(new AppOID(sID), false);
				}
			}
		} catch (Throwable oThrowable) {
			// Any Throwable is shown in an error box instead of leaving the event handler.
			AppUIManager.showErrorBox(oThrowable);
		} finally {
			curCursor.setCurrent();
		}
	}

	/**
	 * Public constructor for this object.
	 */
	public AppFormAccessField() {
		// lItemAccessAttribute is not in getAttributeSelection; it is the key under which
		// AppRoleForm nests that selection and AppItemAccessForm binds this field.
		lObjectIDAttribute = 21L;
		lItemAttribute = 2845376631L;
		lRoleAttribute = 2842427414L;
		lItemAccessAttribute = 2845376638L;
		lDefaultAttribute = 281478444154990L;
	}

	/*
	 * @see com.hp.ifc.ui.auth.AppAccessField#fillNotSelectedItems()
	 */
	protected void fillNotSelectedItems() {
		// Appends to vNotSelectedItems in the order getForms returns the forms, without clearing
		// it first.
		AppFormInfo[] aList = AppForms.getForms();
			for (int i = 0; i < aList.length; i++) {
				if (aList[i].getEntityInfoID().equals(iEntityID)
					&& !aList[i].isSubForm()) {
					vNotSelectedItems.addElement(aList[i].getID());
				}
			}
	}

	/*
	 * @see com.hp.ifc.ui.auth.AppAccessField#addColumns()
	 */
	protected void addColumns() {
		((ListView)oField).addColumn(
			AppUIManager.getCaptionText(20L, false), 300, 0);
		((ListView)oField).addColumn(
			AppUIManager.getCaptionText(
				281478447890526L, false),
			100, 0);
	}

	/*
	 * @see com.hp.ifc.ui.auth.AppAccessField#addRow(java.lang.Object, com.ms.wfc.core.Event)
	 */
	protected void addRow(Object oSender, Event oEvent) {
		Cursor curCursor = AppCursor.getCurrent();
		try {
			Cursor.WAIT.setCurrent();
			IAppDataWindow oWindow =
				AppUIManager.createDataWindow(
					AppObjectModel.getEntityInfo(new AppOID(208L)));
			// Opens a blank entry with iEntityID passed in, and hooks closeCancelEvent so this
			// field is notified when that window closes.
			oWindow.openNew(null, new AppOID(2083L), iEntityID, null, null);
			((IAppWindow)oWindow).addOnClosing(closeCancelEvent);
		} catch (Throwable oThrowable) {
			AppUIManager.showErrorBox(oThrowable);
		} finally {
			curCursor.setCurrent();
		}
	}

	/*
	 * Adds the row only for forms of the current entity.
	 */
	protected void addItem(AppOID iID, AppOID oEntityID, boolean bBold, String sPath, String sCategory) {
		// Rows whose form is unknown or belongs to another entity are dropped silently; otherwise
		// the base class gets the form's entity icon index.
		AppFormInfo oForm = AppForms.getFormInfo(oEntityID);
		if (oForm != null && oForm.getEntityInfoID().equals(iEntityID))
			super.addItem(iID, oEntityID, bBold, AppUIManager.getCustomIconIndex(oForm.getEntityInfo().getIconName()), sPath, sCategory);
	}

	protected String getName(AppOID iEntityID) {
		return AppForms.getFormInfo(iEntityID).toString();
	}

	/**
	 * Forms have no type text.
	 */
	protected String getType(AppOID iEntityID) {
		return null;
	}

	/**
	 * Holds the object ID, item, role and default attributes, the same IDs as the constructor
	 * except lItemAccessAttribute.
	 */
	public static AppAttributeSelection getAttributeSelection() {
		AppAttributeSelection atrSet = new AppAttributeSelection();
		atrSet.putValue(21L);
		atrSet.putValue(2845376631L);
		atrSet.putValue(2842427414L);
		atrSet.putValue(281478444154990L);
		return atrSet;
	}

}
