/*
 * Runs a database upgrade from start to finish as a Runnable. It first builds an ordered list of
 * data/repo script file pairs from the upgrade folder, based on the version recorded in the
 * repository and on the application's build and service-pack numbers. It then executes a fixed
 * before-conversion pair, each listed pair, an optional enlarge pair, and a fixed after-conversion
 * pair. Between and after these, it starts a GUI-less application server, converts views, upgrades
 * localized entities, adds functional IDs and patches custom-field data. Each stage works the same
 * way: it points myDatabase at the files, loads them into the shared repoStatements and
 * dataStatements sets, and calls their save methods. Every UI update is skipped when no wizard
 * page was supplied.
 */
package com.hp.ifc.install.database;

import com.hp.ifc.bus.AppServer;
import com.hp.ifc.install.common.AppDBLog;
import com.hp.ifc.install.common.AppMessage;
import com.hp.ifc.rep.AppConnectionInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.sys.AppVersionInfo;
import com.hp.util.AppAddFunctionalID;
import com.hp.util.AppConvertViewsTo501;
import com.hp.util.AppUpgradeLocalizedEntities;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * run() holds the whole upgrade sequence; the helper methods are private and use the same
 * statement sets, so run() must assign those sets before any helper is reached.
 */
public class AppUpgradeDatabase implements Runnable {

	/**
	 * Repository-side statement set, taken from myDatabase at the start of run(); the fix methods
	 * cast it to AppStatementLib to borrow its JDBC connection for ad-hoc SQL.
	 */
	private AppStatement repoStatements;
	/**
	 * Data-side statement set, also taken from myDatabase in run(); declareStatementData issues
	 * its updates through this set's connection, not the repository one.
	 */
	private AppStatement dataStatements;
	/**
	 * Set to true in run() when no upgrade page was given; every setFieldText, updateDisplay,
	 * progress bar and dialog call is guarded by it so the upgrade can run headless.
	 */
	private boolean console;
	/**
	 * Separator written to the log before each version script pair and once after the last one.
	 */
	private java.lang.String niceline;

	/**
	 * Lists referential constraints whose names match FK_% or SYS_C% (in LIKE the underscore
	 * matches any single character) and drops each one with ALTER TABLE ... DROP CONSTRAINT on the
	 * repository connection. The first exception ends the loop; it is logged and shown, and the
	 * finish message is still logged.
	 */
	private void fixSQLServerForeignKeys() {
		Statement aStatement = null;
		Statement aDropStatement = null;
		String sqlString = "SELECT a.TABLE_NAME AS TABLE_NAME, a.CONSTRAINT_NAME AS CONSTRAINT_NAME FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS a INNER JOIN INFORMATION_SCHEMA.REFERENTIAL_CONSTRAINTS b ON a.CONSTRAINT_NAME = b.CONSTRAINT_NAME WHERE a.constraint_name like 'FK_%'OR a.constraint_name like 'SYS_C%'";
		StringBuffer myString = new StringBuffer();
		String tableName = new String();
		String constraintName = new String();
		ResultSet aResultSet = null;
		AppDBLog.writeLog("Dropping invalid foreignkey constraints for SQL Server");
		try {
			// The drops use their own Statement objects because re-executing on aStatement would
			// close the result set that is still being iterated.
			aStatement = ((AppStatementLib) this.repoStatements).databaseConnection.createStatement();
			aResultSet = aStatement.executeQuery(sqlString);
			while (aResultSet.next()) {
				tableName = aResultSet.getString("TABLE_NAME");
				constraintName = aResultSet.getString("CONSTRAINT_NAME");
				// Clearing the buffer makes each DROP statement start from scratch; without it,
				// successive constraint names would pile up in one string.
				myString.setLength(0);
				myString.append("ALTER TABLE ").append(tableName).append(" DROP CONSTRAINT ").append(constraintName);
				AppDBLog.writeLog("Dropping foreign key constraint:" + constraintName);
				aDropStatement = ((AppStatementLib) this.repoStatements).databaseConnection.createStatement();
				aDropStatement.execute(myString.toString());
				aDropStatement.close();
				// Refreshes the wizard once per dropped constraint so long runs show progress.
				if (!this.console)
					myDatabase.updateDisplay();
			}
			aResultSet.close();
			aStatement.close();
		} catch (Exception e) {
			AppDBLog.writeLog("Error in fixSQLServerForeignKeys !", e);
			AppMessage.showError(e);
		}
		AppDBLog.writeLog("Finished dropping invalid foreignkey constraints for SQL Server");
	}

	/**
	 * Every label lookup goes through the dictionary singleton; run() uses this to fetch the
	 * status texts shown in the currentAction field.
	 */
	private String getLabelText(final long labelid) {
		return AppDictionary.getInstance().getLabelText(labelid);
	}

	/**
	 * Wraps the single argument in a one-element parameter array so the dictionary's parameterised
	 * lookup can be reused.
	 */
	private String getLabelText(final long labelid, final String aString) {
		return AppDictionary.getInstance()
				.getLabelText(labelid, new String[] { aString });
	}

	private String getLabelText(final long labelid,
			final String parameterArray[]) {
		return AppDictionary.getInstance()
				.getLabelText(labelid, parameterArray);
	}

	/**
	 * Pauses the calling thread for five seconds and swallows any Throwable, including an
	 * interrupt, so the caller always continues; run() calls it after server startup and after
	 * shutdown.
	 */
	private void waitawhile() {
		try {
			Thread.currentThread();
			Thread.sleep(5000);
		} catch (Throwable e) {
		}
	}

	/**
	 * For each base table except dtproperties, lists its columns of type numeric and alters each
	 * to decimal with the same precision and scale, adding NOT NULL when the column was not
	 * nullable. Example: a non-nullable numeric(18,2) column PRICE in T becomes "ALTER TABLE T
	 * ALTER COLUMN PRICE decimal(18,2) NOT NULL".
	 */
	private void fixSQLServerIncorrectDataTypes() {
		String sqlString1 = "SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_TYPE = 'BASE TABLE' AND TABLE_NAME != 'dtproperties'";
		String sqlString2 = "SELECT COLUMN_NAME,DATA_TYPE,NUMERIC_PRECISION,NUMERIC_SCALE,CHARACTER_MAXIMUM_LENGTH,IS_NULLABLE FROM INFORMATION_SCHEMA.COLUMNS WHERE DATA_TYPE = 'numeric' AND TABLE_NAME = ";
		String myString;
		Statement aStatement = null;
		Statement anAlterStatement = null;
		ResultSet aResultSet = null;
		ResultSet aColumnResultSet = null;
		String tableName = null;
		String columnName = null;
		String columnPrecision = null;
		String columnScale = null;
		String columnIsNullable = null;
		try {
			aStatement = ((AppStatementLib) this.repoStatements).databaseConnection.createStatement();
			aResultSet = aStatement.executeQuery(sqlString1);

			// Status text for the wizard; console runs only write the log line.
			if (!this.console)
				this.aUpgradePage.currentAction
						.setFieldText("Checking tables");
			AppDBLog.writeLog("Fixing incorrect tables");

			while (aResultSet.next()) {
				tableName = aResultSet.getString("TABLE_NAME");
				// The table name is upper-cased and quoted only for the INFORMATION_SCHEMA filter,
				// e.g. table itsm_x gives "... AND TABLE_NAME = 'ITSM_X'", while the ALTER
				// statement uses the name exactly as returned.
				myString = sqlString2.concat(new StringBuffer().append("'")
						.append(tableName.toUpperCase()).append("'").toString());
				// A separate statement per table keeps the outer table-list result set open while
				// the column query runs.
				Statement aColumnStatement = ((AppStatementLib) this.repoStatements).databaseConnection
						.createStatement();
				aColumnResultSet = aColumnStatement.executeQuery(myString);
				while (aColumnResultSet.next()) {
					columnName = aColumnResultSet.getString("COLUMN_NAME");
					columnPrecision = aColumnResultSet
							.getString("NUMERIC_PRECISION");
					columnScale = aColumnResultSet.getString("NUMERIC_SCALE");
					columnIsNullable = aColumnResultSet
							.getString("IS_NULLABLE");
					if (!this.console)
						this.aUpgradePage.currentObject.setFieldText(columnName);
					AppDBLog.writeLog("Fixing table:" + tableName + " column:"
							+ columnName);

					// Only the exact string YES keeps the column nullable; any other value,
					// including null, takes the NOT NULL branch.
					if ("YES".equals(columnIsNullable)) {
						myString = new StringBuffer()
								.append("ALTER TABLE ").append(tableName)
								.append(" ALTER COLUMN ").append(columnName)
								.append(" decimal(").append(columnPrecision)
								.append(",").append(columnScale).append(")")
								.toString();
					} else {
						myString = new StringBuffer()
								.append("ALTER TABLE ").append(tableName)
								.append(" ALTER COLUMN ").append(columnName)
								.append(" decimal(").append(columnPrecision)
								.append(",").append(columnScale)
								.append(") NOT NULL").toString();
					}

					// Each ALTER runs on a fresh statement so the column result set being iterated
					// is not closed.
					anAlterStatement = ((AppStatementLib) this.repoStatements).databaseConnection
							.createStatement();
					anAlterStatement.execute(myString);
					anAlterStatement.close();
				}
				aColumnResultSet.close();
				aColumnStatement.close();
				if (!this.console)
					myDatabase.updateDisplay();
			}
			aResultSet.close();
			if (aColumnResultSet != null)
				aColumnResultSet.close();
			if (aStatement != null)
				aStatement.close();
		} catch (Exception e) {
			// Unlike the other fix methods, the exception is folded into the message text before
			// it is logged and shown.
			AppDBLog.writeLog(new StringBuffer()
					.append("Error in fixSQLServerIncorrectDataTypes !")
					.append(e).toString());
			AppMessage.showError(new StringBuffer()
					.append("Error in fixSQLServerIncorrectDataTypes !")
					.append(e).toString());
		}
		AppDBLog.writeLog("Finished fixing incorrect tables");
	}

	/**
	 * Builds a major/minor service-pack data file name: version, "sp", two-digit major, two-digit
	 * minor, then the data suffix; major 1 and minor 3 give version + "sp0103" + data suffix.
	 */
	private String servicePackDataFilename(String version, int major, int minor) {
		return new StringBuffer().append(version).append(AppUpgradeDatabase.spprefix).append(doubleDigitNr(major)).append(doubleDigitNr(minor)).append(
				AppDatabaseLib.versionfiledataend)
				.toString();

	}

	/**
	 * Same layout as servicePackDataFilename but ends with the repository suffix, so the two names
	 * of a pair differ only in their ending.
	 */
	private String servicePackRepoFilename(String version, int major, int minor) {
		return new StringBuffer().append(version).append(AppUpgradeDatabase.spprefix).append(doubleDigitNr(major)).append(doubleDigitNr(minor)).append(
				AppDatabaseLib.versionfilerepoend)
				.toString();
				
	}

	/**
	 * Prefixes "0" and keeps the last two characters: 5 gives "05", 12 gives "012" then "12", and
	 * 123 gives "0123" then "23", so only the last two digits survive.
	 */
	private String doubleDigitNr(int nr) {
		String anInt = "0";
		anInt += nr;
		anInt = anInt.substring(anInt.length() - 2);
		return anInt;
	}

	/**
	 * Resolves a file in the "tables" subfolder of the repository folder; when the file is absent
	 * it shows an error and returns null, so callers must check for null.
	 */
	private java.lang.String getObjectsFilename(final java.lang.String filename) {
		String aString;
		aString = AppSystem.getRepositoryFolder();
		if (!aString.endsWith(File.separator))
			aString = aString.concat(File.separator);
		aString = aString.concat("tables").concat(File.separator).concat(
				filename);
		if ((new File(aString)).exists()) {
			return aString;
		} else {
			AppMessage.showError(new StringBuffer().append("File :").append(
					aString).append(" is missing !").toString());
		}
		return null;
	}

	/**
	 * Selects incident custom-field rows whose icf_cod9_oid points to a code of one fixed subtype.
	 * For each row, one UPDATE per incident moves that value into icf_cod10_oid and clears
	 * icf_cod9_oid. Runs on the data connection, and the first exception ends the loop.
	 */
	private void declareStatementData() {
		int rsCounter;
		Statement aStatement;
		ResultSet aResultSet;
		Statement aStatement2;
		StringBuffer mySQL = new StringBuffer();
		long inc_oid = 0;

		rsCounter = 0;
		aStatement = null;
		aResultSet = null;
		try {
			AppDBLog.writeLog("Execute declare statement");
			if (!this.console)
				aUpgradePage.currentAction
						.setFieldText("Execute declare statement");

			mySQL.setLength(0);
						
			// The query statement stays open for the whole loop; each update gets its own
			// statement so the open result set is not closed.
			aStatement = ((AppStatementLib) this.dataStatements).databaseConnection
						.createStatement();

			mySQL
					.setLength(0);
			mySQL
					.append("SELECT icf.icf_inc_oid ");
			mySQL
					.append("FROM itsm_inc_custom_fields icf, itsm_codes ic ");
			mySQL.append("WHERE  icf.icf_cod9_oid = ic.cod_oid AND ");
			mySQL.append("   ic.cod_subtype   = ");
			mySQL.append("281484034900709 ");
			aResultSet = aStatement.executeQuery(mySQL.toString());

			while (aResultSet.next()) {
				
				inc_oid =aResultSet.getLong("icf_inc_oid");
				mySQL
					.setLength(0);
				mySQL
					.append("UPDATE itsm_inc_custom_fields ");
				// SQL evaluates every right-hand side in SET against the row as it was before the
				// update, so icf_cod10_oid receives the old icf_cod9_oid even though the same
				// statement nulls it.
				mySQL.append("SET    icf_cod9_oid = null, ");
				mySQL.append("icf_cod10_oid = icf_cod9_oid ");
				mySQL.append("WHERE  icf_inc_oid = ");
				// The oid is appended as a literal number, so each update touches only the rows of
				// that one incident.
				mySQL.append(inc_oid);
	
				aStatement2 = ((AppStatementLib) this.dataStatements).databaseConnection
						.createStatement();
				aStatement2.executeUpdate(mySQL.toString());
				aStatement2.close();

				
				// One wizard refresh per updated incident.
				if (!this.console)
					myDatabase.updateDisplay();
			}
			aStatement.close();
			aResultSet.close();
		} catch (Exception e) {
			AppDBLog.writeLog(
				"Error in declareStatementRepo !",e.getMessage());

			AppMessage.showError(e);
		}
		AppDBLog.writeLog("Finished execute declare statement");

	}

	/**
	 * Looks up message text rather than label text from the same dictionary singleton.
	 */
	private String getMessageText(long label) {
		return AppDictionary.getInstance().getMessageText(label);

	}

	/**
	 * Deletes every entry of the server cache folder before the server is started. File.delete
	 * removes subfolders only when they are empty. If the folder is missing, list() returns null
	 * and the resulting NullPointerException is caught and logged like any other failure.
	 */
	private void deleteServerCache() {
		try {
			File cachefolder = new File(AppSystem.getCacheFolder());
			String[] cachefiles = cachefolder.list();
			for (int i = 0; i < cachefiles.length; i++) {
				File file = new File(cachefolder.getAbsolutePath().concat(
						File.separator).concat(cachefiles[i]));
				file.getAbsoluteFile().delete();
			}

		} catch (Throwable e) {
			AppDBLog.writeLog("Exception in deleteServerCache", e);
		}
	}

	/**
	 * Errors are handled in two layers. Failures while building the file list or running the
	 * scripts reach the outer catch: it logs, shows the error outside console mode, flags
	 * myDatabase and does not advance the page. Failures from cache deletion onward are caught as
	 * Throwable by the inner block: it logs the error totals and flags myDatabase, and the page is
	 * still advanced.
	 */
	public void run() {
		final int progressbarsize;
		String currentVersion = new String();
		String versionrep;
		String versiondata;
		int runs;
		String lastStatement = null;
		String version = "4.5.0556.0204";
		java.lang.String databaseUser;
		java.lang.String repoUser;
		Vector<String[]> myFiles;
		String fileversion;
		String nextDataFile;
		String nextRepoFile;
		String myString;
		String currentStatement;
		String runningStatements;
		runningStatements = null;
		currentStatement = null;
		nextRepoFile = null;
		nextDataFile = null;
		fileversion = null;
		// After each version pair runs, the repository version is compared with this fixed string,
		// and only a match triggers fixCodeOrdering.
		version = "4.5.0556.0204";
		lastStatement = null;
		databaseUser = null;
		repoUser = null;

		// Ordered list of {data path, repo path} pairs; elements are executed in insertion order,
		// so each build's service packs run before that build's own pair.
		myFiles = new Vector<String[]>();
		try {
			// A missing page is what switches the whole run into console mode.
			if (aUpgradePage == null) {
				console = true;
			}
			// Target version; if the repository already reports it, the version script list is
			// emptied before execution.
			final String toVersion = AppVersionInfo.getApplicationVersion()
					.toLongVersionString();

			repoStatements = myDatabase.getRepoStatement();
			dataStatements = myDatabase.getDataStatement();

			// reset errorcount for this run
			((AppStatementLib) dataStatements).resetTotalErrorCount();
			((AppStatementLib) repoStatements).resetTotalErrorCount();

			AppDBLog.writeLog("Database Upgrade started.");

			myDatabase.setBeginTime();

			// Fixed stage files in the upgrade folder; the .dsd names go to the data set and the
			// .rsd names to the repository set.
			final String fileVersionAfterConversionData = "afterconversion.dsd";
			final String fileVersionAfterConversionRepo = "afterconversion.rsd";
			final String fileVersionBeforeConversionData = "beforeconversion.dsd";
			final String fileVersionBeforeConversionRepo = "beforeconversion.rsd";

			final String filenameAfterConversionData = upgradeFolder
					.concat(fileVersionAfterConversionData);
			final String filenameAfterConversionRepo = upgradeFolder
					.concat(fileVersionAfterConversionRepo);
			final String filenameBeforeConversionData = upgradeFolder
					.concat(fileVersionBeforeConversionData);
			final String filenameBeforeConversionRepo = upgradeFolder
					.concat(fileVersionBeforeConversionRepo);

			// Build numbers from the repository's version up to, but not including, this one get
			// their scripts collected.
			int buildnr = AppVersionInfo.getApplicationVersion().getBuild();
			// Drops the first four characters and splits off any service-pack part. With the fixed
			// version "4.5.0556.0204" this leaves "0556.0204" (length 9), giving major "02", minor
			// "04" and base "0556", so fromversion is 556. An "sp" marker instead yields the
			// single digit after it as major and cuts the base one character before the marker.
			String current = repoStatements.getCurrentVersion().substring(4);

			String spMajor = "0";
			String spMinor = "0";
			int spindexstart = current.indexOf(AppUpgradeDatabase.spprefix);
			// when we have a service pack number
			if (spindexstart > 0) {
				spMajor = current.substring(spindexstart + 2, spindexstart + 3);
				// get base version ( till servicepack number, without begin
				// dash)
				current = current.substring(0, spindexstart - 1);

			}
			// when we do not have a service pack number but a building number
			if (current.length() == 9) {
				spMajor = current.substring(5, 7);
				spMinor = current.substring(7);
				current = current.substring(0, current.lastIndexOf("."));
			}
			// Non-numeric parts make parseInt throw NumberFormatException, which reaches the outer
			// catch before any script has run.
			int fromspMajor = Integer.parseInt(spMajor);
			int fromspMinor = Integer.parseInt(spMinor);

			int fromversion = Integer.parseInt(current);

			// determine the list of begin version files that have to be
			// exectuted
			for (int i = fromversion; i < buildnr; i++) {
				// File name root for one build; the pack suffixes and the data/repo endings are
				// appended to it.
				fileversion = AppDatabaseLib.versionfilestart + i;
				int servicePack = 1;
				int col = 1;
				// Single-number pack names use numberformat, e.g. pack 1 becomes "sp01".
				String dataFile = fileversion + AppUpgradeDatabase.spprefix
						+ numberformat.format(servicePack) + AppDatabaseLib.versionfiledataend;
				String repoFile = fileversion + AppUpgradeDatabase.spprefix
						+ numberformat.format(servicePack) + AppDatabaseLib.versionfilerepoend;

				String nameD = upgradeFolder.concat(dataFile);
				String nameR = upgradeFolder.concat(repoFile);
				// The scan stops at the first pack number whose data or repo file is missing, so a
				// gap in numbering ends the sequence for this build.
				while ((new File(nameD)).exists() && (new File(nameR)).exists()) {
					// put servicepacks in chronological order
					String myFilesData[] = { nameD, nameR };
					// do we need to execute this service pack
					if (fromspMajor < servicePack) {
						myFiles.addElement(myFilesData);

					}
					servicePack++;
					col = 1;
					dataFile = fileversion + AppUpgradeDatabase.spprefix
							+ numberformat.format(servicePack) + AppDatabaseLib.versionfiledataend;
					repoFile = fileversion + AppUpgradeDatabase.spprefix
							+ numberformat.format(servicePack) + AppDatabaseLib.versionfilerepoend;
					nameD = upgradeFolder.concat(dataFile);
					nameR = upgradeFolder.concat(repoFile);
				}
				// service packs with major and minor numbers
				servicePack = 1;
				String dataServicePackFile = servicePackDataFilename(
						fileversion, servicePack, col);
				String repoServicePackFile = servicePackRepoFilename(
						fileversion, servicePack, col);
				nameD = upgradeFolder.concat(dataServicePackFile);
				nameR = upgradeFolder.concat(repoServicePackFile);

				// add all special files in list
				while ((new File(nameD)).exists()
						&& (new File(nameR)).exists()) {
					// The outer pair is only the existence probe; pairs are actually added by the
					// inner minor loop.
					col = 1;
					// put servicepacks in chronological order
					String myFilesData[] = { nameD, nameR };
					// do we need to execute this service pack
					if (fromspMajor < servicePack) {
						dataServicePackFile = servicePackDataFilename(
								fileversion, servicePack, col);
						repoServicePackFile = servicePackRepoFilename(
								fileversion, servicePack, col);

						nameD = upgradeFolder.concat(dataServicePackFile);
						nameR = upgradeFolder.concat(repoServicePackFile);
						// increment minor
						while ((new File(nameD)).exists()
								&& (new File(nameR)).exists()) {

							// put servicepacks in chronological order
							String myFilesDataServicePack[] = { nameD, nameR };
							// Minors at or below the recorded minor are skipped; fromspMinor 4
							// skips minors 01 to 04 and adds 05 onward.
							if (fromspMinor < col)
								myFiles.addElement(myFilesDataServicePack);
							col++;
							dataServicePackFile = servicePackDataFilename(
									fileversion, servicePack, col);
							repoServicePackFile = servicePackRepoFilename(
									fileversion, servicePack, col);
							nameD = upgradeFolder.concat(dataServicePackFile);
							nameR = upgradeFolder.concat(repoServicePackFile);

						}

					}
					// next service pack
					servicePack++;
					// Clearing the minor here means only the first qualifying major can skip
					// minors; later majors are taken from minor 01.
					fromspMinor = 0;
					col = 1;
					dataServicePackFile = servicePackDataFilename(fileversion,
							servicePack, col);
					repoServicePackFile = servicePackRepoFilename(fileversion,
							servicePack, col);
					nameD = upgradeFolder.concat(dataServicePackFile);
					nameR = upgradeFolder.concat(repoServicePackFile);

				}

				// make the filenames correspond to building numbers
				String dataBuildingNrFile = fileversion
						+ AppDatabaseLib.versionfiledataend;
				String repoBuildingNrFile = fileversion
						+ AppDatabaseLib.versionfilerepoend;
				String nameData = upgradeFolder.concat(dataBuildingNrFile);
				String nameRepo = upgradeFolder.concat(repoBuildingNrFile);
				if ((new File(nameData)).exists() == false) {
					String warning = new StringBuffer().append(
							"Missing file:").append(nameData).toString();
					AppDBLog.writeLog(warning);
					throw new FileNotFoundException(warning);
				}
				if ((new File(nameRepo)).exists() == false) {
					String warning = new StringBuffer().append(
							"Missing file:").append(nameRepo).toString();
					AppDBLog.writeLog(warning);
					throw new FileNotFoundException(warning);
				}
				String myFilesNoServicePack[] = { nameData, nameRepo };
				myFiles.addElement(myFilesNoServicePack);

				// Later builds take all of their service packs.
				fromspMajor = 0;
			}

			// get all SERVICE file, that belong to the current building
			currentVersion = repoStatements.getCurrentVersion();
			// The application's service-pack number is the highest major to scan; when it is 0, no
			// packs of the current build are added.
			final int buildingnumber = AppVersionInfo.getApplicationVersion()
					.getServicePackNumber();
			buildnr = AppVersionInfo.getApplicationVersion().getBuild();
			// When the text after the first eight characters has a dot beyond its first position,
			// the four digits after the last dot give the starting major (first two) and minor
			// (the rest), e.g. "0305" gives major 3 and minor 5; otherwise both start at 1.
			String lastBuildNr = currentVersion.substring(8);
			int spstartMajor = 1;
			int spstartMinor = 1;

			// get have the first service pack number that has to be executed
			// (major and minor)
			int ind = lastBuildNr.lastIndexOf(".");
			if (ind > 0) {
				// part after point
				lastBuildNr = lastBuildNr.substring(ind + 1);
				spstartMajor = Integer
						.parseInt(lastBuildNr.substring(0, 2));
				spstartMinor = Integer.parseInt(lastBuildNr.substring(2));
			}
			// service pack number is > 0. There are service packs to execute.
			// add them
			if (buildingnumber > 0) {
				// find all services packs and add them
				for (int servicePack = spstartMajor; servicePack <= buildingnumber; servicePack++) {
					// The starting minor is used for the first major in this loop; later majors
					// start at minor 1.
					int col = spstartMinor;
					// define files
					fileversion = AppDatabaseLib.versionfilestart + buildnr;
					String dataServicePackFile = servicePackDataFilename(
							fileversion, servicePack, col);
					String repoServicePackFile = servicePackRepoFilename(
							fileversion, servicePack, col);
					String nameD = upgradeFolder.concat(dataServicePackFile);
					String nameR = upgradeFolder.concat(repoServicePackFile);
					// The scan starts at spstartMinor itself, so that pair is included, and it
					// stops at the first minor whose data or repo file is missing.
					while ((new File(nameD)).exists()
							&& (new File(nameR)).exists()) {
						col++;
						String myFilesServicePack[] = { nameD, nameR };
						myFiles.addElement(myFilesServicePack);
						dataServicePackFile = servicePackDataFilename(
								fileversion, servicePack, col);
						repoServicePackFile = servicePackRepoFilename(
								fileversion, servicePack, col);
						nameD = upgradeFolder.concat(dataServicePackFile);
						nameR = upgradeFolder.concat(repoServicePackFile);

					}
					// Later majors start at minor 1.
					col = 1;
					spstartMinor = 1;

				}
			}

			// Captured before any script runs; it decides below whether the version list is
			// cleared.
			versionrep = repoStatements.getCurrentVersion();

			if (!this.console)
				this.aUpgradePage.currentAction
						.setFieldText(getLabelText(281479516457110L));
			// Before-conversion stage: both file names are set, both files loaded, and each set is
			// given the other schema's user name as its reference user.
			myDatabase.setRepoBinaryfilename(filenameBeforeConversionRepo);

			myDatabase.setDataBinaryfilename(filenameBeforeConversionData);
			AppDBLog.writeLog("Loading before upgrade repo file: "
					+ filenameBeforeConversionRepo);
			AppDBLog.writeLog("Loading before upgrade data file: "
					+ filenameBeforeConversionData);
			myDatabase.loadRepoBin(  false,false);

			myDatabase.loadDataBin( false,false);
			((AppStatementLib) this.dataStatements).setReferenceUsername(myDatabase
					.getRepoUsername());
			((AppStatementLib) this.repoStatements).setReferenceUsername(myDatabase
					.getDataUsername());

			((AppStatementTemplate) this.repoStatements).fetchTableTablespace();
			((AppStatementTemplate) this.repoStatements).fetchIndexTablespace();
			// One shared maximum, the statement count of both sets, for both progress bars; each
			// bar is set to full after this stage finishes.
			progressbarsize = (dataStatements.getTotalStatements() + repoStatements
					.getTotalStatements());

			if (!this.console) {
				((AppStatementLib) this.dataStatements).getDisplay()
						.getProgress().reset();
				((AppStatementLib) this.dataStatements).getDisplay()
						.getProgress().setMaximum(progressbarsize);
				((AppStatementLib) this.repoStatements).getDisplay()
						.getProgress().reset();
				((AppStatementLib) this.repoStatements).getDisplay()
						.getProgress().setMaximum(progressbarsize);
			}
			// execute before upgrade scripts
			AppDBLog.writeLog("Running before upgrade scripts.");

			// This stage runs the repository set first, then the data set; each set saves objects
			// without constraints, then constraints, then foreign keys, so constraints are applied
			// only after their objects exist.
			repoStatements.saveDatabaseWithoutConstraints();

			repoStatements.saveConstraints();
			//Save the foreign keys.
			repoStatements.saveForeignKeyConstraints();
			dataStatements.saveDatabaseWithoutConstraints();
			dataStatements.saveConstraints();
			dataStatements.saveForeignKeyConstraints();

			if (!this.console) {
				((AppStatementLib) this.dataStatements).getDisplay()
						.getProgress().setValue(progressbarsize);
				((AppStatementLib) this.repoStatements).getDisplay()
						.getProgress().setValue(progressbarsize);
			}

			AppDBLog.writeLog("Finished running before upgrade scripts.");

			// SQL Server
			if (myDatabase.getDatabaseType() == 1) {
				this.fixSQLServerForeignKeys();
				this.fixSQLServerIncorrectDataTypes();
			}

			// Only the version list is dropped; the enlarge, server and after-conversion stages
			// still run.
			if ((versionrep).equals(toVersion)) {
				myFiles.removeAllElements();
			}

			// run all convision files for the different versions
			Enumeration fileList = myFiles.elements();
			while (fileList.hasMoreElements()) {
				if (!this.console)
					this.aUpgradePage.currentVersion
							.setFieldText(new StringBuffer().append(
									currentVersion).append(" to ").append(
									toVersion).toString());
				String fileAry[] = (String[]) fileList.nextElement();
				String dataFileName = fileAry[0];
				String repoFileName = fileAry[1];
				myDatabase.setDataBinaryfilename(dataFileName);
				myDatabase.setRepoBinaryfilename(repoFileName);
				myDatabase.setDataDisplayfilename(dataFileName);
				myDatabase.setRepoDisplayfilename(repoFileName);
				AppDBLog.writeLog(niceline);
				AppDBLog.writeLog("Upgrading from version " + currentVersion
						+ " to " + toVersion);

				AppDBLog.writeLog("Loading datafile " + dataFileName);
				AppDBLog.writeLog("Loading repofile " + repoFileName);

				myDatabase.loadDataBin( false,false);
				myDatabase.loadRepoBin( false,false);

				((AppStatementLib) this.dataStatements)
						.setReferenceUsername(myDatabase.getRepoUsername());
				((AppStatementLib) this.repoStatements)
						.setReferenceUsername(myDatabase.getDataUsername());

				// The shared object total is reset per pair so the progress bars measure only the
				// statements of the current pair.
				AppStatementLib.setTotalObjects(
						((AppStatementLib) this.dataStatements)
								.getStatements().size()
								+ ((AppStatementLib) this.repoStatements)
										.getStatements().size());

				final int progressbarsize2 = AppStatementLib
						.getTotalObjects();

				if (!this.console) {
					((AppStatementLib) this.dataStatements).getDisplay()
							.getProgress().reset();
					((AppStatementLib) this.dataStatements).getDisplay()
							.getProgress().setMaximum(progressbarsize2);
					((AppStatementLib) this.repoStatements).getDisplay()
							.getProgress().reset();
					((AppStatementLib) this.repoStatements).getDisplay()
							.getProgress().setMaximum(progressbarsize2);
					myDatabase.updateDisplay();
				}

				((AppStatementTemplate) this.dataStatements)
						.fetchTableTablespace();
				((AppStatementTemplate) this.dataStatements)
						.fetchIndexTablespace();
				((AppStatementTemplate) this.repoStatements)
						.fetchTableTablespace();
				((AppStatementTemplate) this.repoStatements)
						.fetchIndexTablespace();

				dataStatements.saveDatabaseWithoutConstraints();
				repoStatements.saveDatabaseWithoutConstraints();

				dataStatements.saveConstraints();
				repoStatements.saveConstraints();
				
				// re-add the foreign keys.
				dataStatements.saveForeignKeyConstraints();
				repoStatements.saveForeignKeyConstraints();

				// Re-read after each pair so the next log line and UI label show the version that
				// pair reached.
				currentVersion = repoStatements.getCurrentVersion();

				if (!this.console) {
					((AppStatementLib) this.dataStatements).getDisplay()
							.getProgress().setValue(progressbarsize2);
					((AppStatementLib) this.repoStatements).getDisplay()
							.getProgress().setValue(progressbarsize2);
				}
				// The reordering happens directly after the pair that reaches the fixed version,
				// before any later pairs run.
				if (currentVersion.equals(version)) {
					this.fixCodeOrdering();
				}
			}

			AppDBLog.writeLog(niceline);

			// db will be enlarged
			if (myDatabase.getEnlargeDatabase() == true) {
				myDatabase.setRepoBinaryfilename(myDatabase
						.getEnlargeRepoFile());
				myDatabase.setDataBinaryfilename(myDatabase
						.getEnlargeDataFile());

				AppDBLog.writeLog("Loading enlarge repo file: "
						+ myDatabase.getEnlargeRepoFile());
				AppDBLog.writeLog("Loading enlarge data file: "
						+ myDatabase.getEnlargeDataFile());
				myDatabase.loadRepoBin( false,false);
				myDatabase.loadDataBin( false,false);
				((AppStatementLib) this.dataStatements)
						.setReferenceUsername(myDatabase.getRepoUsername());
				((AppStatementLib) this.repoStatements)
						.setReferenceUsername(myDatabase.getDataUsername());

				AppStatementLib.setTotalObjects(
						((AppStatementLib) this.dataStatements)
								.getStatements().size()
								+ ((AppStatementLib) this.repoStatements)
										.getStatements().size());
				final int progressbarsize2 = AppStatementLib
						.getTotalObjects();

				if (!this.console) {
					((AppStatementLib) this.dataStatements).getDisplay()
							.getProgress().reset();
					((AppStatementLib) this.dataStatements).getDisplay()
							.getProgress().setMaximum(progressbarsize2);
					((AppStatementLib) this.repoStatements).getDisplay()
							.getProgress().reset();
					((AppStatementLib) this.repoStatements).getDisplay()
							.getProgress().setMaximum(progressbarsize2);
				}
				AppDBLog.writeLog("Running enlarge scripts.");

				repoStatements.saveDatabaseWithoutConstraints();
				repoStatements.saveConstraints();
				//Save the foreign keys.
				repoStatements.saveForeignKeyConstraints();
				dataStatements.saveDatabaseWithoutConstraints();
				dataStatements.saveConstraints();
				dataStatements.saveForeignKeyConstraints();
				
				if (!this.console) {
					((AppStatementLib) this.dataStatements).getDisplay()
							.getProgress().setValue(progressbarsize2);
					((AppStatementLib) this.repoStatements).getDisplay()
							.getProgress().setValue(progressbarsize2);
				}
			}

			// From here on, any Throwable is handled by the inner catch, and the page is still
			// advanced afterwards.
			if (!this.console) {
				this.aUpgradePage.currentAction
						.setFieldText(getLabelText(281484271026917L));
				myDatabase.updateDisplay();
			}
			try {
				if (!this.console)
					myDatabase.updateDisplay();

				AppDBLog.writeLog("Deleting server cachefiles");

				// The cache is cleared before the server starts.
				deleteServerCache();

				AppDBLog.writeLog("Finished deleting server cachefiles");

				AppDBLog.writeLog("Starting application server");

				// With an account id, connection info is reinitialized and switched to that
				// account before the server instance is obtained.
				if (myDatabase.getDatabaseAccountId() != null) {
					AppDBLog
							.writeLog("Starting server against accountid:"
									+ myDatabase.getDatabaseAccountId());

					AppConnectionInfo.reinitialize();
					AppConnectionInfo
							.setCurrentAccount(myDatabase.getDatabaseAccountId());

				}

				if (!this.console)
					myDatabase.updateDisplay();

				// The server is obtained without GUI and with output suppressed; startup is
				// followed by a five-second pause before views are converted.
				AppServer aServer = AppServer.getInstanceNoGui(null);

				aServer.setShowNoOutput();
				AppServer.setAllowedToTerminate(false); // Do not allow to
				// terminate the
				// server from within
				// the code.
				aServer.startup();
				if (!this.console)
					myDatabase.updateDisplay();

				waitawhile();

				if (!this.console)
					myDatabase.updateDisplay();

				// execute convert views after server has started
				if (!this.console)
					this.aUpgradePage.currentAction
							.setFieldText(getLabelText(281484271026919L));
				AppDBLog.writeLog("Converting views.");
				// A false result only flags errors; the upgrade continues with the
				// after-conversion stage.
				if (!AppConvertViewsTo501.go(AppDBLog.getLogfile()))
					myDatabase.setErrorsHappend(true);
				AppDBLog.writeLog("Finished converting views.");

				if (!this.console)
					myDatabase.updateDisplay();

				if (!this.console)
					this.aUpgradePage.currentAction
							.setFieldText(getLabelText(281484271026921L));
				// After-conversion stage, run while the server is up; tablespaces are fetched for
				// the repository set only, as in the before stage.
				myDatabase.setRepoBinaryfilename(filenameAfterConversionRepo);

				myDatabase.setDataBinaryfilename(filenameAfterConversionData);
				AppDBLog.writeLog("Loading after upgrade repo file: "
						+ filenameAfterConversionRepo);
				AppDBLog.writeLog("Loading after upgrade data file: "
						+ filenameAfterConversionData);
				myDatabase.loadRepoBin(  false,false);
				myDatabase.loadDataBin(  false,false);
				((AppStatementLib) this.dataStatements).setReferenceUsername(myDatabase
						.getRepoUsername());
				((AppStatementLib) this.repoStatements).setReferenceUsername(myDatabase
						.getDataUsername());
				((AppStatementTemplate) this.repoStatements)
						.fetchTableTablespace();
				((AppStatementTemplate) this.repoStatements)
						.fetchIndexTablespace();

				AppStatementLib.setTotalObjects(
						((AppStatementLib) this.dataStatements)
								.getStatements().size()
								+ ((AppStatementLib) this.repoStatements)
										.getStatements().size());

				final int progressbarsize2 = AppStatementLib
						.getTotalObjects();

				if (!this.console) {
					((AppStatementLib) this.dataStatements).getDisplay()
							.getProgress().reset();
					((AppStatementLib) this.dataStatements).getDisplay()
							.getProgress().setMaximum(progressbarsize2);
					((AppStatementLib) this.repoStatements).getDisplay()
							.getProgress().reset();
					((AppStatementLib) this.repoStatements).getDisplay()
							.getProgress().setMaximum(progressbarsize2);
				}
				if (!this.console)
					myDatabase.updateDisplay();
				// execute after upgrade scripts
				AppDBLog.writeLog("Running after upgrade scripts.");

				// Same repository-then-data order and constraint phases as the before stage.
				repoStatements.saveDatabaseWithoutConstraints();

				repoStatements.saveConstraints();
				//Save the foreign keys.
				repoStatements.saveForeignKeyConstraints();
				dataStatements.saveDatabaseWithoutConstraints();
				dataStatements.saveConstraints();
				dataStatements.saveForeignKeyConstraints();

				if (!this.console) {
					myDatabase.updateDisplay();
					((AppStatementLib) this.dataStatements).getDisplay()
							.getProgress().setValue(progressbarsize2);
					((AppStatementLib) this.repoStatements).getDisplay()
							.getProgress().setValue(progressbarsize2);
					this.aUpgradePage.currentAction
							.setFieldText(getLabelText(281484271026923L));
				}

				AppDBLog.writeLog("Finished running after upgrade scripts.");

				AppDBLog.writeLog("Upgrading localization entities.");

				if (!this.console)
					myDatabase.updateDisplay();

				// Outside console mode the page's currentAction field is passed as well; in both
				// modes a false result only sets the errors flag.
				if (!this.console) {
					if (!AppUpgradeLocalizedEntities.go(AppDBLog
							.getLogfile(), this.aUpgradePage.currentAction))
						myDatabase.setErrorsHappend(true);
				} else {
					if (!AppUpgradeLocalizedEntities.go(AppDBLog
							.getLogfile()))
						myDatabase.setErrorsHappend(true);

				}
				if (!this.console)
					myDatabase.updateDisplay();

				AppDBLog.writeLog("Finished upgrading localization entities.");

				 if (!this.console)
					 this.aUpgradePage.currentAction
					 .setFieldText(getLabelText(281484644647645L));
				AppDBLog.writeLog("Adding new functional ID's");
				// Its return value is not checked, so it never sets the errors flag.
				AppAddFunctionalID.go(AppDBLog.getLogfile());
				if (!this.console)
					myDatabase.updateDisplay();

				AppDBLog.writeLog("Finished adding new functional ID's");
				// Runs while the server is still up, just before shutdown; its own errors are
				// shown but do not set the errors flag.
				declareStatementData();
				
				if (!this.console)
					this.aUpgradePage.currentAction
							.setFieldText(getLabelText(281484271026917L));

				AppDBLog.writeLog("Shutting down application server");

				if (!this.console)
					myDatabase.updateDisplay();

				// Shutdown is followed by a five-second pause before the error totals are written.
				aServer.shutdown();

				waitawhile();

				AppDBLog
						.writeLog("Total errors in data statements:"
								+ ((AppStatementLib) this.dataStatements)
										.getTotalErrorCount());
				AppDBLog
						.writeLog("Total errors in repo statements:"
								+ ((AppStatementLib) this.repoStatements)
										.getTotalErrorCount());

				AppDBLog.writeLog(getLabelText(281479516457120L));
				if (!this.console) {
					this.aUpgradePage.currentAction
							.setFieldText(getLabelText(281479516457120L));
					// The detailed error message and the errors flag are raised when either the
					// data or the repo set reports errors; otherwise the plain finish message is
					// shown.
					if (((AppStatementLib) this.dataStatements)
							.getTotalErrorCount() != 0
							|| ((AppStatementLib) this.repoStatements)
									.getTotalErrorCount() != 0) {
						// The long message is logged and shown only in UI mode and only when
						// either set reports errors; console runs just set the flag.
						final String aTranslation = "The Database upgrade has finished."
								+ "\n"
								+ "Your Service Desk Application server was successfully started."
								+ "\n"
								+ "Some errors were encountered during the upgrade."
								+ "\n"
								+ "Please check the logdatabase.txt file in the log directory to assess the impact of the errors."
								+ "\n"
								+ "Examples of errors that are unlikely to impact the functioning of the application are:"
								+ "\n"
								+ " - errors related to labels, "
								+ "\n"
								+ " - errors related to messages, "
								+ "\n"
								+ " - errors in dropping a column, "
								+ "\n"
								+ " - errors in adding a constraint because the constraint already existed, "
								+ "\n" + "\n"
								+ "These errors are typically due to missing or changed data items related to functionality that "
								+ "\n"
								+ "has been removed or was not installed. "
								+ "\n"
								+ "We advise to test whether you can connect a Service Desk client to the running Application server."
								+ "\n" + " You should be able to use the system without any problems. "
								+ "\n"
								+ "Examples of errors that will impact the functioning of the application are: "
								+ "\n" + " - errors in inserting a table, "
								+ "\n" + " - errors in inserting a column, "
								+ "\n" + "\n"
								+ "If you have this type of error please contact support.";

						AppDBLog.writeLog(aTranslation);
						AppMessage.showError(aTranslation);
						myDatabase.setErrorsHappend(true);
					} else {
						AppMessage.showMessage(getLabelText(281479516457120L));
					}
				} else {
					if (((AppStatementLib) this.dataStatements)
							.getTotalErrorCount() != 0
							|| ((AppStatementLib) this.repoStatements)
									.getTotalErrorCount() != 0) {
						myDatabase.setErrorsHappend(true);
					}
				}
			} catch (final Throwable e) {
				// Logs the failure together with both error totals, so the log shows how far
				// statement execution got.
				AppDBLog.writeLog(e);
				AppDBLog.writeLog(new StringBuffer().append(
						"Total errors in data statements:").append(
						((AppStatementLib) this.dataStatements)
								.getTotalErrorCount()).toString());

				AppDBLog.writeLog(new StringBuffer().append(
						"Total errors in repo statements:").append(
						((AppStatementLib) this.repoStatements)
								.getTotalErrorCount()).toString());

				AppDBLog.writeLog("The upgrade has failed! Look at the log file to find the reason of the failure.");
				if (!this.console)
					AppMessage.showError(getLabelText(281480281718938L));

				myDatabase.setErrorsHappend(true);

			}

			// Runs after both the success path and the inner catch; failures caught by the outer
			// catch skip it.
			if (!this.console)
				this.aUpgradePage.setNext();

		} catch (Exception aException) {

			AppDBLog.writeLog(aException);

			if (!this.console)
				AppMessage.showError(aException);
			// Guards the flag call in case myDatabase is null.
			if (myDatabase != null)
				myDatabase.setErrorsHappend(true);
		}
	}

	/**
	 * Finds code subtypes that have at least two codes sharing one cod_ordering value. For each,
	 * it renumbers all codes that have a locale row with cdl_lng_oid 1033 to 10, 20, 30 and so on,
	 * ordered by current ordering and then name. Example: B(10), A(10), C(30) sort as A, B, C;
	 * only B is updated, from 10 to 20.
	 */
	private void fixCodeOrdering() {
		int rsCounter;
		ResultSet aResultSet;
		Statement aStatement;
		StringBuffer mySQL;
		ResultSet anotherResultSet;
		Statement anotherStatement;
		Statement aNewStatement = null;
		int lastOrdering;
		int currentOrdering;
		int newOrdering = 0;
		String entityName = null;
		int entityOid = 0;
		int codeOid;
		String codeName;

		rsCounter = 0;
		aStatement = null;
		anotherStatement = null;
		mySQL = null;
		aResultSet = null;
		anotherResultSet = null;
		try {
			AppDBLog.writeLog("Reordering the codes");
			if (!this.console)
				aUpgradePage.currentAction
						.setFieldText("Reordering the codes");

			// EXISTS keeps only subtypes with a duplicate ordering among distinct code oids, so
			// entities whose orderings are already unique are left untouched.
			mySQL = new StringBuffer()
					.append(
							" SELECT distinct ic1.cod_subtype cod_subtype, ent_name")
					.append(" FROM itsm_codes ic1 , ifc_entities")
					.append(" WHERE ic1.cod_subtype = ent_oid")
					.append(
							" AND EXISTS ( SELECT 'x' FROM itsm_codes ic2 WHERE ic2.cod_ordering = ic1.cod_ordering")
					.append(
							" AND ic2.cod_subtype = ic1.cod_subtype AND ic2.cod_oid != ic1.cod_oid")
					.append(") ORDER BY ent_name");
			// The outer entity query and the inner per-entity code query use separate statements
			// on the repository connection, so both result sets can be open at once.
			aStatement = ((AppStatementLib) this.repoStatements).databaseConnection
					.createStatement();
			aResultSet = aStatement.executeQuery(mySQL.toString());

			while (aResultSet.next()) {
				entityOid = aResultSet.getInt("cod_subtype");
				entityName = aResultSet.getString("ent_name");
				AppDBLog.writeLog("Reordering codes for entity:" + entityName);

				if (!this.console)
					aUpgradePage.currentObject.setFieldText(entityName);
				lastOrdering = 0;
				currentOrdering = 0;
				mySQL = new StringBuffer()
						.append(
								" SELECT cod_oid, cod_ordering, cdl_name FROM itsm_codes , itsm_codes_locale")
						.append(
								" WHERE cod_oid = cdl_cod_oid AND cdl_lng_oid = 1033 AND cod_subtype = ")
						.append(entityOid)
						.append(" ORDER BY cod_ordering, cdl_name");
				anotherStatement = ((AppStatementLib) this.repoStatements).databaseConnection
						.createStatement();
				anotherResultSet = anotherStatement.executeQuery(mySQL
						.toString());
				while (anotherResultSet.next()) {
					codeOid = anotherResultSet.getInt("cod_oid");
					currentOrdering = anotherResultSet.getInt("cod_ordering");
					codeName = anotherResultSet.getString("cdl_name");
					aNewStatement = ((AppStatementLib) this.repoStatements).databaseConnection
							.createStatement();
					// The target value comes from the row's position in the sorted list, not from
					// its old ordering.
					newOrdering = lastOrdering + 10;
					// The update is issued only when the value actually changes, keeping the log
					// limited to real changes.
					if (newOrdering != currentOrdering) {
						AppDBLog.writeLog("Changing ordering from "
								+ currentOrdering + " to " + newOrdering
								+ " for entity:" + codeName);
						aNewStatement
								.executeUpdate(new StringBuffer()
										.append(
												"UPDATE ITSM_CODES SET COD_ORDERING = ")
										.append(newOrdering).append(
												" WHERE COD_OID = ").append(
												codeOid).toString());
						aNewStatement.close();
					}
					// Advances for every row, updated or not, so the sequence stays gap-free at
					// steps of 10.
					lastOrdering += 10;
				}

				if (!this.console)
					myDatabase.updateDisplay();
				anotherStatement.close();
				anotherResultSet.close();
			}
			aStatement.close();
			aResultSet.close();
		} catch (Exception e) {
			AppDBLog.writeLog("Error in fixCodeOrdering !", e);

			AppMessage.showError(e);
		}
		AppDBLog.writeLog("Finished reordering the codes");
	}

	/**
	 * Exposes the "sp" marker used both when building file names and when parsing the repository
	 * version.
	 */
	static public String getServicePackPrefix() {
		return spprefix;
	}

	/**
	 * After the constructor it always ends with the file separator, so file names are simply
	 * concatenated onto it.
	 */
	private String upgradeFolder = null;
	private static String spprefix = "sp";
	/**
	 * "00" pattern pads single-number pack numbers, e.g. 3 becomes "03".
	 */
	private DecimalFormat numberformat;
	/**
	 * Null means console mode; run() checks it before anything else.
	 */
	private AppDatabaseWizard.UpgradeDBPage aUpgradePage;
	private AppDatabase myDatabase = null;

	/**
	 * Only stores its arguments and normalizes the folder; all database work waits until run(). A
	 * null folderUpgrade throws NullPointerException at the endsWith check.
	 */
	AppUpgradeDatabase(final AppDatabase aDatabase, final String folderUpgrade,
			final AppDatabaseWizard.UpgradeDBPage aPage) {
		super();
		console = false;
		niceline = "-----------------------------------------------------------------------------";
		repoStatements = null;
		dataStatements = null;
		numberformat = new DecimalFormat("00");
		aUpgradePage = aPage;
		myDatabase = aDatabase;
		upgradeFolder = folderUpgrade;
		if (!this.upgradeFolder.endsWith(File.separator)) {
			this.upgradeFolder = this.upgradeFolder.concat(File.separator);
		}
	}


}
