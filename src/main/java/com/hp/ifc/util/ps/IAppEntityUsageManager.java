package com.hp.ifc.util.ps;

/**
 * IAppEntityUsageManager.
 */
public interface IAppEntityUsageManager {
}
