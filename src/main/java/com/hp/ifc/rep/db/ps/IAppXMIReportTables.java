package com.hp.ifc.rep.db.ps;

import com.hp.ifc.types.AppOID;

import java.io.IOException;

/**
 * The XMI report of the tables of the application server.
 */
public interface IAppXMIReportTables
{
	/**
	 * @param module the module whose tables are described; null for all tables
	 * @return the XMI of the tables
	 */
	public byte[] toXML(AppOID module) throws IOException;
}
