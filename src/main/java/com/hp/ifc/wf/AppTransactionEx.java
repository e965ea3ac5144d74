package com.hp.ifc.wf;

/**
 * AppTransactionEx.
 */
public class AppTransactionEx
{
}
