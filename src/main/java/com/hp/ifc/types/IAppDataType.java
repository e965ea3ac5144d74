package com.hp.ifc.types;

/**
 * IAppDataType.
 */
public interface IAppDataType {
}
