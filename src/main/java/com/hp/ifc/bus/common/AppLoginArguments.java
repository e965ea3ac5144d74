package com.hp.ifc.bus.common;

/**
 * AppLoginArguments.
 */
public class AppLoginArguments {
}
