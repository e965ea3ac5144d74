package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;

/**
 * Table of the service pages views (view type 9) defined for one entity, as the service pages
 * designer of the administrator console shows it; new views are service pages views.
 */
public class AppDataViewSPViewInfo extends AppDataViewViewInfo
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * The view type of the service pages views.
	 */
	private static final int SP_VIEW = 9;

	public AppDataViewSPViewInfo(long entityId, long attributeId, AppOID entity)
	{
		super(entityId, attributeId, entity);
	}

	/**
	 * Only the service pages views are listed, the ones the base table leaves out.
	 */
	protected boolean isListed(IAppViewInfo view)
	{
		return view.getType() == SP_VIEW;
	}

	protected int getNewViewType()
	{
		return SP_VIEW;
	}

	public static class TypeInfo extends AppAbstractViewInfo.TypeInfo
	{
		/**
		 * The base viewer asks its view info for isListed and getNewViewType, so it lists service
		 * pages views here unchanged.
		 */
		public Class getViewerClass()
		{
			// the same table, listing other views
			return new AppDataViewViewInfo.TypeInfo().getViewerClass();
		}
	}
}
