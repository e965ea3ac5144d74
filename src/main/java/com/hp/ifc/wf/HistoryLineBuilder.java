package com.hp.ifc.wf;

/**
 * Fills a new history line entity with the values describing one change.
 */
public interface HistoryLineBuilder
{
	/**
	 * Fills the given new history line and returns the entity to use as the line.
	 */
	public IAppEntity buildHistoryLine(IAppEntity historyLine);
}
