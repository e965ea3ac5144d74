package com.hp.ifc.rep.exportConfig;

/**
 * AppAttributeIterator.
 */
public class AppAttributeIterator
{
}
