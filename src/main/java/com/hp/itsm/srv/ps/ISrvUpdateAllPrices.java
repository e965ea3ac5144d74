package com.hp.itsm.srv.ps;

import com.hp.ifc.types.AppOID;

/**
 * Remote interface: updates the prices.
 */
public interface ISrvUpdateAllPrices
{
	/**
	 * priceType is PRIMARY_CURRENCY or SECONDARY_CURRENCY; any other value updates nothing.
	 */
	void updatePrices(AppOID baseInstanceOID, int priceType, double coefficient);
}
