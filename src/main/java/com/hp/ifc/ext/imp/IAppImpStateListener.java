package com.hp.ifc.ext.imp;

/**
 * Receives the progress of an import (AppImpStateEvent); the details are in the AppImpState
 * the listener was given.
 */
public interface IAppImpStateListener
{
	/**
	 * Called on each step of the import.
	 */
	void impStateEvent(AppImpStateEvent impEvent);
}
