package com.hp.ifc.ui.cpl.exportConfig;

import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.AppWizard;

import java.io.File;

/**
 * The import wizard: its page collects the XML files, log file, log level and pause condition;
 * no worker runs in the background, so cancel and finish close it at once.
 */
public class AppACES_ImportPageMediator extends AppACES_PageMediator
{
	/** Set by init, which the wizard calls from its constructor; so the field has no initializer. */
	private AppACES_ImportXmlFilesPage xmlFilesPage;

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

		this.addPages(new AppWizard.WizardPage[] { xmlFilesPage });
	}

	protected boolean cancelDispatchedToWorker()
	{
		return false;
	}

	protected boolean restartInsteadOfClose()
	{
		return false;
	}

	/**
	 * The XML files page is the last page of this wizard.
	 */
	public void gotoFinalPage()
	{
		((AppWizard)this).setCurrentPage(xmlFilesPage);
	}

	public boolean shouldPause(int aLevel)
	{
		return xmlFilesPage.shouldPause(aLevel);
	}

	/**
	 * The default exit message of the export wizard; no worker counted errors or warnings.
	 */
	public String getExitMessage()
	{
		return AppUIManager.getLabelText(281479347831329L, new String[] { "0", "0" });
	}

	public File getLogFile()
	{
		return xmlFilesPage.getLogFile();
	}

	public int getSelectedLogLevel()
	{
		return xmlFilesPage.getSelectedLogLevel();
	}
}
