package com.hp.ifc.ui.cli;

/**
 * Options of a command line.
 */
public class AppCmdLineOptions {
}
