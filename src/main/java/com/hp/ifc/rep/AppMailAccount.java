package com.hp.ifc.rep;

/**
 * A mail account.
 */
public class AppMailAccount
{
}
