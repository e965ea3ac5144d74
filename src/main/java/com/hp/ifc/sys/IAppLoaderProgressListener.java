package com.hp.ifc.sys;

/**
 * IAppLoaderProgressListener.
 */
public interface IAppLoaderProgressListener {
}
