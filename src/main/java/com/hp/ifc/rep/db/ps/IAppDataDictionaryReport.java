package com.hp.ifc.rep.db.ps;

import java.io.IOException;

/**
 * The data dictionary report of the application server: the XML describing the entities or
 * the tables of a module.
 */
public interface IAppDataDictionaryReport
{
	/**
	 * @param itemID the module
	 * @param tableMode true to describe the tables, false the entities
	 * @param sessionID the session asking for the report
	 * @return the XML of the report
	 */
	public byte[] toXMLItemDetail(long itemID, boolean tableMode, int sessionID) throws IOException;
}
