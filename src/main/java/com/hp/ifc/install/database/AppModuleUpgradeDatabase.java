/*
 * Upgrades the database one version step at a time, as a Runnable. It reads the current "cadm"
 * module version, then scans the upgrade folder to find the highest target version. Before loading
 * anything, it builds and checks the full chain of data and repo script pairs. Each pair is loaded
 * and saved in three passes, updating the wizard page's progress unless the page is null (console
 * mode). The final error counts then decide between a message and setting the database's error
 * flag.
 */
package com.hp.ifc.install.database;

import com.hp.ifc.install.common.AppDBLog;
import com.hp.ifc.install.common.AppMessage;
import com.hp.ifc.rep.AppDictionary;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This is the class that will run as a seperate thread and does the actual upgrading of the database details.
 */
public class AppModuleUpgradeDatabase implements Runnable {
	private AppDatabase myDatabase = null;
	private String upgradeFolder = null;
	/**
	 * Becomes true in run when no wizard page was given; every GUI call below is guarded by it.
	 */
	private boolean console = false;
	private AppStatement repoStatements = null;
	private AppStatement dataStatements = null;
	private AppDatabaseWizard.UpgradeModulePage aUpgradePage;
	private DecimalFormat numberformat = new DecimalFormat("00");
	private String niceline = "-----------------------------------------------------------------------------";

	/**
	 * Constructor for AppModuleUpgradeDatabase.
	 */
	AppModuleUpgradeDatabase(AppDatabase myDatabase, String upgradeFolder, AppDatabaseWizard.UpgradeModulePage aUpgradePage) {
		this.aUpgradePage = aUpgradePage;
		this.myDatabase = myDatabase;
		this.upgradeFolder = upgradeFolder;
		// Script paths are built by plain concatenation in run, so the folder must end with a
		// separator.
		if (!this.upgradeFolder.endsWith(File.separator)) {
			this.upgradeFolder = this.upgradeFolder.concat(File.separator);
		}
	}

	/*
	 * get the default text for this label 
	 */
	private final String getLabelText(long msgID) {
		return AppDictionary.getInstance().getLabelText(msgID);
	}

	/*
	 * get the text for this label with one parameter 
	 */
	private final String getLabelText(long msgID, String param1) {
		return AppDictionary.getInstance().getLabelText(
				 msgID,
				 new String[] { param1 });
	}

	/*
	 * get the text for this label with several parameters 
	 */
	private final String getLabelText(long msgID, String[] params) {
		return AppDictionary.getInstance().getLabelText(msgID, params);
	}

	/**
	 * run applies all upgrade scripts from the current module version up to the highest available one.
	 */
	public void run() {
		int start = 0;
		try {
			Vector migrations = new Vector();
			int to = 0; 
			
			if (aUpgradePage == null) {
				console = true;
			}

			repoStatements = myDatabase.getRepoStatement();
			dataStatements = myDatabase.getDataStatement();

			((AppStatementLib) dataStatements).resetTotalErrorCount();
			((AppStatementLib) repoStatements).resetTotalErrorCount();

			AppDBLog.writeLog("Database Module Upgrade started.");

			myDatabase.setBeginTime();

			// The upgrade chain starts at the current version; a non-numeric version throws
			// NumberFormatException, which ends in the catch block.
			start = Integer.parseInt(repoStatements.getModuleVersion("cadm"));

			// We automatically load all the scripts in the "upgrade" folder
			File dir = new File(upgradeFolder);
			// listFiles returns null if the folder cannot be listed, in which case the length
			// check below throws and the catch block handles it.
			File[] filelist = dir.listFiles(new AppModuleUpgradeScriptFilter());

			// Determine the highest target version from the script names
			for (int loop = 0; loop < filelist.length; loop++) {
				// Dropping the first five characters leaves the "<from>to<n>..." part, e.g.
				// "janus3to4.dsd" gives "3to4.dsd" and from = "3".
				String filename = filelist[loop].getName().substring(5);
				String from = filename.substring(0, filename.indexOf("to"));

				// to keeps the largest from + 1, e.g. scripts 3to4 and 4to5 give to = 5; with no
				// scripts it stays 0 and nothing is upgraded.
				if (to < Integer.parseInt(from) + 1) {
					to = Integer.parseInt(from) + 1;
				}
			}

			// The loading of the upgrading script is done sequental, so los Ober !
			for (int loop = start; loop < to; loop++) {
				// Each entry holds the data script at index 0 and the repo script at index 1, as
				// read back below.
				String aModule[] = new String[2];
				String datafile = upgradeFolder.concat("janus" + loop + "to" + (loop + 1) + ".dsd");
				String repofile = upgradeFolder.concat("janus" + loop + "to" + (loop + 1) + ".rsd");

				// Every file of the chain is checked before any is loaded, so a gap, e.g. a
				// missing janus4to5.rsd when going from 3 to 5, aborts the upgrade before any step
				// is applied.
				if (!(new File(datafile).exists())) {
					AppDBLog.writeLog("Missing file:"+datafile);
					throw new FileNotFoundException("Missing file:" + datafile);
				}

				if (!(new File(repofile).exists())) {
					AppDBLog.writeLog("Missing file:"+repofile);
					throw new FileNotFoundException("Missing file:" + repofile);
				}
				aModule[0] = datafile;
				aModule[1] = repofile;
				migrations.addElement(aModule);
			}

			Enumeration modenum = migrations.elements();
			while (modenum.hasMoreElements()) {
				if (!console) {
					// The label shows the version read before this step and the overall target,
					// since start is re-read after each step.
					aUpgradePage.currentVersion.setFieldText(start + " to " + to);
				}
				String aModule[] = (String[]) modenum.nextElement();
				String datafile = aModule[0];
				String repofile = aModule[1];

				myDatabase.setDataBinaryfilename(datafile);
				myDatabase.setRepoBinaryfilename(repofile);
				myDatabase.setDataDisplayfilename(datafile);
				myDatabase.setRepoDisplayfilename(repofile);

				AppDBLog.writeLog(niceline);
				AppDBLog.writeLog("Upgrading from version "+start+" to "+to);
				AppDBLog.writeLog("Loading datafile "+datafile);
				AppDBLog.writeLog("Loading repofile "+repofile);

				myDatabase.loadDataBin(false, false);
				myDatabase.loadRepoBin(false, false);

				// We have to translate from DSD/RSD to the right way. We do it with the Username ... (note no everywhere)

				((AppStatementLib) dataStatements).setReferenceUsername(myDatabase.getRepoUsername());
				((AppStatementLib) repoStatements).setReferenceUsername(myDatabase.getDataUsername());

				// The progress maximum is the sum of both statement lists, e.g. 120 data plus 30
				// repo statements give 150.
				AppStatementLib.setTotalObjects(((AppStatementLib) dataStatements).getStatements().size() + ((AppStatementLib) repoStatements).getStatements().size());

				int total = AppStatementLib.getTotalObjects();

				if (!console) {
					((AppStatementLib) dataStatements).getDisplay().getProgress().reset();
					((AppStatementLib) dataStatements).getDisplay().getProgress().setMaximum(total);

					((AppStatementLib) repoStatements).getDisplay().getProgress().reset();
					((AppStatementLib) repoStatements).getDisplay().getProgress().setMaximum(total);
					myDatabase.updateDisplay();
				}

				((AppStatementTemplate) dataStatements).fetchTableTablespace();
				((AppStatementTemplate) dataStatements).fetchIndexTablespace();

				((AppStatementTemplate) repoStatements).fetchTableTablespace();
				((AppStatementTemplate) repoStatements).fetchIndexTablespace();

				// All objects of both schemas are saved first, then constraints, then foreign
				// keys, so foreign keys are only added once every object of this step exists.
				dataStatements.saveDatabaseWithoutConstraints();
				repoStatements.saveDatabaseWithoutConstraints();

				dataStatements.saveConstraints();
				repoStatements.saveConstraints();

				dataStatements.saveForeignKeyConstraints();
				repoStatements.saveForeignKeyConstraints();

				// Re-reading the version from the repository keeps the log and label current; the
				// loop itself does not depend on start.
				start = Integer.parseInt(repoStatements.getModuleVersion("cadm"));
				if (!console) {
					((AppStatementLib) dataStatements).getDisplay().getProgress().setValue(total);
					((AppStatementLib) repoStatements).getDisplay().getProgress().setValue(total);
				}
			}

			// Final Statement
			AppDBLog.writeLog(niceline);

			// These counts cover every step, since they were reset only once at the start of run.
			AppDBLog.writeLog("Total errors in data statements:"+((AppStatementLib) dataStatements).getTotalErrorCount());
			AppDBLog.writeLog("Total errors in repo statements:"+((AppStatementLib) repoStatements).getTotalErrorCount());

			AppDBLog.writeLog(getLabelText(281479516457120L));
			// In GUI mode the outcome is shown to the user; in console mode only the flag on
			// AppDatabase records that errors occurred.
			if (!console) {
				aUpgradePage.currentAction.setFieldText(getLabelText(281478296174593L)
				);
				if ((((AppStatementLib) dataStatements).getTotalErrorCount() == 0) && (((AppStatementLib) repoStatements).getTotalErrorCount() == 0)) {
					AppMessage.showMessage(getLabelText(281478296174593L));
				} else {
					AppMessage.showError(getLabelText(281478296174595L));
					AppDBLog.writeLog(getLabelText(281478296174595L));
				}
			} else {
				if ((((AppStatementLib) dataStatements).getTotalErrorCount() != 0) || (((AppStatementLib) repoStatements).getTotalErrorCount() != 0)) {
					myDatabase.setErrorsHappend(true);
				}
			}

			// The page only advances on the normal path; after an exception the catch block does
			// not call setNext.
			if (!console) {
				aUpgradePage.setNext();
			}

		} catch (Exception e) {
			// Any Exception from parsing, missing files or loading ends here and marks the
			// database as having errors.
			AppDBLog.writeLog(e);
			if (!console) {
				AppMessage.showError(e);
			}
			if(myDatabase!=null)
				myDatabase.setErrorsHappend(true);
		}
	}

	/*
	 * get the text for this message
	 */
	private final String getMessageText(long msgID) {
		return AppDictionary.getInstance().getMessageText(msgID);
	}

}
