package com.hp.ifc.rep.db;

import com.hp.ifc.rep.AppAbstractInfo;

/**
 * Mapping of an attribute onto the database.
 */
public class AppMapAttributeInfo extends AppAbstractInfo
{
}
