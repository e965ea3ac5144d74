package com.hp.ifc.install.database;

import com.hp.ifc.bus.AppServer;
import com.hp.ifc.install.common.AppDBLog;
import com.hp.ifc.install.common.AppMessage;
import com.hp.ifc.rep.AppConnectionInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.sys.AppSystem;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This is the class that will run as a seperate thread and does the actual loading of the modules into the database.
 */
public class AppModuleLoader implements Runnable {
	/**
	 * Both state objects are set up in the constructor or at the start of run(), and console mode
	 * is fixed there too, so run() is meant to be called once per instance.
	 */
	private AppDatabase myDatabase = null;
	private boolean console = false;
	private AppStatement repoStatements = null;
	private AppStatement dataStatements = null;
	private AppDatabaseWizard.LoadModulesPage aModuleLoaderPage;
	private DecimalFormat numberformat = new DecimalFormat("00");
	private String niceline = "-----------------------------------------------------------------------------";

	private Vector modules = null;

	private int total = 0;

	/**
	 * Constructor for AppModuleLoader.
	 */
	AppModuleLoader(AppDatabase myDatabase, Vector modules,
			AppDatabaseWizard.LoadModulesPage aModuleLoaderPage) {
		this.aModuleLoaderPage = aModuleLoaderPage;
		this.myDatabase = myDatabase;
		this.modules = modules;
	}

	/**
	 * importforms will import all the UI Forms from the forms.xml file 
	 */
	private void importforms() throws Exception {
		// The import class is looked up at run time, so a missing class, a missing method and an
		// error inside importXML all end as the same generic exception.
		boolean noerror = true;
		try {
			File xmlfile = new File(System.getProperty("user.dir")
									  + File.separator + "repo"
									  + File.separator + "tables"
									  + File.separator + "upgrade"
									  + File.separator + "forms.xml");
			if (!xmlfile.exists()) {
				throw new FileNotFoundException("XML File "
												  + xmlfile.getAbsolutePath()
												  + " not found.");
			}

			String methodname = "importXML";
			String file = new String(xmlfile.getAbsolutePath());
			Class c =
				Class.forName(
					"com.hp.ov.cadm.wpf.formexporter.ImportManager");
			Object o = c.newInstance();
			Class c2 = file.getClass();
			c
			  .getMethod(methodname, new Class[] { c2 })
			  .invoke(o, new Object[] { file });
		} catch (Throwable t) {
			Throwable aThrowable = t;
			// Get real exception to show
			if (aThrowable instanceof InvocationTargetException) {
				// An error thrown inside importXML comes back wrapped by invoke, so it is
				// unwrapped to log the real cause.
				aThrowable =
					((InvocationTargetException) aThrowable)
					  .getTargetException();
			}
			if (!(aThrowable instanceof SecurityException)) {
				AppDBLog.writeLog(aThrowable);
			}
			noerror = false;
		}

		// The log output stream is closed on every path, including success, before the failure is
		// reported.
		AppDBLog.getOutputStream().close();
		if (!noerror) {
			throw new Exception("Error during the import of forms.");
		}
	}

	/**
	 * waitawhile will sleep for 5 seconds.
	 */
	private void waitawhile() {
		try {
			AppDBLog.writeLog("Sleeping for 5 seconds");
			// sleep is static, so this pauses the calling loader thread. An interrupt is swallowed
			// and only cuts the pause short.
			Thread.currentThread().sleep(5 * 1000); // sleep for 5 seconds
		} catch (Throwable t) {
			//We do nothing here.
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
	 * getObjectsFilename returns a full pathname of the Repository home plus the fixed directory tables.
	 * @param filename name of the file (without any directory)
	 * @return String contains path and filename of the table
	 */
	private String getObjectsFilename(String filename) {
		String rootdir = AppSystem.getRepositoryFolder();
		if (!rootdir.endsWith(File.separator)) {
			rootdir = rootdir.concat(File.separator);
		}
		rootdir = rootdir.concat("tables").concat(File.separator);
		rootdir = rootdir.concat(filename);
		File theFile = new File(rootdir);
		// Returns null when the file is missing, after showing an error, so callers must check for
		// null.
		if (theFile.exists()) {
			return rootdir;
		} else {
			AppMessage.showError("File :" + rootdir + " is missing !");
			return null;
		}
	}

	/**
	 * deleteServerCache deletes all files in the server cache folder
	 */
	private void deleteServerCache() {
		try {
			File dir = new File(AppSystem.getCacheFolder());
			String files[] = dir.list();
			// If the cache folder does not exist, list() returns null, and the exception that
			// follows is only logged. Only the entries in the folder itself are deleted, and a
			// failed delete is ignored.
			int sum = files.length;
			for (int x = 0; x < sum; x++) {
				File toDelete = new File(dir.getAbsolutePath().concat(File.separator).concat(files[x]));
				toDelete.getAbsoluteFile().delete();
			}

		} catch (Throwable t) {
			AppDBLog.writeLog("Exception in deleteServerCache", t);
		}
	}

	/**
	 * [ run is the main method here which makes it the thread ]
	 */
	public void run() {
		try {
			// With no wizard page the loader runs in console mode, so every call that touches the
			// page or a progress bar is guarded by !console.
			if (aModuleLoaderPage == null) {
				console = true;
			}

			repoStatements = myDatabase.getRepoStatement();
			dataStatements = myDatabase.getDataStatement();

			AppDBLog.writeLog("Database module loading started.");

			// We were ok so far and keep on with the odyssee !
			myDatabase.setBeginTime();

			((AppStatementLib) dataStatements).resetTotalErrorCount();
			((AppStatementLib) repoStatements).resetTotalErrorCount();

			// Check if all files exists before we start with the load

			Enumeration modenum = modules.elements();
			// Each element of modules must be a String[] of at least three entries: module name,
			// data file and repo file, in that order.
			String repofile;
			String datafile;
			// Every file is checked before anything is loaded, so one missing file stops the run
			// before any module has written to the database.
			while (modenum.hasMoreElements()) {
				String aModule[] = (String[])modenum.nextElement();
				datafile = aModule[1];
				repofile = aModule[2];

				if (!(new File(datafile).exists())) {
					AppDBLog.writeLog("Missing file:"+datafile);
					throw new FileNotFoundException(
						"Missing file:"+datafile);
				}

				if (!(new File(repofile).exists())) {
					AppDBLog.writeLog("Missing file:"+repofile);
					throw new FileNotFoundException(
						"Missing file:"+repofile);
				}

			}

			// Files all exists lets do the insert

			modenum = modules.elements();
			// Modules load in the order of the Vector, and each module's data and repo statements
			// are fully saved before the next module starts.
			while (modenum.hasMoreElements()) {
				String aModule[] = (String[])modenum.nextElement();
				String modulename = aModule[0];
				datafile = aModule[1];
				repofile = aModule[2];

				if (!console) {
					aModuleLoaderPage.currentVersion.setFieldText(modulename);
				}

				// The loaders read their input from these file names on myDatabase, so they must
				// be set before loadDataBin and loadRepoBin.
				myDatabase.setDataBinaryfilename(datafile);
				myDatabase.setRepoBinaryfilename(repofile);
				myDatabase.setDataDisplayfilename(datafile);
				myDatabase.setRepoDisplayfilename(repofile);

				AppDBLog.writeLog(niceline);
				AppDBLog.writeLog("Inserting module "+modulename);
				AppDBLog.writeLog("Loading datafile "+datafile);
				AppDBLog.writeLog("Loading repofile "+repofile);

				myDatabase.loadDataBin(false, false);
				myDatabase.loadRepoBin(false, false);

				// We have to translate from DSD/RSD to the right way. We do it with the Username ... (note not everywhere)

				((AppStatementLib) dataStatements).setReferenceUsername(myDatabase.getRepoUsername());
				((AppStatementLib) repoStatements).setReferenceUsername(myDatabase.getDataUsername());

				// The progress maximum is the sum of both statement lists; for example 120 data
				// and 80 repo statements give 200 for each bar.
				AppStatementLib.setTotalObjects(((AppStatementLib) dataStatements).getStatements().size() + ((AppStatementLib) repoStatements).getStatements().size());

				total = AppStatementLib.getTotalObjects();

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

				// Tables are saved without constraints first, then constraints, then foreign keys
				// last, so that a foreign key never refers to a table that does not exist yet.
				dataStatements.saveDatabaseWithoutConstraints();
				repoStatements.saveDatabaseWithoutConstraints();

				dataStatements.saveConstraints();
				repoStatements.saveConstraints();

				dataStatements.saveForeignKeyConstraints();
				repoStatements.saveForeignKeyConstraints();

				if (!console) {
					((AppStatementLib) dataStatements).getDisplay().getProgress().setValue(total);
					((AppStatementLib) repoStatements).getDisplay().getProgress().setValue(total);
				}
			}

			// Now loading the data is complete we run the application server so we can load the Forms.

			if (!console) {
				aModuleLoaderPage.currentAction.setFieldText(getLabelText(281484271026917L)
				);
				myDatabase.updateDisplay();
			}

			// First, delete the cache files.

			AppDBLog.writeLog("Deleting server cachefiles");
			// Cache files are cleared before the application server starts, so the server does not
			// start from data older than the modules just loaded.
			deleteServerCache();
			AppDBLog.writeLog("Finished deleting server cachefiles");

			AppDBLog.writeLog("Starting application server");

			// With no account id, the server starts with whatever connection settings are already
			// current.
			if (myDatabase.getDatabaseAccountId() != null) {
				AppDBLog.writeLog("Starting server against accountid:"+myDatabase.getDatabaseAccountId());
				AppConnectionInfo.reinitialize();
				AppConnectionInfo.setCurrentAccount(myDatabase.getDatabaseAccountId());
			}

			if (!console) {
				myDatabase.updateDisplay();
			}

			// So lets't start-up the server

			AppServer aServer = AppServer.getInstanceNoGui(null);
			aServer.setShowNoOutput();
			aServer.setAllowedToTerminate(false);
			// The server is started here only so the forms can be imported, and
			// setAllowedToTerminate(false) keeps it running until the explicit shutdown below.
			aServer.startup();
			if (!console) {
				myDatabase.updateDisplay();
			}

			// The fixed pause gives the server time to settle after startup before the forms
			// import uses it.
			waitawhile();
			if (!console) {
				myDatabase.updateDisplay();
			}

			if (!console) {
				aModuleLoaderPage.currentAction.setFieldText(getLabelText(281478302793805L)
				);
			}

			AppDBLog.writeLog("Importing forms.");
			// Any failure in the forms import is thrown out of importforms, so the server shutdown
			// below is skipped and control goes straight to the catch block.
			importforms();
			AppDBLog.writeLog("Finished importing forms.");

			if (!console) {
				myDatabase.updateDisplay();
			}

			if (!console) {
				aModuleLoaderPage.currentAction.setFieldText(getLabelText(281484271026917L)
				);
			}

			AppDBLog.writeLog("Shutting down application server");

			if (!console) {
				myDatabase.updateDisplay();
			}

			aServer.shutdown();

			waitawhile();

			// Final step
			AppDBLog.writeLog(niceline);
			AppDBLog.writeLog("Total errors in data statements:"+((AppStatementLib) dataStatements).getTotalErrorCount());
			AppDBLog.writeLog("Total errors in repo statements:"+((AppStatementLib) repoStatements).getTotalErrorCount());

			AppDBLog.writeLog(getLabelText(281478298664985L));
			if (!console) {
				aModuleLoaderPage.currentAction.setFieldText(getLabelText(281478298664985L)
				);
				// Success is reported only when both statement sets finished with a total error
				// count of zero.
				if ((((AppStatementLib) dataStatements).getTotalErrorCount() == 0) && (((AppStatementLib) repoStatements).getTotalErrorCount() == 0)) {
					AppMessage.showMessage(getLabelText(281478298664985L));
				} else {
					AppMessage.showError(getLabelText(281478298664987L));
				}
			} else {
				// In console mode there is no dialog, so the error flag on myDatabase is the only
				// way the caller learns of statement errors.
				if ((((AppStatementLib) dataStatements).getTotalErrorCount() != 0) || (((AppStatementLib) repoStatements).getTotalErrorCount() != 0)) {
					myDatabase.setErrorsHappend(true);
				}
			}

		} catch (Throwable e) {
			// Throwable is caught so that setErrorsHappend is always reached. A failure before the
			// statements are fetched leaves them null, and the casts below would then throw again.
			AppDBLog.writeLog(e);
			AppDBLog.writeLog("Total errors in data statements:"+((AppStatementLib) dataStatements).getTotalErrorCount());
			AppDBLog.writeLog("Total errors in repo statements:"+((AppStatementLib) repoStatements).getTotalErrorCount());

			// Module loading has failed so let the user know !
			AppDBLog.writeLog("The module loading has failed! Look at the log file to find the reason of the failure.");
			if (!console) {
				AppMessage.showError(getLabelText(281478298664987L)
				);
				AppMessage.showError(e);
			}
			myDatabase.setErrorsHappend(true);
		}

		if (!console) {
			// The wizard moves on after both success and failure, because this line sits outside
			// the try block.
			aModuleLoaderPage.setNext();
		}
	}

	/*
	 * get the text for this message
	 */
	private final String getMessageText(long msgID) {
		return AppDictionary.getInstance().getMessageText(msgID);
	}

}
