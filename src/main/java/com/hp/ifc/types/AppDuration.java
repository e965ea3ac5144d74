package com.hp.ifc.types;

/**
 * AppDuration.
 */
public class AppDuration {
}
