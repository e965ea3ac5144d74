package com.hp.ifc.rep;

/**
 * Local settings.
 */
public class AppSettings
{
}
