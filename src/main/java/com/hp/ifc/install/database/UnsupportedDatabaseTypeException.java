package com.hp.ifc.install.database;

/**
 * Raised when a database type number names no statement class.
 */
public class UnsupportedDatabaseTypeException extends Exception {

	/**
	 * Checked, so choosing a statement class for an unknown type number must be handled.
	 */
	public UnsupportedDatabaseTypeException(String message) {
		super(message);
	}
}
