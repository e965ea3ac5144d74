package com.hp.ifc.rep.db.ps;

/**
 * The data dictionary report.
 */
public interface IAppDataDictionaryReport
{
}
