package com.hp.ifc.ev.ag.ps;

/**
 * IAppAgentManager.
 */
public interface IAppAgentManager
{
}
