package com.hp.ifc.wf;

/**
 * AppMultiEntitySet.
 */
public class AppMultiEntitySet extends AppAbstractEntitySet
{
}
