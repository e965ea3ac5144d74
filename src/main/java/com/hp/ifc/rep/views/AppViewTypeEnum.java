package com.hp.ifc.rep.views;

/**
 * View types.
 */
public class AppViewTypeEnum
{
}
