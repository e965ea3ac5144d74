package com.hp.itsm.common.cl;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.hp.itsm.po.cl.WFPersonHome;

/**
 * Helpers of the service desk entities: the current person and workgroups.
 */
public final class ITSMUtilities
{
	public static final String REVISION = "$Revision: 1 $";

	private static final long PERSON = 555155484L;
	private static final long PERSON_NAME = 735969299L;
	private static final long WORKGROUP = 555679840L;
	private static final long WORKGROUP_MEMBERS = 689635329L;
	private static final long MEMBER_PERSON = 627769345L;

	private ITSMUtilities()
	{
	}

	/**
	 * @return the person of the session's account, or null
	 */
	public static AppOID getCurrentPerson(AppSession session)
	{
		// The session's own person comes first. The account lookup runs only when the session has
		// none.
		AppOID person = session.getCurrentPerson();
		if (person == null)
		{
			person = WFPersonHome.getPersonIDfromAccount(session, session.getAccountID());
		}
		return person;
	}

	/**
	 * @return the name of the person of the session's account, or null
	 */
	public static String getCurrentPersonName(AppSession session)
	{
		AppOID person = getCurrentPerson(session);
		if (person == null)
		{
			return null;
		}
		// Only the name attribute is loaded. A null result gives a null name.
		IAppEntity entity = session.getEntityHome(PERSON).open(person, new AppAttributeSelection(PERSON_NAME), false);
		return entity != null ? entity.getValueAsString(PERSON_NAME) : null;
	}

	/**
	 * @return the workgroups the person is a member of, or null if none
	 */
	public static AppOID[] getCurrentWorkgroups(AppSession session, AppOID person)
	{
		if (person == null)
		{
			return null;
		}
		AppWhere where = new AppWhere();
		// This matches workgroups whose members set holds a member whose person is the given one.
		AppOID[] path = {AppOIDPool.getOID(WORKGROUP_MEMBERS), AppOIDPool.getOID(MEMBER_PERSON)};
		where.putValue(1, new AppCriterium(path, person));
		// One column is selected, and column 0 of each row is read as the group ID.
		AppRecordset rs = session.getEntityHome(WORKGROUP).load(new AppAttributeSelection(21L), where);
		// An empty result gives null rather than an empty array, so callers must check for null.
		if (rs == null || rs.getRecordCount() == 0)
		{
			return null;
		}
		AppOID[] groups = new AppOID[rs.getRecordCount()];
		// The cursor starts at the first row. Each row is read and then the cursor moves on, one
		// row per group.
		rs.moveFirst();
		for (int i = 0; i < groups.length; i++)
		{
			groups[i] = new AppOID(rs.getField(0).getLong());
			rs.moveNext();
		}
		return groups;
	}
}
