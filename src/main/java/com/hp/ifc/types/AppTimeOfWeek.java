package com.hp.ifc.types;

/**
 * AppTimeOfWeek.
 */
public class AppTimeOfWeek {
}
