package com.hp.itsm.srv.reports.ps;

import com.hp.ifc.types.AppOID;

/**
 * Remote interface of the reporting manager.
 */
public interface IReportingManager
{
	/**
	 * Takes the values before and after one change of an item, each pair given old value first.
	 */
	void calculateReportsForItem(AppOID itemType, AppOID itemPrimaryKey, AppOID oldValueAttribute2, AppOID newValueAttribute2, AppOID oldValueAttribute4, AppOID newValueAttribute4, AppOID oldValueAttribute6, AppOID newValueAttribute6, Double oldTimeStamp, Double newTimeStamp, long flags, String owner);

	/**
	 * Calculates the active reports; a null n means a full refresh.
	 */
	void calculateReports(Double n);
}
