package com.hp.ifc.ev;

/**
 * AppEventManager.
 */
public class AppEventManager
{
}
