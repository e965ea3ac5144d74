/*
 * Base class for updaters that keep an .ATB file current from a remote IAppAtbUpdater service.
 * Construction stores the arguments and starting class in static fields that all subclasses share.
 * It initialises user settings when no user folder is set and finishes any removal marked by a
 * "-remove" file. run fetches the data through an ORB proxy and writes it to the update folder.
 * When an existing file cannot be overwritten, it writes a "-new" copy and starts the fallback
 * handler's main in a new process, then exits; for AppAdminConsoleAtbUpdater that main calls
 * fallback2. install must run before batchRun, which runs the registered updaters from last to
 * first.
 */
package com.hp.ifc.sys;

import com.hp.ifc.bus.ps.IAppAtbUpdater;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppSettings;
import com.hp.ifc.ui.AppMessageBox;
import com.hp.ifc.util.AppList;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppMD5Encoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public abstract class AppAtbFileUpdater {
	private static String userFolder;
	private static String updateFolder;
	/**
	 * These fields are static, so whichever updater was constructed last sets the arguments and
	 * starting class that every relaunch uses.
	 */
	private static String[] commandLineArguments;
	private static String startingClassName;
	private static AppList updaters;
	private static Class iAppAtbUpdaterClass, stringArrayClass;
	public static void install(String[] args, String startingClassName, boolean removeUpdate) {
		updaters = new AppList();
		updaters.addItem(AppAdminConsoleAtbUpdater.global(args, startingClassName, removeUpdate));
	}
	public AppAtbFileUpdater(String[] commandLineArguments, String startingClassName, boolean removeUpdate) {
		AppAtbFileUpdater.commandLineArguments = commandLineArguments;
		AppAtbFileUpdater.startingClassName = startingClassName;
		// Reflection keeps AppPureJavaClient optional: any failure to find or invoke its static
		// initialize is ignored, and user settings are still initialised from the arguments.
		if(AppSystem.getUserFolder() == null) {
			try {
				Class appPureJavaClient = Class.forName("com.hp.ifc.util.AppPureJavaClient");
				appPureJavaClient.getMethod("initialize", null).invoke(appPureJavaClient, null);
			} catch(Throwable ignored) {
			}
			AppSettings.initializeUser(commandLineArguments);
		}
		userFolder = AppSystem.getUserFolder();
		AppSystem.setLogFileClient();
		// cleanup runs before removeUpdateAtb, so a removal left pending by an earlier run is
		// completed first.
		cleanup();
		if(removeUpdate == true) removeUpdateAtb();
	}
	private void cleanup() {
		// run0 leaves a "-remove" marker when it could not delete the update file; deleting both
		// files here completes that removal.
		if(getUpdateFile("-remove").exists()) {
			getUpdateFile().delete();
			getUpdateFile("-remove").delete();
		}
	}
	/**
	 * The data goes to the "-new" file, and the handler is checked for a usable main before
	 * shutdown. A new process then starts that handler with the same arguments, and this VM exits.
	 */
	private void fallback(File file, byte data[]) throws IOException {
		save(getUpdateFile("-new"), data);
		String fallbackHandlerClass = getFallbackHandlerClass();
		validateFallbackHandler(fallbackHandlerClass);
		AppSystem.shutdown();
		AppAtbFileUpdater.wjview(fallbackHandlerClass, new ClassPath(), commandLineArguments);
		System.exit(0);
	}
	public abstract String getFallbackHandlerClass();
	public static void batchRun() {
		for(int i = updaters.getSize()-1;i >= 0;i--) ((AppAtbFileUpdater)updaters.getItem(i)).run();
	}
	protected File getFile() {
		File file;
		// The downloaded copy in the update folder is preferred, and the repository copy is the
		// fallback; for AdminConsole that is <update>AdminConsole.ATB, then
		// <repository>AdminConsole.ATB.
		if((file = getUpdateFile("")).exists() == false) file = new File(AppSystem.getRepositoryFolder() + getName());
		return file;
	}
	protected String getMD5(File file) {
		String file_md5;
		file_md5 = null;
		// Returns null when the file is missing, unreadable or cannot be hashed; errors are
		// logged, not thrown.
		if(file.exists() && file.canRead()) try {
			FileInputStream fis = new FileInputStream(file);
			file_md5 = AppMD5Encoder.encode(fis);
			fis.close();
		} catch(Exception e) {
			e.printStackTrace();
			AppLog.log(e);
		}
		return file_md5;
	}
	public abstract byte[] load(IAppAtbUpdater atbUpdater);
	public abstract String getAtbName();
	private static Class classForName(String className) {
		try {
			return(Class) Class.forName(className);
		} catch(ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
	private File getUpdateFile() {
		return getUpdateFile("");
	}
	private File getUpdateFile(String suffix) {
		// The folder is read once and cached for all subclasses, then joined to the name directly;
		// for example, suffix "-new" gives <folder>AdminConsole-new.ATB.
		if(updateFolder == null) updateFolder = AppSystem.getUpdateFolder();
		return new File(updateFolder + getAtbName() + suffix + ".ATB");
	}
	public String getName() {
		return getAtbName() + ".ATB";
	}
	/**
	 * Runs in the relaunched process: it deletes the current file, renames the "-new" file over it
	 * and relaunches the starting class.
	 */
	protected void fallback2() {
		File jarFile = getFile();
		File updateFile = getUpdateFile("-new");
		if(jarFile.exists()) {
			int count;
			count = 0;
			// count++ < 5 allows five attempts (count 0 to 4), with 500 ms pauses between them;
			// the loop stops as soon as the file is gone or deleted.
			while(count++ < 5) {
				if((jarFile.exists() == false) || jarFile.delete()) break;
				try {
					Thread.sleep(500);
				} catch(InterruptedException ignored) {
				}
			}
		}
		// If the rename fails, the "-new" file is discarded, an error is shown and the process
		// exits without relaunching.
		if(updateFile.renameTo(jarFile) == false) {
			updateFile.delete();
			AppMessageBox.show(new AppException(281478296240206L), 0);
			System.exit(0);
		}
		AppSystem.shutdown();
		//: restart the starting class
		try {
			// A failure to start the process is rethrown as an AppException.
			AppAtbFileUpdater.wjview(startingClassName, new ClassPath(), commandLineArguments);
		} catch(IOException e) {
			throw new AppException(281478295257096L);
		}
		System.exit(0);
	}
	private void removeUpdateAtb() {
		getUpdateFile("").delete();
	}
	/**
	 * Every exception from run0 is logged and shown; any exception that is not an AppException is
	 * replaced by a generic AppException for display.
	 */
	public void run() {
		try {
			run0();
		} catch(Exception e) {
			AppLog.log(e);
			if(e instanceof AppException) AppMessageBox.show(e, 0);
			else AppMessageBox.show(new AppException(281478295257094L), 0);
		}
	}
	private void run0() throws IOException {
		// No update is attempted when os.name is "Windows 98".
		if(isWin98()) return;
		byte remoteData[];
		IAppAtbUpdater atbUpdater;
		// The proxy class is resolved once and cached, and the finally block releases the proxy
		// even when load throws.
		atbUpdater = (IAppAtbUpdater)AppORB.proxyOf(iAppAtbUpdaterClass != null ? iAppAtbUpdaterClass : (iAppAtbUpdaterClass = classForName("com.hp.ifc.bus.ps.IAppAtbUpdater")));
		try {
			remoteData = load(atbUpdater);
		} finally {
			AppORB.release(atbUpdater);
		}
		// A null result clears the local update copy. If that delete fails, a "-remove" marker is
		// written and the app restarts, so the next constructor's cleanup deletes the file.
		if(remoteData == null) {
			File updateFile;
			//: no update available: drop the local update file, restart if it can't be deleted
			updateFile = getUpdateFile();
			updateFile.delete();
			if(updateFile.exists()) {
				File atbRemove = getUpdateFile("-remove");
				if(atbRemove.exists() == false) save(atbRemove, (new byte[0]));
				AppSystem.shutdown();
				wjview(startingClassName, new ClassPath(), commandLineArguments);
				System.exit(0);
			}
			return;
		}
		// An empty array leaves every file untouched.
		if(remoteData.length == 0) return;
		AppLog.log("Remote Updater", "Received new " + getAtbName());
		File updateFile = getUpdateFile();
		// Only when the file already exists does a FileNotFoundException from opening it for
		// writing divert the data to fallback; other IOExceptions propagate to run.
		if(updateFile.exists() == false) save(updateFile, remoteData);
		else try {
			save(updateFile, remoteData);
		} catch(FileNotFoundException e) {
			fallback(updateFile, remoteData);
			return;
		}
	}
	private static void wjview(String className, ClassPath classPath, String[] args) throws IOException {
		int i;
		String out[];
		String log;
		// The array holds seven fixed tokens plus one per argument; with two arguments it has 9
		// entries.
		out = new String[7 + (args == null ? 0 : args.length)];
		i = -1;
		i++; out[i] = "cmd";
		i++; out[i] = "/C";
		i++; out[i] = "start";
		i++; out[i] = "wjview";
		i++; out[i] = "/cp";
		i++; out[i] = classPath.toString();
		i++; out[i] = className;
		if(args != null) for(int j = 0;j < args.length;j++) {
			String arg;
			arg = args[j];
			// Any argument containing a space is wrapped in double quotes, so the command line
			// passed through cmd keeps it as one argument.
			if(arg.indexOf(' ') > -1) arg = '\"' + arg + '\"';
			i++; out[i] = arg;
		}
		log = "";
		for(i = 0;i < out.length;i++) log += out[i] + " ";
		Runtime.getRuntime().exec(out);
	}
	private void save(File file, byte data[]) throws IOException {
		FileOutputStream fos;
		fos = new FileOutputStream(file);
		// flush and close run whatever write does, and their own errors are suppressed so they
		// cannot mask a write failure.
		try {
			fos.write(data);
			AppLog.log("Remote Updater", "Saved " + file.getAbsolutePath());
		} finally {
			if(fos != null) try {
				fos.flush();
				fos.close();
			} catch(Throwable ignored) {
			}
		}
	}
	/**
	 * Checks for os.name=Windows 98.
	 * 
	 * @return true if on win98
	 */
	private static boolean isWin98() {
		return System.getProperty("os.name", "").equalsIgnoreCase("Windows 98");
	}
	private void validateFallbackHandler(String fallbackHandlerClass) throws IOException {
		Class fallbackHandler;
		Method fallbackHandlerMain;
		boolean mainNotFound;
		//: check that the fallback class exists
		try {
			fallbackHandler = Class.forName(fallbackHandlerClass);
			fallbackHandlerMain = null;
			mainNotFound = false;
		} catch(ClassNotFoundException cnfe) {
			AppLog.log(cnfe);
			throw new IOException("ClassNotFoundException: " + fallbackHandlerClass);
		}
		//: ensure "public static void main(String[])"
		try {
			// The String[] class is looked up once by its binary name and then cached.
			fallbackHandlerMain = fallbackHandler.getMethod("main", new Class[] { stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")) });
		} catch(Exception e) {
			mainNotFound = true;
		}
		// Only a main that is public, static and returns void is accepted; anything else is logged
		// and thrown as an AppException.
		if(!mainNotFound && (Modifier.isPublic(fallbackHandlerMain.getModifiers())) && (Modifier.isStatic(fallbackHandlerMain.getModifiers())) && (fallbackHandlerMain.getReturnType().equals(void.class)))
			return;
		//: error
		AppLog.error("No 'public static void main(String[] args)' method found in " + fallbackHandlerClass);
		throw new AppException(281478295257094L);
	}
}
