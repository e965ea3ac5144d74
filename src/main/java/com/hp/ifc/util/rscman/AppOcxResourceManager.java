package com.hp.ifc.util.rscman;

/**
 * AppOcxResourceManager.
 */
public class AppOcxResourceManager {
}
