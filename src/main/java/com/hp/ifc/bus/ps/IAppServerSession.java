package com.hp.ifc.bus.ps;

/**
 * IAppServerSession.
 */
public interface IAppServerSession {
}
