package com.hp.ifc.ext.imp;

/**
 * AppImpStateEvent.
 */
public class AppImpStateEvent
{
}
