/*
 * Resets the counters in the ifc_sequences table so that each of nine entity kinds keeps numbering
 * after the highest id already stored in its table. main starts the server runtime and the
 * connection pool, seeds the shared log text, then calls UpdateSequences, which calls the private
 * UpdateSequence once per table. Each table's result is appended to the log text, which a message
 * box then shows. The public single-id overload maps one known entity id to its table and key
 * column.
 */
package com.hp.itsm.srv;

import com.hp.ifc.da.AppConnectionPool;
import com.hp.ifc.da.AppQueryManager;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.ui.AppAwtMessageBox;
import com.hp.ifc.util.AppLog;

public class SrvUpdateSequences {
	
	/**
	 * Shared report text that each private UpdateSequence call appends to; main assigns its header
	 * before any table is processed.
	 */
	private static String log;
	
/**
 * Processes all nine tables in a fixed order, and each table is handled independently of the
 * others; the start and end log lines carry millisecond timestamps.
 */
public static void UpdateSequences(){
		
		AppLog.log("System", "Going to update the sequences at time ==> " + System.currentTimeMillis());
		
		UpdateSequence("itsm_servicecalls", "ser_id", 563019801L);
		UpdateSequence("itsm_problems", "pro_id", 717488173L);
		UpdateSequence("itsm_workorders", "wor_id", 556859410L);
		UpdateSequence("itsm_changes", "cha_id", 724041768L);
		UpdateSequence("itsm_incidents", "inc_id", 743309320L);
		UpdateSequence("itsm_services", "srv_id", 281478419251378L);
		UpdateSequence("itsm_service_level_agreements", "sla_id", 281478453133419L);
		UpdateSequence("itsm_projects", "prj_id", 281478598230022L);
		UpdateSequence("itsm_configuration_items", "cit_id", 796000260L);

		AppLog.log("System", "Finished updating the sequences at time ==> " + System.currentTimeMillis());
}

/**
 * Only the nine ids listed here do anything, and any other id is ignored without writing to the
 * log; for a match, the log line is written after the update has run.
 */
public static void UpdateSequence(long entityID){
	if(entityID == 563019801L){
		UpdateSequence("itsm_servicecalls", "ser_id", 563019801L);
		AppLog.log("System", "Going to update itsm_servicecalls with entityID == " + entityID + " and time ==> " + System.currentTimeMillis());
	}else if (entityID == 717488173L) {
		UpdateSequence("itsm_problems", "pro_id", 717488173L);
		AppLog.log("System", "Going to update itsm_problems with entityID == " + entityID + " and time ==> " + System.currentTimeMillis());
	}else if (entityID == 556859410L) {
		UpdateSequence("itsm_workorders", "wor_id", 556859410L);
		AppLog.log("System", "Going to update itsm_workorders with entityID == " + entityID + " and time ==> " + System.currentTimeMillis());
	}else if (entityID == 724041768L) {
		UpdateSequence("itsm_changes", "cha_id", 724041768L);
		AppLog.log("System", "Going to update itsm_changes with entityID == " + entityID + " and time ==> " + System.currentTimeMillis());
	}else if (entityID == 743309320L) {
		UpdateSequence("itsm_incidents", "inc_id", 743309320L);
		AppLog.log("System", "Going to update itsm_incidents with entityID == " + entityID + " and time ==> " + System.currentTimeMillis());
	}else if (entityID == 281478419251378L) {
		UpdateSequence("itsm_services", "srv_id", 281478419251378L);
		AppLog.log("System", "Going to update itsm_services with entityID == " + entityID + " and time ==> " + System.currentTimeMillis());
	}else if (entityID == 281478453133419L) {
		UpdateSequence("itsm_service_level_agreements", "sla_id", 281478453133419L);
		AppLog.log("System", "Going to update itsm_service_level_agreements with entityID == " + entityID + " and time ==> " + System.currentTimeMillis());
	}else if (entityID == 281478598230022L) {
		UpdateSequence("itsm_projects", "prj_id", 281478598230022L);
		AppLog.log("System", "Going to update itsm_projects with entityID == " + entityID + " and time ==> " + System.currentTimeMillis());
	}else if (entityID == 796000260L) {
		UpdateSequence("itsm_configuration_items", "cit_id", 796000260L);
		AppLog.log("System", "Going to update itsm_configuration_items with entityID == " + entityID + " and time ==> " + System.currentTimeMillis());
	}
}

// Sets the entity's sequence counter to one past the highest id in its table
private static void UpdateSequence(String sTable, String sColumn, long entityID){
	
	AppLog.log("System", "Updating the sequence with entityID ==>" + entityID + "<==");
	
	// Returns one row holding the largest key currently in the table.
	String sSQL = "select max(" + sColumn + ") from " + sTable;

	long maxID = AppQueryManager.executeQuery(sSQL, 11).getField(0).getLong();
	
	// The counter is set to one past the maximum; for example, a highest id of 41 stores 42 as
	// seq_usn for this entity.
	String qrystr = "update ifc_sequences set seq_usn = " + (maxID + 1) +
									" where seq_cat_oid = " + entityID;
	
	// A count of zero affected rows means this entity has no counter row yet, so one is inserted
	// with the same value; this way, repeated runs update the row instead of adding another.
	if(AppQueryManager.executeDMLQuery(qrystr, 1) == 0)
	{
		String sqrystr = "insert into ifc_sequences (seq_usn, seq_cat_oid) values (" + (maxID + 1) + "," + entityID + ") ";
		AppQueryManager.executeDMLQuery(sqrystr, 1);
	}
	
	// Adds one line per table in the form "table: next value", using the same value that was
	// written to the database.
	log += "\r\n" + sTable + ": " + (maxID + 1);
}

	/**
	 * main opens the database of the server settings, sets the log header before updating so each
	 * table's line is added to it, then shows the result.
	 */
	public static void main(String[] args) {
		
		AppSystem.runAsServer(args);
		AppConnectionPool.initConnectionPool();
		// Must be assigned before UpdateSequences, because every table appends its own line to
		// this text.
		log = "For the next tables sequence numbers are determined: \n\r";
		UpdateSequences();
		AppAwtMessageBox.show(3, "Output", log);
		// Ends the process with status zero once the message box call returns.
		System.exit(0);
	}

}
