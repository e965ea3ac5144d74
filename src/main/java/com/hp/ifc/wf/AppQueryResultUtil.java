package com.hp.ifc.wf;

/**
 * AppQueryResultUtil.
 */
public class AppQueryResultUtil
{
}
