package com.hp.ifc.util.rscman;

/**
 * AppResourceManager.
 */
public class AppResourceManager {
}
