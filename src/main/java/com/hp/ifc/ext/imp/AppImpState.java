package com.hp.ifc.ext.imp;

/**
 * AppImpState.
 */
public class AppImpState
{
}
