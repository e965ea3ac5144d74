package com.hp.ifc.ui.cqf;

/**
 * Gives the custom quick finds of the system.
 */
public interface ICustomQuickFindManager {
}
