package com.hp.ifc.ui.cpl.exportConfig;

import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.AppWizard;

import java.io.File;

/**
 * The import wizard: its first page collects the XML files, log file, log level and pause
 * condition; the progress page runs the import in a worker thread, which a cancel is handed to.
 */
public class AppACES_ImportPageMediator extends AppACES_PageMediator
{
	/** Set by init, which the wizard calls from its constructor; so the field has no initializer. */
	private AppACES_ImportXmlFilesPage xmlFilesPage;
	/**
	 * Also set by init.
	 */
	private AppACES_ImportProgressPage progressPage;

	/**
	 * Sets the title and the picture of the import wizard.
	 */
	public AppACES_ImportPageMediator()
	{
		super();

		this.setText(super.getWizardText(281479347831389L));
		this.setPicture("exportwizb.bmp");
	}

	/**
	 * Creates the pages to populate this wizard.
	 */
	protected void init()
	{
		xmlFilesPage = new AppACES_ImportXmlFilesPage(this);
		progressPage = new AppACES_ImportProgressPage(this);

		// The order of the pages is the wizard order: the file page first, the progress page last.
		this.addPages(new AppWizard.WizardPage[] { xmlFilesPage, progressPage });
	}

	protected boolean cancelDispatchedToWorker()
	{
		// Only the progress page knows whether a worker is running to take the cancel.
		return progressPage.cancelDispatchedToWorker();
	}

	protected boolean restartInsteadOfClose()
	{
		// Closing ends this wizard; it is not restarted.
		return false;
	}

	/**
	 * The progress page is the last page of this wizard.
	 */
	public void gotoFinalPage()
	{
		((AppWizard)this).setCurrentPage(progressPage);
	}

	public boolean shouldPause(int aLevel)
	{
		// Pausing follows the pause condition chosen on the file page.
		return xmlFilesPage.shouldPause(aLevel);
	}

	/**
	 * The default exit message of the export wizard, with the errors and warnings of the import.
	 */
	public String getExitMessage()
	{
		// Errors first, then warnings; for example, 2 errors and 0 warnings pass "2" and "0".
		return AppUIManager.getLabelText(281479347831329L, new String[] {
			Integer.toString(progressPage.getErrorCounter()),
			Integer.toString(progressPage.getWarningCounter()) });
	}

	/**
	 * These getters hand on the choices made on the file page.
	 */
	public File getLogFile()
	{
		return xmlFilesPage.getLogFile();
	}

	public int getSelectedLogLevel()
	{
		return xmlFilesPage.getSelectedLogLevel();
	}

	public File[] getSelectedXmlFiles()
	{
		return xmlFilesPage.getSelectedXmlFiles();
	}

	public boolean updateEntityIfAlreadyExists()
	{
		return xmlFilesPage.updateEntityIfAlreadyExists();
	}
}
