package com.hp.ifc.ui.cmd;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.ui.AppAdvancedFind;
import com.hp.ifc.ui.AppCommand;
import com.hp.ifc.ui.AppTreeView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.CommandBarEvent;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.IAppDataViewer;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.IAppEntitySetControl;
import com.hp.ifc.ui.fld.AppLookupField;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Form;

/**
 * Implements the Tools | Advanced Find command
 * 
 */
final public class ToolsAdvancedFind extends AppCommand {
	private static AppAdvancedFind currentDlg; // used to reference instances of the dialog
	private static AppAdvancedFind readOnlyDlg; // used to reference the instance of the dialog opened in read-only mode
	private static AppAdvancedFind editDlg; // used to reference the instance of the dialog opened in edit mode (for go and pick)
	private static AppAdvancedFind defaultDlg; // used to reference the instance of the dialog opened in default mode (multi-select)
	public static final String REVISION = "$Revision: 24 $";

	/** 
	 * trigger AdvancedFind
	 */
	static public void advancedFind() {
	}

	/**
	 * Walks up the inheritance chain until an entity the role shows in Advanced Find is met;
	 * returns null when none is.
	 */
	private AppEntityInfo getShowEntityInfo(AppEntityInfo eInfo) {
		AppEntityInfo rc = eInfo;
		boolean stop = false;

		while (!stop) {
			if (rc == null || AppUIManager.getSession().getRoleInfo().isShowInAdvancedFind(rc)) {
				stop = true;
			} else {
				rc = getShowEntityInfo(rc.getInheritedFromInfo());
			}
		}
		return rc;
	}

	/** 
	 * Execute the command 
	 * 
	 * @param e
	 */
	protected void onExecute(CommandBarEvent e) {
		// get the active form of the console

		Control console = ((Control) e.commandBar).getParent();
		Form parent = (console instanceof Form) ? (Form) console : null;
		Control activeControl = (parent != null ? parent.getActiveControl() : null);
		Control activeField = activeControl != null ? activeControl.getParent() : null;

		boolean opened = false;
		// Mode picks which cached dialog is reused below and which static field the new dialog is
		// stored in.
		int readOnly = 3; // 1 = read only; 2 = edit; 3 = default

		// A lookup field that allows advanced search opens its own dialog and skips everything
		// else.
		if (activeField instanceof AppLookupField) {
			// get the lookup reference
			AppLookupField aLkf = (AppLookupField) activeField;
			// check if advanced search is allowed
			if (aLkf.getAvancedSearchAllowed()) {
				opened = true;
				// open the advanced find
				aLkf.showAdvancedFind();
			}
		}

		// attribute to search for 
		if (!opened && activeField instanceof IAppDataField && console instanceof IAppDataWindow) {
			// get the particular field and store the entity set control
			IAppDataField fld = (IAppDataField) activeField;
			IAppDataWindow aw = (IAppDataWindow) console;
			if (aw.getEntityInfo() != null) {
				// find out the attribute info of the active field
				AppAttributeInfo aInfo = aw.getAttributeInfo(fld); // attribute info of the current field

				// set the filter
				IAppEntity eInst = aw.getEntity();
				// Only non-64K-text attributes of the text primitive type on a loaded entity get the
				// single-select dialog.
				if (aInfo != null && aInfo.isText64KType() == false && eInst != null && aInfo != null && aInfo.getPrimitiveType() == AppPrimitiveTypeEnum.ptText) {
					boolean ok = true;
					try {
						// A field whose value fails validation falls back to the default
						// multi-select dialog.
						fld.validate();
					} catch (Exception ex) {
						ok = false;
					}
					if (ok) {
						opened = true;
						boolean singleSelect = false;
						// open the dialog to choose only one item
						currentDlg = AppAdvancedFind.getInstance(true);
						// A visible single-select instance is closed and fetched again so the new
						// matching condition takes effect.
						if (currentDlg.getVisible()) {
							currentDlg.close();
							currentDlg = AppAdvancedFind.getInstance(true);
						}
						currentDlg.setStandAlone(false);
						currentDlg.setEntityInfo(aw.getEntityInfo());
						currentDlg.setMatchingCondition(aInfo, fld.getValue());
						currentDlg.setMultiSelect(false);
						if (!fld.getReadonly()) {
							readOnly = 2;
							// show and set the information
							if (currentDlg.showDialog() == DialogResult.OK) {
								// On OK the chosen record's attributes are copied into the current
								// entity.
								eInst.copyAttributeValues(currentDlg.getResultSet().open(currentDlg.getSelectedID(), aw.getAttributeSelection(), false));
							}
						} else {
							// Read-only fields cannot take a picked value, so a read-only
							// multi-select dialog opens later instead.
							readOnly = 1;
							opened = false;
						}
					} else {
						readOnly = 3;
					}
				}
			}
		} else {
			readOnly = 3;
		}
		// open an advanced find dialog
		if (!opened && readOnlyDlg != null && readOnlyDlg.getVisible() && readOnly == 1) {
			opened = true;
			if (readOnlyDlg.getWindowState() == 1)
				readOnlyDlg.setWindowState(0);
			readOnlyDlg.setMultiSelect(true);
			readOnlyDlg.bringToFront();
			readOnlyDlg.focus();
		}

		// Unlike the others, the edit dialog is reused even when hidden and is made visible again.
		if (!opened && editDlg != null && readOnly == 2) {
			opened = true;
			editDlg.setVisible(true);
			if (editDlg.getWindowState() == 1)
				editDlg.setWindowState(0);
			editDlg.setMultiSelect(true);
			editDlg.bringToFront();
			editDlg.focus();
		}

		if (!opened && defaultDlg != null && defaultDlg.getVisible() && readOnly == 3) {
			opened = true;
			if (defaultDlg.getWindowState() == 1)
				defaultDlg.setWindowState(0);
			defaultDlg.setMultiSelect(true);
			defaultDlg.bringToFront();
			defaultDlg.focus();
		}

		if (!opened) {
			try {
				// run advancedfind with all attributes and property set
				Cursor.WAIT.setCurrent();
				if (readOnly == 1) {
					currentDlg = AppAdvancedFind.getInstance(true);
				} else {
					currentDlg = AppAdvancedFind.getInstance();
				}
				currentDlg.setStandAlone(true);
				// find the entityInfo to use 
				AppEntityInfo eInfo = null;
				// Entity sources are tried in order: set control, data viewer, data window, then
				// the selected tree node.
				if (activeControl instanceof IAppEntitySetControl)
					eInfo = getShowEntityInfo(((IAppEntitySetControl) activeControl).getEntityInfo());
				if (eInfo == null && activeControl instanceof IAppDataViewer && ((IAppDataViewer) activeControl).getViewInfo() != null)
					eInfo = getShowEntityInfo(((IAppDataViewer) activeControl).getViewInfo().getEntityInfo());
				if (eInfo == null && console instanceof IAppDataWindow)
					eInfo = getShowEntityInfo(((IAppDataWindow) console).getEntityInfo());
				if (eInfo == null && activeControl instanceof AppTreeView) { // We need to get the selected Node
					eInfo = getShowEntityInfo(this.getEntityInfoFromTreeView((AppTreeView) activeControl));
				}
				// open dialog
				if (eInfo != null && AppUIManager.getSession().getRoleInfo().isShowInAdvancedFind(eInfo)) {
					currentDlg.setEntityInfo(eInfo, true);
				}
				currentDlg.setMultiSelect(true);
				currentDlg.show();
			} finally {
				// The finally block stores the dialog for its mode even if setup threw, and always
				// resets the cursor.
				if (currentDlg != null) {
					switch (readOnly) {
						case 1 :
							readOnlyDlg = currentDlg;
							break;
						case 2 :
							editDlg = currentDlg;
							editDlg.setVisible(true);
							break;
						case 3 :
							defaultDlg = currentDlg;
							break;
					}
					currentDlg = null;
				}
				Cursor.DEFAULT.setCurrent();
			}
		}
		e.handled = true;
		super.onExecute(e);
	}

	/**
	 * Matches the selected node's text to an entity's text, trimmed and case-insensitive; the
	 * first match wins.
	 */
	private AppEntityInfo getEntityInfoFromTreeView(AppTreeView tv) {
		AppEntityInfo eInfo = null;
		if ((tv != null) && (tv.getSelectedNode() != null)) {
			AppEntityInfo[] info = AppObjectModel.getAllEntities();
			String nodeText = tv.getSelectedNode().getText();
			for (int i = 0; i < info.length; i++) {
				if (nodeText != null && info[i].getText() != null && (nodeText.trim().toLowerCase()).equals((info[i].getText().trim().toLowerCase()))) {
					eInfo = info[i];
					break;
				}
			}
		}
		return eInfo;
	}
}
