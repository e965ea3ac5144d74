package com.hp.ifc.ui.comInterface;

/**
 * Registers a handler class under a program ID for other programs.
 */
public class AppCOMServer {
}
