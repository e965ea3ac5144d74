package com.hp.ifc.wf;

/**
 * AppEntitySet.
 */
public class AppEntitySet extends AppAbstractEntitySet
{
}
