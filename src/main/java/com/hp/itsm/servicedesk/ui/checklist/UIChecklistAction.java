package com.hp.itsm.servicedesk.ui.checklist;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppActionsCommand;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataWindow;
import com.ms.wfc.ui.Cursor;

/**
 * The checklist action of a service call's form (UIChecklistActionInfo): opens the data window of
 * the general checklist (entity 281483905008349, the administrator console's general checklist)
 * from the call's form. Nothing opens when the repository has no such entity.
 */
public class UIChecklistAction extends AppActionsCommand
{
	public static final String REVISION = "$Revision: 1 $";

	private static final long GENERAL_CHECKLIST = 281483905008349L;

	public void execute(IAppActionInfo actionInfo)
	{
		// The cursor is saved before the wait cursor is shown and put back in finally, so the wait
		// cursor ends even when opening fails.
		Cursor savedCursor = AppCursor.getCurrent();
		Cursor.WAIT.setCurrent();
		try
		{
			// The window opens only when the action comes from a data window; otherwise nothing
			// happens.
			if (actionInfo.getParamParentControl() instanceof IAppDataWindow)
			{
				AppEntityInfo info = AppObjectModel.getEntityInfo(new AppOID(GENERAL_CHECKLIST));
				IAppDataWindow dataWindow = (info == null) ? null : AppUIManager.createDataWindow(info);
				if (dataWindow != null)
				{
					dataWindow.openNew();
				}
			}
		}
		catch (Throwable th)
		{
			// Any failure is shown to the user and not passed on to the caller.
			AppUIManager.showErrorBox(th);
		}
		finally
		{
			savedCursor.setCurrent();
		}
	}
}
