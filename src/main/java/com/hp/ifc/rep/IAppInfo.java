package com.hp.ifc.rep;

import com.hp.ifc.types.AppOID;

/**
 * An item of the repository metadata, identified by its object id.
 */
public interface IAppInfo
{
	/**
	 * @return the object id of the item
	 */
	public AppOID getID();

	/**
	 * Sets the object id of the item.
	 */
	public void setID(AppOID oID);
}
