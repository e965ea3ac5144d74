package com.hp.ifc.rep;

/**
 * Holds the copy attribute definitions.
 */
public final class AppCopyAttributesManager
{
}
