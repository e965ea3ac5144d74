package com.hp.ifc.rep;

import com.hp.ifc.types.AppOID;

/**
 * An application message for a client of the second version, which the server answers with
 * messages of this class (for instance that the client must be upgraded).
 */
public class AppMsgSD2 extends AppMsg
{
	public static final String REVISION = "$Revision: 1 $";

	protected AppMsgSD2(long id, AppOID entityContext, AppOID[] attributeContext, Object[] parameters)
	{
		super(id, entityContext, attributeContext, parameters);
	}

	/**
	 * A message with one parameter.
	 */
	public static AppMsg create(long id, Object parameter)
	{
		return new AppMsgSD2(id, null, null, new Object[] { parameter });
	}
}
