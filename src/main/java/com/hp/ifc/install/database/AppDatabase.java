/*
 * Drives database setup for two linked schemas, a datastore and a repository, each handled by its
 * own statement object held in inherited fields. Scripts are loaded from binary files and run in
 * three phases: objects without constraints, then constraints, then foreign keys. Connection-store
 * accounts are managed around those runs, and display fields and progress bars are updated unless
 * the run is in console mode. Long work goes to daemon threads, so the calling wizard page returns
 * at once. A temporary DBA account is created and opened first, then closed and deleted, and only
 * after that are the regular accounts written and their connections opened.
 */
package com.hp.ifc.install.database;

import com.hp.ifc.install.common.AppDBLog;
import com.hp.ifc.install.common.AppMessage;
import com.hp.ifc.install.common.AppUtil;
import com.hp.ifc.rep.AppConnectionInfo;
import com.hp.ifc.rep.AppDBConnectionEnum;

import java.awt.Component;
import java.util.Vector;

public class AppDatabase extends AppDatabaseLib {
	public static final String REVISION = "$Revision: 40 $";

	/**
	 * Loads the data statements and writes their binary file, and repeats this for the repository
	 * only for database type 0. In GUI mode it then reports success or failure to the load page
	 * from the two displayed error counts.
	 */
	public Thread aLoadDatabaseThread = new Thread("Load database thread") {
		public void run() {
				dataStatements.loadDatabase();

				dataStatements.saveBinFile();
			// The total starts as the data count alone, so progress can be shown before any
			// repository statements exist.
			AppStatementLib.setTotalObjects(((AppStatementLib)dataStatements).getStatements().size()); 

				if (!getConsole()) {
					// Sync up update numbers before running repo statements.
					String update = ((AppStatementLib)dataStatements).getDisplay().getTotalObjects().getFieldText();
					((AppStatementLib)repoStatements).getDisplay().getTotalObjects().setFieldText(update);
				}

				// The database type is read from the data side. For type 0 the total becomes the
				// sum of both sides, for example 120 data plus 80 repository statements gives 200.
				if (((AppStatementLib)dataStatements).getDatabaseType() == 0) {
					repoStatements.loadDatabase();
					AppStatementLib.setTotalObjects( ((AppStatementLib)dataStatements).getStatements().size() +((AppStatementLib)repoStatements).getStatements().size());
				}

			// The repository binary file is written whatever the database type, even when the
			// repository statements were not loaded here.
			repoStatements.saveBinFile();

			if (!getConsole()) {
				// Success is judged by comparing the error-count field text with "0" on both
				// displays. Any other text, including an empty field, sends the failure branch.
				if (((AppStatementLib)dataStatements).getDisplay().getErrorCount().getFieldText().equals("0") &&
				  ((AppStatementLib)repoStatements).getDisplay().getErrorCount().getFieldText().equals("0")) {

					AppDBLog.writeLog(getLabelText(281479945977995L));

					((AppStatementLib)dataStatements).getDisplay().getCurrentAction().setFieldText(getLabelText(281479946502283L));
					((AppStatementLib)repoStatements).getDisplay().getCurrentAction().setFieldText(getLabelText(281479946502283L));

				rLoadPage.setNext(true);

				} else {
					AppDBLog.writeLog(getLabelText(281479945977998L));

					((AppStatementLib)dataStatements).getDisplay().getCurrentAction().setFieldText(getLabelText(281479946502283L));
					((AppStatementLib)repoStatements).getDisplay().getCurrentAction().setFieldText(getLabelText(281479946502283L));

					rLoadPage.setNext(false);
				}
			} // end if (!getConsole())
		} // end run()
	};  // end aLoadDatabaseThread

	/**
	 * Runs the full create sequence: optional user creation, an account swap, opening connections,
	 * the three script phases, and an optional enlarge pass. It finishes by updating the display
	 * and advancing the create page.
	 */
	public Thread aMakeDatabaseThread = new Thread("Make database thread") {
		public void run() {
			try {
				// Only when new users are requested does it create them and replace the temporary
				// DBA account with the regular accounts. Otherwise it just shows a different
				// action text.
				if (getMakeNewUser()) {
					if (!getConsole())
						((AppStatementLib)dataStatements).getDisplay().getCurrentAction().setFieldText(getLabelText(281479183073757L));
					if (!getConsole())
						((AppStatementLib)repoStatements).getDisplay().getCurrentAction().setFieldText(getLabelText(281479183073757L));
					// A failed user creation throws to the catch at the end, so no accounts are
					// made, no scripts run and the page is not advanced.
					if (!createUsers())	{
						throw new Exception("Unable to create the database users.");
					}

					if (!getConsole())
						((AppStatementLib)dataStatements).getDisplay().getCurrentAction().setFieldText(getLabelText(281479183073755L));
					if (!getConsole())
						((AppStatementLib)repoStatements).getDisplay().getCurrentAction().setFieldText(getLabelText(281479183073755L));

					// The DBA connection is closed before its account is deleted. Only after that
					// does makeAccounts write the regular accounts used by openConnections below.
					closeDBAConnection();
					deleteDBAAccount();

					makeAccounts();

				} else {
					if (!getConsole())
						((AppStatementLib)dataStatements).getDisplay().getCurrentAction().setFieldText(getLabelText(281479183073759L));
					if (!getConsole())
						((AppStatementLib)repoStatements).getDisplay().getCurrentAction().setFieldText(getLabelText(281479183073759L));
				}

				if (!getConsole())
					((AppStatementLib)dataStatements).getDisplay().getCurrentAction().setFieldText(getLabelText(281479183073761L));
				if (!getConsole())
					((AppStatementLib)repoStatements).getDisplay().getCurrentAction().setFieldText(getLabelText(281479183073761L));

				// Upgrade mode is cleared on both sides, and the tablespaces are fetched over the
				// open connections before the first script runs.
				openConnections();
				((AppStatementLib)dataStatements).upgrademode = false;
				((AppStatementLib)repoStatements).upgrademode = false;
				((AppStatementTemplate)dataStatements).fetchTableTablespace();
				((AppStatementTemplate)dataStatements).fetchIndexTablespace();
				((AppStatementTemplate)repoStatements).fetchTableTablespace();
				((AppStatementTemplate)repoStatements).fetchIndexTablespace();

				// The begin time is taken right before the first script.
				setBeginTime();

				// Each phase finishes on both sides before the next phase starts, so constraints
				// and foreign keys are added only after the objects of both schemas exist.
				dataStatements.saveDatabaseWithoutConstraints();
				repoStatements.saveDatabaseWithoutConstraints();

				dataStatements.saveConstraints();
				repoStatements.saveConstraints();

				dataStatements.saveForeignKeyConstraints();
				repoStatements.saveForeignKeyConstraints();

				// The enlarge pass points both sides at the enlarge files and reloads them. It
				// sets the same crossed reference users as makeDatabase, and then runs the three
				// phases again.
				if (getEnlargeDatabase()) {

						/**
						 * When Enlarge Database has been selected the enlarge files are loaded
						 * and their reference users set. Then the scripts are executed again.
						 */
						setRepoBinaryfilename(getEnlargeRepoFile());
						setDataBinaryfilename(getEnlargeDataFile());

						AppDBLog.writeLog("Loading Enlarge Repository file: " + getEnlargeRepoFile());
						AppDBLog.writeLog("Loading Enlarge Datastore file: " + getEnlargeDataFile());

						// Load Enlarge Bin files
						loadRepoBin(false, false);
						loadDataBin(false, false);

						// Set Reference Users 
						((AppStatementLib)dataStatements).setReferenceUsername(getRepoUsername());
						((AppStatementLib)repoStatements).setReferenceUsername(getDataUsername());

						// The total is recomputed from the enlarge statements, for example 50 plus
						// 30 gives 80. The object counters are reset to "0" and each progress bar
						// gets the new maximum.
						AppStatementLib.setTotalObjects(((AppStatementLib)dataStatements).getStatements().size() +  ((AppStatementLib)repoStatements).getStatements().size());
						total = AppStatementLib.getTotalObjects();
						if (!getConsole()) {
							((AppStatementLib)dataStatements).getDisplay().getTotalObjects().setFieldText("0");
							((AppStatementLib)repoStatements).getDisplay().getTotalObjects().setFieldText("0");
							((AppStatementLib)dataStatements).getDisplay().getTotalObjectstoLoad().setFieldText(""+ total);
							((AppStatementLib)repoStatements).getDisplay().getTotalObjectstoLoad().setFieldText(""+ total);
							((AppStatementLib)dataStatements).getDisplay().getProgress().reset();
							((AppStatementLib)dataStatements).getDisplay().getProgress().setMaximum(total);
							((AppStatementLib)repoStatements).getDisplay().getProgress().reset();
							((AppStatementLib)repoStatements).getDisplay().getProgress().setMaximum(total);
						}

					// Unlike the main run, the enlarge scripts finish all three phases on the
					// repository before the datastore starts.
					AppDBLog.writeLog("Running enlarge scripts.");

					repoStatements.saveDatabaseWithoutConstraints();
					repoStatements.saveConstraints();
					repoStatements.saveForeignKeyConstraints();

					dataStatements.saveDatabaseWithoutConstraints();
					dataStatements.saveConstraints();
					dataStatements.saveForeignKeyConstraints();
				}

				// Connections close before the final display update, which only reads counters.
				closeConnections();               // Close connections and finish.

				// The progress bars are set to the total to mark completion, whatever count was
				// reached.
				if (!getConsole()) {
					((AppStatementLib)dataStatements).getDisplay().getProgress().setValue(total);
					((AppStatementLib)repoStatements).getDisplay().getProgress().setValue(total);

					updateDisplay();
				}

				if (!getConsole()) {
					// Both branches set the same action text and call setNext(). The error branch
					// also logs the problem and shows an error dialog.
					if (((AppStatementLib)dataStatements).getDisplay().getErrorCount().getFieldText().equals("0") &&
					((AppStatementLib)repoStatements).getDisplay().getErrorCount().getFieldText().equals("0")) {
						AppDBLog.writeLog("Finished creating database objects.");

						((AppStatementLib)dataStatements).getDisplay().getCurrentAction().setFieldText(getLabelText(281484271026931L));
						((AppStatementLib)repoStatements).getDisplay().getCurrentAction().setFieldText(getLabelText(281484271026931L));

						rCreatePage.setNext();

					} else {
						AppDBLog.writeLog("Finished creating database objects with errors !");

						((AppStatementLib)dataStatements).getDisplay().getCurrentAction().setFieldText(getLabelText(281484271026931L));
						((AppStatementLib)repoStatements).getDisplay().getCurrentAction().setFieldText(getLabelText(281484271026931L));
						AppMessage.showError(getLabelText(281484271026933L));

						rCreatePage.setNext();
					}
				} // end if (!getConsole())
			} 
			catch(Throwable e) {
				// Any Throwable in the sequence, including a failed user creation, is logged and
				// shown, and the create page is left unadvanced.
				AppDBLog.writeLog(e);
				AppMessage.showError(e);
			}


		} // end run()
	}; //end aMakeDatabaseThread

	/**
	 * Set by upgradeModule each time a module upgrade starts.
	 */
	private Thread aModuleUpgradeThread = null;

	/**
	 * Reads the current data and repository accounts from the Connection Store
	 * and sets up both statement objects with them.
	 */
	public boolean fetchCurrentDatabaseAccounts() {
		// Returns false only when either connection entry is missing. An exception is shown to the
		// user, and the method still returns true.
		try {
			AppConnectionInfo.initialize();
			if (getDatabaseAccountId() != null) {
				AppConnectionInfo.setCurrentAccount(getDatabaseAccountId());
			}
			AppConnectionInfo repoInfo = AppConnectionInfo.get(AppDBConnectionEnum.repository);
			AppConnectionInfo dataInfo = AppConnectionInfo.get(AppDBConnectionEnum.datastore);
			if (dataInfo == null || repoInfo == null) {
				return false;
			}

			// New statement objects are chosen by each entry's SQL dialect, and the host, port,
			// instance, provider and credentials are copied into them.
			dataStatements = AppStatement.newStatementWithType(dataInfo.getSQLDialect());
			((AppStatementLib)dataStatements).setUsername(dataInfo.getUsername());
			((AppStatementLib)dataStatements).setPassword(dataInfo.getPassword());
			((AppStatementLib)dataStatements).setServer(dataInfo.getHost());
			((AppStatementLib)dataStatements).setPort(dataInfo.getPort());
			((AppStatementLib)dataStatements).setInstance(dataInfo.getInstance());
			((AppStatementLib)dataStatements).setProvider(dataInfo.getProvider());

			repoStatements = AppStatement.newStatementWithType(repoInfo.getSQLDialect());
			((AppStatementLib)repoStatements).setUsername(repoInfo.getUsername());
			((AppStatementLib)repoStatements).setPassword(repoInfo.getPassword());
			((AppStatementLib)repoStatements).setServer(repoInfo.getHost());
			((AppStatementLib)repoStatements).setPort(repoInfo.getPort());
			((AppStatementLib)repoStatements).setInstance(repoInfo.getInstance());
			((AppStatementLib)repoStatements).setProvider(repoInfo.getProvider());

			// The account id is passed to both sides only when one was given, matching the current
			// account selected above.
			if (getDatabaseAccountId() != null) {
				dataStatements.setDatabaseAccount(getDatabaseAccountId());
				repoStatements.setDatabaseAccount(getDatabaseAccountId());
			}
			((AppStatementLib)dataStatements).setConStore(AppDBConnectionEnum.datastore);
			((AppStatementLib)repoStatements).setConStore(AppDBConnectionEnum.repository);
		} catch (Exception e) {
			AppMessage.showError(e);
		}
		return true;
	}

	/**
	 * Creates the temporary DBA account and opens the DBA connections.
	 * The account is removed again when opening fails.
	 */
	public boolean openDBAConnection() {
		// The && chain stops at the first failure: when the DBA account cannot be made, no
		// connection is tried. On any failure the temporary account is removed. On success the
		// database version is read from the repository DBA connection.
		boolean opened = true;
		opened = opened && makeDBAAccount();
		opened = opened && dataStatements.openDBAConnection();
		opened = opened && repoStatements.openDBAConnection();
		if (!opened) {
			deleteDBAAccount();
		}
		if (opened) {
			getDatabaseVersion(((AppStatementLib)repoStatements).dbaConnection);
		}
		return opened;
	}

	/**
	 * Each side gets a plain AppStatement tagged with its connection-store entry.
	 * fetchCurrentDatabaseAccounts later replaces them with dialect-specific objects.
	 */
	public AppDatabase() {
		super();
		dataStatements = new AppStatement();
		((AppStatementLib)dataStatements).setConStore(AppDBConnectionEnum.datastore);

		repoStatements = new AppStatement();
		((AppStatementLib)repoStatements).setConStore(AppDBConnectionEnum.repository);
	}

	/**
	 * Only sides still null after super() are created, so statement objects set up by the
	 * superclass are kept.
	 */
	public AppDatabase(int databaseType) throws UnsupportedDatabaseTypeException {
		super();
		if (repoStatements == null) {
			repoStatements = AppStatement.newStatementWithType(databaseType);
			((AppStatementLib)repoStatements).setConStore(AppDBConnectionEnum.repository);
		}
		if (dataStatements == null) {
			dataStatements = AppStatement.newStatementWithType(databaseType);
			((AppStatementLib)dataStatements).setConStore(AppDBConnectionEnum.datastore);
		}
			
	}

		/**
		 * This method removes the installer created DBA account from the Connection Store
		 * and restores the original default account.
		 */
	public void deleteDBAAccount() {
	  // Runs only while a DBA account exists, and restores the default account saved by
	  // makeDBAAccount. Clearing dbaaccount makes a second call do nothing. When the delete
	  // throws, that line is skipped and the error is shown and logged rather than rethrown.
	  try {
		  if (dbaaccount != null) {
		    AppConnectionInfo.deleteDBAccount(dbaaccount);
		    AppConnectionInfo.setCurrentDefault(orgaccount);
		  }
		  dbaaccount = null;
	  } catch (Throwable e) {
	    AppMessage.showError("Error Deleting DBA Database Account:" + e.getMessage());
	    AppDBLog.writeLog("Error Deleting DBA Database Account:" + e.getMessage());
	  }
	}

	public void closeConnections()
	 {
		dataStatements.closeConnection();
		repoStatements.closeConnection();
	}

 	/**
 	 * In GUI mode it keeps the page and output components for the worker thread. It loads the
 	 * binary files unless statements are already loaded, then sizes the progress bars and starts
 	 * the create thread, and returns without waiting.
 	 */
 	public void makeDatabase(String dataFilename, String repoFilename,
						 AppDatabaseWizard.CreateDatabasePage rCreatePage,
						 Component[] comp) 
	{
		if (!getConsole()) {
			this.rCreatePage = rCreatePage;
			setOutput(comp);
		}

		// The binary files are only loaded when no statements have been loaded yet.
		if (!getStatementsAllreadyLoaded()) {
			setDataBinaryfilename(dataFilename);
			setRepoBinaryfilename(repoFilename);

			setDataDisplayfilename(dataFilename);
			setRepoDisplayfilename(repoFilename);

			if (!getConsole())
				((AppStatementLib)dataStatements).getDisplay().getCurrentAction().setFieldText(getLabelText(281484271026927L));
			AppDBLog.writeLog("Loading Data file: " + dataFilename);
			loadDataBin();

			if (!getConsole())
				((AppStatementLib)dataStatements).getDisplay().getCurrentAction().setFieldText(getLabelText(281484271026929L));
			AppDBLog.writeLog("Loading Repository file: " + repoFilename);

			loadRepoBin();
		} // End statements already loaded

		((AppStatementLib)dataStatements).setReferenceUsername(getRepoUsername());
		((AppStatementLib)repoStatements).setReferenceUsername(getDataUsername());

		// The total covers both sides, for example 300 data plus 150 repository statements gives a
		// progress maximum of 450.
		AppStatementLib.setTotalObjects(((AppStatementLib)dataStatements).getStatements().size() + ((AppStatementLib)repoStatements).getStatements().size());

		total = AppStatementLib.getTotalObjects();
		if (!getConsole()) {
			((AppStatementLib)dataStatements).getDisplay().getTotalObjectstoLoad().setFieldText("" + total);
			((AppStatementLib)dataStatements).getDisplay().getProgress().setValue(0);
			((AppStatementLib)dataStatements).getDisplay().getProgress().setMaximum(total);
			((AppStatementLib)repoStatements).getDisplay().getProgress().setValue(0);
			((AppStatementLib)repoStatements).getDisplay().getProgress().setMaximum(total);
		}

		// This replaces the field's earlier thread object. As a daemon it does not keep the JVM
		// alive.
		aMakeDatabaseThread = new AppDatabaseMaker(this);
		aMakeDatabaseThread.setDaemon(true);
		aMakeDatabaseThread.start();
	}  // end makeDatabase()
	
	/**
	 * Executes the data and repository scripts from the command line.
	 */
	public boolean runCommandLineScripts(String dataFilename, String repoFilename) {
		// Console path: accounts come from the connection store, connections open before the files
		// load, and console mode is set before the three phases run with both sides interleaved.
		try {
			AppDBLog.writeLog("Start running command line scripts.");
			fetchCurrentDatabaseAccounts();

			openConnections();

			setDataBinaryfilename(dataFilename);
			setRepoBinaryfilename(repoFilename);

			((AppStatementLib)repoStatements).setDisplayFilename(repoFilename);
			((AppStatementLib)dataStatements).setDisplayFilename(dataFilename);

			loadDataBin(false, false);
			loadRepoBin(false, false);

			((AppStatementLib)dataStatements).setReferenceUsername(getRepoUsername());
			((AppStatementLib)repoStatements).setReferenceUsername(getDataUsername());

			((AppStatementLib)dataStatements).setConsole(true);
			((AppStatementLib)repoStatements).setConsole(true);

			((AppStatementTemplate)dataStatements).fetchTableTablespace();
			((AppStatementTemplate)dataStatements).fetchIndexTablespace();
			((AppStatementTemplate)repoStatements).fetchTableTablespace();
			((AppStatementTemplate)repoStatements).fetchIndexTablespace();
			// Actually running the scripts 
			dataStatements.saveDatabaseWithoutConstraints();
			repoStatements.saveDatabaseWithoutConstraints();
			dataStatements.saveConstraints();
			repoStatements.saveConstraints();
			dataStatements.saveForeignKeyConstraints();
			repoStatements.saveForeignKeyConstraints();


			// The per-side error totals logged here are the same values that decide the return
			// below.
			AppDBLog.writeLog("Total errors in data statements:" + ((AppStatementLib)dataStatements).getTotalErrorCount());
			AppDBLog.writeLog("Total errors in repo statements:" + ((AppStatementLib)repoStatements).getTotalErrorCount());
			AppDBLog.writeLog("Finished running command line scripts.");
		}  catch(Exception e)
			{
				AppMessage.showError("Error in runCommandLineScripts !\nException:" + e.getMessage());
				return false;
			}

		// Returns true only when no exception occurred and both sides report zero errors.
		if (((AppStatementLib)dataStatements).getTotalErrorCount() != 0)
			return false;
		else if (((AppStatementLib)repoStatements).getTotalErrorCount() != 0)
			return false;
		else
			return true;

	} // end runCommandLineScripts

	/**
	 * Creates the data user and, unless the data user is also used for the repository, the repository user.
	 */
	public boolean createUsers() {
		// The && chain means the repository user is not attempted once the data user fails.
		boolean created = true;
		//Data User always has to be set up

		created = created && dataStatements.createUser(getDataTablespace(), getDataIndexTablespace(), getDataTempTablespace());
		if (!getUseDataUserForRepoUser()) {
			created = created && repoStatements.createUser(getRepoTablespace(), getRepoIndexTablespace(), getRepoTempTablespace());
		}
		return created;
	}

	public void loadModules(Vector moduleNames, AppDatabaseWizard.LoadModulesPage page, Component[] comp) {
		// Output is replaced only when components are given. Only setup errors are caught here,
		// because the loader's own work runs later on its daemon thread.
		try {
			if (comp != null) {
				setOutput(comp);
			}
			AppModuleLoader ml = new AppModuleLoader(this, moduleNames, page);
			aModuleLoaderThread = new Thread(ml);
			aModuleLoaderThread.setDaemon(true);
			aModuleLoaderThread.start();
		} catch (Throwable e) {
			AppDBLog.writeLog("Error loading modules into the Database !",e);
			AppMessage.showError(e);
		}
	}

	/**
	 * Open up both connections.
	 */
	public boolean openConnections() {
		// The repository is not opened when the data connection fails. The version comes from the
		// regular repository connection, not the DBA one.
		boolean opened = true;
		opened = opened && dataStatements.openConnection() ;
		opened = opened && repoStatements.openConnection();
		if (opened) {
			getDatabaseVersion(((AppStatementLib)repoStatements).databaseConnection);
		}

		return opened;
	}

	public void upgradeDatabase(String filename,
								AppDatabaseWizard.UpgradeDBPage page,
								Component[] comp)
	{
		// Upgrade mode is set on both sides before the worker starts, and it stays set until the
		// create thread clears it.
		try {
 			((AppStatementLib)dataStatements).upgrademode = true;
			((AppStatementLib)repoStatements).upgrademode = true;
			if (comp != null) {
				setOutput(comp);
			}
			AppUpgradeDatabase upgDb = new AppUpgradeDatabase(this, filename, page);
			aUpgradeThread = new Thread(upgDb);
			aUpgradeThread.setDaemon(true);
			aUpgradeThread.start();
		} catch (Throwable e) {
			AppDBLog.writeLog("Error upgrading the Database !",e);
			AppMessage.showError(e);
		}
	}

	public void updateDisplay() {
		// The repository display is refreshed before the data display.
		repoStatements.updateDisplay();
		dataStatements.updateDisplay();                                // update at finish.
	}

	public boolean testDataConnection() {
		return ((AppStatementTemplate)dataStatements).testConnection();
	}

	public void loadDatabases() {
		aLoadDatabaseThread = new AppDatabaseLoader(this);
		aLoadDatabaseThread.setDaemon(true);
		aLoadDatabaseThread.start();
	}

	public boolean testRepoConnection() {
		// A shared data user means there is no separate repository login to test, so the result is
		// true at once.
		if (getUseDataUserForRepoUser()) {
			return true;
		}
		return ((AppStatementTemplate)repoStatements).testConnection();
	}

	public boolean checkValidAccounts() {

		// Returns true only when containsIlligalCharacters returns true for all four values, and
		// it stops at the first false.
		boolean valid = true;

		valid = valid && AppUtil.containsIlligalCharacters(((AppStatementLib)dataStatements).getUsername());
		valid = valid && AppUtil.containsIlligalCharacters(((AppStatementLib)dataStatements).getPassword());
		valid = valid && AppUtil.containsIlligalCharacters(((AppStatementLib)repoStatements).getUsername());
		valid = valid && AppUtil.containsIlligalCharacters(((AppStatementLib)repoStatements).getPassword());
		
		return valid;
	}

	public boolean checkActiveServers() {
			// Only the repository side is asked.
			return repoStatements.checkActiveServers();
	}

	public boolean makeAccounts() 
	{
		// Builds one connection-store account that holds both the data and the repository logins.
		int dbtype = ((AppStatementLib)dataStatements).getDatabaseType();
		String dbprovider = ((AppStatementLib)dataStatements).getProvider();

		String dataUser = ((AppStatementLib)dataStatements).getUsername();
		String dataPass = ((AppStatementLib)dataStatements).getPassword();
		String repoUser = ((AppStatementLib)repoStatements).getUsername();
		String repoPass = ((AppStatementLib)repoStatements).getPassword();
 	
		String dataServer = ((AppStatementLib)dataStatements).getServer();
		String dataPort = ((AppStatementLib)dataStatements).getPort();
		String dataInst = ((AppStatementLib)dataStatements).getInstance();

		String accountName = "";  
		
		// For example, data user "sd" on server "dbhost" gives the account name "sd on dbhost".
		accountName = dataUser + " on "+ dataServer;
		
		AppDBLog.writeLog("Creating service desk Database Accounts.");
		
		try {			
		 // The repository entry reuses the data server, port and instance, and only its user and
		 // password differ. Any Throwable is shown and logged, and false is returned.
		 AppConnectionInfo.createDBAccount(null, true, accountName, 
										   dbtype, dbprovider,
										   dataUser, dataPass, 
										   dataServer, dataPort, dataInst,
										   6, 
										   16,
										   repoUser, repoPass, 
										   dataServer, dataPort, dataInst,
										   3, 
										   6
										   );

	
		  AppDBLog.writeLog("Finished Creating service desk Database Accounts with name:" + accountName);
		  return true;
		} catch (Throwable e) {
			AppMessage.showError("Error Creating Database Accounts:" + e.getMessage());
			AppDBLog.writeLog("Error Creating Database Accounts:" + e.getMessage());
		 return false;
		}
	}

	/**
	 * This method adds the customer entered DBA details to the Connection Store...
	 */
	public boolean makeDBAAccount() {
		// Both entries of the temporary account use the data-side DBA name and password, on the
		// data server.
		int dbtype = ((AppStatementLib)dataStatements).getDatabaseType();
		String dbprovider = ((AppStatementLib)dataStatements).getProvider();

		String dataUser = ((AppStatementLib)dataStatements).getDBAUsername();
		String dataPass = ((AppStatementLib)dataStatements).getDBAPassword();
		String repoUser = ((AppStatementLib)dataStatements).getDBAUsername();
		String repoPass = ((AppStatementLib)dataStatements).getDBAPassword();
 	
		String dataServer = ((AppStatementLib)dataStatements).getServer();
		String dataPort = ((AppStatementLib)dataStatements).getPort();
		String dataInst = ((AppStatementLib)dataStatements).getInstance();

		String accountName = "";  
		
		accountName = dataUser + " on "+ dataServer;

	  try {			
	     // The current default is saved before the new account is created, so deleteDBAAccount can
	     // restore it. dbaaccount is kept so that the same account can be deleted later.
	     orgaccount = AppConnectionInfo.getCurrentDefault();
		 dbaaccount = AppConnectionInfo.createDBAccount(null, true, accountName, 
			dbtype, dbprovider,
			dataUser, dataPass, 
			dataServer, dataPort, dataInst,
			1, 
			1,
			repoUser, repoPass, 
			dataServer, dataPort, dataInst,
			1, 
			1
			);
      return true;
    } catch (Throwable e) {
      AppMessage.showError("Error Creating DBA Database Account:" + e.getMessage());
      AppDBLog.writeLog("Error Creating DBA Database Account:" + e.getMessage());
      return false;
    }
	}

	/**
	 * Mirrors upgradeDatabase, but runs the module upgrader and keeps its thread in
	 * aModuleUpgradeThread.
	 */
	public void upgradeModule(String filename, AppDatabaseWizard.UpgradeModulePage page, Component[] comp) {
    	try {
		 	((AppStatementLib)dataStatements).upgrademode = true;
			((AppStatementLib)repoStatements).upgrademode = true;
			if (comp != null) {
				setOutput(comp);
			}
		 	AppModuleUpgradeDatabase upgDb = new AppModuleUpgradeDatabase(this, filename, page);
			aModuleUpgradeThread = new Thread(upgDb);
			aModuleUpgradeThread.setDaemon(true);
			aModuleUpgradeThread.start();
		}  catch (Throwable e) {
			AppDBLog.writeLog("Error upgrading the Database !",e);
			AppMessage.showError(e);
		}
	}

	/**
	 * The create thread calls this before deleteDBAAccount, so the DBA connections are closed
	 * before their account is removed.
	 */
	public void closeDBAConnection() 
	 {
		dataStatements.closeDBAConnection();
		repoStatements.closeDBAConnection();
	}
}  // end AppDatabase
