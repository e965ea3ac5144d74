/*
 * Provides the hotfix jar updater as a lazily created singleton AppRemoteUpdater. It requests the
 * hotfix from a remote IAppJarUpdater by the MD5 of the local file, reports classpath index 1 and
 * names itself as fallback handler. Its main calls fallback2 with AppConsole as the starting
 * class. includeJar decides whether a downloaded hotfix file joins the classpath.
 */
package com.hp.ifc.sys;

import com.hp.ifc.bus.ps.IAppJarUpdater;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppMD5Encoder;

import java.io.File;
import java.io.FileInputStream;

public class AppHotfixUpdater extends AppRemoteUpdater {
	
	private static AppHotfixUpdater singleton;
	
	/**
	 * A file must be longer than this to count as a real hotfix: a 332-byte file is rejected,
	 * while a 333-byte file passes the size check.
	 */
	private final long emptyHotFixServicePackSize = 332;
	
	private static Class appConsoleClass;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.hp.ifc.sys.AppRemoteUpdater#load(com.hp.ifc.bus.ps.IAppJarUpdater)
	 */
	public byte[] load(IAppJarUpdater updater) {
		return updater.loadHotfix(getMD5(getFile()));
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.hp.ifc.sys.AppRemoteUpdater#getClassPathIndex()
	 */
	public int getClassPathIndex() {
		return 1;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.hp.ifc.sys.AppRemoteUpdater#getJarName()
	 */
	public String getJarName() {
		return "hotfix";
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.hp.ifc.sys.AppRemoteUpdater#getFallbackHandlerClass()
	 */
	public String getFallbackHandlerClass() {
		return getClass().getName();
	}
	
	public boolean includeJar(File updateFile, ClassPath classPath, boolean addClass) {
		// The file must exist, exceed the empty size, and either be absent from the classpath or
		// be forced in by addClass.
		if(updateFile.exists() && (updateFile.length() > emptyHotFixServicePackSize) && ((classPath.contains(updateFile) == false) || addClass)) {
				String clientLibFolder;
				String rootFolder;
				//: check for duplicated hotfix file in the client root\lib folder
				rootFolder = AppSystem.getRootFolder();
				// The result is <root>/lib/ whether or not the root already ends with a separator;
				// both C:\app and C:\app\ give C:\app\lib\.
				if(rootFolder.endsWith(File.separator) == false) clientLibFolder = rootFolder + File.separator + "lib" + File.separator;
				else clientLibFolder = rootFolder + "lib" + File.separator;
				File clientLibHotfix  = new File(clientLibFolder + "hotfix.jar");
				// A non-empty hotfix.jar in the client lib folder takes precedence, so the copy in
				// the user folder is rejected and a warning is logged.
				if(clientLibHotfix.exists() && (clientLibHotfix.length() > emptyHotFixServicePackSize)) {
					AppLog.log("Remote Updater", "Warning: existing hot fix found in client lib folder, ignoring hot fix in user data folder!");
					return false;
				}
			return true;
		}
		return false;
	}
	
	private String getMD5(File file) {
		String file_md5;
		file_md5 = null;
		// Returns null if the file is missing, unreadable or cannot be hashed; the error is
		// logged.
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
	private static Class classForName(String className) {
		try {
			return(Class) Class.forName(className);
		} catch(ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
	public static void main(String[] args) {
		global(args, (appConsoleClass != null ? appConsoleClass : (appConsoleClass = classForName("com.hp.ifc.ui.AppConsole"))).getName(), false).fallback2();
	}
	public static AppHotfixUpdater global() {
		return global(new String[0], (appConsoleClass != null ? appConsoleClass : (appConsoleClass = classForName("com.hp.ifc.ui.AppConsole"))).getName(), false);
	}
	public static AppHotfixUpdater global(String[] args, String startingClassName, boolean removeUpdate) {
		// Only the first call's arguments take effect; later calls return the same instance.
		if(singleton == null) singleton = new AppHotfixUpdater(args, startingClassName, removeUpdate);
		return singleton;
	}
	private AppHotfixUpdater(String[] args, String startingClassName, boolean removeUpdate) {
		super(args, startingClassName, removeUpdate);
	}
}
