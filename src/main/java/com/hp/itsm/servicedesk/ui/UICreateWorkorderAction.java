/*
 * Opens a data window on a new entity of type 556859410, added to a set attribute of the current
 * record and filled with values copied from that record. getRelatedEntity picks the set attribute
 * from the current window's entity type. The new entity uses the role's default template and the
 * new window's attribute selection, and the window is set to transfer only changes when saved.
 */
package com.hp.itsm.servicedesk.ui;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppActionsCommand;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.ui.Cursor;

/**
 * Class to handle the Create Work Order action.
 */
public class UICreateWorkorderAction extends AppActionsCommand
{
	/**
	 * Holds the window the action started from, replaced on each execute.
	 */
	private IAppDataWindow	dataWindowOriginal;

	/**
	 * Execute Create Entity Command
	 */
	public void execute(IAppActionInfo actionInfo)
	{
		execute(actionInfo, 556859410L);
	}

	/**
	 * Execute Create Entity Command
	 */
	public void execute(IAppActionInfo actionInfo, long entityID)
	{
		Cursor savedCursor = AppCursor.getCurrent();
		Cursor.WAIT.setCurrent();
		try
		{
			if (actionInfo.getParamParentControl() instanceof IAppDataWindow)
			{
				dataWindowOriginal = (IAppDataWindow)actionInfo.getParamParentControl();
				AppEntityInfo info = AppObjectModel.getEntityInfo(new AppOID(entityID));
				IAppDataWindow dataWindow = AppUIManager.createDataWindow(info);
				if (dataWindow != null)
				{
					AppAttributeSelection sel = dataWindow.getAttributeSelection();
					AppOID defaultTemplate = AppUIManager.getSession().getRoleInfo().getDefaultTemplate(info);
					// getRelatedEntity returns -1 for entity types it does not list.
					IAppEntitySet set = dataWindowOriginal.getEntity().getValueAsSet(
							UICreateWorkorderAction.getRelatedEntity(dataWindowOriginal.getEntityInfo()));
					// With no set, no window is opened and the action ends silently.
					if (set != null)
					{
						// Adding through the set makes the new entity a member of the current
						// record's set rather than a standalone record.
						IAppEntity entity = set.addNew(defaultTemplate, sel);
						entity.copyAttributeValues(dataWindowOriginal.getEntity());
						dataWindow.openNew(entity);
						dataWindow.setOnlyTransferChangesWhenSave(true);
					}
				}
			}
		}
		catch (Throwable th)
		{
			// Any failure is shown in an error box, and the finally block restores the cursor in
			// every case.
			AppUIManager.showErrorBox(th);
		}
		finally
		{
			savedCursor.setCurrent();
		}
	}

	/**
	 * @return the workorder set attribute of the given entity
	 */
	private static long getRelatedEntity(AppEntityInfo info)
	{
		// Maps four entity IDs to set attributes; for example, 717488173 gives 717488179.
		long companyID = info.getID().longValue();
		if (companyID == 563019801L)
		{
			return 695926812L;
		}
		if (companyID == 717488173L)
		{
			return 717488179L;
		}
		if (companyID == 743309320L)
		{
			return 743309343L;
		}
		if (companyID == 724041768L)
		{
			return 724041786L;
		}

		// incorrect parameters return negative Value
		return -1;
	}
}
