package com.hp.ifc.ui.comInterface;

/**
 * Interface that other programs use to drive the client.
 */
public interface IAppComHandler {
}
