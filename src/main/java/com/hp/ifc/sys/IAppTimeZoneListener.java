package com.hp.ifc.sys;

/**
 * IAppTimeZoneListener.
 */
public interface IAppTimeZoneListener {
}
