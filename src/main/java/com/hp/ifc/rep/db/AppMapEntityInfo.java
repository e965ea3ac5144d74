package com.hp.ifc.rep.db;

import com.hp.ifc.rep.AppAbstractInfo;

/**
 * Mapping of an entity onto database tables.
 */
public class AppMapEntityInfo extends AppAbstractInfo
{
}
