package com.hp.ifc.rep.exportConfig;

/**
 * AppEntityIterator.
 */
public class AppEntityIterator
{
}
