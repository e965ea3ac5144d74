package com.hp.ifc.rep;

/**
 * Copy attributes definition.
 */
public class AppCopyAttributes extends AppAbstractInfo
{
}
