package com.hp.ifc.install.common;

/**
 * This class handles return codes for an installation.
 */
public class AppExit {

	/**
	 * Process exit codes: 0 success, 1 error, -1 fatal.
	 */
	private static int Ok = 0;
	private static int NotOk = 1;
	private static int Fatal = -1;

	public static final String REVISION = "$Revision: 6 $";

	/**
	 * 
	 * @param state
	 *            int
	 */
	private static void exit(int state) {
		// Ends the JVM immediately; no code after these calls runs.
		System.exit(state);
	}

	static public void fatal() {
		exit(Fatal);
	}

	static public void ok() {
		exit(Ok);
	}

	static public void error() {
		exit(NotOk);
	}

}
