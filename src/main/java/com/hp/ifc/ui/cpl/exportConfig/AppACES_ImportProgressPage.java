package com.hp.ifc.ui.cpl.exportConfig;

import com.hp.ifc.ext.imp.AppImpState;
import com.hp.ifc.ext.imp.AppImpStateEvent;
import com.hp.ifc.ext.imp.IAppImpStateListener;
import com.hp.ifc.rep.exportConfig.AppImportWorkerThread;
import com.hp.ifc.ui.AppUIManager;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;

/**
 * Progress page for the import, and the listener of the import the worker thread runs: the
 * files imported at the top level, the objects of the current file below and on the bar.
 */
final class AppACES_ImportProgressPage extends AppACES_ProgressPage implements IAppImpStateListener {

	private AppImpState state;

	AppACES_ImportProgressPage(AppACES_PageMediator aMediator)
	{
		super(aMediator);

		// The first line's text is built from label 281479347831389, the same label the start
		// button shows.
		firstLine.setText(AppUIManager.getLabelText(281479347831344L, AppUIManager.getLabelText(281479347831389L)));
		topLevelHeader.setText(AppUIManager.getLabelText(281479347831407L));
		topLevelCompleted.setText(AppUIManager.getLabelText(281479347831371L));
		topLevelInfo.setText(AppUIManager.getLabelText(281479347831362L));
		subLevelCompleted.setText(AppUIManager.getLabelText(281479347831371L));
		progressLabel.setText(AppUIManager.getLabelText(281479347831347L));
		startButton.setText(AppUIManager.getLabelText(281479347831389L));
		statusInfo.setText(AppUIManager.getLabelText(281479347831368L));

		startButton.addOnClick(new EventHandler(this, "startImport"));

		setStartAndTailButton(true);
	}

	/**
	 * A new worker is set up only while the buttons are disabled, so a run never starts over one
	 * that is in progress.
	 */
	private synchronized void startImport(Object theSender, Event theEvent)
	{
		try
		{
			// Back, Next and Start stay disabled while the worker runs; the finally block gives
			// them back only when it did not start.
			setBackAndNext(false, false);
			setStartAndTailButton(false);
			clear();
			AppACES_ImportPageMediator mediator = (AppACES_ImportPageMediator) aMediator;
			AppImportWorkerThread worker = new AppImportWorkerThread(AppUIManager.getSession(),
				mediator.getLogFile(),
				mediator.getSelectedLogLevel(),
				mediator.getSelectedXmlFiles(),
				mediator.updateEntityIfAlreadyExists(),
				this, this);
			// The state is taken before the thread starts, so impStateEvent can read it from the
			// first event on.
			state = worker.getImpState();
			// The top-level total is the number of selected files; case 2 counts completed files
			// up to it.
			topLevelTotal.setValue(new Integer(mediator.getSelectedXmlFiles().length));
			// The worker is stored before start so that the finally block sees it; if the
			// constructor throws, it still holds the earlier value.
			workerThread = worker;
			cancelled = false;
			workerThread.start();
		} finally {
			// as on the export page: a worker that is not running gives the buttons back
			if (workerThread == null || !workerThread.isAlive()) {
				workerThread = null;
				setBackAndNext(true, false);
				setStartAndTailButton(true);
			}
		}
	}

	/**
	 * A file started or ended, the objects of a file counted or one of them imported.
	 */
	public void impStateEvent(AppImpStateEvent impEvent)
	{
		switch (impEvent.event)
		{
			case 1 :
				topLevelInfo.setValue(state.getXmlName());
				// The previous file's object counts and bar are cleared before this file's objects
				// are counted.
				clearSubLevelAndProgress();
				break;
			case 2 :
				topLevelCounter++;
				topLevelCompleted.setValue(new Integer(topLevelCounter));
				break;
			case 8 :
				subLevelTotal.setValue(new Integer(state.getNrOfInstances()));
				// The bar's maximum is this file's object count, so it fills once per file.
				progressBar.setMaximum(state.getNrOfInstances());
				break;
			case 9 :
				// The counter is one more than the state's instance number, so instance number 4
				// shows 5 completed and sets the bar to 5.
				subLevelCounter = state.getInstanceNr() + 1;
				subLevelCompleted.setValue(new Integer(subLevelCounter));
				progressBar.setValue(subLevelCounter);
				break;
		}
	}
}
