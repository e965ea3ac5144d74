package com.hp.ifc.rep.functions;

/**
 * Value function parameter.
 */
public class AppValueFunctionParameter
{
}
