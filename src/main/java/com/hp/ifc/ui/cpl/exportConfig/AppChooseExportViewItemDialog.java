package com.hp.ifc.ui.cpl.exportConfig;

import com.hp.ifc.ui.AppDialog;

/**
 * Dialog to choose an exportable item from the administrator tree.
 */
public class AppChooseExportViewItemDialog extends AppDialog
{
}
