package com.hp.ifc.rep.functions;

/**
 * Value functions.
 */
public class AppValueFunctionEnum
{
}
