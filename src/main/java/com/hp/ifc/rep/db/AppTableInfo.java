package com.hp.ifc.rep.db;

import com.hp.ifc.rep.AppAbstractInfo;

/**
 * Metadata of a database table.
 */
public class AppTableInfo extends AppAbstractInfo
{
}
