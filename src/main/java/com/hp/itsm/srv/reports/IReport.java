package com.hp.itsm.srv.reports;

import com.hp.ifc.types.AppOID;

/**
 * A report calculated from the history lines of an item: its records are written to the
 * analyzed data of the item.
 */
public interface IReport
{
	/**
	 * @return the ID of the report (the report object in the reports entity)
	 */
	long getReportID();

	/**
	 * @return true if the report goes on from the analyzed data already written for the item
	 */
	boolean usePreviousAnalyzedData();

	/**
	 * Writes the report's records for the item from all its history lines.
	 *
	 * @param parentID the entity of the item
	 */
	void calculateForItem(AppOID parentID, HistoryLineData data);

	/**
	 * Brings the report's records of the item up to date after one change of the item.
	 */
	void calculateReportsForItem(AppOID parentID, AppOID itemTypeID, AppOID statusFrom, AppOID statusTo, AppOID personFrom, AppOID personTo, AppOID wgFrom, AppOID wgTo, double dateFrom, double dateTo, AnalyzedData data, long functionalId, String description);
}
