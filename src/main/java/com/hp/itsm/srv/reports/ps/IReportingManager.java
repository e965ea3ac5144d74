package com.hp.itsm.srv.reports.ps;

/**
 * Remote interface of the reporting manager.
 */
public interface IReportingManager
{
}
