package com.hp.ifc.rep.exportConfig;

/**
 * AppAbstractExtractionVisitor.
 */
public abstract class AppAbstractExtractionVisitor
{
}
