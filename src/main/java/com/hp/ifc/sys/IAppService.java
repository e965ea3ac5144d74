package com.hp.ifc.sys;

/**
 * IAppService.
 */
public interface IAppService {
}
