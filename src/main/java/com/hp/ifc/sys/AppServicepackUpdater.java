package com.hp.ifc.sys;

import com.hp.ifc.bus.ps.IAppJarUpdater;
import com.hp.ifc.util.AppLog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

public class AppServicepackUpdater extends AppRemoteUpdater {

	/**
	 * global is unsynchronized. Arguments passed after the first creation are ignored.
	 */
	private static AppServicepackUpdater singleton;
	private final AppVersionInfo libVersion;

	/**
	 * Starts the console class with no arguments and keeps the cached jar.
	 */
	public static AppServicepackUpdater global() {
		return global(new String[0], (appConsoleClass != null? appConsoleClass : (appConsoleClass = classForName("com.hp.ifc.ui.AppConsole"))).getName(), false);
	}
	
	public static AppServicepackUpdater global(String[] args, String className, boolean removeCached) {
		if (singleton == null) {
			singleton = new AppServicepackUpdater(args, className, removeCached);
		}
		return singleton;
	}
	
	private AppServicepackUpdater(String[] args, String className, boolean removeCached) {
		super(args, className, removeCached);
		// The version of the running application, which each jar is compared against.
		libVersion = AppVersionInfo.getApplicationVersion();
	}

	public int getClassPathIndex() {
		/**
		 * position of servicepack.jar in the classpath order
		 */
		return 2;
	}

	/**
	 * The fallback process runs this class, and its main calls fallback2.
	 */
	public String getFallbackHandlerClass() {
		return getClass().getName();
	}

	/**
	 * check if a given jar file needs to be included or not
	 *
	 * @param file the jar file to check
	 *
	 * @return if jar file should be included in classpath
	 */
	public boolean includeJar(File file, ClassPath classPath, boolean restart) {
	
		/**
		 * it makes no sense to put the same jar file two times in the classpath
		 */
		if (!file.exists() || classPath.contains(file)) {
			// A missing jar, or one already on the classpath, is never added.
			return false;
		}
	
		/**
		 * compare the version found in the jar file with the current library version
		 */
		AppVersionInfo sourceVersion = getVersion(file);
	
		// If either version is unknown, the jar is included. A jar whose version equals or exceeds
		// libVersion is deleted from disk.
		if (libVersion != null && sourceVersion != null) {
			if (sourceVersion.isVersionEqual(libVersion) || sourceVersion.isVersionNewer(libVersion)) {
				/**
				 * delete the jar file and do not include it in the classpath
				 */
				file.delete();
				return false;
			}
		} else {
			/**
			 * version info missing, include the jar file
			 */
			return true;
		}
	
		/**
		 * include the jar file
		 */
		return true;
	}

	private AppVersionInfo getVersion(File file) {
	
		AppVersionInfo ret = null;
		/**
		 * load AppVersionInfo from the given jar file and read its application version
		 */
		Class<?> clazz = null;
		try {
			// A separate loader over the jar reads the jar's own AppVersionInfo. Reflection is
			// needed because that class is not the running one, and the version crosses over as
			// its long string.
			AppJarClassLoader loader = new AppJarClassLoader(appVersionInfoClass != null? appVersionInfoClass : (appVersionInfoClass = classForName("com.hp.ifc.sys.AppVersionInfo")), file);
			clazz = loader.loadClass((appVersionInfoClass != null? appVersionInfoClass : (appVersionInfoClass = classForName("com.hp.ifc.sys.AppVersionInfo"))).getName());
			Method m = clazz.getMethod("getApplicationVersion", null);
			Object objVers = m.invoke(null, null); //$JL-REFLECTION$
			String stringVers = objVers.getClass().getMethod("toLongVersionString", null).invoke(objVers, null).toString();
			ret = new AppVersionInfo(stringVers);
			loader.releaseResources();
		} catch (IOException e) {
		  /**
		   * not a valid jar file
		   */
	
		} catch (Exception e) {
			AppLog.log(e);
			AppLog.error("Version check of jar " + file +" failed: " + e.getMessage());
		}
		return ret;
	}

	private static Class appConsoleClass;
	/**
	 * main method for the fallback pass started with wjview
	 */
	public static void main(String[] args) {
		// Entry point for the fallback process started by wjview.
		global(args, (appConsoleClass != null ? appConsoleClass : (appConsoleClass = classForName("com.hp.ifc.ui.AppConsole"))).getName(), false).fallback2();
	}
	
	public byte[] load(IAppJarUpdater proxy) {
		// Sends the running version so the server can pick the matching servicepack.
		return proxy.loadServicepack(AppVersionInfo.getApplicationVersion().toLongVersionString());
	}
	
	private static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	private static Class appVersionInfoClass;

	public String getJarName() {
		return "servicepack";
	}
	
}
