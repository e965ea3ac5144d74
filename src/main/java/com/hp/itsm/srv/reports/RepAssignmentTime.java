/*
 * Computes the assignment-time report from history lines and keeps its open analyzed-data records
 * current as assignments change. calculateForItem walks an item's history and records each
 * completed person or workgroup period. calculateReportsForItem closes the open record for the
 * previous assignee and opens one for the new assignee.
 */
package com.hp.itsm.srv.reports;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppUtilities;

/**
 * Implements a History Line based report.
 *
 */

class RepAssignmentTime extends AbstractReport {
	/**
	 * Created lazily by getSingleton and reused on later calls.
	 */
	private static RepAssignmentTime self;

	public static final String REVISION = "$Revision: 3 $";

	public static IReport getSingleton() {
		if (self == null)
			self = new RepAssignmentTime();
		return self;
	}

	/**
	 * Compared with the report ID of stored records by the AnalyzedData moveTo methods.
	 */
	public long getReportID() {
		return 6;
	}

	/**
	 * Returning true puts this report's ID into getAnalyzedData's report filter.
	 */
	public boolean usePreviousAnalyzedData() {
		return true;
	}

	/**
	 * Each target value on attribute 665649185L closes the previous person's period at this line's
	 * date, and 665649183L does the same for workgroups. For example, person lines at 1.0 to A and
	 * 3.0 to B yield one record from 1.0 to 3.0, from A to B. The last assignment gets no record
	 * here.
	 */
	public void calculateForItem(AppOID parentID, HistoryLineData data) {
		int max = data.getRecordCount();
		data.moveFirst();

		/* previous assignment values, filled during calculation */
		AppOID previousPerson = null, previousWG = null;
		double previousPersonDate = -1, previousWGDate = -1;

		for (int i = 0; i < max; i++) {
			// Only history lines with a target value are considered.
			if (data.getValueTo() != null) {
				if (data.getAttribute() == 665649185L) {
					if (previousPerson != null)
						createAssignmentRecord(parentID, data.getParentID(), previousPersonDate, data.getDate(), previousPerson, null, data.getValueTo(), null, data.getSubject(), data.getFunctionalID(), data.getParentDescription());
					previousPersonDate = data.getDate();
					previousPerson = data.getValueTo();
				} else if (data.getAttribute() == 665649183L) {
					if (previousWG != null)
						createAssignmentRecord(parentID, data.getParentID(), previousWGDate, data.getDate(), null, previousWG, null, data.getValueTo(), data.getSubject(), data.getFunctionalID(), data.getParentDescription());
					previousWGDate = data.getDate();
					previousWG = data.getValueTo();
				}
			}
			data.moveNext();
		}
	}

	/**
	 * When the person changed, the record for personFrom whose end is -1 is found and closed at
	 * dateTo with personTo. A new record starting at dateTo with end -1 is then created for
	 * personTo. Workgroups are handled the same way, independently of persons.
	 */
	public void calculateReportsForItem(AppOID parentID, AppOID itemTypeID, AppOID statusFrom, AppOID statusTo, AppOID personFrom, AppOID personTo, AppOID wgFrom, AppOID wgTo, double dateFrom, double dateTo, AnalyzedData data, long functionalId, String description) {
		if (!AppUtilities.equals(personFrom, personTo)) {
			if (personFrom != null && data.moveToPersonFrom(getReportID(), personFrom.longValue(), -1)) {
				AbstractReport.updateAssignmentRecord(parentID, data.getIdSet(), data.getDateFrom(), dateTo, null, null, personTo, null);
			}
			createAssignmentRecord(parentID, itemTypeID, dateTo, -1, personTo, null, null, null, null, functionalId, description);
		}
		if (!AppUtilities.equals(wgFrom, wgTo)) {
			if (wgFrom != null && data.moveToWorkgroupFrom(getReportID(), wgFrom.longValue(), -1)) {
				AbstractReport.updateAssignmentRecord(parentID, data.getIdSet(), data.getDateFrom(), dateTo, null, null, null, wgTo);
			}
			createAssignmentRecord(parentID, itemTypeID, dateTo, -1, null, wgTo, null, null, null, functionalId, description);
		}
	}
}
