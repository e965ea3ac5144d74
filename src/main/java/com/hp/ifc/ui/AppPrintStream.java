package com.hp.ifc.ui;

import java.io.PrintStream;

/**
 * Print stream that also keeps the latest lines written to it.
 */
public class AppPrintStream extends PrintStream {
}
