package com.hp.ifc.da;

/**
 * AppDMLAction.
 */
public class AppDMLAction {
}
