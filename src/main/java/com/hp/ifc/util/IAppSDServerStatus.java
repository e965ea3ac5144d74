package com.hp.ifc.util;

/**
 * IAppSDServerStatus.
 */
public interface IAppSDServerStatus {
}
