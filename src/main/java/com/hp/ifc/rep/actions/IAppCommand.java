package com.hp.ifc.rep.actions;

/**
 * A command carrying out an action (IAppActionInfo); the action info names its command.
 */
public interface IAppCommand
{
	/**
	 * Carries out the action described by the action info.
	 */
	void execute(IAppActionInfo actionInfo);
}
