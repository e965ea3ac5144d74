package com.hp.ifc.ev.rules;

/**
 * AppExecuteLimitFieldValue.
 */
public class AppExecuteLimitFieldValue
{
}
