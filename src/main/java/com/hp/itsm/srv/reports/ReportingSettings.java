package com.hp.itsm.srv.reports;

/**
 * The report settings.
 */
public class ReportingSettings
{
}
