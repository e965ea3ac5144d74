package com.hp.itsm.srv.reports;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppIdSet;

/**
 * Base of the reports: writes their assignment records to the analyzed data.
 */
abstract class AbstractReport implements IReport
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Writes a record of this report for an assignment of the item.
	 *
	 * @param parentID the entity of the item
	 * @param itemID the item
	 * @param dateTo the end of the assignment; not positive while it lasts
	 */
	protected void createAssignmentRecord(AppOID parentID, AppOID itemID, double dateFrom, double dateTo, AppOID assFromPerson, AppOID assFromWG, AppOID assToPerson, AppOID assToWG, String numberString, long number, String description)
	{
		// For assignment records, the two values after the assigned-to workgroup are always null.
		AnalyzedData.createRecord(getReportID(), parentID, itemID, dateFrom, dateTo, assFromPerson, assFromWG, assToPerson, assToWG, null, null, numberString, number, description);
	}

	/**
	 * Updates records of an assignment; null values and dates that are not positive are left
	 * as they are.
	 */
	protected static void updateAssignmentRecord(AppOID parentID, AppIdSet ids, double dateFrom, double dateTo, AppOID assFromPerson, AppOID assFromWG, AppOID assToPerson, AppOID assToWG)
	{
		// Static, so it can be called without a report instance; the same two values are passed as
		// null here.
		AnalyzedData.updateRecord(parentID, ids, dateFrom, dateTo, assFromPerson, assFromWG, assToPerson, assToWG, null, null);
	}
}
