package com.hp.ifc.ui.comInterface;

/**
 * Client side of the com handler.
 */
public class AppComHandler implements IAppComHandler {
}
