package com.hp.ifc.ui.cli;

/**
 * Arguments of a command line that opens a form.
 */
public class AppCmdLineArguments {
}
