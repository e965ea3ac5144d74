package com.hp.ifc.ev;

/**
 * AppEventQueue.
 */
public class AppEventQueue
{
}
