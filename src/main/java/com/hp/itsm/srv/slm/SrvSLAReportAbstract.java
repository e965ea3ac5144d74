package com.hp.itsm.srv.slm;

/**
 * Base of the SLA report calculations.
 */
public abstract class SrvSLAReportAbstract
{
}
