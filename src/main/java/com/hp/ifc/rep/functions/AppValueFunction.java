package com.hp.ifc.rep.functions;

/**
 * Value function.
 */
public class AppValueFunction
{
}
