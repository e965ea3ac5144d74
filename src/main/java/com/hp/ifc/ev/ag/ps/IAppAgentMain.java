package com.hp.ifc.ev.ag.ps;

/**
 * IAppAgentMain.
 */
public interface IAppAgentMain
{
}
