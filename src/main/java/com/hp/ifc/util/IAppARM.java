package com.hp.ifc.util;

/**
 * IAppARM.
 */
public interface IAppARM {
}
