package com.hp.ifc.install.database;

/**
 * Raised when a column data type has no internal type number.
 */
public class UnknownDataTypeException extends Exception {

	/**
	 * Checked, so a column type without a type number cannot pass unnoticed.
	 */
	public UnknownDataTypeException(String message) {
		super(message);
	}
}
