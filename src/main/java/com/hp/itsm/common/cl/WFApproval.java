package com.hp.itsm.common.cl;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.IAppEntity;

/**
 * An approval (281478244794382) of a request: its approvers (the votes) may only be added by
 * the initiator of the approval, the account that created it, while the approval is not under
 * way (its status has the active flag, 281478799622252) and not finished (its status has the
 * closed flag, 281478799622271).
 */
public class WFApproval extends AppEntity
{
	public static final String REVISION = "$Revision: 1 $";

	/** the status of the approval (an approval status code) */
	private static final long STATUS = 281478244990977L;
	/** flag of a status of an approval that is under way */
	private static final long ACTIVE = 281478799622252L;
	/** flag of a status of an approval that is finished */
	private static final long CLOSED = 281478799622271L;
	/** the account that created the object */
	private static final long CREATED_BY = 645332993L;

	/**
	 * @return true when the current account initiated the approval: it created the stored
	 *         approval, or it is creating a new one
	 */
	public boolean isInitiator()
	{
		if (isNew())
		{
			return true;
		}
		// With no session or no account, the current account is never the initiator.
		AppOID account = getSession() == null ? null : getSession().getAccountID();
		AppOID creator = getSubOID(CREATED_BY);
		// equals is called on the account, so a null creator gives false.
		return account != null && account.equals(creator);
	}

	/**
	 * @return true when the status of the approval is an active or a closed one
	 */
	public boolean isActiveOrReady()
	{
		IAppEntity status = getValueAsEntity(STATUS);
		if (status == null)
		{
			// An approval with no status counts as neither active nor closed.
			return false;
		}
		return status.getValueAsBoolean(ACTIVE) || status.getValueAsBoolean(CLOSED);
	}
}
