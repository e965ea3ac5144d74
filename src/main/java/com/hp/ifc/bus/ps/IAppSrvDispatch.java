package com.hp.ifc.bus.ps;

/**
 * IAppSrvDispatch.
 */
public interface IAppSrvDispatch {
}
