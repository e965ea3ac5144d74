/*
 * Shows templates as items in a role's template access list, limited to templates whose entity ID
 * equals iEntityID. Besides the attribute IDs it shares with the form access field, the
 * constructor sets folder and category attributes. addItem(AppOID) creates an entry in oEntitySet
 * and reads the template's folder and category text through three-step paths. The static
 * getAttributeSelection holds those same paths. The five-argument addItem drops templates of other
 * entities. modifyRow opens the selected entry only while bEnabled is set; addRow has no such
 * check.
 */
package com.hp.ifc.ui.auth;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.templates.AppTemplateInfo;
import com.hp.ifc.rep.templates.AppTemplates;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.IAppWindow;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;

/**
 * AppTemplateAccessField shows Templates-based authorization<br>
 **/
class AppTemplateAccessField extends AppAccessField {

	/*
	 * @see com.hp.ifc.ui.auth.AppAccessField#modifyRow(java.lang.Object, com.ms.wfc.core.Event)
	 */
	protected void modifyRow(Object oSender, Event oEvent) {
		// Double-clicks or edit commands do nothing while the field is disabled.
		if (!bEnabled)
			return;
		Cursor curCursor = AppCursor.getCurrent();
		try {
			Cursor.WAIT.setCurrent();
			ListItem[] aItems = ((ListView)oField).getSelectedItems();
			if (aItems != null && aItems.length == 1) {
				// Sub-item 3 holds the entry ID as text; a null or empty value opens nothing.
				String sID = aItems[0].getSubItem(3);
				if (sID != null && sID.length() > 0) {
					IAppDataWindow oWindow =
						AppUIManager.createDataWindow(
							AppObjectModel.getEntityInfo(new AppOID(81687L)));
					oWindow.open(new AppOID(sID), false);
				}
			}
		} catch (Throwable oThrowable) {
			AppUIManager.showErrorBox(oThrowable);
		} finally {
			curCursor.setCurrent();
		}
	}

	/**
	 * Public constructor for this object.
	 */
	public AppTemplateAccessField() {
		lObjectIDAttribute = 21L;
		lItemAttribute = 2858156061L;
		lRoleAttribute = 2858156059L;
		lItemAccessAttribute = 2858156070L;
		lDefaultAttribute = 281478444154992L;
		lFolderAttribute = 633318810911259L;
		lCategoryAttribute = 281480851816637L;
	}

	/*
	 * @see com.hp.ifc.ui.auth.AppAccessField#fillNotSelectedItems()
	 */
	protected void fillNotSelectedItems() {
		// All templates of the entity become candidates; unlike forms, none are skipped.
		AppTemplateInfo[] aList = AppTemplates.getTemplates();
			for (int i = 0; i < aList.length; i++) {
				if (aList[i].getEntityID().equals(iEntityID))
					vNotSelectedItems.addElement(aList[i].getID());
			}
	}

	/*
	 * @see com.hp.ifc.ui.auth.AppAccessField#addColumns()
	 */
	protected void addColumns() {
					((ListView)oField).addColumn(
						AppUIManager.getCaptionText(20L, false), 150, 0);
					((ListView)oField).addColumn(
						AppUIManager.getCaptionText(111L, false), 95, 0);
					((ListView)oField).addColumn(
						AppUIManager.getCaptionText(
							281480850964481L, false),
						105, 0);
					((ListView)oField).addColumn(
						AppUIManager.getCaptionText(
							281478447890526L, false),
						50, 0);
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
					AppObjectModel.getEntityInfo(new AppOID(81687L)));
			// Opens a blank entry with iEntityID passed in and hooks closeCancelEvent to that
			// window's closing.
			oWindow.openNew(null, new AppOID(81692L), iEntityID, null, null);
			((IAppWindow)oWindow).addOnClosing(closeCancelEvent);
		} catch (Throwable oThrowable) {
			AppUIManager.showErrorBox(oThrowable);
		} finally {
			curCursor.setCurrent();
		}
	}

	/*
	 * @see com.hp.ifc.ui.auth.AppAccessField#addItem(com.hp.ifc.types.AppOID)
	 */
	protected void addItem(AppOID iID) {
		// A null ID adds nothing. Otherwise a new entity is created with this class's static
		// selection, and its item attribute is set to iID.
		if (iID != null) {
			IAppEntity oNew = oEntitySet.addNew(getAttributeSelection());
			oNew.setValue(lItemAttribute, iID);
			oNew.transferChanges();
			// Both paths start at the item attribute, and the selection used to create the entity
			// contains them.
			String sFolder =
				oNew.getValueAsString(
					new AppOID[] {
						new AppOID(2858156061L),
						new AppOID(633318810911259L),
						new AppOID(281478465519712L)});
			String sCategory =
				oNew.getValueAsString(
					new AppOID[] {
						new AppOID(2858156061L),
						new AppOID(281480851816637L),
						new AppOID(281478465519712L)});
			// The row is keyed by the new entity's ID, shows the template iID, and is not bold.
			addItem(oNew.getID(), iID, false, sFolder, sCategory);
		}
	}

	protected void addItem(AppOID iID, AppOID oEntityID, boolean bBold, String sPath, String sCategory) {
		// Unknown templates or templates of another entity give no row; otherwise the template's
		// entity icon is used.
		AppTemplateInfo oTemplate = AppTemplates.getTemplate(oEntityID);
		if (oTemplate != null && oTemplate.getEntityID().equals(iEntityID))
			super.addItem(iID, oEntityID, bBold, AppUIManager.getCustomIconIndex(oTemplate.getEntityInfo().getIconName()), sPath, sCategory);
	}

	protected String getName(AppOID iEntityID) {
		return AppTemplates.getTemplate(iEntityID).toString();
	}

	/**
	 * Templates have no type text.
	 */
	protected String getType(AppOID iEntityID) {
		return null;
	}

	/**
	 * Adds the two folder and category paths to the four plain IDs, so entries loaded with it can
	 * show both texts.
	 */
	public static AppAttributeSelection getAttributeSelection() {
		AppAttributeSelection atrSet = new AppAttributeSelection();
		atrSet.putValue(21L);
		atrSet.putValue(2858156061L);
		atrSet.putValue(2858156059L);
		atrSet.putValue(281478444154992L);
		atrSet.putValue(
			new AppOID[] {
			new AppOID(2858156061L),
				new AppOID(633318810911259L),
				new AppOID(281478465519712L)});
		atrSet.putValue(
			new AppOID[] {
			new AppOID(2858156061L),
				new AppOID(281480851816637L),
				new AppOID(281478465519712L)});
		return atrSet;
	}
}
