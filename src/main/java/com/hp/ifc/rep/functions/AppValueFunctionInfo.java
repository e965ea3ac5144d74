package com.hp.ifc.rep.functions;

/**
 * Value function metadata.
 */
public class AppValueFunctionInfo
{
}
