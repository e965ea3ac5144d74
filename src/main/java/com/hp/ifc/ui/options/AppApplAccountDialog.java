package com.hp.ifc.ui.options;

import com.hp.ifc.ui.AppDialog;

/**
 * Edits one application account (server connection) of the user.
 */
public class AppApplAccountDialog extends AppDialog {
}
