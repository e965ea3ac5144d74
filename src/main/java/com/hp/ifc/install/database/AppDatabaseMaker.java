/*
 * Runs the database build on its own thread: it may create users and accounts, then creates the
 * data and repository schema objects in three passes, may load and apply enlarge files, and
 * reports the outcome. The constructor reads the statement sets, console flag and new-user flag
 * once, so later changes to those settings are not seen by run. Every display update is skipped in
 * console mode. Any Throwable ends run and is logged and shown as an error. In that case the final
 * status and the page advance are skipped; they happen only outside console mode.
 */
package com.hp.ifc.install.database;

import com.hp.ifc.install.common.AppDBLog;
import com.hp.ifc.install.common.AppMessage;

/*
 * The purpose of this class is to create the database users and objects in a separate thread.
 * 
 */
public class AppDatabaseMaker extends Thread {
	/**
	 * makenewuser selects the user-creation branch in run; consolemode suppresses every display
	 * update.
	 */
	private boolean					makenewuser		= false,
									consolemode		= false;
	/**
	 * run casts these to AppStatementLib and AppStatementTemplate, so they must be instances of
	 * both; otherwise the ClassCastException is caught and reported like any other failure.
	 */
	private AppStatement 			dataStatements	= null,
									repoStatements	= null;
	private AppDatabase				database		= null;
		
	/**
	 * database must be non-null, because getConsole is called on it before anything else; the
	 * new-user flag comes from a static setting, not from database.
	 */
	public AppDatabaseMaker(AppDatabase database) {
		setName("Make database thread");
		makenewuser 	= AppDatabaseLib.getMakeNewUser();
		consolemode 	= database.getConsole();		
		dataStatements 	= database.getDataStatement();
		repoStatements	= database.getRepoStatement();
		this.database	= database;
	}
	
	/**
	 * Each step runs in sequence on this thread and the first exception stops all later steps, so
	 * partial work already done stays in place.
	 */
	public void run() {	
		try {
			
			//Set error count to zero
			((AppStatementLib)dataStatements).resetTotalErrorCount();
			((AppStatementLib)repoStatements).resetTotalErrorCount();
					
			//Create the Oracle users
			int totalobjects = AppStatementLib.getTotalObjects();
			// Both displays get the same status text, so the data and repository panels always
			// show the same phase.
			if(makenewuser) {
				if(!consolemode) ((AppStatementLib)dataStatements).getDisplay().getCurrentAction().setFieldText(database.getLabelText(281479183073757L));	
				if(!consolemode) ((AppStatementLib)repoStatements).getDisplay().getCurrentAction().setFieldText(database.getLabelText(281479183073757L));
				// A false result aborts before any accounts or objects are made; the catch below
				// logs it and shows the message.
				if(!database.createUsers()) throw new Exception("Unable to create the database users.");
				if(!consolemode) ((AppStatementLib)dataStatements).getDisplay().getCurrentAction().setFieldText(database.getLabelText(281479183073755L));
				if(!consolemode) ((AppStatementLib)repoStatements).getDisplay().getCurrentAction().setFieldText(database.getLabelText(281479183073755L));
				// The DBA session is closed and its account deleted only after user creation
				// succeeds, and before the accounts are made.
				database.closeDBAConnection();
				database.deleteDBAAccount();
				//Create the accounts
				database.makeAccounts();
			} else {				
				// Without new users, only the status text changes; no DBA steps run.
				if(!consolemode) ((AppStatementLib)dataStatements).getDisplay().getCurrentAction().setFieldText(database.getLabelText(281479183073759L));
				if(!consolemode) ((AppStatementLib)repoStatements).getDisplay().getCurrentAction().setFieldText(database.getLabelText(281479183073759L));
			}
					
			// Create Inventory (data and repo)
			if(!consolemode) ((AppStatementLib)dataStatements).getDisplay().getCurrentAction().setFieldText(database.getLabelText(281479183073761L));
			if(!consolemode) ((AppStatementLib)repoStatements).getDisplay().getCurrentAction().setFieldText(database.getLabelText(281479183073761L));
							
			
			// Connections must be open before the tablespace fetches and the saves below, and are
			// closed only after the enlarge pass.
			database.openConnections();

			// Leave upgrade mode and fetch the table and index tablespaces
			((AppStatementLib)dataStatements).upgrademode = false;
			((AppStatementLib)repoStatements).upgrademode = false;
			
			((AppStatementTemplate)dataStatements).fetchTableTablespace();
			((AppStatementTemplate)dataStatements).fetchIndexTablespace();
			((AppStatementTemplate)repoStatements).fetchTableTablespace();
			((AppStatementTemplate)repoStatements).fetchIndexTablespace();
			
			// The begin time is set after the tablespaces are fetched, so setup time is not
			// counted.
			database.setBeginTime();
			System.currentTimeMillis();

			// Each pass runs for data and then repository before the next pass starts, so foreign
			// keys are saved only after both schemas have had their objects and other constraints
			// saved.
			dataStatements.saveDatabaseWithoutConstraints();
			repoStatements.saveDatabaseWithoutConstraints();
			dataStatements.saveConstraints();
			repoStatements.saveConstraints();
			dataStatements.saveForeignKeyConstraints();
			repoStatements.saveForeignKeyConstraints();

			// The enlarge files replace both binary file names, and their statements become the
			// work for a second build pass.
			if(database.getEnlargeDatabase()) {
				database.setRepoBinaryfilename(database.getEnlargeRepoFile());
				database.setDataBinaryfilename(database.getEnlargeDataFile());
				
				AppDBLog.writeLog("Loading Enlarge Repository file: "+database.getEnlargeRepoFile());
				AppDBLog.writeLog("Loading Enlarge Datastore file: "+database.getEnlargeDataFile());
				
				// The repository binary is loaded before the data binary.
				database.loadRepoBin(false,false);
				database.loadDataBin(false,false);
				
				//Set reference username
				((AppStatementLib)dataStatements).setReferenceUsername(database.getRepoUsername());
				((AppStatementLib)repoStatements).setReferenceUsername(database.getDataUsername());

				//Set total objects to the number of objects in enlarge file
				AppStatementLib.setTotalObjects(((AppStatementLib)dataStatements).getStatements().size()+((AppStatementLib)repoStatements).getStatements().size());
				// The local total is refreshed so the final progress value below uses the enlarge
				// count. For example, 120 data and 80 repository statements give 200, which both
				// displays show as the total to load and as the progress maximum.
				totalobjects = AppStatementLib.getTotalObjects();

				// Both object counters restart at 0 and both progress bars are reset, so the
				// enlarge pass is shown as new work.
				if(!consolemode) {
					((AppStatementLib)dataStatements).getDisplay().getTotalObjects().setFieldText("0");
					((AppStatementLib)repoStatements).getDisplay().getTotalObjects().setFieldText("0");
					((AppStatementLib)dataStatements).getDisplay().getTotalObjectstoLoad().setFieldText(""+totalobjects);
					((AppStatementLib)repoStatements).getDisplay().getTotalObjectstoLoad().setFieldText(""+totalobjects);
					((AppStatementLib)dataStatements).getDisplay().getProgress().reset();
					((AppStatementLib)dataStatements).getDisplay().getProgress().setMaximum(totalobjects);
					((AppStatementLib)repoStatements).getDisplay().getProgress().reset();
					((AppStatementLib)repoStatements).getDisplay().getProgress().setMaximum(totalobjects);
				}
				AppDBLog.writeLog("Running enlarge scripts.");

				// Here the repository runs all three passes before the data side starts. This is
				// the opposite grouping from the first build, which alternated data and repository
				// within each pass.
				repoStatements.saveDatabaseWithoutConstraints();
				repoStatements.saveConstraints();
				repoStatements.saveForeignKeyConstraints();
				dataStatements.saveDatabaseWithoutConstraints();
				dataStatements.saveConstraints();
				dataStatements.saveForeignKeyConstraints();
			}
								
			// Disconnect from the database
			database.closeConnections();
						
			// Progress is forced to the total, so both bars read full whether or not every object
			// was counted.
			if(!consolemode) {
				((AppStatementLib)dataStatements).getDisplay().getProgress().setValue(totalobjects);
				((AppStatementLib)repoStatements).getDisplay().getProgress().setValue(totalobjects);
				database.updateDisplay();
			}
			
			if(!consolemode) {
				// Success means both error-count fields read exactly "0"; both counters were reset
				// at the start of run.
				if(((AppStatementLib)dataStatements).getDisplay().getErrorCount().getFieldText().equals("0") &&
				   ((AppStatementLib)repoStatements).getDisplay().getErrorCount().getFieldText().equals("0")) {
					AppDBLog.writeLog("Finished creating database objects.");
					((AppStatementLib)dataStatements).getDisplay().getCurrentAction().setFieldText(database.getLabelText(281484271026931L));
					((AppStatementLib)repoStatements).getDisplay().getCurrentAction().setFieldText(database.getLabelText(281484271026931L));
					// The page advances on success and on errors alike; only the error branch also
					// shows a message.
					database.rCreatePage.setNext();
				} else {
					AppDBLog.writeLog("Finished creating database objects with errors !");
					((AppStatementLib)dataStatements).getDisplay().getCurrentAction().setFieldText(database.getLabelText(281484271026931L));
					((AppStatementLib)repoStatements).getDisplay().getCurrentAction().setFieldText(database.getLabelText(281484271026931L));
					// Shown after the status text is set, so the user sees the final status
					// alongside the error.
					AppMessage.showError(database.getLabelText(281484271026933L));
					database.rCreatePage.setNext();
				}
			}
									
		} catch (Throwable e) {AppDBLog.writeLog(e); AppMessage.showError(e);};
	}	
}
