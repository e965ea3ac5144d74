package com.hp.ifc.ui.auth;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.actions.AppActionTypeEnum;
import com.hp.ifc.rep.actions.AppActions;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.IAppWindow;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;

/**
 * In adition to logic implemented in AppAccessField class, this 
 * class provides functionality that is specific for the action access field. 
 */
class AppActionAccessField extends AppAccessField {

	/**
	 * Opens the selected action in the data window that matches its type.
	 * @param eventSource Not used 
	 * @param event Not used
	 */
	protected void modifyRow(Object eventSource, Event e) {
		Cursor oWaitCursor = AppCursor.getCurrent();
		try {
			Cursor.WAIT.setCurrent();
			
			ListItem[] selItems = ((ListView)oField).getSelectedItems();
			if(selItems != null && selItems.length == 1) {
				String itemID = selItems[0].getSubItem(3);
				if(itemID != null && itemID.length() > 0) {
					AppOID oid = new AppOID(itemID);
					int actionType = AppActions.getAction(oid).getType();
					// OVERVIEW and SMARTLINK actions each open their own entity form; any other type falls
					// back to the first entity ID.
					long l = 2873688069L;
					switch(actionType) {
						case AppActionTypeEnum.OVERVIEW:
							l = 2720202755L;
							break;
						case AppActionTypeEnum.SMARTLINK:
							l = 416361L;
							break;
					}
					IAppDataWindow dw = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(l)));
					// The action item itself is opened, not the access record, and this works for
					// read-only fields too.
					dw.open(new AppOID(itemID), false);
				}
			}
		} catch(Throwable t) {
			AppUIManager.showErrorBox(t);
		} finally {
			oWaitCursor.setCurrent();
		}
	}
		
    /**
     * This class provides functionality that is supposed to manage creation/modification/deletion
     * of relation between action objects and entity objects. 
     */
	public AppActionAccessField() {
		super();
		lObjectIDAttribute 					= 21L;
		lItemAttribute 						= 2857959521L;
		lRoleAttribute 						= 2857959519L;
		lItemAccessAttribute 				= 2858090501L;
		lDefaultAttribute					= 0;
	}
		
	/**
	 *  fills vNotSelectedItems collection with Actions of the current entity 
	 */
	protected void fillNotSelectedItems() {
		// The vector is never cleared here, so each call appends the matching actions again; only
		// actions whose entity matches iEntityID are added.
		IAppActionInfo[] args = AppActions.getActions();
		for(int i=0; i < args.length; i++) {
			if(args[i].getEntityID().equals(iEntityID)) {
				vNotSelectedItems.addElement(args[i].getID());
			}
		}
	}
		
	protected void addColumns() {
		oField.addColumn(AppUIManager.getCaptionText(20L, false), 300, 0);
		oField.addColumn(AppUIManager.getCaptionText(20740L, false), 100, 0);
	}
			
	/**
	 * Occurs when user presses "New" button. Asks for the action type and opens a new
	 * action in the matching data window; the item is added to the list when that
	 * window is closed after saving.
	 * @param eventSource Not used 
	 * @param event Not used
	 */
	protected void addRow(Object eventSource, Event e) {
		NewActionDialog dlg;
		Cursor oWaitCursor = AppCursor.getCurrent();
		try {
			Cursor.WAIT.setCurrent();
			dlg = new NewActionDialog();
			if(dlg.showDialog() == DialogResult.OK) {
				// Any type other than OVERVIEW opens the form used for SMARTLINK in modifyRow.
				long lEntCode = dlg.getActionType() == AppActionTypeEnum.OVERVIEW ? 
					2720202755L : 416361L;
				IAppDataWindow dw = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(lEntCode)));
				// The new action is bound to iEntityID; closeCancelEvent adds it to the list once
				// the window closes after a save.
				dw.openNew(null, new AppOID(416189L), iEntityID,  null, null);
				((IAppWindow)dw).addOnClosing(closeCancelEvent);
			}
			dlg.dispose();
			dlg = null;
		} catch(Throwable t) {
			AppUIManager.showErrorBox(t);
		} finally {
			oWaitCursor.setCurrent();
		}
	}

	/**
	 * Creates new item in the list for the selected action (with corresponding icon and all
	 * necessary data fields 
	 * @param entID Entity that this list element corresponds to
	 * @param itemID ID of the object that is added to the list
	 */
	protected void addItem(AppOID entID, AppOID itemID, boolean bdefault, String strFolder, String strCategory) {
		IAppActionInfo action = AppActions.getAction(itemID);
		// Actions that no longer exist or that belong to another entity are silently skipped, both
		// when loading and when adding.
		if(action != null && action.getEntityID().equals(iEntityID)) {
			int nIconIndex = AppUIManager.getCustomIconIndex(action.getIconName());
			// A negative index means the action has no custom icon of its own, so the entity's
			// icon is used instead.
			if(nIconIndex < 0) {
				nIconIndex = AppUIManager.getCustomIconIndex(action.getEntityInfo().getIconName());
			}
			super.addItem(entID, itemID, bdefault, nIconIndex, strFolder, strCategory);
		}
	}

	/**
	 * Returns human readable name of the specified object 
	 * @param oItemID Action object to get name of
	 * @return Name of the specified Action 
	 */
	protected String getName(AppOID oItemID) {
		// getAction is assumed non-null here; a missing action throws from both getName and
		// getType.
		return AppActions.getAction(oItemID).toString();
	}

	protected String getType(AppOID oItemID) {
		return AppActionTypeEnum.toString(AppActions.getAction(oItemID).getType() );
	}
	
	/** 
	 * returns attribute selection needed to create new record in underline access list set. 
	 * Actual set of mandatory attributes depends on exact type of access list
	 */
	public static AppAttributeSelection getAttributeSelection() {
		AppAttributeSelection as = new AppAttributeSelection();
		as.putValue(21L);
		as.putValue(2857959521L);
		as.putValue(2857959519L);
		return as;
	}
}
