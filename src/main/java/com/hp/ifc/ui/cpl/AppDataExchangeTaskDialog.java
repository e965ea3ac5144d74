package com.hp.ifc.ui.cpl;

import com.hp.ifc.ui.AppDataDialog;

/**
 * Form of a data exchange task.
 */
public class AppDataExchangeTaskDialog extends AppDataDialog
{
}
