package com.hp.ifc.sys;

/**
 * AppModuleEnum.
 */
public class AppModuleEnum {
}
