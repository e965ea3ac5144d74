package com.hp.ifc.ev.ag.ps;

import com.hp.ifc.ev.ag.AppAgentActionResult;

/**
 * The remote interface of the agent manager, used by the agents: the classes of the actions
 * they are sent, and the results of the actions.
 */
public interface IAppAgentManager
{
	/**
	 * The bytes of the class file of the named class, from the manager's class path.
	 */
	byte[] loadClassData(String className) throws ClassNotFoundException;

	/**
	 * The result of an action an agent carried out.
	 */
	void actionResult(AppAgentActionResult result);
}
