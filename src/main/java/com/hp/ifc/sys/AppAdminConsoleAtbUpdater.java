/*
 * Supplies the AdminConsole ATB updater as a lazily created singleton. It asks the remote updater
 * for the file by passing the MD5 of the current local copy, and it names itself as its own
 * fallback handler. Its main method runs in a relaunched process: it swaps the downloaded "-new"
 * file into place and then restarts the AppConsole class.
 */
package com.hp.ifc.sys;

import com.hp.ifc.bus.ps.IAppAtbUpdater;

public class AppAdminConsoleAtbUpdater extends AppAtbFileUpdater {
	
	private static AppAdminConsoleAtbUpdater singleton;
	
	private static Class appConsoleClass;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.hp.ifc.sys.AppAtbFileUpdater#load(com.hp.ifc.bus.ps.IAppAtbUpdater)
	 */
	public byte[] load(IAppAtbUpdater updater) {
		// getMD5 returns null when the file is missing or unreadable, so in that case null is sent
		// as the hash.
		return updater.loadAdminConsoleAtb(getMD5(getFile()));
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.hp.ifc.sys.AppAtbFileUpdater#getAtbName()
	 */
	public String getAtbName() {
		return "AdminConsole";
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.hp.ifc.sys.AppAtbFileUpdater#getFallbackHandlerClass()
	 */
	public String getFallbackHandlerClass() {
		return getClass().getName();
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
	public static AppAdminConsoleAtbUpdater global() {
		return global(new String[0], (appConsoleClass != null ? appConsoleClass : (appConsoleClass = classForName("com.hp.ifc.ui.AppConsole"))).getName(), false);
	}
	public static AppAdminConsoleAtbUpdater global(String[] args, String startingClassName, boolean removeUpdate) {
		// Only the first call's arguments take effect; every later call returns the existing
		// instance unchanged.
		if(singleton == null) singleton = new AppAdminConsoleAtbUpdater(args, startingClassName, removeUpdate);
		return singleton;
	}
	private AppAdminConsoleAtbUpdater(String[] args, String startingClassName, boolean removeUpdate) {
		super(args, startingClassName, removeUpdate);
	}
}
