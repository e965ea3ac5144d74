package com.hp.ifc.types;

/**
 * AppTimeSpan.
 */
public class AppTimeSpan {
}
