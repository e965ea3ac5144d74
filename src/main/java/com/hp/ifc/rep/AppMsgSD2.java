package com.hp.ifc.rep;

/**
 * Messages.
 */
public class AppMsgSD2
{
}
