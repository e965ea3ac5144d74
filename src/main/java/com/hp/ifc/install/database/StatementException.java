package com.hp.ifc.install.database;

/**
 * Raised when a line of a script cannot be turned into a statement.
 */
public class StatementException extends Exception {

	/**
	 * Checked, so a script reader must handle a line that is not a statement.
	 */
	public StatementException(String message) {
		super(message);
	}
}
