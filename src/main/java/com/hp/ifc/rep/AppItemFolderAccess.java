package com.hp.ifc.rep;

/**
 * Access rights of a role on an entity, possibly restricted to a folder.
 */
public class AppItemFolderAccess extends AppAbstractInfo
{
}
