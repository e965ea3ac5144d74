package com.hp.ifc.ui.print;

/**
 * What and how to print: title, orientation, destination.
 */
public class AppPrintInfo {
}
