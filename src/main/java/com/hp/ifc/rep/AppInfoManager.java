package com.hp.ifc.rep;

/**
 * Boots and initializes the repository caches.
 */
public final class AppInfoManager
{
}
