package com.hp.itsm.common.cl;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntitySet;

/**
 * Approval status code (the status of an approval, 281478244990977). The status of an approval
 * that is under way carries the active flag (281478799622252), as the states do.
 */
public class WFApprovalStatus extends WFCode
{
	public static final String REVISION = "$Revision: 1 $";

	private static final long APPROVAL_STATUS = 281478244990977L;
	private static final long ACTIVE = 281478799622252L;

	/**
	 * @return the first approval status with the active flag set, or null
	 */
	public static AppOID getActiveStatus(AppSession session)
	{
		AppAttributeInfo status = AppObjectModel.getAttributeInfo(APPROVAL_STATUS);
		AppEntityInfo codes = status != null ? status.getEntityToInfo() : null;
		// A missing attribute, code entity or flag in the model gives null rather than an error.
		if (session == null || codes == null || AppObjectModel.getAttributeInfo(ACTIVE) == null)
		{
			return null;
		}
		AppOID[] attributes = codes.getAttributeIds();
		boolean hasFlag = false;
		// The search runs only when the status code entity itself has the active flag attribute.
		for (int i = 0; i < attributes.length; i++)
		{
			hasFlag = hasFlag || attributes[i].longValue() == ACTIVE;
		}
		if (!hasFlag)
		{
			return null;
		}
		// This searches for codes with the flag set to true and returns the first ID, in the order
		// the search returns.
		IAppEntitySet set = session.getEntityHome(codes.getID()).find(new AppAttributeSelection(), new AppWhere(ACTIVE, Boolean.TRUE), false, false);
		AppOID[] ids = set.getIdList();
		return ids.length > 0 ? ids[0] : null;
	}
}
