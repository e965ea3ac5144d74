package com.hp.ifc.wf;

/**
 * AppEntity.
 */
public class AppEntity implements IAppEntity
{
}
