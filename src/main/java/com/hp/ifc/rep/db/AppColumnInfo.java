package com.hp.ifc.rep.db;

import com.hp.ifc.rep.AppAbstractInfo;

/**
 * Metadata of a database column.
 */
public class AppColumnInfo extends AppAbstractInfo
{
}
