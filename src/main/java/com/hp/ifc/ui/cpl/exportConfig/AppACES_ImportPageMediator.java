package com.hp.ifc.ui.cpl.exportConfig;

/**
 * The import wizard.
 */
public class AppACES_ImportPageMediator extends AppACES_PageMediator
{
}
