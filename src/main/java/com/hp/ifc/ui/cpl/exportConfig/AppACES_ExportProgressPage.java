/*
 * Shows the progress of a configuration export and lets the user start it. The constructor fills
 * the captions and wires the start button to startExport, which locks the wizard buttons, builds
 * an AppExportWorkerThread from the mediator's settings and passes this page in as its monitor.
 * The monitor callbacks then update three progress levels: group counters, view counters, and a
 * per-view item progress bar.
 */
package com.hp.ifc.ui.cpl.exportConfig;

import com.hp.ifc.rep.exportConfig.AppExportWorkerThread;
import com.hp.ifc.rep.exportConfig.IAppExtractionMonitor;
import com.hp.ifc.ui.AppUIManager;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;

final class AppACES_ExportProgressPage extends AppACES_ProgressPage implements IAppExtractionMonitor {
	
	
	AppACES_ExportProgressPage(AppACES_PageMediator aMediator) 
	{
		super(aMediator);
		
		// The first line's text is built with the same label that the start button shows, passed
		// in as the argument of the outer label lookup.
		firstLine.setText(AppUIManager.getLabelText(281479347831344L, AppUIManager.getLabelText(281479347831350L)));
		topLevelHeader.setText(AppUIManager.getLabelText(281479347831353L));
		topLevelCompleted.setText(AppUIManager.getLabelText(281479347831371L));
		topLevelInfo.setText(AppUIManager.getLabelText(281479347831362L));
		subLevelHeader.setText(AppUIManager.getLabelText(281479347831365L));
		subLevelCompleted.setText(AppUIManager.getLabelText(281479347831371L));
		subLevelInfo.setText(AppUIManager.getLabelText(281479347831362L));
		progressLabel.setText(AppUIManager.getLabelText(281479347831347L));
		startButton.setText(AppUIManager.getLabelText(281479347831350L));
		statusInfo.setText(AppUIManager.getLabelText(281479347831368L));
		
		startButton.addOnClick(new EventHandler(this,"startExport"));
		
		setStartAndTailButton(true);
	}

	
	/**
	 * Synchronized, so a second click cannot start a second worker while the first is being
	 * created.
	 */
	private synchronized void startExport(Object theSender, Event theEvent)
	{
		try 
		{
			setBackAndNext(false,false);
			setStartAndTailButton(false);
			clear();
			// get configuration data
			AppACES_ExportPageMediator aACES_ExportPageMediator = (AppACES_ExportPageMediator) aMediator;
			
			
			// start export
            workerThread =  new AppExportWorkerThread(AppUIManager.getSession(),
                				       			  aACES_ExportPageMediator.getLogFile(),
                				       			  aACES_ExportPageMediator.getSelectedLogLevel(),
                				       			  aACES_ExportPageMediator.getExportFile(),
                				       			  aACES_ExportPageMediator.getSelectedViewGroupIds(),
                				       			  this);
            // Reset before the thread starts, so a cancel from an earlier run does not carry into
            // this one.
            cancelled = false;
            workerThread.start();
            
          
		} finally {
			// If no worker is running after the try block, for example because creating or
			// starting it threw, the buttons are restored so the user can retry. Otherwise they
			// stay locked while the export runs.
			if (workerThread == null || !workerThread.isAlive()) {
			    workerThread = null;
			    setBackAndNext(true, false);
			    setStartAndTailButton(true);
			}
		}
	}

	/**
	 * @see com.hp.ifc.rep.exportConfig.IAppExtractionMonitor#incrementGroupCounter()
	 */
	public void incrementGroupCounter() {
		topLevelCounter++;
		topLevelCompleted.setValue(new Integer(topLevelCounter));
		// A new group starts with fresh view counts and an empty progress bar.
		clearSubLevelAndProgress();
	}
	

	/**
	 * @see com.hp.ifc.rep.exportConfig.IAppExtractionMonitor#incrementViewCounter()
	 */
	public void incrementViewCounter() {
		subLevelCounter++;
		subLevelCompleted.setValue(new Integer(subLevelCounter));
		clearProgress();
	}
	

	/**
	 * @see com.hp.ifc.rep.exportConfig.IAppExtractionMonitor#setCurrentGroupInfo(String, int)
	 */
	public void setCurrentGroupInfo(String groupName, int viewCount) {
		topLevelInfo.setValue(groupName);
		subLevelTotal.setValue(new Integer(viewCount));
		// Redisplays the running view count next to the new total.
		subLevelCompleted.setValue(new Integer(subLevelCounter));
	}


	/**
	 * @see com.hp.ifc.rep.exportConfig.IAppExtractionMonitor#setCurrentViewInfo(String, String)
	 */
	public void setCurrentViewInfo(String objectType, String viewName) {
		subLevelInfo.setValue(objectType + " / "  + viewName);
	}
	

	/**
	 * @see com.hp.ifc.rep.exportConfig.IAppExtractionMonitor#setTotalGroups(int)
	 */
	public void setTotalGroups(int totalGroupCount) {
		topLevelTotal.setValue(new Integer(totalGroupCount));
		topLevelCompleted.setValue(new Integer(topLevelCounter));
	}


	/**
	 * @see com.hp.ifc.rep.exportConfig.IAppExtractionMonitor#incrementItemCounter()
	 */
	public void incrementItemCounter() {
		progressBarCounter++;
		progressBar.setValue(progressBarCounter);
	}
	
	/**
	 * Must come before the increments for a view. For example, count 50 resets the counter to 0,
	 * and 50 later incrementItemCounter calls fill the bar.
	 */
	public void setCurrentViewInfoCount(int count) {
		progressBarCounter = 0;
		progressBar.setMaximum(count);
	}

     	
}
