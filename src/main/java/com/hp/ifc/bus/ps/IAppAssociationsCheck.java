package com.hp.ifc.bus.ps;

/**
 * IAppAssociationsCheck.
 */
public interface IAppAssociationsCheck {
}
