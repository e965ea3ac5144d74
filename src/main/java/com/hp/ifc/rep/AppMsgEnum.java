package com.hp.ifc.rep;

/**
 * Message ids.
 */
public class AppMsgEnum
{
}
