package com.hp.ifc.rep.functions;

/**
 * Value container.
 */
public class AppValueContainer
{
}
