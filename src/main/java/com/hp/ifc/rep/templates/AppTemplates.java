package com.hp.ifc.rep.templates;

/**
 * Holds the templates.
 */
public final class AppTemplates
{
}
