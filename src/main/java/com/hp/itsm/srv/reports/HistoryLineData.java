package com.hp.itsm.srv.reports;

/**
 * The history lines of one item, read for the reports.
 */
public class HistoryLineData
{
}
