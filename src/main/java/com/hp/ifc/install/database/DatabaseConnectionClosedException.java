package com.hp.ifc.install.database;

/**
 * Raised when a statement cannot be sent because the database connection is closed.
 */
public class DatabaseConnectionClosedException extends Exception {

	/**
	 * Checked, so every caller that sends statements must handle a closed connection.
	 */
	public DatabaseConnectionClosedException(String message) {
		super(message);
	}
}
