package com.hp.ifc.rep;

/**
 * The general settings stored in the repository database, by setting id.
 */
public final class AppGeneralSettings
{
}
