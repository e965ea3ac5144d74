package com.hp.ifc.wf;

/**
 * AppFreeEntitySet.
 */
public class AppFreeEntitySet extends AppAbstractEntitySet
{
}
