/*
 * Collects a client's support data into one timestamped zip file. After starting the client system
 * and the remote updater, main copies selected user-folder files, the tail of the client log and
 * cached ".chc" files into a temporary folder under the root's "support" folder. It then writes
 * system_info.log with folder paths and JVM properties there, zips that folder and deletes it. The
 * static path fields carry values between these steps, so sSupportTemp must exist before anything
 * is copied or written into it, and zipping must come after every write. The process ends with
 * System.exit(0) even when zipping throws.
 */
package com.hp.support.common;

import com.hp.ifc.sys.AppHotfixInfo;
import com.hp.ifc.sys.AppRemoteUpdater;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.sys.AppVersionInfo;
import com.hp.support.io.Folder;
import com.hp.support.io.JZip;
import com.hp.support.io.ReadFile;
import com.hp.support.io.WriteFile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class SupportToolClient {
	private static String sSystemInformation = "system_info.log";
	private static String sSupportPath = null;
	private static String sSupportTemp = null;
	/**
	 * Entries handed to JZip; main adds only the temporary folder, so the zip holds that folder's
	 * contents.
	 */
	private static Vector vSupportZipFiles = new Vector();
	private static String MY_DATEFORMAT = "yyyyMMdd_HHmmss";
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			MY_DATEFORMAT);
	/**
	 * Set once at class initialization with the pattern yyyyMMdd_HHmmss, so every name built from
	 * it in one run carries the same timestamp, and two runs started within the same second
	 * produce the same zip name.
	 */
	private static String sDateToday = dateFormat.format(new Date());
	private static String sLogFile = null;

	private static final String fs = File.separator;
	
	private static final String USER_SETTINGS_FILENAME = "user_settings.xml";

    private static final String APPL_PATH_ROOT = new StringBuffer(fs)
        .append("Hewlett-Packard")
        .append(fs)
        .append("OpenView")
    	.append(fs)
        .append("Service Desk")
        .append(fs)
        .toString();	

	public static void main(String[] args) {

		AppSystem system = new AppSystem();
		
		system.runAsClient(args);
		
		String className = SupportToolClient.class.getName();
		
		boolean checkmark = false;

		AppRemoteUpdater.install(args, className, checkmark);

		// The root folder is concatenated with "support" directly, so it is expected to end with a
		// separator; the user folder is used the same way below.
		sSupportPath = AppSystem.getRootFolder() + "support";
		sSupportTemp = AppSystem.getRootFolder() + "support" + File.separator
				+ "temp";

		// mkdirs creates both "support" and "support/temp" in one call and does nothing harmful
		// when they already exist.
		new File(sSupportTemp).mkdirs();

		String sUserFolder = AppSystem.getUserFolder();
		
		// Each user file is copied only if it exists, so a missing settings or data file is
		// skipped without error.
		if (Folder.fileExists(sUserFolder + USER_SETTINGS_FILENAME)) {
			Folder.copyFile(sUserFolder + USER_SETTINGS_FILENAME,
					sSupportTemp);
		}

		sLogFile = AppSystem.getUserFolder() + "log" + File.separator
				+ "logclient.txt";
		// Only what ReadFile.getLast(10000) returns is written to the copy, not the whole log,
		// which keeps the support zip bounded for a large log.
		if (Folder.fileExists(sLogFile)) {
			WriteFile writeFile = new WriteFile(sSupportTemp, "logclient.txt");
			ReadFile readFile = new ReadFile(sLogFile);
			Vector vLogfile = readFile.getLast(10000);
			writeFile.addLines(vLogfile);
			writeFile.close();
		}

		if (Folder.fileExists(AppSystem.getUserFolder() + "Forms.dat")) {
			Folder.copyFile(AppSystem.getUserFolder() + "Forms.dat",
					sSupportTemp);
		}

		if (Folder.fileExists(AppSystem.getUserFolder() + "ShortcutBar.DAT")) {
			Folder.copyFile(AppSystem.getUserFolder() + "ShortcutBar.DAT",
					sSupportTemp);
		}

		if (Folder.fileExists(AppSystem.getUserFolder() + "srv.DAT")) {
			Folder.copyFile(AppSystem.getUserFolder() + "srv.DAT",
					sSupportTemp);
		}

		if (Folder.fileExists(AppSystem.getUserFolder() + "USER.dat")) {
			Folder
					.copyFile(AppSystem.getUserFolder() + "USER.dat",
							sSupportTemp);
		}

		if (Folder.fileExists(AppSystem.getUserFolder() + "Views.DAT")) {
			Folder
					.copyFile(AppSystem.getUserFolder() + "Views.DAT",
							sSupportTemp);
		}

		if (Folder.fileExists(AppSystem.getUserFolder() + "Console.ATB")) {
			Folder.copyFile(AppSystem.getUserFolder() + "Console.ATB",
					sSupportTemp);
		}

		// Only non-directory entries ending in ".chc" are copied, into a "cache" subfolder of the
		// temporary folder.
		if (Folder.folderExists(AppSystem.getUserFolder() + "cache")) {
			File f = new File(AppSystem.getUserFolder() + "cache");

			String[] strFiles = f.list();

			for (int i = 0; i < strFiles.length; i++) {
				File fileEach = new File(strFiles[i]);
				String strName = fileEach.getName();
				if (!fileEach.isDirectory()) {
					if (strName.endsWith(".chc")) {
						Folder.copyFile(f.getPath() + fs
								+ fileEach.getName(), sSupportTemp + fs + "cache");
					}
				}
			}
		}

		// A property that is not set comes back null, and the string concatenation below then
		// writes the text "null" for it.
		final String osName = System.getProperty("os.name");
		final String osArch = System.getProperty("os.arch");
		final String javaVendor = System.getProperty("java.vendor");
		final String javaVersion = System.getProperty("java.version");
		final String userRegion = System.getProperty("user.region");
		final String userLanguage = System.getProperty("user.language");
		final String httpAgent = System.getProperty("http.agent");
		final String sClassPath = System.getProperty("java.class.path");
		final String userTimezone = System.getProperty("user.timezone");
		
		// The tab counts in the labels below line up the "=" signs in the written file.
		WriteFile writeSystemInfo = new WriteFile(sSupportTemp,
				sSystemInformation);
		writeSystemInfo.writeln("service desk version\t\t= "
				+ AppSystem.getVersionInfo());

		writeSystemInfo.writeln("service desk build version\t= "
				+ AppVersionInfo.getApplicationVersion().toLongVersionString()
				+ " " + AppHotfixInfo.global().getInfo());

		writeSystemInfo.writeln("");
		writeSystemInfo.writeln("service desk user folder\t= "
				+ AppSystem.getUserFolder());

		writeSystemInfo.writeln("service desk cache folder\t= "
				+ AppSystem.getCacheFolder());

		writeSystemInfo.writeln("service desk temporary folder\t= "
				+ AppSystem.getTempFolder());

		writeSystemInfo.writeln("");

		writeSystemInfo.writeln("service desk root folder\t= "
				+ AppSystem.getRootFolder());

		writeSystemInfo.writeln("service desk bin folder\t\t= "
				+ AppSystem.getBinaryFolder());

		writeSystemInfo.writeln("service desk class folder\t= "
				+ AppSystem.getClassesFolder());

		writeSystemInfo.writeln("service desk images folder\t= "
				+ AppSystem.getImagesFolder());

		writeSystemInfo.writeln("service desk repository folder\t= "
				+ AppSystem.getRepositoryFolder());

		writeSystemInfo.writeln("service desk stylesheets folder\t= "
				+ AppSystem.getStyleSheetFolder());

		writeSystemInfo.writeln("service desk system folder\t= "
				+ AppSystem.getSystemFolder());

		writeSystemInfo.writeln("service desk sounds folder\t= "
				+ AppSystem.getSoundsFolder());

		writeSystemInfo.writeln("");

		writeSystemInfo.writeln("user region\t\t\t= " + userRegion);

		writeSystemInfo.writeln("user language\t\t\t= " + userLanguage);
		writeSystemInfo.writeln("user timezone\t\t\t= " + userTimezone);

		writeSystemInfo.writeln("web browser\t\t\t= " + httpAgent);

		writeSystemInfo.writeln("java vendor\t\t\t= " + javaVendor);

		writeSystemInfo.writeln("java version\t\t\t= " + javaVersion);

		writeSystemInfo.writeln("java classpath\t\t\t= " + sClassPath);

		writeSystemInfo.writeln("operating system\t\t= " + osName);

		writeSystemInfo.writeln("processor type\t\t\t= " + osArch);

		writeSystemInfo.close();

		try {
			vSupportZipFiles.addElement(sSupportTemp);
			// sSupportPath has no trailing separator, so one is added here, giving
			// support/client_support_information_<timestamp>.zip.
			String sSupportZipFileName = sSupportPath + File.separator
					+ "client_support_information_" + sDateToday + ".zip";

			JZip zip = new JZip(sSupportZipFileName, vSupportZipFiles);

			zip.zip();

			// Reached only if zipping did not throw; on an exception the temporary folder is left
			// in place and the stack trace is printed.
			Folder.removeFolder(sSupportTemp);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		System.exit(0);
	}

	public static final String REVISION = "$Revision: 8 $";
}
