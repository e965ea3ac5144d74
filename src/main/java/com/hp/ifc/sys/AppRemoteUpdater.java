package com.hp.ifc.sys;

import com.hp.ifc.bus.ps.IAppJarUpdater;
import com.hp.ifc.io.AppFile;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppSettings;
import com.hp.ifc.ui.AppMessageBox;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.AppList;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.IAppComparator;
import com.hp.ifc.win32.AppWin32;
import com.ms.win32.PROCESS_INFORMATION;
import com.ms.win32.STARTUPINFO;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Remote updater for servicepack or single hotfix update cycle for an IFC server.
 */
public abstract class AppRemoteUpdater {

	/**
	 * These statics are shared by every updater, and each constructor call overwrites them, so the
	 * last updater built decides the user folder, arguments and start class for all of them.
	 */
	private static String userFolder;
	private static String[] commandLineArguments;
	private static String startingClassName;
	private static AppList updaters;

	/**
	 * removes the cached jar file from IFC_user
	 */
	private void removeCachedJar() {
		// An empty suffix names the plain jar, the one that may be on the running classpath.
		getFile("").delete();
	}

	/**
	 * @return true if OS is Windows with version 6.0, false otherwise
	 */
	private static boolean isVista() {
		String osName = System.getProperty("os.name");
		String osVersion = System.getProperty("os.version");
		if (osName != null && osVersion != null) {
			// Only versions starting with "6.0" match, so "6.1" takes the wjview path.
			return osName.startsWith("Windows") && osVersion.startsWith("6.0");
		}
		return false;
	}

	/**
	 * Builds one command string for CreateProcess. Arguments containing a space are wrapped in
	 * quotes, and a trailing space is left after the last part.
	 */
	private static void jview(String mainClass, ClassPath classPath,
			String[] commandLineArgs) {
		StringBuffer sb = new StringBuffer();
		sb.append("jview");
		sb.append(" ");
		sb.append("/cp");
		sb.append(" ");
		sb.append(classPath.toString());
		sb.append(" ");
		sb.append(mainClass);
		sb.append(" ");
		if (commandLineArgs != null)
			for (int i = 0; i < commandLineArgs.length; i++) {
				String arg = commandLineArgs[i];
				if (arg.indexOf(' ') > -1)
					arg = '"' + arg + '"';
				sb.append(arg);
				sb.append(" ");
			}
		createProcessWithoutConsole(sb.toString());
	}

	/**
	 * constructor, initializes AppSystem and deletes leftover -copy/-remove jar files.
	 * A subclass just calls run for running the update cycle.
	 * @param args  command line arguments from main, passed to wjview call
	 * @param className class whose main is started after the update
	 * @param removeCache if true the cached jar file is deleted
	 */
	public AppRemoteUpdater(String args[], String className, boolean removeCache) {
		commandLineArguments = args;
		startingClassName = className;
		// Set-up runs only if no user folder exists yet. Any failure of the reflective
		// AppPureJavaClient.initialize is ignored before the user settings are initialized from
		// the arguments.
		if (AppSystem.getUserFolder() == null) {
			try {
				Class clazz = Class.forName("com.hp.ifc.util.AppPureJavaClient");
				Method m = clazz.getMethod("initialize", null);
				m.invoke(clazz, null);
			} catch (Throwable t) {
			}
			AppSettings.initializeUser(args);
		}
		// getFile appends the jar name directly to this string, so it must already end with a path
		// separator.
		userFolder = AppSystem.getUserFolder();
		AppSystem.setLogFileClient();
		// Cleanup must run after userFolder is set, because getFile builds every path from it.
		cleanup();
		if (removeCache) {
			removeCachedJar();
		}
	}

	/**
	 * Calls the IAppJarUpdater repository to check if jar file is available to update running ifc.
	 */
	private void run0() throws IOException {
		if (isWin98()) {
			return;
		}
		byte[] remoteBuffer = null;
		IAppJarUpdater proxy = (IAppJarUpdater) AppORB.proxyOf(IAppJarUpdater.class); //$JL-NEW_PROXY$
		try {
			// The proxy is released even when load throws.
			remoteBuffer = load(proxy);
		} finally {
			AppORB.release(proxy);
		}
		// Null means the server offers no jar. If the local jar cannot be deleted, an empty
		// -remove marker makes cleanup delete it on the next start, and the application restarts
		// without it on the classpath.
		if (remoteBuffer == null) {
			getFile().delete(); // clean up jar file after uninstall
			if (getFile().exists()) { // switch back to non updated
				File removeFile = getFile("-remove");
				if (!removeFile.exists()) {
					save(removeFile, new byte[0]);
				}
				ClassPath classPath = new ClassPath();
				classPath.replace(getFile().getAbsolutePath(), "");
				AppSystem.shutdown();
				wjview(startingClassName, classPath, commandLineArguments);
				System.exit(0);
			}
			return; // fall through
		}
		// An empty array means nothing new, so the current process keeps running.
		if (remoteBuffer.length == 0) {
			return;
		}
		AppLog.log("Remote Updater", "Received new " + getJarName());
		/**
		 * ask user if she wants to restart
		 */
		if (AppUIManager.showMessageBox(281478312821125L,
				AppUIManager.getCaptionText(281478295060558L, false), 1,
				AppSystem.getVersionInfo().getProductName()) == 2) {
			// Result 2 declines the restart, and the application exits with status 1.
			AppLog.log("Remote Updater", "User chose not to restart the application");
			AppSystem.shutdown();
			System.exit(1);
		}
		File file = getFile();
		if (!file.exists()) {
			save(file, remoteBuffer);
		} else {
			// Overwriting a jar that already exists can fail while it is held open. The fallback
			// pass then replaces it from a separate process.
			try {
				save(file, remoteBuffer);
			} catch (FileNotFoundException e) {
				fallback(file, remoteBuffer);
				return;
			}
		}
		ClassPath classPath = new ClassPath();
		classPath.prepend(file);
		// Going from the highest classpath index down and prepending each jar leaves the lowest
		// index first.
		for (int i = updaters.getSize() - 1; i >= 0; i--) {
			AppRemoteUpdater updater = (AppRemoteUpdater) updaters.getItem(i);
			file = updater.getFile();
			if (updater.includeJar(file, classPath, true)) {
				classPath.remove(file);
				classPath.prepend(file);
			}
		}
		AppSystem.shutdown();
		wjview(startingClassName, classPath, commandLineArguments);
		System.exit(0);
	}

	public abstract int getClassPathIndex();

	public abstract String getFallbackHandlerClass();

	private static void createProcessWithoutConsole(String string) {
		STARTUPINFO lpStartupInfo = new STARTUPINFO();
		PROCESS_INFORMATION lpProcessInformation = new PROCESS_INFORMATION();
		// 134217728 = CREATE_NO_WINDOW
		AppWin32.CreateProcess(null, string, null, null, false,
				134217728, 0, System.getProperty("user.dir"),
				lpStartupInfo, lpProcessInformation);
	}

	public abstract boolean includeJar(File file, ClassPath classPath, boolean restart);

	/**
	 * @return true if OS is Windows 98, false otherwise
	 */
	private static boolean isWin98() {
		return System.getProperty("os.name", "").equalsIgnoreCase("Windows 98");
	}
	/**
	 * deletes -copy and if found -remove files from IFC_user
	 */
	private void cleanup() {
		// A -copy jar is only needed during a fallback pass, so it is dropped on every start. A
		// -remove marker means the plain jar should go too.
		getFile("-copy").delete();
		if (getFile("-remove").exists()) { // depending on hotfix or jar file
			getFile().delete();
			getFile("-remove").delete();
		}
	}

	/**
	 * Saves the updated version as -new jar, copies the running jar to a -copy jar
	 * and starts the fallback handler with the copy in the classpath
	 */
	private void fallback(File origFile, byte[] remoteBuffer) throws IOException {
		// The running jar is swapped for a -copy on the handler's classpath so that fallback2 can
		// replace the original.
		save(getFile("-new"), remoteBuffer);
		File copyFile = getFile("-copy");
		AppFile.copy(origFile.getAbsolutePath(), copyFile.getAbsolutePath());
		ClassPath classPath = new ClassPath();
		classPath.replace(origFile, copyFile);
		classPath.prepend(copyFile);
		String fallBackHandlerClass = getFallbackHandlerClass();
		// This is checked before shutdown, so a missing or unusable handler throws while the
		// system is still up.
		validateFallbackHandler(fallBackHandlerClass);
		AppSystem.shutdown();
		wjview(fallBackHandlerClass, classPath, commandLineArguments);
		System.exit(0);
	}

	public abstract byte[] load(IAppJarUpdater proxy);

	/**
	 * calls jview with the class given as parameter and the current user classpaths
	 */
	private static void wjview(String mainClass, ClassPath classPath, String[] commandLineArgs) throws IOException {
		
		if(isVista()) {
			jview(mainClass, classPath, commandLineArgs);
			return;
		}
		
		// Seven fixed entries precede the arguments.
		String cmdLine[] = new String[(commandLineArgs == null ? 0 : commandLineArgs.length) + 7];
		int cmdLineCnt = 0;
		cmdLine[cmdLineCnt++] = "cmd";
		cmdLine[cmdLineCnt++] = "/C";
		cmdLine[cmdLineCnt++] = "start";
		cmdLine[cmdLineCnt++] = "wjview";
		cmdLine[cmdLineCnt++] = "/cp";
		cmdLine[cmdLineCnt++] = classPath.toString();
		cmdLine[cmdLineCnt++] = mainClass;
		if (commandLineArgs != null)
			for (int i = 0; i < commandLineArgs.length; i++) {
				String arg = commandLineArgs[i];
				if (arg.indexOf(' ') > -1)
					arg = '"' + arg + '"';
				cmdLine[cmdLineCnt++] = arg;
			}
		String s = "";
		for (int i = 0; i < cmdLine.length; i++) {
			s += cmdLine[i] + " ";
		}
		// Each array element is passed as a separate argument. "start" detaches the new VM, so
		// System.exit can follow at once.
		Runtime.getRuntime().exec(cmdLine);

	}

	/**
	 * save a new jar file to disk
	 */
	private void save(File file, byte[] remoteBuffer) throws IOException {
		// Opening truncates an existing file. It throws FileNotFoundException when the file cannot
		// be opened, which run0 handles.
		FileOutputStream os = new FileOutputStream(file);
		try {
			os.write(remoteBuffer);
			AppLog.log("Remote Updater", "Saved " + file.getAbsolutePath());
		} finally {
			try {
				if (os != null) {
					os.flush();
					os.close();
				}
			} catch (Throwable t) {
				/**
				 * ignore exceptions closing a stream
				 */
			}
		}
	}
	
	public static void install(String[] args, String className, boolean removeCached) {
		// Both updaters are singletons. The list is sorted by ascending classpath index.
		updaters = new AppList();
		updaters.addItem(AppHotfixUpdater.global(args, className, removeCached));
		updaters.addItem(AppServicepackUpdater.global(args, className, removeCached));
		updaters.sort(new IAppComparator() {
			public int compare(Object obj1, Object obj2) {
				if ((obj1 == null) || (obj2 == null)) {
					return 0;
				}
		        return ((AppRemoteUpdater)obj1).getClassPathIndex() - ((AppRemoteUpdater)obj2).getClassPathIndex();
			}});
		if (isWin98()) {
			return; // don't update, start up normally
		}
		boolean restart = false;
		ClassPath classPath = new ClassPath();
		// restart is false only for the first jar checked, and it becomes true once any jar is
		// included.
		for (int i = updaters.getSize() - 1; i >= 0; i--) {
			AppRemoteUpdater updater = (AppRemoteUpdater) updaters.getItem(i);
			File file = updater.getFile();
			if (updater.includeJar(file, classPath, restart)) {
				classPath.remove(file);
				classPath.prepend(file);
				restart = true;
			}
		}
		if (!restart) { // no jar file was added, continue normal startup
			return;
		}
		AppSystem.shutdown();
		try {
			wjview(startingClassName, classPath, args);
		} catch (IOException e) {
			e.printStackTrace();
			AppLog.log(e);
			return; // continue normal startup
		}
		System.exit(0);
		
	}

	private static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public abstract String getJarName();

	private void validateFallbackHandler(String fallBackHandlerClass) throws IOException {
		Class mainClazz;
		Method mainm = null;
		boolean error = false;
		try {
			mainClazz = Class.forName(fallBackHandlerClass);
			// The String[] class is resolved once and cached in stringArrayClass.
			mainm = mainClazz.getMethod("main", new Class[] { stringArrayClass != null? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")) });
		} catch (ClassNotFoundException e) {
			AppLog.log(e);
			throw new IOException("ClassNotFoundException: "+fallBackHandlerClass);
		} catch (Exception e) {
			error = true;
		}
		// mainm is null only when error is true, and the short-circuit keeps it from being
		// dereferenced.
		if (error || !Modifier.isPublic(mainm.getModifiers()) || !Modifier.isStatic(mainm.getModifiers())
				|| !mainm.getReturnType().equals(void.class)) {
			AppLog.error("No 'public static void main(String[] args)' method found in " + fallBackHandlerClass);
			throw new AppException(281478295257094L);
		}
	}

	private static Class stringArrayClass;

	/*
	 * expects that the -new jar is already copied to the %IFC_user% directory
	 */
	protected void fallback2() {
		File oldFile = getFile();
		File newFile = getFile("-new");
		File copyFile = getFile("-copy");
		if (oldFile.exists()) {
			int count = 0;
			// There are at most 5 delete attempts, each failure followed by a 500 ms sleep, so up
			// to 2.5 s is spent waiting.
			while (count++ < 5) {
				if (!oldFile.exists()) {
					break;
				}
				if (oldFile.delete()) {
					break;
				}
				// wait for the file system, locks on the file may vanish
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
				}
			}
		}
		// If the rename fails, the -new jar is discarded and the application exits without a
		// restart.
		if (!newFile.renameTo(oldFile)) {
			newFile.delete();
			AppMessageBox.show(new AppException(281478296240206L), 0);
			System.exit(0);
		}
		ClassPath classPath = new ClassPath();
		// The -copy jar is taken off the classpath so cleanup can delete it on the next start.
		classPath.replace(copyFile, oldFile);
		classPath.prepend(oldFile);
		AppSystem.shutdown();
		try {
			wjview(startingClassName, classPath, commandLineArguments);
		} catch (IOException e) {
			throw new AppException(281478295257096L);
		}
		System.exit(0);
	}
	
	/**
	 * Every failure is reported to the user. Exceptions that are not AppException are shown as a
	 * generic AppException.
	 */
	public void run() {
		try {
			run0();
		} catch (Exception e) {
			AppLog.log(e);
			if (e instanceof AppException) {
				AppMessageBox.show(e, 0);
			} else {
				AppMessageBox.show(new AppException(281478295257094L), 0);
			}
		}
	}
	
	protected File getFile() {
		return getFile("");
	}

	private File getFile(String suffix) {
		// Example: jar name "servicepack" with suffix "-new" gives the user folder plus
		// "servicepack-new.jar".
		return new File(userFolder + getJarName() + suffix +".jar");
	}

}
