/*
 * Assigns new sequential functional ids to the records returned by a query on entity 796000260,
 * continuing after the current maximum id. go points the log at the given file, takes the system
 * session, initializes the data mapping model, reads each record's id and subtype, then gets the
 * maximum with a function query. It builds one update query per record and saves them in batches,
 * then updates the sequence for the entity. Errors are logged and flushed rather than thrown, and
 * the result is false when any step failed.
 */
package com.hp.util;

import com.hp.ifc.bus.ps.IAppServerEntity;
import com.hp.ifc.rep.db.AppDataMappingModel;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppIdSet;
import com.hp.ifc.util.marshal.AppMap;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.itsm.srv.SrvUpdateSequences;

import java.io.IOException;
import java.util.Vector;

public class AppAddFunctionalID {
	/**
	 * Batch size for saving updates; with 250 records the loop saves 100 and 100, and the
	 * remaining 50 are saved after it.
	 */
	private static final int SAVECOUNT = 100;
	public static boolean go(String logFileName) {
		// Stays true unless a step fails; a failed log file setup sets it false but processing
		// still continues.
		boolean b = true;
		try {
			try {
				AppLog.setLogFile(logFileName);
			} catch (IOException ex) {
				AppLog.log(ex);
				b = false;
			}
			AppSession systemSession;
			String msg;

			systemSession = AppWorkflowManager.getSystemSession();
			if (systemSession.getHostName().equals(
					AppWorkflowManager.getSystemSession().getHostName())) {

				AppDataMappingModel.initialize();

				// find all Cis without a functionalID
				AppRecordset rc = null;
				try {
					AppWhere where = new AppWhere();

					where.putValue(
							1,
							AppCriterium.create(
									new AppOID[] { new AppOID(281480675000324L) },
									11,
									null,
									null));

					// The order of these attributes fixes the recordset columns: field 0 is read
					// as the record id and field 1 as its subtype.
					AppAttributeSelection selection = new AppAttributeSelection(
							21L);
					selection.putValue(29L);
					selection.putValue(555679750L,
							new AppAttributeSelection(
									555024388L));

					AppQuery query = new AppQuery();
					query.setUseQueryRestriction(false);
					query.setSelectQuery(new AppOID(796000260L), selection,
							where);

					IAppServerEntity entityReader = (IAppServerEntity) AppORB
							.proxyOf(IAppServerEntity.class);
					rc = entityReader.find(systemSession.getID(), query);
					// With no matching records nothing is updated and the sequence update is
					// skipped.
					if (rc.getRecordCount() > 0) {
						// Sorting before numbering makes the new ids follow this sort order.
						rc.setSort(2);

						AppField fldID = rc.getField(0);
						AppField fldSubtype = rc.getField(1);

						query = new AppQuery();
						AppMap fctn = new AppMap();
						// calculate the MAX(FUNCTIONAL_ID)
						fctn.setValue(new Integer(0), new Integer(5));
						query.setFunction(fctn);
						selection = new AppAttributeSelection(
							281480675000324L);
						AppWhere where2 = new AppWhere();
						query.setSelectQuery(new AppOID(796000260L), selection,
							where2);
						// The function query yields the current maximum in its first field; as the
						// loop increments before each use, with a maximum of 500 three records get
						// 501, 502 and 503.
						long newFctnID= entityReader.find(systemSession.getID(), query).getField(0).getLong();
						
						rc.moveFirst();
						Vector updateQueries = new Vector();
						int savecount=0;
						while (!rc.getEOF()) {
							newFctnID++;
							savecount++;
							AppOID id = new AppOID(fldID.getLong());
							int subtype = fldSubtype.getInt();

							// build update queries
							AppIdSet idSet = new AppIdSet();
							idSet.setValue(id, subtype);
							query = new AppQuery();
							AppAttributeValues values = new AppAttributeValues();
							values.setValue(281480675000324L, new Long(newFctnID));
							query.setUpdateQuery((new AppOID(796000260L)),
								values, idSet);
							updateQueries.addElement(query);
							// save in batches of SAVECOUNT queries
							if (savecount == SAVECOUNT) { 							
								AppQuery[] qs = new AppQuery[updateQueries.size()];
								updateQueries.copyInto(qs);
								entityReader.save(systemSession.getID(),
									796000260L,
									null, qs);
								updateQueries.removeAllElements();
								savecount=0;
							}

							rc.moveNext();
						}
						// save the remaining queries
						if (updateQueries.isEmpty() == false) {
							AppQuery[] qs = new AppQuery[updateQueries.size()];
							updateQueries.copyInto(qs);
							entityReader
									.save(systemSession.getID(),
											796000260L,
											null, qs);
						}
						// Called after all batches are saved, so the sequence sees every newly
						// assigned id.
						SrvUpdateSequences.UpdateSequence(796000260L);

					}
				} catch (Throwable ex) {
					msg = "While adding functional id to Cis the following error occured: "
							+ ex.getLocalizedMessage();
					AppLog.log(msg, ex);
					AppLog.flush();
					b = false;
				} finally {
					// Releases the recordset on both success and failure.
					if (rc != null)
						rc.release();
				}
			} else {
				// The exception thrown here is caught by the outer catch, which logs it again and
				// returns false.
				msg = "This class can only be called from the server";
				AppLog.log("System", msg);
				throw new Exception(msg);
			}
		} catch (Throwable ex) {
			AppLog.log("While adding functional id to Cis the following error occured: " + ex.getLocalizedMessage(), ex);
			AppLog.flush();
			b = false;
		}
		return b;
	}

	public static void main(String[] args) {
		// The boolean result is ignored here, so failures show only in logAddFunctionalID.txt.
		AppAddFunctionalID.go("logAddFunctionalID.txt");
	}

   public static final String REVISION = "$Revision: 3 $";
}
