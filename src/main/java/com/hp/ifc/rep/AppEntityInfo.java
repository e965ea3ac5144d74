package com.hp.ifc.rep;

/**
 * Metadata of an application entity.
 */
public class AppEntityInfo extends AppAbstractInfo
{
}
