package com.hp.ifc.rep;

/**
 * Metadata of an application attribute.
 */
public class AppAttributeInfo extends AppAbstractInfo
{
}
