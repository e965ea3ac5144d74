package com.hp.ifc.ui.cli;

/**
 * One criterium of a command line: attribute and value.
 */
public class AppCmdLineCriterium {
}
