/*
 * Reads, creates, updates and deletes the analyzed-data records that reports keep per item, using
 * the item type and parent attribute configured in ReportingSettings for the parent.
 * getAnalyzedData runs one select and wraps the recordset. The instance then acts as a cursor: the
 * moveTo methods scan for a record, and the getters read whichever record the cursor is on. The
 * static createRecord, updateRecord, updateDate and removeDataForID methods write to the store
 * directly. getIdSet hands the current record's OID and lock sequence to callers that update it,
 * and a static flag shared by createRecord and checkValue governs one retry of a failed save.
 */
package com.hp.itsm.srv.reports;

import com.hp.ifc.da.AppQueryManager;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppIdSet;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;

import java.util.Vector;

/**
 * Access to report data records.
 *
 */

class AnalyzedData {
	/**
	 * Built once on first use and shared by every instance; its attribute order must stay aligned
	 * with the field indices 0 to 10 that the constructor reads.
	 */
	private static AppAttributeSelection selection = null;

	private final AppOID parentID;
	private final AppRecordset recordset;
	/**
	 * Column handles are bound once in the constructor; each getter reads its column at the
	 * recordset's current position, so the values change as the cursor moves.
	 */
	private final AppField fOID, fReportID, fDateFrom, fDateTo, fAssFromPerson, fAssFromWG, fAssToPerson, fAssToWG, fStatusFrom, fStatusTo, fLockseq;
	/**
	 * Set only while createRecord retries a failed save; checkValue reads it to decide whether to
	 * query for existence.
	 */
	private static boolean reInserted = false;

	public static final String REVISION = "$Revision: 8 $";

	private AnalyzedData(AppOID parentID, AppRecordset recordset) {
		this.recordset = recordset;
		this.parentID = parentID;

		fOID = recordset.getField(0);
		fReportID = recordset.getField(1);
		fDateFrom = recordset.getField(2);
		fDateTo = recordset.getField(3);
		fAssFromPerson = recordset.getField(4);
		fAssFromWG = recordset.getField(5);
		fAssToPerson = recordset.getField(6);
		fAssToWG = recordset.getField(7);
		fStatusFrom = recordset.getField(8);
		fStatusTo = recordset.getField(9);
		fLockseq = recordset.getField(10);
	}

	/**
	 * Returns null when the parent's entity has no history line attribute, or when no active
	 * report asks for previous analyzed data. Otherwise it selects the records whose parent
	 * attribute equals itemTypeID and whose report is one of those reports. For example, if
	 * RepAssignmentTime (ID 6) is the only such active report, the filter holds the single ID 6.
	 */
	public static AnalyzedData getAnalyzedData(AppOID parentID, AppOID itemTypeID) {
		if (selection == null) {
			selection = new AppAttributeSelection();
			selection.putValue(0x15L);
			selection.putValue(281482637017109L);
			selection.putValue(281483731140688L);
			selection.putValue(281483731140692L);
			selection.putValue(281482637017113L);
			selection.putValue(281482637017126L);
			selection.putValue(281482637017120L);
			selection.putValue(281482637017132L);
			selection.putValue(281482637017153L);
			selection.putValue(281482637017159L);
			selection.putValue(0x1dL);
		}
		if (AppObjectModel.getEntityInfo(parentID).getHistoryLineAttributeID() != null) {
			AppQuery query = new AppQuery();
			AppWhere where = new AppWhere(ReportingSettings.getItemSetting(parentID).getParentAttributeIDAnalyzedData(), itemTypeID);

			Vector reportIDList = new Vector();
			IReport[] report = ReportingSettings.getSingleton().getActiveReports();

			for (int i = 0; i < report.length; i++) {
				if (report[i].usePreviousAnalyzedData()) {
					reportIDList.addElement(new AppOID(report[i].getReportID()));
				}
			}

			// Without any report ID there is nothing to filter by, so no query is run.
			if (reportIDList.size() > 0) {
				AppOID[] reportIDs = new AppOID[reportIDList.size()];
				reportIDList.copyInto(reportIDs);
				where.putValue(1, new AppCriterium(281482637017109L, reportIDs));

				query.setSelectQuery(new AppOID(ReportingSettings.getItemSetting(parentID).getItemTypeAnalyzedData()), selection, where);

				AppRecordset recordset = AppQueryManager.execute(query);
				// The instance stores itemTypeID as its parent ID, and getParentID returns that
				// value.
				return new AnalyzedData(itemTypeID, recordset);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public AppOID getParentID() {
		return parentID;
	}

	public void moveFirst() {
		if (recordset.getRecordCount() > 0)
			recordset.moveFirst();
	}

	public void moveLast() {
		if (recordset.getRecordCount() > 0)
			recordset.moveLast();
	}

	public void movePrevious() {
		if (recordset.getRecordCount() > 0)
			recordset.movePrevious();
	}

	public void moveNext() {
		if (recordset.getRecordCount() > 0)
			recordset.moveNext();
	}

	public int getRecordCount() {
		return recordset.getRecordCount();
	}

	public AppOID getID() {
		return new AppOID(fOID.getLong());
	}

	public long getReportID() {
		return fReportID.getLong();
	}

	public long getAssFromPerson() {
		return fAssFromPerson.getLong();
	}

	public long getAssFromWG() {
		return fAssFromWG.getLong();
	}

	public double getDateFrom() {
		return getDate(fDateFrom);
	}

	public long getAssToPerson() {
		return fAssToPerson.getLong();
	}

	public long getAssToWG() {
		return fAssToWG.getLong();
	}

	public double getDateTo() {
		return getDate(fDateTo);
	}

	public long getStatusFrom() {
		return fStatusFrom.getLong();
	}

	public long getStatusTo() {
		return fStatusTo.getLong();
	}

	public int getLockseq() {
		return fLockseq.getInt();
	}

	/**
	 * Returns -1 when the field holds no date, the same value the moveTo callers pass as dateTo to
	 * find records whose end is still empty.
	 */
	private double getDate(AppField field) {
		if (field.getDate() != null) {
			AppCalendar calendar = new AppCalendar(field.getDate());
			if (calendar != null) {
				return calendar.toDouble();
			}
		}

		return -1;
	}

	/**
	 * Opens a new analyzed-data entity with its reference attributes preloaded, fills it and saves
	 * it. Dates are written only when positive, and the duration only when both are, so 10.0 to
	 * 12.5 stores 2.5. Reference values are written only when non-null and, on a retry, only when
	 * checkValue finds them.
	 */
	public static void createRecord(long reportID, AppOID parentID, AppOID itemTypeID, double dateFrom, double dateTo, AppOID assFromPerson, AppOID assFromWG, AppOID assToPerson, AppOID assToWG, AppOID statusFrom, AppOID statusTo, String numberString, long number, String description) {
		long itemTypeAnalyzedDataID = ReportingSettings.getItemSetting(parentID).getItemTypeAnalyzedData();
		long parentAttributeID = ReportingSettings.getItemSetting(parentID).getParentAttributeIDAnalyzedData();

		IAppEntity entity = AppWorkflowManager.getSystemSession().getEntityHome(itemTypeAnalyzedDataID).openNew(getSelectionAnalyzedData(parentID), false);

		setValue(entity, 281482637017109L, new AppOID(reportID));
		entity.setValue(281483287789572L, numberString);
		setValue(entity, parentAttributeID, itemTypeID);

		if (dateFrom > 0)
			entity.setValue(281483731140688L, new Double(dateFrom));
		if (dateTo > 0)
			entity.setValue(281483731140692L, new Double(dateTo));

		if (assFromPerson != null && checkValue(555155484L, assFromPerson))
			setValue(entity, 281482637017113L, assFromPerson);
		if (assFromWG != null && checkValue(555679840L, assFromWG))
			setValue(entity, 281482637017126L, assFromWG);
		if (assToPerson != null && checkValue(555155484L, assToPerson))
			setValue(entity, 281482637017120L, assToPerson);
		if (assToWG != null && checkValue(555679840L, assToWG))
			setValue(entity, 281482637017132L, assToWG);

		if (dateFrom > 0 && dateTo > 0)
			entity.setValue(281483731140696L, new Double(dateTo - dateFrom));

		if (statusFrom != null && checkValue(670760961L, statusFrom))
			setValue(entity, 281482637017153L, statusFrom);
		if (statusTo != null && checkValue(670760961L, statusTo))
			setValue(entity, 281482637017159L, statusTo);

		// The stored text joins number and description with one space, so 42 and "Printer" give
		// "42 Printer".
		entity.setValue(281484544245761L, number + " " + description);

		// The shared reInserted flag makes one retry possible after a failed save. During that
		// retry checkValue queries existence, and any references that cannot be found are left
		// out. A second failure is passed on to the caller. Because the flag is static, concurrent
		// callers share the same state.
		try {
			entity.saveEdit();
			// Clearing the flag on success means later calls save without existence queries.
			reInserted = false;
		} catch (Exception exc) {
			// retry once; on the retry, referenced values are checked for existence first
			if (!reInserted) {
				reInserted = true;
				createRecord(reportID, parentID, itemTypeID, dateFrom, dateTo, assFromPerson, assFromWG, assToPerson, assToWG, statusFrom, statusTo, numberString, number, description);
			} else {
				reInserted = false;
				throw new RuntimeException(exc);
			}
		}
	}

	/**
	 * Updates one attribute on the records in ids; only a positive date is put into the values.
	 */
	public static void updateDate(AppOID parentID, AppIdSet ids, long attrID, double date) {
		AppQuery query = new AppQuery();

		AppAttributeValues values = new AppAttributeValues();

		if (date > 0)
			values.setValue(attrID, new Double(date));
		query.setUpdateQuery(new AppOID(ReportingSettings.getItemSetting(parentID).getItemTypeAnalyzedData()), values, ids);

		AppQueryManager.execute(query);
	}

	/**
	 * Writes only the values supplied: null references and non-positive dates are left out, so the
	 * existing values stay. The duration is recomputed only when both dates are positive.
	 */
	public static void updateRecord(AppOID parentID, AppIdSet ids, double dateFrom, double dateTo, AppOID assFromPerson, AppOID assFromWG, AppOID assToPerson, AppOID assToWG, AppOID statusFrom, AppOID statusTo) {
		AppQuery query = new AppQuery();

		AppAttributeValues values = new AppAttributeValues();

		if (assFromPerson != null)
			values.setValue(281482637017113L, assFromPerson);
		if (assFromWG != null)
			values.setValue(281482637017126L, assFromWG);

		if (dateFrom > 0)
			values.setValue(281483731140688L, new Double(dateFrom));
		if (dateTo > 0)
			values.setValue(281483731140692L, new Double(dateTo));

		if (dateFrom > 0 && dateTo > 0)
			values.setValue(281483731140696L, new Double(dateTo - dateFrom));

		if (assToPerson != null)
			values.setValue(281482637017120L, assToPerson);
		if (assToWG != null)
			values.setValue(281482637017132L, assToWG);

		if (statusFrom != null)
			values.setValue(281482637017153L, statusFrom);
		if (statusTo != null)
			values.setValue(281482637017159L, statusTo);

		query.setUpdateQuery(new AppOID(ReportingSettings.getItemSetting(parentID).getItemTypeAnalyzedData()), values, ids);

		AppQueryManager.execute(query);
	}

	/**
	 * Nested selections make openNew load each reference attribute, including the configured
	 * parent attribute, so that setValue may find them as sub-entities.
	 */
	private static AppAttributeSelection getSelectionAnalyzedData(AppOID parentID) {
		AppAttributeSelection selection = new AppAttributeSelection();

		selection.putValue(281482637017113L, new AppAttributeSelection());
		selection.putValue(281482637017120L, new AppAttributeSelection());
		selection.putValue(281482637017126L, new AppAttributeSelection());
		selection.putValue(281482637017132L, new AppAttributeSelection());
		selection.putValue(281482637017153L, new AppAttributeSelection());
		selection.putValue(281482637017159L, new AppAttributeSelection());
		selection.putValue(ReportingSettings.getItemSetting(parentID).getParentAttributeIDAnalyzedData(), new AppAttributeSelection());

		return selection;
	}

	/**
	 * Outside a retry every value passes without a query; during a retry a value passes only if at
	 * least one entity of typeID has attribute 0x15 equal to it.
	 */
	private static boolean checkValue(long typeID, AppOID value) {
		if (reInserted) {
			if (AppWorkflowManager.getSystemSession().getEntityHome(typeID).count(new AppWhere(0x15L, value)) > 0)
				return true;
			else
				return false;
		} else {
			return true;
		}
	}

	/**
	 * When the attribute already holds a loaded sub-entity, that entity is put into edit mode and
	 * its 0x15 attribute is set to the value; otherwise the reference is set directly on the
	 * entity.
	 */
	private static void setValue(IAppEntity entity, long attributeID, AppOID value) {
		Object current = entity.getValue(attributeID);

		if (current instanceof IAppEntity) {
			IAppEntity subEntity = (IAppEntity) current;
			subEntity.beginEdit(false);
			subEntity.setValue(0x15L, value, false);
		} else {
			entity.setValue(attributeID, value);
		}
	}

	public boolean reportRecordExists(long reportID) {
		return moveToReport(reportID);
	}

	/**
	 * Scans from the first record and stops at the first match, leaving the cursor there so the
	 * getters and getIdSet read that record. After a miss, the cursor has moved past every checked
	 * record. The loop runs getRecordCount times, so each record is checked once.
	 */
	public boolean moveToReport(long reportID) {
		if (getRecordCount() > 0) {
			moveFirst();
			for (int i = 0; i < getRecordCount(); i++) {
				if (getReportID() == reportID)
					return true;
				moveNext();
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * Same scan, matching report ID, starting status and end date; passing -1 as dateTo matches
	 * records with no end date, because getDate returns -1 for them.
	 */
	public boolean moveToStatusFrom(long reportID, long status, double dateTo) {
		if (getRecordCount() > 0) {
			moveFirst();
			for (int i = 0; i < getRecordCount(); i++) {
				if (getReportID() == reportID && getStatusFrom() == status && getDateTo() == dateTo)
					return true;
				moveNext();
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * Same scan, matching the starting person ID.
	 */
	public boolean moveToPersonFrom(long reportID, long person, double dateTo) {
		if (getRecordCount() > 0) {
			moveFirst();
			for (int i = 0; i < getRecordCount(); i++) {
				if (getReportID() == reportID && getAssFromPerson() == person && getDateTo() == dateTo)
					return true;
				moveNext();
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * Same scan, matching the starting workgroup ID.
	 */
	public boolean moveToWorkgroupFrom(long reportID, long wg, double dateTo) {
		if (getRecordCount() > 0) {
			moveFirst();
			for (int i = 0; i < getRecordCount(); i++) {
				if (getReportID() == reportID && getAssFromWG() == wg && getDateTo() == dateTo)
					return true;
				moveNext();
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * Selects the OID and lock sequence of every analyzed-data record whose parent attribute
	 * equals ttID, then deletes them all in one query; no delete runs when none are found.
	 */
	public static void removeDataForID(AppOID parentID, AppOID ttID) {
		AppQuery query = new AppQuery();
		query.setUseQueryRestriction(false);
		AppWhere where = new AppWhere(ReportingSettings.getItemSetting(parentID).getParentAttributeIDAnalyzedData(), ttID);
		AppAttributeSelection selection = new AppAttributeSelection();
		selection.putValue(0x15L);
		selection.putValue(0x1dL);

		query.setSelectQuery(new AppOID(ReportingSettings.getItemSetting(parentID).getItemTypeAnalyzedData()), selection, where);

		AppRecordset rs = AppQueryManager.execute(query);

		AppIdSet ids = new AppIdSet();
		AppField fOID = rs.getField(0);
		AppField fLockSeq = rs.getField(1);

		if (rs != null && rs.getRecordCount() > 0) {
			rs.moveFirst();
			for (int i = 0; i < rs.getRecordCount(); i++) {
				ids.setValue(new AppOID(fOID.getLong()), fLockSeq.getInt());
				rs.moveNext();
			}
		}

		if (ids != null && ids.getSize() > 0) {
			query = new AppQuery();
			query.setDeleteQuery(new AppOID(ReportingSettings.getItemSetting(parentID).getItemTypeAnalyzedData()), ids);

			AppQueryManager.execute(query);
		}
	}

	/**
	 * Single-entry set for the record under the cursor, so a move to the wanted record must come
	 * first.
	 */
	public AppIdSet getIdSet() {
		AppIdSet set = new AppIdSet();
		set.setValue(getID(), getLockseq());
		return set;
	}
}
