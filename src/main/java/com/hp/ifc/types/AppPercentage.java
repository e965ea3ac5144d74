package com.hp.ifc.types;

/**
 * AppPercentage.
 */
public class AppPercentage {
}
