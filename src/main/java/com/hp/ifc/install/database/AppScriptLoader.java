package com.hp.ifc.install.database;

import com.hp.ifc.install.common.AppDBLog;

/**
 * Runs the parsing of one SQL script into the statements of a statement set on its own thread.
 */
public class AppScriptLoader implements Runnable {

	private AppStatement statements = null;

	public AppScriptLoader(AppStatement statements) {
		this.statements = statements;
	}

	/**
	 * The finish entry is logged only if loadScript returns; if it throws, the log shows the start
	 * of the load but no end.
	 */
	public void run() {
		AppDBLog.writeLog("Loading script:" + statements.getScriptFilename());
		statements.loadScript();
		AppDBLog.writeLog("Finished loading script:" + statements.getScriptFilename());
	}
}
