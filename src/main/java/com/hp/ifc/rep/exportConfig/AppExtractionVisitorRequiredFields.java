package com.hp.ifc.rep.exportConfig;

/**
 * AppExtractionVisitorRequiredFields.
 */
public class AppExtractionVisitorRequiredFields extends AppAbstractExtractionVisitor
{
}
