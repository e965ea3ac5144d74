package com.hp.ifc.rep.exportConfig;

/**
 * Shows the progress of an export or import job (ACES) run by an AppAcesWorkerThread: status
 * texts (by label), errors and warnings, and the end of the job.
 */
public interface IAppAcesMonitor
{
	/**
	 * Sets the status text by its label, as opposed to the overload below that takes the text
	 * itself.
	 */
	void setStatusText(long labelIndex);

	void setStatusText(String text);

	void incrementErrorCounter();

	void incrementWarningCounter();

	/**
	 * The job has ended with the exit code (0 success, 1 error, 2 cancelled).
	 */
	void finished(int exitCode);
}
