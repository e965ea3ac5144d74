package com.hp.itsm.srv.reports;

/**
 * Base of the reports.
 */
abstract class AbstractReport implements IReport
{
}
