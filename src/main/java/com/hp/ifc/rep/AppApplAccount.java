package com.hp.ifc.rep;

/**
 * The application account of a logged in user with its regional settings.
 */
public class AppApplAccount extends AppAbstractInfo
{
}
