package com.hp.ifc.ui.cpl.exportConfig;

/**
 * First page of the export wizard.
 */
final class AppACES_ExportWelcomePage extends AppACES_WizardPage
{
}
