/*
 * Walks every registered view and updates those of AppAbstractViewInfo type. A view without entity
 * info is removed; a view with a label id gets the dictionary text for that label as its name and
 * is saved again. A failure on one view is logged and the loop continues without changing the
 * result, while a failure outside the per-view handling ends the run and returns false.
 */
package com.hp.util;

import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.rep.views.AppViews;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;

import java.io.IOException;

public class AppConvertViewsTo501 {
	public static boolean go(String logFileName) {
		boolean b = true;
		try {
			try {
				AppLog.setLogFile(logFileName);
			} catch (IOException ex) {
				AppLog.log(ex);
				b = false;
			}

			AppSession sessionSystem = AppWorkflowManager.getSystemSession();

			IAppViewInfo[] views = AppViews.getViews();
			if (views != null) {
				for (int i = 0; i < views.length; i++) {
					// Views of any other IAppViewInfo type are left untouched.
					if (views[i] instanceof AppAbstractViewInfo) {
						AppAbstractViewInfo viewInfo = (AppAbstractViewInfo)views[i];
						if (viewInfo.getEntityInfo() == null) {
							try {
								AppViews.getSingleton().removeInfo(sessionSystem, views[i]);
							} catch (Throwable t) {
								AppLog.log("Convert Views", "While removing view "+viewInfo.toString()+" The following error occured "+t.getLocalizedMessage());
							}
						} else {
							// A view with entity info but no label id keeps its current name and
							// is not saved.
							if ((viewInfo).getLabelID() != null) {
								AppLog.log("Convert Views", "Converting view nr:"+i+" with name:"+viewInfo.toStringEx());
								try {
									viewInfo.setName(AppDictionary.getInstance().getLabelText(viewInfo.getLabelID().longValue()));
									AppViews.getSingleton().saveInfo(sessionSystem, viewInfo);
								} catch (Throwable t) {
									AppLog.log("Convert Views", "While converting view "+viewInfo.toStringEx()+" The following error occured "+t.getLocalizedMessage());
								}
							}
						}
					}
				}
			}
		} catch (Throwable ex) {
			// Only errors outside the per-view try blocks get here, such as from getting the
			// session or the view list.
			AppLog.error("Exception in ConvertViews:" + ex.getMessage());
			b = false;
		}
		return b;
	}

	public static void main(String[] args) {
		AppConvertViewsTo501.go("logConvertViews.txt");
	}
}
