package com.hp.ifc.ui.cpl.extr;

import com.hp.ifc.ui.AppDialog;

/**
 * Dialog that edits one extractor class.
 */
public class AppExtrClassWizard extends AppDialog
{
}
