package com.hp.ifc.ext;

/**
 * AppExternalAccess.
 */
public class AppExternalAccess
{
}
