package com.hp.ifc.ev;

/**
 * AppEvent.
 */
public class AppEvent
{
}
