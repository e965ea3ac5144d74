package com.hp.ifc.rep.db.ps;

/**
 * The XMI report of the tables.
 */
public interface IAppXMIReportTables
{
}
