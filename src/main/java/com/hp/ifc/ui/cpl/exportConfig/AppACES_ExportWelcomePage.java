package com.hp.ifc.ui.cpl.exportConfig;

/**
 * First page of the export wizard: shows the wizard's title as its welcome text; the work starts
 * on the pages after it.
 */
final class AppACES_ExportWelcomePage extends AppACES_WizardPage
{
	AppACES_ExportWelcomePage(AppACES_ExportPageMediator aMediator)
	{
		super(aMediator);

		setWelcomeText(aMediator.getWizardText(281478924141008L));
	}

	public boolean isFirstPage()
	{
		// Always true; no page of the wizard comes before this one.
		return true;
	}
}
