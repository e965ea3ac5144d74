package com.hp.ifc.rep.exportConfig;

import com.hp.ifc.ev.AppEvent;
import com.hp.ifc.ev.IAppEventHandler;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;

import java.io.File;

/**
 * Runs an export or import job (ACES) in its own thread, writing a log and telling a monitor;
 * the job can be paused, resumed and cancelled from the user interface.
 */
public abstract class AppAcesWorkerThread extends Thread
{
	public static final String REVISION = "$Revision: 1 $";

	/** the event told to the handler of a cancel */
	private static final class CancelEvent extends AppEvent
	{
	}

	protected final AppSession session;
	protected final IAppAcesMonitor monitor;
	private final File logFile;
	private final int logLevel;
	protected AppAcesLog log;
	private boolean paused;
	private boolean cancelled;

	protected AppAcesWorkerThread(AppSession session, File logFile, int logLevel, IAppAcesMonitor monitor)
	{
		super("ACES worker");
		this.session = session;
		this.logFile = logFile;
		this.logLevel = logLevel;
		this.monitor = monitor;
	}

	/**
	 * Asks the job to stop; the handler is told.
	 */
	public synchronized void cancel(IAppEventHandler handler)
	{
		cancelled = true;
		// Wakes a thread waiting in checkCancelRequest, so a paused job still ends on cancel.
		notifyAll();
		if (handler != null)
			handler.handleEvent(new CancelEvent());
	}

	public synchronized void doPause()
	{
		// Takes effect only when the job next calls checkCancelRequest.
		paused = true;
	}

	public synchronized void doResume()
	{
		paused = false;
		notifyAll();
	}

	/**
	 * Waits while the job is paused.
	 * @return whether the job was cancelled
	 */
	protected synchronized boolean checkCancelRequest()
	{
		// The loop covers spurious wakeups; a cancel ends the wait even while still paused.
		while (paused && !cancelled)
		{
			try
			{
				wait();
			}
			catch (InterruptedException e)
			{
				// An interrupt counts as a cancel.
				cancelled = true;
			}
		}
		return cancelled;
	}

	/**
	 * Does the job.
	 */
	protected abstract void work() throws Exception;

	public void run()
	{
		int exitCode = 0;
		try
		{
			// The session is bound to this thread for the job and cleared in finally.
			AppWorkflowManager.setCurrentSession(session);
			log = new AppAcesLog(logFile, logLevel);
			work();
			// Exit codes: 0 done, 1 failed, 2 cancelled. This call blocks while the job is paused.
			if (checkCancelRequest())
				exitCode = 2;
		}
		catch (Throwable t)
		{
			exitCode = 1;
			AppLog.log("ACES", t);
			if (log != null)
				log.writeln(AppLogLevel.ERROR, "ERROR: " + t);
			if (monitor != null)
				monitor.incrementErrorCounter();
		}
		finally
		{
			// The log is closed before the monitor is told, so it is complete when the monitor
			// learns.
			if (log != null)
				log.close();
			AppWorkflowManager.setCurrentSession(null);
			if (monitor != null)
				monitor.finished(exitCode);
		}
	}
}
