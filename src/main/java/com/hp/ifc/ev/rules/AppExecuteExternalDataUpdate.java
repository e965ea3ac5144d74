package com.hp.ifc.ev.rules;

/**
 * AppExecuteExternalDataUpdate.
 */
public class AppExecuteExternalDataUpdate
{
}
