package com.hp.ifc.ev.rules;

/**
 * IExternalDataProvider.
 */
public interface IExternalDataProvider
{
}
