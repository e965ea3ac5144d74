package com.hp.ifc.ui.options;

import com.hp.ifc.ui.AppWizard;

/**
 * Wizard that creates an application account.
 */
public class AppApplAccountWizard extends AppWizard {
}
