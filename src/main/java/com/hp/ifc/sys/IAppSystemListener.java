package com.hp.ifc.sys;

/**
 * IAppSystemListener.
 */
public interface IAppSystemListener {
}
