package com.hp.ifc.rep;

/**
 * Access rights of a role.
 */
public class AppRoleInfo extends AppAbstractInfo
{
}
