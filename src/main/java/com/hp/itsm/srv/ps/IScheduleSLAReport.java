package com.hp.itsm.srv.ps;

import com.hp.ifc.types.AppOID;

/**
 * Remote interface: schedules the SLA report.
 */
public interface IScheduleSLAReport
{
	/**
	 * The Double parameters are boxed, so callers can pass null for them.
	 */
	void scheduleSLAReport(AppOID ttOID, Double fictiveValue, Double fictiveValue0, Double fictiveValue1);
}
