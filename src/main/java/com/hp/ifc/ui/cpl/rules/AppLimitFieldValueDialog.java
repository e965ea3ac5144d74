package com.hp.ifc.ui.cpl.rules;

import com.hp.ifc.ui.AppDialog;

/**
 * Dialog of a limit-field-values action.
 */
public class AppLimitFieldValueDialog extends AppDialog
{
}
