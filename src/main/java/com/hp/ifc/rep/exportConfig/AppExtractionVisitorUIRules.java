package com.hp.ifc.rep.exportConfig;

/**
 * AppExtractionVisitorUIRules.
 */
public class AppExtractionVisitorUIRules extends AppAbstractExtractionVisitor
{
}
