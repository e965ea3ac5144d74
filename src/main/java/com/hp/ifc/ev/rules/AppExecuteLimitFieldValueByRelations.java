package com.hp.ifc.ev.rules;

/**
 * AppExecuteLimitFieldValueByRelations.
 */
public class AppExecuteLimitFieldValueByRelations
{
}
