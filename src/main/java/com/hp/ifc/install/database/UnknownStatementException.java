package com.hp.ifc.install.database;

/**
 * Raised when a filtered statement starts with a marker that no make method handles.
 */
public class UnknownStatementException extends Exception {

	/**
	 * Checked, so a marker without a make method cannot pass unnoticed.
	 */
	public UnknownStatementException(String message) {
		super(message);
	}
}
