package com.hp.ifc.ui.cli;

import com.hp.ifc.ui.AppDialog;

/**
 * Lets the user choose among the entities that a command line criterium matches.
 */
public class AppCmdLineSelectDialog extends AppDialog {
}
