package com.hp.ifc.ev.ag.ps;

import com.hp.ifc.ev.ag.AppAgentAction;

/**
 * The remote interface of an agent: it carries out the actions the agent manager sends it and
 * reports their result back to the manager named in the action.
 */
public interface IAppAgentMain
{
	/**
	 * Carries out the action.
	 */
	void execute(AppAgentAction action);
}
