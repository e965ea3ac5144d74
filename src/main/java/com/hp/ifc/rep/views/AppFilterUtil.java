package com.hp.ifc.rep.views;

/**
 * Filter helpers.
 */
public final class AppFilterUtil
{
}
