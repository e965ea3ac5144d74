/*
 * Handles File New events: type 5 reads an entity id from the tool's tag and opens a new-record
 * data window for it, first offering a template chooser when the entity has templates the role may
 * view. Type 8 pops up the "FileNew" menu at the drop-down's screen position. Any failure is only
 * logged under "GUI", and the base handler runs afterwards in every case. The static newEntity
 * opens a new window for a given entity directly, without templates.
 */
package com.hp.ifc.ui.cmd;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.templates.AppTemplates;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppChooseTemplateDialog;
import com.hp.ifc.ui.AppCommand;
import com.hp.ifc.ui.AppConsole;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.CommandBarEvent;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.IAppEntitySetControl;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.SSActiveToolBars;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.ToolDropDownEvent;
import com.hp.ifc.util.AppLog;
import com.ms.com.Variant;
import com.ms.wfc.app.Application;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Form;
import com.ms.wfc.util.Value;

/**
 * Implements the command for File | New ...
 * 
 */
public final class NewEntity extends AppCommand {
	private static boolean loaded = false;
	public static final String REVISION = "$Revision: 25 $";

	/**
	 * Create a new instance of the entity info 
	 * 
	 * @param entityInfo 
	 */
	static public void newEntity(AppEntityInfo entityInfo) {
		try {
			if (entityInfo != null) {
				IAppDataWindow aw = AppUIManager.createDataWindow(entityInfo);
				if (aw != null)
					aw.openNew();
			}
		} catch (Throwable e) {
			// Only reached after the null check passed, so entityInfo is non-null here.
			AppUIManager.showErrorBox(e, entityInfo.toString());
		}
	}

	/** 
	 * Execute the command 
	 * 
	 * @param e
	 */
	protected void onExecute(CommandBarEvent e) {
		try {
			switch (e.eventType) {
			case 5 :
				{
					e.handled = true;
					// The tool's tag holds the entity id as a number, converted to long.
					AppOID eID = new AppOID(Value.toLong(e.tool.getTagVariant()));
					if (eID != null) {
						// load class
						AppEntityInfo eInfo = AppObjectModel.getEntityInfo(eID);
						Control ctl = ((Form) AppConsole.getInstance()).getActiveControl();

						// Viewing this attribute is one of the three conditions that decide
						// whether templates are offered.
						AppAttributeInfo aInfo = AppObjectModel.getAttributeInfo(new AppOID(25L));
						IAppEntitySetControl eSetCtl = null;
						if (ctl instanceof IAppEntitySetControl)
							eSetCtl = (IAppEntitySetControl) ctl;
						// The window opens directly when the entity has no template attribute, the
						// role has no templates for it, or the role may not view aInfo; eSetCtl is
						// null unless the active control is an entity set control.
						if ((eInfo.getTemplateAttributeID() == null)
							|| AppTemplates.getTemplates(eInfo.getID(), AppUIManager.getSession().getRoleInfo()).length == 0
							|| !AppUIManager.getSession().getRoleInfo().viewAllowed(eInfo, aInfo))
							AppUIManager.createDataWindow(eInfo).openNew(eSetCtl);
						else {
							AppChooseTemplateDialog dlg = new AppChooseTemplateDialog();
							dlg.setEntityInfo(eInfo, true);
							int rc = dlg.showDialog();
							if (rc == DialogResult.OK) {
								// Repaints the active form so the closed dialog leaves no
								// artefacts behind the wait cursor.
								Control top = Application.getActiveForm();
								if (top != null)
									top.update();
								Cursor.WAIT.setCurrent();
								IAppDataWindow aw = AppUIManager.createDataWindow(dlg.getEntityInfo());
								// A template id is passed only when the chosen entity has a
								// template attribute and a template was selected.
								if (dlg.getEntityInfo().getTemplateAttributeID() != null && dlg.getSelectedID() != null)
									aw.openNew(eSetCtl, dlg.getSelectedID());
								else
									aw.openNew(eSetCtl);
							}
							// Disposed for every dialog result, not only OK.
							dlg.dispose();
							dlg = null;
						}
					}
				}
				break;

			case 8 :
				{
					e.handled = true;
					// Type 8 events are expected to carry a ToolDropDownEvent, whose ScreenX and
					// ScreenY place the popup.
					ToolDropDownEvent ddEvt = (ToolDropDownEvent) e.extendedInfo;
					if (e.commandBar != null) {
						((SSActiveToolBars) e.commandBar).PopupMenu(new Variant("FileNew"), new Variant(0), new Variant(ddEvt.ScreenX), new Variant(ddEvt.ScreenY));
					}
				}
				break;
			}
		} catch (Throwable t) {
			AppLog.log("GUI", t.getMessage());
		}
		super.onExecute(e);
	}
}
