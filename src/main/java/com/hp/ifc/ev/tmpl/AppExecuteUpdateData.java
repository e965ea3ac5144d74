package com.hp.ifc.ev.tmpl;

/**
 * AppExecuteUpdateData.
 */
public class AppExecuteUpdateData
{
}
