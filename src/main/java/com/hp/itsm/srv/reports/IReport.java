package com.hp.itsm.srv.reports;

/**
 * A report calculated from the history lines of an item.
 */
public interface IReport
{
}
