package com.hp.ifc.ev.rules;

/**
 * SelectQueryInfo.
 */
public class SelectQueryInfo
{
}
