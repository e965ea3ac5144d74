package com.hp.ifc.rep;

/**
 * Loads repository data from the repository server.
 */
public final class AppRepository
{
}
