package com.hp.itsm.srv.ps;

/**
 * Remote interface: schedules the SLA report.
 */
public interface IScheduleSLAReport
{
}
