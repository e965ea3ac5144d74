package com.hp.ifc.rep.actions;

/**
 * AppActions.
 */
public class AppActions
{
}
