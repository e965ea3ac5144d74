/*
 * Abstract wizard base that decides how closing proceeds. finish restarts the wizard when
 * restartInsteadOfClose is true and otherwise cancels. cancel closes at once unless the subclass
 * reports the cancel was handed to a worker, in which case it calls fail and leaves the close to
 * that worker.
 */
package com.hp.ifc.ui.cpl.exportConfig;

import com.hp.ifc.ui.AppWizard;

import java.io.File;

abstract class AppACES_PageMediator
		extends AppWizard
{
	/**
	 * Set by setExitCode and returned unchanged by getExitCode; stays 0 if never set.
	 */
	protected   int                     exitCode = 0;

	public AppACES_PageMediator()
	{
		super();
	}

	protected abstract boolean  cancelDispatchedToWorker();
	protected abstract boolean  restartInsteadOfClose();
	public    abstract void 	gotoFinalPage();
	public    abstract boolean  shouldPause(int aLevel);
	public    abstract String   getExitMessage();
	protected		   void		 completeClose()
	{
		super.close();
	}
	public    abstract File   getLogFile();
	public    abstract int    getSelectedLogLevel();

	protected void
	 finish()
	 {
		 if( restartInsteadOfClose() )
		 {
			 restart();
		 }
		 else
		 {
			 cancel();
		 }
	 }

	public  void
	 setExitCode(int aCode)
	 {
		 exitCode = aCode;
	 }

	public  int
	 getExitCode()
	 {
		 return exitCode;
	 }

	protected	void
	 cancel()
	 {
		 if( !cancelDispatchedToWorker() )
		 {
			 completeClose(); // don't wait for handler
		 }
		 else
		 {
			 fail(); // wait for handler to signal finished
		 }
	 }

}
