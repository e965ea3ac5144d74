package com.hp.ifc.rep;

import com.hp.ifc.types.AppOID;

/**
 * Metadata of a user interface item (entity 210).
 */
public class AppUIItemInfo extends AppAbstractInfo
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppUIItemInfo()
	{
	}

	/**
	 * This class adds no fields to those of AppAbstractInfo.
	 */
	public AppUIItemInfo(AppOID id)
	{
		super(id);
	}
}
