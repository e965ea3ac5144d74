/*
 * Defines a variant of the custom code view whose rows are grouped by the code type column. The
 * constructor replaces the inherited ID and name. TypeInfo resolves the nested viewer class by
 * name and caches it. That viewer runs the base formatting first, because cCodeType is only
 * assigned in the inherited preLoadAutoFormat and groupColumn needs it.
 */
package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.AppOIDPool;

public class AppCustomCodeTypeViewInfo extends AppCustomCodeViewInfo
{
	public AppCustomCodeTypeViewInfo()
	{
		super();
		setID(AppOIDPool.getOID(633318814646816L));
		setName(AppUIManager.getLabelText(633318814646820L));
	}
	
	public static class TypeInfo extends AppAbstractViewInfo.TypeInfo {
		private static Class viewerClass;
		
		public Class getViewerClass() {
			if (viewerClass != null) {
				return viewerClass;			
			}			
			return viewerClass = loadClass("com.hp.ifc.ui.cpl.AppCustomCodeTypeViewInfo$AppCustomCodeTypeView");
		}
		
		private static Class loadClass (final String className) {
			
			try {
				return Class.forName(className);
			} catch(ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}					
		}
	}

	protected static class AppCustomCodeTypeView extends AppCustomCodeView
	{
		public AppCustomCodeTypeView()
		{
			super();
		}
		
		protected void postLoadAutoFormat() {
			super.postLoadAutoFormat();
			
			groupColumn(cCodeType,1);
		}
	}
}
