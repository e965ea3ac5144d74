package com.hp.ifc.rep;

/**
 * A group of settings.
 */
public class AppSettingsGroup
{
}
