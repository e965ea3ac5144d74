/*
 * Checks, before a new link is added to the set, that the set's parent entity has sub-OID
 * 724041792, and throws message 1 naming entity 556859410 and that attribute if it does not.
 */
package com.hp.itsm.servicedesk.cl;

import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppEntitySet;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;

public class WFWorkorderPredecessorsSet extends AppEntitySet
{
	public static final String REVISION = "$Revision:  $";

	protected void beforeAddNew()
	{
		super.beforeAddNew();
		IAppEntity parentEntity = getParent();
		if (parentEntity != null)
		{
			boolean workorderChangeIDOK = true;
			AppAttributeSelection selectAttID = new AppAttributeSelection(724041792L);
			/** if parent is not new and changeID is not selected then it must be queried */
			if (parentEntity.getSelection().indexOf(AppOIDPool.getOID(724041792L)) <= -1
					&& !parentEntity.isNew())
			{
				// A saved parent whose selection lacks the attribute is reloaded by ID (attribute
				// 21); if that finds no rows, the check passes.
				AppEntityHome workorderHome = parentEntity.getSession().getEntityHome(556859410L);
				IAppEntitySet workorderSet = workorderHome.find(selectAttID, new AppWhere(21L, parentEntity
						.getID()), false);
				if (workorderSet != null && workorderSet.getIdList().length > 0)
				{
					workorderChangeIDOK = workorderSet.getAttributeValue(workorderSet.getIdList()[0],
							724041792L) != null;
				}
			}
			else
			{
				// A new parent, or one already holding the attribute in its selection, is read
				// directly.
				workorderChangeIDOK = parentEntity.getSubOID(724041792L) != null;
			}
			if (!workorderChangeIDOK)
			{
				throw AppMsg.create(1L, AppOIDPool.getOID(556859410L), new AppOID[]
					{AppOIDPool.getOID(724041792L)});
			}
		}
	}
}
