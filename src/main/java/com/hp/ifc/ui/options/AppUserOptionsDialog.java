package com.hp.ifc.ui.options;

import com.hp.ifc.ui.AppDialog;

/**
 * The Tools -> Options dialog.
 */
public class AppUserOptionsDialog extends AppDialog {
}
