package com.hp.ifc.ev.rules;

/**
 * AppExecuteDataUpdate.
 */
public class AppExecuteDataUpdate
{
}
