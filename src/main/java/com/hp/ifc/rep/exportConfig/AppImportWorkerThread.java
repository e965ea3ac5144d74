package com.hp.ifc.rep.exportConfig;

import com.hp.ifc.ext.imp.AppImpState;
import com.hp.ifc.ext.imp.AppImpStateEvent;
import com.hp.ifc.ext.imp.AppImporter;
import com.hp.ifc.ext.imp.IAppImpStateListener;
import com.hp.ifc.wf.AppSession;

import java.io.File;

/**
 * Imports the chosen XML files of an export, one after the other, with an AppImporter; its
 * warnings and errors are logged and counted by the monitor, and every step is passed on to
 * the listener of the import.
 */
public class AppImportWorkerThread extends AppAcesWorkerThread implements IAppImpStateListener
{
	public static final String REVISION = "$Revision: 1 $";

	private final File[] files;
	private final AppImporter importer;
	private final IAppImpStateListener listener;

	/**
	 * @param update whether objects that are there already are updated
	 */
	public AppImportWorkerThread(AppSession session, File logFile, int logLevel, File[] files, boolean update,
		IAppAcesMonitor monitor, IAppImpStateListener listener)
	{
		super(session, logFile, logLevel, monitor);
		// Null files means nothing to import.
		this.files = (files == null) ? new File[0] : files;
		this.listener = listener;
		// The importer reports its steps back to this object through impStateEvent.
		this.importer = new AppImporter(session, this, update);
	}

	/** the state of the import, kept up to date by the importer */
	public AppImpState getImpState()
	{
		return importer.getState();
	}

	protected void work() throws Exception
	{
		for (int i = 0; i < files.length && !checkCancelRequest(); i++)
		{
			log.writeln("File: " + files[i].getPath());
			// File numbers are 1-based: the third of five files is passed as 3 and 5.
			importer.importFile(files[i], i + 1, files.length);
			log.writeln("    Number objects read      : " + getImpState().getNrOfInstances());
		}
	}

	public void impStateEvent(AppImpStateEvent impEvent)
	{
		// Event 14 is logged and counted as a warning, 15 as an error; every event, these
		// included, is then passed to the listener.
		if (impEvent.event == 14)
		{
			log.writeln(AppLogLevel.WARNING, "    WARNING: " + getImpState().getLastWarning());
			monitor.incrementWarningCounter();
		}
		else if (impEvent.event == 15)
		{
			log.writeln(AppLogLevel.ERROR, "    ERROR: " + getImpState().getLastError());
			monitor.incrementErrorCounter();
		}
		// The listener may be null.
		if (listener != null)
			listener.impStateEvent(impEvent);
	}
}
