package com.hp.ifc.rep.actions;

/**
 * IAppCommand.
 */
public interface IAppCommand
{
}
