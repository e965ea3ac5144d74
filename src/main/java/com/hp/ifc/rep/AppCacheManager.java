package com.hp.ifc.rep;

/**
 * Keeps which repository caches are fresh.
 */
public final class AppCacheManager
{
}
