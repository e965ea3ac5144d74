package com.hp.ifc.bus.ps;

/**
 * IAppServerEntity.
 */
public interface IAppServerEntity {
}
